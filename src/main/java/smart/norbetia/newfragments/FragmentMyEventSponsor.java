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

import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.events.ModuloEventSponsorsAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventCompany;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Fragment that shows the single sponsor the user tapped, in a ViewPager. All view and data fields
 * are static, so only one instance's state exists at a time and a new onCreateView overwrites it.
 */
public class FragmentMyEventSponsor extends Fragment implements TabButtonControl, FragmentControl{


	static LinearLayout Layout_Fondo;
	static View view = null;
	static Context context;
	static int id_Template = 0;

	// Identificador del evento y el patrocinador
	int id_event = -1;
	int id_sponsor= -1;

	/**
	 * Filled by the background task and read by Cargar_Info_Template_SR1 on the UI thread; nothing
	 * else synchronizes these fields.
	 */
	static Event event;
	static ArrayList<EventCompany> arr_companies;

	static ViewPager viewPager;
	static ArrayList<ModuloEventSponsorsAdapter> ArrayList_sponsors;
	/**
	 * Index in the event's company list where the chosen sponsor was found. The adapter list holds
	 * only that one sponsor, so this is not a page index of viewPager.
	 */
	static int position_sponsor = 0;

	static ScrollView ScrollView_General;
	static LinearLayout Layout_Botones;


	// Liberamos las vistas y sus imágenes al destruir el fragment.
	@Override
	public void onDestroy(){
		// super.onDestroy runs first; the cleanup below is wrapped so a failure while releasing
		// drawables never escapes the lifecycle call.
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			// Static references would otherwise keep the destroyed view tree and its context alive
			// after the fragment is gone.
			Layout_Fondo = null;
			view = null;
			System.gc();
		}catch(Exception ex){}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){

		// Calls onSaveInstanceState, not onCreateView, with the incoming bundle.
		super.onSaveInstanceState(savedInstanceState);

		try{
			// -------------------------------------------------------------------- //
			// CARGAR TEMPLATE //
			// -------------------------------------------------------------------- //
			// Obtenemos el template de establecimiento que deberíamos estar usando //
			id_Template = TemplateType.getTemplateEstablishment();
			// Cargamos el template en el contenedor enviado como parámetro al método //
			CargarTemplate(container,id_Template);
	
			// context is set only after CargarTemplate, which takes its own context from the
			// container; the background task relies on this static value.
			context = container.getContext();

			// Resets run on every creation because position_sponsor is static and would otherwise
			// keep the value of a previous instance.
			id_event = -1;
			id_sponsor = -1;

			position_sponsor = 0;

		}catch(Exception ex){}

		try{
			// Without a navigation entry no task runs, so the ViewPager stays empty and only the
			// template layout is returned.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
	            
				// ------------------------------------------------------ //
				// Recuperamos los datos del modulo de navegación actual //
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// Both parameters are required here: a missing or non-numeric value throws, the
				// outer catch prints it and the task is never started.
				id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
				id_sponsor = Integer.valueOf(nav.Obtener_Parametro("idsponsor"));
				

				// An AsyncTask instance can execute only once, so a new one is created for every
				// view creation.
				CargandoInfoSegundoPlano tarea = new CargandoInfoSegundoPlano();
				tarea.execute();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return view;
	}

	/**
	 * Loads the event and builds the sponsor list off the UI thread, then fills the ViewPager from
	 * onPostExecute.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{

		@Override
		protected void onPreExecute(){}

		@Override
		protected void onPostExecute(final Boolean success){
			// A failed load leaves the pager empty rather than showing another event's sponsors.
			if(!success){
				return;
			}
			// Only templates 4 and 7 fill the page; any other id leaves the ViewPager without an
			// adapter.
			switch(id_Template){
			case 4:
				try {
					// onPostExecute already runs on the UI thread; posting through the activity
					// only defers the fill until after the current message.
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {	
							Cargar_Info_Template_SR1();
						}

					});

				} catch (Exception e) {}

				break;

			case 7:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {	
							Cargar_Info_Template_SR1();
						}

					});

				} catch (Exception e) {}

				break;
			}

		}

		@Override
		protected Boolean doInBackground(Integer... arg0){
			try{
				
				// If the event is not found, event.getCompanies throws and the catch below reports
				// the load as failed.
				event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
				arr_companies = event.getCompanies();
			
				// Recreated on every load so pages from an earlier event are not carried over.
				ArrayList_sponsors = new ArrayList<ModuloEventSponsorsAdapter>();

				if(arr_companies != null && arr_companies.size() > 0){

					for(int i_speakers = 0; i_speakers < arr_companies.size(); i_speakers++){
						EventCompany evcomp = arr_companies.get(i_speakers);
						
						
						// Only the first company whose id matches is kept, and the loop stops
						// there. With no match the list stays empty and position_sponsor keeps 0.
						if (evcomp.getId() == id_sponsor){ // Patrocinador por el que se ha cliqueado.
                          
							ModuloEventSponsorsAdapter moduloRC = new ModuloEventSponsorsAdapter(0, "", arr_companies.get(i_speakers));
                            
							ArrayList_sponsors.add(moduloRC);
							position_sponsor = i_speakers;
							break;
						}
					}
				}

			}catch(Exception e){
				return false;
			}


			return true;
		}
	}
    

	// Acción del botón del TAB central. En este fragment no hace nada. //
	@Override
	public void optionTabButtonAction(String pestaña, int identificador_boton) {
	}

	// Interfaz para crear la acción a realizar al pinchar en el botón Back del TAB inferior //
	@Override
	public void backTabButtonAction() {
		try{
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception ex){}
	}

	// Interfaz para crear la acción a realizar al pinchar en el botón Next del TAB inferior //
	@Override
	public void nextTabButtonAction() {

	}

	// -------------------------------------------------------------------------------------------------------- //
	// Método en el que se configura la barra de navegación y se construye el Layout //
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		switch(id_Template){
		case 4:
			try{
				// Esconder los menús temporalmente //
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPONSORS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

				// Establecemos el comportamiento de back_navigation de este fragment //
				NavegacionMenuManager.setBackTabNuevoManager();

				// Cargamos el template propiamente dicho //
				view = Cargar_Template_SR1(container);
			}catch(Exception ex){}
			break;
			
		case 7:
			try{
				// Esconder los menús temporalmente //
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPONSORS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

				// Establecemos el comportamiento de back_navigation de este fragment //
				NavegacionMenuManager.setBackTabNuevoManager();

				// Cargamos el template propiamente dicho //
				view = Cargar_Template_SR1(container);
			}catch(Exception ex){}
			break;
		}

		return view;
	}

	//-------------------------------------------------------------------------------------------------------- //
	//---  VISTA BÁSICA DEL TEMPLATE ESTABLECIMIENTO SR1 ---------------------------------------------------- //
	// ------------------------------------------------------------------------------------------------------- //
	public static View Cargar_Template_SR1(ViewGroup container){

		// Context del padre al que después haremos attach //
		Context context = container.getContext(); 

		// ------------------------------------------------------ //
		// LAYOUT ROOT - Total - El layout con el que se cambia el fragment //
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	

		Layout_root.setLayoutParams(lp_Layout_root);
		// Consume los clics para que no pasen a las vistas de debajo //
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		// ------------------------------------------------------ //
		// LAYOUT FONDO - Total //
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
	    // Return value is ignored; the margin does not affect this layout.
	    Utils.getTamanioMargenTemplate(context);
    
	    Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		// Añadir ViewPager //
		
		viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		viewPager.setLayoutParams(lp_viewPager);
		Layout_Fondo.addView(viewPager);
		

		// Los añadimos //	
		Layout_root.addView(Layout_Fondo);

		// ------------------------------------------------------ //
		return Layout_root;
	}
	
	/**
	 * Fills the ViewPager and nav bar counter. It must run after the background task, since it
	 * reads ArrayList_sponsors and context set there.
	 */
	public static void Cargar_Info_Template_SR1(){
		try{
			// Obtenemos la imagen de fondo de las opciones de establecimiento principales//
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);

			// Cargamos los datos
			Logger.debugSR1_Full("EVENT","La longitud del array es: "+ArrayList_sponsors.size(),"");
			// Adapter para el viewPager
			RecursosGraficos.FragmentAdapterSponsors adapter = new RecursosGraficos.FragmentAdapterSponsors(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), ArrayList_sponsors);
			viewPager.setAdapter(adapter);
			viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());


			// El número de elemento
			if(ArrayList_sponsors != null && ArrayList_sponsors.size()>1){
				Gestion_Nav_Bar.LoadTextoRightNavBar((position_sponsor+1)+ "/"+ArrayList_sponsors.size(),"SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");

				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						Gestion_Nav_Bar.LoadTextoRightNavBar((position+1)+ "/"+ArrayList_sponsors.size(),"SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
			}			
			
		}catch(Exception ex){}
		
	}

	

}
