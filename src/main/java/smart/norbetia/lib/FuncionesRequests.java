/*
 * Caches the list of RequestLead built by FuncionesShedule.getRequests from MenuManager's user
 * sync data, keeps a count derived from it, and shows an in-app alert when a new request arrives.
 * getArrayRequests builds the cache only when it is null, while getRequestsFromNode and
 * refreshRequests always rebuild it. refreshNumRequests must run after a rebuild for
 * getNumRequests to match the list. showPopupAlertRequests chooses by the current view between
 * reopening view 204 and posting a dialog on the UI thread, and can also start a user sync
 * refresh.
 */
package smart.norbetia.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.moduloUserSync.RequestLead;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FuncionesRequests {

    /**
     * Shared cache; null until one of the three builders runs.
     */
    public static ArrayList<RequestLead> ArrayList_Requests;

    /**
     * Changes only in refreshNumRequests, so it can lag behind the list until that method runs.
     */
    private static int num_requests = 0;
    /**
     * Set to true once the request dialog has been shown; nothing here sets it back to false.
     */
    public static  boolean popup_push_showing = false;

    public static int getNumRequests() {
        Logger.debugSR1_Basic("GUEST_SERVICE", "num_chats_no_leidos " + num_requests);
        return num_requests;
    }

    /**
     * After the first build the same list is returned on every call, even if the sync data
     * changed, until refreshRequests or getRequestsFromNode replaces it.
     */
    public static ArrayList<RequestLead> getArrayRequests(Context context) {
        if ( ArrayList_Requests != null ) {
            return ArrayList_Requests;

        } else {
            ArrayList_Requests = getRequestsFromNode(context);
            return ArrayList_Requests;
        }
    }

    public static ArrayList<RequestLead> getRequestsFromNode(Context context) {
        ArrayList_Requests =  FuncionesShedule.getRequests((MenuManager.getUserSyncData()), context);
        return ArrayList_Requests;
    }

    public static void refreshRequests(Context context) {
        ArrayList_Requests = FuncionesShedule.getRequests((MenuManager.getUserSyncData()), context);
    }

    /**
     * The count equals the list size, for example 3 requests give 3; a null list gives 0.
     */
    public static void refreshNumRequests(Context context) {

        num_requests = 0;

        try {
            if (ArrayList_Requests == null) {
                num_requests = 0;
            } else {

                for (int i = 0; i < ArrayList_Requests.size(); i++) {
                }

                num_requests = ArrayList_Requests.size();

            }
        } catch (Exception e) {
            Logger.debugSR1_Full("USER_INFO", "ERROR GENERAL refreshNumScheduledNoLeidos: " + e.toString(), "");
        }

    }

    /**
     * contexto is only logged; the dialog is built and shown on MenuManager.getMe(). The choice is
     * by the current view: view 204 is reopened, view 206 gets no dialog, and any other view gets
     * the dialog when MenuManager.getMe() is non-null.
     */
    public static void showPopupAlertRequests(Context contexto, int tipo) {


        Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------contexto : " + contexto + " tipo: " + tipo, "");
        try {



            int current = ManagerInterno.getCurrentView();
            Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------current : " + current, "");
            if (current == 204){
                Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
                Logger.debugSR1_Full("PUSH", "es inboxrequest: " , "");
            }else{
                final Context me = MenuManager.getMe();
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + me, "");
                if (me != null) {
                    try {
                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
                        final Context context = me;
                        if (ManagerInterno.getCurrentView()!=206) {
                            // The dialog is posted with runOnUiThread so this method also works
                            // when called from a non-UI thread; the show happens later, after this
                            // method may have returned.
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {


                                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");

                                        AlertSR1 dialog = new AlertSR1();

                                        // Button labels are keyed "1" and "2" and filled from
                                        // localized strings; TreeMap keeps them in that key order.
                                        TreeMap<String, String> parametros_tree = new TreeMap<>();
                                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                                        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));


                                        dialog.init(context, ManagerInterno.TIPO_POUP_NEW_ALERT_REQUEST,Utils.getNameComplex(),   Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_REQUEST"), 0, 0, parametros_tree);


                                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                                        popup_push_showing = true;
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }



                                }
                            });
                        }
                    }catch(Exception e){

                    }

                }

            }

            // With tipo 1 the user sync refresh runs in every branch, including after view 204 has
            // been reopened.
            if (tipo == 1) {
                refrescoAlertasOnline();
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA refrescoAlertasOnline(): ", "");
            }
        }catch(Exception e){
            Logger.debugSR1_Full("PUSH", "ERRRORRRRRR: " + e.toString(), "");
            e.printStackTrace();
        }

    }


    /**
     * Any exception from MenuManager.refrescoUserSync is printed and not passed on.
     */
    public static void refrescoAlertasOnline() {
        try {
            MenuManager.refrescoUserSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * context is only checked for null; the popup itself is raised on MenuManager.getMe() via
     * UtilsRefresco.popupPush, posted to its UI thread.
     */
    public static void sacaPopup(Context context) {
        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + context, "");

        if (context != null) {
            try {
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            UtilsRefresco.popupPush(49, MenuManager.getMe(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
            }
        }
    }

}
