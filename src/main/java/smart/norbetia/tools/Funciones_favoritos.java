/*
 * Keeps two favourites lists as JSON arrays in shared preferences and builds daily reminder alarms
 * from one of them. The general list holds objects matched by id plus tipo_favorito, and can be
 * appended to, checked and pruned. The shifts list holds one entry per id, name and shift time.
 * Each insert into the shifts list also rebuilds every alarm, firing 15 minutes before each shift
 * in the user's stored time zone. A stored count of active alarms lets each rebuild cancel the
 * previous set before scheduling the new one.
 */
package smart.norbetia.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.notifications.AlarmReceiverTurnos;

public class Funciones_favoritos {

    /**
     * Both handles are reassigned on every call, so no method relies on an earlier call having set
     * them.
     */
    static SharedPreferences shared_favoritos;
    static SharedPreferences shared_favoritos_turnos;

    /**
     * Appends without checking for duplicates; when the stored text is missing or cannot be
     * parsed, a new list is started and overwrites it.
     */
    public static void favoritoInsertando(Context context, JSONObject jsonob){
        shared_favoritos = context.getSharedPreferences("shared_favoritos", Context.MODE_MULTI_PROCESS);
        String str_thumbnails = shared_favoritos.getString("shared_favoritos", "");
        JSONArray jsonarr_list_aux;
        try {
            jsonarr_list_aux = new JSONArray(str_thumbnails);
        } catch (JSONException e1) {
            jsonarr_list_aux = new JSONArray();
            e1.printStackTrace();
        }
        jsonarr_list_aux.put(jsonob);

        SharedPreferences.Editor edit = shared_favoritos.edit();
        Log.i("insertando todo ", jsonarr_list_aux.toString()+" ");
        edit.putString("shared_favoritos", jsonarr_list_aux.toString());
        edit.commit();

    }

