/*
 * Links and unlinks the user's social network accounts from a profile screen and keeps the stored
 * user record in step with the server. Popup results enter through Return_Param_Simple_Function: a
 * sync confirmation opens a network dialog, and an unsync confirmation shows loading and calls the
 * unlink service with request code 45, 49 or 51. JSON collected by a sync dialog enters through
 * Return_Param_Advanced_Fuction, which calls the link service with code 46 or 52. Server replies
 * return through Gestion_Info_Server_Response, which hides loading, alerts the user, merges the
 * reply into stored user data and shows or hides a check icon chosen by request code. Each network
 * action first checks connectivity and otherwise shows AlertaConnection.
 */
package smart.norbetia.stay_free;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.loading.Loading;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.UtilsSocialFragments;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class Funciones_Perfil_Register_Social_SR1 {
	
	/**
	 * Local network codes, used only by Sync_Social_Ok in this file.
	 */
	public static final int SOCIAL_TYPE_FACEBOOK= 0;
	public static final int SOCIAL_TYPE_GOOGLE= 1;
	public static final int SOCIAL_TYPE_LINKEDIN= 2;
	
	/**
	 * Server-side network ids, where -1 means no network. They differ from the SOCIAL_TYPE_* codes
	 * above: Google is 1 there and 3 here.
	 */
	public static final int SOCIAL_ID_SERVER_NINGUNO = -1;
	public static final int SOCIAL_ID_SERVER_FACEBOOK = 1;
	public static final int SOCIAL_ID_SERVER_TWITTER = 2;
	public static final int SOCIAL_ID_SERVER_GOOGLE = 3;
	public static final int SOCIAL_ID_SERVER_LINKEDIN = 4;


	/**
	 * Each of the three known types shows the same success alert. Any other value does nothing.
	 */
	public static void Sync_Social_Ok(int type_social){
		
		switch (type_social) {
		case SOCIAL_TYPE_FACEBOOK:
			loadAlert_Sync_OK();
			break;
		case SOCIAL_TYPE_GOOGLE:
			loadAlert_Sync_OK();
			break;
		case SOCIAL_TYPE_LINKEDIN:
			loadAlert_Sync_OK();
			break;
	
		default:
			break;
		}
	}
	
	/**
	 * Reached only from the POPUP_SYNC_FACEBOOK branch, after connectivity has been confirmed. The
	 * dialog is hosted on the menu activity's fragment manager.
	 */
	public static void CallFacebookInfo(){
		Log.d("facebook", "CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo");
		
		Facebook_Sync_Dialog_Stay mFacebookFragment = new Facebook_Sync_Dialog_Stay();
    	mFacebookFragment.show(MenuManager.getMeFragmentManager(), "tag");
	}
	
	
	
	/**
	 * The button map holds one entry, "1", labelled with the localized "OK". The popup id
	 * POPUP_SYNC_INTEGRATION_OK is the one Return_Param_Simple_Function matches with option 1. Any
	 * exception is swallowed, so a dialog that can't be shown fails silently.
	 */
	public static void loadAlert_Sync_OK(){
	    try{
	    	AlertSR1 dialog = new AlertSR1();
			
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			String Str_aceptar = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");
			parametros_tree.put("1", Str_aceptar);
			
			dialog.init(MenuManager.getMe(), "POPUP_SYNC_INTEGRATION_OK", "",
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SOCIAL_INTEGRATION_OK") , 0, 0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	    	
	     }catch(Exception e){
	     }
	}
	
	
	/**
	 * Dispatches a popup result by identifier. For the sync and unsync popups only option 2 acts.
	 * For the integration-OK popup option 1 only logs. Unknown identifiers and other options are
	 * ignored. identificador must not be null, because equals is called on it.
	 */
	public static void Return_Param_Simple_Function(final Context context, String identificador, int option, String TAG_GENERAL, final NetworkInterface net ){
		if ( identificador.equals( "POPUP_SYNC_FACEBOOK" ) ){
			if ( option == 2 ) {	
				if ( !Funciones_aux.NoHayConexion(context)){
					CallFacebookInfo();
				} else {
					AlertaConnection();
				}
				Logger.debugSR1_Full(TAG_GENERAL, "POPUP_SYNC_FACEBOOK");
			}
		} else if ( identificador.equals( "POPUP_SYNC_GOOGLE_PLUS" ) ){						
			if ( option == 2 ) {
				if ( !Funciones_aux.NoHayConexion(context)){
					
					// The profile fragment's static flag is set before connecting the shared
					// static Google client. The result of the connect call is not handled in this
					// method.
					Fragment_PerfilRegisterSocial_SR1.googlePlusClicked = true ;				
				
					Logger.debugSR1_Full(TAG_GENERAL, "*****************************************POPUP_SYNC_GOOGLE_PLUS");				
					
					Google_Sync_Stay.mGoogleApiClient.connect();
				} else {
					AlertaConnection();
				}
				Logger.debugSR1_Full(TAG_GENERAL, "POPUP_SYNC_GOOGLE_PLUS");
			}
		} else if ( identificador.equals( "POPUP_SYNC_LINKEDIN" ) ){
			if ( option == 2 ) {				
				if ( !Funciones_aux.NoHayConexion(context)){
					Linkedin_Sync_Dialog_Stay mLinkedinFragment = new Linkedin_Sync_Dialog_Stay();
					mLinkedinFragment.setContext(context);
					mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
				} else {
					AlertaConnection();
				}
				Log.d(TAG_GENERAL,"CARGANDO LinkedinSyncDialogFragment");
			}
		} else if ( identificador.equals( "POPUP_SYNC_INTEGRATION_OK" ) ){
			if ( option == 1 ) {
				Logger.debugSR1_Full(TAG_GENERAL, "POPUP_SYNC_INTEGRATION_OK: ");
			}
		} else if ( identificador.equals( "POPUP_UNSYNC_FACEBOOK" ) ){			
			if ( option == 2 ) {
				if ( !Funciones_aux.NoHayConexion(context)){
					// Loading is shown before the unlink request. Request code 45 lets
					// Gestion_Info_Server_Response recognize the reply as a Facebook unlink and
					// hide the loading again. Google and LinkedIn use 49 and 51 below.
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
					WebServices webservice = new WebServices(context,net,0);
					webservice.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),45);
				} else {
					AlertaConnection();
				}
				Log.d(TAG_GENERAL,"CARGANDO LinkedinSyncDialogFragment");
			}
		} else if ( identificador.equals( "POPUP_UNSYNC_GOOGLE_PLUS" ) ){						
			if ( option == 2 ) {
				if ( !Funciones_aux.NoHayConexion(context)){
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
					WebServices webservice = new WebServices(context,net,0);
					webservice.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS),49);
				} else {
					AlertaConnection();
				}
				Log.d(TAG_GENERAL,"CARGANDO LinkedinSyncDialogFragment");
			}
		} else if ( identificador.equals( "POPUP_UNSYNC_LINKEDIN" ) ){
			if ( option == 2 ) {				
				if ( !Funciones_aux.NoHayConexion(context)){
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
					WebServices webservice = new WebServices(context,net,0);
					webservice.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN),51);
				} else {
					AlertaConnection();
				}
				Log.d(TAG_GENERAL,"CARGANDO LinkedinSyncDialogFragment");
			}
		}
	}
		
	/**
	 * info is JSON text produced by a sync dialog. Malformed text or a missing key throws
	 * JSONException, which is printed. In that case no request is sent and no loading is shown.
	 */
	public static void Return_Param_Advanced_Fuction(final Context context, String identificador, int option, String info, String TAG_GENERAL, final NetworkInterface net ){

		Logger.debugSR1_Full(TAG_GENERAL, "Return_Param_Advanced OptionTabButtonActionExtends: " + identificador + " OPTION: " + option + " INFO:" + info);	
		
		if ( identificador.equals(ConstantesSocial.FACEBOOK_SYNC_INFO) ){
			Log.d("FACEBOOK", "LA INFO RECIBIDA AL FRAGMENTO ES: " + info);
			
			if ( !Funciones_aux.NoHayConexion(context)){				
				WebServices webservice = new WebServices(context,net,0);
				
				try {
					JSONObject json_info = new JSONObject(info);
	
					// getString("id") is evaluated before the request is made. A reply without an
					// id therefore skips both the request and the loading indicator that follows.
					webservice.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), json_info.getString("id"), json_info,46);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				AlertaConnection();
			}
			
		} else if ( identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO) ){
			if ( !Funciones_aux.NoHayConexion(context)){
				WebServices webservice = new WebServices(context,net,0);
				try {
					JSONObject json_info = new JSONObject(info);
					// getString returns text whether "person" is a nested object or a JSON string,
					// so both shapes parse here. Only this inner object and its "id" are sent,
					// with request code 52.
					JSONObject json_person = new JSONObject(json_info.getString("person"));
					webservice.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), json_person.getString("id"), json_person,52);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}	
			} else {
				AlertaConnection();
			}
			
		}


	}
	
	/**
	 * success == 0 means the call itself completed. UtilsLoginAndUpdate.getSuccess then judges the
	 * body. Request codes: 46 Facebook link, 52 LinkedIn link, 50 Google link, 49 Google unlink,
	 * 45 Facebook unlink, 51 LinkedIn unlink. A link makes the matching check icon visible and an
	 * unlink hides it. Either kind of failure shows the generic server-error alert. content must
	 * not be null.
	 */
	public static void Gestion_Info_Server_Response(Context context,int success, String content, int whoIsCalling, String TAG_GENERAL) {
		
		Loading.HideLoading();
		
		Log.d("TWITTER", "on response*******************CONTENIDO DEL SOCIAL ES: " + content);
		Log.d("TWITTER", "on response*******************CONTENIDO DEL whoIsCalling ES: " + whoIsCalling);
		
		
		// Strip a trailing "null" appended to the response
		if ( (content.length() > 4 ) ){
		
			// For example, a reply of length 10 ending in "null" keeps only its first 6
			// characters. The text "null" alone, length 4, is left unchanged because the test
			// requires more than 4 characters.
			String pos = content.substring(content.length()-4, content.length());
			
			if ( pos.equals("null") ){
				content = content.substring(0, content.length()-4);
			}
		}
		
		
		if ( success == 0 ) {
			if( UtilsLoginAndUpdate.getSuccess(content)) { 
				
				// For a request code not listed below, id_check stays 0 and no alert or data
				// update happens. The view lookup is still attempted inside the try.
				int id_check = 0;
				int visible = View.INVISIBLE ;
				
				if ( whoIsCalling == 46 ) { //FACEBOOK
					
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
				
					ActualizarInfoSocialNetworks(content,context);					
					
					id_check = (Fragment_PerfilRegisterSocial_SR1.iconcheck_face);
					
					visible = View.VISIBLE ;
				} //LINKEDIN
				else if ( whoIsCalling == 52 ) {					
	
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
					
					ActualizarInfoSocialNetworks(content,context);
					
					id_check = (Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin);
					
					visible = View.VISIBLE ;					
					
				} //GOOGLE PLUS	sync
				else if ( whoIsCalling == 50 ) {					
					
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
					
					ActualizarInfoSocialNetworks(content,context);
					
					id_check = (Fragment_PerfilRegisterSocial_SR1.iconcheck_google);
					
					visible = View.VISIBLE ;					
					
				} //GOOGLE PLUS	UNsync
				else if ( whoIsCalling == 49 ) {
					
					
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
					
					ActualizarInfoSocialNetworks(content,context);
					
					id_check = (Fragment_PerfilRegisterSocial_SR1.iconcheck_google);
					
					visible = View.INVISIBLE ;
					
					
				} //FACEBOOK	UNsync
				else if ( whoIsCalling == 45 ) {
					
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
					
					ActualizarInfoSocialNetworks(content,context);
					
					id_check = (Fragment_PerfilRegisterSocial_SR1.iconcheck_face);
					
					visible = View.INVISIBLE ;					
					
				} //LINKEDIN	UNsync
				else if ( whoIsCalling == 51 ) {					
					
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
					
					Logger.debugSR1_Full("USER_INFO", "UNLINKSOCIAL_LINKEDIN--*****: " + content, "");
					
					ActualizarInfoSocialNetworks(content,context);
					
					id_check = (Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin);
					
					visible = View.INVISIBLE ;
					
					
				} 
				
				
				try{
					// The lookup runs on the menu activity. A failure, such as setVisibility on a
					// view that isn't found, is swallowed.
					final View view = MenuManager.getMe().findViewById(id_check);
					view.setVisibility(visible);
				} catch (Exception e) {
					
				}
	
				
			} else {
			UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
			}
			
		} else {
			UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
		}
	}
	
	/**
	 * Parses the server reply and loads the stored "user_node_shared" JSON. The stored "data" is
	 * replaced by the reply's "data" and the result is saved back. The auxiliary user node is then
	 * refreshed from the merged text and the main node from the raw reply. Both branches perform
	 * the same steps and differ only in logging.
	 */
	public static void ActualizarInfoSocialNetworks(String info, final Context context){
		Logger.debugSR1_Full("INICIO_USERKEY", "ActualizarInfoSocialNetworks--: " + info, "");
		

		try {
			JsonNode node_info_update = getNodeUpdate(info);
			
			if (node_info_update.path("data").has("socialNetworks") ){
				//GUARDAR EL USERINFO - PASIVO
				String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
				// If the stored text is null or unparsable, getNodeUpdate returns null and the
				// cast-and-put below throws. The stored JSON must also be an object, or the
				// ObjectNode cast throws. Every such exception ends in the catch at the bottom,
				// skipping the save.
				JsonNode node_info_save =  getNodeUpdate(info_save);
				
				((ObjectNode) node_info_save).put("data", node_info_update.get("data"));
	            FuncionesNodes.saveSharedUnique(context, "user_node_shared", node_info_save.toString());
	            
	            FuncionesNodes.getUserInfoNodeAuxiliar(context, (node_info_save.toString()));
	            FuncionesNodes.getUserInfoNode(context,info);
	            
	            Logger.debugSR1_Full("INICIO_USERKEY", "SR1 if node_info_save.toString()--: " + node_info_save.toString(), "");
			} else {
				
				String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
				JsonNode node_info_save =  getNodeUpdate(info_save);
				
				((ObjectNode) node_info_save).put("data", node_info_update.get("data"));
				
				Logger.debugSR1_Full("INICIO_USERKEY", "SR1 else node_info_save.toString()--: " + node_info_save.toString(), "");

	            FuncionesNodes.saveSharedUnique(context, "user_node_shared", node_info_save.toString());
	            
	            FuncionesNodes.getUserInfoNodeAuxiliar(context, (node_info_save.toString()));
	            FuncionesNodes.getUserInfoNode(context,info);
			}
            // Re-reads the user info after saving, so the log shows what was actually persisted.
            User_Info userinfo = Funciones_Utilidades.Obtener_Info_User(context);
            Logger.debugSR1_Full("INICIO_USERKEY", "SR1 userinfo guardada: " + userinfo.getjson_user_original(), "");
		} catch (Exception e){
			Logger.debugSR1_Full("INICIO_USERKEY", "el error es: " + e.toString(), "");
		}
	}
	
	/**
	 * Returns null for null input or for text Jackson can't parse, so callers must expect null. A
	 * new ObjectMapper is created on every call.
	 */
	public static JsonNode getNodeUpdate(String json_text) {
		Log.d("UPDATE", "getNodeUpdate " + json_text);
		JsonNode nodo = null;
		
		if (json_text != null ){
			try {
		        ObjectMapper mapper = new ObjectMapper();                     
		        nodo = mapper.readTree(json_text);
		      
		      } catch (IOException e1) {
		    	  Log.d("UPDATE", "error string " + json_text);
		    	  e1.printStackTrace();
		      }
		}
		return nodo;
	}
	
	/**
	 * Scans the stored user's linked networks and returns true at the first whose network id
	 * equals id_server. It returns false for an empty list, when nothing matches, or when reading
	 * the user fails. An exception on a single entry skips only that entry. enable is never
	 * changed, so the fall-through result is always false.
	 */
	public static boolean EnableSocialRed(final Context context, int id_server){
		boolean enable = false;
		try {
			
			User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
			
			Log.d("ENABLE_SOCIAL", "getjson_user_original " + user_info.getjson_user_original());
			Log.d("ENABLE_SOCIAL", "id_server " + id_server);
			
			ArrayList<UserSocialNetwork> arr_socials = user_info.getSocialNetworks(MenuManager.getMe());
			
			for ( int i = 0 ; i < arr_socials.size() ; i++ ) {
				try {
					UserSocialNetwork social_net = arr_socials.get(i);
					
					if ( social_net.getSocialNetwork() == id_server ){
						return true;
					}
				} catch (Exception e) {
					
				}
			}
		} catch ( Exception e){
			
		}		
		return enable;
	}
	
	/**
	 * True only when exactly one network is linked. Zero, two or more, or any failure reading the
	 * user gives false.
	 */
	public static boolean OnlyOneSocial(final Context context){
		boolean only_social = false;
		try {
			User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
			
			ArrayList<UserSocialNetwork> arr_socials = user_info.getSocialNetworks(MenuManager.getMe());
			
			if ( arr_socials.size() == 1 ){
				only_social = true;
			}
		} catch ( Exception e){
			
		}		
		return only_social;
	}
	
	/**
	 * mensaje is passed to the dialog twice: once run through Obtener_String_Key and once as
	 * given. The title comes from Utils.getNameComplex(). Any exception is swallowed, so a dialog
	 * that fails to show goes unnoticed.
	 */
	public static void ShowAlertOK(String tipo, String mensaje){
		try{
		    	AlertSR1 dialog = new AlertSR1();
				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				String Str_aceptar = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");
				parametros_tree.put("1", Str_aceptar);
				
				dialog.init(MenuManager.getMe(), tipo, Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), mensaje) , 0, 0, parametros_tree, null, mensaje, 0);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		    	
		     }catch(Exception e){
		     }
	}
	
	/**
	 * Shows a toast with the localized "NO_CONNECTION" text on the menu activity. Every branch in
	 * this file that finds no connection calls this. Failures are swallowed.
	 */
	public static void AlertaConnection() {
		
		try {
				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		}
		catch(Exception e)
		{
		}
	}



}
