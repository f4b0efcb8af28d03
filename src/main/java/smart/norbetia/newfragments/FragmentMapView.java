/*
 * Shows a map screen that loads a list of Item_Map points for the entry on top of the navigation
 * stack and draws them as markers. It also lets the user search the points by title, switch
 * building levels and, on template 7, turn the camera with the device heading. onCreateView resets
 * the static state, reads the navigation parameters and builds the view tree for template 4 or 7.
 * onActivityCreated attaches a SupportMapFragment after the first layout and starts
 * CargandoInfoSegundoPlano, whose result flows through InicializarMapa, load_map, load_info_map
 * and CargarPuntosMapa into centerIncidentRouteOnMap, which fits the camera and loads the floor
 * overlay and level buttons. Nearly all state sits in static fields so the static helpers and
 * anonymous listeners can reach it without the fragment instance. Typing in the search field runs
 * a debounce task and then a filter task that rebuilds the result rows.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.MyLocationOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesHowToGet;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesShowWTDN;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.location.LocationUtils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Overlay;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.views.Utils_componets_View;
import slide.menu.widget.MenuDrawerManager;

/**
 * Besides being the screen, the fragment is the ListenerGetImage whose resultBitmap adds a ground
 * overlay, the target of backTabButtonAction, nextTabButtonAction and optionTabButtonAction, and
 * the SensorEventListener that setCompassMode registers for accelerometer and magnetometer
 * readings.
 */
public class FragmentMapView extends Fragment implements TabButtonControl, ListenerGetImage, FragmentControl, SensorEventListener {

	static LinearLayout Layout_root;
	static LinearLayout Layout_Filtro;
	static RelativeLayout Layout_Fondo;
	static RelativeLayout Layout_Fondo_Map;
	/**
	 * Root view returned by onCreateView; CargarTemplate assigns it only for templates 4 and 7 and
	 * leaves it untouched for any other id.
	 */
	static View view = null;
	private static int id_map;
	/**
	 * Layout template chosen from TemplateType.getTemplateEstablishment; 4 and 7 are the only
	 * values with a layout, balloon and search handler in this class.
	 */
	public static int id_Template = 0;
	/**
	 * Tracks whether the search bar is open; CargarEventoBuscador and CargarEventoBuscadorParques
	 * flip it on each call, and onCreateView does not reset it, so it keeps its value across
	 * fragment instances.
	 */
	static boolean Buscador_Mostrado = false;
	public static GoogleMap map = null;
	/**
	 * Fixed view id given to the search bar background in both templates.
	 */
	private static int id_fondo_search = 38044;
	static LinearLayout Layout_Fondo_Buscador;
	/**
	 * Read from the "detail" navigation parameter; 1 makes a balloon tap open a detail screen and
	 * adds the info icon, 2 makes the tap open a route, and it also picks the analytics screen
	 * name.
	 */
	static int detail = 0;
	/**
	 * Last overlay fetched by CargarOverlay; resultBitmap reads its corner coordinates when the
	 * image arrives, so it must still hold the overlay whose bitmap is being delivered.
	 */
	static Overlay overlay = null;
	/**
	 * Debounce delay in milliseconds that LongTimeConsumingOperationLetras sleeps before a query
	 * may be filtered.
	 */
	static int Tiempo_Busqueda = 200;
	/**
	 * Duration in milliseconds of the search bar slide in and out.
	 */
	static int Tiempo_Animacion = 200;
	/**
	 * Every point loaded by CargandoInfoSegundoPlano; CargarPunto indexes into this list, so an
	 * index passed to it must come from the same list.
	 */
	static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
	/**
	 * Current search matches, rebuilt on each filter run; row indexes from Obtener_Fila_Busqueda
	 * point into this list.
	 */
	static ArrayList<Item_Map> Obtener_Todos_Item_Map_Buscados = new ArrayList<Item_Map>();
	/**
	 * List the search filters and that tipo 3 in CargarPuntosMapa looks ids up in; onPostExecute
	 * points it at the same list object as Obtener_Todos_Item_Map.
	 */
	static ArrayList<Item_Map> Obtener_Todos_Item_Map_For_Buscados = new ArrayList<Item_Map>();
	/**
	 * Positions of the markers added since the last reset; centerIncidentRouteOnMap builds the
	 * camera bounds from them.
	 */
	static ArrayList<LatLng> ListaDistancia = new ArrayList<LatLng>();

	static ExtendedEditText editText_Buscador;
	static LinearLayout ListadoResultados;
	static LinearLayout Radio_Group_Resultados;
	private SupportMapFragment fragment;
	static Context context;
	/**
	 * Pending debounce task; each new keystroke cancels it before starting another.
	 */
	static LongTimeConsumingOperationLetras operationLetras;
	/**
	 * Most recent query started by a debounce task; an older task whose query no longer matches
	 * drops its result.
	 */
	static String query_letras = "";
	/**
	 * True only when the "facilities" navigation parameter parses to 1; it enables the filter
	 * panel and the preview shown near the compass button.
	 */
	static boolean facilities = false;
	/**
	 * Arrow marker drawn at the user's position while compass mode is on; null when the mode is
	 * off or not yet created.
	 */
	static Marker marker_user = null;
	/**
	 * Holds the fragment itself so the static setCompassMode can register and unregister it with
	 * the sensor manager.
	 */
	static SensorEventListener sensorEventListener = null;
	/**
	 * True only after setCompassMode has added the arrow marker and registered the sensors; the
	 * camera and location listeners test it.
	 */
	static boolean active_compass_mode = false;
	/**
	 * Navigation parameters read in onCreateView and handed to the background loader as params[1],
	 * params[2] and, for id_category, params[3].
	 */
	static int id_module = -1;
	static int id_item = -1;
	/**
	 * Selects the loading branch in doInBackground and, when 10, the navigation icon in the
	 * balloons.
	 */
	static int tipo = -1;
	static int id_category = -1;
	/**
	 * Number of load_map attempts; polling stops once it reaches 20.
	 */
	static int contador_hebra = 0;
	/**
	 * String passed unchanged to the loader for tipo 12.
	 */
	static String categories_module = null;
	static Bitmap overlayB = null;
	static boolean flag_center = false;
	/**
	 * Milliseconds zoom_and_globo waits after the corrective zoom before opening the info window.
	 */
	static final int DELAY_APARICION_GLOBO_AUX = 500;
	/**
	 * Id given to the compass button image; setCompassMode looks the view up by this id to swap
	 * its picture.
	 */
	static int id_location_button = -1;
	/**
	 * JSON text from the "coordenadas" parameter; tipo 7 parses a single point from it and tipo 13
	 * passes it to FuncionesShowWTDN.getItemsShowsWTDN.
	 */
	static String json_coordenadas_point = "";
	
	/*
	 * Marcadores
	 */
	static BitmapDescriptor tempBMP_Icon;
	/**
	 * Blank bitmap descriptors used as the first icon of new markers (the one above) and of the
	 * compass arrow marker; the arrow one is created only for template 7.
	 */
	static BitmapDescriptor tempBMP_Icon_Arrow;
	/**
	 * Markers added since the last CargarPuntosMapa call; a size of exactly one makes centering
	 * also open that marker's info window.
	 */
	static ArrayList<Marker> listaMarker;
	
	/*
	 * General
	 */
	String name = "";
	
	/*
	 * comapass
	 */

    private MyLocationOverlay me = null;
	/**
	 * Fetched only in onCreateView for template 7; on other templates they stay null and
	 * setCompassMode's unregister calls fail inside its try block.
	 */
	static Sensor accelerometer;
    static Sensor magnetometer;
    static SensorManager sensorManager;
	
    LocationListener locationListener;
    
    
	/**
	 * Leaves compass mode, drops the map and the static view references; every step swallows its
	 * exceptions so a half-built screen can still be destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Passing -1 as the button id makes setCompassMode return after unregistering the
			// sensors, without looking up the button image of a view being destroyed.
			setCompassMode(false,-1);
		} catch (Exception e2) {
			
		}
		
		FuncionesMemory.deleteArrayAsyntac();
		try {
			// The map is cleared before the static reference is dropped so its markers and
			// overlays go with it.
			if(map!=null){
				map.clear();
				map = null;
			}
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		} catch (Exception e1) {
		}
	}
    
	/**
	 * Static fields outlive the fragment, so every one that drives loading is reset here before
	 * new navigation parameters are read; only then is the template built and, for template 7, the
	 * sensors fetched.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d("LAYOUT", "onCreateView MAPA MAPA");
		
		
		/*
		 * Inicializar datos
		 */
		map = null;
		Layout_Fondo_Map = null;
		fragment = null;
		id_map = Utils.getNumberId();
		context = getActivity();
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		Obtener_Todos_Item_Map_Buscados = new ArrayList<Item_Map>();
		Obtener_Todos_Item_Map_For_Buscados = new ArrayList<Item_Map>();
		ListaDistancia = new ArrayList<LatLng>();
		Layout_Fondo = null;
		facilities = false;
		id_module = -1;
		id_item = -1;
		tipo = -1;
		id_category = -1;
		contador_hebra = 0;
		categories_module = null;
		flag_center = false;
		sensorManager = null;
		accelerometer = null;
	    magnetometer = null;
	    sensorEventListener = null;
	    // The instance is stored statically because setCompassMode is static and needs a listener
	    // to register.
	    sensorEventListener = this;
	    active_compass_mode = false;
		
		/*
		 * Iniciar interfaz
		 */
		try {
			NavegacionMenuManager.setBackTabNuevoManager();
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.LoadLogoApp();
		} catch (Exception e) {
		}
		try {
			/*
			 * Cargar variables de la ventana anterior
			 */
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				// Parameters come from the last navigation entry; if "module", "item", "tipo" or
				// "detail" is missing or not a number, Integer.valueOf throws and the outer catch
				// skips the remaining reads and the analytics call.
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_module = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				tipo = Integer.valueOf(nav.Obtener_Parametro("tipo"));
				detail = Integer.valueOf(nav.Obtener_Parametro("detail"));
				name = nav.Obtener_Parametro("name");
				// Category defaults to -1 and is replaced only when the "category" parameter
				// parses as an integer.
				id_category = -1;
				try {
					// Any value other than 1 gives false; a missing or non-numeric value leaves
					// the false set by the reset above.
					int int_facilities = Integer.valueOf(nav.Obtener_Parametro("facilities"));
					if(int_facilities==1){
						facilities = true;
					}else{
						facilities = false;
					}
				} catch (Exception e) {
				}
				
				Logger.debugSR1_Full("NEW_MAPA","facilities BOOLEAN: " + facilities);
				/*
				 * El category puede venir con la informacion
				 */
				try {
					id_category = Integer.valueOf(nav.Obtener_Parametro("category"));
					Logger.debugSR1_Full("NEW_MAPA","id_category: " + id_category);
				} catch (Exception e) {
				}
				
				try {
					categories_module = nav.Obtener_Parametro("categories_module");
				} catch (Exception e) {
				}
				try {
					// Kept as raw text; it is parsed later in the background task for tipo 7 and
					// 13.
					json_coordenadas_point = nav.Obtener_Parametro("coordenadas");
				} catch (Exception e) {
				}
				
				// Detail 1 is logged as the "Map" screen; any other value, including 2, as "How to
				// get".
				if (detail == 1) {
					AnalyticsUtils.setScreenAnalytics("Map", context, true);
				} else {
					AnalyticsUtils.setScreenAnalytics("How to get", context, true);
				}
					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		/*
		 * Comprobar plantilla
		 */
		try {
			id_Template = TemplateType.getTemplateEstablishment();
			CargarTemplate(container, id_Template);
			
			/*
			 * comapass
			 */
			if(id_Template==7){
				// Compass sensors are only looked up for template 7; the compass button exists
				// only in that layout.
				sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			    magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			}
			
		} catch (Exception e) {
		}

		return view;
	}

