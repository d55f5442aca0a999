/*
 * Supplies the rows of one order's page to a list view. Row 0 is a header with the order number,
 * date and total, and each later row shows one ordered product. The rows come from the
 * OrdersHistoryElement given to the constructor, whose totalPrice and currency are the sums
 * OrdersDataModel.getAll computed. A fresh row element is built on each call.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Util;
import biz.talrolor.modules.cart.CartImages;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.AbstractListViewAdapter;

public final class OrderPageListAdapter extends AbstractListViewAdapter
{
    private final OrdersHistoryElement m_Data;
    
    public OrderPageListAdapter(final OrdersHistoryElement data)
    {
        m_Data = data;
    }
    
    @Override
    public int numItems()
    {
        // One extra row for the header, so 3 products give 4 rows, and row r above 0 shows
        // products().get(r - 1); the list must not change size between calls.
        return m_Data.products().size() + 1;
    }

    @Override
    public boolean isItemEnabled(final int row)
    {
        // Reports every row, header included, as not enabled.
        return false;
    }

    @Override
    public View getItem(final int row, final View oldView, final ListView parent)
    {
        LinearLayout uiMarginsLayout;
        
        // A new element is created on each call, and oldView is not reused.
        if(row == 0)
        {
            final UIOrderTopElement ui = new UIOrderTopElement();
            
            ui.uiOrderLabel.setText(String.format(Strings.ORDER, m_Data.orderID, m_Data.dateFormatted()));
            ui.uiTotalLabel.setText(String.format(Strings.PRICE_FORMAT, Util.getPriceString(m_Data.totalPrice, m_Data.currency)));
            
            uiMarginsLayout = ui.uiMarginsLayout;
        }
        else
        {
            final OrderedProductDbEntry product = m_Data.products().get(row - 1);
            final UIOrderElement         ui = new UIOrderElement();
        
            ui.uiTitle.setText(product.name);
            ui.uiCount.setText(String.format(Strings.ITEM_ORDER_FORMAT_COUNT, product.quantity, Util.getPriceString(product.price, product.currency)));
            
            // Line total is unit price times quantity: 2 × 150 gives 300, formatted in the
            // product's currency.
            final long total = product.quantity * product.price;
            
            ui.uiPrice.setText(String.format(Strings.ITEM_ORDER_FORMAT_PRICE, Util.getPriceString(total, product.currency)));
            
            // The loader fills uiAvatarLayout from pictureURL, with CartImages.defaultItemImage
            // set as its replacement image.
            final ImageLoader loader = new ImageLoader (ui.uiAvatarLayout, 70, AspectRatioMode.KEEP_BY_EXPANDING);
            loader.setReplacementImage(CartImages.defaultItemImage);
            loader.download(product.pictureURL);
            
            uiMarginsLayout = ui.uiMarginsLayout;
        }
        
        return uiMarginsLayout;
    }
}
