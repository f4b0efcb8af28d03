/*
 * Shows a list of map categories whose point count is above zero, each row leading to a map screen
 * filtered to that category. onCreateView picks a template id, builds an empty skeleton through
 * CargarTemplate (cases 4, 7 and 5), then starts CargandoInfoSegundoPlano, which loads the item
 * list in the background and appends the rows to Layout_Fondo on the UI thread. The builders and
 * listeners share static fields (context, Layout_Fondo, id_Template, Obtener_Todos_Item_Maps), so
 * the skeleton must exist before the task finishes. A row click pushes a Navegacion entry for
 * screen 156 onto Almacen_Navegacion and then shows that screen.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsMap;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Categories_Maps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Map_ModuloCategory;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.optimization.TaskHelper;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;

/**
 * Fragment and tab-button handler; all layout state is held in static fields, so a later instance
 * overwrites what an earlier one built.
 */
public class FragmentFacilities extends Fragment implements TabButtonControl {
    /**
     * Scroll container from the most recent template build; Layout_Fondo is its only child in
     * templates 4 and 7.
     */
    static ScrollView ScrollView_General;
    /**
     * Container that receives the rows once the background load ends; it is reset to null on
     * create and on destroy, so its value is valid only between those points.
     */
    public static LinearLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanel,Layout_FondoPanelMargin;
    /**
     * Context taken from the container in onCreateView and reused by every static builder and by
     * the background task.
     */
    static Context context;
    /**
     * Root view from the last CargarTemplate call; for a template id outside 4, 7 and 5 it keeps
     * its previous value.
     */
    static View view = null;
    /**
     * Template chosen in onCreateView; onPostExecute switches on it again to choose the matching
     * row builder.
     */
    static int id_Template=0;
    /**
     * Map categories filled in by the background task and read by the row builders and by the
     * click listeners when they fire.
     */
    static ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps = new ArrayList<Clase_Categories_Maps>();

