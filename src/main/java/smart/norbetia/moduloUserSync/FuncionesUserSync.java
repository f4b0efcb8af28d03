/*
 * Merges and stores the user sync answer, and reads its sections into model objects.
 * setUpdateUserSyncNode is the write path. It parses the answer and either replaces the current
 * node or merges into it. It then saves the result to node_user_sync, preferences and MenuManager,
 * copies the alert sections into their own store and re-arms alerts. The readers take a node,
 * often node_user_sync, through small helpers that turn missing or null fields into -1, 0, false
 * or null. Most list readers sort their result.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import smart.norbetia.analytics.FuncionesAnalytics;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesAlertasTimetable;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;

/**
 * Reads the user's synchronised data (the answer of the user sync call, {"data":{...}}) and keeps
 * it: node_user_sync in memory, "user_sync_node_shared" in shared preferences, the alert sections
 * also in "user_sync_node_shared_alertas".
 *
 * Sections of data read here: bookings and orders (read by FuncionesShedule), chats (FuncionesMeetme),
 * menu, vouchers, campaigns, externalBookings, events, surveys (the survey responses the user sent:
 * survey, itemType, itemId, comment, answers), alerts, alertsTimetable, deactivatedAlertsTimetable,
 * itineraries (FuncionesConcierge) and lastUpdate. A section may come as an array or as an object
 * keyed by id; both are read element by element.
 */
public class FuncionesUserSync {

    /**
     * Shared in-memory copy of the whole user sync node. It is set by the loaders and by
     * setUpdateUserSyncNode, and read by getUserSyncData and by getSurveyResponse when no node is
     * given. It is null until one of those setters runs or after clearUserSyncNode.
     */
    public static JsonNode node_user_sync;

    /** Sections of the user sync answer that are also kept in the alerts store. */
    private static final String[] SECCIONES_ALERTAS = {"alerts", FuncionesAlertasTimetable.TIPO_TIMETABLE, FuncionesAlertasTimetable.TIPO_DEACTIVATED_TIMETABLE};

    ///////////////////////////////////////////////////////////////////////////////
    // Node in memory and in shared preferences
    ///////////////////////////////////////////////////////////////////////////////

    public static void clearUserSyncNode() {
        // Only the memory copy is dropped; the stored preferences keep their value, and an
        // incremental setUpdateUserSyncNode reloads them when memory is empty.
        node_user_sync = null;
    }

