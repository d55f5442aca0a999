package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.SpinnerColor;

/**
 * A widget spinning around to indicate a background operation.
 */
public interface SpinnerWidget extends View
{
	/**
	 * Sets the color of the spinner from the fixed set of spinner colors.
	 */
	public void setColor(SpinnerColor value);
}
