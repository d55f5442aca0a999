/*
 * Looks up a product by catalogue id and product id. On first use of a catalogue id it asks that
 * catalogue module for its provider, then caches the provider under that id.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.common.AbstractModuleFactory;
import biz.talrolor.common.modules.catalogue.MsgGetProductInfoProvider;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.common.modules.catalogue.ProductInfoProvider;
import biz.talrolor.system.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to get product info by catalogue module id and
 * product id.
 */
public final class ProductInfoProvidersMap {

    private final Map<String, ProductInfoProvider> m_ProvidersMap =
            new HashMap<String, ProductInfoProvider>();

    /**
     * Returns null, with a log entry, when the module's reply is not a provider or when the
     * provider has no such product. Failed catalogue lookups are not cached, so the next call asks
     * the module again.
     */
    public ProductDbEntry get(String catalogueID, String productID) {
        ProductInfoProvider provider = m_ProvidersMap.get(catalogueID);
        if (provider == null) {
            Object response = AbstractModuleFactory.sendMessage(
                    catalogueID, new MsgGetProductInfoProvider());
            if (!(response instanceof ProductInfoProvider)) {
                Log.error(getClass().getName(), "Unable to find catalogue '" + catalogueID + "'.");
                return null;
            }
            provider = (ProductInfoProvider) response;
            m_ProvidersMap.put(catalogueID, provider);
        }
        ProductDbEntry productItem = provider.getProduct(productID);
        if (productItem == null) {
            Log.warn(getClass().getName(), "Unable to get product #" + productID + " " +
                    "from catalogue '" + catalogueID + "'.");
            productItem = null;
        }
        return productItem;
    }
}
