/*
 * Loads JSON documents from bundled assets or from SharedPreferences, parses them with Jackson,
 * and stores the resulting trees in static fields: Funciones_Utilidades.node, node_aux,
 * node_complex, node_login and node_login_auxiliar, and FuncionesTicketing.node_tickets_actual.
 * Other classes then read those fields. Hotel data is kept per complex: one preference entry holds
 * a JSON object whose keys are complex ids and whose values are hotel JSON strings, while the
 * other entries hold a single string each. Loaders such as loadEstablishmentFromShared parse into
 * Funciones_Utilidades.node first and only afterwards call Obtener_Datos_Hotel. A held
 * establishment and the last hotel string found are static state shared by every caller.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.UserSyncData;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.ticketing.FuncionesTicketing;

public class FuncionesNodes {

    /**
     * Written through setStringHotel, which loadSharedHotels calls after each successful lookup; a
     * failed lookup leaves the earlier value here, and the field stays null until the first
     * success.
     */
    public static String String_last_hotel_from_shared;

    /**
     * When non-null, loadEstablishmentFromStepper returns this object instead of building an
     * Establishment from preferences; it is null until setEstablishmentStepper stores one.
     */
    public static Establishment establishment_Stepper = null;

    public static Establishment getEstablishmentStepper() {
        Logger.debugSR1_Full("INICIO", "get establishment stepper", "");
        return establishment_Stepper;
    }

    public static void setEstablishmentStepper(Establishment est) {
        establishment_Stepper = est;
    }

    public static String getStringHotel() {
        Logger.debugSR1_Full("INICIO", "get string hotel", "");
        return String_last_hotel_from_shared;
    }

    public static void setStringHotel(String est) {
        Logger.debugSR1_Full("INICIO", "set string hotel", "");
        String_last_hotel_from_shared = est;
    }

    // Fetches entire String form JSON file
    // Assumes that JSON file is present in the Asset folder of the application
    public static String AssetJSONFile (String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        // The buffer is sized from available() and filled by one read() call, and the bytes are
        // decoded with the platform default charset; an IOException from open or read reaches the
        // caller.
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();
        String string = new String(formArray);
        return string;
    }

    /**
     * saveSharedUnique, loadSharedUnique and saveSharedHotels use each name both as the preference
     * file name and as the key inside that file.
     */
    public final static String USER_NODE_SHARED = "user_node_shared";
    public final static String HOTEL_NODE_SHARED = "hotel_node_shared";
    public final static String COMPLEXLIST_NODE_SHARED = "complex_hotels_share";
    public final static String HOTEL_LAST_NODE_SHARED = "hotel_last_node_shared";
    public final static String USER_SYNC_NODE_SHARED = "user_sync_node_shared";
    public final static String USER_SYNC_NODE_SHARED_ALERTAS = "user_sync_node_shared_alertas";



    /**
     * Reads the bundled hotel_node_shared.json, parses it into Funciones_Utilidades.node and
     * returns the raw text. A read or parse failure (Jackson parse errors are IOExceptions)
     * returns null and leaves node as it was.
     */
    public static String getHotelNode(Context contexto) {
        Log.i("REFRESCO", "gethotelnode assets ");

        String str_json = null;

        try {

            str_json = AssetJSONFile("hotel_node_shared.json", contexto);

            ObjectMapper mapper = new ObjectMapper();
            Funciones_Utilidades.node = mapper.readTree(str_json);

        } catch (IOException e1) {
            e1.printStackTrace();
            str_json = null;

        }
        return str_json;

    }

    /**
     * json wins over nodo: nodo is used only when json is null, so a json that fails to parse
     * leaves node unchanged even if nodo was given. With both null nothing changes; the two null
     * checks above only log.
     */
    public static void getHotelNode(Context contexto, String json, JsonNode nodo) {

        if(MenuManager.establishment == null) {
            Log.i("REFRESCO", "estalbishment a null");
        }


        if(Funciones_Utilidades.node == null) {
            Log.i("REFRESCO", "node a null");
        }

        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                Funciones_Utilidades.node = mapper.readTree(json);

            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }else if( nodo != null ) {
            Funciones_Utilidades.node = nodo;
        }
    }

    /**
     * Same parse as getHotelNode but into node_aux; a null or unparseable json leaves node_aux
     * unchanged.
     */
    public static void getHotelNodeAux(Context contexto, String json) {

        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                Funciones_Utilidades.node_aux = mapper.readTree(json);

            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
    }



    /**
     * Unlike getHotelNode, a null json clears node to null. Any exception from parsing is caught
     * and the previous tree is kept.
     */
    public static void getHotelNodeChange(Context contexto, String json) {


        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                Funciones_Utilidades.node = mapper.readTree(json);

            } catch (Exception e1) {
                e1.printStackTrace();
            }

        } else {
            Funciones_Utilidades.node = null;
        }


    }



    /**
     * Preloads the bundled complex_hotels_share.json into node_complex and returns its text, or
     * null when reading or parsing fails, in which case node_complex keeps its earlier value.
     */
    public static String getComplexListNode ( Context contexto ) {
        String complex_list_prev = null;

        try {
            Logger.debugSR1_Basic("COMPLEX", "PRECARGA DE ASSETS");
            complex_list_prev = AssetJSONFile("complex_hotels_share.json", contexto);

            ObjectMapper mapper = new ObjectMapper();
            Funciones_Utilidades.node_complex = mapper.readTree(complex_list_prev);



        } catch (IOException e1) {
            e1.printStackTrace();
            complex_list_prev = null;

        }
        return complex_list_prev;
    }

    /**
     * Replaces node_complex with the parsed json; null or unparseable input leaves it unchanged.
     */
    public static void getComplexListNode ( Context contexto, String json ) {

        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                Funciones_Utilidades.node_complex = mapper.readTree(json);

            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Reads the bundled user_node_shared.json into node_login and returns its text, or null when
     * reading or parsing fails.
     */
    public static String getUserInfoNode3(Context contexto) {

        String str_json = null;

        try {

            str_json = AssetJSONFile("user_node_shared.json", contexto);

            ObjectMapper mapper = new ObjectMapper();
            Funciones_Utilidades.node_login = mapper.readTree(str_json);

        } catch (IOException e1) {
            e1.printStackTrace();
            str_json = null;

        }
        return str_json;

    }

    /**
     * Performs the same steps as getUserInfoNode3, filling node_login from the same asset.
     */
    public static String getUserInfoNodeFromAssets(Context contexto) {

        String str_json = null;

        try {

            str_json = AssetJSONFile("user_node_shared.json", contexto);

            ObjectMapper mapper = new ObjectMapper();
            Funciones_Utilidades.node_login = mapper.readTree(str_json);

        } catch (IOException e1) {
            e1.printStackTrace();
            str_json = null;

        }
        return str_json;

    }

    /**
     * Replaces node_login with the parsed json; a null json, or one that fails to parse, leaves
     * the previous tree in place.
     */
    public static void getUserInfoNode( Context contexto, String json ) {

        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                Funciones_Utilidades.node_login = mapper.readTree(json);

            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }

    }


    /**
     * Same as getUserInfoNode but targets node_login_auxiliar, so the main login tree is not
     * touched.
     */
    public static void getUserInfoNodeAuxiliar( Context contexto, String json ) {

        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                Funciones_Utilidades.node_login_auxiliar = mapper.readTree(json);

            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }

    }



    /**
     * Stores one string per preference file, with the key equal to the file name; commit() writes
     * synchronously, and any exception is printed and swallowed, so a failed save is silent to the
     * caller.
     */
    public static void saveSharedUnique(Context context, String nameShared, String value) {
        SharedPreferences file_shared;
        SharedPreferences.Editor editor_shared;

        try {
            file_shared = context.getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
            editor_shared = file_shared.edit();

            editor_shared.putString(nameShared, value);

            editor_shared.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when nothing has been saved under this name.
     */
    public static String loadSharedUnique(Context context, String nameShared) {
        SharedPreferences file_shared = context.getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        String str = file_shared.getString(nameShared, "");
        return str;
    }


    /**
     * Writes "" instead of removing the key, so a later loadSharedUnique returns "" exactly as if
     * nothing had ever been saved.
     */
    public static void deleteSharedUnique(Context context, String nameShared) {
        SharedPreferences file_shared;
        SharedPreferences.Editor editor_shared;

        try {
            file_shared = context.getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);

            editor_shared = file_shared.edit();

            editor_shared.putString(nameShared, "");

            editor_shared.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Read-modify-write of a JSON object keyed by complex id. With {"12":"A"} stored, saving value
     * "B" for id "7" gives {"12":"A","7":"B"}, and saving id "12" again replaces "A". A missing or
     * unparseable stored text restarts from an empty object, dropping that content. A null id
     * becomes the key "null", and a null value removes the id's entry.
     */
    public static void saveSharedHotels(Context context, String nameShared, String value, String id_complejo) {
        SharedPreferences file_shared;
        SharedPreferences.Editor editor_shared;

        try {
            file_shared = context.getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
            JSONObject json_str_coge = new JSONObject();
            try{
                json_str_coge = new JSONObject(file_shared.getString(nameShared, ""));
            }catch (Exception e){
                json_str_coge = new JSONObject();
                e.printStackTrace();
            }

            try {
                json_str_coge.put(String.valueOf(id_complejo), value);
                editor_shared = file_shared.edit();
                editor_shared.putString(nameShared, json_str_coge.toString());
                editor_shared.commit();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the string stored under id_complejo in the JSON object kept by saveSharedHotels and
     * records it with setStringHotel. It returns null when nothing is stored ("" does not parse),
     * the stored text is not a JSON object, or the id is absent.
     */
    public static String loadSharedHotels(Context context, String nameShared, String id_complejo) {
        SharedPreferences file_shared = context.getSharedPreferences(nameShared, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        Logger.debugSR1_Full("INICIO", "INICIO_1.................loadSharedHotels...","");
        String strshared = file_shared.getString(nameShared, "");
        Logger.debugSR1_Full("INICIO", "INICIO_2.................loadSharedHotels...","");
        JSONObject jsonshared;
        String string;
        try {
            jsonshared = new JSONObject(strshared);
            Logger.debugSR1_Full("INICIO", "FINAL TRY jsonshared.....................loadSharedHotels...","");
            string = jsonshared.getString(id_complejo);
            setStringHotel(string);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("INICIO", "FINAL.....................loadSharedHotels...","");
            string = null;
        }
        return string;
    }


    /**
     * Refreshes node_login from the stored user string before Obtener_Info_User is called; if that
     * text fails to parse, the earlier node_login is what remains.
     */
    public static User_Info loadUserInfoFromShared(Context context) {
        String cogido_de_shared = FuncionesNodes.loadSharedUnique(context, FuncionesNodes.USER_NODE_SHARED);
        Logger.debugSR1_Full("USER_INFO", "user al cogerlo del shared " + cogido_de_shared, "");

        FuncionesNodes.getUserInfoNode(context, cogido_de_shared);
        User_Info userInfoReaded = null;
        userInfoReaded = Funciones_Utilidades.Obtener_Info_User(context);

        return userInfoReaded;

    }

    /**
     * With a held establishment, that object is returned unchanged while node is still reloaded
     * from the stored hotel for id_complejo. Without one, the establishment is built from
     * preferences and can be null.
     */
    public static Establishment loadEstablishmentFromStepper(Context context, String id_complejo) {
        Establishment est = null;

        Logger.debugSR1_Full("INICIO", "getHotelNode INICIO...", "");

        est = getEstablishmentStepper();

        if( est != null ) {
            Logger.debugSR1_Full("INICIO", "establishment stepper !=null", "");
            loadEstablishmentFromSharedInNode(context, id_complejo);
        }else {
            Logger.debugSR1_Full("INICIO", "establishment stepper ==null, carga de preferences", "");
            est = loadEstablishmentFromShared(context, id_complejo);
        }

        return est;

    }

    public static void loadEstablishmentFromSharedInNode(Context context, String id_complejo) {

        String jsonnodo = loadSharedHotels(context, HOTEL_NODE_SHARED, id_complejo);

        // loadSharedHotels gives null when the complex has no stored hotel; the node is only
        // replaced when Utils.checkStr accepts the text.
        if (Utils.checkStr(jsonnodo)) {
            getHotelNode(context, jsonnodo, null);
        }

    }

    public static Establishment loadEstablishmentFromShared(Context context, String id_complejo) {
        Establishment est = null;

        String jsonnodo = loadSharedHotels(context, HOTEL_NODE_SHARED, id_complejo);

        // A null jsonnodo means no hotel is stored for this complex, so null is returned.
        if (jsonnodo == null) {
            return null;
        }
        // The parsed tree is placed in Funciones_Utilidades.node before Obtener_Datos_Hotel is
        // called; if the text does not parse, node keeps its previous tree.
        getHotelNode(context, jsonnodo, null);

        est = Funciones_Utilidades.Obtener_Datos_Hotel(context);

        return est;
    }

    public static void cargaNodeFuncionesUtilidades (Context context) {
        // json is passed as null so the tree from loadLastNodeEstablishment is used; when that
        // returns null, node is left unchanged.
        getHotelNode(context, null, loadLastNodeEstablishment (context));
    }


    public static void cargaNodeFuncionesUtilidadesOtraForma (Context context ) {

        SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        // "0" is the default when no last complex id is stored; unlike loadLastNodeEstablishment,
        // the lookup still runs with key "0".
        String id_complejo = ultimo_hotel.getString(Login.ULTIMO_HOTEL_LOAD, "0");

        String jsonnodo = loadSharedHotels(context, HOTEL_NODE_SHARED, id_complejo);

        // A null jsonnodo (no entry for that id) leaves node unchanged.
        getHotelNode(context, jsonnodo, null);


    }



    /**
     * Returns the parsed hotel of the last complex recorded under Login.ULTIMO_HOTEL_LOAD. The
     * value "0", which is also the default when none is stored, yields null, and any failure while
     * loading or parsing, including a missing entry, also returns null.
     */
    public static JsonNode loadLastNodeEstablishment(Context context) {

        SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        String string_ultimo_hotel = ultimo_hotel.getString(Login.ULTIMO_HOTEL_LOAD, "0");
        JsonNode node_data_hotel;

        try {

            if (!string_ultimo_hotel.equals("0")) {
                String info_node = loadSharedHotels(context, HOTEL_NODE_SHARED, string_ultimo_hotel);

                ObjectMapper mapper = new ObjectMapper();
                node_data_hotel = mapper.readTree(info_node);

            } else {
                node_data_hotel = null;
            }

            return node_data_hotel;
        }catch (Exception e){

            return  null;
        }
    }

    /**
     * Same two-step pattern as loadUserInfoFromShared for the user sync entry:
     * FuncionesUserSync.getUserSyncNode receives the stored text before getUserSyncData is called.
     */
    public static UserSyncData loadUserSyncDataFromShared2(Context context) {
        String cogido_de_shared = FuncionesNodes.loadSharedUnique(context, FuncionesNodes.USER_SYNC_NODE_SHARED);

        FuncionesUserSync.getUserSyncNode(context, cogido_de_shared);
        UserSyncData userdata = null;
        userdata = FuncionesUserSync.getUserSyncData(context);

        return userdata;

    }

    //TICKETS
    public static void getTicketsInfoNode(Context contexto, String json) {

        // Unlike the other node setters here, a null json or a parse failure clears
        // node_tickets_actual to null instead of keeping the old tree.
        if (json != null) {

            try {
                ObjectMapper mapper = new ObjectMapper();

                FuncionesTicketing.node_tickets_actual = mapper.readTree(json);

            } catch (IOException e1) {
                FuncionesTicketing.node_tickets_actual = null;
                e1.printStackTrace();
            }

        }else{
            FuncionesTicketing.node_tickets_actual = null;
        }

    }

    /**
     * Loads the bundled tickets_test.json into node_tickets_actual and returns its text; on
     * failure it returns null and the ticket node keeps its earlier value.
     */
    public static String precargaTicketAssets(Context contexto) {

        String str_json = null;

        try {

            str_json = AssetJSONFile("tickets_test.json", contexto);

            ObjectMapper mapper = new ObjectMapper();
            FuncionesTicketing.node_tickets_actual = mapper.readTree(str_json);

        } catch (IOException e1) {
            e1.printStackTrace();
            str_json = null;

        }
        return str_json;

    }
}
