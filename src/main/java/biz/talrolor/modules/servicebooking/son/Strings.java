/*
 * Holds the module's user-visible text as static fields, which onLanguageChanged reassigns for
 * English or Russian. Callers read the fields directly, so a value reflects the last language
 * applied when it is read.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

final class Strings extends I18N.LocalizedStrings
{
	/**
	 * These initial values hold until a language is applied.
	 */
	public static String ERROR_UNKNOWN = "<FIXME>";
	public static String ERROR_RETRIEVING_RESOURCES = "<FIXME>";
	public static String ERROR_RETRIEVING_SERVICES = "<FIXME>";
	public static String ERROR_SALON_NOT_ACTIVE = "<FIXME>";
	public static String STEP_1 = "<FIXME>";
	public static String STEP_2 = "<FIXME>";
	public static String STEP_3 = "<FIXME>";
	public static String STEP_4 = "<FIXME>";
	public static String CHOOSE_SALON = "<FIXME>";
	public static String CHOOSE_SERVICE = "<FIXME>";
	public static String CHOOSE_STYLIST = "<FIXME>";
	public static String ENTER_CONTACTS = "<FIXME>";
	public static String CHOOSE_DATE = "<FIXME>";
	public static String FULL_NAME = "<FIXME>";
	public static String PHONE = "<FIXME>";
	public static String CHOOSE_TIME = "<FIXME>";
	public static String WAITING = "<FIXME>";
	public static String EMAIL = "<FIXME>";
	public static String COMMENT = "<FIXME>";
	public static String TITLE = "<FIXME>";
	public static String FEMALE = "<FIXME>";
	public static String MALE = "<FIXME>";
	public static String BOOK = "<FIXME>";
	public static String SELECT_SEX = "<FIXME>";
	public static String ERROR_NO_SLOT = "<FIXME>";
	public static String PRICE_RANGE = "<FIXME>";
	public static String ERROR_BOOKING = "<FIXME>";
	public static String ERROR_PAST_TIME = "<FIXME>";
	public static String NO_FREE_SLOTS = "<FIXME>";
	public static String ERROR_BLOCKED = "<FIXME>";
	public static String ERROR_PHONE = "<FIXME>";

	/**
	 * Private, so m_Instance is the only instance.
	 */
	private Strings()
	{
	}

	@Override
	protected final void onLanguageChanged(Language language)
	{
		switch (language)
		{
			case ENGLISH:
				// ERROR_UNKNOWN takes one string argument through its %s.
				ERROR_UNKNOWN = "Error: %s.";
				ERROR_RETRIEVING_RESOURCES = "Error retrieving list of stylists.";
				ERROR_RETRIEVING_SERVICES = "Error retrieving list of services.";
				ERROR_SALON_NOT_ACTIVE = "Salon is not active.";
				// The step labels are the same in both languages and count four steps; SalonPage
				// shows 1/4 and ServicePage shows 2/4.
				STEP_1 = "1/4";
				STEP_2 = "2/4";
				STEP_3 = "3/4";
				STEP_4 = "4/4";
				CHOOSE_SALON = "Choose branch office";
				CHOOSE_SERVICE = "Choose service";
				CHOOSE_STYLIST = "Choose stylist";
				ENTER_CONTACTS = "Enter contact info";
				CHOOSE_DATE = "Date of visit";
				FULL_NAME = "Your name";
				PHONE = "Phone";
				CHOOSE_TIME = "Time of visit";
				// WAITING has three %s slots in each language, which are filled in the same
				// argument order.
				WAITING = "\"%s\" is waiting for you at %s at %s";
				EMAIL = "E-mail";
				COMMENT = "Comment";
				TITLE = "Booking";
				FEMALE = "Female";
				MALE = "Male";
				BOOK = "Book";
				SELECT_SEX = "Your sex";
				ERROR_NO_SLOT = "It is not possible to book at the selected time.";
				// ServiceListEntry shows this before a price when priceRange is set, giving text
				// such as "from 500".
				PRICE_RANGE = "from";
				ERROR_BOOKING = "Booking error";
				ERROR_PAST_TIME = "Date can not be less than current date.";
				NO_FREE_SLOTS = "There are no free time slots for the selected service.";
				ERROR_BLOCKED = "Client blocked.";
				ERROR_PHONE = "Phone number format is incorrect.";
				break;
			case RUSSIAN:
				ERROR_UNKNOWN = "Ошибка: %s.";
				ERROR_RETRIEVING_RESOURCES = "Ошибка получения списка мастеров.";
				ERROR_RETRIEVING_SERVICES = "Ошибка получения списка услуг.";
				ERROR_SALON_NOT_ACTIVE = "Салон не активен.";
				STEP_1 = "1/4";
				STEP_2 = "2/4";
				STEP_3 = "3/4";
				STEP_4 = "4/4";
				CHOOSE_SALON = "Выберите филиал";
				CHOOSE_SERVICE = "Выберите услугу";
				CHOOSE_STYLIST = "Выберите мастера";
				ENTER_CONTACTS = "Введите контакты";
				CHOOSE_DATE = "Дата визита";
				FULL_NAME = "Ваше имя";
				PHONE = "Телефон";
				CHOOSE_TIME = "Время визита";
				WAITING = "\"%s\" ждет вас %s по адресу %s";
				EMAIL = "E-mail";
				COMMENT = "Комментарий";
				TITLE = "Заказ";
				FEMALE = "Женский";
				MALE = "Мужской";
				BOOK = "Записаться";
				SELECT_SEX = "Ваш пол";
				ERROR_NO_SLOT = "Невозможно записаться на выбранное время.";
				PRICE_RANGE = "от";
				ERROR_BOOKING = "Ошибка записи";
				ERROR_PAST_TIME = "Дата не может быть раньше сегодняшней.";
				NO_FREE_SLOTS = "Нет свободных сеансов для записи на выбранную услугу.";
				ERROR_BLOCKED = "Клиент заблокирован.";
				ERROR_PHONE = "Неверный формат телефона.";
				break;
			// Any other language leaves every field at its previous value.
			default:
				break;
		}
	}

	/**
	 * Static initializers run in textual order, so the string fields above get their values before
	 * this instance is built; placing this line above them would let those assignments run after
	 * construction.
	 */
	private static Strings m_Instance = new Strings();
}
