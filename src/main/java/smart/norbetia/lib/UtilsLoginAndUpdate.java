/*
 * Runs the app's login and post-login refresh. loginUpdateFunction saves the entered credentials
 * to shared preferences, starts the network calls through UtilsLogin.iniLlamadas and shows a
 * ProgressWaitDialog. That dialog blocks off the UI thread in UtilsLogin.esperaHilos, then shows a
 * result toast and navigates, based on hubo_exito_login, which LoadUpdateInfoUser sets when the
 * login response arrives. Worker threads register names such as "HILO_LOGIN" or "HILO_THUMBS" in
 * UtilsLogin.arrlist_hilos_background and remove them on some paths. The static fields hold one
 * login cycle at a time, so each new call overwrites the settings of any earlier one.
 */
package smart.norbetia.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Test;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UtilsLoginAndUpdate {

	/**
	 * Result codes stored in hubo_exito_login: -1 means no result yet, and the others are the
	 * outcomes that onPostExecute branches on.
	 */
	public static final int LOGIN_INI = -1;
	public final static int LOGIN_ERR = 1;
	public final static int LOGIN_OK = 0;
	/**
	 * Not set anywhere in this class; when it is present, onPostExecute shows no toast and skips
	 * navigation so that a later step of the same login can finish it.
	 */
	public final static int LOGIN_REQUIERE_OTHER_CALL_PMS = 2;
	/**
	 * Shared static state for one login cycle. It starts at LOGIN_INI, is set to LOGIN_OK or
	 * LOGIN_ERR by LoadUpdateInfoUser, and is read by ProgressWaitDialog.onPostExecute of the latest
	 * login only (a PMS login's first step may still be waiting when its second one starts).
	 */
	public static int hubo_exito_login = LOGIN_INI;
	/**
	 * True only when both the user name and the room pass pass Utils.checkStr; it gates the result
	 * toasts and the back navigation in onPostExecute.
	 */
	static boolean hace_login = false;
	/**
	 * Fragment that onPostExecute opens after an internal login; 0 means go back, and the back
	 * step only happens when a login was attempted.
	 */
	static int fragmentoDestino = 0;

	/**
	 * Chooses the string source and fragment manager: true uses MenuManager and
	 * Obtener_String_Key, false uses the preload node, fmGeneral and Obtener_String_Key_Precarga.
	 */
	static boolean viene_de_login_interno = true;

	/**
	 * These three hold the caller's preload node, fragment manager and establishment name so the
	 * dialog can show popups and toasts for an external login without its own copies.
	 */
	static JsonNode nodePrecargaGeneral;
	static FragmentManager fmGeneral;
	static String name_establishmentGeneral;

	/**
	 * Resets the shared state, stores credentials under the "parametros_authentication_login"
	 * preferences only when both name and pass are present, starts the login calls, then creates
	 * and runs the wait dialog, whose constructor shows the loading popup.
	 */
	public static void loginUpdateFunction(final NetworkInterface net_interface, final Context context, String name_user_param, String room_pass, String checkin_param, String checkout_param, int fragmentoOrigen,int fragmentoDestino_aux, Establishment establishment, boolean boolean_hace_complex, String name_complex, JsonNode nodoPrecarga, FragmentManager fm, boolean viene_de_login_interno_aux){

		final int id_complex = establishment.getid_Establishment();

		fragmentoDestino = fragmentoDestino_aux;
		String tipologinhotel = String.valueOf(establishment.getlogin_type());

		// Reset before any call starts, so the dialog never reads the outcome of an earlier login.
		hubo_exito_login = LOGIN_INI;

		Log.i("ts marca", "inicio llamadas login");
		// Long.parseLong throws NumberFormatException if the stored value is not a plain number;
		// the parsed value is only logged.
		long lastupdate = Long.parseLong(Funciones.getLastUpdate(context));
		Log.i("ts marca", "ts establishment actual "+lastupdate);
		hace_login = false;
		UtilsLoginAndUpdate.viene_de_login_interno = viene_de_login_interno_aux;

		nodePrecargaGeneral = nodoPrecarga;
		fmGeneral = fm;
		name_establishmentGeneral = name_complex;

		Logger.debugSR1_Full("AUTHENTICATOR", "PMS_TYPE (UtilsLoginAndUpdate): "+establishment.getlogin_type(),"");

		// Login type 3 is the PMS case: only the type and the room pass are saved, not the user
		// name.
		if (establishment.getlogin_type()==3){

			Logger.debugSR1_Full("AUTHENTICATOR", "establishment.getlogin_type()== UtilsLogin.TYPE_LOGIN_PMS","");

			///// CASO PMS

			if (Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)){
				Logger.debugSR1_Full("AUTHENTICATOR", "Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)","");

				hace_login = true;
				Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", tipologinhotel, 0);
				Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
			}
			else
				Logger.debugSR1_Full("AUTHENTICATOR", "hacelogin=false","");
		}
		else{

			Logger.debugSR1_Full("AUTHENTICATOR", "NO PMS","");
			//// CASO NORMAL. NO LOGIN PMS

			if (Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)){
				hace_login = true;
				Logger.debugSR1_Full("AUTHENTICATOR", "Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)","");

				Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", tipologinhotel, 0);
				Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_name", name_user_param, 0);
				Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
			}
		} // FIN else NO LOGIN PMS

		// The room pass is replaced by "***" in this log line so it is not written to the logs.
		Logger.debugSR1_Full("AUTHENTICATOR", "params a inillamadas: "+id_complex+" : "+name_user_param+" - "+"***"+" - "+boolean_hace_complex+" - "+hace_login+" - "+checkin_param+" - "+checkout_param+" typelogin: "+String.valueOf(establishment.getlogin_type()),"");

		// hace_login tells iniLlamadas whether to send a login request or only refresh data; the
		// establishment's own last-update timestamp is passed on.
		UtilsLogin.iniLlamadas(net_interface,context,id_complex,1/*bd_activa*/,name_user_param,room_pass,boolean_hace_complex,hace_login,checkin_param,checkout_param,String.valueOf(establishment.getlogin_type()),establishment.getlastUpdate(),false);


		///// SELECCIONAR SPINNER SEGUN VENGA DE LOGIN EXTERNO O INTERNO
		if (!viene_de_login_interno)
			new ProgressWaitDialog(true, name_complex, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PLEASE_WAIT", nodoPrecarga), context, establishment.getlogin_type()).execute();
		else
			new ProgressWaitDialog(true, name_complex, Funciones_Utilidades.Obtener_String_Key(context,"PLEASE_WAIT"), context, establishment.getlogin_type()).execute();
	}

	/**
	 * Parses the establishment response into Funciones_Utilidades.node_aux, then collects
	 * thumbnail, overlay and template image ids. For each non-empty batch it starts one download
	 * thread with size "appthumb" or "original" and type code 3, 2 or 5.
	 */
	public static void respuestaGetComplex(final Context context, String contenido, final int id_complex, final int tipo_socket){
		FuncionesNodes.getHotelNodeAux(context,contenido);
		// These empty lists are replaced right away by the lists returned from node_aux.
		ArrayList<String> arrOverlays = new ArrayList<String>();
		ArrayList<String> arrTemplates = new ArrayList<String>();

		arrOverlays = Funciones_Utilidades.Obtener_Ids_Images_Overlays(context,Funciones_Utilidades.node_aux);
		arrTemplates = Funciones_Utilidades.getImages_Template(context, Funciones_Utilidades.node_aux);
		final ArrayList<String> arrayThumbs = Funciones_Utilidades.getImages_Thumb(context, Funciones_Utilidades.node_aux);

		Logger.debugEntire("ids overlays a bajar: "+arrOverlays.toString());
		Logger.debugEntire("ids templates a bajar: "+arrTemplates.toString());
		Logger.debugEntire("ids thumbs a bajar: "+arrayThumbs.toString());

		if (arrayThumbs!=null && arrayThumbs.size()>0){

			final JSONObject strThumbs = CacheUtils.getJSONImages(arrayThumbs,"appthumb");

			if (strThumbs.length() > 0 && !Funciones_aux.NoHayConexion(context)) {

				// The thread name is registered before start(), so a waiter that checks the list
				// cannot miss a thread that has not begun yet.
				UtilsLogin.arrlist_hilos_background.add("HILO_THUMBS");

				Thread loginThread = new Thread() {

					@Override
					public void run() {
						Logger.debugEntire("json thumbs a bajar: "+strThumbs.toString());

						// The connection is checked again inside the thread because it may drop
						// between scheduling and running; offline, the name is removed so the list
						// does not keep it.
						if (!Funciones_aux.NoHayConexion(context))
							UtilsLogin.getImagenes(null,context,id_complex,strThumbs,3,tipo_socket);
						else
							UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
					}
				};
				loginThread.start();

			}
		}
		if (arrOverlays!=null && arrOverlays.size()>0){

			final JSONObject strOverlays = CacheUtils.getJSONImages(arrOverlays,"original");

			if (strOverlays.length() > 0 && !Funciones_aux.NoHayConexion(context)) {

				UtilsLogin.arrlist_hilos_background.add("HILO_OVERLAYS");

				Thread loginThread = new Thread() {

					@Override
					public void run() {
						Logger.debugEntire("json overlays a bajar: "+strOverlays.toString());

						if (!Funciones_aux.NoHayConexion(context))
							UtilsLogin.getImagenes(null,context,id_complex,strOverlays,2,tipo_socket);
						else
							UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");

					}
				};
				loginThread.start();


			}
		}
		if (arrTemplates!=null && arrTemplates.size()>0){

			final JSONObject strTemplates = CacheUtils.getJSONImages(arrTemplates,"original");

			if (strTemplates.length() > 0 && !Funciones_aux.NoHayConexion(context)) {

				UtilsLogin.arrlist_hilos_background.add("HILO_TEMPLATES");

				Thread loginThread = new Thread() {

					@Override
					public void run() {

						UtilsLogin.getImagenes(null,context,id_complex,strTemplates,5,tipo_socket);

						if (!Funciones_aux.NoHayConexion(context))
							UtilsLogin.getImagenes(null,context,id_complex,strTemplates,5,tipo_socket);
						else
							UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
					}
				};
				loginThread.start();

			}
		}
	}

	public static void checkeaModificaServicios(){
	}

	/**
	 * Returns the "success" flag of a JSON reply; invalid JSON or a missing key is logged and
	 * yields false, so for example {"errors":"x"} counts as a failure.
	 */
	public static boolean getSuccess(String contenido){
		boolean resp = false;

		try {
			JSONObject prueba = new JSONObject(contenido);
			resp = prueba.getBoolean("success");
		}catch(Exception e){
			e.printStackTrace();
		}

		return resp;
	}

	/**
	 * True only when "data" exists and reads as a non-empty string; a parse error or a missing key
	 * gives false.
	 */
	public static boolean getData(String contenido){
		boolean resp = false;

		try {
			JSONObject jsoncontenido = new JSONObject(contenido);
			String data = jsoncontenido.getString("data");
			if (data!=null && data.length()>0)
				resp = true;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * "data" is read as a string and parsed again as its own JSON object; the result is true only
	 * when its "reason" equals "request.guestname", and any exception quietly gives false.
	 */
	public static boolean getReason_Guestname(String contenido){
		boolean resp = false;
		String reason_data_aux = "";

		try {
			JSONObject jsoncontenido = new JSONObject(contenido);
			String data = jsoncontenido.getString("data");
			JSONObject jsoncontenido_reason = new JSONObject(data);
			reason_data_aux = jsoncontenido_reason.getString("reason");
			if (reason_data_aux!=null && reason_data_aux.length()>0){
				if (reason_data_aux.equals("request.guestname"))
					resp = true;
			}
		}catch (Exception e) {}
		return resp;
	}

	/**
	 * First reads "errors" as an array and returns its first entry, so {"errors":["bad pass"]}
	 * gives "bad pass"; if that fails it returns "errors" as plain text, and an empty string when
	 * neither works.
	 */
	public static String getError(String contenido){
		String resp = "";

		try {
			JSONObject prueba = new JSONObject(contenido);
			try{JSONArray prueba2 = new JSONArray(prueba.getString("errors"));
				resp = prueba2.getString(0);
			}catch(Exception e){
				try{resp = prueba.getString("errors");
				}catch(Exception f){}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resp;
	}

	/**
	 * Starts the user-sync request on a new thread; "HILO_USERSYNC" is registered only when
	 * online, and offline it sets error_conexion_importante instead of calling.
	 */
	public static void llamadaGetUserSyncFragmentLogin(final Context me,final NetworkInterface frag, final int id_complex_actual,final User_Info user_info,final String lastUpdate){
		Thread loginThread = new Thread() {

			@Override
			public void run() {
				if (!Funciones_aux.NoHayConexion(me)) {
					UtilsLogin.arrlist_hilos_background.add("HILO_USERSYNC");

					WebServices webservice = new WebServices(me,frag,String.valueOf(id_complex_actual),1);
					webservice.getInfoUser(lastUpdate,user_info.getdeviceKey());

				}
				else
					UtilsLogin.error_conexion_importante = true;
			}
		};
		loginThread.start();
	}

	/**
	 * Like llamadaGetUserSyncFragmentLogin but registers nothing in the login list; offline, with
	 * updating_menu_lateral set, it removes "HILO_USERSYNC" from the lateral menu's update list so
	 * no name is left for a call that never runs.
	 */
	public static void llamadaGetUserSync(final Context me,final NetworkInterface frag, final int id_complex_actual,final User_Info user_info,final String lastUpdate, final boolean updating_menu_lateral){
		Thread loginThread = new Thread() {

			@Override
			public void run() {
				if (!Funciones_aux.NoHayConexion(me)) {

					WebServices webservice = new WebServices(me,frag,String.valueOf(id_complex_actual),1);
					webservice.getInfoUser(lastUpdate,user_info.getdeviceKey());
				}
				else
					if (updating_menu_lateral){
						try{ Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC"); }
						catch (Exception e){e.printStackTrace();}
					}
			}
		};
		loginThread.start();
	}

	/**
	 * Requests the establishment data on a new thread; offline it removes "HILO_HOTEL" from the
	 * lateral menu's update list whatever the caller.
	 */
	public static void llamadaGetComplex(final Context me,final NetworkInterface frag, final int id_complex_actual,final User_Info user_info,final String lastUpdate){

		Thread loginThread2 = new Thread() {

			@Override
			public void run() {
				if (!Funciones_aux.NoHayConexion(me)) {

					WebServices webservice = new WebServices(me,frag,String.valueOf(id_complex_actual),1);
					webservice.getComplex(lastUpdate);
				}
				else
					try{ Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL"); }
					catch (Exception e){e.printStackTrace();}
			}
		};
		loginThread2.start();
	}

	/**
	 * Logs the raw reply and returns the result of FuncionesUserSync.setUpdateUserSyncNode
	 * unchanged.
	 */
	public static boolean respuestaUserSync(Context context, String contenido,int id_complex, int tipo_socket, boolean from_fragment_login, boolean from_fragment_user_descon){

		Logger.debugSR1_Full("ERROR_USER_SYNC", "EL respuestaUserSync respuestaUserSync respuestaUserSync content ES:  "+contenido, "");

		return FuncionesUserSync.setUpdateUserSyncNode(context, contenido, from_fragment_login, from_fragment_user_descon);
	}

	/**
	 * Handles the login reply: on failure it sets LOGIN_ERR; otherwise it stores the user, updates
	 * the menu if one exists, sets LOGIN_OK and starts the user-sync and establishment refresh
	 * calls. Each of the three exits shown removes "HILO_LOGIN".
	 */
	public static void LoadUpdateInfoUser(final Context context, String contenido,int id_complex, NetworkInterface net){

		Logger.debugSR1_Full("AUTHENTICATOR", "PASO 1","");

		try{
			// Once a cycle has failed, any later reply in the same cycle is also treated as
			// failed, even if it reports success.
			if (hubo_exito_login == LOGIN_ERR || !getSuccess(contenido)){
				hubo_exito_login = LOGIN_ERR;
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				return;
			}
		}catch(Exception e){}

		Logger.debugSR1_Full("AUTHENTICATOR", "PASO 2","");

		// getUserInfoNode parses the reply, and Obtener_Info_User builds the User_Info object from
		// that parsed data.
		FuncionesNodes.getUserInfoNode(context,contenido);

		User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

		try{
			// Credentials are attached when they can be built; any error is logged and the login
			// goes on without them.
			String metecred = UtilsLogin.meteCredenciales(context,id_complex,user_info).toString();
			if (metecred!=null)
				user_info.setUserCredentials(metecred);
		}
		catch(Exception e){ e.printStackTrace(); }

		String userinfoStr = user_info.getjson_user_original();

		Log.d("PRUEBA_JSON","user al recibir de autologin");

		Logger.debugSR1_Full("ERROR_USER_SYNC", "EL respuestaUserSync userinfoStr ES:  "+userinfoStr, "");

		// The user JSON and user key are stored before any UI work, so they are saved even if the
		// painting below throws.
		FuncionesNodes.saveSharedUnique(context,"user_node_shared",userinfoStr);
		Funciones.setUserKey(context, user_info.getuserkey());

		/////// Sin menu general no pintamos datos de usuario.
		if (MenuManager.getMe()==null){
			// With no menu screen there is nothing to paint, so success is recorded at once.
			hubo_exito_login = LOGIN_OK;
			UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
		}
		else{
			try {
				Test.pintaUserInfo(user_info,MenuManager.getMe());
				MenuManager.setUserInfoMenuManager(user_info);

				if (TemplateType.esMenuLateral())
					Clase_Gestion_Menu_Lateral.UpdateMenuLateral();

				int photo_anterior = MenuManager.user_info.getphoto();
				UtilsPhotoUserFb.checkPintaPhotoRecibida(net,context,photo_anterior,user_info.getphoto());

				// Set only after the painting steps succeed; an exception earlier leaves
				// LOGIN_INI, which onPostExecute treats as a wrong login.
				hubo_exito_login = LOGIN_OK;
				Logger.debugSR1_Full("AUTHENTICATOR", "UtilsLoginAndUpdate.hubo_exito_login "+hubo_exito_login,"");

				if (!Funciones_aux.NoHayConexion(context)) {

					//// llamada usersyncdata

					String lastupdateusersync = "0";

					// The user-sync request always uses the timestamp "0" here.
					Log.i("testin app4", "llama usersyncdata en login con ts "+lastupdateusersync);

					llamadaGetUserSyncFragmentLogin(context,net,id_complex,user_info,lastupdateusersync);

					/////////// hacer llamada a hotel. comprobar hora actualización //////

					String lastupdatecomplex = MenuManager.establishment.getlastUpdate();

					// An empty establishment timestamp falls back to the value read from
					// Funciones_Utilidades.node; the establishment call is skipped when the result
					// is still empty or "0".
					if (!Utils.checkStr(lastupdatecomplex))
						lastupdatecomplex = String.valueOf(FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context));

					Log.i("testin app4", "llama getcomplex en login con ts "+lastupdatecomplex);

					if (Utils.checkStr(lastupdatecomplex) && !lastupdatecomplex.equals("0")){

						llamadaGetComplex(context,net,id_complex,user_info,lastupdatecomplex);
					}
				}
				else
					UtilsLogin.error_conexion_importante = true;

			}catch(Exception e){}

			// Reached even when the try block threw, because its exception is swallowed.
			UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
		}

	}

	/**
	 * Shows a loading popup when it is built, waits in the background for the login threads, then
	 * reports the result and navigates on the UI thread before closing the popup.
	 */
	public static class ProgressWaitDialog extends AsyncTask<String, Void, Boolean> {
		boolean progressDialog;
		AlertSR1 dialog_loading;
		Context cont;
		int type_login;
		// The dialog of the latest login: one still waiting from an earlier step only closes its popup.
		static ProgressWaitDialog ultimo;

		public ProgressWaitDialog(boolean progressDialog, String title, String progressDialogText, Context cont, int type_login) {
			// Each new dialog replaces the last one, so an older dialog that finishes later only
			// closes its popup.
			ultimo = this;
			this.cont=cont;
			this.type_login = type_login;
			this.progressDialog = progressDialog;
			try {
				if (progressDialog) {
					// Internal logins use MenuManager's activity and fragment manager; external
					// ones use the given context, fmGeneral and the preload strings.
					if (viene_de_login_interno) {

						Logger.debugSR1_Full("AUTHENTICATOR", "ProgressWaitDialog viene_de_login_interno ;", "");
						dialog_loading = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						dialog_loading.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOADING"),0,16,parametros_tree);
						dialog_loading.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					} else {
						Logger.debugSR1_Full("AUTHENTICATOR", "ProgressWaitDialog EXTERNO ;", "");
						dialog_loading = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						dialog_loading.init(cont, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOADING",nodePrecargaGeneral),0,17,parametros_tree);
						dialog_loading.show(fmGeneral, "alert_dialog");
					}
				}
			}catch (Exception e){}
		}


		@Override
		protected void onPreExecute() {}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// Blocks off the UI thread; it always returns true, because the outcome is read from
			// hubo_exito_login instead.
			UtilsLogin.esperaHilos();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			Logger.debugSR1_Full("AUTHENTICATOR", "ENTRANDO EN POST DIALOG","");
			Logger.debugSR1_Full("AUTHENTICATOR", "ENTRANDO EN POST DIALOG "+viene_de_login_interno+" "+hace_login+" "+hace_login+" "+hubo_exito_login+" "+type_login,"");
			try{
				// Only the latest dialog of an internal login reports and navigates; any other
				// dialog goes straight to closing its popup.
				if (viene_de_login_interno && ultimo == this){
					if (UtilsLogin.checkErrorConexion()){
						if (viene_de_login_interno)
							FuncionesUtils.createToast(cont,MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
						else
							FuncionesUtils.createToast(cont,fmGeneral, name_establishmentGeneral,Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_WRONG",nodePrecargaGeneral));
					}
					else{
						// Result toasts appear only when credentials were sent; a refresh alone
						// shows no toast.
						if (hace_login){

							if (hubo_exito_login == LOGIN_OK){
								if (viene_de_login_interno){
									FuncionesUtils.createToast2secs(cont,MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_OK"));
									Funciones_Respoke_Intermedias.GetToken();
								}
								else
									FuncionesUtils.createToast2secs(cont,fmGeneral, name_establishmentGeneral,Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_OK",nodePrecargaGeneral));
							}
							else
							if (hubo_exito_login == LOGIN_REQUIERE_OTHER_CALL_PMS){
								Logger.debugSR1_Full("AUTHENTICATOR", "dialog LOGIN_REQUIERE_OTHER_CALL_PMS","");
							}
							else{

								if (type_login==3){

									if(!viene_de_login_interno){
										try{
											Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "1");

											FuncionesUtils.createToast(cont,fmGeneral, name_establishmentGeneral,Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"PMS_LOGIN_WRONG",nodePrecargaGeneral));

										}
										catch (Exception e){}
									}

								}
								else{
									if (viene_de_login_interno)
										FuncionesUtils.createToast(cont,MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_WRONG"));
									else
										FuncionesUtils.createToast(cont,fmGeneral, name_establishmentGeneral,Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_WRONG",nodePrecargaGeneral));
								}
							}
						}

						if (viene_de_login_interno){

							// A pending second PMS call skips navigation, leaving the next dialog
							// to do it.
							if (hubo_exito_login != LOGIN_REQUIERE_OTHER_CALL_PMS){

								// Trace: destination 0 with a login goes back one view;
								// destination 78 after a failed login is changed to 76 and opened;
								// any other destination opens as given.
								if (fragmentoDestino == 0){

									if (hace_login)
										Almacen_Navegacion.Back_Navegation_View();
								}
								else
									if (hubo_exito_login!=LOGIN_OK && fragmentoDestino == 78)
									{
										fragmentoDestino = 76;
										NavegacionMenuManager.va_a_fragmento(fragmentoDestino,true);
									}
									else
										NavegacionMenuManager.va_a_fragmento(fragmentoDestino,true);
							}
						}
					}


					// Reset for the next cycle; only the latest internal dialog reaches this line.
					hubo_exito_login = LOGIN_INI;
				}
				// Without a popup there is nothing to close; errors from dismiss() are ignored.
				if (!progressDialog)
					return;
				try{dialog_loading.dismiss();
				}catch (Exception e){}

			}

			catch(Exception e){ e.printStackTrace(); }

		}
	}
}
