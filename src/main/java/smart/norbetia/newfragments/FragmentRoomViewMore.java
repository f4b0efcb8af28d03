/*
 * Builds an Android fragment that lists either the categories or the items of a module, chosen
 * from the parameters of the newest entry in Almacen_Navegacion. onCreateView resets the shared
 * static state, builds the layout for template 4 or 7 through CargarTemplate, and starts one of
 * two AsyncTasks that load lists from Funciones_Utilidades off the UI thread. Each task's
 * onPostExecute attaches the header and list containers, then calls Cargar_Info_Template_SR1 or
 * Cargar_Info_Template_Parques. Those methods fill the header and add one row per entry through
 * Obtener_Fila. Every field is static, so views, lists and ids are shared by all instances and
 * must be reset or rebuilt before each load. Row clicks, header image clicks and the next tab
 * button push new Navegacion entries and open them with ManagerInterno.show.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.templates.TemplateType;

/**
 * Implements TabButtonControl so the navigation bar's back and next buttons reach
 * backTabButtonAction and nextTabButtonAction. Because all state lives in static fields, a new
 * instance starts with the values left by the previous one until onCreateView resets them.
 */
public class FragmentRoomViewMore extends Fragment implements TabButtonControl {
	/**
	 * Root view produced by CargarTemplate and returned from onCreateView. It is static, so
	 * onDestroy releases its drawables and sets it to null to drop the reference.
	 */
	static View view=null;
	/**
	 * Taken from the container in onCreateView and read by the static loaders and both tasks. It
	 * is cast to Activity for runOnUiThread, so it must be an Activity context.
	 */
	static Context context;
	// LISTADOS AUXILIARES.
	static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo = new ArrayList<Clase_Item_Item>();
	// LISTADO DE LAS CATEGORIAS DEL MODULO.
	static ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo = new ArrayList<Product_Categories_Item>();
	// LISTADO AUXILIAR PARA FILTRADO DE CATEGORIAS VACIAS SIN ITEMS.
	static ArrayList<Product_Categories_Item> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Product_Categories_Item>();
	/**
	 * Template id from TemplateType.getTemplateEstablishment. Only 4 and 7 build a layout, fill
	 * the list or react to the next tab button in this class.
	 */
	static int id_Template=0;
	static int ID_Modulo = 0;
	/**
	 * Item id used for every database query. onCreateView does not reset it, so it keeps the
	 * previous screen's value unless "limpia_iditem" is 1 or a load overwrites it.
	 */
	static int ID_Item = 0;
	/**
	 * Item id parsed from the "item" parameter. The value -1 means none was parsed, which makes
	 * CargandoInfoSegundoPlano use the item id of the first module item instead.
	 */
	static int ID_Item_PARAM = -1;
	/**
	 * Category id from the "category" parameter, or -1 when none was given. It selects between
	 * category names and item names for titles and analytics.
	 */
	static int ID_Category = 0;
	static String json=null;
	// TIPO DE LISTADO: CATEGORIAS O ITEMS SIN CATEGORIA.
	static int TipoCategoria =1;
	/**
	 * Type flags passed as Tipo: 1 (TipoCategoria) makes rows index Obtener_Categorias_Modulo, and
	 * 0 (TipoSinCategoria) makes rows index Obtener_Todos_Item_Modulo.
	 */
	static int TipoSinCategoria =0;
	/**
	 * True after the category-specific task finishes and false after the general task finishes.
	 * nextTabButtonAction sends "tipo" 4 or 6 from it.
	 */
	static boolean Estoy_EnCategoria_ITEMS = false;
	// Esta variable determina si se ha cargado la información
	static boolean Flag_Cargada_Info = false;
	/**
	 * Reset to -1 in onCreateView. Only the value 0 keeps the "voucher" parameter out of pushed
	 * entries, so the reset value is passed on as "-1".
	 */
	static int id_voucher = 0;
	/**
	 * Module title loaded by CargandoInfoSegundoPlano. When it is null, titles fall back to
	 * Funciones_Utilidades.ObtenerNombreModulo.
	 */
	static String Name_titulo;
	/**
	 * Default-language title for analytics. Unlike Name_titulo, it is not cleared in onCreateView
	 * and is only overwritten by CargandoInfoSegundoPlano.
	 */
	static String Name_tituloAnalytics;
	/**
	 * Main image id loaded in the background. In category mode it is tried before the first
	 * category image. In item mode it is the third header fallback.
	 */
	static String Id_Imagen_Principal = null;
	/**
	 * Category name from the "name" parameter. Template 7 rows send it as "titulo" in preference
	 * to the header text.
	 */
	static String name_categoria = null;

	@Override
	public void onDestroy() {
		// Release the drawables of the whole static view tree before dropping the references, so
		// the bitmaps are not kept alive by the static fields. Any exception is ignored so
		// super.onDestroy always runs.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			
			
			Layout_Fondo = null;
			view=null;
			
			System.gc();
		}catch (Exception e){}
		
		super.onDestroy();
	}

	@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
Bundle savedInstanceState) {
super.onSaveInstanceState(savedInstanceState);

//View Container inicial
Relative_Inferior = null;
// Header containers are nulled so no view from an earlier instance is reused; the template builder
// assigns fresh ones.
Relative_Superior = null;

Name_titulo=null;
Id_Imagen_Principal = null;

	// The template is built before context is set, because the builders take their context from
	// the container directly.
	id_Template = TemplateType.getTemplateEstablishment();
	view = CargarTemplate(container,id_Template);

 // Stored for the static methods and tasks, which run after this method has returned.
 context =  container.getContext();
 Gestion_Nav_Bar.HideALLOnlyLeft();
 Gestion_Nav_Bar.LoadLogoApp();

 Log.i("fragment","fragmentroomviewmore");
 NavegacionMenuManager.setBackTabNuevoManager();
 Logger.debugSR1_Basic("MAPS","fragmentroomviewmore oncreate: "+Almacen_Navegacion.tieneSoloUnElemento() +" " + Almacen_Navegacion.Array_Navegacion.size() );


 // Each shared value is reset before the parameters are read, because static fields would
 // otherwise carry the last screen's values into this one. The value -1 marks an id that was not
 // given.
 Flag_Cargada_Info = false;
 id_voucher = -1;
 ID_Category = -1;
 ID_Modulo = -1;
 ID_Item_PARAM = -1;
 json = "";
 name_categoria = null;
try{
	// Parameters come from the newest navigation entry. If "module" is not a number,
	// Integer.valueOf throws and control jumps to the outer catch, which runs the general loader.
	Navegacion navegacion_recibida = Almacen_Navegacion.Obtener_Ultimo_Elemento();
	final int modulo = Integer.valueOf(navegacion_recibida.Obtener_Parametro("module"));
	try {
		// A "limpia_iditem" value of 1 clears the carried-over ID_Item so the loaders fall back to
		// ID_Item_PARAM. A missing or non-numeric value is ignored.
		int limpiar_id_item = Integer.valueOf(navegacion_recibida.Obtener_Parametro("limpia_iditem"));
		if (limpiar_id_item==1){
			ID_Item=0;
		}
	}catch (Exception e){}
	// A non-numeric "item" throws here and also ends in the outer catch.
	ID_Item_PARAM = Integer.valueOf(navegacion_recibida.Obtener_Parametro("item"));
	ID_Modulo = modulo;

	try{
		// The voucher is optional; if it fails to parse, id_voucher keeps its reset value of -1.
		id_voucher = Integer.valueOf(navegacion_recibida.Obtener_Parametro("voucher"));
	}catch (Exception e){}

	try{
		try{
			// Shows the passed title in the navigation bar. An empty title, or any failure reading
			// it, shows the app logo instead.
			Gestion_Nav_Bar.ChangeTextNavBar(navegacion_recibida.Obtener_Parametro("titulo"));
			if (navegacion_recibida.Obtener_Parametro("titulo").equals("")){
				Gestion_Nav_Bar.LoadLogoApp();
			}
		}catch (Exception e){
			Gestion_Nav_Bar.LoadLogoApp();
		}

		// A numeric "category" decides the path. When it parses, the items of that one category
		// are loaded; when it throws, the inner catch loads the module's categories instead.
		final int category = Integer.valueOf(navegacion_recibida.Obtener_Parametro("category"));
		ID_Category = category;

		// The name defaults to a single space when the lookup throws, and it is passed on as the
		// task's second argument.
		String name_=" ";
		try{
			name_=navegacion_recibida.Obtener_Parametro("name");
		}catch (Exception e){}

		try{

			name_categoria = name_;
		}catch (Exception e){}

		try{
			json=navegacion_recibida.Obtener_Parametro("json");
		}catch (Exception e){}

		// The category id and name become params[0] and params[1] in
		// CargandoInfoSegundoPlano_2_VIEW.doInBackground.
		Log.d("MAPS","params roomviewmore "+ modulo +" "+ ID_Item_PARAM+" "+category);
		// SI VIENE CATEGORIA CARGAMOS DIRECTAMENTE LOS ITEMS DE ESA CATEGORIA.
		TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(category), name_));

	}catch (Exception e){
		// Reached when "category" is missing or not numeric. The general task then works from the
		// module and item alone and decides between a category list, a single item or an item
		// list.
		Log.d("MAPS","params roomviewmore no category "+ modulo +" " + ID_Item_PARAM );
		e.printStackTrace();
		// SI NO VIENE CATEGORIA SOLO SABEMOS EL ELEMENTO Y MODULO, CARGAMOS NOMBRE, IMAGEN Y CATEGORIAS DE ESE ELEMENTO.
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
	}

}catch (Exception e){
	// Reached when the navigation entry, "module" or "item" cannot be read. The general task is
	// still started, so the layout shows its loading view and then whatever the lists contain.
	Log.d("MAPS","params roomviewmore no category no item");
	TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
	e.printStackTrace();
}

	// The view is returned at once, with only the loading view inside; the rows are added later by
	// the task's onPostExecute.
	return view;

}

	@Override
	public void backTabButtonAction() {
		// Back always pops the navigation stack, regardless of the template or the load state.
		Almacen_Navegacion.Back_Navegation_View();

	}

	@Override
	public void nextTabButtonAction() {
		// Only template 7 reacts, and only once a load has finished. It pushes entry 156 with the
		// current module, the raw item parameter, the category and "detail" 1, then shows it.
		switch (id_Template){
			case 7:
				try {
					if (Flag_Cargada_Info){
						TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
						parametros_tree.put("module",String.valueOf(ID_Modulo));
						parametros_tree.put("item",String.valueOf(ID_Item_PARAM));
						parametros_tree.put("category",String.valueOf(ID_Category));
						// "tipo" is 4 after a category-specific load and 6 after the general load.
						if (Estoy_EnCategoria_ITEMS){
							parametros_tree.put("tipo", String.valueOf(4));
						}else{
							parametros_tree.put("tipo", String.valueOf(6));
						}
						parametros_tree.put("name","");
						parametros_tree.put("detail",String.valueOf(1));
						final Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(156));
					}
				}catch (Exception e){}
				break;
		}

	}


