/*
 * Defines a flat set of several hundred public string constants, grouped by screen area, whose
 * values are the key strings for the fonts of screen elements; the class has no methods, no
 * mutable state and no required call order. Most constants hold a literal equal to their own
 * identifier. Some alias an earlier constant (DEFAULT_FONT, TITLE_FONT, SUBTITLE_FONT, CELL_TITLE,
 * TEXT_OVER_BACKGROUND and its SMALL form) so that several elements share one key, and a few hold
 * a literal that differs from their name. Every field is a compile-time constant, so javac copies
 * its value into each class that reads it, and a changed value reaches those classes only once
 * they are recompiled.
 */
package smart.norbetia.templates;

/** App Fonts For Templates
 */
public class TemplateFonts {
	
	/**
	 * Base key aliased by reference from nine constants below: the four EVENT_*_BOX keys, the four
	 * NIGHT_EVENT_TEXTO_* keys and MEETME_NUM_CHATS_MATCHINGS. Editing this literal moves all nine
	 * to the new key at once. A Java initializer cannot name a field declared after it by simple
	 * name, so this constant must stay above every alias that uses it.
	 */
	public static final String DEFAULT_FONT												= "DEFAULT_FONT";
	/**
	 * The value is the identifier spelled as a string. Renaming the field leaves the key
	 * unchanged, but editing the literal changes the key with no compile error anywhere, so only
	 * the literal matters to a string lookup.
	 */
	public static final String TEXT_FIELD_SEARCH_FONT									= "TEXT_FIELD_SEARCH_FONT";
	
	/**
	 * Six separate keys for numeric badges. Each holds its own name and none is aliased, so each
	 * badge can be styled on its own. Adding a badge means adding a distinct literal here; reusing
	 * an existing one would merge the two styles.
	 */
	public static final String NUMBER_ALERT_REQUESTS_FONT								= "NUMBER_ALERT_REQUESTS_FONT";
	public static final String NUMBER_ALERT_MEETME_FONT									= "NUMBER_ALERT_MEETME_FONT";
	public static final String NUMBER_ALERT_MY_CHATS_FONT								= "NUMBER_ALERT_MY_CHATS_FONT";
	public static final String NUMBER_ALERT_CHATS_MEET_ME_FONT							= "NUMBER_ALERT_CHATS_MEET_ME_FONT";	
	public static final String NUMBER_ALERT_MYSCHEDULE_FONT								= "NUMBER_ALERT_MYSCHEDULE_FONT";
	public static final String NUMBER_ALERT_INBOX_FONT									= "NUMBER_ALERT_INBOX_FONT";
	
	
	// -------------------------------------------------
	// IMPORTANT MASTER TEMPLATE	
	// -------------------------------------------------

	public static final String TITLE_FONT 												= "TITLE_FONT";	
	/**
	 * The most shared key in the class. Twenty-five constants below take it by reference, and four
	 * more (TITLE_BALLOON, SUBTITLE_BALLOON, ACTIVITY_MY_MATCH and MY_SHUDULE_PROPOUSAL) repeat
	 * the same literal. Only the referenced ones follow an edit to this value; the four literal
	 * copies keep the old text.
	 */
	public static final String SUBTITLE_FONT 											= "SUBTITLE_FONT";	
	
	/**
	 * CELL_TITLE is also aliased by five constants: the room-service order button, the custom
	 * picker symbol and the three catalog cell keys. The _SEL pair below is a separate key, so a
	 * selected cell can use a different style than an unselected one.
	 */
	public static final String CELL_TITLE 												= "CELL_TITLE";
	public static final String CELL_SUBTITLE											= "CELL_SUBTITLE";
	/**
	 * The selected form is the plain value with _SEL appended, for example CELL_TITLE becomes
	 * CELL_TITLE_SEL. The two subtitle keys follow the same pattern.
	 */
	public static final String CELL_TITLE_SEL 											= "CELL_TITLE_SEL";
	public static final String CELL_SUBTITLE_SEL										= "CELL_SUBTITLE_SEL";
	
	/**
	 * Holds the literal SUBTITLE_FONT rather than its own name, so it equals SUBTITLE_FONT by
	 * value and, as an interned literal, is the same String instance. Because it is copied text
	 * and not a reference, an edit to SUBTITLE_FONT's literal would not reach it. Using both
	 * constants as case labels in one switch fails to compile as a duplicate label.
	 */
	public static final String TITLE_BALLOON 											= "SUBTITLE_FONT";
	/**
	 * Same literal as TITLE_BALLOON, so a balloon title and a balloon subtitle resolve to one key
	 * and cannot be styled apart without changing one of these two literals.
	 */
	public static final String SUBTITLE_BALLOON 										= "SUBTITLE_FONT";
	
	/**
	 * Base key for two chat aliases further down, MEETME_SEND_TEXT_CHAT and
	 * MEETME_USER_NAME_OVER_BACKGROUND. It is declared here so that those later initializers can
	 * refer to it.
	 */
	public static final String TEXT_OVER_BACKGROUND											= "TEXT_OVER_BACKGROUND";
	/**
	 * The SMALL variant is a distinct string and is aliased by
	 * MEETME_USER_NAME_OVER_BACKGROUND_SMALL and MEETME_EDIT_TEXT_CHAT, so the small and regular
	 * over-background texts stay independent.
	 */
	public static final String TEXT_OVER_BACKGROUND_SMALL									= "TEXT_OVER_BACKGROUND_SMALL";
	
	/**
	 * Takes SUBTITLE_FONT by reference, so its value is the string SUBTITLE_FONT and follows any
	 * edit to that constant.
	 */
	public static final String NAME_TYPE_SOCIAL_NETWORKS								= SUBTITLE_FONT;
	
	/**
	 * All four event box keys resolve to DEFAULT_FONT. Any lookup keyed on the string gives title,
	 * subtitle, sub-subtitle and view-more one shared style until one of them is given its own
	 * literal.
	 */
	public static final String EVENT_TITLE_BOX 											= DEFAULT_FONT;
	public static final String EVENT_SUBTITLE_BOX										= DEFAULT_FONT;
	public static final String EVENT_SUB_SUBTITLE_BOX									= DEFAULT_FONT;
	public static final String EVENT_VIEW_MORE_BOX										= DEFAULT_FONT;
	

	/**
	 * Thirteen of the fourteen booking keys from here through PICKER_DATE alias SUBTITLE_FONT.
	 * BOOKING_TEXT_DISCOUNT is the exception and aliases TITLE_FONT.
	 */
	public static final String BOOKING_TITLE 											= SUBTITLE_FONT; 	
	public static final String BOOKING_FIELD 											= SUBTITLE_FONT;
	public static final String BOOKING_TEXT_PRICE 										= SUBTITLE_FONT;
	/**
	 * Aliases TITLE_FONT, one of only two constants that do; ROOM_SERVICES_PRICE_TOTAL is the
	 * other. The discount text therefore shares its key with titles rather than with the
	 * surrounding booking fields.
	 */
	public static final String BOOKING_TEXT_DISCOUNT 									= TITLE_FONT;
	public static final String BOOKING_TEXT_PRICE_TACHADO 								= SUBTITLE_FONT;
	public static final String BOOKING_TEXT_PRICE_INFO 									= SUBTITLE_FONT;
	public static final String BOOKING_TEXT_EDITTEXT 									= SUBTITLE_FONT;
	public static final String BOOKING_PRICE_DESGLOSI 									= SUBTITLE_FONT;
	public static final String BOOKING_DATE_TITLE_DAY									= SUBTITLE_FONT;
	public static final String BOOKING_DATE_TITLE_MES									= SUBTITLE_FONT;
	public static final String BOOKING_DATE_TITLE_HORA									= SUBTITLE_FONT;
	public static final String BOOKING_INFO_SELECT										= SUBTITLE_FONT;
	public static final String BOOKING_FIELD_ACTION										= SUBTITLE_FONT;
	public static final String PICKER_DATE												= SUBTITLE_FONT;
	/**
	 * Unlike the aliased booking keys above, these two hold their own names, so the total and the
	 * cancel button each keep a dedicated key.
	 */
	public static final String BOOKING_TOTAL											= "BOOKING_TOTAL";
	public static final String BOOKING_BUTTON_CANCEL									= "BOOKING_BUTTON_CANCEL";
	
	/**
	 * The status title and detail title alias SUBTITLE_FONT, while the status description and the
	 * map hold their own literals; a change to SUBTITLE_FONT therefore reaches only the two title
	 * keys of this group.
	 */
	public static final String BOOKING_TITLE_ESTADO										= SUBTITLE_FONT;
	public static final String BOOKING_DESCRIPTION_ESTADO								= "BOOKING_DESCRIPTION_ESTADO";
	public static final String BOOKING_TITLE_DETALLE									= SUBTITLE_FONT;
	public static final String BOOKING_MAPA												= "BOOKING_MAPA";
	
	// ROOM SERVICES
	public static final String ROOM_SERVICES_TIME										= SUBTITLE_FONT;
	/**
	 * Of the nine room-service keys, seven alias SUBTITLE_FONT, PRICE_TOTAL aliases TITLE_FONT and
	 * the order button aliases CELL_TITLE, so the group spans three distinct key strings.
	 */
	public static final String ROOM_SERVICES_HORA										= SUBTITLE_FONT;
	public static final String ROOM_SERVICES_CHARGE										= SUBTITLE_FONT;
	public static final String ROOM_SERVICES_TEXT_TOTAL									= SUBTITLE_FONT;
	public static final String ROOM_SERVICES_TEXT_TIME									= SUBTITLE_FONT;
	public static final String ROOM_SERVICES_PRECIO_ITEM								= SUBTITLE_FONT;
	/**
	 * The price total shares TITLE_FONT's key, while the item price above shares SUBTITLE_FONT's,
	 * so the total and the line prices can differ.
	 */
	public static final String ROOM_SERVICES_PRICE_TOTAL								= TITLE_FONT;
	public static final String ROOM_SERVICES_TEXT_ITEM									= SUBTITLE_FONT;
	/**
	 * Resolves at compile time to the string CELL_TITLE. An alias of an alias would resolve the
	 * same way, because each constant's value is fixed when its own initializer is compiled.
	 */
	public static final String ROOM_SERVICE_TEXT_BUTTON_ORDER							= CELL_TITLE;
	

	// CUSTOM PICKER
	public static final String CUSTOM_PICKER_NUMBER 									= SUBTITLE_FONT;
	/**
	 * The picker number aliases SUBTITLE_FONT and the symbol aliases CELL_TITLE, so the two parts
	 * of one picker use different keys.
	 */
	public static final String CUSTOM_PICKER_SIMBOL										= CELL_TITLE;
	

	// CATALOG
	public static final String CELL_CATALOG_ITEM										= CELL_TITLE;
	/**
	 * All three catalog keys alias CELL_TITLE, so catalog items, item details and categories share
	 * one style with ordinary cell titles.
	 */
	public static final String CELL_CATALOG_ITEM_DETAIL									= CELL_TITLE;
	public static final String CELL_CATEGORY_CATALOG									= CELL_TITLE;
	
	// ACTIONBAR
	public static final String NAVIGATION_BAR_TEXT										= "NAVIGATION_BAR_TEXT_FONT";
	
	
	// ALERT_MESSAGES
	
	public static final String ALERT_TITLE												= "POPUP_TITLE_FONT";
	/**
	 * Every ALERT_ value begins with POPUP_ rather than ALERT_. ALERT_TITLE equals
	 * POPUP_TITLE_FONT and this one equals POPUP_BODY_FONT, but by repeated literals, so the two
	 * groups are equal strings that are not linked in code.
	 */
	public static final String ALERT_MESSAGE											= "POPUP_BODY_FONT";
	/**
	 * ALERT_BUTTON, ALERT_BUTTON_OK and POPUP_OK_BUTTON_FONT all hold the same literal, giving
	 * three names for one key.
	 */
	public static final String ALERT_BUTTON												= "POPUP_OK_BUTTON_FONT";
	public static final String ALERT_BUTTON_OK											= "POPUP_OK_BUTTON_FONT";
	/**
	 * Each of OK, YES and NO has a separate selected key whose value inserts _SELECTED before
	 * _FONT, for example POPUP_OK_BUTTON_FONT becomes POPUP_OK_BUTTON_SELECTED_FONT.
	 */
	public static final String ALERT_BUTTON_OK_SELECTED									= "POPUP_OK_BUTTON_SELECTED_FONT";
	public static final String ALERT_BUTTON_YES											= "POPUP_YES_BUTTON_FONT";
	public static final String ALERT_BUTTON_YES_SELECTED								= "POPUP_YES_BUTTON_SELECTED_FONT";
	/**
	 * Declared before ALERT_BUTTON_NO; order does not matter here because neither refers to the
	 * other, only to literals.
	 */
	public static final String ALERT_BUTTON_NO_SELECTED									= "POPUP_NO_BUTTON_SELECTED_FONT";
	public static final String ALERT_BUTTON_NO											= "POPUP_NO_BUTTON_FONT";
	
