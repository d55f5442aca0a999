package biz.talrolor.ui.dialogs;

/**
 * A dialog for entering a login and a password.
 *
 */
public interface LoginDialog extends Dialog {

    /**
     * Read back what the user typed in either field.
     */
    public String login();
    public String password();
    public void setLogin(String login);
    public void setPassword(String password);

    public void setListener(LoginDialogListener listener);
}
