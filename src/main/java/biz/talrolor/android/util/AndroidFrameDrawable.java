/*
 * A Drawable that fills its bounds with a background color and outlines the same rectangle with a
 * 3-pixel frame stroke. Both layers are drawn at the current alpha and through the current color
 * filter. The two color setters convert from the app's own color type and call invalidateSelf so
 * the host redraws with the new color.
 */
package biz.talrolor.android.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class AndroidFrameDrawable extends Drawable {
  private int           m_Alpha           = 255;
  private ColorFilter   m_ColorFilter     = null;
  private int           m_FrameColor      = Color.rgb(169, 169, 169);
  private int           m_BackgroundColor = Color.WHITE;

  public void setFrameColor(final biz.talrolor.primitives.Color frameColor) {
    m_FrameColor = frameColor.toAndroidFormat();
    invalidateSelf();
  }

  public void setBackgroundColor(final biz.talrolor.primitives.Color backgroundColor) {
    m_BackgroundColor = backgroundColor.toAndroidFormat();
    invalidateSelf();
  }

  @Override
  public void draw(final Canvas canvas) {
    final Rect bounds = getBounds();
    final Paint paint = new Paint();

    paint.setColorFilter(m_ColorFilter);

    // Draw the background.
    paint.setStyle(Style.FILL);
    paint.setColor(m_BackgroundColor);
    // Paint.setColor also overwrites the paint's alpha with the color's own alpha, so the stored
    // alpha is applied after it, for each layer.
    paint.setAlpha(m_Alpha);
    canvas.drawRect(bounds, paint);

    // Draw the frame.
    paint.setStyle(Style.STROKE);
    // A stroke is centered on the rectangle's edge, so about half of the 3-pixel frame falls
    // outside the bounds.
    paint.setStrokeWidth(3.0f);
    paint.setColor(m_FrameColor);
    paint.setAlpha(m_Alpha);
    canvas.drawRect(bounds, paint);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }

  @Override
  public void setAlpha(final int alpha) {
    m_Alpha = alpha;
  }

  @Override
  public void setColorFilter(final ColorFilter cf) {
    m_ColorFilter = cf;
  }
}
