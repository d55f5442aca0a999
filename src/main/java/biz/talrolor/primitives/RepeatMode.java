package biz.talrolor.primitives;

/**
  How graphical content should be repeated, if it doesn't fit the whole widget.
  Repeating the content may make sense when the content is a pattern.
*/
public enum RepeatMode
{
  /**
   * Controls tiling of content that is smaller than its widget.
   */
  NONE,       ///< No repetitions.
  HORIZONTAL, ///< Horizontal repetitions, i.e. "in a row".
  VERTICAL,   ///< Vertical repetitions, i.e. "in a column".
  BOTH,       ///< Both horizontal and vertical repetitions as needed.
}
