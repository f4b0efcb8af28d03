/*
 * Tracks timetable alerts from the user sync data and turns them into scheduled alarms. A static
 * list caches the filtered alerts. activacionSheduledNuevas passes that list to
 * activaArrayAlertasScheduled, which appends each id/ts pair to a JSON array in shared storage
 * under the trigger key. checkScheduledAlerts then creates an alarm for each stored pair, moves
 * the pair to the "alerts_preactivas_enalarma" list and reschedules through
 * FuncionesAlarmas.alarmManager. borraAlertasTimetable runs the reverse path for deactivated
 * alerts. The public flag orden_desconexion_para_insercion_scheduled is a stop request checked
 * between steps, so any of these paths can end part way.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.AlertTimetable;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.notifications.AlarmReceiverCheckOut;
import smart.norbetia.notifications.AlarmReceiverTimetable;
import smart.norbetia.tools.Funciones_aux;

@SuppressLint("SimpleDateFormat")
public class FuncionesAlertasTimetable {

    /**
     * Filter type for active timetable alerts in the sync data; the deactivated node uses
     * TIPO_DEACTIVATED_TIMETABLE instead.
     */
    public static final String TIPO_TIMETABLE = "alertsTimetable";
    public static final String TIPO_DEACTIVATED_TIMETABLE = "deactivatedAlertsTimetable";
    /**
     * Key under which pending timetable pairs are stored in "alerts_estado_shared";
     * checkScheduledAlerts reads the same literal string.
     */
    public static final String ALERT_TRIGGER_ALERTSTIMETABLE = "alerts_timetable_trigger";

    /**
     * Return codes of borrarDeactivatedAlert. borraAlertasTimetable also uses their string forms
     * ("1", "2") as keys to record which alarm kinds need rescheduling.
     */
    public static final int NOHAYBORRADODEALARMAS = 0;
    public static final int ESSCHEDULED = 1;
    public static final int ESCHECKOUT = 2;


   /**
    * Shared cache of the filtered alert list. getArrayAlertsTimetable fills it lazily, and
    * getArrayAlertsTimetableById and refreshArrayAlertsTimetable overwrite it. A null value means
    * the next getArrayAlertsTimetable reloads it.
    */
   static ArrayList<AlertTimetable> arr_alerts_timetable_filtro;

    /**
     * Stop request for the insertion paths. refreshArrayAlertsTimetable, activacionSheduledNuevas
     * and activaArrayAlertasScheduled reset it to false when they act on it. checkScheduledAlerts
     * only breaks out and leaves it set, which also skips its final reschedule.
     */
    public static boolean orden_desconexion_para_insercion_scheduled = false;


    /**
     * Filters by tipo_estado and stores the result in the shared cache, so a later
     * getArrayAlertsTimetable returns this filtered list instead of loading the full one.
     */
    public static ArrayList<AlertTimetable> getArrayAlertsTimetableById(Context context, int tipo_estado,  JsonNode user_sync_data_alerts) {
      //No hace cache de los activados porque es por ID
        arr_alerts_timetable_filtro =  FuncionesUserSync.getAlertsTimetableFiltro(user_sync_data_alerts, context, TIPO_TIMETABLE, tipo_estado);
        return arr_alerts_timetable_filtro;


    }



    /**
     * Returns the cache if set; otherwise loads it from MenuManager.user_sync_data_alerts with -1
     * as state. A null result leaves the cache null, so the next call tries the load again.
     */
    public static ArrayList<AlertTimetable> getArrayAlertsTimetable(Context context) {
        if(arr_alerts_timetable_filtro !=null ) {
            return arr_alerts_timetable_filtro;
        }else {
            arr_alerts_timetable_filtro =  FuncionesUserSync.getAlertsTimetableFiltro(MenuManager.user_sync_data_alerts, context, TIPO_TIMETABLE, -1);
            return arr_alerts_timetable_filtro;
        }
    }
    /**
     * Not cached. A null node yields null without calling the filter, and borraAlertasTimetable
     * treats that as nothing to delete.
     */
    public static ArrayList<AlertTimetable> getArrayAlertsTimetableDeactivated(Context context, JsonNode nodoTimetableDeactivated) {
        if(nodoTimetableDeactivated != null) {
            return  FuncionesUserSync.getAlertsTimetableFiltro(nodoTimetableDeactivated, context, TIPO_DEACTIVATED_TIMETABLE, -1);
        }else {
            return null;
        }
    }

    //Recarga el array desde el nodo guardado, salvo que se haya pedido la desconexion
    public static void refreshArrayAlertsTimetable(Context context) {
        Logger.debugSR1_Full("ALERT_LOG", "refreshArrayAlertsTimetable: ", "");
        // A stop request seen before the load empties the cache instead of reloading it, and
        // consumes the flag.
        if(FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled){
            arr_alerts_timetable_filtro = null;
            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
        }else {
            arr_alerts_timetable_filtro = FuncionesUserSync.getAlertsTimetableFiltro(FuncionesAlertas.loadUserSyncNode(context), context, TIPO_TIMETABLE, -1);
            // Checked again after the load, so a request raised while the load ran also discards
            // the freshly loaded list.
            if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                arr_alerts_timetable_filtro = null;
                FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
            } else {
                if (arr_alerts_timetable_filtro != null && arr_alerts_timetable_filtro.size() > 0) {
                    Logger.debugSR1_Full("ALERT_LOG", "refreshArrayAlertsTimetable: ", "");
                    Logger.debugSR1_Full("ALERT_LOG", "timetable size: " + arr_alerts_timetable_filtro.size(), "");
                }else{
                    Logger.debugSR1_Full("ALERT_LOG", "timetable size a 0 refresh: ", "");

                }
            }
        }
    }

    public static void activacionSheduledNuevas(Context context, boolean from_fragment_login) {
        try {
                // Uses the cached list when present, so a list left by getArrayAlertsTimetableById
                // is the one activated here.
                arr_alerts_timetable_filtro = getArrayAlertsTimetable(context);
                if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                    FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
                } else {
                    // With a null or empty list nothing is written and stored pairs are not
                    // checked for alarms.
                    if (arr_alerts_timetable_filtro != null && arr_alerts_timetable_filtro.size() > 0) {
                        Logger.debugSR1_Full("ALERT_LOG", "timetable size " + arr_alerts_timetable_filtro.size(), "");
                        // Order matters: the pairs must be written to shared storage first,
                        // because checkScheduledAlerts reads them back from there.
                        activaArrayAlertasScheduled(context, arr_alerts_timetable_filtro, "alerts_no_vistas_pre");
                        checkScheduledAlerts(context, false);
                    } else {
                        Logger.debugSR1_Full("ALERT_LOG", "timetable size a 0: ", "");
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("ALERT_LOG", "ERROR EN activacionSheduledNuevas", "");
        }
    }




    /**
     * Returns true when at least one alert was written. A stop request seen before or during the
     * loop is consumed and ends the loop early. Pairs already written are kept, and the return
     * value then reflects only those.
     */
    public static boolean activaArrayAlertasScheduled(Context context, ArrayList<AlertTimetable> arr_alerts_nuevas, String noleida_o_pre) {
        boolean ret = false;
        //Primero metemos en shared la alerta:
        String params = "";
            if(!orden_desconexion_para_insercion_scheduled) {
                for (int i = 0; i < arr_alerts_nuevas.size(); i++) {
                    AlertTimetable alert_aux = arr_alerts_nuevas.get(i);
                    if(orden_desconexion_para_insercion_scheduled){
                        orden_desconexion_para_insercion_scheduled = false;
                        return ret;
                    }else {
                        Logger.debugSR1_Full("ALERT_LOG", "ACTIVANDO_________: "+String.valueOf(alert_aux.getIdAlert()) + " "+String.valueOf(alert_aux.getts_m()) + " fecha:"+alert_aux.getts().toString()+ " HORA: "+alert_aux.getHora(), "");

                        // Each pair uses getts_m as its timestamp and
                        // ALERT_TRIGGER_ALERTSTIMETABLE as the storage key, so it lands in the
                        // list that checkScheduledAlerts reads. The duplicate check is not
                        // skipped.
                        if (insertaAlertaActivaScheduled(context, String.valueOf(alert_aux.getIdAlert()), String.valueOf(alert_aux.getts_m()), ALERT_TRIGGER_ALERTSTIMETABLE, ALERT_TRIGGER_ALERTSTIMETABLE, noleida_o_pre, params, false)) {
                            Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActivaScheduled***********: "+String.valueOf(alert_aux.getIdAlert()), "");
                            ret = true;
                        }
                    }
                }
            }else {
                orden_desconexion_para_insercion_scheduled = false;
                return ret;
            }
        return ret;
    }

    /**
     * Appends {"id", "ts"} to the JSON array stored in "alerts_estado_shared" under the key
     * activa_o_pre. If FuncionesAlertas.insertaAlertaActivaBorradaCheck reports the pair and
     * salta_comprobacion is false, nothing is written and false is returned. Otherwise the result
     * is true, even if the JSON write fails.
     */
    public static boolean insertaAlertaActivaScheduled(Context context, String alertId, String alertTs, String trigger, String activa_o_pre, String noleida_o_pre, String params, boolean salta_comprobacion) {

        boolean inserta = true;

        if(FuncionesAlertas.insertaAlertaActivaBorradaCheck(context, alertId, alertTs, trigger) && !salta_comprobacion){
            inserta = false;
            Logger.debugSR1_Full("ALERT_LOG", "inserta alerta "+alertId + " estaba metida", "");

        }else{

            Logger.debugSR1_Full("ALERT_LOG", "inserta  id y ts insertando no leida y activando: "+alertId + " "+alertTs, "");
            //Anadimos la alerta a la lista guardada en shared bajo la clave activa_o_pre
			try {
                JSONObject jsonelem = new JSONObject();
                jsonelem.put("id", alertId);
                jsonelem.put("ts", alertTs);
                String alertsactivas = Funciones_aux.getVariosElementosShared(context, "alerts_estado_shared", activa_o_pre, "");
                JSONArray jsonarr_str_coge = new JSONArray();


                try {
                    // The default "" or any unparsable value throws here and restarts from an
                    // empty array, so unreadable stored data is replaced on the next insert.
                    jsonarr_str_coge = new JSONArray(alertsactivas);

                } catch (JSONException e1) {
                    jsonarr_str_coge = new JSONArray();
                    e1.printStackTrace();
                }
                // Entries are appended without looking at the array's contents. With stored
                // [{"id":"5","ts":"100"}], inserting id 5 ts 100 with salta_comprobacion true
                // gives two equal entries.
                jsonarr_str_coge.put(jsonelem);
                Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActivaScheduled jsonarr_str_coge: "+jsonarr_str_coge.toString(), "");

                // The whole array is written back as one string, replacing the previous value.
                Funciones_aux.insertaVariosElementosShared(context, "alerts_estado_shared", activa_o_pre, jsonarr_str_coge.toString(),0);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return inserta;
    }


    /**
     * Searches the general alert list FuncionesAlertas.arr_alerts, not the timetable cache.
     */
    public static Alert getAlertFromId(Context context, String idalert) {

        return FuncionesUserSync.getAlertById(context, FuncionesAlertas.arr_alerts, idalert);

    }
    /**
     * Processes each stored pending pair that has no "alarm_scheduled" entry yet. For such a pair
     * it creates the alarm, removes the pair from the trigger list and records it in
     * "alerts_preactivas_enalarma". The stop flag is tested before every step.
     */
    public static boolean checkScheduledAlerts(Context context, boolean show_popup) {
        boolean muestra_popup_refresh = false;

        String alertsactivas = Funciones_aux.getVariosElementosShared(context, "alerts_estado_shared", "alerts_timetable_trigger", "");
        JSONArray jsonarr_str_coge = new JSONArray();


        try {
            // Missing or unparsable storage is treated as an empty list, so nothing is scheduled.
            jsonarr_str_coge = new JSONArray(alertsactivas);

        } catch (JSONException e1) {
            jsonarr_str_coge = new JSONArray();
            e1.printStackTrace();
        }
        Logger.debugSR1_Full("ALERT_LOG", "alertstimetable en check, size: "+jsonarr_str_coge.length(), "");

        //Ahora comprobamos si hay que activarlas. Comprobamos si las que hay activas, hay que activarlas:
        boolean inserto_nuevas_alarmas = false;
        // The loop walks the array parsed at the start, so storage changes made by the calls below
        // don't change which entries are visited.
        for (int i = 0; i < jsonarr_str_coge.length(); i++) {
            if (orden_desconexion_para_insercion_scheduled) {
                break;
            } else {
                try {
                    // An entry without "id" or "ts" throws JSONException, which skips just that
                    // entry.
                    JSONObject jsonob = new JSONObject(jsonarr_str_coge.get(i).toString());
                    String idalert = jsonob.get("id").toString();
                    String tsalert = jsonob.get("ts").toString();

                    Logger.debugSR1_Full("ALERT_LOG", "checkScheduledAlerts inserta timetable alert " + idalert + " " + tsalert, "");
                    Logger.debugSR1_Full("ALERT_LOG_BORRAR", "checkScheduledAlerts inserta timetable alert " + idalert + " " + tsalert, "");


                    //Comprobamos que no la haya metido ya:
                    if (orden_desconexion_para_insercion_scheduled) {
                        break;
                    } else {
                        // Set for every entry reached here, including ones that already have an
                        // alarm. The reschedule at the end therefore also runs when nothing new
                        // was inserted.
                        inserto_nuevas_alarmas = true;
                        // A pair that already has an alarm stays in the trigger list untouched.
                        if (!FuncionesAlertas.checkAlertaTipo(context, idalert, "alarm_scheduled", tsalert)) {
                            if (orden_desconexion_para_insercion_scheduled) {
                                break;
                            } else {
                                // Steps run as insert, remove, record. A stop between them can
                                // leave a pair with an alarm but still in the trigger list, or
                                // removed but not yet recorded in the en-alarma list.
                                FuncionesAlarmas.insertaAlarma(context, idalert, tsalert, "alarm_scheduled");
                                if (orden_desconexion_para_insercion_scheduled) {
                                    break;
                                } else {
                                    FuncionesAlertas.borraAlertaTipo(context, idalert, tsalert, ALERT_TRIGGER_ALERTSTIMETABLE);
                                    if (orden_desconexion_para_insercion_scheduled) {
                                        Logger.debugSR1_Full("ALERT_LOG", "________borramos de preactivas " + idalert + " " + tsalert, "");
                                        break;
                                    } else {
                                        FuncionesAlertas.insertaAlertaTipo(context, idalert, tsalert, "alerts_preactivas_enalarma");
                                        if (orden_desconexion_para_insercion_scheduled) {
                                            Logger.debugSR1_Full("ALERT_LOG", "________anadimos a preactivas en alarma " + idalert + " " + tsalert, "");
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        // Rescheduling runs once after the loop rather than once per alert, and is skipped
        // whenever a stop request is pending.
        if(inserto_nuevas_alarmas && !orden_desconexion_para_insercion_scheduled) {
            //Parar alarmas y cargar nuevas
            FuncionesAlarmas.alarmManager(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
        }

        return muestra_popup_refresh;



    }

    /**
     * Linear scan comparing the string forms of id and ts. An empty array, or one holding only
     * malformed entries, returns false.
     */
    public static boolean checkIdTsArray(JSONArray jsonarr_str_coge, String idalert, String tsalerttimetable) {
        for (int i = 0; i < jsonarr_str_coge.length(); i++) {
            try {
                JSONObject jsonob = new JSONObject(jsonarr_str_coge.get(i).toString());
                String id = jsonob.get("id").toString();
                String ts = jsonob.get("ts").toString();
                if(id.equals(idalert) && ts.equals(tsalerttimetable)){
                    return true;
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the deactivated list read from the node, or null when the node or that list is null.
     * Each deactivated alert is removed through borrarDeactivatedAlert. The alarm kinds it reports
     * back are rescheduled once at the end.
     */
    public static ArrayList<AlertTimetable>  borraAlertasTimetable(Context context, JsonNode nodoDeactivatedTimetable) {

        ArrayList<AlertTimetable> arraydeleted = null;
        boolean sedesactivaronalertas = false;
        JSONObject jsonob = new JSONObject();

        if(nodoDeactivatedTimetable != null) {

            Logger.debugSR1_Full("ALERT_LOG_BORRAR", "borraAlertasTimetable no es null el nodo " + nodoDeactivatedTimetable.toString());
            arraydeleted = getArrayAlertsTimetableDeactivated(context, nodoDeactivatedTimetable);
                if(arraydeleted != null) {
                    Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "borraAlertasTimetable no es null el nodo, size " + arraydeleted.size());
                    for (int i = 0; i < arraydeleted.size(); i++) {

                        try {

                            AlertTimetable alert = arraydeleted.get(i);

                            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "en borraAlertasTimetable, vamos a borrar  " + alert.getIdAlert() + " ts: " + alert.getts());

                            // ts_m is passed as the timestamp, the same value
                            // activaArrayAlertasScheduled uses when storing the pair.
                            int ret = borrarDeactivatedAlert(context, String.valueOf(alert.getIdAlert()), String.valueOf(alert.getts_m()));
                            if (ret == FuncionesAlertasTimetable.ESSCHEDULED || ret == FuncionesAlertasTimetable.ESCHECKOUT) {
                                sedesactivaronalertas = true;
                                // Codes are stored as keys, so repeats collapse: three alerts that
                                // all return ESSCHEDULED leave just {"1":"1"}.
                                jsonob.put(String.valueOf(ret), String.valueOf(ret));
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }

                    if (sedesactivaronalertas && jsonob != null) {
                        try {
                            // getString throws for an absent key, so each kind sits in its own
                            // try. With {"1":"1"}, scheduled alarms are rescheduled, and the
                            // checkout lookup throws and is caught.
                            String esscheduled = jsonob.getString(String.valueOf(FuncionesAlertasTimetable.ESSCHEDULED));

                            if (esscheduled.equals(String.valueOf(FuncionesAlertasTimetable.ESSCHEDULED))) {

                                FuncionesAlarmas.alarmManager(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        try {
                            String esscheduled = jsonob.getString(String.valueOf(FuncionesAlertasTimetable.ESCHECKOUT));
                            if (esscheduled.equals(String.valueOf(FuncionesAlertasTimetable.ESCHECKOUT))) {


                                // Checkout alarms are rescheduled with their own storage keys and
                                // receiver class.
                                FuncionesAlarmas.alarmManager(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }else{
                    Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "borraAlertasTimetable no es null el nodo pero el arraydeleted si");
                }

        }else{
            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "borraAlertasTimetable es null el nodo");
        }
        return arraydeleted;
    }

    /**
     * Returns ESSCHEDULED when removing the pair from "alerts_preactivas_enalarma" reports
     * success, and the matching "alarm_scheduled" alarm is then deleted. Otherwise it returns
     * NOHAYBORRADODEALARMAS. The trigger list is not touched here.
     */
    public static int borrarDeactivatedAlert(Context context, String idalert, String tsalert) {
        int i = NOHAYBORRADODEALARMAS;

        String tipo_preactiva = ALERT_TRIGGER_ALERTSTIMETABLE;
        String tipo_alarma_a_borrar = "alarm_scheduled";

            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "intenta borrar " + idalert + " con ts " + tsalert + " .el tipo: " + tipo_preactiva);


            String tipo_preactiva3 = "alerts_preactivas_enalarma";
            boolean lahaborrado3 = FuncionesAlertas.borraAlertaTipo(context, idalert, tsalert, tipo_preactiva3);

            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "ha borrado3 " + lahaborrado3);

            boolean lahaborrado = false;
            if (lahaborrado3) {
                lahaborrado = true;
            }
            if (lahaborrado) {
                // The alarm list is read before and after the deletion only for logging.
                String alerts4 = Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", tipo_alarma_a_borrar, "");
                Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "alertas en alarma antes de borrar  con id " + idalert + " con tsalert: " + tsalert + " " + alerts4);

                boolean borroalarma = FuncionesAlarmas.borraAlarma(context, idalert, tsalert, tipo_alarma_a_borrar);
                // The code is set whatever borraAlarma returns.
                i = ESSCHEDULED;

                Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "ha borrado scheduled true  con id " + idalert + " con ts " + tsalert + " .el tipo: " + tipo_preactiva + " borroalarma " + borroalarma);
                String alerts5 = Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", tipo_alarma_a_borrar, "");
                Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "alertas en alarma despues de borrar " + alerts5);

            }


        return i;


    }



}
