/*
 * One list row: setData copies an event's short date, start and end times, title, speaker and
 * location into the row widgets, and getView hands the outer margins layout to the list.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

public class ScheduleListEntry extends UIScheduleListElement implements ListItem {

    public ScheduleListEntry() {
        // empty
    }

    public ScheduleListEntry(final Event scheduleItem) {
        this.setData(scheduleItem);
    }

    public void setData(final Event entry) {
        this.uiDateFrom.setText(entry.dateFromShort);
        this.uiTimeFrom.setText(entry.timeFrom);
        this.uiTimeTo.setText(entry.timeTo);
        this.uiText.setText(entry.title);
        this.uiSpeaker.setText(entry.speaker);
        this.uiLocation.setText(entry.location);
        // The arrow shows only when a tap would open a detail page, using the same blank test as
        // Instance.
        this.uiArrow.setVisible(!Util.isEmptyOrWhitespace(entry.description));
    }

    @Override
    public View getView() {
        return this.uiMarginsLayout;
    }
}
