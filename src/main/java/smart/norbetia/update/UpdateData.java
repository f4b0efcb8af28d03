/*
 * Merges a server update delta into the establishment document kept in shared preferences, then
 * saves it and refreshes the state that depends on it. UpdateInfo parses the incoming text and the
 * stored text into Jackson trees. It then runs one save_Info_ method for each section found under
 * data, and each merges its section into the node carried by a ClaseUpdate, which also carries a
 * success flag. Sections are merged by object key, replaced whole, or pruned by arrays of deleted
 * ids, and InsertNode and deletedNode do the per-key work inside modules. Only while the flag is
 * still set and a stored document exists does UpdateInfo stamp lastUpdate, persist through
 * saveDiskInfo and refresh languages and weather; otherwise it may show an error dialog.
 */
package smart.norbetia.update;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesWeather;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.templates.TemplateType;

/**
 Clase para actualizar toda la información tras un loggin de usuario o desde segundo plano.
 PASOS QUE SE SIGUEN:
 <ul>
 <li>Coger nodo actualización.</li>
 <li>Crear nodo ClaseUpdate.</li>
 <li>Extraemos <b>id_establishment</b> para guardar el nodo con la llamada saveDiskInfo.</li>
 <li>Revisar todo tipo de actualización y las que <b>haya</b> ir procesando una a una añadiendo la nueva información al nodo ClaseUpdate.</li>
 <li>Tras estar todas las actualizaciones finalizadas (o no), añadir el campo <b>lastUpdate</b> a la variable Actual.</li>
 <li>Actualizar tambien nodo hotel guardado en SharePreferences con la llamada saveDiskInfo</li>
 <li>Revisar que si hay algún cambio en algún modulo refrescar idiomas y clima</li>
 </ul>
 */

public class UpdateData {

    /**
     * The stored establishment document: loaded at the start of UpdateInfo, used as the starting
     * node for the section merges, and written back by saveDiskInfo. It is static, so every call
     * shares it and each call reassigns it when the stored text is read; if parsing yields null,
     * the null check in UpdateInfo skips the save step.
     */
    static JsonNode Update;
    /**
     * Template keys that belong to the side menu. The list starts null and is filled by
     * setArrayListMenuLateral_Updates. It stays empty when the current template has no side menu.
     */
    public static ArrayList<String> ArrayListUpdateMenuLateral_Templates;


