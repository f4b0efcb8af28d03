/*
 * Opens the detail view for a map point id of the form "item" or "item-catalogItem". Gestion_Mapa
 * splits the id, resolves the item's module through Funciones_Utilidades and hands off to
 * CargarVentanaDetalle. That method chooses by establishment template: either it pushes a
 * navigation entry onto Almacen_Navegacion and shows it through ManagerInterno, or it opens a
 * FragmentDialog_GenericDetail fed a JSON string.
 */
package smart.norbetia.visioglobe;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;
import smart.norbetia.templates.TemplateType;

@SuppressWarnings("all") public class Funciones_Visioglobe 
{
	public static void Gestion_Mapa(String id_punto)
	{
		//cogemos el primero en todos los casos
		if(id_punto.length()>0)
			try
			{
				// Only the part before the first "-" identifies the item; if no module is found,
				// nothing opens.
				String value_modulo = Funciones_Utilidades.OtbenerModuloForItem(id_punto.split("-")[0]);
				if(value_modulo!=null)
				{
				    if(id_punto.contains("-"))
				    {
				    	// For "12-7", item is "12" and item_catalogo is "7". An id like "12-"
				    	// splits to one element, so index 1 throws, the exception is swallowed
				    	// below and nothing opens.
				    	CargarVentanaDetalle(value_modulo,id_punto.split("-")[0],id_punto.split("-")[1]);
				    }
				    else
				    {
				        //solo se abre el detalle si el punto es numerico
				        Integer.valueOf(id_punto.split("-")[0]);
				        // Reached only when the Integer.valueOf above did not throw, so an id such
				        // as "abc" ends in the silent catch.
				        CargarVentanaDetalle(value_modulo,id_punto.split("-")[0],null);
				    }
				}   	
			}
			catch(Exception e)
			{
				
			}   			
	}
	
	@SuppressWarnings("unused")
	public static void CargarVentanaDetalle(String module,String item,String item_catalogo)
	{
		int id_Template = TemplateType.getTemplateEstablishment();
	   	switch(id_Template)
		{
		// Template 4 ignores item_catalogo and uses the same value 59 for both the stored
		// Navegacion and the ManagerInterno.show call.
		case 4:
			
			TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
	    	parametros_tree.put("module", module);
	    	parametros_tree.put("item", item);
	    	parametros_tree.put("map", String.valueOf(0));
	    	Navegacion navegacion = new Navegacion(59,0,parametros_tree);
	    	// The entry is added before the screen is shown, so the navigation history already
	    	// holds it when the screen appears.
	    	Almacen_Navegacion.Aniadir_Elemento(navegacion);
	    	
	    	ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(59));
            
			break;
		case 5:
			
	    	
			FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
			JSONObject json_dialog = new JSONObject();
			
			try 
			{
				json_dialog.put("module",module);
				json_dialog.put("item",item);
				
				// item_catalogo is sent only when present; templates other than 4 and 5 open
				// nothing at all.
				if(item_catalogo!=null)
					json_dialog.put("item_catalogo",item_catalogo);
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}					
			
			mGenericFragment.setContext(MenuManager.getMe());
			mGenericFragment.setInfo(json_dialog.toString());
			mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");	
			
			break;
		}
	}
}
