/*
 * Static facade that forwards root-view changes, the device scale factor and the native screen
 * size to the platform Implementation held in m_Implementation. It also owns one application-wide
 * list of hardware button listeners.
 */
package biz.talrolor.ui;

import biz.talrolor.primitives.Size;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.ListenerList;

public abstract class UI {
    /**
     * By extending Layouts.DeviceScaleFactorGetter, the same implementation object can also supply
     * the scale factor to the layout code.
     */
    public static interface Implementation extends Layouts.DeviceScaleFactorGetter {
        /**
         * @param rootView      the root view of the application
         * @param animationType The animation
         */
        public void setApplicationRootView(final View rootView, final AnimationType animationType);

        public float getDeviceScaleFactor();

        public Size getNativeScreenSize();
    }

    protected static Implementation m_Implementation;

    /**
     * Same as the two-argument overload with AnimationType.NONE, so the view is swapped without a
     * transition.
     */
    public static void setRootView(final View rootView) {
        m_Implementation.setApplicationRootView(rootView, AnimationType.NONE);
    }

    public static void setRootView(final View rootView, final AnimationType animationType) {
        m_Implementation.setApplicationRootView(rootView, animationType);
    }

    public static float getScaleFactor() {
        return m_Implementation.getDeviceScaleFactor();
    }

    public static Size getScreenSize() {
        return m_Implementation.getNativeScreenSize();
    }

    /**
     * Static and final, so the one list is shared by every caller and works even when no
     * Implementation has been assigned.
     */
    public static final ListenerList<HardwareButtonListener> hardwareButtonListeners = new ListenerList<HardwareButtonListener>();
}
