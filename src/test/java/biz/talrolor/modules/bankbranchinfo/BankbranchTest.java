package biz.talrolor.modules.bankbranchinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankbranchTest
{
    /**
     * The branch shows its hours and phones per department, formatted for its region; a
     * department with neither is left out; the map marks the branch; phone, e-mail and site
     * open their apps.
     */
    @Test
    public void branchShowsDepartmentsAndOpensApps()
    {
        final Device device = Device.start();
        device.view("1010");
        device.tap("Branch");
        // Phones use the branch region's format, e.g. "8 (495) 123-00-00".
        assertTrue(Device.texts().containsAll(Arrays.asList("Arbat branch", "Private clients",
                "Mon-Sat 9:00-20:00", "8 (495) 123-00-00", "8 (800) 100-20-30", "Small business",
                "8 (495) 123-00-01", "Arbat 10, Moscow")));
        // Corporate clients has neither hours nor phones, so even its heading must be absent.
        assertFalse(Device.texts().contains("Corporate clients"));
        // One marker, at the branch's coordinates, which are also the map centre.
        assertEquals(Arrays.asList("map: centre 55.7494, 37.5923, zoom 12, markers: City Bank (55.7494, 37.5923)"),
                Device.maps());
        device.tap("8 (800) 100-20-30");
        device.tap("arbat@bank.example");
        device.tap("http://localhost:8765/bank");
        // Each tap records one opened app; all three come back in tap order.
        assertEquals(Arrays.asList("dialer tel:8 (800) 100-20-30", "mail app mailto:arbat@bank.example",
                "browser http://localhost:8765/bank"), device.takeOpened());
    }
}
