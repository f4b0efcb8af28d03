/*
 * Builds the login screen's views: a top bar with a centred logo and a back button, a swipeable
 * step-by-step carousel with page dots, and a rotated legal-notice strip. CargarFilaHorizontal
 * picks the carousel layout from the establishment's template id and fills it with strings, images
 * and colours read from the stepper JSON node. All state is static and shared across calls.
 * pintaBarra stores the context and bar height that LoadLogoApp, LoadImagenLeftNavBar and
 * pintaImagenStepper later read, so it must run before them. The park carousel's listener records
 * the selected page, which getPosicionSwipeActualParques reports.
 */
package smart.norbetia.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.norbetia.Login;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesGeo;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsAnimations;
import smart.norbetia.login.RecursosGraficosLogin.ShowCarruselLoginHorizontal;
import smart.norbetia.login.RecursosGraficosLogin.ShowCarruselLoginHorizontalParques;
import smart.norbetia.modulos.Clase_Stepper_Item;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

public class GestionLoginStepper
{	
	/**
	 * The same notice as texto_warner_lateral, split into three space-padded lines in reverse
	 * order.
	 */
	public final static String texto_warner_lateral_al_reves    = "                                                                                                                          (s14)\n                 and ® Hanna-Barbera. DC SUPER HEROES and all related characters and elements are trademarks of and ® DC Comics.\n"
																	+ "             Entertainment  Inc. YOGI BEAR, SCOOBY-DOO, THE FLINTSTONES and all related characters and elements are trademarks of  \n"
																	+ "  PARQUE WARNER and logo, LOONEY TUNES, POLICE ACADEMY and all related characters and elements are trademarks of and ® Warner Bros.  ";

	
	/**
	 * Notice text shown by pinta_texto_vertical_warner; it is not final, so other code can replace
	 * it before the view is built.
	 */
	public static String texto_warner_lateral                   = "PARQUE WARNER and logo, LOONEY TUNES, POLICE ACADEMY and all related characters and elements are trademarks of and ® Warner Bros. Entertainment Inc. YOGI BEAR, SCOOBY-DOO, THE FLINTSTONES and all related characters and elements are trademarks of and ® Hanna-Barbera. DC SUPER HEROES and all related characters and elements are trademarks of and ® DC Comics.\n(s14)";	
	
	/**
	 * Template id from the most recent CargarFilaHorizontal call; it decides which carousel
	 * builder runs.
	 */
	static int id_Template = 1;
	/**
	 * Index of the page last selected in the park carousel. Cargar_Template_Parques resets it to 0
	 * on each build, and its page listener updates it.
	 */
	static int posicion_swipe = 0;
	
	/**
	 * Context shared by the static helpers. pintaBarra sets it, and getStringNodeAndStepper falls
	 * back to Login.getMe() while it is still null.
	 */
	public static Context context;
	/**
	 * Bar height in pixels, 10% of the device height, set by pintaBarra and read by LoadLogoApp.
	 */
	public static int Tamanio_Height_NavBar;
	
	/**
	 * Fills Layout_Barra with three children: a title view, a logo holder that is 60% of the width
	 * by 8% of the height and centred, and a back button. It then delegates to LoadLogoApp and
	 * LoadImagenLeftNavBar. The color_barra argument is never read; the background is always
	 * white.
	 */
	public static void pintaBarra(RelativeLayout Layout_Barra, Context cont, Color color_barra, int flecha_back, int logo) 
	{
		// Must be stored before the loaders run, because both size their views through the static
		// context.
		context = cont;
		// Example: a device height of 1920 gives a bar height of 192 px.
		Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);
		
