/*
 * Builds the night events screen for module 11. onCreateView creates a root layout holding a
 * vertical background layout, sets up the nav bar and analytics, and starts a background task when
 * Almacen_Navegacion.Obtener_Ultimo_Elemento returns non-null. The task reads the module's
 * calendar dates and groups their items into three weekly pages of show entries. On the main
 * thread it then loads the background image and adds a gallery of those pages. All state sits in
 * static fields shared by the fragment, the task and the static template methods, so onCreateView
 * must reset the lists before the task starts.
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

import java.util.ArrayList;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesShow;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Calendar_Fecha_Item;
import smart.norbetia.modulos.Clase_Show;
import smart.norbetia.modulos.Clase_Slider_Show;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

public class FragmentNightsEventNew extends Fragment implements TabButtonControl,FragmentControl {

	/**
	 * Vertical container that receives the background image and the week gallery;
	 * Cargar_Template_SR1 creates it and onDestroy sets it to null.
	 */
	static LinearLayout Layout_Fondo;
	static ViewPager viewPager;
	static Context context;
	static View view=null;
	/**
	 * Chooses the template in CargarTemplate and onPostExecute, where only 0 is handled; it is not
	 * assigned anywhere in this class, so SR1 is used.
	 */
	static int id_Template = 0;
	static ArrayList<String> ids_imagenes=null;
	static ArrayList<Modulo_Generico> ArrayModulo_Generico = null;
	static ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha = null;
	/**
	 * One entry per week page, filled by doInBackground and read afterwards by
	 * Cargar_Info_Template_SR1.
	 */
	static ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show = null;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			// Drawables are released before the references are cleared, because both helpers need
			// the view to walk it.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}catch(Exception e){
			
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try{
			// CargarTemplate sets the static view that this method returns at the end.
			FragmentNightsEventNew.CargarTemplate(container, id_Template);
			context = container.getContext();
			// The lists are recreated on each creation, so the task does not append new week pages
			// after those from an earlier visit.
			ids_imagenes = new ArrayList<String>();
			ArrayModulo_Generico = new ArrayList<Modulo_Generico>();
			ArrayListCalendar_Fecha = new ArrayList<Calendar_Fecha_Item>();
			ArrayListClase_Slider_Show = new ArrayList<Clase_Slider_Show>();
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.LoadLogoApp();
			Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11,context));
			//TRACKER ANALYTICS **************************************************************************
			String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11,context);
			// Analytics falls back to a fixed screen name when the default-language module name is
			// empty.
			if(!Utils.checkStr(name_modulo)){
				name_modulo = "Night Events";		
			}
			
			AnalyticsUtils.setScreenAnalytics(name_modulo,context,true);
			//TRACKER **************************************************************************
			NavegacionMenuManager.setBackTabNuevoManager();
		
			
		
		}catch(Exception e){
			
		}
		
		try{
				
			// The task, and so all content, is loaded only when the navigation store has a last
			// element; otherwise the screen stays empty.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
					Almacen_Navegacion.Obtener_Ultimo_Elemento();
				    new CargandoInfoSegundoPlano().execute();
			}
		}catch(Exception e){
			e.printStackTrace();	
		}
		
		return view;
	}
	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{

		public CargandoInfoSegundoPlano(){
			
		}
		
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected void onPostExecute(final Boolean result) 
		{
			// Only template 0 loads content, and the Boolean result is ignored.
			switch(id_Template){
			
				 case 0: try{
							FragmentNightsEventNew.Cargar_Info_Template_SR1();
						 }catch(Exception e){ 
						
						 }			 
						 break;
			}
			
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
				
			try{
			
				 FragmentNightsEventNew.ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(11,FragmentNightsEventNew.context);
				
				// s runs from 0 to 2 and is the week offset passed to both Comprobar_By_Semana and
				// DameCabeceraSemanaFechas.
				int numero_semanas = 3;
				
				// Group the module's calendar items into one slider page per week
				for(int s=0;s<numero_semanas;s++){
					ArrayList<Clase_Show> ArrayListClase_Show = new ArrayList<Clase_Show>();
					for(int i=0;i<ArrayListCalendar_Fecha.size();i++){
											
					  // The date is split on "-" into three parts and checked at 23:59:59. A date
					  // without three parts throws here, outside the inner try, so the outer catch
					  // ends the loop and no further week pages are added.
					  boolean comprobacion = FuncionesShow.Comprobar_By_Semana(ArrayListCalendar_Fecha.get(i).getfecha().split("-")[0],ArrayListCalendar_Fecha.get(i).getfecha().split("-")[1],ArrayListCalendar_Fecha.get(i).getfecha().split("-")[2],"23","59","59",s);
					  
					  if(comprobacion == true){
							// Each item id of a matching date becomes one show entry.
							for(int h=0;h<ArrayListCalendar_Fecha.get(i).getItem_id().size();h++){
								
								// A failing item is skipped, and the rest of the week is still
								// built.
								try{
									Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(11,ArrayListCalendar_Fecha.get(i).getItem_id().get(h), FragmentNightsEventNew.context, null,null);
									String id_imagen = "";
									// The first image id is used, or an empty string when the item
									// has none.
									if(modulo.getimagesString().size() > 0){
										id_imagen = modulo.getimagesString().get(0);
									}
									String Hora = ArrayListCalendar_Fecha.get(i).getHoras();
									// The time is cut to its first two colon-separated parts, so
									// "22:30:00" becomes "22:30". Without a colon, the index
									// throws and the full string is kept.
									try{
										Hora = ArrayListCalendar_Fecha.get(i).getHoras().split(":")[0]+":"+ArrayListCalendar_Fecha.get(i).getHoras().split(":")[1];
									}catch(Exception e){
										
									}
									
									Clase_Show clase_Show = new Clase_Show(FuncionesShow.FormatearFecha(ArrayListCalendar_Fecha.get(i).getfecha()),String.valueOf(ArrayListCalendar_Fecha.get(i).getid_Modulo()), String.valueOf(ArrayListCalendar_Fecha.get(i).getItem_id().get(h)),Hora,modulo.gettitulo(),id_imagen);
									ArrayListClase_Show.add(clase_Show);
								}catch(Exception e){
									
								}
								
							}
					  }
				  }
					
					// A page is added even when its list is empty, so the slider gets three pages
					// unless an exception ends the loop.
					Clase_Slider_Show clase_Slider_Show = new Clase_Slider_Show(FuncionesShow.DameCabeceraSemanaFechas(s), ArrayListClase_Show);
					
					ArrayListClase_Slider_Show.add(clase_Slider_Show);

				}
				
			}catch(Exception e){
				
			}
			
			// Always true; the result carries no success information.
			return true;
		}
		
	}
	
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		
		// Any other id leaves the static view unchanged and returns it.
		switch (id_Template) {
		  // NIGHT EVENTS
		  case 0: view = FragmentNightsEventNew.Cargar_Template_SR1(container);
				  break;
		}
		
		return view;
	}
	
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty listener makes the root clickable, so it takes the touches instead of the views
		// behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);
	
	
		return Layout_root;
	}
	
    public static void Cargar_Info_Template_SR1(){

    	
    	  // The background image is sized to the device width and 90% of its height, the same size
    	  // as the gallery added below.
    	  Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), FragmentNightsEventNew.Layout_Fondo, 2, "MAIN_BACKGROUND_SHOWS", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), 0, 0);
    	  
    	  try{
    		  View view = UtilsElementInterfaces.ViewGalleryShow(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), ArrayListClase_Slider_Show, 0, Utils.getNumberId());
    		  Layout_Fondo.addView(view);
	      }catch(Exception e){
	    	  
	      }
    	  

    }

	@Override
	public void backTabButtonAction()
	{
		try{
			// Back navigation is delegated to the navigation store, and failures are ignored.
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){
			
		}
		
	}

	/**
	 * This screen has no next or option action.
	 */
	@Override
	public void nextTabButtonAction()
	{
		
	}

	@Override
	public void optionTabButtonAction(String identificador,int option) {
		
	}

}
