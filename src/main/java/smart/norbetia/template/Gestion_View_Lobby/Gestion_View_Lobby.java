/*
 * Picks between two families of lobby screens, a plain lobby family and a touch lobby family, and
 * forwards each screen request to the matching view class. The choice rests on one shared piece of
 * state, the public static selector VIEW_TYPE_ESTABLISMENT, which every method reads at the moment
 * it runs. Most screens come as a pair: a template method that builds and returns the root view
 * (most of them also hide the top navigation bar), and an info method that fills the given
 * LinearLayout with data. Several screens (WTDN, map, map balloons, additional info, server
 * response handling) are only built for the touch family, so under the plain lobby selector they
 * return null or do nothing. The weather widget and logout screens call the same class in both
 * branches.
 */
package smart.norbetia.template.Gestion_View_Lobby;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Utils;
import smart.norbetia.lobby.Item_FrontPage_Extend;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Clase_Categories_Maps;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Clase_weather_forecast;
import smart.norbetia.modulos.Clase_weather_now;
import smart.norbetia.modulos.Item_Gallery;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.template.lobby.Funciones_Lobby;
import smart.norbetia.template.lobby.View_Actividades_Detail_Lobby;
import smart.norbetia.template.lobby.View_Catalogo_Detail_Lobby;
import smart.norbetia.template.lobby.View_Catalogo_Lobby;
import smart.norbetia.template.lobby.View_Custom_Lobby;
import smart.norbetia.template.lobby.View_FrontPage_Lobby;
import smart.norbetia.template.lobby.View_Gallery_Lobby;
import smart.norbetia.template.lobby.View_Generic_Detail_Lobby;
import smart.norbetia.template.lobby.View_Generic_Lobby;
import smart.norbetia.template.lobby.View_Menu_Language_Lobby;
import smart.norbetia.template.lobby.View_Menu_Lobby;
import smart.norbetia.template.lobby_Touch.Funciones_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Actividades_Detail_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Aditional_Info_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Catalogo_Detail_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Catalogo_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Custom_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Gallery_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Generic_Detail_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Generic_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Logout_App;
import smart.norbetia.template.lobby_Touch.View_Mapa_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Menu_Language_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Menu_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_New_FrontPage_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_WTDN_Lobby_Touch;
import smart.norbetia.template.lobby_Touch.View_Widget_Weather;

/**
 * Holds only static members, so it keeps no per-instance state; the selector below is the one
 * value that every method reads.
 */
public class Gestion_View_Lobby {
	
	/*Constants*/
	public static final int VIEW_TYPE_LOBBY=0;
	/**
	 * The two values the selector is compared against; each switch in this class has a case for
	 * each of them and no default case.
	 */
	public static final int VIEW_TYPE_LOBBY_TOUCH=1;
	
	/**
	 * Starts as VIEW_TYPE_LOBBY_TOUCH (1) and is not final, so any code can switch families at
	 * runtime. A value other than 0 or 1 matches no case: every void method then does nothing and
	 * every template method returns null.
	 */
	public static int VIEW_TYPE_ESTABLISMENT=1;
	
    /**
     * Starts the front page spinner of whichever family is selected. Any exception from the
     * spinner call is caught and dropped, so a failure there never reaches the caller.
     */
    public static void StartSpinnerUpdate(){
    	switch (VIEW_TYPE_ESTABLISMENT){
    											case VIEW_TYPE_LOBBY:
    																try{
    																	View_FrontPage_Lobby.Start_Spinner();
    																}catch(Exception e){
    																	
    																}
    																break;
    											case VIEW_TYPE_LOBBY_TOUCH:
																			try{
																				View_New_FrontPage_Lobby_Touch.Start_Spinner();
																			}catch(Exception e){
																				
																			}
																			break;
    	}
    }
    
