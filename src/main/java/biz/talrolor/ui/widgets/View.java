package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.Point;
import biz.talrolor.primitives.Size;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutParams;

/**
 * A rectangular area within a UI on which content is drawn.
 */
public interface View
{
	/**
	 * Gets the absolute position (the top-left corner) of this view.
	 * @return the absolute position of this view.
	 */
	public Point absolutePosition();
	/**
	 * Returns whether the view is visible.
	 * @return whether the view should currently be drawn.
	 */
	public boolean isVisible();
	/**
	 * The layout parameters of the view.
	 * @return the layout params of the view.
	 */
	public LayoutParams layoutParams();
	/**
	 * Gets the native peer of the view.
	 * @return the platform-specific object attached to this platform-independent view.
	 */
	public Object nativeView();
	/**
	 * Returns the parent of this view.
	 * @return the parent of this view.
	 */
	public Layout parent();
	/**
	 * Gets the relative position (the top-left corner) of this view.
	 * @return point of this view relative to its parent.
	 */
	public Point position();
	/**
	 * Sets a numeric id for this view.
	 * @param value the new numeric id.
	 */
	public void setNumericId(int value);
	/**
	 * Sets whether the view should be drawn.
	 * @param value whether the view should currently be drawn.
	 */
	public void setVisible(boolean value);
	/**
	 * Gets the size of this view.
	 * @return size of this view.
	 */
	public Size size();
}
