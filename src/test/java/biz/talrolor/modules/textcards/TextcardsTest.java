/*
 * Opens the Guide book of application 1006, checks its list of pages, and then opens each page in
 * turn by name. Between pages it goes back to the list with the top-left button. Each page type is
 * checked by the full, ordered list of texts it shows.
 */
package biz.talrolor.modules.textcards;

import static org.junit.Assert.assertEquals;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextcardsTest
{
    /** The book lists its pages, and each page type opens with its texts. */
    @Test
    public void pagesOpenByType()
    {
        final Device device = Device.start();
        device.view("1006");
        device.tap("Guide");
        assertEquals(Arrays.asList("Guide", "Rules", "Main hall", "Gallery", "Director"), Device.texts());
        device.tap("Rules");
        // An opened page repeats its name, once as the screen title and once as its heading,
        // before its own content.
        assertEquals(Arrays.asList("Rules", "Rules", "Entry is free."), Device.texts());
        // The top-left button leads back to the page list, so that the next page can be found and
        // tapped by its name.
        device.tap("top-left");
        device.tap("Main hall");
        assertEquals(Arrays.asList("Main hall", "Main hall", "The main hall seats 500 guests."), Device.texts());
        device.tap("top-left");
        device.tap("Gallery");
        assertEquals(Arrays.asList("Gallery", "Gallery", "Stage", "Fair", "Walk", "Night"), Device.texts());
        device.tap("top-left");
        device.tap("Director");
        assertEquals(Arrays.asList("Director", "Director", "Anna Petrova, since 2015",
                "Anna leads the festival team."), Device.texts());
    }
}
