/*
 * Builds a full-screen touch lobby for a module's activities as three side-by-side columns: a side
 * panel with navigation, image, title and optional category buttons; a week column of day buttons;
 * and a scrolling list of events. Cargar_InfoModuloActividades_Lobby_Touch builds the columns and
 * calls LoadInfoItem_Lobby_Touch for the first category. That method fills the week column and
 * calls LoadInfoDay_Lobby_Touch for the first day, which fills the event list. Each button group
 * keeps its selection state in local lists that its click listeners capture. Every view uses
 * MenuManager.getMe() as its context.
 */
package smart.norbetia.template.lobby_Touch;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Calendar_Fecha_Extend;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.FragmentDialog_ActivityDetail;

/**
 * Holds only static builders and no fields, so each call builds a fresh, independent view tree
 * with its own selection state.
 */
public class View_Actividades_Lobby_Touch {

    /**
     * Returns a detached horizontal container that the caller must attach. Category selection
     * starts with the first category and its first day already loaded. With an empty category list
     * it falls back to the first item's category. Errors in the image, title and category sections
     * are caught, so a failure there drops only that part of the screen.
     */
    public static View Cargar_InfoModuloActividades_Lobby_Touch (ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,
                                                                 ArrayList<Categories_Modulo> Obtener_Categorias_Modulo) {

        // Root row whose children are added in a fixed order: side panel, week column, then the
        // margined content area. Their widths are meant to add up to the device width.
        LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
        // MATCH_PARENT on both axes makes the root take the full size of whatever parent the
        // caller adds it to.
        LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container.setLayoutParams(lp_Layout_Container);
        /* Fondo */
        Funciones_Utilidades.Obtener_Image_Template(
                MenuManager.getMe(),
                Layout_Container,
                2,
                "LOBBY_ACTIVITY_BACKGROUND_IMAGEN",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
                Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        /*****************************************Menu lateral izquierdo*****************************************/

        int tamanio_ancho_menu_lateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        // Side panel width is 18.22% of the device width; on a 1920 px screen that is (int)
        // 349.824 = 349 px.
        LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
        // Added before any of its children, so it stays first in the root row even if a later step
        // in this method fails.
        Layout_Container.addView(Layout_Menu_Lateral);
        /*Fondo*/
        Funciones_Utilidades.Obtener_Image_Template(
                MenuManager.getMe(),
                Layout_Menu_Lateral,
                2,
                "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
                tamanio_ancho_menu_lateral,Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // Navigation bar is as wide as the panel and 10% of the device height tall, for example
        // 108 px on a 1080 px screen.
        Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));


        /*Imagen*/
        try
        {
            // Fresh id shared by the photo view and the animation call below, which links the two
            // by this number.
            int id_elemento = Utils.getNumberId();
            // The literal 10 is also passed to ObtenerNombreModulo and
            // Obtener_Fechas_Calendario_Modulo_Category, so all three calls must agree on it. A
            // result of -1 selects the default image branch.
            int id_imagen = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, 10);

            if (id_imagen != -1)
            {
                // Square photo at 60% of the panel width with a 20% value as the third size
                // argument; for a 349 px panel these are 209 and 69.
                Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral * 0.6), (int)(tamanio_ancho_menu_lateral * 0.6), (int)(tamanio_ancho_menu_lateral * 0.2), String.valueOf(id_imagen),id_elemento));
            }
            else
            {
                // Same sizes as the branch above, but with the image id resolved from the
                // "DEFAULT_ACTIVITY_IMAGE" key.
                Layout_Menu_Lateral.addView(
                        Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch(
                                (int)(tamanio_ancho_menu_lateral * 0.6),
                                (int)(tamanio_ancho_menu_lateral * 0.6),
                                (int)(tamanio_ancho_menu_lateral * 0.2),
                                Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_ACTIVITY_IMAGE")
                        ,id_elemento));
            }
            // Runs after the photo view has been built with id_elemento. The panel width is passed
            // as the last argument.
            Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(),id_elemento,0,300, tamanio_ancho_menu_lateral);
        } catch (Exception e) { Logger.debugSR1_Full("LOBBY", "Error imagen", ""); }

        /*Titulo Modulo*/
        int margen_titulo = (int) (tamanio_ancho_menu_lateral * 0.1);
        // Title width is 80% of the panel, with 10% margins on both sides; for 349 px that gives
        // 34 + 279 + 34 = 347 px, so it fits.
        int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral * 0.8);
        try
        {
            // A vertical gap of 1% of the device height, 10 px on a 1080 px screen.
            int margen_alto_Description= (int) (Utils.getHeightDevice(MenuManager.getMe())* 0.01);
            Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(
                    ancho_tamanio_titulo,
                    margen_titulo, 0,
                    margen_titulo,
                    margen_alto_Description,
                    "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT",
                    Funciones_Utilidades.ObtenerNombreModulo(10, MenuManager.getMe())));

        } catch (Exception e) { Logger.debugSR1_Full("LOBBY", "Error titulo", ""); }

        // Margin of 4.16% of the width, (int) 79.872 = 79 px at 1920 px. It is applied to the
        // left, top and right of the content area.
        int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
        // Same fraction as the side panel, so both narrow columns come out the same width.
        int tamanio_ancho_menu_week = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        // Remaining width for the content area. At 1920 px: 1920 - (2*79 + 349 + 349) = 1064. The
        // root row then holds 349 + 349 + 79 + 1064 + 79 = 1920 px.
        int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe()) - (margen * 2 + tamanio_ancho_menu_lateral + tamanio_ancho_menu_week);
        // Only one margin is subtracted, because the content area has a top margin but no bottom
        // margin; at 1080 px height this gives 1001 px.
        int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - (margen);
        // Category buttons reuse the title's 80% width and 10% margin so they line up with the
        // title.
        int ancho_buttom_category= (int) (tamanio_ancho_menu_lateral * 0.8);
        int margen_buttom_category= (int) (tamanio_ancho_menu_lateral * 0.1);
        int marge_alto_buttom_category= (int) (Utils.getHeightDevice(MenuManager.getMe())* 0.01);


        /*****************************************Menu semana*****************************************/

        /*Layout*/
        LinearLayout Layout_Menu_Week= new LinearLayout(MenuManager.getMe());
        // MATCH_PARENT height fills the root row from top to bottom; the day buttons are stacked
        // inside it.
        LinearLayout.LayoutParams lp_Layout_Menu_Week = new LinearLayout.LayoutParams(tamanio_ancho_menu_week, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Menu_Week.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Week.setLayoutParams(lp_Layout_Menu_Week);
        // Added second, placing the week column between the side panel and the content area.
        Layout_Container.addView(Layout_Menu_Week);
        /*Fondo*/
        Funciones_Utilidades.Obtener_Image_Template(
                MenuManager.getMe(),
                Layout_Menu_Week,
                2,
                "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
                tamanio_ancho_menu_week, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
        // Content area with a fixed size; the ScrollView inside it scrolls when the events are
        // taller than this.
        LinearLayout Layout_Info_Margen= new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Info_Margen = new LinearLayout.LayoutParams(tamanio_ancho_container, tamanio_alto_container);
        // No bottom margin, to match the single margin subtracted when computing
        // tamanio_alto_container.
        lp_Layout_Info_Margen.setMargins(margen, margen, margen,0);
        Layout_Info_Margen.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Margen.setLayoutParams(lp_Layout_Info_Margen);
        Layout_Container.addView(Layout_Info_Margen);

        // Scrolls the event list; LoadInfoDay_Lobby_Touch refills its inner layout on every day
        // change.
        ScrollView ScrollView_Item_Actividades = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams lp_ScrollView_Item_Actividades= new FrameLayout.LayoutParams(tamanio_ancho_container, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_Item_Actividades.setLayoutParams(lp_ScrollView_Item_Actividades);
        // The scroll bar is hidden, but the ScrollView still scrolls by touch.
        ScrollView_Item_Actividades.setVerticalScrollBarEnabled(false);
        Layout_Info_Margen.addView(ScrollView_Item_Actividades);

        // WRAP_CONTENT height lets this column grow with its rows, which is what lets the
        // ScrollView scroll.
        LinearLayout Layout_Info_Generic= new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
        // A ScrollView may hold only one direct child, so every event row goes into this layout
        // and not into the ScrollView itself.
        ScrollView_Item_Actividades.addView(Layout_Info_Generic);

        /*Si es diferente de null, y es mayor a cero el arraycategorias recibido*/
        if (Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0)
        {
            // Written in the loop but not read anywhere in this method.
            ArrayList<Integer>identificadores = new ArrayList<>();
            // View_true, View_false and LinearLayout_button are filled together in each loop pass,
            // so index j refers to the same category in all three.
            final ArrayList<View>View_true = new ArrayList<>();
            final ArrayList<View>View_false = new ArrayList<>();
            final ArrayList<LinearLayout>LinearLayout_button = new ArrayList<>();
            // Ids of buttons that have ever been shown as selected. Entries are added on every
            // click and never removed.
            final ArrayList<Integer>identificadores_true = new ArrayList<>();

            /* Si es mayor a uno */
            if (Obtener_Categorias_Modulo.size()>1)
            {
                // Any exception ends the loop silently. Buttons already added stay, and the later
                // ones are never created.
                try
                {

                    for (int i=0; i < Obtener_Categorias_Modulo.size(); i++)
                    {
                        // Unique id per button; the click reset loop matches buttons by this
                        // value.
                        final int identificador=Utils.getNumberId();
                        identificadores.add(i,identificador);
                        final LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
                        LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(ancho_buttom_category, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Layout_Button.setGravity(Gravity.CENTER);
                        Layout_Button.setId(identificador);
                        Layout_Button.setOrientation(LinearLayout.VERTICAL);
                        Layout_Button.setLayoutParams(lp_Layout_Button);
                        // Buttons go below the title in category order.
                        Layout_Menu_Lateral.addView(Layout_Button);
                        LinearLayout_button.add(Layout_Button);

                        // Both the selected and unselected versions are built up front, so a click
                        // only swaps child views. Obtener_Todos_Item_Modulo.get(0) throws on an
                        // empty item list, and the catch then ends the whole loop.
                        View_true.add(Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_buttom_category, marge_alto_buttom_category, margen_buttom_category, Obtener_Categorias_Modulo.get(i).getName_category(),Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid_categoria(),Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(), true, Layout_Button));
                        View_false.add(Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_buttom_category, marge_alto_buttom_category, margen_buttom_category, Obtener_Categorias_Modulo.get(i).getName_category(),Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid_categoria(),Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(), false, Layout_Button));
                        // A final copy of i is needed because the anonymous listener cannot
                        // capture the changing loop variable.
                        final int pos = i;
                        Layout_Button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                                // Resets every button whose id was ever recorded as selected back
                                // to its unselected view. This turns off the previous selection
                                // without tracking which single button was active.
                                for (int i = 0; i < identificadores_true.size(); i++) {
                                    for (int j = 0; j < LinearLayout_button.size(); j++) {

                                        if (LinearLayout_button.get(j).getId() == identificadores_true.get(i).intValue()) {

                                            // Removing the children first keeps exactly one child
                                            // in the button; without this, addView would stack the
                                            // new view under the old one.
                                            LinearLayout_button.get(j).removeAllViewsInLayout();
                                            LinearLayout_button.get(j).addView(View_false.get(j));
                                        }
                                    }
                                }

                                    // Runs after the reset loop. If the clicked button was already
                                    // selected, the reset turns it off and this line turns it back
                                    // on.
                                    Layout_Button.removeAllViewsInLayout();
                                    Layout_Button.addView(View_true.get(pos));
                                    identificadores_true.add(Layout_Button.getId());
                                    // A cargar los Items
                                    LoadInfoItem_Lobby_Touch(Layout_Menu_Week, Layout_Info_Generic, Obtener_Categorias_Modulo.get(pos).getid_categoria());
                            }

                            });

                        /* Formato por default que tendra el boton fue valor 0 (item selecionado por default) */
                        if (i == 0)
                            {
                            // The first category starts selected and its days load while the loop
                            // is still running, before the other buttons exist.
                            Layout_Button.addView(View_true.get(i));
                            identificadores_true.add(Layout_Button.getId());
                            LoadInfoItem_Lobby_Touch(Layout_Menu_Week, Layout_Info_Generic, Obtener_Categorias_Modulo.get(0).getid_categoria());

                            }
                            else
                            {

                            // Every other category starts unselected.
                            Layout_Button.addView(View_false.get(i));

                            }
                    }
                }catch (Exception e){}
            }
            else if (Obtener_Categorias_Modulo.size() == 1)
            {
                // With exactly one category no buttons are drawn, and its days are loaded
                // directly.
                Logger.debugSR1_Full("LOBBY", "HAY 1 CATEGORIA: ", "");
                try{

                    LoadInfoItem_Lobby_Touch(Layout_Menu_Week,Layout_Info_Generic, Obtener_Categorias_Modulo.get(0).getid_categoria());
                }catch (Exception e){}
            }
        }
        else
        {
            try
            {
                // A null item list throws here and is ignored, leaving the week column and event
                // list empty.
                if (Obtener_Todos_Item_Modulo.size() > 0)
                {
                    Logger.debugSR1_Full("LOBBY","NO HAY CATEGORIAS: ", "");
                    // Uses the first item's own category id, because no category list is
                    // available.
                    LoadInfoItem_Lobby_Touch(Layout_Menu_Week,Layout_Info_Generic, Obtener_Todos_Item_Modulo.get(0).getid_Categoria());
                }
            }catch (Exception e){}
        }

        // The returned tree is not attached to anything yet; the caller has to add it to a parent.
        return Layout_Container;
    }

    /**
     * Carga los dias de la categoria en el menu semanal y muestra la informacion del primero
     */
    public static void LoadInfoItem_Lobby_Touch(final LinearLayout Layout_Menu_Week, final LinearLayout Layout_Info_Generic, final int item) {

        // Both layouts are cleared first, so calling this again for another category replaces the
        // days and events instead of adding to them. An empty calendar list leaves both empty.
        Layout_Menu_Week.removeAllViewsInLayout();
        Layout_Info_Generic.removeAllViewsInLayout();

        // One entry per day of the given category. The entry at index 0 is the day selected by
        // default.
        final ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, item, MenuManager.getMe());
        // Day buttons are as wide as the week column (18.22% of the width) and 14% of the height
        // tall, for example 349 x 151 px on a 1920 x 1080 screen.
        int ancho_boton = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822 );
        int alto_boton = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.14 );

        // Separator thickness is 0.3% of the height; any height under 334 px truncates this to 0,
        // so the next check raises it to 1 px so the line stays visible.
        int alto_line_sepration= (int) (Utils.getHeightDevice(MenuManager.getMe())* 0.003);
        if (alto_line_sepration==0){
            alto_line_sepration=1;
        }

        // These lists follow the same selection pattern as the category buttons but are local to
        // this call, so each category gets its own day selection state.
        final ArrayList<Integer>identificadores = new ArrayList<>();
        final ArrayList<View>View_true = new ArrayList<>();
        final ArrayList<View>View_false = new ArrayList<>();
        final ArrayList<LinearLayout>LinearLayout_button = new ArrayList<>();
        final ArrayList<Integer>identificadores_true = new ArrayList<>();

        for (int  i =0; i < ArrayListCalendar_Fecha_Extend.size(); i++)
        {
            final int identificador=Utils.getNumberId();
            identificadores.add(i,identificador);
            final LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(ancho_boton, alto_boton);
            Layout_Button.setGravity(Gravity.CENTER);
            Layout_Button.setId(identificador);
            Layout_Button.setOrientation(LinearLayout.VERTICAL);
            Layout_Button.setLayoutParams(lp_Layout_Button);
            // Each day button is followed by a separator, so with 7 days the column holds 14
            // children, including a separator after the last day.
            Layout_Menu_Week.addView(Layout_Button);
            LinearLayout_button.add(Layout_Button);

            // The button's own id is passed to the day view as well, so the button and both of its
            // day views carry the same id.
            View_true.add(getViewContainerDay_Lobby_Touch(ancho_boton, alto_boton, true, ArrayListCalendar_Fecha_Extend.get(i).getfecha() ,identificador));
            View_false.add(getViewContainerDay_Lobby_Touch(ancho_boton, alto_boton, false, ArrayListCalendar_Fecha_Extend.get(i).getfecha() ,identificador));

            // A final copy of i, so the listener opens the day it was created for.
            final int pos = i;
            Layout_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Same reset as the category buttons: every recorded day button gets its
                    // unselected view back before the clicked one is marked.
                    for (int i = 0; i < identificadores_true.size(); i++)
                    {
                        for (int j = 0; j < LinearLayout_button.size(); j++)
                        {
                            if (LinearLayout_button.get(j).getId() == identificadores_true.get(i).intValue())
                            {
                                LinearLayout_button.get(j).removeAllViewsInLayout();
                                LinearLayout_button.get(j).addView(View_false.get(j));
                            }
                        }
                    }

                    // Only the clicked button receives its selected view; its id is recorded so
                    // the next click can reset it.
                    Layout_Button.removeAllViewsInLayout();
                    Layout_Button.addView(View_true.get(pos));
                    identificadores_true.add(Layout_Button.getId());
                    //Info del dia
                    LoadInfoDay_Lobby_Touch(Layout_Info_Generic, ArrayListCalendar_Fecha_Extend.get(pos));
                }
            });


            /* Formato por default que tendra el boton fue valor 0 (item selecionado por default) */
            if (i == 0){
                // The first day starts selected and its events are shown at once, so the content
                // area is never blank after loading a category that has days.
                Layout_Button.addView(View_true.get(i));
                identificadores_true.add(Layout_Button.getId());
                //Info del dia
                LoadInfoDay_Lobby_Touch(Layout_Info_Generic, ArrayListCalendar_Fecha_Extend.get(i));
            }
            else
                Layout_Button.addView(View_false.get(i));
            // The separator view is built by Funciones_Lobby_Touch from the given key, at the
            // button width and the thickness computed above.
            Layout_Menu_Week.addView(Funciones_Lobby_Touch.getLineSeparation_Lobby_Touch(ancho_boton, alto_line_sepration, "LOBBY_ACTIVITY_MENU_WEEK_SEPARATION_DAY_IMAGE"));
        }
    }

    /**
     * Fills the content area with one clickable row per time slot of the given day. getName,
     * getHoras_Final, getItem and getCategory are read at the same index as getHoras, so each must
     * have at least as many entries. Clicking a row opens FragmentDialog_ActivityDetail with that
     * row's data.
     */
    public static void LoadInfoDay_Lobby_Touch(LinearLayout Layout_Info_Generic, final Calendar_Fecha_Extend calendar_Fecha_Extend) {

        // Removes the previous day's rows, so switching days never mixes events from two days.
        Layout_Info_Generic.removeAllViewsInLayout();

        // Rows are 54.68% of the width and 11.11% of the height, for example 1049 x 119 px at 1920
        // x 1080. That is slightly narrower than the 1064 px content area.
        int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.5468);
        int alto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
        int i1 = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.002);;

        for (int j = 0; j < calendar_Fecha_Extend.getHoras().size(); j++)
        {
            // A per-row id, passed both to the row view and to the fade animation.
            int id_element = Utils.getNumberId();
            final int pos = j;
            // Rows are always built unselected; the event list has no selection state.
            View view = Funciones_Lobby_Touch.getViewContainerEvent_Lobby_Touch(ancho, alto ,calendar_Fecha_Extend.getName().get(j),calendar_Fecha_Extend.getHoras().get(j),calendar_Fecha_Extend.getHoras_Final().get(j), false, id_element);
            // The fade runs only on API 21 or later; on older versions the rows appear without it.
            // The last argument grows by 50 per row (0, 50, 100, ...).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                Animation_Custom.StartAnimationItemFade(MenuManager.getMe(),id_element,200, pos*50);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {


                    FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();

                    // Every value is stored as a string, including the module id and the times, so
                    // the dialog receives a JSON object whose values are all strings.
                    JSONObject json_dialog = new JSONObject();

                    // A JSONException is only printed, and the dialog still opens with whatever
                    // keys were added before the failure.
                    try {
                        json_dialog.put("module", String.valueOf(calendar_Fecha_Extend.getid_Modulo()));
                        json_dialog.put("item", String.valueOf(calendar_Fecha_Extend.getItem().get(pos)));
                        json_dialog.put("hora", String.valueOf(calendar_Fecha_Extend.getHoras().get(pos)));
                        json_dialog.put("hora_Final", String.valueOf(calendar_Fecha_Extend.getHoras_Final().get(pos)));
                        json_dialog.put("fecha", String.valueOf(calendar_Fecha_Extend.getfecha()));
                        json_dialog.put("name", String.valueOf(calendar_Fecha_Extend.getName().get(pos)));
                        json_dialog.put("category", String.valueOf(calendar_Fecha_Extend.getCategory().get(pos)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Context and info are set before show, so they are in place when the fragment
                    // manager displays the dialog.
                    mActivityFragment.setContext(MenuManager.getMe());
                    mActivityFragment.setInfo(json_dialog.toString());
                    // Uses the shared fragment manager from MenuManager with the tag "tag".
                    mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");

                }
            });


            // Rows are added in the order of getHoras, and the fade argument uses the same order.
            Layout_Info_Generic.addView(view);
        }
    }

    /***
     * Crea la vista de un elemento que representa un Dia
     */
    public static View getViewContainerDay_Lobby_Touch (int ancho, int alto, boolean pulsado, String day, int identificador)
    {

        // Fixed-size background that fills the whole button. It takes the caller's id, so it
        // matches the button that will hold it.
        LinearLayout Layout_Container_Fondo_Day = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Day = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_Day.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Day.setId(identificador);
        Layout_Container_Fondo_Day.setLayoutParams(lp_Layout_Container_Fondo_Day);

        // Inner layout that wraps the day text and, when selected, the check image, kept centered
        // by the outer gravity.
        LinearLayout Layout_Container_Info_Day = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Info_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Info_Day.setGravity(Gravity.CENTER);
        Layout_Container_Info_Day.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Info_Day.setLayoutParams(lp_Layout_Container_Info_Day);
        Layout_Container_Fondo_Day.addView(Layout_Container_Info_Day);

        // A gap under the day text of 0.8% of the height (8 px at 1080 px), separating it from the
        // check image.
        int margen_bottom = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.008);

        TextView TextView_Day = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_TextView_Day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Day.setMargins(0, 0, 0, margen_bottom);
        TextView_Day.setLayoutParams(lp_TextView_Day);
        Layout_Container_Info_Day.addView(TextView_Day);

        // The selected version uses its own background and font keys and adds a check image; the
        // unselected version uses the plain keys and has no check image.
        if (pulsado)
        {
            /*Fondo*/
            Funciones_Utilidades.Obtener_Image_Template(
                    MenuManager.getMe(),
                    Layout_Container_Fondo_Day,
                    2,
                    "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
                    ancho, alto, 0, 0);
            /*Texto Dia*/
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Lobby_Touch.Formatear_Fecha_Actividades_Lobby_Touch(day, FuncionesLanguages.language_establecido_selector), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0,0);

            // Square check image, 1.4% of the width per side, for example 26 px on a 1920 px
            // screen.
            int ancho_imagen_check = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.014);
            CacheImageView Imagen_Check = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Imagen_Check = new LinearLayout.LayoutParams(ancho_imagen_check, ancho_imagen_check);
            lp_Imagen_Check.setMargins(0, 0, 0, 0);
            Imagen_Check.setLayoutParams(lp_Imagen_Check);
            Imagen_Check.setAdjustViewBounds(true);
            Layout_Container_Info_Day.addView(Imagen_Check);
            /*Imagen de Fondo Check*/
            Funciones_Utilidades.Obtener_Image_Template_Plus(
                    MenuManager.getMe(),
                    Imagen_Check,
                    8,
                    "LOBBY_ACTIVITY_MENU_WEEK_CHECK_ADD_IMAGE",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
                    ancho_imagen_check,ancho_imagen_check, 0, 0, 3);
        }
        else
        {
            /*Fondo*/
            Funciones_Utilidades.Obtener_Image_Template(
                    MenuManager.getMe(),
                    Layout_Container_Fondo_Day,
                    2,
                    "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
                    ancho, alto, 0, 0);
            /*Texto Dia*/
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Lobby_Touch.Formatear_Fecha_Actividades_Lobby_Touch(day, FuncionesLanguages.language_establecido_selector), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", TextView_Day, 4, Gravity.CENTER, 0, 0, 0,0);

        }
        // Returns the outer layout. Its parent sets the position, and alto fixes its height.
        return Layout_Container_Fondo_Day;
    }
}
