/*
 * Keeps a local database table of products and answers ProductInfoProvider lookups from it by
 * elementID. ProductPage calls add when the buy button is clicked. The constructor creates the
 * table, so the table exists before add or getProduct runs.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;

import java.util.List;

public final class BoughtProductsCache implements ProductInfoProvider {
    private final DBTable<ProductDbEntry> m_ProductsTable = new DBTable<>(DB.getMain(),
            ProductDbEntry.class);

    public BoughtProductsCache() {
        m_ProductsTable.create();
    }

    public void add(ProductDbEntry entry) {
        // Insert-or-update keyed on elementID. The first add inserts a row, and later adds for the
        // same ID overwrite it in place.
        if (m_ProductsTable.select("elementID = ?", String.valueOf(entry.elementID)).size() == 0) {
            m_ProductsTable.insert(entry);
        } else {
            m_ProductsTable.update(entry, "elementID = ?", String.valueOf(entry.elementID));
        }
    }

    @Override
    public ProductDbEntry getProduct(String elementID) {
        List<ProductDbEntry> products = m_ProductsTable.select("elementID = ?", elementID);
        // Returns null when no row matches the given elementID string.
        return products.size() == 0 ? null : products.get(0);
    }
}
