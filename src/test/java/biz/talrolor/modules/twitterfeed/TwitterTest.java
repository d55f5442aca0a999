/*
 * Opens the Twitter feed of application 1005 and checks the first tweet's date row and text. It
 * then taps that date row and requires the screen's texts to be unchanged, which shows that a row
 * opens nothing.
 */
package biz.talrolor.modules.twitterfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwitterTest
{
    /** The tweets show their date and text, newest first; a row opens nothing. */
    @Test
    public void tweetsShowDateAndText()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("Twitter");
        final List<String> texts = Device.texts();
        assertTrue(texts.get(1).startsWith("December 6, 2025"));
        assertEquals("Tweet 1: river tram opens today.", texts.get(2));
        device.tap(texts.get(1));
        assertEquals(texts, Device.texts());
    }
}
