/*
 * Keeps the side-menu counters and the open screen in step with new data from pushes and user-sync
 * responses. The refresca* methods post work to the UI thread of the MenuManager activity. There
 * the refresco*Funcion methods first refresh a counter and then, depending on
 * ManagerInterno.getCurrentView() and the refresca_desde_scroll_* flags, reload the visible
 * fragment or show a popup. Inbox and request counts are computed in AsyncTasks, while the meetme,
 * schedule and concierge counts are computed on the calling thread. Boolean flags kept in
 * SharedPreferences let a refresh requested while the menu was away be replayed later through
 * checkUpdateScheduleInboxMeetme.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.almacendatos.Log_SR1;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.user.fragment.FragmentUser;

/**
 * Stateless static helpers; the only shared state they touch is static fields on MenuManager,
 * Login and Clase_Gestion_Menu_Lateral, plus the SharedPreferences flag files.
 */
public class UtilsRefresco {


    /**
     * Posts the inbox refresh to the UI thread; if MenuManager.getMe() is null, the resulting
     * exception is caught here and nothing is posted.
     */
    public static void refrescaTextosInbox(){
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable has its own catch, so a failure during the refresh is printed
                    // on the UI thread rather than thrown there; the outer try only covers
                    // posting.
                    try{
                        Log.i("alert", "refresco textos inbox funcion");
                        refrescoTextosInboxFuncion();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * from_popup_notification is handed through to refrescoTextosMeetmeFuncion, where it decides
     * whether view 79 is reloaded.
     */
    public static void refrescaTextosMeetme(final boolean from_popup_notification){
        try {
            // The runnable has no catch of its own, so the outer try covers only the posting step,
            // not the refresh itself.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("meetme", "refresco textos meetme funcion");
                    refrescoTextosMeetmeFuncion(from_popup_notification);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as refrescaTextosMeetme, but for the requests counter and view 204.
     */
    public static void refrescaTextosRequests(final boolean from_popup_notification){
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("meetme", "refresco textos requests funcion");
                    refrescoTextosRequestsFuncion(from_popup_notification);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * content is the raw user-sync JSON that refrescoSchedulePopup parses; callers that pass null
     * get a counter refresh and, at most, a reload of view 150.
     */
    public static void refrescaTextosSchedule(final boolean from_popup_notification, final String content) {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("meetme", "refresco textos meetme funcion");
                    refrescoTextosScheduleFuncion(from_popup_notification, content);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the call comes from the notifications menu, the activity exists and
     * Funciones_aux reports a connection; only then is MenuManager.refrescaUserOnly() triggered.
     */
    public static void refrescaUserSyncFromNotificationsMenu(boolean from_notifications_menu){
        try{
            if(from_notifications_menu){
                if(MenuManager.getMe()!=null && !Funciones_aux.NoHayConexion(MenuManager.getMe())){
                    MenuManager.refrescaUserOnly();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Two independent try blocks, so a failure while starting the counter task does not stop the
     * reload of view 21, and the reverse.
     */
    public static void refrescoTextosInboxFuncion(){
        Log.i("pushes", "UtilsRefresco refrescoTextosInboxFuncion");
        try{
            Log.i("testin app5", "resfresco menu antes "+ManagerInterno.getCurrentView());

            // tipo 0 is passed to rellenar_sobre; the count is only started here and lands in the
            // menu later from onPostExecute.
            actualiza_inbox(MenuManager.getMe(), 0);
            Log.i("testin app5", "resfresco menu despues");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // The inbox screen is rebuilt only when it is the view being shown; on any other view
            // only the side-menu number changes.
            if(ManagerInterno.getCurrentView()==21){
                Log.i("pushes", "UtilsRefresco refrescoTextosInboxFuncion refrescaInbox");
                ManagerInterno.show(21, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(21));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the requests badge first, then reloads view 204 if it is on screen, and finally
     * clears the scroll flag.
     */
    public static void refrescoTextosRequestsFuncion(boolean from_popup_notification){
        Log.i("pushes", "refrescoTextosMeetmeFuncion ");
        try{
            Log.i("testin app5", "resfresco menu antes "+ManagerInterno.getCurrentView());

            actualiza_requests(MenuManager.getMe(), 1);
            Log.i("testin app5", "resfresco menu despues");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try{

            // A popup-originated refresh reloads view 204 only when refresca_desde_scroll_requests
            // is set. For example, view 204 with from_popup true and the flag false leaves the
            // list untouched, while from_popup false reloads it.
            if(ManagerInterno.getCurrentView() == 204 && (!from_popup_notification || MenuManager.refresca_desde_scroll_requests)){
                Log.i("meetme", "refresca meetmematchings");
                Log.i("pushes", "refresca meetmematchings ");
                Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Reset after every call, even when the reload threw, so a scroll request triggers at most
        // one reload.
        MenuManager.refresca_desde_scroll_requests = false;
    }

    /**
     * Meetme counterpart of refrescoTextosRequestsFuncion: the badge is updated synchronously
     * through actualiza_meetme_caja, then view 79 may be reloaded.
     */
    public static void refrescoTextosMeetmeFuncion(boolean from_popup_notification){
        Log.i("pushes", "refrescoTextosMeetmeFuncion ");
        try{
            Log.i("testin app5", "resfresco menu antes "+ManagerInterno.getCurrentView());

            actualiza_meetme_caja(MenuManager.getMe());
            Log.i("testin app5", "resfresco menu despues");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try{

            if(ManagerInterno.getCurrentView() == 79 && (!from_popup_notification || MenuManager.refresca_desde_scroll_meetme)){
                Log.i("meetme", "refresca meetmematchings");
                Log.i("pushes", "refresca meetmematchings ");
                Almacen_Navegacion.muestraFragmentMenu(79, MenuManager.getMe());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Cleared unconditionally, so the next popup refresh will not reload view 79 unless a
        // scroll sets the flag again.
        MenuManager.refresca_desde_scroll_meetme = false;
    }

    /**
     * Updates the schedule badge, then picks between reloading view 150 and checking content for a
     * booking/order popup.
     */
    public static void refrescoTextosScheduleFuncion(boolean from_popup_notification, String content_nodo_update){
        Log.i("pushes", "UtilsRefresco refrescoTextosScheduleFuncion");
        try{
            Log.i("testin app5", "resfresco menu antes "+ManagerInterno.getCurrentView());

            actualizaTextoSchedule(MenuManager.getMe());
            Log.i("testin app5", "resfresco menu despues");
        }
        catch(Exception e){
            e.printStackTrace();
        }
        try{
            if(ManagerInterno.getCurrentView()==150){
                // On view 150, a popup-originated refresh without the scroll flag goes to the
                // popup check, and every other case reloads the list. Example: from_popup true and
                // the flag false calls refrescoSchedulePopup, but that function returns at once
                // when content is null and shows nothing.
                if(from_popup_notification && !MenuManager.refresca_desde_scroll_schedule){
                    refrescoSchedulePopup(content_nodo_update, MenuManager.getMe());
                }
                else{
                    Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
                }
            }
            else{
                // Off view 150 the popup check is always tried; with null content it does nothing.
                refrescoSchedulePopup(content_nodo_update, MenuManager.getMe());
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // Cleared after every call so the next refresh starts from the non-scroll case.
        MenuManager.refresca_desde_scroll_schedule = false;
    }

    /**
     * Only writes to the log: "1" when exactly one upcoming scheduled item exists, "2" for any
     * other count including zero.
     */
    public static void compruebaFavoritosSchedule(final Context context){
        if(compruebaNumeroFavoritos(context)==1){
            Log.i("comprueba fav", "1");
        }
        else{
            Log.i("comprueba fav", "2");
        }
    }

    /**
     * Delegates to UtilsSchedule.getNumScheduledUpcoming(); the result depends on the schedule
     * state held there.
     */
    public static int compruebaNumeroFavoritos(Context context) {//comprueba la del futuro
        return UtilsSchedule.getNumScheduledUpcoming();
    }

    /**
     * Returns the same upcoming count as compruebaNumeroFavoritos.
     */
    public static int compruebaNumeroFavoritosTotal(Context context) {//comprueba la del futuro
        return UtilsSchedule.getNumScheduledUpcoming();
    }


    /**
     * The count is taken before the null check on context, so UtilsSchedule is queried even when
     * no label is written.
     */
    public static void actualizaTextoSchedule(final Context context){
        Log.i("pushes", "UtilsRefresco actualizaTextoSchedule");
        int total = compruebaNumeroFavoritos(context);
        Logger.debugSR1_Full("USER_INFO", "actualizaTextoSchedule, compruebaNumeroFavoritos"+total, "");
        try{
            if(context != null){
                // A positive total queries the count a second time for the label text; zero or a
                // negative value writes "0".
                if(total>0){
                    Clase_Gestion_Menu_Lateral.setNumberShedule((""+compruebaNumeroFavoritos(context)));
                }
                else{
                    Clase_Gestion_Menu_Lateral.setNumberShedule("0");
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Starts all four badge refreshes on the calling thread, passing tipo 1 for inbox and
     * requests. Inbox and requests finish later in AsyncTasks; meetme and schedule are written
     * before this returns.
     */
    public static void actualizaTextosMenuLateral(){
        actualiza_inbox(MenuManager.clase_home, 1);
        actualizaTextoSchedule(MenuManager.getMe());
        actualiza_meetme_caja(MenuManager.clase_home);
        actualiza_requests(MenuManager.clase_home, 1);
    }

    /**
     * Posts the four refreshes to the UI thread as popup-originated with null schedule content.
     * Views 79, 150 and 204 are therefore reloaded only when their scroll flags are set, and no
     * schedule popup can appear.
     */
    public static void actualizaTextosMenuLateralOnUiThread(){
        refrescaTextosMeetme(true);
        refrescaTextosInbox();
        refrescaTextosSchedule(true, null);
        refrescaTextosRequests(true);
    }

    /**
     * Chooses the popup and counter refresh for push type elem; a null ob or an elem not listed
     * here does nothing beyond the log line.
     */
    public static void popupPush(int elem, MenuManager ob, String param_1){
        Logger.debugSR1_Full("PUSH", "----------------------------popupPush "
                + "popupPush SALTA POPUP PUSH en menumanager: " + elem, "");
        if(ob!=null){

            if (elem == 21) {
                FuncionesAlertas.showPopupAlert(ob, 0);//popup nuevo
                refrescaTextosInbox();
            }
            else if (elem == 150) {
                Logger.debugSR1_Full("PUSH", "----------------------------SCHEDULE: "+elem, "");
                UtilsSchedule.showPopupAlertSchedule(ob, 0);
                refrescaTextosSchedule(true, null);
            }
            else if (elem == 18) {
                UtilsSchedule.showPopupAlertSchedule(ob, 0);
                refrescaTextosSchedule(true, null);
            }
            else if (elem == 49) {
                FuncionesRequests.showPopupAlertRequests(ob, 0);//popup nuevo
                refrescaTextosRequests(true);
            }
            else if (elem == 79) {
                // A null node makes sacaPopupChatRedireccion fall back to the last stored chat id
                // to decide between the event and meetme popups.
                sacaPopupChatRedireccion(null, ob, "chats", 0);
                refrescaTextosMeetme(true);
            }
            else if (elem == 204) {
                FuncionesRequests.showPopupAlertRequests(ob, 0);//popup nuevo
                refrescaTextosRequests(true);
            }
            else if (elem == 201) {
                Logger.debugSR1_Full("PUSH", "if(elem == ManagerInterno.CONCIERGE): "+param_1 , "");
                FuncionesConcierge.showPopupConcierge(ob, 0, param_1);//nuevo
            }

        }
    }

    /**
     * Handles a push opened while the app is in the foreground: closes the side menu and opens the
     * target screen for elem 21, 24, 28 or 150.
     */
    public static void pushSiEstaDentro(int elem, MenuManager ob){
        Context context = ob;
        if(context!=null){
            // mMenuState is set even when elem matches no case below, in which case only this
            // state change and the menu hide take effect.
            MenuManager.mMenuState = 1;
            Log.i("por frag", "menu1");
            // Read once, before the menu is hidden, so every case compares against the view that
            // was showing when the push arrived.
            final int int_menu_actual = ManagerInterno.getCurrentView();

            try{
                // Only a NullPointerException is caught here; any other exception from hiding the
                // menu leaves the method.
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
            }
            catch(NullPointerException npe){
                npe.printStackTrace();
            }

            // solo se cambia de fragmento si no se está viendo ya el destino
            switch(elem){
                case 21:
                    // Each target is paired with a second view id that also counts as being there
                    // (21/154, 24/36, 28/120, 150/155), so neither triggers a reload.
                    if(int_menu_actual != 21 && int_menu_actual != 154){
                        ManagerInterno.show(21, ((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(21));
                    }
                    break;
                case 24:
                    if(int_menu_actual != 24 && int_menu_actual != 36){
                        // View 24 is the only target opened with arguments; the "loginOMeetme"
                        // extra set to "meetme" tells that fragment which mode to open in.
                        Bundle bundle = new Bundle();
                        bundle.putString("loginOMeetme", "meetme");
                        ManagerInterno.show(24, ((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(24), bundle);
                    }
                    break;
                case 28:
                    if(int_menu_actual != 28 && int_menu_actual != 120){
                        ManagerInterno.show(28, ((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(28));
                    }
                    break;
                case 150:
                    if(int_menu_actual != 150 && int_menu_actual != 155){
                        ManagerInterno.show(150, ((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(150));
                    }
                    break;

            }
        }
        else{
            Log.i("clase home","es null" );
        }
    }


    /**
     * Starts a background count of unread inbox alerts; a null ob skips the update and the badge
     * keeps its old value.
     */
    public static void actualiza_inbox(MenuManager ob, int tipo){
        Log.i("pushes", "UtilsRefresco actualizaInbox");
        if(ob!=null){
            // A new task is created for each call because an AsyncTask instance can only be
            // executed once.
            LongTimeConsumingOperationInfoInbox asyncRun = new LongTimeConsumingOperationInfoInbox(ob, tipo);
            asyncRun.execute();
        }
    }
    /**
     * Starts a background count of pending requests; tipo is stored in the task but plays no part
     * in the count.
     */
    public static void actualiza_requests(MenuManager ob, int tipo){
        Log.i("GUEST_SERVICE", "UtilsRefresco actualizarequest");
        if(ob!=null){
            LongTimeConsumingOperationInfoRequests asyncRun = new LongTimeConsumingOperationInfoRequests(ob, tipo);
            asyncRun.execute();
        }
    }
    /**
     * Runs on the calling thread because it touches the MenuManager.rel_concierge_row_globo and
     * tx_concierge_numero_globo views directly. Failures while updating the badge are swallowed
     * silently.
     */
    public static void actualiza_concierge(MenuManager ob){
        Log_SR1.MostrarLog(1, "menu 1");
        if(ob!=null){
            Log_SR1.MostrarLog(1, "menu 2");
            int res = 0;
            // The count is the length of the JSON array stored in the "CONCIERGE" preferences, so
            // it reads storage rather than the network.
            res = rellenar_concierge(res, ob);
            Log_SR1.MostrarLog(1, "EL NUMERO DE ITINERARIOS ACTUALIZADOS ES: "+res);
            try{
                // A count of 3 shows the bubble with text " 3 "; 0 hides it with INVISIBLE, so the
                // row keeps its space in the layout.
                if(res!=0){
                    MenuManager.rel_concierge_row_globo.setVisibility(View.VISIBLE);
                    MenuManager.tx_concierge_numero_globo.setText(" "+res+" ");
                }
                else{
                    MenuManager.rel_concierge_row_globo.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception e){}
        }
    }


    /**
     * Synchronous badge update; it returns 0 and changes nothing when ob is null.
     */
    public static int actualiza_meetme_caja(MenuManager ob){
        int res = 0;
        Log.i("actualiza_inbox meetme", "menu 1");
        if(ob!=null){
            Log.i("actualiza_inbox", "menu 2");
            res = rellenar_meetme(res, ob);
            // The badge total is unread meetme chats plus Funciones_Respoke_Intermedias' unread
            // count. For example, 2 + 1 shows "3".
            res += Funciones_Respoke_Intermedias.getNumberChatMenuLateralNoRead(ob);
            Log.i("textinbox", "actualiza_meetme_inbox_caja " + res);
            // Unlike the inbox and requests tasks, this writes "0" through the same call rather
            // than a separate branch.
            Clase_Gestion_Menu_Lateral.setNumberMeetme(""+res);
        }
        return res;
    }

    /**
     * The count runs in doInBackground on a worker thread and the result is applied in
     * onPostExecute on the UI thread; the res field carries the value between the two.
     */
    static class LongTimeConsumingOperationInfoInbox extends AsyncTask<String, Void, Boolean> {
        /**
         * Starts at 0, so if context is null the task reports "0" from onPostExecute.
         */
        int res = 0;
        MenuManager ob;
        Context context;
        int tipo;
        public LongTimeConsumingOperationInfoInbox(MenuManager ob, int tipo) {
            this.ob = ob;
            this.tipo = tipo;
            context = ob;
        }

        protected void onPreExecute() {}
        @Override
        protected Boolean doInBackground(final String... args) {
            Log.i("actualiza_inbox", "menu 1");
            if(context!=null){
                Log.i("actualiza_inbox", "menu 2");
                res = rellenar_sobre(res, context, tipo);
            }
            return true;
        }
        /**
         * Runs on the UI thread, which the side-menu setter and the user fragment need.
         */
        protected void onPostExecute(final Boolean success) {
            try{
                if(context!=null){
                    if(res!=0){
                        Log.i("textinbox", "onPostExecute "+res);
                        Clase_Gestion_Menu_Lateral.setNumberInbox(""+res);
                    }
                    else{
                        Log.i("textinbox", "onPostExecute por 0");
                        Clase_Gestion_Menu_Lateral.setNumberInbox("0");
                    }

                    // On view 60 the current fragment is cast to FragmentUser so its inbox text
                    // matches the new badge; the catch below absorbs a failed cast.
                    if(ManagerInterno.getCurrentView()==60){
                        ((FragmentUser)ManagerInterno.getViewNoRefresh()).refrescaTextInboxUser();
                    }
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests version of the inbox task, with the same thread split between doInBackground and
     * onPostExecute.
     */
    static class LongTimeConsumingOperationInfoRequests extends AsyncTask<String, Void, Boolean> {
        int res = 0;
        MenuManager ob;
        Context context;
        int tipo;
        public LongTimeConsumingOperationInfoRequests(MenuManager ob, int tipo) {
            this.ob = ob;
            this.tipo = tipo;
            context = ob;
        }

        protected void onPreExecute() {}
        @Override
        protected Boolean doInBackground(final String... args) {
            if(context!=null){
                res = rellenar_requests(res, context);
            }
            return true;
        }
        protected void onPostExecute(final Boolean success) {
            try{
                if(context!=null){
                    if(res!=0){
                        Log.i("textrequest", "onPostExecute "+res);
                        Clase_Gestion_Menu_Lateral.setNumberRequests(""+res);
                    }
                    else{
                        Log.i("textrequest", "onPostExecute por 0");
                        Clase_Gestion_Menu_Lateral.setNumberRequests("0");
                    }

                    // Keeps the request text on FragmentUser in step when view 60 is showing.
                    if(ManagerInterno.getCurrentView()==60){
                        ((FragmentUser)ManagerInterno.getViewNoRefresh()).refrescaTextRequestUser();
                    }
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The suma argument is not added to the result; the return value is just the unread chat
     * count.
     */
    public static int rellenar_meetme(int suma, Context context){
        int res = FuncionesMeetme.getNumChatsNoLeidos();
        // Each rellenar_* call resets the accumulated push counter to 0 as a side effect, so any
        // badge refresh clears it.
        Login.int_pushes_acumulados_notification = 0;
        Log.i("meetme", "chats sin leer: "+res);
        return res;
    }

    /**
     * Refreshes the meetme badge first, then parses content and shows a chat popup only when some
     * chat entry carries "messages".
     */
    public static void refrescoMeetmeOnResponse(String content, Context context, boolean from_push){
        refrescaTextosMeetme(from_push);
        ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonnode_nodoupdate = null;
        try {
            jsonnode_nodoupdate = mapper.readTree(content);
            // JSON that does not parse ends in one of the catches below, so the badge is refreshed
            // but no popup appears.
            if(checkNewMessagesOnResponseUserSync(jsonnode_nodoupdate, context, "chats")){
                sacaPopupChatRedireccion(jsonnode_nodoupdate, context, "chats", 0);
            }
        }
        catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null content, or view 69 being shown, makes this a no-op.
     */
    public static void refrescoSchedulePopup(String content, Context contexto){
        if(content!=null){
            if(ManagerInterno.getCurrentView() != 69){
                ObjectMapper mapper = new ObjectMapper();
                JsonNode jsonnode_nodoupdate = null;
                try {
                    jsonnode_nodoupdate = mapper.readTree(content);
                    // Compares the bookings array in the stored user-sync data with the one in the
                    // update. On view 150 the list is reloaded in place of a popup.
                    if(checkScheduledOnResponseUserSync(MenuManager.getUserSyncData(), jsonnode_nodoupdate, contexto, "bookings")){
                        if(ManagerInterno.getCurrentView()!=150){
                            UtilsSchedule.showPopupAlertSchedule(contexto, 0);
                        }
                        else{
                            Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
                        }
                    }
                    // Checked independently of bookings, so one update can trigger both a booking
                    // and an order popup, or two reloads of view 150.
                    if(checkOrdersOnResponseUserSync(MenuManager.getUserSyncData(), jsonnode_nodoupdate, contexto, "orders")){
                        if(ManagerInterno.getCurrentView()!=150){
                            UtilsSchedule.showPopupAlertOrder(contexto, 0);
                        }
                        else{
                            Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
                        }
                    }
                }
                catch (JsonProcessingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the request count and, as with the other counters, clears
     * Login.int_pushes_acumulados_notification.
     */
    public static int rellenar_requests(int suma, Context context){
        Login.int_pushes_acumulados_notification = 0;
        return FuncionesRequests.getNumRequests();
    }

    /**
     * The unread count comes from filtering the active alerts to unread establishment alerts; tipo
     * is accepted but not used in the count.
     */
    public static int rellenar_sobre(int suma, Context context, int tipo){
        ArrayList<Alert> arr_alerts_activas = FuncionesAlertas.getAlertasActivas(context);
        final int res = FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(context, arr_alerts_activas);
        Login.int_pushes_acumulados_notification = 0;
        return res;
    }

    /**
     * Counts entries in the JSON array string stored under key "CONCIERGE". For example, the
     * string "[{},{}]" gives 2, and an empty or missing value gives 0.
     */
    public static int rellenar_concierge(int suma, Context context){
        int res = 0;
        // MODE_MULTI_PROCESS is passed so that values written by another process are reloaded on
        // read.
        final SharedPreferences concierge = context.getSharedPreferences("CONCIERGE", Context.MODE_MULTI_PROCESS);
        final String resultado = concierge.getString("CONCIERGE", "");
        if(resultado.length()>0){
            JSONArray json_array_resultado = null;
            try {
                json_array_resultado = new JSONArray(resultado);
                res = json_array_resultado.length();
            }
            catch (JSONException e) {
                // Text that is not a JSON array leaves res at 0, so the bubble is hidden.
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Replays refreshes that were requested while the menu could not apply them. Each of the four
     * preference files holds a single flag under a key of the same name; "yes" triggers the
     * refresh and the flag is then written back to "no".
     */
    public static void checkUpdateScheduleInboxMeetme(Context context){
        Log.i("marcacheck", "check");
        final SharedPreferences actualizaSchedule = context.getSharedPreferences("actualizaSchedule", Context.MODE_MULTI_PROCESS);
        // A missing flag defaults to "no", so the first run refreshes nothing.
        String salida  = actualizaSchedule.getString("actualizaSchedule", "no");
        if(salida.equals("yes")){
            Log.i("pushes", "on resume checkUpdateScheduleInboxMeetme schedule");
            actualizaTextoSchedule(MenuManager.getMe());
            SharedPreferences.Editor edit_act = actualizaSchedule.edit();
            edit_act.putString("actualizaSchedule", "no");
            // commit() writes synchronously, so a second call in quick succession already sees
            // "no" and does not refresh twice.
            edit_act.commit();
        }
        final SharedPreferences actualiza_inbox = context.getSharedPreferences("actualizaInbox", Context.MODE_MULTI_PROCESS);
        String salida2  = actualiza_inbox.getString("actualizaInbox", "no");
        if(salida2.equals("yes")){
            Log.i("pushes", "on resume checkUpdateScheduleInboxMeetme inbox");
            // Inbox and requests are recomputed with tipo 0 against clase_home; a null clase_home
            // skips the refresh, but the flag is still cleared.
            actualiza_inbox(MenuManager.clase_home, 0);
            SharedPreferences.Editor edit_act = actualiza_inbox.edit();
            edit_act.putString("actualizaInbox", "no");
            edit_act.commit();
        }
        final SharedPreferences actualiza_meetme = context.getSharedPreferences("actualizaMeetme", Context.MODE_MULTI_PROCESS);
        String salida3  = actualiza_meetme.getString("actualizaMeetme", "no");
        if(salida3.equals("yes")){
            Log.i("pushes", "on resume checkUpdateScheduleInboxMeetme meetme");
            actualiza_meetme_caja(MenuManager.clase_home);
            SharedPreferences.Editor edit_act = actualiza_meetme.edit();
            edit_act.putString("actualizaMeetme", "no");
            edit_act.commit();
        }

        final SharedPreferences actualiza_requests = context.getSharedPreferences("actualizaRequests", Context.MODE_MULTI_PROCESS);
        String salida4  = actualiza_requests.getString("actualizaRequests", "no");
        if(salida4.equals("yes")){
            Log.i("pushes", "on resume checkUpdateScheduleInboxMeetme requests");
            actualiza_requests(MenuManager.clase_home, 0);
            SharedPreferences.Editor edit_act = actualiza_requests.edit();
            edit_act.putString("actualizaRequests", "no");
            edit_act.commit();
        }
    }

    /**
     * Sets only the schedule and inbox flags; the meetme and requests flags are not touched here.
     */
    public static void marcaUpdateScheduleInbox(Context context){
        Log.i("marcacheck", "marca");
        pintaActualizaShared("yes", context, "actualizaSchedule");
        pintaActualizaShared("yes", context, "actualizaInbox");
    }

    /**
     * Uses nombre_preferencia both as the preference file name and as the key, matching what
     * checkUpdateScheduleInboxMeetme reads.
     */
    public static void pintaActualizaShared(String cadena, Context context, String nombre_preferencia){
        final SharedPreferences currentContext = context.getSharedPreferences(nombre_preferencia, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = currentContext.edit();
        edit.putString(nombre_preferencia, cadena);
        edit.commit();
    }

    /**
     * Returns true at the first child of data.<name_elemento> that has a "messages" field. A
     * missing node, an empty object, or an array (which fails to parse as a JSONObject) returns
     * false.
     */
    public static boolean checkNewMessagesOnResponseUserSync(JsonNode nodo_update, Context contexto, String name_elemento){
        if(nodo_update.path("data").has(name_elemento)) {
            JsonNode json_overlay = nodo_update.path("data").get(name_elemento);
            try {
                // The Jackson node is converted to org.json only to get its key iterator; the
                // lookups below still go through the Jackson node.
                JSONObject objetos = new JSONObject(json_overlay.toString());
                if("chats".equals(name_elemento)){
                    Log.i("meetme", "nodo chats: "+objetos.toString());
                }
                Iterator<String> it = objetos.keys();
                int i = 0;
                // Loops as many times as there are keys, so it.next() is never called past the
                // end.
                while (i < objetos.length()) {
                    String id_elemento = it.next();
                    if(json_overlay.has(id_elemento)){
                        JsonNode jsonelemento = json_overlay.get(id_elemento);
                        if(jsonelemento.has("messages")){
                            Log.i("pushes", "messages" );
                            return true;
                        }
                    }
                    i++;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Works out which popup to show for a chat event from itemType: 11 shows the events popup, any
     * other value (including -1 when nothing is found) shows the meetme popup. Both popups are
     * posted to the UI thread and skipped while a related view is on screen.
     */
    public static void sacaPopupChatRedireccion(final JsonNode nodeupdate, final Context context, final String name_elemento, int num_type){
        try{
            int itemType = -1;
            int itemId = -1;
            // With an update node, the type is read from the first chat entry that carries
            // itemType; a null node falls back to the id of the last chat the app stored.
            if(nodeupdate != null){
                JsonNode node_type = checkAndGetItemTypeIdNewMessagesOnResponseUserSync(nodeupdate, context, "chats");
                Logger.debugSR1_Basic("MEETME", "contenido chat: "+nodeupdate.toString());
                if(node_type!=null){
                    if(node_type.has("itemType")){
                        itemType = node_type.get("itemType").intValue();
                    }
                    if(node_type.has("itemId")){
                        itemId = node_type.get("itemId").intValue();
                    }
                }
                Logger.debugSR1_Basic("MEETME", "refrescoMeetmeOnResponse 1 itemType: "+itemType+" itemId: "+itemId);

                // When neither field was found, the chat id with new messages is looked up and its
                // type is taken from the local chat list after refreshing it.
                if(itemType == -1 && itemId == -1){//intentamos obtener el tipo a partir del chat con la id_chat recibida
                    String id_chat = getIdNewMessagesOnResponseUserSync(nodeupdate, context, "chats");
                    Logger.debugSR1_Basic("MEETME", "id_chat: "+id_chat);
                    if(id_chat!=null && !id_chat.equals("-1")){

                        try{
                            FuncionesMeetme.refreshChats(context);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        // If no Chat is returned, calling getItemId throws and the outer catch
                        // ends the method without a popup.
                        final Chat chat = FuncionesMeetme.getChatFromId(id_chat, context);
                        itemId = chat.getItemId();
                        itemType = chat.getItemType();
                    }
                }
            }
            else{
                String id_chat = UtilsRedirecciones.getLastIdChat(context);
                Log.i("pushes", "redireccionMeetmeChat idchat "+id_chat);
                // The id must pass Utils.checkStr and must not be the "-1" sentinel before the
                // chat list is refreshed.
                if(Utils.checkStr(id_chat) && id_chat!=null && !id_chat.equals("-1")){
                    try{
                        FuncionesMeetme.refreshChats(context);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    final Chat chat = FuncionesMeetme.getChatFromId(id_chat, context);
                    itemId = chat.getItemId();
                    itemType = chat.getItemType();
                }
            }
            Logger.debugSR1_Basic("MEETME", "refrescoMeetmeOnResponse 2 itemType: "+itemType+" itemId: "+itemId);
            if(itemType == 11)//evento
            {
                // Event popups are suppressed while view 89 or 80 is showing.
                if((ManagerInterno.getCurrentView()!=89) && (ManagerInterno.getCurrentView()!=80))
                {
                    try{
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    FuncionesEvents.showPopupAlertEvents(context, 0);
                                }
                                catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // Meetme popups are suppressed on views 79, 80 and 207. For example, itemType 5 on
                // view 79 shows nothing.
                if((ManagerInterno.getCurrentView()!=79) && (ManagerInterno.getCurrentView()!=80) && (ManagerInterno.getCurrentView()!=207))
                {
                    try{
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    UtilsMeetme.showPopupAlertMeetme(context, 0);
                                }
                                catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the first chat entry that looks like a chat, meaning it has both "appId" and
     * "participants" or has "messages", and that also carries "itemType". It returns null when
     * there is no such entry or the node cannot be parsed.
     */
    public static JsonNode checkAndGetItemTypeIdNewMessagesOnResponseUserSync(JsonNode nodo_update, Context contexto, String name_elemento){
        if(nodo_update.path("data").has(name_elemento)) {
            JsonNode json_overlay = nodo_update.path("data").get(name_elemento);
            try {
                JSONObject objetos = new JSONObject(json_overlay.toString());
                if("chats".equals(name_elemento)){
                    Log.i("meetme", "nodo chats: "+objetos.toString());
                }
                Iterator<String> it = objetos.keys();
                int i = 0;
                while (i < objetos.length()) {
                    String id_elemento = it.next();
                    if(json_overlay.has(id_elemento)){
                        JsonNode jsonelemento = json_overlay.get(id_elemento);
                        Logger.debugSR1_Basic("MEETME", "chat recibido "+jsonelemento.toString());
                        // An entry with itemType but neither messages nor appId with participants
                        // is skipped, and iteration continues with the next key.
                        if((jsonelemento.has("appId") && jsonelemento.has("participants")) || jsonelemento.has("messages")){
                            if(jsonelemento.has("itemType")){
                                return jsonelemento;
                            }
                        }
                    }
                    i++;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the key of the first chat entry that has "messages", which sacaPopupChatRedireccion
     * treats as the chat id.
     */
    public static String getIdNewMessagesOnResponseUserSync(JsonNode nodo_update, Context contexto, String name_elemento){
        if(nodo_update.path("data").has(name_elemento)) {
            JsonNode json_overlay = nodo_update.path("data").get(name_elemento);
            try {
                JSONObject objetos = new JSONObject(json_overlay.toString());
                if("chats".equals(name_elemento)){
                    Log.i("meetme", "nodo chats: "+objetos.toString());
                }
                Iterator<String> it = objetos.keys();
                int i = 0;
                while (i < objetos.length()) {
                    String id_elemento = it.next();
                    if(json_overlay.has(id_elemento)){
                        JsonNode jsonelemento = json_overlay.get(id_elemento);
                        Logger.debugSR1_Basic("MEETME", "chat recibido "+jsonelemento.toString());
                        if(jsonelemento.has("messages")){
                            return id_elemento;
                        }
                    }
                    i++;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // "-1" is the not-found sentinel that callers compare against; null is never returned.
        return "-1";
    }

    /**
     * Merges the update's array under data.<name_elemento> into a copy of the original array by
     * "id" and reports whether anything was merged. Only the flag leaves this method; the merged
     * copy is local.
     */
    public static boolean checkScheduledOnResponseUserSync(final JsonNode nodo_orig, JsonNode nodo_update, Context contexto, String name_elemento){
        Log.d("BOOKINGS", "nodo_orig: "+nodo_orig);
        Log.d("BOOKINGS", "nodo_update: "+nodo_update);
        Log.d("BOOKINGS", "name_elemento: "+name_elemento);
        //parseo del actual schedule ( si no hay, creamos uno)
        JSONArray jsonarr_actualizando = null;
        // A missing original, a missing field or a non-array value all start from an empty array,
        // so every updated entry then counts as new.
        if(nodo_orig != null && nodo_orig.path("data").has(name_elemento)){
            JsonNode json_data_elemento_orig = nodo_orig.path("data").get(name_elemento);
            if(json_data_elemento_orig.isArray()) {
                try{
                    jsonarr_actualizando = new JSONArray(json_data_elemento_orig.toString());
                }
                catch (JSONException e) {
                    jsonarr_actualizando = new JSONArray();
                    e.printStackTrace();
                }
            }
            else{
                jsonarr_actualizando = new JSONArray();
            }
        }
        else{
            jsonarr_actualizando = new JSONArray();
        }

        // Set to true by either the replace or the append branch, so the result is true whenever
        // at least one update entry has an "id" and parses. For example, an update [{"id":1}]
        // against an original [{"id":1}] still returns true.
        boolean inserto_elementos_nuevos_o_modificados = false;
        if(nodo_update.path("data").has(name_elemento)) {
            JsonNode json_overlay = nodo_update.path("data").get(name_elemento);
            JSONArray jsonarr_nuevo = null;
            //parseo del schedule actualizado, si no hay, creamos uno vacio
            if(json_overlay.isArray()) {
                try{
                    jsonarr_nuevo = new JSONArray(json_overlay.toString());
                }
                catch (JSONException e) {
                    jsonarr_nuevo = new JSONArray();
                    e.printStackTrace();
                }
            }
            else{
                jsonarr_nuevo = new JSONArray();
            }

            // Declared outside the loop and only overwritten on a match;
            // hay_actualizacion_elemento decides whether it is used.
            int posicion_coincidencia_array = 0;//posicion que ocupa el elemento en el array jsonarr_actualizando cuya ID de item coindice con la del elemento del array jsonarr_nuevo
            for (int i = 0; i < jsonarr_nuevo.length(); i++) {
                try {
                    JSONObject iteracion_nueva = new JSONObject(jsonarr_nuevo.get(i).toString());
                    Log.d("BOOKINGS", "iteracion_nueva: "+iteracion_nueva);
                    // An entry without "id" throws a JSONException, which is caught below, so that
                    // entry alone is skipped.
                    String id_nuevo = iteracion_nueva.get("id").toString();
                    Log.d("BOOKINGS", "id_nuevo: "+id_nuevo);
                    boolean hay_actualizacion_elemento = false;
                    // No break after a match, so with duplicate ids the last matching position
                    // wins. For example, with ids [7, 3, 7] and an update id 7, position 2 is
                    // replaced.
                    for (int j = 0; j < jsonarr_actualizando.length(); j++) {
                        JSONObject iteracion_orig = new JSONObject(jsonarr_actualizando.get(j).toString());
                        String id_orig = iteracion_orig.get("id").toString();
                        Log.d("BOOKINGS", "id_nuevo: "+id_nuevo);
                        Log.d("BOOKINGS", "id_orig: "+id_orig);
                        if(id_orig.equals(id_nuevo)){
                            hay_actualizacion_elemento = true;
                            posicion_coincidencia_array = j;
                        }
                    }
                    if(hay_actualizacion_elemento){// si tenemos que actualizar el elemento, lo reemplazamos en su misma posición
                        Log.d("BOOKINGS", "hay_actualizacion_elemento: ");
                        // put with an index replaces in place, so the original order is kept;
                        // entries without a match are appended at the end.
                        jsonarr_actualizando.put(posicion_coincidencia_array, iteracion_nueva);
                        inserto_elementos_nuevos_o_modificados = true;
                    }
                    else{ //sino tenemos que actualizar el elemento, simplemente lo insertamos en jsonarr_actualizando y listo
                        Log.d("BOOKINGS", "insertamos nuevo elemento: ");
                        jsonarr_actualizando.put(iteracion_nueva);
                        inserto_elementos_nuevos_o_modificados = true;
                    }
                }
                catch (JSONException e) {
                    Log.d("BOOKINGS", "ERROR BOOKING: "+e.toString());
                    e.printStackTrace();
                }
            }
        }
        return inserto_elementos_nuevos_o_modificados;
    }

    /**
     * Returns true when data.<name_elemento> is a JSON object with at least one key. An empty
     * object gives false, and an array fails the JSONObject parse and also gives false; nodo_orig
     * is not compared.
     */
    public static boolean checkOrdersOnResponseUserSync(JsonNode nodo_orig, JsonNode nodo_update, Context contexto, String name_elemento){
        boolean inserto_elementos_nuevos_o_modificados = false;
        if(nodo_update.path("data").has(name_elemento)){
            JsonNode json_overlay = nodo_update.path("data").get(name_elemento);
            try {
                JSONObject objetos = new JSONObject(json_overlay.toString());
                Iterator<String> it = objetos.keys();
                int i = 0;
                while (i < objetos.length()) {
                    String id_elemento = it.next();
                    if(json_overlay.has(id_elemento)){
                        // Every key comes from json_overlay itself, so has(id_elemento) holds for
                        // it and any single key is enough to return true.
                        inserto_elementos_nuevos_o_modificados = true;
                    }
                    i++;
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return inserto_elementos_nuevos_o_modificados;
    }



}
