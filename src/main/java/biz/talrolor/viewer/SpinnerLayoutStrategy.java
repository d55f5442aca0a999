/*
 * Positions each visible child of a container on its own, centred on a point given as a percentage
 * of the padded area, so children may overlap. measureContents sizes each visible child through
 * measureChild and reports the largest child plus padding. layoutChildren then uses those measured
 * sizes to place each child. Hidden children are neither measured nor placed.
 */
package biz.talrolor.viewer;

import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Size;
import biz.talrolor.ui.layouts.LayoutElement;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.LayoutStrategy;

public final class SpinnerLayoutStrategy extends LayoutStrategy {
    @Override
    public Size measureContents(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Margins padding = paddingInPixels();
        final int horzPadding = padding.left + padding.right;
        final int vertPadding = padding.top + padding.bottom;
        final int numChildren = numChildren();
        // Starting from the padding alone means that with no visible children the requested size
        // is just the padding, before resolveSize applies the parent spec.
        int maxWidth = horzPadding;
        int maxHeight = vertPadding;
        for(int i = 0; i < numChildren; i++) {
            final LayoutElement child = getChild(i);
            if(child.isVisible()) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + horzPadding);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + vertPadding);
            }
        }
        return new Size(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    protected void measureChild(final LayoutElement child, final int parentWidthMeasureSpec,
                                  final int parentHeightMeasureSpec) {
        final LayoutParams lp = child.layoutParams();
        final Margins padding = paddingInPixels();
        // The padding is passed to getChildMeasureSpec so the child is measured against the space
        // inside the padding rather than the whole parent spec.
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                                                              padding.left + padding.right,
                                                              lp.widthInPixels());
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                                                               padding.top + padding.bottom,
                                                               lp.heightInPixels());
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void layoutChildren(final boolean changed, final int l, final int t, final int r, final int b) {
        final Margins padding = paddingInPixels();
        // Clamped at zero so padding larger than the bounds cannot give a negative area and push
        // percentage positions the wrong way.
        final int layoutWidth = Math.max(0, r - l - padding.left - padding.right);
        final int layoutHeight = Math.max(0, b - t - padding.top - padding.bottom);
        final int numChildren = numChildren();
        for(int i = 0; i < numChildren; i++) {
            final LayoutElement child = getChild(i);
            if(child.isVisible()) {
                LayoutParams lp = child.layoutParams();
                int halfWidth = child.getMeasuredWidth() / 2;
                int halfHeight = child.getMeasuredHeight() / 2;
                // x and y are percentages of the available area; the child is centred on that point
                int childLeft = padding.left + (int) ((float) lp.x() * layoutWidth * 0.01f);
                int childTop = padding.top  + (int) ((float) lp.y() * layoutHeight * 0.01f);
                // Example: with r - l = 300 and 10 pixels of padding on the left and on the right,
                // layoutWidth is 280; x = 50 gives childLeft 10 + 140 = 150, and a 41-pixel-wide
                // child has halfWidth 20, so it spans 130 to 170, one pixel narrower than measured
                // because integer division drops the odd pixel. An x of 0 puts the child's centre
                // on the padding edge, so half the child lies outside the padded area.
                child.layout(childLeft - halfWidth, childTop - halfHeight, childLeft + halfWidth, childTop + halfHeight);
            }
        }
    }
}
