/*
 * Plain message dialog; all it adds to Dialog is a listener.
 */
package biz.talrolor.ui.dialogs;

public interface MessageBox extends Dialog {
    public void setListener(MessageBoxListener listener);
}
