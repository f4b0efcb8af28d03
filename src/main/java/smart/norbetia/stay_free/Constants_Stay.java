/*
 * Holds shared colour values and preference key names for the stay screens. Color.rgb builds fully
 * opaque colours, so these carry alpha 255.
 */
package smart.norbetia.stay_free;

import android.graphics.Color;

public class Constants_Stay {
    /**
     * Constantes COLOR
     *
     **/
    public static int color_background_faldon_rojo = Color.rgb (181, 78, 68);
    public static int color_background_faldon_turquesa = Color.rgb (52, 150, 161);
    public static int color_background_faldon_morado = Color.rgb (117, 40, 104);


    //Shareference inicial
    public static String SHAREPREFERENCES_INICIAL_APP = "SHAREPREFERENCES_INICIAL_APP";
    public static String SHAREPREFERENCES_INICIAL_LOCATION = "SHAREPREFERENCES_INICIAL_LOCATION";


}
