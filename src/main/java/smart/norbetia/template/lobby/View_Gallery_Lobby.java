/*
 * Builds the lobby gallery screen in two steps that share the caller's Layout_Fondo.
 * Cargar_Template_Gallery_Lobby sizes Layout_Fondo, places it inside a full-size root that
 * swallows clicks, and returns that root. LoadGalleryContent_Lobby then fills Layout_Fondo with a
 * horizontal row: a side menu about 18% of the screen wide (background, navigation bar, section
 * photo, title) and a content area holding a GridView of gallery items. The grid's column width
 * comes from whatever width is left. Tapping an item queues a navigation entry with the tapped
 * position and the gallery image ids, then shows screen 62.
 */
package smart.norbetia.template.lobby;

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

public class View_Gallery_Lobby {

	
	/**
	 * Returns the new root, not Layout_Fondo, so the caller must attach the returned view to show
	 * anything.
	 */
	public static View Cargar_Template_Gallery_Lobby (ViewGroup container,LinearLayout Layout_Fondo) {
		
		Context context = container.getContext();
	
		// root
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
	
		// Consume clicks so they do not reach the views underneath
		Layout_root.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
			}
		});
		
		
	// Contenedor Fondo //
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT); 
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Layout_Fondo must not already have a parent, because Android's addView throws
		// IllegalStateException for a child that is attached elsewhere.
		Layout_root.addView(Layout_Fondo);
		
        return Layout_root;
    }
		
	// LOADCONTENT-----------------------------------------------------------------------
	
	public static void LoadGalleryContent_Lobby(final LinearLayout Layout_Fondo,ArrayList<Item_Gallery> ArrayList_Item_Gallery,String Titulo,int numero_imagenes) {
    	
		// Every view and size in this method uses MenuManager.getMe() as its context, not the
		// context of Layout_Fondo.
		LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);
		Layout_Fondo.addView(Layout_Container);
		
    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container,2,"LOBBY_GALLERY_BACKGROUND_DEFAULT_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()),0,0);

		// The side menu is 18.22% of the device width, for example (int)(1280*0.1822) = 233 px;
		// the later mask, title and container sizes all derive from this value.
		int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.1822);
		
		LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);
		
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Lateral,2,"LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()),0,0);
		

		Layout_Menu_Lateral.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(tamanio_ancho_menu_lateral, (int) (Utils.getHeightDevice(MenuManager.getMe())*0.1)));
		
		
		// The section photo is a square of 60% of the menu width with a 20% margin, so 233 gives
		// 139 px and 46 px. Any exception, such as a missing image key, is swallowed and the menu
		// simply has no photo.
		int ancho_mascara = (int) (tamanio_ancho_menu_lateral*0.6);
		int alto_mascara = (int) (tamanio_ancho_menu_lateral*0.6);
		int margen_mascara = (int) (tamanio_ancho_menu_lateral*0.2);
		try {
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(ancho_mascara, alto_mascara, margen_mascara, Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"LOBBY_GALLERY_SECTION_DEFAULT_IMAGE")));
		} catch (Exception e) {
		}
		
		
		
    	
		int margen_titulo = (int) (tamanio_ancho_menu_lateral*0.1);
		int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral*0.8);
		// The title gets 80% of the menu width with a 10% margin (186 px and 23 px for a 233 px
		// menu); a failure is only logged.
		try {
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewTituloSection_Lobby(ancho_tamanio_titulo, margen_titulo, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Titulo));	
		} catch (Exception e) {
			
			Logger.debugSR1_Full("LOBBY", "Error titulo", "");
		}
		
		
		// The margin is 4.16% of the width, 53 px on 1280. The container width subtracts two
		// margins and the menu: 1280-(106+233) = 941. Its height subtracts a single margin because
		// the bottom margin at 111 is 0.
		int margen = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0416);
		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - (margen*2+tamanio_ancho_menu_lateral);
		int tamanio_alto_container = (Utils.getHeightDevice(MenuManager.getMe()) - (margen));
		

		LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container,tamanio_alto_container);
		lp_Layout_Info_Generic.setMargins(margen, margen, margen, 0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		Layout_Container.addView(Layout_Info_Generic);

		
		
		// Both grid margins are half the template margin. With a template margin of 20 and 4
		// columns, margenTotal = 3*10 + 2*10 = 50, so tamanio = 941-50 = 891.
		int margen_gridview_exterior = (Utils.getTamanioMargenTemplate(MenuManager.getMe())/2);
		int margen_gridview_interior = (Utils.getTamanioMargenTemplate(MenuManager.getMe())/2);
		double margenTotal = (((numero_imagenes-1) * margen_gridview_interior)+(margen_gridview_exterior * 2));
		int tamanio = (int) ((tamanio_ancho_container - margenTotal));

		// construir grid que muestre Imagenes //
		
		GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		// Weight 1 lets the grid take the remaining height of Layout_Info_Generic, so it can
		// scroll inside it.
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		lp_Grid_Imagenes.setMargins(margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(numero_imagenes);
		
		Grid_Imagenes.setFadingEdgeLength(0);
		Grid_Imagenes.setFastScrollEnabled(true);
		// Splits the usable width evenly per column (891/4 = 222). numero_imagenes must be at
		// least 1, because 0 makes this integer division throw ArithmeticException. The same width
		// is handed to the adapter as the item size.
		tamanio=(tamanio/numero_imagenes);
		Grid_Imagenes.setColumnWidth(tamanio);
		
		Grid_Imagenes.setVerticalSpacing(margen_gridview_interior);
		Grid_Imagenes.setHorizontalSpacing(margen_gridview_interior);
		// The transparent selector and cache colour hint keep the pressed highlight and scroll
		// background from drawing over the images.
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		
		// Crear Adpater //
		Grid_Imagenes.setAdapter(new RecursosGraficos.CustomGridAdapter(MenuManager.getMe(),ArrayList_Item_Gallery,tamanio,0));
		Layout_Info_Generic.addView(Grid_Imagenes);
		
		
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		            public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
		            	
		            	
		            	// position is the tapped index in the grid. The json list comes from
		            	// Obtener_Imagenes_Only_IDS_Gallery(), not from ArrayList_Item_Gallery, so
		            	// the two are expected to be in the same order.
		            	TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		            	parametros_tree.put("position", String.valueOf(position));
		            	parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
		            	parametros_tree.put("bbdd", String.valueOf(0));
		            	
		            	// The entry is added to Almacen_Navegacion before show is called. The same
		            	// id 62 is used for the entry, the screen and the fragment tag.
		            	Navegacion navegacion = new Navegacion(62, 0,parametros_tree);
		            	Almacen_Navegacion.Aniadir_Elemento(navegacion);
		            	ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
		            	
		            }
		        });		
    }
	
}
