/*
 * Handle to a started timer, used to stop it or restart it.
 */
package biz.talrolor.system;

public interface Timer
{
  void stop();
  void restart(int newInterval);
  void restart(int newInterval, TimerKind newKind);

}
