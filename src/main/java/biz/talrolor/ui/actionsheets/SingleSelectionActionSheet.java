package biz.talrolor.ui.actionsheets;

/**
 * An action sheet for selecting a single item.
 *
 */
public interface SingleSelectionActionSheet extends ActionSheet {

    public int selectedIndex();

    /**
     * index is a position in the items array given at creation.
     */
    public void setSelectedIndex(int index);

    /* Set a title. */
    public void setTitle(String title);

    public void setListener(SingleSelectionActionSheetListener listener);
}
