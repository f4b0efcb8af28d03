/*
 * Declares a flat set of public static final String constants, separated only by blank lines, with
 * no methods, no mutable state and no required call order. Most constants hold a value spelled
 * exactly like their own field name, but a number map to a different token and several fields
 * share one value, so callers always get the value, not the field name. Each is a compile-time
 * constant, so the Java compiler copies the literal into every class that reads it, and a changed
 * value reaches those classes only after they are recompiled. Equal literals are interned, so
 * fields that share a value also share one String instance.
 */
package smart.norbetia.templates;

/**
 * No constructor is declared, so Java supplies a public no-argument one; since every member is
 * static, an instance adds nothing and reads go through the class name, as in StringsApi.LOADING.
 */
public class StringsApi {

	/**
	 * These values match their field names, so renaming a field with a refactoring tool updates
	 * every reference but leaves the text "UPDATING_USER_DATA" as it was; keep the literal
	 * unchanged on a rename unless everything that compares against that text changes with it.
	 */
	public static final String UPDATING_USER_DATA = "UPDATING_USER_DATA";
	public static final String DATA_SAVED_SUCCESSFULLY = "DATA_SAVED_SUCCESSFULLY";
	/**
	 * Compare against these tokens with equals rather than ==, because a String built at runtime,
	 * for example by concatenation or from input, can hold the same characters in a different
	 * instance unless it is interned.
	 */
	public static final String SURVEY_QUESTION_ALREADY_ANSWERED = "SURVEY_QUESTION_ALREADY_ANSWERED";

	public static final String YEARS_OLD = "YEARS_OLD";
	public static final String YOU_SELECTED = "YOU_SELECTED";
	public static final String IS_THIS_CORRECT = "IS_THIS_CORRECT";
	public static final String USER_NOT_LOGGED = "USER_NOT_LOGGED";
	/**
	 * CATALOGUE and ACCTION_CATALOG both hold "CATALOGUE", so CATALOGUE.equals(ACCTION_CATALOG) is
	 * true and, because both are interned literals, CATALOGUE == ACCTION_CATALOG is true as well;
	 * editing only one of the two literals splits them apart.
	 */
	public static final String CATALOGUE = "CATALOGUE";
	public static final String COMPLETE_LATER = "COMPLETE_LATER";
	public static final String REQUEST_SUMMARY = "REQUEST_SUMMARY";
	/**
	 * The two not-found tokens share the ESTABLISHMENTS_ prefix and the NOT_FOUND suffix and
	 * differ only in the middle, so a test such as startsWith("ESTABLISHMENTS_") accepts both and
	 * only an exact match tells them apart.
	 */
	public static final String ESTABLISHMENTS_FROM_REGION_NOT_FOUND = "ESTABLISHMENTS_FROM_REGION_NOT_FOUND";
	public static final String ESTABLISHMENTS_NEAR_USER_NOT_FOUND = "ESTABLISHMENTS_NEAR_USER_NOT_FOUND";
	public static final String IMAGE_SENT = "IMAGE_SENT";
	public static final String MAIN_NAME_AS_PROVIDED = "MAIN_NAME_AS_PROVIDED";
	public static final String MAIN_WE_NEED_THIS_DATA = "MAIN_WE_NEED_THIS_DATA";
	public static final String OR_REGISTER_WITH_MAIL = "OR_REGISTER_WITH_MAIL";
	public static final String INPUT_EMAIL = "INPUT_EMAIL";
	public static final String INPUT_NAME = "INPUT_NAME";
	public static final String BIRTHDATE = "BIRTHDATE";
	public static final String SELECT_COUNTRY = "SELECT_COUNTRY";
	public static final String AGE = "AGE";
	public static final String WRITE_MESSAGE = "WRITE_MESSAGE";
	/**
	 * REQUEST_CANCEL begins with the text of REQUEST, so "REQUEST_CANCEL".startsWith(REQUEST) is
	 * true; only equals keeps it apart from REQUEST, REQUEST_NEW, REQUEST_OPEN and the other
	 * REQUEST_ values.
	 */
	public static final String REQUEST_CANCEL = "REQUEST_CANCEL";

	public static final String ALL = "ALL";

	/**
	 * REQUEST shares its value with ACCTION_LEADS, so one switch statement on a String cannot hold
	 * both case REQUEST and case ACCTION_LEADS: both resolve to "REQUEST" and the compiler rejects
	 * the duplicate label.
	 */
	public static final String REQUEST = "REQUEST";
	/**
	 * Each of the three ACCTION_ fields repeats another field's value rather than its own name:
	 * ACCTION_CATALOG gives "CATALOGUE" like CATALOGUE, ACCTION_LEADS gives "REQUEST" like
	 * REQUEST, and ACCTION_BOOKING gives "BOOK" like BOOK, so each pair compares equal.
	 */
	public static final String ACCTION_CATALOG = "CATALOGUE";
	public static final String ACCTION_LEADS = "REQUEST";
	/**
	 * ACCTION_BOOKING holds "BOOK", not anything with the BOOKING_ prefix that BOOKING_CONFIRMED
	 * and its siblings use, so ACCTION_BOOKING.equals(BOOKING_PENDING) is false.
	 */
	public static final String ACCTION_BOOKING = "BOOK";

	public static final String PICTURE_TAKEN_FROM = "PICTURE_TAKEN_FROM";
	public static final String WANT_TO_SHARE = "WANT_TO_SHARE";

	/**
	 * LOADING, PLEASE_WAIT, SENDING_DATA and REGISTERING_USER are four separate values, and no one
	 * of them equals another, so code that handles all of them has to name each one.
	 */
	public static final String LOADING = "LOADING";

	public static final String EXIT_APP = "EXIT_APP";


	/**
	 * TIME_ZONE holds the token "TIME_ZONE", not a zone identifier; passed to
	 * java.util.TimeZone.getTimeZone it is not recognised, and that method then falls back to GMT.
	 */
	public static final String TIME_ZONE = "TIME_ZONE";

	public static final String NAME_AND_CITY = "NAME_AND_CITY";

	public static final String HOTEL_NAME = "HOTEL_NAME";

	public static final String INCLUDE_FACEBOOK_INFO = "INCLUDE_FACEBOOK_INFO";

	public static final String WILL_SEND_PASSWORD_RECOVERY_TO = "WILL_SEND_PASSWORD_RECOVERY_TO";

	public static final String USER_ALREADY_REGISTERED = "USER_ALREADY_REGISTERED";

	public static final String REGISTERING_USER = "REGISTERING_USER";

	public static final String SENDING_DATA = "SENDING_DATA";

	/**
	 * NICK_NAME holds "NICK_MEETME", so a text search for "NICK_NAME" finds only the field and
	 * never the token that readers receive; trace uses through the field reference instead.
	 */
	public static final String NICK_NAME = "NICK_MEETME";

	public static final String WHICH_PARK_ENTER = "WHICH_PARK_ENTER";

	public static final String ADULTS = "ADULTS";

	public static final String KIDS = "KIDS";

	public static final String BABIES = "BABIES";

	public static final String COUNTRY = "COUNTRY";

	public static final String LOGIN = "LOGIN";

	/**
	 * The LOGIN_ tokens here and further down, such as LOGIN_NIGHTS, LOGIN_REQUEST_PASS,
	 * LOGIN_PASSWORD, LOGIN_ROOM_NUMBER, LOGIN_PMS_ROOM, LOGIN_USER_NOT_FOUND and LOGIN_OK, each
	 * equal their own field names and all differ from LOGIN, so none can stand in for another.
	 */
	public static final String LOGIN_PARKS_GENDER = "LOGIN_PARKS_GENDER";

	public static final String LOGIN_PARKS_TRAVELS_WITH = "LOGIN_PARKS_TRAVELS_WITH";

	public static final String LOGIN_NIGHTS = "LOGIN_NIGHTS";

	public static final String CONDITIONS = "CONDITIONS";

	public static final String DATE_BIRTH = "DATE_BIRTH";
	public static final String SHARED_MATCH = "SHARED_MATCH";


	/**
	 * FAILED is a general token, separate from REGISTRATION_FAILED and from the ERROR_ values;
	 * matching one of them never matches the others.
	 */
	public static final String FAILED = "FAILED";
	public static final String ENTER_DATA = "ENTER_DATA";
	public static final String PLEASE_WAIT = "PLEASE_WAIT";

	public static final String SELECT_RESPOKE_CHAT_LANGUAGE = "SELECT_RESPOKE_CHAT_LANGUAGE";

	public static final String TICKET_NUMBER = "TICKET_NUMBER";
	public static final String LOGIN_REQUEST_PASS = "LOGIN_REQUEST_PASS";

	public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";

	public static final String MUST_FILL_FIELDS = "MUST_FILL_FIELDS";

	public static final String INPUT_NATIONAL_ID_CARD  = "INPUT_NATIONAL_ID_CARD";

	public static final String REMOVE_FROM_BOOKMARKS  = "REMOVE_FROM_BOOKMARKS";
	public static final String BOOKMARK  = "BOOKMARK";

	/**
	 * SURE_WANT_TO_CANCEL_BOOKING holds the shorter "SURE_WANT_TO_CANCEL", while
	 * SURE_WANT_TO_CANCEL_ORDER keeps its full name as its value, so the booking and order
	 * confirmations are tokens of different shapes.
	 */
	public static final String SURE_WANT_TO_CANCEL_BOOKING = "SURE_WANT_TO_CANCEL";
	/**
	 * BOOKING_CANCELED holds "BOOKING_CANCELLED" with a double L, matching the spelling of
	 * BOOKING_CANCELLED_BY_CLIENT and BOOKING_CANCELLED_BY_MANAGER; ORDER_CANCELED further down
	 * does the same with "ORDER_CANCELLED".
	 */
	public static final String BOOKING_CANCELED = "BOOKING_CANCELLED";
	/**
	 * These three outcome tokens are distinct; endsWith("_OK") matches only
	 * PROPOSED_DATA_SAVED_OK, but endsWith("OK") matches both the OK and the NOK token, so use
	 * exact comparison.
	 */
	public static final String PROPOSED_DATA_SAVED_OK = "PROPOSED_DATA_SAVED_OK";


