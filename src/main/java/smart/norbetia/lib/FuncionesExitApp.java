/*
 * Tears down a logged-in session and keeps small cross-process flags. back_exit_app stores the
 * caller activity and two mode flags in static fields and clears the hotel string. With viene true
 * it wipes users, chats, alerts and login preferences on the caller's thread and then ends the
 * process through back_pasarela. Otherwise hilo_a_home does a similar wipe on a new thread and may
 * start an activity of the stored package. The helpers read me, viene_de_pasarela and
 * va_a_selector, so these must be set first. The remaining setter and getter pairs write or read
 * one string in a multi-process SharedPreferences file and default to empty.
 */
package smart.norbetia.lib;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.List;

import smart.norbetia.Login;
import smart.norbetia.db.AlertasDbAdapter;
import smart.norbetia.db.ChatDbAdapter;
import smart.norbetia.db.UsersDbAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheMemoryCache;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesExitApp{
	/**
	 * Activity captured by back_exit_app and back_pasarela. Every helper that opens databases or
	 * preferences without a context argument uses it, so it must be set before they run.
	 */
	static FragmentActivity 			me;
	
	/**
	 * Copied from back_exit_app's viene argument. The hilo_a_home thread also checks it and tries
	 * a relaunch only when it is false.
	 */
	static boolean 						viene_de_pasarela = false;
	/**
	 * When true, the hilo_a_home thread starts the stored package's inicio activity in a fresh
	 * task.
	 */
	static boolean 						va_a_selector = false;
	
	/**
	 * Used as SharedPreferences file names and keys by the setters and getters below. The _YES
	 * constants are values compared with stored strings, as getAppBackgroundStay does with
	 * FLAG_BACKGROUND_APP_YES.
	 */
	public static final String 			FLAG_REFRESCO_USER = "FLAG_REFRESCO_USER";
	public static final String 			FLAG_REFRESCO_USER_AND_HOTEL = "FLAG_REFRESCO_USER_AND_HOTEL";
	public static final String 			FLAG_BACKGROUND_APP = "FLAG_BACKGROUND_APP";
	public static final String 			FLAG_BACKGROUND_APP_FOCUS = "FLAG_BACKGROUND_APP_FOCUS";
	public static final String 			FLAG_BACKGROUND_APP_FOCUS_YES = "FLAG_BACKGROUND_APP_FOCUS_YES";
	
	public static final String 			FLAG_BACKGROUND_APP_STAY = "FLAG_BACKGROUND_APP_STAY";
	
	public static final String 			FLAG_SCHEDULED_POPUP = "FLAG_SCHEDULED_POPUP";
	public static final String 			FLAG_SCHEDULED_POPUP_YES = "FLAG_SCHEDULED_POPUP_YES";
	
	public static final String 			FLAG_REFRESCO_USER_YES = "FLAG_REFRESCO_USER_YES";
	public static final String 			FLAG_REFRESCO_USER_AND_HOTEL_YES = "FLAG_REFRESCO_USER_AND_HOTEL_YES";
	public static final String 			FLAG_BACKGROUND_APP_YES = "FLAG_BACKGROUND_APP_YES";

	/**
	 * Both paths read the fields through static state rather than arguments, so they are assigned
	 * before the branch. Example: viene=false and va_a_selector_aux=true run hilo_a_home, whose
	 * thread starts the stored package's inicio activity.
	 */
	public static void back_exit_app(FragmentActivity context, boolean viene, boolean va_a_selector_aux) { 
		viene_de_pasarela = viene;
		va_a_selector = va_a_selector_aux;
		me = context;
		
		Log.d("pasarela","back_exit_app "+viene_de_pasarela);
		
		FuncionesNodes.setStringHotel(null);
		
		// back_pasarela_user runs first because back_pasarela ends in System.exit(0), after which
		// nothing else runs.
		if(viene_de_pasarela){
			back_pasarela_user();
			back_pasarela(context);
		}else{
			hilo_a_home();
		}
	}
	
	/**
	 * Deletes all users, chats and alerts and blanks the stored login parameters, on the caller's
	 * thread and through the static me context. It does not exit.
	 */
	public static void back_pasarela_user(){
		Login.flag_offline = true;
		UsersDbAdapter db = new UsersDbAdapter(me);
		db.open();
		db.deleteAllUsers();
		db.close();
			
		ChatDbAdapter db13 = new ChatDbAdapter(me);
		db13.open();	
		db13.deleteAllChats();
		db13.close();
			
		AlertasDbAdapter db2 = new AlertasDbAdapter(me);
		db2.open();
		db2.deleteAllAlerts();
		db2.close();
			
		// Overwrites the two login parameters with null and the user info with an empty string.
		Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "return_login_user", null, 0);
		Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "validator_tipo1", null, 0);
			
		Funciones_aux.insertaElementoShared(me, "user_info_login", "");
		
		Log.d("PASARELA","ELIMINANDO INFOOOOO");
	}
	
	/**
	 * Flags the hotel selection for refresh, records the "fuera" context, empties the navigation
	 * store and then terminates the process.
	 */
	public static void back_pasarela(FragmentActivity context){
		Log.d("PASARELA","back_pasarela");
		Login.flag_offline = true;
		
		CacheMemoryCache.recycleImageBitmaps();
		 
		// needtoupdate_cambio_complex=1 and a change flag of "1" mark that the hotel must be
		// picked again, and the last hotel is reset to "0". commit writes synchronously, which
		// matters because System.exit follows.
		SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit_complex = ultimo_hotel.edit();
		edit_complex.putInt("needtoupdate_cambio_complex", 1);
		edit_complex.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		edit_complex.putString(Login.ULTIMO_HOTEL_SHARE, "0");
		edit_complex.commit();
		
		// pintaCurrentContext reads me, so it is set from the argument before that call.
		me = context;
		
		pintaCurrentContext("fuera");
		
		limpia_fragmentos();				
		System.exit(0);
	}
	
	public static void limpia_fragmentos(){
		Almacen_Navegacion.Limpiar_Array();
	}
	
	/**
	 * Clears the stored login parameters and flags a hotel change as back_pasarela does, but
	 * leaves the last hotel value, the databases and the process untouched.
	 */
	public static void salir_desde_main_pasarela(Context context){
		Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "return_login_user", null, 0);
		Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "validator_tipo1", null, 0);
		
		Funciones_aux.insertaElementoShared(context, "user_info_login", "");
		
		SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit_complex = ultimo_hotel.edit();
		edit_complex.putInt("needtoupdate_cambio_complex", 1);
		edit_complex.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		edit_complex.commit();
	}
	
	/**
	 * Runs the full logout wipe on a background thread and returns at once, so callers must not
	 * assume the data is gone when it returns.
	 */
	public static void hilo_a_home(){
		// Clears the session data off the calling thread
		Thread loginThread = new Thread() { 
			// The Handler is built when the Thread object is constructed, on the calling thread,
			// which needs a Looper for this to succeed.
			private Handler handler = new Handler();
			
			@Override
			public void run() {
				Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
				try{
					// A failure while recycling cached bitmaps is swallowed so the rest of the
					// wipe still runs.
					CacheMemoryCache.recycleImageBitmaps();
				}catch(Exception e){
					
				}
							
				Funciones_aux.insertaElementoShared(me, "client_already_yes_no", "0");
				Login.flag_offline = true;
				UsersDbAdapter db = new UsersDbAdapter(me);
				db.open();
							
				db.deleteAllUsers();
				db.close();
					
				SharedPreferences ultimo_hotel = me.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor edit_complex = ultimo_hotel.edit();
				edit_complex.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
				edit_complex.commit();
				
				SharedPreferences userData = me.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				// Defaults to an empty string when the user file has no package_app entry.
				String package_app = userData.getString("package_app", "");	
				SharedPreferences ultimo_hotelshared = me.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
				userData.edit();
				
				// Resets the last hotel to "0" and sets needtoupdate_cambio_complex to 1, as
				// back_pasarela does.
				SharedPreferences.Editor edit16 = ultimo_hotelshared.edit();
				edit16.putString(Login.ULTIMO_HOTEL_SHARE, "0");
				edit16.putInt("needtoupdate_cambio_complex", 1);
				edit16.commit();
								
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "return_login_user", null, 0);
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "validator_tipo1", null, 0);
							
				ChatDbAdapter db13 = new ChatDbAdapter(me);
				db13.open();	
							
				db13.deleteAllChats();
				db13.close();
							
							
				Funciones_aux.insertaElementoShared(me, "user_info_login", "");
							
				// Records "enresorts" as the current context, where the gateway path records
				// "fuera".
				pintaCurrentContext("enresorts");
							
				AlertasDbAdapter db2 = new AlertasDbAdapter(me);
				db2.open();
				db2.deleteAllAlerts();
				db2.close();
				
				System.gc();
							
				limpia_fragmentos();
					
				// viene_de_pasarela is read when the thread runs, not when it starts, so a later
				// back_exit_app call can change this branch.
				if(!viene_de_pasarela){
					
					try {
							if(va_a_selector){
								Intent intent = new Intent(Intent.ACTION_MAIN);
								 
								// Example: package_app "x.y" targets component x.y/x.y.inicio.
								// NEW_TASK with CLEAR_TASK replaces the existing task, and the
								// current activity is finished after the start.
								intent.setComponent(new ComponentName( package_app, package_app+".inicio")); 
								 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					                 
									me.startActivity(intent);
									me.finish();
							}
						} catch (ActivityNotFoundException no) { 
							no.printStackTrace();
						} 
				}
			}
		};
		loginThread.start();
	}
	
	/**
	 * Writes cadena into the currentContext file under the key of the same name and commits it
	 * synchronously. It needs me to be set.
	 */
	public static void pintaCurrentContext(String cadena){
		Logger.debugSR1_Full("PUSH", "EXIT************************************************pintaCurrentContext:  cadena: "+cadena, "");
		
		SharedPreferences currentContext = me.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", cadena);
		edit.commit();
	}
	
	/**
	 * Returns true when the package of the first app task's base intent equals this app's package.
	 * Below Lollipop the compared value stays empty, so the result is false. Element 0 of each
	 * list is read, so an empty task list throws.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static boolean isAppRunning(Context context) {

		ActivityManager activityManager = (ActivityManager) 
		context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);
		
		String paquetenew = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			List<ActivityManager.AppTask> servicesnew = activityManager.getAppTasks();

		paquetenew = servicesnew.get(0).getTaskInfo().baseIntent
		.getComponent().getPackageName().toString();
		}
		String topActivity = services.get(0).topActivity.getPackageName().toString();
		return paquetenew.equalsIgnoreCase(context.getPackageName().toString())?true:false;
	}
	
	/**
	 * Logs each running process and returns true at the first whose name equals the package from
	 * Utils.getPackageClassTop, or false if none match.
	 */
	public static boolean isrunnin(Context context)
	{
	ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
	String packageName =Utils.getPackageClassTop(context);
	for(int i = 0; i < procInfos.size(); i++)
	{
	Log.i("apps abiertas", i + " " +procInfos.get(i));    
	if(procInfos.get(i).processName.equals(packageName))
	{
	return true;
	}
	}
	return false;
	}
	
	/**
	 * Each setter commits, so the value is on disk when it returns. Each getter returns an empty
	 * string if nothing was stored.
	 */
	public static void setFlagRefresco(Context context, String valor){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_REFRESCO_USER, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		edit.putString(FLAG_REFRESCO_USER, valor);
		edit.commit();
	}
	
	public static String getFlagRefresco(Context context){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_REFRESCO_USER, Context.MODE_MULTI_PROCESS);
		return sharedRefresco.getString(FLAG_REFRESCO_USER, "");
	}
	
	public static void setFlagRefrescoHotelUser(Context context, String valor){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_REFRESCO_USER_AND_HOTEL, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		edit.putString(FLAG_REFRESCO_USER_AND_HOTEL, valor);
		edit.commit();
	}
	
	public static String getFlagRefrescoHotelUser(Context context){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_REFRESCO_USER_AND_HOTEL, Context.MODE_MULTI_PROCESS);
		return sharedRefresco.getString(FLAG_REFRESCO_USER_AND_HOTEL, "");
	}
	
	public static void setFlagBackground(Context context, String valor){
		//valor FLAG_BACKGROUND_APP_YES
		Logger.debugSR1_Full("PUSH","EL VALOR setFlagBackground ES: "+valor, "");
		
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		edit.putString(FLAG_BACKGROUND_APP, valor);
		edit.commit();
	}
	
	/**
	 * Uses the same FLAG_BACKGROUND_APP file as setFlagBackground but the
	 * FLAG_BACKGROUND_APP_FOCUS key, so the two values are kept side by side.
	 */
	public static void setFlagBackgroundFocus(Context context, String valor_focus){
		//valor focus
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		edit.putString(FLAG_BACKGROUND_APP_FOCUS, valor_focus);
		edit.commit();
	}
	
	//STAY
	public static void setFlagBackgroundStay(Context context, String valor){
		//valor FLAG_BACKGROUND_APP_YES
		Logger.debugSR1_Full("PUSH","EL VALOR setFlagBackground ES: "+valor, "");
		
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		// The stay file uses the FLAG_BACKGROUND_APP key, and getFlagBackgroundStay reads that
		// same key.
		edit.putString(FLAG_BACKGROUND_APP, valor);
		edit.commit();
	}
	
	/**
	 * Same key as setFlagBackgroundFocus, but in the separate stay file.
	 */
	public static void setFlagBackgroundFocusStay(Context context, String valor_focus){
		//valor focus
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		edit.putString(FLAG_BACKGROUND_APP_FOCUS, valor_focus);
		edit.commit();
	}
	
	
	public static String getFlagBackgroundStay(Context context){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, Context.MODE_MULTI_PROCESS);
		return sharedRefresco.getString(FLAG_BACKGROUND_APP, "");
	}
	
	//END STAY
	
	public static String getFlagBackground(Context context){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		return sharedRefresco.getString(FLAG_BACKGROUND_APP, "");
	}
	
	
	public static String getFlagBackgroundFocus(Context context){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		return sharedRefresco.getString(FLAG_BACKGROUND_APP_FOCUS, "");
	}
	
	/**
	 * Delegates to MenuManager only when getMe() is non-null. Otherwise, or if the call throws, it
	 * answers false.
	 */
	public static boolean getAppBackground(Context context){
		try{
			if(MenuManager.getMe() != null){
				return MenuManager.getGoToBackground(context);
			}
		}catch(Exception e){
			
		}
		return false;
	}
	
	/**
	 * Same delegation as getAppBackground, but the fallback is true instead of false.
	 */
	public static boolean getAppBackgroundMenuManager(Context context){
		try{
			if(MenuManager.getMe() != null){
				return MenuManager.getGoToBackground(context);
			}
		}catch(Exception e){
			
		}
		return true;
	}
	
	public static boolean getAppBackgroundStay(Context context){
		try{
			// True only when the stay file holds exactly FLAG_BACKGROUND_APP_YES. An unset flag
			// reads as empty and gives false, while an exception gives true.
			if(getFlagBackgroundStay(context).equals(FLAG_BACKGROUND_APP_YES)){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			return true;
		}
	}
	
	/**
	 * Returns true regardless of the context.
	 */
	public static boolean getAppForeground(Context context){
		return true;
	}
	
	

	/**
	 * Stores the scheduled-popup flag in its own file. getPopupScheduled returns an empty string
	 * until this is called.
	 */
	public static void setPopupScheduled(Context context, String valor){
		//valor _YES
		
		
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_SCHEDULED_POPUP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedRefresco.edit();
		edit.putString(FLAG_SCHEDULED_POPUP, valor);
		edit.commit();
	}
	
	public static String getPopupScheduled(Context context){
		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_SCHEDULED_POPUP, Context.MODE_MULTI_PROCESS);
		return sharedRefresco.getString(FLAG_SCHEDULED_POPUP, "");
	}
	
	
	
}
