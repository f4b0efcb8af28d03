/*
 * Shows the detail of a single product or combo: a header image with the title over it, a
 * description, and a RadioGroup of bookable rows. onCreateView builds the empty layout and reads
 * the module, item, object type and object id from the last Navegacion entry. It then starts
 * CargandoInfoSegundoPlano, which loads the module, currency symbol and product or combo lists off
 * the UI thread. onPostExecute then calls Cargar_Info_Template_SR1 to fill the views and build one
 * row per type or combo with Obtener_Fila. All state lives in static fields, so every instance,
 * the async task and the row listeners read and overwrite the same values.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsNavegacion;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Products_Combos;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Object type 1 means a Products_Item and 3 means a Combos_Items. Other values leave the header
 * text empty and build no rows.
 */
public class FragmentProductComboDetail extends Fragment implements TabButtonControl,FragmentControl {

	/*VIEWS DEL TEMPLATE*/
	static TextView TextView_Titulo_Item, TextView_Descripcion_Item;
	/**
	 * Static view references are shared across instances and survive the fragment until onDestroy
	 * clears some of them.
	 */
	static CacheImageView ImageView_Principal_Destacada;

	/*LAYUOTS*/
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Fondo;
	/**
	 * Holds one row per product item type or combo, rebuilt on each info load.
	 */
	static RadioGroup Radio_Group;

	/**
	 * Root returned by onCreateView; only set when CargarTemplate matches a template id.
	 */
	static View view = null;
	/**
	 * Only template 0 is handled by CargarTemplate and onPostExecute, so the field's initial 0 is
	 * the only working value.
	 */
	static int id_Template = 0;
	/**
	 * Set from the container in onCreateView and read by the background task and by
	 * Cargar_Info_Template_SR1.
	 */
	static Context context;

	/**
	 * Read from the "map" parameter; 1 shows the location icon on the right of the nav bar.
	 */
	static int Hay_mapa = 0;

	static Modulo_Generico modulo_Generico = null;
	static int id_modulo = 0;
	static int id_item = 0;
	static int tipo_objeto = 0;
	static int id_objeto = 0;
	/**
	 * Holds either a Combos_Items or a Products_Item, matched by id_objeto in doInBackground, and
	 * cast according to tipo_objeto.
	 */
	static Object objeto_item_combo;

	static ArrayList<Products_Item> arr_productos;
	static ArrayList<Products_Item_Type> products_item_type;
	static ArrayList<Products_Combos> products_combo_type;
	static ArrayList<Combos_Items> arr_combos;

	/**
	 * Filled in Cargar_Info_Template_SR1 before any row is built, because Obtener_Fila uses it for
	 * the separator margins.
	 */
	static int margen = 0;
	
	static int currency = 0;
	/**
	 * Appended directly after each product price; stays empty when the currency lookup fails or
	 * returns no symbol.
	 */
	static String symbol = "";
	
	/**
	 * -1 unless the navigation carried a parseable "voucher" parameter; passed as-is to the
	 * booking form.
	 */
	static int id_voucher = -1;
	
	/**
	 * Only modules in this list make rows clickable toward booking; it is set in onPostExecute
	 * just before the rows are built.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_reservable;

	
	/**
	 * Because the views are held in static fields, drawables are released and the references
	 * dropped here so they do not outlive the fragment. Failures are ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
			Layout_Fondo = null;
			System.gc();
		} catch (Exception ex) {			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{

		// The layout is built before context is assigned, because CargarTemplate takes its context
		// from the container itself. The voucher is reset so a value from an earlier screen does
		// not leak into this one.
		super.onSaveInstanceState(savedInstanceState);
		
		
		try {
			CargarTemplate(container, id_Template);

			context = container.getContext();

			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.LoadLogoApp();
			
			NavegacionMenuManager.setBackTabNuevoManager();
			
			//CONTROL DE VOUCHER
			id_voucher =-1;
			
		} catch (Exception ex) {
		}

		// Each parameter goes through Integer.valueOf, so a missing or non-numeric module, item,
		// map, tipo or id_objeto throws before the task starts. The fragment then shows only the
		// empty template. The voucher has its own try, so its absence just leaves -1.
		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_modulo = Integer.valueOf(nav
						.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav
						.Obtener_Parametro("item"));
				Hay_mapa = Integer.valueOf(nav
						.Obtener_Parametro("map"));
				
				
				tipo_objeto = Integer.valueOf(nav
						.Obtener_Parametro("tipo"));
				id_objeto = Integer.valueOf(nav
						.Obtener_Parametro("id_objeto"));
				

				if (Hay_mapa == 1) {
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				}
				
				
				try{
				id_voucher= Integer.valueOf(nav
						.Obtener_Parametro("voucher"));
				}catch (Exception ex) { } 
				
				// Cargamos info de forma segundo plano
				new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Returns the static view, which may still be the previous instance's layout if building
		// failed.
		return view;
	}

	/**
	 * Pops the current entry from the navigation stack.
	 */
	@Override
	public void backTabButtonAction() {

		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception ex) {

		}
	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

