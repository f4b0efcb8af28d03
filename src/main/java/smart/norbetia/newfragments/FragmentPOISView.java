/*
 * Shows the points of interest of a module, or the user's favourite points of interest, in a
 * scrolling template with a map container. Taps on rows and on the header image lead to other
 * screens through the navigation store. onCreateView resets the shared static state, reads the
 * module id, the favourites flag, the lobby item and the voucher from a navigation entry, builds
 * the view with CargarTemplate and starts one of two AsyncTasks. Each task loads its lists in the
 * background, then in onPostExecute creates Layout_Mapa and passes the lists to Gestion_View_SR1
 * on the UI thread. All screen state lives in static fields, so row builders, click handlers and
 * map callbacks read whatever the last onCreateView and task wrote, and onDestroy nulls the view
 * references afterwards.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.elment_interface.PageListenerChange;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesPOIs;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Calendar_Fecha_Extend;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.POISShedule;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.norbetia.templates.TemplateType;

/**
 * One class carries the tab-bar, fragment-control, network, image, picker and pager callbacks. Of
 * these, the back and next tab actions, onChangeCustomPicker and resultBitmap do real work.
 * onResponse, onResponseBooking and the two option actions have empty bodies, and onSelectedPage
 * only logs.
 */
public class FragmentPOISView extends Fragment implements TabButtonControl,
		FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage, ChangeCustomPicker, PageListenerChange {

	/**
	 * Every field below is static, so all instances of this fragment share them. The latest
	 * onCreateView and background task overwrite them, and the static helpers further down read
	 * them without needing an instance.
	 */
	static View view;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_FondoGeneral;
	static ScrollView ScrollView_General;
	static Context context;
	static CacheImageView ImageView_Principal_Destacada;
	static RelativeLayout Relative_Inferior;
	static RelativeLayout Relative_Superior;
	static LinearLayout Linear_Superior;
	static TextView TextView_Titulo_Modulo;
	static TextView TextView_Subtitulo_Modulo;
	static LinearLayout Radio_Group;

	/**
	 * Items of the current module. checkElements scans this list, and the row builders index it by
	 * row position.
	 */
	static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
	/**
	 * Categories shown for the module. Once CargandoInfoSegundoPlano finishes, this field refers
	 * to the same list object as Obtener_Categorias_ModuloAuxFiltro, so a later clear() on the
	 * filter list empties this one as well.
	 */
	static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();
	/**
	 * Scratch list of the categories that have at least one item. Each task empties it with
	 * clear() before running its filter loop.
	 */
	static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Categories_Modulo>();

	/**
	 * Template id read from TemplateType. The switches in this class act on 4, 5 and 7 and do
	 * nothing for any other value.
	 */
	static int id_Template = 1;
	static int ID_Modulo = 0;
	static int ID_Category = 0;
	static int id_item_lobby = -1;
	/**
	 * Row-kind markers compared against the Tipo argument of the row and info builders: 1 selects
	 * category rows and 0 selects item rows.
	 */
	static int TipoCategoria = 1;
	static int TipoSinCategoria = 0;
	static boolean Estoy_EnCategoria_ITEMS = false;
	static boolean Flag_Cargada_Info = false;
	/**
	 * Title parameter taken from the navigation entry; in this class it only feeds a debug log in
	 * CargarTemplate.
	 */
	static String Titulo_param = "";
	/**
	 * Both are reset to null in onCreateView. While Name_titulo is null, the parks header shows
	 * the module name. While name_categoria is null, Obtener_Fila falls back to the first item's
	 * display name for the next screen's title.
	 */
	static String Name_titulo = null;
	static String name_categoria = null;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * True when the navigation entry carries favourites=true. It selects
	 * CargandoInfoSegundoPlano2, and it stops nextTabButtonAction from opening the favourites
	 * screen a second time.
	 */
	static boolean es_pantalla_favoritos = false;
	
	/**
	 * Container that receives the map fragment. Each task's onPostExecute creates it for template
	 * 4 and onDestroy sets it to null; resultBitmap returns early while it is null.
	 */
	static LinearLayout Layout_Mapa;
	static View Loading;
	/**
	 * Map fragment built by resultBitmap. onCreateView resets it to null, and until resultBitmap
	 * runs, refreshMapPOIs fails inside its try block and only prints the stack trace.
	 */
	public static MapFragment m; 
	public static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	/**
	 * Map markers built from Obtener_Todos_Item_Map. onCreateView replaces this list with a new
	 * one, CargandoInfoSegundoPlano2 appends to it, and resultBitmap and refreshMapPOIs turn it
	 * into the map JSON.
	 */
	public static ArrayList<ClaseMaps> ArrayListClaseMaps;
	
	/**
	 * Favourite entries loaded by CargandoInfoSegundoPlano2. Their count decides whether the
	 * favourites container is built at all.
	 */
	static ArrayList<POISShedule> Obtener_POISShedule;
	
	/**
	 * Set to this fragment in onCreateView and passed to the container loader, so any image
	 * callback made through it arrives at resultBitmap on the current instance.
	 */
	static ListenerGetImage image_icon_listener;
	
	/**
	 * Set to this fragment in onCreateView. Both tasks call it after building the container, which
	 * refreshes the favourites badge.
	 */
	public static ChangeCustomPicker changeCustomPicker=null;
	
	/**
	 * onCreateView resets this to -1, and only a 'voucher' parameter in the fallback navigation
	 * branch overwrites it. The click handlers add 'voucher' whenever the value is not 0, so after
	 * the reset the string "-1" is passed on.
	 */
	static int id_voucher = 0;
	
	static PageListenerChange pageListenerChange;

	/**
	 * Removes drawables from the root view, from Layout_FondoGeneral and from Layout_Mapa, then
	 * nulls those static references so the shared fields stop holding this fragment's views.
	 * Nulling Layout_Mapa also makes a later resultBitmap call return without building a map.
	 * System.gc() only asks the runtime for a collection and may be ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debugSR1_Full("MEMORY_LOBBY", "----------------onDestroy FragmentGeneric", "");
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		FuncionesMemory.nullViewDrawablesRecursive(Layout_FondoGeneral);
		FuncionesMemory.unbindDrawables(Layout_FondoGeneral);
		Layout_FondoGeneral = null;
		
		pageListenerChange = this;
		
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Mapa);
		FuncionesMemory.unbindDrawables(Layout_Mapa);
		Layout_Mapa = null;
		
		view = null;
		System.gc();
	}

	/**
	 * Requires a non-null container, whose context becomes the shared static context used by every
	 * builder and task. The order of steps matters: the statics are reset, CargarTemplate creates
	 * Layout_FondoGeneral, and only then is a task started, so the task's onPostExecute finds that
	 * layout already in place.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Relative_Inferior = null;
		Relative_Superior = null;
		Titulo_param = "";
		Name_titulo = null;
		name_categoria = null;
		// Registering this instance as picker and image listener before any task starts makes the
		// tasks' post-execute steps call back into the current fragment, not an earlier one.
		changeCustomPicker = this;
		modulo_Generico = null;
		image_icon_listener = this;
		// New lists for each screen, so markers from an earlier screen are not carried over into
		// this one's map.
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		
		m=null;
		
		// Titulo_param stays empty when the lookup returns nothing usable or throws; the empty
		// catch swallows the failure.
		try {
			Titulo_param = Almacen_Navegacion
					.getNavegacionSiSoloUnElemento().Obtener_Parametro(
							"titulo");
		} catch (Exception e2) {
		} 
		
		id_Template = TemplateType.getTemplateEstablishment();
		// This local variable hides the static field of the same name. CargarTemplate writes the
		// static field and also returns it, and that return value is what this method hands back.
		View view = null;

		context = container.getContext();
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(8, context));
		NavegacionMenuManager.setBackTabNuevoManager();		
		Gestion_Nav_Bar.LoadImagenRightNavBar("IMAGE_TAB_ICON_POIS_IMAGE");
		
		// For any template other than 4, CargarTemplate returns null, so onCreateView then returns
		// null as the fragment's view.
		view = CargarTemplate(container, id_Template);
		
		// These resets stop values from a previous screen leaking into this one; -1 marks an id
		// that no navigation parameter supplied.
		es_pantalla_favoritos = false;
		Flag_Cargada_Info = false;
		id_voucher = -1;
		
		ID_Category = -1;
		ID_Modulo = -1;
		id_item_lobby = -1;
		
		try 
		{
			// Parameters come from the single navigation entry when one is returned, otherwise
			// from the last stored entry. A non-numeric 'module' value makes Integer.valueOf throw
			// before ID_Modulo is assigned, which jumps to the outer catch and starts
			// CargandoInfoSegundoPlano with ID_Modulo still -1.
			Navegacion nav = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
			
			if (nav != null)
			{
				Logger.debugSR1_Full("NAV_MENU_LATERAL", "nav!=null", "");
				int id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				
				ID_Modulo = id_modulo;
				
				Logger.debugSR1_Full("NAV_MENU_LATERAL", "nav!=null modulo " + ID_Modulo, "");
				
				try 
				{
					// When the parameter is null, String.valueOf yields the text "null", so a
					// missing 'favourites' leaves the flag false instead of throwing.
					if (String.valueOf(nav.Obtener_Parametro("favourites")).equals("true"))
						es_pantalla_favoritos = true;
				}
				catch (Exception e) 
				{
				}
				
				try 
				{
					// An absent or non-numeric 'item_lobby' throws here, and the catch leaves
					// id_item_lobby at -1.
					id_item_lobby = Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
				}
				catch (Exception e) 
				{
				}
				
				// The favourites flag picks the task: CargandoInfoSegundoPlano2 loads favourites
				// and map markers, and CargandoInfoSegundoPlano loads the module's categories and
				// items.
				if (!es_pantalla_favoritos)
				{
					TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
				}
				else
				{
					TaskHelper.execute(new CargandoInfoSegundoPlano2().execute());
				}
					
				Logger.debugSR1_Full("nav!=null: ", "");
				
			}
			else
			{
				Logger.debugSR1_Full("NAV_MENU_LATERAL", "else", "");
				
				// Fallback source used when there is no single navigation entry. It also reads
				// 'voucher', which the first branch does not.
				if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
				{
					Logger.debugSR1_Full("NAV_MENU_LATERAL", "Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null", "");
					
					nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					
					int id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
					
					try 
					{
						if (String.valueOf(nav.Obtener_Parametro("favourites")).equals("true"))
							es_pantalla_favoritos = true;
					}
					catch (Exception e) 
					{
					}
					
					try 
					{
						id_item_lobby = Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
					}
					catch (Exception e) 
					{
					}
					
					ID_Modulo = id_modulo;
					
					Logger.debugSR1_Full("NAV_MENU_LATERAL", "nav!=null modulo2 " + ID_Modulo, "");
					
					try 
					{
						// Only this branch reads 'voucher'. On every other path id_voucher keeps
						// the -1 set above.
						id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
					}
					catch (Exception e) 
					{
					}

					if (!es_pantalla_favoritos)
					{
						TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
					}
					else
					{
						TaskHelper.execute(new CargandoInfoSegundoPlano2().execute());
					}
				}
				else
				{
					// With no navigation entry at all, ID_Modulo stays -1 and the favourites flag
					// stays false, so the category task runs for module -1.
					Logger.debugSR1_Full("else Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null ID_Category: " + ID_Category, "");
					
					if (!es_pantalla_favoritos)
					{
						TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
					}
					else
					{
						TaskHelper.execute(new CargandoInfoSegundoPlano2().execute());
					}
					
				}
			
			}
		}
		catch (Exception e) 
		{
			// The task is started directly here, not through TaskHelper, so a load still happens
			// after a parsing failure. ID_Modulo keeps whatever value was assigned before the
			// exception.
			new CargandoInfoSegundoPlano().execute();
			e.printStackTrace();
		}
		
		return view;
	}

	/**
	 * Loads the favourites view. It keeps only the first category of the module that has items,
	 * fetches the stored favourites, and turns each favourite's map items into ClaseMaps markers.
	 * The results go to static fields that onPostExecute and resultBitmap read later.
	 */
	private class CargandoInfoSegundoPlano2 extends AsyncTask<String, Void, Boolean> 
	{	
		ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;
		
		public CargandoInfoSegundoPlano2 () 
		{
		}

		@Override
		protected void onPreExecute() 
		{
			Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + ID_Modulo, "");
		}

		/**
		 * Runs on the UI thread. For template 4 it creates the map container with a new id and
		 * switches the nav bar to the bookmarks title and icon. It builds the container only when
		 * at least one favourite exists; with no favourites nothing is added to
		 * Layout_FondoGeneral.
		 */
		@Override
		protected void onPostExecute(Boolean success) {
			
			Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro " + id_Template, "");
			
			switch (id_Template) 
			{
			case 4:
				Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 11", "");
				
				// Layout_Mapa needs an id because resultBitmap places the map fragment into this
				// container by that id.
				Layout_Mapa = new LinearLayout(context);
				Layout_Mapa.setId(Utils.getNumberId());
				
				Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 22", "");

				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadImagenRightNavBar("ICON_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOKMARKS"));
				
				if (Obtener_POISShedule.size() > 0) 
				{

					Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: "
							+ Obtener_POISShedule.size());

					// onPostExecute already runs on the UI thread, so runOnUiThread executes this
					// block immediately rather than queueing it.
					MenuManager.getMe().runOnUiThread(new Runnable() {

						@Override
						public void run() 
						{
							try {
								// The height passed is 90% of the device height, truncated; for
								// example a 1920 px screen gives 1728. Passing Obtener_POISShedule
								// makes the container show favourites, and onChangeCustomPicker
								// afterwards refreshes the count badge.
								Gestion_View_SR1.Load_View_POIS_Container_Info(context, (Activity)context, Layout_FondoGeneral, Layout_Mapa, image_icon_listener, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), Obtener_Categorias_Modulo, 0, Utils.getNumberId(), ID_Modulo, changeCustomPicker, Obtener_POISShedule);
								changeCustomPicker.onChangeCustomPicker();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
					});

				}
				
				break;	
			}

		}

		/**
		 * Reads ID_Modulo and context from the static fields set by onCreateView, so it only makes
		 * sense after that method has run.
		 */
		@Override
		protected Boolean doInBackground(String... arg0) 
		{
			Logger.debugSR1_Basic("testin app2", "ID_MODULO " + ID_Modulo);
			
			// checkElements scans Obtener_Todos_Item_Modulo, which this task does not reload. A
			// category therefore counts as having items only against the item list that static
			// field already holds.
			Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
			Obtener_Categorias_ModuloAuxFiltro.clear();

			for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) 
			{
				Categories_Modulo category = Obtener_Categorias_Modulo.get(i);

				boolean tiene_elementos = checkElements(category.getid_categoria());

				if (tiene_elementos)
					Obtener_Categorias_ModuloAuxFiltro.add(category);
			}
			
			Logger.debugSR1_Basic("testin app2", "ID_MODULO " + ID_Modulo 
					+ " tam: " + Obtener_Categorias_Modulo.size() + " tam2: "
					+ Obtener_Categorias_ModuloAuxFiltro.size());

			// Clearing the list returned by ObtenerCategorias_Modulo and then re-adding keeps at
			// most one category: the first one, in list order, that passed the filter.
			Obtener_Categorias_Modulo.clear();
			
			// When no category has items, the category list is left empty.
			if (Obtener_Categorias_ModuloAuxFiltro.size() > 0)
				Obtener_Categorias_Modulo.add(Obtener_Categorias_ModuloAuxFiltro.get(0));
			
			// Favourite entries come from FuncionesPOIs. Their count later decides in
			// onPostExecute whether anything is drawn.
			Obtener_POISShedule = FuncionesPOIs.getAllItemFavorite(context);
			
			// Obtener_Todos_Item_Map is replaced on each run. ArrayListClaseMaps is only appended
			// to here and is emptied by onCreateView.
			Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
			
			for (int i = 0; i < Obtener_POISShedule.size(); i++) 
			{
				POISShedule poichedule = Obtener_POISShedule.get(i);
				// Integer.parseInt requires each favourite's item id to be a decimal string. One
				// favourite can yield several map items, and all are appended in order; favourite
				// A with two points and B with one give three entries.
				String itemId = poichedule.getItem();
				
				ArrayList<Item_Map> Obtener_Todos_Item_MapAux = new ArrayList<Item_Map>();
				
				Obtener_Todos_Item_MapAux = Funciones_Utilidades.Obtener_Item_Map_NEW(context, ID_Modulo, Integer.parseInt(itemId),false);
			
				for (int j = 0; j < Obtener_Todos_Item_MapAux.size(); j++) {
					
					Obtener_Todos_Item_Map.add(Obtener_Todos_Item_MapAux.get(j));
					
				}
				
				
			}	
			
			// MAPA
			// La cargamos con los que ya tenemos
			if (Obtener_Todos_Item_Map != null && Obtener_Todos_Item_Map.size() > 0) 
			{
				for (int i = 0; i < Obtener_Todos_Item_Map.size(); i++) 
				{
					try 
					{
						// Each map item becomes one marker. If building one marker throws, the
						// exception is printed and that item is skipped, and the rest still load.
						ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(i).getid_Item(), Obtener_Todos_Item_Map.get(i).getlongitud(), Obtener_Todos_Item_Map.get(i).getlatitud(), Obtener_Todos_Item_Map.get(i).gettitulo(), Obtener_Todos_Item_Map.get(i).getsubtitulo(), Obtener_Todos_Item_Map.get(i).getid_Item(), Obtener_Todos_Item_Map.get(i).getid_modulo(), 0, Obtener_Todos_Item_Map.get(i).getid_icon(), 3, -1);
						ArrayListClaseMaps.add(maps);	
					}catch (Exception e) {
						e.printStackTrace();
					}
				
				}
			}
			
			// Always returns true. Neither onPostExecute reads this value; they decide from list
			// sizes instead.
			return true;
		}

	}
	
	/**
	 * Loads the module's categories and items, then keeps only the categories that have at least
	 * one item, so empty categories never produce rows.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> 
	{	
		ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;
		
		public CargandoInfoSegundoPlano () 
		{
		}

		@Override
		protected void onPreExecute() 
		{
			Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + ID_Modulo, "");
		}

		/**
		 * For template 4, builds the container only when both the filtered categories and the
		 * items are non-empty, and passes null in place of the favourites list. Unlike the
		 * favourites task, it leaves the nav bar as onCreateView set it.
		 */
		@Override
		protected void onPostExecute(Boolean success) {
			
			Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro " + id_Template, "");
			
			switch (id_Template) 
			{
			case 4:
				Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 11", "");
				
				Layout_Mapa = new LinearLayout(context);
				Layout_Mapa.setId(Utils.getNumberId());
				
				Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 22", "");
			
				if (Obtener_Categorias_Modulo.size() > 0 && Obtener_Todos_Item_Modulo.size() > 0) 
				{

					Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: "
							+ Obtener_Categorias_Modulo.size());

					MenuManager.getMe().runOnUiThread(new Runnable() 
					{

						@Override
						public void run() 
						{
							try {
								Gestion_View_SR1.Load_View_POIS_Container_Info(context, (Activity)context, Layout_FondoGeneral, Layout_Mapa, image_icon_listener, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), Obtener_Categorias_Modulo, 0, Utils.getNumberId(), ID_Modulo, changeCustomPicker, null);
								changeCustomPicker.onChangeCustomPicker();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						
					});

				}
				
				break;	
			}

		}

		@Override
		protected Boolean doInBackground(String... arg0) 
		{
			// The items must be loaded before the filter loop, because checkElements scans
			// Obtener_Todos_Item_Modulo to test each category.
			Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
			Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);

			Obtener_Categorias_ModuloAuxFiltro.clear();

			for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) 
			{
				Categories_Modulo category = Obtener_Categorias_Modulo.get(i);

				boolean tiene_elementos = checkElements(category
						.getid_categoria());

				if (tiene_elementos)
					Obtener_Categorias_ModuloAuxFiltro.add(category);
			}

			// The old category list is emptied, then both category fields name the same list. For
			// example, categories 3, 5 and 9 where only 5 has items leave the shared list as [5].
			Obtener_Categorias_Modulo.clear();

			Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
			
			return true;
		}

	}
	
	/**
	 * Delegates the back action to the navigation store.
	 */
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/**
	 * Opens the favourites screen only from the normal view, and only when at least one favourite
	 * is stored. It pushes a navigation entry carrying favourites=true, the same parameter
	 * onCreateView reads to choose CargandoInfoSegundoPlano2, and then shows screen 205.
	 */
	@Override
	public void nextTabButtonAction() 
	{
		// The unbraced second if is the whole body of the first, so both conditions must hold
		// before anything happens.
		if (!es_pantalla_favoritos)
		if (FuncionesPOIs.getAllItemFavoriteInt(context)>0)
		{
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("module", String.valueOf(ID_Modulo));
			parametros_tree.put("favourites", String.valueOf("true"));
			parametros_tree.put("module", String.valueOf(ID_Modulo));
			
			Navegacion navegacion = new Navegacion(205, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			
			ManagerInterno.show(205, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(205));
		}
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option,
			String info) {
	}

	/**
	 * Redraws the nav-bar badge with the current number of favourites. Any exception is swallowed,
	 * which leaves the previous badge in place.
	 */
	@Override
	public void onChangeCustomPicker() 
	{
		try {
			Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_FAV_POIS", FuncionesPOIs.getAllItemFavoriteInt(context), "TEXT_NUMBER_FAV_POIS_FONT");
		} catch (Exception e) {
		}
	}
	
	/**
	 * For template 4, creates Layout_FondoGeneral and loads the POIS detail template into the
	 * container. For any other id, or when loading throws, the static view stays null and null is
	 * returned. Layout_FondoGeneral is created before the load and survives a failed load, so the
	 * tasks can still pass it on.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		view = null;

		switch (id_Template) {
		case 4:
			
			Logger.debugSR1_Basic("testin app2", "titulo " + Titulo_param
					+ " " + ID_Modulo);
			
			Layout_FondoGeneral = new LinearLayout(context);			
			
			try {
				view = Gestion_View_SR1.Load_View_POIS_Template_Detail(container, Layout_FondoGeneral);
			} catch (Exception e) {
			}

			break;

		}

		return view;
	}
	
	/**
	 * Builds a scrolling layout: a header 35% of the screen high, holding the featured image with
	 * the title band pinned to its bottom, and a lower area with the row list Radio_Group and a
	 * hidden no-info panel. Only Layout_Fondo goes into the ScrollView; Relative_Superior and
	 * Relative_Inferior are kept in static fields but are not nested into the returned root here.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

		// Componente raiz
		LinearLayout Layout_root = new LinearLayout(context);
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty click listener still makes the root clickable, so taps on empty space are
		// consumed by the root instead of reaching views underneath it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});

		// ScrollView
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		// Fondo de la ventana
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum height is 90% of the device height, so short lists still fill the screen; a 1920
		// px screen gives 1728 px.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.90));

		Relative_Superior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);

		ImageView_Principal_Destacada = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);

		TextView_Titulo_Modulo = new TextView(context);
		// The band height comes from Utils.getTamanioFaldonGeneric. Aligning it to the parent's
		// bottom places the title over the lower edge of the image.
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Modulo);

		Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);

		int margen = Utils.getTamanioMargenTemplate(context);

		LinearLayout linearLayout_Group = new LinearLayout(context);
		LayoutParams lp_linearLayout_Group = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout_Group.setLayoutParams(lp_linearLayout_Group);
		Relative_Inferior.addView(linearLayout_Group);

		// In this template Radio_Group is a vertical LinearLayout with the template margin on all
		// four sides; the row builders append their rows to it.
		Radio_Group = new LinearLayout(context);
		LayoutParams lp_radioGroup = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_radioGroup.setMargins(margen, margen, margen, margen);
		Radio_Group.setLayoutParams(lp_radioGroup);
		Radio_Group.setOrientation(LinearLayout.VERTICAL);
		linearLayout_Group.addView(Radio_Group);

		LinearLayout linearLayout_No_info = new LinearLayout(context);
		LayoutParams lp_linearLayout_No_info = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
		linearLayout_No_info.setVisibility(View.INVISIBLE);
		Relative_Inferior.addView(linearLayout_No_info);

		ImageView imageView_no_info = new ImageView(context);
		LayoutParams lp_imageView_no_info = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView_no_info.setLayoutParams(lp_imageView_no_info);
		linearLayout_No_info.addView(imageView_no_info);

		TextView textView_no_info = new TextView(context);
		LayoutParams lp_textView_no_info = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));
		textView_no_info.setLayoutParams(lp_textView_no_info);
		linearLayout_No_info.addView(textView_no_info);

		// Anidar componentes
		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}
	
	
	/**
	 * Parks variant: a vertical root with a header 80% of the screen wide and 15% high, holding
	 * title and subtitle stacked and vertically centred, followed by the ScrollView. Here
	 * Radio_Group is a RadioGroup, which its LinearLayout field type accepts because RadioGroup
	 * extends LinearLayout.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {

		Context context = container.getContext();

		// Componente raiz
		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);

		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});

		// Cabecera superior
		Relative_Superior = new RelativeLayout(context);
		Layout_root.addView(Relative_Superior);

		// ScrollView
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		// Fondo de la ventana
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.75));

		// Header width is 80% of the screen, truncated; a 1080 px wide screen gives 864 px.
		int ancho_superior = (int)(Utils.getWidthDevice(context)*0.8);
		
		int margen = Utils.getTamanioMargenTemplate(context);

		LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(ancho_superior, (int) (Utils.getHeightDevice(context) * 0.15));
		lp_Relative_Superior.setMargins(0,margen,0,0);
		
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		
		Linear_Superior = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Linear_Superior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		Linear_Superior.setGravity(Gravity.CENTER_VERTICAL);
		Linear_Superior.setLayoutParams(lp_Linear_Superior);
		Relative_Superior.addView(Linear_Superior);
		
		TextView_Titulo_Modulo = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
		Linear_Superior.addView(TextView_Titulo_Modulo);

		TextView_Subtitulo_Modulo = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Subtitulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Subtitulo_Modulo.setLayoutParams(lp_TextView_Subtitulo_Modulo);
		Linear_Superior.addView(TextView_Subtitulo_Modulo);
		
		Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);

		Radio_Group = new RadioGroup(context);
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		
		// The margins are set on the same params object after setLayoutParams. The view is not yet
		// laid out, so its first layout pass uses them.
		lp_radioGroup.setMargins(0, margen, margen, margen);
		Relative_Inferior.addView(Radio_Group);
		
		LinearLayout linearLayout_No_info = new LinearLayout(context);
		LayoutParams lp_linearLayout_No_info = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
		linearLayout_No_info.setVisibility(View.INVISIBLE);
		Relative_Inferior.addView(linearLayout_No_info);

		ImageView imageView_no_info = new ImageView(context);
		LayoutParams lp_imageView_no_info = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView_no_info.setLayoutParams(lp_imageView_no_info);
		linearLayout_No_info.addView(imageView_no_info);

		TextView textView_no_info = new TextView(context);
		LayoutParams lp_textView_no_info = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));
		textView_no_info.setLayoutParams(lp_textView_no_info);
		linearLayout_No_info.addView(textView_no_info);
		
		// Anidar componentes
		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Builds one fixed-height row and appends it directly to Radio_Group: an item row for Tipo 0,
	 * a category row for Tipo 1, each at position item_id. Item rows show a square thumbnail as
	 * tall as the row. Category rows give the image a zero size and never add it. Clicks navigate
	 * as in Obtener_Fila, except that item rows take their title from TextView_Titulo_Modulo.
	 */
	public static void Obtener_FilaVieja(final Context context, final int item_id, final int Tipo) 
	{
		int altura_fila = TemplateType.getTamanioFilasListados(context);

		// LinearLayout que contiene imagen y texto
		LinearLayout Layout_fila_margen = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
		Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom margin is 10% of the row height, so 120 px rows are spaced 12 px apart.
		lp_Layout_fila_margen.setMargins(0, 0, 0,(int) (altura_fila * 0.1));
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);

		// ImageView del item
		CacheImageView imageView_item = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams(altura_fila, altura_fila);
		imageView_item.setLayoutParams(lp_imageView_item);

		if 	(TipoSinCategoria == Tipo) 
		{
			if (Obtener_Todos_Item_Modulo != null) 
			{
				if ((Obtener_Todos_Item_Modulo.get(item_id).getimages() != null) && (Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0)) 
				{
					imageView_item.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context), altura_fila, altura_fila, 0, true, 3, 2, 1, 1, 0);
										
					Layout_fila_margen.addView(imageView_item);
				}
				else
				{
					UtilsImagen.EstablecerImagenDefault(1, imageView_item,
							context, 8, 2,
							3, String.valueOf(0));
					Layout_fila_margen.addView(imageView_item);
				}
			}
		}
		else
		{
			 if (Obtener_Categorias_Modulo != null) 
			 {
				LinearLayout.LayoutParams lp_imageView_item_ = new LinearLayout.LayoutParams(0, 0);
				imageView_item.setLayoutParams(lp_imageView_item_);
			}
		}

		TextView textView_item = new TextView(context);
		LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textView_item.setLayoutParams(lp_textView_item);
		
		if 	(TipoSinCategoria == Tipo)
		{
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
			// The background width is the device width minus 6%, truncated (1080 - 64 = 1016 px),
			// at 90% of the row height (108 px for a 120 px row).
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
		}
		else {
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
		}

		// Returning false leaves the event unconsumed, so the click listener still fires. The
		// selected background and font show on ACTION_DOWN and are restored on ACTION_UP or
		// ACTION_CANCEL.
		Layout_fila_margen.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if 	(TipoSinCategoria == Tipo) 
					{
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}
					else
					{
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					if 	(TipoSinCategoria == Tipo) 
					{
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}
					else
					{
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}
				}
				return false;
			}
		});

		// The row keeps its label text as a tag, and the click handler reads it back to title the
		// next screen.
		Layout_fila_margen.setTag(textView_item.getText());
		
		Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{
				// Category rows of module 10 open screen 214 with the category id under 'Item'.
				// Other modules push a navigation entry for the module itself, carrying item,
				// category and name.
				if (TipoCategoria==Tipo)
				{
					
					if (ID_Modulo==10)
					{
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("position", String.valueOf(0));
						parametros_tree.put("titulo",Obtener_Categorias_Modulo.get(item_id).getName_category());
						parametros_tree.put("Item",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						
						String texto_fila = arg0.getTag().toString();
						
						if (Utils.checkStr(texto_fila))
							parametros_tree.put("titulo",texto_fila);
						else
						{
							try {
								parametros_tree.put("titulo",TextView_Titulo_Modulo.getText().toString());
							} catch (Exception e) {
							}
						}
						
						Navegacion navegacion = new Navegacion(214, 0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(214));
					}
					else
					{
						int animacion_defecto = 0;
						
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						
						parametros_tree.put("module", String.valueOf(ID_Modulo));
						// item_id is a category position here, yet it also indexes
						// Obtener_Todos_Item_Modulo, so the item list must have at least as many
						// entries as there are category rows.
						parametros_tree.put("item",String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid_Item()));
						parametros_tree.put("category",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						parametros_tree.put("name",Obtener_Categorias_Modulo.get(item_id).getName_category());
						try {
							parametros_tree.put("titulo",String.valueOf(TextView_Titulo_Modulo.getText().toString()));
						} catch (Exception e) {
						}
						
						if (id_voucher!=0)
							parametros_tree.put("voucher",String.valueOf(id_voucher));
						
						Navegacion navegacion = new Navegacion(ID_Modulo, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						
						ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(), animacion_defecto, 0, String.valueOf(ID_Modulo));
					}
					
				}
				else
				{
					String titulo = "";
					
					try {
						titulo = TextView_Titulo_Modulo.getText().toString();
					} catch (Exception e) {
					}
					
					load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(item_id).getid_Item(),id_voucher, 1, titulo, false);
				}
			}
		});
	
		Layout_fila_margen.addView(textView_item);

		Radio_Group.addView(Layout_fila_margen);

	}

	
	/**
	 * Empties the row list and then does nothing more unless items exist. Tipo 1 draws category
	 * decoration and takes the featured image from the first category, else the first item, else a
	 * default; it lists categories only when there are two or more. Tipo 0 may redirect module 10
	 * to its category screen; otherwise it draws item decoration, the first item's image or a
	 * default, the first item's name as title, and one row per item.
	 */
	public static void Cargar_Info_Template_SR1(final int Tipo) 
	{
			
		Radio_Group.removeAllViews();
		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

		if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size()	> 0)
		{
			
			if (TipoCategoria == Tipo) 
			{
				Funciones_Utilidades.Obtener_Image_Template(context,TextView_Titulo_Modulo, 4,"MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
				Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2,"MAIN_BACKGROUND_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);
				
				if (Obtener_Categorias_Modulo != null) 
				{
					// A non-null category list must hold at least one entry, because get(0) throws
					// on an empty list.
					if ((Obtener_Categorias_Modulo.get(0).getimages() != null)	&& (Obtener_Categorias_Modulo.get(0).getimages().size() > 0)) 
					{
						ImageView_Principal_Destacada.setImageById(context,	String.valueOf(Obtener_Categorias_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35),0, true, 6, 2, 0, 6, 0);
						
						CargarEventoImagen(TipoCategoria);
					} 
					else if ((Obtener_Todos_Item_Modulo.get(0).getimages() != null)	&& (Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0)) 
					{
						ImageView_Principal_Destacada.setImageById(context,	String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35),0, true, 6, 2, 0, 6, 0);
	
						CargarEventoImagen(TipoSinCategoria);
					} 
					else 
					{
						// Module 10 uses the DEFAULT_ACTIVITY_IMAGE key and other modules the
						// generic default. The click handler then opens that same default image.
						if (ID_Modulo==10)
						{
							Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Principal_Destacada, 8,"DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);
							
							CargarEventoImagenDefault("DEFAULT_ACTIVITY_IMAGE");
						}
						else
						{
							UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada, context,8, 2,5, "");
							
							CargarEventoImagenDefault("DEFAULT_IMAGE");
						}
						 
					}

				}
				else
				{
					if ((Obtener_Todos_Item_Modulo.get(0).getimages() != null)	&& (Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0)) 
					{
						ImageView_Principal_Destacada.setImageById(context,	String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35),0, true, 6, 2, 0, 6, 0);
						
						CargarEventoImagen(TipoSinCategoria);
					}
					else
					{
						UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada, context,8, 2,5, "");
						
						CargarEventoImagenDefault("DEFAULT_IMAGE");
					}
				}

				// A single category produces no rows, only the decoration and the featured image.
				if (Obtener_Categorias_Modulo.size() > 1) {
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);

					for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) 
					{
						final int pos = i;

						((Activity) context).runOnUiThread(new Runnable() 
						{
							public void run() {
								Obtener_Fila(context, pos, Tipo);
							}
						});
					}
				}

			} 
			else 
			{

				if (ID_Modulo == 10) 
				{
					try {
						// Only a real category id, one that is neither 0 nor -1, triggers the
						// redirect; onCreateView sets ID_Category to -1.
						if (ID_Category != 0 && ID_Category != -1) 
						{
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

							parametros_tree.put("position", String.valueOf(0));
							// Title precedence, each later step overriding the earlier one: the
							// module name, then the first item's display name if non-empty, then
							// the category name if non-empty.
							parametros_tree.put("titulo", Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context));

							if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) 
							{
								String name_titulo = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();

								if (Utils.checkStr(name_titulo))
									parametros_tree.put("titulo", name_titulo);
							}

							String name_titulo = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo, ID_Category, context);

							if (Utils.checkStr(name_titulo))
								parametros_tree.put("titulo", name_titulo);

							parametros_tree.put("Item", String.valueOf(ID_Category));

							Navegacion navegacion = new Navegacion(214, 0,parametros_tree);
							// The entry goes through Elemento_anterior_al_actual rather than
							// Aniadir_Elemento, and the method returns before any row is built, so
							// this screen shows no list in that case.
							Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);

							ManagerInterno.show(214,MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(214));

							return;
						}
					} catch (Exception e) {

						e.printStackTrace();
					}
				}

				Funciones_Utilidades.Obtener_Image_Template(context,TextView_Titulo_Modulo, 4,"MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
				Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2,"MAIN_BACKGROUND_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);

				if (Obtener_Todos_Item_Modulo.get(0)!= null && (Obtener_Todos_Item_Modulo.get(0).getimages() != null) && (Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0)) 
				{
					ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true,6, 2, 0,6, 0);
				
					CargarEventoImagen(TipoSinCategoria);
				} 
				else 
				{
				
					UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada, context,8, 2,5, "");
					
					CargarEventoImagenDefault("DEFAULT_IMAGE");
					
				}

				if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
					Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);
				}

				for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) 
				{
					final int pos = i;

					((Activity) context).runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							Obtener_Fila(context, pos, Tipo);
						}
					});
				}
			}
		}

	}

	/**
	 * Makes the featured image open screen 62 at position 0 with bbdd 0, passing the image list of
	 * the first category (Tipo 1) or the first item (Tipo 0) as JSON. The list is read at click
	 * time, so it reflects the static lists as they are then.
	 */
	public static void CargarEventoImagen(final int Tipo)
	{
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View arg0) {
				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				
				parametros_tree.put("position", String.valueOf(0));												
				
				if 	(TipoCategoria == Tipo)
					parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Categorias_Modulo.get(0).getimagesString()));
				else
					parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Todos_Item_Modulo.get(0).getimagesString()));
				
				parametros_tree.put("bbdd",String.valueOf(0));
				
				Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
				
			}
		});
		
		
		
	}
	
