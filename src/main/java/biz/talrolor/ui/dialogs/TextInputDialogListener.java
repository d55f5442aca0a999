/*
 * Receives the closing button and the text entered in the dialog.
 */
package biz.talrolor.ui.dialogs;

public interface TextInputDialogListener {
    public void onDialogClosed(TextInputDialog dialog, DialogButton button, String text);
}
