/*
 * Plain record for one salon; anyMode makes ResourceListAdapter put an "any resource" row first.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

public class SalonDbEntry
{
    public long    id;
    public String  salonID;
    public String  name;
    public String  country;
    public String  address;
    public String  description;
    public boolean anyMode;
    public boolean confirmNumber;


    /**
     * Defaults both flags to true, so a record filled field by field keeps them on unless they are
     * set.
     */
    public SalonDbEntry()
    {
        anyMode = true;
        confirmNumber = true;
    }


    /**
     * Leaves id at zero.
     */
    public SalonDbEntry( String salonID, String name, String country, String address, String description, boolean anyMode, boolean confirmNumber )
    {
        this.salonID = salonID;
        this.name = name;
        this.country = country;
        this.address = address;
        this.description = description;
        this.anyMode = anyMode;
        this.confirmNumber = confirmNumber;
    }
}