	/**
	 * Only title, body and OK exist under POPUP_ names; the yes and no keys are reachable only
	 * through the ALERT_ constants above.
	 */
	public static final String POPUP_TITLE_FONT											= "POPUP_TITLE_FONT";
	public static final String POPUP_BODY_FONT											= "POPUP_BODY_FONT";
	public static final String POPUP_OK_BUTTON_FONT										= "POPUP_OK_BUTTON_FONT";
	
	// SIDE MENU
	public static final String MENU_PRIMARY_SECTION_FONT								= "MENU_PRIMARY_SECTION_FONT";
	/**
	 * Primary and secondary sections each pair a plain key with a _SELECTED key; cells and the
	 * footer have no selected variant.
	 */
	public static final String MENU_PRIMARY_SECTION_SELECTED_FONT						= "MENU_PRIMARY_SECTION_SELECTED_FONT";	
	public static final String MENU_SECONDARY_SECTION_FONT								= "MENU_SECONDARY_SECTION_FONT";
	public static final String MENU_SECONDARY_SECTION_SELECTED_FONT						= "MENU_SECONDARY_SECTION_SELECTED_FONT";
	public static final String MENU_CELL_FONT											= "MENU_CELL_FONT";
	/**
	 * Separate from the section keys, so the footer can be restyled without touching section
	 * headers.
	 */
	public static final String MENU_FOOTER_SECTION_FONT									= "MENU_FOOTER_SECTION_FONT";
	
	// NIGHT EVENT
	public static final String NIGHT_EVENT_TEXTO_NAME_EVENTO							= DEFAULT_FONT;
	/**
	 * The four NIGHT_EVENT_TEXTO_ keys all alias DEFAULT_FONT, so name, day, week and hour share
	 * one style.
	 */
	public static final String NIGHT_EVENT_TEXTO_DIA									= DEFAULT_FONT;
	public static final String NIGHT_EVENT_TEXTO_SEMANA									= DEFAULT_FONT;
	public static final String NIGHT_EVENT_TEXTO_HORA									= DEFAULT_FONT;
	/**
	 * The empty-result text aliases SUBTITLE_FONT, unlike the four text keys above that use
	 * DEFAULT_FONT.
	 */
	public static final String NIGHT_EVENT_NO_RESULT									= SUBTITLE_FONT;
	
	// CHAT
	
	public static final String TEXT_SEND_MEETME_CHAT_FONT								= "TEXT_SEND_MEETME_CHAT_FONT";
	/**
	 * Five distinct chat keys, each holding its own name; none aliases another, so send button,
	 * message, hour, received-hour and placeholder can all differ.
	 */
	public static final String MESSAGE_MEETME_CHAT_FONT									= "MESSAGE_MEETME_CHAT_FONT";
	public static final String HOUR_MEETME_CHAT_FONT									= "HOUR_MEETME_CHAT_FONT";
	public static final String HOUR_RECEIVED_MESSAGE_FONT								= "HOUR_RECEIVED_MESSAGE_FONT";
	public static final String TEXT_WRITE_HERE_MEETME_CHAT_FONT							= "TEXT_WRITE_HERE_MEETME_CHAT_FONT";
	
	
	//MATCH
	public static final String ACTION_BUTTON											= "ACTION_BUTTON_FONT";
	/**
	 * The value ends in _FONT, and the selected form appends _SEL after that, for example
	 * ACTION_BUTTON_FONT becomes ACTION_BUTTON_FONT_SEL, which differs from the _SELECTED_FONT
	 * pattern used by the popup keys.
	 */
	public static final String ACTION_BUTTON_SEL										= "ACTION_BUTTON_FONT_SEL";
	/**
	 * Holds its own name, so it does not follow CELL_TITLE.
	 */
	public static final String ACTIVITY_CELL_TITLE										= "ACTIVITY_CELL_TITLE";
	/**
	 * Holds the literal SUBTITLE_FONT rather than a reference, so it matches SUBTITLE_FONT now but
	 * keeps this text if that constant is edited.
	 */
	public static final String ACTIVITY_MY_MATCH										= "SUBTITLE_FONT";
	
	
	// EDITTEXT
	
	public static final String EDIT_TEXT												= "EDIT_TEXT";
	/**
	 * The hint key is separate from the typed-text key, so placeholder text and entered text can
	 * be styled differently.
	 */
	public static final String EDIT_TEXT_HINT											= "EDIT_TEXT_HINT";
	
	// CHAT
	
	public static final String MEETME_SEND_TEXT_CHAT									= TEXT_OVER_BACKGROUND;
	/**
	 * Both chat name and send text alias TEXT_OVER_BACKGROUND and resolve to that same string.
	 */
	public static final String MEETME_USER_NAME_OVER_BACKGROUND							= TEXT_OVER_BACKGROUND;
	public static final String MEETME_USER_NAME_OVER_BACKGROUND_SMALL					= TEXT_OVER_BACKGROUND_SMALL;
	/**
	 * Aliases the SMALL over-background key, so the chat input shares a style with the small
	 * user-name text.
	 */
	public static final String MEETME_EDIT_TEXT_CHAT									= TEXT_OVER_BACKGROUND_SMALL;
	
	
	/**
	 * Aliases DEFAULT_FONT, so the chat and matching counter shares its key with the event box and
	 * night-event texts.
	 */
	public static final String MEETME_NUM_CHATS_MATCHINGS								= DEFAULT_FONT;

	/**
	 * Two sliders each pair a selected key with a not-selected key, four keys in all; each value
	 * matches its identifier.
	 */
	public static final String OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT 			= "OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT";
	public static final String OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT 		= "OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT";
	public static final String OPTION_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT = "OPTION_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT";
	public static final String OPTION_NOT_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT = "OPTION_NOT_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT";
	
	/**
	 * Nine booking-form keys from here on, each holding its own name; they do not alias the
	 * BOOKING_ keys above, so the two booking layouts are styled independently.
	 */
	public static final String FIELD_NAME_STD_SECTION_BOOK_FORM_FONT 					= "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT";
	public static final String TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT 			= "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT";
	public static final String ITEM_NAME_STD_SECTION_BOOK_FORM_FONT 					= "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT";
	public static final String NOTES_STD_SECTION_BOOK_FORM_FONT 						= "NOTES_STD_SECTION_BOOK_FORM_FONT";
	public static final String SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT 				= "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT";
	public static final String TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT 					= "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT";
	public static final String TOTAL_PRICE_STD_SECTION_BOOK_FORM_FONT 					= "TOTAL_PRICE_STD_SECTION_BOOK_FORM_FONT";
	/**
	 * The book button has separate not-active and active keys, so a caller picks one of the two by
	 * button state.
	 */
	public static final String TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT 	= "TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT";
	public static final String TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT 		= "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT";
	
	/**
	 * The value repeats the identifier character for character, including its spelling, so any key
	 * written out by hand elsewhere must match it exactly to resolve.
	 */
	public static final String LINKEDIN_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT 			= "LINKEDIN_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT";
	
	/**
	 * The four register-screen button keys are distinct strings, one per sign-up button.
	 */
	public static final String TWITTER_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT				= "TWITTER_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT";
	
	public static final String FACEBOOK_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT				= "FACEBOOK_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT";
	
	public static final String MANUALLY_BUTTON_MEETMEV2_REGISTER_SCREEN_FONT				= "MANUALLY_BUTTON_MEETMEV2_REGISTER_SCREEN_FONT";
	
	/**
	 * The disclaimer and register keys that follow use the same MEETMEV2_REGISTER_SCREEN infix as
	 * the button keys above.
	 */
	public static final String DISCLAIMER_MEETMEV2_REGISTER_SCREEN_FONT					= "DISCLAIMER_MEETMEV2_REGISTER_SCREEN_FONT";
	
	public static final String REGISTER_MEETMEV2_REGISTER_SCREEN_FONT 					= "REGISTER_MEETMEV2_REGISTER_SCREEN_FONT";
	
	/**
	 * Four filter keys: title, the two gender options and the OK button, each its own string.
	 */
	public static final String MEETMEV2_FILTER_TITLE_FONT 								= "MEETMEV2_FILTER_TITLE_FONT";
	
	/**
	 * The two gender options have separate keys but no selected variants, unlike the popup
	 * buttons.
	 */
	public static final String MEETMEV2_FILTER_FEMALE_FONT 								= "MEETMEV2_FILTER_FEMALE_FONT";
	
	public static final String MEETMEV2_FILTER_MALE_FONT 								= "MEETMEV2_FILTER_MALE_FONT";
	
	public static final String MEETMEV2_FILTER_OK_BUTTON_FONT 							= "MEETMEV2_FILTER_OK_BUTTON_FONT";
	
	/**
	 * Four intro-screen keys covering description, the connected number, its users label and the
	 * start button.
	 */
	public static final String DESCRIPTION_MEETMEV2_INTRO_FONT 							= "DESCRIPTION_MEETMEV2_INTRO_FONT";
	
	/**
	 * The number and its label use different keys, so the figure and its caption can be styled
	 * apart.
	 */
	public static final String NUMBER_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT 				= "NUMBER_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT";
	
	public static final String USERS_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT 				= "USERS_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT";
	
	public static final String START_BUTTON_MEETMEV2_INTRO_FONT 							= "START_BUTTON_MEETMEV2_INTRO_FONT";
	
	/**
	 * Name and gender-age lines in the user list use separate keys.
	 */
	public static final String NAME_USER_MEETMEV2_LIST_USERS_FONT 						= "NAME_USER_MEETMEV2_LIST_USERS_FONT";
	
	public static final String GENDER_AGE_MEETMEV2_LIST_USERS_FONT 						= "GENDER_AGE_MEETMEV2_LIST_USERS_FONT";
	
	/**
	 * Three options-popup keys: user name, user data and logout.
	 */
	public static final String MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT 					= "MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT";
	
	public static final String MEETME_V2_OPTIONS_POPUP_USER_DATA_FONT 					= "MEETME_V2_OPTIONS_POPUP_USER_DATA_FONT";
	
	public static final String MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT 						= "MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT";
	
	/**
	 * The login keys from here run through the birthdate button, each holding its own name.
	 */
	public static final String NAME_LABEL_LOGIN_FONT 									= "NAME_LABEL_LOGIN_FONT";
	
	public static final String NAME_TEXTFIELD_LOGIN_FONT 								= "NAME_TEXTFIELD_LOGIN_FONT";
	
	/**
	 * The typed value and the field title have distinct keys, so user input and its label differ.
	 */
	public static final String VALUE_TYPED_FIELD_LOGIN_FONT 							= "VALUE_TYPED_FIELD_LOGIN_FONT";
	
	public static final String TITLE_FIELD_LOGIN_FONT 									= "TITLE_FIELD_LOGIN_FONT";
	
	public static final String TRAVELS_WITH_LABEL_LOGIN_FONT 							= "TRAVELS_WITH_LABEL_LOGIN_FONT";
	
	/**
	 * The travels-with label and its button are separate keys, as are the gender and birthdate
	 * labels.
	 */
	public static final String TRAVELS_WITH_BUTTON_LOGIN_FONT 							= "TRAVELS_WITH_BUTTON_LOGIN_FONT";
	
	public static final String GENDER_LABEL_LOGIN_FONT 									= "GENDER_LABEL_LOGIN_FONT";
	
	public static final String BIRTHDATE_LABEL_LOGIN_FONT 								= "BIRTHDATE_LABEL_LOGIN_FONT";
	
	public static final String BIRTHDATE_BUTTON_LOGIN_FONT 								= "BIRTHDATE_BUTTON_LOGIN_FONT";
	
	/**
	 * The one social login button on this screen has its own key, distinct from the
	 * register-screen button keys.
	 */
	public static final String FACEBOOK_BUTTON_LOGIN_FONT 								= "FACEBOOK_BUTTON_LOGIN_FONT";
	
	/**
	 * Additional-info keys start here: title and value per item, then icon captions, bullets,
	 * opening hours and text lists.
	 */
	public static final String TITLE_ITEM_ADDITIONAL_INFO_FONT 							= "TITLE_ITEM_ADDITIONAL_INFO_FONT";
	
	public static final String VALUE_ITEM_ADDITIONAL_INFO_FONT 							= "VALUE_ITEM_ADDITIONAL_INFO_FONT";
	
	/**
	 * Caption under an icon button; a congress-activity variant with a longer name appears further
	 * down.
	 */
	public static final String TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT = "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT";
	
	public static final String ADDITIONAL_INFO_BULLETS_NAME_FONT = "ADDITIONAL_INFO_BULLETS_NAME_FONT";
	
	/**
	 * Opening hours have three keys, title, name and hours.
	 */
	public static final String ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT = "ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT";
	
	public static final String ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT = "ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT";
	
	public static final String ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT = "ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT";
	
	/**
	 * Text lists split name and description into separate keys.
	 */
	public static final String ADDITIONAL_INFO_TEXT_LIST_NAME_FONT = "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT";
	
