/*
 * Static factory that hands each dialog request to the platform Implementation in m_Implementation
 * and returns what it builds. Only the titled createMessageBox overload does any work of its own.
 * The native factory takes no title, so this overload builds the box first, then sets the title
 * before returning it. Every other method passes its arguments straight through, so
 * m_Implementation must be assigned before any of them is called.
 */
package biz.talrolor.ui.dialogs;

import biz.talrolor.ui.Image;

public abstract class Dialogs {

    /**
     * The platform supplies one native constructor for each dialog kind.
     */
    public static interface Implementation {
        public ImageDialog createNativeImageDialog(Image image, final String[] buttonTitles);
        public LoginDialog createNativeLoginDialog(final String loginPrompt, final String passwordPrompt, final String[] buttonTitles);
        public MessageBox createNativeMessageBox(final String text, final String[] buttonTitles);
        public ProgressDialog createNativeProgressDialog();
        public TextInputDialog createNativeTextInputDialog(final TextInputDialogKind kind, final String[] buttonTitles);
    }

    protected static Implementation m_Implementation;

    /**
     * Create a new message box with any number of buttons.
     */
    public static MessageBox createMessageBox(final String message, final String[] buttonTitles) {
        // No title is set here; use the three-argument overload to get a titled box.
        return m_Implementation.createNativeMessageBox(message, buttonTitles);
    }

    public static MessageBox createMessageBox(final String title, final String message, final String[] buttonTitles) {
        MessageBox dialog = m_Implementation.createNativeMessageBox(message, buttonTitles);
        // The title is set before the box is returned, so it is in place before the caller can
        // call show.
        dialog.setTitle(title);
        return dialog;
    }

    public static TextInputDialog createTextInputDialog(TextInputDialogKind kind, String[] buttonTitles) {
        return m_Implementation.createNativeTextInputDialog(kind, buttonTitles);
    }

    public static LoginDialog createLoginDialog(final String loginPrompt, final String passwordPrompt, final String[] buttonTitles) {
        return m_Implementation.createNativeLoginDialog(loginPrompt, passwordPrompt, buttonTitles);
    }

    /**
     * Takes no button titles; ProgressDialog does not extend Dialog, so it has only setMessage,
     * show and close.
     */
    public static ProgressDialog createProgressDialog() {
        return m_Implementation.createNativeProgressDialog();
    }

    public static ImageDialog createImageDialog(Image image, final String[] buttonTitles) {
        return m_Implementation.createNativeImageDialog(image, buttonTitles);
    }
}
