/*
 * Dialog for entering one string, which it can prefill and hint; the listener gets the final text.
 */
package biz.talrolor.ui.dialogs;

/**
 * A text input dialog.
 *
 */
public interface TextInputDialog extends Dialog {
    public String text();
    public void setText(String text);
    public void setHint(String hint);

    public void setListener(TextInputDialogListener listener);
}