	public static final String ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT = "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT";
	
	/**
	 * This value has no _FONT suffix, unlike the other calendar keys, so not every key in the
	 * class ends with _FONT.
	 */
	public static final String CALENDAR_NOT_INFO                               = "CALENDAR_NOT_INFO";
	/**
	 * Open and close each have an hour key and a title key; CLOSED is a single separate key for a
	 * closed day.
	 */
	public static final String CALENDAR_OPEN_HOUR_FONT                         = "CALENDAR_OPEN_HOUR_FONT";
	public static final String CALENDAR_OPEN_TITLE_FONT                        = "CALENDAR_OPEN_TITLE_FONT";
	public static final String CALENDAR_CLOSE_HOUR_FONT                        = "CALENDAR_CLOSE_HOUR_FONT";
	public static final String CALENDAR_CLOSE_TITLE_FONT                       = "CALENDAR_CLOSE_TITLE_FONT";
	public static final String CALENDAR_CLOSED_FONT                            = "CALENDAR_CLOSED_FONT";
	/**
	 * The day key stands apart from the open and close pairs.
	 */
	public static final String CALENDAR_DAY_FONT                               = "CALENDAR_DAY_FONT";
	/**
	 * Differs from NAVIGATION_BAR_TEXT, whose value is NAVIGATION_BAR_TEXT_FONT; the two
	 * navigation-bar keys are distinct strings.
	 */
	public static final String TITLE_NAVIGATION_BAR_FONT 								= "TITLE_NAVIGATION_BAR_FONT";
	
	/**
	 * Logout button text, then four menu entries each with a text key and a matching number key
	 * below.
	 */
	public static final String TEXT_LOG_OUT_BUTTON_FONT 								= "TEXT_LOG_OUT_BUTTON_FONT";
	public static final String GUEST_SERVICE_TEXT_MENU_FONT 							= "GUEST_SERVICE_TEXT_MENU_FONT";
	
	public static final String INBOX_TEXT_MENU_FONT 									= "INBOX_TEXT_MENU_FONT";
	
	public static final String MY_SCHEDULE_TEXT_MENU_FONT 								= "MY_SCHEDULE_TEXT_MENU_FONT";
	
	public static final String MEETME_TEXT_MENU_FONT 									= "MEETME_TEXT_MENU_FONT";
	
	/**
	 * Number keys pair with the text keys above: schedule, guest service, inbox and meet-me.
	 */
	public static final String MY_SCHEDULE_NUMBER_MENU_FONT 							= "MY_SCHEDULE_NUMBER_MENU_FONT";
	public static final String GUEST_SERVICE_NUMBER_MENU_FONT							= "GUEST_SERVICE_NUMBER_MENU_FONT";
	public static final String INBOX_NUMBER_MENU_FONT									= "INBOX_NUMBER_MENU_FONT";
	public static final String MEETME_NUMBER_MENU_FONT									= "MEETME_NUMBER_MENU_FONT";
	
	/**
	 * Radio title key, a single entry.
	 */
	public static final String ONLINE_RADIO_TITLE_FONT 									= "ONLINE_RADIO_TITLE_FONT";
	
	/**
	 * Order-screen more-info key, its own string.
	 */
	public static final String MORE_INFO_ORDER_SCREEN_FONT 								= "MORE_INFO_ORDER_SCREEN_FONT";
	
	/**
	 * Holds the literal SUBTITLE_FONT, the fourth such literal copy in the class; it shares the
	 * subtitle key by value only.
	 */
	public static final String MY_SHUDULE_PROPOUSAL 									= "SUBTITLE_FONT";
	
	/**
	 * Two list-user keys: the searching message and the create-group text.
	 */
	public static final String SEARCHING_MESSAGE_MEETME_LIST_USERS_FONT 				= "SEARCHING_MESSAGE_MEETME_LIST_USERS_FONT";
	
	public static final String TEXT_CREATE_GROUP_MEETME_LIST_USERS_FONT 				= "TEXT_CREATE_GROUP_MEETME_LIST_USERS_FONT";
	
	/**
	 * Tap-to-login key, its own string.
	 */
	public static final String TAP_TO_LOGIN_FONT 	= "TAP_TO_LOGIN_FONT";
	
	/**
	 * The weather screen uses separate keys for the temperature figure and its text, the selected
	 * and unselected units, today with its maximum and minimum, the forecast day with its maximum
	 * and minimum, the city and the front-page title.
	 */
	public static final String 	WEATHER_SCREEN_CURRENT_TEMPERATURE_FONT	= "WEATHER_SCREEN_CURRENT_TEMPERATURE_FONT";
	
	public static final String 	WEATHER_SCREEN_CURRENT_TEMPERATURE_STRING_FONT	= "WEATHER_SCREEN_CURRENT_TEMPERATURE_STRING_FONT";
	
	/**
	 * Selected and unselected units are separate keys, so the active unit can be shown
	 * differently.
	 */
	public static final String WEATHER_SCREEN_SELECTED_UNIT_FONT 			= "WEATHER_SCREEN_SELECTED_UNIT_FONT";
	
	public static final String WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT 		= "WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT";
	
	public static final String WEATHER_SCREEN_TODAY_FONT 					= "WEATHER_SCREEN_TODAY_FONT";

	/**
	 * Today's maximum and minimum have their own keys, distinct from the forecast maximum and
	 * minimum below.
	 */
	public static final String WEATHER_SCREEN_TODAY_MAX_TEMPERATURE_FONT 	= "WEATHER_SCREEN_TODAY_MAX_TEMPERATURE_FONT";

	public static final String WEATHER_SCREEN_TODAY_MIN_TEMPERATURE_FONT 	= "WEATHER_SCREEN_TODAY_MIN_TEMPERATURE_FONT";
	
	/**
	 * Forecast keys repeat the day, maximum and minimum split used for today.
	 */
	public static final String WEATHER_FORECAST_DAY_FONT 	= "WEATHER_FORECAST_DAY_FONT";
	
	public static final String WEATHER_FORECAST_MAX_TEMPERATURE_FONT 	= "WEATHER_FORECAST_MAX_TEMPERATURE_FONT";
	
	public static final String WEATHER_FORECAST_MIN_TEMPERATURE_FONT 	= "WEATHER_FORECAST_MIN_TEMPERATURE_FONT";
	
	/**
	 * City name key, separate from the temperature keys.
	 */
	public static final String WEATHER_SCREEN_CITY_FONT = "WEATHER_SCREEN_CITY_FONT";
	
	/**
	 * Front-page weather title, a key independent of the weather screen.
	 */
	public static final String WEATHER_FRONTPAGE_TITLE_FONT = "WEATHER_FRONTPAGE_TITLE_FONT";
	
	/**
	 * A congress read-more key sits among the shows keys; its value matches its own name.
	 */
	public static final String READ_MORE_ABOUT_US_MY_CONGRESSES_FONT = "READ_MORE_ABOUT_US_MY_CONGRESSES_FONT";
	
	/**
	 * Shows use three keys: full date, hour and description.
	 */
	public static final String FULL_DATE_SHOWS_FONT = "FULL_DATE_SHOWS_FONT";

	public static final String HOUR_TEXT_SHOWS_FONT = "HOUR_TEXT_SHOWS_FONT";

	public static final String DESCRIPTION_TEXT_SHOWS_FONT = "DESCRIPTION_TEXT_SHOWS_FONT";
	
	/**
	 * Map list keys: category title and point-count subtitle.
	 */
	public static final String TITLE_CATEGORY_MAP_LIST_FONT = "TITLE_CATEGORY_MAP_LIST_FONT";

	public static final String SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT = "SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT";
	
	/**
	 * The speech-bubble title and subtitle are their own keys, not the TITLE_BALLOON and
	 * SUBTITLE_BALLOON pair above.
	 */
	public static final String TITLE_SPEECH_BUBBLE_MAP_FONT = "TITLE_SPEECH_BUBBLE_MAP_FONT";
	
	public static final String SUBTITLE_SPEECH_BUBBLE_MAP_FONT = "SUBTITLE_SPEECH_BUBBLE_MAP_FONT";
	
	/**
	 * Floor box selected and unselected are a pair, distinct from each other.
	 */
	public static final String TEXT_SELECTED_FLOOR_BOX_MAP_FONT = "TEXT_SELECTED_FLOOR_BOX_MAP_FONT";
	
	public static final String TEXT_NOT_SELECTED_FLOOR_BOX_MAP_FONT = "TEXT_NOT_SELECTED_FLOOR_BOX_MAP_FONT";
	
	/**
	 * Favourite-point count key.
	 */
	public static final String TEXT_NUMBER_FAV_POIS_FONT = "TEXT_NUMBER_FAV_POIS_FONT";
	
	/**
	 * Room-service expand-zone key.
	 */
	public static final String BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_FONT = "BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_FONT";
	
	/**
	 * The widget keys mirror the weather screen's temperature, unit and today keys but use a
	 * WIDGET infix, so widget and screen can differ.
	 */
	public static final String WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT 			= "WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT";
	public static final String WEATHER_WIDGET_CURRENT_TEMPERATURE_STRING_FONT 			= "WEATHER_WIDGET_CURRENT_TEMPERATURE_STRING_FONT";
	
	/**
	 * Widget unit pair, selected and unselected.
	 */
	public static final String WEATHER_WIDGET_SELECTED_UNIT_FONT 			= "WEATHER_WIDGET_SELECTED_UNIT_FONT";
	
	public static final String WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT 		= "WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
	
	public static final String WEATHER_WIDGET_TODAY_FONT 					= "WEATHER_WIDGET_TODAY_FONT";
	
	/**
	 * User-zone name and room keys for the menu.
	 */
	public static final String USER_NAME_MENU_USER_ZONE_FONT 					= "USER_NAME_MENU_USER_ZONE_FONT";
	
	public static final String USER_ROOM_MENU_USER_ZONE_FONT 					= "USER_ROOM_MENU_USER_ZONE_FONT";
	
	/**
	 * Profile keys: name, age-gender and country, then chat and bookmark buttons.
	 */
	public static final String USER_NAME_MEETMEV2_USER_PROFILE_FONT 					= "USER_NAME_MEETMEV2_USER_PROFILE_FONT";
	
	public static final String USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT = "USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT";
	
	public static final String USER_COUNTRY_MEETMEV2_USER_PROFILE_FONT = "USER_COUNTRY_MEETMEV2_USER_PROFILE_FONT";
	
	/**
	 * Chat and bookmark buttons each have one key with no selected variant.
	 */
	public static final String CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT = "CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT";
	
	public static final String BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_FONT = "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_FONT";
	
	/**
	 * Edit-profile option, save button and selection keys.
	 */
	public static final String OPTION_MEETMEV2_EDIT_PROFILE_FONT 							= "OPTION_MEETMEV2_EDIT_PROFILE_FONT";
	
	public static final String SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_FONT 					= "SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_FONT";
	
	public static final String SELECTION_MEETMEV2_EDIT_PROFILE_FONT 					= "SELECTION_MEETMEV2_EDIT_PROFILE_FONT";
	
	/**
	 * Ticket sync keys: title, then locator and email each as a label key plus a text-field key,
	 * then submit.
	 */
	public static final String TICKETS_SYNC_TITLE_FONT									= "TICKETS_SYNC_TITLE_FONT";
	
	public static final String TICKETS_SYNC_LOCATOR_FONT								= "TICKETS_SYNC_LOCATOR_FONT";
	
	/**
	 * The label and its text field are separate keys, so input text and caption differ.
	 */
	public static final String TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT						= "TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT";
	
	public static final String TICKETS_SYNC_EMAIL_FONT									= "TICKETS_SYNC_EMAIL_FONT";
	
	public static final String TICKETS_SYNC_EMAIL_TEXTFIELD_FONT						= "TICKETS_SYNC_EMAIL_TEXTFIELD_FONT";
	
	public static final String TICKETS_SYNC_SUBMIT_BUTTON_FONT							= "TICKETS_SYNC_SUBMIT_BUTTON_FONT";
	
	/**
	 * Ticket list item keys: number, title and subtitle.
	 */
	public static final String TICKETS_ITEM_NUMBER_FONT									= "TICKETS_ITEM_NUMBER_FONT";
	
	public static final String TICKETS_ITEM_TITLE_FONT									= "TICKETS_ITEM_TITLE_FONT";
	
	public static final String TICKETS_ITEM_SUBTITLE_FONT								= "TICKETS_ITEM_SUBTITLE_FONT";
	
	/**
	 * Ticket home keys: title, locator text, QR text and two park-list keys.
	 */
	public static final String TICKETS_HOME_TITLE_FONT									= "TICKETS_HOME_TITLE_FONT";
	
	public static final String TICKETS_HOME_LOCATOR_TEXT_FONT							= "TICKETS_HOME_LOCATOR_TEXT_FONT";
	
	public static final String TICKETS_HOME_QR_TEXT_FONT								= "TICKETS_HOME_QR_TEXT_FONT";
	
