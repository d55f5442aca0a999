/*
 * Opens a module page of app 1001 or 1007 through Device, taps the top-right gear, and checks the
 * resulting texts and server requests. The first test also opens About and expects the icon to be
 * fetched from img/icon.png. The second test first passes a Retry and Continue prompt.
 */
package biz.talrolor.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest
{
    /** The gear opens the settings list; About shows the app and loads its icon. */
    @Test
    public void aboutShowsTheApplication()
    {
        final Device device = Device.start();
        device.view("1001");
        device.tap("Cart");
        device.tap("top-right");
        assertTrue(Device.texts().containsAll(Arrays.asList("Settings", "About", "My account", "My orders")));
        device.tap("About");
        assertTrue(Device.texts().containsAll(Arrays.asList("Demo Cafe",
                "Order ahead, search the menu and call us back.", "Version dev")));
        final List<Map<String, String>> icons = Device.server().requests("img/icon.png");
        // Only checks that the icon was requested at least once, not how many times.
        assertTrue(icons.size() > 0);
        // About must be the first text shown, ahead of the app's details.
        assertEquals("About", Device.texts().get(0));
    }

    /** After a module's Retry, the pages still have the gear, and Settings lists About. */
    @Test
    public void aboutStaysAfterAModuleRetry()
    {
        final Device device = Device.start();
        device.view("1007");
        device.tap("Retry");
        device.tap("Continue");
        device.tap("Call");
        device.tap("top-right");
        assertEquals(Arrays.asList("Settings", "About"), Device.texts());
    }
}
