package biz.talrolor.ui;

/**
 * The style of a font family.
 *
 */
public enum FontStyle {
    /**
     * BOLD_ITALIC is its own value, not a combination of BOLD and ITALIC.
     */
    NORMAL,
    BOLD,
    ITALIC,
    BOLD_ITALIC,
}
