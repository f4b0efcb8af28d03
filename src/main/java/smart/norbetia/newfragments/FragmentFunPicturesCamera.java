/*
 * Builds a black full-screen camera screen in code and fills it in two steps. onCreateView builds
 * the bare layout at once: a top strip with the switch-camera button, a square preview area as
 * wide as the device, and a bottom strip with the shutter button. An AsyncTask then waits off the
 * main thread. In onPostExecute it sets icons and listeners, starts the camera preview and lays a
 * swipeable pager of overlay images over it. The widgets live in static fields shared by both
 * steps, so the fill step needs the build step to have run first.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.R;
import smart.norbetia.camera.CameraUtils;
import smart.norbetia.camera.FuncionesCamera;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.sensor_shake.Gestion_Sensor_Shake;
import smart.norbetia.templates.TemplateType;

/**
 * Cámara de fun pictures.
 */
@SuppressLint("ClickableViewAccessibility")
public class FragmentFunPicturesCamera extends Fragment implements TabButtonControl {
	
	/**
	 * Root returned by CargarTemplate and released in onDestroy. It is static, so it is shared
	 * across instances, and it is set back to null by onDestroy.
	 */
	static View view = null;
	/**
	 * Set in onCreateView before the AsyncTask starts. habilitaCamara and pintaFunPictures build
	 * their views with this value rather than with a container.
	 */
	static Context context;
	
	static LinearLayout Layout_Fondo, Layout_Inferior_Botones;
	static LinearLayout Linear_Photos;
	static SurfaceView sv;
	/**
	 * Preview size in pixels. Both equal the device width, so the preview area is square, e.g.
	 * 1080 by 1080 on a 1080-pixel-wide screen.
	 */
	static int ancho_contenedor, alto_contenedor;
	static RelativeLayout Relative_CameraSurface;
	
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextViewCancel;
	static TextView TextView_Descripcion_Item, TextView_Titulo_Item;

	static ScrollView ScrollView_General;
	
	static RelativeLayout Relative_CameraSurface_General;
	
	/**
	 * Template id read from TemplateType. Only 4 and 7 build and fill this screen, and only 7
	 * re-registers the shake sensor on back.
	 */
	static int id_Template = 0;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * Guard that stops a second tap from re-entering pulsaCamara while a photo call is running. It
	 * is reset to false on each onCreateView.
	 */
	static boolean pulsando_boton_camera = false;
	static int num_fotos_mixed = 0;

	static CacheImageView botonCamera, botonChangeCamera;

