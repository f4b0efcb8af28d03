/*
 * Formats an activity date for display and keeps a store of favourite activity events in shared
 * storage under one group key. Each favourite is kept under its item id as a JSON string, and an
 * empty value marks a removed one. getAllItemFavorite reads the whole group back as one JSON
 * object and turns each entry into an ActivitiesShedule. Entries that fail to parse are logged and
 * left out of the list.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesActividadesEvents
{
	

	
	/**
	 * Group key used by every favourites method here, so all of them read and write the same set
	 * of items.
	 */
	public static final String STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS = "Favourites_Activities_Events";
	
	
	
	public FuncionesActividadesEvents(){
		
	}
	
	
	
	
	
	
	
//*****************************************************************************
//****************FUNCIONES DE ITEM FORMATEO***********************************
//*****************************************************************************
	
	
	/** Obtener fecha formateada */
	@SuppressLint("SimpleDateFormat")
	public static String getFormatActivityDate(String fecha)
	{
		// Only the year-month-day part is parsed. The result has the form "<long weekday>, <day>
		// <short month>" in the default locale, and the day has no leading zero because it comes
		// from the int Calendar.DATE.
		SimpleDateFormat formatoDelTexto2 = new SimpleDateFormat("yyyy-MM-dd");
		Date fecha_f = null;
		String name_day;
		String mes_day; 
		String mes_day_entero;
        try {
        	fecha_f = formatoDelTexto2.parse(fecha);
        }
        catch (Exception ex) {
           // A parse failure is only logged, and fecha_f stays null for the Calendar step below.
           ex.printStackTrace();
        }
        
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha_f);
		name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		mes_day_entero = String.valueOf(calendar.get(Calendar.DATE));
		String fecha_a_pintar =  name_day+ ", "+ mes_day_entero + " " + mes_day;
		return fecha_a_pintar;
		
	}
	
	
//*****************************************************************************
//*****************FUNCIONES FAVORITOS*****************************************
//*****************************************************************************
	
	
	/** Comprueba que existe el item en favoritos */
	public static boolean checkItemAddFavorite(String item, Context context)
	{
		boolean out = false;
		// The empty default means a never-added item and one blanked by DeleteItemFavorite both
		// give an empty string, which Utils.checkStr then judges.
		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS, item, "");
		if(!Utils.checkStr(value))
			out = false;
		else
			out = true;
		return out;
	}
	
	
	
	/** Insertas Favorito*/
	public static void AddItemFavorite(String item, String json, Context context)
	{
		// The json stored here is what getAllItemFavorite parses later. It needs Name, Info,
		// Category, Item, Hora, Modulo and Fecha, with Info itself a JSON object string, or the
		// entry is skipped on load.
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS, item, json, 0);

	}
	
	
	/** Borras Favorito*/
	public static void DeleteItemFavorite(String item,  Context context)
	{
		// Deletion writes an empty value rather than removing the key, and checkItemAddFavorite
		// treats that value as not a favourite.
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS, item, "", 0);
	}
	
	
	/** Coges todos los elementos de favoritos */
	public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context)
	{
		ArrayList<ActivitiesShedule> ArrayActivitiesShedule = new ArrayList<ActivitiesShedule>();
		
		// The group is read as one JSON object whose values are the single favourites. If it is
		// not valid JSON, the outer catch logs the error and an empty list is returned.
		String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS);
		
		
		Logger.debugSR1_Basic("schedule", "event activities: "+ valuejson );
		
		JSONObject jsonob;
		try {
			jsonob = new JSONObject(valuejson);
			Iterator<String> i  = jsonob.keys();
			// The loop counts to the number of keys while it advances the key iterator, so each
			// key is visited once.
			for (int ii=0; ii < jsonob.length(); ii++)
		      {
				
				String value = i.next();
		        
		        try {
					Logger.debugSR1_Basic("schedule", "event activities value: "+ value );
					// Each value is parsed again from its string form. A blanked entry "" throws
					// here, and the inner catch drops it, so deleted favourites never reach the
					// list.
					JSONObject objecto = new JSONObject(jsonob.get(value).toString());
					
					
					//*** CONVERTIMOS INFO EN UN ESTADO INICIAL
					String info_json = null;
					try 
					{
						// Info is wrapped as {"data": <Info object>}. If Info is missing or is not
						// an object, info_json stays null and the activity is still built with it.
						JSONObject json_2 = new JSONObject();
						JSONObject json = new JSONObject(objecto.getString("Info"));
						json_2.put("data", json);
						info_json = json_2.toString();
					} 
					catch (JSONException e) { e.printStackTrace(); }
					Logger.debugSR1_Basic("schedule", "event activities data: "+ info_json );
					Logger.debugSR1_Basic("schedule", "event activities data1: "+ objecto.getString("Name") );
			        // If any of these six keys is missing, the constructor call throws, and only
			        // this entry is dropped.
			        ActivitiesShedule activitiesShedule = new ActivitiesShedule(objecto.getString("Name"), info_json, objecto.getString("Category"), objecto.getString("Item"), objecto.getString("Hora"), objecto.getString("Modulo"), objecto.getString("Fecha"));
					
			        
			        
					ArrayActivitiesShedule.add(activitiesShedule);
				} catch (Exception e) {
					e.printStackTrace();
				}
		        
		        
		        

		      }
		} catch (Exception e1) {
			e1.printStackTrace();
		}	
		
		
	    
	    if (ArrayActivitiesShedule!=null)
	    {
	    	Logger.debugSR1_Basic("schedule", "ArrayActivitiesShedule size: "+ ArrayActivitiesShedule.size() );
	    }
	    
	    else Logger.debugSR1_Basic("schedule", "ArrayActivitiesShedule es null: ");
	    
	    
		
	    return ArrayActivitiesShedule;
		
	}
	
	
	
}
