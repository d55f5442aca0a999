/*
 * Time span of one resource, with a slot ID and start and end values.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

public class Slot
{
    public String slotID;
    public long resourceID;
    public long timeFrom;
    public long timeTo;
}
