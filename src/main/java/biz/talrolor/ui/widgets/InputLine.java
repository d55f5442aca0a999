package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.ui.Font;

/**
 * Field into which the user can type a single line.
 */
public interface InputLine extends View
{
	/**
	 * Removes the text currently typed into the input line.
	 */
	public void clear();
	/**
	 * Sets the alignment of the text.
	 * @param value the new alignment for the text.
	 */
	public void setAlignment(Alignment value);
	/**
	 * Sets the color drawn behind the text.
	 */
	public void setBackgroundColor(Color value);
	/**
	 * Sets whether the user may edit the input line.
	 */
	public void setEnabled(boolean value);
	public void setFont(Font font);
	/**
	 * Sets the text shown while the input line holds no text.
	 */
	public void setHint(String value);
	/**
	 * Sets the color of the hint text, independent of the text color.
	 */
	public void setHintColor(Color value);
	/**
	 * Sets the keyboard layout to use.
	 */
	public void setInputType(KeyboardType value);
	/**
	 * Sets the text to show in the input line.
	 * @param value the new string to display as text.
	 */
	public void setText(String value);
	/**
	 * Sets the color to use for the text inside this input line.
	 * @param value the new color.
	 */
	public void setTextColor(Color value);
	/**
	 * Returns the text currently in the input line.
	 */
	public String text();
}
