package biz.talrolor.ui.layouts;

public abstract class Layouts {

    /**
     * Must be assigned before any dp conversion, or dpToPixelsNL throws a NullPointerException.
     */
    public static DeviceScaleFactorGetter deviceScaleFactorGetter;

    /**
     * Creates a custom substrate panel using the given layout strategy.
     * It allows custom child view positioning algorithms to be used
     * with existing layouts.
     * @param layoutStrategy Layout strategy to use with this panel.
     */
    public static Layout createCustomLayout(LayoutStrategy layoutStrategy)
    {
        // m_Implementation must be set before any factory is used. Each downcast in the factories
        // below requires the native layout to implement the requested interface.
        return m_Implementation.createNativeCustomLayout(layoutStrategy);
    }

    /**
     * Creates a simple layout that positions its children on top of each other.
     * Its size is equal to the size of the biggest child view.
     */
    public static SimpleLayout createSimpleLayout()
    {
        return (SimpleLayout)m_Implementation.createNativeCustomLayout(new SimpleLayoutStrategy());
    }

    /**
     * Creates an absolute layout panel.
     */
    public static AbsoluteLayout createAbsoluteLayout()
    {
        return (AbsoluteLayout)m_Implementation.createNativeCustomLayout(new AbsoluteLayoutStrategy());
    }

    /**
     * Creates a linear layout that aligns its child views either on a line horizontally
     * or vertically.
     */
    public static LinearLayout createLinearLayout()
    {
        return (LinearLayout)m_Implementation.createNativeCustomLayout(new LinearLayoutStrategy());
    }

    /**
     * Creates a scroll layout.
     */
    public static ScrollLayout createScrollLayout()
    {
        return m_Implementation.createNativeScrollLayout();
    }

    /**
     * Creates the native layouts.
     */
    public interface Implementation
    {
        Layout createNativeCustomLayout(LayoutStrategy layoutStrategy);

        ScrollLayout createNativeScrollLayout();
    }

    /**
     * Converts density-independent pixels to pixels; a non-zero value never becomes zero.
     */
    public static int dpToPixelsNL(int dp)
    {
        // The cast truncates toward zero. Example: 3 dp at scale 1.5 gives 4.5, which becomes 4.
        final int pixels = (int)(deviceScaleFactorGetter.getDeviceScaleFactor() * dp);
        // Rounds a tiny non-zero size up to 1 pixel so that it does not vanish. A negative value
        // that truncates to 0 also becomes +1.
        return (pixels == 0 && dp != 0) ? 1 : pixels;
    }
    
    protected static Implementation m_Implementation;

    public interface DeviceScaleFactorGetter
    {
        float getDeviceScaleFactor();
    }
}
