/*
 * Paints the background of a tab button's badge: a rounded rectangle filled with a vertical
 * two-color gradient, then outlined in white. The fill uses the drawable's own paint, and the
 * outline uses a separate stroke paint drawn inset by half its width.
 */
package biz.talrolor.android.ui.widgets.tabbar;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.primitives.Color;

class BadgeDrawable extends ShapeDrawable {

    private static final int BADGE_STROKE_COLOR = Color.WHITE.toAndroidFormat();
    private static final int BADGE_CORNER_RADIUS = 5*2;
    private static final int BADGE_STROKE_WIDTH = 2;

    private final float m_StrokeWidth;
    private final Paint m_StrokePaint;

    public BadgeDrawable() {
	super();
	float radius = BADGE_CORNER_RADIUS * AndroidUI.getScaleFactor();

	// All eight corner values are the same scaled radius, giving evenly rounded corners; the null
	// arguments mean no inner cut-out.
	setShape(new RoundRectShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius },
		null, null));

	m_StrokeWidth = BADGE_STROKE_WIDTH * AndroidUI.getScaleFactor();

	// Copied before the gradient shader is set, so the outline is drawn in a plain color.
	m_StrokePaint = new Paint(getPaint());
	m_StrokePaint.setStyle(Paint.Style.STROKE);
	m_StrokePaint.setStrokeWidth(m_StrokeWidth);
	m_StrokePaint.setColor(BADGE_STROKE_COLOR);

	// The gradient spans y 0 to 50 px; CLAMP extends the end colors beyond that range.
	getPaint().setShader(
		new LinearGradient(0, 0, 0, 50, new int[] { 0xfff7baba, 0xffd54c4c }, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
	int right = canvas.getClipBounds().right;
	int bottom = canvas.getClipBounds().bottom;

	shape.resize(right, bottom);
	shape.draw(canvas, paint);

	// shrink by half the stroke width so the outline stays inside the bounds
	float half = m_StrokeWidth * 0.5f;
	RectF index = new RectF(0, 0, right, bottom);
	RectF newShape = new RectF(half, half, right - half, bottom - half);
	Matrix matrix = new Matrix();
	// Example: at scale 2 the stroke is 4 px. With 40 by 20 bounds, the outline's centre line runs
	// from 2 to 38 by 2 to 18, so its outer edge meets the bounds.
	matrix.setRectToRect(index, newShape, Matrix.ScaleToFit.FILL);
	canvas.concat(matrix);

	shape.draw(canvas, m_StrokePaint);
    }

}
