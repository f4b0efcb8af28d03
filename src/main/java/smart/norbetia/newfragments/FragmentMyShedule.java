/*
 * Builds the "My Schedule" screen and fills it with the user's bookings, orders and favourites,
 * grouped into time sections. onCreateView picks a layout builder by id_Template (4 gives a tab
 * strip over a ViewPager, 7 gives a scrolling panel), resets the static lists and, when the
 * navigation store has a last element, starts CargandoInfoSegundoPlano. Its doInBackground sorts
 * the items into the upcoming, past and canceled lists and wraps them in ModuloSheduleAdapter
 * sections. Its onPostExecute then calls the matching Cargar_Info_ method on the UI thread. All
 * state is shared through static fields, so a layout builder must run before its info filler,
 * which reads the views the builder stored.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.ClaseSheduleAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.lib.FuncionesActividadesEvents;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesScheduleParques;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.ExternalBooking;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Order;
import smart.norbetia.modulos.ActivitiesShedule;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Generic_Shedule_Turn;
import smart.norbetia.modulos.Item_Shedule;
import smart.norbetia.modulos.ModuloSheduleAdapter;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.pageindicator.PagerSlidingTabStrip;
import smart.norbetia.templates.TemplateType;

public class FragmentMyShedule extends Fragment implements TabButtonControl,FragmentControl{
	static ProgressDialog mDialog;
	/**
	 * Static root of the current layout: CargarTemplate assigns it, and onDestroy releases and
	 * clears it.
	 */
	static View view=null;
    /**
     * Template selector read by CargarTemplate, doInBackground and onPostExecute; only 4 and 7
     * have branches, any other value builds and loads nothing.
     */
    static int id_Template=0;
	/**
	 * Container context stored in onCreateView and reused by the background task and the info
	 * fillers after the layout is built.
	 */
	static Context context;
	/**
	 * Header height, 13% of 90% of the device height; for a 1000 px screen, (1000*0.9)*0.13 = 117.
	 */
	static int tamanio_tab_alto;
    /**
     * Pager height, the other 87% of the same 90%; for 1000 px it is 783, so header plus pager is
     * 900.
     */
    static int tamanio_view;

    static LinearLayout Layout_Cabecera;
    static ScrollView ScrollView_General;

    static PagerSlidingTabStrip tabs;
    static ViewPager viewPager;
    
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;

    /***************************SHEDULE**********************************************/
    static ArrayList<Item_Shedule> ArrayList_Upcoming = new ArrayList<Item_Shedule>();
    static ArrayList<Item_Shedule> ArrayList_Past = new ArrayList<Item_Shedule>();
    static ArrayList<Item_Shedule> ArrayList_Canceled = new ArrayList<Item_Shedule>();
    /**
     * One ModuloSheduleAdapter per section to display, appended by doInBackground in the order
     * upcoming, past, canceled.
     */
    static ArrayList<ModuloSheduleAdapter> ArrayList_ModuloShedule=new ArrayList<ModuloSheduleAdapter>();
    /*********************************************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any Exception from releasing the drawables is swallowed, so teardown continues. Nulling
        // the static fields drops the old hierarchy; a background task that finishes later hits a
        // null Layout_Fondo in its caught block instead of drawing into a dead view.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {

        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        // The template id is read first because both CargarTemplate and the background task branch
        // on it.
        id_Template=TemplateType.getTemplateEstablishment();
        context=container.getContext();
        // Both sizes must be set before CargarTemplate, because Cargar_Template_SR1 uses them for
        // the header and the pager.
        tamanio_tab_alto=(int)((Utils.getHeightDevice(context)*0.9)*0.13);
        tamanio_view=(int)((Utils.getHeightDevice(context)*0.9)*0.87);
        
        // This local shadows the static field, but CargarTemplate returns that field, so both
        // refer to the same root; for an unhandled template id it is whatever the field held
        // before.
        final View view= CargarTemplate(container,id_Template);

        // Shows only the left nav-bar control and the app logo on this screen.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        
        NavegacionMenuManager.setBackTabNuevoManager();
        
        // The task only appends to these lists, so they are replaced with empty ones each time the
        // screen opens; otherwise items from an earlier opening would be shown again.
        ArrayList_Upcoming=null;
		ArrayList_Past=null;
		ArrayList_Canceled=null;
		ArrayList_ModuloShedule=null;
		
		ArrayList_Upcoming = new ArrayList<Item_Shedule>();
	    ArrayList_Past = new ArrayList<Item_Shedule>();
	    ArrayList_Canceled = new ArrayList<Item_Shedule>();
	    ArrayList_ModuloShedule = new ArrayList<ModuloSheduleAdapter>();
	    
	    try{
	    	// The background load starts only when the navigation store has a last element; if it
	    	// has none, the layout stays empty, and exceptions here are only printed.
	    	if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
	    		Almacen_Navegacion.Obtener_Ultimo_Elemento();
	    		new CargandoInfoSegundoPlano().execute();
	    	}
	    }catch(Exception e){e.printStackTrace();}
	    
	    // Reports the screen view to analytics under the name "My Schedule".
	    AnalyticsUtils.setScreenAnalytics("My Schedule", context, true);
	    
        return view;
    }
    
    @Override
    public void backTabButtonAction()
    {
    	// Back goes through the navigation store; any failure is ignored, so the button simply
    	// does nothing.
    	try{
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){}
	}
    
    /**
     * This screen has no forward action.
     */
    @Override
    public void nextTabButtonAction()
    {
	}
    
    /**
     * No tab options are handled on this screen.
     */
    @Override
    public void optionTabButtonAction(String identificador,int option)
    {
	}
    
    /**
     * <hr>
     * cargarTemplate
     * 
     * @param  "ViewGroup container"
     * @param  "int id_Template"
     * @return "View view" 
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){
        // Template 4 builds the tabbed layout and 7 the park panel. A builder that throws leaves
        // the static view unchanged, and any other id returns it as is.
        switch(id_Template){
            case 4:
            	try{
            		view=Cargar_Template_SR1(container);
            	}catch(Exception e){}    
            	break;
            case 7:
                try{
            		view=Cargar_Template_Parques(container);
            	}catch(Exception e){}    
            	break;
            default: break;
        }
    	return view;
    }
    
    /**
     * Builds root, then Layout_Fondo, which holds a header with the tab strip and a container with
     * the ViewPager. The pager has no adapter until Cargar_Info_Template_SR1 runs, and
     * tamanio_tab_alto and tamanio_view must already be set.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
    	Context context=container.getContext();
    	LinearLayout Layout_root=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    Layout_root.setLayoutParams(lp_Layout_root);
	    // An empty listener still makes the root clickable, so taps on blank areas are consumed
	    // here instead of reaching views behind the fragment.
	    Layout_root.setOnClickListener(new View.OnClickListener() {
	       	@Override
	   		 public void onClick(View arg0) {	    
	   		}
	   	});
	    
	    Layout_Fondo=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
	    Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // The minimum height is 90% of the device height (900 px on a 1000 px screen), the same
        // total that the header and pager split.
        int tamanio_fondo_minimo=(int)((Utils.getHeightDevice(context)*0.9));
        Layout_Fondo.setMinimumHeight(tamanio_fondo_minimo);
	    Layout_root.addView(Layout_Fondo);
	    
	    Layout_Cabecera=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tamanio_tab_alto);
	    Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
	    Layout_Fondo.addView(Layout_Cabecera);
	    
	    tabs = new PagerSlidingTabStrip(context);
	    LinearLayout.LayoutParams lp_tabs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    tabs.setLayoutParams(lp_tabs);
	    Layout_Cabecera.addView(tabs);
	    
        viewPager = new ViewPager(context);
	    // The pager gets the full device width and the 87% height computed in onCreateView.
	    LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_view);
	    viewPager.setLayoutParams(lp_viewPager);
	                    
	    LinearLayout Layout_Pager=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),tamanio_view);
	    Layout_Pager.setLayoutParams(lp_Layout_Pager);
	    Layout_Fondo.addView(Layout_Pager);
	    Layout_Pager.addView(viewPager);
	    
	    // Requests the schedule background image for the pager area at full width and pager
	    // height.
	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Pager, 2,"MAIN_BACKGROUND_MY_SCHEDULE", 
	    		Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context), tamanio_view,0, 0);
        
        return Layout_root;
    }
    
    /**
     * Fills the tab layout once the background task has built ArrayList_ModuloShedule. It runs on
     * the UI thread from onPostExecute. The pager gets its own copy of the static list, which a
     * later opening of the screen refills in the background.
     */
    public static void Cargar_Info_Template_SR1(){

    	// Logs how many sections the task produced: one to three for this template.
    	Log.d("RESPOKE", "La longitud del array es Cargar_Info_Template_SR1: "+ArrayList_ModuloShedule.size());
        
        RecursosGraficos.FragmentAdapterGallery adapter = new RecursosGraficos.FragmentAdapterGallery(context,Utils.getWidthDevice(context),tamanio_view,new ArrayList<ModuloSheduleAdapter>(ArrayList_ModuloShedule));     //adaptador de las secciones de la agenda
	    viewPager.setAdapter(adapter);

		
	    // Sets the header background image sized to the tab strip height.
	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2,"BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",
			Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Utils.getWidthDevice(context),tamanio_tab_alto,0,0);  
	    
	    // Its height is taken from the current height of Layout_Fondo rather than from a computed
	    // size.
	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2,"MAIN_BACKGROUND_MY_SCHEDULE", 
	    		Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context), Layout_Fondo.getHeight(),0, 0);
	    
	    // Styles the tab strip through colour and font keys: underline colour, selected and
	    // unselected text.
	    tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context,"UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
	    tabs.setMargen_central(5);
	    tabs.setDividerPadding(0);
		tabs.setVerticalSeparators(true);
	    // Called after setAdapter, so the strip is attached to a pager that already has its
	    // sections.
	    tabs.setViewPager(viewPager);

    }
    
    
    /**
     * Nests root, then FondoPanel with outer margins, then FondoPanelMargin with inner margins
     * (its bottom margin comes from a separate helper), then a ScrollView around Layout_Fondo.
     * Items are added to Layout_Fondo later, when onPostExecute appends the container from
     * Cargar_Info_Template_Parques.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
    	Context context=container.getContext();
    	LinearLayout Layout_root=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    Layout_root.setLayoutParams(lp_Layout_root);
	    Layout_root.setOnClickListener(new View.OnClickListener() {
	       	@Override
	   		 public void onClick(View arg0) {	    
	   		}
	   	});
	    
	    int width_park_margen_panel= Utils.getMargenWidthParksPanelInside(context);
	    int height_park_margen_panel= Utils.getMargenHeightParksPanelInside(context);
	    int height_park_margen_panel_down=Utils.getMargenHeightDoubleBottomParksPanelInside(context);
	   
	    //FONDO DE TODA LA PANTALLA
	    Layout_FondoPanel=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    // Outer panel margins are the same on left and right and the same on top and bottom.
	    lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context),Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context),Utils.getTamanioMargenHeightParksPanel(context));
	    Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
	    Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);    	  
	   
	    Layout_FondoPanelMargin=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel, width_park_margen_panel, height_park_margen_panel_down);
	    lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context),Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context),Utils.getTamanioMargenHeightParksPanel(context));
	    Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
	    Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL); 	   
	    
	    int width_panel_map=Utils.getWidthPanelMap(context);
		int height_panel_map=Utils.getHeightPanelMap(context);
		  
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	    // The scroll bar is hidden, so the panel content scrolls with no visible indicator.
	    ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        Layout_FondoPanelMargin.addView(ScrollView_General);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
	    
        Layout_root.addView(Layout_FondoPanel);
        
        Layout_Fondo=new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    Layout_Fondo.setOrientation(LinearLayout.VERTICAL);   
	    Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        
	    // Two full-screen background keys are requested in turn, and the schedule background is
	    // requested last.
	    Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LIST_MAP_IMAGE");
	    
	    // Layout_Fondo is the only child of the ScrollView, so everything appended to it later
	    // scrolls together.
	    ScrollView_General.addView(Layout_Fondo);
	    
	    Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MY_SCHEDULE");
		return Layout_root;
    }
    
    
	/**
	 * Builds a vertical container for the park sections and sets the panel background on
	 * Layout_FondoPanel. For each section that has items, it attaches a ClaseSheduleAdapter to the
	 * container and loads it with its own async task. The caller adds the returned container to
	 * Layout_Fondo.
	 */
	public static  View Cargar_Info_Template_Parques(){
		
		Log.d("VIEWPAGER", "La longitud del array es: "+ArrayList_ModuloShedule.size());
		
		LinearLayout Layout_fondo_items=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo_items = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	    int margen= Utils.getMargenWidthParksPanelInside(context);
	    // Horizontal margins match the inner panel margin, so rows line up with the panel edges.
	    lp_Layout_fondo_items.setMargins(margen, 0, margen, 0);
	    Layout_fondo_items.setGravity(Gravity.CENTER_VERTICAL);
	    Layout_fondo_items.setLayoutParams(lp_Layout_fondo_items);
	    Layout_fondo_items.setOrientation(LinearLayout.VERTICAL); 

	    int ancho_panel=Utils.getWidthPanelMap(context);;
		int alto_panel=Utils.getHeightPanelMap(context);
		
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel,  2, "MAP_PANEL_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),ancho_panel,alto_panel,0,0);   
	
	    // The row height for the list template is passed to every section loader.
	    int altura_fila=TemplateType.getTamanioFilasListados(context);   
		 
	    for (int i=0;i<ArrayList_ModuloShedule.size();i++){
	    	 ModuloSheduleAdapter moduloSheduleAdapter=ArrayList_ModuloShedule.get(i);	    	  

	    	 // The name and the section type are passed to ClaseSheduleAdapter as strings.
	    	 String titulo=String.valueOf(moduloSheduleAdapter.getName_Tipo_Shedule());
		     String Tipo_shedule=String.valueOf(moduloSheduleAdapter.getTipo_Shedule());
		     // Sections with no items are skipped. For template 7 only the upcoming section
		     // exists, so no favourites gives an empty container.
		     if (moduloSheduleAdapter.getItem().size()>0)
		    	 {
		    	  ClaseSheduleAdapter claseSheduleAdapter=new ClaseSheduleAdapter(Layout_fondo_items, context, titulo, Tipo_shedule, moduloSheduleAdapter);		    	  
		    	  // Each section fills asynchronously, so rows can appear after this method has
		    	  // already returned the container.
		    	  new RecursosGraficos.CargandoInfoContenedorParques(context,ancho_panel,altura_fila).execute(claseSheduleAdapter);
		    	 }
	    }
	    
	    return Layout_fondo_items;
	}
    
	
	/**
	 * Runs in two phases. doInBackground fills the static lists and sections off the UI thread,
	 * then onPostExecute draws them on the UI thread. The Integer parameters and the Boolean
	 * result are not used to make decisions.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano(){
		}
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected void onPostExecute(Boolean resultado) {
				// Each branch fills the layout and then refreshes the schedule text. Exceptions
				// are swallowed, so a layout torn down in onDestroy is simply not filled.
				switch(id_Template){
					case 4:
						 try{		                 
							 Cargar_Info_Template_SR1();
							 
							 UtilsRefresco.actualizaTextoSchedule(MenuManager.getMe());
				   		 	}catch(Exception ex){}
						 break;
				    case 7:
                         try{ 
				    	    Layout_Fondo.addView(Cargar_Info_Template_Parques());
				    	    							
							UtilsRefresco.actualizaTextoSchedule(MenuManager.getMe());
						    }catch(Exception ex){}
	                  	break;
				}
		
		}
		   /**
		    * Any exception stops the loading at that point but is swallowed. Items added before it
		    * stay in the lists, and a section exists only if its add was reached. The method
		    * returns true in every case.
		    */
		   protected Boolean doInBackground(Integer ... params) {
			try{
				switch(id_Template){
					case 4: {
							
					// ORDERS
					   ArrayList<Order> ArrayListOrder=FuncionesShedule.getOrders(MenuManager.getUserSyncData(), context);
						if (ArrayListOrder!=null){
						  for (int i=0;i<ArrayListOrder.size();i++){
							  if (FuncionesShedule.checkCancel(ArrayListOrder.get(i).getStatus())&&ArrayListOrder.get(i).getEstablishment()==MenuManager.id_complex_actual){
								  
								  // Orders use type code 0, with the order passed in the fourth
								  // argument and the other item slots null.
								  Item_Shedule item_Shedule=new Item_Shedule(0,ArrayListOrder.get(i).getStatus(),null,ArrayListOrder.get(i),null,null,null,null,null);					 
								  ArrayList_Canceled.add(item_Shedule);								 
							  }else if (FuncionesShedule.chechUpcomingOrder(ArrayListOrder.get(i).getDeliveryDatetime())&&ArrayListOrder.get(i).getEstablishment()==MenuManager.id_complex_actual){
								  Item_Shedule item_Shedule=new Item_Shedule(0,ArrayListOrder.get(i).getStatus(),null,ArrayListOrder.get(i),null,null,null,null,null);					 
								  ArrayList_Upcoming.add(item_Shedule);
							  }else if (ArrayListOrder.get(i).getEstablishment()==MenuManager.id_complex_actual){
								  Item_Shedule item_Shedule=new Item_Shedule(0,ArrayListOrder.get(i).getStatus(),null,ArrayListOrder.get(i),null,null,null,null,null);					 
								  ArrayList_Past.add(item_Shedule);
							  }							  
						   }
						}
						
					// BOOKINGS
						ArrayList<Booking> ArrayListBooking=FuncionesShedule.getBookings(MenuManager.getUserSyncData(), context);
						if (ArrayListBooking!=null){
						  for (int i=0;i<ArrayListBooking.size();i++){
							  if (FuncionesShedule.checkCancel(ArrayListBooking.get(i).getStatus())&&ArrayListBooking.get(i).getEstablishment()==MenuManager.id_complex_actual){
								  // Bookings use type code 1, with the booking in the third
								  // argument.
								  Item_Shedule item_Shedule=new Item_Shedule(1,ArrayListBooking.get(i).getStatus(),ArrayListBooking.get(i),null,null,null,null,null,null);					 
								  ArrayList_Canceled.add(item_Shedule);
							  }else if (FuncionesShedule.chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(),ArrayListBooking.get(i).getBookingHour())&&ArrayListBooking.get(i).getEstablishment()==MenuManager.id_complex_actual){
								  Item_Shedule item_Shedule=new Item_Shedule(1,ArrayListBooking.get(i).getStatus(),ArrayListBooking.get(i),null,null,null,null,null,null);					 
								  ArrayList_Upcoming.add(item_Shedule);
							  }else if (ArrayListBooking.get(i).getEstablishment()==MenuManager.id_complex_actual){
								  Item_Shedule item_Shedule=new Item_Shedule(1,ArrayListBooking.get(i).getStatus(),ArrayListBooking.get(i),null,null,null,null,null,null);					 
								  ArrayList_Past.add(item_Shedule);
							  }
						   }
						}
						
					// BOOKINGS EXTERNAL	
						ArrayList<ExternalBooking> ArrayListBookingExternal=FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), context);						
						// The log line reports 0 when the external list is null.
						Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal size : "+(ArrayListBookingExternal!=null?ArrayListBookingExternal.size():0),"");
						if (ArrayListBookingExternal!=null){
						  for (int i=0;i<ArrayListBookingExternal.size();i++){

							  Logger.debugSR1_Full("RESPOKE","***************ArrayListBookingExternal.get(i).getstatus() : "+ArrayListBookingExternal.get(i).getstatus(),"");
							  Logger.debugSR1_Full("RESPOKE","***************ArrayListBookingExternal.get(i).getestablishment()() : "+ArrayListBookingExternal.get(i).getestablishment(),"");
							  // External bookings repeat the same three-way rule through their own
							  // lower-case getters.
							  if (FuncionesShedule.checkCancel(ArrayListBookingExternal.get(i).getstatus())&&ArrayListBookingExternal.get(i).getestablishment()==MenuManager.id_complex_actual){
								  Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal ArrayListBookingExternal CANCEL","");
								  // External bookings use type code 8 and sit in the last
								  // argument.
								  Item_Shedule item_Shedule=new Item_Shedule(8,ArrayListBookingExternal.get(i).getstatus(),null,null,null,null,null,null,ArrayListBookingExternal.get(i));
								  ArrayList_Canceled.add(item_Shedule);
							  }else if (FuncionesShedule.chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(),ArrayListBookingExternal.get(i).getBookingHour())&&ArrayListBookingExternal.get(i).getestablishment()==MenuManager.id_complex_actual){
								  Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal ArrayListBookingExternal chechUpcomingBooking","");
								  Item_Shedule item_Shedule=new Item_Shedule(8,ArrayListBookingExternal.get(i).getstatus(),null,null,null,null,null,null,ArrayListBookingExternal.get(i));
								  ArrayList_Upcoming.add(item_Shedule);
							  }else if (ArrayListBookingExternal.get(i).getestablishment()==MenuManager.id_complex_actual){
								  Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal ArrayListBookingExternal normal","");
								  Item_Shedule item_Shedule=new Item_Shedule(8,ArrayListBookingExternal.get(i).getstatus(),null,null,null,null,null,null,ArrayListBookingExternal.get(i));
								  ArrayList_Past.add(item_Shedule);
							  }
						   }
						}	
											
					// ACTIVIDADES
					  ArrayList<ActivitiesShedule> ArrayListActividades=FuncionesActividades.getAllItemFavorite(context);
					 if (ArrayListActividades!=null){
					  for (int i=0;i<ArrayListActividades.size();i++){
						  if (FuncionesShedule.chechUpcomingActivities(ArrayListActividades.get(i).getFecha(),ArrayListActividades.get(i).getHora())){
							  // Activities use type code 2 with status 0; event activities below
							  // use 3 in the same slot.
							  Item_Shedule item_Shedule=new Item_Shedule(2,0,null,null,ArrayListActividades.get(i),null,null,null,null);					 
							  ArrayList_Upcoming.add(item_Shedule);
						  }else{
							  Item_Shedule item_Shedule=new Item_Shedule(2,0,null,null,ArrayListActividades.get(i),null,null,null,null);					 
							  ArrayList_Past.add(item_Shedule);
						  }						  						 					 
						 }
					 }
					 
					
					// ACTIVIDADES_EVENTOS
					    ArrayList<ActivitiesShedule> ArrayListActividadesEvents=FuncionesActividadesEvents.getAllItemFavorite(context);
					 if (ArrayListActividadesEvents!=null){
					  for (int i=0;i<ArrayListActividadesEvents.size();i++){
						  if (FuncionesShedule.chechUpcomingActivities(ArrayListActividadesEvents.get(i).getFecha(),ArrayListActividadesEvents.get(i).getHora())){
							  Item_Shedule item_Shedule=new Item_Shedule(3,0,null,null,ArrayListActividadesEvents.get(i),null,null,null,null);					 
							  ArrayList_Upcoming.add(item_Shedule);
						  }else{
							  Item_Shedule item_Shedule=new Item_Shedule(3,0,null,null,ArrayListActividadesEvents.get(i),null,null,null,null);					 
							  ArrayList_Past.add(item_Shedule);
						  }						  						 					 
						 }
					   }
					
				    // MODULOS
					ModuloSheduleAdapter moduloSheduleAdapter_upcoming=new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_UPCOMING,Funciones_Utilidades.Obtener_String_Key(context, "UPCOMING_EVENTS"),ArrayList_Upcoming);
					ArrayList_ModuloShedule.add(moduloSheduleAdapter_upcoming);
					
					if (ArrayList_Past!=null&&ArrayList_Past.size()>0){
						ModuloSheduleAdapter moduloSheduleAdapter_past=new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_PAST,Funciones_Utilidades.Obtener_String_Key(context, "PAST_EVENTS"),ArrayList_Past);
						ArrayList_ModuloShedule.add(moduloSheduleAdapter_past);
					}
					if (ArrayList_Canceled!=null&&ArrayList_Canceled.size()>0){
						ModuloSheduleAdapter moduloSheduleAdapter_canceled=new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_CANCELED,Funciones_Utilidades.Obtener_String_Key(context, "CANCELED_EVENTS"),ArrayList_Canceled);
						ArrayList_ModuloShedule.add(moduloSheduleAdapter_canceled);
					}
					
					break;
					}
					
				// The park template makes no date or status check: park favourites (type 4), show
				// turns (type 6) and event activities (type 3) all go to the upcoming list.
				case 7: {
					
					ArrayList<Clase_Item_Item> ArrayListClaseItemParks=FuncionesScheduleParques.getAllClase_ItemFavorite(context);
					if (ArrayListClaseItemParks!=null){
						  for (int i=0;i<ArrayListClaseItemParks.size();i++){								 									  
							  Item_Shedule item_Shedule=new Item_Shedule(4,0,null,null,null,ArrayListClaseItemParks.get(i),null,null,null);					 
							  ArrayList_Upcoming.add(item_Shedule);											 							  						 					 
							 }
					 }
					
					ArrayList<Generic_Shedule_Turn> ArrayListTurn=FuncionesThemeParkShows.getAllItemFavorite(context);
				        if (ArrayListTurn!=null){
						  for (int i=0;i<ArrayListTurn.size();i++){								 									  
							  Item_Shedule item_Shedule=new Item_Shedule(6,0,null,null,null,null,ArrayListTurn.get(i),null,null);					 
							  ArrayList_Upcoming.add(item_Shedule);	
							  // Logs the name of each show turn as it is added.
							  Logger.debugSR1_Full("TURN_CALENDAR", "TURN_CALENDAR item_Shedule getName: "+item_Shedule.getGeneric_Turn().getName(),"");
							 }
					 }
					
				// ACTIVIDADES_EVENTOS
					ArrayList<ActivitiesShedule> ArrayListActividadesEvents=FuncionesActividadesEvents.getAllItemFavorite(context);
					if (ArrayListActividadesEvents!=null){
					  for (int i=0;i<ArrayListActividadesEvents.size();i++){									  
						  Item_Shedule item_Shedule=new Item_Shedule(3,0,null,null,ArrayListActividadesEvents.get(i),null,null,null,null);					 
						  ArrayList_Upcoming.add(item_Shedule);											 							  						 					 
						 }
					}
					
					 // MODULOS
					ModuloSheduleAdapter moduloSheduleAdapter_upcoming=new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_UPCOMING,Funciones_Utilidades.Obtener_String_Key(context, "UPCOMING_EVENTS"),ArrayList_Upcoming);
					ArrayList_ModuloShedule.add(moduloSheduleAdapter_upcoming);			
					
					break;
					}
					
					
				}
			}catch(Exception e){}		
				
			// Logged when loading finishes, whether or not an exception was swallowed.
			Log.d("SHEDULE_TIME", "EL TIEMPO HASTA EL FINAL DE MYSHEDULE");
			return true;
		}			
	}
	
}
