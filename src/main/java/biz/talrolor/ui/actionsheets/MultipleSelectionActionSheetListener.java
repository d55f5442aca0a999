/*
 * Receives the closing button and the indices of all selected items.
 */
package biz.talrolor.ui.actionsheets;

public interface MultipleSelectionActionSheetListener {
    public void onActionSheetClosed(MultipleSelectionActionSheet actionSheet, ActionSheetButton button, int[] selectedItems);
}
