/*
 * Record for one node of a salon's service tree: either a category (type 1) or a service (type 2)
 * with price and currency text. parentID ties a node to the category above it, and the constructor
 * chosen sets the type.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

public final class ServiceDbEntry
{
    public long    serviceID;
    public String  salonID;
    public String  parentID;
    public boolean active;
    public String  name;
    public String  description;
    public String  currency;
    public String  price;
    public int     type;

    private static final transient int TYPE_CATEGORY = 1;
    private static final transient int TYPE_SERVICE  = 2;


    public ServiceDbEntry()
    {
    }


    /**
     * Category constructor: always active, with empty price and currency so the row shows no
     * price.
     */
    public ServiceDbEntry( String salonID, long serviceID, String parentID, String name, String description )
    {
        this.salonID = salonID;
        this.serviceID = serviceID;
        this.parentID = parentID;
        this.name = name;
        this.description = description;
        active = true;
        price = "";
        currency = "";
        type = TYPE_CATEGORY;
    }


    /**
     * Service constructor; the int ID is widened to long on assignment.
     */
    public ServiceDbEntry( String salonID, int serviceID, String parentID, boolean active, String name, String description, String price, String currency )
    {
        this.salonID = salonID;
        this.serviceID = serviceID;
        this.parentID = parentID;
        this.active = active;
        this.name = name;
        this.description = description;
        this.currency = currency;
        this.price = price;
        type = TYPE_SERVICE;
    }


    /**
     * Any type other than 1 counts as a service, including 0 left by the no-arg constructor when
     * type is never set.
     */
    public boolean isCategory()
    {
        return type == TYPE_CATEGORY;
    }
}