	public static final String TICKETS_HOME_LIST_PARKS_LOCATOR_FONT						= "TICKETS_HOME_LIST_PARKS_LOCATOR_FONT";
	
	/**
	 * The prefix here is TICKET_, singular, unlike its neighbours; the value repeats that
	 * spelling, so lookups must too.
	 */
	public static final String TICKET_HOME_LIST_PARKS_NUMBER_FONT						= "TICKET_HOME_LIST_PARKS_NUMBER_FONT";
	
	/**
	 * Page-count key for the ticket detail view.
	 */
	public static final String TICKETS_DETAIL_NUMBER_PAGES_FONT							= "TICKETS_DETAIL_NUMBER_PAGES_FONT";
	
	/**
	 * Info title and info button keys.
	 */
	public static final String TICKETS_INFO_TITLE_FONT									= "TICKETS_INFO_TITLE_FONT";
	
	public static final String TICKETS_INFO_BUTTON_FONT									= "TICKETS_INFO_BUTTON_FONT";
	
	/**
	 * Pass keys: title, then locator and valid-until each split into a title and a text key, then
	 * back-side conditions.
	 */
	public static final String TICKET_PASSBOOK_TITLE_FONT								= "TICKET_PASSBOOK_TITLE_FONT";
	
	public static final String TICKET_PASSBOOK_LOCATOR_TITLE_FONT						= "TICKET_PASSBOOK_LOCATOR_TITLE_FONT";
	
	public static final String TICKET_PASSBOOK_LOCATOR_TEXT_FONT						= "TICKET_PASSBOOK_LOCATOR_TEXT_FONT";
	
	public static final String TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT					= "TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT";
	
	public static final String TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT					= "TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT";
	
	/**
	 * Back-side conditions text and title are separate keys; the text is declared before the
	 * title.
	 */
	public static final String TICKET_PASSBOOK_CONDITIONS_TEXT_BACK_SIDE_FONT			= "TICKET_PASSBOOK_CONDITIONS_TEXT_BACK_SIDE_FONT";
	
	public static final String TICKET_PASSBOOK_CONDITIONS_TITLE_BACK_SIDE_FONT			= "TICKET_PASSBOOK_CONDITIONS_TITLE_BACK_SIDE_FONT";
	
	/**
	 * Concierge detail list: item title and item description.
	 */
	public static final String TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT = "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT";
	
	public static final String DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT = "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT";
	
	/**
	 * My-request keys: status, then comment user, text, date and sent-or-received marker.
	 */
	public static final String STATUS_TEXT_MY_REQUEST_FONT = "STATUS_TEXT_MY_REQUEST_FONT";
	
	public static final String USER_COMMENT_MY_REQUEST_FONT = "USER_COMMENT_MY_REQUEST_FONT";
	
	public static final String TEXT_COMMENT_MY_REQUEST_FONT = "TEXT_COMMENT_MY_REQUEST_FONT";
	
	public static final String DATE_COMMENT_MY_REQUEST_FONT = "DATE_COMMENT_MY_REQUEST_FONT";
	
	/**
	 * The sent-or-received marker is one key; any difference between the two directions comes from
	 * elsewhere, not from a second key here.
	 */
	public static final String SENT_RECEIVED_COMMENT_MY_REQUEST_FONT = "SENT_RECEIVED_COMMENT_MY_REQUEST_FONT";
	
	/**
	 * Complete-later register key, grouped by name with the register-screen keys above though
	 * declared here.
	 */
	public static final String COMPLETE_LATER_MEETMEV2_REGISTER_SCREEN_FONT = "COMPLETE_LATER_MEETMEV2_REGISTER_SCREEN_FONT";
	
	/**
	 * Category-list screen keys: title and subtitle over the main decoration, then category text
	 * with a separate selected key.
	 */
	public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
	
	public static final String SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
	
	public static final String TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
	
	/**
	 * The selected-category key differs from the plain one by SELECTED, so a caller chooses by
	 * selection state.
	 */
	public static final String TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
	
	/**
	 * Map filter keys for category, point and property text.
	 */
	public static final String TEXT_CATEGORY_FILTER_MAP_FONT = "TEXT_CATEGORY_FILTER_MAP_FONT";
	
	public static final String TEXT_POI_FILTER_MAP_FONT = "TEXT_POI_FILTER_MAP_FONT";
	
	public static final String TEXT_PROPERTY_FILTER_MAP_FONT = "TEXT_PROPERTY_FILTER_MAP_FONT";
	
	/**
	 * Itinerary stop-number key.
	 */
	public static final String TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT = "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT";
	
	/**
	 * Detail-item screen keys: title over decoration, book text and item description.
	 */
	public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT";
	
	public static final String TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT = "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT";
	
	public static final String TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT = "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT";
	
	/**
	 * Timetable keys: today title and day, open title and hour, close title and hour, and closed.
	 */
	public static final String STD_SECTION_TIMETABLE_TODAY_TITLE_FONT = "STD_SECTION_TIMETABLE_TODAY_TITLE_FONT";
	
	public static final String STD_SECTION_TIMETABLE_TODAY_DAY_FONT = "STD_SECTION_TIMETABLE_TODAY_DAY_FONT";
	
	public static final String STD_SECTION_TIMETABLE_OPEN_TITLE_FONT = "STD_SECTION_TIMETABLE_OPEN_TITLE_FONT";
	
	public static final String STD_SECTION_TIMETABLE_OPEN_HOUR_FONT = "STD_SECTION_TIMETABLE_OPEN_HOUR_FONT";
	
	public static final String STD_SECTION_TIMETABLE_CLOSE_TITLE_FONT = "STD_SECTION_TIMETABLE_CLOSE_TITLE_FONT";
	
	public static final String STD_SECTION_TIMETABLE_CLOSE_HOUR_FONT = "STD_SECTION_TIMETABLE_CLOSE_HOUR_FONT";
	
	public static final String STD_SECTION_TIMETABLE_CLOSED_FONT = "STD_SECTION_TIMETABLE_CLOSED_FONT";
	
	/**
	 * Turn keys, hour and number.
	 */
	public static final String STD_SECTION_TURN_HOUR_FONT = "STD_SECTION_TURN_HOUR_FONT";
	
	public static final String STD_SECTION_TURN_NUMBER_FONT = "STD_SECTION_TURN_NUMBER_FONT";
	
	/**
	 * Item-list screen keys: title over decoration, item text and selected item text.
	 */
	public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT";
	
	public static final String TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT = "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT";
	
	public static final String TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT = "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT";
	
	/**
	 * Intro screen keys: title over decoration, intro text and enter button.
	 */
	public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_INTRO_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_INTRO_SCREEN_FONT";
	
	public static final String INTRO_TEXT_STD_SECTION_INTRO_SCREEN_FONT = "INTRO_TEXT_STD_SECTION_INTRO_SCREEN_FONT";
	
	public static final String TEXT_ENTER_BUTTON_STD_SECTION_INTRO_SCREEN_FONT = "TEXT_ENTER_BUTTON_STD_SECTION_INTRO_SCREEN_FONT";

	/**
	 * Calendar screen title over decoration, distinct from the calendar keys above.
	 */
	public static final String TITLE_OVER_MAIN_DECORATION_CALENDAR_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_CALENDAR_SCREEN_FONT";

	/**
	 * Event inside keys: description, start and end date, hashtag.
	 */
	public static final String DESCRIPTION_ABOUT_EVENT_INSIDE_FONT = "DESCRIPTION_ABOUT_EVENT_INSIDE_FONT";

	public static final String INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT = "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT";

	public static final String HASHTAG_TEXT_ABOUT_EVENT_INSIDE_FONT = "HASHTAG_TEXT_ABOUT_EVENT_INSIDE_FONT";

	/**
	 * Concierge title over decoration.
	 */
	public static final String CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT = "CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT";
	
	/**
	 * Shows keys: empty-list text and title over decoration.
	 */
	public static final String NO_ITEMS_WTDN_SHOWS_FONT = "NO_ITEMS_WTDN_SHOWS_FONT";

	public static final String TITLE_OVER_MAIN_DECORATION_WTDN_SHOWS_FONT = "TITLE_OVER_MAIN_DECORATION_WTDN_SHOWS_FONT";

	/**
	 * Banner titles come in full-width and half-width forms; only full-width has a subtitle key.
	 */
	public static final String TITLE_BANNER_FULLWIDTH_FONT = "TITLE_BANNER_FULLWIDTH_FONT";

	public static final String SUBTITLE_BANNER_FULLWIDTH_FONT = "SUBTITLE_BANNER_FULLWIDTH_FONT";
	
	public static final String TITLE_BANNER_HALF_WIDTH_FONT = "TITLE_BANNER_HALF_WIDTH_FONT";

	/**
	 * Video gallery title.
	 */
	public static final String TITLE_VIDEO_GALLERY_FONT = "TITLE_VIDEO_GALLERY_FONT";

	//Meet Me CHAT V2
	
	public static final String NAME_USER_MEETME_CHAT_FONT = "NAME_USER_MEETME_CHAT_FONT";

	/**
	 * Chat v2 keys from here each hold their own name and do not alias the older chat keys, so
	 * both chat versions can be styled separately.
	 */
	public static final String NAME_USER_NAVBAR_MEETME_CHAT_FONT = "NAME_USER_NAVBAR_MEETME_CHAT_FONT";
	
	/**
	 * Send and write-here texts for v2 are distinct from the TEXT_SEND_MEETME_CHAT_FONT and
	 * TEXT_WRITE_HERE_MEETME_CHAT_FONT keys above.
	 */
	public static final String TEXT_SEND_MEETME_CHATV2_FONT = "TEXT_SEND_MEETME_CHATV2_FONT";
	
	public static final String TEXT_WRITE_HERE_MEETME_CHATV2_FONT = "TEXT_WRITE_HERE_MEETME_CHATV2_FONT";
	
	public static final String HOUR_MEETME_CHATV2_FONT = "HOUR_MEETME_CHATV2_FONT";
	
	public static final String MESSAGE_MEETME_CHATV2_FONT = "MESSAGE_MEETME_CHATV2_FONT";
	
	/**
	 * Date separator key for the v2 chat.
	 */
	public static final String DATE_SEPARATOR_CHATV2_FONT = "DATE_SEPARATOR_CHATV2_FONT";
	
	/**
	 * Item name and the transaction type and data keys belong to the same v2 chat set.
	 */
	public static final String ITEM_NAME_CHATV2_FONT = "ITEM_NAME_CHATV2_FONT";
	
	public static final String TRANSACTION_TYPE_CHATV2_FONT = "TRANSACTION_TYPE_CHATV2_FONT";
	
	public static final String TRANSACTION_DATA_CHATV2_FONT = "TRANSACTION_DATA_CHATV2_FONT";
	
	/**
	 * List-user name and nationality keys.
	 */
	public static final String NAME_USER_MEETME_LIST_USERS_FONT = "NAME_USER_MEETME_LIST_USERS_FONT";
	
	public static final String NATIONALITY_USER_MEETME_LIST_USERS_FONT = "NATIONALITY_USER_MEETME_LIST_USERS_FONT";
	
	/**
	 * Empty-list text for v2.
	 */
	public static final String TEXT_NO_ITEMS_MEETMEV2_FONT = "TEXT_NO_ITEMS_MEETMEV2_FONT";

	/**
	 * Chat-list keys: last message, its time and user name.
	 */
	public static final String LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT = "LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT";
	
	public static final String TIME_LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT = "TIME_LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT";
	
	public static final String NAME_USER_MEETMEV2_LIST_CHATS_FONT = "NAME_USER_MEETMEV2_LIST_CHATS_FONT";
	
	/**
	 * Welcome page keys: primary and secondary message and enter button.
	 */
	public static final String PRIMARY_MESSAGE_MEETME_WELCOME_PAGE_FONT = "PRIMARY_MESSAGE_MEETME_WELCOME_PAGE_FONT";
	
	public static final String SECONDARY_MESSAGE_MEETME_WELCOME_PAGE_FONT = "SECONDARY_MESSAGE_MEETME_WELCOME_PAGE_FONT";
	
	public static final String TEXT_ENTER_BUTTON_MEETME_WELCOME_PAGE_FONT = "TEXT_ENTER_BUTTON_MEETME_WELCOME_PAGE_FONT";
	
	/**
	 * My-chats keys repeat the time, last-message and name split of the v2 chat list but as
	 * separate strings.
	 */
	public static final String TIME_LAST_MESSAGE_MY_CHATS_FONT = "TIME_LAST_MESSAGE_MY_CHATS_FONT";
	
	public static final String LAST_MESSAGE_MY_CHATS_FONT = "LAST_MESSAGE_MY_CHATS_FONT";
	
	public static final String NAME_USER_MY_CHATS_FONT = "NAME_USER_MY_CHATS_FONT";
	
	/**
	 * Inbox keys: empty text, list title and list subtitle.
	 */
	public static final String TEXT_NO_MESSAGES_INBOX_FONT = "TEXT_NO_MESSAGES_INBOX_FONT";
	
