/*
 * Shows the detail of a single activity item. onCreateView builds a root with a container, reads
 * the module, item, name, object, date and hour from the last navigation entry, and starts
 * CargandoInfoSegundoPlano with the module and item ids. The task loads map items, the module
 * record and the item's calendar entries for that date and hour. When it finishes, it hands the
 * entries, item id, hour, date and object to Views_Activities_Details to fill the container. The
 * fragment stores itself in the static net field and uses it as the network callback; responses
 * that carry parameters are forwarded to FuncionesActividades for favorite handling.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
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
import java.util.TreeMap;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Clase_List_info_Adapter_Activities;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.template.SR1.Views_Activities_Details;

@SuppressLint("ClickableViewAccessibility")
public class FragmentActivitiesDetailNew extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface, NetworkInterfaceParamString {

	static View view = null;
	static Context context;
	/**
	 * Both the template builder and the loader act only for template 0, which is this field's
	 * initial value.
	 */
	static int id_Template = 0;
	/**
	 * Both ids start at -1 and keep their previous value when the navigation parameter cannot be
	 * parsed.
	 */
	static int id_modulo = -1, id_item = -1;
	static LinearLayout Layout_Fondo, Layout_Map_FM, Layout_Mapa;
	static MapFragment m;
	static LinearLayout.LayoutParams lp_Layout_Mapa;
	static String name = "";
	static String objeto = "";
	static int old_value;
	static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	static ArrayList<ClaseMaps> ArrayListClaseMaps;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * This fragment acts as the callback for network calls made while loading and for favorite
	 * responses.
	 */
	static NetworkInterface net = null;
	static String Fecha = "";
	static String Hora = "";
	static String Hora_Final = "";

	public void onDestroy() {
		super.onDestroy();
		
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;

		System.gc();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
		net = this;
		NavegacionMenuManager.setBackTabNuevoManager();
		// The map lists and the name/object strings are reset on each creation, so data from a
		// previous detail screen is not reused.
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		name = "";
		objeto = "";

		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try {
					id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				} catch (Exception e) {
					
				}
				try {
					id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				} catch (Exception e) {
					
				}
				try {
					name = nav.Obtener_Parametro("Name");
				} catch (Exception e) {
				}
				
				try {
					objeto = nav.Obtener_Parametro("objeto");
				} catch (Exception e) {
				}

				// Fecha, Hora and the task start share one try block, so if reading either
				// parameter throws, nothing is loaded and the container stays empty.
				try {
					Fecha = nav.Obtener_Parametro("Fecha");
					Hora = nav.Obtener_Parametro("Hora");
					
					
					new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
					
					
				} catch (Exception e) {

				}
				
				try {
					Hora_Final = nav.Obtener_Parametro("Hora_Final");
				} catch (Exception e) {

				}
				
				String titulo_analytics_param="";
				try {
					titulo_analytics_param = nav.Obtener_Parametro("titulo_analytics").toString();
				} catch (Exception e) {
				}
				// Screen name example: analytics param "Tour" gives "Activity Detail - Tour";
				// otherwise name "Pool" gives "Activity Detail - Pool"; otherwise "Activity
				// Detail".
				String titulo_analytics="";
				if(Utils.checkStr(titulo_analytics_param))
					titulo_analytics=" - "+titulo_analytics_param;
				else if(Utils.checkStr(name))
					titulo_analytics=" - "+name;

				AnalyticsUtils.setScreenAnalytics("Activity Detail"+titulo_analytics,context,true);

				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		return view;
	}

	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {

		case 0:
			view = Cargar_Template_SR1(container);
			break;
		}

		return view;
	}

	/**
	 * The container has no orientation set, so it uses LinearLayout's default horizontal
	 * orientation. The empty click listener on the root makes it consume taps.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_root.addView(Layout_Fondo);

		
		
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});

		
		
		return Layout_root;
	}

	@SuppressLint("ClickableViewAccessibility")
	public static void Cargar_Info_Template_SR1() {
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "Cargar_Info_Template_SR1: ", "");
		
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("ACTIVITIES_NEW", "DETAIL NEW onResponse content: "+content, "");
		
		
	}
	
	/**
	 * Responses that carry parameters are passed on with the static net callback, so the handler
	 * can issue follow-up calls through this fragment.
	 */
	@Override
	public void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String, String> param) {
		Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponseParamString content: "+content, "");
		FuncionesActividades.action_response_server_favorite(content, success, whoIsCalling, param, net);
	}

	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend = null;
		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Detail content is built only for template 0; any exception during building is
			// swallowed, leaving the container empty.
			switch (id_Template) {
			case 0:
				
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						
								try {
										Views_Activities_Details.Load_Info_Template_Activities_Details_New(context,
												Layout_Fondo,
												ArrayListCalendar_Fecha_Extend,
												net, id_item,Hora,Fecha, objeto); 

								} catch (Exception e) {

								}

					}
				});
				

			}

		}
		
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[0]: " + arg0[0], "");
			Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[1]: " + arg0[1], "");
			Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, arg0[0], arg0[1], false);

			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
			
			
			try {
				// The query also receives net, so it can report through this fragment's callbacks.
				ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item_Detail(10, id_item, Hora, Fecha, context, net, objeto);
			} catch (Exception e) {

			}

			Logger.debugSR1_Full("ACTIVITIES_NEW", "EL TEMA\u00d1O DEL ARRAY  ArrayListCalendar_Fecha_Extend de item es: " + ArrayListCalendar_Fecha_Extend.size(), "");
			
			return true;
		}

	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
		
	}

	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	
}
