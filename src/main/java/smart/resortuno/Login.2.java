package smart.resortuno;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.tools.Funciones_aux;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public  class Login extends FragmentActivity implements NetworkInterface, FragmentControl{
    static Login login_class;
    public static Context context;
    public static Context context_login;
    static boolean isLandscape;
    private static Login me;
    static SharedPreferences userData;

    public static String ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";
    static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
    static boolean marca_saco_popup_error = false;
    public static boolean reintentaLogin = false;
    public static String ID_TEMPLATE_STR = "id_template";
    public static int INT_PORTADA = 0;
    public static String LINK_APP = "link_app";

    public static boolean viene_de_pasarela = false;

    public static String pass_authentic = "";
    public static String room_authentic = "";
    public static boolean flag_offline = false;
    public static boolean hay_cuenta_google = false;
    public static int apiLevel = Build.VERSION.SDK_INT;

    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";

    public String AUTHENTICATION_SERVER_ADDRESS;
    public String DB_PATH;

    Animation anim_left;
    Animation anim_right;
    SharedPreferences device_caracteristicas;

    public int MAPA_OFFLINE;
    public int ID_LOGO_COMPLEX_PASARELA;
    public int NOMBRE_NOTIFICATION_LOGO;
    public int REFRESH_IMAGE;
    public String ID_TEMPLATE;
    public String COORDENADAS_MAPA_OFFLINE;
    public String FILES_PATH;
    public String NAME_APP;
    public String TIMEZONE_DE_MAIN;
    public String COMPLEX_LOCATION_DE_MAIN;
    public String NAME_HOTEL;
    public String NAME_HOTEL_EN;
    public String APP_PACKAGE;
    public String LAUNCH_CLASS_NAME;
    public String clave_facebook;
    public boolean clave_habilita_facebook_panel;
    public String link_app;
    public int DEVICE_HEIGHT;
    public int DEVICE_WIDTH;
    String idioma_actual;
    boolean flag_se_metio;

    public static String KEY_ERROR_LOGIN;
    public static String KEY_ERROR_LOGIN_DESC;
    public static String KEY_ERROR_LOGIN_PARAMS;


    public static int ID_COMPLEX_APP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag_se_metio = false;
        marca_saco_popup_error = false;
        Log.i("on create ", "en LOGIN");

        Log.i("ts_mark", "create login");

        context = this;

        LinearLayout layout = new LinearLayout(context);

        layout.setLayoutParams(
                new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        layout.setBackgroundColor(Color.BLACK);

        setContentView(layout);

        context_login = this;
        me = this;
        KEY_ERROR_LOGIN = "";
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN1:"+KEY_ERROR_LOGIN);
        KEY_ERROR_LOGIN_DESC = "";
        KEY_ERROR_LOGIN_PARAMS = "";

        login_class = this;
        isLandscape = false;
        reintentaLogin = false;

        // The last update timestamps are saved before any network work, so they are the values
        // from before a possible connection error.
        Login.last_timestamp_before_err_conexion = Funciones.getLastUpdate(this);

        Login.last_timestamp_templates_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_template_login");
        Login.last_timestamp_userinfo_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_userinfo_login");

        obtiene_idioma();

        // All values read from the user preferences below come from this file, so it must be
        // opened before the language is read or the extras are stored.
        Login.userData = getSharedPreferences("user", 4);

        idioma_actual = userData.getString("language", "en");

        Bundle extras = getIntent().getExtras();
        String pre_o_cliente;

        //if the intent is not null and their is a value on the bundle
        if (extras != null && extras.size() != 0) {

            pre_o_cliente = extras.getString("cliente_o_no");

            // The extras must carry "cliente_o_no" when they are present, because equals is called
            // on the value and a missing key fails here. Any value other than "si", "no" or "ya"
            // leaves flag_offline as it was.
            if (pre_o_cliente.equals("si")) {
                flag_offline = false;

            } else if (pre_o_cliente.equals("no")) {
                flag_offline = true;
            } else if (pre_o_cliente.equals("ya")) {
                flag_offline = extras.getBoolean("boolean_flag_ofline");

            }

            // The "bundle app" sub-bundle is required whenever extras exist, since every setting
            // below is read from it.
            Bundle extras2 = extras.getBundle("bundle app");
            AUTHENTICATION_SERVER_ADDRESS = extras2.getString("AUTHENTICATION_SERVER_ADDRESS");
            // DB_PATH is read with toString(), so a missing key fails here, while missing string
            // keys elsewhere just give null.
            DB_PATH = extras2.get("DB_PATH").toString();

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

            // Records the gateway flag through the helper so code outside this activity sees the
            // same value that decides the two extra keys written further down.
            Funciones_aux.setVieneDePasarela(viene_de_pasarela,this);

            link_app = extras2.getString("LINK_APP");

            APP_PACKAGE = extras2.getString("APP_PACKAGE");

            // LAUNCH_CLASS_NAME is read only on a gateway launch, so on other launches the field
            // keeps whatever value it had before.
            if(viene_de_pasarela){
                try{
                    LAUNCH_CLASS_NAME = extras2.getString("LAUNCH_CLASS_NAME");
                }catch(Exception e){

                }
            }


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


            // The logo id and launch class are stored only when arriving from the gateway;
            // otherwise the stored values from an earlier launch are left unchanged.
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

            // commit writes at once, so the values are on disk before CargarTemplate and the later
            // steps read them.
            edit3.commit();

            SharedPreferences images2 = getSharedPreferences("twiter_claves", 4);
            SharedPreferences.Editor edit_images2 = images2.edit();

            edit_images2.putString("CLAVE_TWITTER_CONSUMER", extras2.getString("CLAVE_TWITTER_CONSUMER"));

            edit_images2.putString("CLAVE_TWITTER_SECRET", extras2.getString("CLAVE_TWITTER_SECRET"));

            edit_images2.commit();


        } else Log.i("sin extras" , "sin extras");

        int id_Template = 0;

        Log.i("INT_PORTADA", INT_PORTADA+" ");

        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DEVICE_WIDTH = Utils.getWidthDevice(context);

        DEVICE_HEIGHT = Utils.getHeightDevice(context);

        // Stores the device height and width so other screens can read them from these
        // preferences.
        device_caracteristicas = Login.this.getSharedPreferences("device_caracteristicas", 4);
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

        obtener_cuentas_google();

        // This local userData shadows the static field of the same name, so from here on the push
        // preferences are read and written, not the "user" file.
        SharedPreferences userData = getSharedPreferences("APID_PUSH",4);
        SharedPreferences.Editor edit = userData.edit();



        if( apiLevel >= 8 ){

            String PUSH_APID = "";
            try{
                PUSH_APID = userData.getString("APID_PUSH","");

            }catch(Exception e){
                e.printStackTrace();
            }

            Logger.debugSR1_Basic("LOGIN","registrado "+userData.getString("REGISTERED_PUSH", "false") +" _");

            // A non-empty stored APID is written back unchanged; only when nothing is stored is
            // the empty string written, so a later launch reads "" and not the "-" default.
            if(Utils.checkStr(PUSH_APID)) {
                Logger.debugSR1_Basic("LOGIN","PUSH_APID obtenido de APID_TOKEN ES " + PUSH_APID);
                Log.i("testin app", "urban_APID 1 en login oncreate: "+PUSH_APID+" ");
                Log.i("APID_TOKEN try 1", "APID_PUSH ");

                edit.putString("APID_PUSH", PUSH_APID);
            }
            else{
                String token_anterior = userData.getString("APID_PUSH","-");

                // "-" is the default for a missing key, so this branch only sees a value that was
                // actually stored before.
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

        // The device token is written only when the API level is below 8 or no Google account was
        // found, so obtener_cuentas_google() must run before this check.
        if(apiLevel < 8 || !hay_cuenta_google ) {

            // Falls back to the telephony device id when the Android id is missing or a known placeholder
            String id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            if (id == null) {
                TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                id = tel.getDeviceId();
                Log.i("TelephonyManager 1", id + " ");
                // These device ids are all-same-pattern values and are stored as "-" instead of as
                // a real token; a null id is stored as "-" too.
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
        // One commit covers both the APID and the token_user edits above; if neither branch ran,
        // the commit writes nothing.
        edit.commit();

        anim_left = AnimationUtils.loadAnimation(this,R.anim.slide_left);
        anim_right = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        // flag_offline is reset to false here after everything above has used it, so the value
        // worked out from the extras holds only during onCreate.
        flag_offline = false;

        Cargar_Despues_Oncreate();
    }

    /**
     * Stores the credentials in static fields and keeps the screen on while the login runs; me
     * must already be set by onCreate, or getWindow fails.
     */
    private static void performLogin(String name_user_param, String room_pass, String checkin_param, String checkout_param){
        pass_authentic = name_user_param;
        room_authentic = room_pass;
        me.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        funcionLoginTodoManager(name_user_param,room_pass,checkin_param,checkout_param);
    }

    private void insertarInfo(String ima) throws JSONException {
        Log.i("insertando info", ima + " ");

        JSONObject ob = null;
        JSONArray array = new JSONArray();
        // A null or empty payload leaves ob null, so nothing is opened, written or deleted.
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
                        // The translated name is used only if it passes the language check;
                        // otherwise the base name is used. A missing name_trans key also falls
                        // back to the base name.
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

                    Cursor datos_info = db9.fetchInfoById(infoId);

                    // Rows are upserted by id: created when the id is not found, updated when it
                    // is, so running this twice with the same payload adds no duplicates.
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


            // Stale rows are pruned only when the payload has keys; a payload without "info_ids"
            // makes getJSONArray throw JSONException to the caller.
            if(ob.length() > 0) {
                db9.open();

                ArrayList<Integer> ids_exc_de_servidor = new ArrayList<Integer>();
                JSONArray corr = ob.getJSONArray("info_ids");
                for (int i = 0; i < corr.length(); i++) {
                    ids_exc_de_servidor.add( corr.getInt(i) );
                }

                Cursor todas_excursiones;
                boolean flag_corregido = false;
                // An empty info_ids list deletes nothing, so an empty server list never clears the
                // local table.
                if( ids_exc_de_servidor.size() != 0 ){

                    todas_excursiones = db9.fetchAllIdsServices();

                    todas_excursiones.moveToFirst();
                    for( int i = 0; i<todas_excursiones.getCount(); i++){

                        // The id is read before moveToNext, so each pass of the loop looks at the
                        // current row and then steps forward; getCount bounds the loop so the
                        // cursor never reads past the last row.
                        int id_bd = todas_excursiones.getInt(todas_excursiones.getColumnIndex("exc_id"));
                        todas_excursiones.moveToNext();

                        for(int j = 0; j< ids_exc_de_servidor.size(); j++){
                            int id_servidor = ids_exc_de_servidor.get(j);

                            if( id_bd == id_servidor){
                                flag_corregido = true;
                            }

                        }

                        // A local row whose id is missing from the server list is deleted; for
                        // example, with local ids 3,5,7 and server ids 3,7, only 5 is removed.
                        if(flag_corregido == false){
                            db9.deleteInfo(id_bd);
                        }
                        // The match flag must be reset for each local row, or one match would
                        // protect every later row.
                        flag_corregido = false;

                    }

                    todas_excursiones.close();
                }
                db9.close();
            }


        }



    }

}
