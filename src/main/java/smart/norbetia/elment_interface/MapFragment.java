/*
 * Shows a list of points, parsed from a JSON string, as markers on a Google Map hosted inside a
 * programmatically built layout, and manages the info balloons, camera fitting, floor overlays and
 * an optional compass-follow mode. onCreateView builds the layout through
 * CargarTemplate/Cargar_Template_SR1. onActivityCreated parses json into ArrayListMaps, attaches a
 * SupportMapFragment to Layout_Fondo_Map and waits for the first global layout. That layout pass
 * calls InicializarMapa, then CargarPuntosMapa, which adds the markers, installs the balloon and
 * click handlers, fits the camera and requests the overlay image, whose bitmap comes back through
 * resultBitmap. Almost all state (map, ArrayListMaps, tipo, id_Template, context, the compass
 * sensors and marker) is static and shared across instances, and onDestroy resets it. Template 7
 * also adds a compass button: setCompassMode registers this fragment for sensor events, and
 * onSensorChanged then rotates the camera and the user marker.
 */
package smart.norbetia.elment_interface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheGenericView;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesHowToGet;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.location.LocationUtils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Overlay;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.PixelUtil;
import smart.norbetia.views.Utils_componets_View;

/**
 * Map screen fragment. It receives downloaded overlay images through ListenerGetImage and
 * accelerometer/magnetometer readings through SensorEventListener for compass mode.
 */
public class MapFragment extends Fragment implements ListenerGetImage, SensorEventListener {

	/**
	 * Raw point list parsed by FuncionesMaps.getArrayListClaseMaps in onActivityCreated and
	 * UpdateMap, so it must be assigned before either of them runs.
	 */
	public String json="";

	/**
	 * Container whose id (id_map) is the slot the child SupportMapFragment is placed into; its
	 * width also sets the camera fitting padding.
	 */
	static RelativeLayout Layout_Fondo_Map;
	static LinearLayout Layout_root;
	/**
	 * Holds the map container and, for template 7, the compass button drawn over the map.
	 */
	static RelativeLayout Layout_Fondo;
	private ScrollView scrollView;

	/**
	 * Set in onCreateView from the container, or from MenuManager.getMe() when there is no
	 * container; every view builder in this class uses it.
	 */
	private static Context context;
	/**
	 * The hosted map fragment; InicializarMapa reads the GoogleMap from it.
	 */
	private static SupportMapFragment fragment;	

	/**
	 * Display modes read through the static tipo. TIPO_PADDING adds bottom map padding and turns
	 * off navigation from balloons. TIPO_SIN_GLOBO shows an empty balloon. TIPO_ICONO_HOWTOGET
	 * makes a template 4 balloon click open directions instead.
	 */
	public static int TIPO_NORMAL = 0;
	public static int TIPO_PADDING = 1;
	public static int TIPO_SIN_GLOBO = 2;
	public static int TIPO_ICONO_HOWTOGET = 3;
	/**
	 * Template id read from TemplateType in onCreateView; only 4, 5 and 7 get a layout, a balloon
	 * and a click action.
	 */
	static int id_Template = 0;
	/**
	 * Root view returned by CargarTemplate; onDestroy unbinds its drawables and nulls it.
	 */
	static View view = null;

	/**
	 * Assigned once when the class loads, so every instance places its map fragment under the same
	 * container id.
	 */
	private static int id_map = Utils.getNumberId();	

	/**
	 * Shared map handle. It is null until InicializarMapa runs and again after onDestroy, which is
	 * why the listeners and callbacks check it.
	 */
	public static GoogleMap map = null;
	/**
	 * Parsed points. Several branches decide by the type of element 0, so the first point sets the
	 * icon choice and the overlay choice for the whole map.
	 */
	public static ArrayList<ClaseMaps> ArrayListMaps = new ArrayList<ClaseMaps>();	
	/**
	 * Markers added by CargarPunto; replaced by a new list on each CargarPuntosMapa.
	 */
	public ArrayList<Marker> listaMarker;
	/**
	 * Static, so a value set for one screen stays in effect for later instances until it is
	 * changed.
	 */
	public static int tipo= TIPO_NORMAL;
	/**
	 * Last instance created; CargarOverlay passes it as the listener so the overlay bitmap reaches
	 * resultBitmap.
	 */
	static MapFragment me;
	/**
	 * Overlay read by the latest CargarOverlay; resultBitmap takes its corner coordinates to
	 * position the image.
	 */
	static Overlay overlay = null;
	/**
	 * Base marker bitmap supplied from outside. InicializarMapa rescales it to the configured
	 * marker size; if it is null, the scaling throws, the exception is swallowed and it stays
	 * null.
	 */
	public Bitmap tempBMP;
	/**
	 * Camera target recorded after the zoom is clamped following a fit.
	 */
	public LatLng LatLng_;
	/**
	 * Style key for the order numbers painted on markers; setKeyFonPoints changes it for all
	 * instances.
	 */
	static String key_font_points = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";	
	/**
	 * Current marker icon. CargarPunto replaces it per point whenever a numbered icon can be
	 * drawn.
	 */
	static BitmapDescriptor tempBMP_Icon;
	/**
	 * Transparent placeholder icon for the user's compass marker; the real image is loaded into
	 * the marker in setCompassMode.
	 */
	static BitmapDescriptor tempBMP_Icon_Arrow;
	/**
	 * Unnumbered base that drawTextToBitmap copies, so each point's number is drawn on a clean
	 * image.
	 */
	public static Bitmap tempBMP_static;


	//compass
	static Marker marker_user = null;
	/**
	 * Compass-mode state. The sensors are only fetched for template 7, so in other templates
	 * sensorManager stays null and compass calls do nothing or fail silently.
	 */
	static Sensor accelerometer;
	static Sensor magnetometer;
	static SensorManager sensorManager;
	/**
	 * Set to the current instance in onCreateView; it is the listener registered with and removed
	 * from sensorManager.
	 */
	static SensorEventListener sensorEventListener = null; 
	/**
	 * True only while the follow-compass mode is running; the button, camera and location-button
	 * handlers read it to toggle or end the mode.
	 */
	static boolean active_compass_mode = false;
	/**
	 * View id of the compass button icon, looked up through MenuManager.getMe().findViewById to
	 * swap its image.
	 */
	static int id_location_button = -1;

	@Override
	public void onResume(){
		super.onResume();

	}


	/**
	 * Static setter, so it must run before the markers are drawn to affect their numbers.
	 */
	public void setKeyFonPoints(String key){
		key_font_points = key;

	}


