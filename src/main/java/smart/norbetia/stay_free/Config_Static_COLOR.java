package smart.norbetia.stay_free;

import android.graphics.Color;

/**
 * Every color here is an ARGB int from Color.parseColor at class load; a malformed string throws
 * IllegalArgumentException then, so each literal must stay "#RRGGBB" or "#AARRGGBB". "#RRGGBB" is
 * fully opaque, and an eight-digit value puts alpha first, so "#77752868" is 0x77 (119 of 255,
 * about 47% opaque) over the color 752868. The focus variants follow this pattern: the same RGB as
 * the normal state with alpha 77. The fields are public static and not final, so any code can
 * reassign them at run time, and a view reading one later sees the changed value.
 */
public class Config_Static_COLOR {
    /**
     * TABS
     */
    //Color BACKGROUND TABS LIST
    public static int BACKGROUND_COLOR_TAB = Color.parseColor("#00000000");
    //Color BACKGROUND Focus TABS LIST
    public static int BACKGROUND_FOCUS_COLOR_TAB = Color.parseColor("#752868");
    //Color TEXT TABS LIST
    public static int TEXT_COLOR_TAB = Color.parseColor("#cdcdcd");
    //Color TEXT FOCUS TABS LIST
    public static int TEXT_FOCUS_COLOR_TAB = Color.parseColor("#ffffff");


    /**
     * COLORES COMUNES A ACTIVITYS
     */
    //COLOR BACKGROUNO GENERICO
    public static int BACKGROUND_COLOR_DEFAULT = Color.parseColor("#000000");

    //COLOR BACKGROUNO BARRA DEL TABS
    public static int BACKGROUND_COLOR_BARRA_TAB= Color.parseColor("#131313");


    /**
     * COLORES DE FRAGMENTOS
     */
    //Color Background Inicial RESORT
    public static int BACKGROUND_COLOR_FRAGMENT_DEFAULT = Color.parseColor("#ffffff");
    //COLOR DEL NAV BAR
    public static int BACKGROUND_COLOR_NAV_BAR = Color.parseColor("#131313");
    //COLOR DEL BUTTON SUGGEST HOTEL
    public static int BACKGROUND_COLOR_SUGGEST_BUTTON = Color.parseColor("#752868");
    //COLOR DEL BUTTON SUGGEST HOTEL - FOCUS
    public static int BACKGROUND_COLOR_SUGGEST_BUTTON_FOCUS = Color.parseColor("#77752868");
    //Color Background HEADER ZONE USER
    public static int BACKGROUND_COLOR_HEADER_ZONE_USER = Color.parseColor("#ffffff");
    //Color Background GENERAL VIEW USER
    public static int BACKGROUND_GENERAL_ZONE_USER = Color.parseColor("#f4f4f4");
    //Color Background ZONAS DE INPUT
    public static int BACKGROUND_COLOR_ZONE_FIELD = Color.parseColor("#ffffff");
    //Color Background BUTTONMS LOG IN SMART
    public static int BACKGROUND_BUTTOM_ACTION_ZONE_USER = Color.parseColor("#749A62");
    //Color Background BUTTONMS FOCUS LOG IN SMART
    public static int BACKGROUND_BUTTOM_ACTION_ZONE_USER_FOCUS = Color.parseColor("#77749A62");

    /**
     * COLORES DE MI ESTANCIA TIME STAY SCREEN
     */
    //LINEA DE SELECCION DE TAB TODAY - ARRIVAL - OPINION
    public static int LINEA_COLOR_SELECTED_TAB_TIME_STAY = Color.parseColor("#752868");
    //COLOR DEL HEADER DE la VIEW MI ESTANCIA
    public static int BACKGROUND_COLOR_HEADER_TIME_STAY = Color.parseColor("#ffffff");
    //COLOR DE FUENTES DE MI ESTANCIA SELECCIONADO TODAY - ARRIVAL - OPINION
    public static int FONT_COLOR_SELECTED_TAB_TIME_STAY = Color.parseColor("#000000");
    //COLOR DE FUENTES DE MI ESTANCIA NO SELECCIONADO TODAY - ARRIVAL - OPINION
    public static int FONT_COLOR_NO_SELECTED_TAB_TIME_STAY = Color.parseColor("#000000");
    //COLOR DE BACKGROUND GENERAL DE MI ESTANCIA SELECCIONADO TODAY - ARRIVAL - OPINION
    public static int BACKGROUND_GENERAL_VIEW_TIME_STAY = Color.parseColor("#f4f4f4");
    //COLOR DE LA LINEA DEL DIVISOR DE FUENTES
    public static int LINEA_COLOR_DIVIDER_VERTICAL_TAB_TIME_STAY = Color.parseColor("#f4f4f4");

