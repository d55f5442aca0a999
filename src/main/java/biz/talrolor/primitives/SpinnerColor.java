package biz.talrolor.primitives;

/**
  Describes a color scheme for an activity indicator.
*/
public enum SpinnerColor
{
  /**
   * Pick the color that contrasts with the background.
   */
  LIGHT,  ///< Light color -- useful on dark background.
  DARK,   ///< Dark color -- useful on light background.
}
