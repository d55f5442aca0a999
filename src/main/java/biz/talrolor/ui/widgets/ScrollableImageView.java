package biz.talrolor.ui.widgets;

import biz.talrolor.ui.Image;

/**
 * A view showing a zoomable image in the UI.
 */
public interface ScrollableImageView extends View
{
	/**
	 * Sets the image to show inside the view.
	 * @param value the new image to show in the view.
	 */
	void setImage(Image value);
}
