/*
 * Base wrapper around an Android ViewGroup that keeps the child wrappers' parent links in step
 * with the native children. remove, removeLast and clear each pair a native removal with
 * setParent(null) on the child's AndroidView wrapper. Padding is kept both as given and converted
 * to pixels, and the native group receives the pixel form.
 */
package biz.talrolor.android.ui.layouts;

import android.view.ViewGroup;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.BackgroundDrawable;
import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutElement;
import biz.talrolor.ui.layouts.LayoutStrategy;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

public abstract class AndroidLayout<VIEWGROUP extends ViewGroup> extends AndroidView<VIEWGROUP> implements Layout, LayoutElement
{
    /**
     * The padding as passed to setPadding, before conversion.
     */
    private Margins m_Padding;
    private Margins m_PaddingInPixels;


    protected AndroidLayout(VIEWGROUP viewGroup)
    {
        super(viewGroup);
        // Starts from a default Margins so that both padding fields and the native padding are set
        // from the start.
        setPadding(new Margins());
    }


    public static <LAYOUT extends AndroidLayout> LAYOUT fromNativeView(ViewGroup viewGroup)
    {
        // Relies on the group's tag holding its wrapper. The cast is unchecked, so a mismatched
        // tag fails only where the result is used.
        return (LAYOUT) viewGroup.getTag();
    }


    @Override
    public void remove(View widget)
    {
        android.view.View nativeView = (android.view.View)widget.nativeView();
        AndroidView view = AndroidView.fromNativeView(nativeView);
        // The child's wrapper must name this group as its parent; otherwise the mismatch is logged
        // and passed to Util.die.
        if (view.parent() == null || view.parent().nativeView()!= m_View)
        {
            Log.error(getClass().getName(), "View " + view + " is not a child of " + m_View + ".");
            Util.die("Unable to remove view: not a child.");
        }

        view.setParent(null);
        ((ViewGroup)m_View).removeView(nativeView);
    }


    @Override
    public void removeLast()
    {
        int numChildren = ((ViewGroup)m_View).getChildCount();
        // Does nothing on an empty group. Otherwise it detaches the wrapper of the last child, at
        // index numChildren - 1, and then the native view.
        if (numChildren > 0)
        {
            AndroidView.fromNativeView(((ViewGroup)m_View).getChildAt(numChildren - 1)).setParent(null);
            ((ViewGroup)m_View).removeViewAt(numChildren - 1);
        }
    }


    @Override
    public void clear()
    {
        int size = ((ViewGroup)m_View).getChildCount();
        // Parent links are cleared first, while getChildAt can still reach every child;
        // removeAllViews then drops all children at once.
        for (int i = 0; i < size; ++i)
        {
            AndroidView.fromNativeView(((ViewGroup)m_View).getChildAt(i)).setParent(null);
        }
        ((ViewGroup)m_View).removeAllViews();
    }


    @Override
    public View getChild(int index)
    {
        return AndroidView.fromNativeView(((ViewGroup)m_View).getChildAt(index));
    }


    @Override
    public int numChildren()
    {
        return ((ViewGroup)m_View).getChildCount();
    }


    @Override
    public Margins padding()
    {
        return m_Padding;
    }


    @Override
    public Margins paddingInPixels()
    {
        return m_PaddingInPixels;
    }


    @Override
    public void setPadding(Margins padding)
    {
        m_Padding = padding;
        // Each side is converted separately with Layouts.dpToPixelsNL, and the pixel values go to
        // the native group.
        m_PaddingInPixels = new Margins(
                Layouts.dpToPixelsNL(padding.left), Layouts.dpToPixelsNL(padding.top),
                Layouts.dpToPixelsNL(padding.right), Layouts.dpToPixelsNL(padding.bottom));
        ((ViewGroup)m_View).setPadding(
                m_PaddingInPixels.left, m_PaddingInPixels.top,
                m_PaddingInPixels.right, m_PaddingInPixels.bottom);
    }


    /**
     * Requests a redraw and marks the group as needing a fresh layout pass.
     */
    @Override
    public void update()
    {
        ((ViewGroup) m_View).invalidate();
        ((ViewGroup) m_View).forceLayout();
    }


    @Override
    public LayoutStrategy layoutStrategy()
    {
        // Returns no strategy by default; AndroidCustomLayout returns its own.
        return null;
    }


    @Override
    public void setBackgroundImage(Image image)
    {
        // A null image clears any background drawable.
        if (image == null)
        {
            ((ViewGroup)m_View).setBackgroundDrawable(null);
        }
        else
        {
            ((ViewGroup)m_View).setBackgroundDrawable(new BackgroundDrawable((AndroidImage) image));
        }
    }


    /**
     * Drops any image background first, so the color replaces it.
     */
    @Override
    public void setBackgroundColor(Color color)
    {
        ((ViewGroup)m_View).setBackgroundDrawable(null);
        ((ViewGroup)m_View).setBackgroundColor(color.toAndroidFormat());
    }
}
