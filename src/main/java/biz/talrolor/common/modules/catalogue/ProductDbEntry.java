/*
 * Catalogue entry constructed with isProduct set to true. It adds a description, an owning module
 * ID, a price and availability.
 */
package biz.talrolor.common.modules.catalogue;

public class ProductDbEntry extends CatalogueDbEntry {

    public String description;

    public String moduleID;

    public long price;

    public boolean isAvailable;

    public ProductDbEntry() {
        super(true);
    }
}