/**
 * Used for default images: on click it builds a one-element JSON array holding, as a string, the
 * id that GetIDForKey returns for key_default, and opens screen 62 with bbdd 5.
 */
public static void CargarEventoImagenDefault(final String key_default)
{
	ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {			
		public void onClick(View arg0) {
			
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			
			parametros_tree.put("position", String.valueOf(0));												
			
			int imagen_default = Funciones_Utilidades.GetIDForKey(key_default);
			
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(String.valueOf(imagen_default));
			
			parametros_tree.put("json",jsonArray.toString());
			
			parametros_tree.put("bbdd",String.valueOf(5));
			
			Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
			
		}
	});
	
	
	
}
	

	/**
	 * Linear scan that returns true at the first item whose category id matches; an empty item
	 * list gives false. Items with categories [2, 4, 4] give true for 4 and false for 3.
	 */
	public static boolean checkElements(int id_categoria) 
	{
		boolean ret = false;
	
		for (int i=0;i<Obtener_Todos_Item_Modulo.size();i++)
		{
			if (Obtener_Todos_Item_Modulo.get(i).getid_Categoria()==id_categoria)
			{
				return true;
			}
		}
		
		return ret;
	}

	public static void Boton_Option() {

	}
	
	
	/**
	 * Parks variant of the info loader. It paints the full-screen background first, then, when
	 * items exist, sets the header decoration and texts and adds rows. Category rows need two or
	 * more categories; the title is Name_titulo when set, else the module name, and the subtitle
	 * is the SELECT_CATEGORY_PARKS string.
	 */
	public static void Cargar_Info_Template_Parques(final int Tipo) {
		
		Radio_Group.removeAllViews();
		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
				
		if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size()	> 0) {

			if (TipoCategoria == Tipo) 
			{
	
				Funciones_Utilidades.Obtener_Image_Template(context,Relative_Superior, 1,"MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);

				
				if (Obtener_Categorias_Modulo.size() > 1) 
				{
					String texto_titulo;
					
					if (Name_titulo == null) {
						texto_titulo=Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
					}		
					else
					{
						texto_titulo=Name_titulo;
					}
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(texto_titulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);
					String subtitulo = Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CATEGORY_PARKS");
					Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);

					// Exceptions while posting rows are swallowed, which leaves the rows already
					// posted in place.
					try {
						for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) 
						{
							final int pos = i;
	
							((Activity) context).runOnUiThread(new Runnable() 
							{
								public void run() {
									Obtener_Fila(context, pos, Tipo);
								}
							});
						}
					} catch (Exception e) 
					{
					}
				}
					

			} 
			else 
			{
				Funciones_Utilidades.Obtener_Image_Template(context,Relative_Superior, 1,"MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);

				if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) 
				{

					
					// With a category id set, the title is Name_titulo or the module name, and the
					// first item's display name becomes the subtitle. Without one, the first
					// item's name becomes the title and the subtitle is left unchanged.
					if (ID_Category!=-1)
					{
						String texto_titulo;
						
						if (Name_titulo == null) {
							texto_titulo=Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
						}		
						else
						{
							texto_titulo=Name_titulo;
						}
						
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto_titulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);
					}
					else
					{
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);	
					}
					
				}
				
				try{
					for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) 
					{
						final int pos = i;
	
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								Obtener_Fila(context, pos, Tipo);
							}
						});
					}
					}catch (Exception e) {
					}
			}
		}

	}
	
	
	/**
	 * Builds one row and appends it, wrapped in Layout_fila, to Radio_Group: an item row for Tipo
	 * 0, a category row for Tipo 1, each at position item_id. The switch sets sizes and the title
	 * for the next screen per template. Template 4 uses full-width rows with square images;
	 * template 7 uses parks rows with a framed image panel and text from setTextParques; other
	 * templates keep the defaults set above the switch.
	 */
	public static void Obtener_Fila(final Context context, final int item_id, final int Tipo) 
	{
		int altura_fila_aux = TemplateType.getTamanioFilasListados(context);
		int margen_panel_image = 0;
		int alto_imagen = altura_fila_aux;
		int ancho_fila = LayoutParams.MATCH_PARENT;
		int margen_texto_right_aux=0;
		boolean is_parques_aux = false;
		boolean has_cuadro_imagen = false;
		String titulo_prametro_aux = "";
		
		
		switch (id_Template) {
		case 4:
			altura_fila_aux = TemplateType.getTamanioFilasListados(context);
			alto_imagen = altura_fila_aux;
			margen_panel_image = 0;
			ancho_fila = LayoutParams.MATCH_PARENT;
			margen_texto_right_aux = 0;
			has_cuadro_imagen = false;
			is_parques_aux = false;
			
			try {
				// Template 4 passes the header's current text as the title of the item detail
				// screen.
				titulo_prametro_aux = TextView_Titulo_Modulo.getText().toString();
			} catch (Exception e) {
			}
			
			break;
			
		case 7:
			altura_fila_aux = TemplateType.getTamanioFilasListadosParques(context);
			alto_imagen = (int)(altura_fila_aux*0.8);
			margen_panel_image = Utils.getMargenPanelParkImagen(context);
			ancho_fila = LayoutParams.WRAP_CONTENT;
			margen_texto_right_aux = Utils.getTamanioMargenTemplatePorcent(context) * 2;
			has_cuadro_imagen = true;
			is_parques_aux = true;
			
			try {
				
				// Title fallback for parks: name_categoria when set, else the first item's display
				// name, else the header text when that name is empty.
				if (name_categoria!=null)
					titulo_prametro_aux = name_categoria;
				else
				{
					try {
						titulo_prametro_aux = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
					} catch (Exception e) {
						e.printStackTrace();
					}
						
					if (!Utils.checkStr(titulo_prametro_aux))
						titulo_prametro_aux = TextView_Titulo_Modulo.getText().toString();
				}
			} catch (Exception e) {
			}
		
			break;

		default:
			break;
		}
		
		// Copied into final locals because the touch and click listeners below capture them.
		final String titulo_prametro = titulo_prametro_aux;
		final int margen_texto_right = margen_texto_right_aux;
		final int altura_fila = altura_fila_aux;
		final boolean is_parques = is_parques_aux;
		
		// LAYOUT_PRINCIPAL
		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(ancho_fila, LayoutParams.WRAP_CONTENT);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);

		// LinearLayout que contiene imagen y texto
		LinearLayout Layout_fila_margen = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(ancho_fila, altura_fila);
		Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
		Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_fila_margen.setMargins(0, 0, 0, (int) (altura_fila * 0.1));
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
		
		Layout_fila.addView(Layout_fila_margen);
		
		// The image inside the panel shrinks by margen_panel_image on both axes. For template 7
		// with 150 px rows and a 10 px margin, the panel is 150x120 and the image 140x110.
		// Template 4 has a margin of 0, so its image is a square as tall as the row.
		int ancho_imagen_sobre_panel = (altura_fila)-margen_panel_image;
		int alto_imagen_sobre_panel = (alto_imagen)-margen_panel_image;
		
		// ImageView del item
		CacheImageView imageView_item = new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams(ancho_imagen_sobre_panel, alto_imagen_sobre_panel);
		imageView_item.setLayoutParams(lp_imageView_item);

		if (TipoSinCategoria == Tipo) {
		
			
			if (Obtener_Todos_Item_Modulo != null) 
			{
				if (has_cuadro_imagen)
				{
					// A spacer three template margins wide sits to the left of the framed panel.
					int margen_izq_imagen = Utils.getTamanioMargenTemplatePorcent(context)*3;
					
					LinearLayout rel_imageView_item_margen_dentro = new LinearLayout(context);
					LinearLayout.LayoutParams lp_rel_imageView_item_margen_dentro = new LinearLayout.LayoutParams(margen_izq_imagen, alto_imagen);
					rel_imageView_item_margen_dentro.setLayoutParams(lp_rel_imageView_item_margen_dentro);
					Layout_fila_margen.addView(rel_imageView_item_margen_dentro);
					
					
					RelativeLayout rel_imageView_item = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_rel_imageView_item = new RelativeLayout.LayoutParams(altura_fila, alto_imagen);
					lp_rel_imageView_item.addRule(RelativeLayout.CENTER_IN_PARENT);
					rel_imageView_item.setGravity(Gravity.CENTER);
					rel_imageView_item.setLayoutParams(lp_rel_imageView_item);
	
					Funciones_Utilidades.Obtener_Image_Template(context, rel_imageView_item, 1, "PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), altura_fila, alto_imagen, 0, 0);
					
					rel_imageView_item.addView(imageView_item);
									
					// The framed panel is added only when the item has an image. Without one, the
					// default is set on imageView_item but neither view is added, so only the
					// spacer sits before the text.
					if ((Obtener_Todos_Item_Modulo.get(item_id).getimages() != null)
							&& (Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0)) 
					{
						Logger.debugSR1_Full("ROOMS", "Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0): " + String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), "");
						imageView_item.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context), ancho_imagen_sobre_panel, alto_imagen_sobre_panel, 0, true, 3, 2, 1, 1, 0, true);
						 
						Layout_fila_margen.addView(rel_imageView_item);
					}
					else
					{
						UtilsImagen.EstablecerImagenDefault(1, imageView_item, context, 8, 2, 3, "");
					}
				}
				else
				{
					if ((Obtener_Todos_Item_Modulo.get(item_id).getimages() != null)
							&& (Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0)) 
					{
						imageView_item.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context), altura_fila, altura_fila, 0, true, 3, 2, 1, 1, 0, true);
						Layout_fila_margen.addView(imageView_item);
					}
					else
					{
						Logger.debugSR1_Basic("LOGIMAGE", "default");
						UtilsImagen.EstablecerImagenDefault(1, imageView_item,
								context, 8, 2,
								3, String.valueOf(0));
						
						Layout_fila_margen.addView(imageView_item);
					}
				}
			
			}
		} else 
		{
			if (Obtener_Categorias_Modulo != null) 
			{
				LinearLayout.LayoutParams lp_imageView_item_ = new LinearLayout.LayoutParams(0, 0);
				imageView_item.setLayoutParams(lp_imageView_item_);
			}
		}

		TextView textView_item = new TextView(context);
		// The text is ancho_fila wide. For parks that is WRAP_CONTENT, so the row width follows
		// its content.
		LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(ancho_fila, LayoutParams.MATCH_PARENT);
		textView_item.setLayoutParams(lp_textView_item);
		
		String texto_fila = ""; 

		if (TipoSinCategoria == Tipo) {
			texto_fila = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,margen_texto_right, 0);
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2,"BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),(int) (altura_fila * 0.9), 0, 0);
		} 
		else 
		{
			texto_fila =  Obtener_Categorias_Modulo.get(item_id).getName_category();
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,margen_texto_right, 0);
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2,"BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),(int) (altura_fila * 0.9), 0, 0);
		}
		
		// Parks rows pass their text through UtilsTextView.setTextParques after the font is
		// applied. The touch handler repeats this on release, so the parks formatting comes back
		// after the font is reset.
		if (is_parques)
		{
			UtilsTextView.setTextParques(textView_item, texto_fila, true, context, true);
		}

		// Same normal and selected swap as in Obtener_FilaVieja. Returning false still lets the
		// click listener run.
		Layout_fila_margen.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if 	(TipoSinCategoria == Tipo) 
					{
						String texto_fila = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
						
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,margen_texto_right, 0);
					}
					else
					{
						String texto_fila = Obtener_Categorias_Modulo.get(item_id).getName_category();
						
						Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2,"BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),(int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,margen_texto_right, 0);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					
					String texto_fila = "";
					
					if 	(TipoSinCategoria == Tipo) 
					{
						texto_fila = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();

						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,margen_texto_right, 0);
					}
					else
					{
						texto_fila = Obtener_Categorias_Modulo.get(item_id).getName_category();
						
						Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2,"BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),Utils.getWidthDevice(context)- (int) (Utils.getWidthDevice(context) * 0.06),(int) (altura_fila * 0.9), 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,margen_texto_right, 0);
					}
					
					if (is_parques)
					{
						UtilsTextView.setTextParques(textView_item, texto_fila, true, context, true);
					}
				}
				return false;
			}
		});

		// The row's label is stored as its tag, and module 10 category clicks read it back as the
		// next screen's title.
		Layout_fila_margen.setTag(texto_fila);
		
		Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{
				if (TipoCategoria==Tipo)
				{
					
					if (ID_Modulo==10)
					{
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("position", String.valueOf(0));
						parametros_tree.put("titulo",Obtener_Categorias_Modulo.get(item_id).getName_category());
						parametros_tree.put("Item",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						
						String texto_fila = arg0.getTag().toString();
						
						if (Utils.checkStr(texto_fila))
							parametros_tree.put("titulo",texto_fila);
						else
						{
							try {
								parametros_tree.put("titulo",TextView_Titulo_Modulo.getText().toString());
							} catch (Exception e) {
							}
						}
						
						Navegacion navegacion = new Navegacion(214, 0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(214));
					}
					else
					{
						int animacion_defecto = 0;
						
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						
						parametros_tree.put("module", String.valueOf(ID_Modulo));
						parametros_tree.put("item",String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid_Item()));
						parametros_tree.put("category",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						parametros_tree.put("name",Obtener_Categorias_Modulo.get(item_id).getName_category());
						try {
							parametros_tree.put("titulo",String.valueOf(TextView_Titulo_Modulo.getText().toString()));
						} catch (Exception e) {
						}
						
						if (id_voucher!=0)
							parametros_tree.put("voucher",String.valueOf(id_voucher));
						
						Navegacion navegacion = new Navegacion(ID_Modulo, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(), animacion_defecto, 0, String.valueOf(ID_Modulo));
					}
					
				}
				else
				{
					// Item rows open the detail with titulo_prametro, the title chosen for this
					// template when the row was built.
					load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(item_id).getid_Item(),id_voucher, 1, titulo_prametro, false);
				}
			}
		});
	
		Layout_fila_margen.addView(textView_item);

		Radio_Group.addView(Layout_fila);
	}
	
	/**
	 * Routes an item tap by template. Templates 4 and 5 open the generic detail. Template 7 sends
	 * module 7 to FuncionesGenericModule.va_a_tours_anterior and every other module to the generic
	 * detail. Any other template does nothing.
	 */
	public static void load_generic_detail(int ID_Modulo, int ID_Item, 
			int id_voucher, int map, String titulo, boolean borraFragmentoGenericoAlRedireccionar) {
		
		
		switch (id_Template) {
		case 4:
			Load_generic_detail_view(ID_Modulo, ID_Item, id_voucher, map, titulo, borraFragmentoGenericoAlRedireccionar);
			break;
			
		case 5:
			Load_generic_detail_view(ID_Modulo, ID_Item, id_voucher, map, titulo, borraFragmentoGenericoAlRedireccionar);
			break;
			
		case 7:
			
			Logger.debugSR1_Basic("testin app","en parques " + ID_Modulo + " " + ID_Item + " " + titulo + " " + borraFragmentoGenericoAlRedireccionar);
			
			if (ID_Modulo == 7) 
			{
				FuncionesGenericModule.va_a_tours_anterior(ID_Modulo, ID_Item, titulo, borraFragmentoGenericoAlRedireccionar);	

			} 
			else 
			{
				
				Load_generic_detail_view(ID_Modulo, ID_Item, id_voucher, map,
						titulo, borraFragmentoGenericoAlRedireccionar);
				
			}
			
			break;

		}
		
		

	
	}
	

	/**
	 * Pushes screen 59 with module, item, map flag, title and, when id_voucher is not 0, the
	 * voucher, and then shows it. When borraFragmentoGenericoAlRedireccionar is true, the entry is
	 * stored with Elemento_anterior_al_actual instead of Aniadir_Elemento.
	 */
	public static void Load_generic_detail_view (int ID_Modulo, int ID_Item,
			int id_voucher, int map, String titulo, boolean borraFragmentoGenericoAlRedireccionar) 
	{
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		
		parametros_tree.put("module", String.valueOf(ID_Modulo));
		parametros_tree.put("item",String.valueOf(ID_Item));
		parametros_tree.put("map", String.valueOf(map));
		
		try {
			// TreeMap accepts null values, so a null titulo is stored as it is rather than
			// throwing here.
			parametros_tree.put("titulo",titulo);
		} catch (Exception e) {
		}
		
		if (id_voucher!=0)
			parametros_tree.put("voucher",String.valueOf(id_voucher));
				
		Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
		
		if (borraFragmentoGenericoAlRedireccionar) {
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		}
		else {
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		}
			
		
		ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
	}
	

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		
		

	}

	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
		
	}

	public static void addMapParks ()
	{
	}
	

	
	/**
	 * Called when the marker icon bitmap is ready. It builds a new map fragment from the current
	 * markers and places it in Layout_Mapa, which must still be attached. It does nothing once
	 * Layout_Mapa is null.
	 */
	@Override
	public void resultBitmap(final Bitmap bitmap, final String key) 
	{
		Logger.debugSR1_Full("VIEW_TOURS", "resultBitmap", "");
		
		if (Layout_Mapa == null)
			return;
		
		FragmentPOISView.m = new MapFragment();
		
		try {
			// If building the JSON throws, m.json is left unset, and the map fragment is still
			// configured and placed below.
			FragmentPOISView.m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);	
			Logger.debugSR1_Basic("MAPS", "resultBitmap " + ArrayListClaseMaps.size());
		} catch (Exception e) {
		}
		
		FragmentPOISView.m.tipo = MapFragment.TIPO_ICONO_HOWTOGET;
		FragmentPOISView.m.tempBMP = bitmap;
		
		FragmentPOISView.m.setKeyFonPoints("NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT");
		
		// context must be a FragmentActivity. Replacing by Layout_Mapa's id swaps out any map an
		// earlier call placed in the same container.
		FragmentTransaction t = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
		t.replace(Layout_Mapa.getId() , FragmentPOISView.m );			
		t.commit();
		
	}
	
	/**
	 * Rebuilds the map JSON from ArrayListClaseMaps and asks m to redraw. If resultBitmap has not
	 * yet created m, the exception is printed and the map stays as it was.
	 */
	public static void refreshMapPOIs ()
	{
		try {
			m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);	
			Logger.debugSR1_Basic("MAPS", "refreshMapPOIs " + ArrayListClaseMaps.size());
			m.UpdateMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSelectedPage(int position) 
	{
		Logger.debugSR1_Basic("PAGER", "selectedPage " + position + " en FragmentPOISView");
	}
}
