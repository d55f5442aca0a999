/*
 * Wraps a native ImageButton as the toolkit's image-only button. Background images, click
 * listeners and padding go through an AndroidImageButtonAdapter, which strips the native
 * background and forwards clicks to the listeners. The foreground image is set on the native view
 * directly and scaled to fit inside it.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.WidgetState;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.util.ListenerList;

/**
 * Biz wrapper for native android image buttons. 
 * 
 * This class is implemented as android image button.
 */
public final class AndroidImageButton extends AndroidView<ImageButton> implements biz.talrolor.ui.widgets.ImageButton {

	/**
	 * Used to handle most of the interactions with the Android button component.
	 */
	private final AndroidImageButtonAdapter m_ButtonAdapter;
	
	/**
	 * Creates a new instance.
	 */
	public AndroidImageButton(Context context) {
		super(new ImageButton(context));
		
		// Built after super so m_View is available; from here on the native background is whatever
		// the adapter sets.
		m_ButtonAdapter = new AndroidImageButtonAdapter(this, m_View);
	}

	@Override
	public void setBackgroundImage(Image backgroundImage) {
		m_ButtonAdapter.setBackgroundImage(backgroundImage);
	}

	@Override
	public void setBackgroundImage(WidgetState state, Image image) {
		m_ButtonAdapter.setBackgroundImage(state, image);
	}

	@Override
	public void setImage(Image image) {
		// A null image clears the foreground; anything else must be an AndroidImage.
		Drawable drawable = image != null ? ((AndroidImage) image).drawable() : null;
		// Set on every call so the image is scaled uniformly to fit within the view while keeping
		// its aspect ratio.
		m_View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		m_View.setImageDrawable(drawable);
	}

	@Override
	public ListenerList<ClickListener> clickListeners() {
		return m_ButtonAdapter.clickListeners();
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// The adapter converts each value from dp to pixels.
		m_ButtonAdapter.setPadding(left, top, right, bottom);
	}

	@Override
	public void setPadding(Margins padding) {
		setPadding(padding.left, padding.top, padding.right, padding.bottom);
	}
}
