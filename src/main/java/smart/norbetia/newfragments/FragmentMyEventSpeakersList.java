/*
 * Shows the speaker list of one event, with a search field that filters the list by name as the
 * user types. onCreateView resets the shared state and builds an empty scroll-view skeleton
 * through CargarTemplate. It reads the event id from the last navigation entry and starts
 * CargandoInfoSegundoPlano, which loads the event's speakers in the background and then calls
 * Cargar_Info_Template_SR1 to add the search row and the rows. Each keystroke starts a delayed
 * LongTimeConsumingOperationLetras task; only the newest one runs
 * LongTimeConsumingOperationFillList, whose result CargarInfoLista redraws. Views, lists and tasks
 * are kept in static fields shared by every instance and by the nested tasks.
 */
package smart.norbetia.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.norbetia.events.FuncionesEvents;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import slide.menu.widget.MenuDrawerManager;

/**
 * All state below is static, so it outlives a single fragment instance and is reset or overwritten
 * in onCreateView and onDestroy rather than per object.
 */
public class FragmentMyEventSpeakersList extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Root returned by CargarTemplate and onCreateView; onDestroy strips its drawables and clears
	 * it.
	 */
	static View view=null;
	

 
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Fondo; 
	static LinearLayout Layout_Fondo_Buscador; 
	static LinearLayout Layout_Fondo_Filas;
	static LinearLayout Layout_Filas;
	static CacheImageView imageViewDefecto; 

	/**
	 * Template id read in onCreateView; only 4 and 7 build a screen, both with the same layout.
	 */
	static int id_Template=0;
	static Event event;
	/**
	 * Every speaker of the event; the filter always searches this full list.
	 */
	static ArrayList<EventSpeaker> arr_speakers; 
	/**
	 * Speakers currently drawn; it starts as the same list object as arr_speakers and is replaced
	 * by a new list on each search.
	 */
	static ArrayList<EventSpeaker> arr_speakers_buscados; 
	/**
	 * Reset to -1 on every onCreateView and then parsed from the navigation parameter "idevent".
	 */
	static int id_event=-1; 

	/**
	 * Fixed view id given to the search row container.
	 */
	private static int id_fondo_search=38045;   
	/**
	 * Taken from the container in onCreateView and cast to Activity wherever work is posted to the
	 * UI thread.
	 */
	static Context context; 
	static LinearLayout RelativeLayout_Fondo_background;  
	static BitmapDescriptor tempBMP_Icon=null;
	/**
	 * Latest debounce task, kept so the next keystroke can cancel it.
	 */
	static LongTimeConsumingOperationLetras operationLetras;
 
  
 
	public FragmentMyEventSpeakersList(){
		
	}
	
	/**
	 * Nulling Layout_Fondo also makes Cargar_Info_Template_SR1 return at once if the background
	 * load finishes after the fragment is gone.
	 */
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    try{
		    FuncionesMemory.nullViewDrawablesRecursive(view);
		    FuncionesMemory.unbindDrawables(view); 
		    Layout_Fondo=null;  
		    view=null;
		    System.gc();
	    }catch(Exception exception2){}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
 
		
		try{
			// Cleared so rows of a new screen do not reuse the default drawable of an earlier
			// view.
			imageViewDefecto=null;
			
			//Inicializamos para que siempre recargue el id_event
			id_event=-1;
 
			
			id_Template=TemplateType.getTemplateEstablishment();
			
			// Builds only the empty skeleton; rows are added later once the speakers have loaded.
			CargarTemplate(container,id_Template);
			context=container.getContext(); 
			 
		}catch(Exception exception2){}
		try{
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				// Integer.valueOf throws if the parameter is missing or not numeric; the catch
				// below then skips the load, and the list stays empty.
				id_event=Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));
				new CargandoInfoSegundoPlano().execute();  
			}
		}catch(Exception ex6){
			ex6.printStackTrace();
		}

		
		return view;
	}
	
	


	@Override
	public void backTabButtonAction() {
		try{
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception exception_main){}
	}



	@Override
	public void nextTabButtonAction() { 
	}
 

	@Override
	public void optionTabButtonAction(String key, int position) {
	}
	  
	

	/**
	 * For ids other than 4 and 7 nothing is rebuilt, and the current static view is returned
	 * unchanged.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template){
		
		switch (id_Template) {
 
			case 4: 
				
				try{
 					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPEAKERS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT"); 
					NavegacionMenuManager.setBackTabNuevoManager(); 	
					view=Cargar_Template_SR1(container);
				}catch(Exception exception2){
				} 
				break; 

				
			case 7: 
				
				try{   
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPEAKERS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT"); 
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					NavegacionMenuManager.setBackTabNuevoManager(); 	
					view=Cargar_Template_SR1(container);
				}catch(Exception exception2){
				} 
				
				break;
			default:
				break;
			}

		return view;
		
	}






	/**** *****   SR1  ***** ****/
	/**** *****   SR1  ***** ****/

	public static View Cargar_Template_SR1(ViewGroup container){
  
		// Hierarchy: Layout_root holds ScrollView_General, which holds Layout_Fondo; Layout_Fondo
		// holds the search row Layout_Fondo_Buscador above Layout_Fondo_Filas, whose child
		// Layout_Filas receives one view per speaker.
		Context c=container.getContext();
		
		//Contenedor general
		LinearLayout Layout_root = new LinearLayout(c);  
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		//Intercepta los clicks sobre el fondo
		Layout_root.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View arg0) { 
				
			}   
		});
		
		
		//Contenedor general
		ScrollView_General = new ScrollView(c);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false); 
		Layout_root.addView(ScrollView_General); 

		//Contenedor general
		Layout_Fondo = new LinearLayout(c);  
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// The same template margin is used on every side here and again for the search field and
		// close icon.
		int margen=Utils.getTamanioMargenTemplate(c);
		lp_Layout_Fondo.setMargins(margen,margen,margen, margen);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL); 
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		ScrollView_General.addView(Layout_Fondo);

		//Contenedor buscador
		Layout_Fondo_Buscador = new LinearLayout(c);  
		RelativeLayout.LayoutParams lp_Layout_Fondo_Buscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Fondo_Buscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Fondo_Buscador.setLayoutParams(lp_Layout_Fondo_Buscador);  
		// The search row is left empty here and filled by Cargar_Info_Template_SR1.
		Layout_Fondo_Buscador.setId(id_fondo_search);
		Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL); 
		Layout_Fondo.addView(Layout_Fondo_Buscador);
		
		//Contenedor general de la lista
		Layout_Fondo_Filas = new LinearLayout(c);  
		LinearLayout.LayoutParams lp_Layout_Fondo_Filas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Filas.setLayoutParams(lp_Layout_Fondo_Filas);
		Layout_Fondo_Filas.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.addView(Layout_Fondo_Filas); 
		
		
		//Contenedor general
		Layout_Filas = new LinearLayout(c);  
		LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// Rows get a second template margin inside the one already on Layout_Fondo.
		lp_Layout_Botones.setMargins(Utils.getTamanioMargenTemplate(c),Utils.getTamanioMargenTemplate(c), Utils.getTamanioMargenTemplate(c), Utils.getTamanioMargenTemplate(c));
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		Layout_Filas.setLayoutParams(lp_Layout_Botones);
		Layout_Fondo_Filas.addView(Layout_Filas);
		
		
		return Layout_root;
	}




	

	
	
	/**
	 * Runs on the UI thread after the speakers load; it styles the screen, adds the search field
	 * and close icon, then draws the first list.
	 */
	public static void Cargar_Info_Template_SR1(){
		// Returns early when the skeleton was never built or onDestroy has already cleared it.
		if(Layout_Fondo==null){return;}
		 
		//Cargamos imagen fondo
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);

		int margen=Utils.getTamanioMargenTemplate(context);
		// The list area is kept at least 80% of the screen height minus two margins; for a 1920 px
		// screen and a 20 px margin that is 1536 - 40 = 1496 px.
		int alto_minimo_listado=(int)(Utils.getHeightDevice(context)*0.80)-(margen*2);
		Layout_Fondo_Filas.setMinimumHeight(alto_minimo_listado);
		
		//Color de fondo de Background del Buscador
		Funciones_Utilidades.PintaBackgroundColor(context,"APP_SECONDARY_COLOR",Layout_Fondo_Buscador,2); 
		
		//Imagen de fondo
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0);

		//Añado Edittext de Buscador
		final ExtendedEditText editText_Buscador = new ExtendedEditText(context); 
		// Field is 80% of screen width by 10% of screen height; on 1080x1920 that is 864x192 px.
		LinearLayout.LayoutParams lp_editText_Buscador = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.8),(int) (Utils.getHeightDevice(context)*0.10));
		lp_editText_Buscador.setMargins(margen, margen, 0, margen);
		editText_Buscador.setLayoutParams(lp_editText_Buscador);    
		Funciones_Utilidades.Pon_Atributos_texto(context,"EDIT_TEXT",editText_Buscador,5,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0); 
		Funciones_Utilidades.Obtener_Image_Template(context,editText_Buscador,5,"ATTENDANT_LIST_BACKGROUND_EDITTEXT_SEARCH",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
		editText_Buscador.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SEARCH")); 
		
		//Control interaccion edittext
		editText_Buscador.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view2) {
				// With the side-menu template, tapping the field sets the drawer's touch mode to
				// none; nothing here restores it.
				if(TemplateType.esMenuLateral()){Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);} 
			} 
		});
		
		editText_Buscador.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(Editable s) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){
		    }

		    @Override
		    public void onTextChanged(CharSequence s,int start,int before,int count){
		       
		       // Both branches do the same thing: cancel the pending task and start a new one, so
		       // an empty query also goes through the delay and then shows every speaker.
		       String query= s.toString();
		       Logger.debugSR1_Full("EVENT","query"+query+" _", "");
		       if(query.length()>0){
	    			if(operationLetras !=null){operationLetras.cancel(true);}
	    			operationLetras =new LongTimeConsumingOperationLetras(0,query);
	    			operationLetras.execute();
		       }else{
		    			if(operationLetras !=null){operationLetras.cancel(true);}
		    			operationLetras =new LongTimeConsumingOperationLetras(0,query);
		    			operationLetras.execute();	   
		       }
		    }
		});
		
		
		 
		
		
		editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Always returns false, so the keyboard action keeps its default handling.
		        boolean handled = false;
		        if (actionId == EditorInfo.IME_ACTION_DONE) {
		            String password = v.getText().toString();
		            if (password != null && password.length() != 0) {
		            }
		        }
		        return handled;
		    }
		});
		 
		//Add al contenedor de busqueda
		Layout_Fondo_Buscador.addView(editText_Buscador);

		
		//Creamos contenedor para poner imagen de borrar, cepillo
		RelativeLayout Fondo_closed_edittext=new RelativeLayout(context);//Contienedor de imagen
        RelativeLayout.LayoutParams lp_Fondo_closed_edittext = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT); 
        lp_Fondo_closed_edittext.setMargins(0, margen, margen, margen);
        Fondo_closed_edittext.setLayoutParams(lp_Fondo_closed_edittext);  
        Layout_Fondo_Buscador.addView(Fondo_closed_edittext);
        
    	final CacheImageView imageView_closed_edittext = new CacheImageView(context);   //Agregamos imagen
        RelativeLayout.LayoutParams lp_imageView_closed_edittext = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT); 
        lp_imageView_closed_edittext.setMargins(margen,margen,margen*2, margen);
        lp_imageView_closed_edittext.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView_closed_edittext.setLayoutParams(lp_imageView_closed_edittext); 
        Fondo_closed_edittext.addView(imageView_closed_edittext);    
        
        //Imagen de cierre del edittext
		Logger.debugSR1_Full("EVENT", "(int)(Utils.getWidthDevice(context)*0.18): "+(int) (Utils.getWidthDevice(context)*0.18), "");
		int alto=(int) (Utils.getHeightDevice(context)*0.08);
		Logger.debugSR1_Full("EVENT", "alto: "+alto, "");
		// Icon is sized to 18% of screen width by 8% of screen height; on 1080x1920 that gives
		// 194x153 px.
		Funciones_Utilidades.Obtener_Image_Template(context,imageView_closed_edittext,8,"CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),(int) (Utils.getWidthDevice(context)*0.18),alto,0,0,3);
		
		
		//Clik bpton eliminar buscador
		imageView_closed_edittext.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view2) {
				// Clears the text only when there is some; the empty text then reaches
				// onTextChanged, which restores the full list after the delay.
				String str_edit=editText_Buscador.getText().toString();
				if(str_edit!=null && (str_edit==null || (str_edit.equals("")||str_edit.length()==0))==false){
					 editText_Buscador.setText("");
				}
			} 
		});
		
   
		
		
		//Cargamos lista de speakers
	  	 ((Activity) context).runOnUiThread(new Runnable() {
	  	 	// Draws the first list, which is the full speaker list because arr_speakers_buscados
	  	 	// still aliases arr_speakers.
	  	 	public void run() {
	  	 		CargarInfoLista();  
	  	 	}
	  	 });

		
		
   
		
	}
	 
	
	
	
	/**
	 * Redraws the rows from arr_speakers_buscados; any exception, such as arr_speakers still null
	 * when the event failed to load, is swallowed and nothing is drawn.
	 */
	static public void CargarInfoLista(){
		 
		
		try{
			// Ids come from the full list, not the filtered one, and are passed to every row
			// builder.
			JSONArray jsonarr_ids_speakers=new JSONArray();
			
			for(int i=0;i<arr_speakers.size();i++){
				jsonarr_ids_speakers.put(arr_speakers.get(i).getId());
			}
			
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() { 
					// Cleared first so repeated searches replace the rows instead of appending to
					// them.
					Layout_Filas.removeAllViews();
				    if(arr_speakers_buscados!=null){
					    if(arr_speakers_buscados.size()>0){
					    	for(int i=0;i<arr_speakers_buscados.size();i++){
								Layout_Filas.addView(FuncionesEvents.ObtenerFilaSpeaker(arr_speakers_buscados.get(i),context,id_event,jsonarr_ids_speakers,true));
					    	}
					    }//if size
				    }//if null
				}
			});
			
			
			
			
		}catch(Exception ex){}
   
 
	 
	} // FIN CargarInfoLista
	
	
	
	
	
	 
 
	 
	 /**
	  * Chooses a speaker's photo: the first image id if the speaker has one, otherwise the cached
	  * default drawable, otherwise a fresh default image. Each assignment is posted to the UI
	  * thread through the context's Activity.
	  */
	 public static void pintaUserPhotoSpeakerList(Context context,final CacheImageView imagen,  final EventSpeaker speaker, final int tamano){
   		
	 		Logger.debugSR1_Full("EVENT_NEW","LA IMAGEN ES -----: "+speaker,"");    
	 		if(speaker!=null){
				// Only the first image of the list is shown, loaded at thumbnail download size
				// into a square of tamano by tamano.
				if(speaker.getimages()!=null && speaker.getimages().size()>0){
					Logger.debugSR1_Full("EVENT_NEW","setImageByIdmode: "+String.valueOf(speaker.getimages().get(0)),"");    
					
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() { 
							imagen.setImageById_Mode(context,
													 String.valueOf((Object) speaker.getimages().get(0)), 
													 Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context), 
													 tamano, 
													 tamano, 
													 0,
													 true,
													 3,
													 1,
													 1,
													 8, 
													 1,
													 false);
						}
					});
				}else if(imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
					// Reuses the drawable of the first view that received the default image, so it
					// is not built again for each row.
					Logger.debugSR1_Full("EVENT_NEW","++++++++++++++++++++++++++++++++++++++++++++++++++imageViewDefecto!=null: ","");    
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() { 
							imagen.setImageDrawable(imageViewDefecto.getDrawable());
						}
					});
					
				}else{
					
					Logger.debugSR1_Full("EVENT_NEW","++++++++++++++++++++++++++++++++++++++++++++++++++DEFAULT: ","");    
					
					try{
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() { 
								UtilsImagen.EstablecerImagenDefault(8,imagen,context,8,1,3,String.valueOf(0));
								// Remembers this view so later rows without photos copy its
								// drawable through the branches above.
								imageViewDefecto=imagen;
							}
						});
					}catch(Exception ex){ 
					}
					
				}
			}else{
				
				// A null speaker gets the same default-image handling as a speaker without images.
				if(imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
					
					try{
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() { 
								imagen.setImageDrawable(imageViewDefecto.getDrawable());
							}
						});
					}catch(Exception ex){ 
					}
				}else{
					
					
					try{
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() { 
								UtilsImagen.EstablecerImagenDefault(8,imagen,context,8,1,3,String.valueOf(0));
								imageViewDefecto=imagen;
							}
						});
					}catch(Exception ex){ 
					}
				}
			}
	 } 
	
 
		
		//Clase para las filas de speakers
		private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {
			/**
			 * Query to filter by; an empty string keeps every speaker.
			 */
			String texto_edit="";
		    public LongTimeConsumingOperationFillList(int tipo,String query_aux) {
		       texto_edit=query_aux;
		    }

		    @Override
		    protected void onPreExecute(){
		    	
		    }
		    

		    @Override
		    protected void onPostExecute(Boolean success) {
		    	
		    	((Activity) context).runOnUiThread(new Runnable() {
		  			public void run() { 
		  				CargarInfoLista();
		  			}
		  		});
		    }

		    @Override
		    protected Boolean doInBackground(String... params) {

		    		//Cargamos array de speakers encontrados
					arr_speakers_buscados=new ArrayList<EventSpeaker>();
					// Builds a fresh list rather than editing the old one, so arr_speakers is
					// never changed even though the two fields start as the same list.
					Logger.debugSR1_Full("EVENT","busca en "+arr_speakers.size(), "");
					for(int i=0;i<arr_speakers.size();i++){
						if(texto_edit.length()==0){
							arr_speakers_buscados.add(arr_speakers.get(i));	
						}else{
							// Case-insensitive substring match on the name; the query "an" keeps
							// "Ana" and "Juan" but not "Luis".
							if(arr_speakers.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase())){
								arr_speakers_buscados.add(arr_speakers.get(i));
							}
						}
						
					}
							 
		    	// Always true; onPostExecute ignores the value and redraws.
		    	return true;
		    }
		}
		
		
		
		
		
		/**
		 * Delays a search so fast typing filters only once. For "j", "ju", "jua" typed within 300
		 * ms, each keystroke cancels the previous task, and only the "jua" task goes on to filter.
		 */
		private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
			private String query_aux="";
			
		    public LongTimeConsumingOperationLetras(int tipo,String query) {
		    		query_aux=query; 
				} 

		    @Override
		    protected void onPreExecute(){
		    		// Runs on the UI thread when execute is called, so query_letras always holds
		    		// the query of the most recently started task.
		    		query_letras=query_aux;
		    }
		    
		    @Override
		    protected void onPostExecute(Boolean success) {
		    		// A task whose query was overtaken by a newer keystroke does not filter, even
		    		// if it was not cancelled in time.
		    		if(query_letras.equals(query_aux)){
	    				new LongTimeConsumingOperationFillList(0,query_aux).execute();
					} 
		    }

		    @Override
		    protected Boolean doInBackground(String... params) {
  	    		try {
  	    			// Waits Tiempo_Busqueda ms; cancel(true) interrupts this sleep, and AsyncTask
  	    			// then skips onPostExecute for the cancelled task.
  	    			Thread.sleep(Tiempo_Busqueda);	
	  	    	} catch (InterruptedException e) {
	  	    		e.printStackTrace();
	  	    	} catch (Exception e) {
	  	    		e.printStackTrace();
	  	    	}

		    	return true;
		    }
		}
		/**
		 * Query of the newest debounce task, compared in onPostExecute to drop stale ones.
		 */
		static String query_letras="";
		/**
		 * Debounce delay in milliseconds.
		 */
		static int Tiempo_Busqueda=300;
		
		
		//Clase para cargar informacion en segundo plano
		private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		    public CargandoInfoSegundoPlano() {
		    }

		    @Override
		    protected void onPreExecute(){
		    }

		    /**
		     * Builds the rest of the screen only for templates 4 and 7, whatever the background
		     * load returned.
		     */
		    @Override
		    protected void onPostExecute(Boolean success) {
		    	
		    	switch (id_Template) {				
					case 4:
						try{
							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {
									
									Cargar_Info_Template_SR1();
								}
							});
						}catch(Exception exception2){
						}
						
						break;
						
					case 7:
						try{
							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {
									
									Cargar_Info_Template_SR1();
								}
							});
						}catch(Exception exception2){
						}
						
						break;
					default:
						break;				
			}
		       
		    }

		    @Override
		    protected Boolean doInBackground(final Integer... params) {
		    	
		    			// On any exception, including a null event, the speaker fields keep the
		    			// values from earlier screens, since they are static and not cleared in
		    			// onCreateView.
		    			try {
		    					//Obtenemos el evento segun su id
		    					event =FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(id_event));
		    					arr_speakers=event.getSpeakers();
		    					// Aliasing makes the first draw show every speaker without copying
		    					// the list.
		    					arr_speakers_buscados=arr_speakers;
		    					
		    				
		    			} catch (Exception e) {
		    			}
		    			
		    			// Always true, even after a failed load.
		    			return true;
		    }
		    }

}
