/*
 * Receives the closing button and the year, month and day chosen.
 */
package biz.talrolor.ui.actionsheets;

public interface DateSelectionActionSheetListener {
    public void onActionSheetClosed(DateSelectionActionSheet actionSheet, ActionSheetButton button, int year, int month, int day);
}
