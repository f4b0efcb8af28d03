/*
 * Shows a day's show listings (template 7 only). The listings are fetched over the network, parsed
 * on a background task, then drawn on the UI thread. onCreateView builds the background layout and
 * requests data for today's date, and picking a date on the calendar requests that date instead.
 * Each response arrives in onResponseParamString, which stores the raw content and starts
 * CargandoInfoSegundoPlano. That task fills the two static lists, sets the loaded flag and hands
 * them to View_ShowWTDN. onDestroy stops the row-painting thread and nulls the shared static
 * state, so the next tab button does nothing until a new response is parsed.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.CalendarInterface;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesShowWTDN;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Shows_WTDN;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.template.SR1.View_ShowWTDN;
import smart.norbetia.templates.TemplateType;

public class FragmentShowWTDN extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, CalendarInterface , NetworkInterface , NetworkInterfaceParamString {

	// VARIABLES PRINCIPALES
	static  Context     context   = null ;
	/**
	 * Chosen by TemplateType at view creation. Only 7 builds and fills a view here; any other
	 * value leaves the returned view null.
	 */
	static  int         id_Template                     = 0 ;
	static 	LinearLayout 			LayoutFondo         = null ;
	View view = null ;
	static NetworkInterface net = null ;

	// VARIABLES PARA LA INFO
	static  boolean Flag_Cargada_Info                   = false     ;
	/**
	 * Filled by the background task. content_info keeps the last raw response and is passed on
	 * unchanged as the "coordenadas" navigation parameter.
	 */
	static  ArrayList<Clase_Shows_WTDN> ArrayListClase_Shows_WTDN       = null      ;
	static  ArrayList<Modulo_Generico>  ArrayListModulo_Generico        = null      ;
	static  String                      content_info                             = null ;

	//LIFECYCLE
	@Override
	public void onDestroy ( ) {
		super.onDestroy ( );

		try {
			// The painting thread is interrupted before the view and lists below are released. Any
			// exception while doing so is ignored.
			if ( View_ShowWTDN.PintaFilasThread_ != null ) {
				View_ShowWTDN.PintaFilasThread_.interrupt ( ) ;
				View_ShowWTDN.PintaFilasThread_ = null ;
			}
		} catch ( Exception e ) {
		}

		FuncionesMemory.nullViewDrawablesRecursive ( view ) ;
		FuncionesMemory.unbindDrawables ( view ) ;
		LayoutFondo = null ;
		view = null ;

		// With the flag false, nextTabButtonAction ignores clicks until another response has been
		// parsed.
		Flag_Cargada_Info               =  false                ;
		net                             =   null                ;
		ArrayListClase_Shows_WTDN       =   null                ;
		ArrayListModulo_Generico        =   null                ;
		content_info                    =   null                ;

		System.gc ( ) ;
	}

	@Override
	public void onResume ( ) {
		super.onResume ( ) ;
	}

	@Override
	public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
		super.onSaveInstanceState ( savedInstanceState ) ;
		id_Template = TemplateType.getTemplateEstablishment ( ) ;
		// The context must be set before CargarTemplate, because that method builds LayoutFondo
		// from the static context field.
		context     = container.getContext ( ) ;
		// Network and date callbacks are routed to this fragment, so responses come back through
		// onResponseParamString.
		net         = this ;

		View view = CargarTemplate ( container , id_Template ) ;
		NavegacionMenuManager.setBackTabNuevoManager ( ) ;

		try {
			// Today's data is only requested when the navigation store has a last entry. Any
			// exception is printed, and the view is still returned.
			if ( Almacen_Navegacion.Obtener_Ultimo_Elemento ( ) != null ) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento ( ) ;

				FuncionesShowWTDN.getInfoDayShowWTDN( context , UtilsDates.getStrDateActual ( ) , UtilsDates.getDateBarraActual ( ) , net );
			}
		} catch ( Exception e ) {
			e.printStackTrace ( ) ;
		}
		return  view ;
	}

	//TAB BUTTON
	@Override
	public void backTabButtonAction ( ) {
		Almacen_Navegacion.Back_Navegation_View ( ) ;
	}

	@Override
	public void nextTabButtonAction ( ) {
		switch ( id_Template ) {
			case 7:
				try {
					// Navigation needs the loaded flag and a non-empty module list; otherwise the
					// click does nothing.
					if ( Flag_Cargada_Info && ArrayListModulo_Generico != null && ArrayListModulo_Generico.size ( ) > 0 ) {
						TreeMap<String , String> parametros_tree = new TreeMap<> ( ) ;
						parametros_tree.put ( "module" , String.valueOf ( 11 ) ) ;
						parametros_tree.put ( "item" , "-1" ) ;
						parametros_tree.put ( "category" , "-1" ) ;
						parametros_tree.put ( "tipo" , String.valueOf ( 13 ) ) ;
						parametros_tree.put ( "name" , "" ) ;
						parametros_tree.put ( "detail" , String.valueOf ( 1 ) ) ;
						parametros_tree.put ( "coordenadas" , content_info ) ;
						// Screen id 156 is used for the navigation entry, for the fragment shown
						// and for its tag.
						Navegacion navegacion = new Navegacion ( 156 , 0 , parametros_tree ) ;
						Almacen_Navegacion.Aniadir_Elemento ( navegacion ) ;
						ManagerInterno.show ( 156 , MenuManager.getMeFragmentManager ( ) , 0 , 0 , String.valueOf ( 156 ) ) ;
					}
				} catch ( Exception e ) {
				}
				break ;
		}
	}

	@Override
	public void optionTabButtonAction ( String identificador , int option ) {

	}

	// DATE
	@Override
	public void onResponseDate ( Date response , String str_date ) {
		// A date picked on the calendar re-runs the request for that date. The answer again
		// arrives in onResponseParamString.
		FuncionesShowWTDN.getNewInfoForDate(context , str_date, net);
	}

	//RESPONSE NETWORK
	@Override
	public void onResponseParamString ( final int success ,  String content , int whoIsCalling , TreeMap<String , String> param ) {
		try{
			// The calendar button is disabled while the response is parsed. The exception is
			// swallowed if the template view was never built.
			View_ShowWTDN.imageView_calendar.setEnabled(false);
		}catch (Exception e ){

		}
		content_info = content;
		// Argument order is success, content, whoIsCalling, format_day, day. doInBackground parses
		// indexes 0 and 2 back into ints, and joins 3 and 4 for onPostExecute.
		new CargandoInfoSegundoPlano ( ).execute ( String.valueOf ( success ) , content , String.valueOf(whoIsCalling) , param.get("format_day") ,param.get("day") ) ;
	}

	@Override
	public void onResponse ( int success , String content , int whoIsCalling ) {

	}

	//GESTION OPCIONES DE CADA ITEM
	@Override
	public void optionTabButtonActionExtends ( String identificador , int option ,  String info ) {
		FuncionesShowWTDN.gestionDialogAddTurn(identificador, option, info);
	}

	//CARGAR LA TEMPLATE SEGUN EL TIPO DE ESTABLECIMIENTO A PRINCIPIOS
	public static View CargarTemplate ( ViewGroup container , int id_Template ) {
		View view = null ;
		switch ( id_Template ) {
			case 7: {
				Gestion_Nav_Bar.HideALLOnlyLeft ( ) ;
				Gestion_Nav_Bar.LoadLogoApp ( ) ;
				// esta plantilla siempre muestra el acceso al mapa
				boolean tienemapa = true ;
				// tienemapa is fixed to true, so the location icon is always loaded on the right
				// of the bar.
				if ( tienemapa )
					Gestion_Nav_Bar.LoadImagenRightNavBar ( "LOCATION_ICON_NAVIGATION_BAR_IMAGE" ) ;
				else
					Gestion_Nav_Bar.HideRightButon ( ) ;
				// This empty layout is handed to Load_Template_Show_WTDN, and the rows are drawn
				// into it later by Load_Info_Template_Show_WTDN.
				LayoutFondo = new LinearLayout ( context ) ;
				view = View_ShowWTDN.Load_Template_Show_WTDN ( container , LayoutFondo ) ;
				break ;
			}
		}
		return view ;
	}


	private class CargandoInfoSegundoPlano extends AsyncTask < String , Void , String > {

		public CargandoInfoSegundoPlano ( ) {
		}

		@Override
		protected void onPreExecute ( ) {
		}

		@Override
		protected void onPostExecute ( final String param ) {
			switch ( id_Template ) {
				case 4:
					try {
						MenuManager.getMe ( ).runOnUiThread ( new Runnable ( ) {
							@Override
							public void run ( ) {
							}
						} ) ;
					} catch ( Exception e ) {
					}
					break ;
				case 7:
					try {
						MenuManager.getMe ( ).runOnUiThread ( new Runnable ( ) {
							@Override
							public void run ( ) {
								// param is "format_day,day" as built in doInBackground, so for
								// "a,b" index 0 is a and index 1 is b. A comma inside format_day
								// would shift both values.
								View_ShowWTDN.Load_Info_Template_Show_WTDN ( context , ArrayListClase_Shows_WTDN , 11 , "" , LayoutFondo ,param.split(",")[0] ,param.split(",")[1] ) ;
							}
						} ) ;
					} catch ( Exception e ) {
					}
					break ;
			}
		}

		@Override
		protected String doInBackground ( String...arg0 ) {
			// Both lists are parsed from the same content with the same success and caller codes.
			// The flag is set only after both are assigned, so the next button sees complete data.
			ArrayListClase_Shows_WTDN               = FuncionesShowWTDN.getTimeShowWTDN( context , arg0[1] ,   Integer.valueOf ( arg0[0] ) ,  Integer.valueOf ( arg0[2] )  , arg0[3] , arg0[4] ) ;
			ArrayListModulo_Generico                = FuncionesShowWTDN.getItemsShowsWTDN(context, arg0[1],  Integer.valueOf(arg0[0]) ,  Integer.valueOf(arg0[2]) );

			Flag_Cargada_Info                           = true                          ;
			return arg0[3] + "," + arg0[4] ;
		}
	}

}
