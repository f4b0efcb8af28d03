/*
 * Shows a star-rating survey for a module, an item or a survey opened from an alert, lets the user
 * rate each question and leave a comment, and sends the answers to the server. onCreateView resets
 * the shared static state, reads its inputs from the last navigation element and builds an empty
 * view skeleton. A background task then loads the module, item, survey, questions and any earlier
 * answers, and onPostExecute fills the skeleton and adds the action buttons. Star taps pass
 * through pintaPosicionesStars into mete_reemplaza_respuesta, which keeps one JSON answer per
 * question, and llamadaSurvey checks that every star question was answered before posting.
 * onResponse handles the posting reply, asks for a user-sync refresh, and on that reply opens the
 * survey screen again with the same parameters.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.UtilsDraw;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.ClassRightNavBarOptionElem;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.loading.AlertWaiting;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.EventSurvey;
import smart.norbetia.moduloUserSync.EventSurveyAnswer;
import smart.norbetia.moduloUserSync.EventSurveyQuestion;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Nearly every field is static so that the static builders, the star click listeners and
 * llamadaSurvey can reach the current survey without an instance. onCreateView resets these fields
 * each time the screen opens, so two instances alive at once would share and overwrite one set of
 * data.
 */
public class FragmentSurveyItem extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface{

	// main view of the fragment (View)
	static View view = null;
	// fragment context to create components
	static Context context;
	// scrollview that contains all information
	static ScrollView ScrollView_General;
	// layout with the background image
	static LinearLayout Layout_Fondo;
	// Linear layout (all the screen)
	static LinearLayout Layout_FondoPanel;
	// Inferior Linear layout (margin left,rigth)
	static LinearLayout Layout_FondoPanelMargin;
	// Inferior Linear layout
	static LinearLayout Layout_Inferior;
	// ImageView PRINCIPAL IMAGE DESTACADA
	static CacheImageView ImageView_Principal_Destacada;
	// ImageView SMALL ICON
	static CacheImageView ImageView_Icono_Catalogo;
	// TextView Item 1
	static TextView TextView_Item1;
	// TextView Item2
	static TextView TextView_Item2;
	// TextView Item3
	static TextView TextView_Item3;
	// Linear layout ADDITIONAL INFO
	static LinearLayout Layout_Additional_Info;
	// template id
	static int id_Template = 0;
	// TITLE OF THE NAVBAR
	String titulo_navbar = "";
	// module 
	static Modulo_Generico modulo_Generico = null;
	// item
	static Clase_Item_Item claseItem = null;
	// check if exists map link in the module/item
	static int Hay_mapa = 0;
	// id linear layout used buttons
	static int id_botones = 55531111; 
	// right bar button: map option
	static boolean action_status_mapa = false;
	// if right bar button is menu option
	static boolean action_status_menu = false;
	// if right bar button is share option
	static boolean action_status_share_it = false;
	// options of right bar button
	static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;
	// linear layout used by the buttons
	static LinearLayout Layout_Inferior_Botones;
	//si ya se envio la informacion, siguiente vez ya dara los valores fijos
	static boolean yaEnviada=false;
	
	// survey after a booking: sent without current date and hour
	static boolean afterBookingSurvey = false;
	
	// module id
	static int id_modulo = 0;
	// item id
	static int id_item = 0;
	
	// id item type that is being asked for a survey
	static int itemType = 0;
	// id item associated if exists
	static int itemIdAssociated;
	
	/**
	 * Set back to 0 in onCreateView; no other code in this class reads it.
	 */
	static int tamano_extras = 0;
	// static obj to access from static functions
	static NetworkInterface net;
	
	// id of the survey
	static int id_survey = 0;
	// voucher id
	static int id_voucher = 0;

	// title if this survey screen is called from an alert or from main view
	static String name_survey_alert = null;
	// image id if this survey screen is called from an alert or from main view
	static String photo_survey_alert = null;

	// number of stars of the rating type of survey answer
	static final int numStars = 5;
	
	// answers already sent for this survey
	static  ArrayList<EventSurveyAnswer> arr_myanswers;
	
	// all the questions frome the survey
	static ArrayList<EventSurveyQuestion> arrayEventQuestions;
	
	// used to store the responses to the questions of the json format server use.
	static JSONArray arrayRespuestas;

	// used to store the responses to the questions
	static JSONArray arrayRecuerdaRespuestas;
	
	// whether the survey accepts responses
	static boolean isSurveyResponsesEnabled;

	// comentarios
	static EditText TextView_edittextolibre;
	/**
	 * Instance field written by doInBackground on the worker thread. If getSurveyById returns
	 * null, the call on the next line throws, so questions, earlier answers and the enabled flag
	 * are not loaded.
	 */
	EventSurvey survey;

