package biz.talrolor.ui.dialogs;

/**
 * A dialog for selecting multiple items.
 *
 */
public interface MultipleSelectionDialog extends Dialog {

    public int[] selectedIndices();

    /**
     * Marks the given item positions as selected.
     */
    public void setSelectedItems(final int ...index);

    public void setListener(MultipleSelectionDialogListener listener);
}
