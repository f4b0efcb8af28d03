package smart.resortuno;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsActivitiesNavegacion;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.login.GestionLoginStepper;
import smart.resortuno.login.RecursosGraficosLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

@TargetApi(13)
public class Login extends FragmentActivity implements NetworkInterface, FragmentControl {

		/**
		 * This static reference to the current activity is what the static helpers use to start
		 * activities, find views and finish.
		 */
		private static Login me;
		public static int ID_COMPLEX_APP;

		public static boolean reintentaLogin = false;

		static public int INT_PORTADA=0;
		
		public static boolean viene_de_pasarela = false;

		static JsonNode stepper_node = null;

		public static String KEY_ERROR_LOGIN;//param a sacar log error
		public static String KEY_ERROR_LOGIN_DESC;//descripcion error para ver en local
		public static String KEY_ERROR_LOGIN_PARAMS;//parametros error para saber con cual se duele
		static boolean marca_saco_popup_error = false;//se marca cuando ya se ha mostrado el popup de error, para reintentar desde el boton

		public static String COMPLEJOS_HOTELEROS_SHARE="complex_hotels_share";// los complejos descargados en JSON
		public static String ULTIMO_HOTEL_SHARE="ultimo_hotel_seleccionado_share";

		public static String ULTIMO_HOTEL_SHARE_CONEXION="cambia_hotel_conexion";
		public static String last_timestamp_before_err_conexion="", last_timestamp_templates_before_err_conexion="", last_timestamp_userinfo_before_err_conexion="";// nos guardamos todos los last, por si hay error de conexion

		public static Context context;

    static RelativeLayout rel_sliders;
    public static SwipeView mSwipeView;
    public static RadioGroup swipe_radiogroup;
    static PageControl mPageControl;

    private static class SwipeImageLoader implements SwipeView.OnPageChangedListener {
        ArrayList<String> lista = null;
        int paginanueva=0;
        @Override
        public void onPageChanged(int oldPage, int newPage) {
            paginanueva=newPage;
            if (lista != null){
                    // en la ultima pagina se oculta el indicador de paginas
                    if (newPage!=(lista.size()-1) && newPage<=(lista.size()-1)){
                        mPageControl.setVisibility(View.VISIBLE);
                    }else{
                        mPageControl.setVisibility(View.INVISIBLE);
                    }
            }
        }
        public void setList(ArrayList<String> listax) {
            lista = listax;
        }
    }

