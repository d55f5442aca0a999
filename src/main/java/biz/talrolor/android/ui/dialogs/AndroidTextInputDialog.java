/*
 * Shows a non-cancelable dialog whose only content is one text field, set up by kind for plain,
 * masked or numeric entry. When any button is tapped, the field's text goes to the listener. text,
 * setText and setHint all act directly on the field, so no separate copy of the value is kept.
 */
package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.TextInputDialog;
import biz.talrolor.ui.dialogs.TextInputDialogKind;
import biz.talrolor.ui.dialogs.TextInputDialogListener;

public final class AndroidTextInputDialog extends AndroidDialog<AlertDialog, TextInputDialogListener> implements TextInputDialog
{
    private final EditText m_TextField;


    public AndroidTextInputDialog(Context context, TextInputDialogKind kind, String[] buttonTitles)
    {
        m_TextField = new EditText(context);

        switch (kind)
        {
            case PLAIN_TEXT:
                m_TextField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case SECURE_TEXT:
                // The password variation masks the typed characters, and it takes effect only
                // together with the text class.
                m_TextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case NUMBER:
                m_TextField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // Any other kind keeps the field's default input type.
            default:
        }

        // setCancelable(false) means the back key cannot dismiss the dialog.
        m_Dialog = new AlertDialog.Builder(context).
                setCancelable(false).
                setView(m_TextField).
                create();
        addButtons(buttonTitles);
    }


    @Override
    public String text()
    {
        return m_TextField.getText().toString();
    }


    @Override
    public void setText(String text)
    {
        m_TextField.setText(text);
    }


    @Override
    public void setHint(String hint)
    {
        m_TextField.setHint(hint);
    }


    @Override
    protected DialogInterface.OnClickListener listener(final DialogButton button)
    {
        return new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                if (m_Listener != null)
                {
                    // The text is read at tap time, so it holds whatever the field contains at
                    // that moment.
                    m_Listener.onDialogClosed(AndroidTextInputDialog.this, button, text());
                }
            }
        };
    }
}