	public static final String PROPOSED_DATA_SAVED_NOK = "PROPOSED_DATA_SAVED_NOK";

	public static final String PROPOSED_DATA_SAVED_ERROR = "PROPOSED_DATA_SAVED_ERROR";

	/**
	 * Cancellation by the client has separate tokens for bookings and orders;
	 * BOOKING_CANCELLED_BY_CLIENT and ORDER_CANCELLED_BY_CLIENT differ only in their first word.
	 */
	public static final String BOOKING_CANCELLED_BY_CLIENT = "BOOKING_CANCELLED_BY_CLIENT";

	public static final String ORDER_CANCELLED_BY_CLIENT = "ORDER_CANCELLED_BY_CLIENT";


	/**
	 * These booking tokens each hold their own name, and together with the BOOKING_ values
	 * declared later they contain no repeated string, so a switch over them compiles without
	 * duplicate labels.
	 */
	public static final String BOOKING_CONFIRMED = "BOOKING_CONFIRMED";
	public static final String BOOKING_ACCEPTED_MODIFIED = "BOOKING_ACCEPTED_MODIFIED";
	public static final String BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT = "BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT";
	/**
	 * BOOKING_SUMARY holds "BOOKING_SUMMARY", spelled differently from its field name, while
	 * ORDER_SUMARY holds "ORDER_SUMARY" exactly as its name reads; copy each literal as written
	 * when comparing against it or adding related tokens.
	 */
	public static final String BOOKING_SUMARY = "BOOKING_SUMMARY";
	public static final String WHAT_TO_DO_NOW = "WHAT_TO_DO_NOW";
	/**
	 * ERROR_CONNECTION_ENTER starts with the text of ERROR_CONNECTION but is a separate value;
	 * only exact comparison keeps those two and NO_CONNECTION apart.
	 */
	public static final String ERROR_CONNECTION_ENTER = "ERROR_CONNECTION_ENTER";
	public static final String TOUCH_HERE_LOGIN = "TOUCH_HERE_LOGIN";
	public static final String BOOKING_PROPOSAL_REJECTED = "BOOKING_PROPOSAL_REJECTED";
	public static final String BOOKING_CONFIRMATION = "BOOKING_CONFIRMATION";
	public static final String BOOKING_CANCELLED_BY_MANAGER = "BOOKING_CANCELLED_BY_MANAGER";
	public static final String ORDER_SUMARY = "ORDER_SUMARY";


	public static final String SYNCHRONIZING_TICKETS = "SYNCHRONIZING_TICKETS";

	public static final String CANCEL_BOOKING = "CANCEL_BOOKING";
	/**
	 * FROM and TO are short standalone words, distinct from DATETO, VALID_SINCE and VALID_UNTIL,
	 * which carry tokens of their own.
	 */
	public static final String FROM = "FROM";
	public static final String TO = "TO";

	public static final String TOTAL = "TOTAL";
	/**
	 * MINUTE holds the plural "MINUTES", so the field name and the value differ by one letter and
	 * "MINUTE".equals(MINUTE) is false.
	 */
	public static final String MINUTE = "MINUTES";
	/**
	 * The PMS_ tokens, including PMS_GUEST_COMPANION and PMS_LOGIN_WRONG further down, each equal
	 * their field names; PMS_LOGIN_WRONG differs from the "LOGIN_WRONG" value held by
	 * TOAST_ERROR_LOGIN.
	 */
	public static final String PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK = "PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK";

	public static final String PMS_INPUT_UNLOCK_PASS_WORD = "PMS_INPUT_UNLOCK_PASS_WORD";

	public static final String LOGIN_PMS_ROOM = "LOGIN_PMS_ROOM";
	public static final String ERROR_SERVICE_PMS = "ERROR_SERVICE_PMS";

	public static final String ERROR_CONNECTION = "ERROR_CONNECTION";
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";

	public static final String SENDING = "SENDING";

	public static final String SENT = "SENT";

	/**
	 * PASSWORDS_MUST_MATCH and PASSWORDS_MIN_LENGTH are text tokens only and carry no number for
	 * the length itself.
	 */
	public static final String PASSWORDS_MUST_MATCH  = "PASSWORDS_MUST_MATCH";
	public static final String PASSWORDS_MIN_LENGTH = "PASSWORDS_MIN_LENGTH";

	public static final String SEARCH = "SEARCH";
	public static final String ENTER_NEW_PASSWORD_TO_CHANGE_IT = "ENTER_NEW_PASSWORD_TO_CHANGE_IT";
	public static final String SAVE_DATA = "SAVE_DATA";
	public static final String SAVE = "SAVE";
	public static final String REPEAT_PASSWORD = "REPEAT_PASSWORD";
	public static final String MODIFY_PASSWORD = "MODIFY_PASSWORD";
	public static final String PASSWORD_MODIFIED_SUCCESSFULLY = "PASSWORD_MODIFIED_SUCCESSFULLY";
	/**
	 * The MEETMEV2_ values contain a digit but each still equals its own field name, unlike
	 * several MEETME fields whose value is "MEET_ME".
	 */
	public static final String MEETMEV2_FILTER_OK_BUTTON_TEXT = "MEETMEV2_FILTER_OK_BUTTON_TEXT";

	public static final String MEETMEV2_CHAT_BUTTON_TEXT = "MEETMEV2_CHAT_BUTTON_TEXT";
	public static final String DESCRIPTION_MEETMEV2_INTRO_TEXT = "DESCRIPTION_MEETMEV2_INTRO_TEXT";
	public static final String START_BUTTON_MEETMEV2_INTRO_TEXT = "START_BUTTON_MEETMEV2_INTRO_TEXT";
	/**
	 * MEETME holds "MEET_ME", the same text as MEET_ME, MEETME_WELCOME, MEETME_PROFILE and
	 * MEETME_MATCHINGS; these five fields give one interned String, so no two of them can label
	 * separate cases in one switch.
	 */
	public static final String MEETME = "MEET_ME";
	public static final String LOGIN_USER_NOT_FOUND = "LOGIN_USER_NOT_FOUND";
	/**
	 * SOCIAL_DISINTEGRATE_OK holds "DATA_REMOVED_SUCCESSFULLY", identical to
	 * DATA_REMOVED_SUCCESSFULLY, so the two compare equal and editing one literal without the
	 * other separates them.
	 */
	public static final String SOCIAL_DISINTEGRATE_OK = "DATA_REMOVED_SUCCESSFULLY";


	/**
	 * STAFF_PROPOSE_SERVICE, STAFF_ISSUE and STAFF_ITINERARY all begin with the text of STAFF, but
	 * none equals it, and TOURS_ITINERARY is a separate token again.
	 */
	public static final String STAFF_PROPOSE_SERVICE = "STAFF_PROPOSE_SERVICE";
	public static final String STAFF_ISSUE = "STAFF_ISSUE";
	public static final String STAFF_ITINERARY = "STAFF_ITINERARY";

	public static final String YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION = "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION";

	public static final String SELECT_TRAVELS_WITH = "SELECT_TRAVELS_WITH";

	public static final String MANUALLY = "MANUALLY";

	public static final String OR_INIT_SESSION = "OR_INIT_SESSION";
	public static final String ADDITIONAL_WEBSITE = "ADDITIONAL_WEBSITE";
	public static final String ADDITIONAL_EMAIL = "ADDITIONAL_EMAIL";
	public static final String ADDITIONAL_PHONE = "ADDITIONAL_PHONE";
	public static final String DOWNLOAD_HOTEL = "DOWNLOAD_HOTEL";
	public static final String I_AGREE_TERMS_CONDITIONS = "I_AGREE_TERMS_CONDITIONS";
	public static final String INIT_WITH_FACEBOOK = "INIT_WITH_FACEBOOK";

	/**
	 * REQUEST_NEW and REQUEST_SOLVED, with REQUEST_OPEN, REQUEST_HOLD, REQUEST_PENDING and
	 * REQUEST_CLOSED below, are six distinct tokens, each equal to its own name and none equal to
	 * REQUEST.
	 */
	public static final String REQUEST_NEW = "REQUEST_NEW";

	public static final String REQUEST_SOLVED = "REQUEST_SOLVED";

	public static final String DETAILS = "DETAILS";
	public static final String VISIT_WEBSITE = "VISIT_WEBSITE";

	/**
	 * VOUCHERS_NO_RESULT ends in the singular, while INBOX_NO_RESULTS, MEETME_NO_RESULTS and
	 * MY_REQUESTS_NO_RESULTS end in the plural; each value matches its own field, so the spelling
	 * has to be copied field by field.
	 */
	public static final String VOUCHERS_NO_RESULT = "VOUCHERS_NO_RESULT";

	public static final String REDEEM = "REDEEM";

	public static final String MUST_BE_OVER_AGE = "MUST_BE_OVER_AGE";

	public static final String EMAIL_IS_INCORRECT = "EMAIL_IS_INCORRECT";


	public static final String USER_REGISTERED_SUCCESSFULLY = "USER_REGISTERED_SUCCESSFULLY";

	public static final String BOOKING_PROPOSAL_REJECTED_BY_MANAGER  = "BOOKING_PROPOSAL_REJECTED_BY_MANAGER";

	public static final String REGISTRATION_FAILED = "REGISTRATION_FAILED";

