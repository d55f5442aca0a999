package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.layouts.Layout;

/**
 * A title bar showing a text with optional views on its left and right side.
 */
public interface TitleBar extends Layout
{
	/**
	 * @return The view which is shown on the left side of the title bar.
	 */
	public View leftView();
	/**
	 * @return The view which is shown on the right side of the title bar.
	 */
	public View rightView();
	/**
	 * Sets the font used for the title text.
	 */
	public void setFont(Font font);
	/**
	 * Sets the view which is shown on the left side of the title bar.
	 */
	public void setLeftView(View value);
	/**
	 * Sets the view which is shown on the right side of the title bar.
	 * @param value the view to show on the right side.
	 */
	public void setRightView(View value);
	/**
	 * Sets the title text shown between the left and right views.
	 */
	public void setText(String value);
	/**
	 * Sets the color of the title text.
	 */
	public void setTextColor(Color value);
	/**
	 * Returns the title text currently shown.
	 */
	public String text();
}
