/*
 * Builds the login screen's views: ViewPager adapters for establishment carousels and for stepper
 * intro pages, a bottom strip that shows a loader and then an enter button, a looping striped
 * loading bar, and a square photo grid adapter. The static fields at the top hold the most
 * recently built bottom-strip views and sizes, so later calls such as reintentaLoginNew and
 * refresca_movimiento_textos_parques can reach them again. pintaSliderBoton must create lin_abajo
 * before rellenaSliderBoton adds to it, or a last stepper page must build it. Each AsyncTask waits
 * off the UI thread for the loading threads, then swaps the loader for the enter button. Entering
 * always passes one gate: no stepper preload running, retry pressed or a no-connection app,
 * threads finished, and no connection error.
 */
package smart.norbetia.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.modulos.Clase_Stepper_Item;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Gallery;
import smart.norbetia.selector.Listener_Complex_Selector;

/**
 * Deprecation warnings are suppressed for calls such as setBackgroundDrawable, and the lint flag
 * covers touch listeners that never call performClick.
 */
@SuppressWarnings("deprecation")
@SuppressLint("ClickableViewAccessibility")
public class RecursosGraficosLogin
{
	//IMAGEBAR
	public static ProgressBar progressbar;
	/**
	 * Bottom strip container shared through the static fields. pintaSliderBoton,
	 * ShowCarruselLoginHorizontalOld pages and ShowCarruselLoginHorizontalParques pages each
	 * replace it, so it holds whichever strip was created last.
	 */
	public static RelativeLayout lin_abajo;
	/**
	 * Animated striped bar, set only on the last ShowCarruselLoginHorizontalParques page.
	 * reintentaLoginNew case 7 needs it and fails with a NullPointerException if no such page was
	 * built.
	 */
	public static ImageView imagebar;
	public static RelativeLayout imagebar_background;
	public static TextView TextView_Cargando;
	public static TextView TextView_Enter;
	/**
	 * Enter button width and height, saved when the loader is built. reintentaLoginNew passes them
	 * to the restarted task, which sizes the button image with them.
	 */
	public static int ancho_boton_enter;
	public static int alto_boton_enter;
	/**
	 * Stepper configuration node. Every stepper page built overwrites it. The tasks, the retry and
	 * initAnimation read it for strings, fonts and colors, so it reflects the page instantiated
	 * most recently.
	 */
	public static JsonNode stepper_node;
	/**
	 * View ids of the panel title and subtitle on the last Parques page. A value of -1 means no
	 * such page has been built, and refresca_movimiento_textos_parques then does nothing.
	 */
	public static int id_texto_titulo_parques=-1;
	public static int id_texto_subtitulo_parques=-1;
	
	/////////////////
	//CARRUSEL DE COMPLEJOS CON NOMBRE Y CIUDAD SOBRE LA FOTO
	/////////////////
	public static class ShowCarruselComplex extends PagerAdapter
	{
		/**
		 * Holds one full-bleed photo page per establishment, with name and city text laid over it
		 * and a touch-highlight mask that reports the selection through the listener.
		 */
		private Context context;
		/**
		 * Used as a plain list of objects. Every element must be an Establishment or the cast in
		 * instantiateItem fails.
		 */
		private JSONArray array_complejos;
		private boolean isLandscape;
		private JsonNode nodo_precarga;
		private int width;
		private int height;
		private Listener_Complex_Selector listener_Complex_Selector;
		
