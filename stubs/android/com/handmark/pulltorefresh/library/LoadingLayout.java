// Part of the small working replacement for the pull-to-refresh list library: the label shown
// at the top or bottom of the list while it is pulled or refreshing. The label sits in a frame,
// so that hiding it collapses the row that the list keeps for it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout
{
    private final TextView m_Label;
    private String m_PullLabel = "Pull to refresh...";
    private String m_ReleaseLabel = "Release to refresh...";
    private String m_RefreshingLabel = "Loading...";

    public LoadingLayout(Context context)
    {
        super(context);
        m_Label = new TextView(context);
        m_Label.setGravity(Gravity.CENTER);
        m_Label.setVisibility(View.GONE);
        addView(m_Label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    void pulled(boolean pastThreshold)
    {
        show(pastThreshold ? m_ReleaseLabel : m_PullLabel);
    }

    void refreshing()
    {
        show(m_RefreshingLabel);
    }

    void reset()
    {
        m_Label.setVisibility(View.GONE);
    }

    private void show(String text)
    {
        m_Label.setText(text);
        m_Label.setVisibility(View.VISIBLE);
    }

    public void setPullLabel(String label)
    {
        m_PullLabel = label;
    }

    public void setReleaseLabel(String label)
    {
        m_ReleaseLabel = label;
    }

    public void setRefreshingLabel(String label)
    {
        m_RefreshingLabel = label;
    }

    public void setLoadingDrawable(Drawable drawable)
    {
        // The drawable sits beside the text here; the library shows it in its own image view.
        m_Label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLayoutGravity(int gravity)
    {
        m_Label.setGravity(gravity);
    }

    public void setTextColor(int color)
    {
        m_Label.setTextColor(color);
    }

    public void setTextSize(int unit, float size)
    {
        m_Label.setTextSize(unit, size);
    }

    public void setTextTypeface(Typeface typeface)
    {
        m_Label.setTypeface(typeface);
    }
}
