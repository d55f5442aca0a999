package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.Size;

/**
 * Places the visible children one after another, in a row or in a column. A child with weight 0
 * keeps its measured size, and so does a weighted child with a fixed size while a weighted sibling
 * has none; the other children with a weight share what is left in proportion to their weights.
 * The layout's alignment places the children as gravity does, and a child's own alignment, when
 * set, places it across the orientation.
 */
public class LinearLayoutStrategy extends LayoutStrategy
{
    /**
     * Used while no orientation has been chosen.
     */
    private Orientation m_Orientation = Orientation.HORIZONTAL;
    /**
     * UNSPECIFIED places children at the start, since the part functions map it to 0.
     */
    private Alignment m_Alignment = Alignment.UNSPECIFIED;

    public void setOrientation(Orientation orientation)
    {
        m_Orientation = orientation;
        // The stored orientation only takes effect at the next measure and layout.
        invalidateLayout();
    }

    public void setAlignment(Alignment alignment)
    {
        m_Alignment = alignment;
        invalidateLayout();
    }

    public Size measureContents(int widthMeasureSpec, int heightMeasureSpec)
    {
        final boolean vertical = (m_Orientation == Orientation.VERTICAL);
        final int mainSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        final int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        final Margins padding = paddingInPixels();
        final int mainPadding = vertical ? padding.top + padding.bottom : padding.left + padding.right;
        final int crossPadding = vertical ? padding.left + padding.right : padding.top + padding.bottom;
        final int count = numChildren();

        // Fixed sizes win over weights only while a weighted child without a size takes the rest.
        boolean fixedShares = true;
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            // A negative dimension means the child has no fixed size. For example, with weight 1
            // at 100px and weight 1 with a negative width, the first keeps 100px and the second
            // takes the rest. If every weighted child has a size, all of them share.
            if (child.isVisible() && child.layoutParams().weight() > 0
                    && mainDimension(child.layoutParams(), vertical) < 0)
            {
                fixedShares = false;
            }
        }

