/*
 * Turns a fired scheduled-alert alarm into an inbox entry and a status-bar notification. onReceive
 * loads the localized "new alert" text from the preferences JSON and reads the alert id from the
 * extras. It then copies that alert's title, body and image ids from the scheduled-alerts table
 * into the alerts table, or flags an existing row unread. Only when the scheduled row exists does
 * it post a notification that opens the inbox. obtiene_hora supplies the time text stored with a
 * new row.
 */
package smart.norbetia.notifications;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.AlertasDbAdapter;
import smart.norbetia.db.ScheduledAlertsDbAdapter;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.tools.Funciones_aux;

/**
 * <code><pre>
 * CLASS PURPOSE: Clase que se dispara al activarse alguna alarma creada desde el app
 * </pre></code>
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AlarmReceiver extends BroadcastReceiver {
	private static final String		logTag			= "IntentReceiver";
	ImageManager	ImManager;
	/**
	 * Parsed string table from preferences; stays null when the stored text is not valid JSON.
	 */
	JSONObject	json_strings_server;

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		// onReceive runs on the main thread and does database work below, so on API levels above
		// Froyo the thread policy is relaxed to permit it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Must run before the notification is built, because it fills str1_fromserver, which
		// becomes part of the notification text.
		obtiene_strings(context);

		Log.i("llego un intent", "llego un intent");
		String action = intent.getAction();
				
		db13 = new ScheduledAlertsDbAdapter(context);
		mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int alert_id = 0;
		int logo_notification = 0;
		String nombre_app = "";
		final String AUTHENTICATION_SERVER_ADDRESS;
		
		// With no extras, getExtras returns null and the exception is swallowed. alert_id then
		// stays 0, and the lookup below runs with id 0.
		try {
			Bundle bundle = intent.getExtras();
			alert_id = bundle.getInt("id_schedule_alert");
			logo_notification=bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
			nombre_app=bundle.getString("NAME_APP");
			AUTHENTICATION_SERVER_ADDRESS=bundle.getString("AUTHENTICATION_SERVER_ADDRESS");

		} catch (Exception e) {
			Log.i("error", "al recibir alarma");
		}
		db13.open();

		String body_local = "", title_local = "", images_local = "";
		JSONArray images_preprocesing = null;
		Cursor curs = db13.fetchAlertById(alert_id);
		boolean incoherencia_datos = false;

		// An empty cursor means the alarm points at a scheduled alert that is not stored.
		// incoherencia_datos then skips both the copy and the notification.
		if (curs.getCount() != 0) {
			body_local = curs.getString(curs
					.getColumnIndex("body"));
			title_local = curs.getString(curs
					.getColumnIndex("title"));
			images_local = curs
					.getString(curs
							.getColumnIndex("ids_images"));
		}else{
			incoherencia_datos=true;
		}
		db13.close();

		// When no row was found images_local is empty, and parsing an empty string throws a
		// JSONException that is only printed.
		try {
			images_preprocesing = new JSONArray(images_local);

		} catch (JSONException e) {
			e.printStackTrace();
		}


		ImManager = new ImageManager();
		
		
		int logo=0;
		
		if(!incoherencia_datos){
			final AlertasDbAdapter db1 = new AlertasDbAdapter(context);
			db1.open();
			Cursor cursor0 = db1.fetchAlertById(alert_id);
	
			// A new row gets logo 0, zero coordinates, the hour:minute text and a time stamp. A
			// row already present under this id is only flagged unread, so no duplicate is made.
			if (cursor0.getCount() == 0) {
				db1.createAlert(title_local, body_local, alert_id, logo, images_local,0.0, 0.0, obtiene_hora(context), Funciones_aux.obtiene_ts(context));
			} else {
				db1.updateAlertToUnReadById(alert_id);
			}
			db1.close();
	
			Intent notificationIntent = new Intent();
			notificationIntent.putExtra("inbox", "inbox");
	
			notificationIntent.setClass(context, NotificationsMenu.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
	
			Notification notif = new Notification(logo_notification, nombre_app+":"+str1_fromserver, System.currentTimeMillis());
			notif.contentIntent = contentIntent;
			// Using the alert id as notification id makes a repeat firing of the same alert
			// replace its notification instead of adding one.
			mNM.notify(alert_id, notif);
	
			Log.i("alarma recibida", title_local+" ");
		}
		
	}

	String	str1_fromserver = "";
	
	/**
	 * The "-" default is not valid JSON, so with nothing stored, or without the YOU_HAVE_NEW_ALERT
	 * key, str1_fromserver keeps its empty default. The text then ends in a bare colon, e.g.
	 * "AppName:".
	 */
	public void obtiene_strings(Context context) {

		SharedPreferences strings_complejo = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		String stringdestrings = strings_complejo.getString("strings_complejo", "-");
		try {
			json_strings_server = new JSONObject(stringdestrings);
		} catch (JSONException e) {
			e.printStackTrace();
		} ;
		try {
			if (json_strings_server != null) {
				str1_fromserver = json_strings_server.getString("YOU_HAVE_NEW_ALERT");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}


	private ScheduledAlertsDbAdapter			db13;
	private NotificationManager	mNM;

	
	/**
	 * Formats the current time in the saved zone. An empty or unknown zone id makes TimeZone fall
	 * back to GMT. Calendar.HOUR is the 12-hour field (0–11) with no AM/PM, so 14:05 gives "2:05".
	 */
	public String obtiene_hora(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		String timezone_share = prefs.getString("timezone", "");
		TimeZone tz = TimeZone.getTimeZone(timezone_share);
		Calendar calendar_dia = Calendar.getInstance(tz);

		//hora y minutos de la alerta
		
		int hour = calendar_dia.get(Calendar.HOUR);
		int minute = calendar_dia.get(Calendar.MINUTE);

		String minutes_str = "";

		if (minute < 10) {
			minutes_str = "0" + String.valueOf(minute);
		} else {
			minutes_str = String.valueOf(minute);
		}

		return hour + ":" + minutes_str;
	}

}
