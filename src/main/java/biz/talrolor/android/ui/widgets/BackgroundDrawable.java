/*
 * Draws a stretchable title-bar button background from three drawables: a left cap, a middle piece
 * and a right cap. Each piece is looked up by name in the app's own package, choosing the pressed
 * variant and, for the left cap, the back-arrow variant. When drawn, each piece is scaled to the
 * height of the canvas clip area, and the middle piece fills the space between the two caps.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import biz.talrolor.system.Log;

class BackgroundDrawable extends Drawable
{
	/**
	 * Parts of rendered drawable.
	 *
	 */
	private Drawable m_Left, m_Middle, m_Right;
	
	public BackgroundDrawable(Context context, boolean isPressed, boolean isBackArrow)
	{
		final Resources resources = context.getResources();
		final String packageName = context.getPackageName();
		
		try
		{
			String name;
			// The pressed variant is the base name plus the suffix "_press"; the back-arrow choice
			// only changes the left cap.
			name = getImageNameForState(isBackArrow ? "tbar_btn_left_back" : "tbar_btn_left", isPressed);
			// getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
			// NotFoundException, so loading stops at the first missing piece.
			int id = resources.getIdentifier(name, "drawable", packageName);
			
			m_Left = resources.getDrawable(id);
			
			name = getImageNameForState("tbar_btn_middle", isPressed);
			id = resources.getIdentifier(name, "drawable", packageName);
			
			m_Middle = resources.getDrawable(id);
			
			name = getImageNameForState("tbar_btn_right", isPressed);
			id = resources.getIdentifier(name, "drawable", packageName);
			
			m_Right = resources.getDrawable(id);
		}
		catch (Resources.NotFoundException e)
		{
			// Any pieces not loaded before the failure stay null, and draw then paints nothing.
			Log.error(getClass().getName(), "unable to load resource for the title bar button.", e);
		}
	}

	private String getImageNameForState(String baseName, boolean isPressed)
	{
		return isPressed ? baseName + "_press" : baseName;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		if (m_Left != null && m_Middle != null && m_Right != null)
		{
			// The area comes from the canvas clip, not from this drawable's own bounds.
			final Rect bounds = canvas.getClipBounds();
			// Example with the clip from 0 to 200 wide and 60 high, and caps 12 by 30: factor is
			// 2, the left cap covers 0 to 24, the right cap covers 176 to 200, and the middle
			// covers 24 to 176.
			final float factor = (bounds.bottom - bounds.top) / (float)m_Left.getIntrinsicHeight();
			final int partWidth = (int)(m_Left.getIntrinsicWidth() * factor);
			final int rightRectPartWidth = bounds.right - (int)(m_Right.getIntrinsicWidth() * factor);
			
			m_Left.setBounds(bounds.left, bounds.top, partWidth, bounds.bottom);
			m_Right.setBounds(rightRectPartWidth, bounds.top, bounds.right, bounds.bottom);
			m_Middle.setBounds(partWidth, bounds.top, rightRectPartWidth, bounds.bottom);
			
			m_Left.draw(canvas); 
			m_Right.draw(canvas);
			m_Middle.draw(canvas);
		}
	}

	@Override
	public int getOpacity()
	{
		return 0;
	}

	@Override
	public void setAlpha(int alpha)
	{
		m_Left.setAlpha(alpha);
		m_Middle.setAlpha(alpha);
		m_Right.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
	}
}
