package biz.talrolor.ui.widgets;

import biz.talrolor.ui.Image;

/**
 * Adapter for supplying list items to list views.
 */
public interface ListViewAdapter
{
	/**
	 * Gets called by the list view to retrieve the header view.
	 * @return The view to show in the header.
	 */
	public View getHeaderView();
	/**
	 * Gets called by the list view to retrieve the footer view.
	 * @return The view to show in the footer.
	 */
	public View getFooterView();
	/**
	 * Gets the view to show in the list view for the given item.
	 * @param index the index of the list item to return the view for.
	 * @param toReuse a previously created view which may be reused.
	 * @param view the list view into which the view is inserted.
	 * @return the view for the item at the specified index.
	 */
	public View getItem(int index, View toReuse, ListView view);
	/**
	 * Returns the header text shown while the user pulls the list down.
	 */
	public String getOverscrollHeaderPullDownText();
	/**
	 * Returns the header text shown once releasing would trigger a refresh.
	 */
	public String getOverscrollHeaderReleaseText();
	/**
	 * Returns the footer text shown when scrolling past the end of the list.
	 */
	public String getOverscrollFooterText();
	/**
	 * @return the text shown in the overscroll footer while a refresh is pending.
	 */
	public String getOverscrollFooterRefreshText();
	/**
	 * @return the text shown in the overscroll header while a refresh is pending.
	 */
	public String getOverscrollHeaderRefreshText();
	/**
	 * @return An image to show in the overscroll header of the list view.
	 */
	public Image getOverscrollHeaderImage();
	/**
	 * @return whether the list view item at the given index is enabled and thus may be interacted
	 *   with.
	 */
	public boolean isItemEnabled(int index);
	/**
	 * Gets the number of list items.
	 * @return The number of list items to show.
	 */
	public int numItems();
	/**
	 * Gets invoked when the user scrolled to the end of the list and the next page of items is wanted.
	 */
	public void onNextPageRequested();
	/**
	 * Gets invoked when the user requests a refresh of the list data.
	 */
	public void onRefreshRequested();
}