	/**
	 * SEX, PROFILE_GENDER and SELECT_GENDER are different tokens, and so are MALE, FEMALE and the
	 * MEETMEV2_FILTER_ variants; "FEMALE".contains(MALE) is true, so only equals separates MALE
	 * from FEMALE.
	 */
	public static final String SEX = "SEX";

	public static final String LOGIN_ROOM_NUMBER = "LOGIN_ROOM_NUMBER";

	public static final String IF_CONTINUE_DELETE_USER_OK = "IF_CONTINUE_DELETE_USER_OK";

	public static final String STR_TEST = "STR_TEST";

	public static final String BEGIN = "BEGIN";

	public static final String CHAT_WITH_ME = "CHAT_WITH_ME";

	public static final String CHAT = "CHAT";

	public static final String REDEEMED_VOUCHERS = "REDEEMED_VOUCHERS";

	public static final String SHARED_WALL_OK = "SHARED_WALL_OK";

	public static final String SEE_PRICES = "SEE_PRICES";

	/**
	 * Of the five fields that share "MEET_ME", MEET_ME is the only one whose name matches that
	 * value exactly.
	 */
	public static final String MEET_ME = "MEET_ME";
	public static final String MORE = "MORE";

	public static final String PRICE = "PRICE";

	public static final String IT_LOOKS_LIKE_YOURE_AT = "IT_LOOKS_LIKE_YOURE_AT";

	public static final String IS_THIS_HOTEL_WHERE_YOU_STAY = "IS_THIS_HOTEL_WHERE_YOU_STAY";

	public static final String CONNECT_SOCIAL_NETWORKS = "CONNECT_SOCIAL_NETWORKS";

	public static final String TAP_HERE_TO_SEE_LOCATION = "TAP_HERE_TO_SEE_LOCATION";

	public static final String HERE_YOU_CAN_USE_COMPASS = "HERE_YOU_CAN_USE_COMPASS";


	public static final String CALENDAR_BUY_NOW = "CALENDAR_BUY_NOW";

	/**
	 * CANCEL_OK, CANCEL, CANCEL_BOOKING and CANCEL_ORDER hold four different tokens; CANCEL_OK is
	 * a literal of its own, not CANCEL and OK joined at runtime.
	 */
	public static final String CANCEL_OK = "CANCEL_OK";

	/**
	 * DATETO joins its words without an underscore, unlike START_DATE_SHORT and END_DATE_SHORT.
	 */
	public static final String DATETO = "DATETO";

	/**
	 * COURT and FULL_COURT are distinct, yet "FULL_COURT".endsWith(COURT) is true, so a suffix
	 * test cannot tell them apart.
	 */
	public static final String COURT = "COURT";

	public static final String FULL_COURT = "FULL_COURT";

	public static final String SEARCHING_CONNECTED_PEOPLE = "SEARCHING_CONNECTED_PEOPLE";

	public static final String CONNECTED_USERS_IN_HOTEL = "CONNECTED_USERS_IN_HOTEL";

	public static final String NO_ITEMS_WTDN_SHOWS = "NO_ITEMS_WTDN_SHOWS";

	public static final String SIGN_OUT_MEETME = "SIGN_OUT_MEETME";

	public static final String SHOW_LINKEDIN_RELATED = "SHOW_LINKEDIN_RELATED";

	public static final String RECEIVE_NOTIFICATIONS = "RECEIVE_NOTIFICATIONS";

	public static final String TEXT_BALLON_MORE_INFO = "TEXT_BALLON_MORE_INFO";

	public static final String NO_ITEMS_CONCIERGE_TITLE = "NO_ITEMS_CONCIERGE_TITLE";

	/**
	 * The four BEACONS_ tokens form two TITLE and DESCRIPTION pairs, and each value equals its
	 * field name.
	 */
	public static final String BEACONS_FUNCTION_LIMITED_TITLE  = "BEACONS_FUNCTION_LIMITED_TITLE";
	public static final String BEACONS_FUNCTION_LIMITED_DESCRIPTION  = "BEACONS_FUNCTION_LIMITED_DESCRIPTION";
	public static final String BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS  = "BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS";
	public static final String BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS  = "BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS";
	/**
	 * The three LOBBY_TOUCH_ tokens are separate from LOG_OUT, whose value is "LOGOUT", and from
	 * LOGGED_OUT_OK and SIGN_OUT_MEETME.
	 */
	public static final String LOBBY_TOUCH_TEXT_INPUT_LOGOUT  = "LOBBY_TOUCH_TEXT_INPUT_LOGOUT";
	public static final String LOBBY_TOUCH_LOGOUT_DESCRIPTION  = "LOBBY_TOUCH_LOGOUT_DESCRIPTION";
	public static final String LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT  = "LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT";

	public static final String LOGGED_OUT_OK = "LOGGED_OUT_OK";

	public static final String AND = "AND";

	/**
	 * SOCIAL_INTEGRATE_OK holds "SOCIAL_INTEGRATION_OK", while SOCIAL_INTEGRATE_ERROR keeps
	 * "SOCIAL_INTEGRATE_ERROR", so the success and error tokens use different stems and swapping
	 * the suffix on one never produces the other.
	 */
	public static final String SOCIAL_INTEGRATE_OK = "SOCIAL_INTEGRATION_OK";

	public static final String SOCIAL_INTEGRATE_ERROR = "SOCIAL_INTEGRATE_ERROR";
	public static final String SOCIAL_SHARE = "SOCIAL_SHARE";

	public static final String ADVICE = "ADVICE";

	public static final String STAY_AROUND_YOU = "STAY_AROUND_YOU";

	public static final String SHOWS_CALENDAR = "SHOWS_CALENDAR";

	public static final String SHOWS_LIST = "SHOWS_LIST";

	public static final String OF = "OF";

	public static final String PLEASE_INSTALL_APP_MAPS = "PLEASE_INSTALL_APP_MAPS";

	public static final String TODAY = "TODAY";

	public static final String CANCELED_EVENTS = "CANCELED_EVENTS";

	public static final String SPONSORS = "SPONSORS";

	public static final String BOOKMARKS = "BOOKMARKS";

	public static final String CATEGORY = "CATEGORY";

	public static final String SPEAKERS = "SPEAKERS";

	public static final String MY_EVENT_ENTER_CODE_EXPLANATION = "MY_EVENT_ENTER_CODE_EXPLANATION";

	public static final String BOOKMARKED_ACTIVITY_EVENT = "BOOKMARKED_ACTIVITY_EVENT";

	public static final String BOOKMARKED_ACTIVITY_REMOVE_OK = "BOOKMARKED_ACTIVITY_REMOVE_OK";

	public static final String NOT_SYNCED = "NOT_SYNCED";

	/**
	 * MY_SHEDULE_NO_RESULT holds "MY_SCHEDULE_NO_RESULT" in the singular, while
	 * MY_SCHEDULE_NO_RESULTS holds the plural, so
	 * MY_SHEDULE_NO_RESULT.equals(MY_SCHEDULE_NO_RESULTS) is false.
	 */
	public static final String MY_SHEDULE_NO_RESULT = "MY_SCHEDULE_NO_RESULT";


	public static final String LOGIN_OK = "LOGIN_OK";

	public static final String BOOKMARKED_ACTIVITY = "BOOKMARKED_ACTIVITY";

	public static final String UPCOMING_EVENTS = "UPCOMING_EVENTS";

	public static final String IMPOSSIBLE_ROUTE_LOAD = "IMPOSSIBLE_ROUTE_LOAD";

	public static final String MAP_POINT = "MAP_POINT";

	public static final String MAP_CATEGORY = "MAP_CATEGORY";

	public static final String ACTUALIDAD = "ACTUALIDAD";

	public static final String SCHEDULES = "SCHEDULES";

	public static final String MY_SCHEDULE = "MY_SCHEDULE";

	public static final String ERR_IMAGE = "ERR_IMAGE";

	public static final String EVENT_NOT_FOUND  = "EVENT_NOT_FOUND";

	public static final String NO_LOCATION_GO_TO_SETTINGS = "NO_LOCATION_GO_TO_SETTINGS";

	public static final String WELCOME_TO_EVENT = "WELCOME_TO_EVENT";

	public static final String PAST_EVENTS = "PAST_EVENTS";

	/**
	 * ACTIVITY_ADDED_TO_SCHEDULE, ADDED_TO_SCHEDULE and ADDED_TO_SCHEDULE_WITH_TURNS are three
	 * different tokens; "ACTIVITY_ADDED_TO_SCHEDULE".endsWith(ADDED_TO_SCHEDULE) is true, so a
	 * suffix check would merge them.
	 */
	public static final String ACTIVITY_ADDED_TO_SCHEDULE = "ACTIVITY_ADDED_TO_SCHEDULE";

	public static final String ACTIVITY_SCHEDULE = "ACTIVITY_SCHEDULE";

	public static final String ACTIVITY_REMOVED_FROM_SCHEDULE = "ACTIVITY_REMOVED_FROM_SCHEDULE";

	/**
	 * BOOK is the value that ACCTION_BOOKING repeats, so the two fields give the same result in
	 * any comparison.
	 */
	public static final String BOOK = "BOOK";

	public static final String NUM_PERSONS = "NUM_PERSONS";

	/**
	 * WTDN_NO_RESULTS_DAY and WTDN_NO_RESULTS_NIGHT differ only in their last word, and
	 * NO_ITEMS_WTDN_SHOWS and LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT carry the same letters mid-name;
	 * each value equals its field name.
	 */
	public static final String WTDN_NO_RESULTS_DAY = "WTDN_NO_RESULTS_DAY";

	public static final String WTDN_NO_RESULTS_NIGHT = "WTDN_NO_RESULTS_NIGHT";

	public static final String WTDN_BEAUTY = "WTDN_BEAUTY";

