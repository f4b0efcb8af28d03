/*
 * Builds the tappable social-network buttons for a settings screen and keeps each button's
 * check-mark overlay in step with a per-network SharedPreferences file. Every method shares the
 * static Context set by initUserSocialFragment and a list of generated overlay view ids.
 * UpdateSwitch finds an overlay by its position in that list, using the ID_ORDEN_SOCIAL_PANTALLA
 * constants as indices, so buttons must be built after init and in the order those constants
 * expect. A tap reads the stored status and opens a yes/no link or unlink dialog. Server responses
 * are merged into the cached user JSON, and UpdateInfoNode replays the stored network list into
 * preferences and overlays.
 */
package smart.norbetia.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Info;

public class UtilsSocialFragments {
	
	/**
	 * Shared by every method and cast to Activity in ShowAlert and UpdateSwitch, so it must hold
	 * an Activity before those run.
	 */
	public static Context context;
	/**
	 * Overlay view ids in creation order; a network's index here is how UpdateSwitch finds its
	 * check mark again.
	 */
	static  ArrayList<Integer> ImageviewIdSwitch = new ArrayList<Integer>();
	
	public static void initUserSocialFragment(Context contexto){
		context = contexto;
		// A fresh list makes indices start at zero for the new screen, so ids from an earlier
		// screen cannot shift the positions UpdateSwitch reads.
		ImageviewIdSwitch = new ArrayList<Integer>();
	}
	
