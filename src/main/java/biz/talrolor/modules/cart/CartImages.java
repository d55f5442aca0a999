/*
 * Loads the cart module's images once, as static fields, when the class is first used. The
 * adapter, data model and list entry read them from here.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;

public class CartImages
{
  public final static Image elementBackground  = Resources.getImage("myapps_modules_cart_element_background.png");
  public final static Image cartIcon            = Resources.getImage("myapps_modules_cart_cart_icon.png");
  /**
   * Scaled to 40x40 for the dialog that confirms an item was added.
   */
  public final static Image cartWhiteIcon               = Resources.getImage("myapps_common_cart_icon.png", true);
  public final static Image orderIcon             = Resources.getImage("myapps_modules_cart_order.png");
  public final static Image deleteButtonImage  = Resources.getImage("myapps_modules_cart_delete_button.png");
  /**
   * Also used as the background of the empty cart's show-orders button.
   */
  public final static Image checkoutButton       = Resources.getImage("myapps_modules_cart_accept_button.png");
  public final static Image selectionButton = Resources.getImage("myapps_modules_cart_selectbutton_bg.png", true);
  public final static Image longSelectionButton = Resources.getImage("myapps_common_selectbutton_bg.png", true);
  public final static Image selectionButtonArrow = Resources.getImage("myapps_common_selectarrow.png", true );
  public final static Image settingsRightArrow = Resources.getImage("myapps_common_settings_arrow.png");
  public final static Image noOrdersCartIcon = Resources.getImage("myapps_modules_cart_no_orders_icon.png");
    
  /**
   * Set as the replacement image of each list entry's image loader.
   */
  public final static Image defaultItemImage =  Resources.getImage("myapps_modules_cart_defaultitem.jpg");
}
