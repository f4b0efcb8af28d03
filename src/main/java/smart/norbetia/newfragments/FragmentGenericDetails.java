/*
 * Shows the detail screen for one item of a generic module. The layout is built in code for
 * template 4 or template 7, then filled once the item has loaded. onCreateView builds the empty
 * view with CargarTemplate, resets the shared state and reads the module, item, map, voucher and
 * title parameters from the last navigation entry. It then starts CargandoInfoSegundoPlano, which
 * fetches the item off the UI thread; its onPostExecute calls the matching Cargar_Info_Template_*
 * method. Views, the item and flags all live in static fields, so the builder must run before the
 * filler, and each new instance overwrites what an earlier one left.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Besides the fragment lifecycle, answers the tab bar callbacks: back pops the navigation store,
 * next opens the right-hand options built by the last info load, and option handles popup answers.
 */
public class FragmentGenericDetails extends Fragment  implements TabButtonControl, FragmentControl{

	
	/**
	 * Activity captured in onCreateView. It is read by the SR1 builder, both info fillers and the
	 * background task, so it must be set before any of them run.
	 */
	static Context context;
	
	
	/**
	 * Root view most recently built by CargarTemplate. onDestroy releases its drawables through it
	 * and then clears it.
	 */
	static View view = null;
	/**
	 * Template chosen in onCreateView. Only 4 (SR1) and 7 (parks) are handled, and the same value
	 * picks both the layout builder and the info filler, so the filler always writes into views of
	 * the matching shape.
	 */
	static int id_Template = 0;
	/**
	 * Item loaded by doInBackground and read on the UI thread by onPostExecute, the fillers and
	 * the click listeners. When onPostExecute finds it null it navigates back instead of filling
	 * the screen.
	 */
	static Modulo_Generico modulo_Generico = null;
	/**
	 * Value of the "map" navigation parameter. When it is 1, module 7 hides the right nav bar
	 * image and any other module sets action_status_mapa.
	 */
	static int Hay_mapa = 0;
	/**
	 * View id given to the SR1 bottom button bar, so the scroll container can be placed ABOVE it
	 * in the root RelativeLayout.
	 */
	static int id_botones = 55543245;
	/**
	 * Reset to false on each onCreateView. Set true only when the map parameter is 1 and the
	 * module is not 7.
	 */
	static boolean action_status_mapa = false;
	/**
	 * Becomes true when a filler shows the catalog icon. For template 4 it is passed to
	 * View_ActionButton after Cargar_Info_Template_SR1 returns.
	 */
	static boolean action_status_menu = false;
	/**
	 * Set to true on every onCreateView.
	 */
	static boolean action_status_share_it = false;
	/**
	 * Options for the right nav bar button, produced at the end of each filler. It is reset to
	 * null in onCreateView so nextTabButtonAction does nothing until the new item has loaded.
	 */
	static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;
	/**
	 * -1 until parsed from the "module" parameter. The fillers use it to look up products and
	 * combos and to test for module 7.
	 */
	static int id_modulo = 0;
	/**
	 * -1 until parsed from the "item" parameter. It is used with id_modulo for product and combo
	 * lookups.
	 */
	static int id_item = 0;
	
	/**
	 * Number of extra info entries, computed by the fillers. In template 4 it is passed to the
	 * action buttons.
	 */
	static int tamano_extras = 0;
	/**
	 * Stays -1 when the "voucher" parameter is missing or not a number.
	 */
	static int id_voucher = 0;
	/**
	 * Item type passed to the survey lookup, the SR1 button menu and both right-option builds.
	 */
	final static int itemTypeSurvey = 3;
	
	/**
	 * Title from the navigation entry. It is empty when missing, and the app logo is shown
	 * instead.
	 */
	String titulo_navbar = "";
	
