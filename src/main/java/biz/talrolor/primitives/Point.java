/*
 * An immutable pair of integer coordinates with value equality; the copy constructor reads both
 * fields of the given point, so a null argument throws.
 */
package biz.talrolor.primitives;

//------------------------------------------------------------------------------
// Defines a point in 2D space.
//------------------------------------------------------------------------------
public final class Point
{
  public final int x;
  public final int y;
  
  //----------------------------------------------------------------------------
  public Point()
  {
    x = 0;
    y = 0;
  }
  
  //----------------------------------------------------------------------------
  public Point(Point point)
  {
    this.x = point.x;
    this.y = point.y;
  }
  
  //----------------------------------------------------------------------------
  public Point(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  //----------------------------------------------------------------------------
  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    // Only objects of exactly this class can be equal.
    if (o == null || getClass() != o.getClass()) return false;
    
    Point point = (Point)o;
    return (x == point.x) && (y == point.y);
  }

  //----------------------------------------------------------------------------
  @Override
  public int hashCode()
  {
    // Equal points give equal hashes: x = 2, y = 3 gives (2 + 17) * 31 + 3 = 592.
    int result = x + 17;
    result = 31 * result + y;
    return result;
  }
}
