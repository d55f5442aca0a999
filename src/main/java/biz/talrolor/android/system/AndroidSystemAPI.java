/*
 * Maps the platform-neutral system services onto Android: the activity starts other apps and
 * finishes, the context serves resources, preferences, the battery and system services, and a
 * main-looper handler carries UI-thread work. One listener receives location updates from every
 * enabled provider on the main looper and hands them to the shared locationListeners, while a
 * static flag tracks whether updates are requested. A missing e-mail or browser app is only
 * logged, while the dialer reports its failures through PhoneCallsNotSupportedException.
 */
package biz.talrolor.android.system;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import biz.talrolor.geo.Location;
import biz.talrolor.geo.LocationChangeListener;
import biz.talrolor.system.BatteryState;
import biz.talrolor.system.Log;
import biz.talrolor.system.PhoneCallsNotSupportedException;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.system.Timer;
import biz.talrolor.system.TimerKind;

import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** Android implementation of the system services: the UI thread, timers, global preferences
 *  (string resources named by the key), the battery, XML parsing, the dialer, e-mail and
 *  browser, location updates and the device id. */
public final class AndroidSystemAPI extends SystemAPI implements SystemAPI.Implementation
{
   /** Minimum time between location updates, in milliseconds. */
   private static final long LOCATION_UPDATE_INTERVAL = 5000;

   /** Whether location updates are currently requested. */
   private static boolean m_LocationManagerRunning;

   private final Activity m_Activity;
   private final Context m_Context;
   /**
    * Bound to the main looper, so whatever it posts runs on the UI thread, whichever thread posts
    * it.
    */
   private final Handler m_Handler;
   /**
    * Made once here; createNativeXmlParser builds a fresh DocumentBuilder from it on each call.
    */
   private final DocumentBuilderFactory m_XmlParserFactory;

   /** Hands each Android location on to {@link SystemAPI#locationListeners}. */
   private final LocationListener m_LocationListener = new LocationListener()
   {
      @Override
      public void onLocationChanged (android.location.Location l)
      {
         // Android gives the fix time in milliseconds and Location takes whole seconds:
         // 1,700,000,000,123 ms becomes 1,700,000,000.
         final Location location = new Location (l.getLatitude(), l.getLongitude(),
               l.getAltitude(), l.getAccuracy(), l.getSpeed(), l.getBearing(),
               (int) (l.getTime() / 1000));
         // Called on the main looper, as passed in requestStartUpdatingLocation, so the listeners
         // run on the UI thread.
         for (LocationChangeListener listener : locationListeners)
         {
            listener.onLocationChanged (location);
         }
      }

      @Override
      public void onStatusChanged (String provider, int status, Bundle extras)
      {
      }

      @Override
      public void onProviderEnabled (String provider)
      {
      }

      @Override
      public void onProviderDisabled (String provider)
      {
      }
   };

   public AndroidSystemAPI (Activity activity, Context context)
   {
      m_Implementation = this;
      m_Activity = activity;
      m_Context = context;
      m_Handler = new Handler (Looper.getMainLooper());
      m_XmlParserFactory = DocumentBuilderFactory.newInstance();
   }

