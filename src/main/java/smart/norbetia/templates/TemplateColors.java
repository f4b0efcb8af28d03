/*
 * Defines named string constants, grouped by screen or feature, and each one holds a color key
 * string rather than a color value. There are no methods or state, and callers read the constants
 * directly. Many names hold the same key string, so those elements stay tied to one key, and
 * editing one constant's string moves only that element to a different key.
 */
package smart.norbetia.templates;

public class TemplateColors {

    //SET COLORES

    public static final String DEFAULT_COLOR = "APP_PRIMARY_COLOR";
    /**
     * PRIMARY_COLOR and DEFAULT_COLOR hold different keys: DEFAULT_COLOR is "APP_PRIMARY_COLOR",
     * so one cannot stand in for the other.
     */
    public static final String PRIMARY_COLOR = "PRIMARY_COLOR";
    /**
     * "APP_SECONDARY_COLOR" is the key most often reused below, by the bar group and by many
     * side-menu, tour and room service entries.
     */
    public static final String SECONDARY_COLOR = "APP_SECONDARY_COLOR";
    /**
     * Its key string matches its name, unlike the default and secondary entries, whose keys carry
     * an "APP_" prefix.
     */
    public static final String NO_COLOR = "NO_COLOR";

    //GENERALES

    public static final String ARRAY_BARRA_GROUP = "APP_SECONDARY_COLOR";

    //MENU LATERAL
    public static final String BACKGROUND_CIRCLE_CART = "PRIMARY_COLOR";
    /**
     * The cart circle's text uses the app secondary key, while its background just above uses
     * "PRIMARY_COLOR", so text and background draw on different keys.
     */
    public static final String TEXT_CIRCLE_CART = "APP_SECONDARY_COLOR";
    /**
     * The selected and unselected image button backgrounds hold the same key, so as defined here
     * both states resolve to one color key.
     */
    public static final String BACKGROUND_BUTTON_IMAGE_SELECTED = "APP_PRIMARY_COLOR";
    public static final String BACKGROUND_BUTTON_IMAGE_UNSELECTED = "APP_PRIMARY_COLOR";
    public static final String TEXT_COLOR_BUUTON_IMAGE = "APP_SECONDARY_COLOR";
    public static final String BACKGROUND_EDITEXT = "APP_PRIMARY_COLOR";
    public static final String BACKGROUND_SEARCH = "APP_SECONDARY_COLOR";
    public static final String BACKGROUND_SECONDARY = "APP_SECONDARY_COLOR";
    /**
     * The picker buttons, unlike the image buttons, use different keys for selected (app primary)
     * and unselected (app secondary).
     */
    public static final String BACKGROUND_BUTTON_PICKER_SELECTED = "APP_PRIMARY_COLOR";
    public static final String BACKGROUND_BUTTON_PICKER_UNSELECTED = "APP_SECONDARY_COLOR";
    public static final String BACKGROUND_DIVIDING_LINE = "APP_SECONDARY_COLOR";
    public static final String BACKGROUND_DIVIDING_LINE_ACTIVIDADES = "APP_SECONDARY_COLOR";
    public static final String BACKGROUND_DIVIDING_LINE_SHEDULE = "APP_SECONDARY_COLOR";
    /**
     * Despite the BACKGROUND prefix, this holds the "CELL_TITLE_TEXT_COLOR" key, as does
     * BACKGROUND_MY_EVENT below.
     */
    public static final String BACKGROUND_TEXTVIEW_PICKER = "CELL_TITLE_TEXT_COLOR";
    public static final String BACKGROUND_PICKER_COLOR = "BACKGROUND_PICKER_COLOR";
    public static final String BACKGROUND_PICKER_BUTTON_COLOR = "BACKGROUND_PICKER_BUTTON_COLOR";
    public static final String BACKGROUND_MY_EVENT = "CELL_TITLE_TEXT_COLOR";

    //TOUR
    public static final String TOUR_COLOR_CIRCULO_SMALL = "PRIMARY_COLOR";
    /**
     * The small tour circle uses "PRIMARY_COLOR" and the big one "APP_SECONDARY_COLOR", so the two
     * circles draw on separate keys.
     */
    public static final String TOUR_COLOR_CIRCULO_BIG = "APP_SECONDARY_COLOR";

    //ROOM SERVICE
    public static final String BACKGROUND_PEDIDO_ROOM_SERVICE = "PRIMARY_COLOR";
    public static final String COLOR_BACKGROUND_TEXTO_SEMANA_SHOW = "APP_SECONDARY_COLOR";

    //CALENDAR
    public static final String LINEA_STOPS_TOUR = "APP_PRIMARY_COLOR";


    //NUEVOS COLORES
    public static final String BACKGROUND_BUTTON_ADD_AND_REMOVE_PRODUCT_ORDER_SCREN_COLOR = "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR";
    /**
     * The key spells AND as "&", so a key matched against this value must contain "ADD_&_REMOVE",
     * not "ADD_AND_REMOVE"; the order screen constant above follows the same rule.
     */
    public static final String BACKGROUND_BUTTON_ADD_AND_REMOVE_PRODUCT_ROOM_SERVICE_COLOR = "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR";
    /**
     * Holds the same key as SLIDER_GOOGLE_PLAY_CONGRESS_LINE_COLOR below, so the two names are
     * aliases for one key.
     */
    public static final String UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR = "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR";


