/*
 * Builds a detail screen for one event: a scrolling column with a header image, then title, date
 * and hour, an embedded map, a description and optional extra info, over a template background
 * image. onCreateView builds the empty view tree through CargarTemplate and reads module, item,
 * map flag, date, hour and voucher from the last navigation entry. It then starts an AsyncTask
 * that loads a Modulo_Generico off the main thread, and its onPostExecute fills the tree through
 * Cargar_Info_Template_SR1. Widgets, context and loaded data all live in static fields shared by
 * these steps, so the template must be built before it is filled.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

public class FragmentNightsEventNewDetail extends Fragment implements TabButtonControl, FragmentControl{
	
	/**
	 * Static widget references, assigned by Cargar_Template_SR1 and read later by
	 * Cargar_Info_Template_SR1 and its click listener.
	 */
	static CacheImageView ImageView_Principal_Destacada, ImageView_Icono_Catalogo;
	static LinearLayout Layout_Fondo, Layout_Inferior, Layout_Inferior_Botones;
	static TextView TextView_Titulo_Item, TextView_Descripcion_Item;
	
	static Context context;
	/**
	 * Root of the built tree, assigned by CargarTemplate and released in onDestroy.
	 */
	static View view = null;
	/**
	 * Selects the layout branch in CargarTemplate and onPostExecute; only 0 has a branch in
	 * either.
	 */
	static int id_Template = 0;
	
	static ScrollView ScrollView_General = null;
	
	static Modulo_Generico modulo_Generico = null;
	
	static int Hay_mapa = 0;
	static int id_botones = 55543245;
	//Para quedar indicados los items maps a recoger.
	static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
	
	static int id_modulo = 0;
	static int id_item = 0;
	
	static String Fecha = "";
	static String Hora = "";
	
	/**
	 * Ends as -1 when the "voucher" parameter is missing or not an integer.
	 */
	static int id_voucher = 0;

	
	@Override
	public void onDestroy() {
		super.onDestroy(); 
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}catch (Exception e) {}
	}
	
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
		
		// This local shadows the static field, but CargarTemplate stores the same tree into the
		// static view, so onDestroy can still reach it.
		View view =  CargarTemplate(container, id_Template);
		
		// Stored statically because the background task and every static builder read it instead
		// of taking a parameter.
		context = container.getContext();
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();

		NavegacionMenuManager.setBackTabNuevoManager();

		ManagerInterno.setCurrentView(59);
       
		// Statics outlive each instance, so per-screen values are reset here; otherwise a screen
		// opened without a "Fecha" parameter would show the previous event's date.
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		
		id_voucher = -1;
		id_item = -1;
		id_modulo = -1;
		
		Fecha = "";
		Hora = "";
		
		
	   try 
        {
	    	// With an empty navigation store no task starts and the screen stays an empty
	    	// template.
	    	if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
	    	{
	    		 Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

	    		 // Integer.valueOf throws on a null or non-numeric parameter, and the outer catch
	    		 // then skips the task. For example, module "12" and item "5" with no "map" entry
	    		 // fail at the map line, and nothing is loaded.
	    		 id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
	    		 id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
	    		 				
					Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));

					Fecha = nav.Obtener_Parametro("Fecha");
					Hora = nav.Obtener_Parametro("Hora");

					if(Hay_mapa == 1)
					{
					}
					
					
					try
					{
						 // Kept in its own try so a missing voucher does not stop the load.
						 id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
					}
					catch (Exception e) {	}

				// Module and item ids travel as varargs and arrive as arg0[0] and arg0[1] in
				// doInBackground.
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);   
	    	}

        } catch (Exception e) { e.printStackTrace();}
	        
		
        return view;

    }
	
	
	//region CACHE
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		public CargandoInfoSegundoPlano() 
	    {
	    	
	    }


		protected void onPreExecute() 
	    {

	    }

	    protected void onPostExecute(Boolean success) 
	    {
	    
	    	
	    	
	    	// The success flag is not read. Exceptions while filling are swallowed, so views added
	    	// before the failure stay on screen.
	    	switch (id_Template) {
			case 0:
				try { Cargar_Info_Template_SR1(); } catch (Exception e) {}
				break;

	
			}
	    	
	    }

		protected Boolean doInBackground(Integer... arg0)
		{
			
	        try 
	        {
	        	// Hora and Fecha are the statics set in onCreateView before execute, so they are
	        	// already in place here.
	        	modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, Hora, Fecha);




			//for analytics
				String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11,context);
					if(!Utils.checkStr(name_modulo)){name_modulo = "Night Events";}

				String name_item = "";
					if(modulo_Generico != null)
					{name_item  = " - "+ modulo_Generico.getTitulo_analytics();}

					if(!Utils.checkStr(name_item)){name_item  = "";}
					AnalyticsUtils.setScreenAnalytics(name_modulo+name_item, context, true);
	        } 
	        
	        catch (Exception e) {}
	        
			
			// Returns true even when the load or analytics throws.
			return true;
		}
	}

	//endregion


	
	
	@Override
	public void backTabButtonAction()
	{
		try
		{
			// Back pops the navigation store, and its exceptions are ignored.
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch (Exception e) { }
		
	}

	@Override
	public void nextTabButtonAction() {}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// Both handled options do nothing, and other identifiers are ignored; a null identifier
		// would throw here.
		if(identificador.equals("alert_dialog"))
		{
			switch (option) {
			case 1:
				
				break;
			case 2:
			{
				break;
            }
			default:
				break;
			}

			
		}
		
	}
	
	
	 /**
	  * Stores the result in the static view. If the builder throws or the template id has no case,
	  * the previous static view is returned, which may be null.
	  */
	 public static View CargarTemplate(ViewGroup container, int id_Template)
	   {

	    	switch (id_Template) 
	    	{

			case 0:	try{  view =   Cargar_Template_SR1(container); } catch (Exception e) { }
				break;
			}
			return view;
		}


