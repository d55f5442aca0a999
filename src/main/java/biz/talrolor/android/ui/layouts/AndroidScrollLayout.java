/*
 * Scrollable layout backed by a ScrollView. It inherits removal and padding from AndroidLayout and
 * adds children itself.
 */
package biz.talrolor.android.ui.layouts;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.View;

public final class AndroidScrollLayout extends AndroidLayout<ScrollView> implements ScrollLayout
{
    public AndroidScrollLayout(Context ctx)
    {
        super(new ScrollView(ctx));
    }


    @Override
    public void add(View widget)
    {
        android.view.View nativeView = (android.view.View)widget.nativeView();
        // The child gets full width and wrapped height, so a taller child can scroll. ScrollView
        // accepts only one direct child and throws on a second.
        m_View.addView(nativeView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AndroidView.fromNativeView(nativeView).setParent(this);
    }
}
