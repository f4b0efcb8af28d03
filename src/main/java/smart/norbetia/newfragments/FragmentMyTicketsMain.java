/*
 * Shows the tickets found for one booking locator on a single screen. onCreateView builds an empty
 * layered layout (background, a loading label and a content layer), works out the locator from the
 * last navigation entry or the last saved one, and starts CargandoInfoSegundoPlano. That task
 * loads ticket categories for the locator into the static arr_categoria_extend on a worker thread.
 * Then, on the UI thread, it calls Cargar_Info_Template_Parques, which shows the synchronizing
 * label and starts LoadingDialog. LoadingDialog builds the ticket gallery through pintaPantalla,
 * appends it to Layout_Fondo and hides the label through cierraProgrees. Layout and loading work
 * only happen when the establishment template id is 7, and views, context and data sit in static
 * fields shared by every instance.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.CustomParkDbAdapter;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.ticketing.FuncionesTicketing;
import smart.norbetia.ticketing.MyTicketsData;
import smart.norbetia.ticketing.TicketCategoriaExtend;
import smart.norbetia.ticketing.TicketItem;

/**
 * Implements the tab-bar callbacks: only back does anything, popping the navigation stack, while
 * next and option do nothing.
 */
public class FragmentMyTicketsMain extends Fragment implements TabButtonControl,FragmentControl {

	
	static int height_device = 800;
	static int width_device = 480;
	
	static String str_fromserver_sync_tickets="";
	
	static String name_global_mapa = "";
	static int categoria_global = 0;
	

	static String nameTituloGlobal ="";
	
	
	
	
	static boolean no_categorias = false;
	
	
	/**
	 * Root view built by CargarTemplate and returned from onCreateView; being static, a later
	 * instance overwrites it, and onDestroy releases its drawables and sets it to null.
	 */
	static View view =null;
	boolean pulsa_boton_buy = false;
	/**
	 * Establishment template id read in onCreateView; both the layout build and the data load act
	 * only when it is 7.
	 */
	static int id_Template=0;
	JSONArray json_frontpage = null;
	int dia_hoy = 0;
	

	boolean hoy_hay_custom = false;
	ArrayList<Long> arraytimestamps;
	int posicion_night=0;
	

	int altura_fila=50;
	JSONObject jsonfonts=null;
	
	public static ProgressDialog mDialog;

	SharedPreferences sharedparks;
	SharedPreferences night_shared;

	SharedPreferences userData;
	
	
	/**
	 * Loading label placed between the background and content layers; shown while tickets sync and
	 * hidden by cierraProgrees.
	 */
	static TextView tx_loading;
	
	String str1_fromserver_ok="";
	
	
	
	TextView text_title;


	long timestamp_hoy;
	
	String dia_escogido;

	
	MyTicketsData myTicket;
	
	
	
	Calendar cal_escogido;
	
	static EditText editLocator;
	static EditText editMail;
	
	RadioGroup viewCal;
	
	String complex_name_app_hotel;
	JSONArray jsonarr_categorias_ids;
	JSONArray jsonarr_ids_timest;
	JSONArray jsonarr_atractions_ids;
	JSONArray jsonarr_lista_precios;

	JSONArray jsonarr_lista_turnos;
	JSONArray jsonarr_categorias;
	JSONArray jsonarray_hoy;

	
	Typeface font_titulo;
	ArrayList<TicketItem> arr_tickets;
	
	
	
	static Animation rotation;

	String str_fromserver_dont_have_tickets_yet="";
	String str_fromserver_have_qr="";
	String str_fromserver_have_locator="";
	String str_fromserver_qr_error="";
	
	String str_fromserver_entry_data="";
	String str_fromserver_mail="";
	String str_fromserver_locator="";
	String str_fromserver_next="";
	static String str_fromserver_my_tickets="";
	String str_fromserver_must_fill="";
	
	
	
	static String str_fromserver_noconnection;

	
	int int_fromservercolor_cell_background_sel=99999999;
	int int_fromservercolor_cell_background=99999999;
	int int_fromservercolor_text_over_nav_bar=99999999;
	
	
	
