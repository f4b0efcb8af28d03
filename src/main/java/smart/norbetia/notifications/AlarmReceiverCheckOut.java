/*
 * Posts a notification when a checkout alarm fires, then passes the alert on to
 * InsertaBorraReceiver. onReceive reads the alert id, time stamp, title, description,
 * establishment id, icon and app name from the extras. Where a tap leads depends on whether the
 * establishment id resolves to another establishment's name. The notification is expandable and
 * auto-cancelling, and activa_borra_alerta runs last with the checkout keys.
 */
package smart.norbetia.notifications;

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
import android.util.Log;

import org.json.JSONObject;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;

/**
 * <code><pre>
 * CLASS PURPOSE: Clase que se dispara al activarse alguna alarma creada desde el app
 * </pre></code>
 */
public class AlarmReceiverCheckOut extends BroadcastReceiver {
	private static final String logTag = "IntentReceiver";
	JSONObject json_strings_server;

	public AlarmReceiverCheckOut() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(logTag, "Received intent: " + intent.toString());
		Log.i("alert", "Received intent: " + intent.toString());

		String action = intent.getAction();
		mNM = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String alert_id = "";
		String alert_ts = "";

		int logo_notification = 0;
		String nombre_app = "";
		String title_local = "";
		String desc_local = "";
		String id_complex = "";

		// A missing key makes getString return null, which the concatenation below prints as
		// "null". A null bundle throws in the inner try and again at the next getString, so every
		// value keeps its initial default.
		try {
			Bundle bundle = intent.getExtras();

			try {
				id_complex = bundle.getString("id_complex");
			} catch (Exception ex) {
			}

			alert_id = bundle.getString("id_schedule_alert");
			alert_ts = bundle.getString("ts");
			title_local = bundle.getString("titulo");
			desc_local = bundle.getString("desc");

			logo_notification = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
			nombre_app = bundle.getString("NAME_APP");

		} catch (Exception ex) {
			Log.i("error", "al recibir alarma");
			ex.printStackTrace();

		}

		Intent notificationIntent = new Intent();

		String descripcion = title_local + " " + desc_local;

		// Mira si es otro complejo
		final String nombre_other_complex = UtilsRedirecciones
				.checkEstablishmentById(context, id_complex, false);
		boolean estaenotrocomplex = false;

		// A non-empty name means the id belongs to another establishment, so the tap carries the
		// otrocomplex extra; otherwise it asks for the scheduled-alert popup.
		if (Utils.checkStr(nombre_other_complex)) {
			estaenotrocomplex = true;
		}

		if (estaenotrocomplex) {
			notificationIntent.putExtra("otrocomplex", "otrocomplex");
		} else {
			notificationIntent.putExtra("alerta_intent", "alerta_popup_scheduled");
		}

		notificationIntent.setClass(context, NotificationsMenu.class);
		// A fresh action keeps this intent from matching an earlier PendingIntent, and
		// FLAG_CANCEL_CURRENT drops any that does match, so the extras set here are the ones
		// delivered.
		notificationIntent.setAction(Long.toString(System.currentTimeMillis()));// para que el extra se actualice

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		//logo

        if(logo_notification==0){
            // A zero icon, which is also what a missing extra gives, falls back to the icon id
            // saved in user preferences. If none is saved, the platform default app icon is used.
            try{
                Logger.debugSR1_Full("PUSH"," 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: "+logo_notification, "");
                SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

                logo_notification=userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);

                Logger.debugSR1_Full("PUSH","userData userData userData alarmreceivertimetable: "+userData, "");
            }catch(Exception ex){
            }
        }

        logo_notification= Utils.getNotificationIcon(context,logo_notification);


        // a partir de level 21 (lollipop 5.0)
		NotificationCompat.Builder mBuilder;
        // Only the API 21+ builder sets a black accent colour; otherwise both builders are the
        // same.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true)
                    .setContentTitle(nombre_app).setColor(Color.BLACK)
                    .setSmallIcon(logo_notification).setContentText(descripcion)
                    .setContentIntent(contentIntent);
        }else{
            mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true)
                    .setContentTitle(nombre_app)
                    .setSmallIcon(logo_notification).setContentText(descripcion)
                    .setContentIntent(contentIntent);
        }

        // Big-text style lets the expanded notification show the whole description instead of one
        // truncated line.
        NotificationCompat.BigTextStyle bigtext_a= new NotificationCompat.BigTextStyle();
        bigtext_a.bigText(descripcion);
        mBuilder.setStyle(bigtext_a);

        mNM.notify(Utils.getNumberId(), mBuilder.build());

        Log.i("alarma turno recibida", descripcion);

		// Runs after posting on every call, even when the extras were missing and the ids are
		// empty.
		activa_borra_alerta(context, id_complex, alert_id, alert_ts);

	}

	private NotificationManager mNM;
	String str1_fromserver = "";
	ImageManager ImManager;

	/**
	 * Passes the checkout-specific alarm, type and pre-active list keys. The shared routine then
	 * works on checkout entries; the geo receiver passes geo keys instead.
	 */
	public static void activa_borra_alerta(Context context, String id_complex,
			String idalert, String tsalert) {

		InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(
				id_complex, context, idalert, tsalert,
				"alarm_checkout", "checkout",
				"alerts_preactivas_checkout");
	}
}
