/*
 * Localised text for the catalogue module: the private singleton's callback sets TITLE for English
 * or Russian and leaves it unchanged for other languages.
 */
package biz.talrolor.modules.catalogue;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {
	private Strings() {
		
	}
	
	@Override
	protected final void onLanguageChanged(final Language language) {
		switch(language) {
		case ENGLISH:TITLE = "Catalogue"; break;
		case RUSSIAN:TITLE = "\u041a\u0430\u0442\u0430\u043b\u043e\u0433"; break;
		default: break;
		}
	}
	
	public static String TITLE = "<FIXME>";
	private static Strings m_Instance = new Strings();
}
