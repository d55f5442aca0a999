package biz.talrolor.android.ui.actionsheets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * A date picker dialog whose fields follow the date the user picks; month is zero-based, as in
 * Android.
 */
final class AndroidDatePickerDialog extends DatePickerDialog
{
	int year;
	int month;
	int day;

	public AndroidDatePickerDialog(Context context, int year, int month, int day)
	{
		// No listener is passed. The chosen date is read from the fields below instead.
		super(context, null, year, month, day);
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day)
	{
		// The fields follow every change while the dialog is open, not only a confirmed choice.
		super.onDateChanged(view, year, month, day);
		this.year = year;
		this.month = month;
		this.day = day;
	}
}