    /**
     * Parses json into node_user_sync. A null or unparsable json leaves it as it was.
     */
    public static void getUserSyncNode(Context contexto, String json) {
        // A null json is ignored, so the previous node stays in memory.
        if (json != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                node_user_sync = mapper.readTree(json);
            } catch (IOException e1) {
                // A parse failure is only printed; the node in memory is left unchanged.
                e1.printStackTrace();
            }
        }
    }

    public static void getUserSyncNode(JsonNode nodo) {
        // Plain assignment: later changes to nodo show through node_user_sync.
        node_user_sync = nodo;
    }

    /**
     * Loads the user sync node shipped in the assets into node_user_sync and returns its text, or
     * null when the asset cannot be read.
     */
    public static String getUserSyncNodeFromAssets(Context contexto) {
        String str_json = null;
        try {
            // The asset name is USER_SYNC_NODE_SHARED plus ".json". If the read or the parse
            // throws, the assignment below never runs and node_user_sync keeps its previous value.
            str_json = FuncionesNodes.AssetJSONFile(FuncionesNodes.USER_SYNC_NODE_SHARED + ".json", contexto);
            ObjectMapper mapper = new ObjectMapper();
            node_user_sync = mapper.readTree(str_json);
        } catch (IOException e1) {
            e1.printStackTrace();
            // Reset so that text which failed to parse is not returned as if it were valid.
            str_json = null;
        }
        return str_json;
    }

    /**
     * The stored user sync node; an empty object when nothing (or nothing valid) is stored, never
     * null.
     */
    public static JsonNode loadUserSyncNode(Context contexto) {
        String cogido_de_shared = FuncionesNodes.loadSharedUnique(contexto, FuncionesNodes.USER_SYNC_NODE_SHARED);
        JsonNode nodo = strToNode(contexto, cogido_de_shared);
        // A stored array or scalar is also replaced by {}, so callers can always treat the result
        // as an object.
        if (nodo == null || !nodo.isObject()) {
            nodo = new ObjectMapper().createObjectNode();
        }
        return nodo;
    }

    public static UserSyncData getUserSyncData(Context contexto) {
        // Wraps whatever is in memory, which may be null; nothing is loaded from preferences here.
        return new UserSyncData(node_user_sync);
    }

    /**
     * Null when the text is null or not JSON.
     */
    public static JsonNode strToNode(Context contexto, String str) {
        if (str == null) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode nodo = mapper.readTree(str);
            // A missing node is turned into null, so callers have a single check for no data.
            if (nodo == null || nodo.isMissingNode()) {
                return null;
            }
            return nodo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * data.lastUpdate of a hotel or user sync node; 0 when the node or the value is missing.
     */
    public static long getLastUpdate(JsonNode nodo, Context contexto) {
        // A null node is read as never updated, which is 0.
        if (nodo == null) {
            return 0;
        }
        // path never returns null, so a missing data or lastUpdate ends as a missing node and is
        // caught by the check below.
        JsonNode lastUpdate = nodo.path("data").path("lastUpdate");
        if (lastUpdate.isMissingNode() || lastUpdate.isNull()) {
            return 0;
        }
        // A textual lastUpdate such as "1500" gives 1500; text that is not a number gives 0.
        return lastUpdate.asLong(0);
    }

    /**
     * Takes the answer of a user sync call. After a login (from_fragment_login) or after the user
     * disconnected (from_fragment_user_descon) the answer is the whole data of the (new) user and
     * replaces what was stored; otherwise it holds what changed since lastUpdate and is merged into
     * the stored node: an array section by "id", an object section key by key (an entry that comes
     * again replaces the stored one), "menu" and any other value as a whole.
     * The result goes to node_user_sync, to shared preferences and to MenuManager; the alert
     * sections also to the alerts store. Returns true when the answer brought the menu, so the
     * side menu has to be rebuilt.
     */
    public static boolean setUpdateUserSyncNode(Context context, String contenido, boolean from_fragment_login, boolean from_fragment_user_descon) {

        // An answer that is not JSON, or whose data is missing, null or an array, changes nothing
        // and reports no menu update.
        JsonNode nodo_update = strToNode(context, contenido);
        if (nodo_update == null || !nodo_update.path("data").isObject()) {
            Logger.debugSR1_Full("USER_SYNC", "respuesta user sync sin data", "");
            return false;
        }

        ObjectMapper mapper = new ObjectMapper();

        JsonNode nodo_actual = null;
        // A login or disconnect answer starts from an empty node, so no data of the previous user
        // survives. An incremental answer starts from memory, or from preferences when memory is
        // empty.
        if (!from_fragment_login && !from_fragment_user_descon) {
            nodo_actual = node_user_sync;
            if (nodo_actual == null) {
                nodo_actual = loadUserSyncNode(context);
            }
        }

        ObjectNode resultado;
        // deepCopy keeps the merge off the node still held in memory until the result is assigned
        // below. A stored node without a data object is discarded and rebuilt as {"data":{}}.
        if (nodo_actual != null && nodo_actual.isObject() && nodo_actual.path("data").isObject()) {
            resultado = (ObjectNode) nodo_actual.deepCopy();
        } else {
            resultado = mapper.createObjectNode();
            resultado.putObject("data");
        }
        // The cast holds because both branches above ensure data is an object.
        ObjectNode data_resultado = (ObjectNode) resultado.get("data");

        boolean flagupdatemenu = false;

        // Each section of the answer is merged on its own. Sections absent from the answer keep
        // their stored value, so this merge never removes a section.
        Iterator<Map.Entry<String, JsonNode>> it = nodo_update.path("data").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> entry = it.next();
            String seccion = entry.getKey();
            JsonNode valor_nuevo = entry.getValue();
            JsonNode valor_actual = data_resultado.get(seccion);

            // The menu always replaces the stored one and flags a side-menu rebuild, even when
            // both are objects.
            if ("menu".equals(seccion)) {
                flagupdatemenu = true;
                data_resultado.set(seccion, valor_nuevo);
            } else if (valor_nuevo.isArray() && valor_actual != null && valor_actual.isArray()) {
                // Example: stored [{"id":1,"a":1},{"id":2}] and new [{"id":2,"b":3},{"id":5}] give
                // [{"id":1,"a":1},{"id":2,"b":3},{"id":5}]. The updated id 2 stays in its place.
                data_resultado.set(seccion, mezclaArrayPorId((ArrayNode) valor_actual.deepCopy(), valor_nuevo));
            } else if (valor_nuevo.isObject() && valor_actual != null && valor_actual.isObject()) {
                ObjectNode objeto = (ObjectNode) valor_actual.deepCopy();
                // setAll is shallow: a key that comes again replaces the whole stored entry. For
                // example, stored {"7":{"x":1},"8":{"z":0}} plus {"7":{"y":2}} gives
                // {"7":{"y":2},"8":{"z":0}}.
                objeto.setAll((ObjectNode) valor_nuevo);
                data_resultado.set(seccion, objeto);
            } else {
                // A new section, a change between array and object, or a scalar such as lastUpdate
                // simply replaces the stored value.
                data_resultado.set(seccion, valor_nuevo);
            }
        }

        // The same merged object goes to memory and to MenuManager, while preferences get its
        // text, so the next loadUserSyncNode returns it.
        node_user_sync = resultado;
        FuncionesNodes.saveSharedUnique(context, FuncionesNodes.USER_SYNC_NODE_SHARED, resultado.toString());
        MenuManager.setUserSyncData(resultado);

        // alert sections, kept apart for the alerts
        ObjectNode nodo_alertas = mapper.createObjectNode();
        // The alerts store keeps only the alert sections and lastUpdate. They sit under the same
        // "data" wrapper, so getSeccion, getAlerts and getLastUpdate read this store like the full
        // node.
        ObjectNode data_alertas = nodo_alertas.putObject("data");
        for (String seccion : SECCIONES_ALERTAS) {
            // Sections the merged node lacks are left out rather than stored as null.
            if (data_resultado.has(seccion)) {
                data_alertas.set(seccion, data_resultado.get(seccion));
            }
        }
        if (data_resultado.has("lastUpdate")) {
            data_alertas.set("lastUpdate", data_resultado.get("lastUpdate"));
        }
        // The alerts store is rewritten as a whole on every answer, not merged.
        FuncionesNodes.saveSharedUnique(context, FuncionesNodes.USER_SYNC_NODE_SHARED_ALERTAS, nodo_alertas.toString());
        MenuManager.setUserSyncDataAlerts(nodo_alertas);
        // the alerts that came: those sent now go to the inbox, the timed ones get their alarms
        FuncionesAlertas.arr_alerts = getAlerts(nodo_alertas, context);
        FuncionesAlertas.activaAlertasCrm(context);
        FuncionesAlertas.activaAlertasCheckOut(context);
        FuncionesAlertas.activaAlertasGeo(context);
        // Timed alerts are cleared against the new alert node before the timetable is reloaded and
        // new scheduled alerts are activated.
        FuncionesAlertasTimetable.borraAlertasTimetable(context, nodo_alertas);
        FuncionesAlertasTimetable.refreshArrayAlertsTimetable(context);
        // from_fragment_login is passed on to the activation of new scheduled alerts.
        FuncionesAlertasTimetable.activacionSheduledNuevas(context, from_fragment_login);

        // true only when the answer carried a "menu" section, whatever its content.
        return flagupdatemenu;
    }

    /**
     * An element whose "id" is already in the array replaces it in its place; any other element is
     * added at the end.
     */
    private static ArrayNode mezclaArrayPorId(ArrayNode actual, JsonNode nuevos) {
        for (JsonNode nuevo : nuevos) {
            // -1 marks no stored element with the same id; the element is then appended.
            int posicion = -1;
            if (nuevo.has("id")) {
                // Ids are compared as text, so 5 and "5" match.
                String id_nuevo = nuevo.get("id").asText();
                // The scan does not stop at the first match, so with duplicate ids in the stored
                // array the last one is replaced.
                for (int j = 0; j < actual.size(); j++) {
                    if (actual.get(j).has("id") && actual.get(j).get("id").asText().equals(id_nuevo)) {
                        posicion = j;
                    }
                }
            }
            if (posicion != -1) {
                actual.set(posicion, nuevo);
            } else {
                // An element without an id is always appended, so sending it again adds a second
                // copy.
                actual.add(nuevo);
            }
        }
        return actual;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Reading helpers
    ///////////////////////////////////////////////////////////////////////////////

    private static JsonNode getSeccion(JsonNode nodo, String seccion) {
        // A null node reads as having no section.
        if (nodo == null) {
            return null;
        }
        JsonNode json_seccion = nodo.path("data").path(seccion);
        // A section that is missing, null or a scalar reads as absent, so callers only iterate
        // arrays and objects; an object is iterated over its values.
        if (json_seccion.isArray() || json_seccion.isObject()) {
            return json_seccion;
        }
        return null;
    }

    private static int entero(JsonNode nodo, String key) {
        if (nodo.has(key) && !nodo.get(key).isNull()) {
            // -1 stands for missing, null or non-numeric text, so a real -1 cannot be told apart
            // from no value.
            return nodo.get(key).asInt(-1);
        }
        return -1;
    }

    private static double decimal(JsonNode nodo, String key) {
        if (nodo.has(key) && !nodo.get(key).isNull()) {
            // Missing coordinates read as 0, which callers cannot tell from a real 0.
            return nodo.get(key).asDouble(0);
        }
        return 0;
    }

    private static boolean booleano(JsonNode nodo, String key) {
        if (nodo.has(key)) {
            // The text "true" also counts as true; any other text gives false.
            return nodo.get(key).asBoolean(false);
        }
        return false;
    }

    /**
     * Text of a field; a field that comes per language ({"es":..., "en":...}) is read in the
     * language of the app. Another non-text value gives its JSON text.
     */
    private static String texto(JsonNode nodo, String key, Context contexto) {
        if (!nodo.has(key) || nodo.get(key).isNull()) {
            return null;
        }
        JsonNode valor = nodo.get(key);
        // Plain text is returned as is, whatever the context.
        if (valor.isTextual()) {
            return valor.textValue();
        }
        // Only an object with a context is read per language. Without a context it falls to the
        // line below and comes back as its JSON text, keeping every language.
        if (valor.isObject() && contexto != null) {
            return FuncionesLanguages.getFiltroLanguage(nodo, key, contexto);
        }
        // Numbers and booleans come back as their JSON text; for example 12 gives "12".
        return valor.toString();
    }

    private static JsonNode nodo(JsonNode nodo, String key) {
        // Missing and null both give null, so callers that pass the result on get one form of
        // absence.
        if (nodo.has(key) && !nodo.get(key).isNull()) {
            return nodo.get(key);
        }
        return null;
    }

    private static ArrayList<Integer> imagenes(JsonNode nodo, String key) {
        ArrayList<Integer> images = new ArrayList<Integer>();
        // Each element is read with asInt, so a non-numeric entry becomes 0. A key whose value is
        // not an array or object gives an empty list.
        if (nodo.has(key)) {
            for (JsonNode imagen : nodo.get(key)) {
                images.add(imagen.asInt());
            }
        }
        return images;
    }

    /**
     * Wraps one object as {"data": object}; this is the text handed to ExternalBooking.
     */
    private static String infoJson(JsonNode objNode) {
        ObjectNode json_2 = new ObjectMapper().createObjectNode();
        json_2.set("data", objNode);
        return json_2.toString();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Menu
    ///////////////////////////////////////////////////////////////////////////////

    public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode nodo, Context contexto) {
        // The top-level labels are looked up in data.menu, while the inner level looks items up
        // directly in the node it is given.
        return etiquetasIdiomaElegido(FuncionesAnalytics.getMenusPrimerNivel(nodo, contexto), nodo == null ? null : nodo.path("data").path("menu"), contexto);
    }

    public static ArrayList<MenuItem> getMenusNivelInterno(JsonNode nodo, Context contexto) {
        return etiquetasIdiomaElegido(FuncionesAnalytics.getMenusNivelInterno(nodo, contexto), nodo, contexto);
    }

    /**
     * The analytics read the labels in the hotel's default language; the menu shows them in the
     * language chosen.
     */
    private static ArrayList<MenuItem> etiquetasIdiomaElegido(ArrayList<MenuItem> menus, JsonNode json_menu, Context contexto) {
        if (menus != null) {
            for (MenuItem menuItem : menus) {
                // Items are keyed by their position id as text: position 3 reads json_menu["3"].
                // Items without a label there keep the label the analytics gave.
                JsonNode json_item = json_menu.path(String.valueOf(menuItem.getIdPosition()));
                if (json_item.has("label")) {
                    menuItem.setLabel(FuncionesLanguages.getFiltroLanguage(json_item, "label", contexto));
                }
            }
        }
        return menus;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Vouchers and campaigns
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * The vouchers of data.vouchers; null for a null node.
     */
    public static ArrayList<Voucher> getVouchers(JsonNode nodo, Context contexto) {
        // A null node gives null, but a node without vouchers gives an empty list.
        if (nodo == null) {
            return null;
        }
        ArrayList<Voucher> arr_vouchers = new ArrayList<Voucher>();
        JsonNode json_vouchers = getSeccion(nodo, "vouchers");
        if (json_vouchers != null) {
            for (JsonNode objNode : json_vouchers) {
                // Parsing is left to Funciones_Booking, and a null result is skipped.
                Voucher voucher = Funciones_Booking.getVouchers(objNode, contexto);
                if (voucher != null) {
                    arr_vouchers.add(voucher);
                }
            }
        }
        return arr_vouchers;
    }

    /**
     * The vouchers with the given status (0 active, 1 redeemed).
     */
    public static ArrayList<Voucher> getVouchersByStatus(int status, ArrayList<Voucher> arr_vouchers) {
        ArrayList<Voucher> arr_status = new ArrayList<Voucher>();
        if (arr_vouchers != null) {
            for (int i = 0; i < arr_vouchers.size(); i++) {
                // A null list gives an empty result rather than null.
                if (arr_vouchers.get(i).getstatus() == status) {
                    arr_status.add(arr_vouchers.get(i));
                }
            }
        }
        return arr_status;
    }

    public static Voucher getVoucherById(JsonNode nodo, Context contexto, String id_voucher) {
        ArrayList<Voucher> arr_vouchers = getVouchers(nodo, contexto);
        if (arr_vouchers != null) {
            for (int i = 0; i < arr_vouchers.size(); i++) {
                // Ids are compared as decimal text, so "07" does not match the id 7.
                if (String.valueOf(arr_vouchers.get(i).getId()).equals(id_voucher)) {
                    return arr_vouchers.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The campaign of data.campaigns with that id, or null.
     */
    public static Campaign getCampaignsById(Context contexto, JsonNode nodo, String id_campaign) {
        JsonNode json_campaigns = getSeccion(nodo, "campaigns");
        if (json_campaigns != null) {
            for (JsonNode objNode : json_campaigns) {
                Campaign campaign = Funciones_Booking.getCampaigns(contexto, objNode);
                // Each campaign is parsed until one matches; an id not found, or a node without
                // campaigns, gives null.
                if (campaign != null && String.valueOf(campaign.getid()).equals(id_campaign)) {
                    return campaign;
                }
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // External bookings
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * The bookings of data.externalBookings sorted by id; null for a null node.
     */
    public static ArrayList<ExternalBooking> getExternalBookings(JsonNode nodo, Context contexto) {
        if (nodo == null) {
            return null;
        }
        ArrayList<ExternalBooking> arr_bookings = new ArrayList<ExternalBooking>();
        JsonNode json_bookings = getSeccion(nodo, "externalBookings");
        if (json_bookings != null) {
            for (JsonNode objNode : json_bookings) {
                String customData = null;
                // customData comes either as text, kept whole here, or as an object whose pax and
                // name are read below. For text, pax reads -1 and name null because path on a text
                // node finds no fields.
                if (objNode.has("customData") && objNode.get("customData").isTextual()) {
                    customData = objNode.get("customData").textValue();
                }
                int customData_pax = entero(objNode.path("customData"), "pax");
                String customData_name = texto(objNode.path("customData"), "name", null);

                ExternalBooking booking = new ExternalBooking(entero(objNode, "id"), entero(objNode, "child"),
                        entero(objNode, "establishment"), texto(objNode, "roomNumber", null), texto(objNode, "name", null),
                        texto(objNode, "creationDatetime", null), entero(objNode, "createdBy"), entero(objNode, "pax"),
                        texto(objNode, "bookingHour", null), texto(objNode, "bookingDate", null),
                        customData, customData_pax, customData_name,
                        entero(objNode, "status"), texto(objNode, "comment", null), texto(objNode, "ts", null),
                        contexto, infoJson(objNode));
                // stay is only set when present, so the booking otherwise keeps whatever its
                // constructor set.
                if (objNode.has("stay")) {
                    booking.setstay(entero(objNode, "stay"));
                }
                arr_bookings.add(booking);
            }
            // Comparing with < and > avoids the overflow a subtraction of two ids could give.
            Collections.sort(arr_bookings, new Comparator<ExternalBooking>() {
                public int compare(ExternalBooking obj1, ExternalBooking obj2) {
                    return obj1.getid() < obj2.getid() ? -1 : obj1.getid() > obj2.getid() ? 1 : 0;
                }
            });
        }
        return arr_bookings;
    }

    public static ExternalBooking getExternalBookingsForId(JsonNode nodo, Context contexto, Integer id_booking) {
        ArrayList<ExternalBooking> arr_bookings = getExternalBookings(nodo, contexto);
        // A null id matches nothing instead of failing on unboxing.
        if (arr_bookings != null && id_booking != null) {
            for (int i = 0; i < arr_bookings.size(); i++) {
                if (arr_bookings.get(i).getid() == id_booking.intValue()) {
                    return arr_bookings.get(i);
                }
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Alerts
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * The alerts of data.alerts; null for a null node.
     */
    public static ArrayList<Alert> getAlerts(JsonNode nodo, Context contexto) {
        if (nodo == null) {
            return null;
        }
        ArrayList<Alert> arr_alerts = new ArrayList<Alert>();
        JsonNode json_alerts = getSeccion(nodo, "alerts");
        if (json_alerts != null) {
            // For an object section the field iterator walks the same entries in the same order as
            // the loop below, so each next() gives the key of the current alert. An array has no
            // keys.
            Iterator<Map.Entry<String, JsonNode>> campos = json_alerts.isObject() ? json_alerts.fields() : null;
            for (JsonNode objNode : json_alerts) {
                // an alert without id takes the key it came under
                String key = campos != null ? campos.next().getKey() : null;
                // An "id" field wins over the key: {"12":{"type":1}} gives id "12", but
                // {"12":{"id":30}} gives "30". An array element without an id gets a null id.
                String id = objNode.has("id") ? objNode.get("id").asText() : key;

                ArrayList<Integer> beaconsToTrigger = null;
                // beaconsToTrigger stays null when the field is absent, unlike images, which is
                // always a list.
                if (objNode.has("beaconsToTrigger")) {
                    beaconsToTrigger = imagenes(objNode, "beaconsToTrigger");
                }

                Alert alert = new Alert(objNode.toString(), id, entero(objNode, "type"), entero(objNode, "alertTemplate"),
                        entero(objNode, "establishment"), entero(objNode, "itemType"), entero(objNode, "itemId"),
                        texto(objNode, "trigger", null), nodo(objNode, "recipients"), booleano(objNode, "targetedAlert"),
                        texto(objNode, "name", contexto), texto(objNode, "description", contexto), texto(objNode, "title", contexto),
                        imagenes(objNode, "images"), texto(objNode, "ts", null), texto(objNode, "checkInOutInfoTriggerTime", null),
                        texto(objNode, "geoInfo", null), entero(objNode, "cmsModule"), entero(objNode, "serviceId"), entero(objNode, "serviceType"),
                        texto(objNode, "alertVideoUrl", null), texto(objNode, "website", null), entero(objNode, "afterVisitingInfoService"),
                        entero(objNode, "itemIdAssociated"), entero(objNode, "itemTypeAssociated"), texto(objNode, "alertType", null),
                        beaconsToTrigger, booleano(objNode, "hideOnManager"), entero(objNode, "status"), entero(objNode, "notificationId"));
                // The QR and promo codes are set after construction and stay null when they did
                // not come.
                alert.setQrCode(texto(objNode, "qrCode", null));
                alert.setPromoCode(texto(objNode, "promoCode", null));
                arr_alerts.add(alert);
            }
        }
        return arr_alerts;
    }

    public static Alert getAlertById(Context contexto, ArrayList<Alert> arr_alerts, String id_alert) {
        // A null list or id gives null.
        if (arr_alerts != null && id_alert != null) {
            for (int i = 0; i < arr_alerts.size(); i++) {
                // Ids are compared as exact strings.
                if (id_alert.equals(arr_alerts.get(i).getId())) {
                    return arr_alerts.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The times of data.&lt;tipo&gt; (alertsTimetable or deactivatedAlertsTimetable), which holds, by
     * alert id, the days ("yyyy-MM-dd") each with its hours ("HH:mm:ss"). id_alert -1 gives the
     * times of every alert, any other value only those of that alert. Sorted by time. Null for a
     * null node.
     */
    public static ArrayList<AlertTimetable> getAlertsTimetableFiltro(JsonNode nodo, Context contexto, String tipo, int id_alert) {
        if (nodo == null) {
            return null;
        }
        ArrayList<AlertTimetable> arr_timetable = new ArrayList<AlertTimetable>();
        JsonNode json_timetable = getSeccion(nodo, tipo);
        // An array section is not read: the timetable must be an object keyed by alert id.
        if (json_timetable != null && json_timetable.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> alertas = json_timetable.fields();
            while (alertas.hasNext()) {
                Map.Entry<String, JsonNode> alerta = alertas.next();
                int id;
                try {
                    // A key that is not an integer cannot match an alert, so it is skipped.
                    id = Integer.valueOf(alerta.getKey());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    continue;
                }
                // With id_alert 12, only the entries under key "12" are kept.
                if (id_alert != -1 && id != id_alert) {
                    continue;
                }
                // Example: {"12":{"D":["09:00:00","18:00:00"]}} gives two entries for alert 12,
                // both for day D, one for each hour.
                Iterator<Map.Entry<String, JsonNode>> dias = alerta.getValue().fields();
                while (dias.hasNext()) {
                    Map.Entry<String, JsonNode> dia = dias.next();
                    for (JsonNode hora : dia.getValue()) {
                        arr_timetable.add(new AlertTimetable(id, dia.getKey(), hora.asText()));
                    }
                }
            }
            // Entries are ordered by getts_m, so the times of different alerts are interleaved in
            // time order.
            Collections.sort(arr_timetable, new Comparator<AlertTimetable>() {
                public int compare(AlertTimetable obj1, AlertTimetable obj2) {
                    return obj1.getts_m() < obj2.getts_m() ? -1 : obj1.getts_m() > obj2.getts_m() ? 1 : 0;
                }
            });
        }
        return arr_timetable;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Events
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * The events of data.events sorted by start date; null for a null node.
     */
    public static ArrayList<Event> getMyEvents(Context contexto, JsonNode nodo) {
        if (nodo == null) {
            return null;
        }
        ArrayList<Event> arr_events = new ArrayList<Event>();
        JsonNode json_events = getSeccion(nodo, "events");
        if (json_events != null) {
            for (JsonNode objNode : json_events) {
                Event event = new Event(contexto, entero(objNode, "id"), entero(objNode, "establishment"),
                        texto(objNode, "startDate", null), texto(objNode, "endDate", null), entero(objNode, "status"),
                        texto(objNode, "congressCode", null), texto(objNode, "ts", null),
                        texto(objNode, "name", contexto), texto(objNode, "description", contexto), imagenes(objNode, "images"),
                        entero(objNode, "place"), decimal(objNode, "longitude"), decimal(objNode, "latitude"),
                        entero(objNode, "moduloPlace"), texto(objNode, "namePlace", contexto),
                        entero(objNode, "hotelId"), entero(objNode, "hotelLevel"),
                        texto(objNode, "facebookUrl", null), texto(objNode, "twitterHashtag", null), texto(objNode, "twitterUrl", null),
                        texto(objNode, "template", null),
                        nodo(objNode, Event.EVENT_ACTIVITIES), nodo(objNode, Event.EVENT_ATTENDANTS),
                        nodo(objNode, Event.EVENT_SPEAKERS), nodo(objNode, Event.EVENT_COMPANIES));
                arr_events.add(event);
            }
            // Start dates are compared as text, which puts them in time order only while all of
            // them use the same format. A missing start date sorts first.
            Collections.sort(arr_events, new Comparator<Event>() {
                public int compare(Event obj1, Event obj2) {
                    String f1 = obj1.getstartDate() != null ? obj1.getstartDate() : "";
                    String f2 = obj2.getstartDate() != null ? obj2.getstartDate() : "";
                    return f1.compareTo(f2);
                }
            });
        }
        return arr_events;
    }

    public static Event getEventById(Context contexto, JsonNode nodo, String id_event) {
        ArrayList<Event> arr_events = getMyEvents(contexto, nodo);
        if (arr_events != null) {
            for (int i = 0; i < arr_events.size(); i++) {
                // Ids are compared as decimal text.
                if (String.valueOf(arr_events.get(i).getid()).equals(id_event)) {
                    return arr_events.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The activities of an event sorted by id; null for a null node.
     */
    public static ArrayList<EventActivity> getEventActivities(Context contexto, JsonNode activities) {
        // A null node gives null, while an empty array gives an empty list.
        if (activities == null) {
            return null;
        }
        ArrayList<EventActivity> arr_activities = new ArrayList<EventActivity>();
        for (JsonNode objNode : activities) {
            // The calendar items, speakers and surveys stay as JSON nodes; they are read later by
            // getEventCalendarItems, getEventSpeakersActivity and getEventActivitySurveys.
            EventActivity activity = new EventActivity(nodo(objNode, "calendarItems"), contexto, entero(objNode, "id"),
                    entero(objNode, "congress"), texto(objNode, "ts", null), texto(objNode, "name", contexto),
                    texto(objNode, "description", contexto), imagenes(objNode, "images"), entero(objNode, "place"),
                    decimal(objNode, "longitude"), decimal(objNode, "latitude"), entero(objNode, "moduloPlace"),
                    texto(objNode, "namePlace", contexto), entero(objNode, "hotelId"), entero(objNode, "hotelLevel"),
                    entero(objNode, "pdfAttachment"), nodo(objNode, "speakers"), booleano(objNode, "userQuestionsEnabled"),
                    nodo(objNode, "surveys"));
            arr_activities.add(activity);
        }
        // Activities are sorted by id, not by date.
        Collections.sort(arr_activities, new Comparator<EventActivity>() {
            public int compare(EventActivity obj1, EventActivity obj2) {
                return obj1.getid() < obj2.getid() ? -1 : obj1.getid() > obj2.getid() ? 1 : 0;
            }
        });
        return arr_activities;
    }

    public static EventActivity getEventActivityById(Context contexto, JsonNode activities, int id_activity) {
        ArrayList<EventActivity> arr_activities = getEventActivities(contexto, activities);
        if (arr_activities != null) {
            for (int i = 0; i < arr_activities.size(); i++) {
                // Each lookup parses and sorts all activities again.
                if (arr_activities.get(i).getid() == id_activity) {
                    return arr_activities.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The dates of an activity, sorted by date and start hour; each carries the activity's name
     * and place.
     */
    public static ArrayList<EventActivityCalendar> getEventCalendarItems(Context contexto, JsonNode calendarItems, String nameActivity, int place, int moduloPlace, String namePlace) {
        ArrayList<EventActivityCalendar> arr_calendar = new ArrayList<EventActivityCalendar>();
        // Unlike the event readers, a null node gives an empty list, not null.
        if (calendarItems == null) {
            return arr_calendar;
        }
        for (JsonNode objNode : calendarItems) {
            arr_calendar.add(new EventActivityCalendar(entero(objNode, "id"), entero(objNode, "congress"), entero(objNode, "activity"),
                    texto(objNode, "ts", null), texto(objNode, "date", null), texto(objNode, "starts", null), texto(objNode, "ends", null),
                    entero(objNode, "duration"), nameActivity, place, moduloPlace, namePlace, booleano(objNode, "userQuestionsEnabled")));
        }
        Collections.sort(arr_calendar, new Comparator<EventActivityCalendar>() {
            public int compare(EventActivityCalendar obj1, EventActivityCalendar obj2) {
                // Example: date "D" with starts "09:30" gives the key "D 09:30". Missing parts
                // become empty, so items with no date sort first.
                return clave(obj1.getdate(), obj1.getstarts()).compareTo(clave(obj2.getdate(), obj2.getstarts()));
            }
        });
        return arr_calendar;
    }

    private static String clave(String fecha, String hora) {
        return (fecha != null ? fecha : "") + " " + (hora != null ? hora : "");
    }

    /**
     * The speakers of an activity, each as the text of its JSON object ({"id":...}): the callers
     * read the id with new JSONObject(text).getString("id").
     */
    public static ArrayList<String> getEventSpeakersActivity(Context contexto, JsonNode speakers) {
        ArrayList<String> arr_speakers = new ArrayList<String>();
        if (speakers != null) {
            for (JsonNode speaker : speakers) {
                // Each speaker is kept whole as JSON text, not as an EventSpeaker.
                arr_speakers.add(speaker.toString());
            }
        }
        return arr_speakers;
    }

    /**
     * The attendants of an event, in the order they come; null for a null node.
     */
    public static ArrayList<EventAttendant> getEventAttendants(JsonNode attendants, Context contexto) {
        if (attendants == null) {
            return null;
        }
        ArrayList<EventAttendant> arr_attendants = new ArrayList<EventAttendant>();
        for (JsonNode objNode : attendants) {
            // Attendants are not sorted; social networks stay as a JSON node, and the name is read
            // raw.
            arr_attendants.add(new EventAttendant(entero(objNode, "id"), entero(objNode, "congress"), entero(objNode, "userId"),
                    entero(objNode, "userStay"), texto(objNode, "ts", null), texto(objNode, "name", null), texto(objNode, "roomNumber", null),
                    entero(objNode, "uid"), texto(objNode, "email", null), texto(objNode, "lastname", null), imagenes(objNode, "images"),
                    nodo(objNode, "socialNetworks")));
        }
        return arr_attendants;
    }

    /**
     * The speakers of an event sorted by name; null for a null node.
     */
    public static ArrayList<EventSpeaker> getEventSpeakers(JsonNode speakers, Context contexto) {
        if (speakers == null) {
            return null;
        }
        ArrayList<EventSpeaker> arr_speakers = new ArrayList<EventSpeaker>();
        for (JsonNode objNode : speakers) {
            // Name and companyName are read raw, while position and biography are read in the
            // app's language.
            arr_speakers.add(new EventSpeaker(entero(objNode, "id"), texto(objNode, "name", null), texto(objNode, "position", contexto),
                    texto(objNode, "biography", contexto), entero(objNode, "company"), texto(objNode, "companyName", null),
                    imagenes(objNode, "images")));
        }
        Collections.sort(arr_speakers, new Comparator<EventSpeaker>() {
            public int compare(EventSpeaker obj1, EventSpeaker obj2) {
                String n1 = obj1.getName() != null ? obj1.getName() : "";
                String n2 = obj2.getName() != null ? obj2.getName() : "";
                // Missing names count as "", so nameless speakers sort first.
                return n1.compareToIgnoreCase(n2);
            }
        });
        return arr_speakers;
    }

    /**
     * The companies (sponsors) of an event sorted by name; null for a null node.
     */
    public static ArrayList<EventCompany> getEventCompanies(JsonNode companies, Context contexto) {
        if (companies == null) {
            return null;
        }
        ArrayList<EventCompany> arr_companies = new ArrayList<EventCompany>();
        for (JsonNode objNode : companies) {
            // The description is read per language; name and website are read raw.
            arr_companies.add(new EventCompany(entero(objNode, "id"), texto(objNode, "name", null), texto(objNode, "description", contexto),
                    texto(objNode, "website", null), entero(objNode, "logotype"), imagenes(objNode, "images")));
        }
        Collections.sort(arr_companies, new Comparator<EventCompany>() {
            public int compare(EventCompany obj1, EventCompany obj2) {
                String n1 = obj1.getName() != null ? obj1.getName() : "";
                String n2 = obj2.getName() != null ? obj2.getName() : "";
                return n1.compareToIgnoreCase(n2);
            }
        });
        return arr_companies;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Surveys
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * The surveys of an event activity, each tied to the activity (congress, name, id).
     */
    public static ArrayList<EventSurvey> getEventActivitySurveys(Context contexto, JsonNode surveys, int congress, String nameActivity, int id_activity) {
        ArrayList<EventSurvey> arr_surveys = new ArrayList<EventSurvey>();
        if (surveys == null) {
            return arr_surveys;
        }
        for (JsonNode objNode : surveys) {
            // The congress, name and id of the activity are passed in, not read from the survey;
            // questions and the user's own answers stay as JSON nodes.
            arr_surveys.add(new EventSurvey(entero(objNode, "id"), entero(objNode, "establishment"), entero(objNode, "surveyType"),
                    texto(objNode, "name", contexto), entero(objNode, "responseTimeLimit"), entero(objNode, "itemType"),
                    entero(objNode, "itemId"), entero(objNode, "status"), nodo(objNode, "questions"), nodo(objNode, "myAnswers"),
                    congress, nameActivity, id_activity, texto(objNode, "ts", null), booleano(objNode, "responsesEnabled"), contexto));
        }
        return arr_surveys;
    }

    /**
     * The questions of a survey sorted by item order (the order they are asked in).
     */
    public static ArrayList<EventSurveyQuestion> getEventSurveyQuestions(Context contexto, JsonNode questions) {
        ArrayList<EventSurveyQuestion> arr_questions = new ArrayList<EventSurveyQuestion>();
        if (questions == null) {
            return arr_questions;
        }
        for (JsonNode objNode : questions) {
            arr_questions.add(new EventSurveyQuestion(entero(objNode, "id"), entero(objNode, "questionType"), entero(objNode, "survey"),
                    entero(objNode, "status"), texto(objNode, "questionText", contexto), entero(objNode, "maxValue"),
                    nodo(objNode, "responses"), texto(objNode, "ts", null), contexto, entero(objNode, "itemOrder")));
        }
        Collections.sort(arr_questions, new Comparator<EventSurveyQuestion>() {
            public int compare(EventSurveyQuestion obj1, EventSurveyQuestion obj2) {
                // A question without itemOrder reads as -1 and sorts before numbered ones.
                return obj1.getItemOrder() < obj2.getItemOrder() ? -1 : obj1.getItemOrder() > obj2.getItemOrder() ? 1 : 0;
            }
        });
        return arr_questions;
    }

    /**
     * The possible responses of a question, in the order they come.
     */
    public static ArrayList<EventSurveyResponse> getEventSurveyResponses(Context contexto, JsonNode responses) {
        ArrayList<EventSurveyResponse> arr_responses = new ArrayList<EventSurveyResponse>();
        if (responses == null) {
            return arr_responses;
        }
        for (JsonNode objNode : responses) {
            // The responses are kept in the order they came; rightAnswer is false when it is
            // absent.
            arr_responses.add(new EventSurveyResponse(entero(objNode, "id"), texto(objNode, "text", contexto), booleano(objNode, "rightAnswer")));
        }
        return arr_responses;
    }

    /**
     * Answers as sent: [{"question": id, "response": value}]; the response is kept as its JSON
     * node.
     */
    public static ArrayList<EventSurveyAnswer> getEventSurveyAnswers(Context contexto, JsonNode answers) {
        ArrayList<EventSurveyAnswer> arr_answers = new ArrayList<EventSurveyAnswer>();
        if (answers == null) {
            return arr_answers;
        }
        for (JsonNode objNode : answers) {
            // A missing question reads as -1, and a missing response is kept as null.
            arr_answers.add(new EventSurveyAnswer(entero(objNode, "question"), nodo(objNode, "response"), booleano(objNode, "rightAnswer")));
        }
        return arr_answers;
    }

    /**
     * The responses the user sent to a survey (data.surveys of the user sync node, or of nodo when
     * given). itemType/itemId null match any item.
     */
    private static JsonNode getSurveyResponse(JsonNode nodo, String id_survey, String itemType, String itemId) {
        // With no node given, the in-memory node is used. When that is null too, there is no
        // answer.
        JsonNode json_surveys = getSeccion(nodo != null ? nodo : node_user_sync, "surveys");
        if (json_surveys == null) {
            return null;
        }
        JsonNode encontrada = null;
        for (JsonNode objNode : json_surveys) {
            // Survey, item type and item id are compared as text, so 4 and "4" match. A missing
            // field reads as "" and only matches an empty filter value.
            if (!objNode.path("survey").asText().equals(id_survey)) {
                continue;
            }
            if (itemType != null && !objNode.path("itemType").asText().equals(itemType)) {
                continue;
            }
            if (itemId != null && !objNode.path("itemId").asText().equals(itemId)) {
                continue;
            }
            // the last one sent wins
            encontrada = objNode;
        }
        return encontrada;
    }

    public static ArrayList<EventSurveyAnswer> getAnswersSurveysById(Context contexto, JsonNode nodo, String id_survey) {
        // null item filters accept a response for any item.
        JsonNode respuesta = getSurveyResponse(nodo, id_survey, null, null);
        if (respuesta == null) {
            return new ArrayList<EventSurveyAnswer>();
        }
        // A response without answers gives an empty list.
        return getEventSurveyAnswers(contexto, nodo(respuesta, "answers"));
    }

    public static ArrayList<EventSurveyAnswer> getAnswersSurveysServiceById(Context contexto, JsonNode nodo, String itemType, String itemId, int id_survey) {
        JsonNode respuesta = getSurveyResponse(nodo, String.valueOf(id_survey), itemType, itemId);
        if (respuesta == null) {
            return new ArrayList<EventSurveyAnswer>();
        }
        return getEventSurveyAnswers(contexto, nodo(respuesta, "answers"));
    }

    /**
     * The comment sent with a survey for an item; "" when there is none.
     */
    public static String getCommentSurveysServiceById(Context contexto, JsonNode nodo, String itemType, String itemId, String id_survey) {
        JsonNode respuesta = getSurveyResponse(nodo, id_survey, itemType, itemId);
        // A response without a comment and no response at all both give "".
        if (respuesta == null || !respuesta.has("comment")) {
            return "";
        }
        return respuesta.get("comment").asText();
    }

    /**
     * The questions of a survey given as JSON text.
     */
    public static ArrayList<SurveyQuestions> getSurveyQuestions(Context contexto, String questions) {
        ArrayList<SurveyQuestions> arr_questions = new ArrayList<SurveyQuestions>();
        // Text that is not JSON gives an empty list.
        JsonNode json_questions = strToNode(contexto, questions);
        if (json_questions == null) {
            return arr_questions;
        }
        for (JsonNode objNode : json_questions) {
            ArrayList<JsonNode> responses = new ArrayList<JsonNode>();
            // Responses stay as raw JSON nodes, in the order they came.
            if (objNode.has("responses")) {
                for (JsonNode response : objNode.get("responses")) {
                    responses.add(response);
                }
            }
            // The question text is read in the app's language.
            arr_questions.add(new SurveyQuestions(texto(objNode, "question", contexto), responses, contexto, entero(objNode, "id"),
                    entero(objNode, "type"), entero(objNode, "survey"), texto(objNode, "ts", null)));
        }
        return arr_questions;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Itineraries
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * The points of an itinerary given as JSON text, sorted by point order.
     */
    public static ArrayList<ItinerariePoint> getItinerariePoints(Context contexto, String points) {
        ArrayList<ItinerariePoint> arr_points = new ArrayList<ItinerariePoint>();
        // An empty or invalid text gives an empty list.
        JsonNode json_points = strToNode(contexto, points);
        if (json_points == null) {
            return arr_points;
        }
        for (JsonNode objNode : json_points) {
            arr_points.add(new ItinerariePoint(entero(objNode, "itinerary"), entero(objNode, "serviceId"), entero(objNode, "serviceType"),
                    texto(objNode, "addedOn", null), entero(objNode, "pointOrder"), texto(objNode, "ts", null)));
        }
        Collections.sort(arr_points, new Comparator<ItinerariePoint>() {
            public int compare(ItinerariePoint obj1, ItinerariePoint obj2) {
                // Points without pointOrder read as -1 and come first.
                return obj1.getpointOrder() < obj2.getpointOrder() ? -1 : obj1.getpointOrder() > obj2.getpointOrder() ? 1 : 0;
            }
        });
        return arr_points;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Weddings (nodo is the JSON text of one wedding)
    ///////////////////////////////////////////////////////////////////////////////

    private static WeddingPerson getWeddingPerson(JsonNode objNode, int wedding) {
        // A person without its own wedding field takes the id of the wedding that holds it.
        return new WeddingPerson(entero(objNode, "id"), objNode.has("wedding") ? entero(objNode, "wedding") : wedding,
                texto(objNode, "ts", null), texto(objNode, "name", null), texto(objNode, "lastName", null), imagenes(objNode, "images"),
                texto(objNode, "email", null), texto(objNode, "twitterUrl", null), texto(objNode, "facebookUrl", null),
                texto(objNode, "googlePlusUrl", null));
    }

    /**
     * The person with that role ("bride", "groom") of the wedding, or null.
     */
    public static WeddingPerson getWeddingPerson(Context contexto, String nodo, String rol) {
        JsonNode json_wedding = strToNode(contexto, nodo);
        // For example, rol "bride" reads json_wedding.bride; a role that is missing or not an
        // object gives null.
        if (json_wedding == null || !json_wedding.path(rol).isObject()) {
            return null;
        }
        return getWeddingPerson(json_wedding.get(rol), entero(json_wedding, "id"));
    }

    public static ArrayList<WeddingPerson> getWeddingAttendants(Context contexto, String nodo) {
        ArrayList<WeddingPerson> arr_attendants = new ArrayList<WeddingPerson>();
        JsonNode json_wedding = strToNode(contexto, nodo);
        // A wedding without attendants, or text that is not JSON, gives an empty list.
        if (json_wedding == null || !json_wedding.has("attendants")) {
            return arr_attendants;
        }
        for (JsonNode objNode : json_wedding.get("attendants")) {
            arr_attendants.add(getWeddingPerson(objNode, entero(json_wedding, "id")));
        }
        return arr_attendants;
    }

    public static ArrayList<WeddingActivity> getWeddingActivities(Context contexto, String nodo) {
        ArrayList<WeddingActivity> arr_activities = new ArrayList<WeddingActivity>();
        JsonNode json_wedding = strToNode(contexto, nodo);
        if (json_wedding == null || !json_wedding.has("activities")) {
            return arr_activities;
        }
        for (JsonNode objNode : json_wedding.get("activities")) {
            // As with people, an activity without its own wedding field takes the wedding's id;
            // its calendar items stay as a JSON node for getWeddingCalendarItems.
            arr_activities.add(new WeddingActivity(nodo(objNode, "calendarItems"), contexto, entero(objNode, "id"),
                    objNode.has("wedding") ? entero(objNode, "wedding") : entero(json_wedding, "id"), texto(objNode, "ts", null),
                    texto(objNode, "name", contexto), texto(objNode, "description", contexto), imagenes(objNode, "images"),
                    entero(objNode, "place"), decimal(objNode, "longitude"), decimal(objNode, "latitude"),
                    entero(objNode, "hotelId"), entero(objNode, "hotelLevel")));
        }
        return arr_activities;
    }

    public static ArrayList<WeddingActivityCalendar> getWeddingCalendarItems(Context contexto, JsonNode calendarItems) {
        ArrayList<WeddingActivityCalendar> arr_calendar = new ArrayList<WeddingActivityCalendar>();
        if (calendarItems == null) {
            return arr_calendar;
        }
        // These dates are kept in the order given; unlike event dates they are not sorted.
        for (JsonNode objNode : calendarItems) {
            arr_calendar.add(new WeddingActivityCalendar(entero(objNode, "id"), entero(objNode, "wedding"), entero(objNode, "activity"),
                    texto(objNode, "ts", null), texto(objNode, "date", null), texto(objNode, "starts", null), texto(objNode, "ends", null),
                    entero(objNode, "duration")));
        }
        return arr_calendar;
    }

}
