/*
 * Builds a touch lobby screen at runtime: a full-screen root holding a vertical background layout,
 * then a horizontal row with a fixed-width side menu (navigation bar, photo, title, description,
 * category buttons) and an item area showing a three-column grid of catalogue items.
 * Cargar_Template_Custom_Lobby_Touch wraps the caller's Layout_Fondo in a root layout, and
 * Cargar_InfoModuloCustom_Lobby_Touch adds all content into that same Layout_Fondo. All sizes come
 * from device width and height: the side menu takes 18.22% of the width, the margin 2.26%, and the
 * item area the rest. Picking a category clears the item area and rebuilds it through
 * LoadInfoItemCategoryCustom_Lobby_Touch, which filters items by category and passes them to its
 * list overload, which fills a GridView through CustomItemdapter_Lobby_Touch. The worker threads
 * only post Runnables through MenuManager.getMe().runOnUiThread, so every view change runs on the
 * UI thread.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;

/**
 * Holds only static builders and the nested grid adapter; almost every view, image and dialog call
 * goes through MenuManager.getMe(), so that activity must exist when these methods run.
 */
public class View_Custom_Lobby_Touch {
	
	/**
	 * Returns a new MATCH_PARENT RelativeLayout holding Layout_Fondo; container only supplies the
	 * Context. Layout_Fondo is set vertical and MATCH_PARENT, with a minimum height equal to the
	 * device height, so it stays at least one screen tall even with little content.
	 */
	public static View Cargar_Template_Custom_Lobby_Touch(final ViewGroup container, LinearLayout Layout_Fondo) {
		final Context contexto = container.getContext();
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * BACKGROUND  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		
		RelativeLayout Layout_root = new RelativeLayout(contexto);
		final RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty listener still makes the root clickable, so taps on blank background are
		// consumed here and do not pass to views beneath it.
		Layout_root.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * LAYOUT PRINCIPAL * * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(contexto));
		
		
		// Layout_Fondo must not already have a parent, or addView throws IllegalStateException.
		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}


	/**
	 * Fills Layout_Fondo with the lobby. Only room 0 of ArrayListClaseRoom supplies the photo,
	 * name and description, and each of those steps sits in its own try/catch, so an empty room
	 * list drops that piece instead of aborting the build. The category buttons and the item grid
	 * are built later, in a task posted to the UI thread.
	 */
	public static void Cargar_InfoModuloCustom_Lobby_Touch(final LinearLayout Layout_Fondo, final Context contexto,final ArrayList <Clase_Room> ArrayListClaseRoom , final int id_modulo, final int id_item, final int item_catalogo
			, final ArrayList <Product_Categories_Item> Obtener_Categorias_Modulo,final ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo) {
		
		
		// These log calls dereference all three lists, so none of them may be null.
		Logger.debugSR1_Full("LOBBY", "Cargar_InfoModuloCustom_Lobby_Touch ArrayListClaseRoom.size()"+ArrayListClaseRoom.size(), "");
		Logger.debugSR1_Full("LOBBY", "Cargar_InfoModuloCustom_Lobby_Touch id_modulo"+id_modulo, "");
		Logger.debugSR1_Full("LOBBY", "Cargar_InfoModuloCustom_Lobby_Touch id_item"+id_item, "");
		Logger.debugSR1_Full("LOBBY", "Cargar_InfoModuloCustom_Lobby_Touch Obtener_Categorias_Modulo.size()"+Obtener_Categorias_Modulo.size(), "");
		Logger.debugSR1_Full("LOBBY", "Cargar_InfoModuloCustom_Lobby_Touch Obtener_Todos_Item_Modulo.size()"+Obtener_Todos_Item_Modulo.size(), "");
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * CONTAINER SECCION cOMPLETA  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		final LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);
		// Layout_Container is a horizontal row, so the order of addView calls sets left-to-right
		// order: side menu first, item area second.
		Layout_Fondo.addView(Layout_Container);
		
		// Applies the template image keyed LOBBY_ACTIVITY_BACKGROUND_IMAGEN to the whole row,
		// sized to the full device width and height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN"
				, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe())
				, Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
		
		//TAMANIOS DE LOS ELEMENTOS
		final int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * CONTAINER MENU LATERAL  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		final LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);
		
		// Side menu background is sized to the menu width and the full device height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN"
				, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe())
				, tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * BARRA NAVEGATION  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		
		final int tamanio_alto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1);
		// The navigation bar spans the menu width and 10% of device height, so an 800 px tall
		// screen gives an 80 px bar.
		Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral,tamanio_alto));
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * GALERIA  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		try{
			// Any exception in this block, including IndexOutOfBoundsException from an empty room
			// list, is swallowed, so the rest of the menu still builds without a photo. The same
			// generated id goes to the photo builder and to the translation animation, which ties
			// the animation to that photo.
			final int id_elemento = Utils.getNumberId();
			
			// The photo source is chosen in order: the image id get_id_for_item finds for this
			// item and module among the first-level menu items (-1 means none), then room 0's
			// first image, then the DEFAULT_IMAGE template id. The photo is 60% of the menu width
			// on each side with a 20% margin, so 233 px gives 139 px and 46 px.
			final int id_imagen = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), id_item, id_modulo);
			if (id_imagen != -1){
				
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch( (int)(tamanio_ancho_menu_lateral*0.6),  (int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2),String.valueOf(id_imagen),id_elemento));
			}else if(ArrayListClaseRoom.get(0).getImages() != null && ArrayListClaseRoom.get(0).getImages().size()>0){
				
			
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch( (int)(tamanio_ancho_menu_lateral*0.6),  (int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2),String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0)),id_elemento));
			}else{
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral*0.6),  (int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE"), id_elemento));
			}
			Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_elemento, 0, 300, tamanio_ancho_menu_lateral);
		}catch(Exception e){
			
		}

		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * TITULO  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final int margen_titulo = (int)(tamanio_ancho_menu_lateral*0.1);
		// The title is 80% of the menu width with a 10% margin on each side, so it fills the menu
		// up to rounding: 233 px gives 23+186+23=232 px.
		final int ancho_tamanio_titulo = (int)(tamanio_ancho_menu_lateral*0.8);
		try{
			// Uses room 0's name. Any failure only logs "Error titulo", and the title is left out.
			Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSection_Lobby_Touch(ancho_tamanio_titulo, margen_titulo, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", ArrayListClaseRoom.get(0).getName()));
		}catch(Exception e){
			Log.d("LOBBY", "Error titulo" );
		}
	
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * DESCRIPCION MENU  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final int margen_Description = (int)(tamanio_ancho_menu_lateral*0.1);
		final int ancho_tamanio_Description = (int)(tamanio_ancho_menu_lateral*0.8);
		try{
			// The description's vertical margin is 1% of device height.
			final int margen_alto_Description = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
			// Uses room 0's description. Any failure silently leaves it out.
			Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewDescriptionSection_Lobby_Touch(ancho_tamanio_Description, margen_Description,margen_alto_Description,  "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT",ArrayListClaseRoom.get(0).getDescription()));
		}catch(Exception e){
			
		}
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * * TAMANIOS DE LOS BOTONES * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final int ancho_buttom_category = (int) (tamanio_ancho_menu_lateral  * 0.8);
		// Category buttons use the same 80%/10% split of menu width and the same 1%-of-height
		// vertical margin as the title and description.
		final int marge_alto_buttom_category =  (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
		final int margen_buttom_category =  (int) (tamanio_ancho_menu_lateral  * 0.1);
		
	
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * CONTAINER SECCION COMPLETA  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		
		final int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0226);
		// The item area gets the width left over after the side menu and a margin on each side.
		// For example, 1280 px gives margen=(int)28.928=28 and 1280-(56+233)=991 px.
		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - (margen*2 + tamanio_ancho_menu_lateral);
		// Only the top margin is subtracted from the height, matching the bottom margin of 0 set
		// below.
		int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - margen;
		
		
		/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
		 * * * * * * * * CONTAINER INFO ITEM  * * * * * * * * * * * * * * * * 
		 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
		final LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		final LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, tamanio_alto_container);
		// Left, top and right margins equal margen, and the bottom margin is 0.
		lp_Layout_Info_Generic.setMargins(margen, margen, margen, 0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		// Layout_Info_Generic is the shared target that each category load clears and refills with
		// a new grid.
		Layout_Container.addView(Layout_Info_Generic);
		
		
		// The thread does no work of its own. It only posts one Runnable to the UI thread, so the
		// buttons and grid are built later, on the UI thread, after this method has returned.
		Thread PintaFilasThread_ = new Thread(){
			public void run() {
				try{
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
				
					
				
						
								final ArrayList <Integer> identificadores = new ArrayList<Integer>();
					
								// For each category i, View_true.get(i) is the prebuilt selected
								// look, View_false.get(i) the unselected look, and
								// LinearLayout_button.get(i) the holder that shows one of them.
								// All three lists share the same index.
								final ArrayList <View> View_true = new ArrayList<View>();
								final ArrayList <View> View_false = new ArrayList<View>();
								final ArrayList <LinearLayout> LinearLayout_button = new ArrayList<LinearLayout>();
								// Holds ids of buttons that have ever been selected. Ids are
								// appended on each click and never removed, so the list can hold
								// duplicates.
								final ArrayList <Integer> identificadores_true = new ArrayList<Integer>();
								// With a null or empty category list, the grid shows all module
								// items with no buttons. With exactly one category, no buttons are
								// drawn and that category loads directly.
								if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0){
									
									
									
									// Buttons are drawn only when there are at least two
									// categories.
									if (Obtener_Categorias_Modulo.size() > 1){
										for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
											
											// The generated id lets the click handler match this
											// holder against identificadores_true.
											final int identificador = Utils.getNumberId();
											identificadores.add(identificador);
											
											// pos is a final copy of the loop index, because the
											// listener runs later and cannot capture the changing
											// i.
											final int pos = i;
											final LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
											LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(ancho_buttom_category, LayoutParams.WRAP_CONTENT);
											Layout_Button.setGravity(Gravity.CENTER);
											Layout_Button.setId(identificador);
											Layout_Button.setOrientation(LinearLayout.VERTICAL);
											Layout_Button.setLayoutParams(lp_Layout_Button);
											Layout_Menu_Lateral.addView(Layout_Button);
											LinearLayout_button.add(Layout_Button);
											
											// The builder is called twice per category, differing
											// only in the boolean, to prebuild the selected (true)
											// and unselected (false) variants that clicks swap in
											// and out.
											View_true.add(Funciones_Lobby_Touch.getViewContainerItemCategoryList_Lobby_Touch(ancho_buttom_category,marge_alto_buttom_category,margen_buttom_category, Obtener_Categorias_Modulo.get(i).getcategory_name(),Layout_Info_Generic,Obtener_Categorias_Modulo.get(i).getid(),Obtener_Todos_Item_Modulo, id_modulo, id_item, true, Layout_Button));
											View_false.add(Funciones_Lobby_Touch.getViewContainerItemCategoryList_Lobby_Touch(ancho_buttom_category,marge_alto_buttom_category,margen_buttom_category, Obtener_Categorias_Modulo.get(i).getcategory_name(),Layout_Info_Generic,Obtener_Categorias_Modulo.get(i).getid(),Obtener_Todos_Item_Modulo, id_modulo, id_item, false, Layout_Button));
											// A click first gives every holder ever recorded as
											// selected its unselected view back. It then shows
											// this holder's selected view and loads its category
											// with item_catalogo -1, so no detail dialog opens.
											// For example, if the list is [id0, id2] and button 1
											// is clicked, holders 0 and 2 are reset and then 1 is
											// shown as selected.
											Layout_Button.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													
													for (int i = 0; i < identificadores_true.size(); i++) {
														for (int j = 0; j < LinearLayout_button.size(); j++) {
															if (LinearLayout_button.get(j).getId() == identificadores_true.get(i)){
																// The holder is emptied before the prebuilt view is
																// added, because a view can have only one parent.
																// Re-adding View_false.get(j) while it is still
																// attached would throw.
																LinearLayout_button.get(j).removeAllViewsInLayout();
																LinearLayout_button.get(j).addView(View_false.get(j));
															}
														}
													}
													
													// Cleared first, so View_true.get(pos) can be added
													// even when it is already this holder's child.
													Layout_Button.removeAllViewsInLayout();
													Layout_Button.addView(View_true.get(pos));
													identificadores_true.add(Layout_Button.getId());
													
													LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(pos).getid(),Obtener_Todos_Item_Modulo,id_modulo,id_item, -1);
													
												
												}
											});
											// Category 0 starts selected and is the only one
											// loaded with item_catalogo, so a requested catalogue
											// item opens once, on first display.
											if (i == 0){
												Layout_Button.addView(View_true.get(i));
												identificadores_true.add(Layout_Button.getId());
												LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid(),Obtener_Todos_Item_Modulo,id_modulo,id_item, item_catalogo);
											}else{
												
												// Every other button starts with its unselected
												// view.
												Layout_Button.addView(View_false.get(i));
											}
										}
									}else{
										// This runs only for a single category; with two or more
										// categories, category 0 is loaded inside the loop.
										LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(0).getid(),Obtener_Todos_Item_Modulo,id_modulo,id_item, item_catalogo);
									}
								
									
								}else{
									// Without categories, the grid is built inline with the same
									// layout as the list overload, but over all module items. If
									// there are no items, Layout_Info_Generic stays empty.
									if (Obtener_Todos_Item_Modulo.size() > 0){
										
										Logger.debugSR1_Full("ANIMATION", "LOAD nooooooooo LoadInfoItemCategoryCustom_Lobby_Touch", "");
										
										// A minimum height of the full device height keeps the
										// grid at least one screen tall.
										final GridView Grid_Imagenes = new GridView(MenuManager.getMe());
										final LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
										Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()) );
										Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
										Grid_Imagenes.setNumColumns(3);
										Grid_Imagenes.setFadingEdgeLength(0);
										
										// Column width is the container width minus four
										// half-margins, divided by three. With a 991 px container
										// and margen 28, the gap is 14, columns are (991-56)/3=311
										// px, and rows at 80% are 248 px.
										int margen_linea = margen/2;
										int tamanio_columna = ((int)((tamanio_ancho_container - (margen_linea*4)) / 3.0));
										final int alto = (int) (tamanio_columna * 0.8);
										Grid_Imagenes.setColumnWidth(tamanio_columna);
										Grid_Imagenes.setVerticalSpacing(margen_linea);
										Grid_Imagenes.setHorizontalSpacing(margen_linea);
										Grid_Imagenes.setSelector(R.drawable.transparente);
										Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
										// One generated id per item, indexed by position. The
										// adapter sets each id on its cell, and the enter
										// animation is given the same id.
										final ArrayList <Integer> values = new ArrayList<Integer>();
										for(int j = 0; j<Obtener_Todos_Item_Modulo.size(); j++){
											values.add(Utils.getNumberId());
										}
										
										// The grid first gets an adapter over an empty list, so it
										// lays out with no cells. The real adapter is swapped in
										// 200 ms later.
										final ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo_ = new ArrayList <Clase_Item_Item>();
										Grid_Imagenes.setAdapter(new CustomItemdapter_Lobby_Touch(MenuManager.getMe(), Obtener_Todos_Item_Modulo_, tamanio_columna, alto,
												0, 0, 0, 0,values));
										
										
										
										
											// Handler() with no Looper argument binds to the
											// current thread's looper. This code runs on the UI
											// thread, so the delayed Runnable runs there too.
											final Handler handler = new Handler();
									        final Runnable r = new Runnable()
									        {
									            public void run() 
									            {try{
									        		// Setting a new adapter makes the grid rebuild its
									        		// cells from the full list, which starts their enter
									        		// animations. An exception here leaves the grid
									        		// empty.
									        		CustomItemdapter_Lobby_Touch adapter = new CustomItemdapter_Lobby_Touch(MenuManager.getMe(), Obtener_Todos_Item_Modulo, tamanio_columna, alto,
									    					0, 0, 0, 0,values);
									    			Grid_Imagenes.setAdapter(adapter);
									        	}catch(Exception e){
									        		
									        	}
									            }
									        };

									       	     // First argument is the Runnable you want executed
									       	     // Second argument is the delay
									        handler.postDelayed(r, 200);
										
										
										// The grid is added while still empty. The click listener
										// reads positions from Obtener_Todos_Item_Modulo, which
										// matches the cells once the real adapter is in place.
										Layout_Info_Generic.addView(Grid_Imagenes);
										// A tap opens FragmentDialog_GenericDetail with a JSON
										// string whose values are all strings. For example, module
										// 5, item 12 and a tapped item with id 40 give module "5",
										// item "12" and item_catalogo "40".
										Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
												FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
												JSONObject json_dialog = new JSONObject();
		
												try {
													json_dialog.put("module", String.valueOf(id_modulo));
													json_dialog.put("item", String.valueOf(id_item));
													json_dialog.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid()));
													Logger.debugSR1_Full("LOBBY", "String.valueOf(id_modulo)" + String.valueOf(id_modulo),"");
													Logger.debugSR1_Full("LOBBY","String.valueOf(id_item))" + String.valueOf(id_item),"");
													Logger.debugSR1_Full("LOBBY","String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid())"+ String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid()),"");
												} catch (JSONException e) {
													// A JSONException only prints a stack trace. The
													// dialog still opens with whatever keys were already
													// set.
													e.printStackTrace();
												}
												mGenericFragment.setContext(MenuManager.getMe());
												mGenericFragment.setInfo(json_dialog.toString());
												mGenericFragment.show(MenuManager.getMeFragmentManager(),	"tag");
												
											}
											});
										
										
										/*OnScrollListener*/
										Grid_Imagenes.setOnScrollListener(new AbsListView.OnScrollListener() {
											@Override
											public void onScrollStateChanged(AbsListView absListView, int scrollState) {
												// Image loading pauses only while the grid is
												// flinging, and only on Honeycomb or later. Any
												// other scroll state resumes it.
												if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
													if (hasHoneycomb()) {
														MenuManager.mImageFetcher.setPauseWork(true);
													}
												} else {
													MenuManager.mImageFetcher.setPauseWork(false);
												}
											}
		
											@Override
											public void onScroll(AbsListView absListView, int firstVisibleItem,
													int visibleItemCount, int totalItemCount) {
											}
										});
										
										/*HAcemos click en el item_catalogo si llega*/
										try{
											Logger.debugSR1_Full("BUGS_CLIENT", "________item_catalogo: " + item_catalogo, "");
											// -1 means no item was requested. Any other value
											// opens that item's detail dialog right after setup,
											// without a tap.
											if (item_catalogo != -1) {
												FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
												JSONObject json_dialog = new JSONObject();
			
												try {
													json_dialog.put("module", String.valueOf(id_modulo));
													json_dialog.put("item", String.valueOf(id_item));
													json_dialog.put("item_catalogo", String.valueOf(item_catalogo));
													Logger.debugSR1_Full("BUGS_CLIENT", "json_dialog: " + json_dialog.toString(), "");
												} catch (JSONException e) {
													e.printStackTrace();
												}
												mGenericFragment.setContext(MenuManager.getMe());
												mGenericFragment.setInfo(json_dialog.toString());
												mGenericFragment.show(MenuManager.getMeFragmentManager(),	"tag");
											}
										}catch(Exception e){
											
										}
										
									}
								}
								
								
								
					
							
								
							
					}});
				}catch(Exception e){
					
				}
			}
		};
		// start returns at once, so this method ends before the buttons and grid exist.
		PintaFilasThread_.start();
		
		
	}


	/**
	 * True on API 11 and above. It gates pausing the image fetcher during a fling.
	 */
	public static  boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}


	/**
	 * Clears Layout_Info_Generic, keeps the items whose getid_category equals id_category, and
	 * passes them to the list overload. For example, items with categories [3, 5, 3] and
	 * id_category 3 give a two-item grid. If no item matches, the area is left empty. The work is
	 * posted to the UI thread from a new thread.
	 */
	public static void LoadInfoItemCategoryCustom_Lobby_Touch(final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo, final int modulo, final int item, final int item_catalogo) {

		Logger.debugSR1_Full("ANIMATION", "LOAD LoadInfoItemCategoryCustom_Lobby_Touch", "");
		
		
		Thread PintaFilasThread_ = new Thread(){
			public void run() {
				try{
					MenuManager.getMe().runOnUiThread(new Runnable() {
	
						@Override
						public void run() {
							// Removes the previous grid before the new one is appended. The
							// filtered copy leaves the caller's list unchanged.
							Layout_Info_Generic.removeAllViewsInLayout();
							ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo_aux = new ArrayList <Clase_Item_Item>();
							if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size()>0){
								for (int j = 0; j < Obtener_Todos_Item_Modulo.size(); j++) {
									if (Obtener_Todos_Item_Modulo.get(j).getid_category() == id_category){
										Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
									}
								}
							}
							if (Obtener_Todos_Item_Modulo_aux.size() > 0){
								// This resolves to the list overload because the second argument
								// is an ArrayList, not an int.
								LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic, Obtener_Todos_Item_Modulo_aux, modulo, item ,item_catalogo);
							}
						}});}catch(Exception e ){
							
						}
				}
		};
		PintaFilasThread_.start();	
	}
	
	/**
	 * Appends a three-column GridView over the given items to Layout_Info_Generic. It must run on
	 * a thread with a Looper, in practice the UI thread, because it creates views and a Handler
	 * bound to the current looper. If item_catalogo is not -1, the detail dialog for it opens at
	 * once.
	 */
	public static void LoadInfoItemCategoryCustom_Lobby_Touch(final LinearLayout Layout_Info_Generic, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, 
			final int modulo, final int item ,final int item_catalogo) {
	
		// These three values repeat the formulas in Cargar_InfoModuloCustom_Lobby_Touch. They must
		// stay in step, or the columns will not fit Layout_Info_Generic.
		final int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		final int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0226);
		final int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - (margen*2 + tamanio_ancho_menu_lateral);
		
		final GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		final LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()) );
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(3);
		Grid_Imagenes.setFadingEdgeLength(0);
		
		int margen_linea = margen/2;
		// On a 1920 px wide device: menu 349, margen 43, container 1920-(86+349)=1485, gap 21,
		// column (1485-84)/3=467, and row height (int)(467*0.8)=373.
		int tamanio_columna = ((int)((tamanio_ancho_container - (margen_linea*4)) / 3.0));
		final int alto = (int) (tamanio_columna * 0.8);
		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_linea);
		Grid_Imagenes.setHorizontalSpacing(margen_linea);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		// values must be at least as long as the item list, because the adapter reads
		// values.get(position) for each new cell.
		final ArrayList <Integer> values = new ArrayList<Integer>();
		for(int j = 0; j<Obtener_Todos_Item_Modulo.size(); j++){
			values.add(Utils.getNumberId());
		}
		
		// An empty placeholder adapter, so nothing is drawn until the delayed swap.
		final ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo_ = new ArrayList <Clase_Item_Item>();
		Grid_Imagenes.setAdapter(new CustomItemdapter_Lobby_Touch(MenuManager.getMe(), Obtener_Todos_Item_Modulo_, tamanio_columna, alto,
				0, 0, 0, 0,values));
		
		
		
		
			// After 200 ms on this thread's looper, the real adapter replaces the placeholder and
			// the cells are built and animated.
			final Handler handler = new Handler();
	        final Runnable r = new Runnable()
	        {
	            public void run() 
	            {try{
	        		CustomItemdapter_Lobby_Touch adapter = new CustomItemdapter_Lobby_Touch(MenuManager.getMe(), Obtener_Todos_Item_Modulo, tamanio_columna, alto,
	    					0, 0, 0, 0,values);
	    			Grid_Imagenes.setAdapter(adapter);
	        	}catch(Exception e){
	        		
	        	}
	            }
	        };

	       	     // First argument is the Runnable you want executed
	       	     // Second argument is the delay
	        handler.postDelayed(r, 200);
		
		
		// Appended after whatever is already in Layout_Info_Generic. The category path clears it
		// first.
		Layout_Info_Generic.addView(Grid_Imagenes);
		// Builds the same module/item/item_catalogo JSON as the lobby grid, taking the id from the
		// list passed to this overload.
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
				JSONObject json_dialog = new JSONObject();

				try {
					json_dialog.put("module", String.valueOf(modulo));
					json_dialog.put("item", String.valueOf(item));
					json_dialog.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mGenericFragment.setContext(MenuManager.getMe());
				mGenericFragment.setInfo(json_dialog.toString());
				mGenericFragment.show(MenuManager.getMeFragmentManager(),	"tag");
				
			}
			});
		
		
		/*OnScrollListener*/
		Grid_Imagenes.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Pauses the shared image fetcher only during a fling on Honeycomb or later, and
				// resumes it for any other state.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (hasHoneycomb()) {
						MenuManager.mImageFetcher.setPauseWork(true);
					}
				} else {
					MenuManager.mImageFetcher.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		/*HAcemos click en el item_catalogo si llega*/
		try{
			Logger.debugSR1_Full("BUGS_CLIENT", "________item_catalogo: " + item_catalogo, "");
			// Opens the requested item's detail dialog directly when item_catalogo is not -1. Any
			// exception is swallowed so the grid stays usable.
			if (item_catalogo != -1) {
				FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
				JSONObject json_dialog = new JSONObject();

				try {
					json_dialog.put("module", String.valueOf(modulo));
					json_dialog.put("item", String.valueOf(item));
					json_dialog.put("item_catalogo", String.valueOf(item_catalogo));
					Logger.debugSR1_Full("BUGS_CLIENT", "json_dialog: " + json_dialog.toString(), "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mGenericFragment.setContext(MenuManager.getMe());
				mGenericFragment.setInfo(json_dialog.toString());
				mGenericFragment.show(MenuManager.getMeFragmentManager(),	"tag");
			}
		}catch(Exception e){
			
		}
		
	
	}
	
	
	 
/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
 * * * * * * * * ADAPTADOR * * * * * * * * * * * * * * * * 
 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */ 
 public static class CustomItemdapter_Lobby_Touch extends BaseAdapter 
	{
		/**
		 * Used to create each cell's views. Images, text styling and animations use
		 * MenuManager.getMe() instead.
		 */
		private Context context;
		/**
		 * getCount and getView index this list directly, so its size must not change while the
		 * grid shows it.
		 */
		private ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo;
		private int width;
		private int height;
		private int margen_left;
		private int margen_top;
		private int margen_right;
		private int margen_botton;
		LayoutInflater inflater;
		/**
		 * Per-position view ids, parallel to the item list. Each new cell takes
		 * values.get(position) as its id.
		 */
		private ArrayList <Integer> values;
		
		/**
		 * Caches one cell's four views in that cell's tag, so recycled cells skip rebuilding them.
		 */
		static class ViewHolder{
				LinearLayout Layout_Container_Fondo_ItemContainer;
				LinearLayout Layout_Container_Fondo_Item;
				RecyclingImageView Imagen_Item;
				TextView TextView_Name;
				
		}
		/**
		 * Stores the given references as they are, and records the creation time in time_1 as the
		 * baseline for the first cell's animation timing.
		 */
		public CustomItemdapter_Lobby_Touch(Context context, ArrayList <Clase_Item_Item> Obtener_Todos_Item_Modulo, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton,ArrayList <Integer> values)
		{
			super();
			this.context = context;
			this.Obtener_Todos_Item_Modulo = Obtener_Todos_Item_Modulo;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
			this.values = values;
			time_1 = System.currentTimeMillis();
		}
		/**
		 * time_1 is when the previous new cell was built (initially the adapter's creation), and
		 * time_2 is when the current one is built. Their gap shapes the staggered animation
		 * argument.
		 */
		long time_1;
		long time_2;
		@Override
		public int getCount() {
			return Obtener_Todos_Item_Modulo.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the item's id rather than the item itself. getItemId returns 0 for every
			// position.
			return Obtener_Todos_Item_Modulo.get(position).getid();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			
			int margen = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
			final int ancho_sin_shadow = (width ) ;
			final int alto_sin_shadow = (height - margen ) ;
			
			if (convertView == null) {
				
				holder = new ViewHolder();
				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				// New cells start at scale 0 and carry values.get(position) as their id. The enter
				// animation below is given the same id.
				holder.Layout_Container_Fondo_Item.setId(values.get(position));
				holder.Layout_Container_Fondo_Item.setScaleX(0);
				holder.Layout_Container_Fondo_Item.setScaleY(0);
				holder.Layout_Container_Fondo_ItemContainer = new LinearLayout(context);
				holder.Imagen_Item = new RecyclingImageView(context);
				holder.TextView_Name = new TextView(context);
				holder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP|Gravity.LEFT);
				holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(width,height));
				
				holder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP|Gravity.LEFT);
				holder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
				holder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new GridView.LayoutParams(ancho_sin_shadow,alto_sin_shadow));
				holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Fondo_ItemContainer);
			
				holder.Imagen_Item.setLayoutParams(new GridView.LayoutParams(width,(int)(height*0.68)));
				holder.Imagen_Item.setAdjustViewBounds(true);
				
				holder.Layout_Container_Fondo_ItemContainer.addView(holder.Imagen_Item);
				holder.TextView_Name.setLayoutParams(new GridView.LayoutParams(width,(int)(height*0.32)));
				holder.Layout_Container_Fondo_ItemContainer.addView(holder.TextView_Name);
				holder.TextView_Name.setMaxLines(2);
				holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
				convertView = holder.Layout_Container_Fondo_Item;
				convertView.setTag(holder);
				time_2 = System.currentTimeMillis();
				
				// && binds tighter than ||, so this means (time_2 <= time_1+50 && position <= 8)
				// || position == 0. In that case the last animation argument is 50+position*dif,
				// where dif=(time_2+50)-time_1. For example, position 3 built 10 ms after the
				// previous cell gives dif 60 and 230. Otherwise the argument is a flat 50.
				if (time_2 <= time_1 + 50 &&  position <= 8 || position == 0){
					long dif = ((time_2 + 50) - time_1);
					Logger.debugSR1_Full("ANIMATION", "con diferencia POSITION ES: "+ position + " (int)(100+dif): "+ String.valueOf((int)(50+dif)),"");
					Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position), position, 0, (int) (50+(position*dif)));
					// time_1 advances to this cell's build time in both branches, so each gap is
					// measured from the previous new cell.
					time_1 = time_2;
				}else{
					Logger.debugSR1_Full("ANIMATION", "sin diferencia POSITION ES: "+ position ,"");
					Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position), position, 0, 50);
					time_1 = time_2;
				}
			}// if
			else {
				 // No animation starts for recycled cells, so any recycled cell still at scale 0
				 // is forced to full scale, except at position 0, which keeps its current scale.
				 holder = (ViewHolder) convertView.getTag();
				 if (position != 0)
					 if (holder.Layout_Container_Fondo_Item.getScaleX() == 0){
						 holder.Layout_Container_Fondo_Item.setScaleX(1);
						 holder.Layout_Container_Fondo_Item.setScaleY(1);
						 convertView.setTag(holder);
					 }
			}
			// Both background images are reapplied on every call, for new and recycled cells
			// alike. The shadow image covers the full cell, and the plain one covers the shorter
			// inner container.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE"
					, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe())
					, width, height, 0, 0,5);
			
			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE"
					, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe())
					, ancho_sin_shadow, alto_sin_shadow, 0, 0);
			
			
			// Clearing first stops a recycled cell from showing the previous item's picture, and
			// leaves the cell blank for items with no image.
			holder.Imagen_Item.setImageDrawable(null);
			
			
			if (Obtener_Todos_Item_Modulo.get(position).getimagesString() != null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size()>0){
					
				// Only the item's first image string is used. It is turned into a URL and handed
				// to the shared image fetcher for Imagen_Item.
				String urlString = Gestion_Imagenes_Precarga.getImagenURL(Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0), MenuManager.getMe());
		        MenuManager.mImageFetcher.loadImage(urlString,holder.Imagen_Item);
		        holder.Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
			}
			
			// The name is set on every call using the item-name font key. TextView_Name is limited
			// to two lines with an end ellipsis.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).getName_Mostrar(), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", holder.TextView_Name, 4, Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 1, 0, 1,0);
			
			
			return convertView;
		}	
		
	}
	 
	 

}
