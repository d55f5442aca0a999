package biz.talrolor.modules.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cart, checkout, my account and my orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest
{
    private Device m_Device;

    @Before
    public void setUp()
    {
        // Each test starts a fresh device, so no cart line or form input carries over from an
        // earlier test.
        m_Device = Device.start();
        m_Device.view("1008");
    }

    /** On the product page: picks the quantity and adds the product to the cart. */
    private void add(String product, String quantity)
    {
        m_Device.tap("Catalogue");
        // Catalogue may reopen at a deeper page left by an earlier add, so this steps back until
        // the top categories show.
        while (!Device.labels().contains("Plants"))
        {
            m_Device.tap("top-left");
        }
        m_Device.tap("Plants");
        m_Device.tap("Indoor");
        m_Device.tap(product);
        // The quantity picker is opened by tapping the current value, which starts at "1".
        m_Device.tap("\"1\"");
        m_Device.tap("\"" + quantity + "\"");
        m_Device.tap("OK");
        m_Device.tap("Add to cart");
    }

    /** Taps the item that follows the one with the label: the line's delete button. */
    private void tapNextTo(String label)
    {
        // If the label is missing, indexOf gives -1 and position 1 is tapped instead.
        m_Device.tap(String.valueOf(Device.labels().indexOf(label) + 2));
    }

    private void fill(String field, String text)
    {
        // A field is found by its bracketed text, so this needs the field to still show its
        // placeholder.
        m_Device.tap("[" + field + "]");
        m_Device.type(text);
    }

    /** Adding merges with the cart's line, the badge counts, and 99 is the cap. */
    @Test
    public void addMergesAndCaps()
    {
        add("Ficus", "3");
        // The dialog must be dismissed with OK before the next step can tap anything.
        assertTrue(Device.texts().contains("Added 3 pcs."));
        m_Device.tap("OK");
        add("Ficus", "2");
        m_Device.tap("OK");
        m_Device.tap("Cart");
        // The second add merges into the same line: 3 + 2 = 5, and 5 × 1200.00 = 6000.00.
        assertEquals(Arrays.asList("Cart", "Ficus", "5", "1200.00 RUB", "Total", "6000.00 RUB"),
                Device.texts().subList(0, 6));
        m_Device.tap("\"5\"");
        // 99 lies below the visible part of the picker.
        m_Device.scroll();
        m_Device.tap("\"99\"");
        m_Device.tap("OK");
        // 99 × 1200.00 = 118800.00.
        assertTrue(Device.texts().contains("118800.00 RUB"));
        assertTrue(Device.texts().contains("99"));
        // The line already holds 99, so adding one more would pass the cap.
        add("Ficus", "1");
        assertTrue(Device.texts().contains("Quantity can't be more than 99."));
    }

    /** A line's quantity changes the total; deleting the last line empties the cart. */
    @Test
    public void editAndEmptyTheCart()
    {
        add("Ficus large", "2");
        m_Device.tap("OK");
        m_Device.tap("Cart");
        // 2 × 2500.50 = 5001.00; the hundredths must survive the multiplication.
        assertTrue(Device.texts().contains("5001.00 RUB"));
        m_Device.tap("\"2\"");
        m_Device.tap("\"1\"");
        m_Device.tap("OK");
        // 1 × 2500.50 leaves the total at 2500.50.
        assertEquals(Arrays.asList("Total", "2500.50 RUB"), Device.texts().subList(4, 6));
        tapNextTo("Ficus large");
        m_Device.tap("Delete");
        assertEquals(Arrays.asList("Cart", "Your cart is empty.", "Previous orders"), Device.texts().subList(0, 3));
    }

    /**
     * Checkout asks for the required fields, offers the payment and delivery choices
     * (delivery free past its threshold), sends the order and empties the cart; my orders then
     * lists the order and opens it.
     */
    @Test
    public void checkoutSendsTheOrder()
    {
        add("Ficus", "3");
        m_Device.tap("OK");
        m_Device.tap("Cart");
        m_Device.tap("Checkout");
        // All fields are still empty here, so the order must be refused.
        m_Device.tap("Make an order");
        assertTrue(Device.texts().contains("Please fill in all necessary fields."));
        m_Device.tap("OK");
        // The payment field is tapped by its position.
        m_Device.tap("5");
        m_Device.tap("Cash");
        m_Device.tap("OK");
        m_Device.tap("Choose type");
        m_Device.tap("Courier");
        m_Device.tap("OK");
        // 3 × 1200.00 = 3600.00 is past the free delivery threshold, so the courier costs nothing.
        assertTrue(Device.texts().contains("Free"));
        fill("Name", "Ivan");
        fill("Phone", "+79161234567");
        fill("Street", "Tverskaya");
        fill("Plot", "1");
        fill("Flat", "12");
        fill("Promo code", "SPRING");
        m_Device.tap("Make an order");
        assertTrue(Device.texts().contains("Order has been sent successfull."));
        m_Device.tap("OK");
        assertTrue(Device.texts().contains("Your cart is empty."));
        final Map<String, String> order = Device.server().lastRequest("orders/placeOrder");
        assertEquals("3", order.get("items[301]"));
        assertEquals("Ivan", order.get("user[first_name]"));
        assertEquals("d1", order.get("delivery_id"));
        assertEquals("p1", order.get("paymethod_id"));
        assertEquals("SPRING", order.get("promo_code"));
        m_Device.tap("Previous orders");
        final String row = Device.texts().get(1);
        // The order number shown must be the one the server returned for this order.
        assertTrue(row, row.startsWith("Order №" + order.get("order_id") + " from "));
        m_Device.tap(row);
        // The order keeps the unit price: 3 × 1200.00 = 3600.00.
        assertTrue(Device.texts().containsAll(Arrays.asList("Ficus", "3 pcs. 1200.00 RUB", "Total: 3600.00 RUB")));
    }

    /** My account checks the required fields, then saves. */
    @Test
    public void myAccountSaves()
    {
        m_Device.tap("Cart");
        m_Device.tap("top-right");
        m_Device.tap("My account");
        m_Device.tap("Save");
        assertTrue(Device.texts().contains("Please fill in all necessary fields."));
        m_Device.tap("OK");
        fill("Name", "Ivan");
        fill("Phone", "+79161234567");
        fill("Street", "Tverskaya");
        fill("Plot", "1");
        fill("Flat", "12");
        m_Device.tap("Save");
        assertTrue(Device.texts().contains("Your account data was successfully saved. Thank you!"));
    }
}
