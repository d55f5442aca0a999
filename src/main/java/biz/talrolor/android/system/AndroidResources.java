package biz.talrolor.android.system;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.Image;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

/** Loads images from the app's drawables, decodes raw image data, and gives system fonts and
 *  the app's assets. */
public final class AndroidResources extends Resources implements Resources.Implementation
{
   /** The app's resources. */
   private final android.content.res.Resources m_Resources;

   /** The package that the drawables are looked up in. */
   private final String m_PackageName;

   public AndroidResources (android.content.res.Resources resources, String packageName)
   {
      m_Implementation = this;
      m_Resources = resources;
      m_PackageName = packageName;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> "a_b.png" is the drawable a_b; null when there is
    *  none. */
   @Override
   public Image loadImageFromResources (String filename)
   {
      // Only the last extension is cut off: "a.b.png" looks up the drawable "a.b".
      final int dot = filename.lastIndexOf ('.');
      final String name = (dot < 0) ? filename : filename.substring (0, dot);
      final int id = m_Resources.getIdentifier (name, "drawable", m_PackageName);
      // getIdentifier returns 0 when the package has no drawable by that name.
      if (id == 0)
      {
         Log.warn (getClass().getName(), "No image \"" + filename + "\" in the resources.");
         return null;
      }
      return new AndroidImage (BitmapFactory.decodeResource (m_Resources, id));
   }

   /** {@inheritDoc} */
   @Override
   public Image loadImageFromRawBytes (byte[] rawData)
   {
      // Returns null, not an image, when the data cannot be decoded.
      return image (BitmapFactory.decodeByteArray (rawData, 0, rawData.length));
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> the image is sampled down by powers of two while it
    *  stays at least as large as the required size, so that big pictures take less memory. */
   @Override
   public Image loadImageFromRawBytes (byte[] rawData, int requiredWidth, int requiredHeight)
   {
      final BitmapFactory.Options options = new BitmapFactory.Options();
      // Only the dimensions are read into outWidth and outHeight. No pixel memory is allocated.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray (rawData, 0, rawData.length, options);
      int sampleSize = 1;
      // For example, 1000x800 with 200x200 required: 2 gives 500x400 and 4 gives 250x200, but 8
      // would give 125x100. The loop stops at 4, and neither side falls below its requirement.
      while (options.outWidth / (sampleSize * 2) >= requiredWidth
             && options.outHeight / (sampleSize * 2) >= requiredHeight)
      {
         sampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      // The loop only doubles because the decoder works in powers of two.
      options.inSampleSize = sampleSize;
      return image (BitmapFactory.decodeByteArray (rawData, 0, rawData.length, options));
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> the nominal size is turned into pixels by the device's
    *  scale. */
   @Override
   public Font loadSystemFont (FontFamily family, int height, FontStyle style)
   {
      // For example, a height of 12 at a density of 1.5 becomes 18 pixels.
      return new AndroidFont (family,
                              Math.round (height * m_Resources.getDisplayMetrics().density),
                              style);
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> null when the app has no such asset. */
   @Override
   public byte[] loadAsset (String path)
   {
      try
      {
         final InputStream input = m_Resources.getAssets().open (path);
         try
         {
            return ByteStreams.toByteArray (input);
         }
         finally
         {
            // Closed in finally, so the stream is released even when reading fails.
            input.close();
         }
      }
      catch (IOException ex)
      {
         Log.error (getClass().getName(), "Unable to load the asset \"" + path + "\".", ex);
         // A missing asset also lands here, as a logged error and null.
         return null;
      }
   }

   /** Wraps a decoded bitmap; null when the data could not be decoded. */
   private static Image image (Bitmap bitmap)
   {
      return (bitmap == null) ? null : new AndroidImage (bitmap);
   }
}
