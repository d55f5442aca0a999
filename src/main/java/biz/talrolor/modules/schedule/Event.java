/*
 * Builds one schedule entry from an XML element: the start and end timestamps, in seconds, become
 * date, time and short date strings, and the title, location, speaker and description texts are
 * copied as they are. The static formatters share one GMT calendar, so every string shows GMT wall
 * time. Events order by start timestamp, which the sorted per-day sets in ScheduleDataModel rely
 * on.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Element;

public class Event implements Comparable<Event> {

    /**
     * Shared by the three static formatters, each of which sets the date before reading any field,
     * so nothing carries over between calls.
     */
    private static final Calendar CALENDAR = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    public long timestampFrom;
    public String dateFrom;
    public String timeFrom;
    public String dateFromShort;
    public String dateTo;
    public String timeTo;
    public String title;
    public String location;
    public String speaker;
    public String description;

    public Event(final Element event) {
        this.timestampFrom = Long.parseLong(XmlUtil.getElementTextByTagName(event, "time_from"));
        // Timestamps are in seconds and Date wants milliseconds, hence the factor 1000: 3600
        // becomes 01:00 on 1 January 1970 GMT, shown as "01/01/70" and "01:00".
        final Date dateFrom = new Date(this.timestampFrom * 1000);
        this.dateFrom = getDateString(dateFrom);
        this.timeFrom = getTimeString(dateFrom);
        this.dateFromShort = getShortDateString(dateFrom);
        final long timestampTo = Long.parseLong(XmlUtil.getElementTextByTagName(event, "time_to"));
        final Date dateTo = new Date(timestampTo * 1000);
        this.dateTo = getDateString(dateTo);
        this.timeTo = getTimeString(dateTo);
        this.title = XmlUtil.getElementTextByTagName(event, "title");
        this.location = XmlUtil.getElementTextByTagName(event, "location");
        this.speaker = XmlUtil.getElementTextByTagName(event, "speaker");
        this.description = XmlUtil.getElementTextByTagName(event, "description");
    }

    public static String getDateString(final Date date) {
        CALENDAR.setTime(date);
        final int day = CALENDAR.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so January reads entry 0 of the month name table.
        final String month = Util.MONTH_NAMES_VARIATIONS[CALENDAR.get(Calendar.MONTH)];
        final int year = CALENDAR.get(Calendar.YEAR);
        // Arguments are passed as day, month name, year; the localized DATE_FORMAT decides where
        // each one appears.
        return String.format(Strings.DATE_FORMAT, day, month, year);
    }

    public static String getShortDateString(final Date date) {
        CALENDAR.setTime(date);
        final int day = CALENDAR.get(Calendar.DAY_OF_MONTH);
        final int month = CALENDAR.get(Calendar.MONTH);
        final int year = CALENDAR.get(Calendar.YEAR);
        // The month is shifted by one because Calendar.MONTH starts at zero, and the year keeps
        // two digits, so 2024 prints as 24.
        return String.format("%02d/%02d/%02d", day, month + 1, year % 100);
    }

    public static String getTimeString(final Date date) {
        CALENDAR.setTime(date);
        return String.format("%02d:%02d",
                             CALENDAR.get(Calendar.HOUR_OF_DAY),
                             CALENDAR.get(Calendar.MINUTE));
    }

    @Override
    public int compareTo(final Event another) {
        // Comparing with < and == instead of subtracting keeps the sign correct for any two long
        // values.
        return (this.timestampFrom < another.timestampFrom) ? (-1)
                                                            : ((this.timestampFrom == another.timestampFrom) ? 0
                                                                                                             : 1);
    }
}
