/*
 * Says which button closed a dialog; each dialog listener receives it.
 */
package biz.talrolor.ui.dialogs;

public enum DialogButton {
    OK_BUTTON,
    CANCEL_BUTTON,
    EXTRA_BUTTON
}