	int int_fromservercolor_text_over_background=99999999;
	int int_fromservercolor_unread_cell=99999999;
	int int_fromservercolor_text_over_default=99999999;
	
	int int_fromservercolor_default_color=99999999;
	int int_fromservercolor_navigation_bar_color=99999999;
	
	int int_fromservercolor_loading_popup_spinner=99999999;
	int int_fromservercolor_text_over_chat_bubble=99999999;
	int int_fromservercolor_headlines_color=99999999;
	int int_fromservercolor_inbox_unread_title_color=99999999;
	int int_fromservercolor_subheadlines_color=99999999;
	int int_fromservercolor_color1=99999999;
	int int_fromservercolor_color2=99999999;
	int int_fromservercolor_color3=99999999;
	int int_fromservercolor_color4=99999999;
	

	
	int int_fromservercolor_map_icon_list_background_color=99999999;
	int int_fromservercolor_pin_map_text_color=99999999;
	
	
	/**
	 * Ticket categories for the current locator, filled by CargandoInfoSegundoPlano on a worker
	 * thread and read by pintaPantalla; it keeps its previous value if the fetch throws.
	 */
	static ArrayList<TicketCategoriaExtend> arr_categoria_extend;
	
	
	int int_fromservercolor_calendar_buy_tickets_background=99999999;
	
	
	
	
	String nameBBDD = "";
	String open_global="";
	String close_global="";
	
	String lista_precios;
	String lista_turnos ="";
	JSONObject json_strings_server;
	
	
	String url_buy_tickets = null;

	
	
	static LinearLayout Layout_Fondo, Layout_Botones, Layout_Inferior_Botones,Layout_Tickets;
	static RelativeLayout rel_scroll_categorias, rel_scroll_inside;
	/**
	 * Gallery view handed from LoadingDialog's worker thread to its onPostExecute; cleared in
	 * onPreExecute so a failed build leaves nothing to add.
	 */
	public static View vista_pantalla;
	static LinearLayout Layout_Fondo_background;
	static RelativeLayout Rel_Layout_Fondo;
	
	static ScrollView ScrollView_Botones;

	static RelativeLayout Relative_Inferior;

	static TextView TextView_Titulo;
	static TextView TextView_SubTitulo;


	static TextView textLocator;
	static TextView textMail;
	static Button botonNext;
	
	/**
	 * Booking locator whose tickets are shown; set in onCreateView and also used as the nav bar
	 * title.
	 */
	String locator;
	/**
	 * Set from the container in onCreateView before any task starts; the background tasks and
	 * Cargar_Info_Template_Parques read it.
	 */
	static Context context;
	

	

	static CustomParkDbAdapter db2;
	
		
		LinearLayout rel_calendario;
		
		ImageView im_noresults;
		
		WebView webview_carrito;
		

		LinearLayout relative_noresults;
		LinearLayout relative_webview;
		
		TextView texto_noresults;
		ImageManager ImManager;
		
		String tickets_shared_str;
		
		RadioGroup radiogroup_scroll;
		RadioGroup radiogroup_scroll_parques;
		
		
		TimeZone tz;
		

		

		 String str_fromserver_noresults;
		 String str_fromserver_pleasewait;
		
		 static TextView text_title_desc;
		  Button btn_cal_ok;
		  
		  
		  TextView tx_dia;
		  TextView tx_open;
		  TextView tx_open_hour;
		  TextView tx_closed;
		  TextView tx_closed_hour;
		  TextView tx_close;
		
		  RelativeLayout lin_pastilla;

		  
		  
		  
	public void onResume() {

		super.onResume();
		
		
		


	
		

	}


	public static Context getContext() {
		return context;
	}


