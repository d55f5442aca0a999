package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Orientation;

/**
 * A layout that aligns its children either horizontally or vertically.
 */
public interface LinearLayout extends Layout
{
    /**
     * Sets the orientation of the linear layout.
     */
    void setOrientation(Orientation orientation);

    /**
     * Sets how the linear layout aligns its children with the layout's edge that's perpendicular
     * to the orientation.
     */
    void setAlignment(Alignment alignment);
}