	public static final String TITLE_MESSAGE_LIST_INBOX_FONT = "TITLE_MESSAGE_LIST_INBOX_FONT";
	
	public static final String SUBTITLE_MESSAGE_LIST_INBOX_FONT = "SUBTITLE_MESSAGE_LIST_INBOX_FONT";
	
	//My Congresses
	
	public static final String VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT = "VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT";
	
	/**
	 * View-all keys for speakers and sponsors; the speakers value keeps CONGRESES with one S, so
	 * its spelling differs from the sponsors key.
	 */
	public static final String VIEW_ALL_SPONSORS_MY_CONGRESSES_FONT = "VIEW_ALL_SPONSORS_MY_CONGRESSES_FONT";
	
	/**
	 * Speaker list keys: name and company.
	 */
	public static final String SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT = "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT";
	
	public static final String SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT = "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT";
	
	/**
	 * Building activities key.
	 */
	public static final String BUILDING_ACTIVITIES_MY_CONGRESSES_FONT = "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT";
	
	/**
	 * Activity list keys: hour and name.
	 */
	public static final String HOUR_ACTIVITY_LIST_FONT = "HOUR_ACTIVITY_LIST_FONT";
	
	public static final String NAME_ACTIVITY_LIST_FONT = "NAME_ACTIVITY_LIST_FONT";

	/**
	 * Timetable link key.
	 */
	public static final String VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT = "VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT";

	/**
	 * About-us text, event name, date, location, web, hashtag and activities text keys follow,
	 * each its own string.
	 */
	public static final String TEXT_ABOUT_US_MY_CONGRESSES_FONT = "TEXT_ABOUT_US_MY_CONGRESSES_FONT";

	public static final String EVENT_NAME_MY_CONGRESSES_FONT = "EVENT_NAME_MY_CONGRESSES_FONT";

	public static final String DATE_TEXT_MY_CONGRESSES_FONT = "DATE_TEXT_MY_CONGRESSES_FONT";

	public static final String LOCATION_TEXT_MY_CONGRESSES_FONT = "LOCATION_TEXT_MY_CONGRESSES_FONT";

	public static final String WEB_TEXT_MY_CONGRESSES_FONT = "WEB_TEXT_MY_CONGRESSES_FONT";

	public static final String HASHTAG_TEXT_MY_CONGRESSES_FONT = "HASHTAG_TEXT_MY_CONGRESSES_FONT";

	public static final String TEXT_ACTIVITIES_MY_CONGRESSES_FONT = "TEXT_ACTIVITIES_MY_CONGRESSES_FONT";

	/**
	 * Section title keys: about us, activities, attendants, speakers and sponsors.
	 */
	public static final String TITLE_ABOUT_US_MY_CONGRESSES_FONT = "TITLE_ABOUT_US_MY_CONGRESSES_FONT";

	public static final String TITLE_ACTIVITIES_MY_CONGRESSES_FONT = "TITLE_ACTIVITIES_MY_CONGRESSES_FONT";

	public static final String TITLE_ATTENDANTS_MY_CONGRESSES_FONT = "TITLE_ATTENDANTS_MY_CONGRESSES_FONT";

	public static final String TITLE_SPEAKERS_MY_CONGRESSES_FONT = "TITLE_SPEAKERS_MY_CONGRESSES_FONT";

	public static final String TITLE_SPONSORS_MY_CONGRESSES_FONT = "TITLE_SPONSORS_MY_CONGRESSES_FONT";
	
	/**
	 * Navigation bar text for this area.
	 */
	public static final String NAVBAR_TEXT_MY_CONGRESSES_FONT = "NAVBAR_TEXT_MY_CONGRESSES_FONT";

	/**
	 * Activity name and hour over the main decoration.
	 */
	public static final String NAME_ACTIVITY_OVER_MAIN_DECORATION_FONT = "NAME_ACTIVITY_OVER_MAIN_DECORATION_FONT";
	
	public static final String HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT = "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT";
	
	/**
	 * Attendant keys: name, view-all, headline and list distance.
	 */
	public static final String ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT = "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT";
	
	public static final String VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT = "VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT";
	
	public static final String ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT = "ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT";

	public static final String ATTENDANT_LIST_DISTANCE_FONT = "ATTENDANT_LIST_DISTANCE_FONT";

	/**
	 * Card-view number keys for sponsors, speakers and activities.
	 */
	public static final String SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT = "SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT";

	public static final String SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT = "SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT";

	public static final String ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT = "ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT";

	/**
	 * Sponsor form description key.
	 */
	public static final String SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT = "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT";

	/**
	 * Speaker form keys: name, company, position and description.
	 */
	public static final String SPEAKER_FORM_NAME_SPEAKER_FONT = "SPEAKER_FORM_NAME_SPEAKER_FONT";

	public static final String SPEAKER_FORM_COMPANY_SPEAKER_FONT = "SPEAKER_FORM_COMPANY_SPEAKER_FONT";

	public static final String SPEAKER_FORM_POSITION_SPEAKER_FONT = "SPEAKER_FORM_POSITION_SPEAKER_FONT";

	public static final String SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT = "SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT";

	/**
	 * Attendant form keys reuse the word SPEAKER in name, company and position; the values match
	 * the identifiers, so lookups must use them as written.
	 */
	public static final String ATTENDANT_FORM_NAME_SPEAKER_FONT = "ATTENDANT_FORM_NAME_SPEAKER_FONT";

	public static final String ATTENDANT_FORM_COMPANY_SPEAKER_FONT = "ATTENDANT_FORM_COMPANY_SPEAKER_FONT";

	public static final String ATTENDANT_FORM_POSITION_SPEAKER_FONT = "ATTENDANT_FORM_POSITION_SPEAKER_FONT";

	/**
	 * Further attendant form keys: public profile, connection count, common connections, two
	 * social accounts and chat button.
	 */
	public static final String ATTENDANT_FORM_VIEW_PUBLIC_PROFILE_FONT = "ATTENDANT_FORM_VIEW_PUBLIC_PROFILE_FONT";

	public static final String ATTENDANT_FORM_NUMBER_CONNETIONS_FONT = "ATTENDANT_FORM_NUMBER_CONNETIONS_FONT";

	public static final String ATTENDANT_FORM_COMMON_CONNECTIONS_FONT = "ATTENDANT_FORM_COMMON_CONNECTIONS_FONT";

	public static final String ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT = "ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT";

	public static final String ATTENDANT_FORM_TWITTER_ACCOUNT_FONT = "ATTENDANT_FORM_TWITTER_ACCOUNT_FONT";

	public static final String ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT = "ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT";

	/**
	 * Activity form keys: name, full date, hour, location, speakers title, speaker company and
	 * name, information title, description and icon text.
	 */
	public static final String ACTIVITY_FORM_NAME_ACTIVITY_MY_CONGRESSES_FONT = "ACTIVITY_FORM_NAME_ACTIVITY_MY_CONGRESSES_FONT";

	public static final String ACTIVITY_FORM_FULLDATE_MY_CONGRESSES_FONT = "ACTIVITY_FORM_FULLDATE_MY_CONGRESSES_FONT";

	public static final String ACTIVITY_FORM_HOUR_MY_CONGRESSES_FONT = "ACTIVITY_FORM_HOUR_MY_CONGRESSES_FONT";

	public static final String ACTIVITY_FORM_LOCATION_FONT = "ACTIVITY_FORM_LOCATION_FONT";
	
	public static final String ACTIVITY_FORM_TITLE_SPEAKERS_FONT = "ACTIVITY_FORM_TITLE_SPEAKERS_FONT";

	public static final String ACTIVITY_FORM_COMPANY_SPEAKER_FONT = "ACTIVITY_FORM_COMPANY_SPEAKER_FONT";

	public static final String ACTIVITY_FORM_NAME_SPEAKER_FONT = "ACTIVITY_FORM_NAME_SPEAKER_FONT";
	
	public static final String ACTIVITY_FORM_TITLE_INFORMATION_FONT = "ACTIVITY_FORM_TITLE_INFORMATION_FONT";
	
	/**
	 * The description key keeps the DESCIPTION spelling in its value, matching the identifier.
	 */
	public static final String ACTIVITY_FORM_DESCIPTION_ACTIVITY_FONT = "ACTIVITY_FORM_DESCIPTION_ACTIVITY_FONT";

	public static final String ACTIVITY_FORM_ICON_TEXT_FONT = "ACTIVITY_FORM_ICON_TEXT_FONT";

	/**
	 * Standalone activity description key, separate from the form's description key above.
	 */
	public static final String ACTIVITY_DESCRIPTION_FONT = "ACTIVITY_DESCRIPTION_FONT";

	/**
	 * Order screen keys: product name, count, count text, product total, comment value and
	 * placeholder, preparation time.
	 */
	public static final String NAME_PRODUCT_ORDER_SCREEN_FONT = "NAME_PRODUCT_ORDER_SCREEN_FONT";
	
	public static final String NUMBER_PRODUCTS_ORDER_SCREEN_FONT = "NUMBER_PRODUCTS_ORDER_SCREEN_FONT";
	
	public static final String TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT = "TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT";
	
	public static final String TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT = "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT";
	
	/**
	 * Typed comment and placeholder have separate keys, so entered text and hint differ.
	 */
	public static final String VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT = "VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT";
	
	public static final String TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT = "TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT";
	
	public static final String TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT = "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT";
	
	/**
	 * The value contains an ampersand where the identifier has AND, so this key cannot be produced
	 * from the field name; callers must use the constant or the exact literal. It also ends in
	 * _COLOR rather than _FONT.
	 */
	public static final String TEXT_ADD_AND_REMOVE_PRODUCT_ORDER_SCREN_COLOR = "TEXT_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR";
	
	/**
	 * Confirm button and total price keys for the order screen.
	 */
	public static final String TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT = "TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT";
	
	public static final String TOTAL_PRICE_ORDER_SCREEN_FONT = "TOTAL_PRICE_ORDER_SCREEN_FONT";
	
	/**
	 * Scroller item-list keys: item text and description.
	 */
	public static final String TEXT_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT = "TEXT_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT";
	
	public static final String DESC_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT = "DESC_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT";
	
	/**
	 * Complex list keys: complex name, city name, subtitle, welcome and select.
	 */
	public static final String COMPLEX_NAME_COMPLEX_LIST_FONT = "COMPLEX_NAME_COMPLEX_LIST_FONT";
	
	public static final String CITY_NAME_COMPLEX_LIST_FONT = "CITY_NAME_COMPLEX_LIST_FONT";
	
	public static final String SUBTITLE_COMPLEX_LIST_FONT = "SUBTITLE_COMPLEX_LIST_FONT";
	
	public static final String WELCOME_COMPLEX_LIST_FONT = "WELCOME_COMPLEX_LIST_FONT";
	
	public static final String SELECT_COMPLEX_COMPLEX_LIST_FONT = "SELECT_COMPLEX_COMPLEX_LIST_FONT";
	
	/**
	 * Park selection key.
	 */
	public static final String SELECT_A_PARK_FONT = "SELECT_A_PARK_FONT";

	/**
	 * Loading text key for the complex list.
	 */
	public static final String VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT = "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT";
	
	/**
	 * Unlike the rest, the value begins with FONT_ as well as ending in _FONT; a hand-written key
	 * must keep both.
	 */
	public static final String FONT_BACK_TO_MELIA_REWARDS_FONT = "FONT_BACK_TO_MELIA_REWARDS_FONT";
	
	/**
	 * Four categories (beauty, leisure, sports, dine) each have header, service name, opening
	 * time, price and book button keys, twenty in all; the book buttons are declared out of the
	 * group order.
	 */
	public static final String WTDN_BEAUTY_HEADER_TEXT_FONT = "WTDN_BEAUTY_HEADER_TEXT_FONT";

	public static final String WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT = "WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT";

	public static final String WTDN_BEAUTY_OPENTIME_TEXT_FONT = "WTDN_BEAUTY_OPENTIME_TEXT_FONT";
	
	public static final String WTDN_BEAUTY_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
	
	public static final String WTDN_LEISURE_HEADER_TEXT_FONT = "WTDN_LEISURE_HEADER_TEXT_FONT";
	
	public static final String WTDN_LEISURE_NAME_SERVICE_TEXT_FONT = "WTDN_LEISURE_NAME_SERVICE_TEXT_FONT";

	public static final String WTDN_LEISURE_OPENTIME_TEXT_FONT = "WTDN_LEISURE_OPENTIME_TEXT_FONT";
	
	public static final String WTDN_LEISURE_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
	
	/**
	 * Sports keys, including its own book button just below.
	 */
	public static final String WTDN_SPORTS_HEADER_TEXT_FONT = "WTDN_SPORTS_HEADER_TEXT_FONT";
	
	public static final String WTDN_SPORTS_NAME_SERVICE_TEXT_FONT = "WTDN_SPORTS_NAME_SERVICE_TEXT_FONT";
	
	public static final String WTDN_SPORTS_OPENTIME_TEXT_FONT = "WTDN_SPORTS_OPENTIME_TEXT_FONT";
	
