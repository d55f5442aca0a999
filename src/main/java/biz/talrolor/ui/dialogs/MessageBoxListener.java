/*
 * Receives the message box that closed and its closing button.
 */
package biz.talrolor.ui.dialogs;

public interface MessageBoxListener {
    public void onDialogClosed(MessageBox dialog, DialogButton button);
}
