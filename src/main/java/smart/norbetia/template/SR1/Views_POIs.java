/*
 * Builds the view trees for point-of-interest screens in code: a full-screen wrapper, a
 * map-with-overlay detail screen, a tabbed gallery of POI categories or a single scheduled list,
 * and one numbered itinerary stop row. The gallery path runs Cargar_Info_POIS_SR1_View_1 to
 * Load_View_POIS_Detail and then to ViewGalleryPOIs or ViewGalleryPOIsSchedule. Those two place
 * the caller's Layout_Mapa under a white panel that holds a ViewPager of FragmentGalleryPOIs, with
 * two bottom-right icons that hide and show the panel. Each fragment gets its items as a JSON
 * string in its arguments, and category fragments also get a list of ClaseMaps points. The static
 * FragmentPOISView.ArrayListClaseMaps is the shared state: it is seeded from page 0 and replaced
 * on each page change before FragmentPOISView.refreshMapPOIs() is called.
 */
package smart.norbetia.template.SR1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.elment_interface.FragmentAdapterPOIsCategories;
import smart.norbetia.elment_interface.FragmentGalleryPOIs;
import smart.norbetia.elment_interface.PageListenerChange;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.location.LocationUtilsMain;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Itinerary;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.POISShedule;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentPOISView;
import smart.norbetia.pageindicator.PagerSlidingTabStrip;

/**
 * Stateless holder of static builders; every view is created from the passed Context, so the calls
 * must run on the UI thread that owns that context.
 */
public class Views_POIs {

	/**
	 * Wraps the caller's Layout_Fondo in a new root LinearLayout and returns the root; container
	 * is used only to obtain the Context and is not attached to.
	 */
	public static View Cargar_Template_POIS_Detail(ViewGroup container,LinearLayout Layout_Fondo){
		Logger.debugSR1_Full("VIEW_TOURS", "Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail", "");
		/////Aqui empieza todo el diseño

		final Context context=container.getContext();

		//Layout maestro
		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);		
		// An empty listener still makes the root clickable, so taps on blank areas are consumed
		// here instead of reaching views underneath this screen.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// Layout_Fondo is forced to vertical and full size; it must not already have a parent, or
		// addView below throws IllegalStateException.
		LinearLayout.LayoutParams lp_Layout_Fondo= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum height is 90% of the device height, e.g. 1920 px gives (int)1728.0 = 1728 px, so
		// the content area fills most of the screen even when empty.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));
		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	//permite cargar cualquier tipo de modulo pois vistas 1
	public static View Cargar_Info_POIS_SR1_View_1_Detail(final Context context,
			LinearLayout Layout_Fondo,
			LinearLayout Layout_Mapa,
			String name,
			ArrayList<Itinerary> ArrayListItinerary,
			ListenerGetImage image_icon_listener,
			Modulo_Generico modulo_Generico,
			View vista_panel
			) {
		// Detail entry point: sets the navigation bar title from the module, then builds the
		// map/panel screen around the caller's vista_panel.
		Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 1","");			

		// A failure to set the title is ignored, so the detail view is still built.
		try{
			Gestion_Nav_Bar.ChangeTextNavBar(modulo_Generico.getName_Mostrar());
		}catch(Exception e){};

		View view=null;
		// Any exception while building leaves view null, and null is what the caller receives.
		try{
			view=Load_View_POIS_DetailOld(context, Layout_Fondo, Layout_Mapa,image_icon_listener,modulo_Generico, vista_panel);	
		}catch(Exception e){}
		
		return view;	
	}
	
	/**
	 * Gallery entry point. The gallery is added into Layout_Fondo by Load_View_POIS_Detail, so
	 * this method returns null in every case, and callers must read the result from Layout_Fondo.
	 */
	public static View Cargar_Info_POIS_SR1_View_1(final Context context,
	LinearLayout Layout_Fondo,
			LinearLayout Layout_Mapa,
			ListenerGetImage image_icon_listener,
			int Ancho_View,
			int Alto_View,
			ArrayList<Categories_Modulo> ArrayListCalendar_Fecha,
			int gama_desde,
			int id_value_view_pager,
			int id_modulo,
			ChangeCustomPicker listener,
			ArrayList<POISShedule> POIs_Schedule) {
	
	Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 1","");			
    	
    	// Exceptions thrown while building the gallery are swallowed, leaving Layout_Fondo without
    	// the gallery.
    	try{
    	Load_View_POIS_Detail(context,Layout_Fondo ,
	 			Layout_Mapa,
	 			image_icon_listener,
	 			 Ancho_View,
			 	 Alto_View,
				 ArrayListCalendar_Fecha,
				 gama_desde,
				 id_value_view_pager,
				 id_modulo,
				 listener,POIs_Schedule);
			}catch(Exception e){}
    	
    	return null;
	}
	
	/**
	 * Puts the template background on Layout_Fondo, reads the client location, builds one gallery
	 * and appends it to Layout_Fondo; all of this runs inside one try, so an early failure stops
	 * the later steps.
	 */
	public static void Load_View_POIS_Detail(final Context context,
			LinearLayout Layout_Fondo,
			LinearLayout Layout_Mapa,
			ListenerGetImage image_icon_listener,
			int Ancho_View,
			int Alto_View,
			ArrayList<Categories_Modulo> ArrayListCalendar_Fecha,
			int gama_desde,
			int id_value_view_pager,
			int id_modulo,
			ChangeCustomPicker listener,
			ArrayList<POISShedule> POIs_Schedule) {
		Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 2","");			
		try{
			// Mode 2 with the full device width and height as target size and the original image
			// size; the key selects which template background is fetched.
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE",
			Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
	
			View vista_pois=null;
			// The location is read once here and passed to every fragment through init; it is not
			// refreshed when pages change.
			Location location=LocationUtilsMain.getLocationByClient(MenuManager.getMe());
			// A non-null schedule selects the single-page scheduled list. An empty but non-null
			// list still takes that branch and gives one page with an empty JSON array. Only null
			// falls back to the per-category gallery.
			if(POIs_Schedule!=null){
				vista_pois=ViewGalleryPOIsSchedule(context, Ancho_View,Alto_View,ArrayListCalendar_Fecha,gama_desde,id_value_view_pager,id_modulo,Layout_Mapa,image_icon_listener, listener,POIs_Schedule,location);
	
			}else{
				vista_pois=ViewGalleryPOIs(context, Ancho_View,Alto_View,ArrayListCalendar_Fecha,gama_desde,id_value_view_pager,id_modulo,Layout_Mapa,image_icon_listener, listener,location);
	
			}
	
			Layout_Fondo.addView(vista_pois);
		}catch(Exception e){}
	}

