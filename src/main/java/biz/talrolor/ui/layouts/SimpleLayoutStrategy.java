/*
 * Stacks all children in the same padded area of the owning layout, placing each one by its
 * alignment and margins. measureContents sizes the layout to its largest child, including margins
 * and padding. When the parent's specs are not both exact, it then measures fill-parent children
 * again against that resolved size. The list of such children lives between calls but is cleared
 * at the start of each measure. layoutChildren uses the sizes from that pass, so it must follow
 * measureContents.
 */
package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions the views in the given layout on top of each other. Each view
 * is placed within the layout according to the alignment in its layout
 * parameters, top-left by default.
 */
public class SimpleLayoutStrategy extends LayoutStrategy
{
    /**
     * Applied when a child's alignment is UNSPECIFIED, so children without an alignment sit in the
     * top-left corner.
     */
    private final static Alignment DEFAULT_CHILD_ALIGNMENT = Alignment.TOP_LEFT;

    /**
     * Stores a list of elements that should take up the entire size of the parent
     * layout. This list is obtained during the first measurement pass and is used
     * to measure these child views again.
     */
    private final List<LayoutElement> m_FillParentChildren = new ArrayList<LayoutElement>(1);

    public Size measureContents(int widthMeasureSpec, int heightMeasureSpec)
    {
        int maxHeight = 0;
        int maxWidth = 0;

        final int count = numChildren();

        // If both specs are EXACTLY, the first measurement already gives fill-parent children
        // their final size. Otherwise that size depends on a bound this layout has not yet
        // settled, so such children are collected for a second pass.
        final boolean measureMatchParentChildren =
                (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)
                || (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY);

        m_FillParentChildren.clear();

        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);

            // Every child is measured here, including invisible ones, and its margins count toward
            // the largest extent. The zeros mean no space is taken by siblings, since children
            // overlap.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final LayoutParams lp = child.layoutParams();

            maxWidth = Math.max(maxWidth,
                    child.getMeasuredWidth() + lp.leftMarginInPixels() + lp.rightMarginInPixels());
            maxHeight = Math.max(maxHeight,
                    child.getMeasuredHeight() + lp.topMarginInPixels() + lp.bottomMarginInPixels());

