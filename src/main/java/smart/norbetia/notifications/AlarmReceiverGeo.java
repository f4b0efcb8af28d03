/*
 * Handles geofence alerts through two entry points that end the same way. onReceive serves the
 * alarm broadcast: it reads the alert data from the extras and sends a tap either to
 * another-establishment handling or to the scheduled popup. It picks a small icon with a fallback
 * from preferences and posts an expandable notification. recibeNotificationGeoInstantanea is a
 * static entry that takes the same extras, always opens the inbox, and adds a large icon from
 * PushManager when one is built. Both finish by calling activa_borra_alerta with the geo keys.
 */
package smart.norbetia.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import smart.norbetia.push.PushManager;

/**
 * <code><pre>
 * CLASS PURPOSE: Clase que se dispara al activarse una alarma de geofences
 * </pre></code>
 */
public class AlarmReceiverGeo extends BroadcastReceiver {
    private static final String logTag = "IntentReceiver";
    JSONObject json_strings_server;

    public AlarmReceiverGeo() {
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

        // A missing key yields null, shown as "null" in the description. A null bundle throws
        // twice, first in the inner try and then at the next getString, leaving every value at its
        // initial default.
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

        // A non-empty establishment name marks the alert as belonging to another establishment,
        // which selects the otrocomplex extra instead of the scheduled popup.
        if (Utils.checkStr(nombre_other_complex)) {
            estaenotrocomplex = true;
        }

        if (estaenotrocomplex) {
            notificationIntent.putExtra("otrocomplex", "otrocomplex");
        } else {
            notificationIntent.putExtra("alerta_intent", "alerta_popup_scheduled");
        }

        notificationIntent.setClass(context, NotificationsMenu.class);
        // A unique action stops this intent from matching an older PendingIntent;
        // FLAG_CANCEL_CURRENT replaces any match, so current extras reach NotificationsMenu.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));// para que el extra se actualice

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        //logo

        if(logo_notification==0){
            // A zero icon id falls back to the id saved in user preferences, or to the platform
            // default app icon; an exception leaves it at 0.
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
        // The black accent colour is applied only on API 21 and later.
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

        // Big-text style shows the full description when the notification is expanded.
        NotificationCompat.BigTextStyle bigtext_a= new NotificationCompat.BigTextStyle();
        bigtext_a.bigText(descripcion);
        mBuilder.setStyle(bigtext_a);

        mNM.notify(Utils.getNumberId(), mBuilder.build());

        Log.i("alarma turno recibida", descripcion);

        // Called after the notification is posted, whether or not the extras were read.
        activa_borra_alerta(context, id_complex, alert_id, alert_ts);

    }

    private NotificationManager mNM;
    String str1_fromserver = "";
    ImageManager ImManager;

    /**
     * Uses the geo alarm, type and pre-active list keys, so the shared InsertaBorraReceiver
     * routine acts on geo entries and not on checkout ones.
     */
    public static void activa_borra_alerta(Context context, String id_complex,
                                           String idalert, String tsalert) {

        InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(
                id_complex, context, idalert, tsalert,
                "alarm_geo", "geo",
                "alerts_preactivas_geo");
    }

    /**
     * Static, so it can be called without a receiver instance; it uses its own NotificationManager
     * rather than the field. It has no establishment check and no preference fallback for the
     * icon, so a missing icon extra leaves the small icon at 0.
     */
    public static void recibeNotificationGeoInstantanea(Context context, Intent intent) {
        Log.i(logTag, "Received intent: " + intent.toString());
        Log.i("alert", "Received intent: " + intent.toString());

        NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String alert_id = "";
        String alert_ts = "";

        int logo_notification = 0;
        String nombre_app = "";
        String title_local = "";
        String desc_local = "";
        String id_complex = "";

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

        // Unlike onReceive, a tap here always opens the inbox view.
        notificationIntent.putExtra("inbox", "inbox");
        notificationIntent.setClass(context, NotificationsMenu.class);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));// para que el extra se actualice

        // With flags 0, a matching PendingIntent would keep its old extras. The per-call action
        // above prevents such a match.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);

        Bitmap icon = PushManager.generaIcon(context, logo_notification);

        String descripcion = title_local + " " + desc_local;

        NotificationCompat.Builder mBuilder;
        // The large icon is added only when PushManager returns a bitmap; otherwise the
        // notification shows just the small icon.
        if (icon != null) {
            mBuilder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true).setContentTitle(nombre_app)
                    .setLargeIcon(icon).setSmallIcon(logo_notification)
                    .setContentText(descripcion).setContentIntent(contentIntent);
        } else {
            mBuilder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true).setContentTitle(nombre_app)
                    .setSmallIcon(logo_notification)
                    .setContentText(descripcion).setContentIntent(contentIntent);
        }

        NotificationCompat.BigTextStyle bigtext_a= new NotificationCompat.BigTextStyle();
        bigtext_a.bigText(descripcion);
        mBuilder.setStyle(bigtext_a);

        mNM.notify(Utils.getNumberId(), mBuilder.build());

        Log.i("alarma turno recibida", descripcion);

        // Runs the same geo clean-up as the alarm path after posting.
        activa_borra_alerta(context, id_complex, alert_id, alert_ts);

    }


}