    /**
     * Applies one update payload to the stored document. content is the server text, and
     * showPopup_UpdateLateralMenu lets save_Info_Template report the side-menu sync flag and lets
     * a failure surface as a dialog. Order matters: the stored node is loaded before any merge,
     * and lastUpdate and the save come only after every merge, so a run that clears the flag never
     * writes to disk.
     */
    public static void UpdateInfo(String content, Context context, boolean showPopup_UpdateLateralMenu) {
        // Fills the side-menu key list on first use, so that later template checks can read it.
        iniArrayListMenuLateral_Updates();

        // getNodeUpdate returns null for unparseable content; the section checks below then throw,
        // and the catch skips all of them.
        final JsonNode NodoUpdating = getNodeUpdate(content, null);
        try {
            String jsonNode = null;
            // The stored document is keyed by the id_complex_app preference, which is 0 when
            // absent. MODE_MULTI_PROCESS makes Android re-read the preferences file, so values
            // written by another process are seen.
            jsonNode = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared", String.valueOf(context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0)));
            Update = getNodeUpdate(jsonNode, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The holder starts with its success flag set. Section methods clear it when they fail,
        // and that one flag decides below whether anything is saved.
        ClaseUpdate claseUpdate = new ClaseUpdate(true, Update);
        // hasChanges drives the language refresh and is not set by enabledModules alone; only the
        // weather section sets hasChanges_weather.
        boolean hasChanges = false;
        boolean hasChanges_weather = false;
        int id_establishment = 0;

        try {
            // The save key is the id in the stored copy, read before establishmentData can be
            // replaced below. If the stored node has no establishmentData.id, get returns null and
            // intValue throws, so the catch skips every section merge.
            id_establishment = Update.path("data").path("establishmentData").get("id").intValue();
            // Each section is tested on its own, so one payload can carry any mix of sections.
            // They run in this fixed order, and each save_Info_ method returns the holder it was
            // given, with its flag possibly cleared.
            if (NodoUpdating.path("data").has("establishmentData")) {
                // establishmentData is replaced whole; the id used for saving still comes from the
                // stored copy read above.
                claseUpdate = save_Info_EstablishmentData(context, claseUpdate, NodoUpdating, "establishmentData");
                hasChanges = true;
            }
            // enabledModules is replaced, but it does not count as a change for the language
            // refresh.
            if (NodoUpdating.path("data").has("enabledModules")) {
                claseUpdate = save_Info_EnableModules(context, claseUpdate, NodoUpdating, "enabledModules");
            }
            if (NodoUpdating.path("data").has("modulesData")) {
                claseUpdate = save_Info_ModulesData(context, claseUpdate, NodoUpdating, "modulesData");
                hasChanges = true;
            }
            if (NodoUpdating.path("data").has("strings")) {
                claseUpdate = save_Info_String(context, claseUpdate, NodoUpdating, "strings");
                hasChanges = true;
            }
            if (NodoUpdating.path("data").has("template")) {
                claseUpdate = save_Info_Template(context, claseUpdate, NodoUpdating, "template", showPopup_UpdateLateralMenu);
                hasChanges = true;
            }
            if (NodoUpdating.path("data").has("frontpage")) {
                claseUpdate = save_Info_Frontpage(context, claseUpdate, NodoUpdating, "frontpage");
                hasChanges = true;
            }
            if (NodoUpdating.path("data").has("weather")) {
                // Weather is the only section that also asks for a weather refresh after the save.
                claseUpdate = save_Info_UpdateWeather(context, claseUpdate, NodoUpdating, "weather");
                hasChanges_weather = true;
                hasChanges = true;
            }
            // itemSurveys and surveys share one merge routine; only the key under data differs.
            if (NodoUpdating.path("data").has("itemSurveys")) {
                claseUpdate = save_Info_Surveys(context, claseUpdate, NodoUpdating, "itemSurveys");
                hasChanges = true;
            }
            if (NodoUpdating.path("data").has("surveys")) {
                claseUpdate = save_Info_Surveys(context, claseUpdate, NodoUpdating, "surveys");
                hasChanges = true;
            }
            if (NodoUpdating.path("data").has("beacons")) {
                // Beacons follow the same pattern, with their own active and deleted rules in
                // save_Info_Beacons.
                claseUpdate = save_Info_Beacons(context, claseUpdate, NodoUpdating, "beacons");
                hasChanges = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A cleared flag or a null stored document sends control to the error branch; no
        // lastUpdate is stamped and nothing is saved.
        if (claseUpdate.isUpdate() && Update != null) {
            try {

                // lastUpdate is stamped only after all merges, so a run that fails never advances
                // it.
                Update = ActualizarLastUpdate(context, Update, NodoUpdating);

                // Persists under the establishment id read from the stored node before the merges;
                // that id is 0 if the read threw.
                saveDiskInfo(context, Update, id_establishment);

                // Cosas que hay que hacer si existe un cambio
                if (hasChanges) {
                    try {
                        // Languages are rebuilt from the document whenever any section other than
                        // enabledModules was applied.
                        FuncionesLanguages.getLanguagesFromEstablishment(null, Update, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {

                    // Runs after the save, in addition to the call that save_Info_UpdateWeather
                    // makes when a now block arrives.
                    if (hasChanges_weather) {
                        FuncionesWeather.updateInfoWeather(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (hasChanges) {
                    if (showPopup_UpdateLateralMenu) {
                        try {
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                public void run() {
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Failure path. The dialog is built inside runOnUiThread because this method may run
            // in the background, and Android views must be touched on the UI thread. It is shown
            // only when Clase_Configuracion.Logger_Visble is set.
            if (showPopup_UpdateLateralMenu) {
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            try {

                                if (Clase_Configuracion.Logger_Visble) {
                                    // ALERT Dialog
                                    AlertSR1 dialog = new AlertSR1();
                                    // Cargamos los parametros necesarios de los textos
                                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                                    // Key 1 of the parameter tree carries the localized OK text
                                    // passed to AlertSR1.init.
                                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), "ERROR UPDATE COMPLEX", 0, 0, parametros_tree);
                                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                }

                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }


    }


    /**
     * Copies data.lastUpdate from the delta into the stored document, and as text into
     * Funciones.setLastUpdate. If the delta lacks lastUpdate, get returns null and the exception
     * is logged before put runs, so Actual comes back unchanged. A non-numeric value reads as 0
     * through Jackson's intValue. Example: a delta with lastUpdate 1700 leaves data.lastUpdate at
     * 1700 and records "1700".
     */
    public static JsonNode ActualizarLastUpdate(Context context, JsonNode Actual, JsonNode NodoUpdating) {
        try {
            ((ObjectNode) Actual.get("data")).put("lastUpdate", NodoUpdating.path("data").get("lastUpdate").intValue());
            Funciones.setLastUpdate(context, String.valueOf(NodoUpdating.path("data").get("lastUpdate").intValue()));
        } catch (Exception e) {
            Logger.debugSR1_Full("UPDATE", "ERROR lastupdate" + e.toString(), "");
        }
        return Actual;
    }

    /**
     * Serializes the whole document and stores it in shared preferences under hotel_node_shared,
     * keyed by id_complex. It then mirrors the document into the FuncionesNodes string,
     * Funciones_Utilidades.node and the MenuManager establishment data. Returns true only when
     * serialization succeeded and those calls returned. A JsonProcessingException is logged and
     * nothing is written; other exceptions propagate to the caller.
     */
    public static boolean saveDiskInfo(Context context, JsonNode Actual, int id_complex) {
        boolean exito = false;

        ObjectMapper mapper = new ObjectMapper();
        try {
            // Serialization comes first, so a failure here stops before any target is written.
            String json = mapper.writeValueAsString(Actual);

            // The preference key is the id as text; for example, establishment 42 is saved under
            // "42".
            FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", json, String.valueOf(id_complex));

            FuncionesNodes.setStringHotel(json);

            exito = true;
            // Funciones_Utilidades.node now references this same tree object rather than a parsed
            // copy of the saved text.
            Funciones_Utilidades.node = Actual;
            MenuManager.setEstablishmentMenuManager(Funciones_Utilidades.Obtener_Datos_Hotel(context));


        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TEMPLATE", "************************ saveDiskInfo FIN", "");

        return exito;

    }


    /**
     * Replaces data.establishmentData with the delta's block as a whole; nothing is merged. The
     * new value must be a JSON object, otherwise the ObjectNode cast throws and the flag is
     * cleared. Jackson's put adds the key or overwrites it.
     */
    public static ClaseUpdate save_Info_EstablishmentData(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {

        try {

            JsonNode Actual = claseUpdate.getJsonNode();

            ObjectNode json_update = (ObjectNode) NodoUpdating.path("data").get(key);
            ((ObjectNode) Actual.get("data")).put(key, json_update);

            claseUpdate.setJsonNode(Actual);
        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR INFO ESTABLISHMENT DATA" + e.toString(), "");
        }

        return claseUpdate;
    }

    /**
     * Replaces data.enabledModules as a whole. Unlike the establishment block, the new value may
     * be any JSON type, because no cast is applied to it.
     */
    public static ClaseUpdate save_Info_EnableModules(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {
        try {

            JsonNode Actual = claseUpdate.getJsonNode();
            JsonNode json_update = NodoUpdating.path("data").get(key);
            ((ObjectNode) Actual.get("data")).put(key, json_update);

            claseUpdate.setJsonNode(Actual);

        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR ENABLE MODULES" + e.toString(), "");
        }


        return claseUpdate;
    }


    /***************************************************************/
    public static ClaseUpdate save_Info_UpdateWeather(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {

        // Updates data.weather field by field. now and forecast each replace their stored value
        // when present, and any other key in the delta is ignored. A missing weather object is
        // created empty first, so the casts below have a target. A now block also triggers
        // FuncionesWeather.updateInfoWeather at once, and errors from that call are swallowed so
        // they never clear the flag.
        try {
            JsonNode Actual = claseUpdate.getJsonNode();

            JsonNode json_update = NodoUpdating.path("data").get(key);

            if (!Actual.path("data").has(key)) {
                ((ObjectNode) Actual.path("data")).putObject(key);
            }

            // now and forecast are handled separately, so a delta carrying only forecast leaves
            // the stored now untouched.
            if(json_update.has("now"))
            {
                ((ObjectNode) Actual.path("data").get(key)).put("now", json_update.get("now"));
                try {
                    FuncionesWeather.updateInfoWeather(context);
                }catch (Exception e){}
            }

            if(json_update.has("forecast"))
            {
                ((ObjectNode) Actual.path("data").get(key)).put("forecast", json_update.get("forecast"));
            }

            claseUpdate.setJsonNode(Actual);

        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR WEATHER MODULES" + e.toString(), "");
        }


        return claseUpdate;
    }


    /***************************************************************/
    public static ClaseUpdate save_Info_Surveys(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {
        // Merges a surveys section keyed by survey id. When a stored section exists, each delta
        // key replaces the stored entry with the same key. The exception is the reserved key
        // deleted: its array lists ids to remove, and it is never stored itself. With no stored
        // section, the delta is stored whole, deleted array included. Errors inside the deletion
        // pass clear the flag but let the remaining keys continue.
        try {

            JsonNode Actual = claseUpdate.getJsonNode();

            JsonNode json_update = NodoUpdating.path("data").get(key);

            // The key-by-key merge only runs on an existing stored section; a first delivery takes
            // the else branch.
            if (Actual.path("data").has(key)) {
                JsonNode json_actual = Actual.path("data").get(key);
                try {
                    // The delta is copied into an org.json object only to walk its keys. Values
                    // are still read from the Jackson node, and length() bounds the iterator.
                    JSONObject objecto_raiz = new JSONObject(json_update.toString());
                    Iterator<String> it_raiz = objecto_raiz.keys();
                    for (int m = 0; m < objecto_raiz.length(); m++) {
                        String item_key_raiz = it_raiz.next();


                        if (item_key_raiz.equals("deleted")) {
                            try {

                                // Ids are compared as strings, so a numeric 12 matches the stored
                                // key "12". Example: deleted [12, 15] over stored keys 12 and 20
                                // leaves only 20; an id with no match is simply skipped.
                                JSONArray lista_gallery_deleted = new JSONArray(json_update.get(item_key_raiz).toString());
                                for (int l = 0; l < lista_gallery_deleted.length(); l++) {

                                    String id_a_borrar = String.valueOf(lista_gallery_deleted.get(l));
                                    Logger.debugSR1_Basic("deleted", "borra survey " + key + " - a borrar " + id_a_borrar);
                                    // The stored keys are snapshotted into a fresh JSONObject on
                                    // every pass, so entries can be removed from the Jackson node
                                    // without disturbing the walk over its keys.
                                    JSONObject objecto_raiz2 = new JSONObject(json_actual.toString());
                                    Iterator<String> it_raiz2 = objecto_raiz2.keys();
                                    for (int m2 = 0; m2 < objecto_raiz2.length(); m2++) {
                                        String item_key_raiz2 = it_raiz2.next();
                                        if (item_key_raiz2.equals(id_a_borrar)) {
                                            Logger.debugSR1_Basic("deleted", "survey borrando " + item_key_raiz2);
                                            ((ObjectNode) json_actual).remove(item_key_raiz2);
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                Logger.debugSR1_Basic("deleted", "borra survey err 1");
                                e.printStackTrace();
                                claseUpdate.setUpdate(false);
                            } catch (Exception e) {
                                Logger.debugSR1_Basic("deleted", "borra survey err 2");
                                e.printStackTrace();
                                claseUpdate.setUpdate(false);
                            }

                        } else {

                            // Any other key adds the delta's survey entry, or replaces the stored
                            // entry with that key.
                            JsonNode json_moudule_update = json_update.get(item_key_raiz);
                            ((ObjectNode) json_actual).put(item_key_raiz, json_moudule_update);


                        }

                    }

                    claseUpdate.setJsonNode(Actual);

                } catch (Exception e) {
                    claseUpdate.setUpdate(false);
                    Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception infoitemsurveys 1: " + e.toString(), "");
                    e.printStackTrace();
                }
            } else {
                ((ObjectNode) Actual.path("data")).put(key, json_update);
            }
        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception infoitemsurveys 2: " + e.toString(), "");
        }
        return claseUpdate;
    }

    /***************************************************************/
    public static ClaseUpdate save_Info_Beacons(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {

        // Merges data.beacons, whose active object maps beacon id to beacon data. If the delta has
        // active, each entry is added or overwritten. Only when the delta has no active is its
        // deleted array used to remove ids from active, so a payload carrying both applies only
        // the additions. A stored section without an active object makes the cast fail and clears
        // the flag. With no stored beacons, the delta is stored whole.
        try {

            JsonNode Actual = claseUpdate.getJsonNode();

            JsonNode json_update = NodoUpdating.path("data").get(key);
            if (Actual.path("data").has(key)) {
                JsonNode json_actual = Actual.path("data").get(key);


                if (json_update.has("active")) {

                    JSONObject objecto_raiz = new JSONObject(json_update.get("active").toString());
                    Iterator<String> it_raiz = objecto_raiz.keys();
                    for (int m = 0; m < objecto_raiz.length(); m++) {
                        String item_key_raiz2 = it_raiz.next();
                        ((ObjectNode) json_actual.path("active")).put(item_key_raiz2, json_update.path("active").get(item_key_raiz2));
                    }
                } else if (json_update.has("deleted")) {
                    Logger.debugSR1_Full("BEACONS", "ESTAMOS BORRANDO json_update: " + json_update.get("deleted").toString(), "");
                    // This uses the same snapshot-then-remove scan as deletedNode: ids are matched
                    // as strings against the keys of active, so deleted [5] removes key "5".
                    JSONArray lista_ids_deleted = new JSONArray(json_update.get("deleted").toString());
                    for (int l = 0; l < lista_ids_deleted.length(); l++) {
                        JSONObject objecto_raiz2 = new JSONObject(json_actual.get("active").toString());
                        Iterator<String> it_raiz2 = objecto_raiz2.keys();
                        for (int m2 = 0; m2 < objecto_raiz2.length(); m2++) {
                            String item_key_raiz2 = it_raiz2.next();
                            if (item_key_raiz2.equals(String.valueOf(lista_ids_deleted.get(l)))) {
                                Logger.debugSR1_Full("BEACONS", "ESTAMOS BORRANDO EL ID DEL BEACONS: " + item_key_raiz2, "");
                                ((ObjectNode) json_actual.path("active")).remove(item_key_raiz2);
                            }
                        }
                    }
                }
            } else { // NO HAY BEACONS
                ((ObjectNode) Actual.path("data")).put(key, json_update);
            }
        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception save_Info_Beacons 2: " + e.toString(), "");
        }
        return claseUpdate;
    }

    /***************************************************************/
    public static ClaseUpdate save_Info_ModulesData(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {

        // Merges data.modulesData, an object keyed by module name, with a rule for each kind of
        // module. map merges two levels of objects; complexMap, poisMap, toursMap and othersMap
        // merge categories and points; gallery appends to an items array; every other module
        // merges categories and items together with their nested collections. A module missing
        // from the stored data is stored whole. The holder's node doubles as a cursor for
        // InsertNode and deletedNode, so it is pointed back at the root at the end.
        try {


            JsonNode Actual = claseUpdate.getJsonNode();

            JsonNode json_update = NodoUpdating.path("data").get(key);

            // Creates an empty modulesData object when none is stored, so the loop below adds
            // every module of a first delta whole.
            if (!Actual.path("data").has(key)) {
                ((ObjectNode) Actual.path("data")).putObject(key);
            }
            // json_actual is a child of Actual, so every put below changes Actual directly.
            JsonNode json_actual = Actual.path("data").get(key);


            try {
                JSONObject objecto_raiz = new JSONObject(json_update.toString());
                Iterator<String> it_raiz = objecto_raiz.keys();
                for (int m = 0; m < objecto_raiz.length(); m++) {
                    String item_key_raiz = it_raiz.next();
                    JsonNode json_moudule_update = json_update.get(item_key_raiz);
                    // An existing module is merged by the kind-specific branch below; a new module
                    // is stored whole.
                    if (json_actual.has(item_key_raiz)) {
                        JsonNode json_moudule_actual = json_actual.get(item_key_raiz);

                        // For map, each delta entry is either merged field by field into the
                        // stored entry with the same key or added whole. Example: stored {a:{x:1}}
                        // plus delta {a:{y:2}, b:{z:3}} gives {a:{x:1,y:2}, b:{z:3}}.
                        if (item_key_raiz.equals("map")) {

                            JSONObject objecto_map = new JSONObject(json_moudule_update.toString());
                            Iterator<String> it_map = objecto_map.keys();
                            for (int h = 0; h < objecto_map.length(); h++) {
                                String item_map = it_map.next();
                                JsonNode json_moudule_map_update = json_moudule_update.get(item_map);

                                if (json_moudule_actual.has(item_map)) {

                                    JsonNode json_moudule_map_actual = json_moudule_actual.get(item_map);
                                    JSONObject objecto_item_map = new JSONObject(json_moudule_map_update.toString());
                                    Iterator<String> it_item_map = objecto_item_map.keys();
                                    for (int hm = 0; hm < objecto_item_map.length(); hm++) {
                                        String item_item_map = it_item_map.next();
                                        ((ObjectNode) json_moudule_map_actual).put(item_item_map, json_moudule_map_update.get(item_item_map));
                                    }

                                } else {
                                    ((ObjectNode) json_moudule_actual).put(item_map, json_moudule_map_update);
                                }

                            }


                        } else if (item_key_raiz.equals("complexMap") || item_key_raiz.equals("poisMap") || item_key_raiz.equals("toursMap") || item_key_raiz.equals("othersMap")) {
                            // Categories are merged by key, and an entry with the same key is
                            // replaced whole. A module without categories receives the delta's
                            // whole categories object.
                            if (json_moudule_update.has("categories")) {
                                if (json_moudule_actual.has("categories")) {
                                    JSONObject objecto_categories = new JSONObject(json_moudule_update.get("categories").toString());
                                    Iterator<String> it_categories = objecto_categories.keys();
                                    for (int h = 0; h < objecto_categories.length(); h++) {
                                        String item_categories = it_categories.next();
                                        ((ObjectNode) json_moudule_actual.get("categories")).put(item_categories, json_moudule_update.get("categories").get(item_categories));
                                    }

                                } else {
                                    ((ObjectNode) json_moudule_actual).put("categories", json_moudule_update.get("categories"));
                                }
                            }

                            // points is keyed first by category, then by point id. Existing
                            // categories get each point added or overwritten. A category missing
                            // from the stored data is copied whole from the delta, but only if it
                            // holds at least one point, because the copy happens inside the inner
                            // loop.
                            if (json_moudule_update.has("points")) {
                                if (json_moudule_actual.has("points")) {
                                    JSONObject objecto_points = new JSONObject(json_moudule_update.get("points").toString());
                                    Iterator<String> it_points = objecto_points.keys();
                                    for (int h = 0; h < objecto_points.length(); h++) {
                                        String item_points_cat = it_points.next();

                                        JSONObject objecto_points_dentro = new JSONObject(json_moudule_update.path("points").get(item_points_cat).toString());
                                        Iterator<String> it_points_dentro = objecto_points_dentro.keys();
                                        for (int z = 0; z < objecto_points_dentro.length(); z++) {

                                            String item_points_dentro = it_points_dentro.next();

                                            if (json_moudule_actual.path("points").has(item_points_cat)) {
                                                ((ObjectNode) json_moudule_actual.get("points").get(item_points_cat)).put(item_points_dentro, json_moudule_update.get("points").get(item_points_cat).get(item_points_dentro));
                                            } else {
                                                ((ObjectNode) json_moudule_actual.get("points")).put(item_points_cat, json_moudule_update.get("points").get(item_points_cat));
                                            }
                                        }
                                    }

                                } else {
                                    ((ObjectNode) json_moudule_actual).put("points", json_moudule_update.get("points"));
                                }
                            }

                            // Deletions run after the merges, so an id that is both added and
                            // listed in deletedCategories or deletedPoints ends up removed. The
                            // holder is pointed at the module node because deletedNode works on
                            // whatever node the holder carries.
                            if (json_moudule_update.has("deletedCategories")) {
                                claseUpdate.setJsonNode(json_moudule_actual);
                                claseUpdate = deletedNode(context, claseUpdate, json_moudule_update, "Categories", "categories");
                                json_moudule_actual = claseUpdate.getJsonNode();
                            }
                            if (json_moudule_update.has("deletedPoints")) {
                                claseUpdate.setJsonNode(json_moudule_actual);
                                claseUpdate = deletedNode(context, claseUpdate, json_moudule_update, "Points", "points");
                                json_moudule_actual = claseUpdate.getJsonNode();
                            }
                        } else if (item_key_raiz.equals("gallery")) {


                            // gallery items is a JSON array of ints. New ids are appended with
                            // add, which does not look for an existing equal value. A non-int
                            // entry makes getInt throw, which stops the append at that entry; this
                            // catch does not clear the flag.
                            if (json_moudule_update.has("items")) {

                                if (json_moudule_actual.has("items")) {
                                    try {
                                        JSONArray lista_gallery = new JSONArray(json_moudule_update.get("items").toString());
                                        for (int l = 0; l < lista_gallery.length(); l++) {
                                            ((ArrayNode) json_moudule_actual.get("items")).add(lista_gallery.getInt(l));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    ((ObjectNode) json_moudule_actual).put("items", json_moudule_update.get("items"));
                                }
                            }

                            // additionalInfo is keyed by gallery item id and merged key by key.
                            if (json_moudule_update.has("additionalInfo")) {
                                if (json_moudule_actual.has("additionalInfo")) {
                                    try {
                                        JSONObject lista_gallery = new JSONObject(json_moudule_update.get("additionalInfo").toString());
                                        Iterator<String> it_categories = lista_gallery.keys();
                                        for (int h = 0; h < lista_gallery.length(); h++) {
                                            String item_categories = it_categories.next();
                                            ((ObjectNode) json_moudule_actual.get("additionalInfo")).put(item_categories, json_moudule_update.get("additionalInfo").get(item_categories));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ((ObjectNode) json_moudule_actual).put("additionalInfo", json_moudule_update.get("additionalInfo"));
                                }
                            }

                            // deletedItems removes every matching value from items, together with
                            // its additionalInfo entry. Example: items [4,7,9] with deletedItems
                            // [7] becomes [4,9], and additionalInfo key "7" is dropped. The array
                            // is re-read for each deleted id, so earlier removals are seen.
                            if (json_moudule_update.has("deletedItems")) {

                                if (json_moudule_actual.has("items")) {
                                    try {
                                        JSONArray lista_gallery_deleted = new JSONArray(json_moudule_update.get("deletedItems").toString());

                                        for (int l = 0; l < lista_gallery_deleted.length(); l++) {
                                            final JSONArray lista_gallery_item = new JSONArray(json_moudule_actual.get("items").toString());
                                            for (int lm = 0; lm < lista_gallery_item.length(); lm++) {
                                                if (String.valueOf(lista_gallery_item.get(lm)).equals(String.valueOf(lista_gallery_deleted.get(l)))) {

                                                    ((ArrayNode) json_moudule_actual.get("items")).remove(lm);
                                                    if (json_moudule_actual.path("additionalInfo").has(String.valueOf(lista_gallery_deleted.get(l))))
                                                        ((ObjectNode) json_moudule_actual.path("additionalInfo")).remove(String.valueOf(lista_gallery_deleted.get(l)));
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        claseUpdate.setUpdate(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        claseUpdate.setUpdate(false);
                                    }
                                }
                            }

                        } else { // resto de información


                            // Generic modules: timetable is replaced whole, and categories are
                            // merged by key. deletedCategories is applied after the merge.
                            if (json_moudule_update.has("timetable")) {
                                ((ObjectNode) json_moudule_actual).put("timetable", json_moudule_update.get("timetable"));

                            }
                            if (json_moudule_update.has("categories")) {
                                if (json_moudule_actual.has("categories")) {
                                    JSONObject objecto_categories = new JSONObject(json_moudule_update.get("categories").toString());
                                    Iterator<String> it_categories = objecto_categories.keys();
                                    for (int h = 0; h < objecto_categories.length(); h++) {
                                        String item_categories = it_categories.next();
                                        ((ObjectNode) json_moudule_actual.get("categories")).put(item_categories, json_moudule_update.get("categories").get(item_categories));
                                    }

                                } else {
                                    ((ObjectNode) json_moudule_actual).put("categories", json_moudule_update.get("categories"));
                                }
                            }

                            if (json_moudule_update.has("deletedCategories")) {

                                claseUpdate.setJsonNode(json_moudule_actual);
                                claseUpdate = deletedNode(context, claseUpdate, json_moudule_update, "Categories", "categories");
                                json_moudule_actual = claseUpdate.getJsonNode();
                            }


                            // items maps item id to item. For a stored item, info is replaced
                            // whole, then its nested collections are merged through InsertNode and
                            // pruned through deletedNode, all on the holder pointed at that item.
                            // A new item is added under items; if the module has no items object
                            // yet, the delta's whole items object is stored instead.
                            if (json_moudule_update.has("items")) {

                                JSONObject objecto_items = new JSONObject(json_moudule_update.get("items").toString());
                                Iterator<String> it_item = objecto_items.keys();
                                for (int h = 0; h < objecto_items.length(); h++) {
                                    String modulo_item = it_item.next();
                                    JsonNode json_moudule_items_update = json_moudule_update.path("items").get(modulo_item);

                                    if (json_moudule_actual.path("items").has(modulo_item)) {
                                        JsonNode json_moudule_items_actual = json_moudule_actual.path("items").get(modulo_item);
                                        // INFO
                                        if (json_moudule_items_update.has("info")) {
                                            ((ObjectNode) json_moudule_items_actual).put("info", json_moudule_items_update.get("info"));
                                        }

                                        // From here on the holder carries the item node, which
                                        // InsertNode and deletedNode both read and hand back.
                                        claseUpdate.setJsonNode(json_moudule_items_actual);


                                        // Inserts run before deletes, so an id present in both
                                        // products and deletedProducts, for example, is absent
                                        // afterwards.
                                        if (json_moudule_items_update.has("products")) {
                                            claseUpdate = InsertNode(context, claseUpdate, json_moudule_items_update, "products");
                                        }
                                        if (json_moudule_items_update.has("productCategories")) {
                                            claseUpdate = InsertNode(context, claseUpdate, json_moudule_items_update, "productCategories");
                                        }
                                        if (json_moudule_items_update.has("combos")) {
                                            claseUpdate = InsertNode(context, claseUpdate, json_moudule_items_update, "combos");
                                        }
                                        if (json_moudule_items_update.has("items")) {
                                            claseUpdate = InsertNode(context, claseUpdate, json_moudule_items_update, "items");
                                        }
                                        if (json_moudule_items_update.has("itemCategories")) {
                                            claseUpdate = InsertNode(context, claseUpdate, json_moudule_items_update, "itemCategories");
                                        }

                                        // This deletedItems is the item's own nested list,
                                        // separate from the module-level deletedItems handled
                                        // after this loop.
                                        if (json_moudule_items_update.has("deletedItems")) {
                                            claseUpdate = deletedNode(context, claseUpdate, json_moudule_items_update, "Items", "items");
                                        }
                                        if (json_moudule_items_update.has("deletedItemCategories")) {
                                            claseUpdate = deletedNode(context, claseUpdate, json_moudule_items_update, "ItemCategories", "itemCategories");
                                        }
                                        if (json_moudule_items_update.has("deletedProducts")) {
                                            claseUpdate = deletedNode(context, claseUpdate, json_moudule_items_update, "Products", "products");
                                        }
                                        if (json_moudule_items_update.has("deletedProductCategories")) {
                                            claseUpdate = deletedNode(context, claseUpdate, json_moudule_items_update, "ProductCategories", "productCategories");
                                        }
                                        if (json_moudule_items_update.has("deletedCombos")) {
                                            claseUpdate = deletedNode(context, claseUpdate, json_moudule_items_update, "Combos", "combos");
                                        }

                                        json_moudule_items_actual = claseUpdate.getJsonNode();

                                    } else {

                                        if (json_moudule_actual.has("items")) {
                                            ((ObjectNode) json_moudule_actual.get("items")).put(modulo_item, json_moudule_update.path("items").get(modulo_item));
                                        } else {
                                            ((ObjectNode) json_moudule_actual).put("items", json_moudule_update.get("items"));
                                        }
                                    }


                                }
                            }

                            // Module-level deletedItems removes whole items by id, after all the
                            // additions and edits above.
                            if (json_moudule_update.has("deletedItems")) {
                                claseUpdate.setJsonNode(json_moudule_actual);
                                Logger.debugSR1_Full("ERROR_UPDATE", "borra item" + json_moudule_actual.toString());
                                claseUpdate = deletedNode(context, claseUpdate, json_moudule_update, "Items", "items");
                                json_moudule_actual = claseUpdate.getJsonNode();
                            }

                        }


                    } else {


                        ((ObjectNode) json_actual).put(item_key_raiz, json_moudule_update);


                    }


                }

                // Points the holder back at the document root. Without this, the next section
                // method in UpdateInfo would receive a module or item node as its document.
                claseUpdate.setJsonNode(Actual);

            } catch (Exception e) {
                claseUpdate.setUpdate(false);
                Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception modulesdata 1: " + e.toString(), "");
                e.printStackTrace();
            }


        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception modulesdata 2: " + e.toString(), "");
        }

        return claseUpdate;
    }


    /***************************************************************/
    public static ClaseUpdate save_Info_String(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {

        // Merges data.strings key by key, with each delta key replacing the stored value under
        // that key; without a stored strings object, the delta is stored whole. The presence test
        // uses the literal strings while the reads use key, which UpdateInfo passes as strings.
        try {

            JsonNode Actual = claseUpdate.getJsonNode();

            JsonNode json_update = NodoUpdating.path("data").get(key);

            if (Actual.path("data").has("strings")) {

                JsonNode json_actual = Actual.path("data").get(key);

                JSONObject objecto_strings = new JSONObject(json_update.toString());
                Iterator<String> it_strings = objecto_strings.keys();
                for (int l = 0; l < objecto_strings.length(); l++) {

                    String modulo_strings = it_strings.next();
                    JsonNode json_strings_item = json_update.get(modulo_strings);

                    ((ObjectNode) json_actual).put(modulo_strings, json_strings_item);

                }

            } else {
                Logger.debugSR1_Full("ERROR_UPDATE", "ERR STRINGS: " + json_update.has(key) + " " + json_update.toString(), "");
                ((ObjectNode) Actual.path("data")).put("strings", json_update);
            }


            claseUpdate.setJsonNode(Actual);

        } catch (Exception e) {
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception strings: " + e.toString(), "");
            claseUpdate.setUpdate(false);
            e.printStackTrace();
        }


        return claseUpdate;
    }

    /***************************************************************/
    public static ClaseUpdate save_Info_Template(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key, boolean showPopup_UpdateLateralMenu) {
        // Merges data.template. templatedId is replaced, while fonts, images and colors are each
        // merged by key into the stored object, or stored whole when absent.
        // flag_update_menu_lateral becomes true once any key is merged into an existing fonts,
        // images or colors object while the template has a side menu, whatever that key is. A
        // whole-object store or a missing template leaves it false. The flag is reported after the
        // try, so it is still reported if the merge threw partway.
        boolean flag_update_menu_lateral = false;
        try {
            JsonNode Actual = claseUpdate.getJsonNode();
            JsonNode json_update = NodoUpdating.path("data").get(key);
            if (Actual.path("data").has(key)) {
                JsonNode json_actual = Actual.path("data").get(key);
                // id
                if (json_update.has("templatedId")) {
                    ((ObjectNode) json_actual).put("templatedId", json_update.get("templatedId"));
                }

                // fonts
                if (json_update.has("fonts")) {
                    JsonNode json_update_fonts = json_update.path("fonts");

                    if (json_actual.has("fonts")) {
                        JsonNode json_actual_fonts = json_actual.path("fonts");

                        JSONObject objecto_fonts = new JSONObject(json_update_fonts.toString());
                        Iterator<String> it_fonts = objecto_fonts.keys();
                        for (int l = 0; l < objecto_fonts.length(); l++) {
                            String item_fonts = it_fonts.next();
                            // The check sits inside the loop, so an empty fonts object in the
                            // delta never sets the flag; the same holds for images and colors.
                            if (!flag_update_menu_lateral && TemplateType.esMenuLateral()) {
                                flag_update_menu_lateral = true;
                            }
                            JsonNode json_fonts_item = json_update_fonts.get(item_fonts);
                            ((ObjectNode) json_actual_fonts).put(item_fonts, json_fonts_item);
                        }
                    } else {
                        ((ObjectNode) json_actual).put("fonts", json_update.get("fonts"));
                    }
                }

                // images
                if (json_update.has("images")) {
                    JsonNode json_update_images = json_update.path("images");

                    if (json_actual.has("images")) {
                        JsonNode json_actual_images = json_actual.path("images");

                        JSONObject objecto_images = new JSONObject(json_update_images.toString());
                        Iterator<String> it_images = objecto_images.keys();
                        for (int l = 0; l < objecto_images.length(); l++) {
                            String item_images = it_images.next();
                            if (!flag_update_menu_lateral && TemplateType.esMenuLateral()) {
                                flag_update_menu_lateral = true;
                            }

                            JsonNode json_images_item = json_update_images.get(item_images);
                            ((ObjectNode) json_actual_images).put(item_images, json_images_item);
                        }


                    } else {
                        ((ObjectNode) json_actual).put("images", json_update.get("images"));
                    }
                }

                // colors
                if (json_update.has("colors")) {
                    JsonNode json_update_colors = json_update.path("colors");
                    if (json_actual.has("colors")) {
                        JsonNode json_actual_colors = json_actual.path("colors");
                        JSONObject objecto_colors = new JSONObject(json_update_colors.toString());
                        Iterator<String> it_colors = objecto_colors.keys();
                        for (int l = 0; l < objecto_colors.length(); l++) {
                            String item_colors = it_colors.next();
                            if (!flag_update_menu_lateral && TemplateType.esMenuLateral()) {
                                flag_update_menu_lateral = true;
                            }
                            JsonNode json_colors_item = json_update_colors.get(item_colors);
                            ((ObjectNode) json_actual_colors).put(item_colors, json_colors_item);
                        }
                    } else {
                        ((ObjectNode) json_actual).put("colors", json_update.get("colors"));
                    }
                }

            } else { // NO HAY TEMPLATE
                ((ObjectNode) Actual.path("data")).put("template", json_update);
            }


            claseUpdate.setJsonNode(Actual);


        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception template: " + e.toString(), "");
            e.printStackTrace();
        }

        // Reports the flag only when popups are allowed and the template has a side menu;
        // otherwise the side-menu sync state is left as it was.
        if (showPopup_UpdateLateralMenu && TemplateType.esMenuLateral()) {
            Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flag_update_menu_lateral);
        }

        return claseUpdate;
    }


    /***************************************************************/
    public static ClaseUpdate save_Info_Frontpage(Context context, ClaseUpdate claseUpdate, JsonNode NodoUpdating, String key) {
        // Updates data.frontpage. weeklyConfig and templates each replace their stored value when
        // present, and other delta keys are ignored. With no stored frontpage, the delta is stored
        // whole, so in that case every key is kept.
        try {

            JsonNode Actual = claseUpdate.getJsonNode();

            JsonNode json_update = NodoUpdating.path("data").get(key);

            if (Actual.path("data").has(key)) {
                JsonNode json_actual = Actual.path("data").get(key);
                // weeklyConfig
                if (json_update.has("weeklyConfig")) {
                    ((ObjectNode) json_actual).put("weeklyConfig", json_update.get("weeklyConfig"));
                }
                // templates
                if (json_update.has("templates")) {
                    ((ObjectNode) json_actual).put("templates", json_update.get("templates"));
                }
            } else { // NO HAY FRONTPAGE
                Logger.debugSR1_Full("ERROR_UPDATE", "NO HAY FRONTPAGE", "");

                ((ObjectNode) Actual.path("data")).put(key, json_update);
            }

            claseUpdate.setJsonNode(Actual);

        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception Frontpage: " + e.toString(), "");
            e.printStackTrace();
        }


        return claseUpdate;
    }


    /***************************************************************/
    public static ClaseUpdate InsertNode(Context context, ClaseUpdate claseUpdate, JsonNode json_moudule_update, String key) {
        // Merges the object at key in the delta into the same key of the holder's current node,
        // one entry per id, overwriting entries with the same id whole. When the node lacks key,
        // the delta's object is stored as is. Example: stored products {1:A, 2:B} plus delta {2:C,
        // 3:D} gives {1:A, 2:C, 3:D}. A non-object value at key makes the cast throw and clears
        // the flag. The holder keeps the same node, so callers can chain further calls.
        JsonNode json_moudule_actual = claseUpdate.getJsonNode();
        try {

            if (json_moudule_actual.has(key)) {

                JSONObject objecto_items_node = new JSONObject(json_moudule_update.get(key).toString());
                Iterator<String> it_item_node = objecto_items_node.keys();
                for (int l = 0; l < objecto_items_node.length(); l++) {
                    String modulo_item_node = it_item_node.next();
                    JsonNode json_moudule_items_productCategories_update = json_moudule_update.path(key).get(modulo_item_node);

                    ((ObjectNode) json_moudule_actual.get(key)).put(modulo_item_node, json_moudule_items_productCategories_update);

                }
            } else {
                ((ObjectNode) json_moudule_actual).put(key, json_moudule_update.get(key));
            }


            claseUpdate.setJsonNode(json_moudule_actual);

        } catch (Exception e) {
            claseUpdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception InsertNode: " + key + " error: " + e.toString(), "");
        }
        return claseUpdate;
    }


    /***************************************************************/
    public static ClaseUpdate deletedNode(Context context, ClaseUpdate claseUpdate, JsonNode json_moudule_update, String deltedkey, String key) {
        // Removes from the object at key in the holder's node every entry whose id is listed in
        // the delta array named deleted plus deltedkey, for example deletedProductCategories for
        // productCategories. Nothing happens if the node lacks key. Ids are compared as strings,
        // so [3, "8"] over keys 3, 5 and 8 leaves only 5. Callers check that the array exists; a
        // value that does not parse as a JSONArray clears the flag.
        final JsonNode json_moudule_actual = claseUpdate.getJsonNode();
        final String deleted = "deleted" + deltedkey;
        if (json_moudule_actual.has(key)) {
            try {
                JSONArray lista_nodo_deleted = new JSONArray(json_moudule_update.get(deleted).toString());


                for (int l = 0; l < lista_nodo_deleted.length(); l++) {
                    // A fresh key snapshot for each id lets entries be removed from the Jackson
                    // node while its keys are being walked.
                    JSONObject objecto_items_deleted = new JSONObject(json_moudule_actual.get(key).toString());
                    Iterator<String> it_item_deleted = objecto_items_deleted.keys();
                    for (int lm = 0; lm < objecto_items_deleted.length(); lm++) {
                        String item_deleted = it_item_deleted.next();
                        if (String.valueOf(lista_nodo_deleted.get(l)).equals(item_deleted)) {
                            ((ObjectNode) json_moudule_actual.path(key)).remove(item_deleted);
                        }
                    }
                }

                claseUpdate.setJsonNode(json_moudule_actual);

            } catch (JSONException e) {
                e.printStackTrace();
                claseUpdate.setUpdate(false);
                Logger.debugSR1_Full("ERROR_UPDATE", "ERROR JSONException deletedNode: " + key + " error: " + e.toString(), "");
            } catch (Exception e) {
                e.printStackTrace();
                claseUpdate.setUpdate(false);
                Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception deletedNode: " + key + " error: " + e.toString(), "");
            }
        }
        return claseUpdate;
    }


    /**
     * Parses text into a Jackson tree, or returns node_aux when text is null. A parse failure is
     * logged with the text and yields null rather than node_aux, so callers must handle null.
     */
    public static JsonNode getNodeUpdate(final String text, JsonNode node_aux) {
        JsonNode nodo = null;
        if (text != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                nodo = mapper.readTree(text);
            } catch (Exception e1) {
                Logger.debugSR1_Full("UPDATE", "error string " + text, "");
                e1.printStackTrace();
            }
        } else {
            nodo = node_aux;
        }
        return nodo;
    }


    /**
     * Builds the side-menu list only when it is null or empty. A template without a side menu
     * leaves the list empty, so each call then rebuilds it and checks TemplateType again.
     */
    public static void iniArrayListMenuLateral_Updates()
    {
        if(ArrayListUpdateMenuLateral_Templates==null || ArrayListUpdateMenuLateral_Templates.size()==0)
        {
            setArrayListMenuLateral_Updates();
        }
    }

    /**
     * Replaces the list on every call. The names are added only when TemplateType.esMenuLateral()
     * is true; otherwise the list stays empty.
     */
    public static void setArrayListMenuLateral_Updates() {
        ArrayListUpdateMenuLateral_Templates = new ArrayList<String>();
        if (TemplateType.esMenuLateral()) {

            ArrayListUpdateMenuLateral_Templates.add("BACKGROUND_MENU_USER_ZONE_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_BACKGROUND_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_BACKGROUND_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_BACKGROUND_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_BACKGROUND_SELECTED_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("SPINNER_MENU_BACKGROUND_COLOR");
            ArrayListUpdateMenuLateral_Templates.add("SPINNER_MENU_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("SEPARATION_LINE_SECTIONS_USER_ZONE_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("USER_ICON_BORDER_MENU");
            ArrayListUpdateMenuLateral_Templates.add("AVATAR_USER_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_ARROW_UP_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_ARROW_DOWN_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MAIN_DECORATION_EVENT_MEU_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("TAP_TO_LOGIN_FONT");
            ArrayListUpdateMenuLateral_Templates.add("ARROW_USER_ZONE_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("USER_NAME_MENU_USER_ZONE_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MY_SCHEDULE_TEXT_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MY_SCHEDULE_NUMER_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MEETME_TEXT_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("INBOX_TEXT_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("INBOX_NUMBER_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_SELECTED_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_SELECTED_FONT");

            ArrayListUpdateMenuLateral_Templates.add("EVENT_TITLE_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR");
        }
    }

    /**
     * Tells whether text is one of the side-menu template keys; tipo has no effect on the result.
     * The list starts null, so one of the two methods above must have run first.
     */
    public static boolean checkTemplateInList(String text, int tipo) {
        return ArrayListUpdateMenuLateral_Templates.contains(text);
    }


}
