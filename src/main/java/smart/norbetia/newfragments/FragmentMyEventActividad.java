/*
 * Shows the calendar entries of one event activity as swipeable pages. onCreateView reads the
 * event, activity and calendar ids from the last navigation entry and builds an empty ViewPager
 * layout. It then starts a background task that loads the event data from the user sync data; on
 * the UI thread, the pager is filled with an adapter and a page counter. State lives in static
 * fields shared by the fragment, the task, the page listener and the network callback. onResponse
 * handles the user-sync reply from caller 4 on a new thread, then opens the survey or ask-speaker
 * screen according to ultima_pulsada.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.loading.AlertWaiting;
import smart.norbetia.loading.Loading;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Every field is static, so the task, the page listener and onResponse read the values through the
 * class rather than through one fragment instance.
 */
public class FragmentMyEventActividad extends Fragment implements TabButtonControl, FragmentControl,  NetworkInterface {
	
	
	/**
	 * Set by CargarTemplate and released in onDestroy; the local view in onCreateView shadows it.
	 */
	static View view = null;
	static Context context;
	static int id_Template = 0;
	/**
	 * The value -1 means not read yet; onCreateView resets these ids on every visit because static
	 * values outlive the previous fragment.
	 */
	static int id_event = -1;
	static int id_activity = -1;
	static int id_activity_calendar = -1;
	static Event event;
	static EventActivity eventactivity;
	static EventActivityCalendar eventactivitycalendar;
	static ArrayList<EventActivity> arr_activities;
	static ArrayList<EventActivityCalendar> arr_activities_calendar;
	static ArrayList<EventSpeaker> arr_speakers;
	/**
	 * False when the screen was reached from a speaker screen; passed to the adapter.
	 */
	static boolean speaker_pulsable = true;
	/**
	 * Index of the page shown first; doInBackground sets it to the entry whose id equals
	 * id_activity_calendar, and it stays 0 if none matches.
	 */
	static int position_activity_calendar = 0;
	
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Botones;
	
	static ViewPager viewPager;
	/**
	 * One adapter item per calendar entry shown, in page order.
	 */
	static ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_actividades_calendar;
	static ArrayList<EventActivityCalendar> ArrayList_actividades_calendar_filter_by_day;
	static ArrayList<EventActivityCalendar> arridsactivitiescalendar_param;
	/**
	 * Parsed from the "ids_calendar_activity" navigation parameter; it stays null when the
	 * parameter is absent or is not a JSON array.
	 */
	static JSONArray arridsactivitiescalendar_param_ids;
	
	public static boolean survey_pulsable = true;
	public static boolean ask_pulsable = true;
	/**
	 * Activity that the survey and ask actions target; it starts as id_activity and follows the
	 * visible page.
	 */
	public static int id_activity_survey_ask = -1;
	/**
	 * Which action was last requested, TIPOSURVEY or TIPOASK; onResponse uses it to decide what to
	 * open, and any other value only re-enables the buttons.
	 */
	public static int ultima_pulsada = 0;
	
	public static final int TIPOSURVEY = 1;
	public static final int TIPOASK = 2;
	/**
	 * This fragment as callback, handed to the adapter so network replies come back to onResponse.
	 */
	private static NetworkInterface net;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// Resetting before reading the navigation entry keeps ids from an earlier visit from
		// leaking into this one.
		id_event = -1;
		id_activity_calendar = -1;
		id_activity = -1;
		position_activity_calendar = 0;
		ultima_pulsada = 0;
		
		net = this;
		
		// Cleared so that a previous visit's id list is not reused when this entry has none.
		arridsactivitiescalendar_param_ids = null;
		
		id_Template = TemplateType.getTemplateEstablishment();
		
		View view = CargarTemplate(container,id_Template);
		// Stored statically for the background task, the adapter and the toasts in onResponse.
		context=container.getContext();
		
