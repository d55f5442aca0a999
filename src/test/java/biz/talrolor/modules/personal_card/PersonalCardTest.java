/*
 * Opens application 1010's About me card and checks the person's name, birth date, address, phones
 * and Skype texts. It then taps the mobile phone, the e-mail and the site, and expects the dialer,
 * the mail app and the browser, in that order.
 */
package biz.talrolor.modules.personal_card;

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
public class PersonalCardTest
{
    /** The card shows the person; phone, e-mail and site open their apps. */
    @Test
    public void cardShowsThePerson()
    {
        final Device device = Device.start();
        device.view("1010");
        device.tap("About me");
        // containsAll ignores order and any other texts on the card, so only the presence of each
        // value is checked.
        assertTrue(Device.texts().containsAll(Arrays.asList("Sokolova", "Elena", "14/3/1985",
                "Russia Moscow region Moscow 101000 Arbat 10", "Mobile phone", "8 (916) 111-22-33",
                "Work phone", "8 (495) 444-55-66", "Skype", "elena.sokolova")));
        // Only the mobile phone is tapped, even though the work phone is shown as well.
        device.tap("8 (916) 111-22-33");
        device.tap("elena@bank.example");
        device.tap("http://localhost:8765/elena");
        assertEquals(Arrays.asList("dialer tel:8 (916) 111-22-33", "mail app mailto:elena@bank.example",
                "browser http://localhost:8765/elena"), device.takeOpened());
    }
}
