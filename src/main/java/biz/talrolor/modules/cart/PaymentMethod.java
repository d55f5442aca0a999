/*
 * Plain holder for one payment option's public string fields.
 */
package biz.talrolor.modules.cart;

public class PaymentMethod {
    public String id;
    public String title;
    public String description;
    public String external_id;
    public String external_value;
}
