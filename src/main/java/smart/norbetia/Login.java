package smart.norbetia;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import smart.norbetia.interfaces.IAppManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.test.ImageFetcher;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

@TargetApi(13)
public class Login extends FragmentActivity implements NetworkInterface, FragmentControl{

	//POPUP TEMPLATE
	public static final int SWIPE_MIN_DISTANCE = 60;
	/**
	 * Only the minimum swipe distance is 60. The off-path limit of 250 and the velocities of 200
	 * and 50 are separate thresholds.
	 */
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * At 50, this velocity threshold is a quarter of the default 200.
	 */
	public static final int SWIPE_THRESHOLD_VELOCITY_COVERFLOW_HAND = 50;

	// ESQUEMA TRAMAS - TIPOS
	public static final int UNPUNTO = 0;
	/**
	 * The integer order is not the order of the names: one point is 0, several points is 1, two
	 * points is 2. Code that compares or stores these must use the constants, not a position.
	 */
	public static final int VARIOSPUNTOS = 1;
	public static final int DOSPUNTOS = 2;
	public static final String TYPE_ID_NAME = "tipo_id_name" ;

	// COMPLEX	
	public static final String COMPLEX_LOCATION = "complex_location";
	public static final String COMPLEX_NAME_HOTEL_EN = "complex_name_hotel_en";
	public static final String COMPLEX_NAME_HOTEL = "complex_name_hotel";
	public static final String COMPLEX_NAME_APP = "complex_name_app";
	public static final String COMPLEX_CITY = "complex_city";
	public static final String COMPLEX_RADIUS = "complex_radius";
	
	public static final String SURVEYS = "surveys";
	public static final String BOOKMARKS = "bookmarks";

	public static final String TYPE_AUTHENTICATION_LOGIN = "type_authentication_login";
	public static final String RETURN_LOGIN_USER = "return_login_user";
	public static final String PARAMETROS_AUTHENTICATION_LOGIN = "parametros_authentication_login";

	//DIRECTORIOS E IMAGENES SQLITE
	public static final String DB_PATH_EN_SHARE = "db_path";
	public static final String FILES_PATH_EN_SHARE = "files_path";
	public static final String COORDENADAS_MAPA_OFFLINE_EN_SHARE = "coordenadas_mapa_offline";
	public static final String MAPA_OFFLINE_EN_SHARE = "int_mapa_offline";
	public static final String REFRESH_IMAGE_EN_SHARE = "int_refresh_image";
	/**
	 * The stored keys are "ancho" and "alto", while the constant names say width and height. Match
	 * on the string value.
	 */
	public static final String DEVICE_WIDTH_SHARE = "ancho";
	public static final String DEVICE_HEIGHT_SHARE = "alto";
	public static final String ID_COMPLEX_APP_EN_SHARE = "id_complex_app";
	public static final String ID_MARCA_APP_EN_SHARE = "id_marca_app";
	public static final String NOMBRE_NOTIFICATION_LOGO_EN_SHARE = "int_notification_logo";
	public static final String INT_PORTADA_EN_SHARE = "int_portada";
	public static final String APP_PACKAGE_EN_SHARE = "package_app";
	public static final String LAUNCH_CLASS_NAME_EN_SHARE = "launch_class_name";
	public static final String AUTHENTICATION_SERVER_ADDRESS_EN_SHARE = "authentication_server_address";

	// IMAGENES TEMPLATE
	public static final int IM_TIPO1_MENU_HEIGHT = 353;
	public static final int IM_TIPO1_MENU_WIDTH = 480;
	/**
	 * The icon is 80 wide by 70 high. Note that the height constant comes second here, unlike the
	 * menu pair above.
	 */
	public static final int IM_TIPO2_ICONO_WIDTH = 80;
	public static final int IM_TIPO2_ICONO_HEIGHT = 70;
	public static final int IM_TIPO4_RESERVA_HEIGHT = 353;
	public static final int IM_TIPO4_RESERVA_WIDTH = 480;
	/**
	 * At 650, the widest template is 170 wider than the 480 menu and booking images.
	 */
	public static final int MAX_WIDTH_TEMPLATE = 650;
	
