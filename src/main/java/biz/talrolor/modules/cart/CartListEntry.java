/*
 * One reusable cart row. setData binds it to the model item at an index and fills in the title,
 * price, quantity and picture. A quantity sheet offering 1 to 99 writes the choice back through
 * setQuantity, and a delete sheet confirms removal through remove. Both act on the index from the
 * last setData call, so setData must run before any click is handled. The quantity strings are
 * built once and shared by every entry.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.Util;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.actionsheets.ActionSheet;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SimpleActionSheet;
import biz.talrolor.ui.actionsheets.SimpleActionSheetListener;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

public class CartListEntry extends UICartElement implements ListItem
{
  private static final int CART_ICON_SIZE = 70;
  
  /**
   * Shared by all instances and filled by quantitySelectorItems(). Position i holds the text for
   * quantity i+1.
   */
  private static String [] m_QuantitySelectorItems = null;

  private CartDataModel m_CartModel;
  private int m_Index;
  private final ImageLoader m_ImageLoader = new ImageLoader(uiAvatarLayout, CART_ICON_SIZE,AspectRatioMode.KEEP_BY_EXPANDING);
  private final SingleSelectionActionSheet m_QtySheet;
  /**
   * Stops the delete sheet from being opened twice before it closes. It is reset on close and on
   * each setData.
   */
  private boolean m_DeleteDialogVisible;
  private final SimpleActionSheet m_DelSheet;
  /**
   * Zero-based selection in the quantity sheet, equal to the quantity minus one.
   */
  private int m_QtyIndex;
  
  public CartListEntry()
  {
    m_ImageLoader.setReplacementImage(CartImages.defaultItemImage);
    Color color = Theme.keyColor();
    
    uiQuantityContainer.setBackgroundColor(color);
    
    uiQuantitySelector.setBackgroundImage(CartImages.selectionButton);
    uiQuantitySelector.setPadding(0, 0, 0, 0);
    uiQuantitySelectorArrow.setBackgroundImage(CartImages.selectionButtonArrow);
    uiQuantitySelectorArrow.setPadding(0, 0, 0, 0);
    uiQuantitySelector.setTextColor(color);
    
    // Calling quantitySelectorItems() here ensures the shared array exists before setData indexes
    // it.
    m_QtySheet = ActionSheets.createSingleSelectionActionSheet(quantitySelectorItems(), ActionSheet.OK_CANCEL);
    m_QtySheet.setTitle(Strings.SELECT_QUANTITY_DIALOG_TITLE);
    m_QtySheet.setSelectedIndex(m_QtyIndex);
    m_QtySheet.setListener(new SingleSelectionActionSheetListener() {
      @Override
      public void onActionSheetClosed(SingleSelectionActionSheet actionSheet, ActionSheetButton buttonPressed, int selectedIndex)
      {
        if (buttonPressed == ActionSheetButton.OK_BUTTON)
        {
          m_QtyIndex = selectedIndex;
          uiQuantitySelector.setText(m_QuantitySelectorItems[m_QtyIndex]);
          // Index 4 means quantity 5. The model's update then notifies listeners, and the list is
          // refreshed.
          m_CartModel.setQuantity(m_Index, m_QtyIndex + 1);          
        }
      }
    });
    
    ClickListener clickListener = new ClickListener() {
      @Override
      public void onClicked(View view, Object params)
      {
        m_QtySheet.setSelectedIndex(m_QtyIndex);
        m_QtySheet.show();
      }
    };
    uiQuantitySelector.clickListeners().addStrongListener(clickListener);
    uiQuantitySelectorArrow.clickListeners().addStrongListener(clickListener);
    
    
    m_DelSheet = ActionSheets.createSimpleActionSheet(Strings.REMOVE_FROM_THE_CART, new String[] {Strings.DELETE, biz.talrolor.util.Strings.CANCEL});
    m_DelSheet.setListener(new SimpleActionSheetListener(){
      @Override
      public void onActionSheetClosed(SimpleActionSheet actionSheet, ActionSheetButton buttonPressed)
      {
        // Only OK removes the item; any other button just clears the visible flag.
        if (buttonPressed == ActionSheetButton.OK_BUTTON)
          m_CartModel.remove(m_Index);
        
        m_DeleteDialogVisible = false;
      }
    });
    
    uiDelButton.setBackgroundImage(CartImages.deleteButtonImage);
    uiDelButton.clickListeners().addStrongListener(new ClickListener()
    {
      @Override
      public void onClicked(View view, Object param)
      {
        if (!m_DeleteDialogVisible ) 
        {
          m_DeleteDialogVisible = true;
          m_DelSheet.show();
        }
      }
    });
  }
  
  public void setData(CartDataModel cartModel, int index)
  {
    m_CartModel = cartModel;
    m_Index = index;
     
    CartDataModel.Item data = m_CartModel.get(m_Index);
    m_DeleteDialogVisible = false;
    uiTitle.setText(data.productInfo.name);
    
    // A negative product price is shown as zero.
    if ( data.productInfo.price < 0) 
    {
      uiPrice.setText(Util.getPriceString(0, data.cartEntry.currency));
    }
    else 
    {
      uiPrice.setText(Util.getPriceString(data.productInfo.price, data.cartEntry.currency));
    }
    // The stored quantity must be 1 to 99 for the array lookup. For example, quantity 3 selects
    // index 2, whose text is "3".
    m_QtyIndex = data.cartEntry.quantity-1;
    uiQuantitySelector.setText(m_QuantitySelectorItems[m_QtyIndex]);
    m_ImageLoader.download(data.productInfo.pictureURL);
  }

  private static String [] quantitySelectorItems()
  {
    if (m_QuantitySelectorItems == null)
    {
      // The size matches the model's MAX_QUANTITY of 99.
      m_QuantitySelectorItems = new String[99];
      for (int q = 0; q < 99; ++q)
      {
        m_QuantitySelectorItems[q] = String.valueOf(q + 1);
      }
    }
    return m_QuantitySelectorItems;
  }
  
  /** {@inheritDoc} */
  @Override
  public View getView()
  {
    return uiMarginsLayout;
  }
}
