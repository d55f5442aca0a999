/*
 * Places each visible child at its stored x/y offset from the layout's padded top-left corner, at
 * the size it was measured to. measureContents must run before layoutChildren, because
 * layoutChildren reads the measured sizes that measuring stores in each child. The content size is
 * the furthest right and bottom edge reached by any visible child, plus padding, fitted to the
 * parent's specs. Margins and alignment play no part.
 */
package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Size;

/**
 * Positions each child at the X/Y coordinates given in its layout parameters,
 * inset by the amount specified in the padding. Margins are not used.
 */
public class AbsoluteLayoutStrategy extends LayoutStrategy
{
    public Size measureContents(int widthMeasureSpec, int heightMeasureSpec)
    {
        int maxWidth = 0;
        int maxHeight = 0;

        final int count = numChildren();

        // Invisible children are neither measured nor counted, so they add nothing to the size.
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);

            if (child.isVisible())
            {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        // The extent is offset plus measured size. A child at x 40 measured 100 wide reaches 140,
        // so beside another child at x 0 that is 120 wide, maxWidth is 140.
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            if (child.isVisible())
            {
                final LayoutParams lp = child.layoutParams();
                final int childRight = lp.x() + child.getMeasuredWidth();
                final int childBottom = lp.y() + child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }

        // Take padding into account
        final Margins padding = paddingInPixels();
        maxWidth += padding.left + padding.right;
        maxHeight += padding.top + padding.bottom;

        return new Size(
                resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
    }

    /**
     * Measures the given child using the width and height specified in the
     * layout parameters.
     * @param child The child to measure.
     * @param parentWidthMeasureSpec Width measurement spec.
     * @param parentHeightMeasureSpec Height measurement spec.
     */
    protected void measureChild(LayoutElement child, int parentWidthMeasureSpec, int parentHeightMeasureSpec)
    {
        final LayoutParams lp = child.layoutParams();

        final Margins padding = paddingInPixels();
        // Only the padding is subtracted from the parent's size, not the child's x/y offset. Under
        // an AT_MOST 300 spec with 10 pixels of padding on each side, a wrap-content child may be
        // up to 280 wide even if placed at x 200.
        final int childWidthMeasureSpec = getChildMeasureSpec(
                parentWidthMeasureSpec, padding.left + padding.right, lp.widthInPixels());

        final int childHeightMeasureSpec = getChildMeasureSpec(
                parentHeightMeasureSpec, padding.top + padding.bottom, lp.heightInPixels());

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public void layoutChildren(boolean changed, int l, int t, int r, int b)
    {
        final int count = numChildren();

        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            if (child.isVisible())
            {
                final LayoutParams lp = child.layoutParams();

                final Margins padding = paddingInPixels();
                // Positions are relative to the layout's own top-left corner, so l, t, r and b are
                // not read, and each child keeps its measured size.
                final int childLeft = padding.left + lp.x();
                final int childTop = padding.top + lp.y();

                child.layout(childLeft,
                             childTop,
                             childLeft + child.getMeasuredWidth(),
                             childTop + child.getMeasuredHeight());
            }
        }
    }
}
