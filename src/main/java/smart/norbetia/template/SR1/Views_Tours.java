/*
 * Builds a tour-detail screen in code: a map area with a stop panel laid over it, which the user
 * drags up and down by its header image. The loader waits for the header image's first layout,
 * because its measured width and height set nearly every later size. It then fills a scrolling
 * list with one row per itinerary stop from getItemStep, and each row click moves to a marker. It
 * also rebuilds FragmentToursDetail.ArrayListClaseMaps, sorted by point order. The drag handler
 * and the row clicks share state through FragmentToursDetail's static fields old_value, m and
 * ArrayListClaseMaps.
 */
package smart.norbetia.template.SR1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Itinerary;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentToursDetail;

/**
 * Holds only static helpers and keeps no state of its own; everything shared lives in
 * FragmentToursDetail's static fields.
 */
public class Views_Tours {

	/**
	 * Wraps the caller's Layout_Fondo in a full-size root LinearLayout and returns that root;
	 * container supplies only the Context. Layout_Fondo must not already have a parent, because
	 * addView throws IllegalStateException for a child that is already attached.
	 */
	public static View Cargar_Template_Tours_Detail(final ViewGroup container, final LinearLayout Layout_Fondo) {
		Logger.debugSR1_Full("VIEW_TOURS", "Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail", "");
		final Context context = container.getContext();
		
		final LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a click listener, even an empty one, makes the root clickable, so taps stop here
		// instead of reaching views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) { }
		});
		
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		// Keeps the content at least 90% of the device height, so 1800 px on a 2000 px screen,
		// however little it holds.
		Layout_Fondo.setMinimumHeight( ( int ) ( Utils.getHeightDevice ( context ) * 0.9 ) );
		
		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}	
	
	/**
	 * Each step has its own try, so a failure while setting the nav bar title does not stop the
	 * content from loading. Any exception from the loader is swallowed and leaves whatever views
	 * were already added.
	 */
	public static void Cargar_Info_Tours_SR1_View_1_Detail(final Context context,  final LinearLayout Layout_Fondo,  final LinearLayout Layout_Mapa, final String name, final ArrayList<Itinerary> ArrayListItinerary, final ListenerGetImage image_icon_listener, final Modulo_Generico modulo_Generico) {
		try {
			Gestion_Nav_Bar.ChangeTextNavBar (modulo_Generico.getName_Mostrar() ) ;
		} catch (Exception e ) {}

		try {
			Load_View_Tours_Detail(context, Layout_Fondo, Layout_Mapa, ArrayListItinerary, image_icon_listener, modulo_Generico);
		} catch (Exception e) {}
		
	}
	
	/**
	 * Nests a RelativeLayout inside Layout_Fondo and gives it two full-size children with no
	 * rules: first the map holder with the caller's Layout_Mapa, then the stop layer. The stop
	 * layer is added second, so it draws over the map. Work that needs the header's measured size
	 * is deferred to a global layout listener. Any exception ends the method silently and leaves a
	 * partly built tree.
	 */
	static public void Load_View_Tours_Detail(final Context context, final LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, final ArrayList<Itinerary> ArrayListItinerary, final ListenerGetImage image_icon_listener, Modulo_Generico modulo_Generico) {
		try {
			// Asks the template helper for the background image keyed
			// BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE, sized to the device width and height.
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE",  Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);	
			final RelativeLayout Layout_Fondo_Relative = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo);
			Layout_Fondo.addView(Layout_Fondo_Relative);
			
			final LinearLayout Layout_Map_FM = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Map_FM = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
			Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
			Layout_Fondo_Relative.addView(Layout_Map_FM);

			// Layout_Mapa belongs to the caller and gets new layout params here. Like
			// Layout_Fondo, it must have no parent yet, or the next addView throws.
			final LinearLayout.LayoutParams lp_Layout_Mapa = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
			Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
			Layout_Map_FM.addView(Layout_Mapa);

			final LinearLayout Layout_Stop_Fondo_Map = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Stop_Fondo_Map = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
			Layout_Stop_Fondo_Map.setLayoutParams(lp_Layout_Stop_Fondo_Map);
			Layout_Fondo_Relative.addView(Layout_Stop_Fondo_Map);
			
			
			//Parte de STOPS
			
			final RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
			final LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
			// The panel starts with a top margin of 25% of the height, 500 px on a 2000 px screen.
			// That is the same value the drag handler uses for its upper clamp, so the panel opens
			// in its highest position.
			lp_Layout_Stop_Fondo.setMargins(0, ( int ) ( Utils.getHeightDevice ( context ) * 0.25), 0, 0);
			Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo );
			Layout_Stop_Fondo_Map.addView(Layout_Stop_Fondo);
			
			// The empty listener makes the panel clickable, so taps on its bare areas do not fall
			// through to the map underneath.
			Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) { }
			});
				
			
			final CacheImageView ImageView_Stop_Title = new CacheImageView(context); 
			// With WRAP_CONTENT height and adjustViewBounds, the header's height follows the
			// drawable's aspect ratio at full width. Every later proportion in this screen is
			// based on that measured height and width.
			RelativeLayout.LayoutParams lp_ImageView_Stop_Title =  new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);  
			ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);
			// The rule is added after setLayoutParams but still applies, because it changes the
			// same params object before any layout pass runs.
			lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ImageView_Stop_Title.setImageResource(R.drawable.routedata_background);
			ImageView_Stop_Title.setAdjustViewBounds(true);
			ImageView_Stop_Title.setScaleType(CacheImageView.ScaleType.FIT_XY);
			Layout_Stop_Fondo.addView(ImageView_Stop_Title);
			
			ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("NewApi") 
				@Override
				public boolean onTouch(View arg0, MotionEvent event) {
					int action = event.getAction();

					// Masking removes the pointer-index bits, so a second finger's
					// ACTION_POINTER_DOWN still matches its case.
					switch (action&MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_POINTER_DOWN:
							try {
								// Stores the raw screen Y of the touch-down in the shared static
								// old_value. The move branch reads it when it logs the distance
								// moved.
								FragmentToursDetail.old_value = ( int ) event.getRawY ( );
							} catch ( Exception e ) { 
								e.printStackTrace(); 
							}
							break;
						case MotionEvent.ACTION_MOVE:
							try {
								// Upper clamp. On a 2000 px screen, a finger at or above 900 px
								// fixes the margin at 500 and the m.map bottom padding at 1300. At
								// rawY=900 the middle branch gives the same 500 and 1300, so the
								// panel reaches this clamp without a jump.
								if (( int ) event.getRawY ( ) <= ( int ) ( Utils.getHeightDevice ( context ) * 0.45 ) ) { 
									lp_Layout_Stop_Fondo.setMargins ( 0, ( int ) ( Utils.getHeightDevice ( context ) * 0.25), 0, 0);
									Layout_Stop_Fondo.setLayoutParams ( lp_Layout_Stop_Fondo );
									FragmentToursDetail.m.map.setPadding ( 0,0,0, ( int ) ( Utils.getHeightDevice ( context ) * 0.65) ); 
								} else if ( ( int ) event.getRawY () >= ( int ) ( Utils.getHeightDevice ( context ) *  1.1 ) - ImageView_Stop_Title.getHeight () ) {
									lp_Layout_Stop_Fondo.setMargins ( 0, ( int ) ( Utils.getHeightDevice ( context ) * 0.9 - ImageView_Stop_Title.getHeight ()  ), 0, 0);
									Layout_Stop_Fondo.setLayoutParams ( lp_Layout_Stop_Fondo );
									FragmentToursDetail.m.map.setPadding ( 0,0,0, ImageView_Stop_Title.getHeight() ); 
								} else if ( ( int ) event.getRawY() >= ( int ) ( Utils.getHeightDevice ( context ) * 0.45 ) &&  ( int ) event.getRawY() <= ( int ) ( Utils.getHeightDevice ( context ) *  1.1 ) - ImageView_Stop_Title.getHeight () ){
									// Between the clamps, the panel follows the finger. The margin
									// is rawY minus 0.2h and the map padding is 1.1h minus rawY,
									// so the two always add up to 0.9h. For rawY=1200 on 2000 px,
									// margin is 800 and padding is 1000.
									lp_Layout_Stop_Fondo.setMargins ( 0, ( int ) event.getRawY() - ( int ) ( Utils.getHeightDevice ( context ) * 0.2 ), 0, 0);
									Layout_Stop_Fondo.setLayoutParams ( lp_Layout_Stop_Fondo );
									FragmentToursDetail.m.map.setPadding ( 0,0,0, ( int ) ( Utils.getHeightDevice ( context ) * 1.1 - ( int ) event.getRawY() ) );
									Log.d ( "MAPS", "old_value: " + FragmentToursDetail.old_value );
									int move = ( int ) event.getRawY () - FragmentToursDetail.old_value;
									Log.d ( "MAPS", "move: " + move );
								}
							}catch( Exception e ) {e.printStackTrace();}
							break;
					}
					return true;
				}
			});
			
			
			// Before its first layout the header reports zero width and height, so the whole list
			// is built inside this listener. The listener removes itself as its last step. Without
			// that, every later layout pass, including each drag's setLayoutParams, would build
			// another list.
			ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	
				@Override
				public void onGlobalLayout() {
					
					LinearLayout Layout_StepF = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_StepF = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					Layout_StepF.setLayoutParams(lp_Layout_StepF);
					Layout_Stop_Fondo.addView(Layout_StepF);
					// Layout_StepF was added after the header and would draw over it. bringToFront
					// puts the header back on top within the RelativeLayout.
					ImageView_Stop_Title.bringToFront();
		
					
					LinearLayout Layout_Step_Fondo_Item = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Step_Fondo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					// The list starts at 79% of the header's height, so the header's lower edge
					// overlaps the list's top. For a 200 px header the list starts at 158 px.
					lp_Layout_Step_Fondo_Item.setMargins ( 0, ( int ) ( ImageView_Stop_Title.getHeight () * 0.79 ), 0, 0);
					Layout_Step_Fondo_Item.setLayoutParams(lp_Layout_Step_Fondo_Item);
					Layout_Step_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
					Layout_StepF.addView(Layout_Step_Fondo_Item);
					
					ScrollView ScrollView_General = new ScrollView(context);
					FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					ScrollView_General.setLayoutParams(lp_ScrollView_General);
					ScrollView_General.setVerticalScrollBarEnabled ( false );
					Layout_Step_Fondo_Item.addView(ScrollView_General);
					
					// Returning false leaves the event to the ScrollView, which keeps its normal
					// scrolling.
					ScrollView_General.setOnTouchListener(new View.OnTouchListener() {
						@SuppressLint("NewApi") 
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							try {
			
								if ( v.getScrollY () == 0 ) {
								}
								
							} catch (Exception e2) {e2.printStackTrace();}
							return false;
						}
					});	
					
					
					LinearLayout Layout_Fondo_Contendio_Cabecera = new LinearLayout(context);
					// The header content row uses the same 79% height as the list offset, so the
					// icon and the count stay inside the visible part of the header.
					LinearLayout.LayoutParams lp_Layout_Fondo_Contendio_Cabecera = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ( int ) ( ImageView_Stop_Title.getHeight () * 0.79 ) );
					Layout_Fondo_Contendio_Cabecera.setLayoutParams(lp_Layout_Fondo_Contendio_Cabecera);
					Layout_Stop_Fondo.addView(Layout_Fondo_Contendio_Cabecera);
					
					final CacheImageView ImageView_Icon_Map_Cabecera = new CacheImageView(context); 
					// The icon is sized from the header. For a 200 px header it is 80 by 100 px
					// with a 28 px top margin; its side margins are 4% and 3% of the device width.
					LinearLayout.LayoutParams lp_ImageView_Icon_Map_Cabecera =  new LinearLayout.LayoutParams(( int ) ( ImageView_Stop_Title.getHeight () * 0.40 ), ( int ) ( ImageView_Stop_Title.getHeight () * 0.50 ) );  
					lp_ImageView_Icon_Map_Cabecera.setMargins( ( int ) ( Utils.getWidthDevice ( context ) * 0.04 ), ( int ) ( ImageView_Stop_Title.getHeight () * 0.14 ), ( int ) ( Utils.getWidthDevice ( context ) * 0.03 ), 0);
					ImageView_Icon_Map_Cabecera.setLayoutParams(lp_ImageView_Icon_Map_Cabecera);
					ImageView_Icon_Map_Cabecera.setAdjustViewBounds(true);
					ImageView_Icon_Map_Cabecera.setScaleType(CacheImageView.ScaleType.FIT_XY);
					Layout_Fondo_Contendio_Cabecera.addView(ImageView_Icon_Map_Cabecera);
					ImageView_Icon_Map_Cabecera.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOCATION_ICON_NAVIGATION_BAR_IMAGE"), Utils.getTamanoMedianoImage(context), ImageView_Stop_Title.getHeight(), ImageView_Stop_Title.getHeight(), 0, true, 5,1,0,0,0);
					
					
					
					final TextView Texto_Number_Stop = new TextView(context); 
					LinearLayout.LayoutParams lp_Texto_Number_Stop =  new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);  
					Texto_Number_Stop.setLayoutParams(lp_Texto_Number_Stop);
					Layout_Fondo_Contendio_Cabecera.addView(Texto_Number_Stop);
					
					// More than one stop uses the STOPS key. One stop and an empty list both use
					// STOP, so zero stops show "0" with the singular word.
					if ( ArrayListItinerary.size() > 1 ) {
						Texto_Number_Stop.setText(String.valueOf ( ArrayListItinerary.size() + " " + Funciones_Utilidades.Obtener_String_Key ( context, "STOPS" ) ) );
					} else {
						Texto_Number_Stop.setText(String.valueOf ( ArrayListItinerary.size() + " " + Funciones_Utilidades.Obtener_String_Key ( context, "STOP" ) ) );
					}
					Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT", Texto_Number_Stop, 4, Gravity.CENTER,0,0,0,0);			
					
					
	
					LinearLayout Layout_Step_Fondo_Scroll = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Step_Fondo_Scroll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					Layout_Step_Fondo_Scroll.setLayoutParams(lp_Layout_Step_Fondo_Scroll);
					Layout_Step_Fondo_Scroll.setBackgroundColor(Color.parseColor ( "#F6F6F6" ));
					Layout_Step_Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);
					// For h=2000 and a 200 px header, 1300 - 150 = 1150 px. The same minimum is
					// applied to the scroll content, the relative layer, the gray layer and the
					// gray line, so the line runs the full height even with few stops.
					int minHeight = ( int ) ( ( Utils.getHeightDevice ( context ) * 0.65 ) - ( ImageView_Stop_Title.getHeight () * 0.75 ) );
					Layout_Step_Fondo_Scroll.setMinimumHeight ( minHeight );
					ScrollView_General.addView(Layout_Step_Fondo_Scroll);				
					
					// This RelativeLayout stacks the gray-line layer and the rows layer at the
					// same origin. The rows, added later, draw over the line.
					RelativeLayout Layout_Relative_scroll = new RelativeLayout(context);
					LinearLayout.LayoutParams lp_Layout_Relative_scroll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					Layout_Relative_scroll.setMinimumHeight (minHeight);
					Layout_Relative_scroll.setLayoutParams(lp_Layout_Relative_scroll);
					Layout_Step_Fondo_Scroll.addView(Layout_Relative_scroll);				
	
					LinearLayout Layout_content_gris = new LinearLayout(context);
					RelativeLayout.LayoutParams lp_Layout_content_gris = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					Layout_content_gris.setLayoutParams(lp_Layout_content_gris);
					Layout_content_gris.setMinimumHeight (  ( minHeight ) );
					Layout_Relative_scroll.addView(Layout_content_gris);			
	
					// The row's left column width, value_left, is 16% of the header width, and the
					// line is 7% of that. For a 1000 px header, value_left is 160, the line is 11
					// px, and margen is 209 - 5 = 204. The line is then centered near 209.6, the
					// same x as the middle of each row's line column: 160 + 99/2 = 209.5. This
					// lets it join the line segments inside the rows.
					int ancho_linea = ( int ) ( ( int ) ( ImageView_Stop_Title.getWidth () * 0.16 ) * 0.07 );
					
					int margen = ( ( int ) ( ImageView_Stop_Title.getWidth () * 0.16 * 1.31 ) ) - ( ancho_linea / 2 ) ;
					
					LinearLayout Layout_Linea_gris = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Linea_gris = new LinearLayout.LayoutParams((int) ( ( int ) ( ImageView_Stop_Title.getWidth () * 0.16 ) * 0.07 ), LayoutParams.MATCH_PARENT);
					lp_Layout_Linea_gris.setMargins( margen, 0, 0, 0);
					Layout_Linea_gris.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
					Layout_Linea_gris.setLayoutParams(lp_Layout_Linea_gris);
					Layout_Linea_gris.setMinimumHeight (  ( minHeight ) );
					Layout_content_gris.addView(Layout_Linea_gris);
	
					
	
					
					LinearLayout Layout_content = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_content = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					Layout_content.setOrientation(LinearLayout.VERTICAL);
					Layout_content.setLayoutParams(lp_Layout_content);				
					Layout_Relative_scroll.addView(Layout_content);
					// Replaces the shared list on every build rather than adding to it, so it
					// always holds exactly the current itinerary.
					FragmentToursDetail.ArrayListClaseMaps = new ArrayList<ClaseMaps>(); 
					boolean ultimo;
					for ( int i = 0;i < ArrayListItinerary.size(); i++ ) {
						ultimo = false;
						// Only the last row gets MATCH_PARENT height, so it stretches into the
						// remaining space. The other rows wrap their content.
						if ( i == ArrayListItinerary.size() -1 ) ultimo = true;
						// The last argument passed to getItemStep decides whether the row wraps
						// its content or fills the remaining height.
						View view = getItemStep (  ArrayListItinerary.get(i),  ( int ) ( ImageView_Stop_Title.getWidth () * 0.16 ), context, ImageView_Stop_Title.getHeight (), ultimo );	
						Layout_content.addView(view );	
						view.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								// The tag set in getItemStep is pointOrder - 1 and serves as an
								// index into m.listaMarker. Point order 3 selects the marker at
								// index 2, so the markers must sit in point-order positions
								// starting from order 1. The handler returns early while m is
								// null.
								int pos = Integer.parseInt ( view.getTag().toString() );
								if ( FragmentToursDetail.m == null ) return;
								Marker mark = FragmentToursDetail.m.listaMarker.get ( pos );
								if (  mark != null ) {
									// Hides every info window before showing the chosen one, so
									// only one is open at a time.
									for ( int i = 0;i < FragmentToursDetail.m.listaMarker.size ();i++ ) {
										Marker mark_aux = FragmentToursDetail.m.listaMarker.get(i);
										mark_aux.hideInfoWindow ();
									}
									mark.showInfoWindow();
									LatLng latlong = mark.getPosition ();
									Point mappoint = FragmentToursDetail.m.map.getProjection().toScreenLocation( latlong );
									// A top margin below 26% of the height (520 px on 2000) means
									// the panel is at or near its highest position. In that case
									// the camera target is moved 10% of the height (200 px) above
									// the marker's screen point.
									if ( lp_Layout_Stop_Fondo.topMargin < ( int ) ( Utils.getHeightDevice ( context ) * 0.26 ) ) { 
										mappoint.set( mappoint.x, mappoint.y - ( int ) ( Utils.getHeightDevice ( context ) * 0.1 )  );
									} else {
										mappoint.set( mappoint.x, mappoint.y );
									}
									FragmentToursDetail.m.map.animateCamera( CameraUpdateFactory.newLatLng ( FragmentToursDetail.m.map.getProjection().fromScreenLocation( mappoint ) ) );	
									// Saves the selected marker's position into m.LatLng_ after
									// the camera starts moving.
									FragmentToursDetail.m.LatLng_ = latlong;
								}
							}
						});
						Logger.debugSR1_Full("VIEW_TOURS", "ArrayListItinerary.get(i).getItemID(): " + ArrayListItinerary.get(i).getItemID()  , "");
						Logger.debugSR1_Full("VIEW_TOURS", "ArrayListItinerary.get(i).getCmsModule(): " + ArrayListItinerary.get(i).getCmsModule(), "");
						Logger.debugSR1_Full("VIEW_TOURS", "ArrayListItinerary.get(i).getServiceID(): " + ArrayListItinerary.get(i).getServiceID(), "");	
						// Longitude is passed before latitude here. The row's map entry takes the
						// itinerary's point order, which the sort below uses.
						ClaseMaps maps = new ClaseMaps ( ArrayListItinerary.get(i).getItemID(), ArrayListItinerary.get(i).getLongitud(), ArrayListItinerary.get(i).getLatitud(), ArrayListItinerary.get(i).getName(), ArrayListItinerary.get(i).getDescription(), ArrayListItinerary.get(i).getServiceID(), ArrayListItinerary.get(i).getCmsModule(), ArrayListItinerary.get(i).getPointOrder(), 0, 2, -1 );
						FragmentToursDetail.ArrayListClaseMaps.add ( maps );
					}	
					
					// Sorts in ascending order, comparing with < and > rather than subtraction, so
					// large orders cannot overflow. Collections.sort is stable, so entries with
					// equal orders keep their itinerary order.
					Collections.sort(FragmentToursDetail.ArrayListClaseMaps,
						    new Comparator<ClaseMaps>() {
						        public int compare(ClaseMaps obj1, ClaseMaps obj2) {
						            // ## Ascending order
						        	return obj1.getOrder () < obj2.getOrder () ? -1 : obj1.getOrder () > obj2.getOrder () ? +1 : 0;
						        }
						    }
						);
		
					
					// The route icon is one tenth of the device width, 108 px on a 1080 px screen.
					// It is requested through a CacheImageView built on MenuManager.getMe(), and
					// image_icon_listener is passed along with the request.
					int tamanio_icon = ( Utils.getWidthDevice ( context ) / 10 );
					CacheImageView cacheImageView = new CacheImageView ( MenuManager.getMe() );
					int id = Funciones_Utilidades.GetIDForKey ( "ROUTE_STOP" );
					cacheImageView.setImageBitmapReturn ( context, String.valueOf ( id ) , Utils.getTamanioImageDownload (CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), tamanio_icon, tamanio_icon, 0, true, 5, 3, 0, 0, image_icon_listener);
					

					ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener ( this );
				}
			});	
	
		} catch (Exception e) {}
	}	
	
	
	
	/**
	 * Draws two concentric circles: the outer radius is half the width in APP_SECONDARY_COLOR, and
	 * the inner radius is a quarter of the width in PRIMARY_COLOR. alto only sets the canvas
	 * height. For 48 by 48 the radii are 24 and 12. A zero size makes createBitmap throw
	 * IllegalArgumentException; the caller catches it.
	 */
	static public Bitmap getBitmapStop ( int ancho, int alto, Context context ) {
		Bitmap stop = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
		Canvas newCanvas = new Canvas(stop);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"));
		Paint paint_centro = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint_centro.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "PRIMARY_COLOR"));
		newCanvas.drawCircle( ancho/2, alto/2, ancho/2, paint );
		newCanvas.drawCircle( ancho/2, alto/2, ancho/4, paint_centro );        

		return stop;
	}
   
	
	
	
	/**
	 * Builds one stop row of three columns. On the left, the stop number sits over a ROUTE_STOP
	 * image. In the middle are a vertical line segment and a dot. On the right is a balloon with
	 * the name plus either the description or a picture. Any exception is swallowed and the row is
	 * returned as built so far. utlimo chooses between filling and wrapping the height.
	 */
	static public View getItemStep ( final Itinerary itinerary, final int value_left, final Context context, final int alto_, final boolean utlimo ) {
		
		final LinearLayout Layout_Item_Fondo = new LinearLayout(context);
		try {
			LinearLayout.LayoutParams lp_Layout_Item_Fondo;
			if ( utlimo ) {
				lp_Layout_Item_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			} else {
				lp_Layout_Item_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			// Stores an Integer that the click handler parses back through toString; point order 1
			// gives tag 0.
			Layout_Item_Fondo.setTag ( itinerary.getPointOrder()-1 );
			Layout_Item_Fondo.setLayoutParams(lp_Layout_Item_Fondo);
			Layout_Item_Fondo.setOrientation(LinearLayout.HORIZONTAL);
			
			final RelativeLayout Layout_Left_circle_fondo = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_Layout_Left_circle_fondo = new LinearLayout.LayoutParams(value_left, LayoutParams.MATCH_PARENT);
			Layout_Left_circle_fondo.setLayoutParams(lp_Layout_Left_circle_fondo);
			Layout_Item_Fondo.addView(Layout_Left_circle_fondo);
			
			final LinearLayout Layout_Left_circle = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Left_circle = new LinearLayout.LayoutParams(value_left, LayoutParams.MATCH_PARENT);
			Layout_Left_circle.setLayoutParams(lp_Layout_Left_circle);
			Layout_Left_circle_fondo.addView(Layout_Left_circle);			
					
			final CacheImageView ImageView_Stop_Circle = new CacheImageView(context);
			// The circle image and the number text below use the same size and margins inside one
			// RelativeLayout, so the number sits on the image. For value_left 160 both are 96 px
			// squares with a 32 px left margin and a top margin of 10% of the height, 200 px on a
			// 2000 px screen.
			LinearLayout.LayoutParams lp_ImageView_Stop_Title =  new LinearLayout.LayoutParams(( int ) ( value_left * 0.6 ) , ( int ) ( value_left * 0.6 ) ); 
			ImageView_Stop_Circle.setLayoutParams(lp_ImageView_Stop_Title);
			lp_ImageView_Stop_Title.setMargins ( ( int ) ( value_left * 0.2 ), ( int ) ( Utils.getHeightDevice ( context ) * 0.10 ), 0, 0 );
			ImageView_Stop_Circle.setAdjustViewBounds(true);
			ImageView_Stop_Circle.setScaleType(ImageView.ScaleType.FIT_XY);
			Layout_Left_circle.addView(ImageView_Stop_Circle);
			int id_imagen_circle = Utils.getNumberId();
			ImageView_Stop_Circle.setId(id_imagen_circle);
			ImageView_Stop_Circle.setImageById ( context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "ROUTE_STOP"), Utils.getTamanoMedianoImage(context), ( int ) ( value_left * 0.6 ),  ( int ) ( value_left * 0.6 ), 0, true, 3,2,0,0,0);
			
			final LinearLayout Layout_Left_circle_text = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Left_circle_text = new LinearLayout.LayoutParams(value_left, LayoutParams.MATCH_PARENT);
			Layout_Left_circle_text.setLayoutParams(lp_Layout_Left_circle_text);
			Layout_Left_circle_fondo.addView(Layout_Left_circle_text);
			
			
			final TextView Texto_Circle = new TextView(context); 
			LinearLayout.LayoutParams lp_Texto_Circle =  new LinearLayout.LayoutParams( ( int ) ( value_left * 0.6 ) ,  ( int ) ( value_left * 0.6 ));  
			Texto_Circle.setLayoutParams(lp_Texto_Circle);
			lp_Texto_Circle.setMargins ( ( int ) ( value_left * 0.2 ), ( int ) ( Utils.getHeightDevice ( context ) * 0.10 ), 0, 0 );
			Layout_Left_circle_text.addView(Texto_Circle);
			Texto_Circle.setText(String.valueOf ( itinerary.getPointOrder() ) );
			Funciones_Utilidades.Pon_Atributos_texto(context, "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT", Texto_Circle, 4, Gravity.CENTER,0,0,0,0);			
			
			
			
			final RelativeLayout Layout_Linea_vertical = new RelativeLayout(context);
			// The middle column is 62% of value_left (99 px for 160), and the 11 px line is
			// centered in it. This matches the list-wide gray line drawn behind the rows.
			LinearLayout.LayoutParams lp_Layout_Linea_vertical = new LinearLayout.LayoutParams(( int ) ( value_left * 0.62 ), LayoutParams.MATCH_PARENT);
			Layout_Linea_vertical.setLayoutParams(lp_Layout_Linea_vertical);
			Layout_Item_Fondo.addView(Layout_Linea_vertical);
	

			final LinearLayout Layout_Linea_gris = new LinearLayout(context);
			RelativeLayout.LayoutParams lp_Layout_Linea_gris = new RelativeLayout.LayoutParams(( int ) ( value_left * 0.07 ), LayoutParams.MATCH_PARENT);
			lp_Layout_Linea_gris.addRule(RelativeLayout.CENTER_IN_PARENT);	
			
			Layout_Linea_gris.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
			Layout_Linea_gris.setLayoutParams(lp_Layout_Linea_gris);
			Layout_Linea_vertical.addView(Layout_Linea_gris);
			
			
			final LinearLayout Layout_Linear_Point_Stop= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Linear_Point_Stop = new LinearLayout.LayoutParams(( int ) ( value_left * 0.62 ), LayoutParams.MATCH_PARENT);
			Layout_Linear_Point_Stop.setLayoutParams(lp_Layout_Linear_Point_Stop);
			Layout_Linea_vertical.addView(Layout_Linear_Point_Stop);
			
			
			final CacheImageView ImageView_Stop_Point = new CacheImageView(context);
			LinearLayout.LayoutParams lp_ImageView_Stop_Point =  new LinearLayout.LayoutParams(( int ) ( value_left * 0.3 ) , ( int ) ( value_left * 0.3 ) );
			ImageView_Stop_Point.setLayoutParams(lp_ImageView_Stop_Point);
			// For value_left 160 and h=2000, the 48 px dot has a left margin of 25 and a top
			// margin of 200 + 24 = 224. Its center (49, 248) lines up with the column center 49.5
			// and with the circle's center 200 + 48 = 248.
			lp_ImageView_Stop_Point.setMargins ( ( int ) ( value_left * 0.16 ), ( int ) ( Utils.getHeightDevice ( context ) * 0.10 ) + ( int ) ( value_left * 0.15  ), 0, 0 );
			ImageView_Stop_Point.setAdjustViewBounds(true);
			ImageView_Stop_Point.setScaleType(ImageView.ScaleType.FIT_XY);
			Layout_Linear_Point_Stop.addView(ImageView_Stop_Point);
			
			int ancho_punto = ( int ) ( value_left * 0.3 );
			int alto_punto = ( int ) ( value_left * 0.3 );

			
			// The drawn circle bitmap is set first, and the keyed image is requested for the same
			// view right after. A failure while drawing is swallowed, so the request still runs.
			try {
				ImageView_Stop_Point.setImageBitmap(getBitmapStop( ancho_punto, alto_punto, context ) );
			} catch (Exception e) {}
			ImageView_Stop_Point.setImageById ( context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"), Utils.getTamanoOriginalImage(context), ( int ) ( value_left * 0.3 ), ( int ) ( value_left * 0.3 ), 0, true, 5,3,0,0,0 );
			
			
			

			RelativeLayout RelativeLayout_Ballon = new RelativeLayout(context);
			LinearLayout.LayoutParams lp_RelativeLayout_Ballon = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			RelativeLayout_Ballon.setLayoutParams(lp_RelativeLayout_Ballon);
			Layout_Item_Fondo.addView(RelativeLayout_Ballon);
			
			
			final LinearLayout Layout_Ballon = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Ballon.setLayoutParams(lp_Layout_Ballon);
			RelativeLayout_Ballon.addView(Layout_Ballon);
			
			LinearLayout Layout_Ballon_Imagen_margen = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Ballon_Imagen_margen.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_Imagen_margen.setLayoutParams(lp_Layout_Ballon_Imagen_margen);
			Layout_Ballon.addView(Layout_Ballon_Imagen_margen);
			// Spacer above the balloon background. For h=2000 and value_left 160: int(64 + 17) -
			// 40 = 41 px.
			int margen_top =  ( int ) ( ( Utils.getHeightDevice ( context ) * 0.032 )  + ( int ) ( value_left * 0.11 ) ) - 40;			
						
			
			LinearLayout Layout_Ballon_Imagen_margen_ = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen_ = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, margen_top);
			Layout_Ballon_Imagen_margen_.setLayoutParams(lp_Layout_Ballon_Imagen_margen_);
			Layout_Ballon_Imagen_margen.addView(Layout_Ballon_Imagen_margen_);
			
			
			LinearLayout Layout_Ballon_Imagen = new LinearLayout(context);
			// The balloon background is the device width minus two left columns: 1080 - 320 = 760
			// px on a 1080 px screen. It sits in the back layer; Layout_Ballon_C, added later to
			// the same RelativeLayout, draws the content over it.
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams( ( Utils.getWidthDevice ( context ) ) - value_left * 2 , LayoutParams.WRAP_CONTENT);
			lp_Layout_Ballon_Imagen.setMargins(( int ) ( value_left * 0.20 ),  0, 0, 0);
			Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);
			Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);
			Layout_Ballon_Imagen_margen.addView(Layout_Ballon_Imagen);
			
			
			
			
			LinearLayout Layout_Ballon_C = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_C = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Ballon_C.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_C.setLayoutParams(lp_Layout_Ballon_C);
			RelativeLayout_Ballon.addView(Layout_Ballon_C);
			
			
			int margen_foto = ( int ) ( value_left * 0.10 );
			LinearLayout Layout_Ballon_Imagen_margen2 = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Ballon_Imagen_margen2.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_Imagen_margen2.setLayoutParams(lp_Layout_Ballon_Imagen_margen2);
			Layout_Ballon_C.addView(Layout_Ballon_Imagen_margen2);
			
			
			// The content spacer adds 7% of the height to margen_top: 41 + 140 = 181 px for
			// h=2000.
			int  margen_top_ = ( margen_top + ( int ) (  Utils.getHeightDevice ( context ) * 0.07 )  );			
			LinearLayout Layout_Ballon_Imagen_margen_2 = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Ballon_Imagen_margen_2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, margen_top_);
			Layout_Ballon_Imagen_margen_2.setLayoutParams(lp_Layout_Ballon_Imagen_margen_2);
			Layout_Ballon_Imagen_margen2.addView(Layout_Ballon_Imagen_margen_2);
			
			
			
			LinearLayout Layout_Ballon_Contenido = new LinearLayout(context);
			// For a 1080 px width and value_left 160, the content is 1080 - 432 = 648 px wide,
			// with margins of 99 on the left, 36 on the right and 16 at the bottom.
			LinearLayout.LayoutParams lp_Layout_Ballon_Contenido = new LinearLayout.LayoutParams( (int) ( Utils.getWidthDevice ( context ) - value_left * 2.7 ) , LayoutParams.WRAP_CONTENT);
			lp_Layout_Ballon_Contenido.setMargins(( int ) ( value_left * 0.62 ),  0,  ( int ) ( value_left * 0.23 ), margen_foto );
			Layout_Ballon_Contenido.setLayoutParams(lp_Layout_Ballon_Contenido);
			Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);
			Layout_Ballon_Imagen_margen2.addView(Layout_Ballon_Contenido);
			
			
			
			// Both lookups may fail or return null. Images come from the module when one is found,
			// otherwise from the item; if neither is found, imagenes stays null and no picture is
			// shown.
			Modulo_Generico modulo_Generico  = null;
			try {
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(itinerary.getCmsModule(), itinerary.getServiceID(), context, null, null);
			} catch (Exception e2 ) {}
			
			Clase_Item_Item clase_Item_Item  = null;
			try {
				clase_Item_Item = Funciones_Utilidades.getClase_Item_Item ( context, itinerary.getItemType(), itinerary.getItemID(), itinerary.getCmsModule(),  itinerary.getServiceID(), itinerary.getServiceType() );
			} catch (Exception e2 ) {}
			ArrayList<String> imagenes = null;
			if ( modulo_Generico != null ) {
				imagenes = modulo_Generico.getimagesString ();
			} else if ( clase_Item_Item != null ) {
				imagenes = clase_Item_Item.getimagesString ();
			}
			
			
			// When Utils.checkStr accepts the description, the balloon shows the title and up to
			// five ellipsized lines of description, with no picture. Otherwise it shows the first
			// image, if any, followed by the title without margins.
			if ( Utils.checkStr ( itinerary.getDescription() ) ) {
				
				final TextView Texto_Titulo = new TextView(context); 
				LinearLayout.LayoutParams lp_Texto_Titulo =  new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
				lp_Texto_Titulo.setMargins ( margen_foto, margen_foto, margen_foto, margen_foto);
				Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
				Layout_Ballon_Contenido.addView(Texto_Titulo);
				Texto_Titulo.setText(String.valueOf ( itinerary.getName() ) );
				Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Texto_Titulo, 4,Gravity.LEFT,0,0,0,0);			
				
				try {
					final TextView Texto_Descripcion = new TextView(context); 
					LinearLayout.LayoutParams lp_Texto_Descripcion =  new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
					lp_Texto_Descripcion.setMargins ( margen_foto, margen_foto, margen_foto, margen_foto);
					Texto_Descripcion.setLayoutParams(lp_Texto_Descripcion);
					Layout_Ballon_Contenido.addView(Texto_Descripcion);
					Texto_Descripcion.setMaxLines(5);
					Texto_Descripcion.setEllipsize( TextUtils.TruncateAt.END);
					Texto_Descripcion.setText(String.valueOf ( itinerary.getDescription() ) );
					Funciones_Utilidades.Pon_Atributos_texto(context, "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", Texto_Descripcion, 4,Gravity.LEFT,0,0,0,0);			
				} catch ( Exception e ) {}
			} else {
				try {
					
					// For a 1080 px width and value_left 160, the picture is 1080 - 280 = 800 px
					// wide and 40% of that, 320 px, tall.
					int tamanio_ancho = ( int ) ( ( Utils.getWidthDevice ( context ) ) - (  value_left * 1.75 ) );
					int tamanio_alto = ( int ) ( tamanio_ancho * 0.4 );
					
					if ( imagenes != null ) {
						
						if ( imagenes.size() > 0 ) {
							final CacheImageView ImageView_Item = new CacheImageView(context);
							LinearLayout.LayoutParams lp_ImageView_Item =  new LinearLayout.LayoutParams(	tamanio_ancho , tamanio_alto );
							lp_ImageView_Item.setMargins(0, margen_foto, 0, margen_foto);
							ImageView_Item.setLayoutParams(lp_ImageView_Item);
							ImageView_Item.setAdjustViewBounds(true);
							Layout_Ballon_Contenido.addView(ImageView_Item);
							ImageView_Item.setImageById ( context, imagenes.get(0), Utils.getTamanoMedianoImage(context), tamanio_ancho, tamanio_alto, 0, true, 3,2,0,1,0);
						}
					}
					
					final TextView Texto_Titulo = new TextView(context); 
					LinearLayout.LayoutParams lp_Texto_Titulo =  new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
					Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
					Layout_Ballon_Contenido.addView(Texto_Titulo);
					Texto_Titulo.setText(String.valueOf ( itinerary.getName() ) );
					Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Texto_Titulo, 4,Gravity.LEFT,0,0,0,0);			
				
				} catch ( Exception e ) {}
			}
			
			
			
			// The balloon background can only match the text once the content height is known. It
			// is resized to that height plus four photo margins. The listener removes itself: the
			// new layout params start another layout pass, which would call it again.
			Layout_Ballon_Contenido.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams( ( ( Utils.getWidthDevice ( context ) ) - value_left * 2 ) , Layout_Ballon_Contenido.getHeight() + margen_foto * 4);
					// For content 300 px tall and margen_foto 16, the background becomes 364 px.
					// Its top margin of 6% of the height is 120 px on a 2000 px screen.
					lp_Layout_Ballon_Imagen.setMargins(( int ) ( value_left * 0.20 ),  ( int ) ( Utils.getHeightDevice(context) * 0.06 ), 0, 0);
					Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);
					Layout_Ballon_Contenido.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});

		} catch ( Exception e ) {}
		
		
		// The row is returned even when construction failed partway. The caller still adds it to
		// the list and gives it a click listener.
		return Layout_Item_Fondo;
	}
	
}
