/*
 * Holds the module's localized title. onLanguageChanged sets it for English and Russian, and for
 * any other language TITLE keeps its previous value.
 */
package biz.talrolor.modules.twitterfeed;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings
{
    private Strings() { }
    
    @Override
    protected final void onLanguageChanged(Language newLanguage)
    {
        switch(newLanguage)
        {
            case ENGLISH:
                TITLE = "Twitter";
                break;
            case RUSSIAN:
                TITLE = "Твиттер";
                break;
        }
    }
    
    public static String TITLE = "<FIXME>";
    /**
     * The single instance, created when the class loads; the private constructor means nothing
     * else can create one.
     */
    private static Strings m_Instance = new Strings();
}
