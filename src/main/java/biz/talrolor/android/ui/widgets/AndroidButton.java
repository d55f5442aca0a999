/*
 * Wraps a native Android button as the toolkit's text button. Text color, background images, click
 * listeners and padding are handed to an AndroidButtonAdapter built over the same native view,
 * while text, font, icon, underline and alignment are set on the native view directly. The
 * underline flag lives here so that setText and setUnderline stay in step: setText reapplies the
 * underline to new text, and setUnderline rewrites the current text only when the flag actually
 * changes. Fonts and images are cast, so they must be AndroidFont and AndroidImage instances.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.ImageSet;
import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.WidgetState;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.util.ListenerList;

import java.util.Map;

/**
 * A Button implemented on top of Android's {@link android.widget.Button}.
 */
public class AndroidButton extends AndroidView<Button> implements biz.talrolor.ui.widgets.Button {
	
	/**
	 * Applied on every side at construction and as the icon-to-text gap in setIcon; both go
	 * through Layouts.dpToPixelsNL, so the value is in dp, not pixels.
	 */
	private static final int DEFAULT_PADDING = 10;
	
	/**
	 * Used to handle most of the interactions with the Android button component. 
	 */
	private final AndroidButtonAdapter m_ButtonAdapter;
	
	/**
	 * Flag that tells whether or not this button's text is underlined. 
	 */
	private boolean m_IsUnderline;
	
	/**
	 * Creates a new instance.
	 */
	public AndroidButton(Context context) {
		super(new Button(context));
		
		// Created after super so that m_View exists; the adapter clears the native background and
		// installs the click handler that feeds clickListeners().
		m_ButtonAdapter = new AndroidButtonAdapter(this, m_View);
		
		m_View.setFocusable(true);
		
		// Must run after m_ButtonAdapter is assigned, because setPadding delegates to it; each
		// side becomes dpToPixelsNL(10).
		setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
	}

	@Override
	public String text() {
		// toString drops any underline spans, so callers always get plain text.
		return m_View.getText().toString();
	}

	@Override
	public void setText(String text) {
		// If we need to keep the underline, then we'll need to get the underline style for the new text as well. 
		 CharSequence shown = m_IsUnderline ? AndroidUtil.makeUnderlined(text) : text;
		
		m_View.setText(shown);
	}

	@Override
	public void setTextColor(Color textColor) {
		m_ButtonAdapter.setTextColor(textColor);
	}
	
	@Override
	public void setTextColor(WidgetState state, Color color) {
		m_ButtonAdapter.setTextColor(state, color);
	}

	@Override
	public void setFont(Font font) {
		AndroidFont androidFont = (AndroidFont) font; 
		
		// The size is applied as raw pixels, so AndroidFont.size is read as a pixel value rather
		// than sp.
		m_View.setTextSize(TypedValue.COMPLEX_UNIT_PX, androidFont.size);
		m_View.setTypeface(androidFont.typeface);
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
	public void setBackgroundImages(ImageSet images) {
		// Each entry goes through the per-state overload, so the adapter rebuilds its state
		// drawable once per entry; states missing from the set keep their earlier images.
		for (Map.Entry<WidgetState, Image> item : images.images().entrySet()) {
			setBackgroundImage(item.getKey(), item.getValue());
		}
	}

	@Override
	public void setIcon(Image icon) {
		if (icon == null) {
			// passing nulls just clears the icons already present
			m_View.setCompoundDrawables(null, null, null, null);
		} else {
			AndroidImage androidIcon  = (AndroidImage) icon;
			// Resets the icon gap to DEFAULT_PADDING on every non-null icon, overriding any
			// earlier setSpacingBetweenImageAndText value.
			m_View.setCompoundDrawablePadding(Layouts.dpToPixelsNL(DEFAULT_PADDING));
			// The icon goes on the left at its intrinsic size; the other three sides are cleared.
			m_View.setCompoundDrawablesWithIntrinsicBounds(androidIcon.drawable(), null, null, null);
		}
	}

	@Override
	public ListenerList<ClickListener> clickListeners() {
		return m_ButtonAdapter.clickListeners();
	}
	
	@Override
	public void setUnderline(boolean isUnderline) {
		if (isUnderline != m_IsUnderline) {
			// Reads the unstyled text so the underline can be added to or removed from the plain
			// characters.
			String text = m_View.getText().toString(); 

			CharSequence shown = isUnderline ? AndroidUtil.makeUnderlined(text) : text;
						
			m_View.setText(shown);
			
			// Updated only after the text is rewritten, so later setText calls follow the new
			// state.
			m_IsUnderline = isUnderline;
		}
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		m_ButtonAdapter.setPadding(left, top, right, bottom);
	}

	@Override
	public void setPadding(Margins padding) {
		setPadding(padding.left, padding.top, padding.right, padding.bottom);
	}

	@Override
	public void setSpacingBetweenImageAndText(int spacing) {
		m_View.setCompoundDrawablePadding(Layouts.dpToPixelsNL(spacing));
	}

	@Override
	public void setAlignment(HorizontalAlignment alignment) {
		// setGravity replaces the whole gravity with the mapped value; AndroidLabel, by contrast,
		// adds TOP.
		m_View.setGravity(AndroidUtil.horizontalAlignmentToGravity(alignment));
	}
}
