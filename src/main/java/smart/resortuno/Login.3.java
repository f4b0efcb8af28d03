package smart.resortuno;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.db.ActividadesChildDbAdapter;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.ActividadesTeenDbAdapter;
import smart.resortuno.db.PeriodosDbAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.ScheduledAlertsDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.newfragments.FragmentControl;

/**
 * Activity that stores server sync payloads locally: activity schedules, periods, scheduled alerts
 * and restaurant menus go into their database adapters, while gallery, video and frontpage data go
 * into shared preferences keyed by the complex id.
 */
@TargetApi(13)
public class Login extends FragmentActivity implements NetworkInterface,
		FragmentControl {

	static SharedPreferences userData;

	public static String GALLERY_SHARE = "gallery_share";
	public static String GALLERY_SHARE_YA_DOWNLOAD = "gallery_ya_donwload";
	public static String VIDEOS_SHARE = "video_share";
	public static String FRONTPAGE_SHARE = "frontpage_share";

	ActividadesDbAdapter db5;
	ActividadesTeenDbAdapter db51;
	ActividadesChildDbAdapter db50;
	PeriodosDbAdapter db8;
	ScheduledAlertsDbAdapter db13;
	RestaurantMenusDbAdapter db15;

	/**
	 * Replaces the whole activities table only when need_update is 1. A null or empty act, or
	 * need_update other than 1, leaves the stored rows untouched. One row is written per activity,
	 * weekday and hour, so an activity with 2 days of 3 hours each produces 6 rows sharing the
	 * same id, name and description.
	 */
	private void insertarActividades(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_activities = new JSONArray();
		int actualiza = 0;
		Log.i("actividades insertando",
				act + " ");
		if (act != null && !act.equalsIgnoreCase("")) {
			JSONObject ob = new JSONObject(act);
			actualiza = ob.getInt("need_update");
			array_activities = ob.getJSONArray("activities");
		}
		if (actualiza == 1) {
			db5 = new ActividadesDbAdapter(Login.this);
			db5.open();
			Cursor curs = db5.getAllActivities();
			// eliminar si no es 0 la cantidad actividades
			if (curs != null && curs.getCount() > 0) {
				db5.deleteAllActivities();
			}
			curs.close();
			db5.close();

			db5 = new ActividadesDbAdapter(Login.this);
			db5.open();
			for (int i = 0; i < array_activities.length(); i++) {
				JSONObject iteracion = (JSONObject) array_activities.get(i);
				Log.i("actividad iteracion",
						iteracion + " ");
				int actId = iteracion.getInt("id");
				// lat and long arrive as strings. A non-numeric value throws NumberFormatException
				// and stops the import partway, after the old rows have already been deleted.
				double lat = Double
						.parseDouble(iteracion.getString("lat"));
				double longi = Double.parseDouble(iteracion
						.getString("long"));
				// obtencion traduccion
				String nombreId = "";
				// Prefers the translated name, but falls back to "name" when name_trans is absent
				// or fails the language check.
				try {
					nombreId = iteracion.getString("name_trans");
					if (!funcion_comprueba_string_por_idioma(nombreId)) {
						nombreId = iteracion.getString("name");
					}
				} catch (JSONException exc) {
					nombreId = iteracion.getString("name");
				}
				// obtencion descripcion traducida
				String descrip_act = "";
				try {
					descrip_act = iteracion.getString("description_trans");
					if (!funcion_comprueba_string_por_idioma(descrip_act)) {
						descrip_act = iteracion.getString("description");
					}
					
				} catch (JSONException exc) {
					descrip_act = iteracion.getString("description");
				}
				JSONArray dias_array = iteracion.getJSONArray("days");
				for (int j = 0; j < dias_array.length(); j++) {
					JSONObject iteracion2 = (JSONObject) dias_array.get(j);
					int weekday = iteracion2.getInt("weekday");
					JSONArray hours_array = iteracion2
							.getJSONArray("hours");
					for (int k = 0; k < hours_array.length(); k++) {
						JSONObject iteracion3 = (JSONObject) hours_array
								.get(k);
						String hora = iteracion3.getString("hour");
						db5.createActividad(actId, nombreId, weekday,
								hora, lat, longi, descrip_act);
					}

				}

			}
			db5.close();
		}
	}

	/**
	 * Same import as insertarActividades, but writes to the child activities table.
	 */
	private void insertarActividades1(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_activities = new JSONArray();
		int actualiza = 0;
		Log.i("actividades1 insertando",
				act + " ");
		if (act != null && !act.equalsIgnoreCase("")) {
			JSONObject ob = new JSONObject(act);
			actualiza = ob.getInt("need_update");
			array_activities = ob.getJSONArray("activities");
		}
		if (actualiza == 1) {
			db50 = new ActividadesChildDbAdapter(Login.this);
			db50.open();
			Cursor curs = db50.getAllActivities();
			// eliminar si no es 0 la cantidad actividades
			if (curs != null && curs.getCount() > 0) {
				db50.deleteAllActivities();
			}
			curs.close();
			db50.close();

			db50 = new ActividadesChildDbAdapter(Login.this);
			db50.open();
			for (int i = 0; i < array_activities.length(); i++) {
				JSONObject iteracion = (JSONObject) array_activities.get(i);
				Log.i("actividad iteracion",
						iteracion + " ");
				int actId = iteracion.getInt("id");
				double lat = Double
						.parseDouble(iteracion.getString("lat"));
				double longi = Double.parseDouble(iteracion
						.getString("long"));
				// obtencion traduccion
				String nombreId = "";
				try {
					nombreId = iteracion.getString("name_trans");
					if (!funcion_comprueba_string_por_idioma(nombreId)) {
						nombreId = iteracion.getString("name");
					}
			} catch (JSONException exc) {
				nombreId = iteracion.getString("name");
			}
			// obtencion descripcion traducida
			String descrip_act = "";
			try {
				descrip_act = iteracion.getString("description_trans");
				if (!funcion_comprueba_string_por_idioma(descrip_act)) {
					descrip_act = iteracion.getString("description");
				}
				
			} catch (JSONException exc) {
				descrip_act = iteracion.getString("description");
			}
				JSONArray dias_array = iteracion.getJSONArray("days");
				for (int j = 0; j < dias_array.length(); j++) {
					JSONObject iteracion2 = (JSONObject) dias_array.get(j);
					int weekday = iteracion2.getInt("weekday");
					JSONArray hours_array = iteracion2
							.getJSONArray("hours");
					for (int k = 0; k < hours_array.length(); k++) {
						JSONObject iteracion3 = (JSONObject) hours_array
								.get(k);
						String hora = iteracion3.getString("hour");
						db50.createActividad(actId, nombreId, weekday,
								hora, lat, longi, descrip_act);
					}

				}

			}
			db50.close();
		}
	}

	/**
	 * Same import as insertarActividades, but writes to the teen activities table.
	 */
	private void insertarActividades2(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_activities = new JSONArray();
		int actualiza = 0;
		Log.i("actividades2 insertando",
				act + " ");
		if (act != null && !act.equalsIgnoreCase("")) {
			JSONObject ob = new JSONObject(act);
			actualiza = ob.getInt("need_update");
			array_activities = ob.getJSONArray("activities");
		}
		if (actualiza == 1) {
			db51 = new ActividadesTeenDbAdapter(Login.this);
			db51.open();
			Cursor curs = db51.getAllActivities();
			// eliminar si no es 0 la cantidad actividades
			if (curs != null && curs.getCount() > 0) {
				db51.deleteAllActivities();
			}
			curs.close();
			db51.close();

			db51 = new ActividadesTeenDbAdapter(Login.this);
			db51.open();
			for (int i = 0; i < array_activities.length(); i++) {
				JSONObject iteracion = (JSONObject) array_activities.get(i);
				Log.i("actividad iteracion",
						iteracion + " ");
				int actId = iteracion.getInt("id");
				double lat = Double
						.parseDouble(iteracion.getString("lat"));
				double longi = Double.parseDouble(iteracion
						.getString("long"));
				// obtencion traduccion
				String nombreId = "";
				try {
					nombreId = iteracion.getString("name_trans");
					if (!funcion_comprueba_string_por_idioma(nombreId)) {
						nombreId = iteracion.getString("name");
					}
				} catch (JSONException exc) {
					nombreId = iteracion.getString("name");
				}
				// obtencion descripcion traducida
				String descrip_act = "";
				try {
					descrip_act = iteracion.getString("description_trans");
					if (!funcion_comprueba_string_por_idioma(descrip_act)) {
						descrip_act = iteracion.getString("description");
					}
					
				} catch (JSONException exc) {
					descrip_act = iteracion.getString("description");
				}
				
				JSONArray dias_array = iteracion.getJSONArray("days");
				for (int j = 0; j < dias_array.length(); j++) {
					JSONObject iteracion2 = (JSONObject) dias_array.get(j);
					int weekday = iteracion2.getInt("weekday");
					JSONArray hours_array = iteracion2
							.getJSONArray("hours");
					for (int k = 0; k < hours_array.length(); k++) {
						JSONObject iteracion3 = (JSONObject) hours_array
								.get(k);
						String hora = iteracion3.getString("hour");
						db51.createActividad(actId, nombreId, weekday,
								hora, lat, longi, descrip_act);
					}

				}

			}
			db51.close();
		}
	}

	
	private void insertarDeportes(String rest) throws JSONException {
	}

	
	/**
	 * Always clears the periods table before inserting. A null or empty act therefore leaves the
	 * table empty.
	 */
	private void insertarPeriodos(String act) throws JSONException {
		JSONObject jsonact = new JSONObject();
		JSONArray array_periods = new JSONArray();
		if (act != null && !act.equalsIgnoreCase("")) {
			array_periods = new JSONArray(act);
			    
		}

		db8 = new PeriodosDbAdapter(Login.this);
		db8.open();
		Cursor curs = db8.getAllPeriods();
		if (curs != null) {
			curs.moveToFirst();
			}
			// curs is dereferenced here even when it is null.
			if (curs.getCount() > 0) {
				db8.deleteAllPeriods();
			}
			curs.close();
			
			
			for (int i = 0; i < array_periods.length(); i++) {
				JSONObject iteracion = (JSONObject) array_periods.get(i);
				int category = iteracion.getInt("category");
				int service = iteracion.getInt("id_service");
				String start = iteracion.get("start").toString();
				String end = iteracion.get("end").toString();
				int interval = iteracion.getInt("interval");
				db8.createPeriod(category, service, start, end, interval);
			}
			db8.close();
		
		
	}


	/**
	 * Upserts alerts from rest by id, then deletes every local alert whose id is missing from
	 * jsnarray_ids_schedule. If rest is null, empty or unparseable, only the deletion pass runs.
	 * If the id list is null, nothing is deleted.
	 */
	public void insertar_scheduled_alerts(String rest, JSONArray jsnarray_ids_schedule) throws JSONException {
		try{
		Log.i("scheduled_alerts",
				rest + " " + jsnarray_ids_schedule);
        JSONArray array_schedule = null;
		if (rest != null && !rest.equalsIgnoreCase("")) {
			try {
				array_schedule= new JSONArray(rest);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		db13 = new ScheduledAlertsDbAdapter(this);
		db13.open();
		if(array_schedule!=null){
			for (int i = 0; i < array_schedule.length(); i++) {
				JSONObject iteracion = (JSONObject) array_schedule.get(i);
				int AlertId = iteracion.getInt("id");
				String bodyAlert = iteracion.get("body").toString();
				String titleAlert = iteracion.get("title").toString();
				String ts_alert = iteracion.getString("ts_alert").toString();
				int im1 = iteracion.getInt("id_image1");
				int im2 = iteracion.getInt("id_image2");
				int im3 = iteracion.getInt("id_image3");
			    // Only non-zero image ids are kept, so an alert with no images stores "[]". For
			    // example, im1=5, im2=0, im3=7 gives [{"id":"5"},{"id":"7"}].
			    JSONArray jsonarr_imagenes_exc= new JSONArray();
			    if(im1!=0){
					JSONObject logo_json= new JSONObject();
					logo_json.put("id", String.valueOf(im1));
					jsonarr_imagenes_exc.put(logo_json);
			    }
			    if(im2!=0){
					JSONObject logo_json= new JSONObject();
					logo_json.put("id", String.valueOf(im2));
					jsonarr_imagenes_exc.put(logo_json);
			    }
			    if(im3!=0){
					JSONObject logo_json= new JSONObject();
					logo_json.put("id", String.valueOf(im3));
					jsonarr_imagenes_exc.put(logo_json);
			    }
				// An alert that already exists is updated, not created again. Its id in the
				// payload acts as the key.
				Cursor cursor= db13.fetchAlertById(AlertId);
				if(cursor.getCount()==0){//crea
					db13.createAlert(titleAlert, bodyAlert,AlertId, jsonarr_imagenes_exc.toString(), ts_alert);
				}else{//update
					db13.updateAlert(titleAlert, bodyAlert,AlertId, jsonarr_imagenes_exc.toString(), ts_alert);
				}
				cursor.close();
			} 
	 	}
		
	 	db13.close();
		
	 	/** mirar ids para borrar locales de los q no hay*/	
	 	if(jsnarray_ids_schedule!=null){
	 		
		db13.open();
		ArrayList<Integer> ids_exc_de_servidor= new ArrayList<Integer>();
	 	for (int i = 0; i < jsnarray_ids_schedule.length(); i++) {
	 		ids_exc_de_servidor.add(jsnarray_ids_schedule.getInt(i));
	 	}
	 	// found is reset after each row, so every local alert gets its own check against the
	 	// server id list.
	 	boolean found = false;
	 	// If the server list is empty, nothing is deleted. An empty list does not wipe all local
	 	// alerts.
	 	if(ids_exc_de_servidor.size()!=0){
	 		Cursor allExcs= db13.fetchAllAlerts();
	 		allExcs.moveToFirst();
	 	    for(int j=0; j<allExcs.getCount(); j++) {
	        	// The id is read before moveToNext, so the cursor always points one row ahead of
	        	// the id being checked. After the last row it sits past the end, but the loop
	        	// stops on getCount and never reads there.
	        	int id = allExcs.getInt(allExcs.getColumnIndex("id"));
	        	allExcs.moveToNext();
	        	for (int k=0; k<ids_exc_de_servidor.size(); k++) {
	        		int oneId= ids_exc_de_servidor.get(k);
	        		if(id==oneId){
	        			found=true;
	        		}
	        	}
	        	if(!found){
	        		db13.deleteAlertById(id);
	        	}
	        	found=false;
	        }
	 	    allExcs.close();
	 	} 	
		db13.close();
	 	}	
	 	
	}catch(NullPointerException npe){
		npe.printStackTrace();
	}
	 
	}

	



	/**
	 * Walks a three-level keyed object: restaurant, then menu, then dish. Each menu is upserted by
	 * its id, with its dishes flattened into a JSON array string. A JSONException inside one
	 * restaurant closes the adapter and skips the rest of that restaurant only. A null or
	 * malformed string_menus throws before the loop starts.
	 */
	public void insertar_restaurant_menus(String string_menus) throws JSONException {
		
		JSONObject json_menus = new JSONObject(string_menus);
		Iterator<String> it= json_menus.keys();
		if(json_menus!=null){
			// Each loop advances its iterator once per pass, bounded by length(), so every key is
			// visited exactly once.
			for (int i = 0; i < json_menus.length(); i++) {
				try{
					// A new adapter is opened on each pass and closed on both the success path and
					// the JSONException path.
					db15 = new RestaurantMenusDbAdapter(this);
					db15.open();
					String aux10= it.next(); 
					
					String id_restaurant_menu = json_menus.getString(aux10);

					// A restaurant with no menus arrives as the literal "[]" rather than an
					// object. It is skipped because new JSONObject("[]") would throw.
					if(!id_restaurant_menu.equals("[]")){
						JSONObject menu_interno = new JSONObject(id_restaurant_menu);
						Iterator<String> it2 = menu_interno.keys();

						for (int j = 0; j < menu_interno.length(); j++) {
							String aux11= it2.next(); 
							String menu_con_platos = menu_interno.getString(aux11);
							JSONObject menu_con_platos_json = new JSONObject(menu_con_platos);
							int id = menu_con_platos_json.getInt("id");
							String name = menu_con_platos_json.getString("name");
							int id_restaurant = menu_con_platos_json.getInt("id_service");
							String dishes = menu_con_platos_json.getString("dishes"); 
							JSONArray dishes_array= new JSONArray();
							JSONObject platos_menu= new JSONObject(dishes);
							Iterator<String> it3 = platos_menu.keys();
							for (int z = 0; z < platos_menu.length(); z++) {
								String aux12= it3.next(); 
								String dishes_string= platos_menu.getString(aux12);
								
								JSONObject platos_menu_json= new JSONObject(dishes_string);
								JSONObject nuevo_plato= new JSONObject();
								nuevo_plato.put("id", platos_menu_json.getString("id"));
								nuevo_plato.put("name", platos_menu_json.getString("name"));
								nuevo_plato.put("price", platos_menu_json.getString("price"));
								nuevo_plato.put("desc", platos_menu_json.getString("desc"));
								dishes_array.put(nuevo_plato);
								
							}
							Cursor cursor= db15.fetchMenu(id);
							if(cursor.getCount()==0){//crea
								db15.createMenu(id,name, id_restaurant, dishes_array.toString());
							}else{//update
								db15.updateMenu(id,name, id_restaurant, dishes_array.toString());
							}
							
							cursor.close();
						}
						
					}
					db15.close();
					
				}catch(JSONException jsone){
					db15.close();
					jsone.printStackTrace();
				}
		}
	}

}

	
	
	/**
	 * Resets the downloaded flag to "0", then merges this gallery into the JSON map stored under
	 * GALLERY_SHARE, keyed by id_complex_app. Galleries of other complexes are kept, while the
	 * entry for the same complex is overwritten.
	 */
	public void insertar_gallery(String exc) {
		Log.i("gallerys cogidas",
				exc + " ");
		if (exc != null && !exc.equalsIgnoreCase("")) {
			try {
				JSONArray jsongal = new JSONArray(exc);
				
			    SharedPreferences gallery_shared = Login.this.getSharedPreferences(GALLERY_SHARE, MODE_MULTI_PROCESS);
				SharedPreferences.Editor edit_complex = gallery_shared.edit();
				edit_complex.putString(GALLERY_SHARE_YA_DOWNLOAD, "0");
				edit_complex.commit();
					
				JSONObject json_str_coge= new JSONObject();
				try{
					// Stored data that is missing or unparseable starts a fresh map instead of
					// aborting the save.
					json_str_coge= new JSONObject(gallery_shared.getString(GALLERY_SHARE, ""));
					}catch(JSONException je){
						json_str_coge= new JSONObject();
						je.printStackTrace();
					}

					SharedPreferences.Editor edit_travel = gallery_shared.edit();
					userData = Login.this.getSharedPreferences("user",
							MODE_MULTI_PROCESS);
					// If no complex id is stored, 0 is used as the map key.
					int id_complex=userData.getInt("id_complex_app", 0);
					json_str_coge.put(String.valueOf(id_complex), jsongal.toString());
					edit_travel.putString(GALLERY_SHARE, json_str_coge.toString());
					edit_travel.commit();
				
			} catch (JSONException je) {
				je.printStackTrace();
			}catch (NullPointerException je) {
				je.printStackTrace();
			}
		}
	}
	
	/**
	 * Same merge-by-complex as insertar_gallery, but under VIDEOS_SHARE and without touching the
	 * downloaded flag.
	 */
	public void insertar_videos(String exc) {
		if (exc != null && !exc.equalsIgnoreCase("")) {
			try {
				JSONArray jsongal = new JSONArray(exc);
				
			    SharedPreferences gallery_shared = Login.this.getSharedPreferences(GALLERY_SHARE, MODE_MULTI_PROCESS);
				JSONObject json_str_coge= new JSONObject();
				try{
					json_str_coge= new JSONObject(gallery_shared.getString(VIDEOS_SHARE, ""));
					}catch(JSONException je){
						json_str_coge= new JSONObject();
						je.printStackTrace();
					}

					SharedPreferences.Editor edit_travel = gallery_shared.edit();
					userData = Login.this.getSharedPreferences("user",
							MODE_MULTI_PROCESS);
					int id_complex=userData.getInt("id_complex_app", 0);
					json_str_coge.put(String.valueOf(id_complex), jsongal.toString());
					edit_travel.putString(VIDEOS_SHARE, json_str_coge.toString());
					edit_travel.commit();
			} catch (JSONException je) {
				je.printStackTrace();
			}catch (NullPointerException je) {
				je.printStackTrace();
			}
		}
	}

	/**
	 * Stores the frontpage array under the current complex only when need_update is 1. A payload
	 * without need_update throws and is only logged.
	 */
	public void insertar_frontpage(String request_infostr) {
		if (request_infostr != null
				&& !request_infostr.equalsIgnoreCase("")) {
			try {
				
				
				JSONObject json_premi = new JSONObject(request_infostr);
				int actualiza= json_premi.getInt("need_update");
				
				Log.i("need update frontpage",actualiza + " ");
				Log.i("get frontpage",
						request_infostr + " ");
				
				// Log lines are truncated, so text past 4000 characters is logged separately. For
				// a 4500-character payload, this logs "4500" followed by the last 500 characters.
				if(request_infostr.length()>3999){
					   Log.i("front2 ",request_infostr.length()+request_infostr.substring(4000));
					}
				if(actualiza==1){
				SharedPreferences Frontpage_shared = Login.this.getSharedPreferences(FRONTPAGE_SHARE,
						MODE_MULTI_PROCESS);
				JSONObject json_str_coge= new JSONObject();
				try{
				json_str_coge= new JSONObject(Frontpage_shared.getString(FRONTPAGE_SHARE, ""));
				}catch(JSONException je){
					json_str_coge= new JSONObject();
					je.printStackTrace();
				}
				
				String str_frontpage= json_premi.getString("frontpage");
				
				JSONArray json_info= new JSONArray(str_frontpage);
				// This reads the static userData, which is only assigned in insertar_gallery and
				// insertar_videos. If neither has run, this throws NullPointerException, which is
				// caught below and nothing is saved.
				int id_complex=userData.getInt("id_complex_app", 0);
				JSONObject json_complex= new JSONObject();
				json_complex.put(FRONTPAGE_SHARE, json_info);
				json_str_coge.put(String.valueOf(id_complex), json_complex);
				
				SharedPreferences.Editor edit_complex = Frontpage_shared.edit();
				// Every backslash is stripped from the serialized map, including escaped slashes
				// and the escapes inside the stored strings.
				String reemplazo=json_str_coge.toString().replace("\\", "");
				edit_complex.putString(FRONTPAGE_SHARE, reemplazo);
				edit_complex.commit();
				}
			} catch (JSONException je) {
				je.printStackTrace();
			}catch (NullPointerException je) {
				je.printStackTrace();
			}
		}
	}
}
