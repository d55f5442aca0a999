/*
 * Searches application 1008's catalogue from the Search screen. The typed term is sent as
 * searchTerm to cataloguem/search. A match lists the product and opens its page, and a term with
 * no match shows the empty-result text.
 */
package biz.talrolor.modules.msearch;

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
public class SearchTest
{
    /** A term finds the products that hold it; a product opens; no match says so. */
    @Test
    public void termFindsProducts()
    {
        final Device device = Device.start();
        device.view("1008");
        device.tap("Search");
        device.type("ficus");
        device.tap("Search");
        assertEquals("ficus", Device.server().lastRequest("cataloguem/search").get("searchTerm"));
        // Indices 3 to 5 skip the screen's first three texts and cover the product name, its price
        // and then Catalogue.
        assertEquals(Arrays.asList("Ficus", "1200.00 RUB", "Catalogue"), Device.texts().subList(3, 6));
        device.tap("Ficus");
        assertTrue(Device.texts().contains("Add to cart"));
        device.tap("top-left");
        // After going back, the next term is typed without tapping the field again.
        device.type("palm");
        device.tap("Search");
        assertTrue(Device.texts().contains("There are no results."));
    }
}
