/*
 * Contract for an action sheet that is shown and later closed with a button. It also offers preset
 * title arrays built from Strings labels: no buttons, OK, or OK then Cancel.
 */
package biz.talrolor.ui.actionsheets;

import biz.talrolor.util.Strings;

public interface ActionSheet {
    public void show();
    public void close(ActionSheetButton button);

    public static final String[] NO_BUTTONS = new String[0];
    public static final String[] OK = new String[] { Strings.OK };
    public static final String[] OK_CANCEL = new String[] { Strings.OK, Strings.CANCEL };
}
