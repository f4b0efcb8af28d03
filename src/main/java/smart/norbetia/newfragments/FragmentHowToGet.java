/*
 * Shows a first-time alert and loads a map through FuncionesHowToGet once the layout is built.
 * onCreateView builds an empty, clickable, full-size root for template 4. It then starts an
 * AsyncTask when the navigation store has a last element. For templates 4 and 7, the task's
 * onPostExecute posts a runnable that shows the alert and then loads the map; template 4 first
 * calls NavegacionMenuManager.setBackTabNuevoManager. The runnable reads the static context set in
 * onCreateView.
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

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesHowToGet;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.templates.TemplateType;

public class FragmentHowToGet extends Fragment implements TabButtonControl, FragmentControl {
	
	/**
	 * Static root built by CargarTemplate and released in onDestroy.
	 */
	static View view = null;
	static Context context;

	static LinearLayout Layout_Fondo;
	
	static int id_Template = 1;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Failures while freeing drawables are ignored. The static references are cleared only if
		// the helpers succeed.
		try{
			
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
			
		} catch (Exception e){}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		id_Template = TemplateType.getTemplateEstablishment();
		/** CARGAR EL TEMPLATE **/
		View view = CargarTemplate(container, id_Template);
		// Set before the task starts; the runnable passes this value to Show_Alert_First_Time.
		context = container.getContext();
		
		/** CARGAR LA INFORMACION **/
		try{
			// The map step runs only when the navigation store returns a non-null last element.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
						
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				
				new CargandoInfoSegundoPlano().execute();
		
			}
		} catch (Exception e){e.printStackTrace();}
	
		return view;
	}

	@Override
	public void backTabButtonAction() {
	    /** VOLVEMOS HACIA ATRAS **/
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		
	}
	
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}

	/**
	 * Only template 4 builds a root. Template 7 still gets the map step in onPostExecute, but here
	 * it returns the static view as it stands, which is null if nothing was built.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template){
		switch (id_Template) {
		case 4:
			view = Cargar_Template_SR1(container);
			break;
		default:
			break;
		}	
		return view;		
	}
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{
		public CargandoInfoSegundoPlano() {
		}
		@Override
		protected void onPreExecute(){

		}
		@Override
		protected void onPostExecute(Boolean v){
			
			switch (id_Template) {
			case 4:
				
				// Back-tab setup runs before the map runnable is posted, and only for template 4.
				NavegacionMenuManager.setBackTabNuevoManager();
			
				// cargamos mapa.
				MenuManager.getMe().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// runOnUiThread runs the action at once when called on the main thread, as
						// onPostExecute is. The alert comes before the map load, and a map failure
						// is only logged.
						FuncionesHowToGet.Show_Alert_First_Time(context);

						// activamos mapa.
						try {
							FuncionesHowToGet.load_Mapa();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
																
				break;							
			// Same alert and map steps as template 4, without the back-tab setup.
			case 7:
				// cargamos mapa.
				MenuManager.getMe().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						FuncionesHowToGet.Show_Alert_First_Time(context);

						// activamos mapa.
						try {
							FuncionesHowToGet.load_Mapa();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			default:
				break;
			}
			
		}
		@Override
		protected Boolean doInBackground(Integer... params) {
			
			
			// No background work is done here. The task only moves the map step to after
			// onCreateView has returned.
			return true;
		}
	}

	
	/**
	 * Cargamos el template
	 * @param container
	 * @return
	 */
	
	public static View Cargar_Template_SR1(final ViewGroup container){
		
		final Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																					LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
        // The empty listener makes the root clickable, so taps on it stop here instead of reaching
        // views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

			
		return Layout_root;
	}

	/**
	 * Cargamos la informacion del template
	 */
	public static void Cargar_Info_Template_SR1(){
							
	}
	
	public static void Cargar_Info_Template_Parques(){
		
					
	}

	
}
