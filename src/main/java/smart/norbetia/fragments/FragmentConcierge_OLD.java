/*
 * Shows a list of concierge itineraries as tappable rows, built from JSON cached in shared
 * preferences. onCreateView inflates the layout, reads the device size and starts
 * LongTimeConsumingOperationFragment. That task loads the server strings and colors in the
 * background, then sets the title on the UI thread and shows either the no-results panel or starts
 * LongTimeConsumingOperationFragment_2. That second task parses the cached itineraries into
 * ArrayList_Concierge and hands off to the rendering step, which inflates one row per item. The
 * fields are filled by background steps and read later on the UI thread, so that order of tasks
 * matters.
 */
package smart.norbetia.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.almacendatos.Clase_Datos_Concierge;
import smart.norbetia.almacendatos.Log_SR1;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.tools.Funciones_aux;

/**
 * The tab button callbacks required by TabButtonControl do nothing in this fragment.
 */
public class FragmentConcierge_OLD extends Fragment implements TabButtonControl
{
	Context context;
	View view;

	RelativeLayout rel_scroll_itinerarios;
	RadioGroup radiogroup_scroll;
	LinearLayout relative_noresults,fondo_background;
	JSONObject json_strings_server;
	ArrayList<Clase_Datos_Concierge> ArrayList_Concierge;
	Typeface font_titulo;
	TextView texto_noresults;

	String str_fromserver_noconnection = "";
	String str_fromserver_pleasewait= "";
	String str_fromserver_noconn_notable="";
	String str_fromserver_servicio="";
	String str_fromserver_concierge = "";
	String str_fromserver_concierge_desc = "";
	String str_fromserver_concierge_no_resul = "";
	String str_fromserver_concierge_stops= "";

	/**
	 * Each color starts at 99999999, and the row code compares against that value before applying
	 * a color, so a color left at it falls back to LTGRAY or TRANSPARENT on touch, or keeps the
	 * layout's own background.
	 */
	int int_fromservercolor_cell_background_sel = 99999999;
	int int_fromservercolor_cell_background = 99999999;
	int int_fromservercolor_text_over_nav_bar = 99999999;
	int int_fromservercolor_text_over_background = 99999999;
	int int_fromservercolor_unread_cell= 99999999;
	int int_fromservercolor_text_over_default= 99999999;
	int int_fromservercolor_default_color= 99999999;
	int int_fromservercolor_navigation_bar_color= 99999999;
	int int_fromservercolor_loading_popup_spinner= 99999999;
	int int_fromservercolor_text_over_chat_bubble= 99999999;

	/**
	 * Defaults until onCreateView reads the stored size; note the width fallback read there is
	 * 800, not 480.
	 */
	int height_device=800;
	int width_device=480;

	@Override
	public View  onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		view = inflater.inflate(R.layout.fragment_list_concierge, container, false);     
		// The cast requires the host activity to be a MenuManager; any other host throws
		// ClassCastException here.
		context = (MenuManager) view.getContext();    

