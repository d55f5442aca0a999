/*
 * Supplies schedule rows to the list view from an events array that holds either all events or one
 * selected day's, both read from the shared data model. selectDay swaps the array and redraws. A
 * pull-to-refresh reloads the model and rebuilds the array for the remembered day.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.common.list.StandardListViewAdapter;
import biz.talrolor.ui.widgets.ListView;

public class ScheduleListAdapter extends StandardListViewAdapter<ScheduleListEntry> {

    private static final Event[] NO_EVENTS = new Event[0];
    private Event[] m_Events = NO_EVENTS;
    private ScheduleDataModel m_DataModel;
    private ListView m_ListView;
    /**
     * Null means all events are shown.
     */
    private ScheduleDataModel.Day m_SelectedDay;

    public ScheduleListAdapter(final ScheduleDataModel dataModel,
                               final ListView listView) {
        super(ScheduleListEntry.class);
        this.m_DataModel = dataModel;
        this.m_ListView = listView;
        // The model is already loaded when the adapter is built, so rows appear at once.
        this.m_Events = this.m_DataModel.getAllEvents();
    }

    public void selectDay(final ScheduleDataModel.Day day) {
        this.m_SelectedDay = day;
        this.m_Events = (day == null) ? this.m_DataModel.getAllEvents()
                                      : this.m_DataModel.getEvents(day);
        this.m_ListView.update();
    }

    public Event getEvent(final int index) {
        return this.m_Events[index];
    }

    @Override
    protected void initListItem(final int index, final ScheduleListEntry item) {
        item.setData(this.m_Events[index]);
    }

    @Override
    public int numItems() {
        return this.m_Events.length;
    }

    @Override
    public void onRefreshRequested() {
        this.m_DataModel.reload(new biz.talrolor.modules.schedule.ScheduleDataModel.Listener() {

            @Override
            public void onReloadEnd(final Throwable error) {
                // On failure m_Events keeps its earlier array, so the list still shows the old
                // rows even though reload emptied the model.
                if (error == null) {
                    if (ScheduleListAdapter.this.m_SelectedDay == null) {
                        ScheduleListAdapter.this.m_Events = ScheduleListAdapter.this.m_DataModel.getAllEvents();
                    } else {
                        ScheduleListAdapter.this.m_Events = ScheduleListAdapter.this.m_DataModel.getEvents(ScheduleListAdapter.this.m_SelectedDay);
                        ScheduleListAdapter.this.m_Events = (ScheduleListAdapter.this.m_Events == null) ? NO_EVENTS
                                                                                                        : ScheduleListAdapter.this.m_Events;
                    }
                }
                // The indicator is hidden and the list redrawn whether or not the reload
                // succeeded.
                ScheduleListAdapter.this.m_ListView.setRefreshIndicatorVisible(false);
                ScheduleListAdapter.this.m_ListView.update();

            }
        });
    }
}
