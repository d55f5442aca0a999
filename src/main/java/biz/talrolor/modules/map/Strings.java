/*
 * Holds the map module's display texts as static fields that onLanguageChanged overwrites for
 * English and Russian, while any other language leaves the current values. UIMap and MapMain read
 * these fields each time they set text, so they pick up the latest values.
 */
package biz.talrolor.modules.map;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {
  public static String NEAREST = "<FIXME>";
  public static String SHOWALL = "<FIXME>";
  public static String TITLE = "<FIXME>";

  public static String KILOMETER = "<FIXME>";
  
  private static Strings m_Instance = new Strings();

  private Strings() {
    
  }

  @Override
  protected final void onLanguageChanged(final Language language) {
    switch (language) {
      case ENGLISH: {
        NEAREST = "Choose address";
        SHOWALL = "Show all points";
        TITLE = "Map";
        KILOMETER = "km";
        break;
      }
      case RUSSIAN: {
        NEAREST = "Выберите адрес";
        SHOWALL = "Показать все точки";
        TITLE = "Карта";
        KILOMETER = "км";
        break;
      }
      default:
        break;
    }
  }
}
