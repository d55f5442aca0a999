package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;

/**
 * Localized captions and messages for the JALVONOR booking screens. Each field starts as a
 * placeholder and is overwritten by onLanguageChanged, so any new field must also get a value in
 * every language branch, or it keeps the placeholder.
 */
final class Strings extends I18N.LocalizedStrings {

	/**
	 * Caption of the comment input field
	 */
	public static String COMMENT = "<FIXME>";

	/**
	 * Caption of the button for SMS confirmation code request
	 */
	public static String REQUEST_CODE = "<FIXME>";

	/**
	 * Caption of the item that can be selected on the notification selection screen to disable notification
	 */
	public static String NO_NOTIFICATION = "<FIXME>";

	/**
	 * Caption of the phone input field
	 */
	public static String PHONE = "<FIXME>";

	/**
	 * Text of the step number indicator label (e.g. "3/5")
	 */
	public static String STEP_3 = "<FIXME>";

	/**
	 * Text that is shown when we receive an unknown error from JALVONOR
	 */
	public static String ERROR_UNKNOWN = "<FIXME>";

	/**
	 * Text that is shown when we receive phone format error from JALVONOR
	 */
	public static String ERROR_PHONE = "<FIXME>";

	/**
	 * Text that is shown when we receive an unknown company ID error from JALVONOR
	 */
	public static String ERROR_NO_COMPANY = "<FIXME>";

	/**
	 * Title of the list with time slot selection buttons
	 */
	public static String CHOOSE_DATE = "<FIXME>";

	/**
	 * Title of SMS confirmation screen
	 */
	public static String CONFIRMATION = "<FIXME>";

	/**
	 * Caption of the list item which needs to be selected on the screen for selection of a resource
	 * that will perform selected service
	 */
	public static String ANY_RESOURCE = "<FIXME>";

	/**
	 * Message that is shown when there are no free time slots for the selected resource
	 */
	public static String NO_FREE_SLOTS_MASTER = "<FIXME>";

	/**
	 * Message that is shown when there are no free time slots for the selected service
	 */
	public static String NO_FREE_SLOTS = "<FIXME>";

	/**
	 * Hint text in the phone number input field
	 */
	public static String PHONE_HINT = "<FIXME>";

	/**
	 * Information tag that is displayed for SENT advanced booking status.
	 * First substitution argument is the phone number to which booking code was sent.
	 */
	public static String SMS_SENT = "<FIXME>";

	/**
	 * Message that is shown when service is not available for booking at the moment
	 */
	public static String SERVICE_NOT_AVAILABLE = "<FIXME>";

	/**
	 * Message that is shown when we receive an unknown confirmation error from JALVONOR
	 */
	public static String ERROR_CONFIRM = "<FIXME>";

	/**
	 * Title of the screen with list of stylists
	 */
	public static String CHOOSE_STYLIST = "<FIXME>";

	/**
	 * Text that is shown when we receive unknown phone error from JALVONOR
	 */
	public static String ERROR_PHONE_JALVONOR = "<FIXME>";

	/**
	 * Text that is shown when we receive a no-session error from JALVONOR
	 */
	public static String ERROR_NO_SLOT = "<FIXME>";

	/**
	 * Text of the step number indicator label (e.g. "5/5")
	 */
	public static String STEP_5 = "<FIXME>";

	/**
	 * Title of the screen with list of company branches
	 */
	public static String CHOOSE_SALON = "<FIXME>";

	/**
	 * Text that is shown when we receive an unknown service ID error from JALVONOR
	 */
	public static String ERROR_NO_SERVICE = "<FIXME>";

	/**
	 * Text that is shown when we receive a general booking error from JALVONOR
	 */
	public static String ERROR_BOOKING = "<FIXME>";

	/**
	 * Title of the screen with user info input fields
	 */
	public static String ENTER_CONTACTS = "<FIXME>";

	/**
	 * Title of the screen with list of company services
	 */
	public static String CHOOSE_SERVICE = "<FIXME>";

	/**
	 * Notification message
	 */
	public static String WAITING = "<FIXME>";

	/**
	 * Label of the field with the number of hours to remind before the booking
	 */
	public static String NOTIFICATION = "<FIXME>";

	/**
	 * Text that is shown when free sessions can't be retrieved or parsed
	 */
	public static String ERROR_RETRIEVING_SLOTS = "<FIXME>";

	/**
	 * Caption of the button which does the booking
	 */
	public static String CONFIRM_BOOKING = "<FIXME>";

	/**
	 * Text of the step number indicator label (e.g. "4/5")
	 */
	public static String STEP_4 = "<FIXME>";

