/*
 * Builds a lobby catalogue screen entirely in code. Cargar_Template_Catalogo_Lobby makes a
 * full-screen root that wraps the caller's background layout. LoadInfoCatalogo_Lobby later fills
 * that layout with a horizontal strip built by Cargar_InfoCatalogo_Lobby: a side menu (navigation
 * bar, section photo, title, description), a scrolling column of category tiles, a separator and a
 * scrolling product list, all sized from fractions of the device width and height.
 * LoadInfoCategory_Lobby creates the tiles and shows the first category, and each tile tap redraws
 * the list through LoadInfoCategoryItem_Lobby. Tapping a product row opens a detail dialog fed
 * with a JSON string, and nearly every view is built with the activity from MenuManager.getMe().
 */
package smart.norbetia.template.lobby;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.newfragments.FragmentDialog_CatalogueDetail;

/**
 * Holds only static builders and no fields, so nothing is shared between calls except the views
 * passed in and out.
 */
public class View_Catalogo_Lobby {

	/**
	 * Every member is static, so an instance carries no data and is never needed to build the
	 * screen.
	 */
	public View_Catalogo_Lobby() {

	}

	/**
	 * Returns a RelativeLayout wrapper, not Layout_Fondo itself; the caller must keep its own
	 * reference to Layout_Fondo, because LoadInfoCatalogo_Lobby fills that layout later.
	 * Layout_Fondo must not already have a parent, since ViewGroup.addView throws
	 * IllegalStateException for a view that is attached elsewhere.
	 */
	public static View Cargar_Template_Catalogo_Lobby(ViewGroup container, LinearLayout Layout_Fondo) {
		Context context = container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting any click listener makes the root clickable, so it consumes taps that land on
		// empty areas instead of letting them fall through to views beneath it.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		// The minimum height equals the device height, so the background image covers the whole
		// screen even when the content is shorter.
		Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(context));

		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * Paints the catalogue background onto Layout_Fondo and appends the built content. getWidth
	 * and getHeight are read at call time, so they are 0 if the layout has not been measured yet.
	 */
	public static void LoadInfoCatalogo_Lobby(Context context, LinearLayout Layout_Fondo,
			ArrayList<Product_Categories_Item> arr_categorias, ArrayList<Products_Item> arr_productos, int id_modulo, int id_item,
			int currency, String symbol, Modulo_Generico modulo_Generico) {

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "LOBBY_CATALOGUE_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);
		String id_imagen_seccion;
		// The module's first image id becomes the side-menu photo; a null or empty list falls back
		// to the id registered under "DEFAULT_IMAGE".
		if (modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0) {
			id_imagen_seccion = modulo_Generico.getimagesString().get(0);
		} else {
			id_imagen_seccion = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE");
		}
		Layout_Fondo.addView(Cargar_InfoCatalogo_Lobby(arr_categorias, arr_productos, currency, symbol, modulo_Generico.gettitulo(),
				modulo_Generico.getsubtitulo(), id_imagen_seccion, id_modulo, id_item));
	}

	/**
	 * Builds the whole horizontal strip and returns it unattached. Widths are derived from the
	 * device width: the side menu and the category column each take 18.22%. For example, a 1280 px
	 * wide screen gives (int)(1280*0.1822) = 233 px each.
	 */
	public static View Cargar_InfoCatalogo_Lobby(ArrayList<Product_Categories_Item> arr_categorias,
			ArrayList<Products_Item> arr_productos, int currency, String symbol, String name, String Description, String id_imagen,
			int id_modulo, int id_item) {

		LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container, 2,
				"LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
				Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

		int tamanio_ancho_menu_lateral = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);

		LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2,
				"LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), tamanio_ancho_menu_lateral,
				Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