		if (identificador.equals("alert_dialog"))
			if (option == 1) {
			} else if (option == 2) {

			}

	}

	/**
	 * For any id other than 0 nothing is built and the previously stored static view is returned.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {

		case 0:

			try {
				view = Cargar_Template_SR1(container);

			} catch (Exception ex) {

			}

			break;

		}

		return view;
	}

	/**
	 * Builds root LinearLayout > ScrollView > vertical Layout_Fondo. Layout_Fondo contains a
	 * header RelativeLayout (image plus title), the description and the RadioGroup. Heights come
	 * from the device height: on a 1920 px screen the header is 768 px and the title bar 192 px.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

		// CONTENEDOR GENERAL
		LinearLayout Layout_root = new LinearLayout(context);

		// SETTING PRINCIPAL
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// LISTENER BASICO VACIO
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}

		});

		// CONTENERDOR DE SCROLL
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		// FONDO INTERNO PRINCIPAL
		Layout_Fondo = new LinearLayout(context);

		// SETTING GENERAL
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		// CONTENEDOR RELATIVE SUPERIOR
		RelativeLayout Relative_Superior = new RelativeLayout(context);

		// SETTING RELATIVE
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(context) * 0.4));

		Relative_Superior.setLayoutParams(lp_Relative_Superior);

		// Y LO AÑADIMOS AL PRINCIPAL
		Layout_Fondo.addView(Relative_Superior);

		// IMAGEN PRINCIPAL DESTACADA
		ImageView_Principal_Destacada = new CacheImageView(context);

		// SETTING DEL IMAGEVIEW

		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// SETEAMOS Y AÑADIMOS AL CONTENEDOR SUPERIOR RELATIVE
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

		// Children of a RelativeLayout are drawn in add order, so adding the title after the image
		// places it on top of the picture's bottom edge.
		Relative_Superior.addView(ImageView_Principal_Destacada);

		// CREAR TEXTVIEW TITULO: se liga a relative de imagen superior
		// por eso debe instanciarse despues de esta
		TextView_Titulo_Item = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(context) * 0.1));
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);

		// AÑADIMOS EL TITULO
		Relative_Superior.addView(TextView_Titulo_Item);

		// DESCRIPCION ITEM
		TextView_Descripcion_Item = new TextView(context);

		// SETTING DE LA DESCRIPCION
		RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);

		// Y LA AÑADIMOS AL FONDO PRINCIPAL

		Layout_Fondo.addView(TextView_Descripcion_Item);

		
		//radioGroup
		Radio_Group = new RadioGroup(context);

		// SETTING DE radioGroup
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(lp_radioGroup);

		// Y LA AÑADIMOS AL FONDO PRINCIPAL
		Layout_Fondo.addView(Radio_Group);

	
		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Must run on the UI thread after doInBackground has set objeto_item_combo, modulo_Generico
	 * and symbol. It applies background, fonts and decoration, fills the header, then rebuilds the
	 * rows. An exception anywhere stops the remaining steps, since the caller swallows it.
	 */
	public static void Cargar_Info_Template_SR1() {

		margen = Utils.getTamanioMargenTemplate(context);

		int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);

		Funciones_Utilidades
				.Obtener_Image_Template(
						context,
						Layout_Fondo,
						2,
						"GENERAL_BACKGROUND",
						Utils.getTamanioImageDownload(
								CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
						Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

		// TEXTO EN TITULO
		Funciones_Utilidades.Pon_Atributos_texto(context,
				"TITLE_FONT", TextView_Titulo_Item,
				4, Gravity.CENTER_VERTICAL, margen_porcent,
				0, 0, 0);

		// TEXTO EN DESCRIPCION
		Funciones_Utilidades.Pon_Atributos_texto(context,
				"SUBTITLE_FONT", TextView_Descripcion_Item,
				4, Gravity.TOP | Gravity.LEFT, margen_porcent,
				margen_porcent, margen_porcent,
				margen_porcent);

		// IMAGEN DE FONDO DE TITULO
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				TextView_Titulo_Item,
				4,
				"MAIN_IMAGE_DECORATION",
				Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,
						context), TextView_Titulo_Item.getWidth(),
				TextView_Titulo_Item.getHeight(), 0, 0);

		// image keeps -1 when the item has no images, which is what the check before setImageById
		// relies on.
		String name = "";
		String desc = "";
		int image= -1;

		// A combo puts its own name in the nav bar, while a product shows its category name looked
		// up from module, service and category ids.
		if (tipo_objeto == 3) {
			Combos_Items combo = (Combos_Items) objeto_item_combo;
			name = combo.getName();
			desc = combo.getDescription();
			
			// image stays -1 when there are no images, and the main image is then not loaded.
			if(combo.getimages()!=null&&combo.getimages().size()>0){
				image = combo.getimages().get(0);
			}
			
			try {
				Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());
			} catch (Exception ex) {
			}
		} else if (tipo_objeto == 1) {

			Products_Item product = (Products_Item) objeto_item_combo;
			name = product.getName();
			desc = product.getDescription();
			
			if(product.getimages()!=null&&product.getimages().size()>0){
				image = product.getimages().get(0);
			}
			
			String Category = Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(product.getCms_module(), product.getid_service(),product.getid_category(), context);
			Log.d("CATEGORY", "NAME:  " + Category);
			Gestion_Nav_Bar.ChangeTextNavBar(Category);

		}

		// Without a loaded module neither image, title nor description is filled, although rows
		// may still be built below.
		if (modulo_Generico != null) {
			
			
			// Loads the item's first image id only when the item has one.
			if(image != -1){
				ImageView_Principal_Destacada
				.setImageById(
						context,
						String.valueOf(image),
						Utils.getTamanoMedianoImage(context),
						ImageView_Principal_Destacada.getWidth(),
						ImageView_Principal_Destacada.getHeight(), 0, true,
						6, 2, 0,
						6, 0);
			}

			TextView_Titulo_Item.setText(name);
	

			// si no tenemos desc quitamos el textView y ponemos tamaño 0
			if (Utils.checkStr(desc)) {
				TextView_Descripcion_Item.setText(desc);
			} else {

				// TEXTO EN DESCRIPCION
				LinearLayout.LayoutParams lp_TextView_Descripcion_Item = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0);

				TextView_Descripcion_Item
						.setLayoutParams(lp_TextView_Descripcion_Item);

			} // fin else desc

		}

		
		//LISTENER VER IMAGEN POTENCIADA
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

				parametros_tree.put("position",
						String.valueOf(0));

				if (tipo_objeto == 3) {

					parametros_tree
							.put("json",
									Funciones_Utilidades
											.GetJSONtoArrayList(((Combos_Items) objeto_item_combo)
													.getimagesString()));
				} else if (tipo_objeto == 1) {

					parametros_tree
							.put("json",
									Funciones_Utilidades
											.GetJSONtoArrayList(((Products_Item) objeto_item_combo)
													.getimagesString()));
				}

				parametros_tree.put("bbdd",
						String.valueOf(0));
				
				Navegacion navegacion = new Navegacion(
						62,
						0, parametros_tree);

				Almacen_Navegacion.Aniadir_Elemento(navegacion);

				ManagerInterno
				.show(62,
						MenuManager.getMeFragmentManager(),
						10,
						0, String
								.valueOf(62));
				
				

			}
		});

		
		
        //PARA EL BOOK DEL COMBO O PRODUCTO
		
		Radio_Group.removeAllViews();
		
		if(objeto_item_combo != null){
			
			// Products get one row per Products_Item_Type of that product, and combos one row per
			// Products_Combos entry of that combo. Any tipo other than 1 takes the combo branch
			// and its cast.
			if(tipo_objeto == 1){
				
				Products_Item producto = (Products_Item)objeto_item_combo;
				products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo,id_item, producto.getid(), context);
				
				for(int j=0; j<products_item_type.size(); j++){
				
				Radio_Group.addView(Obtener_Fila(context,producto,tipo_objeto,products_item_type.get(j)));
				
				}
				
			}else{
				
				Combos_Items combo = (Combos_Items)objeto_item_combo;
				products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);
				
				for(int j=0; j<products_combo_type.size(); j++){
					
					Radio_Group.addView(Obtener_Fila(context,products_combo_type,tipo_objeto,products_combo_type.get(j)));
					
					}
				
				
			}
			
		
		}
		

	}
	
	
	
	
	/**
	 * Builds one fixed-height row: a name column, a price column and a 1 px grey separator. The
	 * ids needed for booking are stored as JSON in the row's tag. Unused ids keep -1: product rows
	 * carry no combo id, and combo rows carry no service product or object id.
	 */
	public static View Obtener_Fila(Context context, Object objeto_item,
			int tipo, Object objeto_fila) {

		// CALCULO DE LA ALTURA DE LA FILA,
		int altura_fila = TemplateType.getTamanioFilasListados(context);

		RelativeLayout rel_layout_fila = new RelativeLayout(context);
		RelativeLayout.LayoutParams rel_Layout_fila_params = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
		rel_layout_fila.setLayoutParams(rel_Layout_fila_params);

		// FILA
		LinearLayout Layout_fila = new LinearLayout(context);

		// SETTING DE LA FILA
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		int id_objeto = -1;
		// ASIGNACION DE LA IMAGEN DE FONDO DINAMICA
		Funciones_Utilidades
				.Obtener_Image_Template(
						context,
						Layout_fila,
						2,
						"",
						Utils.getTamanioImageDownload(
								CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
						Utils.getWidthDevice(context), altura_fila, 0, 0);

		TextView textView_item = new TextView(context);
		// The name takes 65% and the price 35% of the device width, e.g. 702 and 378 px on a 1080
		// px screen. Combo rows (tipo 3) give the name the full width and the price column zero
		// width.
		double ancho1 = 0.65, ancho2 = 0.35;

		if (tipo == 3) {
			ancho1 = 1;
			ancho2 = 0;
		}

		LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(
				(int) (Utils.getWidthDevice(context) * ancho1),
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams lp_textView_item_price = new LinearLayout.LayoutParams(
				(int) (Utils.getWidthDevice(context) * ancho2),
				LinearLayout.LayoutParams.MATCH_PARENT);

		textView_item.setLayoutParams(lp_textView_item);
		int idServiceProduct = -1, idCombo = -1;
		
		Products_Combos product_combo = null;
		Products_Item_Type producto_item = null;

		if (tipo == 3) {
			product_combo = (Products_Combos) objeto_fila;

			// The combo row text is composed from the combo and the full product list loaded in
			// the background task, so arr_productos must be set first.
			String textocombo = Funciones_Utilidades.getNameDescCombo(product_combo, arr_productos, id_modulo, id_item, context);
			textView_item.setText(textocombo);
			
			
			idCombo = product_combo.getcombo();

		} else if (tipo == 1) {
			producto_item = (Products_Item_Type) objeto_fila;
			textView_item.setText(producto_item.getDescription());
			id_objeto = producto_item.getid(); //usamos el id objeto
			idServiceProduct = producto_item.getserviceProduct();
			
		}
		
		// SETEAMOS LOS TEXTVIEWS DE LA FILA CON SU TAMAÑO Y FORMATO
		Funciones_Utilidades
				.Pon_Atributos_texto(
						context,
						"CELL_TITLE",
						textView_item,
						4,
						Gravity.CENTER_VERTICAL | Gravity.LEFT,
						Utils.getTamanioMargenTemplatePorcent(context) * 2,
						0, 0, 0);

		Layout_fila.addView(textView_item);

		TextView textView_item_price = new TextView(context);

		textView_item_price.setLayoutParams(lp_textView_item_price);
		Funciones_Utilidades
				.Pon_Atributos_texto(
						context,
						"CELL_TITLE",
						textView_item_price,
						4,
						Gravity.CENTER_VERTICAL | Gravity.RIGHT,
						0,
						0,
						Utils.getTamanioMargenTemplatePorcent(context),
						0);

		// Only product rows show a price, formed as price followed by symbol, e.g. 12.5 with
		// symbol "$" gives "12.5$". Combo rows keep an empty string.
		String price = "";

		if (product_combo != null) {

		} else if (producto_item != null) {

			price = producto_item.getprice() + symbol;

		}

		textView_item_price.setText(price);

		textView_item.setTextColor(Color.BLACK);
		textView_item_price.setTextColor(Color.BLACK);

		Layout_fila.addView(textView_item_price);

		// INCLUIMOS EN LA FILA AL CONTENEDOR DE LA FILA
		rel_layout_fila.addView(Layout_fila);

		// MARGEN Y SEPARACION DE FILAS
		LinearLayout Layout_fila_margen = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_fila_separador = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context), 1);
		// Uses the static margen, so it depends on Cargar_Info_Template_SR1 having set it before
		// building rows.
		lp_Layout_fila_separador.setMargins(margen, 0, margen, 0);
		Layout_fila_margen.setBackgroundColor(Color.LTGRAY);
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_separador);

		rel_layout_fila.addView(Layout_fila_margen);

		// LISTENERS PARA EL NENGRECIDO DE LA FILA AL HACER CLICK
		Layout_fila.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				try {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						((LinearLayout) v).getBackground().setColorFilter(
								Color.GRAY, PorterDuff.Mode.MULTIPLY);

					} else if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {

						((LinearLayout) v).getBackground().setColorFilter(
								Color.WHITE, PorterDuff.Mode.MULTIPLY);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
				return false;
				
			}

		});

		
		// If the JSON cannot be built the tag stays unset, and the click handler's
		// getTag().toString() would then fail.
		JSONObject jsonparams = new JSONObject();
		try {
			jsonparams.put("idServiceProduct", idServiceProduct);
			jsonparams.put("id_objeto", id_objeto);
			jsonparams.put("id_combo", idCombo);
			
			Layout_fila.setTag(jsonparams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Clicks lead to the booking form only for modules in the reservable list. The ids are
		// read back from the tag, and id_voucher is taken at click time, not when the row was
		// built.
		Layout_fila.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (lista_modulos_catalogo_reservable.contains(id_modulo)){

					//OBTENEMOS EL JSON DEL TAG
					JSONObject jsontag;
					try {
						jsontag = new JSONObject(arg0.getTag().toString());
						
						int idServiceProduct= jsontag.getInt("idServiceProduct");
						int id_objeto= jsontag.getInt("id_objeto");
						int id_combo= jsontag.getInt("id_combo");
						
						//VA A BOOKING FROM
						UtilsNavegacion.va_a_booking_form(context,modulo_Generico,
								String.valueOf(id_objeto),
								String.valueOf(idServiceProduct),String.valueOf(id_voucher),String.valueOf(id_combo));
						
					} catch (JSONException e) {e.printStackTrace();}

				}
			}
		});

		return rel_layout_fila;

	}

	
	
	
	/**
	 * Runs the data loading off the UI thread. Results are handed over only through the static
	 * fields, so onPostExecute reads whatever doInBackground managed to set.
	 */
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean success) {

			// Only template 0 is filled; the reservable module list is initialised first because
			// row clicks read it.
			switch (id_Template) {

			case 0:

				try {

					lista_modulos_catalogo_reservable = Utils
							.ini_lista_modulos_catalogo_reservable_SR1();

					Cargar_Info_Template_SR1();

				} catch (Exception ex) {
				}
				break;

			}

		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			// If the module cannot be loaded, getcurrency throws and everything after it is
			// skipped, including the reset of objeto_item_combo. The method still returns true, so
			// onPostExecute runs with the previous static values.
			try {

				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(
						arg0[0], arg0[1], context, null,null);
				
				//COJO LA DIVISA
				 currency= modulo_Generico.getcurrency();
				
				
				try{
					String symbol_divisa = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
					symbol = symbol_divisa != null ? symbol_divisa : "";
					
				}catch (Exception ex) {
				
					
				}
				

				arr_productos = 
				Funciones_Utilidades.Obtener_Products_Item(arg0[0],arg0[1], context);
				
				
				// Reset before searching so an id with no match leaves null rather than an object
				// from an earlier screen. The loops do not break, so with duplicate ids the last
				// match wins.
				objeto_item_combo= null;
				Log.i("tipo objeto", tipo_objeto+" _");
				if (tipo_objeto == 3) {

					arr_combos= Funciones_Utilidades.Obtener_Combos_Items(arg0[0], arg0[1], context);
					
					for (int j = 0; j < arr_combos.size(); j++) {

						Combos_Items combo = arr_combos.get(j);
						
						if (id_objeto==combo.getid()){
							objeto_item_combo = combo;
						}
						
						
					}

				} else if (tipo_objeto == 1) {

					for (int j = 0; j < arr_productos.size(); j++) {

						Products_Item producto = arr_productos.get(j);
						
						if (id_objeto==producto.getid()){
							objeto_item_combo = producto;
						}
						
					}

				}

				

			} catch (Exception ex) {
			}

			return true;
		}

	}
	
	
}
