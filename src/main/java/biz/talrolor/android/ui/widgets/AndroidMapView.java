/*
 * Shows a Google Maps JavaScript API map inside a WebView and keeps a Java copy of its center,
 * zoom and markers. Until the page's initialize() calls reportReady, the setters only store
 * values. reportReady then sets m_MapReady, removes the spinner on the UI thread, and
 * onInitComplete replays every stored marker, the center and the zoom as javascript: URLs. After
 * that, each setter both stores its value and sends its call, while the page reports zoom and
 * center changes back through the bridge object registered as MapView. On SDK 11 or lower only a
 * text label is shown and the setters do nothing.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import biz.talrolor.geo.GeoPoint;
import biz.talrolor.geo.MapMarker;
import biz.talrolor.primitives.ZoomLevel;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.widgets.MapView;
import biz.talrolor.util.Strings;
import biz.talrolor.util.Util;

import com.google.common.base.Joiner;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * MapView implemented using Google Maps Javascript API.
 */
public final class AndroidMapView extends AndroidView <FrameLayout> implements MapView
{
	/** Map zoom levels. */
	private static final int WORLD = 0, COUNTRY = 4, CITY = 8, DISTRICT = 11, STREET = 13, HOUSE = 17;
	/** Next marker ID to be assigned. */
	private int m_NextMarkerID = 0;
	/** True, when Javascript initialization has been completed. */ 
	private boolean m_MapReady = false;
	/** True, once onInitComplete has replayed the stored state to JavaScript. */
	private boolean m_StateReplayed = false;
	/** True, when the map is supported on this device. */
	private boolean m_IsValidAndroidVersion = Build.VERSION.SDK_INT > 11;
	/** Actual WebView that holds a Google Maps API's map. */
	private WebView m_WebView;
	/**
	 * Centered over the map until reportReady removes it; it is null afterwards.
	 */
	private ProgressBar m_Spinner;
	/** Current map center. */
	private volatile GeoPoint m_Center;
	/** Current map zoom level. */
	private volatile int m_Zoom;
	/** This map's markers and their matching IDs. */
	private Map<MapMarker, Integer> m_Markers;
	/** Object to which Javascript code interacts with the map. */
	private Object m_ApiForJS;
	
	public AndroidMapView(Context context)
    {
		super(new FrameLayout(context));
		
		// SDK_INT > 11 means API 12 or higher. Otherwise m_WebView, m_Markers and m_Center stay
		// null, which is why each setter checks m_IsValidAndroidVersion first.
		if (!m_IsValidAndroidVersion)
		{
			TextView label = new TextView(context);
			label.setText(Strings.OS_NOT_SUPPORTED);
			m_View.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		}
		else
		{
	        m_WebView = new WebView(context);
			m_View.addView(m_WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	        
			// Keeps parent views from intercepting touch events meant for the map.
			m_WebView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent)
				{
					// This is requested again on every touch, so a scrolling parent does not take
					// over a pan; returning false leaves the event to the WebView itself.
					m_WebView.getParent().requestDisallowInterceptTouchEvent(true); 
					return false;
				}
			});
					
			// Show a spinner until maps are ready
			m_Spinner = new ProgressBar(context);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			m_View.addView(m_Spinner, lp);
			
			m_Center = new GeoPoint(0, 0);
			// m_Zoom must be set before the HTML below is built, because its value is written into
			// the page as the initial zoom option.
			m_Zoom = CITY;
			m_Markers = new HashMap<MapMarker, Integer>();
	        
