package biz.talrolor.android.ui;

import android.graphics.Typeface;

import biz.talrolor.ui.Font;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;

/** Android Font. */
public final class AndroidFont implements Font
{
   /** Font size. */
   public final int size;

   /** Native Font object. */
   public final Typeface typeface;

   /** Constructor.
    *
    *  @param family The font family to use.
    *  @param sizeInPixels The size of the font.
    *  @param fStyle Font style description (bold, italic etc.). */
   public AndroidFont (FontFamily family, int sizeInPixels, FontStyle fStyle)
   {
      size = sizeInPixels;
      final int style;
      switch (fStyle)
      {
      case NORMAL:
         style = Typeface.NORMAL;
         break;
      case BOLD:
         style = Typeface.BOLD;
         break;
      case ITALIC:
         style = Typeface.ITALIC;
         break;
      case BOLD_ITALIC:
         style = Typeface.BOLD_ITALIC;
         break;
      // Any other style falls back to NORMAL instead of failing.
      default:
         style = Typeface.NORMAL;
         break;
      }

      // tmp stays null for a family not listed, so typeface can be null.
      Typeface tmp = null;
      switch (family)
      {
      case DEFAULT:
         tmp = Typeface.create (Typeface.DEFAULT, style);
         break;
      case SERIF:
         tmp = Typeface.create (Typeface.SERIF, style);
         break;
      case SANS_SERIF:
         tmp = Typeface.create (Typeface.SANS_SERIF, style);
         break;
      case MONOSPACE:
         tmp = Typeface.create (Typeface.MONOSPACE, style);
         break;
      }
      typeface = tmp;
   }
}
