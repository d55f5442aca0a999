/*
 * Opens the Services module of application 1006 and walks down its category tree by tapping names.
 * At each level it compares the visible texts, which start with the screen title, and it ends on
 * one service's page with its description.
 */
package biz.talrolor.modules.services;

import static org.junit.Assert.assertEquals;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest
{
    /** Categories nest by their parent, beside the top level's own services; a service opens. */
    @Test
    public void categoriesNestAndServicesOpen()
    {
        final Device device = Device.start();
        device.view("1006");
        device.tap("Services");
        // Hair and Nails are categories that open lists of their own, while Consultation sits
        // beside them as a service of the top level itself.
        assertEquals(Arrays.asList("Services", "Hair", "Nails", "Consultation"), Device.texts());
        device.tap("Hair");
        assertEquals(Arrays.asList("Services", "Colouring", "Cuts"), Device.texts());
        device.tap("Cuts");
        device.tap("Men's cut");
        assertEquals(Arrays.asList("Men's cut", "A classic cut, 30 minutes."), Device.texts());
    }
}
