/*
 * Immutable width and height pair that can scale itself into a target box under an aspect-ratio
 * mode, compared by value.
 */
package biz.talrolor.primitives;

/**
 * Defines a 2D-size.
 */
public final class Size
{
  public final int width;
  public final int height;
  
  public Size()
  {
    width = 0;
    height = 0;
  }
  
  public Size(Size size)
  {
    width = size.width;
    height = size.height;
  }
  
  public Size(int w, int h)
  {
    width = w;
    height = h;
  }
  
  public final Size scaled(int newW, int newH, AspectRatioMode mode)
  {
    // IGNORE returns the target as given, even when this size is zero.
    if (mode == AspectRatioMode.IGNORE) {
      return new Size(newW, newH);
    }
    
    // A zero side leaves no ratio to keep, and returning early avoids dividing by zero.
    if ((width == 0) || (height == 0)) {
      return new Size(0, 0);
    }
    
    // The width implied by the target height is computed in long to avoid overflow and truncated.
    // For 200x100 into 50x50 it is 100: KEEP rejects it and uses height 50*100/200=25, giving
    // 50x25; KEEP_BY_EXPANDING accepts it, giving 100x50.
    long nw = ((long)newH * width) / height;
    if ((mode == AspectRatioMode.KEEP && nw <= newW) || 
        ((mode == AspectRatioMode.KEEP_BY_EXPANDING) && nw >= newW))
    {
      // Clamps to the largest int before casting back.
      if (nw > 0x7FFFFFFF) {
        nw = 0x7FFFFFFF;
      }
      
      return new Size((int)nw, newH);
    } else {
      long nh = ((long)newW * height) / width;
      if (nh > 0x7FFFFFFF) {
        nh = 0x7FFFFFFF;
      }
      return new Size(newW, (int)nh);
    }
  }

  public final Size scaled(Size size, AspectRatioMode mode)
  {
    return scaled(size.width, size.height, mode);
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    
    Size that = (Size)o;
    return (height == that.height) && (width == that.width);
  }

  @Override
  public int hashCode()
  {
    int result = width + 17;
    result = 31 * result + height;
    return result;
  }
}
