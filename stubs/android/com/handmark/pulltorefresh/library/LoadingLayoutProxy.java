// Part of the small working replacement for the pull-to-refresh list library: hands each setting
// on to the header label, the footer label, or both.
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class LoadingLayoutProxy
{
    private final List<LoadingLayout> m_Layouts = new ArrayList<LoadingLayout>(2);

    void add(LoadingLayout layout)
    {
        m_Layouts.add(layout);
    }

    public void setLoadingDrawable(Drawable drawable)
    {
        for (LoadingLayout layout : m_Layouts)
        {
            layout.setLoadingDrawable(drawable);
        }
    }

    public void setLayoutGravity(int gravity)
    {
        for (LoadingLayout layout : m_Layouts)
        {
            layout.setLayoutGravity(gravity);
        }
    }

    public void setTextColor(int color)
    {
        for (LoadingLayout layout : m_Layouts)
        {
            layout.setTextColor(color);
        }
    }

    public void setTextSize(int unit, float size)
    {
        for (LoadingLayout layout : m_Layouts)
        {
            layout.setTextSize(unit, size);
        }
    }

    public void setTextTypeface(Typeface typeface)
    {
        for (LoadingLayout layout : m_Layouts)
        {
            layout.setTextTypeface(typeface);
        }
    }
}
