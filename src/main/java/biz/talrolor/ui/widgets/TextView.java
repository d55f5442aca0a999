package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.ui.Font;

/**
 * A view displaying text to the user.
 */
public interface TextView extends View
{
	/**
	 * Sets the alignment of the text.
	 * @param value the new alignment for the text.
	 */
	public void setAlignment(HorizontalAlignment value);
	/**
	 * Sets the font used to render the text.
	 */
	public void setFont(Font font);
	/**
	 * Sets the text to show in the text view.
	 * @param value the new string to display as text.
	 */
	public void setText(String value);
	/**
	 * Sets the color used for the text.
	 */
	public void setTextColor(Color value);
	/**
	 * Returns the text currently shown in the text view.
	 */
	public String text();
}
