package biz.talrolor.ui.actionsheets;

/**
 * A simple action sheet with arbitrary buttons.
 *
 */
public interface SimpleActionSheet extends ActionSheet {
    /**
     * The listener learns only which button closed the sheet.
     */
    public void setListener(SimpleActionSheetListener listener);
}
