/*
 * Shows an optional image in a native ImageView. By default the image is stretched to the view
 * bounds, and setAspectRatioMode switches between stretching, fitting and cropping.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.Image;
import biz.talrolor.util.Util;

public class AndroidImageView extends AndroidView<ImageView> implements biz.talrolor.ui.widgets.ImageView {
	/**
	 * Can be null.
	 */
	private AndroidImage image;
	

	protected AndroidImageView(Context context) {
		super(new ImageView(context));
		
		m_View.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	@Override
	public void setImage(Image newImage) {
		// Compared by reference, so setting the same image again (or null twice) skips the native
		// call.
		if (image != newImage) {
			image = (AndroidImage) newImage;
			Drawable drawable = image == null ? null : image.drawable();
			m_View.setImageDrawable(drawable);
		}
	}

	@Override
	public void setAspectRatioMode(AspectRatioMode mode) {
		switch (mode) {
		case IGNORE:
			m_View.setScaleType(ImageView.ScaleType.FIT_XY);
			break;
		case KEEP:
			m_View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Lets the view resize its bounds to match the image's aspect ratio.
			m_View.setAdjustViewBounds(true);
			break;
		case KEEP_BY_EXPANDING:
			m_View.setScaleType(ImageView.ScaleType.CENTER_CROP);
			break;
		default:
			// Any mode without a mapping ends in Util.die.
			Util.die("Invalid aspect ratio mode.");
		}
	}

}
