/*
 * Shows a booking calendar as swipeable pages, one per date entry of the selected sports item.
 * onCreateView builds an empty gray root (template 0) and reads name, module, item and an optional
 * voucher from the last navigation entry. It then starts a background task that loads the module
 * item. When that task ends, Cargar_Info_Template_SR1 adds a header tab strip and a ViewPager,
 * creates one FragmentSportCalendar per date entry of the current season and links the strip to
 * the pager. Page changes come back through onSelectedPage, which asks the adapter for that page's
 * fragment and calls it. Views, ids and data are static fields shared by every instance.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.elment_interface.FragmentAdapterCalendarSport;
import smart.norbetia.elment_interface.FragmentSportCalendar;
import smart.norbetia.elment_interface.PageListenerChange;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Class_Calendar_Range_Date;
import smart.norbetia.lib.FuncionesBookings;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.pageindicator.PagerSlidingTabStrip;
import smart.norbetia.pageindicator.TabPageIndicator;

public class FragmentSportCarousel extends Fragment implements TabButtonControl, FragmentControl, PageListenerChange {

	/**
	 * Set by doInBackground. If the lookup fails it stays as before, and a null here makes
	 * Cargar_Info_Template_SR1 stop inside its catch before the pager gets an adapter.
	 */
	static Modulo_Generico moduloGenerico ;

	static View view = null ;
	static Context context = null ;
	/**
	 * Starts at 0, the only value CargarTemplate and onPostExecute handle.
	 */
	static int id_Template = 0 ;
	static int Item = 0 ;
	static String Name = "" ;
	static int id_modulo = 0 ;
	static int id_item = 0 ;
	/**
	 * Optional. It stays 0 when the "voucher" parameter is missing or not numeric.
	 */
	static int id_voucher = 0 ;


	static LinearLayout Layout_Fondo ;
	static LinearLayout Layout_Cabecera ;
	static TabPageIndicator indicator;
	static PagerSlidingTabStrip	tabs ;
	static ViewPager viewPager;

	static ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date = null ;

	@Override
	public void onDestroy ( ) {
		super.onDestroy ( );
		try {
			// Only view and Layout_Fondo are released here; the other static views, the adapter
			// and the date list keep their references.
			FuncionesMemory.nullViewDrawablesRecursive ( view ) ;
			FuncionesMemory.unbindDrawables ( view ) ;
			Layout_Fondo = null ;
			view = null ;
			System.gc ( ) ;
		} catch ( Exception e ) {
		}
	}

	@Override
	public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
		super.onSaveInstanceState ( savedInstanceState ) ;
		// This can run before context is set, because Cargar_Template_SR1 takes its context from
		// the container.
		View view = CargarTemplate ( container , id_Template ) ;
		context = container.getContext ( ) ;
		Gestion_Nav_Bar.HideALLOnlyLeft ( ) ;
		NavegacionMenuManager.setBackTabNuevoManager ( ) ;

		// The ids are reset so that values from an earlier instance don't remain when the
		// navigation entry lacks them.
		id_modulo = 0 ;
		id_item = 0 ;
		id_voucher = 0 ;

		// Set before the task starts, because Cargar_Info_Template_SR1 hands this listener to the
		// tab strip.
		pageListenerChange = this ;
		try {
			if ( Almacen_Navegacion.Obtener_Ultimo_Elemento ( ) != null ) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento ( ) ;

				try {
					// If reading "name" throws, the bar shows the app logo instead of a title.
					Name = nav.Obtener_Parametro ( "name" ) ;
					Gestion_Nav_Bar.ChangeTextNavBar ( Name ) ;
				} catch ( Exception e ) {
					Gestion_Nav_Bar.LoadLogoApp ( ) ;
				}

				// Module and item must parse as integers. A failure jumps to the outer catch and
				// skips the task, leaving only the gray background.
				id_modulo = Integer.valueOf ( nav.Obtener_Parametro ( "module" ) ) ;
				id_item = Integer.valueOf ( nav.Obtener_Parametro ( "item" ) ) ;
				try {
					id_voucher = Integer.valueOf ( nav.Obtener_Parametro ( "voucher" ) ) ;
					Log.d ( "PRUEBA_JSON" , "id_voucher: " + id_voucher ) ;
				} catch ( Exception e ) {

				}
				new CargandoInfoSegundoPlano ( ).execute ( ) ;
			}
		} catch ( Exception e ) {
			e.printStackTrace ( ) ;
		}

		return view ;
	}


	@Override
	public void backTabButtonAction ( ) {
		try {
			Almacen_Navegacion.Back_Navegation_View ( ) ;
		} catch ( Exception e ) {
		}
	}

	@Override
	public void nextTabButtonAction ( ) {

	}

	@Override
	public void optionTabButtonAction ( String identificador , int option ) {

	}

	public static View CargarTemplate ( ViewGroup container , int id_Template ) {
		switch ( id_Template ) {
			case 0:
				try {
					view = Cargar_Template_SR1 ( container ) ;
				} catch ( Exception e ) {
				}
				break ;
		}
		return view ;
	}

	public static View Cargar_Template_SR1 ( ViewGroup container ) {
		Context context = container.getContext ( ) ;
		LinearLayout Layout_root ;
		LinearLayout.LayoutParams lp_Layout_root ;

		Layout_root = new LinearLayout( context ) ;
		lp_Layout_root = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT ) ;
		Layout_root.setLayoutParams ( lp_Layout_root ) ;
		// consume los clics para que no lleguen a las vistas de debajo
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { }
		});

		Layout_Fondo = new LinearLayout ( context ) ;
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT ) ;
		Layout_Fondo.setOrientation ( LinearLayout.VERTICAL ) ;
		Layout_Fondo.setLayoutParams ( lp_Layout_Fondo ) ;
		Layout_Fondo.setBackgroundColor ( Color.GRAY ) ;
		Layout_root.addView ( Layout_Fondo ) ;


		return  Layout_root ;
	}

	public static void Cargar_Info_Template_SR1 ( ) {

		Layout_Cabecera = new LinearLayout ( context ) ;
		// The header takes 13% of the device height and the pager area 77%. For example, a 1920 px
		// screen gives (int)249.6 = 249 px and (int)1478.4 = 1478 px.
		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT , ( int ) ( Utils.getHeightDevice ( context ) * 0.13 ) ) ;
		Layout_Cabecera.setLayoutParams ( lp_Layout_Cabecera ) ;
		Layout_Fondo.addView ( Layout_Cabecera ) ;

		tabs     = new PagerSlidingTabStrip ( context ) ;
		LinearLayout.LayoutParams lp_tabs = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT , ( int ) ( Utils.getHeightDevice ( context ) * 0.13 ) ) ;
		tabs.setLayoutParams ( lp_tabs ) ;
		Layout_Cabecera.addView ( tabs ) ;

		viewPager  = new ViewPager ( context ) ;
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams ( Utils.getWidthDevice ( context ) , ( int ) ( Utils.getHeightDevice ( context ) * 0.77 ) ) ;
		viewPager.setLayoutParams ( lp_viewPager ) ;

		final LinearLayout Layout_Pager = new LinearLayout ( context ) ;
		final LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams ( Utils.getWidthDevice ( context ) , ( int ) ( Utils.getHeightDevice ( context ) * 0.77 ) ) ;
		Layout_Pager.setLayoutParams ( lp_Layout_Pager ) ;
		Layout_Fondo.addView ( Layout_Pager ) ;
		Layout_Pager.addView ( viewPager ) ;
		// The sports background image is drawn into the pager's container at full width and the
		// pager's height.
		Funciones_Utilidades.Obtener_Image_Template( MenuManager.getMe() , Layout_Pager,   2 ,   "MAIN_BACKGROUND_SPORTS_IMAGE" ,   Utils.getTamanioImageDownload ( CacheUtils.TAMANIO_IMAGE_ORIGINAL ,   MenuManager.getMe()) ,  Utils.getWidthDevice ( context) , ( int ) ( Utils.getHeightDevice ( context ) * 0.77) ,  0 ,  0 );

		try{

			// Date entries are built from the current season's booking days and the item id. Any
			// exception from here on skips the rest of the setup, leaving the header and a pager
			// without an adapter.
			Array_Class_Calendar_Range_Date = FuncionesBookings.getDateLetsPlay(moduloGenerico.getcurrentSeason().getBookingDaysRange(), String.valueOf(id_item));
			ArrayList<FragmentSportCalendar> listaFragments=new ArrayList<FragmentSportCalendar>();
			for ( int i = 0 ; i < Array_Class_Calendar_Range_Date.size ( ) ; i++ ) {
				Log.d("MESSAGE", "titulo "+Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
				Log.d("MESSAGE", "id_item"+Array_Class_Calendar_Range_Date.get(i).getItem_id());
				Log.d("MESSAGE", "Fecha"+Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
				Log.d("MESSAGE", "Fecha"+Array_Class_Calendar_Range_Date.get(i).getFecha_Call());

				FragmentSportCalendar fragment = new FragmentSportCalendar();
				Bundle data  = new Bundle ( );
				data.putString("titulo", Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
				data.putString("id_item",Array_Class_Calendar_Range_Date.get(i).getItem_id());
				data.putString("Fecha",Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
				data.putString("Name_Service", Name);
				// Only the page at index 0 is marked as the first page.
				data.putBoolean("first_page", i == 0);
				fragment.setArguments(data);
				listaFragments.add(fragment);
			}

			// This needs the context to be a FragmentActivity. A failed cast is caught like any
			// other error in this block.
			FragmentManager fmp = (( FragmentActivity ) context).getSupportFragmentManager();
			adapter=new FragmentAdapterCalendarSport(fmp, listaFragments, Array_Class_Calendar_Range_Date);
			viewPager.setAdapter(adapter);
			viewPager.setId(Utils.getNumberId());

			Funciones_Utilidades.Obtener_Image_Template( MenuManager.getMe() , Layout_Cabecera,   2 ,   "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE" ,   Utils.getTamanioImageDownload ( CacheUtils.TAMANIO_IMAGE_ORIGINAL ,   MenuManager.getMe()) ,  Utils.getWidthDevice ( context) , ( int ) ( Utils.getHeightDevice ( context ) * 0.13) ,  0 ,  0 );


			tabs.setIndicatorColor( Funciones_Utilidades.ObtenerColorForKey(context ,"UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR" ));
			tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			tabs.setMargen_central(5);
			tabs.setDividerPadding(0);
			tabs.setVerticalSeparators(true);
			// The listener is this fragment, via pageListenerChange, so page selections reach
			// onSelectedPage. It is set before the strip is linked to the pager.
			tabs.setListenerPage(pageListenerChange);
			tabs.setViewPager(viewPager);

		}catch (Exception e ){

		}
	}

	private class CargandoInfoSegundoPlano extends AsyncTask < Integer , Void , Boolean > {

		public CargandoInfoSegundoPlano ( ) {
		}

		@Override
		protected void onPreExecute ( ) {
		}

		@Override
		protected void onPostExecute ( Boolean cargado ) {
			// Only template 0 builds content; for any other value the background stays empty.
			switch ( id_Template ) {
				case 0:
					try {

						Cargar_Info_Template_SR1 ( ) ;

					} catch ( Exception e ) {
					}
					break ;
			}
		}

		@Override
		protected Boolean doInBackground ( Integer...arg0 ) {
			try {
				// execute passes no arguments, so arg0 is empty. Errors are swallowed and true is
				// always returned, so onPostExecute always attempts the build.
				moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo ( id_modulo , id_item , context , null , null ) ;

			} catch ( Exception e ) {
			}
			return true ;
		}
	}

	@Override
	public void onSelectedPage(int position) {
		// The cast holds for pages from this adapter, since every fragment put in listaFragments
		// is a FragmentSportCalendar. The position is passed on to the page.
		FragmentSportCalendar frg = (FragmentSportCalendar) adapter.instantiateItem(viewPager, position);
		frg.onResumeFragment(position);
	}

	/**
	 * The adapter is set in Cargar_Info_Template_SR1, and onSelectedPage needs it non-null. The
	 * listener is set in onCreateView.
	 */
	static FragmentAdapterCalendarSport adapter;
	static PageListenerChange pageListenerChange;
	int currentPosition = 0;

}
