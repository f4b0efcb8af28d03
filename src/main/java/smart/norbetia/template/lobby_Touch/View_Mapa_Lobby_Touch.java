/*
 * Builds a touch-lobby map screen entirely in code: a left menu, a column listing map categories,
 * and a map area that hosts a MapFragment, plus the marker balloon view and the handler that opens
 * a marker's linked screen. Cargar_Template_Mapa_Lobby_Touch wraps the background layout.
 * Cargar_Info_Mapa_Lobby_Touch fills it with three columns and, after the category column's first
 * layout pass, adds the list built by LoadInfoListCategoriesMap, which then attaches the map 1200
 * ms later through loadInfo_Map. One MapFragment created in LoadInfoListCategoriesMap is shared by
 * the click handlers. Picking a category swaps the list for its points (loadInfoCategoryFiles),
 * the header brings the full list back (ReloadInfoCategory), and each step pushes new marker JSON
 * into that fragment through Update_Info_Map or Update_Info_Map_Points. Many steps catch and drop
 * exceptions, so a failure leaves on screen whatever had already been built.
 */
package smart.norbetia.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils.TruncateAt;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.animation.Funciones_Lollipop;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.elment_interface.RoundLinearLayout;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsMap;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Clase_Categories_Maps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Map_ModuloCategory;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.FragmentFacilities;
import smart.norbetia.views.Utils_componets_View;

/**
 * Declares no fields, so the methods share state only through their parameters, the captured
 * MapFragment, and static members of other classes such as MapFragment.tipo and
 * FragmentFacilities.Layout_Fondo.
 */
public class View_Mapa_Lobby_Touch {
	// EL LISTENER VACIO EVITA QUE LOS TOQUES PASEN A LAS VISTAS DE DEBAJO
	public static View Cargar_Template_Mapa_Lobby_Touch(ViewGroup container, LinearLayout Layout_Fondo) {

		// The container is used only for its context; the root is returned rather than added to
		// it, so attaching the root is left to the caller.
		final Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(context));

