/*
 * Checks application 1005's exhibitor list in two ways. Tapping a row opens that exhibitor's
 * details. Requests to exhibitors/getexhibitorsxml carry limit and offset values that change as
 * the list is scrolled and pulled. Each check reads the last request recorded by Device.server, so
 * it has to come after the action that sent that request.
 */
package biz.talrolor.modules.exhibitors;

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
public class ExhibitorsTest
{
    /** A tap opens the exhibitor's details. */
    @Test
    public void exhibitorOpensDetails()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("Participants");
        device.tap("Exhibitor 01 Alex Kozlov");
        // The exhibitor's name is expected as the first two texts, and label and value pairs
        // follow it.
        assertEquals(Arrays.asList("Exhibitor 01 Alex Kozlov", "Exhibitor 01 Alex Kozlov", "City", "Moscow",
                "Company", "Company 01", "Position", "Stand 100", "Profile",
                "Exhibitor 01 shows new products at stand 100."), Device.texts());
    }

    /**
     * The end of the list asks for the rows after those held, a pull asks again for all of
     * them, and a failing server shows the error.
     */
    @Test
    public void pagingRefreshAndFailure()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("Participants");
        assertEquals("20", Device.server().lastRequest("exhibitors/getexhibitorsxml").get("limit"));
        device.scroll();
        // Scrolling to the end asks from offset 20, which is the count already held after the
        // first page of 20.
        assertEquals("20", Device.server().lastRequest("exhibitors/getexhibitorsxml").get("offset"));
        device.pull();
        assertEquals("0", Device.server().lastRequest("exhibitors/getexhibitorsxml").get("offset"));
        // With 20 rows held after the first page, a limit of 25 means the second page returned 5
        // rows, and the pull asks again for all 25.
        assertEquals("25", Device.server().lastRequest("exhibitors/getexhibitorsxml").get("limit"));
        Device.setServerRunning(false);
        device.pull();
        // The server is restarted before the assertion, so a failing check does not leave it
        // stopped; the error text has to remain on screen after the restart.
        Device.setServerRunning(true);
        assertTrue(Device.texts().contains("Unable to download data. Please try again later."));
    }
}
