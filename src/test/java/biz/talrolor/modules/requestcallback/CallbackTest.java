/*
 * Checks application 1010's callback request form. Empty required fields and a malformed e-mail
 * each raise a dialog. A valid form posts the name, phone, e-mail and content to
 * requestcallback/send, and a failed send leaves the typed text in place. Fields are reached by
 * their place, 5 to 8, and each dialog has to be closed with OK before the form takes more input.
 */
package biz.talrolor.modules.requestcallback;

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
public class CallbackTest
{
    /**
     * Empty required fields and a bad e-mail address are refused; a good request reaches
     * the server and is confirmed.
     */
    @Test
    public void requestIsCheckedAndSent()
    {
        final Device device = Device.start();
        device.view("1010");
        device.tap("Call");
        device.tap("Request");
        assertTrue(Device.texts().contains("Please, fill fields with *"));
        device.tap("OK");
        device.tap("5");
        device.type("Ivan");
        device.tap("6");
        device.type("+79161234567");
        device.tap("7");
        // ivan@ has no domain, so the form refuses it before anything is sent.
        device.type("ivan@");
        device.tap("Request");
        assertTrue(Device.texts().contains("Invalid email address."));
        device.tap("OK");
        device.tap("7");
        device.type("ivan@mail.ru");
        device.tap("8");
        device.type("After six, please.");
        device.tap("Request");
        assertTrue(Device.texts().contains("Your request has been sent successfully."));
        // lastRequest gives the parameters of the most recent call to that path, keyed by name.
        final Map<String, String> request = Device.server().lastRequest("requestcallback/send");
        assertEquals("Ivan", request.get("name"));
        assertEquals("+79161234567", request.get("phone"));
        assertEquals("ivan@mail.ru", request.get("email"));
        assertEquals("After six, please.", request.get("content"));
    }

    /** A request that fails keeps what the user typed, so it can be sent again. */
    @Test
    public void failedRequestKeepsTheInput()
    {
        final Device device = Device.start();
        device.view("1010");
        device.tap("Call");
        device.tap("5");
        device.type("Ivan");
        device.tap("6");
        device.type("+79161234567");
        device.tap("7");
        device.type("ivan@mail.ru");
        Device.setServerRunning(false);
        device.tap("Request");
        // The server is restarted before OK closes the error, so the following steps and any later
        // test find it running.
        Device.setServerRunning(true);
        device.tap("OK");
        // Fields appear among the texts in square brackets, so [Ivan] shows that the name field
        // still holds its input.
        assertTrue(Device.texts().contains("[Ivan]"));
    }
}
