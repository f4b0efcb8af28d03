package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventSurvey;
import smart.norbetia.moduloUserSync.EventSurveyAnswer;
import smart.norbetia.moduloUserSync.EventSurveyQuestion;
import smart.norbetia.moduloUserSync.EventSurveyResponse;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Implements TabButtonControl for the nav-bar buttons, and NetworkInterface so that this instance,
 * stored in net, receives both the survey submission reply and the user-sync reply in onResponse.
 */
public class FragmentMyEventSurveysQuestions extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface{

	
	LinearLayout Layout_Fondo;
	ScrollView ScrollView_General;
    RelativeLayout rel_Fondo;
    RelativeLayout rel_FondoArriba;
    RelativeLayout Relative_Inferior;
    /**
     * Root view held in a static field; CargarTemplate reassigns it and onDestroy frees its
     * drawables and clears it.
     */
    static View view =null;
    /**
     * A fresh view id is taken in onCreateView; onDestroy looks up a ViewPager by this id in the
     * activity and empties it.
     */
    static int Identificador_View_ViewPager_Speakers;
    int id_Template = 0;
    static LinearLayout Layout_footer;
    static EditText TextView_edittextolibre;
    /**
     * Set by Obtener_FilaSR1 when a redrawn single or multiple choice row was already selected;
     * vista_seleccion keeps the footer visible only then. Cleared at the start of pinta_questions.
     */
    static boolean enable_footer = false;
    /**
     * Number of questions in the survey, recomputed on every background load and -1 until the
     * first one. Together with questionOrder it drives the pager text and the last-question test
     * in aSiguiente.
     */
    static int tamano_questions = -1;
    static String texto_libre2 = "";
    /**
     * Score chosen on a rating question, -1 when none; vista_puntuacion shows '-' and hides the
     * footer while it is -1.
     */
    static int cuestionario_puntuacion = -1;
    /**
     * One-based position of the chosen row for single choice and quiz questions, -1 when nothing
     * is chosen; tapping the third row (index 2) stores 3.
     */
    static int posicion_elegida_unica = -1;
    /**
     * Response id of the chosen row, sent to the server as the answer for single choice and quiz
     * questions; while it is -1 aPosterior refuses to move on.
     */
    static int id_seleccion_unica = -1;
    
    static int posicion_selected_right = -1; //en preguntas tipo quiz: 1 si la respuesta elegida es correcta, -1 si no
    /**
     * Zero-based row index of the response flagged as right in the current quiz question, set
     * while rows are drawn or restored from saved data.
     */
    static int posicion_question_quiz_correcta = -1;
    static TextView textPuntuacion;
    /**
     * Response ids ticked on a multiple choice question; aPosterior requires at least one before
     * it saves and advances.
     */
    static JSONArray arr_seleccion_multiple = null;
    /**
     * View ids of the quiz mark images, one per row in row order, so setMark and setMarkInvisible
     * can find a row's mark by its index.
     */
    static JSONArray arrayMarksIdsQuiz = null;
    
    /**
     * Server-held answer for the current question, or null. When set the page is shown read-only
     * and cogeAnswer returns its value ahead of any locally remembered data.
     */
    static EventSurveyAnswer MyAnswerActual;
    
    /**
     * True when MyAnswerActual exists: row taps, the score selector and free-text editing are
     * ignored, and Next on the last question shows an already-answered popup instead of
     * submitting.
     */
    static boolean no_modificable = false;
    
    /**
     * View kinds passed to vista_seleccion. They differ from the question type codes returned by
     * getQuestionType (1 quiz, 2 single, 3 multiple, 4 score, 5 free text), so map between them as
     * Cargar_Info_Template_SR1 does.
     */
    static final int TIPO_SELECCIONABLE_UNICO = 1;
	static final int TIPO_SELECCIONABLE_MULTI = 2;
	static final int TIPO_SELECCIONABLE_QUIZ = 3;

		
    /**
     * Navigation parameters read in onCreateView; questionOrder is the zero-based index of the
     * question on screen and is changed by aAnterior and aSiguiente.
     */
    int id_event = -1;
    int idactivity = -1;
    int idsurvey = -1;
    int questionOrder = -1;
    int id_speaker_seleccionado = -1;
    
    /**
     * esTipoQuiz marks a quiz page so onResponse shows the result summary instead of the thanks
     * alert; esPantallaResumenQuiz makes the next load count right answers and draw the summary
     * screen.
     */
    boolean esTipoQuiz = false;
    boolean esPantallaResumenQuiz = false;
    int num_respuestas_ok_quiz =0;
    
    private static EventSurvey survey;
   
    static Event event;
	
	/**
	 * Context of the fragment's container, set in onCreateView after the layout skeleton is built
	 * and used by every later view builder.
	 */
	static Context context = null;
	static NetworkInterface net;

    
    /**
     * Answers to send: one {question, response} object per question id, replaced rather than
     * duplicated when the same question is answered again.
     */
    static JSONArray arrayRespuestas;
    /**
     * Per-question state used to redraw a question when the user returns to it: one object per
     * question id holding survey, question and the fields set_recuerda_datos writes for that
     * question type.
     */
    static JSONArray arrayRecuerdaRespuestas;
    
    /**
     * Loaded only while null in doInBackground, so later page changes reuse it; onCreateView nulls
     * it to force a fresh load.
     */
    private static ArrayList<EventSurvey> arr_surveys;
    
    /**
     * Question currently displayed, or null on the quiz summary screen; the view builders and the
     * answer helpers read its id, type, text and responses.
     */
    static EventSurveyQuestion surveyQuestion;
   
