package biz.talrolor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import biz.talrolor.android.AndroidMainActivity;
import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.common.screens.ScreenStack;
import biz.talrolor.common.settings.SettingsScreen;
import biz.talrolor.geo.MapMarker;
import biz.talrolor.net.Network;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.widgets.MapView;
import biz.talrolor.viewer.CustomApplication;
import biz.talrolor.viewer.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/**
 * The start: Robolectric stands in for the device. It launches AndroidMainActivity, then reads
 * commands, one a line, from standard input, and after each prints the screen's texts, its
 * tappable items and any intent the app started. The tests drive the program through the same
 * methods.
 */
public final class Device
{
    private static final String HELP = "commands: tap TEXT|NUMBER, type TEXT, view ID, pull, scroll, date YYYY-MM-DD, back, menu, wait [SECONDS], "
            + "png FILE, push MESSAGE, location LAT LON, network on|off, quit";

    /** How long the network and the UI thread must stay idle to count as quiet. */
    private static final long QUIET_MILLIS = 300;
    /**
     * The longest a wait runs past the time asked for. It then returns without error, even if the
     * app never went quiet; waitAtLeast(5000) gives up after 25 seconds.
     */
    private static final long WAIT_LIMIT_MILLIS = 20000;

    /** The stand-in server, started with the first device of the process. */
    private static StandInServer s_Server;

    /** The device last started in this process. */
    private static Device s_Current;

    private final Activity m_Activity;
    /**
     * Filled by every wait and emptied by takeOpened.
     */
    private final List<String> m_Opened = new ArrayList<String>();
    /**
     * Map pages already told they are ready, so that each is told only once.
     */
    private final List<View> m_LoadedMaps = new ArrayList<View>();
    /**
     * The network as it was at the first switch, put back when switched on; null until then.
     */
    private NetworkInfo m_Network;

    private Device(Activity activity)
    {
        m_Activity = activity;
    }

    /**
     * Grants what the app asks of the device, launches it and waits until it is quiet. The app's
     * static listener lists outlive an activity within one Robolectric sandbox, so a new start
     * empties them first, as a new process would.
     */
    public static Device start()
    {
        // Only from the second start on; the first has no earlier screens.
        if (s_Current != null)
        {
            // The screens of the earlier device let go of its views.
            ScreenStack.clear();
            SettingsScreen.destroy();
            biz.talrolor.common.Application.exitButtonListener = null;
        }
        // On every start, the first included.
        UI.hardwareButtonListeners.removeAllListeners();
        SystemAPI.pushNotificationListeners.removeAllListeners();
        SystemAPI.locationListeners.removeAllListeners();
        SystemAPI.keyboardListeners.removeAllListeners();
        SystemAPI.batteryListeners.removeAllListeners();
        Network.statusListeners.removeAllListeners();
        final Application application = RuntimeEnvironment.getApplication();
        // Granted before launch, so the app finds them at its start.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final LocationManager locations =
                (LocationManager)application.getSystemService(Context.LOCATION_SERVICE);
        // location() sends its fixes through this provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // One server a process; later starts reuse it. After setServerRunning(false) the field
        // stays set, so start() does not start it again.
        if (s_Server == null)
        {
            setServerRunning(true);
        }
        // setup() takes the activity through create, start and resume.
        final Device device = new Device(Robolectric.buildActivity(AndroidMainActivity.class).setup().get());
        s_Current = device;
        device.waitQuiet();
        return device;
    }

    /**
     * Starts the standalone app (main_class CustomApplication, the application myapps_app_id), as
     * "./start standalone" does: the tests share one resource set, so the device starts as usual
     * and then creates the main class as AndroidMainActivity does, in place of the viewer. The
     * push token then arrives once the app has started, as from a slow messaging service.
     */
    public static Device startStandalone()
    {
        final Device device = start();
        device.launchStandalone();
        return device;
    }

