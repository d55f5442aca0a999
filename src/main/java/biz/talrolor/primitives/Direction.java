package biz.talrolor.primitives;

/**
  Describes a direction in 2D space.
*/
public enum Direction
{
  /**
   * Sides or directions in 2D space.
   */
  LEFT,
  TOP,
  RIGHT,
  BOTTOM,
}
