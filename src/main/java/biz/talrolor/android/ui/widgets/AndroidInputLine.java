/*
 * Single-line text entry built on a native EditText. Its background is a frame drawable, kept so
 * that setBackgroundColor can recolor it in place. Keyboard types are mapped to Android input-type
 * flags, and colors from the toolkit's Color are converted with toAndroidFormat.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.android.util.AndroidFrameDrawable;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.util.Util;

/**
 * An Android specific implementation of {@link InputLine}.
 */
public class AndroidInputLine extends AndroidView<EditText> implements InputLine {

	/**
	 * Kept as a field because setBackgroundColor recolors this same drawable instead of replacing
	 * the view's background.
	 */
	private final AndroidFrameDrawable m_BackgroundDrawable;

	/**
	 * Creates a new AndroidInputLine
	 */
	public AndroidInputLine(Context context) {
		super(new EditText(context));
		
		m_BackgroundDrawable = new AndroidFrameDrawable();
		
		m_View.setSingleLine();
		m_View.setBackgroundDrawable(m_BackgroundDrawable);
		
		//set defaults in a manner independent from views parents and the global theme
		m_View.setTextColor(Color.BLACK);
		// Alpha 178 of 255 (about 70% opaque) over mid gray (128, 128, 128).
		m_View.setHintTextColor(Color.argb(178, 128, 128, 128));
	}

	@Override
	public String text() {
		return m_View.getText().toString();
	}

	@Override
	public void setText(String text) {
		m_View.setText(text);
	}
	
	@Override
	public void setHint(String hint) {
		m_View.setHint(hint);
	}

	@Override
	public void setFont(Font font) {
		AndroidFont androidFont = (AndroidFont) font; 

		// The size is applied as raw pixels, the same as in AndroidButton and AndroidLabel.
		m_View.setTextSize(TypedValue.COMPLEX_UNIT_PX, androidFont.size);
		m_View.setTypeface(androidFont.typeface);
	}

	@Override
	public void setAlignment(Alignment alignment) {
		m_View.setGravity(AndroidUtil.alignmentToGravity(alignment));
	}

	@Override
	public void setInputType(KeyboardType inputType) {
		// Each keyboard type selects an input class, and two of them add a modifier flag.
		switch (inputType) {
		case TEXT:
			m_View.setInputType(InputType.TYPE_CLASS_TEXT);
			break;

		case PHONE:
			m_View.setInputType(InputType.TYPE_CLASS_PHONE);
			break;

		case NUMERIC:
			m_View.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;

		case EMAIL:
			// The email variation combined with the text class.
			m_View.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;

		case NUMERIC_WITH_PUNCTUATION:
			// The decimal flag on the number class allows a decimal point.
			m_View.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			break;

		default:
			// Any type without a mapping ends in Util.die.
			Util.die("Invalid keyboard type.");
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		m_View.setEnabled(enabled);
	}

	@Override
	public void setBackgroundColor(biz.talrolor.primitives.Color color) {
		// Only the frame drawable's color changes; the drawable stays installed.
		m_BackgroundDrawable.setBackgroundColor(color);
	}

	@Override
	public void setTextColor(biz.talrolor.primitives.Color color) {
		m_View.setTextColor(color.toAndroidFormat());
	}
	
	@Override
	public void setHintColor(biz.talrolor.primitives.Color color) {
		m_View.setHintTextColor(color.toAndroidFormat());
	}

	@Override
	public void clear() {
		// Clears the existing Editable in place instead of replacing it with new text.
		m_View.getEditableText().clear();
	}

}