	/**
	 * Pops the navigation stack; any failure is ignored.
	 */
	@Override
	public void backTabButtonAction() {
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	/**
	 * Toggles the search bar for the active template and then shows the result rows.
	 */
	@Override
	@SuppressLint("NewApi")
	public void nextTabButtonAction() {

		try {
			
			// When the filter panel is taller than 10% of the screen height (192 px on a 1920 px
			// screen) it counts as expanded, and its toggle child is clicked to collapse it before
			// the search bar opens. The child path depends on the view structure RecursosGraficos
			// builds.
			if(facilities && Layout_Filtro.getHeight()>(int)(Utils.getHeightDevice(context)*0.1)){
				try {
					((RelativeLayout)((LinearLayout)Layout_Filtro
							.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
				} catch (Exception e2) {
				}
			}
			
			// Templates other than 4 and 7 have no search bar, so nothing opens.
			switch (id_Template) {
			case 4:
				CargarEventoBuscador();
				break;
			case 7:
				CargarEventoBuscadorParques();
				break;

			default:
				break;
			}
			
			// Runs on both opening and closing; when closing, the hide animation's end handler
			// clears the rows.
			Radio_Group_Resultados.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

	}

	/**
	 * The map fragment needs the container's id to be laid out, so attaching it and starting the
	 * data load are both deferred to the container's first global layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		/*
		 * Se espera al primer layout del contenedor antes de crear el mapa
		 */
		ViewTreeObserver vto = Layout_Fondo_Map.getViewTreeObserver();
		// The listener removes itself on its first call, so the map fragment is attached and the
		// data load started once per view.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				try{
					ViewTreeObserver obs = Layout_Fondo_Map.getViewTreeObserver();
	
					// Before API 16 only the older method name exists, so the call depends on the
					// runtime version.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						obs.removeGlobalOnLayoutListener(this);
					} else {
						obs.removeOnGlobalLayoutListener(this);
					}
					
					// Without Play Services no map can be created; the error dialog is shown
					// instead and no data is loaded.
					int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
	                if (status == ConnectionResult.SUCCESS) {
	                    FragmentManager fm = getChildFragmentManager();
						// An existing map fragment in that container is reused; a new one is added
						// only when none is found.
						fragment = (SupportMapFragment) fm.findFragmentById(Layout_Fondo_Map.getId());
	                    if (fragment == null) {
	                        fragment = SupportMapFragment.newInstance();
	                        fm.beginTransaction().replace(Layout_Fondo_Map.getId(), fragment).commit();
	                    }
						
						// Parameters go in this order: tipo, module, item, category;
						// doInBackground reads them by position.
						new CargandoInfoSegundoPlano().execute(tipo,id_module,id_item,id_category);
						
	                } else {
	                    // Google Play Services are not available
	                    int requestCode = 44;
	                    // Request code 44 is handed to the error dialog as is.
	                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, MenuManager.getMe(), requestCode);
	                    dialog.show();
	                }
					
				}catch(Exception e){
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Loads the point list off the main thread, then sizes the filter panel and starts map setup
	 * on the main thread; the Boolean result is always true and ignored.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		
		public CargandoInfoSegundoPlano() {

		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Both template branches do the same work and differ only in panel width: full screen
		 * width for template 4, Utils.getWidthPanelMap for template 7.
		 */
		@Override
		protected void onPostExecute(final Boolean success) {

			switch (id_Template) {
			case 4:
				try {
					
					// The search list shares the loaded list object, so filtering sees the points
					// just loaded without copying them.
					Obtener_Todos_Item_Map_For_Buscados = Obtener_Todos_Item_Map;
					try {
						if(Obtener_Todos_Item_Map.size()>1){
							Gestion_Nav_Bar.LoadImagenRightNavBar("SEARCH_ICON_NAVIGATION_BAR_IMAGE");
						}
						RelativeLayout.LayoutParams lp_Layout_Filtro;
						// The filter panel is shown only with facilities and more than one point.
						// For example, with 3 points on a 1920 px screen it wraps its content with
						// at least 192 px; with a single point its height is 0 and the map above
						// it fills the space.
						if(facilities && Obtener_Todos_Item_Map.size()>1){
							Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0.1", "");
							lp_Layout_Filtro = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							Layout_Filtro.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.1));
						}else{
							Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0", "");
							lp_Layout_Filtro = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
						}
						lp_Layout_Filtro.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						Layout_Filtro.setLayoutParams(lp_Layout_Filtro);
					} catch (Exception e) {
					}
					
					// The map is set up only after the list exists, because the point drawing that
					// follows reads it.
					InicializarMapa(Utils.getWidthDevice(context));
					
				} catch (Exception e1) {
				}
				break;
			case 7:
				try {
					
					// Template 7 sizes the filter panel and the facilities view to the map panel
					// width instead of the full screen width.
					int ancho_panel = Utils.getWidthPanelMap(context);
					Obtener_Todos_Item_Map_For_Buscados = Obtener_Todos_Item_Map;
					try {
						if(Obtener_Todos_Item_Map.size()>1){
							Gestion_Nav_Bar.LoadImagenRightNavBar("SEARCH_ICON_NAVIGATION_BAR_IMAGE");
						}
						RelativeLayout.LayoutParams lp_Layout_Filtro;
						if(facilities && Obtener_Todos_Item_Map.size()>1){
							Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0.1", "");
							lp_Layout_Filtro = new RelativeLayout.LayoutParams(ancho_panel,LayoutParams.WRAP_CONTENT);
							Layout_Filtro.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.1));
						}else{
							Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0", "");
							lp_Layout_Filtro = new RelativeLayout.LayoutParams(ancho_panel, 0);
						}
						lp_Layout_Filtro.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						Layout_Filtro.setLayoutParams(lp_Layout_Filtro);
					} catch (Exception e) {
					}
					
					InicializarMapa(ancho_panel);
				} catch (Exception e1) {
				}
				break;

			default:
				break;
			}

		}

		/**
		 * Fills Obtener_Todos_Item_Map according to params[0]. Tipo 5 and unknown values keep the
		 * empty list from onCreateView, and any exception keeps whatever list had been assigned
		 * before it.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {

			Logger.debugSR1_Basic("MAPS", "params " + params[0] + " : " + params[1] + " : " + params[2] + " : " + params[3]
					+ " facilities:" + facilities);

			try {
				switch (params[0]) {
				case 0:
					// Tipo 0: every point of module params[1].
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, params[1]);
					Log.d("PRUEBA_JSON", "TAMANIO ITEMS: " + Obtener_Todos_Item_Map);
					break;
				case 2:
					// Tipo 2: points of one module item, with facilities passed along.
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, params[1], params[2], facilities);
					Logger.debugSR1_Full("NEW_MAPA", "TipoItem TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					break;
				case 4:
					// Tipo 4: points for module, item and category.
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category_Custom(context, params[1], params[2], params[3]);
					Logger.debugSR1_Full("NEW_MAPA",
							"TipoItemCategoria TAMANIO ITEMS TipoItemCategoria TipoItemCategoria TipoItemCategoria TipoItemCategoria: "
									+ Obtener_Todos_Item_Map.size());
					break;
				case 5:

					// Tipo 5 only logs; the list stays as reset in onCreateView.
					Logger.debugSR1_Full("NEW_MAPA", "TipoItemItem TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					break;
				case 6:

					try{
						Logger.debugSR1_Full("NEW_MAPA", "TipoModuloItem TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					}catch(Exception e1){
					}
					
					// Tipo 6: points for module params[1] and item params[2].
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_MapCustom(context, params[1], params[2]);

					break;
					
				case 7:
					try{
					Logger.debugSR1_Full("NEW_MAPA", "TipoCoordenadas TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					}catch(Exception e1){
					}
					// Tipo 7 builds a single point from the JSON coordinates; "lon", "lat",
					// "idlevel", "idhotel" and "name" are required, "icon" is optional and
					// defaults to -1. If a required key is missing the list stays empty.
					Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
					try {
						JSONObject jsoncoor = new JSONObject(json_coordenadas_point);
						int id_icon = -1;
						try{
							id_icon = jsoncoor.getInt("icon");
						}catch(Exception e){}
						try{
							Logger.debugSR1_Full("NEW_MAPA", "id_icon: " + id_icon);
						}catch(Exception e){}
						Item_Map Item_Map2 = new Item_Map(0,id_module,id_category,id_item,jsoncoor.getDouble("lon"),
								jsoncoor.getDouble("lat"),
								jsoncoor.getInt("idlevel"),
								jsoncoor.getInt("idhotel"),jsoncoor.getString("name"),
								null, id_icon, null,0);
						Obtener_Todos_Item_Map.add(Item_Map2);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
					
				case 8:
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
					Logger.debugSR1_Full("NEW_MAPA", "TipoMapAll TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					break;
				case 9:
					// Tipo 9 passes the item id before the module id, the reverse of the other
					// loaders.
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category(context, params[2], params[1], params[3]);

					try{
						Logger.debugSR1_Full("NEW_MAPA", "TipoMapCategorie TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					}catch(Exception e1){
					}
					try{
						Logger.debugSR1_Full("NEW_MAPA", "TipoMapCategorie arg0[3]: " + params[3] + ", arg0[1]: " + params[1]);
					}catch(Exception e1){
					}
					Logger.debugSR1_Full("FACILITIES", "TipoMapCategorie Obtener_Todos_Item_Map.size(): " + Obtener_Todos_Item_Map.size(), "");
				break;
				
				case 10:
						// Tipo 10: establishment points; this tipo also puts the navigation icon
						// in the balloons.
						Obtener_Todos_Item_Map = Funciones_Utilidades.getItemMapEstablisment();
				break;
				
				case 11:
					try{
						Logger.debugSR1_Full("NEW_MAPA", "TipoItemCategoria TAMANIO ITEMS: " + Obtener_Todos_Item_Map.size());
					}catch(Exception e1){
					}
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category_Generic(context,
							params[1], params[2], params[3]);
				break;
				
				case 12:
					// Tipo 12: points for module params[1] filtered by the categories_module
					// string.
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Categories_Generic_MapOther(context, params[1], categories_module);
					Log.d("PRUEBA_JSON", "TAMANIO ITEMS TipoGenericModulo: " + Obtener_Todos_Item_Map);
					break;
					
				case 13:
					// Tipo 13: for each module and item pair decoded from the JSON coordinates,
					// the matching points are appended in order into one list.
					Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
					ArrayList<Item_Map> Obtener_Todos_Item_Map_temp = new ArrayList<Item_Map>();
					ArrayList<Modulo_Generico> ArrayListModulo_Generico = FuncionesShowWTDN.getItemsShowsWTDN(
							context, json_coordenadas_point);
					for(int s=0;s<ArrayListModulo_Generico.size();s++){
						
						Obtener_Todos_Item_Map_temp = Funciones_Utilidades.Obtener_Item_MapCustom(context,
								ArrayListModulo_Generico.get(s).getid_modulo(),
								ArrayListModulo_Generico.get(s).getid_Item());
						
						for(int j=0;j<Obtener_Todos_Item_Map_temp.size();j++){
							Obtener_Todos_Item_Map.add(Obtener_Todos_Item_Map_temp.get(j));
						}
						
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
			}
			return true;
		}

	}

	/**
	 * Picks the layout builder for the template and stores its root in the static view; other
	 * template ids leave the view unchanged.
	 */
	public static View CargarTemplate(ViewGroup container,
			int id_Template) {

		switch (id_Template) {
		case 4:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
				view = Cargar_Template_Parques(container);
			} catch (Exception e) {
			}
			break;

		default:
			break;
		}

		return view;
	}

	/**
	 * Builds the template 4 tree. Layout_Fondo holds, in drawing order, the filter panel, the map
	 * container above it, the top search bar and the result list; later children draw over earlier
	 * ones.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a listener makes the root clickable, so taps that reach it stop there.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		Layout_Fondo = new RelativeLayout(context);
		LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		/*
		 * Filtros agrandados
		 */
		Layout_Filtro = new LinearLayout(context);
		Layout_Filtro.setId(Utils.getNumberId());
		Layout_Fondo.addView(Layout_Filtro);

		// The map container gets a generated id because the map fragment is attached by that id in
		// onActivityCreated.
		Layout_Fondo_Map = new RelativeLayout(context);
		Layout_Fondo_Map.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams lp_Layout_Fondo_Map = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Placing the map above the filter panel means growing the panel shrinks the map instead
		// of covering it.
		lp_Layout_Fondo_Map.addRule(RelativeLayout.ABOVE, Layout_Filtro.getId());
		Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);
		Layout_Fondo.addView(Layout_Fondo_Map);

		/*
		 * FONDO BUSCADOR
		 */
		Layout_Fondo_Buscador = new LinearLayout(context);
		// The bar starts at height 0 and invisible; the search toggle sets it to 12% of the screen
		// height and slides it in.
		RelativeLayout.LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				0);
		lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
		Layout_Fondo_Buscador.setId(id_fondo_search);
		Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Layout_Fondo_Buscador,
				2,
				"BACKGROUND_FIELD_SEARCH_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				(int) (Utils.getWidthDevice(context) * 0.8),
				Utils.getWidthDevice(context), 0,
				3);
		Layout_Fondo.addView(Layout_Fondo_Buscador);

		/*
		 * Editext Buscador
		 */
		editText_Buscador = new ExtendedEditText(context);
		// Field width is 80% of the screen and every margin 2% of the width; on a 1080 px wide
		// screen that is 864 px and 21 px.
		LinearLayout.LayoutParams lp_editText_Buscador = new LinearLayout.LayoutParams(
				(int) (Utils.getWidthDevice(context) * 0.8), LayoutParams.MATCH_PARENT);
		int margen = (int) (Utils.getWidthDevice(context) * 0.02);
		lp_editText_Buscador.setMargins(margen, margen, margen, margen);
		editText_Buscador.setLayoutParams(lp_editText_Buscador);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				editText_Buscador,
				5,
				"BACKGROUND_FIELD_SEARCH_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				(int) (Utils.getWidthDevice(context) * 0.8),
				Utils.getWidthDevice(context), 0,
				3);
		Funciones_Utilidades.Pon_Atributos_texto(
				context,
				"TEXT_FIELD_SEARCH_FONT",
				editText_Buscador,
				5,
				Gravity.CENTER_VERTICAL | Gravity.LEFT,
				Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		editText_Buscador.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// With the side menu present, swipes are switched off while typing so drags in the
				// field don't open the drawer.
				if(TemplateType.esMenuLateral()){
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
				}
				Radio_Group_Resultados.setVisibility(View.VISIBLE);

			}

		});
		// Only onTextChanged does work: each non-empty change cancels the pending debounce task
		// and starts a new one; an empty field hides the result list.
		editText_Buscador.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

				String query = s.toString();

				Log.i("PRUEBA_JSON", query + " _");

				if (query.length() > 0) {

					if (operationLetras != null)
						operationLetras.cancel(true);
					ListadoResultados.bringToFront();
					operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(
							0, query).execute();
				} else {
					ListadoResultados.setVisibility(View.INVISIBLE);
				}

			}

		});
		// Always returns false, so the keyboard keeps its default behaviour on every action.
		editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String password = v.getText().toString();
					if (password != null && password.length() != 0) {
					}
					return false;
				}
				return false;
			}

		});
		Layout_Fondo_Buscador.addView(editText_Buscador);
		
		// Right-hand cell beside the field holding the clear button.
		RelativeLayout Fondo_closed_edittext = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_closed_edittext = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_Fondo_closed_edittext.setMargins(0, margen, margen,margen);
		Fondo_closed_edittext.setLayoutParams(lp_Fondo_closed_edittext);
		Layout_Fondo_Buscador.addView(Fondo_closed_edittext);
		
		CacheImageView imageView_closed_edittext = new CacheImageView(
				context);
		RelativeLayout.LayoutParams lp_imageView_closed_edittext = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_imageView_closed_edittext.setMargins(0, margen*2, 0, margen*2);
		lp_imageView_closed_edittext.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView_closed_edittext.setLayoutParams(lp_imageView_closed_edittext);
		Fondo_closed_edittext.addView(imageView_closed_edittext);
		// Height of the clear icon: 10% of screen height minus (margin/2)*10 with integer
		// division. On 1080x1920, margen is 21, 21/2 is 10, so 192 - 100 gives 92 px.
		int alto = (int) (Utils.getHeightDevice(context) * 0.1 - ((margen/2)*10));
		Funciones_Utilidades.Obtener_Image_Template_Plus(
				MenuManager.getMe(),
				imageView_closed_edittext,
				8,
				"CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int) (Utils.getWidthDevice(context)*0.18),
				alto, 0, 0,
				3);
		imageView_closed_edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the TextWatcher with an empty query, which hides the
				// result list.
				editText_Buscador.setText("");
			}
		});
		// Returning false leaves the touch unconsumed so the click listener still fires.
		imageView_closed_edittext.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_DOWN ||
						event.getAction()==MotionEvent.ACTION_UP){
					
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					
				}
				
				return false;
			}
		});
		/*
		 * LISTADO RESULTADOS
		 */
		ListadoResultados = new LinearLayout(context);
		
		RelativeLayout.LayoutParams lp_ListadoResultados = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Top margin of 12% of the screen height matches the open search bar's height, so the list
		// starts right below it.
		lp_ListadoResultados.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.12), 0, 0);
		ListadoResultados.setLayoutParams(lp_ListadoResultados);
		ListadoResultados.setVisibility(View.INVISIBLE);
		Layout_Fondo.addView(ListadoResultados);
		
		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ListadoResultados.addView(ScrollView_General);
		
		// Holds one row per search match; CargarInfoLista and the level and animation code clear
		// and refill it.
		Radio_Group_Resultados = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Radio_Group_Resultados = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Radio_Group_Resultados.setLayoutParams(lp_Radio_Group_Resultados);
		Radio_Group_Resultados.setOrientation(LinearLayout.VERTICAL);
		// Margins are set on the params after they were assigned to the view; they are applied
		// when the view is next laid out.
		lp_Radio_Group_Resultados.setMargins(margen, margen, margen, margen);
		ScrollView_General.addView(Radio_Group_Resultados);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Radio_Group_Resultados,
				2,
				"BACKGROUND_FIELD_SEARCH_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				Utils.getWidthDevice(context),
				(int) (Utils.getHeightDevice(context) * 0.1), 0,
				3);


		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * Returns an empty vertical container that fills its parent.
	 */
	public static View Cargar_Info_Template_SR1() {

		LinearLayout Layout_fondo_items = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo_items = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_fondo_items.setLayoutParams(lp_Layout_fondo_items);
		Layout_fondo_items.setOrientation(LinearLayout.VERTICAL);

		return Layout_fondo_items;
	}

	/*
	 * PARQUES ABAJO
	 */
	
	public static View Cargar_Template_Parques(ViewGroup container) {
		
		
		// Builds the template 7 tree. Unlike template 4 the map has no rule tying it above the
		// filter panel, cambiosTemplateParques frames the background and map with panel margins,
		// and a compass button is added between the map and the filter panel.
		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		Layout_Fondo = new RelativeLayout(context);
		LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		// The map container must exist before cambiosTemplateParques runs, because that method
		// replaces its layout params.
		Layout_Fondo_Map = new RelativeLayout(context);
		Layout_Fondo_Map.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams lp_Layout_Fondo_Map = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);
		Layout_Fondo.addView(Layout_Fondo_Map);
		
		/*
		 * Panel de parques
		 */
		cambiosTemplateParques();
		
		/*
		 * @brief brujula
		 */
		

		try{
			
			// Button size is 12% of screen width and its inner margin 40% of that; on a 1080 px
			// wide screen that is 129 px and 51 px.
			int width_icon_comppass = (int)(Utils.getWidthDevice(context)*0.12);
			int height_icon_comppass = (int)(Utils.getWidthDevice(context)*0.12);
			int margen_ = (int)(width_icon_comppass*0.4);
			
			// A fresh id lets setCompassMode find the button image later through findViewById.
			id_location_button = Utils.getNumberId();
			// Full-size container whose gravity pins the compass button to the bottom-right
			// corner.
			LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT,
					context,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,0, 0, 0, 0,Gravity.RIGHT | Gravity.BOTTOM);
			Layout_Fondo.addView(view_content);
			// With facilities the button sits 10% of screen height above the bottom to clear the
			// filter panel; otherwise the bottom margin equals margen_, 51 px in the example
			// above.
			int margen_bottom = (int)(Utils.getHeightDevice(context)*0.1);
			Logger.debugSR1_Full("PARQUES","TAMAÑO DE Obtener_Todos_Item_Map: " + Obtener_Todos_Item_Map.size(), "");
			if(!facilities){
				margen_bottom = margen_*1;
			}
			// Right margin is half of margen_, 25 px in the example.
			LinearLayout view_content_item = (LinearLayout) Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT,
					context,width_icon_comppass, height_icon_comppass,0, 0,(int)(margen_*0.5), margen_bottom,Gravity.RIGHT | Gravity.BOTTOM);
			view_content.addView(view_content_item);
			
			view_content_item.addView(FuncionesMaps.LayoutRotateBrujula(context,
					width_icon_comppass,
			height_icon_comppass,margen_,
			id_location_button));
			// Each tap toggles compass mode, passing the button id so its image is swapped.
			view_content_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(active_compass_mode){
						setCompassMode(false,id_location_button);
					}else{
						setCompassMode(true,id_location_button);
					}
				}
			});
			
			// With facilities a preview is shown at the button's centre once its position is
			// known.
			if(facilities){
				ViewTreeObserver vto = view_content_item.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						try {
							ViewTreeObserver obs = view_content_item.getViewTreeObserver();
							int location[] = new int[2];
							view_content_item.getLocationOnScreen(location);
							// The listener stays until the button has a non-zero X and Y, so it
							// can run over several layout passes before removing itself.
							if((int)view_content_item.getX()!=0 && (int)view_content_item.getY()!=0){
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									obs.removeGlobalOnLayoutListener(this);
								} else {
									obs.removeOnGlobalLayoutListener(this);
								}
								// getLocationOnScreen includes the status bar, so its height is
								// subtracted from the centre's Y before the point is passed on.
								FuncionesMaps.previewShow(context,location[0] + view_content_item.getWidth() / 2,location[1] + view_content_item.getHeight() / 2 - Utils.getStatusBarHeight(context));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
		}catch(Exception e){
			Logger.debugSR1_Full("PARQUES","LayoutRotateBrujula ERROR: " + e.toString(), "");
		}
		
		/*
		 * Filtros agrandados
		 */
		Layout_Filtro = new LinearLayout(context);
		// The filter panel is added after the map and compass button, so it draws over them.
		Layout_Filtro.setId(Utils.getNumberId());
		Layout_Fondo.addView(Layout_Filtro);
	
		/*
		 * FONDO BUSCADOR
		 */
		Layout_Fondo_Buscador = new LinearLayout(context);
		// Same search bar setup as template 4: starts at height 0 and invisible until the toggle
		// opens it.
		RelativeLayout.LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				0);
		lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
		Layout_Fondo_Buscador.setId(id_fondo_search);
		Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Layout_Fondo_Buscador,
				2,
				"BACKGROUND_FIELD_SEARCH_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				(int) (Utils.getWidthDevice(context) * 0.8),
				Utils.getWidthDevice(context), 0,
				3);
		Layout_Fondo.addView(Layout_Fondo_Buscador);

		/*
		 * Editext Buscador
		 */
		editText_Buscador = new ExtendedEditText(context);
		// The field and its handlers match template 4: 80% of width with 2% margins.
		LinearLayout.LayoutParams lp_editText_Buscador = new LinearLayout.LayoutParams(
				(int) (Utils.getWidthDevice(context) * 0.8), LayoutParams.MATCH_PARENT);
		int margen = (int) (Utils.getWidthDevice(context) * 0.02);
		lp_editText_Buscador.setMargins(margen, margen, margen, margen);
		editText_Buscador.setLayoutParams(lp_editText_Buscador);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				editText_Buscador,
				5,
				"BACKGROUND_FIELD_SEARCH_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				(int) (Utils.getWidthDevice(context) * 0.8),
				Utils.getWidthDevice(context), 0,
				3);
		Funciones_Utilidades.Pon_Atributos_texto(
				context,
				"TEXT_FIELD_SEARCH_FONT",
				editText_Buscador,
				5,
				Gravity.CENTER_VERTICAL | Gravity.LEFT,
				Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		editText_Buscador.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				if(TemplateType.esMenuLateral()){
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
				}
				Radio_Group_Resultados.setVisibility(View.VISIBLE);

			}

		});
		// Debounced like template 4: each non-empty change cancels the previous task; empty text
		// hides the results.
		editText_Buscador.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

				String query = s.toString();

				Log.i("PRUEBA_JSON", query + " _");

				if (query.length() > 0) {

					if (operationLetras != null)
						operationLetras.cancel(true);
					ListadoResultados.bringToFront();
					// The tipo argument 0 is ignored by the task; only the query is kept.
					operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(
							0, query).execute();
				} else {
					ListadoResultados.setVisibility(View.INVISIBLE);
				}

			}

		});
		// Returns false for every action, keeping the keyboard's default handling.
		editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String password = v.getText().toString();
					if (password != null && password.length() != 0) {
					}
					return false;
				}
				return false;
			}

		});
		Layout_Fondo_Buscador.addView(editText_Buscador);
		
		RelativeLayout Fondo_closed_edittext = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Fondo_closed_edittext = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_Fondo_closed_edittext.setMargins(0, margen, margen,margen);
		Fondo_closed_edittext.setLayoutParams(lp_Fondo_closed_edittext);
		Layout_Fondo_Buscador.addView(Fondo_closed_edittext);
		
		CacheImageView imageView_closed_edittext = new CacheImageView(
				context);
		RelativeLayout.LayoutParams lp_imageView_closed_edittext = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_imageView_closed_edittext.setMargins(0, margen*2, 0, margen*2);
		lp_imageView_closed_edittext.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView_closed_edittext.setLayoutParams(lp_imageView_closed_edittext);
		Fondo_closed_edittext.addView(imageView_closed_edittext);
		// Same icon height formula as template 4: 10% of screen height minus (margin/2)*10.
		int alto = (int) (Utils.getHeightDevice(context) * 0.1 - ((margen/2)*10));
		Funciones_Utilidades.Obtener_Image_Template_Plus(
				MenuManager.getMe(),
				imageView_closed_edittext,
				8,
				"CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int) (Utils.getWidthDevice(context)*0.18),
				alto, 0, 0,
				3);
		// Setting empty text runs the watcher's empty branch, hiding the results.
		imageView_closed_edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText_Buscador.setText("");
			}
		});
		imageView_closed_edittext.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_DOWN ||
						event.getAction()==MotionEvent.ACTION_UP){
					
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					
				}
				
				return false;
			}
		});
		/*
		 * LISTADO RESULTADOS
		 */
		ListadoResultados = new LinearLayout(context);
		
		RelativeLayout.LayoutParams lp_ListadoResultados = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Results start 12% of screen height down, just below the open search bar.
		lp_ListadoResultados.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.12), 0, 0);
		ListadoResultados.setLayoutParams(lp_ListadoResultados);
		ListadoResultados.setVisibility(View.INVISIBLE);
		Layout_Fondo.addView(ListadoResultados);
		
		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ListadoResultados.addView(ScrollView_General);
		
		Radio_Group_Resultados = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Radio_Group_Resultados = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Radio_Group_Resultados.setLayoutParams(lp_Radio_Group_Resultados);
		Radio_Group_Resultados.setOrientation(LinearLayout.VERTICAL);
		lp_Radio_Group_Resultados.setMargins(margen, margen, margen, margen);
		ScrollView_General.addView(Radio_Group_Resultados);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Radio_Group_Resultados,
				2,
				"BACKGROUND_FIELD_SEARCH_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
				Utils.getWidthDevice(context),
				(int) (Utils.getHeightDevice(context) * 0.1), 0,
				3);

		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	public static void LoadInfo() {
	}
	
	/**
	 * Debounce step of the search. onPreExecute records its query as the latest, the background
	 * sleeps Tiempo_Busqueda ms, and onPostExecute starts filtering only if no newer query
	 * replaced it. Typing "ca" then "cat" within 200 ms drops the "ca" result.
	 */
	private static class LongTimeConsumingOperationLetras extends
			AsyncTask<String, Void, Boolean> {

		private String query_aux = "";

		/**
		 * The tipo argument is not stored.
		 */
		public LongTimeConsumingOperationLetras(int tipo, String query) {
			query_aux = query;
		}

		@Override
		protected void onPreExecute() {

			// Runs on the main thread when execute is called, so query_letras always holds the
			// query of the most recently started task.
			query_letras = query_aux;

		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// A cancelled task gets onCancelled instead of this method, so this check catches
			// tasks that finished before a newer one was started.
			if (query_letras.equals(query_aux)) {
				new LongTimeConsumingOperationFillList(0, query_aux).execute();
			}

		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {
				// cancel(true) interrupts this sleep; the InterruptedException is caught and the
				// task still returns true.
				Thread.sleep(Tiempo_Busqueda);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	}

	/**
	 * Filters the search list by title in the background and, on the main thread, rebuilds the
	 * result rows.
	 */
	private static class LongTimeConsumingOperationFillList extends
			AsyncTask<String, Void, Boolean> {

		String texto_edit;

		/**
		 * The tipo argument is ignored; the query becomes the filter text.
		 */
		public LongTimeConsumingOperationFillList(int tipo, String query_aux) {
			texto_edit = query_aux;

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(final Boolean success) {

			CargarInfoLista();

		}

		@Override
		protected Boolean doInBackground(String... params) {

			// A new list replaces the old matches rather than emptying it in place.
			Obtener_Todos_Item_Map_Buscados = new ArrayList<Item_Map>();

			for (int i = 0; i < Obtener_Todos_Item_Map_For_Buscados.size(); i++) {

				// Matching is a case-insensitive substring test on upper-cased strings: "bar"
				// matches "Sky Bar" and "BARRIO"; empty text would match every title.
				if (Obtener_Todos_Item_Map_For_Buscados.get(i).gettitulo()
						.toUpperCase().contains(texto_edit.toUpperCase())) {
					Obtener_Todos_Item_Map_Buscados
							.add(Obtener_Todos_Item_Map_For_Buscados.get(i));
				}

			}
			
			return true;
		}
	}

	/**
	 * Sets up the map once the points are loaded: blank marker icons, map type and gestures per
	 * template, and the location, camera and location-change listeners, then starts load_map.
	 * ancho_filtro is not read in the body.
	 */
	public void InicializarMapa(int ancho_filtro) {
		Log.d("MAPA_ERROR", "InicializarMapa");
		/*
		 * Configuracion del mapa
		 */
		try {
			// A newly created ARGB_8888 bitmap is fully transparent, so markers start invisible
			// until their real icon is loaded onto them.
			Bitmap default_marker = Bitmap.createBitmap(
					Clase_Configuracion.getSizeMarker(context),
					Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888);
			tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(default_marker);
			
			// The arrow descriptor is only needed by compass mode, which exists only on template
			// 7.
			if(FragmentMapView.id_Template==7){
				Bitmap default_arrow = Bitmap.createBitmap(
						Clase_Configuracion.getSizeArrow(context),
						Clase_Configuracion.getSizeArrow(context), Bitmap.Config.ARGB_8888);
				tempBMP_Icon_Arrow = BitmapDescriptorFactory.fromBitmap(default_arrow);
			}
			
		} catch (Exception e1) {
		}

		try {
			Log.d("MAPA_ERROR", "InicializarMapa try");
			// getMap returns the map of the child fragment attached in onActivityCreated; any
			// exception from here on skips to the catch and load_map is not started.
			map = fragment.getMap();
			Log.d("MAPA_ERROR", "InicializarMapa map: " + map);
			map.setMyLocationEnabled(true);
			map.getUiSettings().setZoomControlsEnabled(false);
			try {
				map.animateCamera(CameraUpdateFactory
						.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
			} catch (Exception e1) {
			}
			
			// Re-reads the template into a local that shadows the static field; both come from
			// TemplateType.getTemplateEstablishment.
			int id_Template = TemplateType.getTemplateEstablishment();
			
			
			// Template 7 uses the normal map with rotation and the compass, which compass mode
			// needs for bearings; other templates use the hybrid map with rotation and the indoor
			// level picker off.
			if(id_Template==7){
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				map.getUiSettings().setCompassEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setRotateGesturesEnabled(true);
				map.getUiSettings().setTiltGesturesEnabled(false);
			}else{
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setRotateGesturesEnabled(false);
				map.getUiSettings().setTiltGesturesEnabled(false);
				map.getUiSettings().setIndoorLevelPickerEnabled(false);
			}
			

			map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
				    @Override
				    public boolean onMyLocationButtonClick() {
				    	
				    	try {
							
				    		// Location can be null before the first fix; then nothing moves.
				    		if(map.getMyLocation()!=null){
				    			
				    			LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
								CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(posicion, Funciones_Utilidades.getZoomLevel(context));
								map.animateCamera(cameraUpdate,null);
								
								// On template 7 pressing the button leaves compass mode and stores
								// the fix through LocationUtils.
								if(TemplateType.getTemplateEstablishment()==7){
									if(active_compass_mode){
										setCompassMode(false, id_location_button);
				    				}
									LocationUtils.setlatitude(context, String.valueOf(map.getMyLocation().getLatitude()));
									LocationUtils.setlongitude(context, String.valueOf(map.getMyLocation().getLongitude()));
								}
				    			
				    		}
							
						} catch (Exception e) {
						}

				        // el evento se consume: la camara ya se ha movido aqui
				        return true;
				    }
				});
			
			// Leaves compass mode when the user pans away: on template 7 with compass mode on, a
			// camera target more than 200 metres from the user's fix turns it off. For example,
			// dragging 350 m away ends it; rotation-only changes keep it.
			map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				
				@Override
				public void onCameraChange(CameraPosition cameraPosition) {
					
					try {
						
						if(TemplateType.getTemplateEstablishment()==7 &&
								map!=null && map.getMyLocation()!=null && active_compass_mode){
							
							float[] results = new float[1];
							
							Location.distanceBetween(cameraPosition.target.latitude,
									cameraPosition.target.longitude,
									map.getMyLocation().getLatitude(), 
									map.getMyLocation().getLongitude(), 
									results);
							
							// distanceBetween writes the distance in metres into results[0].
							if(results[0]>200){
								setCompassMode(false,id_location_button);
							}
							
						}
						
					} catch (Exception e) {
					}
					
				}
			});
			
			// Keeps the arrow marker on the latest fix; it only acts on template 7 while
			// marker_user exists.
			map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
				
				@Override
				public void onMyLocationChange(Location location) {
					
					try {
						
						
						if(TemplateType.getTemplateEstablishment()==7 && marker_user!=null){
							
							
							// Position is read again from the map rather than from the location
							// argument.
							LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
							marker_user.setPosition(posicion);
							
						}
						
					} catch (Exception e) {
						Logger.debugSR1_Full("GPS_","error : " + e.toString(), "");
					}
				}
			});
			
			// Point drawing starts only after all listeners are set.
			load_map();
		} catch (Exception e1) {
			Logger.debugSR1_Full("MAPA_ERROR","InicializarMapa catch: " + e1.toString(), "");
		}
	}

	/**
	 * Adds the template's filter view when facilities is on, then draws every point on every level
	 * with tipo 0.
	 */
	public void load_info_map() {
		try {
			if (facilities) {
				switch (id_Template) {
				case 4:
					Layout_Filtro.addView(RecursosGraficos.getViewFiltroMap(
							context, Obtener_Todos_Item_Map,
							Utils.getWidthDevice(context)));
					break;
				case 7:
					Layout_Filtro.addView(RecursosGraficos.getViewFiltroMapParques(
							context, Obtener_Todos_Item_Map,
							Utils.getWidthPanelMap(context)));
					break;
				}
			}
			// Planta -1 means no level filter; tipo 0 draws all points.
			CargarPuntosMapa(-1, 0, 0);

		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Polls until the map object exists: each call raises contador_hebra and, while it is below
	 * 20, checks again 200 ms later, calling itself on failure. At most 19 checks are scheduled,
	 * about 3.8 s; the counter is reset only in onCreateView.
	 */
	public void load_map() {
		try {
			contador_hebra++;
			if (contador_hebra < 20) {
				// reintenta hasta que el mapa este disponible
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Once the map exists, the distance list is emptied so centering starts
						// from the points about to be drawn.
						if (map != null) {
							ListaDistancia = new ArrayList<LatLng>();
							Logger.debugSR1_Full("NEW_MAPA", "intentado cargar el mapa ok", "");
							load_info_map();
						} else {
							Logger.debugSR1_Full("NEW_MAPA", "intentado cargar el mapa error", "");
							load_map();
						}
					}

				}, 200);

			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Draws markers and then fits the camera. planta filters by level (-1 for all); tipo 3 draws
	 * the search point with id id_punto, tipo 1 the loaded point with that id, tipo 2 only the
	 * first point, and any other tipo all points. The caller clears the map first when redrawing.
	 */
	@SuppressWarnings("deprecation")
	public static void CargarPuntosMapa(final int planta, int tipo, final int id_punto) {

		if (map != null) {
		}
		
		// Both lists restart here so centering and the single-marker check see only this call's
		// markers.
		listaMarker = new ArrayList<Marker>();
		ListaDistancia = new ArrayList<LatLng>();
		
		// Balloons are built from the JSON snippet that CargarPunto stores on each marker; if the
		// snippet fails to parse, null is returned and the map falls back to its default window.
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(final Marker marker) {
				/*
				 * Pintando globo
				 */
				View view = null;
				try {
					// Snippet keys must match those written by CargarPunto and CargarPuntoSearch:
					// id_modulo, id_category, id_item, name, description, level_name.
					JSONObject json_item = new JSONObject(marker.getSnippet()
							.toString());
					Log.d("PRUEBA_JSON", "COGIENTDO ITEM");
					view = CargarGlobo(id_Template,json_item,marker);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return view;
			}

			@Override
			public View getInfoContents(Marker arg0) {
				return null;
			}
		});
		// Tap on a balloon: with detail 1 it opens another screen depending on the stored ids;
		// with detail 2 it opens a route if there is a connection.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				
				Log.d("PRUEBA_JSON", "CARGANDO DETALLE detail: " + detail);

				// Ids are stored in the snippet as strings, so they are parsed back with
				// Integer.valueOf; a non-numeric value throws a NumberFormatException that the
				// JSON catch does not handle.
				if (detail == 1) {
					try {
						JSONObject json_item = new JSONObject(marker.getSnippet()
								.toString());
						
						try {
							Logger.debugSR1_Full("NEW_MAPA", "id_modulo id_modulo: "
									+ json_item.getString("id_modulo"));
						} catch (Exception e) {
						}
						try {
							Logger.debugSR1_Full("NEW_MAPA", "id_item id_item: "
									+ json_item.getString("id_item"));
						} catch (Exception e) {
						}
						try {
							Logger.debugSR1_Full("NEW_MAPA", "id_item id_category: "
									+ json_item.getString("id_category"));
						} catch (Exception e) {
						}
						
						
						/*
						 * ONCLICK EN EL CASO DE ITEM CON CATEGORIA
						 */
						if((Integer.valueOf(json_item.getString("id_category"))!=-1)){
							// A point with a category opens view 88, passing the category as
							// "item" and the point's item as "item_catalogo".
							Log.d("ROOMS", "NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM");
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							parametros_tree.put("module", json_item.getString("id_modulo"));
							parametros_tree.put("item", json_item.getString("id_category"));
							parametros_tree.put("item_catalogo", json_item.getString("id_item"));
							parametros_tree.put("map", String.valueOf(0));
							Navegacion navegacion = new Navegacion(88,
								0, parametros_tree);
							Almacen_Navegacion.Aniadir_Elemento(navegacion);
							ManagerInterno.show(88, MenuManager.getMeFragmentManager(),
									10,
									0, String.valueOf(88));
						}else{
							
							/*
							 * ONCLICK EN EL CASO DE MODULO GENERICO
							 */
							try{
							Logger.debugSR1_Full("NEW_MAPA", "ONCLICK EN EL CASO DE MODULO GENERICO", "");
							}catch(Exception e){}
							
							// Otherwise a point with both module and item set opens view 59,
							// except for module 48.
							if((Integer.valueOf(json_item.getString("id_modulo"))!=-1) && 
									(Integer.valueOf(json_item.getString("id_item"))!=-1) && 
									(Integer.valueOf(json_item.getString("id_modulo"))!=-1 && Integer.valueOf(json_item.getString("id_modulo"))!=48)){
								
								try{
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								parametros_tree.put("module", json_item.getString("id_modulo"));
								parametros_tree.put("item", json_item.getString("id_item"));
								parametros_tree.put("map", String.valueOf(0));
								Navegacion navegacion = new Navegacion(59,
										0, parametros_tree);
								Almacen_Navegacion.Aniadir_Elemento(navegacion);
								ManagerInterno.show(59, MenuManager.getMeFragmentManager(),
										10,
										0, String.valueOf(59));
								}catch(Exception e){
									
								}
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (detail == 2) {
					// The route always uses the first loaded point's coordinates and title, not
					// the tapped marker's.
					if (!Funciones_aux.NoHayConexion(context)) {

						// Without a connection AlertaConnection shows a toast and also pops the
						// navigation stack.
						FuncionesHowToGet.OpenGoogleMaps(
								String.valueOf(Obtener_Todos_Item_Map.get(0)
										.getlatitud()),
								String.valueOf(Obtener_Todos_Item_Map.get(0)
										.getlongitud()),
								Obtener_Todos_Item_Map.get(0).gettitulo(), 1);

					} else {
						AlertaConnection();
					}
				}
			}
		});
		try {
			// Tipo 3 scans the search list for the id and draws only that point with its balloon
			// open; the scan stops at the first match.
			if (tipo == 3) {
				Logger.debugSR1_Full("NEW_MAPA", "TIPO 3: "
						+ Obtener_Todos_Item_Map_For_Buscados.size(), "");
				for (int i = 0; i < Obtener_Todos_Item_Map_For_Buscados.size(); i++) {
					Logger.debugSR1_Full("NEW_MAPA",
							" Obtener_Todos_Item_Map_For_Buscados EL PUNTO DEL MAPA A BUSCAR ES: "
									+ id_punto
									+ " EL PUNTO A COMPARAR ES: "
									+ Obtener_Todos_Item_Map_For_Buscados.get(i).getId(), "");
					if (Obtener_Todos_Item_Map_For_Buscados.get(i).getId() == id_punto) {
						Logger.debugSR1_Full("NEW_MAPA", "ENCONTRADO", "");
						final int pos = i;
						MenuManager.getMe().runOnUiThread(new Runnable() {
							public void run() {
								CargarPuntoSearch(pos, true);
							}
						});
						break;
					}
				}
			} else {
				// Tipo 1 and 2 stop after one marker; other tipos loop over every point.
				for (int i = 0; i < Obtener_Todos_Item_Map.size(); i++) {
					if (tipo == 1) {
						Logger.debugSR1_Full("NEW_MAPA",
								"EL PUNTO DEL MAPA A BUSCAR ES: " + id_punto
										+ " EL PUNTO A COMPARAR ES: "
										+ Obtener_Todos_Item_Map.get(i).getId(), "");
						if (Obtener_Todos_Item_Map.get(i).getId() == id_punto) {
							CargarPunto(i, true);
							break;
						}
					} else {
						if (tipo == 2) {//cargamos un punto
							CargarPunto(i, true);
							break;
						} else {

							Logger.debugSR1_Full("NEW_MAPA", "else else else else", "");

							// A balloon opens automatically only when the list holds exactly one
							// point.
							boolean show = false;

							if (Obtener_Todos_Item_Map.size() == 1) {
								Logger.debugSR1_Full("NEW_MAPA", "show true", "");
								show = true;
							}

							final int pos = i;
							final boolean show_ = show;
							// runOnUiThread runs the runnable at once when called on the main
							// thread and posts it otherwise, so markers are added in index order
							// before the centering posted below.
							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {
									// Level filter: planta -1 draws everything, otherwise only
									// points on that level, and points with level -1 also appear
									// on level 0. With planta 0, points at 0 and -1 show; with
									// planta 2, only level 2.
									if(planta==-1){
										Log.d("PRUEBA_JSON", "anadiendo punto: "
												+ Obtener_Todos_Item_Map.get(pos)
														.gettitulo());
										CargarPunto(pos, show_);
									}else{
										if(Obtener_Todos_Item_Map.get(pos).getlevel()==planta){
											Log.d("PRUEBA_JSON", "anadiendo punto: "
													+ Obtener_Todos_Item_Map.get(pos)
															.gettitulo());
											CargarPunto(pos, show_);
										}else{
											if(Obtener_Todos_Item_Map.get(pos).getlevel()==-1 && planta==0){
												CargarPunto(pos, show_);
											}
										}
									}
								}
							});

						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Centering is queued after the marker runnables so ListaDistancia already holds their
		// positions.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				centerIncidentRouteOnMap(ListaDistancia, planta);
			}
		});

	}

	/**
	 * Rebuilds one row per current match; with no matches the rows are removed but the list keeps
	 * its current visibility.
	 */
	public static void CargarInfoLista() {
		Radio_Group_Resultados.removeAllViews();

		if (Obtener_Todos_Item_Map_Buscados.size() > 0) {
			ListadoResultados.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < Obtener_Todos_Item_Map_Buscados.size(); i++) {
			Log.d("PRUEBA_JSON", "anadiendo al radio_group item");
			Radio_Group_Resultados.addView(Obtener_Fila_Busqueda(context, i));
		}
	}

	/**
	 * Builds a result row for match index item_id; tapping it centres on that one point.
	 */
	public static View Obtener_Fila_Busqueda(final Context context,
			final int item_id) {

		LinearLayout Layout_fila_margen = new LinearLayout(context);
		// Row height is 10% of the screen height, 192 px on a 1920 px screen.
		LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.1));
		Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);

		TextView TextView_Name = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_fila_margen.addView(TextView_Name);

		Funciones_Utilidades
				.Pon_Atributos_texto_Full(
						Obtener_Todos_Item_Map_Buscados.get(item_id).gettitulo(),
						context,
						"TEXT_FIELD_SEARCH_FONT",
						TextView_Name,
						4,
						Gravity.CENTER_VERTICAL | Gravity.LEFT,
						Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		
		// Template 7 restyles the row title through UtilsTextView.setTextParques.
		if (id_Template==7) {
			 UtilsTextView.setTextParques(TextView_Name, Obtener_Todos_Item_Map_Buscados.get(item_id).gettitulo(), true, context,true);
		}

		// Returns false so the click listener still gets the tap.
		Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_DOWN ||
						event.getAction()==MotionEvent.ACTION_UP){
					
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					
				}
				
				return false;
			}
		});
		
		
		Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View arg0) {
				try {
					Logger.debugSR1_Full("NEW_MAPA","EL PUNTO A BUSCAR ES: " + Obtener_Todos_Item_Map_Buscados.get(item_id).getid_Item(), "");
					// setText fires the TextWatcher, so a new debounced search runs for the chosen
					// title; its rows land in Radio_Group_Resultados, which this handler hides.
					editText_Buscador.setText(Obtener_Todos_Item_Map_Buscados
							.get(item_id).gettitulo());
					Radio_Group_Resultados.removeAllViews();

					// The map is cleared first so only the chosen point is left after redrawing.
					try {
						if (map != null) {
							map.clear();
						}
					} catch (Exception e) {
					}

					// Tipo 3 looks the id up in the search list, so the id must come from a search
					// match.
					CargarPuntosMapa(-1, 3, Obtener_Todos_Item_Map_Buscados.get(item_id).getId());
					// Hides the keyboard once a point is chosen.
					final InputMethodManager imm = (InputMethodManager) MenuManager.getMe().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText_Buscador.getWindowToken(), 0);
					Radio_Group_Resultados.setVisibility(View.INVISIBLE);

				} catch (Exception e) {
				}
			}
		});

		return Layout_fila_margen;
	}
	
	/**
	 * Picks the balloon builder for the template; other templates get null, which leaves the map's
	 * default window.
	 */
	public static View CargarGlobo(int id_Template,JSONObject json_item,Marker marker){
		
		View view = null;
		
		switch (id_Template) {
		case 4:
			view = CargarGloboTemplateSR1(json_item,marker);
			break;
		case 7:
			view = CargarGloboTemplateParques(json_item,marker);
			break;

		default:
			break;
		}

		
		
		return view;
	}
	
	/**
	 * Builds the template 4 balloon: a balloon-shaped box half the screen width and a quarter of
	 * it high, with title, optional level name and an optional icon column.
	 */
	public static View CargarGloboTemplateSR1(final JSONObject json_item,final Marker marker){
		String name = "";
		String level_name = "";
		String id_modulo = "";

		
		try {
			name = json_item.getString("name");
			json_item.getString("description");
			level_name = json_item.getString("level_name");
			id_modulo = json_item.getString("id_modulo");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}


		LinearLayout Layout_Fondo_Globo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Globo = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Globo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Globo.setLayoutParams(lp_Layout_Fondo_Globo);
		
		RelativeLayout Layout_Globo = new RelativeLayout(context);
		// On a 1080 px wide screen: balloon 540x270, padding 21, text area 498 wide and 186 high.
		int ancho_globo = (int)(Utils.getWidthDevice(context)*0.5);
		int alto_globo = (int)(ancho_globo*0.5);
		int padding = (int)(Utils.getWidthDevice(context)*0.02);
		int tamanio_ancho_textos_total = ancho_globo-(padding*2);
		int tamanio_ancho_textos = tamanio_ancho_textos_total;
		int tamanio_ancho_icon = 0;
		int alto_globo_sin_margen = alto_globo - (padding*4);
		// With tipo 10 or detail 1 the text area gives a quarter to an icon column: 373 px text
		// and 124 px icon in the example above.
		if(tipo==10 || detail==1){
			tamanio_ancho_textos = (int)(tamanio_ancho_textos_total*0.75);
			tamanio_ancho_icon = (int)(tamanio_ancho_textos_total*0.25);
		}
		LayoutParams lp_Layout_Globo = new RelativeLayout.LayoutParams(
				ancho_globo,
				alto_globo);
		Layout_Globo.setLayoutParams(lp_Layout_Globo);
		// setPadding overrides any padding the background drawable would set, so it is applied
		// after it.
		Layout_Globo.setBackgroundResource(R.drawable.balloon);
		lp_Layout_Globo.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Globo.setPadding(padding,padding,padding,padding);
		
		Layout_Fondo_Globo.addView(Layout_Globo);
		
		LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(
				ancho_globo,
				alto_globo_sin_margen);
		lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Globo.addView(Layout_Fondo_Textos);
		
		// Horizontal row holding the text column on the left and the icon column on the right.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL,
				context,ancho_globo, alto_globo_sin_margen,Gravity.CENTER_VERTICAL);
		Layout_Fondo_Textos.addView(view_content);
		
		LinearLayout view_content_left = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,
				context,tamanio_ancho_textos,alto_globo_sin_margen,Gravity.CENTER);
		view_content.addView(view_content_left);
		
		// Width 0 unless tipo 10 or detail 1, so the icon column takes no space otherwise.
		LinearLayout view_content_right = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,
				context,tamanio_ancho_icon,alto_globo_sin_margen,Gravity.CENTER);
		view_content.addView(view_content_right);
		
		
		TextView Texto_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(
				tamanio_ancho_textos,
				LayoutParams.WRAP_CONTENT);
		Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
		Funciones_Utilidades
				.Pon_Atributos_texto(
						context,
						"TITLE_SPEECH_BUBBLE_MAP_FONT",
						Texto_Titulo,
						4,
						Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0,
						0);
		Texto_Titulo.setText(name);
		view_content_left.addView(Texto_Titulo);
		
		// The level line is added only when the level name passes Utils.checkStr.
		if (Utils.checkStr(level_name)) {
			TextView Texto_SubTitulo = new TextView(context);
			LinearLayout.LayoutParams lp_Texto_SubTitulo = new LinearLayout.LayoutParams(
					tamanio_ancho_textos,
					LayoutParams.WRAP_CONTENT);
			lp_Texto_SubTitulo.setMargins(0, 0, 0,(int)((alto_globo_sin_margen)*0.2));
			Texto_SubTitulo.setLayoutParams(lp_Texto_SubTitulo);
			Funciones_Utilidades
					.Pon_Atributos_texto(
							context,
							"SUBTITLE_SPEECH_BUBBLE_MAP_FONT",
							Texto_SubTitulo,
							4,
							Gravity.CENTER_VERTICAL | Gravity.LEFT, 0,
							0, 0, 0);
			Texto_SubTitulo.setText(level_name);
			UtilsTextView.setTextParques(Texto_SubTitulo, level_name, false, context,false);
			view_content_left.addView(Texto_SubTitulo);
		}
		
		
		try {
			// Tipo 10 shows the navigation icon; otherwise detail 1 with a real module id shows
			// the info icon.
			if(tipo == 10){
				Logger.debugSR1_Full("HOW_TO_GET", "tamanio_ancho_icon: " + tamanio_ancho_icon, "");
				Logger.debugSR1_Full("HOW_TO_GET", "alto_globo: " + alto_globo, "");

				CacheImageView view_icon_coche = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
						Utils_componets_View.VIEW_CACHEIMAGEVIEW,
						context,
						tamanio_ancho_icon,
						tamanio_ancho_icon,
						"MAPS_NAVIGATION_ICON_IMAGE",
						Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER,
						0, 0, 0, 0, Gravity.CENTER);
				view_icon_coche.setAdjustViewBounds(true);
				view_content_right.addView(view_icon_coche);

				view_icon_coche
				.setImageByIdMarkerShow(
						marker,
						view_icon_coche,
						context,
						String.valueOf(Funciones_Utilidades
								.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE")),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						(int) (Utils.getWidthDevice(context) * 0.1),
						(int) (Utils.getWidthDevice(context) * 0.1), 0,
						true, 5,
						1,
						0, 0, 20);

			}else{
				// Module ids are strings here; an empty string or "-1" means no module and no
				// icon.
				if (detail == 1 && id_modulo.length() > 0
						&& !id_modulo.equals("-1")) {
					
					// The info icon is 70% of the icon column, 86 px in the example above.
					int tamanio_icon  = (int)(tamanio_ancho_icon*0.7);
					
						Logger.debugSR1_Basic("MAP", "ICONO3 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
						
					CacheImageView view_icon_normal = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
							Utils_componets_View.VIEW_CACHEIMAGEVIEW,
							context,
							tamanio_icon,
							tamanio_icon,
							"MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE",
							Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER,
							0, 0, 0, 0,Gravity.CENTER);
					view_icon_normal.setAdjustViewBounds(true);
					view_content_right.addView(view_icon_normal);
									
					Logger.debugSR1_Basic("MAP", "ICONO4 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
					
					view_icon_normal
							.setImageByIdMarkerShow(
									marker,
									view_icon_normal,
									context,
									String.valueOf(Funciones_Utilidades
											.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE")),
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
									(int) (Utils.getWidthDevice(context) * 0.1),
									(int) (Utils.getWidthDevice(context) * 0.1), 0,
									true, 5,
									1,
									0, 0, 20);
				
					
				}
			}
		} catch (Exception e) {
		}
		
		
		return Layout_Fondo_Globo;
	}

	/**
	 * Builds the template 7 balloon: like template 4 but with triple bottom padding, a restyled
	 * title and a default info drawable shown while the cached image loads.
	 */
	@SuppressWarnings("deprecation")
	public static View CargarGloboTemplateParques(final JSONObject json_item,final Marker marker){
		String name = "";
		String level_name = "";
		String id_modulo = "";

		
		try {
			name = json_item.getString("name");
			json_item.getString("description");
			level_name = json_item.getString("level_name");
			id_modulo = json_item.getString("id_modulo");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		LinearLayout Layout_Fondo_Globo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Globo = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Globo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Globo.setLayoutParams(lp_Layout_Fondo_Globo);
		
		RelativeLayout Layout_Globo = new RelativeLayout(context);
		int ancho_globo = (int)(Utils.getWidthDevice(context)*0.5);
		int alto_globo = (int)(ancho_globo*0.5);
		LayoutParams lp_Layout_Globo = new RelativeLayout.LayoutParams(
				ancho_globo,
				alto_globo);
		Layout_Globo.setLayoutParams(lp_Layout_Globo);
		Layout_Globo.setBackgroundResource(R.drawable.balloon);
		int padding = (int)(Utils.getWidthDevice(context)*0.02);
		// Triple bottom padding keeps the text clear of the balloon's lower edge.
		Layout_Globo.setPadding(padding,padding,padding,padding*3);
		Layout_Fondo_Globo.addView(Layout_Globo);
		
		int tamanio_ancho_textos_total = ancho_globo-(padding*2);
		int tamanio_ancho_textos = tamanio_ancho_textos_total;
		int tamanio_ancho_icon = 0;
		int alto_globo_sin_margen = alto_globo - (padding*4);
		// Same split as template 4: a quarter of the text width goes to the icon with tipo 10 or
		// detail 1.
		if(tipo==10 || detail==1){
			tamanio_ancho_textos = (int)(tamanio_ancho_textos_total*0.75);
			tamanio_ancho_icon = (int)(tamanio_ancho_textos_total*0.25);
		}
		
		LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(
				ancho_globo,
				alto_globo_sin_margen);
		lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Globo.addView(Layout_Fondo_Textos);
		
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL,
				context,ancho_globo, alto_globo_sin_margen,Gravity.CENTER_VERTICAL);
		Layout_Fondo_Textos.addView(view_content);
		
		LinearLayout view_content_left = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,
				context,tamanio_ancho_textos,alto_globo_sin_margen,Gravity.CENTER);
		view_content.addView(view_content_left);
		
		LinearLayout view_content_right = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT,
				context,tamanio_ancho_icon,alto_globo_sin_margen,Gravity.CENTER);
		view_content.addView(view_content_right);
		
		TextView Texto_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(
				tamanio_ancho_textos,
				LayoutParams.WRAP_CONTENT);
		Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
		Funciones_Utilidades
				.Pon_Atributos_texto(
						context,
						"TITLE_SPEECH_BUBBLE_MAP_FONT",
						Texto_Titulo,
						4,
						Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0,
						0);
		Texto_Titulo.setText(name);
		// Template 7 restyles the title after the font is applied.
		UtilsTextView.setTextParques(Texto_Titulo, name, true, context,false);
		view_content_left.addView(Texto_Titulo);
		
		if (Utils.checkStr(level_name)) {
			TextView Texto_SubTitulo = new TextView(context);
			LinearLayout.LayoutParams lp_Texto_SubTitulo = new LinearLayout.LayoutParams(
					tamanio_ancho_textos,
					LayoutParams.WRAP_CONTENT);
			lp_Texto_SubTitulo.setMargins(0, 0, 0,(int)((alto_globo_sin_margen)*0.2));
			Texto_SubTitulo.setLayoutParams(lp_Texto_SubTitulo);
			Funciones_Utilidades
					.Pon_Atributos_texto(
							context,
							"SUBTITLE_SPEECH_BUBBLE_MAP_FONT",
							Texto_SubTitulo,
							4,
							Gravity.CENTER_VERTICAL | Gravity.LEFT, 0,
							0, 0, 0);
			Texto_SubTitulo.setText(level_name);
			UtilsTextView.setTextParques(Texto_SubTitulo, level_name, false, context,false);
			view_content_left.addView(Texto_SubTitulo);
		}
		
		try {
			// Tipo 10 shows the navigation icon in the right column.
			if(tipo == 10){
				Logger.debugSR1_Full("HOW_TO_GET", "tamanio_ancho_icon: " + tamanio_ancho_icon, "");
				Logger.debugSR1_Full("HOW_TO_GET", "alto_globo: " + alto_globo, "");

				CacheImageView view_icon_coche = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
						Utils_componets_View.VIEW_CACHEIMAGEVIEW,
						context,
						tamanio_ancho_icon,
						tamanio_ancho_icon,
						"MAPS_NAVIGATION_ICON_IMAGE",
						Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER,
						0, 0, 0, 0, Gravity.CENTER);
				view_icon_coche.setAdjustViewBounds(true);
				view_content_right.addView(view_icon_coche);

				view_icon_coche
				.setImageByIdMarkerShow(
						marker,
						view_icon_coche,
						context,
						String.valueOf(Funciones_Utilidades
								.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE")),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						(int) (Utils.getWidthDevice(context) * 0.1),
						(int) (Utils.getWidthDevice(context) * 0.1), 0,
						true, 5,
						1,
						0, 0, 20);

			}else{
				// Detail 1 with a module id other than "" or "-1" shows the info icon.
				if (detail == 1 && id_modulo.length() > 0
						&& !id_modulo.equals("-1")) {
					
					int tamanio_icon  = (int)(tamanio_ancho_icon*0.7);
					
					Logger.debugSR1_Basic("MAP", "ICONO5 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
					
					CacheImageView view_icon_normal = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
							Utils_componets_View.VIEW_CACHEIMAGEVIEW,
							context,
							tamanio_icon,
							tamanio_icon,
							"MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE",
							Utils_componets_View.BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER,
							0, 0, 0, 0,Gravity.CENTER);
					view_icon_normal.setAdjustViewBounds(true);
					// Local drawable shown until setImageByIdMarkerShow supplies the cached image.
					view_icon_normal.setImageResource(R.drawable.icon_info);
					view_content_right.addView(view_icon_normal);
					
					Logger.debugSR1_Basic("MAP", "ICONO6 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
					
					view_icon_normal
							.setImageByIdMarkerShow(
									marker,
									view_icon_normal,
									context,
									String.valueOf(Funciones_Utilidades
											.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE")),
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
									(int) (Utils.getWidthDevice(context) * 0.1),
									(int) (Utils.getWidthDevice(context) * 0.1), 0,
									true, 5,
									1,
									0, 0, 20);
					

				}
			}
		} catch (Exception e) {
		}
		
		return Layout_Fondo_Globo;
	}

	/**
	 * Adds a marker for point index punto of Obtener_Todos_Item_Map, records its position for
	 * centering and its marker for the single-marker check, and loads its icon in the background.
	 */
	@SuppressLint("NewApi")
 	public static void CargarPunto(int punto,boolean show) {
		try {
			// The snippet carries every value the balloon and its click handler need, as JSON
			// text.
			JSONObject json_snippet = new JSONObject();
			json_snippet.put("id_modulo", String.valueOf(Obtener_Todos_Item_Map
					.get(punto).getid_modulo()));
			json_snippet.put("id_category", String.valueOf(Obtener_Todos_Item_Map
					.get(punto).getid_Categoria()));
			json_snippet.put("id_item", String.valueOf(Obtener_Todos_Item_Map
					.get(punto).getid_Item()));
			json_snippet.put("name", String.valueOf(Obtener_Todos_Item_Map
					.get(punto).gettitulo()));
			json_snippet
					.put("description",
							String.valueOf(Obtener_Todos_Item_Map.get(punto)
									.getsubtitulo()));
			// The level name is resolved now and stored, so the balloon doesn't look it up again.
			json_snippet.put(
					"level_name",
					Funciones_Utilidades.Obtener_Name_Level(
							context,
							Obtener_Todos_Item_Map.get(punto)
									.getlevel()));

			LatLng posicion = new LatLng(Obtener_Todos_Item_Map.get(punto)
					.getlatitud(), Obtener_Todos_Item_Map.get(punto)
					.getlongitud());
			// Recorded before the marker exists, so the point still counts for centering even if
			// adding the marker fails.
			ListaDistancia.add(posicion);

			// Starts with the transparent placeholder icon; the CacheGenericView call below loads
			// the real image onto this marker.
			final Marker marker = map.addMarker(new MarkerOptions()
					.position(posicion)
					.title(Obtener_Todos_Item_Map.get(punto).gettitulo())
					.snippet(json_snippet.toString()).icon(tempBMP_Icon));

			CacheGenericView imageView_item = new CacheGenericView(
					context);
			
			Log.d("ICON", "EL ICONO ES: " + Obtener_Todos_Item_Map.get(punto).getid_icon());
			
			// Icon id -1 means the point has none and the configured default map icon is used.
			if(Obtener_Todos_Item_Map.get(punto).getid_icon()==-1){
				try{
				Logger.debugSR1_Full("NEW_MAPA", "DEFAULT ICON");
				}catch(Exception e1){
				}
				imageView_item.setImageByIdMarker(
						marker,
						context,
						Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Clase_Configuracion.getSizeMarker(context),
						Clase_Configuracion.getSizeMarker(context), 0,
						true, 5,
						3, 1,
						1);
			}else{
				try{
				Logger.debugSR1_Full("NEW_MAPA", "EL ICON ES: " + String.valueOf(Obtener_Todos_Item_Map.get(punto).getid_icon()));
				}catch(Exception e1){
				}
				imageView_item.setImageByIdMarker(
						marker,
						context,
						String.valueOf(Obtener_Todos_Item_Map.get(punto).getid_icon()),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Clase_Configuracion.getSizeMarker(context),
						Clase_Configuracion.getSizeMarker(context), 0,
						true, 5,
						3, 1,
						1);
			}
			
			try{
				Logger.debugSR1_Full("ZOOM_MAP", "anade punto " + Obtener_Todos_Item_Map.get(punto).getid_Item(), "");
			}catch(Exception e1){
			}
			
			// A JSONException skips this line, so the point's position is counted but its marker
			// is not.
			listaMarker.add(marker);
			
			// The balloon is opened on the main thread because map objects must be touched there.
			if (show) {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						Logger.debugSR1_Full("NEW_MAPA","cargando punto showInfoWindow", "");
						marker.showInfoWindow();
					}
				});
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Same as CargarPunto but reads from the search list, so the index must come from
	 * Obtener_Todos_Item_Map_For_Buscados.
	 */
	public static void CargarPuntoSearch(int punto, boolean show) {
		try {
			JSONObject json_snippet = new JSONObject();
			json_snippet.put("id_modulo", String
					.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.getid_modulo()));
			json_snippet.put("id_category", String
					.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.getid_Categoria()));
			json_snippet.put("id_item", String
					.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.getid_Item()));
			json_snippet.put("name", String
					.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.gettitulo()));
			json_snippet.put("description", String
					.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.getsubtitulo()));

			json_snippet.put(
					"level_name",
					Funciones_Utilidades.Obtener_Name_Level(
							context,
							Obtener_Todos_Item_Map_For_Buscados.get(punto)
									.getlevel()));

			LatLng posicion = new LatLng(Obtener_Todos_Item_Map_For_Buscados
					.get(punto).getlatitud(),
					Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.getlongitud());
			// Added before the marker, like CargarPunto.
			ListaDistancia.add(posicion);

			final Marker marker = map.addMarker(new MarkerOptions()
					.position(posicion)
					.title(Obtener_Todos_Item_Map_For_Buscados.get(punto)
							.gettitulo())
					.snippet(json_snippet.toString())
					.icon(tempBMP_Icon));

			CacheGenericView imageView_item = new CacheGenericView(
					context);
			
			if(Obtener_Todos_Item_Map_For_Buscados.get(punto).getid_icon()==-1){
				imageView_item.setImageByIdMarker(
						marker,
						context,
						Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Clase_Configuracion.getSizeMarker(context),
						Clase_Configuracion.getSizeMarker(context), 0,
						true, 5,
						3, 1,
						1);
			}else{
				imageView_item.setImageByIdMarker(
						marker,
						context,
						String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(punto).getid_icon()),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Clase_Configuracion.getSizeMarker(context),
						Clase_Configuracion.getSizeMarker(context), 0,
						true, 5,
						3, 1,
						1);
			}
			
			
			listaMarker.add(marker);
			
			if (show) {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						marker.showInfoWindow();
					}
				});
			}

		} catch (JSONException e1) {
			Logger.debugSR1_Full("NEW_MAPA", "Error es: " + e1.toString(), "");
			e1.printStackTrace();
		}
	}
	
	/**
     * Ajusta la camara para que todos los puntos de la lista queden visibles
     * y carga el overlay y los niveles de la planta indicada.
     */
 public static void centerIncidentRouteOnMap(List<LatLng> copiedPoints,final int planta) {

	 // Only when at least one point was added does the camera move and the overlay and level
	 // buttons load; with none, only flag_center is set.
	 Logger.debugSR1_Full("ZOOM_MAP", "centerIncidentRouteOnMap: " + copiedPoints.size(), "");
             
	 if(copiedPoints.size()>0){
		 
		 Logger.debugSR1_Full("ZOOM_MAP", "copiedPoints.size()>0", "");
		 
		 // Starting values are integer extremes stored as doubles, far outside any latitude or
		 // longitude, so the first point replaces all four.
		 double minLat = Integer.MAX_VALUE;
		 double maxLat = Integer.MIN_VALUE;
		 double minLon = Integer.MAX_VALUE;
		 double maxLon = Integer.MIN_VALUE;

		 for (LatLng point : copiedPoints) {
		     maxLat = Math.max(point.latitude, maxLat);
		     minLat = Math.min(point.latitude, minLat);
		     maxLon = Math.max(point.longitude, maxLon);
		     minLon = Math.min(point.longitude, minLon);
		 }
		 
		try {
			Logger.debugSR1_Full("ZOOM_MAP", "minLat: " + minLat, "");
			Logger.debugSR1_Full("ZOOM_MAP", "minLon: " + minLon, "");
			Logger.debugSR1_Full("ZOOM_MAP", "maxLat: " + maxLat, "");
			Logger.debugSR1_Full("ZOOM_MAP", "maxLon: " + maxLon, "");
		} catch (Exception e1) {
		}
		 
         // Bounds are the box spanned by the extreme corners. Points (40.1, -3.7) and (40.3, -3.5)
         // give south-west (40.1, -3.7) and north-east (40.3, -3.5).
         final LatLngBounds bounds = new LatLngBounds.Builder()
         .include(new LatLng(maxLat, maxLon))
         .include(new LatLng(minLat, minLon)).build();
         
         // These reads throw if the map is null, skipping the rest including the flag.
         Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition().target.toString(): " + map.getCameraPosition().target.toString(), "");
         Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition().target.longitude: " + map.getCameraPosition().target.longitude, "");
         Logger.debugSR1_Full("ZOOM_MAP", "+map.getCameraPosition().target.latitude: " + map.getCameraPosition().target.latitude, "");
       
         
        /*
         * Cargamos el mapa y posicionamos
         */
         if(map.getCameraPosition().target.longitude==0 && map.getCameraPosition().target.latitude==0){
              // A camera still at (0, 0) gets the zoom queued on the main thread; both branches
              // zoom the same way.
              MenuManager.getMe().runOnUiThread(
                new Runnable() {
                 public void run() {
                            // A single marker also gets its balloon opened after the zoom; several
                            // markers are only fitted.
                            if (listaMarker.size() == 1) {
                            	
                            	Logger.debugSR1_Full("ZOOM_MAP", "cargando listaMarker.size()==1", "");
                            	 
                            	try{
                             		 if(bounds!=null) zoom_and_globo(bounds,listaMarker.get(0));
                                  }catch(Exception e){}
                            	 
                            } else {
                            	Logger.debugSR1_Full("ZOOM_MAP", "MAS DE UN PUNTO", "");
								try {
									if(bounds!=null) zoom(bounds);
								} catch (Exception e) {
								}
                            }
                 }
                });
                   
              }else{
            	  Logger.debugSR1_Full("ZOOM_MAP", "*****EL MAPA NO ESTA CARGADO", "");
            	  // The map is checked again in this branch before zooming directly.
            	  if (map!=null) {
                	  
                	  if(listaMarker.size() == 1) {
                		  
                		  Logger.debugSR1_Full("ZOOM_MAP", "cargando listaMarker.size()==1", "");
                		  
                    	  /*
                    	   * Zoom a Uno
                    	   */
                  		if(bounds!=null){ 
                      		 try {
                      			zoom_and_globo(bounds,listaMarker.get(0));
                      		} catch (Exception e1) {
                      		}
                      	 }
                          
                      } else {
                    	  if(bounds!=null){
                    		  try {
                    			  Logger.debugSR1_Full("ZOOM_MAP", "cargando listaMarker.size()!=1", "");
								  zoom(bounds);
							} catch (Exception e1) {
							}
                    	  }
                      }
            	  }
                   
              }
         
             // With no level filter the overlay for level 0 is loaded.
             if(planta==-1){
            	 CargarOverlay(0);
             }else{
            	 CargarOverlay(planta);
             }
             // Level buttons are rebuilt from all loaded points, whatever level is shown.
             CargarLevelMapa();
             
         }
         
         // Set on every call, with or without points.
         flag_center = true;
 }
 
 /**
  * Fits the camera to the bounds and then opens the marker's balloon. Bounds of a single point
  * have no size, so fitting them can zoom past the configured level; the finish callback then
  * zooms back to getZoomLevel before opening the balloon.
  */
 public static void zoom_and_globo(final LatLngBounds bounds,final Marker marker){
	Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition(): " + map.getCameraPosition(), "");
	Logger.debugSR1_Full("ZOOM_MAP", "bounds: " + bounds.getCenter(), "");
	 
	 MenuManager.getMe().runOnUiThread(new Runnable() {
         public void run() {
        	 
        	 try {
					// Padding is an eighth of the screen width, 135 px on a 1080 px wide screen;
					// the 1 ms duration makes the fit nearly instant.
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,(Utils.getWidthDevice(context)/8)), 1,
							new GoogleMap.CancelableCallback() {
								@Override
								public void onFinish() {
									try {
									Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition().zoom: " + map.getCameraPosition().zoom, "");
									// Deeper than the configured zoom: zoom out over 200 ms and
									// open the balloon DELAY_APARICION_GLOBO_AUX ms after that
									// finishes.
									if(map!=null && map.getCameraPosition()!=null && map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)){//ANIMAMOS LA CAMARA
										Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition().zoom>17", "");
										map.animateCamera(
												CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)),
												200,
												new GoogleMap.CancelableCallback() {
													@Override
													public void onFinish() {
														Logger.debugSR1_Full("ZOOM_MAP", "acaba anim", "");
														// The delay lets the camera settle before the
														// balloon opens.
														new Handler().postDelayed(new Runnable() {
    														@Override
    														public void run() {
    															Logger.debugSR1_Full("ZOOM_MAP", "intenta pintar globo", "");
    															try {
																	marker.showInfoWindow();
																} catch (Exception e2) {
																	Logger.debugSR1_Full("ZOOM_MAP", "err al sacar globo 1 punto", "");
																}
    														}
    													}, DELAY_APARICION_GLOBO_AUX);
														
														
													}

													@Override
													public void onCancel() {
													}
												});
									}else{
										// Already at or above the configured zoom, the balloon
										// opens at once.
										if(map!=null && map.getCameraPosition()!=null){
											Logger.debugSR1_Full("ZOOM_MAP", " map.getCameraPosition()!=null o < 17", "");
											try{
													marker.showInfoWindow();
											}catch(Exception e1){}
										}
									}
									} catch (Exception e1) {
									}
								}

								@Override
								public void onCancel() {
									Logger.debugSR1_Full("ZOOM_MAP", "onCancel", "");
								}
							});
				} catch (Exception e) {
				}
         }
		});
	 
	 
}
 
 /**
  * Same fit and corrective zoom as zoom_and_globo, without opening a balloon.
  */
 public static void zoom(final LatLngBounds bounds){
	Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition(): " + map.getCameraPosition(), "");
	Logger.debugSR1_Full("ZOOM_MAP", "zoom");
	 MenuManager.getMe().runOnUiThread(new Runnable() {
        public void run() {
       	 
       	 try {
					// Padding is width/8; the zoom is capped at getZoomLevel after the fit.
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,(Utils.getWidthDevice(context)/8)), 1,
							new GoogleMap.CancelableCallback() {
								@Override
								public void onFinish() {
									try {
									Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition().zoom: " + map.getCameraPosition().zoom, "");
									if(map!=null && map.getCameraPosition()!=null && map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)){//ANIMAMOS LA CAMARA
										Logger.debugSR1_Full("ZOOM_MAP", "map.getCameraPosition().zoom>17", "");
										map.animateCamera(
												CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
									}
									} catch (Exception e1) {
									}
								}

								@Override
								public void onCancel() {
									Logger.debugSR1_Full("ZOOM_MAP", "onCancel", "");
								}
							});
				} catch (Exception e) {
				}
        }
	 });
}

 /**
  * Fetches the overlay for a level and starts loading its image; the bitmap reaches the
  * ListenerGetImage that ManagerInterno.getView returns for 156, and the static overlay field must
  * still describe it then.
  */
 public static void CargarOverlay(int planta) {
 	Logger.debugSR1_Full("OVERLAY", "CargarOverlay...................", "");
 	// The field is replaced before the image arrives, so a later call changes which corners
 	// resultBitmap uses.
 	overlay = Funciones_Utilidades.Obtener_Datos_Overlays_Level(context, planta);
 	try{
 	Logger.debugSR1_Full("OVERLAY", "overlay: " + overlay + " planta:" + planta, "");
 	}catch(Exception e){}
	// A null overlay means the level has none and nothing is loaded.
	if(overlay!=null){
		Logger.debugSR1_Full("OVERLAY", "overlay.getimage(): " + overlay.getimage(), "");
		CacheImageView imageView_overlay = new CacheImageView(
				context);
		imageView_overlay
				.setImageByOverlay(
						context,
						String.valueOf(overlay.getimage()),
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						200,
						200,
						0,
						true,
						2,
						0,1,
						0,
						(ListenerGetImage)ManagerInterno.getView(156));
	}
 }

	/**
	 * Places the fetched bitmap on the map between the overlay's south-west and north-east
	 * corners, fully opaque since transparency is 0.
	 */
	@Override
	public void resultBitmap(Bitmap bitmap, String key) {
		overlayB = bitmap;
		// Corners come from the static overlay, so this must run after CargarOverlay set it.
		LatLng northeast = new LatLng(overlay.getneLatitude(),overlay.getneLongitude());
		LatLng southwest = new LatLng(overlay.getswLatitude(),overlay.getswLongitude());
		LatLngBounds bounds = new LatLngBounds(southwest, northeast);
		map.addGroundOverlay(new GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(overlayB)).positionFromBounds(bounds).transparency(0));
	}

	/**
	 * Adds a column of level buttons at the right edge when the points span more than one level;
	 * it first hides and empties the search rows.
	 */
	public static void CargarLevelMapa(){
		Radio_Group_Resultados.setVisibility(View.INVISIBLE);
		Radio_Group_Resultados.removeAllViews();
		final ArrayList<Integer> level_ids = Funciones_Utilidades.Obtener_Numero_Levels(Obtener_Todos_Item_Map);
		// With zero or one level no selector is shown.
		if(level_ids.size()>1){

			final LinearLayout Layout_Fondo_Levels = new LinearLayout(context);
			// Column width is a sixth of the screen, 180 px on a 1080 px wide screen; each button
			// is 180 px square with an 18 px gap below.
			RelativeLayout.LayoutParams lp_Layout_Fondo_Levels = new RelativeLayout.LayoutParams(
					Utils.getWidthDevice(context)/6,
					LayoutParams.MATCH_PARENT);
			lp_Layout_Fondo_Levels.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp_Layout_Fondo_Levels.addRule(RelativeLayout.CENTER_IN_PARENT);
			Layout_Fondo_Levels.setLayoutParams(lp_Layout_Fondo_Levels);
			Layout_Fondo_Levels.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Fondo_Levels.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.addView(Layout_Fondo_Levels);
			
			// Up to three levels get a button each; more than three get one button that opens a
			// picker dialog.
			if(level_ids.size()<=3){
			for(int j=0;j<level_ids.size();j++){
					
					final int pos = j;

					final LinearLayout Layout_Item_Levels = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Layout_Item_Levels = new LinearLayout.LayoutParams(
							Utils.getWidthDevice(context)/6,
							Utils.getWidthDevice(context)/6);
					lp_Layout_Layout_Item_Levels.setMargins(0, 0, 0, Utils.getWidthDevice(context)/60);
					Layout_Item_Levels.setGravity(Gravity.CENTER);
					Layout_Item_Levels.setOrientation(LinearLayout.VERTICAL);
					Layout_Item_Levels.setLayoutParams(lp_Layout_Layout_Item_Levels);
					Layout_Item_Levels.setBackgroundColor(Color.parseColor("#44ffffff"));
					Layout_Fondo_Levels.addView(Layout_Item_Levels);
					
					TextView textView_planta = new TextView(context);
					LinearLayout.LayoutParams lp_textView_planta = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					textView_planta.setLayoutParams(lp_textView_planta);
					Layout_Item_Levels.addView(textView_planta);
					Funciones_Utilidades
							.Pon_Atributos_texto(
									context,
									"SUBTITLE_FONT",
									textView_planta,
									4,
									Gravity.CENTER, 0,
									0, 0, 0);
					// Each button shows the name of its level id.
					textView_planta.setText(Funciones_Utilidades.Obtener_Name_Level(context, level_ids.get(pos)));

					// Tapping a level clears the map and redraws only that level's points, which
					// also reloads the overlay and recentres.
					Layout_Item_Levels.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if (map != null) {
									map.clear();
								}
							} catch (Exception e) {
							}
							CargarPuntosMapa(level_ids.get(pos),0, 0);
						}
					});
					// Returns false so the click still fires.
					Layout_Item_Levels.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							
							if(event.getAction()==MotionEvent.ACTION_DOWN ||
									event.getAction()==MotionEvent.ACTION_UP){
								
							}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
								
							}
							
							return false;
						}
					});
				
			}
			}else{//muchos level
				

					// This single button shows no label; tapping it opens the level picker.
					final LinearLayout Layout_Item_Levels = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Layout_Item_Levels = new LinearLayout.LayoutParams(
							Utils.getWidthDevice(context)/6,
							Utils.getWidthDevice(context)/6);
					lp_Layout_Layout_Item_Levels.setMargins(0, 0, 0, Utils.getWidthDevice(context)/60);
					Layout_Item_Levels.setGravity(Gravity.CENTER);
					Layout_Item_Levels.setOrientation(LinearLayout.VERTICAL);
					Layout_Item_Levels.setLayoutParams(lp_Layout_Layout_Item_Levels);
					Layout_Item_Levels.setBackgroundColor(Color.parseColor("#44ffffff"));
					Layout_Fondo_Levels.addView(Layout_Item_Levels);

					// The picker result comes back through optionTabButtonAction.
					Layout_Item_Levels.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CargarSelectorLevel(level_ids);
						}
					});
					Layout_Item_Levels.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							
							if(event.getAction()==MotionEvent.ACTION_DOWN ||
									event.getAction()==MotionEvent.ACTION_UP){
								
							}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
								
							}
							
							return false;
						}
					});
				
			}
			
			
		}
	}
	
	/**
	 * Shows a dialog listing every level; optionTabButtonAction handles the same
	 * TIPO_POUP_OPTION_LEVEL identifier and redraws the chosen level.
	 */
	public static void CargarSelectorLevel(final ArrayList<Integer> level_ids){
		
		try {
			AlertSR1 dialog = new AlertSR1();
			// TreeMap orders level ids as strings, so ids 1, 2 and 10 are listed as "1", "10",
			// "2".
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			for(int i=0;i<level_ids.size();i++){
				parametros_tree.put(String.valueOf(level_ids.get(i)),Funciones_Utilidades.Obtener_Name_Level(context, level_ids.get(i)));
			}
			dialog.init(context, ManagerInterno.TIPO_POUP_OPTION_LEVEL,
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_OPTION"),
					"",
					0, 3, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e1) {
		}
	}

	/**
	 * Handles the level picker result: option is the chosen level id, and the map is cleared and
	 * redrawn for it.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		if(identificador.equals(ManagerInterno.TIPO_POUP_OPTION_LEVEL)){
			try {
				if (map != null) {
					map.clear();
				}
			} catch (Exception e) {
			}
			CargarPuntosMapa(option,0,0);
		}
	}
	
	
	/**
	 * Opens or closes the template 4 search bar depending on Buscador_Mostrado.
	 */
	public void CargarEventoBuscador(){

		// Closing: restore the filter panel as onPostExecute sized it, give swipes back to the
		// side menu, slide the bar up and clear the text.
		if(Buscador_Mostrado){
			
			try {
				Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0", "");
				RelativeLayout.LayoutParams lp_Layout_Filtro;
				// Same rule as at load: the panel shows only with facilities and more than one
				// point.
				if(facilities && Obtener_Todos_Item_Map.size()>1){
					lp_Layout_Filtro = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					Layout_Filtro.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.1));
				}else{
					lp_Layout_Filtro = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
				}
				lp_Layout_Filtro.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Filtro.setLayoutParams(lp_Layout_Filtro);
			} catch (Exception e) {
			}
			
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
			}
			
			Buscador_Mostrado = false;
			LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.12));
			lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
			Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);

			// Slides up by the bar's own height; fillAfter keeps it there until the end handler
			// collapses it to 0.
			TranslateAnimation slide1 = new TranslateAnimation(0, 0, 0,
					-(int) (Utils.getHeightDevice(context) * 0.12));
			slide1.setDuration(Tiempo_Animacion);
			slide1.setFillAfter(true);
			slide1.setAnimationListener(mAnimationListener_esconder);
			Layout_Fondo_Buscador.startAnimation(slide1);
			
			// Clearing the text runs the watcher's empty branch, hiding the result list.
			try {
				editText_Buscador.setText("");
			} catch (Exception e) {
			}

		}else{
			
			// Opening: the filter panel collapses to 0 so the map gets the full height.
			try {
				Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0", "");
				RelativeLayout.LayoutParams lp_Layout_Filtro;
				lp_Layout_Filtro = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
				lp_Layout_Filtro.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Filtro.setLayoutParams(lp_Layout_Filtro);
			} catch (Exception e) {
			}
			
			// Swipes are turned off while the bar is open so typing can't open the side menu.
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
			}
			
			Buscador_Mostrado = true;
			// The bar gets 12% of the screen height, 230 px on a 1920 px screen, before sliding
			// in.
			LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) (Utils.getHeightDevice(context) * 0.12));
			lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
			Layout_Fondo_Buscador.setVisibility(View.VISIBLE);
			// Slides in from its own height above the top; the show handler then focuses the field
			// and opens the keyboard.
			TranslateAnimation slide1 = new TranslateAnimation(0, 0,
					-(int) (Utils.getHeightDevice(context) * 0.12), 0);
			slide1.setDuration(Tiempo_Animacion);
			slide1.setFillAfter(true);
			slide1.setAnimationListener(mAnimationListener_mostrar);
			Layout_Fondo_Buscador.startAnimation(slide1);
		}
	}

	/**
	 * Template 7 version of CargarEventoBuscador; the only difference is that the filter panel
	 * uses the map panel width.
	 */
	public void CargarEventoBuscadorParques(){
		
		// Width of the map panel, used for both the expanded and the collapsed filter panel.
		int ancho_panel = Utils.getWidthPanelMap(context);
		
		if(Buscador_Mostrado){
			
			try {
				Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0", "");
				RelativeLayout.LayoutParams lp_Layout_Filtro;
				if(facilities && Obtener_Todos_Item_Map.size()>1){
					lp_Layout_Filtro = new RelativeLayout.LayoutParams(ancho_panel, LayoutParams.WRAP_CONTENT);
					Layout_Filtro.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.1));
				}else{
					lp_Layout_Filtro = new RelativeLayout.LayoutParams(ancho_panel, 0);
				}
				lp_Layout_Filtro.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Filtro.setLayoutParams(lp_Layout_Filtro);
			} catch (Exception e) {
			}
			
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
			}
			
			Buscador_Mostrado = false;
			LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.12));
			lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
			Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);

			TranslateAnimation slide1 = new TranslateAnimation(0, 0, 0,
					-(int) (Utils.getHeightDevice(context) * 0.12));
			slide1.setDuration(Tiempo_Animacion);
			slide1.setFillAfter(true);
			slide1.setAnimationListener(mAnimationListener_esconder);
			Layout_Fondo_Buscador.startAnimation(slide1);
			
			try {
				editText_Buscador.setText("");
			} catch (Exception e) {
			}

		}else{
			
			try {
				Logger.debugSR1_Full("NEW_MAPA", "LAYOUT FILTRO 0", "");
				RelativeLayout.LayoutParams lp_Layout_Filtro;
				lp_Layout_Filtro = new RelativeLayout.LayoutParams(ancho_panel, 0);
				lp_Layout_Filtro.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Filtro.setLayoutParams(lp_Layout_Filtro);
			} catch (Exception e) {
			}
			
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
			}
			
			Buscador_Mostrado = true;
			LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) (Utils.getHeightDevice(context) * 0.12));
			lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
			Layout_Fondo_Buscador.setVisibility(View.VISIBLE);
			TranslateAnimation slide1 = new TranslateAnimation(0, 0,
					-(int) (Utils.getHeightDevice(context) * 0.12), 0);
			slide1.setDuration(Tiempo_Animacion);
			slide1.setFillAfter(true);
			slide1.setAnimationListener(mAnimationListener_mostrar);
			Layout_Fondo_Buscador.startAnimation(slide1);
		}
	}
	
	
	/**
	 * Runs when the hide slide ends: empties the rows, collapses the bar to height 0 and hides the
	 * keyboard.
	 */
	private Animation.AnimationListener mAnimationListener_esconder = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Radio_Group_Resultados.removeAllViews();
			LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 0);
			lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);
			// Height 0 plus invisible keeps the closed bar from covering the map.
			Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);
			final InputMethodManager imm = (InputMethodManager) MenuManager.getMe().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText_Buscador.getWindowToken(), 0);
			Logger.debugSR1_Full("NEW_MAPA", "onAnimationEnd onAnimationEnd onAnimationEnd", "");
		}
	};
	
	/**
	 * Runs when the show slide ends: focuses the field and asks for the keyboard.
	 */
	private Animation.AnimationListener mAnimationListener_mostrar = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Focus is requested after the bar is in place so the keyboard opens over the final
			// layout.
			editText_Buscador.requestFocus();
			editText_Buscador.setFocusable(true);
			final InputMethodManager inputMethodManager = (InputMethodManager)MenuManager.getMe().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(editText_Buscador, InputMethodManager.SHOW_IMPLICIT);
		}
	};

	/**
	 * Shows the no-connection toast and then pops the navigation stack.
	 */
	@SuppressWarnings("deprecation")
	public static void AlertaConnection(){
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,
					"",
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),
					0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			// Going back runs right after the dialog is shown, so this screen is left while the
			// message is displayed.
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e1) {
		}
	}
	
	/*
	 * Comapass
	 */
	
	public static void setCompassMode(boolean enable,final int id_location_button) {
		// Turns compass mode on or off. Both sensor listeners are always unregistered first, so
		// repeated calls never register twice.
		try{
			// Icon size is 10% of screen width here, 108 px on a 1080 px wide screen.
			int width_icon_comppass = (int)(Utils.getWidthDevice(context)*0.1);
			int height_icon_comppass = (int)(Utils.getWidthDevice(context)*0.1);
			int margen_ = (int)(width_icon_comppass*0.3);
			try{
			    sensorManager.unregisterListener(sensorEventListener, accelerometer);
			    sensorManager.unregisterListener(sensorEventListener, magnetometer);
			}catch(Exception e){}
	    
	    // Enabling needs a map and a location fix; without one the call falls to the disable
	    // branch, so tapping before the first fix turns the mode off.
	    if (enable && map!=null && map.getMyLocation()!=null) {
	    	
	    	LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(posicion, Funciones_Utilidades.getZoomLevel(context));
			map.animateCamera(cameraUpdate,null);
			
			Handler h = new Handler();
	        // The arrow is added one second after the camera starts moving to the user.
	        Runnable r = new Runnable() {
	            @Override
	            public void run() {
	            	
	            	// No arrow is added if one already exists or the fix was lost in the meantime.
	            	if(map!=null && map.getMyLocation()!=null && marker_user==null){//ESPERAMOS A TENER LA UBICACION
						
						MenuManager.getMe().runOnUiThread(new Runnable() {
				            public void run() {
				            	// The fix is checked again on the main thread because it can be
				            	// lost between the two checks.
				            	if(map.getMyLocation()!=null){
				            	// Flat marker centred on the user so its rotation follows the
				            	// heading on the map plane.
				            	marker_user = map.addMarker(new MarkerOptions().flat(true)
	            				.icon(tempBMP_Icon_Arrow)
                                .anchor(0.5f, 0.5f)
	            				.position(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude())));
						  
						  CacheGenericView imageView_item = new CacheGenericView(context);
						  imageView_item.setImageByIdMarker(
									marker_user,context,
									Funciones_Utilidades
											.ObtenerIdImagenForKey(
													context,
													"MAP_USER_LOCATION_MARKER_IMAGE"),
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
									Clase_Configuracion.getSizeArrow(context),
									Clase_Configuracion.getSizeArrow(context), 0,
									true, 5,
									3, 1,
									1);
						  
						  // Sensors, the following-mode button image and the active flag are only
						  // set when a sensor manager exists, which means template 7.
						  if(sensorManager!=null){
						    sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
						    sensorManager.registerListener(sensorEventListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
						    CacheImageView view_icon_brujula = (CacheImageView) MenuManager.getMe().findViewById(id_location_button);
					  		view_icon_brujula
							.setImageById_Mode(
									context,
									String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context,
											"MAP_USER_LOCATION_BUTTON_FOLLOWING_IMAGE")),
									Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
									width_icon_comppass, height_icon_comppass, 0, true, 3,
									3, 0, 0, 0,false);
					  		// Set last, after the listeners are registered and the icon swapped.
					  		active_compass_mode = true;
						  }
				            	}
				            }
				        });
						
						
						}
	            }	
	        };
	        // A one-second delay, after which the runnable checks the map, the fix and the marker.
	        h.postDelayed(r, 1000);
	    
	        } else {
	      // The flag clears first so the camera and location listeners stop acting at once.
	      active_compass_mode = false;
	    	try{
			    	// With no arrow marker, remove throws and the catch returns, so the button
			    	// image is not reset.
			    	marker_user.remove();
			    	marker_user = null;
			    	sensorManager.unregisterListener(sensorEventListener, accelerometer);
				    sensorManager.unregisterListener(sensorEventListener, magnetometer);
				    // Button id -1 means the caller has no button to update, as in onDestroy.
				    if(id_location_button==-1)return;
	    	}catch(Exception e){return;}
	    	// Restores the normal location button image.
	    	try{
				    CacheImageView view_icon_brujula = (CacheImageView) MenuManager.getMe().findViewById(id_location_button);
			  		view_icon_brujula
					.setImageById_Mode(
							context,
							String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context,
									"MAP_USER_LOCATION_BUTTON_IMAGE")),
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
							width_icon_comppass, height_icon_comppass, 0, true, 3,
							3, 0, 0, 0,false);
		  }catch(Exception e){}
	    }
		}catch(Exception e){}
	}
	
	/**
	 * Latest sensor readings; the heading is computed only once both have arrived.
	 */
	private float[] mLastAccelerometer = new float[3];
	    private float[] mLastMagnetometer = new float[3];
	    private boolean mLastAccelerometerSet = false;
	    private boolean mLastMagnetometerSet = false;
	
	    /**
	     * Rotation matrix and orientation angles filled by SensorManager on each computation.
	     */
	    private float[] mR = new float[9];
	    private float[] mOrientation = new float[3];
	    /**
	     * Last heading applied to the camera, in degrees; starts at 0.
	     */
	    private float mCurrentDegree = 0f;
	 
	    /**
	     * Accuracy changes are ignored.
	     */
	    @Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
	
	    float[] mGravity;
	    float[] mGeomagnetic;
	    

		/**
		 * Turns the camera and the arrow to the device heading while compass mode has the sensors
		 * registered.
		 */
		@Override
		public void onSensorChanged(SensorEvent event) {
			
			try{
			
			// Readings are dropped while no map exists.
			if(map!=null){
				if (event.sensor == accelerometer) {
				        System.arraycopy(event.values, 0, mLastAccelerometer, 0, event.values.length);
				        mLastAccelerometerSet = true;
				    } else if (event.sensor == magnetometer) {
				        System.arraycopy(event.values, 0, mLastMagnetometer, 0, event.values.length);
				        mLastMagnetometerSet = true;
				    }
				    // Both sensors must have reported at least once before a rotation matrix can
				    // be computed.
				    if (mLastAccelerometerSet && mLastMagnetometerSet) {
				        // The inclination matrix is not needed, so null is passed.
				        SensorManager.getRotationMatrix(mR, null, mLastAccelerometer, mLastMagnetometer);
				        SensorManager.getOrientation(mR, mOrientation);
				        float azimuthInRadians = mOrientation[0];
				        // Azimuth is converted to 0..360 degrees: -1.57 rad gives -90 + 360 = 270.
				        // The difference with the last value is not wrapped, so going from 355 to
				        // 5 counts as a 350 degree change.
				        float azimuthInDegress = (float)(Math.toDegrees(azimuthInRadians)+360)%360;
				        // solo se actualiza con cambios de mas de 10 grados
				        if (Math.abs(mCurrentDegree - azimuthInDegress) > 10) {
				            mCurrentDegree = azimuthInDegress;
				            // Only the bearing changes; target, zoom and tilt are copied from the
				            // current position.
				            CameraPosition oldPos = map.getCameraPosition();
				            final CameraPosition pos = CameraPosition.builder(oldPos).bearing(azimuthInDegress).build();
				            // The camera turns only while the arrow marker exists, that is, after
				            // setCompassMode finished enabling.
				            if(marker_user!=null){
				            	map.animateCamera(CameraUpdateFactory.newCameraPosition(pos),600, null);
				            	
				            	// The arrow is moved to the current fix and rotated to the same
				            	// heading as the camera.
				            	final LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
								marker_user.setPosition(posicion);
				            	marker_user.setRotation(azimuthInDegress);
				            }
				            
				        }
				    }
			}
			
		}catch(Exception e){
			
		}
		}
		
		/**
		 * Frames the template 7 layout: margins around the background panel, tighter margins
		 * around the map with a deeper bottom one, a full-screen background and the panel image.
		 * It replaces the layout params of both views, so it must run after they are created.
		 */
		public static void cambiosTemplateParques() {

			LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			
			// Panel margins come from Utils; the same height margin is reused below for the panel
			// image size.
			int width_park_margen = Utils.getTamanioMargenWidthParksPanel(context);
			int height_park_margen = Utils.getTamanioMargenHeightParksPanel(context);

			lp_Layout_FondoPanel
					.setMargins(width_park_margen, height_park_margen,
							width_park_margen, height_park_margen);

			// LinearLayout params because Layout_Fondo is added to the LinearLayout root
			// afterwards.
			Layout_Fondo
					.setLayoutParams(lp_Layout_FondoPanel);
			
			/*
			 * Dejamos al mapa un ligero margen tb
			 */
			LayoutParams lp_Layout_Fondo_Map = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// The bottom margin uses its own Utils value, larger than the top one by its name.
			int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
			int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
			int height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);
			// Replaces the full-size params set when the map container was created.
			lp_Layout_Fondo_Map.setMargins(width_park_margen_panel, height_park_margen_panel, width_park_margen_panel, height_park_margen_panel_down);
			Layout_Fondo_Map
					.setLayoutParams(lp_Layout_Fondo_Map);
			
			/*
			 * Fondo principal
			 */
			int ancho_imagen_panel = Utils.getWidthDevice(context)
					- (Utils
							.getTamanioMargenWidthParksPanel(context) * 2);
			
			// Panel image size is the screen minus both margins: 1080 wide with a 40 px margin
			// gives 1000 px.
			int alto_imagen_panel = Utils.getHeightDevice(context)
					- (height_park_margen * 2);
			
			// The whole screen background is set through the side menu manager.
			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MAP_IMAGE");
			
			// The panel image is drawn behind Layout_Fondo at the computed size.
			Funciones_Utilidades
					.Obtener_Image_Template(
							context,
							Layout_Fondo,
							1,
							"MAP_PANEL_BACKGROUND_IMAGE",
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
							ancho_imagen_panel, alto_imagen_panel, 0,
							0);

		}

		
}