	//***Layout de template 1***//
	static LinearLayout Layout_Fondo;
	/**
	 * The widgets below are created by a template builder and written later by the filler for that
	 * template. Layout_Inferior_Botones and ImageView_Play_Youtube are created only by the SR1
	 * builder.
	 */
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextView_Titulo_Item;
	static LinearLayout Layout_Button_Menu;
	static TextView TextView_Descripcion_Item;
	static CacheImageView ImageView_Icono_Catalogo;
	static LinearLayout Layout_Additional_Info;
	static LinearLayout Layout_Inferior_Botones;
	static LinearLayout Layout_Inferior;
	static CacheImageView ImageView_Play_Youtube;
	static ScrollView ScrollView_General;
	//***FIN Layout de template 1***//
	
	
	//***INICIO PARKS***//
	static LinearLayout Layout_FondoPanel;
	/**
	 * Inner parks container that holds the scroll view. It sits inside Layout_FondoPanel, whose
	 * margins frame the panel.
	 */
	static LinearLayout Layout_FondoPanelMargin;
	//***FIN PARKS***//
	
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;

		@Override
		public void onDestroy() {
			super.onDestroy();

		// Frees the drawables of the static root before the references are dropped. The fields are
		// static, so without clearing them the views would outlive the fragment.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

        Layout_Fondo = null;
            view = null;

		// Only requests a collection; the runtime may ignore it.
		System.gc();

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	    super.onSaveInstanceState(savedInstanceState);
		
	    Log.d("LAYOUT", "onCreateView GENERIC DETAIL");
	    
	    // Must be set before CargarTemplate, because the SR1 builder creates its views with this
	    // static context.
	    context = getActivity();
	    id_Template = TemplateType.getTemplateEstablishment();
	    	    
	    // The view is built first and is returned even if reading the navigation entry fails
	    // below. In that case it stays unfilled.
	    View view = CargarTemplate(container, id_Template);
	    Gestion_Nav_Bar.HideALLOnlyLeft();
	    NavegacionMenuManager.setBackTabNuevoManager();
	    ManagerInterno.setCurrentView(59);

	    // These fields are static and survive from an earlier detail screen, so they are reset
	    // before the new item's values are read.
	    tamano_extras = 0;
	    rightOptions = null;
	    id_voucher = -1;
	    id_item = -1;
	    id_modulo = -1;
	    action_status_mapa = false;
	    action_status_menu = false;	
	    action_status_share_it = true;
	    
		try {
			// With an empty navigation store nothing is loaded and the bare template is returned.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				final Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // Integer.valueOf throws NumberFormatException on a missing or non-numeric value.
                // The outer catch then skips the title and the load, leaving the view empty.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                Hay_mapa =  Integer.valueOf(nav.Obtener_Parametro("map"));

                Log.d("MAPS", "id_modulo: " + id_modulo);
                Log.d("MAPS", "id_item: " + id_item);

                // Example: map=1 with module 7 hides the right image; map=1 with module 3 sets
                // action_status_mapa; map=0 changes neither.
                if (Hay_mapa == 1) {
                    if (id_modulo == 7) {
                        Gestion_Nav_Bar.HideLoadImagenRightNavBar();
                    }else{
                        action_status_mapa = true;
                    }
                }

                // The voucher is optional. A missing or non-numeric value is swallowed and
                // id_voucher stays -1.
                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                }catch (Exception e)
                {
                    //vacio
                }

				// PONER TITULO
				titulo_navbar = "";
				// A non-empty title is shown as nav bar text. An empty one, or a missing one
				// (length on null throws), falls back to the app logo.
				try {
					titulo_navbar = nav.Obtener_Parametro("titulo");
					if (titulo_navbar.length() > 0) {		
						Gestion_Nav_Bar.ChangeTextNavBar(nav.Obtener_Parametro("titulo"));						
					}
					else
					{
						Gestion_Nav_Bar.LoadLogoApp();
					}
				}
				catch(Exception e)
				{
					Gestion_Nav_Bar.LoadLogoApp();		
					titulo_navbar = "";
				}
						
				// The module and item are passed as arguments, and doInBackground reads them in
				// that order. AsyncTask requires execute to be called on the UI thread, which
				// onCreateView satisfies.
				new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
				// fin cargar item
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}

