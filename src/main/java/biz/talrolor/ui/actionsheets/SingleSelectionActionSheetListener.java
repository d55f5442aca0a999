/*
 * Receives the closing button and the index of the selected item.
 */
package biz.talrolor.ui.actionsheets;

public interface SingleSelectionActionSheetListener {
    public void onActionSheetClosed(SingleSelectionActionSheet actionSheet, ActionSheetButton button, int selectedIndex);
}
