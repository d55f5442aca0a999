/*
 * Lays out a title bar row with an optional left view, an optional right view and a centered
 * single-line title label. onMeasure sizes the bar and its children from constants multiplied by
 * UI.getScaleFactor(). onLayout then places the side views at the edges and moves or narrows the
 * label so it does not overlap them. Side views are added as native children by createNativeView,
 * which sets their parent to the container stored by setContainerView, so that setter must be
 * called before setLeftView or setRightView for the parent to be non-null.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.widgets.View;

final class TitleBarLayout extends android.view.ViewGroup
{
  private static final int DEFAULT_HEIGHT = 50;
  /* icon's size */
  private static final int BUTTON_SIZE = 30;
  /* opaque white */
  private static final int DEFAULT_TEXT_COLOR = -1;
  private static final int TEXT_SIZE = 25;

  private final TextView m_TitleLabel;
  private android.view.View m_LeftView;
  private android.view.View m_RightView;
  private AndroidTitleBar m_ContainerView;


  public TitleBarLayout (Context context) {
    super (context);

    m_TitleLabel = new TextView (getContext());
    m_TitleLabel.setGravity (android.view.Gravity.CENTER);
    m_TitleLabel.setSingleLine ();
    m_TitleLabel.setEllipsize (TextUtils.TruncateAt.MARQUEE);
    m_TitleLabel.setMarqueeRepeatLimit (-1);
    // The marquee only scrolls while the label is selected, so selecting it starts the scroll
    // without focus, and the -1 limit repeats it without end.
    m_TitleLabel.setSelected (true);
    m_TitleLabel.setTextSize (TypedValue.COMPLEX_UNIT_PX, (int)(TEXT_SIZE * UI.getScaleFactor()));
    m_TitleLabel.setTextColor (DEFAULT_TEXT_COLOR);

    MarginLayoutParams layParams = new MarginLayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // These 10 px margins are not scaled; onMeasure subtracts them from the label's width and
    // onLayout adds them beside the side views.
    layParams.setMargins (10, 0, 10, 0);
    addView (m_TitleLabel, layParams);
  }


  public void setContainerView (AndroidTitleBar containerView) {
    m_ContainerView = containerView;
  }

  @Override
  protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
    // A wrap-content height becomes an exact 50 scaled px, for example 75 px at factor 1.5; any
    // other height spec is used as given.
    if (getLayoutParams ().height == LayoutParams.WRAP_CONTENT) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec ((int)(DEFAULT_HEIGHT * UI.getScaleFactor()), MeasureSpec.EXACTLY);
    }

    final int width = MeasureSpec.getSize (widthMeasureSpec);
    final int height = MeasureSpec.getSize (heightMeasureSpec);
    setMeasuredDimension (width, height);

    final int buttonSize = (int)(BUTTON_SIZE * UI.getScaleFactor());
    final int childHeightSpec = MeasureSpec.makeMeasureSpec (buttonSize, MeasureSpec.EXACTLY);
    int leftButtonTotalWidth = 0;
    int rightButtonTotalWidth = 0;

    if (m_LeftView != null) {
      final int childWidthSpec = MeasureSpec.makeMeasureSpec (width, MeasureSpec.AT_MOST);
      // The left view's params are replaced on every measure with wrap-content width, capped at
      // the bar width, and buttonSize height, so it can grow sideways but not vertically.
      m_LeftView.setLayoutParams (new MarginLayoutParams (LayoutParams.WRAP_CONTENT, buttonSize));
      measureChildWithMargins (m_LeftView, childWidthSpec, 0, childHeightSpec, 0);
      leftButtonTotalWidth = m_LeftView.getMeasuredWidth ();
    }

    if (m_RightView != null) {
      m_RightView.setLayoutParams (new MarginLayoutParams (buttonSize, buttonSize));
      // The width spec reuses the exact height spec, so the right view is always measured as a
      // buttonSize square whatever its content.
      measureChildWithMargins (m_RightView, childHeightSpec, 0, childHeightSpec, 0);
      rightButtonTotalWidth = m_RightView.getMeasuredWidth ();
    }

    int expectedWidth = leftButtonTotalWidth + rightButtonTotalWidth;
    final int childWidthSpec = MeasureSpec.makeMeasureSpec (width, MeasureSpec.AT_MOST);
    // The side widths are passed as space already used, so the label gets at most the bar width
    // minus padding, both side views and its 20 px of margins; for example width 480, left 100 and
    // right 30 leave at most 330.
    measureChildWithMargins (m_TitleLabel, childWidthSpec, expectedWidth, heightMeasureSpec, 0);
  }

  @Override
  protected void onLayout (boolean changed, int l, int t, int r, int b) {
    final int width = getMeasuredWidth ();
    final int layoutLeft = l + getPaddingLeft ();
    final int layoutTop = t + getPaddingTop ();
    final int layoutRight = r - getPaddingRight ();
    final int layoutBottom = b - getPaddingBottom ();
    final int layoutHeight = layoutBottom - layoutTop;
    int leftW = 0;
    int leftX = 0;
    int rightW = 0;
    int rightX = 0;
    int top;

    if (m_LeftView != null) {
      final int measuredWidth = m_LeftView.getMeasuredWidth ();
      final int measuredHeight = m_LeftView.getMeasuredHeight ();
      final MarginLayoutParams params = (MarginLayoutParams)m_LeftView.getLayoutParams ();

      leftX = layoutLeft + params.leftMargin;
      top = (layoutHeight - measuredHeight) / 2;
      leftW = measuredWidth;
      m_LeftView.layout (leftX, top + params.topMargin, leftX + measuredWidth - params.rightMargin,
                         top + measuredHeight - params.bottomMargin);
    }

    if (m_RightView != null) {
      final int measuredWidth = m_RightView.getMeasuredWidth ();
      final int measuredHeight = m_RightView.getMeasuredHeight ();
      final MarginLayoutParams params = (MarginLayoutParams)m_RightView.getLayoutParams ();

      rightX = layoutRight - measuredWidth + params.leftMargin;
      top = (layoutHeight - measuredHeight) / 2;
      rightW = measuredWidth;
      m_RightView.layout (rightX, top + params.topMargin, rightX + measuredWidth - params.rightMargin,
                          top + measuredHeight - params.bottomMargin);
    }

    final int trMeasuredWidth = m_TitleLabel.getMeasuredWidth ();
    final int trMeasuredHeight = m_TitleLabel.getMeasuredHeight ();
    final MarginLayoutParams trParams = (MarginLayoutParams)m_TitleLabel.getLayoutParams ();

    // The label starts centered on the full measured width, for example 90..390 for a 300 px label
    // in a 480 px bar.
    int left2 = (width - trMeasuredWidth) / 2;
    int right2 = left2 + trMeasuredWidth;

    // With only a left view, and the label reaching it, the label keeps its width and starts after
    // the left view plus its margin; a left view ending at 100 moves 90..390 to 110..410.
    if ( leftW != 0 && rightW == 0 && left2 <= leftX + leftW ) {
      left2 = leftX + leftW + trParams.leftMargin;
      right2 = left2 + trMeasuredWidth;
    }
    else if ( leftW == 0 && rightW != 0 && right2 >= rightX )
    {
      // With only a right view, and the label reaching it, the label is narrowed to run from the
      // left edge up to the right view minus its margin.
      left2 = layoutLeft;
      right2 = rightX - trParams.rightMargin;
    }
    else if ( leftW != 0 && left2 <= leftX + leftW || rightW != 0 && right2 >= rightX ) {
      left2 = leftX + leftW + trParams.leftMargin;
      right2 = rightX - trParams.rightMargin;
    }

    top = (layoutHeight - trMeasuredHeight) / 2;
    m_TitleLabel.layout (left2, top + trParams.topMargin, right2, top + trMeasuredHeight - trParams.bottomMargin);
  }


  public String text () {
    return m_TitleLabel.getText ().toString ();
  }


  public void setText (String text) {
    m_TitleLabel.setText (text);
  }


  /**
   * The old view is removed from this layout and its framework parent is cleared first. Passing
   * null leaves this side empty, which onMeasure and onLayout treat as width 0.
   */
  public void setLeftView (View view) {
    if (m_LeftView != null) {
      removeView (m_LeftView);
      AndroidView.fromNativeView (m_LeftView).setParent (null);
    }

    m_LeftView = createNativeView (view);
  }


  public View leftView () {
    return (m_LeftView == null) ? null : AndroidView.fromNativeView (m_LeftView);
  }


  public void setRightView (View view) {
    if (m_RightView != null) {
      removeView (m_RightView);
      AndroidView.fromNativeView (m_RightView).setParent (null);
    }

    m_RightView = createNativeView (view);
  }


  public View rightView () {
    return (m_RightView == null) ? null : AndroidView.fromNativeView (m_RightView);
  }


  public void setTextColor (Color color) {
    m_TitleLabel.setTextColor (color.toAndroidFormat());
  }


  public void setFont (Font font) {
    // The font must be an AndroidFont or the cast throws; its size is applied in raw pixels,
    // without the scale factor used for the default size.
    final AndroidFont aFont = (AndroidFont)font;
    m_TitleLabel.setTextSize (TypedValue.COMPLEX_UNIT_PX, aFont.size);
    m_TitleLabel.setTypeface (aFont.typeface);
  }


  public void setBackgroundColor (Color color) {
    // This forwards to the inherited int overload with the color in Android's packed format.
    setBackgroundColor (color.toAndroidFormat());
  }

  private android.view.View createNativeView (View view) {
    final android.view.View result;
    if (view == null) {
      result = null;
    }
    else {
      MarginLayoutParams params = new MarginLayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

      result = (android.view.View)view.nativeView ();
      result.setLayoutParams (params);
      addView (result);
      ((AndroidView)view).setParent (m_ContainerView);
    }

    return result;
  }
}
