/*
 * A screenless Activity that, when started for an alert, either brings the host app to the front
 * or shows an in-app popup, and then finishes. onCreate reads the saved current context. When it
 * is "fuera", it launches the app stored in the "user" preferences. Otherwise it passes popup code
 * 21 to UtilsRefresco for the home screen held by MenuManager. pintaCurrentContext writes that
 * same preference key.
 */
package smart.norbetia.notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.tools.Funciones_aux;

public class NotificationsPopupAlert extends Activity {


	

	int height_device = 800;
	/**
	 * Static, so the context read by the last onCreate stays visible across instances of this
	 * activity.
	 */
	static String current_context_anterior;
	String str_fromserver_ok,str_fromserver_in_minutes;
	JSONObject json_strings_server;
	Bundle extras;

	



	public void onResume(Bundle savedInstanceState){
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		
		
		SharedPreferences currentCon = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
		current_context_anterior = currentCon.getString("currentContext", "otro");
		String current_context = current_context_anterior;
		// Name and description are read only for logging; the behavior depends solely on the saved
		// context.
		Bundle extras = getIntent().getExtras();
		String nombre_room = extras.getString("name");      
		String desc_room = extras.getString("desc"); 
		
		Log.i("alert","salta la alarma "+nombre_room+" "+desc_room);
		Log.i("alert","en notificationspopupalert "+current_context);
		if(current_context.equals("fuera")){
			boolean viene_de_pasarela = Funciones_aux.getVieneDePasarela(this);
			// A direct launch opens package_app's ".inicio" class, while a launch through pasarela
			// uses the saved launch_class_name and is skipped when that name is empty.
			if(!viene_de_pasarela){
				SharedPreferences settings = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				String package_app = settings.getString("package_app", "");
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(new ComponentName(package_app,package_app+".inicio"));
				startActivity(intent);
			}else{
				SharedPreferences settings = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				String package_app = settings.getString("package_app", "");
				String class_name_app = settings.getString("launch_class_name", "");
				if(!class_name_app.equals("")){
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setComponent(new ComponentName(package_app,class_name_app));
					startActivity(intent);			
				}
			}	
			
		}else{
			Log.i("lanza","mete valores");
			UtilsRefresco.popupPush(21, MenuManager.clase_home,"");		
		}

		// Called on every path, so the activity never stays on screen.
		finish();
	}
	public void pintaCurrentContext(String cadena){	
		Logger.debugSR1_Full("PUSH", "NOTIFICATION POP UP************************************************"+"pintaCurrentContext: "+" cadena: "+cadena, "");
		SharedPreferences currentCon = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = currentCon.edit();
		edit.putString("currentContext", cadena);
		// commit writes synchronously, so the new context is stored before this method returns.
		edit.commit();
	}


	
}
