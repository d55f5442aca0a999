package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.LineBreakMode;
import biz.talrolor.ui.Font;

/**
 * A label provides a way of displaying text to the user.
 */
public interface Label extends View
{
	/**
	 * Sets the alignment of the text.
	 * @param value the new alignment for the text.
	 */
	public void setAlignment(HorizontalAlignment value);
	/**
	 * Sets the font used to render the label's text.
	 */
	public void setFont(Font value);
	/**
	 * Specifies how the text is wrapped or truncated if there isn't enough horizontal space.
	 */
	public void setLineBreakMode(LineBreakMode value);
	/**
	 * Sets the text to show in the label.
	 * @param value the new string to display as text.
	 */
	public void setText(String value);
	/**
	 * Sets the color used for the label's text.
	 */
	public void setTextColor(Color value);
	/**
	 * Sets whether the label's text is drawn underlined.
	 */
	public void setUnderline(boolean value);
	/**
	 * Returns the text currently shown in the label.
	 */
	public String text();
}
