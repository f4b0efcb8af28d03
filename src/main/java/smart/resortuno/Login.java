package smart.resortuno;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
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

import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.ActividadesChildDbAdapter;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.ActividadesTeenDbAdapter;
import smart.resortuno.db.BuildingsDbAdapter;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.db.CustomServiceDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.db.MapaOfflineDbAdapter;
import smart.resortuno.db.PeriodosDbAdapter;
import smart.resortuno.db.PremiumCatDbAdapter;
import smart.resortuno.db.PremiumServAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.RestaurantesDbAdapter;
import smart.resortuno.db.RoomsDbAdapter;
import smart.resortuno.db.ScheduledAlertsDbAdapter;
import smart.resortuno.db.SpasDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.IAppManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.tools.Funciones_aux;

/**
 * This annotation only silences lint for API 13 calls. It adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class Login extends FragmentActivity implements NetworkInterface, FragmentControl {

    /**
     * The static Context fields hold one value for the whole process, shared by every Login
     * instance and by static helpers that have no instance.
     */
    public static Context context;

    public static Context context_login;

    public static IAppManager imService;

    private static Login me;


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

    public static boolean viene_de_pasarela = false;

    public static String SERVICES_ACTUALES_SHARE = "services_actuales_share";

    public static String TRAVEL_CLUB_SHARE = "travel_club_share";
    public static String TRAVEL_CLUB_LEAD_CONFIG = "travel_club_lead_permiso";


    public static String NIGHT_EVENTS_SHARE = "night_events_share";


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


    /**
     * Both counters start at 1, not 0.
     */
    public static int CUSTOMPARK_ACTUAL = 1;
    public static int CUSTOMSERVICE_ACTUAL = 1;


    private AccountManager accountManager;

    /**
     * The static authentication fields start empty, and that state persists across activity
     * instances for the life of the process.
     */
    public static String pass_authentic = "";
    public static String room_authentic = "";

    private Thread loginThread;
    private EditText roomText;
    private EditText passwordText;
    Button loginButton;
    private Button cancelButton;
    static String usuario = new String();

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
    BuildingsDbAdapter db14;
    RestaurantMenusDbAdapter db15;
    PremiumCatDbAdapter db17;
    PremiumServAdapter db18;
    MapaOfflineDbAdapter db20;
    RoomsDbAdapter db21;
    ExcursionesDbAdapter db3;
    CustomParkDbAdapter db30;
    CustomServiceDbAdapter db31;
    ActividadesDbAdapter db5;
    ActividadesChildDbAdapter db50;
    ActividadesTeenDbAdapter db51;
    RestaurantesDbAdapter db6;
    SpasDbAdapter db7;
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
    SharedPreferences strings_complejo;
    SharedPreferences strings_complejo_idiomas;
    TextView tex1;
    TextView tex2;
    TextView tex3;
    SharedPreferences type_excursiones;
    ViewFlipper vflip;
    int vista_actual;
    /**
     * Fixed pause value for the background threads; the unit is not shown here.
     */
    final int SLEEP_TIME_HILOS = 500;
    public int MAPA_OFFLINE = 0;
    public int ID_LOGO_COMPLEX_PASARELA = 0;
    public int NOMBRE_NOTIFICATION_LOGO = 0;
    public int REFRESH_IMAGE = 0;


    /**
     * Update flags are kept as the strings "0"/non-"0", not booleans, so comparisons must use
     * string equality.
     */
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
    String idioma_actual = "en";
    int progress_continuo = 0;
    int res_seek = 0;
    /**
     * The seek bar width is fixed in pixels, not density-scaled.
     */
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
     * Computed once, at class initialisation, from CacheUtils. Unlike the neighbouring fixed
     * sizes, it follows whatever size CacheUtils gives for "webthumb".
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
     * Read once when the class loads; it is the runtime SDK level of the device.
     */
    public static int apiLevel = android.os.Build.VERSION.SDK_INT;

    public static boolean flag_home_alerts = false;
    public static boolean flag_home_arounds = false;
    public static boolean flag_home_spas = false;
    public static boolean flag_home_sports = false;
    public static boolean flag_home_restaurants = false;
    public static boolean flag_home_resort = false;

    /**
     * The factors are fractions of a dimension; for example 0.1 of an 800-pixel height gives an
     * 80-pixel row.
     */
    public static double factor_fila_tablet = 0.1;
    public static double factor2_fila_tablet = 0.085;
    public static double factor3_fila_tablet = 0.15;
    public static double factor4_fila_tablet = 0.25;
    public static double factor5_fila_tablet = 0.125;

    /**
     * These are text size increments, from 4 down to 0, added for tablet rows.
     */
    public static float aumento4_tamano_textos_fila_tablet = 4;
    public static float aumento3_tamano_textos_fila_tablet = 3;
    public static float aumento2_tamano_textos_fila_tablet = 2;

    public static float aumento1_tamano_textos_fila_tablet = 1;

    public static float aumento0_tamano_textos_fila_tablet = 0;

    public static int id_logo_global_mapa = 0;

    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";


    public static boolean noConnectionWithServer() {

        // Returns true only when both checks agree there is no link: the helper sees no
        // connection, and the service is either absent or reports itself disconnected. A null
        // imService counts as disconnected, so before the service binds this rests on the helper
        // alone.
        if (Funciones_aux.NoHayConexion(Login.getContext()) && (imService == null || imService.isNetworkConnected() == false)) {
            Log.i("sin conex", "isnetwork o false o null");
            return true;
        } else {
            return false;

        }

    }

    /**
     * Starts from "no connection" and clears it only for an active, connected network with
     * imService already set. Without the service, a live network still returns true.
     */
    public static boolean noConnectionWithServer_wifi(Context context_activity) {
        boolean no_tiene_conexion = true;
        ConnectivityManager conManager = (ConnectivityManager) context_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo Info = conManager.getActiveNetworkInfo();

        if (Info != null && Info.isConnected() && imService != null) {
            Log.i("con conexion", "con");
            no_tiene_conexion = false;
            // Wi-Fi is the only type that can flip the result back to true. Mobile and any other
            // type stay connected once past the check above.
            int netType = Info.getType();

            if (netType == ConnectivityManager.TYPE_WIFI) {
                Log.i("TAG", "Wifi connection");

                WifiManager wifiManager = (WifiManager) context_activity.getSystemService(Context.WIFI_SERVICE);
                // Both toasts in this branch need the static context and a live Login instance,
                // because getMeFragmentManager dereferences me.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {

                    // The link speed comes in Mbps, so 4 gives true and the weak-signal toast,
                    // while 5 or more keeps the connection usable.
                    Integer linkSpeed = wifiInfo.getLinkSpeed();

                    Log.i("wifi speed", linkSpeed + " ");

                    // A link speed below 5 Mbps counts as no usable connection
                    if (linkSpeed < 5) {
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

    public void inicia_servicio(Context cont) {
    }


    /**
     * Returns context_login, not context. Callers such as noConnectionWithServer and getFilesPath
     * fail until context_login is assigned.
     */
    public static Context getContext() {
        return context_login;
    }


    /**
     * Reads "files_path" from the "user" preferences, which are opened with MODE_MULTI_PROCESS so
     * values written by other processes of the app are picked up. If the key is missing, the
     * result is an empty string.
     */
    public static String getFilesPath() {
        return getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
                .getString("files_path", "");
    }



    public boolean flag_reinserta_por_fallo_session = false;

    /**
     * These are fallback portrait dimensions, 480 by 800, used until real measurements replace
     * them.
     */
    public int DEVICE_HEIGHT = 800;
    public int DEVICE_WIDTH = 480;





    /**
     * Returns the static instance and may be null before it is assigned.
     */
    public static Login getMe() {
        return me;
    }

    /**
     * Throws NullPointerException if me has not been set, because there is no null check.
     */
    public static FragmentManager getMeFragmentManager() {
        return me.getSupportFragmentManager();
    }


    /**
     * Only logs, then defers to the framework; super.onPause must still be called or the framework
     * throws.
     */
    @Override
    protected void onPause() {
        Log.i("login enpause", "en pause");
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