// AQUI CONTROLA QUE TEMPLATE PINTAR.
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		// Builds the layout for template 4 or 7 and stores it in the static view. For any other
		// id, or if building throws, the current value of view is returned unchanged.
		switch (id_Template){
		case 4:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
			view = Cargar_Template_Parques(container);
		} catch (Exception e) {
		}
		break;
		}
		return view;
	}


	
	/**
	 * Vertical content column inside the scroll view. The tasks add the loading view here first,
	 * then the header and list containers.
	 */
	static LinearLayout Layout_Fondo;
	/**
	 * Header container. The template 4 task adds it to Layout_Fondo after loading, while
	 * Cargar_Template_Parques attaches it to the root at build time.
	 */
	static RelativeLayout Relative_Superior;
	static LinearLayout Linear_Superior;
	/**
	 * Lower container holding Radio_Group and a hidden panel; both tasks add it to Layout_Fondo
	 * after loading.
	 */
	static RelativeLayout Relative_Inferior;
	
	/**
	 * Shared widgets rebuilt by each template builder and filled in by Cargar_Info_Template_SR1 or
	 * Cargar_Info_Template_Parques. Header click handlers are set on
	 * ImageView_Principal_Destacada.
	 */
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextView_Titulo_Modulo,TextView_Subtitulo_Modulo;
	/**
	 * Used only as a vertical container for the rows from Obtener_Fila; nothing here adds radio
	 * buttons to it.
	 */
	static RadioGroup Radio_Group;
	static ScrollView ScrollView_General;

	/**
	 * Loading view added in onPreExecute and removed in onPostExecute. Both tasks share this one
	 * field.
	 */
	static View Loading;

	/**
	 * Builds the template 4 tree: root, then scroll view, then Layout_Fondo. The header and lower
	 * containers are created but left detached until a task's onPostExecute adds them, so only the
	 * loading view shows while data loads. Sizes come from the device height: for 2000 px,
	 * Layout_Fondo is at least 1800 px tall, the header 700 px and the hidden text 300 px.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){

		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de View more ", "");
	
		Context my_context = container.getContext();
		
		
			LinearLayout Layout_root = new LinearLayout(my_context);
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			// An empty listener makes the root clickable, so taps on blank areas are consumed by
			// this view instead of reaching views behind the fragment.
			Layout_root.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	
                }
            });
			
			ScrollView_General = new ScrollView(my_context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);
		
			Layout_Fondo = new LinearLayout(my_context);
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
			// The minimum height of 90% of the screen keeps the background filling the screen even
			// when the list is short.
			Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(my_context) * 0.9));

				Relative_Superior = new RelativeLayout(my_context);
				// The header takes a fixed 35% of the device height, matching the height passed to
				// setImageById for the header image.
				RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)(Utils.getHeightDevice(my_context) * 0.35));
				Relative_Superior.setLayoutParams(lp_Relative_Superior);
				
				
				ImageView_Principal_Destacada = new CacheImageView(my_context);
				RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
				ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
				Relative_Superior.addView(ImageView_Principal_Destacada);
				
				
				TextView_Titulo_Modulo = new TextView(my_context);
				// The title strip height comes from Utils.getTamanioFaldonGeneric and is aligned
				// to the bottom, over the header image.
				RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,Utils.getTamanioFaldonGeneric());
				lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
				Relative_Superior.addView(TextView_Titulo_Modulo);
		
				Relative_Inferior = new RelativeLayout(my_context);
				RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
				
					Radio_Group = new RadioGroup(my_context);
					RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					Radio_Group.setLayoutParams(lp_radioGroup);
					int margen = Utils.getTamanioMargenTemplate(my_context);
					// The margins are set after setLayoutParams on the same params object, so they
					// still apply at the next layout pass.
					lp_radioGroup.setMargins(margen, margen, margen, margen);
				
					Relative_Inferior.addView(Radio_Group);
					LinearLayout linearLayout_No_info = new LinearLayout(my_context);
					LinearLayout.LayoutParams lp_linearLayout_No_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
					// This panel is created invisible, and no method in this class changes its
					// visibility.
					linearLayout_No_info.setVisibility(View.INVISIBLE);
					Relative_Inferior.addView(linearLayout_No_info);
					
					ImageView imageView_no_info = new ImageView(my_context);
					LinearLayout.LayoutParams lp_imageView_no_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					imageView_no_info.setLayoutParams(lp_imageView_no_info);
					linearLayout_No_info.addView(imageView_no_info);
					
					TextView textView_no_info = new TextView(my_context);
					LinearLayout.LayoutParams lp_textView_no_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)(Utils.getHeightDevice(my_context) * 0.15));
					textView_no_info.setLayoutParams(lp_textView_no_info);
					linearLayout_No_info.addView(textView_no_info);

				
				
				ScrollView_General.addView(Layout_Fondo);
				Layout_root.addView(ScrollView_General);
		
	return Layout_root;
	}
	
	
	
	/**
	 * Builds one row for index item_id. Tipo 0 reads Obtener_Todos_Item_Modulo and any other value
	 * reads Obtener_Categorias_Modulo. The template decides sizes and the "titulo" sent on click.
	 * The row is Layout_fila wrapping Layout_fila_margen, which holds an optional image and then
	 * the text. A click pushes a navigation entry, and touch swaps pressed and normal styling.
	 */
	public static View Obtener_Fila(final Context my_context,final int item_id,final int Tipo){

		// Defaults used by unknown templates; the switch overrides them for templates 4 and 7.
		int altura_fila_aux = TemplateType.getTamanioFilasListados(my_context);
		int ancho_fila=ViewGroup.LayoutParams.FILL_PARENT;
		int alto_imagen=altura_fila_aux;
		int margen_panel_image=0;
		int margen_texto_right_aux=0;
		boolean has_cuadro_imagen = false;
		boolean is_parques= false;

		final String titulo_param_enviar;
		final boolean envia_titulo_navbar;

		// For template 7 the image height is 80% of the row: a 100 px row gives an 80 px tall
		// image.
		switch (id_Template){
			case 4:
				altura_fila_aux = TemplateType.getTamanioFilasListados(my_context);
				alto_imagen=altura_fila_aux;
				margen_panel_image=0;
				// -1 is the value of MATCH_PARENT, so template 4 rows span the width like the
				// default.
				ancho_fila=-1;
				margen_texto_right_aux=0;
				has_cuadro_imagen = false;
				is_parques =false;
				// Template 4 uses the header text as title and also adds it to category pushes.
				envia_titulo_navbar =true;
				titulo_param_enviar = TextView_Titulo_Modulo.getText().toString();
				break;
			case 7:
				altura_fila_aux = TemplateType.getTamanioFilasListadosParques(my_context);
				alto_imagen=(int)(altura_fila_aux*0.8);
				margen_panel_image=Utils.getMargenPanelParkImagen(my_context);
				ancho_fila=ViewGroup.LayoutParams.WRAP_CONTENT;
				margen_texto_right_aux=Utils.getTamanioMargenTemplatePorcent(my_context)*2;
				has_cuadro_imagen = true;
				is_parques = true;
				envia_titulo_navbar =false;

				// Template 7 prefers the category name from the parameters and falls back to the
				// header text.
				if (name_categoria!=null){
					titulo_param_enviar=name_categoria;
				}else{
					titulo_param_enviar = TextView_Titulo_Modulo.getText().toString();
				}
				break;
			// Other templates keep the default sizes and send an empty title.
			default:
				titulo_param_enviar="";
				envia_titulo_navbar =true;
				break;
		}
		// Final copies are needed because the anonymous listeners below can only capture final
		// locals.
		final boolean is_parques_final = is_parques;
		final int margen_texto_right = margen_texto_right_aux;
		final int altura_fila = altura_fila_aux;
		
		LinearLayout Layout_fila = new LinearLayout(my_context);
				LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(ancho_fila,ViewGroup.LayoutParams.WRAP_CONTENT);
				Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
				Layout_fila.setLayoutParams(lp_Layout_fila);
			
			final LinearLayout Layout_fila_margen = new LinearLayout(my_context);
				LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(ancho_fila,altura_fila);
				Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
				Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
				// The bottom margin spaces rows by 10% of the row height, for example 10 px under
				// a 100 px row.
				lp_Layout_fila_margen.setMargins(0, 0, 0, (int)(altura_fila*0.1));
				Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
				
				
				Layout_fila.addView(Layout_fila_margen);
				
				Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	// CONTROLA SI PULSAMOS EN ITEM PINTA DETALLE ITEM O SelecCat.
						if(TipoCategoria==Tipo){
                            try {
								// Counts the module items whose category id matches this row's
								// category; id_item_ keeps the index of the last match.
								int contador=0;
								int id_item_=-1;
								for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
									if (Obtener_Todos_Item_Modulo.get(i).getid_category() == Obtener_Categorias_Modulo.get(item_id).getid()) {
										contador++;
										id_item_=i;
									}
								}
								// When the category has items, entry 87 is pushed with the
								// category id and name, so the next screen lists that category.
								if (contador >= 1) {
									Logger.debugSR1_Full("ROOM","********************DENTRO TipoCategoria==Tipo","");
									TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
									parametros_tree.put("module",String.valueOf(ID_Modulo));
									// cogeIdCorrecto picks ID_Item when set, otherwise the raw
									// parameter.
									parametros_tree.put("item",String.valueOf(cogeIdCorrecto()));
									parametros_tree.put("category",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid()));
									parametros_tree.put("name",Obtener_Categorias_Modulo.get(item_id).getcategory_name());
									if (id_voucher!=0) {
										parametros_tree.put("voucher", String.valueOf(id_voucher));
									}
									try{
										// Only templates other than 7 add the header text as
										// "titulo" here.
										if (envia_titulo_navbar) {
											parametros_tree.put("titulo", TextView_Titulo_Modulo.getText().toString());
										}
									}catch (Exception e){}
									final Navegacion navegacion = new Navegacion(87,0,parametros_tree);
									
									Almacen_Navegacion.Aniadir_Elemento(navegacion);
									ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(87));
								}else{
										Logger.debugSR1_Full("ROOM","********************DENTRO ELSE TipoCategoria==Tipo","");
										TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
										parametros_tree.put("module",String.valueOf(ID_Modulo));
										parametros_tree.put("item",String.valueOf(cogeIdCorrecto()));
										parametros_tree.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(id_item_).getid()));
										parametros_tree.put("map",String.valueOf(1));
										if (id_voucher!=0) {
											parametros_tree.put("voucher", String.valueOf(id_voucher));
										}
										try{
												parametros_tree.put("titulo", TextView_Titulo_Modulo.getText().toString());
										}catch (Exception e){}
										final Navegacion navegacion = new Navegacion(88,0,parametros_tree);
										
										Almacen_Navegacion.Aniadir_Elemento(navegacion);
										ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
									}
									
								}catch (Exception e){}
							}else{
								// Item rows push entry 88 with the item's catalogue id and "map"
								// 1. The title comes from the template switch above.
								Logger.debugSR1_Full("ROOM","********************ELSE TipoCategoria==Tipo","");

								TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
								parametros_tree.put("module",String.valueOf(ID_Modulo));
								parametros_tree.put("item",String.valueOf(cogeIdCorrecto()));
								parametros_tree.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid()));
								parametros_tree.put("map",String.valueOf(1));

								Logger.debugSR1_Basic("MAPS","modulo "+String.valueOf(ID_Modulo)+"item "+String.valueOf(ID_Item)+"itemcatalogo "+String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid())+" item_id:"+ID_Item_PARAM);

								if (id_voucher!=0) {
									parametros_tree.put("voucher", String.valueOf(id_voucher));
								}
								try{
										parametros_tree.put("titulo", titulo_param_enviar);
								}catch (Exception e){}
								final Navegacion navegacion = new Navegacion(88,0,parametros_tree);
								Almacen_Navegacion.Aniadir_Elemento(navegacion);
								ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
		            }
		          }
		        }); 
				
		
					// The image is the row size minus the panel margin. A 100 px row with an 80 px
					// image height and a 10 px margin gives a 90 × 70 image.
					int ancho_imagen_sobre_panel = altura_fila - margen_panel_image;
					int alto_imagen_sobre_panel = alto_imagen - margen_panel_image;
		
					CacheImageView imageView_item = new CacheImageView(my_context);
					LinearLayout.LayoutParams lp_imageView_item= new LinearLayout.LayoutParams(ancho_imagen_sobre_panel,alto_imagen_sobre_panel);
					imageView_item.setLayoutParams(lp_imageView_item);
					
					//PINTAR IMAGENES DE LISTS
					if (TipoSinCategoria==Tipo){
						//TIPO ITEMS LA LISTA FILA MUESTRA 1 IMAGEN POR LO TANTO ENTRA POR INDEX 0.
						if(Obtener_Todos_Item_Modulo!=null){
							// Template 7 item rows get a left spacer and a framed panel around the
							// image.
							if (has_cuadro_imagen){
								// The spacer is three percent margins wide and as tall as the
								// image.
								int margen_izq_imagen = Utils.getTamanioMargenTemplatePorcent(my_context)*3;
								LinearLayout rel_imageView_item_margen_dentro = new LinearLayout(my_context);
								LinearLayout.LayoutParams lp_rel_imageView_item_margen_dentro = new LinearLayout.LayoutParams(margen_izq_imagen,alto_imagen);
								rel_imageView_item_margen_dentro.setLayoutParams(lp_rel_imageView_item_margen_dentro);
								Layout_fila_margen.addView(rel_imageView_item_margen_dentro);



								RelativeLayout rel_imageView_item = new RelativeLayout(my_context);
								RelativeLayout.LayoutParams lp_rel_imageView_item= new RelativeLayout.LayoutParams(altura_fila,alto_imagen);
								lp_rel_imageView_item.addRule(RelativeLayout.CENTER_IN_PARENT);
								rel_imageView_item.setGravity(Gravity.CENTER);
								rel_imageView_item.setLayoutParams(lp_rel_imageView_item);
                                // The panel background image is sized to the full row height by
                                // the image height, and the smaller image sits centred inside it.
                                Funciones_Utilidades
                                        .Obtener_Image_Template(my_context,rel_imageView_item,1,"PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,my_context),altura_fila,alto_imagen,0,0);
								rel_imageView_item.addView(imageView_item);
								// Only the first image id of the item is shown. Items without
								// images get the default image, so every template 7 item row has a
								// panel.
								if (Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
									Logger.debugSR1_Basic("image","pinta item "+item_id+ " id_imagen: "+Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0));
									imageView_item.setImageById(
											my_context,
											String.valueOf(Obtener_Todos_Item_Modulo.get(item_id)
													.getimages().get(0)),
											Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,my_context),
											ancho_imagen_sobre_panel, alto_imagen_sobre_panel,0, true, 3, 2,1,1,0);
									Layout_fila_margen.addView(rel_imageView_item);
								}
								else{
									Logger.debugSR1_Basic("image","no pinta item "+item_id);
									UtilsImagen.EstablecerImagenDefault(1,imageView_item,my_context,8, 2, 3,"");
									Layout_fila_margen.addView(rel_imageView_item);
								}

							}else{
								// Other templates put the image straight into the row at the full
								// row size.
								if (Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
									Log.d("ROOMS",  "Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0): " +Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0));
									imageView_item.setImageById(my_context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id)
											.getimages().get(0)),
											Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,my_context),
											altura_fila, alto_imagen, 0, true, 3, 2,1,1,0);
									Layout_fila_margen.addView(imageView_item);
								}
								else{
									UtilsImagen.EstablecerImagenDefault(1,imageView_item,my_context,8, 2, 3,"");
									Layout_fila_margen.addView(imageView_item);
								}
							}
							
						}
					}else{
						//TIPO CATEGORIAS LA LISTA FILA MUESTRA 1 IMAGEN POR LO TANTO ENTRA POR INDEX 0.
						// Obtiene de PRODUCT CATEGORIES IDS
						if(Obtener_Categorias_Modulo!=null){
							// Category images are square at 90% of the row height, for example 90
							// × 90 for a 100 px row.
							if (Obtener_Categorias_Modulo.get(item_id).getimages()!=null && Obtener_Categorias_Modulo.get(item_id).getimages().size()>0){
								imageView_item.setImageById(my_context,
										String.valueOf(Obtener_Categorias_Modulo.get(item_id)
												.getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,my_context),
										(int)(altura_fila*0.9), (int)(altura_fila*0.9),0, true, 3, 2,1,1,0);
								Layout_fila_margen.addView(imageView_item);
							}
							else{
								// A category without images gets zero-size params and the view is
								// never added, so the row shows only text.
								LinearLayout.LayoutParams lp_imageView_item_ = new LinearLayout.LayoutParams(0,0);
								imageView_item.setLayoutParams(lp_imageView_item_);
							}
						}
					}
		
				final TextView textView_item = new TextView(my_context);
				// A unique id from Utils.getNumberId is assigned to the text view.
				int id_textView_item_Son = Utils.getNumberId();
				textView_item.setId(id_textView_item_Son);
				LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(ancho_fila,ViewGroup.LayoutParams.FILL_PARENT);
				textView_item.setLayoutParams(lp_textView_item);

			// Pressing swaps in the selected background and font; releasing or cancelling restores
			// the normal ones. Returning false lets the event carry on, so the click listener
			// above still fires.
			Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					String texto_fila;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (TipoSinCategoria==Tipo){
							texto_fila = Obtener_Todos_Item_Modulo.get(item_id).getName();
                            Funciones_Utilidades
                                    .Obtener_Image_Template(my_context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, my_context), Utils.getWidthDevice(my_context) - (int) (Utils.getWidthDevice(my_context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                            Funciones_Utilidades
                                    .Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).getName(), my_context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(my_context), 0, margen_texto_right, 0);

						}else{
							texto_fila = Obtener_Categorias_Modulo.get(item_id).getcategory_name();
                            Funciones_Utilidades
                                    .Obtener_Image_Template(my_context, Layout_fila_margen, 2, "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, my_context), Utils.getWidthDevice(my_context) - (int) (Utils.getWidthDevice(my_context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                            Funciones_Utilidades
                                    .Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getcategory_name(), my_context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(my_context), 0, margen_texto_right, 0);
						}
						// For template 7 the text is passed through UtilsTextView.setTextParques
						// after the font styling, so it is applied last on every state change.
						if (is_parques_final){
							UtilsTextView.setTextParques(textView_item, texto_fila, true, my_context, true);
						}
		              }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							if (TipoSinCategoria==Tipo){
								texto_fila = Obtener_Todos_Item_Modulo.get(item_id).getName();
                                Funciones_Utilidades
                                        .Obtener_Image_Template(my_context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, my_context), Utils.getWidthDevice(my_context) - (int) (Utils.getWidthDevice(my_context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                                Funciones_Utilidades
                                        .Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).getName(), my_context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(my_context), 0, margen_texto_right, 0);

							}else{
								texto_fila = Obtener_Categorias_Modulo.get(item_id).getcategory_name();
                                Funciones_Utilidades
                                        .Obtener_Image_Template(my_context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, my_context), Utils.getWidthDevice(my_context) - (int) (Utils.getWidthDevice(my_context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                                Funciones_Utilidades
                                        .Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getcategory_name(), my_context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(my_context), 0, margen_texto_right, 0);
						}
							if (is_parques_final){
								UtilsTextView.setTextParques(textView_item, texto_fila, true, my_context, true);
							}
		              }
				return false;
				}
				});
			
			// The initial styling matches the released state, so a row looks the same before and
			// after a tap.
			String texto_fila;
			if (TipoSinCategoria==Tipo){
				texto_fila = Obtener_Todos_Item_Modulo.get(item_id).getName();
                Funciones_Utilidades
                        .Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).getName(), my_context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(my_context), 0, margen_texto_right, 0);
                Funciones_Utilidades
                        .Obtener_Image_Template(my_context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, my_context), Utils.getWidthDevice(my_context) - (int) (Utils.getWidthDevice(my_context) * 0.06), (int) (altura_fila * 0.9), 0, 0);

			}else{
				texto_fila = Obtener_Categorias_Modulo.get(item_id).getcategory_name();
                Funciones_Utilidades
                        .Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getcategory_name(), my_context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(my_context), 0, margen_texto_right, 0);
                Funciones_Utilidades
                        .Obtener_Image_Template(my_context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, my_context), Utils.getWidthDevice(my_context) - (int) (Utils.getWidthDevice(my_context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
			}
			if (is_parques_final){
				UtilsTextView.setTextParques(textView_item, texto_fila, true, my_context, true);
			}


			// The text is added last so it always follows the image or panel in the horizontal
			// row.
			Layout_fila_margen.addView(textView_item);



			return Layout_fila;
	}
	
	
	/**
	 * Fills the template 4 header and list. Tipo 1 sets the header image and shows category rows
	 * only when there is more than one category. Tipo 0 jumps straight to entry 88 when there is
	 * exactly one item; otherwise it picks a header image by fallbacks, sets the title and adds
	 * one row per item. When the item list is null or empty it only logs, even in category mode.
	 */
	public static void Cargar_Info_Template_SR1(final int Tipo){
			// Rows are cleared first so a reload does not duplicate them.
			Radio_Group.removeAllViews();
			
			TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
            Funciones_Utilidades
                    .Obtener_Image_Template(context, TextView_Titulo_Modulo, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Modulo.getWidth(), TextView_Titulo_Modulo.getHeight(), 0, 0);
            Funciones_Utilidades
                    .Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);

		    //Si la lista de PRODUCT_CATEGORIES o MODULOS tiene resultado.
			if(Obtener_Todos_Item_Modulo!=null){
				if (Obtener_Todos_Item_Modulo.size()>0){
		
			if (TipoCategoria==Tipo){//Ponemos en details title y imagen
						if (Obtener_Categorias_Modulo!=null){
						// PONEMOS AHORA LA IMAGEN  DE 1 ELEMENTO
						try {
							// In category mode Id_Imagen_Principal comes first, then the first
							// image of the first category. Any exception switches to the default
							// image and its click handler.
							String imagen = Id_Imagen_Principal;
							Logger.debugSR1_Full("IMAGEN_PRINCIPAL", "1 LA IMAGEN ES: " + imagen, "");
							if (imagen == null) {
								if (Obtener_Categorias_Modulo.get(0).getimages() != null && Obtener_Categorias_Modulo.get(0).getimages().size() > 0) {
									imagen = String.valueOf(Obtener_Categorias_Modulo.get(0).getimages().get(0));
								}
							}
							ImageView_Principal_Destacada.setImageById(
									context, imagen,
									Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2,0,6,0);

							// Clicking the header then opens entry 62 with just this image id.
							CargarEventoImagenByIdImagen(imagen);
						} catch (Exception e) {
                            UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, "");

                            CargarEventoImagenDefault("DEFAULT_IMAGE");
						}

				} else if (Obtener_Todos_Item_Modulo.get(0).getimages()!=null && Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
					Logger.debugSR1_Full("IMAGEN_PRINCIPAL","2 LA IMAGEN ES: ","");

					ImageView_Principal_Destacada.setImageById(
							context,
							String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),
							Utils.getTamanoMedianoImage(context),
							Utils.getWidthDevice(context),
							(int)(Utils.getHeightDevice(context) * 0.35),
							0, true, 6, 2, 0,6,0);
					CargarEventoImagen(TipoSinCategoria);
				}else{
					Logger.debugSR1_Full("IMAGEN_PRINCIPAL","3 LA IMAGEN ES: ","");
                    UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, "");

                    CargarEventoImagenDefault("DEFAULT_IMAGE");
				}



				// Title, analytics and rows need more than one category; with one, only the header
				// image is set and the list stays empty.
				if(Obtener_Categorias_Modulo.size()>1){
							String titulo = "";
							String titulo_analytics = "";

							// Name_titulo from the loader is preferred, and the module name is the
							// fallback.
							if (Name_titulo==null){
								titulo=Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
							}else{
								titulo=Name_titulo;
							}

							if (Name_tituloAnalytics==null){
								titulo_analytics=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
							}else{
								titulo_analytics=Name_tituloAnalytics;
							}
							// Passing true adds " - Items" to the analytics screen name.
							pintaAnalytics(titulo_analytics,true);

                            Funciones_Utilidades
                                    .Pon_Atributos_texto_Full(titulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					
					try{
	
			            for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
			            	
			            	final int pos = i;
			            	
							
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
				            View Layout_fila = Obtener_Fila(context,pos,Tipo);
				            Radio_Group.addView(Layout_fila);
							}});
	
		            }
	
					}catch (Exception e){}
		
				}
			}
			else{
                if (Obtener_Todos_Item_Modulo != null) {
					// With exactly one item the list is skipped. Entry 88 for that item is handed
					// to Almacen_Navegacion.Elemento_anterior_al_actual rather than
					// Aniadir_Elemento, and the method returns before the title and rows.
					if (Obtener_Todos_Item_Modulo.size() == 1) {
						Logger.debugSR1_Full("ROOMS", "SOLO HAY 1 Y SOLO HAY UN ITEM", "");
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("module", String.valueOf(ID_Modulo));
						final int id_item_aux = cogeIdCorrecto();
						parametros_tree.put("item", String.valueOf(id_item_aux));
						parametros_tree.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
						parametros_tree.put("map", String.valueOf(1));
						String titulo_param = "";
						// The title is the category name when a category was given, otherwise the
						// item name. If Utils.checkStr rejects it, Name_titulo or the module name
						// is used.
						if (ID_Category!=-1){
                        	titulo_param = Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo,id_item_aux,ID_Category,context);
						}else{
                            titulo_param = Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo), String.valueOf(id_item_aux), context);
						}
						if (Utils.checkStr(titulo_param)) {
							parametros_tree.put("titulo", titulo_param);
						}else {
							String titulo = "";
							if (Name_titulo == null) {
								titulo = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
							} else {
								titulo = Name_titulo;
							}
							parametros_tree.put("titulo", titulo);
						}
						if (id_voucher!=0) {
							parametros_tree.put("voucher", String.valueOf(id_voucher));
						}
						final Navegacion navegacion = new Navegacion(88,0,parametros_tree);
						Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
						ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
						return;
					} else {
						// Header image search order: the images of the first item's category, then
						// the first image of the first item that has any, then
						// Id_Imagen_Principal, then the default. Each success sets
						// hay_imagen_categoria, which stops the later steps.
						boolean hay_imagen_categoria=false;
						try{
							if (Obtener_Todos_Item_Modulo.size()>0){
								// A category id of -1 on the first item skips the category step.
								if (Obtener_Todos_Item_Modulo.get(0).getid_category() != -1) {
									if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {
										for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
											if (Obtener_Categorias_Modulo.get(i).getid() == Obtener_Todos_Item_Modulo.get(0).getid_category()) {
												if (Obtener_Categorias_Modulo.get(i).getimagesString() != null && Obtener_Categorias_Modulo.get(i).getimagesString().size() > 0) {
													ImageView_Principal_Destacada.setImageById(
															context, String.valueOf(Obtener_Categorias_Modulo.get(i).getimagesString().get(0)),
															Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
													CargarEventoImagen(TipoSinCategoria);
													hay_imagen_categoria = true;
													break;
												}
											}
										}
									}
								}
							}
						}catch (Exception e){}

						if (!hay_imagen_categoria) {
							for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
								// PONEMOS AHORA LA IMAGEN  DE 1 ELEMENTO
								Logger.debugSR1_Full("IMAGEN_PRINCIPAL", "4 LA IMAGEN ES: ", "");
								if (Obtener_Todos_Item_Modulo.get(i)!=null) {
									if (Obtener_Todos_Item_Modulo.get(i).getimages()!=null) {
										if (Obtener_Todos_Item_Modulo.get(i).getimages().size() > 0) {
											ImageView_Principal_Destacada.setImageById(
													context,
													String.valueOf(Obtener_Todos_Item_Modulo.get(i).getimages().get(0)),
													Utils.getTamanoMedianoImage(context),
													Utils.getWidthDevice(context),
													(int) (Utils.getHeightDevice(context) * 0.35),
													0, true, 6, 2, 0, 6, 0);
													CargarEventoImagen(TipoSinCategoria);
											hay_imagen_categoria = true;
											break;
										}
									}
								}
							}
						}
						// An exception here leaves the flag false, so the default image is used.
						if (!hay_imagen_categoria) {
							if (Id_Imagen_Principal != null) {
								hay_imagen_categoria = false;
								try {
									ImageView_Principal_Destacada.setImageById(
											context,
											Id_Imagen_Principal,
											Utils.getTamanoMedianoImage(context),
											Utils.getWidthDevice(context),
											(int) (Utils.getHeightDevice(context) * 0.35),
											0, true, 6, 2, 0, 6, 0);
									CargarEventoImagen(TipoSinCategoria);
									hay_imagen_categoria = true;
								} catch (Exception e) {
								}
							}
						}
						if (!hay_imagen_categoria){
							UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada,context,8, 2, 5,"");

							CargarEventoImagenDefault("DEFAULT_IMAGE");
						}
					}
				}
						// The title shows the category name when ID_Category was given, otherwise
						// the item name. Analytics uses the default-language variant of the same
						// name.
						if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
							String name_cat_analytics = "";
							if (ID_Category != -1) {
								final int id_item_aux = cogeIdCorrecto();
								name_cat_analytics= Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids_LanguageDefecto(ID_Modulo,id_item_aux,ID_Category,context);
                                Funciones_Utilidades
                                        .Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo, id_item_aux, ID_Category, context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
							} else {
								final int id_item_aux = cogeIdCorrecto();
								name_cat_analytics = Funciones_Utilidades.Obtener_Name_Item_LanguageDefecto(String.valueOf(ID_Modulo), String.valueOf(id_item_aux), context);

                                Funciones_Utilidades
                                        .Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo), String.valueOf(id_item_aux), context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
							}

							pintaAnalytics(name_cat_analytics,false);

						}
	
				
					try{
						// Adds one item row per entry, with Tipo passed through so rows index the
						// item list.
						for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
							final int pos = i;
							
							((Activity) context).runOnUiThread(new Runnable() {
							    public void run(){
				    	View Layout_fila = Obtener_Fila(context,pos,Tipo);
				    
							Radio_Group.addView(Layout_fila);					
						
							}});
		              }
					}catch (Exception e){}
			}
		}
		
		else{
			Log.d("MAPS","esta vacio2");
		}
	}else{
		Log.d("MAPS","esta vacio3");
	}
	}
