/*
 * Base contract for titled dialogs with buttons. Besides plain show, the overloads take an msDelay
 * and optionally a default DialogButton, and close takes a button. The preset title arrays match
 * ActionSheet's.
 */
package biz.talrolor.ui.dialogs;

import biz.talrolor.util.Strings;

/**
 * A dialog with a title and buttons.
 *
 */
public interface Dialog {

    public static final String[] NO_BUTTONS = new String[0];
    public static final String[] OK = new String[] { Strings.OK };
    public static final String[] OK_CANCEL = new String[] { Strings.OK, Strings.CANCEL };

    public void show();
    public void show(int msDelay);
    public void show(int msDelay, DialogButton defaultButton);
    public void close(DialogButton button);

    /* Set a title. */
    public void setTitle(String title);
}
