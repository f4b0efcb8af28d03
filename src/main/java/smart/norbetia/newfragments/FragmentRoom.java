/*
 * Shows the detail screen of one room-style module item, in one of three layouts picked by the
 * establishment template id (4, 5 or 7). onCreateView resets the shared static state, builds the
 * empty view tree through CargarTemplate and reads the module and item ids from the last
 * navigation entry. It then starts CargandoInfoSegundoPlano, which loads the room list and related
 * data off the UI thread and afterwards fills the widgets. The static view fields are therefore
 * written by the builders and read later by the fill methods and the task. For template 7 the task
 * pops the current navigation entry and may open the catalog window directly instead of showing
 * the info.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.ClassRightNavBarOptionElem;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsRightNavBarOptions;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Clase_Room;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

public class FragmentRoom extends Fragment implements TabButtonControl, FragmentControl{

	/**
	 * Set from the container in onCreateView; the background task, the analytics call and the
	 * action button builders use it after the view is built.
	 */
	static Context context = null;
	/**
	 * Assigned inside CargarTemplate, not by onCreateView's local of the same name; onDestroy
	 * releases drawables from this tree.
	 */
	static View view = null;
	/**
	 * Picks the layout in CargarTemplate and also the branch taken in both steps of the background
	 * task, so all of them must see the same value.
	 */
	static int id_Template = 0;
	/**
	 * Filled by Obtener_Modulo_Room in the background; every reader uses only element 0.
	 */
	static ArrayList<Clase_Room> ArrayListClaseRoom = null;
	static int Hay_mapa = 0;

	/**
	 * Header image and the corner catalog icon, created by Cargar_Template_SR1 and filled by the
	 * Cargar_Info methods.
	 */
	static CacheImageView ImageView_Principal_Destacada;
	static CacheImageView ImageView_Icono_Catalogo;

	/**
	 * The description text is also read after filling, to decide whether the content is shown.
	 */
	static TextView TextView_Descripcion_Item;
	static TextView TextView_Titulo_Item;

	/**
	 * Receives the optional extra info view built from the generic module.
	 */
	static LinearLayout Layout_Additional_Info;

	/**
	 * Receives the row of menu buttons (map, share, survey) built in the fill step.
	 */
	static LinearLayout Layout_Button_Menu;
	/**
	 * Root of the scrollable content in template 4, and the container handed to the lobby loader
	 * in template 5; kept invisible during the fill until the task decides to show it.
	 */
	static LinearLayout Layout_Fondo;
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Inferior_Botones;
	/**
	 * Taken once when the class loads; it is the id of the bottom button bar, so the scroll
	 * container can be placed above it with RelativeLayout.ABOVE.
	 */
	static int id_botones = Utils.getNumberId();
	/**
	 * Starts invisible and is only made visible by the image loading path for the video link.
	 */
	static CacheImageView ImageView_Play_Youtube;

	/**
	 * Generic module data loaded in the background for templates 4 and 7; onCreateView does not
	 * reset it.
	 */
	static Modulo_Generico modulo_Generico = null;

	/**
	 * Filled only for template 5 and passed to the lobby info loader; replaced with empty lists on
	 * every onCreateView.
	 */
	static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo = new ArrayList<Clase_Item_Item>();
	static ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo = new ArrayList<Product_Categories_Item>();
	
	/**
	 * Right navigation bar options set by the fill step; while null, nextTabButtonAction does
	 * nothing.
	 */
	static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;

	/**
	 * Used both as the current view type and as the item type in the survey and option lookups.
	 */
	final static int itemTypeSurvey = 3;

	/**
	 * Number of extras, passed on to the action button builders after the fill.
	 */
	static int tamano_extras = 0;
	/**
	 * All ids use -1 to mean the parameter was absent or unreadable.
	 */
	static int id_modulo = -1;
	static int id_item = -1;
	static int id_item_catalogo = -1;
	static int id_item_lobby = -1;



	/**
	 * Builds the view synchronously and leaves the data to the background task, so the returned
	 * view is empty until onPostExecute fills it.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);

		id_Template = TemplateType.getTemplateEstablishment();

		// CargarTemplate takes its context from the container itself, which is why it can run
		// before the static context is set.
		View view = CargarTemplate(container,id_Template); 

		context = container.getContext();

		ManagerInterno.setCurrentView(itemTypeSurvey);

		//Vaciamos
		Obtener_Todos_Item_Modulo = new ArrayList<Clase_Item_Item>();
		Obtener_Categorias_Modulo = new ArrayList<Product_Categories_Item>();

		rightOptions = null;
		id_item = -1;
		id_modulo = -1;
		id_item_catalogo = -1;
		id_item_lobby = -1;

		try{
			//OBTENEMOS EL ULTIMO ELEMENTO NAVEGADO (DATOS PARA OBTENER EL MODULO) Y CARGAMOS INFORMACION DE ESE ROOM
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// The module parameter has no try of its own: if it is missing or not numeric, the
				// outer catch skips the task and the empty view is returned.
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module")); 
				
					
				// Each optional id is parsed in its own try, so a missing value leaves that id at
				// -1 and does not stop the rest.
				try{
					id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				}catch(Exception e){}
				
				
				try{
					id_item_lobby = Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
				}catch(Exception e){}

				
				try{
					id_item_catalogo = Integer.valueOf(nav.Obtener_Parametro("item_catalogo_lobby"));
				}catch(Exception e){}
				
				try{
					// Fallback to the lobby item, e.g. item absent and item_lobby "12" gives
					// id_item 12; an explicit item always wins.
					if ((id_item == -1) && (id_item_lobby != -1)){
						id_item = id_item_lobby;
					}
				}catch(Exception e){}

				// metodo ejecucion modulo room.
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new Integer[] {id_modulo,id_item}));

			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Steps the shared navigation store back one view; failures are swallowed.
	 */
	public void backTabButtonAction(){
		try{
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){}
	}
	@Override 
	public void onDestroy() { 
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}catch(Exception e){}//llamada repetitiva al GC
		super.onDestroy(); 
	}


	/**
	 * Only acts after a fill has set rightOptions; it shows those options in the right navigation
	 * bar menu.
	 */
	public void nextTabButtonAction(){
		if (rightOptions != null){

			try{
				UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions,modulo_Generico,null,1,MenuManager.getMe());
			}catch(Exception e){}


		}
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		if (identificador.equals("alert_dialog")){
			if (option == 1){
			}else if (option == 2){
			}
		}else {

		}
	}

	/**
	 * Builds the empty layout for the template id and stores it in the static view; for any other
	 * id that field is left as it was and returned.
	 */
	public static View CargarTemplate(ViewGroup container ,int id_Template){
		switch (id_Template) {
		// Nav bar shows only the left side and the app logo, with the back tab set, before the SR1
		// tree is built; exceptions are swallowed and the view stays as it was.
		case 4:
			try{
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadLogoApp();
				NavegacionMenuManager.setBackTabNuevoManager();

				view = Cargar_Template_SR1(container); 
			}catch(Exception e){

			}


			break;
		//VISTAS LOBBY
		case 5: 
			// Layout_Fondo is created here because the lobby loader builds inside it and the
			// task's template 5 branch later fills that same container.
			try{
				Layout_Fondo = new LinearLayout(container.getContext());
				view = Gestion_View_Lobby.Load_View_Lobby_Custom_Template(container,Layout_Fondo);
			}catch(Exception e){

			}


			break;

		// template de parques. 
		case 7://SR1
			// Same nav bar setup as template 4, but with the empty parks root, since the data step
			// jumps elsewhere instead of drawing info.
			try{
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadLogoApp();
				NavegacionMenuManager.setBackTabNuevoManager();

				view = Cargar_Template_Parques(container); 
			}catch(Exception e){

			}


			break;
		}
		return view;
	}

	/**
	 * Root holds a bottom button bar and, above it, a container with the ScrollView; the scroll
	 * wraps Layout_Fondo, made of a header (image, title band, catalog icon, play icon) and a
	 * lower part (buttons menu, description, extra info).
	 */
	public static View Cargar_Template_SR1(ViewGroup container){

		Context context = container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// A listener makes the root clickable, so taps on its empty areas are consumed by it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		//ScrollView 
		ScrollView_General = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams lp_ScrollView_General =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		//Layout fondo
		Layout_Fondo = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Fondo =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Content is at least 90 percent of the device height, e.g. 1728 px on a 1920 px screen.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(MenuManager.getMe())*0.9));

		//TODO cambiar width imagen.
		//cabecera imagen. 
		RelativeLayout Relative_Superior = new RelativeLayout(MenuManager.getMe());
		// Header is 35 percent of the device height, e.g. 672 px on a 1920 px screen.
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);

		ImageView_Principal_Destacada = new CacheImageView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);

		//Titulo modulo

		TextView_Titulo_Item = new TextView(MenuManager.getMe());
		// The title band has the generic band height and sits at the bottom of the header, over
		// the main image.
		RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Item);

		ImageView_Icono_Catalogo = new CacheImageView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
		Relative_Superior.addView(ImageView_Icono_Catalogo);




		//region play youtube
		//contenendor de play youtube. 

		int tamanio_contenedor_alto_play = (int)  (Utils.getHeightDevice(context)*0.45)-Utils.getTamanioFaldonGeneric();
		LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);
		lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
		Layout_Contenedor_Play.setGravity(Gravity.CENTER);
		Relative_Superior.addView(Layout_Contenedor_Play);


		ImageView_Play_Youtube = new CacheImageView(context);
		// Icon width is 23 percent of the device width; with adjustViewBounds its height follows
		// the image's aspect ratio.
		LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.23), LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
		ImageView_Play_Youtube.setAdjustViewBounds(true);
		ImageView_Play_Youtube.setScaleType(ImageView.ScaleType.FIT_XY);
		// empieza invisible porq le puede entrar un CallBack de descargas de imagenes, de modo que se vuelva a poner visible
		ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
		Layout_Contenedor_Play.addView(ImageView_Play_Youtube);
		//endregion



		//Inferior
		RelativeLayout Relative_Inferior = new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);

		//Elemento faldon inferior
		LinearLayout Layout_Inferior = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Relative_Inferior.addView(Layout_Inferior);

		//Layout donde se mimetizan los botones para la ventana padre
		Layout_Button_Menu = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
		Layout_Inferior.addView(Layout_Button_Menu);

		//DescripcionItem
		TextView_Descripcion_Item = new TextView(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Descripcion_Item);

		//ADDICIONAL INFO ITEM LOBBY 
		Layout_Additional_Info = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
		Layout_Inferior.addView(Layout_Additional_Info);

		//ScrollView 
		ScrollView_General.addView(Layout_Fondo);

		/////////Botones inferiores ::::
		RelativeLayout Layout_Fondo_Botones = new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The id must be set before the ABOVE rule further down reads it through getId.
		Layout_Fondo_Botones.setId(id_botones);
		lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
		Layout_root.addView(Layout_Fondo_Botones);

		//Layout inferior dentro de Layout Fondo , no pueden ser el mismo elemento en AddView
		Layout_Inferior_Botones = new LinearLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
		Layout_Fondo_Botones.addView(Layout_Inferior_Botones);

		LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE,Layout_Fondo_Botones.getId());
		Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
		Layout_root.addView(Layout_Fondo_ScrollView_General);
		Layout_Fondo_ScrollView_General.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Returns only a clickable empty root; template 7 gets its content from the navigation jump
	 * made after loading.
	 */
	public static View Cargar_Template_Parques(ViewGroup container){

		Context context = container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(MenuManager.getMe());
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});


		return Layout_root;
	}

	/**
	 * Fills the SR1 widgets from the first room and modulo_Generico; it must run on the UI thread
	 * after Cargar_Template_SR1 and after the background load, and any exception ends the rest of
	 * the fill.
	 */
	public static void Cargar_Info_Template_SR1(){



		try{
			Logger.debugSR1_Full("NEW_MAPA","cargando informacion FRAGMENT ROOM","");

			// A null or empty list throws here and the outer catch ends the fill, so nothing below
			// runs.
			Clase_Room clase_room = ArrayListClaseRoom.get(0);
			boolean shareable = Utils.checkShareable(clase_room);
			boolean hasMap = Utils.checkHasLocation(modulo_Generico);
			// The survey id found for this item is passed to both the buttons menu and the right
			// bar options.
			int idSurvey = Utils.checkHasSurvey(modulo_Generico.getid_Item(),itemTypeSurvey);

			// Content is hidden during the fill; onPostExecute decides afterwards whether to show
			// it.
			Layout_Fondo.setVisibility(View.INVISIBLE);
			Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(hasMap,false,shareable,idSurvey,modulo_Generico,null,1,itemTypeSurvey));


			int margen = Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe());
			int margen_double = Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe());

			//ImageView TITLES
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), TextView_Titulo_Item, 4,"MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,  MenuManager.getMe()),TextView_Titulo_Item.getWidth(),TextView_Titulo_Item.getHeight(), 0, 0);

			//ImageView BACKGROUND
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2,"MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,  MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);


			if (ArrayListClaseRoom!=null){

				// The first image id is loaded at full device width and 35 percent of its height;
				// without images a default picture is set instead.
				if ((ArrayListClaseRoom.get(0).getImages() != null) && (ArrayListClaseRoom.get(0).getImages().size()>0)){

					ImageView_Principal_Destacada.setImageById(context,String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0)),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);

				} else {
					UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, MenuManager.getMe(), 8, 2, 3, "");
				}
				
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getName(), MenuManager.getMe(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, (margen), 0, 0, 0);

				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getDescription(), MenuManager.getMe(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, (margen_double), 0, (margen_double), (margen));

			}
			// Tapping the main image pushes a navigation entry for screen 62 with the room's image
			// list as JSON and position 0, then shows that screen; the entry is added first so the
			// new screen can read it.
			ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//CREAMOS PARAMETROS NUEVA NAVEGACION
					TreeMap<String,String> parametros_tree = new TreeMap<String,String>();			
					parametros_tree.put("position", String.valueOf(0));
					parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(ArrayListClaseRoom.get(0).getimagesString()));
					parametros_tree.put("bbdd", String.valueOf(0));

					//TODO cuando cargamos una imagen desde "ampliar" el id debe ser menor de 0
					Navegacion navegacion = new Navegacion(62,0,parametros_tree);

					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
				}
			});

			//Informacion extra opciones
			View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null,null,null,id_Template);

			if (view_extra != null){
				Layout_Additional_Info.addView(view_extra);
			}

			//avisamos del numero de extras que hay
			tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);

			// When the module has a video value, the play icon is loaded from the room's video
			// value.
			if (modulo_Generico.getYoutube() != null){
				FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube,clase_room.getYoutube());
			}

			rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null ,1,idSurvey,itemTypeSurvey );
			// The right bar button appears only with more than one option; with none or one it is
			// hidden.
			if  ((rightOptions != null) && (rightOptions.size() > 1)){
				Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
			} else {
				Gestion_Nav_Bar.HideRightButon();
			}


		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Removes the current navigation entry (or clears the store when it is the only one), so this
	 * empty screen no longer appears in the stack.
	 */
	public static void Cargar_Info_Template_Parques_Salta(){

		try{


			if(Almacen_Navegacion.tieneSoloUnElemento()){
				Almacen_Navegacion.Limpiar_Array();
			}else{
				Almacen_Navegacion.Eliminar_Ultimo_Elemento();
			}
			// With a catalog, action window 10 is opened with the module and item ids; without
			// one, nothing else is shown here.
			boolean hasCatalog = ArrayListClaseRoom.get(0).isView_Catalogo();
			Logger.debugSR1_Basic("parques","tiene catalog "+hasCatalog);
			//si tiene que saltar ala vista va directq a los items,para q no se muestre la informcion
			if(hasCatalog){

				ActionButton.Cargar_Ventana_Acction(10,modulo_Generico, context,-1,String.valueOf(id_modulo),id_item);
			}
			Logger.debugSR1_Basic("hascatalog","hasCatalog "+hasCatalog);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same fill as SR1, but with no survey (-1), a full-screen background painted through the side
	 * menu class, the image sized from the view's current size, and Layout_Fondo not hidden first.
	 */
	public static void Cargar_Info_Template_Parques(){

		try{
			Logger.debugSR1_Full("NEW_MAPA","cargando informacion FRAGMENT ROOM","");

			Clase_Room clase_room = ArrayListClaseRoom.get(0);
			boolean shareable = Utils.checkShareable(clase_room);
			boolean hasMap = Utils.checkHasLocation(modulo_Generico);

			Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(hasMap,false,shareable,-1,modulo_Generico,null,1,-1));


			int margen = Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe());
			int margen_double = Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe());

			//ImageView TITLES
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), TextView_Titulo_Item, 4,"MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,  MenuManager.getMe()),TextView_Titulo_Item.getWidth(),TextView_Titulo_Item.getHeight(), 0, 0);

			//ImageView BACKGROUND
			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla( "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");


			if (ArrayListClaseRoom!=null){

				if ((ArrayListClaseRoom.get(0).getImages() != null) && (ArrayListClaseRoom.get(0).getImages().size()>0)){
					ImageView_Principal_Destacada.setImageById(MenuManager.getMe(),String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0)),Utils.getTamanoMedianoImage(MenuManager.getMe()),ImageView_Principal_Destacada.getWidth(),ImageView_Principal_Destacada.getHeight(),0,true,6,2,0,6,0);
				} else {
					UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, MenuManager.getMe(), 8, 2, 3, "");
				}
				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getName(), MenuManager.getMe(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, (margen), 0, 0, 0);

				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getDescription(), MenuManager.getMe(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, (margen_double), 0, (margen_double), (margen));

			}
			ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//CREAMOS PARAMETROS NUEVA NAVEGACION
					TreeMap<String,String> parametros_tree = new TreeMap<String,String>();			
					parametros_tree.put("position", String.valueOf(0));
					parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(ArrayListClaseRoom.get(0).getimagesString()));
					parametros_tree.put("bbdd", String.valueOf(0));

					//TODO cuando cargamos una imagen desde "ampliar" el id debe ser menor de 0
					Navegacion navegacion = new Navegacion(62,0,parametros_tree);

					Almacen_Navegacion.Aniadir_Elemento(navegacion);

					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
				}
			});

			//Informacion extra opciones
			View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null,null,null,id_Template);

			if (view_extra != null){
				Layout_Additional_Info.addView(view_extra);
			}

			//avisamos del numero de extras que hay
			tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);

			if (modulo_Generico.getYoutube() != null){
				FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube,clase_room.getYoutube());
			}

			rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null ,1,-1,itemTypeSurvey );
			if  ((rightOptions != null) && (rightOptions.size() > 1)){
				Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
			} else {
				Gestion_Nav_Bar.HideRightButon();
			}


		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// crea un contenedor vacio y lanza la tarea vaAMapViewAll
	public static View Cargar_Info_Template_ParquesVaDirecto() {
		LinearLayout Layout_fondo_items = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo_items = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_fondo_items.setLayoutParams(lp_Layout_fondo_items);
		Layout_fondo_items.setOrientation(LinearLayout.VERTICAL);

		new vaAMapViewAll().execute();
		return Layout_fondo_items;
	}



	private static class vaAMapViewAll extends
	AsyncTask<Integer, Void, Boolean> {

		public vaAMapViewAll() {

		}

		protected void onPreExecute() {

		}

		protected void onPostExecute(final Boolean sucess) {
		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			return true;
		}

	}

	/**
	 * An inner task that loads data in doInBackground and fills the views in onPostExecute; both
	 * steps switch on the static id_Template.
	 */
	private class CargandoInfoSegundoPlano extends
	AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {

		}

		protected void onPreExecute() {

		}

		/**
		 * AsyncTask already calls this on the UI thread, so runOnUiThread runs the Runnable right
		 * away rather than posting it.
		 */
		protected void onPostExecute(final Boolean sucess) {

			try{
				switch (id_Template) {
				case 4:
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
							// A null room list means the load failed, and the view is then left
							// unfilled.
							if (ArrayListClaseRoom!=null){
								boolean salta_screen = false;
								try{
									Cargar_Info_Template_SR1();
									//nueva comprobacion para ver si esta vacio este textView descripcion y
									//no la descripcion del texto ya q ya esta en lleno  en la pantalla.
									// asi cuando venga vacio pinte los barritos para aacceder rapido y cuando este en lleno no porque no tiene sentido.
									String texto_desc= TextView_Descripcion_Item.getText().toString();
									// An empty description, e.g. "", sets salta_screen and keeps
									// the content invisible; only the action buttons are then
									// shown.
									if(!Utils.checkStr(texto_desc)){
										salta_screen =true;
										Logger.debugSR1_Basic("MAPS","SALTA PANTALLA ROOM, esta invisible");
									}
									if(!salta_screen){
										Layout_Fondo.setVisibility(View.VISIBLE);
									}
								}catch(Exception e){

								}


								//aqui cargamos la tabActions para ir
								try{
									// With a catalog, a "view more" control is added to the bottom
									// bar; without one, the content is shown unless exactly one
									// action exists, and the catalog action buttons are added.
									boolean hasCatalog = ArrayListClaseRoom.get(0).isView_Catalogo();
									if(hasCatalog){


										Logger.debugSR1_Basic("MAPS","con catalog");
										//seteo el elemento al la view para que se puede realizar la accion ne la pantlla directamente
										Layout_Inferior_Botones.addView(View_ActionButton.CargarViewMore(TextView_Descripcion_Item, String.valueOf(id_modulo), String.valueOf(id_item), MenuManager.getMe(), tamano_extras,hasCatalog));

									}else{

										// SI SOLO TIENE UN BOTONO ENTONCES QUIERE DECIR Q NO HAY DESCRPCION NI IMAGENES
										// Y SOLO SALTA A LOS ITEM POR LO TANTO NO DEBEMOS MOSTRAR LA PANTALLO ENTERA LO VEMOS SI TIENE 1 ELEMENTO
										try{
										int tam_acciones =View_ActionButton.getSizeAcciones(TextView_Descripcion_Item, context, modulo_Generico, -1, -1, tamano_extras);
										Logger.debugSR1_Basic("MAPS","sin catalog BOTONES !=1, tam_acciones: "+tam_acciones);
										// E.g. tam_acciones 1 keeps Layout_Fondo hidden even if
										// the description check showed nothing; 0 or 2 make it
										// visible.
										if(tam_acciones!=1){
											Layout_Fondo.setVisibility(View.VISIBLE);
										}
										}catch (Exception e){
											e.printStackTrace();
										}
										
										//ponemos los botones de accion en la ventan.
										try{
										Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAccionesCatalogo(TextView_Descripcion_Item, context, modulo_Generico, -1, -1, tamano_extras,true));
										}catch(Exception e){
											
										}
									}
									Logger.debugSR1_Basic("hascatalog","hasCatalog "+hasCatalog);
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}
					});
					break;
				// Runs directly here rather than through runOnUiThread; it uses id_item_catalogo
				// and the two lists from the background step.
				case 5:
				{
					try{
						Logger.debugSR1_Full("BUGS_LOBBY","ArrayListClaseRoom.get(0).getId(): "+ArrayListClaseRoom.get(0).getId(),"");
						Logger.debugSR1_Full("BUGS_LOBBY","id_modulo: "+id_modulo,"");
						Logger.debugSR1_Full("BUGS_LOBBY","id_item_catalogo: "+id_item_catalogo,"");
						Gestion_View_Lobby.Load_View_Lobby_Custom_Container_Info(Layout_Fondo, MenuManager.getMe(), ArrayListClaseRoom,id_modulo, ArrayListClaseRoom.get(0).getId(), id_item_catalogo,Obtener_Categorias_Modulo,Obtener_Todos_Item_Modulo);
					}catch(Exception e){

					}
				}
				break;
				case 7://SR1
					// Template 7 draws no info: it only pops navigation and may open the catalog
					// window.
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {

							Cargar_Info_Template_Parques_Salta();

						}
					});

					break;
				}
			}catch(Exception e){
			}

		}

		/**
		 * params[0] is the module id and params[1] the item id; the template decides which queries
		 * run.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {
			try{
				switch (id_Template) {

				// Loads the room list, then the generic module for the first room's id; a failure
				// leaves modulo_Generico with its earlier value.
				case 4://SR1

					try{

						//Obtenemos principalmente informacion del item
						ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(params[0],params[1],MenuManager.getMe());
						Clase_Room clase_room = ArrayListClaseRoom.get(0);
						int idItemPrimero = clase_room.getId();

						//Realizamos el resto de las consultas para obtener informacion
						modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0],idItemPrimero,context,null,null);
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				// No inner try: a failure falls to the outer catch, which only logs, and the lists
				// keep the empty values set in onCreateView.
				case 5:
					//Obtenemos principalmente informacion del item
					ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(params[0],params[1],MenuManager.getMe());
					Clase_Room clase_room_lobby = ArrayListClaseRoom.get(0);
					int idItemPrimero_lobby = clase_room_lobby.getId();


					//optener categorias y todos los item 
					Obtener_Categorias_Modulo = Funciones_Utilidades.Obtener_item_item_Category(id_modulo,idItemPrimero_lobby, MenuManager.getMe());
					Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Item_Item(id_modulo, idItemPrimero_lobby, MenuManager.getMe());

					break;
				case 7://SR1

					try{

						//Obtenemos principalmente informacion del item
						ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(params[0],params[1],MenuManager.getMe());
						Clase_Room clase_room = ArrayListClaseRoom.get(0);
						int idItemPrimero = clase_room.getId();

						//Realizamos el resto de las consultas para obtener informacion
						modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0],idItemPrimero,context,null,null);
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				}
			}catch(Exception e){
				Logger.debugSR1_Full("BUGS_LOBBY","ERRRRORRRRR: " +e.toString(),"");
			}
			
			Logger.debugSR1_Basic("ANALYTICS","en fragmentrooms "+id_modulo);
			// Sends a screen name for every template except 7; modules 3, 30 and 13 fall back to a
			// fixed name when the title is empty.
			if(id_Template!=7){
				try{
					String name_modulo = "";
					if (modulo_Generico!=null){
						name_modulo = modulo_Generico.getTitulo_analytics();
					}
					
					// Template 5 does not load modulo_Generico, so for that template the title
					// here comes from whatever an earlier load left.
					if (id_modulo == 3){
						if (!Utils.checkStr(name_modulo)){
							name_modulo = "Rooms";
						}
						AnalyticsUtils.setScreenAnalytics(name_modulo,context,true);	
					}else if (id_modulo == 30){
						if (!Utils.checkStr(name_modulo)){
							name_modulo = "Wedding";
						}
						AnalyticsUtils.setScreenAnalytics(name_modulo,context,true);	
					} else if (id_modulo == 13){
						if (!Utils.checkStr(name_modulo)){
							name_modulo = "Congress";
						}
						AnalyticsUtils.setScreenAnalytics(name_modulo,context,true);	
					}else if (id_modulo == 43){
						// Module 43 prefixes the title, e.g. "Spa" gives "Custom Services - Spa"
						// and an empty title gives "Custom Services"; a null modulo_Generico
						// throws here and is only printed.
						String str_analytics = modulo_Generico.getTitulo_analytics();
						if (Utils.checkStr(str_analytics)){
							str_analytics = " - " +str_analytics;
						} else {
							str_analytics = "";
						}
						AnalyticsUtils.setScreenAnalytics("Custom Services" + str_analytics,context,true);						
					}
	
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			// Always true; onPostExecute does not read the flag and relies on the static fields
			// instead.
			return true;
		}
	}

}
