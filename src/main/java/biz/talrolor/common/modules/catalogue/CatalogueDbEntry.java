/*
 * Row shape for a catalogue element: its ID, its parent's ID, a product flag, a display name and a
 * picture URL.
 */
package biz.talrolor.common.modules.catalogue;

public class CatalogueDbEntry {

    public CatalogueDbEntry() {

    }

    protected CatalogueDbEntry(boolean isProduct) {
        this.isProduct = isProduct;
    }

    public long elementID;

    public long parentID;

    public boolean isProduct;

    public String name;

    public String pictureURL;
}
