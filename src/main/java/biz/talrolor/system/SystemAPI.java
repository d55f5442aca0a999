package biz.talrolor.system;

import biz.talrolor.geo.LocationChangeListener;
import biz.talrolor.util.ListenerList;

import javax.xml.parsers.DocumentBuilder;

//******************************************************************************
/**
  Access to facilities shared among applications.
*/
public abstract class SystemAPI
{
  /**
   * Platform backend for system services. Every static method of SystemAPI forwards to it.
   */
  public interface Implementation {
    void performInUiThread(Runnable runnable);
    void performInUiThreadLater(Runnable runnable);
    Timer createTimer(TimerKind kind, int interval, Runnable action);
    String getGlobalParameter(String param);
    float getCurrentBatteryLevel();
    BatteryState getCurrentBatteryState();
    DocumentBuilder createNativeXmlParser();
    void closeApplication();
    void openDialerWindow(String phoneNumber) throws PhoneCallsNotSupportedException;
    void sendEmail(String address);
    void openBrowserWindow(String url);
    void requestStartUpdatingLocation();
    void requestStopUpdatingLocation();
    String getUniqueDeviceID();
  }
  /**
   * Must be set before any static method is called. Otherwise calls throw NullPointerException.
   */
  protected static Implementation m_Implementation;
  
  //============================================================================
  // Event Observation
  //============================================================================

  //! Listeners of battery state changes.
  public static final ListenerList<BatteryListener> batteryListeners = new ListenerList<BatteryListener>();
  
  //! Listeners of keyboard visibility changes.
  public static final ListenerList<KeyboardListener> keyboardListeners = new ListenerList<KeyboardListener>();
  
  //! Listeners of push notification events.
  public static final ListenerList<PushNotificationListener> pushNotificationListeners = new ListenerList<PushNotificationListener>();
    
  //! Listeners of location changes.
  public static final ListenerList<LocationChangeListener> locationListeners = new ListenerList<LocationChangeListener>();

  //============================================================================
  // XML
  //============================================================================

  //----------------------------------------------------------------------------
  /**
  Creates an instance of the XML parser provided by the platform.
  */
  public static DocumentBuilder createXmlParser()
    { return m_Implementation.createNativeXmlParser(); }

  //============================================================================
  // Threads
  //============================================================================

  //----------------------------------------------------------------------------
  /**
  Executes the code in the UI thread (i.e. the thread which is the GUI event loop).
  
  Each action containing operations on objects that have affinity to UI thread
  (e.g. native UI elements), should be properly marshalled to UI thread using
  this function.
  
  \see performLater()
  */
  public static void performInUIThread(Runnable runnable)
  {
    // Whether this runs immediately when already on the UI thread depends on the implementation.
    m_Implementation.performInUiThread(runnable);
  }
  
  //----------------------------------------------------------------------------
  /**
  Posts the given runnable to the UI thread, and returns immediately.
  
  \see performInUIThread()
  */
  public static void performLater(Runnable runnable)
  {
    // Unlike performInUIThread, this always posts the action and returns without waiting for it.
    m_Implementation.performInUiThreadLater(runnable);
  }

  //============================================================================
  // Timer
  //============================================================================

  //----------------------------------------------------------------------------
  /**
  Starts a timer.
  @param kind specifies whether the timer is expected to fire once or periodically
  @param interval time interval in milliseconds
  @param action code to be executed when the timer fires
  @return a Timer instance
  */
  public static Timer startTimer(TimerKind kind, int interval, Runnable action)
  {
    // The timer is created and started in one call. Keep the returned Timer to stop or restart it.
    return m_Implementation.createTimer(kind, interval, action);
  }

  //============================================================================
  // System Information
  //============================================================================

  //----------------------------------------------------------------------------
  /**
  Returns a global preference for the given key. Global preferences are predefined
  settings which are common to all applications on a given operating system.
  
  \param param the key of the parameter
  \return value corresponding to param
  */
  public static String getGlobalPreference(String param)
  {
    return m_Implementation.getGlobalParameter(param);
  }
  
  //============================================================================
  // Battery State
  //============================================================================
  
  //----------------------------------------------------------------------------
  /**
  The current battery level.
  
  \see batteryListeners
  */
  public static double batteryLevel()
  {
    // The float from the backend is widened to double.
    return m_Implementation.getCurrentBatteryLevel();
  }
  
  //----------------------------------------------------------------------------
  /**
  The current battery state, see \a BatteryState.
  
  \see batteryListeners
  */
  public static BatteryState batteryState()
  {
    return m_Implementation.getCurrentBatteryState();
  }

  //============================================================================
  // Interoperability
  //============================================================================
  
  //----------------------------------------------------------------------------
  /**
  Requests to close the application.
  */
  public static void quitApplication()
  {
    m_Implementation.closeApplication();
  }
  
  //----------------------------------------------------------------------------
  /**
  Calls \a phoneNumber using the system's default dialer app.
  
  \param phoneNumber the number to call
  
  \exceptions
  \exHas PhoneCallsNotSupportedException, if calling the specified number is not possible.
  */
  public static void callPhoneNumber(String phoneNumber)
    throws PhoneCallsNotSupportedException
  {
    // PhoneCallsNotSupportedException from the backend passes straight to the caller.
    m_Implementation.openDialerWindow(phoneNumber);
  }
  
  //----------------------------------------------------------------------------
  /**
  Launches the default email client with the given email address.

  \param email the email address as a string
  */
  public static void openEmailWindow(String email)
  {
    m_Implementation.sendEmail(email);
  }

  //----------------------------------------------------------------------------
  /**
  Launches the default web browser, which opens the given URL.

  \param url the URL which should be opened 
  */
  public static void openURL(String url)
  {
    m_Implementation.openBrowserWindow(url);
  }
  
  //============================================================================
  // Location Services
  //============================================================================
  
  //----------------------------------------------------------------------------
  /**
  Requests to start receiving location updates.
 
  \see locationListeners.
  */
  public static void startUpdatingLocation() {
    // Updates are delivered to locationListeners.
    m_Implementation.requestStartUpdatingLocation();
  }
  
  //----------------------------------------------------------------------------
  /**
  If location updates should be abandoned by the application, the application
  should call this function.
 
  \see locationListeners.
  */
  public static void stopUpdatingLocation() {
    // Pair each start call with this call once updates are no longer needed.
    m_Implementation.requestStopUpdatingLocation();
  }
  
  //============================================================================
  // Device properties
  //============================================================================
  
  //----------------------------------------------------------------------------
  /**
  Returns a unique device ID.
  */
  public static String uniqueDeviceID() {
    return m_Implementation.getUniqueDeviceID();
  }

}