	        // The page keeps markers in a JS object keyed by the IDs Java assigns and escapes
	        // title and info text before putting them into info-window HTML. Its invalidate() sets
	        // the zoom to 0 and back to force a redraw. Its center variable makes bounds_changed
	        // snap the map back to the last center set from Java, and dragstart clears it so user
	        // pans are kept.
	        String content = ("" +   		        	
	        	"<!DOCTYPE html>" +
	        	"<html>" +
	        		"<head>" +
	        			"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
	        			"<meta charset=\"utf-8\">" +
		    			"<style>" +
		    				"HTML, BODY, #map_canvas { margin: 0; padding: 0; height: 100%; }" +
		    			"</style>" +
		      			"<script type=\"text/javascript\" src=\"https://maps.googleapis.com/maps/api/js?sensor=true\"></script>" +
	      			"</head>" +
	      			"<body>" +
	      				"<div id=\"map_canvas\" position=\"relative\" style=\"width:100%; height:100%\"></div>" +
	      				"<script>" +
	      					"var map;" +
	      					"var markers = {};" +
	      					"var center;" +
	      					
	      					"function escapeHtml(s)" +
	      					"{" +
	      						"return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/\"/g, '&quot;').replace(/'/g, '&#39;');" +
	      					"}" +
	      					
	      					"function setMarker(id, lat, lng, title, info)" +
	      					"{" +
	      						"var marker = new google.maps.Marker({" +
	      							"position: new google.maps.LatLng(lat, lng)," +
	      							"map: map," +
	      							"title: title," +
		    						"info: new google.maps.InfoWindow({ content: \"<h3>\" + escapeHtml(title) + \"</h3>\" + escapeHtml(info) })" +
		    					"});" +
	      						"markers[id] = marker;" +
	      						"google.maps.event.addListener(marker, 'click', function() { marker.info.open(map, marker); });" + 
	      						"console.log('Added marker with ID ' + id + '.');" +
	      						"MapView.invalidate();" +
	      						"invalidate();" +
	      					"}" +
      					
	      					"function removeAllMarkers()" +
	      					"{" +
	      						"for (var id in markers)" +
	      						"{" +
			      					"markers[id].setMap(null);" +
			      					"google.maps.event.clearInstanceListeners(markers[id]);" +
			      					"delete markers[id];" +
			      					"console.log('Deleted marker with ID ' + id + '.');" +
			      				"}" +
			      				"markers = {};" +
			      				"MapView.invalidate();" +
			      				"invalidate();" +
	      					"}" +
	      					
	      					"function removeMarker(id)" +
	      					"{" +
			      				"var marker = markers[id];" +
	      						"google.maps.event.clearInstanceListeners(marker);" +
	      						"marker.setMap(null);" +
	      						"delete markers[id];" +
	      						"MapView.invalidate();" +
	      					    "invalidate();" +
	      					    "console.log('Delete marker with ID ' + id + '.');" +
	      					"}" +
	      					
	      					// Forces map to be redrawn.
	      					"function invalidate()" +
	      					"{" +
	      						"var zoom = map.getZoom();" +
	      						"map.setZoom(0);" +
	      						"map.setZoom(zoom);" +
	      					"}" +
	      					
	      					"function setCenter(lat, lng)" +
	      					"{" +
	      						"center = new google.maps.LatLng(lat, lng);" +
	      						"map.setCenter(center);" +
	      						"MapView.invalidate();" +
	      					"}" +
	      					  
				    		"function initialize()" +
				    		"{" +
				    			"center = new google.maps.LatLng(0, 0);" +
				    			"var mapOptions = {" +
						    		"zoom: " + m_Zoom + "," +
						    		"center: center," +
						    		"mapTypeId: google.maps.MapTypeId.ROADMAP" +
				    			"};" +
				    			"map = new google.maps.Map(document.getElementById('map_canvas'), mapOptions);" +
					    		
				    			// Sync center and zoom with JavaLayer
					    		"google.maps.event.addListener(map, 'zoom_changed', function() {" +
					    			"MapView.syncZoom(map.getZoom());" +
					    		"});" +
					    		"google.maps.event.addListener(map, 'dragstart', function() {" +
					    			"  center = undefined;" +
					    		"});" +
					    		"google.maps.event.addListener(map, 'bounds_changed', function() {" +
					    			"  var bounds = map.getBounds();" +
					    			"  if (bounds)" +
					    			"  {" +
						    			"    var c = map.getCenter();" +
						    			"    if (center && !center.equals(c))" +
						    				"      map.setCenter(center);" +
						    			"    MapView.syncCenter(c.lat(), c.lng());" +
					    			"  }" +
					    		"});" +
					    		
					    		"MapView.reportReady();" + 
				    		"}" +
				    		
				    		"function setUserLocationVisible()" +
				    		"{" +
				    			"if (!navigator.geolocation)" + 
				    				"console.warn('Geolocation is not supported.');" +
				    			"else" +
				    			"{" +
					    			"navigator.geolocation.getCurrentPosition(function(position) {" +
					    				"var pos = new google.maps.LatLng(position.coords.latitude, position.coords.longitude);" +
					    				"var infowindow = new google.maps.InfoWindow({" +
					    					"map: map, " +
					    				  	"position: pos, " +
					    				  	"content: '" + Strings.CURRENT_LOCATION + "'" +
					    				"});" +
					    			"}, " +
					    			"function(err) {" +
					    				"console.warn('Unable to get location: ' + err.message);" +
					    			"});" +
				    			"}" +
				    		"}" +

				    		"google.maps.event.addDomListener(window, 'load', initialize);" +
	      				"</script>" +
	      			"</body>" +
	      		"</html>");
			
