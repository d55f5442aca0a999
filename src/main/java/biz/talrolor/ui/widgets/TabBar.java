package biz.talrolor.ui.widgets;

import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.util.ListenerList;

/**
 * A bar which hosts {@link TabPage}s between which the user can switch.
 */
public interface TabBar extends Layout
{
	/**
	 * Adds the given child to the end of the list of children of this layout.
	 * @param child the view to add as a child.
	 */
	@Override
	public void add(View child);
	/**
	 * Removes all existing children of this layout.
	 */
	@Override
	public void clear();
	/**
	 * Gets the index of the currently selected tab. See {@link #setCurrentTab(int, boolean)}.
	 * @return the index of the current tab.
	 */
	public int currentTab();
	/**
	 * Gets the child view at a given index.
	 * @param index Index of the child view.
	 * @return The child view.
	 */
	@Override
	public View getChild(int index);
	/**
	 * @return the listeners which get notified about tab changes.
	 */
	public ListenerList<TabBarListener> listeners();
	/**
	 * Gets the number of tab pages in this tab bar.
	 * @return The number of child tab pages.
	 */
	@Override
	public int numChildren();
	/**
	 * Removes a given view from the list of children of this layout.
	 * @param view the view to remove from the list of children of this layout.
	 */
	@Override
	public void remove(View view);
	/**
	 * Removes the last view from the list of children of this layout.
	 */
	@Override
	public void removeLast();
	/**
	 * Opens the tab page at the specified index.
	 * @param index The index of the TabPage in {@link #getChild(int)} to open.
	 */
	public void setCurrentTab(int index, boolean in);
	/**
	 * Sets the icons of the "more" button in the tab bar.
	 * @param icon the icon to show.
	 * @param iconSelected the icon to show when it is selected.
	 */
	public void setIconForMoreButton(Image icon, Image iconSelected);
}
