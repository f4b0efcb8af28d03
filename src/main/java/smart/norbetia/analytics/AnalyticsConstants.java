/*
 * Holds the fixed strings reported to analytics: screen names, a generic category label, an alert
 * event name, frontpage layout type names and a banner name. All are static final strings set from
 * literals, so they are compile-time constants that the compiler inlines wherever they are read.
 * Screen names passed to AnalyticsUtils.setScreenAnalytics may have " @ " and an establishment
 * name appended before they are sent.
 */
package smart.norbetia.analytics;

/**
 * Screen and event names sent to analytics. Changing a value splits reports between the old and
 * new names.
 */
public class AnalyticsConstants {

	
	/**
	 * Values keep their spaces and mixed case, because the string is sent exactly as written.
	 */
	public final static String SELECTOR_SCREEN = "Establishment Selector";
	public final static String FRONTPAGE_SCREEN = "Frontpage";
	public final static String ACTIVITIES_SCREEN = "Activities";
	public final static String ACTIVITY_DETAIL_SCREEN = "Activity Detail";
	public final static String ACTIVITY_CATEGORIES_SCREEN = "Activity Categories";
	public final static String CALENDAR_SCREEN = "Calendar";
	public final static String NIGHTEVENTS_SCREEN = "Night Events";
	public final static String SOCIAL_NETWORKS_SCREEN = "Social Networks";
	public final static String ITEMS_SCREEN = "Items";
	public final static String POIS_SCREEN = "POIs";
	public final static String ROOMS_SCREEN = "Rooms";
	public final static String CHAT_SCREEN = "Chat";
	public final static String CUSTOMSERVICES_SCREEN = "Custom Services";
	public final static String INBOX_SCREEN = "Inbox";
	/**
	 * This value names an inbox sub-screen and, unlike most entries here, lacks the _SCREEN suffix
	 * on the constant name.
	 */
	public final static String INBOX_GUESTSERVICE = "Inbox Guest Service";
	public final static String MAP_SCREEN = "Map";
	public final static String MAP_INDEX_SCREEN = "Map Index";
	public final static String GALLERY_SCREEN = "Gallery";
	public final static String CATALOG_SCREEN = "Catalog";
	public final static String ITINERARY_SCREEN = "Itinerary";
	public final static String TICKETS_SCREEN = "Tickets";
	public final static String MYSCHEDULE_SCREEN = "My Schedule";
	/**
	 * The reported name differs from the constant's name, so search reports by the string value.
	 */
	public final static String LUMIPLAN_SCREEN = "Weather and Station info";
	public final static String HOW_TO_GET_SCREEN = "How to get";
	public final static String PHOTO_BOOTH_SCREEN = "Photo Booth";
	public final static String WEDDING_SCREEN = "Wedding";
	public final static String CONGRESS_SCREEN = "Congress";
	public final static String LOGIN_SCREEN = "Login";
	public final static String EVENTCODE_SCREEN = "Event Code";
	public final static String MEETME_SCREEN = "Meetme";
	public final static String MEETMEUSERPROFILE_SCREEN = "Meet Me User Profile";
	public final static String STEP_BY_STEP_SCREEN = "Step by Step Sync";
	
	public final static String FORM_SCREEN = "Form";
	public final static String SURVEY_SCREEN = "Survey";
	public final static String URL_SCREEN = "Url";
	public final static String USER_SCREEN = "User Screen";
	
	/**
	 * This is a category label, not a screen name like the entries above.
	 */
	public final static String GENERIC_CATEGORY = "Category";
	
	/**
	 * This names an action, not a screen.
	 */
	public final static String ALERT_READ = "Alert Read";
	
	/**
	 * Frontpage layout type names, separate from the screen names above.
	 */
	public final static String TIPO_FULL_SCREEN = "FullScreen_Frontpage";
	/**
	 * Writing static final instead of final static makes no difference to the constant.
	 */
	public static final String TIPO_FULL_WIDTH_FRONTPAGE = "FullWidth_Frontpage";
	public static final String TIPO_NORMAL_FRONTPAGE = "Normal_Frontpage";
	
	/**
	 * Unlike the readable titles above, this value is upper-case with underscores, and it drops
	 * the constant's _PULSADO part.
	 */
	public static final String FRONT_BANNER_PULSADO = "FRONT_BANNER";
	
}
