/*
 * Localized text for the catalogue module, held in public static fields. onLanguageChanged
 * overwrites them with English or Russian text. Widgets copy a value when they set it, so UI code
 * re-reads these fields after a language change, as UICatalogue does for its title. The
 * placeholder values stay until the single instance receives its first language change.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings {

    // @formatter:off
    
    public static String COLOR = "<FIXME>";

    public static String DESCRIPTION = "<FIXME>";

    public static String STOCK = "<FIXME>";

    public static String SIZE = "<FIXME>";

    public static String SELECT_QUANTITY_DIALOG_TITLE = "<FIXME>";

    public static String TO_CART = "<FIXME>";

    public static String PIECES = "<FIXME>";

    public static String IN_STOCK = "<FIXME>";

    public static String TITLE = "<FIXME>";

    public static String QUANTITY = "<FIXME>";

    public static String NOT_IN_STOCK = "<FIXME>";

    // @formatter:on

    private static Strings m_Instance = new Strings();

    /**
     * Private so that m_Instance is the only instance.
     */
    private Strings() {

    }

    @Override
    protected final void onLanguageChanged(Language language) {
        // A language other than ENGLISH or RUSSIAN changes nothing and keeps the last assigned
        // text.
        switch (language) {
            case ENGLISH:
                // @formatter:off
                
                COLOR = "Color:";

                DESCRIPTION = "Description";

                STOCK = "Availability";

                SIZE = "Size:";

                SELECT_QUANTITY_DIALOG_TITLE = "Select quantity";

                TO_CART = "Add to cart";

                PIECES = "pcs.";

                IN_STOCK = "In stock";

                TITLE = "Catalogue";

                QUANTITY = "Quantity:";

                NOT_IN_STOCK = "Not in stock";

                // @formatter:on
                break;

            case RUSSIAN:
                // @formatter:off
                
                COLOR = "Цвет:";

                DESCRIPTION = "Описание";

                STOCK = "Наличие";

                SIZE = "Размер:";

                SELECT_QUANTITY_DIALOG_TITLE = "Выберите количество";

                TO_CART = "В корзину";

                PIECES = "шт.";

                IN_STOCK = "Есть на складе";

                TITLE = "Каталог";

                QUANTITY = "Кол-во:";

                NOT_IN_STOCK = "Нет на складе";

                // @formatter:on

                break;
        }
    }
}
