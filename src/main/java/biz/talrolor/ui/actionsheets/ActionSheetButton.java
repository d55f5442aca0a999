/*
 * Says which button closed an action sheet; each sheet listener receives it.
 */
package biz.talrolor.ui.actionsheets;

public enum ActionSheetButton {
    OK_BUTTON,
    CANCEL_BUTTON,
    EXTRA_BUTTON
}
