package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Image;
import biz.talrolor.util.ListenerList;

/**
 * A button shown inside a {@link TitleBar}.
 */
public interface TitleBarButton extends View
{
	/**
	 * Returns the listeners notified when the user clicks this button.
	 */
	public ListenerList<ClickListener> clickListeners();
	/**
	 * @return The icon that the button currently shows.
	 */
	public Image icon();
	/**
	 * Sets the color to use as the background.
	 * @param value a background color to set.
	 */
	public void setBackgroundColor(Color value);
	/**
	 * @param value whether the button should have a border.
	 */
	public void setHasBorder(boolean value);
	/**
	 * Sets whether the button is shown with a left-pointing arrow.
	 * @param value whether the left arrow is enabled.
	 */
	public void setLeftArrowEnabled(boolean value);
	/**
	 * Sets the icon to show in the button.
	 * @param value the image to show as the button's icon.
	 */
	public void setIcon(Image value);
	/**
	 * Sets the text shown in the button.
	 */
	public void setText(String value);
	/**
	 * Sets the color of the button's text.
	 */
	public void setTextColor(Color value);
	/**
	 * Returns the text currently shown in the button.
	 */
	public String text();
}
