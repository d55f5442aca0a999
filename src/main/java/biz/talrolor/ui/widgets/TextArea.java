package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.ui.Font;

/**
 * A text area allows the user to type in multiline text. See {@link InputLine} for the single-line
 * version.
 */
public interface TextArea extends View
{
	/**
	 * Removes the text currently typed into the text area.
	 */
	public void clear();
	/**
	 * Sets the alignment of the text.
	 * @param value New value, can be any of the enum values.
	 */
	public void setAlignment(HorizontalAlignment value);
	/**
	 * Sets the color drawn behind the text.
	 */
	public void setBackgroundColor(Color value);
	/**
	 * Sets whether the user may edit the text area.
	 */
	public void setEnabled(boolean value);
	/**
	 * Sets the font used to render the text.
	 */
	public void setFont(Font font);
	/**
	 * Sets the text shown while the text area holds no text.
	 */
	public void setHint(String value);
	/**
	 * Sets the color of the hint text, independent of the text color.
	 */
	public void setHintColor(Color value);
	/**
	 * Sets the keyboard layout to use.
	 * @param value keyboard layout type to set.
	 */
	public void setInputType(KeyboardType value);
	/**
	 * Sets the text to show in the text area.
	 * @param value the new string to display as text.
	 */
	public void setText(String value);
	/**
	 * Sets the color to use for the text inside this text area.
	 * @param value the new color.
	 */
	public void setTextColor(Color value);
	/**
	 * Returns the text currently in the text area, which may span several lines.
	 */
	public String text();
}
