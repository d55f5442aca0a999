/*
 * Localized texts for the blog module. onLanguageChanged overwrites the static TITLE and
 * NO_RESULTS fields that other classes read directly, so text already copied into widgets keeps
 * its old value.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings
{
    //@formatter:off
    public static String TITLE = "<FIXME>";
    public static String NO_RESULTS = "<FIXME>";
    //@formatter:on

    private static Strings m_Instance = new Strings();


    private Strings()
    {
    }


    @Override
    protected final void onLanguageChanged(final Language language)
    {
        // Languages other than English and Russian keep the previous values.
        switch (language)
        {
        case ENGLISH:
            //@formatter:off
            TITLE = "Blog";
            NO_RESULTS = "There are no posts in the blog.";
            //@formatter:on
            break;

        case RUSSIAN:
            //@formatter:off
            TITLE = "Блог";
            NO_RESULTS = "В блоге нет записей.";
            //@formatter:on
            break;
        }
    }
}
