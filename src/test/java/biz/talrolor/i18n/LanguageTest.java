/*
 * Starts the device under the "ru" qualifier and checks that the built-in strings and the loaded
 * app come out in Russian. It also checks that the save request carries lang=ru.
 */
package biz.talrolor.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageTest
{
    /** A Russian device gets the Russian strings, and the server is asked with lang=ru. */
    @Test
    @Config(qualifiers = "ru")
    public void russianDeviceGetsRussian()
    {
        final Device device = Device.start();
        assertTrue(Device.texts().contains("Посмотреть!"));
        device.type("1001");
        device.tap("Посмотреть!");
        // Read after the tap that submits code 1001.
        assertEquals("ru", Device.server().lastRequest("editor/saveapp").get("lang"));
        assertTrue(Device.texts().contains("Корзина"));
    }
}
