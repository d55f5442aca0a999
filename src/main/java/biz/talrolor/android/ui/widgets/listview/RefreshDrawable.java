package biz.talrolor.android.ui.widgets.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.system.SystemAPI;

import java.util.Timer;
import java.util.TimerTask;

/** Drawable with some functions like rotating of drawable inside. */
public final class RefreshDrawable extends Drawable {

    /** Rotation drawable margin from left. */
    private static final int ROTATE_DRAWABLE_MARGIN_LEFT = 30;
    /** Default timer delay. */
    private static final int DEFAULT_TIMER_DELAY = 100;
    /** Default text size. */
    private static final int DEFAULT_TEXT_SIZE = 20;
    /** Default margin between the image and the text. */
    private static final int DEFAULT_BETWEEN_MARGIN = 10;

    /** Rotation drawable object. */
    private final RotateDrawable m_RotateDrawable;
    /** Drawable angle. */
    private float m_RotationAngle;
    /** Text displayed in the pull to refresh. */
    private String m_Text;
    /** Spinner. */
    private final RotateDrawable m_Spinner;
    /** Spinner angle. */
    private float m_SpinnerAngle = 0f;
    /** True if spinner will appear. */
    private boolean m_SpinnerVisible;
    /** Text size scaled by the scale factor. */
    private final int m_DefaultTextSize;
    private final int m_BetweenMargin;
    private Timer m_Timer;
    /** Parent view to invalidate. */
    final private View m_Parent;


    /** Constructor of this class.
     *  @param drawableToRotate   Drawable to rotate in the pulling screen.
     */
    public RefreshDrawable(final Context context, final Drawable drawableToRotate,
                           final View parent) {
        m_Parent = parent;
        m_RotateDrawable = new RotateDrawable(drawableToRotate);
        m_SpinnerVisible = false;
        // Calculate sizes scaled by scale factor.
        float scaleFactor = AndroidUI.getScaleFactor();
        // Sizes are fixed at construction; a later change of scale factor is not picked up.
        m_DefaultTextSize = (int)(DEFAULT_TEXT_SIZE * scaleFactor);
        m_BetweenMargin = (int)(DEFAULT_BETWEEN_MARGIN * scaleFactor);
        // Create spinner drawable inside rotate drawable.
        ProgressBar progressBar = new ProgressBar(context);
        // Borrows the platform's indeterminate progress drawable so the spinner matches the system
        // look; it is rotated by hand rather than animated by the ProgressBar.
        m_Spinner = new RotateDrawable(progressBar.getIndeterminateDrawable());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect canvasRect = getBounds();
        // A negative top means the drawable is laid out above its origin (pulled from the bottom),
        // so content is anchored to the bottom edge and grows upward; otherwise it hangs down from
        // the top edge.
        int direction = getBounds().top < 0 ? -1 : 1;

        int canvasWidth = canvasRect.right - canvasRect.left;
        int startPosition = direction == -1 ? canvasRect.bottom : canvasRect.top;

        // Calculating height of the used drawable.
        int startYImagePosition, startXImagePosition, endYImagePosition, imageWidth = 0;
        int heightOffset = 0;
        Paint paint;
        int textWidth;
        paint = new Paint();
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(m_DefaultTextSize);
        textWidth = m_Text == null ? 0 : (int)paint.measureText(m_Text);

        if (m_SpinnerVisible) {
            if (m_Spinner != null) {
                imageWidth = m_Spinner.getIntrinsicWidth();
                // Centres image, margin and text as one row: with width 400, text 100, image 40
                // and margin 10 the image starts 125 px from the left edge.
                startXImagePosition = ((canvasWidth - textWidth - imageWidth - m_BetweenMargin) / 2) + canvasRect.left;
                startYImagePosition = startPosition + (direction == -1 ? -m_Spinner.getIntrinsicHeight() : 0);
                endYImagePosition = startPosition + (direction == -1 ? 0 : m_Spinner.getIntrinsicHeight());

                // The vertical offset to the image's middle is only used when the image is taller
                // than the text; half its height times direction moves the baseline up or down to
                // match.
                if (m_DefaultTextSize < m_Spinner.getIntrinsicHeight())
                    heightOffset = Math.abs(endYImagePosition - startYImagePosition) * direction / 2;

                // Downward drawing needs the baseline pushed one text height below the top,
                // because drawText positions by baseline, not by top. This uses the unscaled size,
                // not m_DefaultTextSize.
                if (direction == 1)
                    heightOffset += DEFAULT_TEXT_SIZE;

                m_Spinner.setAngle(m_SpinnerAngle);
                m_Spinner.setBounds(startXImagePosition, startYImagePosition,
                        startXImagePosition + imageWidth, endYImagePosition);
                m_Spinner.draw(canvas);
            }
        } else {
            if (m_RotateDrawable != null) {
                imageWidth = m_RotateDrawable.getIntrinsicWidth();
                startXImagePosition = ((canvasWidth - textWidth - imageWidth - m_BetweenMargin) / 2) + canvasRect.left;
                startYImagePosition = startPosition + (direction == -1 ? -m_RotateDrawable.getIntrinsicHeight() : 0);
                endYImagePosition = startPosition + (direction == -1 ? 0 : m_RotateDrawable.getIntrinsicHeight());

                if (m_DefaultTextSize < m_RotateDrawable.getIntrinsicHeight())
                    heightOffset = Math.abs(endYImagePosition - startYImagePosition) * direction / 2;

                if (direction == 1)
                    heightOffset += DEFAULT_TEXT_SIZE;

                m_RotateDrawable.setBounds(startXImagePosition, startYImagePosition,
                        startXImagePosition + imageWidth, endYImagePosition);
                m_RotateDrawable.setAngle(m_RotationAngle);
                m_RotateDrawable.draw(canvas);
            }
        }

        // Drawing text.
        if (m_Text != null) {
            // The text starts right after the image plus m_BetweenMargin; this centres without the
            // margin, so the row sits m_BetweenMargin/2 to the right of the image's centred row.
            startXImagePosition = ((canvasWidth - textWidth - imageWidth) / 2) + canvasRect.left + imageWidth;
            canvas.drawText(m_Text, startXImagePosition + m_BetweenMargin,
                    startPosition + heightOffset + (imageWidth != 0 ? 0 : DEFAULT_TEXT_SIZE),
                    paint);
        }
    }

