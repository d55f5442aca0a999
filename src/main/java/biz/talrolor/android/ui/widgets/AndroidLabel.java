/*
 * Displays read-only text in a native TextView, word wrapping by default. It keeps an underline
 * flag in step with the text in the same way as AndroidButton, and alignment always pins the text
 * to the top.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.LineBreakMode;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.widgets.Label;

public class AndroidLabel extends AndroidView<TextView> implements Label {

	/**
	 * Flag that tells whether or not this label's text is underlined. 
	 */
	private boolean m_IsUnderline;

	public AndroidLabel(Context context) {
		super(new TextView(context));
		
		// The default is multi-line text with no ellipsis.
		setLineBreakMode(LineBreakMode.WORD_WRAP);
	}

	@Override
	public String text() {
		return m_View.getText().toString();
	}

	@Override
	public void setText(String text) {
		// Underline state set earlier via setUnderline carries over to new text.
		CharSequence shown = m_IsUnderline ? AndroidUtil.makeUnderlined(text) : text;
		m_View.setText(shown);
	}

	@Override
	public void setTextColor(Color color) {
		m_View.setTextColor(color.toAndroidFormat());
	}

	@Override
	public void setFont(Font font) {
		AndroidFont androidFont = (AndroidFont) font; 

		m_View.setTextSize(TypedValue.COMPLEX_UNIT_PX, androidFont.size);
		m_View.setTypeface(androidFont.typeface);
	}

	@Override
	public void setUnderline(boolean isUnderline) {
		if (isUnderline != m_IsUnderline) {
			// Reads the plain text so the underline can be added or removed.
			String text = m_View.getText().toString(); 

			CharSequence shown = isUnderline ? AndroidUtil.makeUnderlined(text) : text;

			m_View.setText(shown);

			m_IsUnderline = isUnderline;
		}
	}

	@Override
	public void setLineBreakMode(LineBreakMode mode) {
		// Example: SINGLE_LINE gives a single line with no ellipsis, SINGLE_LINE_WITH_ELLIPSIS
		// gives a single line cut at the end, WORD_WRAP_WITH_ELLIPSIS gives wrapped text cut at
		// the end, and WORD_WRAP gives neither.
		m_View.setSingleLine(mode == LineBreakMode.SINGLE_LINE || mode == LineBreakMode.SINGLE_LINE_WITH_ELLIPSIS);
		m_View.setEllipsize(mode == LineBreakMode.SINGLE_LINE_WITH_ELLIPSIS || mode == LineBreakMode.WORD_WRAP_WITH_ELLIPSIS ? TextUtils.TruncateAt.END : null);
	}

	@Override
	public void setAlignment(HorizontalAlignment alignment) {
		// TOP is ORed with the horizontal gravity so that multi-line text starts at the top edge
		// whatever the horizontal choice.
		int gravity = Gravity.TOP;
		gravity |= AndroidUtil.horizontalAlignmentToGravity(alignment);

		m_View.setGravity(gravity);
	}
}
