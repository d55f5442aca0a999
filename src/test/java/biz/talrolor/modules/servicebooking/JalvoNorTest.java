/*
 * Books services in application 1011 through the salon, service, stylist and time screens, then a
 * contact form and, where the salon asks for one, an SMS code. The first test goes through the
 * errors: a service that cannot be booked online, a phone number too short to be valid, and a
 * wrong code. It then reads the real code from the test server. Both tests finally open the same
 * stylist again and check that the booked time is no longer offered.
 */
package biz.talrolor.modules.servicebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JalvoNorTest
{
    /**
     * Salon, service, stylist, day and time; the contact form, whose phone must be E.164;
     * the SMS code, a wrong one refused; the booking is confirmed, reported, and its slot no longer offered.
     */
    @Test
    public void bookWithSmsCode()
    {
        final Device device = Device.start();
        device.view("1011");
        device.tap("Booking");
        device.tap("Beauty on Arbat");
        device.tap("Hair");
        device.tap("Perm");
        // Perm raises a dialog that has to be closed before another service can be tapped.
        assertTrue(Device.texts().contains("Service is not available for online booking at this time."));
        device.tap("OK");
        device.tap("Haircut");
        device.tap("Anna");
        final List<String> times = Device.labels();
        // If 10:00 is not offered, indexOf returns -1 and get throws, so the test stops here.
        final String time = times.get(times.indexOf("10:00"));
        device.tap(time);
        device.tap("[Your name]");
        device.type("Ivan");
        device.tap("[<Country code><Number>]");
        // 12 is too short to be an E.164 number, so Next raises the format error.
        device.type("12");
        device.tap("Next");
        // toString joins all the texts, so the message is found even inside a longer text.
        assertTrue(Device.texts().toString().contains("Phone number format is incorrect"));
        device.tap("OK");
        // The phone field is now found by its current text, [12].
        device.tap("[12]");
        device.type("79161234567");
        device.tap("Next");
        device.tap("5");
        device.type("wrong");
        device.tap("Confirm");
        assertTrue(Device.texts().contains("Wrong confirmation code."));
        device.tap("OK");
        device.tap("5");
        // smsCode looks up the code sent to the number, which the server keys with a plus before
        // the typed digits.
        device.type(Device.server().smsCode("+79161234567"));
        device.tap("Confirm");
        assertTrue(Device.texts().toString().contains("is waiting for you"));
        // The booking is also reported as an editor/registerEvent call with the event name
        // jalvoNor.
        assertEquals("jalvoNor", Device.server().lastRequest("editor/registerEvent").get("event_name"));
        device.tap("OK");
        device.tap("Beauty on Arbat");
        device.tap("Hair");
        device.tap("Haircut");
        device.tap("Anna");
        // Only the first ten labels are searched for the booked time.
        assertFalse("the booked slot is gone", Device.labels().subList(0, 10).contains("10:00"));
    }

    /** Booking at a salon that asks no SMS code: the confirmation page has none, and the booking is made. */
    @Test
    public void bookWithoutSmsCode()
    {
        final Device device = Device.start();
        device.view("1011");
        device.tap("Booking");
        device.tap("Quick Cuts");
        device.tap("Beard trim");
        device.tap("Vera");
        String time = null;
        for (String label : Device.labels())
        {
            // The time == null test keeps the first label shaped like hh:mm and skips later
            // matches without leaving the loop.
            if (time == null && label.matches("\\d\\d:\\d\\d"))
            {
                time = label;
            }
        }
        device.tap(time);
        device.tap("[Your name]");
        device.type("Ivan");
        device.tap("[<Country code><Number>]");
        device.type("79161234567");
        device.tap("Next");
        // This salon shows no code page, so Confirm is tapped without any code being typed.
        assertFalse(Device.texts().contains("Enter SMS confirmation code"));
        device.tap("Confirm");
        assertTrue(Device.texts().toString().contains("\"Quick Cuts\" is waiting for you"));
        device.tap("OK");
        device.tap("Quick Cuts");
        device.tap("Beard trim");
        device.tap("Vera");
        // Unlike the first test, this check searches the whole list of labels for the booked time.
        assertFalse("the booked slot is gone", Device.labels().contains(time));
    }
}
