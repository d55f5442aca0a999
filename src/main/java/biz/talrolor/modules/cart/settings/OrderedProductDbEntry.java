/*
 * A cart row extended with its order's id and the price, name and picture recorded when the order
 * was placed.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.modules.cart.CartDbEntry;

public final class OrderedProductDbEntry extends CartDbEntry
{
    public long      orderId;
    public long      price;
    public String    name;
    public String    pictureURL;
    
    /**
     * Copies only the cart fields; OrdersDataModel.add fills in the rest.
     */
    public OrderedProductDbEntry(final CartDbEntry another)
    {
        this.elementID   = another.elementID;
        this.catalogueID = another.catalogueID;
        this.quantity    = another.quantity;
    }
    
    public OrderedProductDbEntry()
    {
    }
}