	public static final String WTDN_SPORTS = "WTDN_SPORTS";

	public static final String WTDN_LEISURE = "WTDN_LEISURE";

	public static final String WTDN_DINE = "WTDN_DINE";

	public static final String WILL_BEGIN_AT = "WILL_BEGIN_AT";

	public static final String ALL_SERVICES = "ALL_SERVICES";

	public static final String RETURN_OTHER_COMPLEX = "RETURN_OTHER_COMPLEX";

	public static final String LOCATING_YOU = "LOCATING_YOU";

	public static final String NO_CONNECTION = "NO_CONNECTION";

	public static final String METEO = "METEO";

	public static final String SELECT_NEAR = "SELECT_NEAR";

	public static final String SELECT_DESTINATION = "SELECT_DESTINATION";

	public static final String COMMENTS = "COMMENTS";

	public static final String MUST_SELECT_SPEAKER = "MUST_SELECT_SPEAKER";

	public static final String CHARGES_TO_HOTEL_ACCOUNT = "CHARGES_TO_HOTEL_ACCOUNT";

	/**
	 * The two STAY_SEARCH_PROPOSE_FOOTER_ tokens are declared apart with other fields between
	 * them; declaration order does not affect compile-time constants, so regrouping them changes
	 * nothing at runtime.
	 */
	public static final String STAY_SEARCH_PROPOSE_FOOTER_STRING1 = "STAY_SEARCH_PROPOSE_FOOTER_STRING1";

	/**
	 * There are four STAY_TAB_BAR_ tokens, ending in SEARCH, SUGGEST, STAYS and PROFILE, and each
	 * equals its own name.
	 */
	public static final String STAY_TAB_BAR_SEARCH = "STAY_TAB_BAR_SEARCH";

	public static final String PRIVATE_MATCH = "PRIVATE_MATCH";

	public static final String STAY_SEARCH_PROPOSE_FOOTER_STRING2 = "STAY_SEARCH_PROPOSE_FOOTER_STRING2";

	public static final String STAY_TAB_BAR_SUGGEST = "STAY_TAB_BAR_SUGGEST";

	public static final String SUGGEST_HOTEL = "SUGGEST_HOTEL";

	public static final String ROOM = "ROOM";

	public static final String STAY_TAB_BAR_STAYS = "STAY_TAB_BAR_STAYS";

	public static final String STAY_TAB_BAR_PROFILE = "STAY_TAB_BAR_PROFILE";

	public static final String BEGIN_MY_STAY = "BEGIN_MY_STAY";

	public static final String STAY_NAME_OR_HOTEL_CODE  = "STAY_NAME_OR_HOTEL_CODE";

	public static final String STAY_DESTINATIONS = "STAY_DESTINATIONS";

	public static final String WE_CLOSE = "WE_CLOSE";

	public static final String WE_OPEN = "WE_OPEN";

	public static final String YOUR_RESULTS = "YOUR_RESULTS";

	public static final String SEASON_NAME = "SEASON_NAME";

	public static final String SEASON_CALENDAR = "SEASON_CALENDAR";

	public static final String LETS_START = "LETS_START";

	public static final String SEARCH_HOTEL_WHERE_YOU_STAY = "SEARCH_HOTEL_WHERE_YOU_STAY";

	/**
	 * SELECT_DESTINY and SELECT_DESTINATION are two different tokens, as are SELECT_HOTEL and
	 * SUGGEST_HOTEL, so both pairs need exact comparison.
	 */
	public static final String SELECT_DESTINY = "SELECT_DESTINY";

	public static final String SELECT_HOTEL = "SELECT_HOTEL";

	public static final String FILTER_RESULTS = "FILTER_RESULTS";

	public static final String ATTENDEES  = "ATTENDEES";

	public static final String WELCOME = "WELCOME";

	/**
	 * WELCOME_FRONT_PAGE holds "TODAYS_HIGHLIGHTS", which shares no text with the field name, so
	 * WELCOME_FRONT_PAGE.equals(WELCOME) is false even though both names begin with WELCOME.
	 */
	public static final String WELCOME_FRONT_PAGE = "TODAYS_HIGHLIGHTS";

	public static final String CODE = "CODE";

	public static final String WELCOME_COMPLEX_LIST = "WELCOME_COMPLEX_LIST";

	public static final String SUBTITLE_COMPLEX_LIST = "SUBTITLE_COMPLEX_LIST";

	public static final String DISTANCE_FROM_USER = "DISTANCE_FROM_USER";

	public static final String TICKETS_DOWNLOADED_SUCCESSFULLY = "TICKETS_DOWNLOADED_SUCCESSFULLY";

	public static final String LOCATION = "LOCATION";

	public static final String LABEL = "LABEL";

	public static final String OPEN_AND_CLOSING_DATES = "OPEN_AND_CLOSING_DATES";

	public static final String TABLE_TYPE = "TABLE_TYPE";

	public static final String OTHERS = "OTHERS";

	public static final String ONLINE_RADIO_STREAM_TITLE = "ONLINE_RADIO_STREAM_TITLE";

	public static final String INFO_NO_AVAILABLE = "INFO_NO_AVAILABLE";

	public static final String VIEW_ALL = "VIEW_ALL";

	public static final String RIGHT_ANSWERS = "RIGHT_ANSWERS";

	public static final String YOUR_EVENT = "YOUR_EVENT";

	public static final String READ_MORE = "READ_MORE";

	/**
	 * BUY_TICKETS_DISCOUNT and BUY_TICKETS_PARKS_DISCOUNT differ only by the inserted PARKS word,
	 * and startsWith("BUY_TICKETS_") is true for both.
	 */
	public static final String BUY_TICKETS_DISCOUNT = "BUY_TICKETS_DISCOUNT";

	public static final String NUMBER_OF_PEOPLE = "NUMBER_OF_PEOPLE";

	public static final String TICKET = "TICKET";

	public static final String VALID_SINCE = "VALID_SINCE";

	public static final String VALID_FOR = "VALID_FOR";

	public static final String VALID_UNTIL = "VALID_UNTIL";

	public static final String BUY_TICKETS_PARKS_DISCOUNT = "BUY_TICKETS_PARKS_DISCOUNT";

	public static final String TERMS_CONDITIONS = "TERMS_CONDITIONS";

	public static final String REQUEST_OPEN = "REQUEST_OPEN";

	public static final String REQUEST_HOLD = "REQUEST_HOLD";

	public static final String REQUEST_PENDING = "REQUEST_PENDING";

	public static final String REQUEST_CLOSED  = "REQUEST_CLOSED";

	/**
	 * DATA_REMOVED_SUCCESSFULLY shares its value with SOCIAL_DISINTEGRATE_OK, so one switch cannot
	 * hold case labels for both.
	 */
	public static final String DATA_REMOVED_SUCCESSFULLY = "DATA_REMOVED_SUCCESSFULLY";

	public static final String NO_CHATS_STARTED = "NO_CHATS_STARTED";

	public static final String CHECK_IN = "CHECK_IN";

	public static final String COMMENT_SERVER = "COMMENT_SERVER";

	public static final String TELEPHONE = "TELEPHONE";

	public static final String WELCOME_TO = "WELCOME_TO";

	public static final String ENTER = "ENTER";

	/**
	 * The ten LANGUAGE_ constants from here to LANGUAGE_KO hold whole tokens, not bare suffixes:
	 * LANGUAGE_EN is "LANGUAGE_EN", whose length is 8 + 1 + 2 = 11, not 2. They also differ from
	 * LANGUAGE itself.
	 */
	public static final String LANGUAGE_PT = "LANGUAGE_PT";

	public static final String LANGUAGE_EN = "LANGUAGE_EN";

	public static final String LANGUAGE_DE = "LANGUAGE_DE";

	public static final String LANGUAGE_NL = "LANGUAGE_NL";

	public static final String LANGUAGE_ES = "LANGUAGE_ES";

	public static final String LANGUAGE_FR = "LANGUAGE_FR";

	public static final String LANGUAGE_JA = "LANGUAGE_JA";

	public static final String LANGUAGE_RU = "LANGUAGE_RU";

	public static final String LANGUAGE_ZH = "LANGUAGE_ZH";

	public static final String LANGUAGE_KO = "LANGUAGE_KO";

	public static final String HOW_TO_ACCESS_WITH_YOUR_TICKETS = "HOW_TO_ACCESS_WITH_YOUR_TICKETS";

	public static final String MY_TICKETS = "MY_TICKETS";

	public static final String MY_SCHEDULE_NO_RESULTS = "MY_SCHEDULE_NO_RESULTS";

	public static final String WANT_APP_NOTIFY_TURNS = "WANT_APP_NOTIFY_TURNS";

	/**
	 * WANT_TO_SHARE_WITH extends the text of WANT_TO_SHARE, but the two remain separate values.
	 */
	public static final String WANT_TO_SHARE_WITH = "WANT_TO_SHARE_WITH";

	public static final String START_DATE_SHORT = "START_DATE_SHORT";

	public static final String END_DATE_SHORT = "END_DATE_SHORT";

	public static final String WANT_TO_LOG_IN = "WANT_TO_LOG_IN";

	public static final String CHANGE_COMPLEX_USER = "CHANGE_COMPLEX_USER";

	public static final String EXPAND_MAP = "EXPAND_MAP";

	public static final String REDUCE_MAP = "REDUCE_MAP";

	public static final String ADDED_TO_SCHEDULE_WITH_TURNS = "ADDED_TO_SCHEDULE_WITH_TURNS";

	public static final String ADDED_TO_SCHEDULE = "ADDED_TO_SCHEDULE";

	public static final String REMOVED_FROM_SCHEDULE = "REMOVED_FROM_SCHEDULE";