	        // The page calls these @JavascriptInterface methods off the UI thread, so state
	        // changes lock the outer instance and view work is posted through
	        // SystemAPI.performInUIThread.
	        m_ApiForJS = new Object()
	        {
        		/** Causes map to be redrawn on the screen. */
	        	private final Runnable m_InvalidateRunnable = new Runnable() { public void run() { m_WebView.invalidate(); } };
	        	
	        	/** Synchronize map's current center coordinates in Java-layer. */
				@JavascriptInterface
				public void syncCenter(double lat, double lng)
				{
	        		// Example: setCenter(1, 2) before the page is ready stores that point, then
	        		// the page's own bounds_changed during initialize reports (0, 0); without the
	        		// m_StateReplayed check that report would overwrite m_Center and
	        		// onInitComplete would replay (0, 0).
	        		synchronized (AndroidMapView.this)
	        		{
	        			// Called from bounds_changed, so it fires after every pan and zoom. The
	        			// JavaScript setCenter restores center until a drag clears it.
	        			// Ignored until the stored center has been replayed.
	        			if (!m_StateReplayed)
	        				return;
	        			// If GeoPoint rejects the values with NumberFormatException, the previous
	        			// center is kept.
	        			try { m_Center = new GeoPoint(lat, lng); }
	        			catch (NumberFormatException e) {}
	        		}
				}
	        	
	        	/** Synchronize map's current zoom level in Java-layer. */
	        	@JavascriptInterface
	        	public void syncZoom(int zoom)
	        	{
	        		// There is no replay guard here, so each zoom_changed event overwrites m_Zoom,
	        		// including the brief 0 set by the page's invalidate(), which is followed by
	        		// the restored level.
	        		synchronized (AndroidMapView.this) { m_Zoom = zoom; }
	        	}
	        	
	        	/** Rebuild the map. */
	        	@JavascriptInterface
	        	public void invalidate() { SystemAPI.performInUIThread(m_InvalidateRunnable); }

	        	/** Java-script initialization is done. */
	        	@JavascriptInterface
	        	public void reportReady()
	        	{
	        		// Set before the posted runnable runs, so setters called in between already
	        		// send their JS calls directly.
	        		m_MapReady = true;
	        		SystemAPI.performInUIThread(new Runnable()
					{
						@Override
						public void run()
						{
	        		        // Runs on the UI thread, where the view removal and the WebView
	        		        // loadUrl calls made by onInitComplete have to happen.
	        		        m_View.removeView(m_Spinner);
	        		        m_Spinner = null;
							onInitComplete();
						}
					});
	        		
	        	}
	        };
	        	
