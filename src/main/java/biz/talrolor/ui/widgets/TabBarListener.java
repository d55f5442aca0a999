package biz.talrolor.ui.widgets;

/**
 * Base class with no-op defaults, so that listeners override only the callbacks they need.
 */
public abstract class TabBarListener
{
	/**
	 * Gets notified when a tab page has been activated.
	 * @param page the index of the tab page which just got activated.
	 */
	public void onPageActivated(int page) { }
	/**
	 * Gets notified when the tab bar is about to change which page is shown.
	 * @param page The index of the currently shown tab page.
	 * @param newPage The index of the tab page which is about to be shown.
	 * @param force whether the switch is forced.
	 * @return true to allow the {@link TabBar} to change the visible page, else false. The default
	 *   implementation returns true.
	 */
	public boolean onPageWillDeactivate(int page, int newPage, boolean force) { return true; }
}