   /** Whether location updates are currently requested. */
   public static boolean isLocationManagerRunning ()
   {
      return m_LocationManagerRunning;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> runs now when already on the UI thread. */
   @Override
   public void performInUiThread (Runnable runnable)
   {
      // On the UI thread the runnable runs at once, before this returns; from any other thread it
      // is queued and runs later.
      if (Looper.myLooper() == Looper.getMainLooper())
      {
         runnable.run();
      }
      else
      {
         m_Handler.post (runnable);
      }
   }

   /** {@inheritDoc} */
   @Override
   public void performInUiThreadLater (Runnable runnable)
   {
      // Always queued, even on the UI thread, so it runs only after the current UI work returns.
      m_Handler.post (runnable);
   }

   /** {@inheritDoc} */
   @Override
   public Timer createTimer (TimerKind kind, int interval, Runnable action)
   {
      // The timer is started before it is returned, so callers need not start it.
      final AndroidTimer timer = new AndroidTimer (kind, action);
      timer.start (interval);
      return timer;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> the string resource named by the key; null when
    *  there is none. */
   @Override
   public String getGlobalParameter (String param)
   {
      // getIdentifier returns 0 when no string resource has that name, e.g. a key with no entry in
      // the app's strings.
      final int id = m_Context.getResources().getIdentifier (param, "string",
                                                             m_Context.getPackageName());
      return (id == 0) ? null : m_Context.getString (id);
   }

   /** {@inheritDoc} */
   @Override
   public float getCurrentBatteryLevel ()
   {
      final Intent battery = batteryStatus();
      final int level = (battery == null) ? -1 : battery.getIntExtra (BatteryManager.EXTRA_LEVEL, -1);
      final int scale = (battery == null) ? -1 : battery.getIntExtra (BatteryManager.EXTRA_SCALE, -1);
      // A missing intent or extra gives -1, and a scale of 0 or less would divide by zero, so both
      // give 0; level 45 of scale 100 gives 0.45.
      return (level < 0 || scale <= 0) ? 0 : (float) level / scale;
   }

   /** {@inheritDoc} */
   @Override
   public BatteryState getCurrentBatteryState ()
   {
      final Intent battery = batteryStatus();
      final int status = (battery == null) ? -1 : battery.getIntExtra (BatteryManager.EXTRA_STATUS, -1);
      // With no battery intent the status is -1 and falls to UNKNOWN; discharging and not charging
      // both count as unplugged.
      switch (status)
      {
      case BatteryManager.BATTERY_STATUS_CHARGING:
         return BatteryState.CHARGING;
      case BatteryManager.BATTERY_STATUS_FULL:
         return BatteryState.FULL;
      case BatteryManager.BATTERY_STATUS_DISCHARGING:
      case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
         return BatteryState.UNPLUGGED;
      default:
         return BatteryState.UNKNOWN;
      }
   }

   /** {@inheritDoc} */
   @Override
   public DocumentBuilder createNativeXmlParser ()
   {
      try
      {
         return m_XmlParserFactory.newDocumentBuilder();
      }
      catch (ParserConfigurationException ex)
      {
         throw new RuntimeException (ex);
      }
   }

   /** {@inheritDoc} */
   @Override
   public void closeApplication ()
   {
      m_Activity.finish();
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> a number without digits, or a device without a
    *  dialer, can't be called. */
   @Override
   public void openDialerWindow (String phoneNumber) throws PhoneCallsNotSupportedException
   {
      // At least one digit anywhere is required: "+1 555" passes, while "call me" or null is
      // refused before any activity starts.
      if (phoneNumber == null || !phoneNumber.matches (".*\\d.*"))
      {
         throw new PhoneCallsNotSupportedException();
      }
      try
      {
         m_Activity.startActivity (new Intent (Intent.ACTION_DIAL,
                                               Uri.fromParts ("tel", phoneNumber, null)));
      }
      catch (ActivityNotFoundException ex)
      {
         // A device with no app for ACTION_DIAL reports the same exception as a number without
         // digits.
         throw new PhoneCallsNotSupportedException();
      }
   }

   /** {@inheritDoc} */
   @Override
   public void sendEmail (String address)
   {
      // Unlike the dialer, a missing mail or browser app is only logged, through start.
      start (new Intent (Intent.ACTION_SENDTO, Uri.fromParts ("mailto", address, null)));
   }

   /** {@inheritDoc} */
   @Override
   public void openBrowserWindow (String url)
   {
      start (new Intent (Intent.ACTION_VIEW, Uri.parse (url)));
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> asks every enabled provider. */
   @Override
   public void requestStartUpdatingLocation ()
   {
      final LocationManager manager = locationManager();
      try
      {
         // Each enabled provider gets the same listener, with updates at most every
         // LOCATION_UPDATE_INTERVAL ms and no minimum distance.
         for (String provider : manager.getProviders (true))
         {
            manager.requestLocationUpdates (provider, LOCATION_UPDATE_INTERVAL, 0,
                                            m_LocationListener, Looper.getMainLooper());
         }
         // Set only after every provider was asked; on SecurityException the flag keeps its old
         // value, and providers asked before it keep their registration.
         m_LocationManagerRunning = true;
      }
      catch (SecurityException ex)
      {
         Log.error (getClass().getName(), "The location permission is not granted.", ex);
      }
   }

   /** {@inheritDoc} */
   @Override
   public void requestStopUpdatingLocation ()
   {
      // One removeUpdates call drops the listener from all the providers it was registered with.
      locationManager().removeUpdates (m_LocationListener);
      // The flag is static, so it is shared by every instance and read through
      // isLocationManagerRunning.
      m_LocationManagerRunning = false;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> the device's ANDROID_ID, or, where it has none, an id
    *  made once and kept in the app's preferences. */
   @Override
   public String getUniqueDeviceID ()
   {
      final String androidID = Settings.Secure.getString (m_Context.getContentResolver(),
                                                          Settings.Secure.ANDROID_ID);
      // ANDROID_ID is used whenever the platform gives one; the stored id below is only a
      // fallback.
      if (androidID != null)
      {
         return androidID;
      }
      final SharedPreferences preferences =
            m_Context.getSharedPreferences ("device", Context.MODE_PRIVATE);
      String id = preferences.getString ("id", null);
      if (id == null)
      {
         id = UUID.randomUUID().toString();
         // commit writes synchronously, so a later call reads this id back instead of making a new
         // one.
         preferences.edit().putString ("id", id).commit();
      }
      return id;
   }

   private Intent batteryStatus ()
   {
      // A null receiver only returns the current sticky battery intent without registering
      // anything; the result can be null, which both battery methods handle.
      return m_Context.registerReceiver (null, new IntentFilter (Intent.ACTION_BATTERY_CHANGED));
   }

   private LocationManager locationManager ()
   {
      return (LocationManager) m_Context.getSystemService (Context.LOCATION_SERVICE);
   }

   /** Starts an activity; a device without an app for the intent only logs it. */
   private void start (Intent intent)
   {
      try
      {
         m_Activity.startActivity (intent);
      }
      catch (ActivityNotFoundException ex)
      {
         Log.error (getClass().getName(), "No application can open " + intent.getData() + ".", ex);
      }
   }
}
