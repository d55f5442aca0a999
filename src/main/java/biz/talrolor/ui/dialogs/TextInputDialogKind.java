/*
 * Kind of text input dialog: plain text, secure text or number.
 */
package biz.talrolor.ui.dialogs;

public enum TextInputDialogKind {
    PLAIN_TEXT,
    SECURE_TEXT,
    NUMBER
}
