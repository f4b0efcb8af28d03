/*
 * Shows the languages available for agent chat under template 4 and records the one the user
 * picks. onCreateView builds the layout and generates a fresh id for the selected-language text.
 * It then starts a task whose post-execute step asks Funciones_Respoke_Intermedias to fill the
 * layout using that id. When the language popup reports a pick through
 * optionTabButtonActionExtends, the text view with that id shows the label and keeps the chosen id
 * value as its tag. Network replies first hide the loader and then go to the helper's language
 * handler.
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
import android.widget.TextView;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.loading.Loading;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentChatLanguageAvailable extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, FragmentControlExtends {

	/**
	 * Variables Generales
	 */
	static Context context;
	/**
	 * Only the value 4 builds the layout or loads the language info.
	 */
	static int id_Template = 0;
	static NetworkInterface net;
	
	/**
	 * Layouts Containers
	 */
	static LinearLayout LayoutFondo;

	/**
	 * Ids Generales
	 */
	public static int  id_text_laguange_Selected;
	
	
	
	View view;
	@Override public void onDestroy() {
	
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		LayoutFondo = null;
		view = null;
		System.gc();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		//Obtenemos el Template para crear el Arbol y los objetos a usar
		id_Template = TemplateType.getTemplateEstablishment();
		
		// context must be set before CargarTemplate, which builds LayoutFondo from it.
		context = container.getContext();
		View view = CargarTemplate(container, id_Template);
		net = this;
		
		//Ids Generales
		id_text_laguange_Selected = Utils.getNumberId();
		
		//Manejo de Tabs, Backtab
		NavegacionMenuManager.setBackTabNuevoManager();
		
		/*
		 * Obtener Informacion del fragmento
		 * Array de Objetos
		 */
		try {
			// The id generated above must exist before the task runs, since onPostExecute hands it
			// to the helper and optionTabButtonActionExtends later finds the text view by it.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				// The entry is fetched again but no parameters are read from it; its presence
				// alone decides whether the load starts.
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				new CargandoInfoSegundoPlano().execute();
			}
		
		}catch (Exception e) {e.printStackTrace();}
		
		return view;
	}

	@Override
	public void backTabButtonAction()
	{
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
	
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
		Logger.debugSR1_Full("RESPOKE", "optionTabButtonAction identificador: "+ identificador+ " option: "+option, "" );
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Logger.debugSR1_Full("RESPOKE", "optionTabButtonActionExtends identificador: "+ identificador+ " option: "+option+" info: "+info, "" );
		
		try {
			// Only picks from the agent-language popup are handled; info must be JSON with
			// label_value, id_value and name keys, and a missing key or a missing view throws and
			// the pick is dropped.
			if(identificador.equals(ManagerInterno.TIPO_POUP_AGENT_LANGUAGE_AVAILABLE))
			{
				JSONObject json_info = new JSONObject(info);
				
				String language_show = json_info.getString("label_value");
				String id_cms_user   = json_info.getString("id_value");
				json_info.getString("name");
				
				// For example, label_value "English" with id_value "7" gives the text "English"
				// and the tag "7".
				TextView TextView_language_selected = (TextView) ((Activity) context).findViewById(id_text_laguange_Selected);
				TextView_language_selected.setText(language_show);
				TextView_language_selected.setTag(String.valueOf(id_cms_user));
				
			}
		}catch (Exception e) { }
	}
	
	/**
	 * For template 4 it reduces the nav bar to its left part with the app logo and builds the
	 * layout into a fresh LayoutFondo; any other value returns null.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		View view = null;
		
		switch (id_Template)
		{
			case 4: //CDP
				
				//Status Bar
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadLogoApp();
				
				//Fondo
				LayoutFondo = new LinearLayout(context);
				view = Funciones_Respoke_Intermedias.Cargar_Template_Chat_Language_Available_View_1(container,LayoutFondo);
				break;
			default:
				break;
		}

		return view;
	}
	
	/**
	 * Clase para cargar la informacion de la session en un segundo plano
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
    { 
    	public CargandoInfoSegundoPlano(){ }
    	
        protected void onPreExecute() 
        {
        	
        } 

        protected void onPostExecute(Boolean result) 
        {
        	// Runs on the UI thread once the empty background step returns, so the helper fills
        	// the layout after onCreateView has returned it.
        	switch (id_Template)
			{
			case 4: //CDP
				Funciones_Respoke_Intermedias.Cargar_Info_Chat_Language_Available_View_1(net, context, LayoutFondo, FragmentChatLanguageAvailable.id_text_laguange_Selected);
				break;
			default:
				break;
			}
        }

        @Override
        protected Boolean doInBackground(Integer... params)
        {
	        return true;
        } 
    }

	@Override public void onResponse(int success, String content, int whoIsCalling) {
		
		// The loader is hidden on every reply, whatever its outcome, before the reply is handled,
		// so a failed call never leaves it spinning.
		try {
			//Nos aseguramos de parar el Loading
		  Loading.HideLoading();
		}catch (Exception e) {}
		
		Funciones_Respoke_Intermedias.GestionLanguageAvailable(context, content, whoIsCalling, success);
		
	}

}
