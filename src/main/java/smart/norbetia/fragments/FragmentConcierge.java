/*
 * Shows a concierge itinerary list inside a fragment, with one tappable row per entry parsed from
 * a JSON array cached in shared preferences. onCreateView starts a chain of AsyncTasks. The first
 * task loads server texts and colors off the UI thread, then either shows a message when
 * Funciones_aux reports no user or starts a second task that parses the cached JSON into
 * ArrayList_Concierge. Obtener_Info_Itinerarios turns that list into rows in the radio group, and
 * tapping a row passes the entry's fields in a Bundle to ManagerInterno.show. The color fields use
 * 99999999 to mean no server color was loaded, and the row styling falls back to fixed colors when
 * one is missing.
 */
package smart.norbetia.fragments;

import android.content.Context;
import android.content.SharedPreferences;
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

public class FragmentConcierge extends Fragment implements TabButtonControl{

	View view;
	
	/**
	 * Server display texts filled by obtiene_strings; each keeps its empty default when the stored
	 * JSON does not parse or when its key, or any key read before it, is missing.
	 */
	String str_fromserver_noconnection ="";
	String str_fromserver_pleasewait ="";
	String str_fromserver_noconn_notable ="";
	String str_fromserver_servicio ="";
	String str_fromserver_concierge ="";
	String str_fromserver_concierge_desc ="";
	String str_fromserver_concierge_no_resul ="";
	String str_fromserver_concierge_stops ="";
	
	JSONObject json_strings_server;
	
	/**
	 * Colors copied from Funciones_aux by obtiene_colors; 99999999 marks "no color", and the row
	 * code checks for it before calling setBackgroundColor.
	 */
	int int_fromservercolor_cell_background_sel = 99999999;
	int int_fromservercolor_cell_background = 99999999;
	int int_fromservercolor_text_over_nav_bar = 99999999;
	int int_fromservercolor_text_over_background = 99999999;
    int int_fromservercolor_unread_cell = 99999999;
	int int_fromservercolor_text_over_default = 99999999;
	int int_fromservercolor_default_color = 99999999;
	int int_fromservercolor_navigation_bar_color =99999999;
	int int_fromservercolor_loading_popup_spinner = 99999999;
	int int_fromservercolor_text_over_chat_bubble = 99999999;
	
	/**
	 * Screen size in pixels, overwritten in onCreateView from preferences and used for the message
	 * padding and the row height.
	 */
	int height_device = 800;
	int width_device = 480;
	
	Context context;
	
	LinearLayout fondo_background;
	
	LinearLayout relative_noresults;
	TextView texto_noresults;
	RelativeLayout rel_scroll_itinerarios;
	RadioGroup radiogroup_scroll;
	
	Typeface font_titulo;
    /**
     * Filled by Crear_ArrayList on a worker thread, then read on the UI thread by
     * Obtener_Info_Itinerarios and by the row click listeners.
     */
    ArrayList<Clase_Datos_Concierge>  ArrayList_Concierge;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		view = inflater.inflate(R.layout.fragment_list_concierge, container, false);
		
		// The hosting context must be a MenuManager or this cast throws ClassCastException; the
		// first task casts it again to set the title.
		context = (MenuManager) view.getContext();
		
		// Both keys fall back to 800 when absent, so the width default here differs from the
		// field's initial 480.
		SharedPreferences device_caracteristicas = context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
		height_device = device_caracteristicas.getInt("alto", 800);
		width_device = device_caracteristicas.getInt("ancho", 800);
		
		rel_scroll_itinerarios = (RelativeLayout) view.findViewById(R.id.rel_scroll_itinerarios);
		fondo_background = (LinearLayout) view.findViewById(R.id.fondo_background);

		relative_noresults = (LinearLayout) view.findViewById(R.id.relative_noresults);
		texto_noresults = (TextView) view.findViewById(R.id.texto_noresults);
		radiogroup_scroll = (RadioGroup) view.findViewById(R.id.opciones_itinerarios);

	
		
		// Starting empty means Obtener_Info_Itinerarios sees size zero, and shows the message, if
		// nothing gets parsed.
		ArrayList_Concierge = new ArrayList<Clase_Datos_Concierge>();
		
