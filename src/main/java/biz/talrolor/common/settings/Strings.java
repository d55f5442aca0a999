/*
 * Holds the settings module's texts in static fields that onLanguageChanged rewrites for English
 * and Russian. Any other language leaves the previous values in place.
 */
package biz.talrolor.common.settings;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

public final class Strings extends I18N.LocalizedStrings
{
	/**
	 * Widgets copy these values when they set their text, so they must read them again after a
	 * language change.
	 */
	public static String VERSION  = "<FIXME>";
	public static String SETTINGS = "<FIXME>";
	public static String ABOUT    = "<FIXME>";
	
	private static Strings m_Instance = new Strings();

	private Strings()
	{
	}

	// @Override I18N.LocalizedStrings
	protected final void onLanguageChanged(Language language)
	{
		switch ( language ) {
			case ENGLISH:
				VERSION  = "Version";
				SETTINGS = "Settings";
				ABOUT    = "About";
				break;
			case RUSSIAN:
				VERSION  = "Версия";
				SETTINGS = "Настройки";
				ABOUT    = "О приложении";
				break;
			default:
				break;
		}
	}
}
