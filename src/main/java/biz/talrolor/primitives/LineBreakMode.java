package biz.talrolor.primitives;

/**
  How to handle longer strings, that wouldn't fit inside a UI element.
*/
public enum LineBreakMode
{
  /**
   * Ellipsis variants shorten the text instead of overflowing the element.
   */
  SINGLE_LINE,                ///< The whole string is put in a single line.
  SINGLE_LINE_WITH_ELLIPSIS,  ///< Ellipsis is put instead of a portion of the string.
  WORD_WRAP,                  ///< Word wrapping is performed to fit in the specified width.
  WORD_WRAP_WITH_ELLIPSIS,    ///< Word wrapping, with ellipsis where the text still doesn't fit.
}