    /** The second half of startStandalone, for a test that changes the device in between. */
    public void launchStandalone()
    {
        // Cleared before the main class is created, so that none registered at the viewer's start
        // remain.
        UI.hardwareButtonListeners.removeAllListeners();
        new CustomApplication();
        try
        {
            // A private method, reached by reflection; renaming it makes this throw
            // IllegalStateException.
            final Method register = AndroidMainActivity.class.getDeclaredMethod("asyncRegisterWithGCM");
            register.setAccessible(true);
            register.invoke(m_Activity);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException(ex);
        }
        waitQuiet();
    }

    /** Starts the stand-in server on the port of myapps_base_url, or stops it. */
    public static void setServerRunning(boolean running)
    {
        // Stopping before any start throws, as no server is held yet.
        if (!running)
        {
            s_Server.stop();
            return;
        }
        final String baseURL = RuntimeEnvironment.getApplication().getString(R.string.myapps_base_url);
        try
        {
            // Only the port of the URL is used; a URL without a port gives -1.
            s_Server = StandInServer.start(URI.create(baseURL).getPort());
        }
        catch (IOException ex)
        {
            throw new IllegalStateException("The stand-in server can't start.", ex);
        }
    }

    public static StandInServer server()
    {
        return s_Server;
    }

    public Activity activity()
    {
        return m_Activity;
    }

    /** Runs the UI thread, in step with the clock, until it and the app's thread pool are idle. */
    public void waitQuiet()
    {
        waitAtLeast(0);
    }

    /** As waitQuiet, but lets at least the given time pass, for the app's timers. */
    public void waitAtLeast(long millis)
    {
        // Quiet means the UI thread is idle and the pool has no work, without a break, for
        // QUIET_MILLIS, and at least millis have passed. As quietSince starts at start, even
        // waitAtLeast(0) takes at least 300 ms.
        final long start = System.currentTimeMillis();
        final long limit = start + millis + WAIT_LIMIT_MILLIS;
        long quietSince = start;
        while (System.currentTimeMillis() < limit)
        {
            // Each round lets 20 ms pass, both real and on the UI thread's clock, so the app's
            // timers keep pace with the pool's threads.
            sleep(20);
            for (View window : windows())
            {
                // Before idling, so that the work a ready page starts runs in this round.
                loadMaps(window);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!shadowOf(Looper.getMainLooper()).isIdle() || poolBusy())
            {
                quietSince = System.currentTimeMillis();
            }
            else if (System.currentTimeMillis() - quietSince >= QUIET_MILLIS
                    && System.currentTimeMillis() - start >= millis)
            {
                break;
            }
        }
        // After every wait, so intents from any command are caught.
        collectOpened();
    }

