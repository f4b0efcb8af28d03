/*
 * Keeps an app-wide navigation stack in one static list, with the current screen as the last
 * entry, and drives screen changes from it through ManagerInterno.show. The back methods pop
 * entries and show the module of the new top. Reload_Navegation_View shows the top without
 * popping, and muestraFragmentMenu resets the stack to a single entry. Module 20 gets special
 * handling: when only one entry remains, the code switches to module 20 if that module is active,
 * or offers an exit dialog. Every navigation method first hides the soft keyboard and sets the
 * side menu's touch mode from the current template.
 */
package smart.norbetia.modulos;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.camera.CameraUtils;
import smart.norbetia.camera.FuncionesCamera;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.newfragments.FragmentFrontPage;
import smart.norbetia.templates.TemplateType;
import slide.menu.widget.MenuDrawerManager;

public class Almacen_Navegacion {


    /**
     * Shared by every static method here. Index 0 is the oldest entry and the last index is the
     * screen on display. There is no instance state and no locking.
     */
    public static ArrayList<Navegacion> Array_Navegacion = new ArrayList<Navegacion>();


    /**
     * The closing clear() is what leaves the list empty. Any exception is printed and swallowed,
     * so callers never see a failure.
     */
    public static void Limpiar_Array(){
        try{
        for (int i = 0; i< Array_Navegacion.size(); i++) {
            Array_Navegacion.remove(i);
        }
        
        Array_Navegacion.clear();

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Appends on top with no duplicate check, so the same module can appear several times in a
     * row.
     */
    public static void Aniadir_Elemento(Navegacion navegacion)
    {
        Array_Navegacion.add(navegacion);
    }
    

    /**
     * Swaps the top entry for the given one, keeping the size the same; on an empty list it does
     * nothing.
     */
    public static void Elemento_anterior_al_actual(Navegacion navegacion)
    {
    	 if (Array_Navegacion.size() > 0)
         {
             Array_Navegacion.remove(Array_Navegacion.size()-1);
             Array_Navegacion.add(navegacion);
         }
    }


    /**
     * Returns the top entry without removing it, or null when the list is empty.
     */
    public static Navegacion Obtener_Ultimo_Elemento()
    {
        Navegacion Elemento=null;
        if (Array_Navegacion.size() > 0)
        {
            Elemento = Array_Navegacion.get(Array_Navegacion.size()-1);
        }

        return Elemento;
    }



   /**
    * Never removes the last remaining entry, so size 3 becomes 2, but size 1 stays 1.
    * intentaCerrarCamera runs before the removal, so it checks the entry that is about to be
    * popped.
    */
   public static void Eliminar_Ultimo_Elemento()
   {
   	// ¿Esta abierta la camara?, cerramos la camara por seguridad
   	intentaCerrarCamera();
   	Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:"+Almacen_Navegacion.Array_Navegacion.size());
        if (Array_Navegacion.size() > 1)
        {
            Array_Navegacion.remove(Array_Navegacion.size()-1);
        }
    }

    /**
     * Same as Eliminar_Ultimo_Elemento, except that a single remaining entry is also cleared, so
     * the list can reach size 0 here.
     */
    public static void Eliminar_Ultimo_Elemento_Forzado()
    {
        intentaCerrarCamera();
        Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:"+Almacen_Navegacion.Array_Navegacion.size());
        if (Array_Navegacion.size() > 1)
        {
            Array_Navegacion.remove(Array_Navegacion.size()-1);
        } else if (Array_Navegacion.size() == 1) {
            Almacen_Navegacion.Limpiar_Array();
        }
    }


    public static boolean tieneSoloUnElemento()
    {
        if (Array_Navegacion != null && Array_Navegacion.size() == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns true only for a size of 3 or more.
     */
    public static boolean tieneMasdeDosElementos()
    {
        if (Array_Navegacion != null && Array_Navegacion.size() > 2)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns true only for a size of 4 or more.
     */
    public static boolean tieneMasdeTresElementos()
    {
        if (Array_Navegacion != null && Array_Navegacion.size() > 3)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Returns the sole entry when the size is exactly 1, otherwise null.
     */
    public static Navegacion getNavegacionSiSoloUnElemento()
    {
        Navegacion navegacion = null;
        
        if (Array_Navegacion != null && Array_Navegacion.size() == 1)
        {
            navegacion = Array_Navegacion.get(0);
        }
        else
        {
            navegacion = null;
        }

        return navegacion;
    }


    /**
     * Does nothing when no view has focus. Errors, including a null activity, are printed and
     * ignored.
     */
    public static void hideKeyboard(Activity activity)
	{
		try{
			InputMethodManager in = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			View v = activity.getCurrentFocus();
			if (v != null){
				in.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    		}
			}catch(Exception e){e.printStackTrace();}

	}



    /**
     * With one entry that is not module 20, it resets the stack to module 20 when that module is
     * active; with one entry that is module 20, nothing happens. Otherwise it pops one entry and
     * shows the new top. With an empty list, nothing is popped and nothing is shown, because the
     * top is null.
     */
    public static void Back_Navegation_TRACK_TL()
    {
        hideKeyboard(MenuManager.getMe());
        // The bezel touch mode is used only with the side-menu template; every other template
        // disables touch opening. The same choice is repeated in each navigation method.
        if (TemplateType.esMenuLateral())
        {
        	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
        }
        else
        {
        	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
        }

        
        if (tieneSoloUnElemento() == true)
        {
            // The size was just checked to be 1, so the top entry here is never null.
            if (Obtener_Ultimo_Elemento().Modulo() != 20)
            {
                if ((Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()) == true))
                {
                    // muestraFragmentMenu clears the stack, so afterwards it holds only the module
                    // 20 entry.
                    muestraFragmentMenu(20,MenuManager.getMe());
                }
            }
        }
        else
        {
            Eliminar_Ultimo_Elemento();

            try{
            	if(Obtener_Ultimo_Elemento()!=null){
                Navegacion nav = Obtener_Ultimo_Elemento();
                // The module id is passed both as the module to show and, as a string, as the tag.
                ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo())); }
            }catch(Exception e){e.printStackTrace();}
    
        }
    }

    /**
     * Redisplays the current top without popping it. A lone module 20 entry is shown again. A lone
     * entry of any other module is replaced by module 20 when that module is active. A deeper
     * stack just shows its top. The outer catch swallows every error silently.
     */
    public static void Reload_Navegation_View()
    {
    	try{
    		hideKeyboard(MenuManager.getMe());
            Logger.debugSR1_Full("LOBBY", "Almacen_Navegacion: "+Almacen_Navegacion.Array_Navegacion.size(), "");
            if (TemplateType.esMenuLateral())
            {
            	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
            }
            else
            {
            	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
            }
            
            
            if (tieneSoloUnElemento() == true)
            {
                if (Obtener_Ultimo_Elemento().Modulo() == 20)
                {
                	Navegacion nav = Obtener_Ultimo_Elemento();
                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo())); 
                }
                else
                {
                    if ((Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()) == true))
                    {
                        muestraFragmentMenu(20, MenuManager.getMe());
                    }
                }
            }
            else
            {
                try
                {
                	if(Obtener_Ultimo_Elemento()!=null){
                    Navegacion nav = Obtener_Ultimo_Elemento();
                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo())); }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
    	}catch(Exception e){
    		
    	}
    	
    }

