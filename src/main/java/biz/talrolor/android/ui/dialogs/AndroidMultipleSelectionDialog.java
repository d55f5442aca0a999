/*
 * Shows a non-cancelable list of checkable items with buttons, and reports the checked positions
 * when a button is tapped. m_Checked mirrors the check boxes and m_NumChecked caches how many of
 * them are true. The list's tap handler, setSelectedItems and selectedIndices all read or rewrite
 * that pair, and each button's handler passes selectedIndices() to the listener.
 */
package biz.talrolor.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.MultipleSelectionDialog;
import biz.talrolor.ui.dialogs.MultipleSelectionDialogListener;

public final class AndroidMultipleSelectionDialog extends AndroidDialog<AlertDialog, MultipleSelectionDialogListener> implements MultipleSelectionDialog
{
    /**
     * Holds one flag per item, the same length as the items array, because the builder needs a
     * checked-items array of that length.
     */
    private final boolean m_Checked[];
    private int m_NumChecked;


    public AndroidMultipleSelectionDialog(Context context, String[] items, String[] buttonTitles)
    {
        m_Checked = new boolean[items.length];
        m_NumChecked = 0;

        m_Dialog = new AlertDialog.Builder(context).
                setCancelable(false).
                setMultiChoiceItems(items, m_Checked, new DialogInterface.OnMultiChoiceClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int index, boolean isChecked)
                    {
                        // Recounts from scratch instead of adding or subtracting by isChecked,
                        // because the dialog's list writes each tap into m_Checked before this
                        // handler runs; a full recount cannot drift.
                        m_NumChecked = 0;
                        for (boolean checked : m_Checked)
                        {
                            if (checked)
                            {
                                ++ m_NumChecked;
                            }
                        }
                    }
                }).
                create();
        addButtons(buttonTitles);
    }


    @Override
    public void setSelectedItems(int... indices)
    {
        int i;

        for (i = 0; i < m_Checked.length; ++ i)
        {
            m_Checked[i] = false;
        }
        m_NumChecked = 0;

        for (i = 0; i < indices.length; ++ i)
        {
            // Duplicate indices count once: {2, 2, 0} sets items 0 and 2 and leaves m_NumChecked
            // at 2. An index outside the item range throws ArrayIndexOutOfBoundsException.
            if (!m_Checked[indices[i]])
            {
                m_Checked[indices[i]] = true;
                ++ m_NumChecked;
            }
        }

        final ListView listView = m_Dialog.getListView();
        // Pushes every flag to the list so the check boxes on screen match the array.
        for (i = 0; i < m_Checked.length; ++ i)
        {
            listView.setItemChecked(i, m_Checked[i]);
        }
    }


    @Override
    public int[] selectedIndices()
    {
        // The result is sized from the cached count and filled in ascending order: flags {F, T, F,
        // T} give {1, 3}, and the loop stops at i = 3 once both are found.
        int[] items = new int[m_NumChecked];
        for (int i = 0, pos = 0; i < m_Checked.length; ++ i)
        {
            if (m_Checked[i])
            {
                items[pos ++] = i;
                if (pos == m_NumChecked)
                {
                    break;
                }
            }
        }
        return items;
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
                    m_Listener.onDialogClosed(AndroidMultipleSelectionDialog.this, button, selectedIndices());
                }
            }
        };
    }
}
