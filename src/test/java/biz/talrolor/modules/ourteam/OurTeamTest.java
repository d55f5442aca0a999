/*
 * Opens application 1005's Team screen and taps a member's e-mail and phone, checking that each
 * one opens its app with the tapped value as a mailto or tel target, in tap order.
 */
package biz.talrolor.modules.ourteam;

import static org.junit.Assert.assertEquals;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OurTeamTest
{
    /** The e-mail opens the mail app, the phone, formatted for the region, the dialer. */
    @Test
    public void emailAndPhoneOpenTheirApps()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("Team");
        device.tap("anna@cityguide.example");
        // The phone is tapped by its formatted text, and the dialer receives that same text after
        // tel:.
        device.tap("8 (495) 123-00-01");
        assertEquals(Arrays.asList("mail app mailto:anna@cityguide.example", "dialer tel:8 (495) 123-00-01"),
                device.takeOpened());
    }
}
