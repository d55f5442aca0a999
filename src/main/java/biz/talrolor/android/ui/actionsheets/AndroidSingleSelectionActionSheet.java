package biz.talrolor.android.ui.actionsheets;

import android.content.Context;

import biz.talrolor.android.ui.dialogs.AndroidSelectionDialog;
import biz.talrolor.android.ui.dialogs.SelectionDialog;
import biz.talrolor.android.ui.dialogs.SelectionDialogListener;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.DialogButton;

/**
 * Android implementation of {@linkplain SingleSelectionActionSheet}.
 */
public final class AndroidSingleSelectionActionSheet implements SingleSelectionActionSheet
{
	private SelectionDialog m_Dialog;
	
	/**
	 * Creates a new {@linkplain AndroidSingleSelectionActionSheet} object.
	 * 
	 * @param context 	Application context to use.
	 * @param items 	List of items to display, in ascending order. Can't be {@code null}. Elements shouldn't be {@code null}.
	 * @param buttons 	Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidSingleSelectionActionSheet(Context context, String[] items, String[] buttons)
	{
		// The dialog shows the items and buttons; this class forwards calls to it and converts
		// button types.
		m_Dialog = new AndroidSelectionDialog(context, items, buttons);
	}

	//
	// SelectionDialog
	//
	
	@Override
	public void setSelectedIndex(int selectedIndex)
	{
		m_Dialog.setSelectedIndex(selectedIndex);
	}
	
	@Override
	public int selectedIndex()
	{
		return m_Dialog.selectedIndex();
	}
	
	//
	// ActionSheet
	//
	
	@Override
	public void show()
	{
		m_Dialog.show();
	}
	
	@Override
	public void close(ActionSheetButton button)
	{
		m_Dialog.close(AndroidUtil.toDialogButton(button));
	}
	
	@Override
	public void setListener(final SingleSelectionActionSheetListener listener)
	{
		m_Dialog.setListener(new SelectionDialogListener()
		{
			@Override
			public void onDialogClosed(SelectionDialog dialog, DialogButton button, int selectedIndex)
			{
				// The wrapper reports this sheet as the source and passes the dialog's selected
				// index on unchanged.
				listener.onActionSheetClosed(AndroidSingleSelectionActionSheet.this, AndroidUtil.toActionSheetButton(button), selectedIndex);
			}
		});
	}
	
	//
	// BasicDialog
	//
	
	@Override
	public void setTitle(String title)
	{
		// Title is set on the wrapped dialog.
		m_Dialog.setTitle(title);
	}
}
