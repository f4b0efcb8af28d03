/*
 * For template 4, builds an empty, clickable, full-size root; for any other id it builds nothing.
 * After building, it runs an AsyncTask only when the navigation store has a last element. The
 * task's onPostExecute calls NavegacionMenuManager.setBackTabNuevoManager and then
 * Cargar_Info_Template_SR1, again only for template 4. Most steps sit in try blocks that ignore
 * failures, so an error leaves the screen as built.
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

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.templates.TemplateType;

public class FragmentGuestService extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends {
	
	/**
	 * Static root shared by CargarTemplate and onDestroy. It is null until template 4 is built,
	 * and null again after onDestroy.
	 */
	static View view = null;
	static Context context;
	static int id_Template = 1;

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Any exception while freeing drawables is ignored. Since the reset follows the helpers,
		// view keeps its value if one of them throws.
		try{
			
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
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
		context = container.getContext();

	    /** CARGAR LA INFORMACION **/
		try{
			// The background step runs only when the navigation store returns a non-null last
			// element. Otherwise the root is returned with no further setup.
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
		try{
			// A failure while navigating back is ignored.
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e){}
	}

	@Override
	public void nextTabButtonAction() {
		
	}
	
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}

	/**
	 * Only template 4 builds a root, and a build failure is ignored. Other ids return the static
	 * view as it stands.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template){
		switch (id_Template) {
		case 4:
			try{
				view = Cargar_Template_SR1(container);
			} catch (Exception e){}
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
			
			// setBackTabNuevoManager runs before the info step; if it throws, the info step is
			// skipped.
			switch (id_Template) {
			case 4:
				try{
					NavegacionMenuManager.setBackTabNuevoManager();
					Cargar_Info_Template_SR1();
				} catch (Exception e){}
				break;
			default:
				break;
			}
			
		}
		@Override
		protected Boolean doInBackground(Integer... params) {
			// No background work is done here. The task only defers the onPostExecute step until
			// after onCreateView has returned.
			return true;
		}
	}
	
	/**
	 * Implemento la function que me pedia el interface. 
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
	
	}

	
	/*===========================================================================
	 *  TEMPLATE 
	 *===========================================================================*/
	
	/**
	 * Crea el layout raíz vacío del template.
	 * @param container
	 * @return
	 */
	public static View Cargar_Template_SR1(final ViewGroup container){

		final Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																					LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener makes the root clickable, so taps on it stop here.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

				
		return Layout_root;
	}
	
	public static void Cargar_Info_Template_SR1(){
		
	}
}
