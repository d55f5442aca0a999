package biz.talrolor.android.ui.actionsheets;

import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.SimpleActionSheet;
import biz.talrolor.ui.actionsheets.SimpleActionSheetListener;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;

/**
 * Android implementation of {@linkplain SimpleActionSheet}.
 */
public final class AndroidSimpleActionSheet implements SimpleActionSheet
{
	private MessageBox m_Dialog;
	
	/**
	 * Creates a new {@linkplain AndroidSimpleActionSheet} object.
	 * 
	 * @param message Initial message.
	 * @param buttons Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidSimpleActionSheet(String message, String[] buttons)
	{
		// Built through the Dialogs factory, so it uses whichever Dialogs implementation is
		// registered.
		m_Dialog = Dialogs.createMessageBox(message, buttons);
	}
	
	//
	// SimpleActionSheet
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
	public void setListener(final SimpleActionSheetListener listener)
	{
		// Each call replaces the earlier listener; the wrapper reports this sheet, not the inner
		// message box, as the source.
		m_Dialog.setListener(new MessageBoxListener()
		{
			@Override
			public void onDialogClosed(MessageBox dialog, DialogButton button)
			{
				// Button converted from the dialog form to the action sheet form.
				listener.onActionSheetClosed(AndroidSimpleActionSheet.this, AndroidUtil.toActionSheetButton(button));
			}
		});
	}
}
