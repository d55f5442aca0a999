/*
 * Link record pairing one service of a salon with one resource by their IDs.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

public class ServiceToResourceDbEntry
{
    public String salonID;
    public long serviceID;
    public long resourceID;


    public ServiceToResourceDbEntry()
    {

    }


    public ServiceToResourceDbEntry( String salonID, long serviceID, long resourceID )
    {
        this.salonID = salonID;
        this.serviceID = serviceID;
        this.resourceID = resourceID;
    }
}