	/**
	 * Releases the drawables of the static root view and drops the reference before requesting a
	 * garbage collection; any exception is ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
			System.gc();
		}catch (Exception e) {
		
		}
	}
	
	
	
	
	/**
	 * Order matters: context is set before the locator is saved or read and before
	 * CargandoInfoSegundoPlano runs, since both use it. The returned view is only the empty
	 * layered layout; LoadingDialog adds the content later.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onSaveInstanceState(savedInstanceState);
		
		try {
			id_Template = TemplateType.getTemplateEstablishment();
			context = container.getContext();
			CargarTemplate(container, id_Template);
			
			
			Gestion_Nav_Bar.HideALLOnlyLeft();
			
			NavegacionMenuManager.setBackTabNuevoManager();
				
		}catch (Exception e) {
			
		}

	
		// Takes the locator from the top navigation entry and saves it as the last selected
		// locator, so a later visit without a parameter can reuse it; any failure falls back to a
		// single space.
		if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
			try {
				 locator = Almacen_Navegacion.Obtener_Ultimo_Elemento()
						.Obtener_Parametro("locator");
				
				
				FuncionesTicketing.setLastLocatorTicket(
						FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED,
						locator, context);
				 

			}catch (Exception e) {
				e.printStackTrace();
				 locator = " ";
			}

			
		}else{
			 locator = " ";
		}
		
		

		// When Utils.checkStr rejects the locator, the last saved one is used instead.
		if (!Utils.checkStr(locator)) {
			
			locator =FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED);
			Logger.debugSR1_Basic("locator" , "en 4 "+locator);
		}
		
		nameTituloGlobal = locator;
		Gestion_Nav_Bar.ChangeTextNavBar(nameTituloGlobal);
		

		// Starts the fetch; the rest of the screen is built from its onPostExecute.
		new CargandoInfoSegundoPlano().execute();
		
		
		return view;
		

	}


	
	
	 /**
	  * Back pops the current view off the navigation stack; exceptions are swallowed, so a failed
	  * pop leaves the screen as it is.
	  */
	 @Override
	    public void backTabButtonAction(){

		 Log.i("por back" , "action tickets main");
		  try {
			  
				Almacen_Navegacion.Back_Navegation_View();
			}
			catch (Exception e) {
				}
			      

	 }
	    
	
	    @Override
	public void nextTabButtonAction(){
		}

	


	/**
	 * Builds the layout only for template 7; for any other id it returns the static view
	 * unchanged, which may be null or a view from an earlier instance.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {

	
		
		
		switch (id_Template) {
	
		
		
		case 7:
			try {
				view = Cargar_Template_Parques(container);
			}catch (Exception e) {
			
			}
		break;
		
		}

		return view;

		
	}
	
	
	/**
	 * Builds three full-size layers in one RelativeLayout: the background, the loading label and
	 * the content layer Layout_Fondo. Children added later draw on top, so the gallery added to
	 * Layout_Fondo covers the label.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {
		
	

		final Context context = container.getContext();
		
		
		
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener makes the root clickable, so taps on empty areas are consumed here
		// instead of reaching views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {}
		});
		
		Rel_Layout_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_rel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Rel_Layout_Fondo.setLayoutParams(lp_Layout_Fondo_rel);

		
		
		
		tx_loading = new TextView(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_tx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		tx_loading.setLayoutParams(lp_Layout_Fondo_tx);
		
		
		Layout_Fondo_background = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_background.setLayoutParams(lp_Layout_Fondo);

		// Shares its layout params object with the background layer; both fill the parent.
		Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Rel_Layout_Fondo.addView(Layout_Fondo_background);
		Rel_Layout_Fondo.addView(tx_loading);
		Rel_Layout_Fondo.addView(Layout_Fondo);

		Layout_root.addView(Rel_Layout_Fondo);
		
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");
		
		return Layout_root;
		

	
	}
	

	/**
	 * Runs on the UI thread after the fetch. It shows the localized synchronizing text followed by
	 * an ellipsis in the loading label, then starts LoadingDialog to build the gallery.
	 */
	public void Cargar_Info_Template_Parques() {

	
		
		
		
		str_fromserver_sync_tickets = Funciones_Utilidades.Obtener_String_Key(
				context, "SYNCHRONIZING_TICKETS");
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_sync_tickets+"...",
					context, "TICKETS_SYNC_TITLE_FONT", tx_loading, 4, Gravity.CENTER, 0,
					0, 0, 0);
		


			
		

		tx_loading.setVisibility(View.VISIBLE);

