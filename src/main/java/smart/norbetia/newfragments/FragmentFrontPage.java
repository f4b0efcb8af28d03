/*
 * Builds a home screen fragment whose layout depends on a template code read at creation. Codes 4
 * and 7 get a scrolling shell that later receives either grouped banner rows or one swipeable
 * full-screen carousel, while code 5 hands both the shell and its content to the lobby view
 * helpers. onCreateView builds the empty shell, stores the container's context in a static field
 * and starts a background task. That task fills the shared item list, and its completion step on
 * the UI thread appends the content built from that list. Banner rows are built on a worker thread
 * behind a loading view and swapped in on the UI thread. Almost all state lives in static fields
 * shared by every builder, so the builders only work after onCreateView has set the context and
 * the task has loaded the items.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesFrontPage;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.lobby.Funciones_Lobby;
import smart.norbetia.lobby.Item_FrontPage_Extend;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_WhatToDoNow;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_FrontPage;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.pageindicator.CirclePageIndicator;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.template.SR1.Views_Weather;
import smart.norbetia.template.SR1.Views_What_To_Do_Now;
import smart.norbetia.templates.TemplateType;

/**
 * Serves as the front page fragment and also as the tab-button and network callback target; the
 * lobby loader receives it through the static net field.
 */
public class FragmentFrontPage extends Fragment implements TabButtonControl, NetworkInterfaceBooking, NetworkInterface
{
	/**
	 * Root view returned by CargarTemplate; being static, it outlives any one fragment instance
	 * until onDestroy nulls it.
	 */
	static View view = null;
	/**
	 * Template code from TemplateType, refreshed in each onCreateView; 4, 5 and 7 are the only
	 * codes that build anything here.
	 */
	static int id_Template = 1;
	/**
	 * Context of the container passed to onCreateView; every static row and info builder reads it,
	 * so none of them can run before onCreateView.
	 */
	static Context context;
	/**
	 * Vertical container inside the scroll view, or handed to the lobby helper, to which the
	 * loaded content is appended in onPostExecute.
	 */
	static LinearLayout layoutFondoExterno;
	
	/**
	 * Scroll view wrapping layoutFondoExterno; Cargar_Info_Template_Parques later points this
	 * field at a new, narrower scroll view.
	 */
	static ScrollView scrollViewGeneral;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * Set to the current fragment in onCreateView and passed to the lobby loader as its network
	 * callback.
	 */
	public static NetworkInterface net=null;
	

	/**
	 * Front page items; replaced wholesale by doInBackground, read by every row builder and the
	 * carousel, and nulled by onDestroy.
	 */
	static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage = new ArrayList<Item_FrontPage>();
	/**
	 * Extended items, built only when the template is the lobby.
	 */
	static ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage_Extend = new ArrayList<Item_FrontPage_Extend>();
	/**
	 * Reset to a new empty list on each onCreateView and nulled in onDestroy.
	 */
	public static ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow;
	static ArrayList<View> ArrayListVistas;
	/**
	 * Buffer for grouping consecutive items into one row; CargarFila empties it after building the
	 * row.
	 */
	static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp = new ArrayList<Item_FrontPage>();
	
	static AlertSR1				dialog_loading;
	
	//para el front full width
	static TextView TextView_Titulo_Item,TextView_Descripcion_Item;
	static CacheImageView ImageView_Principal_Destacada;
	/**
	 * Layout_fondo is the content column each info builder creates and returns; the row worker
	 * later replaces its loading view with the finished rows.
	 */
	static LinearLayout Layout_Inferior_Botones, Layout_fondo;
	/**
	 * Placeholder shown in Layout_fondo while the rows are being built.
	 */
	static View Loading;
	/**
	 * Page index at which the full-screen carousel and its indicator both open.
	 */
	public static int position_general_frontpage_full_screen = 0;
	
	/**
	 * Hides the nav bar loading image, strips drawables from the static root view, then drops the
	 * static references so the views and item lists can be collected. Code reading those lists
	 * afterwards sees null until a new onCreateView and its task rebuild them.
	 */
	@Override
	public void onDestroy()
	{	
		super.onDestroy();	
		try
		{
			Gestion_Nav_Bar.HideLoadImagenRightNavBar();
		}
		catch(Exception e){}
		Logger.debugSR1_Full("MEMORY_LOBBY","OOOOOOOOOOOOOOOOOonDestroy FragmentFrontPage","");
		// Drawables are cleared and unbound while view is still set; it is nulled only further
		// down.
		FuncionesMemory.nullViewDrawablesRecursive(view);			
		FuncionesMemory. unbindDrawables(view);
		
		
		layoutFondoExterno=null;
		ArrayList_Clase_WhatToDoNow=null;
		ArrayList_Item_FrontPage=null;
		ArrayList_Item_FrontPage_Extend=null;
		view=null;
		
		// Requests a collection now that the static references are gone; the VM treats this only
		// as a hint.
		System.gc();
	}

	@Override
	public void onPause()
	{	
		super.onPause();
	}
	
