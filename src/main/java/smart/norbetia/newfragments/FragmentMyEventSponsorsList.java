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

import smart.norbetia.events.ModuloEventSponsorsAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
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
 * Fragment that shows all of an event's sponsors in a ViewPager and opens on the sponsor given in
 * the optional "idsponsor" parameter. Its fields are static like those of the single-sponsor
 * fragment.
 */
public class FragmentMyEventSponsorsList extends Fragment implements TabButtonControl, FragmentControl{


	static LinearLayout Layout_Fondo;
	static View view = null;
	static Context context;
	static int id_Template = 0;

	// Identificador del evento
	int id_event = -1;
	
	// Identificador del patrocinador cuando venimos de click sobre sponsors
	int idsponsor = -1;

	static Event event;
	static ArrayList<EventCompany> arr_companies;

	static ViewPager viewPager;
	static ArrayList<ModuloEventSponsorsAdapter> ArrayList_sponsors;
	/**
	 * Page index of the sponsor to open first; -1 means no match or no parameter, and the first
	 * page is shown.
	 */
	static int id_array = -1;


	static ScrollView ScrollView_General;
	static LinearLayout Layout_Botones;

	// Liberamos las vistas y sus imágenes al destruir el fragment.
	@Override
	public void onDestroy(){
		super.onDestroy();
		try{
			// The static view is cleared so the destroyed layout and its context are not retained;
			// errors during cleanup are ignored.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}catch(Exception ex){}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){

		super.onSaveInstanceState(savedInstanceState);

		try{
			// -------------------------------------------------------------------- //
			// CARGAR TEMPLATE //
			// -------------------------------------------------------------------- //
			// Obtenemos el template de establecimiento que deberíamos estar usando //
			id_Template = TemplateType.getTemplateEstablishment();
			// Cargamos el template en el contenedor enviado como parámetro al método //
			CargarTemplate(container,id_Template);
	
			context = container.getContext();

			// Static id_array must be reset, otherwise a later open without "idsponsor" would jump
			// to the page chosen last time.
			id_event = -1;
			idsponsor = -1;
			id_array = -1;

		}catch(Exception ex){}

		try{
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
	            
				// ------------------------------------------------------ //
				// Recuperamos los datos del modulo de navegación actual //
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// "idevent" is required: if it is invalid the outer catch skips the task and the
				// pager stays empty.
				id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
				
				// Este parámetro es opcional.
				try{
				// The nested catch keeps idsponsor at -1 when the parameter is absent or
				// non-numeric, so loading continues.
				idsponsor = Integer.valueOf(nav.Obtener_Parametro("idsponsor"));
				}catch(Exception ex){}

				CargandoInfoSegundoPlano tarea = new CargandoInfoSegundoPlano();
				tarea.execute();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return view;
	}

	/**
	 * Builds a page for every company of the event in the background and records which one matches
	 * idsponsor.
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
			switch(id_Template){
			case 4:
				try {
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
				// A missing event throws here; the catch reports the load as failed and
				// onPostExecute leaves the pager empty.
				event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
				arr_companies = event.getCompanies();
			
				ArrayList_sponsors = new ArrayList<ModuloEventSponsorsAdapter>();

				if(arr_companies != null && arr_companies.size() > 0){

					for(int i_speakers = 0; i_speakers < arr_companies.size(); i_speakers++){
						

						// With duplicate ids the last match wins, because the loop does not break.
						// Pages are added in list order, so the match index equals the page index.
						if (arr_companies.get(i_speakers).getId() == idsponsor){ // Vamos a ver si coincide con la id del patrocinador del que hemos llegado.
							id_array = i_speakers;
						}
							
					    ModuloEventSponsorsAdapter moduloRC = new ModuloEventSponsorsAdapter(0, "",arr_companies.get(i_speakers));
							
					    ArrayList_sponsors.add(moduloRC);
						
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
	 * The adapter must be set before setCurrentItem, or ViewPager has no pages to move to.
	 */
	public static void Cargar_Info_Template_SR1(){

		// Cargamos los datos
		Logger.debugSR1_Full("EVENT","La longitud del array es: "+ArrayList_sponsors.size(),"");
		// Adapter para el viewPager
		RecursosGraficos.FragmentAdapterSponsors adapter = new RecursosGraficos.FragmentAdapterSponsors(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), ArrayList_sponsors);
		viewPager.setAdapter(adapter);
        
		try{
			if(id_array != -1){
				viewPager.setCurrentItem(id_array);
			}

			// El número de elemento (sin patrocinador seleccionado se muestra la primera página)
			if(ArrayList_sponsors != null && ArrayList_sponsors.size()>1){
				// For example, id_array 2 in a list of 5 shows "3/5"; with no match it shows
				// "1/5", matching the page ViewPager opens on.
				Gestion_Nav_Bar.LoadTextoRightNavBar(((id_array != -1 ? id_array : 0)+1)+ "/"+ArrayList_sponsors.size(),"SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
				
				// Attached after setCurrentItem, so the first positioning does not trigger the
				// listener and the label is set explicitly above.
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
