package biz.talrolor.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Rect;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.primitives.Size;
import biz.talrolor.system.Log;
import biz.talrolor.ui.Image;
import biz.talrolor.util.Util;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

/** Image implementation for Android. */
public final class AndroidImage implements Image
{
   /** Reference to ColorDrawable.getColor() method.
    *  May be null if the method is not available on the platform. */
   private static final Method m_GetColorMethod;

   /** The internal Drawable instance. In MyApps Framework,
    *  images are immutable, so the BitmapDrawable instance
    *  won't change as well. */
   private final Drawable m_Drawable;

   /** The scale factor of this image. */
   private int m_ScaleFactor;

   /** Current repeat mode. */
   private RepeatMode m_RepeatMode;

   /**
    * ColorDrawable.getColor() is missing on some platform versions, so it is looked up by
    * reflection once and shade() only uses it when it is found.
    */
   static
   {
      Method method = null;

      try
      {
         method = ColorDrawable.class.getMethod ("getColor");
      }
      catch (Exception ex)
      {
         method = null;
      }

      m_GetColorMethod = method;
   }

   /** Creates a new empty Android image. */
   public AndroidImage()
   {
      m_Drawable = new ColorDrawable();
      m_RepeatMode = RepeatMode.NONE;
      m_ScaleFactor = 1;
   }

   /** Creates a new Android image.
    *
    *  @param bitmap The bitmap containing the image data. */
   public AndroidImage (Bitmap bitmap)
   {
      final Drawable drawable;
      if (bitmap == null)
      {
         drawable = new ColorDrawable();
      }
      else
      {
         // Density NONE draws the bitmap pixel-for-pixel with no automatic density scaling.
         drawable = new BitmapDrawable (bitmap);
         bitmap.setDensity (Bitmap.DENSITY_NONE);
      }
      m_Drawable = drawable;
      // m_ScaleFactor is not set here and keeps its default of 0.
      m_RepeatMode = RepeatMode.NONE;
   }

   /** Creates a new Android image.
    *
    *  @param drawable The drawable containing the bitmap data. */
   public AndroidImage (Drawable drawable)
   {
      if (drawable != null)
      {
         m_Drawable = drawable;
      }
      else
      {
         m_Drawable = new ColorDrawable();
      }
      m_RepeatMode = RepeatMode.NONE;
   }

   /** Returns a new copy of a {@link Drawable} containing the bitmap
    *  data.
    *
    *  @return A new copy of a {@link Drawable} containing this image's data.
    */
   public Drawable drawable()
   {
      // Each caller gets a separate instance, so bounds, alpha or filters set on it never touch
      // the shared m_Drawable.
      return m_Drawable.getConstantState().newDrawable();
   }

