/*
 * Opens directions to a point, using the Maps app when it exists and otherwise a toast, the
 * browser or an in-app map chosen by the caller. It also replaces the top navigation entry with
 * the internal map screen. A per-establishment flag in shared storage lets a navigation hint
 * dialog show once: checkFirstTime reads it, AddFirstTime sets it and DeleteFirstTime clears it.
 * Show_Alert_First_Time ties these together.
 */
package smart.norbetia.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.Locale;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesHowToGet {

	
	/**
	 * Choices for OpenGoogleMaps when no activity handles the Maps intent. Values outside these
	 * three behave like OPTION_NO_ACTIVITY_OPEN_BROWSER.
	 */
	public final static int OPTION_NO_ACTIVITY_TOAST_INSTALL_MAPS=0;
	public final static int OPTION_NO_ACTIVITY_OPEN_BROWSER=1;
	public final static int OPTION_NO_ACTIVITY_INTERNAL_MAPS=2;
	
	public final static String FIRST_TIME_ACCESO_HOW_TO_GET="FIRST_TIME_ACCESO_HOW_TO_GET";
	
	public static void load_Mapa(){ 
		
		//Antes de cargar el mapa, eliminamos el ultimo elemento de navegacion 
		if(Almacen_Navegacion.tieneSoloUnElemento()){
			//1 ELEMENTO, lo borramos
			Almacen_Navegacion.Limpiar_Array();
		}else{
			// Popping the current entry before pushing the map entry makes the map replace the
			// current screen in the navigation history instead of stacking on top of it.
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
		}
		
		
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		parametros_tree.put("module", String.valueOf(47));
		parametros_tree.put("item", "-1");
		parametros_tree.put("tipo", String.valueOf(10));
		parametros_tree.put("detail", String.valueOf(2));
		
		//GUARDAMOS NAVEGACION

		Navegacion navegacion=new Navegacion(156,0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
				
		
		// The screen id 156 matches the one stored in the Navegacion entry above, so history and
		// the visible screen stay in step.
		ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
		
	}
	
	public static boolean OpenGoogleMaps(String Latitude, String Longitude, String name_modulo, int option_no_activity) {
		boolean draw_map_internal=false; 
		   Logger.debugSR1_Full("HOW_TO_GET", "Funciones_How_To_Get OpenGoogleMaps: ","");
    	   
    	   // The destination goes into daddr as "lat,lon (name)". For "40.4", "-3.7" and "Museo"
    	   // the result is ...daddr=40.4,-3.7 (Museo).
    	   String uri=String.format(Locale.getDefault(),"http://maps.google.com/maps?&daddr=%s,%s (%s)", Latitude,Longitude,name_modulo);
    	   
   		Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
   		// The explicit class name limits the intent to the Google Maps app. When that app is
   		// absent, startActivity throws ActivityNotFoundException and the option decides what
   		// happens.
   		i.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
   		
   		try { 
   			
   			
   			MenuManager.getMe().startActivity(i);
   			
   		} catch (ActivityNotFoundException ex) { 
   			// Sin app de mapas: actuamos segun la opcion recibida
   			switch (option_no_activity) {
				case OPTION_NO_ACTIVITY_TOAST_INSTALL_MAPS:
					Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_INSTALL_APP_MAPS"), Toast.LENGTH_LONG).show();	
					break;

				case OPTION_NO_ACTIVITY_OPEN_BROWSER:
					try{
						Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
						MenuManager.getMe().startActivity(intentBrowser);
					}catch(ActivityNotFoundException ex2){
				   		Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IMPOSSIBLE_ROUTE_LOAD"), Toast.LENGTH_LONG).show();
					}
					break;
				case OPTION_NO_ACTIVITY_INTERNAL_MAPS:	
					// Only this path returns true, which tells the caller to draw the route on its
					// own map.
					draw_map_internal=true;
					break;
				default:
					try{
						Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
						MenuManager.getMe().startActivity(intentBrowser);
					}catch(ActivityNotFoundException ex3){
				   		Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IMPOSSIBLE_ROUTE_LOAD"), Toast.LENGTH_LONG).show();
					}
					
					break;
			}
   			
   		}
   		
   		
   		return draw_map_internal;
   		
   	}
	
	public static boolean checkFirstTime(Context context){
		boolean first_Time=false;

		try{			
			
			// The stored value is keyed by this flag name plus the current establishment id, so
			// each establishment keeps its own flag.
			String value=Funciones_aux.getVariosElementosShared(context,FuncionesHowToGet.FIRST_TIME_ACCESO_HOW_TO_GET, String.valueOf(MenuManager.establishment.getid_Establishment()),"");
			// The first visit is detected when Utils.checkStr rejects the stored value. Any
			// exception, for example while MenuManager.establishment is unset, leaves the result
			// false, so the hint is not shown.
			if(!Utils.checkStr(value)){
				first_Time=true;
			}else{
				first_Time=false;
			}
			
		}catch(Exception ex){
		}

		
		return first_Time;
	}
	
	public static void AddFirstTime(Context context){
		try{
			Funciones_aux.insertaVariosElementosShared(context,FuncionesHowToGet.FIRST_TIME_ACCESO_HOW_TO_GET, String.valueOf(MenuManager.establishment.getid_Establishment()),"true" , 0);
		}catch(Exception ex){
		}
	}
	
	public static void DeleteFirstTime(Context context){
		try{
			// Writes an empty value over the flag, which lets checkFirstTime report a first visit
			// again as long as Utils.checkStr rejects that value.
			Funciones_aux.insertaVariosElementosShared(context,FuncionesHowToGet.FIRST_TIME_ACCESO_HOW_TO_GET, String.valueOf(MenuManager.establishment.getid_Establishment()),"" , 0);
		}catch(Exception ex){
		}
	}

	/**
	 * Shows the navigation hint with a single OK button only when checkFirstTime reports a first
	 * visit. The flag is written right after show(), so the hint does not come back for this
	 * establishment whatever the user does with the dialog. Every error is caught and ignored.
	 */
	public static void Show_Alert_First_Time(Context context) {
		try{
		       if(FuncionesHowToGet.checkFirstTime(context)){
		    	   String Title=Funciones_Utilidades.Obtener_String_Key(context, "TAP_BUTTON_NAVIGATION_MAPS");
		    	   AlertSR1 Dialog = new AlertSR1();
		    	   
	    	       TreeMap<String,String> Configuracion = new TreeMap<String, String>();
	    	       Configuracion.put("1", Funciones_Utilidades.Obtener_String_Key(context,"OK"));

	    	       Dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,"",Title,0,0, Configuracion);
	    	       Dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		    	   
		    	   //insertamos el valor
	    	       FuncionesHowToGet.AddFirstTime(context);
		       }
		}catch(Exception ex){
		}
		
	}
	
	
	
}
