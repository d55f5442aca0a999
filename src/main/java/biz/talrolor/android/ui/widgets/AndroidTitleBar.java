/*
 * Title bar built on a TitleBarLayout that holds text and at most two child views, one in a left
 * slot and one in a right slot. The container methods map onto those two slots, and text, colors,
 * font and background pass through to the layout. Padding is kept both as given and in pixels, and
 * a fixed horizontal inset of 10 on each side is added only when it is applied to the layout.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.LayoutStrategy;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

public class AndroidTitleBar extends AndroidView<TitleBarLayout> implements TitleBar
{
	private static final Margins DEFAULT_PADDING = new Margins(10, 0, 10, 0);
	
	private Margins m_Padding;
	private Margins m_PaddingInPixels;
	
	public AndroidTitleBar(Context context)
	{
		super(new TitleBarLayout(context));
		m_View.setContainerView(this);
		// Sets both padding fields and applies the default inset from the start, so padding() and
		// paddingInPixels() never return null.
		setPadding(new Margins());
	}

	@Override
	public void add(View view)
	{
		// Fills the left slot first, then the right; a third add with both slots taken calls
		// Util.die.
		if (leftView() == null)
			setLeftView(view);
		else if (rightView() == null)
			setRightView(view);
		else
			Util.die("Unable to add view to the TitleBar - no more free slots available.");
	}

	@Override
	public void remove(View view)
	{
		// Compares by identity; a view in neither slot is ignored.
		if (view == leftView())
			setLeftView(null);
		else if (view == rightView())
			setRightView(null);
	}

	@Override
	public void removeLast()
	{
		// Empties the right slot first, the reverse of the order add fills them.
		if (rightView() != null)
			setRightView(null);
		else if (leftView() != null)
			setLeftView(null);
	}
	
	@Override
	public void clear()
	{
		setLeftView(null);
		setRightView(null);
	}

	@Override
	public View getChild(int index)
	{
		return AndroidView.fromNativeView(m_View.getChildAt(index)); 
	}

	@Override
	public int numChildren()
	{
		// Counts only occupied slots, so the result is 0 to 2.
		return (leftView() != null ? 1 : 0) + (rightView() == null ? 0 : 1);
	}

	@Override
	public Margins padding() { return m_Padding; }

	@Override
	public Margins paddingInPixels() { return m_PaddingInPixels; }

	@Override
	public void setPadding(Margins padding)
	{
		// Example with scale 1.5 and left padding 4: paddingInPixels().left becomes 6, while the
		// layout gets (4 + 10) * 1.5 = 21 px, because only the applied padding includes
		// DEFAULT_PADDING.
		float scale = AndroidUI.getScaleFactor();
		m_Padding = padding;
		m_PaddingInPixels = new Margins((int)(padding.left * scale), (int)(padding.top * scale),
			(int)(padding.right * scale), (int)(padding.bottom * scale));
		
		int left = (int)((m_Padding.left + DEFAULT_PADDING.left) * scale);
		int top = (int)((m_Padding.top + DEFAULT_PADDING.top) * scale);
		int right = (int)((m_Padding.right + DEFAULT_PADDING.right) * scale);
		int bottom = (int)((m_Padding.bottom + DEFAULT_PADDING.bottom) * scale);
		
		m_View.setPadding(left, top, right, bottom);
	}

	@Override
	public void update() { m_View.invalidate(); }

	@Override
	public String text() { return m_View.text(); }

	@Override
	public void setText(String text) { m_View.setText(text); }

	@Override
	public View leftView() { return m_View.leftView(); }

	@Override
	public View rightView() { return m_View.rightView(); }

	@Override
	public void setLeftView(View view) { m_View.setLeftView(view); }

	@Override
	public void setRightView(View view) { m_View.setRightView(view); }

	@Override
	public LayoutStrategy layoutStrategy() { return null; }
	
	/**
	 * Wraps the image in a drawable without a minimum size, so that it
	 * can be scaled both vertically and horizontally.
	 */
	@Override
	public void setBackgroundImage(Image image)
	{
		AndroidImage androidImage = (AndroidImage)image;
		m_View.setBackgroundDrawable(androidImage == null ? null : 
			new InsetDrawable(androidImage.drawable(), 0)
			{
			    @Override
			    public int getMinimumWidth() { return 0; }
			    
			    @Override
			    public int getMinimumHeight() { return 0; }
			});
	}
	
	@Override
	public void setTextColor(Color color)
	{
		m_View.setTextColor(color);
		// Invalidates the layout so the new color is drawn right away.
		update();
	}
	
	@Override
	public void setFont(Font font) { m_View.setFont(font); }
	
	@Override
	public void setBackgroundColor(Color color) { m_View.setBackgroundColor(color); }
}
