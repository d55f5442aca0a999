/*
 * Holds the module's localized title, which onLanguageChanged sets from the language it is given.
 * Any language other than English or Russian leaves the current value in place, because the switch
 * has no default branch.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

/* Package private */ final class Strings extends I18N.LocalizedStrings
{
  private Strings()
  {
  }

  protected final void onLanguageChanged(Language language)
  {
    switch (language)
    {
      case ENGLISH:
        TITLE = "Album";
        break;

      case RUSSIAN:
        TITLE = "Альбом";
        break;
    }
  }

  public static String TITLE = "<FIXME>";

  private static Strings m_Instance = new Strings();
}
