/*
 * Holds the module title. onLanguageChanged sets TITLE to English or Russian text, and any other
 * language leaves TITLE at the value it already had.
 */
package biz.talrolor.modules.banknews;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings
{
    public static String TITLE              = "<FIXME>";

	/**   Singleton instance.
	 */
	private static Strings m_Instance = new Strings();
	
	private Strings() {}
	
	protected final void onLanguageChanged(Language language)
	{	switch (language)
		{
			case ENGLISH:
				TITLE                       = "News";
				break;
			
			case RUSSIAN:
				TITLE                       = "Новости";
				break;
		}
	}
}
