/*
 * Gives ListViewAdapter implementations shared defaults: no header or footer view, no overscroll
 * header image, refresh and next-page requests that do nothing, the common overscroll texts from
 * Strings, and every row enabled. Subclasses extend it and override only the behavior they need.
 */
package biz.talrolor.util;

import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ListViewAdapter;
import biz.talrolor.ui.widgets.View;

public abstract class AbstractListViewAdapter implements ListViewAdapter
{
    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public Image getOverscrollHeaderImage() {
        return null;
    }

    /**
     * Empty, so pull-to-refresh and next-page gestures have no effect unless a subclass overrides
     * these methods.
     */
    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onNextPageRequested() {
    }

    @Override
    public String getOverscrollHeaderPullDownText() {
        return Strings.PULL_DOWN_TO_REFRESH;
    }

    @Override
    public String getOverscrollHeaderReleaseText() {
        return Strings.RELEASE_TO_REFRESH;
    }

    @Override
    public String getOverscrollHeaderRefreshText() {
        return Strings.REFRESHING;
    }

    @Override
    public String getOverscrollFooterText() {
        return Strings.NEXTPAGE;
    }

    @Override
    public String getOverscrollFooterRefreshText() {
        return Strings.REFRESHING;
    }

    /**
     * Every row counts as enabled; override to disable individual rows.
     */
    @Override
    public boolean isItemEnabled(int row) {
        return true;
    }
}