	public static final String WTDN_SPORTS_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
	
	public static final String WTDN_SPORTS_BUTTON_BOOK_FONT = "WTDN_SPORTS_BUTTON_BOOK_FONT";
	
	/**
	 * Empty-result keys for sports and shows.
	 */
	public static final String TEXT_NO_RESULTS_SPORTS_FONT = "TEXT_NO_RESULTS_SPORTS_FONT";
	
	public static final String TEXT_NO_RESULTS_SHOWS_FONT = "TEXT_NO_RESULTS_SHOWS_FONT";
	
	/**
	 * Leisure book button, declared apart from the other leisure keys.
	 */
	public static final String WTDN_LEISURE_BUTTON_BOOK_FONT = "WTDN_LEISURE_BUTTON_BOOK_FONT";
	
	/**
	 * Dine keys, ending with its book button.
	 */
	public static final String WTDN_DINE_HEADER_TEXT_FONT = "WTDN_DINE_HEADER_TEXT_FONT";
	
	public static final String WTDN_DINE_NAME_SERVICE_TEXT_FONT = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
	
	public static final String WTDN_DINE_OPENTIME_TEXT_FONT = "WTDN_DINE_OPENTIME_TEXT_FONT";
	
	public static final String WTDN_DINE_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
	
	public static final String WTDN_DINE_BUTTON_BOOK_FONT = "WTDN_DINE_BUTTON_BOOK_FONT";
	
	/**
	 * Beauty book button, declared after the dine keys.
	 */
	public static final String WTDN_BEAUTY_BUTTON_BOOK_FONT = "WTDN_BEAUTY_BUTTON_BOOK_FONT";

	/**
	 * Explanation text for empty results.
	 */
	public static final String WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT = "WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT";
	
	/**
	 * Congress activity hour and date keys.
	 */
	public static final String HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT = "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT";

	public static final String DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT = "DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT";

	/**
	 * Empty-result keys for activities and concierge, with a concierge title.
	 */
	public static final String TEXT_NO_RESULTS_ACTIVITIES_FONT = "TEXT_NO_RESULTS_ACTIVITIES_FONT";

	public static final String TEXT_NO_RESULTS_CONCIERGE_FONT = "TEXT_NO_RESULTS_CONCIERGE_FONT";

	public static final String TITLE_NO_RESULTS_CONCIERGE_FONT = "TITLE_NO_RESULTS_CONCIERGE_FONT";

	/**
	 * Promotion description key.
	 */
	public static final String PROMOTION_DESCRIPTION_TEXT_FONT = "PROMOTION_DESCRIPTION_TEXT_FONT";

	/**
	 * The value ends in _IMAGE, not _FONT; it is still a plain string key like the others.
	 */
	public static final String PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE ="PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE";

	/**
	 * Valid-for and valid-until each have a title key and a value key.
	 */
	public static final String VALID_FOR_TITLE_RC_FONT = "VALID_FOR_TITLE_RC_FONT";

	public static final String VALID_FOR_VALUE_RC_FONT = "VALID_FOR_VALUE_RC_FONT";

	public static final String VALID_UNTIL_TITLE_RC_FONT = "VALID_UNTIL_TITLE_RC_FONT";

	public static final String VALID_UNTIL_VALUE_RC_FONT = "VALID_UNTIL_VALUE_RC_FONT";

	/**
	 * Redeem text key.
	 */
	public static final String REDEEM_TEXT_RC_FONT = "REDEEM_TEXT_RC_FONT";

	/**
	 * Room-service popup keys: product type, title and description.
	 */
	public static final String TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT = "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT";

	public static final String TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT = "TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT";

	public static final String DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT = "DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT";

	/**
	 * The dollar sign is legal in a Java identifier, so here the identifier and the value match
	 * exactly.
	 */
	public static final String TEXT_$_DISCOUNT_RC_FONT = "TEXT_$_DISCOUNT_RC_FONT";

	/**
	 * The value contains a percent sign where the identifier has PORCENT, so the two differ;
	 * lookups must use the constant or the exact literal.
	 */
	public static final String TEXT_PORCENT_DISCOUNT_RC_FONT = "TEXT_%_DISCOUNT_RC_FONT";

	/**
	 * Product price keys, one for the popup and one for the list.
	 */
	public static final String PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT = "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT";

	public static final String PRICE_PRODUCT_ROOM_SERVICE_FONT = "PRICE_PRODUCT_ROOM_SERVICE_FONT";

	/**
	 * Popup buttons, book and OK.
	 */
	public static final String TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT ="TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT";

	public static final String TEXT_OK_BUTTON_POP_UP_ROOM_SERVICE_FONT = "TEXT_OK_BUTTON_POP_UP_ROOM_SERVICE_FONT";

	/**
	 * Sports keys: court status, available hour and my-game text.
	 */
	public static final String STATUS_COURT_SPORTS_FONT = "STATUS_COURT_SPORTS_FONT";

	public static final String HOUR_AVAILABLE_SPORTS_FONT = "HOUR_AVAILABLE_SPORTS_FONT";

	public static final String TEXT_MY_GAME_SPORTS_FONT = "TEXT_MY_GAME_SPORTS_FONT";

	/**
	 * Schedule sports keys: participant name and player count.
	 */
	public static final String PARTICIPANT_NAME_MY_SCHEDULE_SPORTS_FONT = "PARTICIPANT_NAME_MY_SCHEDULE_SPORTS_FONT";

	public static final String NUMBER_PLAYERS_MY_SCHEDULE_SPORTS_FONT = "NUMBER_PLAYERS_MY_SCHEDULE_SPORTS_FONT";

	/**
	 * Scroller tab keys, selected and plain.
	 */
	public static final String MEETME_V2_SCROLLER_TAB_SELECTED_FONT ="MEETME_V2_SCROLLER_TAB_SELECTED_FONT";

	public static final String MEETME_V2_SCROLLER_TAB_FONT= "MEETME_V2_SCROLLER_TAB_FONT";

	/**
	 * Login welcome text and skip button.
	 */
	public static final String WELCOME_TEXT_LOGIN_FONT = "WELCOME_TEXT_LOGIN_FONT";

	public static final String TEXT_SKIP_BUTTON_LOGIN_FONT = "TEXT_SKIP_BUTTON_LOGIN_FONT";

	/**
	 * Room-service keys: from-price text, add-and-remove, product count, total added and cart
	 * tooltip.
	 */
	public static final String TEXT_PRICE_FROM_ROOM_SERVICE_FONT = "TEXT_PRICE_FROM_ROOM_SERVICE_FONT";

	/**
	 * Like the order-screen key, the value uses an ampersand and ends in _COLOR, so it differs
	 * from the identifier.
	 */
	public static final String TEXT_ADD_AND_REMOVE_PRODUCT_ROOM_SERVICE_COLOR = "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR";

	public static final String TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT ="TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT";

	public static final String TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT ="TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT";

	public static final String TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT = "TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT";

	/**
	 * Room-service welcome, product name, size name and size price keys.
	 */
	public static final String WELCOME_TEXT_ROOM_SERVICE_FONT = "WELCOME_TEXT_ROOM_SERVICE_FONT";

	public static final String PRODUCT_NAME_ROOM_SERVICE_FONT = "PRODUCT_NAME_ROOM_SERVICE_FONT";

	public static final String PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT = "PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT";

	public static final String PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT = "PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT";

	/**
	 * Turn list keys, plain and selected.
	 */
	public static final String TEXT_TURNS_LIST_ROOM_SERVICE_FONT = "TEXT_TURNS_LIST_ROOM_SERVICE_FONT";

	public static final String TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT = "TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT";

	/**
	 * Category text key.
	 */
	public static final String TEXT_CATEGORY_ROOM_SERVICE_FONT = "TEXT_CATEGORY_ROOM_SERVICE_FONT";

	/**
	 * Schedule price keys: text and number.
	 */
	public static final String PRICE_TEXT_MY_SCHEDULE_FONT = "PRICE_TEXT_MY_SCHEDULE_FONT";

	public static final String PRICE_NUMBER_MY_SCHEDULE_FONT = "PRICE_NUMBER_MY_SCHEDULE_FONT";

	/**
	 * Schedule status keys: confirmed, canceled, pending staff answer, pending guest answer and
	 * bookmarked; none of these values ends in _FONT.
	 */
	public static final String STATUS_CONFIRMED_MY_SCHEDULE              =   "STATUS_CONFIRMED_MY_SCHEDULE";
    public static final String STATUS_CANCELED_MY_SCHEDULE               =   "STATUS_CANCELED_MY_SCHEDULE";
    public static final String STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE   =   "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
    public static final String STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE   =   "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
    /**
     * The value keeps SCHULE as written in the identifier.
     */
    public static final String STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE      =   "STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE";
    /**
     * Empty-schedule text key.
     */
    public static final String TEXT_NO_EVENTS_MY_SCHEDULE                =   "TEXT_NO_EVENTS_MY_SCHEDULE";

    /**
     * Schedule event keys: hour, title, details text and title, full date.
     */
    public static final String HOUR_EVENT_MY_SCHEDULE                    =   "HOUR_EVENT_MY_SCHEDULE";
    public static final String TITLE_EVENT_MY_SCHEDULE                   =   "TITLE_EVENT_MY_SCHEDULE";
    public static final String DETAILS_TEXT_MY_SCHEDULE                  =   "DETAILS_TEXT_MY_SCHEDULE";
    public static final String DETAILS_TITLE_MY_SCHEDULE                  =   "DETAILS_TITLE_MY_SCHEDULE";
	public static final String FULL_DATE_EVENT_MY_SCHEDULE				 = "FULL_DATE_EVENT_MY_SCHEDULE";
	/**
	 * Shows keys: select a date, item time and title.
	 */
	public static final String SELECT_A_DATE_WTDN_SHOWS_FONT = "SELECT_A_DATE_WTDN_SHOWS_FONT";

	public static final String TIME_ITEM_WTDN_SHOWS_FONT = "TIME_ITEM_WTDN_SHOWS_FONT";

	public static final String TITLE_SHOWS_FONT = "TITLE_SHOWS_FONT";

	/**
	 * Empty-result key for resort credit.
	 */
	public static final String TEXT_NO_RESULTS_RESORT_CREDIT_FONT = "TEXT_NO_RESULTS_RESORT_CREDIT_FONT";

	/**
	 * User page keys: login button, list header, cell text, subtext and number.
	 */
	public static final String USER_PAGE_LOGIN_BUTTON_FONT = "USER_PAGE_LOGIN_BUTTON_FONT";

	public static final String USER_PAGE_LIST_HEADER_TEXT_FONT = "USER_PAGE_LIST_HEADER_TEXT_FONT";

	public static final String USER_PAGE_LIST_CELL_TEXT_FONT = "USER_PAGE_LIST_CELL_TEXT_FONT";

	public static final String USER_PAGE_LIST_CELL_SUBTEXT_FONT = "USER_PAGE_LIST_CELL_SUBTEXT_FONT";

	public static final String USER_PAGE_LIST_CELL_NUMBER_FONT = "USER_PAGE_LIST_CELL_NUMBER_FONT";

	/**
	 * Day number and month keys for the user page list, then in-out, user name and room.
	 */
	public static final String USER_PAGE_LIST_DAY_NUMBER_FONT = "USER_PAGE_LIST_DAY_NUMBER_FONT";

	public static final String USER_PAGE_LIST_DAY_MONTH_FONT = "USER_PAGE_LIST_DAY_MONTH_FONT";

	public static final String USER_PAGE_LIST_IN_OUT_FONT = "USER_PAGE_LIST_IN_OUT_FONT";

	public static final String USER_PAGE_LIST_USER_NAME_FONT = "USER_PAGE_LIST_USER_NAME_FONT";

	public static final String USER_PAGE_LIST_USER_ROOM_FONT = "USER_PAGE_LIST_USER_ROOM_FONT";

	/**
	 * QR camera overlay keys: title, subtitle and cancel button.
	 */
	public static final String QR_CAMERA_OVERLAY_TITLE_FONT = "QR_CAMERA_OVERLAY_TITLE_FONT";

	public static final String QR_CAMERA_OVERLAY_SUBTITLE_FONT = "QR_CAMERA_OVERLAY_SUBTITLE_FONT";

	public static final String QR_CAMERA_OVERLAY_CANCEL_BUTTON_FONT = "QR_CAMERA_OVERLAY_CANCEL_BUTTON_FONT";

	/**
	 * Event title menu key.
	 */
	public static final String EVENT_TITLE_MENU_FONT = "EVENT_TITLE_MENU_FONT";

	/**
	 * Survey keys: question title, answer letter and text, submit, pager, next and previous
	 * buttons.
	 */
	public static final String SURVEY_QUESTION_TITLE_FONT = "SURVEY_QUESTION_TITLE_FONT";

	public static final String SURVEY_ANSWER_LETTER_FONT = "SURVEY_ANSWER_LETTER_FONT";

