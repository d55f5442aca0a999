/*
 * Loads the bookable time slots for one resource, service and organization over the coming year,
 * groups them by month and day of month, and lets the user pick a month, then a day, then a slot
 * that opens the booking page. The constructor sends the request, and on success parseSlots fills
 * m_Schedule. init then builds the selector arrays and listeners. After that, a month choice
 * rebuilds the parallel day arrays and then the slot array, in that order, and a day choice
 * rebuilds only the slots. A failed request, an unreadable reply or an empty schedule pops the
 * page off the stack instead.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.GenericObjectComparator;
import biz.talrolor.util.IntegerComparator;
import biz.talrolor.util.Util;

import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeSelectionPage extends UITimeSelectionPage implements ModulePage {
    /**
     * Every instance shares this calendar, and parseSlots resets it with setTime before each read,
     * so month, year and day come from the slot being filed.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();
    private static final IntegerComparator INTEGER_COMPARATOR = new IntegerComparator();
    private static final GenericObjectComparator<Slot> OBJECT_COMPARATOR = new GenericObjectComparator<Slot>();
    /**
     * Orders slots by start time, ascending. Slots with the same start compare as 0, and the
     * stable object sort in Arrays.sort then leaves them in their multimap order.
     */
    private static final Comparator<Slot> SLOT_COMPARATOR = new Comparator<Slot>() {
        public int compare(final Slot slotFrom, final Slot slotTo) {
            final long timeFrom = slotFrom.timeFrom;
            final long timeTo = slotTo.timeFrom;
            return timeFrom < timeTo ? -1 : timeFrom > timeTo ? 1 : 0;
        }
    };
    /**
     * The TreeMap uses only this comparison, so two ScheduleKey objects built from slots in the
     * same year and month find the same entry even though ScheduleKey defines no equals.
     */
    private static final Comparator<ScheduleKey> KEY_COMPARATOR = new Comparator<ScheduleKey>() {
        public int compare(ScheduleKey key1, ScheduleKey key2) {
            return INTEGER_COMPARATOR.compare(key1.key, key2.key);
        }
    };

    private final TimeSelectionListAdapter m_Adapter = new TimeSelectionListAdapter();
    /**
     * Maps a month key to a multimap of day of month to slots. Iteration follows KEY_COMPARATOR,
     * so months come out in chronological order.
     */
    private final Map<ScheduleKey, Multimap<Integer, Slot>> m_Schedule = new TreeMap<ScheduleKey, Multimap<Integer, Slot>>(KEY_COMPARATOR);

    /**
     * Labels for the month selector, parallel to m_MonthKeys. Because the request spans a year,
     * two entries can carry the same month name for different years.
     */
    private String[] m_Months;
    /**
     * Day-of-month labels for the selected month, parallel to m_CurrentDayKeys.
     */
    private String[] m_CurrentDays;

    /**
     * Indexes into m_Months and m_MonthKeys. The day index below indexes m_CurrentDays and
     * m_CurrentDayKeys and is reset to 0 whenever the month changes.
     */
    private int m_CurrentMonthIndex;
    private int m_CurrentDayIndex;

    private int[] m_CurrentDayKeys;
    private ScheduleKey[] m_MonthKeys;

    public TimeSelectionPage(final BookingDataModel model, final Instance module, final long resourceId, final String salonId, final long serviceId) {
        Theme.apply(uiMain, uiTitleBar);

        uiStep.setText(Strings.STEP_3);
        uiStepName.setText(Strings.CHOOSE_DATE);

        final GetSlotsJSONRequest getSlots = new GetSlotsJSONRequest();
        getSlots.resourceID = resourceId;
        getSlots.organizationID = salonId;
        getSlots.serviceID = serviceId;
        getSlots.from = new Date();

        final Calendar calendar = Calendar.getInstance();

        calendar.setTime(getSlots.from);
        // The query window runs from now to the same moment one year later.
        calendar.add(Calendar.YEAR, 1);

        getSlots.to = calendar.getTime();

        // Stays visible until init has built the list; on the error paths the page is popped
        // instead.
        uiTimeList.setLoadingIndicatorVisible(true);

        JSONRequest.send(getSlots, new NetworkRequestListener() {
            public void onCompleted(final NetworkRequest request, final byte[] data) {
                // False means the reply could not be read; a JSONException is reported inside
                // parseSlots. A null or absent "result" returns true with nothing added, so it
                // reaches the empty-schedule branch below.
                if (!parseSlots(data)) {
                    module.pageStack.back();
                }
                else {
                    if (m_Schedule.isEmpty()) {
                        Util.showMessageBox(Strings.NO_FREE_SLOTS_MASTER);
                        module.pageStack.back();
                    }
                    else {
                        // init needs at least one month holding at least one day. The emptiness
                        // check guarantees this, because a month entry is created only when a slot
                        // is put into it.
                        init(model, module, salonId, serviceId);
                        uiTimeList.setLoadingIndicatorVisible(false);
                    }
                }
            }

            public void onFailed(final NetworkRequest request, final Throwable error) {
                Log.error(getClass().getName(), "Error on network request.", error);

                Util.showMessageBox(Strings.ERROR_RETRIEVING_SLOTS);
                module.pageStack.back();
            }
        });
    }

    /**
     * Rebuilds the day labels and keys from the selected month's multimap. Its key set is ordered
     * by INTEGER_COMPARATOR, so days run ascending. For example, slots on the 3rd, 3rd and 17th
     * give labels "3" and "17" and keys {3, 17}.
     */
    private void setupCurrentDays() {
        m_CurrentDayIndex = 0;

        final Set<Integer> daySet = m_Schedule.get(m_MonthKeys[m_CurrentMonthIndex]).keySet();

        m_CurrentDays = new String[daySet.size()];
        m_CurrentDayKeys = new int[daySet.size()];

        int i = 0;
        for (Integer day : daySet) {
            m_CurrentDays[i] = day.toString();
            m_CurrentDayKeys[i] = day;

            i++;
        }
    }

    /**
     * Copies the selected day's slots into the adapter and sorts them by start time.
     * setupCurrentDays must already have run for the current month, so that m_CurrentDayKeys
     * belongs to it.
     */
    private void setupCurrentSlots() {
        final Collection<Slot> slots = m_Schedule.get(m_MonthKeys[m_CurrentMonthIndex]).get(m_CurrentDayKeys[m_CurrentDayIndex]);

        m_Adapter.currentSlots = slots.toArray(new Slot[slots.size()]);

        Arrays.sort(m_Adapter.currentSlots, SLOT_COMPARATOR);
    }

    /**
     * Fills m_MonthKeys and m_Months in schedule order, then selects month index 0 and its first
     * day.
     */
    private void initSchedule() {
        m_MonthKeys = new ScheduleKey[m_Schedule.size()];

        final List<String> monthList = new ArrayList<String>(m_Schedule.size());

        int index = 0;

        for (ScheduleKey key : m_Schedule.keySet()) {
            // key.month is Calendar's zero-based month, used directly as the index into the name
            // table.
            monthList.add(Util.MONTH_NAMES[key.month]);

            m_MonthKeys[index++] = key;
        }

        m_Months = monthList.toArray(new String[monthList.size()]);

        setupCurrentDays();
        setupCurrentSlots();
    }

    private void init(final BookingDataModel model, final Instance module, final String salonId, final long serviceId) {
        initSchedule();

        uiTimeList.setAdapter(m_Adapter);
        uiTimeList.update();

        uiMonthSelector.setText(m_Months[m_CurrentMonthIndex]);
        uiDaySelector.setText(m_CurrentDays[m_CurrentDayIndex]);

        final ClickListener monthSelectorListener = new ClickListener() {
            public void onClicked(final biz.talrolor.ui.widgets.View widget, final Object elementIndex) {
                // The sheet lists m_Months, so selectedIndex maps straight onto m_MonthKeys.
                final SingleSelectionActionSheet actionSheet = ActionSheets.createSingleSelectionActionSheet(m_Months, Dialog.OK_CANCEL);

                actionSheet.setSelectedIndex(m_CurrentMonthIndex);
                actionSheet.setListener(new SingleSelectionActionSheetListener() {
                    public void onActionSheetClosed(final SingleSelectionActionSheet actionSheet, final ActionSheetButton button, final int selectedIndex) {
                        // Cancel leaves all state untouched. On OK, the days must be rebuilt
                        // before the slots because setupCurrentSlots reads m_CurrentDayKeys, and
                        // the day label then shows the first day of the new month.
                        if (button == ActionSheetButton.OK_BUTTON) {
                            m_CurrentMonthIndex = selectedIndex;

                            setupCurrentDays();
                            setupCurrentSlots();

                            uiMonthSelector.setText(m_Months[m_CurrentMonthIndex]);
                            uiDaySelector.setText(m_CurrentDays[m_CurrentDayIndex]);

                            uiTimeList.update();
                        }
                    }
                });

                actionSheet.show();
            }
        };

        // The label and the arrow share one listener, so either one opens the same sheet.
        uiMonthSelector.clickListeners().addStrongListener(monthSelectorListener);
        uiMonthSelectorArrow.clickListeners().addStrongListener(monthSelectorListener);

        final ClickListener daySelectorListener = new ClickListener() {
            public void onClicked(final biz.talrolor.ui.widgets.View widget, final Object elementIndex) {
                final SingleSelectionActionSheet actionSheet = ActionSheets.createSingleSelectionActionSheet(m_CurrentDays, Dialog.OK_CANCEL);

                actionSheet.setSelectedIndex(m_CurrentDayIndex);
                actionSheet.setListener(new SingleSelectionActionSheetListener() {
                    public void onActionSheetClosed(final SingleSelectionActionSheet actionSheet, final ActionSheetButton button, final int selectedIndex) {
                        // Only the slot array changes here; the month and its day list stay as
                        // they are.
                        if (button == ActionSheetButton.OK_BUTTON) {
                            m_CurrentDayIndex = selectedIndex;

                            setupCurrentSlots();

                            uiDaySelector.setText(m_CurrentDays[m_CurrentDayIndex]);

                            uiTimeList.update();
                        }
                    }
                });

                actionSheet.show();
            }
        };

        uiDaySelector.clickListeners().addStrongListener(daySelectorListener);
        uiDaySelectorArrow.clickListeners().addStrongListener(daySelectorListener);

        uiTimeList.clickListeners().addStrongListener(new ClickListener() {
            public void onClicked(final biz.talrolor.ui.widgets.View widget, final Object elementIndex) {
                // elementIndex is used as an index into m_Adapter.currentSlots, the sorted array
                // that setupCurrentSlots last built.
                final BookingPage bookingPage = new BookingPage(model, module, salonId, serviceId, m_Adapter.currentSlots[(Integer) elementIndex]);

                module.pageStack.push(bookingPage);
            }
        });
    }

    private boolean parseSlots(final byte[] data) {
        try {
            // Returns false when the parser yields null. The isNull check below returns true when
            // "result" is null or missing, which leaves m_Schedule empty.
            final JSONObject json = JSONUtil.parseJSON(data, Strings.ERROR_RETRIEVING_SLOTS);

            if (json == null) {
                return false;
            }

            if (json.isNull("result")) {
                return true;
            }

            final JSONArray arr = json.getJSONArray("result");

            for (int i = 0; i < arr.length(); ++i) {
                final JSONObject slotJSON = arr.getJSONObject(i);
                // A missing key throws JSONException, which abandons the whole reply rather than
                // just this slot.
                final JSONObject dateJSON = slotJSON.getJSONObject("attributes");

                final Slot slot = new Slot();

                slot.resourceID = slotJSON.getLong("resourceId");
                slot.slotID = slotJSON.getString("slotId");

                // A slot whose from or to value does not parse is logged and skipped; the
                // remaining slots are still filed.
                try {
                    slot.timeFrom = JSONUtil.DATE_FORMAT.parse(dateJSON.getString("from")).getTime();
                    slot.timeTo = JSONUtil.DATE_FORMAT.parse(dateJSON.getString("to")).getTime();
                }
                catch (ParseException e) {
                    Log.error(getClass().getName(), "Invalid date format: " + e, e);
                    continue;
                }

                CALENDAR.setTime(new Date(slot.timeFrom));

                final ScheduleKey key = new ScheduleKey(CALENDAR);
                final int day = CALENDAR.get(Calendar.DAY_OF_MONTH);

                Multimap<Integer, Slot> days = m_Schedule.get(key);

                if (days == null) {
                    // Days sort ascending. Within one day, TreeMultimap keeps only one of any
                    // slots that OBJECT_COMPARATOR rates as equal.
                    days = TreeMultimap.create(INTEGER_COMPARATOR, OBJECT_COMPARATOR);

                    m_Schedule.put(key, days);
                }

                days.put(day, slot);
            }

            return true;
        }
        catch (JSONException e) {
            JSONUtil.reportJSONError(data, Strings.ERROR_RETRIEVING_SLOTS, e);
            return false;
        }
    }

    /**
     * Exposes the layout and title bar built in UITimeSelectionPage as this page's content.
     */
    public View rootView() {
        return uiMain;
    }

    public TitleBar titleBar() {
        return uiTitleBar;
    }

    /**
     * Identifies one calendar month. month supplies the display name, and key supplies ordering
     * and lookup. Month index 11 of one year yields a smaller key than month index 0 of the next
     * year, because the year digits lead.
     */
    private static class ScheduleKey {
        public int month;
        public int key;

        private ScheduleKey(final Calendar calendar) {
            this.month = calendar.get(Calendar.MONTH);
            // Year followed by two-digit month, so keys sort chronologically
            this.key = Integer.parseInt(String.format("%d%02d", calendar.get(Calendar.YEAR), month));
        }
    }
}
