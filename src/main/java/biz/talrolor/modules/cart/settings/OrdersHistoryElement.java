/*
 * Pairs an order row with its product rows to feed one order's page; dateFormatted renders the
 * stored timestamp through I18N.formatDate in the system date format.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.i18n.I18N;
import biz.talrolor.primitives.DateFormat;

import java.util.List;

public final class OrdersHistoryElement extends OrderDbEntry
{
    private final List<OrderedProductDbEntry> m_Products;
    
    /**
     * Copies orderID, timestamp and totalPrice; getAll then adds each item's total to totalPrice.
     */
    public OrdersHistoryElement(final OrderDbEntry entry, final List<OrderedProductDbEntry> products)
    {
        this.orderID    = entry.orderID;
        this.timestamp  = entry.timestamp;
        this.totalPrice = entry.totalPrice;

        m_Products = products;
    }
    
    public List<OrderedProductDbEntry> products() { return m_Products; }
    
    public String dateFormatted()
    {
        return I18N.formatDate(timestamp, DateFormat.SYSTEM);
    }
}
