/*
 * Plain record of one team member, parsed from the network and shown by OurTeamListEntry.
 */
package biz.talrolor.modules.ourteam;

public class OurTeamDbEntry {
    public long id;
    public String photoURL;
    public String fullName;
    public String position;
    public String email;
    public String skype;
    public String phone;
}
