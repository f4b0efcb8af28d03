/*
 * Keeps each booking's ticket content in the MY_TICKETS_SHARED preference as one JSON object keyed
 * by locator, and turns the current ticket node into MyTicketsData, TicketItem lists and
 * numerically sorted categories. The static node_tickets_actual is the shared state between them.
 * getTicketsLocalizador and getTicketUserData(Context, String) first call
 * FuncionesNodes.getTicketsInfoNode and then read that field. The remaining parsers read whatever
 * it holds at that moment, so a caller must load the wanted locator first. A separate preference
 * file stores the last selection under a caller-chosen key.
 */
package smart.norbetia.ticketing;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesTicketing {

    /**
     * LAST_TICKET_LOCATOR_SELECTED_SHARED is the preference file name used by openShared and
     * getLastLocatorTicket, and it holds the same text as LAST_TICKET_LOCATOR_SELECTED. These
     * fields are public and not final, so reassigning the file name sends later reads and writes
     * to another file.
     */
    public static String LAST_TICKET_LOCATOR_SELECTED_SHARED = "LAST_TICKET_LOCATOR_SELECTED";
    public static String LAST_TICKET_LOCATOR_SELECTED = "LAST_TICKET_LOCATOR_SELECTED";
    public static String LAST_IDCATEGORY_LOCATOR_SELECTED = "LAST_IDCATEGORY_LOCATOR_SELECTED";
    public static String LAST_POSITION_LOCATOR_SELECTED = "LAST_POSITION_LOCATOR_SELECTED";

    /**
     * This is the booking node that every parser below reads through its data field (locator,
     * completeName, tickets, categories, categoryLegalConditions). This class never assigns it; it
     * only reads it, so results depend on the last value set before the call.
     */
    public static JsonNode node_tickets_actual;

    /**
     * Adds or replaces one locator's entry in the stored JSON object and writes the whole object
     * back. For example, a store holding {"A":"x"} with locator "B" becomes {"A":"x","B":content}.
     */
    public static void insertaTicketsLocalizador (Context context, String content, String locator){

        String ret = Funciones_aux.getElementoShared(context, "MY_TICKETS_SHARED");

        JSONObject jsonobActualizado;
        try {
            // If the stored text does not parse, an empty object is used instead, so the next save
            // overwrites the unreadable value and every earlier entry in it is lost.
            jsonobActualizado = new JSONObject(ret);
        } catch (JSONException e) {
             jsonobActualizado = new JSONObject();
            e.printStackTrace();
        }

        try {
            // Putting an existing locator replaces its previous content, so each locator keeps
            // only one entry. A null locator makes put throw JSONException, the catch logs it, and
            // nothing is saved.
            jsonobActualizado.put(locator,content);

            Logger.debugSR1_Basic("LOGTAG", "inserta "+jsonobActualizado);
            Funciones_aux.insertaJsonElementoShared(context, "MY_TICKETS_SHARED", jsonobActualizado);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Returns the raw JSON text of the whole store, one entry per locator, with no parsing.
     */
    public static String getTicketsEstablishment(Context context) {
        //leo el elemento del shared
        return Funciones_aux.getElementoShared(context, "MY_TICKETS_SHARED");
    }
    public static void getTicketsEstablishmentLog(Context context) {
        //leo el elemento del shared
        Logger.debugSR1_Full("testin app", "tickets "+ Funciones_aux.getElementoShared(context, "MY_TICKETS_SHARED"));
    }

    /**
     * Builds one MyTicketsData per stored entry, in the key order the JSONObject iterator gives.
     * An unparseable store yields an empty list.
     */
    public static ArrayList<MyTicketsData> getArrayMyTicketsData(Context context) {

        String todosLocators = Funciones_aux.getElementoShared(context, "MY_TICKETS_SHARED");

        JSONObject jsonob;
        try {
            jsonob = new JSONObject(todosLocators);
        } catch (JSONException e) {
            jsonob = new JSONObject();
            e.printStackTrace();
        }

        ArrayList<MyTicketsData> array_locators = new ArrayList<>();

        Logger.debugSR1_Basic("testin app", "getArrayMyTicketsData "+ jsonob);


        try {
            Iterator i = jsonob.keys();
            // Obtencion Json.
            while (i.hasNext()) {

                try {

                    String key = i.next().toString();

                    Logger.debugSR1_Basic("testin app", "getArrayMyTicketsData iteracion "+key);

                    // Passes the stored content of the entry, not its key, to getTicketUserData.
                    // That call reloads the shared node through getTicketsInfoNode, so after the
                    // loop the node reflects the last entry processed. When it returns null, the
                    // null is still added to the list.
                    MyTicketsData myticketsdata = getTicketUserData(context, jsonob.get(key).toString());

                    array_locators.add(myticketsdata);


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }


        return array_locators;
    }

    /**
     * Looks up the stored content for the locator, hands it to getTicketsInfoNode, and then
     * returns node_tickets_actual as it stands once that call returns. If the call leaves the
     * field unchanged, the node loaded earlier is returned.
     */
    public static JsonNode getTicketsLocalizador(Context context, String locator) {

        JsonNode node_tickets_localizador = null;

        //leo el elemento del shared -> todos los tickets
        String ret = Funciones_aux.getElementoShared(context, "MY_TICKETS_SHARED");

        JSONObject jsonob;
        try {
            jsonob = new JSONObject(ret);
        } catch (JSONException e) {
            jsonob = new JSONObject();
            e.printStackTrace();
        }


        try {

            //de todos los tickets, cojo el localizador que necesitamos
             String ticketsByLocator = jsonob.get(locator).toString();

                FuncionesNodes.getTicketsInfoNode(context, ticketsByLocator);

                node_tickets_localizador = node_tickets_actual;
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return node_tickets_localizador;
    }

    /**
     * Builds MyTicketsData from the node already loaded. It returns null when there is no node or
     * the node has no data field. Each missing field keeps its default: null for text and nodes, 0
     * for numbers.
     */
    public static MyTicketsData getTicketUserData (Context context){

        String completeName, email;
        completeName=email=null;

        double price = 0;
        int currency = 0;
        JsonNode tickets=null;
        JsonNode categories=null;
        JsonNode categoriesLegalConditions=null;
        int locator = 0;


        MyTicketsData myTicketsData;

        if (node_tickets_actual!=null) {
            //info usuario
            if (node_tickets_actual.has("data")) {

                JsonNode json_info = node_tickets_actual.path("data");

                if (json_info.has("locator")) {
                    // Jackson's intValue and doubleValue give 0 for non-numeric nodes, and
                    // textValue gives null for non-text nodes. A locator sent as the string "123"
                    // therefore becomes 0, while the number 123 stays 123.
                    locator = json_info.get("locator").intValue();
                }

                if (json_info.has("completeName")) {
                    completeName = json_info.get("completeName").textValue();
                }
                if (json_info.has("email")) {
                    email = json_info.get("email").textValue();
                }

                if (json_info.has("price")) {
                    price = json_info.get("price").doubleValue();
                }

                if (json_info.has("currency")) {
                    currency = json_info.get("currency").intValue();
                }


                if (json_info.has("tickets")) {
                    tickets = json_info.get("tickets");
                }
                if (json_info.has("categories")) {
                    categories = json_info.get("categories");
                }
                if (json_info.has("categoryLegalConditions")) {
                    categoriesLegalConditions = json_info.get("categoryLegalConditions");
                }


                myTicketsData = new MyTicketsData(locator, completeName, email, price, currency, tickets, categories, categoriesLegalConditions);


            } else {
                myTicketsData = null;
            }

        }else{
            myTicketsData = null;
        }

        return myTicketsData;
    }

    /**
     * Returns one TicketCategoriaExtend per entry of data.categories, each with its tickets from
     * data.tickets, sorted by numeric category id. An empty list comes back when the node, data,
     * tickets or categories is missing.
     */
    public static ArrayList<TicketCategoriaExtend> getTicketCategoriasExtend (Context contexto)
    {
        ArrayList<TicketCategoriaExtend> array_tickets = new ArrayList<>();
        ArrayList<TicketItem> array_tickets_item = new ArrayList<>();


        if (node_tickets_actual != null && node_tickets_actual.has("data") && node_tickets_actual.path("data").has("tickets") && node_tickets_actual.path("data").has("categories")) {

            JsonNode categoriesNodo = node_tickets_actual.path("data").get("categories");

            try{

                // Re-parses the Jackson node through its JSON text so that its keys can be walked
                // with an org.json iterator. Each key is a category id.
                JSONObject jsonob = new JSONObject(categoriesNodo.toString());

                Iterator i = jsonob.keys();
                // Obtencion Json.
                while (i.hasNext()) {

                    try {

                        String idTicketCategoria = i.next().toString();
                        // The category name is the value's string form, so an object value yields
                        // its JSON text rather than a single field.
                        String nameTicketCategoria = jsonob.get(idTicketCategoria).toString();

                        //obtiene array_tickets_item con el idcategoria

                        array_tickets_item = new ArrayList<>();

                        try {
                            // The guard above already confirmed data.tickets exists, so this never
                            // returns null here. A category with no tickets gets an empty list.
                            array_tickets_item = getTicketsNodoActualByIdCategory(contexto, idTicketCategoria);

                            TicketCategoriaExtend ticketCategoryExtend = new TicketCategoriaExtend(idTicketCategoria, nameTicketCategoria, array_tickets_item);
                            try {
                                array_tickets.add(ticketCategoryExtend);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }//while

                Collections.sort(array_tickets, new Comparator<TicketCategoriaExtend>() {

                    @Override
                    public int compare(TicketCategoriaExtend obj1, TicketCategoriaExtend obj2) {
                        // Compares ids as integers, not text. For example, ids "10", "2" and "7"
                        // sort as 2, 7, 10, while string order would give 10, 2, 7. A non-numeric
                        // id throws NumberFormatException, the outer catch logs it, and the list
                        // is returned without a completed sort.
                        return Integer.valueOf(obj1.getCategoriaId()) < Integer.valueOf(obj2.getCategoriaId()) ? -1 : Integer.valueOf(obj1.getCategoriaId()) > Integer.valueOf(obj2.getCategoriaId()) ? 1 : 0;

                    }
                });

            }catch(Exception e){
                e.printStackTrace();
            }

        }//if principal


            return array_tickets;
    }

    /**
     * Returns the value stored under id_legal in data.categoryLegalConditions, as a string. It
     * returns an empty string when no key matches, or when the node, data, tickets or that map is
     * missing; the data.tickets check applies even though tickets are not read here.
     */
    public static String getTicketLegalConditionsCategoriasExtend (Context contexto, String id_legal)
    {

        if (node_tickets_actual != null && node_tickets_actual.has("data") && node_tickets_actual.path("data").has("tickets") && node_tickets_actual.path("data").has("categoryLegalConditions")) {

            JsonNode categoriesNodo = node_tickets_actual.path("data").get("categoryLegalConditions");

            try{

                JSONObject jsonob = new JSONObject(categoriesNodo.toString());

                Iterator i = jsonob.keys();
                // Obtencion Json.
                while (i.hasNext()) {

                    try {

                        String idTicketCategoria = i.next().toString();

                        // A null id_legal throws on each key, and each throw is caught per key, so
                        // the loop ends and the empty string is returned.
                        if (id_legal.equals(idTicketCategoria)){
                            String nameTicketCategoria = jsonob.get(idTicketCategoria).toString();
                            return nameTicketCategoria;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }//while


            }catch(Exception e){
                e.printStackTrace();
            }

        }//if principal


        return "";
    }


    /**
     * Same field mapping as the one-argument overload. It first asks getTicketsInfoNode to load
     * the node from localizador, which getArrayMyTicketsData fills with stored ticket content. The
     * result therefore depends on that call updating node_tickets_actual; if it leaves the field
     * unchanged, the data comes from the previously loaded node.
     */
    public static MyTicketsData getTicketUserData (Context contexto, String localizador){

        //lo primero que hay que hacer es obtener el nodo_tickets_actual -> para el ticket que pasamos


        FuncionesNodes.getTicketsInfoNode(contexto, localizador);

        String completeName, email;
        completeName=email=null;

        double price = 0;
        int currency = 0;
        JsonNode tickets=null;
        JsonNode categories=null;
        JsonNode categoriesLegalConditions=null;
        int locator = 0;

        MyTicketsData myTicketsData;

        if (node_tickets_actual!=null) {
            //info usuario
            if (node_tickets_actual.has("data")) {

                JsonNode json_info = node_tickets_actual.path("data");

                if (json_info.has("locator")) {
                    locator = json_info.get("locator").intValue();
                }

                if (json_info.has("completeName")) {
                    completeName = json_info.get("completeName").textValue();
                }
                if (json_info.has("email")) {
                    email = json_info.get("email").textValue();
                }

                if (json_info.has("price")) {
                    price = json_info.get("price").doubleValue();
                }

                if (json_info.has("currency")) {
                    currency = json_info.get("currency").intValue();
                }


                if (json_info.has("tickets")) {
                    tickets = json_info.get("tickets");
                }
                if (json_info.has("categories")) {
                    categories = json_info.get("categories");
                }
                if (json_info.has("categoryLegalConditions")) {
                    categoriesLegalConditions = json_info.get("categoryLegalConditions");
                }

                myTicketsData = new MyTicketsData(locator, completeName, email, price, currency, tickets, categories, categoriesLegalConditions);


            } else {
                myTicketsData = null;
            }

        }else{
            myTicketsData = null;
        }

        return myTicketsData;
    }



    /**
     * Treats each field of data.tickets as an array of ticket objects keyed by category. It returns
     * null, not an empty list, when there is no node or no tickets.
     */
    public static ArrayList<TicketItem> getTicketsNodoActual(Context contexto){

        ArrayList<TicketItem> array_tickets;
        if (node_tickets_actual != null && node_tickets_actual.has("data") && node_tickets_actual.path("data").has("tickets")) {

            array_tickets = getTicketsNodoActual(node_tickets_actual.path("data").get("tickets"));

        }else{
            array_tickets =null;
        }

        return array_tickets;
    }

    /**
     * Returns the ticket objects listed in data.tickets under one category key. It returns null
     * only when the node, data or tickets is missing, and an empty list when the category is
     * absent or not an array.
     */
    public static ArrayList<TicketItem> getTicketsNodoActualByIdCategory(Context contexto, String idCategory){

        String ticketType, validFrom, validTo, qrCode, categoriaTicket;
        double ticketId, price;

        ArrayList<TicketItem> array_tickets = new ArrayList();
        JsonNode ticketsCategory = null;

        if (node_tickets_actual != null && node_tickets_actual.has("data") && node_tickets_actual.path("data").has("tickets")) {

            JsonNode nodeTickets = node_tickets_actual.path("data").get("tickets");

            // When the key is absent, ticketsCategory stays null. The isArray call below then
            // throws, the catch logs it, and the empty list is returned.
            if (nodeTickets.has(idCategory))
            {
               ticketsCategory = nodeTickets.get(idCategory);
            }

            try {

                if (ticketsCategory.isArray()) {

                    array_tickets = new ArrayList();

                    for (JsonNode json_combos_items : ticketsCategory) {


                        ticketType = validFrom = validTo = categoriaTicket = qrCode = null;
                        ticketId = price = 0;

                        categoriaTicket = idCategory;

                        if (json_combos_items.has("ticketId")) {

                            ticketId = json_combos_items.get("ticketId").doubleValue();
                        }

                        if (json_combos_items.has("ticketType")) {

                            ticketType = json_combos_items.get("ticketType").textValue();
                        }

                        if (json_combos_items.has("validFrom")) {
                            validFrom = json_combos_items.get("validFrom").textValue();
                        }
                        if (json_combos_items.has("validTo")) {
                            validTo = json_combos_items.get("validTo").textValue();
                        }

                        if (json_combos_items.has("qrCode")) {
                            qrCode = json_combos_items.get("qrCode").textValue();
                        }

                        if (json_combos_items.has("price")) {
                            price = json_combos_items.get("price").doubleValue();
                        }

                        // The category id is passed as both of the last two arguments, the same as
                        // the field key in the JsonNode overload. A missing ticketId or price
                        // stays 0.
                        TicketItem ticketItem = new TicketItem(ticketId, ticketType, validFrom, validTo, price, qrCode, idCategory, idCategory);

                        array_tickets.add(ticketItem);
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            array_tickets =null;
        }

        return array_tickets;
    }

    /**
     * Flattens a tickets object into one list: each field name is a category and each field value
     * an array of ticket objects. For example, {"1":[t1,t2],"2":[t3]} gives three items, two
     * tagged "1" and one tagged "2". A null node gives an empty list, never null.
     */
    public static ArrayList<TicketItem> getTicketsNodoActual(JsonNode tickets){

        String ticketType, validFrom, validTo, qrCode, categoriaTicket;
        double ticketId, price;

        ArrayList<TicketItem> array_tickets = new ArrayList();

        if (tickets!=null) {

            // fields() yields entries only for object nodes, so an array or plain-value tickets
            // node produces an empty list.
            Iterator<Map.Entry<String, JsonNode>> nodeIterator = tickets.fields();

            while (nodeIterator.hasNext()) {


                Map.Entry<String, JsonNode> entry = nodeIterator.next();
                JsonNode json_combos_items = entry.getValue();

                Logger.debugSR1_Basic("LOGTAG", "getnum1 " + entry.getKey() + " : " + json_combos_items);


                // A field whose value is not an array contributes no items, and no error is
                // raised.
                if (json_combos_items.isArray()) {

                    Iterator<JsonNode> articulosTipo = json_combos_items.iterator();

                    while (articulosTipo.hasNext()) {

                        // Each ticket object has its own try, so one malformed element is logged
                        // and skipped while the rest of its array is still read.
                        try {
                            ticketType = validFrom = validTo = categoriaTicket = qrCode = null;
                            ticketId = price = 0;

                            JsonNode objNode = articulosTipo.next();

                            Logger.debugSR1_Basic("LOGTAG", "getnum2 " + objNode);

                            categoriaTicket = entry.getKey();

                            if (objNode.has("ticketId")) {
                                ticketId = objNode.get("ticketId").doubleValue();
                            }

                            if (objNode.has("ticketType")) {
                                ticketType = objNode.get("ticketType").textValue();
                            }

                            if (objNode.has("validFrom")) {
                                validFrom = objNode.get("validFrom").textValue();
                            }
                            if (objNode.has("validTo")) {
                                validTo = objNode.get("validTo").textValue();
                            }

                            if (objNode.has("qrCode")) {
                                qrCode = objNode.get("qrCode").textValue();
                            }

                            if (objNode.has("price")) {
                                price = objNode.get("price").doubleValue();
                            }

                            // The field key is used as both category arguments, matching the
                            // category-filtered version above.
                            TicketItem ticketItem = new TicketItem(ticketId, ticketType, validFrom, validTo, price, qrCode, categoriaTicket, categoriaTicket);

                            array_tickets.add(ticketItem);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }

        }

        return array_tickets;
    }


    /**
     * This is a cached handle, opened on first use by openShared from whichever Context arrives
     * first. getLastLocatorTicket opens its own handle each time, but both use the same file name.
     */
    public static SharedPreferences shared_keys_locator;

    /**
     * Funcion que abre el shared del ultimo locator seleccionado
     */
    public static void openShared(Context context) {
        // The handle is created only once; later calls keep the first handle even if a different
        // Context is passed.
        if (shared_keys_locator == null)
            shared_keys_locator = context.getSharedPreferences(LAST_TICKET_LOCATOR_SELECTED_SHARED, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Reads the value saved under tipo by setLastLocatorTicket, or returns an empty string when
     * nothing has been saved for that key.
     */
    public static String getLastLocatorTicket(Context context, String tipo) {
        String last_locator = "";

        SharedPreferences localshared = context.getSharedPreferences(LAST_TICKET_LOCATOR_SELECTED_SHARED, Context.MODE_MULTI_PROCESS);
        last_locator = localshared.getString(tipo, "");

        return last_locator;
    }


    /**
     * Funcion que inserta en el shared el ultimo locator seleccionado
     * @param value -> el valor a guardar
     */
    public static void setLastLocatorTicket(String tipo, String value, Context context) {
        openShared(context);
        // Goes through the cached handle, which is why openShared must run first; without it
        // shared_keys_locator could still be null here.
        SharedPreferences.Editor edit = shared_keys_locator.edit();
        edit.putString(tipo, value);
        // commit writes synchronously before returning, so a getLastLocatorTicket that follows at
        // once reads the new value.
        edit.commit();
    }
}