//region Template

	
	public static View Cargar_Template_SR1(ViewGroup container)
	{		
		Context context = container.getContext();
		
		
		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// An empty listener still makes the root clickable, so taps on empty areas are consumed
		// here instead of reaching views behind the fragment.
		Layout_root.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View arg0)
	                {
	        		
	                }
	            });
		
		

								   ScrollView_General = new ScrollView(context);
								   FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT );
									ScrollView_General.setLayoutParams(lp_ScrollView_General);
							        ScrollView_General.setVerticalScrollBarEnabled(false);
		
								        
								        Layout_Fondo = new LinearLayout(context);
										LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT );
										Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
										Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
										// The 0.9 factor matches the background image height
										// requested at the end of Cargar_Info_Template_SR1. On a
										// 2000 px tall screen, this is 1800 px.
										Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.9));
											/////////////Layout Superior	
												
									        
									        
									        RelativeLayout Relative_Superior = new RelativeLayout(context);
									        
									        // The header takes 35% of the screen height, for
									        // example 700 px on a 2000 px screen.
									        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  (int) (Utils.getHeightDevice(context) * 0.35) );
									        Relative_Superior.setLayoutParams(lp_Relative_Superior);
									        
									        
									        Layout_Fondo.addView(Relative_Superior);
									        
									        
									        
									        
							        
															ImageView_Principal_Destacada = new CacheImageView(context);
															RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
															ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
															
														
															Relative_Superior.addView(ImageView_Principal_Destacada);
														
															
															
															
															
															
															
														
								        	//////////////////////Layout INFERIOR
														        
														        Layout_Inferior = new LinearLayout(context);
														        // Four template margins are removed from the width,
														        // and two are applied on each side. With a 1080 px
														        // width and a 20 px margin: 1080 - 80 = 1000 px
														        // wide, plus 40 px left and 40 px right.
														        int ancho = Utils.getWidthDevice(context) - (Utils.getTamanioMargenTemplate(context) * 4);
														        LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(ancho,  LayoutParams.MATCH_PARENT);
																Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
																Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
																lp_Layout_Inferior.setMargins(Utils.getTamanioMargenTemplate(context) * 2, 0, Utils.getTamanioMargenTemplate(context) * 2, 0);
																Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
																
																Layout_Fondo.addView(Layout_Inferior);
									        	
									        	
									        	
								        // A ScrollView accepts a single direct child, so
								        // everything hangs under Layout_Fondo.
								        ScrollView_General.addView(Layout_Fondo);
								        Layout_root.addView(ScrollView_General);
								        
		
	
		
		return Layout_root;
	}
	
	/**
	 * Needs Cargar_Template_SR1 to have run, because it reads ImageView_Principal_Destacada,
	 * Layout_Inferior and Layout_Fondo, and needs context to be set. Children are appended to
	 * Layout_Inferior in order: event info, map, description, then extra info.
	 */
	public static void Cargar_Info_Template_SR1()
	{
		Utils.getTamanioMargenTemplatePorcent(context);
	
		if(modulo_Generico != null)
		{
			
			
if(modulo_Generico.getimages() != null 	&& 	modulo_Generico.getimages().size() > 0)
{
	// Only the first image id fills the header; the full list is passed to the gallery when the
	// image is tapped.
	ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(),0, true, 6,2, 0, 6, 0);

}
else
{
	//Cargar Principal
	UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "" );
}
			
			/////CONTAINER for title, date and hour
					
					
							View Layout_Info_Fondo_Extra = LoadContainerInfoEvent();
							Layout_Inferior.addView(Layout_Info_Fondo_Extra);
									
		    //////////////MAP
							View LoadMapEvent = LoadMapEvent();
		    				// The map block is added whatever value Hay_mapa holds.
		    				Layout_Inferior.addView(LoadMapEvent);

			
			
			
			//Descripción item
			View Descripcion_Item = LoadInfoDescription();
			Layout_Inferior.addView(Descripcion_Item);


	        try{	
	        	// The extra block is added only when one is returned, and any exception leaves it
	        	// out.
	        	View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null , null, null, id_Template);
	        
	        	if(view_extra!= null)
	        	{
	        		Layout_Inferior.addView(view_extra);	
	        	}
	        	
	        	
	        	
	        }catch (Exception e) {}
			
	        	
		}
	
	        // This listener is attached even when modulo_Generico is null, so a tap in that case
	        // does nothing.
	        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() 
	        {
	        public void onClick(View arg0)
	                {
	        		

	                if(modulo_Generico == null) return;

	                // "position" 0 makes the target screen start at the first image, and "json"
	                // carries the full image list.
	                TreeMap<String,String>  parametros_tree = new TreeMap<String,String>();
	        		
	        		parametros_tree.put("position", String.valueOf(0));

	        		parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
	        		parametros_tree.put("bbdd", String.valueOf(0));


	        		Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
					// The entry is pushed before the screen is shown, matching how onCreateView
					// reads its own parameters from the last navigation entry.
					Almacen_Navegacion.Aniadir_Elemento(navegacion );
					ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,0, String.valueOf(62));
	                }
	            });
	    
	        
	        
	      //////////////Imagen Background
	        //Obtener imagen Fondo Template
	        
	        Funciones_Utilidades.Obtener_Image_Template(context, 
	        		Layout_Fondo, 
	        		2, 
	        		"BACKGROUND_DETAIL_SHOW_IMAGE", 
	        		Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
	        		Utils.getWidthDevice(context), 
	        		(int)(Utils.getHeightDevice(context) * 0.9), 0 , 0);
	        
	   
		
	        
	}
	
	
	/**
	 * Shows the module's subtitle as the description. The caller invokes this only when
	 * modulo_Generico is non-null. The local TextView shadows the static field of the same name,
	 * which stays unassigned.
	 */
	public static View LoadInfoDescription()
	{

		TextView TextView_Descripcion_Item = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "DESCRIPTION_TEXT_SHOWS_FONT", TextView_Descripcion_Item, 4, Gravity.LEFT, 0,0,0,3);


		return TextView_Descripcion_Item;
	}

	
	/**
	 * Stacks title, date and hour, with a top margin of 3% of the screen height. Date and hour
	 * come from the navigation parameters, not from the loaded module.
	 */
	public static View LoadContainerInfoEvent()
	{

			LinearLayout Layout_Info_Fondo = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Info_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_Layout_Info_Fondo.setMargins(0,(int) (Utils.getHeightDevice(context) * 0.03), 0, 0);
			Layout_Info_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Info_Fondo.setLayoutParams(lp_Layout_Info_Fondo);
			
				//TITULO
							TextView TextView_Titulo = new TextView(context);
							LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
							Layout_Info_Fondo.addView(TextView_Titulo);
							
							Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_SHOWS_FONT", TextView_Titulo, 4, Gravity.CENTER, 0,0,0,0);
				//DATE
							
							TextView TextView_Fecha = new TextView(context);
							LinearLayout.LayoutParams lp_TextView_Fecha = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							TextView_Fecha.setLayoutParams(lp_TextView_Fecha);
							Layout_Info_Fondo.addView(TextView_Fecha);
												
							Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha, context, "FULL_DATE_SHOWS_FONT", TextView_Fecha, 4, Gravity.CENTER, 0,0,0,0);  
							
				
				//HOUR
							TextView TextView_Hora = new TextView(context);
							LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							TextView_Hora.setLayoutParams(lp_TextView_Hora);
							Layout_Info_Fondo.addView(TextView_Hora);
												
							Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_TEXT_SHOWS_FONT", TextView_Hora, 4, Gravity.CENTER, 0,0,0,0);
				
		return Layout_Info_Fondo;
	}
	
	
	

	/**
	 * Builds a box 20% of the screen tall, with 3% margins above and below. It holds the map
	 * container and a transparent overlay; the overlay is added second, so it sits on top.
	 */
	public static View LoadMapEvent()
	{

		RelativeLayout Layout_Fondo_Map = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Map = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context) * 0.2 ));
		lp_Layout_Fondo_Map.setMargins(0,  (int)(Utils.getHeightDevice(context) * 0.03),0, (int)(Utils.getHeightDevice(context) * 0.03));
		Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);

		
		LinearLayout Layout_Map = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Map = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Map.setOrientation(LinearLayout.VERTICAL);
		
		// FragmentTransaction.replace below finds the container by this id, so it must be unique
		// in the hierarchy.
		Layout_Map.setId(Utils.getNumberId());
		Layout_Map.setLayoutParams(lp_Layout_Map);
		Layout_Fondo_Map.addView(Layout_Map);
		
		
		LinearLayout Layout_VistaEventScroll = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_VistaEventScroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_VistaEventScroll.setLayoutParams(lp_Layout_VistaEventScroll);
		Layout_VistaEventScroll.setBackgroundColor(Color.TRANSPARENT);
		Layout_Fondo_Map.addView(Layout_VistaEventScroll);
		
		// Transparent overlay: keeps the outer ScrollView from stealing touches meant for the map
		Layout_VistaEventScroll.setOnTouchListener(new View.OnTouchListener() 
		{

		    @SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) 
		    {


		        // Returning false lets each event pass on to the map underneath. DOWN and MOVE
		        // block the ScrollView from intercepting, and UP allows it again. Other actions
		        // return true and are consumed by the overlay.
		        switch (event.getAction()) 
		        {
		            case MotionEvent.ACTION_DOWN:
		            	ScrollView_General.requestDisallowInterceptTouchEvent(true);
		                return false; 
		            case MotionEvent.ACTION_UP:
		            	ScrollView_General.requestDisallowInterceptTouchEvent(false);
		            	return false; 
		            case MotionEvent.ACTION_MOVE:
		            	ScrollView_General.requestDisallowInterceptTouchEvent(true);
		            	return false; 
		        }
		        return true;
		    }
		});
		
		
        
		 
		
		
		
		 try 
	     {
			 Logger.debugSR1_Full("NEW_MAPA", "MapFragment MapFragment SHOW: ");	

	          MapFragment m = new MapFragment();
	          
	          
	          
	          
	          ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<>();
	          
	          
	             try 
	      		{
	           		// Loads this item's map points. Each point becomes a ClaseMaps, with longitude
	           		// passed before latitude. A point that throws is skipped by the inner catch,
	           		// so the others still appear.
	           		Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, modulo_Generico.getid_modulo(), modulo_Generico.getid_Item(),false);
	           		Logger.debugSR1_Full("NEW_MAPA", "MapFragment MapFragment SHOW: "+Obtener_Todos_Item_Map.size());	
	           		for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {

	           			try
	           			{
	           				double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
	           				double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
	           				
	           				ClaseMaps maps = new ClaseMaps(0, longitud, latitud, Obtener_Todos_Item_Map.get(j).gettitulo(),"", -1, modulo_Generico.getid_modulo(),
	           						0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, -1);
	           				ArrayListClaseMaps.add(maps);

	           			}
	           			catch (Exception e) 
	           			{
						e.printStackTrace();
						}
					}
	           		
	      			} catch (Exception e) {e.printStackTrace(); }
	             
	            
	          
	          
	          
	          // The map fragment receives its markers as a single JSON string built from the
	          // collected points.
	          m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
	         

	          // commit() only schedules the transaction, so by the time it runs, the returned box
	          // has been added to Layout_Inferior and the container id can be found.
	          FragmentTransaction t = MenuManager.getMe().getSupportFragmentManager().beginTransaction();
	          
	          t.replace(Layout_Map.getId(), m);
	          t.commit();
	          
	          
	     } catch (Exception e) { e.printStackTrace();  }
		 
		 
	
		return Layout_Fondo_Map;
	}
	
//endregion
}
