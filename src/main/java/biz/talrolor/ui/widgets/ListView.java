package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Font;
import biz.talrolor.util.ListenerList;

/**
 * A view which shows a list of items on the screen and supports optionally selecting individual items.
 */
public interface ListView extends View
{
	/**
	 * Returns all listeners which get notified when the user clicks one of the items.
	 * @return the listener list to which click listeners may be added and removed.
	 */
	public ListenerList<ClickListener> clickListeners();
	/**
	 * Sets the adapter that supplies the items; call update() to refresh the list from it.
	 */
	public void setAdapter(ListViewAdapter value);
	/**
	 * Shows or hides an indicator that items are loading.
	 */
	public void setLoadingIndicatorVisible(boolean value);
	/**
	 * Shows or hides the indicator for loading the next page, which the adapter requests through
	 * onNextPageRequested.
	 */
	public void setNextPageIndicatorVisible(boolean value);
	/**
	 * Enables the footer that appears when scrolling past the end of the list.
	 */
	public void setOverscrollFooterEnabled(boolean value);
	/**
	 * Enables the pull-down header shown when scrolling past the top of the list.
	 */
	public void setOverscrollHeaderEnabled(boolean value);
	public void setOverscrollTextColor(Color value);
	public void setOverscrollTextFont(Font font);
	/**
	 * Shows or hides the indicator that a refresh requested through the adapter is pending.
	 */
	public void setRefreshIndicatorVisible(boolean value);
	/**
	 * Enables or disables the ability for selecting list items.
	 * @param value true to enable the ability to select list view items, otherwise false.
	 */
	public void setSelectable(boolean value);
	/**
	 * Sets the color of the lines drawn between items.
	 */
	public void setSeparatorColor(Color value);
	public void setSeparatorEnabled(boolean value);
	/**
	 * Refreshes the list view from its adapter.
	 */
	public void update();
}
