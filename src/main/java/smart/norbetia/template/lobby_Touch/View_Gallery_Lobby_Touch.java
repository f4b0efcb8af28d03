/*
 * Builds the gallery screen of the touch lobby. Cargar_Template_Gallery_Lobby_Touch wraps the
 * caller's Layout_Fondo in a root layer that swallows taps, and returns it.
 * LoadGalleryContent_Lobby_Touch later fills that same Layout_Fondo with a horizontal split: a
 * side menu holding the navigation bar, section photo and title, and a main area with a thumbnail
 * grid. Tapping a thumbnail records a Navegacion entry for screen 62, carrying the tapped position
 * and the gallery image ids, then shows that screen through ManagerInterno. The content method
 * builds its views with MenuManager.getMe() as context.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.R;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Gallery;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.RecursosGraficos;

public class View_Gallery_Lobby_Touch 
{
	/**
	 * The context comes from container, but container is not added to here. Layout_Fondo must have
	 * no parent yet, or addView throws IllegalStateException.
	 */
	public static View Cargar_Template_Gallery_Lobby_Touch(ViewGroup container, LinearLayout Layout_Fondo)
	{
		Context context = container.getContext();
			
		LinearLayout Layout_root                                    = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams lp_Layout_root     = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener consumes taps so they do not reach views underneath the gallery.
		Layout_root.setOnClickListener(new android.view.View.OnClickListener() { @Override public void onClick(View arg0) {} });
		
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
		
	}
	
	
	
	
	/**
	 * numero_imagenes sets the grid column count and also divides the available width, so it must
	 * be at least 1.
	 */
	public static void LoadGalleryContent_Lobby_Touch(LinearLayout Layout_Fondo,ArrayList<Item_Gallery> ArrayList_Item_Gallery,String Titulo,final int numero_imagenes)
	{
		
		
		/** AQUI CREO EL LAYOUT QUE CONTENDRA TODO **/
		LinearLayout Layout_Container 									= new LinearLayout(MenuManager.getMe());
		android.widget.LinearLayout.LayoutParams lp_Layout_Container   	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);
		
		Layout_Fondo.addView(Layout_Container);
		
		/** OBTIENE LA IMAGEN DE FONDO DE LA ACTIVIDAD **/
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container,2,"LOBBY_GALLERY_BACKGROUND_DEFAULT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
		
		
		/** ANCHO DEL MENU LATERAL **/
		int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.1822);
		
		/** LAYOUT CONTAINER LATERAL **/
		LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		// The side menu is 0.1822 of the screen width. For example, 1280 px gives 233.
		android.widget.LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);
		
		/** CARGO EL FONDO DEL MENU LATERAL **/
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Lateral,2,"LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
		
		// The navigation bar takes the menu width and 10% of the screen height.
		Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral, (int) (Utils.getHeightDevice(MenuManager.getMe())*0.1)));
		
		try
		{
			// get_id_for_item returns -1 when nothing matches, and then the default gallery image
			// key is used. The photo is 60% of the menu width with a 20% margin (139 and 46 at 233
			// px). Errors are dropped, and the menu continues without the photo.
			int id_imagen = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, 19);
			if(id_imagen!=-1)Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (tamanio_ancho_menu_lateral*0.6), (int) (tamanio_ancho_menu_lateral*0.6), (int) (tamanio_ancho_menu_lateral*0.2),String.valueOf(id_imagen)	));
			else Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (tamanio_ancho_menu_lateral*0.6), (int) (tamanio_ancho_menu_lateral*0.6), (int) (tamanio_ancho_menu_lateral*0.2), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "LOBBY_GALLERY_SECTION_DEFAULT_IMAGE")));
		
		} catch (Exception e) 
		{
		}
		
		/** EL MARGEN DEL TITULO POR MEDIO **/
		int margen_titulo  =  (int)(tamanio_ancho_menu_lateral*0.1);
		 
		/** AÑADO EL TITULO AL CONTAINER LATERAL **/
		int ancho_tamanio_titulo =  (int) (tamanio_ancho_menu_lateral*0.8);
		// Title width is 80% and margin 10% of the menu width (186 and 23 at 233 px), so it sits
		// centred. A failure is logged, and the build continues.
		try 
		{
			Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSection_Lobby_Touch(ancho_tamanio_titulo, margen_titulo, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Titulo));
		} catch (Exception e) 
		{
			Logger.debugSR1_Full("LOBBY","Error titulo","");
		}
		
		/** TERMINA EL MENU LATERAL, CREO EL CONTAINER PRINCIPAL **/
		
		/** EL MARGEN DEL LAYOUT MAIN SEGUN LA PANTALLA **/
		int margen = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.0416);
		
		/** TAMAÑO DEL LAYOUT MAIN **/
		int tamanio_ancho_container = (Utils.getWidthDevice(MenuManager.getMe()) - ((margen*2) + tamanio_ancho_menu_lateral));
		// margen is 0.0416 of the width (53 at 1280 px). The main width is 1280 - (106 + 233) =
		// 941, and the height is 800 - 53 = 747. Margins are set on the top, left and right only,
		// so the area runs to the bottom edge.
		int tamanio_alto_container = (Utils.getHeightDevice(MenuManager.getMe()) - margen);
		
		/** LAYOUT GENERAL **/
		LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		android.widget.LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container,tamanio_alto_container);
		lp_Layout_Info_Generic.setMargins(margen,margen,margen,0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		Layout_Container.addView(Layout_Info_Generic);
		
		// Half the template margin is used both around the grid and between columns. Total =
		// (n-1)·inner + 2·outer. With a template margin of 20 and n = 4: 30 + 20 = 50, leaving 941
		// - 50 = 891.
		int margen_gridview_exterior = Utils.getTamanioMargenTemplate(MenuManager.getMe())/2;
		int margen_gridview_interior = Utils.getTamanioMargenTemplate(MenuManager.getMe())/2;
		double margenTotal = ((numero_imagenes-1)*margen_gridview_interior)+(margen_gridview_exterior*2);
		
		int tamanio = (int) (tamanio_ancho_container - margenTotal);
		
		/** CREA EL GRIDVIEW **/
		GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		// A weight of 1 gives the grid the remaining height of Layout_Info_Generic.
		android.widget.LinearLayout.LayoutParams  lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		lp_Grid_Imagenes.setMargins(margen_gridview_exterior,margen_gridview_exterior,margen_gridview_exterior,margen_gridview_exterior);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(numero_imagenes);
		Grid_Imagenes.setFadingEdgeLength(0);
		Grid_Imagenes.setFastScrollEnabled(true);
		// Integer division drops the remainder. For example, 891 / 4 = 222 px per column.
		tamanio = tamanio/numero_imagenes;
		Grid_Imagenes.setColumnWidth(tamanio);
		Grid_Imagenes.setVerticalSpacing(margen_gridview_interior);
		Grid_Imagenes.setHorizontalSpacing(margen_gridview_interior);
		// The transparent selector and cache colour hint keep tapped cells and scrolling free of a
		// painted highlight or background.
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		// The adapter receives the computed column width, presumably to size each thumbnail.
		Grid_Imagenes.setAdapter(new RecursosGraficos.CustomGridAdapter(MenuManager.getMe(),ArrayList_Item_Gallery,tamanio,0));
		Layout_Info_Generic.addView(Grid_Imagenes);
		
		/** EVENTO ON CLICK DEL GRIDVIEW PARA ABRIR LA GALERIA EN EL FRAGMENT 62 **/
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
            	// Parameters for screen 62. The json value comes from
            	// Obtener_Imagenes_Only_IDS_Gallery, not from ArrayList_Item_Gallery, and bbdd is
            	// fixed at "0".
            	TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
            	parametros_tree.put("position", String.valueOf(position));
				parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
				parametros_tree.put("bbdd", String.valueOf(0));
            	// The navigation entry is stored in Almacen_Navegacion first, then the same screen
            	// 62 is shown, tagged "62".
            	Navegacion navegacion = new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
            }
        });
		
		
		
	}
	
	
}
