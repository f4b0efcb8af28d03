/*
 * Builds a Lumiplan front page of four tappable image tiles (webcam, weather, lifts, plan) laid
 * out two per row over a full-screen background image. onCreateView first builds the empty
 * scrolling shell through CargarTemplate, then starts CargandoInfoSegundoPlano, whose background
 * step looks up the Lumiplan complex id and whose UI step fills the shell through
 * Cargar_Info_Template_SR1, CargarFila and cargaFilasSR1. Every field is static, so the view,
 * context, outer layout, template id and complex id are shared by all instances and outlive any
 * one of them until onDestroy clears them. Only template 4 produces any layout.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lumiplan.FuncionesLumiplan;
import smart.norbetia.lumiplan.MainActivityLumiplan;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

/**
 * 
 * Pantalla de Lumiplan, con todas las implementaciones necesarias para tener control de la pantalla y sus botones
 * - Incluye un AsyncTask para cargar la información en segundo plano
 * - Implementa las interfaces TabButtonControl, FragmentControl y FragmentControlExtends para definir las acciones de los botones y la destrucción de la pantalla
 */

public class FragmentLumiplan extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends{

	/**
	 * Root view returned to the fragment manager; static, so CargarTemplate returns the last one
	 * built when the template is not 4, and null after onDestroy.
	 */
	static View view = null;
	/**
	 * Context of the container, set in onCreateView and read by the tile builders and click
	 * handlers after the view exists.
	 */
	static Context context;
	/**
	 * Vertical layout inside the scroll view that receives the background image and, once the task
	 * finishes, the rows of tiles.
	 */
	static LinearLayout layoutFondoExterno;
	static int id_Template=1;

	/**
	 * Only ScrollView in the shell; its single child is layoutFondoExterno, as a ScrollView allows
	 * one direct child.
	 */
	static ScrollView ScrollView_General;
	/**
	 * Lumiplan complex id written by doInBackground; the tile click handlers treat -1 as "no
	 * Lumiplan service" and any other value as usable.
	 */
	static int id_complex_lumiplan=0;