	public static final String TIMESTAMP = "timestamp";
	public static final String TIMESTAMP_WEDDINGS = "timestamp_weddings";
	/**
	 * The stored key is "timestamp_congresos" while the constant name is in English. Match on the
	 * string.
	 */
	public static final String TIMESTAMP_CONGRESSES = "timestamp_congresos";
	public static final String CUSTOMPARK_1 ="custompark1" ;
	public static final String CUSTOMPARK_2 ="custompark2" ;
	public static final String CUSTOMPARK_3 ="custompark3" ;
	public static final String CUSTOMPARK_4 ="custompark4" ;
	public static final String CUSTOMPARK_5 ="custompark5" ;
	public static final String CUSTOMPARK_6 ="custompark6" ;
	public static final String CUSTOMPARK_7 ="custompark7" ;	
	public static final String CUSTOMPARK_8 ="custompark8" ;
	public static final String CUSTOMPARK_9 ="custompark9" ;
	public static final String CUSTOMPARK_10 ="custompark10" ;
	
	/**
	 * The BBDD key stands apart from the numbered keys 1 to 10.
	 */
	public static final String CUSTOMPARK_BBDD ="customparkBBDD" ;
	public static final String CUSTOMSERVICE_1 ="customservice1" ;	
	public static final String CUSTOMSERVICE_2 ="customservice2" ;
	public static final String CUSTOMSERVICE_3 ="customservice3" ;
	public static final String CUSTOMSERVICE_4 ="customservice4";
	public static final String CUSTOMSERVICE_5 ="customservice5";		
	/**
	 * The service keys run from 1 to 5 only, unlike the park keys, which run from 1 to 10.
	 */
	public static final String CUSTOMSERVICE_BBDD ="customserviceBBDD" ;


	public static final String EN_LISTA_MEETME = "lista_meetme";

	/**
	 * This is 6, one past the last login code. Keep it clear of that range if codes are added.
	 */
	protected static final int CHECKOUT_PAST = 6;
	public static final String CHECKOUT_USER		="checkout_user";

	public static final String EN_RESORTS = "enresorts";

	/**
	 * This value contains spaces, unlike most keys here. Match it exactly, character for
	 * character.
	 */
	public static final String VIENE_DE_IMSERVICE = "alerta pulsado de imservice";
	
	//ACTUALIZACION
	public static final String AUTHENTICATION_VALIDATOR = "validator_tipo1";
	/**
	 * This key holds the same string as TYPE_AUTHENTICATION_LOGIN, so reading or writing either
	 * name reaches the same stored entry. Renaming one value splits them into two separate
	 * entries.
	 */
	public static final String ACTUALIZA_ = "type_authentication_login";
	public static final String LAST_UPDATE_ACT = "last_update_act";
	public static final String LAST_UPDATE_EXC = "last_update_exc";
	
	//PREFERENCIAS GLOBALES
	public static final String SHARE_PREFERNCES_GLOBAL= "share_pref_global";	
	/**
	 * These are key names whose value equals the constant name. The value stored under them is
	 * separate.
	 */
	public static final String CLAVE_TWITTER_CONSUMER = "CLAVE_TWITTER_CONSUMER" ;
	public static final String CLAVE_TWITTER_SECRET = "CLAVE_TWITTER_SECRET";
	public static final String ULTIMO_DIA_DE_ENTRADA= "ultimo_dia_entrada";

	//LINKEDIN
	public static final String LINKEDIN_TOKEN_KEY = "LINKEDIN_TOKEN_KEY" ;
	public static final String LINKEDIN_TOKEN_SECRET = "LINKEDIN_TOKEN_SECRET" ;   
	public static final String LINKEDIN_ID_USER_LAST_MATCH_USER = "LINKEDIN_ID_USER_LAST_MATCH_USER" ;
	public static final String LINKEDIN_ID_LAST_MATCH_USER = "LINKEDIN_ID_LAST_MATCH_USER" ;
	public static final String LINKEDIN_DATA_LAST_MATCH_USER = "LINKEDIN_DATA_LAST_MATCH_USER" ;
	public static final String LINKEDIN_NAME_LAST_MATCH_USER = "LINKEDIN_NAME_LAST_MATCH_USER";
	public static final String LINKEDIN_SOCIAL_DATA = "LINKEDIN_SOCIAL_DATA";
	public static final String FRIEND_LIST="FRIEND_LIST";
	
	
	//TWITTER
	public static final String TWITTER_CLAVES="twiter_claves";
	public static final String LINKEDIN_CLAVES="linkedin_claves";
	
