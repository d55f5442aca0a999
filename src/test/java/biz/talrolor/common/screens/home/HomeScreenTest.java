package biz.talrolor.common.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.talrolor.Device;
import biz.talrolor.common.Application;
import biz.talrolor.common.Theme;
import biz.talrolor.primitives.Color;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The three home screen styles and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest
{
    /**
     * A fresh device per test, set in setUp.
     */
    private Device m_Device;

    @Before
    public void setUp()
    {
        m_Device = Device.start();
    }

    /**
     * Icons in the modules' position order (not the XML's); a tap opens the module; the
     * footer logo opens the maker's site. The theme's colours come from the app XML.
     */
    @Test
    public void iconsOpenModulesInPositionOrder()
    {
        m_Device.view("1001");
        assertTrue(Application.homeScreen() instanceof IconicHomeScreen);
        assertEquals(Arrays.asList("Demo Cafe", "Find a dish", "Cart", "Call me back"), Device.texts());
        assertEquals(new Color(0x0D, 0x47, 0xA1), Theme.keyColor());
        assertEquals(Color.WHITE, Theme.titleColor());
        final List<android.view.View> tappables = Device.tappables();
        // The footer logo is the last tappable view and has no text to tap by, so it is clicked
        // directly.
        tappables.get(tappables.size() - 1).performClick();
        // The opened link is read only after pending work has run.
        m_Device.waitQuiet();
        assertEquals(Arrays.asList("browser http://localhost:8765/myapps"), m_Device.takeOpened());
        m_Device.tap("Cart");
        assertTrue(Device.texts().contains("Your cart is empty."));
    }

    /** One row per module; a row opens its module, and the logo row above them is no row to tap. */
    @Test
    public void listRowsOpenModules()
    {
        m_Device.view("1003");
        assertTrue(Application.homeScreen() instanceof ListHomeScreen);
        assertEquals(Color.BLACK, Theme.titleColor());
        // The logo row above the list must not be offered as a tappable row.
        assertFalse(Device.labels().contains("(top-center)"));
        m_Device.tap("Cart");
        assertTrue(Device.texts().contains("Your cart is empty."));
    }

    /**
     * Four tabs and "More" for six modules; "More" lists them all and opens the chosen one.
     * The notice's grey area fills the page below the title bar, so its text shows whole.
     */
    @Test
    public void tabsShowMorePastFive()
    {
        m_Device.view("1002");
        assertTrue(Application.homeScreen() instanceof TabbedHomeScreen);
        final List<String> labels = Device.labels();
        // Only the last five labels form the tab bar. With six modules, four tabs plus "More" fit,
        // and the other two are reached through "More".
        assertEquals(Arrays.asList("Call", "Contacts", "Search", "Cart", "More"),
                labels.subList(labels.size() - 5, labels.size()));
        m_Device.tap("More");
        assertTrue(Device.labels().containsAll(Arrays.asList("Tours", "Sights")));
        m_Device.tap("Tours");
        final String notice =
                "This version of application does not support selected service. Please update your application.";
        assertTrue(Device.texts().contains(notice));
        // The notice is in the newest window, the last in the list.
        final TextView label = find(Device.windows().get(Device.windows().size() - 1), notice);
        // A layout no taller than the view means no line of the notice is cut off.
        assertTrue(label.getLayout().getHeight() <= label.getHeight());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; null when the
     * tree has none.
     */
    private static TextView find(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView)view).getText().toString()))
        {
            return (TextView)view;
        }
        // The condition rechecks the type, so a leaf view ends the loop before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
        {
            final TextView found = find(((ViewGroup)view).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** A home screen style the client does not know gives icons. */
    @Test
    public void unknownStyleGivesIcons()
    {
        m_Device.view("1004");
        assertTrue(Application.homeScreen() instanceof IconicHomeScreen);
    }
}
