package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.ImageDialog;
import biz.talrolor.ui.dialogs.ImageDialogListener;

/**
 * Android implementation of {@linkplain ImageDialog}.
 */
public final class AndroidImageDialog extends AndroidDialog<AlertDialog, ImageDialogListener> implements ImageDialog
{
	private final ImageView m_ImageView;
	private final TextView m_TextView;
	
	/**
	 * Creates a new {@linkplain AndroidImageDialog} object.
	 * 
	 * @param context Application context.
	 * @param image Initial image.
	 * @param buttons Each element should contain title for the corresponding button. There should be no more than 3 elements. The 1st element is the title for {@linkplain DialogButton#OK_BUTTON}, the 2nd - for {@linkplain DialogButton#CANCEL_BUTTON}, the 3rd - for {@linkplain DialogButton#EXTRA_BUTTON}. {@code null} values are allowed, no button will be displayed for the corresponding {@linkplain DialogButton}.
	 */
	public AndroidImageDialog(Context context, Image image, String[] buttons)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
		final LinearLayout layout = new LinearLayout(context);
		
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(10, 10, 10, 10);
		m_ImageView = new ImageView(context);
		// Expects the image to be an AndroidImage; any other Image type throws ClassCastException.
		m_ImageView.setImageDrawable(((AndroidImage)image).drawable());
		m_TextView = new TextView(context);
		layout.addView(m_ImageView);
		// Image above text in a vertical, centred layout with 10 pixels of padding.
		layout.addView(m_TextView);
		m_Dialog = builder.setView(layout).create();
		addButtons(buttons);
	}

	//
	// ImageDialog
	//
	
	@Override
	public void setMessage(String text)
	{
		// Top padding is added only once a message is set, so an image with no text leaves no gap
		// below it.
		m_TextView.setText(text);
		m_TextView.setPadding(0, 10, 0, 0);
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
					m_Listener.onDialogClosed(AndroidImageDialog.this, button);
			}
		};
	}
}