   /** Returns the underlying Android {@link Bitmap} representation. If the
    *  internal drawable is a BitmapDrawable instance, then the bitmap is simply
    *  returned. Otherwise the internal Drawable object is rendered into a new
    *  Bitmap object. Note that the original Drawable object is not rendered
    *  as is, so it's state is not preserved in the process.
    *  @return The underlying {@link Bitmap} object. */
   public Bitmap convertToBitmap()
   {
      final Bitmap bitmap;

      if (m_Drawable instanceof BitmapDrawable)
      {
         bitmap = ((BitmapDrawable) m_Drawable).getBitmap();
      }
      else
      {
         // A ColorDrawable has width and height 1, so it turns into a 1x1 bitmap.
         bitmap = Bitmap.createBitmap (width(), height(), Bitmap.Config.ARGB_8888);
         bitmap.setDensity (Bitmap.DENSITY_NONE);
         final Canvas canvas = new Canvas (bitmap);
         // mutate() keeps setBounds on the copy from changing state that other drawables share.
         final Drawable drawable = m_Drawable.getConstantState().newDrawable().mutate();
         drawable.setBounds (0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw (canvas);
      }

      return bitmap;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementations note:</b> ColorDrawable instances
    *  do not have their width - here always 1 is returned for them. */
   @Override
   public int width()
   {
      return m_Drawable instanceof ColorDrawable ? 1 : m_Drawable.getIntrinsicWidth();
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementations note:</b> ColorDrawable instances
    *  do not have their height - here always 1 is returned for them. */
   @Override
   public int height()
   {
      return m_Drawable instanceof ColorDrawable ? 1 : m_Drawable.getIntrinsicHeight();
   }

   /** {@inheritDoc} */
   @Override
   public Image shade (float lev)
   {
      if (lev < 0)
      {
         lev = 0;
      }

      // A solid color is shaded by scaling its channels directly, which avoids a color filter.
      if (m_Drawable instanceof ColorDrawable && m_GetColorMethod != null)
      {
         boolean ok = true;

         int color = 0;
         try
         {
            color = (Integer) m_GetColorMethod.invoke (m_Drawable);
         }
         catch (Exception ex)
         {
            Log.error (this.getClass().getName(),
                       "Unable to invoke ColorDrawable.getColor().", ex);
            ok = false;
         }

         if (ok)
         {
            final int alpha = ((ColorDrawable) m_Drawable).getAlpha();
            int blue  = color & 255;
            int green = (color >> 8) & 255;
            int red   = (color >> 16) & 255;
            // Alpha is kept as it is, and only RGB is scaled. For example, 0xFF804020 at lev 0.5
            // gives 0xFF402010.
            int a = color >> 24;
            // Calculate the shaded color components.
            blue = (int) ((float) blue * lev);
            green = (int) ((float) green * lev);
            // lev has no upper bound here, so a value above 1 can push a channel past 255, and the
            // & 255 below wraps it.
            red = (int) ((float) red * lev);
            color = ((a & 255) << 24) |
                    ((red & 255) << 16) |
                    ((green & 255) << 8) |
                    (blue & 255);
            // Create the new drawable and return it.
            final Drawable drawable = new ColorDrawable (color);
            drawable.setAlpha (alpha);
            return new AndroidImage (drawable);
         }
      }

      final float f = lev;
      final float[] colorMatrix =
      {
         f, 0, 0, 0, 0,
         0, f, 0, 0, 0,
         0, 0, f, 0, 0,
         0, 0, 0, 1, 0
      };

      final ColorFilter filter = new ColorMatrixColorFilter (colorMatrix);
      final Drawable shaded = m_Drawable.getConstantState().newDrawable().mutate();
      shaded.setColorFilter (filter);

      // The new image starts in RepeatMode.NONE, so the original repeat mode has to be applied
      // again.
      return new AndroidImage (shaded).toImageWithRepeatMode (m_RepeatMode);
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b>
    *  This method creates a new {@link Bitmap} and produces a scaled version
    *  of the original image in it. This is done by invoking
    *  {@link Bitmap#createScaledBitmap(Bitmap, int, int, boolean)} with the
    *  requested dimensions. */
   @Override
   public Image scale (int width, int height, AspectRatioMode aspectRatioMode)
   {
      if (m_Drawable instanceof ColorDrawable)
      {
         // A solid color looks the same at any size, so the same instance is returned.
         return this;
      }
      else
      {
         final Bitmap bitmap = convertToBitmap();
         final Size size =
            new Size (bitmap.getWidth(), bitmap.getHeight()).scaled (width, height, aspectRatioMode);
         final Bitmap scaled = Bitmap.createScaledBitmap (bitmap, size.width, size.height, true);
         scaled.setDensity (Bitmap.DENSITY_NONE);
         return new AndroidImage (scaled).toImageWithRepeatMode (m_RepeatMode);
      }
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b>
    *  <p/>
    *  This method creates a new {@link Bitmap} and produces a copy of
    *  a section of the original image in it. This is done by invoking
    *  {@link Bitmap#createBitmap(Bitmap, int, int, int, int)} with
    *  the proper coordinates. */
   @Override
   public Image subImage (Rect rect)
   {
      if (m_Drawable instanceof ColorDrawable)
      {
         return this;
      }
      else
      {
         final Bitmap bitmap = convertToBitmap();
         // The rectangle has to lie inside the bitmap; Bitmap.createBitmap throws otherwise. The
         // repeat mode is not carried over.
         return new AndroidImage (Bitmap.createBitmap (bitmap, rect.x, rect.y, rect.width, rect.height));
      }
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b>
    *  Since {@link ColorDrawable} instance is not a bitmap, 0 is returned
    *  for it. For all image types other than that, approximate in-memory size
    *  as a product of bitmap's row bytes and height is returned. */
   @Override
   public long sizeInBytes()
   {
      if (m_Drawable instanceof ColorDrawable)
      {
         return 0;
      }
      else
      {
         final Bitmap bitmap = convertToBitmap();
         // The cast to long comes before the multiply so that large bitmaps do not overflow int.
         return (long) (bitmap.getRowBytes()) * bitmap.getHeight();
      }
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> The image is compressed with
    *  JPEG quality 0.*/
   @Override
   public byte[] encodeToJPEG()
   {
      final ByteArrayOutputStream os = new ByteArrayOutputStream();
      convertToBitmap().compress (Bitmap.CompressFormat.JPEG, 0, os);
      return os.toByteArray();
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> If the image already has the
    *  requested repeat mode, then the image itself is returned.
    *  Otherwise a new instance of {@link AndroidImage} is returned with an
    *  internal drawable that has proper repeat mode set.
    *  @see android.graphics.BitmapShader
    *  @see Shader.TileMode */
   @Override
   public Image toImageWithRepeatMode (final RepeatMode repeatMode)
   {
      if (m_RepeatMode == repeatMode)
      {
         return this;
      }

      Drawable drawable = m_Drawable;

      if (drawable instanceof BitmapDrawable)
      {
         // Only bitmap drawables can tile; any other drawable is shared as is and only the
         // recorded mode changes.
         final BitmapDrawable bitmapDrawable = (BitmapDrawable) m_Drawable;
         drawable = bitmapDrawable.getConstantState().newDrawable().mutate();
         setDrawableRepeatMode ((BitmapDrawable) drawable, repeatMode);
      }

      final AndroidImage image = new AndroidImage (drawable);
      // Set after construction, because every constructor resets the mode to NONE.
      image.m_RepeatMode = repeatMode;
      return image;
   }

   /** {@inheritDoc} */
   @Override
   public RepeatMode repeatMode()
   {
      return m_RepeatMode;
   }

   /** {@inheritDoc} */
   @Override
   public void setDoubleDensity (boolean doubleDensity)
   {
      // Returns early unless the image is a bitmap whose current density differs from the one
      // requested.
      if (!(m_Drawable instanceof BitmapDrawable) ||
          !((m_ScaleFactor == 2) ^ doubleDensity))
         return;

      final BitmapDrawable bitmapDrawable = (BitmapDrawable) m_Drawable;
      // Image resizing is not implemented yet.
   }

   /** Applies a TileMode to the drawable.
    *
    *  @param drawable The drawable to apply the mode to.
    *  @param repeatMode The mode to apply. */
   public static void setDrawableRepeatMode (final BitmapDrawable drawable,
                                             RepeatMode repeatMode)
   {
      switch (repeatMode)
      {
      case HORIZONTAL:
         // CLAMP on the axis that does not repeat stretches the edge pixels instead of tiling
         // them.
         drawable.setTileModeXY (Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
         break;

      case VERTICAL:
         drawable.setTileModeXY (Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
         break;

      case BOTH:
         drawable.setTileModeXY (Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
         break;

      case NONE:
         drawable.setTileModeXY (Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
         break;

      default:
         Util.die ("Invalid repeat mode.");
         break;
      }
   }
}