	/**
	 * Builds a vertical box of Ancho_View by Alto_View. The top 13% is a tab strip header and the
	 * other 87% is a map with a white panel over it that holds one ViewPager page per category;
	 * e.g. Alto_View 1000 gives a 130 px header and an 870 px pager.
	 */
	public static View ViewGalleryPOIs(final Context context,
			int Ancho_View,
			int Alto_View,
			ArrayList<Categories_Modulo> ArrayListCalendar_Fecha,
			int gama_desde,
			int id_value_view_pager,
			int id_modulo,
			LinearLayout Layout_Mapa,
			ListenerGetImage image_icon_listener,
			ChangeCustomPicker listener,
			Location location) {
		
		// Outer container returned to the caller; its children are the header and the pager area,
		// added in that order.
		LinearLayout Layout_Slide_Activities=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll= new LinearLayout.LayoutParams(Ancho_View,
				Alto_View);
		Layout_Slide_Activities.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Activities.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Activities.setOrientation(LinearLayout.VERTICAL);

		//aquí se carga la lista de los fragments
		ArrayList<FragmentGalleryPOIs> listaFragments = new ArrayList<FragmentGalleryPOIs> ();
		
		
		// One fragment per entry of ArrayListCalendar_Fecha, in list order, so tab index i
		// corresponds to entry i.
		for(int i=0;i<ArrayListCalendar_Fecha.size();i++){
			// If a step outside the inner try fails, no fragment is added for this entry, so
			// listaFragments can hold fewer items than ArrayListCalendar_Fecha, which the adapter
			// also receives.
			try{
			
				FragmentGalleryPOIs fragment=new FragmentGalleryPOIs();
				Bundle data = new Bundle();
				// init must run before the fragment is handed to the adapter, so each page has the
				// picker listener and the starting location.
				fragment.init(listener, location);
			
			
				// The category id and module id are turned into the display name, which is stored
				// under "titulo" and also passed to the item query below.
				int id_category=(ArrayListCalendar_Fecha.get(i)).getid_categoria();
				String name=Funciones_Utilidades.Obtener_Category_Name_Ids(id_modulo,id_category,context);
				data.putString("titulo", name);
				
				id_category=(ArrayListCalendar_Fecha.get(i)).getid_categoria();
				// json_array is created before the inner try, so even if the item or map-point
				// queries fail, the fragment still receives a valid (possibly partial or empty)
				// JSON array.
				JSONArray json_array=new JSONArray();
				try{
				
					ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo=Funciones_Utilidades.ObtenerItems_Categoria_Modulo(
							id_category,
							id_modulo,
							context,					
							name						
							);
					
					// Each item becomes one JSON object with the keys Modulo, Item, Name,
					// Category, titulo_analytics, photo, longitud and latitud; only the first
					// image of the item is sent as photo.
					for(int j=0;j<Obtener_Todos_Item_Modulo.size();j++){
				    	JSONObject objecto = new JSONObject();
				        // A JSONException drops only that item; the loop carries on with the next
				        // one.
				        try {
				        	
				        	objecto.put("Modulo",Obtener_Todos_Item_Modulo.get(j).getcmsModule());
				        	objecto.put("Item",Obtener_Todos_Item_Modulo.get(j).getid_Item());
				        	objecto.put("Name",Obtener_Todos_Item_Modulo.get(j).gettitulo());
				        	objecto.put("Category",Obtener_Todos_Item_Modulo.get(j).getid_Categoria());
				        	objecto.put("titulo_analytics",Obtener_Todos_Item_Modulo.get(j).getTitulo_analytics());
				        	objecto.put("photo",Obtener_Todos_Item_Modulo.get(j).getFirstImageFromList());
				        	objecto.put("longitud",Obtener_Todos_Item_Modulo.get(j).getlongitud());
				        	objecto.put("latitud",Obtener_Todos_Item_Modulo.get(j).getlatitud());
				        	
				            json_array.put(objecto);
				        } catch (JSONException e) {
				            e.printStackTrace();
				        }		
					}
					//fin añadir arraylist de json
					if(Obtener_Todos_Item_Modulo!=null){
						Logger.debugSR1_Basic("MAPS","Obtener_Todos_Item_Modulo "+i+" "+Obtener_Todos_Item_Modulo.size());
						
					}
					
					// Map points of every item in this category are gathered into one flat list,
					// in item order.
					ArrayList<Item_Map> Obtener_Todos_Item_Map=new ArrayList<Item_Map>();
					ArrayList<ClaseMaps> ArrayListClaseMaps=new ArrayList<ClaseMaps>();

					// The lookup uses getId() of the item, which is a different getter from the
					// getid_Item() value written to the JSON.
					for(int j=0;j<Obtener_Todos_Item_Modulo.size();j++){
						int id_item=Obtener_Todos_Item_Modulo.get(j).getId();
						ArrayList<Item_Map> Obtener_Todos_Item_MapAux=new ArrayList<Item_Map>();
						// Each call returns the map points of one item, with false as the last
						// argument; the results are appended one by one in the loop that follows.
						Obtener_Todos_Item_MapAux=Funciones_Utilidades.Obtener_Item_Map_NEW(
								context,
								id_modulo,							
								id_item,
								false
								);
	
						for(int k=0;k<Obtener_Todos_Item_MapAux.size();k++){
							Obtener_Todos_Item_Map.add(Obtener_Todos_Item_MapAux.get(k));
						}
					}
					//fin de añadir puntos de mapa
					Logger.debugSR1_Basic("MAPS","lista puntos Obtener_Todos_Item_Map "+i+" "+Obtener_Todos_Item_Map.size());
					// Each Item_Map is converted to a ClaseMaps; the item id is passed twice, the
					// two fixed values are 0 and 3, and the last argument is -1.
					if(Obtener_Todos_Item_Map!=null && Obtener_Todos_Item_Map.size()>0){
						for(int k=0;k<Obtener_Todos_Item_Map.size();k++){
							// A point that fails to convert is skipped, and the remaining points
							// are still added.
							try{
								ClaseMaps clase_mapa=new ClaseMaps(
										Obtener_Todos_Item_Map.get(k).getid_Item(),
										Obtener_Todos_Item_Map.get(k).getlongitud(),
										Obtener_Todos_Item_Map.get(k).getlatitud(),
										Obtener_Todos_Item_Map.get(k).gettitulo(),
										Obtener_Todos_Item_Map.get(k).getsubtitulo(),
										Obtener_Todos_Item_Map.get(k).getid_Item(),
										Obtener_Todos_Item_Map.get(k).getid_modulo(),
										0,
										Obtener_Todos_Item_Map.get(k).getid_icon(),
										3,
										-1);						
			
		
								// The finished list is stored on the fragment below, and it is
								// read back when the page becomes current.
								ArrayListClaseMaps.add(clase_mapa);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
					//fin de transformar a clase maps	
					fragment.setArrayListClaseMaps(ArrayListClaseMaps);
					Logger.debugSR1_Basic("MAPS","lista puntos ArrayListClaseMaps "+ArrayListClaseMaps.size());
					
				}catch(Exception e){}
		
				// The items reach the fragment only as this JSON string under "json", next to
				// "titulo"; the fragment has to parse it back.
				data.putString("json",json_array.toString());

				// Arguments are set before the fragment is added to the list and handed to the
				// FragmentManager through the adapter.
				fragment.setArguments(data);
	
				listaFragments.add(fragment);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	
		// context must be a FragmentActivity, otherwise this cast throws ClassCastException.
		// Nothing here catches it, so the exception reaches Load_View_POIS_Detail, which swallows
		// it.
		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();
	
		// The adapter receives both the built fragments and the category list; that category list
		// is not filtered when a fragment fails to build.
		final FragmentAdapterPOIsCategories mAdapter_Room = new FragmentAdapterPOIsCategories(fmp, listaFragments,ArrayListCalendar_Fecha,id_modulo,context);	

		final ViewPager view_pager_activities=new ViewPager(context);
		// The pager takes the caller-supplied id; several galleries on the same screen need
		// different values here.
		view_pager_activities.setId(id_value_view_pager);
		// RelativeLayout params because the pager is placed inside LayoutPanelSobreMapa, a
		// RelativeLayout; height is 87% of Alto_View, matching the area under the header.
		RelativeLayout.LayoutParams lp_Layout_view_pager_room= new RelativeLayout.LayoutParams(Ancho_View,(int)(Alto_View*0.87));
		view_pager_activities.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_activities.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_activities.setCurrentItem(0,false);
		// The offscreen limit equals the page count, so ViewPager keeps every category page alive
		// instead of recreating pages as the user swipes.
		view_pager_activities.setOffscreenPageLimit(mAdapter_Room.getCount());



		// Header row of 13% of Alto_View; its template background is requested at the same size,
		// e.g. Ancho_View 1080 and Alto_View 1000 give 1080 by 130.
		LinearLayout Layout_Cabecera=new LinearLayout(context);
		Layout_Cabecera.setId(Utils.getNumberId());

		LinearLayout.LayoutParams lp_Layout_Cabecera= new LinearLayout.LayoutParams(Ancho_View,(int)(Alto_View*0.13));
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Activities.addView(Layout_Cabecera);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Cabecera,2,"BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Ancho_View,(int)(Alto_View*0.13),0,0);

		// The tab strip fills the whole header and draws one tab per adapter page, styled with the
		// color key and the two font keys set below.
		PagerSlidingTabStrip indicator=new PagerSlidingTabStrip(context);
		LinearLayout.LayoutParams lp_indicator= new LinearLayout.LayoutParams(Ancho_View,(int)(Alto_View*0.13));
		indicator.setLayoutParams(lp_indicator);
		Layout_Cabecera.addView(indicator);
		indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		indicator.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		indicator.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		indicator.setMargen_central(3);
		indicator.setDividerPadding(0);
		indicator.setVerticalSeparators(true);

		//CONTENIDO DE LA ACTIVITY

		RelativeLayout Layout_Pager=new RelativeLayout(context);
		// The pager area takes the remaining 87% of Alto_View, so header and pager together add up
		// to Alto_View, apart from integer truncation.
		RelativeLayout.LayoutParams lp_Layout_Pager= new RelativeLayout.LayoutParams(Ancho_View,(int)(Alto_View*0.87));

		Layout_Pager.setLayoutParams(lp_Layout_Pager);
		Layout_Slide_Activities.addView(Layout_Pager);
		Layout_Pager.setBackgroundColor(Color.WHITE);
		Logger.debugSR1_Full("testin app3","10","");

		// Panel laid over the map; the icon listeners below switch its visibility, and the page
		// listener reads it to know whether the map is showing.
		RelativeLayout LayoutPanelSobreMapa=new RelativeLayout(context);

		//obtenemos la caja que contiene los modulos y la rodeamos de un fondo
		RelativeLayout Layout_Fondo_Relative=new RelativeLayout(context);
		// Layout_Fondo_Relative stacks its children in the order they are added: first the map
		// container, then the panel, which is drawn on top.
		RelativeLayout.LayoutParams lp_Layout_Fondo= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo);
		Layout_Pager.addView(Layout_Fondo_Relative);

		//HORA OBTENEMOS LA CAJA QUE CONTIENE NUESTRO FM
		RelativeLayout Layout_Map_FM=new RelativeLayout(context);


		RelativeLayout.LayoutParams lp_Layout_Map_FM= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
		Layout_Fondo_Relative.addView(Layout_Map_FM);


		//PRIMERO LA VISTA DEL MAPA
		LinearLayout.LayoutParams lp_Layout_Mapa= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Layout_Mapa is reparented into the map container, so it must not already have a parent;
		// the caller keeps the reference and fills it with the map itself.
		Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
		Layout_Map_FM.addView(Layout_Mapa);

		//hora la ponemos el valor para las paradas
		LayoutPanelSobreMapa.setId(Utils.getNumberId());
		// The panel covers the map completely; while it is VISIBLE only the list is seen, and
		// making it INVISIBLE shows the map under it.
		RelativeLayout.LayoutParams lp_Layout_Stop_Fondo_Map= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutPanelSobreMapa.setLayoutParams(lp_Layout_Stop_Fondo_Map);
		Layout_Fondo_Relative.addView(LayoutPanelSobreMapa);





		// The pager lives inside the panel, so hiding the panel hides the list pages but keeps
		// their state.
		LayoutPanelSobreMapa.addView(view_pager_activities);				
		LayoutPanelSobreMapa.setBackgroundColor(Color.WHITE);
		// Mode 1 for the list background, at the size of the pager area (87% of Alto_View).
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),LayoutPanelSobreMapa,1,"MAIN_BACKGROUND_POI_LIST",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Ancho_View,(int)(Alto_View*0.87),0,0);



		// Connects the tab strip to the pager; this must come after setAdapter, since the strip
		// builds its tabs from the adapter.
		indicator.setViewPager(view_pager_activities);





		// Square toggle icons of 10% of device height with a 4% of device width margin on every
		// side, aligned bottom-right; e.g. 1920 by 1080 gives 192 px icons with 43 px margins.
		int tamano_iconos_vuelta=(int) (Utils.getHeightDevice(context)*0.1);
		CacheImageView ImageView_Icon_SobrePanel=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_Icon_Map_Cabecera = new RelativeLayout.LayoutParams(tamano_iconos_vuelta, tamano_iconos_vuelta);
		lp_ImageView_Icon_Map_Cabecera.setMargins((int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04));
		lp_ImageView_Icon_Map_Cabecera.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_ImageView_Icon_Map_Cabecera.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icon_SobrePanel.setLayoutParams(lp_ImageView_Icon_Map_Cabecera);
		ImageView_Icon_SobrePanel.setAdjustViewBounds(true);
		ImageView_Icon_SobrePanel.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutPanelSobreMapa.addView(ImageView_Icon_SobrePanel);

		Logger.debugSR1_Full("testin app3","16","");			

		// Icon on the panel: tapping it hides the panel and shows the map underneath.
		ImageView_Icon_SobrePanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutPanelSobreMapa.setVisibility(View.INVISIBLE);	
			}
		});





