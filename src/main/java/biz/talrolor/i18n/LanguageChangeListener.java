/*
 * I18N calls this on registration and on each change of language.
 */
package biz.talrolor.i18n;

public interface LanguageChangeListener {
  public void onLanguageChanged(final Language language);
}