	/**
	 * Caption of the user name input field
	 */
	public static String FULL_NAME = "<FIXME>";

	/**
	 * Text that is shown when we receive an incorrect confirmation error from JALVONOR
	 */
	public static String ERROR_CODE = "<FIXME>";

	/**
	 * Caption of the button which does booking confirmation, finishing the booking
	 */
	public static String CONFIRMATION_BUTTON = "<FIXME>";

	/**
	 * Text of the step number indicator label (e.g. "1/5")
	 */
	public static String STEP_1 = "<FIXME>";

	/**
	 * A label for the button that is shown when last received error is fatal and considered
	 * non-recoverable, so the user has to return back to salons list.
	 */
	public static String RETURN = "<FIXME>";

	/**
	 * Information tag that is displayed for SENT advanced booking status.
	 * First substitution argument is the phone number to which booking code was sent,
	 * second argument is repeat interval
	 */
	public static String SMS_SENT_WAIT = "<FIXME>";

	/**
	 * Name of the module which is displayed on MainMenu
	 */
	public static String TITLE = "<FIXME>";

	/**
	 * Caption of the email address input field
	 */
	public static String EMAIL = "<FIXME>";

	/**
	 * Text of the step number indicator label (e.g. "2/5")
	 */
	public static String STEP_2 = "<FIXME>";

	/**
	 * Hint text that is displayed under the phone number input field
	 */
	public static String PHONE_EXAMPLE = "<FIXME>";

	/**
	 * Message displayed on screen with list of resources, offering
	 * booking a resource not specified by user (i.e. random resource)
	 */
	public static String ANY_RESOURCE_MESSAGE = "<FIXME>";

	/**
	 * Text that is shown when we receive an unknown stylist ID error from JALVONOR
	 */
	public static String ERROR_NO_RESOURCE = "<FIXME>";

	/**
	 * Temporary text which is shown in several widgets when real text has not yet been received
	 */
	public static String LOADING = "<FIXME>";

	/**
	 * Date format string for confirmation screen
	 */
	public static String DATE_FORMAT = "<FIXME>";

	/**
	 * Caption of the button which shows next screen
	 */
	public static String NEXT = "<FIXME>";

	/**
	 * Caption of the list which contains list of notification methods and
	 * title of the screen containing that list
	 */
	public static String NOTIFICATION_TYPE = "<FIXME>";

	/**
	 * Created once when the class loads; the private constructor below keeps this the only
	 * instance, which is the one that receives language change callbacks.
	 */
	private static Strings instance = new Strings();

	private Strings() {
	}