	//APP
	public static final String FLAG_APP_ACTUALIZADA= "FLAG_APP_ACTUALIZADA";
	public static final String USERNAME = "username";
	public static final String FIRST_TIME_APP_ALREADY = "first_time_app_already";
	public static final String FIRST_TIME_VIDEO_ALREADY = "first_time_video_already";
	public static final String SCREEN_IMAGES = "screen_images_online";
	public static final String DEVICE_CARACTERISTICAS = "device_caracteristicas";
	public static final String CODE_DEMO_APP_PREFERENCE = "code_demo_app_preference";
	public static final String USER_PHOTO_OR_FACEBOOK_PREFERENCIA="user_photo_or_facebook";
	public static final String PHOTO_USER = "photo_user";
	public static final String PHOTO_LEAD = "photo_lead";
	public static final String PHOTO_SHAKED = "photo_shaked";
	
	//IDIOMA
	public static final String LANGUAGE = "language";
	
	// MEETME
	public static final String MEETME_GETLIKES = "get_likes";
	public static final String MEETME_GETALLUSERPARAMS = "get_all_user_params";
	public static final String MEETME_GETMATCHINGUSERS = "get_matching_results";
	/**
	 * Several of these values are fully qualified class-style names and not short keys. Keep them
	 * matching the classes they name if those are renamed.
	 */
	public static final String MEETME_INBOX = "smart.norbetia.Meetme_inbox" ;
	public static final String MEETME_FILTERS = "meetme_filters";
	public static final String MEETME_MATCHINGS = "meetme_matchings";
	public static final String MEETME_SIGNIN_ALREADY = "meetme_sign_in_already";
	public static final String SHARED_ORDEN_MATCHINGS_MEETME = "shared_matchings_meetme";
		
	/**
	 * Yes and no are stored as the text "yes" and "no", so comparisons must be by string equality.
	 */
	public static final String YES = "yes";
	public static final String NO = "no";
	
	/**
	 * This and the sync name below are qualified names in the same form as the activity names.
	 */
	public static final String LOGIN_POPUP = "smart.norbetia.Login_popup";
	/**
	 * This static reference, like the other static fields below, is shared by every instance of
	 * the class. The value last assigned is what all readers see.
	 */
	private static Login me;
	
	public static final String LOGIN = "login";
	/**
	 * These codes are distinct small integers from 0 to 5. A new code needs an unused value so it
	 * can't be mistaken for an existing one.
	 */
	protected static final int NOT_CONNECTED_TO_SERVICE                 	= 0;
	protected static final int FILL_BOTH_USERNAME_AND_PASSWORD		        = 1; 
	protected static final int MAKE_SURE_USERNAME_AND_PASSWORD_CORRECT		= 2;  
	protected static final int NOT_CONNECTED_TO_NETWORK					    = 3;    
	protected static final int SAVE_PASSWORD 							    = 4;   
	protected static final int FAIL_TO_LOGIN 							    = 5;    

	/**
	 * This is mutable and starts at 0 until something assigns it. Any reader before that gets 0.
	 */
	public static int ID_COMPLEX_APP;	
	public static final String INFO_USER_LOGIN = "user_info_login";
	public static final String INFO_DATA = "info_data";
	

	//LOGIN
	public static final String LOGIN_SYNC = "smart.norbetia.Login_sync";
	
