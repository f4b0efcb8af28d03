/*
 * Keeps the user's saved show turns for theme park items in shared preferences, and turns them
 * into alarms set fifteen minutes before each turn starts. Server answers come in through
 * Gestion_respuesta_Server and Gestion_respuesta_server_popup. The turn list is parsed into
 * Clase_Theme_Park_Shows objects and serialised by getJson into an array of single-key objects,
 * each keyed by a turn id taken from the date plus the start time. AddItemFavorite stores that
 * array under the item key module_category_item and then re-reads it to reschedule the
 * AlarmManager broadcasts. Deletions cancel alarms and notifications before the data goes, because
 * alarm ids are recomputed from what is stored. setTurn_Pending parks one reminder payload in its
 * own preferences file, and CheckTurn_Peding later shows it as a dialog and clears it.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.modulos.AlertTurnos;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Establisment_Calendar;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Theme_Park_Shows;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Generic_Shedule_Turn;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.notifications.AlarmReceiverTurnos;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.View_Theme_Park_Show;
import smart.norbetia.webservices.WebServices;

/**
 * A stateless set of static helpers. Shared state lives only in the preference groups named by the
 * two constants, the system alarm and notification services, and the MenuManager instance used as
 * context and fragment manager.
 */
public class FuncionesThemeParkShows {
	
	/**
	 * Preference group holding one entry per favourite item, keyed module_category_item. Its value
	 * is the JSON built by CreateJsonSaveFavorite or CreateJsonSaveFavorite_Info.
	 */
	public static final String STR_SHARED_TURN_FAVOURITES = "Favourites_Turn";
	
	
	/**
	 * Used both as the preferences file name and as the single key inside it, so at most one
	 * pending popup is remembered at a time; an empty string means none is pending.
	 */
	public static final String FLAG_TURN_PENDING = "FLAG_TURN_PENDING";
	
	
	/**
	 * Starts the turn request for an item with the user's device key read from
	 * MenuManager.user_info. Which callback receives the answer is up to WebServices and net.
	 */
	public static void getTurnos(Context context,NetworkInterface net,int service,int id_turnos,int id_calendarios  ) {
		
		Logger.debugSR1_Full("TURN_CALENDAR","Llamada getCalendarToday: ",""); 	
		
		WebServices newWS = new WebServices(context,net,1);
		String deviceKey = MenuManager.user_info.getdeviceKey();
		
		newWS.getThemeParkShows_with_id(service, deviceKey, id_turnos,id_calendarios);
	}
	
