/*
 * A label that turns recognized text into tappable links after every setText. It adds the standard
 * web, email, phone and map-address matches plus a custom address pattern.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;

import biz.talrolor.ui.widgets.TextView;

import java.util.regex.Pattern;

public class AndroidTextView extends AndroidLabel implements TextView
{
	public AndroidTextView(Context context)
	{
		super(context);
		m_View.setLinkTextColor(Color.BLUE);
	}

	@Override
	public void setText(String text)
	{
		super.setText(text);
		// Besides Linkify's standard links, Russian addresses are linked as well:
		// three comma-separated parts, the last one containing a digit.
		String russianAddress = ""
			+ "\\b[А-Я-Ё" + "а-я-ё&&[^\\-]]+[А-Я-Ё" + "а-я-ё\\-]+\\s*,"
			+ "\\s*"
			+ "[А-Я-Ё" + "а-я-ё0-9]+[А-Я-Ё" + "а-я-ё" + " .0-9\\-]*[А-Я-Ё" + "а-я-ё0-9.&&[^\\-]]+"
			+ "\\s*,"
			+ "\\s*"
			+ "(?=[А-Я-Ё" + "а-я-ё" + " 0-9./\\-]*\\d)"
			+ "[А-Я-Ё" + "а-я-ё" + " 0-9./\\-]+";
		Pattern p = Pattern.compile(russianAddress);
		Linkify.addLinks(m_View, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
		// Text matched by the custom pattern is appended to geo:0,0?q=, so a map app searches for
		// the matched address text.
		Linkify.addLinks(m_View, p, "geo:0,0?q=");
    }
}
