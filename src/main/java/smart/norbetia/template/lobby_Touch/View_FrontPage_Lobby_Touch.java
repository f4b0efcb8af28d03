/*
 * Builds the home screen of the Lobby Touch template and keeps it up to date.
 * Load_Template_FrontPage_Lobby_Touch wraps the caller's layout in a full-screen root, and
 * Load_Info_FrontPage_Lobby_Touch then fills it with a weather column and up to five tappable
 * tiles. A "what to do now" list is filled on a background task and is later patched in place by
 * Gestion_Info_Server_WTDN_Widget, which finds each row by the view ids stored in the shared
 * FragmentFrontPage.ArrayList_Clase_WhatToDoNow list. Static state links the parts: elment holds
 * the tile ids for the enter and exit animations, and Update_Loading and PintaSpinner link the
 * navigation bar from Cargar_Barra_Template_Looby_Touch to Start_Spinner and Stop_Spinner, so the
 * bar must be built before the spinner is started.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.animation.Funciones_Lollipop;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesFrontPage;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesWhatToDoNow;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Info_Turnos_WTDN;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Load_Widget_WTDN;
import smart.norbetia.modulos.Clase_WhatToDoNow;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_FrontPage;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Utilidades;
import smart.norbetia.newfragments.FragmentDialog_ActivityDetail;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;
import smart.norbetia.newfragments.FragmentDialog_Lobby_Logout;
import smart.norbetia.newfragments.FragmentDialog_Menu;
import smart.norbetia.newfragments.FragmentFrontPage;
import smart.norbetia.newfragments.Fragment_What_To_Do_Now;
import smart.norbetia.newfragments.ItemTypeRedireccionamiento;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.SR1.Views_What_To_Do_Now;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;
import smart.norbetia.views.Utils_componets_View;
import smart.norbetia.webservices.WebServices;

/**
 * Vistas de la portada (front page) de la plantilla Lobby Touch.
 */
@SuppressLint("NewApi")
public class View_FrontPage_Lobby_Touch {

	/**
	 * View ids made once, when the class loads, and reused on every rebuild; elemento_1 to
	 * elemento_5 go to the five tiles and elemento_6 to the weather column, so the animations can
	 * address those views by id.
	 */
	static int elemento_1=Utils.getNumberId();
	static int elemento_2 = Utils.getNumberId();
	static int elemento_3 = Utils.getNumberId();
	static int elemento_4 = Utils.getNumberId();
	static int elemento_5 = Utils.getNumberId();
	static int elemento_6 = Utils.getNumberId();
	/**
	 * Filled by Load_Info_FrontPage_Lobby_Touch and read by the "all services" click in the
	 * navigation bar for the exit animation; it stays null until the front page has been loaded
	 * once.
	 */
	static ArrayList<Integer> elment=null;
	
