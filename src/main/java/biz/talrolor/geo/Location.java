package biz.talrolor.geo;

/** Immutable structure describing a physical location and associated data. */
public final class Location {
  /**
   * Point's location.
   */
  public final GeoPoint geoPoint;

  /**
   * Accuracy of the location. Less is better.
   */
  public final double accuracy;

  /**
   * Altitude at point.
   */
  public final double altitude;

  /**
   * Ground speed at point.
   */
  public final double speed;

  /**
   * Направление движения в градусах.
   */
  public final double course;

  /**
   * Timestamp.
   */
  public final int timestamp;

  /**
   * Note the argument order puts altitude before accuracy, unlike the field order.
   */
  public Location
  ( double latitude
  , double longitude
  , double altitude
  , double accuracy
  , double speed
  , double course
  , int timestamp
  )
  {
    this(new GeoPoint(latitude, longitude), altitude, accuracy, speed, course, timestamp);
  }

  /**
   * The point is stored as given; no null check is made, and toString then fails on a null point.
   */
  public Location
  ( GeoPoint geoPoint
  , double altitude
  , double accuracy
  , double speed
  , double course
  , int timestamp
  )
  {
    this.geoPoint = geoPoint;
    this.accuracy = accuracy;
    this.altitude = altitude;
    this.speed = speed;
    this.course = course;
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    return String.format
    ( "Location(geoPoint=%s, altitude=%f, accuracy=%f, speed=%f, course=%f, timestamp=%d)"
    , geoPoint.toString()
    , altitude, accuracy, speed, course
    , timestamp
    );
  }
}
