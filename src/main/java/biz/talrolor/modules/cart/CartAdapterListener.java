/*
 * Callbacks fired by the cart adapter's checkout and order-history buttons.
 */
package biz.talrolor.modules.cart;

public interface CartAdapterListener
{
  /**
   * Initiates checkout.
   */
  public void checkoutOrder();
  
  public void showOrdersHistory();
}