    /** Sets pull to refresh text.
     * @param text  Text to set.
     */
    public void setText(String text) {
        m_Text = text;
    }

    /** Sets rotation angle of drawable.
     * @param angle   Drawable angle.
     */
    public void setRotateAngle(float angle) {
        m_RotationAngle = angle;
    }

    /** Shows or hides the spinner instead of the rotating drawable.
     * @param isVisible   Spinner visibility.
     */
    public void setSpinnerVisible(final boolean isVisible) {
        m_SpinnerVisible = isVisible;
        // Calling this with true twice cancels the running timer before starting a new one.
        if (isVisible) {
            if (m_Timer != null) m_Timer.cancel();
            // Each tick advances the spinner 10 degrees every 100 ms, a full turn in 3.6 s. The
            // timer thread only changes the angle; invalidation goes through the UI thread because
            // views may only be touched there.
            m_Timer = new Timer();
            m_Timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    m_SpinnerAngle += 10;
                    // Wraps to 0 so the angle stays within 0..350 and never grows without bound.
                    if (m_SpinnerAngle >= 360) m_SpinnerAngle = 0;

                    // Run in UI thread.
                    SystemAPI.performInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            m_Parent.invalidate();
                        }
                    });
                }
            }, DEFAULT_TIMER_DELAY, DEFAULT_TIMER_DELAY);
        } else if (m_Timer != null) {
            // Cancel stops future ticks; purge drops the cancelled task so the timer holds no
            // reference to this drawable.
            m_Timer.cancel();
            m_Timer.purge();
            m_Timer = null;
        }
    }

    @Override
    public int getOpacity() {
        // Opacity, alpha and colour filter apply only to the pulled drawable; the spinner and text
        // are not affected.
        return m_RotateDrawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        m_RotateDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        m_RotateDrawable.setColorFilter(cf);
    }
}
