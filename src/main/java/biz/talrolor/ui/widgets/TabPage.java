package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;

/**
 * A page shown in a {@link TabBar}.
 */
public interface TabPage extends Layout
{
	/**
	 * @return The badge text shown on the tab.
	 */
	public String badgeValue();
	/**
	 * Gets the icon to show on the tab.
	 * @return the image to show inside the tab icon.
	 */
	public Image icon();
	/**
	 * Gets the background color of the tab icon.
	 */
	public Color iconBackgroundColor();
	/**
	 * Gets the icon to show on the tab while it is selected.
	 */
	public Image selectedIcon();
	/**
	 * @param badgeValue Textual value shown as a badge on the tab.
	 */
	public void setBadgeValue(String badgeValue);
	/**
	 * Sets the icon to show on the tab.
	 * @param icon image for non-selected state.
	 */
	public void setIcon(Image icon);
	/**
	 * Sets the background color of the tab icon.
	 * @param color the color to use for the tab icon background.
	 */
	public void setIconBackgroundColor(int color);
	/**
	 * Sets the icon to show on the tab while it is selected.
	 * @param icon image for selected state.
	 */
	public void setSelectedIcon(Image icon);
	/**
	 * Sets the text to be shown on the tab.
	 * @param text the text to be set.
	 */
	public void setText(String text);
	/**
	 * Sets the text color of the tab.
	 * @param color the color to use for rendering the tab's text.
	 */
	public void setTextColor(int color);
	/**
	 * @return the text shown on the tab.
	 */
	public String text();
	/**
	 * @return the color used for rendering the tab's text.
	 * @see #setTextColor(int)
	 */
	public Color textColor();
}
