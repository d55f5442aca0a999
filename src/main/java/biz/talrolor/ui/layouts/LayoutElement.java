package biz.talrolor.ui.layouts;

import biz.talrolor.ui.widgets.View;

/**
 * A view that takes part in measurement and layout. LayoutStrategy casts every child and its own
 * layout to this type, so each of them must implement it.
 */
public interface LayoutElement extends View
{
    /**
     * Measures the child with the specified measurements. You must call this method
     * before calling {@link #getMeasuredWidth()} and {@link #getMeasuredHeight()}.
     * @param widthMeasureSpec The desired width of the element.
     * @param heightMeasureSpec The desired height of the element.
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);
    /**
     * Only valid after measure() has been called.
     */
    int getMeasuredWidth();
    int getMeasuredHeight();
    /**
     * Coordinates are in pixels and relative to the parent.
     */
    void layout(int left, int top, int right, int bottom);
}
