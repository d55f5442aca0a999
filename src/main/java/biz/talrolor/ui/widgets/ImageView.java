package biz.talrolor.ui.widgets;

import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.Image;

/**
 * A view showing an image in the UI.
 */
public interface ImageView extends View
{
	/**
	 * Sets how the image is scaled to fit the view; this also governs images set later through
	 * setImage.
	 */
	public void setAspectRatioMode(AspectRatioMode value);
	/**
	 * Sets the image to show inside the image view. See {@link #setAspectRatioMode(AspectRatioMode)}
	 * for how the image is scaled.
	 * @param value the new image to show in the image view.
	 */
	public void setImage(Image value);
}