	/**
	 * Layout_Fondo must not already have a parent, because Android's addView throws
	 * IllegalStateException for a child that is already attached elsewhere. The returned root is
	 * what the caller inserts into its container; container is used only for its Context.
	 */
	public static View Load_Template_FrontPage_Lobby_Touch(ViewGroup container,LinearLayout Layout_Fondo){
		// Layout donde se meterá toda la información.
		Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Evitamos que lleguen los eventos onclick a las vistas de debajo
		Layout_root.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
			}
		});
		// Layout_Fondo is forced to fill the root and stack vertically, so the content row added
		// later by Load_Info_FrontPage_Lobby_Touch sits at its top.
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}
	
	/**
	 * Cargamos la información del fragment que muestra el Home.
	 * @param context.
	 * @param Layout_Fondo.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void Load_Info_FrontPage_Lobby_Touch(Context context,LinearLayout Layout_Fondo,ArrayList<Item_FrontPage> ArrayList_Item_FrontPage,NetworkInterface net){
		
		// The list is rebuilt on each load in this exact order, weather column first and then
		// tiles 1 to 5, and is handed unchanged to Animation_Custom; all six ids are included even
		// when fewer tiles are created.
		elment=new ArrayList<Integer>();
		elment.add(elemento_6);
		elment.add(elemento_1);
		elment.add(elemento_2);
		elment.add(elemento_3);
		elment.add(elemento_4);
		elment.add(elemento_5);
		
		// Sets the full-screen background image by template key, at medium download size, scaled
		// to the device's width and height.
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2, "LOBBY_FRONTPAGE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		
		// Every size below comes from the screen size. For example, on a 1280x800 screen
		// margen_alto_Filas = int(800*0.01985) = 15, the side and bottom margins are 30, ancho =
		// 1280-60 = 1220 and alto = int(800*0.88)-30 = 674.
		int margen_alto_Filas= (int) (Utils.getHeightDevice(context)*0.01985);
		int margen_template_looby_lateral=margen_alto_Filas*2;
		int margen_template_looby_bottom=margen_template_looby_lateral;
		int ancho = Utils.getWidthDevice(context)-(margen_template_looby_lateral*2);
		int alto = (int)(Utils.getHeightDevice(context)*0.88)-margen_template_looby_bottom;
	
		LinearLayout Layout_fondo= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(ancho,alto);
		lp_Layout_fondo.setMargins(margen_template_looby_lateral, 0, margen_template_looby_lateral, margen_template_looby_bottom);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);		
		Layout_fondo.setOrientation(LinearLayout.HORIZONTAL);	
		Layout_Fondo.addView(Layout_fondo);
		
		// The grid is split into a weather column and a tile area with gaps. Continuing with ancho
		// 1220: ancho_parte_1H = 927, ancho_parte_2H = 1220-(927+15) = 278, ancho_parte_1H_3 =
		// 309-10 = 299, ancho_parte_1H_1 = 927-314 = 613 and ancho_parte_1H_2 = 927-628 = 299. The
		// top row is then 613+15+299 = 927.
		int ancho_parte_1H= (int) (ancho*0.76);//proporcional ancho
		int ancho_parte_2H= ancho-(ancho_parte_1H+margen_alto_Filas);
		int ancho_parte_1H_3= (ancho_parte_1H/3)-((margen_alto_Filas*2)/3);//proporcional ancho
		int ancho_parte_1H_1= ancho_parte_1H-(ancho_parte_1H_3+margen_alto_Filas);
		int ancho_parte_1H_2= ancho_parte_1H-(ancho_parte_1H_1+margen_alto_Filas);
		
		// With alto 674: alto_Fila_1 = int(398.75) = 398, the gap is int(15.52) = 15 and
		// alto_Fila_2 = 674-413 = 261. The two rows and the gap always add up to alto, whatever
		// rounding occurs.
		int alto_Fila_1 = (int) (alto*0.591623);
		int margen_atlo_Filas = (int) (alto*0.02303);
		int alto_Fila_2 = alto-(alto_Fila_1+margen_atlo_Filas);
		
		// With alto 674 the weather widget gets int(257.6) = 257 px, the value passed to
		// getWigetWeatherFull as its widget height.
		int alto_Widget_Wheather= (int) (alto*0.3822);
		int alto_restante_wheather=alto-alto_Widget_Wheather;
		
		/////////////////////FILA 2 ////////////
		LinearLayout Layout_Parte_2H= new LinearLayout(context);
		// This column is added to the horizontal row before the tile area, so it is drawn on the
		// left. Its width of ancho_parte_2H plus one gap holds the weather panel and a spacer: 293
		// + 927 = 1220 in the example.
		LinearLayout.LayoutParams lp_Layout_Parte_2H = new LinearLayout.LayoutParams(ancho_parte_2H+margen_alto_Filas,alto);
		Layout_Parte_2H.setLayoutParams(lp_Layout_Parte_2H);		
		Layout_Parte_2H.setOrientation(LinearLayout.HORIZONTAL);	
		// Starts at scale 0, so the column stays invisible unless the enter animation given elment
		// changes its scale; the id is how it appears in that list.
		Layout_Parte_2H.setScaleX(0);
		Layout_Parte_2H.setScaleY(0);
		Layout_Parte_2H.setId(elemento_6);
		Layout_fondo.addView(Layout_Parte_2H);
		
		LinearLayout Layout_Parte_2H_1= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Parte_2H_1 = new LinearLayout.LayoutParams(ancho_parte_2H,alto);
		Layout_Parte_2H_1.setLayoutParams(lp_Layout_Parte_2H_1);		
		Layout_Parte_2H_1.setOrientation(LinearLayout.VERTICAL);	
		Layout_Parte_2H.addView(Layout_Parte_2H_1);
		
		//// Separcion
		Layout_Parte_2H.addView(DameElementoMenu(margen_atlo_Filas, alto, context));
		// If reading the weather or building the widget throws, the error is ignored and the
		// column keeps only its spacer, so the rest of the front page still loads.
		try {
			
			ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();
			Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
			Layout_Parte_2H_1.addView(View_Widget_Weather.getWigetWeatherFull(context, ancho_parte_2H, alto, alto_Widget_Wheather, ArrayListClase_weather_forecast, clase_weather_now,true));
		} catch (Exception e) {	
			
		}
		
		/////////////////Layout_Parte_1H
		LinearLayout Layout_Parte_1H= new LinearLayout(context);
		// The tile area is a vertical stack: the top row, a horizontal gap spacer, then the bottom
		// row.
		LinearLayout.LayoutParams lp_Layout_Parte_1H = new LinearLayout.LayoutParams(ancho_parte_1H,alto);
		Layout_Parte_1H.setLayoutParams(lp_Layout_Parte_1H);		
		Layout_Parte_1H.setOrientation(LinearLayout.VERTICAL);	
		Layout_fondo.addView(Layout_Parte_1H);
	
		LinearLayout Layout_Parte_1H_1= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Parte_1H_1 = new LinearLayout.LayoutParams(ancho_parte_1H,alto_Fila_1);
		Layout_Parte_1H_1.setLayoutParams(lp_Layout_Parte_1H_1);		
		Layout_Parte_1H_1.setOrientation(LinearLayout.HORIZONTAL);	
		Layout_Parte_1H.addView(Layout_Parte_1H_1);
		
		// Each tile slot checks for null and for list size separately, so a list of N items fills
		// only the first N slots, in order 0 to 4, and an empty or null list leaves only the
		// spacers. The large first tile limits its text to 60% of its width and the other tiles to
		// 85%. An exception from one tile is caught and leaves that slot empty.
		if(ArrayList_Item_FrontPage!=null){
			try {
				if(ArrayList_Item_FrontPage.size()>0){
					Layout_Parte_1H_1.addView(DameElementoMenu_Lobby_Touch(elemento_1,context, ancho_parte_1H_1, alto_Fila_1, "", "", "",ArrayList_Item_FrontPage.get(0),"LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT",(int) (ancho_parte_1H_1*0.6)));	
				}
			} catch (Exception e) {
			}
			
		}
		// Ponemos una separación para que no esten juntos
		Layout_Parte_1H_1.addView(DameElementoMenu(margen_alto_Filas, alto_Fila_1, context));
		if(ArrayList_Item_FrontPage!=null){
			try {

				if(ArrayList_Item_FrontPage.size()>1){
					Layout_Parte_1H_1.addView(DameElementoMenu_Lobby_Touch(elemento_2,context, ancho_parte_1H_2, alto_Fila_1, "", "", "",ArrayList_Item_FrontPage.get(1),"LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT",(int) (ancho_parte_1H_2*0.85)));	
				}
			} catch (Exception e) {
			}
			
		}
		//// Separcion
		Layout_Parte_1H.addView(DameElementoMenu(ancho_parte_1H, margen_atlo_Filas, context));
		
		////Layout 2 de Parte 1_H
		LinearLayout Layout_Parte_1H_2= new LinearLayout(context);
		// The bottom row uses alto_Fila_2 and holds items 2 to 4, each ancho_parte_1H_3 wide and
		// separated by gap spacers.
		LinearLayout.LayoutParams lp_Layout_Parte_1H_2 = new LinearLayout.LayoutParams(ancho_parte_1H,alto_Fila_2);
		Layout_Parte_1H_2.setLayoutParams(lp_Layout_Parte_1H_2);		
		Layout_Parte_1H_2.setOrientation(LinearLayout.HORIZONTAL);	
		Layout_Parte_1H.addView(Layout_Parte_1H_2);
		

		if(ArrayList_Item_FrontPage!=null){
			try {

				if(ArrayList_Item_FrontPage.size()>2){
					Layout_Parte_1H_2.addView(DameElementoMenu_Lobby_Touch(elemento_3,context, ancho_parte_1H_3, alto_Fila_2, "", "", "",ArrayList_Item_FrontPage.get(2),"LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT",(int) (ancho_parte_1H_3*0.85)));	
				}
			} catch (Exception e) {
			}
			
		}
		
		// A fixed-width spacer between bottom tiles; it is added even when the next tile is
		// missing, so the layout of the row does not depend on how many items exist.
		Layout_Parte_1H_2.addView(DameElementoMenu(margen_atlo_Filas, alto_Fila_2, context));
		if(ArrayList_Item_FrontPage!=null){
			try {
				if(ArrayList_Item_FrontPage.size()>3){
					Layout_Parte_1H_2.addView(DameElementoMenu_Lobby_Touch(elemento_4,context, ancho_parte_1H_3, alto_Fila_2, "", "", "",ArrayList_Item_FrontPage.get(3),"LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT",(int) (ancho_parte_1H_3*0.85)));	
				}	
			} catch (Exception e) {
			}
			
		}
		Layout_Parte_1H_2.addView(DameElementoMenu(margen_atlo_Filas, alto_Fila_2, context));
		if(ArrayList_Item_FrontPage!=null){
			try {

				if(ArrayList_Item_FrontPage.size()>4){
					Layout_Parte_1H_2.addView(DameElementoMenu_Lobby_Touch(elemento_5,context, ancho_parte_1H_3, alto_Fila_2, "", "", "",ArrayList_Item_FrontPage.get(4),"LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT",(int) (ancho_parte_1H_3*0.85)));
				}
				
			} catch (Exception e) {
			}
			
		}
	
		// Runs after every view with an id in elment has been added, so the animation is started
		// only once the tree is complete.
		Animation_Custom.StartAnimationEnter(context, elment);
	
	}
	
	/**
	 * Creamos View vacio.
	 * @param ancho.
	 * @param alto.
	 * @return View
	 */
	public static View DameElementoMenu(int ancho, int alto,Context context) {
		// An empty LinearLayout of the given size, used only to reserve space between the panels.
		LinearLayout Layout_Separation = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Separation = new LinearLayout.LayoutParams(ancho,alto);
		Layout_Separation.setLayoutParams(lp_Layout_Separation);
		return Layout_Separation;
	}
	
	/**
	 * Creamos el contenedor con la imagen de fondo del widget del tiempo.
	 * @param ancho.
	 * @param alto.
	 * @return View
	 */
	public static View DameWidgetWheather(int ancho, int alto,Context context) {
		// Builds a fixed-size container holding one cached image. The image view and its download
		// use MenuManager.getMe() as the context, not the context argument.
		LinearLayout Layout_Fondo_Wheather = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Wheather = new LinearLayout.LayoutParams(ancho,alto);
		Layout_Fondo_Wheather.setLayoutParams(lp_Layout_Fondo_Wheather);
		Layout_Fondo_Wheather.setOrientation(LinearLayout.VERTICAL);
		
		// Elevation 10 is applied through Funciones_Lollipop, which takes the view and the
		// elevation value.
		Funciones_Lollipop.SetElevationView(Layout_Fondo_Wheather, 10);
		
		CacheImageView Imagen_Icon_Catalogue = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Icon_Catalogue = new LinearLayout.LayoutParams(ancho,alto);
		lp_Imagen_Icon_Catalogue.setMargins(0, 0, 0, 0);
		Imagen_Icon_Catalogue.setLayoutParams(lp_Imagen_Icon_Catalogue);
		Layout_Fondo_Wheather.addView(Imagen_Icon_Catalogue);
		
		// Loads the weather container background by key at the original download size, scaled to
		// ancho by alto.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Imagen_Icon_Catalogue, 8, "LOBBY_FRONTPAGE_CONTAINER_WEATHER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0, 2);
		return Layout_Fondo_Wheather;
	}
	
	/**
	 * Creamos una elemento al cual se podrá hacer click para ir a un destino.
	 * @param id.
	 * @param context.
	 * @param ancho.
	 * @param alto.
	 * @param Name.
	 * @param Day.
	 * @param Time.
	 * @param itemfront.
	 * @param key_Name.
	 * @param ancho_texto.
	 * @return View
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static View DameElementoMenu_Lobby_Touch(int id,Context context, int ancho, int alto,String Name,String Day,String Time,Item_FrontPage itemfront,String key_Name,int ancho_texto) {
		// Both margins are 0, so the inner container and the image area are exactly ancho by alto;
		// alto_cabecera_pastilla is computed from the screen height but not passed to any view.
		int margen_lateral_pastilla=0;
		int margen_inferior_pastilla = 0;
		int alto_cabecera_pastilla = (int) (Utils.getHeightDevice(context)*0.1386);
	
		int alto_imagen_pastilla = alto;
		int alto_container_pastilla = alto-margen_inferior_pastilla;
		int ancho_container_pastilla = ancho+0;
		int ancho_separacion_pastilla = (int) (Utils.getWidthDevice(context)*0.002);
		
		// Outer holder of the tile; it is what the method returns and what carries the animation
		// id.
		LinearLayout Layout_Fondo_Pastilla = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Pastilla = new LinearLayout.LayoutParams(ancho,alto);
		Layout_Fondo_Pastilla.setLayoutParams(lp_Layout_Fondo_Pastilla);		
		Layout_Fondo_Pastilla.setOrientation(LinearLayout.VERTICAL);	
		// Like the weather column, the tile starts at scale 0 and relies on the enter animation,
		// which receives this id through elment, to be seen.
		Layout_Fondo_Pastilla.setScaleX(0);
		Layout_Fondo_Pastilla.setScaleY(0);
		Layout_Fondo_Pastilla.setId(id);
		
		// Elevation 10 raises the tile above the background.
		Funciones_Lollipop.SetElevationView(Layout_Fondo_Pastilla, 10);
		
		LinearLayout Layout_Pastilla = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Pastilla = new LinearLayout.LayoutParams(ancho_container_pastilla,alto_container_pastilla);
		lp_Layout_Pastilla.setMargins(margen_lateral_pastilla, 0, margen_lateral_pastilla, margen_inferior_pastilla);
		Layout_Pastilla.setLayoutParams(lp_Layout_Pastilla);		
		Layout_Pastilla.setOrientation(LinearLayout.VERTICAL);	
		Layout_Fondo_Pastilla.addView(Layout_Pastilla);
		///Imagen de fondo del cuadro de la imagen
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Pastilla, 2, "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),ancho, alto, 0, 0);
		//// Layout que contiene la imagen
		RelativeLayout Layout_Container_Imagen = new RelativeLayout(context);
		// A RelativeLayout is used so the title can be centred over the image with
		// CENTER_IN_PARENT and the ripple layer can be stacked on top.
		LinearLayout.LayoutParams lp_Layout_Container_Imagen = new LinearLayout.LayoutParams(ancho_container_pastilla,alto_imagen_pastilla);
		Layout_Container_Imagen.setLayoutParams(lp_Layout_Container_Imagen);
		Layout_Pastilla.addView(Layout_Container_Imagen);
	
		///// PONEMOS LA IMAGEN 
		RecyclingImageView ImageView_Item = new RecyclingImageView(context);
		// The image fills the whole tile; the scale type is set only when a URL is loaded below.
		LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_container_pastilla,alto_imagen_pastilla);
		ImageView_Item.setLayoutParams(lp_ImageView);
		Layout_Container_Imagen.addView(ImageView_Item);
		
		try {		    
			
			// Everything from here to the listeners sits in one try block. If any step throws, for
			// example a null showAction or a failed cast, the tile keeps its background and empty
			// image but gets no title and no click listener.
			String showAction =itemfront.getShowAction();
			int modulo = itemfront.getcmsModule();
			int serviceid =itemfront.getserviceId();
			int itemid_orig =itemfront.getItemId();
			int itemtype =itemfront.getItemType();
		
			String titulo="";
			String subtitulo="";
			int id_imagen=0;
			String fecha=null;
			String hora=null;
			
			// "content" shows the item's own title and subtitle and its first photograph. An
			// id_imagen of 0 means there was no photograph, and the first-level image of the
			// module is used instead.
			if(showAction.equals("content")){
				titulo=itemfront.getTitulo();
				subtitulo=itemfront.getSubtitulo();
				if(itemfront.getPhotographs()!=null&&itemfront.getPhotographs().size()>0){
					id_imagen = itemfront.getPhotographs().get(0);
				}
				
				/// No hay imagen muetra la imagen correspondiente al modulo;
				if(id_imagen==0){
					// May still give 0 or -1, in which case the image fallback chain below
					// decides.
					id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
					Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "No hay imagen por lo que cargamos la siguiente : "+id_imagen, "");
				}
				
			}
			else if (showAction.equals("random")){
				// "random" asks FuncionesFrontPage for an object whose class depends on itemtype:
				// 1 for Modulo_Generico, 2 for Categories_Modulo, 6 for Product_Categories_Item
				// and 13 for Clase_Item_Item. Any other itemtype leaves the title empty and the
				// image id at 0.
				Object objeto = FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context,itemid_orig);
				
				//// CASO MODULO 1 EVENTS
				if(itemtype==1){
					
					// The cast must match what objetoRandom returns for this itemtype; a mismatch
					// throws ClassCastException and is caught by the tile-wide catch.
					Modulo_Generico modulo_Generico = (Modulo_Generico) objeto; 
					titulo=modulo_Generico.gettitulo();
					subtitulo = modulo_Generico.getsubtitulo();
					id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(modulo_Generico,modulo, context);
					// itemid_orig is replaced by the id of the object actually shown, so the click
					// opens that object and not the configured one. A non-numeric id throws
					// NumberFormatException.
					itemid_orig = Integer.valueOf(modulo_Generico.getid_Item());
					
					//// CASO MODULO 2 CATEGORIAS
				}else if (itemtype==2){
				
					Categories_Modulo modulo_Generico = (Categories_Modulo ) objeto; 
					titulo=modulo_Generico.getName_category();
					subtitulo = modulo_Generico.getDescricpion_category();
					if(modulo_Generico.getimages()!=null&&modulo_Generico.getimages().size()>0){
						id_imagen = modulo_Generico.getimages().get(0);
					}
					
					itemid_orig = Integer.valueOf(modulo_Generico.getid_categoria());
					
					//// CASO MODULO 6 CATEGORIAS SERVICIOS
				}else if (itemtype==6){
				
					Product_Categories_Item modulo_Generico = (Product_Categories_Item) objeto; 
					titulo=modulo_Generico.getcategory_name();
					subtitulo = modulo_Generico.getcategory_description();
					if(modulo_Generico.getimages()!=null&&modulo_Generico.getimages().size()>0){
						id_imagen = modulo_Generico.getimages().get(0);
					}
					
					itemid_orig = Integer.valueOf(modulo_Generico.getid());
					
					//// CASO MODULO 13 PERSONALIZABLE
				}else if (itemtype==13){
				
					Clase_Item_Item modulo_Generico = (Clase_Item_Item) objeto; 
					titulo=modulo_Generico.getName();
					subtitulo = modulo_Generico.getDescription();
					
					id_imagen = FuncionesFrontPage.getImagenFrontRandomCustom(modulo_Generico,context);
					
					itemid_orig = Integer.valueOf(modulo_Generico.getid());
					
				}			
			}
			
			// Muestra el siguiente ITEM
			else if (showAction.equals("next")){
				// "next" always treats the result as a Modulo_Generico. A null result leaves the
				// title empty and the date and time null. This is the only branch that sets fecha
				// and hora, so only "next" tiles send them on click.
				Object objeto = FuncionesFrontPage.objetoNext(itemtype, modulo, context);
				if(objeto!=null){
						Modulo_Generico modulo_Generico = (Modulo_Generico) objeto; 
						id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(modulo_Generico,modulo, context);
						titulo=modulo_Generico.gettitulo();
						subtitulo = modulo_Generico.getsubtitulo();
						fecha = modulo_Generico.getFecha();
						hora = modulo_Generico.getHora();
						itemid_orig = Integer.valueOf(modulo_Generico.getid_Item());
						
						if(Utils.checkStr(titulo)&&!Utils.checkStr(fecha)){
						}			
						
					}
				
			}
			
			/////////// Indicamos que si es 0 le ponemos la imagen correspondiente
			String urlString="";
			// The date and time are copied into new locals because the click listener below
			// captures them.
			String fecha_final = fecha;
			String hora_final =hora;		    	    
		    
			// The image is chosen in three steps. A real id (not 0 and not -1) is turned into a
			// URL and loaded through the shared MenuManager.mImageFetcher with centre crop.
			// Otherwise, module 10 uses the image registered under DEFAULT_ACTIVITY_IMAGE.
			// Anything else gets the default from UtilsImagen. For example, a "content" tile of
			// module 10 with no photograph and no module image ends in the second step.
			if (id_imagen!=0&&id_imagen!=-1) { // comprobamos que es distinto de 0 y de -1
				urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_imagen), MenuManager.getMe());
				MenuManager.mImageFetcher.loadImage(urlString, ImageView_Item);
				ImageView_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}else if(modulo==10){
				
				// The id of the key is looked up at click-free build time; if that id is itself 0,
				// a URL is still built from "0" and requested.
				id_imagen = Funciones_Utilidades.GetIDForKey("DEFAULT_ACTIVITY_IMAGE");
				urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_imagen), MenuManager.getMe());
				MenuManager.mImageFetcher.loadImage(urlString, ImageView_Item);
				ImageView_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
			}			
			else { // Sin imagen: se pone la imagen por defecto.
				// The default image call takes a set of numeric settings defined by UtilsImagen;
				// they are passed through unchanged.
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Item,context, 8, 2, 3, "");
			}
			
			// The title is limited to ancho_texto wide, centred in the image area, and styled with
			// the font key the caller supplied in key_Name.
			TextView view_text_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, titulo, ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 3, 4, 3, 4, RelativeLayout.CENTER_IN_PARENT, key_Name, Gravity.CENTER,4,false);
		
			Layout_Container_Imagen.addView(view_text_titulo);
			// The title gets its own background image, sized as an ancho_texto square, and
			// elevation 10 on the next line keeps it drawn above the photo.
			Funciones_Utilidades.Obtener_Image_Template(context,view_text_titulo, 4,"LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),ancho_texto, ancho_texto, 0, 0);
			Funciones_Lollipop.SetElevationView(view_text_titulo, 10);
			
			// A final copy of itemid_orig is made so the click listener below can capture it.
			final int itemid =itemid_orig;	
			
			// The listener sits on Layout_Pastilla, not on the outer view. It sends the tile's
			// resolved item to ItemTypeRedireccionamiento.Cargar_Ventana_Acction as JSON.
			Layout_Pastilla.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Logger.debugSR1_Full("FRONT_PAGE", "params: "+itemtype+" "+itemid+" "+serviceid+" "+modulo+" "+showAction+" "+hora_final+" "+fecha_final, "");
					// The JSON always holds itemtype, itemid, serviceid, module and showAction;
					// "hora" and "fecha" are added only when non-null, that is, only for "next"
					// tiles that found an item.
					JSONObject jsonfront = new JSONObject();
					try {
						jsonfront.put("itemtype", itemtype);
						jsonfront.put("itemid", itemid);
						jsonfront.put("serviceid", serviceid);
						jsonfront.put("module", modulo);
						jsonfront.put("showAction", showAction);
						if(hora_final!=null){
							jsonfront.put("hora", hora_final);
						}
						if(fecha_final!=null){
							jsonfront.put("fecha", fecha_final);
						}
						
						// The first argument is context, captured from the method parameter; any
						// exception from the navigation is printed and the click has no further
						// effect.
						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});		
			
			///////////////////////////////// PONEMOS EL RIPPLE_EFFECT ///////////////////////////////////////////////
			LinearLayout Layout_Container_Imagen_Ripple = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Container_Imagen_Ripple = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Container_Imagen_Ripple.setLayoutParams(lp_Layout_Container_Imagen_Ripple);
			Layout_Container_Imagen.addView(Layout_Container_Imagen_Ripple);
		  // The ripple drawable is applied only on Lollipop (API 21) and later; on older versions
		  // the layer has no background.
		  int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		    if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
		    	Layout_Container_Imagen_Ripple.setBackgroundResource(R.drawable.ripple);
		    }
		    // Every touch event (down, move, up) posts a ripple at its coordinates. Returning
		    // false means the event is not consumed here, so it can still reach the tile's click
		    // listener.
		    Layout_Container_Imagen_Ripple.setOnTouchListener(new View.OnTouchListener() {
				
				 @Override
				    public boolean onTouch(final View v, final MotionEvent event) {
					 Logger.debugSR1_Full("ANIMATION_VIEW", "ENTRANDO setOnTouchListener setOnTouchListener", "");
					 MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							Funciones_Lollipop.forceRippleAnimation(v, event.getX(), event.getY());
							
						}
					});
				 
				        // Returning true here would swallow the touch and stop the click on
				        // Layout_Pastilla from firing.
				        return false;
				    }
			});
			
			} catch (Exception e) {
				
			}
	
		// Returned even when the try block failed, so the caller always gets a view of size ancho
		// by alto to place in the grid.
		return Layout_Fondo_Pastilla;
	}
	
	/**
	 * Builds the weather card: a header with city and date, an optional calendar icon, a separator
	 * line, the current temperature with tappable ºC and ºF labels, and a line with the icon, the
	 * status text and the max and min. clase_weather_now is used without a null check, so a null
	 * result from getInfoWeatherNow makes this method throw at the first log call.
	 */
	public static View LoadInfoWidgetWheather(int ancho, int alto,Context context,final boolean calendar_visible) {

		Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
		
		Logger.debugSR1_Full("WEATHER", "HUMEDITY: "+clase_weather_now.getHumedity(), "");
		Logger.debugSR1_Full("WEATHER", "ICON: "+clase_weather_now.getIcon(), "");
		Logger.debugSR1_Full("WEATHER", "NAME: "+clase_weather_now.getName_status(), "");
		Logger.debugSR1_Full("WEATHER", "PRESSURE: "+clase_weather_now.getPressure(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP CURRENT C: "+clase_weather_now.getTemperature_current_celsius(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP CURRENT F: "+clase_weather_now.getTemperature_current_farenheit(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP CURRENT K: "+clase_weather_now.getTemperature_current_kelvin(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP MAX C: "+clase_weather_now.getTemperature_max_celsius(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP MAX F: "+clase_weather_now.getTemperature_max_farenheit(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP MAX K: "+clase_weather_now.getTemperature_max_kelvin(), "");
		
		Logger.debugSR1_Full("WEATHER", "TEMP MIN C: "+clase_weather_now.getTemperature_min_celsius(), "");	
		Logger.debugSR1_Full("WEATHER", "TEMP MIN F: "+clase_weather_now.getTemperature_min_farenheit(), "");
		Logger.debugSR1_Full("WEATHER", "TEMP MIN K: "+clase_weather_now.getTemperature_min_kelvin(), "");
		
		Logger.debugSR1_Full("WEATHER", "WIND DEGREES: "+clase_weather_now.getWind_degrees(), "");
		Logger.debugSR1_Full("WEATHER", "WIND SPEED: "+clase_weather_now.getWind_speed(), "");

		// The forecast list is only logged here and is not used in the layout; size() is called on
		// it directly, so the list must not be null.
		ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();
		
		Logger.debugSR1_Full("WEATHER", "------------------"+ArrayListClase_weather_forecast.size(), "");
		
		for (int i = 0; i < ArrayListClase_weather_forecast.size(); i++) {
			
			Logger.debugSR1_Full("WEATHER", "------------------", "");
			Logger.debugSR1_Full("WEATHER", "DAY: "+ArrayListClase_weather_forecast.get(i).getDay(), "");
			Logger.debugSR1_Full("WEATHER", "DAY CELSIUS: "+ArrayListClase_weather_forecast.get(i).getTemperature_day_celsius(), "");
			Logger.debugSR1_Full("WEATHER", "NAME STATUS: "+ArrayListClase_weather_forecast.get(i).getName_status(), "");
				
		}
		
		// Example with alto 300: the header is int(101.34) = 101 px and the rest is 199 px, of
		// which the separator takes 1, the degree row int(198*0.7) = 138 and the info row 199-139
		// = 60.
		int alto_cabecera = (int) (alto*0.3378);//proporcional alto
		int alto_info_grados_text = alto-alto_cabecera;
		int alto_line_separation = 1;
		int alto_degree = (int) ((alto_info_grados_text-alto_line_separation)*0.7);
		int alto_info_wheather = alto_info_grados_text-(alto_line_separation+alto_degree);
		
		// With the calendar shown, the header is split 70/30 (ancho 400 gives 280 and 120);
		// without it, the text takes all the width and the calendar part is 0 wide.
		int ancho_cabercera_1 = ancho;
		if(calendar_visible){
			ancho_cabercera_1=(int) (ancho*0.7);
		}
		int ancho_cabercera_2 = ancho-ancho_cabercera_1;
		
		LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
		
		try {
			// A tap on the card opens the popup only when the calendar is shown; in the other mode
			// the popup is opened from the unit labels instead (see their listeners).
			view_fondo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(calendar_visible){
						Funciones_Lobby_Widgets.showPopupWeatherWidget();
					}
				}
			});
		} catch (Exception e) {
			
		}
		
		//// CABECERA
		LinearLayout view_Cabecera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_cabecera);
		view_fondo.addView(view_Cabecera);		
		LinearLayout view_Cabecera_1 = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_cabercera_1, alto_cabecera,Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view_Cabecera.addView(view_Cabecera_1);
		
		// Header left side: the establishment's city above today's date, both single-line and
		// left-aligned at a fixed text size of 19.
		String city = Funciones_Utilidades.getEstablishmentCity(context);
		Logger.debugSR1_Full("BUGS_BARCELO", "city: ", city);
		TextView Text_View_Location = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, city, ancho_cabercera_1, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 0, 0, 19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_LOCATION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		
		String date_today = UtilsDates.getStrDateDay_DayWeek(context);
		
		Logger.debugSR1_Basic("WEATHER", "dia weather "+date_today);
		TextView Text_View_Day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, date_today, ancho_cabercera_1, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 0, 0, 19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_DAY_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		
		view_Cabecera_1.addView(Text_View_Location);
		view_Cabecera_1.addView(Text_View_Day);
		
		LinearLayout view_Cabecera_2 = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_cabercera_2, alto_cabecera);
		view_Cabecera.addView(view_Cabecera_2);
		view_Cabecera_2.setGravity(Gravity.CENTER);
		
		// The calendar icon is a square half as wide as the header's right-hand part, for example
		// 60x60 when that part is 120 px.
		if(calendar_visible){
			try {
				String id =String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_WIDGET_WEATHER_CALENDAR_TODAY_IMAGE"));
				Logger.debugSR1_Full("WEATHER", "LA IMAGEN DEL CALENDARIO ES: ",id);
				CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, MenuManager.getMe(),(int) (ancho_cabercera_2*0.5), (int) (ancho_cabercera_2*0.5), id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, 17);
				view_Cabecera_2.addView(view_icon_calendar);
			} catch (Exception e) {
				
			}
		}
		
		CacheImageView view_icon_weather = null;
		try {
			// The icon's image id is looked up by the icon string from the weather data. On any
			// failure view_icon_weather stays null and is not added to the info row.
			String id =String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
			Logger.debugSR1_Full("WEATHER", "id__________: ",id);
			view_icon_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, MenuManager.getMe(),(int) (ancho*0.15), (int) (alto_info_wheather*0.5), id, Utils_componets_View.BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER, 1, 0, (int) (ancho*0.02), 0, 17);
		} catch (Exception e) {
			
		}
		
		/// PARTE DE TEMPERATURA
		LinearLayout view_grados_text = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto_info_grados_text, Gravity.CENTER);
		// GetIDForKey is expected to give 0 when the tile-mode key has no image, so "0" selects
		// the plain separator image instead. Both lines are 90% of the card width and 1 px high.
		String id_key_tilmode=String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TILMODE_LINE_SEPARATION_IMAGE"));
		
		int ancho_linea=(int) (ancho*0.9);
		if(!id_key_tilmode.equals("0")){
			Logger.debugSR1_Full("LOBBY", "CARGANDO LINE DE SEPARACION: "+id_key_tilmode, "");
			LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_TILMODE, context,ancho_linea, alto_line_separation, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TILMODE_LINE_SEPARATION_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
			view_grados_text.addView(view_line_separation);
		}
		else{
			LinearLayout view_separation = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_TILMODE, context,ancho_linea, alto_line_separation, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_LINE_SEPARATION_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
			view_grados_text.addView(view_separation);
		}
		
		LinearLayout view_degree = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_degree, Gravity.CENTER);
		view_grados_text.addView(view_degree);

		String degree;
		
		// The stored unit preference decides which value is shown: true shows Celsius and false
		// shows Fahrenheit. Both values go through Round_number.
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
			degree = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_current_celsius());
		}
		else{
			degree = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_current_farenheit());
		}
		
		TextView Text_View_Degree = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, degree, ViewGroup.LayoutParams.WRAP_CONTENT, alto_degree, null, -1, 0, 0, 0, 0, 48, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_FONT", Gravity.CENTER, 1, true);
		
		view_degree.addView(Text_View_Degree);
		
		String text_degress;
		String text_fare;
		
		String font_degrees;
		String font_fare;
		
		// Both unit labels are always shown, and the active unit gets the focus font. The bar
		// character moves so it always sits between them: Celsius active gives " ºC" then " | ºF",
		// Fahrenheit active gives " ºC |" then " ºF".
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
			text_degress = " ºC";
			text_fare = " | ºF";
			font_degrees = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT";
			font_fare = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT";
		}
		else{
			text_degress = " ºC |";
			text_fare = " ºF";
			font_degrees = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT";
			font_fare = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT";
		}
		
		TextView Text_View_Degree_Measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_degress, ViewGroup.LayoutParams.WRAP_CONTENT, alto_degree, null, -1, 0, 0, 0, 0, 48, font_degrees, Gravity.TOP, 1, true);
		view_degree.addView(Text_View_Degree_Measure);
		// The 28% top margin drops the unit labels below the top of the large number; with
		// alto_degree 138 that is 38 px.
		LinearLayout.LayoutParams layout_ = (LinearLayout.LayoutParams) Text_View_Degree_Measure.getLayoutParams();
		layout_.setMargins(0, (int)(alto_degree*0.28), 0, 0);
		Text_View_Degree_Measure.setLayoutParams(layout_);
		
		TextView Text_View_Degree_Measure_F = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, text_fare, ViewGroup.LayoutParams.WRAP_CONTENT, alto_degree, null, -1, 0, 0, 0, 0, 48, font_fare, Gravity.TOP, 1, true);
		view_degree.addView(Text_View_Degree_Measure_F);
		// The Fahrenheit label is given the same LayoutParams object as the Celsius label, so both
		// share the same margin and any later change to one applies to both.
		Text_View_Degree_Measure_F.setLayoutParams(layout_);
		
		// Saves Celsius as the preference and reloads the current navigation view, so the card is
		// rebuilt with the new unit; a reload failure is ignored and the label stays as it was.
		Text_View_Degree_Measure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, true);
				
				try {
					Almacen_Navegacion.Reload_Navegation_View();	
				} catch (Exception e) {
					
				}
				
				if(!calendar_visible){
					Funciones_Lobby_Widgets.showPopupWeatherWidget();
				}
				
			}
		});
		// Same as the Celsius label but saves Fahrenheit; both labels open the popup only when the
		// calendar is hidden.
		Text_View_Degree_Measure_F.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, false);
				try {
					Almacen_Navegacion.Reload_Navegation_View();	
				} catch (Exception e) {
					
				}	
				if(!calendar_visible){
					Funciones_Lobby_Widgets.showPopupWeatherWidget();
				}
				
			}
		});
		
		// Bottom info row, centred: weather icon if any, status text, then max and min.
		LinearLayout view_info_wheather = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, alto_info_wheather);
		
		view_grados_text.addView(view_info_wheather);
		view_info_wheather.setGravity(Gravity.CENTER);
		
		if(view_icon_weather!=null){
			view_info_wheather.addView(view_icon_weather);
		}
		
		String key_status="";
		try {
			// The weather status name is used as a localisation key; if the lookup throws, the
			// text is left empty.
			key_status = Funciones_Utilidades.Obtener_String_Key(context, clase_weather_now.getName_status());
		} catch (Exception e) {
			key_status="";
		}
		
		// The status text takes half of the width left after 18% for the icon: with ancho 400,
		// 400-72 = 328, so 164 px.
		int width_no_imagen = ancho-(int) (ancho*0.18);
		int width_status_weather = (int) (width_no_imagen*0.5);
		int ancho_mitad_info = (int) (width_no_imagen*0.5);
	
		TextView Text_View_Info_Wheather = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, key_status, width_status_weather, alto_info_wheather, null, -1, 0, 0, 1, 0, 19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_INFO_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		view_info_wheather.addView(Text_View_Info_Wheather);
		
		String temp_max;
		String temp_mim;
		// Max and min follow the same unit preference as the main number and get a "º" suffix.
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
			temp_max = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_max_celsius())+"º";
			temp_mim= View_Widget_Weather.Round_number(clase_weather_now.getTemperature_min_celsius())+"º";
		}
		else{
			temp_max = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_max_farenheit())+"º";
			temp_mim = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_min_farenheit())+"º";
		}
	
		// The max uses the "today max" font with a 1 px left margin; the min is prefixed with two
		// spaces to keep a gap from it.
		TextView Text_View_Range_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, temp_max, ViewGroup.LayoutParams.WRAP_CONTENT, alto_info_wheather, null, -1, 1, 0, 0, 0, 48, "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MAX_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		view_info_wheather.addView(Text_View_Range_1);
		TextView Text_View_Range_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "  "+temp_mim, ViewGroup.LayoutParams.WRAP_CONTENT, alto_info_wheather, null, -1, 0, 0, 0, 0, 48, "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MIN_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		view_info_wheather.addView(Text_View_Range_2);
		
		view_fondo.addView(view_grados_text);

		return view_fondo;
	}
	
	/**
	 * Returns an empty container at once and fills it on the UI thread. The row data is read from
	 * the shared FragmentFrontPage.ArrayList_Clase_WhatToDoNow, not from the list argument. The
	 * context must be an Activity, because it is cast to one to reach runOnUiThread.
	 */
	public static View LoadInfoWidgetContainer(final Context context,int ancho, int alto,ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow,String Hora_Inicio,final NetworkInterface net,final int number_item) {
		
		final LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto);
		
		// The thread does no work of its own; it only posts the build to the UI thread, so this
		// method can be called from a background task.
		Thread PintaFilasThread_ = new Thread() {

			public void run() {
				try {
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							// With data, a scroll view of rows is added, each row alto/number_item
							// high: alto 400 and 4 items gives 100 px rows. Without data, a "no
							// result" view is added, sized to the screen height minus 10%.
							if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()>0){
								view_fondo.addView((ScrollView) getLayoutInfo_Lobby_Front_Page(context,FragmentFrontPage. ArrayList_Clase_WhatToDoNow,ancho, alto/number_item));
							}
							else{
								int alto_header=0;
								int alto_No_Resutl = Utils.getHeightDevice(context)-((int) (Utils.getHeightDevice(context)*0.1)+alto_header);
								// Hora_Inicio must start with a whole hour before ":"; "09:30"
								// gives 9 > 8 and variant 0, while "08:00" gives 8 and variant 1.
								if(Integer.valueOf(Hora_Inicio.split(":")[0])>8){
									view_fondo.addView((LinearLayout) Views_What_To_Do_Now.get_No_Result(context,ancho,alto_No_Resutl,0));
								}
								else{
									view_fondo.addView((LinearLayout) Views_What_To_Do_Now.get_No_Result(context,ancho,alto_No_Resutl,1));
								}
							}
							
							// For each row, the displayed text is chosen by the row's flags.
							// Let's-play rows come first, then booking mode 1, then booking mode
							// 2; rows of modules 10 and 11 are then overwritten with their start
							// time.
							if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()>0){
								for (int i = 0; i < FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size(); i++) {
									
									// pos is a final copy of i so the runnables below can capture
									// it.
									final int  pos =i;
									
									// Let's-play rows for a client of the complex ask the server
									// for today's free turns, with the row position passed for
									// both index arguments so the response can be matched to this
									// row; no text is set here. Rows for other users show the
									// opening hours at once.
									if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).isLetsplayEnabled()){
										boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
										
										if(isUser){
												
												WebServices webservice = new WebServices(context, net, 0);													
										
												 Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services UtilsDates.getStrDateActual(): "+UtilsDates.getStrDateActual());
									
												webservice.getTurnAvailableDate_Param(String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getService()), UtilsDates.getStrDateActual(),pos,pos);
												
										}
										else{
											
											// The opening-hours text is "OPENS" (localised)
											// followed by the open and close times, each with an
											// "h" suffix. It is stored in the row data first, and
											// the views are then updated from that data.
											try {
												//PONEMOS EL TEXTO DE OPEN
												String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS")+" "+UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_open())+"h - "+UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_close())+"h";
												Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR ES: "+texto_a_mostrar);
												FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
												((Activity) context).runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														// This code already runs on the UI thread, so
														// runOnUiThread runs it straight away; the rows were
														// added above, so findViewById can reach them. Rows
														// are created with zero size, and applying
														// getLayout_param is what makes this row visible.
														if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar()!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available()!=-1){
															try {
																TextView view_text_Name = (TextView) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available());
																view_text_Name.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
																LinearLayout LinearLayout_fila =(LinearLayout) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal());
																LinearLayout_fila.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param());
																
															} catch (Exception e) {
																
															}
														}
														
													}
												});
												
											} catch (Exception e) {
												
											}
												
										}
									
									}
									else if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable()==1){
										// Booking mode 1 for a client requests the booking setting
										// fields for today and the row's pax, with i as both index
										// arguments; other users get the opening-hours text, as in
										// the let's-play case.
										boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
										
										if(isUser){
											
											WebServices webservice = new WebServices(context, net, 0);	
											
											String devicekey= MenuManager.user_info.getdeviceKey(); 	
											// Only whether a device key exists is logged, never
											// its value.
											Logger.debugEntire("devicekey "+(devicekey!=null ? "***" : "null"));
											
											 TreeMap<String, Object> values_ = new TreeMap<String, Object>();	
											 values_.put("pax", FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getPax());	 
											 values_.put("bookingDate", UtilsDates.getStrDateActual());
										
											 webservice.getsettingFieldsBooking(String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getService()), devicekey, FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(), values_, "",i, i);
											
										}
										else{
											
											try {
												//PONEMOS EL TEXTO DE OPEN
												String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS")+" "+UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_open())+"h - "+UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_close())+"h";
												
												FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
												
												Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 2 ES: "+texto_a_mostrar);
												((Activity) context).runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar()!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available()!=-1){
															try {
																TextView view_text_Name = (TextView) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available());
																view_text_Name.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
																LinearLayout LinearLayout_fila =(LinearLayout) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal());
																LinearLayout_fila.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param());
																
															} catch (Exception e) {
																Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "1 CASO NO USER : "+e.toString(), "");
															}
														}
														
													}
												});
												
											} catch (Exception e) {
												
											}
												
										}
										
									}
									else if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable()==2){
										//PONEMOS EL TEXTO DE OPEN
										String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS")+" "+UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_open())+"h - "+UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_close())+"h";
										// Booking mode 2 always shows the opening hours, whether
										// or not the user is a client. Here the row is resized
										// before its text is set.
										FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
										
										((Activity) context).runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar()!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available()!=-1){
													
													try {
														LinearLayout LinearLayout_fila =(LinearLayout) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal());
														
														LinearLayout_fila.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param());
														
														TextView view_text_Name = (TextView) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available());
														view_text_Name.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
														
													} catch (Exception e) {
														Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR  getBookingEnable()==2 ES : "+e.toString(), "");
													}
													
												}
												
											}
										});
										
									}
									
									////// CASO ESPECIAL ACTIVITIES Y EVENTOS: SE MUESTRA LA HORA DE INICIO
									if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getModulo()==10||FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getModulo()==11){
										
										// Activities and events (modules 10 and 11) replace the
										// text with "STARTS" plus the row's hour and "h". The
										// layout params are not changed here, so whether the row
										// is visible depends on the branch above.
										try {
											
											TextView view_text_Name = (TextView) view_fondo.findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getId_text_available());
											String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "STARTS")+" "+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getHora()+"h";
											
											Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 4 texto_a_mostrar ES: "+texto_a_mostrar);
											Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 4  ArrayListClase_WhatToDoNow.get(i).getId_text_available( ES: "+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getId_text_available());
											Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 4 texto_a_mostrar ES: "+texto_a_mostrar);
											FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
											
											view_text_Name.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getName_Mostrar());
											
										} catch (Exception e) {
											Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR  ACTIVITIES ES : "+e.toString(), "");
										}
										
									}
									
								}
							}
						}
					});

				} catch (Exception e) {
					
				}
			}
		};
		// Starts the thread and returns view_fondo while it is still empty; its content appears
		// once the posted runnable has run.
		PintaFilasThread_.start();
		
		return view_fondo;
	}
	
	/**
	 * Cargamos la información del fragment de what to do now
	 * @param Layout_Parte_2H_1
	 * @param ancho
	 * @param alto
	 * @param context
	 */
	public static void LoadInfoWidgetWhat_To_Do_Now(LinearLayout Layout_Parte_2H_1, int ancho, int alto,final Context context,final NetworkInterface net,final int value_item) {
		
		// Example with a screen height of 800: the title bar is int(64) = 64 px and the list area
		// is alto-128, leaving room for the title and the "view all" bar, both about that height.
		int alto_Buttom_WTDN = (int) (Utils.getHeightDevice(context)*0.08);
		int alto_sin_titulo = alto-alto_Buttom_WTDN;
		int alto_info_WTDN = alto-(alto_Buttom_WTDN*2); // PORQUE HAY DOS muy grandes
		
		// Added to the caller's column before any content exists; the list is added to
		// view_info_WTDN later by LoadInfoWTDNBackground.
		LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto);
		Layout_Parte_2H_1.addView(view_fondo);
		
		Funciones_Lollipop.SetElevationView(view_fondo, 10);
		
		// The title bar: a keyed background image with the localised "WHAT_TO_DO_NOW" text centred
		// in it.
		LinearLayout view_fondo_WTDN = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto_Buttom_WTDN, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_TEXT_TITLE_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
		
		TextView view_text_WTDN = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, Funciones_Utilidades.Obtener_String_Key(context, "WHAT_TO_DO_NOW"), ancho, alto_Buttom_WTDN, null, -1, 2, 0, 2, 0, RelativeLayout.CENTER_IN_PARENT, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TEXT_TITLE_FONT", Gravity.CENTER, 4, false);
		view_fondo_WTDN.addView(view_text_WTDN);
		
		view_fondo.addView(view_fondo_WTDN);
		
		LinearLayout view_info_WTDN = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto_info_WTDN);
		view_fondo.addView(view_info_WTDN);
		
		// The "view all" bar wraps the height of its text, which is given alto_Buttom_WTDN as its
		// height, and the text is underlined by Texto_Subrayado below.
		LinearLayout view_info_WTDN_All = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, LinearLayout.LayoutParams.WRAP_CONTENT, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_2_IMAGEN",Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
		view_fondo.addView(view_info_WTDN_All);
		
		TextView view_text_View_All = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "VIEW_ALL"), ancho, alto_Buttom_WTDN, null, -1, 3, 0, 3, 0, 17, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_VIEW_ALL_TEXT_FONT", Gravity.CENTER, 1, true);
					view_info_WTDN_All.addView(view_text_View_All);
		
		Utilidades.Texto_Subrayado(view_text_View_All);
		
		// Pushes navigation entry 109 with empty parameters before showing screen 109, so the
		// navigation history records the move.
		view_info_WTDN_All.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
				Navegacion navegacion= new Navegacion(109,0,parametros_tree);  
				Almacen_Navegacion.Aniadir_Elemento(navegacion);			
				ManagerInterno.show(109,  MenuManager.getMeFragmentManager(),10,0,String.valueOf(109));  
			}
		});
	
		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "RETURN view_fondo_______________", "");

		// Handler() binds to the calling thread's Looper, so this method must be called on a
		// thread that has one, usually the UI thread. After 200 ms the load starts for the period
		// from the current time to "24:00".
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Clase_Load_Widget_WTDN clase_Load_Widget_WTDN = new Clase_Load_Widget_WTDN(view_info_WTDN, ancho, alto_info_WTDN, context, 200, 100, UtilsDates.getHourMinutesActual(), "24:00", net, value_item);
				LoadInfoWTDNBackground mLoadInfoWTDNBackground = new LoadInfoWTDNBackground();
				// execute() starts the AsyncTask; the task it returns is then passed to
				// TaskHelper.execute.
				TaskHelper.execute(mLoadInfoWTDNBackground.execute(clase_Load_Widget_WTDN));
			}
		}, 200);

	}
	
	/**
	 * doInBackground fetches the widget's list and builds the container; onPostExecute attaches
	 * that container to the layout passed in through Clase_Load_Widget_WTDN.
	 */
	public static class LoadInfoWTDNBackground extends AsyncTask< Clase_Load_Widget_WTDN, Void, View>{
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask makes values written in
		 * doInBackground visible in onPostExecute.
		 */
		Clase_Load_Widget_WTDN clase_Load_Widget_WTDN;
		@Override
		protected void onPostExecute(final View result) {
			
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the add at once.
			MenuManager.getMe().runOnUiThread(new Runnable() {	
				@Override
				public void run() {
				
					clase_Load_Widget_WTDN.getLayout_Container().addView(result);
						
				}
			});	
		}
		@Override
		protected View doInBackground(Clase_Load_Widget_WTDN... params) {
			clase_Load_Widget_WTDN=params[0];	
			// The list is fetched with the widget's width and item count and passed in.
			// LoadInfoWidgetContainer returns its container at once and fills it later, so the
			// view returned here is still empty when it is attached.
			LinearLayout view_info = (LinearLayout) LoadInfoWidgetContainer(clase_Load_Widget_WTDN.getContext(), clase_Load_Widget_WTDN.getAncho(), clase_Load_Widget_WTDN.getAlto(), FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow_Widget(clase_Load_Widget_WTDN.getContext(), clase_Load_Widget_WTDN.getNet(), clase_Load_Widget_WTDN.getHora_actual(), clase_Load_Widget_WTDN.getHora_final(), 2, clase_Load_Widget_WTDN.getAncho(),clase_Load_Widget_WTDN.getNumber_item()), clase_Load_Widget_WTDN.getHora_actual(),  clase_Load_Widget_WTDN.getNet(),clase_Load_Widget_WTDN.getNumber_item());
			return view_info;
		}	
	}
	
	
	/**
	 * Builds three rows of fixed literal text, each a third of alto high: alto 300 gives 100 px
	 * rows.
	 */
	public static View LoadInfoWTDN(Context context,int ancho, int alto) {

		int alto_info_item = alto/3;
	
		LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto);
		
		for (int i = 0; i < 3; i++) {
			try {

				String key_background="LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_1_IMAGEN";
				// The backgrounds alternate: i = 0 and 2 use ITEM_2 and i = 1 uses ITEM_1,
				// matching the striping used in getLayoutInfo_Lobby_Front_Page.
				if(i%2==0){
					key_background="LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_2_IMAGEN";
				}
				LinearLayout view_fondo_item = (LinearLayout) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto_info_item, key_background, Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view_fondo.addView(view_fondo_item);

				TextView view_text_Hour = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "13:45", ancho, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 2, 0, 19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
				TextView view_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, "Bistro Ejemplo", ancho, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 2, 0, 19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
				
				view_fondo_item.addView(view_text_Hour);
				view_fondo_item.addView(view_text_Name);
				
			} catch (Exception e) {
				// The first failing row stops the loop, so the rows after it are not created.
				break;
			}
		}
		
		return view_fondo;
	}
	
	/**
	 * Cargamos la barra del home de touch.
	 * @param ancho.
	 * @param alto.
	 */
	public static View Cargar_Barra_Template_Looby_Touch(int ancho,int alto){
		
		// Builds the top bar: an "all services" button on the left, the logo with the update
		// spinner in the centre, and the language selector on the right. Each button is configured
		// in a runOnUiThread block; when called on the UI thread these run at once, before the bar
		// is returned.
		RelativeLayout Layout_Fondo_Barra = new RelativeLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo_Barra = new LinearLayout.LayoutParams(ancho,alto);
		Layout_Fondo_Barra.setLayoutParams(lp_Layout_Fondo_Barra);
		
		final LinearLayout Button_Left = new LinearLayout(MenuManager.getMe());
		final LinearLayout Button_Center = new LinearLayout(MenuManager.getMe());
		final LinearLayout Button_Right = new LinearLayout(MenuManager.getMe());
		
		Layout_Fondo_Barra.addView(Button_Left);
		Layout_Fondo_Barra.addView(Button_Center);
		Layout_Fondo_Barra.addView(Button_Right);
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					
					// removeAllViews and VISIBLE reset the button in case it was filled before.
					Button_Left.removeAllViews();
					Button_Left.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.1));
					
					int margin_center = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.05);
					// Uses the same formula as the grid's side margin in
					// Load_Info_FrontPage_Lobby_Touch (height*0.01985, times 2), so the button
					// lines up with the grid's left edge: 30 px on an 800 px high screen.
					int margin_lateral=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.01985)*2;
					
					lp_Button_Left.setMargins(margin_lateral, 0, margin_center, 0);
					
					lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);
					
					Button_Left.setId(Utils.getNumberId());
					Button_Left.setOrientation(LinearLayout.HORIZONTAL);
					Button_Left.setGravity(Gravity.CENTER_VERTICAL);
					Button_Left.setLayoutParams(lp_Button_Left);
					
					// Layout_Container_Info
					LinearLayout Layout_Container_Info = new LinearLayout(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Layout_Container_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Container_Info.setOrientation(LinearLayout.HORIZONTAL);
					Layout_Container_Info.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
					Layout_Container_Info.setLayoutParams(lp_Layout_Container_Info);
					Button_Left.addView(Layout_Container_Info);
					//// Imagen menu
					CacheImageView Imagen_Left = new CacheImageView(MenuManager.getMe());
					// The menu icon is 1.67% of the screen width by 8% of its height, with a 1%
					// width gap before the "ALL_SERVICES" label.
					LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*0.0167),(int) (Utils.getHeightDevice(MenuManager.getMe())*0.08));
					lp_Imagen_Left.setMargins(0, 0, (int) (Utils.getWidthDevice(MenuManager.getMe())*0.01), 0);
					Imagen_Left.setLayoutParams(lp_Imagen_Left);
					Imagen_Left.setAdjustViewBounds(true);
					
					Layout_Container_Info.addView(Imagen_Left);
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Imagen_Left, 8, "LOBBY_NAVIGATION_BAR_ICONO_MENU_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0167) ,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.08) , 0, 0,3);
					TextView TextView_Services = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Services = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
					TextView_Services.setLayoutParams(lp_TextView_Services);
					Layout_Container_Info.addView(TextView_Services);
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ALL_SERVICES"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT", TextView_Services, 4, Gravity.CENTER, 0,0,0,0);
					TextView_Services.setSingleLine();
					TextView_Services.setEllipsize(TextUtils.TruncateAt.END);
					
					// The exit animation starts first, and navigation follows 600 ms later, after
					// the tiles have had time to animate out. The ids come from elment, which is
					// null if the front page was never loaded.
					Layout_Container_Info.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Animation_Custom.StartAnimationExit(MenuManager.getMe(),elment);
							
							try {
								Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
								new Handler().postDelayed(new Runnable() {
									
									@SuppressLint("NewApi")
									@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
									@Override
									public void run() {
										
										// Resets the menu's stored position to 0 before pushing
										// navigation entry 102 and showing that screen.
										View_Menu_Lobby_Touch.position_menu =0;
										TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
										Navegacion navegacion = new Navegacion(102, 0, parametros_tree);
										Almacen_Navegacion.Aniadir_Elemento(navegacion);
										ManagerInterno.show(102, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(102));
										
									}
								}, 600);
								
							} catch (Exception e) {
								
							}									
							
						}
					});
					
				} catch (Exception e) {
					
				}
				
			}
		});
		
		MenuManager.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					
					Button_Center.removeAllViews();
					Button_Center.setVisibility(View.VISIBLE);
					
					// The centre group is centred in the bar and is 12% of the screen height tall,
					// slightly taller than the side buttons at 10%.
					RelativeLayout.LayoutParams lp_Button_Center = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.12));
					lp_Button_Center.addRule(RelativeLayout.CENTER_IN_PARENT);
					Button_Center.setId(Utils.getNumberId());
					
					Button_Center.setOrientation(LinearLayout.HORIZONTAL);
					Button_Center.setGravity(Gravity.CENTER_VERTICAL);
					Button_Center.setLayoutParams(lp_Button_Center);
					
					LinearLayout Layout_Logo = new LinearLayout(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Layout_Logo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.1));
					Layout_Logo.setOrientation(LinearLayout.HORIZONTAL);
					Layout_Logo.setId(Utils.getNumberId());
					Layout_Logo.setLayoutParams(lp_Layout_Logo);
					
					CacheImageView Imagen_Center = new CacheImageView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Imagen_Center = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*0.11),(int) (Utils.getHeightDevice(MenuManager.getMe())*0.1));
					lp_Imagen_Center.setMargins(0, 0, 0, 0);
					
					Imagen_Center.setLayoutParams(lp_Imagen_Center);
					Imagen_Center.setAdjustViewBounds(true);
					
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Imagen_Center, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*0.2) , (int) (Utils.getHeightDevice(MenuManager.getMe())*0.08), 0, 0,3);
					
					// spinner de actualización
					Update_Loading = new CacheImageView(MenuManager.getMe());
					// Both spinner slots are squares 6% of the screen height, with a 4% left
					// margin.
					int margenvermas = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.04);
					int altura_maxima = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.06);
					LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(altura_maxima,altura_maxima);
					lp_btn_expand.setMargins(margenvermas, 0, 0, 0);
					Update_Loading.setLayoutParams(lp_btn_expand);							
					Update_Loading.setAdjustViewBounds(true);
					// INVISIBLE rather than GONE keeps the slot's space, so the logo does not move
					// when Start_Spinner shows the spinner.
					Update_Loading.setVisibility(View.INVISIBLE);
					
					// An empty image placed before the logo. It is given lp_btn_expand, the same
					// params as Update_Loading, so both slots take the same width and the logo
					// stays in the middle of Button_Center.
					CacheImageView Update_Loading_ex = new CacheImageView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_btn_expand_ex = new LinearLayout.LayoutParams(altura_maxima,altura_maxima);
					lp_btn_expand_ex.setMargins(0, 0, margenvermas, 0);
					Update_Loading_ex.setLayoutParams(lp_btn_expand);
					
					Layout_Logo.addView(Imagen_Center);
					
					Button_Center.addView(Update_Loading_ex);
					Button_Center.addView(Layout_Logo);
					Button_Center.addView(Update_Loading);
					// Opens the logout dialog and then calls MenuManager.funcion_resume_home.
					Button_Center.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Logger.debugSR1_Full("ANIMATION", "Button_Center ONCLICK", "");
							
							FragmentDialog_Lobby_Logout mLogoutLobbyFragment = new FragmentDialog_Lobby_Logout();
					        mLogoutLobbyFragment.setContext(MenuManager.getMe());
					        mLogoutLobbyFragment.show(MenuManager.getMeFragmentManager(), "tag");
							
							MenuManager.funcion_resume_home();
							
						}
					});	
					
				} catch (Exception e) {
					
				}
				
			}
		});
		
		MenuManager.getMe().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				try {
					// Example with a 1280 px wide screen: the selector is at least 166 px wide,
					// the separator line int(1.66) = 1 px and the flag part 83 px.
					int width_language_container = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.13);
					int width_line_separtion = (int) (width_language_container*0.01);
					int width_flag = (int) (width_language_container*0.5);
					
					Button_Right.removeAllViews();
					Button_Right.setVisibility(View.VISIBLE);
					
					RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.1));
					int margin_center = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.05);
					int margin_lateral=(int) (Utils.getWidthDevice(MenuManager.getMe())*0.0226);
		
					lp_Button_Right.setMargins(margin_center, 0,margin_lateral, 0);
					lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
					// A minimum width keeps the selector from shrinking when the "LANGUAGE" label
					// is short.
					Button_Right.setMinimumWidth(width_language_container);
					
					Button_Right.setGravity(Gravity.CENTER_VERTICAL);
					Button_Right.setOrientation(LinearLayout.HORIZONTAL);
					Button_Right.setLayoutParams(lp_Button_Right);

					// Layout_Container_Idiomas
					LinearLayout Layout_Container_Idiomas = new LinearLayout(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Layout_Container_Idiomas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.06));
					Layout_Container_Idiomas.setMinimumWidth(width_language_container);
					Layout_Container_Idiomas.setOrientation(LinearLayout.HORIZONTAL);
					Layout_Container_Idiomas.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
					Layout_Container_Idiomas.setLayoutParams(lp_Layout_Container_Idiomas);
					Button_Right.addView(Layout_Container_Idiomas);
				
					// The label's container and the flag container use the same background key, so
					// both halves of the selector share one look.
					LinearLayout Layout_Container_Language = (LinearLayout) Utils_componets_View.getView_Key_Margen(Utils_componets_View.VIEW_LINEARLAYOUT, MenuManager.getMe(), LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT, "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST, 0, Gravity.CENTER);
					Layout_Container_Idiomas.addView(Layout_Container_Language);
					
					TextView TextView_Idioma = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams lp_TextView_Idioma = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
					TextView_Idioma.setLayoutParams(lp_TextView_Idioma);
					Layout_Container_Language.addView(TextView_Idioma);
				
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LANGUAGE"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT", TextView_Idioma, 4, Gravity.CENTER, 1, 0, 1, 0);
					
					TextView_Idioma.setSingleLine();
					TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);
					
					////Container line separation idiomas
					LinearLayout Layout_Container_Separation_Line = new LinearLayout(MenuManager.getMe());
					LinearLayout.LayoutParams lp_Layout_Container_Separation_Line = new LinearLayout.LayoutParams(width_line_separtion,LinearLayout.LayoutParams.MATCH_PARENT);
					Layout_Container_Separation_Line.setLayoutParams(lp_Layout_Container_Separation_Line);
					Layout_Container_Idiomas.addView(Layout_Container_Separation_Line);
					
					LinearLayout Layout_Container_flag = (LinearLayout) Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, MenuManager.getMe(), width_flag, LinearLayout.LayoutParams.MATCH_PARENT, "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
					
					Layout_Container_Idiomas.addView(Layout_Container_flag);
					LinearLayout Layout_Container_flag_bandera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, MenuManager.getMe(), (int)(width_flag*0.6),LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
					Layout_Container_flag.addView(Layout_Container_flag_bandera);
					
					// The flag image key comes from the selected language code: "en" gives
					// "FLAG_EN".
					String key_flag ="FLAG_"+FuncionesLanguages.language_establecido_selector.toUpperCase();
					
					CacheImageView view_icon_laguage = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, MenuManager.getMe(),(int) (width_flag*0.4), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.04),key_flag, Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER, 0, 0, 0, 0, 17);
					view_icon_laguage.setAdjustViewBounds(true);
					
					Layout_Container_flag_bandera.addView(view_icon_laguage);
			       
			        LinearLayout Layout_Container_flag_Arrow = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, MenuManager.getMe(), (int) (width_flag*0.4), LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
			        Layout_Container_flag.addView(Layout_Container_flag_Arrow);
			        
			        CacheImageView view_icon_arrow = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(Utils_componets_View.VIEW_CACHEIMAGEVIEW, MenuManager.getMe(),(int) (width_flag*0.35), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.05), "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_ARROW_IMAGE", Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER, 0, 0, 0, 0, 19);
					   Layout_Container_flag_Arrow.addView(view_icon_arrow);
					 
					// Opens the menu dialog with empty "module", "item" and "json" values.
					Layout_Container_Idiomas.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							FragmentDialog_Menu mDialogMenu = new FragmentDialog_Menu();
							JSONObject json_dialog = new JSONObject();
							try {
								json_dialog.put("module", "");
								json_dialog.put("item", "");
								json_dialog.put("json", "");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							mDialogMenu.setContext(MenuManager.getMe());
							mDialogMenu.setInfo(json_dialog.toString());
					        mDialogMenu.show(MenuManager.getMeFragmentManager(), "tag");
							
						}
					});
				
				} catch (Exception e) {
					
				}
				
			}
		});
	
		return Layout_Fondo_Barra;

	}
	
	/**
	 * Procesamos la respuesta del servidor para el widget de what to do now
	 * y actualizamos la fila correspondiente.
	 */
	public static void Gestion_Info_Server_WTDN_Widget(final Context context, Activity activity, int success, String content, int whoIsCalling, final int pos_array, int pos_data) {
		
		// Handles a server answer for one row of the widget. pos_array is the row index sent with
		// the request. Only success == 0 is processed; whoIsCalling 41 is read as a let's-play
		// turns answer and 34 as a booking turns answer, and any other value is ignored.
		Logger.debugSR1_Full("LOBBY", "INFO_WHAT_TO_DO_NOW onResponseBooking_ content: "+content, "");
		// Quitamos el "null" que puede venir al final de la respuesta
		if(content.length()>4&&content.substring(content.length()-4, content.length()).equals("null")){
			// Removes a trailing "null" from the response: "{...}null" becomes "{...}". A response
			// that is exactly "null" has length 4 and is kept unchanged.
			content = content.substring(0, content.length()-4);
		}
		
		if(success==0){
			if(whoIsCalling==41){
				// The let's-play parser also receives the hours and person count held in static
				// fields of Fragment_What_To_Do_Now.
				final Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN = FuncionesWhatToDoNow.getInfoTurnosLestPlay(context, content, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person);
				
				// The row data is updated first (hour, display name, price), and the UI update
				// uses that data; in this branch both happen only if the parser gave a result.
				if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()>=pos_array&&clase_Info_Turnos_WTDN!=null){
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(clase_Info_Turnos_WTDN.getHora());
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(clase_Info_Turnos_WTDN.getName());
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(clase_Info_Turnos_WTDN.getPrecio());
					
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Views are found through the Activity, not a parent view, so the ids
							// stored in the row data must be unique in the whole window.
							if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar()!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()!=-1&&clase_Info_Turnos_WTDN!=null){
								try {
									// Applying both saved layout params makes the row, and its
									// type area, visible at their full sizes in place of the zero
									// size they were created with.
									TextView view_text_Name = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
									view_text_Name.setText(clase_Info_Turnos_WTDN.getName());
									LinearLayout LinearLayout_fila_type =(LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
									LinearLayout_fila_type.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
									LinearLayout LinearLayout_fila =(LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
									LinearLayout_fila.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
									
									// A price line is added only when the price is neither 0 nor
									// -1.
									if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()!=0.0f&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()!=-1.0f&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()!=0.0f){
										LinearLayout LinearLayout_text =(LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text());
										// The price text is 20% of 70% of the row's container
										// height: 200 px gives int(28.0) = 28 px.
										int alto_text_price = (int) (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor()*0.7*0.2);
										String NAME_PRICE_TEXT_FONT;
										// The font key follows the category type: 0 dine, 1
										// sports, 2 leisure and 3 beauty; any other value falls
										// back to dine.
										switch (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {
										case 0:
											NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
											break;
										case 1:
											NAME_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
											break;
										case 2:
											NAME_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
											break;
										case 3:
											NAME_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
											break;
										default:
											NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
											break;
										}
										// The float price and the currency symbol are joined as
										// text: a price of 12.5f and a symbol of "€" give "12.5€"
										// after the localised "PRICE: ".
										String texto = Funciones_Utilidades.Obtener_String_Key(context, "PRICE")+": "+String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
										TextView view_text_Price = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ViewGroup.LayoutParams.MATCH_PARENT, alto_text_price, null, -1, 0, 0, 0, 2, 51, NAME_PRICE_TEXT_FONT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
										LinearLayout_text.addView(view_text_Price);
									}
									
								} catch (Exception e) {
									Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: "+e.toString(), "");
								}
							}
						}
					});
					
					// These logs read the row at pos_array after the update.
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(), "");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(), "");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(), "");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(), "");
				}
			}
			else if(whoIsCalling==34){
				// Booking answers are parsed with the same static hour range but no person count.
				final Clase_Info_Turnos_WTDN clase_Info_Turnos_WTDN = FuncionesWhatToDoNow.getInfoTurnos(context, content, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final);
				
				// In this branch the UI update is posted even when the guard fails; the check
				// inside the runnable then stops it when there was no result.
				if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size()>=pos_array&&clase_Info_Turnos_WTDN!=null){
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(clase_Info_Turnos_WTDN.getHora());
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(clase_Info_Turnos_WTDN.getName());
					FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(clase_Info_Turnos_WTDN.getPrecio());
				}
				
				((Activity) context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Same update as the let's-play branch, except that the text comes from
						// the stored row data.
						if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar()!=null&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()!=-1&&clase_Info_Turnos_WTDN!=null){
							try {
								TextView view_text_Name = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
								view_text_Name.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
								LinearLayout LinearLayout_fila_type =(LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
								LinearLayout_fila_type.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
								LinearLayout LinearLayout_fila =(LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
								LinearLayout_fila.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
								
								if(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()!=0.0f&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()!=-1.0f&&FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()!=0.0f){
									LinearLayout LinearLayout_text =(LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text());
									// Here the price text is 30% of 70% of the container height:
									// 200 px gives 42 px.
									int alto_text_price = (int) (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor()*0.7*0.3);
									String NAME_PRICE_TEXT_FONT;
									switch (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {
									case 0:
										NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
										break;
									case 1:
										NAME_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
										break;
									case 2:
										NAME_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
										break;
									case 3:
										NAME_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
										break;
									default:
										NAME_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
										break;
									}
									String texto = Funciones_Utilidades.Obtener_String_Key(context, "PRICE")+": "+String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()+FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
									TextView view_text_Price = (TextView) Utils_componets_View.getView_Key_Margen_Font(Utils_componets_View.VIEW_TEXTVIEW, context, texto, ViewGroup.LayoutParams.MATCH_PARENT, alto_text_price, null, -1, 0, 0, 0, 2, 51, NAME_PRICE_TEXT_FONT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
									LinearLayout_text.addView(view_text_Price);
								}
								
							} catch (Exception e) {
								Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES_____: "+e.toString(), "");
							}
						}
					}
				});
			}
		}
	}
	
	/**
	 * METODO QUE ARRANCA EL SPINNER QUE INDICA QUE SE ESTA ACTUALIZANDO
	 */
	public static void Start_Spinner() {

		try {
			// The thread only posts to the UI thread. There the spinner image is loaded, made
			// visible and spun forever. Nothing happens if the bar with Update_Loading has not
			// been built.
			PintaSpinner = new Thread() {

				public void run() {
					MenuManager.getMe().runOnUiThread(new Runnable() {

							@Override
							public void run() {

								if (Update_Loading != null) {
									
									// Same 6% square as set when the bar was built.
									int altura_maxima = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);
									
									Funciones_Utilidades.Obtener_Image_Template_Plus(
											MenuManager.getMe(), Update_Loading, 8,
											"SPINNER_MENU_IMAGE",
											Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,
													MenuManager.getMe()),
											altura_maxima, altura_maxima, 0, 0,
											3);
									
									Update_Loading.setVisibility(View.VISIBLE);
									// One full turn around the view's centre every 1200 ms, at
									// constant speed, repeated without end until clearAnimation is
									// called.
									RotateAnimation anim = new RotateAnimation(0f,
											360f, Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);
									anim.setInterpolator(new LinearInterpolator());
									anim.setRepeatCount(Animation.INFINITE);
									anim.setDuration(1200);

									// Start animating the spinner
									Update_Loading.startAnimation(anim);
								}
							}
						});
				}
			};
			// PintaSpinner is replaced on every call, so Stop_Spinner only reaches the thread from
			// the latest Start_Spinner.
			PintaSpinner.start();
		} catch (Exception e) {

		}

	}
	
	/**
	 * METODO QUE PARA EL SPINNER CUANDO EL DOWNLOAD TERMINA
	 */
	public static void Stop_Spinner() {		
		try {
			// If Start_Spinner was never called, PintaSpinner is null; the resulting exception is
			// caught and the steps below still run.
			PintaSpinner.interrupt();

		} catch (Exception e) {
		}
		
		try {
			// Each step has its own try, so a failure in one does not stop the spinner from being
			// hidden. clearAnimation stops the endless rotation before the view is hidden.
			if (Update_Loading != null) {
				Update_Loading.clearAnimation();
			}

		} catch (Exception e) {
		}		
		
		try {
			if (Update_Loading != null) {
				Update_Loading.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {

		}
	}
	
	/**
	 * Shared between Start_Spinner and Stop_Spinner.
	 */
	static Thread PintaSpinner;
	/**
	 * Set when Cargar_Barra_Template_Looby_Touch builds the centre button; every spinner call
	 * depends on it.
	 */
	static CacheImageView Update_Loading;
	
	/**
	 * Returns a scroll view sized width by wrap-content. The row container is added to it only
	 * when the list has items, so an empty list gives an empty scroll view. Each row is height
	 * pixels tall.
	 */
	public static View getLayoutInfo_Lobby_Front_Page(Context context,ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow,int width,int height) {

		int ancho_container = width;
		int alto_container= LinearLayout.LayoutParams.WRAP_CONTENT;
		
		View view_info_container_scroll_view = Utils_componets_View.getView(Utils_componets_View.VIEW_SCROLLVIEW, context, ancho_container, alto_container);		
		View view_info_container = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_container, LinearLayout.LayoutParams.WRAP_CONTENT);
		Logger.debugSR1_Full("WTDN_BUG_FRONT", "ArrayListClase_WhatToDoNow: "+ArrayListClase_WhatToDoNow.size(), "");
		
		if(ArrayListClase_WhatToDoNow!=null&&ArrayListClase_WhatToDoNow.size()>0){
			((ScrollView)view_info_container_scroll_view).addView(view_info_container);
			for (int i = 0; i < ArrayListClase_WhatToDoNow.size(); i++) {
				String key_background="LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_1_IMAGEN";
				// Even rows use the ITEM_2 background and odd rows ITEM_1, giving striped rows.
				if(i%2==0){
					key_background="LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_2_IMAGEN";
				}
				
				// The rows are added to view_info_container in list order, so the row on screen at
				// index i matches list index i, which is what the server updates use as pos_array.
				LayoutFila_Lobby_Front_Page(context,0 ,ArrayListClase_WhatToDoNow.get(i).getAncho_contenedor(),ArrayListClase_WhatToDoNow.get(i).getAlto_contenedor() ,ArrayListClase_WhatToDoNow.get(i),i,height,view_info_container,key_background);
			}		
		}
		
		return view_info_container_scroll_view;
	}


	/**
	 * Builds one row and adds it to view_info_container. The row, its text container and its first
	 * text view take their ids from clase_WhatToDoNow, so later updates can find them. The row is
	 * added with zero size and stays hidden until an update applies the saved layout params.
	 */
	public static void LayoutFila_Lobby_Front_Page(Context context,int TipoFila,final int ancho,int alto,final Clase_WhatToDoNow clase_WhatToDoNow,int position,int alto_fila,View view_info_container,String key_background) {
		
		// The row is alto_fila high and ancho wide, with the alternating background key chosen by
		// the caller.
		View view_fila = Utils_componets_View.getView_Key(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto_fila, key_background,Utils_componets_View.BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST);
		((LinearLayout) view_fila).setId(clase_WhatToDoNow.getId_container_principal());
		
		view_fila.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				try {
					// Module 11 rows do nothing on tap. Module 10 opens the activity detail
					// dialog, and any other module opens the generic detail dialog with module and
					// item only.
					if(clase_WhatToDoNow.getModulo()!=11){
						
						// The activity dialog also receives hour, end hour, date, display name and
						// category, each converted to text, so a null value becomes "null".
						if(clase_WhatToDoNow.getModulo()==10){
							try {
								FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();
								
								JSONObject json_dialog = new JSONObject();
								try {
									json_dialog.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
									json_dialog.put("item", String.valueOf(clase_WhatToDoNow.getService()));
									
									json_dialog.put("hora", String.valueOf(clase_WhatToDoNow.getHora()));
									json_dialog.put("hora_Final", String.valueOf(clase_WhatToDoNow.getHora_final()));
									
									json_dialog.put("fecha", String.valueOf(clase_WhatToDoNow.getFecha()));
									
									json_dialog.put("name", String.valueOf(clase_WhatToDoNow.getName_Mostrar()));
									json_dialog.put("category", String.valueOf(clase_WhatToDoNow.getCategory()));
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							
								mActivityFragment.setContext(MenuManager.getMe());
								mActivityFragment.setInfo(json_dialog.toString());
						        mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
						
						else{
							// The generic dialog is opened even if building the JSON failed, with
							// whatever fields were added before the error.
							FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
							JSONObject json_dialog = new JSONObject();
							try {
								json_dialog.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
								json_dialog.put("item", String.valueOf(clase_WhatToDoNow.getService()));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							mGenericFragment.setContext(MenuManager.getMe());
							mGenericFragment.setInfo(json_dialog.toString());
					        mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
						}
						
					}
										
				} catch (Exception e) {
					
				}
				
			}
		});
		
		View view_contain_text = Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto_fila,Gravity.CENTER_VERTICAL | Gravity.LEFT);
		((LinearLayout) view_fila).addView(view_contain_text);
		((LinearLayout) view_contain_text).setId(clase_WhatToDoNow.getId_container_text());
		
		// This is the text that server answers and the opening-hours code later overwrite through
		// getId_text_available.
		TextView view_text_available = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getName_Mostrar(), ancho, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, 51, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT", Gravity.BOTTOM | Gravity.LEFT, 1, true);
		view_text_available.setId(clase_WhatToDoNow.getId_text_available());
		
		((LinearLayout) view_contain_text).addView(view_text_available);
		
		// The second line shows the module name and is never changed by the updates.
		TextView view_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, clase_WhatToDoNow.getModulo_Name(), ancho, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, 51, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		((LinearLayout) view_contain_text).addView(view_text_Name);
		
		// The row is given a zero-by-zero size here, which hides it until an update replaces it
		// with the row's getLayout_param.
		LinearLayout.LayoutParams params_invisible = new LinearLayout.LayoutParams(0, 0);
		((LinearLayout) view_fila).setLayoutParams(params_invisible);
		((LinearLayout) view_info_container).addView(view_fila);

		return;
	}
}
