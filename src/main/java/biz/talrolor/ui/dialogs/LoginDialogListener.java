/*
 * Receives the closing button and the login and password as entered.
 */
package biz.talrolor.ui.dialogs;

public interface LoginDialogListener {
    public void onDialogClosed(LoginDialog dialog, DialogButton button, String login, String password);
}
