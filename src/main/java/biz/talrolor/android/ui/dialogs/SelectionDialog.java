/*
 * Contract for a single-choice dialog: a selected index plus a close listener.
 */
package biz.talrolor.android.ui.dialogs;

import biz.talrolor.ui.dialogs.Dialog;

public interface SelectionDialog extends Dialog
{
    void setSelectedIndex(int index);
    int selectedIndex();
    void setListener(SelectionDialogListener listener);
}
