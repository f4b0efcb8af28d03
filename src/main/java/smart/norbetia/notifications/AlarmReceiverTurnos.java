/*
 * Shows a reminder notification for a show or turn alarm, but only when the alarm still applies.
 * onReceive reads each extra separately, then asks CheckShowAlert whether to notify.
 * CheckShowAlert needs the date to pass UtilsDates, the establishment to match the last one
 * loaded, and the item to still be a favorite under this alarm id. When the date check fails,
 * eliminar_alarma deletes both the stored alarm and the favorite entry. The notification uses
 * id_alarm as its id and opens NotificationsMenu with the turn details as extras.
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

import smart.norbetia.Login;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;

public class AlarmReceiverTurnos extends BroadcastReceiver {
	private NotificationManager mNM;
	String str1_fromserver= "";
	JSONObject json_strings_server;
	@SuppressLint("NewApi")
@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debugSR1_Full("ALARMA_TURNOS", "RECEIVED INTENT---------------: "+intent.toString(), "");
		String action = intent.getAction();
		mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The -1 defaults survive only if the extras themselves are missing; with a Bundle
		// present, getInt returns 0 for an absent key.
		int id_complex=-1;
		int id_alarm=-1;
		int id_item=-1;
		int category=-1;
		int notificationlogoint=-1;
		String description="";
		String time="";
		String date="";
		int module=-1;
		String nombre_app="";
		try{	
			Bundle extras = intent.getExtras();
			// Each extra is read in its own try, so one failure does not leave the later values at
			// their defaults.
			try {
				id_complex = extras.getInt("id_complex");		
			} catch (Exception e) {
			}
			try {
				id_alarm = extras.getInt("id_alarm");		
			} catch (Exception e) {
			}
			try {
				extras.getString("titulo");		
			} catch (Exception e) {
			}
			try {
				id_item = extras.getInt("id_item");		
			} catch (Exception e) {
			}
			try {
				module = extras.getInt("module");		
			} catch (Exception e) {
			}
			try {
				extras.getInt("duration");		
			} catch (Exception e) {
			}
			try {
				date = extras.getString("date");		
			} catch (Exception e) {
			}
			try {
				category = extras.getInt("category");		
			} catch (Exception e) {
			}
			try {
				time= extras.getString("hour");	
			} catch (Exception e) {
			}
			
			try {
				description = extras.getString("description");	
			} catch (Exception e) {
			}
			try {
				notificationlogoint = extras.getInt("NOMBRE_NOTIFICATION_LOGO");	
			} catch (Exception e) {
			}
			try {
				nombre_app = extras.getString("NAME_APP");
			} catch (Exception e) {
			}
		}catch(Exception e){
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "Error al al recibir alarma TURNOS", "");			
			e.printStackTrace();
		}
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____", "");	
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ id_complex: "+id_complex, "");	
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ category: "+category, "");	
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ module: "+module, "");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ id_item: "+id_item, "");	
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ id_alarm: "+id_alarm, "");	
		// Any exception from here on, including a non-numeric saved establishment id in
		// CheckShowAlert, is swallowed, and no notification is shown.
		try{
			if(CheckShowAlert(id_complex, category,module,id_item,id_alarm,context,date,time)){
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CHECK IS CORRECT", "");
			Intent notification_intent = new Intent();
			
			notification_intent.setClass(context, NotificationsMenu.class);	
			notification_intent.putExtra("turnos", "turnos");	
			notification_intent.putExtra("turnos_modulo", module);
			notification_intent.putExtra("turnos_id_item", id_item);
			notification_intent.putExtra("turnos_category", category);
			notification_intent.putExtra("turnos_id_alarm", id_alarm);
			notification_intent.putExtra("description", description);
			// A unique action keeps this PendingIntent from matching an earlier one that has
			// request code 0.
			notification_intent.setAction(Long.toString(System.currentTimeMillis()));
			// 0x10000000 has the same value as PendingIntent.FLAG_CANCEL_CURRENT.
			PendingIntent pIntent = PendingIntent.getActivity(context, 0,notification_intent,0x10000000);
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "modulo_Generico.gettitulo() modulo_Generico.gettitulo(): "+description, "");
			
			
			NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	            try{
	            	// A zero icon falls back to the saved "int_notification_logo", or to the
	            	// system default app icon.
	            	if(notificationlogoint==0){
	            		SharedPreferences settings3 = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
	            		notificationlogoint = settings3.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
	            		Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+settings3, "");
	            	}
	            }catch(Exception e){	
	            }
			notificationlogoint = Utils.getNotificationIcon(context,notificationlogoint);
			NotificationCompat.Builder mBuilder=null;		
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
				mBuilder = new NotificationCompat.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(nombre_app)
				.setSmallIcon(notificationlogoint)
				.setContentText(description)
				.setContentIntent(pIntent);	
					
			}else{
				//COLOR NEGRO!!!
				mBuilder = new NotificationCompat.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(nombre_app)
				.setColor(Color.BLACK)
				.setSmallIcon(notificationlogoint)
				.setContentText(description)
				.setContentIntent(pIntent);		
			}
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(description);
			mBuilder.setStyle(bigTextStyle);
			// Using id_alarm as the notification id means a second firing of the same alarm
			// replaces the earlier notification instead of adding one.
			mNotificationManager.notify(id_alarm,mBuilder.build());	
        }
		}catch(Exception e){
			
		}
				
	}
	/**
	 * Both deletions sit in separate try blocks, so a failure removing the alarm still lets the
	 * favorite entry be removed.
	 */
	public static void eliminar_alarma(Context context, int id_alarm, int module, int category, int id_item){
		try{
			FuncionesThemeParkShows.borra_alarma_turnos_For_id(context, id_alarm);
		}catch(Exception e){
		}	
		try{
			// Builds the same module_category_item key that CheckShowAlert checks against.
			String item = module+"_"+category+"_"+id_item;
			FuncionesThemeParkShows.DeleteItemFavorite_Turn(item,String.valueOf(id_alarm),context);
		}catch(Exception e){
		}
	}
	/**
	 * Returns true only when all three checks pass in order: the date, the establishment and the
	 * favorite. A false result from the date check also deletes the alarm as a side effect. The
	 * time argument is not read.
	 */
	public static boolean CheckShowAlert(int id_complex,int category, int module, int id_item, int id,Context context,String date,String time){		
			boolean correct=false;
			if(UtilsDates.check_date_day_superior(date)){
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+date, "");
				SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
				// The saved establishment id is stored as a string, and defaults to "0" when
				// nothing has been loaded yet.
				int id_hotel_actual = Integer.parseInt(ultimo_hotel.getString(Login.ULTIMO_HOTEL_LOAD,"0"));
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id_complex_actual: "+id_hotel_actual, "");
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id_complex: "+id_complex, "");	
				if(id_hotel_actual==id_complex){		
					// For example, module 3, category 2 and item 15 give the key "3_2_15", which
					// is looked up together with the alarm id.
					String item = module+"_"+category+"_"+id_item;
					Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR item: "+item, "");	
					Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id: "+id, "");	
					if(FuncionesThemeParkShows.isFavoriteItem(item, String.valueOf(id),context)){
						Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CheckShowAlert CHECK IS CORRECT FAVORITE", "");
						correct=true;
					}
				}
			}else{
				correct=false;
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+id, "");
				try{
					eliminar_alarma(context, id,module,category,id_item);
				}catch(Exception e){
					
				}	
			}
			return correct;
	}
}