	@Override
	public void onDestroy() {
		// The superclass call runs first. The drawables of the static view tree are then released,
		// and the static root and background references are cleared so they stop holding the
		// destroyed views. The other static view fields keep their old values until the next
		// onCreateView rebuilds them.
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	/**
	 * Order matters here. context and net are set before the template is built, the static state
	 * is reset, and only then are the navigation parameters read and the background load started,
	 * because that load reads the freshly reset fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d("LAYOUT", "onCreateView GENERIC DETAIL");
		// Must be set before CargarTemplate, because Cargar_Template_SR1 and every other static
		// builder create their views with this context.
		context	= getActivity();
		// obtenemos el obj network para las llamadas al server
		net = (NetworkInterface)this; 
		//Enabled Id of the template to use
    	id_Template = TemplateType.getTemplateEstablishment();
    	//Load template, setting every object to empty
    	View view = CargarTemplate(container, id_Template);
		// The navigation bar keeps only its left button until Cargar_Info_Template_SR1 later sets
		// the title or the logo.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		ManagerInterno.setCurrentView(117);
		tamano_extras = 0;
    	// Opciones del nav bar button
		rightOptions = null;
		// -1 is the value the rest of the class reads as "not supplied". Without this reset, ids
		// from the previous survey screen would survive in the static fields.
		id_voucher = -1;
		id_item = -1;
		itemType = -1;
		id_modulo = -1;
		id_survey = -1;
		itemIdAssociated = -1;
		yaEnviada=false;
		afterBookingSurvey=false;
		name_survey_alert=null;
		photo_survey_alert=null;
		
		// Cleared so that a failed load cannot draw the stars or comment of a survey shown
		// earlier.
		arr_myanswers=null;
		arrayEventQuestions=null;
		survey=null;
		
		action_status_mapa=false;
		action_status_menu=false;
		action_status_share_it=false;
		// Stays true unless the loaded survey reports that it does not accept responses;
		// llamadaSurvey checks it before sending.
		isSurveyResponsesEnabled=true; /// al principio siempre cogemos true

		// New arrays are created on every opening, so stars picked on an earlier survey never end
		// up in this submission.
		arrayRespuestas=new JSONArray();
		arrayRecuerdaRespuestas=new JSONArray();
		
		//ponemos variables para la pantalla survey
		try{    		
			// When no navigation element exists, nothing is loaded and the empty skeleton is
			// returned as it is.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
		    	// obtenemos los parametros de entrada de la navegacion
		    	Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
		    	// Item type
			    itemType = Integer.valueOf(nav.Obtener_Parametro("itemType")); 	
			    // Id item
			    try{
			    	// Each optional parameter has its own try block, so a missing or non-numeric
			    	// value leaves only that field at -1. itemType above has no such guard: if it
			    	// fails to parse, the outer catch skips the background load entirely.
			    	id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
			    }catch(Exception e){}
			    try{
			    	id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
			    }catch(Exception e){}
			    try{
			    	itemIdAssociated = Integer.valueOf(nav.Obtener_Parametro("itemIdAssociated"));
			    }catch(Exception e){}
			    try{
			    	name_survey_alert=String.valueOf(nav.Obtener_Parametro("name_survey_alert"));
			    	photo_survey_alert=String.valueOf(nav.Obtener_Parametro("photo_survey_alert"));
			    }catch(Exception e){}
			    // Local only. It is passed to the task as its third argument, where -1 means "do
			    // not look up an item".
			    int id_service =-1;
			    try{
			    	id_service = Integer.valueOf(nav.Obtener_Parametro("service"));
			    }catch(Exception e){}
			    try{
			    	id_survey = Integer.valueOf(nav.Obtener_Parametro("idsurvey"));
			    }catch(Exception e){}
			    Log.d("MAPS","itemType: " + itemType);
			    Log.d("MAPS","id_modulo: " + id_modulo);
			    Log.d("MAPS","id_item: " + id_item);
			    Log.d("MAPS","id_service: " + id_service);
			    Log.d("MAPS","id_survey: " + id_survey);

			    Log.d("MAPS","itemIdAssociated: " + itemIdAssociated);
			    Log.d("MAPS","name_survey_alert: " + name_survey_alert);
			    Log.d("MAPS","photo_survey_alert: " + photo_survey_alert);

		    	// ocultamos la imagen derecha del navbar
		    	Gestion_Nav_Bar.HideLoadImagenRightNavBar();
				 // Obtenemos el item, enabled texts and iamges from the item 
		    	new CargandoInfoSegundoPlano().execute(id_modulo, id_item, id_service);
		    }       
        }catch(Exception e){    	
        	e.printStackTrace();
		}   	
		// Only the skeleton is returned here; its content arrives later, when onPostExecute runs
		// on the UI thread.
		return view;
	}

	@Override
	public void backTabButtonAction() {
		// Going back pops the current navigation element, which drops this survey screen.
		Almacen_Navegacion.Back_Navegation_View();	
	}

	/**
	 * There is no "next" step on this screen, so nothing happens.
	 */
	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// Only one popup type is recognised, and for it both options are just logged.
		Log.d("PRUEBA_JSON","optionTabButtonAction: " + identificador + " OPTION: " + option);
		if (identificador.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)){
			if (option ==  1){
				Log.d("PRUEBA_JSON","OPCION 1 alert_dialog");
			}else if (option ==  2){
				Log.d("PRUEBA_JSON","OPCION 2 alert_dialog");
			}
		}
	}

	/**
	 * success != 0 means the request failed. whoIsCalling 68 is the survey submission reply. Any
	 * other code is handled as the user-sync reply that refrescoUser requests after a successful
	 * submission.
	 */
	@Override
	public void onResponse(int success, String content_aux, int whoIsCalling) {
		// Captured as a final local so that the background thread below can use it.
		final int id_complex = MenuManager.establishment.getid_Establishment();
		Logger.debugSR1_Full("EVENT", "onresponse sendsurvey " + whoIsCalling + " :" + content_aux, "");
		// quitamos el "null" final de la respuesta si lo hay
		final String content;
		// Drops a literal "null" glued to the end of the body: for example "{...}null" becomes
		// "{...}". Because the length must exceed 4, a body that is exactly "null" is kept as it
		// is.
		if (content_aux.length() > 4 && content_aux.substring(content_aux.length() - 4, content_aux.length()).equals("null")){
			content = content_aux.substring(0, content_aux.length() - 4);
		}else{
			content = content_aux;
		}
		// The loading dialog shown by llamadaSurvey is dismissed on every path that ends the
		// submission.
		if (success != 0){
			AlertWaiting.dismissAlertLoading();
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CONNECTION"));
		}else if (whoIsCalling == 68){
			// respuesta del envio de la survey
			if (!UtilsLoginAndUpdate.getSuccess(content)){
				// The server's error code is used as a string key, so the toast shows its
				// translated text.
				AlertWaiting.dismissAlertLoading();
				String err = Funciones_Utilidades.Obtener_String_Key(context, UtilsLoginAndUpdate.getError(content));
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), err);
			}else{
				AlertWaiting.dismissAlertLoading();
				// The confirmation dialog is shown before the refresh starts. When offline, the
				// screen just goes back, because no user-sync reply will arrive to reopen it.
				alertaOK();
				if (!Funciones_aux.NoHayConexion(context)){
					// The reply to this request comes back into onResponse with a code other than
					// 68 and is handled by the else branch below.
					refrescoUser();
				}else{
					try{
						Almacen_Navegacion.Back_Navegation_View();
					}catch(Exception e1){}
				}
			}
		}else{
			// respuesta del usersync: actualizamos y relanzamos la survey
			Thread loginThread = new Thread(){
				@Override
				public void run(){
					try{
						// The sync content is parsed off the UI thread. The side-menu refreshes
						// after it run only when the template uses a side menu.
						boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false, false);
						if (TemplateType.esMenuLateral()){
							Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
							UtilsRefresco.refrescoMeetmeOnResponse(content, context, true);
							UtilsRefresco.refrescaTextosSchedule(true, content);
							UtilsRefresco.refrescaTextosRequests(true);
						}
						try{
							// Marks the user-sync background job as finished. The side menu is
							// rebuilt only once no other background update remains in the list.
							Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
							if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0 && TemplateType.esMenuLateral()){
								Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						try{
							// This screen's navigation element is removed before lanzaSurvey opens
							// the survey again, so the back stack does not keep the old copy.
							Almacen_Navegacion.Eliminar_Ultimo_Elemento();
						}catch(Exception e){}
						// A survey opened from an alert is reopened with its name, photo and
						// associated item. Any other survey is reopened with the loaded module and
						// item objects.
						if (itemIdAssociated != -1){
							Logger.debugSR1_Basic("SURVEY", "relanza survey: " + id_survey + " : " + itemType + " : " + name_survey_alert + " : " + photo_survey_alert + " : " + itemIdAssociated);
							try{
								FuncionesGenericModule.lanzaSurvey(null, null, id_survey, itemType, true, name_survey_alert, photo_survey_alert, itemIdAssociated);
							}catch(Exception e){}
						}else{
							try{
								FuncionesGenericModule.lanzaSurvey(modulo_Generico, claseItem, id_survey, itemType, false, null, null, -1);
							}catch(Exception e){}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			};
			loginThread.start();
		}
	}
	
	/**
	 * Loads the data on a worker thread and then fills the view on the UI thread. Its three
	 * Integer arguments are, in order, module id, item id and service id, as passed by
	 * onCreateView.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {

	    public CargandoInfoSegundoPlano() {	     
	    }
    	    
	    protected void onPreExecute() {	    }

	    /**
	     * Only templates 4 and 7 have content to fill; for any other template id the skeleton
	     * stays empty.
	     */
	    protected void onPostExecute(Boolean success) {	    
	    	switch (id_Template) {
	    	case 4: 
	    	case 7: 
	    		try {
	    			if (modulo_Generico!=null) Logger.debugSR1_Basic("SURVEY", "modulo_Generico no es null"); 
	    			if (claseItem!=null) Logger.debugSR1_Basic("SURVEY", "claseItem no es null"); 
	    			// && binds tighter than ||. The screen goes back when neither a module, an
	    			// item nor an associated item id is available, or whenever id_survey is -1,
	    			// even if a module did load.
	    			if ((modulo_Generico==null && claseItem==null) && itemIdAssociated==-1 || id_survey==-1){ 
	    				Logger.debugSR1_Basic("SURVEY", "back en 1 "+ itemIdAssociated +" "+id_survey);
	    				Almacen_Navegacion.Back_Navegation_View();
	    			}else{
	    				// The template content is added first, then the button bar below it. The
	    				// button bar gets variant 22 when answers were already sent and variant 23
	    				// when they were not.
	    				Cargar_Info_Template_SR1(); 
	    				if (yaEnviada){
	    					Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAccionesSurveys(context, modulo_Generico, 22));
						}else{
	    					Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAccionesSurveys(context, modulo_Generico, 23));
						}
	    			}		    		    		    			    			
	    		}
	    		catch (Exception e){ 
	    			e.printStackTrace();		    			
	    		}	        			
	    		break;
	        }	    	
	    }
		
		/**
		 * Every exception is swallowed and true is returned, so onPostExecute still runs. Fields
		 * loaded before the failure keep their values, and those not yet reached keep the values
		 * onCreateView gave them.
		 */
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			try {
				// recogemos el item del modulo
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);		    	
				// The item is looked up only when a service id was passed. Otherwise claseItem
				// is cleared.
				if (arg0[2]!=-1){
					// The item lookup takes the module id, the service id and the item id, all as
					// strings.
					claseItem = Funciones_Utilidades.Obtener_Item_Item(String.valueOf(arg0[0]), String.valueOf(arg0[2]), String.valueOf(arg0[1]), context);		
				}else{
					claseItem = null;
				}

				if (true){	
					// Questions are resolved from the ids listed on the survey.
					survey = Funciones_Utilidades.getSurveyById(context,id_survey);
					arrayEventQuestions =FuncionesUserSync.getEventSurveyQuestions(context, survey.getQuestions());
					if (arrayEventQuestions != null && arrayEventQuestions.size()>0) Logger.debugSR1_Basic("SURVEY", "questions "+arrayEventQuestions.size());
				}				
				
				// Cargamos las respuestas ya enviadas de la survey
				yaEnviada=false;
				if (survey!=null){
					Logger.debugSR1_Basic("SPEAKER", "answers mira");
					// Earlier answers are keyed by item type plus an item id. The associated item
					// id is used when one was given, and id_item otherwise, the same choice
					// llamadaSurvey makes when sending.
					if (itemIdAssociated!=-1){
						arr_myanswers =FuncionesUserSync.getAnswersSurveysServiceById(context,null,String.valueOf(itemType), String.valueOf(itemIdAssociated), id_survey);
					}else{
						arr_myanswers =FuncionesUserSync.getAnswersSurveysServiceById(context,null,String.valueOf(itemType), String.valueOf(id_item), id_survey);
					}
					isSurveyResponsesEnabled=survey.isResponsesEnabled();
				}

				// A single stored answer is enough to switch the whole screen to read-only mode
				// with the saved values.
				if (arr_myanswers != null && arr_myanswers.size()>0){
					yaEnviada=true;
				}
				// Enviar evento a analytics de google
				String str_titulo_analytics = "";
				// The analytics screen name is built as "<side-menu module name> - <module name> -
				// Survey". The first part is left out when the side-menu name is empty.
				String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);						
				if (Utils.checkStr(str_titulo_aux)){
					str_titulo_analytics = str_titulo_aux + " - ";				
				}

				String name_modulo = "";
				if (claseItem!=null){
					try{
						claseItem.getNameAnalytics();
					}catch(Exception e){
						name_modulo = modulo_Generico.getTitulo_analytics();
					}
				}else{				
					name_modulo = modulo_Generico.getTitulo_analytics();
				}
				/////////// cambiamos el titulo de las pantallas-----------------------------
				if ((str_titulo_analytics!=null) && (name_modulo!=null)) {					
					// str_titulo_analytics is never null at this point, so the alert name is used
					// only when name_modulo comes back null.
					AnalyticsUtils.setScreenAnalytics(str_titulo_analytics + name_modulo + " - Survey", context, true);
				}
				else if (name_survey_alert!=null){
					AnalyticsUtils.setScreenAnalytics(name_survey_alert + " - Survey", context, true);
				}
			}
			catch (Exception e){	       	        			
            }			
			return true;
		}		
	}
	
	/**
	 * Ids 4 and 7 both build the same layout. The result is also stored in the static view that
	 * onDestroy releases. For any other id, or when building throws, the previous static value is
	 * returned.
	 */
	public static View CargarTemplate(ViewGroup container ,int id_Template){
		switch (id_Template) {
		
	    	case 4: 
	    		try {
	    			view = Cargar_Template_SR1(container);	        			    			
	    		}
	    		catch (Exception e){	       
	    	  	}	   
	    		break;	        		        		
	    	case 7: 
	    		try {
	    			view = Cargar_Template_SR1(container);	        			    			
	    		}
	    		catch (Exception e){	       
	    	  	}	        
	    		break;		
        }
		return view;
		
	}
	
	
	/**
	 * Builds an empty view tree. A root RelativeLayout holds a button bar pinned to the bottom and
	 * a scroll area above it. The scroll area holds Layout_Fondo: an image band at the top, then a
	 * column with three text views and an additional-info layout. Cargar_Info_Template_SR1 later
	 * fills this tree and adds more views to it.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		
		// Layout_root -----------------------------------
		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Oyente onClick
		Layout_root.setOnClickListener(new View.OnClickListener() {			
			// Giving the root a listener makes it clickable, so taps on empty areas are consumed
			// by the root.
			@Override
			public void onClick(View arg0) {
			}
		});
			
		// ScrollView_General -----------------------
		ScrollView_General = new ScrollView(context);		
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		// Layout_Fondo -----------------------------------
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// enabled min height
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
		
		// Relative layout IMAGEN
		RelativeLayout Relative_Superior = new RelativeLayout(context);
		// Sizes are fractions of the device height. For a height of 1920 the image band is 672 px,
		// the main image inside it 576 px, and Layout_Fondo's minimum height 1728 px.
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);
		// ImageView - PRINCIPAL IMAGE 
		int altofoto = (int) (Utils.getHeightDevice(context)*0.30);
		ImageView_Principal_Destacada = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, altofoto);
		lp_ImageView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);
		// SmallICON
		ImageView_Icono_Catalogo = new CacheImageView(context);
		
		// The square icon sits at the bottom centre of the band, inside the space left below the
		// main image.
		RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
		Relative_Superior.addView(ImageView_Icono_Catalogo);
				
		// Relativelayout INFERIOR -----------------------------------
		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		// Layout_Inferior -----------------------------------		
		Layout_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Relative_Inferior.addView(Layout_Inferior);
		// TextView_Item1 - HEADER TEXT -----------------------------------
		TextView_Item1 = new TextView(context);
		// One LayoutParams object is shared by all three text views, so changing it would change
		// all three.
		RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Item1.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Item1);
		// TextView_Item2 - TITLE -----------------------------------
		TextView_Item2 = new TextView(context);
		TextView_Item2.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Item2);
		
		// TextView_Item3 - TEMPLATE EXPLANATION -----------------------------------
		TextView_Item3 = new TextView(context);
		TextView_Item3.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Item3);
		
		// Layout_Additional_Info - ADDITIONAL INFO -----------------------------------
		Layout_Additional_Info = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);	
		Layout_Inferior.addView(Layout_Additional_Info);
		// Only Layout_Fondo scrolls. The button bar stays fixed outside the ScrollView.
		ScrollView_General.addView(Layout_Fondo);
				
		// Layout_Fondo_Botones -----------------------------------
		RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The fixed id is what the ABOVE rule further down refers to.
		Layout_Fondo_Botones.setId(id_botones);
		lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
		Layout_root.addView(Layout_Fondo_Botones);
		// Layout_Inferior_Botones -----------------------------------		
		Layout_Inferior_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
		Layout_Fondo_Botones.addView(Layout_Inferior_Botones);
		
		LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// Keeps the scroll area above the button bar, so content never slides under the buttons.
		lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE,Layout_Fondo_Botones.getId());
		Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
		Layout_root.addView(Layout_Fondo_ScrollView_General);
		Layout_Fondo_ScrollView_General.addView(ScrollView_General);
		
		return Layout_root;		
	}
	
	/**
	 * Must run after both the skeleton build and the background load, because it reads the static
	 * views, yaEnviada, claseItem, modulo_Generico and the questions. It fills the texts and
	 * images, adds one row per star question, then adds the comment label and comment box.
	 */
	public static void Cargar_Info_Template_SR1(){ 
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");		
		
		// margenes
		int margen_doble = Utils.getTamanioMargenTemplateDoublePorcent(context);
		int margen_simple = Utils.getTamanioMargenTemplatePorcent(context);
		int margen_simple_min = Utils.getTamanioMargenTemplatePorcentMin(context);
    	
		// Background, icon and star images are all requested at the original image size.
		String tamano_layout = Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context);
		
		//##1 BACKGROUND FRAGMENT
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "GENERIC_SURVEY_BACKGROUND_IMAGE", tamano_layout, Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		// TEXTOS TRADUCIDOS
		String fuentetx1 = "GENERIC_SURVEY_GIVE_OPINION_FONT";
		String tx1;
		String fuentetx2 = "GENERIC_SURVEY_ITEM_NAME_FONT";
		String tx3;
		String fuentetx3;
		
		// Before submission the texts invite the user to rate. Once answers exist, they thank the
		// user and confirm the data was saved.
		if (!yaEnviada){
			tx1 = Funciones_Utilidades.Obtener_String_Key(context,"GIVE_OPINION_NOW");
			tx3 = Funciones_Utilidades.Obtener_String_Key(context,"VALUE_FROM_TO_STARS");
			fuentetx3 = "GENERIC_SURVEY_VALUE_STARS_FONT";
		}else{
			tx1 = Funciones_Utilidades.Obtener_String_Key(context,"THANKS_FOR_HELPING_IMPROVE");
			tx3 = Funciones_Utilidades.Obtener_String_Key(context,"DATA_SAVED_SUCCESSFULLY");
			fuentetx3 = "GENERIC_SURVEY_DATA_SAVED_SUCCESSFULLY_FONT";
		}
		
		String titulo = "";
		//recogemos todos los datos para las imagenes
		ArrayList<Integer> arr_images = new ArrayList<Integer>();
		ArrayList<String> arr_imagesStr_aux = new ArrayList<String>();
		
		// The title and images come from the first source present: the item, then the module, then
		// the alert's name and photo.
		if (claseItem != null){
			//get name item
	    	titulo = claseItem.getName();
			arr_images = claseItem.getimages();			
			arr_imagesStr_aux = claseItem.getimagesString();
		}
		else if (modulo_Generico != null){
			//get name item
	    	titulo = modulo_Generico.gettitulo();
			arr_images = modulo_Generico.getimages();			
			arr_imagesStr_aux = modulo_Generico.getimagesString();
		}else if (Utils.checkStr(name_survey_alert)){
			titulo=name_survey_alert;
			if (Utils.checkStr(photo_survey_alert)){
				arr_imagesStr_aux.add(photo_survey_alert);
				// The photo id is parsed as an integer here. A non-numeric value throws out of
				// this method, and the catch in onPostExecute then leaves the rest of the screen
				// unfilled.
				arr_images.add(Integer.parseInt(photo_survey_alert));
			}
		}

		final ArrayList<String> arr_imagesStr = arr_imagesStr_aux;
		
		// PRINCIPAL IMAGE
		if (arr_images != null && arr_images.size() > 0){
			// A first image id of 0 or -1 means "no image", so the default image is shown, just as
			// when the list is empty.
			if ((arr_images.get(0)==0) || (arr_images.get(0)==-1)){					
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8,2, 3, "");     					
			}else{

				ImageView_Principal_Destacada.setImageById(context, String.valueOf(arr_images.get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context),ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
			}
		}else{
			UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8,2, 3, "");     			
		}				
		
		//  textview ##2
		Funciones_Utilidades.Pon_Atributos_texto_Full(tx1, context, fuentetx1, TextView_Item1,  4, Gravity.CENTER,0,0,0,margen_simple_min);
		//  textview ##3
		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, fuentetx2, TextView_Item2,  4, Gravity.CENTER,0,0,0,0);
		//  textview ##4
		Funciones_Utilidades.Pon_Atributos_texto_Full(tx3, context, fuentetx3, TextView_Item3,  4, Gravity.CENTER,0,margen_simple,0,margen_simple_min);
		// An empty title shows the app logo in the navigation bar instead of text.
		if (titulo.length()>0){
			Gestion_Nav_Bar.ChangeTextNavBar(titulo);
		} else {
			Gestion_Nav_Bar.LoadLogoApp();
		}
		//oyente imageprincipal destacada
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					// Opcion modal imagenes
					TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
					// Tapping the main image opens navigation screen 62 with every image string as
					// a JSON list, starting at position 0.
					parametros_tree.put("position", String.valueOf(0));
					parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(arr_imagesStr));
					parametros_tree.put("bbdd", String.valueOf(0));
					Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
									
				}
			});
			
		// mini icono --------------------------------------------------------------------------------------------
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Icono_Catalogo, 8, "GENERIC_SURVEY_ICON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0,0,1);
		
		
		// RADIOGROUP CON LAS PREGUNTAS DE LA SURVEY
		RadioGroup Radio_Group = new RadioGroup(context);
		// The RadioGroup serves only as a vertical container. The question rows and the comment
		// label are added to it, and it is placed in Layout_Inferior after the additional-info
		// layout.
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		Layout_Inferior.addView(Radio_Group);
		
		if (arrayEventQuestions != null && arrayEventQuestions.size() >0){
			Radio_Group.removeAllViews();
			for (int i = 0; i < arrayEventQuestions.size(); i++) {
				EventSurveyQuestion question_var =arrayEventQuestions.get(i);

				// solo se pintan las preguntas de estrellas
				if (question_var.getQuestionType()==4){	 					
					int maxvalue = question_var.getMaxValue();
					// Only star questions (type 4) whose max value is at least numStars get a row.
					// A question with max value 10 still shows five stars and stores a score from
					// 1 to 5; one with max value 3 gets no row.
					if (maxvalue >= numStars){
						Radio_Group.addView(Obtener_FilaSR1(context, i, Radio_Group, question_var));
					}
				}
			}
		}
		
		// GRADIO COMMENT 
		int ancho_layout = (int) (0.9*Utils.getWidthDevice(context));
		// The comment box is 90% of the screen width with a 5% margin on each side: 972 px and 54
		// px on a 1080 px wide screen.
		int margen_layout = (int) (0.05*Utils.getWidthDevice(context));

		//text comentario txt
		TextView textView_comentario = new TextView(context); 
		LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.WRAP_CONTENT);
		textView_comentario.setLayoutParams(lp_textView_item);
		Radio_Group.addView(textView_comentario);
		String keycomment = "GENERIC_SURVEY_LEAVE_COMMENT_FONT";
		// After submission the label is a left-aligned "COMMENT" heading. Before submission it is
		// a centred invitation to leave a comment.
		if (yaEnviada){
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"COMMENT"), context, keycomment, textView_comentario,  4, Gravity.LEFT | Gravity.CENTER_VERTICAL,Utils.getTamanioMargenTemplateDoublePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),0,0);
		}else{
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"WANT_LEAVE_COMMENT"), context, keycomment, textView_comentario,  4, Gravity.CENTER_HORIZONTAL,0,Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplatePorcent(context));
		}
		
		// edittext linear layout
		TextView_edittextolibre = new EditText(context);
		LinearLayout.LayoutParams lp_TextView_edit2;
		// margenes
		int margen_textos =  Utils.getTamanioMargenTemplatePorcent(context);
		
		String texto="";
		// The saved comment is looked up with the same item-id choice used for the answers. When
		// it is blank, the label above is emptied too.
		if (yaEnviada){
			if (itemIdAssociated!=-1) texto = FuncionesUserSync.getCommentSurveysServiceById(context,null,String.valueOf(itemType), String.valueOf(itemIdAssociated), String.valueOf(id_survey));
			else texto = FuncionesUserSync.getCommentSurveysServiceById(context,null,String.valueOf(itemType), String.valueOf(id_item), String.valueOf(id_survey));
			if (!Utils.checkStrTrim(texto)) textView_comentario.setText("");					
		}
		
		if (yaEnviada){	
			// Read-only display: transparent background, height fitted to the text, and no focus,
			// clicks or key input.
			TextView_edittextolibre.setBackgroundResource(R.drawable.transparente);
			lp_TextView_edit2 = new LinearLayout.LayoutParams(ancho_layout, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_TextView_edit2.setMargins(margen_layout, 0, margen_layout, 0);
			TextView_edittextolibre.setGravity(Gravity.CENTER); 
			TextView_edittextolibre.setLayoutParams(lp_TextView_edit2);
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto , context, "GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT", TextView_edittextolibre, 5, Gravity.TOP | Gravity.LEFT,margen_textos,margen_textos,margen_textos,margen_textos );  
			TextView_edittextolibre.setFocusable(false);
			TextView_edittextolibre.setClickable(false);
			// sin keylistener para que sea solo lectura
			TextView_edittextolibre.setKeyListener(null);
		}else{
			// Editable box: fixed at 20% of the screen height, with a light-grey rounded border
			// drawn into a bitmap of the same size.
			int altocoments = (int) (0.2*Utils.getHeightDevice(context));
			lp_TextView_edit2 = new LinearLayout.LayoutParams(ancho_layout, altocoments);
			lp_TextView_edit2.setMargins(margen_layout, 0, margen_layout, 0);
			TextView_edittextolibre.setGravity(Gravity.CENTER); 
			TextView_edittextolibre.setLayoutParams(lp_TextView_edit2);
			TextView_edittextolibre.setMinHeight(altocoments);
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto , context, "GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT", TextView_edittextolibre, 5, Gravity.TOP | Gravity.LEFT,margen_textos,margen_textos,margen_textos,margen_textos );  
			//create background
			int radio = (int) (Utils.getWidthDevice(context)*0.01);
			// The border width is 0.3% of the screen width but never below 2 px. At 480 px the
			// computed 1 px is raised to 2, and the corner radius is 4 px.
			int anchoLinea = (int) (Utils.getWidthDevice(context)*0.003);
			if (anchoLinea < 2) anchoLinea = 2;
			Bitmap fondo_button = UtilsDraw.CreateBackgroundBorder(ancho_layout, altocoments, radio, -1, anchoLinea, Color.LTGRAY);
					
			//Añadimos el drawable como bg del TextView 
			Drawable fondoboton = new BitmapDrawable(context.getResources(), fondo_button);
			int sdk = Build.VERSION.SDK_INT;
			// setBackground exists only from API 16 (Jelly Bean), so older devices use the older
			// setBackgroundDrawable call.
			if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
				TextView_edittextolibre.setBackgroundDrawable(fondoboton);			  
			} else {
				TextView_edittextolibre.setBackground(fondoboton);
			}
		}
		
		// The box is added to Layout_Fondo rather than Layout_Inferior, so it comes after the
		// whole lower block. A spacer frame of 5% of the screen height follows it.
		Layout_Fondo.addView(TextView_edittextolibre);
		int altoframe2 = (int) (0.05*Utils.getHeightDevice(context));
		FrameLayout fm = new FrameLayout(context);
		RelativeLayout.LayoutParams lp_TextView_fm = new RelativeLayout.LayoutParams(ancho_layout, altoframe2);
		fm.setLayoutParams(lp_TextView_fm);
		Layout_Fondo.addView(fm);		
		
		// The right navigation-bar button is hidden once the content is in place.
		Gestion_Nav_Bar.HideRightButon();
	}
	
	//metodo que genera para cada dato su fila 
	public static View Obtener_FilaSR1(Context context, int item_id, RadioGroup radiogroup, EventSurveyQuestion question){
		// Builds one question row: a dotted separator, the question text and a strip of numStars
		// star cells. Any exception makes it return null instead of a row.
		LinearLayout layout;
		String tx_question = question.getQuestionText();
		int getid = question.getid();
		try{
			final int idquestion =getid;
			int altototalfila = TemplateType.getTamanioFilasAction_Button(context);
			layout = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(lp_Layout_fila);		
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			// margenes
			int margen_layout = Utils.getTamanioMargenTemplate(context);
	    	int ancho_layout = (int) (0.9*Utils.getWidthDevice(context));
	    	// A fixed 2 px line drawn with the dotted background.
	    	int altolinea = 2;
	    	
	    	// Each row is at least 15% of the screen height, for example 288 px on a 1920 px
	    	// screen.
	    	int minalto = (int) (0.15*Utils.getHeightDevice(context));
	    	layout.setMinimumHeight(minalto);
	    	LinearLayout imagelinea = new LinearLayout(context); 
			LinearLayout.LayoutParams lp_imageView_linea = new LinearLayout.LayoutParams(ancho_layout, altolinea);
			imagelinea.setLayoutParams(lp_imageView_linea);
			imagelinea.setBackgroundResource(R.drawable.linea_puntos);
			layout.addView(imagelinea);			      		  
	    			
			TextView textView_item = new TextView(context); 
			LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(ancho_layout,LinearLayout.LayoutParams.WRAP_CONTENT);
			textView_item.setLayoutParams(lp_textView_item);
			layout.addView(textView_item);
			
			String keyfont = "GENERIC_SURVEY_QUESTION_TEXT_FONT";
			
	    	String tx = tx_question + "";
	    	Funciones_Utilidades.Pon_Atributos_texto_Full(tx + "", context, keyfont, textView_item,  4, Gravity.CENTER_HORIZONTAL,0,Utils.getTamanioMargenTemplatePorcent(context),0,0);
			

			//################## LINEAR LAYOUT CON LAS ESTRELLAS   ############################
			LinearLayout linrating = new LinearLayout(context);
			// The star strip is 80% of the screen width and 7% of its height. Each cell is square
			// at that height and holds a star at 60% of it: on a 1920 px screen, cells of 134 px
			// and stars of 80 px.
			int ancho_rating = (int) (0.8*Utils.getWidthDevice(context));
			int altorating = (int) (0.07*Utils.getHeightDevice(context));
			LinearLayout.LayoutParams lp_linrating= new LinearLayout.LayoutParams(ancho_rating, altorating);
			linrating.setLayoutParams(lp_linrating);
			linrating.setGravity(Gravity.CENTER);
			linrating.setOrientation(LinearLayout.HORIZONTAL);
			layout.addView(linrating);
			int puntuacionguardada =-1;
			//aqui lee y coge la puntuacion anterior..si la hay
			if (yaEnviada){
				// A saved score lights the first stars. A score of 3 selects the stars at j = 0, 1
				// and 2.
				Object guardada = get_recuerda_dato(0,question);//puntuacion
				if (guardada != null) puntuacionguardada = (Integer) guardada;
			}

			// Each star gets a generated view id. The list is captured by the click listeners so
			// that pintaPosicionesStars can find the stars again through the activity.
			final ArrayList<Integer> arrayList = new ArrayList<Integer>();
			for(int j=0;j<numStars;j++){
				arrayList.add(Utils.getNumberId());
			}
			final int anchoaltostar = (int) (0.6*altorating);

			//pintamos las estrellas
			for (int j = 0; j < numStars; j++) {
				LinearLayout linstar = new LinearLayout(context);
				linstar.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams lp_rating = new LinearLayout.LayoutParams(altorating, altorating);
				linstar.setLayoutParams(lp_rating);
				//imageview de cada estrella...
				final CacheImageView imageView_star = new CacheImageView(context); 
				// This id is what pintaPosicionesStars passes to findViewById, so the star must be
				// attached to the activity's view tree before it is tapped.
				imageView_star.setId(arrayList.get(j));
				LinearLayout.LayoutParams lp_imageView_mark = new LinearLayout.LayoutParams(anchoaltostar, anchoaltostar);
				imageView_star.setLayoutParams(lp_imageView_mark);

				// COG LA IMAGEN DE LA ESTRELLA DESACTIVADA POR DEFECTO
				String key_star = "GENERIC_SURVEY_STAR_UNSELECTED_IMAGE";
				if (puntuacionguardada!=-1){
					if (puntuacionguardada > j) key_star = "GENERIC_SURVEY_STAR_SELECTED_IMAGE";
				}				
				//imagen de la estrella y su tamaño
				Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_star, 8, key_star, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), anchoaltostar, anchoaltostar, 0,0,1);
				linstar.addView(imageView_star);
				linrating.addView(linstar);
				// The tag holds the zero-based star index, which the listener reads back as the
				// tapped position.
				linstar.setTag(j);
				// Listeners are attached only while the survey is unanswered. The check is
				// repeated inside because yaEnviada is static and can change after the row is
				// built.
				if (!yaEnviada){
					linstar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!yaEnviada){
								int posicion = Integer.parseInt(v.getTag().toString());
								pintaPosicionesStars(posicion, arrayList, anchoaltostar,idquestion);
							}
						}
					});
				}
			}
		}catch(Exception e1){
			e1.printStackTrace();
			return null;
		}
		return layout;
	}
	
	/**
	 * Redraws every star of one question as selected up to and including the tapped position and
	 * as unselected after it, then records the score. Tapping the third star (posicion 2) fills
	 * three stars and stores 3.
	 */
	public static void pintaPosicionesStars(final int posicion, final ArrayList<Integer> arrayList, final int anchoaltostar,final int idquestion){
		// por cada uno pintamos si toca
		int j2;
		for(j2=0;j2<numStars;j2++){
			boolean seleccion;
			if (posicion >= j2) seleccion = true;
			else seleccion = false;
			int idstar=arrayList.get(j2);
			// The star is found through the activity, not the row, which is why the ids must be
			// unique across all rows.
			final CacheImageView imageView_star = (CacheImageView) MenuManager.getMe().findViewById(idstar); 
			if (seleccion) Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_star, 8, "GENERIC_SURVEY_STAR_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), anchoaltostar, anchoaltostar, 0,0,1);
			else Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_star, 8, "GENERIC_SURVEY_STAR_UNSELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), anchoaltostar, anchoaltostar, 0,0,1);
		}
		// The zero-based position becomes a score from 1 to numStars.
		mete_reemplaza_respuesta(posicion+1,idquestion);
	}
	
	/**
	 * Keeps at most one entry per question in arrayRespuestas, in the form {"question": id,
	 * "response": value}. For example, [{q1:4}, {q2:2}] with a new score of 5 for q1 becomes
	 * [{q2:2}, {q1:5}]. A replaced answer moves to the end, and the array length equals the number
	 * of distinct questions answered, which llamadaSurvey compares against.
	 */
	public static void mete_reemplaza_respuesta(Object respuesta,int questionSurvey){
		//cojo arrayRespuestas..miro si hay un json con ese id question..si lo hay lo reemplazo
		//y si no lo hay añado el nuevo q he recibido
		JSONObject jsonob = new JSONObject();
		try {
			jsonob.put("question",questionSurvey);
			jsonob.put("response",respuesta);
			// If several entries share the question id, the last one found is the one replaced.
			int id_match=-1;
			for(int i=0; i<arrayRespuestas.length();i++){				
				JSONObject jsObj = new JSONObject(arrayRespuestas.get(i).toString());
				// An entry without a "question" key throws a JSONException, which the catch below
				// logs, and the new answer is then not added.
				int questionid=jsObj.getInt("question");
				if(questionid==questionSurvey)  id_match=i;
			}
			
			if(id_match!=-1){
				//meter todos menos id match
				JSONArray jsonarraux = new JSONArray();
				for(int i=0; i<arrayRespuestas.length();i++){
					if(i!=id_match) jsonarraux.put(arrayRespuestas.get(i));
				}				
				arrayRespuestas=jsonarraux;
			}
			//lo añado (o sustituyo, pues antes he borrado el otro)
			arrayRespuestas.put(jsonob);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugSR1_Basic("SURVEY", "res: "+arrayRespuestas.toString());
	}
	
	//suelta el array en formato json con las respuestas de las questions
	public static JSONArray cogeDatosQuestions(){
		// Returns the live array itself, so changes made by later star taps show through any
		// reference already handed out.
		if(arrayRespuestas!=null) Logger.debugSR1_Basic("EVENT", "DATOS "+arrayRespuestas.toString());
		return arrayRespuestas;
	}

	//recupera las respuestas si ya se envio la survey antes
		public static Object get_recuerda_dato(int tipo,EventSurveyQuestion surveyQuestion){
			//COJO EL ARRAY MIO DE ANSWERS Y SI COINCIDE EL ID DE LA QUESTION ME COJO EL VALOR
			int idquestion = surveyQuestion.getid();
			// Takes the first stored answer whose question id matches. arr_myanswers is assumed to
			// be non-null, which holds whenever yaEnviada is true, since that flag is set only for
			// a non-empty list. With no match, a null answer is passed on and the result is null.
			EventSurveyAnswer MyAnswerActual=null;
			for(int i=0; i<arr_myanswers.size();i++){
				if(arr_myanswers.get(i).getQuestion()==(idquestion)){
					MyAnswerActual=arr_myanswers.get(i);	
					break;
				}
			}
			/*TIPO 0 PUNTUACION STAR
			 * TIPO 1 PUNTUACION...
			 * TIPO 2 TRUE FALSE
			 */
			Object objetoAnswer=cogeAnswer(tipo,surveyQuestion,MyAnswerActual);			
			if(objetoAnswer!=null){
				Logger.debugSR1_Basic("SPEAKER", "valorcogido "+ objetoAnswer);
			}else objetoAnswer=null;
				
			return objetoAnswer;
		}
		

		/**
		 * Converts a stored Jackson JsonNode response by question type. Types 1, 2 and 4 give an
		 * int; type 1 with tipo 2 gives a boolean. Type 3 gives a JSONArray, empty when the
		 * response is not an array. Type 5 gives text. Unknown types, a missing answer, or any
		 * cast or parse failure give null.
		 */
		public static Object cogeAnswer(int tipo,EventSurveyQuestion surveyQuestion,EventSurveyAnswer MyAnswerActual){
			try{
					int tipodato =surveyQuestion.getQuestionType();

					switch(tipodato){

					//TIPO FEEDBACK ------------------
					case 1:
						// For a non-numeric node, Jackson's intValue returns 0 rather than
						// throwing.
						if (MyAnswerActual == null) return null;
						if (tipo == 0){ 
							int value= ((JsonNode) MyAnswerActual.getResponse()).intValue();
							return value;
						}else if (tipo==1){
							int value= ((JsonNode) MyAnswerActual.getResponse()).intValue();
							return value;
						}else if (tipo==2){
							boolean value= ((JsonNode) MyAnswerActual.getResponse()).booleanValue();
							return value;
						}
						break;

					//TIPO RADIOBUTTON ------------------
					case 2:
						if (MyAnswerActual == null) return null;

						if (tipo==0){
							int value= ((JsonNode) MyAnswerActual.getResponse()).intValue();
							return value;
						}else{
							int value= ((JsonNode) MyAnswerActual.getResponse()).intValue();
							return value;
						}			

					//TIPO CHECKBOX ------------------
					case 3:	
						if (MyAnswerActual == null) return null;
						JSONArray jsonarray = new JSONArray();
						Logger.debugSR1_Basic("SPEAKER", "VALOR: "+ MyAnswerActual.getResponse());
						// A checkbox response is copied into an org.json array by reparsing its
						// JSON text.
						if (((JsonNode) MyAnswerActual.getResponse()).isArray()){
							jsonarray=new JSONArray(((JsonNode) MyAnswerActual.getResponse()).toString());
						}
						return jsonarray;//vamos a cojer el array de respuesta
				
					//TIPO STARS ------------------
					case 4:
						if (MyAnswerActual == null) return null;
						int value= ((JsonNode) MyAnswerActual.getResponse()).intValue();
						return value;

					//TIPO COMMENT ------------------
					case 5:
						if (MyAnswerActual == null) return null;
						// textValue returns null for a node that is not textual.
						String valuestr= ((JsonNode) MyAnswerActual.getResponse()).textValue();
						return valuestr;
					}
							
				
			}catch(Exception e){
					e.printStackTrace();
			}
		//devolvemos el dato si es que lo habia sino null
		return null;
	}

	// ----------------------------------------------------------------------------------- TEMPLATE PARQUES----------------------------------------------------------------------------------- 
	
	public static View Cargar_Template_Parques(ViewGroup container){		
		// Builds only an empty, clickable full-size root with the container's context; nothing is
		// added to it.
		Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Oyente onClick
		Layout_root.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
			}
		});

		return Layout_root;
	}
	/**
	 * Has no body, so calling it changes nothing.
	 */
	public static void Cargar_Info_Template_Parques(){
		
	}
	/**
	 * Sends the survey only when every star question shown on screen has an answer. With three
	 * star rows and two answered, the counts are 2 and 3 and a toast asks to fill all values.
	 * Otherwise the comment, date, hour and ids are posted, and the reply comes back through
	 * onResponse as code 68.
	 */
	public static void llamadaSurvey(){

		JSONArray jsonarr = cogeDatosQuestions();
		// Submission needs exactly one stored answer per question shown. The count compares
		// answered star questions with the questions that have a row (type 4 with at least
		// numStars as max value).
		int numPreguntas = 0;
		// Counts with the same rule Cargar_Info_Template_SR1 uses to decide which questions get a
		// row, so both sides agree on the number of questions.
		if (arrayEventQuestions!=null){
			for (EventSurveyQuestion q : arrayEventQuestions){
				if (q.getQuestionType()==4 && q.getMaxValue()>=numStars) numPreguntas++;
			}
		}
		// A null question list covers a survey that failed to load; in that case nothing is sent.
		if(jsonarr==null || arrayEventQuestions==null || jsonarr.length()!=numPreguntas){
			////// SI FALTA POR RESPONDER ALGUN NIVEL MUESTRO MENSAJE
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"MUST_FILL_ALL_VALUES"));
		}else{
			String comentarios="";
			// The comment is read from the current EditText. Whitespace-only text is sent as an
			// empty string.
			try{
				comentarios=TextView_edittextolibre.getText().toString();
				if(!Utils.checkStrTrim(comentarios)){
					comentarios="";
				}
			}catch(Exception e){
				e.printStackTrace();
			}            			

			Logger.debugSR1_Basic("SURVEY", "itemtype "+itemType);
			//si viene de survey after booking..entonces no metemos ni la fecha actual..ni el hourminutesactual
			String date="";
			String hour="";
			int bookingId=-1;
			// When afterBookingSurvey is set, date and hour are left empty. Nothing in this class
			// sets it to true, and the booking id is sent as -1.
			if(!afterBookingSurvey){
				date=UtilsDates.getStrDateActual();
				hour=UtilsDates.getHourMinutesActual();

			}
            // Disabled responses stop the submission with a message, even when every question is
            // answered.
            if (!isSurveyResponsesEnabled){            	
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY"));
	        }
            else if (jsonarr!=null){
	        	// The loading dialog stays up until onResponse dismisses it.
	        	AlertWaiting.showAlertLoading("LOADING", false);
	        	WebServices webservice = new WebServices(context,net,String.valueOf(MenuManager.establishment.getid_Establishment()),0);
	        	// The same item-id choice as for loading the answers: the associated item id when
	        	// present, otherwise id_item.
	        	if (itemIdAssociated!=-1) webservice.sendSurveyService(id_survey, jsonarr, comentarios, date, hour, itemIdAssociated, itemType,bookingId);
	        	else webservice.sendSurveyService(id_survey, jsonarr, comentarios, date, hour, id_item, itemType,bookingId);
	    	} else {
	        	FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CONNECTION"));
	        }
		}   	
	}
	
	/**
	 * Asks for user-sync changes since the last stored update, passing net as the callback so the
	 * reply reaches onResponse with a code other than 68.
	 */
	public static void refrescoUser(){						
		// pedimos el usersync desde el ultimo lastupdate
		int id_complex_actual=MenuManager.establishment.getid_Establishment();
		long lastupdateusersync=FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
		Logger.debugSR1_Full("EVENT", "lastupdate para llamar a userdata :"+lastupdateusersync, "");
		UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex_actual, MenuManager.user_info, String.valueOf(lastupdateusersync),false);
	}
	
	/**
	 * Shows a confirmation dialog with a single OK option under key "1". Any failure while
	 * building or showing it is ignored.
	 */
	public void alertaOK(){
		try{
            AlertSR1 dialog = new AlertSR1();
			TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
	        
			String loren = Funciones_Utilidades.Obtener_String_Key(context ,"SURVEY_ANSWERS_SENT_OK");
			
			// The dialog is tagged with the survey-OK popup type, so its button choice can be told
			// apart from other popups.
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SURVEY_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
		
			//Show! (Fragment) 
	        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

		}catch(Exception e){}
	}

}
