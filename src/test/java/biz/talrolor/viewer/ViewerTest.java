package biz.talrolor.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;
import biz.talrolor.common.Application;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The viewer's start screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest
{
    private Device m_Device;

    @Before
    public void setUp()
    {
        // Each test begins on a freshly started device at the ID screen.
        m_Device = Device.start();
    }

    /** An ID that is not a number is refused before anything is loaded. */
    @Test
    public void incorrectInputIsRefused()
    {
        m_Device.view("12a");
        assertTrue(Device.texts().contains("Incorrect input."));
        // OK dismisses the notice so that the next ID can be typed.
        m_Device.tap("OK");
        m_Device.view("");
        assertTrue(Device.texts().contains("Incorrect input."));
    }

    /** A trailing + picks the development server, # the NIC server; one suffix only. */
    @Test
    public void idSuffixPicksTheServer()
    {
        m_Device.view("1001+");
        assertEquals("the suffix stays on the device", "1001", Device.server().lastRequest("editor/saveapp").get("app_id"));
        // top-left leaves the loaded application for the ID screen.
        m_Device.tap("top-left");
        m_Device.view("12+");
        assertEquals("http://localhost:8765/dev/", Application.baseURL());
        m_Device.tap("OK");
        m_Device.view("7#");
        assertEquals("http://localhost:8765/nic/", Application.baseURL());
        m_Device.tap("OK");
        // An ID with no suffix goes back to the plain server, so the earlier choice does not
        // stick.
        m_Device.view("5");
        assertEquals("http://localhost:8765/", Application.baseURL());
        m_Device.tap("OK");
        // Both suffixes at once are refused, and so is a suffix alone.
        m_Device.view("12+#");
        assertTrue(Device.texts().contains("Incorrect input."));
        m_Device.tap("OK");
        m_Device.view("+");
        assertTrue(Device.texts().contains("Incorrect input."));
    }

    /** An ID loads its application: the viewer asks for it, then the application's home. */
    @Test
    public void applicationLoadsById()
    {
        m_Device.view("1001");
        assertEquals(Arrays.asList("Demo Cafe", "Find a dish", "Cart", "Call me back"), Device.texts());
        final List<Map<String, String>> requests = Device.server().requests("editor/saveapp");
        // Only the last two requests, the viewer's and the home's, are checked; the list may hold
        // older ones.
        for (Map<String, String> request : requests.subList(requests.size() - 2, requests.size()))
        {
            assertEquals("1001", request.get("app_id"));
        }
    }

    /** An unknown ID shows the server's error, then the ID screen again. */
    @Test
    public void unknownIdShowsTheServerError()
    {
        m_Device.view("999");
        assertTrue(Device.texts().contains("Application 999 not found (404)"));
        m_Device.tap("OK");
        assertTrue(Device.texts().contains("View!"));
    }

    /** The title bar's exit button, and Back with OK, return to the ID screen. */
    @Test
    public void exitReturnsToTheIdScreen()
    {
        m_Device.view("1001");
        m_Device.tap("top-left");
        assertTrue(Device.texts().contains("View!"));
        m_Device.view("1001");
        m_Device.press(android.view.KeyEvent.KEYCODE_BACK);
        // Back from an application asks first, and OK confirms leaving it.
        m_Device.tap("OK");
        assertTrue(Device.texts().contains("View!"));
        // Leaving an application must not close the viewer itself.
        assertFalse(m_Device.closed());
    }

    /** The "?" button explains where the ID is found. */
    @Test
    public void helpExplainsTheId()
    {
        final List<android.view.View> tappables = Device.tappables();
        // The ? button has no text to tap by, so it is taken as the last tappable view.
        tappables.get(tappables.size() - 1).performClick();
        // waitQuiet lets the help dialog appear before the texts are read.
        m_Device.waitQuiet();
        assertTrue(Device.texts().contains(
                "You can find out the ID of your application on the page with it's status."));
    }

    /** The logo and the service name open the service's site. */
    @Test
    public void logoAndServiceNameOpenTheSite()
    {
        m_Device.tap("1");
        m_Device.tap("App Builder");
        assertEquals(Arrays.asList("browser http://localhost:8765/about", "browser http://localhost:8765/about"),
                m_Device.takeOpened());
    }

    /** Back asks whether to quit; Cancel stays, OK closes the app. */
    @Test
    public void backAsksBeforeQuitting()
    {
        m_Device.press(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(Device.texts().contains("Are you sure want to quit?"));
        m_Device.tap("Cancel");
        assertFalse(m_Device.closed());
        m_Device.press(android.view.KeyEvent.KEYCODE_BACK);
        m_Device.tap("OK");
        assertTrue(m_Device.closed());
    }
}
