/*
 * Receives the closing button and the indices of all selected items.
 */
package biz.talrolor.ui.dialogs;

public interface MultipleSelectionDialogListener {
    public void onDialogClosed(MultipleSelectionDialog dialog, DialogButton button, int[] selectedItems);
}