	public static final String FUERA_APP = "fuera";
	public static final String LAST_TEMPLATE_LOGIN_SHARED = "last_template_login";
	
	
	//ACTIVITIES
	public static final String ACTIVITY_FRONT = "smart.norbetia.Home_app";
	public static final String ACTIVITY_MEETME = "smart.norbetia.Activity_meetme";
	public static final String ACTIVITY_MI_SPORTS = "smart.norbetia.Menu_misports";
	public static final String BUILDINGS_INSERTADOS = "buildings_insertados";
	public static final String MENU_PRINCIPAL = "smart.norbetia.Menu_principal";
	public static final String MEETME_CHAT = "smart.norbetia.Meetme_chat";
	public static final String MENU_MI_PERFIL = "smart.norbetia.Menu_miperfil";
	public static final String NO_MENU_MANAGER = "no_menu_manager";

	public static final String ACTIVIDADES1 = "actividades1_insertados";
	public static final String ACTIVIDADES2 = "actividades2_insertados";
	public static final String ACTIVIDADES3 = "actividades3_insertados";
	public static final String ACTIVITIES = "activities";
	
	public static final String LAST_LOGIN_SHARED = "last_login";
	public static final String LAST_USERINFO_LOGIN_SHARED = "last_userinfo_login";

	/**
	 * This is also a preferences name, "user". It is separate from the global one above.
	 */
	public static final String USER_PREFERENCES = "user";
	public static final String PRE_CLIENTE = "Precliente";
	
	
	
	public static final String POPUP_SETTINGS_MARSHMALLOW = "popup_settings_marshmallow";
	public static final String POPUP_SETTINGS_UBICATION = "popup_settings_ubication";


	public static final String TOKEN_USER = "token_user";	
	public static final String ID_LAST_CONGRESS = "id_last_congress";
	
	public static final String AUTHENTICATION_CHECKIN = "authentication_check_in";
	public static final String AUTHENTICATION_CHECKOUT = "authentication_check_out";

	//DATOS LOGIN_ON_WAIT
	public static final String AUTHENTICATION_LOGIN_NAME = "authentication_name";
	public static final String AUTHENTICATION_LOGIN_ROOM_PASS = "authentication_room_pass";

	/**
	 * These three are not final and start as null. Anything reading them before assignment gets
	 * null.
	 */
	public static String KEY_ERROR_LOGIN;
	public static String KEY_ERROR_LOGIN_DESC;
	public static String KEY_ERROR_LOGIN_PARAMS;
	
	
	public static final String SEASONS_PARK = "seasons_park";
	public static final String ROUTES_PARK = "routes_park";
	public static final String COUNTRY="country";
	public static final String ROOM="room";
	public static final String VILLA="villa";
	public static final String APID_PUSH = "APID_PUSH";
	public static final String APID_ERROR_CODE = "APID_ERROR_CODE";
	public static final String APID_REGISTER_PUSH = "REGISTERED_PUSH";
	public static final String APID_PUSH_RESPOKE = "APID_PUSH_RESPOKE";
	/**
	 * This is the string "0", not the integer 0. It only matches a value compared as text.
	 */
	public static final String AUTHENTICATION_FAILED = "0";
	/**
	 * Each wait is a multiple of 1000, e.g. TIME_WAIT_20 is 20 * 1000 = 20000. Callers get the
	 * value already multiplied.
	 */
	public static final int TIME_WAIT_1 = 1000;
	public static final int TIME_WAIT_2 = 2 * 1000;
	public static final int TIME_WAIT_3 = 3 * 1000;
	public static final int TIME_WAIT_4 = 4 * 1000;
	public static final int TIME_WAIT_5 = 5 * 1000;
	public static final int TIME_WAIT_6 = 6 * 1000;
	public static final int TIME_WAIT_20 = 20 * 1000;
	public static final int TIME_WAIT_30 = 30 * 1000;
	public static final int TIME_WAIT_50 = 50 * 1000;
	public static final String WRONG_LOGIN_TYPE_0 = "wrong_login";

	public static final String LAST_SESSION = "last_session";
	
	static RelativeLayout Layout_Barra;
	
	static LinearLayout Layout_Fondo;
	static boolean isLandscape;
	
