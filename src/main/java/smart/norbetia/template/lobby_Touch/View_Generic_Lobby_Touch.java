/*
 * Builds a touch-screen lobby page for one content module: a full-device-size root whose inner
 * layout is filled with a side menu on the left and an item grid on the right.
 * Cargar_Template_Generic_Lobby_Touch creates the empty frame, and
 * Cargar_Info_Template_Lobby_Touch_Generic then fills that frame. When the module has more than
 * one category, the side menu gets one toggle button per category, and a tap rebuilds the grid
 * with that category's items. Grid cells come from StandarItemdapter_Lobby_Touch, which gives
 * every cell a pre-generated view id so Animation_Custom can find the cell and animate it in.
 * Tapping a cell, or passing a preselected lobby item id other than -1, opens a
 * FragmentDialog_GenericDetail built from a small JSON object that holds the module and item.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;

/**
 * Holds static builders only; the layouts and lists they create are captured by the listeners and
 * runnables they register, not stored in fields.
 */
public class View_Generic_Lobby_Touch {


	/**
	 * Returns a root that fills its parent and holds the caller's Layout_Fondo. Call this first,
	 * then pass the same Layout_Fondo to Cargar_Info_Template_Lobby_Touch_Generic, which appends
	 * the module content to it.
	 */
	public static View Cargar_Template_Generic_Lobby_Touch(ViewGroup container,LinearLayout Layout_Fondo) {
		 
		Context context=container.getContext();

    	LinearLayout Layout_root = new LinearLayout(context);
    	LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	Layout_root.setLayoutParams(lp_Layout_root);

    
    	// An empty listener still marks the root as clickable, so taps that reach it are handled
    	// here and go no further.
    	Layout_root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
			}
        });
    	 
    	// Layout_Fondo is sized to the full device in pixels, not to the parent, and its minimum
    	// height is also the device height.
    	LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
     	
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(context));
        
        Layout_root.addView(Layout_Fondo);

         return Layout_root;
	 
	}

	/**
	 * Chooses the content builder by module id: module 10 goes to the activities view and every
	 * other id goes to the generic view below, titled with the name ObtenerNombreModulo gives for
	 * the id. The chosen view is appended to Layout_Fondo.
	 */
	public static void Cargar_Info_Template_Lobby_Touch_Generic(Context context, LinearLayout Layout_Fondo, int ID_Modulo,int id_item_lobby,ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,ArrayList<Categories_Modulo> Obtener_Categorias_Modulo) {

				if (ID_Modulo==10)Layout_Fondo.addView(View_Actividades_Lobby_Touch.Cargar_InfoModuloActividades_Lobby_Touch(Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo));
				else Layout_Fondo.addView(View_Generic_Lobby_Touch.Cargar_InfoModuloGenerico_Lobby_Touch(context,Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo,Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context),id_item_lobby));
				
	}
	
	/**
	 * Builds the horizontal page: a side menu with navigation bar, module photo, title and
	 * optional category buttons, and next to it an info area that holds the item grid. Which grid
	 * appears depends on the category count: more than one gives buttons with the first category
	 * preselected, exactly one loads that category directly, and none shows all items.
	 * id_item_lobby, when not -1, opens that item's detail dialog on first load.
	 */
	public static View Cargar_InfoModuloGenerico_Lobby_Touch(final Context contexto,final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo,String Titulo,final int id_item_lobby) {
		
		// Children are added left to right: the side menu first, then Layout_Info_Generic.
		final LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(Utils.getWidthDevice(contexto),LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()),0,0);

		// Side menu width is 18.22% of the device width, truncated; for example a 1280 px wide
		// device gives (int)(233.216) = 233 px. Every later size in the side menu derives from
		// this value.
		int tamanio_ancho_menu_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		

		final LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral,LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()),0,0);
		
		// The navigation bar gets the full menu width and 10% of the device height, for example 80
		// px on an 800 px tall screen.
		Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));

		// Picks the module photo in order: an id found for the module among the first-level menu
		// items, then the first image of item 0, then the DEFAULT_IMAGE key. The photo is 60% of
		// the menu width with a 20% margin, for example 139 px and 46 px for a 233 px menu. If the
		// item list is empty, get(0) throws, and the catch below skips both the photo and its
		// animation without logging.
		try{//para cargar la imagen principal de un modulo
				// The id is generated before the view is built because the same value is passed to
				// the photo builder and then to the animation, which looks the view up by it.
				int id_elemento = Utils.getNumberId();

				int id_imagen=Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(),-1,Obtener_Todos_Item_Modulo.get(0).getcmsModule());

				if (id_imagen!=-1){
					Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral*0.6),(int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2), String.valueOf(id_imagen),id_elemento));
				}
				else if (Obtener_Todos_Item_Modulo.get(0).getimages()!=null && Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
					Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral*0.6),(int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2), String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),id_elemento));
				}
				else{
					
					Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral*0.6),(int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2),Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"DEFAULT_IMAGE"),id_elemento));
				
				}
				Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_elemento,0,300, tamanio_ancho_menu_lateral);
		}
		 catch(Exception e){}
				
		// The title spans 80% of the menu with 10% side margins, so for a 233 px menu it is 186 px
		// wide with 23 px on each side.
		int margen_titulo=(int)(tamanio_ancho_menu_lateral * 0.1);
		int ancho_tamanio_titulo=(int)(tamanio_ancho_menu_lateral * 0.8);
			

		try{//para añadir el titulo de la seccion
				
				int margen_alto_Description=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
				
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(ancho_tamanio_titulo, margen_titulo, 0, margen_titulo, margen_alto_Description,"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT",Titulo));
		}
		catch(Exception e){
			// A failure here is only logged; the rest of the page is still built without a title.
			Logger.debugSR1_Full("LOBBY","Error titulo","");
		}
		
		
		
		
		// The page margin is 2.26% of the device width, for example (int)(28.928) = 28 px on a
		// 1280 px device.
		int margen=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0226);

		// The info area width is what remains after the side menu and a margin on both sides, for
		// example 1280 - (2*28 + 233) = 991 px.
		int tamanio_ancho_container=Utils.getWidthDevice(MenuManager.getMe()) - ((2 * margen) + tamanio_ancho_menu_lateral);
		
		// Height keeps only the top margin, since the bottom margin set below is 0.
		int tamanio_alto_container=Utils.getHeightDevice(MenuManager.getMe()) - (margen);
		

		// Category buttons share the title's geometry: 80% of the menu wide, 10% side margin, and
		// a top and bottom spacing of 1% of the device height.
		int ancho_buttom_category=(int)(tamanio_ancho_menu_lateral * 0.8);

		
		int margen_buttom_category=(int)(tamanio_ancho_menu_lateral * 0.1);
		
		int marge_alto_buttom_category=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
		

		// Layout_Info_Generic is the area that every later grid load clears and refills; the
		// category click handlers capture it.
		final LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container,tamanio_alto_container);
		lp_Layout_Info_Generic.setMargins(margen, margen ,margen,0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		Layout_Container.addView(Layout_Info_Generic);

				
		// A null or empty category list falls through to the plain grid of all items in the else
		// branch.
		if (Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0){//preguntamos si el modulo tiene categorias	
				// identificadores holds each button's generated id, LinearLayout_button the
				// buttons themselves, and View_true and View_false the selected and unselected
				// views, all at the category's index. identificadores_true collects the ids of
				// buttons that have been marked selected.
				final ArrayList<Integer> identificadores = new ArrayList<Integer>();
				final ArrayList<View> View_true = new ArrayList<View>();
				final ArrayList<View> View_false = new ArrayList<View>();	
				final ArrayList<LinearLayout> LinearLayout_button=new ArrayList<LinearLayout>();
				final ArrayList<Integer> identificadores_true = new ArrayList<Integer>();

				// Buttons are only built for two or more categories; a single category needs no
				// switcher.
				if (Obtener_Categorias_Modulo.size()>1){
									
									for (int i=0; i<Obtener_Categorias_Modulo.size();i++){
				    
				                        // The generated id is set on the button so the click
				                        // handler can match it against identificadores_true.
				                        final int identificador = Utils.getNumberId();
				    			    	identificadores.add(identificador);
				    			    	
					                	LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());	
								    	LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(ancho_buttom_category,LayoutParams.WRAP_CONTENT);
								    	Layout_Button.setGravity(Gravity.CENTER);
								    	Layout_Button.setId(identificador);
								    	Layout_Button.setOrientation(LinearLayout.VERTICAL);
								    	Layout_Button.setLayoutParams(lp_Layout_Button);
				 
								    	Layout_Menu_Lateral.addView(Layout_Button);
					                	LinearLayout_button.add(Layout_Button);
					    			    
									    // Each button gets two prebuilt views, selected (true) and
									    // unselected (false), so tapping a button swaps views
									    // instead of inflating new ones. Items are read at index
									    // i, the same index as the category, or at the last item
									    // when there are fewer items than categories.
									    final int pos_item=Math.min(i, Obtener_Todos_Item_Modulo.size()-1);
									    View_true.add(Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_buttom_category, marge_alto_buttom_category, margen_buttom_category, Obtener_Categorias_Modulo.get(i).getName_category(),Layout_Info_Generic,Obtener_Categorias_Modulo.get(i).getid_categoria(),Obtener_Todos_Item_Modulo,Obtener_Todos_Item_Modulo.get(pos_item).getcmsModule(),Obtener_Todos_Item_Modulo.get(pos_item).getid_Item(), true,Layout_Button));
									    View_false.add(Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_buttom_category, marge_alto_buttom_category, margen_buttom_category, Obtener_Categorias_Modulo.get(i).getName_category(),Layout_Info_Generic,Obtener_Categorias_Modulo.get(i).getid_categoria(),Obtener_Todos_Item_Modulo,Obtener_Todos_Item_Modulo.get(pos_item).getcmsModule(),Obtener_Todos_Item_Modulo.get(pos_item).getid_Item(), false,Layout_Button));
									    
									    // Copied to a final so the listener keeps this loop's
									    // index.
									    final int pos=i;
				                        
									    Layout_Button.setOnClickListener(new View.OnClickListener() {
				         	            		public void onClick(View arg0) {
				         	            			
				                                    // Every button whose id is in identificadores_true
				                                    // is switched back to its unselected view. The list
				                                    // only grows, so on later taps ids that are already
				                                    // unselected are reset again, which leaves them
				                                    // unchanged.
				                                    for (int i=0; i<identificadores_true.size();i++){

					                                    	for (int j=0; j<LinearLayout_button.size();j++){

					                                    		if (LinearLayout_button.get(j).getId()==identificadores_true.get(i)){	
					                                                    LinearLayout_button.get(j).removeAllViewsInLayout();
					                                                    LinearLayout_button.get(j).addView(View_false.get(j));												                  	
					                                    		}
					                                    	}
				                                    	}
				         	            			
				         	            			
				                                    // The tapped button's content is then swapped for
				                                    // its selected view, after the reset loop so it is
				                                    // not undone.
				                                    Layout_Button.removeAllViewsInLayout();
				                                    Layout_Button.addView(View_true.get(pos));
				                                    
				                                    identificadores_true.add(Layout_Button.getId());
				                                    
				                                    
				                                    // Loads the items of the tapped category. The module
				                                    // and item ids are read from the item list at
				                                    // pos_item (the category's position, or the last item
				                                    // when there are fewer items), not taken from the
				                                    // category itself.
				                                    LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(pos).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(pos_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(pos_item).getid_Item(),-1);

				         	            		}
				                    });
							    
							    // The first category starts selected and loads its grid
							    // immediately, and it is the only load that receives
							    // id_item_lobby; taps pass -1, so the preselected item's dialog
							    // opens at most once from this path.
							    if (i==0){
				            	
									    Layout_Button.addView(View_true.get(i));
									    
									    identificadores_true.add(Layout_Button.getId());
									    
										LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic,Obtener_Categorias_Modulo.get(i).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(),id_item_lobby);
							    }
							    else{
				            	
									    Layout_Button.addView(View_false.get(i));
				            	
							    }
									    
									}
				}
				else{
						//si solo tiene una categoria cargamos directamente la info de esa categoria	
					
							try{
								// Any exception, such as an empty item list making get(0) fail,
								// leaves the info area empty with no log.
								LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic,Obtener_Categorias_Modulo.get(0).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(),id_item_lobby);
							}
							catch(Exception e){
								
							}
				}
		 }
	    else{
			//preguntamos si tiene informacion, si la tiene, se pinta si no no se pinta nada	
			try{
					
					// With no categories, only a non-empty item list shows a grid, and all items
					// are shown at once.
					if (Obtener_Todos_Item_Modulo.size()>0){
						
						final GridView Grid_Imagenes = new GridView(MenuManager.getMe());
						
						LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
						Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
						
						Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
						Grid_Imagenes.setNumColumns(3);
			        	Grid_Imagenes.setFadingEdgeLength(0);
			        	
			        	int margen_linea=margen / 2;
			        	
						// Three columns and four gaps of half a margin each: with a 991 px area
						// and a 14 px gap, (991 - 56) / 3 = 311 px per column, and the cell height
						// is 80% of that, (int)(248.8) = 248 px.
						int tamanio_columna= (tamanio_ancho_container - ((4 * margen_linea ))) / 3;
						int alto = (int)(tamanio_columna * 0.80);

						Grid_Imagenes.setColumnWidth(tamanio_columna);
						Grid_Imagenes.setVerticalSpacing(margen_linea);
						Grid_Imagenes.setHorizontalSpacing(margen_linea);
				    	Grid_Imagenes.setSelector(R.drawable.transparente);
				    	Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
				    	
				    	// One generated id per item, made outside the adapter so the empty adapter
				    	// and the delayed real adapter use the same ids.
				    	final ArrayList<Integer> values = new ArrayList<Integer>();
				    	for (int j=0; j<Obtener_Todos_Item_Modulo.size();j++){
				    		values.add(Utils.getNumberId());
				    	}
				    	
				    	Layout_Info_Generic.addView(Grid_Imagenes);
				    	
				    	final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_ = new ArrayList<Modulo_Generico>();
				    	// The grid is first attached with an empty list, and the real adapter
				    	// replaces it 200 ms later, so cells are created and animate in only after
				    	// that delay.
				    	Grid_Imagenes.setAdapter(new StandarItemdapter_Lobby_Touch(contexto, Obtener_Todos_Item_Modulo_, tamanio_columna, alto,0,0,0,0,values));

				    	final Handler handler_ = new Handler();
				    	handler_.postDelayed(new Runnable() {
				    	  @SuppressLint("NewApi")
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						public void run() {
				    		try{
				    			StandarItemdapter_Lobby_Touch adapter = new  StandarItemdapter_Lobby_Touch(contexto,Obtener_Todos_Item_Modulo,tamanio_columna, alto,0,0,0,0,values);
				            	Grid_Imagenes.setAdapter(adapter);
									
							}
							catch(Exception e){
								
								}
				    	  }
				    	}, 200);
				    	
				    	
				    	// Each tap opens a detail dialog whose JSON holds the module and item of
				    	// the tapped position, both as strings.
				    	Grid_Imagenes.setOnItemClickListener( new OnItemClickListener() {
				    		 public void onItemClick(AdapterView<?> parent, View v,
										int position, long id) {
				    			 
			    			 
				    			 	FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
				    	   	
				    		    	JSONObject json_dialog = new JSONObject();
				    		    	
				    		    	try {
				    		    		json_dialog.put("module", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getcmsModule()));
										json_dialog.put("item", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid_Item()));

				    				} catch (JSONException e) {
										e.printStackTrace();
									}

				    		    	mGenericFragment.setContext(MenuManager.getMe());
				    		    	mGenericFragment.setInfo(json_dialog.toString());
				    		    	mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
				    		}
				    	 });
				
				    	
				    	// While flinging, image loading is paused, but only on Honeycomb or later;
				    	// any other scroll state resumes it on every version.
				    	Grid_Imagenes.setOnScrollListener(new OnScrollListener() {
				    		
				    		  @Override
								public void onScrollStateChanged(final AbsListView absListView, int scrollState) {
									if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
										if (hasHoneycomb()) {
				
											MenuManager.mImageFetcher.setPauseWork(true);
											
										}
									} else {
										MenuManager.mImageFetcher.setPauseWork(false);
											
									}
								}
								
								@Override
								public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
								}
	            	
					    	});
					    	
					    	
					    	
					   
					    	
					    	// After one second, if a lobby item was preselected, its dialog opens
					    	// using the module of item 0. A failure inside the runnable is
					    	// swallowed, so no dialog opens.
					    	final Handler handler = new Handler();
					    	handler.postDelayed(new Runnable() {
					    	  @SuppressLint("NewApi")
							@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
							public void run() {
					    		try{
					    			  if (id_item_lobby!=-1){
					    				  
											FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
							           	
							    		    JSONObject json_dialog = new JSONObject();
							    		    	
							    		    	
				    		    				try {
				    		    					json_dialog.put("module", String.valueOf(Obtener_Todos_Item_Modulo.get(0).getcmsModule()));
													json_dialog.put("item", id_item_lobby);
													
												} catch (Exception e) {
													e.printStackTrace();
												}



												mGenericFragment.setContext(MenuManager.getMe());
												mGenericFragment.setInfo(json_dialog.toString());
												mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
					    		            		
					    		            	
					    		            	
					    		            }
					    		}
					    		catch(Exception e){
					    			
					    		}
					    	  }
					    	}, 1000L);
							    
							    
							    	    
					}
					
				}
			catch(Exception e){
					
			}
		
	    }

		return Layout_Container;
	}

	/**
	 * True on API level 11 (Honeycomb) or higher.
	 */
	public static boolean hasHoneycomb() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
	}
		
	/**
	 * Filters the full item list to one category and rebuilds the info area from it. The worker
	 * thread only posts a runnable to the UI thread, so clearing, filtering and grid building all
	 * run on the UI thread after the current call returns.
	 */
	public static void LoadInfoItemCategoryModulo_Lobby_Touch(final LinearLayout Layout_Info_Generic,final int id_category,final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final int modulo,final int item,final int id_item_lobby){
	
	    Thread PintaFilasThread_ = new Thread()  {
	    	  public void run() {
	    		  
	    		  	try { 			    		  		
	    			MenuManager.getMe(). runOnUiThread(new Runnable() { 
	    					public void run() { 
	    						
	    							// Cleared before filtering, so a category with no matching
	    							// items leaves the area empty instead of showing the previous
	    							// category's grid.
	    							Layout_Info_Generic.removeAllViewsInLayout();
	    							

	    							ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_aux = new ArrayList<Modulo_Generico>();
	    							
	    							// Keeps items whose category id equals id_category, in their
	    							// original order; a null or empty list yields no items.
	    							if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size()>0){										
	    								for (int j=0; j<Obtener_Todos_Item_Modulo.size();j++){
	    									if (Obtener_Todos_Item_Modulo.get(j).getid_Categoria()==id_category){
	    										Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
	    									}
	    								}
	    							}
	    							
	    							// The overload below is called only when at least one item
	    							// matched.
	    							if (Obtener_Todos_Item_Modulo_aux.size()>0){
	    								LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic,Obtener_Todos_Item_Modulo_aux, modulo, item,id_item_lobby);
	    							}
	    							
	    							}
	    							});
	    	  }
	    		  	catch(Exception e){
	    		  		
	    		  	}
	    	    }
	    	   };

	    	   PintaFilasThread_.start(); 
	}
		
	
		
	/**
	 * Builds the three-column grid for an already filtered item list and adds it to
	 * Layout_Info_Generic. modulo is used as the module for every dialog opened here, while each
	 * item id is read from the tapped item; item is not read by this method.
	 */
	public static void LoadInfoItemCategoryModulo_Lobby_Touch(final LinearLayout Layout_Info_Generic,final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Aux,final int modulo,final int item,final int id_item_lobby){



		final int tamanio_ancho_menu_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);	
		
		// Sizes here are computed on their own with a 4.16% margin, not from the info area built
		// by the caller: on a 1280 px device the margin is 53 px and the width is 1280 - (106 +
		// 233) = 941 px.
		int margen=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);

		int tamanio_ancho_container=Utils.getWidthDevice(MenuManager.getMe()) - ((2 * margen) + tamanio_ancho_menu_lateral);
	
		
		
		final GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
		
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(3);
    	Grid_Imagenes.setFadingEdgeLength(0);

		// Cell height comes from the device height rather than the column width, for example
		// (int)(800 * 0.3361) = 268 px.
		int alto = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.3361);
		
		// The gap is 0.4166% of the device width, (int)(5.33) = 5 px on 1280 px, so a column is
		// (941 - 20) / 3 = 307 px.
		int margen_linea=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.004166);
    	
		int tamanio_columna= (tamanio_ancho_container - ((4 * margen_linea ))) / 3;

		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_linea);
		Grid_Imagenes.setHorizontalSpacing(margen_linea);
    	Grid_Imagenes.setSelector(R.drawable.transparente);
    	Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
    	
    	
    	// One generated view id per filtered item, shared by the empty and the real adapter so
    	// each cell's animation can find its view.
    	final ArrayList<Integer> values = new ArrayList<Integer>();
    	for (int j=0; j<Obtener_Todos_Item_Modulo_Aux.size();j++){
    		values.add(Utils.getNumberId());
    	}
    	
    	
    	final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_ = new ArrayList<Modulo_Generico>();
    	// As in the plain grid, the empty adapter is swapped for the filtered list 200 ms later.
    	Grid_Imagenes.setAdapter(new StandarItemdapter_Lobby_Touch(MenuManager.getMe(), Obtener_Todos_Item_Modulo_, tamanio_columna, alto,0,0,0,0,values));

    	final Handler handler_ = new Handler();
    	handler_.postDelayed(new Runnable() {
    	  @SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		public void run() {
    		try{
    			StandarItemdapter_Lobby_Touch adapter = new  StandarItemdapter_Lobby_Touch(MenuManager.getMe(),Obtener_Todos_Item_Modulo_Aux,tamanio_columna, alto,0,0,0,0,values);

    			Grid_Imagenes.setAdapter(adapter);
				
			}
			catch(Exception e){
				
			}
    	  }
    	}, 200);
    	
    	Layout_Info_Generic.addView(Grid_Imagenes);
    	
    	// The dialog's JSON holds the module as a string and the item id of the tapped position in
    	// the filtered list.
    	Grid_Imagenes.setOnItemClickListener( new OnItemClickListener() {
    		 public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
    			 	FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
    	   	
    		    	JSONObject json_dialog = new JSONObject();
    		    	
    		    	try {
    		    		json_dialog.put("module", String.valueOf(modulo));
						json_dialog.put("item", Obtener_Todos_Item_Modulo_Aux.get(position).getid_Item());

    				} catch (JSONException e) {
						e.printStackTrace();
					}


    		    	mGenericFragment.setContext(MenuManager.getMe());
    		    	mGenericFragment.setInfo(json_dialog.toString());
    		    	mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
    		}
    	 });
    	
    	Grid_Imagenes.setOnScrollListener(new OnScrollListener() {
    		
    		  @Override
				public void onScrollStateChanged(final AbsListView absListView, int scrollState) {
					// Pause fetcher to ensure smoother scrolling when flinging
					if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
						if (hasHoneycomb()) {

							MenuManager.mImageFetcher.setPauseWork(true);
							
						}
					} else {
						MenuManager.mImageFetcher.setPauseWork(false);
							
					}
				}
				
				@Override
				public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
				}
        	
	    	});
    	
	    	
	    	// Unlike the grid above, the preselected lobby item's dialog opens right away here,
	    	// with no delay. Category button taps pass -1, so it opens only on the first load.
	    	try{
				  // The dialog here is built from modulo and id_item_lobby, not from an entry of
				  // the filtered list.
				  if (id_item_lobby!=-1){
					  
						FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
		           	
		    		    JSONObject json_dialog = new JSONObject();
		    		    	
		    		    	
		    		    	try {
		    		    		json_dialog.put("module", String.valueOf(modulo));
									json_dialog.put("item", id_item_lobby);
								
							} catch (Exception e) {
								e.printStackTrace();
							}

		    		    	mGenericFragment.setContext(MenuManager.getMe());
		    		    	mGenericFragment.setInfo(json_dialog.toString());
		    		    	mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
		    		            		
		    		            }
		    		}
		    		catch(Exception e){
		    			
		    	}
    	
	}

	/**
	 * Grid adapter that builds each cell as a shadow background holding an inner container with an
	 * image and a two-line title. Each new cell starts at scale 0 and grows in through
	 * Animation_Custom, which finds it by the id at its position in values.
	 */
	public static class StandarItemdapter_Lobby_Touch extends BaseAdapter {
		
		
		/**
		 * width and height are the full cell size; the four margins are stored but getView does
		 * not read them.
		 */
		private Context context;
	     private ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo;
	     
	    private int width, height; 
	    private int margen_left, margen_top, margen_right,margen_botton;
	    private ArrayList<Integer> values;
	    
	    LayoutInflater inflater;
	    /**
	     * time_1 is the time the previous new cell was made, or the adapter's creation for the
	     * first one; time_2 is the current cell's creation time; time is the gap between them plus
	     * 50 ms, used to stagger the animations.
	     */
	    long time_1;
		long time_2;
		long time;

		public StandarItemdapter_Lobby_Touch(Context context, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,int width, int height,int margen_left, int margen_top, int margen_right,int margen_botton, ArrayList<Integer> values) {
			super();
			this.context = context;
			this.Obtener_Todos_Item_Modulo = Obtener_Todos_Item_Modulo;

			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
			this.values=values;
			
			time_1=System.currentTimeMillis();
			
		}

		/**
		 * The count follows the list passed in, so the empty list given first yields an empty
		 * grid.
		 */
		public int getCount() {
			return Obtener_Todos_Item_Modulo.size();
		}

		/**
		 * Returns the item's id value rather than the Modulo_Generico itself.
		 */
		public Object getItem(int position) {
			return Obtener_Todos_Item_Modulo.get(position).getid_Item();
		}

		public long getItemId(int position) {
			return 0;
		}


		/**
		 * Caches the views of one cell so recycled cells are refilled without searching their
		 * children.
		 */
		static class ViewHolder {
	        
	        RecyclingImageView Imagen_Item;
	        LinearLayout Layout_Container_Fondo_Item;
	        LinearLayout Layout_Container_Fondo_ItemContainer;
	        TextView TextView_Name;
		}
		
		

		/**
		 * New cells are built, given their id and scale 0, and scheduled to animate in; recycled
		 * cells are reused and forced visible if they are still unscaled. Backgrounds, image and
		 * title are set every time, for both paths.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			// The inner container is shorter than the cell by 0.3% of the device height, which
			// leaves the strip where the shadow background shows. For example, an 800 px tall
			// device and a 248 px cell give a 2 px strip and a 246 px inner height.
			final int margen=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
			
			final int ancho_sin_shadow = width;
			final int alto_sin_shadow = height - margen;
			
			ViewHolder holder; 
			
	if (convertView == null) {

				holder = new ViewHolder();
				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				// The id comes from values at the position the view is created for and stays with
				// the view when the grid recycles it for other positions.
				holder.Layout_Container_Fondo_Item.setId(values.get(position));
				// Starts invisible at scale 0; only the entry animation or the recycle branch
				// below brings it to full size.
				holder.Layout_Container_Fondo_Item.setScaleX(0);
				holder.Layout_Container_Fondo_Item.setScaleY(0);
				holder.Layout_Container_Fondo_ItemContainer = new LinearLayout(context);

				holder.Imagen_Item = new RecyclingImageView(context);
				holder.TextView_Name = new TextView(context);
				

		        holder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP | Gravity.LEFT);
		        holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);	
		        holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(width,height));
		        
		        holder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP | Gravity.LEFT);
		        holder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);	
		        holder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new GridView.LayoutParams(ancho_sin_shadow,alto_sin_shadow));

		        holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Fondo_ItemContainer);
		        
				// The image takes 68% of the cell height and the title 32%, for example 168 px and
				// 79 px for a 248 px cell.
				holder.Imagen_Item.setLayoutParams(new GridView.LayoutParams(width, (int)(height * 0.68)));
				holder.Imagen_Item.setAdjustViewBounds(true);
		        holder.Layout_Container_Fondo_ItemContainer.addView(holder.Imagen_Item);
                
				holder.TextView_Name.setLayoutParams(new GridView.LayoutParams(width, (int)(height * 0.32)));
		        holder.Layout_Container_Fondo_ItemContainer.addView(holder.TextView_Name);
               
		        holder.TextView_Name.setMaxLines(2);
		        holder.TextView_Name.setEllipsize(TruncateAt.END);

				convertView = holder.Layout_Container_Fondo_Item;
		        convertView.setTag(holder);
		        
		        
		        	

		        // The condition groups as (within 50 ms of the previous new cell and position
		        // below 9) or position 0. Cells that arrive in a quick burst get a delay that
		        // grows with their position; any other cell animates after a fixed 50 ms.
		        time_2=System.currentTimeMillis();

		        //preguntamos si el tiempo que transcurrio entre multiples entradas es menor a 50 milisegundos
		        if (time_2<=(time_1+50) && position<9 || position==0) {
		        	
		        	// Example: a cell at position 3 made 20 ms after the previous one gives time =
		        	// 20 + 50 = 70, so its delay is 50 + 3*70 = 260 ms.
		        	time=time_2+50-time_1;
		        	

		        	Logger.debugSR1_Full("ANIMATION","con diferencia POSITION ES: "+position+" (int)(100+dif): "+(int)(50+time),"");
		        	Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position),position, 0, (int) (50+ (position*time)));

		        	// time_1 is moved forward on both paths, so each gap is measured only from the
		        	// previous new cell.
		        	time_1=time_2;
		        }
		        else{
		        	 Logger.debugSR1_Full("ANIMATION","sin diferencia POSITION ES: "+position,"");
		        	 Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position),position, 0, 50);
		        	 time_1=time_2;
		        }
		        
		        
		        
			} else {
				
				
				// A reused view still at scale 0 has not finished animating in, so it is set to
				// full size to keep it visible; position 0 is excluded from this.
				holder = (ViewHolder) convertView.getTag();
				
				//si el elemento sigue sin escalar, lo dejamos visible para que ya no desaparezca
				
			if (position!=0 && holder.Layout_Container_Fondo_Item.getScaleX()== 0) {
						 
						 holder.Layout_Container_Fondo_Item.setScaleX(1);
					     holder.Layout_Container_Fondo_Item.setScaleY(1);
						 convertView.setTag(holder);
			}
				
			}
			
			// Read again so both the new and the recycled path continue with the same holder.
			holder = (ViewHolder) convertView.getTag();
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), width, height,0,0,5);
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_sin_shadow, alto_sin_shadow,0,0);
			// Uses the item's first image string if it has any; otherwise it loads the
			// DEFAULT_IMAGE key, and any failure there leaves the image unchanged.
			if (Obtener_Todos_Item_Modulo.get(position).getimagesString() !=null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size()>0){
								String urlString = Gestion_Imagenes_Precarga.getImagenURL(Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0),MenuManager.getMe());
								holder.Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
								MenuManager.mImageFetcher.loadImage(urlString, holder.Imagen_Item);
				}
			else{
								
								try {
									String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")),MenuManager.getMe());
									holder.Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
									MenuManager.mImageFetcher.loadImage(urlString, holder.Imagen_Item);
								} catch (Exception e) {
									
								}
			}	
			// The title is set on every bind, so a recycled cell always shows the title of its
			// current position.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).gettitulo(),MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", holder.TextView_Name, 4, Gravity.CENTER, 1, 0, 1,0);

			return convertView;
		}


	}



}