	/**
	 *  Crea la pantalla
	 */
	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);	 

		// Read on every creation so CargarTemplate and onPostExecute switch on the same template
		// value.
		id_Template=TemplateType.getTemplateEstablishment();

		Gestion_Nav_Bar.HideALLOnlyLeft();
		// Cleared before the shell is built so a failed build leaves no stale layout from an
		// earlier instance for onPostExecute to fill.
		layoutFondoExterno=null;


		//MENU MANAGER
		NavegacionMenuManager.setBackTabNuevoManager();
		//////////////////
		
		Gestion_Nav_Bar.LoadLogoApp();

		View RootView=CargarTemplate(container, id_Template);
		// Stored after CargarTemplate because the shell only needs the container, while the tile
		// builders later read this static context.
		context=container.getContext();

		// Started after the shell exists, because onPostExecute adds its content to
		// layoutFondoExterno, which CargarTemplate creates.
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

		AnalyticsUtils.setScreenAnalytics("Weather and Station info",context,true);
		
		return RootView;
	}

	/**
	 * Destruye la pantalla
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();


		// Cleanup failures are swallowed so a partly built or already cleared view never stops the
		// fragment from being destroyed.
		try {


			//MEMORY MANAGER
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);

			// Nulling the statics drops the references that would otherwise keep this screen's
			// views alive after the fragment is gone.
			layoutFondoExterno=null;
			view = null;
			System.gc();

		} catch (Exception e) {
		}
	}

	@Override
	public void backTabButtonAction() {
		try
		{
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch (Exception e) {
		}
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}



	/**
	 * Builds the empty shell for the given template; case 4 is the only branch, and a build
	 * failure is swallowed so the static view keeps its previous value.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		switch (id_Template) {
		case 4:

			try
			{
				view=Cargar_Template_SR1(container);
			}

			catch (Exception e) {
			}

			break;	
		}


		return view;
	}



	//************************************************* TEMPLATE_SR1****************************************************
	public static View Cargar_Template_SR1(ViewGroup container)
	{
		Context context=container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a click listener makes the root clickable, so taps on empty areas are consumed
		// by this screen instead of reaching views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
			}
		});


		
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		//Scroll
		layoutFondoExterno = new LinearLayout(context);		
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
		layoutFondoExterno.setLayoutParams(lp_Layout_Fondo);
		// The 90% minimum height matches the height requested for the main background image, so
		// the image fills the page even before any tiles are added.
		layoutFondoExterno.setMinimumHeight(  (int)(Utils.getHeightDevice(context)*0.90) );
		ScrollView_General.addView(layoutFondoExterno);
		
		
		Layout_root.addView(ScrollView_General);


		//PINTA BACK TODA PANTALLA
		try
		{
			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
		}

		catch (Exception e) {
		}
		//////////////////////



		return Layout_root;
	}



	/**
	 * Creates the tile area: the main background image is loaded into layoutFondoExterno, then
	 * four fixed tile descriptions are grouped into rows of two and each row is built by
	 * CargarFila.
	 */
	public static View Cargar_Info_Template_SR1()
	{
		LinearLayout Layout_fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);


		int id_main_image=2;
		String key_image_main="MAIN_BACKGROUND_FRONTPAGE_IMAGE";
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoExterno,id_main_image, key_image_main, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.90), 0,0);



		try 
		{
			
			// Each tile is described by order, a string key for its title, a subtitle, an image
			// key and a tipo that is passed on to the Lumiplan activity.
			JSONArray jsonarr = new JSONArray();
			JSONObject jsonob1 = new JSONObject();
			jsonob1.put("order", 1);
			jsonob1.put("key_str","WEBCAM");
			jsonob1.put("subtext", "M. Rivet");
			jsonob1.put("image", "LUMIPLAN_WEBCAM_IMAGE");
			// JSONObject.put replaces an existing key, so this subtext value is the one the webcam
			// tile shows.
			jsonob1.put("subtext", "PHOTO: M. Rivet");
			jsonob1.put("tipo",2);  
			jsonarr.put(jsonob1);

			JSONObject jsonob11 = new JSONObject();
			jsonob11.put("order", 2);
			jsonob11.put("key_str","METEO");
			jsonob11.put("subtext", "PHOTO: T. Ferrand");
			jsonob11.put("image", "LUMIPLAN_METEO_IMAGE");
			jsonob11.put("tipo",1);   
			jsonarr.put(jsonob11);


			JSONObject jsonob12 = new JSONObject();
			jsonob12.put("order", 3);
			jsonob12.put("key_str","LIFTS");
			jsonob12.put("subtext", "PHOTO: T. Ferrand");
			jsonob12.put("image", "LUMIPLAN_LIFTS_IMAGE");
			jsonob12.put("tipo",4);   
			jsonarr.put(jsonob12);

			
			JSONObject jsonob13 = new JSONObject();
			jsonob13.put("order", 4);
			jsonob13.put("key_str","PLAN");
			jsonob13.put("subtext","");
			jsonob13.put("image", "LUMIPLAN_PLAN_IMAGE");
			jsonob13.put("tipo",3);   
			jsonarr.put(jsonob13);

			

			JSONArray ArrayList_Item_FrontPage_Temp = new JSONArray();
			// Items are buffered and a row is emitted each time two have collected; with the four
			// items here rows form at o=1 (items 0,1) and o=3 (items 2,3), so the odd-item branch
			// is not reached.
			for (int o = 0; o < jsonarr.length(); o++) 
			{
				JSONObject item_FrontPage=(JSONObject) jsonarr.get(o);
				//TEMPLATE
				ArrayList_Item_FrontPage_Temp.put(item_FrontPage);
				if (ArrayList_Item_FrontPage_Temp.length()==2){//SI TIENES DOS SE LO PASAMOS PARA QUE LO PINTE DE DOS EN DOS
					Layout_fondo.addView(CargarFila(ArrayList_Item_FrontPage_Temp,o,false));
					ArrayList_Item_FrontPage_Temp= new JSONArray();
				}

				// Handles an odd count: with three items, o=2 leaves one buffered item at the last
				// index and it is drawn as its own row with the flag set to true.
				if (ArrayList_Item_FrontPage_Temp.length()==1&&o==jsonarr.length()-1)//SI TE QUEDAS CON 1 Y ES EL ULTIMO LO PINTAS TAMBIEN
				{
					Layout_fondo.addView(CargarFila(ArrayList_Item_FrontPage_Temp,o,true));
					ArrayList_Item_FrontPage_Temp= new JSONArray();
				}
			}

		}
		catch (Exception e) {
			
		}

		return Layout_fondo;
	}



	/**
	 * Builds one horizontal row of up to two tiles, each half the device width and half of 90% of
	 * the device height; with a 1080x1920 screen, alto is 1728 and each tile is 540x864.
	 */
	public static View CargarFila(JSONArray info,int posicion,boolean ultimo_impar_half_width)
	{
		int alto = (int) (Utils.getHeightDevice(context)*0.9);
		int ancho = Utils.getWidthDevice(context);
		int altopastilla= alto/2;
		int anchopastilla= ancho/2;




		LinearLayout Layout_item = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LayoutParams.WRAP_CONTENT);
		Layout_item.setOrientation(LinearLayout.HORIZONTAL);
		// A 2 px bottom margin leaves a gap between consecutive rows.
		lp_Layout_item.setMargins(0, 0, 0, 2);
		Layout_item.setLayoutParams(lp_Layout_item);



		// Each tile is built in its own try block, so a malformed item is logged and skipped while
		// the other tile of the row is still added.
		for(int i=0; i<info.length();i++)
		{
			try
			{
				JSONObject jsonob = (JSONObject) info.get(i);
				final String titulo=jsonob.getString("key_str");
				String titulo_str=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), titulo);


				String subtitulo=jsonob.getString("subtext"); 
				final String id_imagen=jsonob.getString("image");

				final int tipo=jsonob.getInt("tipo");
				RelativeLayout RelativeLayout_item = new RelativeLayout(context);
				RelativeLayout_item.setId(Utils.getNumberId());
				LinearLayout.LayoutParams lp_RelativeLayout_item = new LinearLayout.LayoutParams(anchopastilla,altopastilla);
				RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
				// Only the first tile of a row gets a 2 px right margin, giving a gap between the
				// two halves.
				if (i==0){
					lp_RelativeLayout_item.setMargins(0, 0, 2, 0);
				}


				cargaFilasSR1(new CacheImageView(context), anchopastilla, altopastilla, id_imagen, RelativeLayout_item, jsonob, titulo_str, subtitulo,tipo);



				Layout_item.addView(RelativeLayout_item);

			}

			catch(Exception e) {
				e.printStackTrace();
			}

		}
		return Layout_item;
	}



	/**
	 * Fills one tile: the image (or a default), a text strip along the bottom holding the title,
	 * the subtitle just above that strip, and a click handler that opens the Lumiplan activity for
	 * this tile's tipo.
	 */
	public  static void cargaFilasSR1(CacheImageView ImageView_Item,int ancho_item,int alto_item,String id_imagen,RelativeLayout RelativeLayout_item,final JSONObject itemfront,final String titulo,String subtitulo,final int tipo)
	{
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item,alto_item);
		ImageView_Item.setLayoutParams(lp_ImageView);



		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		// A usable image key loads that image at medium download size; otherwise a default image
		// is set instead.
		if (Utils.checkStrTrim(id_imagen))
		{
			ImageView_Item.setId(Utils.getNumberId());
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Item, 8, id_imagen, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()),ancho_item,alto_item,0,0);

		}
		else
		{
			UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5, "");
		}

		RelativeLayout_item.addView(ImageView_Item);


		//LINEA DE TEXTOS EN LA PARTE INFERIOR DE LA IMAGEN****************************************************************
		LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
		// The text strip is 20% of the tile height and pinned to the bottom; an 864 px tile gives
		// a 172 px strip.
		RelativeLayout.LayoutParams  lp_Layout_Fondo_Textos=new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT,(int)( ((alto_item)*0.2)));
		lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
		// The strip needs an id because the subtitle is positioned ABOVE it by that id.
		Layout_Fondo_Textos.setId(Utils.getNumberId());
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);


		//En vez de color de fondo, se aplica la imagen temática del template
		int id_main_image=2;
		String key_image_main="FRONTPAGE_MAIN_DECORATION_IMAGE";
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Fondo_Textos, id_main_image, key_image_main, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), ancho_item, (int)(alto_item*0.3), 0,0,2);


		//Encima de la linea  VER SUBTITULO
		//****************************************************************************************************************
		TextView TextView_SubTitulo_Item = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_SubTitulo_Item = new RelativeLayout.LayoutParams(ancho_item,(int)( ((alto_item)*0.2)));
		lp_TextView_SubTitulo_Item.addRule(RelativeLayout.ABOVE, Layout_Fondo_Textos.getId());//POR ENCIMA DE LA LINEA
		TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
		RelativeLayout_item.addView(TextView_SubTitulo_Item);
		Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "TITLE_BANNER_HALF_WIDTH_FONT", TextView_SubTitulo_Item,4,Gravity.BOTTOM | Gravity.RIGHT,0, 0, margen, 0);
		TextView_SubTitulo_Item.setShadowLayer(2, 1, 1, Color.LTGRAY);



		// Added after the subtitle, but the ABOVE rule is resolved by id at layout time, so the
		// order of addView does not affect placement.
		RelativeLayout_item.addView(Layout_Fondo_Textos);



		//TITULO****************************************************************************
		TextView TextView_Titulo_Item = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
		TextView_Titulo_Item.setSingleLine();
		TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
		Layout_Fondo_Textos.addView(TextView_Titulo_Item);

		// New params with the same height and bottom rule replace the strip's earlier params, so
		// its position is unchanged.
		RelativeLayout.LayoutParams  lp_Layout_Fondo_Textos1=new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT,(int)( ((alto_item)*0.2)));
		lp_Layout_Fondo_Textos1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos1);



		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_HALF_WIDTH_FONT", TextView_Titulo_Item,4,Gravity.CENTER_VERTICAL, margen, 0, margen, 0);


		//FIN TITULO******************************************************************************



		//ON CLICK
		// ACCION AL PULSAR EN LA PASTILLA
		final String textolumi=TextView_Titulo_Item.getText().toString();
		// The listener is checked at tap time: with no connection it shows a toast; with any
		// complex id other than -1 it starts MainActivityLumiplan with tipo, complex id and title;
		// with -1 it shows a not-available toast.
		RelativeLayout_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{

				if (Funciones_aux.NoHayConexion(context)) 
				{
					FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
				}
				else if(id_complex_lumiplan!=-1)
				{

					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("id_complex_lumiplan", String.valueOf(id_complex_lumiplan));
					parametros_tree.put("modulo_lumiplan", String.valueOf(tipo));
					parametros_tree.put("titulo", String.valueOf(textolumi));


					Intent i= new Intent(context, MainActivityLumiplan.class);
					Bundle b = new Bundle();
					b.putInt("tipo", tipo);
					b.putInt("complex", id_complex_lumiplan);
					b.putString("titulo", String.valueOf(textolumi));
					i.putExtras(b);
					// Opening the Lumiplan activity with no transition animation.
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					context.startActivity(i);

				}
				else 
				{
					FuncionesUtils.createToast(MenuManager.getMe(),  MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NOT_AVAILABLE"));
				}


			}
		});


	}



	// *************************************************ASYNC TASK ********************************************************////
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		/**
		 * Runs the Lumiplan id lookup off the UI thread, then builds the tiles on the UI thread;
		 * tiles are created only after the id is assigned, so click handlers read the looked-up
		 * value.
		 */
		public CargandoInfoSegundoPlano() {

		}

		@Override
		protected void onPreExecute() 
		{


		}

		@Override
		protected void onPostExecute(Boolean success) 
		{
			// Only template 4 gets content; if the fragment was destroyed first,
			// layoutFondoExterno is null and the exception is swallowed.
			switch (id_Template) 
			{


			case 4:

				try
				{
					layoutFondoExterno.addView(Cargar_Info_Template_SR1());

				}

				catch (Exception e) {
				}

				break;	

			}	

		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			// Opens the user preferences store before reading it; the app's complex id defaults to
			// 0 when absent and is mapped to the matching Lumiplan complex id.
			Utils.openShared(MenuManager.getMe(),"3");
			int id_complex_actual=Utils.shared_pref_user_preferences.getInt("id_complex_app",0);
			id_complex_lumiplan=FuncionesLumiplan.getIdLumiplanComplex(id_complex_actual);
			return true;
		}

	}
	
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) {
		
	}

	// ************************************************* END ASYNC TASK *****************************************************////



	//************************************************* END TEMPLATE_SR1****************************************************

}
