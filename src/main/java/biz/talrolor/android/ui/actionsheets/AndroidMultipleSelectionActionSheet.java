package biz.talrolor.android.ui.actionsheets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;

import biz.talrolor.android.ui.dialogs.AndroidDialog;
import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.MultipleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.MultipleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.util.Util;

/**
 * Android implementation of {@linkplain MultipleSelectionActionSheet}.
 */
public class AndroidMultipleSelectionActionSheet extends AndroidDialog<AlertDialog, MultipleSelectionActionSheetListener> implements MultipleSelectionActionSheet
{
	private final boolean[] m_Checked;
	private int m_NumChecked;
	
	/**
	 * Creates a new {@linkplain AndroidMultipleSelectionActionSheet} object.
	 * 
	 * @param context 	Application context to use.
	 * @param items 	List of items to display, in ascending order. Can't be {@code null}. Elements shouldn't be {@code null}.
	 * @param buttons 	Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidMultipleSelectionActionSheet(Context context, String[] items, String[] buttons)
	{
		// Passed to setMultiChoiceItems, so the dialog's item checks are kept in this array and
		// the click handler recounts from it.
		m_Checked = new boolean[items.length];
		m_NumChecked = 0;
		m_Dialog = new AlertDialog.Builder(context).setCancelable(false).setMultiChoiceItems(items, m_Checked, new DialogInterface.OnMultiChoiceClickListener()
		{
			@Override
			public final void onClick(DialogInterface dialog, int which, boolean isChecked)
			{
				// Recounts from the array rather than adjusting by isChecked, so the count always
				// matches the array.
				m_NumChecked = 0;
				// Update numChecked.
				for (final boolean checked : m_Checked)
				{
					if (checked)
						++m_NumChecked;
				}
			}
		}).create();
		addButtons(buttons);
	}

	//
	// MultipleSelectionActionSheet
	//

	@Override
	public void setSelectedItems(int... selectedItems)
	{
		// Reset checked.
		for (int i = 0; i < m_Checked.length; ++i)
			m_Checked[i] = false;
		m_NumChecked = 0;
		// Check some items.
		for (int i = 0; i < selectedItems.length; ++i)
		{
			// Duplicate indices are counted once; an index outside 0..items.length-1 throws.
			if (!m_Checked[selectedItems[i]])
			{
				m_Checked[selectedItems[i]] = true;
				++m_NumChecked;						
			}
		}
		// Update dialog.
		final ListView listView = m_Dialog.getListView();
		// The array alone does not redraw the list, so each item is set on the ListView too.
		for (int i = 0; i < m_Checked.length; ++i)
			listView.setItemChecked(i, m_Checked[i]);
	}
	
	@Override
	public int[] selectedIndices()
	{
		// Create array.
		final int[] result = new int[m_NumChecked];
		int n = 0;
		
		for (int i = 0; i < m_Checked.length; ++i)
		{
			if (m_Checked[i])
			{
				result[n++] = i;
				
				// Stops scanning once every checked index is placed.
				if (n == m_NumChecked)
					break;
			}
		}
		
		return result;
	}

	//
	// AndroidDialog
	//
	
	@Override
	protected DialogInterface.OnClickListener listener(final DialogButton button)
	{
		return new DialogInterface.OnClickListener()
		{
			@Override
			public final void onClick(DialogInterface dialog, int which)
			{
				// The callback receives the selection read at click time.
				if (m_Listener != null)
					m_Listener.onActionSheetClosed(AndroidMultipleSelectionActionSheet.this, AndroidUtil.toActionSheetButton(button), selectedIndices());
			}
		};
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
		
		// Clicking first delivers the button's callback; dismiss then hides the dialog.
		androidButton.performClick();
		m_Dialog.dismiss();
	}
}
