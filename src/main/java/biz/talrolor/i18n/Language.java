/*
 * Languages I18N can switch between, each with its two-letter code in iso2.
 */
package biz.talrolor.i18n;

public enum Language {
  ENGLISH("en"),
  RUSSIAN("ru");

  public final String iso2;

  private Language(final String iso2) {
    this.iso2 = iso2;
  }
}
