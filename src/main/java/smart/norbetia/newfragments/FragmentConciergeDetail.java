/*
 * Shows one concierge itinerary together with its map for template 4. onCreateView resets the map
 * state, builds the detail layout, reads name and id from the last navigation entry and starts a
 * task that loads that itinerary off the UI thread. On the UI thread the task creates Layout_Mapa
 * with a fresh id and has Gestion_View_SR1 fill in the detail, passing this fragment as the image
 * listener. When an image arrives in resultBitmap, a MapFragment built from ArrayListClaseMaps and
 * that bitmap is put into Layout_Mapa. Static fields carry the state between these steps.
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

import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesConcierge;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Concierge_Itineraries;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.norbetia.templates.TemplateType;

public class FragmentConciergeDetail extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage {
	
	/**
	 * Variables Generales
	 */
	static Context context;
	static NetworkInterface net;
	/**
	 * This fragment, handed to the detail loader so the requested image comes back through
	 * resultBitmap.
	 */
	static ListenerGetImage image_icon_listener;
	static int id_Template = 1;
	static String service  = "-1";
	static String module   = "-1";
	static String category = "-1";
	static View view       = null;
	
	/**
	 * Reset on each onCreateView; whatever it holds when resultBitmap runs becomes the map's JSON.
	 */
	public static ArrayList<ClaseMaps> ArrayListClaseMaps;
	
	/**
	 * Variables FDP
	 */
	public static MapFragment m;
	
	/**
	 * Layouts Containers
	 */
	static LinearLayout Layout_Fondo;
	/**
	 * Stays null until an itinerary has been loaded, and is cleared in onDestroy; resultBitmap
	 * does nothing while it is null.
	 */
	static LinearLayout Layout_Mapa;
	
	public static int old_value = -1;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			Layout_Mapa = null;
			old_value = -1;
			System.gc();
		}catch (Exception e)	{
			
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Logger.debugSR1_Full("VIEW_CONCIERGE", "ENTRANDO EN ONCREATE", "");
		//Obtenemos el Template para crear el Arbol y los objetos a usar
		 id_Template = TemplateType.getTemplateEstablishment();
		
		//Container
		 context = container.getContext();
		 net = this;
		 image_icon_listener = this;
		 
		 // A new list and no map on each creation, so points and a map from an earlier itinerary
		 // don't carry over.
		 ArrayListClaseMaps = new ArrayList<>();
		 m = null;
		
		//Cargar Templates
		View view = CargarTemplate(container, id_Template);
		
		
		/*
		 * Obtener Informacion del fragmento
		 * Array de Objetos
		 */
		try {
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				String name = "";
				// name is optional and falls back to an empty string; id has no guard of its own,
				// so a missing id goes to the outer catch and no task starts.
				try { name = nav.Obtener_Parametro("name"); } catch (Exception e) { }
				String id = nav.Obtener_Parametro("id");
				
				new CargandoInfoSegundoPlano(name,id).execute();
			}
		
		}catch (Exception e) {e.printStackTrace();}
		
		
		return view;
	}

	@Override
	public void backTabButtonAction()
	{
		try
		{
			 Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) { }
		
	}

	@Override
	public void nextTabButtonAction() {
	
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

	}
	
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info)
	{
		
	}
	
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		switch (id_Template)
		{
			case 4:			//CDP
				Layout_Fondo = new LinearLayout(context);
				try { view = Gestion_View_SR1.Load_View_CONCIERGE_Template_Detail(container,Layout_Fondo); } catch (Exception e) { }
				
				break;
			default:
				break;
		}
		
		return view;
	}

	public static void Cargar_Info_Template_SR1() {
		
	}


	/**
	 * Clase para cargar la informacion de la session en un segundo plano
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
    { 
		public String name          = "";
		public String id            = "";
		Concierge_Itineraries concierge_Itineraries = null;
    	/**
    	 * Keeps the navigation values so the background step can query by id and the UI step can
    	 * show the name.
    	 */
    	public CargandoInfoSegundoPlano(String name, String id) {
			this.name = name;
			this.id   = id;
		}
		
        protected void onPreExecute() { }

        protected void onPostExecute(Boolean result) 
        {
			
        	switch (id_Template)
			{
			case 4:		//CDP
				
				try
				{
					// A null itinerary leaves the detail unfilled and Layout_Mapa null, so a later
					// resultBitmap does nothing.
					if(concierge_Itineraries != null)
					{
						//Manejo de Tabs, Backtab
						NavegacionMenuManager.setBackTabNuevoManager();
				
						Layout_Mapa = new LinearLayout(context);
						// The fresh id lets resultBitmap target this container with a fragment
						// transaction.
						Layout_Mapa.setId(Utils.getNumberId());
						//Cargar Informacion de la vista
						Gestion_View_SR1.Load_View_CONCIERGE_Container_Info_Detail(context, (Activity) context, Layout_Fondo, Layout_Mapa, name, concierge_Itineraries, image_icon_listener);
					}
					
			 	} catch (Exception e) { }
				
				break;
			default:
				break;
			}
        }

        @Override
        protected Boolean doInBackground(Integer... params)
        {
        	// Runs off the UI thread and looks up the one itinerary whose id came from navigation,
        	// for the synced user node.
        	concierge_Itineraries = FuncionesConcierge.getItinerariePoints_ForId(
					context,
					FuncionesUserSync.node_user_sync,
					id
				);
	        return true;
        } 
    }

	@Override
	public void onResponse(int success, String content, int whoIsCalling)
	{
		
	}
	
	@Override public void onResponseBooking(int success, String content, int whoIsCalling, int identificador, int identificador_2) {
		
	}
	
	@Override public void resultBitmap(Bitmap bitmap, String key) {
		//Obtenemos el Mapa
		Logger.debugSR1_Full("VIEW_CONCIERGE", "resultBitmap", "");
		// Guards against images that arrive before the detail is built or after the fragment is
		// destroyed.
		if (Layout_Mapa == null) return;
		
		m = new MapFragment();
		// Builds the JSON from the current list, so points must be in ArrayListClaseMaps before
		// the image arrives.
		m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
		m.tempBMP = bitmap;
		m.setKeyFonPoints("NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT");
		
		//Agregarla
		FragmentTransaction t =  ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
		t.replace(Layout_Mapa.getId(),m);
		t.commit();
	}
}
