/*
 * Stores in one SharedPreferences file the ids carried by the most recent push (alert, chat,
 * request, on-demand booking or order, plus the establishment it came from) and later reads them
 * back to open the matching screen. marcaRedireccion is the write side, called with one push's
 * flags and ids; the redireccion* and goTo* methods are the read side, which load the stored id,
 * refresh a list, search it for that id, add a Navegacion entry with string parameters to
 * Almacen_Navegacion and then show the screen through ManagerInterno. When the id is empty or an
 * outer error occurs, they fall back to a menu screen. checkEstablishmentById and
 * getAndCheckNameEstablishmentById23 compare the push's establishment with the current one and
 * build a localized message when they differ. All navigation goes through MenuManager.getMe() and
 * its fragment manager, so these methods need that activity to exist.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.moduloUserSync.RequestLead;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Shedule;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.push.Gestion_Push;

/**
 * Has no fields of its own and every method is static. The only state kept between the moment a
 * push is marked and the later redirect is in the REDIRECCION_NOTIFICATIONS preferences file,
 * which is persisted by commit().
 */
public class UtilsRedirecciones {

    /**
     * Name of the preferences file, not a key. Each LAST_* constant below is a key inside this one
     * file.
     */
    public static final String REDIRECCION_NOTIFICATIONS = "redireccionNotifications";
    /**
     * Unlike the other keys, this one holds the text of a JSON object with "id" and "ts" fields,
     * and redireccionInbox parses it back.
     */
    public static final String LAST_IDTS_ALERT = "lastIdTsAlertPush";
    public static final String LAST_ID_BOOKINGONDEMAND = "lastIdBookingOnDemand";
    public static final String LAST_ID_ORDER = "lastIdOrder";
    public static final String LAST_ID_REQUEST = "lastIdRequestPush";
    /**
     * Rewritten by every marcaRedireccion call, whatever the push type, so it always reflects the
     * latest push handled there.
     */
    public static final String LAST_ID_ESTABLISHMENT = "lastIdEstablishment";
    public static final String LAST_ID_CHAT = "lastIdChat";


    /**
     * Stores at most one of the five type ids. The flags are tested in the order booking, alert,
     * chat, order, request, so if several are true only the first one's id is written. Ids already
     * stored under the other keys are left untouched. Note that the order and request parameters
     * come after context in the signature.
     */
    public static void marcaRedireccion(boolean flag_reserva_ondemand, boolean flag_alerta_normal, boolean flag_chat_normal,
                                        String id_booking_ondemand_recibido, String id_alerta_recibida, String id_chat_recibido,
                                        Context context, boolean flag_order_ondemand, String id_order_ondemand_recibido, boolean flag_request_normal, String id_request_recibido, String establishmentId_recibido) {
        Logger.debugSR1_Basic("pushes", "marcaRedireccion "+flag_reserva_ondemand+", "+flag_alerta_normal+", "+flag_chat_normal+", "+
                id_alerta_recibida+" "+id_chat_recibido+
                ", "+flag_request_normal+", "+id_request_recibido+", "+establishmentId_recibido);
        if(flag_reserva_ondemand){
            setLastIdBookingOnDemand(context, id_booking_ondemand_recibido);
        }
        else if(flag_alerta_normal){
            // The timestamp is always written empty here, which is why redireccionInbox recovers
            // it from FuncionesAlertas.getTsAlertaActiva when it reads this entry back.
            String ts = "";
            Log.i("pushes","setlastid: " + id_alerta_recibida+" _"+ts+"_");
            setLastIdAlert(context, id_alerta_recibida, ts);
        }
        else if(flag_chat_normal){
            setLastIdChat(context, id_chat_recibido);
        }
        else if(flag_order_ondemand){
            setLastIdOrderOnDemand(context, id_order_ondemand_recibido);
        }
        else if(flag_request_normal){
            setLastIdRequest(context, id_request_recibido);
        }
        Log.i("pushes","establishmentId_recibido "+establishmentId_recibido);
        // Runs for every push, even when no flag matched. A null or empty establishment id
        // overwrites the previous one, and getAndCheckNameEstablishmentById23 then treats it as
        // matching the current establishment.
        setLastIdEstablishmentPush(context, establishmentId_recibido);
    }

