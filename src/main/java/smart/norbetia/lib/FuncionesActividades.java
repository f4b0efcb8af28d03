/*
 * Helpers for an activity schedule: they format event dates, keep joined activities in a
 * shared-preferences store keyed by item, and send join, leave and participant requests through
 * WebServices. Each request method reads Hora, Fecha and Item from an activity JSON and puts a
 * TreeMap of extra values in the request. The reply comes back to action_response_server_favorite
 * with that map. On a successful reply, that handler redraws the button on the UI thread, writes
 * or blanks the stored entry and refreshes the schedule. It also fills the participants list.
 * Further helpers parse participants, pick a social photo URL and open or create a chat on a
 * background thread.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Attendas_Activities_Join;
import smart.norbetia.modulos.Clase_List_info_Adapter_Activities;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.template.SR1.Views_Activities_Details;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * All members are static and the class holds no state of its own; shared state lives in the
 * favourites preference store, in MenuManager's activity and in the static list and adapter of
 * Views_Activities_Details.
 */
public class FuncionesActividades {

	/**
	 * TYPE_DETAIL and TYPE_GALLERY are the values of the "type" map entry that choose which views
	 * the join or leave reply redraws; any other value redraws nothing, but the store is still
	 * updated.
	 */
	public static final  String TYPE_DETAIL  = "TYPE_DETAIL";
	public static final String TYPE_GALLERY = "TYPE_GALLERY";
	/**
	 * Obtenemos el formato de la fecha de evento
	 * @param fecha fecha en formato yyyy-MM-dd
	 * @return Devuelve la fecha en string: dia de la semana abreviado, dia del mes y mes abreviado
	 */

