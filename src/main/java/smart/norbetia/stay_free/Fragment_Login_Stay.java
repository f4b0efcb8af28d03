/*
 * Builds and drives a stay-login screen whose layout and content come from View_Register_Stay,
 * while the logic for server replies and user actions lives in Funciones_Login_Stay and
 * Funciones_PMS. onCreateView stores this instance, the context and a fresh set of view ids in
 * static fields. It then builds the layout shell, reads the back targets from the last navigation
 * entry and starts an empty background task; that task's onPostExecute fills the shell on the UI
 * thread. Later callbacks read the same static fields, so they depend on onCreateView having run
 * first. Check-in date picks update the on-screen day and month before every action goes on to
 * Funciones_PMS.
 */
package smart.norbetia.stay_free;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Funciones_PMS;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;
import smart.norbetia.optimization.TaskHelper;

/**
 * Implements the network, fragment-control, tab-button and alert callback interfaces, so one
 * instance receives server replies, tab actions and popup answers and routes each to a helper.
 */
public class Fragment_Login_Stay extends Fragment implements NetworkInterface, FragmentControl, FragmentControlExtends, TabButtonControl, Response_Alert {


    public static String TAG_GENERAL = "FRAGMENT_INICIAL_REGISTER_STAY";
    /**
     * Taken from the container in onCreateView and shared with the static template loader, the
     * background task and all callbacks; the task and the date handler cast it to Activity.
     */
    public static Context context = null;
    public static LinearLayout Layout_Fondo = null;
    static View view = null;
    /**
     * Points at the current instance once onCreateView has run; it is handed to the helpers so
     * their network replies come back to onResponse.
     */
    public static NetworkInterface net = null;

    /**
     * Holds the check-in date as returned by UtilsDates.vueltaALaDate; it is emptied on each
     * onCreateView and passed to Funciones_PMS with every action.
     */
    static String checkinautologin = "";
    static String checkoutautologin = "";
    /**
     * Action identifier that marks a check-in date pick; optionTabButtonActionExtends compares
     * incoming identifiers with it, and Funciones_PMS and View_Register_Stay also receive it.
     */
    static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
    static int Identificador_View_Picker_Date_checkIn = 0;

    /**
     * Both stay -1 until onCreateView parses them from the last navigation entry; if parsing
     * fails, they keep whatever value they already held.
     */
    static int back_Action = -1;
    static int back_Redirection = -1;

    public void onInflate (Activity activity, AttributeSet attrs, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity,attrs,savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    /**
     * Alert callback target (this instance); it is given to AlertSR1 and the helpers so popup
     * answers come back to onResponse_alert.
     */
    static Response_Alert response_Alert = null;

    /**
     * Runtime view ids, all assigned in onCreateView and passed to
     * View_Register_Stay.Cargar_Info_Register_Stay; id_number_day and id_mes are later looked up
     * again to show the picked date.
     */
    static int id_component_edit_text_name = 0;
    static int id_component_edit_text_room = 0;
    static int id_buttom_menos = 0;
    static int id_buttom_mas = 0;
    static int id_number_night = 0;
    static int id_number_day = 0;
    static int id_mes = 0;

    /**
     * Reset to empty on each view creation; forwarded as the room number to
     * Funciones_PMS.Gestion_ActionExtends.
     */
    static String RoomNumber;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        net = this;
        response_Alert = this;

        checkinautologin = "";
        checkoutautologin = "";

        // Must run before CargarTemplate, which builds its LinearLayout from the static context; a
        // null container would throw here.
        context = container.getContext();
        Gestion_Nav_Bar.NavBarInVisible();

        // New ids are drawn before the template is built and before the task starts, so the task's
        // onPostExecute sees this view's ids.
        Identificador_View_Picker_Date_checkIn = Utils.getNumberId();
        id_component_edit_text_name = Utils.getNumberId();
        id_component_edit_text_room = Utils.getNumberId();
        id_buttom_menos = Utils.getNumberId();
        id_buttom_mas = Utils.getNumberId();
        id_number_night = Utils.getNumberId();
        id_number_day = Utils.getNumberId();
        id_mes = Utils.getNumberId();

        RoomNumber = "";

        View view = CargarTemplate(container);

        try {

            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // Integer.valueOf throws on a missing or non-numeric parameter, and the outer
                // catch then skips the meetme lookup as well.
                back_Action = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));

