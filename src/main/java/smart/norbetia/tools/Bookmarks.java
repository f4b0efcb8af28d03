package smart.norbetia.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Cada fecha (clave "dd-MM-yyyy") guarda un JSON con una entrada por hora inicial,
 * y solo tendremos la última marcada o desmarcada
 * */
public class Bookmarks {
	/**
	 * Preferences file "bookmarks" maps a "dd-MM-yyyy" date to a JSON object keyed by start hour.
	 * Each entry holds Hora, Nombre, Sitio and Tipo.
	 */
	SharedPreferences bookmarks;
	SharedPreferences userData;
	/**
	 * This is an in-memory snapshot taken in the constructor. Writes update it and then copy every
	 * key back, so another instance does not see changes made after it was built.
	 */
	Map<String, String> allValues;
	TimeZone tz;
	
	/**
	 * An empty or unknown "timezone" value makes getTimeZone fall back to GMT.
	 */
	public Bookmarks(Context context){
		bookmarks=context.getSharedPreferences("bookmarks",Context.MODE_MULTI_PROCESS);
		allValues = (Map<String, String>) bookmarks.getAll();
		userData=context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		String timezone_share = userData.getString("timezone", "");
		tz = TimeZone.getTimeZone(timezone_share);
	}
	
	/**
	 * dia uses Calendar.DAY_OF_WEEK numbering (Sunday=1). Only "tomorrow" is recognised, Saturday
	 * (7) wrapping to Sunday (1). This variant ignores tz.
	 */
	public boolean bookmarked(String hora, String actividad, int dia){// si el día pedido es el siguiente al actual, mira la fecha de mañana
		Calendar date = Calendar.getInstance();
		Calendar date2 = Calendar.getInstance();
		if((date.get(Calendar.DAY_OF_WEEK)%7)+1==dia){
			date2.add(Calendar.DAY_OF_MONTH, 1);
		}
		String dateString = (String)DateFormat.format("dd-MM-yyyy", date2);
		
		boolean done=false;
		if(allValues.size()>0){
			try{
				if(allValues.containsKey(dateString)){
					JSONObject today = new JSONObject(allValues.get(dateString));	
					if (today.has(hora)){
						String nombre = ((JSONObject) today.get(hora)).getString("Nombre");
						// The activity matches only if the name stored at that hour equals
						// actividad, ignoring case. A different activity at the same hour gives
						// false.
						done = nombre.equalsIgnoreCase(actividad);
					}
				}
			}catch(JSONException a){
				
			}
		}
		
		return done;
	}
	
	/**
	 * For "activities", dia is resolved to the next date within the coming week that falls on that
	 * weekday. Other types always use today's date in tz.
	 */
	public boolean bookmarked(String hora, String tipo, String actividad, int dia){
		//Cojo la fecha del dia actual
		Calendar date = Calendar.getInstance();
		date.setTimeZone(tz);
		Log.i("bookmarked",dia + " " + hora + " " + date.get(Calendar.DAY_OF_WEEK));
		//Miro si el evento es de tipo activity xk si no no hay que mirar el dia de la semana
		if(tipo.equals("activities")){
			Calendar date1 = (Calendar) date.clone();
			date1.add(Calendar.DAY_OF_WEEK, 1);
			Calendar date2 = (Calendar) date.clone();
			date2.add(Calendar.DAY_OF_WEEK, 2);
			Calendar date3 = (Calendar) date.clone();
			date3.add(Calendar.DAY_OF_WEEK, 3);
			Calendar date4 = (Calendar) date.clone();
			date4.add(Calendar.DAY_OF_WEEK, 4);
			Calendar date5 = (Calendar) date.clone();
			date5.add(Calendar.DAY_OF_WEEK, 5);
			Calendar date6 = (Calendar) date.clone();
			date6.add(Calendar.DAY_OF_WEEK, 6);
			
			//Miro si es el mismo dia por que si no lo es hay que aumentar el dia
			if(date.get(Calendar.DAY_OF_WEEK)!=dia){
				if(date1.get(Calendar.DAY_OF_WEEK)==dia){
					date.add(Calendar.DAY_OF_MONTH, 1);
				}else if(date2.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 2);
				else if(date3.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 3);
				else if(date4.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 4);
				else if(date5.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 5);
				else if(date6.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 6);	
			}
		}
		
		//Miro si tengo un evento guardado para una hora y fecha
		String dateString = (String)DateFormat.format("dd-MM-yyyy", date);
		boolean done=false;
		if(allValues.size()>0){
			try{
				if(allValues.containsKey(dateString)){
					JSONObject today = new JSONObject(allValues.get(dateString));	
					if (today.has(hora)){
						String nombre = ((JSONObject) today.get(hora)).getString("Nombre");
						done = nombre.equalsIgnoreCase(actividad);
					}
				}
			}catch(JSONException a){
				
			}
		}
		
		return done;
	}	
	
