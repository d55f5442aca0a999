/*
 * Holds the list module's localized title. onLanguageChanged sets the static TITLE for English and
 * Russian. Other languages keep the current value.
 */
package biz.talrolor.modules.textcards;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {
	/**
	 * Instance passes this to its superclass constructor, so the value at construction time is the
	 * one used.
	 */
	public static String TITLE = "<FIXME>";
	
	private static Strings m_Instance= new Strings();
	
	private Strings() {}
	
	@Override
	protected final void onLanguageChanged(Language newLanguage) {
		switch(newLanguage) {
		case ENGLISH:
			TITLE = "Book";
			break;
		case RUSSIAN:
			TITLE = "Книга";
			break;
		}
	}
}
