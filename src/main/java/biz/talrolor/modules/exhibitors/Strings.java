/*
 * Holds the module's captions as static fields that are rewritten on each language change. Only
 * RUSSIAN and ENGLISH assign values. UIDetails and UIExhibitors read these fields when they are
 * built and again in their own language listeners.
 */
package biz.talrolor.modules.exhibitors;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {

	public static String DESCRIPTION = "<FIXME>";
	public static String POSITION = "<FIXME>";
	public static String CITY = "<FIXME>";
	public static String COMPANY = "<FIXME>";
	public static String TITLE = "<FIXME>";

	/**
	 * Private, so m_Instance below is the only instance.
	 */
	private Strings() {
	}

	@Override
	protected final void onLanguageChanged(Language language) {
		switch (language) {
		case RUSSIAN:
			DESCRIPTION = "Профиль";
			POSITION = "Должность";
			CITY = "Город";
			COMPANY = "Компания";
			TITLE = "Участники";
			break;
		case ENGLISH:
			DESCRIPTION = "Profile";
			POSITION = "Position";
			CITY = "City";
			COMPANY = "Company";
			TITLE = "Participants";
			break;
		// Any other language leaves the fields as they were last set.
		default:
			break;
		}
	}

	// Created after the string fields so their defaults don't overwrite the localized values.
	private static Strings m_Instance = new Strings();
}