    /**
     * Stands in for the map page, which can't load here: once shown, the page tells the app that
     * it is ready, through the bridge the app hands it; as in a WebView, only a method marked
     * as a JavaScript interface can be called.
     */
    private void loadMaps(View view)
    {
        // A WebView without a bridge yet is not marked and is tried again next round. A WebView's
        // children are never searched.
        if (view instanceof WebView && !m_LoadedMaps.contains(view))
        {
            final Object bridge = shadowOf((WebView)view).getJavascriptInterface("MapView");
            if (bridge != null)
            {
                // Marked before the call, so a failing page is not called again.
                m_LoadedMaps.add(view);
                try
                {
                    // getMethod finds only public methods; without one, the wait throws
                    // IllegalStateException.
                    final Method ready = bridge.getClass().getMethod("reportReady");
                    if (ready.isAnnotationPresent(JavascriptInterface.class))
                    {
                        ready.setAccessible(true);
                        ready.invoke(bridge);
                    }
                }
                catch (ReflectiveOperationException ex)
                {
                    throw new IllegalStateException(ex);
                }
            }
        }
        else if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                loadMaps(group.getChildAt(i));
            }
        }
    }

    /** The shown maps: "map: centre ..., zoom ..., markers: ...", one a map, read off the app's map views. */
    public static List<String> maps()
    {
        final List<String> maps = new ArrayList<String>();
        for (View window : windows())
        {
            collectMaps(window, maps);
        }
        return maps;
    }

    private static void collectMaps(View view, List<String> maps)
    {
        // Hidden or covered parts show no map.
        if (!view.isShown() || covered(view))
        {
            return;
        }
        // A map is the WebView whose parent the app maps to a MapView.
        if (view instanceof WebView && AndroidView.fromNativeView((View)view.getParent()) instanceof MapView)
        {
            final MapView map = AndroidView.fromNativeView((View)view.getParent());
            final StringBuilder line = new StringBuilder("map: centre " + map.center().floatLatitude()
                    + ", " + map.center().floatLongitude() + ", zoom " + map.zoom() + ", markers:");
            try
            {
                // Until the page has reported ready, it shows only its spinner.
                final Field ready = map.getClass().getDeclaredField("m_MapReady");
                ready.setAccessible(true);
                if (!ready.getBoolean(map))
                {
                    // Centre and zoom are left out until the page is ready.
                    maps.add("map: loading");
                    return;
                }
                final Field markers = map.getClass().getDeclaredField("m_Markers");
                markers.setAccessible(true);
                // Markers come in the order the map's keys give.
                for (Object marker : ((Map<?, ?>)markers.get(map)).keySet())
                {
                    final MapMarker m = (MapMarker)marker;
                    line.append(' ').append(m.title()).append(" (").append(m.location().floatLatitude())
                            .append(", ").append(m.location().floatLongitude()).append(')');
                }
            }
            catch (ReflectiveOperationException ex)
            {
                throw new IllegalStateException(ex);
            }
            maps.add(line.toString());
        }
        else if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                collectMaps(group.getChildAt(i), maps);
            }
        }
    }

    private static boolean poolBusy()
    {
        try
        {
            // Read by reflection; renaming the field breaks every wait.
            final Field field = biz.talrolor.android.task.AndroidThreadPool.class.getDeclaredField("m_Executor");
            field.setAccessible(true);
            final ThreadPoolExecutor executor = (ThreadPoolExecutor)field.get(null);
            // Busy while a task runs or waits in the queue.
            return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    private static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
    }

    /** The shown windows, the activity's first and the top one last. */
    public static List<View> windows()
    {
        final List<View> windows = new ArrayList<View>();
        final WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames())
        {
            final View root = global.getRootView(name);
            if (root != null && root.isShown())
            {
                windows.add(root);
            }
        }
        return windows;
    }

    private static View topWindow()
    {
        final List<View> windows = windows();
        // Throws IndexOutOfBoundsException when no window is shown.
        return windows.get(windows.size() - 1);
    }

    /** The texts that the top window and those below it show, each window on its own line. */
    public static List<String> texts()
    {
        final List<String> texts = new ArrayList<String>();
        for (View window : windows())
        {
            collectTexts(window, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts)
    {
        if (!view.isShown() || covered(view))
        {
            return;
        }
        if (view instanceof EditText)
        {
            final EditText field = (EditText)view;
            // Brackets tell a field from a label; an empty field shows its hint, or "[]" without
            // one.
            texts.add("[" + (field.length() > 0 ? field.getText() : field.getHint() != null ? field.getHint() : "") + "]");
        }
        else if (view instanceof TextView && ((TextView)view).length() > 0)
        {
            texts.add(((TextView)view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Whether something drawn later hides the view's centre, as a page pushed over another does.
     * A view whose centre lies outside its window (below the fold of a scroll view) counts as
     * shown.
     */
    private static boolean covered(View view)
    {
        final View window = view.getRootView();
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        final int x = location[0] + view.getWidth() / 2;
        final int y = location[1] + view.getHeight() / 2;
        // A centre off the window counts as not covered.
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight())
        {
            return false;
        }
        // Scrolled out of its scroll view's sight: the user scrolls to it.
        for (View v = view; v.getParent() instanceof View; v = (View)v.getParent())
        {
            final View parent = (View)v.getParent();
            if (parent instanceof ScrollView)
            {
                final int[] box = new int[2];
                parent.getLocationInWindow(box);
                if (y < box[1] || y >= box[1] + parent.getHeight())
                {
                    return false;
                }
            }
        }
        final View hit = hit(window, x, y);
        // Covered only if what is drawn at the centre is neither inside the view nor a group
        // holding it. A label on its own row's background is not covered; a dialog's panel over it
        // is.
        return hit != null && !within(hit, view) && !within(view, hit);
    }

    /** Whether the view is the group or lies inside it. */
    private static boolean within(View view, View group)
    {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View)v.getParent() : null)
        {
            if (v == group)
            {
                return true;
            }
        }
        return false;
    }

    /** The topmost view at the point that draws something there: a leaf, or a view with a background. */
    private static View hit(View view, int x, int y)
    {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        if (!view.isShown() || x < location[0] || y < location[1]
                || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight())
        {
            return null;
        }
        if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            // Later children draw over earlier ones, so they are tried first.
            for (int i = group.getChildCount() - 1; i >= 0; i--)
            {
                final View hit = hit(group.getChildAt(i), x, y);
                if (hit != null)
                {
                    return hit;
                }
            }
        }
        // A group without a background lets the point through to what lies beneath it.
        return (!(view instanceof ViewGroup) || view.getBackground() != null) ? view : null;
    }

    /** What the user can tap in the top window: clickable views and the rows of lists. */
    public static List<View> tappables()
    {
        final List<View> tappables = new ArrayList<View>();
        collectTappables(topWindow(), tappables);
        return tappables;
    }

    private static void collectTappables(View view, List<View> tappables)
    {
        if (!view.isShown() || covered(view))
        {
            return;
        }
        // A list itself is no item, only its rows. Children of an item are still visited, so an
        // item inside another is listed as well.
        if (isListRow(view) || (view.isClickable() && view.isEnabled() && !(view instanceof AdapterView)))
        {
            tappables.add(view);
        }
        if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                collectTappables(group.getChildAt(i), tappables);
            }
        }
    }

    private static boolean isListRow(View view)
    {
        if (!(view.getParent() instanceof AdapterView))
        {
            return false;
        }
        final AdapterView<?> list = (AdapterView<?>)view.getParent();
        final int position = list.getPositionForView(view);
        // A row the adapter marks disabled cannot be tapped.
        return position != AdapterView.INVALID_POSITION
                && !(list.getAdapter() instanceof ListAdapter && !((ListAdapter)list.getAdapter()).isEnabled(position));
    }

    /** The labels of what the user can tap in the top window. */
    public static List<String> labels()
    {
        final List<String> labels = new ArrayList<String>();
        for (View view : tappables())
        {
            labels.add(label(view));
        }
        return labels;
    }

    /**
     * The first text in the view; for an image, the one text beside it (an icon's title); else
     * its description or its place on the screen.
     */
    public static String label(View view)
    {
        final List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        // An image takes the one text of the smallest block around it that holds no other item.
        for (View block = view; texts.isEmpty() && !isListRow(block) && block.getParent() instanceof ViewGroup; )
        {
            block = (View)block.getParent();
            // A title bar's buttons are not named by its title.
            if (items(block) > 1 || block.getClass().getSimpleName().equals("TitleBarLayout"))
            {
                break;
            }
            collectTexts(block, texts);
            if (texts.size() > 1)
            {
                texts.clear();
                break;
            }
        }
        if (!texts.isEmpty())
        {
            return texts.get(0);
        }
        if (view.getContentDescription() != null)
        {
            return view.getContentDescription().toString();
        }
        // Such as "(top-right)"; tap also takes it without the parentheses.
        return "(" + place(view) + ")";
    }

    /** How many tappable items the view holds, an item inside another counting as one. */
    private static int items(View view)
    {
        // Unlike collectTappables, a disabled clickable view counts here, and an item's inside is
        // not counted.
        if (isListRow(view) || (view.isClickable() && !(view instanceof AdapterView)))
        {
            return 1;
        }
        int items = 0;
        if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                items += items(group.getChildAt(i));
            }
        }
        return items;
    }

    /** Where the view is on the screen: "top-right", "middle-center", ... */
    private static String place(View view)
    {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        final View window = view.getRootView();
        // Each axis is cut into thirds: in a 1080 wide window, a centre at 900 gives 900 * 3 /
        // 1080 = 2, "right". Max(1, ...) keeps an unlaid window from dividing by zero. The clamps
        // keep views off the window in range.
        final int x = (location[0] + view.getWidth() / 2) * 3 / Math.max(1, window.getWidth());
        final int y = (location[1] + view.getHeight() / 2) * 3 / Math.max(1, window.getHeight());
        return new String[] {"top", "middle", "bottom"}[Math.max(0, Math.min(2, y))] + "-"
                + new String[] {"left", "center", "right"}[Math.max(0, Math.min(2, x))];
    }

    /** Taps the tappable item with the given number, or the first whose label is the text. */
    public void tap(String what)
    {
        final List<View> tappables = tappables();
        View target = null;
        // "N" is the item's number; a text that is a number is given in quotes: tap "3".
        if (what.length() > 1 && what.startsWith("\"") && what.endsWith("\""))
        {
            what = what.substring(1, what.length() - 1);
        }
        else if (what.matches("\\d+") && Integer.parseInt(what) <= tappables.size())
        {
            target = tappables.get(Integer.parseInt(what) - 1);
        }
        for (int i = 0; target == null && i < tappables.size(); i++)
        {
            final String label = label(tappables.get(i));
            if (label.equals(what) || label.equals("(" + what + ")"))
            {
                target = tappables.get(i);
            }
        }
        // Else the smallest item that shows the text, such as a list row with several lines.
        int fewest = Integer.MAX_VALUE;
        View smallest = null;
        for (int i = 0; target == null && i < tappables.size(); i++)
        {
            final List<String> texts = new ArrayList<String>();
            collectTexts(tappables.get(i), texts);
            // Strictly fewer, so on a tie the earlier item wins.
            if (texts.contains(what) && texts.size() < fewest)
            {
                fewest = texts.size();
                smallest = tappables.get(i);
            }
        }
        if (target == null)
        {
            target = smallest;
        }
        if (target == null)
        {
            throw new IllegalArgumentException("Nothing to tap called \"" + what + "\".");
        }
        // A row goes through the list, so the list's item listener runs rather than the row's own
        // click.
        if (isListRow(target))
        {
            final AdapterView<?> list = (AdapterView<?>)target.getParent();
            final int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        }
        else
        {
            // A text field takes the focus, so that "type" writes into it.
            target.requestFocus();
            target.performClick();
        }
        waitQuiet();
    }

    /** On the viewer's start screen: types the application ID and taps "View!". */
    public void view(String applicationID)
    {
        type(applicationID);
        tap("View!");
    }

    /** The first view of the kind that the window shows. */
    private static <T extends View> T first(View view, Class<T> kind)
    {
        if (!view.isShown() || covered(view))
        {
            return null;
        }
        if (kind.isInstance(view))
        {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup)view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                final T found = first(group.getChildAt(i), kind);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the shown list down with a finger, from its top, to refresh it. */
    public void pull()
    {
        final AbsListView list = first(topWindow(), AbsListView.class);
        // Jumps to the first row and lets it settle before the finger goes down.
        list.setSelection(0);
        waitQuiet();
        final long time = android.os.SystemClock.uptimeMillis();
        final float x = list.getWidth() / 2f;
        final float top = 5;
        // From 5 px below the top, 300 dp down: at density 2, to 605 px. The event times are only
        // stamps; no time passes between them.
        final float bottom = top + 300 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, top, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, bottom, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, bottom, 0));
        waitQuiet();
    }

    /** Scrolls the shown list to its last row, ending with a slow swipe up, as a finger does. */
    public void scroll()
    {
        final AbsListView list = first(topWindow(), AbsListView.class);
        // After the jump to the last row, the finger moves 100 px up in five steps of 20 px over a
        // second and lifts at two seconds.
        list.setSelection(list.getCount() - 1);
        waitQuiet();
        final float x = list.getWidth() / 2f;
        final float y = list.getHeight() / 2f;
        final long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++)
        {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 200, MotionEvent.ACTION_MOVE, x, y - step * 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, x, y - 100, 0));
        waitQuiet();
    }

    /** Types the text into the focused text field, or else the first one shown. */
    public void type(String text)
    {
        View field = topWindow().findFocus();
        if (!(field instanceof EditText))
        {
            field = first(topWindow(), EditText.class);
        }
        if (field == null)
        {
            throw new IllegalStateException("No text field is shown.");
        }
        // Replaces what the field held; it does not add to it.
        field.requestFocus();
        ((EditText)field).setText(text);
        waitQuiet();
    }

    /** Picks the date (year, month from 1, day) in the shown date picker, as the user turns it. */
    public void pickDate(int year, int month, int day)
    {
        // DatePicker counts months from 0, so month 3 is passed as 2.
        first(topWindow(), DatePicker.class).updateDate(year, month - 1, day);
        waitQuiet();
    }

    /** Presses a hardware key; the top window receives it, as on a device. */
    public void press(int keyCode)
    {
        final View window = topWindow();
        // Both go to the top window's root, as focus would route them.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        waitQuiet();
    }

    /** Draws the windows, the top one last and centred, into a PNG file. */
    public void savePng(String file) throws IOException
    {
        final View screen = m_Activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        for (View window : windows())
        {
            canvas.save();
            // Other windows are drawn over a half-dark shade, centred on the activity's window;
            // the bitmap has the activity window's size.
            if (window != screen)
            {
                canvas.drawColor(0x80000000);
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                        (screen.getHeight() - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            canvas.restore();
        }
        // Closed even if compress throws.
        final OutputStream output = new FileOutputStream(file);
        try
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        finally
        {
            output.close();
        }
    }

    /** Delivers a push message, as the messaging service would. */
    public void push(String message)
    {
        // The messaging service's receive action, kept to the app's package; the message travels
        // in an extra named after the package.
        final Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.setPackage(m_Activity.getPackageName());
        intent.putExtra(m_Activity.getPackageName(), message);
        m_Activity.sendBroadcast(intent);
        waitQuiet();
    }

    /** Moves the device to the given place. */
    public void location(double latitude, double longitude)
    {
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped now, so that the fix is fresh.
        location.setTime(System.currentTimeMillis());
        final LocationManager locations =
                (LocationManager)m_Activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(location);
        waitQuiet();
    }

    /** Switches the device's network off or back on, and tells the app as the system does. */
    public void network(boolean on)
    {
        final ConnectivityManager connectivity =
                (ConnectivityManager)m_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Remembered at the first call only, so "on" restores the network as the device had it
        // then.
        if (m_Network == null)
        {
            m_Network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(on ? m_Network
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // The app hears of the change only through this broadcast.
        m_Activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitQuiet();
    }

    private void collectOpened()
    {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
        {
            final String action = intent.getAction();
            // Other actions are printed as they are.
            final String app = Intent.ACTION_DIAL.equals(action) ? "dialer"
                    : Intent.ACTION_SENDTO.equals(action) ? "mail app"
                    : Intent.ACTION_VIEW.equals(action) ? "browser" : action;
            m_Opened.add(app + " " + intent.getData().getScheme() + ":" + intent.getData().getSchemeSpecificPart());
        }
    }

    /** What the device opened for the app since the last call: "browser http://...". */
    public List<String> takeOpened()
    {
        // Each entry is returned once; screen() calls this, so printing a screen uses them up.
        final List<String> opened = new ArrayList<String>(m_Opened);
        m_Opened.clear();
        return opened;
    }

    /** Whether the app has closed itself. */
    public boolean closed()
    {
        return m_Activity.isFinishing();
    }

    /** The screen as the start command prints it. */
    public String screen()
    {
        final StringBuilder screen = new StringBuilder();
        for (View window : windows())
        {
            // The activity's own window is the screen; every other window is shown as a dialog.
            screen.append(window == m_Activity.getWindow().getDecorView() ? "== screen ==" : "== dialog ==").append('\n');
            final List<String> texts = new ArrayList<String>();
            collectTexts(window, texts);
            for (String text : texts)
            {
                screen.append("  ").append(text).append('\n');
            }
        }
        for (String map : maps())
        {
            screen.append("  ").append(map).append('\n');
        }
        final List<View> tappables = tappables();
        screen.append("tap:");
        for (int i = 0; i < tappables.size(); i++)
        {
            screen.append(" [").append(i + 1).append("] ").append(label(tappables.get(i)));
        }
        screen.append('\n');
        for (String opened : takeOpened())
        {
            screen.append("opened: ").append(opened).append('\n');
        }
        if (closed())
        {
            screen.append("The app has closed.\n");
        }
        return screen.toString();
    }

    /** Carries out one command line; false once the session is over. */
    public boolean command(String line) throws IOException
    {
        // Split once only, so "type" and "push" keep the spaces inside their text. An empty line
        // does nothing.
        final String[] words = line.trim().split("\\s+", 2);
        final String argument = words.length > 1 ? words[1] : "";
        if (words[0].equals("tap"))
        {
            tap(argument);
        }
        else if (words[0].equals("type"))
        {
            type(argument);
        }
        else if (words[0].equals("view"))
        {
            view(argument);
        }
        else if (words[0].equals("pull"))
        {
            pull();
        }
        else if (words[0].equals("scroll"))
        {
            scroll();
        }
        else if (words[0].equals("date"))
        {
            final String[] date = argument.split("-");
            pickDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        }
        else if (words[0].equals("back"))
        {
            press(KeyEvent.KEYCODE_BACK);
        }
        else if (words[0].equals("menu"))
        {
            press(KeyEvent.KEYCODE_MENU);
        }
        else if (words[0].equals("wait"))
        {
            // Seconds to milliseconds: "wait 2" waits at least 2000 ms.
            waitAtLeast(argument.length() > 0 ? Long.parseLong(argument) * 1000 : 0);
        }
        else if (words[0].equals("png"))
        {
            savePng(argument);
        }
        else if (words[0].equals("push"))
        {
            push(argument);
        }
        else if (words[0].equals("location"))
        {
            final String[] place = argument.split("\\s+");
            location(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
        }
        else if (words[0].equals("network"))
        {
            // Anything but "on" switches the network off.
            network(argument.equals("on"));
        }
        else if (words[0].equals("quit"))
        {
            return false;
        }
        else if (words[0].length() > 0)
        {
            System.out.println(HELP);
        }
        // The session ends too once the app has closed itself.
        return !closed();
    }

    /** The start command's session: runs inside Robolectric, with native graphics. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Session
    {
        /** Put after the last line read; told apart from a typed line by identity. */
        private static final String END_OF_INPUT = new String();

        @Test
        public void run() throws IOException, InterruptedException
        {
            final Device device = start();
            System.out.println(HELP);
            System.out.print(device.screen());
            final BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
            final Thread reader = new Thread(() -> {
                try
                {
                    for (String read; (read = input.readLine()) != null; )
                    {
                        lines.add(read);
                    }
                }
                catch (IOException ex)
                {
                    System.out.println(ex.getMessage());
                }
                lines.add(END_OF_INPUT);
            });
            // A daemon, so a read that never returns does not keep the process alive.
            reader.setDaemon(true);
            reader.start();
            String line;
            long ran = System.currentTimeMillis();
            // Compared by identity. poll gives null after 20 ms without a line, so the loop keeps
            // the clock running between commands.
            while ((line = lines.poll(20, TimeUnit.MILLISECONDS)) != END_OF_INPUT)
            {
                boolean goOn;
                try
                {
                    // While it waits for a command, the UI thread runs on in step with the clock.
                    final long now = System.currentTimeMillis();
                    // Only the time since the last run, so the time a command took is not counted
                    // twice.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ran));
                    ran = now;
                    if (line == null)
                    {
                        // No line: the screen is not printed again.
                        continue;
                    }
                    System.out.println("> " + line);
                    goOn = device.command(line);
                    ran = System.currentTimeMillis();
                }
                catch (RuntimeException ex)
                {
                    // A failing command prints its message and the session goes on; the screen is
                    // still printed.
                    System.out.println(ex.getMessage());
                    goOn = true;
                }
                System.out.print(device.screen());
                if (!goOn)
                {
                    break;
                }
            }
        }
    }

    public static void main(String[] args)
    {
        // Run through JUnit, so the session runs inside Robolectric's sandbox.
        final Result result = JUnitCore.runClasses(Session.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures())
        {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 only when the session ended without failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
