package biz.talrolor.ui.dialogs;

/**
 * A dialog showing a progress message.
 *
 */
public interface ProgressDialog {
    /**
     * ProgressDialog does not extend Dialog, so it has no buttons or title.
     */
    public void setMessage(String message);
    public void close();
    public void show();
}
