package smart.resortuno;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

@TargetApi(13)
public class Login extends FragmentActivity implements
		NetworkInterface, FragmentControl {

    //Instance
    private static Login me;
    
    //Atributes
    public static User_Info user_info;
    static SharedPreferences userData;
    static boolean errorCredenciales = false;
    static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
    static JsonNode stepper_node = null;
    public static boolean reintentaLogin = false;
    static String usuario = new String();
    String idioma_actual;

    //Constants
    public static String FRONTPAGE_SHARE = "frontpage_share";
    
    //Objects
	public static int ID_COMPLEX_APP = 0;
	public static Context context;
	public static String KEY_ERROR_LOGIN;
	public static String KEY_ERROR_LOGIN_DESC;
	public static String KEY_ERROR_LOGIN_PARAMS;

	public void actualiza_ts(String tsaux) {
		int id_complejo = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
		SharedPreferences sh_type = getSharedPreferences("ts_complex", Context.MODE_MULTI_PROCESS);
		String str = sh_type.getString("complejos", "");
		JSONArray jsonarr_nuevo = new JSONArray();
		try {
			JSONArray jsonarr = new JSONArray(str);
			// Every entry is copied into the new array, and only the one whose "id" matches the
			// current complex gets its "ts" replaced. An empty or unparsable "complejos" value
			// throws on parse, so nothing is written back.
			for (int i = 0; i < jsonarr.length(); i++) {
				JSONObject json_aux = new JSONObject(jsonarr.getString(i));
				// The complex id is stored as an int but compared as a string, so a stored id like
				// "07" would not match 7.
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

	public boolean funcion_comprueba_string_por_idioma(String str) {
		String str_ret;
		try {
			JSONObject json_str = new JSONObject(str);
			str_ret = json_str.getString(idioma_actual);
			// A missing key for the current language throws and yields false without trying the
			// fallbacks. Only a present but empty value falls through to en, then es, de, pt and
			// fr in that order.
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
		// True means that some language produced a non-empty string.
		return !str_ret.equals("");
	}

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
				// The preference holds a JSON object keyed by complex id, whose value is itself a
				// JSON string keyed again by FRONTPAGE_SHARE, as written by
				// insertarASharedComplex.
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
			// If either lookup failed, json_night stays "", this parse throws, and an empty array
			// is returned.
			array_excurs = new JSONArray(json_night);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return array_excurs;
	}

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

	private void insertarAShared(String exc, String nameShared) {
		Log.i("A Shared " + nameShared, exc + " ");
		// Null or empty values are skipped, so the previously stored value stays in place.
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
			JSONObject json_str_coge = new JSONObject();
			int id_complex = userData.getInt("id_complex_app", 0);
			JSONObject json_complex = new JSONObject();
			try {
				json_complex.put(nameShared, exc);
				// A fresh object is written each time, so whatever was stored under other complex
				// ids in this preference is replaced. For example, saving for complex 5 writes
				// {"5":"{\"name\":\"...\"}"}.
				json_str_coge.put(String.valueOf(id_complex), json_complex.toString());
				edit9.putString(nameShared, json_str_coge.toString());
				edit9.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void imprime_json(String str) {
		try {
			JSONObject json_menus = new JSONObject(str);
			Iterator<String> it = json_menus.keys();
			if (json_menus != null) {
				// The loop bound is length() and matches the number of keys, so it.next() never
				// runs past the end.
				for (int i = 0; i < json_menus.length(); i++) {
					String clave = it.next();
					Log.i(clave + " ", "etiqueta");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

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

	public static void Cargar_Despues_Oncreate() {
		
		// Recibir la informacion del usuario guardada

			String str_shared_user = FuncionesNodes.loadSharedUnique(me,"user_node_shared");
			FuncionesNodes.getUserInfoNode(me,str_shared_user);
			user_info = Funciones_Utilidades.Obtener_Info_User(me);
			
			Logger.debugSR1_Full("PRUEBA_JSON","user antes de performlogin","");
			Test.pintaUserInfo(user_info, me);

		// This runs before performLogin, so the stored credentials are the ones used. Room pass
		// and checkout default to "-" rather than "", which makes them non-empty when no value was
		// saved.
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
	


	public static void funcionLoginTodoManager(String name_user_param,
			String room_pass, String checkin_param, String checkout_param) {

		Log.i("ts marca", "funcionLoginTodoManager");

		boolean posicion_obtenida_dentro = false;

		// OBTENER DATOS DEL ESTABLECIMIENTO ------------------------------
		Establishment hotel_en_lista = FuncionesUtils.getEstablishmentFromArrayEstablishments(
				String.valueOf(ID_COMPLEX_APP), context);

		String tipologinhotel = "";
		try {
			// A null establishment ends up here. tipologinhotel then stays "", so it never equals
			// "1".
			tipologinhotel = String.valueOf(hotel_en_lista.getlogin_type());
		} catch (Exception e1) {

			e1.printStackTrace();
			
		}
		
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

		// user_info must already be set (by Cargar_Despues_Oncreate), because getCredentials below
		// is called on it without a null check.
		if (user_info.getname() != null)
			usuario = user_info.getname();
		JSONObject jsoncred;
		String usernamepass_Userinfo = "";
		String userroom_Userinfo = "";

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
		String str_shared_hotel = FuncionesNodes.loadSharedHotels(me,"hotel_node_shared", String.valueOf(ID_COMPLEX_APP));
		Logger.debugSR1_Full("INICIO","getHotelNodeChange en login1","");
		FuncionesNodes.getHotelNodeChange(me,str_shared_hotel);
		Logger.debugSR1_Full("INICIO","getHotelNodeChange en login2","");
		Establishment establishment_anterior = Funciones_Utilidades.Obtener_Datos_Hotel(me);
		String lastupdate = "";

		try {
			// If there is no stored establishment, this throws and lastupdate becomes "0". That
			// forces both the hotel and the user calls.
			lastupdate = establishment_anterior.getlastUpdate();
			Logger.debugSR1_Full("testin app","lastupdate1: " + lastupdate + " _ " + establishment_anterior.getcity()+" ","");
			// This sits after a call on establishment_anterior, so the check here can only be
			// true.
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

		if (lastupdate == null || lastupdate.equals("0")) {
			lastupdate = "0";
			hace_hotel = true;
			hace_user = true;
		}

		// The user data is refetched when the selected complex differs from the last one, or when
		// no previous complex is recorded.
		if (!hace_user && ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO != 0
				&& ID_COMPLEX_APP != ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO)
			hace_user = true;
		else if (ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO == 0)
			hace_user = true;

		if (hace_hotel == false)
			FuncionesNodes.setEstablishmentStepper(establishment_anterior);

		iniciarlizarImageCache(context);

		// The background is only drawn on a full hotel load that is not a retry.
		if (hace_hotel && condicionesPintaPantalla() && reintentaLogin==false) {
			Gestion_Imagenes_Precarga.InicializarGestion(context);
			pinta_fondo(hotel_en_lista);
		}
		

		// Login by parameters needs a name and a room or pass. Login type "1" also needs check-in
		// and check-out. Otherwise the credentials stored in user_info are saved below.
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

		
		Logger.debugSR1_Basic("login","params a inillamadas: " + ID_COMPLEX_APP + " : "	+ name_user_param + " - " + "****" + " - " + hace_hotel+" - "+hace_login+" - "
				+ checkin_param + " - " + checkout_param+" tipo:"+tipologinhotel+" posicion:"+posicion_obtenida_dentro );
		Logger.debugSR1_Basic("login","otros params:"+lastupdate+" : "+usernamepass_Userinfo+" : "+"****");
		Logger.debugEntire("params a inillamadas: " + ID_COMPLEX_APP + " : "
				+ name_user_param + " - " + "****" + " - " + hace_hotel
				+ " - " + hace_login + " - " + checkin_param + " - "
				+ checkout_param);
		Logger.debugEntire("otros params: " + lastupdate + " : "+ usernamepass_Userinfo + " : " + "****");

		NetworkInterface fragm = (NetworkInterface) context;

		// Borramos el error del conjunto de llamadas porque vamos a realizar
		// una llamada que puede llevarlo en las credenciales
		// y asi tener una vista mas actualizada
		errorCredenciales = false;
		KEY_ERROR_LOGIN = "";
		Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGIN2:"+KEY_ERROR_LOGIN);
		KEY_ERROR_LOGIN_DESC = "";
		
		KEY_ERROR_LOGIN_PARAMS = UtilsLogin.construye_params_log_crashlytics(context, name_user_param, room_pass, hace_hotel, hace_login, hace_user, lastupdate, 
																			 ID_COMPLEX_APP,tipologinhotel,checkin_param, checkout_param);

		if(!Clase_Configuracion.Precarga_Steper){
			
			//DEEPLINKING
			String id_deeplinkingestablishment = Funciones_aux.getVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", ID_COMPLEX_APP);
			// A pending deep link for this complex forces login type 4 and a login call, even
			// without credentials.
			if(Utils.checkStr(id_deeplinkingestablishment)){
				if(id_deeplinkingestablishment.equals(String.valueOf(ID_COMPLEX_APP))){
					// This change happens after the login type was already stored in preferences,
					// so only iniLlamadas sees type 4.
					tipologinhotel = String.valueOf(4);
					hace_login = true;
					Logger.debugSR1_Basic("login","cambio por deeplinking: " + ID_COMPLEX_APP + " : "	+ name_user_param + " - " + "****" + " - "+tipologinhotel );
				}
			}
			else{
				Logger.debugSR1_Basic("login","no hay datos en deeplinking para "+ID_COMPLEX_APP);
			}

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
			
			ArrayList<String> list_nodes = rellenaElementos();

			// On a retry with nodes to fill, the slides and menu steps are skipped and handed to
			// reintentaLogin.
			if (reintentaLogin==true && list_nodes != null && list_nodes.size() > 0){	
				reintentaLogin(list_nodes);				
			}else {
				
					
					Log.i("ts_mark", "antes de pintar slides");
		
					if (list_nodes != null && list_nodes.size() > 0) {
		
						// When offline, or when the app is configured for no connection, the app
						// is preloaded from local data before the slides are drawn.
						if (Funciones_aux.NoHayConexion(context) || Utils.isNoConnectionApp(context))
							precargaApp();   	
						
						// PINTA SLIDES
						pinta_slides(hotel_en_lista);
		
					} else {
						 // The menu opens only after the pending call threads have finished.
						 UtilsLogin.esperaHilos();
						aMenuManager(false);
					}
	
			}

		}

		Log.i("ts marca", "fin llamadas login");
		
		
		// When the hotel data is current, the flow goes straight to the menu once the threads
		// finish. The branch above handles the full-load path instead.
		if (hace_hotel == false) {
			UtilsLogin.esperaHilos();
			aMenuManager(false);
		}

		return;
	}
	
}