	/**
	 * Returns an empty LinearLayout of the given size to be used as a spacer; it uses the context
	 * argument, not the static field.
	 */
	public static View CargarBarraSeparatoria(Context context, int ancho, int alto) {
		//----------------------------------------------------------------------------------------------
				// creamos el layout de la bodyd y aplicamos los parametros
				//----------------------------------------------------------------------------------------------
				LinearLayout Layout_Barra = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
				Layout_Barra.setLayoutParams(lp_Layout_Barra);

				return Layout_Barra;
	}
	
	
	/**
	 * Builds one button from a template background and stacks a same-sized check overlay on it;
	 * key_SharedPreferences names the preferences file whose "status" int decides the overlay, and
	 * tipoSocial is handed to setSwitchImagen on tap.
	 */
	public static View CargarBotonSocial_(final int tipoSocial, int ancho, int alto, String key_background, final String key_SharedPreferences) {
		//--------------------------------------------
		// CREACON DEL LAYOUT BASE
		//--------------------------------------------
		final LinearLayout Layout_Item_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Item_Fondo = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Item_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Item_Fondo.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        Layout_Item_Fondo.setLayoutParams(lp_Layout_Item_Fondo);
        
        // DISENO
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Item_Fondo, 2, key_background, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
        
        // Status is read again when tapped, not captured here, so a link made after the button was
        // built still shows the unlink prompt.
        Layout_Item_Fondo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSwitchImagen( tipoSocial, key_SharedPreferences);
			}
		});
        
        // Returning false leaves the event unconsumed, so the click listener above still fires;
        // the three action branches do nothing.
        Layout_Item_Fondo.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (event.getAction() == MotionEvent.ACTION_DOWN) {
			        }
	           	 
	           	 if (event.getAction() == MotionEvent.ACTION_UP) {
	           	 }
	           	 
	           	 if (event.getAction() == MotionEvent.ACTION_CANCEL) {
	           	 }
				return false;
			}
		});
       
        //************************************************************
        //CONFIGURAR STIACH
        //***********************************************************
        SharedPreferences preferences = context.getSharedPreferences(key_SharedPreferences, Context.MODE_MULTI_PROCESS);
        
        // A missing value defaults to 0, so a network never saved shows as unlinked.
        int status = preferences.getInt("status", 0);
        Logger.debugSR1_Basic("SOCIAL", tipoSocial+" STATUS "+status);
        Log.d("Facebook", "status face "+status);

        
        CacheImageView Layout_Item_Fondo_Check = new CacheImageView(context);
        LinearLayout.LayoutParams lp_Layout_Item_Fondo_Check = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Item_Fondo_Check.setLayoutParams(lp_Layout_Item_Fondo_Check);
        
        // The id is generated at run time so UpdateSwitch can later locate this overlay with
        // findViewById.
        Layout_Item_Fondo_Check.setId(Utils.getNumberId());
        // The list position equals the number of buttons built since the last init; for example,
        // the third button built sits at index 2.
        ImageviewIdSwitch.add(Layout_Item_Fondo_Check.getId());
        
        // Only a status of exactly 1 shows the check, and the image is only loaded in that case.
        if(status==1){
        	Layout_Item_Fondo_Check.setVisibility(View.VISIBLE);
        	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Item_Fondo_Check, 8, "CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
        }else{
        	// INVISIBLE rather than GONE keeps the overlay's space in the layout, so the button
        	// size does not change when the check later appears.
        	Layout_Item_Fondo_Check.setVisibility(View.INVISIBLE);
        }
        
        Layout_Item_Fondo.addView(Layout_Item_Fondo_Check);
        
        return Layout_Item_Fondo;
	}
	
	
	
	/**
	 * Maps tipo_social 9, 10, 11 and 12 to a Facebook, Twitter, Google Plus or LinkedIn prompt,
	 * choosing unlink when status is 1 and link otherwise; any other value shows nothing.
	 */
	public static void setSwitchImagen(int tipo_social, String key_SharedPreferences) {
		
		//LEER DATOS GUARDADOS
		SharedPreferences prefs = context.getSharedPreferences(key_SharedPreferences, Context.MODE_MULTI_PROCESS);
		int status = prefs.getInt("status", 0);
		String acces_token_linkedin = "";
		String secret_token_linkedin = "";
		
	
		
		switch (tipo_social) {
			case 9:
				
				 if(status==1){
						ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, "WANT_UNLINK_FACEBOOK_PROFILE");
	            	}else{
	            		ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK, "WANT_LINK_FACEBOOK_PROFILE");
	            	}
	
			break;
			case 10:
				 if(status==1){
						ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, "WANT_UNLINK_TWITTER_PROFILE");
	            	}else{
	            		ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER, "WANT_LINK_TWITTER_PROFILE");
	            	}
			break;
			case 11:
				 if(status==1){
						ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS, "WANT_UNLINK_GOOGLE_PLUS_PROFILE");
					}else{
						ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS, "WANT_LINK_GOOGLE_PLUS_PROFILE");
					}
			break;
			case 12:
				 // LinkedIn counts as linked only when status is 1 and both stored token and
				 // secret pass Utils.checkStr; status 1 with an empty token still gets the link
				 // prompt.
				 acces_token_linkedin = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
				 secret_token_linkedin = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
					
				 if(status==1 && Utils.checkStr(acces_token_linkedin) && Utils.checkStr(secret_token_linkedin)){
						ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN, "WANT_UNLINK_LINKEDIN_PROFILE");
					}else{
						ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, "WANT_LINK_LINKEDIN_PROFILE");
					}
			break;
	
			default:
			break;
			}
		

	}
	
	
	/**
	 * Posts to the UI thread through the Activity before building the dialog; TreeMap keeps button
	 * keys ordered, "1" for NO and "2" for YES. Any exception is caught and ignored, so a failure
	 * shows no dialog.
	 */
	public static void ShowAlert(final String tipo, final String mensaje){
		((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
            	try{
            		AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
					parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
					dialog.init(context, tipo, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje), 0, 0, parametros_tree);				
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            	}catch (Exception e){
            		
            	}
            	
                    
            }
        });
    }
	
	/**
	 * Unlike ShowAlert, this runs on the calling thread and offers a single OK button under key
	 * "1".
	 */
	public static void ShowAlertOK(final String tipo, final String mensaje){
            	
            	try{
            		AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
					
					dialog.init(MenuManager.getMe(), tipo, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje), 0, 0, parametros_tree);				
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            	}catch (Exception e){
            		
            	}
    }


	/**
	 * Writes the status and info into the preferences file named by tipo; when a LinkedIn status
	 * of 0 is saved, the stored token, secret and connections are blanked too.
	 */
	public static void SaveInfoShare(String tipo, String info, int status){
		SharedPreferences preferences = context.getSharedPreferences(tipo, Context.MODE_MULTI_PROCESS);
	    	Editor editor = preferences.edit();
	    	editor.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status);
	    	editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, info);
	    	Log.d("facebook", "save info: "+status+" en "+tipo+" "+info);
	    	
	    	if(status==0 && tipo.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN)){
	    		editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
	       		editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
	    		editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
	    		
	    		editor.commit();
	    	}
	    	
	    	
	    	// commit writes synchronously, so values saved here are visible to UpdateSwitch called
	    	// right after.
	    	editor.commit();
	}
	

	
	
	/**
	 * Recomputes one overlay from its preferences file; social is the index into
	 * ImageviewIdSwitch, not the tipo_social code used by setSwitchImagen.
	 */
	public static void UpdateSwitch(String key, int social){
		
		try{
			SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			String acces_token_linkedin = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
			String secret_token_linkedin = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
			
			Log.i("id_social", "en update: "+ImageviewIdSwitch.get(social)+"status "+prefs.getInt("status", 0)+" key: "+key+" tokenacceslinkedin: "+Utils.checkStr(acces_token_linkedin)+" secretlinke "+Utils.checkStr(secret_token_linkedin));
			
			// If the screen holding the overlay is not shown, this lookup gives null and the
			// resulting exception is caught below, leaving the screen unchanged.
			CacheImageView ImageView_Button_Switch = (CacheImageView) ((Activity) context).findViewById(ImageviewIdSwitch.get(social));
			
			boolean pinta = false;
			// Facebook and Twitter need only status 1, LinkedIn also needs both tokens; any other
			// key, such as Google Plus, leaves pinta false and hides the check.
			if(prefs.getInt("status", 0)==1 && ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK == key){
				pinta=true;
			}else if(prefs.getInt("status", 0)==1 && ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN == key 
					&& Utils.checkStr(acces_token_linkedin) && Utils.checkStr(secret_token_linkedin)){
				pinta=true;
			}else if(prefs.getInt("status", 0)==1 && ConstantesSocial.KEY_PREF_SOCIAL_TWITTER == key){
				pinta=true;
			}
			
			// The check is sized to a third of the device width, not the size given at build time;
			// a 1080-pixel-wide device gives (int)(1080 × 0.3333) = 359.
			int tamanio_ancho_3_entre4 = (int) ((Utils.getWidthDevice(context)) * 0.3333);
			if(pinta){
				ImageView_Button_Switch.setVisibility(View.VISIBLE);
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Button_Switch, 8, "CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_ancho_3_entre4, tamanio_ancho_3_entre4, 0, 0);
			}else{
				ImageView_Button_Switch.setVisibility(View.INVISIBLE);
			}
			
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * Shows a NO_CONNECTION toast on the shared fragment manager.
	 */
	public static void AlertaConnection(){
		FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
	}
	
	
	
	
	/**
	 * Copies the "socialNetworks" value from a server response into the cached user JSON under
	 * "user_node_shared", or sets it to an empty string when the response has none, then saves it
	 * and rebuilds the auxiliary user node from it.
	 */
	public static void ActualizarInfoSocialNetworks(String info){
		 
	  try{
		   JsonNode node_info_update = getNodeUpdate(info);
		 
		   
		   // path never returns null, so a response without "data" just takes the else branch.
		   if(node_info_update.path("data").has("socialNetworks")){
			   Log.d("FACEBOOK", "--------------  json_info.getJSONObject("+node_info_update.path("data").has("socialNetworks"));
	  	   
			   String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
			   Log.d("FACEBOOK", "--------------  info_save"+info_save);
			   
			   JsonNode node_info_save = getNodeUpdate(info_save);
			   ((ObjectNode)node_info_save.path("data")).put("socialNetworks", node_info_update.path("data").get("socialNetworks"));
			   Log.d("FACEBOOK", "--------------  node_info_save"+node_info_save);
			   
			   FuncionesNodes.saveSharedUnique(MenuManager.getMe(), "user_node_shared", node_info_save.toString());
			   FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), node_info_save.toString());
			   
			}else{
		
				String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
				Log.d("FACEBOOK", "--------------  info_save"+info_save);
				   
				 JsonNode node_info_save = getNodeUpdate(info_save);
				((ObjectNode)node_info_save.path("data")).put("socialNetworks", "");
				Log.d("FACEBOOK", "--------------  node_info_save"+node_info_save);
				FuncionesNodes.saveSharedUnique(MenuManager.getMe(), "user_node_shared", node_info_save.toString());
				FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), node_info_save.toString());
			}
		   
		   // Reads the user back from Funciones_Utilidades.node_login_auxiliar here only to log
		   // the result.
		   User_Info user_info = Funciones_Utilidades.Obtener_Info_User_Param(context, Funciones_Utilidades.node_login_auxiliar);
		   Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES AHORA_________getappId: "+user_info.getappId());
		   Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES AHORA___________getSocialNetworks(): "+user_info.getSocialNetworks().toString());
		   
		   
	  }catch(Exception e){
		  
	  }
		   
	 }
	
	
	
	
	// DRIVERA LEER SOCIALNETWORK Y ACTUALIZAR SOCIAL NETWROKS
	public static void UpdateInfoNode(){
		 // When no auxiliary node is loaded yet, it is rebuilt from the cached user JSON before
		 // the user's network list is read.
		 try{
			  
			   if(Funciones_Utilidades.node_login_auxiliar==null){
				   String info_save = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
				   FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), info_save);
				   Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar==null: "+info_save);
			   }
			   
			   User_Info user_info = Funciones_Utilidades.Obtener_Info_User_Param(context, Funciones_Utilidades.node_login_auxiliar);
			   Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES_________getappId: "+user_info.getappId());
			   Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES___________getSocialNetworks(): "+user_info.getSocialNetworks().toString());
			   
			   
			   // Each network listed on the user is marked linked and its overlay refreshed;
			   // networks not listed are not reset to 0 here.
			   if(user_info.getSocialNetworks()!=null){
				  ArrayList<UserSocialNetwork> arr_socials = user_info.getSocialNetworks(MenuManager.getMe());
				  
				  for(int i=0;i<arr_socials.size();i++){
					  UserSocialNetwork social_net = arr_socials.get(i);
				  
					  Log.d("FACEBOOK", "json_objecto: "+social_net.getSocialNetwork());
					  
					  // Only Facebook, LinkedIn and Twitter ids are handled; any other network in
					  // the list is skipped.
					  if(social_net.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
						  
						  SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1);
						  UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
						  Log.d("FACEBOOK", "json_objecto: KEY_PREF_SOCIAL_FACEBOOK");
						  
					  }else if (social_net.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
						  
						  SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);
						  UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
						  
						  Log.d("FACEBOOK", "json_objecto: KEY_PREF_SOCIAL_LINKEDIN");
						  
					  }else if (social_net.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER){
						
						  SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1);
						  UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
						  
						  Log.d("FACEBOOK", "json_objecto: KEY_PREF_SOCIAL_TWITTER");
						  
					  }
					  
				  }// FOR
			   }
			   
		  }catch(Exception e){
			  
		  }
	 }
	
	/**
	 * Parses JSON into a tree, returning null for null input or a parse error; callers then fail
	 * on path() inside their own catch blocks.
	 */
	public static JsonNode getNodeUpdate(String json) {
		Log.d("UPDATE", "getNodeUpdate "+json);
		 JsonNode nodo = null;
		 ObjectMapper mapper;
	        if(json != null){
	        	try {
	                mapper = new ObjectMapper();
	                nodo = mapper.readTree(json);
	                Log.d("UPDATE", "EL NODO ES string " +nodo.textValue());
	            } catch (IOException e1) {
	            	Log.d("UPDATE", "error string "+json);
	                e1.printStackTrace();
	            }

	        }
	        
	        return nodo;
	}

	



	/**
	 * Handles a finished Twitter link: shows the generic OK dialog, stores status 1, then
	 * refreshes the Twitter overlay at its screen index.
	 */
	public static void responseTwitter() {
		ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context,"SOCIAL_INTEGRATION_OK"));
		SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1);
		UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
	
	}
	
	
	
	
	
}
