package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;

/**
 * Android Message box.
 */
public final class AndroidMessageBoxDialog extends AndroidDialog<AlertDialog, MessageBoxListener> implements MessageBox
{
	/**
	 * Creates new {@linkplain AndroidMessageBoxDialog} object.
	 * 
	 * @param context Application context.
	 * @param message Initial message.
	 * @param buttons Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidMessageBoxDialog(Context context, String message, String[] buttons)
	{
		m_Dialog = new AlertDialog.Builder(context).setCancelable(false).create();
		// The message is set after create(), on the dialog itself.
		m_Dialog.setMessage(message);
		addButtons(buttons);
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
			public final void onClick(DialogInterface dialog, int id)
			{
				// No listener set means the click is not reported.
				if (m_Listener != null)
					m_Listener.onDialogClosed(AndroidMessageBoxDialog.this, button);
			}
		};
	}
}
