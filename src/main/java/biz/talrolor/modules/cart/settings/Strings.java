/*
 * Holds the localized texts for the cart settings, order and delivery screens as mutable static
 * fields. Every field starts with the same initial text, and onLanguageChanged overwrites all of
 * them with Russian or English text. Screens such as UIMyOrders read the fields again in their own
 * onLanguageChanged to show the new text. Several entries are String.format patterns whose
 * placeholders must match the arguments callers pass.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

/**
 * Package-private, so only classes in this package read these texts.
 */
final class Strings extends I18N.LocalizedStrings
{
    /**
     * Fields are public and static, so a new value is seen by every reader at once, but a widget
     * keeps its old text until its owner reads the field again.
     */
    public static String SETTINGS_PAY         = "<FIXME>"; // Способ оплаты
    public static String SETTINGS_PROMO       = "<FIXME>"; // Промо-код
    public static String SETTINGS_STREET      = "<FIXME>"; // Улица
    public static String SETTINGS_PHONE       = "<FIXME>"; // Телефон
    public static String SETTINGS_DELIVERY    = "<FIXME>"; // Способ доставки
    public static String SETTINGS_FLAT        = "<FIXME>"; // Квартира
    public static String SETTINGS_EMAIL       = "<FIXME>"; // E-mail
    public static String SHOP_ORDER_NUMBER    = "<FIXME>"; // Заказ #
    public static String ORDER_ITEMS          = "<FIXME>"; // Список товаров
    public static String SETTINGS_ZIP         = "<FIXME>"; // Индекс
    public static String DELIVERY_THRESHOLD_PRICE = "<FIXME>"; //Сумма заказа, с которой действует бесплатная доставка
    public static String SETTINGS_CITY        = "<FIXME>"; // Город
    public static String DELIVERY_PRICE       = "<FIXME>"; // Цена доставки
    public static String DELIVERY_ABOUT       = "<FIXME>"; // Подробнее о доставке
    /**
     * Pattern with two %s arguments, "#%s %s" in both languages.
     */
    public static String LIST_ORDER_FORMAT    = "<FIXME>"; // Форматированный вывод заказа
    public static String SETTINGS_COMMENTS    = "<FIXME>"; // Комментарии
    public static String SETTINGS_FLOOR       = "<FIXME>"; // Этаж
    /**
     * One %s: OrderPageListAdapter passes the order's total price string.
     */
    public static String PRICE_FORMAT         = "<FIXME>"; // Общая стоимость: %s
    public static String SETTINGS_ENTRYPHONE  = "<FIXME>"; // Домофон
    public static String PAYMENT_ABOUT        = "<FIXME>"; // Подробнее об оплате
    public static String CHOOSE_TYPE          = "<FIXME>"; // Выберите тип
    public static String SETTINGS_ENTRANCE    = "<FIXME>"; // Подъезд
    public static String SWITCH_ADDRESS       = "<FIXME>"; // Сохранить адрес
    public static String FREE_DELIVERY        = "<FIXME>"; // Бесплатно
    public static String SETTINGS_MY_ORDERS   = "<FIXME>"; // Мои заказы
    public static String FILL_FIELDS          = "<FIXME>"; // Пожалуйста, заполните все необходимые поля.
    public static String SETTINGS_BUILDING    = "<FIXME>"; // Корпус
    /**
     * Two %s in order: the order ID, then the formatted date, as OrderPageListAdapter passes them.
     */
    public static String ORDER                = "<FIXME>"; //Заказ №%s от %s
    public static String SETTINGS_PLOT        = "<FIXME>"; // Дом
    public static String NO_ORDERS            = "<FIXME>"; // Сообщение - "Вы пока не сделали ни одного заказа"
    public static String SETTINGS_MY_ACCOUNT  = "<FIXME>"; // Мой профиль
    /**
     * %d must receive an integer, the product quantity, and %s the unit price string; a
     * non-integer for %d makes String.format throw IllegalFormatConversionException.
     */
    public static String ITEM_ORDER_FORMAT_COUNT = "<FIXME>"; // Количество товаров вида: %d шт. %s (Колиество, цена);
    /**
     * One %s: the line total price string.
     */
    public static String ITEM_ORDER_FORMAT_PRICE = "<FIXME>"; // Цена товара вида: Итого: %s
    public static String SETTINGS_NAME        = "<FIXME>"; // Имя
    
    /**
     * Single instance created when the class loads; the private constructor stops other classes
     * from making more.
     */
    private static Strings m_Instance = new Strings();
    
    private Strings() { }
    
