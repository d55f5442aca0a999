/*
 * Map page that shows stored addresses as markers and lets the user pick one from an action sheet.
 * The constructor places a map view below the inherited title bar and buttons, starts location
 * updates and marks every stored address. Either button opens a sheet that lists the show-all
 * entry first, then the addresses sorted by distance from the last known location. Closing the
 * sheet with OK shows only the chosen point or all markers again. m_MapArrayList and
 * m_MapPointTitles are rebuilt together on each opening, so a selected index points at the same
 * entry in both.
 */
package biz.talrolor.modules.map;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.geo.GeoPoint;
import biz.talrolor.geo.Location;
import biz.talrolor.geo.LocationChangeListener;
import biz.talrolor.geo.MapMarker;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.ZoomLevel;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.MapView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapMain extends UIMap implements ModulePage {

  /**
   * The sheet reports this index when nothing is selected, and such a close changes nothing on the
   * map.
   */
  private static final int NO_CHOICE = -1;

  private String[] m_MapPointTitles;
  private SingleSelectionActionSheet m_PointSelectionSheet;
  /**
   * The flag is set while a sheet is showing, so a second click on either button does not open
   * another.
   */
  private boolean m_LocationSelectorActive = false;
  private final MapView m_MapView;
  /**
   * Last non-null location received; it stays null until the first fix, and while it is null no
   * distances are computed.
   */
  private Location m_CurrentLocation;
  final LocationChangeListener m_LocationChangeListener;
  final MapDataModel m_MapDataModel;
  
  final List<MapDistanceData> m_MapArrayList;

  public MapMain(String title) {
    Theme.apply(uiMain, uiTitleBar);
    m_MapView = Widgets.createMapView();
    m_MapView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiMain.add(m_MapView);
    uiTitleBar.setText(title);

    uiLeftButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
    uiLeftButton.setTextColor(Color.BLACK);
    uiLeftButton.setBackgroundImage(Resources.getImage("myapps_modules_map_selectbutton_bg.png", true));
    uiLeftButton.setPadding(5, 5, 5, 5);
    uiRightButton.setBackgroundImage(Resources.getImage("myapps_modules_map_selectarrow.png", true));

    m_CurrentLocation = null;

    m_LocationChangeListener = new LocationChangeListener() {
      @Override
      public void onLocationChanged(Location location) {
        // Null updates are ignored, so the last known position stays in use.
        if (location != null) {
          m_CurrentLocation = location;
        }
      }
    };

    SystemAPI.locationListeners.addStrongListener(m_LocationChangeListener);

    // A failure to start location updates is only logged; the page still works and lists addresses
    // without distances.
    try {
      SystemAPI.startUpdatingLocation();
    } catch (Exception e) {
      Log.error("SystemAPI.startUpdatingLocation()",
          "Unable to start updating location: ", e);
    }

    // This model names the same table that Instance's model filled, so it reads the rows loaded
    // before the page was built.
    m_MapDataModel = new MapDataModel();
    m_MapArrayList = new ArrayList<MapDistanceData>();
    
    addMarkersToMapView();

    final ClickListener clickListener = new ClickListener() {
      @Override
      public void onClicked(View v, Object params) {
        if (!m_LocationSelectorActive) {

          m_LocationSelectorActive = true;
          
          m_MapPointTitles = mapSelectorItems();
          
          m_PointSelectionSheet = ActionSheets.createSingleSelectionActionSheet(m_MapPointTitles, Dialog.OK);

          m_PointSelectionSheet.setTitle(Strings.NEAREST);
          // Preselects index 0, the show-all entry.
          m_PointSelectionSheet.setSelectedIndex(0);

          m_PointSelectionSheet.setListener(new SingleSelectionActionSheetListener() {
           
            @Override
            public void onActionSheetClosed(
                SingleSelectionActionSheet actionSheet,
                ActionSheetButton button, int selectedIndex) {
              
              m_LocationSelectorActive = false;
              
              // Only OK with a selection changes the map; any other close only clears the active
              // flag and the sheet.
              if ((button == ActionSheetButton.OK_BUTTON) && (selectedIndex != NO_CHOICE)) {
                uiLeftButton.setText(m_MapPointTitles[selectedIndex]);
                uiLeftButton.setTextColor(Color.BLACK);
                
                // Entry id 0 is the show-all item; any other id is the database row to show alone.
                if (m_MapArrayList.get(selectedIndex).id == 0) {
                  addMarkersToMapView();
                }
                else {
                  addMarkerToMapView(m_MapArrayList.get(selectedIndex).id);
                }
              }
              
              m_PointSelectionSheet = null;
            }
          });

          m_PointSelectionSheet.show();
        }
      }
    };

    // Both buttons share one listener, so either one opens the same sheet.
    uiLeftButton.clickListeners().addStrongListener(clickListener);
    uiRightButton.clickListeners().addStrongListener(clickListener);

    m_MapView.setLocationMarkerVisible(true);
  }
  
  
  @Override
  public TitleBar titleBar() {
    return uiTitleBar;
  }

  @Override
  public View rootView() {
    return uiMain;
  }
  
  /**
   * Builds the sheet titles from a show-all entry with id 0 and distance 0.0, then one entry per
   * stored row, reading rows by id from 1 to numItems(). Distances are filled only when a location
   * is known. Collections.sort is stable and every distance is at least 0.0, so the show-all entry
   * stays at index 0 and ties keep id order.
   */
  private String[] mapSelectorItems() {
    
    m_MapArrayList.clear();
    m_MapArrayList.add(new MapDistanceData(0, Strings.SHOWALL, 0.0));
    
    for (int i = 1; i <= m_MapDataModel.numItems(); i++) {
      if (m_CurrentLocation == null) {
        m_MapArrayList
        .add(new MapDistanceData(i, m_MapDataModel.getItem(i).address, 0.0));
      } else {
        double distance = distanceToMarker(i);
        m_MapArrayList.add(new MapDistanceData(i, m_MapDataModel
            .getItem(i).address, distance));
      }
    }
    
    Collections.sort(m_MapArrayList, new Comparator<MapDistanceData>() {
      @Override
      public int compare(MapDistanceData o1, MapDistanceData o2) {
        return o1.distance.compareTo(o2.distance);
      }
    });

    String[] mapArray = new String[m_MapArrayList.size()];
    
    for (int i = 0; i < m_MapArrayList.size(); i++)
    {
      // A distance of 0 means no location or no valid coordinates were known, so only the address
      // is shown. Example of the other case: "2.4km - <address>".
      if ((i == 0 ) || (m_MapArrayList.get(i).distance == 0)) {
        mapArray[i] = m_MapArrayList.get(i).address;
      }
      else {
        mapArray[i] = m_MapArrayList.get(i).distance + Strings.KILOMETER + " - " + m_MapArrayList.get(i).address;
      }        
    }

    return mapArray;
    
  }
  
  /**
   * Returns the haversine great-circle distance in km from the current location to the row with
   * this id, rounded to one decimal: for example, 2.46 km becomes round(24.6) = 25, then 2.5.
   * Missing or unparsable coordinates give 0.0, which the title list treats as unknown. The caller
   * must ensure m_CurrentLocation is non-null.
   */
  private double distanceToMarker(int index) {
    // Radius of earth in km
    double R = 6371;
    MapDbEntry item = m_MapDataModel.getItem(index);
    if (item.latitude == null || item.longitude == null)
      return 0.0;
    double pointLatitude;
    double pointLongitude;
    try {
      pointLatitude = Double.parseDouble(item.latitude);
      pointLongitude = Double.parseDouble(item.longitude);
    } catch (NumberFormatException e) {
      return 0.0;
    }
    double currentLatitude = m_CurrentLocation.geoPoint.floatLatitude();
    double currentLongitude = m_CurrentLocation.geoPoint.floatLongitude();

    double dLat = Math.toRadians(pointLatitude - currentLatitude);
    double dLon = Math.toRadians(pointLongitude - currentLongitude);

    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(currentLatitude))
        * Math.cos(Math.toRadians(pointLatitude)) * Math.sin(dLon / 2)
        * Math.sin(dLon / 2);

    // c is the central angle in radians; atan2 of two non-negative square roots stays within 0 to
    // pi.
    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

    double distanceInKm = R * c;

    double distance = Math.round(distanceInKm * 10) / 10.0;

    return distance;
  }


  /**
   * Clears the map and shows only the row with the given id, centred at street zoom; a row without
   * valid coordinates leaves the map empty.
   */
  private void addMarkerToMapView(int index) {
    m_MapView.removeAllMarkers();
    MapDbEntry item = m_MapDataModel.getItem(index);

    if (item.latitude == null || item.longitude == null)
      return;

    GeoPoint geoPoint = createGeoPoint(item);
    if (geoPoint == null)
      return;

    m_MapView.setCenter(geoPoint);
    m_MapView.setZoom(ZoomLevel.STREET);
    m_MapView.addMarker(new MapMarker(geoPoint, item.address, item.address));
  }
  
  
  /**
   * Clears the map and adds a marker for each stored row whose coordinates parse.
   */
  private void addMarkersToMapView() {
    m_MapView.removeAllMarkers();

    for (int i = 1; i <= m_MapDataModel.numItems(); i++) {

      MapDbEntry item = m_MapDataModel.getItem(i);

      // The null check is needed because Double.parseDouble(null) throws NullPointerException,
      // which createGeoPoint does not catch.
      if (item.latitude == null || item.longitude == null)
        continue;

      GeoPoint geoPoint = createGeoPoint(item);
      if (geoPoint == null)
        continue;

      // Only entry 1 sets the centre. If entry 1 was skipped for invalid coordinates, the map is
      // not recentred.
      if (i == 1) {
        m_MapView.setCenter(geoPoint);
        m_MapView.setZoom(ZoomLevel.CITY);
      }

      m_MapView.addMarker(new MapMarker(geoPoint, item.address, item.address));
    }
  }

  /**
   * Parses both coordinate strings; on NumberFormatException it logs the pair and returns null,
   * and callers then skip the row.
   */
  private GeoPoint createGeoPoint(MapDbEntry item) {
    GeoPoint geoPoint = null;
    try {
      final double latitude = Double.parseDouble(item.latitude);
      final double longitude = Double.parseDouble(item.longitude);
      geoPoint = new GeoPoint(latitude, longitude);
    } catch (final NumberFormatException e) {
      Log.error(getClass().getName(), "GeoPoint ("
          + item.latitude + "," + item.longitude + ") is invalid.");
    }
    return geoPoint;
  }
}