	public static final String ADDED_TURNS_OUT_OF_TIME = "ADDED_TURNS_OUT_OF_TIME";

	public static final String TURN = "TURN";

	public static final String SPORTS_FREE = "SPORTS_FREE";

	public static final String SPORTS_SURE_BOOK = "SPORTS_SURE_BOOK";

	public static final String SYNC_TICKETS_OK = "SYNC_TICKETS_OK";

	public static final String TEXT_NO_RESULTS_RESORT_CREDIT = "TEXT_NO_RESULTS_RESORT_CREDIT";

	public static final String TEXT_NO_RESULTS_SHOWS = "TEXT_NO_RESULTS_SHOWS";

	public static final String TEXT_NO_RESULTS_ACTIVITIES = "TEXT_NO_RESULTS_ACTIVITIES";

	public static final String NEW_MESSAGES_FROM = "NEW_MESSAGES_FROM";

	public static final String MENU = "MENU";

	public static final String NAME = "NAME";

	public static final String EMAIL = "EMAIL";

	public static final String LANGUAGE = "LANGUAGE";

	public static final String MALE = "MALE";

	public static final String FEMALE = "FEMALE";

	public static final String BACK = "BACK";

	public static final String CANCEL = "CANCEL";

	/**
	 * SHIFT and SHIFTS are separate values and "SHIFTS".startsWith(SHIFT) is true; the same holds
	 * for TICKET and TICKETS and for GUEST and GUESTS, so singular and plural need exact
	 * comparison.
	 */
	public static final String SHIFT = "SHIFT";

	public static final String STARTS = "STARTS";

	public static final String ESTABLISHMENT_STAFF = "ESTABLISHMENT_STAFF";

	public static final String GUEST_SERVICE_LEADS = "GUEST_SERVICE_LEADS";

	public static final String GUEST = "GUEST";

	public static final String GUESTS = "GUESTS";

	public static final String SELECT_DATE = "SELECT_DATE";

	/**
	 * NO is a prefix of NO_CONNECTION, NOT_SYNCED, NOT_AVAILABLE and others, so startsWith(NO)
	 * would match many unrelated tokens.
	 */
	public static final String NO = "NO";

	public static final String YES = "YES";

	public static final String REQUIERED_FIELD = "REQUIERED_FIELD";

	public static final String VIDEO = "VIDEO";

	public static final String UPLOAD_PHOTO = "UPLOAD_PHOTO";

	public static final String SEND = "SEND";

	public static final String DO_YOU_WANT_CALL = "DO_YOU_WANT_CALL";

	public static final String SELECT_DELIVERY_DAY = "SELECT_DELIVERY_DAY";

	public static final String SELECT_DELIVERY_TIME = "SELECT_DELIVERY_TIME";

	public static final String STATUS = "STATUS";

	public static final String WELCOME_MESSAGE_ROOM_SERVICE = "WELCOME_MESSAGE_ROOM_SERVICE";

	public static final String WELCOME_TO_ROOM_SERVICE = "WELCOME_TO_ROOM_SERVICE";

	public static final String NEW_REQUEST  = "NEW_REQUEST";

	public static final String NEW_ALERT = "NEW_ALERT";

	public static final String OPENING_HOURS = "OPENING_HOURS";

	public static final String USE_PHOTO_FB = "USE_PHOTO_FB";

	public static final String VIEW_USER_CARD = "VIEW_USER_CARD";

	public static final String UPLOADED_PHOTO = "UPLOADED_PHOTO";

	public static final String VIEW_PUBLIC_PROFILE = "VIEW_PUBLIC_PROFILE";

	public static final String USE_PHOTO_UPLOADED = "USE_PHOTO_UPLOADED";

	public static final String NEW_BOOKINGS_INFO = "NEW_BOOKINGS_INFO";

	public static final String NO_DEVICE_TELEPHONE = "NO_DEVICE_TELEPHONE";

	public static final String TAP_HERE = "TAP_HERE";

	public static final String WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON = "WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON";

	/**
	 * The eight WANT_LINK_ and WANT_UNLINK_ tokens form link and unlink pairs for four networks
	 * and hold uppercase tokens, unlike the SOCIAL_NETWORKS_ name fields below.
	 */
	public static final String WANT_LINK_GOOGLE_PLUS_PROFILE = "WANT_LINK_GOOGLE_PLUS_PROFILE";

	public static final String WANT_UNLINK_GOOGLE_PLUS_PROFILE = "WANT_UNLINK_GOOGLE_PLUS_PROFILE";

	public static final String WANT_LINK_FACEBOOK_PROFILE = "WANT_LINK_FACEBOOK_PROFILE";

	public static final String WANT_UNLINK_FACEBOOK_PROFILE = "WANT_UNLINK_FACEBOOK_PROFILE";

	public static final String WANT_LINK_LINKEDIN_PROFILE = "WANT_LINK_LINKEDIN_PROFILE";

	public static final String WANT_UNLINK_LINKEDIN_PROFILE = "WANT_UNLINK_LINKEDIN_PROFILE";

	public static final String WANT_LINK_TWITTER_PROFILE = "WANT_LINK_TWITTER_PROFILE";

	public static final String WANT_UNLINK_TWITTER_PROFILE = "WANT_UNLINK_TWITTER_PROFILE";

	public static final String USER_QUESTION_SUBMITTED_SUCCESSFULLY = "USER_QUESTION_SUBMITTED_SUCCESSFULLY";

	/**
	 * SOCIAL_NETWORKS_FACEBOOK, _LINKEDIN, _TWITTER and _GOOGLE_PLUS hold mixed-case names rather
	 * than uppercase tokens, and "Google Plus" contains a space; equals is case-sensitive, so
	 * "LINKEDIN".equals(SOCIAL_NETWORKS_LINKEDIN) is false.
	 */
	public static final String SOCIAL_NETWORKS_FACEBOOK = "Facebook";
	/**
	 * SOCIAL_NETWORKS, declared among the name fields, keeps the uppercase token form that matches
	 * its field name.
	 */
	public static final String SOCIAL_NETWORKS = "SOCIAL_NETWORKS";
	public static final String SOCIAL_NETWORKS_LINKEDIN = "LinkedIn";
	public static final String SOCIAL_NETWORKS_TWITTER = "Twitter";
	public static final String SOCIAL_NETWORKS_GOOGLE_PLUS = "Google Plus";
	/**
	 * UNBOOKMARK, REMOVE_FROM_BOOKMARKS and MEETME_REMOVE_FROM_BOOKMARKS are three distinct
	 * values, and BOOKMARK differs from BOOKMARKS and MEETME_BOOKMARKED.
	 */
	public static final String UNBOOKMARK = "UNBOOKMARK";
	public static final String MY_COMMENTS = "MY_COMMENTS";

	public static final String SENDING_SURVEY = "SENDING_SURVEY";

	public static final String CLOSED = "CLOSED";

	public static final String WANT_LEAVE_COMMENT = "WANT_LEAVE_COMMENT";

	public static final String THANKS_FOR_HELPING_IMPROVE = "THANKS_FOR_HELPING_IMPROVE";

	public static final String GIVE_OPINION_NOW = "GIVE_OPINION_NOW";

	/**
	 * RATE_LATER, RATE_IT, RATE_PLEASE_RATE_APP and RATE_NO_THANKS each hold their own names, and
	 * RATE_LATER differs from COMPLETE_LATER.
	 */
	public static final String RATE_LATER = "RATE_LATER";

	public static final String RATE_IT = "RATE_IT";

	public static final String RATE_PLEASE_RATE_APP = "RATE_PLEASE_RATE_APP";

	public static final String RATE_NO_THANKS = "RATE_NO_THANKS";

	public static final String QR_SCANNED_INCORRECT = "QR_SCANNED_INCORRECT";

	public static final String POINT_CAMERA_QR_CODE = "POINT_CAMERA_QR_CODE";
	public static final String ERROR_SOCIAL_CONNECTION_SERVER = "ERROR_SOCIAL_CONNECTION_SERVER";
	public static final String SOCIAL_NETWORKS_SKIP = "SOCIAL_NETWORKS_SKIP";
	/**
	 * FUTURE, PREVIOUS, PAST, PRESENT and PASADO are five separate tokens; PASADO is used as
	 * written and does not equal PAST.
	 */
	public static final String FUTURE = "FUTURE";

	public static final String PREVIOUS = "PREVIOUS";
	public static final String SELECT_BIRTHDAY_DATE = "SELECT_BIRTHDAY_DATE";
	public static final String TICKETS = "TICKETS";
	public static final String UPDATE = "UPDATE";
	public static final String SURE_WANT_TO_CANCEL_ORDER = "SURE_WANT_TO_CANCEL_ORDER";
	public static final String FILE = "FILE";

	public static final String ERROR_SYNC_SOCIAL = "ERROR_SYNC_SOCIAL";

	/**
	 * CONNECTED, NOT_CONNECTED, CONNECTING and CONNECTIONS are distinct, yet
	 * "NOT_CONNECTED".endsWith(CONNECTED) is true, so only equals separates them.
	 */
	public static final String CONNECTED = "CONNECTED";
	public static final String NOT_CONNECTED = "NOT_CONNECTED";

	public static final String CONNECTING = "CONNECTING";

	public static final String CONNECTIONS = "CONNECTIONS";

	public static final String SKIP = "SKIP";

	public static final String PRIMARY_MESSAGE_SOCIAL_NETWORK = "PRIMARY_MESSAGE_SOCIAL_NETWORK";
	public static final String SECONDARY_MESSAGE_SOCIAL_NETWORK = "SECONDARY_MESSAGE_SOCIAL_NETWORK";
	public static final String AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED = "AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED";

	public static final String NO_CAMERAS = "NO_CAMERAS";

