/*
 * The cart screen applies the theme, installs a CartAdapter on its list view, and refreshes the
 * list whenever the data model's update() runs its listeners.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public final class CartPage extends UICart implements ModulePage
{
  public CartPage(CartDataModel dataModel, CartAdapterListener listener)
  {
    Theme.apply(uiMain, uiTitleBar);
    uiListView.setAdapter(new CartAdapter(dataModel, listener));
    
    // Without this listener the list would keep showing old rows after the model changes.
    dataModel.addStrongListener(new Runnable() {
      @Override
      public void run() {
        CartPage.this.uiListView.update();
      }
    });
  }
  
  @Override
  public TitleBar titleBar() { return uiTitleBar; }
  
  @Override
  public View rootView() { return this.uiMain; }
 }
