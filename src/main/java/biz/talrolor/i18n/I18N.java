package biz.talrolor.i18n;

import biz.talrolor.primitives.DateFormat;
import biz.talrolor.util.ListenerList;

import java.util.ArrayList;

/**
 * Internationalization support. Use {@link #currentLanguage()},
 * {@link #addWeakLanguageChangeListener(LanguageChangeListener)} or
 * {@link #addStrongLanguageChangeListener(LanguageChangeListener)} to examine or
 * observe changes to current language setting.
 * 
 * @see LocalizedStrings
 */
public class I18N {

  protected static Implementation m_Implementation;

  /**
   * Strings classes initialise from this value when constructed, so it must be set before they are
   * loaded.
   */
  private static Language m_Language = Language.ENGLISH;

  /**
   * Every constructed LocalizedStrings registers here and is never removed.
   */
  private static final ArrayList<LocalizedStrings> m_LocalizedStrings = new ArrayList<LocalizedStrings>();

  private static final ListenerList<LanguageChangeListener> m_Listeners = new ListenerList<LanguageChangeListener>();

  /**
   * Adds a weak listener that will be notified about future changes of the
   * language. The listener is immediately notified of the current language.
   */
  public static void addWeakLanguageChangeListener(final LanguageChangeListener listener) {
    // The listener is called synchronously right after registration, so it must be ready to handle
    // a language before this returns.
    m_Listeners.addWeakListener(listener);
    listener.onLanguageChanged(currentLanguage());
  }

  /**
   * Adds a strong listener that will be notified about future changes of the
   * language. The listener is immediately notified of the current language.
   */
  public static void addStrongLanguageChangeListener(final LanguageChangeListener listener) {
    m_Listeners.addStrongListener(listener);
    listener.onLanguageChanged(currentLanguage());
  }

  public static void removeLanguageChangeListener(final LanguageChangeListener listener) {
    m_Listeners.removeListener(listener);
  }

  /**
   * Returns the current language.
   */
  public static Language currentLanguage() {
    return m_Language;
  }

  /**
   * Setting the same language is a no-op. String tables are updated before listeners run, so
   * listeners already see the new texts.
   */
  public static void setCurrentLanguage(final Language language) {
    if (language != m_Language) {
      m_Language = language;

      for (final LocalizedStrings strings : m_LocalizedStrings) {
        strings.onLanguageChanged(language);
      }

      for (final LanguageChangeListener listener : m_Listeners) {
        listener.onLanguageChanged(language);
      }
    }
  }

  /**
   * The constructor fills the strings for the current language before registering, so a subclass
   * is usable as soon as it exists; the subclass constructor body runs after this.
   */
  public static abstract class LocalizedStrings {
    protected LocalizedStrings() {
      onLanguageChanged(m_Language);
      m_LocalizedStrings.add(this);
    }

    protected abstract void onLanguageChanged(final Language language);
  }

  /** Return user's default language based on platform's preferences. */
  public static Language defaultLanguage() {
    // m_Implementation must be assigned before any of these calls, or they throw
    // NullPointerException.
    return m_Implementation.systemDefaultLanguage();
  }

  /**
   * Format a date according to system locale.
   *
   * @param date date.
   * @param format the format to apply.
   * @return the formatted date.
   */
  public static String formatDate(final long date, final DateFormat format) {
    return m_Implementation.formatDateWithSystemLocale(date, format);
  }

  /**
   * Format a time according to system locale.
   *
   * @param date date.
   * @return the formatted time.
   */
  public static String formatTime(final long date) {
    return m_Implementation.formatTimeWithSystemLocale(date);
  }

  public interface Implementation {
    public Language systemDefaultLanguage();

    /**
     * Format a date according to system locale.
     *
     * @param date date.
     * @param format the format to apply.
     * @return the formatted date.
     */
    public String formatDateWithSystemLocale(long date, DateFormat format);

    /**
     * Format a time according to system locale.
     *
     * @param date date.
     * @return the formatted time.
     */
    public String formatTimeWithSystemLocale(long date);
  }
}