	/**
	 * MEETME_WELCOME returns "MEET_ME", not its own name, while the neighbouring
	 * MEETME_WELCOME_TEXT_LOGGED and MEETME_WELCOME_TEXT_NO_LOGGED keep their own names.
	 */
	public static final String MEETME_WELCOME = "MEET_ME";
	public static final String MEETME_SIGNED_IN_SUCCESSFULLY = "MEETME_SIGNED_IN_SUCCESSFULLY";
	public static final String MEETME_WELCOME_TEXT_LOGGED = "MEETME_WELCOME_TEXT_LOGGED";
	public static final String MEETME_WELCOME_TEXT_NO_LOGGED = "MEETME_WELCOME_TEXT_NO_LOGGED";
	/**
	 * The TEXT1_ to TEXT3_MEETME_PROFILE tokens put the number before the words, and
	 * MEETME_PROFILE, declared after them, holds "MEET_ME".
	 */
	public static final String TEXT1_MEETME_PROFILE = "TEXT1_MEETME_PROFILE";
	public static final String TEXT2_MEETME_PROFILE = "TEXT2_MEETME_PROFILE";
	public static final String TEXT3_MEETME_PROFILE = "TEXT3_MEETME_PROFILE";
	public static final String MEETME_PROFILE = "MEET_ME";
	public static final String LAST_QUESTION_THANKS_PARTICIPATION = "LAST_QUESTION_THANKS_PARTICIPATION";

	/**
	 * LOG_OUT holds "LOGOUT" with no underscore, so its value equals neither the field name nor
	 * LOGGED_OUT_OK.
	 */
	public static final String LOG_OUT = "LOGOUT";
	public static final String RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY = "RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY";

	public static final String SURVEYS = "SURVEYS";

	public static final String ENTER_LOGIN = "ENTER_LOGIN";

	public static final String MEETME_BOOKMARKED = "MEETME_BOOKMARKED";

	public static final String ASK_QUESTION = "ASK_QUESTION";

	public static final String MEETME_CHATS = "MEETME_CHATS";

	public static final String MEETME_USERS = "MEETME_USERS";
	/**
	 * MEETME_MATCHINGS also holds "MEET_ME"; MY_MATCH, SHARED_MATCH and PRIVATE_MATCH are separate
	 * tokens.
	 */
	public static final String MEETME_MATCHINGS = "MEET_ME";

	public static final String MEETME_NO_RESULTS = "MEETME_NO_RESULTS";

	public static final String LEADS = "LEADS";

	public static final String MY_REQUESTS = "MY_REQUESTS";

	public static final String  MY_REQUESTS_NO_RESULTS= "MY_REQUESTS_NO_RESULTS";

	public static final String USER_PICTURE_TAKE = "USER_PICTURE_TAKE";
	public static final String USER_PICTURE_SELECT =  "USER_PICTURE_SELECT";
	public static final String WANT_TO_ENTER_COMPLEX = "WANT_TO_ENTER_COMPLEX";
	/**
	 * MEETME_USERS_CONNECTED holds "CONNECTED_PEOPLE", unlike MEETME_USERS, which keeps its own
	 * name, and it differs from CONNECTED_USERS_IN_HOTEL and SEARCHING_CONNECTED_PEOPLE.
	 */
	public static final String MEETME_USERS_CONNECTED = "CONNECTED_PEOPLE";

	public static final String PLEASE_CHECK_IN_HOTEL_APP = "PLEASE_CHECK_IN_HOTEL_APP";

	public static final String PLEASE_TYPE_YOUR_NAME = "PLEASE_TYPE_YOUR_NAME";

	/**
	 * These form three TITLE and SUBTITLE pairs numbered 1 to 3, and each value repeats its field
	 * name, digit included.
	 */
	public static final String TICKETS_INFO_VIEW_TITLE1  = "TICKETS_INFO_VIEW_TITLE1";
	public static final String TICKETS_INFO_VIEW_SUBTITLE1  = "TICKETS_INFO_VIEW_SUBTITLE1";
	public static final String TICKETS_INFO_VIEW_TITLE2  = "TICKETS_INFO_VIEW_TITLE2";
	public static final String TICKETS_INFO_VIEW_SUBTITLE2  = "TICKETS_INFO_VIEW_SUBTITLE2";
	public static final String TICKETS_INFO_VIEW_TITLE3  = "TICKETS_INFO_VIEW_TITLE3";
	public static final String TICKETS_INFO_VIEW_SUBTITLE3  = "TICKETS_INFO_VIEW_SUBTITLE3";

	public static final String TICKETS_DOWNLOAD_ERROR  = "TICKETS_DOWNLOAD_ERROR";

	public static final String SYNC_TICKETS_ERR = "SYNC_TICKETS_ERR";
	public static final String NEW_CHATS = "NEW_CHATS";
	public static final String TOTAL_PRICE = "TOTAL_PRICE";
	public static final String ORDER_CONFIRMED = "ORDER_CONFIRMED";


	/**
	 * Each of these five tokens starts with LANGUAGE_SELECTED_NORMAN_STRING_, so
	 * startsWith(LANGUAGE) is true for them as well as for the ten LANGUAGE_ tokens above; only
	 * exact comparison keeps the groups apart.
	 */
	public static final String LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE  = "LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE";
	public static final String LANGUAGE_SELECTED_NORMAN_STRING_TITLE  = "LANGUAGE_SELECTED_NORMAN_STRING_TITLE";
	public static final String LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION  = "LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION";
	public static final String LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START  = "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START";
	public static final String LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE  = "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE";
	public static final String TICKETS_HOME_TITLE  = "TICKETS_HOME_TITLE";
	public static final String TICKETS_HOME_QR_BUTTON_TITLE  = "TICKETS_HOME_QR_BUTTON_TITLE";
	public static final String LAUNCH_CAMERA = "LAUNCH_CAMERA";
	public static final String TICKETS_HOME_LOCATOR_BUTTON_TITLE  = "TICKETS_HOME_LOCATOR_BUTTON_TITLE";
	public static final String CITY = "CITY";
	public static final String TERMS_CONDITIONS_PARKS = "TERMS_CONDITIONS_PARKS";
	public static final String NEW_MESSAGES = "NEW_MESSAGES";
	public static final String ATTENDANTS = "ATTENDANTS";
	public static final String SELECT_CATEGORY_PARKS = "SELECT_CATEGORY_PARKS";

	public static final String IS_TYPING = "IS_TYPING";
	public static final String IS_OFFLINE = "IS_OFFLINE";

	public static final String SELECT_A_PARK = "SELECT_A_PARK";
	public static final String RETRY = "RETRY";
	/**
	 * The sync set has TEXT1 to TEXT6 and TITLE1 to TITLE6, declared out of numeric order; for
	 * static constants that order has no effect.
	 */
	public static final String STEP_BY_STEP_ANIMATED_IMAGES_TITLE = "STEP_BY_STEP_ANIMATED_IMAGES_TITLE";
	public static final String STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE = "STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE";
	public static final String STEP_BY_STEP_SYNC_TEXT1 = "STEP_BY_STEP_SYNC_TEXT1";
	public static final String STEP_BY_STEP_SYNC_TITLE1 = "STEP_BY_STEP_SYNC_TITLE1";
	public static final String STEP_BY_STEP_SYNC_TEXT2 = "STEP_BY_STEP_SYNC_TEXT2";
	public static final String STEP_BY_STEP_SYNC_TEXT3 = "STEP_BY_STEP_SYNC_TEXT3";
	public static final String STEP_BY_STEP_SYNC_TEXT4 = "STEP_BY_STEP_SYNC_TEXT4";
	public static final String STEP_BY_STEP_SYNC_TEXT5 = "STEP_BY_STEP_SYNC_TEXT5";
	public static final String STEP_BY_STEP_SYNC_TEXT6 = "STEP_BY_STEP_SYNC_TEXT6";
	public static final String STEP_BY_STEP_SYNC_TITLE2 = "STEP_BY_STEP_SYNC_TITLE2";
	public static final String STEP_BY_STEP_SYNC_TITLE3 = "STEP_BY_STEP_SYNC_TITLE3";
	public static final String STEP_BY_STEP_SYNC_TITLE4 = "STEP_BY_STEP_SYNC_TITLE4";
	public static final String STEP_BY_STEP_SYNC_TITLE5 = "STEP_BY_STEP_SYNC_TITLE5";
	public static final String STEP_BY_STEP_SYNC_TITLE6 = "STEP_BY_STEP_SYNC_TITLE6";
	public static final String STEP_BY_STEP_NO_CONNECTION = "STEP_BY_STEP_NO_CONNECTION";
	/**
	 * The multi-complex set has three TEXT and three TITLE tokens, numbered 1 to 3.
	 */
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT1 = "STEP_BY_STEP_MULTI_COMPLEX_TEXT1";
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT2 = "STEP_BY_STEP_MULTI_COMPLEX_TEXT2";
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT3 = "STEP_BY_STEP_MULTI_COMPLEX_TEXT3";
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE1 = "STEP_BY_STEP_MULTI_COMPLEX_TITLE1";
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE2 = "STEP_BY_STEP_MULTI_COMPLEX_TITLE2";
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE3 = "STEP_BY_STEP_MULTI_COMPLEX_TITLE3";

	/**
	 * STEP_BY_STEP_ENTER differs from ENTER, ENTER_LOGIN and ENTER_DATA, though each contains the
	 * word ENTER.
	 */
	public static final String STEP_BY_STEP_ENTER = "STEP_BY_STEP_ENTER";

	public static final String INFORMATION = "INFORMATION";

	public static final String CLIENT_COMMENT = "CLIENT_COMMENT";
	public static final String COMMENT = "COMMENT";

	public static final String NEXT = "NEXT";
	public static final String SURVEY = "SURVEY";

