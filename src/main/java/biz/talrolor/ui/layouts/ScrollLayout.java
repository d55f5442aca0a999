package biz.talrolor.ui.layouts;

/**
 * Layout that scrolls its contents.
 */
public interface ScrollLayout extends Layout
{
}
