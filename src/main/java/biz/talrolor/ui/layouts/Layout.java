package biz.talrolor.ui.layouts;

import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.View;

/**
 * Basic building block for creating hierarchical user interfaces.
 * A layout can hold views and other layouts.
 */
public interface Layout extends View
{
    /**
     * Returns the number of children.
     */
    int numChildren();

    /**
     * Returns the nth child view.
     * @param i Index of the view to get.
     */
    View getChild(int i);

    /**
     * Attaches the given view to the end of the layout.
     * @param view The view to add.
     */
    void add(View view);

    /**
     * Removes the given view from the layout.
     * @param view The view to remove.
     */
    void remove(View view);

    /**
     * Removes the last view of this layout.
     */
    void removeLast();

    /**
     * Removes all views from the layout.
     */
    void clear();

    /**
     * Returns the space reserved around the outside edge of the layout but inside the border
     * or background image, in density-independent pixels.
     */
    Margins padding();

    /**
     * Returns the space reserved around the outside edge of the layout but inside the border
     * or background image, in pixels.
     */
    Margins paddingInPixels();

    /**
     * Sets the space reserved around the outside edge of the layout but inside the border
     * or background image.
     * @param padding The new padding size, in density-independent pixels
     */
    void setPadding(Margins padding);

    /**
     * Provides an implementation of the layout algorithm.
     */
    LayoutStrategy layoutStrategy();

    /**
     * Invalidates and updates layout contents. Call this method after manipulating
     * the layout with any of the "add" or "remove" methods.
     */
    void update();

    /**
     * Sets the background color of the display content.
     */
    void setBackgroundColor(Color color);

    /**
     * Sets the background image of the display content.
     */
    void setBackgroundImage(Image image);
}