	@Override
	public void onDestroy(){
		super.onDestroy();
		try{
			// Passing -1 skips resetting the button icon, which may already be gone.
			setCompassMode(false,-1);
		}catch(Exception ex){

		}
		Logger.debugSR1_Full("BUG_BACK_MAP","onDestroy onDestroy MAPS","");
		try{

			CacheUtils.deleteArrayCacheImagesLoader();
			FuncionesMemory.deleteArrayAsyntac();

			// Drawables are released before the static view references are nulled; once view is
			// null there is nothing left to walk.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view = null;

			sensorManager = null;
			accelerometer = null;
			magnetometer = null;
			sensorEventListener=null;
			active_compass_mode = false;


			// Clearing and nulling the shared map makes the next instance start without old
			// markers and stops the callbacks that check map for null.
			if (map != null) {	             
				map.clear();
				map= null;
			} 

		}catch(Exception ex){

		}
		Logger.debugSR1_Full("BUG_BACK_MAP","FIN onDestroy onDestroy MAPS","");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try{
			Logger.debugSR1_Full("BUG_BACK_MAP","onActivityCreated","");
			
			me = this;
			ArrayListMaps.clear();
			ArrayListMaps = new ArrayList<ClaseMaps>();


			// The field is reassigned to the parser's new list, which replaces the emptied one.
			ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
			Log.d("MAPS","EL JSON ES ArrayListMaps: "+ArrayListMaps.size());


			// The map fragment is only attached when Play Services reports success; otherwise
			// nothing is added to Layout_Fondo_Map.
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

			if (status == ConnectionResult.SUCCESS) {

				FragmentManager fm = getChildFragmentManager();

				// Looking up an existing child fragment first avoids stacking a second map into
				// the same container when the fragment is recreated.
				fragment = (SupportMapFragment) fm.findFragmentById(Layout_Fondo_Map.getId());


				if (fragment == null) {					
					Logger.debugSR1_Full("BUG_BACK_MAP"," fragment null","");
					try{
						fragment = SupportMapFragment.newInstance();						
						fm.beginTransaction().replace( Layout_Fondo_Map.getId(), fragment).commit();

					}catch(Exception ex){

					}
				}


			}


			// Initialisation waits for the first layout pass so that Layout_Fondo_Map.getWidth(),
			// used as the camera padding in centerIncidentRouteOnMap, is no longer zero.
			if(Layout_Fondo_Map.getViewTreeObserver().isAlive()){

				Layout_Fondo_Map.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("NewApi")
					public void onGlobalLayout() {
						// The listener is removed on its first call, so InicializarMapa runs once;
						// the removal method name depends on the SDK level, with the older
						// spelling used below Jelly Bean.
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ){
							Layout_Fondo_Map.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}else{
							Layout_Fondo_Map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						onMapFinishedLoading();



					}
				});


			}
			