   /**
    * Stops the spinner through the same family choice as StartSpinnerUpdate; exceptions are
    * likewise discarded, so the call can be made at any time without a try block at the call site.
    */
   public static void StopSpinnerUpdate(){
    	switch (VIEW_TYPE_ESTABLISMENT){
    												case VIEW_TYPE_LOBBY:
		 																try{
		 																	View_FrontPage_Lobby.Stop_Spinner();
		 																}catch(Exception e){
		 																	
		 																}
		 																break;
		 										case VIEW_TYPE_LOBBY_TOUCH:
														try{
															View_New_FrontPage_Lobby_Touch.Stop_Spinner();
														}catch(Exception e){
															
														}
														break;
			}
   }
    
    /*VIEW_FRONTPAGE*/
	public static View Load_View_Lobby_FrontPage_Template(ViewGroup container,LinearLayout Layout_Fondo){
		// Stays null when the selector matches neither case, so callers of this method must handle
		// a null root.
		View rootView = null; 
		
		// The top bar is hidden before the switch, so it is hidden even when the selector is
		// unknown and no view is built.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		// The chosen class builds the front page layout from the container and Layout_Fondo and
		// hands back its root view.
		switch (VIEW_TYPE_ESTABLISMENT){
    											case VIEW_TYPE_LOBBY:
    																rootView=View_FrontPage_Lobby.Load_Template_FrontPage_Lobby(container,Layout_Fondo);
    																break;
    											case VIEW_TYPE_LOBBY_TOUCH:
    																rootView=View_New_FrontPage_Lobby_Touch.Load_Template_FrontPage_Lobby_Touch(container,Layout_Fondo);
    																break;
    	}
    	
    	return rootView;
	}
	
	/**
	 * Fills the front page once its template exists. Both branches add a top bar sized from the
	 * device size; only the touch branch goes on to load the item list through the network
	 * interface, and the plain branch ignores ArrayList_Item_FrontPage and net.
	 */
	public static void Load_View_Lobby_FrontPage_Container_Info(final Context context,Activity activity,final LinearLayout Layout_Fondo,final ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage,final NetworkInterface net){
		
		// The orientation request is made on the calling thread, before the view work is queued,
		// so the activity is asked for landscape even if the Runnable runs later.
		activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		
		// View changes must run on the UI thread; runOnUiThread runs the Runnable at once when
		// already on that thread and otherwise posts it. The parameters are final so the anonymous
		// Runnable can capture them.
		activity.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	// The selector is read when run() executes, not when the Runnable was posted, so a
		    	// change made in between decides which branch runs.
		    	switch (VIEW_TYPE_ESTABLISMENT){
					// The bar is the full device width and 12% of device height, truncated by the
					// int cast; for a 1080 px tall screen that is (int)129.6 = 129 px.
					case VIEW_TYPE_LOBBY:
						/*Cargar template*/
						
						Layout_Fondo.addView(View_FrontPage_Lobby.Cargar_Barra_Template_Looby(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.12)));
						
						break;
					// The touch bar uses 13.716% of device height; for 1080 px that is (int)148.13
					// = 148 px, then the item info is loaded below it into the same Layout_Fondo.
					case VIEW_TYPE_LOBBY_TOUCH:
						
						Layout_Fondo.addView(View_New_FrontPage_Lobby_Touch.Cargar_Barra_Template_Looby_Touch(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.13716)));
						
						/*load info*/
						View_New_FrontPage_Lobby_Touch.Load_Info_FrontPage_Lobby_Touch(context, Layout_Fondo, ArrayList_Item_FrontPage, net);
						
