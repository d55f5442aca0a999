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
    /**
     * The item count at which the last row was last reported, so that a row is reported once and
     * a new page's last row is reported again.
     */
    private int m_ReportedItemCount = -1;

    public PullToRefreshListView(Context context)
    {
        super(context);
        getRefreshableView().addHeaderView(m_HeaderLayout, null, false);
        getRefreshableView().addFooterView(m_FooterLayout, null, false);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {
                final boolean lastVisible = totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (lastVisible && totalItemCount != m_ReportedItemCount
                        && m_OnLastItemVisibleListener != null)
                {
                    m_ReportedItemCount = totalItemCount;
                    m_OnLastItemVisibleListener.onLastItemVisible();
                }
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
