/*
 * Wraps a layout supplied by the caller in a full-size root that absorbs taps, for use as the top
 * view of a screen. The container only supplies the Context and is never attached to.
 */
package smart.norbetia.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class View_Generic {

    /*************************************************************************************************************************************************************
     * NORMAL LAYOUT
     *******************************************************************************************************************************************************/
    public static View Cargar_Template_Primary_Layout(ViewGroup container, LinearLayout Layout){

        // container must be non-null; only its Context is used, and nothing is ever added to it.
        Context context = container.getContext();

        /*****************************************************************************
         *
         * CARGAR LAYOUT PADRE
         *
         *******************************************************************************/
        LinearLayout Layout_root = new LinearLayout(context);
        // The root fills its parent, so the tap-absorbing area covers the whole available space.
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        /*****************************************************************************
         *
         * LAYOUT DE FONDO
         *
         *******************************************************************************/
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Any layout params already set on Layout are replaced with MATCH_PARENT in both
        // directions. Layout must not already have a parent, because addView throws
        // IllegalStateException for a child that has one.
        Layout.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout);

        // Consume los clics para que no lleguen a las vistas de debajo
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // The root is returned without being attached anywhere; attaching it is the caller's job.
        return Layout_root;

    }

}
