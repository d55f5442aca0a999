package biz.talrolor.system;

/**
  States of a device's power source.
*/
public enum BatteryState
{
  /**
   * UNKNOWN covers states the platform does not report.
   */
  UNKNOWN,
  UNPLUGGED,
  CHARGING,
  FULL,
}