	/**
	 * Returns the empty shell for the current template at once; the content arrives later from
	 * CargandoInfoSegundoPlano, whose onPostExecute adds it to layoutFondoExterno.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{	
		super.onSaveInstanceState(savedInstanceState);
		Logger.debugSR1_Basic("BRANCH_TEST", "oncreate front");
		
		// Read on every creation, so a change of establishment template takes effect the next time
		// the fragment is created.
		id_Template = TemplateType.getTemplateEstablishment();
		ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();
				
		// Published before the task starts so the lobby branch of onPostExecute can pass this
		// fragment on.
		net=this;		
		
		// Template 7 is skipped because Cargar_Template_Parques paints the full-screen background
		// itself, with the front page image key.
		if (id_Template != 7)
			try
			{
				//SE PINTA ANTES DE CARGAR LOS DATOS
				Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
			}
			catch(Exception e)
			{
				
			}
		
		//SE CARGA EL LAYOUT DE FORMA GENERICA PARA TODOS ELLOS
		View view = CargarTemplate(container,id_Template);
		View v= view;
		
		// Must be set before the task below starts, since onPostExecute and every row builder read
		// this static context; the shell builders take their own context from the container
		// instead.
		context= container.getContext();
		
		//CARGO LA INFORMACION DE CADA PLANTILLA
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
		
		// Reports the screen view under the name Frontpage using the context just stored.
		AnalyticsUtils.setScreenAnalytics("Frontpage", context, true);
		
		return v;
	}
	
	@Override
	public void backTabButtonAction() 
	{
		Almacen_Navegacion.Back_Navegation_View();
	}
	@Override
	public void nextTabButtonAction() 
	{
		Funciones_Respoke_Intermedias.nextTabButtonAction();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
	/**
	 * Chooses the shell builder by template code and stores its result in the static view: 4
	 * builds the SR1 shell, 5 first creates layoutFondoExterno and passes it to the lobby helper,
	 * 7 builds the parks shell. Any other code leaves the static view untouched and returns it,
	 * which is null on first use or after onDestroy.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		switch (id_Template) 
		{
			case 4://SRIEigth
				view=Cargar_Template_SR1(container);
				break;
		
			case 5://LOBBY
				layoutFondoExterno=new LinearLayout(container.getContext());
				view=Gestion_View_Lobby.Load_View_Lobby_FrontPage_Template(container,layoutFondoExterno);
				break;
				
			case 7://Parques
				view=Cargar_Template_Parques(container);
			break;
			
			default:
				break;
		}
		return view;
	}
	
	/**
	 * Builds root, then scroll view, then layoutFondoExterno, with layoutFondoExterno at least 90%
	 * of the device height, the same height the background image is later requested at. Returns
	 * the shell without content; Cargar_Info_Template_SR1 fills it once the data has loaded.
	 */
	public static View Cargar_Template_SR1(ViewGroup container)
	{	
		Context context= container.getContext();
			
		//LAYOUT DONDE ESTARAN TODOS LOS ELEMENTOS
		LinearLayout layoutRoot= new LinearLayout(context);	
		LayoutParams lpLayoutRoot = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutRoot.setLayoutParams(lpLayoutRoot);
		// An empty click listener makes the root clickable, so taps on empty space are consumed by
		// it rather than reaching views beneath.
		layoutRoot.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				
			}
		});
		
		//SCROLLVIEW
		scrollViewGeneral= new ScrollView(context);
		FrameLayout.LayoutParams lpScrollViewGeneral = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		scrollViewGeneral.setLayoutParams(lpScrollViewGeneral);
		scrollViewGeneral.setVerticalScrollBarEnabled(false);		
		
		layoutFondoExterno = new LinearLayout(context);
		LayoutParams lpLayoutFondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);	
		layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
		layoutFondoExterno.setLayoutParams(lpLayoutFondo);
		
		//SE COLOCA EL ALTO MINIMO
		layoutFondoExterno.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));
		
		scrollViewGeneral.addView(layoutFondoExterno);
		
		layoutRoot.addView(scrollViewGeneral);
		
		
		// Painted inside a try so a failure here still returns a usable shell.
		try
		{
			//SE PINTA ANTES DE CARGAR LOS DATOS
			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
		}
		catch(Exception e)
		{
			
		}
		
		
		return layoutRoot;
	}
	
	/**
	 * Builds the content column after the items load and also resets the shared full-screen height
	 * fraction: 0.90 by default, 0.82 when module 50 adds its 8%-high button row, and 0.10 less
	 * again when the weather view is added. Example: both present gives 0.82 - 0.10 = 0.72, so on
	 * a 1920-pixel-high device the carousel is (int)(1920*0.72) = 1382 pixels high.
	 */
	public static View Cargar_Info_Template_SR1()
	{		
		//LAYOUT EXTERNO
		Layout_fondo = new LinearLayout(context);	
		LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);
		
		// The fraction is a static in Utils, so it is set afresh here on every call rather than
		// adjusted from its previous value.
		if (Funciones_Utilidades.GetActiveModule(50, MenuManager.getMe()))
		{
			Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=0.82f;	
			// The button row spans the device width and 8% of its height, matching the 0.08 taken
			// from the fraction.
			Layout_fondo.addView(Views_What_To_Do_Now.Cargar_Layout_Button_Horizontal(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.08)));
		}
		else
		{
			Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=0.90f;
		}
		
		//CUANDO TENEMOS LA POSIBILIDAD DE CONSULTAR EL CLIMA
		if (Funciones_Utilidades.getCheckInfoWeather() && Funciones_Utilidades.GetActiveModule(70, context))
		{
			try
			{
				Layout_fondo.addView(Views_Weather.getViewWeatherFrontPage(MenuManager.getMe(),Funciones_Utilidades.getInfoWeatherNow()));
				// Reached only when the weather view was built and added without throwing, so a
				// failed weather view leaves the fraction unchanged.
				Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1-=0.10f;
			}
			catch(Exception e){}
		}
		
		//ESTABLECEMOS LA IMAGEN DE FONDO EXTERNA
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoExterno, 2, "MAIN_BACKGROUND_FRONTPAGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.90), 0,0);
		
		//PINTAMOS EL BANNER
		for (int i = 0; i < ArrayList_Item_FrontPage.size(); i++) 
		{
			// Logs the list size and each item's title for debugging.
			Logger.debugSR1_Full("FRONTPAGE",ArrayList_Item_FrontPage.size()+" _ "+ArrayList_Item_FrontPage.get(i).getTitulo(),"");
		}
		// Only the first item's gap type decides: FULL_SCREEN there turns the whole list into one
		// carousel, anything else sends the list through the row grouping in CargandoFilasFront,
		// which fills Layout_fondo asynchronously.
		if (ArrayList_Item_FrontPage.size() > 0 &&  ArrayList_Item_FrontPage.get(0).getgaptype()!= null && ArrayList_Item_FrontPage.get(0).getgaptype().equals("FULL_SCREEN"))
		{
			Layout_fondo.addView(CargarFilaHorizontal((int)(Utils.getHeightDevice(context)*Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1)));
		}
		else
		{
			CargandoFilasFront();
		}
		
		return Layout_fondo;
	}
	
	/**
	 * Builds the full-screen banner: a ViewPager of device width and the given height showing
	 * every front page item through the carousel adapter, with a circle indicator pinned to the
	 * bottom centre and bound to the pager.
	 */
	public static View CargarFilaHorizontal(int alto)		
	{
		//LAYOUT PASTILLA
		RelativeLayout Layout_item = new RelativeLayout(context);
		LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto);
		Layout_item.setLayoutParams(lp_Layout_item);
		
		ViewPager viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto);
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);
		if (viewPager != null)
		{

			Log.d("FRONT", "ArrayList_Item_FrontPage: "+ArrayList_Item_FrontPage.size());
			// The adapter receives the shared item list itself, not the row buffer, so every item
			// becomes a page.
			RecursosGraficos.ShowCarruselFrontHorizontal adapter = new RecursosGraficos.ShowCarruselFrontHorizontal(context, ArrayList_Item_FrontPage,ViewPager.SCROLL_STATE_IDLE);
			viewPager.setAdapter(adapter);
			// Pager and indicator both start at position_general_frontpage_full_screen so they
			// agree on the visible page.
			viewPager.setCurrentItem(position_general_frontpage_full_screen);
			
			CirclePageIndicator circle = new CirclePageIndicator(context);
			RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			circle.setLayoutParams(lp_Layout_circles);
			circle.setViewPager(viewPager);
			
			// Selected and unselected indicator colours come from configurable colour keys.
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
			circle.setCurrentItem(position_general_frontpage_full_screen);
			Layout_item.addView(circle);
		}
		return Layout_item;
	}
	/**
	 * Builds one horizontal row from the given items, sizing each cell from fractions of the
	 * device size, resolving its title, subtitle and image by its showAction, drawing it in the
	 * template's style and wiring a click that opens the target. Items that cannot be resolved are
	 * dropped, so a row may end with fewer cells or none. The flag marks a half-width item drawn
	 * alone and only changes layout for template 7. The passed list is emptied before returning.
	 */
	public static View CargarFila(ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp, boolean ultimo_impar_half_width) //FULL_WIDTH //HALF_WIDTH
	{		
		/**
		 * FULL WIDTH se pinta en todo el ancho
		 * HALF_WIDTH se pinta en la mitad del ancho, se pintan de 2 en 2
		 */
		Logger.debugSR1_Basic("parques", "ultimo_impar_half_width es "+ ultimo_impar_half_width);
		
		// Left margin used only for a lone parks half-width cell, so it sits at the panel margin
		// instead of being centred.
		int margen_lateral_pastilla_impar_parques=0;
		int gravity_layout_general=0;
		
		// Cell heights are fractions of the full device height for every template.
		int alto = Utils.getHeightDevice(context);
		int ancho = 0;
		// Gap between half-width cells, as a fraction of the cell width.
		double margen_factor = 0.01;
		
		switch (id_Template) 
		{
			case 4://SR1
				ancho = Utils.getWidthDevice(context);
				margen_factor = 0.01;
				gravity_layout_general=Gravity.NO_GRAVITY;
				break;
			case 7://Parques
				// Parks cells are measured against the width left after one panel margin on each
				// side.
				ancho = Utils.getWidthDevice(context)-Utils.getTamanioMargenWidthParksPanel(context)*2;
				margen_factor = 0.03;
				if (ultimo_impar_half_width)
				{
					Logger.debugSR1_Basic("parques", "ultimo_impar_half_width");
					gravity_layout_general=Gravity.NO_GRAVITY;
					margen_lateral_pastilla_impar_parques=Utils.getTamanioMargenWidthParksPanel(context);
				}
				else
				{
					gravity_layout_general=Gravity.CENTER_HORIZONTAL;
				}
			break;
		}
		
		//LAYOUT PASTILLA
		LinearLayout Layout_item = new LinearLayout(context);
		// The row is always device width; gravity and the left margin decide where narrower cells
		// sit within it.
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.WRAP_CONTENT);
		Layout_item.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_item.setMargins(margen_lateral_pastilla_impar_parques, 0, 0, 0);
		Layout_item.setGravity(gravity_layout_general);
		Layout_item.setLayoutParams(lp_Layout_item);
		
		for (int i = 0; i < ArrayList_Item_FrontPage_Temp.size(); i++) 
		{
			final int posicion_elem=i;
			
			Item_FrontPage itemfront = ArrayList_Item_FrontPage_Temp.get(i);
			final String showAction = itemfront.getShowAction();
			final int modulo = itemfront.getcmsModule();
			final int serviceid = itemfront.getserviceId();
			int itemid_orig = itemfront.getItemId();
			final int itemtype = itemfront.getItemType();
			
			String titulo = "";
			String subtitulo = "";
			// Example: a 1920-pixel-high device and getalto 0.25 give a 480-pixel cell; the width
			// is derived the same way from ancho and getancho.
			int alto_item = (int)(alto*itemfront.getalto());
			int ancho_item = (int)(ancho*itemfront.getancho());
			
			RelativeLayout RelativeLayout_item = new RelativeLayout(context);
			RelativeLayout_item.setId(Utils.getNumberId());
			
			LinearLayout.LayoutParams lp_RelativeLayout_item;
			
			if (itemfront.getgaptype().equals("HALF_WIDTH"))
			{
				// Example on SR1: ancho_item 540 gives margen (int)5.4 = 5 and a 538 by
				// alto_item-5 cell; the first cell gets 2 on its right, each later cell 2 on its
				// left (5/2 in integer division), and all get 5 below.
				int margen = (int)(ancho_item*margen_factor);
				lp_RelativeLayout_item = new LinearLayout.LayoutParams(ancho_item-margen/2, alto_item-margen);
				if (i==0)
				{
					lp_RelativeLayout_item.setMargins(0, 0, margen/2, margen);
				}
				else if (i==ArrayList_Item_FrontPage_Temp.size()-1)
				{
					lp_RelativeLayout_item.setMargins(margen/2, 0, 0,margen);
				}
				else
				{
					lp_RelativeLayout_item.setMargins(margen/2, 0, 0,margen);
				}
				RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
			}
			else
			{
				lp_RelativeLayout_item = new LinearLayout.LayoutParams(ancho_item, alto_item);
			}
			// Applied in both branches; the half-width branch already set the same params.
			RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);			
			
			String fecha_final = null;
			String hora_final = null;
			int id_imagen=0;

			// content shows the configured item itself, with its first photograph or, when it has
			// none, the module's default front image.
			if (showAction.equals("content"))
			{	
				titulo = itemfront.getTitulo();
				subtitulo = itemfront.getSubtitulo();
				
				if (itemfront.getPhotographs() != null && itemfront.getPhotographs().size()>0)
				{
					id_imagen = (int) itemfront.getPhotographs().get(0);
				}
				
				if (id_imagen == 0)
				{
					id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo,context);
				}
			}
			else if (showAction.equals("random"))
			{
				// random picks an object of the item's type; types 1, 2, 6 and 13 each map to a
				// different class, and any other type keeps empty texts and no image id.
				Object objeto = FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid_orig);
				
				// Nothing to show, so the item is skipped and no cell is added.
				if (objeto == null) continue;
				try
				{						
					if (itemtype == 1)//1 cumple en el cmsitem(modulo_generico)
					{
						Modulo_Generico objeto_random = (Modulo_Generico) objeto;
						titulo = objeto_random.gettitulo();
						subtitulo = objeto_random.getsubtitulo();
						id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random,modulo,context);
						// The picked object's id replaces the configured one, so the click opens
						// the object actually shown.
						itemid_orig = Integer.valueOf(objeto_random.getid_Item());
					}
					else if (itemtype == 2)//2 cumple en restaurantes(category_modulo)
					{
						Categories_Modulo objeto_random = (Categories_Modulo) objeto;
						titulo = objeto_random.getName_category();
						subtitulo = objeto_random.getDescricpion_category();
						
						if (objeto_random.getimages() != null && objeto_random.getimages().size()>0)
						{
							id_imagen = (int) objeto_random.getimages().get(0);
						}
						
						itemid_orig = Integer.valueOf(objeto_random.getid_categoria());
					}
					else if (itemtype == 6)//6 cumple en tiendas(product_categories_item)
					{
						Product_Categories_Item objeto_random = (Product_Categories_Item) objeto;
						titulo = objeto_random.getcategory_name();
						subtitulo = objeto_random.getcategory_description();
						
						if (objeto_random.getimages() != null && objeto_random.getimages().size()>0)
						{
							id_imagen = (int) objeto_random.getimages().get(0);
						}
						
						itemid_orig = Integer.valueOf(objeto_random.getid());
					}
					else if (itemtype == 13)//13 cumple en el item_item
					{
						Clase_Item_Item objeto_random =  (Clase_Item_Item) objeto;
						titulo = objeto_random.getName();
						subtitulo = objeto_random.getDescription();
						id_imagen=FuncionesFrontPage.getImagenFrontRandomCustom(objeto_random,context);
						itemid_orig = Integer.valueOf(objeto_random.getid());
					}	
				}
				catch(Exception e)
				{
					// A failed cast or id parse skips this item instead of aborting the whole row.
					e.printStackTrace();
					continue;
				}
			}
			else if (showAction.equals("next"))
			{
				// next shows an upcoming generic module entry together with its date and time,
				// which are passed on in the click.
				Object objeto = FuncionesFrontPage.objetoNext(itemtype, modulo, context);
				
				if (objeto == null) continue;
				Modulo_Generico objeto_next =  (Modulo_Generico) objeto;				
				id_imagen=FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_next,modulo,context);
				titulo=objeto_next.gettitulo();
				subtitulo = objeto_next.getsubtitulo();
				fecha_final = objeto_next.getFecha();
				hora_final = objeto_next.getHora();
				itemid_orig=Integer.valueOf(objeto_next.getid_Item());
				
				// An entry without a valid title or date is skipped. Any other showAction value
				// falls through with empty texts and image id 0, which draws the default image.
				if (showAction.equals("next") && (!Utils.checkStr(titulo) || !Utils.checkStr(fecha_final)))
				{
					continue;
				}
			}
			
			// Created for every surviving item; only templates 4 and 7 place it, so any other
			// template adds an empty cell.
			CacheImageView ImageView_Item = new CacheImageView(context);			
			
			switch (id_Template) 
			{
				case 4://SRIEigth
					cargaFilasSR1(ImageView_Item,ancho_item, alto_item, id_imagen,RelativeLayout_item,itemfront, titulo, subtitulo);
					break;
				case 7://Parques
					cargaFilasParques(ImageView_Item,ancho_item, alto_item, id_imagen,RelativeLayout_item,itemfront, titulo, subtitulo);
					break;
				default:
					break;
			}
			
			Layout_item.addView(RelativeLayout_item);
			
			// Copied into finals so the click listener keeps the values resolved for this
			// particular item.
			final int desc_itemid = itemid_orig;
			final String desc_fecha = fecha_final;
			final String desc_hora= hora_final;
			final String desc_titulo_Analytics= titulo;
			final String gapType = itemfront.getgaptype();
			
			// Only the image reacts to taps, not the text strip or the rest of the cell.
			ImageView_Item.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0) 
				{
					Logger.debugSR1_Basic("params del front", "params: "+itemtype+ " "+desc_itemid+ " "+serviceid+ " "+modulo+ " "+showAction+ " "+desc_hora+ " "+desc_fecha);
					
					// The click is described as JSON: item type, resolved item id, service, module
					// and showAction always, hora and fecha only when a next item carried them;
					// ItemTypeRedireccionamiento opens the matching screen from it.
					JSONObject jsonfront = new JSONObject();
					try
					{										
						jsonfront.put("itemtype",itemtype);
						jsonfront.put("itemid",desc_itemid);
						jsonfront.put("serviceid",serviceid);
						jsonfront.put("module",modulo);
						jsonfront.put("showAction", showAction);						
						if (desc_hora != null)
							jsonfront.put("hora",desc_hora);
						
						if (desc_fecha != null)
							jsonfront.put("fecha", desc_fecha);	
						
						//ANALYTICS
						AnalyticsUtils.eventAnalytics(context,"FRONT_BANNER "+posicion_elem,gapType,posicion_elem,desc_titulo_Analytics,"Frontpage");		
						
						// Runs after the analytics event labelled with the cell's position in this
						// row and its gap type; any failure while building the JSON or navigating
						// is only printed.
						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context,null,jsonfront);						
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
		
		// Empties the caller's buffer, which in the grouping loop is the shared
		// ArrayList_Item_FrontPage_Temp, so the next row starts from empty.
		ArrayList_Item_FrontPage_Temp.clear();
		return Layout_item;
	}
	/**
	 * Draws an SR1 cell: the image fills the cell and a text strip with a decoration background
	 * sits over its bottom edge. Full-width cells get a strip 35% of the cell height with a title
	 * and a subtitle of up to two lines; half-width cells keep the 30% strip with the title only.
	 */
	public static void cargaFilasSR1(CacheImageView ImageView_Item,int ancho_item,int alto_item,int id_imagen,RelativeLayout RelativeLayout_item,Item_FrontPage itemfront,String titulo,String subtitulo)
	{
		//ImageView
		LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item,alto_item);
		ImageView_Item.setLayoutParams(lp_ImageView);
		
		// Image id 0 means nothing was resolved, so the default image is used instead of a
		// download.
		if (id_imagen != 0)
		{
			// A fresh view id is assigned only when an image is downloaded.
			ImageView_Item.setId(Utils.getNumberId());
			ImageView_Item.setImageById(context, String.valueOf(id_imagen) , Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_item, alto_item, 0, true, 3, 2, 0,1,0);
		}
		else
		{
			UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5, "");
		}
		RelativeLayout_item.addView(ImageView_Item);
		
		//LAYOUT FONDO PARA LOS TEXTOS
		LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
		// The strip starts at 30% of the cell height; a 480-pixel cell gives 144.
		RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(alto_item*0.30));
		lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);
		
		//IMAGEN DE FONDO DE LOS TEXTOS
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Fondo_Textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_item, (int)(alto_item*0.30), 0,0,2);
		RelativeLayout_item.addView(Layout_Fondo_Textos);
			
		// Template margin applied to the left and right of the title and subtitle.
		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		
		//TITULO DE LA PASTILLA
		TextView TextView_Titulo_Item = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
		// Title is held to one line and cut with an ellipsis at its end.
		TextView_Titulo_Item.setSingleLine();
		TextView_Titulo_Item.setEllipsize(TruncateAt.END);
		Layout_Fondo_Textos.addView(TextView_Titulo_Item);
		
		//SI NO ES HALF_WIDTH SE AÑADE EL SUBTITULO
		if (!itemfront.getgaptype().equals("HALF_WIDTH"))
		{					
			//LAYOUT FONDO PARA LOS TEXTOS
			lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(alto_item*0.35));		
			// Replaces the strip params with a 35% height; a 480-pixel cell gives 168.
			lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
			
			//SUBTITULO DE LA PASTILLA
			TextView TextView_SubTitulo_Item = new TextView(context);				
			// Subtitle width is the cell width rather than MATCH_PARENT.
			LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(ancho_item, LayoutParams.WRAP_CONTENT);
			TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
			TextView_SubTitulo_Item.setMaxLines(2);
			TextView_SubTitulo_Item.setEllipsize(TruncateAt.MARQUEE);
			Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
						
			Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo,context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4,Gravity.CENTER_VERTICAL, margen, 0,margen,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4,Gravity.CENTER_VERTICAL, margen, 0,margen,0);
		}
		else
		{					
			// Half-width titles use their own font key and no subtitle is added.
			Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_BANNER_HALF_WIDTH_FONT", TextView_Titulo_Item, 4,Gravity.CENTER_VERTICAL, margen, 0,margen,0);
		}
	}
	/**
	 * Draws a parks cell as a panel with a background image, the item image inset by the panel
	 * margins, and a text strip. Full-width cells place the panel and a separate strip aligned to
	 * the cell bottom, over the panel's lower part, with title and subtitle; half-width cells
	 * stack the image and a title-only strip inside the panel.
	 */
	public static void cargaFilasParques(CacheImageView ImageView_Item,int ancho_item,int alto_item,int id_imagen,RelativeLayout RelativeLayout_item,Item_FrontPage itemfront,String titulo,String subtitulo)
	{
		//LAYOUT DONDE ESTA TODO EL PANEL ENTERO
		LinearLayout lin_panel = new LinearLayout(context);
		lin_panel.setGravity(Gravity.CENTER_HORIZONTAL);
		lin_panel.setOrientation(LinearLayout.VERTICAL);
		
		int ancho_panel;
		int alto_panel;
		int ancho_imagen;
		int alto_imagen;
		
		//NO ES HALF_WIDTH
		if (!itemfront.getgaptype().equals("HALF_WIDTH"))
		{
			ancho_panel = ancho_item;
			// Panel height loses the inner height margin at top and bottom; alto_item 400 with an
			// inner margin of 10 gives 380.
			alto_panel = alto_item-(Utils.getMargenHeightParksPanelInside(context)*2);
			
			// The image is inset by the inner width margin on both sides.
			ancho_imagen=ancho_panel-(Utils.getMargenWidthParksPanelInside(context)*2);
			// The full-width image leaves the double bottom margin free below it inside the panel.
			alto_imagen=alto_panel-(Utils.getMargenHeightDoubleBottomParksPanelInside(context));
			
			// The full-width panel background goes on the cell itself; the half-width branch puts
			// it on lin_panel instead.
			Funciones_Utilidades.Obtener_Image_Template_Plus(context,RelativeLayout_item, 1, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),ancho_panel,alto_panel,  0,0,3);
			
			LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(ancho_item, alto_item);
			lin_panel.setLayoutParams(lp_panel);
		}
		//SI ES HALF_WIDTH
		else
		{
			ancho_panel = ancho_item;
			alto_panel = alto_item-(Utils.getMargenHeightParksPanelInside(context)*2);
			
			ancho_imagen=ancho_panel-(Utils.getMargenWidthParksPanelInside(context)*2);
			// The half-width image takes 80% of the panel height; the 380-pixel panel above gives
			// 304.
			alto_imagen=(int)(alto_panel*0.80);

			LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(ancho_item, alto_item);
			Funciones_Utilidades.Obtener_Image_Template_Plus(context,lin_panel, 2, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),ancho_panel,alto_panel,  0,0,3);
			lin_panel.setLayoutParams(lp_panel);
		}
		
		//ImageView
		LinearLayout.LayoutParams lp_ImageView;
		if (!itemfront.getgaptype().equals("HALF_WIDTH"))
		{
			lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
			// Side margins use the outer panel width margin, the top uses the inner height margin.
			lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getMargenHeightParksPanelInside(context), Utils.getTamanioMargenWidthParksPanel(context), 0);			
			ImageView_Item.setLayoutParams(lp_ImageView);
			
			if (id_imagen != 0)
			{
				Logger.debugSR1_Basic("imagefront", "en el front no halfwidth: "+id_imagen);
				ImageView_Item.setId(Utils.getNumberId());
				// Loaded through the cache call with the optional thread flag, unlike the SR1
				// cells.
				ImageView_Item.setImageByIdCacheHiloOpcional(context, String.valueOf(id_imagen) , Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_imagen, alto_imagen, 0, true, 6, 2, 0,1,0,false);
			}
			else
			{
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5, "");
			}
			// The panel is added to the cell before the strip, so the strip added later draws on
			// top of it.
			lin_panel.addView(ImageView_Item);		
			RelativeLayout_item.addView(lin_panel);
			
			//LAYOUT FONDO PARA LOS TEXTOS
			LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
			// Strip is 90% of the cell width and 40% of its height minus the double bottom margin;
			// a 600 by 400 cell with a margin of 20 gives 540 by 140.
			RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams((int)(ancho_item*0.9),(int)(alto_item*0.40)-(Utils.getMargenHeightDoubleBottomParksPanelInside(context)));
			lp_Layout_Fondo_Textos.setMargins(0, 0, 0, 0);
			lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Textos.setGravity(Gravity.TOP);
			
			int margen = Utils.getTamanioMargenTemplatePorcent(context);
			
			//TITULO DE LA PASTILLA
			TextView TextView_Titulo_Item = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
			TextView_Titulo_Item.setSingleLine();
			TextView_Titulo_Item.setEllipsize(TruncateAt.END);
			Layout_Fondo_Textos.addView(TextView_Titulo_Item);
			
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4,Gravity.CENTER_VERTICAL, margen, margen/2,margen,0);
			
			//SUBTITULO DE LA PASTILLA
			TextView TextView_SubTitulo_Item = new TextView(context);				
			LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);

			TextView_SubTitulo_Item.setSingleLine();
			TextView_SubTitulo_Item.setEllipsize(TruncateAt.END);

			Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
						
			Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo,context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4,Gravity.TOP | Gravity.LEFT, margen, 0,margen,0);
			
			UtilsTextView.setTextParques(TextView_Titulo_Item, titulo, true, context, true);
			
			//IMAGEN DE FONDO DEL RECTANGULO PARA TITULOS Y SUBTITULOS
			Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Fondo_Textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), (int)(ancho_item*0.9), (int)(alto_item*0.40)-(Utils.getMargenHeightDoubleBottomParksPanelInside(context)), 0,0,2);
			// Added last, aligned to the cell bottom, so it overlaps the lower part of the panel.
			RelativeLayout_item.addView(Layout_Fondo_Textos);
		}
		//ES HALF_WIDTH
		else
		{			
			lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
			lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getMargenHeightParksPanelInside(context), Utils.getTamanioMargenWidthParksPanel(context), 0);			
			ImageView_Item.setLayoutParams(lp_ImageView);
			
			if (id_imagen != 0)
			{
				Logger.debugSR1_Basic("imagefront", "en el front halfwidth: "+id_imagen);
				ImageView_Item.setId(Utils.getNumberId());
				ImageView_Item.setImageByIdCacheHiloOpcional(context, String.valueOf(id_imagen) , Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_imagen, alto_imagen, 0, true, 6, 2, 0,1,0,false);
			}
			else
			{
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5, "");
			}
			
			//LAYOUT FONDO PARA LOS TEXTOS
			LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
			// Strip height is 20% of the cell minus half the double bottom margin, with the same
			// half left below it; a 400-pixel cell and a margin of 20 give 70 with 10 below.
			RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(alto_item*0.20)-(int)((Utils.getMargenHeightDoubleBottomParksPanelInside(context))*0.5));
			lp_Layout_Fondo_Textos.setMargins(0, 0, 0, (int)((Utils.getMargenHeightDoubleBottomParksPanelInside(context))*0.5));
			lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);
			
			int margen = Utils.getTamanioMargenTemplatePorcent(context);
			
			
			
			//TITULO DE LA PASTILLA
			TextView TextView_Titulo_Item = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
			TextView_Titulo_Item.setSingleLine();
			TextView_Titulo_Item.setEllipsize(TruncateAt.END);
			Layout_Fondo_Textos.addView(TextView_Titulo_Item);
						
			Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_BANNER_HALF_WIDTH_FONT", TextView_Titulo_Item, 4,Gravity.CENTER_VERTICAL, margen, 0,margen,0);
		
			UtilsTextView.setTextParques(TextView_Titulo_Item, titulo, true, context, true);
			
			// Image and strip are stacked in lin_panel, so the half-width strip sits under the
			// image rather than over it.
			lin_panel.addView(ImageView_Item);	
			lin_panel.addView(Layout_Fondo_Textos);
			RelativeLayout_item.addView(lin_panel);
		}		
	}
	/**
	 * Shows a loading view in Layout_fondo and starts the worker that builds the rows, returning
	 * before any row exists. Layout_fondo must already exist, as the info builders create it just
	 * before calling this.
	 */
	public static void CargandoFilasFront()
	{
		ArrayListVistas=new ArrayList<View>();
		
		((Activity) context).runOnUiThread(new Runnable() 
		{ 
			public void run()
			{
				// When reached from onPostExecute this already runs on the UI thread, so
				// runOnUiThread adds the placeholder immediately, before the worker below starts.
				Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
				Layout_fondo.addView(Loading);
			}
		});
		
		// A failure while starting the worker is only printed, leaving the loading view in place.
		try
		{
			pintaFrontNoHorizontal();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Groups the loaded items into rows on a background thread: each FULL_WIDTH item gets its own
	 * row, HALF_WIDTH items are paired, and items of any other gap type are skipped. The finished
	 * column then replaces the loading view on the UI thread. Example: H, H, H, F, H gives rows [H
	 * H], [H], [F], [H], the two lone halves built with the flag set.
	 */
	private static void pintaFrontNoHorizontal() 
	{
		(new Thread()
		{             
			public void run() 
			{				
				try
				{
					//LAYOUT PRINCIPAL VERTICAL
					final LinearLayout Layout_Temp = new LinearLayout(context);
					// The column is filled off the UI thread and attached only once every row is
					// built.
					LayoutParams lp_Layout_Temp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					Layout_Temp.setLayoutParams(lp_Layout_Temp);
					Layout_Temp.setOrientation(LinearLayout.VERTICAL);
					
					// Emptied first so leftovers from an earlier pass cannot join the first row.
					ArrayList_Item_FrontPage_Temp.clear();
					
					for (int o = 0; o < ArrayList_Item_FrontPage.size(); o++)
					{
						try
						{
							// A failure on one item is printed and the loop continues with the
							// next one.
							Item_FrontPage item_FrontPage = ArrayList_Item_FrontPage.get(o);
							//FILA FULL
							if (item_FrontPage.getgaptype().equals("FULL_WIDTH"))
							{
								// The lone half flushed here is built with the flag set, so
								// template 7 aligns it to the panel margin.
								if (ArrayList_Item_FrontPage_Temp.size() == 1)
								{
									Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,true));
									ArrayList_Item_FrontPage_Temp.clear();
								}
								ArrayList_Item_FrontPage_Temp.add(item_FrontPage);
								Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,false));
								ArrayList_Item_FrontPage_Temp.clear();
							}
							//FILA HALF
							else if (item_FrontPage.getgaptype().equals("HALF_WIDTH"))
							{
								ArrayList_Item_FrontPage_Temp.add(item_FrontPage);
								
								// Two halves complete a row, which is built and the buffer
								// emptied.
								if (ArrayList_Item_FrontPage_Temp.size() == 2)
								{
									Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,false));
									ArrayList_Item_FrontPage_Temp.clear();
								}
								
								// A lone half left on the last item is emitted with the flag set.
								// A half followed by a full item is emitted as its own row before
								// the full item's row.
								if (ArrayList_Item_FrontPage_Temp.size() == 1 && o==ArrayList_Item_FrontPage.size()-1)
								{
									Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,true));
									ArrayList_Item_FrontPage_Temp.clear();
								}
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					
					((Activity) context).runOnUiThread(new Runnable() 
					{ 
						public void run()
						{
							try
							{
								// Removal is guarded because the placeholder may not be a child of
								// Layout_fondo.
								Layout_fondo.removeView(Loading);
							}
							catch(Exception e){}
							// The rows appear in one step, replacing the loading view.
							Layout_fondo.addView(Layout_Temp);
						}
					});
				}
				catch (Exception e) 
				{
					
				}
			}
		}).start();
	}
	/**
	 * Blocks the calling thread until the image cache reports no active loaders, calling
	 * Utils.retardoCerrarMenuLateral on each pass of the wait; any exception ends the wait early.
	 */
	public static void esperaImagenes()
	{
		try
		{
			while (CacheUtils.getSizeArrCacheImagesLoaders() != 0)
			{
				Utils.retardoCerrarMenuLateral();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the parks shell the same way as the SR1 one, but with centred root content, and
	 * paints the full-screen background with the front page image key here, outside any try; that
	 * is why onCreateView skips its generic background for template 7.
	 */
	public static View Cargar_Template_Parques(ViewGroup container)
	{
		Context context= container.getContext();
		
		//LAYOUT PRINCIPAL DE TODA LA FUNCION
		LinearLayout Layout_root = new LinearLayout(context);
		LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setGravity(Gravity.CENTER);
		// Same empty listener as in the SR1 shell, making the root consume taps.
		Layout_root.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				
			}
		});
		
		//SCROLLVIEW
		scrollViewGeneral= new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		scrollViewGeneral.setLayoutParams(lp_ScrollView_General);
		scrollViewGeneral.setVerticalScrollBarEnabled(false);
					
		//LAYOUT FONDO
		layoutFondoExterno= new LinearLayout(context);	
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
		layoutFondoExterno.setLayoutParams(lp_Layout_Fondo);
		
		//SE COLOCA EL ALTO MINIMO
		layoutFondoExterno.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));
		
		scrollViewGeneral.addView(layoutFondoExterno);
		Layout_root.addView(scrollViewGeneral);
		
		//IMAGEN DE FONDO DE LA PANTALLA
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_FRONTPAGE_IMAGE");
		
		return Layout_root;
	}
	/**
	 * Builds the parks content column: the fraction is fixed at 0.90 with no button or weather
	 * rows, and as in SR1 the first item's FULL_SCREEN gap type chooses the carousel over grouped
	 * rows.
	 */
	public static View Cargar_Info_Template_Parques()
	{
		//LAYOUT EXTERNO
		Layout_fondo = new LinearLayout(context);	
		LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);
		
		
		
		Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=0.90f;
		
		
		//FULL SCREEN
		if (ArrayList_Item_FrontPage.size() > 0 &&  ArrayList_Item_FrontPage.get(0).getgaptype()!= null && ArrayList_Item_FrontPage.get(0).getgaptype().equals("FULL_SCREEN"))
		{
			Layout_fondo.addView(CargarFilaHorizontal((int) (Utils.getHeightDevice(context) * Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1)));
		}
		//NO FULL SCREEN
		else
		{
			// Width left after a panel margin on each side; 1080 with a 40-pixel margin gives
			// 1000. The new scroll view below takes this width and those side margins and replaces
			// the static scrollViewGeneral reference.
			int ancho_fondo=Utils.getWidthDevice(context)-(Utils.getTamanioMargenWidthParksPanel(context)*2);
			//SCROLLVIEW
			scrollViewGeneral= new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ancho_fondo,LayoutParams.WRAP_CONTENT);
			lp_ScrollView_General.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), 0);
			scrollViewGeneral.setLayoutParams(lp_ScrollView_General);
						
			//AQUI PINTO LOS ELEMENTOS CON UN CARGANDO
			CargandoFilasFront();
		}
		
		return Layout_fondo;
	}
	

	/**
	 * Plain network responses are ignored by this fragment.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) 
	{
		
	}
	
	/**
	 * Only the lobby template handles booking responses, forwarding them together with the
	 * activity to Gestion_View_Lobby; any exception is swallowed.
	 */
	@Override
	public void onResponseBooking(int success, String content,int whoIsCalling,int pos_array,int pos_data) 
	{
		try
		{
			switch (id_Template) 
			{						
				case 5://LOBBY
					Logger.debugSR1_Full("LOBBY","INFO_WHAT_TO_DO_NOW onResponseBooking_ FRONTPAGE content: "+content,"");
					Gestion_View_Lobby.Load_View_Gestion_Response_Info(context, getActivity(), success, content, whoIsCalling,pos_array, pos_data);
					break;
				default:
					break;
			}
		}
		catch(Exception e)
		{
		}
	}

	// CARGA EN SEGUNDO PLANO DE LA INFO DEL FRONTPAGE
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	{
		public CargandoInfoSegundoPlano()
		{
		}
		@Override
		protected void onPreExecute() 
		{
		}
		/**
		 * Runs on the UI thread once the items have loaded and attaches the template's content to
		 * layoutFondoExterno, so the runOnUiThread wrappers execute their code immediately. SR1
		 * and parks first refresh the side menu texts and set the nav bar title; the lobby hands
		 * the extended items and net to its own loader.
		 */
		@Override
		protected void onPostExecute(Boolean success)
		{			
			switch (id_Template) 
			{
				case 4://SRIEigth
					try
					{
						// A failure refreshing the side menu texts is ignored so the content is
						// still attached.
						UtilsRefresco.actualizaTextosMenuLateral();
					}
					catch(Exception e){}
					
					((Activity) context).runOnUiThread(new Runnable() 
					{ 
						public void run()
						{
							//SE PINTA EL ULTIMO DE TODOS LOS SITIOS
							Gestion_Nav_Bar.HideALLOnlyLeft();
							// Title comes from the TODAYS_HIGHLIGHTS string key, shown with the
							// front page nav bar font.
							Gestion_Nav_Bar.ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(context, "TODAYS_HIGHLIGHTS"), "FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
							NavegacionMenuManager.setBackTabNuevoManager();
							Funciones_Respoke_Intermedias.loadIconNorman();
							try
							{
								// Added after the nav bar is set up; if building fails the shell
								// stays empty.
								layoutFondoExterno.addView(Cargar_Info_Template_SR1());//a lo ultimo se coloca el layout con fondo da data
							}
							catch(Exception e)
							{
							}
						}
					});
					
					break;					
				case 5://LOBBY
					try
					{
						((Activity) context).runOnUiThread(new Runnable() 
						{ 
							public void run()
							{
								// The lobby loader receives the container it was given in
								// CargarTemplate plus the extended items built in doInBackground.
								Gestion_View_Lobby.Load_View_Lobby_FrontPage_Container_Info(context, getActivity(),layoutFondoExterno, ArrayList_Item_FrontPage_Extend,net);
							}
						});
					}
					catch(Exception e)
					{
					}
					break;
				case 7://Parques
					try
					{
						UtilsRefresco.actualizaTextosMenuLateral();
					}
					catch(Exception e){}
					
					((Activity) context).runOnUiThread(new Runnable() 
					{ 
						public void run()
						{
							//SE PINTA EL ULTIMO DE TODOS LOS SITIOS
							Gestion_Nav_Bar.HideALLOnlyLeft();
							Gestion_Nav_Bar.ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(context, "TODAYS_HIGHLIGHTS"), "FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
							NavegacionMenuManager.setBackTabNuevoManager();
							try
							{
								// Same order as SR1: nav bar first, then the parks content column.
								layoutFondoExterno.addView(Cargar_Info_Template_Parques());//a lo ultimo se coloca el layout con fondo da data
							}
							catch(Exception e)
							{
							}
						}
					});
					
					break;
				default:
					break;
			}
		}
		/**
		 * Loads the items off the UI thread into the static list, plus the extended list when the
		 * template is the lobby; the result is always true and onPostExecute does not read it.
		 */
		@Override
		protected Boolean doInBackground(Integer... arg0) 
		{
			//OBTENCION DE LOS ELEMENTOS DEL FRONTPAGE
			ArrayList_Item_FrontPage = Funciones_Utilidades.Obtener_Info_FrontPage(context);
				
			if (id_Template == 5)
			{
				ArrayList_Item_FrontPage_Extend = Funciones_Lobby.getItem_FrontPage_Extend(context, ArrayList_Item_FrontPage);
			}
			
			Logger.debugSR1_Full("LOBBY_INICIO","ArrayList_Item_FrontPage: "+ArrayList_Item_FrontPage.size(),"");
			
			return true;
		}
	}
}
