package biz.talrolor.modules.textcard;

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
public class TextcardTest
{
    /** The single page shows its title, text and image. */
    @Test
    public void pageShowsTextAndImage()
    {
        final Device device = Device.start();
        device.view("1006");
        device.tap("About");
        assertEquals(Arrays.asList("About", "About the festival", "Three days of city culture, food and walks."),
                Device.texts());
        // The image is checked through its request to the server, not through what is drawn.
        assertTrue(Device.server().requests("img/photos/f0.png").size() > 0);
    }

    /** A page type that no card shows makes the module fail; Continue goes on without it. */
    @Test
    public void unknownPageTypeFailsTheModule()
    {
        final Device device = Device.start();
        device.view("1007");
        // The failure shows as a notice before the application's screen.
        assertTrue(Device.texts().toString().contains("Following modules were not initialized"));
        device.tap("Continue");
        // Continue leaves the failing module out, and the rest of the application still opens.
        assertEquals(Arrays.asList("Broken Page", "Call"), Device.texts());
    }
}
