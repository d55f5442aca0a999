/*
 * Wraps another drawable and draws it turned by a stored angle in degrees about the centre of this
 * drawable's bounds. Callers set the bounds and the angle and then call draw. Size, opacity, alpha
 * and colour filter are passed through to the wrapped drawable. With a null wrapped drawable,
 * nothing is drawn and the intrinsic size is zero.
 */
package biz.talrolor.android.ui.widgets.listview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Class to hold arrow drawable to show on refresh screen. */
public final class RotateDrawable extends Drawable {

    /** Drawable object. */
    private final Drawable m_Drawable;
    /** Drawable angle. */
    private float m_Angle;


    /** Constructor of this class.
     * @param drawableToRotate Drawable which will be rotated.
     */
    public RotateDrawable(final Drawable drawableToRotate) {
        m_Drawable = drawableToRotate;
    }


    @Override
    public void draw(Canvas canvas) {
        if (m_Drawable != null) {
            // The rotation is applied to the shared canvas, so restoring afterwards keeps it from
            // turning anything drawn later on that canvas.
            canvas.save();
            Rect bounds = getBounds();
            m_Drawable.setBounds(bounds);
            int direction = getBounds().top < 0 ? -1 : 1;
            int point = direction == -1 ? bounds.bottom : bounds.top;
            int l = (bounds.right - bounds.left) / 2 + bounds.left;
            // The pivot is always the vertical centre, whichever sign the bounds have. For top -40
            // and bottom 0, direction is -1 and t = 40 * -1 / 2 + 0 = -20. For top 0 and bottom
            // 40, t = 40 / 2 + 0 = 20.
            int t = (bounds.bottom - bounds.top) * direction / 2 + (direction == -1 ? bounds.bottom : bounds.top);
            canvas.rotate(m_Angle, l, t);
            m_Drawable.draw(canvas);
            canvas.restore();
        }
    }

    /** Setter of angle of this drawable to rotate it.
     * @param angle   Angle to rotate.
     */
    public void setAngle(final float angle) {
        m_Angle = angle;
    }

    @Override
    public int getIntrinsicWidth() {
        return m_Drawable != null ? m_Drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return m_Drawable != null ? m_Drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public int getOpacity() {
        // With no wrapped drawable, this reports OPAQUE.
        return m_Drawable != null ? m_Drawable.getOpacity() : PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
        if (m_Drawable != null) {
            m_Drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (m_Drawable != null) {
            m_Drawable.setColorFilter(cf);
        }
    }
}
