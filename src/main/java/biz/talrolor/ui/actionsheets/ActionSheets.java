/*
 * Static factory that hands each action-sheet request to the platform Implementation in
 * m_Implementation and returns that implementation's sheet unchanged. Callers usually pass one of
 * the ActionSheet presets as buttonTitles, set a listener on the returned sheet and then call
 * show.
 */
package biz.talrolor.ui.actionsheets;

public abstract class ActionSheets {

    /**
     * One factory method for each sheet kind; the platform supplies the native versions of all of
     * them.
     */
    public static interface Implementation {
        public DateSelectionActionSheet createNativeDateSelectionActionSheet(final String[] buttonTitles);
        public MultipleSelectionActionSheet createNativeMultipleSelectionActionSheet(final String[] items, final String[] buttonTitles);
        public SimpleActionSheet createNativeSimpleActionSheet(final String title, final String[] buttonTitles);
        public SingleSelectionActionSheet createNativeSingleSelectionActionSheet(final String[] items, final String[] buttonTitles);
    }

    /**
     * Holds the platform implementation. It must be assigned before any create method runs, or the
     * call throws NullPointerException.
     */
    protected static Implementation m_Implementation;

    /**
     * Create a new simple action sheet with a <code>title</code> and
     * arbitrary buttons.
     */
    public static SimpleActionSheet createSimpleActionSheet(final String title, final String[] buttonTitles) {
        return m_Implementation.createNativeSimpleActionSheet(title, buttonTitles);
    }

    /**
     * The items become the selectable entries; the sheet reports the chosen position back as an
     * index.
     */
    public static SingleSelectionActionSheet createSingleSelectionActionSheet(final String[] items, final String[] buttonTitles) {
        return m_Implementation.createNativeSingleSelectionActionSheet(items, buttonTitles);
    }

    /**
     * Needs only button titles; the date itself is set later with setDate on the returned sheet.
     */
    public static DateSelectionActionSheet createDateSelectionActionSheet(final String[] buttonTitles) {
        return m_Implementation.createNativeDateSelectionActionSheet(buttonTitles);
    }

    /**
     * The chosen positions come back as an int array, both from selectedIndices and in the
     * listener callback.
     */
    public static MultipleSelectionActionSheet createMultipleSelectionActionSheet(final String[] items, final String[] buttonTitles) {
        return m_Implementation.createNativeMultipleSelectionActionSheet(items, buttonTitles);
    }
}
