/*
 * Checks application 1006's Agenda: event times, the day filter chosen from a picker, and opening
 * an event's description. The default zone is set to Tokyo before the device starts, so the
 * expected 09:00 and 10:00 can only appear if times are shown in GMT rather than in the device's
 * zone.
 */
package biz.talrolor.modules.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleTest
{
    /**
     * Events show their times in GMT, whatever the device's zone; the day filter narrows the
     * list; an event with a description opens it, one without does not.
     */
    @Test
    public void dayFilterAndEvents()
    {
        // This has to run before Device.start so that the application starts under the changed
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        final Device device = Device.start();
        device.view("1006");
        device.tap("Agenda");
        List<String> texts = Device.texts();
        assertEquals(Arrays.asList("01/01/26", "09:00", "10:00", "Opening"), texts.subList(2, 6));
        device.tap("City walks");
        // City walks has no description, so tapping it leaves the screen and its texts unchanged.
        assertEquals(texts, Device.texts());
        device.tap("All events");
        // The two spaces before the 2 are part of the label as it is shown.
        device.tap("January  2, 2026");
        device.tap("OK");
        texts = Device.texts();
        // After the filter, the first day's Opening is gone while the second day's events remain.
        assertFalse(texts.contains("Opening"));
        assertTrue(texts.containsAll(Arrays.asList("Food of the region", "Closing")));
        device.tap("Food of the region");
        assertEquals(Arrays.asList("Food of the region", "Tasting and recipes."), Device.texts());
    }
}
