/*
 * Holds the module's localized texts as static fields that other classes read directly, and
 * rewrites them when the language changes. A single private instance is created when the class is
 * loaded.
 */
package biz.talrolor.modules.personal_card;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {

    public static String BIRTHDAY = "<FIXME>";
    public static String ADDRESS = "<FIXME>";
    public static String TITLE = "<FIXME>";
    public static String SITE = "<FIXME>";
    public static String HOME_PHONE = "<FIXME>";
    public static String EMAIL = "<FIXME>";
    public static String MOBILE_PHONE = "<FIXME>";
    public static String WORK_PHONE = "<FIXME>";

    /**
     * The only instance, since the constructor is private and no other code can create one.
     */
    private static Strings m_Instance = new Strings();

    private Strings() {
    }

    @Override
    protected final void onLanguageChanged(Language newLanguage) {
        // Each of the two cases sets all eight strings; any other language leaves the fields
        // holding the values they had before the change.
        switch  (newLanguage) {
            case ENGLISH:
                Strings.BIRTHDAY = "Birthdate";
                Strings.ADDRESS = "Address";
                Strings.TITLE = "About me";
                Strings.SITE = "Site";
                Strings.HOME_PHONE = "Home phone";
                Strings.EMAIL = "Email";
                Strings.MOBILE_PHONE = "Mobile phone";
                Strings.WORK_PHONE = "Work phone";
                break;
            case RUSSIAN:
                Strings.BIRTHDAY = "Дата рождния";
                Strings.ADDRESS = "Адрес";
                Strings.TITLE = "Обо мне";
                Strings.SITE = "Сайт";
                Strings.HOME_PHONE = "Домашний телефон";
                Strings.EMAIL = "Email";
                Strings.MOBILE_PHONE = "Мобильный телефон";
                Strings.WORK_PHONE = "Рабочий телефон";
                break;
        }
    }
}