    /**
     * Returns true on the first entry whose id and tipo_favorito both match; returns false when
     * nothing is stored, because the empty default fails to parse, and skips entries it cannot
     * read.
     */
    public static boolean compruebaFavorito(Context context, int id_favorito, String tipo_favorito){
        Log.i("el que viene", id_favorito+" "+tipo_favorito);
        shared_favoritos = context.getSharedPreferences("shared_favoritos", Context.MODE_MULTI_PROCESS);
        String str_thumbnails = shared_favoritos.getString("shared_favoritos", "");
        Log.i("comprueba todo "+id_favorito, str_thumbnails.toString()+" ");
        JSONArray jsonarr_list_aux;
        try {
            jsonarr_list_aux = new JSONArray(str_thumbnails);

        } catch (JSONException e1) {
            e1.printStackTrace();

            return false;
        }
        if(jsonarr_list_aux.length() != 0){
            Log.i("jsonarr_list_aux", jsonarr_list_aux.toString()+" ");
            for(int i=0; i < jsonarr_list_aux.length(); i++){
                try {
                    JSONObject jsonaux = new JSONObject(jsonarr_list_aux.get(i).toString());

                    int id_aux = jsonaux.getInt("id");
                    String tipo_aux = jsonaux.getString("tipo_favorito");
                    if(id_favorito == id_aux && tipo_favorito.equals(tipo_aux)){
                        return true;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }
            }
        }else{
            Log.i("es", "0");
        }
        return false;

    }

    /**
     * Keeps every entry that differs in id or type, so all duplicates of the target are removed at
     * once; entries that cannot be read are left out of the rewritten list.
     */
    public static void borraFavoritoShared(Context context, int id_favorito, String tipo_favorito){
        shared_favoritos = context.getSharedPreferences("shared_favoritos", Context.MODE_MULTI_PROCESS);
        String str_thumbnails = shared_favoritos.getString("shared_favoritos", "");
        JSONArray jsonarr_list_aux;
        try {
            jsonarr_list_aux = new JSONArray(str_thumbnails);

        } catch (JSONException e1) {
            jsonarr_list_aux = new JSONArray();
            e1.printStackTrace();
        }
        Log.i("lista favoritos a borrar "+id_favorito, jsonarr_list_aux.toString()+" ");
        JSONArray jsonarr_nueva = new JSONArray();
        if(jsonarr_list_aux.length() != 0){
            for(int i=0; i < jsonarr_list_aux.length(); i++){

                try {
                    JSONObject jsonaux = new JSONObject(jsonarr_list_aux.get(i).toString());

                    if(id_favorito != jsonaux.getInt("id") || !jsonaux.getString("tipo_favorito").equals(tipo_favorito)){
                        jsonarr_nueva.put(jsonaux);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        SharedPreferences.Editor edit = shared_favoritos.edit();
        edit.putString("shared_favoritos", jsonarr_nueva.toString());
        edit.commit();

    }

    // por cada array de turnos 1 favorito, turno, id
    public static void favoritoInsertandoTurnos(Context context, JSONObject jsonob){
        // For example, {"id":7,"name":"Yoga","turnos":["09:00","18:30"]} adds two entries, (7,
        // Yoga, 09:00) and (7, Yoga, 18:30).
        shared_favoritos_turnos = context.getSharedPreferences("shared_favoritos_turnos", Context.MODE_MULTI_PROCESS);
        String str_thumbnails = shared_favoritos_turnos.getString("shared_favoritos_turnos", "");
        JSONArray jsonarr_list_aux;
        try {
            jsonarr_list_aux = new JSONArray(str_thumbnails);
        } catch (JSONException e1) {
            jsonarr_list_aux = new JSONArray();
            e1.printStackTrace();
        }
        try {
            int id_mete = jsonob.getInt("id");
            String name_mete = jsonob.getString("name");

            // The shifts value is read as text and parsed, so it must hold a JSON array of time
            // strings.
            JSONArray jsonarrturnos = new JSONArray(jsonob.getString("turnos"));

            for(int i=0; i < jsonarrturnos.length(); i++){

                JSONObject json_aux = new JSONObject();
                String turno = jsonarrturnos.getString(i);
                try {
                    json_aux.put("id", id_mete);
                    json_aux.put("name", name_mete);
                    json_aux.put("turno", turno);
                    jsonarr_list_aux.put(json_aux);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



        } catch (JSONException e) {
            // If id, name or turnos is missing, nothing is appended, but the list is still written
            // back and the alarms are still rebuilt.
            e.printStackTrace();
        }


        SharedPreferences.Editor edit = shared_favoritos_turnos.edit();
        Log.i("insertando todo ", jsonarr_list_aux.toString()+" ");
        edit.putString("shared_favoritos_turnos", jsonarr_list_aux.toString());
        edit.commit();

        // Every insert rebuilds the whole alarm set from the stored list.
        alarm_manager_turns_alerts(context);
    }

    // borra todos los turnos con ese id; devuelve si ha borrado alguno
    public static boolean borraFavoritoSharedTurnos(Context context, int id_favorito){

        // Alarms are not rebuilt here; a caller that wants them to follow this removal must call
        // alarm_manager_turns_alerts afterwards. Entries that cannot be read are left out of the
        // rewritten list.
        shared_favoritos_turnos = context.getSharedPreferences("shared_favoritos_turnos", Context.MODE_MULTI_PROCESS);
        String str_thumbnails = shared_favoritos_turnos.getString("shared_favoritos_turnos", "");
        JSONArray jsonarr_list_aux;
        try {
            jsonarr_list_aux = new JSONArray(str_thumbnails);

        } catch (JSONException e1) {
            jsonarr_list_aux = new JSONArray();
            e1.printStackTrace();
        }
        Log.i("lista favoritos turnos a borrar "+id_favorito, jsonarr_list_aux.toString()+" ");
        boolean borro_alguno = false;
        JSONArray jsonarr_nueva = new JSONArray();
        if(jsonarr_list_aux.length() != 0){
            for(int i=0; i < jsonarr_list_aux.length(); i++){

                try {
                    JSONObject jsonaux = new JSONObject(jsonarr_list_aux.get(i).toString());

                    if(id_favorito != jsonaux.getInt("id")){
                        jsonarr_nueva.put(jsonaux);
                    }else{
                        borro_alguno = true;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        SharedPreferences.Editor edit = shared_favoritos_turnos.edit();
        edit.putString("shared_favoritos_turnos", jsonarr_nueva.toString());
        edit.commit();
        return borro_alguno;
    }

    /**
     * Cancels the alarms set by the previous run, then sets one daily repeating alarm per stored
     * shift entry, each 15 minutes before its time, and stores how many entries it covered.
     */
    public static void alarm_manager_turns_alerts(Context c){
        shared_favoritos_turnos = c.getSharedPreferences("shared_favoritos_turnos", Context.MODE_MULTI_PROCESS);
        String str_thumbnails = shared_favoritos_turnos.getString("shared_favoritos_turnos", "");
        // Alarms from the previous run used request codes 0 up to this count minus one, which the
        // loop below relies on.
        int turnos_activos = shared_favoritos_turnos.getInt("shared_turnos_activos", 0);
        JSONArray jsonarr_list_aux;
        try {
            jsonarr_list_aux = new JSONArray(str_thumbnails);

        } catch (JSONException e1) {
            jsonarr_list_aux = new JSONArray();
            e1.printStackTrace();
        }

        AlarmManager am = ( AlarmManager ) c.getSystemService( Context.ALARM_SERVICE );

        Log.i("Login.alarmas_activas a borrar ", turnos_activos+" ");
        for(int j = 0; j<turnos_activos; j++){   // borra los anteriormente activos para volverlos a meter, para que borre también si se han borrado
            Intent intentCancel = new Intent(c, AlarmReceiverTurnos.class);
            // The intent differs from the scheduled one only in its extras, which do not count
            // when pending intents are matched, so request code j finds the alarm set earlier at
            // list position j.
            PendingIntent sender = PendingIntent.getBroadcast( c, j, intentCancel, PendingIntent.FLAG_CANCEL_CURRENT );
            am.cancel(sender);
        }


        ArrayList<String> hours = new ArrayList<String>();
        int h;
        int minutes;
        if(jsonarr_list_aux != null && jsonarr_list_aux.length() > 0){
            // When the list is empty this stays at the old count and is written back unchanged,
            // even though those alarms were just cancelled.
            turnos_activos = jsonarr_list_aux.length();

            Log.i("getCount()", turnos_activos+" ");

            SharedPreferences user = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int notificationlogoint = user.getInt("int_notification_logo", 0);   // application icon
            for(int i = 0; i<jsonarr_list_aux.length(); i++){
                try {
                    JSONObject jsonturno = new JSONObject(jsonarr_list_aux.get(i).toString());

                    int id_alerta_local = jsonturno.getInt("id");
                    String titulo = jsonturno.getString("name");
                    String turno = jsonturno.getString("turno");
                    Intent intent = new Intent(c, AlarmReceiverTurnos.class);
                    intent.putExtra("id_schedule_alert", id_alerta_local); // data del time_alert a pasar como extra

                    intent.putExtra("titulo", titulo);
                    intent.putExtra("turno", turno);
                    intent.putExtra("NOMBRE_NOTIFICATION_LOGO", notificationlogoint);   // icon
                    String complex_name_app_resort = user.getString("complex_name_app", "Resort");
                    intent.putExtra("NAME_APP", complex_name_app_resort);
                    String ServerAdressApp = user.getString("authentication_server_address", "");
                    intent.putExtra("AUTHENTICATION_SERVER_ADDRESS", ServerAdressApp);
                    intent.putExtra("alerta pulsado de imservice", "alerta pulsado de imservice"); // data del time_alert a pasar como extra

                    // Using the list position as request code lets the next run cancel by index;
                    // FLAG_UPDATE_CURRENT swaps in the current extras if that code already exists.
                    PendingIntent sender = PendingIntent.getBroadcast( c, i, intent, PendingIntent.FLAG_UPDATE_CURRENT );

                    // An empty or unknown zone id gives GMT under the standard TimeZone rules.
                    TimeZone tz = TimeZone.getTimeZone(user.getString("timezone", ""));

                    // Only hour and minute are used, read back in the same default zone as the
                    // parser, so they match the text as written.
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    Date date_alerta = null;
                    try {
                        // A time that is not in HH:mm format skips this entry and the loop goes
                        // on with the next one.
                        date_alerta = df.parse(turno);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }

                    Calendar date = Calendar.getInstance(tz);
                    Calendar date_tz = Calendar.getInstance(tz);
                    Calendar date_aux =  Calendar.getInstance();
                    Log.i("fechas date_aux antes", date_aux.get(Calendar.DAY_OF_WEEK)+" "+date_aux.get(Calendar.DAY_OF_MONTH));


                    date_aux.setTime(date_alerta);
                    Log.i("fechas date_tz", date_tz.get(Calendar.DAY_OF_WEEK)+" "+date_tz.get(Calendar.DAY_OF_MONTH));
                    Log.i("fechas date_aux despues", date_aux.get(Calendar.DAY_OF_WEEK)+" "+date_aux.get(Calendar.DAY_OF_MONTH));


                    // la alerta salta 15 minutos antes del turno
                    h = date_aux.get(Calendar.HOUR_OF_DAY);
                    minutes = date_aux.get(Calendar.MINUTE);

                    // Shifts the alert back 15 minutes: "18:30" gives 18:15, while "09:10" has
                    // fewer than 15 minutes, so the hour drops to 8 and minutes become 10+45 = 55.
                    if(minutes >= 15){
                        minutes = minutes-15;
                    }else{
                        h--;
                        minutes = minutes+60-15;
                        if(minutes == 60){
                            minutes = 0;
                        }
                    }

                    Log.i("inserta alert schedule", titulo+" -  "+h+":"+minutes);


                    // Sets the time on today's date in the user's zone; seconds and milliseconds
                    // keep their current values.
                    date.set(Calendar.HOUR_OF_DAY, h);
                    date.set(Calendar.MINUTE, minutes);

                    Log.i("fechas date", date.get(Calendar.DAY_OF_WEEK)+" "+date.get(Calendar.DAY_OF_MONTH));
                    // If that time has already passed today in the zone, the first firing moves to
                    // tomorrow; for example, at 14:30 an 08:55 alert starts the next day.
                    if(h < date_tz.get(Calendar.HOUR_OF_DAY) || (h == date_tz.get(Calendar.HOUR_OF_DAY) && minutes < date_tz.get(Calendar.MINUTE))){
                        date.add(Calendar.DAY_OF_MONTH, 1);

                    }

                    Log.i("alerta fijada"+i, date.get(Calendar.YEAR)+" "+date.get(Calendar.MONTH)+" "+date.get(Calendar.DAY_OF_MONTH)+" "+date.get(Calendar.DAY_OF_WEEK)+" "+date.get(Calendar.HOUR_OF_DAY)+":"+date.get(Calendar.MINUTE));

                    // 86,400,000 ms is one day and fits in an int before it is widened to long.
                    long intervalo_dia = 1000*60*60*24;	// cada día

                    // RTC_WAKEUP uses wall-clock time and can wake the device; the alarm repeats
                    // daily from the first firing.
                    am.setRepeating( AlarmManager.RTC_WAKEUP,  date.getTimeInMillis(), intervalo_dia, sender);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // Saved so the next run knows how many request codes to cancel.
        SharedPreferences.Editor edit = shared_favoritos_turnos.edit();
        edit.putInt("shared_turnos_activos", turnos_activos);
        edit.commit();

    }


}
