package biz.talrolor.android.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.util.Util;

/** This a a special {@link ViewGroup} subclass that handles the
 *  application's splash screen.
 *  <p>
 *  The screen splash image (referred to in this class' javadoc as "image"
 *  or "splash image") may be configured by changing the
 *  "myapps_splash_image" global preference.
 *  <p>
 *  If the preference "myapps_splash_spinner_enabled" is
 *  {@code true}, then a spinner will be shown at the center of the
 *  screen on top of the image. To customize the position of the spinner
 *  relative to the image, set the values of the preferences
 *  "myapps_splash_spinner_x" and
 *  "myapps_splash_spinner_y". By default the spinner is
 *  placed at the center of the image. */
public final class AndroidSplashScreen extends ViewGroup
{
   /** The size of the spinner view. */
   private final static int SPINNER_SIZE = 40;

   /** The image view that shows our splash image. */
   private final ImageView m_ImageView;

   /** The spinner widget. */
   private final ProgressBar m_Spinner;

   /** The X coordinate of the center of the spinner. It is interpreted
    *  as a fraction of the view's width. */
   private float m_SpinnerPositionX;

   /** The Y coordinate of the center of the spinner. It is interpreted
    *  as a fraction of the view's height. */
   private float m_SpinnerPositionY;

   /** Constructor.
    *
    *  @param context The context this view should live in. */
   public AndroidSplashScreen (Context context)
   {
      super (context);
      AndroidImage splashImage = null;

      // If this preference is missing, splashFileName stays null and the warning below names null.
      final String splashFileName = SystemAPI.getGlobalPreference ("myapps_splash_image");

      if (splashFileName != null)
      {
         splashImage = (AndroidImage) Resources.getImage (splashFileName);
      }

      // Without an image, no spinner is created either, so the screen is left empty.
      if (splashImage == null)
      {
         Log.warn (getClass().getName(), "Unable to load splash image '" +
                   splashFileName + "'.");
         m_ImageView = null;
         m_Spinner = null;
      }
      else
      {
         m_ImageView = new ImageView (context);
         m_ImageView.setScaleType (ImageView.ScaleType.FIT_XY);
         m_ImageView.setAdjustViewBounds (true);
         m_ImageView.setImageDrawable (splashImage.drawable());
         addView (m_ImageView);
         // ----------------------------------------------------------------
         final String spinnerPropertyValue =
            SystemAPI.getGlobalPreference ("myapps_splash_spinner_enabled");

         // The check is case-sensitive, so only the exact string "true" turns the spinner on.
         if (!("true".equals (spinnerPropertyValue)))
         {
            m_Spinner = null;
         }
         else
         {
            m_Spinner = new ProgressBar (context);
            // The positions are fractions of the view size, so 0.5 centres the spinner. They are
            // never set when there is no spinner.
            m_SpinnerPositionX = getFloatPreference ("myapps_splash_spinner_x", 0.5f);
            m_SpinnerPositionY = getFloatPreference ("myapps_splash_spinner_y", 0.5f);
            addView (m_Spinner);
         }
      }
   }

   /** Retrieves a floating-point runtime parameter.
    *
    *  @param name The name of the parameter to be retrieved.
    *  @param defaultValue The value returned if the parameter is not found
    *                      or incorrectly set.
    *
    *  @return The value of the parameter and the {@code defaultValue} if
    *          the parameter is not set or its value is malformed.
    */
   private float getFloatPreference (String name, float defaultValue)
   {
      float ret = defaultValue;
      final String value = SystemAPI.getGlobalPreference (name);

      // An empty or blank value keeps the default without logging an error.
      if (!Util.isEmptyOrWhitespace (value))
      {
         try
         {
            ret = Float.parseFloat (value);
         }
         catch (NumberFormatException ex)
         {
            Log.error (this.getClass().getName(),
                       "Unable to parse floating-point value for runtime " +
                       "parameter '" + name + "'.", ex);
         }
      }

      return ret;
   }

   // //////////////////////////////////////////////////////////////////////////
   // ViewGroup overrides
   // //////////////////////////////////////////////////////////////////////////

   /** {@inheritDoc} */
   @Override
   protected void onLayout
   (
      boolean changed,
      int left,
      int top,
      int right,
      int bottom
   )
   {
      if (m_ImageView != null)
      {
         // The image fills the whole view; FIT_XY ignores its aspect ratio.
         m_ImageView.layout (0, 0, right - left, bottom - top);
      }

      if (m_Spinner != null)
      {
         // For example, a 480-wide view with X 0.25 puts the centre at 120, so the spinner spans
         // 100 to 140.
         final int centerX  = (int) ((right - left) * m_SpinnerPositionX);
         final int centerY  = (int) ((bottom - top) * m_SpinnerPositionY);
         final int x1 = centerX - SPINNER_SIZE / 2;
         final int y1 = centerY - SPINNER_SIZE / 2;
         final int x2 = centerX + SPINNER_SIZE / 2;
         final int y2 = centerY + SPINNER_SIZE / 2;
         m_Spinner.layout (x1, y1, x2, y2);
      }
   }
}
