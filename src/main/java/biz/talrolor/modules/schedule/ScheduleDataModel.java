/*
 * Loads the app's schedule from the server as XML and holds it as events grouped by day, with days
 * sorted by timestamp and each day's events sorted by start time. reload puts in an empty map,
 * sends an asynchronous request and, on success, parses the response before calling the listener;
 * on failure the listener gets the exception and the map stays empty. The getters copy keys or
 * values into new arrays in that sorted order, which keeps getEventDays and getEventDayTitles
 * aligned index for index.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.util.XmlUtil;

import com.google.common.collect.TreeMultimap;

import java.util.Collection;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScheduleDataModel {

    /**
     * TreeMultimap orders keys and values by compareTo, so days with the same timestamp merge into
     * one key, and events of one day with the same start timestamp count as one value, with the
     * later put ignored.
     */
    private TreeMultimap<Day, Event> m_Schedule;

    public Day[] getEventDays() {
        final Collection<Day> days = this.m_Schedule.keySet();
        return days.toArray(new Day[days.size()]);
    }

    public String[] getEventDayTitles() {
        final Collection<Day> days = this.m_Schedule.keySet();
        // One extra slot holds the all-events title after the days.
        final String[] titles = new String[days.size() + 1];
        int i = 0;
        for (final Day day : days) {
            titles[i++] = day.title;
        }
        titles[i] = Strings.ALL_EVENTS;
        return titles;
    }

    public Event[] getAllEvents() {
        final Collection<Event> events = this.m_Schedule.values();
        return events.toArray(new Event[events.size()]);
    }

    public Event[] getEvents(final Day day) {
        // Lookup goes by compareTo, so a Day from an earlier load still finds the events of the
        // day with the same timestamp.
        final Collection<Event> events = this.m_Schedule.get(day);
        return events.toArray(new Event[events.size()]);
    }

    public void reload(final Listener listener) {
        // The map is replaced before the request is sent, so the getters return empty arrays until
        // the response has been parsed.
        this.m_Schedule = TreeMultimap.create();
        final HttpRequestParams params = new HttpRequestParams();
        params.addParam("app_id", Application.appID());
        ServerAPI.asyncGet("schedule/getschedulexml", params, new NetworkRequestListener() {
            @Override
            public void onCompleted(final NetworkRequest request,
                                    final byte[] data) {
                ScheduleDataModel.this.parseNetworkData(data);
                // With a null listener, reload only refreshes the data.
                if (listener != null) {
                    listener.onReloadEnd(null);
                }
            }

            @Override
            public void onFailed(final NetworkRequest request,
                                 final Throwable exception) {
                if (listener != null) {
                    listener.onReloadEnd(exception);
                }
            }
        });
    }

    private void parseNetworkData(final byte[] data) {
        final Element root = XmlUtil.parseXML(data);
        if (root != null) {
            // Each element child of the root holds a day element and an events element whose
            // element children are the events; text and other nodes are skipped.
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    final Element nodeElement = (Element) node;
                    final Element dayXML = XmlUtil.getElementByTagName(nodeElement, "day");
                    final Day day = new Day(dayXML);
                    final Element events = XmlUtil.getElementByTagName(nodeElement, "events");
                    for (Node eventNode = events.getFirstChild(); eventNode != null; eventNode = eventNode.getNextSibling()) {
                        if (eventNode.getNodeType() == Node.ELEMENT_NODE) {
                            final Element event = (Element) eventNode;
                            this.m_Schedule.put(day, new Event(event));
                        }
                    }
                }
            }
        }
    }

    public static class Day implements Comparable<Day> {

        long timestamp;
        String title;

        public Day(final Element dayXML) {
            this.timestamp = Long.parseLong(XmlUtil.getElementText(dayXML));
            // The day's text is a timestamp in seconds, formatted with the same long date string
            // the events use.
            this.title = Event.getDateString(new Date(this.timestamp * 1000));
        }

        @Override
        public int compareTo(final Day another) {
            return (this.timestamp < another.timestamp) ? (-1)
                                                        : ((this.timestamp == another.timestamp) ? 0
                                                                                                 : 1);
        }
    }

    public static interface Listener {

        public void onReloadEnd(Throwable error);
    }
}