    @Override
    protected final void onLanguageChanged(Language language)
    {
        // Only RUSSIAN and ENGLISH have cases; any other Language value matches no case and leaves
        // every field with its current text.
        switch(language)
        {
            case RUSSIAN:
                // Each branch assigns every field declared above, so a switch never leaves a mix
                // of the two languages.
                SETTINGS_PAY         = "Способ оплаты";
                SETTINGS_PROMO       = "Промо-код";
                SETTINGS_STREET      = "Улица";
                SETTINGS_PHONE       = "Телефон";
                SETTINGS_DELIVERY    = "Способ доставки";
                SETTINGS_FLAT        = "Квартира";
                SETTINGS_EMAIL       = "E-mail";
                SHOP_ORDER_NUMBER    = "Заказ #";
                ORDER_ITEMS          = "Список товаров";
                SETTINGS_ZIP         = "Индекс";
                DELIVERY_THRESHOLD_PRICE = "Сумма заказа, с которой действует бесплатная доставка";
                SETTINGS_CITY        = "Город";
                DELIVERY_PRICE       = "Цена доставки";
                DELIVERY_ABOUT       = "Подробнее о доставке";
                LIST_ORDER_FORMAT    = "#%s %s";
                SETTINGS_COMMENTS    = "Комментарии";
                SETTINGS_FLOOR       = "Этаж";
                PRICE_FORMAT         = "Общая стоимость: %s";
                SETTINGS_ENTRYPHONE  = "Домофон";
                PAYMENT_ABOUT        = "Подробнее об оплате";
                CHOOSE_TYPE          = "Выберите тип";
                SETTINGS_ENTRANCE    = "Подъезд";
                SWITCH_ADDRESS       = "Сохранить адрес";
                FREE_DELIVERY        = "Бесплатно";
                SETTINGS_MY_ORDERS   = "Мои заказы";
                FILL_FIELDS          = "Пожалуйста, заполните все необходимые поля.";
                SETTINGS_BUILDING    = "Корпус";
                // Keep the two %s in this order in every language, since the caller passes orderID
                // first and the date second.
                ORDER                = "Заказ №%s от %s";
                SETTINGS_PLOT        = "Дом";
                NO_ORDERS            = "Вы пока не сделали ни одного заказа.";
                SETTINGS_MY_ACCOUNT  = "Мой профиль";
                // Quantity first, then price, matching the English pattern and the caller's
                // arguments.
                ITEM_ORDER_FORMAT_COUNT = "%d шт. %s";
                ITEM_ORDER_FORMAT_PRICE = "Итого: %s";
                SETTINGS_NAME        = "Имя";
                break;
                
            case ENGLISH:
                SETTINGS_PAY         = "Payment method";
                SETTINGS_PROMO       = "Promo code";
                SETTINGS_STREET      = "Street";
                SETTINGS_PHONE       = "Phone";
                SETTINGS_DELIVERY    = "Delivery";
                SETTINGS_FLAT        = "Flat";
                SETTINGS_EMAIL       = "E-mail";
                SHOP_ORDER_NUMBER    = "Order #";
                ORDER_ITEMS          = "Ordered products";
                SETTINGS_ZIP         = "ZIP";
                DELIVERY_THRESHOLD_PRICE = "Free delivery threshold price";
                SETTINGS_CITY        = "City";
                DELIVERY_PRICE       = "Delivery price";
                DELIVERY_ABOUT       = "More about delivery type";
                LIST_ORDER_FORMAT    = "#%s %s";
                SETTINGS_COMMENTS    = "Comments";
                SETTINGS_FLOOR       = "Floor";
                PRICE_FORMAT         = "Total price: %s";
                SETTINGS_ENTRYPHONE  = "Entryphone";
                PAYMENT_ABOUT        = "More about payment method";
                CHOOSE_TYPE          = "Choose type";
                SETTINGS_ENTRANCE    = "Entrance";
                SWITCH_ADDRESS       = "Save address";
                FREE_DELIVERY        = "Free";
                SETTINGS_MY_ORDERS   = "My orders";
                FILL_FIELDS          = "Please fill in all necessary fields.";
                SETTINGS_BUILDING    = "Building";
                // Uses the № sign in English as well.
                ORDER                = "Order №%s from %s";
                SETTINGS_PLOT        = "Plot";
                NO_ORDERS            = "You have no orders.";
                SETTINGS_MY_ACCOUNT  = "My account";
                ITEM_ORDER_FORMAT_COUNT = "%d pcs. %s";
                ITEM_ORDER_FORMAT_PRICE = "Total: %s";
                SETTINGS_NAME        = "Name";
                        
                break;
        }    
    }    
}
