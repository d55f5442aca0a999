package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.WidgetState;
import biz.talrolor.util.ListenerList;

/**
 * A button which shows a background image or an image.
 */
public interface ImageButton extends View
{
	/**
	 * Returns all listeners which get notified when the user clicks the image button.
	 * @return the listener list to which click listeners may be added and removed.
	 */
	public ListenerList<ClickListener> clickListeners();
	/**
	 * Sets the background image to use for all widget states.
	 * @param value the background image.
	 */
	public void setBackgroundImage(Image value);
	/**
	 * Sets the background image to use for the specified state.
	 * @param state the state of the button for which the image will be shown.
	 * @param value the background image for the given state.
	 */
	public void setBackgroundImage(WidgetState state, Image value);
	/**
	 * Sets the image shown on the button, drawn in front of the background image.
	 */
	public void setImage(Image value);
	/**
	 * Sets the padding to apply around the image.
	 * @param left The padding to apply to the left.
	 * @param top The padding to apply to the top.
	 * @param right The padding to apply to the right.
	 * @param bottom The padding to apply to the bottom.
	 */
	public void setPadding(final int left, final int top, final int right, final int bottom);
	/**
	 * Sets the padding to apply around the image.
	 * @param padding The padding to apply.
	 */
	public void setPadding(final Margins padding);
}
