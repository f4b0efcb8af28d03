/*
 * Builds a room service product screen: a swipeable category gallery on top and, below it in a
 * scroll view, the products of the selected category with expandable rows of variants, each with a
 * quantity picker tied to the cart list kept by FuncionesRoomServices. onCreateView builds the
 * empty layout and reads turn, voucher and name from the last navigation entry, then
 * CargandoInfoSegundoPlano loads module, currency symbol, categories, products and combos in the
 * background and requests a mask image. resultBitmap receives that image and calls
 * Cargar_Info_Template_SR1, which starts Pintar_Gallery and loads the first category through
 * CargandoInfoCategroy. Most state lives in static fields shared by the fragment, its tasks and
 * the static builders, so each step reads what the earlier step stored. The next tab button opens
 * the cart screen when it has available entries and otherwise shows a tooltip.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.ChangeCustomPicker;
import smart.norbetia.lib.Class_Room_Services;
import smart.norbetia.lib.CustomPickerAndroid;
import smart.norbetia.lib.ExpandCollapseLayout;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesRoomServices;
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
import smart.norbetia.templates.TemplateType;

public class FragmentRoomServicesProductos extends Fragment implements TabButtonControl, FragmentControl,ChangeCustomPicker,ListenerGetImage {

	/**
	 * Root view returned by CargarTemplate; kept static so onDestroy and the builders can reach
	 * it, and cleared on destroy.
	 */
	static View view = null;
	/**
	 * Taken from the container in onCreateView and used by the tasks and static builders;
	 * onCreateView reads it before that assignment, so those first reads see whatever value it
	 * held before.
	 */
	static Context context;
	/**
	 * Created lazily by iniArrayAsyncTask_Info and cancelled by deleteArrayAsyntac_Info.
	 */
	public static ArrayList<AsyncTask> arrAsyncTask_info;

	/**
	 * Vertical background holding the gallery strip and the scroll view; receives the list
	 * background image.
	 */
	static LinearLayout Layout_Fondo;
	/**
	 * Vertical container inside the scroll view; CargandoInfoCategroy replaces its content with
	 * the product list of the selected category.
	 */
	static LinearLayout Radio_Group;
	/**
	 * Top strip that receives the gallery built by Pintar_Gallery; it carries the same id the
	 * gallery is built with.
	 */
	static LinearLayout Linear_Fondo_Gallery;
	/**
	 * Product list under construction in CargandoInfoCategroy; reassigned on each run and returned
	 * even when the run fails part way.
	 */
	static LinearLayout Layout_Temp;
	/**
	 * Tooltip at the top right, shown when the next button is pressed with nothing available in
	 * the cart, hidden by the next press or once the cart has items.
	 */
	static RelativeLayout Layout_Tool_Tip;
	/**
	 * Scroll view whose touch interception the gallery pager switches off during swipes.
	 */
	static ScrollView ScrollView_General;

	/**
	 * Template selector; only 0 is handled by CargarTemplate and by the task post-execute
	 * switches.
	 */
	static int id_Template = 0;
	/**
	 * Id generated in onCreateView and given both to the gallery strip and to the gallery builder,
	 * so the pager can be looked up again with findViewById.
	 */
	static int Identificador_View_ViewPager_RoomServices;
	static int Hay_mapa = 0;

	/**
	 * Slider sizes, all derived from the device width in onCreateView; a worked example is given
	 * there.
	 */
	static int altura_vista_slider = 0;
	static int altura_slider = 0;
	static int margen_vista_slider = 0;
	static int anchura_slider_view = 0;

	/**
	 * Half the device width times 0.59, e.g. a width of 1080 gives 318. Evaluated once when the
	 * class is initialized, from the static context as it stands then, so it does not follow later
	 * context changes.
	 */
	static int alto_Tooltip = (int)(Utils.getWidthDevice(context)*0.5*0.59);

	/**
	 * Module items loaded in CargandoInfoSegundoPlano; the first one supplies id_item and
	 * currency.
	 */
	static ArrayList<Modulo_Generico> array_modulo_room_services;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * All categories of the module item; arr_categorias_info keeps only those with a product for
	 * the current turn, and gallery positions index into that filtered list.
	 */
	static ArrayList<Product_Categories_Item> arr_categorias;
	/**
	 * Combos loaded with the products; Obtener_Fila handles combos as tipo 3 and 5.
	 */
	static ArrayList<Combos_Items> arr_combos;
	static ArrayList<Products_Item> arr_productos;
	static ArrayList<Product_Categories_Item> arr_categorias_info;
	/**
	 * Scratch list set by each product header row in Obtener_Fila; set to null for combo rows so
	 * the price logic skips the from label.
	 */
	static ArrayList<Products_Item_Type> products_item_type;

	/**
	 * Template margin, set by CargandoInfoCategroy before rows are built and used for picker and
	 * separator margins.
	 */
	static int margen = 0;
	/**
	 * Currency id from the first module item, used to look up symbol.
	 */
	static int currency = 0;
	/**
	 * Appended to every price; falls back to empty when the lookup fails or returns null.
	 */
	static String symbol = "";

	/**
	 * Service turn from the navigation entry; products are listed only when their turn list holds
	 * this value. onCreateView does not reset it, so an unparsable turn leaves the value from the
	 * previous screen.
	 */
	static int turn_fragment = -1;
	/**
	 * Voucher from the navigation entry, -1 when absent or unparsable; forwarded whenever it is
	 * not 0.
	 */
	static int id_voucher = -1;

	/**
	 * Title from the navigation entry, shown in the nav bar and forwarded to the cart and detail
	 * screens.
	 */
	static String name = "";
	/**
	 * Set by resultBitmap and passed to the gallery builder; it may be null and the gallery is
	 * still built.
	 */
	static Bitmap Bitmap_Mask;
	static int category_filtro_voucher = 0;

	/**
	 * Set to 18 once a navigation entry exists; with id_item, taken from the first module item, it
	 * keys the product type, preparation time and name lookups.
	 */
	static int id_modulo = 0;
	static int id_item = 0;
	/**
	 * Handed to every quantity picker; set to this fragment in onCreateView so
	 * onChangeCustomPicker refreshes the cart badge.
	 */
	public static ChangeCustomPicker changeCustomPicker = null;
	/**
	 * Receives the mask bitmap requested in CargandoInfoSegundoPlano.onPostExecute; points to this
	 * fragment.
	 */
	ListenerGetImage image_mask_listener;

	/**
	 * Releases the drawables of the root view and drops the static view and bitmap references so
	 * the layout can be collected, then requests a GC; any failure is ignored.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;

			try{
				Bitmap_Mask = null;
			} catch (Exception exception) {}

			System.gc();
		} catch (Exception exception) {}
	}

	/**
	 * Sizes the slider, builds the empty layout, sets up the nav bar and reads the navigation
	 * parameters before starting the background load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// With a 1000 px wide screen: gallery strip 560, slider margin 40, slider height 480,
		// slider view width 400.
		altura_vista_slider = (int)(Utils.getWidthDevice(context)*0.4*1.4);
		margen_vista_slider = (int)(Utils.getWidthDevice(context)*0.4*0.1);
		altura_slider = (int)(Utils.getWidthDevice(context)*0.4*1.2);
		anchura_slider_view = (int)(Utils.getWidthDevice(context)*0.4);
		image_mask_listener = this;

		// CargarTemplate returns the static view field; this local shadows it.
		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();
		Gestion_Nav_Bar.LoadImagenRightNavBar("SHOPPING_CART_ICON_ROOM_SERVICE_IMAGE");

		// Reset before the navigation entry is read so values from an earlier screen do not leak;
		// id_item is filled in later by the background load.
		id_modulo = -1;
		id_item = -1;
		id_voucher = -1;
		Hay_mapa = 0;
		category_filtro_voucher = 0;
		changeCustomPicker = this;
		name = "";
		// A fresh id on each build, so the pager lookup in Pintar_Gallery targets this build's
		// gallery.
		Identificador_View_ViewPager_RoomServices = Utils.getNumberId();

		try{
			// Without a navigation entry nothing is loaded and the screen stays empty.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try{
					// Integer.valueOf throws on a missing or non-numeric parameter; the catch
					// keeps the previous value.
					turn_fragment = Integer.valueOf(nav.Obtener_Parametro("turn"));
				} catch (Exception exception) {}
				try{
					id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
				} catch (Exception exception) {}

				// The background task receives this module id as its parameter.
				id_modulo = 18;

				try {
					name = nav.Obtener_Parametro("name");
					Gestion_Nav_Bar.ChangeTextNavBar(name);
				} catch (Exception exception) {}

				// Its post-execute requests the mask image, whose callback then draws the gallery
				// and first category.
				new CargandoInfoSegundoPlano().execute(id_modulo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Returns to the previous navigation entry; failures are ignored.
	 */
	@Override
	public void backTabButtonAction() {
		try{
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){}
	}

	@Override
	public void nextTabButtonAction() {
		// A press while the tooltip is visible only hides it.
		if(Layout_Tool_Tip.getVisibility() == View.VISIBLE){
			Layout_Tool_Tip.setVisibility(View.INVISIBLE);
		}else{
			// Opens the cart screen only when the cart list exists and FuncionesRoomServices
			// reports at least one available entry; otherwise the tooltip asks the user to confirm
			// the order.
			if(FuncionesRoomServices.ArrrayListClass_Room_Services != null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size()>0) {
				// Mirrors the parameters this screen received, plus module and item, so the next
				// screen can load the same module and turn.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", String.valueOf(id_modulo));
				parametros_tree.put("item", String.valueOf(id_item));
				parametros_tree.put("map", String.valueOf(0));
				parametros_tree.put("turn", String.valueOf(turn_fragment));
				parametros_tree.put("name", name);
				if (id_voucher != 0) {
					parametros_tree.put("voucher", String.valueOf(id_voucher));
				}

				// The entry is pushed before the screen is shown, so going back from there returns
				// here.
				Navegacion navegacion = new Navegacion(209, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));
			}else{
				Layout_Tool_Tip.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

	}

	/**
	 * Only template 0 builds a layout; any other id, or an exception while building, returns the
	 * static view as it was, which may be null.
	 */
	static public View CargarTemplate(ViewGroup container, int id_Template) {
		switch(id_Template){
			case 0:
				try{
					view = Cargar_Template_SR1(container);
				} catch (Exception e){}
				break;
		}
		return view;
	}

	/**
	 * Builds the empty screen: a root relative layout holding the vertical background (gallery
	 * strip, then the scroll view with the product container) and a right-aligned tooltip on top.
	 * Content is added later by Cargar_Info_Template_SR1 and the tasks.
	 */
	static public View Cargar_Template_SR1(ViewGroup container){
		final Context context = container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty click listener makes the root clickable, so taps on blank space are consumed
		// here instead of reaching views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// A minimum of 90% of the screen height keeps the background covering the screen when the
		// list is short.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

		Linear_Fondo_Gallery = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Linear_Fondo_Gallery = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, altura_vista_slider);
		Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);
		Layout_Fondo.addView(Linear_Fondo_Gallery);
		Linear_Fondo_Gallery.setGravity(Gravity.CENTER);
		// The same id Pintar_Gallery passes to the gallery builder and later looks up.
		Linear_Fondo_Gallery.setId(Identificador_View_ViewPager_RoomServices);

		Radio_Group = new LinearLayout(context);
		LinearLayout.LayoutParams lp_radioGroup = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		Radio_Group.setOrientation(LinearLayout.VERTICAL);
		ScrollView_General.addView(Radio_Group);

		// The scroll view comes after the gallery strip, so the gallery stays fixed above the
		// scrolling list.
		Layout_Fondo.addView(ScrollView_General);
		Layout_root.addView(Layout_Fondo);

		Layout_Tool_Tip = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Tool_Tip = new RelativeLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.5), alto_Tooltip);
		lp_Layout_Tool_Tip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Layout_Tool_Tip.setLayoutParams(lp_Layout_Tool_Tip);
		// Added last and brought to front so it draws over the list; it starts invisible.
		Layout_Tool_Tip.bringToFront();
		Layout_root.addView(Layout_Tool_Tip);
		Layout_Tool_Tip.setVisibility(View.INVISIBLE);
		return Layout_root;
	}

	/**
	 * Builds a separator of the given size with equal left and right margins, its image loaded
	 * from the template key.
	 */
	static public View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen) {
		LinearLayout Layout_Barra = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Barra.setMargins(margen,0,margen,0);
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setLayoutParams(lp_Layout_Barra);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, 
				"SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto,0,0);	

		return Layout_Barra;
	}

	/**
	 * Clears the list and loads the products of the category at position id in
	 * arr_categorias_info, a gallery position rather than a category id.
	 */
	static public void LoadInfoByCategory(int id) {
		try{
			Radio_Group.removeAllViews();
			// The task is tracked in Utils.arrAsyncTask; failures, such as the layout not existing
			// yet, are ignored.
			Utils.arrAsyncTask.add(new CargandoInfoCategroy().execute(id));
		} catch (Exception e) {}
	}

	/**
	 * Fills the built layout once the module data and mask image are ready: starts the gallery
	 * task, shows the first category, sets background images and builds the tooltip contents.
	 */
	static public void Cargar_Info_Template_SR1(){
		// The gallery task reads Bitmap_Mask, so resultBitmap assigns it before calling here.
		Utils.arrAsyncTask.add(new FragmentRoomServicesProductos.Pintar_Gallery().execute(arr_categorias_info));
		// Shows the first filtered category before any page is selected.
		LoadInfoByCategory(0);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,
				"BACKGROUND_LIST_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fondo_Gallery, 2,
				"BACKGROUND_SLIDER_CATEGORY_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), altura_slider, 0, 0);

		// The tooltip background image covers the whole tooltip.
		CacheImageView Imagen_ToolTip = new CacheImageView(context);
		LinearLayout.LayoutParams lp_Imagen_ToolTip = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.5), alto_Tooltip);
		Imagen_ToolTip.setLayoutParams(lp_Imagen_ToolTip);
		Layout_Tool_Tip.addView(Imagen_ToolTip);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_ToolTip, 8,
				"TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int)(Utils.getWidthDevice(context)*0.5), alto_Tooltip,0,0, 3);

		// Content column centered vertically: an icon row above a text row, each 40% of the
		// tooltip height.
		LinearLayout Layout_Info_ToolTip = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Info_ToolTip = new RelativeLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.5), (int) (alto_Tooltip*0.8));
		lp_Layout_Info_ToolTip.setMargins(0, (int) (alto_Tooltip*0.8), 0, (int) (alto_Tooltip*0.8));
		lp_Layout_Info_ToolTip.addRule(RelativeLayout.CENTER_VERTICAL);
		Layout_Info_ToolTip.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_ToolTip.setLayoutParams(lp_Layout_Info_ToolTip);
		Layout_Info_ToolTip.bringToFront();
		Layout_Tool_Tip.addView(Layout_Info_ToolTip);

		LinearLayout Layout_Info_ToolTip_1 = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info_ToolTip_1 = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.5), (int) (alto_Tooltip*0.4));
		lp_Layout_Info_ToolTip.setMargins(0, (int) (alto_Tooltip*0.1), 0, 0);
		Layout_Info_ToolTip_1.setGravity(Gravity.CENTER);
		Layout_Info_ToolTip_1.setLayoutParams(lp_Layout_Info_ToolTip_1);
		Layout_Info_ToolTip.addView(Layout_Info_ToolTip_1);

		CacheImageView Imagen_ToolTip_icon = new CacheImageView(context);
		LinearLayout.LayoutParams lp_Imagen_ToolTip_icon = new LinearLayout.LayoutParams(
				(int)(alto_Tooltip*0.4), (int)(alto_Tooltip*0.4));
		Imagen_ToolTip_icon.setLayoutParams(lp_Imagen_ToolTip_icon);
		Layout_Info_ToolTip_1.addView(Imagen_ToolTip_icon);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_ToolTip_icon, 8,
				"ICON_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int)(alto_Tooltip*0.4), (int)(alto_Tooltip*0.4), 0,0, 3);

		LinearLayout Layout_Info_ToolTip_2 = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info_ToolTip_2 = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.5), (int) (alto_Tooltip*0.4));
		Layout_Info_ToolTip_2.setLayoutParams(lp_Layout_Info_ToolTip_2);
		Layout_Info_ToolTip_2.setGravity(Gravity.CENTER);
		Layout_Info_ToolTip.addView(Layout_Info_ToolTip_2);

		TextView textView_Info_ToolTip = new TextView(context);
		LinearLayout.LayoutParams lp_textView_Info_ToolTip = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		textView_Info_ToolTip.setLayoutParams(lp_textView_Info_ToolTip);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT", textView_Info_ToolTip,
				4, Gravity.CENTER, 8, 0, 8, 0);
		// Fixed text, not looked up by key like the FROM label.
		textView_Info_ToolTip.setText("AL FINALIZAR CONFIRMA TU PEDIDO");

		// Long text is cut after two lines with an ellipsis.
		textView_Info_ToolTip.setMaxLines(2);
		textView_Info_ToolTip.setEllipsize(TextUtils.TruncateAt.END);
		Layout_Info_ToolTip_2.addView(textView_Info_ToolTip);
	}

	/**
	 * Builds one list row for objeto; tipo 1 is a product header, 3 a combo header, 4 a product
	 * type with quantity picker, 5 a combo with picker, and 0 and 2 only get the taller height.
	 * view is the collapsible container the expand button resizes and tamanio_items its row count
	 * when expanded.
	 */
	static public View Obtener_Fila(View view, int tamanio_items, Context context, Object objeto, int tipo){
		int altura_fila = TemplateType.getTamanioFilasListados(context);
		if(tipo == 0 || tipo == 2){
			// Tipos 0 and 2 are 1.5 times the standard row height, e.g. 100 becomes 150.
			altura_fila = (int) (altura_fila*1.5);
		}
		RelativeLayout rel_layout_fila = new RelativeLayout(context);
		RelativeLayout.LayoutParams rel_Layout_fila_params = new RelativeLayout.LayoutParams(
				Utils.getWidthDevice(context), altura_fila);
		rel_layout_fila.setLayoutParams(rel_Layout_fila_params);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, rel_layout_fila, 1,
				"BACKGROUND_ITEM_LIST_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altura_fila, 0,0, 5);
		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setGravity(Gravity.CENTER_VERTICAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);

		// Stays 0 for tipos other than 1, 3, 4 and 5, and is written into the click tag.
		int id_objeto = 0;
		// Header rows: name at 60% of the width, price column at 20%, expand button in the last
		// 15%.
		if(tipo == 3 || tipo == 1){
			TextView textView_item = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.6), LinearLayout.LayoutParams.MATCH_PARENT);
			textView_item.setLayoutParams(lp_textView_item);

			String price = "";
			boolean show_from = false;

			Products_Item producto = null;
			Combos_Items combo = null;

			if(tipo == 3){
				combo = (Combos_Items)objeto;
				Funciones_Utilidades.Pon_Atributos_texto_Full(combo.getName(), context,
						"PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item, 
						4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);
				id_objeto = combo.getid();
				// Cleared so a combo row never shows the from label from an earlier product row.
				products_item_type = null;
			}else{
				producto = (Products_Item)objeto;
				Funciones_Utilidades.Pon_Atributos_texto_Full(producto.getName(), context,
						"PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item, 
						4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);
				id_objeto = producto.getid();
				// The product's types decide the price shown in the header.
				products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
			}

			Layout_fila.addView(textView_item);

			LinearLayout Layout_fila_Textos_PF = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila_Textos_PF = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.2), LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_fila_Textos_PF.setLayoutParams(lp_Layout_fila_Textos_PF);
			Layout_fila_Textos_PF.setOrientation(LinearLayout.VERTICAL);
			Layout_fila_Textos_PF.setGravity(Gravity.CENTER);
			Layout_fila.addView(Layout_fila_Textos_PF);

			// Zero size keeps the from label hidden unless more than one type exists.
			TextView textView_item_from = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item_from = new LinearLayout.LayoutParams(
					0, 0);
			textView_item_from.setLayoutParams(lp_textView_item_from);


			TextView textView_item_price = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item_price = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.2), LinearLayout.LayoutParams.WRAP_CONTENT);
			textView_item_price.setLayoutParams(lp_textView_item_price);

			// Several types show the from label with the lowest type price, exactly one shows its
			// own price, none leaves the price empty, and combos below override with their own
			// price. E.g. types at 3.5 and 5 show the from label and the formatted 3.5.
			if(products_item_type != null && products_item_type.size()>1){
				show_from = true;
				price = FuncionesRoomServices.DecimalDos(Funciones_Utilidades.getminPriceFromProductType(products_item_type)) + symbol;
			}
			if(products_item_type != null && products_item_type.size()==1){
				Products_Item_Type product_item = products_item_type.get(0);
				price = FuncionesRoomServices.DecimalDos(product_item.getprice()) + symbol;
			}
			if(show_from){
				LinearLayout.LayoutParams lp_textView_item_from1 = new LinearLayout.LayoutParams(
						(int)(Utils.getWidthDevice(context)*0.2), LinearLayout.LayoutParams.WRAP_CONTENT);
				textView_item_from.setLayoutParams(lp_textView_item_from1);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FROM"), context,
						"TEXT_PRICE_FROM_ROOM_SERVICE_FONT", textView_item_from, 
						4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
			}
			if(tipo == 3){
				price = FuncionesRoomServices.DecimalDos(combo.getprice()) + symbol;
			}

			Funciones_Utilidades.Pon_Atributos_texto_Full(price, context,
					"PRICE_PRODUCT_ROOM_SERVICE_FONT", textView_item_price, 
					4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);	

			Layout_fila_Textos_PF.addView(textView_item_from);
			Layout_fila_Textos_PF.addView(textView_item_price);

			// Width is 15% of the screen minus two margins, with one margin on the left; the icon
			// is 30% of the row height.
			final CacheImageView btn_expand_price = new CacheImageView(context);
			int margenvermas = Utils.getTamanioMargenTemplate(context);
			LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.15)-margenvermas*2, LinearLayout.LayoutParams.MATCH_PARENT);
			lp_btn_expand.setMargins(margenvermas, 0, 0, 0);
			btn_expand_price.setLayoutParams(lp_btn_expand);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), btn_expand_price, 8,
					"ICON_EXPAND_SIZE_ROOM_SERVICE_IMAGE", 
					Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int)(altura_fila*0.3), (int)(altura_fila*0.3), 0,0, 3);	

			Layout_fila.addView(btn_expand_price);

			btn_expand_price.setTag(0);

			btn_expand_price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the container between all rows and one row: with 3 types
					// tamanio_items is 4, so a 100 px row expands to 400 and collapses to 100.
					// Nothing happens without a container or items.
					if(view != null && tamanio_items>0){
						ExpandCollapseLayout.expandOrCollapse_Custom(btn_expand_price, view, 
								(TemplateType.getTamanioFilasListados(context)*tamanio_items), TemplateType.getTamanioFilasListados(context));
					}
				}
			});	
		}else if(tipo == 4 || tipo ==5){
			// Picker rows: texts in the left half, quantity picker in the right half.
			LinearLayout Layout_fila_Textos = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila_Textos = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.5), LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_fila_Textos.setLayoutParams(lp_Layout_fila_Textos);
			Layout_fila_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_fila_Textos.setGravity(Gravity.CENTER_VERTICAL);
			Layout_fila.addView(Layout_fila_Textos);

			TextView textView_item_tamanio = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item_tamanio = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.5), LinearLayout.LayoutParams.WRAP_CONTENT);
			textView_item_tamanio.setLayoutParams(lp_textView_item_tamanio);

			TextView textView_item_precio = new TextView(context);
			LinearLayout.LayoutParams lp_textView_item_precio = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context)*0.5), LinearLayout.LayoutParams.WRAP_CONTENT);
			textView_item_precio.setLayoutParams(lp_textView_item_precio);

			Products_Item_Type productotype = null;
			Combos_Items comboproduct = null;
			String name = "";
			String price = "";
			double precio = 0;
			Class_Room_Services class_Room_Services = null;

			// Combo picker row: texts left blank, cart entry keyed by the combo id.
			if(tipo == 5){
				comboproduct = (Combos_Items)objeto;
				textView_item_tamanio.setText("");
				textView_item_precio.setText("");
				id_objeto = comboproduct.getid();
				// Reuses the cart entry for this combo or creates one whose index is the current
				// cart list size, so building a row adds it to the cart list even before a
				// quantity is chosen.
				class_Room_Services = FuncionesRoomServices.getElementId(1, comboproduct.getid(), -1);
				if(class_Room_Services == null){
					class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, 
							comboproduct.getid(), -1, -1, 0, comboproduct.getprice(), 0, comboproduct.getName(), comboproduct.getPreparationTime());
					FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
				}
			}else{
				productotype = (Products_Item_Type)objeto;
				name = productotype.getDescription();
				id_objeto = productotype.getid();
				precio = productotype.getprice();
				// Product type entries are keyed by service product and type id.
				class_Room_Services = FuncionesRoomServices.getElementId(0, productotype.getserviceProduct(), productotype.getid());
				if(class_Room_Services == null){
					//Obtenemos tiempo de preperacion
					int time_preparation = Funciones_Utilidades.getTiempoPreparationForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(productotype.getserviceProduct()), context);
					// The new entry's name is the product name and type description joined by " -
					// ".
					String name_product = Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(productotype.getserviceProduct()), context);

					class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(),
							0, -1, productotype.getserviceProduct(), productotype.getid(), 
							0, productotype.getprice(), 0, name_product + " - " + productotype.getDescription(), time_preparation);
					FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
				}
			}
			Layout_fila_Textos.addView(textView_item_tamanio);
			Layout_fila_Textos.addView(textView_item_precio);

			// Half the width minus twice the margin, with that margin on the right.
			LinearLayout Layout_Item_Picker = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5- (margen*2)),
					altura_fila);
			Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
			lp_Layout_Item_Picker.setMargins(0, 0, (margen*2), 0);
			CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
			Layout_Item_Picker.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			// The picker reports quantity changes through changeCustomPicker, which refreshes the
			// badge.
			Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services, (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.08), context, 
					"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
					"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", 
					"BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR",
					"TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
					"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
					changeCustomPicker));

			// Only product type rows show description and price; combo picker rows keep the texts
			// blank.
			if(tipo == 4){
				price = FuncionesRoomServices.DecimalDos(precio)+ symbol;
				Funciones_Utilidades.Pon_Atributos_texto_Full(name, context,
						"PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT", textView_item_tamanio, 
						4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context)*2, 0, 0, 0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(price, context,
						"PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT", textView_item_precio, 
						4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context)*2, 0, 0, 0);	
			}
			Layout_fila.addView(Layout_Item_Picker);
		}

		rel_layout_fila.addView(Layout_fila);

		// One-pixel line with side margins under the row.
		LinearLayout Layout_fila_margen = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila_separador = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context), 1);
		lp_Layout_fila_separador.setMargins(margen, 0, margen, 0);
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_separador);

		rel_layout_fila.addView(Layout_fila_margen);

		// Picker rows and tipos 0 and 2 get no touch or click handling; the other rows tint on
		// touch and open the detail dialog.
		if(tipo == 0 || tipo == 2 || tipo == 5 || tipo == 4){


		}else{
			// Multiplies the background by gray on press and by white on release or cancel, which
			// leaves the colors unchanged. Returning false lets the click listener still fire; a
			// row without a background throws and the error is only printed.
			Layout_fila.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					try {
						if(event.getAction()==MotionEvent.ACTION_DOWN){
							((LinearLayout)v).getBackground().setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
						}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
							((LinearLayout)v).getBackground().setColorFilter(Color.WHITE,PorterDuff.Mode.MULTIPLY);
						}
					}catch (Exception e){
						e.printStackTrace();
					}

					return false;
				}
			});
			// tipo and id go into the tag as JSON; CargarDetalleCategoria reads them back from the
			// clicked view.
			JSONObject jsonparams = new JSONObject();
			try {
				jsonparams.put("tipo", tipo);
				jsonparams.put("id_objeto", id_objeto);
				Layout_fila.setTag(jsonparams.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			Layout_fila.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					CargarDetalleCategoria(arg0);
				}
			});
		}
		return rel_layout_fila;
	}

	/**
	 * Opens the catalog detail dialog for a clicked row, from the JSON tag set in Obtener_Fila
	 * plus the screen parameters. A JSON error is printed and no dialog opens.
	 */
	static public void CargarDetalleCategoria(View view){
		try{

			RoomServicesCatalogDialogFragment mRoomServicesFragment = new RoomServicesCatalogDialogFragment();
			JSONObject jsontag;

			jsontag = new JSONObject(view.getTag().toString());
			int tipo = jsontag.getInt("tipo");
			int id_objeto = jsontag.getInt("id_objeto");


			JSONObject json_room_service = new JSONObject();
			json_room_service.put("module", String.valueOf(id_modulo));
			json_room_service.put("item", String.valueOf(id_item));
			json_room_service.put("map", String.valueOf(0));
			json_room_service.put("tipo", String.valueOf(tipo));
			json_room_service.put("id_objeto", String.valueOf(id_objeto));
			json_room_service.put("turn", String.valueOf(turn_fragment));
			json_room_service.put("name", name);
			// Tells the dialog which screen opened it.
			json_room_service.put("view", RoomServicesCatalogDialogFragment.Tipo_Screem_RoomServices);

			// With the default -1 the key is still sent; it is left out only for exactly 0.
			if(id_voucher != 0){
				json_room_service.put("voucher", String.valueOf(id_voucher));
			}

			mRoomServicesFragment.setContext(context);
			mRoomServicesFragment.setInfo(json_room_service.toString());
			mRoomServicesFragment.show(MenuManager.getMeFragmentManager(), "tag");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called by the quantity pickers; updates the nav bar count from the cart and hides the
	 * tooltip once the cart has items.
	 */
	@Override
	public void onChangeCustomPicker() {
		try{
			Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(),
					"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");

			if(Layout_Tool_Tip.getVisibility() == View.VISIBLE && FuncionesRoomServices.ObtenerRoomNumberElementCart()>0){				
				Layout_Tool_Tip.setVisibility(View.INVISIBLE);
			}
		}catch(Exception e){

		}
	}

	/**
	 * Both branches fill the layout and refresh the cart badge, so a failed image load still shows
	 * the screen, with a null mask for the gallery.
	 */
	@Override
	public void resultBitmap(Bitmap bitmap, String key) {
		Log.d("RETURN","EL RESULTADO ES: ");
		// Stored before Cargar_Info_Template_SR1 runs because the gallery task reads it.
		Bitmap_Mask = bitmap;
		try{
			if(bitmap != null){
				Cargar_Info_Template_SR1();
				Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(),
						"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
			}else{
				Cargar_Info_Template_SR1();
				Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(),
						"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
			}
		}catch(Exception ex){}
	}

	/**
	 * Builds the product list of one category off the main thread and swaps it into Radio_Group
	 * afterwards; the parameter is a position in arr_categorias_info.
	 */
	public static class CargandoInfoCategroy extends AsyncTask<Integer, Void, View> {

		@Override
		protected void onPreExecute() {}

		@Override
		protected void onPostExecute(final  View view) {
			switch (id_Template){
				case 0:
					try{
						// Posted to the UI thread; the container is cleared again in case another
						// result arrived since LoadInfoByCategory cleared it.
						MenuManager.getMe().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try{
									Radio_Group.removeAllViews();
									Radio_Group.addView(view);
								}catch(Exception e){}
							}
						});
					}catch(Exception e){
					}
					break;
			}
		}

		@Override
		protected View doInBackground(Integer... arg0) {
			try{
				// The margin is stored here for the picker and separator rows built by
				// Obtener_Fila.
				int altura_fila = TemplateType.getTamanioFilasListados(context);
				margen = Utils.getTamanioMargenTemplate(context);
				Logger.debugSR1_Basic("ROOMSERVICES","antes de ver los productos que hay");

				// A position beyond the filtered list throws, and the catch navigates back.
				Product_Categories_Item categoria = arr_categorias_info.get(arg0[0]);
				int id_categoria = categoria.getid();
				Layout_Temp = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Temp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Layout_Temp.setOrientation(LinearLayout.VERTICAL);
				Layout_Temp.setLayoutParams(lp_Layout_Temp);

				// Products keep the order of arr_productos; only those in the chosen category are
				// listed.
				for (int j = 0; j < arr_productos.size(); j++) {
					Products_Item producto = arr_productos.get(j);

					if(id_categoria == producto.getid_category()){
						boolean producto_disponible_para_turno;
						ArrayList<Integer> arr_serviceturns = producto.getServiceTurns();
						if(arr_serviceturns != null) {
							for (int z = 0; z < arr_serviceturns.size(); z++) {
								// A block is added for each entry of the product's turn list equal
								// to turn_fragment, so a product with no matching turn is not
								// listed.
								producto_disponible_para_turno = turn_fragment == arr_serviceturns.get(z);
								if (producto_disponible_para_turno) {
									ArrayList<Products_Item_Type> arr_producttypes = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
									
									// Header plus one row per type, e.g. 2 types give 3 rows.
									int tamanio_items = arr_producttypes.size() + 1;

									// The outer block is one row high, so only the header shows
									// until the expand button grows it; the inner layout already
									// holds every row.
									LinearLayout Layout_Item_Pedido = new LinearLayout(context);
									LinearLayout.LayoutParams lp_Layout_Item_Pedido = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
									Layout_Item_Pedido.setLayoutParams(lp_Layout_Item_Pedido);
									Layout_Item_Pedido.setOrientation(LinearLayout.VERTICAL);
									Layout_Temp.addView(Layout_Item_Pedido);
									Layout_Temp.addView(CargarBarraSeparatoria(context,
											Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002), 0));

									LinearLayout Layout_Item_Expand = new LinearLayout(context);
									LinearLayout.LayoutParams lp_Layout_Item_Expand = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT, (arr_producttypes.size() + 1) * altura_fila);
									Layout_Item_Expand.setLayoutParams(lp_Layout_Item_Expand);
									Layout_Item_Expand.setOrientation(LinearLayout.VERTICAL);
									Layout_Item_Pedido.addView(Layout_Item_Expand);

									// Header row (tipo 1) first, then a picker row (tipo 4) per
									// type, each registering its cart entry.
									Layout_Item_Expand.addView(Obtener_Fila(Layout_Item_Pedido, tamanio_items, context, producto, 1));
									for(int e=0; e<arr_producttypes.size(); e++){
										Layout_Item_Expand.addView(Obtener_Fila(Layout_Item_Pedido, tamanio_items, context, arr_producttypes.get(e), 4));
									}
								}
							}
						}
					}
				}

			}catch(Exception e){
				Logger.debugSR1_Basic("ROOMSERVICES","no pilla productos");
				e.printStackTrace();
				// Any failure leaves this screen and returns the partly built or previous list.
				Almacen_Navegacion.Back_Navegation_View();
			}
			return Layout_Temp;
		}

	}

	/**
	 * Creates the task list on first use.
	 */
	public static void iniArrayAsyncTask_Info(){
		if(arrAsyncTask_info==null){
			arrAsyncTask_info = new ArrayList<AsyncTask>();
		}
	}
	/**
	 * Cancels every tracked task with interruption; per-task failures are printed and the loop
	 * goes on. The list itself is not emptied.
	 */
	public static void deleteArrayAsyntac_Info(){
		iniArrayAsyncTask_Info();

		for (int i = 0; i < arrAsyncTask_info.size(); i++) {
			try{
				AsyncTask task = arrAsyncTask_info.get(i);
				task.cancel(true);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the category gallery off the main thread and, once it is on screen, wires the pager
	 * so swipes select categories.
	 */
	private static class Pintar_Gallery extends AsyncTask<ArrayList<Product_Categories_Item>, Void, View>{

		public Pintar_Gallery() { }

		@Override
		protected void onPreExecute() {		
		}

		@Override
		protected void onPostExecute(final View view) {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public void run() {
					// Added to the screen before the lookup below, which searches the activity's
					// views.
					Linear_Fondo_Gallery.addView(view);
					try{
						// Looks up the view by the id given to the gallery builder; if it is not a
						// pager the cast throws and the catch leaves the gallery without
						// listeners.
						final ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_RoomServices);
						viewPager.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {               
								// While the finger is down or moving the scroll view may not
								// intercept, so horizontal swipes reach the pager; release hands
								// control back. These return false so the pager still handles
								// them, other actions return true and are consumed.
								switch (event.getAction())
								{
									case MotionEvent.ACTION_DOWN:

										ScrollView_General.requestDisallowInterceptTouchEvent(true);
										return false;

									case MotionEvent.ACTION_UP:

										ScrollView_General.requestDisallowInterceptTouchEvent(false);               
										return false;

									case MotionEvent.ACTION_MOVE:

										ScrollView_General.requestDisallowInterceptTouchEvent(true);               
										return false;

									default: 

										return true;
								}
							}
						});

						viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageSelected(int position) {
								Log.d("PAGE_ROOM_SERVICE","onPageSelected: "+position);
								try{
									// The gallery view's tag holds JSON relation ids used to
									// repaint the selected background; a missing tag only prints
									// the error.
									JSONObject jsonRelacionesIds = new JSONObject(view.getTag().toString());
									UtilsElementInterfaces.repinta_fondo_seleccionado(position,jsonRelacionesIds);
								}catch(Exception e){
									e.printStackTrace();
								}
								// The page position is the index into arr_categorias_info.
								LoadInfoByCategory(position);
							}

							@Override
							public void onPageScrollStateChanged(int state) {
								Log.d("PAGE_ROOM_SERVICE","onPageScrollStateChanged: "+state);
							}

							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
								Log.d("PAGE_ROOM_SERVICE","onPageScrolled: "+ position);
							}
						});
					}catch(Exception e){}
				}
			});
		}

		@Override
		protected View doInBackground(final ArrayList<Product_Categories_Item>... arg0) {
			// Full width by altura_slider, page margin margen_vista_slider, with the shared id.
			View view = UtilsElementInterfaces.ViewGalleryRoomServices(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider, arg0[0], margen_vista_slider,Identificador_View_ViewPager_RoomServices);
			return view;	
		}
	}

	/**
	 * Loads module, currency and category data in the background, then requests the mask image
	 * whose callback continues the setup.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {	}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Runs after every load, failed or not, so resultBitmap always follows.
		 */
		@Override
		protected void onPostExecute(Boolean success) {

			switch(id_Template){
				case 0:

					try{

						MenuManager.getMe().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
								int id = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
								// The bitmap is delivered to resultBitmap; the size is one slider
								// view.
								cacheImageView.setImageBitmapReturn(context, String.valueOf(id),
										Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),anchura_slider_view,altura_slider,0,true,5,3,0,0,image_mask_listener);
							}
						});
					}catch(Exception e){}

					break;
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			try{
				// The task parameter is the module id set in onCreateView.
				array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(arg0[0], context,null,null);
				// With no items, modulo_Generico keeps its earlier value; if that is null the next
				// line throws and the outer catch skips the rest, leaving earlier lists in place.
				if(array_modulo_room_services != null && array_modulo_room_services.size() > 0){
					modulo_Generico = array_modulo_room_services.get(0);
				} 

				id_item = modulo_Generico.getid_Item();
				currency = modulo_Generico.getcurrency();

				try{
					// Falls back to empty on a null symbol or a failed lookup.
					symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
					if(symbol == null){
						symbol = "";
					}
				}catch(Exception e){
					symbol = "";
				}


				Logger.debugSR1_Basic("ROOMSERVICES","id_item " + id_item);

				arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(arg0[0], id_item, context);
				// Recreated on each load so categories from an earlier screen do not stay.
				arr_categorias_info = new ArrayList<Product_Categories_Item>();
				arr_productos = Funciones_Utilidades.Obtener_Products_Item(arg0[0], id_item, context);
				arr_combos = Funciones_Utilidades.Obtener_Combos_Items(arg0[0], id_item, context);

				// Without categories or products the filtered list stays empty and the gallery has
				// no pages.
				if(arr_categorias != null && arr_productos != null){
					Logger.debugSR1_Basic("ROOMSERVICES","arr_categorias " + arr_categorias.size());
					Logger.debugSR1_Basic("ROOMSERVICES","arr_productos " + arr_productos.size());

					for (int i = 0; i < arr_categorias.size(); i++) {
						try{
							boolean categoria_con_prod_del_turno;

							Product_Categories_Item categoria = arr_categorias.get(i);
							// Keeps a category only when
							// FuncionesRoomServices.ProductTurnoAvailable reports a product for
							// the turn; a category that throws is skipped without stopping the
							// loop.
							categoria_con_prod_del_turno = FuncionesRoomServices.ProductTurnoAvailable(arr_productos, turn_fragment, categoria);
							if(categoria_con_prod_del_turno){
								Logger.debugSR1_Basic("ROOMSERVICES","pone categoria " + categoria.getid());
								arr_categorias_info.add(categoria);
							}
						}catch(Exception e){

						}
					}
				}
			}catch(Exception e){}

			// This runs after the catch. If the failure happened before the list was recreated, it
			// logs the list from the previous load, or 0 when there was none.
			Logger.debugSR1_Basic("ROOMSERVICES","arr_categorias_info " + (arr_categorias_info != null ? arr_categorias_info.size() : 0));

			// Always true, whether or not loading succeeded.
			return true;
		}
	}
}
