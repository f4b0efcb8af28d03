/*
 * Opens the internal-manager screen 59 for a front-page module and item by pushing a navigation
 * entry with their ids and then showing that screen; module numbers outside 3 to 9 do nothing.
 */
package smart.norbetia.newfragments;

import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Navegacion;

public class Open_View_From_FrontPage {



    public static void CargarItem(int modulo, int item) {

        // Modules 3 through 9 all take the same generic path; any other value is ignored.
        switch (modulo) {
            case 3:
                load_modulo_generico(modulo, item);
                break;

            case 4:
                load_modulo_generico(modulo, item);
                break;

            case 5:
                load_modulo_generico(modulo, item);
                break;

            case 6:
                load_modulo_generico(modulo, item);
                break;

            case 7:
                load_modulo_generico(modulo, item);
                break;

            case 8:
                load_modulo_generico(modulo, item);
                break;

            case 9:
                load_modulo_generico(modulo, item);
                break;
        }

    }

    public static void load_modulo_generico(int modulo, int item) {

        // All values are stored as strings and "map" is always "1"; for modulo 4 and item 2 the
        // map holds item=2, map=1, module=4 in key order.
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", String.valueOf(modulo));
        parametros_tree.put("item", String.valueOf(item));
        parametros_tree.put("map", String.valueOf(1));

        // The entry is added before show is called, the order the fragments in this package rely
        // on when they read the last element in onCreateView.
        Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        //Llama al modulo de manager interno
        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));

    }
}