                // Separate try, so that a missing meetme parameter leaves the already-parsed
                // back_Action in place.
                try {
                    back_Redirection = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
                }catch(Exception e){

                    e.printStackTrace();

                }

            }

        }catch(Exception e){

            e.printStackTrace();

        }

        // doInBackground does no work, so the content fill in onPostExecute happens only after
        // this view has been returned and attached.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

        //Agregado de Analytics
        AnalyticsUtils.setScreenAnalytics("Login", context, true);

        return view;
    }

    public void onActivityCreated (Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");

    }

    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
    }

    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");
        super.onCreate(savedInstanceState);
        // Only logs the tag that onSaveInstanceState stored; no other state is restored.
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");
    }

    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
        super.onDestroy();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
    }

    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }

    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }

    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
    }

    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }

    public void onViewStateRestored (Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }

    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // Written so that onCreate can log it after a recreation.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
    }

    /**
     * Called when the Fragment is started.
     */
    public void onStart()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }

    /**
     * Called when the Fragment is no longer started.
     */
    public void onStop()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }

    /**
     * Replaces the static Layout_Fondo and view on every call; if template loading throws, it
     * returns the view from the previous call, which is null on the first call.
     */
    public static View CargarTemplate(ViewGroup container)
    {
        try
        {
            Layout_Fondo = new LinearLayout(context);
            // The template is built into Layout_Fondo, which the background task later fills with
            // content.
            view = View_Register_Stay.Cargar_Template_Register_Stay(container.getContext(), Layout_Fondo);

        }catch(Exception e){



        }
        return view;
    }

    @Override
    public void backTabButtonAction() {

        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){

        }

    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

        // Passes the date-picker view id along, so the helper can reach the check-in picker when
        // it handles a reply.
        Funciones_Login_Stay.Gestion_Info_Server_Response(context, success, content, whoIsCalling, content, net, response_Alert, Identificador_View_Picker_Date_checkIn);

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonAction identificador: " + identificador, "");

        // When a blocked-user popup reports back, this opens a second dialog that asks for the
        // unlock password; its answer comes to onResponse_alert through response_Alert.
        if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)) {

            try {

                AlertSR1 dialog = new AlertSR1();

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                // TreeMap sorts the keys, so button "1" (CANCEL) comes before "2" (OK).
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
                parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"), "", 0, 18, parametros_tree, response_Alert, "");
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

            }catch(Exception e){

            }
        }

    }

    public void optionTabButtonActionExtends(String identificador, int option, String info) {

        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonActionExtends identificador: " + identificador, "");

        if (identificador.equals(Identificador_Action_Picker_Date_checkIn)) {

            // The picker info is converted once, and that stored form is what both the on-screen
            // labels and Funciones_PMS receive.
            String aGuardar = UtilsDates.vueltaALaDate(info);

            Logger.debugSR1_Full("PRUEBA_JSON", "checkin str" + info, "");

            checkinautologin = aGuardar;

            // The label update is posted to MenuManager's activity UI thread; if either TextView
            // is not found, the resulting exception is caught and printed.
            MenuManager.getMe().runOnUiThread(new Runnable() {

                public void run() {
                    try {
                        TextView TextView_day = (TextView) ((Activity) context).findViewById(id_number_day);
                        TextView TextView_mes = (TextView) ((Activity) context).findViewById(id_mes);
                        String day = UtilsDates.getDayForDate(checkinautologin);
                        String mes = UtilsDates.getMesShorDate(checkinautologin);
                        TextView_day.setText(day);
                        TextView_mes.setText(mes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        // This runs for every identifier, including date picks, so Funciones_PMS always receives
        // the check-in value as just updated.
        boolean baja_complejo = false;
        boolean viene_de_login_interno = true;

        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), identificador, option, info, null, null, Identificador_Action_Picker_Date_checkIn, checkinautologin, checkoutautologin, null, RoomNumber, net, MenuManager.establishment, baja_complejo, null, response_Alert, null, MenuManager.user_info.getdeviceKey(), viene_de_login_interno);

        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonActionExtends identificador: " + identificador, "");
    }

    @Override
    public void onResponse_alert(String identificador, int option, String info) {

        Logger.debugSR1_Full("PMS_EXTERIOR", "onResponse_alert, la info es: "+info ,"");

        boolean baja_complejo = false;
        boolean viene_de_login_interno = true;

        // Popup answers take the same Funciones_PMS path as tab actions, with the same fixed flags
        // and the current dates and room.
        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), identificador, option, info, null, null, Identificador_Action_Picker_Date_checkIn, checkinautologin, checkoutautologin, null, RoomNumber, net, MenuManager.establishment, baja_complejo, null, response_Alert, null, MenuManager.user_info.getdeviceKey(), viene_de_login_interno);
    }

    /*
     * CARGANDO SITIO INFO
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano()
        {
        }

        @Override
        protected void onPreExecute()
        {
        }


        /**
         * Already runs on the UI thread; it fills Layout_Fondo with the back targets and ids that
         * onCreateView prepared, and any failure is dropped.
         */
        @Override
        protected void onPostExecute(Boolean resultado)
        {

            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {

                    try {

                        //Arranque del Modulo utilizando parametrizaciones ya obtenidas.
                        View_Register_Stay.Cargar_Info_Register_Stay(context, Layout_Fondo, net, back_Action, back_Redirection, id_component_edit_text_name, id_component_edit_text_room, id_buttom_menos,
                           id_buttom_mas, id_number_night, id_number_day, id_mes, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn);
                    }catch(Exception e){

                    }
                }
            });

        }

        @Override
        protected Boolean doInBackground(final Integer... parametros)
        {
            // No background work; it always returns true, which onPostExecute ignores.
            Boolean devolverCentroencargado = true;
            return devolverCentroencargado;
        }

    }

}