    //TOUR TEMPLATE HOTEL C
    public static final String LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR = "LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR";
    /**
     * The key here is "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR", not the constant's own name,
     * while the congress line on the next line reuses the underline key declared above.
     */
    public static final String SLIDER_GOOGLE_PLAY_LINE_COLOR = "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR";
    public static final String SLIDER_GOOGLE_PLAY_CONGRESS_LINE_COLOR = "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR";
    public static final String FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR = "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR";
    public static final String SLIDER_INDICATOR_NOTSELECTED_COLOR = "SLIDER_INDICATOR_NOTSELECTED_COLOR";
    /**
     * Selected and unselected indicator states, and the bar states below, each hold their own key,
     * so they can be colored independently.
     */
    public static final String LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_SELETED = "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_SELETED";
    public static final String LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_UNSELETED = "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_UNSELETED";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_SELECTED_COLOR = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_SELECTED_COLOR";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_NO_SELECTED_COLOR = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_NO_SELECTED_COLOR";

    //WTDN
    public static final String WTDN_POPUP_BODY_SELECTED_TIME_LINE_COLOR = "WTDN_POPUP_BODY_SELECTED_TIME_LINE_COLOR";
    public static final String WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR = "WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR";
    public static final String WTDN_SEPARATION_LINE_SERVICE_COLOR = "WTDN_SEPARATION_LINE_SERVICE_COLOR";

    //STEP BY STEP
    public static final String STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR = "STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR";
    /**
     * Current and other page points, and the track and progress lines, each hold a separate key
     * string.
     */
    public static final String STEP_BY_STEP_OTHER_PAGES_POINT_COLOR = "STEP_BY_STEP_OTHER_PAGES_POINT_COLOR";
    public static final String STEP_BY_STEP_LINE_TRACK_COLOR = "STEP_BY_STEP_LINE_TRACK_COLOR";
    public static final String STEP_BY_STEP_LINE_PROGRESS_COLOR = "STEP_BY_STEP_LINE_PROGRESS_COLOR";

    //USER PROFILE MEETME--> TEMPLATE B
    public static final String MEETMEV2_GRID_CLICK_COLOR = "MEETMEV2_GRID_CLICK_COLOR";

    //COLOR DE PALABRAS RESALTADAS
    public static final String HIGHLIGHTED_WORD_COLOR = "HIGHLIGHTED_WORD_COLOR";

    //COLORES PARA USUARIO EN CUALQUIER MODULO
    public static final String USER_ICON_BORDER_MENU = "USER_ICON_BORDER_MENU";

    //COLORES PARA LOS TICKETS DE ENTRADA
    public static final String TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR = "TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR";

    //COLORES PARA LA SINCRIONIZACION DE DATOS
    public static final String SYNC_PROGRESS_STRIPE_COLOR = "SYNC_PROGRESS_STRIPE_COLOR";
    /**
     * The stripe and the back of the sync progress bar hold different keys.
     */
    public static final String SYNC_PROGRESS_BACK_COLOR = "SYNC_PROGRESS_BACK_COLOR";

    //MEETME COLORES
    public static final String CHAT_BUTTON_MEETMEV2_USER_PROFILE_IMAGE = "CHAT_BUTTON_MEETMEV2_USER_PROFILE_IMAGE";
    public static final String BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_IMAGE = "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_IMAGE";


    //NUEVOS COLORES
    public static final String BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR = "BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR";
    /**
     * From here on every key string repeats its constant name exactly.
     */
    public static final String LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR = "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR";
    public static final String TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_COLOR = "TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_COLOR";
    public static final String BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR = "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR";
    public static final String SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR = "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR";
    public static final String SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR = "SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR";
    public static final String BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR = "BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR";
    public static final String SPONSOR_BORDE_BACKGROUND_COLOR = "SPONSOR_BORDE_BACKGROUND_COLOR";

    //COLORES DE ACTIVITY BEHAVIOUR
    public static final String SPINNER_MENU_BACKGROUND_COLOR  = "SPINNER_MENU_BACKGROUND_COLOR";
    public static final String POPUP_ACTIVITY_SPINNER_COLOR = "POPUP_ACTIVITY_SPINNER_COLOR";

    //COLORES DEL INBOX
    public static final String SPINNER_UPDATE_INBOX_COLOR  = "SPINNER_UPDATE_INBOX_COLOR";
    /**
     * The four refresh keys are separate strings, so each one can resolve to its own color.
     */
    public static final String REFRESH_COLOR1_INBOX_COLOR  = "REFRESH_COLOR1_INBOX_COLOR";
    public static final String REFRESH_COLOR2_INBOX_COLOR = "REFRESH_COLOR2_INBOX_COLOR";
    public static final String REFRESH_COLOR3_INBOX_COLOR  = "REFRESH_COLOR3_INBOX_COLOR";
    public static final String REFRESH_COLOR4_INBOX_COLOR = "REFRESH_COLOR4_INBOX_COLOR";


}
