package biz.talrolor.system;

/**
  An auxiliary value for creating a timer.
*/
public enum TimerKind
{
  /**
   * Chosen when the timer is created and changed by the restart overload that takes a kind.
   */
  PERIODIC,    ///< The timer fires repeatedly.
  SINGLE_SHOT, ///< The timer fires only once.
}
