package biz.talrolor.ui.layouts;

import biz.talrolor.ui.AnimationType;
import biz.talrolor.ui.widgets.View;

/**
 * Layouts that stacks elements on top of each other (as a traditional Z axis).
 */
public interface SimpleLayout extends Layout
{
    /**
     * Removes the last view of this layout with animation.
     * @param animationType Specifies how the view is animated.
     */
    void removeLastWithAnimation(AnimationType animationType);

    /**
     * Attaches the given view to the end of the layout with animation.
     * @param view The view to add.
     * @param animationType Specifies how the view is animated.
     */
    void addWithAnimation(View view, AnimationType animationType);
}
