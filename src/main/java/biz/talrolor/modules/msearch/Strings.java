/*
 * Holds the search module's localized texts as public static fields. onLanguageChanged replaces
 * them all when English or Russian is selected. Code reads the fields each time it needs a text,
 * so it picks up the current values.
 */
package biz.talrolor.modules.msearch;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings
{
  /**
   * Placeholder texts that stay in place until onLanguageChanged assigns real ones.
   */
  public static String SEARCH_BUTTON   = "<FIXME>";
  public static String TITLE           = "<FIXME>";
  public static String SEARCH_PRODUCT  = "<FIXME>";
  public static String NO_RESULTS      = "<FIXME>";

  
  /**
   * Held in a static field so the single instance exists as soon as the class is loaded.
   */
  private static Strings m_Instance = new Strings();
  

  private Strings()
  {
    ;
  }


  @Override
  protected final void onLanguageChanged(Language language)
  {
    // Any other language leaves the previous values unchanged.
    switch (language)
    {
      case ENGLISH:
        SEARCH_BUTTON   = "Search";
        TITLE           = "Search";
        SEARCH_PRODUCT  = "Search product";
        NO_RESULTS      = "There are no results.";
        break;

      case RUSSIAN:
        SEARCH_BUTTON   = "Поиск";
        TITLE           = "Поиск";
        SEARCH_PRODUCT  = "Искать товар";
        NO_RESULTS      = "Поиск не дал результатов.";
        break;
    }
  }
}
