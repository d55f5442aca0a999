/*
 * Plain holder for one speaker record, with public mutable fields filled from the server XML; the
 * empty constructor leaves all five fields null.
 */
package biz.talrolor.modules.speakers;

public class SpeakersDbEntry {
    public String fullName;
    public String photoURL;
    public String resizedPhotoURL;
    public String company;
    public String description;

    public SpeakersDbEntry() {

    }

    public SpeakersDbEntry(String fullName, String photoURL,
            String resizedPhotoURL, String company, String description) {
        this.fullName = fullName;
        this.photoURL = photoURL;
        this.resizedPhotoURL = resizedPhotoURL;
        this.company = company;
        this.description = description;
    }
}
