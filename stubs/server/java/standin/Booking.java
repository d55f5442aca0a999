// Stand-in for the two booking services that the servicebooking module talks to, which can't be
// had here: the JalvoNor salon XML with its JSON-RPC, and the SON REST API. Part of the stand-in
// server. Free slots come from each stylist's working hours less what is booked; a booking takes
// its slot away from later answers; SMS codes are issued by sendCode and checked by Book.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Booking
{
    /** JalvoNor's slots last an hour, and are offered for the next two weeks. */
    private static final int SLOT_MINUTES = 60;
    private static final int DAYS_OFFERED = 14;
    private static final int SON_STEP_MINUTES = 30;

    private final boolean m_Verbose;
    private final Random m_Random = new Random();
    /** Taken slots: JalvoNor "resource@yyyy-MM-ddTHH:mm", SON "master@yyyy-MM-dd HHmm". */
    private final Set<String> m_Taken = new HashSet<String>();
    /** The last SMS code sent to each phone. */
    private final Map<String, String> m_Codes = new HashMap<String, String>();
    private int m_NextBooking = 9001;
    /** The company of each salon whose XML has been served; the calls name only the salon. */
    private final Map<String, String> m_Companies = new HashMap<String, String>();

    Booking(boolean verbose)
    {
        m_Verbose = verbose;
    }

    /** The last code sent to the phone, as the phone shows it. */
    synchronized String code(String phone)
    {
        return m_Codes.get(phone);
    }

    // ---------------------------------------------------------------------------------------------
    // JalvoNor
    // ---------------------------------------------------------------------------------------------

    /** The company's salons, as XML. */
    synchronized byte[] salons(String company) throws IOException
    {
        final byte[] xml = StandInServer.data("jalvonor/" + company + ".xml");
        if (xml != null)
        {
            for (Element salon : StandInServer.rows(StandInServer.parse(xml).getDocumentElement()))
            {
                m_Companies.put(salon.getAttribute("id"), company);
            }
        }
        return xml;
    }

    /** Answers one JSON-RPC call. */
    synchronized byte[] rpc(String body) throws IOException
    {
        try
        {
            final JSONObject call = new JSONObject(body);
            final JSONArray params = call.getJSONArray("params");
            final Object first = params.length() == 0 ? null : params.get(0);
            final String company = m_Companies.get(first instanceof JSONObject
                    ? ((JSONObject)first).optString("organizationId") : String.valueOf(first));
            final JSONObject answer = new JSONObject().put("jsonrpc", "2.0").put("id", call.opt("id"));
            final String method = call.getString("method");
            if (method.equals("getSlots"))
            {
                answer.put("result", slots(company, params.getString(0), params.getLong(1),
                        params.getJSONArray(2), params.getJSONObject(3)));
            }
            else if (method.equals("sendCode"))
            {
                final String code = String.format("%04d", m_Random.nextInt(10000));
                m_Codes.put(params.getString(1), code);
                if (m_Verbose)
                {
                    System.out.println("server: SMS to " + params.getString(1) + ": your code is " + code);
                }
                answer.put("result", new JSONObject().put("sent", true));
            }
            else if (method.equals("Book"))
            {
                final Object result = book(company, params.getJSONObject(0));
                answer.put(result instanceof JSONObject && ((JSONObject)result).has("code") ? "error" : "result", result);
            }
            else
            {
                answer.put("error", error(-32601, "Method not found"));
            }
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        catch (JSONException | ParseException ex)
        {
            throw new IOException(ex);
        }
    }

    private static JSONObject error(int code, String message) throws JSONException
    {
        return new JSONObject().put("code", code).put("message", message);
    }

    /** The salon element of the company's XML, or null. */
    private static Element salon(String company, String salonID) throws IOException
    {
        final byte[] xml = StandInServer.data("jalvonor/" + company + ".xml");
        if (xml == null)
        {
            return null;
        }
        for (Element salon : StandInServer.rows(StandInServer.parse(xml).getDocumentElement()))
        {
            if (salon.getAttribute("id").equals(salonID))
            {
                return salon;
            }
        }
        return null;
    }

    /** The salon's element of the kind ("service", "resource") with the id, or null. */
    private static Element element(Element salon, String kind, String id)
    {
        final NodeList elements = salon.getElementsByTagName(kind);
        for (int i = 0; i < elements.getLength(); i++)
        {
            final Element element = (Element)elements.item(i);
            if (element.getAttribute("id").equals(id))
            {
                return element;
            }
        }
        return null;
    }

    /**
     * Free hour slots of the asked stylists (all who do the service for []) within the period:
     * each working day's hours ("hours" attribute, "10-18"), Monday to Saturday, less the taken
     * ones and those already past.
     */
    private JSONArray slots(String company, String salonID, long serviceID, JSONArray asked, JSONObject period)
            throws IOException, JSONException, ParseException
    {
        final JSONArray slots = new JSONArray();
        final Element salon = salon(company, salonID);
        final Element service = salon == null ? null : element(salon, "service", String.valueOf(serviceID));
        if (service == null)
        {
            return slots;
        }
        final List<String> resources = new ArrayList<String>();
        final NodeList links = service.getElementsByTagName("r");
        for (int i = 0; i < links.getLength(); i++)
        {
            final String id = ((Element)links.item(i)).getAttribute("res-id");
            boolean wanted = asked.length() == 0;
            for (int k = 0; k < asked.length(); k++)
            {
                wanted |= String.valueOf(asked.get(k)).equals(id);
            }
            if (wanted)
            {
                resources.add(id);
            }
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        final Date from = format.parse(period.getString("from"));
        final Date to = format.parse(period.getString("to"));
        for (String id : resources)
        {
            final Element resource = element(salon, "resource", id);
            if (resource == null || !"1".equals(StandInServer.text(resource, "bookable")))
            {
                continue;
            }
            final String[] hours = resource.getAttribute("hours").split("-");
            final Calendar day = Calendar.getInstance();
            day.setTime(from);
            for (int d = 0; d < DAYS_OFFERED; d++, day.add(Calendar.DAY_OF_MONTH, 1))
            {
                if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                {
                    continue;
                }
                for (int hour = Integer.parseInt(hours[0]); hour < Integer.parseInt(hours[1]); hour++)
                {
                    final Calendar start = (Calendar)day.clone();
                    start.set(Calendar.HOUR_OF_DAY, hour);
                    start.set(Calendar.MINUTE, 0);
                    final Date end = new Date(start.getTimeInMillis() + SLOT_MINUTES * 60000L);
                    final String key = id + "@" + format.format(start.getTime());
                    if (start.getTime().after(from) && !end.after(to) && !m_Taken.contains(key))
                    {
                        slots.put(new JSONObject().put("resourceId", Long.parseLong(id)).put("slotId", key)
                                .put("attributes", new JSONObject().put("from", format.format(start.getTime()))
                                        .put("to", format.format(end))));
                    }
                }
            }
        }
        return slots;
    }

    /** Books a slot: the code when the salon asks for one, a phone in E.164, a free slot. */
    private Object book(String company, JSONObject booking) throws IOException, JSONException
    {
        final Element salon = salon(company, booking.optString("organizationId"));
        if (salon == null)
        {
            return error(-32404, "Unknown company");
        }
        if (element(salon, "service", String.valueOf(booking.optLong("serviceId"))) == null)
        {
            return error(-32405, "Unknown service");
        }
        final String resourceID = booking.optString("resourceId");
        if (element(salon, "resource", resourceID) == null)
        {
            return error(-32408, "Unknown resource");
        }
        final String phone = booking.optString("phone");
        if (!phone.matches("\\+[1-9]\\d{9,14}"))
        {
            return error(-32409, "Bad phone number");
        }
        final String confirm = StandInServer.text(salon, "confirm_number");
        if (!confirm.equals("0") && !booking.optString("code").equals(m_Codes.get(phone)))
        {
            return error(-32410, "Wrong code");
        }
        final String slot = booking.optString("slotId");
        if (!slot.startsWith(resourceID + "@") || m_Taken.contains(slot))
        {
            return error(-32406, "Slot is not free");
        }
        m_Taken.add(slot);
        if (m_Verbose)
        {
            System.out.println("server: booked " + booking);
        }
        return new JSONObject().put("bookingId", m_NextBooking++);
    }

    // ---------------------------------------------------------------------------------------------
    // SON
    // ---------------------------------------------------------------------------------------------

    /** Answers a SON request for the company (its API key); null when there is no such data. */
    synchronized byte[] son(String company, String command, Map<String, String> params) throws IOException
    {
        try
        {
            if (command.startsWith("schedule/"))
            {
                return schedule(company, command.substring(9), params.get("date")).toString().getBytes(StandardCharsets.UTF_8);
            }
            if (command.equals("appointments"))
            {
                return appoint(company, new JSONObject(params.get("body"))).toString().getBytes(StandardCharsets.UTF_8);
            }
            // geo, salons and salons/{id}/services are the company's data as it is.
            return StandInServer.data("son/" + company + "/" + command.replace('/', '_') + ".json");
        }
        catch (JSONException ex)
        {
            throw new IOException(ex);
        }
    }

    private static JSONArray masters(String company, String salon) throws IOException, JSONException
    {
        final byte[] masters = StandInServer.data("son/" + company + "/masters_" + salon + ".json");
        return masters == null ? new JSONArray() : new JSONArray(new String(masters, StandardCharsets.UTF_8));
    }

    /**
     * Each master's day in half hours, from the start to the end of the working hours, a time
     * that can't be a start marked with "-": a taken one, one gone by, and the closing time, which
     * is only where the last start ends.
     */
    private JSONArray schedule(String company, String salon, String date) throws IOException, JSONException
    {
        final JSONArray schedule = new JSONArray();
        final JSONArray masters = masters(company, salon);
        final String now = new SimpleDateFormat("yyyy-MM-dd HHmm").format(new Date());
        for (int i = 0; i < masters.length(); i++)
        {
            final JSONObject master = masters.getJSONObject(i);
            final JSONArray times = new JSONArray();
            final JSONArray hours = master.getJSONArray("hours");
            final int closing = minutes(hours.getString(1));
            for (int t = minutes(hours.getString(0)); t <= closing; t += SON_STEP_MINUTES)
            {
                final String time = String.format("%02d%02d", t / 60, t % 60);
                final String at = date + " " + time;
                times.put((m_Taken.contains(master.getInt("id") + "@" + at) || t == closing
                        || at.compareTo(now) <= 0 ? "-" : "") + time);
            }
            schedule.put(new JSONObject().put("id", master.getInt("id")).put("name", master.getString("name"))
                    .put("photo", master.optString("photo")).put("schedule", times)
                    .put("services", master.getJSONArray("services")));
        }
        return schedule;
    }

    private static int minutes(String time)
    {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(2));
    }

    /** Books an appointment: a mobile number, a master of the salon, times free for its length. */
    private JSONObject appoint(String company, JSONObject appointment) throws IOException, JSONException
    {
        if (!appointment.optString("phone").replaceAll("[^0-9]", "").matches("\\d{11,15}"))
        {
            return new JSONObject().put("error", "error mobile number");
        }
        final String salon = appointment.optString("salon");
        final String date = appointment.optString("date");
        final int masterID = appointment.getJSONObject("master").getInt("id");
        JSONObject master = null;
        final JSONArray masters = masters(company, salon);
        for (int i = 0; i < masters.length(); i++)
        {
            if (masters.getJSONObject(i).getInt("id") == masterID)
            {
                master = masters.getJSONObject(i);
            }
        }
        if (master == null || date.length() < 16)
        {
            return new JSONObject().put("error", "salon not active");
        }
        final int start = minutes(date.substring(11, 13) + date.substring(14, 16));
        final int length = Math.max(SON_STEP_MINUTES, serviceMinutes(company, salon, appointment.optJSONArray("services")));
        final List<String> times = new ArrayList<String>();
        for (int t = start; t < start + length; t += SON_STEP_MINUTES)
        {
            final String key = masterID + "@" + date.substring(0, 10) + " " + String.format("%02d%02d", t / 60, t % 60);
            if (m_Taken.contains(key) || t >= minutes(master.getJSONArray("hours").getString(1)))
            {
                return new JSONObject().put("error", "time busy");
            }
            times.add(key);
        }
        m_Taken.addAll(times);
        if (m_Verbose)
        {
            System.out.println("server: appointment " + appointment);
        }
        return new JSONObject().put("id", m_NextBooking++).put("error", "");
    }

    /** The minutes that the chosen services take, from the salon's list of services. */
    private static int serviceMinutes(String company, String salon, JSONArray chosen) throws IOException, JSONException
    {
        final byte[] data = StandInServer.data("son/" + company + "/salons_" + salon + "_services.json");
        if (data == null || chosen == null)
        {
            return 0;
        }
        final JSONArray services = new JSONArray(new String(data, StandardCharsets.UTF_8));
        int minutes = 0;
        for (int i = 0; i < chosen.length(); i++)
        {
            minutes += minutes(services, chosen.getInt(i));
        }
        return minutes;
    }

    /** The minutes of the service with the id, looked for in the categories too. */
    private static int minutes(JSONArray services, int id) throws JSONException
    {
        int minutes = 0;
        for (int i = 0; i < services.length(); i++)
        {
            final JSONObject service = services.getJSONObject(i);
            minutes += service.has("services") ? minutes(service.getJSONArray("services"), id)
                    : service.getInt("id") == id ? service.optInt("minutes") : 0;
        }
        return minutes;
    }
}