		TextView TextoTitulo = new TextView(context);
		LayoutParams lp_Layout_TextoTitulo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
		Layout_Barra.addView(TextoTitulo);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setScrollContainer(false);
		LinearLayout Layout_Fondo_Logo = new LinearLayout(context);		
		LayoutParams lp_Layout_Fondo_Logo = new LayoutParams((int) (Utils.getWidthDevice(context) * 0.6),(int) (Utils.getHeightDevice(context) * 0.08));
		Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);
		lp_Layout_Fondo_Logo.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Barra.addView(Layout_Fondo_Logo);
		LinearLayout Button_Left = new LinearLayout(context);
		Layout_Barra.addView(Button_Left);
		Layout_Barra.setBackgroundColor(Color.WHITE);
		
	    LoadLogoApp(TextoTitulo,Layout_Fondo_Logo,Layout_Barra,logo);
		LoadImagenLeftNavBar(Button_Left,flecha_back,cont);
		Log.d("SR1","PINTANDO BuildNavBar LoadLogoApp");		
	}
	
	
	/**
	 * Replaces any existing logo with a CacheImageView showing resourceLogo, and hides the text
	 * title. Any exception is caught and ignored, so a failure leaves the bar as far as it got.
	 */
	public static void LoadLogoApp(TextView TextoTitulo, LinearLayout Layout_Fondo_Logo, RelativeLayout Layout_Barra, int resourceLogo) 
	{		
		Log.d("SR1","CARGANDO LoadLogoApp");
		try
		{
			// These are LinearLayout params, so the bar's own parent is expected to be a
			// LinearLayout; its height comes from Tamanio_Height_NavBar.
			LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,Tamanio_Height_NavBar);
			Layout_Barra.setLayoutParams(lp_menu_mostrado);
			
			TextoTitulo.setText("");
			TextoTitulo.setVisibility(View.INVISIBLE);
			
			Layout_Fondo_Logo.setVisibility(View.VISIBLE);
			Layout_Fondo_Logo.setGravity(Gravity.CENTER);
			
			// Clearing first lets repeated calls swap the logo instead of stacking images.
			try{Layout_Fondo_Logo.removeAllViews();}
			catch(Exception e){};
			
			CacheImageView Imagen_Logo = new CacheImageView(context);
		    LinearLayout.LayoutParams lp_Imagen_Logo = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6),(int) (Utils.getHeightDevice(context) * 0.08));
			Imagen_Logo.setLayoutParams(lp_Imagen_Logo);	 	
			Imagen_Logo.setAdjustViewBounds(true);	
			Imagen_Logo.setImageResource(resourceLogo);
			Layout_Fondo_Logo.addView(Imagen_Logo);		
		}
		catch(Exception e){}		
	}
	
	/**
	 * Turns Button_Left into a back button. The arrow drawable is its background, and tapping it
	 * finishes the activity. The sizes come from the static context, but the click handler uses
	 * cont.
	 */
	public static void LoadImagenLeftNavBar(LinearLayout Button_Left,int flecha_int, final Context cont) 
	{
		try
		{	
			Button_Left.removeAllViews();
			Button_Left.setVisibility(View.VISIBLE);
			
			// Example: a 1080×1920 device gives an 86×192 button with 54 px margins on each side.
			RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.08),(int) (Utils.getHeightDevice(context)*0.10));
			int margin_center = (int) (Utils.getWidthDevice(context)*0.05);
			int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
			lp_Button_Left.setMargins(margin_lateral, 0, margin_center, 0);
			lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);

		    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
		    Button_Left.setLayoutParams(lp_Button_Left);		  
		    
			CacheImageView Imagen_Left = new CacheImageView(context);
			LinearLayout.LayoutParams lp_Imagen_Left =  new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.08),(int) (Utils.getHeightDevice(context) * 0.1));
			Imagen_Left.setLayoutParams(lp_Imagen_Left);		    
			Imagen_Left.setAdjustViewBounds(true);
			// The arrow is drawn as the container's background. The CacheImageView added below is
			// given no image and only sets the content size.
			Button_Left.setBackgroundResource(flecha_int);
			Button_Left.addView(Imagen_Left);
			// The cast requires cont to be a FragmentActivity. It runs at click time, outside the
			// try block, so a mismatch is not caught here.
			Button_Left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((FragmentActivity) cont).finish();
				}
			});
			
		}
		catch(Exception e){}
		
	}	
	
		
	/**
	 * Chooses the carousel builder from TemplateType.getTemplateEstablishment. Only template 7
	 * uses the park layout; 4, 5 and every other value fall through to Cargar_Template_SR1.
	 */
	public static View CargarFilaHorizontal(final Context context, int alto, final JsonNode stepperNode, final Establishment establishment, boolean isLandscape)
	{
		View VistaAux;	
		id_Template = TemplateType.getTemplateEstablishment(establishment);			
		Logger.debugSR1_Basic("STEPPER", "1");
		switch (id_Template)
		{
		  case 4:
		  case 5:	
			VistaAux = Cargar_Template_SR1(context, alto, stepperNode, establishment, isLandscape);
		  break;	
		  case 7:
			VistaAux = Cargar_Template_Parques(context, alto, stepperNode, establishment, isLandscape);
		  break;
		  default:
		    VistaAux = Cargar_Template_SR1(context, alto, stepperNode, establishment, isLandscape);
		  break;
		}		
		return VistaAux;
	}
	
	
	
	/**
	 * Builds the sync carousel. In portrait it shows three pages; in landscape it shows only the
	 * third page. Each page's title and text come from the stepper node.
	 */
	public static View Cargar_Template_SR1(final Context context, int alto, final JsonNode stepperNode, Establishment establishment, boolean isLandscape)
	{
		String title1     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE1", stepperNode);		
 	    String title2     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE2", stepperNode);		
 	    String title3     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE3", stepperNode);		
 	    String text1      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT1", stepperNode);	
		String text2      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT2", stepperNode);	
		String text3      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT3", stepperNode);	  
		
		AnalyticsUtils.setScreenAnalytics("Step by Step Sync",context,true);
		
		ArrayList<Clase_Stepper_Item> arr_ventanas = new ArrayList<Clase_Stepper_Item>();
		
		int ancho_pantalla = Utils.getWidthDevice(context);
		// The pager takes 90% of the screen height. Example: 1920 px gives a 1728 px pager and a
		// 76 px dot margin.
		int alto_pixels = (int) (Utils.getHeightDevice(context)*0.9f);	
		
		int margen_abajo_circulos = (int) (Utils.getHeightDevice(context)*0.04);
		
		Logger.debugSR1_Basic("LOBBY","isLandscape "+isLandscape);
		
		boolean capa_circulos_abajo = false;
		// Portrait keeps all three pages, and only the last has its boolean flag set.
		if (!isLandscape)
		{
		   arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", title1, text1, false, stepperNode));
		   arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE2", title2, text2, false, stepperNode));
		   arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE3", title3, text3, true, stepperNode));
			
		   Logger.debugSR1_Basic("STEPPER","en 000");
		}		
		else
		{
		   // Landscape shows one page, so the dots are hidden later. Width and height are swapped,
		   // since the device dimensions are read as portrait values.
		   capa_circulos_abajo = true;
		   arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE3", title3, text3, true, stepperNode));
		   ancho_pantalla = Utils.getHeightDevice(context) * 1;
		   alto_pixels = (int) (Utils.getWidthDevice(context)*0.9f);
		   margen_abajo_circulos = (int) (Utils.getWidthDevice(context)*0.04);		   
		}

		// Last page index: 2 in portrait and 0 in landscape.
		final int max_pages_position = arr_ventanas.size() - 1;
	
        Logger.debugSR1_Basic("STEPPER", "EN 1");		
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho_pantalla, alto);
		Layout_item.setLayoutParams(lp_Layout_item);			
		 
        final ViewPager viewPager = new ViewPager(context);			
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(ancho_pantalla,alto_pixels);
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);
		
		// Adds the slider button above the pager. The hand animation is added in portrait only.
		Layout_item.addView(RecursosGraficosLogin.pintaSliderBoton(context,isLandscape));			
		if (!isLandscape)
		   Layout_item.addView(UtilsAnimations.pinta_mano(context, ancho_pantalla, Utils.getHeightDevice(context)));		    
		
		if (viewPager != null)
		{
	    	 ShowCarruselLoginHorizontal adapter = new ShowCarruselLoginHorizontal(context,arr_ventanas,0,isLandscape);
	         viewPager.setAdapter(adapter);
	         
	        final CirclePageIndicator circle = new CirclePageIndicator(context);	        
	        
	        
	        // Dots span the width and sit at the bottom of the container, lifted by
	        // margen_abajo_circulos.
	        RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		        
            lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);    			
            lp_Layout_circles.setMargins(0, 0, 0,margen_abajo_circulos);
            lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            circle.setLayoutParams(lp_Layout_circles);
            
            circle.setViewPager(viewPager);
			// Dot colours come from the stepper node. Light grey is the default for the current
			// page and grey for the others.
			int color_current         = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepperNode, context, "STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR", Color.LTGRAY);
			int color_other           = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepperNode, context, "STEP_BY_STEP_OTHER_PAGES_POINT_COLOR", Color.GRAY);		         
            circle.setFillColor(color_current);			
            circle.setStrokeColor(color_other);						
			circle.setOnPageChangeListener(new OnPageChangeListener()
	            {
			             @Override
			             public void onPageSelected(int arg0) 
			             {
			         		  Log.i("stepper", "selected "+arg0);
			         		  if (arg0==max_pages_position)
			         			 circle.setVisibility(View.VISIBLE); 
			         		  else
				   	          	 circle.setVisibility(View.VISIBLE); 
			             }

			             @Override
			             public void onPageScrolled(int arg0, float arg1, int arg2) 
			             {
			             }

			             @Override
			             public void onPageScrollStateChanged(int arg0) 
			             {
			             }
	            });	
	        
	        Layout_item.addView(circle);
	        
	        
	        if (capa_circulos_abajo)
            {
        	   circle.setVisibility(View.INVISIBLE);
            }		        
	        
	        // Fills the slider button for page 0, the page the adapter starts on.
	        RecursosGraficosLogin.rellenaSliderBoton(context,isLandscape,arr_ventanas,0);
	        
		} 
		
		return Layout_item;			
	}

	
	
	/**
	 * Builds the park carousel of three pages. The first is an intro with a title and subtitle.
	 * The second and third each carry three title/text pairs, TITLE1–3 and TITLE4–6. The carousel
	 * sits in a vertical column: logo image, then pager, then dots.
	 */
	public static View Cargar_Template_Parques(final Context context, int alto, final JsonNode stepperNode, Establishment establishment, boolean isLandscape)
	{
		String title_screen1     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_ANIMATED_IMAGES_TITLE", stepperNode);
		String text_screen1     = Funciones_Utilidades.Obtener_String_Key_Stepper(context,  "STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE", stepperNode);
		
		
		String title1     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE1", stepperNode);	
		String title2     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE2", stepperNode);	
		String title3     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE3", stepperNode);	
		
		String title4     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE4", stepperNode);	
		String title5     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE5", stepperNode);	
		String title6     = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE6", stepperNode);	
		
		String text1      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT1", stepperNode);
		String text2      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT2", stepperNode);
		String text3      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT3", stepperNode);
		
		String text4      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT4", stepperNode);
		String text5      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT5", stepperNode);
		String text6      = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT6", stepperNode);
		
		AnalyticsUtils.setScreenAnalytics("Step by Step Sync",context,true);
		
		ArrayList<Clase_Stepper_Item> arr_ventanas = new ArrayList<Clase_Stepper_Item>();
		
		// The trailing true marks this page as the intro. Its extra title/text slots are empty.
		arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", title_screen1, text_screen1           , false, stepperNode,"","","","", true));		
		arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", title1       , text1                    , false, stepperNode,title2,text2,title3,text3, false));
		// As in the SR1 layout, the last page has its fourth argument set to true.
		arr_ventanas.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE2", title4       , text4                    , true, stepperNode,title5,text5,title6,text6, false));

		final int max_pages_position = arr_ventanas.size() - 1;
	
		int ancho_pantalla = Utils.getWidthDevice(context);
		int alto_pixels = (int) (Utils.getHeightDevice(context)*0.9f);
		
		int margen_abajo_circulos = (int) (Utils.getHeightDevice(context)*0.04);
		
		
		// Landscape swaps width and height, as in Cargar_Template_SR1.
		if (isLandscape)
		{
		  alto_pixels = (int) (Utils.getWidthDevice(context)*0.9f);
		  margen_abajo_circulos = (int) (Utils.getWidthDevice(context)*0.04);	
		  ancho_pantalla = Utils.getHeightDevice(context) * 1;
		}
		
		// The relative root stacks the optional side notice, then the content column, then the
		// hand animation on top.
		RelativeLayout Layout_item_rel = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_item_rel = new RelativeLayout.LayoutParams(ancho_pantalla, alto);
		Layout_item_rel.setLayoutParams(lp_Layout_item_rel);
		
		
		LinearLayout Layout_item = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho_pantalla, alto);
		Layout_item.setLayoutParams(lp_Layout_item);
		Layout_item.setGravity(Gravity.CENTER);
		Layout_item.setOrientation(LinearLayout.VERTICAL);

		// Only alto05 and alto20 are read; they set the dot row height and the logo height.
		int alto05 = (int) (Utils.getHeightDevice(context)*0.05);
		int alto10 = (int) (Utils.getHeightDevice(context)*0.1);
		int alto20 = (int) (Utils.getHeightDevice(context)*0.2);
		
		
		int alto_imagen = alto20;
		int ancho_imagen = (int) (Utils.getWidthDevice(context)*0.5);
		
		
		CacheImageView ImageView_Item  = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_imagen,alto_imagen);
		ImageView_Item.setAdjustViewBounds(true);
		ImageView_Item.setLayoutParams(lp_ImageView);
        
		
        final ViewPager viewPager = new ViewPager(context);			
		// The pager takes what is left after the logo. Example: 1920 px height gives 1728 − 384 =
		// 1344 px.
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(ancho_pantalla,alto_pixels-alto_imagen);
		lp_viewPager.setMargins(0, 0, 0, margen_abajo_circulos);
		viewPager.setLayoutParams(lp_viewPager);
		
		// Loads the STEP_BY_STEP_LOGO image from the stepper node into the logo view at
		// ancho_imagen × alto_imagen.
		Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepperNode, context, ImageView_Item, 8, "STEP_BY_STEP_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen, alto_imagen, 1, 0,3, false);
		Layout_item.addView(ImageView_Item);		
		
		Layout_item.addView(viewPager);
        // Adds the rotated notice strip only for establishments that pass this check. It is added
        // before the content column, so it sits beneath it.
        if (Utils.isParqueWarner(establishment))
		   Layout_item_rel.addView(pinta_texto_vertical_warner(establishment, context));
		Layout_item_rel.addView(Layout_item);		 

		
		Layout_item_rel.addView(UtilsAnimations.pinta_mano(context, ancho_pantalla, Utils.getHeightDevice(context)));		    
		
		boolean esta_dentro = FuncionesGeo.obtienePosicionEstablishment(context, establishment);	// comprueba si el usuario esta dentro o fuera
		
		// Only a positive result is stored. An earlier "yes" is not cleared when the user is later
		// found outside.
		if (esta_dentro)
		{
			Funciones_aux.insertaElementoShared(context, Login.GEOLOCATION_IDCOMPLEX, "yes");
		}		
		
 		   if (viewPager != null)
		   {
		    	 // The adapter also gets the pager and the inside/outside flag, so pages can react
		    	 // to both.
		    	 ShowCarruselLoginHorizontalParques adapter = new ShowCarruselLoginHorizontalParques(context,arr_ventanas,0,isLandscape,viewPager,esta_dentro);
		         viewPager.setAdapter(adapter);
		         
		        final CirclePageIndicator circle = new CirclePageIndicator(context);	        
		        
		        // Dot row height is 5% of the device height.
		        RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto05);		        
	            lp_Layout_circles.addRule(RelativeLayout.CENTER_IN_PARENT);
	            
		        circle.setLayoutParams(lp_Layout_circles);
		        
	            circle.setViewPager(viewPager);
				int color_current         = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepperNode, context, "STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR", 0xFFCCCCCC);
				int color_other           = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepperNode, context, "STEP_BY_STEP_OTHER_PAGES_POINT_COLOR", 0xFF888888);		         
                circle.setFillColor(color_current);			
                circle.setStrokeColor(color_other);		
                // Resets the shared position, because a fresh carousel starts on page 0.
                posicion_swipe = 0;
                
				circle.setOnPageChangeListener(new OnPageChangeListener()
		            {
				             @Override
				             public void onPageSelected(int arg0) 
				             {
				         		  Log.i("stepper", "selected "+arg0);
				         		  // Recorded for getPosicionSwipeActualParques before the
				         		  // visibility is updated.
				         		  posicion_swipe = arg0;
				         		  // On the last page the dots are hidden and the page texts are
				         		  // told to refresh their motion. Moving back to an earlier page
				         		  // shows the dots again.
				         		  if (arg0==max_pages_position)
				         		  {	 
				         			circle.setVisibility(View.INVISIBLE);
				         			RecursosGraficosLogin.refresca_movimiento_textos_parques(viewPager,arg0);
				         		  }
				         		  else
					   	          	 circle.setVisibility(View.VISIBLE); 	
				         		 
				             }
	
				             @Override
				             public void onPageScrolled(int arg0, float arg1, int arg2) 
				             {
				             }
	
				             @Override
				             public void onPageScrollStateChanged(int arg0) 
				             {
				             }
		            });	
		        
		        Layout_item.addView(circle);
			} 
			
			return Layout_item_rel;
	}	
	
	/**
	 * Reports the page last selected in the most recently built park carousel, or 0 if no page has
	 * been selected since it was built.
	 */
	public static int getPosicionSwipeActualParques()
	{
		return posicion_swipe;
	}

	
	 /**
	  * Returns a two-layer drawable. The bottom layer is a color2 fill clipped horizontally from
	  * the left, so its shown width follows the drawable's level. The top layer is a transparent
	  * stroke. color1 is only logged.
	  */
	 public static Drawable createProgressDrawable(Context context,int color1, int color2) 
	    {
		 Log.i("stepper", "colores: "+color1+" "+color2);
	    	ShapeDrawable shape = new ShapeDrawable();
	        shape.getPaint().setStyle(Style.STROKE);
	        shape.getPaint().setColor(0x00000000);

	        ShapeDrawable shapeD = new ShapeDrawable();
	        shapeD.getPaint().setStyle(Style.FILL_AND_STROKE);
	        shapeD.getPaint().setColor(color2);
	        ClipDrawable clipDrawable = new ClipDrawable(shapeD ,Gravity.LEFT, ClipDrawable.HORIZONTAL);
	         
	        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {clipDrawable, shape});        
	         
	        return (Drawable) layerDrawable;
	        
	    }
	
	 /**
	  * Resolves a display string in three steps. First it looks up the key in the general strings.
	  * If that returns the key itself, it tries "STEP_BY_STEP_" + key in the stepper node, and
	  * finally the hard-coded text. Example: "ENTER" that is unresolved in both places yields
	  * "Enter", or "Entrar" for Spanish. With a null node, an unresolved key is returned
	  * unchanged.
	  */
	 public static String getStringNodeAndStepper(JsonNode stepper_node,String key)
	 {
	   if (context==null)
		  context = Login.getMe();
	   String no_connection = Funciones_Utilidades.Obtener_String_Key(context, key);
	   // A lookup that returns its own key is treated as not found.
	   if (no_connection.equals(key))
		  if (stepper_node!=null)
		  {
		     String key_aux = "STEP_BY_STEP_"+key;
		     String key_stepper=Funciones_Utilidades.Obtener_String_Key_Stepper(context, key_aux, stepper_node);
		     if (!key_stepper.equals(key_aux))
		        no_connection = key_stepper;
		     else
		        no_connection = stringStepperAPelo(key,context);
		  }
	      else
	    	  no_connection = key;
	  return no_connection;   
	 }  
	 
	 /**
	  * Loads the image under imagen_key into v at the given size, using the static context.
	  * pintaBarra or getStringNodeAndStepper must have set that context first.
	  */
	 public static void pintaImagenStepper(final JsonNode stepper_node,View v,final String imagen_key,final int ancho_imagen,final int alto_imagen)
	 {  
	     Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, v, 8, imagen_key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_imagen, alto_imagen, 0, 0,3, false);
	 }
	
	
	 /**
	  * Gives built-in text for NO_CONNECTION, ERROR_CONNECTION_ENTER and ENTER. Spanish is used
	  * when the "language" preference in "user" is "es"; otherwise English, which is also the
	  * default. Any other key is returned unchanged.
	  */
	 public static String stringStepperAPelo(String key,Context context)
	 {
	  String retorno = key;
	  if (context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("language", "en").equals("es"))
	  {
		  if (key.equals("NO_CONNECTION"))	  
			  retorno = "No hay conexión";
		  else
		  if (key.equals("ERROR_CONNECTION_ENTER"))	  
			  retorno = "Hubo en error de conexión, por favor inténtelo otra vez";
		  else
		  if (key.equals("ENTER"))	  
			  retorno = "Entrar";
		  
		  
	  }
	  else
	  {
		  if (key.equals("NO_CONNECTION"))	  
			  retorno = "No connection";
		  else
		  if (key.equals("ERROR_CONNECTION_ENTER"))	  
			  retorno = "There was a connection error, please try again.";
		  else
		  if (key.equals("ENTER"))	  
			  retorno = "Enter";
	  }
	  return retorno;  
	 }
	 
	 /**
	  * Builds the legal-notice view for the screen's right edge. Before Honeycomb it is a
	  * full-screen block with the text at the bottom and not rotated. From Honeycomb on it is a
	  * width×width square, centred vertically and rotated 90° so the text runs down the edge.
	  */
	 public static View pinta_texto_vertical_warner(Establishment establishment, Context context)
	 {
		    int DEVICE_WIDTH =  Utils.getWidthDevice(context);
	  		int DEVICE_HEIGHT = Utils.getHeightDevice(context);

	 		final RelativeLayout rel_text_vertical = new RelativeLayout(context);
	 		LayoutParams rel_text_vertical_params = new RelativeLayout.LayoutParams(DEVICE_WIDTH,DEVICE_HEIGHT);
	 		  
	 		int margen_interior_text = (int) (DEVICE_WIDTH*0.10);
	 		  
	 		 RelativeLayout.LayoutParams paramsrelative9;	
	 		
				 
	 		// setRotation exists only from API 11, so older devices get the unrotated
	 		// bottom-aligned variant.
	 		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	 		{
				 paramsrelative9 = new RelativeLayout.LayoutParams(DEVICE_WIDTH, DEVICE_HEIGHT);
				 paramsrelative9.setMargins(0, 0, 0, ((int) (DEVICE_HEIGHT*0.03))); 
	 		}
			else			
			{
				 paramsrelative9 = new RelativeLayout.LayoutParams(DEVICE_WIDTH, DEVICE_WIDTH);
				 // Centres the square vertically. Example: 1080×1920 gives a top margin of (1920 −
				 // 1080) / 2 = 420 px.
				 paramsrelative9.setMargins(0, ((DEVICE_HEIGHT-DEVICE_WIDTH)/2) , 0, 0);
			}
				 
	 		paramsrelative9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	 		

	 		
			rel_text_vertical.setLayoutParams(paramsrelative9);
			
			TextView tv2 = new TextView(context);
			
			LinearLayout.LayoutParams paramsrelative2;
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
					paramsrelative2 = new LinearLayout.LayoutParams(DEVICE_WIDTH, DEVICE_HEIGHT);
            else
            		paramsrelative2 = new LinearLayout.LayoutParams(DEVICE_WIDTH, DEVICE_WIDTH);			
	 		
			
			
	 		tv2.setLayoutParams(paramsrelative2);
	 		
	 		
	 		
					
	 		tv2.setText(GestionLoginStepper.texto_warner_lateral);
	
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			{
				tv2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
	 		else
	 		    tv2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			
	 		tv2.setTextColor(Color.WHITE);
			
	 		// Font size comes from a relative-size helper, and a dark shadow keeps the white text
	 		// legible.
	 		tv2.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 5));
	 		tv2.setShadowLayer(1.0f, 1, 1, 0xFF444444);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			{
				rel_text_vertical.addView(tv2);			
			}	
			else
			{
			    // text rendered vertically along the right edge
			    tv2.setRotation(90.0f);
			    rel_text_vertical.addView(tv2);
				
			}
			
	  		return rel_text_vertical;
	 }
	 
	 
}
