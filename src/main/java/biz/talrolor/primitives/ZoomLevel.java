package biz.talrolor.primitives;

/**
  The view location and/or size on the map, specified with a symbolic reference.
*/
public enum ZoomLevel
{
  /**
   * Ordered from the widest view to the closest.
   */
  WORLD,    ///< Level suitable to view the whole world.
  COUNTRY,  ///< Level suitable to view a country.
  CITY,     ///< Level suitable to view a city.
  DISTRICT, ///< Level suitable to view a district.
  STREET,   ///< Level suitable to view a street.
  HOUSE,    ///< Level suitable to view a house.
}
