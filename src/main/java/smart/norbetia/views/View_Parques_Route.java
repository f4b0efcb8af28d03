/*
 * Builds, entirely in code, a framed panel whose upper part holds a resizable map and whose lower
 * part scrolls through a route's subtitle, a favourite toggle and one numbered row per itinerary
 * stop. LoadBackgroundGenericPanel_Sin_Scroll must run first. It measures the panel from device
 * margins, stores the inner sizes in the static fields, nests the caller's layout inside the frame
 * and returns the root view. LoadInfo_Route then reads those fields to split the caller's layout
 * 40/60 between map and list. It builds each stop row through getFilaRotue and rebuilds
 * FragmentTours.ArrayListClaseMaps from the same stops. Row taps reach the map through the static
 * marker list in FragmentTours and the map in MapFragment, matching rows to markers by point
 * order.
 */
package smart.norbetia.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImageTab;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesScheduleParques;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Itinerary;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.FragmentTours;

/**
 * Suppresses the lint warning for touch listeners that never call performClick; the expand
 * button's touch listener returns false instead, so the click still reaches its click listener.
 */
@SuppressLint("ClickableViewAccessibility")
public class View_Parques_Route {
	/**
	 * Sizes shared between the two loaders: LoadBackgroundGenericPanel_Sin_Scroll writes all five
	 * and LoadInfo_Route reads them. Before any background call they are still 0, and being static
	 * they hold the sizes from the most recent background call for every panel.
	 */
	static int width_park_margen_panel = 0;
	static int height_park_margen_panel = 0;
	static int height_park_margen_panel_down = 0;
	static int width_layout_panel = 0;
	static int height_layout_panel = 0;


