/*
 * A fragment that shows a form with two text fields, an email and a locator, for synchronizing
 * tickets, and hands what the user types to the ticketing sync call. onCreateView builds the
 * widget tree at once through the static CargarTemplate, sets up the nav bar and starts the
 * background task CargandoInfoSegundoPlano. That task's onPostExecute then fills in texts, fonts,
 * images and the Next button listener. Next checks both fields and connectivity, then calls
 * UtilsTicketing.llamadaSyncTicketing with this fragment as the NetworkInterface, and onResponse
 * passes a caller-60 reply to UtilsTicketing.respuestaLlamada on the UI thread. The widgets live
 * in static fields shared by the static builder and the instance methods, so they always refer to
 * the most recently built form.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.ticketing.UtilsTicketing;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.Llamadas;

/**
 * Implements NetworkInterface so it can pass itself as the callback for the sync call. The tab
 * button hooks only act for back.
 */
public class FragmentMyTicketsLocator extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface{

	/**
	 * Static context taken from the container in onCreateView. The button listener, onResponse and
	 * the background task all read it, so it holds the last container's context.
	 */
	static Context context;
	/**
	 * Vertical column inside the scroll view that holds the whole form. onDestroy clears it.
	 */
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Botones;
	static LinearLayout Layout_Tickets;
	static LinearLayout Layout_Inferior_Botones;
	static RelativeLayout Relative_Inferior;
	static TextView TextView_Titulo;
	static TextView TextView_SubTitulo;
	static TextView textMail;
	static TextView textLocator;
	static TextView text_title_desc;
	static ScrollView ScrollView_Botones;
	/**
	 * Both edit fields start INVISIBLE and are shown only after Cargar_Info_Template_Parques has
	 * applied their background image and font.
	 */
	static EditText editMail;
	static EditText editLocator;
	static Button botonNext;
	boolean pulsa_boton_buy = false;
	JSONArray json_frontpage = null;
	/**
	 * Passed as the height argument of llamadaSyncTicketing. This class keeps the default 800 and
	 * never measures the screen into it.
	 */
	static int height_device = 800;
	static int width_device = 480;
	static String name_global_mapa ="";
	static int categoria_global = 0;
	static String nameTituloGlobal ="";
	static boolean no_categorias = false;
	String complex_name_app_hotel;

	/**
	 * Root view returned by onCreateView. Only CargarTemplate assigns it, for template 7, and
	 * onDestroy clears it.
	 */
	static View view = null;
	/**
	 * Read in onCreateView to build the widgets, and again in onPostExecute to pick the matching
	 * fill step. Both switches must agree on the id.
	 */
	static int id_Template = 0;

	static Animation rotation;

	static RelativeLayout rel_scroll_categorias;
	static RelativeLayout rel_scroll_inside;

	TimeZone tz;
	JSONArray jsonarr_categorias, jsonarr_atractions_ids,jsonarr_categorias_ids, jsonarr_lista_precios, jsonarr_lista_turnos, jsonarray_hoy;

	RadioGroup radiogroup_scroll, radiogroup_scroll_parques, viewCal;

	/**
	 * Filled by the background task from the "MY_TICKETS_SHARED" preference, with "" as the
	 * default.
	 */
	String tickets_shared_str;
	SharedPreferences night_shared, userData, sharedparks;
	int dia_hoy = 0;
	boolean hoy_hay_custom = false;
	int posicion_night = 0;
	int altura_fila = 50;
	String dia_escogido;

	TextView tx_open, tx_open_hour,tx_close,tx_closed,tx_closed_hour,tx_dia, text_title;
	String lista_precios;

	RelativeLayout lin_pastilla;
	Button btn_cal_ok;
	Calendar cal_escogido;

	long timestamp_hoy;

	JSONObject jsonfonts = null;

	String nameBBDD = "";

	String open_global="";
	String close_global="";

	String lista_turnos = "";

	WebView webview_carrito;
	LinearLayout relative_noresults;
	LinearLayout relative_webview;
	ImageView im_noresults;
	TextView texto_noresults;
	String url_buy_tickets = null;
	/**
	 * This fragment seen as a NetworkInterface, set in onCreateView and handed to the sync call so
	 * its reply comes back to onResponse.
	 */
	NetworkInterface net;
	LinearLayout rel_calendario;

