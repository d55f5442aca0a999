/*
 * Supplies the Android side of I18N: the constructor installs this object as the implementation
 * and selects the default language, which is English unless the system locale language is Russian.
 * Dates and times are formatted with locale-dependent java.text formats from timestamps given in
 * seconds.
 */
package biz.talrolor.android.i18n;

import android.content.Context;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.primitives.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AndroidI18N extends I18N implements I18N.Implementation 
{
	private final Context m_Context;
	
	public AndroidI18N(Context context)
	{
		super();
		// Set before setCurrentLanguage runs, so calls routed through m_Implementation reach this
		// instance.
		m_Implementation = this;
		m_Context = context;
		setCurrentLanguage(defaultLanguage());
	}

	@Override
	public Language systemDefaultLanguage() 
	{
		// Get current locale
		String locale = Locale.getDefault().getLanguage();
		
		// Return related language
		return "ru".equals(locale) ? Language.RUSSIAN : Language.ENGLISH;
	}
	
	@Override
	public String formatDateWithSystemLocale(long timestamp, DateFormat format)
	{
		// Format the date
		java.text.DateFormat sdf = null;
		
		switch (format)
		{
		case SYSTEM:			
			sdf = android.text.format.DateFormat.getDateFormat(m_Context);
			// Falls back to the default locale's short date format if Android returns none.
			if (sdf == null)
			{
				sdf = SimpleDateFormat.getDateInstance(java.text.DateFormat.SHORT);
			}
			break;
		
		case SHORT:
			sdf = SimpleDateFormat.getDateInstance(java.text.DateFormat.SHORT);
			break;
			
		case LONG:
			sdf = SimpleDateFormat.getDateInstance(java.text.DateFormat.LONG);
			break;
		}
				
		// Converts seconds to milliseconds, so 90 becomes 90000.
		return sdf.format(new Date(timestamp * 1000L));
	}
	
	@Override
	public String formatTimeWithSystemLocale(long timestamp)
	{
		// Format the time
		final java.text.DateFormat sdf = SimpleDateFormat.getTimeInstance(java.text.DateFormat.SHORT);
		return sdf.format(new Date(timestamp * 1000L));
	}
}