/**
 * Sets the header click to open entry 62 with position 0, bbdd 0 and a JSON of the image ids of
 * the first category (tipo 1) or the first item (any other tipo). The lists are read at click
 * time, not when the listener is set. Every caller in this class passes TipoSinCategoria. Each
 * call replaces the previous listener.
 */
public static void CargarEventoImagen(int Tipo){
	final int tipo = Tipo;



	ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
			parametros_tree.put("position",String.valueOf(0));
			if (TipoCategoria == tipo){
				parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Categorias_Modulo.get(0).getimagesString()));
			}else{
				parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Todos_Item_Modulo.get(0).getimagesString()));
			}
			parametros_tree.put("bbdd",String.valueOf(0));

			final Navegacion navegacion = new Navegacion(62,0,parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
		}
	});
}

	/**
	 * Sends a one-element JSON array built with org.json; for id "345" the "json" value is
	 * ["345"].
	 */
	public static void CargarEventoImagenByIdImagen(final String id_imagen){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
				parametros_tree.put("position",String.valueOf(0));
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(id_imagen);
				parametros_tree.put("json",jsonArray.toString());
				parametros_tree.put("bbdd",String.valueOf(0));

				final Navegacion navegacion = new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}
		});
	}

	/**
	 * Resolves the key through Funciones_Utilidades.GetIDForKey at click time and sends that id
	 * with bbdd 5 instead of 0.
	 */
	public static void CargarEventoImagenDefault(final String key_default){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
				parametros_tree.put("position",String.valueOf(0));
				int imagen_default = Funciones_Utilidades.GetIDForKey(key_default);
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(String.valueOf(imagen_default));
				parametros_tree.put("json",jsonArray.toString());
				parametros_tree.put("bbdd",String.valueOf(5));

				final Navegacion navegacion = new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}
		});
	}
	
