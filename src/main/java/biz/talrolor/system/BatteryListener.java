package biz.talrolor.system;

/**
  A listener for battery state changes.
*/
public interface BatteryListener
{
  /**
   * Called with the new level and state whenever either changes.
   */
  void onBatteryStateChanged(float level, BatteryState state);
}
