/*
 * Models one bookable staff member from the schedule reply: id, name, optional photo, the day's
 * time slots and the ids of the services offered. The constructor parses the slots once.
 * getTimeSlotsForService then keeps the slots where a service of the given length fits before the
 * next busy slot, and formats them as HH:mm strings.
 */
package biz.talrolor.modules.servicebooking.son;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Resource {
    public int resourceID;
    public String name;
    public String photoURL;

    /**
     * Parses slot strings such as "0930". The result is a time on a fixed base day, so only
     * differences between slots matter.
     */
    private final static DateFormat FROM_DATE_FORMAT = new SimpleDateFormat("HHmm");
    private final static DateFormat TO_DATE_FORMAT = new SimpleDateFormat("HH:mm");

    private static class TimeSlot {
        public Date time;
        public boolean busy;
    }
    private final List<TimeSlot> m_TimeSlots = new ArrayList<TimeSlot>();

    private final Set<Integer> m_ServiceIDs = new HashSet<Integer>();



    public Resource(JSONObject jsonResource) throws JSONException, ParseException {
        resourceID = jsonResource.getInt("id");
        name = jsonResource.getString("name");
        // optString returns an empty string when photo is absent.
        photoURL = jsonResource.optString("photo");
        JSONArray jsonSchedule = jsonResource.getJSONArray("schedule");
        for (int i = 0; i < jsonSchedule.length(); i++) {
            String time = jsonSchedule.getString(i);
            TimeSlot slot = new TimeSlot();
            // A busy slot, such as "-0930", has its first character dropped before parsing.
            if (time.contains("-")) { //если расписание начинается с - значит время занято
                slot.busy = true;
                time = time.substring(1);
            }
            slot.time = FROM_DATE_FORMAT.parse(time);
            m_TimeSlots.add(slot);
        }

        JSONArray jsonServices = jsonResource.getJSONArray("services");
        for (int i = 0; i < jsonServices.length(); i++) m_ServiceIDs.add(jsonServices.getInt(i));
    }

    public Set<Integer> getServiceIDs() {
        return Collections.unmodifiableSet(m_ServiceIDs);
    }


    /**
     * Works in minutes since the base time. The slot itself must be free; then later slots are
     * walked in list order. A busy slot starting before the service ends rejects it, and the first
     * slot starting at or after the end accepts it. Example with 10:00 free and 10:30 busy:
     * duration 30 ends at 10:30, which is not past 10:30, so 10:00 is offered; duration 45 ends at
     * 10:45 and runs into the busy 10:30. With no later slot to reach, the result is false, so the
     * last slot is never offered.
     */
    private boolean isTimeSlotAvailableForBooking(int slotID, int duration) {
        TimeSlot slot = m_TimeSlots.get(slotID);
        if (slot.busy) return false;
        long time_for_free_search = slot.time.getTime() / 1000 / 60 + duration;
        for (int i = slotID + 1; i < m_TimeSlots.size(); i++) { //check for the next slots
            TimeSlot next_slot = m_TimeSlots.get(i);
            long start = next_slot.time.getTime() / 1000 / 60;
            if (time_for_free_search > start && next_slot.busy) return false;
            if (time_for_free_search <= start) return true;
        }
        return false;
    }

    /**
     * Recomputed on each call; ResourceDataModel and ResourcePage both call it for the same
     * service.
     */
    public String[] getTimeSlotsForService(Service service) {
        ArrayList<String> schedule = new ArrayList<String>();
        for (int i = 0; i < m_TimeSlots.size(); i++) {
            if (isTimeSlotAvailableForBooking(i,service.duration)) {
                TimeSlot slot = m_TimeSlots.get(i);
                schedule.add(TO_DATE_FORMAT.format(slot.time));
            }
        }
        return schedule.toArray(new String[schedule.size()]);
    }
}