    /**
     * COLORS VIEW TIME STAY LIST
     */
    //COLOR TEXTO ITEM TYPE FOR DATE
    public static int VIEW_TIME_STAY_COLOR_TEXT_ITEM_TYPE_DATE = Color.parseColor("#752868");
    //COLOR BACKGROUND ITEM YEAR
    public static int VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR = Color.parseColor("#cdcdcd");
    //COLOR TEXT ITEM YEAR
    public static int VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR = Color.parseColor("#000000");
    //COLOR TEXT ITEM DATE
    public static int VIEW_TIME_STAY_COLOR_TEXT_ITEM_DATE = Color.parseColor("#000000");


    /**
     * INICIALES BRAND
     *
     */

    //PANTALLA INICIAL DE LAS STAY
    //COLOR BACKGROUND BUTTON
    public static int VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON = Color.parseColor("#752868");
    //COLOR BACKGROUND BUTTON - FOCUS
    public static int VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON_FOCUS = Color.parseColor("#77752868");
    //COLOR TEXT BODY IMAGEN
    public static int VIEW_INICIAL_LOCATION_PARECE = Color.parseColor("#000000");
    //COLOR NAME HOTEL
    public static int VIEW_INICIAL_LOCATION_HOTEL_NAME = Color.parseColor("#752868");
    //COLOR DOWLOAD HOTEL
    public static int VIEW_INICIAL_LOCATION_DONWLOAD_HOTEL = Color.parseColor("#cdcdcd");
    //COLOR TEXT BOTON
    public static int VIEW_INICIAL_LOCATION_TEXT_BUTTON = Color.parseColor("#ffffff");
    //TEXTO NO DISPONIBLE EN CATALOGO DE HOTELES
    public static int VIEW_INICIAL_LOCATION_NO_DOWNLOAD = Color.parseColor("#cdcdcd");
    //TEXTO NO DISPONIBLE EN CATALOGO DE HOTELES - FOCUS
    public static int VIEW_INICIAL_LOCATION_NO_DOWNLOAD_FOCUS = Color.parseColor("#000000");


    //PANTALLA INICIAL GEOLOCALITAZION
    //COLOR DE FONDO DEL BUTON
    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON = Color.parseColor("#752868");
    //COLOR BACKGROUND BUTTON - FOCUS
    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON_FOCUS = Color.parseColor("#77752868");

    /**
     * VIEW REGISTER STAYS COLORES
     */
    //COLOR TEXT HOTEL NAME
    public static int VIEW_REGISTER_STAYS_HOTEL_NAME = Color.parseColor("#ffffff");
    //COLOR TEXT WELCOME HOTEL
    public static int VIEW_REGISTER_STAYS_WELCOME_HOTEL = Color.parseColor("#ffffff");
    //COLOR TEXT DESCRIPTION TEXT
    public static int VIEW_REGISTER_STAYS_DESCRIPTION_TEXT = Color.parseColor("#ffffff");
    //COLOR TEXT EDIT TEXT NAME
    public static int VIEW_REGISTER_STAYS_EDIT_TEXT_NAME = Color.parseColor("#ffffff");
    //COLOR TEXT EDIT TEXT ROOM NUMBER
    public static int VIEW_REGISTER_STAYS_EDIT_TEXT_ROOM_NUMBER = Color.parseColor("#ffffff");
    //COLOR TEXT NUMBER DAY
    public static int VIEW_REGISTER_STAYS_NUMBER_DAY = Color.parseColor("#ffffff");
    //COLOR TEXT NUMBER MES
    public static int VIEW_REGISTER_STAYS_NUMBER_MES = Color.parseColor("#ffffff");
    //COLOR TEXT SYMBOL NIGHT
    public static int VIEW_REGISTER_STAYS_SYMBOL_NIGHT = Color.parseColor("#ffffff");
    //COLOR TEXT NUMBER NIGHT
    public static int VIEW_REGISTER_STAYS_NUMBER_NIGHT = Color.parseColor("#ffffff");
    //COLOR TEXT ENTRADA/NIGHT
    public static int VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES = Color.parseColor("#ffffff");

