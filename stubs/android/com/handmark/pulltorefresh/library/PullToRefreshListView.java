// Part of the small working replacement for the pull-to-refresh list library: a real ListView
// whose first header row and last footer row are the pull labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView>
{
    private OnLastItemVisibleListener m_OnLastItemVisibleListener;
    private boolean m_LastItemVisible;

    public PullToRefreshListView(Context context)
    {
        super(context);
        getRefreshableView().addHeaderView(m_HeaderLayout, null, false);
        getRefreshableView().addFooterView(m_FooterLayout, null, false);
        // As a scroll by the user comes to rest with the last row shown, the listener is told.
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                if (scrollState == SCROLL_STATE_IDLE && m_LastItemVisible && m_OnLastItemVisibleListener != null)
                {
                    m_OnLastItemVisibleListener.onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {
                m_LastItemVisible = totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context)
    {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart()
    {
        final ListView list = getRefreshableView();
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd()
    {
        final ListView list = getRefreshableView();
        return list.getLastVisiblePosition() >= list.getCount() - 1;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener)
    {
        m_OnLastItemVisibleListener = listener;
    }

    public final void setOverscrollHeaderPullDownText(String text)
    {
        m_HeaderLayout.setPullLabel(text);
    }

    public final void setOverscrollHeaderRefreshText(String text)
    {
        m_HeaderLayout.setRefreshingLabel(text);
    }

    public final void setOverscrollHeaderReleaseText(String text)
    {
        m_HeaderLayout.setReleaseLabel(text);
    }
}
