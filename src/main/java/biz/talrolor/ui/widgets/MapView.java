package biz.talrolor.ui.widgets;

import biz.talrolor.geo.GeoPoint;
import biz.talrolor.geo.MapMarker;
import biz.talrolor.primitives.ZoomLevel;

/**
 * A view showing a map which the user can pan and zoom.
 */
public interface MapView extends View
{
	/**
	 * Adds a marker to the map; removeMarker takes the same instance to remove it again.
	 */
	public void addMarker(MapMarker value);
	/**
	 * Gets the center of the map in geographical coordinates.
	 * @return the center of the map in terms of longitude and latitude coordinates.
	 */
	public GeoPoint center();
	/**
	 * Removes every marker added through addMarker.
	 */
	public void removeAllMarkers();
	/**
	 * Removes a single marker previously added through addMarker.
	 */
	public void removeMarker(MapMarker value);
	/**
	 * Centers the map at the given map coordinate.
	 * @param value The new center coordinate.
	 */
	public void setCenter(GeoPoint value);
	/**
	 * Sets whether a marker should be shown on the map at the user's position.
	 * @param value true to show the location marker, otherwise false.
	 */
	public void setLocationMarkerVisible(boolean value);
	/**
	 * Sets the zoom level of the map.
	 * @param value The new zoom level.
	 */
	public void setZoom(int value);
	/**
	 * Sets the zoom level of the map.
	 * @param value The new zoom level.
	 */
	public void setZoom(ZoomLevel value);
	/**
	 * Gets the zoom level of the map. See {@link #setZoom(int)} for details.
	 * @return the current zoom of the map.
	 */
	public int zoom();
}