    /**
     * Answers the server already holds for this survey, searched by question id on each load to
     * set MyAnswerActual.
     */
    static ArrayList<EventSurveyAnswer> arr_myanswers;
    static EventActivity eventactivity;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the ViewPager found by the stored id; any failure, such as no view with that id,
        // is ignored.
        try{
            ViewPager viewPager = (ViewPager)MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);
            viewPager.destroyDrawingCache();
            viewPager.removeAllViews();
        }catch (Exception ex){

        }
        // Releases drawables of the whole view tree and drops the layout references so they can be
        // collected; System.gc only asks the VM for a collection.
        try{
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo=null;
            rel_Fondo=null;
            view=null;
            System.gc();
        }catch (Exception ex){

        }
    }

    /**
     * Runs each time the fragment's view is created; it returns the empty skeleton at once and the
     * background task fills it afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          super.onSaveInstanceState(savedInstanceState);
          
          // Every piece of per-survey state is reset because the static fields outlive the
          // previous instance and would otherwise carry its answers and position into this one.
          try {
        	  //resetear todo
        	  event =null;
        	  ScrollView_General=null;
        	  id_event = -1;
        	  idactivity = -1;
        	  idsurvey = -1;
        	  id_speaker_seleccionado = -1;
        	  questionOrder = -1;
        	  tamano_questions = -1;
        	  cuestionario_puntuacion = -1;
        	  posicion_elegida_unica = -1;
        	  posicion_question_quiz_correcta = -1;
        	  id_seleccion_unica = -1;
        	  net =this;
        	  arrayMarksIdsQuiz= null;
        	  posicion_selected_right = -1;
        	  num_respuestas_ok_quiz = 0;
        	  arr_myanswers =null;
        	  no_modificable = false;
        	  esTipoQuiz = false;
        	  esPantallaResumenQuiz = false;
        	  survey =null;
        	  // Starts as an empty array, unlike most resets here which use null; aAnterior and
        	  // aSiguiente later set it to null and setMultiElegida recreates it when needed.
        	  arr_seleccion_multiple = new JSONArray();
        	  
              Identificador_View_ViewPager_Speakers = Utils.getNumberId();
              
              // The template id decides which layout builder runs; only templates 4 and 7 build a
              // view or draw rows.
              id_Template = TemplateType.getTemplateEstablishment();
              arrayRespuestas = new JSONArray();
              arrayRecuerdaRespuestas = new JSONArray();
              arr_surveys = null;
              surveyQuestion = null;
              eventactivity = null;
              // CargarTemplate runs before context is set because it takes the container's own
              // context, while the later view builders use the static context assigned on the next
              // line.
              view = CargarTemplate(container,id_Template);  
              context=container.getContext();
          }catch(Exception ex){
          }  
          
          try{
        	  // The ids are read and the load started only when a navigation entry exists; a
        	  // missing or non-numeric parameter makes Integer.valueOf throw, which is logged and
        	  // leaves the skeleton empty.
        	  if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
   	    		Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
   	    		id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
   	    		idactivity = Integer.valueOf(nav.Obtener_Parametro("idactivity"));
   	    		idsurvey = Integer.valueOf(nav.Obtener_Parametro("idsurvey"));
   	    		questionOrder = Integer.valueOf(nav.Obtener_Parametro("questionOrder"));
               // Loads the data off the UI thread; its onPostExecute draws the question into the
               // skeleton returned below.
               new CargandoInfoSegundoPlano().execute();
   	    	}
          }catch(Exception ex){
        	  ex.printStackTrace();
          }
          return view;
    }
 

	/**
	 * The nav-bar back button leaves the survey screen through Almacen_Navegacion rather than
	 * going to the previous question; errors are ignored.
	 */
	@Override
	public void backTabButtonAction() {
		try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception ex){}	
	}

	@Override
	public void nextTabButtonAction() {
		
	}

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }


	/**
	 * Returns the empty skeleton for templates 4 and 7 after setting the nav bar to a left-only,
	 * untitled style with the congresses background; any other id returns the view field
	 * unchanged, and an exception inside a case also leaves it as it was.
	 */
	public View CargarTemplate(ViewGroup container,int id_Template){
        switch(id_Template){
        case 4:
            try{
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar("");
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_SR1(container);
            }catch(Exception ex){}
            break;
        case 7:
            try{
            	
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar("");
                NavegacionMenuManager.setBackTabNuevoManager();
            	view = Cargar_Template_SR1(container);
            }catch(Exception ex){}
            break;
        }
        return view;
		
	}
	
	/**
	 * Builds the root, a ScrollView and inside it rel_Fondo sized to 90% of the screen height,
	 * which holds a 20% header area, the vertical content column Layout_Fondo and a 15% bottom
	 * strip for the footer. On a 2000 px screen that gives 1800, 400 and 300 px.
	 */
	public View Cargar_Template_SR1(ViewGroup container) {
		Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
     	// A click listener, even an empty one, makes the root clickable, so taps on blank areas
     	// are consumed by it.
     	Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               
            }
        });  
        int alto_todo  =  (int) (Utils.getHeightDevice(context)*0.9);  
       
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General =  new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_root.addView(ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        
        
        rel_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_todo);
        rel_Fondo.setLayoutParams(lp_Layout_Fondo);
        ScrollView_General.addView(rel_Fondo);
        
        rel_FondoArriba = new RelativeLayout(context);
        int altoimagen = (int) (Utils.getHeightDevice(context)*0.2);
        RelativeLayout.LayoutParams lp_Layout_Fondo_arriba =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altoimagen);
        rel_FondoArriba.setLayoutParams(lp_Layout_Fondo_arriba);
        rel_Fondo.addView(rel_FondoArriba);
        
        
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoLin =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_FondoLin);
        rel_Fondo.addView(Layout_Fondo);
        
        
        int altoframe2  = (int) (Utils.getHeightDevice(context)*0.15);  
        Relative_Inferior = new RelativeLayout(context);
        
        RelativeLayout.LayoutParams lp_Relative_Inferior =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altoframe2);
       
        // Anchors the footer strip to the bottom of rel_Fondo, whose fixed height places it at 90%
        // of the screen height no matter how much content is above.
        lp_Relative_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Relative_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
        
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        rel_Fondo.addView(Relative_Inferior);
        
  		return Layout_root;
	}
	
	/**
	 * Loads the background and logo, then draws either the quiz summary or the current question.
	 * Exceptions, including a null surveyQuestion outside summary mode, are only logged.
	 */
	public void Cargar_Info_Template_SR1() {
		
		try{
			Funciones_Utilidades.Obtener_Image_Template(context, rel_Fondo, 1, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        	
        	//navbar
        	try{            	
            	Gestion_Nav_Bar.LoadLogoApp();
        	}catch(Exception ex){
        			ex.printStackTrace();
    		}
        	if(!esPantallaResumenQuiz){
	        	
	        	Logger.debugSR1_Basic("SPEAKER", "QUESTIONTYPE "+surveyQuestion.getQuestionType());
	        	// Question type codes: 1 quiz, 2 single choice, 3 multiple choice, 4 score, 5 free
	        	// text; any other code draws nothing beyond the background and logo.
	        	switch(surveyQuestion.getQuestionType()){
		    		case 1:
		    			
		    			//quiz
		    			vista_seleccion(TIPO_SELECCIONABLE_QUIZ);	
		    		break;
					case 2:
						//seleccion unica
						vista_seleccion(TIPO_SELECCIONABLE_UNICO);
					break;
					case 3:
						//seleccion multiple
						vista_seleccion(TIPO_SELECCIONABLE_MULTI);
					break;
					case 4:
		    			//puntuacion
		    			vista_puntuacion();
												
					break;
					case 5:
						//textolibre
						vista_tx_libre();
					break;
		    	}
        	}else{
        		vistaPantallaResumenQuiz();				
        	}
		}catch(Exception ex){ex.printStackTrace();}
		
	}
	
	
	/**
	 * Builds a fixed-size container with equal side and vertical margins and loads the template
	 * image for key into it; it uses the MenuManager activity as context, not the fragment's
	 * context.
	 */
	public static View getLineSeparation(int ancho,int alto,int margen_lateral,int margen_vertical,String key){
		LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
	    LinearLayout.LayoutParams lp_Layout_Container_SeparationLine =  new LinearLayout.LayoutParams(ancho,alto);
	    lp_Layout_Container_SeparationLine.setMargins(margen_lateral,margen_vertical, margen_lateral,margen_vertical);
	    Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
	    Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
	    Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), ancho, alto, 0, 0);
	    
	    return Layout_Container_SeparationLine;
	}
	

	/**
	 * Draws the quiz result: header, the YOUR_RESULTS title, the count as 'right / total' and the
	 * RIGHT_ANSWERS label. No footer is built, so the pager and the Next controls are absent on
	 * this screen.
	 */
	public void vistaPantallaResumenQuiz() {
		//cabecera, titulo, puntuación, texto
        int altoimagen = (int) (Utils.getHeightDevice(context)*0.2);  
        int altoframe = (int) (Utils.getHeightDevice(context)*0.05);  
        int ancho_texto = (int) (Utils.getWidthDevice(context)*0.8);  
        int altogrande = (int) (Utils.getHeightDevice(context)*0.2);  
        
        
        //Obtener cabecera
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba, 1, "SURVEY_HEADER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altoimagen, 0, 0,3);
        
       
        //titulo
        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);  
        int altotexto = (int) (Utils.getHeightDevice(context)*0.2);
       
        
        //titulo
        TextView TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo =  new RelativeLayout.LayoutParams(ancho_texto,altotexto);
        TextView_Titulo_Item.setGravity(Gravity.CENTER);           
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo.addView(TextView_Titulo_Item );   
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "YOUR_RESULTS"), context, "SURVEY_QUESTION_TITLE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos/2, 0, margen_textos/2, margen_textos); 
        TextView_Titulo_Item.setMaxLines(5);
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        
        	
      //espacio
        FrameLayout fm2 = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm2 =  new RelativeLayout.LayoutParams(ancho_texto,altoframe);           	           
        fm2.setLayoutParams(lp_TextView_fm2);
        Layout_Fondo.addView(fm2); 
        
        
        //texto respuestas ok
        TextView TextView_grande = new TextView(context);
        TextView_grande.setMinHeight(altogrande);  
        
        LinearLayout.LayoutParams lp_TextView_edit2 =  new LinearLayout.LayoutParams(ancho_texto,LinearLayout.LayoutParams.WRAP_CONTENT);           	           
        TextView_grande.setGravity(Gravity.CENTER);           
        TextView_grande.setLayoutParams(lp_TextView_edit2);
        // num_respuestas_ok_quiz is computed by doInBackground in summary mode; 3 right out of 5
        // questions shows '3 / 5'.
        String texto = num_respuestas_ok_quiz+" / "+tamano_questions;
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "SURVEY_QUIZ_RESULTS_FONT", TextView_grande, 4, Gravity.CENTER, margen_textos, 0, margen_textos, margen_textos); 
        Layout_Fondo.addView(TextView_grande);
       
      //texto respuestas right 
        TextView TextView_small = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_small =  new LinearLayout.LayoutParams(ancho_texto,altogrande);           	           
        TextView_small.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);           
        TextView_small.setLayoutParams(lp_TextView_edit2);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "RIGHT_ANSWERS"), context, "SURVEY_ANSWER_TEXT_FONT", TextView_small, 4, Gravity.TOP|Gravity.CENTER_HORIZONTAL, margen_textos, 0, margen_textos, margen_textos); 
        Layout_Fondo.addView(TextView_small);
        
        
      	//espacio
        int altoframe2  = (int) (Utils.getHeightDevice(context)*0.3);  
        FrameLayout fm = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm =  new RelativeLayout.LayoutParams(ancho_texto,altoframe2);           	           
        fm.setLayoutParams(lp_TextView_fm);
        Layout_Fondo.addView(fm); 
        
	}
	
	
	/**
	 * Draws the free-text page: header, question title limited to five lines with an ellipsis, and
	 * an EditText prefilled from saved data, followed by a spacer and the footer.
	 */
	public void vista_tx_libre() {
		//cabecera, paginador, pregunta, responses
        
        int altoimagen = (int) (Utils.getHeightDevice(context)*0.2);  
        int altoframe = (int) (Utils.getHeightDevice(context)*0.05);  
        int ancho_texto = (int) (Utils.getWidthDevice(context)*0.8);  
        int altoedit = (int) (Utils.getHeightDevice(context)*0.3);  
        
        //Obtener cabecera
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba, 1, "SURVEY_HEADER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altoimagen, 0, 0,3);
        
       
        //titulo
        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);  
        int altotexto = (int) (Utils.getHeightDevice(context)*0.2);
       
        
        //titulo
        TextView TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo =  new RelativeLayout.LayoutParams(ancho_texto,altotexto);
        TextView_Titulo_Item.setGravity(Gravity.CENTER);           
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo.addView(TextView_Titulo_Item );   
        Funciones_Utilidades.Pon_Atributos_texto_Full(surveyQuestion.getQuestionText(), context, "SURVEY_QUESTION_TITLE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos/2, 0, margen_textos/2, margen_textos); 
        TextView_Titulo_Item.setMaxLines(5);
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        
        
      	//espacio
        FrameLayout fm2 = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm2 =  new RelativeLayout.LayoutParams(ancho_texto,altoframe);           	           
        fm2.setLayoutParams(lp_TextView_fm2);
        Layout_Fondo.addView(fm2); 
 
        
        TextView_edittextolibre = new EditText(context);
        LinearLayout.LayoutParams lp_TextView_edit2 =  new LinearLayout.LayoutParams(ancho_texto,altoedit);           	           
        TextView_edittextolibre.setGravity(Gravity.CENTER);           
        TextView_edittextolibre.setLayoutParams(lp_TextView_edit2);
        // For type 5 get_recuerda_dato gives the server text, then the remembered text, then an
        // empty string, so this cast holds for those values.
        String texto = (String) get_recuerda_dato(0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "SURVEY_WRITE_TEXT_FONT", TextView_edittextolibre, 5, Gravity.TOP|Gravity.LEFT, margen_textos, margen_textos, margen_textos, margen_textos); 
	    TextView_edittextolibre.setBackgroundResource(R.drawable.fondo_edittext); 
	    
        Layout_Fondo.addView(TextView_edittextolibre);
        // Read-only when the server already has an answer: a null key listener blocks typing, and
        // making the field unfocusable and unclickable keeps the keyboard from opening.
        if(no_modificable){
        	TextView_edittextolibre.setFocusable(false);
        	TextView_edittextolibre.setClickable(false);
        	TextView_edittextolibre.setKeyListener(null);
        }
        
          
        //espacio
        int altoframe2  = (int) (Utils.getHeightDevice(context)*0.2);  
        FrameLayout fm = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm =  new RelativeLayout.LayoutParams(ancho_texto,altoframe2);           	           
        fm.setLayoutParams(lp_TextView_fm);
        Layout_Fondo.addView(fm); 
       
        
        // The footer stays visible on this page; an empty or rejected text is caught when Next
        // runs aPosterior.
        footerScreen();
  
	}
	
	
	/**
	 * Draws a rating page: the question title and a circle image with the current score on top of
	 * it; tapping the score opens a 1..max selector unless the page is read-only.
	 */
	public void vista_puntuacion() {
		
		//cabecera, paginador, pregunta, responses
        
        int altoimagen = (int) (Utils.getHeightDevice(context)*0.2);  
        int altoframe = (int) (Utils.getHeightDevice(context)*0.05);  
        int ancho_texto = (int) (Utils.getWidthDevice(context)*0.8);  
        int altoedit = (int) (Utils.getHeightDevice(context)*0.3);  
        
        //Obtener cabecera
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba, 1, "SURVEY_HEADER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altoimagen, 0, 0,3);
        
       
        //titulo
        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);  
        int altotexto = (int) (Utils.getHeightDevice(context)*0.2);
       
        
        //titulo
        TextView TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo =  new RelativeLayout.LayoutParams(ancho_texto,altotexto);
        TextView_Titulo_Item.setGravity(Gravity.CENTER);           
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo.addView(TextView_Titulo_Item );   
        Funciones_Utilidades.Pon_Atributos_texto_Full(surveyQuestion.getQuestionText(), context, "SURVEY_QUESTION_TITLE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos/2, 0, margen_textos/2, margen_textos); 
        TextView_Titulo_Item.setMaxLines(5);
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        
        
    	//espacio
        FrameLayout fm2 = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm2 =  new RelativeLayout.LayoutParams(ancho_texto,altoframe);           	           
        fm2.setLayoutParams(lp_TextView_fm2);
        Layout_Fondo.addView(fm2); 
        
        RelativeLayout rel = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_TextView_rel =  new RelativeLayout.LayoutParams(ancho_texto,altoedit);           	           
        rel.setGravity(Gravity.CENTER);           
        rel.setLayoutParams(lp_TextView_rel);
        Layout_Fondo.addView(rel);

         
        CacheImageView circle = new CacheImageView(context);
	    LinearLayout.LayoutParams lp_imageView_item =  new LinearLayout.LayoutParams(altoedit,altoedit);           	           
	    
	    circle.setLayoutParams(lp_imageView_item);
	    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), circle, 8, "SURVEY_CIRCLE_PUNTUATION", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), altoedit, altoedit, 0, 0,3);
	    
	    textPuntuacion = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_BOTON =  new RelativeLayout.LayoutParams(altoedit,altoedit);           	           
        textPuntuacion.setLayoutParams(lp_TextView_BOTON);
        // Restores the score from the server answer, then from the remembered value, else -1,
        // which is shown as '-'.
        cuestionario_puntuacion = (int)get_recuerda_dato(0);
        String tx= ""+cuestionario_puntuacion;
        if(cuestionario_puntuacion==-1)tx="-";
        Funciones_Utilidades.Pon_Atributos_texto_Full(tx, context, "SURVEY_SELECT_VALUE_TEXT_FONT", textPuntuacion, 4, Gravity.CENTER, 0, 0, 0, 0); 
       
	    rel.addView(circle);
	    rel.addView(textPuntuacion);
	    
	   
	    // Captured as final for the click listener; a max of -1 makes selectorPuntuacion open no
	    // dialog.
	    final int maxvalue = surveyQuestion.getMaxValue();
	    
	    textPuntuacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(!no_modificable)selectorPuntuacion(v,maxvalue);
            }
        });
	    
	          
	      //espacio
	        int altoframe2  = (int) (Utils.getHeightDevice(context)*0.2);  
	        FrameLayout fm = new FrameLayout(context);
	        RelativeLayout.LayoutParams lp_TextView_fm =  new RelativeLayout.LayoutParams(ancho_texto,altoframe2);           	           
	        fm.setLayoutParams(lp_TextView_fm);
	        Layout_Fondo.addView(fm); 
	        
	        footerScreen();
	        
	        
	        // The footer stays hidden until a score exists; selectPuntuation shows it again
	        // through enableFoooter.
	        if(cuestionario_puntuacion==-1)disableFoooter();
        
	}
	
	/**
	 * Shared builder for single choice, multiple choice and quiz pages: header, title, a scrolling
	 * list of answer rows 70% of the screen tall, then the footer.
	 */
	public void vista_seleccion(int tipo) {
		//cabecera, paginador, pregunta, responses
        
        int altoimagen = (int) (Utils.getHeightDevice(context)*0.2);  
        int altoframe = (int) (Utils.getHeightDevice(context)*0.05);  
        int ancho_texto = (int) (Utils.getWidthDevice(context)*0.8);  
        int altoedit = (int) (Utils.getHeightDevice(context)*0.3);  
        
        //Obtener cabecera
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba, 1, "SURVEY_HEADER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altoimagen, 0, 0,3);
       
        //titulo
        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);  
        int altotexto = (int) (Utils.getHeightDevice(context)*0.2);
       
        
        //titulo
        TextView TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo =  new RelativeLayout.LayoutParams(ancho_texto,altotexto);
        TextView_Titulo_Item.setGravity(Gravity.CENTER);           
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo.addView(TextView_Titulo_Item );   
        Funciones_Utilidades.Pon_Atributos_texto_Full(surveyQuestion.getQuestionText(), context, "SURVEY_QUESTION_TITLE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos/2, 0, margen_textos/2, margen_textos); 
        TextView_Titulo_Item.setMaxLines(5);
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
        
        
        //milista de responses
        int altoscroll = (int) (Utils.getHeightDevice(context)*0.7);                 
        pinta_questions(altoscroll,tipo);
        
        footerScreen();
        // For single and multiple choice the footer stays hidden until a row is selected, either
        // restored while drawing (enable_footer) or tapped later; quiz pages always show it and
        // rely on the check in aPosterior.
        if(tipo!= TIPO_SELECCIONABLE_QUIZ && !enable_footer)disableFoooter();     
        	
	}
	

	/**
	 * Builds the bottom bar inside Relative_Inferior: a spacer, then a row with previous arrow,
	 * PREVIOUS text, the 'n / total' pager, NEXT text and next arrow. Layout_footer is kept in a
	 * static field so disableFoooter and enableFoooter can toggle it.
	 */
	public void footerScreen() {
		
		// One-based page number for the pager; questionOrder 2 with 5 questions shows '3 / 5'.
		int min = questionOrder+1;
		int max = tamano_questions;
		//footer: paginador, fondo, botones
        
        int altofooter = (int) (Utils.getHeightDevice(context)*0.15);  
        int altoabajoframe = (int) (Utils.getHeightDevice(context)*0.05);  
        int altoabajo = (int) (Utils.getHeightDevice(context)*0.1);  
        int altoflecha = (int) (Utils.getWidthDevice(context)*0.07);  
        int margen = (int) (Utils.getWidthDevice(context)*0.03);  
        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);  
        int anchotexto = (int) (Utils.getWidthDevice(context)*0.3);
        int anchotextocenter = (int) (Utils.getWidthDevice(context)*0.2);
        
        
        //footer
        Layout_footer = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoLin =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altofooter);
        Layout_footer.setOrientation(LinearLayout.VERTICAL);
        Layout_footer.setLayoutParams(lp_Layout_FondoLin);
        Relative_Inferior.addView(Layout_footer);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_footer, 2, "SURVEY_FOOTER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), altofooter, 0, 0,3);
     
        
        FrameLayout fm2 = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm2 =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altoabajoframe);           	           
        fm2.setLayoutParams(lp_TextView_fm2);
        Layout_footer.addView(fm2); 
        
        LinearLayout Layout_footerabajo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoLin2 =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altoabajo);
        Layout_footerabajo.setGravity(Gravity.CENTER_VERTICAL);
        Layout_footerabajo.setOrientation(LinearLayout.HORIZONTAL);
        Layout_footerabajo.setLayoutParams(lp_Layout_FondoLin2);
        Layout_footer.addView(Layout_footerabajo); 
	    
		
        CacheImageView arrowleft = new CacheImageView(context);
	    LinearLayout.LayoutParams lp_imageView_item =  new LinearLayout.LayoutParams(altoflecha,altoflecha);           	           
	    
	    lp_imageView_item.setMargins(margen, 0, 0, 0);
	    arrowleft.setLayoutParams(lp_imageView_item);
	    
	    
	    // On the first page the previous arrow gets no image or listener and is hidden, and
	    // disablePreviousNext below also hides the PREVIOUS text, so questionOrder cannot drop
	    // below 0 from these controls.
	    if(min!=1){
	    	Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), arrowleft, 8, "SURVEY_PREVIOUS_BUTTON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), altoflecha, altoflecha, 0, 0,1);
	  	    
	    	arrowleft.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	aAnterior();
	            }
	    	});
	    	
	    }else{
	    	arrowleft.setVisibility(View.INVISIBLE);
	    	
	    }
	    
	    
	    TextView textleft = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_BOTON =  new RelativeLayout.LayoutParams(anchotexto,altoabajo);           	           
        textleft.setLayoutParams(lp_TextView_BOTON);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "PREVIOUS"), context, "SURVEY_PREVIOUS_BUTTON_FONT", textleft, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen_textos, 0, 0, 0); 
        textleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	aAnterior();	
            }
    	});
        
        TextView textcenter = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_center =  new RelativeLayout.LayoutParams(anchotextocenter,altoabajo);
        textcenter.setLayoutParams(lp_TextView_center);
        String mypager =min+" / "+max;
        Funciones_Utilidades.Pon_Atributos_texto_Full(mypager, context, "SURVEY_PAGER_FONT", textcenter, 4, Gravity.CENTER, 0, 0, 0, 0);
	    
	  	TextView textright = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_right =  new RelativeLayout.LayoutParams(anchotexto,altoabajo);           	           
        textright.setLayoutParams(lp_TextView_right);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"), context, "SURVEY_NEXT_BUTTON_FONT", textright, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, margen_textos, 0); 
	  	
	    CacheImageView arrowright = new CacheImageView(context);
	    LinearLayout.LayoutParams lp_imageView_itemright =  new LinearLayout.LayoutParams(altoflecha,altoflecha);           	           
	    
	    lp_imageView_itemright.setMargins(0, 0, margen, 0);
	    arrowright.setLayoutParams(lp_imageView_itemright);
	    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), arrowright, 8, "SURVEY_NEXT_BUTTON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), altoflecha, altoflecha, 0, 0,1);
	    // Both next controls call aPosterior, which checks the answer before saving and moving on.
	    arrowright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	aPosterior();
            }
    	});
	    textright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	aPosterior();
            }
    	});
	    
	    if(min==1){
	    	disablePreviousNext(arrowleft,textleft);    	
	    }
	    
	    Layout_footerabajo.addView(arrowleft); 
	    Layout_footerabajo.addView(textleft);
	     
	    Layout_footerabajo.addView(textcenter); 
	    Layout_footerabajo.addView(textright); 
	    Layout_footerabajo.addView(arrowright); 

	}
	
	/**
	 * Uses INVISIBLE rather than GONE, so the bar keeps its space and enableFoooter can recognise
	 * this state.
	 */
	public void disableFoooter() {
		Layout_footer.setVisibility(View.INVISIBLE);
	}

    /**
     * Static so the row and score handlers can call it. It animates only when the bar is
     * INVISIBLE, so repeated taps do not replay the slide-in, and it reads Layout_footer, so
     * footerScreen must have run first.
     */
    public static void enableFoooter() {
		if(Layout_footer.getVisibility()==View.INVISIBLE){
			Layout_footer.startAnimation(AnimationUtils.loadAnimation(context,R.anim.push_up_in));
			Layout_footer.setVisibility(View.VISIBLE);
		}
		
	}

    /**
     * Handles Next: if the current question type has an answer it is saved in both arrays and
     * aSiguiente runs; otherwise the MUST_FILL_FIELDS toast appears and the page stays.
     */
    public void aPosterior() {
  	    switch(surveyQuestion.getQuestionType()){
	    	case 1:
			//quiz
		
				if(id_seleccion_unica!= -1){
					
					// A quiz entry also keeps whether the choice is right (1 or -1) and which
					// zero-based row is right, which get_respuestas_ok_quiz later compares.
					set_recuerda_datos(posicion_elegida_unica,id_seleccion_unica,posicion_selected_right,posicion_question_quiz_correcta);
					mete_reemplaza_respuesta(id_seleccion_unica);
					
					aSiguiente();
					
				}else{			
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
				}
						
			break;
	    	case 2:
				//seleccion unica
					if(id_seleccion_unica!= -1){
						set_recuerda_datos(posicion_elegida_unica,id_seleccion_unica,null,null);
						mete_reemplaza_respuesta(id_seleccion_unica);
						aSiguiente();
					}else{			
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
				}
			break;
			
			case 3:
				//seleccion multiple
				if(arr_seleccion_multiple!=null && arr_seleccion_multiple.length()>0){
					// Type 3 entries ignore these arguments because set_recuerda_datos stores
					// arr_seleccion_multiple itself.
					set_recuerda_datos(null,null,null,null);
					mete_reemplaza_respuesta(arr_seleccion_multiple);
				//ir a la siguiente pagina
					aSiguiente();
				}else{			
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
				}
			break;
			case 4:
				//puntuacion
					if(cuestionario_puntuacion!=-1){
						set_recuerda_datos(cuestionario_puntuacion,null,null,null);
						mete_reemplaza_respuesta(cuestionario_puntuacion);
						aSiguiente();
					}else{			
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
				}
			break;

    
			case 5:						
				//textolibre
					if(TextView_edittextolibre!=null){
						// Nothing happens if the edit field was never built; text that
						// Utils.checkStrTrim rejects shows the toast instead of saving.
						String tx =TextView_edittextolibre.getText().toString();
						if(Utils.checkStrTrim(tx)){
							mete_reemplaza_respuesta(tx);
							set_recuerda_datos(tx,null,null,null);
							aSiguiente();
						}else{
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
						}
					}	
			break;
    	}
    	
    }
	
    
    /**
     * Moves back one question: resets the per-question selection state, frees and removes the
     * drawn content and footer, then reloads, which restores the earlier answer from the
     * remembered data or the server.
     */
    public void aAnterior() {
		questionOrder--;
		cuestionario_puntuacion = -1;
		id_seleccion_unica = -1;
	  	posicion_elegida_unica = -1;
	  	posicion_question_quiz_correcta =-1;
	  	arr_seleccion_multiple = null;
	  	num_respuestas_ok_quiz =0;
	  	posicion_selected_right = -1;
	  	esTipoQuiz= false;
	  	esPantallaResumenQuiz= false;
		
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
		FuncionesMemory.unbindDrawables(Layout_Fondo);
		Layout_Fondo.removeAllViews();
		FuncionesMemory.nullViewDrawablesRecursive(Relative_Inferior);
		FuncionesMemory.unbindDrawables(Relative_Inferior);
		Relative_Inferior.removeAllViews();
        new CargandoInfoSegundoPlano().execute();
	}
    
	/**
	 * On the last question (questionOrder 4 with 5 questions) it submits the collected answers if
	 * the page is editable and online; otherwise it advances one question, resets the same state
	 * as aAnterior and reloads.
	 */
	public void aSiguiente() {
	    	
		if(tamano_questions==(questionOrder+1)){
			//enviar al servidor
			
			if(!no_modificable){
				// When offline only NO_CONNECTION is shown; the answers stay in arrayRespuestas,
				// so pressing Next again retries.
				if(Funciones_aux.NoHayConexion(context)){
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));		
				}else{
	    	
					llamadaSurvey();
				}
			}else{			
				// An already answered survey is not sent again; the popup reports that state
				// instead.
				FuncionesUtils.createPopupOKGeneric(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURVEY_QUESTION_ALREADY_ANSWERED"));
			}
		
		}else{
			
			questionOrder++;
			//reset
			cuestionario_puntuacion = -1;
			id_seleccion_unica = -1;
		  	posicion_elegida_unica = -1;
		  	posicion_question_quiz_correcta =-1;
		  	num_respuestas_ok_quiz =0;
		  	arr_seleccion_multiple = null;
		  	posicion_selected_right = -1;
		  	esTipoQuiz= false;
		  	esPantallaResumenQuiz= false;
			
			FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
			FuncionesMemory.unbindDrawables(Layout_Fondo);
			Layout_Fondo.removeAllViews();
			FuncionesMemory.nullViewDrawablesRecursive(Relative_Inferior);
			FuncionesMemory.unbindDrawables(Relative_Inferior);
			Relative_Inferior.removeAllViews();
            new CargandoInfoSegundoPlano().execute();		
		}
	}


	/**
	 * Sends all collected answers for idsurvey; passing net makes this fragment's onResponse
	 * receive the reply. A null payload shows ERROR_CONNECTION instead of calling the service.
	 */
	public void llamadaSurvey() {
		
		JSONArray jsonarr = cogeDatosQuestions();
		
		if(jsonarr!=null){
			try{
				            	
				WebServices webservice = new WebServices(context,net,String.valueOf(MenuManager.establishment.getid_Establishment()),0);
		    	webservice.sendSurvey(idsurvey,jsonarr);
								
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else{
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
		
	}

	public void disablePreviousNext(CacheImageView image,TextView text){
		image.setVisibility(View.INVISIBLE);
		text.setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * A maxvalue of -1 means the question has no range, so no selector is opened.
	 */
	public void selectorPuntuacion(View v, int maxvalue) {

		Logger.debugSR1_Basic("SPEAKER", "maxvalue "+maxvalue);
		if(maxvalue!=-1)muestraPuntuation(maxvalue);
				 
	}
		
	
	/**
	 * Opens an AlertSR1 of the survey score popup kind with the app name as title, an empty
	 * message and one option per value from 1 to maxvalue.
	 */
	public static void muestraPuntuation(int maxvalue) {
	      AlertSR1 dialog = new AlertSR1();
	      TreeMap<String, String> parametros_tree = getnumberslist(MenuManager.getMe(), maxvalue);
	      String mensaje="";
	      String titulo = Utils.getNameApp(MenuManager.getMe());
	      dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_SELECTOR_SURVEY_PUNTUATION,titulo,mensaje,0,1,parametros_tree);
	      dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");      
	}
	
	/**
	 * Maps each value from 1 to maxvalue to its own string. The TreeMap orders string keys
	 * lexicographically, so maxvalue 12 yields 1, 10, 11, 12, 2, 3 and so on; maxvalue 0 or less
	 * yields an empty map.
	 */
	public static TreeMap<String, String> getnumberslist(Context context,int maxvalue){
		
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		for (int i = 1; i <= maxvalue; i++) {
			parametros_tree.put(String.valueOf(i), String.valueOf(i));
		}
	    
		return parametros_tree;
	}


	/**
	 * Stores the chosen score and shows the footer; the score label is updated through
	 * runOnUiThread on the MenuManager activity.
	 */
	public static  void selectPuntuation(int option) {
		try{
			enableFoooter();
			Logger.debugSR1_Basic("SPEAKER", "seleccionado "+option);
			cuestionario_puntuacion = option;
			
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run(){
					textPuntuacion.setText(String.valueOf(cuestionario_puntuacion));
				}
		    });
			
		}catch(Exception ex){ex.printStackTrace();}
		
     }


	/**
	 * Restores the saved selection for the view kind, then adds one row per response to a
	 * RadioGroup inside a local ScrollView of the given height. The RadioGroup only serves as a
	 * vertical container; selection is kept in the static fields, not in radio buttons.
	 */
	public void pinta_questions(int alto,final int tipo) {
		
		ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General =  new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_Fondo.addView(ScrollView_General);    
        
        
        final RadioGroup Radio_Group = new RadioGroup(context);
    	RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(lp_radioGroup); 
        // Cleared before the rows are drawn because Obtener_FilaSR1 sets it when it finds a
        // restored selection.
        enable_footer = false;
        if(tipo==TIPO_SELECCIONABLE_UNICO){
        	// Index 0 gives the one-based position and index 1 the response id; both come back as
        	// -1 when nothing is saved.
        	posicion_elegida_unica  = (int) get_recuerda_dato(0);
        	id_seleccion_unica = (int) get_recuerda_dato(1);
        }else if(tipo==TIPO_SELECCIONABLE_QUIZ){
        	posicion_elegida_unica  = (int) get_recuerda_dato(0);
        	id_seleccion_unica = (int) get_recuerda_dato(1);
        	posicion_selected_right = (int) get_recuerda_dato(2);
        	posicion_question_quiz_correcta = (int) get_recuerda_dato(3);
        	// A fresh list of mark ids, filled row by row in Obtener_FilaSR1 so that each list
        	// index equals its row index.
        	arrayMarksIdsQuiz = new JSONArray(); //ids de las marcas de cada fila
        	esTipoQuiz=true;
        }else if(tipo==TIPO_SELECCIONABLE_MULTI){
        	//recuperamos la seleccion multiple guardada
        	try{
        		// When nothing is saved get_recuerda_dato returns an empty string, the cast fails
        		// inside the try, and the earlier value of arr_seleccion_multiple is kept.
        		arr_seleccion_multiple = (JSONArray) get_recuerda_dato(0);
        	}catch(Exception ex){ex.printStackTrace();}
        }
        ScrollView_General.addView(Radio_Group);     	
        
		ArrayList<EventSurveyResponse> responses =surveyQuestion.getResponses();          	
        try {
            final ArrayList<EventSurveyResponse> responses_arr = responses;
            Radio_Group.removeAllViews();

            if(responses_arr!=null){
                if(responses_arr.size()>0){
                    int tamano = responses_arr.size();

                    for (int i = 0; i < tamano; i++){
                        // Rows are built only for templates 4 and 7; any other template leaves the
                        // list empty.
                        switch (id_Template){

                            case 4:
                            case 7: {

                                final EventSurveyResponse participant_Action = responses_arr.get(i);
                                // Records the zero-based index of the right response while
                                // drawing; if several responses are flagged right, the last one
                                // wins.
                                if(tipo==3)if(participant_Action.isRightAnswer())posicion_question_quiz_correcta = i;

                                Radio_Group.addView(Obtener_FilaSR1(context, i, tipo,participant_Action,Radio_Group,tamano));

                            }
                            break;

                        }
                    }
                }
            }

        }catch (Exception e) {
            Logger.debugSR1_Full("INBOX","el error en Actualizar_Radio_Group es: "+e.toString());
        }

	}


    /**
     * Builds one answer row: an outer vertical container holding a horizontal cell with the letter
     * circle and the answer text, plus a hidden right/wrong mark on quiz rows. The cell background
     * reflects the restored selection, and its click handler passes taps to seleccionFila. Any
     * exception makes the method return null.
     */
    public static View Obtener_FilaSR1(final Context context, final int item_id, final int Tipo,final EventSurveyResponse part_Action,final RadioGroup radiogroup,int numfilas) {
    	LinearLayout Layout_fila=null;
    	try {
    		// Stored selections are one-based, so the zero-based row index is shifted before
    		// comparing.
    		int posicion_masuno = item_id+1;

            int altura_fila = TemplateType.getTamanioFilasAction_Button(context);
            Layout_fila  = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT) ;
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(lp_Layout_fila);
            Layout_fila.setGravity(Gravity.CENTER);
            
            int margen = Utils.getTamanioMargenTemplate(context);
            
            int ancho_layout = (int) (Utils.getWidthDevice(context)*0.94);
           
            LinearLayout Layout_fila_margen = new LinearLayout(context);
            Layout_fila_margen.setId(Utils.getNumberId());
            
            // The cell is 94% of the screen wide and as tall as the template row height minus the
            // separator size.
            LinearLayout.LayoutParams lp_Layout_fila_margen =  new LinearLayout.LayoutParams(ancho_layout,altura_fila-Utils.getTamanioSeparador(context));
            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);          
            lp_Layout_fila_margen.setMargins(margen,margen/2, margen,margen/2);
            Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
            Layout_fila.addView(Layout_fila_margen);
            Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
            
            // Server id of this response: the value sent for single choice and quiz answers and
            // stored in multiple choice selections.
            final int identificador= part_Action.getId();

            boolean pinta_marca = false;
            if(Tipo==TIPO_SELECCIONABLE_UNICO){
            	if(posicion_elegida_unica!=-1){
            		if(posicion_masuno==posicion_elegida_unica ){
            			
            			Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);	
                		// Tells vista_seleccion to keep the footer visible because a saved choice
                		// was drawn.
                		enable_footer=true;
    					}else{
    						Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);	
        					}
        			}else{
        				Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);	
    				}
    			}else if(Tipo==TIPO_SELECCIONABLE_MULTI){
    				boolean elegidaantes = checkMultiElegida(identificador);
    				if(elegidaantes){    				
    					Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);
    					enable_footer=true;
    				}else{
    					Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);
    				}
    			}else if(Tipo==TIPO_SELECCIONABLE_QUIZ){
    				if(posicion_elegida_unica!=-1){
        				if(posicion_masuno==posicion_elegida_unica ){
        					Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);	
                    		// Only a read-only quiz shows the mark on the chosen row while
                    		// drawing; editable quizzes keep every mark hidden until setMark.
                    		if(no_modificable)pinta_marca = true;
                    		enable_footer=true;
        					
    					}else{
    						Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);	
        					
        				}
        			}else{
        				Funciones_Utilidades.Obtener_Image_Template(context,Layout_fila_margen, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0,0);	
    				}
    				
    			}
            
          //calculamos ancho responses
          	int ancho_fila_restante = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context)*2 + altura_fila);


           //primero cogemos datos para obtener el texto y tal
	        final String texto = part_Action.getText();
	        boolean rightAnswer = part_Action.isRightAnswer();
	        Logger.debugSR1_Basic("SURVEY", item_id +" rightanswer "+rightAnswer);
	        // Row letter from the zero-based index: 0 gives A and 2 gives C.
	        String caracter = eligeletra(item_id);
	        Logger.debugSR1_Basic("SPEAKER","ITEMID "+item_id+"ID "+identificador+" texto "+texto);
	        
	        Layout_fila_margen.addView(FuncionesEvents.obtenerCirculoNumSurveys(context, altura_fila, caracter, 0,true));
	        
	        
	     //responses detalles
	        Layout_fila_margen.setTag(rightAnswer);
	        // The right-answer flag is stored as the view tag so the listener can read it from the
	        // clicked view; it is turned into 1 for right and -1 for wrong, the encoding
	        // posicion_selected_right uses.
	        Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                	if(!no_modificable){
                		// Reads the flag from the tapped view's tag set above.
                		boolean rightAnswer = (boolean) arg0.getTag();
                		int rightAnswerInt = -1;
                        if (rightAnswer) rightAnswerInt = 1;
                        Logger.debugSR1_Basic("SURVEY", item_id +" rightanswer "+rightAnswerInt);
                		seleccionFila(arg0,Tipo,item_id,identificador,radiogroup,rightAnswerInt);
                	}
                }
            });
        
		    // Quiz text takes 90% of the width left after both double margins and a square of row
		    // height for the letter circle, leaving room for the mark; for example 1080 - (20*2 +
		    // 120) = 920, so the text gets 828 px. Other kinds keep -1, the value of MATCH_PARENT.
		    int anchotexto = -1;
		    if(Tipo==TIPO_SELECCIONABLE_QUIZ){
		    	anchotexto = (int) (ancho_fila_restante*0.9);
		    }
		    TextView textView_item = new TextView(context);
		    LinearLayout.LayoutParams lp_textView_item =  new LinearLayout.LayoutParams(anchotexto,LinearLayout.LayoutParams.WRAP_CONTENT);
		    textView_item.setLayoutParams(lp_textView_item);
		    textView_item.setSingleLine();
		    Funciones_Utilidades.Pon_Atributos_texto_Full(""+texto, context, "SURVEY_ANSWER_TEXT_FONT", textView_item, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0); 
	        
		    LinearLayout linear_textos = new LinearLayout(context);
		    LinearLayout.LayoutParams lp_Layout_textos =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		    linear_textos.setOrientation(LinearLayout.HORIZONTAL);          
		    linear_textos.setGravity(Gravity.CENTER_VERTICAL);
		    linear_textos.setLayoutParams(lp_Layout_textos);
		    linear_textos.addView(textView_item);
		    
		    
		    /*for quiz*/
		    Logger.debugSR1_Basic("SURVEY", "posicion_selected_right "+posicion_selected_right);
		   	if(Tipo==TIPO_SELECCIONABLE_QUIZ){
		   		//marca de ok o ko
		   		CacheImageView imageView_mark_quiz = new CacheImageView(context);
		        // Each mark gets a generated id, which is added to arrayMarksIdsQuiz in row order
		        // below.
		        int idmark = Utils.getNumberId();
		   		imageView_mark_quiz.setId(idmark);
		   		LinearLayout.LayoutParams lp_imageView_mark =  new LinearLayout.LayoutParams((int)(altura_fila*0.5),(int)(altura_fila*0.5));           	           
				lp_imageView_mark.setMargins(0,(int)(altura_fila*0.25),0,(int)(altura_fila*0.25));
				imageView_mark_quiz.setLayoutParams(lp_imageView_mark);
				if(pinta_marca){
					imageView_mark_quiz.setVisibility(View.VISIBLE);
					if(!rightAnswer){
		    			Funciones_Utilidades.Obtener_Image_Template(context, imageView_mark_quiz, 8, "SURVEY_SELECTED_WRONG_ANSWER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), imageView_mark_quiz.getWidth(), imageView_mark_quiz.getHeight(), 0, 0);
		   	    	}else{
		   	    		Funciones_Utilidades.Obtener_Image_Template(context, imageView_mark_quiz, 8, "SURVEY_SELECTED_RIGHT_ANSWER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), imageView_mark_quiz.getWidth(), imageView_mark_quiz.getHeight(), 0, 0);
		   	    	}
				}else{
					if(no_modificable){
						if(rightAnswer){
							Logger.debugSR1_Basic("SURVEY", "pinta quiz nomodificable "+posicion_masuno +" correcta: "+posicion_question_quiz_correcta);
							if(item_id==posicion_question_quiz_correcta){
								Funciones_Utilidades.Obtener_Image_Template(context, imageView_mark_quiz, 8, "SURVEY_SELECTED_RIGHT_ANSWER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), imageView_mark_quiz.getWidth(), imageView_mark_quiz.getHeight(), 0, 0);
							}
						}
					}
					// Marks other than the read-only chosen one stay invisible here; setMark can
					// reveal the chosen row's mark later.
					imageView_mark_quiz.setVisibility(View.INVISIBLE);
				}
				arrayMarksIdsQuiz.put(idmark);
				linear_textos.addView(imageView_mark_quiz);
				
		   	}      
		   	
		    Layout_fila_margen.addView(linear_textos);
		    
		    // Below the final row a spacer 1.8 row heights tall is added inside the outer
		    // container.
		    if(item_id==(numfilas-1)){
		    	int altoabajo  = (int) (altura_fila*1.8);  
				
				//separacion
		    	FrameLayout fm2 = new FrameLayout(context);
		        RelativeLayout.LayoutParams lp_TextView_fm2 =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altoabajo);           	           
		        fm2.setLayoutParams(lp_TextView_fm2);
		        Layout_fila.addView(fm2);
		    }
     
        }catch (Exception e1) {  		  
      	 e1.printStackTrace();
      	 Layout_fila = null;
        }
       return Layout_fila;
    }
	
   
	/**
	 * Applies a tap. Single choice and quiz: restores the old row's normal background, hides its
	 * quiz mark, highlights the tapped row and stores its one-based position, response id and, for
	 * quiz, the right flag. Multiple choice: toggles the id in arr_seleccion_multiple together
	 * with the highlight.
	 */
	public static void seleccionFila(View v,int tipo,int posicion,int identificador,RadioGroup radiogroup,int rightAnswer) {
	
			if(tipo==TIPO_SELECCIONABLE_UNICO || tipo==TIPO_SELECCIONABLE_QUIZ){

				// Clearing is skipped when nothing was chosen or the same row is tapped again;
				// with row 2 chosen (stored 2) and index 3 tapped, child 1 is reset and 4 is
				// stored.
				if(posicion_elegida_unica!=-1 && posicion_elegida_unica!=posicion+1){
					
			    	/*Quitar seleccionado anterior*/
					try{
						// The RadioGroup's children are the outer row containers, and child 0 of
						// each is the highlighted cell.
						View viewanterior_aux = ((LinearLayout)radiogroup.getChildAt(posicion_elegida_unica-1)).getChildAt(0);
						Funciones_Utilidades.Obtener_Image_Template(context,viewanterior_aux, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), v.getWidth(), v.getHeight(), 0,0);
			            
					}catch(Exception ex){ex.printStackTrace();}
					
					if(tipo==TIPO_SELECCIONABLE_QUIZ){
						setMarkInvisible(posicion_elegida_unica-1);	 
					}
				}
				
				Funciones_Utilidades.Obtener_Image_Template(context,(LinearLayout)v, 2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), v.getWidth(), v.getHeight(), 0,0);
	            
				// Shows the footer because a choice now exists.
				enableFoooter();
				posicion_elegida_unica = posicion+1;
				id_seleccion_unica = identificador;
				if(tipo==TIPO_SELECCIONABLE_QUIZ)posicion_selected_right = rightAnswer;
				Logger.debugSR1_Basic("SPEAKER","ELEGIDA "+posicion+" id "+identificador);
				
			}else if(tipo==TIPO_SELECCIONABLE_MULTI){
				// Tapping a ticked row unticks it. Removing the last tick leaves the footer
				// visible, and aPosterior then rejects the empty selection.
				boolean elegidaantes = checkMultiElegida(identificador);
				if(!elegidaantes){
					Funciones_Utilidades.Obtener_Image_Template(context,(LinearLayout)v, 2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), v.getWidth(), v.getHeight(), 0,0);
					
					setMultiElegida(identificador,0);
					enableFoooter();
				}else{
					Funciones_Utilidades.Obtener_Image_Template(context,(LinearLayout)v, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), v.getWidth(), v.getHeight(), 0,0);
		 		
					setMultiElegida(identificador,1);
					
				}
				
			}
				
	}


	/**
	 * Linear search of arr_seleccion_multiple comparing each entry's string form parsed as an int;
	 * entries that fail to parse are logged and skipped. A null or empty list gives false.
	 */
	public static boolean checkMultiElegida(int identificador) {
		
		if(arr_seleccion_multiple!=null && arr_seleccion_multiple.length()>0){
			for (int i = 0; i < arr_seleccion_multiple.length(); i++) {
				try{
					if(identificador == Integer.parseInt(arr_seleccion_multiple.get(i).toString())){
						return true;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		//si hemos llegado aqui es que no estaba 
		return false;				
		
	}


	/**
	 * tipo 0 appends the id, creating the array if it is null, without checking for duplicates, so
	 * callers test checkMultiElegida first. Any other tipo rebuilds the array without every entry
	 * equal to the id, and does nothing if the id is absent or the array is null.
	 */
	public static void setMultiElegida(int identificador,int tipo) {
		
		if(tipo==0){
			if(arr_seleccion_multiple == null) arr_seleccion_multiple = new JSONArray();
			arr_seleccion_multiple.put(identificador);
		}else{
			if(arr_seleccion_multiple != null){
				int elemento = -1;
				for (int i = 0; i < arr_seleccion_multiple.length(); i++) {
					try{
						if(identificador == Integer.parseInt(arr_seleccion_multiple.get(i).toString())){
							elemento = i;
							break;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				if(elemento!=-1){
					JSONArray arrAux = new JSONArray();
						for (int i = 0; i < arr_seleccion_multiple.length(); i++) {
							try{
								if(identificador != Integer.parseInt(arr_seleccion_multiple.get(i).toString())){
									arrAux.put(arr_seleccion_multiple.get(i));
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}						
						arr_seleccion_multiple = arrAux;			
				}
			
			}
		}
		
	}


	/**
	 * Indexes 0 to 25 map to A to Z; 26 or more throws ArrayIndexOutOfBoundsException, which
	 * Obtener_FilaSR1 catches and turns into a null row.
	 */
	public static String eligeletra(int id) {
		
		String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	    char[] arr = s.toCharArray();
	    return String.valueOf(arr[id]);
		
	}

	/**
	 * Adds {question: current question id, response: value} to arrayRespuestas after removing any
	 * entry for the same question, so the replaced answer moves to the end: with entries for
	 * questions 7 and 9, answering 7 again leaves 9 then 7. The value may be a response id, a
	 * score, a JSONArray of ids or a String.
	 */
	public void mete_reemplaza_respuesta(Object respuesta) {
		/*{"question": #questionId,
  			"response": #responseId},*/
		int questionSurvey = surveyQuestion.getid();
		JSONObject jsonob = new JSONObject();
		try {
			jsonob.put("question", questionSurvey);
			jsonob.put("response", respuesta);
			//tengo que buscar que no haya otra igual en el array para borrarla
			int id_match = -1;
			for (int i = 0; i < arrayRespuestas.length(); i++) {
				// Keeps the index of the last match; because every write replaces, at most one
				// entry per question exists.
				if(new JSONObject(arrayRespuestas.get(i).toString()).getInt("question") == questionSurvey){
					id_match = i;
				}
			}
			if(id_match!=-1){				
				//eliminamos ese elemento
				JSONArray jsonarraux = new JSONArray();
				for (int i = 0; i < arrayRespuestas.length(); i++) {
					if(i!=id_match){
						jsonarraux.put(arrayRespuestas.get(i));
					}
				}

				arrayRespuestas=jsonarraux;
			}

			arrayRespuestas.put(jsonob);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
	}
	
	/**
	 * Returns the live array held by the field, which stays non-null once onCreateView has run.
	 */
	public JSONArray cogeDatosQuestions() {
	   	if(arrayRespuestas!=null) Logger.debugSR1_Basic("EVENT", "DATOS "+arrayRespuestas.toString());
	   	return arrayRespuestas;
       
	}    

	@Override
	public void onResponse(int success, String content_aux,int whoIsCalling) {
		final int id_complex = MenuManager.establishment.getid_Establishment();	
		Logger.debugSR1_Full("EVENT", "onresponse sendsurvey "+whoIsCalling+" :"+content_aux,"");
		// Drops a trailing literal 'null' from the body, so '{"ok":1}null' becomes '{"ok":1}';
		// bodies of four characters or fewer are left unchanged.
		final String content = (content_aux.length()>4 && content_aux.substring((content_aux.length()-4),content_aux.length()).equals("null"))
				? content_aux.substring(0,(content_aux.length()-4)) : content_aux;
		
		// Any nonzero success code only shows ERROR_CONNECTION, whichever call produced it.
		if(success!=0){
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}else{
				
				// Caller id 68 goes through the success and error check below; every other id is
				// parsed as user-sync data in the thread branch.
				if(whoIsCalling==68){
					//comprobar mensaje correcto
				
					if(!UtilsLoginAndUpdate.getSuccess(content)){
						// A failure body carries an error key, which is translated through
						// Obtener_String_Key before it is shown.
						String err = UtilsLoginAndUpdate.getError(content);   
						err = Funciones_Utilidades.Obtener_String_Key(context, err);                            	
               		FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),err);
					}else{
						//si es un quiz quiero llegar hasta la puntuación antes del alert
						if(!esTipoQuiz){
							// Quizzes skip the thanks alert here so the summary screen comes
							// first.
							alertaOK();
						}
						// Offline right after sending, the user-sync refresh is skipped and the
						// screen moves on at once; online, refrescoUser starts a sync whose reply
						// comes back here with another caller id.
						if(Funciones_aux.NoHayConexion(context)){		
		                	if(esTipoQuiz){
		                		aPantallaResumenQuiz();
			                 }else{
			                	try{
			                        Almacen_Navegacion.Back_Navegation_View();
			                    }catch(Exception ex){

			                    }	
			                }
						}else{
							refrescoUser();
						}
					}
				
				}else{

					// The user-sync reply is parsed on a new background thread;
					// aPantallaResumenQuiz switches back to the UI thread itself.
					Thread loginThread = new Thread(){
						@Override
						public void run() {
							try{
								boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context,content,id_complex,1,false,false);
								if(TemplateType.esMenuLateral()){
									Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
									UtilsRefresco.refrescoMeetmeOnResponse(content,context,true);
									UtilsRefresco.refrescaTextosSchedule(true,content);
									UtilsRefresco.refrescaTextosRequests(true);
								}
								try{
									// Marks the user-sync job as finished and rebuilds the side
									// menu once no background update jobs remain.
									Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
									if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0 && TemplateType.esMenuLateral()){
										Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
									}
								}catch(Exception ex){
									ex.printStackTrace();
								}
								if(esTipoQuiz){
		                    		aPantallaResumenQuiz();
			                    }else{
			                    	try{
			                    		Almacen_Navegacion.Back_Navegation_View();
			                    	}catch(Exception ex){

			                    	}
			                    }
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}                            	                                       
					};
					loginThread.start();

				}
		}
		
	}  
	

	/**
	 * Switches to the quiz summary: clears the per-question state, sets esPantallaResumenQuiz and
	 * reloads on the UI thread, so doInBackground counts right answers instead of loading a
	 * question.
	 */
	public void aPantallaResumenQuiz() {
		try{	
			MenuManager.getMe().runOnUiThread(new Runnable() {
		        public void run() {
		        	cuestionario_puntuacion = -1;
		        	id_seleccion_unica = -1;
		        	posicion_elegida_unica = -1;
		        	posicion_question_quiz_correcta =-1;
		        	arr_seleccion_multiple = null;
		        	num_respuestas_ok_quiz =0;
		        	posicion_selected_right=-1;
		        	esPantallaResumenQuiz= true; 
		        	
		        	FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
		        	FuncionesMemory.unbindDrawables(Layout_Fondo);
		        	Layout_Fondo.removeAllViews();
		        	FuncionesMemory.nullViewDrawablesRecursive(Relative_Inferior);
		        	FuncionesMemory.unbindDrawables(Relative_Inferior);
		        	Relative_Inferior.removeAllViews();
		            new CargandoInfoSegundoPlano().execute();	
		            
		        }	
		    });
		}catch(Exception ex){ex.printStackTrace();}	
	}


	/**
	 * Requests user-sync data changed since the stored last-update timestamp, with net as callback
	 * so the reply arrives in onResponse.
	 */
	public static void refrescoUser() {		
		int id_complex_actual = MenuManager.establishment.getid_Establishment();
		long lastupdateusersync = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,MenuManager.getMe());
		Logger.debugSR1_Full("EVENT", "lastupdate para llamar a userdata :"+lastupdateusersync,"");
		        	
    	UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex_actual, MenuManager.user_info, String.valueOf(lastupdateusersync),false);         
        
	}

	/**
	 * Shows the LAST_QUESTION_THANKS_PARTICIPATION message with a single OK option keyed "1"; any
	 * failure is ignored.
	 */
	public void alertaOK() {
		try{
			AlertSR1 dialog = new AlertSR1();
		    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
		    String loren = Funciones_Utilidades.Obtener_String_Key(context, "LAST_QUESTION_THANKS_PARTICIPATION");
		    dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_SURVEY_OK,Utils.getNameComplex(),loren,0,0,parametros_tree);
		    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch(Exception ex){}
	}
	

	/**
	 * Builds the remembered entry for the current question in the shape its type needs and stores
	 * it in arrayRecuerdaRespuestas, replacing any entry for the same question id exactly as
	 * mete_reemplaza_respuesta does.
	 */
	public void set_recuerda_datos(Object respuesta,Object respuesta2,Object respuesta3,Object respuesta4) {
		/*{  "survey" : 1212,
			    "question" : 1121,
			    "response" : "nuevo valor",
			    "posicion" : 2,
			    "right_false" : 0,
			    "right_posicion" : 0},*/
		int questionSurvey = surveyQuestion.getid();
		JSONObject jsonob = new JSONObject();
		try {
			jsonob.put("survey", survey.getid());
			jsonob.put("question", questionSurvey);
			// Type 2 keeps the one-based row and the response id; type 1 adds the right flag (1 or
			// -1) and the zero-based right row; type 3 keeps the current selection list; types 4
			// and 5 keep the score or text under response.
			if(surveyQuestion.getQuestionType()==2){
				jsonob.put("posicion", respuesta);           
				jsonob.put("identificador", respuesta2); 
			}else if(surveyQuestion.getQuestionType()==1){
				jsonob.put("posicion", respuesta);           
				jsonob.put("identificador", respuesta2); 
				jsonob.put("right_false", respuesta3); 
				jsonob.put("right_posicion",respuesta4);
			}else if(surveyQuestion.getQuestionType()==3){
				jsonob.put("response", arr_seleccion_multiple);
			}else{
				jsonob.put("response", respuesta);               
			}			
			
			//tengo que buscar que no haya otra igual en el array para borrarla
			int id_match = -1;
			for (int i = 0; i < arrayRecuerdaRespuestas.length(); i++) {
				if(new JSONObject(arrayRecuerdaRespuestas.get(i).toString()).getInt("question") == questionSurvey){
					id_match = i;
				}
			}
			if(id_match!=-1){				
				//eliminamos ese elemento
				JSONArray jsonarraux = new JSONArray();
				for (int i = 0; i < arrayRecuerdaRespuestas.length(); i++) {
					if(i!=id_match){
						jsonarraux.put(arrayRecuerdaRespuestas.get(i));
					}
				}

				arrayRecuerdaRespuestas=jsonarraux;
			}
			
			arrayRecuerdaRespuestas.put(jsonob);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Returns a saved value for the current question: the server answer from cogeAnswer first,
	 * then the remembered entry matching both survey and question id, then a default of -1 for
	 * types 1, 2 and 4 or an empty string for types 3 and 5. tipo selects the field: 0 position, 1
	 * response id, 2 right flag, 3 right row; types 3 to 5 ignore it.
	 */
	public static Object get_recuerda_dato(int tipo) {
		int surveyid = survey.getid();
		int questionid = surveyQuestion.getid();
		JSONObject josnaux=null;
		if(arrayRecuerdaRespuestas!=null){
			if(arrayRecuerdaRespuestas.length()>0){
				// A match breaks out of the loop with josnaux set; every non-matching pass resets
				// it, so it ends null when nothing matches.
				for (int i = 0; i < arrayRecuerdaRespuestas.length(); i++) {
					try{
						josnaux = new JSONObject(arrayRecuerdaRespuestas.get(i).toString());
						if(josnaux.getInt("question")==questionid && josnaux.getInt("survey")==surveyid){					
							break;
						}
					}catch(Exception ex){ex.printStackTrace();}
					josnaux=null;
				}
			}
		}
        
		Object objetoAnswer = null;
		objetoAnswer = cogeAnswer(tipo);
		
			if(objetoAnswer!=null){
				Logger.debugSR1_Basic("SPEAKER","valorcogido "+objetoAnswer);
			}else{
			
				try{
					switch(surveyQuestion.getQuestionType()){
			    	case 1:
			    		//quiz
			    		
			    		if(josnaux==null){objetoAnswer= -1; return objetoAnswer;}
			    		else {
			    			// For a quiz, a tipo outside 0 to 3 reaches the break and the method
			    			// returns null.
			    			if(tipo==0){objetoAnswer= josnaux.get("posicion"); return objetoAnswer;}else if(tipo==1){objetoAnswer= josnaux.get("identificador"); return objetoAnswer;}else if(tipo==2){objetoAnswer= josnaux.get("right_false"); return objetoAnswer;}else if(tipo==3){objetoAnswer= josnaux.get("right_posicion"); return objetoAnswer;}   			
			    		}
			    
					break;
					case 2:
						
						if(josnaux==null){objetoAnswer= -1; return objetoAnswer;}
			    		else {
			    			if(tipo==0){objetoAnswer= josnaux.get("posicion"); return objetoAnswer;}else {objetoAnswer= josnaux.get("identificador"); return objetoAnswer;}  			
			    		}
					case 3:
						
						if(josnaux==null){objetoAnswer= ""; return objetoAnswer;}
			    		else {objetoAnswer= josnaux.get("response"); return objetoAnswer; }  			
			    		
					case 4:
						if(josnaux==null){objetoAnswer= -1; return objetoAnswer;}
			    		else {objetoAnswer= josnaux.get("response"); return objetoAnswer;}        			
					case 5:
						
						if(josnaux==null){objetoAnswer= ""; return objetoAnswer;}
			    		else {objetoAnswer= josnaux.get("response"); return objetoAnswer;}
			    }
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			objetoAnswer = null;
		}
		
		return objetoAnswer;
	}


	/**
	 * Reads the server answer for the current question. For types 1 and 2 tipo 1 yields the
	 * response id, and the other tipo values come from the matching response row. When MyAnswerActual is null, each case falls through to the
	 * next, and the method returns null.
	 */
	public static Object cogeAnswer(int tipo) {
		Object respuestaMyAnswerActual=null;
		try{
			switch(surveyQuestion.getQuestionType()){
		    	case 1:
		    		//quiz
		    		if(MyAnswerActual!=null)
		    			if(tipo==0){
		    				respuestaMyAnswerActual= datoRespuestaServidor(0);
		    			}else if(tipo==1){
		    				// Quiz and single choice server answers hold the chosen response id as
		    				// an int node.
		    				respuestaMyAnswerActual= ((JsonNode) MyAnswerActual.getResponse()).intValue();
		    			}else if(tipo==2){
		    				respuestaMyAnswerActual= datoRespuestaServidor(2);
		    			}else if(tipo==3){
		    				respuestaMyAnswerActual= datoRespuestaServidor(3);
		    			}
		    			// Returns here whether or not MyAnswerActual is set, so a missing server
		    			// answer yields null without reaching the next case.
		    			return respuestaMyAnswerActual;
				
				case 2:
			   		
					if(MyAnswerActual!=null)
		    			if(tipo==0){
		    				respuestaMyAnswerActual= datoRespuestaServidor(0);
		    			}else{
		    				respuestaMyAnswerActual= ((JsonNode) MyAnswerActual.getResponse()).intValue();
		    			}
		    			return respuestaMyAnswerActual;
				
				case 3:
						
					if(MyAnswerActual!=null){
						respuestaMyAnswerActual= new JSONArray();
						Logger.debugSR1_Basic("SPEAKER","VALOR: "+MyAnswerActual.getResponse());
						// A server value that is not an array leaves an empty JSONArray, so no row
						// is shown ticked.
						if(((JsonNode) MyAnswerActual.getResponse()).isArray())respuestaMyAnswerActual = new JSONArray(((JsonNode) MyAnswerActual.getResponse()).toString()); 
		    			return respuestaMyAnswerActual;
					}
				
				case 4:
						
					if(MyAnswerActual!=null){ 
		    			respuestaMyAnswerActual= ((JsonNode) MyAnswerActual.getResponse()).intValue();
		    			return respuestaMyAnswerActual;
					}
				
				case 5:
						
					if(MyAnswerActual!=null){
		    			respuestaMyAnswerActual= ((JsonNode) MyAnswerActual.getResponse()).textValue();
		    			return respuestaMyAnswerActual;
					}
				break; 
		    }
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return null;
	}

	
	// tipo 0: one-based row of the answered response; 2: 1 if it is right, else -1; 3: zero-based row of the right response.
	private static int datoRespuestaServidor(int tipo) {
		// The server answer of a choice question holds the response id, which is matched against
		// the question's responses in list order. With responses 10, 11 and 12, answer 11 and
		// response 12 right: tipo 0 gives 2, tipo 2 gives -1 and tipo 3 gives 2.
		int idRespuesta = ((JsonNode) MyAnswerActual.getResponse()).intValue();
		int resultado = -1;
		ArrayList<EventSurveyResponse> responses = surveyQuestion.getResponses();
		if(responses!=null){
			for (int i = 0; i < responses.size(); i++) {
				EventSurveyResponse r = responses.get(i);
				if(tipo==0 && r.getId()==idRespuesta) return i+1;
				if(tipo==2 && r.getId()==idRespuesta) return r.isRightAnswer() ? 1 : -1;
				// tipo 3 does not return early, so the last right response wins; -1 comes back
				// when nothing matches.
				if(tipo==3 && r.isRightAnswer()) resultado = i;
			}
		}
		return resultado;
	}

	/**
	 * Background load for one page: doInBackground fills the static data and onPostExecute draws
	 * it. Exceptions in doInBackground are swallowed and it always returns true, so drawing runs
	 * even after a failed load.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {}

        @Override       
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(final Boolean success) {
            // Only templates 4 and 7 draw. onPostExecute already runs on the UI thread, where
            // runOnUiThread runs the block at once.
            switch (id_Template){
            case 4:
            	try{
            		MenuManager.getMe().runOnUiThread(new Runnable() {
            			@Override
            			public void run(){          				
                				Cargar_Info_Template_SR1();
            			}
            		});
	            }catch(Exception ex){};
                break;
            case 7:
            	try{
            		MenuManager.getMe().runOnUiThread(new Runnable() {
			            public void run() {
			            	Cargar_Info_Template_SR1();
			            }
            		});
	            }catch(Exception ex){};
                break;
            }
        }
        @Override
        protected Boolean doInBackground(final Integer... args){

        	try{
	    		//Recojo de base de datos
        		if(event==null){
	        		// Event, activity, survey list and survey are each fetched only while null, so
	        		// later page changes reuse what the first load found.
	        		event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
	        	}

				Logger.debugSR1_Basic("SPEAKER","PARAMS event "+id_event+" idactivity "+idactivity+" idsurvey "+idsurvey);

        		if(eventactivity==null){
        			eventactivity = event.getActivityById(idactivity);
        		}

        		Logger.debugSR1_Basic("SPEAKER","NAMEACTIV "+eventactivity.getname());

				/*surveys*/
	        	if(arr_surveys==null)arr_surveys = eventactivity.getSurveys();
	        	else Logger.debugSR1_Basic("SPEAKER","arr_surveys ya habia");
	        	
	        	Logger.debugSR1_Basic("SPEAKER","arr_surveys size"+arr_surveys.size());
	        	// survey stays null if idsurvey matches no survey of the activity, and then no
	        	// question, answers or count are loaded.
	        	if(arr_surveys!=null && survey==null){
		        	for (int i = 0; i < arr_surveys.size(); i++) {
						if(idsurvey==arr_surveys.get(i).getid()){
							survey = arr_surveys.get(i);
							break;
						}
					}
	        	}
	        	if(arr_myanswers== null && survey!=null){ 
	        		Logger.debugSR1_Basic("SPEAKER", "answers mira");
	        		arr_myanswers = FuncionesUserSync.getAnswersSurveysById(context, null,String.valueOf(idsurvey));
	        	}
	        	
	        	
	        	if(survey!=null){
	        		// The question list is rebuilt from survey.getQuestions on every load and
	        		// questionOrder indexes it, so it must stay within 0 to size-1; aSiguiente
	        		// submits at the last index instead of advancing.
	        		ArrayList<EventSurveyQuestion> arrayEventQuestions = FuncionesUserSync.getEventSurveyQuestions(context, survey.getQuestions());
	        		tamano_questions = arrayEventQuestions.size();
	        		if(!esPantallaResumenQuiz){
	        			Logger.debugSR1_Basic("SPEAKER", "tamano_questions "+tamano_questions+" order "+questionOrder);
		        		if(arrayEventQuestions!=null)	surveyQuestion = arrayEventQuestions.get(questionOrder);
	        		}else{
	        			surveyQuestion =null;
	        			// In summary mode no question is drawn; the right answers are counted from
	        			// the remembered data instead.
	        			num_respuestas_ok_quiz = get_respuestas_ok_quiz(arrayEventQuestions);
	        		}
	        	}else{
	        		Logger.debugSR1_Basic("SPEAKER", "TAM survey es null");
	        	}
	            if(surveyQuestion==null){
	        		Logger.debugSR1_Basic("SPEAKER", "surveyQuestion es null");
	        	}else{
	        		Logger.debugSR1_Basic("SPEAKER", "surveyQuestion no es null");
	        		Logger.debugSR1_Basic("SPEAKER", "texto "+surveyQuestion.getQuestionText());
	        		Logger.debugSR1_Basic("SPEAKER", "type "+surveyQuestion.getQuestionType());
	        	}
	        	
	            
	            // Reset on each load, then set to the server answer whose question id equals the
	            // current question's id.
	            MyAnswerActual = null;
	            /*answers*/
	            if(surveyQuestion!=null && arr_myanswers!=null && arr_myanswers.size()>0){           	
            		Logger.debugSR1_Basic("SPEAKER", "answers "+arr_myanswers.toString());
            		int idquestion = surveyQuestion.getid();
            		for (int i = 0; i < arr_myanswers.size(); i++) {
    					if(arr_myanswers.get(i).getQuestion()==idquestion){
    						MyAnswerActual =arr_myanswers.get(i);
    						break;
    					}
    				}
	            }else{
	        		Logger.debugSR1_Basic("SPEAKER", "answers sin");
	        	}
	            no_modificable = false;
	            // A server-held answer makes the whole page read-only.
	            if(MyAnswerActual!=null) no_modificable = true;	        	
		    		
        	}catch(Exception ex){}
	    		return true;
        }

	}
		
	/**
	 * Reveals the mark of the chosen quiz row (one-based position minus one) and loads the wrong
	 * image when posicion_selected_right is -1, else the right image. The mark is found in the
	 * activity by the id stored in arrayMarksIdsQuiz, so pinta_questions must have drawn the rows
	 * first.
	 */
	public static void setMark() {
		
		int posicion = posicion_elegida_unica-1;
		try{
			
			int idmark = Integer.parseInt(arrayMarksIdsQuiz.get(posicion).toString());			
			if(idmark!=1){
				CacheImageView imageView_mark_quiz = (CacheImageView)MenuManager.getMe().findViewById(idmark);
				imageView_mark_quiz.setVisibility(View.VISIBLE);
				if(posicion_selected_right==-1){
	    			Funciones_Utilidades.Obtener_Image_Template(context, imageView_mark_quiz, 8, "SURVEY_SELECTED_WRONG_ANSWER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), imageView_mark_quiz.getWidth(), imageView_mark_quiz.getHeight(), 0, 0);
		   	    }else{
		   	    	Funciones_Utilidades.Obtener_Image_Template(context, imageView_mark_quiz, 8, "SURVEY_SELECTED_RIGHT_ANSWER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), imageView_mark_quiz.getWidth(), imageView_mark_quiz.getHeight(), 0, 0);
		   	    }
			}
		}catch(Exception ex){ex.printStackTrace();}
	}
	
	/**
	 * Hides the mark at a zero-based row index; an index outside arrayMarksIdsQuiz throws and is
	 * only logged.
	 */
	public static void setMarkInvisible(int posicion) {
		
		try{
			
			int idmark = Integer.parseInt(arrayMarksIdsQuiz.get(posicion).toString());			
			if(idmark!=1){
				CacheImageView imageView_mark_quiz = (CacheImageView)MenuManager.getMe().findViewById(idmark);
				imageView_mark_quiz.setVisibility(View.INVISIBLE);	
			}
		}catch(Exception ex){ex.printStackTrace();}
	}
	
	/**
	 * Shows the chosen quiz mark before starting, waits about one second off the UI thread, then
	 * runs aSiguiente, so the mark stays visible for that second before the page changes.
	 */
	private class marcaSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public marcaSegundoPlano() {}

        @Override       
        protected void onPreExecute() {
        	setMark();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
        	
        	aSiguiente();
        	
        }
        @Override
        protected Boolean doInBackground(final Integer... args){

        	try {
    	        Thread.sleep(1000);
    	    } catch(InterruptedException e) {
    	        e.printStackTrace();
    	    }
    	    return true;
        }

	}
	
	/**
	 * Counts questions whose remembered chosen row matches the right row; posicion is one-based
	 * and right_posicion zero-based, so posicion 3 with right_posicion 2 counts. Questions with no
	 * entry in arrayRecuerdaRespuestas, or whose entry lacks these keys, add nothing.
	 */
	public int get_respuestas_ok_quiz(ArrayList<EventSurveyQuestion> arrayEventQuestions) {
		/*{  "survey" : 1212,
			    "question" : 1121,
			    "response" : "nuevo valor",
			    "posicion" : 2,
			    "right_false" : 0,
			    "right_posicion" : 0},*/
		int surveyid = survey.getid();
		int num_respuestas_ok=0;
		
		if(arrayEventQuestions!=null){
			for (int i = 0; i < arrayEventQuestions.size(); i++) {
				try{
					EventSurveyQuestion questionsurvey = arrayEventQuestions.get(i);
					int questionid = questionsurvey.getid();
					JSONObject josnaux=null;
					if(arrayRecuerdaRespuestas!=null){
						if(arrayRecuerdaRespuestas.length()>0){
							for (int j = 0; j < arrayRecuerdaRespuestas.length(); j++) {
								try{
									josnaux = new JSONObject(arrayRecuerdaRespuestas.get(j).toString());
									if(josnaux.getInt("question")==questionid && josnaux.getInt("survey")==surveyid){					
										break;
									}
								}catch(Exception ex){ex.printStackTrace();}
								josnaux=null;
							}
						}
					}
			        
					boolean pillodeansweractual = false;
					
	    			if(josnaux!=null && !pillodeansweractual){
	    				int posicion_cogida = (int)josnaux.get("posicion");
	    				int right_posicion = (int)josnaux.get("right_posicion");
	    				Logger.debugSR1_Basic("SURVEY", "posicion "+posicion_cogida+" right "+right_posicion);
	    				if(posicion_cogida == (right_posicion+1)) num_respuestas_ok++;
	    			}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		
		return num_respuestas_ok;
	}

}
