package biz.talrolor.ui.actionsheets;

/**
 * An action sheet for selecting multiple items.
 *
 */
public interface MultipleSelectionActionSheet extends ActionSheet {

    public int[] selectedIndices();

    /**
     * Indices refer to positions in the items array given when the sheet was created.
     */
    public void setSelectedItems(final int ...index);

    /* Set a title. */
    public void setTitle(String title);

    public void setListener(MultipleSelectionActionSheetListener listener);
}
