/*
 * Receives the image dialog that closed and its closing button.
 */
package biz.talrolor.ui.dialogs;

public interface ImageDialogListener {
    public void onDialogClosed(ImageDialog dialog, DialogButton button);
}
