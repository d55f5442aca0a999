/*
 * Immutable integer rectangle given by its top-left corner and its size, with an overlap test that
 * treats edges as exclusive, plus equality and hashing over all four values.
 */
package biz.talrolor.primitives;

//------------------------------------------------------------------------------
// Defines a rectangular region.
//------------------------------------------------------------------------------
public final class Rect
{
  public final int x;
  public final int y;
  public final int width;
  public final int height;
  
  //----------------------------------------------------------------------------
  public Rect()
  {
    x = 0;
    y = 0;
    width = 0;
    height = 0;
  }
  
  //----------------------------------------------------------------------------
  public Rect(Rect rect)
  {
    this.x = rect.x;
    this.y = rect.y;
    this.width = rect.width;
    this.height = rect.height;
  }
  
  //----------------------------------------------------------------------------
  public Rect(int x, int y, int w, int h)
  {
    this.x = x;
    this.y = y;
    this.width = w;
    this.height = h;
  }
  
  //----------------------------------------------------------------------------
  public Rect(Point topLeft, Size size)
  {
    // Only the coordinates and dimensions are read, so later changes to either argument do not
    // affect this rectangle.
    x = topLeft.x;
    y = topLeft.y;
    width = size.width;
    height = size.height;
  }
  
  //----------------------------------------------------------------------------
  public final boolean intersects(int x, int y, int w, int h)
  {
    // All edges are exclusive. Rectangles that only touch at an edge do not count as
    // intersecting. Example: neither (-5,0,5,10) nor (10,0,5,10) intersects (0,0,10,10).
    return (x                < (this.x + width))
        && ((x + w)           > this.x)
        && (y                < (this.y + height))
        && ((y + h)           > this.y);
  }

  //----------------------------------------------------------------------------
  public final boolean intersects(Rect rect)
  {
    // Uses the four-int overload, so the same exclusive-edge rule applies, and a null rect throws
    // NullPointerException. A zero-size rectangle strictly inside another still counts: for
    // (5,5,0,0) against (0,0,10,10), 5 < 10 and 5 > 0 hold on both axes, so the result is true.
    return intersects(rect.x, rect.y, rect.width, rect.height);
  }

  //----------------------------------------------------------------------------
  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    
    Rect rect = (Rect)o;
    // Position is part of equality, so two empty rectangles at different corners are not equal.
    return (x == rect.x)
        && (y == rect.y)
        && (width == rect.width)
        && (height == rect.height);
  }

  //----------------------------------------------------------------------------
  @Override
  public int hashCode()
  {
    // Same fold as the other value types; for (1,2,3,4) the steps give 18, 560, 17363, then
    // 538257.
    int result = x + 17;
    result = 31 * result + y;
    result = 31 * result + width;
    result = 31 * result + height;
    return result;
  }
}