	/**
	 * Assigns every public field for the given language. A language without a case leaves all
	 * fields at their previous values, or at the placeholder if no language was ever applied.
	 */
	@Override
	protected final void onLanguageChanged(Language language) {
		// Both branches must assign the same set of fields with the same format specifiers in the
		// same order, because callers pass one argument list to whichever text is current.
		switch (language) {
		case ENGLISH:
			COMMENT = "Comment";
			REQUEST_CODE = "Request SMS code";
			NO_NOTIFICATION = "No notification";
			PHONE = "Phone";
			STEP_3 = "3/5";
			// Expects a string message followed by an integer code; swapping the order or using %s
			// for the code fails at format time.
			ERROR_UNKNOWN = "Error: %s (code %d).";
			ERROR_PHONE = "Phone number format is incorrect (Correct: <Country code><Phone number>)";
			ERROR_NO_COMPANY = "No such branch office.";
			CHOOSE_DATE = "Choose date";
			CONFIRMATION = "Enter SMS confirmation code";
			ANY_RESOURCE = "Any";
			NO_FREE_SLOTS_MASTER = "There are no free time slots for the selected stylist.";
			NO_FREE_SLOTS = "There are no free time slots for the selected service.";
			PHONE_HINT = "<Country code><Number>";
			SMS_SENT = "SMS with confirmation code was sent to number %s.";
			SERVICE_NOT_AVAILABLE = "Service is not available for online booking at this time.";
			ERROR_CONFIRM = "Error retrieving SMS confirmation code.";
			CHOOSE_STYLIST = "Choose your specialist";
			ERROR_PHONE_JALVONOR = "Phone number format is incorrect.";
			ERROR_NO_SLOT = "Impossible to book at the selected time.";
			STEP_5 = "5/5";
			CHOOSE_SALON = "Choose your location";
			ERROR_NO_SERVICE = "No such service.";
			ERROR_BOOKING = "Booking error.";
			ENTER_CONTACTS = "Enter contact info";
			CHOOSE_SERVICE = "Choose service";
			// Three string arguments, filled in order; the text does not say what each one is, so
			// keep the order identical across languages.
			WAITING = "\"%s\" is waiting for you %s at %s";
			NOTIFICATION = "Remind me (X) hours before";
			ERROR_RETRIEVING_SLOTS = "Error retrieving schedule.";
			CONFIRM_BOOKING = "Confirm booking";
			STEP_4 = "4/5";
			FULL_NAME = "Your name";
			ERROR_CODE = "Wrong confirmation code.";
			CONFIRMATION_BUTTON = "Confirm";
			STEP_1 = "1/5";
			RETURN = "To salons list";
			// First argument is the phone number as a string, second the repeat interval as an
			// integer number of seconds, for example "... again in 30 seconds."
			SMS_SENT_WAIT = "SMS with confirmation code was sent to number %s. You can request code again in %d seconds.";
			TITLE = "Booking";
			EMAIL = "E-mail";
			STEP_2 = "2/5";
			PHONE_EXAMPLE = "Example: 79001234567, 380661234567";
			ANY_RESOURCE_MESSAGE = "Stylist will be chosen by administrator.";
			ERROR_NO_RESOURCE = "No such stylist.";
			LOADING = "Loading...";
			// Uses explicit argument indexes so English can put the second argument first: with
			// arguments 5, "Monday", "10:00" this gives "Monday, 5 at 10:00". The Russian version
			// takes the same three arguments in plain order.
			DATE_FORMAT = "%2$s, %1$d at %3$s";
			NEXT = "Next";
			NOTIFICATION_TYPE = "Notification method";
			break;
		case RUSSIAN:
			COMMENT = "Комментарий";
			REQUEST_CODE = "Запросить SMS-код";
			NO_NOTIFICATION = "Не оповещать";
			PHONE = "Телефон";
			STEP_3 = "3/5";
			ERROR_UNKNOWN = "Ошибка: %s (код %d).";
			ERROR_PHONE = "Неверный формат номера (Правильный: <Код страны><Номер телефона>)";
			ERROR_NO_COMPANY = "Нет такого филиала.";
			CHOOSE_DATE = "Выберите время";
			CONFIRMATION = "Введите SMS-код подтверждения";
			ANY_RESOURCE = "Не имеет значения";
			NO_FREE_SLOTS_MASTER = "У выбранного мастера нет свободных сеансов для записи.";
			NO_FREE_SLOTS = "Нет свободных сеансов для записи на выбранную услугу.";
			PHONE_HINT = "<Код страны><Номер>";
			SMS_SENT = "На номер %s была выслана SMS с кодом подтверждения.";
			SERVICE_NOT_AVAILABLE = "Сейчас на данную услугу нельзя записаться онлайн.";
			ERROR_CONFIRM = "Ошибка получения кода SMS подтверждения.";
			CHOOSE_STYLIST = "Выберите мастера";
			ERROR_PHONE_JALVONOR = "Неверный формат телефона.";
			ERROR_NO_SLOT = "Невозможно записаться на выбранное время.";
			STEP_5 = "5/5";
			CHOOSE_SALON = "Выберите филиал";
			ERROR_NO_SERVICE = "Нет такой услуги.";
			ERROR_BOOKING = "Ошибка оформления заказа.";
			ENTER_CONTACTS = "Введите контакты";
			CHOOSE_SERVICE = "Выберите услугу";
			WAITING = "\"%s\" ждет вас %s по адресу %s";
			NOTIFICATION = "За сколько часов напомнить";
			ERROR_RETRIEVING_SLOTS = "Ошибка получения расписания.";
			CONFIRM_BOOKING = "Подтвердите запись";
			STEP_4 = "4/5";
			FULL_NAME = "Ваше имя";
			ERROR_CODE = "Неверный код подтверждения.";
			CONFIRMATION_BUTTON = "Подтвердить";
			STEP_1 = "1/5";
			RETURN = "К списку салонов";
			SMS_SENT_WAIT = "На номер %s была выслана SMS с кодом подтверждения. Повторно запросить код можно через %d с.";
			TITLE = "Запись";
			EMAIL = "E-mail";
			STEP_2 = "2/5";
			PHONE_EXAMPLE = "Например: 79001234567, 380661234567";
			ANY_RESOURCE_MESSAGE = "Мастер будет определен администратором.";
			ERROR_NO_RESOURCE = "Нет такого мастера.";
			LOADING = "Загрузка...";
			// Same arguments as the English DATE_FORMAT, without indexes: with 5, "мая", "10:00"
			// this gives "5 мая в 10:00". The first argument must be an integer for %d.
			DATE_FORMAT = "%d %s в %s";
			NEXT = "Далее";
			NOTIFICATION_TYPE = "Способ оповещения";
			break;
		}
	}

}
