/*
 * Holds the shopping cart. Entries persist in a database table, and update() rebuilds the
 * in-memory item list and total by joining each entry with product info from the providers map. It
 * then runs every registered Runnable listener. add, setQuantity, remove and clear write to the
 * table and then call update(). Construction also fetches payment methods and delivery types from
 * the server asynchronously and parses the XML replies into lists.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.ImageDialog;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.util.ListenerList;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CartDataModel extends ListenerList<Runnable>
{
  /**
   * Upper bound that add() applies when merging a new quantity into an existing entry.
   */
  private static final int            MAX_QUANTITY      = 99;

  /**
   * Sum of quantity times price, recomputed by update(). It stays zero until update() first runs,
   * because the constructor does not call it.
   */
  private long                        m_TotalPrice;
  /**
   * Overwritten by update() with the currency of the last entry it resolves.
   */
  private String                      m_Currency        = biz.talrolor.common.Strings.DEFAULT_CURRENCY;
  private final DBTable<CartDbEntry>  m_CartTable;
  private final ProductInfoProvidersMap m_ProvidersMap;
  /**
   * Resolved entries in table order. get, setQuantity and remove take indexes into this list.
   */
  private final List <Item>           m_Items;
  private final List<PaymentMethod>   m_PaymentMethods;
  /**
   * Filled alongside m_PaymentMethods. A duplicate id replaces the earlier map entry while the
   * list keeps both.
   */
  private final Map<String, PaymentMethod>   m_PaymentMethodsMap;
  private final List<DeliveryType>   m_DeliveryTypes;

  /**
   * Pairs a stored cart entry with the product info resolved for it.
   */
  public static final class Item
  {
    public final CartDbEntry            cartEntry;
    public final ProductDbEntry           productInfo;

    public Item(CartDbEntry cartEntry, ProductDbEntry productInfo)
    {
      this.cartEntry = cartEntry;
      this.productInfo = productInfo;
    }
  }

  public CartDataModel(ProductInfoProvidersMap providersMap)
  {
    String tableName = CartDbEntry.class.getName() + Application.databaseTableNameSuffix();
    m_CartTable =   new DBTable<CartDbEntry>(DB.getMain(), CartDbEntry.class, tableName);
    m_CartTable.create();
    m_ProvidersMap = providersMap;
    m_Items = new ArrayList<Item>();
    m_PaymentMethods = new ArrayList<PaymentMethod>();
    m_PaymentMethodsMap = new HashMap<String, PaymentMethod>();
    m_DeliveryTypes = new ArrayList<DeliveryType>();
    // Both requests start here, and the payment and delivery lists stay empty until their replies
    // arrive.
    downloadPaymentMethodsAndDeliveryTypes();
  }
  
  /**
   * Both requests share one params object carrying the app id. Calling this again appends to the
   * lists without clearing them.
   */
  public void downloadPaymentMethodsAndDeliveryTypes()
  {
    HttpRequestParams params = new HttpRequestParams();
    params.addParam("app_id", Application.appID());
    ServerAPI.asyncGet("deliveries/GetListXML", params, new NetworkRequestListener() {
      @Override
      public void onCompleted(NetworkRequest request, byte[] content)
      {
        Element root = XmlUtil.parseXML(content);
        parseDeliveryTypes(root);
      }
    });
    
    ServerAPI.asyncGet("paymethods/GetListXML", params, new NetworkRequestListener() {
      @Override
      public void onCompleted(NetworkRequest request, byte[] content)
      {
        Element root = XmlUtil.parseXML(content);
        parsePaymentMethods(root);
      }
    });
    
  }
  
  private void parsePaymentMethods(Element root)
  {
    // A null root leaves the list unchanged.
    if (root != null)
    {
      Node node = root.getFirstChild();
      while (node != null)
      {
        // Only element children are read, so text nodes between them are skipped.
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
          Element element = (Element) node;
          PaymentMethod pm = new PaymentMethod();
          pm.id = XmlUtil.getElementTextByTagName(element, "id");
          pm.title = XmlUtil.getElementTextByTagName(element, "title");
          pm.description = XmlUtil.getElementTextByTagName(element, "desc");
          pm.external_id = XmlUtil.getElementTextByTagName(element, "external_id");
          pm.external_value = XmlUtil.getElementTextByTagName(element, "external_value");
          m_PaymentMethods.add(pm);
          m_PaymentMethodsMap.put(pm.id, pm);
        }
        node = node.getNextSibling();
      }
    }
  }

  private void parseDeliveryTypes(Element root)
  {
    if (root != null)
    {
      Node node = root.getFirstChild();
      while (node != null)
      {
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
          Element element = (Element) node;
          DeliveryType type = new DeliveryType();
          type.id = XmlUtil.getElementTextByTagName(element, "id");
          type.title = XmlUtil.getElementTextByTagName(element, "title");
          type.description = XmlUtil.getElementTextByTagName(element, "desc");
          // The decimal price is stored in hundredths, so "12.5" becomes 1250.
          type.price = Math.round(Double.parseDouble(XmlUtil.getElementTextByTagName(element,"price")) * 100);
          String threshold = XmlUtil.getElementTextByTagName(element, "free_price_threshold");
          // A blank threshold means 0. "300.5" becomes 30050. The product is rounded, so float
          // precision does not lose a unit in the last place.
          type.freeDeliveryPriceThreshold = Util.isEmptyOrWhitespace(threshold) ? 0 : Math.round(Float.parseFloat(threshold)*100);
          m_DeliveryTypes.add(type);
        }
        node = node.getNextSibling();
      }
    }
  }
  
  
  /**
   * Drops and recreates the table, which empties the cart, then rebuilds state and notifies
   * listeners.
   */
  public void clear()
  {
     m_CartTable.drop();
     m_CartTable.create();
     update();
  }

  public int numItems()
  {
    return m_Items.size();
  }
  
  public int numProducts()
  {
    int cnt = 0;
    // Counts units across all stored entries, including ones update() left out for missing product
    // info. Quantities 2 and 3 give 5.
    for (CartDbEntry items : m_CartTable.selectAll())
    {
      cnt += items.quantity;
    }
    return cnt;
  }

  public long totalPrice()
  {
    return m_TotalPrice;
  }
  
  public String currency()
  {
    return m_Currency;
  }

  public Item get(int index)
  {
    return m_Items.get(index);
  }

  /**
   * Returns an iterator over the cart.
   *
   * The returned {@link Iterator} object is only guaranteed to remain valid until
   * the next {@link #update()} call, after which it may be no longer be used.
   */
  public Iterator<CartDbEntry> itemIterator()
  {
    final Iterator<Item> iterator = m_Items.iterator();
    return new Iterator<CartDbEntry>()
    {
      @Override
      public boolean hasNext()
      {
        return iterator.hasNext();
      }

      @Override
      public CartDbEntry next()
      {
        Item item = iterator.next();
        return (item == null) ? null : item.cartEntry;
      }

      @Override
      public void remove()
      {
        // Removal is refused; entries leave the cart only through remove(int), which also deletes
        // from the table.
        throw new RuntimeException("Invalid call of Iterator.remove().");
      }
    };
  }

  public void add(CartDbEntry item)
  {
    // Matches on catalogue and element id, passing elementID as a string.
    List<CartDbEntry> items = m_CartTable.select("catalogueID = ? AND elementID = ?", item.catalogueID, String.valueOf(item.elementID));
    if (items.size() == 0)
    {
      Log.debug(getClass().getName(), "Adding cart item #" + item.elementID);
      m_CartTable.insert(item);
    }
    else
    {
      CartDbEntry existingItem = items.get(0);
      // Existing 60 plus new 50 makes 110, which is capped to 99. If the existing quantity is
      // already 99, a message box is shown and the method returns with nothing changed and no
      // update().
      int newQuantity = existingItem.quantity + item.quantity;
      if (newQuantity > MAX_QUANTITY)
      {
        if (existingItem.quantity >= MAX_QUANTITY)
        {
          MessageBox message = Dialogs.createMessageBox(Strings.QUANTITY_OVERFLOW, Dialog.OK);
          message.show();
          return;
        }
        else
          newQuantity = MAX_QUANTITY;
      }

      Log.info(getClass().getName(), "Updating cart item #" + item.elementID + " (quantity " + existingItem.quantity + " + " + item.quantity + ")");
      existingItem.quantity = newQuantity;
      m_CartTable.update(existingItem);
    }

    Image icon = CartImages.cartWhiteIcon.scale(40, 40, AspectRatioMode.KEEP);
    ImageDialog dialog = Dialogs.createImageDialog(icon, Dialog.OK);
    // The confirmation shows the quantity that was requested, not the merged total.
    dialog.setMessage(String.format(Strings.ADDED, item.quantity));
    dialog.show(1);

    update();
  }

  /**
   * Stores the quantity as given. The list entry's selector supplies values from 1 to 99.
   */
  public void setQuantity(int index, int quantity)
  {
    CartDbEntry entry = m_Items.get(index).cartEntry;
    
    entry.quantity = quantity;
    m_CartTable.update(entry);
    update();      
  }

  public void remove(int index)
  {
    m_CartTable.delete(m_Items.get(index).cartEntry.id);
    m_Items.remove(index);
    update();
  }

  public void update()
  {
    Log.info(getClass().getName(),"Updating cart");
    // Both are reset before visiting, so repeated updates do not accumulate.
    m_Items.clear();
    m_TotalPrice = 0;
    
    m_CartTable.select(null, new String[0], new DBTable.Visitor<CartDbEntry>()
    {
      @Override
      public void visit(CartDbEntry item)
      {
        ProductDbEntry prod = m_ProvidersMap.get(item.catalogueID, String.valueOf(item.elementID));
        // An entry whose product can't be found is logged and left out of m_Items and the total,
        // but it stays in the table.
        if (prod == null )
        {
          Log.error(getClass().getName(), "Unable to retrieve information for product #" + item.elementID + " (catalogue '" + item.catalogueID + "').");
        }
        else 
        {
          m_Currency = item.currency;
          // For example, quantity 3 at price 250 adds 750.
          m_TotalPrice += (item.quantity * prod.price);
          m_Items.add(new Item(item, prod));
        }
      }
    });
    
    Log.info(getClass().getName(),"Updated cart items: "+m_Items.size());
    // Listeners run only after the list and total are complete.
    for (Runnable listener : this)
    {
      listener.run();
    }
  }
  
  public List<DeliveryType> deliveryTypes()
  {
    // A read-only view, so items added by later parsing still show through it.
    return Collections.unmodifiableList(m_DeliveryTypes);
  }
  
  public List<PaymentMethod> paymentMethods()
  {
    return Collections.unmodifiableList(m_PaymentMethods);
  }
  
  public PaymentMethod paymentMethodByID(String id)
  {
    // Returns null for an unknown id.
    return m_PaymentMethodsMap.get(id);
  }
}
