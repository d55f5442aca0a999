/*
 * Immutable map pin made of a required GeoPoint plus an optional title and description, with value
 * equality over all three. equals and hashCode rely on GeoPoint's own equals and hashCode, which
 * GeoPoint does not override. So two markers are equal only when they share the same GeoPoint
 * instance and have equal or both-null titles and descriptions.
 */
package biz.talrolor.geo;

public final class MapMarker {
  private final GeoPoint m_Location;
  private final String m_Title;
  private final String m_Description;

  public MapMarker(final GeoPoint location) {
    this(location, null, null);
  }

  public MapMarker(final GeoPoint location, final String title, final String description) {
    // A null location is rejected here, while title and description may stay null; equals,
    // hashCode and toString all accept null strings.
    if (location == null) {
      throw new NullPointerException("Location must not be null.");
    }
    m_Location = location;
    m_Title = title;
    m_Description = description;
  }

  public GeoPoint location() {
    return m_Location;
  }

  public String title() {
    return m_Title;
  }

  public String description() {
    return m_Description;
  }

  @Override
  public boolean equals(final Object obj) {
    boolean r = true;
    if (this != obj) {
      if (obj == null || !(obj instanceof MapMarker)) {
        r = false;
      } else {
        final MapMarker m = (MapMarker) obj;
        if (m_Location != null ? !m_Location.equals(m.m_Location) : m.m_Location != null) {
          r = false;
        } else {
          if (m_Title != null ? !m_Title.equals(m.m_Title) : m.m_Title != null) {
            r = false;
          } else {
            if (m_Description != null ? !m_Description.equals(m.m_Description) : m.m_Description != null) {
              r = false;
            }
          }
        }
      }
    }
    return r;
  }

  @Override
  public int hashCode() {
    // Combines title, then description, then location, with 31 as the multiplier and 0 for a null
    // string; with title and description both null the result is 31*(31*0+0)+location hash, which
    // is just the location's hash.
    int result;
    if (m_Title == null) {
      result = 0;
    } else {
      result = m_Title.hashCode();
    }
    result = 31 * result + (m_Description != null ? m_Description.hashCode() : 0);
    result = 31 * result + (m_Location != null ? m_Location.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MapMarker(" +
           "location="    + m_Location +
           ", title='"    + m_Title    + '\'' +
           ", description='" + m_Description + "')";
  }
}