	/**
	 * Same kind of request as getTurnos through the manager variant, passing service as both its
	 * first and last argument. btn_favoritos calls this with null context and net, which the guard
	 * below replaces.
	 */
	public static void getTurnos_Favorite(Context context,NetworkInterface net, int modulo, int service  ) {
		
		if(net==null || context==null) {
			// Both are swapped together, so a null context with a non-null net also gets replaced;
			// MenuManager.getMe() serves as both Context and NetworkInterface.
			context = MenuManager.getMe();
			net = MenuManager.getMe();
		}
		
		Logger.debugSR1_Full("TURN_CALENDAR","Llamada getCalendarToday: ",""); 	
		
		WebServices newWS = new WebServices(context,net,1);
		String deviceKey = MenuManager.user_info.getdeviceKey();
		
		newWS.getThemeParkShows_with_id_Manager(service, deviceKey,  modulo, service);
	}
		
		
	/**
	 * Requests the establishment calendar for one calendar id with an empty first argument. The
	 * whoIsCalling 57 branch of Gestion_respuesta_Server is the calendar parser in this class.
	 */
	public static void getCalendarToday(Context context,NetworkInterface net, int id_calendario,int id_turnos){
		
		
		Logger.debugSR1_Full("TURN_CALENDAR","Llamada getCalendarToday: ",""); 	
		
		WebServices newWS = new WebServices(context,net,1);
		String deviceKey = MenuManager.user_info.getdeviceKey();
		newWS.getEstablisment_Calendar_with_id("", deviceKey, id_calendario, id_turnos);
 
	}
	
	
	/**
	 * Dispatches a server answer by whoIsCalling: 58 parses a turn list and draws it into the
	 * layouts named in info, and 57 parses an opening calendar. info must carry the keys put by
	 * CreateJson. A success value other than 0 ignores the content entirely.
	 */
	public static void Gestion_respuesta_Server(Context context,int success,final String content,int whoIsCalling,TreeMap<String, String> info){
		Logger.debugSR1_Full("TURN_CALENDAR","ESTABLIHMENENTS_CALENDAR content "+content,""); 	
 
		// Example: a body ending in the four characters null, such as {success:true}null, is cut
		// back to {success:true} before parsing. Bodies of four characters or fewer are left as
		// they are.
		String content_ok = content;
		//quitamos el "null" que puede venir al final del contenido
		if (content.length() > 4 && (content.substring(content.length()-4, content.length()).equals("null"))) 
			content_ok = content.substring(0,content.length()-4);
 
        if(success==0){
          // Every Integer.valueOf on info values below throws on a missing or non-numeric entry.
          // The surrounding catch swallows it, so nothing is drawn in that case.
          if(whoIsCalling == 58 ){
        		
        		Logger.debugSR1_Full("TURN_CALENDAR","module: "+info.get("module"),""); 	
        		Logger.debugSR1_Full("TURN_CALENDAR","item: "+info.get("item"),""); 	
        		Logger.debugSR1_Full("TURN_CALENDAR","category: "+info.get("category"),""); 	
        		Logger.debugSR1_Full("TURN_CALENDAR","id_layout_1: "+info.get("id_layout_1"),""); 	
        		Logger.debugSR1_Full("TURN_CALENDAR","id_layout_2: "+info.get("id_layout_2"),""); 	
        		
        			try {
		            	if(UtilsLoginAndUpdate.getSuccess(content_ok)){
		            		SharedPreferences sp = Utils.shared_pref_user_preferences;
		            		// The current complex id (0 when unset) is stored in every parsed turn
		            		// and later goes into the alarm extras as id_complex.
		            		int id_complex_actual = sp.getInt("id_complex_app", 0);
		            		
		            		
		            		Logger.debugSR1_Full("TURN_CALENDAR","id_complex_actual ACTUALLLL"+id_complex_actual,""); 	
		            		
		            		// Stays empty if the item can't be found. Each turn's description then
		            		// becomes just a space, the start time and an exclamation mark.
		            		String tex_desc = "";
		            		try {
		            			Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(info.get("module")),Integer.valueOf(info.get("item")), context, null, null);				
		            			tex_desc = modulo_generico.gettitulo()+" "+Funciones_Utilidades.Obtener_String_Key(context,"WILL_BEGIN_AT");
		            		} catch (Exception e) {
		            		}
		            		
		            		
		            		// Turns are stamped with today's date string rather than a date from
		            		// the response, so their derived ids combine today's date with each
		            		// start time.
		            		ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = getArrayListClase_Theme_Park_Shows(content_ok,Integer.valueOf(info.get("module")),Integer.valueOf(info.get("category")),Integer.valueOf(info.get("item")),UtilsDates.getStrDateActual(),id_complex_actual,tex_desc) ;
		               		
		            		// An empty list draws nothing; the no-result view appears only when
		            		// the success flag is false.
		            		if(ArrayListClase_Theme_Park_Shows!=null && ArrayListClase_Theme_Park_Shows.size()>0){
		            			View_Theme_Park_Show.getViewParquesTurnos(context, ArrayListClase_Theme_Park_Shows,Integer.valueOf(info.get("id_layout_1")),Integer.valueOf(info.get("id_layout_2")));
		            		}
		            		Logger.debugSR1_Full("TURN_CALENDAR","ESTABLIHMENENTS_CALENDAR getSuccess TRUE"+content_ok,""); 	
	            		}else{
	            			// The no-result view needs only id_layout_1.
	            			View_Theme_Park_Show.getViewParquesTurnosNO_RESULT(context,Integer.valueOf(info.get("id_layout_1")));
	            			Logger.debugSR1_Full("TURN_CALENDAR","ESTABLIHMENENTS_CALENDAR getSuccess FALSE"+content_ok,""); 	
	            		}
 
        			} catch (Exception e) {
        			}
            }else if(whoIsCalling == 57 ){
            	//FUNCION QUE OBTIENE LOS DATOS DEL HORARIO DEL PARQUE Y LOS MUESTRA EN LA VISTA
            	if(UtilsLoginAndUpdate.getSuccess(content_ok)){
        			try {
        	    		Clase_Establisment_Calendar clase = FuncionesCalendar_Establishment.getEstablismentCalendar(content_ok);  		
        	    		// The closed variant (last argument true) is used when either time is
        	    		// missing or the park is flagged closed. Only both times present on an
        	    		// open day give false.
        	    		if(Utils.checkStr(clase.getOpensAt()) && Utils.checkStr(clase.getClosesAt()) && !clase.isClosed_park())
    	    				View_Theme_Park_Show.loadInfoHorario(context,Integer.valueOf(info.get("id_layout_1")),clase.getDate(),clase.getOpensAt(),clase.getClosesAt(),false);
        	    		else
        	    			View_Theme_Park_Show.loadInfoHorario(context,Integer.valueOf(info.get("id_layout_1")),clase.getDate(),clase.getOpensAt(),clase.getClosesAt(),true);
        			} catch (Exception e) {
        			}
        
        			Logger.debugSR1_Full("TURN_CALENDAR","ESTABLIHMENENTS_CALENDAR getSuccess TRUE"+content_ok,""); 	
        		}else{
        			Logger.debugSR1_Full("TURN_CALENDAR","ESTABLIHMENENTS_CALENDAR getSuccess FALSE"+content_ok,""); 	
        		}
            }
        }
        
        
	}
	
	
	/**
	 * Parses a body with a data array of turn objects. Any field missing from an element keeps its
	 * default of -1, empty string or false. A missing or non-array data gives an empty list, and a
	 * bad element is skipped by the inner catch without stopping the rest.
	 */
	public static ArrayList<Clase_Theme_Park_Shows> getArrayListClase_Theme_Park_Shows(String content, int module,int id_category,int id_item,String date,int id_complex,String text_desc){
		ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<>();
		
		
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_info = mapper.readTree(content);
			JsonNode arrNode = node_info.get("data");
			 if (arrNode.isArray()) {
				 // Generated names are the translated TURN string followed by 1, 2, 3 in response
				 // order. An element that fails before the increment doesn't advance it.
				 int contador = 0;
			     for (final JsonNode objNode : arrNode) {
			    	 try {
			    		 	int id = -1;
							int season = -1;
							String starts = "";
							String ends = "";
							int duration = -1;
							double adultsPrice = -1;
							double kidsPrice = -1;
							double babiesPrice = -1;
							double bookingsQuota = -1;
							int minPax = -1;
							int maxPax = -1;
							boolean letsplayEnabled = false;
							boolean turnStatus = false;
							boolean seasonLocked = false;
							String turnName = "";
							String ts = "";	
			    		 
			    		// intValue, doubleValue and booleanValue give 0, 0.0 or false for a node
			    		// of the wrong type instead of throwing, and textValue gives null for a
			    		// non-text node.
			    		if(objNode.has("id")) id = objNode.get("id").intValue();
			    		if(objNode.has("season")) season = objNode.get("season").intValue();
			    		if(objNode.has("starts")) starts = objNode.get("starts").textValue();
			    		if(objNode.has("ends")) ends = objNode.get("ends").textValue();
			    		if(objNode.has("duration")) duration = objNode.get("duration").intValue();
			    		if(objNode.has("adultsPrice")) adultsPrice = objNode.get("adultsPrice").doubleValue();
			    		if(objNode.has("kidsPrice")) kidsPrice = objNode.get("kidsPrice").doubleValue();
			    		if(objNode.has("babiesPrice")) babiesPrice = objNode.get("babiesPrice").doubleValue();
			    		if(objNode.has("bookingsQuota")) bookingsQuota = objNode.get("bookingsQuota").doubleValue();
			    		if(objNode.has("minPax")) minPax = objNode.get("minPax").intValue();
			    		if(objNode.has("maxPax")) maxPax = objNode.get("maxPax").intValue();
			    		if(objNode.has("letsplayEnabled")) letsplayEnabled = objNode.get("letsplayEnabled").booleanValue();
			    		if(objNode.has("turnStatus")) turnStatus = objNode.get("turnStatus").booleanValue();
			    		if(objNode.has("seasonLocked")) seasonLocked = objNode.get("seasonLocked").booleanValue();
			    		contador++;
			    		// The server's turnName text is not read. Its presence only decides
			    		// whether the generated name is used; without it the name stays empty.
			    		if(objNode.has("turnName")) turnName = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TURN")+" "+String.valueOf(contador);
			    		if(objNode.has("ts")) ts = objNode.get("ts").textValue();	
			    		    		
			    		 	// The last argument becomes the notification text. For example,
			    		 	// text_desc Show begins at with starts 10:30:00 gives Show begins at
			    		 	// 10:30:00!
			    		 	Clase_Theme_Park_Shows Clase_Theme_Park_Shows = new Clase_Theme_Park_Shows( id,  season,  starts,  ends,  duration,  adultsPrice,  kidsPrice,
						 				 babiesPrice,  bookingsQuota,  minPax,  maxPax,  letsplayEnabled,  turnStatus,  seasonLocked,
						 				 turnName,  ts ,module,id_category,id_item,date,id_complex,text_desc+" "+starts+"!");
			    		 	ArrayListClase_Theme_Park_Shows.add(Clase_Theme_Park_Shows);
			    	 } catch (Exception e) {}
			       
			     }
			    }
		} catch (Exception e) {
		}
		 
		 
		return ArrayListClase_Theme_Park_Shows;
	}
	
	
	/**
	 * Reads the stored form produced by getJson: an array whose elements each hold one field, the
	 * turn id, mapped to the turn object. Only the first field of each element is read. A
	 * non-array node, such as the empty string saved by CreateJsonSaveFavorite, yields an empty
	 * list. A null node throws NullPointerException and an element with no fields throws
	 * NoSuchElementException; neither is caught here.
	 */
	public static ArrayList<Clase_Theme_Park_Shows> getArrayListClase_Theme_Park_Shows_By_JSON(JsonNode json){
		ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<>();
		
		Logger.debugSR1_Full("TURN_CALENDAR","getArrayListClase_Theme_Park_Shows_By_JSON json: "+json,""); 	
			
			if (json.isArray()) {
				   for (final JsonNode objNode_ : json) {
							
							   final Iterator<Map.Entry<String, JsonNode>> nodeIterator = objNode_.fields();
				
							   	
							   Map.Entry<String, JsonNode> objNode_map = nodeIterator.next();
							   JsonNode objNode = objNode_map.getValue();
							   
							   Logger.debugSR1_Full("TURN_CALENDAR","getArrayListClase_Theme_Park_Shows_By_JSON objNode: " + objNode_map.getValue(),"");
							   
							   
					    		int id =  -1;
								int season =  -1;
								String starts =  "";
								String ends =  "";
								int duration =  -1;
								double adultsPrice =  -1;
								double kidsPrice =  -1;
								double babiesPrice =  -1;
								double bookingsQuota =  -1;
								int minPax =  -1;
								int maxPax =  -1;
								boolean letsplayEnabled =  false;
								boolean turnStatus =  false;
								boolean seasonLocked =  false;
								String turnName =  "";
								String ts =  "";	
								
								// These six fields exist only in the stored form. getJson writes
								// them under the same names, so they survive a save and reload.
								String date = ""; 
			    		 		int id_complex = -1;
					    		int module = -1;
			    		 		int id_item =  -1;
			    		 		int id_category =  -1;
			    		 		String description = ""; 
					    		if(objNode.has("id")) id = objNode.get("id").intValue();
					    		if(objNode.has("season")) season = objNode.get("season").intValue();
					    		if(objNode.has("starts")) starts = objNode.get("starts").textValue();
					    		if(objNode.has("ends")) ends = objNode.get("ends").textValue();
					    		if(objNode.has("duration")) duration = objNode.get("duration").intValue();
					    		if(objNode.has("adultsPrice")) adultsPrice = objNode.get("adultsPrice").doubleValue();
					    		if(objNode.has("kidsPrice")) kidsPrice = objNode.get("kidsPrice").doubleValue();
					    		if(objNode.has("babiesPrice")) babiesPrice = objNode.get("babiesPrice").doubleValue();
					    		if(objNode.has("bookingsQuota")) bookingsQuota = objNode.get("bookingsQuota").doubleValue();
					    		if(objNode.has("minPax")) minPax = objNode.get("minPax").intValue();
					    		if(objNode.has("maxPax")) maxPax = objNode.get("maxPax").intValue();
					    		if(objNode.has("letsplayEnabled")) letsplayEnabled = objNode.get("letsplayEnabled").booleanValue();
					    		if(objNode.has("turnStatus")) turnStatus = objNode.get("turnStatus").booleanValue();
					    		if(objNode.has("seasonLocked")) seasonLocked = objNode.get("seasonLocked").booleanValue();
					    		if(objNode.has("turnName")) turnName = objNode.get("turnName").textValue();	
					    		if(objNode.has("ts")) ts = objNode.get("ts").textValue();	
					    		
					    		
					    		
					    		if(objNode.has("date")) date = objNode.get("date").textValue();
					    		if(objNode.has("id_complex")) id_complex = objNode.get("id_complex").intValue();
					    		if(objNode.has("module")) module = objNode.get("module").intValue();
					    		if(objNode.has("id_item")) id_item = objNode.get("id_item").intValue();
					    		if(objNode.has("id_category")) id_category = objNode.get("id_category").intValue();
					    		if(objNode.has("description")) description = objNode.get("description").textValue();
 					
			    		 	Clase_Theme_Park_Shows Clase_Theme_Park_Shows = new Clase_Theme_Park_Shows( id,  season,  starts,  ends,  duration,  adultsPrice,  kidsPrice,
						 				 babiesPrice,  bookingsQuota,  minPax,  maxPax,  letsplayEnabled,  turnStatus, 
						 				 seasonLocked,
						 				 turnName,  ts ,
						 				 module,  id_category,  id_item,  date,  id_complex, description);
			    		 	ArrayListClase_Theme_Park_Shows.add(Clase_Theme_Park_Shows);
					    
				   }
				   
				  }
				       
		  
		  return ArrayListClase_Theme_Park_Shows;
	}
	
	
	/**
	 * Serialises turns into the stored array form read by
	 * getArrayListClase_Theme_Park_Shows_By_JSON. Each element is an object with a single key, the
	 * turn id from date plus start, whose value holds all turn fields. The id field is replaced by
	 * that derived id, and category and text description are written as id_category and
	 * description.
	 */
	public static JSONArray getJson(ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows){
		
		
		
		JSONArray jsonarray = new JSONArray();
			try {
				Logger.debugSR1_Full("TURN_CALENDAR","getJson ArrayListClase_Theme_Park_Shows.size(): "+ArrayListClase_Theme_Park_Shows.size(),""); 	
				// Reads element 0 for the log. An empty list therefore throws here, and the outer
				// catch returns an empty array without entering the loop.
				Logger.debugSR1_Full("TURN_CALENDAR","getJson ArrayListClase_Theme_Park_Shows.size() ArrayListClase_Theme_Park_Shows.get(i).getId(): "+ArrayListClase_Theme_Park_Shows.get(0).getId(),""); 	
				
				
				 for(int i=0;i<ArrayListClase_Theme_Park_Shows.size();i++) {
					 JSONObject jsonObjecto = new JSONObject();
					 JSONObject jsonObjecto_id = new JSONObject();
					 try {
						 // If the id can't be derived, the puts are skipped and an empty object is
						 // still appended below. Once the loop starts, the array length matches
						 // the list length.
						 String id_turno = String.valueOf(getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows.get(i).getDate()+ArrayListClase_Theme_Park_Shows.get(i).getStarts()));
						 
						 
						 jsonObjecto.put("id", id_turno);
						 jsonObjecto.put("season", ArrayListClase_Theme_Park_Shows.get(i).getSeason());
						 jsonObjecto.put("starts", ArrayListClase_Theme_Park_Shows.get(i).getStarts());
						 jsonObjecto.put("ends", ArrayListClase_Theme_Park_Shows.get(i).getEnds());
						 jsonObjecto.put("duration", ArrayListClase_Theme_Park_Shows.get(i).getDuration());
						 jsonObjecto.put("adultsPrice", ArrayListClase_Theme_Park_Shows.get(i).getAdultsPrice());
						 jsonObjecto.put("kidsPrice", ArrayListClase_Theme_Park_Shows.get(i).getKidsPrice());
						 jsonObjecto.put("babiesPrice", ArrayListClase_Theme_Park_Shows.get(i).getBabiesPrice());
						 jsonObjecto.put("bookingsQuota", ArrayListClase_Theme_Park_Shows.get(i).getBookingsQuota());
						 jsonObjecto.put("minPax", ArrayListClase_Theme_Park_Shows.get(i).getMinPax());
						 jsonObjecto.put("maxPax", ArrayListClase_Theme_Park_Shows.get(i).getMaxPax());
						 jsonObjecto.put("letsplayEnabled", ArrayListClase_Theme_Park_Shows.get(i).isLetsplayEnabled());
						 jsonObjecto.put("turnStatus", ArrayListClase_Theme_Park_Shows.get(i).isTurnStatus());
						 jsonObjecto.put("seasonLocked", ArrayListClase_Theme_Park_Shows.get(i).isSeasonLocked());
						 jsonObjecto.put("turnName", ArrayListClase_Theme_Park_Shows.get(i).getTurnName());
						 jsonObjecto.put("ts", ArrayListClase_Theme_Park_Shows.get(i).getTs());
						 
						 jsonObjecto.put("date", ArrayListClase_Theme_Park_Shows.get(i).getDate());
						 jsonObjecto.put("id_complex", ArrayListClase_Theme_Park_Shows.get(i).getId_complex());
						 jsonObjecto.put("module", ArrayListClase_Theme_Park_Shows.get(i).getModule());
						 jsonObjecto.put("id_item", ArrayListClase_Theme_Park_Shows.get(i).getId_item());
						 jsonObjecto.put("id_category", ArrayListClase_Theme_Park_Shows.get(i).getCategory());
						 jsonObjecto.put("description", ArrayListClase_Theme_Park_Shows.get(i).getText_desc());
	  
						 jsonObjecto_id.put(id_turno, jsonObjecto);
					} catch (Exception e) {
					}
					    
					 jsonarray.put(jsonObjecto_id);
				}
			} catch (Exception e) {
			}
		 
			Logger.debugSR1_Full("TURN_CALENDAR","******************getJson jsonarray.toString() jsonarray.toString(): "+jsonarray.toString(),""); 	
			
		    return jsonarray;
	}
	
	
    /**
     * True when the item key has a stored value that passes Utils.checkStr. Any exception counts
     * as not a favourite.
     */
    public static boolean checkItemAddFavorite(String item,Context context) {
    	boolean checkFavorite = false;
    	Logger.debugSR1_Full("TURN_CALENDAR","checkItemAddFavorite item: "+item,""); 	
    	try {
    		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    		 if (!Utils.checkStr(value)) {
					checkFavorite = false;
			} else {
				checkFavorite = true;
			}
		  Logger.debugSR1_Full("TURN_CALENDAR","checkItemAddFavorite value: "+value,""); 	
    	} catch (Exception e) {
    	}
    	
    	return checkFavorite;
    }
    
    /**
     * Returns the raw stored JSON for the item, or the empty default handed to the preference
     * reader.
     */
    public static String getContentFavorite(String item,Context context) {
    	String json = "";
    	 json = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    	
    	 Logger.debugSR1_Full("TURN_CALENDAR","***************getContentFavorite: "+json,""); 	
    	 
    	 return json;
    }
    
    /**
     * Returns null when the stored value can't be parsed or its info node has no field named
     * item_id.
     */
    public static JsonNode getContentFavoriteItem(String item,String item_id,Context context) {
    	JsonNode json = null ;
    	try {
    		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    	       ObjectMapper mapper = new ObjectMapper();
    	       JsonNode node_info = mapper.readTree(value);
    	       if(node_info.path("info").has(item_id))
    	    	   json = node_info.path("info").get(item_id);
		} catch (Exception e) {
		}
    
    	
    	Logger.debugSR1_Full("TURN_CALENDAR","***************getContentFavoriteItem: "+json,""); 	
   	 	return json;
   }
    
    
    /**
     * Returns the whole info node. That is an array of single-key turn objects after
     * CreateJsonSaveFavorite_Info, an empty text node after CreateJsonSaveFavorite, or null when
     * the item is missing or unparseable.
     */
    public static JsonNode getContentFavoriteInfo(String item,Context context) {
    	JsonNode json = null ;
    	try {
    		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    	       ObjectMapper mapper = new ObjectMapper();
    	       JsonNode node_info = mapper.readTree(value);
    	       if(node_info.has("info"))
    	    	   json = node_info.get("info");
		} catch (Exception e) {
		}
    
    	
    	Logger.debugSR1_Full("TURN_CALENDAR","***************getContentFavoriteInfo: "+json,""); 	
   	 	return json;
   }
    
    
    /**
     * Scans the info array for an element whose key equals item_id, the derived turn id. A
     * non-array info, including the empty string of an item-only favourite, gives false.
     */
    public static boolean isFavoriteItem(String item,String item_id,Context context) {
    	Logger.debugSR1_Full("TURN_CALENDAR","***************isFavoriteItem item_id: "+item_id,""); 
    	boolean encontrado = false;
    	try {
    		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    		 Logger.debugSR1_Full("TURN_CALENDAR","***************isFavoriteItem item_id value: "+value,""); 
    	
    		 	ObjectMapper mapper = new ObjectMapper();
    		
		        JsonNode arrNode = mapper.readTree(value).path("info");
		        if (arrNode.isArray()) {
		        	   for (final JsonNode objNode : arrNode) {
		        		   Logger.debugSR1_Full("TURN_CALENDAR","BUSCANDO---- objNode IDDDDDDDDDD: "+objNode,""); 
		        		   if(objNode.has(item_id)) {
		        			   Logger.debugSR1_Full("TURN_CALENDAR","ENCONTRADO IDDDDDDDDDD: "+item_id,""); 
		        			   encontrado = true;
		        			   break;
		        		   }
		        	   }
		        }
         
            
		} catch (Exception e) {
		}
    	Logger.debugSR1_Full("TURN_CALENDAR","***************isFavoriteItem: "+encontrado,""); 
    	return encontrado;
    }
    
    
    /**
     * Removes one turn from an item. It first cancels the turn's alarm and notification, then
     * rewrites info without every element keyed by item_id. Returns true when at least one element
     * matched, and the rewrite is saved even when none did.
     */
    @SuppressLint("NewApi")
	public static boolean DelFavoriteItem(String item,String item_id,Context context) {
    	boolean encontrado = false;
    	
    	//Se los borramos en primer lugar 
    	try {
         // item_id must be the numeric turn id, since it doubles as the alarm request code and
         // notification id; a non-numeric id only skips the cancel.
         borra_alarma_turnos_For_id(context,Integer.valueOf(item_id));    
    	} catch (Exception e) {
    	}
    	
    	
    	
    	String value = "" ;
    	try {
    		 value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    	
		} catch (Exception e) {
	       return encontrado; //no hay turnos guardados
		}
    	try {  	    
    		// If info is not an array, such as the empty string of an item-only favourite,
    		// getJSONArray throws. Nothing is written and the result stays false.
    		JSONObject json_objeto = new JSONObject(value);
    		  JSONArray json_objeto_info   = json_objeto.getJSONArray("info");
    		  JSONArray json_objeto_array_new   =   new JSONArray();
    		  for(int i=0;i<json_objeto_info.length();i++){
    			  if(json_objeto_info.getJSONObject(i).has(item_id)) {
    				  encontrado = true;
    			  }else {
    				  json_objeto_array_new.put(json_objeto_info.getJSONObject(i)) ;
    			  }
    		  }
    		  json_objeto.put("info", json_objeto_array_new);
    		  
    		  Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, json_objeto.toString(),0);
		} catch (Exception e) {
		}
    
    	
    	return encontrado;
    }
    
    
    /**
     * The cast needs info to be an object node. An array, text or missing info throws
     * ClassCastException, which the catch swallows.
     */
    public static boolean AddFavoriteItem(String item,String item_id,String json,Context context) {
    	boolean encontrado = false;
    	try {
    		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    		  ObjectMapper mapper = new ObjectMapper();
 
    		    ObjectNode object = (ObjectNode)mapper.readTree(value).path("info");
    		    object.put(item_id, json);
		} catch (Exception e) {
		}
    
    	
    	return encontrado;
    }
    
    
    /**
     * Builds a turn id from date plus start time. It drops the first four characters, then joins
     * every digit run after parsing each with Integer.parseInt, which strips that run's leading
     * zeros. Example: xxxx05a12b003 becomes 05a12b003, whose runs 05, 12 and 003 give 5, 12 and 3,
     * for a result of 5123. With no digits, Integer.valueOf("") throws NumberFormatException, and
     * a joined value above Integer.MAX_VALUE throws as well.
     */
    public static int getStringtoOnltyInteger(String cadena){
    	String forma1 = cadena.substring(4);// quitamos los 4 primeros caracteres
    	Logger.debugSR1_Full("TURN_CALENDAR","getStringtoOnltyInteger item cadena: "+forma1,""); 
    	   String number_string = "";
    	   StringBuffer result = new StringBuffer();
    	   Pattern p = Pattern.compile("[0-9]+");
    	   Matcher m = p.matcher(forma1);
    	   while(m.find()){

    		  
    		   number_string = number_string + Integer.parseInt(m.group());
    	   }
    	
    	return Integer.valueOf(number_string);
    }
    
    
    /**
     * Same test as checkItemAddFavorite without the catch, so a failure in the preference reader
     * reaches the caller.
     */
    public static boolean checkItemAddFavorite_Turn(String item,Context context) {
    	boolean checkFavorite = false;
    	Logger.debugSR1_Full("TURN_CALENDAR","checkItemAddFavorite item: "+item,""); 	

    		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item,"");
    		 if (!Utils.checkStr(value)) {
					checkFavorite = false;
			} else {
				checkFavorite = true;
			}
		  Logger.debugSR1_Full("TURN_CALENDAR","checkItemAddFavorite value: "+value,""); 	

    	
    	return checkFavorite;
    }
    
    
    /**
     * Builds one Generic_Shedule_Turn per stored favourite. Each stored value needs name,
     * description, info, category, item, item_catalogo and modulo, or getString throws and only
     * that entry is skipped. info is handed over as its JSON text.
     */
    public static ArrayList<Generic_Shedule_Turn> getAllItemFavorite(Context context){
    	
    	ArrayList<Generic_Shedule_Turn> ArrayTurnShedule = new ArrayList<>();
    	String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_TURN_FAVOURITES);
     
    	    try {
    	        JSONObject jsonob = new JSONObject(valuejson);
    	        Iterator<String> it = jsonob.keys();
    	        // Loops jsonob.length() times while advancing the key iterator, so each key is
    	        // visited once.
    	        for (int i = 0; i < jsonob.length(); i++) {
    	            String value = it.next();
    	            try {
    	                JSONObject objecto = new JSONObject(jsonob.get(value).toString());
    	                Logger.debugSR1_Full("TURN_CALENDAR","getAllItemFavorite checkItemAddFavorite jsonob.get(value).toString(): "+jsonob.get(value).toString(),"");

					 	//Los turnos ya van dentro de info, por eso el array va vacio
    	                ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<>();
    	                
    	                // "id_imagen" is saved only when images exist, so a missing one becomes an
    	                // empty string.
    	                Generic_Shedule_Turn 	turnShedule = new Generic_Shedule_Turn(objecto.getString("name"), objecto.getString("description"),  objecto.optString("id_imagen", ""),objecto.getString("info"), objecto.getString("category"),  objecto.getString("item"),  objecto.getString("item_catalogo"),  objecto.getString("modulo"),ArrayListClase_Theme_Park_Shows);
    	                
    					ArrayTurnShedule.add(turnShedule);
    		 
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    	        }
    	    } catch (Exception e) {
    	        e.printStackTrace();
    	    }
    	
    	return ArrayTurnShedule;
    }

    
    /**
     * Packs the five values that Gestion_respuesta_Server reads back from info. All must be
     * decimal integer strings for that method to draw anything.
     */
    public static TreeMap<String, String> CreateJson(String module,String item,String category,String id_item_layout_1,String id_item_layout_2){
    	TreeMap<String, String> param = new TreeMap<String, String>();
		try {
			param.put("module", module);
	      } catch (Exception e) {
	      }
		
		try {
			param.put("item", item);
	      } catch (Exception e) {
	      }
		 
		try {
			param.put("category", category);
	      } catch (Exception e) {
	      }
		
		try {
			param.put("id_layout_1", id_item_layout_1);
	      } catch (Exception e) {
	      }
	
		try {
			param.put("id_layout_2", id_item_layout_2);
	      } catch (Exception e) {
	      }
		

		Logger.debugSR1_Full("TURN_CALENDAR","CreateJson module: "+param.get("module"),""); 
		Logger.debugSR1_Full("TURN_CALENDAR","CreateJson item: "+param.get("item"),""); 
		Logger.debugSR1_Full("TURN_CALENDAR","CreateJson category: "+param.get("category"),""); 
		Logger.debugSR1_Full("TURN_CALENDAR","CreateJson id_layout_1: "+param.get("id_layout_1"),""); 
		Logger.debugSR1_Full("TURN_CALENDAR","CreateJson id_layout_2: "+param.get("id_layout_2"),""); 
		 
		return param;
    	
    }
    
    /**
     * Item-only favourite: info is saved as an empty string, which every turn reader here treats
     * as no turns, so saving it sets no alarms. item_catalogo is always empty.
     */
    public static String CreateJsonSaveFavorite(Modulo_Generico modulo_Generico){
    	String json = "";
		try {
        	JSONObject json_objeto = new JSONObject();
        	json_objeto.put("name",modulo_Generico.gettitulo()); 
        	json_objeto.put("description",modulo_Generico.getsubtitulo()); 
        	if(modulo_Generico.getimagesString()!=null  && modulo_Generico.getimagesString().size()>0)
        	json_objeto.put("id_imagen",modulo_Generico.getimagesString().get(0));  
        	json_objeto.put("info",""); 
        	json_objeto.put("category",String.valueOf( modulo_Generico.getid_Categoria())); 
        	json_objeto.put("item",String.valueOf( modulo_Generico.getid_Item()));  
        	json_objeto.put("item_catalogo",""); 
        	json_objeto.put("modulo",String.valueOf(modulo_Generico.getcmsModule()));   
        	json = json_objeto.toString();
		} catch (Exception e) {
		}
    	
    
    	Logger.debugSR1_Full("TURN_CALENDAR","CreateJsonSaveFavorite: "+json.toString(),""); 
		
    	
    	return json;
    }
    
    /**
     * Same shape as CreateJsonSaveFavorite, but info holds the turn array from getJson, which
     * insertaAlertasTurnos reads back to schedule alarms.
     */
    public static String CreateJsonSaveFavorite_Info(Modulo_Generico modulo_Generico,JSONArray info){
    	String json = "";
		try {
        	JSONObject json_objeto = new JSONObject();
        	json_objeto.put("name",modulo_Generico.gettitulo()); 
        	json_objeto.put("description",modulo_Generico.getsubtitulo()); 
        	if(modulo_Generico.getimagesString()!=null  && modulo_Generico.getimagesString().size()>0)
        	json_objeto.put("id_imagen",modulo_Generico.getimagesString().get(0));  
        	json_objeto.put("info",info); 
        	json_objeto.put("category",String.valueOf( modulo_Generico.getid_Categoria())); 
        	json_objeto.put("item",String.valueOf( modulo_Generico.getid_Item()));  
        	json_objeto.put("item_catalogo",""); 
        	json_objeto.put("modulo",String.valueOf(modulo_Generico.getcmsModule()));   
        	json = json_objeto.toString();
		} catch (Exception e) {
		}
    	
    
    	Logger.debugSR1_Full("TURN_CALENDAR","CreateJsonSaveFavorite: "+json.toString(),""); 
		
    	
    	return json;
    }
    
    
    /**
     * Shows an OK-only dialog with the given texts on the MenuManager fragment manager; contexto
     * is used only to look up the OK label.
     */
    public static void LoadPopudGeneric(Context contexto,String titulo,String subtitulo){
    	try {
  		  	 AlertSR1	dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new  TreeMap<String, String>();
 				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(contexto,"OK"));
 				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, titulo, subtitulo, 0, 0, parametros_tree);
 				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
    
    }
    
    /**
     * Toggles the item's favourite state under the key module_category_item, so module 3, category
     * 12 and item 40 give 3_12_40. The icon is swapped before the data changes: removal shows the
     * bookmark icon and adding shows the unbookmark icon.
     */
    public static void btn_favoritos(Modulo_Generico modulo_Generico,Clase_Item_Item claseItem,CacheImageView imagen,final View v,int ancho_alto_imagen){
    	String id_item = modulo_Generico.getcmsModule()+"_"+modulo_Generico.getid_Categoria()+"_"+modulo_Generico.getid_Item();
    	
    	Logger.debugSR1_Full("TURN_CALENDAR","FUNCIONESTHEMEPARQUES id_item: "+id_item,""); 
    	
    	
    	if(checkItemAddFavorite(id_item,MenuManager.getMe())){	
		  	Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),imagen,8,"ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_alto_imagen,ancho_alto_imagen,0,0,3);
         	// DeleteItemFavorite cancels every stored turn's alarm before the entry is removed.
         	DeleteItemFavorite(id_item, MenuManager.getMe());
         	UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
        	FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));	
		}else{
 			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),imagen,8,"ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),ancho_alto_imagen,ancho_alto_imagen,0,0,3);
			// Saved with an empty info, so there are no alarms yet. Turns come only from the
			// server request below when the item has a calendar; otherwise a toast confirms the
			// save.
			AddItemFavorite(id_item, CreateJsonSaveFavorite(modulo_Generico), MenuManager.getMe());
			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			
			if(modulo_Generico.getcalendarEnabled()){
				// The item id is passed as the service argument.
				FuncionesThemeParkShows.getTurnos_Favorite(null, null,modulo_Generico.getcmsModule(),modulo_Generico.getid_Item());	
 			}else	
				Show_Toast_Add_Shedule();
        }
	
    
    }

    /**
     * Asks whether to be notified of the turns. content travels with the dialog in the
     * module_service_body form built by Gestion_respuesta_server_popup, which
     * Load_Alla_Notification_Turn splits apart.
     */
    public static void Show_Alert_All_Notification(final String content){
    	try {
   		
    	 AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new  TreeMap<String, String>(); 
 				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
		        parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
 				dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_APP_NOTIFY_TURNS"), 0, 0, parametros_tree ,true,content);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
    	} catch (Exception e) {
		}
    
    }
    
    /**
     * Every failure path falls back to the added-to-schedule toast, so the user always sees one of
     * the two outcomes. That covers a nonzero success, a false success flag and an exception.
     */
    public static void Gestion_respuesta_server_popup(int success,String content,int modulo,int service){
    	 try {
    		 if(success==0){
		            if(UtilsLoginAndUpdate.getSuccess(content)){
		            	Logger.debugSR1_Full("TURN_CALENDAR","content: "+content,"");
		            	//Mostramos el popup preguntando si desea activarlo
		            	Show_Alert_All_Notification(modulo+"_"+service+"_"+content);
		            }else{
		            	//Mostramos el toast diciendo que lo hemos anadido
		            	
		            	Show_Toast_Add_Shedule();
		            }
		        }else{
		        	//Mostramos el toast diciendo que lo hemos anadido
		        	Show_Toast_Add_Shedule();
		        }
		} catch (Exception e) {
			Show_Toast_Add_Shedule();
		}
    
    }
    
    public static void Show_Toast_Add_Shedule(){
    	FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));	
    }
  
    /**
     * Handles the yes answer. It splits content on underscores into module, service and body,
     * parses the body as today's turn list, and saves it as the item's info. Example: 3_40_{...}
     * gives module 3, service 40 and body {...}.
     */
    public static void Load_Alla_Notification_Turn(String content){
    	Logger.debugSR1_Full("TURN_CALENDAR","HAS PULSADO SI EN EL ALERT: "+content,""); 
 
		try {
			//Obtenemos el String desde los propios parametros del Cuadro de Dialogo
			
			String modulo = content.split("_")[0];
			String service =content.split("_")[1];
			String contenido =content.split("_")[2];
			
		 	SharedPreferences sp = Utils.shared_pref_user_preferences;
		   	int id_complex_actual = sp.getInt("id_complex_app", 0);
			
		   	String tex_desc = "";
		   	Modulo_Generico modulo_generico = null;
    		try {
     			// If the item can't be found, modulo_generico stays null. The parse step below
     			// then throws into the outer catch, and nothing is saved.
     			modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(modulo),Integer.valueOf(service), MenuManager.getMe(), null, null);				
    			tex_desc = modulo_generico.gettitulo()+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WILL_BEGIN_AT");
    		} catch (Exception e) {
    		}
    		
     		
  		
			// Module, category and item come from modulo_generico, not the split strings, so the
			// key below matches the one btn_favoritos built.
			ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows(contenido,modulo_generico.getcmsModule(),modulo_generico.getid_Categoria(),modulo_generico.getid_Item(),UtilsDates.getStrDateActual(),id_complex_actual,tex_desc); 
			//GUARDAMOS EN LOCAL LO QUE HEMOS RECIBIDO
			String item = modulo_generico.getcmsModule()+"_"+modulo_generico.getid_Categoria()+"_"+modulo_generico.getid_Item();
			
			// Overwrites the item-only entry with one holding all turns; AddItemFavorite then
			// schedules their alarms.
			FuncionesThemeParkShows.AddItemFavorite(item, FuncionesThemeParkShows.CreateJsonSaveFavorite_Info(modulo_generico, FuncionesThemeParkShows.getJson(ArrayListClase_Theme_Park_Shows)), MenuManager.getMe());
		} catch (Exception e) {
		}
		
    }
    
    
    /**
     * The write must come first because insertaAlertasTurnos reads the turns back from
     * preferences. An item-only entry yields no turns and so no alarms.
     */
    public static void AddItemFavorite(String item,String json,Context context){
    	Logger.debugSR1_Full("TURN_CALENDAR","AddItemFavorite item: "+item+" json: "+json,"");
 		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, json, 0);
    	try{
    	  insertaAlertasTurnos(context,item);
    	}catch (Exception e) {
		}
    
    }
    
    /**
     * Alarms are cancelled before the entry is removed, since their ids are recomputed from the
     * stored turns. Removing first would leave nothing to compute them from.
     */
    public static void DeleteItemFavorite(String item,Context context){
    	Logger.debugSR1_Full("TURN_CALENDAR","DeleteItemFavorite item: "+item,"");
 		
    	
    	//quitar alarma del item 
    	try{
       	  ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(item, context));
       	  borra_alarma_turnos(context,ArrayListClase_Theme_Park_Shows);
    	}catch (Exception e) {
		}
    	
    	
    	Funciones_aux.RemoveElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, 0);
    }
    
    
    /**
     * Toggles one turn under an item. It adds the turn when absent, creating the item entry if
     * needed, and removes it when already present. Returns true only when the turn was added.
     */
    public static boolean AddItemFavorite_Turn(String item,Clase_Theme_Park_Shows clase_Theme_Park_Shows,Context context){
    	boolean add_item = false;
    	
    	// Computed outside the try, so a date or start with no digits throws to the caller instead
    	// of reaching the cleanup in the catch.
    	String id_turno = String.valueOf(getStringtoOnltyInteger(clase_Theme_Park_Shows.getDate()+clase_Theme_Park_Shows.getStarts()));
    	
		try {
	 		ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<>();

			// An item-only favourite also passes here; its empty info gives an empty list, so the
			// new turn becomes the first.
			if(checkItemAddFavorite(item,context)){
				//Si tenemos este Item lo que hacemos es anadir el nuevo turno Item
					if(!isFavoriteItem(item, id_turno, context)){//Si no isFavoriteItem lo anadimos
					 	// Rebuilds the full list from storage so the rewrite keeps the turns
					 	// already saved.
					 	ArrayListClase_Theme_Park_Shows = getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(item, context));
		        	    ArrayListClase_Theme_Park_Shows.add(clase_Theme_Park_Shows);
		        	    
		        	  Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(clase_Theme_Park_Shows.getModule(), clase_Theme_Park_Shows.getId_item(), context, null, null);			
		        	  // Saving through AddItemFavorite reschedules every turn of the item, not
		        	  // just the new one.
		        	  AddItemFavorite(item, CreateJsonSaveFavorite_Info(modulo_generico, getJson(ArrayListClase_Theme_Park_Shows)), context);
						add_item = true;
			        	    
					}
				
				
	 	}else{ //SIGNIFICA QUE TODAVIA NO TENEMOS NINGUN TURNO GUARDADO PARA EL ITEM, POR LO QUE HABRA QUE CREAR EL ITEM
	 		Logger.debugSR1_Full("TURN_CALENDAR","***************NO HAY NINGUN TURNO ANADIDO","");
  	      Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(clase_Theme_Park_Shows.getModule(), clase_Theme_Park_Shows.getId_item(), context, null, null);			

  	        ArrayListClase_Theme_Park_Shows.add(clase_Theme_Park_Shows);
  	      AddItemFavorite(item, CreateJsonSaveFavorite_Info(modulo_generico, getJson(ArrayListClase_Theme_Park_Shows)), context);
  	        add_item = true;
		}
			
			
			//Si no lo add entonces lo eliminamos aqui
			if(!add_item)
				DeleteItemFavorite_Turn(item, id_turno,context);
			
		} catch (Exception e) {
			// Any failure while adding also removes this turn id from the item and cancels its
			// alarm.
			DeleteItemFavorite_Turn(item, id_turno,context);
			add_item = false;
		}
    	
    	
      
    	return add_item;
    }
    
    
    
    /**
     * Exceptions from DelFavoriteItem are swallowed, and its found flag is discarded.
     */
    public static void DeleteItemFavorite_Turn(String item,String id_item,Context context){
    	  	
		try {
			DelFavoriteItem(item, id_item, context);
		} catch (Exception e) {
		}
    	
    	
    }    
    
    
    /**
     * Removes one turn and, only if it was found, drops the whole item once no turns remain.
     * Dropping the item also cancels any leftover alarms through DeleteItemFavorite.
     */
    public static void DeleteItemFavorite_Turn_And_Delete(String item,String id_item,Context context){
    	
    	
 		//En el caso de que el Item de Favoritos Borre bien, porque encontro la key, si despues el array del JSON_Array esta vacio, entonces eliminamos el Item Completamente.
		if(DelFavoriteItem(item, id_item, context)) {
			//Comprobamos si el array de turnos esta vacio, entonces tenemos que eliminar el item
			if(FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(item, context))==null || FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(item, context)).size() == 0 )
				DeleteItemFavorite(item,context);
		}
		
    }
    
    
    /**
     * Maps each turn to an AlertTurnos with its derived id and start time, stamping today's date
     * string on every entry whatever the turn's own date.
     */
    public static ArrayList<AlertTurnos> getArrayTurnos(ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows){
    	ArrayList<AlertTurnos> ArrayListAlertTurnos = new ArrayList<>();
    	
    	for(int i=0;i<ArrayListClase_Theme_Park_Shows.size();i++){
    		
    		String id_turno = String.valueOf(getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows.get(i).getDate()+ArrayListClase_Theme_Park_Shows.get(i).getStarts()));

    		AlertTurnos alertTurnos = new AlertTurnos(Integer.valueOf(id_turno), UtilsDates.getStrDateActual(),ArrayListClase_Theme_Park_Shows.get(i).getStarts());
    	
    		ArrayListAlertTurnos.add(alertTurnos);
    	}
    	
    	
    	return ArrayListAlertTurnos;
    }
    
    
    /**
     * Cancels and then schedules, so saving the same turns twice leaves one alarm per turn id.
     * Returns the error flag of activa_alarma_turnos, which is true when something failed.
     */
    public static boolean insertaAlertasTurnos(Context context,String item){
    	ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(item, context));

		//Borramos primero las alarmas y despues las volvemos a activar
		borra_alarma_turnos(context,ArrayListClase_Theme_Park_Shows);
		return activa_alarma_turnos(context,ArrayListClase_Theme_Park_Shows);
    
    }
    
    
    /**
     * Cancels alarms and notifications for every stored item but leaves the stored favourites in
     * place. The whole group is read as one JSON object whose top-level keys are item keys.
     */
    public static void BorraTodosLosTurnos(Context context){
    	
    	try {
    		   String value = Funciones_aux.getVariosElementosSharedALL(context, STR_SHARED_TURN_FAVOURITES,"");
   		       ObjectMapper mapper = new ObjectMapper();
    		   JsonNode node_info = mapper.readTree(value);
    		 
    		   Logger.debugSR1_Full("TURN_CALENDAR","++++BorraTodosLosTurnos ************** BorraTodosLosTurnos, node_info.textValue(): "+node_info.toString(),"");
 
 
 		   final Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_info.fields();

		   while (nodeIterator.hasNext()) {
		      final Map.Entry<String, JsonNode> objNode_item = nodeIterator.next();
		      String key = objNode_item.getKey();
	
		      
		      Logger.debugSR1_Full("TURN_CALENDAR","++++BorraTodosLosTurnos ************** BorraTodosLosTurnos, _______key key key key: "+key,"");
		 	 
		      ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(key, context));
			 
 		      borra_alarma_turnos(context,ArrayListClase_Theme_Park_Shows);
		   }

		   Logger.debugSR1_Full("TURN_CALENDAR","BorraTodosLosTurnos ************** BorraTodosLosTurnos, value: "+value,"");
 
    	} catch (Exception e) {
		}
    	
    }
    
    
    /**
     * Cancels each turn's alarm and notification. It uses the same derived id as request code and
     * notification id, and the same receiver class, as activa_alarma_turnos; PendingIntent
     * matching ignores extras, so the missing extras don't matter. Returns true if any turn
     * failed, and one failure doesn't stop the loop.
     */
    public static boolean borra_alarma_turnos(Context context,ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows){
    	boolean error = false;			
    	 AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
 
    	 try {
    	 for (int i=0;i<ArrayListClase_Theme_Park_Shows.size();i++) {
	 		try {
		 			Intent intent = new Intent(context, AlarmReceiverTurnos.class);
		 			
		 			String id_turno = String.valueOf(getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows.get(i).getDate()+ArrayListClase_Theme_Park_Shows.get(i).getStarts()));

		 			
		 			PendingIntent sender = PendingIntent.getBroadcast(context,Integer.valueOf( id_turno), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	
		 			am.cancel(sender);
			  
		 			cancelNotification(context, Integer.valueOf(id_turno));
		    
	 		} catch (Exception e) {
	 			error = true;
    		}
	 	}
    	 
    	 } catch (Exception e) {
 			error = true;
 		}
    	return error;
    }
    
    /**
     * Single-id form of borra_alarma_turnos, used by DelFavoriteItem with the turn id itself.
     */
    public static boolean borra_alarma_turnos_For_id(Context context,int id){
    	boolean error = false;			
    	AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  
    	try {    
  	 		try {
  		 			Intent intent = new Intent(context, AlarmReceiverTurnos.class);
  		             
  		 			PendingIntent sender = PendingIntent.getBroadcast(context,id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  		 			am.cancel(sender);
  		 			cancelNotification(context, id);
  		    
  	 		} catch (Exception e) {
  	 			error = true;
     		}
	 	
     	 
     	 } catch (Exception e) {
  			error = true;
  		}
     	
     	
     	return error;
     }
    
	
    /**
     * Schedules one alarm per turn, fifteen minutes before its start, with the turn's details as
     * extras for AlarmReceiverTurnos. Returns true if any step failed. A failure while deriving an
     * id or building the intent ends the whole loop through the outer catch, while a date problem
     * only skips that turn.
     */
    @SuppressLint({ "NewApi", "SimpleDateFormat" })
	public static boolean activa_alarma_turnos(Context context,ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows){
    	boolean error = false;			
    	AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
   
    	
    	try {	 
	 
		for (int i=0; i<ArrayListClase_Theme_Park_Shows.size();i++) {
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA: "+ArrayListClase_Theme_Park_Shows.get(i).getId(),"");
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA: "+ArrayListClase_Theme_Park_Shows.get(i).getModule(),"");
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA: "+ArrayListClase_Theme_Park_Shows.get(i).getCategory(),"");
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA: "+ArrayListClase_Theme_Park_Shows.get(i).getId_item(),"");
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA: "+ArrayListClase_Theme_Park_Shows.get(i).getText_desc(),"");
			
			
			
			// This id serves as the request code, the id_alarm extra and the notification id that
			// the cancel paths recompute.
			String id_turno = String.valueOf(getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows.get(i).getDate()+ArrayListClase_Theme_Park_Shows.get(i).getStarts()));
 
			

			// Read on every pass; holds the notification logo and the time zone id.
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
   	    	int notificationlogoint = userData.getInt("int_notification_logo", 0);
   	 
   		   
				Intent intent_Class = new Intent(context, AlarmReceiverTurnos.class);
    			intent_Class.putExtra("id_alarm", Integer.valueOf(id_turno));
    			intent_Class.putExtra("titulo", ArrayListClase_Theme_Park_Shows.get(i).getTurnName());
	 			intent_Class.putExtra("category", ArrayListClase_Theme_Park_Shows.get(i).getCategory());
         		intent_Class.putExtra("id_item", ArrayListClase_Theme_Park_Shows.get(i).getId_item());
         		intent_Class.putExtra("module",ArrayListClase_Theme_Park_Shows.get(i).getModule());
         	    intent_Class.putExtra("duration", ArrayListClase_Theme_Park_Shows.get(i).getDuration());
     	        intent_Class.putExtra("date", ArrayListClase_Theme_Park_Shows.get(i).getDate());
     	        intent_Class.putExtra("hour", ArrayListClase_Theme_Park_Shows.get(i).getStarts());
     	        
     	        intent_Class.putExtra("NOMBRE_NOTIFICATION_LOGO", notificationlogoint);
     	        
     	       
                String complex_name_app_resort = Utils.getNameComplex();
                 intent_Class.putExtra("NAME_APP", complex_name_app_resort);
     	        
     	     	intent_Class.putExtra("description", ArrayListClase_Theme_Park_Shows.get(i).getText_desc());
         		intent_Class.putExtra("id_complex", ArrayListClase_Theme_Park_Shows.get(i).getId_complex());
 
         	// FLAG_UPDATE_CURRENT keeps any existing pending intent with this request code and
         	// refreshes its extras with the ones above.
         	PendingIntent sender = PendingIntent.getBroadcast(context,Integer.valueOf( id_turno), intent_Class, PendingIntent.FLAG_UPDATE_CURRENT);
              
		 	//TENEMOS QUE PONER LA ALARMA UNOS MINUTOS ANTES
		    //Comprobamos si la alerta que estamos activando es posible anadirla o no
		    try {	 
             	String timezone_share = userData.getString("timezone", "");
              	 // An empty or unknown id gives GMT from TimeZone.getTimeZone.
              	 TimeZone tz = TimeZone.getTimeZone (timezone_share);
              	 
                 	java.util.Calendar date = Calendar.getInstance(tz);
                 	
                 	
                 	 // The pattern needs seconds, so starts must look like HH:mm:ss; a start such
                 	 // as 10:30 fails to parse and that turn gets no alarm. Parsing uses the
                 	 // default zone, and the calendar's zone doesn't change the resulting instant.
                 	 final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                     Date d1 = dateFormat.parse (ArrayListClase_Theme_Park_Shows.get(i).getDate() + " "+ArrayListClase_Theme_Park_Shows.get(i).getStarts());
                     // The 900000 ms subtracted next is 15 × 60 × 1000, the fifteen-minute lead
                     // before the start.
                     date.setTime(d1);
                     // 15 minutos antes del turno
                     date.setTimeInMillis(date.getTimeInMillis() - 900000L);
                     
                     // An alarm is set only when UtilsDates.check_date_suprerior returns true for
                     // the date and start.
                     if(UtilsDates.check_date_suprerior(ArrayListClase_Theme_Park_Shows.get(i).getDate() + " "+ArrayListClase_Theme_Park_Shows.get(i).getStarts())){
						int SDK_INT = Build.VERSION.SDK_INT;
						// setExact exists from API 19, which is what greater than JELLY_BEAN_MR2
						// (18) selects; older versions fall back to set.
						if (SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
							am.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
						}else {
							am.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
						}
			 			
			 			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA CORRECTAMENTE: "+ArrayListClase_Theme_Park_Shows.get(i).getId(),""); 
                     }else {
                    	 
                    	 // No alarm is set on this side. When check_date_day_superior returns true
                    	 // for the date the turn is kept; otherwise it is removed from the stored
                    	 // item.
                    	 if(UtilsDates.check_date_day_superior(ArrayListClase_Theme_Park_Shows.get(i).getDate() ))
                    	 {
                    		 Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA CORRECTAMENTE: "+ArrayListClase_Theme_Park_Shows.get(i).getId(),""); 

                    	 }else {
                    		 Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA CORRECTAMENTE: "+ArrayListClase_Theme_Park_Shows.get(i).getId(),""); 
                    	  
                    		 try {	 
                    		 	// Rebuilds the item key module_category_item from the turn.
                    		 	// DelFavoriteItem rewrites only the stored value, not the list
                    		 	// being iterated.
                    		 	String item = ArrayListClase_Theme_Park_Shows.get(i).getModule()+"_"+ArrayListClase_Theme_Park_Shows.get(i).getCategory() +"_"+ArrayListClase_Theme_Park_Shows.get(i).getId_item();
 		                    DeleteItemFavorite_Turn(item,id_turno,context);		    
                    		 } catch (Exception e) {
		            		}
                    	 }
 
                     }
		 	
		    } catch (Exception e) {	 
		    	error = true;
		    }
        
	 	}
	 	
    	}catch (Exception e) { 
 			error = true;
 		}
    
    	return error;

    
    }
    
    
    /**
     * Notification ids here are the derived turn ids, so this clears any shown notification posted
     * with that id; errors are swallowed.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
    	try{
    		
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    	} catch (Exception e) {
		}
    	

    }
    
    
    /**
     * info must be JSON with integer modulo and id_item, as in the payload built by
     * LoadPopupFromNotification. The detail view opens with no voucher, map 1 and an empty title.
     */
    public static void RedirigirPantallaDetalle(String info){
    	//CONVERTIMOS EL INFO EN UN JSON
		try {
			JSONObject objecto = new JSONObject(info);
			Load_generic_detail_view(objecto.getInt("modulo"), objecto.getInt("id_item"), 0, 1, "");
		} catch (Exception e) {
		}
    
    }
    
    
    /**
     * Skips navigation when the last navigation entry already shows this module and item, so the
     * current screen isn't pushed twice. If there is no entry or its parameters aren't numbers,
     * the exception path opens the view anyway.
     */
    public static void Load_generic_detail_view(int ID_Modulo,int ID_Item,int id_voucher,int map,String titulo){
   	try {
   		             Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					 int id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
					 int id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
					
					if((id_modulo!=ID_Modulo) || (id_item!=ID_Item))
						LoadGenericDetail_View(ID_Modulo, ID_Item, id_voucher, map, titulo) ;
		             
		             
		             else {
		            	 	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ESTAMOS EN EL MISMO FRAGMENTO","");
		             }
	} catch (Exception e) {
           try{
        	   LoadGenericDetail_View(ID_Modulo, ID_Item, id_voucher, map, titulo) ;
           }catch (Exception e_) {
           }
		}
     
    }
    
    
   /**
    * Pushes a Navegacion for screen 59 with the module, item and map parameters, then shows it.
    * The push comes first because Load_generic_detail_view compares against the last stored entry.
    */
   public static void LoadGenericDetail_View(int ID_Modulo,int ID_Item,int id_voucher,int map,String titulo){
    		try {
    			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	
    			parametros_tree.put("module", String.valueOf(ID_Modulo));
    			parametros_tree.put("item", String.valueOf(ID_Item));
				parametros_tree.put("map", String.valueOf(map));

				try {
					parametros_tree.put("titulo", titulo);
				} catch (Exception e) {
				}


				// 0 means no voucher, so the key is left out.
				if( id_voucher != 0){
					parametros_tree.put("voucher", String.valueOf(id_voucher));
				}
				
				Navegacion navegacion = new Navegacion(59,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				
				ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
    		} catch (Exception e) {
    		}
	}
	
    
    /**
     * Shows the reminder dialog with View and Cancel on the UI thread, only while MenuManager has
     * an instance; the contexto argument is not used. The dialog payload carries modulo, category,
     * id_item and turnos_id_alarm; the description becomes the dialog message instead of part of
     * the payload.
     */
    public static void LoadPopupFromNotification(final Context contexto,final int modulo,final int category,final int id_item,final int turnos_id_alarm,final String description){
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","LoadPopupFromNotification modulo: "+modulo,"");
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","LoadPopupFromNotification category: "+category,"");
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","LoadPopupFromNotification id_item: "+id_item,"");
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","LoadPopupFromNotification turnos_id_alarm: "+turnos_id_alarm,"");
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","LoadPopupFromNotification description: "+description,"");
    	
    							 final Context context = MenuManager.getMe();
    	
    	if(context!=null){
    		try {
    			
    			//Solo mostraremos la alerta cuando tengamos la pantalla abierta
    			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA ","");
    			
    			MenuManager.getMe().runOnUiThread(new Runnable(){
    				  public void run(){
    					try {
    					
    					JSONObject objecto = new JSONObject();
    					objecto.put("modulo", modulo);
    					objecto.put("category", category);
    					objecto.put("id_item", id_item);
    					objecto.put("turnos_id_alarm", turnos_id_alarm);
    					
    					 AlertSR1	dialog = new AlertSR1();
     					TreeMap<String, String> parametros_tree = new  TreeMap<String, String>(); 
      		 				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
      		 				parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CANCEL"));
      		 				dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP, "", description, 0, 0, parametros_tree,true,objecto.toString()); 
    				 	dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
    					} catch (Exception e) {
    						Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: "+e.toString(),"");
    						e.printStackTrace();
    					}
    				  }
    				});
    			
    		} catch (Exception e) {
    		}

    	}
 
    }
    
    
	/**
	 * Like LoadPopupFromNotification, but driven by a stored payload string, which must contain
	 * description. The whole string is passed on as the dialog payload.
	 */
	public static void LoadPopupFromNotificationJSON(final Context contexto,final String objecto){
	   	final Context context = MenuManager.getMe();
    	if(context!=null){
    		try {
    			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA objecto_.getString(description): "+objecto,"");
    			MenuManager.getMe().runOnUiThread(new Runnable(){
    				  public void run(){
     					
    					try {
     					JSONObject objecto_ = new JSONObject(objecto);
    						
    						 AlertSR1	dialog = new AlertSR1();
    		    				TreeMap<String, String> parametros_tree = new  TreeMap<String, String>(); 
    		 		 				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
    		 		 				parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CANCEL"));
    		 		 				dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP, "", objecto_.getString("description"), 0, 0, parametros_tree,true,objecto.toString());    				    				 	
    		    					 	dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
    					} catch (Exception e) {
    						Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: "+e.toString(),"");
    						e.printStackTrace();
    					}
    				    
    				  }
    				});
    			
    		} catch (Exception e) {
    		}
    	}
    }
    
    
	/**
	 * Stores one pending reminder as JSON with modulo, category, id_item, turnos_id_alarm and
	 * description, replacing any earlier one. commit writes it before returning.
	 */
	public static void setTurn_Pending(final Context contexto,final int modulo,final int category,final int id_item,final int turnos_id_alarm,final String description){
    	try {
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","setTurn_Pending inicio description: "+description,"");
    		
     		JSONObject objecto = new JSONObject();
			objecto.put("modulo", modulo);
			objecto.put("category", category);
			objecto.put("id_item", id_item);
			objecto.put("turnos_id_alarm", turnos_id_alarm);
			objecto.put("description", description);
      Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","setTurn_Pending inicio: "+objecto.toString(),"");
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","setTurn_Pending contexto_____: "+contexto,"");

			SharedPreferences sharedRefresco = contexto.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editoRefresco = sharedRefresco.edit();
			editoRefresco.putString(FLAG_TURN_PENDING, objecto.toString());
			editoRefresco.commit();
			
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","setTurn_Pending objecto: "+objecto.toString(),"");
   
    	} catch (Exception e) { 
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","setTurn_Pending error____: "+e.toString(),"");
   		}
   
      
    }
     
    
	/**
	 * Clears the pending slot by storing an empty string, which CheckTurn_Peding treats as nothing
	 * pending.
	 */
	public static void setDeleteTurn_Peding(final Context context){
    	try {
    		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS);
    		SharedPreferences.Editor editoRefresco = sharedRefresco.edit();
    		editoRefresco.putString(FLAG_TURN_PENDING, "");
    		editoRefresco.commit();
    	} catch (Exception e) {
    	}
    	
    }
    
    
	/**
	 * Shows the pending reminder, if any, then clears it, so each stored reminder is handled at
	 * most once. The popup is only posted when MenuManager has an instance, but the slot is
	 * cleared either way.
	 */
	public static void CheckTurn_Peding(Context context){
		  Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","CheckTurn_Peding ","");
    	try{
    		SharedPreferences sharedRefresco = context.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS);
    		String info = sharedRefresco.getString(FLAG_TURN_PENDING, "");
    		if(info!=null && info.length()>0){
    			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","CheckTurn_Peding info: "+info,"");
    			LoadPopupFromNotificationJSON(context, info);
    			setDeleteTurn_Peding(context);
     		}
    		
    	}catch (Exception e) {
		}
    
    }
     
}
