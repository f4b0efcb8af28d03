/*
 * Builds a list screen for one module: it shows either that module's categories or its items, and
 * each row navigates onward. onCreateView reads the module, category and voucher ids from
 * Almacen_Navegacion and chooses a layout by template id (4, 5 or 7) through CargarTemplate. It
 * then starts an AsyncTask: CargandoInfoSegundoPlano loads categories and items for the whole
 * module, and CargandoInfoSegundoPlano_2_VIEW loads the items of one category. Every view
 * reference, list and id sits in static fields shared by the fragment, the static builders and
 * both tasks. The template builder must therefore run before a task's onPostExecute, which
 * attaches Relative_Superior and Relative_Inferior to Layout_Fondo and fills Radio_Group with rows
 * from Obtener_Fila.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

/**
 * Serves as a TabButtonControl, so the tab bar's back and next buttons call into this fragment;
 * its state lives in statics and so is shared by every instance.
 */
public class FragmentGeneric extends Fragment implements TabButtonControl{

	/**
	 * Vertical content container inside ScrollView_General (SR1 and parks layouts), or the
	 * container passed to the lobby builder (template 5); the tasks add the loading view and the
	 * two regions to it, and onDestroy drops the reference.
	 */
	static LinearLayout Layout_Fondo=null;
	/**
	 * Root view last built by CargarTemplate; onCreateView returns this same object, so onDestroy
	 * releases drawables from the view that was actually shown.
	 */
	static View view=null;
	/**
	 * Set from the container in onCreateView and cast to Activity by the tasks for runOnUiThread,
	 * so the container must belong to an Activity.
	 */
	static Context context=null;
	/**
	 * Scroll wrapper around Layout_Fondo; it is rebuilt by each template builder.
	 */
	static ScrollView ScrollView_General=null;
	/**
	 * Header region: the image plus title in SR1, or the title and subtitle box in parks.
	 * onCreateView nulls it, so a builder that fails leaves it null and the later addView throws
	 * into the surrounding catch.
	 */
	static RelativeLayout Relative_Superior=null;
	/**
	 * List region that holds Radio_Group and the hidden no-info panel; it is attached to
	 * Layout_Fondo only once data has loaded.
	 */
	static RelativeLayout Relative_Inferior=null;
	/**
	 * Items shown or indexed by row position. CargandoInfoSegundoPlano reassigns it with every
	 * item of the module, and the category task reassigns it with one category's items.
	 */
	static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo=new ArrayList<>();
	/**
	 * Categories of the module. After CargandoInfoSegundoPlano it holds only categories that own
	 * at least one item, and its size decides whether a category list is shown.
	 */
	static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo=new ArrayList<>();
	/**
	 * Scratch list for that filter. Once the task ends, Obtener_Categorias_Modulo points at this
	 * same list object, so both fields hold the same entries until the next run.
	 */
	static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro=new ArrayList<>();
	/**
	 * Template id from TemplateType. CargarTemplate, Obtener_Fila, load_generic_detail and both
	 * tasks switch on it; only 4, 5 and 7 produce views or actions.
	 */
	static int id_Template=1;
	/**
	 * -1 means not read from navigation; onCreateView resets it before parsing "module". The row
	 * click handlers compare it with 10 and with 7 to pick special routes.
	 */
	static int ID_Modulo=0;
	/**
	 * Category id from navigation, or -1 when there is none; Cargar_Info_Template_Parques and the
	 * module-10 redirect branch on it.
	 */
	static int ID_Category=0;
	/**
	 * Optional "item_lobby" navigation parameter; it is passed only to the lobby builder for
	 * template 5.
	 */
	static int id_item_lobby=-1;

	/**
	 * Row kind flags compared against the Tipo argument: 1 builds rows from
	 * Obtener_Categorias_Modulo, 0 builds rows from Obtener_Todos_Item_Modulo.
	 */
	static int TipoCategoria=1;
	static int TipoSinCategoria=0;
	/**
	 * Row container. It is a plain vertical LinearLayout in SR1 and a RadioGroup (itself a
	 * LinearLayout) in parks; each Cargar_Info method clears it before adding rows.
	 */
	static LinearLayout Radio_Group=null;
	/**
	 * True after the category task fills the screen and false after the module task does;
	 * nextTabButtonAction reads it to send tipo 11 or 12.
	 */
	static boolean Estoy_EnCategoria_ITEMS=false;
	/**
	 * Spinner that the category task adds in onPreExecute and removes in onPostExecute.
	 */
	static View Loading=null;
	/**
	 * Vertically centred column inside Relative_Superior that stacks the title and subtitle; only
	 * the parks builder creates it.
	 */
	static LinearLayout Linear_Superior=null;
	/**
	 * Header picture. Only Cargar_Template_SR1 creates it, and a tap opens the image viewer set up
	 * by CargarEventoImagen or CargarEventoImagenDefault.
	 */
	static CacheImageView ImageView_Principal_Destacada=null;
	/**
	 * Header title. The row click handlers also read its text as the "titulo" passed to the next
	 * screen, which is why those reads sit in try blocks.
	 */
	static TextView TextView_Titulo_Modulo=null;
	static TextView TextView_Subtitulo_Modulo=null;

	/**
	 * Set once a task's onPostExecute has finished choosing what to show; nextTabButtonAction does
	 * nothing until it is true.
	 */
	static boolean Flag_Cargada_Info=false;

	/**
	 * "titulo" navigation parameter written to the nav bar; it stays "" when the lookup throws,
	 * and the logo is shown instead.
	 */
	static String Titulo_param="";

	/**
	 * When null, the parks code uses the module name from ObtenerNombreModulo as the title.
	 */
	static String Name_titulo=null;
	/**
	 * Category name taken from the "name" parameter on the last-navigation-element path; in parks
	 * it is preferred as the title sent to item detail.
	 */
	static String name_categoria=null;
	/**
	 * Voucher id. The handlers forward it whenever it is not 0, so the -1 set by onCreateView is
	 * forwarded as voucher=-1 unless a "voucher" parameter replaced it.
	 */
	static int id_voucher=0;


