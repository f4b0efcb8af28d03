/*
 * Drives the startup activity that signs a guest in to the current establishment and prepares its
 * data before MenuManager opens. onCreate copies the launch bundle into the "user" preferences and
 * draws a layered background. It also resolves a device token, and then Cargar_Despues_Oncreate
 * hands the stored credentials to funcionLoginTodoManager, which decides whether the hotel node,
 * the user node and a credential login must be fetched and starts those calls through UtilsLogin.
 * Answers come back through onResponse, keyed by idQuestion, which stores nodes and images,
 * removes each worker's marker from UtilsLogin.arrlist_hilos_background and records error codes in
 * the static KEY_ERROR_LOGIN fields. The last slide's button or aMenuManager then opens the menu,
 * unless checkHuboErrorConexionAction reports a connection error and offers a retry through
 * reintentaLogin. Most state is static and bound to the latest instance through me and context, so
 * the static helpers assume onCreate has run.
 */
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
import android.accounts.Account;
import android.accounts.AccountManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.ArrayList;
import org.json.JSONObject;
import smart.norbetia.communication.ImageFacebookManager;
import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.ActividadesChildDbAdapter;
import smart.norbetia.db.ActividadesDbAdapter;
import smart.norbetia.db.ActividadesTeenDbAdapter;
import smart.norbetia.db.BuildingsDbAdapter;
import smart.norbetia.db.CustomParkDbAdapter;
import smart.norbetia.db.CustomServiceDbAdapter;
import smart.norbetia.db.ExcursionesDbAdapter;
import smart.norbetia.db.InfoDbAdapter;
import smart.norbetia.db.MapaOfflineDbAdapter;
import smart.norbetia.db.PeriodosDbAdapter;
import smart.norbetia.db.PremiumCatDbAdapter;
import smart.norbetia.db.PremiumServAdapter;
import smart.norbetia.db.RestaurantMenusDbAdapter;
import smart.norbetia.db.RestaurantesDbAdapter;
import smart.norbetia.db.RoomsDbAdapter;
import smart.norbetia.db.ScheduledAlertsDbAdapter;
import smart.norbetia.db.SpasDbAdapter;
import smart.norbetia.db.SpasInternosDbAdapter;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.tools.Funciones_aux;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import org.json.JSONArray;
import org.json.JSONException;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;
import java.util.Iterator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.animation.LinearInterpolator;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import org.apache.http.util.ByteArrayBuffer;
import smart.norbetia.db.UsersDbAdapter;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.login.UtilsMainExterno;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Test;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.imagescache.UtilsImagesBBDD;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.UtilsActivitiesNavegacion;
import smart.norbetia.login.GestionLoginStepper;
import smart.norbetia.login.RecursosGraficosLogin;
import smart.norbetia.templates.TemplateType;
import android.app.Dialog;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.test.ImageCache;
import uk.co.jasonfry.android.tools.ui.SwipeView.OnPageChangedListener;


