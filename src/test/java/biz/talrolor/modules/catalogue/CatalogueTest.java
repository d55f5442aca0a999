package biz.talrolor.modules.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueTest
{
    /**
     * Categories nest; a category lists its products and their variants, with prices kept
     * in hundredths; a long category comes 20 products a page.
     */
    @Test
    public void categoriesListProductsAndVariants()
    {
        final Device device = Device.start();
        device.view("1008");
        assertTrue(Device.texts().containsAll(Arrays.asList("Plants", "Seeds")));
        device.tap("Plants");
        device.tap("Indoor");
        // Prices come in hundredths: 250050 is shown as 2500.50.
        assertEquals(Arrays.asList("Indoor", "Ficus", "1200.00 RUB", "Ficus large", "2500.50 RUB", "Cactus",
                "450.00 RUB"), Device.texts().subList(0, 7));
        // Two steps back lead from Indoor to the top categories.
        device.tap("top-left");
        device.tap("top-left");
        device.tap("Seeds");
        // The second top category is asked for by its id.
        assertEquals("2", Device.server().lastRequest("cataloguem/getProductsXML").get("categoryId"));
        device.scroll();
        // The first page holds 20 products, so the next page starts at offset 20.
        assertEquals("20", Device.server().lastRequest("cataloguem/getProductsXML").get("offset"));
    }

    /**
     * An available product offers a quantity and "Add to cart"; an unavailable one, or any
     * product of an application without a cart, does not.
     */
    @Test
    public void addToCartOnlyWithCartAndStock()
    {
        final Device device = Device.start();
        device.view("1008");
        device.tap("Plants");
        device.tap("Indoor");
        device.tap("Ficus");
        assertTrue(Device.texts().containsAll(Arrays.asList("Quantity:", "Add to cart", "In stock")));
        device.tap("top-left");
        device.tap("Cactus");
        assertFalse(Device.texts().contains("Add to cart"));
        device.tap("top-left");
        device.tap("top-left");
        // Four steps back return to the start screen before another application is opened.
        device.tap("top-left");
        device.tap("top-left");
        // This application has no cart, so even an available product offers no "Add to cart".
        device.view("1009");
        device.tap("Catalogue");
        device.tap("Plants");
        device.tap("Indoor");
        device.tap("Ficus");
        // This line proves the product page did open, so the missing button is not just a missing
        // page.
        assertTrue(Device.texts().contains("An easy tree for a bright room."));
        assertFalse(Device.texts().contains("Add to cart"));
    }
}