	public static final String SURVEY_ANSWER_TEXT_FONT = "SURVEY_ANSWER_TEXT_FONT";

	public static final String SURVEY_QUESTION_SUBMIT_BUTTON_FONT = "SURVEY_QUESTION_SUBMIT_BUTTON_FONT";

	public static final String SURVEY_PAGER_FONT = "SURVEY_PAGER_FONT";

	public static final String SURVEY_NEXT_BUTTON_FONT = "SURVEY_NEXT_BUTTON_FONT";

	public static final String SURVEY_PREVIOUS_BUTTON_FONT = "SURVEY_PREVIOUS_BUTTON_FONT";

	/**
	 * Survey free-text and select-value keys.
	 */
	public static final String SURVEY_WRITE_TEXT_FONT = "SURVEY_WRITE_TEXT_FONT";

	public static final String SURVEY_SELECT_VALUE_TEXT_FONT = "SURVEY_SELECT_VALUE_TEXT_FONT";

	/**
	 * Ask keys: speaker name and title.
	 */
	public static final String SURVEY_ASK_SPEAKERNAME_FONT = "SURVEY_ASK_SPEAKERNAME_FONT";

	public static final String SURVEY_ASK_TITLE_FONT = "SURVEY_ASK_TITLE_FONT";

	/**
	 * Quiz results key.
	 */
	public static final String SURVEY_QUIZ_RESULTS_FONT = "SURVEY_QUIZ_RESULTS_FONT";

	/**
	 * Generic survey keys: give opinion, item name, question text, star value, comment prompt,
	 * comment field, send button and saved message.
	 */
	public static final String GENERIC_SURVEY_GIVE_OPINION_FONT = "GENERIC_SURVEY_GIVE_OPINION_FONT";

	public static final String GENERIC_SURVEY_ITEM_NAME_FONT = "GENERIC_SURVEY_ITEM_NAME_FONT";

	public static final String GENERIC_SURVEY_QUESTION_TEXT_FONT = "GENERIC_SURVEY_QUESTION_TEXT_FONT";

	public static final String GENERIC_SURVEY_VALUE_STARS_FONT = "GENERIC_SURVEY_VALUE_STARS_FONT";

	public static final String GENERIC_SURVEY_LEAVE_COMMENT_FONT = "GENERIC_SURVEY_LEAVE_COMMENT_FONT";

	public static final String GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT = "GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT";

	public static final String GENERIC_SURVEY_SEND_BUTTON_FONT = "GENERIC_SURVEY_SEND_BUTTON_FONT";

	public static final String GENERIC_SURVEY_DATA_SAVED_SUCCESSFULLY_FONT = "GENERIC_SURVEY_DATA_SAVED_SUCCESSFULLY_FONT";

	/**
	 * Route keys: detail description, cancel booking button and selected route item.
	 */
	public static final String DETAIL_DESCRIPTION_ROUTE_FONT = "DETAIL_DESCRIPTION_ROUTE_FONT";

	public static final String TEXT_CANCEL_BOOKING_BUTTON_FONT = "TEXT_CANCEL_BOOKING_BUTTON_FONT";

	public static final String TEXT_ITEM_SELECTED_ROUTES_SCREEN_FONT = "TEXT_ITEM_SELECTED_ROUTES_SCREEN_FONT";

	/**
	 * Stop count keys, one for the list and one for the map, are separate strings.
	 */
	public static final String NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT = "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT";

	/**
	 * Stop list keys: item and order.
	 */
	public static final String ROUTE_STOP_LIST_ITEM_FONT = "ROUTE_STOP_LIST_ITEM_FONT";

	public static final String ROUTE_STOP_LIST_ITEM_ORDER_FONT = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";

	/**
	 * Fullscreen toggle for the route map.
	 */
	public static final String TOGGLE_MAP_FULLSCREEN_BUTTON_ROUTE_FONT = "TOGGLE_MAP_FULLSCREEN_BUTTON_ROUTE_FONT";

	public static final String NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT = "NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT";

	/**
	 * Buy-tickets button key.
	 */
	public static final String TEXT_BUY_TICKETS_BUTTON_FONT = "TEXT_BUY_TICKETS_BUTTON_FONT";

	/**
	 * Calendar ticket keys: select-day title, two text keys and button.
	 */
	public static final String CALENDAR_SELECT_DAY_TITLE_FONT = "CALENDAR_SELECT_DAY_TITLE_FONT";

	public static final String CALENDAR_TICKETS_TEXT1_FONT = "CALENDAR_TICKETS_TEXT1_FONT";

	public static final String CALENDAR_TICKETS_TEXT2_FONT = "CALENDAR_TICKETS_TEXT2_FONT";

	public static final String CALENDAR_TICKETS_BUTTON_FONT = "CALENDAR_TICKETS_BUTTON_FONT";

	/**
	 * Bookmark and unbookmark texts are separate keys.
	 */
	public static final String TEXT_BOOKMARK_FONT = "TEXT_BOOKMARK_FONT";

	public static final String TEXT_UNBOOKMARK_FONT = "TEXT_UNBOOKMARK_FONT";

	/**
	 * Redeemed coupon text key.
	 */
	public static final String REDEEMED_COUPON_TEXT_RESORT_CREDIT_FONT = "REDEEMED_COUPON_TEXT_RESORT_CREDIT_FONT";

	/**
	 * Located-inside popup keys: title, enter button and skip.
	 */
	public static final String TITLE_POP_UP_LOCATED_INSIDE_FONT = "TITLE_POP_UP_LOCATED_INSIDE_FONT";

	public static final String TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT = "TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT";

	public static final String SKIP_POP_UP_LOCATED_INSIDE_FONT = "SKIP_POP_UP_LOCATED_INSIDE_FONT";

	/**
	 * Congress-activity form of the icon caption key, distinct from the plain additional-info
	 * caption above.
	 */
	public static final String TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT = "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT";

	/**
	 * Front page keys: welcome text in the navigation bar, hotel name, next activity title and
	 * name.
	 */
	public static final String FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT = "FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT";

	public static final String LOBBY_FRONT_PAGE_NAME_HOTEL_FONT = "LOBBY_FRONT_PAGE_NAME_HOTEL_FONT";

	public static final String FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT = "FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT";

	public static final String FRONTPAGE_NEXT_ACTIVITY_NAME_FONT = "FRONTPAGE_NEXT_ACTIVITY_NAME_FONT";

	/**
	 * Dynamic button keys for two levels, each its own string.
	 */
	public static final String FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT = "FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT";

	public static final String FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT = "FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT";

	/**
	 * Explanation text key for the front page assistant.
	 */
	public static final String NORMAN_FRONT_EXPLANATION_TEXT_FONT = "NORMAN_FRONT_EXPLANATION_TEXT_FONT";

	/**
	 * Language assistant keys: title, description, select-language title and button, start button.
	 */
	public static final String LANGUAGE_SELECTED_NORMAN_FONT_TITLE_NORMAN_ASSISTANT = "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_NORMAN_ASSISTANT";

	public static final String LANGUAGE_SELECTED_NORMAN_FONT_DESCRIPTION_NORMAN_ASSISTANT = "LANGUAGE_SELECTED_NORMAN_FONT_DESCRIPTION_NORMAN_ASSISTANT";

	public static final String LANGUAGE_SELECTED_NORMAN_FONT_TITLE_SELECT_LANGUAGE = "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_SELECT_LANGUAGE";

	public static final String LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_SELECT_LANGUAGE = "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_SELECT_LANGUAGE";

	public static final String LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_START = "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_START";

	/**
	 * Social network screen keys: skip, primary and secondary text.
	 */
	public static final String SKIP_TEXT_SOCIAL_NETWORK_FONT = "SKIP_TEXT_SOCIAL_NETWORK_FONT";

	public static final String PRIMARY_TEXT_SOCIAL_NETWORK_FONT = "PRIMARY_TEXT_SOCIAL_NETWORK_FONT";

	public static final String SECONDARY_TEXT_SOCIAL_NETWORK_FONT = "SECONDARY_TEXT_SOCIAL_NETWORK_FONT";

	/**
	 * Login button keys: stay, terms and enter.
	 */
	public static final String TEXT_STAY_BUTTON_LOGIN_FONT = "TEXT_STAY_BUTTON_LOGIN_FONT";

	public static final String TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT = "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT";

	public static final String TEXT_ENTER_BUTTON_LOGIN_FONT = "TEXT_ENTER_BUTTON_LOGIN_FONT";

	/**
	 * Stay selector keys: code field and enter button.
	 */
	public static final String STAY_SELECTOR_CODE_EDIT_TEXT_FONT = "STAY_SELECTOR_CODE_EDIT_TEXT_FONT";

	public static final String STAY_SELECTOR_CODE_BUTTON_ENTER_FONT = "STAY_SELECTOR_CODE_BUTTON_ENTER_FONT";

	/**
	 * Activity list detail keys: attendant header and name, then item name, description, date,
	 * time, combined date and time, location, other session and join text.
	 */
	public static final String ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT = "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT = "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT = "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT = "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT = "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT = "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT";

	/**
	 * Combined date-and-time key, separate from the date and time keys above.
	 */
	public static final String ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT = "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT = "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT = "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT";

	public static final String ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT = "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT";

	/**
	 * My events keys: enter button, code title and typed code.
	 */
	public static final String TEXT_ENTER_BUTTON_MY_EVENTS_FONT = "TEXT_ENTER_BUTTON_MY_EVENTS_FONT";

	public static final String TITLE_CODE_TEXT_MY_EVENTS_FONT = "TITLE_CODE_TEXT_MY_EVENTS_FONT";

	public static final String TEXT_TYPED_CODE_MY_EVENTS_FONT = "TEXT_TYPED_CODE_MY_EVENTS_FONT";

	/**
	 * Profile keys: complete-your-profile text, legal note, upload photo button and skip.
	 */
	public static final String TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT = "TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT";

	public static final String TEXT_LEGAL_NOTE_MEETME_PROFILE_FONT = "TEXT_LEGAL_NOTE_MEETME_PROFILE_FONT";

	public static final String TEXT_UPLOAD_PHOTO_BUTTON_MEETME_PROFILE_FONT = "TEXT_UPLOAD_PHOTO_BUTTON_MEETME_PROFILE_FONT";

	public static final String TEXT_SKIP_MEETME_PROFILE_FONT = "TEXT_SKIP_MEETME_PROFILE_FONT";

	/**
	 * My events explanation text.
	 */
	public static final String EXPLANATION_TEXT_MY_EVENTS_FONT = "EXPLANATION_TEXT_MY_EVENTS_FONT";

	/**
	 * User page button keys: login, inbox, meet-me, schedule, social networks and other resorts.
	 */
	public static final String TEXT_LOGIN_BUTTON_USER_PAGE_FONT = "TEXT_LOGIN_BUTTON_USER_PAGE_FONT";

	public static final String TEXT_INBOX_BUTTON_USER_PAGE_FONT = "TEXT_INBOX_BUTTON_USER_PAGE_FONT";

	public static final String TEXT_MEETME_BUTTON_USER_PAGE_FONT = "TEXT_MEETME_BUTTON_USER_PAGE_FONT";

	public static final String TEXT_MYSCHEDULE_BUTTON_USER_PAGE_FONT = "TEXT_MYSCHEDULE_BUTTON_USER_PAGE_FONT";

	public static final String TEXT_SOCIALNETWORKS_BUTTON_USER_PAGE_FONT = "TEXT_SOCIALNETWORKS_BUTTON_USER_PAGE_FONT";

	public static final String TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT = "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT";

	/**
	 * Selected forms exist for inbox, meet-me, schedule and social networks, but not for login or
	 * other resorts.
	 */
	public static final String TEXT_INBOX_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_INBOX_BUTTON_SELECTED_USER_PAGE_FONT";

	public static final String TEXT_MEETME_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_MEETME_BUTTON_SELECTED_USER_PAGE_FONT";

	public static final String TEXT_MYSCHEDULE_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_MYSCHEDULE_BUTTON_SELECTED_USER_PAGE_FONT";

	public static final String TEXT_SOCIALNETWORKS_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_SOCIALNETWORKS_BUTTON_SELECTED_USER_PAGE_FONT";

	/**
	 * User page name and room keys, separate from the user-zone menu keys.
	 */
	public static final String USER_NAME_USER_PAGE_FONT = "USER_NAME_USER_PAGE_FONT";

	public static final String USER_ROOM_USER_PAGE_FONT = "USER_ROOM_USER_PAGE_FONT";

	/**
	 * Create-new-one text key for the profile.
	 */
	public static final String TEXT_CREATE_NEW_ONE_MEETME_PROFILE_FONT = "TEXT_CREATE_NEW_ONE_MEETME_PROFILE_FONT";

	/**
	 * Front button and header time keys.
	 */
	public static final String WTDN_FRONT_TEXT_BUTTON_FONT = "WTDN_FRONT_TEXT_BUTTON_FONT";

