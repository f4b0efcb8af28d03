/*
 * Builds the lobby screen in code. Cargar_Template_Custom_Lobby wraps the caller's background
 * layout in a full-screen RelativeLayout. Cargar_InfoModuloCustom_Lobby then fills that layout
 * with a horizontal row: a side menu 18.22% of device width wide, and an info area that takes the
 * remaining width minus margins. The side menu shows the first room's image, name and description
 * and, when there is more than one category, one toggle button per category. Selecting a category
 * filters the module's items by category id and shows them in a two-column GridView backed by
 * CustomItemdapter_Lobby. Tapping a cell opens FragmentDialog_GenericDetail.
 */
package smart.norbetia.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;

public class View_Custom_Lobby {

	/**
	 * Makes Layout_Fondo vertical and full size and nests it in a new RelativeLayout, which is
	 * returned. The container argument only supplies the context; nothing is added to it here.
	 */
	public static View Cargar_Template_Custom_Lobby(ViewGroup container, LinearLayout Layout_Fondo) {
		Context contexto = container.getContext();
		RelativeLayout.LayoutParams lp_Layout_root;
		RelativeLayout Layout_root = new RelativeLayout(contexto);
		lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting any click listener makes the root clickable, so taps on empty space are consumed
		// here instead of reaching views behind it.
		Layout_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		LayoutParams lp_Layout_Fondo;
		lp_Layout_Fondo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// The minimum height keeps the background at least one screen tall even when its content
		// is shorter.
		Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(contexto));
		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * Builds the whole lobby body inside Layout_Fondo and returns the row it added there. Views
	 * are created with MenuManager.getMe() as their context, and every size is a fraction of the
	 * device width or height.
	 */
	public static View Cargar_InfoModuloCustom_Lobby(LinearLayout Layout_Fondo, final Context contexto, ArrayList<Clase_Room> ArrayListClaseRoom, int id_modulo, int id_item, int item_catalogo, final ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo) {
		LinearLayout.LayoutParams lp_Layout_Container;
		LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		lp_Layout_Container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Container.setLayoutParams(lp_Layout_Container);
		Layout_Fondo.addView(Layout_Container);

		/****************************Background Fondo App **********************/
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container, 2,
				"LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
				Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);


		/************************* MENU LATERAL NAVEGACION *****************************/
		int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		LinearLayout.LayoutParams lp_Layout_Menu_Lateral;
		LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		// The side menu width is 18.22% of device width; for example, 1280 px gives (int) 233.216
		// = 233 px, and this value drives most of the sizes below.
		lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
		Layout_Container.addView(Layout_Menu_Lateral);

		/****************************Background Fondo_Menu_Lateral App **********************/
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2,
				"LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
				tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

