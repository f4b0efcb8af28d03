/*
 * Static helpers for the meetme feature that read the stored meetme profile, choose a screen code,
 * show a new-chat alert and request chat messages. The profile is a JSON string saved under
 * MEETME_PROFILE_SHARED inside MEETME_SHARED and read through Funciones_aux. getParamUserMeetme
 * pulls one integer field out of its "data" object, and the id, status and userId getters all go
 * through it. checkInsideMeetme builds on the status, and redireccionMeetme and
 * showPopupAlertMeetme build on checkInsideMeetme. The dialog, toast and web-service work use the
 * activity and fragment manager from MenuManager's static getters.
 */
package smart.norbetia.meetme;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class UtilsMeetme {

    public static final String MEETME_SHARED = "meetme_shared_new_manager";
    public static final String MEETME_MATCHINGS_SHARED = "meetme_matchings";
    public static final String MEETME_CHATS_SHARED = "meetme_chats";
    public static final int SOCIAL_NETWORK_FACEBOOK = 1;
    public static final int SOCIAL_NETWORK_TWITTER = 2;
    public static final int SOCIAL_NETWORK_GOOGLE = 3;
    public static final int SOCIAL_NETWORK_LINKEDIN = 4;
    public static final String MEETME_PROFILE_SHARED = "meetme_profile";
    public static final String MEETME_CHAT_TYPE_TEXT = "text";
    public static final String MEETME_CHAT_TYPE_IMAGE = "image";


    /**
     * Returns 79 only when the stored status is "1" and the current user is a client of the
     * complex, otherwise 76; for example a status of "0" gives 76 whatever the user check says.
     */
    public static int redireccionMeetme(Context context) {

        int fragm;
        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

        boolean esMeetme = checkInsideMeetme(context);

        if (esMeetme && isUser) {
            fragm = 79;
        } else {
            fragm = 76;
        }
        return fragm;
    }

    public static boolean checkInsideMeetme(Context context) {
        // An unreadable profile makes the status getter return "", which never equals "1", so the
        // result is false.
        String status = String.valueOf(getStatusMeetmeShared(context));
        if (Utils.checkStr(status) && status.equals("1"))
            return true;
        else return false;
    }

    public static boolean checkInsideMeetmePorId(Context context) {
        // The id comes back as "" when the profile has no readable integer id, so the outcome then
        // depends on how Utils.checkStr treats an empty string.
        String idUserMeetme = String.valueOf(getIdMeetmeShared(context));
        if (Utils.checkStr(idUserMeetme))
            return true;
        else return false;
    }

    public static String getIdMeetmeShared(Context context) {
        String idUserMeetme = getParamUserMeetme(Funciones_aux.getVariosElementosShared(context, MEETME_SHARED, MEETME_PROFILE_SHARED, ""), context, "id");
        return idUserMeetme;
    }

    public static String getStatusMeetmeShared(Context context) {
        String status = getParamUserMeetme(Funciones_aux.getVariosElementosShared(context, MEETME_SHARED, MEETME_PROFILE_SHARED, ""), context, "status");
        return status;
    }

    /**
     * Parses str_nodo, parses the string form of its "data" value as a second object and returns
     * the named field read as an int, in decimal text; contexto is not used. Any JSONException,
     * such as bad JSON, no "data" key, or a missing or non-numeric field, is printed and "" is
     * returned. For example {"data":{"id":12}} with "id" gives "12".
     */
    public static String getParamUserMeetme(String str_nodo, Context contexto, String parametro) {
        String id = "";
        try {

            JSONObject jsonob = new JSONObject(str_nodo);
            JSONObject jsonob_data = new JSONObject(jsonob.getString("data"));

            id = String.valueOf(jsonob_data.getInt(parametro));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static String getUserIdMeetmeShared(Context context) {
        String id = "";
        // Catches any Exception, not only JSON errors, so a failure while reading the preference
        // also yields "".
        try {
            String myProfile = Funciones_aux.getVariosElementosShared(context, MEETME_SHARED, MEETME_PROFILE_SHARED, "");
            id = getParamUserMeetme(myProfile, context, "userId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }


    /**
     * Shows the new-chat alert only when checkInsideMeetme is true; tipo is not used. The try
     * covers the check and the posting only, so an exception inside run() is thrown later on the
     * UI thread and is not caught here.
     */
    public static void showPopupAlertMeetme(final Context context, int tipo) {

        Logger.debugSR1_Full("MEETME", "muestra popup alert meetme");

        try {
            boolean esmeetme = UtilsMeetme.checkInsideMeetme(context);
            Logger.debugSR1_Basic("MEETME", " esmeetme: " + esmeetme);

            if (esmeetme) {

                    // The dialog is built and shown inside runOnUiThread, so this method can be
                    // called from any thread.
                    MenuManager.getMe().runOnUiThread(new Runnable() {

                        public void run() {

                            AlertSR1 dialog = new AlertSR1();

                            // Button labels are keyed "1" and "2" with the localized VIEW and NO
                            // texts, and the TreeMap keeps them in key order.
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));

                            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
                            dialog.init(context, smart.norbetia.fragments.ManagerInterno.TIPO_POUP_NEW_CHAT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NEW_CHATS"), 0, 0, parametros_tree);
                            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");


                        }
                    });
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a new thread on every call; any reply is handled by net through the WebServices
     * instance, nothing is returned to the caller. With no connection a NO_CONNECTION toast is
     * shown instead of a request.
     */
    public static void llamadaRefrescoChatMessages(final String id_chat_general, NetworkInterface net) {


        Thread loginThread = new Thread() {

            @SuppressWarnings("static-access")
            public void run() {

                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {


                    Log.i("pushes", "llamadaRefrescoChatMessages " + id_chat_general);

                    WebServices webservice = new WebServices(MenuManager.getMe(), net, 1);

                    // The current user's device key is sent together with the chat id.
                    String deviceKey = MenuManager.user_info.getdeviceKey();

                    Logger.debugEntire("param getchat en utils : " + id_chat_general);

                    webservice.getMeetmeChatMessages(id_chat_general, deviceKey);

                } else {


                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                }
            }
        };
        loginThread.start();

    }


}