		Layout_Fondo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		try {
			// If starting the task throws, the exception is ignored and the loading label stays
			// visible.
			TaskHelper.execute(new LoadingDialog().execute());

		}catch (Exception e) {}

	}
	

	/**
	 * Builds the ticket gallery off the UI thread and attaches it on the UI thread; onPostExecute
	 * hides the loading label even when no view was built.
	 */
	private class LoadingDialog extends AsyncTask<Integer, Void, Boolean> {

	    public LoadingDialog() {
	    	
	    }


	    protected void onPreExecute() {
	    	tx_loading.setVisibility(View.VISIBLE);

	    	vista_pantalla = null;

	    	
	    }
	    
	    
	    /** The system calls this to perform work in the UI thread and delivers
	      * the result from doInBackground() */
	    protected void onPostExecute(Boolean success) {

	    	Logger.debugSR1_Full("testin app", "pinta onpost");
	    	
	    	
	    	
	    	// Nothing is added when pintaPantalla returned null, for example when there are no
	    	// categories.
	    	if (vista_pantalla!=null){
	    		Layout_Fondo.addView(vista_pantalla);
	    	}
	    	
	    	
	    	cierraProgrees();
	    	

	    }
	    

	    /**The system calls this to perform work in a worker thread and
	      * delivers it the parameters given to AsyncTask.execute() */
	    protected Boolean doInBackground(Integer... temp) {
	    	Logger.debugSR1_Full("testin app", "acaba background");
	    	vista_pantalla = pintaPantalla();

	        	return true;
	    }


	

	}

	
	/**
	 * Posts to the activity's UI thread so it can be called from any thread; INVISIBLE hides the
	 * label but keeps its space in the layout.
	 */
	public static void cierraProgrees() {
		
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Logger.debugSR1_Full("testin app", "cierraProgrees");
				
				try {
					tx_loading.setVisibility(View.INVISIBLE);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
		
	}
	
	/**
	 * Returns null when the category list is null or empty or when the gallery build throws. The
	 * gallery is the full device width by 90% of the device height, for example 480 by 720 on an
	 * 800-pixel-tall screen.
	 */
	public View pintaPantalla() {
		
		View view = null;
		
		try{
			Logger.debugSR1_Full("testin app", "tamano categorias "+arr_categoria_extend.size());
			if (arr_categoria_extend != null && arr_categoria_extend.size() > 0) {
				Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: "
						+ arr_categoria_extend.size());

				view = UtilsElementInterfaces.ViewGalleryTickets(
						context,
						Utils.getWidthDevice(context),
						(int) (Utils.getHeightDevice(context) * .9) ,
						arr_categoria_extend,
						0, Utils.getNumberId(),locator);
				
			}
		}catch (Exception e){
			
		}
		return view;
	}

	
	/**
	 * The argument is ignored; it always pops the navigation stack.
	 */
	public static void btn_back_pinta(int viene_de_mapa) {

		Almacen_Navegacion.Back_Navegation_View();
		
	}

	

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}
	
	 /**
	  * Loads ticket data for the locator on a worker thread, then, for template 7, hands over to
	  * Cargar_Info_Template_Parques on the UI thread.
	  */
	 private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {
	        public CargandoInfoSegundoPlano() {
			}

	        protected void onPreExecute() {
	            
	        }
	        
	        
	        /** The system calls this to perform work in the UI thread and delivers
	          * the result from doInBackground() */
	        protected void onPostExecute(Boolean success) {

	        	// Any other template id leaves the screen with only the empty layout.
	        	switch (id_Template) {
	    		case 7:
	    			try {
	    				Cargar_Info_Template_Parques();
	    			}catch (Exception e) {
	    			
	    			}
	    		break;
	    		
	    		
	    	
	    		}

	        }
	        
	        
	        /**The system calls this to perform work in a worker thread and
	          * delivers it the parameters given to AsyncTask.execute() */
	        protected Boolean doInBackground(Integer... temp) {
	        

	        	
	        	try{
	        		// Fetches tickets for the locator, then reads the categories; an exception in
	        		// either leaves arr_categoria_extend as it was, and onPostExecute still runs.
	        		FuncionesTicketing.getTicketsLocalizador(context, locator);
	        		arr_categoria_extend = FuncionesTicketing
							.getTicketCategoriasExtend(context);
	        	}catch (Exception e) {
					
				}
	        	
	        	
	        	return true;

	        }


	
}


}
