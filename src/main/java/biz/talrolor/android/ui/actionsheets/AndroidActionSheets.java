/*
 * Supplies the Android-backed action sheets behind the platform-neutral ActionSheets API by
 * registering itself as the implementation and building one Android sheet class per sheet kind.
 * The stored context is handed to the selection and date sheets.
 */
package biz.talrolor.android.ui.actionsheets;

import android.content.Context;

import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.DateSelectionActionSheet;
import biz.talrolor.ui.actionsheets.MultipleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SimpleActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;

/**
 * Android implementation of {@linkplain ActionSheets}.
 */
public final class AndroidActionSheets extends ActionSheets implements ActionSheets.Implementation
{
	private final Context m_Context;
	
	/**
	 * Creates a new {@linkplain AndroidActionSheets} object.
	 * 
	 * @param context Application context.
	 */
	public AndroidActionSheets(Context context)
	{
		// Registers this object as the implementation that ActionSheets uses, so creating the
		// object is enough to route sheet creation here.
		m_Implementation = this;
		m_Context = context;
	}
	
	@Override
	public SimpleActionSheet createNativeSimpleActionSheet(String message, String[] buttons)
	{
		// No context is passed here, because AndroidSimpleActionSheet builds its dialog through
		// Dialogs.createMessageBox rather than directly.
		return new AndroidSimpleActionSheet(message, buttons);
	}

	@Override
	public SingleSelectionActionSheet createNativeSingleSelectionActionSheet(String[] items, String[] buttons)
	{
		return new AndroidSingleSelectionActionSheet(m_Context, items, buttons);
	}

	@Override
	public DateSelectionActionSheet createNativeDateSelectionActionSheet(String[] buttons)
	{
		return new AndroidDateSelectionActionSheet(m_Context, buttons);
	}

	@Override
	public MultipleSelectionActionSheet createNativeMultipleSelectionActionSheet(String[] items, String[] buttons)
	{
		return new AndroidMultipleSelectionActionSheet(m_Context, items, buttons);
	}
}
