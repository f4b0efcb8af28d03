/*
 * Posts a status-bar notification when a scheduled timetable alarm fires, then hands the alarm to
 * InsertaBorraReceiver so the matching alert is activated and the alarm is deleted. onReceive
 * reads the alert ids, texts, app name and icon from the intent extras. It builds a PendingIntent
 * that opens NotificationsMenu, marked either as an alert for another establishment or as a
 * scheduled popup. It then shows the notification and, last, calls activa_borra_alerta with the
 * establishment, alert id and timestamp it read.
 */
package smart.norbetia.notifications;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;
import smart.norbetia.push.PushManager;

public class AlarmReceiverTimetable extends BroadcastReceiver {
	/**
	 * Fetched again on every onReceive, so it never carries state from one broadcast to the next.
	 */
	private NotificationManager mNM;
	private static final String logTag = "IntentReceiver";	
	String str1_fromserver= "";
	ImageManager ImManager;
	JSONObject json_strings_server;
	/**
	 * Branches on the API level itself, so the newer-API builder call is never reached on older
	 * devices.
	 */
	@SuppressLint("NewApi")
@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debugSR1_Full("PUSH", "RECEIVED INTENT---------------: "+intent.toString(), "");

		// Get Action from Intent
		String action = intent.getAction();
		mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Bundle types for extras from intent
		String id_complex= "";
		String id_schedule_alert="";
		String ts_alert="";
		String titulo= "";
		String desc= "";
		int logo_notification = 0;
		String nombre_app="";
		try{	
			// Get extras from intent and cast to correct types
			Bundle intentExtras = intent.getExtras();
			// Wrapped on its own so that a failure here is swallowed and the remaining reads still
			// run.
			try {
				id_complex = intentExtras.getString("id_complex");		
			} catch (Exception e) {
			}
			
			
			id_schedule_alert = intentExtras.getString("id_schedule_alert");
			ts_alert = intentExtras.getString("ts");
			
			titulo = intentExtras.getString("titulo");
			desc = intentExtras.getString("desc");
			// Bundle.getInt returns 0 when the key is absent, and 0 is what triggers the icon
			// fallback further down.
			logo_notification = intentExtras.getInt("NOMBRE_NOTIFICATION_LOGO");
			nombre_app = intentExtras.getString("NAME_APP");
				
			
		}catch(Exception e){
			Logger.debugSR1_Full("PUSH", "Error al al recibir alarma", "");
			
			e.printStackTrace();
		}
		String msg_push = titulo+" "+desc;
		Intent intentToFire = new Intent();	
		boolean estaenotrocomplex=false;
		// The intent gets the "otrocomplex" marker only when the lookup for id_complex returns a
		// string that Utils.checkStr accepts; otherwise NotificationsMenu receives it as a
		// scheduled alert popup.
		if (Utils.checkStr(UtilsRedirecciones.checkEstablishmentById(context, id_complex, false))) {
			estaenotrocomplex=true;		
		}
		if(estaenotrocomplex){
			intentToFire.putExtra("otrocomplex", "otrocomplex");
			Logger.debugSR1_Full("PUSH", "otrocomplex otrocomplex tipo 11", "");
		}else{
			intentToFire.putExtra("alerta_intent", "alerta_popup_scheduled");
		}	
		intentToFire.setClass(context, NotificationsMenu.class);
        // A unique action per broadcast makes each intent compare as different, so request code 0
        // does not make two alarms share one PendingIntent.
        intentToFire.setAction(Long.toString(System.currentTimeMillis()));
		// FLAG_CANCEL_CURRENT drops any existing PendingIntent that matches before this one is
		// created.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				0, intentToFire, PendingIntent.FLAG_CANCEL_CURRENT);	
		Logger.debugSR1_Full("PUSH", "context context context alarmreceivertimetable: "+context, "");
		// A zero icon from the extras falls back to the "int_notification_logo" value saved in the
		// "user" preferences, and to the system default app icon if that is unset.
		if(logo_notification==0){
			Logger.debugSR1_Full("PUSH", " 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: "+logo_notification, "");
			SharedPreferences settings2 = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			logo_notification	 = settings2.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
			Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+settings2, "");
		}
		Logger.debugSR1_Full("PUSH", "CREAR EL logo_notification de una alerta timetable logo_notification es: "+logo_notification, "");

		PushManager.generaIcon(context,logo_notification);
		logo_notification = Utils.getNotificationIcon(context,logo_notification);
		Logger.debugSR1_Full("PUSH", "CREAR EL logo_notification de una alerta timetable logo_notification es2: "+logo_notification, "");
		NotificationCompat.Builder mBuilder=null;
		// Both builders are the same, except that Lollipop and later also set a black accent
		// color.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			mBuilder = new NotificationCompat.Builder(context)
					.setAutoCancel(true)
					.setContentTitle(nombre_app)
					.setSmallIcon(logo_notification)
					.setContentText(titulo + " "+desc)
					.setContentIntent(contentIntent);
			
		}else{
			//COLOR NEGRO!!!
			mBuilder = new NotificationCompat.Builder(context)
					.setAutoCancel(true)
					.setContentTitle(nombre_app)
					.setColor(Color.BLACK)
					.setSmallIcon(logo_notification)
					.setContentText(titulo + " "+desc)
					.setContentIntent(contentIntent);
		}
		
		// BigTextStyle lets the expanded notification show the full title and description, which
		// the single content line would cut off.
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(titulo + " "+desc);
		mBuilder.setStyle(bigTextStyle);
		mNM.notify(Utils.getNumberId(), mBuilder.build());
		Logger.debugSR1_Full("PUSH", "alarma turno recibida: "+titulo+ " "+desc, "");	
		// Runs only after the notification has been posted, using the raw extras, even when they
		// came back empty.
		activa_borra_alerta(context,id_complex,id_schedule_alert,ts_alert);
	}
	
	/**
	 * Fixes this receiver's three type strings: the alarm type to delete, the trigger type and the
	 * alert type.
	 */
	public static void activa_borra_alerta(final Context context,final String id_complex,final String idalert, final String tsalert){
		InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(id_complex,context,idalert, tsalert, "alarm_scheduled", "timetable","alerts_timetable_trigger");				
	}
	
}