		habilita_flags_pulsables();
		
		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// The ids are parsed as integers, so a missing or non-numeric value throws into
				// the outer catch; the background load is then skipped and the empty pager is
				// returned.
				id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
				id_activity = Integer.valueOf(nav.Obtener_Parametro("idactivity")).intValue();
				id_activity_survey_ask = id_activity;
				id_activity_calendar = Integer.valueOf(nav.Obtener_Parametro("idactivitycalendar")).intValue();
	    		Logger.debugSR1_Basic("SPEAKER","idactivitycreate "+id_activity+" "+id_activity_calendar);
	    		speaker_pulsable = true;
	    		try {
	    			// Optional parameter; if it is missing or unparseable, the exception leaves
	    			// speaker_pulsable true.
	    			int viene = Integer.valueOf(nav.Obtener_Parametro("viene_de_speaker")).intValue();
	    			if (viene == 1){
	    				speaker_pulsable = false;
	    			}
					
				} catch (Exception e) {					
					e.printStackTrace();
				}
	    		try {
	    			// On failure the field stays null, and doInBackground then builds a single
	    			// page from idactivitycalendar.
	    			arridsactivitiescalendar_param_ids =  new JSONArray(nav.Obtener_Parametro("ids_calendar_activity"));
	    		} catch (Exception e) {	    			
					e.printStackTrace();
				}
					
