/*
 * Wraps one native Android view of type VIEW so the rest of the UI code can treat it as a generic
 * view and layout element. The wrapper stores itself in the native view's tag, and fromNativeView
 * reads it back from there. Visibility, id, measuring and layout calls are passed on to the native
 * view. The wrapper also keeps its own copy of the top-left corner passed to layout, plus the
 * parent set through setParent; absolutePosition adds these offsets up the parent chain.
 */
package biz.talrolor.android.ui.widgets;

import android.view.View;

import biz.talrolor.android.util.AndroidUtil;
import biz.talrolor.primitives.Point;
import biz.talrolor.primitives.Size;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutElement;
import biz.talrolor.ui.layouts.LayoutParams;

public abstract class AndroidView<VIEW extends View> implements biz.talrolor.ui.widgets.View, LayoutElement
{
	protected final VIEW m_View;

	private final LayoutParams m_LayoutParams;

	private Layout m_Parent;

	private int m_PositionX;
	
	private int m_PositionY;
	
	protected AndroidView(final VIEW view)
	{
		m_View = view;
		
		// The tag is the only link from the native view back to this wrapper, so anything else
		// that calls setTag on the same view breaks fromNativeView.
		m_View.setTag(this);
		
		m_LayoutParams = new LayoutParams();
	}
	
	@SuppressWarnings("unchecked")
	public static <VIEW extends AndroidView> VIEW fromNativeView(final View view)
	{
		// Returns null when the tag was never set, and throws ClassCastException when the tag is
		// not an AndroidView.
		return (VIEW)view.getTag();
	}

    /**
     * @return The native view.
     */
    @Override
    final public VIEW nativeView()
    {
        return m_View;
    }
	
	@Override
	public void setNumericId(int id)
	{
		m_View.setId(id);
	}
	
	@Override
	public LayoutParams layoutParams()
	{
		return m_LayoutParams;
	}
	
	@Override
	public void setVisible(boolean isVisible)
	{
		// GONE is used rather than INVISIBLE, so a hidden view also takes up no layout space;
		// isVisible reports both GONE and INVISIBLE as not visible.
		m_View.setVisibility(isVisible ? android.view.View.VISIBLE : android.view.View.GONE);
	}
	
	@Override
	public boolean isVisible()
	{
		return m_View.getVisibility() == android.view.View.VISIBLE;
	}

	@Override
	final public Point position()
	{
		return new Point(m_PositionX, m_PositionY);
	}

	@Override
	final public Point absolutePosition()
	{
		// Without a parent, the local position is also the absolute one. Example: an element at
		// (10, 5) inside a parent at (100, 40) that has no parent of its own gives (110, 45).
		if (m_Parent == null)
		{
			return position();
		}
		
		Point parentPosition = m_Parent.absolutePosition();
		
		return new Point(m_PositionX + parentPosition.x, m_PositionY + parentPosition.y);
	}

	@Override
	public Size size()
	{
		return AndroidUtil.viewSizeToDP(m_View);
	}

	@Override
	public Layout parent()
	{
		return m_Parent;
	}
	
	@Override
	public final void measure(int widthMeasureSpec, int heightMeasureSpec)
	{
		m_View.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void layout(int l, int t, int r, int b)
	{
		// position() reports (0, 0) until the first layout call stores the left and top edges
		// here.
		m_PositionX = l;
		m_PositionY = t;

		m_View.layout(l, t, r, b);
	}
	
	@Override
	public int getMeasuredWidth()
	{
		return m_View.getMeasuredWidth();
	}
	
	@Override
	public int getMeasuredHeight()
	{
		return m_View.getMeasuredHeight();
	}

	/**
	 * Sets the view as a parent.
	 * 
	 * @param parent the view to set as parent.
	 */
	public final void setParent(Layout parent)
	{
		m_Parent = parent;
	}
}
