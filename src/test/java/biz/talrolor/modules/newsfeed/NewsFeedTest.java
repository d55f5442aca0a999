/*
 * Opens application 1005's City news feed and checks one entry's date and title, then checks that
 * tapping the entry shows only its title and text.
 */
package biz.talrolor.modules.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsFeedTest
{
    /** The entries show their date, from epoch seconds, and title; a tap opens the text. */
    @Test
    public void entriesOpenTheirText()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("City news");
        final List<String> texts = Device.texts();
        // startsWith checks only the date at the start of the text and leaves anything after it
        // unchecked.
        assertTrue(texts.get(1).startsWith("December 6, 2025"));
        assertEquals("River tram opens", texts.get(2));
        // The texts were read before the tap, so the date text taken from the list is what gets
        // tapped.
        device.tap(texts.get(1));
        assertEquals(Arrays.asList("River tram opens",
                "River tram opens. Details about river tram opens for everyone in the city."), Device.texts());
    }
}
