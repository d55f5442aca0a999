package biz.talrolor.modules.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlogsTest
{
    /**
     * Longer than 80 characters, so the list must cut it.
     */
    private static final String POST = "Post 01 from Facebook: the city guide team writes about what "
            + "happens this week, with photos and links for everyone.";

    /**
     * Every source is asked for, 20 posts a page; the list cuts the text to 80 characters,
     * a tap shows it whole, and the end of the list loads the next page.
     */
    @Test
    public void postsArePagedAndOpen()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("Blog");
        final Map<String, String> first = Device.server().lastRequest("blogs/entries");
        // Every source is listed with a comma after each, the last included.
        assertEquals("Facebook,Twitter,PersonalBlog,VKontakte,Rss,", first.get("source"));
        assertEquals("0", first.get("offset"));
        assertEquals("20", first.get("limit"));
        // The first 80 characters plus "...", 83 characters in all.
        final String cut = POST.substring(0, 80) + "...";
        assertEquals(cut, Device.texts().get(1));
        device.scroll();
        // The second page starts one limit past the first: 0 + 20.
        assertEquals("20", Device.server().lastRequest("blogs/entries").get("offset"));
        device.scroll();
        assertTrue(Device.texts().toString().contains("Post 30"));
        // After a pull the first post must still be listed under its cut text.
        device.pull();
        device.tap(cut);
        assertEquals(POST, Device.texts().get(1));
    }
}