	@SuppressLint("SimpleDateFormat")
	public static String getFormatActivityDate(String fecha){
		// A new formatter is built on each call, so this static method shares no SimpleDateFormat
		// instance between threads.
		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");

		Date fecha_f=null;


		try{

			fecha_f=formatoDelTexto_2.parse(fecha);

		}catch(Exception ex){
			ex.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha_f);


		// Day and month names come from the device's default locale; the day number uses
		// String.valueOf, so day 5 gives "5", not "05", and the result has the form "weekday, 5
		// month".
		String name_day=calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()); 
		String mes_day=calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()); 
		String mes_day_entero=String.valueOf(calendar.get(Calendar.DATE));
		return name_day+", "+mes_day_entero+" "+mes_day;

	}

	/*Funciones para aplicar favoritos actividades en localstore*/
	final public static String  STR_SHARED_ACTIVITIES_FAVOURITES = "Favourites_Activities";

	/**
	 * An item counts as joined when its stored string passes Utils.checkStr; a leave reply writes
	 * "" for the item, and the empty default covers items never stored, so both read as not
	 * joined.
	 */
	public static boolean checkItemAddFavorite(String item,Context context){


		String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES, item, "");

		Logger.debugSR1_Full("ACTIVITIES_NEW","checkItemAddFavorite check: "+value,"");

		boolean checkFavorite = false;
		if(Utils.checkStr(value)){
			checkFavorite = true;

		}
		return checkFavorite;
	}

	/**
	 * The stored entry is not written here; it is written only when a successful join reply
	 * reaches action_response_server_favorite. Bad JSON or a missing Hora, Fecha or Item key is
	 * swallowed by the outer catch, and then no request is sent.
	 */
	public static void AddItemFavorite(String item,String json,Context context,NetworkInterface net){

		Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");

		try{

			JSONObject new_json = new JSONObject(json);
			// ":00" is appended unconditionally, so Hora must arrive as "HH:mm"; "10:30" becomes
			// "10:30:00".
			String hora = new_json.getString("Hora")+":00";
			String fecha = new_json.getString("Fecha");
			String Item = new_json.getString("Item");

			WebServices webservice = new WebServices(context,net,0);

			try{
				TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("service", item);
				parametros_tree.put("json", json);

				webservice.getJoinActivity(fecha, Item, hora,parametros_tree);

			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){

		}


	}

	/**
	 * Besides the join request, this puts the view ids, button width, item height and type in the
	 * map, so the reply handler can find and redraw the button that started the join.
	 */
	public static void AddItemFavoriteNew(String item,String json,Context context,NetworkInterface net,int id_background,int id_text,int width_button,int height_item,String type){

		Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");

		try{

			JSONObject new_json = new JSONObject(json);
			String hora = new_json.getString("Hora");
			// Seconds are added only when Hora has exactly two parts: "10:30" becomes "10:30:00",
			// while "10:30:00" splits into three parts and is kept as it is.
			String[] array_hora=hora.split(":");
			if(array_hora.length == 2){
				hora = hora+":00";
			}

			new_json.put("Hora", hora);

			Logger.debugSR1_Full("ACTIVITIES_NEW","AddItemFavoriteNew: "+hora,"");
			String fecha = new_json.getString("Fecha");
			String Item = new_json.getString("Item");

			


			WebServices webservice = new WebServices(context,net,0);

			try{
				TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("service", item);
				// The map carries the json argument as given, not new_json, so the entry saved on
				// a join reply keeps the caller's Hora format.
				parametros_tree.put("json", json);
				parametros_tree.put("id_background", String.valueOf(id_background));
				parametros_tree.put("id_text", String.valueOf(id_text));
                parametros_tree.put("width_button",String.valueOf(width_button));
                parametros_tree.put("height_item",String.valueOf(height_item));
				parametros_tree.put("type",type);

				webservice.getJoinActivity(fecha, Item, hora,parametros_tree);

			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){

		}


	}

	/**
	 * The activity JSON is read from the local store for item rather than from json_. When nothing
	 * is stored, the empty default fails to parse, the outer catch swallows it, and no leave
	 * request is sent.
	 */
	public static void DeleteItemFavoriteNew(String item,String json_,Context context,NetworkInterface net,int id_background,int id_text,int width_button,int height_item,String type){

		Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A DELETED item: "+item,"");

		String json=Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES, item, "");

		Logger.debugSR1_Full("ACTIVITIES_NEW","DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");

		try{

			JSONObject new_json = new JSONObject(json);
			String hora = new_json.getString("Hora");

			
			String[] array_hora=hora.split(":");
			if(array_hora.length == 2){
				hora = hora+":00";
			}



			new_json.put("Hora", hora);

			Logger.debugSR1_Full("ACTIVITIES_NEW","DeleteItemFavoriteNew: "+hora,"");

			String fecha = new_json.getString("Fecha");
			String Item = new_json.getString("Item");

			WebServices webservice = new WebServices(context,net,0);

			try{

				TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("service", item);
				// Unlike the join path, the map gets new_json with the normalised Hora.
				parametros_tree.put("json", new_json.toString());
				parametros_tree.put("id_background", String.valueOf(id_background));
				parametros_tree.put("id_text", String.valueOf(id_text));
                parametros_tree.put("width_button",String.valueOf(width_button));
                parametros_tree.put("height_item",String.valueOf(height_item));
				parametros_tree.put("type",type);

				webservice.getLeaveActivity(fecha, Item, hora,parametros_tree);

			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){

		}
	}

	/**
	 * This leave request has the same shape as DeleteItemFavoriteNew but carries no view data, and
	 * it appends ":00" without checking how many parts Hora has.
	 */
	public static void DeleteItemFavorite(String item,Context context,NetworkInterface net){

		Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A DELETED item: "+item,"");

		String json=Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES, item, "");

		Logger.debugSR1_Full("ACTIVITIES_NEW","DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");

		try{

			JSONObject new_json = new JSONObject(json);
			String hora = new_json.getString("Hora")+":00";
			String fecha = new_json.getString("Fecha");
			String Item = new_json.getString("Item");

			WebServices webservice = new WebServices(context,net,0);

			try{
				TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("service", item);
				parametros_tree.put("json", json);
				webservice.getLeaveActivity(fecha, Item, hora,parametros_tree);

			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){

		}


	}
	/**
	 * The "service" entry is the Item value read from the JSON, so the participants reply, handled
	 * under code 85, is tied to that activity.
	 */
	public static void getParticipants(String item,String json,Context context,NetworkInterface net){


		try{

			JSONObject new_json = new JSONObject(json);
			String hora = new_json.getString("Hora")+":00";
			String fecha = new_json.getString("Fecha");
			String Item = new_json.getString("Item");

			WebServices webservice = new WebServices(context,net,0);

			try{
				TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
				parametros_tree.put("service", Item);
				parametros_tree.put("json", json);
				webservice.getParticipantsActivity(fecha, Item, hora,parametros_tree);

			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){

		}




	}



	/**
	 * Each stored favourite becomes one ActivitiesShedule. An entry missing Name, Category, Item,
	 * Hora, Modulo or Fecha is skipped by the inner catch, and a value that is not a JSON object
	 * yields an empty list.
	 */
	public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context){


		ArrayList<ActivitiesShedule>  ArrayActivitiesShedule= new ArrayList<ActivitiesShedule>();
		String value = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_ACTIVITIES_FAVOURITES);



		try{
			JSONObject jsonob =new JSONObject(value);

			Iterator<String> it=jsonob.keys();

			// The loop runs jsonob.length() times and pulls a key from the iterator on each pass,
			// so the two always advance together.
			for(int i=0;i<jsonob.length();i++){
				String value_ = it.next();
				try{
					// Converting the value with toString and parsing it again accepts either a
					// nested object or a JSON string holding one.
					JSONObject objecto=new JSONObject(jsonob.get(value_).toString());
					String info_json=null;
					// Info is wrapped as {"data": Info}. If Info is absent or not an object,
					// info_json stays null and the entry is still built.
					try {
					JSONObject json_2 = new JSONObject();
						JSONObject json=new JSONObject(objecto.getString("Info"));
						json_2.put("data",json);

					info_json=json_2.toString();

					}catch (JSONException e){
						e.printStackTrace();

					}

					ActivitiesShedule activitiesShedule=new ActivitiesShedule(objecto.getString("Name"),  info_json,objecto.getString("Category"),objecto.getString("Item"),objecto.getString("Hora"),objecto.getString("Modulo"),objecto.getString("Fecha"));
					ArrayActivitiesShedule.add(activitiesShedule);

				}catch (Exception e){
					e.printStackTrace();
				}

			}
		}catch(Exception e){
			e.printStackTrace();
		}



		return ArrayActivitiesShedule;

	}

	/**
	 * A missing key gives -1, e.g. a join sent without view data; "120" gives 120, and a
	 * non-numeric value throws NumberFormatException.
	 */
	private static int getIntParam(TreeMap<String, String> parametros_tree, String key){
		String value = parametros_tree.get(key);
		return value == null ? -1 : Integer.valueOf(value);
	}

	public static void action_response_server_favorite(String content, int success, int whoIsCalling,TreeMap<String, String> parametros_tree,NetworkInterface net){

		/*Quitamos el "null" final que puede venir pegado a la respuesta*/
		if(content.length() > 4 && content.substring(content.length()-4, content.length()).equals("null")){
			// For content {"ok":1}null the last four characters are cut, leaving {"ok":1}; a reply
			// that is exactly "null" is not longer than four characters and is kept.
			content = content.substring(0,content.length()-4);
		}


		// Both the transport code and the success flag parsed from the body must agree before any
		// view or store change happens.
		if(success == 0 && Funciones_Utilidades.getSuccessResponse(content) == true){

			// Code 83 is the join reply. It needs the id_background, id_text, width_button,
			// height_item and type entries that AddItemFavoriteNew puts in the map; a join sent by
			// AddItemFavorite leaves them out, so no views are changed for it.
			if(whoIsCalling == 83){


				final int id_background = getIntParam(parametros_tree, "id_background");
				final int id_text = getIntParam(parametros_tree, "id_text");
				final int width_button = getIntParam(parametros_tree, "width_button");
				final int height_item = getIntParam(parametros_tree, "height_item");
				final String type = parametros_tree.get("type");



				// The view changes are posted to the UI thread and run later, while the store
				// write and schedule refresh below run at once on the calling thread.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Any exception while restyling the detail button, such as a view not
						// found for an id of -1, is caught and ignored.
						if(TYPE_DETAIL.equals(type)) {
							try {
								CacheImageView view_icon_calendar = (CacheImageView) MenuManager.getMe().findViewById(id_background);
								view_icon_calendar.setImageById_Mode(MenuManager.getMe(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), width_button, height_item, 0, true, 3, 3, 0,0, 0, false);

								TextView view_text = (TextView) MenuManager.getMe().findViewById(id_text);
								view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOINED"));

							} catch (Exception e) {
							}
						}else if(TYPE_GALLERY.equals(type)){
							CacheImageView  ImageView_Icono_Start = (CacheImageView) MenuManager.getMe().findViewById(id_background);
							// The gallery icon is sized at 5% of the device height for both width
							// and height, and a two-second toast confirms the addition.
							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icono_Start,8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.05), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.05), 0, 0,3);
							FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));

						}

					}
				});


				Logger.debugSR1_Full("ACTIVITIES_NEW","SE HA HECHO JOIN: "+parametros_tree.get("service"),"");


				// The activity JSON is stored under the "service" key; checkItemAddFavorite and
				// getAllItemFavorite read this entry.
				Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_ACTIVITIES_FAVOURITES,parametros_tree.get("service"),parametros_tree.get("json"),0);


				// The refresh runs after the store write, so the schedule sees the new entry.
				UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());

			}else if(whoIsCalling == 84){
				final int id_background = getIntParam(parametros_tree, "id_background");
				final int id_text = getIntParam(parametros_tree, "id_text");
				final int width_button = getIntParam(parametros_tree, "width_button");
				final int height_item = getIntParam(parametros_tree, "height_item");
				final String type = parametros_tree.get("type");
				// Here the view is looked up on the calling thread and captured by the runnable.
				// The detail path reuses it, and the gallery path looks it up again.
				CacheImageView view_icon_calendar = (CacheImageView) MenuManager.getMe().findViewById(id_background);

				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {


						if (TYPE_DETAIL.equals(type)) {

							try {
								view_icon_calendar.setImageById_Mode(MenuManager.getMe(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), width_button, height_item, 0, true, 3, 3,0,0, 0, false);

								TextView view_text = (TextView) MenuManager.getMe().findViewById(id_text);
								view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOIN"));

							} catch (Exception e) {
							}

						} else if (TYPE_GALLERY.equals(type)) {
							CacheImageView  ImageView_Icono_Start = (CacheImageView) MenuManager.getMe().findViewById(id_background);
							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icono_Start,8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.05), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.05), 0, 0,3);
						}
					}
				});




				// Leaving writes an empty string for the item instead of removing the key;
				// checkItemAddFavorite reads that as not joined.
				Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_ACTIVITIES_FAVOURITES,parametros_tree.get("service"),"",0);

				UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());

			}else if(whoIsCalling == 85){
				Logger.debugSR1_Full("ACTIVITIES_NEW","EL RESULTADO DE LA LLAMADA ES: "+content,"");


				// The reply is parsed into attendees, and the current user is left out.
				ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join = getClase_Attendas_Activities_Join(content);

				// The participants row is built with -1 for its numeric fields and null for most
				// references; only the attendee list and net carry data.
				Clase_List_info_Adapter_Activities clase_List_info_Adapter_Activities = new Clase_List_info_Adapter_Activities(-1, -1, -1, null, null, null, null, null, null, ArrayListClase_Attendas_Activities_Join, net, "");

				/*Añadimos la nueva info y refrescamos la lista*/
				Views_Activities_Details.claseListActivityAdapter.add(clase_List_info_Adapter_Activities);

				// Setting the adapter to null and back makes the list rebuild its rows from the
				// adapter that now holds the new participants row.
				Views_Activities_Details.lista_activity.setAdapter(null);

				Views_Activities_Details.claseListActivityAdapter.notifyDataSetChanged();
				Views_Activities_Details.lista_activity.setAdapter(Views_Activities_Details.claseListActivityAdapter);
				Views_Activities_Details.claseListActivityAdapter.notifyDataSetChanged();


			}

		}else if(whoIsCalling == 85){
			// A failed participants request is only logged; no alert is shown for it.
			Logger.debugSR1_Full("ACTIVITIES_NEW","error PARTICIPANTS_ACTIVITY ","");
		}else{
			try {

				// Any other failed reply shows a generic OK dialog with the connection error text;
				// exceptions while building or showing it are ignored.
				AlertSR1 dialog = new AlertSR1();

				TreeMap<String, String> parametros_tree_alert=new TreeMap<String, String>();
				parametros_tree_alert.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameApp(MenuManager.getMe()),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"),0,0,parametros_tree_alert);

				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

			}catch(Exception e){

			}
		}


	}

	/**
	 * Only an array under "data" is read; otherwise, or on malformed JSON, the list is empty. Each
	 * field is optional: a missing name or country stays null, and a missing uid or gender stays
	 * -1.
	 */
	public static ArrayList<Clase_Attendas_Activities_Join> getClase_Attendas_Activities_Join(String json_data){

		ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join = new ArrayList<Clase_Attendas_Activities_Join>();

		try{
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readTree(json_data);

			if(node.path("data").isArray() == true){


				for (JsonNode objNode : node.get("data")) {



					String name=null;
					String country = null;
					int gender = -1;
					int uid=-1;
					JsonNode SocialNetworks = null;


					try{

						if(objNode.has("name") == true){

							name=objNode.get("name").textValue();
						}
						if(objNode.has("uid") == true){

							uid= objNode.get("uid").intValue();


						}
						if(objNode.has("country") == true){
							country=objNode.get("country").textValue();


						}
						if(objNode.has("gender") == true){
							gender=objNode.get("gender").intValue();

						}
						if(objNode.has("socialNetworks") == true){
							SocialNetworks= objNode.get("socialNetworks");

						}


						/*El propio usuario no se incluye en la lista de participantes*/
						if(MenuManager.user_info.getUID() != uid ){

							Clase_Attendas_Activities_Join clase_Attendas_Activities_Join = new Clase_Attendas_Activities_Join(uid, name, country, gender, SocialNetworks);

							ArrayListClase_Attendas_Activities_Join.add(clase_Attendas_Activities_Join);
						}
						
						
						
						
					}catch(Exception e){

					}

				}

				


			}


			
		}catch(Exception e){
			
		}


		return ArrayListClase_Attendas_Activities_Join;
	}
	public static boolean checkDatePos(Context context,String Fecha,String Hora){
		boolean check = false;
		try{
			Logger.debugSR1_Full("ACTIVITIES_NEW","checkDatePos Fecha: "+Fecha,"");
			Logger.debugSR1_Full("ACTIVITIES_NEW","checkDatePos Hora: "+Hora,"");

			// Hora must be "HH:mm": Fecha with Hora "18:30" yields "Fecha 18:30:00". The result is
			// whatever UtilsDates.check_date_suprerior returns, and any exception gives false.
			String date=Fecha+" "+Hora+":00";

			if(UtilsDates.check_date_suprerior(date)){
				check=true;
			}

		}catch(Exception e){

		}



		return check;
	}
	/**
	 * The default is "". A SocialNetworks node that is not an array leaves the list null, and a
	 * null node throws inside the first try, where the exception is printed and then passed over.
	 */
	public static String getPhoto(Context context,JsonNode SocialNetworks){

		String url_photo="";
		ArrayList<UserSocialNetwork> array_user_social_networks = null;
		try{
			if(SocialNetworks.isArray()){

				array_user_social_networks = Funciones_Utilidades.getUserSocialNetworks(SocialNetworks, context);
			}
		}catch(Exception e){
			try {
				e.printStackTrace();

			}catch (Exception e2){
				return url_photo;
			}
		}


		try{
			/*Comprobamos si hay alguna red social añadida para extraer la imagen*/
			String url_image_social = null;

			// The URL is used only when it passes Utils.checkStr; otherwise, or if the lookup
			// throws, the method returns "".
			url_image_social =  UtilsPhotoUserFb.getImageUrlFromSocial(array_user_social_networks, context,false);

			if(Utils.checkStr(url_image_social)){
				url_photo=url_image_social;
			}
		}catch(Exception e){

		}

		return  url_photo;

	}



	/**
	 * A navigation entry with code 80, carrying the users array and chat id, is added to
	 * Almacen_Navegacion before screen 80 is shown through ManagerInterno.
	 */
	public static void openChat(JSONArray arrayUsersChat,String chatId){
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

		/*Creamos el navegador*/
		parametros_tree.put("users", arrayUsersChat.toString());
		parametros_tree.put("id_chat", chatId);


		Navegacion navegacion = new Navegacion(80,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(80, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(80));


	}
	/**
	 * The connection check and the request run on a new thread. The reply callback reads
	 * arrayUsersChat, which must stay effectively final for the anonymous class to capture it.
	 */
	public static  void llamadaCreateChatUser(JSONArray arrayUsersChat) {


		Thread loginThread = new Thread() {
			public void run() {

				/*Comprobamos si hay conexión o no*/
				if (Funciones_aux.NoHayConexion(MenuManager.getMe()) == false)
				{


					/*Si hay internet hacemos la llamada*/
					WebServices webservice = new WebServices(MenuManager.getMe(), new NetworkInterface() {
						@Override
						public void onResponse(int success, String content, int whoIsCalling) {

							// A reply without the success flag only shows a server-error toast,
							// and no chat is opened.
							if(UtilsLoginAndUpdate.getSuccess(content) == false){

								FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));

							}else{



								// The new chat id is read from the create reply, and the chat is
								// synced locally with that id before the chat screen opens.
								final String idchat=String.valueOf(FuncionesMeetme.getChatFromCreateChat(content,MenuManager.getMe()).getId());
								FuncionesMeetme.syncChatCreated(content,MenuManager.getMe(),idchat);

								FuncionesActividades.openChat(arrayUsersChat, idchat);

							}
						}

					},1);
					webservice.createMeetmeEventChat(arrayUsersChat.toString(), 1, 24);

				}
				else
				{
					// Without a connection no request is made; a no-connection toast is shown
					// instead.
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			}
		};
		loginThread.start();



	}


}
