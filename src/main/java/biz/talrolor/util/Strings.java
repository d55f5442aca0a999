/*
 * Holds the app's user-visible texts as public static fields that a language switch overwrites in
 * place. The class overrides the onLanguageChanged hook of I18N.LocalizedStrings. When that hook
 * runs with ENGLISH or RUSSIAN, every field is reassigned in declaration order; any other language
 * keeps whatever values the fields already had. Callers read the fields directly, so they see new
 * text only if they read it after the switch.
 */
package biz.talrolor.util;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

public final class Strings extends I18N.LocalizedStrings
{
  /**
   * Each field starts with the same marker text and keeps it until onLanguageChanged assigns a
   * listed language. Plain month names sit beside a _VARIATION form. In the Russian branch the
   * variation is the lowercase form used after a day number, so "1 января" rather than "Январь".
   * The English branch gives both forms the same text.
   */
  public static String OCTOBER_VARIATION = "<FIXME>";
  public static String MARCH_VARIATION = "<FIXME>";
  public static String NOVEMBER_VARIATION = "<FIXME>";
  public static String SEPTEMBER = "<FIXME>";
  public static String NOVEMBER = "<FIXME>";
  public static String DECEMBER = "<FIXME>";
  public static String JANUARY_VARIATION = "<FIXME>";
  public static String JULY_VARIATION = "<FIXME>";
  /**
   * LOADING, REFRESHING, PULL_DOWN_TO_REFRESH, RELEASE_TO_REFRESH and NEXTPAGE hold the prompts
   * for a pull-to-refresh list and its load-more footer.
   */
  public static String LOADING = "<FIXME>";
  public static String MORE = "<FIXME>";
  public static String ABSTRACT_MODEL_ERROR_MESSAGE = "<FIXME>";
  public static String AUGUST = "<FIXME>";
  public static String SEPTEMBER_VARIATION = "<FIXME>";
  public static String MESSAGE = "<FIXME>";
  public static String OCTOBER = "<FIXME>";
  public static String AUGUST_VARIATION = "<FIXME>";
  public static String REFRESHING = "<FIXME>";
  public static String PULL_DOWN_TO_REFRESH = "<FIXME>";
  public static String JULY = "<FIXME>";
  public static String OS_NOT_SUPPORTED = "<FIXME>";
  public static String JUNE_VARIATION = "<FIXME>";
  public static String ERROR = "<FIXME>";
  public static String CANCEL = "<FIXME>";
  public static String FEBRUARY = "<FIXME>";
  public static String JANUARY = "<FIXME>";
  public static String MARCH = "<FIXME>";
  public static String APRIL = "<FIXME>";
  public static String ELLIPSIS = "<FIXME>";
  public static String CURRENT_LOCATION = "<FIXME>";
  public static String JUNE = "<FIXME>";
  public static String FEBRUARY_VARIATION = "<FIXME>";
  public static String OK = "<FIXME>";
  public static String DECEMBER_VARIATION = "<FIXME>";
  public static String APRIL_VARIATION = "<FIXME>";
  public static String RELEASE_TO_REFRESH = "<FIXME>";
  public static String MAY_VARIATION = "<FIXME>";
  /**
   * NEXTPAGE holds the release-to-load-more prompt, not a page label.
   */
  public static String NEXTPAGE = "<FIXME>";
  public static String MAY = "<FIXME>";

  /**
   * The only instance, built during class initialization. Because the constructor is private, no
   * other code can make one, so the base class constructor runs exactly once for this class.
   */
  private static Strings m_Instance = new Strings();

  private Strings()
  {
  }

  /**
   * Fields are non-final statics, so this method overwrites them for all readers at once without
   * handing out the instance.
   */
  @Override
  protected final void onLanguageChanged( Language language )
  {
    switch( language )
    {
      case ENGLISH:
        OCTOBER_VARIATION = "October";
        MARCH_VARIATION = "March";
        NOVEMBER_VARIATION = "November";
        SEPTEMBER = "September";
        NOVEMBER = "November";
        DECEMBER = "December";
        JANUARY_VARIATION = "January";
        JULY_VARIATION = "July";
        LOADING = "Loading...";
        MORE = "More";
        ABSTRACT_MODEL_ERROR_MESSAGE = "Unable to download data. Please try again later.";
        AUGUST = "August";
        SEPTEMBER_VARIATION = "September";
        MESSAGE = "Message";
        OCTOBER = "October";
        AUGUST_VARIATION = "August";
        REFRESHING = "Refreshing";
        PULL_DOWN_TO_REFRESH = "Pull down to refresh";
        JULY = "July";
        OS_NOT_SUPPORTED = "Sorry, this version of Android is not supported. Please update to the latest version.";
        JUNE_VARIATION = "June";
        ERROR = "Error";
        CANCEL = "Cancel";
        FEBRUARY = "February";
        JANUARY = "January";
        MARCH = "March";
        APRIL = "April";
        ELLIPSIS = "...";
        CURRENT_LOCATION = "Current location";
        JUNE = "June";
        FEBRUARY_VARIATION = "February";
        OK = "OK";
        DECEMBER_VARIATION = "December";
        APRIL_VARIATION = "April";
        RELEASE_TO_REFRESH = "Release to refresh";
        MAY_VARIATION = "May";
        NEXTPAGE = "Release to download more";
        MAY = "May";
        break;

      case RUSSIAN:
        OCTOBER_VARIATION = "октября";
        MARCH_VARIATION = "марта";
        NOVEMBER_VARIATION = "ноября";
        SEPTEMBER = "Сентябрь";
        NOVEMBER = "Ноябрь";
        DECEMBER = "Декабрь";
        JANUARY_VARIATION = "января";
        JULY_VARIATION = "июля";
        LOADING = "Загрузка...";
        MORE = "Еще";
        ABSTRACT_MODEL_ERROR_MESSAGE = "Невозможно загрузить данные. Пожалуйста, повторите попытку позже.";
        AUGUST = "Август";
        SEPTEMBER_VARIATION = "сентября";
        MESSAGE = "Сообщение";
        OCTOBER = "Октябрь";
        AUGUST_VARIATION = "августа";
        REFRESHING = "Обновление";
        PULL_DOWN_TO_REFRESH = "Чтобы обновить, потяни вниз";
        JULY = "Июль";
        OS_NOT_SUPPORTED = "К сожалению, ваша версия ОС Андроид не поддерживается. Пожалуйста, обновитесь до последней версии.";
        JUNE_VARIATION = "июня";
        ERROR = "Ошибка";
        CANCEL = "Отмена";
        FEBRUARY = "Февраль";
        JANUARY = "Январь";
        MARCH = "Март";
        APRIL = "Апрель";
        // ELLIPSIS and OK have the same text in both languages but are still assigned, so that
        // neither branch leaves a field holding an earlier value.
        ELLIPSIS = "...";
        CURRENT_LOCATION = "Текущее местоположение";
        JUNE = "Июнь";
        FEBRUARY_VARIATION = "февраля";
        OK = "OK";
        DECEMBER_VARIATION = "декабря";
        APRIL_VARIATION = "апреля";
        RELEASE_TO_REFRESH = "Отпусти, чтобы обновить";
        MAY_VARIATION = "мая";
        NEXTPAGE = "Отпусти для подгрузки";
        MAY = "Май";
        break;

      // An unlisted language changes nothing: after a switch from Russian the Russian texts
      // remain, and before any listed language is set the fields keep their initial marker.
      default:
        break;
    }
  }
}