/**
 * Tells lint to accept calls from the Honeycomb MR2 API level. The activity is its own
 * NetworkInterface, which funcionLoginTodoManager passes to UtilsLogin.iniLlamadas so that
 * responses reach onResponse, and its own FragmentControl for the retry popup buttons in
 * optionTabButtonAction.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class Login extends FragmentActivity implements NetworkInterface, FragmentControl{

	//POPUP TEMPLATE
	public static final int SWIPE_MIN_DISTANCE = 60;
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	public static final int SWIPE_THRESHOLD_VELOCITY_COVERFLOW_HAND = 50;

	// ESQUEMA TRAMAS - TIPOS
	public static final int UNPUNTO = 0;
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
	public static final int IM_TIPO2_ICONO_WIDTH = 80;
	public static final int IM_TIPO2_ICONO_HEIGHT = 70;
	public static final int IM_TIPO4_RESERVA_HEIGHT = 353;
	public static final int IM_TIPO4_RESERVA_WIDTH = 480;
	public static final int MAX_WIDTH_TEMPLATE = 650;
	
	public static final String TIMESTAMP = "timestamp";
	public static final String TIMESTAMP_WEDDINGS = "timestamp_weddings";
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
	
	public static final String CUSTOMPARK_BBDD ="customparkBBDD" ;
	public static final String CUSTOMSERVICE_1 ="customservice1" ;	
	public static final String CUSTOMSERVICE_2 ="customservice2" ;
	public static final String CUSTOMSERVICE_3 ="customservice3" ;
	public static final String CUSTOMSERVICE_4 ="customservice4";
	public static final String CUSTOMSERVICE_5 ="customservice5";		
	public static final String CUSTOMSERVICE_BBDD ="customserviceBBDD" ;


	public static final String EN_LISTA_MEETME = "lista_meetme";

	protected static final int CHECKOUT_PAST = 6;
	public static final String CHECKOUT_USER		="checkout_user";

	public static final String EN_RESORTS = "enresorts";

	public static final String VIENE_DE_IMSERVICE = "alerta pulsado de imservice";
	
	//ACTUALIZACION
	public static final String AUTHENTICATION_VALIDATOR = "validator_tipo1";
	public static final String ACTUALIZA_ = "type_authentication_login";
	public static final String LAST_UPDATE_ACT = "last_update_act";
	public static final String LAST_UPDATE_EXC = "last_update_exc";
	
	//PREFERENCIAS GLOBALES
	public static final String SHARE_PREFERNCES_GLOBAL= "share_pref_global";	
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
	public static final String MEETME_INBOX = "smart.norbetia.Meetme_inbox" ;
	public static final String MEETME_FILTERS = "meetme_filters";
	public static final String MEETME_MATCHINGS = "meetme_matchings";
	public static final String MEETME_SIGNIN_ALREADY = "meetme_sign_in_already";
	public static final String SHARED_ORDEN_MATCHINGS_MEETME = "shared_matchings_meetme";
		
	public static final String YES = "yes";
	public static final String NO = "no";
	
	public static final String LOGIN_POPUP = "smart.norbetia.Login_popup";
	/**
	 * Latest Login instance, set in onCreate. The static helpers (getMe, getMeFragmentManager,
	 * aMenuManager, closeLogin, the slide builders) act through it, so they need an instance to
	 * have been created first; closeLogin is the only one that catches the failure.
	 */
	private static Login me;
	
	public static final String LOGIN = "login";
	protected static final int NOT_CONNECTED_TO_SERVICE                 	= 0;
	protected static final int FILL_BOTH_USERNAME_AND_PASSWORD		        = 1; 
	protected static final int MAKE_SURE_USERNAME_AND_PASSWORD_CORRECT		= 2;  
	protected static final int NOT_CONNECTED_TO_NETWORK					    = 3;    
	protected static final int SAVE_PASSWORD 							    = 4;   
	protected static final int FAIL_TO_LOGIN 							    = 5;
    
    //Objects
	public static int ID_COMPLEX_APP = 0;	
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
	 * Short code of the last failed call, such as "complex code", "login code" or "templates
	 * code". It is reset in onCreate and before each round of calls, set in onResponse, and shown
	 * in brackets in the error toast by checkHuboErrorConexionAction.
	 */
	public static String KEY_ERROR_LOGIN;
	/**
	 * Server error text taken with UtilsLoginAndUpdate.getError from the failed response; it goes
	 * into the Crashlytics report, not into the toast.
	 */
	public static String KEY_ERROR_LOGIN_DESC;
	/**
	 * Parameter summary built by UtilsLogin.construye_params_log_crashlytics before the calls
	 * start; each of the three Crashlytics reports in checkHuboErrorConexionAction appends it.
	 */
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
	public static final String AUTHENTICATION_FAILED = "0";
	/**
	 * Wait lengths written as multiples of 1000, so the number in the name times 1000 gives the
	 * value; for example TIME_WAIT_20 is 20 * 1000 = 20000.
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

		/**
		 * Height in pixels given to the background image and the stepper row. Cargar_Template_SR1
		 * sets it to the device height, and pinta_fondo replaces it with the device width when the
		 * app runs in landscape.
		 */
		static int alto_layout_abajo=0;
    /**
     * Set when a login call (idQuestion 3, 28 or 65) fails; funcionLoginTodoManager clears it
     * before every new round of calls.
     */
    static boolean errorCredenciales = false;
	static LinearLayout Layout_Fondo_Background;
	static RelativeLayout rel_sliders;
	static LinearLayout Layout_Fondo_Background_fade;
	static PageControl mPageControl;
	static Login login_class;
	/**
	 * Handle to the "user" preference file, reassigned by onCreate, obtiene_idioma, the gallery
	 * helpers, insertaRadioComplex and Cargar_Despues_Oncreate. insertar_frontpage and
	 * insertarASharedComplex read it without reopening it, so it must already be set when they
	 * run.
	 */
	static SharedPreferences userData;
	/**
	 * User node parsed by Funciones_Utilidades.Obtener_Info_User; it is replaced after each
	 * successful login response and by precargaApp.
	 */
	public static User_Info user_info;
	public static Context context;
	/**
	 * Both this field and context point at the latest Login after onCreate; getContext returns
	 * this one.
	 */
	public static Context context_login;

	public static  SwipeView mSwipeView;
	public static RadioGroup swipe_radiogroup;
	
	/**
	 * Bundle key, not a value: onCreate reads the previously selected complex id stored under this
	 * name.
	 */
	public static String ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";
	/**
	 * Complex id the launcher had before the current one. The value 0 means none and makes
	 * funcionLoginTodoManager refresh the user node; a non-zero id different from ID_COMPLEX_APP
	 * forces the same refresh.
	 */
	static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
	/**
	 * Stepper JSON of the current establishment, taken in funcionLoginTodoManager;
	 * GestionLoginStepper reads the NO_CONNECTION and ERROR_CONNECTION_ENTER texts from it for the
	 * toasts.
	 */
	static JsonNode stepper_node = null;
    /**
     * True once checkHuboErrorConexionAction has shown the connection-error toast;
     * pulsaBotonReintentar uses it to choose between retrying and reporting that the activity was
     * requested.
     */
    static boolean marca_saco_popup_error = false;
	public static String GEOLOCATION_IDCOMPLEX = "geolocation_idcomplex";
	/**
	 * Set by reintentaLogin() before the login is rerun. While it is true, funcionLoginTodoManager
	 * skips redrawing the background and sends the slides through reintentaLogin(list). onCreate
	 * resets it.
	 */
	public static boolean reintentaLogin = false;

	/**
	 * Rebuilt by iniciarlizarImageCache on every login pass, retries included.
	 */
	public static ImageFetcher mImageFetcher;
	public static final String STRINGS_COMPLEJO_IDIOMAS= "strings_complejo_idiomas";


	public static String ID_TEMPLATE_STR = "id_template";

	public static final int EXIT_APP_ID = 2;
	public static final int SIGN_UP_ID = 1;
	/**
	 * Drawable resource id of the cover image, taken from the bundle's PORTADA_INT; it is the
	 * landscape background and is passed on to MenuManager.
	 */
	public static int INT_PORTADA = 0;

	public static final int ALTURA_MOVIL_GRANDE = 1000;

	public static final String TIPO_EXCURSIONES = "tipo_excursiones";
	public static final String IMAGE_CACHE_DIR_IMAGES = "images_SR";
	public static final String IMAGE_CACHE_DIR_FRONT = "front_SR";
	public static final String IMAGE_CACHE_DIR_TEMPLATES = "templates_SR";
	public static final String IMAGE_CACHE_DIR_IMAGES_SWIPE = "imagesSwipePhotos_SR";
	public static final String IMAGE_CACHE_DIR_VIDEOS = "videos_SR";
	public static final String IMAGE_CACHE_DIR_ONLINE = "online_SR";
	public static final String IMAGE_CACHE_DIR_NIGHT = "night_SR";
	public static final String CUSTOMPARKSINFO= "customparksinfo" ;
	public static final String STRINGS_COMPLEJO="strings_complejo";
	/**
	 * Read by both connection checks; a null service counts as no connection in each of them.
	 */
	public static IAppManager imService;
	public static final String CODE_DEMO_APP = "code_demo_app";
	public static final String CODE_DEMO_APP_USER_LOBY = "code_demo_app_user_lobby";
	
	public static  final String TEMPLATES_ONLINE = "templates_online" ;
	
	public static final String FIRST_LOGIN_ALREADY = "first_login_already";
	
	public static final String NIGHT_EVENTS_ARRAY = "night_events_array";
	public static final String NIGHT_EVENTS_ARRAY_UPDATE = "night_events_array_update";


	//Implementación GEOLOCALIZACIÓN
	public static int geo_time = 3000;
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
	public static final String weather_farenheit = "weather_farenheit";
	public static final String weather_high = "weather_high";
	public static final String weather_icon = "weather_icon";
	public static final String weather_low = "weather_low";
	public static final String weather_today = "weather_today";
	
	public static String IMAGEN_BANDA_ANCHA = "http://imagetest.example/android_no_borrar.jpg";


    private ImageManager ImManager;
    public static String IMAGEN_BANDA_ANCHA_PING = "http://images.host.example/";


    private RotateAnimation rotation;
    public static Uri selectedImage = null;

    public static String APP_RATER = "app_rater";
    public static String LINK_APP = "link_app";

    public static String FRASEFACE_ALREADY_ONE_TIME = "fraseface_already_one_time";

    String str_buildings_async;
    String str_rooms_async;
    String str_activities1_async;
    String str_activities2_async;
    String str_activities3_async;
    String str_restaurants_async;
    String str_spas_async;
    String str_excursiones_async;
    String str_premium_async;
    String str_cumstomparks_async1;
    String str_cumstomparks_async2;
    String str_cumstomparks_async3;
    String str_cumstomparks_async4;
    String str_cumstomparks_async5;
    String str_cumstomparks_async6;
    String str_cumstomparks_async7;
    String str_cumstomparks_async8;
    String str_cumstomparks_async9;
    String str_cumstomparks_async10;
    String str_cumstomservice_async1;
    String str_cumstomservice_async2;
    String str_cumstomservice_async3;
    String str_cumstomservice_async4;
    String str_cumstomservice_async5;
    String str_sports_async;
    String str_travel_async;
    String str_night_async;

    /**
     * True when the bundle's viene_de_pasarela flag is set. It decides whether the launch class
     * name and logo are stored, whether the screen is drawn (condicionesPintaPantalla) and whether
     * connection errors may be skipped (seSaltaComprobacionConexion).
     */
    public static boolean viene_de_pasarela = false;

	/**
	 * Preference file names; each is also used as the key of the entry stored in its file.
	 */
	public static	String SERVICES_ACTUALES_SHARE = "services_actuales_share",


    TRAVEL_CLUB_SHARE	  = "travel_club_share",
    TRAVEL_CLUB_LEAD_CONFIG	  = "travel_club_lead_permiso",
    NIGHT_EVENTS_SHARE         = "night_events_share";





    public static String GALLERY_SHARE = "gallery_share";
    public static String GALLERY_SHARE_YA_DOWNLOAD = "gallery_ya_donwload";



    public static String VIDEOS_SHARE = "video_share";


    public static String COMPLEJOS_HOTELEROS_SHARE = "complex_hotels_share";

    String[] permisos = new String[]{"user_about_me"};

    String[] permisos2 = new String[]{"user_about_me", "friends_birthday", "user_religion_politics"};


    public static String ULTIMO_HOTEL_SHARE = "ultimo_hotel_seleccionado_share";

    public static String ULTIMO_HOTEL_CAMBIA_SHARE = "cambia_hotel";

    public static String ULTIMO_HOTEL_SHARE_CONEXION = "cambia_hotel_conexion";

    public static String ULTIMO_HOTEL_LOAD = "ultimo_hotel_guardado_con_exito";


    public static String FRONTPAGE_SHARE = "frontpage_share";

    public static String RESERVAS_SHARED = "reservas_share";

    public static String SPA_CONFIG_SHARED = "spa_config";

    public static String SYNC_ALREADY_NOW = "sync_already_now";

    public static String INBOX_SHARED_HORAS = "inbox_shared_horas";

    public static int refresco_already_shared_sport = 0;


    public static String cargar_subir_foto_en_login = "no";
    public static int day_session = 0;


    public static int CUSTOMPARK_ACTUAL = 1;
    public static int CUSTOMSERVICE_ACTUAL = 1;


    private AccountManager accountManager;

    /**
     * performLogin stores the name parameter here and the room or password parameter in
     * room_authentic.
     */
    public static String pass_authentic = "";
    public static String room_authentic = "";

    private Thread loginThread;
    private EditText roomText;
    private EditText passwordText;
    Button loginButton;
    private Button cancelButton;
    /**
     * Name of the current user, copied from user_info when it is set.
     */
    static String usuario = new String();

    /**
     * Server address copied from the launch bundle and written to the "user" preferences under
     * authentication_server_address.
     */
    public String AUTHENTICATION_SERVER_ADDRESS;
    public String DB_PATH;
    Account[] accts;
    Cursor allUsers;
    Animation anim_left;
    Animation anim_right;
    Button another;
    ArrayList<String> arr_list_images;
    ArrayList<String> arr_list_images_thumb_custom;
    ArrayList<String> arrlist_hilos_background;
    ImageView control1;
    ImageView control2;
    ImageView control3;
    ExcursionesDbAdapter db;
    SpasInternosDbAdapter db11;
    ScheduledAlertsDbAdapter db13; 

	BuildingsDbAdapter db14 ;
    RestaurantMenusDbAdapter db15;
    PremiumCatDbAdapter db17;
    PremiumServAdapter db18;
    MapaOfflineDbAdapter db20;
    RoomsDbAdapter db21;
    ExcursionesDbAdapter db3;
    CustomParkDbAdapter db30;
    CustomServiceDbAdapter db31;

	ActividadesDbAdapter db5 ;
    ActividadesChildDbAdapter db50;
    ActividadesTeenDbAdapter db51;

	RestaurantesDbAdapter db6 ;
	SpasDbAdapter db7 ;
    PeriodosDbAdapter db8;
    InfoDbAdapter db9;
    SharedPreferences device_caracteristicas;
    TextView face1;
    Button facebook_btn;
    SharedPreferences facebook_information;
    private GestureDetector gestureDetector;
    ImageButton im_button_foto;
    CharSequence[] items_dialog;
    JSONObject json_travel;
    int numero_vistas_flip;
    Button precl;
	SharedPreferences strings_complejo, strings_complejo_idiomas;
    TextView tex1;
    TextView tex2;
    TextView tex3;
    SharedPreferences type_excursiones;
    ViewFlipper vflip;
    int vista_actual;
    final int SLEEP_TIME_HILOS = 500;
    public int MAPA_OFFLINE = 0;
    public int ID_LOGO_COMPLEX_PASARELA = 0;
    public int NOMBRE_NOTIFICATION_LOGO = 0;
    public int REFRESH_IMAGE = 0;


    String needtoupdate = "0";
    String needtoupdate_images_online = "0";
    String needtoupdate_images_templates = "0";

    //Proceso para recogre imagenes de un hotel
    public String ID_TEMPLATE = "";
    public String COORDENADAS_MAPA_OFFLINE = "";
    public String FILES_PATH = "";
    public String NAME_APP = "";
    public String TIMEZONE_DE_MAIN = "";
    public String COMPLEX_LOCATION_DE_MAIN = "";
    public String NAME_HOTEL = "";
    public String NAME_HOTEL_EN = "";
    public String APP_PACKAGE = "";
    public String LAUNCH_CLASS_NAME = "";

    public String clave_facebook = "";
    public boolean clave_habilita_facebook_panel = false;
    public String frase_facebook = "";
    public String link_app = "";
    int flag_button_mostrado = 0;
    public String timezone = "";
    boolean flag_login_ok = true;
    JSONObject info = null;
    public String first_last_login_already = "";
    JSONObject jsonfonts = null;
    int long_cuentas = 0;
    ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();
    int SELECT_IMAGE = 0;
    /**
     * Language code used by funcion_comprueba_string_por_idioma. It defaults to "en" and is
     * reloaded from the "language" preference in onCreate.
     */
    String idioma_actual = "en";
    int progress_continuo = 0;
    int res_seek = 0;
    final int TAMANO_SEEK_BAR_PIXELS = 267;
    boolean flag_se_metio = false;
    public String complex_name_app = "";
    public String complex_location = "";
    public String checkout_user = "";
    public String complex_radius = "";
    public String complex_city = "";

    public static int IM_TIPO5_ICONO_MAPA_WIDTH = 64;
    public static int IM_TIPO5_ICONO_MAPA_HEIGHT = 64;
    public static int IM_TIPO6_ICONO_BANDERA_WIDTH = 60;
    public static int IM_TIPO6_ICONO_BANDERA_HEIGHT = 40;
    public static int IM_TIPO7_FOTO_FACEBOOK_WIDTH = 120;
    public static int IM_TIPO7_FOTO_FACEBOOK_HEIGHT = 120;
    /**
     * Sized by CacheUtils for the "webthumb" image type when the class loads, unlike the fixed
     * sizes around it.
     */
    public static int IM_TIPO8_FOTO_USER_WIDTH = CacheUtils.obtieneAnchoImageApi("webthumb");
    public static int IM_TIPO8_FOTO_USER_HEIGHT = CacheUtils.obtieneAltoImageApi("webthumb");
    public static int IM_TIPO9_FIELD_WIDTH = 320;
    public static int IM_TIPO9_FIELD_HEIGHT = 416;
    public static int IM_TIPO10_FOTO_SPEAKER_WIDTH = 100;
    public static int IM_TIPO10_FOTO_SPEAKER_HEIGHT = 100;
    public static int IM_TIPO11_FOTO_SPONSOR_WIDTH = 130;
    public static int IM_TIPO11_FOTO_SPONSOR_HEIGHT = 120;
    public static int IM_TIPO12_FIELD_WIDTH = 320;
    public static int IM_TIPO12_FIELD_HEIGHT = 320;
    public static int IM_TIPO15_FOTO_TRAVEL_WIDTH = 300;
    public static int IM_TIPO15_FOTO_TRAVEL_HEIGHT = 300;
    public static int IM_TIPO16_FOTO_DOBLEANCHO_WIDTH = 500;
    public static int IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT = 250;
    public static int IM_TIPO17_FOTO_NIGHTEVENT_WIDTH = 300;
    public static int IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT = 440;
    public static int IM_TIPO18_FOTO_MENUONEAPP_WIDTH = 360;
    public static int IM_TIPO18_FOTO_MENUONEAPP_HEIGHT = 640;
    public static int IM_TIPO19_FOTO_MAPA_WIDTH = 400;
    public static int IM_TIPO19_FOTO_MAPA_HEIGHT = 400;
    public static int IM_TIPO20_GALLERY_THUMB_WIDTH = 70;
    public static int IM_TIPO20_GALLERY_THUMB_HEIGHT = 70;
    public static int IM_TIPO21_NAVIGATION_CONGRESS_WIDTH = 120;
    public static int IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT = 80;
    public static int IM_TIPO22_FOTO_GALLERY_THUMB_WIDTH = 140;
    public static int IM_TIPO22_FOTO_GALLERY_THUMB_HEIGHT = 140;
    public static int IM_TIPO23_FOTO_GALLERY_WIDTH = 480;
    public static int IM_TIPO23_FOTO_GALLERY_HEIGHT = 353;

    public static String key_back_activity_pestana = null;

    /**
     * onCreate derives it from the cliente_o_no extra and sets it back to false at its end.
     */
    public static boolean flag_offline = false;

    public static String flag_notification = "";

    public static int alarmas_activas = 0;

    public static boolean flag_pestana_around_o_schedule = false;

    public static boolean flag_back_meetme = false;

    public static Typeface font = null;

    public static Typeface font_titulo = null;

    public static boolean flag_meetme_chat = false;

    public static int int_id_last_notification_urbanairship = 0;

    public static int int_pushes_acumulados_notification = 0;

    public static int procedencia_receiverchat_o_hiloalertas = 0;

    public static int int_push_refresco_en_meetme = 0;

    public static int int_push_refresco_en_meetme_boton_face = 0;

    public static int int_push_boton_pulsado = 0;
    public static String current_context = "";


    public static boolean hay_cuenta_google = false;

    /**
     * SDK level of the running device; onCreate reads the push token only from level 8 on.
     */
    public static int apiLevel = android.os.Build.VERSION.SDK_INT;

    public static boolean flag_home_alerts = false;
    public static boolean flag_home_arounds = false;
    public static boolean flag_home_spas = false;
    public static boolean flag_home_sports = false;
    public static boolean flag_home_restaurants = false;
    public static boolean flag_home_resort = false;

    public static double factor_fila_tablet = 0.1;
    public static double factor2_fila_tablet = 0.085;
    public static double factor3_fila_tablet = 0.15;
    public static double factor4_fila_tablet = 0.25;
    public static double factor5_fila_tablet = 0.125;

    public static float aumento4_tamano_textos_fila_tablet = 4;
    public static float aumento3_tamano_textos_fila_tablet = 3;
    public static float aumento2_tamano_textos_fila_tablet = 2;

    public static float aumento1_tamano_textos_fila_tablet = 1;

    public static float aumento0_tamano_textos_fila_tablet = 0;

    public static int id_logo_global_mapa = 0;
		/**
		 * Timestamps saved before this login pass, for the hotel update, the template download and
		 * the user-info download. checkHuboErrorConexionAction and onKeyDown write the hotel one
		 * back after a connection error, and seSaltaComprobacionConexion needs all three to be
		 * non-empty and not "0".
		 */
		public static String last_timestamp_before_err_conexion="", last_timestamp_templates_before_err_conexion="", last_timestamp_userinfo_before_err_conexion="";


    /**
     * Reports no connection only when Funciones_aux.NoHayConexion finds no network and the
     * IAppManager service is missing or reports itself disconnected, so a connected service
     * outweighs a missing network.
     */
    public static boolean noConnectionWithServer() {

        if (Funciones_aux.NoHayConexion(Login.getContext()) && (imService == null || imService.isNetworkConnected() == false)) {
            Log.i("sin conex", "isnetwork o false o null");
            return true;
        } else {
            return false;

        }

    }

    /**
     * Returns false, meaning connected, only when the active network is connected and imService
     * exists. On Wi-Fi a link speed below 5 turns the result back to true: speed 4 gives true with
     * a weak-signal toast, speed 54 gives false. Each branch toasts through the static context and
     * fragment manager, so onCreate must have run.
     */
    public static boolean noConnectionWithServer_wifi(Context context_activity) {
        boolean no_tiene_conexion = true;
        ConnectivityManager conManager = (ConnectivityManager) context_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo Info = conManager.getActiveNetworkInfo();

        // A null NetworkInfo, meaning no active network, or a null imService keeps the initial
        // result of true.
        if (Info != null && Info.isConnected() && imService != null) {
            Log.i("con conexion", "con");
            no_tiene_conexion = false;
            int netType = Info.getType();

            if (netType == ConnectivityManager.TYPE_WIFI) {
                Log.i("TAG", "Wifi connection");

                WifiManager wifiManager = (WifiManager) context_activity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {

                    Integer linkSpeed = wifiInfo.getLinkSpeed();

                    Log.i("wifi speed", linkSpeed + " ");

                    // A link speed below 5 Mbps counts as no usable connection
                    if (linkSpeed < 5) {
                        // The weak-Wi-Fi case overrides the connected result set above.
                        no_tiene_conexion = true;
                        Log.i("por false", "en wifi");
                        FuncionesUtils.createToast(context, Login.getMeFragmentManager(), Utils.getNameComplex(), "Senal debil de wifi: " + linkSpeed);

                    } else {
                        FuncionesUtils.createToast(context, Login.getMeFragmentManager(), Utils.getNameComplex(), "Senal buena de wifi: " + linkSpeed);

                    }
                }
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                Log.i("TAG", "GPRS/3G/HSDPA connection");
                FuncionesUtils.createToast(context, Login.getMeFragmentManager(), Utils.getNameComplex(), "GPRS/3G/HSDPA connection ");

            }
        }


        return no_tiene_conexion;

    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void inicia_servicio(Context cont) {
    }


    /**
     * Returns the Login instance stored by onCreate; it is null before the first onCreate.
     */
    public static Context getContext() {
        return context_login;
    }


    /**
     * Reads the FILES_PATH value that onCreate copied from the launch bundle into the "user"
     * preferences; returns "" when none was stored.
     */
    public static String getFilesPath() {
        return getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
                .getString("files_path", "");
    }



    public boolean flag_reinserta_por_fallo_session = false;

    /**
     * Defaults used until onCreate measures the screen with Utils.getWidthDevice and
     * getHeightDevice.
     */
    public int DEVICE_HEIGHT = 800;
    public int DEVICE_WIDTH = 480;





    public static Login getMe() {
        return me;
    }

    /**
     * Needs me to be set by onCreate; the toasts and the image cache registration depend on this
     * manager.
     */
    public static FragmentManager getMeFragmentManager() {
        return me.getSupportFragmentManager();
    }


    @Override
    protected void onPause() {
        Log.i("login enpause", "en pause");
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The order matters. The static references (context, context_login, me) are set before
     * anything that calls the static helpers. The bundle values reach the preferences before
     * CargarTemplate and Cargar_Despues_Oncreate read them. The login starts only after the token
     * and device data are stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flags are shared with earlier Login instances, so they are reset on each
        // creation.
        flag_se_metio = false;
        marca_saco_popup_error = false;
        Log.i("on create ", "en LOGIN");

        Log.i("ts_mark", "create login");

        context = this;

        // A black full-screen placeholder stays visible until CargarTemplate replaces the content
        // view.
        LinearLayout layout = new LinearLayout(context);

        layout.setLayoutParams(
                new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        layout.setBackgroundColor(Color.BLACK);

        setContentView(layout);

        context_login = this;
        me = this;
        // The error fields are static and keep values from the previous instance, so they start
        // empty for each creation.
        KEY_ERROR_LOGIN = "";
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN1:"+KEY_ERROR_LOGIN);
        KEY_ERROR_LOGIN_DESC = "";
        KEY_ERROR_LOGIN_PARAMS = "";

        login_class = this;
        isLandscape = false;
        reintentaLogin = false;

        // Snapshots of the stored hotel, template and user-info timestamps. After a connection
        // error the hotel value is written back, and seSaltaComprobacionConexion tests all three.
        Login.last_timestamp_before_err_conexion = Funciones.getLastUpdate(this);

        Login.last_timestamp_templates_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_template_login");
        Login.last_timestamp_userinfo_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_userinfo_login");

        // Writes the device country and language to the "user" preferences before idioma_actual
        // reads "language" below, so idioma_actual follows the device locale.
        obtiene_idioma();

        Login.userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

        idioma_actual = userData.getString("language", "en");

        Bundle extras = getIntent().getExtras();
        String pre_o_cliente;

        //if the intent is not null and their is a value on the bundle
        if (extras != null && extras.size() != 0) {

            // cliente_o_no selects flag_offline: "si" gives false, "no" gives true, and "ya"
            // copies boolean_flag_ofline from the extras. Any other value leaves it unchanged. The
            // key must be present whenever the extras are not empty.
            pre_o_cliente = extras.getString("cliente_o_no");

            if (pre_o_cliente.equals("si")) {
                flag_offline = false;

            } else if (pre_o_cliente.equals("no")) {
                flag_offline = true;
            } else if (pre_o_cliente.equals("ya")) {
                flag_offline = extras.getBoolean("boolean_flag_ofline");

            }

            // The nested "bundle app" carries the establishment configuration; its values are read
            // without a null check, so it must accompany any non-empty extras.
            Bundle extras2 = extras.getBundle("bundle app");
            AUTHENTICATION_SERVER_ADDRESS = extras2.getString("AUTHENTICATION_SERVER_ADDRESS");
            DB_PATH = extras2.get("DB_PATH").toString();

            // Sets the static complex id on which funcionLoginTodoManager, onResponse and the
            // per-complex preference helpers key their data.
            ID_COMPLEX_APP = extras2.getInt("ID_COMPLEX_APP");

            COORDENADAS_MAPA_OFFLINE = extras2.getString("COORDENADAS");

            MAPA_OFFLINE = extras2.getInt("MAPA_OFFLINE_INT");

            NAME_HOTEL = extras2.getString("COMPLEX_NAME_HOTEL");
            try {
                NAME_HOTEL_EN = extras2.getString("COMPLEX_NAME_HOTEL_EN");
            }catch (Exception e){
                e.printStackTrace();
            }
            INT_PORTADA = extras2.getInt("PORTADA_INT");


            NAME_APP = extras2.getString("NAME_APP");

            NOMBRE_NOTIFICATION_LOGO = extras2.getInt("NOMBRE_NOTIFICATION_LOGO");

            try {
                ID_LOGO_COMPLEX_PASARELA = extras2.getInt("ID_LOGO_COMPLEX");
            }catch (Exception e){
                e.printStackTrace();
            }
            REFRESH_IMAGE = extras2.getInt("REFRESH_IMAGE");

            ID_TEMPLATE = extras2.getString("ID_TEMPLATE");

            FILES_PATH = extras2.getString("FILES_PATH");

            TIMEZONE_DE_MAIN = extras2.getString("TIMEZONE");

            COMPLEX_LOCATION_DE_MAIN = extras2.getString("COMPLEX_LOCATION");


            clave_facebook = extras2.getString("CLAVE_FACEBOOK");
            clave_habilita_facebook_panel = extras2.getBoolean("FACEBOOK_HABILITA_PANEL_HOME");

            // Reset to 0 before reading, so a missing key means no previous complex.
            ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
            try{
                ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = extras2.getInt(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA);
            }catch(Exception e){
                e.printStackTrace();
            }

            viene_de_pasarela = false;
            try{
                viene_de_pasarela = extras2.getBoolean("viene_de_pasarela");
            }catch(Exception e){
                viene_de_pasarela = false;
            }

            Funciones_aux.setVieneDePasarela(viene_de_pasarela,this);

            link_app = extras2.getString("LINK_APP");

            APP_PACKAGE = extras2.getString("APP_PACKAGE");

            // The launch class name and logo id are read and stored only when the app comes from
            // the pasarela.
            if(viene_de_pasarela){
                try{
                    LAUNCH_CLASS_NAME = extras2.getString("LAUNCH_CLASS_NAME");
                }catch(Exception e){

                }
            }


            // Drawable resource ids for the UI, copied one by one into the "user" preferences so
            // that they can be looked up by key; pinta_custom_dialog_online reads draw_sync_fondo
            // and draw_syncgiro back.
            int draw_bullet = extras2.getInt("draw_bullet");
            int draw_fondo_logo_main = extras2.getInt("draw_fondo_logo_main");
            int draw_fondo_tabla = extras2.getInt("draw_fondo_tabla");
            int draw_logo_melia2 = extras2.getInt("draw_logo_melia2");
            int draw_logo_spa = extras2.getInt("draw_logo_spa");
            int draw_menu_resort = extras2.getInt("draw_menu_resort");
            int draw_night_no_video = extras2.getInt("draw_night_no_video");
            int draw_sync_fondo = extras2.getInt("draw_sync_fondo");
            int draw_syncgiro = extras2.getInt("draw_syncgiro");
            int draw_logo_zoom = extras2.getInt("draw_logo_zoom");
            int draw_lado_zoom = extras2.getInt("draw_lado_zoom");

            int color_fondos_travel = extras2.getInt("color_fondos_travel");


            // One editor holds all bundle values, and nothing is written until commit, which
            // stores them together.
            SharedPreferences.Editor edit3 = userData.edit();

            edit3.putString("timezone", TIMEZONE_DE_MAIN);

            edit3.putString("complex_location", COMPLEX_LOCATION_DE_MAIN);

            edit3.putString("complex_name_app", NAME_APP);

            edit3.putString("db_path", DB_PATH);

            edit3.putString("files_path", FILES_PATH);

            edit3.putString("coordenadas_mapa_offline", COORDENADAS_MAPA_OFFLINE);

            edit3.putString("authentication_server_address", AUTHENTICATION_SERVER_ADDRESS);

            edit3.putInt("int_portada", INT_PORTADA);

            edit3.putInt("int_notification_logo", NOMBRE_NOTIFICATION_LOGO);

            edit3.putInt("int_refresh_image", REFRESH_IMAGE);


            if(viene_de_pasarela) {
                edit3.putInt("id_logo_complex", ID_LOGO_COMPLEX_PASARELA);
                edit3.putString("launch_class_name", LAUNCH_CLASS_NAME);
            }

            edit3.putInt("int_mapa_offline", MAPA_OFFLINE);

            edit3.putString("package_app", APP_PACKAGE);

            edit3.putString("complex_name_hotel", NAME_HOTEL);
            edit3.putString("complex_name_hotel_en", NAME_HOTEL_EN);

            edit3.putString(ID_TEMPLATE_STR, ID_TEMPLATE);

            edit3.putInt("id_complex_app", ID_COMPLEX_APP);

            edit3.putString("complex_radius", extras2.getString("complex_radius"));

            edit3.putString("complex_city", extras2.getString("complex_city"));

            edit3.putString("type_authentication_login", extras2.getString("type_authentication_login"));

            edit3.putString("authentication_name", extras2.getString("authentication_name"));

            edit3.putString("authentication_room_pass", extras2.getString("authentication_room_pass"));

            edit3.putString("authentication_check_in", extras2.getString("authentication_check_in"));

            edit3.putString("authentication_check_out", extras2.getString("authentication_check_out"));


            edit3.putInt("draw_bullet", draw_bullet);

            edit3.putInt("draw_fondo_logo_main", draw_fondo_logo_main);

            edit3.putInt("draw_fondo_tabla", draw_fondo_tabla);

            edit3.putInt("draw_logo_melia2", draw_logo_melia2);

            edit3.putInt("draw_logo_spa", draw_logo_spa);

            edit3.putInt("draw_menu_resort", draw_menu_resort);

            edit3.putInt("draw_night_no_video", draw_night_no_video);

            edit3.putInt("draw_sync_fondo", draw_sync_fondo);

            edit3.putInt("draw_syncgiro", draw_syncgiro);

            edit3.putInt("draw_logo_zoom", draw_logo_zoom);

            edit3.putInt("draw_lado_zoom", draw_lado_zoom);


            edit3.putInt("color_fondos_travel", color_fondos_travel);

            edit3.putString(LINK_APP, link_app);

            edit3.commit();

            // The Twitter consumer key and secret go to their own twiter_claves preference file.
            SharedPreferences images2 = getSharedPreferences("twiter_claves", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit_images2 = images2.edit();

            edit_images2.putString("CLAVE_TWITTER_CONSUMER", extras2.getString("CLAVE_TWITTER_CONSUMER"));

            edit_images2.putString("CLAVE_TWITTER_SECRET", extras2.getString("CLAVE_TWITTER_SECRET"));

            edit_images2.commit();


        } else Log.i("sin extras" , "sin extras");

        // Template 0 is the only id CargarTemplate builds; any other id produces no layout.
        int id_Template = 0;

        Log.i("INT_PORTADA", INT_PORTADA+" ");

        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // The measured sizes are stored in device_caracteristicas under "ancho" and "alto".
        DEVICE_WIDTH = Utils.getWidthDevice(context);

        DEVICE_HEIGHT = Utils.getHeightDevice(context);

        device_caracteristicas = Login.this.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_device_caracteristicas = device_caracteristicas.edit();

        // Mete la altura para que la use la app
        editor_device_caracteristicas.putInt("alto", DEVICE_HEIGHT);

        editor_device_caracteristicas.putInt("ancho", DEVICE_WIDTH);

        editor_device_caracteristicas.commit();

        // Dibuja la pantalla que corresponde
        if(condicionesPintaPantalla()) {
            CargarTemplate(id_Template);
        }

        Log.i("ts_mark", "pinto CargarTemplate");

        Funciones_aux.redimensiona_tamano_icos_mapas(this);

        // Must run before the token_user block below, which reads hay_cuenta_google.
        obtener_cuentas_google();

        // This local shadows the static userData field; here it is the APID_PUSH file.
        SharedPreferences userData = getSharedPreferences("APID_PUSH",Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();



        // From level 8 on, the stored push token is rechecked. A non-empty token is written back
        // unchanged. Otherwise the same key is read with default "-": when the key is absent, the
        // empty value read above is stored; when it exists but is empty, nothing is written.
        if( apiLevel >= 8 ){

            String PUSH_APID = "";
            try{
                PUSH_APID = userData.getString("APID_PUSH","");

            }catch(Exception e){
                e.printStackTrace();
            }

            Logger.debugSR1_Basic("LOGIN","registrado "+userData.getString("REGISTERED_PUSH", "false") +" _");

            if(Utils.checkStr(PUSH_APID)) {
                Logger.debugSR1_Basic("LOGIN","PUSH_APID obtenido de APID_TOKEN ES " + PUSH_APID);
                Log.i("testin app", "urban_APID 1 en login oncreate: "+PUSH_APID+" ");
                Log.i("APID_TOKEN try 1", "APID_PUSH ");

                edit.putString("APID_PUSH", PUSH_APID);
            }
            else{
                String token_anterior = userData.getString("APID_PUSH","-");

                if(!token_anterior.equals("-")) {
                    Logger.debugSR1_Basic("LOGIN","PUSH_APID obtenido de APID_PUSH ES " + token_anterior);
                    Log.i("testin app", "urban_APID 2 en login oncreate: "+token_anterior+" ");
                    Log.i("token_anterior try 2", token_anterior+" ");
                }else{
                    Log.i("testin app", "urban_APID 3 n login oncreate: "+token_anterior+" ");
                    Logger.debugSR1_Basic("LOGIN","PUSH_APID obtenido de APID_PUSH ES null");
                    edit.putString("APID_PUSH", PUSH_APID);
                }
                Log.i("APID_TOKEN try 3", "APID_PUSH ");
            }
        }

        // token_user gets a device id only on levels below 8 or when no Google account was found.
        // The Android id is used when it is non-null and not in the listed values; otherwise the
        // telephony device id is used, and "-" when that is null or listed.
        if(apiLevel < 8 || !hay_cuenta_google ) {

            // Falls back to the telephony device id when the Android id is missing or a known placeholder
            String id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            if (id == null) {
                TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                id = tel.getDeviceId();
                Log.i("TelephonyManager 1", id + " ");
                if (id != null && !id.equals("012345678901234") && !id.equals("098765432112345") && !id.equals("000000000000000"))
                    edit.putString("token_user", id);
                else edit.putString("token_user", "-");
            } else if (id.equals("") || id.equals("9774d56d682e549") || id.equals("null")) {
                TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                id = tel.getDeviceId();
                Log.i("TelephonyManager 2", id + " ");
                if (id != null && !id.equals("012345678901234") && !id.equals("098765432112345") && !id.equals("000000000000000"))
                    edit.putString("token_user", id);
                else edit.putString("token_user", "-");
            } else {
                Log.i("mete deviceid 1", id + " ");
                edit.putString("token_user", id);
            }
        }
        // Commits the push token and token_user together.
        edit.commit();

        // The slide animations are loaded once for this instance.
        anim_left = AnimationUtils.loadAnimation(this,R.anim.slide_left);
        anim_right = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        // Set after the bundle handling, so Cargar_Despues_Oncreate starts with flag_offline
        // false.
        flag_offline = false;

        // Starts the login with the credentials the bundle copy above stored in the preferences.
        Cargar_Despues_Oncreate();
    }

    /**
     * Keeps the screen awake through the window of me while the calls run, and stores the name and
     * room values in pass_authentic and room_authentic before handing over to
     * funcionLoginTodoManager.
     */
    private static void performLogin(String name_user_param, String room_pass, String checkin_param, String checkout_param){
        pass_authentic = name_user_param;
        room_authentic = room_pass;
        me.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        funcionLoginTodoManager(name_user_param,room_pass,checkin_param,checkout_param);
    }

    /**
     * Merges the "information" array into the InfoDbAdapter table and then deletes rows the server
     * no longer lists. Each entry is created or updated by id. Its name and value come from the
     * *_trans field when funcion_comprueba_string_por_idioma finds text there, otherwise from the
     * plain field; the whole translation string is stored, not the resolved text. Null or empty
     * input does nothing, and a missing "information" or "info_ids" array throws JSONException to
     * the caller.
     */
    private void insertarInfo(String ima) throws JSONException {
        Log.i("insertando info", ima + " ");

        JSONObject ob = null;
        JSONArray array = new JSONArray();
        if(ima != null && !ima.equalsIgnoreCase("")) {
            ob = new JSONObject(ima);

            array = ob.getJSONArray("information");
        }

        InfoDbAdapter db9 = new InfoDbAdapter(this);
        if(ob != null) {
            db9.open();

            if (array.length() != 0) {

                for (int i = 0; i < array.length(); i++) {

                    JSONObject iteracion = (JSONObject) array.get(i);

                    //------ Obtiene campos de JSON ------

                    int infoId = iteracion.getInt("id");

                    String infoName = "";
                    try {
                        infoName = iteracion.getString("name_trans");
                        // Example with idioma_actual "es": name_trans {"es":"Piscina"} is kept as
                        // it is, while {"es":""} without an "en" key falls back to the plain
                        // "name".
                        if(!funcion_comprueba_string_por_idioma(infoName)) infoName = iteracion.getString("name");
                    } catch (JSONException e) {
                        infoName = iteracion.getString("name");
                        e.printStackTrace();
                    }

                    String infoText = "";
                    try {
                        infoText = iteracion.getString("value_trans");
                        if(!funcion_comprueba_string_por_idioma(infoText)) infoText = iteracion.getString("value");
                    }catch (JSONException e) {
                        infoText  = iteracion.getString("value");
                        e.printStackTrace();
                    }

                    // Upsert: a cursor with no rows means the id is new.
                    Cursor datos_info = db9.fetchInfoById(infoId);

                    if (datos_info.getCount() == 0) {

                        db9.createInfo(infoId, infoName, infoText);
                    } else {
                        Log.i("update info", infoName+" ");
                        db9.updateInfo(
                                infoId,
                                infoName,
                                infoText
                        );
                    }

                    datos_info.close();

                }
            }
            db9.close();


            // The cleanup runs for any non-empty response object; an empty "info_ids" list skips
            // it, so all local rows are kept.
            if(ob.length() > 0) {
                db9.open();

                ArrayList<Integer> ids_exc_de_servidor = new ArrayList<Integer>();
                JSONArray corr = ob.getJSONArray("info_ids");
                for (int i = 0; i < corr.length(); i++) {
                    ids_exc_de_servidor.add( corr.getInt(i) );
                }

                Cursor todas_excursiones;
                boolean flag_corregido = false;
                if( ids_exc_de_servidor.size() != 0 ){

                    todas_excursiones = db9.fetchAllIdsServices();

                    todas_excursiones.moveToFirst();
                    for( int i = 0; i<todas_excursiones.getCount(); i++){

                        // The id is read before the cursor advances, so each pass handles the
                        // current row; the inner loop records whether the server still lists it.
                        int id_bd = todas_excursiones.getInt(todas_excursiones.getColumnIndex("exc_id"));
                        todas_excursiones.moveToNext();

                        for(int j = 0; j< ids_exc_de_servidor.size(); j++){
                            int id_servidor = ids_exc_de_servidor.get(j);

                            if( id_bd == id_servidor){
                                flag_corregido = true;
                            }

                        }

                        // Rows whose exc_id is missing from info_ids are deleted, and the flag is
                        // reset for the next row.
                        if(flag_corregido == false){
                            db9.deleteInfo(id_bd);
                        }
                        flag_corregido = false;

                    }

                    todas_excursiones.close();
                }
                db9.close();
            }


        }



    }

	/**
	 * Replaces the ActividadesDbAdapter table with the server list, but only when "need_update" is
	 * 1; any other value, or empty input, leaves the table untouched. Each activity expands into
	 * one row per weekday and hour, carrying its id, translated name and description, and
	 * coordinates parsed from the "lat" and "long" strings.
	 */
	private void insertarActividades(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_activities = new JSONArray();
		int actualiza = 0;
		Log.i("actividades insertando",
				act + " ");
		if (act != null && !act.equalsIgnoreCase("")) {
			JSONObject ob = new JSONObject(act);
			actualiza = ob.getInt("need_update");
			array_activities = ob.getJSONArray("activities");
		}
		if (actualiza == 1) {
			db5 = new ActividadesDbAdapter(Login.this);
			db5.open();
			Cursor curs = db5.getAllActivities();
			// eliminar si no es 0 la cantidad actividades
			if (curs != null && curs.getCount() > 0) {
				// Old rows go first so that removed activities disappear; the adapter is then
				// reopened for the inserts.
				db5.deleteAllActivities();
			}
			curs.close();
			db5.close();

			db5 = new ActividadesDbAdapter(Login.this);
			db5.open();
			// Example: an activity with days [{weekday 1, hours 10:00 and 12:00}, {weekday 3, hour
			// 18:00}] produces three rows with the same id.
			for (int i = 0; i < array_activities.length(); i++) {
				JSONObject iteracion = (JSONObject) array_activities.get(i);
				Log.i("actividad iteracion",
						iteracion + " ");
				int actId = iteracion.getInt("id");
				// Coordinates arrive as strings; a non-numeric value throws NumberFormatException,
				// which this method does not catch.
				double lat = Double
						.parseDouble(iteracion.getString("lat"));
				double longi = Double.parseDouble(iteracion
						.getString("long"));
				// obtencion traduccion
				String nombreId = "";
				try {
					nombreId = iteracion.getString("name_trans");
					if (!funcion_comprueba_string_por_idioma(nombreId)) {
						nombreId = iteracion.getString("name");
					}
				} catch (JSONException exc) {
					nombreId = iteracion.getString("name");
				}
				// obtencion descripcion traducida
				String descrip_act = "";
				try {
					descrip_act = iteracion.getString("description_trans");
					if (!funcion_comprueba_string_por_idioma(descrip_act)) {
						descrip_act = iteracion.getString("description");
					}
					
				} catch (JSONException exc) {
					descrip_act = iteracion.getString("description");
				}
				JSONArray dias_array = iteracion.getJSONArray("days");
				for (int j = 0; j < dias_array.length(); j++) {
					JSONObject iteracion2 = (JSONObject) dias_array.get(j);
					int weekday = iteracion2.getInt("weekday");
					JSONArray hours_array = iteracion2
							.getJSONArray("hours");
					for (int k = 0; k < hours_array.length(); k++) {
						JSONObject iteracion3 = (JSONObject) hours_array
								.get(k);
						String hora = iteracion3.getString("hour");
						db5.createActividad(actId, nombreId, weekday,
								hora, lat, longi, descrip_act);
					}

				}

			}
			db5.close();
		}
	}

	/**
	 * Follows insertarActividades step for step with ActividadesChildDbAdapter as the target: rows
	 * are rebuilt only when need_update is 1, one per activity, weekday and hour, with the same
	 * translation fallbacks.
	 */
	private void insertarActividades1(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_activities = new JSONArray();
		int actualiza = 0;
		Log.i("actividades1 insertando",
				act + " ");
		if (act != null && !act.equalsIgnoreCase("")) {
			JSONObject ob = new JSONObject(act);
			actualiza = ob.getInt("need_update");
			array_activities = ob.getJSONArray("activities");
		}
		if (actualiza == 1) {
			db50 = new ActividadesChildDbAdapter(Login.this);
			db50.open();
			Cursor curs = db50.getAllActivities();
			// eliminar si no es 0 la cantidad actividades
			if (curs != null && curs.getCount() > 0) {
				db50.deleteAllActivities();
			}
			curs.close();
			db50.close();

			db50 = new ActividadesChildDbAdapter(Login.this);
			db50.open();
			for (int i = 0; i < array_activities.length(); i++) {
				JSONObject iteracion = (JSONObject) array_activities.get(i);
				Log.i("actividad iteracion",
						iteracion + " ");
				int actId = iteracion.getInt("id");
				double lat = Double
						.parseDouble(iteracion.getString("lat"));
				double longi = Double.parseDouble(iteracion
						.getString("long"));
				// obtencion traduccion
				String nombreId = "";
				try {
					nombreId = iteracion.getString("name_trans");
					if (!funcion_comprueba_string_por_idioma(nombreId)) {
						nombreId = iteracion.getString("name");
					}
			} catch (JSONException exc) {
				nombreId = iteracion.getString("name");
			}
			// obtencion descripcion traducida
			String descrip_act = "";
			try {
				descrip_act = iteracion.getString("description_trans");
				if (!funcion_comprueba_string_por_idioma(descrip_act)) {
					descrip_act = iteracion.getString("description");
				}
				
			} catch (JSONException exc) {
				descrip_act = iteracion.getString("description");
			}
				JSONArray dias_array = iteracion.getJSONArray("days");
				for (int j = 0; j < dias_array.length(); j++) {
					JSONObject iteracion2 = (JSONObject) dias_array.get(j);
					int weekday = iteracion2.getInt("weekday");
					JSONArray hours_array = iteracion2
							.getJSONArray("hours");
					for (int k = 0; k < hours_array.length(); k++) {
						JSONObject iteracion3 = (JSONObject) hours_array
								.get(k);
						String hora = iteracion3.getString("hour");
						db50.createActividad(actId, nombreId, weekday,
								hora, lat, longi, descrip_act);
					}

				}

			}
			db50.close();
		}
	}

	/**
	 * Same process again with ActividadesTeenDbAdapter as the target table; a change to the
	 * activity format has to be made in all three methods.
	 */
	private void insertarActividades2(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_activities = new JSONArray();
		int actualiza = 0;
		Log.i("actividades2 insertando",
				act + " ");
		if (act != null && !act.equalsIgnoreCase("")) {
			JSONObject ob = new JSONObject(act);
			actualiza = ob.getInt("need_update");
			array_activities = ob.getJSONArray("activities");
		}
		if (actualiza == 1) {
			db51 = new ActividadesTeenDbAdapter(Login.this);
			db51.open();
			Cursor curs = db51.getAllActivities();
			// eliminar si no es 0 la cantidad actividades
			if (curs != null && curs.getCount() > 0) {
				db51.deleteAllActivities();
			}
			curs.close();
			db51.close();

			db51 = new ActividadesTeenDbAdapter(Login.this);
			db51.open();
			for (int i = 0; i < array_activities.length(); i++) {
				JSONObject iteracion = (JSONObject) array_activities.get(i);
				Log.i("actividad iteracion",
						iteracion + " ");
				int actId = iteracion.getInt("id");
				double lat = Double
						.parseDouble(iteracion.getString("lat"));
				double longi = Double.parseDouble(iteracion
						.getString("long"));
				// obtencion traduccion
				String nombreId = "";
				try {
					nombreId = iteracion.getString("name_trans");
					if (!funcion_comprueba_string_por_idioma(nombreId)) {
						nombreId = iteracion.getString("name");
					}
				} catch (JSONException exc) {
					nombreId = iteracion.getString("name");
				}
				// obtencion descripcion traducida
				String descrip_act = "";
				try {
					descrip_act = iteracion.getString("description_trans");
					if (!funcion_comprueba_string_por_idioma(descrip_act)) {
						descrip_act = iteracion.getString("description");
					}
					
				} catch (JSONException exc) {
					descrip_act = iteracion.getString("description");
				}
				
				JSONArray dias_array = iteracion.getJSONArray("days");
				for (int j = 0; j < dias_array.length(); j++) {
					JSONObject iteracion2 = (JSONObject) dias_array.get(j);
					int weekday = iteracion2.getInt("weekday");
					JSONArray hours_array = iteracion2
							.getJSONArray("hours");
					for (int k = 0; k < hours_array.length(); k++) {
						JSONObject iteracion3 = (JSONObject) hours_array
								.get(k);
						String hora = iteracion3.getString("hour");
						db51.createActividad(actId, nombreId, weekday,
								hora, lat, longi, descrip_act);
					}

				}

			}
			db51.close();
		}
	}

	
	/**
	 * Empty body: data passed here is not stored.
	 */
	private void insertarDeportes(String rest) throws JSONException {
	}

	
	/**
	 * Rebuilds the PeriodosDbAdapter table from a JSON array of periods, each with category,
	 * id_service, start, end and interval. Unlike the activity methods there is no need_update
	 * gate: existing rows are cleared whenever present, so null or empty input leaves the table
	 * empty.
	 */
	private void insertarPeriodos(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_periods = new JSONArray();
		if (act != null && !act.equalsIgnoreCase("")) {
			array_periods = new JSONArray(act);
			    
		}

		db8 = new PeriodosDbAdapter(Login.this);
		db8.open();
		Cursor curs = db8.getAllPeriods();
		if (curs != null) {
			curs.moveToFirst();
			}
			if (curs.getCount() > 0) {
				db8.deleteAllPeriods();
			}
			curs.close();
			
			
			for (int i = 0; i < array_periods.length(); i++) {
				JSONObject iteracion = (JSONObject) array_periods.get(i);
				int category = iteracion.getInt("category");
				int service = iteracion.getInt("id_service");
				// start and end go through toString, so both numeric and string values are
				// accepted.
				String start = iteracion.get("start").toString();
				String end = iteracion.get("end").toString();
				int interval = iteracion.getInt("interval");
				db8.createPeriod(category, service, start, end, interval);
			}
			db8.close();
		
		
	}


	/**
	 * Upserts scheduled alerts from a JSON array and then deletes local alerts missing from
	 * jsnarray_ids_schedule. Unparseable input skips the upsert but still runs the cleanup, and a
	 * null id list skips the cleanup. NullPointerExceptions inside are caught and logged.
	 */
	public void insertar_scheduled_alerts(String rest, JSONArray jsnarray_ids_schedule) throws JSONException {
		try{
		Log.i("scheduled_alerts",
				rest + " " + jsnarray_ids_schedule);
        JSONArray array_schedule = null;
		if (rest != null && !rest.equalsIgnoreCase("")) {
			try {
				array_schedule= new JSONArray(rest);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		db13 = new ScheduledAlertsDbAdapter(this);
		db13.open();
		if(array_schedule!=null){
			for (int i = 0; i < array_schedule.length(); i++) {
				JSONObject iteracion = (JSONObject) array_schedule.get(i);
				int AlertId = iteracion.getInt("id");
				String bodyAlert = iteracion.get("body").toString();
				String titleAlert = iteracion.get("title").toString();
				String ts_alert = iteracion.getString("ts_alert").toString();
				int im1 = iteracion.getInt("id_image1");
				int im2 = iteracion.getInt("id_image2");
				int im3 = iteracion.getInt("id_image3");
			    // Up to three image ids become an array of {"id": "..."} objects, leaving out
			    // zeros. Example: id_image1 12, id_image2 0, id_image3 7 give
			    // [{"id":"12"},{"id":"7"}].
			    JSONArray jsonarr_imagenes_exc= new JSONArray();
			    if(im1!=0){
					JSONObject logo_json= new JSONObject();
					logo_json.put("id", String.valueOf(im1));
					jsonarr_imagenes_exc.put(logo_json);
			    }
			    if(im2!=0){
					JSONObject logo_json= new JSONObject();
					logo_json.put("id", String.valueOf(im2));
					jsonarr_imagenes_exc.put(logo_json);
			    }
			    if(im3!=0){
					JSONObject logo_json= new JSONObject();
					logo_json.put("id", String.valueOf(im3));
					jsonarr_imagenes_exc.put(logo_json);
			    }
				// Upsert by alert id: a cursor with no rows means create.
				Cursor cursor= db13.fetchAlertById(AlertId);
				if(cursor.getCount()==0){//crea
					db13.createAlert(titleAlert, bodyAlert,AlertId, jsonarr_imagenes_exc.toString(), ts_alert);
				}else{//update
					db13.updateAlert(titleAlert, bodyAlert,AlertId, jsonarr_imagenes_exc.toString(), ts_alert);
				}
				cursor.close();
			} 
	 	}
		
	 	db13.close();
		
	 	/** mirar ids para borrar locales de los q no hay*/	
	 	if(jsnarray_ids_schedule!=null){
	 		
		// Reopened because the adapter was closed after the upsert.
		db13.open();
		ArrayList<Integer> ids_exc_de_servidor= new ArrayList<Integer>();
	 	for (int i = 0; i < jsnarray_ids_schedule.length(); i++) {
	 		ids_exc_de_servidor.add(jsnarray_ids_schedule.getInt(i));
	 	}
	 	boolean found = false;
	 	// An empty server list deletes nothing, so local alerts survive when the server sends no
	 	// ids.
	 	if(ids_exc_de_servidor.size()!=0){
	 		Cursor allExcs= db13.fetchAllAlerts();
	 		allExcs.moveToFirst();
	 	    for(int j=0; j<allExcs.getCount(); j++) {
	        	int id = allExcs.getInt(allExcs.getColumnIndex("id"));
	        	allExcs.moveToNext();
	        	for (int k=0; k<ids_exc_de_servidor.size(); k++) {
	        		int oneId= ids_exc_de_servidor.get(k);
	        		if(id==oneId){
	        			found=true;
	        		}
	        	}
	        	// The alert is deleted only when no server id matched it; found is reset for the
	        	// next row.
	        	if(!found){
	        		db13.deleteAlertById(id);
	        	}
	        	found=false;
	        }
	 	    allExcs.close();
	 	} 	
		db13.close();
	 	}	
	 	
	}catch(NullPointerException npe){
		npe.printStackTrace();
	}
	 
	}

	



	/**
	 * Walks a three-level JSON map: restaurant key to a map of menus (or the text "[]"), each menu
	 * holding id, name, id_service and a map of dishes. The dishes are flattened into an array and
	 * the menu is created or updated by id. The top-level string must parse, or the JSONException
	 * reaches the caller; an error inside one restaurant closes the adapter and the loop goes on
	 * with the next key.
	 */
	public void insertar_restaurant_menus(String string_menus) throws JSONException {
		
		JSONObject json_menus = new JSONObject(string_menus);
		Iterator<String> it= json_menus.keys();
		if(json_menus!=null){
			// Loops by count and advances the key iterator once per pass, so each top-level key is
			// visited once.
			for (int i = 0; i < json_menus.length(); i++) {
				try{
					// A fresh adapter is opened for each restaurant and closed at the end of the
					// pass or in the catch.
					db15 = new RestaurantMenusDbAdapter(this);
					db15.open();
					String aux10= it.next(); 
					
					String id_restaurant_menu = json_menus.getString(aux10);

					// A restaurant without menus arrives as the string "[]" and is skipped.
					if(!id_restaurant_menu.equals("[]")){
						JSONObject menu_interno = new JSONObject(id_restaurant_menu);
						Iterator<String> it2 = menu_interno.keys();

						for (int j = 0; j < menu_interno.length(); j++) {
							String aux11= it2.next(); 
							String menu_con_platos = menu_interno.getString(aux11);
							JSONObject menu_con_platos_json = new JSONObject(menu_con_platos);
							int id = menu_con_platos_json.getInt("id");
							String name = menu_con_platos_json.getString("name");
							int id_restaurant = menu_con_platos_json.getInt("id_service");
							String dishes = menu_con_platos_json.getString("dishes"); 
							// Example: dishes {"a":{"id":"3","name":"Soup","price":"5","desc":""}}
							// become [{"id":"3","name":"Soup","price":"5","desc":""}].
							JSONArray dishes_array= new JSONArray();
							JSONObject platos_menu= new JSONObject(dishes);
							Iterator<String> it3 = platos_menu.keys();
							for (int z = 0; z < platos_menu.length(); z++) {
								String aux12= it3.next(); 
								String dishes_string= platos_menu.getString(aux12);
								
								JSONObject platos_menu_json= new JSONObject(dishes_string);
								JSONObject nuevo_plato= new JSONObject();
								nuevo_plato.put("id", platos_menu_json.getString("id"));
								nuevo_plato.put("name", platos_menu_json.getString("name"));
								nuevo_plato.put("price", platos_menu_json.getString("price"));
								nuevo_plato.put("desc", platos_menu_json.getString("desc"));
								dishes_array.put(nuevo_plato);
								
							}
							Cursor cursor= db15.fetchMenu(id);
							if(cursor.getCount()==0){//crea
								db15.createMenu(id,name, id_restaurant, dishes_array.toString());
							}else{//update
								db15.updateMenu(id,name, id_restaurant, dishes_array.toString());
							}
							
							cursor.close();
						}
						
					}
					db15.close();
					
				}catch(JSONException jsone){
					db15.close();
					jsone.printStackTrace();
				}
		}
	}

}

	
	
	/**
	 * Stores the gallery array for the current complex in a JSON map kept under GALLERY_SHARE and
	 * keyed by complex id, so entries of other complexes are kept, and resets
	 * GALLERY_SHARE_YA_DOWNLOAD to "0". Example: stored {"5":"[...]"} and complex 7 give
	 * {"5":"[...]","7":"<new array>"}. Invalid input changes nothing.
	 */
	public void insertar_gallery(String exc) {
		Log.i("gallerys cogidas",
				exc + " ");
		if (exc != null && !exc.equalsIgnoreCase("")) {
			try {
				JSONArray jsongal = new JSONArray(exc);
				
			    SharedPreferences gallery_shared = Login.this.getSharedPreferences(GALLERY_SHARE, MODE_MULTI_PROCESS);
				SharedPreferences.Editor edit_complex = gallery_shared.edit();
				edit_complex.putString(GALLERY_SHARE_YA_DOWNLOAD, "0");
				edit_complex.commit();
					
				JSONObject json_str_coge= new JSONObject();
				try{
					// A missing or corrupt stored map starts over as an empty object.
					json_str_coge= new JSONObject(gallery_shared.getString(GALLERY_SHARE, ""));
					}catch(JSONException je){
						json_str_coge= new JSONObject();
						je.printStackTrace();
					}

					SharedPreferences.Editor edit_travel = gallery_shared.edit();
					userData = Login.this.getSharedPreferences("user",
							MODE_MULTI_PROCESS);
					// The complex id comes from the "user" preferences, 0 when none was stored.
					int id_complex=userData.getInt("id_complex_app", 0);
					json_str_coge.put(String.valueOf(id_complex), jsongal.toString());
					edit_travel.putString(GALLERY_SHARE, json_str_coge.toString());
					edit_travel.commit();
				
			} catch (JSONException je) {
				je.printStackTrace();
			}catch (NullPointerException je) {
				je.printStackTrace();
			}
		}
	}
	
	/**
	 * Same per-complex map as insertar_gallery, but under the VIDEOS_SHARE key of the same
	 * GALLERY_SHARE file, and the download flag is left alone.
	 */
	public void insertar_videos(String exc) {
		if (exc != null && !exc.equalsIgnoreCase("")) {
			try {
				JSONArray jsongal = new JSONArray(exc);
				
			    SharedPreferences gallery_shared = Login.this.getSharedPreferences(GALLERY_SHARE, MODE_MULTI_PROCESS);
				JSONObject json_str_coge= new JSONObject();
				try{
					json_str_coge= new JSONObject(gallery_shared.getString(VIDEOS_SHARE, ""));
					}catch(JSONException je){
						json_str_coge= new JSONObject();
						je.printStackTrace();
					}

					SharedPreferences.Editor edit_travel = gallery_shared.edit();
					userData = Login.this.getSharedPreferences("user",
							MODE_MULTI_PROCESS);
					int id_complex=userData.getInt("id_complex_app", 0);
					json_str_coge.put(String.valueOf(id_complex), jsongal.toString());
					edit_travel.putString(VIDEOS_SHARE, json_str_coge.toString());
					edit_travel.commit();
			} catch (JSONException je) {
				je.printStackTrace();
			}catch (NullPointerException je) {
				je.printStackTrace();
			}
		}
	}

	/**
	 * Saves the "frontpage" array for the current complex when "need_update" is 1, in a map
	 * {complexId: {FRONTPAGE_SHARE: array}} kept under FRONTPAGE_SHARE; entries of other complexes
	 * are kept. obtener_front reads the same structure back. It uses the static userData, which
	 * must already point at the "user" file.
	 */
	public void insertar_frontpage(String request_infostr) {
		if (request_infostr != null
				&& !request_infostr.equalsIgnoreCase("")) {
			try {
				
				
				JSONObject json_premi = new JSONObject(request_infostr);
				int actualiza= json_premi.getInt("need_update");
				
				Log.i("need update frontpage",actualiza + " ");
				Log.i("get frontpage",
						request_infostr + " ");
				
				// Text longer than 3999 characters gets a second entry from position 4000 on; the
				// length check keeps substring(4000) in range.
				if(request_infostr.length()>3999){
					   Log.i("front2 ",request_infostr.length()+request_infostr.substring(4000));
					}
				if(actualiza==1){
				SharedPreferences Frontpage_shared = Login.this.getSharedPreferences(FRONTPAGE_SHARE,
						MODE_MULTI_PROCESS);
				JSONObject json_str_coge= new JSONObject();
				try{
				json_str_coge= new JSONObject(Frontpage_shared.getString(FRONTPAGE_SHARE, ""));
				}catch(JSONException je){
					json_str_coge= new JSONObject();
					je.printStackTrace();
				}
				
				String str_frontpage= json_premi.getString("frontpage");
				
				JSONArray json_info= new JSONArray(str_frontpage);
				int id_complex=userData.getInt("id_complex_app", 0);
				JSONObject json_complex= new JSONObject();
				// The array is nested as an object, so obtener_front gets it back with getString
				// and parses it again.
				json_complex.put(FRONTPAGE_SHARE, json_info);
				json_str_coge.put(String.valueOf(id_complex), json_complex);
				
				SharedPreferences.Editor edit_complex = Frontpage_shared.edit();
				// The serialized map is stored as is, keeping the escapes inside the stored strings.
				edit_complex.putString(FRONTPAGE_SHARE, json_str_coge.toString());
				edit_complex.commit();
				}
			} catch (JSONException je) {
				je.printStackTrace();
			}catch (NullPointerException je) {
				je.printStackTrace();
			}
		}
	}
/**
 * metodo que descompone el json que viene con categorias para repartir los item de preAndSmart a cada una
 * */
public String descompone_json_items(String str_premium){
	

	// Each category from premium_services_categories gets an "items" array of the services whose
	// id_category equals its id. Example: categories 16 and 7, with services in categories 7, 16
	// and 7, give category 16 one item and category 7 two; services of an unlisted category are
	// dropped. On a JSON error the categories built so far are returned, "[]" at worst;
	// non-numeric ids throw NumberFormatException.
	JSONArray jsonarr_total = new JSONArray();
	try {
		JSONObject json_premi = new JSONObject(str_premium);	    
		
		
	    String premium_serv_categories = json_premi.getString("premium_services_categories");//[{"id":"16","name":"Beauty"},{"id":"7","name":"Trainer et paracétamol"}]
	    JSONArray  json_arr_categories =  new JSONArray(premium_serv_categories);

	    String premium_services = json_premi.getString("premium_services");
	    JSONArray  json_arr_services =  new JSONArray(premium_services);
	    
	    for (int i = 0; i < json_arr_categories.length(); i++) {
	    	
	    	JSONObject json_bueno = new JSONObject(json_arr_categories.get(i).toString());

	    	

	    	
	    	int id_categoria = Integer.parseInt(json_bueno.getString("id"));
	    	
	    	
	    	JSONArray jsonarr_items = new JSONArray();
	    	

	    	// Every service is scanned for each category, so the work grows with categories times
	    	// services.
	    	for (int j = 0; j < json_arr_services.length(); j++) {
	    		
	    		JSONObject json_servicio_interno = new JSONObject(json_arr_services.get(j).toString());
	    		
	    		int id_categoria_interna = Integer.parseInt(json_servicio_interno.getString("id_category"));
	    		
	    		if(id_categoria_interna == id_categoria){
	    			
	    			jsonarr_items.put(json_servicio_interno);
	    		}
	    		
	    		
	    	}

	    	json_bueno.put("items", jsonarr_items);
	    	
	    	jsonarr_total.put(json_bueno);	
	    	
	}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
	return jsonarr_total.toString();
	
}



	/**
	 * Stores the offline map image once, as row 1 of MapaOfflineDbAdapter. The drawable id comes
	 * from int_mapa_offline in the "user" preferences, and the bitmap is encoded as JPEG at
	 * quality 100 before insertion. An existing row 1 skips the work; running out of memory
	 * deletes the "mapa" image entry and logs the error.
	 */
	public void insertaMapaOffline(){

		db20 = new MapaOfflineDbAdapter(this);
		db20.open();

		Cursor cursor  = db20.fetchMapLoginById(1);

		ByteArrayOutputStream bos;

		if(cursor.getCount() == 0){
			try{
				Log.i("Mapa metiendolo", "metiendolo");

				int mapaofflineint = getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getInt("int_mapa_offline", 0);
				Bitmap markerImage;
				markerImage = BitmapFactory.decodeResource(getResources(), mapaofflineint);
				bos = new ByteArrayOutputStream();
				markerImage.compress(Bitmap.CompressFormat.JPEG , 100, bos);
				byte[] baf_nuevo = bos.toByteArray();

				db20.create_image( 1,baf_nuevo);
				Log.i("Mapa metido con exito", "metido con exito");

			}
			catch(OutOfMemoryError err){
				Log.i("Fallo al meter mapa", "borrandolo de BBDD");
				db20.delete_imageById("mapa");

				err.printStackTrace();
			}				
		}else{
			Log.i("Mapa inside", "already");			
		}
		db20.close();

	}

	/** para meter en BBDD tras el login la base de datos precargada*/
	public void insertar_assets_en_BBDD_preclient() {

		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		InfoDbAdapter db9 = new InfoDbAdapter(this);


		// Each block opens an adapter, calls its copyDataBase and closes it. FileNotFoundException
		// still closes the adapter, while other IO errors are only logged. The Info and Activities
		// tables are emptied before their copy.
		try{
			db9.open();
			db9.fetchAllInfo();
			db9.deleteAllInfo();
			db9.copyDataBase(this);
			db9.close();
		}catch (FileNotFoundException e){
			db9.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db = new ExcursionesDbAdapter(this);

		try{

			db.open();
			db.copyDataBase(this);

			db.close();
		}catch (FileNotFoundException e){
			db.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//ACTIVIDADES
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db5 = new ActividadesDbAdapter(this);

		try{

			db5.open();
			Cursor contacts_5 = db5.getAllActivities();
			if(contacts_5!=null && contacts_5.getCount()>0){//si hay datos los borra

				db5.deleteAllActivities();

			}
			contacts_5.close();

			db5.copyDataBase(this);

			db5.close();
		}catch (FileNotFoundException e){
			db5.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//RESTAURANTES
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db6 = new RestaurantesDbAdapter(this);

		try{

			db6.open();

			db6.copyDataBase(this);
			db6.close();
		}catch (FileNotFoundException e){
			db6.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//SPAS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db7 = new SpasDbAdapter(this);

		try{

			db7.open();
			db7.copyDataBase(this);
			db7.close();
		}catch (FileNotFoundException e){
			db7.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//INTERNAL SPAS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		db11 = new SpasInternosDbAdapter(this);

		try{

			db11.open();

			db11.copyDataBase(this);
			db11.close();
		}catch (FileNotFoundException e){
			db11.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//BUILDINGS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db14 = new BuildingsDbAdapter(this);

		try{

			db14.open();
			db14.copyDataBase(this);
			db14.close();
		}catch (FileNotFoundException e){
			db14.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		//MENUS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db15 = new RestaurantMenusDbAdapter(this);

		try{

			db15.open();
			db15.copyDataBase(this);
			db15.close();
		}catch (FileNotFoundException e){
			db15.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}


		//ROOMS
		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO
		
		db21 = new RoomsDbAdapter(this);

		try{
			db21.open();
			db21.copyDataBase(this);
			db21.close();
		}catch (FileNotFoundException e){
			db21.close();
			e.printStackTrace();
		} catch (IOException e) { 
			e.printStackTrace();
		}


		//insertamos servicios desde assets
		try{
			// The asset is read byte by byte into a growable buffer and decoded with the platform
			// default charset, which is UTF-8 on Android, before being stored as the current
			// services JSON.
			InputStream inpois=getAssets().open("services_actuales_share.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());


			if(inpois !=null || (!servicios.equals("-no hay-"))){

				Funciones_aux.insertaElementoShared(this, SERVICES_ACTUALES_SHARE, servicios);

			}

			inpois.close();

		}catch(IOException io){
			io.printStackTrace();
		}


		/*TARJETA DE USUARIO CLUB*/	

		//inserta desde assets
		try{
			InputStream inpois=getAssets().open("travel_club_share.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());


			if(inpois !=null || (!servicios.equals("-no hay-"))){
				
				// Stored through insertaVariosElementosShared under the TRAVEL_CLUB_SHARE key of
				// the TRAVEL_CLUB_SHARE file, with index 0.
				Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE,TRAVEL_CLUB_SHARE, servicios,0);

			
			}

			inpois.close();

		}catch(IOException io){
			io.printStackTrace();
		}



		//json night desde assets
		try{
			InputStream inpois=getAssets().open("night_events_share.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());


			if(inpois !=null || (!servicios.equals("-no hay-"))){

				// Night events go straight into their own preference file under the same name.
				SharedPreferences serv_share = getSharedPreferences(NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS);

				SharedPreferences.Editor edit_services = serv_share.edit();

				edit_services.putString(NIGHT_EVENTS_SHARE, servicios);

				edit_services.commit();
			}

			inpois.close();

		}catch(IOException io){
			io.printStackTrace();
		}

		/*FIN json night desde assets*/



	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Returning false keeps the options menu from being shown.
		return false;
	}


	/**
	 * Sets hay_cuenta_google from the number of "com.google" accounts; any exception while
	 * querying, such as a missing permission, counts as none. onCreate reads the flag to decide
	 * whether token_user is written.
	 */
	public void	obtener_cuentas_google(){
		//obtenemos las cuentas de usuario para ponerlas en el login si procede
		try
		{
			accountManager = AccountManager.get(getApplicationContext());
			accts= accountManager.getAccountsByType("com.google");
			long_cuentas=accts.length;
			if(long_cuentas>0){
				Login.hay_cuenta_google=true;

			}else{
				Login.hay_cuenta_google=false;
			}
		}
		catch(Exception ex) 
		{
			Login.hay_cuenta_google=false;
			ex.printStackTrace();
		}
	}


	//guarda los servicios en shared y la config del lead (servicio 41)
	public void insertar_servicios(String get_services){

		// Resets the lead config to "0", stores the config object of the service with id "41" when
		// present, and finally saves the whole services string. A JSON error part way leaves the
		// services entry unchanged, while the lead config may already have been updated.
		Log.i("insertar servicios login", get_services+" ");

		//inicializa la config del lead en el shared de TRAVEL_CLUB_SHARE

		Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE, TRAVEL_CLUB_LEAD_CONFIG, "0",0);
			
		ArrayList<Integer> arraylis_ids_services = new ArrayList<Integer>();

		
		try {

			JSONArray jsonarr = new JSONArray(get_services);

			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject jsonaux = new JSONObject(jsonarr.get(i).toString());
				
				String id_service = jsonaux.getString("id");
				
		
				//pillamos e insertamos el objeto config del lead en shared

				try{

					// Service "41" carries the lead configuration; a missing or bad "config" is
					// only logged and the loop goes on.
					if(id_service.equals("41")){


						Log.i("config de lead", jsonaux.toString()+" _");

						JSONObject jsonconfig = new JSONObject(jsonaux.getString("config"));
						Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE, TRAVEL_CLUB_LEAD_CONFIG, jsonconfig.toString(),0);


					}

				}catch(JSONException ex_name){

					ex_name.printStackTrace();

				}									
				// A non-numeric id throws NumberFormatException, which is not caught here.
				int id_service_int = Integer.parseInt(id_service);
				arraylis_ids_services.add(id_service_int);
			}
			/*insercion de json de servicios entero si todo está ok*/


			Funciones_aux.insertaElementoShared(this, SERVICES_ACTUALES_SHARE, get_services.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

			


	}

	/**
	 * Stores the per-language message JSON as given; a null string writes nothing.
	 */
	public void obtiene_strings_idiomas(String mensajes_string){

		
		strings_complejo_idiomas = getSharedPreferences("strings_complejo_idiomas",Context.MODE_MULTI_PROCESS);

		Log.i("mensajes_string system_messages", mensajes_string+" ");

		try{

			SharedPreferences.Editor editst = strings_complejo_idiomas.edit();		

			if(mensajes_string!=null){

				editst.putString("strings_complejo_idiomas", mensajes_string);

				editst.commit();
			}




		}catch(NullPointerException m){
			m.printStackTrace();
		}

	}


	/**
	 * Stores the complex message JSON under strings_complejo; a null string writes nothing.
	 */
	public void inserta_strings_messages(String str){

		
		strings_complejo = getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor editst = strings_complejo.edit();		

		if(str!=null){
			editst.putString("strings_complejo", str);
			editst.commit();
		}




	}

	//inserta mensajes desde assets en preclient mode
	public void inserta_string_desde_assets(){

		try{

			// Copies the bytes of the strings_complejo.json asset into the strings_complejo
			// preference without parsing them; a missing asset is only logged.
			InputStream inpois=getAssets().open("strings_complejo.json");

			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String servicios = new String(baf.toByteArray());

			if(inpois !=null || (!servicios.equals("-no hay-"))){

				strings_complejo = getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS);

				SharedPreferences.Editor edit_strings = strings_complejo.edit();

				edit_strings.putString("strings_complejo", servicios);

				edit_strings.commit();
			}

			inpois.close();
			System.gc();

			Log.i("inserto desde assets", "assets");

		}catch(IOException io){
			io.printStackTrace();
		}

	}

	/**
	 * Saves the locale's country and language to the "user" preferences. Example: a device set to
	 * Hebrew reports "iw", so "he" is stored; codes outside the three listed pass through
	 * unchanged.
	 */
	public void obtiene_idioma(){
		getResources().getConfiguration().locale.getDisplayName();

		String pais = getResources().getConfiguration().locale.getCountry();
		String lenguaje = getResources().getConfiguration().locale.getLanguage();

		Log.i("pais",pais+" ");
		Log.i("lenguaje",lenguaje+" ");

		//codigos antiguos de Java a los ISO actuales
		if(lenguaje.equals("iw")){

			lenguaje = "he";

		}else if(lenguaje.equals("in")){

			lenguaje = "id";

		}else if(lenguaje.equals("ji")){

			lenguaje = "yi";
		}

		userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit3 = userData.edit();
		edit3.putString("country", pais);
		edit3.putString("language", lenguaje);

		edit3.commit();

	}

	//destruye login desde variable estática
	public static void destruyeLogin(Login login) {

		login.destruye_login();

	}

	/**
	 * Calls the superclass onDestroy and requests garbage collection, then ends the activity with
	 * finish().
	 */
	public void destruye_login() {


		Log.i("destruyendo", "login..");
		super.onDestroy();

		System.gc();

		finish();


	}

	/**
	 * Needs the current content view to contain R.id.fondo_splash; the image is scaled to fill the
	 * view and cropped.
	 */
	public void pinta_splash(int INT_PORTADA){
		ImageView im_splash = (ImageView) findViewById(R.id.fondo_splash);
		im_splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
		im_splash.setImageResource(INT_PORTADA);    
	}

	/**
	 * Builds, without starting it, a full turn around the view's centre lasting 1200 ms, with a
	 * linear interpolator and endless restarts.
	 */
	public void rotacion_animacion(){
		rotation=new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f ,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setRepeatCount(Animation.INFINITE);	
	}

	/**
	 * Picks the sync background or the spinning-wheel drawable stored by name in the "user"
	 * preferences. Other names leave the image unchanged, and a missing key passes resource 0.
	 */
	public void pinta_custom_dialog_online(ImageView im_dialog, String str){

		if(str.equals("GENERAL_SYNC_POPUP")){

			im_dialog.setImageResource(userData.getInt("draw_sync_fondo", 0));

		}else if(str.equals("GENERAL_SYNC_POPUP_WHEEL")){

			im_dialog.setImageResource(userData.getInt("draw_syncgiro", 0));

		}
	}


	/**
	 * Empty body.
	 */
	public void urban_airship_control(){
	}

	/*MAIN ACTIVITY**********************************************************************************/

	/** comprueba que haya algun usuario en BBDD */
	public boolean comprueba_usuario_BBDD(){


		// True when UsersDbAdapter holds at least one user; the cursor and adapter are closed
		// before returning.
		boolean flag_aux=false;

		//INSTANCIO EL OBJETO BBDD CON LA DIRECCION EN CONTEXTO

		
		UsersDbAdapter db1 = new UsersDbAdapter(this);


		db1.open();
		Cursor curs = db1.fetchAllUsers();
		//si hay usuarios en BBDD devuelve true

		if(curs.getCount()!=0){

			flag_aux = true;
		}
		curs.close();
		db1.close();

		return flag_aux;


	}


	/**
	 * Stores the fonts JSON as given under fonts_strings, where get_fonts reads it.
	 */
	public void obtiene_fonts_strings_nuevo(String ret_fonts) {
		SharedPreferences fonts_share = getSharedPreferences("fonts_strings",Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor fonts_share_edit = fonts_share.edit();

		fonts_share_edit.putString("fonts_strings", ret_fonts);

		fonts_share_edit.commit();


	}

	/**
	 * Loads the stored fonts JSON into jsonfonts for pinta_atributos_font. An empty entry leaves
	 * jsonfonts as it was, and bad JSON is only logged.
	 */
	public void get_fonts(){

		String ret_fonts;

		SharedPreferences fonts_share;

		fonts_share = getSharedPreferences("fonts_strings",Context.MODE_MULTI_PROCESS);

		ret_fonts = fonts_share.getString("fonts_strings", "");

		if(ret_fonts.length()>0){


			try {
				jsonfonts = new JSONObject(ret_fonts);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * pintando fuente con atributo
	 * @param tipo
	 * @param tv
	 * @param bold
	 */
	public void pinta_atributos_font(String tipo, TextView tv,int bold){


		// Styles a TextView from the entry for tipo in jsonfonts: font_size sets the text size,
		// color is hex without "#", and font_type chooses a bundled typeface; each part has its
		// own try. A missing entry, or a null jsonfonts before get_fonts ran, falls back to
		// Login.font_titulo. Example: {"font_size":"14","color":"FF0000","font_type":"Georgia"}
		// gives size 14, red and Georgia.
		try {

			JSONObject json_font = new JSONObject(jsonfonts.getString(tipo));


			try{

				String size = json_font.getString("font_size");


				tv.setTextSize(Integer.parseInt(size));

			}catch(JSONException | NumberFormatException ex_name){

				ex_name.printStackTrace();

			}

			try{

				String color = json_font.getString("color");


				tv.setTextColor(Color.parseColor("#"+color));

			}catch(JSONException ex_name){

				ex_name.printStackTrace();

			}

			/*CREAMOS OBJTO FONT*/

			try{

				Typeface typefont;

				String type = json_font.getString("font_type");

				// Unknown type names fall back to the asset named by
				// R.string.fuente_textos_GillSans.
				if(type.equals("GillSans-Light")){

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSansLight));

				}else if(type.equals("HelveticaNeue")){

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeue));

				}else if(type.equals("HelveticaNeueLt")){

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeueLt));

				}else if(type.equals("Georgia")){
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_Georgia));

				}else if(type.equals("HelveticaRounded LT BoldCn")){
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelvRound));

				}else{

					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSans));

				}

				// bold is passed as the Typeface style value.
				tv.setTypeface(typefont, bold);

			}catch(JSONException ex_name){

				tv.setTypeface(Login.font_titulo, bold);
				ex_name.printStackTrace();

			}



		} catch (JSONException e) {
			tv.setTypeface(Login.font_titulo, bold);

			e.printStackTrace();
		}catch (NullPointerException n){
			tv.setTypeface(Login.font_titulo, bold);

			n.printStackTrace();
		}

	}

	/**
	 * Rewrites the "complejos" array in ts_complex, replacing "ts" in the entry whose "id" equals
	 * the current complex id and copying the others. Example: [{"id":"7","ts":"100"}] with complex
	 * 7 and tsaux "250" becomes [{"id":"7","ts":"250"}]. Without a matching id the values stay the
	 * same, and an unparseable array writes nothing.
	 */
	public void actualiza_ts(String tsaux) {
		int id_complejo = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
		SharedPreferences sh_type = getSharedPreferences("ts_complex", Context.MODE_MULTI_PROCESS);
		String str = sh_type.getString("complejos", "");
		JSONArray jsonarr_nuevo = new JSONArray();
		try {
			JSONArray jsonarr = new JSONArray(str);
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject json_aux = new JSONObject(jsonarr.getString(i));
				if (String.valueOf(id_complejo).equals(json_aux.getString("id"))) {
					Log.i("actualiza ts de", id_complejo + " de " + json_aux.getString("ts") + " a " + tsaux);
					json_aux.put("ts", tsaux);
					jsonarr_nuevo.put(json_aux);
				} else {
					jsonarr_nuevo.put(json_aux);
				}
			}
			SharedPreferences.Editor edit_images = sh_type.edit();
			edit_images.putString("complejos", jsonarr_nuevo.toString());
			edit_images.commit();
			Log.i("actualizados", jsonarr_nuevo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when str is a JSON object with non-empty text for idioma_actual or, failing that, for
	 * "en", then "es", "de", "pt" and "fr" in turn. A missing key ends the search with false
	 * because getString throws. Example with idioma_actual "fr": {"fr":"","en":"Pool"} is true,
	 * {"en":"Pool"} is false.
	 */
	public boolean funcion_comprueba_string_por_idioma(String str) {
		String str_ret;
		try {
			JSONObject json_str = new JSONObject(str);
			str_ret = json_str.getString(idioma_actual);
			if (str_ret.equals("")) {
				if (str_ret.equals("")) {
					str_ret = json_str.getString("en");
				}
				if (str_ret.equals("")) {
					if (str_ret.equals("")) {
						str_ret = json_str.getString("es");
					}
					if (str_ret.equals("")) {
						str_ret = json_str.getString("de");
					}
					if (str_ret.equals("")) {
						str_ret = json_str.getString("pt");
					}
					if (str_ret.equals("")) {
						str_ret = json_str.getString("fr");
					}
				}
			}
		} catch (JSONException e) {
			str_ret = "";
		}
		return !str_ret.equals("");
	}

	/**
	 * Reads back what insertar_frontpage stored: the map under FRONTPAGE_SHARE, the entry for the
	 * current complex, then its FRONTPAGE_SHARE array. When any level is missing, the final parse
	 * of an empty string fails and an empty array is returned.
	 */
	public JSONArray obtener_front() {
		SharedPreferences Frontpage_shared = getSharedPreferences(FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);
		JSONArray array_excurs = new JSONArray();
		try {
			int id_complex = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
			String str_night_aux_coge = Frontpage_shared.getString(FRONTPAGE_SHARE, "");
			Log.i("info del share del front", str_night_aux_coge + " ");
			new JSONObject();
			String str_night_aux = "";
			try {
				JSONObject json_night_aux_coge = new JSONObject(str_night_aux_coge);
				str_night_aux = json_night_aux_coge.getString(String.valueOf(id_complex));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String json_night = "";
			try {
				JSONObject json_complex_night = new JSONObject(str_night_aux);
				json_night = json_complex_night.getString(FRONTPAGE_SHARE);
				Log.i("info front", json_night + " ");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array_excurs = new JSONArray(json_night);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return array_excurs;
	}

	/**
	 * Stores the categories_ids, categories and attractions_ids arrays of a custom park as one
	 * object under nameBBDD in the customparksinfo file, renaming attractions_ids to
	 * "attractions". If any array is missing, nothing is stored.
	 */
	public void insertaCustomParkInfoShared(String exc, String nameBBDD) {
		try {
			JSONObject ob = new JSONObject(exc);
			JSONObject jsonob = new JSONObject();
			jsonob.put("categories_ids", ob.getJSONArray("categories_ids"));
			jsonob.put("categories", ob.getJSONArray("categories"));
			jsonob.put("attractions", ob.getJSONArray("attractions_ids"));
			Funciones_aux.insertaVariosElementosShared(this, "customparksinfo", nameBBDD, jsonob.toString(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores a non-empty string under its own name, in a preference file of that same name.
	 */
	private void insertarAShared(String exc, String nameShared) {
		Log.i("A Shared " + nameShared, exc + " ");
		if (exc != null && !exc.equalsIgnoreCase("")) {
			SharedPreferences type_parks = getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit9 = type_parks.edit();
			edit9.putString(nameShared, exc);
			edit9.commit();
		}
	}

	// Guarda el valor anidado bajo el id del complejo actual
	private void insertarASharedComplex(String exc, String nameShared) {
		Log.i("A Shared " + nameShared, exc + " ");
		if (exc != null && !exc.equalsIgnoreCase("")) {
			SharedPreferences type_parks = getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit9 = type_parks.edit();
			// Starts from an empty map, so entries stored for other complexes are replaced. The
			// inner object is stored as text: for nameShared "x" and complex 7 the result is
			// {"7":"{\"x\":\"...\"}"}.
			JSONObject json_str_coge = new JSONObject();
			int id_complex = userData.getInt("id_complex_app", 0);
			JSONObject json_complex = new JSONObject();
			try {
				json_complex.put(nameShared, exc);
				json_str_coge.put(String.valueOf(id_complex), json_complex.toString());
				edit9.putString(nameShared, json_str_coge.toString());
				edit9.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Logs each top-level key of the JSON object; invalid JSON is only logged.
	 */
	public void imprime_json(String str) {
		try {
			JSONObject json_menus = new JSONObject(str);
			Iterator<String> it = json_menus.keys();
			if (json_menus != null) {
				for (int i = 0; i < json_menus.length(); i++) {
					String clave = it.next();
					Log.i(clave + " ", "etiqueta");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps obtener_front so that a runtime failure also yields an empty array.
	 */
	public JSONArray llamada_portal() {
		JSONArray json_frontpage;
		try {
			json_frontpage = obtener_front();
		} catch (Exception e) {
			e.printStackTrace();
			json_frontpage = new JSONArray();
		}
		return json_frontpage;
	}

	/**
	 * Loads the saved user node into user_info, reads the credentials and stay dates stored in the
	 * "user" preferences, and starts the login. Missing room and checkout values default to "-",
	 * missing name and checkin to "". reintentaLogin() runs it again for each retry.
	 */
	public static void Cargar_Despues_Oncreate() {
		
		// Recibir la informacion del usuario guardada

			String str_shared_user = FuncionesNodes.loadSharedUnique(me,"user_node_shared");
			FuncionesNodes.getUserInfoNode(me,str_shared_user);
			user_info = Funciones_Utilidades.Obtener_Info_User(me);
			
			Logger.debugSR1_Full("PRUEBA_JSON","user antes de performlogin","");
			Test.pintaUserInfo(user_info, me);

		// Reopens the "user" file with MODE_PRIVATE, unlike the MODE_MULTI_PROCESS used elsewhere
		// in this class.
		userData = getContext().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String name_user_param = userData.getString("authentication_name", "");
		String room_pass_param = userData.getString("authentication_room_pass",
				"-");
		String checkin_param = userData.getString("authentication_check_in",
				"");
		String checkout_param = userData.getString("authentication_check_out",
				"-");

		performLogin(name_user_param, room_pass_param, checkin_param,
				checkout_param);
		
		Log.i("despues del bind","fin onresume");

	}
	


	/**
	 * Decides what this login pass fetches and starts it. hace_hotel is set when no hotel
	 * timestamp is known, hace_user when the user node must be refreshed, and hace_login when
	 * usable credentials were passed. Unless Clase_Configuracion.Precarga_Steper is set, the calls
	 * start through UtilsLogin.iniLlamadas and answer in onResponse; otherwise only image preload
	 * calls start. Then either the slides appear, their last page tracking the workers, or the
	 * menu opens after UtilsLogin.esperaHilos.
	 */
	public static void funcionLoginTodoManager(String name_user_param,
			String room_pass, String checkin_param, String checkout_param) {

		Log.i("ts marca", "funcionLoginTodoManager");

		boolean posicion_obtenida_dentro = false;

		// OBTENER DATOS DEL ESTABLECIMIENTO ------------------------------
		Establishment hotel_en_lista = FuncionesUtils.getEstablishmentFromArrayEstablishments(
				String.valueOf(ID_COMPLEX_APP), context);

		// Login type of the establishment as text; it stays "" when the establishment is missing.
		String tipologinhotel = "";
		try {
			tipologinhotel = String.valueOf(hotel_en_lista.getlogin_type());
		} catch (Exception e1) {

			e1.printStackTrace();
			
		}
		
		// Languages, stepper node and autologin radius come first from the establishment list and
		// are overwritten below by the stored hotel node when there is one.
		if (hotel_en_lista != null) {
			try {
				Log.i("languages", "ini getLanguagesFromEstablishment en login, el del array de establishments");
				FuncionesLanguages.getLanguagesFromEstablishment(hotel_en_lista,null,true);
				stepper_node = hotel_en_lista.getSteeper();
				Log.i("languages", "acaba getLanguagesFromEstablishment en login, el del array de establishments");
				insertaRadioComplex(hotel_en_lista,me);

			} catch (Exception e) {			
				e.printStackTrace();
			}
		}

		if (user_info.getname() != null)
			usuario = user_info.getname();
		JSONObject jsoncred;
		String usernamepass_Userinfo = "";
		String userroom_Userinfo = "";

		// Stored credentials for this complex, written in place of the passed ones when hace_login
		// stays false; a missing field leaves "".
		jsoncred = user_info.getCredentials(ID_COMPLEX_APP);
		try {
			usernamepass_Userinfo = jsoncred.getString("name_pass");
			userroom_Userinfo = jsoncred.getString("room");
		} catch (Exception e2) {
			e2.printStackTrace();			
		}

		Log.i("ts marca", "inicio llamadas login");

		Logger.debugSR1_Full("INICIO","**********************************CARGANDO LOGIN***********","");
		
		// llamada de creacion del node
		Funciones_Utilidades.node = null;
		// Funciones_Utilidades.node was cleared just above, so the hotel node is rebuilt from the
		// copy saved for this complex.
		String str_shared_hotel = FuncionesNodes.loadSharedHotels(me,"hotel_node_shared", String.valueOf(ID_COMPLEX_APP));
		Logger.debugSR1_Full("INICIO","getHotelNodeChange en login1","");
		FuncionesNodes.getHotelNodeChange(me,str_shared_hotel);
		Logger.debugSR1_Full("INICIO","getHotelNodeChange en login2","");
		Establishment establishment_anterior = Funciones_Utilidades.Obtener_Datos_Hotel(me);
		String lastupdate = "";

		try {
			// A missing establishment throws here and the catch below sets lastupdate to "0",
			// which forces a full hotel download.
			lastupdate = establishment_anterior.getlastUpdate();
			Logger.debugSR1_Full("testin app","lastupdate1: " + lastupdate + " _ " + establishment_anterior.getcity()+" ","");
			if (establishment_anterior != null) {
				try {
					Logger.debugSR1_Full("languages","ini getLanguagesFromEstablishment en login, el anterior","");
					FuncionesLanguages.getLanguagesFromEstablishment(establishment_anterior,null,true);
					stepper_node = establishment_anterior.getSteeper();
					insertaRadioComplex(establishment_anterior,me);
					Logger.debugSR1_Full("languages","acaba getLanguagesFromEstablishment en login, el anterior","");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e1) {
			lastupdate = "0";
			e1.printStackTrace();
		}

		boolean hace_hotel = false;
		boolean hace_login = false;
		boolean hace_user = false;

		// No timestamp means no usable hotel data, so both the hotel and the user node are
		// fetched.
		if (lastupdate == null || lastupdate.equals("0")) {
			lastupdate = "0";
			hace_hotel = true;
			hace_user = true;
		}

		// hace_user ends false only when a hotel timestamp exists and the previous complex id is
		// non-zero and equal to ID_COMPLEX_APP. Example: previous 12, current 12 and lastupdate
		// "1500" skip the user refresh; a previous id of 0 or 9 forces it.
		if (!hace_user && ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO != 0
				&& ID_COMPLEX_APP != ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO)
			hace_user = true;
		else if (ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO == 0)
			hace_user = true;

		// With cached hotel data the stepper is restored from the stored establishment.
		if (hace_hotel == false)
			FuncionesNodes.setEstablishmentStepper(establishment_anterior);

		// The image cache is rebuilt on every pass, retries included.
		iniciarlizarImageCache(context);

		// The background is drawn only for a hotel download, when condicionesPintaPantalla holds
		// and this is not a retry.
		if (hace_hotel && condicionesPintaPantalla() && reintentaLogin==false) {
			Gestion_Imagenes_Precarga.InicializarGestion(context);
			pinta_fondo(hotel_en_lista);
		}
		

		// Credentials are usable when the name and the room or password pass Utils.checkStr; login
		// type "1" also needs both stay dates. Example: type "1" with name and room but an empty
		// checkin leaves hace_login false, so the stored user credentials are written instead.
		if(Utils.checkStr(name_user_param)	&& Utils.checkStr(room_pass)){
			if(tipologinhotel.equals("1")){
				if(Utils.checkStr(checkin_param) && Utils.checkStr(checkout_param))
					hace_login = true;					
			}
			else
				hace_login = true;
				
		}
		
		//INSERTA PARAMETROS LOGIN
		Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "type_authentication_login", tipologinhotel, 0);

		if(hace_login){
			Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", name_user_param, 0);
			Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
		}else{
			Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", usernamepass_Userinfo, 0);
			Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", userroom_Userinfo, 0);
		}

		
		// The password is masked as "****" in these logs.
		Logger.debugSR1_Basic("login","params a inillamadas: " + ID_COMPLEX_APP + " : "	+ name_user_param + " - " + "****" + " - " + hace_hotel+" - "+hace_login+" - "
				+ checkin_param + " - " + checkout_param+" tipo:"+tipologinhotel+" posicion:"+posicion_obtenida_dentro );
		Logger.debugSR1_Basic("login","otros params:"+lastupdate+" : "+usernamepass_Userinfo+" : "+"****");
		Logger.debugEntire("params a inillamadas: " + ID_COMPLEX_APP + " : "
				+ name_user_param + " - " + "****" + " - " + hace_hotel
				+ " - " + hace_login + " - " + checkin_param + " - "
				+ checkout_param);
		Logger.debugEntire("otros params: " + lastupdate + " : "+ usernamepass_Userinfo + " : " + "****");

		// The activity itself receives the network answers through onResponse.
		NetworkInterface fragm = (NetworkInterface) context;

		// Borramos el error del conjunto de llamadas porque vamos a realizar
		// una llamada que puede llevarlo en las credenciales
		// y asi tener una vista mas actualizada
		errorCredenciales = false;
		KEY_ERROR_LOGIN = "";
		Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGIN2:"+KEY_ERROR_LOGIN);
		KEY_ERROR_LOGIN_DESC = "";
		
		// Built before any call starts, so the summary describes the inputs of this pass.
		KEY_ERROR_LOGIN_PARAMS = UtilsLogin.construye_params_log_crashlytics(context, name_user_param, room_pass, hace_hotel, hace_login, hace_user, lastupdate, 
																			 ID_COMPLEX_APP,tipologinhotel,checkin_param, checkout_param);

		if(!Clase_Configuracion.Precarga_Steper){
			
			//DEEPLINKING
			String id_deeplinkingestablishment = Funciones_aux.getVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", ID_COMPLEX_APP);
			// A deep link stored for this complex switches the login type to "4" and forces a
			// login.
			if(Utils.checkStr(id_deeplinkingestablishment)){
				if(id_deeplinkingestablishment.equals(String.valueOf(ID_COMPLEX_APP))){
					tipologinhotel = String.valueOf(4);
					hace_login = true;
					Logger.debugSR1_Basic("login","cambio por deeplinking: " + ID_COMPLEX_APP + " : "	+ name_user_param + " - " + "****" + " - "+tipologinhotel );
				}
			}
			else{
				Logger.debugSR1_Basic("login","no hay datos en deeplinking para "+ID_COMPLEX_APP);
			}

			// Hands the activity as listener to UtilsLogin together with every flag computed
			// above.
			UtilsLogin.iniLlamadas(fragm, me, ID_COMPLEX_APP, 1,
					name_user_param, room_pass, hace_hotel, hace_login,
					checkin_param, checkout_param,tipologinhotel,lastupdate,hace_user );

		} else {			
			
			Logger.debugSR1_Basic("LOGIN", "IS STAY APP " + Utils.isStayApp(context));
			if(Utils.isStayApp(context)){
			}

			UtilsMainExterno.llamadaImagenesStepper(context, ID_COMPLEX_APP);
			if(!Utils.isParkUnEstablishment(context))
				UtilsMainExterno.llamadaImagenesSelectorComplex(context, ID_COMPLEX_APP);
			UtilsMainExterno.llamadaAutologinPrecargaImagenes(context, ID_COMPLEX_APP);
		}

		if (hace_hotel) {
			
			// rellenaElementos returns an empty list when the connection check can be skipped,
			// which sends the flow straight to the menu.
			ArrayList<String> list_nodes = rellenaElementos();

			// A retry that has slides is redrawn through the template-specific
			// reintentaLogin(list) instead of the normal slide drawing.
			if (reintentaLogin==true && list_nodes != null && list_nodes.size() > 0){	
				reintentaLogin(list_nodes);				
			}else {
				
					
					Log.i("ts_mark", "antes de pintar slides");
		
					if (list_nodes != null && list_nodes.size() > 0) {
		
						// With no network, or in an app built to work without one, precargaApp
						// loads the local data before the slides appear.
						if (Funciones_aux.NoHayConexion(context) || Utils.isNoConnectionApp(context))
							precargaApp();   	
						
						// PINTA SLIDES
						pinta_slides(hotel_en_lista);
		
					} else {
						 // With no slides, UtilsLogin.esperaHilos runs before aMenuManager, which
						 // opens MenuManager unless a connection error is reported.
						 UtilsLogin.esperaHilos();
						aMenuManager(false);
					}
	
			}

		}

		Log.i("ts marca", "fin llamadas login");
		
		
		// With cached hotel data no slides appear, and the flow goes to the menu directly.
		if (hace_hotel == false) {
			UtilsLogin.esperaHilos();
			aMenuManager(false);
		}

		return;
	}

 // idQuestion identifica la llamada al servicio web que ha respondido
 @Override
    public void onResponse(int success, String content, int idQuestion) {

     // Logging only: the login calls 3, 28 and 65 log their full content, call 1 only its length,
     // and calls 61 and 4 their content under their own labels.
     if (idQuestion != 28 && idQuestion != 3 && idQuestion != 65)
         if (idQuestion != 1) {
             if (idQuestion == 61) {
                 Logger.debugEntire("onresponse content de getimagesmenulateral: " + idQuestion + " sucess:" + success + " " + content);
             } else if (idQuestion == 4) {
                 Logger.debugEntire("onresponse content de getinfouser: " + idQuestion + " sucess:" + success + " " + content);
             }
         } else {
             Logger.debugEntire("onresponse getcomplex: " + idQuestion + ":" + content.length());
         }
     else Logger.debugEntire("onresponse " + idQuestion + ":" + content + " ");
        // A body ending in the literal text "null" has the four characters cut off and keeps its
        // success code. For example, "{...}null" becomes "{...}".
        if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            content = content.substring(0, content.length() - 4);
        }
        // Captured as a final local so the worker threads below use this response's complex id.
        final int id_complex = ID_COMPLEX_APP;

        // A connection error already recorded in UtilsLogin turns every answer into failure code
        // 4.
        if(UtilsLogin.checkErrorConexion())
        { success=4;
        }

        // Failure path: for the listed call ids, the short error code is set unless the failure is
        // code 4, the worker marker is removed so the wait can end, and the important error is
        // flagged. Overlays (29) do not flag it, and other ids are ignored.
        if (success!=0) {
            Logger.debugEntire("LLEGA ERROR DE " + idQuestion + " success:" + success);

            if (idQuestion == 1) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "complex code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 3 || idQuestion == 28 || idQuestion == 65) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "login code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
                // Login failures also set errorCredenciales.
                errorCredenciales = true;
            }
            else
            if (idQuestion == 61) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "templates code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 31) {

                    if(success!=4)
                { KEY_ERROR_LOGIN = "templates code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");

                Logger.debugSR1_Basic("str_connection","fallo al coger templates");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 29) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "overlays code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                Logger.debugSR1_Basic("str_connection","fallo al coger imagesone");
            } else if (idQuestion == 30) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "images code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "removiendo hilo thumbs: ","");
                Logger.debugSR1_Basic("str_connection","fallo al coger imagesnormal");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 4) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "infouser code";
                Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGININFOUSER:"+KEY_ERROR_LOGIN);
                }


                Logger.debugSR1_Basic("str_connection","fallo al coger infouser");
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                UtilsLogin.error_conexion_importante = true;

            }

        }else {

            if(UtilsLogin.checkErrorConexion())
            {
                Log.i("testin app3","error de conexion "+idQuestion);
            }else
            if(idQuestion==1)
            {
                // The hotel answer is accepted only when no important error was flagged earlier
                // and the body reports success; otherwise it counts as a complex error.
                if(!UtilsLogin.error_conexion_importante&&UtilsLoginAndUpdate.getSuccess(content))
                {
                    // Parses the hotel node, then collects three image id lists: overlays,
                    // templates with the icon ids appended, and all thumbnails.
                    FuncionesNodes.getHotelNode(context, content, null);
                    ArrayList<String> arrOverlays    = new ArrayList<>();
                    ArrayList<String> arrTemplates   = new ArrayList<>();
                    arrOverlays  =  Funciones_Utilidades.Obtener_Ids_Images_Overlays(context, Funciones_Utilidades.node);
                    arrTemplates =  Funciones_Utilidades.getImages_Template(context, Funciones_Utilidades.node);
                    Logger.debugEntire("ids templates a bajar antes de iconos: "+arrTemplates.toString());
                    ArrayList<String> images_icon =  Funciones_Utilidades.getImages_Icon(context, Funciones_Utilidades.node);
                    for (int i = 0; i < images_icon.size(); i++) {
                        arrTemplates.add(images_icon.get(i));
                    }

                    ArrayList<String> array_thumbs = null;
                    array_thumbs = Funciones_Utilidades.getAll_Imagenes(context, Funciones_Utilidades.node);

                        Logger.debugEntire( "ids overlays a bajar: "+ arrOverlays.toString());
                        Logger.debugEntire( "ids templates a bajar: "+ arrTemplates.toString());
                        Logger.debugEntire( "ids thumbs a bajar: "+ array_thumbs.toString());


                    if(array_thumbs!=null&&array_thumbs.size()>0)
                    {
                        // Thumbnails use the configured image size; the number of entries is added
                        // to UtilsLogin.numero_imagenes, the progress total.
                        final JSONObject strThumbs = CacheUtils.getJSONImages(array_thumbs, Clase_Configuracion.get_type_Image(context));
                        UtilsLogin.numero_imagenes = UtilsLogin.numero_imagenes + strThumbs.length();
                        Logger.debugSR1_Full( "IMAGENES_DOWNLOAD", "strThumbs: " + strThumbs, "");
                        if (strThumbs.length() > 0){
                            if (!Funciones_aux.NoHayConexion(context)) {
                                // The marker is added before the worker starts, so a waiter cannot
                                // finish before the download begins.
                                UtilsLogin.arrlist_hilos_background.add("HILO_THUMBS");

                                new Thread() { public void run() {
                                        // Connectivity is checked again inside the worker; if it
                                        // has dropped, the marker is removed and the error
                                        // flagged.
                                        if (!Funciones_aux.NoHayConexion(context)){

                                            Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "UtilsLogin.getImagenes: ","");
                                            UtilsLogin.getImagenes(null, context, id_complex, strThumbs, 3, 1);
                                        } else {
                                            UtilsLogin.error_conexion_importante= true;
                                            UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                                        }
                               }
                    }.start(); }
                            else
                                UtilsLogin.error_conexion_importante= true;
                        }

                    }
                    if(arrOverlays!=null&&arrOverlays.size()>0){
                        final JSONObject strOverlays = CacheUtils.getJSONImages(arrOverlays, "original");
                        // Each overlay entry adds 4 to the progress total, so three entries add
                        // 12.
                        UtilsLogin.numero_imagenes = UtilsLogin.numero_imagenes + strOverlays.length()*4;
                        if (strOverlays.length() > 0){
                            if (!Funciones_aux.NoHayConexion(context)){
                                UtilsLogin.arrlist_hilos_background.add("HILO_OVERLAYS");
                                new Thread() { public void run() {
                                        if (!Funciones_aux.NoHayConexion(context)) {
                                            UtilsLogin.getImagenes(null, context, id_complex, strOverlays, 2, 1);
                                        } else
                                            UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                                                       }
                                               }
                                .start(); }
                        }
                    }

                    //imagenes de templates e iconos
                    if(arrTemplates!=null&&arrTemplates.size()>0){
                        // Template and icon images are requested at original size.
                        final JSONObject strTemplates = CacheUtils.getJSONImages(arrTemplates, "original");
                        UtilsLogin.numero_imagenes = UtilsLogin.numero_imagenes + strTemplates.length();
                        if (strTemplates.length() > 0){
                            if (!Funciones_aux.NoHayConexion(context)) {

                                UtilsLogin.arrlist_hilos_background.add("HILO_TEMPLATES");
                                new Thread() { public void run() {
                                    if (!Funciones_aux.NoHayConexion(context)) {
                                        UtilsLogin.getImagenes(null, context, id_complex, strTemplates, 5, 1);

                                    } else
                                    {
                                        UtilsLogin.error_conexion_importante= true;
                                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                                    }

                                }
                            }.start(); }
                        }else UtilsLogin.error_conexion_importante= true;
                    }

                    // After the downloads start, the establishment is reloaded from the new node
                    // and its ts_m becomes the stored hotel timestamp. The raw response is saved
                    // as this complex's hotel node.
                    Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
                    FuncionesNodes.setEstablishmentStepper(establishmentUpdate);

                    long ts_establishment = establishmentUpdate.getts_m();
                    Log.i("ts marca", "ts establishment nuevo " + ts_establishment);

                    // The static copy is updated as well, so checkHuboErrorConexionAction and
                    // onKeyDown later write back this new timestamp.
                    last_timestamp_before_err_conexion =String.valueOf( ts_establishment);
                    Funciones.setLastUpdate(Login.this, String.valueOf(ts_establishment));

                    //guardamos el complex en shared preferences
                    FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", content, String.valueOf(id_complex));
                    FuncionesNodes.setStringHotel(content);
                    // Removing the marker signals that the hotel step is done.
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                }else
                {UtilsLogin.error_conexion_importante= true;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                    // A body without success records the server's error text and the complex code.
                    if(!UtilsLoginAndUpdate.getSuccess(content))
                    {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                    KEY_ERROR_LOGIN = "complex code";
                        Logger.debugSR1_Basic("LOGTAG","KEY_ERROR_LOGIN3:"+KEY_ERROR_LOGIN);

                    }
                }
            }
            else
                if(idQuestion==30)
            {
                // Thumbnails are stored on a worker thread, and the marker goes only after
                // insertion, so the wait also covers the database work. An unsuccessful body still
                // reaches insertImagesNormal after its error is recorded.
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "images code";
                }
                Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "****************whoIsCalling == WebServices.GETIMAGESNORMAL", "");
                Logger.debugEntire("onresponse insertando thumbs");
                final String contentfinal=content;
                new Thread() { public void run() {
                        Log.i("arrlist_hilos_background2", "onresponse insertando thumbs2");
                        UtilsImagesBBDD.insertImagesNormal(contentfinal, context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                        Logger.debugEntire("onresponse elimina hilo thumbs");
                        Log.i("arrlist_hilos_background2", "onresponse elimina hilo thumbs");
                       }
                }.start();
              }
            else
                    if(idQuestion==61)
            {
                // Menu images follow the same pattern, with the HILO_IMAGENES_MENU marker.
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "images code";
                }
                final String contentfinal=content;

                new Thread() { public void run() {

                        UtilsImagesBBDD.insertImagesNormal(contentfinal, context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                }
                }.start();
            }
            else
                    if(idQuestion==31)
            {
                // Templates are stored on a worker; the template timestamp then takes the current
                // hotel timestamp, which seSaltaComprobacionConexion checks.
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "templates code";
                }
                final String contentfinal=content;
                new Thread() { public void run() {
                        Logger.debugEntire("onresponse insertando templates");
                        Log.i("arrlist_hilos_background2", "onresponse insertando templates2");
                        UtilsImagesBBDD.insertImagesTemplate(contentfinal, context);
                        last_timestamp_templates_before_err_conexion=String.valueOf(last_timestamp_before_err_conexion);
                        Funciones.setLastKeyUpdate(Login.this,String.valueOf(last_timestamp_before_err_conexion) ,"last_template_login");
                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                        Log.i("arrlist_hilos_background2", "onresponse elimina hilo templates");
                }
                }  .start();
            }
            else
                        if(idQuestion==29)
            {
                // Overlay images are inserted on the calling thread before their marker is
                // removed.
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                        KEY_ERROR_LOGIN = "overlays code";
                }
                UtilsImagesBBDD.insertImagesOne(content, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            }

                        else
                            if(idQuestion==62)
            {
                // The answers with ids 62, 63 and 64 are saved as files by
                // Gestion_Imagenes_Precarga, each under its own type name.
                Gestion_Imagenes_Precarga.SaveInfoFile(content, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME, context );
            }
                            else
                                if(idQuestion==63)
                {
                    Gestion_Imagenes_Precarga.SaveInfoFile(content, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME, context );
                }
                                else
                                    if(idQuestion==64)

                {
                    Gestion_Imagenes_Precarga.SaveInfoFile(content, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME, context );
                }

            else
            if(idQuestion==4||idQuestion==3||idQuestion==28||idQuestion==65)
            {
                // User-info answer: the user node's images are fetched on a worker, the user sync
                // is applied, and on success the user-info timestamp is stored.
                if(idQuestion==4)
                {
                    Logger.debugSR1_Full("PRUEBA_JSON", "recibio llamada getinfouser en login.java", "");
                    Logger.debugSR1_Full("pushes","on response getinfouser en login.java","");

                    if(!UtilsLoginAndUpdate.getSuccess(content))
                    { KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                        KEY_ERROR_LOGIN = "infouser code";
                        Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGIN5:"+KEY_ERROR_LOGIN);}
                    try {
                        // Any exception while building the image list is ignored, so the sync
                        // below still runs.
                        final ArrayList<String> arrayImageInfoUser = Funciones_Utilidades.getAll_ImagenesUserInfo(context, content);
                        final JSONObject strImageInfoUser = CacheUtils.getJSONImages(arrayImageInfoUser, Clase_Configuracion.get_type_Image(context));

                        Logger.debugSR1_Full( "PRECARGA_IMAGEN_DISK", "strImageInfoUser.toString(): " + strImageInfoUser.toString(),"");
                        new Thread() {
                            public void run() {
                                // This marker is added inside the worker itself, after the thread
                                // has started.
                                UtilsLogin.arrlist_hilos_background.add("HILO_IMAGENES_MENU");
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.getImagenes(null, context, id_complex, strImageInfoUser, 61, 1);
                                } else {
                                    UtilsLogin.error_conexion_importante = true;
                                    UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                                }
                            }
                        }.start();
                    }catch(Exception e) {
                    }

                    // sincronizacion de usuario
                    UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false, false);

                    if(UtilsLoginAndUpdate.getSuccess(content)) {
                        String str_aux_conexion = last_timestamp_before_err_conexion;
                        // With no hotel timestamp the marker "usercreadoya" is stored instead,
                        // which gives seSaltaComprobacionConexion a value other than "0".
                        if (!Utils.checkStr(last_timestamp_before_err_conexion) || last_timestamp_before_err_conexion.equals("0")) {
                            str_aux_conexion = "usercreadoya";
                        }
                        last_timestamp_userinfo_before_err_conexion = String.valueOf(str_aux_conexion);
                        Funciones.setLastKeyUpdate(Login.this, last_timestamp_userinfo_before_err_conexion, "last_userinfo_login");
                    }
                    Logger.debugSR1_Full("testin app","GETINFOUSER fin en login");

                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");

                }
                else {
                    // Login answers (3, 28, 65): on success the user node is parsed, the
                    // credentials for this complex are merged in, and the node is saved and
                    // reloaded from the preferences.
                    if(!UtilsLogin.error_conexion_importante&&UtilsLoginAndUpdate.getSuccess(content))
                    {
                        FuncionesNodes.getUserInfoNode(context,content);
                        user_info = Funciones_Utilidades.Obtener_Info_User(context);

                        String userinfoStr = null;
                        try {
                            // meteCredenciales supplies the credentials for this complex; on
                            // failure the node is kept as received.
                            String metecred = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();
                            if(metecred!=null) {
                                user_info.setUserCredentials(metecred);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        userinfoStr = user_info.getjson_user_original();


                        Logger.debugSR1_Full( "PRUEBA_JSON", "user al recibir de autologin o loginpassword","");
                        Test.pintaUserInfo(user_info,this);

                        //guardamos el usuario en shared preferences
                        FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
                        // Stores the user key through Funciones.setUserKey before the node is
                        // reloaded.
                        Funciones.setUserKey(context, user_info.getuserkey());
                        FuncionesNodes.loadUserInfoFromShared(this);

                        UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                    }
                    else
                    {
                        // ANOTHER_USER_ALREADY_SIGNED_IN on call 65 is not treated as an error:
                        // only the marker is removed and this complex's deep-link credentials are
                        // deleted.
                        if (idQuestion == 65 && !UtilsLoginAndUpdate.getSuccess(content)) {
                            String error_tx = UtilsLoginAndUpdate.getError(content);
                            if (error_tx.equals("ANOTHER_USER_ALREADY_SIGNED_IN")) {
                                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                                UtilsLogin.borraDeepLinkingLoginCredentials(context,ID_COMPLEX_APP);
                            } else {
                                UtilsLogin.error_conexion_importante=true;
                                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                                if(!UtilsLoginAndUpdate.getSuccess(content))
                                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                                KEY_ERROR_LOGIN = "login code";
                                }
                                errorCredenciales = true;
                            }
                        } else {//otro error que no sea el de ANOTHER_USER_ALREADY_SIGNED_IN
                        // Any other failure flags the important error and the credential error.
                        UtilsLogin.error_conexion_importante= true;
                        UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                        if(!UtilsLoginAndUpdate.getSuccess(content))
                        {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                        KEY_ERROR_LOGIN = "login code";
                        }
                        errorCredenciales = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Page listener that shows the page indicator on every page except the last. Example with
     * three entries: pages 0 and 1 show it, page 2 hides it.
     */
    private static class SwipeImageLoader implements SwipeView.OnPageChangedListener {
        ArrayList<String> lista = null;
        int paginanueva=0;
        @Override
        public void onPageChanged(int oldPage, int newPage) {
            paginanueva=newPage;
            // Without a list, page changes leave the indicator as it is.
            if (lista != null){
                    // en la ultima pagina se oculta el indicador de paginas
                    if (newPage!=(lista.size()-1) && newPage<=(lista.size()-1)){
                        mPageControl.setVisibility(View.VISIBLE);
                    }else{
                        mPageControl.setVisibility(View.INVISIBLE);
                    }
            }
        }
        public void setList(ArrayList<String> listax) {
            lista = listax;
        }
    }

	//ultimo frame del slider, con el boton para entrar
	private static void ultimoFrame(LinearLayout frame1){
		// Turns the last slide into the entry page: it shows the enter area, labels it
		// "downloading" and starts LongTimeConsumingOperationEscuchaHilos to track the workers.
		RelativeLayout rel_enter = (RelativeLayout) frame1.findViewById(R.id.relative_enter);
		ImageButton btn_save = (ImageButton) frame1.findViewById(R.id.save_button);
		ProgressBar progressbar = (ProgressBar) frame1.findViewById(R.id.progressbar);
		rel_enter.setVisibility(View.VISIBLE);
		TextView tx_save = (TextView) frame1.findViewById(R.id.tx_save);
		tx_save.setText("downloading");
		new LongTimeConsumingOperationEscuchaHilos(progressbar, tx_save, btn_save).execute(new String[0]);
		// The button acts only once UtilsLogin.compruebaHilos passes. With no network in an app
		// that needs one, it shows NO_CONNECTION when checkHuboErrorConexionAction did not show
		// its own toast. Otherwise, when no connection error is reported or the app works offline,
		// it hides the sliders and opens the menu.
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UtilsLogin.compruebaHilos()){
					if (Funciones_aux.NoHayConexion(context) && !Utils.isNoConnectionApp(context)){
						if (!checkHuboErrorConexionAction(me)){
							FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));
						}
					}else if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)){
						rel_sliders.setVisibility(View.INVISIBLE);
						aMenuManager(false);
					}
				}
			}
		});
	}

	//lo utiliza el popup de menumanger tambien
	static public void aMenuManager(boolean dentro_radio_stepper){

		// Clears the loading flag first; failures while writing it are ignored.
		try{ Funciones_aux.insertaVariosElementosShared(context,Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0",0);
		} catch (Exception e) {

		}

		// The menu opens only when no connection error is reported or the app works without a
		// connection; otherwise checkHuboErrorConexionAction has shown its toast and the user
		// stays on this screen.
		if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)) {
			// Fills in missing template and user-info timestamps before leaving, so a later launch
			// can skip the connection check.
			insertaSinConexionSiYaEntro();
			Intent intent = new Intent(me, MenuManager.class);
			intent.putExtra("viene_de_pasarela", viene_de_pasarela);
			// dentro_radio_stepper is added only when true; MenuManager also gets the pasarela
			// flag and the cover image id.
			if (dentro_radio_stepper)intent.putExtra("dentro_radio_stepper", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("INT_PORTADA",INT_PORTADA);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
			me.startActivity(intent);
			// Disables the transition animation for the switch.
			me.overridePendingTransition (0, 0);
			UtilsActivitiesNavegacion.showCircleAlert(context, getMeFragmentManager());
		}
	}

		//POP UP ERROR LOGIN REINTENTA
		static public boolean checkHuboErrorConexionAction(Context context) {
			// Returns true after showing the error toast when UtilsLogin reports a connection
			// error and the check is not skipped. On error it restores the saved hotel timestamp,
			// sets ULTIMO_HOTEL_SHARE_CONEXION to "0", sets marca_saco_popup_error and sends a
			// report to Crashlytics.
			boolean boletindebug_huboerror = false;

			Log.i("str_connection", "huboerror " + UtilsLogin.checkErrorConexion() + " vienedepasarela " + viene_de_pasarela + " _ ");

			if (seSaltaComprobacionConexion()){
			    Log.i("str_connection", "se salta por ser un complejoy y que no viene de pasarela");
			}else{
				boolean ya_entro_ultimo=false;

				if (UtilsLogin.checkErrorConexion() && !ya_entro_ultimo)
				{
					Funciones.setLastUpdate(context,last_timestamp_before_err_conexion);// le ponemos si tenemos fallo de conexion el valor que teniamos antes de entrar
					SharedPreferences  ultimo_hotel = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
			    	SharedPreferences.Editor edit = ultimo_hotel.edit();
			    	edit.putString(ULTIMO_HOTEL_SHARE_CONEXION, "0");
					edit.commit();

					marca_saco_popup_error=true;

					//sacamos string de por donde ha entrado el error
					String text_err="";

					String uuid="";
					// The device UUID is random or fixed depending on the configuration; an empty
					// one is reported as "uuid code" instead of the call's code.
					if (Clase_Configuracion.isAleatorioDeviceUUidApp(context))
					{
						uuid = Funciones.getUUIDDeviceKeyAleatoria(context);
					}else{
						uuid = Funciones.getUUIDDeviceKey(context);
					}
					
					if (!Utils.checkStr(uuid))
					{
						Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN check:"+KEY_ERROR_LOGIN);

						// Crashlytics gets the full code list with ",uuid code" appended, while
						// the toast shows only "uuid code".
						KEY_ERROR_LOGIN=KEY_ERROR_LOGIN+",uuid code";
						Utils.fuerzaNonTrashCrashlytics("UUID_ERR stepper, visitor mal creado. " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + "params: " +KEY_ERROR_LOGIN_PARAMS,  1);//  guardamos en crashlytics el error
						KEY_ERROR_LOGIN="uuid code";//se muestra solo el codigo de uuid vacio
						text_err=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ERROR_CONNECTION_ENTER") + "\n(" + KEY_ERROR_LOGIN + ")";
					}else{	
							// With a call code, the toast shows the connection text followed by
							// the code in brackets, for example the ERROR_CONNECTION_ENTER text
							// and then a line "(login code)"; without a code, only the text.
							if (KEY_ERROR_LOGIN!=null && !KEY_ERROR_LOGIN.equals(""))
							{
								Utils.fuerzaNonTrashCrashlytics("Error response stepper: " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + ".params: " +KEY_ERROR_LOGIN_PARAMS + " METIOUUIDENSHARED:" + Funciones.getMetioUUID(context),  0);//  guardamos en crashlytics el error
								text_err=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ERROR_CONNECTION_ENTER") + "\n(" + KEY_ERROR_LOGIN + ")";
								
							}else{
								//error de conexion sin codigo de error
								Utils.fuerzaNonTrashCrashlytics("Error response stepper: ERROR_DE_CONEXION " + KEY_ERROR_LOGIN_DESC + ".params: " +KEY_ERROR_LOGIN_PARAMS,  0);//  guardamos en crashlytics el error
								text_err=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ERROR_CONNECTION_ENTER");
							}
					}

					//metemos letrero popup
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), text_err);
					boletindebug_huboerror = true;
				}
				
			}
			return boletindebug_huboerror;
		}


	//FIN POP UP ERROR 	REINTENTAR


	//KeyEvent
		@Override	
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is consumed in every case. It exits only once UtilsLogin.compruebaHilos passes,
			// first restoring the saved hotel timestamp when a connection error was recorded.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (UtilsLogin.compruebaHilos())
				{
                    if (UtilsLogin.checkErrorConexion())
                    {
                        Funciones.setLastUpdate(context,last_timestamp_before_err_conexion);// le ponemos si tenemos fallo de conexion el valor que teniamos antes de entrar
                    }
			    	FuncionesExitApp.back_exit_app(me, viene_de_pasarela, true);
                }
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	//FIN KeyEvent


		//indica si se salta la comprobacion de error de conexion: no viene de pasarela, no hay cambio de complejo y todos los last estan guardados
		public static boolean seSaltaComprobacionConexion(){
			// Returns true, which skips the error check, only when the app does not come from the
			// pasarela, the COMPLEJOS_HOTELEROS_SHARE entry parses as JSON,
			// needtoupdate_cambio_complex is not 1 (its default), and all three saved timestamps
			// are neither empty nor "0". A parse failure returns false.
			boolean no_muestra_popup =true;

			if (!viene_de_pasarela){
					SharedPreferences complejos_share = context.getSharedPreferences(COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
					Log.i("str_connection", "check 1 complejo 1");
					try{
						JSONObject  jsoncomp = new JSONObject(complejos_share.getString(COMPLEJOS_HOTELEROS_SHARE, ""));
						
						Log.i("str_connection", "check 1 complejo 2 " +jsoncomp.toString());
						Log.i("str_connection", "check 1 complejo 3 " +jsoncomp.length());

						int string_cambio_hotel = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getInt("needtoupdate_cambio_complex", 1);
						Log.i("str_connection", "salta comprobacion needtoupdate_cambio_complex: " + string_cambio_hotel + ", "  + last_timestamp_before_err_conexion + ", " + last_timestamp_templates_before_err_conexion + ", " + last_timestamp_userinfo_before_err_conexion);
						// Example: needtoupdate 0 with timestamps "1500", "1500" and
						// "usercreadoya" skips the check; a "0" among them keeps it.
						if (string_cambio_hotel!=1 && !last_timestamp_before_err_conexion.equals("") && !last_timestamp_before_err_conexion.equals("0") &&
								!last_timestamp_templates_before_err_conexion.equals("") && !last_timestamp_templates_before_err_conexion.equals("0") &&
								!last_timestamp_userinfo_before_err_conexion.equals("") &&  !last_timestamp_userinfo_before_err_conexion.equals("0")  )
						{
							return no_muestra_popup;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			return false;
		}
		
		//FIN REINTENTAR


		//boton atras
		@Override
		public void onBackPressed()
		{
			// Finishes the Login instance held in me.
			me.finish();
		}
	////fin boton atras
	
	//TOASTTAB OPCION
		@Override
		public void optionTabButtonAction(String aditional_params_default_action,int option) {
			// Handles the retry popup: option 1 retries when a network is present and otherwise
			// shows NO_CONNECTION, while option 2 exits. Other popup types and options are
			// ignored.
			Logger.debugSR1_Full("PRUEBA_JSON", "optionlogin:" + aditional_params_default_action + ", OPTION:" + option + "_","");
			if (aditional_params_default_action.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)){
				if (option==1){
					if (!Funciones_aux.NoHayConexion(context)){
						reintentaLogin();//reintentar
					}else{
						FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));					
					}					
				}else if (option==2){
					salirApp();
					
				}				
			}
		}

		/**
		 * Static version of the same handling, for callers without the activity instance.
		 */
		public static void opcionesButtonsDialogRetry( String aditional_params_default_action,int option) {
			if (aditional_params_default_action.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)){
				if (option==1){
					if (!Funciones_aux.NoHayConexion(context)){
						reintentaLogin();//reintentar
					}else{
						FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));					
					}					
				}else if (option==2){
					salirApp();
					
				}
			}
		}	

		//cuando pinta el letrero de conexion e intento en el login
	public static boolean pulsaBotonReintentar(){
		// After the error toast, clears the mark and retries when online, or shows NO_CONNECTION
		// when offline; both cases return false. Without the mark it does nothing else and returns
		// true.
		boolean solicitados_activity = false;
		Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN reintenta:"+KEY_ERROR_LOGIN);
		if (marca_saco_popup_error){
			if (!Funciones_aux.NoHayConexion(context)){
				marca_saco_popup_error=false;
				reintentaLogin();//reintentar
			}else{
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));					
			}
		}else{
			solicitados_activity = true;
		}
		return solicitados_activity;
	}


    //salir
    public static void salirApp() {
		// Exits through FuncionesExitApp with the pasarela flag and false as the last argument,
		// where onKeyDown passes true.
		FuncionesExitApp.back_exit_app(me, viene_de_pasarela, false);
    }

		//REINTENTAR
		public static void reintentaLogin( ArrayList<String> listaResultadosGEtimagenes){
			// Redraws the retry screen through RecursosGraficosLogin for the template type of the
			// active establishment.
			Establishment hotel_activo = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), context);
			int templatetype = TemplateType.getTemplateEstablishment(hotel_activo);
			RecursosGraficosLogin.reintentaLoginNew(templatetype);
		}

		public static void reintentaLogin(){
			// The flag makes the rerun skip the background and take the retry drawing path.
			reintentaLogin = true;
			Cargar_Despues_Oncreate();
		}

		/**
		 * Empty body.
		 */
		public static void observadorLogin() {
        }

	
	//cerrar activity
	public static void closeLogin(){
		// If no Login has been created, me is null and the exception is caught.
		try{
			me.finish();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}



    /**
     * True unless the app comes from the pasarela with a stored hotel timestamp other than 0.
     * Example: pasarela with "0" draws, pasarela with "1500" does not. A non-numeric stored value
     * throws NumberFormatException.
     */
    public static boolean condicionesPintaPantalla() {  
		boolean hay_datos_pintar=false;
		//no venido de la pasarela, o venido de pasarela y ultima actualizacion 0
		if (!viene_de_pasarela || (viene_de_pasarela &&  Long.parseLong(Funciones.getLastUpdate(me))==0)){
				hay_datos_pintar=true;
		}
		return hay_datos_pintar;
	}

		/**
		 * Returns the root view built for the id, or null for any id other than 0.
		 */
		public View CargarTemplate(int id_Template){
			View Layout_Operativo_totallayout=null;
			
			switch (id_Template) {
			case 0:
				Layout_Operativo_totallayout=Cargar_Template_SR1();
				break;					
			default:
				Layout_Operativo_totallayout =null;
				break;
			}
			return Layout_Operativo_totallayout;		
		
			}
		
		
		/**
		 * Replaces the content view with a white root holding three stacked full-size layers:
		 * Layout_Fondo_Background for the image, Layout_Fondo_Background_fade for the overlay and
		 * Layout_Fondo for the stepper row. Children of a RelativeLayout added later draw on top,
		 * so this order keeps the row above the image.
		 */
		public View Cargar_Template_SR1(){
	    	Context context=me;
			LinearLayout.LayoutParams lp_Layout_totallayout=null;
			
			
			LinearLayout Layout_totallayout = new LinearLayout(context);
			lp_Layout_totallayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_totallayout.setLayoutParams(lp_Layout_totallayout);	
			Layout_totallayout.setBackgroundColor(Color.WHITE);
			Layout_totallayout.setOrientation(LinearLayout.VERTICAL);
			// An empty click listener makes the root clickable, so touches stop here.
			Layout_totallayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) { 

				}
			});

			//layout del fondo
	    	Log.i("height", "alto device " + Utils.getHeightDevice(context));

			RelativeLayout rel_Fondo=null;
			rel_Fondo=new RelativeLayout(context);
			RelativeLayout.LayoutParams Layout_Fondo_params_rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rel_Fondo.setLayoutParams(Layout_Fondo_params_rel);		

			Layout_Fondo_Background=new LinearLayout(context);
			LinearLayout.LayoutParams Layout_Fondo_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo_Background.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Background.setLayoutParams(Layout_Fondo_params);	
			
			Layout_Fondo_Background_fade=new LinearLayout(context);
			Layout_Fondo_Background_fade.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Background_fade.setLayoutParams(Layout_Fondo_params);	

			Layout_Fondo = new LinearLayout(context);

			int alto_op= 0;
				// The lower area spans the full device height; pinta_fondo overrides this in
				// landscape.
				alto_op=Utils.getHeightDevice(context)*1;
				alto_layout_abajo = alto_op;

			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(Layout_Fondo_params);	
	
			rel_Fondo.addView(Layout_Fondo_Background);
			rel_Fondo.addView(Layout_Fondo_Background_fade);
			rel_Fondo.addView(Layout_Fondo);

			Layout_totallayout.addView(rel_Fondo);

			setContentView(Layout_totallayout);

			return Layout_totallayout;
		}

	//SLIDERS
	public static boolean pinta_slides(boolean posicion_ultima, ArrayList<String> list){
		// Looks up the slider views in the current layout and opens the list at page 0, or at the
		// last page when posicion_ultima is true; a null or empty list returns false and changes
		// nothing.
		boolean hay_slides;
		if (list!=null && list.size()>0){
			rel_sliders = (RelativeLayout) me.findViewById(R.id.sliders);
			rel_sliders.setVisibility(View.VISIBLE);
			swipe_radiogroup = (RadioGroup) me.findViewById(R.id.opciones);
			mSwipeView = (SwipeView) me.findViewById(R.id.swipe);
			mPageControl = (PageControl) me.findViewById(R.id.pagecontrol);
			int pos;
			if (!posicion_ultima){
				pos = 0;
			}else{
				pos = list.size()-1;
			}
			swipe_sliders(list, pos);
			hay_slides = true;
		}else{
			hay_slides = false;
		}
		return hay_slides;
	}

	/**
	 * Clears the old pages, adds a transparent page for each entry except the last, fills them
	 * with slide frames and then attaches the page listener and the indicator.
	 */
	public static void swipe_sliders(ArrayList<String> list, int posicion){
		borrar_anterior();
		int ancho = Utils.getWidthDevice(me);
		inicializa_layouts(ancho, list);
		rellena_layouts(list);
		SwipeImageLoader mSwipeImageLoader = new SwipeImageLoader();
		mSwipeImageLoader.setList(list);
		Log.i("testin app3", "posicion swipe inicial " + posicion);
		mSwipeView.scrollToPage(posicion);
		mSwipeView.setOnPageChangedListener(mSwipeImageLoader);
		mSwipeView.setPageControl(mPageControl);
	}

	//vacia las vistas anteriores del radiogroup
	public static void borrar_anterior(){
		// Empties each child, removes children from the end down to index 1 and then the rest; any
		// exception, such as a child that is not a ViewGroup, is swallowed.
		try{
			if (swipe_radiogroup!=null){
				Log.i("1 congresosactividades_vertical.getChildCount()", swipe_radiogroup.getChildCount() + " ");
				int j;
				for (j=0; j<swipe_radiogroup.getChildCount(); j++){
					Log.i("j", j + " ");
					((ViewGroup) swipe_radiogroup.getChildAt(j)).removeAllViews();
				}
				for (j=swipe_radiogroup.getChildCount()-1; j>0; j--){
					Log.i("j2", j + " ");
					swipe_radiogroup.removeViewAt(j);
				}
				swipe_radiogroup.removeAllViews();
			}
		}catch (Exception e) {
		}
	}

	//si se salta la comprobacion de conexion no hay slides
	public static ArrayList<String> rellenaElementos(){
		// Three entries "a", "b" and "c" make three slides, and each entry becomes the title of
		// its slide in rellena_layouts.
		ArrayList<String> list = new ArrayList<>();
		list.add("a");
		list.add("b");
		list.add("c");
		if (seSaltaComprobacionConexion()){
			list.clear();
		}
		return list;
	}

	//una pagina transparente por cada elemento menos el ultimo
	public static void inicializa_layouts(int ancho_flip, ArrayList<String> list){
		// Page width is the given width; the height comes from the SwipeView's layout params.
		RelativeLayout.LayoutParams params_maximo = new RelativeLayout.LayoutParams(ancho_flip, mSwipeView.getLayoutParams().height);
		params_maximo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LayoutInflater inflater = LayoutInflater.from(context);
		swipe_radiogroup.setGravity(Gravity.LEFT);
		for (int zz=0; zz<list.size()-1; zz++){
			RelativeLayout frame = (RelativeLayout) inflater.inflate(R.layout.transparente, swipe_radiogroup, false);
			frame.setLayoutParams(params_maximo);
			frame.setGravity(Gravity.LEFT);
			mSwipeView.addView(frame, params_maximo);
		}
	}
	
public static void rellena_layouts(ArrayList<String> lista_imagenes){  
    	
		
    	// Slide frames take the parent width and the SwipeView height.
    	RelativeLayout.LayoutParams params_maximo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mSwipeView.getLayoutParams().height);
    	params_maximo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	LinearLayout frame1;
    	LayoutInflater inflater = LayoutInflater.from(me);
    	for(int jj=0;jj<lista_imagenes.size();jj++){
    		
    		frame1=(LinearLayout) inflater.inflate(R.layout.login_sliders, swipe_radiogroup, false);    
    		frame1.setLayoutParams(params_maximo);
    		frame1.setGravity(Gravity.LEFT);
    		//texto arriba
    		TextView tex1_swipe= (TextView) frame1.findViewById(R.id.text_title);
    		// Example: entry "b" becomes the title of the second slide.
    		tex1_swipe.setText(lista_imagenes.get(jj));
    		
    		//el ultimo slide se prepara aparte
    		if(jj==lista_imagenes.size()-1) {
        		// Only the last frame gets the enter button and the progress tracking.
        		ultimoFrame(frame1);   		
        	}
           
    		((ViewGroup)mSwipeView.getChildContainer().getChildAt(jj)).addView(frame1,params_maximo);
    	}
    }
    
    
	
	 /**
	  * Draws the login background. In portrait the stepper's STEP_BY_STEP_BACKGROUND_IMAGE goes
	  * into Layout_Fondo_Background, blurred at thumbnail size except for template 7, which uses
	  * the original size unblurred; blurred images get the cuadro_meetme5 overlay. In landscape
	  * the cover drawable is used instead.
	  */
	 public static void pinta_fondo(final Establishment ob_establishment) {
	        isLandscape = false;
	        
	        if(Clase_Configuracion.isLandscapeApp(context))
		    	isLandscape=true;
	        
	        int ancho= Utils.getWidthDevice(context);
	    	// Landscape swaps the sides: the height becomes the device width and the width becomes
	    	// the device height.
	    	if(isLandscape) { 
	    		alto_layout_abajo=Utils.getWidthDevice(context);
	    		ancho= Utils.getHeightDevice(context);
	    	}
	  	  
	    	int id_Template=TemplateType.getTemplateEstablishment(ob_establishment);
		    boolean blur_yes_no=true;
		    Logger.debugSR1_Basic("PRUEBA_JSON","pinta fondo blur "+id_Template);
		    switch (id_Template) {
			case 4: blur_yes_no=true;
				break;
			case 5: blur_yes_no=true;
				break;
			case 7: blur_yes_no=false;
				break;
			default:blur_yes_no=true;
				break;
			}
		    
	    	
	    	
	        if(isLandscape==false){ 
	    			    	
	    			
	    		String tam_descarga="";
	    		if(blur_yes_no) tam_descarga=Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context);
	    		else tam_descarga=Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context);//STEP_BY_STEP_BACKGROUND_IMAGE	      
	    		
	    		try{
	    			// Exceptions while loading the image are swallowed.
	    			Funciones_Utilidades.Obtener_Image_Template_Stepper(ob_establishment.getSteeper(), context,Layout_Fondo_Background, 2,"STEP_BY_STEP_BACKGROUND_IMAGE",tam_descarga,ancho,alto_layout_abajo,1,0,blur_yes_no);	    			
	    		}
	    		catch(Exception e){}
	    		//fondo
	    		if(blur_yes_no) Layout_Fondo_Background_fade.setBackgroundResource(R.drawable.cuadro_meetme5);
	    	}  
	        	  
	        else{   
	        	 Layout_Fondo_Background.setBackgroundResource(INT_PORTADA);  		          
	        }  
	        
	                	
	        
	    }
	 public static void pinta_slides(final Establishment ob_establishment){
		 try{
				 // Adds the stepper row built by GestionLoginStepper at alto_layout_abajo height;
				 // exceptions are swallowed.
				 Layout_Fondo.addView(GestionLoginStepper.CargarFilaHorizontal(me,alto_layout_abajo,ob_establishment.getSteeper(),ob_establishment,isLandscape));
    			
		 }catch(Exception e){}
		 
	 }
	 
	 /**
	  * Writes the establishment's autologin radius and its coordinates, as {"lat": "...", "long":
	  * "..."} text, to the "user" preferences, and points the static userData at that file.
	  */
	 public static void insertaRadioComplex(Establishment ob_establishment, Context contexto) {
			userData = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			Editor edit = userData.edit();
			String complex_radius = String.valueOf(ob_establishment.getautologinRadio());
			String lati_hot = String.valueOf(ob_establishment.getlatitud());
			String longi_hot = String.valueOf(ob_establishment.getlongitud());
			
			Log.i("posiciones", "inserta en login: " + complex_radius + " " + lati_hot + " " + longi_hot);
			
			JSONObject jsoncomplex = new JSONObject();
			
			try {
			jsoncomplex.put("lat", lati_hot);
			jsoncomplex.put("long", longi_hot);
			edit.putString("complex_location", jsoncomplex.toString());
			} catch (JSONException e) {
			e.printStackTrace();
			}					
			
			edit.putString("complex_radius", complex_radius);	
			edit.commit();
			
		}
	 
	 /**
	  * Completes the login from local data. It uses the hotel node already loaded, stores its
	  * timestamp and the node for this complex, and removes the HILO_HOTEL marker. It then builds
	  * the user from the assets node with credentials, saves it, and applies the user sync node
	  * from the assets. Any exception is logged and the remaining steps are skipped.
	  */
	 public static void precargaApp(){
		 try{    	
	         	  int id_complex=ID_COMPLEX_APP;          	  
	         	  String hotel_node_shared=FuncionesNodes.getHotelNode(getMe());
	         	  Establishment establishmentUpdate =Funciones_Utilidades.Obtener_Datos_Hotel(context);	            	 
	         	  FuncionesNodes.setEstablishmentStepper(establishmentUpdate);	            	
	         	  long ts_establishment=establishmentUpdate.getts_m();
	         	  
	 			Log.i("ts marca","ts establishment nuevo "+ts_establishment);
	 			// The hotel timestamp becomes the restore value used after connection errors.
	 			last_timestamp_before_err_conexion=String.valueOf(ts_establishment);
	 			Funciones.setLastUpdate(getMe(), String.valueOf(ts_establishment));	            	
	         	  //Insertamos en shared nodo hotel    	
	 			FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", hotel_node_shared, String.valueOf(id_complex));

	 			FuncionesNodes.setStringHotel(hotel_node_shared); 
	         
	 			UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
	 			
	            FuncionesNodes.getUserInfoNodeFromAssets(context);
	            user_info=Funciones_Utilidades.Obtener_Info_User(context);	   	   	            	          
	            
	            try{
	               	String user_credentials=UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();	        	
	               	if(user_credentials!=null)user_info.setUserCredentials(user_credentials);
	            }
	            catch(Exception e){
	           	 	e.printStackTrace();
	            } 	 		            
	 			String userinfoStr=user_info.getjson_user_original();
	            Logger.debugSR1_Full("PRUEBA_JSON", "user al recibir de autologin o loginpassword","");
	            Test.pintaUserInfo(user_info, getMe());
	            
	 				//Insertamos en shared nodo USER_SHARED    	
	 			FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
	            		
	            	//Cargamos user_info
	 			FuncionesNodes.loadUserInfoFromShared(getMe());
	            
				//Sincronizamos user_sync con el nodo de assets
				String user_sync=FuncionesUserSync.getUserSyncNodeFromAssets(context);
				UtilsLoginAndUpdate.respuestaUserSync(context,user_sync,id_complex,1,false,false);
	         
				           	 
		 }catch(Exception e){e.printStackTrace();}
	}
	
	 /**
	  * Builds a new ImageFetcher for this pass with an "images" cache, a size of 2000 and fade-in,
	  * registered with the fragment manager of me.
	  */
	 public static void iniciarlizarImageCache(Context contexto){
		 ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(contexto, "images");

		    // Set memory cache to 25% of mem class
		    cacheParams.setMemCacheSizePercent(0.25f);
		    int screen_alto=2000;
	        mImageFetcher = new ImageFetcher(contexto, screen_alto);
	        mImageFetcher.addImageCache(getMeFragmentManager(),cacheParams);
	        mImageFetcher.setImageFadeIn(true);
	}
	 
	 /**
	  * Fills in timestamps that are still empty or "0" before the menu opens: the template one
	  * takes the hotel timestamp, the user-info one the marker "infouserflag_paraversionanterior".
	  * Both are saved, so a later launch can skip the connection check if the hotel timestamp is
	  * also valid.
	  */
	 public static void insertaSinConexionSiYaEntro(){
			if (last_timestamp_templates_before_err_conexion == null || last_timestamp_templates_before_err_conexion.equals("") || last_timestamp_templates_before_err_conexion.equals("0")) {
						last_timestamp_templates_before_err_conexion = String
								.valueOf(last_timestamp_before_err_conexion);
						Funciones.setLastKeyUpdate(getMe(), String
								.valueOf(last_timestamp_before_err_conexion), "last_template_login");
			}
				 if (last_timestamp_userinfo_before_err_conexion == null || last_timestamp_userinfo_before_err_conexion.equals("") || last_timestamp_userinfo_before_err_conexion.equals("0")) {
						last_timestamp_userinfo_before_err_conexion = String
								.valueOf("infouserflag_paraversionanterior");
						
						Funciones.setLastKeyUpdate(getMe(), last_timestamp_userinfo_before_err_conexion,"last_userinfo_login");
						
				 }
				 
	}
	 
	
	 
	/**
	 * Background task for the last slide: it shows a progress bar from 0 to 100, waits in
	 * doInBackground through UtilsLogin.esperaHilosProgress, then sets the text to "enter" and
	 * hides the bar.
	 */
	private static class LongTimeConsumingOperationEscuchaHilos extends AsyncTask<String, Void, Boolean> {
		ProgressBar progressbar;
		 TextView textv;
		 ImageButton imbutton;
		 Dialog dialog_aux;
		private Handler mHandler;
		String str_loading;
		TextView text_cargando;
				
		@Override
		protected void onPreExecute() {
			
			progressbar.setVisibility(View.VISIBLE);
			progressbar.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
				}
			});
			
			progressbar.setProgress(0);
			progressbar.setMax(100);
			// Created in onPreExecute on the UI thread, so work posted to it from doInBackground
			// runs on the UI thread.
			mHandler = new Handler();
			
		}			
		
		public LongTimeConsumingOperationEscuchaHilos(ProgressBar progresbaro,TextView dialNecess,ImageButton entrarbtn) {				
			textv=dialNecess;
			imbutton=entrarbtn;
			progressbar=progresbaro;
			text_cargando=text_cargando;
			str_loading=str_loading;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			progressbar.setProgress(100);
			textv.setText("enter");
			progressbar.setVisibility(View.INVISIBLE);
		    
		}
		
		@Override
		protected Boolean doInBackground(final String... args) {
			 UtilsLogin.esperaHilosProgress(progressbar,mHandler,me,str_loading,text_cargando);  		
			 return true;
		}
		
		
	}
}
