package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.ImageSet;
import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.WidgetState;
import biz.talrolor.util.ListenerList;

/**
 * A button shows text, a background image and/or an icon.
 */
public interface Button extends View
{
	/**
	 * Returns all listeners which get notified when the user clicks the button.
	 * @return the listener list to which click listeners may be added and removed.
	 */
	public ListenerList<ClickListener> clickListeners();
	/**
	 * Sets the alignment of the text inside the button.
	 * @param value the new alignment for the text inside the button.
	 */
	public void setAlignment(HorizontalAlignment value);
	/**
	 * Sets the image to draw behind the text of the button. Use {@link #setIcon(Image)} to show an
	 * image in addition to text.
	 * @param value the image to draw behind the text.
	 */
	public void setBackgroundImage(Image value);
	/**
	 * Sets the background image used only while the button is in the given state.
	 */
	public void setBackgroundImage(WidgetState state, Image value);
	/**
	 * Sets the background images for several states at once from one image set.
	 */
	public void setBackgroundImages(ImageSet imageSet);
	/**
	 * Sets the font used to render the button's text.
	 */
	public void setFont(Font font);
	/**
	 * Sets an image shown next to the text, as opposed to the background image drawn behind it.
	 */
	public void setIcon(Image value);

	/**
	 * Sets the padding to apply around the text and icon.
	 * @param left The padding to apply to the left.
	 * @param top The padding to apply to the top.
	 * @param right The padding to apply to the right.
	 * @param bottom The padding to apply to the bottom.
	 */
	public void setPadding(final int left, final int top, final int right, final int bottom);
	/**
	 * Sets the padding to apply around the text and icon.
	 * @param padding The padding to apply.
	 */
	public void setPadding(final Margins padding);
	/**
	 * Sets the gap between the icon and the text.
	 */
	public void setSpacingBetweenImageAndText(int spacing);
	/**
	 * Sets the text to show in the button.
	 * @param value the new string to display as text.
	 */
	public void setText(String value);
	/**
	 * Sets the text color to use for all states; see the per-state overload below.
	 */
	public void setTextColor(Color value);
	/**
	 * Sets the text color to use for the specified state.
	 * @param state the state for which the text color will be set.
	 * @param color the color to use for rendering the button's text while the Button is in the
	 *   specified state.
	 **/
	public void setTextColor(WidgetState state, Color color);
	/**
	 * Sets whether the button's text is drawn underlined.
	 */
	public void setUnderline(boolean value);
	/**
	 * Returns the text currently shown in the button.
	 */
	public String text();
}
