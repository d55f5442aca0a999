package biz.talrolor.primitives;

/**
  Kind of values that a text input field accepts.
*/
public enum KeyboardType
{
  /**
   * Chooses which on-screen keyboard variant a field shows.
   */
  NUMERIC,  ///< Numbers only
  NUMERIC_WITH_PUNCTUATION,  ///< Numbers with arithmetic punctuation
  TEXT,      ///< Any text
  EMAIL,      ///< Email address format
  PHONE,      ///< Telephone number format
}
