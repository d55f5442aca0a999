/*
 * Android entry activity that constructs the Android-side implementations (log, thread pool,
 * database, system API, UI, widgets, layouts, dialogs, resources, network, i18n) and discards the
 * results. It then shows a splash screen and instantiates the class named by the "main_class"
 * global preference. When a Play Services sender ID is configured and services are available, it
 * registers with GCM on a background task and passes the token to
 * SystemAPI.pushNotificationListeners on the UI thread. Lifecycle callbacks pause and resume
 * location updates, and onDestroy ends the process. Menu and Back keys go to
 * UI.hardwareButtonListeners.
 */
package biz.talrolor.android;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import biz.talrolor.android.db.AndroidDB;
import biz.talrolor.android.i18n.AndroidI18N;
import biz.talrolor.android.net.AndroidNetwork;
import biz.talrolor.android.system.AndroidLog;
import biz.talrolor.android.system.AndroidResources;
import biz.talrolor.android.system.AndroidSystemAPI;
import biz.talrolor.android.task.AndroidThreadPool;
import biz.talrolor.android.ui.AndroidSplashScreen;
import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.android.ui.actionsheets.AndroidActionSheets;
import biz.talrolor.android.ui.dialogs.AndroidDialogs;
import biz.talrolor.android.ui.layouts.AndroidLayouts;
import biz.talrolor.android.ui.widgets.AndroidWidgets;
import biz.talrolor.system.PushNotificationListener;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.HardwareButtonListener;
import biz.talrolor.ui.UI;
import biz.talrolor.util.Util;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class AndroidMainActivity extends Activity {

    /**
     * Passed to setFlags as both value and mask, so only this bit of the window flags changes.
     */
    private static final int FLAG_HARDWARE_ACCELERATED = 0x1000000;

    /**
     * Key looked up in the saved-state bundle in onCreate; the bundle it returns is not kept.
     */
    private static final String KEY_STATE_BUNDLE = "MYAPPS$LocalActivityManagerState";

    /**
     * Request code attached to the Play Services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Application context; the background task falls back to it to get a GCM instance.
     */
    private Context m_Context;
    private GoogleCloudMessaging m_GCMService;
    /**
     * Set by onPause only when location updates were actually running, so onResume restarts only
     * what onPause stopped.
     */
    private boolean m_IsLocationManagerStopped;
    /**
     * Stays null when no sender ID is configured, which skips GCM registration and the Play
     * Services check in onResume.
     */
    private String m_SenderID;
    /**
     * Written on the background thread by doInBackground and read in onPostExecute; it stays null
     * if registration fails.
     */
    private String m_Token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (Build.VERSION.SDK_INT >= 11) {
                getWindow().setFlags(FLAG_HARDWARE_ACCELERATED,FLAG_HARDWARE_ACCELERATED);
            }
            m_Context=getApplicationContext();
            m_IsLocationManagerStopped=false;
            if (savedInstanceState!=null) {
                savedInstanceState.getBundle(KEY_STATE_BUNDLE);
            }
            new AndroidActionSheets(this);
            new AndroidLog();
            new AndroidThreadPool();
            new AndroidDB(getBaseContext());
            new AndroidSystemAPI(this,getBaseContext());
            new AndroidUI(this);
            new AndroidWidgets(this);
            new AndroidLayouts(this);
            new AndroidDialogs(this);
            new AndroidResources(getResources(),getPackageName());
            new AndroidNetwork(this.getBaseContext(),getPackageName());
            new AndroidI18N(this.getBaseContext());
            // Android requires window features to be requested before content is set, so this
            // precedes setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The main class is loaded here but instantiated only after the splash screen is set
            // and GCM registration has started.
            Class<?> mainClass=Class.forName(SystemAPI.getGlobalPreference("main_class"));
            if (mainClass==null) {
                Util.die("Unable to find main class.");
            }
            setContentView(new AndroidSplashScreen(this));
            m_SenderID=SystemAPI.getGlobalPreference("google_play_services_sender_id");
            if (m_SenderID!=null) {
                // checkPlayServices may show a dialog or finish the activity, and registration
                // starts only when it returns true.
                if (checkPlayServices()) {
                    m_GCMService=GoogleCloudMessaging.getInstance(this);
                    asyncRegisterWithGCM();
                }
            }
            // Class.newInstance needs an accessible no-argument constructor; anything that
            // constructor throws lands in the catch below.
            mainClass.newInstance();
        } catch (Throwable t) {
            Util.die("Error initializing activity.",t);
        }
    }

    @Override
    public void onPause() {
        // Stops location updates while the activity is in the background and records that this
        // happened for onResume.
        if (AndroidSystemAPI.isLocationManagerRunning()) {
            SystemAPI.stopUpdatingLocation();
            m_IsLocationManagerStopped=true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is ignored; this only re-shows the error dialog, or finishes the activity, if
        // Play Services became unavailable.
        if (m_SenderID!=null) {
            checkPlayServices();
        }
        if (m_IsLocationManagerStopped==true){
            SystemAPI.startUpdatingLocation();
            m_IsLocationManagerStopped=false;
        }
    }

    @Override
    protected void onDestroy() {
        // The network layer is flagged and the thread pool stopped before System.exit(0) ends the
        // whole process along with the activity.
        AndroidNetwork.setAppTerminateFlag();
        AndroidThreadPool.shutdownNow();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        // Menu and Back are reported as handled even when no listener is registered; all other
        // keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                handled=true;
                for (HardwareButtonListener listener : UI.hardwareButtonListeners) {
                    listener.onHardwareMenuButtonPressed();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                handled=true;
                for (HardwareButtonListener listener : UI.hardwareButtonListeners) {
                    listener.onHardwareBackButtonPressed();
                }
                break;
            default:
                handled=super.onKeyDown(keyCode,event);
        }
        return handled;
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A recoverable error shows the resolution
     * dialog, an unrecoverable one logs and finishes the activity, and both return false.
     */
    private boolean checkPlayServices() {
        boolean available;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(this.getClass().getName(), "Google Play services: This device is not supported.");
                finish();
            }
            available = false;
        } else {
            available = true;
        }
        return available;
    }

    /**
     * register() blocks on the network, so it runs off the UI thread; listeners are called on the
     * UI thread once onCreate has finished, so the main class has registered its listener by then.
     */
    private void asyncRegisterWithGCM() {
        AsyncTask<Object,Void,Object> task = new AsyncTask<Object,Void,Object>(){
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    // onCreate sets the instance before starting this task, so the fallback to the
                    // application context is used only if it is still null.
                    if (m_GCMService == null) {
                        m_GCMService = GoogleCloudMessaging.getInstance(m_Context);
                    }
                    m_Token = m_GCMService.register(m_SenderID);
                } catch (IOException exception){
                    // On IOException m_Token keeps its previous value, so listeners are notified
                    // only if some token was obtained.
                    Log.e(this.getClass().getName(), "Unable to register sender ID.", exception);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (m_Token != null) {
                    for (PushNotificationListener listener : SystemAPI.pushNotificationListeners) {
                        listener.onPushNotificationTokenAcquired(m_Token);
                    }
                }
            }
        };
        // The parameters are not read by doInBackground.
        task.execute(null,null,null);
    }
}
