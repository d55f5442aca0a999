/*
 * Stores placed orders in two database tables, one row per order and one row per ordered product
 * linked back by orderId. add snapshots the current cart into these tables and then runs each
 * registered Runnable listener. getAll rebuilds every order with its products and sums its total.
 * Both tables are created in the constructor, before either method can touch them.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.common.Application;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.modules.cart.CartDataModel;
import biz.talrolor.modules.cart.CartDbEntry;
import biz.talrolor.modules.cart.ProductInfoProvidersMap;
import biz.talrolor.system.Log;
import biz.talrolor.util.ListenerList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrdersDataModel extends ListenerList<Runnable>
{
    private final DBTable<OrderDbEntry>        m_OrdersTable;
    private final DBTable<OrderedProductDbEntry> m_ProductsTable;
    
    private final CartDataModel          m_CartDataModel;
    private final ProductInfoProvidersMap   m_InfoProviders;
    
    public OrdersDataModel(final CartDataModel cartData, final ProductInfoProvidersMap providers)
    {
        m_CartDataModel = cartData;
        m_InfoProviders = providers;
        
        // Table name is the entry class's fully qualified name plus the application suffix, so
        // each suffix gets its own pair of tables.
        String tableName = OrderDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_OrdersTable = new DBTable<>(DB.getMain(), OrderDbEntry.class, tableName);
        m_OrdersTable.create();
        
        tableName = OrderedProductDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_ProductsTable = new DBTable<>(DB.getMain(), OrderedProductDbEntry.class, tableName);
        m_ProductsTable.create();
    }
    
    public void add(final String orderID)
    {
        final OrderDbEntry order = new OrderDbEntry();
        
        order.orderID   = orderID;
        // Seconds since the epoch, not milliseconds.
        order.timestamp = System.currentTimeMillis() / 1000;
        // The order row goes in first because its returned id is the key each product row stores
        // in orderId.
        final long id = m_OrdersTable.insert(order);
        
        Log.info(getClass().getName(), "Created order #" + id);
        
        final Iterator<CartDbEntry> iterator = m_CartDataModel.itemIterator();
        
        while(iterator.hasNext())
        {
            final CartDbEntry         entry   = iterator.next();
            final OrderedProductDbEntry product = new OrderedProductDbEntry(entry);
            
            // Details are looked up by catalogue ID and element ID, the latter passed as a string.
            final ProductDbEntry productItem = m_InfoProviders.get(entry.catalogueID, String.valueOf(entry.elementID));
            
            // A product with no info is logged and skipped, but the order row already exists, so
            // the order is kept with fewer products, or none.
            if(productItem == null)
            {
                Log.error(getClass().getName(), "Unable to fetch info for product #" + entry.elementID);
                continue;
            }
            
            product.orderId    = id;
            product.price      = productItem.price;
            product.name       = productItem.name;
            product.pictureURL = productItem.pictureURL;
            // Currency comes from the cart model, not from the catalogue entry.
            product.currency   = m_CartDataModel.currency();
            
            m_ProductsTable.insert(product);
        }
        
        // Listeners run once, after all product rows are written.
        for(final Runnable listener : this) listener.run();
    }
    
    public List<OrdersHistoryElement> getAll()
    {
        final List<OrderDbEntry> dbEntries = m_OrdersTable.selectAll();
        final List<OrdersHistoryElement> data = new ArrayList<>(dbEntries.size());
        
        for(final OrderDbEntry entry : dbEntries)
        {
            // One query per order, matching product rows whose orderId equals this order's id.
            final List<OrderedProductDbEntry> items = m_ProductsTable.select("orderId = ?", String.valueOf(entry.id));
            
            final OrdersHistoryElement element = new OrdersHistoryElement(entry, items);
            
            for(final OrderedProductDbEntry item : items)
            {
                // Items 2 × 150 and 1 × 50 add 350 to the totalPrice copied from the order row;
                // currency ends as the last item's, and an order with no items gets no currency
                // from this loop.
                element.totalPrice += item.price * item.quantity;
                element.currency    = item.currency;
            }
            
            data.add(element);
        }
        
        return data;
    }
}
