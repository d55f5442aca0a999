/*
 * Static helpers that turn the app's platform-neutral alignment and button enums into Android
 * Gravity flags or into each other. Other helpers convert a View's pixel size to
 * density-independent units and wrap a string in an underline span. Each enum mapper ends with
 * Util.die for any value its switch does not cover, then returns -1 or null as the method's
 * result.
 */
package biz.talrolor.android.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.Size;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.util.Util;

public final class AndroidUtil {
  public static int alignmentToGravity(final Alignment alignment) {
    switch(alignment) {
      // UNSPECIFIED is the one alignment that gives the sentinel INVALID_GRAVITY_VALUE rather than
      // reaching Util.die.
      case UNSPECIFIED: return INVALID_GRAVITY_VALUE;
      case TOP_LEFT: return Gravity.LEFT | Gravity.TOP;
      case TOP_RIGHT: return Gravity.RIGHT | Gravity.TOP;
      case BOTTOM_LEFT: return Gravity.LEFT | Gravity.BOTTOM;
      case BOTTOM_RIGHT: return Gravity.RIGHT | Gravity.BOTTOM;
      case CENTER: return Gravity.CENTER;
      case CENTER_LEFT: return Gravity.LEFT | Gravity.CENTER_VERTICAL;
      case CENTER_RIGHT: return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
      case CENTER_TOP: return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
      case CENTER_BOTTOM: return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    Util.die("Invalid alignment.");
    return -1;
  }

  public static int horizontalAlignmentToGravity(final HorizontalAlignment alignment) {
    switch(alignment) {
      case LEFT: return Gravity.LEFT | Gravity.CENTER_VERTICAL;
      // LEFT and RIGHT are centered vertically, so CENTER uses full Gravity.CENTER to center on
      // both axes as well.
      case CENTER: return Gravity.CENTER;
      case RIGHT: return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    Util.die("Invalid horizontal alignment.");
    return -1;
  }

  /**
   * Divides the pixel size by the UI scale factor and truncates it with the int cast. For example,
   * with factor 2.0 a 301x150 px view gives 150x75.
   */
  public static Size viewSizeToDP(final View view) {
    // Calculate the inverse scaling factor (from pixels to density-independent pixels).
    final float inverseScaleFactor = 1 / AndroidUI.getScaleFactor();

    // Convert view on screen size from pixels to density-independent pixels.
    final int width  = (int)(view.getWidth() * inverseScaleFactor);
    final int height = (int)(view.getHeight() * inverseScaleFactor);

    return new Size(width, height);
  }

  public static CharSequence makeUnderlined(final String text) {
    final SpannableString ss = new SpannableString(text);
    // The span runs from 0 to the full length, so the whole string is underlined. With
    // SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either end is not underlined. An empty
    // string gets a zero-length span.
    ss.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  /**
   * Maps each action sheet button to the dialog button of the same name; toActionSheetButton is
   * its exact inverse.
   */
  public static DialogButton toDialogButton(final ActionSheetButton button) {
    switch(button) {
      case OK_BUTTON:     return DialogButton.OK_BUTTON;
      case CANCEL_BUTTON: return DialogButton.CANCEL_BUTTON;
      case EXTRA_BUTTON:  return DialogButton.EXTRA_BUTTON;
    }

    Util.die("Invalid action sheet button.");
    return null;
  }

  public static ActionSheetButton toActionSheetButton(final DialogButton button) {
    switch(button) {
      case OK_BUTTON:     return ActionSheetButton.OK_BUTTON;
      case CANCEL_BUTTON: return ActionSheetButton.CANCEL_BUTTON;
      case EXTRA_BUTTON:  return ActionSheetButton.EXTRA_BUTTON;
    }

    Util.die("Invalid dialog button.");
    return null;
  }

  /**
   * Sentinel returned by alignmentToGravity for UNSPECIFIED; it is public and not final, so
   * callers see whatever value it currently holds.
   */
  public static int INVALID_GRAVITY_VALUE = -1;
}