	//ultimo frame del slider, con el boton para entrar
	private static void ultimoFrame(LinearLayout frame1){
		RelativeLayout rel_enter = (RelativeLayout) frame1.findViewById(R.id.relative_enter);
		ImageButton btn_save = (ImageButton) frame1.findViewById(R.id.save_button);
		ProgressBar progressbar = (ProgressBar) frame1.findViewById(R.id.progressbar);
		rel_enter.setVisibility(View.VISIBLE);
		TextView tx_save = (TextView) frame1.findViewById(R.id.tx_save);
		tx_save.setText("downloading");
		// The download watcher gets the progress bar, label and button of this last frame, so it
		// can update them as it runs.
		new LongTimeConsumingOperationEscuchaHilos(progressbar, tx_save, btn_save).execute(new String[0]);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing until compruebaHilos reports true.
				if (UtilsLogin.compruebaHilos()){
					// With no network on an app that needs one, this shows the no-connection toast
					// only when no error popup was shown. That avoids stacking two messages.
					if (Funciones_aux.NoHayConexion(context) && !Utils.isNoConnectionApp(context)){
						if (!checkHuboErrorConexionAction(me)){
							FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));
						}
					}else if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)){
						rel_sliders.setVisibility(View.INVISIBLE);
						aMenuManager(false);
					}
				}
			}
		});
	}

	//lo utiliza el popup de menumanger tambien
	static public void aMenuManager(boolean dentro_radio_stepper){

		// This resets the loading flag to "0" before leaving. Any failure is ignored so navigation
		// still happens.
		try{ Funciones_aux.insertaVariosElementosShared(context,Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0",0);
		} catch (Exception e) {

		}

		// Navigation goes ahead when there was no connection error, or when the app works without
		// a connection. In the second case an error popup may already have been shown by the call
		// on the left.
		if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)) {
			insertaSinConexionSiYaEntro();
			Intent intent = new Intent(me, MenuManager.class);
			intent.putExtra("viene_de_pasarela", viene_de_pasarela);
			if (dentro_radio_stepper)intent.putExtra("dentro_radio_stepper", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("INT_PORTADA",INT_PORTADA);
			// setFlags replaces every flag set before it, so this intent carries only
			// FLAG_ACTIVITY_CLEAR_TASK; the overridePendingTransition(0, 0) call after
			// startActivity is what keeps the switch unanimated.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
			me.startActivity(intent);
			me.overridePendingTransition (0, 0);
			UtilsActivitiesNavegacion.showCircleAlert(context, getMeFragmentManager());
		}
	}

		//POP UP ERROR LOGIN REINTENTA
		static public boolean checkHuboErrorConexionAction(Context context) {
			boolean boletindebug_huboerror = false;

			Log.i("str_connection", "huboerror " + UtilsLogin.checkErrorConexion() + " vienedepasarela " + viene_de_pasarela + " _ ");

			if (seSaltaComprobacionConexion()){
			    Log.i("str_connection", "se salta por ser un complejoy y que no viene de pasarela");
			}else{
				boolean ya_entro_ultimo=false;

				if (UtilsLogin.checkErrorConexion() && !ya_entro_ultimo)
				{
					// This puts back the timestamp saved before the failed load, so the next
					// attempt does not treat the failed download as up to date.
					Funciones.setLastUpdate(context,last_timestamp_before_err_conexion);// le ponemos si tenemos fallo de conexion el valor que teniamos antes de entrar
					SharedPreferences  ultimo_hotel = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
			    	SharedPreferences.Editor edit = ultimo_hotel.edit();
			    	// Setting this to "0" clears the pending hotel change for the connection flow.
			    	// commit() writes synchronously, so the value is stored before the popup
			    	// appears.
			    	edit.putString(ULTIMO_HOTEL_SHARE_CONEXION, "0");
					edit.commit();

					// This flag lets pulsaBotonReintentar retry the login only after this popup
					// has been shown.
					marca_saco_popup_error=true;

					//sacamos string de por donde ha entrado el error
					String text_err="";

					String uuid="";
					if (Clase_Configuracion.isAleatorioDeviceUUidApp(context))
					{
						uuid = Funciones.getUUIDDeviceKeyAleatoria(context);
					}else{
						uuid = Funciones.getUUIDDeviceKey(context);
					}
					
					if (!Utils.checkStr(uuid))
					{
						Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN check:"+KEY_ERROR_LOGIN);

						// The uuid marker is appended only for the Crashlytics report. Line 185
						// then replaces the whole key, so the popup shows just "uuid code".
						KEY_ERROR_LOGIN=KEY_ERROR_LOGIN+",uuid code";
						Utils.fuerzaNonTrashCrashlytics("UUID_ERR stepper, visitor mal creado. " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + "params: " +KEY_ERROR_LOGIN_PARAMS,  1);//  guardamos en crashlytics el error
						KEY_ERROR_LOGIN="uuid code";//se muestra solo el codigo de uuid vacio
						text_err=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ERROR_CONNECTION_ENTER") + "\n(" + KEY_ERROR_LOGIN + ")";
					}else{	
							if (KEY_ERROR_LOGIN!=null && !KEY_ERROR_LOGIN.equals(""))
							{
								Utils.fuerzaNonTrashCrashlytics("Error response stepper: " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + ".params: " +KEY_ERROR_LOGIN_PARAMS + " METIOUUIDENSHARED:" + Funciones.getMetioUUID(context),  0);//  guardamos en crashlytics el error
								text_err=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ERROR_CONNECTION_ENTER") + "\n(" + KEY_ERROR_LOGIN + ")";
								
							}else{
								//error de conexion sin codigo de error
								Utils.fuerzaNonTrashCrashlytics("Error response stepper: ERROR_DE_CONEXION " + KEY_ERROR_LOGIN_DESC + ".params: " +KEY_ERROR_LOGIN_PARAMS,  0);//  guardamos en crashlytics el error
								text_err=GestionLoginStepper.getStringNodeAndStepper(stepper_node,"ERROR_CONNECTION_ENTER");
							}
					}

					//metemos letrero popup
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), text_err);
					boletindebug_huboerror = true;
				}
				
			}
			return boletindebug_huboerror;
		}


	//FIN POP UP ERROR 	REINTENTAR


	//KeyEvent
		@Override	
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (UtilsLogin.compruebaHilos())
				{
                    // This restores the pre-error timestamp before exiting, the same way
                    // checkHuboErrorConexionAction does.
                    if (UtilsLogin.checkErrorConexion())
                    {
                        Funciones.setLastUpdate(context,last_timestamp_before_err_conexion);// le ponemos si tenemos fallo de conexion el valor que teniamos antes de entrar
                    }
			    	FuncionesExitApp.back_exit_app(me, viene_de_pasarela, true);
                }
				// Back is always consumed, even while compruebaHilos is false, so the activity is
				// never closed by the default handler here.
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	//FIN KeyEvent


		//indica si se salta la comprobacion de error de conexion: no viene de pasarela, no hay cambio de complejo y todos los last estan guardados
		public static boolean seSaltaComprobacionConexion(){
			boolean no_muestra_popup =true;

			if (!viene_de_pasarela){
					SharedPreferences complejos_share = context.getSharedPreferences(COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
					Log.i("str_connection", "check 1 complejo 1");
					try{
						// An empty or invalid stored string throws here. The exception is caught
						// below and the method falls through to false, so the connection check is
						// not skipped.
						JSONObject  jsoncomp = new JSONObject(complejos_share.getString(COMPLEJOS_HOTELEROS_SHARE, ""));
						
						Log.i("str_connection", "check 1 complejo 2 " +jsoncomp.toString());
						Log.i("str_connection", "check 1 complejo 3 " +jsoncomp.length());

						int string_cambio_hotel = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getInt("needtoupdate_cambio_complex", 1);
						Log.i("str_connection", "salta comprobacion needtoupdate_cambio_complex: " + string_cambio_hotel + ", "  + last_timestamp_before_err_conexion + ", " + last_timestamp_templates_before_err_conexion + ", " + last_timestamp_userinfo_before_err_conexion);
						// The check is skipped only when needtoupdate_cambio_complex is not 1 and
						// all three saved timestamps are neither empty nor "0". A missing key
						// reads as 1, which forces the check.
						if (string_cambio_hotel!=1 && !last_timestamp_before_err_conexion.equals("") && !last_timestamp_before_err_conexion.equals("0") &&
								!last_timestamp_templates_before_err_conexion.equals("") && !last_timestamp_templates_before_err_conexion.equals("0") &&
								!last_timestamp_userinfo_before_err_conexion.equals("") &&  !last_timestamp_userinfo_before_err_conexion.equals("0")  )
						{
							return no_muestra_popup;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			return false;
		}
		
		//FIN REINTENTAR


		//boton atras
		@Override
		public void onBackPressed()
		{
			me.finish();
		}
	////fin boton atras
	
	//TOASTTAB OPCION
		@Override
		public void optionTabButtonAction(String aditional_params_default_action,int option) {
			Logger.debugSR1_Full("PRUEBA_JSON", "optionlogin:" + aditional_params_default_action + ", OPTION:" + option + "_","");
			if (aditional_params_default_action.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)){
				if (option==1){
					if (!Funciones_aux.NoHayConexion(context)){
						reintentaLogin();//reintentar
					}else{
						FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));					
					}					
				}else if (option==2){
					salirApp();
					
				}				
			}
		}

		public static void opcionesButtonsDialogRetry( String aditional_params_default_action,int option) {
			if (aditional_params_default_action.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)){
				if (option==1){
					if (!Funciones_aux.NoHayConexion(context)){
						reintentaLogin();//reintentar
					}else{
						FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));					
					}					
				}else if (option==2){
					salirApp();
					
				}
			}
		}	

		//cuando pinta el letrero de conexion e intento en el login
	public static boolean pulsaBotonReintentar(){
		boolean solicitados_activity = false;
		Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN reintenta:"+KEY_ERROR_LOGIN);
		// A retry happens only after the error popup has been shown. Otherwise the method returns
		// true and leaves the action to the caller.
		if (marca_saco_popup_error){
			if (!Funciones_aux.NoHayConexion(context)){
				// The flag is cleared only when a connection exists, so a tap with no network
				// keeps the retry available.
				marca_saco_popup_error=false;
				reintentaLogin();//reintentar
			}else{
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(), GestionLoginStepper.getStringNodeAndStepper(stepper_node, "NO_CONNECTION"));					
			}
		}else{
			solicitados_activity = true;
		}
		return solicitados_activity;
	}


    //salir
    public static void salirApp() {
		FuncionesExitApp.back_exit_app(me, viene_de_pasarela, false);
    }

		//REINTENTAR
		public static void reintentaLogin( ArrayList<String> listaResultadosGEtimagenes){
			// The active establishment is looked up by ID_COMPLEX_APP as a string. Its template
			// type selects the retry resources.
			Establishment hotel_activo = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), context);
			int templatetype = TemplateType.getTemplateEstablishment(hotel_activo);
			RecursosGraficosLogin.reintentaLoginNew(templatetype);
		}

		public static void reintentaLogin(){
			reintentaLogin = true;
			// The flag is set before reloading so Cargar_Despues_Oncreate can tell this is a
			// retry.
			Cargar_Despues_Oncreate();
		}

		public static void observadorLogin() {
        }

	
	//cerrar activity
	public static void closeLogin(){
		try{
			me.finish();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}



    public static boolean condicionesPintaPantalla() {  
		boolean hay_datos_pintar=false;
		//no venido de la pasarela, o venido de pasarela y ultima actualizacion 0
		if (!viene_de_pasarela || (viene_de_pasarela &&  Long.parseLong(Funciones.getLastUpdate(me))==0)){
				hay_datos_pintar=true;
		}
		return hay_datos_pintar;
	}
	
	//TEMPLATE

		static LinearLayout Layout_Fondo_Background;

		public View CargarTemplate(int id_Template){
			View Layout_Operativo_totallayout=null;
			
			switch (id_Template) {
			// Only template 0 builds a layout. Any other id returns null.
			case 0:
				Layout_Operativo_totallayout=Cargar_Template_SR1();
				break;					
			default:
				Layout_Operativo_totallayout =null;
				break;
			}
			return Layout_Operativo_totallayout;		
		
			} 
	
		static LinearLayout Layout_Fondo_Background_fade;
		static LinearLayout Layout_Fondo;
		
		
		public View Cargar_Template_SR1(){
	    	Context context=me;
			LinearLayout.LayoutParams lp_Layout_totallayout=null;
			
			
			LinearLayout Layout_totallayout = new LinearLayout(context);
			lp_Layout_totallayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_totallayout.setLayoutParams(lp_Layout_totallayout);	
			Layout_totallayout.setBackgroundColor(Color.WHITE);
			Layout_totallayout.setOrientation(LinearLayout.VERTICAL);
			// An empty listener still makes the root clickable, so it consumes taps that land on
			// it.
			Layout_totallayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) { 

				}
			});

			//layout del fondo
	    	Log.i("height", "alto device " + Utils.getHeightDevice(context));

			RelativeLayout rel_Fondo=null;
			rel_Fondo=new RelativeLayout(context);
			RelativeLayout.LayoutParams Layout_Fondo_params_rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rel_Fondo.setLayoutParams(Layout_Fondo_params_rel);		

			Layout_Fondo_Background=new LinearLayout(context);
			LinearLayout.LayoutParams Layout_Fondo_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo_Background.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Background.setLayoutParams(Layout_Fondo_params);	
			
			Layout_Fondo_Background_fade=new LinearLayout(context);
			Layout_Fondo_Background_fade.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Background_fade.setLayoutParams(Layout_Fondo_params);	

			Layout_Fondo = new LinearLayout(context);

			int alto_op= 0;
				// The bottom area height is the full device height.
				alto_op=Utils.getHeightDevice(context)*1;
				alto_layout_abajo = alto_op;

			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(Layout_Fondo_params);	
	
			// The order of addView sets the stacking: background at the bottom, then the fade
			// layer, then Layout_Fondo on top.
			rel_Fondo.addView(Layout_Fondo_Background);
			rel_Fondo.addView(Layout_Fondo_Background_fade);
			rel_Fondo.addView(Layout_Fondo);

			Layout_totallayout.addView(rel_Fondo);

			// This replaces the activity content with the layout built above.
			setContentView(Layout_totallayout);

			return Layout_totallayout;
		}

	//SLIDERS
	public static boolean pinta_slides(boolean posicion_ultima, ArrayList<String> list){
		boolean hay_slides;
		// A null or empty list leaves the slider views untouched and returns false.
		if (list!=null && list.size()>0){
			rel_sliders = (RelativeLayout) me.findViewById(R.id.sliders);
			rel_sliders.setVisibility(View.VISIBLE);
			swipe_radiogroup = (RadioGroup) me.findViewById(R.id.opciones);
			mSwipeView = (SwipeView) me.findViewById(R.id.swipe);
			mPageControl = (PageControl) me.findViewById(R.id.pagecontrol);
			int pos;
			if (!posicion_ultima){
				pos = 0;
			}else{
				// Starting on the last index opens the slider on its final page, the one that
				// hides the indicator.
				pos = list.size()-1;
			}
			swipe_sliders(list, pos);
			hay_slides = true;
		}else{
			hay_slides = false;
		}
		return hay_slides;
	}

	public static void swipe_sliders(ArrayList<String> list, int posicion){
		// The previous radio group contents are cleared before new pages are added, so repeated
		// calls do not pile up views.
		borrar_anterior();
		int ancho = Utils.getWidthDevice(me);
		inicializa_layouts(ancho, list);
		rellena_layouts(list);
		SwipeImageLoader mSwipeImageLoader = new SwipeImageLoader();
		mSwipeImageLoader.setList(list);
		Log.i("testin app3", "posicion swipe inicial " + posicion);
		// The start page is set before the listener is attached, so this initial scroll does not
		// reach SwipeImageLoader.
		mSwipeView.scrollToPage(posicion);
		mSwipeView.setOnPageChangedListener(mSwipeImageLoader);
		mSwipeView.setPageControl(mPageControl);
	}

	//vacia las vistas anteriores del radiogroup
	public static void borrar_anterior(){
		try{
			if (swipe_radiogroup!=null){
				Log.i("1 congresosactividades_vertical.getChildCount()", swipe_radiogroup.getChildCount() + " ");
				int j;
				// Each child is emptied first. The children are then removed from the last index
				// down to 1, and removeAllViews drops whatever remains.
				for (j=0; j<swipe_radiogroup.getChildCount(); j++){
					Log.i("j", j + " ");
					((ViewGroup) swipe_radiogroup.getChildAt(j)).removeAllViews();
				}
				for (j=swipe_radiogroup.getChildCount()-1; j>0; j--){
					Log.i("j2", j + " ");
					swipe_radiogroup.removeViewAt(j);
				}
				swipe_radiogroup.removeAllViews();
			}
		}catch (Exception e) {
		}
	}

	//si se salta la comprobacion de conexion no hay slides
	public static ArrayList<String> rellenaElementos(){
		ArrayList<String> list = new ArrayList<>();
		list.add("a");
		list.add("b");
		list.add("c");
		// The three entries exist only to give three slider pages. They are cleared when the
		// connection check is skipped, so pinta_slides then draws nothing.
		if (seSaltaComprobacionConexion()){
			list.clear();
		}
		return list;
	}

	//una pagina transparente por cada elemento menos el ultimo
	public static void inicializa_layouts(int ancho_flip, ArrayList<String> list){
		// Every page uses the full device width and the current height of the swipe view.
		RelativeLayout.LayoutParams params_maximo = new RelativeLayout.LayoutParams(ancho_flip, mSwipeView.getLayoutParams().height);
		params_maximo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LayoutInflater inflater = LayoutInflater.from(context);
		swipe_radiogroup.setGravity(Gravity.LEFT);
		// The loop adds one page per entry except the last, so three entries give two transparent
		// pages. An empty list gives a bound of -1, so the loop does not run.
		for (int zz=0; zz<list.size()-1; zz++){
			RelativeLayout frame = (RelativeLayout) inflater.inflate(R.layout.transparente, swipe_radiogroup, false);
			frame.setLayoutParams(params_maximo);
			frame.setGravity(Gravity.LEFT);
			mSwipeView.addView(frame, params_maximo);
		}
	}

		static int alto_layout_abajo=0;

}