		/**
		 * Stores the sizes and the listener for all pages. The debug log calls toString on the
		 * array, so a null array throws here instead of producing an empty pager.
		 */
		public ShowCarruselComplex(Context context,JSONArray array_complejos_,JsonNode nodo_precarga,int width,int height,boolean isLandscape,final Listener_Complex_Selector listener_Complex_Selector)
		{
			this.context=context;
			this.array_complejos=array_complejos_;
			this.isLandscape=isLandscape;
			this.nodo_precarga=nodo_precarga;
			this.width=width;
			this.height=height;
			this.listener_Complex_Selector=listener_Complex_Selector;
			Logger.debugSR1_Full("STAY_APP","array_complejos_: "+array_complejos_.toString(),"");
		}
		@Override
		public int getCount() {
			// One page per array element. An empty array gives an empty pager.
			return array_complejos.length() ; 			
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object returned by instantiateItem is the page view itself, so an identity
			// check is enough to match them.
			return view == ( (RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Created outside the try so that, even when the element is bad, an empty page is
			// still added and returned and the pager's page bookkeeping stays consistent.
			final RelativeLayout Fondo_Page = new RelativeLayout(context);
			
			try
			{
				// JSONArray.get returns Object. A wrong type or a bad index throws here, the catch
				// swallows it, and the page stays blank.
				final Establishment ob = (Establishment)array_complejos.get(position);
				
				RelativeLayout.LayoutParams lp_fondo_page=new RelativeLayout.LayoutParams(width, height);
				Fondo_Page.setGravity(Gravity.CENTER_HORIZONTAL);
				Fondo_Page.setLayoutParams(lp_fondo_page);
				final String name=ob.getname();
				final String city=ob.getcity();
				
				// 0 means the establishment has no usable photo id. See obtiene_primera_foto.
				int id_logo=obtiene_primera_foto(ob);
				
				CacheImageView ImageView_complex=new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(width, height);
				ImageView_complex.setLayoutParams(lp_ImageView);
				Fondo_Page.addView(ImageView_complex);
				
				// A nonzero id loads the photo through the image cache at the medium download
				// size. Otherwise a built-in default image is shown in the same view.
				if (id_logo!=0)
				{
					ImageView_complex.setImageByIdCacheHiloOpcional(context,String.valueOf(id_logo),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),width, height,0, true,11,2,0, 0,0,false);	
				}
				
				else
				{
					UtilsImagen.EstablecerImagenDefault(1, ImageView_complex, context, 8, 2, 3, "");	
				}
				
				// Overlay of the same size placed above the photo. It carries the tint background
				// and receives the taps, because the photo under it has no listeners.
				CacheImageView ImageView_complex_mascara=new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_complex_mascara=new RelativeLayout.LayoutParams(width, height);
				ImageView_complex_mascara.setLayoutParams(lp_ImageView_complex_mascara);
				Fondo_Page.addView(ImageView_complex_mascara);
				ImageView_complex_mascara.setBackgroundResource(R.drawable.cuadro_meetme2);
				
				TextView view_text_Name=new TextView(context);
				// Name and city strips are each 15% of the page height, starting 35% and 50% down.
				// For height 1000 the name spans y 350–500 and the city spans y 500–650.
				RelativeLayout.LayoutParams lp_text_name=new RelativeLayout.LayoutParams(width, (int)(height*0.15));
				lp_text_name.setMargins(0,(int)(height*0.35), 0, 0);
				view_text_Name.setLayoutParams(lp_text_name);
				Fondo_Page.addView(view_text_Name);
				Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga,name,context,"COMPLEX_NAME_COMPLEX_LIST_FONT",view_text_Name,4,Gravity.CENTER,0,0,0,0);
				
				TextView view_text_city=new TextView(context);
				RelativeLayout.LayoutParams lp_view_text_city=new RelativeLayout.LayoutParams(width, (int)(height*0.15));
				lp_view_text_city.setMargins(0,(int)(height*0.5), 0, 0);
				view_text_city.setLayoutParams(lp_view_text_city);
				Fondo_Page.addView(view_text_city);
				Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga,city,context,"COMPLEX_NAME_COMPLEX_LIST_FONT",view_text_city,4,Gravity.CENTER,0,0,0,0);
				
				
				// Selection code 1 plus the Establishment object built for this page. The listener
				// decides what happens next.
				ImageView_complex_mascara.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						listener_Complex_Selector.onResponseComplex(1,ob);
						
					}
				});
				
				// Press feedback: on press the overlay is swapped for a transparent background,
				// and on release or cancel the tint returns. Returning false lets the click
				// listener still receive the gesture.
				ImageView_complex_mascara.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundResource(R.drawable.transparente);
						}
						else if (event.getAction() == MotionEvent.ACTION_UP
								|| event.getAction() == MotionEvent.ACTION_CANCEL) {
							v.setBackgroundResource(R.drawable.cuadro_meetme2);
						}
						
						return false;
					}
				});
				
				
			}
			catch(Exception ex)
			{
				
			}
			
			((ViewPager) container).addView(Fondo_Page);

			// The same view is both the page object and the pager child, which is what
			// isViewFromObject relies on.
			return Fondo_Page;
		}

		/**
		 * Removes the exact view added in instantiateItem. Nothing is cached, so a revisited page
		 * is rebuilt.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	/////////////////
	//CARRUSEL DE COMPLEJOS SIN TEXTOS DE NOMBRE Y CIUDAD
	/////////////////
	@SuppressLint("ClickableViewAccessibility")
	public static class ShowCarruselComplex_No_Name extends PagerAdapter
	{
		private Context context;
		/**
		 * Same page model as ShowCarruselComplex but without the name and city text, and with a
		 * flat color overlay instead of a drawable.
		 */
		private JSONArray array_complejos;
		private boolean isLandscape;
		private JsonNode nodo_precarga;
		private int width;
		private int height;
		private Listener_Complex_Selector listener_Complex_Selector;
		
		/**
		 * The log line calls toString on the array, so a null array throws in the constructor.
		 */
		public ShowCarruselComplex_No_Name(Context context,JSONArray array_complejos_,JsonNode nodo_precarga,int width,int height,boolean isLandscape,final Listener_Complex_Selector listener_Complex_Selector)
		{
			this.context=context;
			this.array_complejos=array_complejos_;
			this.isLandscape=isLandscape;
			this.nodo_precarga=nodo_precarga;
			this.width=width;
			this.height=height;
			this.listener_Complex_Selector=listener_Complex_Selector;
			Logger.debugSR1_Full("STAY_APP","array_complejos_: "+array_complejos_.toString(),"");
		}
		@Override
		public int getCount() {
			return array_complejos.length(); 			
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ( (RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final RelativeLayout Fondo_Page = new RelativeLayout(context);
			
			try
			{
				// Any failure from here on, including a non-Establishment element, is swallowed
				// and leaves a blank page in the pager.
				final Establishment ob = (Establishment)array_complejos.get(position);
				
				RelativeLayout.LayoutParams lp_fondo_page=new RelativeLayout.LayoutParams(width, height);
				Fondo_Page.setGravity(Gravity.CENTER_HORIZONTAL);
				Fondo_Page.setLayoutParams(lp_fondo_page);
				final String name=ob.getname();
				final String city=ob.getcity();

				int id_logo=obtiene_primera_foto(ob);

				CacheImageView ImageView_complex=new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(width, height);
				ImageView_complex.setLayoutParams(lp_ImageView);
				Fondo_Page.addView(ImageView_complex);

				if (id_logo!=0)
				{
					// This variant asks the cache for the literal size string "sd" instead of the
					// size computed by Utils.getTamanioImageDownload.
					ImageView_complex.setImageByIdCacheHiloOpcional(context,String.valueOf(id_logo),"sd",width,height,0,true,11,2,0, 0,0,false);
				}

				else
				{
					UtilsImagen.EstablecerImagenDefault(1, ImageView_complex, context, 8, 2, 3, "");
				}

				CacheImageView ImageView_complex_mascara=new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView_complex_mascara=new RelativeLayout.LayoutParams(width, height);
				ImageView_complex_mascara.setLayoutParams(lp_ImageView_complex_mascara);
				Fondo_Page.addView(ImageView_complex_mascara);
				// parseColor takes #AARRGGBB, so this is black at alpha 0x44 (about 27% opaque)
				// over the photo.
				ImageView_complex_mascara.setBackgroundColor(Color.parseColor("#44000000"));
				
				ImageView_complex_mascara.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						listener_Complex_Selector.onResponseComplex(1,ob);
						
					}
				});
				
				ImageView_complex_mascara.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// Alpha 00 makes the overlay fully transparent while pressed.
							// ACTION_UP and ACTION_CANCEL put the 0x44 tint back.
							v.setBackgroundColor(Color.parseColor("#00000000"));
						}
						else if (event.getAction() == MotionEvent.ACTION_UP
								|| event.getAction() == MotionEvent.ACTION_CANCEL) {
							v.setBackgroundColor(Color.parseColor("#44000000"));
						}
						
						return false;
					}
				});
				
				
			}
			catch(Exception ex)
			{
				
			}
			
			((ViewPager) container).addView(Fondo_Page);

			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}

	
	/**
	 * Returns the first nonzero image id, or 0 when there is none. For images [0, 0, 57, 12] the
	 * loop skips two zeros and returns 57. A null list gives 0 directly.
	 */
	public static int obtiene_primera_foto(Establishment ob)
	{
		try
		{
			int id_logo=0;
			
			ArrayList<Integer> imagenes=ob.getimages();
			
			if (imagenes!=null)
			{
				for(int i=0;i<imagenes.size();i++)
				{
					// Comparing the Integer with 0 unboxes it, so a null element throws. The catch
					// then prints the trace and returns 0, even if a later element was valid.
					if (imagenes.get(i)!=0){id_logo=(int)imagenes.get(i);break;}
				}
			}
			return id_logo;
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}
	
	////////////
	/*
	Crea el contenedor con la capa inferior donde va el loading o el boton de entrar
	*/
	////////////
	public static View pintaSliderBoton(Context context,boolean isLandscape)
	{
		// In landscape the device height is used as the width and the device width as the height.
		// For a 1080×1920 device that gives ancho 1920 and alto 1080.
		int alto=Utils.getHeightDevice(context);
		int ancho=Utils.getWidthDevice(context);
		
		if (isLandscape)
		{
			ancho=Utils.getHeightDevice(context);
			alto=Utils.getWidthDevice(context);
		}
		
		// The strip takes 10% of the height and the spacer above it takes 80%. For alto 1920 that
		// is 192 px and 1536 px.
		int alto10=(int)(alto*(0.10));
		int alto80=(int)(alto*(0.8));
		int ancho_item=ancho;
		
		// Stored in the static field because rellenaSliderBoton and reintentaLoginNew add to and
		// reuse this exact container. This method must run first.
		lin_abajo=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_params_abajo = new RelativeLayout.LayoutParams(ancho_item, alto10);
		lin_abajo.setLayoutParams(lp_params_abajo);
		lin_abajo.setGravity(Gravity.CENTER);
		
		LinearLayout lin=new LinearLayout(context);
		LinearLayout.LayoutParams lp_lin=new LinearLayout.LayoutParams(ancho, ancho);
		lin.setOrientation(LinearLayout.VERTICAL);
		
		FrameLayout frameseparacion1=new FrameLayout(context);
		RelativeLayout.LayoutParams rl_separacion1=new RelativeLayout.LayoutParams(ancho_item, alto80);
		frameseparacion1.setLayoutParams(rl_separacion1);
		
		// The spacer goes first in the vertical layout, so the strip sits just below the 80% mark.
		lin.addView(frameseparacion1);
		lin.addView(lin_abajo);
		
		// Returns the outer column. The caller attaches it to its own hierarchy.
		return lin;
	}
	
	////////////
	/*
	Rellena la capa inferior con la barra de progreso, el texto de carga y el boton de entrar
	*/
	////////////
	public static void rellenaSliderBoton(final Context context,boolean isLandscape,ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp,int position)
	{
		try
		{
			// Same landscape swap as pintaSliderBoton, so both use the same dimensions for the
			// strip.
			int ancho=Utils.getWidthDevice(context);
			int alto=Utils.getHeightDevice(context);
			
			if (isLandscape)
			{
				ancho=Utils.getHeightDevice(context);
				alto=Utils.getWidthDevice(context);
			}
			
			int alto01=(int)(alto*(0.01));
			int alto10=(int)(alto*(0.10));
			int alto15=(int)(alto*(0.15));
			int alto20=(int)(alto*(0.2));
			int alto30=(int)(alto*(0.3));
			int ancho_item=ancho;
			int alto_line=Utils.getTamanioSeparador(context);
			
			LinearLayout lin1=new LinearLayout(context);
			LinearLayout.LayoutParams lp_params1 = new LinearLayout.LayoutParams(ancho_item, alto15);
			lin1.setLayoutParams(lp_params1);
			
			int ancho_imagen=(int)(ancho*(0.5));
			// margen is passed on as text padding. margen_line is twice the template margin,
			// applied on each side of the line area.
			int margen=Utils.getTamanioMargenTemplatePorcent(context);
			int margen_line=Utils.getTamanioMargenTemplate(context)*2;
			// Usable width between the side margins. For ancho 1080 and a template margin of 20,
			// margen_line is 40 and ancho_line is 1080 − 80 = 1000.
			int ancho_line=ancho-margen_line*2;
			
			// Saved statically so that a retry can rebuild the enter button at the same size.
			ancho_boton_enter=ancho_line;
			alto_boton_enter=alto10;
			// position must index the list. An out-of-range value throws, the outer catch prints
			// it, and nothing is added to the strip.
			stepper_node=ArrayList_Item_Login_Temp.get(position).getStepper_node();
			
			// The bar is 20 separator heights tall, with a top margin of 2 separator heights.
			int alto_progress=alto_line*20;			
			progressbar=new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			// A generated id is required because the loading text is laid out BELOW the bar
			// through that id.
			int id_progress_bar=Utils.getNumberId();
			progressbar.setId(id_progress_bar);

			// The bar is 4 px narrower than the line area and has 2 px extra margin on each side,
			// so it stays centered inside the margins.
			RelativeLayout.LayoutParams lp_progress=new RelativeLayout.LayoutParams(ancho_line-4, alto_progress);
			lp_progress.setMargins(margen_line+2,alto_line*2,margen_line+2, 0);
			progressbar.setLayoutParams(lp_progress);	
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,progressbar,15,"STEP_BY_STEP_LINE_TRACK_COLOR",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_line, alto10,0,0,2,false);

			// The track color defaults to white and the progress color to dark gray when the
			// stepper node does not define them.
			int color1=Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node,context,"STEP_BY_STEP_LINE_TRACK_COLOR",Color.WHITE);
			int color2=Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node,context,"STEP_BY_STEP_LINE_PROGRESS_COLOR",Color.DKGRAY);
			
			// The drawable built from both colors becomes the bar's progress layer, and the track
			// color fills the background behind it.
			Drawable draw_progress=GestionLoginStepper.createProgressDrawable(context,color1,color2);
			progressbar.setBackgroundColor(color1);
			progressbar.setProgressDrawable(draw_progress);
			
			// The loading text is full width, sits 1% of the height below the bar, and uses the
			// LOADING string from the stepper node.
			TextView_Cargando=new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_Titulo_Item_cargando=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_TextView_Titulo_Item_cargando.setMargins(0,alto01,0,0);
			lp_TextView_Titulo_Item_cargando.addRule(RelativeLayout.BELOW,progressbar.getId());
			TextView_Cargando.setLayoutParams(lp_TextView_Titulo_Item_cargando);
			TextView_Cargando.setGravity(Gravity.CENTER);
			String str_loading=Funciones_Utilidades.Obtener_String_Key_Stepper(context,"LOADING",stepper_node);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,str_loading,context,"STEP_BY_STEP_LOADING_FONT",TextView_Cargando,4,Gravity.CENTER,margen,0,margen,0);
			
			// The enter text view has the line width and 10% height and is centered in the strip.
			// It stays hidden until the wait task finishes.
			TextView_Enter=new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_Titulo_Item_enter=new RelativeLayout.LayoutParams(ancho_line, alto10);
			lp_TextView_Titulo_Item_enter.setMargins(margen_line,0,margen_line,0);
			lp_TextView_Titulo_Item_enter.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView_Enter.setLayoutParams(lp_TextView_Titulo_Item_enter);
			TextView_Enter.setGravity(Gravity.CENTER);
			
			// Children are added to the static lin_abajo, so pintaSliderBoton must have been
			// called earlier in the same session, otherwise a NullPointerException is printed and
			// nothing is added.
			lin_abajo.addView(TextView_Cargando);
			lin_abajo.addView(TextView_Enter);
			lin_abajo.addView(progressbar);
			
			// Start state: loader shown, button hidden. The task's onPreExecute sets the same
			// state again.
			TextView_Enter.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);
			
			// Login.getMe() supplies the Activity. When isLandscape is true the task also tries to
			// enter automatically once loading is done.
			new LongTimeConsumingOperationEscuchaHilos(progressbar,TextView_Cargando,TextView_Enter,Login.getMe(),lin_abajo,ancho_line,alto10,stepper_node,isLandscape).execute();
			
			TextView_Enter.setOnClickListener(new View.OnClickListener() 
			{
	 
			  @Override
			  public void onClick(View v) 
			  {
				// Entering requires that no stepper preload is running, that retry was pressed or
				// the app works without a connection, and that the threads are done or the app
				// works without a connection. Such an app bypasses both checks.
				if (Clase_Configuracion.Precarga_Steper==false && (Login.pulsaBotonReintentar()==true || Utils.isNoConnectionApp(context)==true) && (UtilsLogin.compruebaHilos()==true || Utils.isNoConnectionApp(context)==true))
				{
					try
					{
						// After a connection error, entering is blocked unless the app works without a connection.
						if (Login.checkHuboErrorConexionAction(context)==false || Utils.isNoConnectionApp(context)==true)
						{
							Log.d("INICIO","CARGANDO MENU_MANAGER....");
							// Exceptions from the checks or from the navigation are printed and
							// swallowed, so a failing tap simply has no effect.
							Login.aMenuManager(false);
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}				
				}				
			  }
			});
			
			Logger.debugSR1_Basic("STEPPER","7");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Applies the same entry gate as the enter button but without a tap.
	 * LongTimeConsumingOperationEscuchaHilos calls it after loading in landscape. If a condition
	 * fails, nothing happens and nothing is retried.
	 */
	public static void funcionOnClickBotonEnterLandscapeApp(Context context)
	{
		if (Clase_Configuracion.Precarga_Steper==false && (Login.pulsaBotonReintentar()==true || Utils.isNoConnectionApp(context)==true) && (UtilsLogin.compruebaHilos()==true || Utils.isNoConnectionApp(context)==true))
		{
			try
			{
				if (Login.checkHuboErrorConexionAction(context)==false || Utils.isNoConnectionApp(context)==true)
				{
					Log.d("INICIO","CARGANDO MENU_MANAGER....");
					Login.aMenuManager(false);
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}				
		}
	}
	
	////////////
	/*
	Clase que obtiene un adapter para pintar un carrusel horizontal de imagen y textos
	*/
	////////////
	public static class ShowCarruselLoginHorizontalOld extends PagerAdapter
	{
		/**
		 * Static, so every instance of this class shares one list, and the most recently
		 * constructed adapter's list is the one all instances read.
		 */
		private static ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp;
		private LayoutInflater inflater;
		private Context context;
		private int config;
		private boolean isLandscape;
		
		/**
		 * Assigning through this still writes the shared static list.
		 */
		public ShowCarruselLoginHorizontalOld(Context context,ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp,int config,boolean isLandscape)
		{
			this.context=context;
			this.ArrayList_Item_Login_Temp=ArrayList_Item_Login_Temp;
			this.config=config;
			this.isLandscape=isLandscape;
		}
		@Override
		public int getCount() {
			return ArrayList_Item_Login_Temp.size() ; 			
			
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ( (RelativeLayout) object);
		}

		/**
		 * Builds a vertical page: a 15% spacer, an image at 50% width and 30% height, a 20% title,
		 * a separator line, a 15% description, then a 10% strip. The fixed shares add up to 90% of
		 * the height plus the line.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			//Obtengo width y height del móvil
			int margen=Utils.getTamanioMargenTemplatePorcent(context);
			int alto_line=Utils.getTamanioSeparador(context);

			int ancho=Utils.getWidthDevice(context);
			int alto=Utils.getHeightDevice(context);

			if (isLandscape)
			{
				ancho=Utils.getHeightDevice(context);
				alto=Utils.getWidthDevice(context);
			}
			
			final RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page=new RelativeLayout.LayoutParams(ancho, alto);
			Fondo_Page.setGravity(Gravity.CENTER_HORIZONTAL);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			
			Clase_Stepper_Item itemStepper=ArrayList_Item_Login_Temp.get(position);

			String imagen_key=itemStepper.getImagen_key();
			String titulo=itemStepper.getTitulo_key();
			String subtitulo=itemStepper.getDesc_key();	
			// Overwrites the static stepper_node. ViewPager also creates neighboring pages ahead
			// of time, so the static may belong to a page that is not the one on screen.
			stepper_node=itemStepper.getStepper_node();
			// Only the button page (isIs_button) gets the loader and the enter button below.
			boolean is_last_page=itemStepper.isIs_button();
			
			Log.i("stepper",position+" "+titulo+" "+imagen_key+" "+subtitulo+" "+is_last_page);
			
			int alto_item=alto;
			int ancho_item=ancho;
			
			LinearLayout RelativeLayout_item=new LinearLayout(context);
			LinearLayout.LayoutParams lp_RelativeLayout_item=new LinearLayout.LayoutParams(ancho_item, alto_item);
			RelativeLayout_item.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout_item.setGravity(Gravity.CENTER_HORIZONTAL);
			RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
			
			int alto01=(int)(alto*(0.01));
			int alto10=(int)(alto*(0.10));
			int alto15=(int)(alto*(0.15));
			int alto20=(int)(alto*(0.2));
			int alto30=(int)(alto*(0.3));
			LinearLayout lin1=new LinearLayout(context);
			LinearLayout.LayoutParams lp_params1 = new LinearLayout.LayoutParams(ancho_item, alto15);
			lin1.setLayoutParams(lp_params1);

			int alto_imagen=alto30;
			int ancho_imagen=(int)(ancho*(0.5));
			
			int margen_line=Utils.getTamanioMargenTemplate(context)*2;
			int ancho_line=ancho-margen_line*2;
			
			CacheImageView ImageView_Item=new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(ancho_imagen, alto_imagen);
			ImageView_Item.setAdjustViewBounds(true);
			ImageView_Item.setLayoutParams(lp_ImageView);		
	
			TextView TextView_Titulo_Item=new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Titulo_Item=new LinearLayout.LayoutParams(ancho_line, alto20);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
			// The title text sits at the bottom of its 20% box, centered horizontally, just above
			// the separator.
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,titulo,context,"STEP_BY_STEP_INTRO_MAIN_TITLE_FONT",TextView_Titulo_Item,4,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,margen,0,margen,margen);
			
			CacheImageView Line_Item=new CacheImageView(context);
			RelativeLayout.LayoutParams lp_line=new RelativeLayout.LayoutParams(ancho_line, alto_line);
			lp_line.setMargins(margen_line,0,margen_line,0);
			Line_Item.setAdjustViewBounds(true);
			Line_Item.setLayoutParams(lp_line);		
	
			TextView TextView_Desc_Item=new TextView(context);
			LinearLayout.LayoutParams lp_TextView_desc_Item=new LinearLayout.LayoutParams(ancho_line, alto15);
			TextView_Desc_Item.setLayoutParams(lp_TextView_desc_Item);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,subtitulo,context,"STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT",TextView_Desc_Item,4,Gravity.CENTER,margen,0,margen,0);
			
			// The images are requested after every view exists, so the cached loads have their
			// target views ready.
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item,8,imagen_key,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen, alto_imagen,1, 0,3,false);
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,Line_Item,8,"STEP_BY_STEP_INTRO_LINE_SEPARATION",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_line, alto_line,1, 0,2,false);
			
			RelativeLayout_item.addView(lin1);
			RelativeLayout_item.addView(ImageView_Item);
			RelativeLayout_item.addView(TextView_Titulo_Item);
			RelativeLayout_item.addView(Line_Item);
			RelativeLayout_item.addView(TextView_Desc_Item);

			// The static strip is replaced on every page built, button page or not. A later page
			// being created can therefore redirect reintentaLoginNew to a strip without a loader.
			lin_abajo=new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_params_abajo = new RelativeLayout.LayoutParams(ancho_item, alto10);
			lin_abajo.setLayoutParams(lp_params_abajo);
			lin_abajo.setGravity(Gravity.CENTER);
			
			// Same loader construction as rellenaSliderBoton, but added to this page's own strip.
			if (is_last_page) 
			{
				ancho_boton_enter=ancho_line;
				alto_boton_enter=alto10;
				int alto_progress=alto_line*20;			
				progressbar=new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
				int id_progress_bar=Utils.getNumberId();
				progressbar.setId(id_progress_bar);

				RelativeLayout.LayoutParams lp_progress=new RelativeLayout.LayoutParams(ancho_line-4, alto_progress);
				lp_progress.setMargins(margen_line+2,alto_line*2,margen_line+2, 0);
				progressbar.setLayoutParams(lp_progress);	
				Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,progressbar,15,"STEP_BY_STEP_LINE_TRACK_COLOR",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_line, alto10,0,0,2,false);

				int color1=Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node,context,"STEP_BY_STEP_LINE_TRACK_COLOR",Color.WHITE);
				int color2=Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node,context,"STEP_BY_STEP_LINE_PROGRESS_COLOR",Color.DKGRAY);
				
				Drawable draw_progress=null;
				draw_progress=GestionLoginStepper.createProgressDrawable(context,color1,color2);
				progressbar.setBackgroundColor(color1);
				progressbar.setProgressDrawable(draw_progress);
				
				TextView_Cargando=new TextView(context);
				RelativeLayout.LayoutParams lp_TextView_Titulo_Item_cargando=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp_TextView_Titulo_Item_cargando.setMargins(0,alto01,0,0);
				lp_TextView_Titulo_Item_cargando.addRule(RelativeLayout.BELOW,progressbar.getId());
				TextView_Cargando.setLayoutParams(lp_TextView_Titulo_Item_cargando);
				TextView_Cargando.setGravity(Gravity.CENTER);
				String str_loading=Funciones_Utilidades.Obtener_String_Key_Stepper(context,"LOADING",stepper_node);
				Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,str_loading,context,"STEP_BY_STEP_LOADING_FONT",TextView_Cargando,4,Gravity.CENTER,margen,0,margen,0);
				
				TextView_Enter=new TextView(context);
				RelativeLayout.LayoutParams lp_TextView_Titulo_Item_enter=new RelativeLayout.LayoutParams(ancho_line, alto10);
				lp_TextView_Titulo_Item_enter.setMargins(margen_line,0,margen_line,0);
				lp_TextView_Titulo_Item_enter.addRule(RelativeLayout.CENTER_IN_PARENT);
				TextView_Enter.setLayoutParams(lp_TextView_Titulo_Item_enter);
				TextView_Enter.setGravity(Gravity.CENTER);
				
				lin_abajo.addView(TextView_Cargando);
				lin_abajo.addView(TextView_Enter);
				lin_abajo.addView(progressbar);
				
				TextView_Enter.setVisibility(View.INVISIBLE);
				progressbar.setVisibility(View.VISIBLE);
				TextView_Cargando.setVisibility(View.VISIBLE);
				
				// The landscape flag is always false here, so this pager never enters
				// automatically.
				new LongTimeConsumingOperationEscuchaHilos(progressbar,TextView_Cargando,TextView_Enter,Login.getMe(),lin_abajo,ancho_line,alto10,stepper_node,false).execute();
				
				// Same entry gate as rellenaSliderBoton. It navigates with aMenuManager(false).
				TextView_Enter.setOnClickListener(new View.OnClickListener() 
				{
		 
				  @Override
				  public void onClick(View v) 
				  {
					if (Clase_Configuracion.Precarga_Steper==false && (Login.pulsaBotonReintentar()==true || Utils.isNoConnectionApp(context)==true) && (UtilsLogin.compruebaHilos()==true || Utils.isNoConnectionApp(context)==true))
					{
						try
						{
							if (Login.checkHuboErrorConexionAction(context)==false || Utils.isNoConnectionApp(context)==true)
							{
								Log.d("INICIO","CARGANDO MENU_MANAGER....");
								Login.aMenuManager(false);
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}				
					}				
				  }
				});
			}
			
			// Every page gets a strip, even an empty one, so all pages keep the same vertical
			// layout.
			RelativeLayout_item.addView(lin_abajo);
			
			Fondo_Page.addView(RelativeLayout_item);
			((ViewPager) container).addView(Fondo_Page);

			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	////////////
	/*
	Clase que obtiene un adapter para pintar un carrusel horizontal de imagen y textos
	*/
	////////////
	public static class ShowCarruselLoginHorizontal extends PagerAdapter
	{
		/**
		 * Static and shared by every instance, as in ShowCarruselLoginHorizontalOld.
		 */
		private static ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp;
		private LayoutInflater inflater;
		private Context context;
		private int config;
		private boolean isLandscape;
		
		public ShowCarruselLoginHorizontal(Context context,ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp,int config,boolean isLandscape)
		{
			this.context=context;
			this.ArrayList_Item_Login_Temp=ArrayList_Item_Login_Temp;
			this.config=config;
			this.isLandscape=isLandscape;
		}
		@Override
		public int getCount() {
			return ArrayList_Item_Login_Temp.size() ; 			
			
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ( (RelativeLayout) object);
		}

		/**
		 * Same page layout as ShowCarruselLoginHorizontalOld, but the bottom strip is a local,
		 * empty placeholder. No loader, button or task is created here, and no static view fields
		 * change except stepper_node.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			//Obtengo width y height del móvil
			int margen=Utils.getTamanioMargenTemplatePorcent(context);
			int alto_line=Utils.getTamanioSeparador(context);

			int ancho=Utils.getWidthDevice(context);
			int alto=Utils.getHeightDevice(context);
			
			if (isLandscape)
			{
				ancho=Utils.getHeightDevice(context);
				alto=Utils.getWidthDevice(context);
			}
			
			final RelativeLayout Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page=new RelativeLayout.LayoutParams(ancho, alto);
			Fondo_Page.setGravity(Gravity.CENTER_HORIZONTAL);
			Fondo_Page.setLayoutParams(lp_fondo_page);
			
			Clase_Stepper_Item itemStepper=ArrayList_Item_Login_Temp.get(position);

			String imagen_key=itemStepper.getImagen_key();
			String titulo=itemStepper.getTitulo_key();
			String subtitulo=itemStepper.getDesc_key();	
			stepper_node=itemStepper.getStepper_node();
			boolean is_last_page=itemStepper.isIs_button();
			
			Log.i("stepper",position+" "+titulo+" "+imagen_key+" "+subtitulo+" "+is_last_page);
			
			int alto_item=alto;
			int ancho_item=ancho;
			
			LinearLayout RelativeLayout_item=new LinearLayout(context);
			LinearLayout.LayoutParams lp_RelativeLayout_item=new LinearLayout.LayoutParams(ancho_item, alto_item);
			RelativeLayout_item.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout_item.setGravity(Gravity.CENTER_HORIZONTAL);
			RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
			
			int alto01=(int)(alto*(0.01));
			int alto10=(int)(alto*(0.10));
			int alto15=(int)(alto*(0.15));
			int alto20=(int)(alto*(0.2));
			int alto30=(int)(alto*(0.3));
			LinearLayout lin1=new LinearLayout(context);
			LinearLayout.LayoutParams lp_params1 = new LinearLayout.LayoutParams(ancho_item, alto15);
			lin1.setLayoutParams(lp_params1);

			int alto_imagen=alto30;
			int ancho_imagen=(int)(ancho*(0.5));
			
			int margen_line=Utils.getTamanioMargenTemplate(context)*2;
			int ancho_line=ancho-margen_line*2;
			
			CacheImageView ImageView_Item=new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(ancho_imagen, alto_imagen);
			ImageView_Item.setAdjustViewBounds(true);
			ImageView_Item.setLayoutParams(lp_ImageView);		
	
			TextView TextView_Titulo_Item=new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Titulo_Item=new LinearLayout.LayoutParams(ancho_line, alto20);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,titulo,context,"STEP_BY_STEP_INTRO_MAIN_TITLE_FONT",TextView_Titulo_Item,4,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,margen,0,margen,margen);
			
			CacheImageView Line_Item=new CacheImageView(context);
			RelativeLayout.LayoutParams lp_line=new RelativeLayout.LayoutParams(ancho_line, alto_line);
			lp_line.setMargins(margen_line,0,margen_line,0);
			Line_Item.setAdjustViewBounds(true);
			Line_Item.setLayoutParams(lp_line);		
	
			TextView TextView_Desc_Item=new TextView(context);
			LinearLayout.LayoutParams lp_TextView_desc_Item=new LinearLayout.LayoutParams(ancho_line, alto15);
			TextView_Desc_Item.setLayoutParams(lp_TextView_desc_Item);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,subtitulo,context,"STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT",TextView_Desc_Item,4,Gravity.CENTER,margen,0,margen,0);
			
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item,8,imagen_key,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen, alto_imagen,1, 0,3,false);
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,Line_Item,8,"STEP_BY_STEP_INTRO_LINE_SEPARATION",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_line, alto_line,1, 0,2,false);
			
			RelativeLayout_item.addView(lin1);
			RelativeLayout_item.addView(ImageView_Item);
			RelativeLayout_item.addView(TextView_Titulo_Item);
			RelativeLayout_item.addView(Line_Item);
			RelativeLayout_item.addView(TextView_Desc_Item);

			// A local variable, not the static field, so building these pages leaves the static
			// lin_abajo alone.
			RelativeLayout lin_abajo=new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_params_abajo = new RelativeLayout.LayoutParams(ancho_item, alto10);
			lin_abajo.setLayoutParams(lp_params_abajo);
			lin_abajo.setGravity(Gravity.CENTER);

			// In landscape the content views become INVISIBLE rather than GONE. They still take
			// their space, so the strip stays at the same position.
			if (isLandscape)
			{
				lin1.setVisibility(View.INVISIBLE);
				ImageView_Item.setVisibility(View.INVISIBLE);
				TextView_Titulo_Item.setVisibility(View.INVISIBLE);
				Line_Item.setVisibility(View.INVISIBLE);
				TextView_Desc_Item.setVisibility(View.INVISIBLE);
			
			}
			
			RelativeLayout_item.addView(lin_abajo);
			
			Fondo_Page.addView(RelativeLayout_item);
			((ViewPager) container).addView(Fondo_Page);

			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	public static void refresca_movimiento_textos_parques(ViewPager viewpager,int posicion)
	{
		try
		{
			// Both ids must have been recorded by a Parques panel last page. Otherwise the call is
			// a no-op.
			if (id_texto_titulo_parques!=-1 && id_texto_subtitulo_parques!=-1)
			{
				// posicion is used as a ViewPager child index, not an adapter position, so it must
				// match the order in which pages were added. A null child or a missing id throws
				// and is silently caught.
				TextView textview_titulo=(TextView)viewpager.getChildAt(posicion).findViewById(id_texto_titulo_parques);
				// A repeat count of -1 is passed to UtilsTextView.setMarqueeRepetition for both
				// title lines.
				UtilsTextView.setMarqueeRepetition(textview_titulo,-1);
								
				TextView textview_sub_titulo=(TextView)viewpager.getChildAt(posicion).findViewById(id_texto_subtitulo_parques);
				UtilsTextView.setMarqueeRepetition(textview_sub_titulo,-1);
			}

		}
		catch(Exception ex){}
	}
	
	////////////
	/*
	Vuelve a mostrar la carga y relanza la espera de hilos segun la plantilla
	*/
	////////////
	public static void reintentaLoginNew(int id_Template)
	{
		// Requires the static views from an earlier build. This method has no null checks or
		// catch, so an unbuilt strip throws to the caller.
		TextView_Enter.setVisibility(View.INVISIBLE);
		
		switch(id_Template)
		{
			// Template 4: progress-bar loader with the landscape flag false, so entering still
			// needs a tap.
			case 4:
				progressbar.setVisibility(View.VISIBLE);
				TextView_Cargando.setVisibility(View.VISIBLE);
				new LongTimeConsumingOperationEscuchaHilos(progressbar,TextView_Cargando,TextView_Enter,Login.getMe(),lin_abajo,ancho_boton_enter,alto_boton_enter,stepper_node,false).execute();
				break;
			// Template 5: same loader, but the task enters automatically after loading through
			// funcionOnClickBotonEnterLandscapeApp.
			case 5:
				progressbar.setVisibility(View.VISIBLE);
				TextView_Cargando.setVisibility(View.VISIBLE);
				new LongTimeConsumingOperationEscuchaHilos(progressbar,TextView_Cargando,TextView_Enter,Login.getMe(),lin_abajo,ancho_boton_enter,alto_boton_enter,stepper_node,true).execute();
				break;
			// Template 7: the striped image bar from the Parques last page is shown again and its
			// task restarted. imagebar and imagebar_background must exist.
			case 7:
				imagebar.setVisibility(View.VISIBLE);
				imagebar_background.setVisibility(View.VISIBLE);
				new LongTimeConsumingOperationEscuchaHilosParques(imagebar,imagebar_background,TextView_Enter,TextView_Cargando,Login.getMe(),lin_abajo,ancho_boton_enter,alto_boton_enter,stepper_node).execute();
				break;
			// Any other template id behaves like template 4.
			default:
				progressbar.setVisibility(View.VISIBLE);
				TextView_Cargando.setVisibility(View.VISIBLE);
				new LongTimeConsumingOperationEscuchaHilos(progressbar,TextView_Cargando,TextView_Enter,Login.getMe(),lin_abajo,ancho_boton_enter,alto_boton_enter,stepper_node,false).execute();
				break;
		}
	}
	
	////////////
	/*
	Animacion de la barra de carga: tiñe el bitmap de rayas y lo desplaza en bucle
	*/
	////////////
	@SuppressLint("NewApi")
	private static void initAnimation(ImageView imagen,Context context)
	{
		// The stripe color comes from the static stepper_node and defaults to white, so the node
		// must be set before this runs.
		int color_stripe_progress=Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "SYNC_PROGRESS_STRIPE_COLOR",Color.WHITE);
		Logger.debugSR1_Basic("parques","color striper "+color_stripe_progress);
		
		int resource_loading=R.drawable.anim_sync_loading;
		// Screens taller than 2000 px use the larger stripe resource.
		if (Utils.getHeightDevice(context)>2000)
		{
			resource_loading=R.drawable.anim_sync_loading_big;
		}
		
		Bitmap bi=BitmapFactory.decodeResource(context.getResources(),resource_loading);
		// Decoded resource bitmaps may be immutable. The ARGB_8888 mutable copy can be drawn on
		// through a Canvas.
		Bitmap b=bi.copy(Bitmap.Config.ARGB_8888, true);
		Canvas myCanvas=new Canvas(b);
		// LightingColorFilter multiplies each RGB channel by the stripe color's channel divided by
		// 255, then adds 0x000001. A white stripe pixel with color 0xFF3366 becomes R 255, G 51, B
		// 102+1.
		ColorFilter filter=new LightingColorFilter(color_stripe_progress, 1);
		Paint pnt=new Paint();
		pnt.setColorFilter(filter);
		// Draws the copy onto its own canvas through the filter, so the tinted pixels replace the
		// originals in place.
		myCanvas.drawBitmap(b,0f,0f,pnt);
		
		int alto_bitmap=b.getHeight();
		// Every frame is a horizontally rotated copy of the tinted bitmap, and playing them in
		// order makes the stripes scroll.
		AnimationDrawable shiftedAnimation=getAnimation(b,alto_bitmap,context);
		
		// setBackground only exists from API 16 (Jelly Bean), so older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			imagen.setBackgroundDrawable(shiftedAnimation);
		}
		else
		{
			imagen.setBackground(shiftedAnimation);
		}
		// The animation is started right away, so the bar moves as soon as it is shown.
		shiftedAnimation.start();
	}
	
	/**
	 * Builds a looping animation of one frame per shifted bitmap, 50 ms each. With 10 frames one
	 * cycle lasts 500 ms.
	 */
	private static AnimationDrawable getAnimation(Bitmap bitmap,int alto_imagen,Context context)
	{
		AnimationDrawable animation=new AnimationDrawable();
		// Not one-shot, so after the last frame it returns to the first and repeats until stopped.
		animation.setOneShot(false);
		
		List<Bitmap> shiftedBitmaps=getShiftedBitmaps(bitmap,alto_imagen);
		int duration=50;
		
		for (Bitmap image:shiftedBitmaps)
		{
			BitmapDrawable navigationBackground=new BitmapDrawable(context.getResources(),image);
			// Repeating along X tiles each frame across views wider than the bitmap, so the
			// stripes fill the whole bar.
			navigationBackground.setTileModeX(Shader.TileMode.REPEAT);
			animation.addFrame(navigationBackground,duration);
		}
		return animation;
	}
	
	/**
	 * Returns 10 copies shifted by 0, 1/10, … 9/10 of the width. Width 200 gives shifts 0, 20, …,
	 * 180. Integer division drops the remainder: width 205 still steps by 20, so the wrap from 180
	 * back to 0 jumps 25 px.
	 */
	private static List<Bitmap> getShiftedBitmaps(Bitmap bitmap,int alto_imagen)
	{
		List<Bitmap> shiftedBitmaps=new ArrayList<Bitmap>();
		int fragments=10;
		int shiftLength=bitmap.getWidth()/fragments;
		
		for (int i=0;i<fragments;i++)
		{
			shiftedBitmaps.add(getShiftedBitmap(bitmap,shiftLength*i,alto_imagen));
		}
		return shiftedBitmaps;
	}
	
	/**
	 * Rotates the bitmap left by shiftX pixels with wraparound. For width 200 and shiftX 60,
	 * columns 60–200 land at 0–140 and columns 0–60 land at 140–200. shiftX 0 gives an unchanged
	 * copy, because the second source rect is empty.
	 */
	private static Bitmap getShiftedBitmap(Bitmap bitmap,int shiftX,int alto_imagen)
	{
		// The same size and config as the source keep every frame the same size and the tiling
		// seamless.
		Bitmap newBitmap=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),bitmap.getConfig());
		Canvas newBitmapCanvas=new Canvas(newBitmap);
		
		//parte derecha desplazada a la izquierda
		Rect srcRect1=new Rect(shiftX,0,bitmap.getWidth(),bitmap.getHeight());
		Rect destRect1=new Rect(srcRect1);
		destRect1.offset(-shiftX,0);
		newBitmapCanvas.drawBitmap(bitmap,srcRect1,destRect1,null);
		
		//parte izquierda colocada al final
		Rect srcRect2=new Rect(0,0,shiftX,bitmap.getHeight());
		Rect destRect2=new Rect(srcRect2);
		destRect2.offset(bitmap.getWidth()-shiftX,0);
		newBitmapCanvas.drawBitmap(bitmap,srcRect2,destRect2,null);
		
		return newBitmap;
	}
	
	/**
	 * Waits off the UI thread for the image-bar threads, then on the UI thread applies the usual
	 * entry gate and navigates with estaDentro. It touches no views, so it suits screens that show
	 * no loader or button.
	 */
	public static class LongTimeConsumingOperationEscuchaHilosParquesSinStepper extends AsyncTask<String, Void, Boolean>
	{
		Dialog dialog_aux;
		ImageButton imbutton;
		private Handler mHandler;
		private Activity context;
		private JsonNode stepper_node;
		private boolean estaDentro;
		
		public LongTimeConsumingOperationEscuchaHilosParquesSinStepper(Activity context,JsonNode stepper_node,boolean esta_dentro_aux)
		{
			this.context=context;
			this.stepper_node=stepper_node;
			this.estaDentro=esta_dentro_aux;
		}
		
		@Override
		protected void onPreExecute()
		{
			// The Handler is created in onPreExecute, on the thread that called execute (normally
			// the UI thread), so the background wait can post work back to that thread.
			mHandler=new Handler();
		}
		
		@Override
		protected void onPostExecute(Boolean success)
		{
			// If any condition fails when loading ends, nothing happens and nothing is retried.
			// The user stays on the current screen.
			if (Clase_Configuracion.Precarga_Steper==false && (Login.pulsaBotonReintentar()==true || Utils.isNoConnectionApp(context)==true) && (UtilsLogin.compruebaHilos()==true || Utils.isNoConnectionApp(context)==true))
			{
				try
				{
					if (Login.checkHuboErrorConexionAction(context)==false || Utils.isNoConnectionApp(context)==true)
					{
						Log.d("INICIO","CARGANDO MENU_MANAGER....");
						// The color thread is stopped before the menu manager opens, mirroring the
						// Parques enter button.
						ImageAnimationsStepperParks.destruye_hilo_color();
						Login.aMenuManager(estaDentro);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		
		@Override
		protected Boolean doInBackground(String... arg0)
		{
			// Blocks this background thread until UtilsLogin.esperaHilosImageBar returns. The
			// result is always true and onPostExecute does not use it.
			UtilsLogin.esperaHilosImageBar(mHandler,context);
			return true;
		}
	}
	
	/**
	 * Drives the striped image-bar loader of the Parques last page: it shows the loader, waits in
	 * the background, then hides the loader and shows the animated enter button. The user still
	 * has to tap to enter.
	 */
	private static class LongTimeConsumingOperationEscuchaHilosParques extends AsyncTask<String, Void, Boolean>
	{
		Dialog dialog_aux;
		ImageButton imbutton;
		private Handler mHandler;
		private Activity context;
		private JsonNode stepper_node;
		TextView TextView_Enter;
		ImageView imagebar;
		int ancho_text;
		int alto_text;
		RelativeLayout lin_abajo;
		RelativeLayout imagebar_background;
		TextView TextView_Cargando;
		String str_loading;
		
		public LongTimeConsumingOperationEscuchaHilosParques(ImageView imagebar,RelativeLayout imagebar_background,TextView text_dialog,TextView TextView_Cargando,Activity context,RelativeLayout lin_abajo,int ancho_text,int alto_text,JsonNode stepper_node)
		{
			this.context=context;
			this.stepper_node=stepper_node;
			this.TextView_Enter=text_dialog;
			this.imagebar=imagebar;
			this.ancho_text=ancho_text;
			this.alto_text=alto_text;
			this.lin_abajo=lin_abajo;
			this.imagebar_background=imagebar_background;
			this.TextView_Cargando=TextView_Cargando;
			// The loading string is read once, when the task is built, from the stepper node
			// passed in.
			this.str_loading=Funciones_Utilidades.Obtener_String_Key_Stepper(context,"LOADING",stepper_node);
		}
		
		@Override
		protected void onPreExecute()
		{
			// Resets visibility on every run, so a retry from reintentaLoginNew starts again from
			// the loading state.
			TextView_Enter.setVisibility(View.INVISIBLE);
			imagebar.setVisibility(View.VISIBLE);
			imagebar_background.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);
			// The no-op listener makes the bar clickable, so taps on it are consumed and do
			// nothing.
			imagebar.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {}
			});
			// Created on the calling thread before doInBackground starts, which is why the wait
			// receives a Handler that is already set.
			mHandler=new Handler();
		}
		
		@Override
		protected void onPostExecute(Boolean success)
		{
			// Button label from the ENTER key and button image from
			// STEP_BY_STEP_ENTER_BUTTON_IMAGE, sized with the width and height given to this task.
			String enter_text=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ENTER");
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,TextView_Enter,4,"STEP_BY_STEP_ENTER_BUTTON_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),ancho_text,alto_text,1,0,2,false);
			lin_abajo.setGravity(Gravity.CENTER);
			
			try
			{
				// Any exception from clearing the animation is ignored, so hiding and revealing
				// below always run.
				imagebar.clearAnimation();
			}
			catch(Exception ex){}
			
			imagebar_background.setVisibility(View.INVISIBLE);
			imagebar.setVisibility(View.INVISIBLE);
			TextView_Cargando.setVisibility(View.INVISIBLE);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,enter_text,context,"STEP_BY_STEP_ENTER_BUTTON_FONT",TextView_Enter,4,Gravity.CENTER,0,0,0,0);
			// The entrance animation runs just before the button becomes visible.
			UtilsImagen.EstablecerAnimacion(4,TextView_Enter,context);
			TextView_Enter.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Boolean doInBackground(String... arg0)
		{
			UtilsLogin.esperaHilosImageBar(mHandler,context);
			return true;
		}
	}
	
	/**
	 * Drives the progress-bar loader: it resets the bar, waits in the background while the wait
	 * routine updates the bar and text, then fills the bar, swaps it for the enter button, and
	 * enters directly when isLandscape was set.
	 */
	private static class LongTimeConsumingOperationEscuchaHilos extends AsyncTask<String, Void, Boolean>
	{
		Dialog dialog_aux;
		ImageButton imbutton;
		private Handler mHandler;
		String str_loading="";
		boolean isLandscape=false;
		private Activity context;
		private JsonNode stepper_node;
		TextView TextView_Enter;
		ProgressBar progressbar;
		int ancho_text;
		int alto_text;
		RelativeLayout lin_abajo;
		TextView TextView_Cargando;
		
		public LongTimeConsumingOperationEscuchaHilos(ProgressBar progressbar,TextView TextView_Cargando,TextView text_dialog,Activity context,RelativeLayout lin_abajo,int ancho_text,int alto_text,JsonNode stepper_node,boolean isLandscapeAux)
		{
			this.context=context;
			this.stepper_node=stepper_node;
			this.TextView_Enter=text_dialog;
			this.progressbar=progressbar;
			this.ancho_text=ancho_text;
			this.alto_text=alto_text;
			this.lin_abajo=lin_abajo;
			this.TextView_Cargando=TextView_Cargando;
			this.str_loading=Funciones_Utilidades.Obtener_String_Key_Stepper(context,"LOADING",stepper_node);
			this.isLandscape=isLandscapeAux;
		}
		
		@Override
		protected void onPreExecute()
		{
			TextView_Enter.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);
			progressbar.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {}
			});
			// The bar restarts at 0 of 100 on each run, so a retry never starts half full.
			progressbar.setProgress(0);
			progressbar.setMax(100);
			mHandler=new Handler();
		}
		
		@Override
		protected void onPostExecute(Boolean success)
		{
			// Forces 100 whatever the wait last reported, and the loading text is redrawn with 100
			// to match.
			progressbar.setProgress(100);
			UtilsLogin.intentaPintarCargandoText(TextView_Cargando,str_loading,100);
			String enter_text=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ENTER");
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,TextView_Enter,4,"STEP_BY_STEP_ENTER_BUTTON_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),ancho_text,alto_text,1,0,2,false);
			lin_abajo.setGravity(Gravity.CENTER);
			// The loader is hidden with INVISIBLE, so the strip keeps its size while the button
			// takes its place.
			progressbar.setVisibility(View.INVISIBLE);
			TextView_Cargando.setVisibility(View.INVISIBLE);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,enter_text,context,"STEP_BY_STEP_ENTER_BUTTON_FONT",TextView_Enter,4,Gravity.CENTER,0,0,0,0);
			UtilsImagen.EstablecerAnimacion(4,TextView_Enter,context);
			TextView_Enter.setVisibility(View.VISIBLE);
			
			//en horizontal se entra directamente sin pulsar el boton
			if (isLandscape)
			{
				// Runs the same gate as a tap. If the gate fails, the visible button stays as the
				// fallback.
				RecursosGraficosLogin.funcionOnClickBotonEnterLandscapeApp(context);
			}
		}
		
		@Override
		protected Boolean doInBackground(String... arg0)
		{
			Logger.debugEntire("PINTA ULTIMA PAGINA 4 EN BACKGROUND");
			// Hands the bar, the handler, the loading string and the text view to the wait
			// routine, which blocks until the threads finish.
			UtilsLogin.esperaHilosProgress(progressbar,mHandler,context,str_loading,TextView_Cargando);
			return true;
		}
	}
	
	////////////
	/*
	Clase que obtiene un adapter para pintar un carrusel horizontal de imagen y textos
	*/
	////////////	
	
	public static class ShowCarruselLoginHorizontalParques extends PagerAdapter
	{
		/**
		 * Static and shared by every instance of this class, so the most recently constructed
		 * adapter decides the pages of all of them.
		 */
		private static ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp;
		private LayoutInflater inflater;
		private Context context;
		private int config;
		private boolean isLandscape;
		/**
		 * Passed to ImageAnimationsStepperParks so the intro animation can listen to page changes.
		 */
		ViewPager viewPager;
		/**
		 * Passed to Login.aMenuManager when the user enters from this pager's button.
		 */
		boolean estaDentro;
		
		public ShowCarruselLoginHorizontalParques(Context context,ArrayList <Clase_Stepper_Item>ArrayList_Item_Login_Temp,int config,boolean isLandscape,ViewPager viewPager,boolean estaDentro_aux)
		{
			this.context=context;
			this.ArrayList_Item_Login_Temp=ArrayList_Item_Login_Temp;
			this.config=config;
			this.isLandscape=isLandscape;
			this.viewPager=viewPager;
			this.estaDentro=estaDentro_aux;	
		}
		@Override
		public int getCount() {
			// Logs on every call. ViewPager calls getCount often, so the log is noisy but harmless
			// to the result.
			Logger.debugSR1_Basic("PARQUESPARK", "get count "+ArrayList_Item_Login_Temp.size());
			return ArrayList_Item_Login_Temp.size() ; 			
			
		}

		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			// Compares the view with the page object by identity. Only a failure while logging
			// would turn the result into false.
			boolean bool=true;
			bool = (view == object);
			
			try{Logger.debugSR1_Basic("PARQUESPARK","PARQUESPARK isViewFromObject "+bool);}catch(Exception ex){Logger.debugSR1_Basic("PARQUESPARK","PARQUESPARK isViewFromObject fallo");ex.printStackTrace();bool=false;}
			return bool;
		}

		/**
		 * Builds one of two page types, chosen by isIs_animated_screen: stacked moving images with
		 * a title block, or a panel image with three text blocks. Last pages also get the
		 * image-bar loader and the enter button.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, int position) 
		{
			//Obtengo width y height del móvil
			int param_titles=position;
			Logger.debugSR1_Basic("PARQUESPARK","1 "+param_titles);
			
			// Kept outside both try blocks so that a failure at any step still returns a page
			// view. The pager then shows an empty page instead of crashing.
			final RelativeLayout Fondo_Page = new RelativeLayout(context);
			
			try
			{
				int margen=Utils.getTamanioMargenTemplatePorcent(context);
				int alto_line=Utils.getTamanioSeparador(context);

				int ancho=Utils.getWidthDevice(context);
				int alto=Utils.getHeightDevice(context);
				
				if (isLandscape)
				{
					ancho=Utils.getHeightDevice(context);
					alto=Utils.getWidthDevice(context);
				}
				
				RelativeLayout.LayoutParams lp_fondo_page=new RelativeLayout.LayoutParams(ancho, alto);
				Fondo_Page.setGravity(Gravity.CENTER_HORIZONTAL);
				Fondo_Page.setLayoutParams(lp_fondo_page);
				
				try
				{
					Clase_Stepper_Item itemStepper=ArrayList_Item_Login_Temp.get(position);
					
					String imagen_key=itemStepper.getImagen_key();
					String titulo=itemStepper.getTitulo_key();
					String subtitulo=itemStepper.getDesc_key();	
					String titulo2=itemStepper.getString3_key();
					String subtitulo2=itemStepper.getString4_key();
				
					String titulo3=itemStepper.getString5_key();
					String subtitulo3=itemStepper.getString6_key();
					
					// Overwrites the static node before any view reads it, so the loader and
					// initAnimation below use this page's configuration.
					stepper_node=itemStepper.getStepper_node();
					boolean is_last_page=itemStepper.isIs_button();
					boolean is_animated_screen=itemStepper.isIs_animated_screen();
					Logger.debugSR1_Basic("PARQUESPARK","PARQUESPARK param: "+param_titles+" "+titulo+" "+imagen_key+" "+subtitulo+" "+is_last_page);
					Log.i("stepper",param_titles+" "+titulo+" "+imagen_key+" "+subtitulo+" "+is_last_page);
					
					int alto_item=alto;
					int ancho_item=ancho;
					
					LinearLayout RelativeLayout_item=new LinearLayout(context);
					LinearLayout.LayoutParams lp_RelativeLayout_item=new LinearLayout.LayoutParams(ancho_item, alto_item);
					RelativeLayout_item.setOrientation(LinearLayout.VERTICAL);
					RelativeLayout_item.setGravity(Gravity.CENTER_HORIZONTAL);
					RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
					
					int alto02=(int)(alto*(0.02));
					int alto05=(int)(alto*(0.05));
					int alto10=(int)(alto*(0.10));
					int alto15=(int)(alto*(0.15));
					
					int alto17=(int)(alto*(0.17));
					int alto47=(int)(alto*(0.47));
					int alto41=(int)(alto*(0.41));
					int alto24=(int)(alto*(0.24));
					int alto20=(int)(alto*(0.2));
					int alto18=(int)(alto*(0.18));
					int alto16=(int)(alto*(0.16));
					int alto22=(int)(alto*(0.22));
					int alto11=(int)(alto*(0.11));
					int alto08=(int)(alto*(0.08));
									
					int alto51=(int)(alto*(0.51));
					int alto70=(int)(alto*(0.7));
					int alto30=(int)(alto*(0.3));

					int alto_imagen=alto24;
					int ancho_imagen=(int)(ancho*(0.5));
					
					
					int margen_line=Utils.getTamanioMargenTemplate(context)*2;
					int ancho_line=ancho-margen_line*2;
					// These widths are fractions of ancho_line, not of the screen. For ancho_line
					// 1000, ancho85 is 850 and ancho95 is 950.
					int ancho95=(int)(ancho_line*(0.95));
					int ancho92=(int)(ancho_line*(0.92));
					int ancho90=(int)(ancho_line*(0.90));
					int ancho85=(int)(ancho_line*(0.85));
					int ancho80=(int)(ancho_line*(0.80));			
										
					// margen is read as a percentage of the device width. The width is always the
					// unswapped device width, even in landscape. For margen 5 on a 1080 px device
					// this is 54 px.
					int margen_lateral=(int)((margen/100.0)*Utils.getWidthDevice(context));
				
					if (is_animated_screen)
					{
						// Animated layout: a 70% high layer with three stacked images and a title
						// block 51% down. The generated id lets children refer to it.
						RelativeLayout relAnimated=new RelativeLayout(context);		
						int id_relAnimated=Utils.getNumberId();
						relAnimated.setId(id_relAnimated);
						RelativeLayout.LayoutParams rl_params=new RelativeLayout.LayoutParams(ancho_line, alto70);
						relAnimated.setLayoutParams(rl_params);
						
						//relativellayout para contener a las imagenes que se mueven
						RelativeLayout relImages=new RelativeLayout(context);
						// The image area is narrower by margen_lateral and shifted right by half
						// of it, so it is centered. For ancho_line 1000 and margen_lateral 54 it
						// is 946 px wide starting at x 27.
						int ancho_imagen_fondo=ancho_line-margen_lateral;
						RelativeLayout.LayoutParams rl_params_images=new RelativeLayout.LayoutParams(ancho_imagen_fondo, alto70);
						rl_params_images.setMargins(margen_lateral/2,0,0,0);
						relImages.setLayoutParams(rl_params_images);
						
						//imagen.png
						CacheImageView ImageView_Item_animated=new CacheImageView(context);
						RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(ancho_imagen_fondo, alto70);
						ImageView_Item_animated.setAdjustViewBounds(true);
						ImageView_Item_animated.setLayoutParams(lp_ImageView);		
						
						//imagen1.png
						CacheImageView ImageView_Item_animated2=new CacheImageView(context);
						// All three image views share the same LayoutParams instance, so changing
						// that object resizes all three.
						ImageView_Item_animated2.setAdjustViewBounds(true);
						ImageView_Item_animated2.setLayoutParams(lp_ImageView);	
						
						//imagen2.png
						CacheImageView ImageView_Item_animated3=new CacheImageView(context);
						ImageView_Item_animated3.setAdjustViewBounds(true);
						ImageView_Item_animated3.setLayoutParams(lp_ImageView);	
						
						// RelativeLayout draws later children on top, so image 1
						// (ImageView_Item_animated) is in front and image 3 is at the back.
						relImages.addView(ImageView_Item_animated3);
						relImages.addView(ImageView_Item_animated2);
						relImages.addView(ImageView_Item_animated);
						
						//relativeLayout para el titulo
						RelativeLayout relDecoration=new RelativeLayout(context);
						// The title block is 85% of the line width and 20% high, placed 51% down
						// so it overlaps the lower part of the images.
						RelativeLayout.LayoutParams rl_params_decoration=new RelativeLayout.LayoutParams(ancho85,alto20);
						rl_params_decoration.addRule(RelativeLayout.ALIGN_LEFT,relAnimated.getId());
						rl_params_decoration.setMargins(0,alto51,0,0);
						relDecoration.setLayoutParams(rl_params_decoration);				
												
			
						CacheImageView ImageView_Item_Decoration=new CacheImageView(context);
						RelativeLayout.LayoutParams lp_ImageView_decoration=new RelativeLayout.LayoutParams(ancho85, RelativeLayout.LayoutParams.MATCH_PARENT);
						ImageView_Item_Decoration.setAdjustViewBounds(true);
						ImageView_Item_Decoration.setLayoutParams(lp_ImageView_decoration);				
										
						TextView TextView_Titulo_Item=new TextView(context);
						int id_textview_titulo=Utils.getNumberId();
						TextView_Titulo_Item.setId(id_textview_titulo);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Item=new RelativeLayout.LayoutParams(ancho85, alto08);
						TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
							
				
						TextView TextView_SubTitulo_Item=new TextView(context);
						int id_textview_subtitulo=Utils.getNumberId();
						TextView_SubTitulo_Item.setId(id_textview_subtitulo);
						RelativeLayout.LayoutParams lp_TextView_SubTitulo_Item=new RelativeLayout.LayoutParams(ancho85, alto10);
						// The subtitle goes under the title through the title's generated id,
						// which must be set before this rule is created.
						lp_TextView_SubTitulo_Item.addRule(RelativeLayout.BELOW,TextView_Titulo_Item.getId());
						TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);	
				
						relDecoration.addView(ImageView_Item_Decoration);
						relDecoration.addView(TextView_Titulo_Item);
						relDecoration.addView(TextView_SubTitulo_Item);
						
						relAnimated.addView(relImages);
						relAnimated.addView(relDecoration);
					
						Logger.debugSR1_Basic("PARQUESPARK","PARQUESPARK stepper_node: "+stepper_node.toString());
						
						try
						{
							// The decoration image and both texts are set inside their own try. A
							// failure there skips the rest of this block but the page is still
							// built.
							Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item_Decoration,8,"STEP_BY_STEP_TITLE_DECORATION",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen, alto_imagen,0, 0,5,false);
							
							Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,titulo,context,"STEP_BY_STEP_ANIMATED_IMAGES_TITLE_FONT",TextView_Titulo_Item,4,Gravity.BOTTOM | Gravity.LEFT,margen,0,margen,0);
							Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,subtitulo,context,"STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE_FONT",TextView_SubTitulo_Item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,margen,0,margen,0);
							
							// When the animation-image preload flag is set, the three images are
							// not requested here. Otherwise each view loads its
							// STEP_BY_STEP_ANIMATED_IMAGE key at the image area's size.
							if (Clase_Configuracion.Precarga_Steper_Capa_animation_images==false)
							{
								Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item_animated,8,"STEP_BY_STEP_ANIMATED_IMAGE1",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen_fondo, alto70,1, 0,2,false);
								Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item_animated2,8,"STEP_BY_STEP_ANIMATED_IMAGE2",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen_fondo, alto70,1, 0,2,false);
								Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item_animated3,8,"STEP_BY_STEP_ANIMATED_IMAGE3",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen_fondo, alto70,1, 0,2,false);
							}
						}
						
						catch(Exception ex){}					
						
						// Single line keeps long titles from wrapping out of the fixed 8% and 10%
						// boxes.
						TextView_Titulo_Item.setSingleLine();
						TextView_SubTitulo_Item.setSingleLine();
						
						RelativeLayout_item.addView(relAnimated);	
						
						// On an animated last page the strip is added below the animated layer in
						// the page column, not inside a panel.
						if (is_last_page)
						{
							lin_abajo=new RelativeLayout(context);
							RelativeLayout.LayoutParams lp_params_abajo = new RelativeLayout.LayoutParams(ancho_line, alto10);
							lin_abajo.setLayoutParams(lp_params_abajo);
							lin_abajo.setGravity(Gravity.CENTER);
							RelativeLayout_item.addView(lin_abajo);
						}
						
						// The first image is scaled, then all three images and their container go
						// to the intro animation. The ViewPager listener is attached afterwards.
						ImageAnimationsStepperParks.scaleView(ImageView_Item_animated,(float)1.5, (float)1.7,(float)1.5, (float)1.7,(float)0.5, (float)0.5);
						ImageAnimationsStepperParks.lanzaImagesIntro(ImageView_Item_animated,ImageView_Item_animated2,ImageView_Item_animated3,(Activity)context,relImages);
						ImageAnimationsStepperParks.lanzaImagesIntroListener(viewPager);
							
						///////
						/////FIN DE LA CAPA DE LA IMAGEN Y LA BARRA DECORATIVA
						/////////
					
					}
					
					else
					{
						///////
						/////INICIO DE LA CAPA DEL FONDO DEL PANEL
						/////////
						
						//fondo del panel
						RelativeLayout rel_fondo_panel=new RelativeLayout(context);
						// Panel layout: a background panel image layer and a text column layer
						// stacked in one 70% high RelativeLayout.
						int id_rel_fondo_panel=Utils.getNumberId();
						rel_fondo_panel.setId(id_rel_fondo_panel);
						RelativeLayout.LayoutParams rl_fondo_params_panel=new RelativeLayout.LayoutParams(ancho_line, alto70);
						rel_fondo_panel.setLayoutParams(rl_fondo_params_panel);
						
						//relativellayout para contener al fondo del panel
						int ancho_imagen_fondo=ancho_line-margen_lateral;
						// The horizontal row puts a half-margin spacer before the panel image.
						LinearLayout lin_panel=new LinearLayout(context);
						lin_panel.setOrientation(LinearLayout.HORIZONTAL);
						LinearLayout.LayoutParams lp_ImageView_lin=new LinearLayout.LayoutParams(ancho_line, alto70);
						lin_panel.setLayoutParams(lp_ImageView_lin);
						
						FrameLayout frameseparacion1=new FrameLayout(context);
						// The spacer's width is half of margen_lateral, so the panel image starts
						// that far in from the left of the line area.
						RelativeLayout.LayoutParams rl_separacion1=new RelativeLayout.LayoutParams(margen_lateral/2, alto02);
						frameseparacion1.setLayoutParams(rl_separacion1);
						
						//imagen del fondo del panel
						
						CacheImageView imagenPanel=new CacheImageView(context);
						RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(ancho_imagen_fondo, alto70);
						lp_ImageView.setMargins(margen_lateral/2,0, 0, 0);
						imagenPanel.setAdjustViewBounds(true);
						imagenPanel.setLayoutParams(lp_ImageView);		
						
						lin_panel.addView(frameseparacion1);
						lin_panel.addView(imagenPanel);
						
						///////
						/////FIN DE LA CAPA DEL FONDO DEL PANEL
						/////////
						
						///////
						/////INICIO DE LA CAPA DEL TEXTO Y LA BARRA DECORATIVA
						/////////
					
						//contenedor vertical de los textos del panel
						LinearLayout relPanel=new LinearLayout(context);
						// Text column stacked top to bottom: a 2% spacer, an 18% title block, 16%
						// and 22% text blocks, then the 10% strip. That is 68% of the 70% column.
						relPanel.setOrientation(LinearLayout.VERTICAL);
						RelativeLayout.LayoutParams rl_params_panel=new RelativeLayout.LayoutParams(ancho_line, alto70);
						relPanel.setLayoutParams(rl_params_panel);
						
						//separacion superior
						FrameLayout frameseparacion=new FrameLayout(context);
						RelativeLayout.LayoutParams rl_separacion=new RelativeLayout.LayoutParams(ancho_line, alto02);
						frameseparacion.setLayoutParams(rl_separacion);
						
						//relativeLayout para el titulo
						RelativeLayout relDecoration=new RelativeLayout(context);
						// The title block puts its decoration image behind the title (10% high)
						// and the subtitle (8% high, placed under the title).
						RelativeLayout.LayoutParams rl_params_decoration=new RelativeLayout.LayoutParams(ancho95,alto18);
						relDecoration.setLayoutParams(rl_params_decoration);
												
			
						CacheImageView ImageView_Item_Decoration=new CacheImageView(context);
						RelativeLayout.LayoutParams lp_ImageView_decoration=new RelativeLayout.LayoutParams(ancho95, alto18);
						ImageView_Item_Decoration.setAdjustViewBounds(true);
						ImageView_Item_Decoration.setLayoutParams(lp_ImageView_decoration);				
										
						TextView TextView_Titulo_Item1=new TextView(context);
						int id_textview_titulo=Utils.getNumberId();
						TextView_Titulo_Item1.setId(id_textview_titulo);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Item=new RelativeLayout.LayoutParams(ancho92, alto10);
						TextView_Titulo_Item1.setLayoutParams(lp_TextView_Titulo_Item);
							
				
						TextView TextView_SubTitulo_Item=new TextView(context);
						int id_textview_subtitulo=Utils.getNumberId();
						TextView_SubTitulo_Item.setId(id_textview_subtitulo);
						RelativeLayout.LayoutParams lp_TextView_SubTitulo_Item=new RelativeLayout.LayoutParams(ancho95, alto08);
						lp_TextView_SubTitulo_Item.addRule(RelativeLayout.BELOW,TextView_Titulo_Item1.getId());
						TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);	
						
						relDecoration.addView(ImageView_Item_Decoration);
						relDecoration.addView(TextView_Titulo_Item1);
						relDecoration.addView(TextView_SubTitulo_Item);
						
						// The decoration image is requested at 50% of the width and 24% of the
						// height, not at its view's own size.
						Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,ImageView_Item_Decoration,8,"STEP_BY_STEP_TITLE_DECORATION",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen, alto_imagen,1, 0,5,false);
						// The second block holds titulo2 and subtitulo2, at 5% and 11% of the
						// height.
						LinearLayout relDecoration2=new LinearLayout(context);
						relDecoration2.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams rl_params_decoration2=new LinearLayout.LayoutParams(ancho_line,alto16);
						relDecoration2.setLayoutParams(rl_params_decoration2);						
										
						TextView TextView_Titulo_Item2=new TextView(context);
						int id_textview_titulo2=Utils.getNumberId();
						TextView_Titulo_Item2.setId(id_textview_titulo2);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Item2=new RelativeLayout.LayoutParams(ancho_line, alto05);
						TextView_Titulo_Item2.setLayoutParams(lp_TextView_Titulo_Item2);
							
				
						TextView TextView_SubTitulo_Item2=new TextView(context);
						int id_textview_subtitulo2=Utils.getNumberId();
						TextView_SubTitulo_Item2.setId(id_textview_subtitulo2);
						RelativeLayout.LayoutParams lp_TextView_SubTitulo_Item2=new RelativeLayout.LayoutParams(ancho_line, alto11);
						TextView_SubTitulo_Item2.setLayoutParams(lp_TextView_SubTitulo_Item2);	
						
						relDecoration2.addView(TextView_Titulo_Item2);
						relDecoration2.addView(TextView_SubTitulo_Item2);
						
						// The third block holds titulo3 and subtitulo3, at 5% and 17% of the
						// height.
						LinearLayout relDecoration3=new LinearLayout(context);
						relDecoration3.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams rl_params_decoration3=new LinearLayout.LayoutParams(ancho_line,alto22);
						relDecoration3.setLayoutParams(rl_params_decoration3);						
										
						TextView TextView_Titulo_Item3=new TextView(context);
						int id_textview_titulo3=Utils.getNumberId();
						TextView_Titulo_Item3.setId(id_textview_titulo3);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Item3=new RelativeLayout.LayoutParams(ancho_line, alto05);
						TextView_Titulo_Item3.setLayoutParams(lp_TextView_Titulo_Item3);
							
				
						TextView TextView_SubTitulo_Item3=new TextView(context);
						int id_textview_subtitulo3=Utils.getNumberId();
						TextView_SubTitulo_Item3.setId(id_textview_subtitulo3);
						RelativeLayout.LayoutParams lp_TextView_SubTitulo_Item3=new RelativeLayout.LayoutParams(ancho_line, alto17);
						TextView_SubTitulo_Item3.setLayoutParams(lp_TextView_SubTitulo_Item3);	
						
						relDecoration3.addView(TextView_Titulo_Item3);
						relDecoration3.addView(TextView_SubTitulo_Item3);
						
						// All panel texts get twice the left padding used elsewhere, so they are
						// indented further than the margin.
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,titulo,context,"STEP_BY_STEP_INTRO_MAIN_TITLE_FONT",TextView_Titulo_Item1,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,margen*2,0,margen,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,subtitulo,context,"STEP_BY_STEP_INTRO_MAIN_SUBTITLE_FONT",TextView_SubTitulo_Item,4,Gravity.TOP | Gravity.LEFT,margen*2,0,margen,0);
					
						TextView_Titulo_Item1.setSingleLine();
						TextView_SubTitulo_Item.setSingleLine();
						
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,titulo2,context,"STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT",TextView_Titulo_Item2,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,margen*2,0,margen,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,subtitulo2,context,"STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT",TextView_SubTitulo_Item2,4,Gravity.TOP | Gravity.LEFT,margen*2,0,margen,0);
						
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,titulo3,context,"STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT",TextView_Titulo_Item3,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,margen*2,0,margen,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,subtitulo3,context,"STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT",TextView_SubTitulo_Item3,4,Gravity.TOP | Gravity.LEFT,margen*2,0,margen,0);
					
						// The panel background loads at the same offset size as its view, 946×70%
						// in the ancho_line 1000 example.
						Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node,context,imagenPanel,8,"STEP_BY_STEP_GENERIC_PANEL",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen_fondo, alto70,1, 0,5,false);
						TextView_Titulo_Item2.setSingleLine();
						TextView_Titulo_Item3.setSingleLine();
						
						relPanel.addView(frameseparacion);
						relPanel.addView(relDecoration);
						relPanel.addView(relDecoration2);
						relPanel.addView(relDecoration3);
						
						// The image row is added before the text column, so the texts draw on top
						// of the panel.
						rel_fondo_panel.addView(lin_panel);
						rel_fondo_panel.addView(relPanel);
						
						RelativeLayout_item.addView(rel_fondo_panel);
						
						///////
						/////FIN DE LA CAPA DEL TEXTO Y LA BARRA DECORATIVA
						/////////	
						
						///////
						/////INICIO DE LA CAPA ABAJO -- CON EL LOADING O EL ENTER
						/////////
						lin_abajo=new RelativeLayout(context);
						// Replaces the static strip for every panel page, not only for last pages,
						// so the static tracks the panel page built most recently.
						RelativeLayout.LayoutParams lp_params_abajo = new RelativeLayout.LayoutParams(ancho_line, alto10);
						lin_abajo.setLayoutParams(lp_params_abajo);
						lin_abajo.setGravity(Gravity.CENTER);
						// On panel pages the bottom strip goes inside the text column. On animated
						// button pages it goes below the animated layer.
						relPanel.addView(lin_abajo);
						
						// Both single-line title texts have marquee repetition set to -1 on every
						// panel page.
						UtilsTextView.setMarqueeRepetition(TextView_SubTitulo_Item,-1);
						UtilsTextView.setMarqueeRepetition(TextView_Titulo_Item1,-1);
						
						if (is_last_page)
						{
							// Only the last page's ids are recorded, so
							// refresca_movimiento_textos_parques can find these two views again.
							id_texto_titulo_parques=TextView_Titulo_Item1.getId();
							id_texto_subtitulo_parques=TextView_SubTitulo_Item.getId();
						}
					}
					
					if (is_last_page) 
					{
						// The loader below works with whichever static strip the chosen branch
						// created on this page. A non-last page never reaches here.
						ancho_boton_enter=ancho_line;
						alto_boton_enter=alto10;
						
						// The enter text is narrower than the line by one lateral margin on each
						// side. For 1000 and 54 it is 892 px.
						int ancho_texto=ancho_line-margen_lateral*2;
						// The loader's top margin is twice this value: 20 separator heights down
						// from the strip's top.
						int alto_progress=alto_line*10;
						
						// The track behind the moving stripes is filled with the
						// SYNC_PROGRESS_BACK_COLOR value, or light gray by default.
						imagebar_background=new RelativeLayout(context);
						RelativeLayout.LayoutParams lp_progress_rel=new RelativeLayout.LayoutParams(ancho_line-4, alto08);
						lp_progress_rel.setMargins(margen_line+2,alto_progress*2,margen_line+2, 0);
						imagebar_background.setLayoutParams(lp_progress_rel);
						int color_back_progress=Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "SYNC_PROGRESS_BACK_COLOR",Color.LTGRAY);			
						imagebar_background.setBackgroundColor(color_back_progress);
						
						// Laid out with the same size and margins as the track, so the stripes
						// cover it exactly.
						imagebar=new ImageView(context);
						RelativeLayout.LayoutParams lp_progress=new RelativeLayout.LayoutParams(ancho_line-4, alto08);
						lp_progress.setMargins(margen_line+2,alto_progress*2,margen_line+2, 0);
						imagebar.setLayoutParams(lp_progress);		
						// Tints the stripes with the static stepper_node, which was set from this
						// page's item above.
						initAnimation(imagebar,context);
						
						
						int alto01=(int)(alto*(0.01));
						// Same margins as the bar, with the loading text centered over it and a
						// dark gray shadow so it stays readable on the stripes.
						TextView_Cargando=new TextView(context);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Item_cargando=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
						lp_TextView_Titulo_Item_cargando.setMargins(0,alto_progress*2,0,0);
						lp_TextView_Titulo_Item_cargando.addRule(RelativeLayout.ALIGN_TOP,imagebar_background.getId());
						lp_TextView_Titulo_Item_cargando.addRule(RelativeLayout.ALIGN_BOTTOM,imagebar_background.getId());
						TextView_Cargando.setLayoutParams(lp_TextView_Titulo_Item_cargando);
						TextView_Cargando.setGravity(Gravity.CENTER);
						String str_loading=Funciones_Utilidades.Obtener_String_Key_Stepper(context,"LOADING",stepper_node);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node,str_loading,context,"STEP_BY_STEP_LOADING_FONT",TextView_Cargando,4,Gravity.CENTER,margen,0,margen,0);
						TextView_Cargando.setShadowLayer(1f, 1f, 1f, Color.DKGRAY);
						
						// Centered in the strip. It is hidden until the task shows it.
						TextView_Enter=new TextView(context);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Item_enter=new RelativeLayout.LayoutParams(ancho_texto, alto10);
						lp_TextView_Titulo_Item_enter.addRule(RelativeLayout.CENTER_IN_PARENT);
						TextView_Enter.setLayoutParams(lp_TextView_Titulo_Item_enter);
						TextView_Enter.setGravity(Gravity.CENTER);
						
						// Add order sets the stacking: the button at the bottom, then the track,
						// the stripes, and the loading text on top.
						lin_abajo.addView(TextView_Enter);
						lin_abajo.addView(imagebar_background);
						lin_abajo.addView(imagebar);
						lin_abajo.addView(TextView_Cargando);
						
						TextView_Enter.setVisibility(View.INVISIBLE);
						imagebar_background.setVisibility(View.VISIBLE);
						imagebar.setVisibility(View.VISIBLE);
						TextView_Cargando.setVisibility(View.VISIBLE);
						
						// This task sizes the button with ancho_texto, while a retry through
						// reintentaLoginNew passes the stored ancho_boton_enter, which is
						// ancho_line.
						new LongTimeConsumingOperationEscuchaHilosParques(imagebar,imagebar_background,TextView_Enter,TextView_Cargando,Login.getMe(),lin_abajo,ancho_texto,alto10,stepper_node).execute();
						
						
						// Same entry gate as the other enter buttons, but it stops the color
						// thread first and passes this adapter's estaDentro.
						TextView_Enter.setOnClickListener(new View.OnClickListener() 
						{
				 
						  @Override
						  public void onClick(View v) 
						  {
							if (Clase_Configuracion.Precarga_Steper==false && (Login.pulsaBotonReintentar()==true || Utils.isNoConnectionApp(context)==true) && (UtilsLogin.compruebaHilos()==true || Utils.isNoConnectionApp(context)==true))
							{
								try
								{
									if (Login.checkHuboErrorConexionAction(context)==false || Utils.isNoConnectionApp(context)==true)
									{
										Log.d("INICIO","CARGANDO MENU_MANAGER....");
										ImageAnimationsStepperParks.destruye_hilo_color();

										Login.aMenuManager(estaDentro);
									}
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
								}				
							}				
						  }
						});	
							
							
						
					}
					// If building throws before this point the page is still added to the pager,
					// but empty.
					Fondo_Page.addView(RelativeLayout_item);
					
					///////
					/////FIN DE LA CAPA ABAJO -- CON EL LOADING O EL ENTER
					/////////
				}
					
				
				catch(Exception ex)
				{
					Logger.debugSR1_Basic("PARQUESPARK","ERROR FONDO PAGE "+ex.toString());
				}
					
				
				((ViewPager) container).addView(Fondo_Page);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			// Returned even after an exception, and then the view may not be attached to the
			// container.
			return Fondo_Page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	/////////////////////////
	/*
	Pinta nuestro LISTVIEW o galeria o cmylistview con los elementos del array con el tamaño dado
	*/
	/////////////////////////
    public static class CustomGridAdapter extends BaseAdapter 
    {
    	/**
    	 * Grid adapter that shows square photo cells of side tamanio with padding inside each
    	 * cell.
    	 */
    	LayoutInflater inflater;
    	private Context context;
    	private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter;
    	private int tamanio;
    	private int padding;

    	public CustomGridAdapter(Context c,ArrayList<Item_Gallery> ArrayList_Item_Gallery_Temp,int tamanio,int padding) 
    	{
    		this.context=c;
    		this.ArrayList_Item_Gallery_adapter=ArrayList_Item_Gallery_Temp;
    		this.tamanio=tamanio;
    		this.padding=padding;
    	}

        /**
         * One cell per gallery item.
         */
        public int getCount() 
        {
        	return ArrayList_Item_Gallery_adapter.size();
        }

        public Object getItem(int position)
        {
        	// Returns the photo id rather than the Item_Gallery object, so callers of getItem get
        	// that id.
        	return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
        }

        public long getItemId(int position) 
        {
            // Every position reports id 0, so the adapter offers no stable item ids.
            return 0;
        }

        /**
         * Cached per cell view and kept in the view's tag, so a recycled cell skips building its
         * children again.
         */
        static class ViewHolder
        {
        	CacheImageView imagen_item;
        	LinearLayout layout;
        }

        public View getView(int position, View convertView, ViewGroup parent) 
        {
        	boolean load=false;
        	
        	ViewHolder holder;
			// A new cell is built only when no view can be recycled. The holder is stored in the
			// tag, which the else branch reads back.
			if (convertView == null)
			{
				holder = new ViewHolder();				
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);
				// AbsListView.LayoutParams is the type that list and grid parents expect for their
				// direct children, here a square of tamanio on each side.
				holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio,tamanio));
				holder.layout.setPadding(padding,padding,padding,padding);
				holder.layout.addView(holder.imagen_item);
				convertView = holder.layout;	
				convertView.setTag(holder);
																				
			}
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}	
			
			// The image is set on every call, including for recycled cells, so a reused cell
			// always shows the photo for its current position at medium size.
			holder.imagen_item.setImageById(context,String.valueOf(ArrayList_Item_Gallery_adapter.get(position).getid_photo()),Utils.getTamanoMedianoImage(context),tamanio,tamanio,0, true,3,2,0,1,0);
			
        	return convertView;
        }
    }

}