					 // Started only when a navigation entry exists; the pager stays empty until
					 // the task finishes.
					 new CargandoInfoSegundoPlano().execute();									
					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return  view;
	}
	@Override
	public void onDestroy() {
		try {
			// Releases the drawables of the static layout before dropping the reference.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view=null;
			System.gc();
		} catch (Exception e) {
					
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
			
		}
	}

	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}

	//---------------------- Plantillas ---------------------------
	//---------------------- Plantillas ---------------------------
	public static View CargarTemplate(ViewGroup Container, int id_Template) 	
	{
		
		    // Templates 4 and 7 set up the same nav bar and layout; any other id returns whatever
		    // the static view already holds.
		    switch (id_Template) {
		        case 4: 
		        {
		        	try
		        	{
		        		//NavBar
			        	Gestion_Nav_Bar.HideALLOnlyLeft();
			        	//Recupera fondo 
			        	Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
			        	//Recupera el texto centrado
						Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
						// Registers this screen for back navigation, which backTabButtonAction
						// then follows via Almacen_Navegacion.
						NavegacionMenuManager.setBackTabNuevoManager();
						
						view = Cargar_Template_SR1(Container);
					
		        	}catch(Exception ex){}
		        	
		    		break;
		        }
		        case 7: 
		        {
		        	try
		        	{
		        		//NavBar
			        	Gestion_Nav_Bar.HideALLOnlyLeft();
			        	//Recupera fondo 
			        	Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
			        	//Recupera el texto centrado
						Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
						NavegacionMenuManager.setBackTabNuevoManager();
						
						view = Cargar_Template_SR1(Container);
		        	}catch(Exception ex){}
		        	
		    		break;
		        }
		    
		    }
		   
		    return  view;
		    
	}	
	

	/**
	 * Builds a full-size root layout holding a full-size ViewPager and keeps the pager in the
	 * static field so that Cargar_Info_Template_SR1 can fill it later.
	 */
	public  static View Cargar_Template_SR1(ViewGroup Container) {
	

		 	Context context=Container.getContext();
		 	
		 	//Exterior
		 	LinearLayout Layout_root = new LinearLayout(context);
		 	LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		 	Layout_root.setLayoutParams(lp_Layout_root);		 	
		 	
		 	// Swallows clicks so they don't reach views underneath
		 	Layout_root.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View arg0) {				   
				   
			   }
			 });
		 	
		 	viewPager = new ViewPager(context);
		 	LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		 	viewPager.setLayoutParams(lp_viewPager);
		 	
		 	Layout_root.addView(viewPager);
		
	return Layout_root;
	}

	/**
	 * Must run on the UI thread after doInBackground has filled the event, the lists and the
	 * position, because it reads them all.
	 */
	public static void Cargar_Info_Template_SR1() {
		
			Funciones_Utilidades.Obtener_Image_Template(context,viewPager,19,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
			
			// The two loops only log the loaded activities and calendar entries.
			for (int i=0; i < arr_activities.size(); i++){
				EventActivity act = arr_activities.get(i);
				Logger.debugSR1_Basic("event","actividades "+i+" "+act.getname()+" "+act.getlatitude()+" "+act.getlongitude());
			}
			
			for (int i=0; i < arr_activities_calendar.size(); i++){
				EventActivityCalendar act = arr_activities_calendar.get(i);
				Logger.debugSR1_Basic("event","arr_activities_calendar "+i+" "+act.getNameActivity()+" "+act.getstarts());
			}
			
			int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			// Page width is the device width minus a side margin on each side, for example 1080 -
			// 2*40 = 1000; the height is the full device height.
			RecursosGraficos.FragmentAdapterEventActividadesDetail adapter = new RecursosGraficos.FragmentAdapterEventActividadesDetail(context, (Utils.getWidthDevice(context)-(2*margenlateral)), (Utils.getHeightDevice(context)*1), ArrayList_actividades_calendar, event.getid(), eventactivity,speaker_pulsable,arr_activities,net);
			viewPager.setAdapter(adapter);	
			viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());
			viewPager.setCurrentItem(position_activity_calendar);	
			// With a single page there is no counter or listener, so id_activity_survey_ask keeps
			// the id_activity value set in onCreateView.
			if (ArrayList_actividades_calendar != null && ArrayList_actividades_calendar.size() >1){
				// The counter is 1-based, for example position 2 of 5 pages shows "3/5".
				Gestion_Nav_Bar.LoadTextoRightNavBar((position_activity_calendar+1)+"/"+ArrayList_actividades_calendar.size(),"ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
				ModuloEventActividadesCalendarDetailAdapter mod = ArrayList_actividades_calendar.get(position_activity_calendar);
				EventActivityCalendar ev = mod.getItem();
				id_activity_survey_ask = ev.getactivity();
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					@Override
					public void onPageSelected(int i) {
						Logger.debugSR1_Basic("SPEAKER","page "+i);
						ModuloEventActividadesCalendarDetailAdapter mod = ArrayList_actividades_calendar.get(i);
						EventActivityCalendar ev = mod.getItem();
						id_activity_survey_ask = ev.getactivity();
						Logger.debugSR1_Basic("SPEAKER","pageselected "+id_activity_survey_ask);
						Gestion_Nav_Bar.LoadTextoRightNavBar((i+1)+"/"+ArrayList_actividades_calendar.size(),"ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}
					
					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}
				});
			}
			
	}

	@Override
	public void onResponse(int success, String content_aux, int whoIsCalling) {		
		Logger.debugSR1_Full("EVENT", "onresponse fragment my event "+whoIsCalling+":"+content_aux,"");
	
		String content;
		// Strips a trailing "null" from replies longer than four characters, for example
		// "{...}null" becomes "{...}"; a reply of exactly "null" is kept.
		if (content_aux != null && content_aux.length() > 4 && content_aux.substring(content_aux.length()-4, content_aux.length()).equals("null")){
			content = content_aux.substring(0, content_aux.length()-4);            			
		}else{
			content = content_aux;
		}  
		// Read before branching so the worker thread below can use it.
		int id_complex = MenuManager.establishment.getid_Establishment();
		// A non-zero success means the request failed, so the buttons are re-enabled, the waiting
		// alert is closed and an error toast is shown.
		if (success != 0){
			habilita_flags_pulsables();
			AlertWaiting.dismissAlertLoading();
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
		}else{
			Logger.debugSR1_Basic("SURVEY", "cierra alerta");
			
			// Only caller 4 is handled; a successful reply from any other caller is only logged.
			if (whoIsCalling == 4){
				Logger.debugSR1_Basic("SURVEY", "recibe info");				
				// Parsing and storing the sync reply run off the calling thread; content is
				// captured by the thread.
				Thread loginThread_INSERT = new Thread() {
					public void run() {							
						Logger.debugSR1_Basic("SURVEY", "run hilo info onresponse");
						try {								
							if(!UtilsLoginAndUpdate.getSuccess(content)){
								AlertWaiting.dismissAlertLoading();
								habilita_flags_pulsables();
								FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
								if (TemplateType.esMenuLateral()){
									try{
										// The side menu is refreshed only when this removal leaves
										// no background update pending.
										Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
										if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0 && TemplateType.esMenuLateral()){
											Clase_Gestion_Menu_Lateral.actualizaMenuLateral();					
										}
									}catch(Exception ex){ex.printStackTrace();}
								}
							}else{
								
								// Stores the user sync reply and returns whether the side menu
								// needs updating.
								boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context,content, id_complex,1,false,false);
								if (TemplateType.esMenuLateral()){							
									Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);	
									UtilsRefresco.refrescoMeetmeOnResponse(content,context,true);							
									UtilsRefresco.refrescaTextosSchedule(true,content);							
									UtilsRefresco.refrescaTextosRequests(true);							
									try{
										Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
										if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0 && TemplateType.esMenuLateral()){
											Clase_Gestion_Menu_Lateral.actualizaMenuLateral();					
										}
									}catch(Exception ex){ex.printStackTrace();}
								}
								// For a survey request, the buttons are re-enabled and the alert
								// closed before the survey screen opens for the current page's
								// activity.
								if (ultima_pulsada == TIPOSURVEY){
									Logger.debugSR1_Basic("SURVEY", "cierra alerta");
									
									//cierra todas las alertas									
									habilita_flags_pulsables();
									AlertWaiting.dismissAlertLoading();
									//abrir ventana
									FuncionesEvents.openDetail("activitysurvey", id_activity_survey_ask, eventactivity.getcongress());

								}else if (ultima_pulsada == TIPOASK){
									//Recarga variables
									
									refrescaVariables();
									
									// Must follow refrescaVariables because it searches the
									// freshly loaded arr_activities; it replaces eventactivity
									// with the activity of the visible page.
									refrescaEventActivity();
									
									ArrayList<String> speakers_arr = eventactivity.getSpeakers();
									Logger.debugSR1_Basic("SURVEY", "cierra alerta");
									Loading.HideLoading();	
									habilita_flags_pulsables();									
									AlertWaiting.dismissAlertLoading();
									// Questions open only if the activity enables them and lists
									// at least one speaker; otherwise a not-available toast is
									// shown.
									if (eventactivity.getUserQuestionsEnabled() && (speakers_arr != null && speakers_arr.size() > 0)){
										FuncionesEvents.openDetail("askspeaker",id_activity_survey_ask,eventactivity.getcongress());
									}else
									{
										FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EVENT_ASK_SPEAKER_NOT_AVAILABLE"));
									}
								}else{
									habilita_flags_pulsables();
									AlertWaiting.dismissAlertLoading();
								}
							}
						}catch(Exception ex){
							// Any failure while handling the reply still re-enables the buttons
							// and closes the alert, so the screen does not stay blocked.
							habilita_flags_pulsables();
							AlertWaiting.dismissAlertLoading();
							ex.printStackTrace();
						}
					} 
				};
				loginThread_INSERT.start();
			}
			
			
		}
	}
	
	/**
	 * Allows the survey and ask actions to be triggered again.
	 */
	public void habilita_flags_pulsables(){
		survey_pulsable = true;
		ask_pulsable = true;
	}

	/**
	 * Depends on context and arr_activities being loaded already.
	 */
	public static void refrescaEventActivity() {
		Logger.debugSR1_Basic("SURVEY", "refrescaEventActivity "+id_activity_survey_ask);
		eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, id_activity_survey_ask);
	}
	
	/**
	 * Repeats the first lookups of doInBackground against the current MenuManager.user_sync_data.
	 */
	public static void refrescaVariables(){
		event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
		arr_activities = event.getActivities();
		arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities);
		eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, id_activity);
	}
	
	/**
	 * Loads the event data off the UI thread and then fills the pager.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        protected void onPreExecute() {
        }
        

        @Override
        protected void onPostExecute(Boolean success) {
			
        	// A failed load leaves the pager empty rather than building it from another visit's lists.
        	if (!success) {
        		return;
        	}
        	
        	// Templates 4 and 7 both fill the pager through Cargar_Info_Template_SR1; other ids
        	// leave it empty.
        	switch (id_Template) {
	        case 4:       
	        	try {
	        		MenuManager.getMe().runOnUiThread(new Runnable() {
	        			  public void run() {
	        			  	Cargar_Info_Template_SR1();
	        			  }
	        			});
				} catch (Exception e) {
					
				}
		    	
	    		break;	    		
	        case 7:	        	
	        	try {
	        		MenuManager.getMe().runOnUiThread(new Runnable() {
	        			  public void run() {
	        				  Cargar_Info_Template_SR1();
	        			  }
	        			});
				} catch (Exception e) {
					
				}
	    		
	    		break;	    		
	    	
	    }
        }

        /**
         * Fills the static event, activity and calendar fields, then builds one adapter item per
         * requested calendar entry.
         */
        protected Boolean doInBackground(Integer... arg0) {
        	
        	try {

        		//ARRAY de activities calendar para agrupar y mostrarlos
    			
    			event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
				arr_activities = event.getActivities();
				arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities);
				eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, id_activity);
				eventactivitycalendar = FuncionesEvents.getEventActivityCalendarById(context, arr_activities_calendar, id_activity_calendar);
				arr_speakers = event.getSpeakers();
				
				arridsactivitiescalendar_param = new ArrayList<EventActivityCalendar>();
				
				// With no id list, the pager has exactly one page, the calendar entry named in the
				// navigation parameters.
				if (arridsactivitiescalendar_param_ids == null || arridsactivitiescalendar_param_ids.length() == 0){
					arridsactivitiescalendar_param.add(eventactivitycalendar);
				}else{
					for(int i = 0; i < arridsactivitiescalendar_param_ids.length(); i++)
					{
						try {
							// This local shadows the static id only inside the loop; for example
							// [12, 15] gives pages for entries 12 and 15 in that order.
							String id_activity_calendar = arridsactivitiescalendar_param_ids.get(i).toString();
							arridsactivitiescalendar_param.add(FuncionesEvents.getEventActivityCalendarById(context, arr_activities_calendar, Integer.parseInt(id_activity_calendar)));

						} catch (JSONException e) {				
							e.printStackTrace();
						}
					}
				}

				ArrayList_actividades_calendar = new ArrayList<ModuloEventActividadesCalendarDetailAdapter>();
				
				if (arridsactivitiescalendar_param != null &&  arridsactivitiescalendar_param.size() > 0){
					for (int i = 0; i < arridsactivitiescalendar_param.size(); i++){
						ModuloEventActividadesCalendarDetailAdapter moduloRC = new ModuloEventActividadesCalendarDetailAdapter(0,"",arridsactivitiescalendar_param.get(i));
						ArrayList_actividades_calendar.add(moduloRC);
						// Here the static id is compared, so the matching entry's index becomes
						// the starting page.
						if (id_activity_calendar == arridsactivitiescalendar_param.get(i).getid()){
							position_activity_calendar = i;
						}
					}
				}
				
				// The title adds the date of the first page's entry; an empty list throws here and
				// the task returns false.
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES")+" "+UtilsDates.FormatearFechaDay_MonthShort(arridsactivitiescalendar_param.get(0).getdate()),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
			
			}catch (Exception ex){
				// Any exception reports failure, and onPostExecute then leaves the pager unfilled.
				return false;
			}
        	
            return true;
            
        }
		
	}

	
	
}
