package biz.talrolor.ui.layouts;

/**
 * Layout that allows you to control the positions of its children in absolute terms.
 * This implementation uses the X/Y attributes in layout parameters when aligning
 * its children within its panel.
 */
public interface AbsoluteLayout extends Layout
{
}
