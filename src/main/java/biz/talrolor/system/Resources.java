package biz.talrolor.system;

import biz.talrolor.ui.Font;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.Image;

//******************************************************************************
/**
 Access to resources, centralized by categories.
*/
public abstract class Resources
{
  /**
   * Platform backend that performs all resource loading for this class.
   */
  public interface Implementation {
    Image loadImageFromResources(String filename);
    Image loadImageFromRawBytes(byte[] rawData);
    Image loadImageFromRawBytes(byte[] rawData, int requiredWidth, int requiredHeight);
    Font loadSystemFont(FontFamily family, int height, FontStyle style);
    byte[] loadAsset(String path);
  }
  /**
   * Must be assigned before any method here is used, or calls throw NullPointerException.
   */
  protected static Implementation m_Implementation;
  
  //============================================================================
  // Images
  //============================================================================

  /**
   Loads an image from resources, embedded to the application bundle.
   
   @param path the file name, may be a relative path inside resource directory.
  */
  public static Image getImage(String path) 
  { 
    return getImage(path, false);
  }

  /**
   Loads an image from resources, embedded to the application bundle.
   
   @param path the file name, may be a relative path inside resource directory.
   @param doubleDensity whether the image should be treated as "double density"; a double
          density image contains bitmap twice smaller than geometrically specified size.
  */
  public static Image getImage(String path, boolean doubleDensity) 
  { 
    // The loader may return null, for example when the image is missing. The caller then receives
    // null.
    Image result = m_Implementation.loadImageFromResources(path);
    
    // The double-density flag is applied only to a loaded image.
    if (doubleDensity && (result != null))
    {
      result.setDoubleDensity(true);
    }
    return result;
  }

  /**
   Decodes raw image data into an image object and returns it in form
   of a new \a Image instance.
   */
  public static Image decodeImage(byte[] rawData)
  {
    return m_Implementation.loadImageFromRawBytes(rawData);
  }

  /**
   Decodes raw image data into an image object and returns it in form
   of a new \a Image instance.
   
   \param rawData the raw data
   \param requiredWidth target image width
   \param requiredHeight target image height
   */  
  public static Image decodeImage(byte[] rawData, int requiredWidth, int requiredHeight)
  {
    // The required size is passed through unchanged. How it is applied is up to the
    // implementation.
    return m_Implementation.loadImageFromRawBytes(rawData, requiredWidth, requiredHeight);
  }
  
  //============================================================================
  // Fonts
  //============================================================================

  /**
  Returns a font of the specified style and nominal height from the system's native
  font collection.
  
  \param family font family to load the font from
  \param size font size
  \param style style
  
  \return a Font instance
  */
  public static Font getFont(FontFamily family, int size, FontStyle style)
  {
    // The size argument is passed to the backend as the font height.
    return m_Implementation.loadSystemFont(family, size, style);
  }
  
  //============================================================================
  // Assets
  //============================================================================
  
  //----------------------------------------------------------------------------
  /**
   Loads a raw file from resources, embedded to the application bundle.
   
   No decoding gets applied.
   
   @param path the file name, may be a relative path inside resource directory.
   */
  public static byte[] getAsset(String path)
  {
    // The bytes are returned exactly as loaded, with no decoding.
    return m_Implementation.loadAsset(path);
  }
}
