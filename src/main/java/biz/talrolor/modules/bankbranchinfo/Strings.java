/*
 * Localized texts for this module, held in static fields. Creating m_Instance runs the
 * I18N.LocalizedStrings constructor, which fills the fields for the current language and registers
 * the object, so later language switches overwrite them.
 */
package biz.talrolor.modules.bankbranchinfo;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {

  /**
   * Секция с контактами.
   */
  public static String SMALL_BUSINESS = "<FIXME>";
  public static String CORP_CLIENTS   = "<FIXME>";

  public static String TITLE            = "<FIXME>";
  public static String EMAIL            = "<FIXME>";
  public static String PHONE            = "<FIXME>";
  public static String ADDRESS          = "<FIXME>";
  public static String PRIVATE_CLIENTS  = "<FIXME>";
  public static String SITE             = "<FIXME>";

  /**
   * Declared after the string fields so that their initial values are assigned first and then
   * overwritten by this constructor, rather than reset after it.
   */
  private static Strings m_Instance = new Strings();

  private Strings() {
  }

  @Override
  protected final void onLanguageChanged(final Language language) {
    // Each language case sets all eight fields; EMAIL is the same in both.
    switch (language) {
      case ENGLISH:
      	SMALL_BUSINESS = "Small business";
      	CORP_CLIENTS   = "Corporate clients";

        TITLE = "Branch";
        EMAIL = "Email";
        PHONE = "Phone";
        ADDRESS = "Address";
        PRIVATE_CLIENTS = "Private clients";
        SITE = "Site";
        break;

      case RUSSIAN:
      	SMALL_BUSINESS = "Малому бизнесу";
      	CORP_CLIENTS   = "Корпоративным клиентам";

        TITLE = "Отделение";
        EMAIL = "Email";
        PHONE = "Телефон";
        ADDRESS = "Адрес";
        PRIVATE_CLIENTS = "Частным клиентам";
        SITE = "Сайт";
        break;
    }

  }
}
