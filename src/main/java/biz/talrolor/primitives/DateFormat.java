package biz.talrolor.primitives;

/**
  Specifies a formatting style for dates.
*/
public enum DateFormat
{
  /**
   * Lets the system preferences decide the date format.
   */
  SYSTEM, ///< Uses a default format set in the system preferences.
  SHORT,  ///< Short format (e.g. 3/14/08).
  LONG,   ///< Long format (e.g. March 14, 2008).
}
