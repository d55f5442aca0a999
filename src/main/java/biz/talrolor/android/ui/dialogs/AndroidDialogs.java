/*
 * Supplies the Android-backed dialogs behind the platform-neutral Dialogs API by registering
 * itself as the implementation and building one Android dialog class per dialog kind. Each dialog
 * receives the stored context. The button-title arrays are forwarded unchanged: up to three titles
 * for OK, cancel and extra, with null entries skipped. A cancel title also makes the dialog
 * cancellable.
 */
package biz.talrolor.android.ui.dialogs;

import android.content.Context;

import biz.talrolor.ui.Image;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.ImageDialog;
import biz.talrolor.ui.dialogs.LoginDialog;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MultipleSelectionDialog;
import biz.talrolor.ui.dialogs.ProgressDialog;
import biz.talrolor.ui.dialogs.TextInputDialog;
import biz.talrolor.ui.dialogs.TextInputDialogKind;

/**
 * Android implementation of {@linkplain Dialogs}.
 */
public final class AndroidDialogs extends Dialogs implements Dialogs.Implementation
{
	private final Context m_Context;
	
	/**
	 * Creates a new {@linkplain AndroidDialogs} object.
	 * 
	 * @param context Application context.
	 */
	public AndroidDialogs(Context context)
	{
		// Registers this object as the implementation that Dialogs uses, so creating the object is
		// enough to route dialog creation here.
		m_Implementation = this;
		m_Context = context;
	}
	
	@Override
	public MessageBox createNativeMessageBox(String message, String[] buttons)
	{
		return new AndroidMessageBoxDialog(m_Context, message, buttons);
	}

	@Override
	public TextInputDialog createNativeTextInputDialog(TextInputDialogKind kind, String[] buttons)
	{
		return new AndroidTextInputDialog(m_Context, kind, buttons);
	}

	@Override
	public LoginDialog createNativeLoginDialog(String loginPrompt, String passwordPrompt, String[] buttons)
	{
		// The two prompts become hints on the login and password edit fields, and the password
		// field masks its input.
		return new AndroidLoginDialog(m_Context, loginPrompt, passwordPrompt, buttons);
	}
	
	public MultipleSelectionDialog createNativeMultipleSelectionDialog(String[] items, String[] buttons)
	{
		return new AndroidMultipleSelectionDialog(m_Context, items, buttons);
	}

	@Override
	public ProgressDialog createNativeProgressDialog()
	{
		// The progress dialog is the only one built here without button titles.
		return new AndroidProgressDialog(m_Context);
	}

	@Override
	public ImageDialog createNativeImageDialog(Image image, String[] buttons)
	{
		// AndroidImageDialog casts the image to AndroidImage, so it must be one.
		return new AndroidImageDialog(m_Context, image, buttons);
	}
}
