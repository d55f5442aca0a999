/*
 * Drives application 1010 on a simulated device to its contacts screen and checks three things:
 * the texts shown, the single map description that Device.maps returns, and the apps opened by
 * tapping the phone, the e-mail and the site. Each call acts on the screen that the call before it
 * left, so the steps have to run in this order.
 */
package biz.talrolor.modules.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest
{
    /** The contacts from the application XML, hours and fax; the map marks them; taps open apps. */
    @Test
    public void contactsShowAndOpenApps()
    {
        final Device device = Device.start();
        device.view("1010");
        device.tap("Contacts");
        assertTrue(Device.texts().containsAll(Arrays.asList("City Bank head office", "Mon-Fri 9:00-18:00",
                "+7 495 123-45-67", "Fax", "+74951112233", "119002,Russia,Moscow,Arbat 10")));
        // The map has to show its centre and its only marker at the same coordinates.
        assertEquals(Arrays.asList("map: centre 55.7494, 37.5923, zoom 12, markers: City Bank (55.7494, 37.5923)"),
                Device.maps());
        device.tap("+7 495 123-45-67");
        device.tap("office@bank.example");
        device.tap("http://localhost:8765/bank");
        // The expected list follows the order of the three taps above.
        assertEquals(Arrays.asList("dialer tel:+7 495 123-45-67", "mail app mailto:office@bank.example",
                "browser http://localhost:8765/bank"), device.takeOpened());
    }
}
