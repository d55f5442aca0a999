/*
 * A delivery option parsed from the server, with prices in hundredths.
 */
package biz.talrolor.modules.cart;

public class DeliveryType
{
  public String id;
  public String title;
  public String description;
  public long price;
  public long freeDeliveryPriceThreshold;
}