    /**
     * Back handling for a single entry: a lone module 20 entry, or a lone other entry when module
     * 20 is inactive, opens the exit confirmation. No dialog appears when the establishment
     * template is 5, so the stack stays as it is. A lone other entry with module 20 active resets
     * to module 20. With more entries, one is popped and the new top is shown.
     */
    public static void Back_Navegation_View()
    {
    	try{
    		hideKeyboard(MenuManager.getMe());

    		if (TemplateType.esMenuLateral())
                {
                	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
                }
                else
                {
                	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
                }


            if (tieneSoloUnElemento() == true)
            {
                if (Obtener_Ultimo_Elemento().Modulo() == 20)
                {
                	if(TemplateType.getTemplateEstablishment() != 5){
                		AlertSR1 dialog = new AlertSR1();
            		    TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
            		    parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
            		    parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
            		    String message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP");

               		    // Keys "1" and "2" carry the localized YES and NO labels for the two
               		    // buttons of the exit-type dialog.
               		    dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(),message, 0, 0,parametros_tree);
               			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                	}
               	}else{

                    if ((Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()) == true))
                    {
                        muestraFragmentMenu(20, MenuManager.getMe());
                    }
                    else
                    {
                   	 if(TemplateType.getTemplateEstablishment() != 5){
                   		 
                   		AlertSR1 dialog = new AlertSR1();
                		    TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
                		    parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                		    parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
                		    String message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP");

               		    dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(),message, 0, 0,parametros_tree);
               			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                   	 }
                    }
                }
            }
            else
            {
            	Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento");
                Eliminar_Ultimo_Elemento();

                try
                {
                	if(Obtener_Ultimo_Elemento()!=null){
                    Navegacion nav = Obtener_Ultimo_Elemento();
                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo())); }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
    	}catch(Exception e){
    		
    	}
    }

    /**
     * Back by two steps. Example: size 4 becomes 2 and size 3 becomes 1, then the new top is
     * shown. Size 1 opens the exit dialog. Size 2 pops once, down to 1. Size 0 shows nothing.
     */
    public static void Double_Back_Navegation_View()
    {
    	try{
    		hideKeyboard(MenuManager.getMe());
                if (TemplateType.esMenuLateral())
                {
                	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_BEZEL);
                }
                else
                {
                	Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(MenuDrawerManager.TOUCH_MODE_NONE);
                }

            // Both removals are safe here because the size is at least 3, and
            // Eliminar_Ultimo_Elemento keeps at least one entry anyway.
            if (tieneMasdeDosElementos() == true)
            {
                Eliminar_Ultimo_Elemento();
                Eliminar_Ultimo_Elemento();

                try
                {
                	if(Obtener_Ultimo_Elemento()!=null){
                    Navegacion nav = Obtener_Ultimo_Elemento();
                    
                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo())); 
                	}
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    
                }
            }
            else if (tieneSoloUnElemento() == true)
            {
            	// Unlike Back_Navegation_View, this dialog has no check on the establishment
            	// template, so it appears for template 5 as well.
            	AlertSR1 dialog = new AlertSR1();
    		    TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
    		    parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
    		    parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
    		    String message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP");

       		    dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(),message, 0, 0,parametros_tree);
       			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            else
            {
                // Reached at size 2 or 0. Size 2 drops to 1 and shows that entry; size 0 stays
                // empty and shows nothing.
                Eliminar_Ultimo_Elemento();

                try
                {
                	if(Obtener_Ultimo_Elemento()!=null){
                    Navegacion nav = Obtener_Ultimo_Elemento();
                    
                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo())); }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
    	}catch(Exception e){
    		
    	}
    }


    
    /**
     * Reads modulo, id and name from the JSON text. A parse error or a missing key throws inside
     * the try and is swallowed, so nothing is pushed or shown. When any of the three values is the
     * string "0", module 28 is pushed with no parameters. Otherwise module 201 is pushed, carrying
     * the three values under the keys module, name and id. Both branches show the pushed module
     * and set the menu state to 1.
     */
    public static void loadConcierge(int elem,Context Me, String json){
        try{
        JSONObject json_content = new JSONObject(json);
     	   String modulo = json_content.getString("modulo");
     	   String id = json_content.getString("id");
     	   String name = json_content.getString("name");
     	   Logger.debugSR1_Full("VIEW_CONCIERGE", "json: "+json, "");
     	   
     	   if (modulo==null || modulo.equals("0") || id == null || id.equals("0") || name == null || name.equals("0")) {
     		   TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
               Navegacion navegacion = new Navegacion(28, 0, parametros_tree);

               Almacen_Navegacion.Aniadir_Elemento(navegacion);

               ManagerInterno.show(28, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(28));
               MenuManager.mMenuState = 1;
     	   }else {
 			   TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

               parametros_tree.put("module",modulo);
               parametros_tree.put("name",name);
               parametros_tree.put("id",id);
               
               Navegacion navegacion = new Navegacion(201, 0, parametros_tree);

               Almacen_Navegacion.Aniadir_Elemento(navegacion);

               ManagerInterno.show(201, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(201));
               MenuManager.mMenuState = 1;
        	}
       

        } catch (Exception e) {
        } 
    }
    
    
    /**
     * Resets navigation to a single entry and shows it. Modules 34 and 24 are first swapped for
     * the module their redirect helpers return. The stack is cleared before the show call, so if
     * the show fails, for example because Me is not a FragmentActivity, the stack still holds only
     * the new entry. The exception is swallowed silently.
     */
    public static void muestraFragmentMenu(int elem, Context Me)
    {
    	try{
    		if(elem == 34){
    			elem = FuncionesCamera.redireccionFunPictures(Me);
    		}
    		if(elem == 24){
    			elem = UtilsMeetme.redireccionMeetme(Me);
    		}
    		Limpiar_Array();
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        Navegacion navegacion = new Navegacion(elem, 0, parametros_tree);
        // The module key is added after the Navegacion is built, through the same map reference
        // that was passed to it.
        parametros_tree.put("module",String.valueOf(elem));

            Aniadir_Elemento(navegacion);
        
        try
        {
            MenuManager.mMenuState = 1;
        }
        catch (Exception ex)
        {

            
        }

		ManagerInterno.getCurrentView();
		// Opening module 20 always starts its front page back at position 0.
		if(elem == 20){
			FragmentFrontPage.position_general_frontpage_full_screen = 0;
		}
        
        int position = 0;
        Logger.debugSR1_Full("PRUEBA_JSON", "muestraFragmentMenu elem: "+elem, "");
   		ManagerInterno.show(elem, ((FragmentActivity) Me).getSupportFragmentManager(), 10, position,String.valueOf(elem));
        }catch(Exception e){
        }
    }

    
    /**
     * Closes the camera only when the top entry is module 106 and at least two entries exist, so a
     * lone module 106 entry is left open. Errors are printed and ignored.
     */
    public static void intentaCerrarCamera(){
    	// Si estamos en el modulo camera esta abierta la camara
    	try{
    		if (Array_Navegacion.size() > 1)
            {
            	Navegacion nav = Array_Navegacion.get(Array_Navegacion.size()-1);
                if ( nav.Modulo() == 106) {
                	// cerramos por seguridad
                	CameraUtils.cierraCamara();
                }
            }
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    }

    
}
