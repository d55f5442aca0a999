package biz.talrolor.primitives;

/**
  Describes a horizontal alignment mode for a text.
*/
public enum HorizontalAlignment
{
  /**
   * Horizontal placement of text within its bounds.
   */
  LEFT,
  CENTER,
  RIGHT,
}
