package biz.talrolor.geo;

/**
 * Receives every location update as a whole Location, not only changed coordinates.
 */
public interface LocationChangeListener {
  /** 
   * Вызывается, когда координаты устройства изменяются. Важно, что «координаты»
   * на самом деле включают в себя много больше информации, например, скорость
   * устройства, надёжность определения и т.п. Смотрите класс {@link Location}.
   */
  public void onLocationChanged(Location location);
}
