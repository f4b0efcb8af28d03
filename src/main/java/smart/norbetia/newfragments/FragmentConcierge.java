/*
 * Shows the concierge itinerary list for template 4. onCreateView builds the base layout into the
 * static Layout_Fondo. When a navigation entry exists, it starts a task that reads the itinerary
 * points for the synced user node off the UI thread. Back on the UI thread, the task sets up
 * back-tab handling and fills the layout with those points. The tab, option and network callbacks
 * required by the interfaces do nothing here.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesConcierge;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Concierge_Itineraries;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.norbetia.templates.TemplateType;

public class FragmentConcierge extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking  {

	/**
	 * Variables Generales
	 */
	static Context context;
	static NetworkInterface net;
	/**
	 * Starts at 1, which builds nothing, until onCreateView reads the establishment template.
	 */
	static int id_Template = 1;
	static String service  = "-1";
	static String module   = "-1";
	static String category = "-1";
	/**
	 * Shared by CargarTemplate and onDestroy; onCreateView keeps the returned value in its own
	 * local of the same name.
	 */
	static View view       = null;
	
	/**
	 * Layouts Containers
	 */
	static LinearLayout Layout_Fondo;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any failure while releasing drawables is ignored so destruction never throws.
		try{
				
				FuncionesMemory.nullViewDrawablesRecursive(view);
				FuncionesMemory.unbindDrawables(view);
				Layout_Fondo = null;
				view = null;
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
		
		//Cargar Templates
		View view = CargarTemplate(container, id_Template);
		
		
		/*
		 * Obtener Informacion del fragmento
		 * Array de Objetos
		 */
		try {
			// Without a navigation entry no itineraries are loaded and the layout stays empty.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				new CargandoInfoSegundoPlano().execute();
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
	
	/**
	 * Stores the built view in the static field and returns that field, so for templates other
	 * than 4, or when loading fails, it returns whatever the field already holds, which is null
	 * after onDestroy.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		switch (id_Template)
		{
			case 4:			//CDP
				Layout_Fondo = new LinearLayout(context);
				try { view = Gestion_View_SR1.Load_View_CONCIERGE_Template(container,Layout_Fondo); } catch (Exception e) { }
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
		 /**
		  * Starts empty and is replaced by doInBackground before onPostExecute reads it.
		  */
		 ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries = new ArrayList<>();
    	public CargandoInfoSegundoPlano() { }
        protected void onPreExecute() { } 

        protected void onPostExecute(Boolean result) 
        {
			
        	switch (id_Template)
			{
			case 4:		//CDP
				
				// Back-tab handling is set only after the data has loaded, and any failure while
				// filling the view is ignored.
				try
				{
					//Manejo de Tabs, Backtab
					NavegacionMenuManager.setBackTabNuevoManager();
				 
					Gestion_View_SR1.Load_View_CONCIERGE_Container_Info(context, (Activity) context, Layout_Fondo, ArrayListConcierge_Itineraries);
			 	} catch (Exception e) { }
				
				break;
			default:
				break;
			}
        }

        @Override
        protected Boolean doInBackground(Integer... params)
        {
        	// Runs off the UI thread; reads the points for FuncionesUserSync.node_user_sync using
        	// the static context set in onCreateView.
        	ArrayListConcierge_Itineraries = FuncionesConcierge.getItinerariePoints(
					context,
					FuncionesUserSync.node_user_sync
				);
	        return true;
        } 
    }

	@Override
	public void onResponse(int success, String content, int whoIsCalling)
	{
		
	}

	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling, int identificador, int identificador_2) {
		
	}

}