						break;
				}
		    }
		});
		
	}
	
	/*VIEW_MENU*/
	public static View Load_View_Lobby_Menu_Template(ViewGroup container,LinearLayout Layout_Fondo){
		// Null unless one of the two cases builds the menu root.
		View rootView = null;
		
		// Hides the top bar as the other full-screen templates do.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Menu_Lobby.Cargar_Template_Menu_Lobby(container, Layout_Fondo);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Menu_Lobby_Touch.Cargar_Template_Menu_Lobby_Touch(container, Layout_Fondo);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Fills the menu with the given items; unlike the gallery and detail info methods it does not
	 * clear Layout_Fondo first, so any clearing is left to the family classes.
	 */
	public static void Load_View_Lobby_Menu_Container_Info(Context context,LinearLayout Layout_Fondo,ArrayList<MenuItem> array_items){
		switch (VIEW_TYPE_ESTABLISMENT){
													case VIEW_TYPE_LOBBY:
																		/*Cargar template*/

																		View_Menu_Lobby.Cargar_Info_Template_Lobby(context, Layout_Fondo, array_items);
																		
																		break;
													case VIEW_TYPE_LOBBY_TOUCH:
																		/*Cargar template*/

																		View_Menu_Lobby_Touch.Cargar_Info_Template_Lobby_Touch(context, Layout_Fondo, array_items);
																		
																		break;
	  }
	   
	}
	
	/*VIEW_GENERIC*/
	public static View Load_View_Lobby_Generic_Template(ViewGroup container,LinearLayout Layout_Fondo){
		// Null unless a case matches.
		View rootView = null;
		
		// Top bar hidden before building the generic module screen.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Generic_Lobby.Cargar_Template_Generic_Lobby(container, Layout_Fondo);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Generic_Lobby_Touch.Cargar_Template_Generic_Lobby_Touch(container, Layout_Fondo);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Passes the module id, the lobby item id and both lists through unchanged; this method
	 * neither filters nor checks them.
	 */
	public static void Load_View_Lobby_Generic_Container_Info(Context context,LinearLayout Layout_Fondo,int ID_Modulo,int id_item_lobby,ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,ArrayList<Categories_Modulo> Obtener_Categorias_Modulo){
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																View_Generic_Lobby.Cargar_Info_Template_Lobby_Generic(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																View_Generic_Lobby_Touch.Cargar_Info_Template_Lobby_Touch_Generic(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);
																break;
	   }
	   
	}
	
	/*VIEW_CUSTOM*/
	public static View Load_View_Lobby_Custom_Template(ViewGroup container,LinearLayout Layout_Fondo){
		// Null unless a case matches.
		View rootView = null;
		
		// Top bar hidden before building the custom module screen.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView= View_Custom_Lobby.Cargar_Template_Custom_Lobby(container, Layout_Fondo);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Custom_Lobby_Touch.Cargar_Template_Custom_Lobby_Touch(container, Layout_Fondo);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Unlike its neighbours, this method takes Layout_Fondo first and the context second; the
	 * arguments keep that order when forwarded.
	 */
	public static void Load_View_Lobby_Custom_Container_Info(LinearLayout Layout_Fondo,Context contexto,ArrayList<Clase_Room> ArrayListClaseRoom,int id_modulo,int id_item,int item_catalogo,ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo,ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo){
		switch (VIEW_TYPE_ESTABLISMENT){
		 									case VIEW_TYPE_LOBBY:
		 														View_Custom_Lobby.Cargar_InfoModuloCustom_Lobby(Layout_Fondo,contexto,ArrayListClaseRoom,id_modulo,id_item,item_catalogo,Obtener_Categorias_Modulo,Obtener_Todos_Item_Modulo);
		 														break;
		 									case VIEW_TYPE_LOBBY_TOUCH:
		 														View_Custom_Lobby_Touch.Cargar_InfoModuloCustom_Lobby_Touch(Layout_Fondo,contexto,ArrayListClaseRoom,id_modulo,id_item,item_catalogo,Obtener_Categorias_Modulo,Obtener_Todos_Item_Modulo);
		 														break;
	  }
	   
	}
	
	/*VIEW_CATALOGO*/
	public static View Load_View_Lobby_Catalogo_Template(ViewGroup container,LinearLayout Layout_Fondo){
		// Null unless a case matches.
		View rootView = null;
		
		// Top bar hidden before building the catalogue screen.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		switch (VIEW_TYPE_ESTABLISMENT){
		  									case VIEW_TYPE_LOBBY:
		  														rootView=View_Catalogo_Lobby.Cargar_Template_Catalogo_Lobby(container, Layout_Fondo);
		  														break;
		  									case VIEW_TYPE_LOBBY_TOUCH:
		  														rootView=View_Catalogo_Lobby_Touch.Cargar_Template_Catalogo_Lobby_Touch(container, Layout_Fondo);
		  														break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * The currency value and its symbol string are forwarded as given, so any price formatting
	 * happens inside the family classes.
	 */
	public static void Load_View_Lobby_Catalogo_Container_Info(Context context,LinearLayout Layout_Fondo,ArrayList<Product_Categories_Item> arr_categorias,ArrayList<Products_Item> arr_productos,int id_modulo,int id_item,int currency,String symbol,Modulo_Generico modulo_Generico){
		switch (VIEW_TYPE_ESTABLISMENT){
		 									case VIEW_TYPE_LOBBY:
		 														View_Catalogo_Lobby.LoadInfoCatalogo_Lobby(context,Layout_Fondo,arr_categorias,arr_productos,id_modulo,id_item,currency,symbol,modulo_Generico);
		 														break;
		 									case VIEW_TYPE_LOBBY_TOUCH:
		 														View_Catalogo_Lobby_Touch.LoadInfoCatalogo_Lobby_Touch(context,Layout_Fondo,arr_categorias,arr_productos,id_modulo,id_item,currency,symbol,modulo_Generico);
		 														break;
	   }
	   
	}
	
	/*GALLERY_VIEW*/
	public static View Load_View_Lobby_Gallery_Template(ViewGroup container,LinearLayout Layout_Fondo){
		// Null unless a case matches.
		View rootView = null;
		
		// Top bar hidden before building the gallery screen.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		switch (VIEW_TYPE_ESTABLISMENT){
			 									case VIEW_TYPE_LOBBY:
			 															rootView=View_Gallery_Lobby.Cargar_Template_Gallery_Lobby(container, Layout_Fondo);
			 															break;
			 									case VIEW_TYPE_LOBBY_TOUCH:		
			 															rootView=View_Gallery_Lobby_Touch.Cargar_Template_Gallery_Lobby_Touch(container, Layout_Fondo);
			 															break;
	  }
	   
	  return rootView;
	}
	
	/**
	 * Replaces the gallery content instead of appending to it: each branch clears Layout_Fondo
	 * first, then loads the images with the given title and count.
	 */
	public static void Load_View_Lobby_Gallery_Container_Info(LinearLayout Layout_Fondo,ArrayList<Item_Gallery> ArrayList_Item_Gallery,String Titulo,int numero_imagenes){
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																	// An exception while clearing is dropped so that
																	// loading still happens; the same clear-then-load
																	// pattern repeats in the detail, weather and logout
																	// info methods below.
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	View_Gallery_Lobby.LoadGalleryContent_Lobby(Layout_Fondo, ArrayList_Item_Gallery,Titulo,numero_imagenes);
																	break;
												case VIEW_TYPE_LOBBY_TOUCH:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	View_Gallery_Lobby_Touch.LoadGalleryContent_Lobby_Touch(Layout_Fondo, ArrayList_Item_Gallery,Titulo,numero_imagenes);
																	break;
		 
		 }
	}
	
	/*VIEW_ACTIVITIES_DETAIL*/
	public static View Load_View_Lobby_Activity_Detail_Template(Context context,LinearLayout Layout_Fondo,DialogFragment me){
		// The dialog-based templates take the DialogFragment and, unlike the full-screen ones, do
		// not touch the top bar.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Actividades_Detail_Lobby.Cargar_Template_Detail_Lobby(context, Layout_Fondo, me);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Actividades_Detail_Lobby_Touch.Cargar_Template_Detail_Lobby_Touch(context, Layout_Fondo, me);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Clears Layout_Fondo, then hands the name and the three time and date strings to the activity
	 * detail loader as given, with no parsing here.
	 */
	public static void Load_View_Lobby_Activity_Detail_Container_Info(Context context,LinearLayout Layout_Fondo,DialogFragment me,Modulo_Generico modulo_Generico,ArrayList<Item_Map> Obtener_Todos_Item_Map,String name,String hora,String fecha,String hora_Final){
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	
																	View_Actividades_Detail_Lobby.LoadActivityDetail_Content_Lobby(context, Layout_Fondo, me, modulo_Generico, Obtener_Todos_Item_Map, name, hora, fecha, hora_Final);
																	
																	
																	break;
												case VIEW_TYPE_LOBBY_TOUCH:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																			
																	}
																		
																	View_Actividades_Detail_Lobby_Touch.LoadActivityDetail_Content_Lobby_Touch(context, Layout_Fondo, me, modulo_Generico, Obtener_Todos_Item_Map, name, hora, fecha, hora_Final);
																		
																	
																	break;
		 
		 }
	}
	
	/*VIEW_CATALOGO_DETAIL*/
	public static View Load_View_Lobby_Catalogo_Detail_Template(Context context,LinearLayout Layout_Fondo,DialogFragment me){
		// Null unless a case matches; the DialogFragment is passed on to the family class.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Catalogo_Detail_Lobby.Cargar_Template_Detail_Lobby(context, Layout_Fondo, me);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Catalogo_Detail_Lobby_Touch.Cargar_Template_Detail_Lobby_Touch(context, Layout_Fondo, me);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Clears Layout_Fondo, then loads the product's name, image id, description and product info
	 * strings into the detail dialog.
	 */
	public static void Load_View_Lobby_Catalogo_Detail_Container_Info(Context context,LinearLayout Layout_Fondo,DialogFragment me,String name,String id_imagen,String description,String info_product){
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	
																	View_Catalogo_Detail_Lobby.LoadCatalogoDetail_Content_Lobby(context, Layout_Fondo, me, name, id_imagen, description, info_product);
																	
																	
																	break;
												case VIEW_TYPE_LOBBY_TOUCH:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																			
																	}
																		
																	View_Catalogo_Detail_Lobby_Touch.LoadCatalogoDetail_Content_Lobby_Touch(context, Layout_Fondo, me, name, id_imagen, description, info_product);
																		
																	
																	break;
		 
		 }
	}
	
	/*VIEW_GENERIC_DETAIL*/
	public static View Load_View_Lobby_Generic_Detail_Template(Context context,LinearLayout Layout_Fondo,DialogFragment me){
		// Null unless a case matches.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Generic_Detail_Lobby.Cargar_Template_Detail_Lobby(context, Layout_Fondo, me);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Generic_Detail_Lobby_Touch.Cargar_Template_Detail_Lobby_Touch(context, Layout_Fondo, me);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Clears Layout_Fondo, then loads one item of a generic module, with its module and item
	 * strings, into the detail dialog.
	 */
	public static void Load_View_Lobby_Generic_Detail_Container_Info(Context context,LinearLayout Layout_Fondo,DialogFragment me,Modulo_Generico modulo_Generico,Clase_Item_Item clase_Item_Item,String module,String item){
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	
																	View_Generic_Detail_Lobby.LoadGenericDetail_Content_Lobby(context, Layout_Fondo, me, modulo_Generico, clase_Item_Item, module, item);
																	
																	
																	break;
												case VIEW_TYPE_LOBBY_TOUCH:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																			
																	}
																		
																	View_Generic_Detail_Lobby_Touch.LoadGenericDetail_Content_Lobby_Touch(context, Layout_Fondo, me, modulo_Generico, clase_Item_Item, module, item);
																		
																	
																	break;
		 
		 }
	}
	
	/*VIEW_MENU_LANGUAGE*/
	public static View Load_View_Lobby_Menu_Language_Template(Context context,LinearLayout Layout_Fondo,DialogFragment me){
		// The language menu has only a template method here; no info method fills it from this
		// class.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																rootView=View_Menu_Language_Lobby.Cargar_Template_Menu_Language_Lobby(context, Layout_Fondo, me);
																break;
												case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Menu_Language_Lobby_Touch.Cargar_Template_Menu_Language_Lobby_Touch(context, Layout_Fondo, me);
																break;
		}
		
		return rootView;
	}
	
	/*NAVIGATION_BAR_LEFT*/
	public static void Load_NavigationBarLEft(Context context,LinearLayout Button_Left){
		// Both families add a bar that wraps its content in width and is 10% of device height
		// tall, for example (int)(800 * 0.1) = 80 px on an 800 px screen, so only the view class
		// differs between them.
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																Button_Left.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(context)*0.1)));
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																Button_Left.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(context)*0.10)));
																break;
	   }
	}
	
	/*WTDNS_MODULE*/
	public static View Load_View_Lobby_WTDN_Template(Context context,LinearLayout Layout_Fondo){
		// The plain lobby has no WTDN screen, so under that selector this returns null.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
										case VIEW_TYPE_LOBBY:
															// Empty case: nothing is built and rootView stays
															// null.
															break;
										case VIEW_TYPE_LOBBY_TOUCH:
															rootView=View_WTDN_Lobby_Touch.Cargar_Template_WTDN_Lobby_Touch(context, Layout_Fondo);
															break;
		}
		
		return rootView;
	}
	
	
	/**
	 * Only the touch family receives the two bitmaps; the plain lobby branch ignores them.
	 */
	public static void Load_WTDN_Info(Context context,LinearLayout Layout_Fondo,Bitmap bitmap1,Bitmap bitmap2){
		switch (VIEW_TYPE_ESTABLISMENT){
										case VIEW_TYPE_LOBBY:
															break;
										case VIEW_TYPE_LOBBY_TOUCH:
											
														View_WTDN_Lobby_Touch.Cargar_Info_WTDN_Lobby_Touch(context, Layout_Fondo, bitmap1, bitmap2);
												
														break;
	   }
	}
	
	/*GESTION_RESPONSE_INFO*/
	public static void Load_View_Gestion_Response_Info(Context context,Activity activity,int success,String content,int whoIsCalling,int pos_array,int pos_data){
		/*Gestión de información devuelta por el servidor*/
		switch (VIEW_TYPE_ESTABLISMENT){
		case VIEW_TYPE_LOBBY:
							break;
		case VIEW_TYPE_LOBBY_TOUCH:
			
				View_WTDN_Lobby_Touch.Gestion_Info_Server_WTDN(context, activity, success, content, whoIsCalling, pos_array, pos_data);
		
				break;
}
	}
	
	/*MAP VIEW*/
	public static View Load_View_Lobby_Mapa_Template(ViewGroup container,LinearLayout Layout_Fondo){
		
		// The map screen exists only for the touch family, so the plain lobby gets null.
		View rootView = null;
		
		// As with the other full-screen templates, the top bar is hidden even when no map is
		// built.
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Mapa_Lobby_Touch.Cargar_Template_Mapa_Lobby_Touch(container, Layout_Fondo);
																break;
		}
		
		return rootView;
		
	}
	
	/**
	 * Touch only: hands the category list to the map view; under the plain lobby the list is
	 * ignored.
	 */
	public static void Load_Mapa_Info(Context context,LinearLayout Layout_Fondo,ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps){
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
				
																	View_Mapa_Lobby_Touch.Cargar_Info_Mapa_Lobby_Touch(context, Layout_Fondo, Obtener_Todos_Item_Maps);
															
																	break;
		}
	}
	
	
	/*Aditional_Info*/
	public static View Load_View_Lobby_Aditional_Info(Context context,Modulo_Generico modulo_Generico,Clase_Item_Item clase_Item_Item,Clase_Room  clase_room){
		// Builds a detached view from the module, item and room objects, with no Layout_Fondo to
		// attach to; the plain lobby gets null.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Aditional_Info_Lobby_Touch.Obtener_View_Aditional_Info_Lobby_Touch(context, modulo_Generico, clase_Item_Item, clase_room);
																break;
		}
		
		return rootView;
	}
	
	/*VIEW_GLOBOS MAP*/
	public static View Load_View_Globo_Mapa(Context context,String json,int tipo,Marker marker){
		// Returns the balloon view the touch map builds for a marker from the json text and the
		// tipo value; the plain lobby gets null.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
				
																rootView=View_Mapa_Lobby_Touch.CargarGlobo_Lobby_Touch(context, json, tipo,marker);
																
																break;
		}
		
		return rootView;
	}
	
	/**
	 * Forwards a marker event to the touch map; under the plain lobby nothing happens.
	 */
	public static void Info_Load_Push_Ballon(Marker arg0){
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																View_Mapa_Lobby_Touch.Info_Load_Push_Ballon_Touch_Lobby(arg0);
				
																break;
		}
		
	}
	
	/*WIDGET_VIEW*/
	public static View Load_View_Lobby_Widget_Weather_Template(Context context,LinearLayout Layout_Fondo,DialogFragment me){
		// Both cases call the same weather class, so the selector only matters here when it is
		// outside both values, in which case null is returned.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Widget_Weather.Cargar_Template_Widget_Weather_Lobby(context, Layout_Fondo, me);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Widget_Weather.Cargar_Template_Widget_Weather_Lobby(context, Layout_Fondo, me);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Clears Layout_Fondo and loads the current weather and the forecast list; both branches run
	 * the same calls.
	 */
	public static void Load_View_Lobby_Widget_Weather_Container_Info(Context context,LinearLayout Layout_Fondo,DialogFragment me,Clase_weather_now clase_weather_now,ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast){
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	
																	View_Widget_Weather.LoadWidgetWeather_Content_Lobby(context, Layout_Fondo, me, clase_weather_now, ArrayListClase_weather_forecast);
																	
																	
																	break;
												case VIEW_TYPE_LOBBY_TOUCH:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																			
																	}
																		
																	View_Widget_Weather.LoadWidgetWeather_Content_Lobby(context, Layout_Fondo, me, clase_weather_now, ArrayListClase_weather_forecast);
																		
																	
																	break;
		 
		 }
	}
	
	/*VIEW_LOGOUT*/
	public static View Load_View_Lobby_Logout_Template(Context context,LinearLayout Layout_Fondo,DialogFragment me){
		// Both cases call the same logout class; null is returned only for an unknown selector.
		View rootView = null;
		
		switch (VIEW_TYPE_ESTABLISMENT){
											case VIEW_TYPE_LOBBY:
																rootView=View_Logout_App.Cargar_Template_Logout_Lobby(context, Layout_Fondo, me);
																break;
											case VIEW_TYPE_LOBBY_TOUCH:
																rootView=View_Logout_App.Cargar_Template_Logout_Lobby(context, Layout_Fondo, me);
																break;
	   }
	   
	   return rootView;
	}
	
	/**
	 * Clears Layout_Fondo, then loads the logout content; both branches run the same calls, and an
	 * exception while clearing is dropped so that the load still runs.
	 */
	public static void Load_View_Lobby_Logout_Container_Info(final Context context,final LinearLayout Layout_Fondo,final DialogFragment me){
		switch (VIEW_TYPE_ESTABLISMENT){
												case VIEW_TYPE_LOBBY:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																		
																	}
																	
																	View_Logout_App.LoadLogout_Lobby(context, Layout_Fondo, me);
																	
																	
																	break;
												case VIEW_TYPE_LOBBY_TOUCH:
																	try{
																		Layout_Fondo.removeAllViewsInLayout();
																	}catch(Exception e){
																			
																	}
																		
																	View_Logout_App.LoadLogout_Lobby(context, Layout_Fondo, me);
																		
																	
																	break;
		 
		 }
	}

}