/**
 * Returns true at the first item whose category id equals id_categoria, and false for an empty
 * list or when nothing matches. CargandoInfoSegundoPlano uses it to drop categories without items.
 */
public static boolean checkElements(int id_categoria){
	    boolean z = false;
	    
	    	for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
	      if(Obtener_Todos_Item_Modulo.get(i).getid_category()==id_categoria){
	        z = true;
	        return z;
	      }
	    }
	    
	    return z;
	  }
	
	
	
	/*
	 * PARKS
	 */
	public static View Cargar_Template_Parques(ViewGroup container){
		
		// Builds the template 7 tree: a vertical root with the header attached at once, followed
		// by the scroll view with Layout_Fondo. On a 1000 × 2000 px screen the header is 800 × 300
		// px with a top margin, and Layout_Fondo is at least 1500 px tall. Only Relative_Inferior
		// is left for the tasks to attach.
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de View more ", "");
	
		Context my_context = container.getContext();
		
		
		LinearLayout Layout_root = new LinearLayout(my_context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty listener makes the root consume taps on blank areas, as in the template 4
		// layout.
		Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            }
        });
			
			Relative_Superior = new RelativeLayout(my_context);
			// The header is attached now, so the template 7 tasks add only Relative_Inferior after
			// loading.
			Layout_root.addView(Relative_Superior);


			ScrollView_General = new ScrollView(my_context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);
		
			Layout_Fondo = new LinearLayout(my_context);
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
			Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(my_context) * 0.75));


				int ancho_superior = (int)(Utils.getWidthDevice(my_context) * 0.8);
				int margen = Utils.getTamanioMargenTemplate(my_context);
				LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(ancho_superior, (int) (Utils.getHeightDevice(my_context) * 0.15));
				lp_Relative_Superior.setMargins(0, margen, 0, 0);
				Relative_Superior.setLayoutParams(lp_Relative_Superior);
				
					Linear_Superior = new LinearLayout(my_context);
					LinearLayout.LayoutParams lp_Linear_Superior = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					Linear_Superior.setOrientation(LinearLayout.VERTICAL);
					// Title and subtitle are stacked and centred vertically within the header.
					Linear_Superior.setGravity(Gravity.CENTER_VERTICAL);
					Linear_Superior.setLayoutParams(lp_Linear_Superior);
					Relative_Superior.addView(Linear_Superior);
				
						TextView_Titulo_Modulo = new TextView(my_context);
						RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
						TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
						Linear_Superior.addView(TextView_Titulo_Modulo);
						
						TextView_Subtitulo_Modulo = new TextView(my_context);
						RelativeLayout.LayoutParams lp_TextView_Subtitulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
						TextView_Subtitulo_Modulo.setLayoutParams(lp_TextView_Subtitulo_Modulo);
						Linear_Superior.addView(TextView_Subtitulo_Modulo);
		
				Relative_Inferior = new RelativeLayout(my_context);
				RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
				
					Radio_Group = new RadioGroup(my_context);
					RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					Radio_Group.setLayoutParams(lp_radioGroup);
					// Unlike template 4, the list has no left margin, because template 7 rows add
					// their own spacer.
					lp_radioGroup.setMargins(0, margen, margen, margen);
				
					Relative_Inferior.addView(Radio_Group);
					LinearLayout linearLayout_No_info = new LinearLayout(my_context);
					LinearLayout.LayoutParams lp_linearLayout_No_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
					linearLayout_No_info.setVisibility(View.INVISIBLE);
					Relative_Inferior.addView(linearLayout_No_info);
					
					ImageView imageView_no_info = new ImageView(my_context);
					LinearLayout.LayoutParams lp_imageView_no_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					imageView_no_info.setLayoutParams(lp_imageView_no_info);
					linearLayout_No_info.addView(imageView_no_info);
					
					TextView textView_no_info = new TextView(my_context);
					LinearLayout.LayoutParams lp_textView_no_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)(Utils.getHeightDevice(my_context) * 0.15));
					textView_no_info.setLayoutParams(lp_textView_no_info);
					linearLayout_No_info.addView(textView_no_info);

				
				
				ScrollView_General.addView(Layout_Fondo);
				Layout_root.addView(ScrollView_General);
		
	return Layout_root;
	}
