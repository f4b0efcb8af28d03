/*
 * Keeps two static caches of Item_Shedule lists loaded through FuncionesShedule, a count of
 * upcoming entries taken from one of them, and two helpers that post a new-info alert onto the UI
 * thread of the MenuManager activity. Getters load a cache only while it is null, while refresh
 * methods reload it unconditionally. refreshScheduleUpdates chains reload, recount and the
 * on-screen text update in that order, so the count is taken from the list just loaded.
 */
package smart.norbetia.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Shedule;

public class UtilsSchedule {

    /**
     * Filled lazily by getArrayUpcomingScheduled and replaced by refreshScheduled; because it is
     * public, other code can set it to null to force a reload on the next get.
     */
    public static ArrayList<Item_Shedule> ArrayList_UpcomingScheduled;
    /**
     * Filled from FuncionesShedule.getAllScheduled by getArrayCanceledScheduled and
     * refreshCanceledScheduled.
     */
    public static ArrayList<Item_Shedule> ArrayList_All_Scheduled;

    /**
     * Size of ArrayList_UpcomingScheduled as of the last refreshNumScheduledNoLeidos call; it does
     * not follow later changes to the list on its own.
     */
    private static int num_scheduled_upcoming = 0;

    public static int getNumScheduledUpcoming(){

        return num_scheduled_upcoming;
    }
    //****************************************
    //----- POPUPS SCHEDULE --------------------------
    //****************************************
    public static void showPopupAlertSchedule(final Context context, final int tipo) {
        Logger.debugSR1_Full("PUSH", "-----------------showPopupAlertSchedule----------SCHEDULE: "+tipo, "" );

            try {
                // The dialog is built and shown inside the runnable so that it runs on the UI
                // thread; the body runs later, so the tipo check below can execute before the
                // dialog appears.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run() {

                        // No alert is shown while is_connect_Chat reports a connection; the map
                        // keys "1" and "2" order the two labels looked up from the VIEW and NO
                        // string keys.
                        if (!Funciones_Respoke_Intermedias.is_connect_Chat()) {
                            AlertSR1 dialog = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                            dialog.init(context, ManagerInterno.TIPO_POUP_NEW_INFO_BOOKINGS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_BOOKINGS_INFO"), 0, 0, parametros_tree);
                            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }
                    }
                });
                // A tipo of 1 also calls MenuManager.refrescoUserSync on the calling thread; any
                // other value only posts the alert. Exceptions from posting or syncing are printed
                // and not rethrown.
                if (tipo == 1) {
                    MenuManager.refrescoUserSync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * Same flow as showPopupAlertSchedule but without the chat-connection check and with the
     * TIPO_POUP_NEW_INFO_ORDERS type; the message still comes from the NEW_BOOKINGS_INFO key.
     */
    public static void showPopupAlertOrder(final Context context, final int tipo) {

        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {

                    AlertSR1 dialog = new AlertSR1();
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                    parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                    dialog.init(context, ManagerInterno.TIPO_POUP_NEW_INFO_ORDERS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_BOOKINGS_INFO"), 0, 0, parametros_tree);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");


                }
            });
            if (tipo == 1) {
                MenuManager.refrescoUserSync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //****************************************
    //----- SCHEDULES------------------------
    //****************************************

    public static ArrayList<Item_Shedule> getArrayUpcomingScheduled(Context context){

        // Loads through FuncionesShedule only while the cache is null; a non-null list, even an
        // empty one, is returned as is without reloading.
        if(ArrayList_UpcomingScheduled != null){

            return ArrayList_UpcomingScheduled;

        }else{

            ArrayList_UpcomingScheduled = FuncionesShedule.getUpcomingScheduled(context);
            return ArrayList_UpcomingScheduled;

        }

    }

    /**
     * Reloads unconditionally, unlike the getter; the count is not updated here, so call
     * refreshNumScheduledNoLeidos afterwards or use refreshScheduleUpdates.
     */
    public static void refreshScheduled(Context context){

        ArrayList_UpcomingScheduled = FuncionesShedule.getUpcomingScheduled(context);

    }



    public static void refreshNumScheduledNoLeidos(Context context){

        try {
            // Resetting first makes a null list yield 0 rather than the previous count; otherwise
            // the count is the list size, e.g. three loaded entries give 3.
            num_scheduled_upcoming = 0;
            if(ArrayList_UpcomingScheduled == null){

                num_scheduled_upcoming = 0;

            }else{

                for(int i=0; i<ArrayList_UpcomingScheduled.size(); i++){

                    Item_Shedule notificacion2 = ArrayList_UpcomingScheduled.get(i);
                }
                //Cuenta todas las notificaciones
                num_scheduled_upcoming = ArrayList_UpcomingScheduled.size();
            }
        }catch(Exception e){
            // Errors are only logged, and the count then stays at the 0 it was reset to.
            Logger.debugSR1_Full("USER_INFO", "ERROR GENERAL refreshNumScheduledNoLeidos: " + e.toString(), "");
        }
    }

    public static ArrayList<Item_Shedule> getArrayCanceledScheduled(Context context){

        // Same lazy pattern as the upcoming list, but filled from
        // FuncionesShedule.getAllScheduled.
        if(ArrayList_All_Scheduled != null){

            return ArrayList_All_Scheduled;

        }else{

            ArrayList_All_Scheduled = FuncionesShedule.getAllScheduled(context);
            return ArrayList_All_Scheduled;

        }

    }

    public static void refreshCanceledScheduled(Context context){

            ArrayList_All_Scheduled = FuncionesShedule.getAllScheduled(context);

    }

    /**
     * Order matters: reload first, then recount from the new list, then let
     * UtilsRefresco.actualizaTextoSchedule show the result.
     */
    public static void refreshScheduleUpdates(Context context){

        refreshScheduled(context);
        refreshNumScheduledNoLeidos(context);
        UtilsRefresco.actualizaTextoSchedule(context);

    }
}
