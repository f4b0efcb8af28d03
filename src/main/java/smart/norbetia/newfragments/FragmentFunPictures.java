/*
 * Builds a camera-pictures screen in two stages that share static fields. First, onCreateView
 * picks a layout builder from the establishment template id (4 or 7), which creates empty
 * containers and stores them in the static fields. Then a background task waits for the side menu
 * to close, and its onPostExecute fills those containers with a background image, a camera button
 * that opens screen 106 and, when the device has cameras and stored picture ids exist, a
 * four-column grid whose taps open screen 62. The builders must run before the fill methods.
 * onDestroy clears Layout_Fondo, and that makes a pending fill do nothing.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

import smart.norbetia.R;
import smart.norbetia.camera.CameraUtils;
import smart.norbetia.camera.FunPicturesIds;
import smart.norbetia.camera.FuncionesCamera;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentFunPictures extends Fragment implements TabButtonControl{
	
	static CacheImageView ImageView_Principal_Destacada;
	/**
	 * The template builders assign these and the fill step reads them later; they are static so
	 * the static helpers and the AsyncTask can reach them without the fragment instance.
	 */
	static LinearLayout Layout_Fondo,LinearGallery,Layout_Inferior_Botones,Linear_Photos;
	static TextView TextView_Titulo_Item,TextView_Descripcion_Item;
	static ImageView botonCamera;
	static Context context;
	static View view = null;
	/**
	 * Set in onCreateView and read again in onPostExecute, so the fill method always matches the
	 * layout that was built.
	 */
	static int id_Template=0;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * Tap guard for the camera button: the click handler sets it, and toSurfaceView and
	 * onCreateView clear it, so repeated taps before navigation push only one navigation record.
	 */
	static boolean pulsando_boton_camera=false;
	static int num_fotos_mixed=0;

	@Override
	public void onDestroy() {
		 super.onDestroy();
		// Drawables of the whole tree are released first, while view still refers to it; after
		// that the static references are dropped.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		// With Layout_Fondo null, an onPostExecute still pending after destruction returns without
		// touching the released views.
		Layout_Fondo=null;
		view = null;
		System.gc();
	}
	
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	super.onSaveInstanceState(savedInstanceState);
    	id_Template = TemplateType.getTemplateEstablishment();
    	// CargarTemplate also stores this layout in the static view, which onDestroy later uses to
    	// release drawables.
    	View view = CargarTemplate(container,id_Template);// como contexto le paso el "container" para poder acceder al context del container
    	// The builders take their context from the container, but the fill methods and fillImages
    	// read this static context, so it must be set before the background task finishes.
    	context=container.getContext();	    	
    	CameraUtils.cierraCamara();
    	Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
    	Gestion_Nav_Bar.HideALLOnlyLeft();
    	Gestion_Nav_Bar.LoadLogoApp();
    	NavegacionMenuManager.setBackTabNuevoManager();  
    	
    			
    	// Cleared on each new screen so the camera button works even if an earlier tap left the
    	// guard set.
    	pulsando_boton_camera=false;
       
		// The template content is only filled after the delay in doInBackground, on the UI thread
		// in onPostExecute.
		new CargandoInfoSegundoPlano().execute();
    	
       return view;
    }//onCreateView
    

	@Override
	public void backTabButtonAction() {
		// Back navigation is handed to the shared navigation store.
		Almacen_Navegacion.Back_Navegation_View();
		
	}


	/**
	 * There is no forward action on this screen; the method exists to satisfy TabButtonControl.
	 */
	@Override
	public void nextTabButtonAction() {
		
	}
    
  /////////////////// TEMPLATES //////////////////////////////////////////////////////////////////////////////////////////
    
    
    public static View CargarTemplate(ViewGroup container, int id_Template){
    	// Only ids 4 and 7 build a new layout; for any other id the static view is returned as it
    	// stands.
    	switch(id_Template){
    		case 4:view = Cargar_Template_SR1(container);break;
    		case 7:view = Cargar_Template_Parques(container);break;
    	}

    	return view;
    }
    
    
    
    
    
    /**
     * Builds an empty skeleton. The root holds Layout_Fondo, which holds Linear_Photos, which
     * stacks the gallery (70% of device height) above a centred button strip (20%). For a 1000 px
     * tall device that gives a 700 px gallery, a 200 px strip and a 200×100 camera button. The
     * content comes later from Cargar_Info_Template_SR1.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
		Context context=container.getContext();// como contexto le paso el "container" para poder acceder al context del container
		//ITEM PRINCIPAL CONTENEDOR
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);  	   		
		// Setting a listener makes the root clickable, so taps on empty areas are consumed here
		// instead of reaching views beneath the fragment.
		Layout_root.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//Absorbe las pulsaciones
				
			}
		});
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	 
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		
		Linear_Photos = new LinearLayout(context);
		Linear_Photos.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Linear_Photos =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	 
		Linear_Photos.setLayoutParams(lp_Linear_Photos);
		
		
		// The casts truncate toward zero, so a height of 1001 gives 700 and 200.
		int alto_scroll= (int) (Utils.getHeightDevice(context)*0.7);
		int alto_boton= (int) (Utils.getHeightDevice(context)*0.2);
		
		LinearGallery = new LinearLayout(context);
		LinearLayout.LayoutParams lp_ScrollView_General = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_scroll);	    
		LinearGallery.setLayoutParams(lp_ScrollView_General);   
		

		
		LinearLayout Linear_Boton = new LinearLayout(context);
		Linear_Boton.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Linear_Boton =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_boton);	    
		Linear_Boton.setLayoutParams(lp_Linear_Boton);  
		Linear_Boton.setGravity(Gravity.CENTER);//centrado absoluto del elemento dentro del parent
			
		
		
		botonCamera = new ImageView(context);
		LinearLayout.LayoutParams lp_Linear_BotonCamera = new LinearLayout.LayoutParams(alto_boton, (alto_boton/2));
		lp_Linear_BotonCamera.setMargins(0, 0, 0, 0);
		botonCamera.setLayoutParams(lp_Linear_BotonCamera);
		Linear_Boton.addView(botonCamera);		
		
		
		
			
		Linear_Photos.addView(LinearGallery);
		Linear_Photos.addView(Linear_Boton);
		
		Layout_Fondo.addView(Linear_Photos);
	

		//AGRUPAR TODO AL LAYOUT PRINCIPAL A DEVOLVER
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
    }
    
    
    
    
    /**
     * Builds the same structure as Cargar_Template_SR1, step for step; it is the layout used for
     * template 7.
     */
    public static View Cargar_Template_Parques(ViewGroup container){
		Context context=container.getContext();// como contexto le paso el "container" para poder acceder al context del container
		//ITEM PRINCIPAL CONTENEDOR
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);  	   		
		Layout_root.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//Absorbe las pulsaciones
				
			}
		});
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	 
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		
		Linear_Photos = new LinearLayout(context);
		Linear_Photos.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Linear_Photos =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	 
		Linear_Photos.setLayoutParams(lp_Linear_Photos);
		
		
		int alto_scroll= (int) (Utils.getHeightDevice(context)*0.7);
		int alto_boton= (int) (Utils.getHeightDevice(context)*0.2);
		
		LinearGallery = new LinearLayout(context);
		LinearLayout.LayoutParams lp_ScrollView_General = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_scroll);	    
		LinearGallery.setLayoutParams(lp_ScrollView_General);   
		

		
		LinearLayout Linear_Boton = new LinearLayout(context);
		Linear_Boton.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Linear_Boton =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_boton);	    
		Linear_Boton.setLayoutParams(lp_Linear_Boton);  
		Linear_Boton.setGravity(Gravity.CENTER);//centrado absoluto del elemento dentro del parent
			
		
		
		botonCamera = new ImageView(context);
		LinearLayout.LayoutParams lp_Linear_BotonCamera = new LinearLayout.LayoutParams(alto_boton, (alto_boton/2));
		lp_Linear_BotonCamera.setMargins(0, 0, 0, 0);
		botonCamera.setLayoutParams(lp_Linear_BotonCamera);
		Linear_Boton.addView(botonCamera);		
		
		
		
			
		Linear_Photos.addView(LinearGallery);
		Linear_Photos.addView(Linear_Boton);
		
		Layout_Fondo.addView(Linear_Photos);
	

		//AGRUPAR TODO AL LAYOUT PRINCIPAL A DEVOLVER
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
    }
    
    //Template SR1
    public static View Cargar_Info_Template_SR1(){
	
		// Needs Cargar_Template_SR1 to have run and the static context to be set. The white colour
		// shows until the "BACKGROUND_GENERIC" template image is applied over the full device
		// size.
		Layout_Fondo.setBackgroundColor(Color.WHITE);
		//Fondo de la plantilla
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2,"BACKGROUND_GENERIC", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0,0);
		
		
		botonCamera.setImageResource(R.drawable.camera_image);
		botonCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The guard flag ignores further taps until toSurfaceView resets it.
		botonCamera.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				//Boton que al pulsar hara que se cree un surfaceView
				if(!pulsando_boton_camera){
					pulsando_boton_camera=true;
					FragmentFunPictures.toSurfaceView();
				}//if
			}													
		});
		
		boolean tiene_camara=FuncionesCamera.tieneCamaras();
		// INVISIBLE rather than GONE keeps the button's space, so the gallery height stays the
		// same.
		if(!tiene_camara){//No hay camaras
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS"));
			botonCamera.setVisibility(View.INVISIBLE);
		}else{//Hay camaras
			// Ids that fail to parse as ints are skipped after their stack trace is printed, so
			// arrlist can be shorter than num_imagenes.
			JSONArray jsonids=FunPicturesIds.getImagesFunPictures(context);
			int num_imagenes=jsonids.length();
			
			// With no stored ids, no grid is created and LinearGallery stays empty.
			if(num_imagenes!=0){
				ArrayList<Integer> arrlist = new ArrayList<Integer>();
				for(int i=0;i<jsonids.length();i++){
					try {
						arrlist.add(jsonids.getInt(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}//for
				
	        	// Each call appends a new GridView to LinearGallery; the four here is the column
	        	// count, not a limit on how many pictures are shown.
	        	fillImages(4,arrlist);
			}
			
		}//si hay camara
		
		
		return Layout_Fondo;
	}
    
  //Template Parques
    public static View Cargar_Info_Template_Parques(){
	
		// Same flow as Cargar_Info_Template_SR1; only the background key, "GENERAL_BACKGROUND",
		// differs.
		Layout_Fondo.setBackgroundColor(Color.WHITE);
		//Fondo de la plantilla
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2,"GENERAL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0,0);
		
		
		botonCamera.setImageResource(R.drawable.camera_image);
		botonCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
		botonCamera.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				//Boton que al pulsar hara que se cree un surfaceView
				if(!pulsando_boton_camera){
					pulsando_boton_camera=true;
					FragmentFunPictures.toSurfaceView();
				}//if
			}													
		});
		
		boolean tiene_camara=FuncionesCamera.tieneCamaras();
		if(!tiene_camara){//No hay camaras
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS"));
			botonCamera.setVisibility(View.INVISIBLE);
		}else{//Hay camaras
			JSONArray jsonids=FunPicturesIds.getImagesFunPictures(context);
			int num_imagenes=jsonids.length();
			
			if(num_imagenes!=0){
				ArrayList<Integer> arrlist = new ArrayList<Integer>();
				for(int i=0;i<jsonids.length();i++){
					try {
						arrlist.add(jsonids.getInt(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}//for
				
	        	fillImages(4,arrlist);
			}
			
		}//si hay camara
		
		
		return Layout_Fondo;
	}
    
   
    /**
     * Pushes a navigation record for screen 106 with no parameters and shows it through
     * Almacen_Navegacion rather than ManagerInterno. Unlike toSurfaceView, it leaves the camera
     * tap guard as it is.
     */
    public static void toSurfaceViewDirecto(){
		
    	if(TemplateType.esMenuLateral()){
    		// The side menu is hidden at once so it does not cover the next screen.
    		Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();//al momento (sin esperar al retardo)
    	}
    	TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		Navegacion navegacion=new Navegacion(106,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		
		Almacen_Navegacion.muestraFragmentMenu(106, MenuManager.getMe());
	}
    
    /**
     * Records screen 106 in the navigation store before showing it, so back navigation can return
     * here.
     */
    public static void toSurfaceView(){
		
    	if(TemplateType.esMenuLateral()){
    		Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();//al momento (sin esperar al retardo)
    	}
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		Navegacion navegacion=new Navegacion(106,0,parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		
    	ManagerInterno.show(106,MenuManager.getMeFragmentManager(),10, 0, String.valueOf(106));
    	// Reset after the show call so the button works again when this screen is shown later.
    	pulsando_boton_camera=false;
	}
    
    
    /**
     * Only restores the top bar.
     */
    public static void backToMenuManager(){
    	Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
    	
    	    	
    }
    
    
    /**
     * Sizes the columns so that numero_imagenes items plus their spacing fill the device width.
     * For example, with a template margin of 20 both margins are 10, so margenTotal = 3·10 + 2·10
     * = 50; on a 1080 px wide device that leaves 1030, and each column gets 257 px. An odd margin
     * loses its remainder in the halving, so 21 gives 10.
     */
    public static void fillImages(int numero_imagenes,final ArrayList<Integer> arr_ids){
    	Log.d("funpictures","a pintar: "+arr_ids.toString());
    	int margen_gridview_exterior = Utils.getTamanioMargenTemplate(context)/2;//el margen entre el padre gridview y los hijos item's
		int margen_gridview_interior = Utils.getTamanioMargenTemplate(context)/2;//el margen entre los hijos item's
		// The spacing between columns is counted n−1 times and the outer margin twice, once for
		// each side.
		double margenTotal=((numero_imagenes-1)*margen_gridview_interior)+(margen_gridview_exterior*2);
		int tamanio = (int) (Utils.getWidthDevice(context)-margenTotal);
		
		GridView Grid_Imagenes = new GridView(context);
		// The weight of 1 lets the grid take the remaining height of LinearGallery.
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		lp_Grid_Imagenes.setMargins(margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior, margen_gridview_exterior);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);			
		Grid_Imagenes.setNumColumns(numero_imagenes);			
		Grid_Imagenes.setFadingEdgeLength(0);
		
		// Integer division; the few leftover pixels stay as slack at the edge.
		tamanio=tamanio/numero_imagenes;
		
		
		Grid_Imagenes.setColumnWidth(tamanio);//tamanio que ocupara cada item
		Grid_Imagenes.setVerticalSpacing(margen_gridview_interior);
		Grid_Imagenes.setHorizontalSpacing(margen_gridview_interior);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		// The adapter receives the ids and the computed column size, so items are drawn as cells
		// of that size.
		Grid_Imagenes.setAdapter(new RecursosGraficos.CustomGridAdapterFunPictures(context, arr_ids,tamanio,0));
		LinearGallery.addView(Grid_Imagenes);
		
		// The tapped position and the whole id list are passed to screen 62. ArrayList.toString
		// gives text such as "[3, 7, 9]", which is also valid JSON array syntax.
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				//Al pulsar abre una ventana nueva con la imagen seleccionada
				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("position", String.valueOf(position));
				parametros_tree.put("json", arr_ids.toString());
				parametros_tree.put("bbdd", String.valueOf(8));
				Navegacion navegacion=new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				        				
				ManagerInterno.show(62,MenuManager.getMeFragmentManager(),10, 0, String.valueOf(62));
				
			}
		});
    	
    }
    
    
    
    /**
     * Clase que extiende de AsyncTask que espera en segundo plano el cierre del menu lateral
     * y despues carga la informacion de la plantilla.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano(){
        }
        
        @Override
        protected void onPreExecute(){
        	
			
        }

        @Override
        protected void onPostExecute(Boolean success){
        	
        		Log.d("funpictures","template "+id_Template);
        		// Null when onDestroy ran before the delay finished; the fill is skipped so
        		// destroyed views are not touched.
        		if(Layout_Fondo==null){
        			return;
        		}
        		// Any id other than 4 or 7 leaves the layout empty.
        		switch(id_Template){
	        		case 4:Cargar_Info_Template_SR1();break;
	        		case 7:Cargar_Info_Template_Parques();break;
	        		
        		}
        }//onPostExecute
       
		@Override
		protected Boolean doInBackground(Integer... params) {
			
			// Runs off the UI thread, so the wait for the side menu does not block drawing; the
			// returned value is not read by onPostExecute.
			Utils.retardoCerrarMenuLateral();
			
			return true;
		}//doInBackground

        
        
    }//AsyncTask
	
    
}