            if (measureMatchParentChildren)
            {
                // A child is collected if either dimension fills the parent. Its other dimension
                // is derived again from the parent's original spec in the second pass.
                if (lp.widthInPixels() == LayoutParams.FILL_PARENT ||
                    lp.heightInPixels() == LayoutParams.FILL_PARENT)
                {
                    m_FillParentChildren.add(child);
                }
            }
        }

        // Take padding into account
        final Margins padding = paddingInPixels();
        maxWidth += padding.left + padding.right;
        maxHeight += padding.top + padding.bottom;

        // Adjust new size based on constraints
        final int resolvedWidth = resolveSize(maxWidth, widthMeasureSpec);
        final int resolvedHeight = resolveSize(maxHeight, heightMeasureSpec);
        final Size size = new Size(resolvedWidth, resolvedHeight);

        // Measure additional children
        final int numFillParentChildren = m_FillParentChildren.size();
        // The second pass runs only when two or more children were collected; a single fill-parent
        // child keeps the size from its first measurement.
        if (numFillParentChildren > 1)
        {
            for (int i = 0; i < numFillParentChildren; i++)
            {
                final LayoutElement child = m_FillParentChildren.get(i);
                final LayoutParams lp = child.layoutParams();
                final int childWidthMeasureSpec;
                // Example: with an AT_MOST 500 width spec, a largest child 200 wide and 10 pixels
                // of padding on each side, the layout resolves to 220, so a fill-parent child with
                // 5-pixel side margins is measured at EXACTLY 190.
                if (lp.widthInPixels() == LayoutParams.FILL_PARENT)
                {
                    // Uses the size just resolved for this layout, not a stored measurement.
                    // Subtracting padding and margins can give a negative size, so it is
                    // clamped to zero before being packed into the spec.
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0, resolvedWidth - padding.left - padding.right
                                    - lp.leftMarginInPixels() - lp.rightMarginInPixels()),
                            MeasureSpec.EXACTLY);
                }
                else
                {
                    // A dimension that does not fill the parent is measured as in the first pass,
                    // against the parent's spec rather than the resolved size.
                    childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                            padding.left + padding.right
                                    + lp.leftMarginInPixels() + lp.rightMarginInPixels(),
                            lp.widthInPixels());
                }
                final int childHeightMeasureSpec;
                if (lp.heightInPixels() == LayoutParams.FILL_PARENT)
                {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0, resolvedHeight - padding.top - padding.bottom
                                    - lp.topMarginInPixels() - lp.bottomMarginInPixels()),
                            MeasureSpec.EXACTLY);
                }
                else
                {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                            padding.top + padding.bottom
                                    + lp.topMarginInPixels() + lp.bottomMarginInPixels(),
                            lp.heightInPixels());
                }
                // This measurement replaces the first one, so layoutChildren sees the new size.
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }

        return size;
    }

    public void layoutChildren(boolean changed, int l, int t, int r, int b)
    {
        final int count = numChildren();

        // Padding is in pixels, like the bounds and margins it is combined with.
        final Margins padding = paddingInPixels();

        final int parentLeft = padding.left;
        // Bounds are turned into the layout's own coordinates. For l 50 and r 350 with 10 pixels
        // of padding on each side, children span 10 to 290.
        final int parentRight = r - l - padding.right;

        final int parentTop = padding.top;
        final int parentBottom = b - t - padding.bottom;

        for (int i = 0; i < count; i++)
        {
            final LayoutElement child = getChild(i);

            // Invisible children are skipped here, although measureContents still measured them.
            if (child.isVisible())
            {
                final LayoutParams lp = child.layoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                final int childLeft;
                final int childTop;

                Alignment alignment = lp.alignment();
                if (alignment == Alignment.UNSPECIFIED)
                {
                    alignment = DEFAULT_CHILD_ALIGNMENT;
                }

                // Horizontal and vertical placement come from the same alignment value in two
                // separate switches. The default branches apply only to alignments not listed in
                // the cases.
                switch (alignment)
                {
                    case TOP_LEFT:
                    case CENTER_LEFT:
                    case BOTTOM_LEFT:
                        childLeft = parentLeft + lp.leftMarginInPixels();
                        break;
                    case CENTER_TOP:
                    case CENTER:
                    case CENTER_BOTTOM:
                        // Example: with parentLeft 10, parentRight 290 and a child 100 wide,
                        // childLeft is (280 - 100)/2 + 10 = 100. It is then shifted right by the
                        // left margin and left by the right margin, and integer division drops any
                        // half pixel.
                        childLeft = (parentRight - parentLeft - width)/2 + parentLeft +
                                lp.leftMarginInPixels() - lp.rightMarginInPixels();
                        break;
                    case TOP_RIGHT:
                    case CENTER_RIGHT:
                    case BOTTOM_RIGHT:
                        childLeft = parentRight - width - lp.rightMarginInPixels();
                        break;
                    default:
                        childLeft = parentLeft + lp.leftMarginInPixels();
                        break;
                }

                switch (alignment)
                {
                    case TOP_LEFT:
                    case CENTER_TOP:
                    case TOP_RIGHT:
                        childTop = parentTop + lp.topMarginInPixels();
                        break;
                    case CENTER_LEFT:
                    case CENTER:
                    case CENTER_RIGHT:
                        childTop = (parentBottom - parentTop - height)/2 + parentTop +
                                lp.topMarginInPixels() - lp.bottomMarginInPixels();
                        break;
                    case BOTTOM_LEFT:
                    case CENTER_BOTTOM:
                    case BOTTOM_RIGHT:
                        // The child's bottom edge plus its bottom margin meets the padded bottom.
                        childTop = parentBottom - height - lp.bottomMarginInPixels();
                        break;
                    default:
                        childTop = parentTop + lp.topMarginInPixels();
                        break;
                }

                // The child keeps its measured size; nothing here stretches it or clips it to the
                // parent's bounds.
                child.layout(childLeft,
                        childTop,
                        childLeft + width,
                        childTop + height);
            }
        }
    }

}