	Typeface font_titulo;
	ArrayList<Long> arraytimestamps;

	JSONArray jsonarr_ids_timest;


	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 * Returns the static context, which stays null until the first onCreateView.
	 */
	public static Context getContext(){
		return context;
	}

	public FragmentMyTicketsLocator(){


	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		try{

			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);

			Layout_Fondo = null ;
			view = null;

			System.gc();
		}catch(Exception e){

		}

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		super.onSaveInstanceState(savedInstanceState);

		try{ 

				//LANZAO EL CARGAR TODO AQUI
				id_Template = TemplateType.getTemplateEstablishment();
				CargarTemplate(container, id_Template);

				// Set after CargarTemplate, which reads the container's context by itself. It must
				// be set before the background task starts, because onPostExecute uses it.
				context = container.getContext();
	
				net = this;
				
				// Leaves only the left nav bar control visible and titles the bar with the
				// localized "MY_TICKETS" string.
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe() ,"MY_TICKETS"));
	
				NavegacionMenuManager.setBackTabNuevoManager();
	
				// LLAMADA CORRESPONDENCIAS
				Llamadas.llamadaCorrespondencias(context, true);
				
				// Started last, so context, net and the static widgets already exist when
				// onPostExecute styles them on the UI thread. If anything above throws, the
				// exception is swallowed and the current static view, possibly null, is returned.
				new CargandoInfoSegundoPlano().execute();	

		} catch (Exception e){

		}
		return view;
	}

	@Override
	public void backTabButtonAction(){

		Almacen_Navegacion.Back_Navegation_View();
	}

	/**
	 * Static, and it posts the back navigation to the activity's UI thread, so it can be called
	 * from any thread.
	 */
	public static void goBack(){
		Logger.debugSR1_Basic("testin app","goBack");

		MenuManager.getMe().runOnUiThread(new Runnable() {

			@Override
			public void run(){

				Almacen_Navegacion.Back_Navegation_View();

			}
		});

	}

	@Override
	public void nextTabButtonAction(){
	}

	@Override
	public void optionTabButtonAction(String identificador, int option){

	}



	/**
	 * Only id 7 builds a new tree. Any other id, or an exception while building, leaves the static
	 * view as it was and returns it, whether that is null or an earlier instance's tree.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){

		switch (id_Template) {
			case 7:
				try{
					view = Cargar_Template_Parques(container);
				}catch(Exception e){}
				break;
			default:
				break;
		}
		return view;
	}

	/**
	 * Builds root LinearLayout > ScrollView > Layout_Fondo > title/subtitle column, which holds
	 * the title and Layout_Botones with the email label, email field, locator label, locator field
	 * and Next button. Texts and images come later. With an 800 px tall device, tam_textos is 40
	 * px and the title is 160 px tall (20%).
	 */
	public static View Cargar_Template_Parques(ViewGroup container){


		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// An empty click listener makes the root clickable, so taps on empty space are used up
		// here rather than passed to views behind the fragment.
		Layout_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);

		Layout_Fondo = new LinearLayout(context);
		LayoutParams lp_Layout_Fondo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		// Side and bottom margin of the field column, twice the template margin.
		int margen = Utils.getTamanioMargenTemplate(context)*2;

		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		Utils.getTamanioMargenTemplate(context);
		// Row height shared by both edit fields and the Next button.
		int layout_botones = TemplateType.getTamanioFilasEditsParques(context);
		int tam_textos = (int) (Utils.getHeightDevice(context)*0.05);

		LinearLayout Layout_Titulo_Subtitulo = new LinearLayout(context);
		LayoutParams lp_Layout_Titulo_Subtitulo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Titulo_Subtitulo.setOrientation(LinearLayout.VERTICAL);
		Layout_Titulo_Subtitulo.setLayoutParams(lp_Layout_Titulo_Subtitulo);
		Layout_Fondo.addView(Layout_Titulo_Subtitulo);
		Layout_Titulo_Subtitulo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		TextView_Titulo = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Titulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.20));
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo );
		Layout_Titulo_Subtitulo.addView(TextView_Titulo);


		Layout_Botones = new LinearLayout(context);
		LinearLayout.LayoutParams  lp_Layout_Botones = new LinearLayout.LayoutParams ( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_Botones.setMargins(margen, 0, margen, margen);
		Layout_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Botones.setLayoutParams(lp_Layout_Botones);
		Layout_Botones.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Layout_Titulo_Subtitulo.addView(Layout_Botones);


		textMail = new TextView(context);
		LinearLayout.LayoutParams lp_Layout_botonMail  = new LinearLayout.LayoutParams ( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textMail.setLayoutParams(lp_Layout_botonMail );
		textMail.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Botones.addView(textMail);
		textMail.setMinHeight(tam_textos);


		editMail = new EditText(context);
		LinearLayout.LayoutParams lp_Layout_editMail  = new LinearLayout.LayoutParams ( LayoutParams.MATCH_PARENT, layout_botones);
		editMail.setGravity(Gravity.CENTER);
		editMail.setLayoutParams(lp_Layout_editMail);
		editMail.setVisibility(View.INVISIBLE);
		Layout_Botones.addView(editMail);

		textLocator= new TextView(context);
		LinearLayout.LayoutParams lp_Layout_botonLocator  = new LinearLayout.LayoutParams ( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textLocator.setLayoutParams(lp_Layout_botonLocator );
		textLocator.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Botones.addView(textLocator);
		textLocator.setMinHeight(tam_textos);

		editLocator= new EditText(context);
		LinearLayout.LayoutParams lp_Layout_editLocator  = new LinearLayout.LayoutParams ( LayoutParams.MATCH_PARENT, layout_botones);
		// The bottom margin of one tam_textos separates the locator field from the Next button.
		lp_Layout_editLocator.setMargins(0, 0, 0, tam_textos);
		editLocator.setGravity(Gravity.CENTER);
		editLocator.setVisibility(View.INVISIBLE);
		editLocator.setLayoutParams(lp_Layout_editLocator);
		Layout_Botones.addView(editLocator);


		botonNext = new Button(context);
		LinearLayout.LayoutParams lp_Layout_botonNext  = new LinearLayout.LayoutParams ( LayoutParams.MATCH_PARENT, layout_botones);
		botonNext.setGravity(Gravity.CENTER);
		botonNext.setLayoutParams(lp_Layout_botonNext );
		// Transparent until Cargar_Info_Template_Parques sets the template button image.
		botonNext.setBackgroundColor(Color.TRANSPARENT);
		Layout_Botones.addView(botonNext);

		return Layout_root;

	}

	/**
	 * Needs the static widgets from Cargar_Template_Parques and runs from onPostExecute on the UI
	 * thread. It fills every label from localized string keys, applies template fonts and images,
	 * and only then makes the edit fields visible.
	 */
	public void  Cargar_Info_Template_Parques( ){

		Layout_Fondo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v){

			}
		});

		// Returning false lets every touch event go on to normal handling.
		Layout_Fondo.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event){

				return false;
			}
		});


		String replaced_title = Funciones_Utilidades.Obtener_String_Key(context ,"ENTER_DATA" );;
		Funciones_Utilidades.Pon_Atributos_texto_Full(replaced_title, context, "TICKETS_SYNC_TITLE_FONT", TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0 );
		TextView_Titulo.setShadowLayer(2.0f, 1, 1,Color.GRAY);

		Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key(context ,"EMAIL" ) , context, "TICKETS_SYNC_EMAIL_FONT", textMail, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		textMail.setShadowLayer(2.0f, 1, 1,Color.GRAY);

		Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key(context ,"LOCATOR" ) , context, "TICKETS_SYNC_LOCATOR_FONT", textLocator, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		textLocator.setShadowLayer(2.0f, 1, 1,Color.GRAY);

		int margenes = Utils.getTamanioMargenTemplate(context);
		int alto_boton = TemplateType.getTamanioFilasListados(context);
		// Image width is the device width minus a margin on each side. For example, 480 px wide
		// with a 20 px margin gives 440 px. The height is the listing row height.
		int ancho_boton =  Utils.getWidthDevice(context)-margenes*2;

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonNext, 7 , "TICKETS_SYNC_SUBMIT_BUTTON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_boton,alto_boton, 0, 0,3);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"), context, "TICKETS_SYNC_SUBMIT_BUTTON_FONT", botonNext, 7, Gravity.CENTER, 0, 0, 0, 0 );

		botonNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both fields must be non-empty. Nothing is trimmed, so a field holding only
				// spaces counts as filled.
				if (editLocator!=null && editMail!=null && editLocator.getText().toString().length()>0 && editMail.getText().toString().length()>0){
					if (Funciones_aux.NoHayConexion(context)){
						Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe() ,"NO_CONNECTION"), Toast.LENGTH_SHORT).show();
					}
					else {
						
						// With a connection, it refreshes correspondences and then starts the
						// ticket sync with the locator and email as typed. net is passed so that
						// onResponse receives the answer.
						Llamadas.llamadaCorrespondencias(context, false);
						UtilsTicketing.llamadaSyncTicketing(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNCHRONIZING_TICKETS"), 1
								, height_device, editLocator.getText().toString(), editMail.getText().toString(), net);
					}
				}
				else {
					Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe() ,"MUST_FILL_FIELDS"), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Both fields use plain text input, with no email-specific keyboard.
		editMail.setInputType(InputType.TYPE_CLASS_TEXT);
		editLocator.setInputType(InputType.TYPE_CLASS_TEXT);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), editMail, 5, "TICKETS_SYNC_EMAIL_TEXTFIELD_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_boton,alto_boton, 0, 0,3);

		Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TICKETS_SYNC_EMAIL_TEXTFIELD_FONT", editMail, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), editLocator, 5, "TICKETS_SYNC_LOCATOR_TEXTFIELD_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_boton,alto_boton, 0, 0,3);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT", editLocator, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		// Shown only now, after their background image and font are set.
		editLocator.setVisibility(View.VISIBLE);
		editMail.setVisibility(View.VISIBLE);
		
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");

	}

	@Override
	public void onResponse(int success, String content_aux, int whoIsCalling){

		Logger.debugSR1_Full("ONRESPONSE","ONRESPONSE MYTICKETS LOCATOR****************************: "+whoIsCalling+" "+success+" :"+ content_aux, "");

		// A trailing "null" appended to the response is stripped
		final String content = (content_aux.length()>4 && content_aux.substring(content_aux.length()-4, content_aux.length()).equals("null"))
				? content_aux.substring(0,content_aux.length()-4) : content_aux;
		// Only caller id 60 is acted on. Any other id is only logged. content_aux must be
		// non-null, since its length is read before any try. For example, "abcnull" becomes "abc",
		// while a bare "null" of length 4 is kept because the check needs more than 4 characters.
		switch (whoIsCalling){


		case 60:
			try{
				// Runs respuestaLlamada on the activity's UI thread, whatever thread delivered the
				// response. It passes the cleaned content together with UtilsTicketing's static
				// locator and procede values.
				MenuManager.getMe().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						try{
							UtilsTicketing.respuestaLlamada(context, content, UtilsTicketing.locator, UtilsTicketing.procede);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
			break;
		}

	}

	/**
	 * Reads the saved tickets preference off the UI thread and then, on the UI thread, fills the
	 * form built for the current template.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano(){

		}

		@Override
		protected void onPreExecute(){

		}

		@Override
		protected void onPostExecute(final Boolean success){

			// Only template 7 is filled, the same id that CargarTemplate builds widgets for, so
			// the widgets it touches exist. The success flag is ignored, and a fill exception is
			// swallowed.
			switch (id_Template) {
			case 7:
				try{

					Cargar_Info_Template_Parques();

				}catch(Exception e){}
				break;
			default:
				break;
			}
		}

		@Override
		protected Boolean doInBackground(Integer... params){


			try {

				tickets_shared_str = Funciones_aux.getElementoShared(context,"MY_TICKETS_SHARED", "");

			}catch (Exception e){}


			// Always reports true, even when reading the preference failed.
			return true;
		}
	}

}
