/*
 * Builds a screen that shows a gallery of activity dates for one category item, using one of two
 * layouts picked by a template id. onCreateView builds a root view around a vertical container
 * (Layout_Fondo, a static field), reads the title and "Item" from the last navigation entry, and
 * starts CargandoInfoSegundoPlano. That task's onPostExecute then fills the container according to
 * id_Template. Template 4 loads the dates in a second background task and shows either a gallery
 * or a no-results view. Template 5 loads them on the UI thread and, if there are none, shows a
 * toast and navigates back. Both loaders read Item, context and Layout_Fondo from static fields,
 * so onCreateView must set them before the loading starts.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Calendar_Fecha_Extend;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentActivitiesCarousel extends Fragment implements TabButtonControl,FragmentControl{
	/**
	 * Container that the loaders add content into; it is replaced by each template builder and
	 * cleared in onDestroy.
	 */
	static LinearLayout Layout_Fondo;
	static int id_Template = 0;
	/**
	 * Last root view built; CargarTemplate returns it, so for an unknown template id it still
	 * holds the previous screen's view, or null.
	 */
	static View view;
	static Context context;
	/**
	 * Category item id taken from the navigation parameter "Item"; if that parameter cannot be
	 * parsed, the value from an earlier screen stays in place.
	 */
	static int Item = 0;

	/**
	 * Releases the drawables of the static root view and drops the static view references so the
	 * finished screen's view tree is not kept alive; any failure here is ignored.
	 */
	public void onDestroy() {
		super.onDestroy();
		
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;

			System.gc();
		} catch (Exception e) {

		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// The template id is read again on every view creation, so CargarTemplate and the later
		// loader switch use the same value.
		id_Template = TemplateType.getTemplateEstablishment();
		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
		
		NavegacionMenuManager.setBackTabNuevoManager();
		ManagerInterno.setCurrentView(214);
		

		Gestion_Nav_Bar.HideALLOnlyLeft();
		/******************
		 * Analytics
		 ******************/
		try {

			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				String titulo = "";
				// If reading or showing the title throws, the nav bar shows the app logo instead
				// and titulo stays empty.
				try {
					titulo = nav.Obtener_Parametro("titulo").toString();
					Gestion_Nav_Bar.ChangeTextNavBar(titulo);
				} catch (Exception e) {
					Gestion_Nav_Bar.LoadLogoApp();
				}
				
				try {
					// Parsing happens before the loader starts, so the loader sees the new Item; a
					// bad value is ignored silently.
					Item = Integer.valueOf(nav.Obtener_Parametro("Item"));
				} catch (Exception e) {
					
				}
				
				// doInBackground does nothing, so this only defers the switch in onPostExecute to
				// a later UI-thread turn, which comes after onCreateView has returned the view.
				new CargandoInfoSegundoPlano().execute();
				
				String titulo_analytics_param="";
				try {
					titulo_analytics_param = nav.Obtener_Parametro("titulo_analytics").toString();
				} catch (Exception e) {
				}
				// Builds the screen-name suffix, with the explicit analytics title taking
				// priority: param "Yoga" gives "Activities - Yoga"; no param but title "Spa" gives
				// "Activities - Spa"; neither gives "Activities".
				String titulo_analytics="";
				if(Utils.checkStr(titulo_analytics_param))
					titulo_analytics=" - "+titulo_analytics_param;
				else if(Utils.checkStr(titulo))
					titulo_analytics=" - "+titulo;

				AnalyticsUtils.setScreenAnalytics("Activities"+titulo_analytics,context,true);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Id 4 builds the SR1 layout and id 5 the Lobby layout; any other id leaves the static view
	 * unchanged.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {

		case 4:
			view = Cargar_Template_SR1(container);
			break;
		case 5:
			view = Cargar_Template_Looby(container);
			break;
		}

		return view;
	}

	public static View Cargar_Template_SR1(ViewGroup container) {
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty click listener makes the full-screen root clickable, so it consumes taps
		// instead of letting them reach views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

			}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);

		return Layout_root;

	}
	
	public static View Cargar_Template_Looby(ViewGroup container) {
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

			}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);

		return Layout_root;

	}

	
	

	public static void Cargar_Info_Template_SR1() {
		new CargandoInfoActividades().execute();
	}
	
	/**
	 * Runs from onPostExecute, so the date query here runs on the UI thread. The gallery is 90% of
	 * the device height (1920 px gives 1728). Any exception, including one from the query, is
	 * swallowed and nothing is shown.
	 */
	public static void Cargar_Info_Template_Lobby() {
		try {

			ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend=Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(
					10, Item, context);

			if (ArrayListCalendar_Fecha_Extend.size() > 0) {
				Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: " + ArrayListCalendar_Fecha_Extend.size());
				View view = UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context),
						(int) (Utils.getHeightDevice(context) * 0.90), ArrayListCalendar_Fecha_Extend, 0, Utils.getNumberId());
				Layout_Fondo.addView(view);
			} else {
				
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TEXT_NO_RESULTS_ACTIVITIES"));
				
				// With no dates, the user is told and taken back to the previous navigation view.
				Almacen_Navegacion.Back_Navegation_View();
			}


		

		} catch (Exception e) {

		}
	}

	/**
	 * Loads the dates in doInBackground and builds the view in onPostExecute. The list field
	 * carries the result between the two threads.
	 */
	public static class CargandoInfoActividades extends AsyncTask<Integer, Void, Boolean> {
		ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				// If the query threw, the list is still null, size() throws, and the catch leaves
				// the container empty.
				if (ArrayListCalendar_Fecha_Extend.size() > 0) {
					
					Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: " + ArrayListCalendar_Fecha_Extend.size());
					final View view = UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context),
							(int) (Utils.getHeightDevice(context) * 0.90), ArrayListCalendar_Fecha_Extend, 0, Utils.getNumberId());
					MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Layout_Fondo.addView(view);
						}
					});
					
				} else {
				
					MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// With no results, a background image is added first, then a
							// no-results view at 77% of the device height (1920 px gives 1478).
							Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo,
									2, "BACKGROUND_ACTIVITY_LIST_IMAGE",
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context),
									(int) (Utils.getHeightDevice(context) * 0.90), 0, 0);

							Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
									(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.77), "ICON_NO_RESULTS_ACTIVITIES_IMAGE",
									"TEXT_NO_RESULTS_ACTIVITIES_FONT", "TEXT_NO_RESULTS_ACTIVITIES"));
						}
					});
					
				}
			} catch (Exception e) {

			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			try {
				ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(
						10,
						Item, context);
			} catch (Exception e) {

			}

			return true;
		}

	}

	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Case 5 has no break, but it is the last case, so nothing falls through.
			switch (id_Template) {
			case 4:

				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {

				}
				break;
			case 5:
				try {
					Cargar_Info_Template_Lobby();
				} catch (Exception e) {

				}
			}

		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			return true;
		}

		
		
		
	}

	/**
	 * The back tab returns to the previous entry in the navigation store.
	 */
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	
	

}
