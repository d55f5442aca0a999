/*
 * Immutable distances for the four edges, compared by value; the no-argument constructor sets
 * every side to zero.
 */
package biz.talrolor.primitives;

//------------------------------------------------------------------------------
// Defines a space between object's borders and its surroundings.
//------------------------------------------------------------------------------
public final class Margins
{
  public final int top;
  public final int right;
  public final int bottom;
  public final int left;
  
  //----------------------------------------------------------------------------
  public Margins()
  {
    this.top = 0;
    this.left = 0;
    this.right = 0;
    this.bottom = 0;
  }
  
  //----------------------------------------------------------------------------
  public Margins(int left, int top, int right, int bottom)
  {
    this.top = top;
    this.left = left;
    this.right = right;
    this.bottom = bottom;
  }
  
  //----------------------------------------------------------------------------
  public Margins(Margins src)
  {
    // A null source throws NullPointerException; otherwise each side is copied as is.
    this.top    = src.top;
    this.left   = src.left;    
    this.right  = src.right;
    this.bottom = src.bottom;
  }

  //----------------------------------------------------------------------------
  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    
    Margins margins = (Margins)o;
    // Two margins are equal only when all four sides match, in line with hashCode using the same
    // four fields.
    return (bottom == margins.bottom)
        && (left == margins.left)
        && (right == margins.right)
        && (top == margins.top);
  }

  //----------------------------------------------------------------------------
  @Override
  public int hashCode()
  {
    // Folds the sides in the order left, top, right, bottom with multiplier 31, wrapping on
    // overflow; for all-zero margins 17 becomes 527, then 16337, then 506447.
    int result = left + 17;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }
}
