/*
 * Shows a first-level menu screen for template 5: onCreateView builds the lobby layout through
 * CargarTemplate, then, if the navigation store holds a last element, starts
 * CargandoInfoSegundoPlano. The task loads the first-level menu items in the background and then
 * has the lobby helper draw them into the shared Layout_Fondo. All fields are static and are
 * cleared in onDestroy.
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

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

/**
 * 
 * Pantalla de menú, con todas las implementaciones necesarias para tener control de la pantalla y sus botones
 * - Incluye un AsyncTask para cargar la información en segundo plano
 * - Implementa las interfaces TabButtonControl y FragmentControl para definir las acciones de los botones y la destrucción de la pantalla
 */

public class FragmentMenu extends Fragment implements TabButtonControl, FragmentControl {

	static View view = null;
	static int id_Template=1;
	static Context context;
	static LinearLayout Layout_Fondo;
	/**
	 * First-level menu items filled by doInBackground and read by onPostExecute; null if loading
	 * failed or after onDestroy.
	 */
	static ArrayList<MenuItem> array_items;
	
	/**
	 *  Crea la pantalla
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);	 
		try {
			
			
			id_Template=TemplateType.getTemplateEstablishment();
			
			//MENU MANAGER
			
			NavegacionMenuManager.setBackTabNuevoManager();
			
			//////////////////
			
	        CargarTemplate(container, id_Template);
	        
			// Stored before the task starts because onPostExecute casts this context to an
			// Activity to post the drawing work.
			context=container.getContext();
			
		} catch (Exception e) {
		}

		

		try 
		{
			// Menu data is loaded only when the navigation store has a last element; otherwise the
			// lobby layout is returned with no menu items drawn.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
			{
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
			
				//INICIO CARGAR INFO EN SEGUNDO PLANO
				TaskHelper.execute(new CargandoInfoSegundoPlano());	
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		
		return view;
	}

	@Override
	public void onDestroy()  {
		
		
		//MEMORY MANAGER
		try {
			
	        Logger.debugSR1_Full("MEMORY_LOBBY",  "oooooooooo***************************************************onDestroy FragmentMenu", "");

			
			// Drawables are released and the statics nulled before super.onDestroy so the shared
			// fields stop holding this screen's views.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);

			Layout_Fondo=null;
			view = null;
			array_items=null;
			System.gc();
			
		} catch (Exception e) {
		}
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}



	
	@Override
	public void backTabButtonAction() {
		try
		{
			Almacen_Navegacion.Back_Navegation_View();
			
		}
		catch (Exception e) {
		}
		
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}



	/**
	 * Only template 5 builds a view: a fresh Layout_Fondo is created and handed to the lobby
	 * helper, which returns the root view; other templates return the static view unchanged.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		switch (id_Template) {
		case 5:
			
			try
			{
				Layout_Fondo=new LinearLayout(container.getContext());
				view=Gestion_View_Lobby.Load_View_Lobby_Menu_Template(container,Layout_Fondo);
			}
			
			catch (Exception e) {
			}
			
			break;	
		}
		

		return view;
	}
	
	
	
	// *************************************************ASYNC TASK ********************************************************////
		private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		
			public CargandoInfoSegundoPlano() {

			}

			@Override
			protected void onPreExecute() 
			{
	    	
				
			}

			@Override
			protected void onPostExecute(Boolean success) 
			{
			
				// Template 5 is the only case that draws; the work is posted through runOnUiThread
				// on the stored context.
				switch (id_Template) {
				case 5:
					
					try
					{
						//La información se pinta en el hilo principal
						((Activity) context).runOnUiThread(new Runnable() {
					         @Override
					          public void run() 
					          {
					        	 Gestion_View_Lobby.Load_View_Lobby_Menu_Container_Info(context,Layout_Fondo,array_items);
					          }
				        });

					}
					
					catch (Exception e) {
					}
					
					break;	
				}	
			
			}

			@Override
			protected Boolean doInBackground(Integer... arg0) {
	    		  	try
	    		  	{
	    		  		// Any failure while reading the menu is swallowed, leaving array_items as
	    		  		// it was, and the task still reports success.
	    		  		array_items=MenuManager.consigue_MenuItemsPrimerNivel();
	    		  	}
	    		  	catch (Exception e) {
					}
								
					return true;
			}

	   }
	
			// ************************************************* END ASYNC TASK *****************************************************////

}
