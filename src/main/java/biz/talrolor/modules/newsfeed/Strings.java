/*
 * Holds the localized module title, which is reassigned whenever the language changes.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings
{
    private Strings() {}
    public static String TITLE = "<FIXME>";
    @Override
    protected final void onLanguageChanged(Language language)
    {
        // Only English and Russian assign TITLE; any other language keeps the previous value.
        switch (language)
        {
        case ENGLISH:
TITLE = "News";
            break;
        case RUSSIAN:
TITLE = "\u041d\u043e\u0432\u043e\u0441\u0442\u0438";
            break;
        }
    }

    private static Strings m_Instance = new Strings();
}
