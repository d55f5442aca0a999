/*
 * Scrolls the Speakers list of application 1005 twice so that rows beyond the first page are
 * loaded, then opens speaker 23 and checks the texts of that speaker's page.
 */
package biz.talrolor.modules.speakers;

import static org.junit.Assert.assertEquals;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeakersTest
{
    /** The speakers come 20 a page; a tap opens the speaker's page. */
    @Test
    public void speakerOpensAbout()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("Speakers");
        device.scroll();
        device.scroll();
        assertEquals("Speaker 23 Nina Lebedev", Device.texts().get(Device.texts().size() - 2));
        device.tap("Speaker 23 Nina Lebedev");
        // The name comes twice, first as the screen title and then as the page's own heading,
        // followed by the company and the talk text.
        assertEquals(Arrays.asList("Speaker 23 Nina Lebedev", "Speaker 23 Nina Lebedev", "Company 23",
                "Speaker 23 talks about city life."), Device.texts());
    }
}