		// Must come after the view lookups above, because this task's onPreExecute already works
		// on view.
		new LongTimeConsumingOperationFragment().execute();
	
		
		return view;
	}
	
	public void obtiene_strings (){
		
		
		// The default "-" is not valid JSON, so with nothing stored the constructor throws
		// JSONException and every text keeps its empty default.
		SharedPreferences sharedpreferences = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		final String stringdestrings = sharedpreferences.getString("strings_complejo", "-");
		try {
			json_strings_server = new JSONObject(stringdestrings);
			
			// getString throws at the first missing key, so the fields after it are left
			// unchanged.
			str_fromserver_noconnection = json_strings_server.getString("NO_CONNECTION");
			str_fromserver_noconn_notable = json_strings_server.getString("SPORT_NOCONNECTIONNOTABLE");
			str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");
			str_fromserver_concierge = json_strings_server.getString("SERVICES_CONCIERGE");
			str_fromserver_concierge_desc = json_strings_server.getString("CONCIERGE_SERVICE_DESC");
			str_fromserver_concierge_no_resul = json_strings_server.getString("CONCIERGE_ITINERARY_STOPS_NO_RESULTS");
			str_fromserver_concierge_stops = json_strings_server.getString("STOPS");
			
		

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	
	}
	
	
	public void obtiene_colors(){	
		// The static loader must run first; the lines below copy the static fields it has just
		// filled.
		Funciones_aux.obtiene_colors( context);
		int_fromservercolor_cell_background_sel = Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background = Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background = Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell = Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default  = Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color  = Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color = Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
		int_fromservercolor_loading_popup_spinner = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
		
	}
	
	public void Cargar_Texto_No_Login_No_Itinerarios(){
		
		Log_SR1.MostrarLog(1, str_fromserver_concierge_desc);
		Log_SR1.MostrarLog(1, str_fromserver_concierge_no_resul);
	
		// Hides the list rather than removing it, and fills the text with the service description
		// string.
		rel_scroll_itinerarios.setVisibility(View.INVISIBLE);
		relative_noresults.setVisibility(View.VISIBLE);
		
		// Padding uses integer division, e.g. 480 / 18 = 26 pixels on each side.
		relative_noresults.setPadding(width_device/18, width_device/18, width_device/18, width_device/18);
		Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",texto_noresults,0,context);
		texto_noresults.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 22));
		texto_noresults.setText(str_fromserver_concierge_desc);
		
		
	}
		
	/**
	 * The no-op click listener makes the background layout clickable, so touches on it are
	 * consumed instead of reaching views beneath. The touch listener returns false so normal click
	 * handling still runs.
	 */
	public void pinta_fondo_frag(View view){
		
		LinearLayout layout_fondo = (LinearLayout) view.findViewById(R.id.layout_fondo);
		
		layout_fondo.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					
						return;

					}

				});
		
		layout_fondo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;

			}
		});
		
	}
	
	public void OtenerInfoConcierge(){
		
	}
	
	public void Crear_ArrayList(final String json){
        
        // Each call starts from a new empty list, so parsing again never appends to an earlier
        // result.
        ArrayList_Concierge = null;
        ArrayList_Concierge = new ArrayList<Clase_Datos_Concierge>();    
        
    	String id ="";
        String name="";
        String description = "";
        String id_employee = "";
        String id_client= "";
        String puntos = "";
        
      
	 	
    	JSONArray json_array_resultado; 
    	JSONObject json_item_resultado;
    			
			 try {
				
				 // Expects an array of objects; a JSONException at any item ends the loop and
				 // keeps the entries added before it.
				 json_array_resultado = new JSONArray(json);

					for(int i=0;i <json_array_resultado.length();i++){ 
					
						json_item_resultado = new JSONObject(json_array_resultado.getString(i));
						
						// All keys below are required, and id must be a decimal number that fits
						// in a long for Long.valueOf further down; otherwise NumberFormatException
						// leaves this method.
						id = json_item_resultado.getString("id");
				        name= json_item_resultado.getString("name");
				        description = json_item_resultado.getString("description");
				        id_employee = json_item_resultado.getString("id_employee");
				        id_client= json_item_resultado.getString("id_client");
				        
				            // list_arounds_s holds a JSON array as a string. Its elements are
				            // joined with commas, e.g. ["a","b","c"] gives "a,b,c", and its length
				            // "3" becomes the last constructor argument; an empty array gives ""
				            // and "0".
				            JSONArray json_array_list_arounds_s = new JSONArray(json_item_resultado.getString("list_arounds_s"));
				            puntos="";
				        	for(int j=0;j <json_array_list_arounds_s.length();j++){
				        		if(j==0){
				        			 puntos = puntos+json_array_list_arounds_s.getString(j);
				        		}
				        		else{
				        			puntos = puntos+","+json_array_list_arounds_s.getString(j);
				        		}
				        	}

				            
				        	Log_SR1.MostrarLog(1,puntos);
				            
				            
				            Clase_Datos_Concierge Clase_Datos_Concierge = new Clase_Datos_Concierge(Long.valueOf(id), id, name, description, id_employee, id_client, puntos, String.valueOf(json_array_list_arounds_s.length()));
				            ArrayList_Concierge.add(Clase_Datos_Concierge);
								

					}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			
	}
	
	@Override
	public void nextTabButtonAction() {
		

	
	}
	
	@Override
	public void backTabButtonAction() {
		
		
	}

	public void Obtener_Info_Itinerarios(){
		
		
		try{
			
			
			// Clearing the old rows first lets this method run more than once, as it does from
			// both the second and third tasks, without duplicating rows.
			radiogroup_scroll.removeAllViews();


			// size() is evaluated before the null check, so a null list throws
			// NullPointerException; the catch below then shows the message instead.
			if(ArrayList_Concierge.size()>0 && ArrayList_Concierge!=null){
				
		         
				rel_scroll_itinerarios.setVisibility(View.VISIBLE);
				relative_noresults.setVisibility(View.INVISIBLE);
				                 
				Log_SR1.MostrarLog(1,String.valueOf(ArrayList_Concierge.size()));
				
				// Row height scales with screen height, e.g. 800 px with a factor of 0.1 gives
				// (int)(800 * 0.1 * 0.8) = 64 px.
				int altura_fila = (int) (height_device*Login.factor3_fila_tablet*0.80);
				
				LinearLayout.LayoutParams params_maximo_interno_activ = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, altura_fila);
				// One params object is shared by all rows and gives each row a 10 px bottom gap.
				params_maximo_interno_activ.setMargins(0, 0, 0, 10);
			
				LayoutInflater inflater_interno =LayoutInflater.from(context);
				LinearLayout seg_interno;
	
				for (int j = 0; j < ArrayList_Concierge.size(); j++) {
					
					// A final copy of the loop index, so that each click listener reads its own
					// entry at tap time.
					final int contador = j;
					// Inflated with attachToRoot false; the row is added to the group explicitly
					// at the end of the loop.
					seg_interno = (LinearLayout) inflater_interno.inflate(R.layout.rowfrag_concierge_2text, radiogroup_scroll,false);
					seg_interno.setLayoutParams(params_maximo_interno_activ);
					
					final android.widget.TextView nombre_itinerario = (android.widget.TextView) seg_interno.findViewById(R.id.nombre_itinerario);
					final android.widget.TextView paradas_itinerario = (android.widget.TextView) seg_interno.findViewById(R.id.paradas_itinerario);
					
					Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",nombre_itinerario,0,context);
					Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",paradas_itinerario,0,context);
					nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
					paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
					
					nombre_itinerario.setText(ArrayList_Concierge.get(j).getname());
					// Shows getpuntos followed by the lower-cased server text for stops.
					paradas_itinerario.setText(ArrayList_Concierge.get(j).getpuntos()+" "+str_fromserver_concierge_stops.toLowerCase());
					
					// Without a server color the row keeps the layout's own background.
					if(int_fromservercolor_cell_background!=99999999){
	        			seg_interno.setBackgroundColor(int_fromservercolor_cell_background);
	        		}
	        		
	        		
	        		// Pressing switches to the selected color and the subtitle font, or to opaque
	        		// gray if no color was loaded. Releasing or cancelling restores the normal
	        		// color and the title font, or makes the row transparent if no color was
	        		// loaded.
	        		seg_interno.setOnTouchListener(new View.OnTouchListener() {
	
	        			@Override
	        			public boolean onTouch(View v, MotionEvent event) {
	        				
	            			
	            						
	            				if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            					
	            					if(int_fromservercolor_cell_background_sel != 99999999){
	            						v.setBackgroundColor(int_fromservercolor_cell_background_sel);
		            					Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE",nombre_itinerario,0,context);
		            					Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE",paradas_itinerario,0,context);
		            					nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
		            					paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
	            					}
	            					else{
	            						v.setBackgroundColor(0xFFCCCCCC);
	            					}
	            					
	            				
	            				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {	
	            					
	            					if(int_fromservercolor_cell_background != 99999999){
	            						v.setBackgroundColor(int_fromservercolor_cell_background);
	            						Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",nombre_itinerario,0,context);
	            						Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",paradas_itinerario,0,context);
	            						nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
	            						paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
	            					}
	            					else{
	            						v.setBackgroundColor(0x00000000);	
	            					}
	            					
	            					
	            				} 
	            				
	            				// Returning false leaves the event unconsumed, so the click
	            				// listener below still fires.
	            				return false;
	            				
	            			
	            			}
	            		
	            		});
					
					
		        		seg_interno.setOnClickListener(new View.OnClickListener() {		
				        	@Override
							public void onClick(View cell_onclick) {

				        		
	                        	// Passes the entry's fields as strings; any exception from the
	                        	// lookups or from ManagerInterno.show is swallowed, and the tap
	                        	// then does nothing.
	                        	Bundle bundle = new Bundle();	
	                        	
	                        	try{        			
		                        	bundle.putString("id",ArrayList_Concierge.get(contador).getid() );
									bundle.putString("name", ArrayList_Concierge.get(contador).getname());
									bundle.putString("description", ArrayList_Concierge.get(contador).getdescription());
									bundle.putString("id_employee", ArrayList_Concierge.get(contador).getid_employee());
									bundle.putString("id_client", ArrayList_Concierge.get(contador).getid_client());
									bundle.putString("list_arounds_s", ArrayList_Concierge.get(contador).getlist_arounds_s());
									bundle.putString("puntos", ArrayList_Concierge.get(contador).getpuntos());
									
									ManagerInterno.show(120,getFragmentManager(),8,1,String.valueOf(120),bundle);
										
		
				        		}catch (Exception e){
				        			
				        		}		
							}
				        });
		        		
		        		
		        		// The row already carries these params; passing them again keeps the size
		        		// and margin in the group.
		        		radiogroup_scroll.addView(seg_interno, params_maximo_interno_activ);
	
					Log_SR1.MostrarLog(1,ArrayList_Concierge.get(j).getname());
				}
		         
	
			}
			else{
				
				Cargar_Texto_No_Login_No_Itinerarios();
				
			}
	            
	        
		} catch (NullPointerException e) {
			Cargar_Texto_No_Login_No_Itinerarios();
	        e.printStackTrace();
	    }
		
	}
	
	/**
	 * Runs the empty OtenerInfoConcierge in the background, then rebuilds the rows and calls
	 * UtilsRefresco with MenuManager.clase_home; any exception in that step is swallowed.
	 */
	private class LongTimeConsumingOperationInfoConcierge
	extends AsyncTask<String, Void, Boolean> {

		public LongTimeConsumingOperationInfoConcierge(){
			
		}
		
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean result) {
		
			try{
          		
					Obtener_Info_Itinerarios();
					
					Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 1");
					UtilsRefresco.actualiza_concierge(MenuManager.clase_home);
					Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 2");
		
	        
			}catch (Exception e){
	
	        }
			

		}

		@Override
	    protected Boolean doInBackground(final String... args){
					
			OtenerInfoConcierge();
	        
			return true;
		}
	}
	
	
	/**
	 * Second task in the chain: it parses the cached concierge JSON in the background and builds
	 * the rows on the UI thread.
	 */
	private class LongTimeConsumingOperationFragment_2
	extends AsyncTask<String, Void, Boolean> {

		public LongTimeConsumingOperationFragment_2(){

			
		}
		
		@Override
		protected void onPreExecute() {

			
		}

		@Override
		protected void onPostExecute(Boolean result) {
		

			try{

					// Runs whether or not anything was cached; with an empty list it shows the
					// message.
					Obtener_Info_Itinerarios();
					
					Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 1");
					UtilsRefresco.actualiza_concierge(MenuManager.clase_home);
					Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 2");
	        	
	        	
			}catch (Exception e){
	        	
	        }
			

		}

		@Override
	    protected Boolean doInBackground(final String... args){
			
			// An empty or missing value means nothing is cached, and only the empty
			// OtenerInfoConcierge runs.
			String strings_string = context.getSharedPreferences("CONCIERGE", Context.MODE_MULTI_PROCESS).getString("CONCIERGE", "");
			
			if(strings_string.length()>0){
				
				// Parsing on the worker thread fills the list before onPostExecute reads it.
				Crear_ArrayList(strings_string);
				Log_SR1.MostrarLog(1,"YA HAY CONTENIDO");
	            // Started from this worker thread; its onPostExecute builds the rows a second
	            // time.
	            new LongTimeConsumingOperationInfoConcierge().execute();
			}
			else{
				
				Log_SR1.MostrarLog(1,"NO HAY CONTENIDO");
				OtenerInfoConcierge();
				
			}
			
			return true;
		}
	}
	
	/**
	 * First task in the chain: it loads texts and colors off the UI thread, and onPostExecute uses
	 * them for the title and the choice of what to show.
	 */
	private class LongTimeConsumingOperationFragment
	extends AsyncTask<String, Void, Boolean> {

		public LongTimeConsumingOperationFragment(){		
		
			}
		
		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before the background work starts, so the background layout is
			// set up first.
			pinta_fondo_frag(view);
			
		}

		@Override
		protected void onPostExecute(Boolean result) {
		

			((MenuManager) context).setTitle(str_fromserver_concierge);
			// With no user, the message is shown and no concierge data is loaded.
			if(Funciones_aux.NoHayUsuarios(context)){//no hay usuario
        		
        		Cargar_Texto_No_Login_No_Itinerarios();
        		
			}
			else{
				// Started only here, so parsing begins after the strings and colors are in the
				// fields.
				new LongTimeConsumingOperationFragment_2().execute();
			}
			
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			
			
			// Fills the text and color fields that onPostExecute and the row code read.
			obtiene_strings();
			obtiene_colors();
	        
			return true;
		}
	}
	


}