	/**
	 * Frees bitmaps in the shown view tree and drops the layout references before asking for a GC.
	 * Other statics (regions, lists, ids) keep their values until the next onCreateView resets
	 * them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debugSR1_Full("MEMORY_LOBBY","----------------onDestroy FragmentGeneric","");
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	/**
	 * Resets per-screen state, builds the layout for the current template, then starts exactly one
	 * loader task, chosen by the navigation parameters.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Relative_Inferior=null;
		Relative_Superior=null;
		Titulo_param="";
		Name_titulo=null;
		name_categoria=null;

		// getNavegacionSiSoloUnElemento may give no element; the resulting exception is swallowed
		// so the title stays "".
		try{
			Titulo_param=Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");
		}catch(Exception e){
		}


		// The template must be known before CargarTemplate, and Titulo_param must already be set
		// because the builders write it into the nav bar.
		id_Template=TemplateType.getTemplateEstablishment();

		View view=CargarTemplate(container,id_Template);
		// context is assigned only after the builders run; they take their context from the
		// container, while the tasks and row builders later use this static.
		context=container.getContext();
		if(ManagerInterno.getCurrentView()==7){
		}

		// Cleared before parsing so values from a previous screen never leak in: the ids become -1
		// and the flag false until a task completes.
		Flag_Cargada_Info=false;
		id_voucher=-1;
		ID_Category=-1;
		ID_Modulo=-1;
		id_item_lobby=-1;
		try{
			// Two sources of parameters: the single navigation element when there is exactly one,
			// otherwise the last element of Almacen_Navegacion.
			Navegacion nav=Almacen_Navegacion.getNavegacionSiSoloUnElemento();
			if(nav!=null){
				Logger.debugSR1_Full("NAV_MENU_LATERAL","nav!=null","");
				// A missing or non-numeric "module" throws out to the outer catch, which starts
				// CargandoInfoSegundoPlano with ID_Modulo still -1.
				int id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
				ID_Modulo=id_modulo;

				try{
					// Optional; when absent or unparsable it stays -1.
					id_item_lobby=Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
				}catch (Exception e){}

				try{
					// Three outcomes: a valid id other than -1 starts the category task with [id,
					// name]; -1 or a missing or unparsable value starts the module task. Example:
					// module=3, category=12 runs CargandoInfoSegundoPlano_2_VIEW with {"12",
					// name}, while module=3, category=-1 runs CargandoInfoSegundoPlano.
					int id_category=Integer.valueOf(nav.Obtener_Parametro("category"));
					Logger.debugSR1_Full("testin app3","id_category en segundo plano"+id_category,"");
					// The category analytics screen name is the module name with " - Category"
					// appended, for example "Shops - Category".
					if(id_category!=-1){
						ID_Category=id_category;
						String name = Funciones_Utilidades.Obtener_Category_Name_Ids(id_modulo,id_category, context);
						String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
						name_modulo=name_modulo + " - Category";
						AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);

						//hay category
						TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(new String[]{String.valueOf(id_category),name}));
					}else{
						// Each task is started by its own execute call, and that return value is
						// handed to TaskHelper.execute.
						TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new String[]{}));
					}
				}catch(Exception e){
					//no hay category
					TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new String[]{}));
				}
				Logger.debugSR1_Full("nav!=null: ","");
			}else{
				// On this path a category is required: "category" is parsed without its own try,
				// so a missing value jumps to the outer catch and the module task instead.
				Logger.debugSR1_Full("NAV_MENU_LATERAL","else","");
				//utilizo el ultimo elemento de la navegacion
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					Logger.debugSR1_Full("NAV_MENU_LATERAL","Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null","");
					nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
					// Same module and lobby parsing as the single-element path; the voucher is
					// read only on this path.
					int id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
					try{
						id_item_lobby=Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
					}catch (Exception e){}
					ID_Modulo=id_modulo;
					try{
						id_voucher=Integer.valueOf(nav.Obtener_Parametro("voucher"));
					}catch(Exception e){
						//no existe
					}
					int id_category=Integer.valueOf(nav.Obtener_Parametro("category"));
					ID_Category=id_category;
					// The "name" parameter becomes both the task's category name and
					// name_categoria, which parks rows later use as the detail title.
					String name = nav.Obtener_Parametro("name");
					name_categoria=name;
					String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
					name_modulo=name_modulo + " - Category";
					AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);

					TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(new String[]{String.valueOf(id_category),name}));

					Logger.debugSR1_Full("Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null ID_Category: "+ID_Category, "");
				}else{
					Logger.debugSR1_Full("else Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null ID_Category: "+ID_Category, "");
					TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new String[]{}));
				}
			}
		}catch(Exception e){
			// Fallback whenever parsing fails anywhere above: the whole-module loader runs with
			// whatever ids were set before the failure.
			new CargandoInfoSegundoPlano().execute(new String[]{});
			e.printStackTrace();
		}
		return view;
	}


	/**
	 * Navigation is a stack held in Almacen_Navegacion, so going back is delegated to it entirely.
	 */
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}
	/**
	 * Only template 7 reacts, and only after a task has finished. It pushes screen 156 with the
	 * current module and category.
	 */
	@Override
	public void nextTabButtonAction() {
		switch(id_Template){
			case 7:
				// Before loading finishes, Obtener_Categorias_Modulo may still be empty or stale,
				// so the flag keeps this from sending wrong data.
				if(Flag_Cargada_Info){
					TreeMap<String, String> parametros_tree=new TreeMap<>();
					parametros_tree.put("module", String.valueOf(ID_Modulo));
					parametros_tree.put("item", String.valueOf(-1));
					parametros_tree.put("category", String.valueOf(ID_Category));

					// Tipo 11 is sent while showing one category's items. Otherwise tipo 12
					// carries every listed category id as a JSON array, for example categories 4
					// and 9 give categories_module "[4,9]".
					if(Estoy_EnCategoria_ITEMS){
						parametros_tree.put("tipo", String.valueOf(11));
					}else{
						Logger.debugSR1_Full("NEW_MAPA","NO ES UNA CATEGORIA: ","");
						//no es una categoria, por lo tanto muestra todas las categorias
						JSONArray jsonarr_cat=new JSONArray();
						for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
							jsonarr_cat.put(Obtener_Categorias_Modulo.get(i).getid_categoria());
						}
						parametros_tree.put("categories_module", jsonarr_cat.toString());
						parametros_tree.put("tipo", String.valueOf(12));
					}

					parametros_tree.put("name", "");

					parametros_tree.put("detail", String.valueOf(1));
					// The entry is pushed before show so that screen 156 can read these parameters
					// from the navigation store.
					Navegacion navegacion=new Navegacion(156,0,parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(156, MenuManager.getMeFragmentManager(),0,0, String.valueOf(156));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the root for the given template, or null for any other id or when the template 5 or
	 * 7 builder throws. The static view is cleared first so no earlier root is returned.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		view=null;
		switch(id_Template){
			// Templates 4 and 7 set up the nav bar the same way: only the left icon, the app logo,
			// the back tab, then the title or the logo.
			case 4:
				//icono menu lateral
				Gestion_Nav_Bar.HideALLOnlyLeft();
				//icono centro
				Gestion_Nav_Bar.LoadLogoApp();
				//icono right back tab
				NavegacionMenuManager.setBackTabNuevoManager();

				// An empty title falls back to the logo; an exception here (for example a null
				// Titulo_param) also leaves the logo showing.
				try{
					//pongo titulo
					Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
					//si viene vacío pongo el logo
					if(Titulo_param.equals("")){
						Gestion_Nav_Bar.LoadLogoApp();
					}
				}catch (Exception e){
					//si no lo coge, pongo el logo
					Gestion_Nav_Bar.LoadLogoApp();
				}
				view=Cargar_Template_SR1(container);

				break;
			// Template 5 hands a fresh Layout_Fondo to the lobby builder; CargandoInfoSegundoPlano
			// later fills that same container through Load_View_Lobby_Generic_Container_Info.
			case 5:
				try{
					Layout_Fondo=new LinearLayout(container.getContext());
					view=Gestion_View_Lobby.Load_View_Lobby_Generic_Template(container, Layout_Fondo);
				}catch(Exception e){
				}
				break;

			//parques
			case 7:
				//icono menu lateral
				Gestion_Nav_Bar.HideALLOnlyLeft();
				//icono centro
				Gestion_Nav_Bar.LoadLogoApp();
				//icono right back tab
				NavegacionMenuManager.setBackTabNuevoManager();

				try{
					//pongo titulo
					Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
					//si viene vacío pongo el logo
					if(Titulo_param.equals("")){
						Gestion_Nav_Bar.LoadLogoApp();
					}
				}catch (Exception e){
					//si no lo coge, pongo el logo
					Gestion_Nav_Bar.LoadLogoApp();
				}
				// A failure while building the parks layout is swallowed and returns a null root.
				try{
					view=Cargar_Template_Parques(container);
				}catch(Exception e){
				}
				break;
			default:
				break;
		}
		return view;
	}
	/**
	 * Builds Layout_root > ScrollView_General > Layout_Fondo and prepares the header and list
	 * regions without attaching them; the tasks add both to Layout_Fondo after loading, so the
	 * header and rows appear together.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){

		Context context=container.getContext();

		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty listener makes the root clickable, so it takes taps on blank areas instead of
		// passing them through.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		// Layout_Fondo is the scroll child that the loading view, header and list go into.
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum height is 90% of the device height, for example 1728 px on a 1920 px screen, so
		// the background fills the screen even with few rows.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

		// Header height is 35% of the screen, for example 672 px on 1920; the header image
		// requests the same height.
		Relative_Superior=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Superior=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);

		ImageView_Principal_Destacada=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

		Relative_Superior.addView(ImageView_Principal_Destacada);

		// The title band sits on the header's bottom edge with the shared band height from
		// getTamanioFaldonGeneric; Cargar_Info_Template_SR1 later gives it a decoration image as
		// background.
		TextView_Titulo_Modulo=new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				Utils.getTamanioFaldonGeneric());
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Modulo);


		Relative_Inferior=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);


		// The template margin surrounds Radio_Group on all four sides.
		final int margen=Utils.getTamanioMargenTemplate(context);

		LinearLayout linearLayout_Group=new LinearLayout(context);
		LinearLayout.LayoutParams lp_linearLayout_Group=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout_Group.setLayoutParams(lp_linearLayout_Group);
		Relative_Inferior.addView(linearLayout_Group);

		// Rows are appended here by Obtener_Fila in list order.
		Radio_Group=new LinearLayout(context);
		LinearLayout.LayoutParams lp_radioGroup=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp_radioGroup.setMargins(margen, margen, margen, margen);
		Radio_Group.setLayoutParams(lp_radioGroup);
		Radio_Group.setOrientation(LinearLayout.VERTICAL);
		linearLayout_Group.addView(Radio_Group);

		// The no-info panel starts INVISIBLE, so it still takes layout space inside
		// Relative_Inferior while hidden.
		LinearLayout linearLayout_No_info=new LinearLayout(context);
		LinearLayout.LayoutParams lp_linearLayout_No_info=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
		linearLayout_No_info.setVisibility(View.INVISIBLE);
		Relative_Inferior.addView(linearLayout_No_info);

		ImageView imageView_no_info=new ImageView(context);
		LinearLayout.LayoutParams lp_imageView_no_info=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		imageView_no_info.setLayoutParams(lp_imageView_no_info);
		linearLayout_No_info.addView(imageView_no_info);

		TextView textView_no_info=new TextView(context);
		LinearLayout.LayoutParams lp_textView_no_info=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.15));
		textView_no_info.setLayoutParams(lp_textView_no_info);
		linearLayout_No_info.addView(textView_no_info);

		// Only the scroll chain is attached here; the two regions stay detached until a task adds
		// them.
		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}


	/**
	 * Builds one full-width row for the SR1 style and appends it to Radio_Group. Tipo selects
	 * whether item_id indexes the items (0) or the categories (1), and an index beyond the list
	 * throws IndexOutOfBoundsException.
	 */
	public static void Obtener_FilaVieja(final Context context,final int item_id,final int Tipo){
		// Row height comes from the template; the bottom margin is 10% of it, for example 200 px
		// rows get a 20 px gap.
		final int altura_fila=TemplateType.getTamanioFilasListados(context);

		final LinearLayout Layout_fila_margen=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila_margen=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				altura_fila);
		Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_fila_margen.setMargins(0,0,0,(int)(altura_fila*0.1));
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);


		// Item rows get a square thumbnail the height of the row, or a default image when the item
		// has none.
		CacheImageView imageView_item=new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_item=new LinearLayout.LayoutParams(
				altura_fila,
				altura_fila);
		imageView_item.setLayoutParams(lp_imageView_item);
		if(TipoSinCategoria==Tipo){
			if(Obtener_Todos_Item_Modulo!=null){
				if(Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null&&Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
					//sin default
					imageView_item.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),altura_fila,altura_fila,0,true,3,2,1,1,0);
					Layout_fila_margen.addView(imageView_item);
				}else{
					UtilsImagen.EstablecerImagenDefault(1, imageView_item, context,8,2,3,String.valueOf(0));
					Layout_fila_margen.addView(imageView_item);
				}
			}
		}else{
			// Category rows never add the image view; it is only given a 0×0 size.
			if(Obtener_Categorias_Modulo!=null){
				LinearLayout.LayoutParams lp_imageView_item_=new LinearLayout.LayoutParams(0,0);
				imageView_item.setLayoutParams(lp_imageView_item_);
			}
		}



		final TextView textView_item=new TextView(context);
		LinearLayout.LayoutParams lp_textView_item=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		textView_item.setLayoutParams(lp_textView_item);
		// Text style and background come from template keys: ITEM_LIST for item rows,
		// LIST_CATEGORY for category rows.
		if(TipoSinCategoria==Tipo){
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
		}else{
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);

		}



		// Shows a pressed look on ACTION_DOWN and restores the normal background and font on UP or
		// CANCEL. It returns false so the scroll view and the click listener still receive the
		// event.
		Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(TipoSinCategoria==Tipo){
						String imagen_panel="BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}else{
						String imagen_panel="BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}
				}else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
					if(TipoSinCategoria==Tipo){
						String imagen_panel="BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}else{
						String imagen_panel="BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

					}



				}
				//no consume el evento para que se pueda seguir scrolleando
				return false;
			}
		});
		// The visible row text is kept as the tag so the click handler can reuse it as the next
		// screen's title.
		Layout_fila_margen.setTag(textView_item.getText());
		// Category rows: for module 10 they open screen 214 for that category; for other modules
		// they push module, category and name, the keys onCreateView reads to start the category
		// task. Item rows open the item detail.
		Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Pressing only repaints the row; navigation happens here on click.
				if(TipoCategoria==Tipo){
					// Module 10 takes screen 214 with Item set to the category id; the title
					// prefers the row text and falls back to the header title.
					if(ID_Modulo==10){
						//activities especial
						TreeMap<String, String> parametros_tree=new TreeMap<>();
						parametros_tree.put("position", String.valueOf(0));parametros_tree.put("titulo",Obtener_Categorias_Modulo.get(item_id).getName_category());parametros_tree.put("Item", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						String texto_fila=arg0.getTag().toString();
						if(Utils.checkStr(texto_fila)){
							parametros_tree.put("titulo",texto_fila);
						}else{
							try{
								parametros_tree.put("titulo",TextView_Titulo_Modulo.getText().toString());
							}catch (Exception e){
							}
						}
						Navegacion navegacion=new Navegacion(214,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);

						ManagerInterno.show(214, MenuManager.getMeFragmentManager(),1,0, String.valueOf(214));
					}else{
						// The pushed entry carries "category", so opening it runs onCreateView's
						// category-task path with this category.
						TreeMap<String, String> parametros_tree=new TreeMap<>();
						parametros_tree.put("module", String.valueOf(ID_Modulo));
						parametros_tree.put("item", String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid_Item()));
						parametros_tree.put("category", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						parametros_tree.put("name", Obtener_Categorias_Modulo.get(item_id).getName_category());
						try{
							parametros_tree.put("titulo",TextView_Titulo_Modulo.getText().toString());
						}catch (Exception e){
						}
						// Any non-zero voucher, including -1, is forwarded.
						if(id_voucher!=0){
							//hay voucher, por lo tanto es necesario
							parametros_tree.put("voucher", String.valueOf(id_voucher));
						}
						Navegacion navegacion=new Navegacion(ID_Modulo,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						int animacion_defecto=0;

						ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(),animacion_defecto,0, String.valueOf(ID_Modulo));
					}
				}else{

					//no tiene category o categoria al 0
					String titulo="";
					// The header text becomes the title passed to the detail screen.
					try{
						titulo=TextView_Titulo_Modulo.getText().toString();
					}catch (Exception e){
					}
					// map=1 and a false flag add a new navigation entry rather than replacing the
					// current one.
					load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(item_id).getid_Item(),id_voucher,1,titulo,false);
				}
			}
		});
		Layout_fila_margen.addView(textView_item);

		Radio_Group.addView(Layout_fila_margen);

	}

	/**
	 * Fills a built SR1 layout from the loaded lists. Nothing is added unless at least one item
	 * exists. Category mode needs more than one category to draw rows; item mode may instead
	 * redirect module 10 straight to screen 214.
	 */
	public static void Cargar_Info_Template_SR1(final int Tipo){
		// Clearing first lets this run again on the same layout without duplicating rows.
		Radio_Group.removeAllViews();

		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
		// With no items the list stays empty even if categories exist.
		if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){
			// Callers pass TipoCategoria only when more than one filtered category remains, so the
			// get(0) calls below have an element.
			if(TipoCategoria==Tipo){
				//CATEGORIA

				String imagen_faldon="MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE";

				Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4, imagen_faldon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context),Utils.getTamanioFaldonGeneric(),0,0);
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1,0);


				// Header image priority: first category's first image, then first item's first
				// image, then a default; the tap handler is chosen to match the image source.
				if(Obtener_Categorias_Modulo!=null){
					if(Obtener_Categorias_Modulo.get(0).getimages()!=null&&Obtener_Categorias_Modulo.get(0).getimages().size()>0){
						ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Categorias_Modulo.get(0).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);
						CargarEventoImagen(TipoCategoria);
					}else if(Obtener_Todos_Item_Modulo.get(0).getimages()!=null&&Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
						//imagen del primer item
						ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);

						CargarEventoImagen(TipoSinCategoria);
					}else{
						//no tiene imagenes, pone la imagen por defecto
						if(ID_Modulo==10){
							// Module 10 uses the DEFAULT_ACTIVITY_IMAGE template key; other
							// modules use the DEFAULT_IMAGE default.
							Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Destacada, 8, "DEFAULT_ACTIVITY_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,0);
							CargarEventoImagenDefault("DEFAULT_ACTIVITY_IMAGE");
						}else{
							UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context,8,2,5,"");

							CargarEventoImagenDefault("DEFAULT_IMAGE");
						}
					}
				}else{
					if(Obtener_Todos_Item_Modulo.get(0).getimages()!=null&&Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
						ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);
						CargarEventoImagen(TipoSinCategoria);
					}else{
						//va a poner su imagen por defecto
						UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context,8,2,5,"");
						CargarEventoImagenDefault("DEFAULT_IMAGE");
					}
				}



				// Rows are built only for more than one category; the header title is the module
				// name.
				if(Obtener_Categorias_Modulo.size()>1){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

					for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
						// Each row runnable captures its own index. Since this runs on the UI
						// thread, runOnUiThread runs each one at once, so rows are added in list
						// order.
						final int pos=i;
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Obtener_Fila(context,pos,Tipo);
							}
						});
					}
				}



			}else{
				//SIN CATEGORIA -> TRAE TODOS

				//para activities va directo a la category
				if(ID_Modulo==10){
					// Module 10 opened with a real category skips the list: screen 214 replaces
					// the current navigation entry and nothing is drawn here.
					try{
						// 0 and -1 both mean no category, so the normal item list is shown.
						if(ID_Category!=0&&ID_Category!=-1){
							TreeMap<String, String> parametros_tree=new TreeMap<>();
							parametros_tree.put("position", String.valueOf(0));parametros_tree.put("titulo",Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context));
							if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){
								String name_titulo=Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
								if(Utils.checkStr(name_titulo)){
									parametros_tree.put("titulo",name_titulo);
								}
							}
							String name_titulo = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo, ID_Category, context);
							if(Utils.checkStr(name_titulo)){
								parametros_tree.put("titulo",name_titulo);
							}
							parametros_tree.put("Item", String.valueOf(ID_Category));
							Navegacion navegacion=new Navegacion(214,0,parametros_tree);

							// Replacing the entry rather than adding one keeps back navigation
							// from returning to this list.
							Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);

							ManagerInterno.show(214, MenuManager.getMeFragmentManager(),10,0, String.valueOf(214));

							return;
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}

				// Item-list mode takes the ITEM_LIST decoration and background keys instead of the
				// category ones.
				Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4,"MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context),Utils.getTamanioFaldonGeneric(),0,0);
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1,0);




				// The header uses the first item's first image, or the default image and default
				// tap handler.
				if(Obtener_Todos_Item_Modulo.get(0)!=null&&Obtener_Todos_Item_Modulo.get(0).getimages()!=null&&Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){
					//imagen del primer item
					ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);
					CargarEventoImagen(TipoSinCategoria);
				}else{

					//va a poner su imagen por defecto
					UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context,8,2,5,"");

					CargarEventoImagenDefault("DEFAULT_IMAGE");
				}
				// Header title is the first item's display name.
				if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}

				// One row per item, in list order, each with its item index.
				for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
					final int pos=i;
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Obtener_Fila(context,pos,Tipo);
						}
					});
				}

			}
		}
	}

	/**
	 * Opens the image viewer (screen 62) at position 0 with the first image list of either the
	 * first category or the first item; bbdd=0 goes with these image lists.
	 */
	public static void CargarEventoImagen(final int Tipo){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TreeMap<String, String> parametros_tree=new TreeMap<>();
				parametros_tree.put("position", String.valueOf(0));

				// Tipo must match the source used for the header image so the viewer shows the
				// same picture set.
				if(TipoCategoria==Tipo){
					//coge la primera posicion
					parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Categorias_Modulo.get(0).getimagesString()));
				}else{
					//coge la primera posicion
					parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Todos_Item_Modulo.get(0).getimagesString()));
				}
				parametros_tree.put("bbdd", String.valueOf(0));
				Navegacion navegacion=new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(),10,0, String.valueOf(62));
			}
		});
	}


	/**
	 * Opens the image viewer with a one-element JSON array holding the id that GetIDForKey returns
	 * for key_default, sent as a string, with bbdd=5 to go with default images.
	 */
	public static void CargarEventoImagenDefault(final String key_default){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TreeMap<String, String> parametros_tree=new TreeMap<>();
				parametros_tree.put("position", String.valueOf(0));

				// The key is resolved on each tap rather than once when the listener is set.
				int imagen_default=Funciones_Utilidades.GetIDForKey(key_default);
				JSONArray jsonArray=new JSONArray();
				jsonArray.put(String.valueOf(imagen_default));
				parametros_tree.put("json",jsonArray.toString());


				parametros_tree.put("bbdd", String.valueOf(5));
				Navegacion navegacion=new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(),10,0, String.valueOf(62));
			}
		});
	}

	/**
	 * Reports whether any loaded item belongs to the category, stopping at the first match.
	 * Example: items in categories 3, 3 and 5 give true for 5 and false for 7; an empty list gives
	 * false.
	 */
	public static boolean checkElements(int id_categoria){
		boolean tiene_elementos=false;
		for(int z=0;z<Obtener_Todos_Item_Modulo.size();z++){
			if(Obtener_Todos_Item_Modulo.get(z).getid_Categoria() == id_categoria){
				//encuentro un elemento que cuelga de la category
				tiene_elementos=true;
				break;
			}
		}
		return tiene_elementos;

	}

	public static void Boton_Option(){
	}



	//parques

	public static View Cargar_Template_Parques(ViewGroup container){

		// Parks layout: the header sits directly in a vertical root above the scroll view, so it
		// stays fixed while rows scroll. Because Relative_Superior already has this root as
		// parent, CargandoInfoSegundoPlano's later Layout_Fondo.addView(Relative_Superior) throws
		// and is caught, and the header stays here.
		Context context=container.getContext();

		// Vertical orientation stacks the fixed header above the scroll view.
		LinearLayout Layout_root=new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// The header is attached before its LayoutParams are set below; the params are applied by
		// the later setLayoutParams call.
		Relative_Superior=new RelativeLayout(context);
		Layout_root.addView(Relative_Superior);


		// The scroll view holds Layout_Fondo, into which the tasks add only the list region for
		// this layout.
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum content height is 75% of the screen, lower than SR1's 90% because the fixed
		// header takes space above.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.75));

		// Header box is 80% of the screen width and 15% of its height, with a top margin; for
		// example 1080×1920 gives 864×288 px.
		int ancho_superior=(int)(Utils.getWidthDevice(context)*0.8);
		//top
		int margen=Utils.getTamanioMargenTemplate(context);


		LinearLayout.LayoutParams lp_Relative_Superior=new LinearLayout.LayoutParams(
				ancho_superior,
				(int)(Utils.getHeightDevice(context)*0.15));
		lp_Relative_Superior.setMargins(0,margen,0,0);

		Relative_Superior.setLayoutParams(lp_Relative_Superior);

		// A vertically centred column holds the title over the subtitle.
		Linear_Superior=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Linear_Superior=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		//centrado vertical
		Linear_Superior.setGravity(Gravity.CENTER_VERTICAL);
		Linear_Superior.setLayoutParams(lp_Linear_Superior);

		Relative_Superior.addView(Linear_Superior);

		// This layout has no ImageView_Principal_Destacada; its header shows only text over the
		// decoration image set by Cargar_Info_Template_Parques.
		TextView_Titulo_Modulo=new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Modulo.setLayoutParams(lp_TextView_Titulo_Modulo);
		Linear_Superior.addView(TextView_Titulo_Modulo);


		// Subtitle holds the category prompt text or the first item's name.
		TextView_Subtitulo_Modulo=new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Subtitulo_Modulo=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Subtitulo_Modulo.setLayoutParams(lp_TextView_Subtitulo_Modulo);
		Linear_Superior.addView(TextView_Subtitulo_Modulo);

		Relative_Inferior=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);

		// Rows go into this RadioGroup, which Cargar_Info_Template_Parques clears and refills.
		Radio_Group=new RadioGroup(context);
		RelativeLayout.LayoutParams lp_radioGroup=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		// setMargins changes the params object already set on Radio_Group, so the margins still
		// apply at the next layout pass.
		lp_radioGroup.setMargins(0,margen, margen,margen);
		Relative_Inferior.addView(Radio_Group);

		// Same hidden no-info panel as SR1; INVISIBLE keeps its space.
		LinearLayout linearLayout_No_info=new LinearLayout(context);
		LinearLayout.LayoutParams lp_linearLayout_No_info=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout_No_info.setLayoutParams(lp_linearLayout_No_info);
		linearLayout_No_info.setVisibility(View.INVISIBLE);
		Relative_Inferior.addView(linearLayout_No_info);

		ImageView imageView_no_info=new ImageView(context);
		LinearLayout.LayoutParams lp_imageView_no_info=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		imageView_no_info.setLayoutParams(lp_imageView_no_info);
		linearLayout_No_info.addView(imageView_no_info);

		TextView textView_no_info=new TextView(context);
		LinearLayout.LayoutParams lp_textView_no_info=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(context)*0.15));
		textView_no_info.setLayoutParams(lp_textView_no_info);
		linearLayout_No_info.addView(textView_no_info);

		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Fills a built parks layout. It paints a full-screen background, then either the category
	 * list (more than one category) or the item list, setting title and subtitle from Name_titulo,
	 * the module name, a string key or the first item.
	 */
	public static void Cargar_Info_Template_Parques(final int Tipo){
		Radio_Group.removeAllViews();

		// The full-screen background is applied even when there are no items.
		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
		//pinta el fondo de toda la pantalla
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		// Nothing past the background is drawn unless at least one item was loaded.
		if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){
			if(TipoCategoria==Tipo){
				//CATEGORIA

				String imagen_faldon="MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE";

				// The decoration image becomes Relative_Superior's background at full width and
				// 35% height.
				Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1, imagen_faldon,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,0);

				// A single remaining category draws no rows here.
				if(Obtener_Categorias_Modulo.size()>1){
					String texto;
					if(Name_titulo==null){
						texto = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
					}else{
						texto=Name_titulo;
					}
					Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

					// Subtitle text comes from the SELECT_CATEGORY_PARKS string key.
					String texto2 = Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CATEGORY_PARKS");
					Funciones_Utilidades.Pon_Atributos_texto_Full(texto2, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					// An exception while queuing rows is swallowed, so rows already added stay and
					// the rest are skipped.
					try{
						for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
							final int pos=i;
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Obtener_Fila(context,pos,Tipo);
								}
							});
						}
					}catch(Exception e){}
				}



			}else{

				//SIN CATEGORIA -> TRAE TODOS

				Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1,"MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,0);

				// Without a category the first item's name becomes the title; with one, the module
				// name (or Name_titulo) is the title and the first item's name the subtitle.
				// Example: ID_Category=12 gives module name over item name, and -1 gives the item
				// name alone.
				if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){
					if(ID_Category!=-1){
						//es category; si category=-1 no hay
						String texto;
						if(Name_titulo==null){
							texto = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
						}else{
							texto=Name_titulo;
						}
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}else{
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo,4,Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}
				}
				// Item rows follow in list order; their indices point into
				// Obtener_Todos_Item_Modulo.
				try{
					for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
						final int pos=i;
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Obtener_Fila(context,pos,Tipo);
							}
						});
					}
				}catch(Exception e){}

			}
		}
	}

	/**
	 * Builds one row for the current template and appends it to Radio_Group. It shares
	 * Obtener_FilaVieja's Tipo and index rules, and adds parks sizing, a framed image and parks
	 * text colouring for template 7.
	 */
	public static void Obtener_Fila(final Context context,final int item_id,final int Tipo){

		//cambia según template
		int altura_fila_aux=TemplateType.getTamanioFilasListados(context);
		// Template 4 and any template other than 7 use full-width rows whose image is as tall as
		// the row.
		int ancho_fila=LinearLayout.LayoutParams.MATCH_PARENT;
		int altura_imagen=altura_fila_aux;
		int margen_imagen_parques=0;
		int margen_texto_right_aux=0;
		boolean has_cuadro_imagen=false;
		boolean is_parques=false;
		String titulo_prametro_aux="";

		// Also fixes the title the click handler will send to the detail screen; it is read now,
		// not at click time.
		switch(id_Template){
			case 4:
				altura_fila_aux=TemplateType.getTamanioFilasListados(context);
				altura_imagen=altura_fila_aux;
				try{
					titulo_prametro_aux = TextView_Titulo_Modulo.getText().toString();
				}catch (Exception e){
				}
				break;
			// Parks sizing example: a 200 px row with a 20 px panel margin gives a 200×160 image
			// frame holding a 180×140 image, with a 2× percent right text margin.
			case 7:
				altura_fila_aux=TemplateType.getTamanioFilasListadosParques(context);
				altura_imagen=(int)(altura_fila_aux*0.8);
				margen_imagen_parques=Utils.getMargenPanelParkImagen(context);
				ancho_fila=LinearLayout.LayoutParams.WRAP_CONTENT;
				margen_texto_right_aux=Utils.getTamanioMargenTemplatePorcent(context)*2;
				has_cuadro_imagen=true;
				is_parques=true;
				// Detail title for parks: name_categoria first, then the first item's display
				// name, then the header title if still empty.
				try{
					if(name_categoria!=null){
						titulo_prametro_aux=name_categoria;
					}else{
						try{
							//puede que tenga nombre
							titulo_prametro_aux = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
						}catch (Exception e){
							e.printStackTrace();
						}
						//si sigue en blanco...
						if(!Utils.checkStr(titulo_prametro_aux)){
							titulo_prametro_aux = TextView_Titulo_Modulo.getText().toString();
						}
					}
				}catch (Exception e){
				}

				break;
			default:
				break;
		}



		// Final copies are needed because the anonymous listeners capture these values.
		final boolean is_parques_aux=is_parques;
		final int margen_texto_right=margen_texto_right_aux;
		final int altura_fila=altura_fila_aux;
		final String titulo_prametro=titulo_prametro_aux;

		// Outer wrapper row; in parks its WRAP_CONTENT width lets the row shrink to its content.
		LinearLayout Layout_fila=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila=new LinearLayout.LayoutParams(
				ancho_fila,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);


		// Inner row of fixed height, vertically centred, with a bottom gap of 10% of the row
		// height; it holds the image, text, background and listeners.
		final LinearLayout Layout_fila_margen=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila_margen=new LinearLayout.LayoutParams(
				ancho_fila,
				altura_fila);
		//centrado vertical
		Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
		Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_fila_margen.setMargins(0,0,0,(int)(altura_fila*0.1));
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
		Layout_fila.addView(Layout_fila_margen);


		//dentro contenedor

		final int ancho_imagen_sobre_panel=altura_fila-margen_imagen_parques;
		// The panel margin is subtracted from both sides of the image so it fits inside its framed
		// background.
		final int alto_imagen_sobre_panel=altura_imagen-margen_imagen_parques;

		final CacheImageView imageView_item=new CacheImageView(context);
		LinearLayout.LayoutParams lp_imageView_item=new LinearLayout.LayoutParams(
				ancho_imagen_sobre_panel,
				alto_imagen_sobre_panel);
		imageView_item.setLayoutParams(lp_imageView_item);
		// Category rows get no visible image: the view is sized 0×0 and never added.
		if(TipoSinCategoria==Tipo){
			if(Obtener_Todos_Item_Modulo!=null){


				// Parks rows add a spacer three percent-margins wide, then a RelativeLayout frame
				// with its own background that centres the image.
				if(has_cuadro_imagen){
					//estilo parques
					int margen_izq_imagen=Utils.getTamanioMargenTemplatePorcent(context)*3;
					//margen
					LinearLayout rel_imageView_item_margen_dentro=new LinearLayout(context);

					// The spacer takes the image height so the row height does not change.
					LinearLayout.LayoutParams lp_rel_imageView_item_margen_dentro=new LinearLayout.LayoutParams(
							margen_izq_imagen,
							altura_imagen);
					rel_imageView_item_margen_dentro.setLayoutParams(lp_rel_imageView_item_margen_dentro);
					Layout_fila_margen.addView(rel_imageView_item_margen_dentro);


					// The frame is row-height wide and image-height tall, and its background comes
					// from PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE.
					RelativeLayout rel_imageView_item=new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_rel_imageView_item=new RelativeLayout.LayoutParams(
							altura_fila,
							altura_imagen);
					lp_rel_imageView_item.addRule(RelativeLayout.CENTER_IN_PARENT);
					//centrado
					rel_imageView_item.setGravity(Gravity.CENTER);
					rel_imageView_item.setLayoutParams(lp_rel_imageView_item);
					//background de la imagen
					Funciones_Utilidades.Obtener_Image_Template(context, rel_imageView_item, 1, "PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), altura_fila, altura_imagen,0,0);

					rel_imageView_item.addView(imageView_item);


					// The image loads from the item's first image id, and only then is the frame
					// added to the row.
					if(Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null&&Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
						Logger.debugSR1_Full("ROOMS","Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0): "+ Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0),"");

						//sin default
						imageView_item.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context), ancho_imagen_sobre_panel,alto_imagen_sobre_panel,0,true,3,2,1,1,0,true);
						Layout_fila_margen.addView(rel_imageView_item);

					}else{
						//va a poner su imagen por defecto
						UtilsImagen.EstablecerImagenDefault(1, imageView_item, context,8,2,3,"");
					}




				}else if(Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null&&Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
					//sin default
					imageView_item.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),altura_fila,altura_fila,0,true,3,2,1,1,0,true);
					// Non-parks rows with images use a square thumbnail of row height.
					Layout_fila_margen.addView(imageView_item);
				}else{
					Logger.debugSR1_Basic("LOGIMAGE","default");
					//va a poner su imagen por defecto
					UtilsImagen.EstablecerImagenDefault(1, imageView_item, context,8,2,3,String.valueOf(0));
					Layout_fila_margen.addView(imageView_item);
				}
			}
		}else{
			// Category rows only size the image to 0×0.
			if(Obtener_Categorias_Modulo!=null){
				LinearLayout.LayoutParams lp_imageView_item_=new LinearLayout.LayoutParams(
						0,
						0);
				imageView_item.setLayoutParams(lp_imageView_item_);
			}
		}



		// In parks the text is WRAP_CONTENT wide so the row can shrink; elsewhere it fills the
		// rest of the row.
		final TextView textView_item=new TextView(context);
		LinearLayout.LayoutParams lp_textView_item=new LinearLayout.LayoutParams(
				ancho_fila,
				LinearLayout.LayoutParams.MATCH_PARENT);

		textView_item.setLayoutParams(lp_textView_item);
		// The same text is used for the row tag and for parks colouring.
		String texto_fila;
		if(TipoSinCategoria==Tipo){
			texto_fila=Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,margen_texto_right,0);
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
		}else{
			texto_fila = Obtener_Categorias_Modulo.get(item_id).getName_category();
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,margen_texto_right,0);
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
		}
		//colores parques
		if(is_parques){
			UtilsTextView.setTextParques(textView_item,texto_fila,true,context,true);
		}



		// Same pressed and released repainting as Obtener_FilaVieja, plus parks colouring restored
		// on release; returning false lets scrolling and clicks continue.
		Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On press, the parks colouring is not applied.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(TipoSinCategoria==Tipo){
						Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
						String imagen_panel="BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,margen_texto_right,0);
					}else{
						Obtener_Categorias_Modulo.get(item_id).getName_category();
						String imagen_panel="BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,margen_texto_right,0);

					}

				}else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
					// Parks colouring is reapplied because Pon_Atributos_texto_Full has just reset
					// the style.
					String texto_fila;
					if(TipoSinCategoria==Tipo){
						texto_fila = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();

						String imagen_panel="BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE";

						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,margen_texto_right,0);

					}else{
						texto_fila = Obtener_Categorias_Modulo.get(item_id).getName_category();
						String imagen_panel="BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE";
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, imagen_panel,Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(altura_fila*0.9),0,0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,margen_texto_right,0);

					}
					//colores parques
					if(is_parques_aux){
						UtilsTextView.setTextParques(textView_item,texto_fila,true,context,true);
					}



				}
				//no consume el evento para que se pueda seguir scrolleando
				return false;
			}
		});
		// The tag lets the module-10 click handler use the visible row text as the title.
		Layout_fila_margen.setTag(texto_fila);
		// Navigation matches Obtener_FilaVieja, except that item rows send the title fixed when
		// the row was built.
		Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				//CATEGORY
				if(TipoCategoria==Tipo){
					// Module 10 categories open screen 214 with the category id as Item.
					if(ID_Modulo==10){
						//activities especial
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put("position", String.valueOf(0));parametros_tree.put("titulo",Obtener_Categorias_Modulo.get(item_id).getName_category());parametros_tree.put("Item", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						String texto_fila=arg0.getTag().toString();
						if(Utils.checkStr(texto_fila)){
							parametros_tree.put("titulo",texto_fila);
						}else{
							try{
							parametros_tree.put("titulo",TextView_Titulo_Modulo.getText().toString());
							}catch (Exception e){
							}
						}
						Navegacion navegacion=new Navegacion(214,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);

						ManagerInterno.show(214, MenuManager.getMeFragmentManager(),1,0, String.valueOf(214));
					}else{
						// Other modules push an entry with module, category and name, which leads
						// onCreateView into the category task.
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put("module", String.valueOf(ID_Modulo));
						parametros_tree.put("item", String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid_Item()));
						parametros_tree.put("category", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
						parametros_tree.put("name", Obtener_Categorias_Modulo.get(item_id).getName_category());

						try{
							parametros_tree.put("titulo",TextView_Titulo_Modulo.getText().toString());
						}catch (Exception e){
						}

						// Non-zero voucher values, -1 included, are passed on.
						if(id_voucher!=0){
							//hay voucher, por lo tanto es necesario
							parametros_tree.put("voucher", String.valueOf(id_voucher));
						}

						Navegacion navegacion=new Navegacion(ID_Modulo,0,parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						int animacion_defecto=0;

						ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(),animacion_defecto,0, String.valueOf(ID_Modulo));
					}


				}else{
					//no tiene category o categoria al 0
					load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(item_id).getid_Item(),id_voucher,1,titulo_prametro,false);
				}
			}
		});
		// Text goes after the image, or after the spacer and frame in parks.
		Layout_fila_margen.addView(textView_item);



		// The wrapper row, not the inner one, goes into Radio_Group.
		Radio_Group.addView(Layout_fila);

	}
	/**
	 * Routes an item to its detail screen by template: templates 4 and 5, and template 7 for any
	 * module but 7, go to Load_generic_detail_view. Module 7 under template 7 goes to
	 * FuncionesGenericModule.va_a_tours_anterior, which gets no voucher or map. Other templates do
	 * nothing.
	 */
	public static void load_generic_detail(int ID_Modulo,int ID_Item,int id_voucher,int map,String titulo,boolean borraFragmentoGenericoAlRedireccionar){

		switch(id_Template){
			case 4:
				Load_generic_detail_view( ID_Modulo, ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
				break;
			case 5:
				Load_generic_detail_view(ID_Modulo, ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
				break;
			//parques
			case 7:
				Logger.debugSR1_Basic("testin app","en parques "+ID_Modulo+" "+ID_Item+" "+titulo+" "+borraFragmentoGenericoAlRedireccionar);
				if(ID_Modulo == 7){
					FuncionesGenericModule.va_a_tours_anterior(ID_Modulo,ID_Item,titulo,borraFragmentoGenericoAlRedireccionar);
				}else{
					Load_generic_detail_view(ID_Modulo, ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Pushes screen 59 with module, item, map and title, plus voucher when it is not 0. When
	 * borraFragmentoGenericoAlRedireccionar is true the current navigation entry is replaced, so
	 * back skips this list.
	 */
	public static void Load_generic_detail_view(int ID_Modulo,int ID_Item,int id_voucher,int map,String titulo,boolean borraFragmentoGenericoAlRedireccionar){
		TreeMap<String, String> parametros_tree=new TreeMap<>();
		parametros_tree.put("module", String.valueOf(ID_Modulo));
		parametros_tree.put("item", String.valueOf(ID_Item));
		parametros_tree.put("map", String.valueOf(map));
		// TreeMap takes a null value, so a null titulo is stored as is.
		try{
			parametros_tree.put("titulo",titulo);
		}catch (Exception e){
		}
		if(id_voucher!=0){
			//hay voucher, por lo tanto es necesario
			parametros_tree.put("voucher", String.valueOf(id_voucher));
		}
		Navegacion navegacion=new Navegacion(59,0,parametros_tree);

		// The task auto-redirects use true, so a single-item list is never left in the back stack;
		// row clicks use false and keep the list.
		if(borraFragmentoGenericoAlRedireccionar){
			//reemplaza el elemento actual del almacen de navegacion
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		}else{
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		}
		ManagerInterno.show(59, MenuManager.getMeFragmentManager(),10,0, String.valueOf(59));
	}

	/**
	 * Shows the nav bar's location icon when any loaded item has a latitude and a longitude both
	 * different from -1, and hides the right button otherwise. Module 7 always hides it, and sitio
	 * values other than 1 or 2 leave it untouched.
	 */
	public static void addMapParks(int sitio){
		Logger.debugSR1_Basic("MAPA","addMapParks");
		// Module 7 never gets the icon, whatever coordinates its items have.
		if(ID_Modulo != 7){
			// Sitio 1 comes from the module task and 2 from the category task; both branches run
			// the same check and differ only in their log label.
			if(sitio == 1){
				boolean tienemapa = false;
				if(Obtener_Todos_Item_Modulo!=null){
					for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
						Modulo_Generico modulo_generico_aux=Obtener_Todos_Item_Modulo.get(i);
						// -1 marks a missing coordinate; for example items (-1,-1) and (40.4,-3.7)
						// give true at the second item.
						if(modulo_generico_aux.getlatitud()!=-1&&modulo_generico_aux.getlongitud()!=-1){
							Logger.debugSR1_Basic("MAPA","1 LAT:"+modulo_generico_aux.getlatitud() +" LON:"+modulo_generico_aux.getlongitud());
							tienemapa = true;
							break;
						}

					}
				}
				Logger.debugSR1_Basic("MAPA","1 "+tienemapa);
				if(tienemapa){
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				}else{
					Gestion_Nav_Bar.HideRightButon();
				}
			}else if(sitio == 2){
				// Same scan as sitio 1.
				boolean tienemapa = false;
				if(Obtener_Todos_Item_Modulo!=null){
					for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
						Modulo_Generico modulo_generico_aux=Obtener_Todos_Item_Modulo.get(i);
						if(modulo_generico_aux.getlatitud()!=-1&&modulo_generico_aux.getlongitud()!=-1){
							Logger.debugSR1_Basic("MAPA","2 LAT:"+modulo_generico_aux.getlatitud() +" LON:"+modulo_generico_aux.getlongitud());
							tienemapa = true;
							break;
						}

					}
				}
				Logger.debugSR1_Basic("MAPA","2 "+tienemapa);
				if(tienemapa){
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				}else{
					Gestion_Nav_Bar.HideRightButon();
				}
			}
		}else{
			// The else of the module 7 test.
			Gestion_Nav_Bar.HideRightButon();
		}
	}

	/**
	 * Loads one category's items and then fills the current template. It does not reload
	 * categories, so Obtener_Categorias_Modulo keeps whatever an earlier module task left there.
	 */
	private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String,Void,Boolean>{
		public CargandoInfoSegundoPlano_2_VIEW() {
		}
		/**
		 * Runs on the UI thread before loading and adds a spinner the full device width and 90% of
		 * its height; a failure just means no spinner.
		 */
		@Override
		protected void onPreExecute() {
			try{
				Loading= Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.90));
				Layout_Fondo.addView(Loading);
			}catch (Exception e){
			}
		}
		/**
		 * AsyncTask runs this on the UI thread, so each runOnUiThread block runs at once, in
		 * order: the spinner goes before rows are drawn.
		 */
		@Override
		protected void onPostExecute(Boolean success) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						Layout_Fondo.removeView(Loading);
					}catch (Exception e){
					}
				}
			});

			// Template 4 attaches both regions, template 7 only the list (its header is already in
			// the root), and template 5 rebuilds the lobby contents.
			switch(id_Template){
				case 4:
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try{
								Radio_Group.removeAllViews();
							}catch(Exception e){
								e.printStackTrace();
							}
							try{
								// Regions must be attached before Cargar_Info_Template_SR1 fills
								// them.
								Layout_Fondo.addView(Relative_Superior);
								Layout_Fondo.addView(Relative_Inferior);

								// Always item mode: even if this category's items are empty,
								// Estoy_EnCategoria_ITEMS and Flag_Cargada_Info are still set.
								Cargar_Info_Template_SR1(TipoSinCategoria);

								//indica que estoy en los items de una category
								Estoy_EnCategoria_ITEMS = true;

								Flag_Cargada_Info=true;
							}catch(Exception e){
							}
						}
					});
					break;
				case 5:
					try {

						// The lobby builder gets the container and both lists directly.
						Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context,Layout_Fondo,ID_Modulo,id_item_lobby,Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo);

					} catch (Exception e) {
					}
					break;
				// Parks shows the map icon first, then attaches only the list region.
				case 7:
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Location icon depends on the category's items just loaded.
							addMapParks(2);
							try{
								Radio_Group.removeAllViews();
							}catch(Exception e){
								e.printStackTrace();
							}
							try{
								Layout_Fondo.addView(Relative_Inferior);

								// The row title is name_categoria when it was set from navigation.
								Cargar_Info_Template_Parques(TipoSinCategoria);

								//indica que estoy en los items de una category
								Estoy_EnCategoria_ITEMS = true;

								Flag_Cargada_Info=true;
							}catch(Exception e){
							}
						}
					});
					break;



				default:
					break;
			}
		}
		@Override
		protected Boolean doInBackground(String... arg0) {
			try{
				// arg0[0] is the category id as text and arg0[1] its name. Any failure, including
				// a non-numeric id, leaves the previous item list in place.
				Obtener_Todos_Item_Modulo = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(Integer.valueOf(arg0[0]), ID_Modulo, context,arg0[1]);
			}catch (Exception e){
			}
			// The result is not used: onPostExecute ignores it.
			return true;
		}
	}
	/**
	 * Loads all categories and items of the module, keeps only the non-empty categories, then
	 * picks what to show. It is an inner, non-static class, so it can be created only through a
	 * fragment instance, as onCreateView does.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String,Void,Boolean>{
		public CargandoInfoSegundoPlano() {
		}
		@Override
		protected void onPreExecute() {
			Logger.debugSR1_Full("testin app3","modulo generico en segundo plano"+ID_Modulo,"");
		}
		/**
		 * The choice follows the filtered counts: more than one category gives the category list;
		 * one category in module 10 gives screen 214; at most one category and exactly one item
		 * opens that item's detail; more than one item gives the item list; otherwise nothing is
		 * drawn.
		 */
		@Override
		protected void onPostExecute(Boolean success) {
			// Template 5 only updates the lobby container; templates 4 and 7 run the decision
			// ladder below.
			switch(id_Template){
				case 4:
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try{
								// Each attach has its own try, so a failure on one region does not
								// stop the other.
								Layout_Fondo.addView(Relative_Superior);
							}catch (Exception e){
							}
							try{
								Layout_Fondo.addView(Relative_Inferior);
							}catch (Exception e){
							}
							// Example: module 3 with categories {A,B} after filtering shows
							// category rows; with one category and five items it falls through to
							// the item list.
							if(Obtener_Categorias_Modulo.size()>1){
								// Module 10 is reported under the fixed "Activity Categories"
								// screen name.
								if(ID_Modulo == 10){
									//analytics activities
									AnalyticsUtils.setScreenAnalytics("Activity Categories", context, true);
								}else{
									String name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
									AnalyticsUtils.setScreenAnalytics(name, context, true);
								}
								try{
									Cargar_Info_Template_SR1(TipoCategoria);
								}catch (Exception e){
								}
							}else if(Obtener_Categorias_Modulo.size()==1 && ID_Modulo==10){
								//ACTIVITIES
								TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
								// Screen 214 replaces this entry, with Item set to the single
								// category id.
								parametros_tree.put("position", String.valueOf(0));parametros_tree.put("titulo",Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context));
								parametros_tree.put("titulo_analytics",Funciones_Utilidades.ObtenerNombreModuloAnalytics(ID_Modulo, context));
								if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1){
									parametros_tree.put("Item", String.valueOf("" + Obtener_Categorias_Modulo.get(0).getid_categoria()));
								}else{
									parametros_tree.put("Item", String.valueOf(-1));
								}
								Navegacion navegacion=new Navegacion(214,0,parametros_tree);
								// Replacing the entry means back from screen 214 skips this list.
								Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);


								ManagerInterno.show(214, MenuManager.getMeFragmentManager(),10,0, String.valueOf(214));

							}else if(Obtener_Categorias_Modulo.size()<=1 && Obtener_Todos_Item_Modulo.size()==1){
								// The single category's name becomes the detail title, or "" when
								// there are no categories.
								String titulo = "";
								try{
									if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1){
										titulo = Obtener_Categorias_Modulo.get(0).getName_category();
									}else{
										titulo = "";
									}
								}catch (Exception e){
								}

								//un solo item: va directo al detalle
								load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(0).getid_Item(),id_voucher,1,titulo,true);
							}else if(Obtener_Todos_Item_Modulo.size()>1){
								// More than one item with at most one category lists all items.
								String name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
								AnalyticsUtils.setScreenAnalytics(name, context, true);
								Cargar_Info_Template_SR1(TipoSinCategoria);
							}

							//indica que no estoy en los items de una category
							Estoy_EnCategoria_ITEMS = false;
							// Flags are set even after a redirect, so nextTabButtonAction treats
							// the data as loaded.
							Flag_Cargada_Info=true;

						}
					});

					break;
				case 5:
					//para componer lobby
					try{
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The lobby build is posted to the UI thread, which is where
								// onPostExecute already runs.
								Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context,Layout_Fondo,ID_Modulo,id_item_lobby,Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo);
							}
						});
					}catch (Exception e){
					}

					break;

				// Same ladder as template 4, with parks filling and different title fallbacks.
				case 7:
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The location icon depends on every item in the module.
							addMapParks(1);
							try{
								// This throws because the parks builder already placed
								// Relative_Superior in the root; the catch keeps the header there.
								Layout_Fondo.addView(Relative_Superior);
							}catch (Exception e){
							}
							try{
								Layout_Fondo.addView(Relative_Inferior);
							}catch (Exception e){
							}

							// Category list for more than one non-empty category.
							if(Obtener_Categorias_Modulo.size()>1){
								if(ID_Modulo == 10){
									//analytics activities
									AnalyticsUtils.setScreenAnalytics("Activity Categories", context, true);
								}else{
									String name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
									AnalyticsUtils.setScreenAnalytics(name, context, true);
								}



								Cargar_Info_Template_Parques(TipoCategoria);



							}else if(Obtener_Categorias_Modulo.size()==1 && ID_Modulo == 10){
								//ACTIVITIES
								TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
								// Unlike the template 4 branch, no titulo_analytics is sent.
								parametros_tree.put("position", String.valueOf(0));parametros_tree.put("titulo",Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context));
								if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1){
									parametros_tree.put("Item", String.valueOf("" + Obtener_Categorias_Modulo.get(0).getid_categoria()));
								}else{
									parametros_tree.put("Item", String.valueOf(-1));
								}
								Navegacion navegacion=new Navegacion(214,0,parametros_tree);
								Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);

								ManagerInterno.show(214, MenuManager.getMeFragmentManager(),10,0, String.valueOf(214));

							}else if(Obtener_Categorias_Modulo.size()<=1 && Obtener_Todos_Item_Modulo.size()==1){
								// Title fallback for parks: the single category name, else
								// Name_titulo, else the module name.
								String titulo = "";
								try{
									if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1){
										titulo = Obtener_Categorias_Modulo.get(0).getName_category();
									}else{
										// Without categories, Name_titulo or the module name
										// replaces the empty title used by template 4.
										if(Name_titulo==null){
											titulo = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);
										}else{
											titulo=Name_titulo;
										}
									}
								}catch (Exception e){
								}

								//un solo item: va directo al detalle y reemplaza la tab generica
								load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(0).getid_Item(),id_voucher,1,titulo,true);
							}else if(Obtener_Todos_Item_Modulo.size()>1){
								// Multiple items without categories go to the parks item list.
								String name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
								AnalyticsUtils.setScreenAnalytics(name, context, true);
								Cargar_Info_Template_Parques(TipoSinCategoria);
							}

							//indica que no estoy en los items de una category
							Estoy_EnCategoria_ITEMS = false;
							// Marked as loaded so that the next tab can open screen 156.
							Flag_Cargada_Info=true;

						}
					});
					break;




				default:
					break;
			}
		}
		/**
		 * Runs off the UI thread and only replaces the shared lists; all view work waits for
		 * onPostExecute.
		 */
		@Override
		protected Boolean doInBackground(String... arg0) {
			// Categories and items are fetched separately; an exception here is not caught.
			Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);

			// Passing null for both filters fetches every item of the module.
			Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo,context,null,null);

			//filtra las categorias vacias
			Obtener_Categorias_ModuloAuxFiltro.clear();

			// Each category is checked against the item list with checkElements. Example:
			// categories 3, 5 and 7 with items only in 3 and 5 leave [3,5].
			for(int i=0;i<Obtener_Categorias_Modulo.size();i++){

				Categories_Modulo category=Obtener_Categorias_Modulo.get(i);
				//comprueba si tiene elementos
				boolean tiene_elementos = checkElements(category.getid_categoria());

				// Categories with no items never reach the display or the counts used above.
				if(tiene_elementos){
					Obtener_Categorias_ModuloAuxFiltro.add(category);
				}


			}

			// Clearing the freshly fetched list is harmless because the field is pointed at the
			// filtered list right after.
			Obtener_Categorias_Modulo.clear();

			// From here the field and Obtener_Categorias_ModuloAuxFiltro refer to the same list
			// object.
			Obtener_Categorias_Modulo=Obtener_Categorias_ModuloAuxFiltro;

			// Always true; onPostExecute does not read it.
			return true;
		}
	}


}