	/**
	 * The weekday shift applies only to sport, restaurant, excursions, spa and activities. Other
	 * types are stored under today's date. Only one entry is kept per date and hour, so the last
	 * one written wins.
	 */
	public void bookmark(String hora, String tipo, String sitio, String nombre, int dia){
		//Cojo la fecha del dia actual
		Calendar date = Calendar.getInstance();
		date.setTimeZone(tz);
		// Si el evento es de uno de estos tipos compruebo el dia
		if(tipo.equals("sport")
				|| tipo.equals("restaurant")
				|| tipo.equals("excursions")
				|| tipo.equals("spa")
				|| tipo.equals("activities")){
			//Miro si es el mismo dia por que si no lo es hay que aumentar el dia
			Calendar date1 = (Calendar) date.clone();
			date1.add(Calendar.DAY_OF_WEEK, 1);
			Calendar date2 = (Calendar) date.clone();
			date2.add(Calendar.DAY_OF_WEEK, 2);
			Calendar date3 = (Calendar) date.clone();
			date3.add(Calendar.DAY_OF_WEEK, 3);
			Calendar date4 = (Calendar) date.clone();
			date4.add(Calendar.DAY_OF_WEEK, 4);
			Calendar date5 = (Calendar) date.clone();
			date5.add(Calendar.DAY_OF_WEEK, 5);
			Calendar date6 = (Calendar) date.clone();
			date6.add(Calendar.DAY_OF_WEEK, 6);
			
			if(date.get(Calendar.DAY_OF_WEEK)!=dia){
				if(date1.get(Calendar.DAY_OF_WEEK)==dia){
					date.add(Calendar.DAY_OF_MONTH, 1);
				}else if(date2.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 2);
				else if(date3.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 3);
				else if(date4.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 4);
				else if(date5.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 5);
				else if(date6.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 6);	
			}
			
		}
		String dateString = (String)DateFormat.format("dd-MM-yyyy", date);
		JSONObject today;
		if(allValues.size()>0){
			try{
				if(allValues.containsKey(dateString)){
					today = new JSONObject(allValues.get(dateString));	
				}else{
					today = new JSONObject();
				}
			}catch(JSONException a){
				today = new JSONObject();
			}
		}else {
			today = new JSONObject();
		}
		
		JSONObject thisAct = new JSONObject();
		try {
			thisAct.put("Hora", hora);
			thisAct.put("Nombre", nombre);
			thisAct.put("Sitio", sitio);
			thisAct.put("Tipo", tipo);
			today.put(hora, thisAct);
			allValues.put(dateString, today.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		SharedPreferences.Editor edit = bookmarks.edit();

		Set<String> keySet = allValues.keySet();
		Object[] keys = keySet.toArray();

		// Every date is rewritten, not just the one that changed, so the file always mirrors
		// allValues.
		for (int i = 0; i < keys.length; i++) {
			edit.putString(keys[i].toString(), allValues.get(keys[i]).toString());
		}

		edit.commit();
	}
	
	/**
	 * dia is resolved to the next date within the coming week that falls on that weekday, and
	 * here the date is in tz.
	 */
	public void unbookmark(String hora, int dia){
		Calendar date = Calendar.getInstance();
		date.setTimeZone(tz);
		for(int i=0; i<6 && date.get(Calendar.DAY_OF_WEEK)!=dia; i++){
			date.add(Calendar.DATE, 1);
		}
		
		String dateString = (String)DateFormat.format("dd-MM-yyyy", date);
		if(allValues.size()>0){
			try{
				// If no bookmarks exist for that date, the lookup is null and the resulting
				// exception is swallowed, so nothing changes.
				JSONObject today = new JSONObject(allValues.get(dateString));	
				today.remove(hora);
				allValues.put(dateString, today.toString());
			}catch(Exception a){		
			
			}
		}
		
		SharedPreferences.Editor edit = bookmarks.edit();

		Set<String> keySet = allValues.keySet();
		Object[] keys = keySet.toArray();

		for (int i = 0; i < keys.length; i++) {
			edit.putString(keys[i].toString(), allValues.get(keys[i]).toString());
		}

		edit.commit();
		
	}
	
	/**
	 * The date is resolved the same way as in bookmark, so an unbookmark for the same type and dia
	 * targets the same key.
	 */
	public void unbookmark(String hora, String tipo, int dia){
		Calendar date = Calendar.getInstance();
		date.setTimeZone(tz);
		if(tipo.equals("sport")
				|| tipo.equals("restaurant")
				|| tipo.equals("spa")
				|| tipo.equals("excursions")
				|| tipo.equals("activities")){
			//Miro si es el mismo dia por que si no lo es hay que aumentar el dia
			Calendar date1 = (Calendar) date.clone();
			date1.add(Calendar.DAY_OF_WEEK, 1);
			Calendar date2 = (Calendar) date.clone();
			date2.add(Calendar.DAY_OF_WEEK, 2);
			Calendar date3 = (Calendar) date.clone();
			date3.add(Calendar.DAY_OF_WEEK, 3);
			Calendar date4 = (Calendar) date.clone();
			date4.add(Calendar.DAY_OF_WEEK, 4);
			Calendar date5 = (Calendar) date.clone();
			date5.add(Calendar.DAY_OF_WEEK, 5);
			Calendar date6 = (Calendar) date.clone();
			date6.add(Calendar.DAY_OF_WEEK, 6);
			
			if(date.get(Calendar.DAY_OF_WEEK)!=dia){
				if(date1.get(Calendar.DAY_OF_WEEK)==dia){
					date.add(Calendar.DAY_OF_MONTH, 1);
				}else if(date2.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 2);
				else if(date3.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 3);
				else if(date4.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 4);
				else if(date5.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 5);
				else if(date6.get(Calendar.DAY_OF_WEEK)==dia)
					date.add(Calendar.DAY_OF_MONTH, 6);	
			}
			
		}
		//Quito el evento guardado para esa hora y fecha
		String dateString = (String)DateFormat.format("dd-MM-yyyy", date);
		if(allValues.size()>0){
			try{
				JSONObject today = new JSONObject(allValues.get(dateString));	
				today.remove(hora);
				allValues.put(dateString, today.toString());
			}catch(Exception a){	
				a.printStackTrace();
			}
		}
		
		SharedPreferences.Editor edit = bookmarks.edit();

		Set<String> keySet = allValues.keySet();
		Object[] keys = keySet.toArray();

		for (int i = 0; i < keys.length; i++) {
			edit.putString(keys[i].toString(), allValues.get(keys[i]).toString());
		}

		edit.commit();
	}
}