			Logger.debugSR1_Full("BUG_BACK_MAP","FIN onActivityCreated","");

		}catch(Exception ex){
		}

	}




	/**
	 * Re-parses json and redraws every marker on the existing map. With no map, the calls in
	 * CargarPuntosMapa fail and the exception is swallowed here.
	 */
	public void UpdateMap(){
		try {


			ArrayListMaps.clear();
			ArrayListMaps = new ArrayList<ClaseMaps>();
			ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
			Logger.debugSR1_Full("LOBBY","cargando json UpdateMap: "+json,"");
			CargarPuntosMapa(-1,0,0);


		} catch (Exception ex) {

		}
	}


	protected void onMapFinishedLoading(){	
		Logger.debugSR1_Full("BUG_BACK_MAP"," onMapFinishedLoading","");
		try{
			InicializarMapa();	

		}catch(Exception ex){  }
	}	




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView O","");
		me = this;
		// This local view shadows the static field; CargarTemplate fills the static field, and the
		// same object is returned here.
		View view = null;
		sensorEventListener= null;
		sensorEventListener = this;
		active_compass_mode = false;

		sensorManager = null;
		accelerometer = null;
		magnetometer = null;
		// Must be set before CargarTemplate, because Cargar_Template_SR1 reads the static
		// id_Template rather than the parameter it is given.
		id_Template = TemplateType.getTemplateEstablishment();
		try{

			if (container != null) {
				context = container.getContext();
				view = CargarTemplate(container,id_Template);
				Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 1","");
			}
			else{
				context = MenuManager.getMe();
				Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 2","");
				view = new View(context);
			}

		}catch(Exception ex){
			Almacen_Navegacion.Back_Navegation_View();
		}


		try{
			// Only template 7 has a compass button, so it is the only one that fetches the
			// sensors.
			if(id_Template==7){
				sensorManager = 	(SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
				Logger.debugSR1_Full("BUG_BACK_MAP"," sensorManager: "+sensorManager,"");
				accelerometer =  sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			}
		}catch(Exception ex){
			Logger.debugSR1_Full("BUG_BACK_MAP"," ERROR SENSORES: "+ex.toString(),"");
		}

		return view;		
	}




	/**
	 * Templates 4, 5 and 7 share the same layout. Any other id leaves the static view as it was,
	 * so the previous root (or null) is returned.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch(id_Template){

		case 4:
			try{

				view =   Cargar_Template_SR1();				


			}catch(Exception ex){

			}
			break;

		case 5:
			try{

				view =   Cargar_Template_SR1();				


			}catch(Exception ex){

			}
			break;

		case 7:
			try{				
				view =   Cargar_Template_SR1();					


			}catch(Exception ex){

			}
			break;

		}

		return view;
	}



	/**
	 * Builds root LinearLayout, then Layout_Fondo, then Layout_Fondo_Map, all filling their
	 * parent. For template 7 it lays a full-size bottom-right-aligned layer on top that holds the
	 * compass toggle button.
	 */
	public static View Cargar_Template_SR1(){


		Layout_root = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// An empty click listener still makes the root clickable, so taps on it are consumed here.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


			}
		});	



		Layout_Fondo = new RelativeLayout(context); 
		RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_Fondo_Map = new RelativeLayout(context); 
		// The id is what getChildFragmentManager uses to find or replace the map fragment.
		Layout_Fondo_Map.setId(id_map);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Map = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);
		Layout_Fondo.addView(Layout_Fondo_Map);




		if(id_Template==7){



			try{
				///////////////////boton ubicaion cambio camara
				int width_icon_comppass = (int) ((double)Utils.getWidthDevice(context)*0.12);
				int height_icon_comppass = (int) ((double)Utils.getWidthDevice(context)*0.12);

				int margen_ = 	(int) (width_icon_comppass*0.4);				
				int i = 	(int) (width_icon_comppass*0.4);				

				// A fresh id for each build; setCompassMode later finds the icon view by this id.
				id_location_button = Utils.getNumberId();	
				LinearLayout view_content =  (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0, 0, 0,  Gravity.BOTTOM|Gravity.RIGHT);				
				Layout_Fondo.addView(view_content);

				LinearLayout view_content_item =  (LinearLayout)Utils_componets_View.getView_MargenAlign(Utils_componets_View.VIEW_LINEARLAYOUT, context, width_icon_comppass, height_icon_comppass, 0, 0, (int)(margen_*0.5), margen_*3,  Gravity.BOTTOM|Gravity.RIGHT);				
				view_content.addView(view_content_item);


				view_content_item.addView(FuncionesMaps.LayoutRotateBrujula(context, width_icon_comppass, height_icon_comppass,margen_,id_location_button));
				// Tapping toggles compass mode; the same id lets setCompassMode swap the button
				// image.
				view_content_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if(MapFragment.active_compass_mode){

							setCompassMode(false,MapFragment.id_location_button);

						}else{
							setCompassMode(true,MapFragment.id_location_button);

						}

					}
				});

			}catch(Exception ex){
				Logger.debugSR1_Full("PARQUES","LayoutRotateBrujula ERROR: "+ex.toString(),"");
			}


		}

		Layout_root.addView(Layout_Fondo);
		return  Layout_root;
	}


	/**
	 * Prepares the marker icons, configures the map and its location, camera and location-change
	 * listeners, then loads the points. Every map call sits in one try, so a missing fragment or
	 * map ends initialisation without loading markers.
	 */
	public  void InicializarMapa(){ 		
		Logger.debugSR1_Full("BUG_BACK_MAP"," InicializarMapa","");
		try{			
			// Both sides are set to the configured marker size, so the drawn numbers and anchors
			// line up with the icons loaded in CargarPunto.
			tempBMP = Bitmap.createScaledBitmap(tempBMP, Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), true);
		}catch(Exception ex){  }

		// When the first point has type 1 or 2, the supplied bitmap becomes the icon. Otherwise a
		// transparent ARGB_8888 square of marker size is used, and types 0 and 3 get their real
		// image loaded later in CargarPunto.
		if(ArrayListMaps!=null && ArrayListMaps.size()>0 && (ArrayListMaps.get(0).getType()==1 || ArrayListMaps.get(0).getType()==2)){
			try{



				tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
				tempBMP_static = tempBMP;



			}catch(Exception ex){  
				// If building the descriptor fails, the transparent square is used instead, so
				// every marker still has a valid icon.
				Bitmap default_marker =  Bitmap.createBitmap(Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888); 
				tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(default_marker);
				tempBMP_static = tempBMP;

			}

		}else{
			Bitmap default_marker =  Bitmap.createBitmap(Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888); 
			tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(default_marker);				
			tempBMP_static = tempBMP;

		}



		if(MapFragment.id_Template==7){
			// Transparent arrow sized from getSizeArrow; setCompassMode loads the real
			// user-location image into the marker.
			Bitmap default_arrow =  Bitmap.createBitmap(Clase_Configuracion.getSizeArrow(context), Clase_Configuracion.getSizeArrow(context), Bitmap.Config.ARGB_8888); 
			tempBMP_Icon_Arrow = BitmapDescriptorFactory.fromBitmap(default_arrow);	

		}




		try{
			map = fragment.getMap();					
			map.setMyLocationEnabled(true);	
			map.getUiSettings().setZoomControlsEnabled(false);
			int id_Template = TemplateType.getTemplateEstablishment();

			// Template 7 uses a normal map with rotation and tilt enabled, which the compass
			// bearing changes need. Other templates use a hybrid map with those gestures and the
			// indoor level picker turned off.
			if(id_Template==7){
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);												
				map.getUiSettings().setCompassEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(true);

				map.getUiSettings().setRotateGesturesEnabled(true);
				map.getUiSettings().setTiltGesturesEnabled(true);
			}else{
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);					
				map.getUiSettings().setRotateGesturesEnabled(false);
				map.getUiSettings().setTiltGesturesEnabled(false);					
				map.getUiSettings().setIndoorLevelPickerEnabled(false);
			}

			/////////////////Boton ubicaion cambio camara
			map.setOnMyLocationButtonClickListener(
					new GoogleMap.OnMyLocationButtonClickListener() {
						@Override
						public boolean onMyLocationButtonClick() {
							try{
								if(map.getMyLocation()!=null){

									LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()   );									
									CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(posicion,  Funciones_Utilidades.getZoomLevel(context));
									map.animateCamera(cameraUpdate,null);	

									if(TemplateType.getTemplateEstablishment()==7){
										if(active_compass_mode){
											setCompassMode(false,id_location_button);
										}
										LocationUtils.setlatitude(context, String.valueOf(map.getMyLocation().getLatitude()));
										LocationUtils.setlongitude(context, String.valueOf(map.getMyLocation().getLongitude()));
									}


								}

							}catch(Exception ex){

							}

							return true;
						}	
					});


			///////////////////////en caso de mover la camara desactivar modo follow brujula
			map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				@Override
				public void onCameraChange(CameraPosition position) {


					try{

						if(TemplateType.getTemplateEstablishment()
								==7){
							if(map!=null && map.getMyLocation()!=null && active_compass_mode){


								float[] results = new float[1];
								Location.distanceBetween(position.target.latitude, position.target.longitude,map.getMyLocation().getLatitude(),map.getMyLocation().getLongitude(), results);
								if(results[0]>200){
									setCompassMode(false,id_location_button);	 
								}
							}
						}
					}catch(Exception e){

					}

				}
			});



			//modificar posicion usuario
			map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

				@Override
				public void onMyLocationChange(Location location) {	
					try{

						
						if(TemplateType.getTemplateEstablishment()==7 ){
							if( marker_user!=null){

								LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());

								marker_user.setPosition(posicion);								

							}
						}

					}catch(Exception ex){
						Logger.debugSR1_Full("GPS_","error : "+ex.toString(),"");
					}
				}
			});

			CargarPuntosMapa(-1,0,0);	
			Logger.debugSR1_Full("BUG_BACK_MAP"," fin InicializarMapa","");
		}catch(Exception ex){  }
	}


	/**
	 * Adds the marker for point punto. The point's fields are stored as a JSON snippet in the
	 * marker, which the balloon builders and click handlers parse back: id, name, description,
	 * module, service, id_imagen, latitud and longitud, all as strings.
	 */
	public void CargarPunto(int punto){

		try {

			JSONObject json_snippet = new JSONObject();
			json_snippet.put("id", String.valueOf(ArrayListMaps.get(punto).getId()));
			json_snippet.put("name", String.valueOf(ArrayListMaps.get(punto).getName()));
			json_snippet.put("description", String.valueOf(ArrayListMaps.get(punto).getDescription()));
			json_snippet.put("module", String.valueOf(ArrayListMaps.get(punto).getModule()));		
			json_snippet.put("service", String.valueOf(ArrayListMaps.get(punto).getService()));
			json_snippet.put("id_imagen", String.valueOf(ArrayListMaps.get(punto).getId_imagen()));

			try{
				json_snippet.put("latitud", String.valueOf(ArrayListMaps.get(punto).getLatitud()));
				json_snippet.put("longitud", String.valueOf(ArrayListMaps.get(punto).getLongitud()));		
			}catch(Exception ex){

			}

			try{
				// When a base bitmap exists, each marker gets its own icon: a copy of
				// tempBMP_static with the point's order number painted on it. If drawing fails,
				// the previous icon is kept.
				if(tempBMP!=null){
					Logger.debugSR1_Full("VIEW_CONCIERGE","ArrayListMaps.get(punto).getOrder(): " + ArrayListMaps.get(punto).getOrder(),"");
					tempBMP_Icon =  BitmapDescriptorFactory.fromBitmap(drawTextToBitmap(context, ArrayListMaps.get(punto).getOrder(),tempBMP_static));
				}
			}catch(Exception ex){}

			// Coordinates are parsed as doubles. A value that isn't numeric throws here, before
			// the position is recorded, so the point is left out of both the markers and the
			// camera bounds.
			LatLng posicion = new LatLng(Double.valueOf(ArrayListMaps.get(punto).getLatitud()), Double.valueOf(ArrayListMaps.get(punto).getLongitud()));

			// Collected positions feed centerIncidentRouteOnMap's bounding box.
			ListaDistancia.add(posicion);

			Marker marker = map.addMarker(new MarkerOptions()
			.position(posicion)
			.title(ArrayListMaps.get(punto).getName())		
			.snippet(json_snippet.toString())
			.icon(tempBMP_Icon)); 
			
			CacheGenericView imageView_item = new CacheGenericView(context);
			// Type 0 and type 3 points get an image downloaded into the marker. An id_icon of -1
			// falls back to the DEFAULT_MAP_ICON_IMAGE key.
			if(ArrayListMaps.get(punto).getType() == 0 || ArrayListMaps.get(punto).getType() == 3 ){

				try {

					if(ArrayListMaps.get(punto).getId_icon()==-1)
						imageView_item.setImageByIdMarker(
								 marker,
								 context,
								 Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE")
								 ,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
								 Clase_Configuracion.getSizeMarker(context),
								 Clase_Configuracion.getSizeMarker(context),0,true,5,3,1,1);
					else
						imageView_item.setImageByIdMarker(
								 marker,
								 context,
								 String.valueOf(ArrayListMaps.get(punto).getId_icon())
								 ,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
								 Clase_Configuracion.getSizeMarker(context),
								 Clase_Configuracion.getSizeMarker(context),0,true,5,3,1,1);
				} catch (Exception ex) { 
				}

			}			

			listaMarker.add(marker);

		} catch (Exception ex) {  ex.printStackTrace();}

	}



	public void CargarPuntosMapa(int planta, int tipo_, int id_punto){ 
		// Redraws the whole map: clears it, rebuilds the marker and position lists, adds each
		// point, installs the balloon, marker-click and balloon-click handlers, then fits the
		// camera. planta is passed on to the centering step.
		Logger.debugSR1_Full("BUG_BACK_MAP"," CargarPuntosMapa","");
		try{
			if(map!=null){                

				try{           				
					// clear() also removes ground overlays, which is why centerIncidentRouteOnMap
					// reloads the overlay afterwards.
					map.clear();
				} catch (Exception e) {					
					e.printStackTrace();
				}
			}  
		}catch(Exception ex){}

		listaMarker = new ArrayList<Marker>();
		ListaDistancia = new ArrayList<LatLng>();

		try {
			for (int i = 0; i < ArrayListMaps.size(); i++) {
				final int pos = i;
				
				// runOnUiThread runs the task at once when called on the UI thread, as it is from
				// the layout listener, so every point is in ListaDistancia before centering below.
				// If called from another thread, the tasks are only queued and centering may see
				// fewer points.
				MenuManager.getMe().runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
						CargarPunto(pos);	
				    }
				});
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}



		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() { 
			@Override 
			public View getInfoWindow(Marker marker) {	             	 
				View view = null;
				try {

					if(tipo!=TIPO_SIN_GLOBO){
						try {
							JSONObject json_item = new JSONObject(marker.getSnippet().toString());

							switch (id_Template) {  
							case 4: 
								view = CargarGlobo(json_item.toString(),marker);
								break;  
							case 5: 
								view = Gestion_View_Lobby.Load_View_Globo_Mapa(context, json_item.toString(), tipo, marker);
								break;  
							case 7:
								view = CargarGloboTemplateParques(json_item);
								break; 
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						view = CargarNoGlobo();
					}		



				} catch (Exception ex) {}				



				return view;    
			} 	          
			@Override 	        	 
			public View getInfoContents(Marker marker) { 	     	 	           
				return null; 	        
			} 	   
		});


		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Moves the camera so the marker sits below the center by 20% of the screen width
				// (216 px on a 1080 px screen), leaving room for the balloon above it. Returning
				// true stops the map's default centering.
				try {
					int margen_globo = (int) (Utils.getWidthDevice(context)*0.2);
					LatLng latlong = marker.getPosition();
					Point mappoint = map.getProjection().toScreenLocation(latlong);
					mappoint.set(mappoint.x, mappoint.y-margen_globo);
					map.animateCamera(CameraUpdateFactory.newLatLng(map.getProjection().fromScreenLocation(mappoint)));
					marker.showInfoWindow();
				} catch (Exception e) {}
				return true;
			}
		});

		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// In template 4, TIPO_ICONO_HOWTOGET opens directions and the other modes open the
				// detail screen. Template 5 delegates to Gestion_View_Lobby, and template 7 always
				// opens the detail screen.
				switch (id_Template) {  
				case 4: 				
					if(tipo==TIPO_ICONO_HOWTOGET){
						info_load_push_ballonHowTo(marker);
					}else{
						info_load_push_ballon(marker);	
					}

					break;
				case 5:					
					try {
						Gestion_View_Lobby.Info_Load_Push_Ballon(marker);	
					} catch (Exception e) {}					
					break;
				case 7: 
					info_load_push_ballon(marker);	
					break;
				}
			}
		});
		
		
		centerIncidentRouteOnMap(ListaDistancia,planta);

	}





	/**
	 * Opens the detail screen, if the point has one, and then the external directions for the same
	 * marker.
	 */
	public static void info_load_push_ballon_howto_or_service(Marker marker){
		info_load_push_ballon(marker);
		info_load_push_ballonHowTo(marker);
	}
	
	
	public static void info_load_push_ballonHowTo(Marker marker){
		// Reads the coordinates and name back from the marker snippet and hands them to
		// FuncionesHowToGet.OpenGoogleMaps.
		try {  
			JSONObject json_item = new JSONObject(marker.getSnippet().toString());
			
			String latitud = json_item.getString("latitud");
			String name =  json_item.getString("name");			
			String longitud = json_item.getString("longitud");		

			FuncionesHowToGet.OpenGoogleMaps( String.valueOf(latitud), String.valueOf(longitud), name ,1);
			
			
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}
	
	
	public static void info_load_push_ballon(Marker marker){
		// Navigates only when the point has a service other than "-1" and the mode is not
		// TIPO_PADDING. Module 43 pushes screen 88 with the point id as item_catalogo; any other
		// module pushes screen 59. In both cases the Navegacion entry is added to
		// Almacen_Navegacion before ManagerInterno.show, and a module that isn't numeric throws
		// and is swallowed.
		try {
			JSONObject json_item = new JSONObject(marker.getSnippet().toString());
			
			
			if(!json_item.getString("service").equals("-1") && tipo!=TIPO_PADDING){



				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();				
				parametros_tree.put("module", json_item.getString("module"));		
				parametros_tree.put("item", json_item.getString("service"));
				parametros_tree.put("map", String.valueOf(0));
				parametros_tree.put("titulo","");
				if(Integer.valueOf(json_item.getString("module")) == 43){
					parametros_tree.put("item_catalogo", json_item.getString("id"));					
					Navegacion navegacion = new Navegacion(88,0,parametros_tree);									
					Almacen_Navegacion.Aniadir_Elemento(navegacion);									
					ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(88));

				}else{
					
					Navegacion navegacion = new Navegacion(59,0,parametros_tree);									
					Almacen_Navegacion.Aniadir_Elemento(navegacion);									
					ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(59));

				}



			}

		} catch (Exception e) { 
			e.printStackTrace();
		}
	}


	/**
	 * An empty wrap-content layout rather than null, so the map draws no visible balloon instead
	 * of falling back to its default one.
	 */
	public View CargarNoGlobo(){		
		RelativeLayout layout_fondo = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_layout_fondo = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
		layout_fondo.setLayoutParams(lp_layout_fondo);
		return layout_fondo;


	}

	public static View CargarGloboTemplateParques(JSONObject json_item){



		String name = "";
		String level_name = "";
		try {
			name = json_item.getString("name");
			// A missing description key throws here, before level_name is read, so level_name
			// stays empty and no subtitle is shown.
			json_item.getString("description");

			level_name = json_item.getString("level_name");			


		} catch (JSONException e) {
			e.printStackTrace();
		}


		//LINEAR

		LinearLayout Layout_Fondo_Globo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Globo = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
		Layout_Fondo_Globo.setOrientation(LinearLayout.VERTICAL); 
		Layout_Fondo_Globo.setLayoutParams(lp_Layout_Fondo_Globo);

		///////relative globo
		RelativeLayout Layout_Globo = new RelativeLayout(context);
		int ancho_globo = (int) (Utils.getWidthDevice(context) * 0.5);
		int alto_globo = (int) (ancho_globo * 0.5);
		RelativeLayout.LayoutParams lp_Layout_Globo = new RelativeLayout.LayoutParams(ancho_globo, alto_globo);
		Layout_Globo.setLayoutParams(lp_Layout_Globo);
		Layout_Globo.setBackgroundResource(R.drawable.balloon);

		int padding = (int) (Utils.getWidthDevice(context) * 0.02);
		Layout_Globo.setPadding(padding, padding, padding,padding*3);

		Layout_Fondo_Globo.addView(Layout_Globo);



		int tamanio_ancho_textos_total = ancho_globo-(padding*2);
		int tamanio_ancho_textos = tamanio_ancho_textos_total;
		int tamanio_ancho_icon = 0;
		int alto_globo_sin_margen = alto_globo-(padding*4);


		try {
			// The same service and tipo test as info_load_push_ballon, so the info icon column
			// appears only when tapping the balloon will navigate.
			if(!json_item.getString("service").equals("-1") && tipo!=TIPO_PADDING){

				tamanio_ancho_textos = (int) ((double)tamanio_ancho_textos_total * 0.75);
				tamanio_ancho_icon = (int) ((double)tamanio_ancho_textos_total * 0.25);

			}

		}catch(Exception ex){}


		//TEXTOS
		LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(ancho_globo,  alto_globo_sin_margen);
		lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL); 
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Globo.addView(Layout_Fondo_Textos);

		//view cotent textos e icons
		LinearLayout view_content =  (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_globo, alto_globo_sin_margen, Gravity.CENTER_VERTICAL);
		Layout_Fondo_Textos.addView(view_content);
		LinearLayout view_content_left =  (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, tamanio_ancho_textos, alto_globo_sin_margen, Gravity.CENTER);
		view_content.addView(view_content_left);
		LinearLayout view_content_right =  (LinearLayout)Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, tamanio_ancho_icon, alto_globo_sin_margen, Gravity.CENTER);
		view_content.addView(view_content_right);

		TextView Texto_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(tamanio_ancho_textos, LayoutParams.WRAP_CONTENT);				
		Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Titulo, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);				
		Texto_Titulo.setText(name);
		UtilsTextView.setTextParques(Texto_Titulo, name, true, context, false); 
		view_content_left.addView(Texto_Titulo);



		// A second line is added only when Utils.checkStr accepts level_name; its bottom margin is
		// 20% of the inner height.
		if(Utils.checkStr(level_name)){


			TextView Texto_SubTitulo = new TextView(context);
			LinearLayout.LayoutParams lp_Texto_SubTitulo = new LinearLayout.LayoutParams(tamanio_ancho_textos, LayoutParams.WRAP_CONTENT);				
			lp_Texto_SubTitulo.setMargins(0, 0,0, (int) (alto_globo_sin_margen*0.2));


			Texto_SubTitulo.setLayoutParams(lp_Texto_SubTitulo);
			Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_SPEECH_BUBBLE_MAP_FONT", Texto_SubTitulo, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);				
			Texto_SubTitulo.setText(level_name);
			UtilsTextView.setTextParques(Texto_SubTitulo, level_name, false, context, false); 
			view_content_left.addView(Texto_SubTitulo);


		}



		try {
			if(!json_item.getString("service").equals("-1") && tipo!=TIPO_PADDING){

				int margen = 0;

				Logger.debugSR1_Basic("MAP", "ICONO1 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
				int tamanio_icon = (int)((double)tamanio_ancho_icon*0.7);
				CacheImageView view_icon_normal = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW,
						context, tamanio_icon,  tamanio_icon, "MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen, margen,
						margen, margen, Gravity.CENTER);
				view_icon_normal.setAdjustViewBounds(true);
				view_icon_normal.setImageResource(R.drawable.icon_info);
				view_content_right.addView(view_icon_normal);


			}
		}catch(Exception ex){}


		return  Layout_Fondo_Globo;

	}


	/**
	 * Template 4 balloon over a globo_ image that is 40% of the screen width (432 px at 1080).
	 * With a service, the name sits in a block 30% wide and 17% tall (324x183 px) beside an icon,
	 * a description line or nothing, depending on tipo. Without a service, only the centered name
	 * is shown, on up to two lines.
	 */
	public View CargarGlobo(String json,Marker marker){ 

		int ancho_popup = (int) (Utils.getWidthDevice(context)*0.4);
		int ancho_textos = (int) (Utils.getWidthDevice(context)*0.17);
		int maxlines = 1;

		// Directions balloons allow the title two lines, because no subtitle shares the space.
		if(tipo==TIPO_ICONO_HOWTOGET){
			maxlines = 2;
		}
		



		RelativeLayout layout_fondo = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_layout_fondo = new LinearLayout.LayoutParams( ancho_popup,LayoutParams.WRAP_CONTENT);		
		layout_fondo.setLayoutParams(lp_layout_fondo);


		CacheImageView ImageView_Globo= new CacheImageView(context); 
		LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(ancho_popup, LayoutParams.WRAP_CONTENT);
		ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
		ImageView_Globo.setImageResource(R.drawable.globo_);
		ImageView_Globo.setAdjustViewBounds(true);
		layout_fondo.addView(ImageView_Globo);


		Logger.debugSR1_Full("VIEW_CONCIERGE","json: " + json,"");
		try {

			JSONObject json_new = new JSONObject(json);		

			if(!json_new.getString("service").equals("-1")){

				LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo_Textos = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.3), ancho_textos);				
				Layout_Fondo_Textos.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);				
				Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
				Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);    
				layout_fondo.addView(Layout_Fondo_Textos);



				TextView Texto_Nme = new TextView(context);					
				RelativeLayout.LayoutParams lp_Texto_Nme = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.3), LayoutParams.WRAP_CONTENT);
				lp_Texto_Nme.setMargins(0, 0,(int) (Utils.getWidthDevice(context)*0.025), 0);


				Texto_Nme.setLayoutParams(lp_Texto_Nme);	
				lp_Texto_Nme.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				Texto_Nme.bringToFront();
				Layout_Fondo_Textos.addView(Texto_Nme);

				Funciones_Utilidades.Pon_Atributos_texto_Full(json_new.getString("name"), context,  "TITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Nme, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);
				Texto_Nme.setMaxLines(maxlines);
				Texto_Nme.setEllipsize(TextUtils.TruncateAt.END);


				if(tipo==TIPO_PADDING){
					TextView Texto_Subtitulo = new TextView(context);					
					RelativeLayout.LayoutParams lp_Texto_Subtitulo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.3), LayoutParams.WRAP_CONTENT);
					lp_Texto_Subtitulo.setMargins(0, 0,(int) (Utils.getWidthDevice(context)*0.025), 0);	
					Texto_Subtitulo.setLayoutParams(lp_Texto_Subtitulo);
					lp_Texto_Nme.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					Texto_Subtitulo.bringToFront();
					Layout_Fondo_Textos.addView(Texto_Subtitulo);
					Funciones_Utilidades.Pon_Atributos_texto_Full(json_new.getString("description"), context,  "SUBTITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Subtitulo, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					Texto_Subtitulo.setMaxLines(1);	
					Texto_Subtitulo.setEllipsize(TextUtils.TruncateAt.END);
				}else if(tipo==TIPO_ICONO_HOWTOGET){
					CacheImageView ImageView_howtoget = new CacheImageView(context); 
					int idhowtoget = Utils.getNumberId();
					ImageView_howtoget.setId(idhowtoget);
					RelativeLayout.LayoutParams lp_ImageView_howtoget = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.1),(int) (Utils.getWidthDevice(context)*0.08));
					// The 30% left margin places the icon just right of the 324 px text column.
					lp_ImageView_howtoget.setMargins((int) (Utils.getWidthDevice(context)*0.3), 
							(int) (Utils.getWidthDevice(context)*0.045), 
							(int) (Utils.getWidthDevice(context)*0.03), 
							(int) (Utils.getWidthDevice(context)*0.03));		

					ImageView_howtoget.setLayoutParams(lp_ImageView_howtoget);
					layout_fondo.addView(ImageView_howtoget);
					ImageView_howtoget.setImageByIdMarkerShow(marker, ImageView_howtoget, context,String.valueOf(Funciones_Utilidades.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE")),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context) , (int) (Utils.getWidthDevice(context)*0.1),(int) (Utils.getWidthDevice(context)*0.1) ,0,true,5, 1,0,0,20);
				}else{
					if(tipo!=TIPO_PADDING){

						CacheImageView ImageView_Flecha = new CacheImageView(context); 					
						RelativeLayout.LayoutParams lp_ImageView_Flecha = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.1),(int) (Utils.getWidthDevice(context)*0.08));
						lp_ImageView_Flecha.setMargins((int) (Utils.getWidthDevice(context)*0.3), 
								(int) (Utils.getWidthDevice(context)*0.045), 
								(int) (Utils.getWidthDevice(context)*0.03), 
								(int) (Utils.getWidthDevice(context)*0.03));		

						ImageView_Flecha.setLayoutParams(lp_ImageView_Flecha);
						layout_fondo.addView(ImageView_Flecha);
						Logger.debugSR1_Basic("MAP", "ICONO2 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
						ImageView_Flecha.setImageByIdMarkerShow(marker, ImageView_Flecha, context,String.valueOf(Funciones_Utilidades.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE")),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context) , (int) (Utils.getWidthDevice(context)*0.1),(int) (Utils.getWidthDevice(context)*0.1) ,0,true,5, 1,0,0,20);

					}
				}

			}else{


				Logger.debugSR1_Full("VIEW_CONCIERGE","else, json_new.getString(service): " + json_new.getString("service"),"");
				TextView Texto_Nme = new TextView(context);					
				LinearLayout.LayoutParams lp_Texto_Nme = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.4), (int) (Utils.getWidthDevice(context)*0.17));
				lp_Texto_Nme.setMargins((int) (Utils.getWidthDevice(context)*0.025), 0,(int) (Utils.getWidthDevice(context)*0.025), 0);	


				Texto_Nme.setLayoutParams(lp_Texto_Nme);	
				Texto_Nme.setGravity(Gravity.CENTER);
				Texto_Nme.bringToFront();
				layout_fondo.addView(Texto_Nme);
				Funciones_Utilidades.Pon_Atributos_texto_Full(json_new.getString("name"), context,  "TITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Nme, 4, Gravity.CENTER, 0, 0, 0, 0);
				Texto_Nme.setMaxLines(2);
				Texto_Nme.setEllipsize(TextUtils.TruncateAt.END);

			}


		} catch (JSONException e) {
			e.printStackTrace();
		}					



		return  layout_fondo;
	}



	/**
	 * Positions of the loaded markers; CargarPuntosMapa replaces it on each load.
	 */
	public ArrayList<LatLng> ListaDistancia = new ArrayList<LatLng>();
	/**
	 * Fits the camera to every position in ListaDistancia, padded by an eighth of the screen
	 * width, then zooms out if the fit went past the configured level. Starting the bounds at the
	 * int extremes is enough, because latitudes and longitudes stay within ±180.
	 */
	public void centerMAP(){       
		try{
			if(ListaDistancia.size()>0){
				double minLat = Integer.MAX_VALUE;  
				double maxLat = Integer.MIN_VALUE;  
				double minLon = Integer.MAX_VALUE;  
				double maxLon = Integer.MIN_VALUE;  
				for (LatLng point : ListaDistancia)  
				{  
					maxLat = Math.max(point.latitude, maxLat);  
					minLat = Math.min(point.latitude, minLat);  
					maxLon = Math.max(point.longitude, maxLon);  
					minLon = Math.min(point.longitude, minLon);  
				}  

				// Two opposite corners define the box. For example, points (40.0,-3.7) and
				// (40.5,-3.5) give SW (40.0,-3.7) and NE (40.5,-3.5).
				LatLngBounds bounds = new LatLngBounds.Builder()  
				.include(new LatLng(maxLat, maxLon))  
				.include(new LatLng(minLat, minLon))  
				.build(); 

				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,Utils.getWidthDevice(context)/8), 1, new GoogleMap.CancelableCallback() {

					@Override
					public void onFinish() {
						// A single point or close points fit at a very high zoom, so the camera is
						// pulled back to Funciones_Utilidades.getZoomLevel and the resulting
						// target is kept in LatLng_.
						if ( map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)){
							map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
							LatLng_ = map.getCameraPosition().target;				

						}

					}

					@Override
					public void onCancel() {}
				});



			}
		}catch(Exception e){
		}
	}




	/**
	 * Same fitting as centerMAP, but padded from the laid-out map container's width. It then loads
	 * the overlay for level 0: for first-point types 1 and 2, for every point in template 5, and
	 * for type 0; other types outside template 5 get none.
	 */
	public void centerIncidentRouteOnMap(List<LatLng> copiedPoints,int planta) {   



		try{
			Logger.debugSR1_Full("BUG_BACK_MAP"," centerIncidentRouteOnMap","");
			if (map != null && copiedPoints.size() > 0) {



				/////////////////////////////////////////
				double minLat = Integer.MAX_VALUE;  
				double maxLat = Integer.MIN_VALUE;  
				double minLon = Integer.MAX_VALUE;  
				double maxLon = Integer.MIN_VALUE;  
				for (LatLng point : copiedPoints)  
				{  
					maxLat = Math.max(point.latitude, maxLat);  
					minLat = Math.min(point.latitude, minLat);  
					maxLon = Math.max(point.longitude, maxLon);  
					minLon = Math.min(point.longitude, minLon);  
				}  

				LatLngBounds	bounds = new LatLngBounds.Builder()  
				.include(new LatLng(maxLat, maxLon))  
				.include(new LatLng(minLat, minLon))  
				.build();  



				// In TIPO_PADDING, or when the first point is type 2, the bottom 65% of the screen
				// height becomes map padding (1248 px on a 1920 px screen), so the fit and
				// centering use only the top part. Element 0 exists here because the list of
				// positions isn't empty.
				if(tipo==TIPO_PADDING||ArrayListMaps.get(0).getType()==2){
					map.setPadding(0, 0, 0, (int) (Utils.getHeightDevice(context) * 0.65));
				}
				
				// Layout_Fondo_Map must already be laid out, or this padding is zero; the
				// global-layout wait in onActivityCreated provides that.
				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Layout_Fondo_Map.getWidth() / 8), 3, new GoogleMap.CancelableCallback(){

					@Override
					public void onFinish() {

						if(map!=null && map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)){
							map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
							LatLng_ = map.getCameraPosition().target;		

						}

					}

					@Override
					public void onCancel() {}

				});


				if(tipo==TIPO_PADDING){
				}

				if(ArrayListMaps.get(0).getType()==1||ArrayListMaps.get(0).getType()==2){

					CargarOverlay(0);

				}else{
					if(TemplateType.getTemplateEstablishment()==5){

						CargarOverlay(0);

					}else if(ArrayListMaps.get(0).getType()==0){
						try {
							CargarOverlay(0);
						} catch (Exception e) {

						}
					}
				}  



			} 




		}catch(Exception ex){  }

	} 





	/**
	 * Copies bm1 onto a new ARGB_8888 bitmap and draws number on it, centered horizontally minus
	 * an offset of 6% of the width. The text is at mid-height for template 4 and a third of the
	 * height for template 7; other templates get the copy without a number. For a 96 px icon the
	 * text is at x=43 with y=48 (template 4) or y=32 (template 7). If bm1 is null it returns null.
	 */
	public static  Bitmap drawTextToBitmap(Context context, int number,Bitmap bm1) {
		Bitmap newBitmap = null;
		try {

			String texto  = String.valueOf(number);

			// Create a new image bitmap and attach a brand new canvas to it
			newBitmap = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(), Bitmap.Config.ARGB_8888);
			final Canvas newCanvas = new Canvas(newBitmap);  

			// Draw the text data into the image canvas

			newCanvas.drawBitmap(bm1, 0, 0, null); // draw the background layer            

			Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
			paintText.setTypeface(Funciones_Utilidades.ObtenerTypefaceFontKey(context, MapFragment.key_font_points));
			paintText.setColor(Funciones_Utilidades.ObtenerColorFontKey(context, MapFragment.key_font_points));
			paintText.setTextSize(PixelUtil.dpToPxFactor(context, Funciones_Utilidades.ObtenerSizebyKey(context, MapFragment.key_font_points)));
			paintText.setTextAlign(Paint.Align.CENTER);
			Rect rect_Text = new Rect(0, 0, bm1.getWidth(), bm1.getHeight());
			paintText.setLinearText(true);
			switch (id_Template) {  
			case 4: 
				int offset = (int)((double)bm1.getWidth()*0.06);
				UtilsDraw.drawMultilineText(texto, bm1.getWidth()/2-offset,  bm1.getHeight()/2, paintText, newCanvas, PixelUtil.dpToPxFactor(context, Funciones_Utilidades.ObtenerSizebyKey(context, MapFragment.key_font_points)), rect_Text, 1, 1);
				break;  
			case 7: 
				int offset_p = (int)((double)bm1.getWidth()*0.06);
				UtilsDraw.drawMultilineText(texto, bm1.getWidth()/2-offset_p,  bm1.getHeight()/3, paintText, newCanvas, PixelUtil.dpToPxFactor(context, Funciones_Utilidades.ObtenerSizebyKey(context, MapFragment.key_font_points)), rect_Text, 1, 1);
				break;
			}  
		} catch (Exception e) { }

		return newBitmap;
	}




	/**
	 * Looks up the overlay for planta and starts loading its image with me as the listener; the
	 * bitmap arrives later in resultBitmap. The static overlay is what that callback reads, so it
	 * must be set before the load starts.
	 */
	public void CargarOverlay(int planta){		
		try {
			overlay = Funciones_Utilidades.Obtener_Datos_Overlays_Level(context, planta);
			if(overlay!=null){			
				CacheImageView imageView_overlay = new CacheImageView(context);
				imageView_overlay.setImageByOverlay(
							context,
							String.valueOf(overlay.getimage()),
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
							200,
							200,
							0,
							true,
							2,
							0, 
							1,
							0,
							me);
						

			}
		} catch (Exception e) {

		}
	} 




	@Override
	public void resultBitmap(Bitmap bitmap, String key) {
		try {

			if(MapFragment.map != null && MapFragment.overlay!=null){
				LatLng northeast = new LatLng(MapFragment.overlay.getneLatitude(), MapFragment.overlay.getneLongitude());					
				LatLng southwest = new LatLng(MapFragment.overlay.getswLatitude(), MapFragment.overlay.getswLongitude());
				LatLngBounds	 bounds = new LatLngBounds(southwest, northeast);
				map.addGroundOverlay(new GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap)).positionFromBounds(bounds).transparency(0.0f)); 
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	//Compass mode
	public static void setCompassMode(boolean enable,int id_location_button) {


		// The button image is requested at 10% of the screen width (108 px at 1080), a little
		// smaller than the 12% button cell built in Cargar_Template_SR1.
		int width_icon_comppass = (int) ((double)Utils.getWidthDevice(context)*0.1);
		int height_icon_comppass = (int) ((double)Utils.getWidthDevice(context)*0.1);
		int margen = 	(int) (width_icon_comppass*0.3);


		try{
			// Unregistering first keeps the sensor listener from being registered twice when
			// compass mode is turned on repeatedly; with no sensorManager the exception is
			// swallowed.
			sensorManager.unregisterListener(sensorEventListener, accelerometer);
			sensorManager.unregisterListener(sensorEventListener, magnetometer);
		}catch(Exception ex){}

		if (enable) {			
			// Enabling needs a location fix; without one nothing happens and the mode stays off.
			// The camera flies to the user first, and the arrow marker, sensor registration and
			// button image follow after a 1000 ms delay.
			if (map.getMyLocation()!=null) {
				LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(posicion,  Funciones_Utilidades.getZoomLevel(context));
				map.animateCamera(cameraUpdate,null);									

				// A Handler created this way is bound to the calling thread's looper, so this
				// needs to be called from a looper thread such as the UI thread.
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					public void run() {
						// The marker and sensors are only set up when no arrow marker exists yet.
						if (marker_user == null){		


							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {
									if(map != null && map.getMyLocation() != null){
										Logger.debugSR1_Full("PARQUES","setCompassMode DENTRO DE map.getMyLocation()!=null","");												
										MapFragment.marker_user =  	
												map.addMarker(
												new MarkerOptions()
												.flat(true)												
												.icon(tempBMP_Icon_Arrow)
												.anchor(0.5f,0.5f)	
												.position( new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()))
												);		
										
										CacheGenericView imageView_item = new CacheGenericView(context);										
										imageView_item.setImageByIdMarker(
												 marker_user,
												 context,
												 Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_MARKER_IMAGE"),
												 Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
												 Clase_Configuracion.getSizeArrow(context),
												 Clase_Configuracion.getSizeArrow(context),0,true,5,3,1,1);
												
										
										if(sensorManager!=null){

											sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
											sensorManager.registerListener(sensorEventListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);											
											//seguir brujula
											CacheImageView view_icon_brujula = (CacheImageView) MenuManager.getMe().findViewById(id_location_button);
											// The button is gone when the map screen was left during the delay.
											if(view_icon_brujula!=null){
												view_icon_brujula.setImageById_Mode(context, String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_BUTTON_FOLLOWING_IMAGE"))
														,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context)
														,width_icon_comppass, height_icon_comppass, 0, true,3, 3,0, 0, 0, false);
											}
											// The flag is only set inside the delayed task, so
											// during that first second of the fly-to animation the
											// camera listener's 200 m check can't end the mode.
											active_compass_mode=true;

										}
									}									
								}});

						}
					}
				};
				handler.postDelayed(r, 1000); // milliseconds delay
			}
		} else {
			// The flag is cleared before the try. If marker_user is null, remove() throws and the
			// listener removal and icon reset below are skipped, but the mode still reads as off.
			active_compass_mode=false;
			try{				

				marker_user.remove();
				marker_user = null;
				sensorManager.unregisterListener(sensorEventListener, accelerometer);
				sensorManager.unregisterListener(sensorEventListener, magnetometer);
				// Callers pass -1 when no button image should be reset, as onDestroy does.
				if(id_location_button!=-1){
					//stop seguir brujula
					CacheImageView view_icon_brujula = (CacheImageView) MenuManager.getMe().findViewById(id_location_button);
					view_icon_brujula.setImageById_Mode(context, String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_BUTTON_IMAGE"))
							,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context)
							,width_icon_comppass, height_icon_comppass, 0, true,3, 3,0, 0, 0, false);
				}

			}catch(Exception ex){

			}
		}
	}



	/**
	 * Latest readings from each sensor; a rotation is only computed once both have reported at
	 * least once.
	 */
	private float[] mLastAccelerometer = new float[3];
	private float[] mLastMagnetometer = new float[3];
	private boolean mLastAccelerometerSet = false;
	private boolean mLastMagnetometerSet = false;

	private float[] mR = new float[9];
	private float[] mOrientation = new float[3];
	/**
	 * Bearing last applied to the camera and marker, used to ignore small changes.
	 */
	private float mCurrentDegree = 0f;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}


	@Override
	public void onSensorChanged(SensorEvent event) {
		try{
			if(map!=null){
				if (event.sensor == accelerometer) {
					System.arraycopy(event.values, 0, mLastAccelerometer, 0, event.values.length);
					mLastAccelerometerSet = true;
				} else if (event.sensor == magnetometer) {
					System.arraycopy(event.values, 0, mLastMagnetometer, 0, event.values.length);
					mLastMagnetometerSet = true;
				}
				if (mLastAccelerometerSet && mLastMagnetometerSet) {
					SensorManager.getRotationMatrix(mR, null, mLastAccelerometer, mLastMagnetometer);
					SensorManager.getOrientation(mR, mOrientation);               

					float azimuthInRadians = mOrientation[0];
					// Math.toDegrees gives -180..180, and adding 360 then taking the remainder
					// maps this into 0..360. For example, -π/2 rad is -90°, and (-90+360)%360
					// gives 270.
					float azimuthInDegress = (float) (Math.toDegrees(azimuthInRadians)+360)%360;



					// With 5° last applied, a new 14° reading is ignored and 16° is applied.
					// mCurrentDegree is updated even when there is no arrow marker to turn.
					if (Math.abs(mCurrentDegree - azimuthInDegress) > 10) {		

						mCurrentDegree = azimuthInDegress;
						CameraPosition oldPos = map.getCameraPosition();


						CameraPosition pos = CameraPosition.builder(oldPos).bearing(azimuthInDegress).build();

						if(marker_user!=null){
							map.animateCamera(CameraUpdateFactory.newCameraPosition(pos),600 ,null);	


							LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());

							marker_user.setPosition(posicion);
							marker_user.setRotation(azimuthInDegress);

						}



					}



				}
			}
			
			
		}catch(Exception ex){}

	}

}
