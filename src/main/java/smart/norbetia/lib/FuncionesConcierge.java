/*
 * Builds Concierge_Itineraries objects from a JSON reply, shows a new-itinerary alert from a push
 * payload, and replays a payload kept in shared preferences. Both parsing methods walk
 * data.itineraries as an object whose values are itineraries. They read each field with a default,
 * take translated names and descriptions from FuncionesLanguages.getFiltroLanguage, and sort each
 * itinerary's points by pointOrder. showPopupConcierge acts only when the payload's establishment
 * matches id_complex_app in the "user" preferences. It then either opens menu fragment 28 or posts
 * an AlertSR1 on the UI thread and sets FuncionesAlertas.popup_push_showing. check_new_itinerarios
 * hands the stored "actualizaConcierge" text to UtilsRefresco.popupPush and then clears it.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Concierge_Itinerarie_Points;
import smart.norbetia.modulos.Concierge_Itineraries;
import smart.norbetia.modulos.Funciones_Utilidades;

public class FuncionesConcierge {

    /**
     * json_node must not be null, since it is logged before the try. The result is empty when
     * data.itineraries is missing. An exception inside the loop ends parsing but keeps the
     * itineraries already added.
     */
    public static ArrayList<Concierge_Itineraries> getItinerariePoints(Context contexto, JsonNode json_node){

        ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries = new ArrayList<>();

        Logger.debugSR1_Full("VIEW_CONCIERGE", "json_node json_node json_node: " + json_node.toString(), "");

        if(json_node.path("data").has("itineraries")) {

            Logger.debugSR1_Full("VIEW_CONCIERGE", "json_node.path(data).has(itineraries)", "");

            try {

                JsonNode arrNode = json_node.path("data").get("itineraries");

                Logger.debugSR1_Full("VIEW_CONCIERGE", "arrNode: " + arrNode.toString());

                // fields() walks the members of a JSON object; the member names are only logged.
                // If itineraries is an array or a scalar, Jackson gives an empty iterator and the
                // list stays empty.
                Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();
                while (nodeIterator.hasNext()) {

                    Map.Entry<String, JsonNode> entry = nodeIterator.next();

                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getKey());
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getValue());

                    // Defaults used when a key is absent: -1 for numbers, null for text, false for
                    // flags. intValue on a non-numeric node gives 0 rather than the default.
                    int id = -1;
                    String createdOn = null;
                    int createdBy = -1;
                    int establishment = -1;
                    boolean hideOnList = false;
                    boolean public_ = false;
                    int status = -1;
                    String name = null;
                    String description = null;
                    String ts = null;

                    if(entry.getValue().has("id"))
                        id = entry.getValue().get("id").intValue();

                    if(entry.getValue().has("addedOn"))
                        createdOn = entry.getValue().get("addedOn").textValue();

                    if(entry.getValue().has("addedBy"))
                        createdBy = entry.getValue().get("addedBy").intValue();

                    if(entry.getValue().has("establishment"))
                        establishment = entry.getValue().get("establishment").intValue();

                    if(entry.getValue().has("public"))
                        public_ = entry.getValue().get("public").booleanValue();

                    if(entry.getValue().has("status"))
                        status = entry.getValue().get("status").intValue();

                    // The translatable fields are passed whole, with the context, to
                    // FuncionesLanguages.getFiltroLanguage, which picks the text. The node must
                    // contain the key, but its shape is left to that method.
                    if(entry.getValue().has("translatableName"))
                        name = FuncionesLanguages.getFiltroLanguage(entry.getValue(),"translatableName",contexto);

                    if(entry.getValue().has("translatableDescription"))
                        description = FuncionesLanguages.getFiltroLanguage(entry.getValue(),"translatableDescription",contexto);

                    if(entry.getValue().has("ts"))
                        ts = entry.getValue().get("ts").textValue();



                    ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points = new ArrayList<>();

                    // get("points") returns null when the key is missing, and the itinerary is
                    // then kept with no points.
                    JsonNode arrNode_points = entry.getValue().get("points");
                    // Points are read only when "points" is a JSON array. An object, a scalar or a
                    // missing key all leave the itinerary with an empty point list.
                    if (arrNode_points != null && arrNode_points.isArray()) {
                        for (final JsonNode objNode : arrNode_points) {

                            int points_id = -1;
                            String points_createdOn = null;
                            int points_addedBy = -1;
                            int points_itinerary = -1;
                            // A point without coordinates keeps 0.0 for latitude and longitude, so
                            // it is not dropped.
                            double points_latitude = 0.0;
                            double points_longitude = 0.0;
                            // A point without pointOrder keeps -1, which puts it ahead of every
                            // ordered point after the sort below.
                            int points_pointOrder = -1;
                            int points_pointType = -1;
                            int points_serviceId = -1;
                            int points_status = -1;
                            String points_name = null;
                            String points_description = null;
                            String points_ts = null;

                            if(objNode.has("id"))
                                points_id = objNode.get("id").intValue();

                            if(objNode.has("addedOn"))
                                points_createdOn = objNode.get("addedOn").textValue();

                            if(objNode.has("addedBy"))
                                points_addedBy = objNode.get("addedBy").intValue();

                            if(objNode.has("itinerary"))
                                points_itinerary= objNode.get("itinerary").intValue();

                            if(objNode.has("latitude"))
                                points_latitude= objNode.get("latitude").doubleValue();

                            if(objNode.has("longitude"))
                                points_longitude= objNode.get("longitude").doubleValue();

                            if(objNode.has("pointOrder"))
                                points_pointOrder= objNode.get("pointOrder").intValue();

                            if(objNode.has("pointType"))
                                points_pointType= objNode.get("pointType").intValue();

                            if(objNode.has("serviceId"))
                                points_serviceId= objNode.get("serviceId").intValue();

                            if(objNode.has("status"))
                                points_status= objNode.get("status").intValue();

                            if(objNode.has("translatableName"))
                                points_name = FuncionesLanguages.getFiltroLanguage(objNode,"translatableName",contexto);

                            if(objNode.has("translatableDescription"))
                                points_description = FuncionesLanguages.getFiltroLanguage(objNode,"translatableDescription",contexto);

                            if(objNode.has("ts"))
                                points_ts= objNode.get("ts").textValue();

                            // Every array element becomes a point even if it has no keys at all,
                            // in which case it holds only defaults.
                            Concierge_Itinerarie_Points concierge_Itinerarie_Points = new Concierge_Itinerarie_Points(points_id, points_createdOn, points_addedBy, points_itinerary, points_latitude, points_longitude, points_pointOrder, points_pointType, points_serviceId, points_status, points_name, points_description, points_ts);
                            ArrayListConcierge_Itinerarie_Points.add(concierge_Itinerarie_Points);

                        }
                    }

                    // Ascending by pointOrder. For example, orders 3, -1, 1 become -1, 1, 3.
                    // Collections.sort is stable, so points with equal orders keep their JSON
                    // order.
                    Collections.sort(ArrayListConcierge_Itinerarie_Points, new Comparator<Concierge_Itinerarie_Points>() {
                        @Override
                        public int compare(Concierge_Itinerarie_Points obj1, Concierge_Itinerarie_Points obj2) {
                            // ## Ascending order
                            return (obj1.getPointOrder() < obj2.getPointOrder() ? -1 : (obj1.getPointOrder() > obj2.getPointOrder() ? 1 : 0));
                        }
                    });


                    // Itineraries keep the iteration order of the JSON object's members; the list
                    // is not sorted.
                    Concierge_Itineraries concierge_Itineraries = new Concierge_Itineraries(id,createdOn,createdBy,establishment,hideOnList,public_,status,name,description, ts,ArrayListConcierge_Itinerarie_Points);

                    ArrayListConcierge_Itineraries.add(concierge_Itineraries);

                }

            } catch (Exception e) {
                Logger.debugSR1_Full("VIEW_CONCIERGE", "error : " + e.toString());
            }

        }


        return ArrayListConcierge_Itineraries;
    }

    /**
     * Returns the itinerary whose numeric id matches id_itinerary, or null. It uses the same
     * defaults, translation and point sort as getItinerariePoints. A null id_itinerary, or an
     * entry with no "id" key, raises an exception that is caught. That ends the search and returns
     * whatever was matched before it.
     */
    public static Concierge_Itineraries getItinerariePoints_ForId(Context contexto, JsonNode json_node, String id_itinerary){

        Concierge_Itineraries concierge_Itineraries = null;

        if(json_node.path("data").has("itineraries")) {

            try {

                JsonNode arrNode = json_node.path("data").get("itineraries");

                Logger.debugSR1_Full("VIEW_CONCIERGE", "arrNode: " + arrNode.toString());

                Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();
                while (nodeIterator.hasNext()) {

                    Map.Entry<String, JsonNode> entry = nodeIterator.next();

                    // Matches on text, so "12" finds id 12 while "012" or " 12" find nothing. An
                    // id that is not a number reads as 0 and therefore matches "0".
                    if (id_itinerary.equals(String.valueOf(entry.getValue().get("id").intValue()))){

                        Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getKey());
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getValue());

                        int id = -1;
                        String createdOn = null;
                        int createdBy = -1;
                        int establishment = -1;
                        boolean hideOnList = false;
                        boolean public_ = false;
                        int status = -1;
                        String name = null;
                        String description = null;
                        String ts = null;

                        if(entry.getValue().has("id"))
                            id = entry.getValue().get("id").intValue();

                        if(entry.getValue().has("addedOn"))
                            createdOn = entry.getValue().get("addedOn").textValue();

                        if(entry.getValue().has("addedBy"))
                            createdBy = entry.getValue().get("addedBy").intValue();

                        if(entry.getValue().has("establishment"))
                            establishment = entry.getValue().get("establishment").intValue();

                        if(entry.getValue().has("public"))
                            public_ = entry.getValue().get("public").booleanValue();

                        if(entry.getValue().has("status"))
                            status = entry.getValue().get("status").intValue();

                        if(entry.getValue().has("translatableName"))
                            name = FuncionesLanguages.getFiltroLanguage(entry.getValue(),"translatableName",contexto);

                        if(entry.getValue().has("translatableDescription"))
                            description = FuncionesLanguages.getFiltroLanguage(entry.getValue(),"translatableDescription",contexto);

                        if(entry.getValue().has("ts"))
                            ts = entry.getValue().get("ts").textValue();



                        ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points = new ArrayList<>();

                        JsonNode arrNode_points = entry.getValue().get("points");
                        if (arrNode_points != null && arrNode_points.isArray()) {
                            for (final JsonNode objNode : arrNode_points) {

                                int points_id = -1;
                                String points_createdOn = null;
                                int points_addedBy = -1;
                                int points_itinerary = -1;
                                double points_latitude = 0.0;
                                double points_longitude = 0.0;
                                int points_pointOrder = -1;
                                int points_pointType = -1;
                                int points_serviceId = -1;
                                int points_status = -1;
                                String points_name = null;
                                String points_description = null;
                                String points_ts = null;

                                if(objNode.has("id"))
                                    points_id = objNode.get("id").intValue();

                                if(objNode.has("addedOn"))
                                    points_createdOn = objNode.get("addedOn").textValue();

                                if(objNode.has("addedBy"))
                                    points_addedBy = objNode.get("addedBy").intValue();

                                if(objNode.has("itinerary"))
                                    points_itinerary= objNode.get("itinerary").intValue();

                                if(objNode.has("latitude"))
                                    points_latitude= objNode.get("latitude").doubleValue();

                                if(objNode.has("longitude"))
                                    points_longitude= objNode.get("longitude").doubleValue();

                                if(objNode.has("pointOrder"))
                                    points_pointOrder= objNode.get("pointOrder").intValue();

                                if(objNode.has("pointType"))
                                    points_pointType= objNode.get("pointType").intValue();

                                if(objNode.has("serviceId"))
                                    points_serviceId= objNode.get("serviceId").intValue();

                                if(objNode.has("status"))
                                    points_status= objNode.get("status").intValue();

                                if(objNode.has("translatableName"))
                                    points_name = FuncionesLanguages.getFiltroLanguage(objNode,"translatableName",contexto);

                                if(objNode.has("translatableDescription"))
                                    points_description = FuncionesLanguages.getFiltroLanguage(objNode,"translatableDescription",contexto);

                                if(objNode.has("ts"))
                                    points_ts= objNode.get("ts").textValue();

                                Concierge_Itinerarie_Points concierge_Itinerarie_Points = new Concierge_Itinerarie_Points(points_id, points_createdOn, points_addedBy, points_itinerary, points_latitude, points_longitude, points_pointOrder, points_pointType, points_serviceId, points_status, points_name, points_description, points_ts);
                                ArrayListConcierge_Itinerarie_Points.add(concierge_Itinerarie_Points);

                            }
                        }

                        Collections.sort(ArrayListConcierge_Itinerarie_Points, new Comparator<Concierge_Itinerarie_Points>() {
                            @Override
                            public int compare(Concierge_Itinerarie_Points obj1, Concierge_Itinerarie_Points obj2) {
                                // ## Ascending order
                                return (obj1.getPointOrder() < obj2.getPointOrder() ? -1 : (obj1.getPointOrder() > obj2.getPointOrder() ? 1 : 0));
                            }
                        });


                        // The loop does not stop at a match, so if several entries share the id,
                        // the last one found is returned.
                        concierge_Itineraries = new Concierge_Itineraries(id, createdOn, createdBy, establishment, hideOnList, public_, status, name, description, ts, ArrayListConcierge_Itinerarie_Points);
                    }

                }

            } catch (Exception e) {
                Logger.debugSR1_Full("VIEW_CONCIERGE", "error : " + e.toString());
            }

        }


        return concierge_Itineraries;
    }

    /**
     * param_1 must be JSON text with an "establishment" member. A parse error or a missing member
     * is caught and logged, and nothing is shown. The whole param_1 text is handed on to the
     * dialog.
     */
    public static void showPopupConcierge(Context contexto, int tipo, String param_1){

        try {

            JSONObject json = new JSONObject(param_1);

            // The stored id is an int turned into text for comparison. When none is stored, the
            // default 0 makes the payload match only if its establishment reads "0".
            String id_complex_actual = String.valueOf(contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));

            if (json.getString("establishment").equals(id_complex_actual)){

                int current = ManagerInterno.getCurrentView();
                Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------current : " + current, "");

                // When the current view is 28, that menu fragment is shown again instead of
                // raising the alert.
                if (current == 28){

                    Almacen_Navegacion.muestraFragmentMenu(28, MenuManager.getMe());
                    Logger.debugSR1_Full("PUSH", "es inbox: ", "");

                } else {

                    // MenuManager.getMe() is checked for null before use. If it is null, the push
                    // is dropped without a log of why, apart from the context line above.
                    Context context = MenuManager.getMe();

                    Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + context, "");
                    if (context != null) {

                        try {
                            Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
                            // The dialog is built and shown inside runOnUiThread, because Android
                            // needs dialogs to be shown from the UI thread. The method returns
                            // before the dialog appears.
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");

                                        AlertSR1 dialog = new AlertSR1();

                                        // Button labels are keyed "1" and "2" in a TreeMap, so
                                        // they keep that order by key whatever order they are put
                                        // in.
                                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                                        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                                        // init_m receives TIPO_POUP_NEW_ITINERARY, the complex
                                        // name from Utils.getNameComplex, a translated title, the
                                        // two labels and the raw push text. No check is made here
                                        // on what init_m does with them.
                                        dialog.init_m(context, ManagerInterno.TIPO_POUP_NEW_ITINERARY, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"), 0, 0, parametros_tree, true, param_1);
                                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN", "");

                                        // The flag is set only after show returns without an
                                        // exception; a failure in building or showing leaves it
                                        // unchanged.
                                        FuncionesAlertas.popup_push_showing = true;

                                    } catch (Exception e) {
                                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + e.toString(), "");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {}
                    }

                }

            }

        } catch (Exception e) {
            Logger.debugSR1_Full("PUSH", "ERRRORRRRRR: " + e.toString(), "");
            e.printStackTrace();
        }
    }

    /**
     * Replays a payload kept under "actualizaConcierge" by calling UtilsRefresco.popupPush with
     * 201 and MenuManager.clase_home. An empty or missing value does nothing.
     */
    public static void check_new_itinerarios(Context contexto){

        try{

            SharedPreferences share = contexto.getSharedPreferences("actualizaConcierge",Context.MODE_MULTI_PROCESS);
            String json_content = share.getString("actualizaConcierge","");


            if (json_content != null && json_content.length()>0){
                // The popup call comes before the clear. If popupPush throws, the catch skips the
                // clear and the payload stays stored for the next call.
                UtilsRefresco.popupPush(201, MenuManager.clase_home,json_content);
                SharedPreferences.Editor edit = share.edit();
                edit.putString("actualizaConcierge","") ;
                // commit writes synchronously, so the cleared value is on disk before the method
                // returns. A second call right after this finds nothing to replay.
                edit.commit();
            }

        }catch (Exception e){}

    }
}
