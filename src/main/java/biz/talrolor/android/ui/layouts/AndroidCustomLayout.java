/*
 * Adapts a CustomViewGroup to the generic layout interfaces. Measuring and positioning are left to
 * a LayoutStrategy, which is handed this layout in the constructor. Adding and removing children
 * go through the native group.
 */
package biz.talrolor.android.ui.layouts;

import android.content.Context;

import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.AnimationType;
import biz.talrolor.ui.layouts.AbsoluteLayout;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutStrategy;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.LinearLayoutStrategy;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.View;

public class AndroidCustomLayout extends AndroidLayout<CustomViewGroup> implements Layout, SimpleLayout, LinearLayout, AbsoluteLayout
{
    private final LayoutStrategy m_Strategy;


    public AndroidCustomLayout(Context ctx, LayoutStrategy strategy)
    {
        super(new CustomViewGroup(ctx, strategy));

        strategy.setLayout(this);
        m_Strategy = strategy;
    }

    @Override
    public void add(View widget)
    {
        android.view.View nativeView = (android.view.View)widget.nativeView();
        m_View.addView(nativeView);
        // Records this layout as the parent of the child's wrapper, which AndroidLayout.remove
        // checks before it detaches the child.
        AndroidView.fromNativeView(nativeView).setParent(this);
    }


    @Override
    public LayoutStrategy layoutStrategy()
    {
        return m_Strategy;
    }


    /**
     * Both setters cast the strategy, so on a layout whose strategy is not a LinearLayoutStrategy
     * they throw ClassCastException.
     */
    @Override
    public void setOrientation(Orientation orientation)
    {
        ((LinearLayoutStrategy) m_Strategy).setOrientation(orientation);
    }


    @Override
    public void setAlignment(Alignment alignment)
    {
        ((LinearLayoutStrategy) m_Strategy).setAlignment(alignment);
    }


    /**
     * The animation type is ignored and the view is added at once.
     */
    @Override
    public void addWithAnimation(View view, AnimationType animation)
    {
        add(view);
    }


    @Override
    public void removeLastWithAnimation(AnimationType animation)
    {
        removeLast();
    }
}
