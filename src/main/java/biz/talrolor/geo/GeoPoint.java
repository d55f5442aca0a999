package biz.talrolor.geo;

/**
 * Coordinates are stored in degrees; the int form is fixed-point degrees scaled by one million,
 * e.g. 55.755831 degrees becomes 55755831.
 */
public final class GeoPoint {
  public static final int    FIXED_POINT_SCALE = 1_000_000;
  public static final double FIXED_POINT_SCALE_F = (double) FIXED_POINT_SCALE;

  private final double m_Latitude;
  private final double m_Longitude;

  public GeoPoint(final double latitude, final double longitude) {
    m_Latitude = latitude;
    m_Longitude = longitude;
  }

  /**
   * Takes fixed-point values, e.g. 37617673 gives 37.617673 degrees.
   */
  public GeoPoint(final int latitude, final int longitude) {
    m_Latitude = latitude / FIXED_POINT_SCALE_F;
    m_Longitude = longitude / FIXED_POINT_SCALE_F;
  }

  /**
   * Задать географические координаты из двух строк, содержащих десятичные
   * числа.
   * 
   * @throws NumberFormatException  если строки не содержат чисел в
   *                                   правильном формате.
   */
  public GeoPoint(final String latitude, final String longitude) throws NumberFormatException {
    m_Latitude  = Double.parseDouble(latitude);
    m_Longitude = Double.parseDouble(longitude);
  }

  /**
   * The cast truncates toward zero, so -0.0000005 degrees becomes 0 and sub-microdegree precision
   * is lost.
   */
  public int intLatitude() {
    return (int) (m_Latitude * FIXED_POINT_SCALE);
  }

  public int intLongitude() {
    return (int) (m_Longitude * FIXED_POINT_SCALE);
  }

  /** Возвращает широту точки в градусах. */
  public double floatLatitude() {
    return m_Latitude;
  }

  /** Возвращает долготу точки в градусах. */
  public double floatLongitude() {
    return m_Longitude;
  }

  @Override
  public String toString() {
    return "GeoPoint(latitude=" + m_Latitude + ", longitude=" + m_Longitude + ")";
  }
}
