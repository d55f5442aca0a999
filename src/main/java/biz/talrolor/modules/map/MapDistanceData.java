package biz.talrolor.modules.map;

/**
 * One entry of the address selector: the marker's index, its address and its distance in km
 * from the device, 0 when unknown.
 */
public class MapDistanceData {
  public int id;
  public String address;
  public Double distance;

  public MapDistanceData(final int id, final String address, final double distance) {
    this.id = id;
    this.address = address;
    // The double is boxed, so distance is never null once built this way.
    this.distance = distance;
  }
}
