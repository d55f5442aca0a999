/*
 * ViewGroup that hands both measuring and positioning of its children to a LayoutStrategy.
 */
package biz.talrolor.android.ui.layouts;

import android.content.Context;
import android.view.ViewGroup;

import biz.talrolor.primitives.Size;
import biz.talrolor.ui.layouts.LayoutStrategy;

final class CustomViewGroup extends ViewGroup
{
    private final LayoutStrategy m_Strategy;


    public CustomViewGroup(Context ctx, LayoutStrategy strategy)
    {
        super(ctx);
        m_Strategy = strategy;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Passes the group's bounds through unchanged.
        m_Strategy.layoutChildren(changed, left, top, right, bottom);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Size size = m_Strategy.measureContents(widthMeasureSpec, heightMeasureSpec);
        // onMeasure must end with setMeasuredDimension, so the size the strategy returns for the
        // raw measure specs is applied here.
        setMeasuredDimension(size.width, size.height);
    }
}
