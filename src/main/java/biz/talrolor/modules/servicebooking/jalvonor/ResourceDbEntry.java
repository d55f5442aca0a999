/*
 * Plain record for one resource that can be listed for a service; its public fields are read
 * directly by the adapter, row and page code. The constructors leave id at zero, while resourceID
 * carries the identifier passed on to the time selection step.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

public class ResourceDbEntry
{

    public long    id;
    public long resourceID;
    public String  name;
    public String  description;
    public String  photoURL;
    public int     priority;
    public boolean bookable;


    @Override
    public String toString()
    {
        return "ResourceDbEntry{" +
                "id=" + id +
                ", resourceID=" + resourceID +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", photoURL='" + photoURL + '\'' +
                ", priority=" + priority +
                ", bookable=" + bookable +
                '}';
    }


    public ResourceDbEntry()
    {
    }


    /**
     * Sets every field except id, which stays zero.
     */
    public ResourceDbEntry( long resourceID, String name, String description, String photoURL, int priority, boolean bookable )
    {
        this.resourceID = resourceID;
        this.name = name;
        this.description = description;
        this.photoURL = photoURL;
        this.priority = priority;
        this.bookable = bookable;
    }
}
