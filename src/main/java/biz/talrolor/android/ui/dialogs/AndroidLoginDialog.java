package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.LoginDialog;
import biz.talrolor.ui.dialogs.LoginDialogListener;

/**
 * Android implementation of {@linkplain LoginDialog}.
 */
public final class AndroidLoginDialog extends AndroidDialog<AlertDialog, LoginDialogListener> implements LoginDialog
{
	private final EditText m_LoginEdit;
	private final EditText m_PasswordEdit;
	
	/**
	 * Creates a new {@linkplain AndroidLoginDialog} object.
	 * 
	 * @param context Application context.
	 * @param loginPrompt Hint for the login field.
	 * @param passwordPrompt Hint for the password field.
	 * @param buttons Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidLoginDialog(Context context, String loginPrompt, String passwordPrompt, String[] buttons)
	{
		m_LoginEdit = new EditText(context);
		m_LoginEdit.setHint(loginPrompt);
		m_PasswordEdit = new EditText(context);
		m_PasswordEdit.setHint(passwordPrompt);
		// Password variation hides the typed characters.
		m_PasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		final LinearLayout layout = new LinearLayout(context);
		
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(m_LoginEdit);
		layout.addView(m_PasswordEdit);
		// Not cancellable unless addButtons adds a cancel button.
		m_Dialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).create();
		addButtons(buttons);
	}

	//
	// LoginDialog
	//
	
	@Override
	public String login()
	{
		return m_LoginEdit.getText().toString();
	}

	@Override
	public String password()
	{
		return m_PasswordEdit.getText().toString();
	}

	@Override
	public void setLogin(String login)
	{
		m_LoginEdit.setText(login);
	}

	@Override
	public void setPassword(String password)
	{
		m_PasswordEdit.setText(password);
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
				if (m_Listener != null)
					m_Listener.onDialogClosed(AndroidLoginDialog.this, button, login(), password());
			}
		};
	}
}