		// Layout_Fondo goes inside the root, so the root's empty click listener sits behind
		// everything the lobby later adds to Layout_Fondo.
		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}

	// METODO PRINCIPAL DE CARGAR TODO EL MAPA EN EL LOBBY
	// DIVIDIENDO CADA ELEMENTO POR 3, MENUIZQUIERDA, MENU DERECHO E INFO...
	public static void Cargar_Info_Mapa_Lobby_Touch(final Context context, LinearLayout Layout_Fondo, ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps) {
		try {
			int margen = 0;
			int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
			LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Container.setLayoutParams(lp_Layout_Container);

			Layout_Fondo.addView(Layout_Container);

			// The lobby background template image is applied to the whole container at full device
			// width and height, so it sits behind all three columns.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()),
					Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

			// MENU LATERAL IZQUIERDA: NAVEGACION, IMAGEN Y TITULO MAPA
			LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, LayoutParams.MATCH_PARENT);
			Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
			Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);

			Layout_Container.addView(Layout_Menu_Lateral);

			// The left menu gets its own background template image, sized to the menu width and
			// the full device height.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
			// NAVIGATION BARRA CABECERA
			Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));

			try{
				// The id is generated before the photo view exists, so the same number can go both
				// to the view factory and to the animation call below, which receives only the id
				// and not the view.
				int id_elemento = Utils.getNumberId();
				// OBTENER IMAGEN 
				int id_imagen = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, 48);
				if (id_imagen != -1) {
					Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (tamanio_ancho_menu_lateral * 0.6), (int) (tamanio_ancho_menu_lateral * 0.6), (int) (tamanio_ancho_menu_lateral * 0.2), String.valueOf(id_imagen),
							id_elemento));
				} else {
					Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (tamanio_ancho_menu_lateral * 0.6), (int) (tamanio_ancho_menu_lateral * 0.6), (int) (tamanio_ancho_menu_lateral * 0.2),
							Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE"), id_elemento));
				}

				// The animation starts only after the photo view has been added to
				// Layout_Menu_Lateral, so a view carrying id_elemento already exists when the call
				// runs.
				Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_elemento, 300, 300, tamanio_ancho_menu_lateral);
			}catch(Exception eB){}

			// For a 349 px menu the title gets 80% of the width (279 px) and 10% (34 px) as its
			// side margins.
			int margen_titulo = (int) (tamanio_ancho_menu_lateral * 0.1);
			int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral * 0.8);
			try {
				// The vertical margin is 1% of the device height, 10 px at 1080.
				int margen_alto_Description = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);

				// The title text comes from the MAP string key, and its font comes from the
				// LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT template key.
				Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(ancho_tamanio_titulo, margen_titulo, 0, margen_titulo, margen_alto_Description, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Funciones_Utilidades.Obtener_String_Key(context, "MAP")));
			} catch (Exception eC) {
				Logger.debugSR1_Full("LOBBY", "Error titulo", "");
			}

			// MENU DE CATEGORIAS
			int tamanio_ancho_menu_week = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
			// The info area takes whatever width the two 18.22% columns leave. Because margen is
			// 0, the subtraction and the margins set below have no effect in the current code.
			int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - (tamanio_ancho_menu_lateral + margen + tamanio_ancho_menu_week);
			int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - margen;

			int ancho_titulo_lateral = (int) (tamanio_ancho_menu_lateral * 0.8);
			int margen_titulo_lateral = (int) (tamanio_ancho_menu_lateral * 0.1);
			int margen_alto_titulo_lateral = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);

			LinearLayout Layout_Menu_Mapa = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Menu_Mapa = new LinearLayout.LayoutParams(tamanio_ancho_menu_week, LayoutParams.MATCH_PARENT);
			Layout_Menu_Mapa.setOrientation(LinearLayout.VERTICAL);
			Layout_Menu_Mapa.setLayoutParams(lp_Layout_Menu_Mapa);

			Layout_Container.addView(Layout_Menu_Mapa);

			// The category column gets its own background template image at the column width and
			// full device height.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Mapa, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
					tamanio_ancho_menu_week, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

			// FORMATOS DE ELEMENTOS MENU DERECHA LATERAL
			LinearLayout Layout_Info_Margen_Menu = new LinearLayout(MenuManager.getMe());
			// This outer layout has the exact size of the info area. Layout_Info_Generic inside it
			// wraps its content and later receives the map placeholder from loadInfo_Map.
			LinearLayout.LayoutParams lp_Layout_Info_Margen_Menu = new LinearLayout.LayoutParams(tamanio_ancho_container, tamanio_alto_container);

			lp_Layout_Info_Margen_Menu.setMargins(margen, margen, margen, margen);
			Layout_Info_Margen_Menu.setOrientation(LinearLayout.VERTICAL);
			Layout_Info_Margen_Menu.setLayoutParams(lp_Layout_Info_Margen_Menu);

			Layout_Container.addView(Layout_Info_Margen_Menu);

			// CONTENEDOR GENERAL
			LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, LayoutParams.WRAP_CONTENT);
			Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
			Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);

			Layout_Info_Margen_Menu.addView(Layout_Info_Generic);

			// The category list is only added once Layout_Menu_Mapa has gone through a layout
			// pass, so the column already exists in a laid-out hierarchy when
			// LoadInfoListCategoriesMap starts its delayed map attach.
			ViewTreeObserver vto = Layout_Menu_Mapa.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					// The listener removes itself on its first call, so the list is added exactly
					// once even though global layout fires on every later layout pass.
					ViewTreeObserver obs = Layout_Menu_Mapa.getViewTreeObserver();
					// removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so older
					// devices fall back to the deprecated removeGlobalOnLayoutListener.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						obs.removeGlobalOnLayoutListener(this);
					} else {
						obs.removeOnGlobalLayoutListener(this);
					}
					try {
						// The list column receives the full device height, and the map receives
						// the info-area size. In the 1920x1080 example that is 349x1080 for the
						// list and 1222x1080 for the map.
						Layout_Menu_Mapa.addView(LoadInfoListCategoriesMap(context, Layout_Info_Generic, Obtener_Todos_Item_Maps, tamanio_ancho_menu_week, Utils.getHeightDevice(context), tamanio_ancho_container, tamanio_alto_container));
					} catch (Exception eZ) {
					}

				}
			});

		} catch (Exception e) {
		}

	}

	// LISTADO DE CATEGORIAS DEL MAPA; EL MAPA SE ANIADE CON RETRASO A Layout_Info_Generic
	public static View LoadInfoListCategoriesMap(final Context context, final LinearLayout Layout_Info_Generic, final ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps, int ancho, int alto, final int tamanio_ancho_mapa, final int tamanio_alto_mapa) {

		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, alto, Gravity.CENTER_HORIZONTAL);
		try {
			// With alto 1080 and ancho 349: the header is 140 px, the scroll area is 1080-140=940
			// px, each row is at least 108 px, the icon is 52 px wide and the text is 279 px wide.
			int margen_superior = (int) (alto * 0.13);

			int ancho_margen = (int) (ancho * 0.2);
			int width_icon_imagen = (int) (ancho * 0.15);
			int ancho_margen_derecho = (int) (ancho * 0.2);

			int width_text_categories = (int) (ancho * 0.8);
			final int height_item = (int) (alto * 0.1);

			// CABECERA TEXTO "CATEGORIA"
			int resto_sin_margen = alto - margen_superior;// resto sin margen arriba
			LinearLayout view_content_cabecera = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, margen_superior, Gravity.TOP);
			view_content.addView(view_content_cabecera);
			// Starts INVISIBLE. A category click makes it VISIBLE, and returning to the list hides
			// it again, so the back icon appears only while a category's points are shown.
			final LinearLayout Layout_Imagen_Back = new LinearLayout(MenuManager.getMe());
			Layout_Imagen_Back.setVisibility(View.INVISIBLE);
			final TextView view_text_name_cabeera_category = new TextView(context);
			// The header is built around a TextView and an icon container owned by this method, so
			// the click handlers below can rewrite the title and toggle the icon without looking
			// the views up. The header height is 10% of the device height.
			final LinearLayout view_content_Info_cabecera = (LinearLayout) getViewBarraNavegation_Categories_Lobby_Touch_ByTextView((int) (Utils.getHeightDevice(context) * 0.1), view_text_name_cabeera_category, Layout_Imagen_Back);

			view_content_cabecera.addView(view_content_Info_cabecera);
			// This setText runs after the bar is built, so the header shows the MAP_CATEGORY
			// string instead of the BACK string handed to Pon_Atributos_texto_Full inside the bar
			// helper.
			view_text_name_cabeera_category.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAP_CATEGORY"));

			// CABECERA TEXTOS SCROLL LIST
			final ScrollView view_content_scrollView = (ScrollView) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_SCROLLVIEW, context, ancho, resto_sin_margen, 0, 0, 0, 0);
			view_content.addView(view_content_scrollView);

			// view_content_categories is the container that loadInfoCategoryFiles and
			// ReloadInfoCategory later clear and refill, swapping between category rows and point
			// rows.
			final LinearLayout view_content_categories = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, resto_sin_margen);
			view_content_scrollView.addView(view_content_categories);

			// The fragment is created here, before it has any view. loadInfo_Map commits it later,
			// and the Update methods set its json and call UpdateMap on this same instance.
			final MapFragment m = new MapFragment();

			// The entry with id -2 is counted with Obtener_All_Number_Points; every other entry is
			// counted by its own id.
			for (int indice = 0; indice < Obtener_Todos_Item_Maps.size(); indice++) {
				int number_points = 0;
				if (Obtener_Todos_Item_Maps.get(indice).getId() == -2) {
					number_points = Funciones_Utilidades.Obtener_All_Number_Points(context);
				} else {
					number_points = Funciones_Utilidades.Obtener_Number_Points_Ids(context, Obtener_Todos_Item_Maps.get(indice).getId());
				}

				// Categories with zero points get no row, so row order and list index can differ;
				// each listener therefore keeps the list index in pos, not the row position.
				if (number_points > 0) {

					// CREAMOS UNA FILA POR ELEMENTO
					LinearLayout view_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

					view_content_categories.addView(view_item);
					view_item.setMinimumHeight(height_item);

					// ANIMACIONES AQUI
					int id_element = Utils.getNumberId();
					view_item.setId(id_element);
					// Each row starts two list widths to the left (-698 px for ancho 349) and is
					// translated back to 0 by the animation started with its id.
					float axisX = -(ancho * 2);
					try {
						view_item.setTranslationX(axisX);
						Animation_Custom.StartAnimationTranslationElement(context, id_element, 300, 100, 0);
					} catch (Exception e) {
					}

					final CacheImageView ImageView_Icon = new CacheImageView(context);
					LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(width_icon_imagen, height_item);
					ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
					ImageView_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageView_Icon.setAdjustViewBounds(true);
					view_item.addView(ImageView_Icon);

					// The category's own icon is used only when it is not -1 and the entry is not
					// the -2 entry; otherwise the DEFAULT_MAP_ICON_IMAGE template image is loaded.
					if (Obtener_Todos_Item_Maps.get(indice).getIcon() != -1 && Obtener_Todos_Item_Maps.get(indice).getId() != -2) {
						ImageView_Icon.setImageById_Mode_Icon(context, String.valueOf(Obtener_Todos_Item_Maps.get(indice).getIcon()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_icon_imagen, height_item, 0, true, 5, 3,
								1, 0, 0, true);
					} else {
						// ALL O SIN ICONO
						ImageView_Icon.setImageById_Mode_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_icon_imagen, height_item, 0, true, 5, 3,
								1, 0, 0, true);
					}

						// The row label is the category's translatable name, drawn in white with
						// the LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT template font and aligned
						// left and vertically centered.
						TextView view_text_name_list = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Obtener_Todos_Item_Maps.get(indice).getTranslatableName(), width_text_categories, LayoutParams.WRAP_CONTENT, null,
								Color.WHITE, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 2, false);
						view_item.addView(view_text_name_list);

					// Copied into a final local so each anonymous listener keeps the index of its
					// own category rather than the loop variable.
					final int pos = indice;
					view_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try{
								// onClick already runs on the UI thread, so Activity.runOnUiThread
								// executes this runnable immediately instead of posting it.
								MenuManager.getMe().runOnUiThread(new Runnable() {
									public void run() {
										try{

											// The header switches from MAP_CATEGORY to the chosen
											// category's name while its points are listed.
											view_text_name_cabeera_category.setText(Obtener_Todos_Item_Maps.get(pos).getTranslatableName());

											Layout_Imagen_Back.setVisibility(View.VISIBLE);
											// RETORNAR LISTA
											view_content_Info_cabecera.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {
													Layout_Imagen_Back.setVisibility(View.INVISIBLE);
													view_text_name_cabeera_category.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAP_CATEGORY"));
													ReloadInfoCategory(context, view_content, view_content_categories, view_text_name_cabeera_category, m, Obtener_Todos_Item_Maps, ancho, alto, tamanio_ancho_mapa, tamanio_alto_mapa, Layout_Info_Generic,view_content_Info_cabecera,Layout_Imagen_Back);
												}
											});
											// view_content_categories is passed as the container
											// to clear, so the category rows are replaced by a new
											// scroll view of point rows, and the shared map is
											// switched to the category at pos.
											loadInfoCategoryFiles(context, m, Obtener_Todos_Item_Maps, pos, view_content_categories, ancho, resto_sin_margen, margen_superior, height_item, width_icon_imagen, width_text_categories,view_text_name_cabeera_category);
										}catch(Exception eZ){}
									}
								});
							}catch(Exception eX){}
						}
					});

				}
			}

			// new Handler() binds to the Looper of the calling thread. When this method is called
			// from Cargar_Info_Mapa_Lobby_Touch's layout callback, that is the UI thread, and the
			// runnable fires there after 1200 ms.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					// The worker thread does no view work itself; it only hands the map creation
					// back to the UI thread through runOnUiThread.
					Thread PintaFilasThread_ = new Thread() {
						public void run() {
							try {
								MenuManager.getMe().runOnUiThread(new Runnable() {
									public void run() {
										try{
											// The initial map always shows the first list entry,
											// whether or not that entry got a row. With an empty
											// list, get(0) throws inside this try, and no map
											// placeholder is added.
											Layout_Info_Generic.addView(View_Mapa_Lobby_Touch.loadInfo_Map(context, tamanio_ancho_mapa, tamanio_alto_mapa, view_content_categories, Obtener_Todos_Item_Maps.get(0), m));
										}catch(Exception eZ){
										}
									}
								});
							} catch (Exception e) {
							}
						}
					};
					PintaFilasThread_.start();
				}
			}, 1200);

		} catch (Exception e) {
		}

		// Returned before the map exists. The caller adds this column to the layout, and the
		// delayed runnable fills Layout_Info_Generic later.
		return view_content;
	}

	// CUANDO VOLVEMOS HACIA ATRAS VA A VER TODO EL LISTADO DE MAPAS.
	public static void ReloadInfoCategory(final Context context, LinearLayout view_content, final LinearLayout view_content_categories, final TextView view_text_name_cabeera_category, final MapFragment m, final ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps, int ancho, int alto, final int tamanio_ancho_mapa, final int tamanio_alto_mapa, final LinearLayout Layout_Info_Generic, final LinearLayout view_content_Info_cabecera, final LinearLayout Layout_Imagen_Back) {

		// These sizes repeat LoadInfoListCategoriesMap's formulas, so rebuilt rows match the first
		// build: for alto 1080 and ancho 349 that is a 140 px header, 940 px scroll area, 108 px
		// rows and a 52 px icon.
		int margen_superior = (int) (alto * 0.13);

		int ancho_margen = (int) (ancho * 0.2);
		int width_icon_imagen = (int) (ancho * 0.15);
		int ancho_margen_derecho = (int) (ancho * 0.2);

		int width_text_categories = (int) (ancho * 0.8);
		final int height_item = (int) (alto * 0.1);

		try {

			int resto_sin_margen = alto - margen_superior;// resto sin margen arriba

			// Removes the points scroll view that loadInfoCategoryFiles placed in this container.
			// The addView calls that follow request the new layout.
			view_content_categories.removeAllViewsInLayout();

			for (int indice = 0; indice < Obtener_Todos_Item_Maps.size(); indice++) {
				int number_points = 0;
				if (Obtener_Todos_Item_Maps.get(indice).getId() == -2) {
					number_points = Funciones_Utilidades.Obtener_All_Number_Points(context);
				} else {
					number_points = Funciones_Utilidades.Obtener_Number_Points_Ids(context, Obtener_Todos_Item_Maps.get(indice).getId());
				}

				if (number_points > 0) {

					// CREAMOS UNA FILA POR ELEMENTO
					LinearLayout view_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

					view_content_categories.addView(view_item);
					view_item.setMinimumHeight(height_item);

					// ANIMACIONES AQUI
					int id_element = Utils.getNumberId();
					view_item.setId(id_element);
					float axisX = -(ancho * 2);
					view_item.setTranslationX(axisX);
					// Unlike the first build, this call is not in its own try. An exception here
					// ends the rebuild through the method's outer catch, skipping the remaining
					// rows and the map reset.
					Animation_Custom.StartAnimationTranslationElement(context, id_element, 300, 100, 0);

					final CacheImageView ImageView_Icon = new CacheImageView(context);
					LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(width_icon_imagen, height_item);
					ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
					ImageView_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageView_Icon.setAdjustViewBounds(true);
					view_item.addView(ImageView_Icon);

					if (Obtener_Todos_Item_Maps.get(indice).getIcon() != -1 && Obtener_Todos_Item_Maps.get(indice).getId() != -2) {
						ImageView_Icon.setImageById_Mode_Icon(context, String.valueOf(Obtener_Todos_Item_Maps.get(indice).getIcon()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_icon_imagen, height_item, 0, true, 5, 3,
								1, 0, 0, true);
					} else {
						// ALL O SIN ICONO
						ImageView_Icon.setImageById_Mode_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_icon_imagen, height_item, 0, true, 5, 3,
								1, 0, 0, true);
					}

						TextView view_text_name_list = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Obtener_Todos_Item_Maps.get(indice).getTranslatableName(), width_text_categories, LayoutParams.WRAP_CONTENT, null,
								Color.WHITE, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 2, false);
						view_item.addView(view_text_name_list);

					final int pos = indice;
					view_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {

							try{
								// The runnable has no catch of its own here, so an exception
								// propagates out of run; it does not reach the surrounding try,
								// because that try only covers the runOnUiThread call.
								MenuManager.getMe().runOnUiThread(new Runnable() {
									public void run() {
										view_text_name_cabeera_category.setText(Obtener_Todos_Item_Maps.get(pos).getTranslatableName());
										Layout_Imagen_Back.setVisibility(View.VISIBLE);

										// In rows built by this method the return handler goes on
										// the header TextView. The container listener set earlier
										// stays in place, since nothing here removes it.
										view_text_name_cabeera_category.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View arg0) {
												Layout_Imagen_Back.setVisibility(View.INVISIBLE);
												view_text_name_cabeera_category.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAP_CATEGORY"));
												ReloadInfoCategory(context, view_content, view_content_categories, view_text_name_cabeera_category, m, Obtener_Todos_Item_Maps, ancho, alto, tamanio_ancho_mapa, tamanio_alto_mapa, Layout_Info_Generic,view_content_Info_cabecera,Layout_Imagen_Back);
											}
										});

										// The same resto_sin_margen computed for this rebuild is
										// passed on, so the points scroll view gets the same
										// height as the category list it replaces.
										loadInfoCategoryFiles(context, m, Obtener_Todos_Item_Maps, pos, view_content_categories, ancho, resto_sin_margen, margen_superior, height_item, width_icon_imagen, width_text_categories,view_text_name_cabeera_category);
									}
								});
							}catch(Exception eZ){}

						}
					});

				}
			}

			// The map returns to the first list entry, matching what LoadInfoListCategoriesMap
			// showed at start.
			Update_Info_Map(context, m, Obtener_Todos_Item_Maps.get(0));

		} catch (Exception e) {
		}

	}

	// PINTAMOS LOS PUNTOS CATEGORIA
	public static void loadInfoCategoryFiles(final Context context, final MapFragment m, final ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps, int pos, LinearLayout view_content, int ancho, int resto_sin_margen, int margen_superior, int height_item, int width_icon_imagen, int width_text_categories,final TextView view_text_name_cabeera_category) {

		try{
			Update_Info_Map(context, m, Obtener_Todos_Item_Maps.get(pos));
		}catch(Exception eZ){}

		try {
			// Clearing the container is what hides the category rows; the back handlers rely on
			// ReloadInfoCategory to clear it again and restore them.
			view_content.removeAllViewsInLayout();
			ScrollView view_content_scrollView = (ScrollView) Utils_componets_View.getView_Margen(Utils_componets_View.VIEW_SCROLLVIEW, context, ancho, resto_sin_margen, 0, 0, 0, 0);
			view_content.addView(view_content_scrollView);

			LinearLayout view_content_points = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT, context, ancho, resto_sin_margen);
			view_content_scrollView.addView(view_content_points);

			ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
			try {
				// The module and category pair is resolved before the branch. If this lookup
				// throws, the list stays empty and no point rows are added.
				Map_ModuloCategory map_ModuloCategory = UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(pos).getItemType(), Obtener_Todos_Item_Maps.get(pos).getItemId(), context);
				// The -2 entry lists points from every category; any other id lists the points of
				// that category within the resolved module and category.
				if (Obtener_Todos_Item_Maps.get(pos).getId() == -2) {
					Logger.debugSR1_Full("MAPA_REFRESH", "Obtener_ALL_Map_Category", "");
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
					Logger.debugSR1_Full("MAPA_REFRESH", "FIN Obtener_ALL_Map_Category", "");
				} else if (Obtener_Todos_Item_Maps.get(pos).getId() != -2) {
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category(context, Obtener_Todos_Item_Maps.get(pos).getId(), map_ModuloCategory.getModulo(), map_ModuloCategory.getCategory());
				} else {
					Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, map_ModuloCategory.getModulo());
				}
			} catch (Exception e) {
			}

			// Each row has its own try, so one item that fails to render skips only its own row.
			for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
				try{
					// CREAMOS UNA FILA POR ELEMENTO
					LinearLayout view_item = (LinearLayout) Utils_componets_View.getView(Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, context, ancho, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

					view_content_points.addView(view_item);
					view_item.setMinimumHeight(height_item);

					// ANIMACIONES AQUI
					int id_element = Utils.getNumberId();
					view_item.setId(id_element);
					float axisX = -(ancho * 2);
					try {
						view_item.setTranslationX(axisX);
						Animation_Custom.StartAnimationTranslationElement(context, id_element, 300, 100, 0);
					} catch (Exception eY) {
					}

					CacheImageView ImageView_Icon = new CacheImageView(context);
					LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(width_icon_imagen, height_item);
					ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
					ImageView_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageView_Icon.setAdjustViewBounds(true);
					view_item.addView(ImageView_Icon);

					// A point icon of -1 or -2 falls back to the DEFAULT_MAP_ICON_IMAGE template
					// image.
					if (Obtener_Todos_Item_Map.get(j).getid_icon() != -1 && Obtener_Todos_Item_Map.get(j).getid_icon() != -2) {
						ImageView_Icon.setImageById_Mode_Icon(context, String.valueOf(Obtener_Todos_Item_Map.get(j).getid_icon()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_icon_imagen, height_item, 0, true, 5, 3,
								1, 0, 0, true);
					} else {
						// SIN ICONO
						ImageView_Icon.setImageById_Mode_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_icon_imagen, height_item, 0, true, 5, 3,
								1, 0, 0, true);
					}

					// The point's title is drawn with the same font key and alignment as the
					// category rows, so both lists look alike.
					TextView view_text_name_list = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Obtener_Todos_Item_Map.get(j).gettitulo(), width_text_categories, LayoutParams.WRAP_CONTENT, null,
							Color.WHITE, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 2, false);
					view_item.addView(view_text_name_list);

					// Held in a final local so the row's listener shows this exact item.
					final Item_Map item = Obtener_Todos_Item_Map.get(j);

					view_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Wraps the tapped point in a one-element list, so the map shows only
							// that marker until another row or category is chosen.
							ArrayList<Item_Map> ArrayListClase_Categories_Maps = new ArrayList<Item_Map>();
							ArrayListClase_Categories_Maps.add(item);
							Update_Info_Map_Points(context, m, ArrayListClase_Categories_Maps);
						}
					});
				}catch(Exception eZ){}
			}

		} catch (Exception e) {
		}
	}

	// Asigna el Json Infomacion del mapa
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void Update_Info_Map(final Context context, final MapFragment m, Clase_Categories_Maps clase_Categories_Maps) {
		// The reveal is started on the fragment's current view before the new markers are built.
		// This call sits outside the method's try blocks, so an exception from it reaches the
		// caller, and both shown callers catch it.
		Funciones_Lollipop.CircularReveal(m.getView());

	    ArrayList<Item_Map> Obtener_Todos_Item_Map=new ArrayList<Item_Map>();
		ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		try {
			// Uses the same lookup as loadInfoCategoryFiles, so the map and the point list show
			// the same items. If the lookup throws, the map gets an empty marker list.
			Map_ModuloCategory map_ModuloCategory = UtilsMap.getModuleCategoryItem(clase_Categories_Maps.getItemType(), clase_Categories_Maps.getItemId(), context);
			if (clase_Categories_Maps.getId() == -2) {
				Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
			} else if (clase_Categories_Maps.getId() != -2) {
				Logger.debugSR1_Full("MAPA_REFRESH","clase_Categories_Maps.getId()!=-2","");
				Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category(context, clase_Categories_Maps.getId(), map_ModuloCategory.getModulo(), map_ModuloCategory.getCategory());
			} else {
				Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, map_ModuloCategory.getModulo());
			}
		} catch (Exception e) {
		}

		// Declared outside the loop but reset for each item below, so it never carries over
		// between points.
		int id_imagen = -1;

		try {
			for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
				try {
					double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
					double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
					// Reset per item, so a point without images gets -1 rather than the previous
					// point's image. CargarGlobo_Lobby_Touch treats -1 as "no image".
					id_imagen = -1;
					// Only the first image of a point is kept; a null or empty image list leaves
					// -1.
					if (Obtener_Todos_Item_Map.get(j).getimages() != null && Obtener_Todos_Item_Map.get(j).getimages().size() > 0) {
						id_imagen = Obtener_Todos_Item_Map.get(j).getimages().get(0);
					}
					// Argument order is category id, longitude, latitude, title, subtitle, item
					// id, module id, 0, icon id, 0, image id. A point's category, item and module
					// ids travel into the marker data this way.
					ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(j).getid_Categoria(), longitud, latitud, Obtener_Todos_Item_Map.get(j).gettitulo(), Obtener_Todos_Item_Map.get(j).getsubtitulo(), Obtener_Todos_Item_Map.get(j).getid_Item(), Obtener_Todos_Item_Map.get(j).getid_modulo(), 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_imagen);
					ArrayListClaseMaps.add(maps);
				} catch (Exception e) {
					// One malformed point is logged and skipped; the remaining points still reach
					// the map.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		// tipo is static on MapFragment, so setting it here affects every MapFragment instance. It
		// is set before json and UpdateMap so the refresh runs in normal mode.
		MapFragment.tipo = MapFragment.TIPO_NORMAL;
		m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
		m.UpdateMap();

	}
	
	/**
	 * Converts an already chosen list of points into marker JSON and refreshes m. Unlike
	 * Update_Info_Map, it does no lookup and no reveal animation. An empty list still sets tipo
	 * and json and calls UpdateMap.
	 */
	public static void Update_Info_Map_Points(final Context context, final MapFragment m, ArrayList<Item_Map> Obtener_Todos_Item_Map) {
		ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();        
		try{
			int id_imagen = -1;
			for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
				try {
					double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
					double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
					// Reset for each point, as in Update_Info_Map, so a missing image never
					// inherits the previous point's id.
					id_imagen = -1;
					if (Obtener_Todos_Item_Map.get(j).getimages() != null && Obtener_Todos_Item_Map.get(j).getimages().size() > 0) {
						id_imagen = Obtener_Todos_Item_Map.get(j).getimages().get(0);
					}
					ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(j).getid_Categoria(), longitud, latitud, Obtener_Todos_Item_Map.get(j).gettitulo(), Obtener_Todos_Item_Map.get(j).getsubtitulo(), Obtener_Todos_Item_Map.get(j).getid_Item(), Obtener_Todos_Item_Map.get(j).getid_modulo(), 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_imagen);
					ArrayListClaseMaps.add(maps);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			MapFragment.tipo = MapFragment.TIPO_NORMAL;
			m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
			m.UpdateMap();
		}catch(Exception eZ){}
	}

	/**
	 * Returns a white RelativeLayout of the map size right away, and attaches the fragment m into
	 * it only after LayoutObserver's next layout pass. In the shown flow, LayoutObserver is the
	 * category list container, and the first category's markers are loaded into m.json before the
	 * transaction.
	 */
	public static View loadInfo_Map(final Context context, final int tamanio_ancho_mapa, final int tamanio_alto_mapa, final LinearLayout LayoutObserver, final Clase_Categories_Maps clase_Categories_Maps, final MapFragment m) {

		final RelativeLayout Layout_Fondo_Map_ = new RelativeLayout(context);
		try{
			LinearLayout.LayoutParams lp_Layout_Fondo_Map_ = new LinearLayout.LayoutParams(tamanio_ancho_mapa, tamanio_alto_mapa);
			Layout_Fondo_Map_.setLayoutParams(lp_Layout_Fondo_Map_);
			Layout_Fondo_Map_.setBackgroundColor(Color.WHITE);

			// The listener is registered on LayoutObserver, not on the returned placeholder,
			// because the placeholder has no parent until the caller adds it.
			ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					try {

						if (LayoutObserver != null) {

							// Removing the listener on its first call keeps the fragment from
							// being committed again on later layout passes. The API 16 check
							// matches the one in Cargar_Info_Mapa_Lobby_Touch.
							ViewTreeObserver obs = LayoutObserver.getViewTreeObserver();
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								obs.removeGlobalOnLayoutListener(this);
							} else {
								obs.removeOnGlobalLayoutListener(this);
							}

							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {

									LinearLayout Layout_Map = new LinearLayout(context);
									Layout_Map.setBackgroundColor(Color.WHITE);
									RelativeLayout.LayoutParams lp_Layout_Map = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
									Layout_Map.setOrientation(LinearLayout.VERTICAL);
									// The fragment container needs an id: replace() targets the
									// container by id, and the findViewById check below uses the
									// same id.
									Layout_Map.setId(Utils.getNumberId());
									Layout_Map.setLayoutParams(lp_Layout_Map);
									Layout_Fondo_Map_.addView(Layout_Map);

									// The same lookup and conversion as Update_Info_Map, but
									// without the reveal animation, because the fragment's view
									// does not exist yet.
									ArrayList<Item_Map> Obtener_Todos_Item_Map=new ArrayList<Item_Map>();
									try {
										Map_ModuloCategory map_ModuloCategory = UtilsMap.getModuleCategoryItem(clase_Categories_Maps.getItemType(), clase_Categories_Maps.getItemId(), context);
										if (clase_Categories_Maps.getId() == -2) {
											Logger.debugSR1_Full("MAPA_REFRESH", "Obtener_ALL_Map_Category", "");
											Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
											Logger.debugSR1_Full("MAPA_REFRESH", "FIN Obtener_ALL_Map_Category", "");
										} else if (clase_Categories_Maps.getId() != -2) {
											Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category(context, clase_Categories_Maps.getId(), map_ModuloCategory.getModulo(), map_ModuloCategory.getCategory());
										} else {
											Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, map_ModuloCategory.getModulo());
										}
									} catch (Exception e) {
									}

									try {
										ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();

										int id_imagen = -1;

										for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
											try {
												double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
												double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
												id_imagen = -1;
												if (Obtener_Todos_Item_Map.get(j).getimages() != null && Obtener_Todos_Item_Map.get(j).getimages().size() > 0) {
													id_imagen = Obtener_Todos_Item_Map.get(j).getimages().get(0);
												}
												ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(j).getid_Categoria(), longitud, latitud, Obtener_Todos_Item_Map.get(j).gettitulo(), Obtener_Todos_Item_Map.get(j).getsubtitulo(), Obtener_Todos_Item_Map.get(j).getid_Item(), Obtener_Todos_Item_Map.get(j).getid_modulo(),
														0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_imagen);
												ArrayListClaseMaps.add(maps);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										// tipo and json are set on the fragment before it is
										// committed, so the fragment holds the first category's
										// markers when it is attached.
										MapFragment.tipo = MapFragment.TIPO_NORMAL;
										m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);

										// Fragment enter and exit transitions need API 21, so
										// older devices attach the fragment without the 1000 ms
										// slide.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
											try {
												Transition dialSlide = new Slide();
												dialSlide.setDuration(1000);
												m.setEnterTransition(dialSlide);
												m.setExitTransition(dialSlide);
											} catch (Exception o) {
											}
										}

										// The fragment is committed only when the placeholder is
										// actually in the activity's view hierarchy and
										// FragmentFacilities.Layout_Fondo is set. Otherwise m
										// stays detached, though later Update calls still write
										// its json.
										if (Layout_Map != null && m != null && LayoutObserver != null && FragmentFacilities.Layout_Fondo != null && MenuManager.getMe().findViewById(Layout_Map.getId()) != null) {
											FragmentTransaction t = MenuManager.getMe().getSupportFragmentManager().beginTransaction();
											// FragmentTransaction.commit schedules the replace on
											// the UI thread's queue, so m's view is created after
											// this runnable returns.
											t.replace(Layout_Map.getId(), m).commit();
										}

									} catch (Exception e) {
										Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");
										e.printStackTrace();
									}

								}
							});

						}

					} catch (Exception e) {
						Logger.debugSR1_Full("BUG_BACK_MAPA", "FragmentTransaction FragmentTransaction FragmentTransaction 222222222 errror ", "");
						e.printStackTrace();
					}

				}
			});
		}catch(Exception eZ){}

		return Layout_Fondo_Map_;

	}

	// CARGAR GLOBO
	public static View CargarGlobo_Lobby_Touch(Context context, String json, int tipo, Marker marker) {

		// The balloon is 22% of the device width, and 80% of that tall with a 75% image zone. On a
		// 1920 px screen that is 422, 337, 252 and 85 px.
		int width_globo = (int) (Utils.getWidthDevice(context) * 0.22);
		int height_globo = (int) (width_globo * 0.8);
		int height_zone_image = (int) (height_globo * 0.75);
		int height_zone_standar = height_globo - height_zone_image;

		// The outer layout is rounded with changeSizeRound(6). The inner layout holds all content:
		// white by default, then recolored from the LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR
		// template key.
		RoundLinearLayout layout_fondo = new RoundLinearLayout(context);
		LinearLayout.LayoutParams lp_layout_fondo = new LinearLayout.LayoutParams(width_globo, LayoutParams.WRAP_CONTENT);
		layout_fondo.setOrientation(LinearLayout.VERTICAL);
		layout_fondo.setLayoutParams(lp_layout_fondo);
		layout_fondo.changeSizeRound(6);

		LinearLayout layout_fondo_background = new LinearLayout(context);
		LinearLayout.LayoutParams lp_layout_fondo_background = new LinearLayout.LayoutParams(width_globo, LayoutParams.WRAP_CONTENT);
		layout_fondo_background.setOrientation(LinearLayout.VERTICAL);
		layout_fondo_background.setLayoutParams(lp_layout_fondo_background);
		layout_fondo_background.setBackgroundColor(Color.WHITE);

		layout_fondo.addView(layout_fondo_background);
		Funciones_Utilidades.PintaBackgroundColor(context, "LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR", layout_fondo_background, 2);

		// If the string is not valid JSON, json_new stays null, and each later block fails into
		// its own catch. The balloon then shows only the colored background and the image zone.
		JSONObject json_new = null;
		try {
			json_new = new JSONObject(json);
		} catch (Exception e) {
		}

		// LAYOUT RELATIVIE PARA LA IMAGEN
		RelativeLayout layout_Relative = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_layout_Relative = new LinearLayout.LayoutParams(width_globo, height_zone_image);
		layout_Relative.setLayoutParams(lp_layout_Relative);
		layout_fondo_background.addView(layout_Relative);

		try {
			// With an image, the zone keeps the image height (252 px in the example) and gets a
			// CacheImageView loaded from id_imagen. The marker is also handed to the loader.
			if (json_new.getInt("id_imagen") != -1) {
				// AÑADIMOS SI ES NECESARIO LA IMAGEN DE FONDO
				final CacheImageView ImageView_Globo = new CacheImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(width_globo, height_zone_image);
				lp_layout_Relative = new LinearLayout.LayoutParams(width_globo, height_zone_image);
				layout_Relative.setLayoutParams(lp_layout_Relative);
				ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
				layout_Relative.addView(ImageView_Globo);
				Logger.debugSR1_Full("LOBBY", "String.valueOf(json_new.getInt(id_imagen)): " + String.valueOf(json_new.getInt("id_imagen")), "");
				ImageView_Globo.setImageByIdMarkerShow(marker, ImageView_Globo, context, String.valueOf(json_new.getInt("id_imagen")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_globo, height_zone_image, 0, true, 6, 2,
						0, 0, 20);
				Logger.debugSR1_Full("LOBBY", "SE HA LLAMADO A CARGAR SHOW", "");
			} else {
				// SIN IMAGEN: ZONA DE ALTURA FIJA PARA EL TITULO
				lp_layout_Relative = new LinearLayout.LayoutParams(width_globo, (int) (Utils.getHeightDevice(context) * 0.1));
				layout_Relative.setLayoutParams(lp_layout_Relative);

				CacheImageView ImageView_Globo = new CacheImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(width_globo, 0);
				ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
				layout_Relative.addView(ImageView_Globo);
			}
		} catch (Exception eZ) {
		}

		try {
			// Parsed again so this block works even if the image block threw partway.
			json_new = new JSONObject(json);

			int altura_text_name = LayoutParams.WRAP_CONTENT;
			// The name height depends on the case. With an image, it wraps its text. With no image
			// and a description, it is 10% of the device height. With no image and no description,
			// both the name and the zone grow to 15% (162 px at 1080), so the balloon keeps some
			// height.
			if (json_new.getInt("id_imagen") == -1 && json_new.getString("description") != null && json_new.getString("description").length() > 0) {
				altura_text_name = (int) (Utils.getHeightDevice(context) * 0.1);
			}
			else if (json_new.getInt("id_imagen") == -1 && (json_new.getString("description") == null || json_new.getString("description").length() <= 0)) {
				altura_text_name = (int) (Utils.getHeightDevice(context) * 0.15);

				lp_layout_Relative = new LinearLayout.LayoutParams(width_globo, altura_text_name);
				layout_Relative.setLayoutParams(lp_layout_Relative);
			}

			// The name is aligned to the bottom of the RelativeLayout, so over an image it sits on
			// the image's lower edge. Its font is the LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT template
			// key.
			final TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW_RELATIVE, context, json_new.getString("name"), width_globo, altura_text_name, null, Color.WHITE, 1, 1, 1, 1, RelativeLayout.ALIGN_PARENT_BOTTOM,
					"LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT", Gravity.CENTER, 2, false);
			layout_Relative.addView(view_text_name);

			try {
				Logger.debugSR1_Full("BALLON", " Funciones_Utilidades.ObtenerIdImagenForKey( context, TemplateImages.LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE): " + Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE"), "");
				// The template lookup returns the string "-1" when no decoration image is set. In
				// that case the name background gets a color from ObtenerColorForKeyByImage for
				// the same key instead of an image.
				if (Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE").equals("-1")) {
					// SIN IMAGEN DE DECORACION: SE USA SU COLOR
					int color = Funciones_Utilidades.ObtenerColorForKeyByImage(context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE");
					Logger.debugSR1_Full("BALLON", "color ES: " + color, "");
					view_text_name.setBackgroundColor(color);

				} else {
					// CREACION DE LA IMAGEN Y METERLE COSAS DENTRO
					final CacheImageView ImageView_Text = new CacheImageView(context);
					Logger.debugSR1_Full("BALLON", "ID IMAGEN ES: " + Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE"), "");
					// The decoration image is loaded through a new CacheImageView that is never
					// added to the layout; the loader receives the name view and the marker
					// instead.
					ImageView_Text.setImageByIdMarkerShow_Text(marker, view_text_name, context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), width_globo,
							height_zone_image, 0, true, 6, 2, 0, 0, 21);
				}

			} catch (Exception dd) {
			}

		} catch (Exception e) {
		}

		try {
			// The description is added below the image zone in the inner layout, with up to 6
			// lines in the LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT font.
			if (json_new.getString("description") != null && json_new.getString("description").length() > 0) {
				TextView view_text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, json_new.getString("description"), width_globo, LayoutParams.WRAP_CONTENT, null, Color.WHITE, 1, 2, 1, 2, 17,
						"LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT", Gravity.TOP | Gravity.LEFT, 6, false);
				layout_fondo_background.addView(view_text);
			}
		} catch (Exception e) {
		}

		// Servicio Mas Informacion
		try {
			// The "more info" line appears only when service is not "-1".
			// Info_Load_Push_Ballon_Touch_Lobby also returns without action for "-1", so the line
			// is shown exactly when a tap can open something.
			if (!json_new.getString("service").equals("-1")) {
				TextView view_text_ = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(Utils_componets_View.VIEW_TEXTVIEW, context, Funciones_Utilidades.Obtener_String_Key(context, "TEXT_BALLON_MORE_INFO"), width_globo, LayoutParams.WRAP_CONTENT, null,
						Color.WHITE, 1, 2, 1, 2, 17, "LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT", Gravity.TOP | Gravity.LEFT, 6, false);
				layout_fondo_background.addView(view_text_);
			}
		} catch (Exception e) {
		}

		return layout_fondo;
	}

	/**
	 * Opens the screen linked to a tapped marker, reading service, module and id from the marker's
	 * JSON snippet. Depending on the linked item, it pushes a Navegacion entry and shows either
	 * that module, the module 43 view with the catalog item, or the catalog screen 64. Invalid
	 * JSON or a non-numeric module prints the stack trace and returns without navigating.
	 */
	public static void Info_Load_Push_Ballon_Touch_Lobby(Marker arg0) {
		Modulo_Generico modulo_Generico;

		try {
			JSONObject json_item = new JSONObject(arg0.getSnippet().toString());
			if (json_item.getString("service").equals("-1")) {
				return;
			}
			// The item is resolved from the module and service numbers. A failure here ends the
			// method through the catch below.
			modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(json_item.getString("module")), Integer.valueOf(json_item.getString("service")), MenuManager.getMe(), null, null);
			boolean catalogo = false;
			// catalogo becomes true only when the item has its products catalog enabled and
			// Check_Product_Active confirms it. Any exception leaves it false, which sends the tap
			// to the module screen instead.
			try{
				if ( modulo_Generico.getproductsCatalogEnabled() && Funciones_Utilidades.Check_Product_Active( modulo_Generico.getcmsModule(), modulo_Generico.getid_Item() ) ) {
					catalogo=true;
				}
			}catch(Exception ezz){}

			// Module 43 always takes this branch, even when it has a catalog. For example, module
			// "5" with service "12" and an active catalog skips this branch and opens screen 64
			// below.
			if(Integer.valueOf(json_item.getString("module"))==43 || !catalogo){
				Logger.debugSR1_Full("BUGS_HOTEL_CLIENT","json_item.getString(module): "+json_item.toString(),"");
				Logger.debugSR1_Full("BUGS_HOTEL_CLIENT","json_item.getString(module): "+json_item.getString("module") + "json_item.getString(service): "+json_item.getString("service") + "json_item.getString(id):"+json_item.getString("id") ,"");

				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			    parametros_tree.put("module", json_item.getString("module"));
			    parametros_tree.put("item_lobby", json_item.getString("service"));
			    parametros_tree.put("titulo", "");

				// A module of "-1" in the snippet ends the tap here without navigating.
				if (!json_item.getString("module").equals("-1")) {
					// For module 43, item_lobby carries the marker's own id and
					// item_catalogo_lobby carries the service, instead of item_lobby holding the
					// service.
					if(Integer.valueOf(json_item.getString("module"))==43){
						parametros_tree.put("module", json_item.getString("module"));
						parametros_tree.put("item_lobby", json_item.getString("id"));
						parametros_tree.put("item_catalogo_lobby", json_item.getString("service"));

						// The entry is added to Almacen_Navegacion before ManagerInterno.show is
						// called with the same module number, and the early return keeps the
						// generic call below from running too.
						Navegacion navegacion=new Navegacion(43,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10,0, String.valueOf(43));
						return;
					}
					// Other modules pass their own number both to Navegacion and to
					// ManagerInterno.show, with the service as item_lobby.
					Navegacion navegacion=new Navegacion(Integer.valueOf(json_item.getString("module")),0,parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(Integer.valueOf(json_item.getString("module")), MenuManager.getMeFragmentManager(), 10,0, json_item.getString("module"));
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Reached only when catalogo is true and the module is not 43. Screen 64 receives the
		// item's CMS module and item id, with map set to 0.
		try{
			// CATALOGO DE PRODUCTOS DEL ELEMENTO
			TreeMap<String, String> parametros_tree_catalogo=new TreeMap<String, String>();
			parametros_tree_catalogo.put("module",String.valueOf(modulo_Generico.getcmsModule()));
			parametros_tree_catalogo.put("item",String.valueOf(modulo_Generico.getid_Item()));
			parametros_tree_catalogo.put("map",String.valueOf(0));

			Navegacion navegacion_catalogo=new Navegacion(64,0,parametros_tree_catalogo);
			Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);
			ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10,0, String.valueOf(64));
		}catch(Exception eZ){
		}
	}

	/**
	 * Builds a horizontal back bar: a narrow icon from the
	 * LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE template and a single-line BACK label
	 * that it creates itself. The caller chooses the height in alto; the margins come from the
	 * device width, 28 and 24 px at 1920.
	 */
	public static View getViewBarraNavegation_Categories_Lobby_Touch(int alto) {

		// ALTO HA DE DECIDIRLO EL LLAMANTE

		Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");

		int margin_left = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.015);
		int margin_right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.013);

		LinearLayout Layout_Barra_Menu = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto);
		Layout_Barra_Menu.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Barra_Menu.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Barra_Menu.setLayoutParams(lp_Layout_Menu_Lateral);

		// ICONO BACK
		CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
		// The icon is 0.837% of the device width and 80% of alto tall: 16 x 86 px at 1920 width
		// with alto 108.
		LinearLayout.LayoutParams lp_Imagen_Back = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8));
		lp_Imagen_Back.setMargins(margin_left, 0, margin_right, 0);
		Imagen_Back.setLayoutParams(lp_Imagen_Back);
		Imagen_Back.setAdjustViewBounds(true);
		Layout_Barra_Menu.addView(Imagen_Back);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8), 0, 0, 3);

		final TextView TextView_Back = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Back = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView_Back.setLayoutParams(lp_TextView_Back);

		Layout_Barra_Menu.addView(TextView_Back);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", TextView_Back, 4,
				Gravity.CENTER, 0, 0, 0, 0);
		// One line, ellipsized at the end, so a long translated BACK string cannot grow the bar's
		// height.
		TextView_Back.setSingleLine();
		TextView_Back.setEllipsize(TruncateAt.END);

		return Layout_Barra_Menu;

	}

	/**
	 * Same bar as getViewBarraNavegation_Categories_Lobby_Touch, but the caller supplies the label
	 * TextView and the icon container. The caller can then rewrite the text and toggle the icon,
	 * as LoadInfoListCategoriesMap does with the category name and back icon.
	 */
	public static View getViewBarraNavegation_Categories_Lobby_Touch_ByTextView(int alto, TextView TextView_Back, LinearLayout Layout_Imagen_Back) {

		// ALTO HA DE DECIDIRLO EL LLAMANTE

		Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");

		int margin_left = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.015);
		int margin_right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.013);

		LinearLayout Layout_Barra_Menu = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto);
		Layout_Barra_Menu.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Barra_Menu.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Barra_Menu.setLayoutParams(lp_Layout_Menu_Lateral);

		// CONTENEDOR IMAGEN BACK
		LinearLayout.LayoutParams lp_Layout_Imagen_Back = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The icon goes inside the caller's container, so changing the container's visibility
		// shows or hides the icon while the label stays.
		Layout_Imagen_Back.setLayoutParams(lp_Layout_Imagen_Back);
		Layout_Barra_Menu.addView(Layout_Imagen_Back);

		// ICONO BACK
		CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Back = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8));
		lp_Imagen_Back.setMargins(margin_left, 0, margin_right, 0);
		Imagen_Back.setLayoutParams(lp_Imagen_Back);
		Imagen_Back.setAdjustViewBounds(true);
		Layout_Imagen_Back.addView(Imagen_Back);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
				(int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8), 0, 0, 3);

		LinearLayout.LayoutParams lp_TextView_Back = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The caller's TextView gets new wrap-content params here, replacing any it had, so it
		// must not already be attached elsewhere when passed in.
		TextView_Back.setLayoutParams(lp_TextView_Back);

		Layout_Barra_Menu.addView(TextView_Back);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", TextView_Back, 4,
				Gravity.CENTER, 0, 0, 0, 0);
		// Two lines are allowed, because the label shows category names as well as BACK.
		TextView_Back.setMaxLines(2);
		TextView_Back.setEllipsize(TruncateAt.END);

		return Layout_Barra_Menu;

	}

}
