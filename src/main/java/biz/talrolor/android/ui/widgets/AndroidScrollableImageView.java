/*
 * Shows one image in a gesture-driven GestureImageView. setImage casts the image to AndroidImage,
 * which throws for other Image types, and swaps the drawable only when a different object is
 * given; null clears it.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ScrollableImageView;

import com.polites.android.GestureImageView;

public class AndroidScrollableImageView extends AndroidView<GestureImageView> implements ScrollableImageView
{
	 private AndroidImage m_Image;

	protected AndroidScrollableImageView(Context context)
	{
		super(new GestureImageView(context));
	}

	@Override
	public void setImage(Image image)
	{
		if (m_Image != image)
		{
			m_Image = (AndroidImage)image;
			m_View.setImageDrawable( m_Image == null ? null : m_Image.drawable() );
		}
	}
}