		// Matching icon inside the map container, in the same bottom-right spot; it is reachable
		// only while the panel is hidden, and tapping it brings the panel back.
		CacheImageView ImageView_Icon_SobreMapa=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_Icon_Map = new RelativeLayout.LayoutParams(tamano_iconos_vuelta, tamano_iconos_vuelta);
		lp_ImageView_Icon_Map.setMargins((int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04));
		lp_ImageView_Icon_Map.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_ImageView_Icon_Map.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icon_SobreMapa.setLayoutParams(lp_ImageView_Icon_Map);
		ImageView_Icon_SobreMapa.setAdjustViewBounds(true);
		ImageView_Icon_SobreMapa.setScaleType(ImageView.ScaleType.FIT_XY);
		Layout_Map_FM.addView(ImageView_Icon_SobreMapa);
		Logger.debugSR1_Full("testin app3","17","");			

		ImageView_Icon_SobreMapa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutPanelSobreMapa.setVisibility(View.VISIBLE);	
			}
		});

		// The icon on the list shows the show-map image, and the icon on the map shows the
		// show-list image, so each icon shows what a tap will reveal.
		ImageView_Icon_SobrePanel.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ICON_SHOW_MAP_STD_SCROLLER_SECTION_IMAGE"),Utils.getTamanoMedianoImage(context),tamano_iconos_vuelta,tamano_iconos_vuelta, 0, true,5,1,0,0,0);
		ImageView_Icon_SobreMapa.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ICON_SHOW_LIST_STD_SCROLLER_SECTION_IMAGE"),Utils.getTamanoMedianoImage(context),tamano_iconos_vuelta,tamano_iconos_vuelta, 0, true,5,1,0,0,0);


		Logger.debugSR1_Full("testin app3","18","");			


		// Shared static map-point list that the map side reads. It is reset first so that a
		// failure below leaves an empty list rather than points from an earlier screen.
		FragmentPOISView.ArrayListClaseMaps=new ArrayList<ClaseMaps>();
				
		try{
			Logger.debugSR1_Basic("MAPS","pagina inicial 0");

			// Seeds the list from page 0, the page that setCurrentItem(0) shows; with no
			// fragments, get(0) throws and the catch keeps an empty list.
			FragmentGalleryPOIs f_activities=listaFragments.get(0);
			FragmentPOISView.ArrayListClaseMaps=f_activities.getArrayListClaseMaps();
			Logger.debugSR1_Basic("MAPS","listado inicial maps "+FragmentPOISView.ArrayListClaseMaps.size());
			
		}catch(Exception e){
			// Fallback when the first page cannot be read; the map starts with no points.
			FragmentPOISView.ArrayListClaseMaps=new ArrayList<ClaseMaps>();
			Logger.debugSR1_Basic("MAPS","pagina inicial fallo");
			e.printStackTrace();
		}
		// This CacheImageView is never added to a layout. It only requests the ROUTE_STOP image at
		// one tenth of the device width, e.g. 108 px on a 1080 px screen, with image_icon_listener
		// as the callback.
		int tamanio_icon=Utils.getWidthDevice(context)/10;
		CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
		cacheImageView.setImageBitmapReturn(context, String.valueOf(
				Funciones_Utilidades.GetIDForKey("ROUTE_STOP")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), tamanio_icon, tamanio_icon, 0, true, 5,3,0,0,image_icon_listener);
	
		
		Logger.debugSR1_Full("testin app3","19","");			


			// The listener goes on the tab strip, which then reports page changes; on each newly
			// selected page the shared map points are swapped for that page's list.
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Logger.debugSR1_Basic("PAGER","onPageChanged en view");
							
				// Reset before the lookup, so a missing fragment at this position leaves the map
				// with no points instead of the previous page's points.
				FragmentPOISView.ArrayListClaseMaps=new ArrayList<ClaseMaps>();
				
				try{
					FragmentGalleryPOIs f_activities=listaFragments.get(position);				
					FragmentPOISView.ArrayListClaseMaps=f_activities.getArrayListClaseMaps();
				}catch(Exception e){
					e.printStackTrace();
				}
				// Runs after the list is replaced, even when the lookup failed, so the map always
				// follows the current page.
				FragmentPOISView.refreshMapPOIs();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});




		// Extra page callback from the tab strip; it acts only while the panel is hidden, that is
		// while the map is showing.
		indicator.setListenerPage(new PageListenerChange() {
			@Override
			public void onSelectedPage(int position) {
				// When the map covers the list, the strip is scrolled to the tab and its
				// currentPosition is set directly, and invalidate() triggers a redraw of the
				// strip.
				if(LayoutPanelSobreMapa.getVisibility()==View.INVISIBLE){
					Logger.debugSR1_Basic("PAGER","PageListenerChange en view");					
					indicator.scrollToChild(position, 0);
					indicator.invalidate();
					indicator.currentPosition=position;
				}
			}
		});

		// The returned box is not yet attached; Load_View_POIS_Detail adds it to Layout_Fondo.
		return Layout_Slide_Activities;
	}

	/**
	 * Same map/panel layout as ViewGalleryPOIs, but with one page holding all scheduled POIs.
	 * There are no map points, no shared list updates and no page listeners, and the header has
	 * zero height.
	 */
	public static View ViewGalleryPOIsSchedule(final Context context,
			int Ancho_View,
			int Alto_View,
			ArrayList<Categories_Modulo> ArrayListCalendar_Fecha,
			int gama_desde,
			int id_value_view_pager,
			int id_modulo,
			LinearLayout Layout_Mapa,
			ListenerGetImage image_icon_listener,
			ChangeCustomPicker listener,
			ArrayList<POISShedule> POIs_Schedule,
			Location location) {
		
		// Outer box of Ancho_View by Alto_View; with a zero-height header, the pager area takes
		// all of it.
		LinearLayout Layout_Slide_Activities=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll= new LinearLayout.LayoutParams(Ancho_View,Alto_View);
		Layout_Slide_Activities.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Slide_Activities.setLayoutParams(lp_Layout_Fondo_Scroll);
		Layout_Slide_Activities.setOrientation(LinearLayout.VERTICAL);

		//aquí se carga la lista de los fragments
		ArrayList<FragmentGalleryPOIs> listaFragments = new ArrayList<FragmentGalleryPOIs> ();
			// Exactly one fragment is built whatever the length of ArrayListCalendar_Fecha; if
			// this block fails, listaFragments stays empty.
			try{			
				FragmentGalleryPOIs fragment=new FragmentGalleryPOIs();
				Bundle data = new Bundle();
				fragment.init(listener, location);				
				JSONArray json_array=new JSONArray();
				try{
					// Each scheduled entry becomes one JSON object with the same eight keys as the
					// category gallery, so the fragment can parse both kinds the same way.
					for(int i=0;i<POIs_Schedule.size();i++){
						JSONObject objecto = new JSONObject();
						try {			        	
							objecto.put("Modulo",POIs_Schedule.get(i).getModulo());
							objecto.put("Item",POIs_Schedule.get(i).getItem());
							objecto.put("Name",POIs_Schedule.get(i).getName());
							objecto.put("Category",POIs_Schedule.get(i).getCategory());
							objecto.put("titulo_analytics",POIs_Schedule.get(i).getTitulo_analytics());
							objecto.put("photo",POIs_Schedule.get(i).getPhoto());
							objecto.put("longitud",POIs_Schedule.get(i).getLongitud());
							objecto.put("latitud",POIs_Schedule.get(i).getLatitud());
							
							json_array.put(objecto);
						} catch (JSONException e) {
							e.printStackTrace();
						}		
					}
				}catch(Exception e){}
		
				// No "titulo" is set here, only "json"; no ClaseMaps list is given to this
				// fragment.
				data.putString("json",json_array.toString());
				fragment.setArguments(data);
				listaFragments.add(fragment);
			}catch(Exception e){
				e.printStackTrace();
			}
	
		// As in ViewGalleryPOIs, context must be a FragmentActivity for this cast to succeed.
		FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();	
		final FragmentAdapterPOIsCategories mAdapter_Room = new FragmentAdapterPOIsCategories(fmp, listaFragments,ArrayListCalendar_Fecha,id_modulo,context);	
		
		final ViewPager view_pager_activities=new ViewPager(context);
		view_pager_activities.setId(id_value_view_pager);
		// The pager uses the full Alto_View, because the header above it is zero-sized.
		RelativeLayout.LayoutParams lp_Layout_view_pager_room= new RelativeLayout.LayoutParams(Ancho_View,Alto_View);
		view_pager_activities.setLayoutParams(lp_Layout_view_pager_room);
		view_pager_activities.setAdapter(mAdapter_Room);
		mAdapter_Room.notifyDataSetChanged();
		view_pager_activities.setCurrentItem(0,false);
		view_pager_activities.setOffscreenPageLimit(mAdapter_Room.getCount());


		LinearLayout Layout_Cabecera=new LinearLayout(context);
		Layout_Cabecera.setId(Utils.getNumberId());

		// Height 0 keeps the header and its tab strip in the layout but takes no space. The
		// background request below still asks for an image at 13% of Alto_View.
		LinearLayout.LayoutParams lp_Layout_Cabecera= new LinearLayout.LayoutParams(Ancho_View,0);
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
		Layout_Slide_Activities.addView(Layout_Cabecera);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Cabecera,2,"BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Ancho_View,(int)(Alto_View*0.13),0,0);

		PagerSlidingTabStrip indicator=new PagerSlidingTabStrip(context);
		LinearLayout.LayoutParams lp_indicator= new LinearLayout.LayoutParams(Ancho_View,0);
		indicator.setLayoutParams(lp_indicator);
		Layout_Cabecera.addView(indicator);
		indicator.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		indicator.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		indicator.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		// Central margin of 5 here, against 3 in the category gallery; the divider and separator
		// settings of that gallery are not applied.
		indicator.setMargen_central(5);

		//CONTENIDO DE LA ACTIVITY

		RelativeLayout Layout_Pager=new RelativeLayout(context);
		// Pager area as tall as the whole box; the panel background below is still requested at
		// 87% of Alto_View.
		RelativeLayout.LayoutParams lp_Layout_Pager= new RelativeLayout.LayoutParams(Ancho_View,Alto_View);
		Layout_Pager.setLayoutParams(lp_Layout_Pager);
		Layout_Slide_Activities.addView(Layout_Pager);
		Layout_Pager.setBackgroundColor(Color.WHITE);
		Logger.debugSR1_Full("testin app3","10","");

		RelativeLayout LayoutPanelSobreMapa=new RelativeLayout(context);

		//obtenemos la caja que contiene los modulos y la rodeamos de un fondo
		RelativeLayout Layout_Fondo_Relative=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo);
		Layout_Pager.addView(Layout_Fondo_Relative);

		//HORA OBTENEMOS LA CAJA QUE CONTIENE NUESTRO FM
		RelativeLayout Layout_Map_FM=new RelativeLayout(context);


		RelativeLayout.LayoutParams lp_Layout_Map_FM= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
		Layout_Fondo_Relative.addView(Layout_Map_FM);


		//PRIMERO LA VISTA DEL MAPA
		LinearLayout.LayoutParams lp_Layout_Mapa= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
		Layout_Map_FM.addView(Layout_Mapa);

		//hora la ponemos el valor para las paradas
		LayoutPanelSobreMapa.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams lp_Layout_Stop_Fondo_Map= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutPanelSobreMapa.setLayoutParams(lp_Layout_Stop_Fondo_Map);
		Layout_Fondo_Relative.addView(LayoutPanelSobreMapa);

		// The single-page pager sits in the panel over the map, as in the category gallery.
		LayoutPanelSobreMapa.addView(view_pager_activities);
		LayoutPanelSobreMapa.setBackgroundColor(Color.WHITE);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),LayoutPanelSobreMapa,1,"MAIN_BACKGROUND_POI_LIST",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),Ancho_View,(int)(Alto_View*0.87),0,0);

		// The strip is still wired to the pager after setAdapter, even though its zero height
		// keeps it from showing.
		indicator.setViewPager(view_pager_activities);

		int tamano_iconos_vuelta=(int) (Utils.getHeightDevice(context)*0.1);
		CacheImageView ImageView_Icon_SobrePanel=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_Icon_Map_Cabecera = new RelativeLayout.LayoutParams(tamano_iconos_vuelta, tamano_iconos_vuelta);
		lp_ImageView_Icon_Map_Cabecera.setMargins((int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04));
		lp_ImageView_Icon_Map_Cabecera.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_ImageView_Icon_Map_Cabecera.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icon_SobrePanel.setLayoutParams(lp_ImageView_Icon_Map_Cabecera);
		ImageView_Icon_SobrePanel.setAdjustViewBounds(true);
		ImageView_Icon_SobrePanel.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutPanelSobreMapa.addView(ImageView_Icon_SobrePanel);

		Logger.debugSR1_Full("testin app3","16","");
		
		// Same panel and map toggle as the category gallery: this icon hides the panel and shows
		// the map.
		ImageView_Icon_SobrePanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutPanelSobreMapa.setVisibility(View.INVISIBLE);
			}
		});

		CacheImageView ImageView_Icon_SobreMapa=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView_Icon_Map = new RelativeLayout.LayoutParams(tamano_iconos_vuelta, tamano_iconos_vuelta);
		lp_ImageView_Icon_Map.setMargins((int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04));
		lp_ImageView_Icon_Map.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_ImageView_Icon_Map.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icon_SobreMapa.setLayoutParams(lp_ImageView_Icon_Map);
		ImageView_Icon_SobreMapa.setAdjustViewBounds(true);
		ImageView_Icon_SobreMapa.setScaleType(ImageView.ScaleType.FIT_XY);
		Layout_Map_FM.addView(ImageView_Icon_SobreMapa);
		Logger.debugSR1_Full("testin app3","17","");
		
		// Tapping the icon on the map brings the scheduled list back.
		ImageView_Icon_SobreMapa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutPanelSobreMapa.setVisibility(View.VISIBLE);
			}
		});

		ImageView_Icon_SobrePanel.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ICON_SHOW_MAP_STD_SCROLLER_SECTION_IMAGE"),Utils.getTamanoMedianoImage(context),tamano_iconos_vuelta,tamano_iconos_vuelta, 0, true,5,1,0,0,0);
		ImageView_Icon_SobreMapa.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ICON_SHOW_LIST_STD_SCROLLER_SECTION_IMAGE"),Utils.getTamanoMedianoImage(context),tamano_iconos_vuelta,tamano_iconos_vuelta, 0, true,5,1,0,0,0);

		Logger.debugSR1_Full("testin app3","18","");
		
		// Requests the ROUTE_STOP image at one tenth of the device width, with image_icon_listener
		// as the callback; the view is not attached.
		int tamanio_icon=Utils.getWidthDevice(context)/10;
		CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
		cacheImageView.setImageBitmapReturn(context, String.valueOf(
				Funciones_Utilidades.GetIDForKey("ROUTE_STOP")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), tamanio_icon, tamanio_icon, 0, true, 5,3,0,0,image_icon_listener);

		Logger.debugSR1_Full("testin app3","19","");

		// FragmentPOISView.ArrayListClaseMaps is not touched here, so the map side keeps whatever
		// list it already holds.
		return Layout_Slide_Activities;
	}
	
	
	/**
	 * Builds the map with a panel over it around a caller-supplied vista_panel instead of a pager,
	 * and appends the stack to Layout_Fondo. It returns the panel so the caller can control its
	 * visibility.
	 */
	public static  View Load_View_POIS_DetailOld(final Context context,
			LinearLayout Layout_Fondo,
			LinearLayout Layout_Mapa,
			ListenerGetImage image_icon_listener,
			Modulo_Generico modulo_Generico, 
			View vista_panel){	
		
		// Created outside the try, so the panel object is returned even when building fails,
		// though then it may be empty or not attached.
		RelativeLayout LayoutPanelSobreMapa=new RelativeLayout(context);

		Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 2","");			
		try{
			LinearLayout.LayoutParams lp_Layout_Fondo;
			// Template background sized to the full device, in mode 2, as in
			// Load_View_POIS_Detail.
			Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
						
			//obtenemos la caja que contiene los modulos y la rodeamos de un fondo
			RelativeLayout Layout_Fondo_Relative=new RelativeLayout(context);
			// LinearLayout params because the parent, Layout_Fondo, is a LinearLayout; the
			// children inside use RelativeLayout params.
			lp_Layout_Fondo= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo);
			Layout_Fondo.addView(Layout_Fondo_Relative);

			//HORA OBTENEMOS LA CAJA QUE CONTIENE NUESTRO FM
			RelativeLayout Layout_Map_FM=new RelativeLayout(context);


			RelativeLayout.LayoutParams lp_Layout_Map_FM= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
			Layout_Fondo_Relative.addView(Layout_Map_FM);


			Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail","");			
			//PRIMERO LA VISTA DEL MAPA
			LinearLayout.LayoutParams lp_Layout_Mapa= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
			// Layout_Mapa and vista_panel are both reparented here, so neither may already have a
			// parent; otherwise addView throws and the rest of the setup is skipped.
			Layout_Map_FM.addView(Layout_Mapa);

			//hora la ponemos el valor para las paradas
			LayoutPanelSobreMapa.setId(Utils.getNumberId());
			// Added after the map container, so the panel is drawn above the map and covers it
			// while VISIBLE.
			RelativeLayout.LayoutParams lp_Layout_Stop_Fondo_Map= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LayoutPanelSobreMapa.setLayoutParams(lp_Layout_Stop_Fondo_Map);
			Layout_Fondo_Relative.addView(LayoutPanelSobreMapa);
			
			//AQUI TENEMOS QUE COLOCAR LA VISTA DEL PANEL
			LayoutPanelSobreMapa.addView(vista_panel);

			// Toggle icons sized and placed as in the galleries: 10% of device height, 4% of width
			// as margin, bottom-right.
			int tamano_iconos_vuelta=(int) (Utils.getHeightDevice(context)*0.1);
			CacheImageView ImageView_Icon_SobrePanel=new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView_Icon_Map_Cabecera = new RelativeLayout.LayoutParams(tamano_iconos_vuelta, tamano_iconos_vuelta);
			lp_ImageView_Icon_Map_Cabecera.setMargins((int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04));
			lp_ImageView_Icon_Map_Cabecera.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_ImageView_Icon_Map_Cabecera.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView_Icon_SobrePanel.setLayoutParams(lp_ImageView_Icon_Map_Cabecera);
			ImageView_Icon_SobrePanel.setAdjustViewBounds(true);
			ImageView_Icon_SobrePanel.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutPanelSobreMapa.addView(ImageView_Icon_SobrePanel);

			// Hides the panel to show the map underneath.
			ImageView_Icon_SobrePanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LayoutPanelSobreMapa.setVisibility(View.INVISIBLE);
				}
			});

			CacheImageView ImageView_Icon_SobreMapa=new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView_Icon_Map = new RelativeLayout.LayoutParams(tamano_iconos_vuelta, tamano_iconos_vuelta);
			lp_ImageView_Icon_Map.setMargins((int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04),(int) (Utils.getWidthDevice(context)*0.04));
			lp_ImageView_Icon_Map.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_ImageView_Icon_Map.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView_Icon_SobreMapa.setLayoutParams(lp_ImageView_Icon_Map);
			ImageView_Icon_SobreMapa.setAdjustViewBounds(true);
			ImageView_Icon_SobreMapa.setScaleType(ImageView.ScaleType.FIT_XY);
			Layout_Map_FM.addView(ImageView_Icon_SobreMapa);

			// Shows the panel again from the map side.
			ImageView_Icon_SobreMapa.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LayoutPanelSobreMapa.setVisibility(View.VISIBLE);
				}
			});

			ImageView_Icon_SobrePanel.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ICON_SHOW_MAP_STD_SCROLLER_SECTION_IMAGE"),Utils.getTamanoMedianoImage(context),tamano_iconos_vuelta,tamano_iconos_vuelta, 0, true,5,1,0,0,0);
			ImageView_Icon_SobreMapa.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ICON_SHOW_LIST_STD_SCROLLER_SECTION_IMAGE"),Utils.getTamanoMedianoImage(context),tamano_iconos_vuelta,tamano_iconos_vuelta, 0, true,5,1,0,0,0);
	
			int tamanio_icon=Utils.getWidthDevice(context)/10;
			CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
			// Requests the ROUTE_STOP image at one tenth of the device width and passes the result
			// to image_icon_listener; the view that makes the request is not shown.
			cacheImageView.setImageBitmapReturn(context, String.valueOf(
					Funciones_Utilidades.GetIDForKey("ROUTE_STOP")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), tamanio_icon, tamanio_icon, 0, true, 5,3,0,0,image_icon_listener);
			
		}catch(Exception e){}
		
		// Returns the panel, not the Layout_Fondo_Relative stack that was added to Layout_Fondo.
		return LayoutPanelSobreMapa;
		
	}
	
	/**
	 * Draws a stop marker: a disc in APP_SECONDARY_COLOR with a smaller disc in PRIMARY_COLOR at
	 * its center, on a transparent ARGB_8888 bitmap of ancho by alto.
	 */
	public static Bitmap getBitmapStop(int ancho,int alto,Context context){
		// ancho and alto must be positive, or createBitmap throws; getItemStep catches that around
		// its call.
		Bitmap stop=Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
		Canvas newCanvas=new Canvas(stop);
		Paint paint = new Paint (Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"));
		
		Paint paint_centro = new Paint (Paint.ANTI_ALIAS_FLAG);
		paint_centro.setColor(Funciones_Utilidades.ObtenerColorForKey(context,"PRIMARY_COLOR"));
		
		// Both radii come from the width only, using integer division; e.g. ancho 30 gives center
		// (15,15), outer radius 15 and inner radius 7. If alto is smaller than ancho, the outer
		// disc is clipped at the top and bottom.
		newCanvas.drawCircle(ancho/2, alto/2, ancho/2, paint);
		newCanvas.drawCircle(ancho/2, alto/2, ancho/4, paint_centro);
		return stop;
	}
	
	/**
	 * Builds one horizontal stop row: a column with the numbered circle, a column with the
	 * vertical line and dot, and a balloon with the stop's text or first image. Sizes scale with
	 * value_left and the device size.
	 */
	public static View getItemStep(Itinerary itinerary,
			int value_left,
			Context context,
			int alto_,
			boolean utlimo){
		LinearLayout Layout_Item_Fondo=new LinearLayout(context);
		
		try{
			LinearLayout.LayoutParams lp_Layout_Item_Fondo;
			// The last stop fills its parent in height; the others wrap their content.
			if(utlimo){
				lp_Layout_Item_Fondo= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			}else{
				lp_Layout_Item_Fondo= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			}
			
			// The tag is the zero-based position of the stop, e.g. point order 3 is tagged 2, so
			// listeners can find the row index.
			Layout_Item_Fondo.setTag(itinerary.getPointOrder()-1);
			Layout_Item_Fondo.setLayoutParams(lp_Layout_Item_Fondo);
			Layout_Item_Fondo.setOrientation(LinearLayout.HORIZONTAL);
	
	
			RelativeLayout Layout_Left_circle_fondo=new RelativeLayout(context);
			
	
			// Left column of width value_left. The circle image and its number are two layers
			// stacked in this RelativeLayout, with the same size and margins, so the number lands
			// on the circle.
			LinearLayout.LayoutParams lp_Layout_Left_circle_fondo= new LinearLayout.LayoutParams(value_left,LayoutParams.MATCH_PARENT);
			Layout_Left_circle_fondo.setLayoutParams(lp_Layout_Left_circle_fondo);
			Layout_Item_Fondo.addView(Layout_Left_circle_fondo);
	
	
			///aqui se pone la imagen del circulo
			LinearLayout Layout_Left_circle=new LinearLayout(context);
	
	
			LinearLayout.LayoutParams lp_Layout_Left_circle= new LinearLayout.LayoutParams(value_left,LayoutParams.MATCH_PARENT);
			
			
			Layout_Left_circle.setLayoutParams(lp_Layout_Left_circle);
			Layout_Left_circle_fondo.addView(Layout_Left_circle);
	
			CacheImageView ImageView_Stop_Circle=new CacheImageView(context);
	
			// The circle is 60% of value_left with a left margin of 20%, which centers it in the
			// column; the top margin is 10% of device height. E.g. value_left 100 gives a 60 px
			// circle 20 px from the left.
			LinearLayout.LayoutParams lp_ImageView_Stop_Title = new LinearLayout.LayoutParams((int) (value_left*0.6), (int)(value_left*0.6));			
			
			ImageView_Stop_Circle.setLayoutParams(lp_ImageView_Stop_Title);
			// Margins are set after setLayoutParams, but on the same params object, so they still
			// apply at layout time.
			lp_ImageView_Stop_Title.setMargins((int)(value_left*0.2), (int) (Utils.getHeightDevice(context)*0.1), 0, 0);
			
			
			ImageView_Stop_Circle.setAdjustViewBounds(true);
			ImageView_Stop_Circle.setScaleType(ImageView.ScaleType.FIT_XY);
			Layout_Left_circle.addView(ImageView_Stop_Circle);
	
	
			int id_imagen_circle=Utils.getNumberId();
			ImageView_Stop_Circle.setId(id_imagen_circle);
			// The ROUTE_STOP image is loaded into the circle at its 60% size.
			ImageView_Stop_Circle.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"ROUTE_STOP"),Utils.getTamanoMedianoImage(context),(int)(value_left*0.6),(int)(value_left*0.6), 0, true,3,2,0,0,0);
	
	
			//aqui se pone el texto del circulo
	
	
	
	
			LinearLayout Layout_Left_circle_text=new LinearLayout(context);
	
	
			// Text layer with the same width as the circle layer, placed over it in the same
			// RelativeLayout.
			LinearLayout.LayoutParams lp_Layout_Left_circle_text= new LinearLayout.LayoutParams(value_left,LayoutParams.MATCH_PARENT);
			
			
			Layout_Left_circle_text.setLayoutParams(lp_Layout_Left_circle_text);
			Layout_Left_circle_fondo.addView(Layout_Left_circle_text);	
	
	
			TextView Texto_Circle=new TextView(context);
	
	
			// Same 60% box and margins as the circle image; the number is centered in this box, so
			// it is centered on the circle.
			LinearLayout.LayoutParams lp_Texto_Circle= new LinearLayout.LayoutParams((int)(value_left*0.6),(int)(value_left*0.6));
			Texto_Circle.setLayoutParams(lp_Texto_Circle);
			lp_Texto_Circle.setMargins((int)(value_left*0.2), (int) (Utils.getHeightDevice(context)*0.1), 0, 0);
	
			
			Layout_Left_circle_text.addView(Texto_Circle);
			// Shows the one-based point order, e.g. 3 for the third stop.
			Texto_Circle.setText(String.valueOf(itinerary.getPointOrder()));
			Funciones_Utilidades.Pon_Atributos_texto(context,"NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT",Texto_Circle,4,Gravity.CENTER,0,0,0,0);			
	
			///fin de la parte del circulo del lado izquierdo
	
	
	
	
			RelativeLayout Layout_Linea_vertical=new RelativeLayout(context);
	
			// Middle column of width 62% of value_left; it holds the vertical line and the stop
			// dot.
			LinearLayout.LayoutParams lp_Layout_Linea_vertical= new LinearLayout.LayoutParams((int)(value_left*0.62),LayoutParams.MATCH_PARENT);
			Layout_Linea_vertical.setLayoutParams(lp_Layout_Linea_vertical);
			Layout_Item_Fondo.addView(Layout_Linea_vertical);
	
	
			LinearLayout Layout_Linea_gris=new LinearLayout(context);
	
	
			// The line is 7% of value_left wide and centered in the column, running its full
			// height, e.g. 7 px in a 62 px column for value_left 100.
			RelativeLayout.LayoutParams lp_Layout_Linea_gris= new RelativeLayout.LayoutParams((int)(value_left*0.07),LayoutParams.MATCH_PARENT);	
			
			
			lp_Layout_Linea_gris.addRule(RelativeLayout.CENTER_IN_PARENT);
			Layout_Linea_gris.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
			Layout_Linea_gris.setLayoutParams(lp_Layout_Linea_gris);
			Layout_Linea_vertical.addView(Layout_Linea_gris);
	
	
			LinearLayout Layout_Linear_Point_Stop=new LinearLayout(context);
	
	
			// Layer as wide as the middle column, on top of the line, so the dot is drawn over it.
			LinearLayout.LayoutParams lp_Layout_Linear_Point_Stop= new LinearLayout.LayoutParams((int)(value_left*0.62),LayoutParams.MATCH_PARENT);
			Layout_Linear_Point_Stop.setLayoutParams(lp_Layout_Linear_Point_Stop);
			Layout_Linea_vertical.addView(Layout_Linear_Point_Stop);
	
	
			CacheImageView ImageView_Stop_Point=new CacheImageView(context);
	
	
			LinearLayout.LayoutParams lp_ImageView_Stop_Point = new LinearLayout.LayoutParams((int) (value_left*0.3), (int)(value_left*0.3));
			
			ImageView_Stop_Point.setLayoutParams(lp_ImageView_Stop_Point);
			
			// A dot of 30% of value_left with a 16% left margin puts its center at 31%, the middle
			// of the 62% column. The extra 15% top margin puts its vertical center at 10% of
			// device height plus 30% of value_left, level with the circle's center.
			lp_ImageView_Stop_Point.setMargins((int)(value_left*0.16), (int) (Utils.getHeightDevice(context)*0.1)+(int)(value_left*0.15), 0, 0);
			
			ImageView_Stop_Point.setAdjustViewBounds(true);
			ImageView_Stop_Point.setScaleType(ImageView.ScaleType.FIT_XY);
			Layout_Linear_Point_Stop.addView(ImageView_Stop_Point);
	
			// Bitmap size equals the dot size, so the drawn marker fits its view exactly.
			int ancho_=(int) (value_left*0.3);
			int alto_punto=(int) (value_left*0.3);
			
			// The drawn marker is set first, and a failure to draw it is ignored; setImageById
			// below is then called for the configured point image.
			try{
				ImageView_Stop_Point.setImageBitmap(getBitmapStop(ancho_,alto_punto,context));
			}catch(Exception e){}

			ImageView_Stop_Point.setImageById(context,Funciones_Utilidades.ObtenerIdImagenForKey(context,"POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"),Utils.getTamanoOriginalImage(context),(int)(value_left*0.3),(int)(value_left*0.3), 0, true,5,3,0,0,0);
	
	
			///Aqui se pone el ballon 
	
	
			RelativeLayout RelativeLayout_Ballon=new RelativeLayout(context);
	
	
			// Balloon column taking the rest of the row. It stacks two layers at the same origin:
			// the balloon background image, and the content placed over it.
			LinearLayout.LayoutParams lp_RelativeLayout_Ballon= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			RelativeLayout_Ballon.setLayoutParams(lp_RelativeLayout_Ballon);
			Layout_Item_Fondo.addView(RelativeLayout_Ballon);
			
			
			//primera capa identifica el ballon con las imagenes
			LinearLayout Layout_Ballon=new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			Layout_Ballon.setLayoutParams(lp_Layout_Ballon);
			RelativeLayout_Ballon.addView(Layout_Ballon);
			
			//SEGUNDA COPA ES EL CONTENEDOR PARA LA IMAGEN SUPERIOR
			int margen_top=(int)(Utils.getHeightDevice(context)*0.032+(int)(value_left*0.11))-40;
			
			LinearLayout Layout_Ballon_Imagen_margen=new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			Layout_Ballon_Imagen_margen.setOrientation(LinearLayout.VERTICAL);
			
			Layout_Ballon_Imagen_margen.setLayoutParams(lp_Layout_Ballon_Imagen_margen);
			Layout_Ballon.addView(Layout_Ballon_Imagen_margen);
			
			
			//CAPA QUE AÑADE UNA SEPARACION DEL ROUTE_STOP
			LinearLayout Layout_Ballon_Imagen_margen_=new LinearLayout(context);
			// Spacer before the balloon image. Its height is (int)(3.2% of device height +
			// (int)(11% of value_left)) - 40; e.g. 1920 and 100 give (int)(61.44+11) - 40 = 32 px.
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen_= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,margen_top);
			Layout_Ballon_Imagen_margen_.setLayoutParams(lp_Layout_Ballon_Imagen_margen_);
			Layout_Ballon_Imagen_margen.addView(Layout_Ballon_Imagen_margen_);
			
			//ya en esta capa añadimos la imagen superior
			LinearLayout Layout_Ballon_Imagen=new LinearLayout(context);
			// The balloon background is the device width minus twice value_left, e.g. 1080 - 200 =
			// 880 px, 20% of value_left from the left. Its height is set later to match the
			// content.
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen= new LinearLayout.LayoutParams((Utils.getWidthDevice(context)-(value_left*2)),LayoutParams.WRAP_CONTENT);
			lp_Layout_Ballon_Imagen.setMargins((int)(value_left*0.20), 0, 0, 0);
			Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);
			Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);

			Layout_Ballon_Imagen_margen.addView(Layout_Ballon_Imagen);
			//fin de la imagen superios
			
			
			//LAYOUT PARA CUANDO EL TEXTO ES SUFICIENTE********************************************************************
			
			LinearLayout Layout_Ballon_C=new LinearLayout(context);
			// Content layer over the balloon image, in the same RelativeLayout.
			LinearLayout.LayoutParams lp_Layout_Ballon_C= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			Layout_Ballon_C.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_C.setLayoutParams(lp_Layout_Ballon_C);
			RelativeLayout_Ballon.addView(Layout_Ballon_C);
			
			
	        
			// Base spacing for the balloon contents, 10% of value_left (e.g. 10 px); it is also
			// used four times in the balloon height.
			int margen_foto=(int)(value_left*0.1);
			//primera capa identifica el ballon con las imagenes
			LinearLayout Layout_Ballon_Imagen_margen2=new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen2= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			Layout_Ballon_Imagen_margen2.setOrientation(LinearLayout.VERTICAL);
			
			Layout_Ballon_Imagen_margen2.setLayoutParams(lp_Layout_Ballon_Imagen_margen2);
			Layout_Ballon_C.addView(Layout_Ballon_Imagen_margen2);
			
			//la caja 3
			margen_top=(int) (margen_top+Utils.getHeightDevice(context)*0.07);
	
			//CAPA QUE AÑADE UNA SEPARACION DEL ROUTE_STOP
			LinearLayout Layout_Ballon_Imagen_margen2_=new LinearLayout(context);
			// The content spacer is the image spacer plus 7% of device height, e.g. 32 +
			// (int)134.4 = 166 px, so the text starts inside the balloon rather than at its top
			// edge.
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen2_= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,margen_top);
			Layout_Ballon_Imagen_margen2_.setLayoutParams(lp_Layout_Ballon_Imagen_margen2_);
			Layout_Ballon_Imagen_margen2.addView(Layout_Ballon_Imagen_margen2_);				
			
			
			LinearLayout Layout_Ballon_Contenido=new LinearLayout(context);
			// The content is the device width minus 2.7 times value_left (e.g. 810 px), with a 62%
			// of value_left left margin and a 23% right margin, to sit inside the balloon drawing.
			LinearLayout.LayoutParams lp_Layout_Ballon_Contenido= new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)-(value_left*2.70)),LayoutParams.WRAP_CONTENT);
			lp_Layout_Ballon_Contenido.setMargins((int)(value_left*0.62), 0, (int)(value_left*0.23), margen_foto);
			Layout_Ballon_Contenido.setLayoutParams(lp_Layout_Ballon_Contenido);
			Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);

			Layout_Ballon_Imagen_margen2.addView(Layout_Ballon_Contenido);


			
			//aqui habría que rellenar toda la información del contenedor
			Modulo_Generico modulo_Generico=null;
			// Two lookups for the stop's content, each of which may fail and leave null: the
			// module item by CMS module and service id, and a sub-item by item type and id.
			try{	
				modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(
					itinerary.getCmsModule(),
					itinerary.getServiceID(),
					context,null,null);		
			}catch(Exception e){}
			
			
			
			Clase_Item_Item clase_Item_Item=null;
			try{
				clase_Item_Item=Funciones_Utilidades.getClase_Item_Item(context,
						itinerary.getItemType(),
						itinerary.getItemID(),
						itinerary.getCmsModule(),
						itinerary.getServiceID(),
						itinerary.getServiceType()
				);
			}catch(Exception e){}
				
			// Images come from the module item if found, else from the sub-item, else stay null;
			// only the first image is used below.
			ArrayList<String> imagenes=null;	
			if(modulo_Generico!=null){
				imagenes=modulo_Generico.getimagesString();				
			}else if(clase_Item_Item!=null){
				imagenes=clase_Item_Item.getimagesString();
			}
			
			
			// Two layouts. If the description passes Utils.checkStr, the balloon shows the title
			// and the description, clipped to five lines with an ellipsis. Otherwise it shows the
			// first image, if any, above the title.
			if(Utils.checkStr(itinerary.getDescription())){
				//pongo titulo y descripción
				//añado el titulo
				TextView Texto_Titulo=new TextView(context);
				LinearLayout.LayoutParams lp_Texto_Titulo= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				lp_Texto_Titulo.setMargins(margen_foto, margen_foto, margen_foto, margen_foto);
				Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
				Layout_Ballon_Contenido.addView(Texto_Titulo);
				Texto_Titulo.setText(String.valueOf(itinerary.getName()));
				Funciones_Utilidades.Pon_Atributos_texto(context,"TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT",Texto_Titulo,4,Gravity.LEFT,0,0,0,0);			
				
				try{
					TextView Texto_Descripcion=new TextView(context);
					LinearLayout.LayoutParams lp_Texto_Descripcion= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					lp_Texto_Descripcion.setMargins(margen_foto, margen_foto, margen_foto, margen_foto);
					Texto_Descripcion.setLayoutParams(lp_Texto_Descripcion);
					Layout_Ballon_Contenido.addView(Texto_Descripcion);
					
					Texto_Descripcion.setMaxLines(5);
					Texto_Descripcion.setEllipsize(TextUtils.TruncateAt.END);				
					Texto_Descripcion.setText(String.valueOf(itinerary.getDescription()));
					Funciones_Utilidades.Pon_Atributos_texto(context,"DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT",Texto_Descripcion,4,Gravity.LEFT,0,0,0,0);			
	
				}catch(Exception e){}
			}else{
				// Image branch; a failure here drops the image and the title, but the row itself
				// is still returned.
				try{
					//no hay descripción
					//pongo titulo e imagen
					int tamanio_ancho=(int)(Utils.getWidthDevice(context)-(value_left*1.75));
					// The image box is the device width minus 1.75 times value_left, at a 0.4
					// aspect ratio; e.g. 1080 - 175 = 905 by (int)362.0 = 362 px.
					int tamanio_alto=(int)(tamanio_ancho*0.4);
					
					// With no images the branch shows only the title, with no margins.
					if(imagenes!=null && imagenes.size()>0){
						
						CacheImageView ImageView_Item=new CacheImageView(context);				
						LinearLayout.LayoutParams lp_ImageView_Item = new LinearLayout.LayoutParams(tamanio_ancho, tamanio_alto);
						lp_ImageView_Item.setMargins(0, margen_foto, 0, margen_foto);
						ImageView_Item.setLayoutParams(lp_ImageView_Item);
						ImageView_Item.setAdjustViewBounds(true);
						Layout_Ballon_Contenido.addView(ImageView_Item);
						ImageView_Item.setImageById(context,imagenes.get(0),Utils.getTamanoMedianoImage(context),tamanio_ancho,tamanio_alto, 0, true,3,2,0,1,0);			
	
					}									
					//fin de añadir una imagen
					
					
					//añado el titulo
					TextView Texto_Titulo=new TextView(context);
					LinearLayout.LayoutParams lp_Texto_Titulo= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);				
					Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
					Layout_Ballon_Contenido.addView(Texto_Titulo);
					Texto_Titulo.setText(String.valueOf(itinerary.getName()));
					Funciones_Utilidades.Pon_Atributos_texto(context,"TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT",Texto_Titulo,4,Gravity.LEFT,0,0,0,0);			
					
				}catch(Exception e){}
				
			}
			
			
			// The balloon image has no fixed height. After each layout pass it is resized to the
			// measured content height; the listener stays registered, so it runs again on later
			// passes.
			Layout_Ballon_Contenido.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					/*------------------redimensiona el alto de la imagen del ballon
					 * segun el alto del contenido
					 */
					
					LinearLayout.LayoutParams lp_Layout_Ballon_Imagen= new LinearLayout.LayoutParams((Utils.getWidthDevice(context)-(value_left*2)),(Layout_Ballon_Contenido.getHeight()+(margen_foto*4)));
					// After the resize, the top margin changes from 0 to 6% of device height. The
					// earlier spacer stays in place above it.
					lp_Layout_Ballon_Imagen.setMargins((int)(value_left*0.20), (int) (Utils.getHeightDevice(context)*0.06), 0, 0);
					Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);									
				}
			});
			
			
		}catch(Exception e){}
		// Returned even if building failed partway; then the row holds whatever was added before
		// the exception.
		return Layout_Item_Fondo;
	}
}
