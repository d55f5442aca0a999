package biz.talrolor.ui.widgets;

/**
 * A view showing dots which indicate the currently active page and the total number of pages.
 */
public interface PageView extends View
{
	/**
	 * Draws the page indicator dots.
	 * @param pageCount The total number of pages to show.
	 * @param currentPage The current active page index to show.
	 */
	public void drawDots(int pageCount, int currentPage);
}