	static int alto_layout_abajo;
	/**
	 * This is shared static state starting false. It stays at whatever value was last set until
	 * reset.
	 */
	static boolean errorCredenciales= false;
	static LinearLayout Layout_Fondo_Background;
	static RelativeLayout rel_sliders;
	static LinearLayout Layout_Fondo_Background_fade;
	static PageControl mPageControl;
	static Login login_class;
	static SharedPreferences userData;
	public static User_Info user_info;
	public static Context context;
	public static Context context_login;

	public static  SwipeView mSwipeView;
	public static RadioGroup swipe_radiogroup;
	
	/**
	 * This is not final even though it reads as a key name. Reassigning it changes the key every
	 * later read or write uses.
	 */
	public static String ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";
	/**
	 * The int starts at 0, and its companion string above is the key name. The two are separate:
	 * changing one does not change the other.
	 */
	static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
	/**
	 * This starts as null, so readers must handle the case where nothing has been stored yet.
	 */
	static JsonNode stepper_node = null;
	
	//NOTIFICATIONIMAGEMESSAGES
	static boolean marca_saco_popup_error=false;
	/**
	 * This key name is not final, so its value can be changed at run time.
	 */
	public static String GEOLOCATION_IDCOMPLEX = "geolocation_idcomplex";
	/**
	 * This starts false and is public static, so any class can set or clear it.
	 */
	public static boolean reintentaLogin = false;

	public static ImageFetcher mImageFetcher;
	public static final String STRINGS_COMPLEJO_IDIOMAS= "strings_complejo_idiomas";


	/**
	 * This key name is not final, so its value can be changed at run time.
	 */
	public static String ID_TEMPLATE_STR = "id_template";

	public static final int EXIT_APP_ID = 2;
	/**
	 * Sign up is 1 and exit is 2. Both must stay different for a caller to tell them apart.
	 */
	public static final int SIGN_UP_ID = 1;
	/**
	 * This starts at 0 and is mutable. It is separate from INT_PORTADA_EN_SHARE, which is only a
	 * key name.
	 */
	public static int INT_PORTADA = 0;

	/**
	 * This is a plain integer, 1000. It is compared against heights only where other code uses it.
	 */
	public static final int ALTURA_MOVIL_GRANDE = 1000;

	public static final String TIPO_EXCURSIONES = "tipo_excursiones";
	/**
	 * Every cache directory name ends in "_SR". The names must stay distinct, or two caches would
	 * share one directory.
	 */
	public static final String IMAGE_CACHE_DIR_IMAGES = "images_SR";
	public static final String IMAGE_CACHE_DIR_FRONT = "front_SR";
	public static final String IMAGE_CACHE_DIR_TEMPLATES = "templates_SR";
	public static final String IMAGE_CACHE_DIR_IMAGES_SWIPE = "imagesSwipePhotos_SR";
	public static final String IMAGE_CACHE_DIR_VIDEOS = "videos_SR";
	public static final String IMAGE_CACHE_DIR_ONLINE = "online_SR";
	public static final String IMAGE_CACHE_DIR_NIGHT = "night_SR";
	public static final String CUSTOMPARKSINFO= "customparksinfo" ;
	public static final String STRINGS_COMPLEJO="strings_complejo";
	public static IAppManager imService;
	public static final String CODE_DEMO_APP = "code_demo_app";
	public static final String CODE_DEMO_APP_USER_LOBY = "code_demo_app_user_lobby";
	
	public static  final String TEMPLATES_ONLINE = "templates_online" ;
	
	public static final String FIRST_LOGIN_ALREADY = "first_login_already";
	
	public static final String NIGHT_EVENTS_ARRAY = "night_events_array";
	public static final String NIGHT_EVENTS_ARRAY_UPDATE = "night_events_array_update";


	//Implementación GEOLOCALIZACIÓN
	public static int geo_time = 3000;
	/**
	 * This is not final either, so readers see the current value, not necessarily 5.
	 */
	public static int geo_metros = 5;

