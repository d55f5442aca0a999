package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import biz.talrolor.ui.widgets.PageView;

/**
 * Page indicator drawn as a row of dots into one bitmap.
 */
class AndroidPageView extends AndroidView<ImageView> implements PageView
{
	final private int RADIUS = 5;
	private Bitmap m_LineOfDots;
	private int m_NumDots = 0;

	public AndroidPageView(Context context)
	{
		super(new ImageView(context));
		m_View.setScaleType(ImageView.ScaleType.FIT_XY);
		m_View.setVisibility(View.INVISIBLE);
	}

	/**
	 * Draws dots on the pageView. If number of dots is same as previous, uses existing bitmap. 
	 * @param activeDot - This dot will be colored differently, so user will know, which page of pages are
	 * currently displayed.
	 * @param dots - number of dots to be drawn.
	 */
	@Override
	public void drawDots(int dots, int activeDot)
	{
		if (dots <= 0)
			throw new IllegalArgumentException("Dots quantity is negative or zero.");

		// Each dot gets 4*RADIUS of width but is spaced 3*RADIUS apart. Example: 3 dots give a
		// 60x10 bitmap, with centers at 5, 20 and 35.
		int width = dots * (RADIUS * 4);
		int height = RADIUS * 2;

		// The bitmap is reused when the count is the same. Old pixels are not cleared, but the
		// dots are redrawn in the same places.
		if (m_LineOfDots == null || m_NumDots != dots)
		{
			m_LineOfDots = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			m_NumDots = dots;
		}

		Canvas c =  new Canvas(m_LineOfDots);
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.BLACK);

		for (int i = 0; i < dots; i++)
			c.drawCircle(RADIUS + i * (RADIUS * 3), RADIUS, RADIUS, p);

		p.setColor(Color.GRAY);
		// activeDot is 1-based; 0 draws the gray dot off the left edge.
		c.drawCircle(RADIUS + (activeDot - 1) * (RADIUS * 3), RADIUS, RADIUS, p);
		m_View.setImageBitmap(m_LineOfDots);
	}
}
