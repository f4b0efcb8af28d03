/*
 * Shows a tour's detail screen: loads the module item in the background, builds its itinerary
 * view, and places a map once an image arrives. onCreateView resets the static state (context,
 * listeners, map list, m) and builds the frame through CargarTemplate, which creates Layout_Fondo.
 * It then reads module and service from the latest navigation entry and starts
 * CargandoInfoSegundoPlano. doInBackground fetches the Modulo_Generico and reports a screen name
 * to analytics. onPostExecute creates Layout_Mapa with a fresh id and hands everything to
 * Gestion_View_SR1. resultBitmap, reached through image_icon_listener, then puts a MapFragment
 * into Layout_Mapa, so it depends on onPostExecute having run first.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.norbetia.templates.TemplateType;

public class FragmentToursDetail extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage {
	static View view = null;
	static Context context;
	static int id_Template = 1;
    static NetworkInterface net;
    /**
     * Layout_Fondo is created in CargarTemplate for template 4. Layout_Mapa is created in
     * onPostExecute and its generated id is the container for the MapFragment.
     */
    static LinearLayout Layout_Fondo, Layout_Mapa;
    /**
     * Parsed as ints in the background task; a non-numeric value throws there.
     */
    static String service = "-1";
    static String module = "-1";
    static String category = "-1";
    public static int old_value = -1;
    /**
     * The latest MapFragment: cleared in each onCreateView and replaced whenever resultBitmap
     * runs.
     */
    public static MapFragment m;


   	/**
   	 * This instance, handed to Gestion_View_SR1 so that image results come back to resultBitmap.
   	 */
   	static ListenerGetImage image_icon_listener;
   	/**
   	 * A new empty list in each onCreateView; resultBitmap turns its current contents into the map
   	 * JSON.
   	 */
   	public static ArrayList<ClaseMaps> ArrayListClaseMaps;

	public FragmentToursDetail() {}

    @Override
	public void onDestroy(){
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view 		 = null;
            Layout_Mapa	 = null;
            old_value	 = -1;
            System.gc();
        } catch (Exception e){}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Logger.debugSR1_Full("VIEW_TOURS", "ENTRANDO EN ONCREATE", "");

		id_Template 	= TemplateType.getTemplateEstablishment();
        // Must be set before CargarTemplate, which creates Layout_Fondo with this static context.
        context         = container.getContext();
        net 			= this;
        image_icon_listener = this;
        ArrayListClaseMaps	= new ArrayList<ClaseMaps>();
        m = null;
		View view = CargarTemplate(container, id_Template);

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

               	// Unlike the theme park screen, neither read has its own try. If either throws,
               	// the outer catch skips the load and the frame stays empty.
               	module 	= nav.Obtener_Parametro("module");
                service	= nav.Obtener_Parametro("service");
                Logger.debugSR1_Full("VIEW_TOURS", "module: " + module, "");
                Logger.debugSR1_Full("VIEW_TOURS", "service: " + service, "");

                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		return view;
	}

	//****************************
	//****************************
	//	 METODOS INTERFAZ
	//****************************
	//****************************
	@Override
	public void backTabButtonAction() {
		try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {}
	}

	@Override public void nextTabButtonAction() {}
	@Override public void optionTabButtonAction(String identificador, int option) {}








	//****************************
  	//****************************
  	//	 FUNCIONES AUXILIARES
  	//****************************
  	//****************************
  	public static View CargarTemplate(ViewGroup container, int id_Template2) {
  		switch (id_Template2) {
			case 4:
				// Only template 4 builds a view; any other id returns the static view unchanged.
				Layout_Fondo					 = new LinearLayout(context);
		  		try {
		  			view = Gestion_View_SR1.Load_View_TOURS_Template_Detail(container, Layout_Fondo);
				} catch (Exception e) {}
				break;
		}
  		return view;
  	}

    public static void Cargar_Info_Template_SR1() {

    }



    //******************************************************
    //   METODOS INTERFACES
    //******************************************************


    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

    }


    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

    }

    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int identificador, int identificador_2) {
    }



	@Override
	public void resultBitmap(Bitmap bitmap, String key) {
		Logger.debugSR1_Full( "VIEW_TOURS", "resultBitmap", "");
		// A new MapFragment is built for every bitmap delivered, taking its points from
		// ArrayListClaseMaps.
		m 				= new MapFragment();
		m.json			= FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
		m.tempBMP		= bitmap;
		m.setKeyFonPoints("NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT");

		// Requires the stored context to be a FragmentActivity and Layout_Mapa to have its id set
		// in onPostExecute; otherwise this throws.
		FragmentTransaction t = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
		t.replace(Layout_Mapa.getId(), m);
		t.commit();
	}


	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {
		Modulo_Generico modulo_Generico = null;

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success) {
            switch (id_Template) {
                case 4:
                    
                	try{
                		// If the background fetch failed, modulo_Generico stays null and nothing
                		// is built.
                		if (modulo_Generico != null){
                			NavegacionMenuManager.setBackTabNuevoManager();
                			Layout_Mapa = new LinearLayout(context);
                			// A fresh id gives resultBitmap a container id to target when it
                			// replaces the map fragment.
                			Layout_Mapa.setId(Utils.getNumberId());
                			Gestion_View_SR1.Load_View_TOURS_Container_Info_Detail(context, (Activity)context, Layout_Fondo, Layout_Mapa, "", modulo_Generico.getItinerarios(), image_icon_listener, modulo_Generico);
                		}
                	} catch (Exception e){}
                    break;
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				 // If module or service is not numeric, this throws before modulo_Generico is set,
				 // so onPostExecute builds nothing.
				 modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(module), Integer.valueOf(service), context, null, null);
				 String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(Integer.valueOf(module), context);
				 // Falls back to "Itinerary" when Utils.checkStr rejects the menu name.
				 if (!Utils.checkStr(name_modulo)) {
					 name_modulo = "Itinerary";
				 }
				 String name_item = modulo_Generico.getTitulo_analytics();
				 // Builds the analytics name. For module "Tours" and an accepted title "Coast" it
				 // gives "Tours - Coast"; if a step throws, analytics is skipped but a fetched
				 // item is kept.
				 if (Utils.checkStr(name_item)) {
					 name_item = " - " + name_item;
				 }
				 AnalyticsUtils.setScreenAnalytics(name_modulo + name_item, context, true);
			} catch (Exception e){}
			// Always returns true; onPostExecute checks modulo_Generico for null instead of this
			// result.
			return true;
		}
	}
}