		//Preferencias compartidas
		SharedPreferences device_caracteristicas =  context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);		
		// Stored screen height and width drive the no-results padding and the row height.
		height_device  = device_caracteristicas.getInt("alto",800);
		width_device = device_caracteristicas.getInt("ancho",800);

		rel_scroll_itinerarios = (RelativeLayout) view.findViewById(R.id.rel_scroll_itinerarios);
		fondo_background = (LinearLayout) view.findViewById(R.id.fondo_background);
		relative_noresults = (LinearLayout) view.findViewById(R.id.relative_noresults);

		texto_noresults = (TextView) view.findViewById(R.id.texto_noresults);
		radiogroup_scroll = (RadioGroup) view.findViewById(R.id.opciones_itinerarios);

		// Starts empty so a render before parsing finishes shows the no-results panel instead of
		// stale rows.
		ArrayList_Concierge  = new ArrayList<Clase_Datos_Concierge>();

		//Obtenemos strings y colores del servicio (desde fuera de entorno grafico)
		new LongTimeConsumingOperationFragment().execute();

		return view;
	}

	@Override
	public void backTabButtonAction() {	}

	@Override
	public void nextTabButtonAction() {	}

	/**
	 * Parses the cached strings JSON; the default "-" is not valid JSON, so with no cache a
	 * JSONException is caught and every string stays "". Because getString throws on a missing
	 * key, keys read before the missing one keep their values and the rest stay "".
	 */
	public void obtiene_strings() {

		String stringdestrings = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS).getString("strings_complejo", "-"); 

		try {
			json_strings_server = new JSONObject(stringdestrings);

			str_fromserver_noconnection = json_strings_server.getString("NO_CONNECTION");
			str_fromserver_noconn_notable = json_strings_server.getString("SPORT_NOCONNECTIONNOTABLE");

			str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");
			str_fromserver_concierge = json_strings_server.getString("SERVICES_CONCIERGE");

			str_fromserver_concierge_desc = json_strings_server.getString("CONCIERGE_SERVICE_DESC");
			str_fromserver_concierge_no_resul= json_strings_server.getString("CONCIERGE_ITINERARY_STOPS_NO_RESULTS");
			str_fromserver_concierge_stops= json_strings_server.getString("STOPS");

		} catch (JSONException e1) {	e1.printStackTrace();  } catch (NullPointerException e1) { e1.printStackTrace();	}
	}

	/**
	 * Funciones_aux.obtiene_colors must run first because it fills the static fields copied below;
	 * this runs from a background task before any row is drawn.
	 */
	public void obtiene_colors() {

		Funciones_aux.obtiene_colors(context);	

		int_fromservercolor_cell_background_sel= Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background= Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar= Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background= Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell= Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default= Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color= Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color= Funciones_aux.int_fromservercolor_navigation_bar_color_aux;	
		int_fromservercolor_loading_popup_spinner= Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble= Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
	}

	/**
	 * Hides the list and shows the message panel, displaying the description string while the
	 * no-results string is only logged. Padding is width/18 on every side, e.g. a width of 480
	 * gives 26 px.
	 */
	public void Cargar_Texto_No_Login_No_Itinerarios(){

		Log_SR1.MostrarLog(1, str_fromserver_concierge_desc);
		Log_SR1.MostrarLog(1, str_fromserver_concierge_no_resul);

		
		rel_scroll_itinerarios.setVisibility(View.INVISIBLE);
		relative_noresults.setVisibility(View.VISIBLE);

		relative_noresults.setPadding(width_device/18, width_device/18,width_device/18,width_device/18);

		Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", texto_noresults, 0,context);
		texto_noresults.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 22));
		texto_noresults.setText(str_fromserver_concierge_desc);
	}

	/**
	 * Runs in onPreExecute on the UI thread. The click listener makes the background layout
	 * clickable, so taps on it are handled there rather than reaching views beneath; the touch
	 * listener returns false so normal click handling still runs.
	 */
	public void  pinta_fondo_frag(View view) {

		LinearLayout layout_fondo =(LinearLayout)view.findViewById(R.id.layout_fondo);

		layout_fondo.setOnClickListener(new LinearLayout.OnClickListener() {    
			@Override 
			public void onClick(View v) {
			}
		}); 

		layout_fondo.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});	 	
	}

	public  void  OtenerInfoConcierge ()
	{
	}

	/**
	 * Replaces the list with one entry per element of a JSON array whose objects carry id, name,
	 * description, id_employee, id_client and list_arounds_s. A JSONException stops parsing, but
	 * entries added before it stay in the list.
	 */
	public void Crear_ArrayList(String json){

		ArrayList_Concierge = null;
		ArrayList_Concierge  = new ArrayList<Clase_Datos_Concierge>();

		JSONArray json_array_resultado;
		JSONArray json_array_list_arounds_s;

		JSONObject json_item_resultado;

		String puntos = "";

		try {
			json_array_resultado = new JSONArray(json);

			for (int i = 0; i < json_array_resultado.length(); i++) {

				json_item_resultado  =  new JSONObject(json_array_resultado.getString(i));

				json_array_list_arounds_s =  new JSONArray(json_item_resultado.getString("list_arounds_s"));

				puntos = "";//Para que ninguno salga con id sucio
				// Joins the stop entries with commas and no trailing separator, e.g. ["3","7","9"]
				// gives "3,7,9".
				for (int j = 0; j < json_array_list_arounds_s.length(); j++) {

					if(j == 0)  puntos = puntos + json_array_list_arounds_s.getString(j);
					else puntos = puntos + "," + json_array_list_arounds_s.getString(j); 
				}//FIN FOR ARRAY DE ARRAYS
				Log_SR1.MostrarLog(1, puntos);
				Clase_Datos_Concierge clase_Datos_Concierge;
				// The id is passed both as a Long and as text; the last two arguments are the
				// joined stops string and the stop count as text, "3" in the example above.
				clase_Datos_Concierge = new Clase_Datos_Concierge(Long.valueOf(json_item_resultado.getString("id")),
						json_item_resultado.getString("id") ,
						json_item_resultado.getString("name"),
						json_item_resultado.getString("description"),
						json_item_resultado.getString("id_employee"),
						json_item_resultado.getString("id_client"),
						puntos,
						String.valueOf(json_array_list_arounds_s.length()));

				ArrayList_Concierge.add(clase_Datos_Concierge);	
			}

		} catch (JSONException e) {e.printStackTrace();}
	}

	/**
	 * Clears the radio group first, so calling this more than once still leaves a single set of
	 * rows. A NullPointerException anywhere in the build falls back to the no-results panel.
	 */
	public void Obtener_Info_Itinerarios()  {

		try {
			radiogroup_scroll.removeAllViews();


			if(ArrayList_Concierge.size() > 0 && ArrayList_Concierge != null)  
			{
				rel_scroll_itinerarios.setVisibility(View.VISIBLE);
				relative_noresults.setVisibility(View.INVISIBLE);

				Log_SR1.MostrarLog(1, String.valueOf(ArrayList_Concierge.size()));

				// Row height scales with screen height, e.g. 800 px with a factor of 0.1 gives 800
				// × 0.1 × 0.8 = 64 px.
				int altura_fila = (int) (height_device* Login.factor3_fila_tablet* 0.8);

				final LinearLayout.LayoutParams params_maximo_interno_activ = new RadioGroup.LayoutParams
						(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);

				// The 10 px bottom margin is the gap between rows; the same params object is
				// shared by every row.
				params_maximo_interno_activ.setMargins(0, 0, 0, 10);

				LayoutInflater inflater_interno = LayoutInflater.from(context);

				for (int j = 0; j < ArrayList_Concierge.size(); j++) {

					// Final copy of the loop index so each row's click listener reads its own
					// item.
					final int contador = j;
					final LinearLayout seg_interno = (LinearLayout) inflater_interno.inflate(R.layout.rowfrag_concierge_2text, radiogroup_scroll, false);
					seg_interno.setLayoutParams(params_maximo_interno_activ); 

					final TextView nombre_itinerario = (TextView) seg_interno.findViewById(R.id.nombre_itinerario);
					final TextView paradas_itinerario = (TextView) seg_interno.findViewById(R.id.paradas_itinerario);

					//TEXTS NORMALES
					Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_itinerario, 0,context);
					Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", paradas_itinerario, 0,context);

					nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
					paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));

					nombre_itinerario.setText(ArrayList_Concierge.get(j).getname());	
					// Appends the server "stops" word in lower case after the row's stops value.
					paradas_itinerario.setText(ArrayList_Concierge.get(j).getpuntos()+" "+str_fromserver_concierge_stops.toLowerCase());

					if(int_fromservercolor_cell_background !=99999999) seg_interno.setBackgroundColor(int_fromservercolor_cell_background);

					// Press highlights the row with the selected color and CELL_SUBTITLE styling;
					// release or cancel restores the normal color and CELL_TITLE styling.
					// Returning false lets the click listener still fire.
					seg_interno.setOnTouchListener(new View.OnTouchListener() {

						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								if(int_fromservercolor_cell_background_sel !=99999999) {

									v.setBackgroundColor(int_fromservercolor_cell_background_sel);

									Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", nombre_itinerario, 0,context);
									Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", paradas_itinerario, 0,context);

									nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
									paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));

								}
								else v.setBackgroundColor(Color.LTGRAY); 
							} 
							else  if (event.getAction() == MotionEvent.ACTION_UP  ||  event.getAction() == MotionEvent.ACTION_CANCEL) {

								if(int_fromservercolor_cell_background !=99999999) {

									v.setBackgroundColor(int_fromservercolor_cell_background);

									Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_itinerario, 0,context);
									Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", paradas_itinerario, 0,context);

									nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
									paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
								}
								else v.setBackgroundColor(Color.TRANSPARENT); 

							}
							return false;
						}//Fin onTouch
					});

					// Copies the tapped item's fields into a Bundle and opens the detail screen
					// through ManagerInterno.show. Any exception is swallowed, so a failed tap
					// simply does nothing.
					seg_interno.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) { 

							Bundle bundle = new Bundle();
							try {
								bundle.putString("id",ArrayList_Concierge.get(contador).getid()); 
								bundle.putString("name",ArrayList_Concierge.get(contador).getname());            
								bundle.putString("description",ArrayList_Concierge.get(contador).getdescription());  
								bundle.putString("id_employee",ArrayList_Concierge.get(contador).getid_employee());        
								bundle.putString("id_client",ArrayList_Concierge.get(contador).getid_client()); 
								bundle.putString("list_arounds_s",ArrayList_Concierge.get(contador).getlist_arounds_s());   
								bundle.putString("puntos",ArrayList_Concierge.get(contador).getpuntos());   

								ManagerInterno.show(120,getFragmentManager(), 8, 1, String.valueOf(120), bundle);



							} catch (Exception e) {    }
						}
					});

					// The row is added with the shared layout params, which also set its height
					// and margin.
					radiogroup_scroll.addView(seg_interno, params_maximo_interno_activ);

					Log_SR1.MostrarLog(1, ArrayList_Concierge.get(j).getname());
				} //fin for

			}
			else
				Cargar_Texto_No_Login_No_Itinerarios();
		}catch (NullPointerException e) {
			Cargar_Texto_No_Login_No_Itinerarios();
			e.printStackTrace();
		}
	}

	/**
	 * Rendering step: doInBackground calls OtenerInfoConcierge off the UI thread. onPostExecute
	 * builds the rows, then asks UtilsRefresco to refresh the home screen's concierge data;
	 * exceptions there are swallowed.
	 */
	private class LongTimeConsumingOperationInfoConcierge extends AsyncTask<String, Void, Boolean> 
	{
		public LongTimeConsumingOperationInfoConcierge(){	};

		@Override
		protected void onPreExecute() { };

		@Override
		protected void onPostExecute(Boolean success)	{
			try {

				Obtener_Info_Itinerarios();

				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 1");				
				UtilsRefresco.actualiza_concierge(MenuManager.clase_home);
				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 2");

			} catch (Exception e) 	{ };
		}

		@Override
		protected Boolean doInBackground(final String... args) 
		{
			OtenerInfoConcierge();
			return true;
		};
	}
	/**
	 * Loads the itineraries cached under "CONCIERGE". When the cache has content, it parses the
	 * JSON in the background and starts the rendering task. Its own onPostExecute also renders;
	 * because the radio group is cleared first, the rows are not duplicated.
	 */
	private class LongTimeConsumingOperationFragment_2 extends AsyncTask<String, Void, Boolean> 
	{
		public LongTimeConsumingOperationFragment_2()	{	};

		@Override
		protected void onPreExecute() {	};

		@Override
		protected void onPostExecute(Boolean success)	{
			try	{							

				Obtener_Info_Itinerarios();
				
				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 1");				
				UtilsRefresco.actualiza_concierge(MenuManager.clase_home);
				Log_SR1.MostrarLog(1, "Actualizando concierge desde fragment 2");

			} catch (Exception e) {	};
		}

		@Override
		protected Boolean doInBackground(final String... args) {

			String resultado = ""; 

			SharedPreferences preferencias_concierge =  context.getSharedPreferences("CONCIERGE",Context.MODE_MULTI_PROCESS);
			resultado = preferencias_concierge.getString("CONCIERGE", "");

			// A non-empty cache is parsed here, off the UI thread. An empty cache leaves the list
			// empty, so the render in onPostExecute shows the no-results panel.
			if (resultado.length()> 0){
				Crear_ArrayList(resultado);
				Log_SR1.MostrarLog(1, "YA HAY CONTENIDO");
				new LongTimeConsumingOperationInfoConcierge().execute();
			}
			else if (resultado.length() ==0){
				Log_SR1.MostrarLog(1, "NO HAY CONTENIDO");
				OtenerInfoConcierge();
			}

			return true;
		};
	}
	/**
	 * First task in the chain: onPreExecute wires the background listeners, and doInBackground
	 * loads strings and colors so both are ready before any text or row is drawn.
	 */
	private class LongTimeConsumingOperationFragment extends AsyncTask<String, Void, Boolean> 
	{

		public LongTimeConsumingOperationFragment(){	};

		@Override
		protected void onPreExecute() 
		{
			pinta_fondo_frag(view);
		};

		/**
		 * On the UI thread, sets the activity title from the loaded strings. With no users it
		 * shows the message panel and stops; otherwise it continues the chain with the
		 * cache-loading task.
		 */
		@Override
		protected void onPostExecute(Boolean success)	
		{
			((MenuManager) context).setTitle(str_fromserver_concierge);

			//CONTENIDO
			if(Funciones_aux.NoHayUsuarios(context))	Cargar_Texto_No_Login_No_Itinerarios();
			else new LongTimeConsumingOperationFragment_2().execute();
		}

		@Override
		protected Boolean doInBackground(final String... args) 
		{		
			obtiene_strings();
			obtiene_colors();
			return true;
		};
	}
}
