/*
 * Dialog showing an image, with an optional message and a listener.
 */
package biz.talrolor.ui.dialogs;

public interface ImageDialog extends Dialog {
    public void setMessage(String message);

    public void setListener(ImageDialogListener listener);
}