	//QR
	public static final String PREMIUM_SERVICES ="premium_services";
	public static final String CONGRESS_INFO = "congress_info";
	public static final String ASSISTANT_CONGRESS = "assistant_congress";
	public static final String WEDDINGS_INFO = "weddings_info";
	public static final String FRASE_QR_RESPONSE = "qr_response";
	public static final String FRASE_QR_RESPONSE_NOW = "qr_response_now";
	
	public static final String DRAW_BULLET = "draw_bullet";
	public static final String DRAW_FONDO_LOGO_MAIN = "draw_fondo_logo_main";
	public static final String DRAW_FONDO_TABLA = "draw_fondo_tabla";
	public static final String DRAW_SYNCGIRO = "draw_syncgiro";
	public static final String DRAW_SYNC_FONDO = "draw_sync_fondo";
	public static final String DRAW_NIGHT_NO_VIDEO = "draw_night_no_video";

	public static final String ASSISTANT_CONGRESS_NAME_USER = "assistant_name";
	public static final String ASSISTANT_CONGRESS_IDS = "assistant_congress_ids";
	public static final String ASSISTANTS_TO_THE_CONGRESS = "assistants_to_the_congress";
	
	public static final String TEMPLATES_COLORS = "templates_colors";
	public static final String TEMPLATES_FONTS = "templates_fonts";
	public static final String TEMPLATES_IMAGES = "templates_images";
	
	public static final String FONTS_STRINGS = "fonts_strings";
	
	public static final String DRAW_MENU_RESORT = "draw_menu_resort";
	
	public static final String FIRST_ASSETS_IMAGES_ONEAPP = "first_asset_images_oneapp";
	
	public static final String FIRST_LOGIN_ASSETS = "first_login_assets";
	public static final String ASSETS_INSIDE = "assetsInside";
	public static final String DRAW_COLOR_FONDO_TRAVEL = "color_fondos_travel";
	
	public static final String DRAW_LOGO_ZOOM = "draw_logo_zoom";
	public static final String DRAW_LADO_ZOOM = "draw_lado_zoom";
	public static final String DRAW_LOGO_MELIA2 = "draw_logo_melia2";
	public static final String DRAW_LOGO_SPA = "draw_logo_spa";
	
	public static final String IMAGENES_ROOMS = "imagenes_rooms";
	public static final String IMAGENES_NIGHT = "imagenes_night";
	public static final String ID_LOGO_COMPLEX = "id_logo_complex";
	
	public static final String IDS_THUMBS_INCOMPLETOS = "ids_thumbs_incompletos";
	public static final String THUMBS_IDS_COMPLEX_INSERTADOS = "thumbs_ids_complex_insertados";
	public static final String IDS_ACTIV_INSERTADOS = "ids_activ_complex_insertados";
	public static final String IDS_BUILDINGS_INSERTADOS = "ids_buildings_complex_insertados";

	public static final String SHARED_FAVORITES = "shared_favoritos";
	public static final String SHARED_FAVORITES_TURNOS = "shared_favoritos_turnos";
	public static final String SHARED_THUMB = "shared_thumb";
	public static final String SHARED_TURNOS_ACTIVOS = "shared_turnos_activos";
	public static final String SHARED_WEATHER = "shared_weather";
	public static final String TIMEZONE = "timezone";
	public static final String TODAY_FRONT = "today_front";
	public static final String TODAY_WEATHER = "today_weather";
	public static final String TS_COMPLEX = "ts_complex";

	// WEATHER
	public static final String weather_CURRENT = "weather_CURRENT";
	public static final String weather_DAYS = "weather_DAYS";
	public static final String weather_celsius = "weather_celsius";
	public static final String weather_condition = "weather_condition";
	public static final String weather_day = "weather_day";
	/**
	 * The value "weather_farenheit" is spelled as shown. Keep it unchanged, or entries already
	 * stored under it are no longer found.
	 */
	public static final String weather_farenheit = "weather_farenheit";
	public static final String weather_high = "weather_high";
	public static final String weather_icon = "weather_icon";
	public static final String weather_low = "weather_low";
	public static final String weather_today = "weather_today";
	
	public static String IMAGEN_BANDA_ANCHA = "http://imagetest.example/android_no_borrar.jpg";


}