/**
 * Fills template 7 from the same lists as template 4, but with a title and subtitle, no header
 * image and no single-item jump. Category mode shows rows only when there is more than one
 * category. Item mode titles the screen with the item name, adds the category name as subtitle
 * when ID_Category was given, and adds one row per item.
 */
public static void Cargar_Info_Template_Parques(final int Tipo){
	Radio_Group.removeAllViews();
	
	TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
	// The background is painted over the whole screen through Clase_Gestion_Menu_Lateral, not on
	// Layout_Fondo.
	Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
//Si la lista de PRODUCT_CATEGORIES o MODULOS tiene resultado.
	if(Obtener_Todos_Item_Modulo!=null){
		if (Obtener_Todos_Item_Modulo.size()>0){

		if (TipoCategoria==Tipo){//Ponemos en details title y imagen
            // The decoration is sized from the header's current width and height.
            Funciones_Utilidades
                    .Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Relative_Superior.getWidth(), Relative_Superior.getHeight(), 0, 0);

			//Mostrar el listado de categorias
			if(Obtener_Categorias_Modulo.size()>1){
						String titulo = "";
						String titulo_analytics = "";

						if (Name_titulo==null){
							titulo = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
						}else{
							titulo=Name_titulo;
						}
						if (Name_tituloAnalytics==null){
							titulo_analytics = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);

						}else{
							titulo_analytics=Name_tituloAnalytics;
						}
						pintaAnalytics(titulo_analytics,true);

                        Funciones_Utilidades
                                .Pon_Atributos_texto_Full(titulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					   // The subtitle text comes from the string key "SELECT_CATEGORY_PARKS".
					   String subtitulo = Funciones_Utilidades.Obtener_String_Key(context , "SELECT_CATEGORY_PARKS");
						Funciones_Utilidades
                                .Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

				try{
		            for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
		            	
		            	final int pos = i;
		            	
						
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
			            View Layout_fila = Obtener_Fila(context,pos,Tipo);
			            Radio_Group.addView(Layout_fila);
						}});
	            }
				}catch (Exception e){}
				
			}
			
		}
		
		else{
            Funciones_Utilidades
                    .Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Relative_Superior.getWidth(), Relative_Superior.getHeight(), 0, 0);

			if (Obtener_Todos_Item_Modulo != null) {
				if (Obtener_Todos_Item_Modulo.size() > 0) {
					String titulo_analytics = "";
					// With a category, the title is the item name and the subtitle the category
					// name; without one, only the title is set.
					if (ID_Category!=-1){
						final int id_item_aux = cogeIdCorrecto();
                        Funciones_Utilidades
                                .Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo), String.valueOf(id_item_aux), context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
						titulo_analytics= Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids_LanguageDefecto(ID_Modulo,id_item_aux,ID_Category,context);
                        Funciones_Utilidades
                                .Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo, id_item_aux, ID_Category, context), context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					}else{
						final int id_item_aux = cogeIdCorrecto();

						titulo_analytics = Funciones_Utilidades.Obtener_Name_Item_LanguageDefecto(String.valueOf(ID_Modulo), String.valueOf(id_item_aux), context);

                        Funciones_Utilidades
                                .Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo), String.valueOf(id_item_aux), context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					}

					pintaAnalytics(titulo_analytics,false);
				}
			}
			try {
				// Rows are added immediately in index order, for the same reason as in the
				// template 4 list.
				for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
					final int pos = i;

					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
								View Layout_fila = Obtener_Fila(context, pos, Tipo);

								Radio_Group.addView(Layout_fila);
						}
					});
				}
			} catch (Exception e) {
			}

			}
	}
	else{
		Log.d("MAPS","esta vacio2");
	}
}else{
	Log.d("MAPS","esta vacio3");
}
}
	/**
	 * Loads the items of one category given as execute arguments: the category id, then the name.
	 * It is static and works only through the shared static fields.
	 */
	private static class CargandoInfoSegundoPlano_2_VIEW  extends AsyncTask<String, Void, Boolean>{
		public CargandoInfoSegundoPlano_2_VIEW (){
		}
		@Override
		protected void onPreExecute() {
			try{
				// The loading view fills the screen width and 90% of its height. Exceptions are
				// ignored, so a missing Layout_Fondo just skips it.
				Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9));
			Layout_Fondo.addView(Loading);
			}catch (Exception e){}
		}
		@Override
		protected void onPostExecute(Boolean resul) {
			try{
			// The loading view is removed before any content is added.
			Layout_Fondo.removeView(Loading);
			}catch (Exception e){}
			try{
			switch (id_Template){
				case 4:
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							try{
								// Template 4 attaches the header and list now, so they appear only
								// after loading.
								Layout_Fondo.addView(Relative_Superior);
								Layout_Fondo.addView(Relative_Inferior);
								try{
									Radio_Group.removeAllViews();
								}catch (Exception e){}


								// A category-specific load always lists items, whatever categories
								// exist.
								Cargar_Info_Template_SR1(TipoSinCategoria);
								// These flags let the next tab button push entry 156 with "tipo"
								// 4.
								Estoy_EnCategoria_ITEMS=true;
								Flag_Cargada_Info = true;
							}catch (Exception e){}
						}
					});
					break;
				case 7:
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							try{
							// Template 7 first sets the navigation bar's map button from the item
							// coordinates; the header is already in the root.
							addMapParks(2);
								Layout_Fondo.addView(Relative_Inferior);
								try{
									Radio_Group.removeAllViews();
								}catch (Exception e){}


								Cargar_Info_Template_Parques(TipoSinCategoria);
								Estoy_EnCategoria_ITEMS=true;
								Flag_Cargada_Info = true;
							}catch (Exception e){}
						}
					});
					break;
			}
			}catch (Exception e){}
		}
		@Override
		protected Boolean doInBackground(String ... params) {
			try {
				// Uses ID_Item unless it is 0, for example ID_Item 0 with parameter 12 queries
				// item 12.
				int iditem_interno = ID_Item;
				if (ID_Item==0){
					iditem_interno=ID_Item_PARAM;
				}
				Logger.debugSR1_Basic("MAPS","ID_Item_ "+ID_Item_PARAM+" ID_Item "+ID_Item);
				Log.d("MAPS","params roomviewmore2 inbackground"+ID_Modulo +" " + iditem_interno+" "+Integer.valueOf(params[0])+" :"+params[1]);

				// The result replaces the shared item list. An exception leaves the previous list
				// in place, and the task still returns true.
				Obtener_Todos_Item_Modulo = Funciones_Utilidades.ObtenerItemsItems_Categoria_(Integer.valueOf(params[0]), ID_Modulo, iditem_interno, context, params[1]);

				Log.d("MAPS","params roomviewmore3 inbackground"+Obtener_Todos_Item_Modulo.size());
			}catch (Exception e){
			}

			return true;
		}
	}

	/**
	 * Loads everything for the module and item: the item id, categories, items, titles and main
	 * image, then removes categories with no items. onPostExecute then chooses between a category
	 * list, a jump to the single item and an item list.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean>{
		public CargandoInfoSegundoPlano (){
		}

		@Override
		protected void onPreExecute() {
		try {
			// Same loading view as the category task, shown until onPostExecute runs.
			Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9));

		Layout_Fondo.addView(Loading);
		}catch (Exception e){
	}
		}
		
		@Override
		protected void onPostExecute(Boolean resul) {
			try{
				Layout_Fondo.removeView(Loading);
			}catch (Exception e){}

			try{
				switch (id_Template){
					case 4:
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
			Layout_Fondo.addView(Relative_Superior);
			Layout_Fondo.addView(Relative_Inferior);

			Logger.debugSR1_Full("ROOM", "Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(), "");
			Logger.debugSR1_Full("ROOM", "Obtener_Todos_Item_Modulo.size(): "+Obtener_Todos_Item_Modulo.size(), "");
			// More than one category shows categories. At most one category with exactly one item
			// jumps to entry 88. More than one item shows items. Zero items adds nothing. For
			// example, one category with three items gives an item list.
			if (Obtener_Categorias_Modulo.size()>1){
				Logger.debugSR1_Full("ROOM", "Obtener_Categorias_Modulo.size()>1", "");
				Cargar_Info_Template_SR1(TipoCategoria);
			}else if (Obtener_Categorias_Modulo.size()<=1&&Obtener_Todos_Item_Modulo.size()==1){
				Logger.debugSR1_Full("ROOMS", "NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM", "");
				TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
				parametros_tree.put("module",String.valueOf(ID_Modulo));
				parametros_tree.put("item",String.valueOf(cogeIdCorrecto()));
				parametros_tree.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
				parametros_tree.put("map",String.valueOf(1));
				try{
					// The title is the first category's name; when that throws, Name_titulo or the
					// module name is used.
					parametros_tree.put("titulo",Obtener_Categorias_Modulo.get(0).getcategory_name());
				}catch (Exception e){
					String titulo = "";
					if (Name_titulo==null){
						titulo=Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
					}else{
						titulo=Name_titulo;
					}
					parametros_tree.put("titulo",titulo);
				}
				if (id_voucher!=0) {
					parametros_tree.put("voucher", String.valueOf(id_voucher));
				}
				final Navegacion navegacion = new Navegacion(88,0,parametros_tree);
				// Passed to Elemento_anterior_al_actual rather than Aniadir_Elemento, as in the
				// single-item case of Cargar_Info_Template_SR1.
				Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
				ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
			}else if (Obtener_Todos_Item_Modulo.size()>1){
				Logger.debugSR1_Full("ROOMS", "TIPO SIN CATEGORIAS", "");
				Cargar_Info_Template_SR1(TipoSinCategoria);
			}
			// The flags are set in every branch, including the jump, so the next button uses
			// "tipo" 6.
			Estoy_EnCategoria_ITEMS=false;
			Flag_Cargada_Info = true;
			}});
				break;
				case 7:
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {

							// The map button is set before the list, from the items loaded in
							// doInBackground.
							addMapParks(1);
							Layout_Fondo.addView(Relative_Inferior);
			Logger.debugSR1_Full("ROOM", "Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(), "");
			Logger.debugSR1_Full("ROOM", "Obtener_Todos_Item_Modulo.size(): "+Obtener_Todos_Item_Modulo.size(), "");
			if (Obtener_Categorias_Modulo.size()>1){
				Logger.debugSR1_Full("ROOM", "Obtener_Categorias_Modulo.size()>1", "");
				Cargar_Info_Template_Parques(TipoCategoria);
			}else if (Obtener_Categorias_Modulo.size()<=1&&Obtener_Todos_Item_Modulo.size()==1){
				Logger.debugSR1_Full("ROOMS", "NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM", "");
				TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
				parametros_tree.put("module",String.valueOf(ID_Modulo));
				parametros_tree.put("item",String.valueOf(cogeIdCorrecto()));
				parametros_tree.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
				parametros_tree.put("map",String.valueOf(1));
				try{
					parametros_tree.put("titulo",Obtener_Categorias_Modulo.get(0).getcategory_name());
				}catch (Exception e){
					String titulo = "";
					if (Name_titulo==null){
						titulo=Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
					}else{
						titulo=Name_titulo;
					}
					parametros_tree.put("titulo",titulo);
				}
				if (id_voucher!=0) {
					parametros_tree.put("voucher", String.valueOf(id_voucher));
				}
				final Navegacion navegacion = new Navegacion(88,0,parametros_tree);
				Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
				ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
			}else if (Obtener_Todos_Item_Modulo.size()>1){
				Logger.debugSR1_Full("ROOMS", "TIPO SIN CATEGORIAS", "");
				Cargar_Info_Template_Parques(TipoSinCategoria);
			}
			Estoy_EnCategoria_ITEMS=false;
			Flag_Cargada_Info = true;
				}});
			break;
			}
			}catch (Exception e){}
		}
		
		@Override
		protected Boolean doInBackground(String ... params) {
			try {
				// Without an item parameter, the first module item's id_Item is used. If that list
				// is empty, get(0) throws and the catch skips all the remaining loads.
				if (ID_Item_PARAM==-1){
					ID_Item = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null).get(0).getid_Item();
				}else{
				// Coge el ITEM relacionado con el Modulo.
				ID_Item =ID_Item_PARAM;
				}
// ID_Item must be fixed first because every query below takes it, and the category filter needs
// both the category and item lists.
Log.d("ROOMS","EL ID_Item ES: "+ ID_Item+" "+ID_Item_PARAM);




// Coge las Categorias y le mete los items relacionados con las categorias si es que tiene.
Obtener_Categorias_Modulo = Funciones_Utilidades.Obtener_item_item_Category(ID_Modulo, ID_Item, context);


// Coge todos los Items dados un Modulo.
Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Item_Item(ID_Modulo, ID_Item, context);

// Coge el Titulo de Modulo.
Name_titulo = Funciones_Utilidades.Obtener_Name_For_Modulo_Custom(ID_Modulo, ID_Item, context);
				Logger.debugSR1_Full("NAME","Name_titulo: EL NOMBRE DEL CUSTOM ES: "+ Name_titulo,"");


				// The default-language title is loaded only for analytics.
				Name_tituloAnalytics = Funciones_Utilidades.Obtener_Name_For_Modulo_Custom_LanguageDefecto(ID_Modulo, ID_Item, context);
// Obtiene la imagen principal.
Id_Imagen_Principal = Funciones_Utilidades.Obtener_ID_Photo_For_Modulo_Custom(ID_Modulo, ID_Item, context);

// Filtra las categorias que no tienen items.
Obtener_Categorias_ModuloAuxFiltro.clear();
// Keeps, in their original order, only the categories that have at least one item. For example,
// categories 5 and 8 with items only in 8 leave just 8.
for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
	Product_Categories_Item category = Obtener_Categorias_Modulo.get(i);
	boolean tiene_elementos = checkElements(category.getid());
	if (tiene_elementos){
		Log.d("ORDER", "EL ORDEN DE CATEGORIA ES: "+ category.getid());
		Log.d("ORDER", "EL NAME DE CATEGORIA ES: "+ category.getcategory_name());
		Log.d("ORDER", "******************");
		Obtener_Categorias_ModuloAuxFiltro.add(category);
	}
}
// After the swap, both fields refer to the same list object.
Obtener_Categorias_Modulo.clear();
Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;

			}catch (Exception e){
				
			}

		return true;
		}	
	}

	/**
	 * Returns ID_Item when it is non-zero, otherwise ID_Item_PARAM when that is non-zero,
	 * otherwise ID_Item. For example, 0 and 12 give 12, 7 and 12 give 7, and 0 and 0 give 0.
	 */
	public static int cogeIdCorrecto(){
		int id_item_aux;
		if (ID_Item!=0){
			id_item_aux = ID_Item;
		}else if (ID_Item_PARAM != 0){
			id_item_aux = ID_Item_PARAM;
		}else{
			id_item_aux = ID_Item;
		}
		return id_item_aux;
	}

	/**
	 * Builds a suffix from the name, for example "Pool" with isitem true becomes " - Pool -
	 * Items". Only module 43 sends it, as "Custom Services - Pool - Items"; other modules just log
	 * it.
	 */
	public static void pintaAnalytics(String str_analytics, boolean isitem){
		if (Utils.checkStr(str_analytics)){
			str_analytics = " - "+str_analytics;
			if (isitem) {
				str_analytics = str_analytics+" - Items";
			}
		}else{
			str_analytics="";
		}
		// str_analytics is never null at this point, so every case that is not sent reaches the
		// log branch.
		if (Utils.checkStr(str_analytics) && ID_Modulo == 43){
			AnalyticsUtils.setScreenAnalytics("Custom Services" + str_analytics, context,true);
		}else if (str_analytics != null){
			Logger.debugSR1_Basic("ANALYTICS","esta en fragmentroomviewmore, pero esta vacio o modulo no es custom: "+ str_analytics + " modulo:" + ID_Modulo);
		}

	}

	/**
	 * Shows the navigation bar location icon when any loaded item has both latitud and longitud
	 * different from -1, and hides the button otherwise. For example, an item at (40.4, -1) does
	 * not count. Module 7 always hides it. sitio 1 and 2 differ only in log text, and any other
	 * value changes nothing.
	 */
	public static void addMapParks(int sitio){
		Logger.debugSR1_Basic("MAPA","addMapParks");
		if (ID_Modulo != 7) {
			if (sitio==1) {
				boolean tienemapa = false;
				if (Obtener_Todos_Item_Modulo!=null){
					for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
						Clase_Item_Item modulo_generico_aux = Obtener_Todos_Item_Modulo.get(i);
						// Both coordinates must be set; -1 in either one counts as no position.
						if (!(modulo_generico_aux.getlatitud() == -1 || modulo_generico_aux.getlongitud() == -1)) {
							Logger.debugSR1_Basic("MAPA", "1 LAT:" + modulo_generico_aux.getlatitud() + " LON:" + modulo_generico_aux.getlongitud());
							tienemapa = true;
							break;
						}
					}
				}
				Logger.debugSR1_Basic("MAPA","1 "+tienemapa);
				if (tienemapa) {
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				} else {
					Gestion_Nav_Bar.HideRightButon();
				}
			}else if (sitio==2){
				boolean tienemapa = false;
				if (Obtener_Todos_Item_Modulo!=null){
					for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
						Clase_Item_Item modulo_generico_aux = Obtener_Todos_Item_Modulo.get(i);
						if (!(modulo_generico_aux.getlatitud() == -1 || modulo_generico_aux.getlongitud() == -1)) {
							Logger.debugSR1_Basic("MAPA", "2 LAT:" + modulo_generico_aux.getlatitud() + " LON:" + modulo_generico_aux.getlongitud());
							tienemapa = true;
							break;
						}
					}
				}
				Logger.debugSR1_Basic("MAPA","2 "+tienemapa);
				if (tienemapa) {
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				} else {
					Gestion_Nav_Bar.HideRightButon();
				}
			}
		}else{
			Gestion_Nav_Bar.HideRightButon();
		}
	}



}
