package biz.talrolor.ui.actionsheets;

/**
 * An action sheet for selecting a date.
 *
 */
public interface DateSelectionActionSheet extends ActionSheet {
    public int year();
    public int month();
    public int day();
    /**
     * The three parts are passed separately and read back through year, month and day.
     */
    public void setDate(final int year, final int month, final int day);

    /* Set a title. */
    public void setTitle(String title);

    public void setListener(DateSelectionActionSheetListener listener);
}
