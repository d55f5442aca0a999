/*
 * Walks application 1006's photo album: the album list, one album's photos fetched by album_id,
 * and one photo opened on its own. The count of tappable items on each screen is used to tell the
 * grid apart from the single photo.
 */
package biz.talrolor.modules.photoalbum;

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
public class PhotoAlbumTest
{
    /** The album grid opens an album's photo grid, and a photo opens it full width. */
    @Test
    public void albumsOpenPhotos()
    {
        final Device device = Device.start();
        device.view("1006");
        device.tap("Album");
        assertEquals(Arrays.asList("Album", "Opening day", "Food fair", "Night walk"), Device.texts());
        device.tap("Food fair");
        assertEquals("2", Device.server().lastRequest("photoalbum/getalbumphotos").get("album_id"));
        // The title bar alone has 4 tappables (see the check below), which leaves 6 for the two
        // rows and the four photos: 4 + 6 = 10.
        assertEquals("title bar, two rows, four photos", 10, Device.tappables().size());
        // A numeric target picks an item by its place rather than by a label.
        device.tap("6");
        assertEquals("the photo's page has only its title bar", 4, Device.tappables().size());
        // Opening the photo has to have fetched img/photos/f3.png at least once.
        assertTrue(Device.server().requests("img/photos/f3.png").size() > 0);
    }
}