			m_WebView.getSettings().setJavaScriptEnabled(true);
			m_WebView.getSettings().setBuiltInZoomControls(true);
			m_WebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			m_WebView.addJavascriptInterface(m_ApiForJS, "MapView");
			m_WebView.setWebChromeClient(new WebChromeClient()
			{
				@Override
				public void onConsoleMessage(String message, int lineNumber, String sourceID)
				{
					Log.i(getClass().getName(), sourceID + ": at line " + lineNumber + ": " + message);
					super.onConsoleMessage(message, lineNumber, sourceID);
				}
				
				@Override
			    public boolean onConsoleMessage(ConsoleMessage cm)
				{
			        // Newer console callback: it logs with the anonymous client's class name as
			        // the tag and returns true to mark the message handled.
			        Log.i(getClass().getName(), cm.sourceId() + ": at line " + cm.lineNumber() + ": " + cm.message());
			        return true;
			    }
				
				@Override
				public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
				{
					Log.i(getClass().getName(), "Requesting geolocation permissions.");
					// Grants geolocation to the requesting origin without retaining the choice, so
					// the request comes again later.
					callback.invoke(origin, true, false);
				}
			});
			m_WebView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onReceivedError(WebView view, int errorCode, String desc, String failUrl)
				{
					Log.e(getClass().getName(), "error " + errorCode + ": " + desc + " (URL \"" + failUrl + "\").");
				}
			});
		}
    }
	
	// MapView methods
	
	@Override
	public synchronized void addMarker(MapMarker marker)
	{
		if (m_IsValidAndroidVersion)
		{
			// IDs only increase and are never reused, so JS keys stay unique: add A gets 0, B gets
			// 1, remove A, then C gets 2.
			int id = m_NextMarkerID++;
			m_Markers.put(marker, id);
			// Before the page is ready the marker is only stored; onInitComplete later sends it
			// with this same ID.
			if (m_MapReady)
				sendMarkerToJS(id, marker);
		}
	}

	@Override
	public synchronized void removeMarker(MapMarker marker)
	{
		if (m_IsValidAndroidVersion)
		{
			// An unknown marker gives null and nothing is sent; before the page is ready only the
			// stored entry is dropped.
			Integer id = m_Markers.remove(marker);
			if (m_MapReady && id != null)
				m_WebView.loadUrl("javascript:removeMarker(" + id + ")");
		}
	}

	@Override
	public synchronized void removeAllMarkers()
	{
		if (m_IsValidAndroidVersion)
		{
			if (m_Markers.size() > 0)
				m_WebView.loadUrl("javascript:removeAllMarkers()");
			m_Markers.clear();
		}
	}
	
	/**
	 * Returns the last center set from Java or, after the replay, reported by the page; it is null
	 * on unsupported devices, where it is never assigned.
	 */
	@Override
	public synchronized GeoPoint center() { return m_Center; }

	@Override
	public synchronized void setCenter(GeoPoint point)
	{
		if (m_IsValidAndroidVersion)
		{
			m_Center = point;
			// Sends float coordinates; the page also keeps them as its snap-back center until the
			// next drag.
			if (m_MapReady)
				m_WebView.loadUrl("javascript:setCenter(" + point.floatLatitude() + ", " + point.floatLongitude() + ")");
		}
	}
	
	@Override
	public synchronized int zoom() { return m_Zoom; }

	@Override
	public synchronized void setZoom(int zoom)
	{
		if (m_IsValidAndroidVersion)
		{
			m_Zoom = zoom;
			// Calls the Maps API directly; any resulting zoom_changed event sends the value back
			// through syncZoom.
			if (m_MapReady)
				m_WebView.loadUrl("javascript:map.setZoom(" + m_Zoom + ")");
		}
	}

	/**
	 * Enum levels map to 0, 4, 8, 11, 13 and 17, from WORLD to HOUSE.
	 */
	@Override
	public synchronized void setZoom(ZoomLevel zoom) { setZoom(zoomLevelToInt(zoom)); }
	
	@Override
	public void setLocationMarkerVisible(boolean flag)
	{
		// Only switching on has an effect, and only once the page is ready; a call made before
		// that is not stored. Each true call asks for the position again and opens a new info
		// window.
		if (m_IsValidAndroidVersion && m_MapReady && flag)
			m_WebView.loadUrl("javascript:setUserLocationVisible()");
	}
	
	/** Synchronize JavaLayer's instance of the map with JavaScript. */
	private synchronized void onInitComplete()
	{
		// Runs on the UI thread with the lock held and resends each stored marker under its
		// original ID.
		for (MapMarker marker : m_Markers.keySet())
			sendMarkerToJS(m_Markers.get(marker), marker);
		// With m_MapReady now true, these setters send their JS calls as well as storing the
		// values.
		setCenter(m_Center);
		setZoom(m_Zoom);
		// Set last, so syncCenter accepts centers reported by the page only after Java's center
		// has been pushed.
		m_StateReplayed = true;
	}
		
	/** Synchronize a single marker with JavaScript */
	private synchronized void sendMarkerToJS(int id, MapMarker marker)
	{
		// Arguments are joined with commas. Title and description go through String.valueOf, so
		// null becomes the text null, and then through JSONObject.quote, which turns them into
		// quoted JS strings. Example: id 3 at 1.5, 2.5 with title A"B and no description gives
		// setMarker(3, 1.5, 2.5, "A\"B", "null");.
		String string = Joiner.on(", ").join(id, marker.location().floatLatitude(), marker.location().floatLongitude(),
			JSONObject.quote(String.valueOf(marker.title())), JSONObject.quote(String.valueOf(marker.description())));
		m_WebView.loadUrl("javascript:setMarker(" + string + ");");
	}
	
	/** Converts ZoomLevel to its numeric format. */
	private int zoomLevelToInt(ZoomLevel zoom)
	{
		// Case labels are ZoomLevel constants that share names with the int fields; an unmatched
		// value calls Util.die, and -1 is returned only if that call returns.
		switch (zoom)
		{
			case WORLD : return WORLD;
			case COUNTRY : return COUNTRY;
			case CITY : return CITY;
			case DISTRICT : return DISTRICT;
			case STREET : return STREET;
			case HOUSE : return HOUSE;
			default : Util.die("Invalid zoom level."); return -1;
		}
	}
}
