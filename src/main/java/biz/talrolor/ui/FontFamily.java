package biz.talrolor.ui;

/**
 * The font family of text elements.
 * Use DEFAULT to request the platform's default font for the element.
 *
 */
public enum FontFamily {
    /**
     * DEFAULT defers to the platform rather than naming a family.
     */
    DEFAULT, MONOSPACE, SANS_SERIF, SERIF
}
