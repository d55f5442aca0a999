package biz.talrolor.modules.servicebooking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SONTest
{
    private Device m_Device;

    /** From the salon list: sex, date, the women's haircut with Irina, at the time. */
    private void choose(String date, String time)
    {
        m_Device.tap("Salon Online");
        m_Device.tap("Female");
        m_Device.tap("OK");
        // The date is given as year-month-day, with the month counting from 1, as pickDate
        // expects.
        final String[] day = date.split("-");
        m_Device.pickDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
        m_Device.tap("OK");
        m_Device.tap("Hair");
        m_Device.tap("Women's haircut");
        m_Device.tap("Irina");
        // The time picked must be one the server still lists as free.
        m_Device.tap(time);
        m_Device.tap("OK");
    }

    private void fill(String phone)
    {
        // The fields keep what was typed last time, so they are found by their place.
        m_Device.tap("5");
        m_Device.type("Maria");
        m_Device.tap("6");
        m_Device.type(phone);
        m_Device.tap("7");
        m_Device.type("maria@mail.ru");
        m_Device.tap("Book");
    }

    /** Another customer takes the slot, straight at the SON service. */
    private static void bookElsewhere(String date) throws IOException
    {
        // The booking goes to the service directly, not through the app, so the app's list does
        // not yet know the slot is taken.
        final HttpURLConnection post = (HttpURLConnection)new URL("http://localhost:8765/son/appointments").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("X-API-Key", "son-key-5");
        final OutputStream body = post.getOutputStream();
        body.write(("{\"salon\":5,\"sex\":\"F\",\"date\":\"" + date + "\",\"master\":{\"id\":7},\"services\":[301],"
                + "\"phone\":\"79990000000\",\"email\":\"\",\"name\":\"Other\",\"gender\":\"F\"}").getBytes(StandardCharsets.UTF_8));
        body.close();
        // Reading the response is what sends the request and waits for it to finish.
        post.getInputStream().close();
    }

    /**
     * The date picker starts at today, and a past date is refused; a bad phone and a slot
     * taken meanwhile give their messages; a good booking is confirmed, and a start time is then
     * offered only while the service's whole length is free.
     */
    @Test
    public void bookAtSalonOnline() throws IOException
    {
        m_Device = Device.start();
        m_Device.view("1012");
        m_Device.tap("Booking");
        m_Device.tap("Salon Online");
        m_Device.tap("Female");
        m_Device.tap("OK");
        // Today's date is formatted in US English, matching the picker's text.
        assertTrue("the picker starts at today", Device.texts().contains(
                new SimpleDateFormat("EEE, MMM d", Locale.US).format(new Date())));
        // A date before today must be refused.
        m_Device.pickDate(2020, 1, 1);
        m_Device.tap("OK");
        assertTrue(Device.texts().contains("Date can not be less than current date."));
        m_Device.tap("OK");
        choose("2030-01-15", "10:00");
        fill("123");
        assertTrue(Device.texts().toString().contains("Phone number format is incorrect."));
        m_Device.tap("OK");
        // Four steps back return to the salon list.
        m_Device.tap("top-left");
        m_Device.tap("top-left");
        m_Device.tap("top-left");
        m_Device.tap("top-left");
        choose("2030-01-15", "10:00");
        // The slot is taken after the app offered it but before the form is sent.
        bookElsewhere("2030-01-15 10:00:00");
        fill("79161234567");
        assertTrue(Device.texts().toString().contains("It is not possible to book at the selected time."));
        m_Device.tap("OK");
        m_Device.tap("top-left");
        m_Device.tap("top-left");
        m_Device.tap("top-left");
        m_Device.tap("top-left");
        // 12:00 is still free, so this booking goes through.
        choose("2030-01-15", "12:00");
        fill("79161234567");
        assertTrue(Device.texts().toString().contains("is waiting for you"));
        m_Device.tap("OK");
        m_Device.tap("Salon Online");
        m_Device.tap("Female");
        m_Device.tap("OK");
        m_Device.pickDate(2030, 1, 15);
        m_Device.tap("OK");
        m_Device.tap("Hair");
        m_Device.tap("Women's haircut");
        m_Device.tap("Irina");
        // 60 minutes from 10:00 and from 12:00 are taken: a start is free only with its whole hour.
        assertTrue(Device.labels().contains("09:00"));
        for (String taken : new String[] {"09:30", "10:00", "10:30", "11:30", "12:00", "12:30"})
        {
            assertFalse(taken, Device.labels().contains(taken));
        }
    }

    /** A booking that the server refuses can be corrected and sent again from the same page. */
    @Test
    public void refusedBookingCanBeSentAgain()
    {
        m_Device = Device.start();
        m_Device.view("1012");
        m_Device.tap("Booking");
        choose("2030-02-12", "10:00");
        fill("123");
        // Dismissing the error leaves the same page open with the form still filled.
        m_Device.tap("OK");
        // Only the phone is corrected; the other fields are typed again unchanged.
        fill("79161234567");
        assertTrue(Device.texts().toString().contains("is waiting for you"));
    }
}