    //todos los push que tengan id y entren por notification, hay que marcarlos aqui
    public static void setLastIdAlert(Context context, String id, String ts){
        // Every accessor in this class opens the same file
        // with the same mode, and they must stay consistent.
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();
        // org.json's put with a null value removes the key instead of storing it. A null id
        // therefore yields an object without "id", and redireccionInbox's get("id") then throws
        // and falls back to the inbox list.
        JSONObject jsonob = new JSONObject();
        try {
            jsonob.put("id", id);
            jsonob.put("ts", ts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        edit.putString(LAST_IDTS_ALERT, jsonob.toString());
        // commit() writes synchronously, so the value is on disk before the push handling
        // continues. Its boolean result is ignored.
        edit.commit();
    }
    public static String getLastIdAlert(Context context){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        // Returns the raw JSON text, or "" when no alert was ever stored. Callers test it with
        // Utils.checkStr before parsing.
        return userData.getString(LAST_IDTS_ALERT, "");
    }

    //todos los push que tengan id y entren por notification, hay que marcarlos aqui
    public static void setLastIdRequest(Context context, String id){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();
        // Stored as a plain string; goToRedireccionRequests later parses it with Integer.parseInt,
        // so only numeric ids can ever match a request.
        edit.putString(LAST_ID_REQUEST, id);
        edit.commit();
    }
    public static String getLastIdRequest(Context context){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_REQUEST, "");
    }

    /**
     * Same pattern as the other setters: a plain string under its own key, committed
     * synchronously. A later push of the same type overwrites it, and no method in this class ever
     * removes any of these keys.
     */
    public static void setLastIdBookingOnDemand(Context context, String id){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();
        edit.putString(LAST_ID_BOOKINGONDEMAND, id);
        edit.commit();
    }
    public static String getLastIdBookingOnDemand(Context context){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_BOOKINGONDEMAND, "");
    }

