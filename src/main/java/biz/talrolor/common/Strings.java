/*
 * Holds the user-facing texts of the common code as public static fields that other classes read
 * directly, such as Util showing UNABLE_TO_CALL when a phone call fails. onLanguageChanged
 * overwrites every field at once with the English or Russian set, so a read sees the text of the
 * last language applied.
 */
package biz.talrolor.common;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

public final class Strings extends I18N.LocalizedStrings
{
    /**
     * Each field keeps the value given here until onLanguageChanged runs with a language it
     * handles, so callers should read the field when they use it rather than cache it.
     */
    public static String CONNECTION_ERROR = "<FIXME>";
    public static String BACK = "<FIXME>";
    public static String QUIT = "<FIXME>";
    public static String DEFAULT_CURRENCY = "<FIXME>";
    public static String QUITMESSAGE = "<FIXME>";
    public static String NOT_ALL_MODULES = "<FIXME>";
    public static String PUSH_NOTIFICATION = "<FIXME>";
    public static String RETRY = "<FIXME>";
    public static String NO_MODULES = "<FIXME>";
    public static String UNABLE_TO_LAUNCH = "<FIXME>";
    public static String CONTINUE = "<FIXME>";
    public static String UNABLE_TO_CALL = "<FIXME>";
    public static String NO_NETWORK = "<FIXME>";
    public static String EXIT = "<FIXME>";

    /**
     * With the constructor private, this is the only instance the class creates, and it is made
     * when the class is first loaded.
     */
    private static Strings m_Instance = new Strings();

    private Strings()
    {
    }

    @Override
    protected final void onLanguageChanged(final Language language)
    {
        // Any language without a case falls to default and leaves all fields as the previous call
        // set them.
        switch (language)
        {
        case ENGLISH:
            CONNECTION_ERROR = "Connection error.";
            BACK = "Back";
            QUIT = "Quit";
            DEFAULT_CURRENCY = "RUB";
            QUITMESSAGE = "Are you sure want to quit?";
            // Contains a %s format specifier, so it must go through String.format with one
            // argument, the module names.
            NOT_ALL_MODULES = "Following modules were not initialized: %s";
            PUSH_NOTIFICATION = "Notification:";
            RETRY = "Retry";
            NO_MODULES = "Your app has no modules. It's impossible to run " +
            		"such application. Please add at least one module.";
            UNABLE_TO_LAUNCH = "Unable to launch the application.";
            CONTINUE = "Continue";
            UNABLE_TO_CALL = "Unable to call this phone number.";
            NO_NETWORK = "No active network connection found.";
            EXIT = "Exit";
            break;
        case RUSSIAN:
            CONNECTION_ERROR = "Ошибка соединения.";
            BACK = "Назад";
            QUIT = "Выход";
            DEFAULT_CURRENCY = "р.";
            QUITMESSAGE = "Вы уверены, что хотите выйти?";
            NOT_ALL_MODULES = "Не удалось проинициализировать следующие модули: %s";
            PUSH_NOTIFICATION = "Уведомление:";
            RETRY = "Повторить";
            NO_MODULES = "В данном приложении нет ни одного модуля. Запуск такого приложения невозможен. Пожалуйста, добавьте в приложение хотя бы один модуль.";
            UNABLE_TO_LAUNCH = "Приложение не может быть запущено.";
            CONTINUE = "Продолжить";
            UNABLE_TO_CALL = "Невозможно позвонить по данному номеру.";
            NO_NETWORK = "Нет активных сетевых подключений.";
            EXIT = "Выход";
            break;
        default:
            break;
        }
    }
}
