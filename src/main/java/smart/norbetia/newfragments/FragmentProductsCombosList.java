/*
 * Shows a catalogue for one module item: a horizontal category gallery above a vertical list of
 * product rows, driven by parameters read from the last navigation entry. onCreateView builds the
 * layout for the active template and reads module, item and map, plus optional voucher, category
 * and product filters. It then starts a background load of the module, currency symbol,
 * categories, products and combos. For template 4 that load ends by requesting a mask image, and
 * resultBitmap then builds the gallery and the list for category 0; swiping the gallery reloads
 * the list for the selected page. All state lives in static fields shared with the static nested
 * tasks, so onCreateView resets them and onDestroy clears them.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentProductsCombosList extends Fragment implements TabButtonControl, FragmentControl, ListenerGetImage {
	
	/**
	 * Declaración de variables
	 */

	static View 												view 									= null;
	/**
	 * Set from the container in onCreateView once the template is built; the static tasks and row
	 * builders use it for views and data lookups.
	 */
	static Context 												context 								= null;
	/**
	 * Template chosen in onCreateView: 4 builds the gallery-and-list layout here, 5 hands off to
	 * the lobby template, and other values build nothing.
	 */
	static int 													id_Template 							= 0;
	/**
	 * Generated id given to the gallery ViewPager, so it can later be found with findViewById to
	 * attach listeners and to clear it in onDestroy.
	 */
	static int 													Identificador_View_ViewPager_Catalogo 	= 0;
	/**
	 * 1 when the navigation entry's "map" parameter is 1, which adds the location icon to the nav
	 * bar.
	 */
	static int 													Hay_mapa 								= 0;
	/**
	 * Slider sizes all derive from 40% of the device width; for a width of 1000 the item width is
	 * 400, the gallery band height 560, the slider height 480 and the margin 40.
	 */
	static int 													altura_vista_slider 					= 0;
	static int 													altura_slider 							= 0;
	static int 													margen_vista_slider 					= 0;
	static int 													anchura_slider_view 					= 0;
	/**
	 * Module and item ids from navigation, -1 until parsed; they are passed to every data lookup
	 * and to the detail dialog.
	 */
	static int  												id_modulo 								= 0;
	static int  												id_item 								= 0;
	/**
	 * Template margin, read again from Utils each time content is loaded.
	 */
	static int 													margen 									= 0;
	/**
	 * Currency id of the module and its display symbol, which is appended to every non-zero price;
	 * the symbol falls back to empty when the lookup fails or returns null.
	 */
	static int 													currency 								= 0;
	static String 												symbol 									= "";
	/**
	 * Voucher id from navigation, -1 when the parameter is absent; the row click passes it on
	 * whenever it is not 0.
	 */
	static int 													id_voucher 								= -1;
	/**
	 * Category filter: when non-zero the category list is not loaded, the gallery is skipped and
	 * the list shows only this category.
	 */
	static int 													category_filtro_voucher 				= 0;
	/**
	 * Product filter: when non-zero the list shows only the first product with this id, whatever
	 * its category.
	 */
	static int 													product_filtro_voucher 					= 0;
    
	/**
	 * Declaración de objetos
	 */

	ListenerGetImage 											image_mask_listener;
	/**
	 * Vertical scroll container holding Radio_Group; the gallery touch listener stops it from
	 * intercepting while the pager is being touched.
	 */
	static ScrollView 											ScrollView_General 						= null;
	/**
	 * Layout_Fondo is the vertical background column; Linear_Fondo_Gallery sits at its top with
	 * height 0 until the slider height is set, and receives the gallery view.
	 */
	static LinearLayout 	 									Layout_Fondo 							= null,
																Linear_Fondo_Gallery 					= null;
	/**
	 * Holds the product list for the selected category; each reload replaces its single child.
	 */
	static LinearLayout 										Radio_Group 							= null;
	/**
	 * Module loaded in the background; its title goes to the nav bar and its currency to the
	 * prices.
	 */
	static Modulo_Generico 										modulo_Generico 						= null;
	
	/**
	 * Mask image delivered by resultBitmap and passed to the gallery builder.
	 */
	static Bitmap												Bitmap_Mask								= null;
	
	/**
	 * Filled by CargandoInfoSegundoPlano; arr_categorias stays null under a category filter.
	 */
	static ArrayList<Product_Categories_Item> 					arr_categorias 							= null;
	static ArrayList<Products_Item> 							arr_productos 							= null;
	static ArrayList<Combos_Items> 								arr_combos 								= null;
	/**
	 * Overwritten by every Obtener_Fila call with that row's product types, or with null for a
	 * combo.
	 */
	static ArrayList<Products_Item_Type> 						products_item_type 						= null;
	
	/**
	 * Releases the pager, the drawables and the static data; each step has its own try so that a
	 * failure, such as the pager not being found, does not skip the later steps.
	 */
	@Override
    public void onDestroy() {
        super.onDestroy();
        
        
        try
    	{
        	ViewPager mViewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Catalogo);
   			
        	mViewPager.destroyDrawingCache();
 	    	mViewPager.removeAllViews();
    	}
    	catch(Exception ex){ }
    	
    	try
    	{
    		// Drawables are released while view still refers to the tree; once it is nulled there
    		// is nothing left to walk.
    		FuncionesMemory.nullViewDrawablesRecursive(view);
    		FuncionesMemory.unbindDrawables(view);
    		
    		Layout_Fondo 			= null;
			Linear_Fondo_Gallery 	= null;
			
			view 					= null;
    	}
    	catch(Exception ex){}
    	
    	try
    	{
    		Bitmap_Mask 				= null;
			arr_categorias 				= null;
			arr_productos 				= null;
			arr_combos 					= null;
			products_item_type 			= null;
    	}
    	catch(Exception ex){}
    	
    	System.gc();
    }
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		image_mask_listener 		= this;
		
		modulo_Generico 			= null;
		
		altura_vista_slider 		= (int) ((Utils.getWidthDevice(context) * 0.4 ) * 1.4);
		margen_vista_slider 		= (int) ((Utils.getWidthDevice(context) * 0.4 ) * 0.1);
		altura_slider 				= (int) ((Utils.getWidthDevice(context) * 0.4 ) * 1.2);
		anchura_slider_view 		= (int) (Utils.getWidthDevice(context) * 0.4);
		// A new id for each creation, so each gallery built later gets a fresh ViewPager id.
		Identificador_View_ViewPager_Catalogo 	= Utils.getNumberId();
		id_Template 				= TemplateType.getTemplateEstablishment();
		
		NavegacionMenuManager.setBackTabNuevoManager();
		
		// The template is built before the data load starts, so the task's onPostExecute has
		// layouts to fill.
		View view = CargarTemplate(container, id_Template);
		
		context 					= container.getContext();
		
		// Every shared field is reset, since static values survive from the previous screen.
		id_modulo					= -1;
		id_item						= -1;
		id_voucher					= -1;
		
    	Hay_mapa 					= 0;
    	
    	category_filtro_voucher 	= 0;
    	product_filtro_voucher 	= 0;
		
		arr_categorias				= null;
		arr_productos				= null;
		arr_combos					= null;
		products_item_type			= null;
		
		try
    	{
    		
	    	// Without a navigation entry nothing is loaded and the empty template is shown.
	    	if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
	    	{
		    	Navegacion nav 			= Almacen_Navegacion.Obtener_Ultimo_Elemento();
		    	
		    	// module, item and map are required: a missing or non-numeric value throws to the
		    	// outer catch and the background load never starts.
		    	id_modulo 				= Integer.valueOf(nav.Obtener_Parametro("module"));
		    	id_item 				= Integer.valueOf(nav.Obtener_Parametro("item"));
		    	Hay_mapa 				= Integer.valueOf(nav.Obtener_Parametro("map"));
		    	
		    	// Each optional parameter has its own try, so a missing one keeps its default (-1
		    	// for the voucher, 0 for the filters) without affecting the others.
		    	try
		    	{
		    		id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
		    		
		    		
		    	}
		    	catch(Exception e){}
		    	
		    	try
		    	{
		    		category_filtro_voucher = Integer.valueOf(nav.Obtener_Parametro("category"));
		    	}
		    	catch(Exception e){}
		    	
		    	try
		    	{
		    		product_filtro_voucher = Integer.valueOf(nav.Obtener_Parametro("products"));
		    	}
		    	catch(Exception e){}
		    	
	    		// Module and item are passed as the task's two Integer arguments.
	    		TaskHelper.execute(new CargandoInfoSegundoPlano().execute(id_modulo, id_item));
	    	}
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
		
		return view;
	}
	
	
	
	@Override
	public void backTabButtonAction() {
		
		try
		{
			// Returns to the previous stored navigation entry; any error is ignored.
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch(Exception ex){}
	}

	
	
	@Override
	public void nextTabButtonAction() 
	{
		
	}

	
	
	@Override
	public void optionTabButtonAction(String identificador, int option) 
	{
		if(identificador.equals("alert_dialog"))
		{
			switch(option)
			{
				case 1:
				{
												
				}	
				break;
				
				case 2:
				{
			
				}
				break;
			}
		}
		else
		{
									
		}
	}	
	
	
	/**
	 * Builds the root view for the template. Template 4 hides the nav bar items except the left
	 * one, shows the logo and builds the SR1 layout. Template 5 builds a new Layout_Fondo for the
	 * lobby. For any other id, or if building throws, the static view is returned as it was.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		switch(id_Template)
		{
			case 4:
			{
				try
				{
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.LoadLogoApp();
					
					view = Cargar_Template_SR1(container);
				}
				catch(Exception ex){}
			}
			break;
			
			case 5:
			{
				try
				{
					Layout_Fondo 	= new LinearLayout(container.getContext());
					
					view = Gestion_View_Lobby.Load_View_Lobby_Catalogo_Template(container, Layout_Fondo);
				}
				catch(Exception ex){}
			}
			break;
		}		
		
		return view;
	}
	
	
	
	/**
	 * Builds root > Layout_Fondo (at least 90% of screen height) > [Linear_Fondo_Gallery,
	 * ScrollView_General > Radio_Group]. The gallery band starts at height 0 and gets its real
	 * height after the data load. Setting a click listener makes the root clickable, so taps on
	 * empty areas end here.
	 */
	public static View Cargar_Template_SR1(ViewGroup container)
	{
		Context context = container.getContext();
		
		LinearLayout Layout_root 	= new LinearLayout(context);
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				
			}
		});
		
		ScrollView_General 						= new ScrollView(context);
		android.widget.FrameLayout.LayoutParams lp_ScrollView_General = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		Layout_Fondo 							= new LinearLayout(context);
		LayoutParams lp_Layout_Fondo 			= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
		
		Linear_Fondo_Gallery 					= new LinearLayout(context);
        LayoutParams lp_Linear_Fondo_Gallery 	= new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);
        Linear_Fondo_Gallery.setGravity(Gravity.CENTER);
        Layout_Fondo.addView(Linear_Fondo_Gallery);
		
        Radio_Group								= new LinearLayout(context);
		LayoutParams lp_radioGroup 				= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		ScrollView_General.addView(Radio_Group);
		
		Layout_Fondo.addView(ScrollView_General);
		
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
	}
	
	
	
	/**
	 * Fills the SR1 layout once the data and the mask are ready. It starts the gallery task only
	 * when categories exist, loads the list for index 0 and sets the background images of the
	 * column and the gallery band. Called from resultBitmap, or directly when a category filter
	 * skips the gallery.
	 */
	public static void Cargar_Info_Template_SR1()
	{
		try
		{
			if(arr_categorias != null && arr_categorias.size() > 0)
			{
				Utils.arrAsyncTask.add(new Pintar_Gallery().execute(arr_categorias));
			}
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
			// Index 0 is the first category; under a category filter the index is not used.
			LoadInfoByCategory(0);
			
			margen = Utils.getTamanioMargenTemplate(context);
			
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_LIST_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);
			
			// The gallery band background takes Layout_Fondo's width but altura_slider as its
			// height.
			Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fondo_Gallery, 2, "BACKGROUND_SLIDER_CATEGORY_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Layout_Fondo.getWidth(), altura_slider, 0, 0);
		}
		catch(Exception ex)
		{
		
		}
	}
	
	
	
	/**
	 * Builds the category gallery off the UI thread from the mask and the slider sizes, then
	 * attaches it and wires the pager to reload the list on page change. The pager is looked up by
	 * the generated id passed to ViewGalleryRoomServices.
	 */
	private static class Pintar_Gallery extends AsyncTask<ArrayList<Product_Categories_Item>, Void, View>
	{
		public Pintar_Gallery()
		{
			
		}
		
		
		
		@Override
		protected void onPreExecute()
		{
			
		}
		
		
		
		@Override
		protected void onPostExecute(final View view)
		{
			MenuManager.getMe().runOnUiThread(new Runnable()
			{
				@SuppressLint("ClickableViewAccessibility") @Override
				public void run() 
				{
					// Views built in doInBackground are attached here on the UI thread, unless the
					// screen has been left (onDestroy cleared the layout) in the meantime.
					if (Linear_Fondo_Gallery == null) return;
					Linear_Fondo_Gallery.addView(view);
					
					try
					{
						ViewPager mViewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Catalogo);
	    				
	    		    	// While a finger is down or moving on the pager the scroll view may not
	    		    	// intercept, so horizontal swipes are not taken as vertical scrolls, and
	    		    	// ACTION_UP gives interception back. These three actions return false so
	    		    	// the pager still handles them; any other action returns true and leaves
	    		    	// the flag as it was.
	    		    	mViewPager.setOnTouchListener(new View.OnTouchListener()
	        	        {
	        	            public boolean onTouch(View v, MotionEvent event)
	        	            {
	        	                boolean toBeReturned = false;
	        	                
	        	                int action = event.getAction();
	        	                
	        	            	switch(action)
	        	            	{
	        	            		case MotionEvent.ACTION_DOWN: {
	        	            				ScrollView_General.requestDisallowInterceptTouchEvent(true);
	        	            			}
	        	            		break;
	        		            
	        	            		case MotionEvent.ACTION_UP: {
	        	            			ScrollView_General.requestDisallowInterceptTouchEvent(false);
	        	            		}
	        	            		break;
	        	            		default: toBeReturned = true; break;
	        	            		case MotionEvent.ACTION_MOVE:
		        		            {
			        		        	ScrollView_General.requestDisallowInterceptTouchEvent(true);
		        		            }
	        		            	break;
		        	                	        	                
	        	            	}
	        	            	
	        	            	return toBeReturned;	
	        	            }
	        	        });
	    		    	
	        	        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
	    		    	{
	    		    		@Override
	    		    		public void onPageSelected(int position)
	    		    		{	    			
	    		    			// The page position is used directly as an index into
	    		    			// arr_categorias.
	    		    			LoadInfoByCategory(position);
	    		    			
	    		    			try
	    		    			{
		    		    			// The gallery view's tag holds a JSON map used to repaint the
		    		    			// selected item's background; a missing or bad tag only logs.
		    		    			JSONObject jsonRelacionesIds = new JSONObject(view.getTag().toString());
		    		    			
		    		    			UtilsElementInterfaces.repinta_fondo_seleccionado(position, jsonRelacionesIds);
	    		    			}
	    		    			catch(Exception e)
	    		    			{
	    		    				e.printStackTrace();
	    		    			}
	    		    		}
	    		    		
	    		    		
	    		    		
	    		    		@Override
	    		    		public void onPageScrollStateChanged(int state)
	    		    		{
	    		    			
	    		    		}

	    		          
	    		          
	    		    		@Override
	    		    		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	    		    		{
	    		    		}
	    				});
	        	        
					}
					catch(Exception ex){}
				}
			});
		}
	
	
		
		@Override
		protected View doInBackground(ArrayList<Product_Categories_Item>... array) 
		{
			
			// The gallery spans the full device width at slider height, with the category list
			// taken from the task's single argument.
			View view = UtilsElementInterfaces.ViewGalleryRoomServices(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider, array[0], margen_vista_slider, Identificador_View_ViewPager_Catalogo);
			
			return view;
		}
	}
	
	
	/**
	 * Loads the module, currency, categories, products and combos for module and item in the
	 * background, then builds the screen for the template. The result is always true; a failure
	 * stops loading at that point and leaves the later fields null.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {

		public CargandoInfoSegundoPlano() 
        {
            
        }

        
        
        @Override
        protected void onPreExecute() 
        {
        	
        }

        
        
        @Override
        protected void onPostExecute(Boolean coupon)
        {
        	// Template 4 sets up the nav bar and then either fills the content directly under a
        	// category filter, or gives the gallery band its height and requests the mask image,
        	// whose arrival in resultBitmap continues the load. Template 5 passes all the data to
        	// the lobby template.
        	switch(id_Template)
        	{
    			case 4:
    			{
    				try
    				{
    					if(Hay_mapa == 1)
    					{
    						Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
    					}
    					
    					try
    					{
        					// With no module loaded the title call throws and the app logo is
        					// shown instead.
        					Gestion_Nav_Bar.ChangeTextNavBar(modulo_Generico.gettitulo());
    					}
    					catch(Exception e)
    					{
    						Gestion_Nav_Bar.LoadLogoApp();
    					}
    					
    					
    					// Drops any earlier gallery before a new one is added.
    					Linear_Fondo_Gallery.removeAllViewsInLayout();
    					
    					if(category_filtro_voucher != 0)
    					{
    						Cargar_Info_Template_SR1();
    					}
    					else
    					{
	    					MenuManager.getMe().runOnUiThread(new Runnable()
	    					{
	    						@Override
	    						public void run() 
	    						{
	    							LayoutParams lp_Linear_Fondo_Gallery = new LayoutParams(LayoutParams.MATCH_PARENT, altura_vista_slider);
	    							Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);	
	    						}
	    					});
	    					
	    					MenuManager.getMe().runOnUiThread(new Runnable()
	    					{
	    						@Override
	    						public void run() 
	    						{
	    							CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
	    						    
	    							int id = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
	    							// image_mask_listener is this fragment, so the bitmap comes
	    							// back through resultBitmap.
	    							cacheImageView.setImageBitmapReturn (context, String.valueOf(id), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0, image_mask_listener);
	    						}
	    					});
    					}
    			    	
    				}
    				catch(Exception ex){}
    			}
    			break;
    			
    			case 5:
    			{
    				try
    				{
    					MenuManager.getMe().runOnUiThread(new Runnable()
    					{
    						@Override
    						public void run() 
    						{
    							Gestion_View_Lobby.Load_View_Lobby_Catalogo_Container_Info(context, Layout_Fondo, arr_categorias, arr_productos, id_modulo, id_item, currency, symbol, modulo_Generico);			
	    					}
    					});
    				}
    				catch(Exception ex){}
    			}
    			break;
    			
    			default:
    			{
    				
    			}
    			break;
        	}
        }

        

        @Override
        protected Boolean doInBackground(Integer... arg0)
        {
        	try
    		{
        		// The module is loaded first because the analytics title and the currency depend
        		// on it; if it is null, reading the currency throws and the final catch skips all
        		// three lists.
        		modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
    			
        		try
        		{
        			String name_modulo = modulo_Generico.getTitulo_analytics();
        			// Screen name is "Catalog - " followed by the module's analytics title.
        			AnalyticsUtils.setScreenAnalytics("Catalog - " + name_modulo, context, true);
        		}
        		catch(Exception ex){}
        		
        		currency = modulo_Generico.getcurrency();
        		
        		try
        		{
        			symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
        			
        			if(symbol == null)
        			{
        				symbol = "";
        			}
        		}
        		catch(Exception e)
        		{
        			symbol = "";
        		}
    			
    			// Categories are only needed for the gallery, which a category filter skips.
    			if(category_filtro_voucher == 0)
    			{
	        		arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(arg0[0], arg0[1], context);	
    			}
	
        		arr_productos = Funciones_Utilidades.Obtener_Products_Item(arg0[0], arg0[1], context);
        		arr_combos = Funciones_Utilidades.Obtener_Combos_Items(arg0[0], arg0[1], context);
    		}
    		catch(Exception ex){}
    		
       		return true;
        }
    }
	
	
	
	/**
	 * Callback from CacheImageView: it stores the mask and then builds the gallery and the list,
	 * so under template 4 without a filter the content appears only after the image request
	 * answers.
	 */
	@Override
	public void resultBitmap(Bitmap bitmap, String key) 
	{	
		Logger.debugSR1_Full("CATALOGO", "bitmap en result es: " + bitmap, "");
		
		Bitmap_Mask = bitmap;
		
		Cargar_Info_Template_SR1();
	}
	
	
	
	/**
	 * Clears the current list at once, then builds the list for the given gallery index in the
	 * background; the task is kept in Utils.arrAsyncTask.
	 */
	public static void LoadInfoByCategory(int id)
	{
			try
			{
				Radio_Group.removeAllViews();
				
				Utils.arrAsyncTask.add(new CargandoInfoCategroy().execute(id));
			}
			catch(Exception ex){}	
	}
	
	
	
	/**
	 * Builds the rows for one category in doInBackground and swaps them into Radio_Group in
	 * onPostExecute; only template 4 attaches the result.
	 */
	public static class CargandoInfoCategroy extends AsyncTask<Integer, Void, View>
    {

		public CargandoInfoCategroy() 
        {
            
        }

        
        
        @Override
        protected void onPreExecute() 
        {
        	
        }

        
        
        @Override
        protected void onPostExecute(final View view)
        {
        	
        	switch(id_Template)
        	{
    			case 4:
    			{
    				MenuManager.getMe().runOnUiThread(new Runnable()
    				{
						@Override
						public void run() 
						{
							try
							{
								// Cleared again because several tasks can finish after quick
								// swipes; each finishing task replaces the list, so the last one
								// to finish stays.
								Radio_Group.removeAllViews();
			    				Radio_Group.addView(view);
							}
							catch(Exception e)
							{
								
							}
						}
					});
    			}
    			break;
    			
    			default:
    			{
    				
    			}
    			break;
        	}
        	
        }

        

        @Override
        protected View doInBackground(Integer...arg0) 
        {
        	
        	LinearLayout Layout_Temp 		= new LinearLayout(context);
        	LayoutParams lp_Layout_Temp 	= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        	Layout_Temp.setOrientation(LinearLayout.VERTICAL);
        	Layout_Temp.setLayoutParams(lp_Layout_Temp);
        	
	        
	        try
	        {
	        	int altura_fila 	= TemplateType.getTamanioFilasListados(context);
	        	
	        	margen 				= Utils.getTamanioMargenTemplate(context);
	        	
	        	
				// The filter id wins over the gallery index; with filter 12 the rows of category
				// 12 are shown whatever page is selected.
				int id_categoria = 0;
				
				if(category_filtro_voucher != 0)
				{
					id_categoria = category_filtro_voucher;
				}
				else	
				{
					Product_Categories_Item categoria = arr_categorias.get(arg0[0]);
					id_categoria = categoria.getid();
				}
		       
		        // With a product filter the scan stops at the first product with that id, so the
		        // list has at most one row; otherwise every product of the category is added in
		        // order. An exception keeps the rows added so far.
		        for(int j=0;j<arr_productos.size();j++)
		        {
		        	Products_Item producto = arr_productos.get(j);
								
		        	if(product_filtro_voucher != 0)
					{
		        		if(product_filtro_voucher == producto.getid())
		        		{
		        			View Layout_View_Product_Aux = Obtener_Fila(context, producto, 1);
    		        		
    		        		Layout_Temp.addView(Layout_View_Product_Aux);
    		        		// Each separator is full width and 0.2% of screen height, e.g. 2 px
    		        		// for a height of 1000.
    		        		Layout_Temp.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002), 0));
		        			
		        			break;
		        		}
					}
					else
					{
						if(id_categoria == producto.getid_category())
						{
			        		View Layout_View_Product_Aux = Obtener_Fila(context, producto, 1);
			        		
			        		Layout_Temp.addView(Layout_View_Product_Aux);
			        		Layout_Temp.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002), 0));
						}
					}
		        }
	        }
	        catch(Exception ex){}
	        
       		return Layout_Temp;
        }
    }
	
	
	
	/**
	 * Fixed-size bar with equal left and right margins, filled with the separator image from the
	 * template.
	 */
	public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen)
	{
		LinearLayout Layout_Barra = new LinearLayout(context);
		LayoutParams lp_Layout_Barra = new LayoutParams(ancho, alto);
		lp_Layout_Barra.setMargins(margen, 0, margen, 0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, "SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0);
	
		return Layout_Barra;
	}



	/**
	 * Builds one list row for a product (any tipo but 3) or a combo (tipo 3): the name takes the
	 * left 75%, a price column the right 25%, over a background image of device width by row
	 * height. The tag stores tipo and id so the click can open the detail dialog.
	 */
	public static View Obtener_Fila(Context context, Object objeto, int tipo)
	{
		
		int id_objeto = 0;
		
		int altura_fila 	= TemplateType.getTamanioFilasListados(context);
		
		RelativeLayout 						rel_layout_fila 		= new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams rel_Layout_fila_params 	= new android.widget.RelativeLayout.LayoutParams(Utils.getWidthDevice(context), altura_fila);
        rel_layout_fila.setLayoutParams(rel_Layout_fila_params);			
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, rel_layout_fila, 1, "BACKGROUND_ITEM_LIST_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altura_fila, 0, 0, 5);
		
		LinearLayout      Layout_fila    			= new LinearLayout(context);
		LayoutParams lp_Layout_fila 				= new LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		
		TextView          textView_item       		= new TextView(context);
		LayoutParams lp_textView_item 				= new LayoutParams((int) (Utils.getWidthDevice(context) * 0.75), LayoutParams.MATCH_PARENT);
		textView_item.setLayoutParams(lp_textView_item);	
		
		boolean show_from = false;
		
		Combos_Items combo = null;
		
		if(tipo == 3)
		{
			combo = (Combos_Items) objeto;
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(combo.getName(), context, "PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);	

			id_objeto = combo.getid();			
			
			products_item_type = null;
		}
		else
		{
			Products_Item producto = (Products_Item) objeto;
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(producto.getName(), context, "PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);		
			
			id_objeto = producto.getid();
			
			// A product's types go into the shared field; for a combo it is set to null, which
			// skips the type-based price branches below.
			products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
		}
		
		Layout_fila.addView(textView_item);
		
		LinearLayout          Layout_fila_Textos_PF    	= new LinearLayout(context);
		LayoutParams lp_Layout_fila_Textos_PF 			= new LayoutParams((int) (Utils.getWidthDevice(context) * 0.25), LayoutParams.MATCH_PARENT);
		Layout_fila_Textos_PF.setLayoutParams(lp_Layout_fila_Textos_PF);
		Layout_fila_Textos_PF.setOrientation(LinearLayout.VERTICAL);
		Layout_fila_Textos_PF.setGravity(Gravity.CENTER);
		Layout_fila.addView(Layout_fila_Textos_PF);
		
		TextView          textView_item_from       		= new TextView(context);
		// The "from" label starts at 0×0, so it takes no space unless show_from resizes it.
		LayoutParams lp_textView_item_from 				= new LayoutParams(0, 0);
		textView_item_from.setLayoutParams(lp_textView_item_from);
			
		TextView          textView_item_price      		= new TextView(context);
		LayoutParams lp_textView_item_price 			= new LayoutParams((int) (Utils.getWidthDevice(context) * 0.25), LayoutParams.WRAP_CONTENT);
		textView_item_price.setLayoutParams(lp_textView_item_price);
		
		String price = "";
		
		// Several types show the lowest price with the "from" label, one type shows its price
		// without the label, and no types leave the price empty. A zero price becomes empty in
		// each case, so a lowest price of zero hides both price and label.
		if(products_item_type != null && products_item_type.size() > 1)
		{
			price = String.valueOf(Funciones_Utilidades.getminPriceFromProductType(products_item_type));
			
			if(Utils.checkPriceIsNotZero(price))
			{
				price += "" + symbol;
				
				show_from = true;
			}
			else
			{
				price = "";
				
				show_from = false;
			}
		}
		
		if(products_item_type != null && products_item_type.size() == 1)
		{
			Products_Item_Type product_item = products_item_type.get(0);
			
			price = "" + product_item.getprice();
			
			if(Utils.checkPriceIsNotZero(price))
			{
				price += "" + symbol;
			}
			else
			{
				price = "";
			}
		}
			
		if(show_from == true)
		{
			LayoutParams lp_textView_item_from1 = new LayoutParams((int) (Utils.getWidthDevice(context) * 0.25), LayoutParams.WRAP_CONTENT);
			textView_item_from.setLayoutParams(lp_textView_item_from1);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FROM"), context, "TEXT_PRICE_FROM_ROOM_SERVICE_FONT", textView_item_from, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, Utils.getTamanioMargenTemplateDoublePorcent(context), 0);
		}	
		
		// For a combo its own price is the only source, since products_item_type is null for it.
		if(tipo == 3)
		{
			price = "" + combo.getprice();
			
			if(Utils.checkPriceIsNotZero(price))
			{
				price += "" + symbol;
			}
			else
			{
				price = "";
			}
		}
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(price, context, "PRICE_PRODUCT_ROOM_SERVICE_FONT", textView_item_price, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, Utils.getTamanioMargenTemplateDoublePorcent(context), 0);
			
		Layout_fila_Textos_PF.addView(textView_item_from);	
		Layout_fila_Textos_PF.addView(textView_item_price);	
		
		rel_layout_fila.addView(Layout_fila);

		// tipo and id travel in the tag as JSON and are parsed back in the click handler.
		JSONObject jsonparams = new JSONObject();
		
		try 
		{
			jsonparams.put("tipo", tipo);
			jsonparams.put("id_objeto", id_objeto);
			
			Layout_fila.setTag(jsonparams.toString());
		} 
		catch (JSONException e1) 
		{
			e1.printStackTrace();
		}
		
		Layout_fila.setOnClickListener(new OnClickListener()
        {
            public void onClick(View arg0) 
            {
	    		try
	    		{
	    			RoomServicesCatalogDialogFragment mRoomServicesCatalogFragment = new RoomServicesCatalogDialogFragment();
	    			
	    			JSONObject jsontag = new JSONObject(arg0.getTag().toString());
	    			
	    			int tipo = jsontag.getInt("tipo");
					
					int id_objeto = jsontag.getInt("id_objeto");
					
	    			// Dialog parameters: module and item from the shared fields, map forced to
	    			// "0", empty turn and name, and the catalog screen type as view.
	    			JSONObject json_room_service = new JSONObject();
		    		json_room_service.put("module", String.valueOf(id_modulo)) ;
		    		json_room_service.put("item", String.valueOf(id_item));
		    		json_room_service.put("map", String.valueOf(0));
		    		json_room_service.put("tipo", String.valueOf(tipo));
		    		json_room_service.put("id_objeto", String.valueOf(id_objeto));
		    		json_room_service.put("turn", "");
		    		json_room_service.put("name", "");
		    		json_room_service.put("view", RoomServicesCatalogDialogFragment.Tipo_Screem_Catalog);
		    		
		    		// Any value other than 0, including the -1 default, is passed as the voucher.
		    		if(id_voucher != 0)
		    		{
		    			json_room_service.put("voucher", String.valueOf(id_voucher));
		    		}
		    		
		    		mRoomServicesCatalogFragment.setContext(context);
		    		mRoomServicesCatalogFragment.setInfo(json_room_service.toString());
		    		mRoomServicesCatalogFragment.show(MenuManager.getMeFragmentManager(), "tag");
		    	}
		    	catch (JSONException e) 
		    	{
					e.printStackTrace();
				}
	    	}
	    });
		
		return rel_layout_fila;		
	}
	
	
	
}