        // First the children that keep their own size, so that the weighted ones know what is left.
        int used = 0;
        float totalWeight = 0;
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            if (child.isVisible())
            {
                final LayoutParams lp = child.layoutParams();
                if (shares(lp, vertical, mainSpec, fixedShares))
                {
                    totalWeight += lp.weight();
                    // Margins of the sharing children are counted now, so that their shares are
                    // left to the children themselves.
                    used += mainMargins(lp, vertical);
                }
                else
                {
                    // used is passed as padding, so each child is measured against only the space
                    // not yet taken.
                    measureChild(child, vertical,
                            getChildMeasureSpec(mainSpec, mainPadding + mainMargins(lp, vertical) + used,
                                    mainDimension(lp, vertical)),
                            crossSpec, crossPadding);
                    used += mainSize(child, vertical) + mainMargins(lp, vertical);
                }
            }
        }

        // Then the weighted children share the rest in proportion to their weights.
        int left = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding - used);
        // left never goes below 0 when fixed children overflow. The loop stops as soon as the
        // weights are used up.
        for (int i = 0; i < count && totalWeight > 0; i++)
        {
            final LayoutElement child = getChild(i);
            final LayoutParams lp = child.layoutParams();
            if (child.isVisible() && shares(lp, vertical, mainSpec, fixedShares))
            {
                // The remaining weight is reduced after each share, so the last sharer takes the
                // whole rest and rounding loses nothing. For example, 100 over weights 1,1,1 gives
                // 33, 33, 34.
                final int share = (int)(left * lp.weight() / totalWeight);
                left -= share;
                totalWeight -= lp.weight();
                final int childMainSpec;
                // The share is exact when the layout itself is exact or the child fills. Otherwise
                // it is only an upper bound, and a wrapping child may end up smaller.
                if (MeasureSpec.getMode(mainSpec) == MeasureSpec.EXACTLY
                        || mainDimension(lp, vertical) == LayoutParams.FILL_PARENT)
                {
                    childMainSpec = MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY);
                }
                else
                {
                    childMainSpec = getChildMeasureSpec(
                            MeasureSpec.makeMeasureSpec(share, MeasureSpec.AT_MOST), 0,
                            mainDimension(lp, vertical));
                }
                measureChild(child, vertical, childMainSpec, crossSpec, crossPadding);
                // Margins of these children were already added in the first pass.
                used += mainSize(child, vertical);
            }
        }

        int maxCross = 0;
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            if (child.isVisible())
            {
                maxCross = Math.max(maxCross,
                        crossSize(child, vertical) + crossMargins(child.layoutParams(), vertical));
            }
        }
        // The size is clamped or fixed by the spec's mode and size.
        final int main = resolveSize(used + mainPadding, mainSpec);
        final int cross = resolveSize(maxCross + crossPadding, crossSpec);

        // Children that fill the layout across get its final size once it is known.
        if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY)
        {
            // Under an EXACTLY cross spec, filling children already got the full cross size. Here
            // they are measured again at their main size from the first pass.
            for (int i = 0; i < count; i++)
            {
                final LayoutElement child = getChild(i);
                final LayoutParams lp = child.layoutParams();
                if (child.isVisible() && crossDimension(lp, vertical) == LayoutParams.FILL_PARENT)
                {
                    measureChild(child, vertical,
                            MeasureSpec.makeMeasureSpec(mainSize(child, vertical), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY), crossPadding);
                }
            }
        }

        return vertical ? new Size(cross, main) : new Size(main, cross);
    }

    public void layoutChildren(boolean changed, int l, int t, int r, int b)
    {
        final boolean vertical = (m_Orientation == Orientation.VERTICAL);
        final Margins padding = paddingInPixels();
        final int count = numChildren();

        int contentLength = 0;
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            if (child.isVisible())
            {
                // The sum of sizes and margins along the orientation, used to align the whole
                // group.
                contentLength += mainSize(child, vertical) + mainMargins(child.layoutParams(), vertical);
            }
        }

        // The bounds are relative to this layout, as in SimpleLayoutStrategy.
        final int mainStart = vertical ? padding.top : padding.left;
        final int mainEnd = vertical ? b - t - padding.bottom : r - l - padding.right;
        final int crossStart = vertical ? padding.left : padding.top;
        final int crossEnd = vertical ? r - l - padding.right : b - t - padding.bottom;

        int position = mainStart
                + place(mainPart(m_Alignment, vertical), mainEnd - mainStart - contentLength);
        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);
            if (child.isVisible())
            {
                final LayoutParams lp = child.layoutParams();
                // A child's own alignment only moves it across the orientation. Along it, the
                // layout's alignment moves the group as a whole.
                final Alignment alignment =
                        (lp.alignment() == Alignment.UNSPECIFIED) ? m_Alignment : lp.alignment();
                final int main = mainSize(child, vertical);
                final int cross = crossSize(child, vertical);
                final int crossBefore = vertical ? lp.leftMarginInPixels() : lp.topMarginInPixels();

                position += vertical ? lp.topMarginInPixels() : lp.leftMarginInPixels();
                // Margins come out of the free space. For example, 200 across, a 50-wide child and
                // 5+5 margins, centred: 5 + (200-50-10)/2 = 75.
                final int crossPosition = crossStart + crossBefore + place(crossPart(alignment, vertical),
                        crossEnd - crossStart - cross - crossMargins(lp, vertical));
                if (vertical)
                {
                    child.layout(crossPosition, position, crossPosition + cross, position + main);
                }
                else
                {
                    child.layout(position, crossPosition, position + main, crossPosition + cross);
                }
                position += main + (vertical ? lp.bottomMarginInPixels() : lp.rightMarginInPixels());
            }
        }
    }

    /**
     * Measures a child with the given spec along the orientation and its own size across it.
     */
    private static void measureChild(LayoutElement child, boolean vertical, int childMainSpec,
                                     int crossSpec, int crossPadding)
    {
        final LayoutParams lp = child.layoutParams();
        final int childCrossSpec = getChildMeasureSpec(crossSpec,
                crossPadding + crossMargins(lp, vertical), crossDimension(lp, vertical));
        if (vertical)
        {
            child.measure(childCrossSpec, childMainSpec);
        }
        else
        {
            child.measure(childMainSpec, childCrossSpec);
        }
    }

    /**
     * Whether the child takes a share of what is left: it has a weight, no size of its own along
     * the orientation unless fixed sizes share too, and there is a size to share.
     */
    private static boolean shares(LayoutParams lp, boolean vertical, int mainSpec, boolean fixedShares)
    {
        // Under an UNSPECIFIED main spec nothing shares, and weighted children keep their measured
        // sizes.
        return lp.weight() > 0 && (fixedShares || mainDimension(lp, vertical) < 0)
                && MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED;
    }

    /**
     * Where a child starts within free space: 0 at the start, 1 in the middle, 2 at the end.
     */
    private static int place(int part, int free)
    {
        // For example, place(1, 101) gives 50; odd free space rounds toward the start.
        return (part == 0) ? 0 : ((part == 1) ? free / 2 : free);
    }

    private static int mainPart(Alignment alignment, boolean vertical)
    {
        return vertical ? verticalPart(alignment) : horizontalPart(alignment);
    }

    private static int crossPart(Alignment alignment, boolean vertical)
    {
        return vertical ? horizontalPart(alignment) : verticalPart(alignment);
    }

    private static int horizontalPart(Alignment alignment)
    {
        switch (alignment)
        {
            case CENTER:
            case CENTER_TOP:
            case CENTER_BOTTOM:
                return 1;
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                return 2;
            default:
                return 0;
        }
    }

    private static int verticalPart(Alignment alignment)
    {
        switch (alignment)
        {
            case CENTER:
            case CENTER_LEFT:
            case CENTER_RIGHT:
                return 1;
            case BOTTOM_LEFT:
            case CENTER_BOTTOM:
            case BOTTOM_RIGHT:
                return 2;
            default:
                return 0;
        }
    }

    private static int mainDimension(LayoutParams lp, boolean vertical)
    {
        return vertical ? lp.heightInPixels() : lp.widthInPixels();
    }

    private static int crossDimension(LayoutParams lp, boolean vertical)
    {
        return vertical ? lp.widthInPixels() : lp.heightInPixels();
    }

    private static int mainMargins(LayoutParams lp, boolean vertical)
    {
        return vertical ? lp.topMarginInPixels() + lp.bottomMarginInPixels()
                : lp.leftMarginInPixels() + lp.rightMarginInPixels();
    }

    private static int crossMargins(LayoutParams lp, boolean vertical)
    {
        return vertical ? lp.leftMarginInPixels() + lp.rightMarginInPixels()
                : lp.topMarginInPixels() + lp.bottomMarginInPixels();
    }

    private static int mainSize(LayoutElement child, boolean vertical)
    {
        return vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
    }

    private static int crossSize(LayoutElement child, boolean vertical)
    {
        return vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
    }
}
