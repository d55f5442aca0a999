/*
 * Holds the text fields of one exhibitor record: the name, the photo URLs, city, company, position
 * and description. The seven-argument constructor takes them in declared order, and
 * ExhibitorsDataModel relies on that order when it builds entries from XML.
 */
package biz.talrolor.modules.exhibitors;

public class ExhibitorsDbEntry {

    public String fullName;
    public String photoURL;
    public String resizedPhotoURL;
    public String city;
    public String company;
    public String position;
    public String description;

    public ExhibitorsDbEntry() {
    }

    public ExhibitorsDbEntry(String fullName, String photoURL,
            String resizedPhotoURL, String city, String company,
            String position, String description) {
        super();
        this.fullName = fullName;
        this.photoURL = photoURL;
        this.resizedPhotoURL = resizedPhotoURL;
        this.city = city;
        this.company = company;
        this.position = position;
        this.description = description;
    }

}
