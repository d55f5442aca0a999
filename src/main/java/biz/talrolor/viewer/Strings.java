package biz.talrolor.viewer;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

public final class Strings extends I18N.LocalizedStrings {
    /** The string <code>"built using the service"</code>. */
    public static String TITLE_TEXT_SECOND = "<FIXME>";
    /** The string <code>"Preview of applications"</code>. */
    public static String TITLE_TEXT_FIRST = "<FIXME>";
    /** The string <code>"Quit"</code>. */
    public static String QUIT_BUTTON = "<FIXME>";
    /** The string <code>"Incorrect input."</code>. */
    public static String INCORRECT_INPUT = "<FIXME>";
    /** The string <code>"Application ID"</code>. */
    public static String ENTER_ID = "<FIXME>";
    /** The string <code>"View!"</code>. */
    public static String GO_BUTTON = "<FIXME>";
    /** The string <code>"You can find out the ID of your application on the page with it's status."</code>. */
    public static String HELP_MESSAGE = "<FIXME>";
    /** The string <code>"Download failed."</code>. */
    public static String DOWNLOAD_FAILED = "<FIXME>";

    // the only instance of this class
    private static Strings m_Instance = new Strings();

    // disallow external from creation instances of this class
    private Strings() {
        // do nothing
    }

    /**
     * Languages other than ENGLISH and RUSSIAN leave the previous values untouched. Widgets that
     * already hold a string must be updated by their own listeners, as UIViewer does.
     */
    protected final void onLanguageChanged(final Language language) {
        switch(language) {
            case ENGLISH:
                TITLE_TEXT_SECOND = "built using the service";
                TITLE_TEXT_FIRST = "Preview of applications";
                QUIT_BUTTON = "Quit";
                INCORRECT_INPUT = "Incorrect input.";
                ENTER_ID = "Application ID";
                GO_BUTTON = "View!";
                HELP_MESSAGE = "You can find out the ID of your application on the page with it's status.";
                DOWNLOAD_FAILED = "Download failed.";
                break;
            case RUSSIAN:
                // The Russian first title ends with a comma because the two title lines read as
                // one sentence.
                TITLE_TEXT_SECOND = "созданных с помощью сервиса";
                TITLE_TEXT_FIRST = "Предпросмотр приложений,";
                QUIT_BUTTON = "Выйти";
                INCORRECT_INPUT = "Некорректный ввод.";
                ENTER_ID = "ID приложения";
                GO_BUTTON = "Посмотреть!";
                HELP_MESSAGE = "ID приложения вы можете узнать на странице статуса вашего приложения.";
                DOWNLOAD_FAILED = "Ошибка загрузки.";
                break;
        }
    }
}
