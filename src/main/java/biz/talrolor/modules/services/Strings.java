/*
 * Holds the module's localized texts in static fields that onLanguageChanged rewrites for English
 * and Russian; any other language keeps the previous value. The private singleton creates the
 * instance that receives these callbacks.
 */
package biz.talrolor.modules.services;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

/**
 * Service module's string resources.
 */
final class Strings extends I18N.LocalizedStrings {
	public static String TITLE = "<FIXME>";

	private Strings() {
	}

	@Override
	protected final void onLanguageChanged(final Language lang) {
		switch (lang) {
			case ENGLISH:
				TITLE = "Services";
				break;
			case RUSSIAN:
				TITLE = "Услуги";
				break;
			default:
				break;
		}
	}

	private static Strings m_Instance = new Strings();
}
