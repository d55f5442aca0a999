/*
 * Holds the module's display strings as static fields that onLanguageChanged overwrites for
 * English or Russian.
 */
package biz.talrolor.modules.contacts;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {
	public static String TITLE = "<FIXME>";
	public static String PHONE = "<FIXME>";
	public static String EMAIL = "<FIXME>";
	public static String FAX = "<FIXME>";
	public static String SITE = "<FIXME>";
	public static String ADDRESS = "<FIXME>";
	
	private static Strings m_Instance = new Strings();

	private Strings() {}

	@Override
	protected final void onLanguageChanged(Language language) {
		// Any other language leaves every field at its previous value.
		switch (language) {
			case ENGLISH:
				TITLE = "Contacts";
				PHONE = "Phone";
				EMAIL = "Email";
				FAX = "Fax";
				SITE = "Site";
				ADDRESS = "Address";
				break;
			case RUSSIAN:
				TITLE = "Контакты";
				PHONE = "Телефон";
				EMAIL = "Email";
				FAX = "Факс";
				SITE = "Сайт";
				ADDRESS = "Адрес";
				break;
		}		
	}

}
