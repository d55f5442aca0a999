package biz.talrolor.android.ui.actionsheets;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import biz.talrolor.android.ui.dialogs.AndroidDialog;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.DateSelectionActionSheet;
import biz.talrolor.ui.actionsheets.DateSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.util.Util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Android implementation of {@linkplain DateSelectionActionSheet}.
 */
public final class AndroidDateSelectionActionSheet extends AndroidDialog<AndroidDatePickerDialog, DateSelectionActionSheetListener> implements DateSelectionActionSheet
{
	private int m_LastClickedButton;
	private final DialogInterface.OnClickListener m_ClickListener;
	
	/**
	 * Creates a new {@linkplain AndroidDateSelectionActionSheet} object.
	 * 
	 * @param context Application context.
	 * @param buttons Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidDateSelectionActionSheet(Context context, String[] buttons)
	{
		final Calendar calendar = GregorianCalendar.getInstance();
		final int day = calendar.get(Calendar.DAY_OF_MONTH);
		final int month = calendar.get(Calendar.MONTH);
		final int year = calendar.get(Calendar.YEAR);
		
		m_Dialog = new AndroidDatePickerDialog(context, year, month, day);
		// Starts at -2, Android's negative button, so a dismiss with no recorded click reports the
		// cancel button.
		m_LastClickedButton = -2;
		// One shared listener for all buttons: clicks only record which button was pressed, and
		// the closing callback is raised from the dismiss listener so the picked date is read
		// after the dialog closes.
		m_ClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public final void onClick(DialogInterface dialog, int which)
			{
				m_LastClickedButton = which;
			}
		};
		
		m_Dialog.setCancelable(false);
		m_Dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public final void onDismiss(DialogInterface dialog)
			{
				if (m_Listener != null)
				{
					// Only positive, negative or neutral ids map; any other recorded value makes
					// dialogButtonFromAndroid fail.
					final ActionSheetButton button = AndroidUtil.toActionSheetButton(dialogButtonFromAndroid(m_LastClickedButton));
					
					m_Listener.onActionSheetClosed(AndroidDateSelectionActionSheet.this, button, day(), month(), year());
				}
			}
		});
		addButtons(buttons);
	}
	
	//
	// DateSelectionActionSheet
	//
	
	@Override
	public void setDate(int day, int month, int year)
	{
		// Fields hold Android's zero-based month, so 3 (March) is stored as 2.
		m_Dialog.year = year;
		m_Dialog.month = month - 1;
		m_Dialog.day = day;
		m_Dialog.updateDate(year, month - 1, day);
	}

	@Override
	public int day()
	{
		return m_Dialog.day;
	}

	@Override
	public int month()
	{
		// Stored month 0 is reported as 1, January.
		return m_Dialog.month + 1; // Android month indexes start from 0.
	}

	@Override
	public int year()
	{
		return m_Dialog.year;
	}

	//
	// AndroidDialog
	//
	
	@Override
	protected DialogInterface.OnClickListener listener(DialogButton button)
	{
		return m_ClickListener; // Only records the clicked button; see m_ClickListener
	}

	//
	// ActionSheet
	//
	
	@Override
	public void close(ActionSheetButton button)
	{
		final Button androidButton = m_Dialog.getButton(dialogButtonToAndroid(AndroidUtil.toDialogButton(button)));
		
		if (androidButton == null)
			Util.die("Invalid dialog button.");
		
		// The click records the button before dismiss, so the dismiss listener reports that
		// button.
		androidButton.performClick();
		m_Dialog.dismiss();
	}
}
