/*
 * Holds the speakers module's localized texts in static fields that onLanguageChanged overwrites
 * for English and Russian; any other language leaves the values already there. The private
 * constructor means m_Instance holds the only instance.
 */
package biz.talrolor.modules.speakers;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

@SuppressWarnings("unused")
final class Strings extends I18N.LocalizedStrings {

    public static String TITLE = "<FIXME>";
    public static String COMPANY = "<FIXME>";
    public static String DESCRIPTION = "<FIXME>";

    private Strings() {
    }

    @Override
    protected final void onLanguageChanged(Language newLanguage) {
        switch (newLanguage) {
            case ENGLISH:
                TITLE = "Speakers";
                COMPANY = "Company";
                DESCRIPTION = "Description";
                return;
            case RUSSIAN:
                TITLE = "Спикеры";
                COMPANY = "Компания";
                DESCRIPTION = "Профиль";
                return;
        }
    }

    private static Strings m_Instance = new Strings();
}
