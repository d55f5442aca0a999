package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Size;

/**
 * Implements the layout algorithm for a given type of layout logic: the
 * {@link #measureContents(int, int)} method measures the contents and the
 * {@link #layoutChildren(boolean, int, int, int, int)} method positions the children.
 */
public abstract class LayoutStrategy
{
    private Layout m_Layout;

    /**
     * Specifies the layout that will be used with this layout strategy.
     * @param layout Layout the be laid out with this strategy.
     */
    public void setLayout(Layout layout)
    {
        m_Layout = layout;
    }

    /**
     * Measures the child, taking into account the padding of the layout, the margins
     * of the child and the space already used.
     * @param child The child to measure.
     * @param parentWidthMeasureSpec Width measurement spec of the parent.
     * @param widthUsed Width already used by other children.
     * @param parentHeightMeasureSpec Height measurement spec of the parent.
     * @param heightUsed Height already used by other children.
     */
    protected void measureChildWithMargins(
            LayoutElement child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed)
    {
        final LayoutParams lp = child.layoutParams();

        // This uses paddingInPixels(), so that it is in the same unit as the child's margins,
        // which are converted to pixels.
        final Margins padding = m_Layout.paddingInPixels();
        final int childWidthMeasureSpec = getChildMeasureSpec(
                parentWidthMeasureSpec,
                padding.left + padding.right
                        + lp.leftMarginInPixels() + lp.rightMarginInPixels()
                        + widthUsed,
                lp.widthInPixels());

        final int childHeightMeasureSpec = getChildMeasureSpec(
                parentHeightMeasureSpec,
                padding.top + padding.bottom
                        + lp.topMarginInPixels() + lp.bottomMarginInPixels()
                        + heightUsed,
                lp.heightInPixels());
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Resolves the size of a view, taking into account the parent's requirements.
     * @param size The size the view would like to be, including padding. Taken from the parent.
     * @param measureSpec The size contraints imposed by the parent.
     * @return The view's actual size, in pixels.
     */
    protected static int resolveSize(int size, int measureSpec)
    {
        // Any mode other than the three known ones leaves the desired size unchanged.
        int result = size;

        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize =  MeasureSpec.getSize(measureSpec);

        switch (specMode)
        {
            case MeasureSpec.UNSPECIFIED:
            {
                result = size;
            } break;
            case MeasureSpec.AT_MOST:
            {
                // AT_MOST lets the view shrink to its content but never grow past the limit.
                // Example: desired 300, limit 200 gives 200.
                result = Math.min(size, specSize);
            } break;
            case MeasureSpec.EXACTLY:
            {
                result = specSize;
            } break;
        }

        return result;
    }

    /**
     * Returns a measurement specification for a child view, given the measurement
     * specification of the parent, the padding, and the expected size of the child
     * view.
     * @param spec Measurement specification of the parent layout.
     * @param padding Spaces reserved for the child view within the parent.
     * @param childDimension Size of the child view.
     * @return A measurement specification for the child view, given the parameters.
     */
    public static int getChildMeasureSpec(int spec, int padding, int childDimension)
    {
        final int specMode = MeasureSpec.getMode(spec);
        final int specSize = MeasureSpec.getSize(spec);

        // Clamped at zero so that padding larger than the available space never yields a negative
        // size. Example: spec 100, padding 120 gives 0.
        final int size = Math.max(0, specSize - padding);

        // If childDimension is negative but not one of the two sentinels, no branch matches and
        // the result is size 0 with mode UNSPECIFIED.
        int resultSize = 0;
        int resultMode = 0;

        switch (specMode)
        {
            // Parent has imposed an exact size on us
            case MeasureSpec.EXACTLY:
                // An explicit child size wins even when it is larger than the parent's exact size.
                // The parent does not clip it here.
                if (childDimension >= 0)
                {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                }
                else if (childDimension == LayoutParams.FILL_PARENT)
                {
                    // Child wants to be our size. So be it.
                    resultSize = size;
                    resultMode = MeasureSpec.EXACTLY;
                }
                else if (childDimension == LayoutParams.WRAP_CONTENT)
                {
                    // Child wants to determine its own size. It can't be bigger than us.
                    resultSize = size;
                    resultMode = MeasureSpec.AT_MOST;
                }
                break;

            // Parent has imposed a maximum size on us
            case MeasureSpec.AT_MOST:
                if (childDimension >= 0)
                {
                    // Child wants a specific size... so be it
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                }
                else if (childDimension == LayoutParams.FILL_PARENT)
                {
                    // Child wants to be our size, but our size is not fixed.
                    // Constrain child to not be bigger than us.
                    resultSize = size;
                    resultMode = MeasureSpec.AT_MOST;
                }
                else if (childDimension == LayoutParams.WRAP_CONTENT)
                {
                    // Child wants to determine its own size. It can't be
                    // bigger than us.
                    resultSize = size;
                    resultMode = MeasureSpec.AT_MOST;
                }
                break;

            // Parent asked to see how big we want to be
            case MeasureSpec.UNSPECIFIED:
                if (childDimension >= 0)
                {
                    // Child wants a specific size... let him have it
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                }
                else if (childDimension == LayoutParams.FILL_PARENT)
                {
                    // Child wants to be our size... find out how big it should
                    // be
                    resultSize = 0;
                    // With no limit from above, a FILL_PARENT child has nothing to fill, so it is
                    // measured unbounded, the same as WRAP_CONTENT.
                    resultMode = MeasureSpec.UNSPECIFIED;
                }
                else if (childDimension == LayoutParams.WRAP_CONTENT)
                {
                    // Child wants to determine its own size.... find out how
                    // big it should be
                    resultSize = 0;
                    resultMode = MeasureSpec.UNSPECIFIED;
                }
                break;
        }

        return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
    }

    /**
     * Returns the number of children inside the layout.
     */
    protected final int numChildren()
    {
        return m_Layout.numChildren();
    }

    /**
     * Returns the child at the given index.
     * @param index The child to get.
     */
    protected final LayoutElement getChild(int index)
    {
        // Unchecked cast: every child view must also implement LayoutElement, or a
        // ClassCastException is thrown.
        return (LayoutElement)m_Layout.getChild(index);
    }

    /**
     * Returns the padding associated with the layout, in pixels.
     */
    protected final Margins paddingInPixels()
    {
        return m_Layout.paddingInPixels();
    }

    /**
     * Measures the contents of the layout and returns their size.
     * @param widthMeasureSpec Width measurement spec.
     * @param heightMeasureSpec Height measurement spec.
     */
    public abstract Size measureContents(int widthMeasureSpec, int heightMeasureSpec);

    /**
     * Lays out the contents of the layout, calculating the position and size
     * of each of the child elements.
     */
    public abstract void layoutChildren(boolean changed, int l, int t, int r, int b);

    protected final int getMeasuredWidth()
    {
        // Reads the layout's own measured size, which is only current after the layout itself has
        // been measured.
        return ((LayoutElement)m_Layout).getMeasuredWidth();
    }

    protected final int getMeasuredHeight()
    {
        return ((LayoutElement)m_Layout).getMeasuredHeight();
    }

    protected final void invalidateLayout()
    {
        m_Layout.update();
    }

    /**
     * Packs a two-bit mode into bits 30 and 31 and a size into the lower 30 bits of one int.
     * AT_MOST sets the sign bit, so such specs are negative.
     */
    public static final class MeasureSpec
    {
        public static final int UNSPECIFIED = 0;
        public static final int EXACTLY = 1 << 30;
        public static final int AT_MOST = 2 << 30;

        public static final int MODE_SHIFT = 30;
        public static final int MODE_MASK  = 0x3 << MODE_SHIFT;

        public static int makeMeasureSpec(int size, int mode)
        {
            // Addition gives the same result as OR only when size fits below bit 30 and is not
            // negative. A negative size would corrupt the mode bits.
            return size + mode;
        }

        public static int getMode(int measureSpec)
        {
            return measureSpec & MODE_MASK;
        }

        public static int getSize(int measureSpec)
        {
            // Strips the mode bits. Example: EXACTLY plus 250 yields 250.
            return measureSpec & ~MODE_MASK;
        }
    }
}
