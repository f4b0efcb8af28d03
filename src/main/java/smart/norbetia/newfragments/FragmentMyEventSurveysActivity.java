/*
 * Shows the surveys of one event activity as a scrollable list of numbered rows. onCreateView
 * builds an empty layout for templates 4 or 7, reads idevent and idactivity from the last
 * navigation entry, and starts a background task that loads the event, the activity and its
 * surveys into static fields. When the task finishes, Cargar_Info_Template_SR1 either opens a lone
 * enabled survey directly or sets the background and title and fills the radio group with one row
 * per survey. Static fields (context, view, Radio_Group, arr_surveys, id_Template) are shared by
 * the instance code and the static row builders, so they hold the state of the latest created
 * instance. onResponse handles web service replies, treating caller code 67 as the ask-speaker
 * result.
 */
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventSurvey;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.webservices.WebServices;

public class FragmentMyEventSurveysActivity extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface{
	
	/**
	 * Taken from the container in onCreateView; the static row builder and the toasts in
	 * onResponse read it later.
	 */
	static Context context;
	/**
	 * Root of the built hierarchy; static, so onDestroy releases its drawables and nulls it.
	 */
	static View view = null;
	LinearLayout Layout_Fondo;
	static EventActivity eventactivity;
	static Event event;
	ScrollView ScrollView_General;
	/**
	 * Reset to an empty list in onCreateView, then replaced by the activity's surveys in
	 * doInBackground; if loading fails it stays empty and the list is drawn with no rows.
	 */
	private static ArrayList<EventSurvey> arr_surveys;
	/**
	 * Recreated on each Cargar_Template_SR1 call; Actualizar_Radio_Group clears and refills it.
	 */
	static RadioGroup Radio_Group;
	/**
	 * Selects the layout; only 4 and 7 build a view and list rows.
	 */
	static int id_Template = 0;
	/**
	 * Both ids stay -1 until parsed from the navigation parameters.
	 */
	int id_event = -1;
	int idactivity = -1;
	int id_speaker_seleccionado = -1;
	/**
	 * Set to this instance and passed to WebServices in llamadaAsk, so replies arrive in
	 * onResponse.
	 */
	static NetworkInterface net;
	/**
	 * Regenerated by Utils.getNumberId on every onCreateView; onDestroy looks up a ViewPager with
	 * this id in the MenuManager activity.
	 */
	static int Identificador_View_ViewPager_Speakers; 

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	
		try
		{
			// If no view has this id, findViewById returns null and the call below throws; the
			// empty catch keeps that from skipping the drawable cleanup further down.
			ViewPager mViewPager_Tabs_Detalle = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);
			mViewPager_Tabs_Detalle.destroyDrawingCache();
			mViewPager_Tabs_Detalle.removeAllViews();
		}
		catch (Exception e) 
		{
		}
		
		try
		{
	        // Drawables are released before the static reference is dropped, so the next instance
	        // does not keep the old hierarchy alive through the static field.
	        FuncionesMemory.nullViewDrawablesRecursive(view);
	        FuncionesMemory.unbindDrawables((view));
			Layout_Fondo = null;
			view = null;
		    System.gc();
			
		}
		catch (Exception e) {
		}
		
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onSaveInstanceState(savedInstanceState);
		
		try
		{
			// Instance fields are reset here, while static ones are overwritten below.
			ScrollView_General = null;
			id_event = -1;
			idactivity = -1;
			id_speaker_seleccionado = -1;
			
			net = this;
			
			Identificador_View_ViewPager_Speakers = Utils.getNumberId();
			
			id_Template = TemplateType.getTemplateEstablishment();
			arr_surveys = new ArrayList<EventSurvey>();
			// CargarTemplate uses the container's own context, so it does not need the static
			// context assigned on the next line.
			view = CargarTemplate(container, id_Template); 
			context = container.getContext();
		}
		catch (Exception e) {
		}
		
		try
		{
			// With an empty navigation stack nothing is loaded and the empty layout stays on
			// screen.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// A missing or non-numeric parameter makes Integer.valueOf throw; the catch prints
				// it and the background task never starts.
				id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
				idactivity = Integer.valueOf(nav.Obtener_Parametro("idactivity"));
				
				CargandoInfoSegundoPlano informacion = new CargandoInfoSegundoPlano();
				// doInBackground runs off the UI thread; onPostExecute then fills the list.
				informacion.execute();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		
        return view;
	}

	@Override
	public void backTabButtonAction() {
		try
		{
			// Returns to the previous navigation entry.
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch (Exception e) 
		{
		}
	}

	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	


	public View CargarTemplate(ViewGroup container, int id_Template)
	{
		try
		{
			// For any template other than 4 or 7 nothing is built, and the method returns whatever
			// the static view field holds, which may be null after onDestroy.
			switch(id_Template)
			{
	    		case 4: //TEXT SCHEMA
	    			try
		    		{	
		    			// Both cases set up the nav bar the same way: only the left button, a
		    			// fixed background key and an empty title that Cargar_Info_Template_SR1
		    			// replaces once surveys load.
		    			Gestion_Nav_Bar.HideALLOnlyLeft();
						Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
						Gestion_Nav_Bar.ChangeTextNavBar("");
						NavegacionMenuManager.setBackTabNuevoManager();
		    			view = Cargar_Template_SR1(container);
		    		}
		    		catch (Exception e) 
		    		{
		    		}
	    			break;
				case 7: //TEXT SMALL SCHEMA
					try
					{
						Gestion_Nav_Bar.HideALLOnlyLeft();
						Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
						Gestion_Nav_Bar.ChangeTextNavBar("");
						NavegacionMenuManager.setBackTabNuevoManager();
						view = Cargar_Template_SR1(container);
					}
					catch (Exception e)
					{
					}
					break;
			}
		}
		catch (Exception e) 
		{
			
		}
		return view;
	}
	
	
	public View Cargar_Template_SR1(ViewGroup container)
	{
		int height;
		// Local context shadows the static field; the static one may not be assigned yet at this
		// point.
		Context context = container.getContext();
		//Layout Root
		LinearLayout Layout_root = new LinearLayout( context );
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a listener makes the root clickable, so taps on empty areas are consumed here
		// instead of reaching views beneath.
		Layout_root.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
		// Minimum content height is 90% of the device height, e.g. 1920 px gives 1728.
		height = (int)(Utils.getHeightDevice(context)*0.9);
		
		//Layout Fondo
		Layout_Fondo = new LinearLayout( context );
		LayoutParams lp_Layout_Fondo = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setMinimumHeight(height);
        
        //ScrollView
        ScrollView_General = new ScrollView ( context );
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        // Hierarchy is root, then Layout_Fondo, then the ScrollView, then Radio_Group, which
        // receives the survey rows.
        Layout_Fondo.addView(ScrollView_General);
        
        
        //RadioGroup
		Radio_Group = new RadioGroup(context);
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
		Radio_Group.setLayoutParams(lp_radioGroup);
		
        ScrollView_General.addView(Radio_Group);
        
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
	}

	
	public void Cargar_Info_Template_SR1()
	{
		if (arr_surveys != null)
	    {
			// With exactly one enabled survey it is opened directly (last flag true) and the
			// method returns without drawing the background or list; a single disabled survey
			// falls through and is listed as one disabled row.
			if (arr_surveys.size() == 1)	//Hay solo una survey, entonces se entra directamente en su interior
			{
				EventSurvey survey = arr_surveys.get(0);
				boolean flag_activa = survey.isResponsesEnabled();
				
				if (flag_activa)
				{
					int idevent = survey.getcongress();
					int idsurvey = survey.getid();
					
					FuncionesEvents.openSurvey("activitysurveyquestions", idactivity, idevent, idsurvey, 0, true);
					
					
					
					return;
				}
				
			}
			
	    }

		// The background image is applied to Layout_Fondo at full device size.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context) , Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		try 
		{
			// The title is set only now, after the surveys have loaded.
			Gestion_Nav_Bar.ChangeTextNavBar_Key( Funciones_Utilidades.Obtener_String_Key(context, "SURVEYS") , "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
		
		
		
		// Touches views, so it must run on the UI thread; the task reaches it through
		// runOnUiThread.
		Actualizar_Radio_Group();
	}

	
	
	public void llamadaAsk(int MyEvent, int activity, String question, int speaker)
	{
		try
		{
			// The establishment id comes from MenuManager; the reply is delivered to onResponse
			// through net.
			WebServices webservice = new WebServices(context, net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
		
			webservice.askSpeakerEvent(MyEvent, activity, question, speaker);
			
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a fixed-size container with equal side and vertical margins whose background is the
	 * template image for key, downloaded at medium size; it uses the MenuManager activity as
	 * context, not the static field.
	 */
	public static View getLineSeparation(int ancho, int alto, int margen_lateral, int margen_vertical, String key)
	{
		//Contenedor Separador
		LinearLayout Layout_Container_SeparationLine = new LinearLayout( MenuManager.getMe() );
		LayoutParams lp_Layout_Container_SeparationLine = new LayoutParams(ancho, alto);
		lp_Layout_Container_SeparationLine.setMargins(margen_lateral, margen_vertical, margen_lateral, margen_vertical);
		Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
		Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
	
	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, key , Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()) , ancho, alto, 0, 0);
		
		return Layout_Container_SeparationLine;
	}
	
	
	@Override
	public void onResponse(int success, String content, int whoIsCalling) 
	{
		// Before any check, a trailing "null" is cut from replies longer than four characters,
		// e.g. "{...}null" becomes "{...}"; a reply that is exactly "null" is kept.
		Logger.debugSR1_Full("EVENT","onresponse askspeaker "+ whoIsCalling +" :"+content,"");
		
		//Evitar error de última linea de retorno. 
		if ((content.length() > 4))
			if ( (content.substring((content.length()-4), (content.length()))).equals("null") ) 
				content = content.substring(0, (content.length()-4));
		
		// Any nonzero status shows the connection error for every caller code.
		if (success != 0)	//Hay algún fallo 
		{
			FuncionesUtils.createToast( context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
			
			return;
		}
		
		// Replies from other caller codes are ignored once the status is zero.
		if (whoIsCalling == 67)	//Llamado ask speaker
		{
			// Success is read from the reply body by UtilsLoginAndUpdate.getSuccess; a failed body
			// shows the same connection error.
			if ( !UtilsLoginAndUpdate.getSuccess(content ) )	//No se ha podido completar con éxito el registro	
			{
				FuncionesUtils.createToast( context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
				
				return;
			}

			
			FuncionesUtils.createToast( context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_QUESTION_SUBMITTED_SUCCESSFULLY"));
			
			try
			{
				// After a submitted question the screen is left.
				Almacen_Navegacion.Back_Navegation_View();
			}
			catch(Exception e)
			{}
		}
	}

	
	public static void Actualizar_Radio_Group()
	{
		try
		{
			// Old rows are removed first, so repeated calls do not duplicate them.
			Radio_Group.removeAllViews();
			
			//Se prepara el radio_Group
			if (arr_surveys != null)
		    {
				// Row numbers come from the list index, so rows follow the order of arr_surveys.
				int tamano = arr_surveys.size();
				
				for(int i = 0; i < tamano; i++)
				{
					// Only templates 4 and 7 add rows; under any other template the group stays
					// empty.
					switch (id_Template)
					{
						case 4: 
						case 7:
							// A null row from a failed build makes addView throw, which ends the
							// loop and is logged by the catch below.
							Radio_Group.addView(Obtener_FilaSR1(context, i, 0));
							break;
					}
				}
		    }	
		}
		catch (Exception e) 
		{
			Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: " + e.toString());
		}
	}
	
	
	public static View Obtener_FilaSR1(Context context, int item_id, int Tipo)
	{
		LinearLayout layout = null;
		
		try
		{
    		// Row height comes from the template; the visible row is this height minus the
    		// separator size.
    		int altura_fila = TemplateType.getTamanioFilasListados(context);
    		
    		layout = new LinearLayout( context );
    		LayoutParams lp_Layout_fila = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		layout.setOrientation(LinearLayout.VERTICAL);
    		layout.setLayoutParams(lp_Layout_fila);
    		layout.setGravity(Gravity.CENTER);

    		//Margenes
    		int margen = Utils.getTamanioMargenTemplate(context);

    		// Row width is 94% of the device, e.g. 1080 px gives 1015.
    		int ancho_layout = (int)(Utils.getWidthDevice(context)*0.94);

			//Margenes del layoutfila
			LinearLayout Layout_fila_margen = new LinearLayout( context );
			LayoutParams lp_Layout_fila_margen = new LayoutParams(ancho_layout, altura_fila-Utils.getTamanioSeparador(context));
			Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
			
			lp_Layout_fila_margen.setMargins(margen, margen, margen, margen);

			Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
			
			layout.addView(Layout_fila_margen);
			Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);

			
			//Recuperar survey y rellenar los campos
			EventSurvey survey = arr_surveys.get(item_id);
			
			//Captar las variables
			final boolean flag_activa = survey.isResponsesEnabled();
			
			// Copied into final locals so the click listener keeps this survey's values.
			final int idactivity = survey.getactivity();
			final int idevent = survey.getcongress();
			final int idsurvey = survey.getid();
			
			
			Layout_fila_margen.setOnClickListener(new View.OnClickListener() {     
				
				public void onClick(View v) { 
					
					try
					{
						
						// Disabled surveys only show a toast; enabled ones open with the last flag
						// false, unlike the direct open for a lone survey.
						if (!flag_activa) 
						{
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(), "RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY"));
						}	
						else
						{	
							FuncionesEvents.openSurvey("activitysurveyquestions", idactivity, idevent, idsurvey, 0, false);
						}
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
				}
	    	});
			
			// The enabled flag picks between the normal and disabled cell background keys.
			if (flag_activa)
			{
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context) , Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0, 0);
				
			}
			else
			{
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "SURVEY_CELL_DISABLED_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context) , Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0, 0);
			}
			
			
			// Text width is what remains after the double template margin and a square of the row
			// height reserved for the number circle, e.g. 1080 - (40 + 150) = 890.
			int ancho_fila_restante = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context) + altura_fila );
			

			
			// The circle shows the 1-based position, so index 0 is labelled "1".
			Layout_fila_margen.addView(FuncionesEvents.obtenerCirculoNumSurveys(context, altura_fila, String.valueOf(item_id+1), 0, flag_activa));

			


			
			//nombre
			TextView textView_item = new TextView(context);
    		LayoutParams lp_textView_item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		textView_item.setLayoutParams(lp_textView_item);
    		// Long survey names stay on one line and end in an ellipsis.
    		textView_item.setSingleLine();
    		textView_item.setEllipsize( TextUtils.TruncateAt.END );
    		
    		Funciones_Utilidades.Pon_Atributos_texto_Full("" + survey.getName(), context, "SURVEY_ANSWER_TEXT_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context) , 0, 0, 0);
    		
    		LinearLayout linear_textos = new LinearLayout( context );
    		LayoutParams lp_Layout_textos = new LayoutParams(ancho_fila_restante, LayoutParams.MATCH_PARENT);
    		linear_textos.setOrientation(LinearLayout.VERTICAL);
    		linear_textos.setGravity(Gravity.CENTER_VERTICAL);
    		linear_textos.setLayoutParams(lp_Layout_textos);
    		
		     		

    		
    		//AÑADIR LOS TEXTOS AL LAYOUT
			linear_textos.addView(textView_item);  
			
			

			
			
			
			Layout_fila_margen.addView(linear_textos);
			
    		
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any failure makes the method return null instead of a partial row.
			layout = null;
		}
		
		return layout;
	}


	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	{ 
	    
	    protected void onPreExecute() 
	    {
	    }       

	    protected void onPostExecute(Boolean success) 
	    {
	    	// Templates 4 and 7 both post the same fill step; any other template shows nothing.
	    	switch (id_Template)
			{
				case 4: //TEXT SCHEMA
					try 
					{	
						//Ejecutar el cargar info template
						MenuManager.getMe().runOnUiThread(new Runnable() 
						{
						    public void run() 
						    {
								Cargar_Info_Template_SR1();
				    		}

							
						});
			    		
					} 
					catch (Exception e)
					{
					}	
					break;

				case 7: //TEXT SMALL SCHEMA
					try
					{
						//Ejecutar el cargar info template
						MenuManager.getMe().runOnUiThread(new Runnable()
						{
							public void run()
							{
								Cargar_Info_Template_SR1();
							}


						});

					}
					catch (Exception e)
					{
					}
					break;

			}
	    }

	    @SuppressWarnings("deprecation")
		@Override
	    protected Boolean doInBackground(Integer... arg0) 
	    {
			try
			{
				// Any failure here, such as an unknown event or activity id, is swallowed and
				// leaves arr_surveys as set in onCreateView.
				event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data , String.valueOf(id_event));
				eventactivity = event.getActivityById(idactivity);
				Logger.debugSR1_Basic("SPEAKER", "NAMEACTIV " + eventactivity.getname());
	    	    arr_surveys = eventactivity.getSurveys();
	    		
			}
			catch (Exception e) 
			{
			}
			

			

		    // Always true; onPostExecute does not read the result.
		    return true;
	    }
	}
	
	
}
