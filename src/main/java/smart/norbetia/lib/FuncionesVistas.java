/*
 * Fixes the active view variant as VISTA_SR1_1 and maps the variant to a crop type for the
 * side-menu photo.
 */
package smart.norbetia.lib;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class FuncionesVistas {

    public static int VISTA_SR1_0 = 0;
    public static int VISTA_SR1_1 = 1;

    public static int getVista() {
        int vista_act = VISTA_SR1_1;
        return vista_act;
    }
    
    /**
     * Returns 2 for VISTA_SR1_0 and 5 otherwise; since getVista returns VISTA_SR1_1, the result is
     * 5.
     */
    public static int getTipoCropFotoMenuLateral() {
    	int vista_act = FuncionesVistas.getVista();
    	int tipo_crop;
        if (vista_act == FuncionesVistas.VISTA_SR1_0) {
        	tipo_crop= 2;
        } else {
        	tipo_crop= 5;
        }
        return tipo_crop;
    }
  

   
}
