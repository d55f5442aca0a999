package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import biz.talrolor.android.system.AndroidTimer;
import biz.talrolor.system.TimerKind;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.util.Util;

/**
 * Android implementation of {@linkplain Dialog}.
 * 
 * @param <DIALOG> 	Type of the Android dialog.
 * @param <LISTENER> Type of the listener to use.
 */
public abstract class AndroidDialog<DIALOG extends AlertDialog, LISTENER> implements Dialog
{
	protected DIALOG m_Dialog;
	protected LISTENER m_Listener;
	protected AndroidTimer m_Timer;
	
	//
	// Implementation.
	//
	
	/**
	 * Discriminates between Android dialog listeners.
	 * 
	 * @param button Dialog button that was clicked.
	 * @return Listener.
	 */
	protected abstract DialogInterface.OnClickListener listener(DialogButton button);
	
	//
	// BasicDialog
	//
	
	@Override
	public final void setTitle(String title)
	{
		m_Dialog.setTitle(title);
	}
	
	//
	// Dialog
	//
	
	@Override
	public final void show()
	{
		m_Dialog.show();
	}
	
	@Override
	public void show(int timeoutSeconds)
	{
		// Without a button given, the timeout closes the dialog as if OK were pressed.
		show(timeoutSeconds, DialogButton.OK_BUTTON);
	}
	
	@Override
	public void show(int timeoutSeconds, final DialogButton button)
	{
		// Shown before the timer starts, so the timeout counts from when the dialog appears.
		show();
		m_Timer = new AndroidTimer(TimerKind.SINGLE_SHOT, new Runnable()
		{
			@Override
			public void run()
			{
				// Skipped if the dialog was already closed before the timeout.
				if (m_Dialog.isShowing())
					close(button);
			}
		});
		// Seconds become milliseconds: 5 becomes 5000.
		m_Timer.start(timeoutSeconds * 1000);
	}
	
	@Override
	public final void close(DialogButton button)
	{
		final Button androidButton = m_Dialog.getButton(dialogButtonToAndroid(button));
		
		if (androidButton == null)
			Util.die("Invalid dialog button.");
		
		// performClick runs the button's listener, so a programmatic close reports the same button
		// as a user click.
		androidButton.performClick();
		m_Dialog.dismiss();
	}
	
	//
	// Implementation.
	//
	
	/**
	 * Adds buttons with the given titles to the dialog. Adding a cancel button also makes the dialog cancellable.
	 */
	protected final void addButtons(String[] buttons)
	{
		// Titles go by position; a null or missing entry leaves that button out.
		if (buttons.length >= 1 && buttons[0] != null)
			m_Dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttons[0], listener(DialogButton.OK_BUTTON));
		if (buttons.length >= 2 && buttons[1] != null)
		{
			// Only dialogs with a cancel button become cancellable, since the cancel handler
			// clicks that button.
			makeDialogCancellable(m_Dialog);
			m_Dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttons[1], listener(DialogButton.CANCEL_BUTTON));
		}
		if (buttons.length >= 3 && buttons[2] != null)
			m_Dialog.setButton(DialogInterface.BUTTON_NEUTRAL, buttons[2], listener(DialogButton.EXTRA_BUTTON));
	}
	
	public final void setListener(LISTENER listener)
	{
		this.m_Listener = listener;
	}
	
	/**
	 * Converts given dialog button to Android-specific representation.
	 * 
	 * @param dialogButton Anysystem button to convert.
	 * @return Dialog button in Android-specific representation.
	 */
	public static int dialogButtonToAndroid(DialogButton dialogButton)
	{
		switch (dialogButton)
		{
			case CANCEL_BUTTON	: return DialogInterface.BUTTON_NEGATIVE;
			case EXTRA_BUTTON	: return DialogInterface.BUTTON_NEUTRAL;
				
			case OK_BUTTON		: return DialogInterface.BUTTON_POSITIVE;
				
			// The return only satisfies the compiler after die.
			default				: Util.die("Invalid button ID."); return DialogInterface.BUTTON_POSITIVE;
		}
	}
	
	/**
	 * Converts given Android-specific dialog button to anysystem representation.
	 * 
	 * @param androidDialogButton Dialog button to convert.
	 * @return Dialog button in anysystem representation.
	 */
	public static DialogButton dialogButtonFromAndroid(int androidDialogButton)
	{
		DialogButton result;
		
		switch (androidDialogButton)
		{
			case DialogInterface.BUTTON_POSITIVE: result = DialogButton.OK_BUTTON; break;
			case DialogInterface.BUTTON_NEGATIVE: result = DialogButton.CANCEL_BUTTON; break;
			case DialogInterface.BUTTON_NEUTRAL: result = DialogButton.EXTRA_BUTTON; break;
			// Any id other than the three button constants counts as invalid.
			default: Util.die("Invalid Android button ID."); result = null;
		}
		
		return result;
	}
	
	/**
	 * Makes given dialog cancellable with a negative button. Cancelling the dialog clicks its negative button.
	 * 
	 * @param dialog Dialog to make cancellable.
	 */
	private static void makeDialogCancellable(final AlertDialog dialog)
	{
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialogInterface)
			{
				final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				
				// Routes back or outside-touch cancels through the negative button's listener, so
				// they report CANCEL_BUTTON.
				negativeButton.performClick();
			}
		});
	}
}
