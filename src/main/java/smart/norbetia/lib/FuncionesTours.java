/*
 * Opens screen 202 for a module item. The item's cmsModule and id become the module and service
 * parameters of a navigation entry, which is appended before the screen is shown.
 */
package smart.norbetia.lib;

import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;

public class FuncionesTours {

    public static void loadInfoItinerary(Modulo_Generico modulo_Generico){
        try {
            // A null argument or any other failure is swallowed before navigation changes.
            Logger.debugSR1_Full("VIEW_TOURS", "loadInfoItinerary getcmsModule: "+modulo_Generico.getcmsModule(), "");

            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("module", String.valueOf(modulo_Generico.getcmsModule()));
            parametros_tree.put("service", String.valueOf(modulo_Generico.getid_Item()));
            Navegacion navegacion = new Navegacion(202, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(202, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(202));
        }catch (Exception e){

        }
    }
}
