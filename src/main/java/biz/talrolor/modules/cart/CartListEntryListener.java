/*
 * Callbacks for removing a cart entry or changing its quantity.
 */
package biz.talrolor.modules.cart;

public interface CartListEntryListener
{
  public void remove();
  
  public void updateQuantity(int quantity);
}