	/**
	 * These seven tokens spell currencies out in words rather than holding currency codes;
	 * java.util.Currency.getInstance(EURO) throws IllegalArgumentException, because "EURO" is not
	 * an ISO 4217 code.
	 */
	public static final String BRAZILIAN_REAL = "BRAZILIAN_REAL";
	public static final String US_DOLLAR = "US_DOLLAR";
	public static final String BRITISH_POUND = "BRITISH_POUND";
	public static final String RUSSIAN_ROUBLE = "RUSSIAN_ROUBLE";
	public static final String INDONESIAN_RUPEE = "INDONESIAN_RUPEE";
	public static final String MEXICAN_PESO = "MEXICAN_PESO";
	public static final String EURO = "EURO";
	/**
	 * IN and OUT are short tokens distinct from CHECK_IN and CHECK_OUT, and
	 * "CHECK_IN".endsWith(IN) is true, so suffix tests would confuse them.
	 */
	public static final String IN = "IN";
	public static final String OUT = "OUT";
	public static final String MY_DATA = "MY_DATA";
	public static final String PREPARATION_TIME = "PREPARATION_TIME";
	public static final String VIEW_MORE = "VIEW_MORE";
	public static final String VIEW_RESORTS = "VIEW_RESORTS";
	public static final String STOPS = "STOPS";

	public static final String VIEW_TIMETABLE = "VIEW_TIMETABLE";

	public static final String COMBOS = "COMBOS";


	public static final String USER_IMAGE = "USER_IMAGE";
	public static final String COMMON_CONNECTIONS = "COMMON_CONNECTIONS";

	/**
	 * The five PROFILE_ tokens (BIRTHDATE, EMAIL, GENDER, PHOTO, NAME) differ from BIRTHDATE,
	 * EMAIL and NAME without the prefix.
	 */
	public static final String PROFILE_BIRTHDATE = "PROFILE_BIRTHDATE";

	public static final String AVAILABLE = "AVAILABLE";

	public static final String PROFILE_EMAIL = "PROFILE_EMAIL";


	public static final String PROFILE_GENDER = "PROFILE_GENDER";

	public static final String PROFILE_PHOTO = "PROFILE_PHOTO";

	public static final String PROFILE_NAME = "PROFILE_NAME";

	public static final String CITY_AND_HOTEL_NAME_NEEDED = "CITY_AND_HOTEL_NAME_NEEDED";

	public static final String VIEW = "VIEW";

	public static final String GETTING_DESTINATIONS_LIST = "GETTING_DESTINATIONS_LIST";

	public static final String ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION = "ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION";

	public static final String CONCIERGE_EXPLANATION = "CONCIERGE_EXPLANATION";

	public static final String TOURS_ITINERARY = "TOURS_ITINERARY";

	public static final String SHIFTS = "SHIFTS";

	public static final String OPENS = "OPENS";

	public static final String GETTING_ESTABLISHMENT_DATA = "GETTING_ESTABLISHMENT_DATA";

	/**
	 * ERROR_BOOKING_CREATE holds "ERROR_CREATE_BOOKING", with its last two words in the opposite
	 * order to the field name, while ERROR_LEADS_CREATE keeps its own order; copy each as written.
	 */
	public static final String ERROR_BOOKING_CREATE = "ERROR_CREATE_BOOKING";
	public static final String ERROR_GETTING_TERMS_AND_CONDITIONS = "ERROR_GETTING_TERMS_AND_CONDITIONS";

	public static final String ERROR_LEADS_CREATE = "ERROR_LEADS_CREATE";

	/**
	 * TOAST_ERROR_LOGIN holds "LOGIN_WRONG", which shares no leading word with its field name;
	 * PMS_LOGIN_WRONG ends with that same text but is a separate value.
	 */
	public static final String TOAST_ERROR_LOGIN = "LOGIN_WRONG";

	public static final String ERROR_SAVING_DATA = "ERROR_SAVING_DATA";

	public static final String NO_AVAILABLE_CHAT_LANGUAGES = "NO_AVAILABLE_CHAT_LANGUAGES";

	public static final String ERROR_GETTING_CHAT_USER = "ERROR_GETTING_CHAT_USER";
	/**
	 * These fields write CHECKIN and CHECKOUT as one word, while CHECK_IN and CHECK_OUT use an
	 * underscore, so the two spellings never compare equal.
	 */
	public static final String SELECT_CHECKIN_DATE = "SELECT_CHECKIN_DATE";
	public static final String SELECT_CHECKOUT_DATE = "SELECT_CHECKOUT_DATE";
	public static final String CHECKOUT_AFTER_CHECKIN = "CHECKOUT_AFTER_CHECKIN";

	public static final String USER_ACTIVITY = "USER_ACTIVITY";
	public static final String ACTIVE_VOUCHERS = "ACTIVE_VOUCHERS";
	public static final String CALENDAR = "CALENDAR";
	public static final String MY_CHATS = "MY_CHATS";

	public static final String MEETME_ADD_TO_BOOKMARKS = "MEETME_ADD_TO_BOOKMARKS";
	public static final String MEETME_REMOVE_FROM_BOOKMARKS = "MEETME_REMOVE_FROM_BOOKMARKS";
	public static final String MEETME_EDIT_PROFILE = "MEETME_EDIT_PROFILE";

	public static final String MEETMEV2_FILTER_USERS = "MEETMEV2_FILTER_USERS";
	public static final String MEETMEV2_FILTER_MALE = "MEETMEV2_FILTER_MALE";
	public static final String MEETMEV2_FILTER_FEMALE = "MEETMEV2_FILTER_FEMALE";
	public static final String WE_HAVE_LOCATED_YOU_IN = "WE_HAVE_LOCATED_YOU_IN";
	public static final String TAP_BUTTON_NAVIGATION_MAPS = "TAP_BUTTON_NAVIGATION_MAPS";
	public static final String WE_HAVE_LOCATED_NEAR = "WE_HAVE_LOCATED_NEAR";


	/**
	 * TERMS_AND_CONDITIONS_ANDROID, TERMS_CONDITIONS, TERMS_CONDITIONS_PARKS,
	 * I_AGREE_TERMS_CONDITIONS and MUST_ACCEPT_TERMS are five distinct tokens.
	 */
	public static final String TERMS_AND_CONDITIONS_ANDROID = "TERMS_AND_CONDITIONS_ANDROID";

	public static final String NOT_AVAILABLE = "NOT_AVAILABLE";
	public static final String EXCLUSIVE_ONLINE = "EXCLUSIVE_ONLINE";
	public static final String PASADO = "PASADO";
	public static final String PRESENT = "PRESENT";
	public static final String ILL_BE_THERE = "ILL_BE_THERE";
	public static final String ILL_NOT_BE_THERE = "ILL_NOT_BE_THERE";
	public static final String PAST = "PAST";
	public static final String COMING_SOON_ACTIVITY = "COMING_SOON_ACTIVITY";

	public static final String ABOUT_EVENT = "ABOUT_EVENT";
	public static final String ACTIVITIES = "ACTIVITIES";
	/**
	 * ANNONYMOUS and ANONYMOUS are separate fields whose values differ by one letter; they never
	 * compare equal, so each is used as written.
	 */
	public static final String ANNONYMOUS = "ANNONYMOUS";
	public static final String ANONYMOUS = "ANONYMOUS";
	public static final String BABIES_PRICE = "BABIES_PRICE";
	public static final String KIDS_PRICE = "KIDS_PRICE";

	/**
	 * BOOKING_PROPOSAL_REJECTED is a prefix of both BOOKING_PROPOSAL_REJECTED_BY_CLIENT and
	 * BOOKING_PROPOSAL_REJECTED_BY_MANAGER, so these three need exact comparison.
	 */
	public static final String BOOKING_CONFIRMED_WITH_CHANGES = "BOOKING_CONFIRMED_WITH_CHANGES";
	public static final String BOOKING_NEW_PROPOSAL_BY_MANAGER = "BOOKING_NEW_PROPOSAL_BY_MANAGER";
	public static final String BOOKING_PENDING = "BOOKING_PENDING";
	public static final String BOOKING_PROPOSAL_RECEIVED = "BOOKING_PROPOSAL_RECEIVED";
	public static final String BOOKING_PROPOSAL_REJECTED_BY_CLIENT = "BOOKING_PROPOSAL_REJECTED_BY_CLIENT";
	public static final String BOOKING_PROPOSAL_SENT = "BOOKING_PROPOSAL_SENT";

	public static final String CANCEL_ORDER = "CANCEL_ORDER";
	/**
	 * ORDER holds the plural "ORDERS", while ORDER_INFO, ORDER_PENDING and the other ORDER_ values
	 * start with "ORDER_", which "ORDERS" does not.
	 */
	public static final String ORDER = "ORDERS";
	public static final String ORDER_ACCEPTED_MODIFIED = "ORDER_ACCEPTED_MODIFIED";
	/**
	 * ORDER_CANCELED holds "ORDER_CANCELLED" with a double L, matching the spelling of
	 * ORDER_CANCELLED_BY_CLIENT.
	 */
	public static final String ORDER_CANCELED = "ORDER_CANCELLED";
	public static final String ORDER_INFO = "ORDER_INFO";
	public static final String ORDER_PENDING = "ORDER_PENDING";
	public static final String ORDER_PRODUCT_PRICE = "ORDER_PRODUCT_PRICE";