    /**
     * Clears drawables from the cached root and nulls the static views so they can be collected;
     * any failure during cleanup is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("DESTROY","DESTROYYYY","");
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            // A null Layout_Fondo makes a load that finishes after destroy throw inside
            // onPostExecute's try, so no rows are added.
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception ex){
        }
    }

    /**
     * Builds the skeleton synchronously and defers the data load; the rows appear only after the
     * task's onPostExecute runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Cleared first so that an unknown template id leaves no container from an earlier
        // instance to receive rows.
        Layout_Fondo=null;
        id_Template=TemplateType.getTemplateEstablishment();
        // Stored statically because the static builders and the AsyncTask have no other route to a
        // Context.
        context=container.getContext();
        // This local shadows the static view field; CargarTemplate assigns the static field and
        // returns it.
        View view = CargarTemplate(container, id_Template);
        try {
            // execute() starts the task here, and the running task is then handed to TaskHelper; a
            // failure to start leaves the skeleton without rows.
            TaskHelper.execute( new CargandoInfoSegundoPlano().execute());
        } catch (Exception ex) {
        }
        AnalyticsUtils.setScreenAnalytics("Map Index",context,true);
        return view;
    }

    /**
     * Back on the tab bar pops the navigation stack kept by Almacen_Navegacion; errors are
     * ignored.
     */
    @Override
    public void backTabButtonAction() {
        Logger.debugSR1_Full("DESTROY","backTabButtonAction","");
        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception ex){}
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Template 4 gives a full-screen list and template 7 gives a framed panel, both after setting
     * up the nav bar and back handling; template 5 hands a new Layout_Fondo to the lobby builder.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        switch (id_Template){
            case 4:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_SR1(container);
                break;
            case 7:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_Parques(container);
                break;
            case 5:
                // Created before the lobby call so the same container can later be filled by
                // Gestion_View_Lobby.Load_Mapa_Info.
                Layout_Fondo = new LinearLayout(container.getContext());
                view = Gestion_View_Lobby.Load_View_Lobby_Mapa_Template(container,Layout_Fondo);
                break;
        }
        // For any other id nothing is built and the static view is returned unchanged.
        return view;
    }

    /**
     * Creates root, then ScrollView_General, then Layout_Fondo with a background image and no
     * rows; rows are added later by Cargar_Info_Template_SR1.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // The empty click listener makes the root clickable, so it consumes touches that no child
        // handles.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        Layout_root.addView(ScrollView_General);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Keeps the background filling most of the screen even with few rows, e.g. a 1920 px
        // device height gives a 1728 px minimum.
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));
        // Background image is requested at medium download size and scaled to the full device
        // width and height.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_LIST_MAP_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
        ScrollView_General.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Builds one vertical block of rows from Obtener_Todos_Item_Maps using full device width; it
     * must run after the list is loaded and context is set.
     */
    public static View Cargar_Info_Template_SR1(){
        LinearLayout Layout_fondo_items = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo_items= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_fondo_items.setLayoutParams(lp_Layout_fondo_items);
        Layout_fondo_items.setOrientation(LinearLayout.VERTICAL);

        // Row height comes from the template settings; the icon and the selection background are
        // sized from it.
        int altura_fila=TemplateType.getTamanioFilasListados(context);
        // Id -2 marks the entry that counts all points; any other id counts only the points of
        // that category.
        for(int i=0;i<Obtener_Todos_Item_Maps.size();i++){
            int number_points;
            if(Obtener_Todos_Item_Maps.get(i).getId()==-2){
                number_points=Funciones_Utilidades.Obtener_All_Number_Points(context);
            }else{
                number_points=Funciones_Utilidades.Obtener_Number_Points_Ids(context,Obtener_Todos_Item_Maps.get(i).getId());
            }
            // Categories with no points get no row, no separator and no click target.
            if(number_points>0) {
                LinearLayout Layout_Items = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Items = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, altura_fila);
                // Side margin is twice the template margin, e.g. a template margin of 10 px gives
                // 20 px on each side.
                int margen = Utils.getTamanioMargenTemplate(context) * 2;
                lp_Layout_Items.setMargins(margen, 0, margen, 0);
                // Usable row width, e.g. 1080 - 20*2 = 1040 px; the icon column, title and count
                // take 15%, 65% and 20% of it (156, 676 and 208 px).
                int ancho_item = Utils.getWidthDevice(context) - margen * 2;
                Layout_Items.setLayoutParams(lp_Layout_Items);
                Layout_Items.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
                Layout_fondo_items.addView(Layout_Items);

                LinearLayout Layout_fondo_icon = new LinearLayout(context);
                // Icon column is 15% of the row, and the icon inside it is 10% wide and 80% of the
                // row height.
                LinearLayout.LayoutParams lp_Layout_fondo_icon = new LinearLayout.LayoutParams((int) (ancho_item * 0.15),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                Layout_fondo_icon.setLayoutParams(lp_Layout_fondo_icon);
                Layout_fondo_icon.setOrientation(LinearLayout.VERTICAL);
                Layout_fondo_icon.setGravity(Gravity.CENTER);
                Layout_Items.addView(Layout_fondo_icon);

                //Añadimos el icono
                final CacheImageView ImageView_Icon = new CacheImageView(context);
                LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams((int) (ancho_item * 0.1),
                        (int) (altura_fila * 0.8));
                ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
                ImageView_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView_Icon.setAdjustViewBounds(true);
                Layout_fondo_icon.addView(ImageView_Icon);
                // The item's own icon is used only when it has one (not -1) and it is not the
                // all-points entry; otherwise the default map icon key is loaded.
                if (Obtener_Todos_Item_Maps.get(i).getIcon() != -1 && Obtener_Todos_Item_Maps.get(i).getId() != -2) {
                    ImageView_Icon.setImageById_Icon(context, String.valueOf(Obtener_Todos_Item_Maps.get(i).getIcon()),
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), (Utils.getWidthDevice(context) / 10), (Utils.getWidthDevice(context) / 10), 0, true,
                            5, 3, 1, 0, 0);
                } else {
                    ImageView_Icon.setImageById_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), (Utils.getWidthDevice(context) / 10), (Utils.getWidthDevice(context) / 10), 0, true,
                            5, 3, 1, 0, 0);
                }

                //TITULO:
                TextView TextView_Titulo_Item = new TextView(context);
                // Title column width is 65% of the row, e.g. 676 px of 1040.
                LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(
                        (int) (ancho_item * 0.65),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Layout_Items.addView(TextView_Titulo_Item);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Maps.get(i).getTranslatableName(), context, "TITLE_CATEGORY_MAP_LIST_FONT",
                        TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                        Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                //TITULO NUMBER MODULO ITEM:
                TextView TextView_Titulo_Number_Item = new TextView(context);
                // Count column is the last 20% of the row, right-aligned.
                LinearLayout.LayoutParams lp_TextView_Titulo_Number_Item = new LinearLayout.LayoutParams(
                        (int) (ancho_item * 0.2),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TextView_Titulo_Number_Item.setLayoutParams(lp_TextView_Titulo_Number_Item);
                Layout_Items.addView(TextView_Titulo_Number_Item);
                // Index captured for the click listener, which reads the static list again at
                // click time.
                final int pos = i;
                int margen_=Utils.getTamanioMargenTemplate(context);
                // Separator width equals the row width, with single template margins on its sides;
                // its height is 0.2% of screen height, e.g. (int)(1920*0.002) = 3 px. Each visible
                // row is followed by one separator.
                int ancho = Utils.getWidthDevice(context)-(margen*2);
                Layout_fondo_items.addView(CargarBarraSeparatoria(context,ancho,(int)(Utils.getHeightDevice(context)*0.002),margen_));
                try {
                    Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(number_points), context, "SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT",
                            TextView_Titulo_Number_Item, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                            0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

                }catch (Exception ex){}
                // Both press and release set a transparent background, so this template shows no
                // press highlight; returning false lets the click listener still fire.
                Layout_Items.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return false;

                    }
                });
                // Builds navigation parameters from the tapped category, records them on the
                // navigation stack, then opens screen 156; the push precedes the show.
                Layout_Items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resolves module and category for the item's type and id; the result is
                        // dereferenced with no null check.
                        Map_ModuloCategory map_ModuloCategory=UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(pos).getItemType(),Obtener_Todos_Item_Maps.get(pos).getItemId(),context);
                        TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
                        parametros_tree.put("module",String.valueOf(map_ModuloCategory.getModulo()));
                        parametros_tree.put("item",String.valueOf(Obtener_Todos_Item_Maps.get(pos).getId()));
                        // The all-points entry opens with tipo 8 and no category; every other id
                        // gets tipo 9 plus its category.
                        if(Obtener_Todos_Item_Maps.get(pos).getId()==-2){
                            parametros_tree.put("tipo",String.valueOf(8));
                        }else if(Obtener_Todos_Item_Maps.get(pos).getId()!=-2){
                            parametros_tree.put("tipo",String.valueOf(9));
                            parametros_tree.put("category",String.valueOf(map_ModuloCategory.getCategory()));
                        }else{
                            parametros_tree.put("tipo",String.valueOf(0));
                        }
                        parametros_tree.put("name",Obtener_Todos_Item_Maps.get(pos).getTranslatableName());
                        // An item id of -1 sends detail 0; any other item id sends detail 1.
                        if(Obtener_Todos_Item_Maps.get(pos).getItemId()==-1){
                            parametros_tree.put("detail",String.valueOf(0));
                        }else{
                            parametros_tree.put("detail",String.valueOf(1));
                        }
                        parametros_tree.put("facilities","1");
                        // Screen id 156 is used both for the stack entry and for the show call and
                        // its tag, so the two stay matched.
                        Navegacion navegacion=new Navegacion(156, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(156,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));

                    }
                });

            }
        }
        return Layout_fondo_items;
    }

    /**
     * Waits 300 ms off the UI thread, then clears the navigation stack and opens screen 156 for
     * the first category as an all-points view. The list must hold at least one item by then, or
     * get(0) throws.
     */
    private static class vaAMapViewAll extends AsyncTask<Integer, Void, Boolean> {
        public vaAMapViewAll() {

        }

        @Override
        protected void onPreExecute() {


        }
        @Override
        protected void onPostExecute(final Boolean success) {
            // Clearing first makes the opened map the only entry on the navigation stack.
            Almacen_Navegacion.Limpiar_Array();
            Map_ModuloCategory map_ModuloCategory=UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(0).getItemType(),Obtener_Todos_Item_Maps.get(0).getItemId(),context);
            TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
            parametros_tree.put("module",String.valueOf(map_ModuloCategory.getModulo()));
            parametros_tree.put("item",String.valueOf(Obtener_Todos_Item_Maps.get(0).getId()));
            parametros_tree.put("tipo",String.valueOf(8));
            parametros_tree.put("name",Obtener_Todos_Item_Maps.get(0).getTranslatableName());
            // Unlike a row tap, the first entry is always sent with tipo 8 and detail 1, whatever
            // its ids are.
            parametros_tree.put("detail",String.valueOf(1));
            parametros_tree.put("facilities","1");
            Navegacion navegacion=new Navegacion(156, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(156,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
        }

        /**
         * The delay gives the caller time to attach the returned layout before navigation starts.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Loads the category list in the background, then fills Layout_Fondo with the builder that
     * matches id_Template.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the UI thread after the load; if Layout_Fondo is null or a builder throws, the
         * exception is swallowed and no rows appear.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            switch (id_Template){
                case 4:
                    try {
                        Layout_Fondo.addView(Cargar_Info_Template_SR1());
                    }catch (Exception e){}
                    break;
                case 7:
                    try {
                        Layout_Fondo.addView(Cargar_Info_Template_Parques());
                    }catch (Exception e){}
                    break;
                // The lobby template receives the whole list and fills the same Layout_Fondo that
                // CargarTemplate handed to it.
                case 5:
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gestion_View_Lobby.Load_Mapa_Info(context,Layout_Fondo,Obtener_Todos_Item_Maps);
                            }catch (Exception e){}
                        }
                    });
                    break;
            }
        }

        /**
         * A failed load leaves the previous list in place, so the rows then reflect the last
         * successful load or the initial empty list.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
              Obtener_Todos_Item_Maps=Funciones_Utilidades.Obtener_Item_Facilities_New(context);

            }catch (Exception e){}
            return true;
        }
    }

    //PANEL DEL TEMPLATE DE PARQUES:
    public static View Cargar_Template_Parques(ViewGroup container) {
        // Nests root, an outer panel with its margins, an inner panel with its own margins, a
        // ScrollView and finally Layout_Fondo; the panel gets its own background image and the
        // screen behind it gets another.
        Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Inner-panel margins; the bottom value comes from a separate getter, apart from the top
        // one.
        int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
        int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
        int height_park_margen_panel_down=Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        // Outer panel that carries the panel background image; Cargar_Info_Template_Parques paints
        // it again through this static field.
        Layout_FondoPanel=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context),
                Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        // Inner margin layer that keeps the scrolling rows inside the painted area of the panel
        // image.
        Layout_FondoPanelMargin=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel,
                width_park_margen_panel, height_park_margen_panel_down);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context),
                Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        // Panel size used for the panel image and, in the row builder, as the row width base
        // instead of device width.
        int ancho_panel=Utils.getWidthPanelMap(context);
        int alto_panel=Utils.getHeightPanelMap(context);
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Scroll bar is hidden so it does not draw over the panel image.
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        Layout_FondoPanelMargin.addView(ScrollView_General);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        Layout_root.addView(Layout_FondoPanel);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Full-screen background is painted through the side menu manager, not on this fragment's
        // views.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LIST_MAP_IMAGE");
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_FondoPanel,2,"MAP_PANEL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),ancho_panel,alto_panel,0,0);
        ScrollView_General.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Same row layout as Cargar_Info_Template_SR1, but sized from the panel width, with 15/55/20%
     * columns and an image highlight on press; it relies on Layout_FondoPanel built by
     * Cargar_Template_Parques.
     */
    public static View Cargar_Info_Template_Parques(){
        LinearLayout Layout_fondo_items = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo_items= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_fondo_items.setLayoutParams(lp_Layout_fondo_items);
        Layout_fondo_items.setOrientation(LinearLayout.VERTICAL);
        int ancho_panel=Utils.getWidthPanelMap(context);
        int alto_panel=Utils.getHeightPanelMap(context);
        // Repaints the panel background on Layout_FondoPanel, which must not be null at this
        // point.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_FondoPanel,2,"MAP_PANEL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),ancho_panel,alto_panel,0,0);
        int altura_fila=TemplateType.getTamanioFilasListados(context);
        for(int i=0;i<Obtener_Todos_Item_Maps.size();i++){
            int number_points;
            if(Obtener_Todos_Item_Maps.get(i).getId()==-2){
                number_points=Funciones_Utilidades.Obtener_All_Number_Points(context);
            }else{
                number_points=Funciones_Utilidades.Obtener_Number_Points_Ids(context,Obtener_Todos_Item_Maps.get(i).getId());
            }
            if(number_points>0) {
                LinearLayout Layout_Items = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Items = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, altura_fila);
                int margen = Utils.getTamanioMargenTemplate(context) * 2;
                lp_Layout_Items.setMargins(margen, 0, margen, 0);
                // Row width inside the panel, e.g. a 900 px panel with 20 px margins gives 860 px;
                // the three columns then use 129, 473 and 172 px, leaving 10% free.
                int ancho_item = ancho_panel - margen * 2;
                Layout_Items.setLayoutParams(lp_Layout_Items);
                Layout_Items.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
                Layout_fondo_items.addView(Layout_Items);

                LinearLayout Layout_fondo_icon = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_fondo_icon = new LinearLayout.LayoutParams((int) (ancho_item * 0.15),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                Layout_fondo_icon.setLayoutParams(lp_Layout_fondo_icon);
                Layout_fondo_icon.setOrientation(LinearLayout.VERTICAL);
                Layout_fondo_icon.setGravity(Gravity.CENTER);
                Layout_Items.addView(Layout_fondo_icon);

                //Añadimos el icono
                final CacheImageView ImageView_Icon = new CacheImageView(context);
                LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams((int) (ancho_item * 0.1),
                        (int) (altura_fila * 0.8));
                ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
                ImageView_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView_Icon.setAdjustViewBounds(true);
                Layout_fondo_icon.addView(ImageView_Icon);
                // Icon request size follows the row width here, e.g. (int)(860*0.1) = 86 px
                // square.
                if (Obtener_Todos_Item_Maps.get(i).getIcon() != -1 && Obtener_Todos_Item_Maps.get(i).getId() != -2) {
                    ImageView_Icon.setImageById_Icon(context, String.valueOf(Obtener_Todos_Item_Maps.get(i).getIcon()),
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), (int) (ancho_item*0.1), (int) (ancho_item*0.1), 0, true,
                            5, 3, 1, 0, 0);
                } else {
                    ImageView_Icon.setImageById_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), (int) (ancho_item*0.1), (int) (ancho_item*0.1), 0, true,
                            5, 3, 1, 0, 0);
                }

                //TITULO:
                TextView TextView_Titulo_Item = new TextView(context);
                // Title takes 55% here, narrower than the 65% of the full-screen template.
                LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(
                        (int) (ancho_item * 0.55),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                Layout_Items.addView(TextView_Titulo_Item);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Maps.get(i).getTranslatableName(), context, "TITLE_CATEGORY_MAP_LIST_FONT",
                        TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                        Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                //TITULO NUMBER MODULO ITEM:
                TextView TextView_Titulo_Number_Item = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Titulo_Number_Item = new LinearLayout.LayoutParams(
                        (int) (ancho_item * 0.2),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TextView_Titulo_Number_Item.setLayoutParams(lp_TextView_Titulo_Number_Item);
                Layout_Items.addView(TextView_Titulo_Number_Item);
                final int pos = i;
                // Separator spans 90% of the row width with double template margins, e.g.
                // (int)(860*0.9) = 774 px.
                int ancho = (int) (ancho_item*0.9);
                Layout_fondo_items.addView(CargarBarraSeparatoria(context,ancho,(int)(Utils.getHeightDevice(context)*0.002),margen));
                try {
                    Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(number_points), context, "SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT",
                            TextView_Titulo_Number_Item, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                            0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

                }catch (Exception ex){}
                Layout_Items.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Pressing paints the selected-row image, sized to the device width
                            // less 6% and 90% of the row height, e.g. 1080 - (int)64.8 = 1016 px
                            // wide; release or cancel clears it.
                            Funciones_Utilidades.Obtener_Image_Template(context,Layout_Items,2,"BACKGROUND_ITEM_LIST_SELECTED_MAP_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Utils.getWidthDevice(context)-(int) (Utils.getWidthDevice(context) * 0.06),(int)(altura_fila*0.9),0,0);

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return false;

                    }
                });
                Layout_Items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map_ModuloCategory map_ModuloCategory=UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(pos).getItemType(),Obtener_Todos_Item_Maps.get(pos).getItemId(),context);
                        TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
                        parametros_tree.put("module",String.valueOf(map_ModuloCategory.getModulo()));
                        parametros_tree.put("item",String.valueOf(Obtener_Todos_Item_Maps.get(pos).getId()));
                        if(Obtener_Todos_Item_Maps.get(pos).getId()==-2){
                            parametros_tree.put("tipo",String.valueOf(8));
                        }else if(Obtener_Todos_Item_Maps.get(pos).getId()!=-2){
                            parametros_tree.put("tipo",String.valueOf(9));
                            parametros_tree.put("category",String.valueOf(map_ModuloCategory.getCategory()));
                        }else{
                            parametros_tree.put("tipo",String.valueOf(0));
                        }
                        parametros_tree.put("name",Obtener_Todos_Item_Maps.get(pos).getTranslatableName());
                        if(Obtener_Todos_Item_Maps.get(pos).getItemId()==-1){
                            parametros_tree.put("detail",String.valueOf(0));
                        }else{
                            parametros_tree.put("detail",String.valueOf(1));
                        }
                        parametros_tree.put("facilities","1");
                        Navegacion navegacion=new Navegacion(156, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(156,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));

                    }
                });

            }
        }
        return Layout_fondo_items;
    }

    /**
     * Returns an empty container and starts vaAMapViewAll, which skips the list and opens the map
     * for the first category after a short delay.
     */
    public static View Cargar_Info_Template_ParquesVaDirecto(){
        LinearLayout Layout_fondo_items = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo_items= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_fondo_items.setLayoutParams(lp_Layout_fondo_items);
        Layout_fondo_items.setOrientation(LinearLayout.VERTICAL);
        // The task starts before the layout is returned; it reads Obtener_Todos_Item_Maps only
        // when it finishes.
        new vaAMapViewAll().execute();
        return Layout_fondo_items;
    }

    /**
     * Builds a fixed-size bar with equal side margins and the separator image as background.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen){
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra= new LinearLayout.LayoutParams(
                ancho, alto);
        lp_Layout_Barra.setMargins(margen, 0,margen, 0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        // The image is loaded with MenuManager.getMe() as context, while the passed context only
        // creates the layout.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),ancho,alto,3,0);
        return Layout_Barra;
    }


}
