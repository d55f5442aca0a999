package biz.talrolor.modules.map;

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
public class MapTest
{
    /**
     * The map marks every address; once the device knows where it is, the address sheet
     * lists them nearest first, with their distance; choosing one centres it, alone.
     */
    @Test
    public void addressesSortByDistanceAndCentre()
    {
        final Device device = Device.start();
        device.view("1010");
        device.tap("Map");
        // Every address is marked before the location is known.
        assertTrue(Device.maps().get(0).contains("Nevsky 28, Saint Petersburg (59.9357, 30.326)"));
        // This point lies close to Nevsky 28, so that address must sort first.
        device.location(59.93, 30.33);
        device.tap("Choose address");
        // The sheet lists addresses by distance, rounded to one decimal place, between "Show all
        // points" and "OK".
        assertEquals(Arrays.asList("Show all points", "0.7km - Nevsky 28, Saint Petersburg", "632.4km - Arbat 10",
                "632.6km - Tverskaya 1", "OK"), Device.labels());
        device.tap("0.7km - Nevsky 28, Saint Petersburg");
        device.tap("OK");
        // Only the chosen address is marked, and the map is centred on it.
        assertEquals(Arrays.asList("map: centre 59.9357, 30.326, zoom 13, markers: Nevsky 28, Saint Petersburg (59.9357, 30.326)"),
                Device.maps());
    }
}
