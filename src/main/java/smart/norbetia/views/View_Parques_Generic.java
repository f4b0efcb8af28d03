/*
 * Builds a full-screen panel that absorbs taps and nests the caller's content inside two margin
 * layers and a vertical ScrollView, and it also sets the whole-screen background image.
 * LoadBackgroundGenericPanel_Scroll creates the views from the outside in but attaches them
 * inner-first, and returns the root unattached for the caller to place. container only supplies
 * the Context.
 */
package smart.norbetia.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;

public class View_Parques_Generic {


    /*************************************************************************************************************************************************************
     *
     * GenericPanelNormal
     *
     *******************************************************************************************************************************************************/

    public static View LoadBackgroundGenericPanel_Scroll(ViewGroup container, LinearLayout Layout_Fondo){
        // Layout_Fondo ends up as the only child of a wrapper inside the ScrollView, so it must
        // not already have a parent. Its own layout params are left as the caller set them.
        Context context = container.getContext();

        /*****************************************************************************
         *
         * LAYOUT PPADRE Y SUS CHILD
         *
         *******************************************************************************/
        LinearLayout Layout_root = new LinearLayout(context);
        // The root fills its parent, so its empty click listener catches taps across the whole
        // panel area.
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // Consume los clics para que no lleguen a las vistas de debajo
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        /*****************************************************************************
         *
         * MARGENES DE LOS FONDOS
         *
         *******************************************************************************/
        int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
        int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
        int height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);
        /*****************************************************************************
         *
         * LAYOUT FONDO PANEL ARCHIVOS LISTADOS
         *
         *******************************************************************************/
        LinearLayout Layout_FondoPanel = new LinearLayout(context);
        // The outer panel is inset from the root by the width margin on the left and right and by
        // the height margin on the top and bottom.
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);
        /*****************************************************************************
         *
         * SEGUNDO LAYOUT DEL FONDO PANEL ARCHIVOS LISTADOS
         *
         *******************************************************************************/
        LinearLayout Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The second layer adds the inner margins, so on each side the content is inset by the sum
        // of both layers' margins.
        lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel, width_park_margen_panel, height_park_margen_panel_down);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
        /*****************************************************************************
         *
         * DIMENSIONES DEL FONDO DE MAPA NORMAL
         *
         *******************************************************************************/
        int width_panel_map = Utils.getWidthPanelMap(context);
        int height_panel_map = Utils.getHeightPanelMap(context);
        /*****************************************************************************
         *
         * ScrollView GENERAL DE LA SECCION
         *
         *******************************************************************************/
        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The scroll bar is hidden, but scrolling itself still works.
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);

        // Views are attached inner-first: the ScrollView into the inner layer, that layer into the
        // outer panel, and the panel into the root.
        Layout_FondoPanelMargin.addView(ScrollView_General);

        Layout_FondoPanel.addView(Layout_FondoPanelMargin);

        Layout_root.addView(Layout_FondoPanel);

        /*****************************************************************************
         *
         * LAYOUT CONTENIDO DEL SCROLL
         *
         *******************************************************************************/
        LinearLayout Layout_Fondo1 = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This vertical wrapper is the ScrollView's single direct child, which ScrollView
        // requires, and the caller's layout goes inside it.
        Layout_Fondo1.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo1.setLayoutParams(lp_Layout_Fondo);
        // Paints the whole-screen background through the side menu manager using the image key
        // MAIN_BACKGROUND_LIST_MAP_IMAGE. This happens on every call and is not tied to the views
        // returned.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LIST_MAP_IMAGE");

        Layout_Fondo1.addView(Layout_Fondo);
        ScrollView_General.addView(Layout_Fondo1);


        // The returned root is not attached to container.
        return Layout_root;
    }
}
