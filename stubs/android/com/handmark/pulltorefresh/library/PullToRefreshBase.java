// Small working replacement for the pull-to-refresh list library (com.handmark.pulltorefresh,
// not served as a jar): only the members that AndroidListView calls. A pull past the threshold at
// the top or bottom of the list, as the mode allows, shows the header or footer label and calls
// the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
    public enum Mode
    {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart()
        {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd()
        {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View>
    {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener
    {
        void onLastItemVisible();
    }

    /**
     * How far a pull must go, in dp, before releasing it refreshes.
     */
    private static final int PULL_THRESHOLD = 60;

    private final T m_RefreshableView;
    protected final LoadingLayout m_HeaderLayout;
    protected final LoadingLayout m_FooterLayout;
    private Mode m_Mode = Mode.PULL_FROM_START;
    private Mode m_RefreshingMode;
    private boolean m_ShowIndicator = true;
    private OnRefreshListener2<T> m_OnRefreshListener;
    private float m_DownY;

    public PullToRefreshBase(Context context)
    {
        super(context);
        m_HeaderLayout = new LoadingLayout(context);
        m_FooterLayout = new LoadingLayout(context);
        m_RefreshableView = createRefreshableView(context);
        addView(m_RefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        m_RefreshableView.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                onPull(event);
                return false;
            }
        });
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView()
    {
        return m_RefreshableView;
    }

    public final void setMode(Mode mode)
    {
        m_Mode = mode;
    }

    public final void setShowIndicator(boolean showIndicator)
    {
        // In this stub the flag is only stored and nothing reads it, so no indicator appears for
        // either value. In the library, the list version adds or removes its indicator arrows by
        // this flag.
        m_ShowIndicator = showIndicator;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener)
    {
        m_OnRefreshListener = listener;
    }

    public final boolean isRefreshing()
    {
        return m_RefreshingMode != null;
    }

    /**
     * Shows the refreshing label at the end that the mode names, without calling the listener.
     */
    public final void setRefreshing(Mode mode)
    {
        m_RefreshingMode = mode;
        if (mode.allowsStart())
        {
            m_HeaderLayout.refreshing();
        }
        if (mode.allowsEnd())
        {
            m_FooterLayout.refreshing();
        }
    }

    public final void onRefreshComplete()
    {
        m_RefreshingMode = null;
        m_HeaderLayout.reset();
        m_FooterLayout.reset();
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy()
    {
        return getLoadingLayoutProxy(true, true);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd)
    {
        final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart)
        {
            proxy.add(m_HeaderLayout);
        }
        if (includeEnd)
        {
            proxy.add(m_FooterLayout);
        }
        return proxy;
    }

    private void onPull(MotionEvent event)
    {
        if (isRefreshing())
        {
            return;
        }
        final float threshold = PULL_THRESHOLD * getResources().getDisplayMetrics().density;
        final float distance = event.getY() - m_DownY;
        final boolean fromStart = distance > 0 && m_Mode.allowsStart() && isReadyForPullStart();
        final boolean fromEnd = distance < 0 && m_Mode.allowsEnd() && isReadyForPullEnd();
        final LoadingLayout layout = fromStart ? m_HeaderLayout : m_FooterLayout;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                m_DownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (fromStart || fromEnd)
                {
                    layout.pulled(Math.abs(distance) >= threshold);
                }
                break;
            case MotionEvent.ACTION_UP:
                if ((fromStart || fromEnd) && Math.abs(distance) >= threshold)
                {
                    setRefreshing(fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
                    if (m_OnRefreshListener != null)
                    {
                        if (fromStart)
                        {
                            m_OnRefreshListener.onPullDownToRefresh(this);
                        }
                        else
                        {
                            m_OnRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                }
                else
                {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
        }
    }
}
