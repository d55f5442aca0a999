/*
 * Localized texts for the schedule module, held in static fields that onLanguageChanged overwrites
 * for English or Russian; for any other language the fields keep their previous values.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {

    public static String ALL_EVENTS = "<FIXME>";
    public static String TITLE = "<FIXME>";
    public static String SELECT_EVENT_DATE = "<FIXME>";
    public static String DATE_FORMAT = "<FIXME>";

    private static Strings m_Instance = new Strings(); // Required to force
                                                       // L10N

    private Strings() {
        // empty
    }

    @Override
    protected final void onLanguageChanged(final Language language) {
        switch (language) {
            case ENGLISH:
                ALL_EVENTS = "All events";
                TITLE = "Agenda";
                SELECT_EVENT_DATE = "Select event date";
                // Arguments arrive as day, month name, year; the explicit indices print the month
                // first, then the day padded to width two, then the year.
                DATE_FORMAT = "%2$s %1$2d, %3$d";
                break;

            case RUSSIAN:
                ALL_EVENTS = "Все мероприятия";
                TITLE = "Повестка";
                SELECT_EVENT_DATE = "Выберите дату мероприятия";
                // Plain order here: the day padded to width two, then the month name, then the
                // year.
                DATE_FORMAT = "%2d %s, %d";
                break;
        }
    }
}
