/*
 * Receives the sheet that closed and the button that closed it.
 */
package biz.talrolor.ui.actionsheets;

public interface SimpleActionSheetListener {
    public void onActionSheetClosed(SimpleActionSheet actionSheet, ActionSheetButton button);
}
