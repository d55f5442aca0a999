/*
 * Adapts an Android EditText to the TextArea interface. Text, hint, font, alignment, keyboard
 * type, enabled state and text colors go straight to the native view, with library colors
 * converted by toAndroidFormat. The background color instead goes to a frame drawable that the
 * constructor installs as the view's background.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.android.util.AndroidFrameDrawable;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.widgets.TextArea;
import biz.talrolor.util.Util;

public class AndroidTextArea extends AndroidView <EditText> implements TextArea
{
	/**
	 * Custom Drawable allowing to change it's background color using
	 * runtime methods.
	 */
	private final AndroidFrameDrawable m_BackgroundDrawable = new AndroidFrameDrawable();

	public AndroidTextArea(Context context)
	{
		super(new EditText(context));
		// The drawable is installed once and kept in a final field, so setBackgroundColor changes
		// it in place instead of replacing the background.
		m_View.setBackgroundDrawable(m_BackgroundDrawable);
		m_View.setTextColor(Color.BLACK);
		// The default hint color is mid gray with alpha 178 of 255, about 70% opaque.
		m_View.setHintTextColor(Color.argb(178, 128, 128, 128));
	}

	@Override
	public String text() { return m_View.getText().toString(); }

	@Override
	public void setText(String text) { m_View.setText(text); }

	@Override
	public void setHint(String text) { m_View.setHint(text); }

	@Override
	public void setFont(Font font)
	{
		AndroidFont androidFont = (AndroidFont)font;
		// The size is applied in raw pixels, so the AndroidFont size has to be given already
		// scaled to the screen.
		m_View.setTextSize(TypedValue.COMPLEX_UNIT_PX, androidFont.size);
		m_View.setTypeface(androidFont.typeface);
	}

	@Override
	public void setAlignment(HorizontalAlignment alignment)
	{
		// Horizontal gravity from AndroidUtil is combined with Gravity.TOP, so text starts at the
		// top of a tall area.
		m_View.setGravity(AndroidUtil.horizontalAlignmentToGravity(alignment) | Gravity.TOP);
	}

	@Override
	public void setInputType(KeyboardType type)
	{
		switch (type)
		{
			case NUMERIC : m_View.setInputType(InputType.TYPE_CLASS_NUMBER); break;
			case TEXT : m_View.setInputType(InputType.TYPE_CLASS_TEXT); break;
			case NUMERIC_WITH_PUNCTUATION : m_View.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); break;
			case EMAIL : m_View.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); break;
			case PHONE : m_View.setInputType(InputType.TYPE_CLASS_PHONE); break;

			default :
				Util.die("Invalid keyboard type.");
		}
	}

	@Override
	public void setEnabled(boolean flag) { m_View.setEnabled(flag); }
	
	@Override
	public void setBackgroundColor(biz.talrolor.primitives.Color color) { m_BackgroundDrawable.setBackgroundColor(color); }
	
	@Override
	public void setTextColor(biz.talrolor.primitives.Color color) { m_View.setTextColor(color.toAndroidFormat()); }

	@Override
	public void setHintColor(biz.talrolor.primitives.Color color) { m_View.setHintTextColor(color.toAndroidFormat()); }
	
	@Override
	public void clear() { m_View.getEditableText().clear(); }
}
