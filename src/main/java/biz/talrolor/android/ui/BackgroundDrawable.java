package biz.talrolor.android.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import biz.talrolor.primitives.AspectRatioMode;

/** Drawable used to fill backgrounds with images.
 *  Supports all repeat modes and automatic scaling depending on the modes. */
public class BackgroundDrawable extends Drawable
{
   /** The source image from which the drawable should be generated. */
   private AndroidImage m_SourceImage;

   /** The actual drawable that should be drawn. */
   private Drawable m_Drawable;

   /** The current alpha value that this drawable should have. */
   private int m_Alpha;

   /** The current color filter that this drawable should have. */
   private ColorFilter m_ColorFilter;

   // //////////////////////////////////////////////////////////////////////////
   // Constructors and other methods.
   // //////////////////////////////////////////////////////////////////////////

   /** Constructor.
    *
    *  @param srcImage The image used to fill the background. */
   public BackgroundDrawable (AndroidImage srcImage)
   {
      m_SourceImage = srcImage;
      // Fully opaque until an alpha value is set; applied to the scaled drawable in updateDrawable.
      m_Alpha = 255;
   }

   /** Returns the actual drawable that should be drawn.
    *
    *  @return The actual drawable that should be drawn. */
   public Drawable getDrawable()
   {
      return m_Drawable;
   }

   // //////////////////////////////////////////////////////////////////////////
   // Drawable overrides
   // //////////////////////////////////////////////////////////////////////////

   /** {@inheritDoc} */
   @Override
   public void draw (Canvas canvas)
   {
      final Rect bounds = getBounds();

      // The scaled drawable is built lazily and rebuilt whenever the bounds change, so each draw
      // needs no rescaling.
      if (m_Drawable == null || !bounds.equals (m_Drawable.getBounds()))
      {
         updateDrawable (bounds);
      }

      // updateDrawable always assigns m_Drawable, so it is not null at this point.
      m_Drawable.draw (canvas);
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation note:</b> the opacity of the source
    *  image's drawable is returned. */
   @Override
   public int getOpacity()
   {
      return m_SourceImage.drawable().getOpacity();
   }

   /** {@inheritDoc} */
   @Override
   public void setAlpha (int alpha)
   {
      m_Alpha = alpha;
      if (m_Drawable != null)
      {
         m_Drawable.setAlpha (alpha);
      }
   }

   /** {@inheritDoc} */
   @Override
   public void setColorFilter (ColorFilter colorFilter)
   {
      m_ColorFilter = colorFilter;
      if (m_Drawable != null)
      {
         m_Drawable.setColorFilter (colorFilter);
      }
   }

   /** {@inheritDoc} */
   @Override
   protected void onBoundsChange (Rect bounds)
   {
      if (m_Drawable == null || !m_Drawable.getBounds().equals (bounds))
      {
         updateDrawable (bounds);
      }
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation note:</b> Since this drawable resizes itself
    *  depending on bounds, 0 is returned. */
   @Override
   public int getIntrinsicHeight()
   {
      return 0;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation note:</b> Since this drawable resizes itself
    *  depending on bounds, 0 is returned. */
   @Override
   public int getIntrinsicWidth()
   {
      return 0;
   }

   // //////////////////////////////////////////////////////////////////////////
   // Private methods
   // //////////////////////////////////////////////////////////////////////////

   /** Updates the internal drawable that has been generated based on repeat
    *  mode and current bounds and fits it into the current bounds.
    *
    *  @param bounds The current bounds of this drawable. */
   private void updateDrawable (Rect bounds)
   {
      int newW = m_SourceImage.width();
      int newH = m_SourceImage.height();

      switch (m_SourceImage.repeatMode())
      {
      case HORIZONTAL:
      {
         final int h = bounds.height();
         // A horizontal repeat is scaled to fit the height while keeping its aspect ratio, e.g.
         // 20x10 into height 30 becomes 60x30. A source height of 0 makes the scale factor
         // infinite.
         final float scaleF = (float) h / (float) newH;
         newW = (int) (((float) newW) * scaleF);
         newH = h;
         break;
      }

      case VERTICAL:
      {
         final int w = bounds.width();
         final float scaleF = (float) w / (float) newW;
         newH = (int) (((float) newH) * scaleF);
         newW = w;
         break;
      }

      default:
         // -1 marks other modes, which use the image at its own size and are not scaled.
         newW = newH = -1;
         break;
      }

      m_Drawable = (newW != -1 ?
                    ((AndroidImage) m_SourceImage.scale (newW, newH, AspectRatioMode.IGNORE)).drawable() :
                    m_SourceImage.drawable());
      // Alpha and filter are applied again because each rebuild produces a new drawable.
      m_Drawable.setAlpha (m_Alpha);
      m_Drawable.setColorFilter (m_ColorFilter);
      m_Drawable.setBounds (bounds);
   }
}
