/*
 * Turns a server response into front-page data and turns front-page taps into screen changes. A
 * JSON response reaches Gestion_InformacionNewFrontPage, which cleans it and passes it to
 * getClass_New_FrontPage; the parsed result goes back through Interface_Class_Info. The other
 * methods handle navigation. Each pushes a Navegacion entry onto Almacen_Navegacion and then asks
 * ManagerInterno to show the same module id, so those two calls must stay in that order. Most
 * failures are caught and dropped, so callers get null, an empty string or no navigation rather
 * than an exception.
 */
package smart.norbetia.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;

/**
 * Stateless helper class: every member is static, and the only shared state it touches belongs to
 * other classes, such as MenuManager.user_sync_data, the navigation store and the fragment
 * managers.
 */
public class Function_NewFrontPage {

    /**
     * Entry point for a network result. It acts only when Incidencia is 0 and whoIsCalling is 92,
     * and the response reports success; any other combination does nothing beyond logging.
     */
    public static void Gestion_InformacionNewFrontPage(Context elcontext, int Incidencia, String infoResultado, int whoIsCalling, Interface_Class_Info act){

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE","NEW_FRONTPAGE content "+infoResultado, "");
            // Drops a literal trailing "null" from the payload, so "{...}null" becomes "{...}"
            // before JSON parsing. A null payload throws at length() and the surrounding catch
            // ignores it.
            if(infoResultado.length() > 4)
                if(infoResultado.substring(infoResultado.length() - 4, infoResultado.length()).equals("null"))
                {
                    infoResultado = infoResultado.substring(0,infoResultado.length() - 4);
                }
        }
        catch (Exception ex){
        }
        if(Incidencia==0)
        {

            if(whoIsCalling == 92)
            {
                if(UtilsLoginAndUpdate.getSuccess(infoResultado))
                {
                    try {
                        // getClass_New_FrontPage returns null on a parse failure, so the callback
                        // can receive null and must handle it.
                        Class_New_FrontPage ClassNew_FrontPage = Function_NewFrontPage.getClass_New_FrontPage(elcontext, infoResultado);
                        act.onResponseClassFrontPage(ClassNew_FrontPage);

                    }
                    catch (Exception ex){
                        try {
                            if(UtilsLoginAndUpdate.getSuccess(infoResultado))
                            {

                            }
                        }
                        catch (Exception ex2){

                        }
                    }
                }
                else
                {
                    try {
                        if(UtilsLoginAndUpdate.getSuccess(infoResultado))
                        {

                        }
                        else
                        {

                            // A response without success is only logged; act is never called in
                            // that case.
                            Logger.debugSR1_Full("NEW_FRONTPAGE","NEW_FRONTPAGE getSuccess FALSE" +infoResultado, "");

                        }
                    }
                    catch (Exception ex){

                    }

                }
            }
        }
    }
    /**
     * Builds a Class_New_FrontPage from the "data" object of the JSON text. It reads two optional
     * style blocks and two lists of priority entries. An empty string returns null. So does a
     * payload without "data": the first style block throws and is logged, and then mediaB.has at
     * the level-1 check throws into the outer catch.
     */
    public static Class_New_FrontPage getClass_New_FrontPage(Context elcontext, String infoResultado){
        Class_New_FrontPage ClassNew_FrontPage = null;

        // These four stay null unless the matching "image"/"hex" key is present. Jackson's
        // textValue also yields null when the node is not a JSON string.
        String backgroundImage = null;
        String backgroundcolor = null;
        String iconColor = null;
        String icon_image = null;
        if (infoResultado != null )
        {
            try {
                if(infoResultado.length() > 0)
                {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode ActivityObject = mapper.readTree(infoResultado);
                    ArrayList<Class_Level1Priority> arrayListClass_Level1Priority= new ArrayList<Class_Level1Priority>();
                    ArrayList<Class_Level2Priority> arrayListClass_Level2Priority= new ArrayList<Class_Level2Priority>();

                    // Shared scratch values for both loops. They are reset at the start of every
                    // entry so that one entry's fields never leak into the next.
                    String icono = "";
                    String name = "";
                    int action=-1;

                    JsonNode mediaB = ActivityObject.get("data");

                    try
                    {
                        // Each style block has its own try, so a broken backgroundImage block is
                        // logged and parsing still goes on to iconColor and the lists.
                        if (mediaB.has("backgroundImage"))
                        {
                            if( mediaB.path("backgroundImage").has("image"))
                                backgroundImage = mediaB.path("backgroundImage").get("image").textValue();

                            if(mediaB.path("backgroundImage").has("hex"))
                                backgroundcolor =  mediaB.path("backgroundImage").get("hex").textValue();
                        }
                    }
                    catch(Exception ee){
                        Logger.debugSR1_Full("NEW_FRONTPAGE","backgroundImage ERROR: "+ee.toString(), "");
                    }

                    try
                    {
                        if (mediaB.has("iconColor"))
                        {
                            if( mediaB.path("iconColor").has("image"))
                                icon_image = mediaB.path("iconColor").get("image").textValue();

                            if(mediaB.path("iconColor").has("hex"))
                                iconColor =  mediaB.path("iconColor").get("hex").textValue();
                        }
                    }
                    catch(Exception ee){
                        Logger.debugSR1_Full("NEW_FRONTPAGE","iconColor ERROR: "+ee.toString(), "");
                    }


                    // A missing key or a non-array value leaves the level-1 list empty; it does
                    // not make the result null.
                    if (mediaB.has("level1Priority"))
                    {
                        JsonNode arrNode = mediaB.get("level1Priority");

                        if (arrNode.isArray())
                        {
                            arrayListClass_Level1Priority= new ArrayList<Class_Level1Priority>();
                            for (final JsonNode objNode : arrNode)
                            {
                                // An entry that throws while being read is skipped on its own, so
                                // one bad element removes only that element from the list.
                                try {
                                    icono = "";
                                    name = "";
                                    action=-1;
                                    if(objNode.has("icon")) {
                                        // Missing keys keep their defaults: icon "" and action -1.
                                        // With Jackson's intValue, an "action" that is not numeric
                                        // gives 0.
                                        icono = objNode.get("icon").textValue();
                                    }
                                    if(objNode.has("action")) {
                                        action = objNode.get("action").intValue();
                                    }
                                    if(objNode.has("name")) {
                                        // The display name is picked from the entry through
                                        // FuncionesLanguages.getFiltroLanguage, which uses the
                                        // context, not read straight from the raw "name" value.
                                        name = FuncionesLanguages.getFiltroLanguage(objNode, "name", elcontext);
                                    }

                                    Class_Level1Priority ClassLevel1Priority = new Class_Level1Priority(name,icono,action);
                                    arrayListClass_Level1Priority.add(ClassLevel1Priority);

                                }
                                catch (Exception ex){
                                }

                            }
                        }
                    }


                    // Same parsing as level 1, but it builds Class_Level2Priority objects; the two
                    // lists are filled independently.
                    if (mediaB.has("level2Priority"))
                    {
                        JsonNode arrNode = mediaB.get("level2Priority");

                        if (arrNode.isArray())
                        {
                            arrayListClass_Level2Priority= new ArrayList<Class_Level2Priority>();
                            for (final JsonNode objNode : arrNode)
                            {
                                try {
                                    icono = "";
                                    name = "";
                                    action=-1;
                                    if(objNode.has("icon")) {
                                        icono = objNode.get("icon").textValue();
                                    }
                                    if(objNode.has("action")) {
                                        action = objNode.get("action").intValue();
                                    }
                                    if(objNode.has("name")) {
                                        name = FuncionesLanguages.getFiltroLanguage(objNode, "name", elcontext);
                                    }

                                    Class_Level2Priority Class_Level2Priority = new Class_Level2Priority(name,icono,action);
                                    arrayListClass_Level2Priority.add(Class_Level2Priority);

                                }
                                catch (Exception ex){
                                }

                            }
                        }
                    }

                    Logger.debugSR1_Full("NEW_FRONTPAGE","arrayListClass_Level2Priority arrayListClass_Level2Priority: "+arrayListClass_Level2Priority.size(),"");
                    Logger.debugSR1_Full("NEW_FRONTPAGE","arrayListClass_Level1Priority arrayListClass_Level1Priority: "+arrayListClass_Level1Priority.size(),"");

                    // Reached only when parsing got this far, so the object is created even when
                    // both lists are empty and all four style strings are null.
                    ClassNew_FrontPage = new Class_New_FrontPage(arrayListClass_Level1Priority,arrayListClass_Level2Priority, backgroundImage, backgroundcolor, iconColor, icon_image);


                }
            }
            catch (Exception ex){
                Logger.debugSR1_Full("NEW_FRONTPAGE","getClass_New_FrontPage ERROR 1: "+ex.toString(),"");
            }

        }
        return ClassNew_FrontPage;
    }
    /**
     * Adds amount to each of red, green and blue and clamps at 255. The result's alpha is always
     * 242, whatever the input alpha is. Example: 0xFF102030 with amount 40 gives r 56, g 72, b 88,
     * and 0xF0 with 40 clamps 280 down to 255. Channels are cast back to int by truncation.
     */
    public static int lightenColor(int color, float amount) {

        float r, g, b, a;

        //extraer información de cada color

        r = Color.red(color);

        g = Color.green(color);

        b = Color.blue(color);

        // Only the upper bound is applied here.
        r = Math.min(r + amount, 255);
        g = Math.min(g + amount, 255);
        b = Math.min(b + amount, 255);
        a = Color.alpha(color);
        a=242;

        //retornar el color con efecto de aclaramiento
        return Color.argb((int)a,(int)r, (int)g, (int)b);
    }
    /**
     * Opens module 85 for the given item id. The context must be a FragmentActivity; otherwise the
     * cast throws, the catch swallows it and nothing is shown.
     */
    public static void LoadMyEvent(Context elContext, int elid_congress)
    {
        try
        {
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            // The id travels as the "item" parameter of the navigation entry.
            parametros_tree.put("item", String.valueOf(elid_congress));
            int id_modulo_congress = 85;

            Navegacion Este_Elemento = new Navegacion(id_modulo_congress, 0, parametros_tree);

            // The entry is stored before show is called, so the shown module can find its
            // parameters in the navigation store.
            Almacen_Navegacion.Aniadir_Elemento(Este_Elemento);

            ManagerInterno.show(id_modulo_congress, ((FragmentActivity)elContext).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_congress));
        }
        catch (Exception ex){

        }


    }
    /**
     * Maps a front-page action code to a module id and opens it. Codes 2 and 6 both open module
     * 109 and differ only in their "filter" parameter. Codes with no case here, such as 4, 11 or
     * the -1 default from parsing, leave module at -1 and nothing happens.
     */
    public static void PlayActionFrontPage(int action)
    {
        try {

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            int module = -1;
            switch (action){
                case 1: module =215;
                    break;
                case 2:
                    parametros_tree.put("filter","FILTER_BOOKING_ENABLE");
                    module =109;
                    break;
                case 3: module =22;
                    break;
                case 5: module =18;
                    break;
                case 6:
                    parametros_tree.put("filter","FILTER_NO_BOOKING_ENABLE");
                    module =109;
                    break;
                case 7: module =7;
                    break;
                case 8: module =8;
                    break;
                case 9: module =49;
                    break;
                case 10: module =207;
                    break;
                case 12: module =5;
                    break;
                    }


            // The -1 sentinel from the switch is what blocks navigation for unmapped actions.
            if(module!=-1)
            {
                Navegacion Este_Elemento = new Navegacion(module, 0, parametros_tree);
                parametros_tree.put("module",String.valueOf(module));
                Almacen_Navegacion.Aniadir_Elemento(Este_Elemento);

                // Unlike LoadMyEvent, this uses the fragment manager held by MenuManager, so it
                // needs no Context.
                ManagerInterno.show(module, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(module));
            }
        }
        catch (Exception ex){

        }
    }
    /**
     * Returns the first element of the upcoming-schedule list in the order FuncionesShedule gives
     * it. It returns null when the list is empty or any exception occurs, including a null list
     * failing at size().
     */
    public static Item_Shedule_FrontPage CheckActivity(Context contexto)
    {
        ArrayList<Item_Shedule_FrontPage> ArrayListItem_Shedule_FrontPage = new ArrayList<Item_Shedule_FrontPage>();
        Item_Shedule_FrontPage next = null;
        try
        {
            ArrayListItem_Shedule_FrontPage = FuncionesShedule.getUpcomingScheduledNewFrontpage(contexto);
            if(ArrayListItem_Shedule_FrontPage.size() > 0 )
                next = ArrayListItem_Shedule_FrontPage.get(0);
        }
        catch (Exception ex){

        }
        return next;
    }

    /**
     * Same pattern for user-sync events. It reads the static MenuManager.user_sync_data, so that
     * must be loaded first or the result depends on whatever it holds. A null or empty list gives
     * null.
     */
    public static Event  CheckCongressEvent(Context contexto)
    {
        ArrayList<Event> ArrayListEvents = new ArrayList<Event>();
        Event next = null;
        try
        {
            ArrayListEvents = FuncionesUserSync.getMyEvents(contexto, MenuManager.user_sync_data );
            if(ArrayListEvents != null )
            {
                if(ArrayListEvents.size() > 0 ){
                    next = ArrayListEvents.get(0);

                }
            }

        }
        catch (Exception ex){

        }
        return next;
    }

    /**
     * Picks a display name by Tipo_value: 1 uses the CMS module title found from the booking's
     * module and service, 2 and 3 use the activity name, 4 the park item name and 8 the external
     * booking's custom name. Any other value, a null item or any thrown exception returns "".
     */
    public static   String GetItemNameActivity(Context elcontext,Item_Shedule_FrontPage ItemClase){
        String name="";
        try{

            switch (ItemClase.getTipo_value()) {

                case 1://Bookings
                    Booking itemBooking = ItemClase.getBooking();
                    Modulo_Generico moduloBooking = Funciones_Utilidades.Obtener_Item_Modulo(itemBooking.getCmsModule(), itemBooking.getService(), elcontext, null, null);
                    name =moduloBooking.gettitulo();
                    break;
                case 2://Actividades
                    ActivitiesShedule itemActivity = ItemClase.getActivities();
                    name = itemActivity.getName();
                    break;
                case 3://Evento
                    ActivitiesShedule itemEvent = ItemClase.getActivities();
                    name = itemEvent.getName();
                    break;
                case 4://Item Park
                    Clase_Item_Item itemPark = ItemClase.getClaseItem();
                    name= itemPark.getName();
                    break;
                case 8://External bookings
                    ExternalBooking externalBooking = ItemClase.getExternalBooking();
                    name= externalBooking.getCustomData_name();
                    break;

            }
        }
        catch(Exception ee){
        }
        return name;
    }
    /**
     * Opens the detail screen for a schedule item. It first gathers the item's fields into a
     * temporary JSONObject by type, then reads them back with "" defaults and sends them to one of
     * three destinations. Type 2 goes to module 101 with activity parameters, type 3 to module 93
     * with ids parsed from json_info, and every other type to module 69 with a tipo_detalle code.
     */
    public static   void Gestion_item(Context elcontext,Item_Shedule_FrontPage ItemClase)
    {

        JSONObject objecto = new JSONObject();
        try {
            objecto.put( "Tipo_estatus", String.valueOf(ItemClase.getTipo_estatus()));
            objecto.put( "Tipo_value", String.valueOf(ItemClase.getTipo_value()));

            Boolean boleano_default = false;
            switch (ItemClase.getTipo_value()) {

                case 1://Bookings
                    Booking itemBooking = ItemClase.getBooking();
                    try {

                        Modulo_Generico moduloBooking = Funciones_Utilidades.Obtener_Item_Modulo(itemBooking.getCmsModule(), itemBooking.getService(), elcontext, null, null);
                        Log.i("testin app4", "cms y service: " + itemBooking.getCmsModule() + " : " + itemBooking.getService());
                        Log.i("testin app4", "name booking: " + moduloBooking.gettitulo());
                        // With org.json, putting a null value removes the key, so a null title
                        // simply leaves "Name" absent; it later reads back as "".
                        objecto.put( "Name", moduloBooking.gettitulo());

                        if( moduloBooking.getimages() != null) {
                            if (moduloBooking.getimages().size() > 0) {
                                // Only the first image id is used, turned into text.
                                objecto.put( "Id_imagen", String.valueOf(moduloBooking.getimages().get(0)));
                            }
                        }
                        objecto.put( "id", String.valueOf(itemBooking.getId()));
                        objecto.put( "hora", itemBooking.getBookingHour());
                        objecto.put( "Fecha", itemBooking.getBookingDate());
                        objecto.put( "Module", itemBooking.getCmsModule());
                        objecto.put( "json_info", itemBooking.getInfo_json());
                        boleano_default = false;
                    } catch (Exception ex) {
                        Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + itemBooking.getCmsModule() + " booking.getService(): " + itemBooking.getService());
                        ex.printStackTrace();
                        boleano_default = true;
                    }
                    break;

                case 2://Actividades
                    try {
                        ActivitiesShedule itemActivity = ItemClase.getActivities();
                        // The activity's module and item are strings parsed as integers. A value
                        // that is not numeric throws before "Name" is set, so the catch leaves
                        // most keys missing.
                        Modulo_Generico moduloBooking_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(itemActivity.getModulo()), Integer.valueOf(itemActivity.getItem()), elcontext, null, null);
                        objecto.put( "Name", itemActivity.getName());
                        // The image id falls back to "0" when the module has no image list, the
                        // list is empty or reading the first entry fails.
                        if( moduloBooking_actividades.getimages() != null) {
                            if (moduloBooking_actividades.getimages().size() > 0) {
                                try
                                {
                                    objecto.put( "Id_imagen", String.valueOf(moduloBooking_actividades.getimages().get(0)));
                                }
                                catch(Exception ee)
                                {
                                    objecto.put( "Id_imagen",  String.valueOf(0));
                                }

                            }
                            else
                            {
                                objecto.put( "Id_imagen", String.valueOf(0));
                            }
                        }
                        else
                        {
                            objecto.put( "Id_imagen", String.valueOf(0));
                        }
                        objecto.put( "id", itemActivity.getItem());
                        objecto.put( "hora", itemActivity.getHora());
                        objecto.put( "Fecha", itemActivity.getFecha());
                        objecto.put( "Module", itemActivity.getModulo());
                        objecto.put( "json_info", itemActivity.getInfo());
                        objecto.put( "category", itemActivity.getCategory());
                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): "+itemActivity.getInfo());
                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): "+itemActivity.getCategory());
                        boleano_default = false;

                    } catch (Exception ex) {
                        boleano_default = true;
                    }
                    break;
                case 3://Evento
                    Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: "  , "");
                    try {
                        ActivitiesShedule itemEvent = ItemClase.getActivities();
                        objecto.put( "Name", itemEvent.getName());
                        // Events and park items always get image id "0" instead of looking up a
                        // module.
                        objecto.put( "Id_imagen", String.valueOf(0));
                        objecto.put( "id", itemEvent.getItem());
                        objecto.put( "hora", itemEvent.getHora());
                        objecto.put( "Fecha", itemEvent.getFecha());
                        objecto.put( "Module", itemEvent.getModulo());
                        objecto.put( "json_info", itemEvent.getInfo());
                        boleano_default = false;
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + ex.toString(), "");
                        boleano_default = true;
                    }
                    break;

                case 4://Item Park
                    Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: "  , "");
                    try {

                        Clase_Item_Item itemPark = ItemClase.getClaseItem();
                        objecto.put( "Name", itemPark.getName());
                        objecto.put( "Id_imagen", String.valueOf(0));
                        objecto.put( "id", itemPark.getid());
                        objecto.put( "hora", "");
                        objecto.put( "Fecha", "");
                        objecto.put( "Module",itemPark.getcmsModule());
                        // For park items, json_info carries the display name text, not JSON.
                        objecto.put( "json_info", itemPark.getName_Mostrar());
                        objecto.put( "category", itemPark.getid_category());
                        boleano_default = false;
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + ex.toString(), "");
                        boleano_default = true;
                    }
                    break;
                case 8://External bookins
                    ExternalBooking externalBooking = ItemClase.getExternalBooking();
                    Logger.debugSR1_Full("RESPOKE","externalBooking.getname : "+externalBooking.getname()  , "");

                    // If reading the custom name fails, Name is set to "" and processing goes on.
                    // The case ends early only if even that fallback put fails.
                    try {

                        objecto.put( "Name", externalBooking.getCustomData_name());
                    } catch (Exception ex) {
                        try {

                            objecto.put( "Name", "");
                        } catch (Exception ex1) {
                            Logger.debugSR1_Full("RESPOKE","ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + ex1.toString(), "");
                            ex1.printStackTrace();
                            boleano_default = true;
                            break;
                        }
                    }
                    try {
                        // External bookings use the image registered under the DEFAULT_IMAGE key,
                        // and their module is fixed at -1.
                        objecto.put( "Id_imagen",  Funciones_Utilidades.ObtenerIdImagenForKey(elcontext,"DEFAULT_IMAGE"));
                        objecto.put( "id", String.valueOf(externalBooking.getid()));
                        objecto.put( "hora", externalBooking.getBookingHour());
                        objecto.put( "Fecha", externalBooking.getBookingDate());
                        objecto.put( "Module", -1);
                        objecto.put( "json_info", externalBooking.getInfo_json());
                        boleano_default =false;

                    } catch (Exception ex) {
                        Logger.debugSR1_Full("RESPOKE","ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + ex.toString(), "");
                        ex.printStackTrace();
                        boleano_default = true;
                    }

                    break;

                default:
                    boleano_default = true;
            }

        }
        catch(org.json.JSONException ex){
            ex.printStackTrace();

        }


        // Each field is read back on its own, so a key that was never set, for example after a
        // failed case, becomes "" without affecting the others. org.json's getString turns
        // non-string values into text, so module -1 reads as "-1".
        String Id_imagen = "";
        try {
            Id_imagen = objecto.getString("Id_imagen");
        } catch (Exception ex) {
            Id_imagen = "";
            ex.printStackTrace();
        }


        String jsoninfo = "";
        try {
            jsoninfo = objecto.getString("json_info");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String Name = "";
        try {
            Name = objecto.getString("Name");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String id = "";

        try {
            id = objecto.getString("id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String hora = "";
        try {
            hora = objecto.getString("hora");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String Fecha = "";
        try {
            Fecha = objecto.getString("Fecha");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String Module = "";

        try {
            Module = objecto.getString("Module");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String category= "";

        try {
            category = objecto.getString("category");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // These parameters are only used on the module 69 path. Type 2 builds its own map, and
        // type 3 uses parameters parsed from json_info.
        TreeMap<String,String> parametros_tree = new TreeMap<String,String>();

        parametros_tree.put("doble_back", "0");
        parametros_tree.put("name",Name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(elcontext, "BOOKING_SUMMARY"));
        parametros_tree.put("info_json",jsoninfo);
        parametros_tree.put("id",id);
        parametros_tree.put("module",Module);
        parametros_tree.put("Fecha",Fecha);
        parametros_tree.put("hora",hora);
        // tipo_detalle mapping by Tipo_value: 0 gives 3, 2 gives 2, 3 gives 4, 8 gives 6, and
        // anything else, including 1 and 4, gives 0.
        if(ItemClase.getTipo_value() == 0)
            parametros_tree.put("tipo_detalle",String.valueOf(3));
        else if(ItemClase.getTipo_value() == 2)//activities
        {
            parametros_tree.put("tipo_detalle",String.valueOf(2));
            Log.d("ACTIVIDADES", "EL JSON INFO ES: "+jsoninfo);
            // Packs the activity fields into a JSON string, which goes into the "objeto" parameter
            // for module 101.
            JSONObject objeto = new JSONObject();

            try
            {

                objeto.put("Hora",hora);
                objeto.put("Name",Name);
                objeto.put("Fecha",Fecha);
                objeto.put("Modulo",Module);
                objeto.put("Item",id);
                objeto.put("Category",category);

            }
            catch( JSONException ex )
            {
                ex.printStackTrace();
            }
            try
            {
               
                TreeMap<String, String> parametros_tree_actividades = new TreeMap<String, String>();

                parametros_tree_actividades.put("module", Module);
                parametros_tree_actividades.put("item", id);
                parametros_tree_actividades.put("item_module", id);
                parametros_tree_actividades.put("tipo", String.valueOf(2));
                parametros_tree_actividades.put("Name", Name);
                parametros_tree_actividades.put("Hora", hora);
                parametros_tree_actividades.put("objeto", objeto.toString());
                parametros_tree_actividades.put("tipo", String.valueOf(2));
                parametros_tree_actividades.put("Fecha", Fecha);
                parametros_tree_actividades.put("detail",String.valueOf(0));

                Navegacion Este_Elemento_Actividades = new Navegacion(101, 0, parametros_tree_actividades);

                Almacen_Navegacion.Aniadir_Elemento(Este_Elemento_Actividades);

                ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
            }
            catch (Exception ee){
                ee.printStackTrace();
            }

        }
        else if(ItemClase.getTipo_value() == 3)//evento
        {
            parametros_tree.put("tipo_detalle",String.valueOf(4));

        }
        else if(ItemClase.getTipo_value() == 8)//External bookings
            parametros_tree.put("tipo_detalle",String.valueOf(6));
        else
            parametros_tree.put("tipo_detalle",String.valueOf(0));

        // Every type except 2 and 3 ends here. This includes default types, which then open module
        // 69 with mostly empty parameters.
        if(( ItemClase.getTipo_value() != 2 && ItemClase.getTipo_value() != 3 ))
        {

            Navegacion Este_Elemento = new Navegacion(69, 0, parametros_tree);

            Almacen_Navegacion.Aniadir_Elemento(Este_Elemento);
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

        }
        else if(ItemClase.getTipo_value() == 3)
        {
            try {
                // For events, json_info must be JSON with a "data" value whose text is itself JSON
                // holding idevent, idactivitycalendar and idactivity. If any of these is missing
                // or does not parse, the exception is printed and no screen opens.
                JSONObject objeto = new JSONObject(jsoninfo);

                JSONObject objecto_ = new JSONObject(objeto.getString("data"));
                TreeMap<String,String> parametros_tree_ = new TreeMap<String,String>();
                parametros_tree_.put("idevent",objecto_.getString("idevent"));
                parametros_tree_.put("idactivitycalendar",objecto_.getString("idactivitycalendar"));
                parametros_tree_.put("idactivity",objecto_.getString("idactivity"));

                Navegacion Este_Elemento = new Navegacion(93, 0, parametros_tree_);

                Almacen_Navegacion.Aniadir_Elemento(Este_Elemento);

                ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));


            }
            catch (Exception ex){
                ex.printStackTrace();
            }


        }
    }

}
