/*
 * Shows the activity calendar of one event as a slider with one page per day, opening on a chosen
 * day. onCreateView builds an empty layout through CargarTemplate and reads the event id and an
 * optional stored date from the last navigation entry. It then starts a background task that
 * groups the event's activities by day and works out the starting page. When the task finishes,
 * Cargar_Info_Template_SR1 draws the background and adds the slider to Layout_Fondo on the UI
 * thread. The static fields carry this state between the fragment, the task and the static
 * builders, so CargarTemplate must run before Cargar_Info_Template_SR1.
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

import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.events.ModuloEventActividadesCalendarAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventActivityCalendar;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentMyEventActividadesList extends Fragment implements TabButtonControl,
		FragmentControl {

	/**
	 * Static, so every instance of this fragment shares one root view and one context;
	 * onCreateView and onDestroy overwrite them.
	 */
	static View view = null;
	static Context context = null;

	/**
	 * Only 4 and 7 are handled, both in CargarTemplate and when the task finishes.
	 */
	static int id_Template = 0;

	static LinearLayout Layout_Fondo = null;
	static LinearLayout Layout_Botones = null;
	static ScrollView ScrollView_General = null;

	static ViewPager viewPager;


	static Event event = null;

	static ArrayList<EventActivity> arr_activities;

	//CALENDAR

	static ArrayList<EventActivityCalendar> arr_activities_calendar;

	/**
	 * One adapter per day, in the order getEventActivityDay returns the days, so a list index is a
	 * slider page and matches position_calendar.
	 */
	static ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_actividades_calendar;

	/**
	 * Reassigned on each loop pass, so after the loop it holds only the last day's activities.
	 */
	static ArrayList<EventActivityCalendar> ArrayList_actividades_calendar_filter_by_day;


	/**
	 * Page the slider opens on; "0" in the date string means no day was requested.
	 */
	public static  int position_calendar = 0;
	public static String position_calendar_date_string = "0";

	/**
	 * Stays -1 unless the navigation entry holds a parsable "idevent".
	 */
	int id_event = -1;

	public FragmentMyEventActividadesList() {
	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		// Drawables are released before the static references are cleared, so the shared view does
		// not keep bitmaps alive after the fragment is gone.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		Layout_Fondo = null;
		view = null;
		System.gc();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);

		id_Template = TemplateType.getTemplateEstablishment();

		View view = CargarTemplate(container,id_Template);
		context = container.getContext();
		// Reset on each creation because the background task finds the start day only while
		// position_calendar is still 0.
		id_event = -1;

		position_calendar = 0;
		position_calendar_date_string = "0";

		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

				// A missing or non-numeric "idevent" throws here, the outer catch takes it and the
				// task never starts, so the layout stays empty.
				id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));

				try{
					// Its own try, so a missing "position" only keeps the "0" default and loading
					// still goes on.
					position_calendar_date_string = nav.Obtener_Parametro("position");
				}
				catch (Exception e){
					e.printStackTrace();
				}

				new CargandoInfoSegundoPlano().execute(new Integer[0]);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Implementacion de la clase para cargar en segundo plano los datos
	 * 
	 */
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {
		}

		protected void onPreExecute() {
		}

		protected void onPostExecute(Boolean success) {
			// Only templates 4 and 7 fill the layout; for any other id the view is left as
			// CargarTemplate built it.
			switch (id_Template) {

				case 4:

					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {

							Cargar_Info_Template_SR1();

						}
					});

					break;

				case 7:

					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {

							Cargar_Info_Template_SR1();

						}
					});

					break;

			}

		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			// If no event matches id_event, loading stops here and the layout stays empty.
			event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));

			if (event == null) {
				return false;
			}

			arr_activities = event.getActivities();

			// Calendar entries built from every activity of the event; the day list and each day's
			// filter below both read from it.
			arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities);

			// Cogemos todos los dias minimos que hay

			ArrayList_actividades_calendar = new ArrayList<>();

			ArrayList<String> arrdias = new ArrayList<>();

			arrdias = FuncionesEvents.getEventActivityDay(context, arr_activities_calendar);

			if(arrdias!=null && arrdias.size()>0){

				// Set once a start day is found, so a later day can't replace it, including when
				// the match is at index 0.
				boolean yapilladalaposition = false;

				for(int i=0;i<arrdias.size();i++){

					String strdate = arrdias.get(i);

					if(Utils.checkStr(position_calendar_date_string)){
						// Example: days D0, D1, D2 and stored date D1 give position_calendar 1; if
						// no day equals the stored date, the first day for which compareDatesStr
						// returns true is used, and with no such day the slider opens on page 0.
						if(!position_calendar_date_string.equals("0") && position_calendar==0 && !yapilladalaposition){
							if(strdate.equals(position_calendar_date_string)){

								yapilladalaposition = true;

								position_calendar = i;

								Logger.debugSR1_Basic("SURVEY","position_calendar "+position_calendar_date_string+" es igual "+position_calendar+" "+yapilladalaposition);

							}
							else {

								//SI PASA SI A UN DIA POSTERIOR EL DIA DE LA POSITION_CALENDAR y aun no habiendo llegado se queda el anterior la position

								if(UtilsDates.compareDatesStr(position_calendar_date_string,strdate)){

									yapilladalaposition = true;

									position_calendar = i;

									Logger.debugSR1_Basic("SURVEY","position_calendar "+position_calendar_date_string+" "+strdate+" es posterioroigual "+position_calendar+" "+yapilladalaposition);

								}
							}
						}
					}

					// Keeps only the calendar entries of this day; the list is handed to the day's
					// adapter.
					ArrayList_actividades_calendar_filter_by_day = FuncionesEvents.getEventActivitiesFiltersByDay(context,arr_activities_calendar,strdate);

					ModuloEventActividadesCalendarAdapter moduloRC = new ModuloEventActividadesCalendarAdapter(0,strdate,ArrayList_actividades_calendar_filter_by_day);

					ArrayList_actividades_calendar.add(moduloRC);

				}

			}

			return true;
		}
	}


	public void backTabButtonAction() {

		// Returns to the previous entry in the app's navigation stack.
		Almacen_Navegacion.Back_Navegation_View();

	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

	}

	
	public static View CargarTemplate(ViewGroup container,int id_Template) {
		// Both cases set the same nav bar and call the same builder; for any other id nothing is
		// built and the static view is returned as it stands.
		switch (id_Template) {

			case 4:

				Gestion_Nav_Bar.HideALLOnlyLeft();

				Gestion_Nav_Bar
						.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(
						Funciones_Utilidades.Obtener_String_Key(MenuManager
								.getMe(), "ACTIVITIES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

				NavegacionMenuManager.setBackTabNuevoManager();

				view = Cargar_Template_SR1(container);

				break;

			case 7:

				Gestion_Nav_Bar.HideALLOnlyLeft();

				Gestion_Nav_Bar
						.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(
						Funciones_Utilidades.Obtener_String_Key(MenuManager
								.getMe(), "ACTIVITIES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

				NavegacionMenuManager.setBackTabNuevoManager();

				view = Cargar_Template_SR1(container);

				break;


		}

		return view;
	}

	//RESORT 1
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

		/**
		 * Layout root
		 */
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// A clickable root takes the touches that land on it, so they do not reach views lying
		// underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		/**
		 * Layout general
		 */
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		Utils.getTamanioMargenTemplate(context);

		// Layout_Fondo is the static container that Cargar_Info_Template_SR1 fills later; it must
		// exist before that call.
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	public static void Cargar_Info_Template_SR1() {

		// Any exception here is swallowed, so a failure leaves whatever was already drawn and adds
		// no slider.
		try {

			// 1 Background

			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo,
					2,
					"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(
							CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
					Layout_Fondo.getWidth(), Layout_Fondo.getHeight(),
					0,
					0);

			// The slider takes the full device width and 90% of its height, for example 1920 px
			// high gives 1728 px, and opens on the page found by the background task.
			View view = UtilsElementInterfaces.ViewSliderActivity_Congress(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9), ArrayList_actividades_calendar, 0, Utils.getNumberId(),event.getid(),position_calendar);

			Layout_Fondo.addView(view);

		} catch (Exception e) {
		}
	}

}