    public static void setLastIdOrderOnDemand(Context context, String id){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();
        edit.putString(LAST_ID_ORDER, id);
        edit.commit();
    }
    public static String getLastIdOrderOnDemand(Context context){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_ORDER, "");
    }

    public static void setLastIdChat(Context context, String id){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();
        edit.putString(LAST_ID_CHAT, id);
        edit.commit();
    }
    public static String getLastIdChat(Context context){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_CHAT, "");
    }

    /**
     * Stores the establishment the push came from. getAndCheckNameEstablishmentById23 compares it
     * with the establishment that is currently open.
     */
    public static void setLastIdEstablishmentPush(Context context, String id){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();
        edit.putString(LAST_ID_ESTABLISHMENT, id);
        edit.commit();
    }

    public static String getLastIdEstablishmentPush(Context context){
        SharedPreferences userData = context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,
                Context.MODE_MULTI_PROCESS);
        // Returns "" when nothing is stored, which getAndCheckNameEstablishmentById23 replaces
        // with the current id, so no warning is shown.
        return userData.getString(LAST_ID_ESTABLISHMENT, "");
    }

    /**
     * Opens the detail of the alert from the last push, marking it as seen first. With no stored
     * alert it opens menu screen 21. Any exception in the block, such as malformed JSON or a
     * missing "id" or "ts", also ends on screen 21. The stored entry is not cleared, so a second
     * call reopens the same alert.
     */
    public static void redireccionInbox() {
        Log.i("pushes", "redireccionInbox");
        try {
            Context context = MenuManager.getMe();
            String alert_tirada = getLastIdAlert(context);
            if(Utils.checkStr(alert_tirada)){
                Log.i("pushes", "alert del push anterior "+alert_tirada);
                // get() throws JSONException for a missing key, unlike opt(), so both "id" and
                // "ts" must be present for the alert path to continue.
                JSONObject jsonob = new JSONObject(alert_tirada);
                String id_alert_tirada = jsonob.get("id").toString();
                String ts_alert_tirada = jsonob.get("ts").toString();
                if(!(Utils.checkStr(ts_alert_tirada))) {
                    // Entries written by marcaRedireccion always carry an empty ts, so in that
                    // case the timestamp comes from the currently active alert with this id.
                    ts_alert_tirada = FuncionesAlertas.getTsAlertaActiva(context, id_alert_tirada);
                }
                // The alert is inserted into the seen table before it is deleted from the unseen
                // one. The inbox is then refreshed, so its counts already reflect the change when
                // the detail opens.
                FuncionesAlertas.insertaAlertaTipo(context, id_alert_tirada, ts_alert_tirada, "alerts_vistas");
                FuncionesAlertas.borraAlertaTipo(context, id_alert_tirada, ts_alert_tirada, "alerts_no_vistas");
                UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
                int id_notification = -1;
                try{
                    // setLastIdAlert writes only "id" and "ts", so for entries it stored getInt
                    // throws and -1 is passed on. The empty catch keeps that from aborting the
                    // redirect.
                    id_notification = jsonob.getInt("notificationId");
                }catch (Exception e){}


                Open_Detail_Inbox(id_alert_tirada, id_notification);
            }
            else{//va a inbox
                Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
            }
        } catch (Exception e) {
            Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
            e.printStackTrace();
        }
    }


    /**
     * Only checks that a request id is stored, then hands off to goToRequestDetailFromPush, which
     * reads the same key again and performs the search. The fallback is requests screen 204.
     */
    public static void redireccionRequests() {
        Log.i("pushes", "redireccionrequests");
        try {
            Context context = MenuManager.getMe();
            String alert_tirada = getLastIdRequest(context);
            if(Utils.checkStr(alert_tirada)){
                Log.i("pushes", "alert del push anterior "+alert_tirada);
                goToRequestDetailFromPush();
            }
            else{//va a request
                Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
            }
        } catch (Exception e) {
            Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
            e.printStackTrace();
        }
    }

    public static void Open_Detail_Inbox(String id_alert, int id_notification) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("id_alert", String.valueOf(id_alert));
        // String.valueOf turns a null alert id into the text "null", so screen 212 always receives
        // both parameters as strings.
        parametros_tree.put("id_notification", String.valueOf(id_notification));

        Navegacion navegacion = new Navegacion(212, 0, parametros_tree);
        // The navigation entry carrying the parameters is added before the screen is shown. Every
        // screen opened in this class keeps this order.
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(212, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(212));
    }


    /**
     * Reads the stored booking id and delegates to the shared search, which also covers orders
     * because both appear in the scheduled list.
     */
    public static void goToBookingDetailFromPush(){
        Log.i("pushes", "redireccionOnDemand, booking");
        Context context = MenuManager.getMe();
        String id_booking_ondemand_tirada = getLastIdBookingOnDemand(context);
        goToRedireccionBookingOrOrder(id_booking_ondemand_tirada, context, LAST_ID_BOOKINGONDEMAND);
    }

    public static void goToOrderDetailFromPush() {
        Log.i("pushes", "redireccionOnDemand, order");
        Context context = MenuManager.getMe();
        String id_order_ondemand_tirada = getLastIdOrderOnDemand(context);
        goToRedireccionBookingOrOrder(id_order_ondemand_tirada, context, LAST_ID_ORDER);
    }

    /**
     * Same flow for requests: reads LAST_ID_REQUEST and delegates to goToRedireccionRequests,
     * which searches the request list instead of the scheduled one.
     */
    public static void goToRequestDetailFromPush() {
        Log.i("pushes", "redireccionOnDemand, order");
        Context context = MenuManager.getMe();
        String id_request_tirada = getLastIdRequest(context);
        goToRedireccionRequests(id_request_tirada, context, LAST_ID_REQUEST);
    }

    /**
     * An empty id goes straight to schedule screen 150. Otherwise the scheduled list is refreshed
     * and searched linearly, and the first item whose id equals the parsed id opens detail screen
     * 69 and returns. If no item matches, the loop ends and no screen is shown at all. Screen 150
     * is shown only when an exception escapes the per-item catch.
     */
    public static void goToRedireccionBookingOrOrder(String id_booking_ondemand_tirada, Context context, String key_share){
        if(Utils.checkStr(id_booking_ondemand_tirada)){
            Log.i("pushes", "schedule id booking or order del push anterior: "+id_booking_ondemand_tirada);
            try{
                // Refreshes UtilsSchedule.ArrayList_All_Scheduled, the shared static list the loop
                // below reads. Without this refresh, a booking created by the push could be
                // missing from it.
                UtilsSchedule.refreshCanceledScheduled(context);
                Log.i("pushes", "tamano array schedule orders "+UtilsSchedule.ArrayList_All_Scheduled.size());
                for(int i=0; i<UtilsSchedule.ArrayList_All_Scheduled.size(); i++){
                    int id_book=0; //id order o id booking
                    String info_json = "";
                    String name = "";
                    String Fecha = "";
                    String horafinal = "";
                    int cmsModule=0;
                    int service=0;
                    Item_Shedule item_Shedule = UtilsSchedule.ArrayList_All_Scheduled.get(i);
                    Log.i("pushes", "item schedule "+item_Shedule.getTipo_value());

                    // tipo 0 es un order, el resto son bookings
                    if(item_Shedule.getTipo_value()!=0) {
                        Booking booking = item_Shedule.getBooking();
                        id_book = booking.getId();
                        cmsModule = booking.getCmsModule();
                        service = booking.getService();
                        Fecha = booking.getBookingDate();
                        horafinal = booking.getBookingHour();
                        info_json = booking.getInfo_json();
                    }
                    else{
                        Order order = item_Shedule.getOrder();
                        id_book = order.getId();
                        // Orders carry no module of their own, so module 18 is used for them.
                        // Their name comes from the order itself, whereas for bookings name stays
                        // "" unless filled in below.
                        cmsModule = 18;
                        service = order.getService();
                        try {
                            // The delivery datetime is split on the first space. For "D T", Fecha
                            // becomes "D" and horafinal becomes "T". With no space, index 1 throws
                            // and horafinal stays "". With null, both stay "".
                            Fecha = order.getDeliveryDatetime().split(" ")[0];
                        } catch (Exception e) {}
                        try {
                            horafinal = order.getDeliveryDatetime().split(" ")[1];
                        } catch (Exception e) {}
                        info_json = order.getInfo_json();
                        name = order.getName();
                    }

                    try {
                        // A non-numeric stored id makes parseInt throw on every item. Each throw
                        // is caught below, so nothing matches and no screen opens.
                        if(id_book == Integer.parseInt(id_booking_ondemand_tirada)){
                            Log.i("pushes", "match en lista scheduled de "+id_booking_ondemand_tirada);
                            String Tipo_value = String.valueOf(item_Shedule.getTipo_value());
                            // Only type 1 takes its display name from the module title. Other
                            // booking types are sent with an empty name.
                            if(item_Shedule.getTipo_value() == 1) {
                                Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(cmsModule, service, context, null
                                        , null);

                                name = modulo_generico.gettitulo();
                            }


                            String Name = name;
                            String id = String.valueOf(id_book);
                            String json_info_ = info_json;
                            String Modulo = String.valueOf(cmsModule);
                            String Fecha_ = Fecha;
                            String horafinal_ = horafinal;
                            Log.i("pushes","match: "+Name+" "+Fecha+" "+horafinal+" "+json_info_+" :"+Tipo_value);

                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("doble_back", "0");
                            parametros_tree.put("name", Name);
                            parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BOOKING_SUMMARY"));
                            parametros_tree.put("info_json", json_info_);
                            parametros_tree.put("id", id);
                            parametros_tree.put("module", Modulo);
                            parametros_tree.put("Fecha", Fecha_);
                            parametros_tree.put("hora", horafinal_);

                            // Detail type 3 is sent for orders (type 0) and detail type 0 for
                            // every booking type.
                            if(Integer.valueOf(Tipo_value)==0) {
                                parametros_tree.put("tipo_detalle", String.valueOf(3));
                            }
                            else {
                                parametros_tree.put("tipo_detalle", String.valueOf(0));
                            }
                            int etiqueta = 69;
                            Navegacion navegacion = new Navegacion(etiqueta, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(etiqueta, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(etiqueta));
                            // Returning here skips the remaining items, so duplicate ids in the
                            // list resolve to the first one.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            catch (Exception e){
                e.printStackTrace();
                Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
            }
        }
        else{//va a schedule, no hay id
            Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
        }
    }


    /**
     * Same search as goToRedireccionBookingOrOrder, but over FuncionesRequests.ArrayList_Requests,
     * with requests screen 204 as the fallback. As there, a missing match leaves the loop without
     * showing anything.
     */
    public static void goToRedireccionRequests(String id_booking_ondemand_tirada, Context context, String key_share){
        if(Utils.checkStr(id_booking_ondemand_tirada)){
            Log.i("pushes", "request id del push anterior: "+id_booking_ondemand_tirada);
            try{
                // Must run before the loop because it fills the static list that the loop reads.
                FuncionesRequests.getRequestsFromNode(context); //settea arraylist requestlead
                for(int i=0; i<FuncionesRequests.ArrayList_Requests.size(); i++){
                    int id_book=0;
                    String info_json = "";
                    String name = "";
                    String Fecha = "";
                    String horafinal = "";
                    int cmsModule=0;
                    int service=0;
                    RequestLead item_Shedule = FuncionesRequests.ArrayList_Requests.get(i);
                    id_book = item_Shedule.getId();

                    try {
                        if(id_book == Integer.parseInt(id_booking_ondemand_tirada)){
                            Log.i("pushes", "match en lista scheduled de "+id_book);
                            cmsModule = item_Shedule.getCmsModule();
                            service =  item_Shedule.getService();
                            try {
                                // Date and time come from the creation datetime split on a space,
                                // with the same outcomes as for orders: missing parts leave ""
                                // behind.
                                Fecha = item_Shedule.getCreationDatetime().split(" ")[0];
                            } catch (Exception e) {}
                            try {
                                horafinal = item_Shedule.getCreationDatetime().split(" ")[1] ;
                            } catch (Exception e) {}
                            info_json = item_Shedule.getInfo_json();
                            Products_Item productItem = Funciones_Utilidades.Obtener_Products(String.valueOf(item_Shedule.getCmsModule()),
                                    String.valueOf(item_Shedule.getService()),
                                    String.valueOf(item_Shedule.getCustomData_productId()),
                                    context
                            );
                            Products_Item_Type producttype = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(item_Shedule.getCmsModule()),
                                    String.valueOf(item_Shedule.getService()),
                                    String.valueOf(item_Shedule.getCustomData_productId()),
                                    String.valueOf(item_Shedule.getCustomData_productType()),
                                    context
                            );
                            Funciones_Utilidades.Obtener_Item_Modulo(49,
                                    item_Shedule.getService(),
                                    context, null, null);
                            // If either product lookup returned null, this line throws. The
                            // per-item catch swallows it and the loop moves on, so that request
                            // never opens.
                            name = productItem.getName() + " - " + producttype.getDescription();
                            String Name = name;
                            String id = String.valueOf(id_book);
                            String json_info_ = info_json;
                            String Modulo = String.valueOf(cmsModule);
                            String Fecha_ = Fecha;
                            String horafinal_ = horafinal;
                            Log.i("pushes","match: "+Name+" "+Fecha+" "+horafinal+" "+json_info_+" :");

                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("doble_back", "0");
                            parametros_tree.put("name", Name);
                            parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REQUEST_SUMMARY"));
                            parametros_tree.put("info_json", json_info_);
                            parametros_tree.put("id", id);
                            parametros_tree.put("module", Modulo);
                            parametros_tree.put("Fecha", Fecha_);
                            parametros_tree.put("hora", horafinal_);
                            // Detail type 5 marks a request, alongside 3 for orders and 0 for
                            // bookings in the method above.
                            parametros_tree.put("tipo_detalle", String.valueOf(5));
                            int etiqueta = 69;
                            Navegacion navegacion = new Navegacion(etiqueta, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(etiqueta, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(etiqueta));
                            return;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            catch (Exception e){
                e.printStackTrace();
                Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
            }
        }
        else{//va a requests, no hay id
            Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
        }
    }

    /**
     * With a stored chat id, tries to open that chat. Without one, it goes to matchings screen 79
     * only when both checks pass: the user is inside Meetme and is a client in the complex.
     * Otherwise nothing is shown. Exceptions are only printed, so a failure leaves the current
     * screen in place.
     */
    public static void redireccionMeetmeChatMessage() {
        Log.i("pushes", "redireccionMeetmeChat");
        try{
            Context context = MenuManager.getMe();
            String id_chat = getLastIdChat(context);
            Log.i("pushes", "redireccionMeetmeChat idchat "+id_chat);
            if (Utils.checkStr(id_chat)) {
                    Open_Detail_Chat(context, id_chat);
            }
            else{//va a matching
                boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                boolean esMeetme = UtilsMeetme.checkInsideMeetme(context);
                Logger.debugSR1_Basic("MEETME", "isuser: "+isUser+" esmeetme: "+esMeetme);
                if(esMeetme) {
                    if (isUser) {
                        vaAMatchings();
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both this method and vaAMatchingsAssistants open menu screen 79 and swallow any exception.
     */
    public static void  vaAMatchings(){
        try {
            Almacen_Navegacion.muestraFragmentMenu(79, MenuManager.getMe());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void  vaAMatchingsAssistants(){
        try {
            Almacen_Navegacion.muestraFragmentMenu(79, MenuManager.getMe());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the chat data before the lookup and falls back to the matchings list when
     * redireccionChat reports failure.
     */
    public static void Open_Detail_Chat(Context context, String id_chat) {
        FuncionesMeetme.refreshChats(context);
        boolean encontrado = redireccionChat(id_chat, context);
        if(!encontrado){
            vaAMatchings();
        }
    }

    /**
     * The id_chat parameter is not used; this method always refreshes the chats and shows the
     * list.
     */
    public static void Open_Detail_Chat_Event(Context context, String id_chat) {
        FuncionesMeetme.refreshChats(context);
        vaAMatchingsAssistants(); //no abre el chat, va a su lista
    }

    /**
     * Returns true as soon as the users JSON parses and the chat screen has been requested,
     * without checking that the chat has any users. It returns false when no Meetme user id is
     * stored, when that id is not numeric, or when any step throws.
     */
    public static boolean redireccionChat(String id_estaba_creado, Context context){
        boolean encontrado = false;
        try{
            String myuiduser = UtilsMeetme.getUserIdMeetmeShared(context);
            if(Utils.checkStr(myuiduser)){
                JSONArray jsonarray_users_chat = new JSONArray(FuncionesMeetme.getUsersFromChat(context, id_estaba_creado,
                        Integer.parseInt(myuiduser)));

                Log.i("pushes", "users del chat: "+jsonarray_users_chat.toString());
                // Called before Open_Chat, so the current chat state is saved before screen 80
                // opens.
                ManagerInterno.setCurrentIdChatShared(context);
                Open_Chat(id_estaba_creado, jsonarray_users_chat, context, myuiduser);
                encontrado = true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return encontrado;
    }

    /**
     * The users array is passed as JSON text, because navigation parameters are string-to-string
     * only.
     */
    public static void Open_Chat(String id_chat, JSONArray jsonarray_users_chat, Context context, String myuiduser) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

        parametros_tree.put("id_chat", id_chat);
        FuncionesMeetme.refreshChats(context);
        parametros_tree.put("myuiduser", myuiduser);
        parametros_tree.put("users", jsonarray_users_chat.toString());

        Navegacion navegacion = new Navegacion(80, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(80, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(80));

    }

    /**
     * Never opens a specific chat: both the normal path and the catch path show the matchings
     * list.
     */
    public static void redireccionAttendantChatMessage() {
        try{
            vaAMatchingsAssistants();
        }
        catch (Exception e){
            e.printStackTrace();
            vaAMatchingsAssistants();
        }
    }

    /**
     * Returns a message telling the user to check another establishment's app, or null when no
     * message is needed. The reference id is chosen by priority: the open establishment if one is
     * set (its sentinel is -1), then the stored "id_complex_app", then the last hotel, else 0.
     * Example: with open establishment 7 and push "12", "12" ≠ "7", so the message names
     * establishment 12. With an empty push id and a non-external call, the result is null unless
     * the top-class check below turns the call into an external one.
     */
    public static String checkEstablishmentById(Context context, String establishmentId_recibido, boolean is_external_app){
        String id_push = establishmentId_recibido;

        SharedPreferences ultimo_hotel = context.getSharedPreferences(
                Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        // This parseInt sits outside any try, so a non-numeric stored last-hotel value makes the
        // whole method throw to its caller.
        int id_hotel_actual = Integer.parseInt(ultimo_hotel.getString(
                Login.ULTIMO_HOTEL_SHARE, "0"));
        int id_complex = -1;
        try{
            if(MenuManager.establishment!=null){
                id_complex = MenuManager.establishment.getid_Establishment();
            }
        }catch (Exception e){e.printStackTrace();}
        int id_shared = 0;
        try{
            SharedPreferences user_data = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_shared_str = user_data.getInt("id_complex_app", 0); //cliente, id actual en sharedpreferences
            Log.i("pushes","get complexapp en share: "+id_shared_str);
            id_shared = id_shared_str;
        } catch (Exception e){e.printStackTrace();}

        Log.i("pushes", "getcheckname IDPUSH: "+id_push+" "+id_hotel_actual+" "+id_complex+" "+id_shared);
        int id_a_comparar = 0;
        if(id_complex!=-1){
            id_a_comparar = id_complex;//con el que esta abierto en ese momento, se supone
        }
        else if(id_shared!=0){
            id_a_comparar = id_shared;//por si no estaba abierta la app en el momento del push
        }
        else if(id_hotel_actual!=0){
            id_a_comparar = id_hotel_actual;//por si no estaba abierta la app en el momento del push
        }
        String str_a_comparar = String.valueOf(id_a_comparar);

        // With no establishment in the push, the current one is used, so the comparison matches
        // and no message is produced unless the push is external.
        if (!Utils.checkStr(id_push)) {
            id_push = str_a_comparar;
        }

        String ret = null;

        Log.i("pushes","compara "+id_push+" "+str_a_comparar+" _ "+establishmentId_recibido);
        if(id_push.equals("0") && str_a_comparar.equals("0")
                && Utils.checkStr(establishmentId_recibido)){
            id_push = establishmentId_recibido;
        }
        Log.i("pushes","compara despues "+id_push+" "+str_a_comparar+" _ "+establishmentId_recibido);

        // A non-external call is treated as external when the class from Utils.getPackageClassTop
        // equals Gestion_Push.getActivity(). The message is then produced even when the ids match.
        if(!is_external_app) {
            String launchclass = Utils.getPackageClassTop(context);
            Log.i("pushes","launchclass "+launchclass);
            Log.i("pushes","Gestion_Push.getActivity() "+Gestion_Push.getActivity());
            if (launchclass.equals(Gestion_Push.getActivity())) {
                is_external_app = true;
            }
        }
        //si la notificacion es de otra app y la app actual no es la abierta ahora mismo ya nos vale
        if (!(id_push.equals(str_a_comparar))
                || is_external_app) { //puede pasar si el nombre sigue igual pero la direccion cambia, por eso pido q sea externa para q salga.
            // id_push is already a String, so String.valueOf leaves it unchanged.
            String cadena = getCadenaRecibeNotifications(String.valueOf(id_push), context);
            ret = cadena;
        }
        return ret;
    }

    /**
     * Builds "<prefix> <name>. <hint>". The name comes from the establishment list, then from the
     * stored "complex_name_app", then defaults to "App". Example: an unknown id, no stored name,
     * untranslated keys and phone language "en" give "Notification from App. Look in the hotel
     * app."
     */
    public static String getCadenaRecibeNotifications(String id_push, Context context) {
        Establishment hotel_en_lista = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(id_push), context);
        String namehotelotro = "";
        if (hotel_en_lista != null) {
            namehotelotro = hotel_en_lista.getname();
        } else {
            SharedPreferences user_data = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String complex_name_shared = user_data.getString("complex_name_app", "App");
            namehotelotro = complex_name_shared;
        }
        String str_new_messages_from = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES_FROM");
        String please_check = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_CHECK_IN_HOTEL_APP");
        String language = Utils.getLanguagePhone(context);
        // A lookup that returns the key text itself means no translation exists. Fixed Spanish
        // text is then used when the phone language is "es", and English for any other language.
        if (str_new_messages_from.equals("NEW_MESSAGES_FROM")) {
            if (language.equals("es")) {
                str_new_messages_from = "Notificacion de";
            } else {
                str_new_messages_from = "Notification from";
            }
        }
        if (please_check.equals("PLEASE_CHECK_IN_HOTEL_APP")) {
            if (language.equals("es")) {
                please_check = "Mire en la app del hotel.";
            } else {
                please_check = "Look in the hotel app.";
            }
        }
        String cadena = str_new_messages_from + " " + namehotelotro + ". " + please_check;
        return cadena;
    }

    /**
     * Uses the same reference-id priority as checkEstablishmentById, but compares against the
     * establishment id stored by marcaRedireccion. It has no external flag and no top-class check.
     * It returns false when the ids match or none is stored. Otherwise it shows a dialog with the
     * notice and returns true.
     */
    public static boolean getAndCheckNameEstablishmentById23(Context context){
        boolean ret = false;
        String id_push = getLastIdEstablishmentPush(context);
        SharedPreferences ultimo_hotel = context.getSharedPreferences(
                Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        // As in checkEstablishmentById, a non-numeric last-hotel value throws here before any
        // dialog is shown.
        int id_hotel_actual = Integer.parseInt(ultimo_hotel.getString(
                Login.ULTIMO_HOTEL_SHARE, "0"));
        int id_complex = -1;
        try{
            if(MenuManager.establishment!=null){
                id_complex = MenuManager.establishment.getid_Establishment();
            }
        }catch (Exception e){e.printStackTrace();}
        int id_shared = 0;
        try{
            SharedPreferences user_data = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_shared_str = user_data.getInt("id_complex_app", 0); //cliente, id actual en sharedpreferences
            Log.i("pushes","get complexapp en share: "+id_shared_str);
            id_shared = id_shared_str;
        } catch (Exception e){e.printStackTrace();}
        Log.i("pushes", "getcheckname IDPUSH: "+id_push+" "+id_hotel_actual+" "+id_complex+" "+id_shared);
        int id_a_comparar = 0;
        if(id_complex!=-1){
            id_a_comparar = id_complex;//con el que esta abierto en ese momento, se supone
        }
        else if(id_shared!=0){
            id_a_comparar = id_shared;//por si no estaba abierta la app en el momento del push
        }
        else if(id_hotel_actual!=0){
            id_a_comparar = id_hotel_actual;//por si no estaba abierta la app en el momento del push
        }
        String str_a_comparar = String.valueOf(id_a_comparar);
        if (!Utils.checkStr(id_push)) {
           id_push = str_a_comparar;
        }
        if (id_push.equals(str_a_comparar)) {
           //todo ok
            ret = false;
        }
        else{
            String cadena = getCadenaRecibeNotifications(String.valueOf(id_push), context);
            //ponemos alerta dialog que demuestra que hay novedades en esa app
            try{
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                // The only button entry, keyed "1", carries the translated "OK" label. The title
                // is the current complex name and the body is the notice built above.
                dialog.init(context, "0",
                        Utils.getNameComplex(),
                        cadena,
                        0, 0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            catch (Exception e){
                try{e.printStackTrace();}catch (Exception ef){}
            }

            // Set even when building or showing the dialog failed, so callers learn only that the
            // ids differed, not that the user saw the notice.
            ret = true;

        }
        return ret;
    }

}