		/************************ TOP MENU NAV BUTTOM *********************************/
		int ancho_view_top = tamanio_ancho_menu_lateral;
		// The navigation bar at the top of the menu is as wide as the menu and 10% of device
		// height tall.
		int alto_view_top = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10);
		Layout_Menu_Lateral.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(ancho_view_top, alto_view_top));
		/************************Imatge General del Mòdulo Mascara *****************/
		try {
			// Uses the first image of the first room when it has any, otherwise the resource
			// looked up by the "DEFAULT_IMAGE" key. The mask is a square 60% of the menu width
			// with a 20% margin; for a 233 px menu that is 139 px and 46 px. Any exception, such
			// as an empty room list, is swallowed, so the menu is built without the image.
			if (ArrayListClaseRoom.get(0).getImages() != null && ArrayListClaseRoom.get(0).getImages().size() > 0) {
				int ancho_mascara = (int) (tamanio_ancho_menu_lateral * 0.6);
				int alto_mascara = (int) (tamanio_ancho_menu_lateral * 0.6);
				int margen_mascara = (int) (tamanio_ancho_menu_lateral * 0.2);
				Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(ancho_mascara, alto_mascara, margen_mascara, String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0))));
			} else {
				int ancho_mascara = (int) (tamanio_ancho_menu_lateral * 0.6);
				int alto_mascara = (int) (tamanio_ancho_menu_lateral * 0.6);
				int margen_mascara = (int) (tamanio_ancho_menu_lateral * 0.2);
				Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(ancho_mascara, alto_mascara, margen_mascara, Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")));
			}
		} catch (Exception e) {

		}
		/****************************** Nombre Generic ********************************/
		int margen_titulo = (int) (tamanio_ancho_menu_lateral * 0.1);
		int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral * 0.8);
		// The title is 80% of the menu width with a 10% margin; if it fails, the failure is only
		// logged and the rest of the menu is still built.
		try {
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewTituloSection_Lobby(ancho_tamanio_titulo, margen_titulo, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", ArrayListClaseRoom.get(0).getName()));
		} catch (Exception e) {
			Log.d("LOBBY", "Error titulo");
		}

		/****************************** Descripcion Generic ********************************/
		int margen_Description = (int) (tamanio_ancho_menu_lateral * 0.1);
		int ancho_tamanio_Description = (int) (tamanio_ancho_menu_lateral * 0.8);
		try {
			// The description's vertical margin is 1% of device height; a failure here is silently
			// skipped.
			int margen_alto_Description = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
			Layout_Menu_Lateral.addView(Funciones_Lobby.getViewDescriptionSection_Lobby(ancho_tamanio_Description, margen_Description, margen_alto_Description, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT", ArrayListClaseRoom.get(0).getDescription()));
		} catch (Exception e) {
		}
		// The category buttons share the title's proportions: 80% of the menu width, a 10% side
		// margin and 1% of device height vertically.
		int ancho_buttom_category = (int) (tamanio_ancho_menu_lateral * 0.8);
		int marge_alto_buttom_category = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
		int margen_buttom_category = (int) (tamanio_ancho_menu_lateral * 0.1);
		/*************************** MENU CONTAINER DOWN LOAD INFO MODULO **********************************/
		int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
		// The info area gets what is left of the width after two margins and the menu. With a 1280
		// px screen: margin 53, width 1280 − (106 + 233) = 941. Its height loses one margin,
		// because the bottom margin is 0.
		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - ((margen * 2) + tamanio_ancho_menu_lateral);
		int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - margen;
		LinearLayout.LayoutParams lp_Layout_Info_Generic;
		LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, tamanio_alto_container);
		lp_Layout_Info_Generic.setMargins(margen, margen, margen, 0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
		Layout_Container.addView(Layout_Info_Generic);
		// These lists are shared by every category button listener. View_true and View_false hold
		// the selected and unselected view for each category index, aligned with
		// LinearLayout_button. identificadores_true records the ids of buttons that have been
		// shown as selected.
		final ArrayList<Integer> identificadores = new ArrayList<Integer>();
		final ArrayList<View> View_true = new ArrayList<View>();
		final ArrayList<View> View_false = new ArrayList<View>();
		final ArrayList<LinearLayout> LinearLayout_button = new ArrayList<LinearLayout>();
		final ArrayList<Integer> identificadores_true = new ArrayList<Integer>();

		// A null or empty category list leaves the info area empty. Buttons are built only for two
		// or more categories; a single category just has its items loaded.
		if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {
			if (Obtener_Categorias_Modulo.size() > 1) {
				for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
					// The generated id is what the click listener uses to find earlier selected
					// buttons in LinearLayout_button.
					int identificador = Utils.getNumberId();
					identificadores.add(identificador);
					LinearLayout.LayoutParams lp_Layout_Button;
					final LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
					lp_Layout_Button = new LinearLayout.LayoutParams(ancho_buttom_category, LinearLayout.LayoutParams.WRAP_CONTENT);
					Layout_Button.setGravity(Gravity.CENTER);
					Layout_Button.setId(identificador);
					Layout_Button.setOrientation(LinearLayout.VERTICAL);
					Layout_Button.setLayoutParams(lp_Layout_Button);
					Layout_Menu_Lateral.addView(Layout_Button);
					LinearLayout_button.add(Layout_Button);
					// Both the selected and unselected variants are built up front for each
					// category, so a click only swaps child views instead of rebuilding them.
					View_true.add(Funciones_Lobby.getViewContainerItemCategoryList_Lobby(ancho_buttom_category, marge_alto_buttom_category, margen_buttom_category, Obtener_Categorias_Modulo.get(i).getcategory_name(), Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item, true, Layout_Button));
					View_false.add(Funciones_Lobby.getViewContainerItemCategoryList_Lobby(ancho_buttom_category, marge_alto_buttom_category, margen_buttom_category, Obtener_Categorias_Modulo.get(i).getcategory_name(), Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item, false, Layout_Button));
					final int pos = i;
					Layout_Button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// First every button recorded as selected gets its unselected view
							// back. Then this button gets its selected view, its id is recorded,
							// and its category's items are loaded into the info area.
							for (int i = 0; i < identificadores_true.size(); i++) {
								for (int j = 0; j < LinearLayout_button.size(); j++) {
									if (LinearLayout_button.get(j).getId() == identificadores_true.get(i)) {
										LinearLayout_button.get(j).removeAllViewsInLayout();
										LinearLayout_button.get(j).addView(View_false.get(j));
									}
								}
							}
							Layout_Button.removeAllViewsInLayout();
							Layout_Button.addView(View_true.get(pos));
							identificadores_true.add(Layout_Button.getId());
							LoadInfoItemCategoryCustom(Layout_Info_Generic, Obtener_Categorias_Modulo.get(pos).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item);
						}
					});

					// The first category starts out selected, and its items are loaded right away.
					if (i == 0) {
						Layout_Button.addView(View_true.get(i));
						identificadores_true.add(Layout_Button.getId());
						LoadInfoItemCategoryCustom(Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item);
					} else {
						Layout_Button.addView(View_false.get(i));
					}
				}
			}
			// Runs for any non-empty category list. With one category this is the only load. With
			// several, it loads the first category again; each load clears the area first, so the
			// first category's grid is what is shown.
			LoadInfoItemCategoryCustom(Layout_Info_Generic, Obtener_Categorias_Modulo.get(0).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item);
		}

		return Layout_Container;
	}

	/**
	 * Filters the module's items down to those whose getid_category equals id_category and hands
	 * them to the grid-building overload. The thread only posts a runnable, so clearing, filtering
	 * and view building all happen on the UI thread. If nothing matches, the area stays cleared.
	 * Example: items in categories 3, 5 and 3 with id_category 3 give a grid of two cells.
	 */
	public static void LoadInfoItemCategoryCustom(final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int modulo, final int item) {
		Thread PintaFilasThread_ = new Thread() {
			public void run() {
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Layout_Info_Generic.removeAllViewsInLayout();
							ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_aux = new ArrayList<Clase_Item_Item>();
							if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
								for (int j = 0; j < Obtener_Todos_Item_Modulo.size(); j++) {
									if (Obtener_Todos_Item_Modulo.get(j).getid_category() == id_category) {
										Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
									}
								}
							}
							if (Obtener_Todos_Item_Modulo_aux.size() > 0) {
								LoadInfoItemCategoryCustom(Layout_Info_Generic, Obtener_Todos_Item_Modulo_aux, modulo, item);
							}
						}
					});
				} catch (Exception e) {

				}
			}
		};
		// Returns at once; the info area changes only when the posted runnable runs later on the
		// UI thread.
		PintaFilasThread_.start();
	}

	/**
	 * Builds the two-column grid for an already filtered list and adds it to the info area. The
	 * container width is recomputed with the same formulas as Cargar_InfoModuloCustom_Lobby, so
	 * the two must change together.
	 */
	public static void LoadInfoItemCategoryCustom(final LinearLayout Layout_Info_Generic, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int modulo, final int item) {
		int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - ((margen * 2) + tamanio_ancho_menu_lateral);
		LinearLayout.LayoutParams lp_Grid_Imagenes;
		GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(2);
		Grid_Imagenes.setFadingEdgeLength(0);
		// The cell height is 33.61% of device height; for example, 800 px gives 268.
		int alto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.3361);
		int margen_linea = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.004166);
		// For a 1280 px screen: spacing (int) 5.33 = 5, and column width (941 − 10) / 2 = 465.
		int tamanio_columna = (tamanio_ancho_container - (margen_linea * 2)) / 2;

		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_linea);
		Grid_Imagenes.setHorizontalSpacing(margen_linea);

		// A transparent selector and cache hint keep tapped or scrolled cells from being
		// highlighted.
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		int margen_ = 0;
		// The adapter gets the same list the click handler indexes, so a grid position maps
		// straight to an item; all four margins are 0.
		Grid_Imagenes.setAdapter(new CustomItemdapter_Lobby(MenuManager.getMe(), Obtener_Todos_Item_Modulo, tamanio_columna, alto, margen_, margen_, margen_, margen_));

		Layout_Info_Generic.addView(Grid_Imagenes);
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {
				// Opens the detail dialog with the module and item as strings and, as
				// "item_catalogo", the id of the tapped item from the filtered list.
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
				mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
			}
		});
	}

	/**
	 * Each cell is an outer layout of width × height carrying a shadow background, wrapping an
	 * inner layout that is slightly shorter and carries the element background. Inside sit the
	 * image at 68% of the height and the name at 32%.
	 */
	public static class CustomItemdapter_Lobby extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo;
		private int width;
		private int height;
		private int margen_left;
		private int margen_top;
		private int margen_right;
		private int margen_botton;

		public CustomItemdapter_Lobby(Context context, ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
			this.context = context;
			this.Obtener_Todos_Item_Modulo = Obtener_Todos_Item_Modulo;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
		}

		@Override
		public int getCount() {
			return Obtener_Todos_Item_Modulo.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the item's id rather than the item itself.
			return Obtener_Todos_Item_Modulo.get(position).getid();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		static class ViewHolder {
			LinearLayout Layout_Container_Fondo_Item, Layout_Container_Fondo_ItemContainer;
			CacheImageView Imagen_Item;
			TextView TextView_Name;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// The shadow strip is 0.3% of device height; with an 800 px screen that is 2 px, so a
			// 268 px cell has a 266 px inner container.
			int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
			int ancho_sin_shadow = width;
			int alto_sin_shadow = height - margen;
			// Views are built only when there is no recycled cell; a recycled cell recovers its
			// holder from the tag. Backgrounds, text and image are applied again on every call,
			// because a reused cell may now show a different item.
			if (convertView == null) {

				holder = new ViewHolder();

				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				holder.Layout_Container_Fondo_ItemContainer = new LinearLayout(context);
				holder.Imagen_Item = new CacheImageView(context);
				holder.TextView_Name = new TextView(context);

				holder.Layout_Container_Fondo_Item.setGravity(Gravity.LEFT | Gravity.TOP);
				holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				holder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(width, height));
				holder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.LEFT | Gravity.TOP);
				holder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
				holder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new AbsListView.LayoutParams(ancho_sin_shadow, alto_sin_shadow));
				holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Fondo_ItemContainer);
				holder.Imagen_Item.setLayoutParams(new AbsListView.LayoutParams(width, (int) (height * 0.68)));
				holder.Imagen_Item.setAdjustViewBounds(true);
				holder.Layout_Container_Fondo_ItemContainer.addView(holder.Imagen_Item);
				holder.TextView_Name.setLayoutParams(new AbsListView.LayoutParams(width, (int) (height * 0.32)));
				holder.Layout_Container_Fondo_ItemContainer.addView(holder.TextView_Name);
				// Names are limited to two lines, and longer names end in an ellipsis.
				holder.TextView_Name.setMaxLines(2);
				holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

				convertView = holder.Layout_Container_Fondo_Item;
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.Layout_Container_Fondo_Item, 2,
					"LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
					width, height, 0, 0, 5);

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Layout_Container_Fondo_ItemContainer, 2,
					"LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),
					ancho_sin_shadow, alto_sin_shadow, 0, 0);

			// The text comes from the item's getName_Mostrar, styled by the named font key.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).getName_Mostrar(), MenuManager.getMe(),
					"LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", holder.TextView_Name,
					4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, 0, 0, 0);

			final ViewHolder holder1 = holder;
			// Posting the image load puts it after the current layout pass. The cell may have been
			// reused by the time it runs. If the item has no images, the cell's image is cleared.
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Obtener_Todos_Item_Modulo.get(position).getimagesString() != null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size() > 0) {
						// Only the first image is shown, requested at the cell width and 68% of
						// its height, the same size as Imagen_Item's layout params.
						holder1.Imagen_Item.setImageById(MenuManager.getMe(), Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), width, (int) (height * 0.68), 0, true, 6, 2, 0, 1, 0);
					} else {
						holder1.Imagen_Item.setImageDrawable(null);
					}
				}
			});
			return convertView;
		}
	}
}
