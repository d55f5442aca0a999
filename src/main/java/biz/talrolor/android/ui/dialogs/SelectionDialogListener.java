/*
 * Receives the closing dialog, the pressed button and the chosen index.
 */
package biz.talrolor.android.ui.dialogs;

import biz.talrolor.ui.dialogs.DialogButton;

public interface SelectionDialogListener
{
    void onDialogClosed(SelectionDialog dialog, DialogButton button, int selectedIndex);
}