		Layout_Menu_Lateral.addView(Funciones_Lobby
				.getViewBarraNavegation_Lobby(
						tamanio_ancho_menu_lateral, (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));

		// The photo is a square 60% of the menu width with 20% margins, so it fits across the
		// column: for 233 px, 139 + 2*46 = 231.
		int ancho_mascara = (int) (tamanio_ancho_menu_lateral * 0.6);
		int alto_mascara = (int) (tamanio_ancho_menu_lateral * 0.6);
		int margen_mascara = (int) (tamanio_ancho_menu_lateral * 0.2);

		// Each side-menu block has its own try/catch, so a failure in the photo, the title or the
		// description drops only that block and the rest of the screen still builds; only the
		// description failure is swallowed without a log.
		try {
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(ancho_mascara, alto_mascara, margen_mascara, id_imagen));
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY", "Error imagen", "");

		}

		// Title and description use 80% of the menu width with 10% margins, matching the photo's
		// centred column.
		int margen_titulo = (int) (tamanio_ancho_menu_lateral * 0.1);
		int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral * 0.8);

		try {
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewTituloSection_Lobby(ancho_tamanio_titulo, margen_titulo,
					"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", name));
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY", "Error titulo", "");

		}

		int margen_Description = (int) (tamanio_ancho_menu_lateral * 0.1);
		int ancho_tamanio_Description = (int) (tamanio_ancho_menu_lateral * 0.8);

		try {
			int margen_alto_Description = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
			Layout_Menu_Lateral.addView(

					Funciones_Lobby.getViewDescriptionSection_Lobby(ancho_tamanio_Description, margen_Description, margen_alto_Description,
							"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT", Description));
		} catch (Exception e) {

		}

		// The product area width is whatever remains after two margins of 4.16% of width, the side
		// menu, the category column and a further 0.28% of width. At 1280 px this is 1280 - (53*2
		// + 233 + 233 + 3) = 705 px.
		int margen = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
		int tamanio_ancho_menu_week = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);

		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - ((margen * 2) + tamanio_ancho_menu_lateral
				+ tamanio_ancho_menu_week + (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.0028));

		// The scroll areas keep a minimum height of the device height less one margin, e.g. 800 -
		// 53 = 747 px, so they still span the screen when their content is short.
		int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - margen;

		// The category column is a ScrollView, so a category list taller than the screen can
		// scroll while keeping the column's fixed width.
		ScrollView ScrollView_Info_Category = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams lp_ScrollView_Info_Category = new FrameLayout.LayoutParams(tamanio_ancho_menu_week,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_Info_Category.setLayoutParams(lp_ScrollView_Info_Category);
		ScrollView_Info_Category.setVerticalScrollBarEnabled(false);
		ScrollView_Info_Category.setMinimumHeight(tamanio_alto_container);

		Layout_Container.addView(ScrollView_Info_Category);

		LinearLayout Layout_Menu_Category = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Menu_Category = new LinearLayout.LayoutParams(tamanio_ancho_menu_week,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Category.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Category.setLayoutParams(lp_Layout_Menu_Category);
		ScrollView_Info_Category.addView(Layout_Menu_Category);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Category, 2,
				"LOBBY_CATALOGUE_LIST_CATEGORY_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), tamanio_ancho_menu_week,
				Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

		// The vertical separator sits between the category column and the product area, so its
		// place in the child order matters.
		Layout_Container.addView(Funciones_Lobby.getViewVerticalLineSeparationCategory_Lobby());

		// Content Scroll
		LinearLayout Layout_Content_Scroll = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Content_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The margins are applied on the left, top and right only, so the product list can run to
		// the bottom edge.
		lp_Layout_Content_Scroll.setMargins(margen, margen, margen, 0);
		Layout_Content_Scroll.setOrientation(LinearLayout.VERTICAL);
		int min_Height = Utils.getHeightDevice(MenuManager.getMe()) - margen;
		Layout_Content_Scroll.setMinimumHeight(min_Height);
		Layout_Content_Scroll.setLayoutParams(lp_Layout_Content_Scroll);
		Layout_Container.addView(Layout_Content_Scroll);

		ScrollView ScrollView_Info_Generic = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams lp_ScrollView_Info_Generic = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_Info_Generic.setLayoutParams(lp_ScrollView_Info_Generic);
		ScrollView_Info_Generic.setVerticalScrollBarEnabled(false);
		ScrollView_Info_Generic.setMinimumHeight(tamanio_alto_container);
		Layout_Content_Scroll.addView(ScrollView_Info_Generic);

		LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		// The product list gets the computed width, and the same value is passed on as the row
		// width, so every row matches the list exactly.
		LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Info_Generic.setMargins(0, margen, 0, 0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		ScrollView_Info_Generic.addView(Layout_Info_Generic);

		// Both columns are filled before the container is returned, so the caller receives a fully
		// populated view.
		LoadInfoCategory_Lobby(Layout_Menu_Category, tamanio_ancho_container, Layout_Info_Generic, arr_categorias, arr_productos,
				currency, symbol, id_modulo, id_item);

		return Layout_Container;

	}

	/**
	 * Rebuilds the category tiles and the product list from scratch. Clearing both layouts first
	 * means repeated calls replace the content rather than adding to it. The parameters are final
	 * so that the tile click listeners can capture them.
	 */
	public static void LoadInfoCategory_Lobby(final LinearLayout Layout_Menu_Category, final int tamanio_ancho_container,
			final LinearLayout Layout_Info_Generic, final ArrayList<Product_Categories_Item> arr_categorias,
			final ArrayList<Products_Item> arr_productos, final int currency, final String symbol, final int id_modulo,
			final int id_item) {

		Layout_Menu_Category.removeAllViewsInLayout();
		Layout_Menu_Category.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Info_Generic.removeAllViewsInLayout();

		for (int i = 0; i < arr_categorias.size(); i++) {

			// Each tile is a square 80% of the column width with a top margin of 10%. At 233 px
			// that gives a 186 px tile with a 23 px gap.
			int ancho_boton = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
			int alto_boton = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.14);
			int margen_alto_boton = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
			String id_imagen_seccion;
			// Same fallback as the section photo: the category's first image id, or
			// "DEFAULT_IMAGE" when it has none.
			if (arr_categorias.get(i).getimagesString() != null && arr_categorias.get(i).getimagesString().size() > 0) {
				id_imagen_seccion = arr_categorias.get(i).getimagesString().get(0);
			} else {
				id_imagen_seccion = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE");
			}
			int margen_inferior = 0;
			try {
				// Only the last tile gets a bottom margin, also 10% of the column width, so the
				// list does not end flush with the scroll edge.
				if (i == arr_categorias.size() - 1) {
					margen_inferior = (int) (ancho_boton * 0.1);
				}
			} catch (Exception e1) {

			}

			View view = getViewContainerItemCategoryCatalogue_Lobby((int) (ancho_boton * 0.8), (int) (ancho_boton * 0.8),
					(int) (ancho_boton * 0.1), margen_inferior, arr_categorias.get(i).getcategory_name(), id_imagen_seccion);
			// The loop index is copied into a final local, so each listener keeps its own category
			// position instead of a changing variable.
			final int pos = i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// A tap replaces only the product list; the category column and its tiles stay
					// as they are.
					LoadInfoCategoryItem_Lobby(Layout_Info_Generic, tamanio_ancho_container, arr_categorias.get(pos), arr_productos,
							currency, symbol, id_modulo, id_item);

				}
			});

			Layout_Menu_Category.addView(view);

		}

		// Shows the first category's products straight away; with an empty category list the
		// product area stays empty, and any exception here is ignored.
		try {
			if (arr_categorias != null && arr_categorias.size() > 0) {
				LoadInfoCategoryItem_Lobby(Layout_Info_Generic, tamanio_ancho_container, arr_categorias.get(0), arr_productos, currency,
						symbol, id_modulo, id_item);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Clears the list, then walks arr_productos in order and adds a row and a separator line for
	 * each product whose category id equals the chosen category's id. If no product matches, the
	 * list stays empty.
	 */
	public static void LoadInfoCategoryItem_Lobby(LinearLayout Layout_Info_Generic, int ancho,
			Product_Categories_Item categoria, ArrayList<Products_Item> arr_productos, int currency, String symbol, int id_modulo,
			int id_item) {

		int id_categoria = categoria.getid();
		Layout_Info_Generic.removeAllViews();
		
		// Row height is 11.11% of the device height and the separator is 0.2%; on an 800 px tall
		// screen these are 88 px and (int)1.6 = 1 px.
		int alto = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
		int alto_line_sepration = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
		for (int j = 0; j < arr_productos.size(); j++) {
			Products_Item producto = arr_productos.get(j);
			if (id_categoria == producto.getid_category()) {
				Layout_Info_Generic.addView(
						getViewContainerItemCatalogue_Lobby(ancho, alto, producto.getName(), producto, id_modulo, id_item));

				Layout_Info_Generic.addView(Funciones_Lobby.getLineSeparation_Lobby(ancho,
						alto_line_sepration, "LOBBY_CATALOGUE_ITEM_ITEM_SEPARATION_LINE_IMAGE"));
				
			}
		}

	}

	/**
	 * Builds one category tile as two nested boxes. The outer box carries the shadow image and the
	 * given margins; the inner card is centred inside it and carries the card image, the picture
	 * and the name.
	 */
	public static View getViewContainerItemCategoryCatalogue_Lobby(int ancho_total, int alto_total, int margen_superior,
			int margen_inferior, String Name, String id) {

		// LAYOUT
		LinearLayout Layout_Container_Fondo_Item_Shadow = new LinearLayout(MenuManager.getMe());
		Layout_Container_Fondo_Item_Shadow.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Shadow = new LinearLayout.LayoutParams(ancho_total, alto_total);
		lp_Layout_Container_Fondo_Item_Shadow.setMargins(0, margen_superior, 0, margen_inferior);
		Layout_Container_Fondo_Item_Shadow.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item_Shadow.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Item_Shadow.setLayoutParams(lp_Layout_Container_Fondo_Item_Shadow);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Item_Shadow, 2,
				"LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_SHADOW_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho_total, alto_total, 0, 0, 5);

		// The inner card is smaller than the shadow box by 0.2% of the device width in each
		// dimension, so the shadow shows around it; at 1280 px, a 186 px box gives a 184 px card.
		int alto = alto_total - (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.002);
		int ancho = ancho_total - (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.002);

		LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
		Layout_Container_Fondo_Item_Shadow.addView(Layout_Container_Fondo_Item);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Item, 2,
				"LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0, 5);

		CacheImageView Imagen_Item = new CacheImageView(MenuManager.getMe());
		// The picture takes the top 68% of the card height and the name the other 32%, so together
		// they fill the card; for 184 px these are 125 px and 58 px after truncation.
		LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams(ancho, (int) (alto * 0.68));
		Imagen_Item.setLayoutParams(lp_Imagen_Item);
		Imagen_Item.setAdjustViewBounds(true);
		Layout_Container_Fondo_Item.addView(Imagen_Item);
		
		// The picture is requested by the category's image id at the same size as its slot.
		Imagen_Item.setImageById(
				MenuManager.getMe(), id, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
				ancho, (int) (alto * 0.68), 0, true, 6, 2, 0, 1, 0);


		TextView TextView_Name = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams((int) (ancho * 0.9), (int) (alto * 0.32));
		// The name is 90% of the card width with 5% on each side, e.g. 165 px wide with 9 px
		// margins for a 184 px card.
		lp_TextView_Name.setMargins((int) (ancho * 0.05), 0, (int) (ancho * 0.05), 0);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Container_Fondo_Item.addView(TextView_Name);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(),
				"LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		// Long names stay on one line and are cut off with an ellipsis at the end instead of
		// wrapping beyond the 32% slot.
		TextView_Name.setSingleLine();
		TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

		return Layout_Container_Fondo_Item_Shadow;

	}

	/**
	 * Builds one product row as a RelativeLayout. A background CacheImageView fills the row and
	 * receives the taps, and a full-size text layout is stacked on top of it. The arguments are
	 * final because the click and touch listeners capture them.
	 */
	public static View getViewContainerItemCatalogue_Lobby(final int ancho, final int alto, final String Name,
			final Products_Item products_Item, final int id_modulo, final int id_item) {

		// LAYOUT
		RelativeLayout Layout_Container_Fondo_ContainerCatalogue = new RelativeLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_ContainerCatalogue = new LinearLayout.LayoutParams(ancho, alto);
		Layout_Container_Fondo_ContainerCatalogue.setGravity(Gravity.CENTER);
		Layout_Container_Fondo_ContainerCatalogue.setLayoutParams(lp_Layout_Container_Fondo_ContainerCatalogue);

		final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho, alto);
		Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
		Layout_Container_Fondo_ContainerCatalogue.addView(Imagen_Fondo_Button);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8,
				"LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);

		// A tap collects the product's data into a JSON object. Module, item and product ids are
		// stored as strings, and id_imagen is "-1" when the product has no images or reading them
		// throws.
		Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				FragmentDialog_CatalogueDetail mCatalogueFragment = new FragmentDialog_CatalogueDetail();
				JSONObject json_dialog = new JSONObject();
				try {
					json_dialog.put("module", String.valueOf(id_modulo));
					json_dialog.put("item", String.valueOf(id_item));
					try {
						if (products_Item.getimagesString() != null && products_Item.getimagesString().size() > 0) {
							json_dialog.put("id_imagen", (Object) products_Item.getimagesString().get(0));
						} else {
							json_dialog.put("id_imagen", "-1");
						}
					} catch (Exception e) {
						json_dialog.put("id_imagen", "-1");
					}
					json_dialog.put("product_id", String.valueOf(products_Item.getid()));
					json_dialog.put("name", products_Item.getName());
					json_dialog.put("description", products_Item.getDescription());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The dialog gets the activity and the JSON text before show, then opens with the
				// activity's fragment manager.
				mCatalogueFragment.setContext(MenuManager.getMe());
				mCatalogueFragment.setInfo(json_dialog.toString());
				mCatalogueFragment.show(MenuManager.getMeFragmentManager(), "tag");
			}
		});

		LinearLayout Layout_Container_Fondo_Text = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_Fondo_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container_Fondo_Text.setLayoutParams(lp_Layout_Container_Fondo_Text);
		Layout_Container_Fondo_ContainerCatalogue.addView(Layout_Container_Fondo_Text);

		// The side text margin is 1.676% of the device width, about 21 px on a 1280 px screen.
		int margen_left = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.01676);

		final TextView TextView_Name = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_TextView_Name.setMargins(margen_left, 0, margen_left, 0);
		TextView_Name.setLayoutParams(lp_TextView_Name);
		Layout_Container_Fondo_Text.addView(TextView_Name);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(),
				"LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		TextView_Name.setSingleLine();
		TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

		// Swaps the background image and font to their selected variants on ACTION_DOWN, and back
		// on ACTION_UP or ACTION_CANCEL, so a cancelled gesture also restores the normal look.
		Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Presionado
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8,
							"LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_SELECTED_IMAGE",
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);

					Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(),
							"LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);

				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Soltado
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8,
							"LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE",
							Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);

					Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(),
							"LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
				}
				// Returning false lets the view's own touch handling run as well, so the click
				// listener above still fires; returning true would consume the event and suppress
				// the click.
				return false;
			}
		});

		return Layout_Container_Fondo_ContainerCatalogue;

	}

}
