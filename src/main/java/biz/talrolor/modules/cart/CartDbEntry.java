/*
 * One stored cart line: a product identified by catalogue and element id, with its quantity and
 * currency. remove() deletes by id.
 */
package biz.talrolor.modules.cart;

public class CartDbEntry
{
  public long id;
  public String catalogueID;
  public long elementID;
  public int quantity;
  public String currency;
  
  public CartDbEntry()
  {
  }
  
  public CartDbEntry(String catID, long elID, int qty, String cur)
  {
    catalogueID = catID;
    elementID = elID;
    quantity = qty;
    currency = cur;
  }
}
