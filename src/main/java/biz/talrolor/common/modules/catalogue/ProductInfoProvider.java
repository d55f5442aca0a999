/*
 * Looks up a product by element ID string. BoughtProductsCache returns null when the ID is absent.
 */
package biz.talrolor.common.modules.catalogue;

public interface ProductInfoProvider {

    public ProductDbEntry getProduct(String elementID);
}
