/*
 * Reacts to a survey alarm either by opening the survey popup at once or by posting a
 * notification. onReceive loads two localized strings from preferences and reads the survey id,
 * title, icon and app name from the extras. It then checks the currentContext preference. The
 * values enresorts, no_menu_manager and fuera lead to a notification that opens NotificationsMenu
 * on the survey. Any other value, including the default when nothing is saved, starts
 * NotificationsSurveys directly.
 */
package smart.norbetia.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.fragments.NotificationsMenu;

/**
 * <code><pre>
 * CLASS PURPOSE: Clase que se dispara al activarse alguna alarma creada desde el app
 * </pre></code>
 */
public class AlarmReceiverSurveys extends BroadcastReceiver {
	private static final String		logTag			= "IntentReceiver";
	ImageManager	ImManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// onReceive runs on the main thread, so on API levels above Froyo the thread policy is
		// relaxed to allow all operations.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
	    	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    	StrictMode.setThreadPolicy(policy);
	    }

		String action = intent.getAction();
		
		// Fills the two server strings that choose the notification title further down.
		obtiene_strings(context);
		
		mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		int alert_id = 0;
		int logo_notification = 0;
		String nombre_app = "";
		final String AUTHENTICATION_SERVER_ADDRESS;
		String title_local = "";
		// With no extras the exception is swallowed, leaving survey id 0 and an empty title.
		try {
			Bundle bundle = intent.getExtras();
			alert_id = bundle.getInt("id_survey");

			title_local=bundle.getString("titulo");

			logo_notification=bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
			nombre_app=bundle.getString("NAME_APP");
			AUTHENTICATION_SERVER_ADDRESS=bundle.getString("AUTHENTICATION_SERVER_ADDRESS");

		} catch (Exception e) {
			Log.i("error", "al recibir alarma");
		}

		//el contexto actual se guarda en "currentContext"
		boolean esta_dentro=false;
		
		SharedPreferences currentContext = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		// The default "otro" is none of the three values tested next, so with nothing saved the
		// popup branch runs.
		String current_context=currentContext.getString("currentContext", "otro");
		
		Log.i("surveys", "en alarmreceiver currentcontext: "+current_context+" ");
		
		if (current_context.equals("enresorts") || current_context.equals("no_menu_manager") || current_context.equals("fuera")){
			
			updateSharedSurveys(context, alert_id);
		
		}else{
			
			try {
				if(!current_context.equals("enresorts")	&&	!current_context.equals("no_menu_manager")	&&	!current_context.equals("fuera")){
					
					updateSharedSurveys(context, alert_id);
					
					esta_dentro=true;
					
					Intent notificationIntent = new Intent();
					notificationIntent.setClass(context.getApplicationContext(), NotificationsSurveys.class);
					// A receiver has no task of its own, so starting an activity from it needs
					// FLAG_ACTIVITY_NEW_TASK.
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					notificationIntent.putExtra("id", alert_id);
					notificationIntent.putExtra("name", title_local);
					
					Log.i("surveys", "en alarmreceiver dentro lanza popup");
					
					context.startActivity(notificationIntent);
				}
			} catch (Exception ex) {
				
			}
			
		} 
		
		// Posts a notification only when the popup was not launched.
		if(!esta_dentro){
			Intent notificationIntent = new Intent();
			notificationIntent.setClass(context, NotificationsMenu.class);
			
			notificationIntent.putExtra("survey", "survey");
			
			notificationIntent.putExtra("id", alert_id);
			notificationIntent.putExtra("name", title_local);

			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			String notificaciontitle="";
			
			// Both server strings must be non-empty to be used; e.g. "T" and "P" give the title "T
			// P". Otherwise the title is app name and survey title joined by a colon.
			if(!str_fromserver_please_fill.equals("") && !str_fromserver_thanks_for_visiting.equals("") ){
				notificaciontitle=str_fromserver_thanks_for_visiting+" "+str_fromserver_please_fill;
			}else{
				notificaciontitle=nombre_app+":"+title_local;
			}
			
			Notification notif = new Notification(logo_notification, notificaciontitle, System.currentTimeMillis());
			notif.contentIntent = contentIntent;
			// The survey id doubles as notification id, so a repeat alarm for the same survey
			// replaces its notification.
			mNM.notify(alert_id, notif);
			Log.i("alarma survey recibida", title_local+" ");
		}
		
	}

	public void updateSharedSurveys(Context context, int survey_id){
		
	}
	
	String str1_fromserver = "";
	String str_fromserver_please_fill = "";
	String str_fromserver_thanks_for_visiting = "";
	private NotificationManager		mNM;
	
	/**
	 * A missing key throws before the later assignment, so PLEASE_FILL_SURVEY may be set while
	 * THANKS_FOR_VISITING stays empty, which still selects the fallback title. The "-" default
	 * fails to parse and leaves both empty.
	 */
	public void obtiene_strings(Context context){

		SharedPreferences strings_complejo=context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);

		String stringdestrings= strings_complejo.getString("strings_complejo", "-");

		try {
			JSONObject json_strings_server = new JSONObject(stringdestrings); 
			
			str_fromserver_please_fill=json_strings_server.getString("PLEASE_FILL_SURVEY");
			str_fromserver_thanks_for_visiting=json_strings_server.getString("THANKS_FOR_VISITING");
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
	}
	
	
}
