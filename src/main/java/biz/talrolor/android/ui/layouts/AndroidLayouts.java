/*
 * Factory for Android layouts. It stores itself in the inherited m_Implementation and builds
 * custom and scroll layouts with the single Context passed to its constructor.
 */
package biz.talrolor.android.ui.layouts;

import android.content.Context;

import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutStrategy;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.ScrollLayout;

public final class AndroidLayouts extends Layouts implements Layouts.Implementation
{
    private final Context m_Context;


    public AndroidLayouts(Context context)
    {
        m_Implementation = this;
        m_Context = context;
    }


    @Override
    public Layout createNativeCustomLayout(LayoutStrategy strategy)
    {
        // Each call makes a new layout around the given strategy.
        return new AndroidCustomLayout(m_Context, strategy);
    }


    @Override
    public ScrollLayout createNativeScrollLayout()
    {
        return new AndroidScrollLayout(m_Context);
    }
}
