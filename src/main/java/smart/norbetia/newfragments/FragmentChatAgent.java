/*
 * Shows a chat screen with an agent, built only for template 4. onCreateView clears the chat
 * partner fields and builds the chat layout with its controls disabled. It then puts a loader and
 * the CONNECTING text in the nav bar and reads the partner's id, type and name from the last
 * navigation entry. After that it starts a task whose post-execute step passes the layout, the
 * generated view ids and the partner data to Funciones_Respoke_Intermedias to fill in the chat.
 * Network replies arrive in onResponse and go to the same helper class, and all of this state is
 * static, so the latest onCreateView owns it.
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

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentChatAgent extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Variables Generales
	 */
	static Context context;
	/**
	 * Stays 0 until onCreateView reads the establishment template; only the value 4 builds a
	 * layout or loads chat info.
	 */
	static int id_Template = 0;
	/**
	 * Set to this instance in onCreateView and passed to the helper so that its network replies
	 * come back to onResponse.
	 */
	public static NetworkInterface net;
	public static String chat_user_id;
	public static String chat_user_type;
	public static String chat_user_name;
	
	/**
	 * Layouts Containers
	 */
	public static LinearLayout LayoutFondo;

	/**
	 * Ids Generales
	 */
	public static int
		id_view_icon_camera = Utils.getNumberId(),
		id_view_button_send = Utils.getNumberId(),
		id_view_content_message = Utils.getNumberId(),
		id_view_status_message_and_agent = Utils.getNumberId(),
		id_view_relative_inferior = Utils.getNumberId(),
		id_view_relative_superior = Utils.getNumberId()
	;
	
	
	View view;
	@Override public void onDestroy() {
		super.onDestroy();
		// Strips drawables from the view tree and drops the static layout reference so the
		// destroyed views can be released; LayoutFondo must be rebuilt by CargarTemplate before it
		// is used again.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		LayoutFondo = null;
		view = null;
		System.gc();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		context = container.getContext();
		
		//Limpiar datos Anteriores
		chat_user_id =  null;
		chat_user_type = null;
		chat_user_name = null;
		
		// Must be assigned before the background task runs, because onPostExecute hands net to the
		// helper.
		net = this;
		
		//Obtenemos el Template
		id_Template = TemplateType.getTemplateEstablishment();
		
		//Cargar Template
		View view = CargarTemplate(container, id_Template);
		
		//Manejo de Tabs, Backtab
		NavegacionMenuManager.setBackTabNuevoManager();

		/**
		 * Titulo Nav Bar
		 */
		try { Gestion_Nav_Bar.HideRightButon(); } catch (Exception e) { }
		// The nav bar calls are guarded apart from the one above, so a failure hiding the right
		// button doesn't stop the loader and the CONNECTING text from showing.
		try {
			Gestion_Nav_Bar.Load_LoadingRight();
			Gestion_Nav_Bar.ChangeTextNavBar_Key(
				Funciones_Utilidades.Obtener_String_Key(context, "CONNECTING")
				, "NAME_USER_NAVBAR_MEETME_CHAT_FONT"
				);
		} catch (Exception e) { }
		
		
		/*
		 * Obtener Informacion del fragmento
		 * Array de Objetos
		 */
		try {
			// With no navigation entry there is no partner data, so no task starts and the chat
			// stays disabled as CargarTemplate left it.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				
				// Each parameter read is guarded on its own, so a missing key leaves just that
				// field null, as cleared above, and the load still runs.
				try { chat_user_id = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_ID()); } catch (Exception e) { }
				try { chat_user_type = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_TYPE()); } catch (Exception e) { }
				try { chat_user_name = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_NAME()); } catch (Exception e) { }
				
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

	}
	
	
	@Override public void onResume()
	{
		Logger.debugSR1_Full("RESPOKE", "ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT", "");
		// Cancels the notification for the current partner id when the chat becomes visible; any
		// exception from the call is ignored so resume always completes.
		try { Funciones_Respoke_Intermedias.cancelNotification(context, chat_user_id); } catch (Exception e) { }
		super.onResume();
	}
	
	
	/**
	 * Only template 4 builds a view: it makes a fresh LayoutFondo from the static context, so
	 * context must be set first, and it disables the chat controls until the info is loaded; any
	 * other value returns null.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		View view = null;
		switch (id_Template)
		{
			case 4: //CDP
				LayoutFondo = new LinearLayout(context);
				view = Funciones_Respoke_Intermedias.Cargar_Template_Chat_Agent_View_1(container,LayoutFondo);
				
				//Deshabilitar Componentes
				try { Funciones_Respoke_Intermedias.Chat_Agent_enabled_Component(false, true); } catch (Exception e) { }
				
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
    	public CargandoInfoSegundoPlano()
    	{
    		
    	}
    	
        protected void onPreExecute() 
        {

        } 

        protected void onPostExecute(Boolean result) 
        {
        	// Runs on the UI thread after doInBackground; for template 4 it passes the static
        	// layout, the six view ids and the partner fields to the helper, which fills in the
        	// chat.
        	switch (id_Template)
			{
			case 4: //CDP
				
				((Activity) context).runOnUiThread(new Runnable()
				{

					public void run()
					{
						Funciones_Respoke_Intermedias.Cargar_Info_Chat_Agent_View_1(
								net,
								context,
								LayoutFondo
								, id_view_icon_camera
								, id_view_button_send
								, id_view_content_message
								, id_view_status_message_and_agent
								, id_view_relative_inferior
								, id_view_relative_superior
								, chat_user_id
								, chat_user_type
								, chat_user_name
							);
						
					}
				});
				break;
			default:
				break;
			}
        	
        }

        @Override
        protected Boolean doInBackground(Integer... params)
        {
	        // No background work is done; returning true only defers the info load to
	        // onPostExecute, after onCreateView has returned the view.
	        return true;
        } 
    }

	@Override
	public void onResponse(int success, String content, int whoIsCalling)
	{
		
		// Forwards each network reply with its success flag and caller code to the helper that
		// handles chat messages; it relies on context having been set by onCreateView.
		Funciones_Respoke_Intermedias.Chat_Agent_GestionMessages(
				context,
				content,
				whoIsCalling,
				success
			);
	}


	
}
