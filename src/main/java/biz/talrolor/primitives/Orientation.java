package biz.talrolor.primitives;

/**
  Orientation describes a relative placement of objects and/or directions
  in 2D space.
*/
public enum Orientation
{
  /**
   * Direction along which objects are laid out.
   */
  HORIZONTAL,
  VERTICAL,
}
