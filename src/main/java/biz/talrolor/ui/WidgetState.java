package biz.talrolor.ui;

/**
 * The state of a UI widget.
 *
 */
public enum WidgetState {
    /**
     * index is fixed per state, so reordering the constants does not change it.
     */
    PRESSED(0), NORMAL(1), DISABLED(2);

    public final int index;

    private WidgetState(int index) {
        this.index = index;
    }
}
