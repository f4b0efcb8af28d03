/*
 * Requests a day's show schedule from the web service, turns the JSON reply into show entries or
 * module items, and opens detail screens or a choice dialog through the navigation stack.
 * getNewInfoForDate reformats a date and calls getInfoDayShowWTDN to send the request. The reply
 * text is later given to getTimeShowWTDN or getItemsShowsWTDN, which read a "data" object keyed by
 * numeric item ids. getDiaglogView shows a dialog under TIPO_POUP_ADD_TURN_WTDN_SHOW that carries
 * a JSON info string, and gestionDialogAddTurn reads that same shape to open the chosen item.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Shows_WTDN;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.webservices.WebServices;

public class FuncionesShowWTDN {

    /**
     * Sends day both as an argument and in the map beside format_day. Nothing is returned, and an
     * exception is only printed.
     */
    public static void getInfoDayShowWTDN(Context context, String day, String format_day, NetworkInterface net) {
        WebServices webservice = new WebServices(context,net,0);
        try {
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            parametros_tree.put("day", day);
            parametros_tree.put("format_day", format_day);

            webservice.getShowWTDN(day,parametros_tree);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one show entry per string in each "data" array and sorts them by time. content must
     * be non-null. Entries are produced only when success is 0, the reply reports success and
     * whoIsCalling is 86; otherwise the list is empty.
     */
    public static ArrayList<Clase_Shows_WTDN> getTimeShowWTDN(Context context,String content, int success, int whoIsCalling,String date,String date_no_format) {
        ArrayList<Clase_Shows_WTDN> ArrayListClase_Shows_WTDN = new ArrayList<Clase_Shows_WTDN>();
        Logger.debugSR1_Full("WTDN_SHOW","Action_Response_Show_WTDN content: "+content,"");

        // Drops a literal trailing "null" so readTree sees only the object; for example,
        // {"data":{}}null becomes {"data":{}}.
        if(content.length() > 4 && (content.substring(content.length() - 4, content.length()).equals("null"))){
            content = content.substring(0, content.length()-4);
        }

        if(success ==0 && Funciones_Utilidades.getSuccessResponse(content) && whoIsCalling == 86){
            if (content != null) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode node = mapper.readTree(content);

                    if(node.has("data")){
                        JsonNode arrNode = node.get("data");
                        // Each key of data is parsed as an integer item id. A non-numeric key
                        // throws, and the outer catch returns the entries gathered so far,
                        // unsorted.
                        Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();
                        while (nodeIterator.hasNext()) {
                            Map.Entry<String, JsonNode> entry = nodeIterator.next();
                            JsonNode value_json = entry.getValue();

                            // Looks the item up once per key under module 51, and every entry
                            // built from that key's array shares it.
                            Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(51,Integer.valueOf(entry.getKey()),context,null,null);

                            // Skips values that are not arrays. A non-text element yields null
                            // from textValue.
                            if (value_json.isArray()) {
                                for (JsonNode objNode : value_json) {
                                    Clase_Shows_WTDN clase_Shows_WTDN = new Clase_Shows_WTDN(objNode.textValue(),modulo_generico,Integer.valueOf(entry.getKey()),date,date_no_format);
                                    ArrayListClase_Shows_WTDN.add(clase_Shows_WTDN);
                                }
                            }
                        }
                        // Sorts ascending by time of day, so "09:30:00" comes before "21:00:00".
                        // An unparseable time leaves d1 or d2 null and compare throws; the outer
                        // catch then returns the list with no guaranteed order.
                        Collections.sort(ArrayListClase_Shows_WTDN, new Comparator<Clase_Shows_WTDN>() {
                            @Override
                            @SuppressLint("SimpleDateFormat")
                            public int compare(Clase_Shows_WTDN obj1, Clase_Shows_WTDN obj2) {
                                Date d1 = null;
                                Date d2 = null;
                                try {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                                    d1 = dateFormat.parse(obj1.getTime());
                                    d2 = dateFormat.parse(obj2.getTime());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                return d1.compareTo(d2);
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }

        return ArrayListClase_Shows_WTDN;
    }

    /**
     * Returns one module item per key of data under module 51 and ignores the arrays. The same
     * trim and success/whoIsCalling gate apply as in getTimeShowWTDN.
     */
    public static ArrayList<Modulo_Generico> getItemsShowsWTDN(Context context,String content, int success, int whoIsCalling) {
        ArrayList<Modulo_Generico> ArrayListModulo_Generico = new ArrayList<Modulo_Generico>();

        if(content.length() > 4 && (content.substring(content.length() - 4, content.length()).equals("null"))){
            content = content.substring(0, content.length()-4);
        }

        if(success ==0 && Funciones_Utilidades.getSuccessResponse(content) && whoIsCalling == 86){
            if (content != null) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode node = mapper.readTree(content);

                    if(node.has("data")){
                        JsonNode arrNode = node.get("data");
                        Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();
                        while (nodeIterator.hasNext()) {
                            Map.Entry<String, JsonNode> entry = nodeIterator.next();
                            Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(51,Integer.valueOf(entry.getKey()),context,null,null);
                            ArrayListModulo_Generico.add(modulo_generico);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        return ArrayListModulo_Generico;
    }

    /**
     * Has no gate and no trim, and null content gives an empty list. The module for each key is
     * resolved from the item by Obtener_ModuloFromItem instead of the fixed 51.
     */
    public static ArrayList<Modulo_Generico> getItemsShowsWTDN(Context context,String content) {
        ArrayList<Modulo_Generico> ArrayListModulo_Generico = new ArrayList<Modulo_Generico>();
        if (content != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode node = mapper.readTree(content);

                if(node.has("data")){
                    JsonNode arrNode = node.get("data");
                    Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();
                    while (nodeIterator.hasNext()) {
                        Map.Entry<String, JsonNode> entry = nodeIterator.next();
                        Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(Funciones_Utilidades.Obtener_ModuloFromItem(context,Integer.valueOf(entry.getKey())),Integer.valueOf(entry.getKey()),context,null,null);
                        ArrayListModulo_Generico.add(modulo_generico);
                    }
                }
            } catch (Exception e) {

            }
        }
        return ArrayListModulo_Generico;
    }

    public static void getNewInfoForDate(Context context,String fecha, NetworkInterface net) {
        try {
            // Reorders "yyyy-MM-dd" into "dd/MM/yyyy" by splitting on "-". Input with fewer than
            // three parts throws, and no request is sent.
            String fecha_format = fecha.split("-")[2]+"/"+ fecha.split("-")[1] +"/"+ fecha.split("-")[0];
            getInfoDayShowWTDN(context,fecha,fecha_format,net);
        } catch (Exception e) {

        }
    }

    /**
     * Stores a navigation entry for screen 59 before showing that screen. When
     * borraFragmentoGenericoAlRedireccionar is true the entry goes through
     * Elemento_anterior_al_actual; otherwise it is appended.
     */
    public static void Load_generic_detail_view (int ID_Modulo, int ID_Item, int id_voucher,int map, String titulo,boolean borraFragmentoGenericoAlRedireccionar){
        TreeMap<String,String> parametros_tree = new TreeMap<>();
        parametros_tree.put("module", String.valueOf(ID_Modulo));
        parametros_tree.put("item",String.valueOf(ID_Item));
        parametros_tree.put("map",String.valueOf(map));
        try {
            parametros_tree.put("titulo",titulo);
        }catch (Exception e){

        }
        // Only 0 leaves out the voucher; the -1 passed by gestionDialogAddTurn is sent as "-1".
        if(id_voucher != 0){
            parametros_tree.put("voucher",String.valueOf(id_voucher));
        }
        Navegacion navegacion = new Navegacion(59,0,parametros_tree);
        if(borraFragmentoGenericoAlRedireccionar){
            Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
        }
        else{
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
        }
        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
    }

    public static void getDiaglogView(final Context context, String comemnt, final String info){
        try {
            // Builds and shows the dialog on the UI thread. When this is called from another
            // thread, run() executes later, so the try here only covers posting it.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        AlertSR1 dialog = new AlertSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<>();
                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));
                        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));

                        dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_ADD_TURN_WTDN_SHOW, "", comemnt, 0, 0, parametros_tree, true, info);
                        dialog.init(context, ManagerInterno.TIPO_POUP_ADD_TURN_WTDN_SHOW, "", comemnt, 0, 0, parametros_tree);

                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Acts only on option 1 under the add-turn identifier. info must be JSON with module, item and
     * name: module 7 goes to va_a_tours_anterior, and any other module to Load_generic_detail_view
     * with map 1 and voucher -1. Bad or incomplete JSON is swallowed, and nothing opens.
     */
    public static void gestionDialogAddTurn(String identificador, int option,String info){
        try {
            if(identificador.equals(ManagerInterno.TIPO_POUP_ADD_TURN_WTDN_SHOW)) {
                if (option == 1) {
                    JSONObject json = new JSONObject(info);
                    int id_modulo = json.getInt("module");
                    int id_item = json.getInt("item");
                    String name = json.getString("name");
                    if(id_modulo == 7){
                        FuncionesGenericModule.va_a_tours_anterior(id_modulo,id_item,name,false);
                    }
                    else {
                        Load_generic_detail_view(id_modulo, id_item, -1,1,name,false);
                    }
                }
            }
        }catch (Exception e){

        }
    }
}
