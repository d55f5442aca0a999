/*
 * Holds the module's localized texts in static fields, which onLanguageChanged rewrites for
 * English and Russian; any other language keeps the texts already set.
 */
package biz.talrolor.modules.servicebooking;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {
    public static String TITLE = "<FIXME>";
    public static String UNSUPPORTED = "<FIXME>";

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static Strings m_Instance = new Strings();

    private Strings() {
    }

    @Override
    protected final void onLanguageChanged(Language language) {
        switch (language) {
            case ENGLISH:
                TITLE = "Booking";
                UNSUPPORTED = "This version of application does not support selected "
                        + "service. Please update your application.";
                break;
            case RUSSIAN:
                TITLE = "Запись";
                UNSUPPORTED = "Данный сервис не поддерживается в текущей версии. "
                        + "Пожалуйста, обновите приложение.";
                break;
            // Other languages keep whatever texts were set last.
            default: // Do nothing.
        }
    }
}
