/*
 * Opens the News module of app 1005 and checks that the list shows a news item's date and text. It
 * then checks that tapping the date opens a page with the title and the full text.
 */
package biz.talrolor.modules.banknews;

import static org.junit.Assert.assertEquals;

import biz.talrolor.Device;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankNewsTest
{
    /** The news list shows dates and texts; a tap opens the full text. */
    @Test
    public void newsOpenTheirText()
    {
        final Device device = Device.start();
        device.view("1005");
        device.tap("News");
        final List<String> texts = Device.texts();
        // Index 0 is skipped, so only the first item's date and text, at 1 and 2, are compared.
        assertEquals(Arrays.asList("12/6/25",
                "Deposit rates go up to 12%. Read the full conditions in any branch or in the app."),
                texts.subList(1, 3));
        device.tap("12/6/25");
        assertEquals(Arrays.asList("News",
                "Deposit rates go up to 12%. Read the full conditions in any branch or in the app."),
                Device.texts());
    }
}
