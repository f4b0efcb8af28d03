/*
 * Decides when to show a rating prompt and acts on the user's answer. app_launched stores the
 * first-launch time in the APP_RATER preferences and, once two days have passed, shows an AlertSR1
 * dialog with three labelled buttons. This happens only if the user has not opted out and a
 * connection exists. opcionesAppRater then handles the chosen option: 1 opens the rating link, 2
 * restarts the wait, and 3 stops future prompts. Both methods share the static context, link and
 * editor, so app_launched must run before opcionesAppRater.
 */
package smart.norbetia.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.TreeMap;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

	public class AppRater {
		private final static int DAYS_UNTIL_PROMPT = 2; //Min number of days
		static public String APP_TITLE = "";
	 	  static Context context;
	 	  static String str_fromserver_rateit = "";
	 	  static String str_fromserver_pleaserate = "";
	 	  static String str_fromserver_later = "";
	 	  static String str_fromserver_no = "";
	 	  static String str_fromserver_noconnection = "";
	 	  static String link_app_rate = "";
	 	  /**
	 	   * Created in app_launched and reused by options 1 and 3; it stays null if app_launched
	 	   * returned early, and then those options persist nothing.
	 	   */
	 	  static SharedPreferences.Editor editor; 
	 	  
	 	  public static void app_launched(Context mContext, String link_app){
	 		context = mContext;  
	 		link_app_rate = link_app;
	 		SharedPreferences prefs = mContext.getSharedPreferences(Login.APP_RATER, Context.MODE_MULTI_PROCESS);
	 		// Returns before anything is written, so an opted-out user or an offline launch leaves
	 		// the stored dates untouched.
	 		if (prefs.getBoolean("dontshowagain", false) || Funciones_aux.NoHayConexion(context)) { return ; }
	 		
	 		 SharedPreferences prefs_user = mContext.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
	 		 // Falls back to the app_name resource when the user preferences hold no
	 		 // complex_name_app.
	 		 APP_TITLE = prefs_user.getString("complex_name_app", mContext.getResources().getString(R.string.app_name));
	 		 
	 		 editor = prefs.edit();
	 		 
	 		 // Get date of first launch
	 		 Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	 		 // A stored 0 means no first launch was recorded yet, so the current time becomes the
	 		 // start of the waiting period.
	 		 if (date_firstLaunch == 0) {
	 			 date_firstLaunch = System.currentTimeMillis();
	 			 editor.putLong("date_firstlaunch", date_firstLaunch);
	 		 }
	 		
	 		 // Wait at least n days before opening
	 		 if (System.currentTimeMillis() >= date_firstLaunch +
	 				 (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
	 			 // Reached once now is at least first launch plus 2*24*60*60*1000 = 172,800,000
	 			 // ms, i.e. two full days later.
	 			 try{
	 		     	 AlertSR1 dialog = new AlertSR1();
	 		     	 TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	 		     	// Keys "1" to "3" keep the labels in the same order as options 1, 2 and 3
	 		     	// handled in opcionesAppRater.
	 		     	parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RATE_IT"));
	 	 			parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RATE_LATER"));
	 	 			parametros_tree.put("3",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RATE_NO_THANKS"));
	 	 			// The dialog type TIPO_POUP_APP_RATER is the identifier opcionesAppRater
	 	 			// checks before acting.
	 	 			dialog.init(mContext, ManagerInterno.TIPO_POUP_APP_RATER, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RATE_PLEASE_RATE_APP"), 0, 1, parametros_tree);
	 					
	 		     	dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	 			 }catch(Exception err){ }
	 		 } 
	 		 // Commits the first-launch date even when no dialog is shown, so the two-day count
	 		 // starts on the first run.
	 		 editor.commit();
	 	  }
	 	  
	 	  /**
	 	   * Any identifier other than TIPO_POUP_APP_RATER is ignored, as is any option outside 1
	 	   * to 3.
	 	   */
	 	  public static void opcionesAppRater(String identificador,int option){
	 		 if(identificador.equals(ManagerInterno.TIPO_POUP_APP_RATER)){
		 		 if (option==1){//RATE
		 				try{ 
		 					if(!Funciones_aux.NoHayConexion(context)){
		 						// A missing handler for the link raises ActivityNotFoundException,
		 						// which is caught below and leaves dontshowagain unset.
		 						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
		 		                     .parse(link_app_rate)));   
		 						if(editor!=null){
		 							editor.putBoolean("dontshowagain",true);
			 						editor.commit(); 
		 						}
		 		 				
		 		 			}else{
		 		 				// Offline, only a toast is shown; dontshowagain stays false, so
		 		 				// the prompt can return on a later launch.
		 		 				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		 		 			}
		 				} catch (ActivityNotFoundException e) { e.printStackTrace(); }
		 		 }else if(option==2){//LATER
	 				// Uses the stored context from app_launched; the local editor shadows the
	 				// static one.
	 				SharedPreferences prefs = context.getSharedPreferences(Login.APP_RATER, Context.MODE_MULTI_PROCESS);
					SharedPreferences.Editor editor = prefs.edit();
			 		// Resetting the first-launch time to now makes app_launched wait another two
			 		// days before prompting again.
			 		editor.putLong("date_firstlaunch", System.currentTimeMillis());
	                editor.commit();
	                }else if(option==3){//NO THANKS
	                	if(editor!=null){
	                		editor.putBoolean("dontshowagain",true);
	                		editor.commit(); 
	 					}
	 				}
	 		 }
	 	  }
	 	  
}
