/*
 * Localized captions for the team module, kept in static fields that onLanguageChanged overwrites
 * for English or Russian; any other language keeps the previous values.
 */
package biz.talrolor.modules.ourteam;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {

    public static String EMAIL = "<FIXME>";
    public static String TITLE = "<FIXME>";
    public static String SKYPE = "<FIXME>";

    /**
     * The single instance is made when the class loads; the private constructor allows no others.
     */
    private static Strings m_Instance = new Strings();

    private Strings() {
    }

    @Override
    protected final void onLanguageChanged(Language language) {
        switch (language) {
            case ENGLISH:
                EMAIL = "E-mail";
                TITLE = "Team";
                SKYPE = "Skype";
                break;
            case RUSSIAN:
                EMAIL = "E-mail";
                TITLE = "Команда";
                SKYPE = "Skype";
                break;
        }
    }
}