	/**
	 * 1-based index of the overlay page shown in the pager, reset to 1 in onCreateView. Selecting
	 * page 0 stores 1.
	 */
	public static int template_actual_position_masuno = 1;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the drawables of the static view tree before dropping the static references to it
		// and asking for a garbage collection.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		System.gc();
	}

	@Override
	public void backTabButtonAction() {
		// VOLVEMOS A REGISTRAR EL SENSOR DE MOVIMIENTO.
		if (id_Template == 7){
			// Only for template 7: intenta_funcion_camera is set to 0 and the shake accelerometer
			// listener is registered at normal rate, both before navigating back.
			Gestion_Sensor_Shake.intenta_funcion_camera = 0;
			Gestion_Sensor_Shake.mSensorManager.registerListener(Gestion_Sensor_Shake.mSensorListener, Gestion_Sensor_Shake.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Navigates back through Almacen_Navegacion for every template id.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);		
		Log.d("funpictures", "num navegacion1 " + Almacen_Navegacion.tieneSoloUnElemento());
		// The template id picks both the layout built here and the fill step in onPostExecute. It
		// is read first so both steps see the same value.
		id_Template = TemplateType.getTemplateEstablishment();
		/** CARGAR EL TEMPLATE **/
		View view = CargarTemplate(container, id_Template);
		// Stored after the layout is built, since CargarTemplate takes its context from the
		// container itself; the fill step reads this static later.
		context = container.getContext();

		// A failure while hiding the side menu is logged and ignored, so the screen still opens.
		try {
			if (TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// QUITAMOS BARRA SUPERIOR
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		// Clears the static guard so the shutter responds on this new instance.
		pulsando_boton_camera = false;
		
		/** CARGAR LA INFORMACION **/
		template_actual_position_masuno = 1;
				
		// The fill step runs only after the delay in doInBackground, so the layout returned below
		// shows no icons or preview until then.
		new CargandoInfoSegundoPlano().execute();
		
		Log.d("funpictures", "num navegacion1 " + Almacen_Navegacion.tieneSoloUnElemento());
		
		return view;
	}

	/**
	 * Builds the layout for templates 4 and 7 and stores it in the static view. For any other id
	 * it returns the static view unchanged, which is null before any build or after onDestroy.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template){
		switch (id_Template) {		
		
		case 4:
			view = Cargar_Template_SR1(container);
			break;
			
		case 7:
			view = Cargar_Template_SR1(container);
			break;
			
		default:
			break;
		}	
		return view;		
	}

	/**
	 * Runs the delay off the main thread, then fills the already built layout on the main thread
	 * in onPostExecute.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute(){

		}
		@Override
		protected void onPostExecute(Boolean v){
			
			// Same choice as CargarTemplate: ids 4 and 7 fill the screen, and any other id does
			// nothing.
			switch (id_Template) {
			
			case 4:
				Cargar_Info_Template_SR1();
				break;
				
			case 7:
				Cargar_Info_Template_SR1();
				break;
			default:
				break;
			}
			
		}
		@Override
		protected Boolean doInBackground(Integer... params) {
		
			// GENERAMOS RETARDO.
			Utils.retardoCerrarMenuLateral();
			return true;
		}
	}

	/**=========================================================================================
	 * TEMPLATE
	 =========================================================================================*/
	
	/**
	 * @param container
	 * @return
	 */
	public static View Cargar_Template_SR1(final ViewGroup container){
		
		// Builds the nested layout root > Layout_Fondo > Relative_CameraSurface_General >
		// Linear_Photos, where Linear_Photos stacks the top strip, the square preview and the
		// shutter strip. The widgets the fill step needs are kept in static fields.
		final Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																						 LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.BLACK);
		// The empty listener makes the root clickable, so taps on its blank areas stop here
		// instead of reaching views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Sizes are fractions of device height, truncated. On a 1920-pixel screen the top strip is
		// 384 pixels, the switch button 134 and the shutter 249.
		int alto_layout_boton = (int) (Utils.getHeightDevice(context)*0.2);
		int alto_boton_mitad = (int) (Utils.getHeightDevice(context)*0.07);
		int alto_boton = (int) (Utils.getHeightDevice(context)*0.13);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																				  LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
	
		Relative_CameraSurface_General = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Surface_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				 													RelativeLayout.LayoutParams.MATCH_PARENT);	
		Relative_CameraSurface_General.setLayoutParams(lp_Relative_Surface_General);
		
		Linear_Photos = new LinearLayout(context);
		Linear_Photos.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Linear_Photos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		 																				 LinearLayout.LayoutParams.WRAP_CONTENT);
		Linear_Photos.setLayoutParams(lp_Linear_Photos);	
		Linear_Photos.setGravity(Gravity.CENTER);

		
		// The right margin is 3% of device width, e.g. 32 pixels on a 1080-wide screen. Here the
		// width is read through MenuManager.getMe() rather than the container context.
		int margen_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.03);
		
		LinearLayout Linear_Arriba = new LinearLayout(context);
		Linear_Arriba.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Linear_Surface = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		 																			   alto_layout_boton);
		lp_Linear_Surface.setMargins(0, 0, margen_lateral, 0);
		Linear_Arriba.setLayoutParams(lp_Linear_Surface);	
		// Pushes the switch button to the right edge, centred vertically in the strip.
		Linear_Arriba.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		Linear_Arriba.setBackgroundColor(Color.BLACK);
		
		
		/** =========================================================================================
		 * BOTON CAMERA CHANGE
		 ========================================================================================= */
		botonChangeCamera = new CacheImageView(context);			
		LinearLayout.LayoutParams lp_Linear_BotonChangeCamera = new LinearLayout.LayoutParams(alto_boton_mitad,
																							  alto_boton_mitad);
		botonChangeCamera.setLayoutParams(lp_Linear_BotonChangeCamera);	
		
		Linear_Arriba.addView(botonChangeCamera);
		/********************************************************************/
		
		
		ancho_contenedor = Utils.getWidthDevice(context);
		// Square preview: height equals width. The same pair is later passed to
		// CameraUtils.iniCamera and to the overlay adapter.
		alto_contenedor = ancho_contenedor;
		
		Relative_CameraSurface = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Surface = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												alto_contenedor);	
		Relative_CameraSurface.setLayoutParams(lp_Relative_Surface);
		
		
		LinearLayout Linear_Boton = new LinearLayout(context);
		Linear_Boton.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Linear_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		 																			   LinearLayout.LayoutParams.WRAP_CONTENT);
		Linear_Boton.setLayoutParams(lp_Linear_Boton);	
		Linear_Boton.setGravity(Gravity.CENTER);
		Linear_Boton.setBackgroundColor(Color.BLACK);
		
		
		/** =========================================================================================
		 * BOTON CAMERA
		 ========================================================================================= */
		botonCamera = new CacheImageView(context);			
		LinearLayout.LayoutParams lp_Linear_BotonCamera = new LinearLayout.LayoutParams(alto_boton,
																							  alto_boton);
		// A quarter of the shutter size goes above and below it, e.g. 62 pixels for a 249-pixel
		// button, so the wrap-content bottom strip comes to 373 pixels.
		lp_Linear_BotonCamera.setMargins(0, alto_boton/4, 0, alto_boton/4);
		botonCamera.setLayoutParams(lp_Linear_BotonCamera);		
		
		Linear_Boton.addView(botonCamera);
		/********************************************************************/
						
		Linear_Photos.addView(Linear_Arriba);
		// The order of these three adds gives the vertical stack: top strip, then preview, then
		// shutter strip.
		Linear_Photos.addView(Relative_CameraSurface);		
		Linear_Photos.addView(Linear_Boton);
		Relative_CameraSurface_General.addView(Linear_Photos);
		
		Layout_Fondo.addView(Relative_CameraSurface_General);
		
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
	}
	
	/**
	 * Needs Cargar_Template_SR1 to have run, since it works on the static buttons and preview area
	 * created there. It sets icons, wires listeners, starts the preview when a camera exists and
	 * always adds the overlay pager. It returns Layout_Fondo.
	 */
	public static View Cargar_Info_Template_SR1(){
		
		botonChangeCamera.setImageResource(R.drawable.camera_button_no_photos);	
		botonCamera.setImageResource(R.drawable.camera_shutter);	
		
		botonChangeCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
		botonCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		// ** BOTÓN CAMERA **//
		botonCamera.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The guard is set before the call, and pulsaCamara clears it once takePhoto
				// returns, so a tap is ignored only while that call runs.
				if (!pulsando_boton_camera){
					pulsando_boton_camera = true;
					pulsaCamara();
				}
			}
		});
		
		// With no camera, both buttons are hidden and no preview is created, but pintaFunPictures
		// still runs below.
		boolean tiene_camara = FuncionesCamera.tieneCamaras();
		
		if (tiene_camara){

			// HABILITAMOS CAMARA
			habilitaCamara();
			
			// SI TENGO MAS DE UNA CAMERA, HABILITAMOS EL BOTON DEL CAMBIO.
			if (FuncionesCamera.numeroDeCamaras() > 1){
			
				// The switch listener is wired only with two or more cameras. With exactly one
				// camera the button is made INVISIBLE, which keeps its space in the strip.
				botonChangeCamera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						cambiaCamara();
					}
				});
				
				
			}else{
				botonChangeCamera.setVisibility(View.INVISIBLE);
			}
			
		} else {
			// NO HAY CAMARA DISPONIBLE.
			botonChangeCamera.setVisibility(View.INVISIBLE);
			botonCamera.setVisibility(View.INVISIBLE);
		}
		
		// CAMBIAR EL COLOR CUANDO HACES EL CLICK.
		botonChangeCamera.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            // Tints the button gray while pressed. On release or cancel it multiplies by
	            // white, which leaves the image colours unchanged.
	            if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                ((CacheImageView)v).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
	            }
	            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
	                ((CacheImageView)v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
	            }
	            // Returning false leaves the event unconsumed, so the click listener still fires.
	            return false;
	        }
	     });
		
		// CAMBIAR EL COLOR CUANDO HACES EL CLICK.
		botonCamera.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            // Same press tint as the switch button.
	            if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                ((CacheImageView)v).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
	            }
	            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
	                ((CacheImageView)v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
	            }
	            // False lets the event go on to the shutter's click listener.
	            return false;
	        }
	     });

		// Called after habilitaCamara, so in the RelativeLayout the pager and indicator are added
		// after the surface and draw on top of the preview.
		pintaFunPictures();
		
		return Layout_Fondo;
		
	}
	
	public static void cambiaCamara(){
		// Only reachable from the switch button, which is wired only when more than one camera
		// exists.
		CameraUtils.changeCamera();
	}
	
	public static void habilitaCamara(){
		// Fills Relative_CameraSurface with a new SurfaceView and hands it to CameraUtils with the
		// square size, e.g. 1080 by 1080. This relies on the static context set in onCreateView.
		sv = new SurfaceView(context);
		LinearLayout.LayoutParams lp_Layout_sv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																				  LinearLayout.LayoutParams.MATCH_PARENT);
		sv.setLayoutParams(lp_Layout_sv);
		Relative_CameraSurface.addView(sv);
		
		CameraUtils.iniCamera(sv, alto_contenedor, ancho_contenedor);
	}
	
	public static void pulsaCamara(){
		// Clearing the flag after takePhoto returns ends the guard set by the shutter listener.
		CameraUtils.takePhoto();
		pulsando_boton_camera = false;
	}
	
	/**
	 * Pinta la seccion de fun pictures
	 */
	public static void pintaFunPictures(){
		
		// The pager is device-wide and 90% of device height, e.g. 1728 pixels on a 1920 screen,
		// which is taller than the square area that holds it.
		ViewPager viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
				 																	  (int)(Utils.getHeightDevice(context)*0.9f));
		viewPager.setLayoutParams(lp_viewPager);
		
		viewPager.setCurrentItem(0);
		Relative_CameraSurface.addView(viewPager);
		
		/** TENEMOS QUE PINTAR LOS CIRCLE DE LOS TEMPLATES **/
		ArrayList<String> arrlist = new ArrayList<String>();
		// Collects overlay keys from FUN_PICTURES_OVERLAY1 upward and stops at the first missing
		// one, checking at most 49. If 1 to 3 exist and 4 does not, the list holds three keys and
		// 5 is never checked.
		for (int i = 1; i < 50; i++) {
			if (Funciones_Utilidades.Obtener_Image_Template_Existencia(context, "FUN_PICTURES_OVERLAY"+i)){
				arrlist.add("FUN_PICTURES_OVERLAY"+i);		
			}else{
				break;
			}
		}	
		

		// pasamos al adapter del viewPager
		if ((viewPager!=null)&& (arrlist!=null)){
				// Both objects were just created, so this block always runs, even with an empty
				// list. The adapter receives the keys, start index 0 and the square size.
				RecursosGraficos.FunPicturesTemplateAdapter adapter = new RecursosGraficos.FunPicturesTemplateAdapter(context, arrlist, 0, alto_contenedor, ancho_contenedor);							
				viewPager.setAdapter(adapter);				
				viewPager.setCurrentItem(0);	
			
				CirclePageIndicator circle = new CirclePageIndicator(context);
				
				RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
																								RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The indicator spans the preview width and sits centred at its bottom.
				lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
				
				circle.setLayoutParams(lp_Layout_circles);
				circle.setViewPager(viewPager);				
				// Dot colours come from colour keys: the selected-colour key fills the current
				// page's dot, and the not-selected key gives the stroke.
				circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
				circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
				circle.setCurrentItem(0);
				
				Relative_CameraSurface.addView(circle);

				// The listener is set on the indicator, which is bound to the pager. The 0-based
				// page index is stored 1-based, so selecting page 2 stores 3.
				circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						Log.i("stepper","selected "+position);		
						template_actual_position_masuno = position+1;
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					
				});
				
		}

	
	}

	
}
