/*
 * Message carrying one add-to-cart request: the element, how many, the catalogue it belongs to,
 * and the currency. ProductPage builds it and sends it to the "cart" module.
 */
package biz.talrolor.common.modules.cart;

public class MsgPutToCart {

    public long elementID;
    
    public int quantity;

    public String catalogueID;
    
    public String currency;

    public MsgPutToCart(long elementID, int quantity, String catalogueID, String currency) {
        this.elementID = elementID;
        this.quantity = quantity;
        this.catalogueID = catalogueID;
        this.currency = currency;
    }
}