	    return view;
	}

	/**
	 * Fetches the item and sends the analytics screen name on a worker thread. onPostExecute then
	 * fills the views on the UI thread, since views may only be touched there.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
	public CargandoInfoSegundoPlano() {
	}
		
	@Override
	protected void onPreExecute() {
	}
		
	@Override
	protected void onPostExecute(Boolean success) {

		// The Boolean result is ignored. The branch depends on the template and on whether
		// modulo_Generico was loaded.
		switch (id_Template) {
		
	      case 4:
	      
			try {
				
				// A null item means nothing can be shown, so the screen pops back instead.
				if (modulo_Generico != null ) 
				{   
					lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
					Cargar_Info_Template_SR1();
					
					// Added after Cargar_Info_Template_SR1 on purpose. That call sets
					// tamano_extras and action_status_menu for this item, and the buttons need
					// those values. Any exception here is swallowed, leaving a partly filled
					// screen.
					Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAcciones(TextView_Descripcion_Item, context, modulo_Generico, id_voucher, action_status_menu, tamano_extras));				
				} else {
					Almacen_Navegacion.Back_Navegation_View();
				}

			} catch (Exception e) {
			}			

	            break;
	      case 7:
			try {
				
				// An item whose CMS module is 7 is handed to
				// FuncionesGenericModule.va_a_tours_eli_anterior, and this screen is not filled.
				// Any other loaded item gets the parks layout.
				if (modulo_Generico != null  && modulo_Generico.getcmsModule() == 7) 
				{   
					FuncionesGenericModule.va_a_tours_eli_anterior(modulo_Generico);					
				} else if (modulo_Generico != null ) {
					lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
					Cargar_Info_Template_Parques();					
				} else {
					Almacen_Navegacion.Back_Navegation_View();
				}

			} catch (Exception e) {
			}			

	            break;
	      // Other template ids have no filler, so their screen stays as CargarTemplate returned
	      // it.
	      default:
	    	  
	    	  break;
		}
		
	}
		
	@Override
	protected Boolean doInBackground(Integer... arg0) {
			// These locals shadow the static fields of the same names but hold the same values,
			// passed in by onCreateView.
			int id_modulo = arg0[0];
			int id_item = arg0[1];
			try
			{
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
				String str_titulo_analytics = "";
				// Builds the analytics name as "<module name> - <item analytics title>" when the
				// module name passes Utils.checkStr. For example "A" and "B" give "A - B"; without
				// a valid module name only "B" is sent.
				String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(FragmentGenericDetails.id_modulo,context);
				if (Utils.checkStr(str_titulo_aux))
					str_titulo_analytics = str_titulo_aux + " - ";
				
				// If modulo_Generico is null this throws. The catch then skips analytics only, and
				// onPostExecute still runs.
				String name_modulo = modulo_Generico.getTitulo_analytics();
				AnalyticsUtils.setScreenAnalytics(str_titulo_analytics+name_modulo, context, true); 
			}
			catch(Exception e)
			{
				
			}
		

	        // Always returns true; failures show up only through modulo_Generico.
	        return true;
	}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
		
	}

	/**
	 * Right nav bar tap. It opens the options built by the last filler, and does nothing while
	 * rightOptions is null (before loading ends, or if it failed).
	 */
	@Override
	public void nextTabButtonAction() {
		try {
			if (rightOptions != null) {
				UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions,
						modulo_Generico, null, 0,
						MenuManager.getMe());
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Only answers from the shift-alarm popup are handled, and options 1 and 2 are merely logged.
	 * Other identifiers and options are ignored.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Log.d("PRUEBA_JSON", "optionTabButtonAction: "+ identificador + " OPTION: "+option);
		
		if(identificador.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR))
		{
			if(option==1)
			{
				Log.d("PRUEBA_JSON", "OPCION 1 alert_dialog");
			}
			else if(option==2)
			{
				Log.d("PRUEBA_JSON", "OPCION 2 alert_dialog");
			}
		}
		
	}

	/**
	 * Stores the built root in the static view so onDestroy can release it. An unknown template,
	 * or an exception swallowed in a builder, returns whatever view already holds: null on first
	 * use or after onDestroy.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{

			
		switch (id_Template) {
	
		case 4:
			try
			{
				view = Cargar_Template_SR1(container);
			}
			catch (Exception e)
			{
				
			}
		    
			 break;

		case 7:
			try
			{
				view = Cargar_Template_Parques(container);
			}
			catch (Exception e)
			{
				
			}
		    
			 break;
			 
		default:
			
			
			break;
		}

		return view;
		
	}
	
	/**
	 * Builds the SR1 tree. A root RelativeLayout holds a bottom-aligned button bar and, above it,
	 * a scroll view around Layout_Fondo. Layout_Fondo holds a header (image, title strip, catalog
	 * icon, play button) followed by menu buttons, the description and extra info.
	 */
	public static View Cargar_Template_SR1(ViewGroup container)
	{

		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(
													  LayoutParams.MATCH_PARENT,
												      LayoutParams.MATCH_PARENT );
		Layout_root.setLayoutParams(lp_Layout_root);
		
		// consume clicks so they do not reach the views underneath
		Layout_root.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

			}
			
		});
		
		ScrollView_General  = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Layout_Fondo receives the screen background in the filler, so it is at least 90% of the
		// device height even when the content is short.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));

		RelativeLayout Relative_Superior = new RelativeLayout(context);
		// The header is 35% of the device height. For example, a 2000 px screen gives a 700 px
		// header.
		RelativeLayout.LayoutParams  lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);
		
		ImageView_Principal_Destacada = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);
		
		
		TextView_Titulo_Item = new TextView(context);
		// The title strip spans the full width at the generic strip height and sits at the bottom
		// of the header, over the image.
		RelativeLayout.LayoutParams  lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Item);
		
		
		ImageView_Icono_Catalogo = new CacheImageView(context);
		// A square icon of strip height in the bottom-right corner of the header, overlapping the
		// strip.
		RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
		
		Relative_Superior.addView(ImageView_Icono_Catalogo);
		
		
		// The play area fills the header above the strip. For example, a 700 px header and a 150
		// px strip give 550 px, with the play image centred in it.
		int tamanio_contenedor_alto_play = (int)(Utils.getHeightDevice(context)*0.35) - Utils.getTamanioFaldonGeneric(); 
		LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,tamanio_contenedor_alto_play);
		lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
		Layout_Contenedor_Play.setGravity(Gravity.CENTER);
		Relative_Superior.addView(Layout_Contenedor_Play);
		
		ImageView_Play_Youtube = new CacheImageView(context);
		// The play image is a square 20% of the device width. It starts invisible; the filler
		// calls LoadPlayYoutube only when the item has a video.
		LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.2), (int) (Utils.getWidthDevice(context)*0.2));
		ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
		ImageView_Play_Youtube.setAdjustViewBounds(true);	    
		ImageView_Play_Youtube.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
		Layout_Contenedor_Play.addView(ImageView_Play_Youtube);

		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams  lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		
		
		Layout_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Inferior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Relative_Inferior.addView(Layout_Inferior);
		
		Layout_Button_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
		Layout_Inferior.addView(Layout_Button_Menu);

		TextView_Descripcion_Item = new TextView(context);
		RelativeLayout.LayoutParams  lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Descripcion_Item);
		
		Layout_Additional_Info = new LinearLayout(context);
		RelativeLayout.LayoutParams  lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
		Layout_Inferior.addView(Layout_Additional_Info);


		
		ScrollView_General.addView(Layout_Fondo);
		
		RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
		RelativeLayout.LayoutParams  lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Botones.setId(id_botones);
		lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
		Layout_root.addView(Layout_Fondo_Botones);

		Layout_Inferior_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams  lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
		Layout_Fondo_Botones.addView(Layout_Inferior_Botones);

		LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
		RelativeLayout.LayoutParams  lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Placing the scroll container above the button bar keeps scrolled content from running
		// under the buttons.
		lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE, Layout_Fondo_Botones.getId());
		Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
		Layout_root.addView(Layout_Fondo_ScrollView_General);
		
		Layout_Fondo_ScrollView_General.addView(ScrollView_General);

		
		return Layout_root;
		
	}
	
	/**
	 * Fills the SR1 views for the loaded item. It requires Cargar_Template_SR1 to have run,
	 * lista_modulos_catalogo_en_icono to be set and modulo_Generico to be non-null, which
	 * onPostExecute ensures. It also sets action_status_menu, tamano_extras and rightOptions.
	 */
	public static void Cargar_Info_Template_SR1()
	{
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
		// The double margin pads the title and description. The single margin is used only as the
		// description's last padding argument.
		int margen = Utils.getTamanioMargenTemplateDoublePorcent(context);
		int margen_simple = Utils.getTamanioMargenTemplatePorcent(context);
		
		// Decoration behind the title strip, sized to the device width and the strip height. The
		// second call sets the screen background on Layout_Fondo at device size.
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo , 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		boolean hasMap = Utils.checkHasLocation(modulo_Generico);
		boolean isShareable = Utils.checkShareable(modulo_Generico);
		// Survey id for this item, passed both to the button menu and to the right options.
		int idSurvey = Utils.checkHasSurvey( modulo_Generico.getid_Item() , itemTypeSurvey );

		Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(hasMap, true, isShareable, idSurvey, modulo_Generico, null, 0, itemTypeSurvey));

	    if (modulo_Generico != null) {	    	
	    	
			// Shows the first image id of the item, or a default image when the list is null or
			// empty.
			if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {
				ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
			}else{
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");

			}
					

	        Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context,
					"TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, 0, 0);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context,
					"TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, margen, 0, margen, margen_simple);
	        
	    }


		// Tapping the hero image opens screen 62 at position 0 with the item's images as JSON. The
		// entry is pushed before the screen is shown; this fragment likewise reads its own
		// parameters from the last entry in onCreateView.
		ImageView_Principal_Destacada.setOnClickListener(new OnClickListener() {
				
			@Override
				public void onClick(View arg0) {
					
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									
					parametros_tree.put("position",  String.valueOf(0));
					parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
					parametros_tree.put("bbdd", String.valueOf(0));
										
					Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
		    	    
					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));							        	   
														
				}						
		});


		if (modulo_Generico != null) {
			Log.d("TOURS", "Modulo.TOURS: 7");
			Log.d("TOURS", "id_modulo: " + id_modulo );
			Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled() );
			Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): " + modulo_Generico.getproductsCombosEnabled() );

			// The catalog icon appears only when products or combos are enabled, the item has at
			// least one product or combo, and the module is in lista_modulos_catalogo_en_icono.
			// Only then is action_status_menu set.
			if (modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled() ) {
				boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);
				Log.d("TOURS", "numitems: " + Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() + " numcombos: " + Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() + " icono: " + catalogo_icon);
				if ( (Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 0 || 
						Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 0) && catalogo_icon ) {
					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
					action_status_menu = true;
				}
			}else if (id_modulo == 7) {
				Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");
					
				Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
					
				// Press feedback: LTGRAY multiply darkens the icon on touch down, and WHITE
				// multiply restores it on up or cancel. Returning false lets the click listener
				// still fire.
				ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {

				    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
				    		((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				        }
				        else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				        	((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				        }
				        return false;
				    }
				});
					
				ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
				    @Override
				    public void onClick(View v) {
						FuncionesGenericModule.va_a_tours(modulo_Generico);
				    }
				});
				


			}
		}	    

		// The extra info view is added only when the helper returns one.
		View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, null, id_Template);
	    if (view_extra != null) {
	    	Layout_Additional_Info.addView(view_extra);
	    }
	    
	    // Stored for onPostExecute, which passes it to the action buttons right after this method
	    // returns.
	    tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);
	    
	    if(modulo_Generico.getYoutube()!=null)
	    {
	    	FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube, modulo_Generico.getYoutube());
	    }	    
	    
	    // The options button appears only with more than one option. With one option, none or
	    // null, the right button is hidden.
	    rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null, 1, idSurvey, itemTypeSurvey);

	    if((rightOptions != null) && rightOptions.size()>1) {
	    	Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
	    }else{
	    	Gestion_Nav_Bar.HideRightButon();
	    }

		
	}
	
	/**
	 * Builds the parks tree: a root LinearLayout, then a margined panel, an inner panel, a scroll
	 * view and Layout_Fondo, which holds a header over the menu buttons, description and extra
	 * info. Layout_Inferior here is a local, so the static Layout_Inferior and
	 * Layout_Inferior_Botones are not set by this template, and the parks filler does not use
	 * them.
	 */
	public static View Cargar_Template_Parques(ViewGroup container)
	{
		// Unlike the SR1 builder, this takes its context from the container rather than from the
		// static field.
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		
		// consume clicks so they do not reach the views underneath
		Layout_root.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

			}
			
		});
		
		int margen_width_panel = Utils.getMargenWidthParksPanelInside(context);
		Utils.getMargenHeightParksPanelInside(context);
		Utils.getMargenHeightDoubleBottomParksPanelInside(context);
		
		
		Layout_FondoPanel = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
		Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
		Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);
		
		Layout_FondoPanelMargin = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
		
		
		ScrollView_General  = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Side margins match the panel's, and the bottom gets the double template margin so the
		// last content is not flush with the panel edge.
		lp_Layout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenDoubleTemplate(context));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));
		

		// Example: a 2000 px screen gives an 800 px header and a 720 px image, with
		// margen_width_panel on every side of the image.
		int alto_relsuperior = (int) (Utils.getHeightDevice(context) * 0.4); 
		int alto_imagen = (int) (alto_relsuperior * 0.9); 
		
		//LAYOUT superior
		RelativeLayout Relative_Superior = new RelativeLayout(context);
		RelativeLayout.LayoutParams  lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto_relsuperior);
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);
		
		ImageView_Principal_Destacada = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, alto_imagen);
		lp_ImageView.setMargins(margen_width_panel, margen_width_panel, margen_width_panel, margen_width_panel);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);
		
		
		TextView_Titulo_Item = new TextView(context);
		// The title takes 90% of the map panel width and 15% of the device height, at the bottom
		// of the header.
		RelativeLayout.LayoutParams  lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams((int)(Utils.getWidthPanelMap(context)*0.9), (int)(Utils.getHeightDevice(context)*0.15));
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Item);
		
		
		ImageView_Icono_Catalogo = new CacheImageView(context);
		// The catalog icon is a square 10% of the device height, in the bottom-right corner of the
		// header.
		RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams((int)(Utils.getHeightDevice(context)*0.1), (int)(Utils.getHeightDevice(context)*0.1));
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
		
		Relative_Superior.addView(ImageView_Icono_Catalogo);


		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams  lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		
		
		LinearLayout Layout_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Inferior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Relative_Inferior.addView(Layout_Inferior);
		
		Layout_Button_Menu = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
		Layout_Inferior.addView(Layout_Button_Menu);

		TextView_Descripcion_Item = new TextView(context);
		RelativeLayout.LayoutParams  lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Descripcion_Item);
		
		Layout_Additional_Info = new LinearLayout(context);
		RelativeLayout.LayoutParams  lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
		Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.addView(Layout_Additional_Info);


		
		ScrollView_General.addView(Layout_Fondo);

		Layout_FondoPanelMargin.addView(ScrollView_General);
		Layout_FondoPanel.addView(Layout_FondoPanelMargin);
		Layout_root.addView(Layout_FondoPanel);
		
		return Layout_root;
		
	}
	
	/**
	 * Fills the parks views for the loaded item. It requires Cargar_Template_Parques to have run
	 * and a non-null modulo_Generico, which is read before any check.
	 * lista_modulos_catalogo_en_icono must also be set, as onPostExecute does. The description
	 * goes into the extra info block rather than into TextView_Descripcion_Item.
	 */
	public static void Cargar_Info_Template_Parques()
	{
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
		boolean hasMap = Utils.checkHasLocation(modulo_Generico);
		boolean isShareable = Utils.checkShareable(modulo_Generico);
		boolean has_video = false;
		// has_video follows the presence of a video link, and has_photos requires at least one
		// image string. The favourite mark is passed as false and turns as true whatever the item
		// holds.
		if(modulo_Generico.getYoutube()!=null)
			has_video = true;
		boolean has_photos = false;
		if(modulo_Generico.getimagesString()!=null && modulo_Generico.getimagesString().size()>0)
			has_photos = true;
		//añadir comprobacion de si ya es favorito
		
		boolean fav_is_marked = false;
		boolean has_turns = true;
		
		Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenuParques(hasMap, false, isShareable, has_video, has_photos, true, fav_is_marked, has_turns, modulo_Generico, null, 0));

		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		Utils.getTamanioMargenTemplatePorcent(context);
		// Decoration sized to the title view. The background that follows is sized to the map
		// panel, and the side menu paints the full-screen background.
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);
		
		int ancho_panel =  Utils.getWidthPanelMap(context);
		int alto_panel =  Utils.getHeightPanelMap(context);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo , 2, "DETAIL_PANEL_BACKGROUND_STD_SECTION_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_panel, alto_panel, 0, 0);
		
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
	    if (modulo_Generico != null) {	    	
	    	
	    	// Recomputes the builder's 40% header and 90% image height, so the image is requested
	    	// at the height the layout gives it.
	    	int alto_relsuperior = (int) (Utils.getHeightDevice(context) * 0.4); 
			int alto_imagen = (int) (alto_relsuperior * 0.9);
	    	
			if(modulo_Generico.getimages() != null && modulo_Generico.getimages().size()>0)
			{
				ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), alto_imagen, 0, true, 6, 2, 0, 6, 0);
			}else{
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
			}
					

	        Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context,
					"TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
					TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, (int) (margen * 1.5), 0);
	        
			// Runs after Pon_Atributos_texto_Full, so any property that both calls set ends up
			// with this call's value.
			UtilsTextView.setTextParques(TextView_Titulo_Item, modulo_Generico.gettitulo(), true, context, true);
	        
	    }


		ImageView_Principal_Destacada.setOnClickListener(new OnClickListener() {
				
			@Override
				public void onClick(View arg0) {
					
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
									
					parametros_tree.put("position",  String.valueOf(0));
					parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
					parametros_tree.put("bbdd", String.valueOf(0));
										
					Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
		    	    
					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));							        	   
														
				}						
		});

		if (modulo_Generico != null) {
			Log.d("TOURS", "Modulo.TOURS: 7");
			Log.d("TOURS", "id_modulo: " + id_modulo );
			Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled() );
			Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): " + modulo_Generico.getproductsCombosEnabled() );
			
			if (modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled() ) {
				boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);
				// Same catalog rule as SR1: enabled flags, at least one product or combo, and a
				// module in the list.
				if ( (Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 0) && catalogo_icon ) {
					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
					action_status_menu = true;
				}
			}else if (id_modulo == 7) {
				Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");
					
				Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
					
				ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {

				        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        	((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				        } 
				        else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				        	((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				        }
				        return false;
				    }
				});
					
				ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	
						FuncionesGenericModule.va_a_tours(modulo_Generico);
				    }
				});
				


			}
		}

	    
	    // Stays null if reading the subtitle throws. It is then passed to the extra info builder,
	    // which SR1 calls with null in this slot.
	    String description = null;
	    try
	    {
	    	description = modulo_Generico.getsubtitulo();
	    }
	    catch(Exception e)
	    {
	    	
	    }
	    
	    View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, description, id_Template);
	    if (view_extra != null) {
	    	Layout_Additional_Info.addView(view_extra);
	    }
	    // Stored in the shared field as SR1 does, although the parks branch of onPostExecute adds
	    // no action buttons.
	    tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);
	
	    // Unlike SR1, no survey id is looked up here; -1 is passed instead. The button is shown
	    // only with more than one option.
	    rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null, 1, -1, itemTypeSurvey);
	    if((rightOptions != null) && rightOptions.size()>1) {
	    	Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
	    }else{
	    	Gestion_Nav_Bar.HideRightButon();
	    }

		
	}
}
