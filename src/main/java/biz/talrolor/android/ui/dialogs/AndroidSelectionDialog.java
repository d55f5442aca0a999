package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import biz.talrolor.ui.dialogs.DialogButton;

public final class AndroidSelectionDialog extends AndroidDialog<AlertDialog, SelectionDialogListener> implements SelectionDialog
{
    /**
     * Starts at -1, which leaves the list with no item checked until the user picks one or
     * setSelectedIndex is called.
     */
    private int m_SelectedIndex = -1;


    public AndroidSelectionDialog(Context context, String[] items, String[] buttonTitles)
    {
        m_Dialog = new AlertDialog.Builder(context).
                setCancelable(false).
                setSingleChoiceItems(items, m_SelectedIndex, new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int index)
                    {
                        // The index is stored first, so it is already current when a button
                        // listener reads it later.
                        m_SelectedIndex = index;
                        // If this is a list dialog with no buttons, immediately close the dialog after
                        // updating the selection:
                        Button okButton = m_Dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        // A null positive button means no buttons were added, so a tap on an item
                        // has to end the dialog by itself.
                        if (okButton == null)
                        {
                            if (m_Listener != null)
                            {
                                m_Listener.onDialogClosed(AndroidSelectionDialog.this, DialogButton.OK_BUTTON, index);
                            }
                            // Dismissed after the listener call, so the listener runs while the
                            // dialog is still showing.
                            m_Dialog.dismiss();
                        }
                    }
                }).
                create();
        addButtons(buttonTitles);
        // The list gets its items when the dialog is first shown, which clears a checked item, so
        // the item is checked again on each show.
        m_Dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public final void onShow(DialogInterface dialog)
            {
                if (m_SelectedIndex >= 0)
                    m_Dialog.getListView().setItemChecked(m_SelectedIndex, true);
            }
        });
    }


    @Override
    public void setSelectedIndex(int index)
    {
        m_SelectedIndex = index;
        // This draws the item as checked and scrolls the list to it.
        m_Dialog.getListView().setItemChecked(index, true);
        m_Dialog.getListView().setSelection(index);
    }


    @Override
    public int selectedIndex()
    {
        return m_SelectedIndex;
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
                    m_Listener.onDialogClosed(AndroidSelectionDialog.this, button, m_SelectedIndex);
                }
            }
        };
    }
}