    //COLOR LINEA SEPARACION
    public static int VIEW_REGISTER_STAYS_LINE_SEPARATION = Color.parseColor("#cdcdcd");
    //COLOR BACKGROUND BUTTON
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON = Color.parseColor("#ffffff");
    //COLOR BACKGROUND BUTTON FOCUS
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_FOCUS = Color.parseColor("#77ffffff");
    //COLOR BACKGROUND TEXT BUTTON
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_TEXT = Color.parseColor("#752868");
    //COLOR BACKGROUND TEXT NOCHES+ENTRADA
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_NOCHES_ENTRADA_TEXT = Color.parseColor("#773F3851");

    /**
    * TAB SEARCH LIST
    * */
    //COLOR BACKGROUND EDIT SEARCH
    public static int VIEW_TAB_SEARCH_LIST_BACKGROUND_EDIT_SEARCH = Color.parseColor("#ffffff");
    //COLOR BACKGROUND FOR SCREEN TAB SEARCH LIST
    public static int VIEW_TAB_SEARCH_LIST_BACKGROUND_SCREEN = Color.parseColor("#cdcdcd");
    //COLOR TEXT EDIT COLOR
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_FOCUS = Color.parseColor("#cdcdcd");
    //COLOR TEXT EDIT COLOR NO FOCUS
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS = Color.parseColor("#ffffff");
    //COLOR OVERLAY TRANSPARENTE IMAGEN HOTEL LIST
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST = Color.parseColor("#77000000");
    /**
     * VIEW USER INFO
     *
     */
    //COLOR TEXT NAME FIELD
    public static int VIEW_USER_INFO_TEXT_NAME_FIELD = Color.parseColor("#000000");
    //COLOR TEXT FIELD
    public static int VIEW_USER_INFO_EDITTEXT_VALUE_FIELD = Color.parseColor("#cdcdcd");

    /**
     *
     * POPUP GENERAL
     */
    //COLOR TEXT TITULO
    public static int POPUP_TITULO_TEXT_FONTS = Color.parseColor("#434343");
    //COLOR DESCRIPCION
    public static int POPUP_DESCRIPTION_TEXT_FONTS = Color.parseColor("#82827D");
    //POPUP BUTTON ACCTIONS BACKGROUND COLOR
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR = Color.parseColor("#752868");
    //POPUP BUTTON ACCTIONS FOCUS BACKGROUND COLOR
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_FOCUS_COLOR = Color.parseColor("#77752868");
    //POPUP BUTTON ACCTIONS BACKGROUND NO COLOR
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_NO_COLOR = Color.parseColor("#000000");
    //POPUP BUTTON ACCTIONS FOCUS BACKGROUND NO COLOR
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_NO_FOCUS_COLOR = Color.parseColor("#77000000");
    //POPUP BUTTON ACCTIONS TXT COLOR
    public static int POPUP_TEXT_BUTTON_ACTIONS_COLOR = Color.parseColor("#ffffff");


    //LOADING
    //BACKGROUND LOADING
    public static int LOADING_BACKGROUND_FULL= Color.parseColor("#77000000");
    //TEXTO LOADING
    public static int LOADING_COLOR_TEXT= Color.parseColor("#ffffff");


}