	public static final String CHECK_OUT = "CHECK_OUT";
	public static final String CITY_SUGGESTIONS = "CITY_SUGGESTIONS";
	public static final String CLOSE = "CLOSE";
	public static final String CONFIRM_MY_REQUEST = "CONFIRM_MY_REQUEST";
	public static final String CONVERT_STAY_YOUR_HOTEL_APP = "CONVERT_STAY_YOUR_HOTEL_APP";
	public static final String DEGREE = "DEGREE";
	/**
	 * DELETE_ALERT holds "DELETE_THE_ALERT", with one word more than its field name, while
	 * NEW_ALERT keeps its own name.
	 */
	public static final String DELETE_ALERT = "DELETE_THE_ALERT";
	public static final String DELETE_TO_SCHEDULE_WITH_TURNS = "DELETE_TO_SCHEDULE_WITH_TURNS";
	public static final String EVENT_ASK_SPEAKER_NOT_AVAILABLE = "EVENT_ASK_SPEAKER_NOT_AVAILABLE";
	public static final String FUNCTION_ONLY_CLIENTS = "FUNCTION_ONLY_CLIENTS";
	public static final String GETTING_ESTABLISHMENTS_FROM = "GETTING_ESTABLISHMENTS_FROM";
	public static final String INBOX = "INBOX";
	public static final String INBOX_NO_RESULTS = "INBOX_NO_RESULTS";
	public static final String INSERT_EMAIL = "INSERT_EMAIL";
	public static final String INSERT_HOTEL_NAME_CITY = "INSERT_HOTEL_NAME_CITY";
	public static final String I_DONT_WANT_TO_DOWNLOAD_NOW = "I_DONT_WANT_TO_DOWNLOAD_NOW";
	public static final String JOIN = "JOIN";
	public static final String JOINED = "JOINED";
	public static final String LOCATOR = "LOCATOR";
	/**
	 * MAPA holds "MAP", which begins MAP_POINT, MAP_CATEGORY and MAP_VISIOGLOBE_UPDATES_AVAILABLE
	 * and ends EXPAND_MAP and REDUCE_MAP; those remain separate values.
	 */
	public static final String MAPA = "MAP";
	public static final String MAP_VISIOGLOBE_UPDATES_AVAILABLE = "MAP_VISIOGLOBE_UPDATES_AVAILABLE";
	public static final String ME = "ME";
	public static final String MODULE_CONGRESSES = "MODULE_CONGRESSES";
	public static final String MODULE_CUSTOM = "MODULE_CUSTOM";

	/**
	 * The twelve month tokens drop the MONTH_ prefix and keep three letters, so MONTH_SEP is
	 * "SEP"; these are not java.time.Month names, so Month.valueOf(MONTH_SEP) throws
	 * IllegalArgumentException.
	 */
	public static final String MONTH_JAN = "JAN";
	public static final String MONTH_FEB = "FEB";
	public static final String MONTH_MAR = "MAR";
	public static final String MONTH_APR = "APR";
	public static final String MONTH_MAY = "MAY";
	public static final String MONTH_JUN = "JUN";
	public static final String MONTH_JUL = "JUL";
	public static final String MONTH_AUG = "AUG";
	public static final String MONTH_SEP = "SEP";
	public static final String MONTH_OCT = "OCT";
	public static final String MONTH_NOV = "NOV";
	public static final String MONTH_DEC = "DEC";

	public static final String MUST_ACCEPT_TERMS = "MUST_ACCEPT_TERMS";
	public static final String MUST_FILL_ALL_VALUES = "MUST_FILL_ALL_VALUES";
	public static final String MY_MATCH = "MY_MATCH";
	public static final String MY_PROFILE = "MY_PROFILE";
	public static final String MY_STAYS_NO_ITEMS = "MY_STAYS_NO_ITEMS";
	public static final String NORMAN_EXPLANATION_FIRST_LAUNCH = "NORMAN_EXPLANATION_FIRST_LAUNCH";
	/**
	 * OK holds "OK", which also ends CANCEL_OK, LOGIN_OK, SYNC_TICKETS_OK and others, and an
	 * endsWith(OK) test would also match PROPOSED_DATA_SAVED_NOK.
	 */
	public static final String OK = "OK";
	/**
	 * OPENINGHOURS, OPEN_HOURS and OPENING_HOURS are three distinct tokens that differ only in
	 * underscores and word form.
	 */
	public static final String OPENINGHOURS = "OPENINGHOURS";
	public static final String OPENS_AT = "OPENS_AT";
	public static final String OPEN_HOURS = "OPEN_HOURS";
	public static final String OUR_SHOWS = "OUR_SHOWS";
	public static final String PMS_GUEST_COMPANION = "PMS_GUEST_COMPANION";
	public static final String PMS_LOGIN_WRONG = "PMS_LOGIN_WRONG";
	public static final String PRIMARY_MESSAGE_MEETME_INTRO = "PRIMARY_MESSAGE_MEETME_INTRO";
	public static final String SECONDARY_MESSAGE_MEETME_INTRO = "SECONDARY_MESSAGE_MEETME_INTRO";
	public static final String REDEEMED_COUPON = "REDEEMED_COUPON";
	public static final String REGISTER = "REGISTER";
	public static final String REGISTER_WITH_FACEBOOK = "REGISTER_WITH_FACEBOOK";
	public static final String RESEND = "RESEND";
	public static final String RULES = "RULES";
	public static final String SCAN = "SCAN";

	public static final String SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING = "SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING";
	public static final String SELECT_CORRECT_NAME = "SELECT_CORRECT_NAME";
	public static final String SELECT_DATE_OF_BIRTH = "SELECT_DATE_OF_BIRTH";
	public static final String SELECT_GENDER = "SELECT_GENDER";
	public static final String SELECT_OPTION = "SELECT_OPTION";
	public static final String SELECT_USER = "SELECT_USER";

	public static final String SERVICE_TYPE_CONGRESSES = "SERVICE_TYPE_CONGRESSES";
	public static final String SETTINGS = "SETTINGS";
	/**
	 * SHAKE_IT holds "SHAKE IT!", the only value here with an exclamation mark and, besides
	 * "Google Plus", the only one with a space.
	 */
	public static final String SHAKE_IT = "SHAKE IT!";
	public static final String SHARED_WALL_ERROR = "SHARED_WALL_ERROR";
	public static final String STAFF = "STAFF";

	/**
	 * The STAY_INTRO_SCREEN_ tokens are not laid out evenly: pages 1 and 2 have one TEXT and one
	 * TITLE, pages 3 and 4 have TEXT1, TEXT2, TITLE1 and TITLE2, and page 5 has only a TITLE.
	 */
	public static final String STAY_INTRO_SCREEN_PAGE1_TEXT = "STAY_INTRO_SCREEN_PAGE1_TEXT";
	public static final String STAY_INTRO_SCREEN_PAGE1_TITLE = "STAY_INTRO_SCREEN_PAGE1_TITLE";
	public static final String STAY_INTRO_SCREEN_PAGE2_TEXT = "STAY_INTRO_SCREEN_PAGE2_TEXT";
	public static final String STAY_INTRO_SCREEN_PAGE2_TITLE = "STAY_INTRO_SCREEN_PAGE2_TITLE";
	public static final String STAY_INTRO_SCREEN_PAGE3_TEXT1 = "STAY_INTRO_SCREEN_PAGE3_TEXT1";
	public static final String STAY_INTRO_SCREEN_PAGE3_TEXT2 = "STAY_INTRO_SCREEN_PAGE3_TEXT2";
	public static final String STAY_INTRO_SCREEN_PAGE3_TITLE1 = "STAY_INTRO_SCREEN_PAGE3_TITLE1";
	public static final String STAY_INTRO_SCREEN_PAGE3_TITLE2 = "STAY_INTRO_SCREEN_PAGE3_TITLE2";
	public static final String STAY_INTRO_SCREEN_PAGE4_TEXT1 = "STAY_INTRO_SCREEN_PAGE4_TEXT1";
	public static final String STAY_INTRO_SCREEN_PAGE4_TEXT2 = "STAY_INTRO_SCREEN_PAGE4_TEXT2";
	public static final String STAY_INTRO_SCREEN_PAGE4_TITLE1 = "STAY_INTRO_SCREEN_PAGE4_TITLE1";
	public static final String STAY_INTRO_SCREEN_PAGE4_TITLE2 = "STAY_INTRO_SCREEN_PAGE4_TITLE2";
	public static final String STAY_INTRO_SCREEN_PAGE5_TITLE = "STAY_INTRO_SCREEN_PAGE5_TITLE";

	public static final String STOP = "STOP";
	public static final String SURE_WANT_BOOKING_COURT = "SURE_WANT_BOOKING_COURT";
	public static final String SURE_WANT_REMOVE_BOOKMARK = "SURE_WANT_REMOVE_BOOKMARK";
	public static final String SURE_WANT_RESEND = "SURE_WANT_RESEND";
	public static final String SURVEY_ANSWERS_SENT_OK = "SURVEY_ANSWERS_SENT_OK";
	public static final String SYNC_WITH_FACEBOOK = "SYNC_WITH_FACEBOOK";
	/**
	 * USER_DATA_SAVED_OK differs from DATA_SAVED_SUCCESSFULLY and from UPDATING_USER_DATA, so each
	 * save message is matched on its own.
	 */
	public static final String USER_DATA_SAVED_OK = "USER_DATA_SAVED_OK";
	public static final String VALUE_FROM_TO_STARS = "VALUE_FROM_TO_STARS";
	public static final String VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT = "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT";
	public static final String VOUCHER = "VOUCHER";
	public static final String WANT_TO_ACCEPT_PROPOUSAL = "WANT_TO_ACCEPT_PROPOUSAL";
	public static final String WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES = "WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES";
	/**
	 * WANT_UNLINK is a prefix of each WANT_UNLINK_ value, so
	 * "WANT_UNLINK_TWITTER_PROFILE".startsWith(WANT_UNLINK) is true, and only equals keeps the
	 * general token apart.
	 */
	public static final String WANT_UNLINK = "WANT_UNLINK";


}
