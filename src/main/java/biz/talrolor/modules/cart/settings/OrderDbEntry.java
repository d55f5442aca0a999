/*
 * Plain mutable holder for the values of one stored order row.
 */
package biz.talrolor.modules.cart.settings;

public class OrderDbEntry {
    public long id;
    public String orderID;
    public long totalPrice;
    public long timestamp;
    public String currency;
}
