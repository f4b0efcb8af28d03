/*
 * Builds a gallery screen whose layout depends on the establishment template id (4, 5 or 7).
 * onCreateView first builds an empty skeleton and keeps its content container in the static
 * Layout_Fondo. An AsyncTask then loads the image and video item lists off the UI thread and, when
 * it finishes, fills that container for the same template id. Templates 4 and 7 show an image grid
 * whose taps open navigation entry 62, and template 7 adds a video list toggled by two icons,
 * where each row fetches its own title and thumbnail and a tap opens entry 98. Views, lists and
 * the context live in static fields shared by the static builders, listeners and tasks, so the
 * skeleton must be built before any content builder runs.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Gallery;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.tools.SimpleYouTubeHelper;

public class FragmentGallery extends Fragment implements TabButtonControl
{
	/**
	 * Context of the container, set in onCreateView after the skeleton is built; the content
	 * builders, video rows and title tasks all read it, so they only work after onCreateView has
	 * run.
	 */
	static Context context = null;
	/**
	 * Root view returned by CargarTemplate and released in onDestroy; for a template id
	 * CargarTemplate does not handle, whatever value this field already holds is returned as it
	 * stands.
	 */
	static View view = null;
	/**
	 * Read once per onCreateView; the background task's onPostExecute switches on the same value,
	 * so skeleton and content always follow one template.
	 */
	static int id_Template = 0;
	/**
	 * Container that content is added to once loading ends; each handled template creates it in
	 * CargarTemplate, and the SR1 content builder also loads the screen background into it.
	 */
	static LinearLayout Layout_Fondo = null;
	/**
	 * Outer panel of the parks template; the parks content builder loads the panel background
	 * image into it, so Cargar_Template_Parques must run before Cargar_Info_Template_Parques.
	 */
	static LinearLayout Layout_FondoPanel = null;
	static LinearLayout Layout_FondoPanelMargin = null;
	//Parques
	static GridView Grid_Imagenes = null;
	/**
	 * Vertical list with one row per video, filled by fillDataVideos and wrapped by
	 * ScrollView_Videos.
	 */
	static LinearLayout Grid_Videos = null;
	/**
	 * Scrollable video list drawn over the image grid; it starts invisible and is shown by the
	 * video icon.
	 */
	static ScrollView ScrollView_Videos = null;
	
	/**
	 * Items loaded with argument 1 and shown in the image grid; the background task replaces the
	 * whole list, so if loading throws, the list held before is kept.
	 */
	static ArrayList<Item_Gallery> ArrayList_Item_Gallery = new ArrayList<Item_Gallery>();
	/**
	 * Items loaded with argument 2 and shown as video rows in the parks template; a null or empty
	 * list hides the icon row.
	 */
	static ArrayList<Item_Gallery> ArrayList_Item_Gallery_Videos = new ArrayList<Item_Gallery>();

	public FragmentGallery(){}
	ScrollView ScrollView_menu_videos;

	
	/**
	 * Order matters: the skeleton is built first so Layout_Fondo exists before the task's
	 * onPostExecute adds content to it, and the static context is stored before the task starts
	 * because doInBackground passes it to the module-name lookup and analytics.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		id_Template=TemplateType.getTemplateEstablishment();
		NavegacionMenuManager.setBackTabNuevoManager();
		View View = CargarTemplate (container, id_Template);
		context = container.getContext();
		AsyncTask<Integer, Void, Boolean> backgroundTask = new CargandoInfoSegundoPlano().execute();
		TaskHelper.execute(backgroundTask);
		return View;
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	try  {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		} catch (Exception e) {}
    }
	
	@Override
	public void backTabButtonAction() {
		try {	
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {}
	}
	
	@Override
	public void nextTabButtonAction() {
	}
	
	/**
	 * Loads the gallery lists off the UI thread, then adds the content for the current template to
	 * Layout_Fondo on the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		public CargandoInfoSegundoPlano() {}

		@Override
		protected void onPreExecute() {
			//Se ejecuta antes del doInBackground
		}

		@Override
		protected Boolean doInBackground( Integer... params ) {
			try
			{
				// Both loads share one try: if the first throws, the second is skipped and both
				// lists keep their earlier contents; if only the second throws, just the video
				// list is left unchanged.
				ArrayList_Item_Gallery = Funciones_Utilidades.Obtener_Imagenes_Videos_Gallery(1);
				ArrayList_Item_Gallery_Videos=Funciones_Utilidades.Obtener_Imagenes_Videos_Gallery(2);
			}
			catch(Exception e){}
			
			String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(19, context);
			if (!Utils.checkStr(name_modulo))
				name_modulo = "Gallery";
			AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);
			
			return true;
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			//Se ejecuta despues del doInBackground
			switch (id_Template)
			{					
			case 4:
				try
				{
					Layout_Fondo.addView(Cargar_Info_Template_SR1(5));
				}
				catch(Exception e){}
				break;
				
			case 7:
				try
				{
					Layout_Fondo.addView(Cargar_Info_Template_Parques(5));
				}
				catch(Exception e){}
				break;
				
			case 5:
				try
				{
					Gestion_View_Lobby.Load_View_Lobby_Gallery_Container_Info(Layout_Fondo, ArrayList_Item_Gallery, Funciones_Utilidades.ObtenerNombreModulo(19, context),4);
				}
				catch(Exception e){}
				break;
			}
		}
	}

	/**
	 * Builds the empty skeleton and stores it in the static view. Templates 4 and 7 first hide
	 * every nav bar item but the left one and load the app logo; for template 5 Layout_Fondo is
	 * created here and handed to the lobby helper, while the other two builders create it
	 * themselves. Exceptions are swallowed and the current value of view is returned.
	 */
	public static View CargarTemplate (ViewGroup container, int id_template)
	{
		switch (id_template)
		{
		case 4:
			try
			{
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadLogoApp();
				view = Cargar_Template_SR1(container);		
			}
			catch (Exception e) {}
			break;
			
		case 7:
			try
			{
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadLogoApp();
				view = Cargar_Template_Parques(container);
			}
			catch (Exception e) {}
			break; 
			
		case 5:
			try
			{
				Layout_Fondo = new LinearLayout(container.getContext());
				view = Gestion_View_Lobby.Load_View_Lobby_Gallery_Template (container, Layout_Fondo); 		
			}
			catch (Exception e) {}
			break;
		}
		
		return view;
	}
	
	
	/**********************************TEMPLATE SR1*******************************/
	/****************************************************************************/
	
	public static View Cargar_Template_SR1(ViewGroup container)
	{
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener makes the root clickable, so it consumes taps that land on its empty
		// areas.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * construye la rejilla de imagenes de la galeria para la plantilla standard sr1
	 */
	@SuppressLint("NewApi")
	public static View Cargar_Info_Template_SR1(int numero_imagenes)
	{
		// Outer and inner grid spacing are each half of the template margin.
		int margen_gridview_exterior = Utils.getTamanioMargenTemplate(context)/2;
		int margen_gridview_interior = Utils.getTamanioMargenTemplate(context)/2;
		
		LinearLayout Layout_fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);
		
		// The full-screen background goes into the static Layout_Fondo rather than the local
		// layout returned, sized to the device width and height.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_GALLERY", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);	

		// Example: width 1080, template margin 20, five columns gives outer and inner 10,
		// margenTotal = 4*10 + 10*2 = 60, and the column width becomes (1080 - 60) / 5 = 204.
		double margenTotal = (((numero_imagenes - 1) * margen_gridview_interior) + (margen_gridview_exterior * 2));
		int tamanio = (int) (Utils.getWidthDevice(context) - margenTotal);
		
		GridView Grid_Imagenes = new GridView(context);
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp_Grid_Imagenes.setMargins(margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(numero_imagenes);
		Grid_Imagenes.setFadingEdgeLength(0);
		// Integer division drops the remainder, so a few pixels of width can stay unused.
		tamanio = tamanio/numero_imagenes;
		Grid_Imagenes.setColumnWidth(tamanio);
		Grid_Imagenes.setVerticalSpacing(margen_gridview_interior);
		Grid_Imagenes.setHorizontalSpacing(margen_gridview_interior);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		// The adapter receives the column width so each cell matches its column.
		Grid_Imagenes.setAdapter(new RecursosGraficos.CustomGridAdapter (context, ArrayList_Item_Gallery, tamanio, 0));
		Layout_fondo.addView(Grid_Imagenes);	
		
		// Each tap pushes navigation entry 62 with the tapped position, the gallery ids fetched
		// again at tap time as JSON, and bbdd 0, then shows that entry.
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{	
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("position", String.valueOf(position));
				parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
				parametros_tree.put("bbdd", String.valueOf(0));
				Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}
		});
		
		return Layout_fondo;
	}

	/**********************************TEMPLATE PARQUES*******************************/
	/****************************************************************************/
	public static View Cargar_Template_Parques(ViewGroup container)
	{
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		int width_park_margen_panel=Utils.getMargenWidthParksPanelInside(context);
		int height_park_margen_panel=Utils.getMargenHeightParksPanelInside(context);
		int height_park_margen_panel_down=Utils.getMargenHeightDoubleBottomParksPanelInside(context);

		Layout_FondoPanel = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), 
				Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
		Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
		Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

		Layout_FondoPanelMargin = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Inner margins use the width value on both sides, the height value on top and the
		// double-bottom value at the bottom, leaving more room below the content.
		lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel
				, width_park_margen_panel, height_park_margen_panel_down);
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), 
				Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
		Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_FondoPanelMargin.addView(Layout_Fondo);
		Layout_FondoPanel.addView(Layout_FondoPanelMargin);
		Layout_root.addView(Layout_FondoPanel);
		return Layout_root;
	}

	/**
	 * construye la rejilla de imagenes y la lista de videos de la galeria para la plantilla de parques
	 */
	@SuppressLint("NewApi")
	public static View Cargar_Info_Template_Parques(int numero_imagenes)
	{
		int margen_gridview_exterior = 0;
		int margen_gridview_interior = Utils.getTamanioMargenTemplate(context)/2;
		
		LinearLayout Layout_fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);
		
		// The gallery background is painted across the whole screen, while the panel image below
		// is loaded into Layout_FondoPanel at panel size.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_GALLERY");

		int ancho_panel = Utils.getWidthPanelMap(context);
		int alto_panel = Utils.getHeightPanelMap(context);
		
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MAP_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_panel, alto_panel, 0, 0);	
		
		// Example: panel width 900, template margin 20, five columns gives inner 10, margenTotal =
		// 4*10 + 0 = 40, and the column width becomes (900 - 40) / 5 = 172.
		double margenTotal = (((numero_imagenes - 1) * margen_gridview_interior) + (margen_gridview_exterior * 2));
		int tamanio = (int) (ancho_panel - margenTotal);
		
		// The grid area takes 86% of the panel height and the icon row 11%; for a panel 1000 high
		// that is 860 and 110.
		int alto_grid =(int) (alto_panel*0.86);
		int alto_icos =(int) (alto_panel*0.11);
		
		// Stored in the static field, unlike the local grid in the SR1 builder, because the icon
		// listeners look it up when clicked.
		Grid_Imagenes = new GridView(context);
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, alto_grid, 1);
		lp_Grid_Imagenes.setMargins(margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(numero_imagenes);
		Grid_Imagenes.setFadingEdgeLength(0);
		tamanio = tamanio/numero_imagenes;
		Grid_Imagenes.setColumnWidth(tamanio);
		Grid_Imagenes.setVerticalSpacing(margen_gridview_interior);
		Grid_Imagenes.setHorizontalSpacing(margen_gridview_interior);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		Grid_Imagenes.setAdapter(new RecursosGraficos.CustomGridAdapter (context, ArrayList_Item_Gallery, tamanio, 0));

		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{	
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("position", String.valueOf(position));
				parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
				parametros_tree.put("bbdd", String.valueOf(0));
				Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}
		});
		
		// The icon row's bottom margin reuses the double-bottom inner margin of the panel.
		final LinearLayout Layout_Icos = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Icos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, alto_icos);
		lp_Layout_Icos.setMargins(0, 0, 0, Utils.getMargenHeightDoubleBottomParksPanelInside(context));
		Layout_Icos.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Icos.setLayoutParams(lp_Layout_Icos);
		Layout_Icos.setGravity(Gravity.CENTER);
		
		// The grid and the video scroll view share this area at the grid height; their visibility
		// decides which one shows.
		RelativeLayout Layout_Imagenes_Videos = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_imagenes_videos = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,alto_grid);
		Layout_Imagenes_Videos.setLayoutParams(lp_imagenes_videos);
		Layout_Imagenes_Videos.setGravity(Gravity.CENTER);
		
		ScrollView_Videos = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_Videos.setLayoutParams(lp_ScrollView_General);
		ScrollView_Videos.setVerticalScrollBarEnabled(false);
		
		Grid_Videos = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Videos = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,alto_grid);
		Grid_Videos.setOrientation(LinearLayout.VERTICAL);
		Grid_Videos.setLayoutParams(lp_Layout_Videos);
		Grid_Videos.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// Starts invisible so the grid shows first, matching the photo icon being loaded in its
		// selected state.
		ScrollView_Videos.setVisibility(View.INVISIBLE);
		ScrollView_Videos.addView(Grid_Videos);

		// Each icon is a square whose side is the row height minus two inner width margins; a row
		// of 110 with a margin of 15 gives 80.
		int ancho_alto_imagen= alto_icos-(Utils.getMargenWidthParksPanelInside(context)*2);
		final CacheImageView ImageView_Icon = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Icon = 
				new LinearLayout.LayoutParams(ancho_alto_imagen, ancho_alto_imagen);
		ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
		ImageView_Icon.setAdjustViewBounds(true);
		
		final CacheImageView ImageView_IconVideo = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_IconVideo = 
				new LinearLayout.LayoutParams(ancho_alto_imagen, ancho_alto_imagen);
		ImageView_IconVideo.setLayoutParams(lp_ImageView_IconVideo);
		ImageView_IconVideo.setAdjustViewBounds(true);
		
		Layout_Icos.addView(ImageView_Icon);
		Layout_Icos.addView(ImageView_IconVideo);
		iconos_gallery (ImageView_Icon,"ICON_PHOTOS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
				"ICON_PHOTOS_SELECTED_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
				ancho_alto_imagen,0,ImageView_IconVideo,"ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
				"ICON_PLAYER_VIDEO_SELECTED_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		
		// With videos, rows are laid out at the panel width minus two inner margins; without them
		// the icon row is made INVISIBLE, which keeps its space so the grid does not move.
		if (ArrayList_Item_Gallery_Videos!=null && ArrayList_Item_Gallery_Videos.size()>0){
			Logger.debugSR1_Basic("parques", "hay videos");
			fillDataVideos(ancho_panel-(Utils.getMargenWidthParksPanelInside(context)*2),alto_grid);
		}else{
			Logger.debugSR1_Basic("parques", "no hay videos");
			Layout_Icos.setVisibility(View.INVISIBLE);
		}
		// The scroll view is added after the grid, so it is drawn above it when visible.
		Layout_Imagenes_Videos.addView(Grid_Imagenes);
		Layout_Imagenes_Videos.addView(ScrollView_Videos);
		
		Layout_fondo.addView(Layout_Imagenes_Videos);
		Layout_fondo.addView(Layout_Icos);
		return Layout_fondo;
	}
	
	/**
	 * Loads the photo icon in its selected image and the video icon in its plain image, matching
	 * the grid being visible. Each click switches visibility of the static grid and scroll view
	 * and reloads both icons so only the active one shows its selected image; the listeners read
	 * the static views at click time, so those must already be assigned.
	 */
	public static void iconos_gallery (final CacheImageView imagen, final String key, final String key_selected,
			final int ancho_alto_imagen, int tipo,final CacheImageView imagen2, final String key2,final String key2_selected){
	
		Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(), imagen, 8, key_selected, 
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(), imagen2, 8, key2, 
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
		
		imagen.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				//foto
				Grid_Imagenes.setVisibility(View.VISIBLE);
				ScrollView_Videos.setVisibility(View.INVISIBLE);
				
				Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(), imagen, 8, key_selected, 
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
						
				Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(), imagen2, 8, key2, 
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
			}
		});
		
		imagen2.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				//video
				Grid_Imagenes.setVisibility(View.INVISIBLE);
				ScrollView_Videos.setVisibility(View.VISIBLE);
				Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(), imagen2, 8, key2_selected, 
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
						
				Funciones_Utilidades.Obtener_Image_Template_Plus (MenuManager.getMe(), imagen, 8, key, 
						Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
			}
		});
	}
	
	/**
	 * Each row is 30% of the grid height, e.g. 258 for a grid of 860, so about three rows fit
	 * before scrolling. Items with a blank URI are skipped, and an exception in one row is printed
	 * while the loop goes on; rows are appended without clearing Grid_Videos first.
	 */
	public static void fillDataVideos(int ancho_panel,int alto_grid){
		
		int alto_fila=(int) (alto_grid*0.3);
		
		if (ArrayList_Item_Gallery_Videos!=null){
			for (int i=0;i<ArrayList_Item_Gallery_Videos.size();i++){
				Logger.debugSR1_Basic("parques", "uri "+ArrayList_Item_Gallery_Videos.get(i).getpublicUri());
				try
				{
					if (Utils.checkStr(ArrayList_Item_Gallery_Videos.get(i).getpublicUri())){
						Grid_Videos.addView(obtenerFilaYoutube (ancho_panel,alto_fila,ArrayList_Item_Gallery_Videos.get(i).getpublicUri()));
					}
				} catch (Exception e){e.printStackTrace();}
				
			}
		}
	}
	
	//CORAZON del grid de youtube
	public static View obtenerFilaYoutube (int ancho_panel,int alto_fila, String url)
	{
		int margen = Utils.getMargenWidthParksPanelInside (context);
		
		//Fondo de la fila
		LinearLayout rel_fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, alto_fila);
		rel_fondo.setOrientation(LinearLayout.VERTICAL);//VERTICAL
		rel_fondo.setLayoutParams(lp_Layout_Fondo);
		
		int alto_imagen=(int) (alto_fila*0.7);
		int altoancho_imagenplay=(int) (alto_fila*0.4);
		int altotexto=(int) (alto_fila*0.3);
		
		/*************************** FONDO IMAGEN *******************************/
		RelativeLayout rel_video = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_rel = new RelativeLayout.LayoutParams(
				ancho_panel, alto_imagen);
		rel_video.setId(Utils.getNumberId());
		rel_video.setLayoutParams(lp_Layout_Fondo_rel);
		
		//Imagen
		CacheImageView ImageView1 = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Icon = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ImageView1.setLayoutParams(lp_ImageView_Icon);
		ImageView1.setAdjustViewBounds(true);
		
		//Boton Play
		CacheImageView ImageViewPlay = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_IconPlay=
				new RelativeLayout.LayoutParams(altoancho_imagenplay, altoancho_imagenplay);
		ImageViewPlay.setLayoutParams(lp_ImageView_IconPlay);
		// The rule is added after setLayoutParams but still applies, because the view holds this
		// same params object.
		lp_ImageView_IconPlay.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageViewPlay.setImageResource(R.drawable.play);
		ImageViewPlay.setScaleType(ImageView.ScaleType.FIT_CENTER); 
		
		rel_video.addView(ImageView1);
		rel_video.addView(ImageViewPlay);
		
		/*************************** DESCRIPCION *******************************/
		//Texto con el titulo del video
		TextView TextView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Titulo_Number_Item = new LinearLayout.LayoutParams(
				ancho_panel, altotexto);
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo_Number_Item);
		TextView_Titulo.setSingleLine();
		TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
		
	
		// The URL is kept as the tag so the click listener reads it back from the clicked view.
		rel_fondo.setTag(url);
		rel_fondo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String strurl = v.getTag().toString();
				playYoutube (strurl);
			}
		});
		rel_fondo.addView(rel_video);
	
		rel_fondo.addView(TextView_Titulo);
		// The separator is 0.2% of the device height tall, e.g. 3 pixels on a 1920-pixel screen,
		// cast down to an int.
		rel_fondo.addView(CargarBarraSeparatoria (context, ancho_panel, (int) (Utils.getHeightDevice(context) * 0.002),margen));
		rel_fondo.setOrientation(LinearLayout.VERTICAL);
		// One task per row fetches title and thumbnail, so rows appear first and fill in as each
		// task ends.
		LongTimeConsumingOperationFragmentSyncVideos asynch_load = new LongTimeConsumingOperationFragmentSyncVideos(
				url, ImageView1,TextView_Titulo, ancho_panel,alto_imagen, rel_fondo);
		TaskHelper.execute(asynch_load.execute());

		return rel_fondo;
	}
	
	/**
	 * Returns a bar of the given size with side margins, using the separator image as its
	 * background; the image loader is given the context from MenuManager.getMe(), not the
	 * parameter.
	 */
	public static View CargarBarraSeparatoria (Context context, int ancho, int alto, int margen)
	{
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(
				ancho,alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 3, 0);
		
		return Layout_Barra;
	}

		/**
		 * Fetches the title and thumbnail URL for one video and applies them to its row; empty
		 * strings mean not found. Fields written in doInBackground are visible in onPostExecute,
		 * as AsyncTask guarantees.
		 */
		private static class LongTimeConsumingOperationFragmentSyncVideos
		extends AsyncTask<String, Void, Boolean> {
			private String url = "";
			private String strYoutube = "";
			private String thumbnail_youtube = "";
			private TextView tx;
			private CacheImageView im1;
			private int ancho;
			private int alto;
			private LinearLayout rel_fondo;

			public LongTimeConsumingOperationFragmentSyncVideos(
					String url_aux, CacheImageView im1_aux,TextView tx_aux,
					int ancho_aux, int alto_aux,LinearLayout rel_fondo_aux) {
				this.url = url_aux;
				this.tx=tx_aux;
				this.im1 = im1_aux;
				this.ancho = ancho_aux;
				this.alto = alto_aux;
				this.rel_fondo=rel_fondo_aux;
				this.strYoutube = "";
			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onPostExecute(Boolean success) {
				// The title is shown with the gallery video font, centered vertically, with
				// percent-based template margins left and right.
				if (Utils.checkStr(strYoutube)){
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(strYoutube,context, "TITLE_VIDEO_GALLERY_FONT", tx, 4,
							Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent (context), 0,
							Utils.getTamanioMargenTemplatePorcent (context), 0);
				}
				Logger.debugSR1_Basic("stryoutube y imagen",strYoutube+" "+thumbnail_youtube);
				// The thumbnail is loaded at medium size, and center crop fills the image area
				// without distortion.
				if (Utils.checkStr(thumbnail_youtube)){
					im1.setImageByUrl(context, thumbnail_youtube, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), 
							ancho, alto, 0, true, 7, 2, 1, 0,0, true);
					im1.setScaleType(ImageView.ScaleType.CENTER_CROP); 
				}			
				
				// With neither title nor thumbnail, the row is collapsed to height 0 instead of
				// removed, so Grid_Videos keeps the same children.
				if (!Utils.checkStr(strYoutube) && !Utils.checkStr(thumbnail_youtube)){
					Logger.debugSR1_Basic("stryoutube y imagen","pone a 0 una de youtube");
					LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
					rel_fondo.setLayoutParams(lp_Layout_Fondo);

				}
				
			}

			@Override
			protected Boolean doInBackground(String... params) {
				Logger.debugSR1_Basic("YOUTUBE","url "+url);

				String jsonYoutube = SimpleYouTubeHelper.getTitleQuietly(url);

				JSONObject jsonob_youtube;
				try {
					jsonob_youtube = new JSONObject(jsonYoutube);
					strYoutube=jsonob_youtube.getString("title");
					Log.i("stryoutube", strYoutube+" ");
					String thumb_youtube = jsonob_youtube.getString("thumbnail_url");
					thumbnail_youtube=thumb_youtube;

				} catch (Exception e) {e.printStackTrace();}

				return true;
			}
		}
		
		/**
		 * With a connection, pushes navigation entry 98 carrying the whole URL under "id_Video"
		 * and shows it; offline, shows a toast with the localized NO_CONNECTION string.
		 */
		public static void playYoutube (String url){
			if (!Funciones_aux.NoHayConexion (MenuManager.getMe())){
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("id_Video", url);
				Navegacion navegacion = new Navegacion(98, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
			} else FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
		}
		
}
