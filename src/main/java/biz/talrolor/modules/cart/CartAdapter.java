/*
 * Feeds the cart list view from a CartDataModel. Rows 0 to n-1 show cart items through reusable
 * CartListEntry objects, and row n shows a footer with the total price and a checkout button. A
 * model with no items yields a single empty-cart view instead. Button clicks go to the
 * CartAdapterListener.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.common.Util;
import biz.talrolor.common.list.ListItemCache;
import biz.talrolor.common.list.ListItemFactory;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.AbstractListViewAdapter;

public class CartAdapter extends AbstractListViewAdapter
{
  /**
   * Passed to the item cache so it can create CartListEntry instances for item rows.
   */
  private static final ListItemFactory<CartListEntry> LIST_ITEM_FACTORY = new ListItemFactory<CartListEntry>()
  {
    @Override
    public final CartListEntry createListItem()
    {
      return new CartListEntry();
    }
  };
  
  private final CartDataModel      m_Model;
  private final CartAdapterListener m_Listener;
  
  private final ListItemCache<CartListEntry> m_ItemCache;

  /**
   * The footer and empty-cart views are built once here, and the same instance is returned
   * whenever their row is requested.
   */
  private final UICartFooter        m_Footer;
  private final UIEmptyCart        m_EmptyCart;

  public CartAdapter(CartDataModel model, CartAdapterListener listener)
  {
    m_Model = model;
    m_Listener = listener;
    m_ItemCache = new ListItemCache<CartListEntry>();

    m_Footer = new UICartFooter();
    m_Footer.uiCheckoutButton.setPadding(0, 0, 0, 0);
    m_Footer.uiCheckoutButton.setBackgroundImage(CartImages.checkoutButton);
    m_Footer.uiCheckoutButton.clickListeners().addStrongListener(new ClickListener()
    {
      @Override
      public void onClicked(View view, Object param)
      {
        m_Listener.checkoutOrder();
      }
    });
    
    m_EmptyCart = new UIEmptyCart();
    m_EmptyCart.uiCartIcon.setImage(CartImages.cartIcon);
    m_EmptyCart.uiShowOrdersButton.setBackgroundImage(CartImages.checkoutButton);
    m_EmptyCart.uiShowOrdersButton.clickListeners().addStrongListener(new ClickListener()
    {
      @Override
      public void onClicked(View view, Object param)
      {
        m_Listener.showOrdersHistory();
      }
    });
  }

  /** {@inheritDoc} */
  @Override
  public int numItems()
  {
    // There is always one extra row: the footer when the cart has items, or the empty-cart view
    // when it has none. For example, 3 items give 4 rows and 0 items give 1.
    return m_Model.numItems() + 1;
  }

  /** {@inheritDoc} */
  @Override
  public View getItem(int row, View oldView, ListView parent)
  {
    final int numItems = m_Model.numItems();
    View retval;
    // With an empty model only row 0 exists, and it shows the empty-cart view.
    if (numItems == 0)
    {
      retval = createEmptyCartLayout();
    }
    else
    {
      // The row just past the last item is the footer, e.g. row 3 when there are 3 items.
      if (row == numItems)
        retval = createCartFooterLayout();
      else
      {
        CartListEntry item = m_ItemCache.get(oldView, LIST_ITEM_FACTORY);
        item.setData(m_Model, row);
        retval = item.getView();
      }
    }

    return retval;
  }

  private Layout createEmptyCartLayout()
  {
    return m_EmptyCart.uiMain;
  }

  private Layout createCartFooterLayout()
  {
    // The total label is refreshed on every footer request, so it follows the model's latest
    // update().
    m_Footer.uiPriceValueLabel.setText(Util.getPriceString(m_Model.totalPrice(), m_Model.currency()));
    return m_Footer.uiMain;
  }
}
