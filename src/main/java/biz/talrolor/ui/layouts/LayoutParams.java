/*
 * Mutable holder for one child's size, position, margins, alignment and weight, read by layout
 * strategies while measuring and positioning. Values are stored as given, in density-independent
 * pixels. The ...InPixels accessors convert them on each call through Layouts.dpToPixelsNL, which
 * needs Layouts.deviceScaleFactorGetter set first. Width and height may instead hold the
 * WRAP_CONTENT or FILL_PARENT markers, which are never scaled.
 */
package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Size;

/**
 * Holds information about what properties will be used to position the
 * elements within the containing layout and how to measure them at a
 * rather broad level.
 */
public final class LayoutParams
{
    /**
     * These markers are negative so they cannot clash with a real size. getChildMeasureSpec treats
     * any value of zero or more as an exact size and compares other values against these two
     * constants.
     */
    public static final int WRAP_CONTENT = -2;
    public static final int FILL_PARENT = -1;

    /**
     * A new instance wraps its content in both directions, sits at offset 0,0, has no margins and
     * has unspecified alignment.
     */
    private int m_Width = WRAP_CONTENT;
    private int m_Height = WRAP_CONTENT;
    private int m_X = 0;
    private int m_Y = 0;
    private int m_TopMargin = 0;
    private int m_LeftMargin = 0;
    private int m_BottomMargin = 0;
    private int m_RightMargin = 0;
    private Alignment m_Alignment = Alignment.UNSPECIFIED;
    private float m_Weight =  0.0f;

    /**
     * Returned as stored, with no pixel conversion; AbsoluteLayoutStrategy adds it directly to the
     * pixel padding.
     */
    public final int x()
    {
        return m_X;
    }

    public final int y()
    {
        return m_Y;
    }

    public final int width()
    {
        return m_Width;
    }

    /**
     * The markers pass through unchanged so that strategies can compare against them. Other values
     * are scaled: 10 dp at a scale factor of 1.5 gives 15 pixels, and 1 dp at 0.5 gives 1 rather
     * than 0.
     */
    public final int widthInPixels()
    {
        return (m_Width == FILL_PARENT || m_Width == WRAP_CONTENT)
                ? m_Width : Layouts.dpToPixelsNL(m_Width);
    }

    public final int height()
    {
        return m_Height;
    }

    public final int heightInPixels()
    {
        return (m_Height == FILL_PARENT || m_Height == WRAP_CONTENT)
                ? m_Height : Layouts.dpToPixelsNL(m_Height);
    }

    public final int topMargin()
    {
        return m_TopMargin;
    }

    /**
     * The conversion runs again on every call, so a change in the device scale factor shows up in
     * later results.
     */
    public final int topMarginInPixels()
    {
        return Layouts.dpToPixelsNL(m_TopMargin);
    }

    public final int leftMargin()
    {
        return m_LeftMargin;
    }

    public final int leftMarginInPixels()
    {
        return Layouts.dpToPixelsNL(m_LeftMargin);
    }

    public final int rightMargin()
    {
        return m_RightMargin;
    }

    public final int rightMarginInPixels()
    {
        return Layouts.dpToPixelsNL(m_RightMargin);
    }

    public final int bottomMargin()
    {
        return m_BottomMargin;
    }

    public final int bottomMarginInPixels()
    {
        return Layouts.dpToPixelsNL(m_BottomMargin);
    }

    public final Alignment alignment()
    {
        return m_Alignment;
    }

    public final float weight()
    {
        return m_Weight;
    }

    public final void setX(int x)
    {
        m_X = x;
    }

    public final void setY(int y)
    {
        m_Y = y;
    }

    public final void setPosition(int x, int y)
    {
        m_X = x;
        m_Y = y;
    }

    public final void setWidth(int width)
    {
        m_Width = width;
    }

    public final void setHeight(int height)
    {
        m_Height = height;
    }

    public final void setSize(int width, int height)
    {
        m_Width = width;
        m_Height = height;
    }

    /**
     * The two ints are copied at call time, so later changes to the Size object do not reach these
     * parameters.
     */
    public final void setSize(Size size)
    {
        m_Width = size.width;
        m_Height = size.height;
    }

    public final void setLeftMargin(int margin)
    {
        m_LeftMargin = margin;
    }

    public final void setRightMargin(int margin)
    {
        m_RightMargin = margin;
    }

    public final void setTopMargin(int margin)
    {
        m_TopMargin = margin;
    }

    public final void setBottomMargin(int margin)
    {
        m_BottomMargin = margin;
    }

    public final void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin)
    {
        m_LeftMargin = leftMargin;
        m_TopMargin = topMargin;
        m_RightMargin = rightMargin;
        m_BottomMargin = bottomMargin;
    }

    /**
     * The four values are copied the same way; a null margins argument throws when its fields are
     * read.
     */
    public final void setMargins(Margins margins)
    {
        m_LeftMargin = margins.left;
        m_TopMargin = margins.top;
        m_RightMargin = margins.right;
        m_BottomMargin = margins.bottom;
    }

    /**
     * UNSPECIFIED is stored as is; SimpleLayoutStrategy reads it as top-left.
     */
    public final void setAlignment(Alignment alignment)
    {
        m_Alignment = alignment;
    }

    public final void setWeight(float weight)
    {
        m_Weight = weight;
    }
}
