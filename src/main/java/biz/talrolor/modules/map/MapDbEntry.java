/*
 * One stored map address: the server's id in webID, with the coordinates kept as the text received
 * and parsed only when used.
 */
package biz.talrolor.modules.map;

public class MapDbEntry {
  public long id;

  public long webID;
  public String address;
  public String latitude;
  public String longitude;

  public MapDbEntry() {}

  public MapDbEntry(final long webId,
      final String address,
      final String latitude,
      final String longitude) {
    this.webID = webId;
    this.address = address;
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