	public static final String WTDN_HEADER_TIME_TEXT_FONT = "WTDN_HEADER_TIME_TEXT_FONT";

	/**
	 * Popup keys: header title, guest number and guest text, time limit, two over-icon texts and
	 * button.
	 */
	public static final String WTDN_POPUP_HEADER_TITLE_FONT = "WTDN_POPUP_HEADER_TITLE_FONT";

	public static final String WTDN_POPUP_BODY_NUMBER_GUEST_FONT = "WTDN_POPUP_BODY_NUMBER_GUEST_FONT";

	public static final String WTDN_POPUP_BODY_TEXT_GUEST_FONT = "WTDN_POPUP_BODY_TEXT_GUEST_FONT";

	public static final String WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT = "WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT";

	/**
	 * The over-icon time texts are numbered 1 and 2, two separate keys.
	 */
	public static final String WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT = "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT";

	public static final String WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT = "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT";

	/**
	 * The value ends in _COLOR, not _FONT; it is still a string key declared here.
	 */
	public static final String WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR = "WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR";

	/**
	 * Popup button text key.
	 */
	public static final String WTDN_POPUP_BUTTON_TEXT_FONT = "WTDN_POPUP_BUTTON_TEXT_FONT";

	/**
	 * Step-by-step keys: loading, intro main and secondary title and subtitle, animated images
	 * title and subtitle, enter button.
	 */
	public static final String STEP_BY_STEP_LOADING_FONT = "STEP_BY_STEP_LOADING_FONT";

	public static final String STEP_BY_STEP_INTRO_MAIN_TITLE_FONT = "STEP_BY_STEP_INTRO_MAIN_TITLE_FONT";

	public static final String STEP_BY_STEP_INTRO_MAIN_SUBTITLE_FONT = "STEP_BY_STEP_INTRO_MAIN_SUBTITLE_FONT";

	public static final String STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT = "STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT";

	public static final String STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT = "STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT";

	public static final String STEP_BY_STEP_ANIMATED_IMAGES_TITLE_FONT = "STEP_BY_STEP_ANIMATED_IMAGES_TITLE_FONT";

	public static final String STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE_FONT = "STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE_FONT";

	public static final String STEP_BY_STEP_ENTER_BUTTON_FONT = "STEP_BY_STEP_ENTER_BUTTON_FONT";

	/**
	 * Multi-complex steps 1, 2 and 3 each have a title key and a subtitle key, six in all, then a
	 * lets-start key.
	 */
	public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE1_FONT = "STEP_BY_STEP_MULTI_COMPLEX_TITLE1_FONT";

	public static final String STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE1_FONT = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE1_FONT";

	public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE2_FONT = "STEP_BY_STEP_MULTI_COMPLEX_TITLE2_FONT";

	public static final String STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE2_FONT = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE2_FONT";

	public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE3_FONT = "STEP_BY_STEP_MULTI_COMPLEX_TITLE3_FONT";

	public static final String STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE3_FONT = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE3_FONT";

	public static final String STEP_BY_STEP_MULTI_COMPLEX_LETS_START_FONT = "STEP_BY_STEP_MULTI_COMPLEX_LETS_START_FONT";

	/**
	 * Step-by-step popup text and button keys.
	 */
	public static final String STEP_BY_STEP_POPUP_TEXT_FONT = "STEP_BY_STEP_POPUP_TEXT_FONT";

	public static final String STEP_BY_STEP_POPUP_TEXT_BUTTON_FONT = "STEP_BY_STEP_POPUP_TEXT_BUTTON_FONT";

	/**
	 * Lobby navigation bar keys: menu, language, back to side menu and back.
	 */
	public static final String LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT = "LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT";

	public static final String LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT = "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT";

	public static final String LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT = "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT";

	public static final String LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT = "LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT";

	/**
	 * Lobby menu item name key.
	 */
	public static final String LOBBY_MENU_NAME_ITEM_FONT = "LOBBY_MENU_NAME_ITEM_FONT";

	/**
	 * Language zone keys, selected and plain; the values keep SELETED as written in the
	 * identifiers.
	 */
	public static final String LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT = "LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT";

	public static final String LOBBY_ZONE_TEXT_LANGUAGE_FONT = "LOBBY_ZONE_TEXT_LANGUAGE_FONT";

	/**
	 * Spinner option keys, selected and plain, same spelling as above.
	 */
	public static final String OPTIONS_SPINNER_TEXT_SELETED_FONT = "OPTIONS_SPINNER_TEXT_SELETED_FONT";

	public static final String OPTIONS_SPINNER_TEXT_FONT = "OPTIONS_SPINNER_TEXT_FONT";

	/**
	 * Picker title key.
	 */
	public static final String PICKER_TITULO_FONT = "PICKER_TITULO_FONT";

	/**
	 * Front page weather container keys: date, degree and complex name.
	 */
	public static final String LOBBY_FRONTPAGE_CONTAINER_WEATHER_DATE_FONT = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_DATE_FONT";

	public static final String LOBBY_FRONTPAGE_CONTAINER_WEATHER_DEGREE_FONT = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_DEGREE_FONT";

	public static final String LOBBY_FRONTPAGE_CONTAINER_WEATHER_NAME_COMPLEX_FONT = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_NAME_COMPLEX_FONT";

	/**
	 * Highlight keys for next activity, next show and tonight show.
	 */
	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_ACTIVITY_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_ACTIVITY_FONT";

	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_SHOW_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_SHOW_FONT";

	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_TONIGHT_SHOW_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_TONIGHT_SHOW_FONT";

	/**
	 * Container element keys: name, day and hour, with a small name key declared further down.
	 */
	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_FONT";

	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_DAY_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_DAY_FONT";

	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HORA_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HORA_FONT";

	/**
	 * Shows container keys: name, time and date.
	 */
	public static final String LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT = "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT";

	public static final String LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT = "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT";

	public static final String LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT = "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT";

	/**
	 * Small form of the container element name key.
	 */
	public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT";

	/**
	 * Standard-section detail keys: catalog button, title, description, container item name, close
	 * image, close text, product text and price text.
	 */
	public static final String LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT";

	public static final String LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT";

	public static final String LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT = "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT";

	public static final String LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT = "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT";

	/**
	 * The value ends in _IMAGE, not _FONT, though declared among the detail font keys.
	 */
	public static final String LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE = "LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE";

	public static final String LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT = "LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT";

	public static final String LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT";

	public static final String LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT";

	/**
	 * Activity detail keys: close text, then name, time, description, day and location of the info
	 * container.
	 */
	public static final String LOBBY_ACTIVITY_DETAIL_TEXT_CLOSE_FONT = "LOBBY_ACTIVITY_DETAIL_TEXT_CLOSE_FONT";

	public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT";

	public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT";

	public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT";

	public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT";

	public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT";

	/**
	 * Shows detail keys: event name and description, then day, time and location of the
	 * time-location block.
	 */
	public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_NAME_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_NAME_FONT";

	public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_DESCRIPTION_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_DESCRIPTION_FONT";

	public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_DAY_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_DAY_FONT";

	public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_TIME_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_TIME_FONT";

	public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_LOCATION_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_LOCATION_FONT";

	/**
	 * Logout popup keys: description, code field, button text and edit-code text.
	 */
	public static final String LOBBY_POPUP_LOGOUT_DESCRIPTION_INFO_FONT = "LOBBY_POPUP_LOGOUT_DESCRIPTION_INFO_FONT";

	public static final String LOBBY_POPUP_LOGOUT_EDITTEXT_CODE_FONT = "LOBBY_POPUP_LOGOUT_EDITTEXT_CODE_FONT";

	public static final String LOBBY_POPUP_LOGOUT_TEXT_BUTTON_CODE_FONT = "LOBBY_POPUP_LOGOUT_TEXT_BUTTON_CODE_FONT";

	public static final String LOBBY_POPUP_LOGOUT_TEXT_EDIT_CODE_FONT = "LOBBY_POPUP_LOGOUT_TEXT_EDIT_CODE_FONT";

	/**
	 * Catalogue keys: category item name, product from-text and price, item name selected and
	 * plain.
	 */
	public static final String LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT = "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT";

	public static final String LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_FROM_FONT = "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_FROM_FONT";

	public static final String LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_PRICE_FONT = "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_PRICE_FONT";

	/**
	 * Selected and plain item name keys are a pair.
	 */
	public static final String LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT = "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT";

	public static final String LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT = "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT";

	/**
	 * Touch map keys: point count and title for the category list, then balloon title and
	 * description.
	 */
	public static final String LOBBY_TOUCH_MAP_NUMBER_POINTS_CATEGORY_LIST_FONT = "LOBBY_TOUCH_MAP_NUMBER_POINTS_CATEGORY_LIST_FONT";

	public static final String LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT = "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT";

	public static final String LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT = "LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT";

	public static final String LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT = "LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT";

	/**
	 * Week menu keys: selected day and day.
	 */
	public static final String LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT = "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT";

	public static final String LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT = "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT";

	/**
	 * Event menu keys: name, start time and finish time, each with a selected form.
	 */
	public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT";

	public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT";

	public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT";

	public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT";

	public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT";

	public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT";

	/**
	 * Side menu keys: name, description, category item and selected category item.
	 */
	public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT";

	public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT";

	public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT";

	public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT";

	/**
	 * The value ends in _IMAGE, unlike the surrounding side menu keys.
	 */
	public static final String LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE = "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE";

	/**
	 * Side config keys: update button, fringe hours title, lower and upper hour limits, person
	 * count text and title.
	 */
	public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_TEXT_FONT";

	public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_FRINGE_HOURS_TITLE_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_FRINGE_HOURS_TITLE_TEXT_FONT";

	/**
	 * Lower and upper hour limits use separate keys.
	 */
	public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_LOWER_LIMIT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_LOWER_LIMIT_FONT";

	public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_UPPER_LIMIT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_UPPER_LIMIT_FONT";

	public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TEXT_FONT";

	public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TITLE_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TITLE_TEXT_FONT";

	/**
	 * Front page weather widget keys: info, day, location, degrees and three measure keys.
	 */
	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_INFO_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_INFO_TEXT_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_DAY_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_DAY_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_LOCATION_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_LOCATION_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_FONT";

	/**
	 * Measure keys come as Fahrenheit, degrees and degrees-focus; the focus form is a separate
	 * key.
	 */
	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_FAHRENHEIT_TEXT_MEASURE_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_FAHRENHEIT_TEXT_MEASURE_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT";

	/**
	 * Front page widget keys: title, item title, item hour and view-all.
	 */
	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TEXT_TITLE_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TEXT_TITLE_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT";

	public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_VIEW_ALL_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_VIEW_ALL_TEXT_FONT";

	/**
	 * Front page item background text key.
	 */
	public static final String LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT";

	/**
	 * Touch menu item title key.
	 */
	public static final String LOBBY_TOUCH_MENU_TITLE_ITEM_TEXT_FONT = "LOBBY_TOUCH_MENU_TITLE_ITEM_TEXT_FONT";

	/**
	 * Language selector keys for country and language text.
	 */
	public static final String LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_COUNTRY_TEXT_FONT = "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_COUNTRY_TEXT_FONT";

	public static final String LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_TEXT_FONT = "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_TEXT_FONT";

	/**
	 * Horizontal weather widget keys: date, maximum and minimum per day.
	 */
	public static final String LOBBY_WIDGET_WEATHER_FRONT_HZ_DATE_TEMP_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_FRONT_HZ_DATE_TEMP_ITEM_DAY_FONT";

	public static final String LOBBY_WIDGET_WEATHER_FRONT_HZ_MAX_TEMP_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_FRONT_HZ_MAX_TEMP_ITEM_DAY_FONT";

	public static final String LOBBY_WIDGET_WEATHER_FRONT_HZ_MIN_TEMP_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_FRONT_HZ_MIN_TEMP_ITEM_DAY_FONT";

	/**
	 * Today range keys, maximum and minimum.
	 */
	public static final String LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MAX_FONT = "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MAX_FONT";

	public static final String LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MIN_FONT = "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MIN_FONT";

	/**
	 * Weather item keys: status, maximum, minimum and day name.
	 */
	public static final String LOBBY_WIDGET_WEATHER_STATUS_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_STATUS_ITEM_DAY_FONT";

	public static final String LOBBY_WIDGET_WEATHER_MAX_TEMP_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_MAX_TEMP_ITEM_DAY_FONT";

	public static final String LOBBY_WIDGET_WEATHER_MIN_TEMP_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_MIN_TEMP_ITEM_DAY_FONT";

	public static final String LOBBY_WIDGET_WEATHER_NAME_ITEM_DAY_FONT = "LOBBY_WIDGET_WEATHER_NAME_ITEM_DAY_FONT";

	/**
	 * Building activity list key, distinct from BUILDING_ACTIVITIES_MY_CONGRESSES_FONT above; the
	 * two are separate strings.
	 */
	public static final String BUILDING_ACTIVITY_LIST_FONT = "BUILDING_ACTIVITY_LIST_FONT";
	
}