	/**
	 * Builds a three-level frame of ancho by alto (root, panel with outer margins, inner layout
	 * with inner margins) and places the caller's Layout_Fondo innermost at the computed content
	 * size. The caller must attach the returned root, and Layout_Fondo must not already have a
	 * parent, since addView rejects a child that has one.
	 */
	public static View LoadBackgroundGenericPanel_Sin_Scroll(Context context, LinearLayout Layout_Fondo, int ancho,
			int alto) {

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ancho, alto);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty click listener makes the root clickable, so taps on its empty area are consumed
		// here instead of reaching views behind the panel.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
		height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
		height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);
		// Content width subtracts the outer and inner horizontal margins on both sides; e.g. ancho
		// 1080, outer 20 and inner 30 give 1080 - (40 + 60) = 980.
		width_layout_panel = ancho
				- ((Utils.getTamanioMargenWidthParksPanel(context) * 2) + (width_park_margen_panel * 2));
		// Content height subtracts both outer and inner vertical margins plus one extra horizontal
		// inner margin; e.g. alto 1600, outer 20, inner 25 and inner width margin 30 give 1600 -
		// (40 + 50 + 30) = 1480.
		height_layout_panel = alto - ((Utils.getTamanioMargenHeightParksPanel(context) * 2)
				+ (height_park_margen_panel * 2) + (width_park_margen_panel));
		// The framed panel is taller than the content by the two inner vertical margins (1480 + 50
		// = 1530 in the example), which Layout_FondoPanelMargin then takes up as its top and
		// bottom margins.
		int height_layout_panel_sin_margen = height_layout_panel + height_park_margen_panel * 2;

		LinearLayout Layout_FondoPanel = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(width_layout_panel,
				height_layout_panel_sin_margen);
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context),
				Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context),
				Utils.getTamanioMargenHeightParksPanel(context));
		Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
		Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

		LinearLayout Layout_FondoPanelMargin = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// The bottom margin uses the separate lower value instead of height_park_margen_panel, so
		// the frame can be deeper at the bottom than at the top.
		lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel,
				width_park_margen_panel, height_park_margen_panel_down);
		Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

		Layout_FondoPanel.addView(Layout_FondoPanelMargin);

		Layout_root.addView(Layout_FondoPanel);

		// The caller's layout is forced to the content size and vertical orientation;
		// LoadInfo_Route stacks its map and list inside this height.
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_layout_panel,
				height_layout_panel);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_FondoPanelMargin.addView(Layout_Fondo);

		// The full-screen backdrop comes from one template key; the panel's own image is then
		// loaded into Layout_FondoPanel at the content size.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_ROUTES_IMAGE");

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2,
				"MAP_PANEL_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_layout_panel, height_layout_panel,
				0, 0);

		return Layout_root;
	}

	/**
	 * Fills Layout_Fondo with a map area holding Layout_Mapa and an expand/reduce button, followed
	 * by a scrolling area with the subtitle, favourite icon and stop rows. The static sizes must
	 * already be set by LoadBackgroundGenericPanel_Sin_Scroll. FragmentTours.ArrayListClaseMaps is
	 * replaced with one entry per stop whose row was built.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static void LoadInfo_Route(final LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa,
			final Modulo_Generico modulo_Generico, final Context context) {

		// Splits the content height 40/60: with 1480 the map part gets 592 and the list 888; the
		// list takes the remainder, so truncation loses no pixel.
		final int height_layout_panel_mapa = (int) ((double) height_layout_panel * 0.4);
		final int height_layout_panel_listado = height_layout_panel - height_layout_panel_mapa;


		int width_text_info = width_layout_panel - (width_park_margen_panel * 2);

		// Collapsed map height leaves two inner margins out of the map part: 592 - 2 * 30 = 532.
		int alto_map = height_layout_panel_mapa - (width_park_margen_panel * 2);
		// The button is 38% of the text width and 40% as tall as it is wide; with a text width of
		// 920 that is 349 by 139 after truncation.
		int ancho_icon_expand = (int) ((double) width_text_info * 0.38);
		int alto_icon_expand = (int) ((double) ancho_icon_expand * 0.4);
		// Map width drops two more inner margins from the text width: 920 - 60 = 860.
		final int width_mapa = width_text_info - width_park_margen_panel * 2;
		final int alto_map_panel_contraido = height_layout_panel_mapa;
		final int alto_map_panel_extendido = height_layout_panel;
		final int alto_mapa_contraido = alto_map;
		final int alto_mapa_extendido = height_layout_panel;


		final RelativeLayout view_content_Layout_Mapa_Fondo_R = (RelativeLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_RELATIVELAYOUT, context, width_layout_panel, alto_map_panel_contraido);
		Layout_Fondo.addView(view_content_Layout_Mapa_Fondo_R);

		// The map wrapper sits inside the RelativeLayout with inner margins on the left, top and
		// right and none at the bottom.
		LinearLayout view_content_Layout_Mapa_Fondo_L = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT_PARAMRELATIVE, context, width_mapa, alto_mapa_contraido, width_park_margen_panel,
				width_park_margen_panel, width_park_margen_panel, 0);
		view_content_Layout_Mapa_Fondo_R.addView(view_content_Layout_Mapa_Fondo_L);

		LinearLayout view_content_Layout_Mapa_Fondo_L_M = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, width_mapa, alto_mapa_contraido,
				Gravity.CENTER);
		view_content_Layout_Mapa_Fondo_L.addView(view_content_Layout_Mapa_Fondo_L_M);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_mapa, alto_mapa_contraido);
		Layout_Mapa.setLayoutParams(lp_Layout_Fondo);
		view_content_Layout_Mapa_Fondo_L_M.addView(Layout_Mapa);

		// The button is anchored to the bottom-right corner of the map area and added after the
		// map wrapper, so it is drawn over the map.
		RelativeLayout view_content_Expand = (RelativeLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_icon_expand, alto_icon_expand,
				RelativeLayout.ALIGN_PARENT_BOTTOM);
		RelativeLayout.LayoutParams layout_param = (RelativeLayout.LayoutParams) view_content_Expand
				.getLayoutParams();
		layout_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		view_content_Expand.setLayoutParams(layout_param);
		view_content_Expand.bringToFront();
		view_content_Layout_Mapa_Fondo_R.addView(view_content_Expand);

		final CacheImageView view_background_expand = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
				Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icon_expand, alto_icon_expand,
				"BACKGROUND_ITEM_ROUTES_SCREEN_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, 0, 0,
				0, 0, Gravity.BOTTOM | Gravity.RIGHT);
		view_content_Expand.addView(view_background_expand);
		final TextView view_text_expand = (TextView) Utils_componets_View.getView_Key_Margen_Font(
				Utils_componets_View.VIEW_TEXTVIEW, context,
				Funciones_Utilidades.Obtener_String_Key(context, "EXPAND_MAP"), ancho_icon_expand, alto_icon_expand,
				null, -1, 0, 0, 0, 0, Gravity.CENTER, "TEXT_ITEM_SELECTED_ROUTES_SCREEN_FONT", Gravity.CENTER);
		view_content_Expand.addView(view_text_expand);

		// Shows the selected background while pressed and restores the normal one on release or
		// cancel; returning false leaves the event unconsumed, so the click listener below still
		// fires.
		view_background_expand.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Utils_componets_View.SetBackgroundView(ancho_icon_expand, alto_icon_expand,
							Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, view_background_expand, 2, context,
							"BACKGROUND_ITEM_SELECTED_ROUTES_SCREEN_IMAGE");

				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					Utils_componets_View.SetBackgroundView(ancho_icon_expand, alto_icon_expand,
							Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, view_background_expand, 2, context,
							"BACKGROUND_ITEM_ROUTES_SCREEN_IMAGE");
				}
				return false;
			}
		});

		// The list area takes the remaining 60%; the toggle below shrinks it to 0 height so the
		// map can use the whole content height.
		LinearLayout view_content_Layout_Content_Fondo = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, width_layout_panel, height_layout_panel_listado);
		Layout_Fondo.addView(view_content_Layout_Content_Fondo);

		// Toggles the map between its collapsed and expanded height, hiding the list when expanded
		view_background_expand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The map area's current height decides the direction: at or below the collapsed
				// height it expands, otherwise it collapses, and the button text switches between
				// the two string keys.
				if (view_content_Layout_Mapa_Fondo_R.getLayoutParams().height <= alto_map_panel_contraido) {

					view_text_expand.setText(Funciones_Utilidades.Obtener_String_Key(context, "REDUCE_MAP"));
					// Expanded size is the full content height minus one inner margin, e.g. 1480 -
					// 30 = 1450, and the map wrapper now gets margins on all four sides.
					LinearLayout.LayoutParams lp_view_content_Layout_Mapa_Fondo_R = new LinearLayout.LayoutParams(
							width_layout_panel, alto_map_panel_extendido - width_park_margen_panel);
					view_content_Layout_Mapa_Fondo_R.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_R);

					// Each view gets params of its parent's layout class: RelativeLayout params
					// for the wrapper inside the RelativeLayout, and LinearLayout params for the
					// two views inside LinearLayouts.
					RelativeLayout.LayoutParams lp_view_content_Layout_Mapa_Fondo_L_R = new RelativeLayout.LayoutParams(
							width_mapa, alto_mapa_extendido - width_park_margen_panel);
					LinearLayout.LayoutParams lp_view_content_Layout_Mapa_Fondo_L = new LinearLayout.LayoutParams(
							width_mapa, alto_mapa_extendido - width_park_margen_panel);
					lp_view_content_Layout_Mapa_Fondo_L_R.setMargins(width_park_margen_panel, width_park_margen_panel,
							width_park_margen_panel, width_park_margen_panel);
					view_content_Layout_Mapa_Fondo_L.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_L_R);
					view_content_Layout_Mapa_Fondo_L_M.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_L);
					Layout_Mapa.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_L);
					LinearLayout.LayoutParams lp_view_content_Layout_Content_Fondo = new LinearLayout.LayoutParams(
							width_layout_panel, 0);
					view_content_Layout_Content_Fondo.setLayoutParams(lp_view_content_Layout_Content_Fondo);
				} else {
					// Collapsing restores the sizes and margins built at creation, including the
					// zero bottom margin, so repeated toggles return to the same layout.
					view_text_expand.setText(Funciones_Utilidades.Obtener_String_Key(context, "EXPAND_MAP"));
					LinearLayout.LayoutParams lp_view_content_Layout_Mapa_Fondo_R = new LinearLayout.LayoutParams(
							width_layout_panel, alto_map_panel_contraido);
					view_content_Layout_Mapa_Fondo_R.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_R);

					RelativeLayout.LayoutParams lp_view_content_Layout_Mapa_Fondo_L_R = new RelativeLayout.LayoutParams(
							width_mapa, alto_mapa_contraido);
					LinearLayout.LayoutParams lp_view_content_Layout_Mapa_Fondo_L = new LinearLayout.LayoutParams(
							width_mapa, alto_mapa_contraido);
					lp_view_content_Layout_Mapa_Fondo_L_R.setMargins(width_park_margen_panel, width_park_margen_panel,
							width_park_margen_panel, 0);
					view_content_Layout_Mapa_Fondo_L.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_L_R);
					view_content_Layout_Mapa_Fondo_L_M.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_L);
					Layout_Mapa.setLayoutParams(lp_view_content_Layout_Mapa_Fondo_L);
					LinearLayout.LayoutParams lp_view_content_Layout_Content_Fondo = new LinearLayout.LayoutParams(
							width_layout_panel, height_layout_panel_listado);
					view_content_Layout_Content_Fondo.setLayoutParams(lp_view_content_Layout_Content_Fondo);
				}

			}
		});

		// The list scrolls inside a fixed height (888 in the example), while its child column
		// grows with the rows added below.
		ScrollView view_content_Layout_Content_Fondo_Scroll = (ScrollView) Utils_componets_View.getView(
				Utils_componets_View.VIEW_SCROLLVIEW, context, width_layout_panel, height_layout_panel_listado);
		view_content_Layout_Content_Fondo.addView(view_content_Layout_Content_Fondo_Scroll);

		LinearLayout view_content_Layout_Content_Scroll_Fondo = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, width_layout_panel, LinearLayout.LayoutParams.MATCH_PARENT);
		view_content_Layout_Content_Fondo_Scroll.addView(view_content_Layout_Content_Scroll_Fondo);


		// Row sizing from a text width of 920: the subtitle gets 0.8 * 920 - 30 = 706, the
		// favourite slot 184 with margins of 18, so the icon is 184 - 36 = 148 square with a right
		// margin of 30 + 18 = 48.
		int margen_height_info = (int) ((double) height_park_margen_panel_down * 1.5);
		int width_texto = ((int) ((double) width_text_info * 0.8)) - width_park_margen_panel;
		int width_icon_favorite_container = (int) ((double) width_text_info * 0.2);
		int margen_icon_favorite = (int) ((double) width_text_info * 0.02);
		int width_icon_favorite = width_icon_favorite_container - (margen_icon_favorite * 2);
		int margen_icon_favorite_right = width_park_margen_panel + margen_icon_favorite;

		// Stop rows are two inner margins narrower than the text width: 920 - 60 = 860.
		int width_fila = width_text_info - (width_park_margen_panel * 2);

		LinearLayout view_content_Layout_Content_Info = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, width_text_info,
				LinearLayout.LayoutParams.WRAP_CONTENT, width_park_margen_panel, margen_height_info, 0,
				margen_height_info + width_park_margen_panel);
		view_content_Layout_Content_Scroll_Fondo.addView(view_content_Layout_Content_Info);

		TextView view_text_Info = (TextView) Utils_componets_View.getView_Key_Margen_Font(
				Utils_componets_View.VIEW_TEXTVIEW, context, modulo_Generico.getsubtitulo(), width_texto,
				LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
				"DETAIL_DESCRIPTION_ROUTE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view_content_Layout_Content_Info.addView(view_text_Info);

		// The favourite key joins the CMS module, category id and item id with underscores. The
		// icon starts as the unbookmark image when that key is already a favourite and as the
		// bookmark image otherwise.
		String id_item = modulo_Generico.getcmsModule() + "_" + modulo_Generico.getid_Categoria() + "_"
				+ modulo_Generico.getid_Item();
		String key_icon = "";
		if (FuncionesScheduleParques.checkItemAddFavorite(id_item, MenuManager.getMe()))
			key_icon = "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
		else
			key_icon = "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";

		final CacheImageView view_icon_favorito = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
				Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, width_icon_favorite, width_icon_favorite, key_icon,
				Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, margen_icon_favorite, 0, margen_icon_favorite_right, 0,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view_icon_favorito.setAdjustViewBounds(true);
		view_content_Layout_Content_Info.addView(view_icon_favorito);

		// Toggling is handed to FuncionesGenericModule.btn_favoritos with the icon view and its
		// size; any exception it throws is caught and ignored here.
		view_icon_favorito.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					FuncionesGenericModule.btn_favoritos(modulo_Generico, null, view_icon_favorito, null, width_icon_favorite);
				} catch (Exception e) {
				}
			}
		});

		LinearLayout view_content_Layout_Content_Info_list = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, width_text_info, LinearLayout.LayoutParams.WRAP_CONTENT,
				width_park_margen_panel, 0, width_park_margen_panel, 0);
		view_content_Layout_Content_Scroll_Fondo.addView(view_content_Layout_Content_Info_list);

		// clear() throws if the list is still null; catching that separately lets the reassignment
		// below run anyway.
		try {
			FragmentTours.ArrayListClaseMaps.clear();
		} catch (Exception e) {
		}
		try {

			FragmentTours.ArrayListClaseMaps = new ArrayList<ClaseMaps>();

			// Each stop has its own try, so a stop that fails is skipped, with no row and no
			// ClaseMaps entry, while later stops still load.
			for (int i = 0; i < modulo_Generico.getItinerarios().size(); i++) {

				try {

					// Rows are numbered from 1 by list position, while getFilaRotue tags each row
					// with its point order minus one, which the click handler uses as the marker
					// index; number and marker agree when stops are listed in point order.
					View view = getFilaRotue(context, modulo_Generico.getItinerarios().get(i), width_fila, i+1);
					view_content_Layout_Content_Info_list.addView(view);


					// Opens the tapped stop's marker and centers the map slightly above it
					view.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Marker mark = null;
							try {
								// A tag outside listaMarker's range, or a missing map, throws and
								// is caught, so the tap then does nothing.
								int pos = Integer.parseInt(v.getTag().toString());
								mark = FragmentTours.m.listaMarker.get(pos);
								if (mark != null) {
									
									// Every info window is hidden first, so only the tapped stop's
									// window stays open.
									for(int i=0; i<FragmentTours.m.listaMarker.size(); i++ ) 
									{
										Marker mark_aux = FragmentTours.m.listaMarker.get(i);
										mark_aux.hideInfoWindow();
									}
									
									mark.showInfoWindow();
									
									LatLng latlong = mark.getPosition();
									// The marker is projected to screen pixels, and the target is
									// moved up by 20% of the device width (216 px on a 1080-wide
									// screen) before converting back. The camera therefore centres
									// above the marker, which sits lower on screen with its info
									// window.
									Point mappoint = MapFragment.map.getProjection().toScreenLocation(latlong);
									mappoint.set(mappoint.x, mappoint.y
											- (int) (Utils.getWidthDevice(context) * 0.2));
									MapFragment.map.animateCamera(CameraUpdateFactory
											.newLatLng(MapFragment.map.getProjection().fromScreenLocation(mappoint)));
									
									FragmentTours.m.LatLng_ = latlong;
									
								}
							} catch (Exception e) {
							}
						}
					});
					// The map entry is built from the same itinerary as the row; the constructor
					// takes longitude before latitude.
					ClaseMaps maps = new ClaseMaps(modulo_Generico.getItinerarios().get(i).getItemID(),
							modulo_Generico.getItinerarios().get(i).getLongitud(),
							modulo_Generico.getItinerarios().get(i).getLatitud(),
							modulo_Generico.getItinerarios().get(i).getName(),
							modulo_Generico.getItinerarios().get(i).getDescription(),
							modulo_Generico.getItinerarios().get(i).getServiceID(),
							modulo_Generico.getItinerarios().get(i).getCmsModule(),
							modulo_Generico.getItinerarios().get(i).getPointOrder(), 0, 1, -1);
					FragmentTours.ArrayListClaseMaps.add(maps);

				} catch (Exception e) {
				}

			}

			// Requests the default map icon as a thumbnail sized at 10% of the device width,
			// reporting to the context cast to ListenerGetImageTab. A context that does not
			// implement that interface throws ClassCastException, which lands in the outer catch
			// and is logged.
			CacheImageView map = new CacheImageView(context);
			map.setImageBitmapTab(context,
					Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB, context),
					(int) (Utils.getWidthDevice(context) * 0.1), (int) (Utils.getWidthDevice(context) * 0.1), 0, true,
					2, 0, 1, 0,
					(ListenerGetImageTab) context, 2, 2,
					1);


		} catch (Exception e) {
			// Failures outside the per-stop try, such as a null itinerary list, are only logged;
			// rows already added stay on screen.
			Logger.debugSR1_Full("ITINERARIOS",
					"Load modulo_Generico.getItinerarios() modulo_Generico.getItinerarios()****************: " + e.toString(),
					"");
		}


	}

	/**
	 * Builds one stop row ancho_fila wide: a 1-pixel separator line above a horizontal strip. The
	 * strip holds an icon column (20% of the width) showing number over the map icon and the stop
	 * name in the remaining 80%.
	 */
	public static View getFilaRotue(Context context, final Itinerary itinerary, int ancho_fila, final int number) {

		// Row height scales with device width: 15% of 1080 is 162, plus 1 for the separator gives
		// 163, and the icon is 70% of that, 114.
		int alto_linea = (int) ((double) Utils.getWidthDevice(context) * 0.15);
		int alto_linea_total = alto_linea + 1;
		int alto_icon = (int) ((double) alto_linea_total * 0.7);
		// With a row width of 860 the icon column is 172 and the name gets 688.
		final int ancho_icon = (int) ((double) ancho_fila * 0.2);
		final int ancho_text = ancho_fila - ancho_icon;
		Logger.debugSR1_Full("ITINERARIOS", "number " + number,  "");
		Logger.debugSR1_Full("ITINERARIOS",  "Load modulo_Generico.getItinerarios() modulo_Generico.getItinerarios()getLatitud: " + itinerary.getLatitud(),  "");

		LinearLayout view_content_Layout_Fila = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_fila, alto_linea_total);
		// Zero-based marker index read back by the row click handler in LoadInfo_Route, which
		// parses the tag from its string form; a point order of 1 maps to marker 0.
		view_content_Layout_Fila.setTag(itinerary.getPointOrder() - 1);

		LinearLayout view_layout_separation = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_fila, 1, 0, 0, 0, 0);
		view_content_Layout_Fila.addView(view_layout_separation);
		CacheImageView view_separation = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
				Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_fila, 1, "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE",
				Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, 0, 0, 0, 0, Gravity.CENTER);
		view_layout_separation.addView(view_separation);

		LinearLayout view_layout_contenido = (LinearLayout) Utils_componets_View.getView_Margen(
				Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho_fila, alto_linea, 0, 0, 0, 0);
		view_content_Layout_Fila.addView(view_layout_contenido);

		LinearLayout view_layout_view_icon_route = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_icon, alto_linea, Gravity.CENTER);
		view_layout_contenido.addView(view_layout_view_icon_route);

		// The icon column is a RelativeLayout, so the icon layout and the info layout, both
		// ancho_icon by alto_linea, stack on each other and the number added later lands over the
		// icon.
		RelativeLayout view_text_icon_fondo_r = (RelativeLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_RELATIVELAYOUT, context, ancho_icon, alto_linea, Gravity.CENTER);
		view_layout_view_icon_route.addView(view_text_icon_fondo_r);

		LinearLayout view_layout_view_icon = (LinearLayout) Utils_componets_View.getView(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_icon, alto_linea, Gravity.CENTER);
		view_text_icon_fondo_r.addView(view_layout_view_icon);

		final CacheImageView view_icon_route = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
				Utils_componets_View.VIEW_CACHEIMAGEVIEW, context, ancho_icon, alto_icon,
				"DEFAULT_MAP_ICON_IMAGE", Utils_componets_View.BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, 0, 0, 0, 0, Gravity.CENTER);
		view_layout_view_icon.addView(view_icon_route);

		LinearLayout view_layout_view_info = (LinearLayout) Utils_componets_View.getView_MargenAlign(
				Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho_icon, alto_linea, 0, 0, 0, 0,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		view_text_icon_fondo_r.addView(view_layout_view_info);

		TextView view_text_Info = (TextView) Utils_componets_View.getView_Key_Margen_Font(
				Utils_componets_View.VIEW_TEXTVIEW, context, itinerary.getName(), ancho_text,
				LinearLayout.LayoutParams.MATCH_PARENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
				"ROUTE_STOP_LIST_ITEM_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view_layout_contenido.addView(view_text_Info);
		UtilsTextView.setTextParques(view_text_Info, itinerary.getName(), true, context, true);

		// Adds the stop number over the icon once its image has been loaded
		view_icon_route.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				// The listener runs on each layout pass until the icon has a drawable, then
				// removes itself before adding the label, so the label is added only once even
				// though adding it triggers another layout.
				ViewTreeObserver obs = view_icon_route.getViewTreeObserver();

				if (view_icon_route.getDrawable() != null) {

					// removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older
					// versions need the deprecated removeGlobalOnLayoutListener, hence the NewApi
					// suppression.
					if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						obs.removeGlobalOnLayoutListener(this);
					} else {
						obs.removeOnGlobalLayoutListener(this);
					}
					Logger.debugSR1_Full("ITINERARIOS", "onGlobalLayout onGlobalLayout onGlobalLayout: ", "");

					// The label is ancho_icon by alto_icon and pushed down by 25% of the row
					// height (40 px for a 162 row), so the number sits lower over the icon.
					TextView view_text_Inco = (TextView) Utils_componets_View.getView_Key_Margen_Font(
							Utils_componets_View.VIEW_TEXTVIEW, context, String.valueOf(number), ancho_icon, alto_icon, null,
							-1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, "ROUTE_STOP_LIST_ITEM_ORDER_FONT", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					LinearLayout.LayoutParams layout_param = (LinearLayout.LayoutParams) view_text_Inco
							.getLayoutParams();
					layout_param.setMargins(0, (int) ((double) alto_linea * 0.25), 0, 0);
					view_layout_view_info.addView(view_text_Inco);
				}
			}
		});

		return view_content_Layout_Fila;
	}
}
