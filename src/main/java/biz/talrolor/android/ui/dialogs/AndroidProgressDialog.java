/*
 * Wraps a platform progress dialog that shows a message and has no buttons; close() closes it as
 * if OK were pressed.
 */
package biz.talrolor.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.util.Util;

public final class AndroidProgressDialog extends AndroidDialog<ProgressDialog, Void> implements biz.talrolor.ui.dialogs.ProgressDialog
{
    public AndroidProgressDialog(Context context)
    {
        // Overriding onTouchEvent skips Dialog's own touch handling, which can cancel the dialog
        // on a touch outside its window.
        m_Dialog = new ProgressDialog(context)
        {
            @Override
            public boolean onTouchEvent(MotionEvent event)
            {
                // Ignore all touch events
                return false;
            }
        };
    }


    @Override
    public void setMessage(String message)
    {
        m_Dialog.setMessage(message);
    }


    @Override
    protected DialogInterface.OnClickListener listener(DialogButton button)
    {
        // No buttons are ever added to this dialog, so a request for a button handler is treated
        // as an error.
        Util.die("Should never get here.");
        return null;
    }


    @Override
    public final void close()
    {
        close(DialogButton.OK_BUTTON);
    }
}
