package biz.talrolor.common;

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

/** The standalone app (main_class CustomApplication). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationTest
{
    /**
     * The home screen texts of app 1001, in position order, shared by every test that ends on the
     * home screen.
     */
    private static final List<String> HOME = Arrays.asList("Demo Cafe", "Find a dish", "Cart", "Call me back");

    /** The application loads, its ad shows for its time, the close reaches the server. */
    @Test
    public void adShowsThenHome()
    {
        final Device device = Device.startStandalone();
        // Right after start the ad covers the home screen, so no text shows yet.
        assertTrue(Device.texts().isEmpty());
        assertEquals("1001", Device.server().lastRequest("adv/getAvailAd").get("app_id"));
        // 2500 ms outlasts the ad; only then are the home texts shown and the close log sent.
        device.waitAtLeast(2500);
        assertEquals(HOME, Device.texts());
        final Map<String, String> log = Device.server().lastRequest("adv/putAdShowLog");
        assertEquals("501", log.get("ad_id"));
        assertEquals("close", log.get("time_type"));
    }

    /** Tapping the banner closes the ad and opens its link. */
    @Test
    public void adTapOpensItsLink()
    {
        final Device device = Device.startStandalone();
        // Counted before the tap, so the check below allows exactly one close log, the tap's; the
        // ad's time running out must not add another.
        final int logs = Device.server().requests("adv/putAdShowLog").size();
        device.tap("1");
        assertEquals(Arrays.asList("browser http://localhost:8765/sale"), device.takeOpened());
        assertEquals(HOME, Device.texts());
        device.waitAtLeast(2500);
        assertEquals("only the tap closes the ad", logs + 1, Device.server().requests("adv/putAdShowLog").size());
    }

    /** Without a network the app asks Retry or Quit, and Retry loads it once there is one. */
    @Test
    public void noNetworkAsksToRetry()
    {
        final Device device = Device.start();
        device.network(false);
        // The network is off at launch, so the first load fails and the dialog shows.
        device.launchStandalone();
        assertTrue(Device.texts().contains("No active network connection found."));
        device.network(true);
        device.tap("Retry");
        device.waitAtLeast(2500);
        assertEquals(HOME, Device.texts());
    }

    /** A server that is down gives a connection error, and Retry succeeds once it is back. */
    @Test
    public void serverDownAsksToRetry()
    {
        final Device device = Device.start();
        Device.setServerRunning(false);
        device.launchStandalone();
        // The server is back before Retry is tapped, but only after the launch has already failed.
        Device.setServerRunning(true);
        assertTrue(Device.texts().contains("Connection error."));
        device.tap("Retry");
        device.waitAtLeast(2500);
        assertEquals(HOME, Device.texts());
    }

    /** Back on the home screen asks whether to quit; OK closes the app. */
    @Test
    public void backOnHomeAsksToQuit()
    {
        final Device device = Device.startStandalone();
        device.waitAtLeast(2500);
        // Back is pressed only after the ad is gone, so it acts on the home screen.
        device.press(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(Device.texts().contains("Are you sure want to quit?"));
        device.tap("OK");
        assertTrue(device.closed());
    }

    /** The push token reaches the server; a push message is shown. */
    @Test
    public void pushTokenAndMessages()
    {
        final Device device = Device.startStandalone();
        final Map<String, String> token = Device.server().lastRequest("api/addToken");
        assertEquals("1001", token.get("app_id"));
        // Only the part up to the colon is fixed; the rest of the token is not checked.
        assertTrue(token.get("token").startsWith("424242424242:"));
        device.waitAtLeast(2500);
        device.push("Table 5 is ready");
        assertTrue(Device.texts().containsAll(Arrays.asList("Notification:", "Table 5 is ready")));
    }
}
