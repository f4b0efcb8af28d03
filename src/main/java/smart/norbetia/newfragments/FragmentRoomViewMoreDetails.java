/*
 * Shows the detail screen for one item, picked by the parameters of the newest navigation entry.
 * onCreateView reads the establishment template id and builds an empty view tree through
 * CargarTemplate. Only template ids 4 and 7 have a layout. It then parses the module, item and
 * catalog ids and starts CargandoInfoSegundoPlano. That task loads the module and item off the UI
 * thread, then fills the tree with Cargar_Info_Template_SR1 or Cargar_Info_Template_Parques, or
 * goes back if either load returned null. Views, ids and loaded data all live in static fields
 * shared by the build step, the fill step and the nav-bar callbacks, so building must come before
 * filling, and a newer instance overwrites an older one's state.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import smart.norbetia.lib.ClassRightNavBarOptionElem;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsRightNavBarOptions;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Item_Item;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Besides its lifecycle methods, the three tab-button callbacks at the end answer nav-bar taps:
 * back, the right-hand options button, and dialog options.
 */
public class FragmentRoomViewMoreDetails extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * The catalog icon sits bottom-right over the main image and only gets an image and listeners
     * in the fill step. The play image starts invisible.
     */
    static CacheImageView ImageView_Icono_Catalogo, ImageView_Play_Youtube;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Button_Menu, Layout_Additional_Info;
    static LinearLayout Layout_Inferior_Botones;
    static CacheImageView ImageView_Principal_Destacada;
    static TextView TextView_Titulo_Item, TextView_Descripcion_Item;
    static Context context;
    /**
     * Holds the tree returned by CargarTemplate. onCreateView returns that same object through a
     * local of the same name. onDestroy releases its drawables and sets it back to null.
     */
    static View view = null;
    /**
     * Read once per onCreateView. Both CargarTemplate and onPostExecute switch on it, and ids
     * other than 4 and 7 build and fill nothing.
     */
    static int id_Template = 0;
    /**
     * Both are written by doInBackground on the worker thread, then read on the UI thread by the
     * fill methods and the nav-bar callbacks. A null in either makes onPostExecute navigate back
     * instead of filling.
     */
    static Modulo_Generico modulo_Generico = null;
    static Clase_Item_Item clase_Item_Item = null;
    /**
     * Parsed from the "map" parameter and handed to the right-options builder. It is not reset in
     * onCreateView, so a failed parse keeps the value from an earlier screen.
     */
    static int Hay_mapa = 0;
    /**
     * Generated once when the class loads. It is the id of the SR1 bottom button strip, so the
     * scroll area can be placed ABOVE it by id.
     */
    static int id_botones = Utils.getNumberId();
    /**
     * Reset to null in onCreateView and rebuilt at the end of each fill method.
     * nextTabButtonAction does nothing while it is null.
     */
    static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;
    /**
     * Set by the SR1 fill step from getNumExtras. onPostExecute then passes it to
     * CargarBotonesAccionesCatalogo, so the fill has to run before the action buttons are added.
     */
    static int tamano_extras = 0;
    /**
     * onCreateView resets all four to -1 before parsing. A parse that fails part-way leaves the
     * later ids at -1, and id_voucher stays -1 whenever "voucher" is missing or not numeric.
     */
    static int id_modulo = 0, id_item = 0, id_item_catalogo = 0, id_voucher = 0;

    /**
     * Built in onPostExecute right before either fill method. The fill uses contains(id_modulo) as
     * one condition for showing the catalog icon.
     */
    static ArrayList<Integer> lista_modulos_catalogo_en_icono;

    /**
     * Item type passed both to the survey lookup and to the right-options builder.
     */
    final static int itemTypeSurvey = 14;
    static ScrollView ScrollView_General;
    /**
     * These two panel layouts only exist in the template-7 layout. ScrollView_General is rebuilt
     * by both templates.
     */
    static LinearLayout Layout_FondoPanel, Layout_FondoPanelMargin;
    /**
     * Per-instance handle on the loading task, kept so onDestroyView can cancel it.
     */
    private CargandoInfoSegundoPlano tareaCarga = null;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Read before the tree is built. It stays in the static field so onPostExecute later picks
        // the fill method that matches the built layout.
        id_Template = TemplateType.getTemplateEstablishment();
        // For a template id other than 4 or 7 this returns whatever the static view field already
        // holds. That is null on first use and after onDestroy.
        View view = CargarTemplate(container, id_Template);
        // Stored statically because doInBackground and the fill methods have no container of their
        // own. The build methods take the context from the container directly, so this assignment
        // coming after the build does not affect them.
        context = container.getContext();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        Log.i("fragment", "fragmentroomviewmoredetails");
        ManagerInterno.setCurrentView(88);
        Log.d("create", "room view more details");

        // State from a previous screen is cleared first, so a failed parse or load cannot leave an
        // older item's options or ids in use.
        rightOptions = null;
        tamano_extras = 0;
        id_voucher = -1;
        id_item = -1;
        id_item_catalogo = -1;
        id_modulo = -1;
        try {
            // With no navigation entry no task starts, and the screen stays as built, without item
            // data.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws NumberFormatException on a null or non-numeric parameter.
                // The outer catch then skips everything after it, so "module", "item",
                // "item_catalogo" and "map" must all be numeric for the task to start.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                id_item_catalogo = Integer.valueOf(nav.Obtener_Parametro("item_catalogo"));
                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
                Log.d("MAPS", "id_modulo: " + id_modulo);
                Log.d("MAPS", "id_item: " + id_item);
                Log.d("MAPS", "id_item_catalogo: " + id_item_catalogo);
                if (Hay_mapa == 1) {

                }

                // The voucher is optional. Its own catch keeps a missing value from stopping the
                // load, leaving id_voucher at -1.
                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                } catch (Exception e) {

                }
                //Título de la barra de navegación, o el logo si no hay título
                try {
                    // An empty title falls back to the app logo. If the parameter is null, equals
                    // throws, and the catch also loads the logo.
                    String Titulo_param = nav.Obtener_Parametro("titulo");
                    Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
                    if (Titulo_param.equals("")) {

                        Gestion_Nav_Bar.LoadLogoApp();
                    }

                } catch (Exception e) {
                    Log.d("MAPS", "pinta logo, no hay titulo");
                    Gestion_Nav_Bar.LoadLogoApp();
                }
                // The task starts only after every required id is parsed. The varargs order
                // (module, item, catalog item) must match how doInBackground reads ids[0], ids[1]
                // and ids[2].
                tareaCarga = new CargandoInfoSegundoPlano();
                tareaCarga.execute(id_modulo, id_item, id_item_catalogo);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return view;


    }

    @Override
    public void onDestroyView() {
        // cancel(true) interrupts the worker if it is running. A cancelled AsyncTask never reaches
        // onPostExecute, so a destroyed view is never filled.
        if (tareaCarga != null) {
            tareaCarga.cancel(true);
            tareaCarga = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {


            // Drawables are released from the static tree before the references are dropped. The
            // catch keeps a failure here from skipping super.onDestroy.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();

        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Takes the three ids as Integer parameters and returns a Boolean that onPostExecute does not
     * read. Success is judged by the static fields instead.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        protected void onPreExecute() {


        }

        /**
         * Runs on the UI thread, where the views can be touched. Any exception is swallowed, so a
         * fill that throws part-way leaves a partially filled screen.
         */
        @Override
        protected void onPostExecute(Boolean success) {

            try {


                switch (id_Template) {


                    case 4:
                        // Both loads must have succeeded. Otherwise the user is sent back rather
                        // than shown an empty template.
                        if (clase_Item_Item != null && modulo_Generico != null) {

                            // The catalog-module list is built before filling because
                            // Cargar_Info_Template_SR1 reads it.
                            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
                            // Only the SR1 layout has Layout_Inferior_Botones. The action buttons
                            // are added after the fill so they see the tamano_extras it computed.
                            Cargar_Info_Template_SR1();

                            //Cargamos las acciones
                            Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAccionesCatalogo(TextView_Descripcion_Item, context, modulo_Generico, id_voucher, id_item_catalogo, tamano_extras,
                                    false));


                        } else {


                            Almacen_Navegacion.Back_Navegation_View();

                        }
                        break;


                    case 7:

                        // Same rule as template 4, but this layout has no bottom button strip, so
                        // no action buttons are added.
                        if (clase_Item_Item != null && modulo_Generico != null) {

                            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
                            Cargar_Info_Template_Parques();


                        } else {


                            Almacen_Navegacion.Back_Navegation_View();

                        }
                        break;


                }
            } catch (Exception e) {


            }

        }

        @Override
        protected Boolean doInBackground(Integer... ids) {
            // These locals hide the static fields of the same names. They hold the same values
            // that onCreateView stored there.
            final int id_modulo = ids[0], id_item = ids[1], id_item_catalogo = ids[2];
            try {

                // Both results go into static fields before any analytics work, so an analytics
                // failure cannot undo the load.
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
                clase_Item_Item = Funciones_Utilidades.Obtener_Item_Item(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_item_catalogo), context);

                String str_analytics;
                // If the item is null this call throws, and the catch skips analytics;
                // onPostExecute then sees the null item and navigates back. The screen name uses
                // the analytics name when checkStr accepts it, otherwise the plain name.
                str_analytics = clase_Item_Item.getNameAnalytics();
                if (Utils.checkStr(str_analytics)) {
                    str_analytics = " - " + str_analytics;
                } else {
                    str_analytics = " - " + clase_Item_Item.getName();
                }
                String module_custom = Funciones_Utilidades.Obtener_String_Key(context, "MODULE_CUSTOM");
                // Without a MODULE_CUSTOM string the prefix is "Custom Services". For example,
                // MODULE_CUSTOM "Spa", an empty analytics name and the name "Massage" give "Spa -
                // Massage".
                if (!Utils.checkStr(module_custom))
                    module_custom = "Custom Services";
                AnalyticsUtils.setScreenAnalytics(module_custom + str_analytics, context, true);

            } catch (Exception e2) {
            }

            // Always true, even when a load failed.
            return true;
        }
    }


    public static View CargarTemplate(ViewGroup container, int id_Template) {
        // Each case writes the static view field. If a build throws, the catch leaves that field
        // at whatever the failed build last assigned or at its earlier value.
        switch (id_Template) {

            case 4:
                try {
                    view = Cargar_Template_SR1(container);

                } catch (Exception e) {

                }
                break;

            case 7:
                try {
                    view = Cargar_Template_Parques(container);

                } catch (Exception e) {

                }
                break;
        }
        return view;
    }

    /**
     * The root holds a bottom-aligned button strip and, above it, a wrapper holding the vertical
     * scroll view. The scroll view contains Layout_Fondo: a top block with the main image, title,
     * catalog icon and play button, and a lower block with the button menu, description and extra
     * info. Several children are stored in static fields for the fill step.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de View more detail", "");
        Context context = container.getContext();

        //Layout root
        RelativeLayout Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Setting a click listener makes the root clickable, so taps on empty areas are taken by
        // this view instead of reaching views behind it.
        Layout_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        //Layout fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Keeps the scrolling content at least 90% of the device height. For a 1920 px tall device
        // that is 1728 px.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        //Relative superior RC0
        RelativeLayout Relative_Superior = new RelativeLayout(context);
        // The top block is 35% of device height, for example 672 px on a 1920 px device.
        // Cargar_Info_Template_SR1 requests the main image at this same height.
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.35));
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        //Imagen principal RC0
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        //Nombre
        TextView_Titulo_Item = new TextView(context);
        // The title strip is 10% of device height and pinned to the bottom of the top block, so it
        // overlaps the lower edge of the main image.
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));

        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);

        //Foto Catalogo
        ImageView_Icono_Catalogo = new CacheImageView(context);
        // A square icon whose side is 10% of device height, anchored to the bottom-right corner of
        // the top block.
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context) * 0.1), (int) (Utils.getHeightDevice(context) * 0.1));
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
        Relative_Superior.addView(ImageView_Icono_Catalogo);


        // Height of the play container: 45% of device height minus getTamanioFaldonGeneric(). The
        // container is top-aligned, and the play image is centered inside it by CENTER gravity.
        int tamanio_contenedor_alto_play = (int) (Utils.getHeightDevice(context) * 0.45) - Utils.getTamanioFaldonGeneric();
        //Fondo botón play
        LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);

        //Play
        lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
        Layout_Contenedor_Play.setGravity(Gravity.CENTER);
        Relative_Superior.addView(Layout_Contenedor_Play);

        ImageView_Play_Youtube = new CacheImageView(context);
        // Width is 23% of device width. The height wraps and adjustViewBounds keeps the aspect
        // ratio. It starts invisible, and the fill step passes it to LoadPlayYoutube only when the
        // item has a YouTube value.
        LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.23), LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
        ImageView_Play_Youtube.setAdjustViewBounds(true);
        ImageView_Play_Youtube.setScaleType(ScaleType.FIT_XY);
        ImageView_Play_Youtube.setVisibility(TextView.INVISIBLE);
        Layout_Contenedor_Play.addView(ImageView_Play_Youtube);

        //Relative inferior RC2
        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        LinearLayout Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
        Relative_Inferior.addView(Layout_Inferior);

        Layout_Button_Menu = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
        Layout_Inferior.addView(Layout_Button_Menu);

        // Descripción
        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);

        Layout_Additional_Info = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
        Layout_Inferior.addView(Layout_Additional_Info);

        ScrollView_General.addView(Layout_Fondo);

        RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The id is required because the scroll wrapper's ABOVE rule refers to this strip by id.
        // That keeps the scrolling content from running underneath the action buttons.
        Layout_Fondo_Botones.setId(id_botones);
        lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);

        Layout_root.addView(Layout_Fondo_Botones);

        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
        Layout_Fondo_Botones.addView(Layout_Inferior_Botones);

        LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE, Layout_Fondo_Botones.getId());
        Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
        Layout_root.addView(Layout_Fondo_ScrollView_General);
        // The scroll view is nested in this wrapper rather than added to the root, so the ABOVE
        // rule set on the wrapper limits its height.
        Layout_Fondo_ScrollView_General.addView(ScrollView_General);

        return Layout_root;
    }

    /**
     * Requires Cargar_Template_SR1 to have built the static views and clase_Item_Item to be
     * loaded; onPostExecute checks the item and module before calling this. It fills the menu,
     * texts, images and icon, then counts the extras and builds the right nav-bar options.
     */
    public static void Cargar_Info_Template_SR1() {


        boolean has_location = Utils.checkHasLocation(clase_Item_Item);
        boolean isShareable = Utils.checkShareable(clase_Item_Item);
        // Looks up a survey by item id and the fixed survey item type. The result feeds both the
        // button menu and the right-options builder.
        int idSurvey = Utils.checkHasSurvey(clase_Item_Item.getid(), itemTypeSurvey);

        Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(has_location, false, isShareable, idSurvey, modulo_Generico, clase_Item_Item, 0, itemTypeSurvey));
        int margen = Utils.getTamanioMargenTemplatePorcent(context);
        int margen_double = Utils.getTamanioMargenTemplateDoublePorcent(context);


        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);

        // The background decoration is requested at full device width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        if (clase_Item_Item != null) {

            // Only the first image id is shown. An item with a null or empty image list gets the
            // default image instead.
            if (clase_Item_Item.getimages() != null && clase_Item_Item.getimages().size() > 0) {
                ImageView_Principal_Destacada.setImageById(context, String.valueOf(clase_Item_Item.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);

            } else {

                UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
            }

            // The title uses margen as its start inset. The description is inset by margen_double
            // on the start and end, with margen at the bottom.
            Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Item_Item.getName(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Item_Item.getDescription(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, margen_double, 0, margen_double, margen);

        }

        // Tapping the main image pushes a navigation entry with view id 62, position "0", the
        // item's image strings as JSON and "bbdd" "0", then shows view 62. The entry is added
        // before show, matching how this fragment reads its own parameters from the newest
        // navigation entry.
        ImageView_Principal_Destacada.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("position", String.valueOf(0));

                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(clase_Item_Item.getimagesString()));
                parametros_tree.put("bbdd", String.valueOf(0));
                Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(),
                        10, 0, String.valueOf(62));

            }
        });

        if (modulo_Generico != null) {

            Log.d("TOURS", "Modulo.TOURS: 7");
            Log.d("TOURS", "id_modulo: " + id_modulo);
            Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled());
            Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): " + modulo_Generico.getproductsCombosEnabled());

            // With products or combos enabled, the icon appears only when the module is in the
            // catalog list and the item has more than one product or more than one combo. For
            // example, 1 product and 3 combos shows it, while 1 of each leaves the icon with no
            // image and no listeners.
            if (modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled()) {

                boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);
                if ((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 1 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 1) && catalogo_icon) {
                    Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

                    // Multiplying by light gray darkens the icon while it is pressed, and
                    // multiplying by white restores it on release or cancel. Returning false lets
                    // the click listener still receive the tap.
                    ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            }
                            return false;
                        }
                    });
                    ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the product list for the loaded module.
                            FuncionesGenericModule.va_a_listaProductos(modulo_Generico);
                        }
                    });

                }
            } else if (id_modulo == 7) {

                Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");

                Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
                ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                            ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                        return false;
                    }
                });
                ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FuncionesGenericModule.va_a_tours(modulo_Generico);
                    }
                });
            }
        }

        // Cargando datos de additional info
        View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(null, clase_Item_Item, null, null, id_Template);
        // The extras view is optional. When it is null, Layout_Additional_Info stays empty.
        if (view_extra != null) {
            Layout_Additional_Info.addView(view_extra);
        }

        // onPostExecute reads this count right after this method returns, when it adds the catalog
        // action buttons.
        tamano_extras = FuncionesGenericModule.getNumExtras(null, clase_Item_Item, null);


        if (clase_Item_Item.getYoutube() != null) {
            FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube, clase_Item_Item.getYoutube());
        }
        // Built last, after the item and module are known. nextTabButtonAction opens these options
        // when the right nav-bar button is tapped.
        rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, clase_Item_Item, Hay_mapa, idSurvey, itemTypeSurvey);

        //Imagen de opciones si hay más de una; si no, se oculta
        if (rightOptions != null && rightOptions.size() > 1) {
            Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
        } else {
            Gestion_Nav_Bar.HideRightButon();
        }

    }

    /**
     * Nests root, then a side- and top-margined panel, then an inner panel, then the scroll view,
     * then Layout_Fondo, which has side and bottom margins of its own. The top block is 40% of
     * device height, and the lower block has the same menu, description and extra-info slots as
     * SR1. It has no bottom button strip, so Layout_Inferior_Botones is not rebuilt here.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
        Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de View more detail", "");
        Context context = container.getContext();

        //Layout root
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Utils.getMargenWidthParksPanelInside(context);
        Utils.getMargenHeightParksPanelInside(context);
        Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_FondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);

        Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);


        //Layout fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        lp_Layout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenDoubleTemplate(context));

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        //Relative superior RC0
        RelativeLayout Relative_Superior = new RelativeLayout(context);
        // The top block is 40% of device height, for example 768 px on a 1920 px device.
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.4));

        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);


        //Imagen principal RC0

        final int alto_imagen = (int) ((int) (Utils.getHeightDevice(context) * 0.4) * 0.9);
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_imagen);
        // All four margins use the width-based inside margin, including top and bottom.
        lp_ImageView.setMargins(Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context));
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        //Nombre
        TextView_Titulo_Item = new TextView(context);
        // The title is 90% of the panel map width and 15% of device height, pinned to the bottom
        // of the top block.
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams((int) (Utils.getWidthPanelMap(context) * 0.9), (int) (Utils.getHeightDevice(context) * 0.15));

        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);

        //Foto Catalogo
        ImageView_Icono_Catalogo = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context) * 0.1), (int) (Utils.getHeightDevice(context) * 0.1));
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
        Relative_Superior.addView(ImageView_Icono_Catalogo);


        int tamanio_contenedor_alto_play = (int) (Utils.getHeightDevice(context) * 0.45) - Utils.getTamanioFaldonGeneric();
        //Fondo botón play
        LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);

        //Play
        lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
        Layout_Contenedor_Play.setGravity(Gravity.CENTER);
        Relative_Superior.addView(Layout_Contenedor_Play);

        ImageView_Play_Youtube = new CacheImageView(context);
        LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.23), LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
        ImageView_Play_Youtube.setAdjustViewBounds(true);
        ImageView_Play_Youtube.setScaleType(ScaleType.FIT_XY);
        ImageView_Play_Youtube.setVisibility(TextView.INVISIBLE);
        Layout_Contenedor_Play.addView(ImageView_Play_Youtube);

        //Relative inferior RC2
        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        LinearLayout Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
        Relative_Inferior.addView(Layout_Inferior);

        Layout_Button_Menu = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
        Layout_Inferior.addView(Layout_Button_Menu);

        // Descripción
        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);


        Layout_Additional_Info = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
        Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);

        Layout_Inferior.addView(Layout_Additional_Info);

        ScrollView_General.addView(Layout_Fondo);

        Layout_FondoPanelMargin.addView(ScrollView_General);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);

        Layout_root.addView(Layout_FondoPanel);

        return Layout_root;
    }

    /**
     * Same preconditions as the SR1 fill, but it uses the Parques button menu with video and photo
     * flags. It also paints a full-screen background, and it passes the description into the
     * extras view instead of a text view. The survey id given to the right options is -1.
     */
    public static void Cargar_Info_Template_Parques() {


        boolean has_location = Utils.checkHasLocation(clase_Item_Item);
        boolean has_video = false;
        // The video flag is set when a YouTube value exists, and the photo flag when the image
        // string list is non-empty. Both are passed to LoadButtonsMenuParques; the favorite flag
        // is always false here.
        if (clase_Item_Item.getYoutube() != null) {
            has_video = true;
        }

        boolean has_photos = false;
        if (clase_Item_Item.getimagesString() != null && clase_Item_Item.getimagesString().size() > 0) {
            has_photos = true;
        }
        boolean fav_is_marked = false;
        boolean isShareable = Utils.checkShareable(clase_Item_Item);

        Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenuParques(has_location, false, isShareable, has_video, has_photos, true, fav_is_marked, false, modulo_Generico, clase_Item_Item, 0));
        int margen = Utils.getTamanioMargenTemplatePorcent(context);
        Utils.getTamanioMargenTemplateDoublePorcent(context);


        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);

        int ancho_panel = Utils.getWidthPanelMap(context);
        int alto_panel = Utils.getHeightPanelMap(context);

        // The panel background is requested at the panel map size rather than at device size.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "DETAIL_PANEL_BACKGROUND_STD_SECTION_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_panel, alto_panel, 0, 0);

        // The screen-wide background comes from the side-menu manager, separately from the panel
        // background.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");


        if (clase_Item_Item != null) {
            // Recomputes the build step's sizes so the requested image height matches the view:
            // 768 px for the block and 691 px for the image on a 1920 px device.
            int alto_relsuperior = (int) (Utils.getHeightDevice(context) * 0.4);
            int alto_imagen = (int) (alto_relsuperior * 0.9);

            if (clase_Item_Item.getimages() != null && clase_Item_Item.getimages().size() > 0) {
                ImageView_Principal_Destacada.setImageById(context, String.valueOf(clase_Item_Item.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), alto_imagen, 0, true, 6, 2, 0, 6, 0);

            } else {

                UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
            }
            // The name is first styled with a start inset of margen and an end inset of margen ×
            // 1.5, for example 20 px and 30 px. setTextParques then sets the same name on the view
            // again.
            Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Item_Item.getName(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, (int) (margen * 1.5), 0);
            UtilsTextView.setTextParques(TextView_Titulo_Item, clase_Item_Item.getName(), true, context, true);
        }

        // Same image-tap navigation as the SR1 fill: view id 62, starting position 0 and the
        // item's images as JSON.
        ImageView_Principal_Destacada.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("position", String.valueOf(0));

                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(clase_Item_Item.getimagesString()));
                parametros_tree.put("bbdd", String.valueOf(0));
                Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(),
                        10, 0, String.valueOf(62));

            }
        });

        if (modulo_Generico != null) {

            Log.d("TOURS", "Modulo.TOURS: 7");
            Log.d("TOURS", "id_modulo: " + id_modulo);
            Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled());
            Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): " + modulo_Generico.getproductsCombosEnabled());

            // Same icon rules as the SR1 fill: catalog or combos need the module in the catalog
            // list and more than one product or combo, and module id 7 otherwise goes to
            // va_a_tours.
            if (modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled()) {

                boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);
                if ((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 1 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 1) && catalogo_icon) {
                    Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

                    ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            }
                            return false;
                        }
                    });
                    ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            FuncionesGenericModule.va_a_listaProductos(modulo_Generico);
                        }
                    });

                }
            } else if (id_modulo == 7) {

                Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");

                Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
                ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                            ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                        return false;
                    }
                });
                ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FuncionesGenericModule.va_a_tours(modulo_Generico);
                    }
                });
            }
        }

        // Cargando datos de additional info
        String description = null;
        // Any exception while reading the description is swallowed, leaving it null. This template
        // shows the description through the extras view, whereas SR1 writes it into
        // TextView_Descripcion_Item.
        try {
            description = clase_Item_Item.getDescription();
        } catch (Exception e) {
        }

        View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(null, clase_Item_Item, null, description, id_Template);
        if (view_extra != null) {
            Layout_Additional_Info.addView(view_extra);
        }

        // onPostExecute does not add action buttons for this template, so this count is only
        // stored.
        tamano_extras = FuncionesGenericModule.getNumExtras(null, clase_Item_Item, null);

        // -1 is passed as the survey id because this fill never looks a survey up.
        rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, clase_Item_Item, Hay_mapa, -1, itemTypeSurvey);

        //Imagen de opciones si hay más de una; si no, se oculta
        if (rightOptions != null && rightOptions.size() > 1) {
            Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
        } else {
            Gestion_Nav_Bar.HideRightButon();
        }

    }

    @Override
    public void backTabButtonAction() {
        try {
            // Exceptions are swallowed, so a failed back navigation leaves the screen as it is.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }
    }

    @Override
    public void nextTabButtonAction() {

        // Does nothing until a fill step has stored rightOptions. It also does nothing after
        // onCreateView resets it for a new screen whose fill has not finished or failed before
        // that step.
        if (rightOptions != null) {
            try {

                UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions, modulo_Generico, clase_Item_Item, 0, smart.norbetia.fragments.MenuManager.getMe());
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
        // identificador must be non-null because equals is called on it. For "alert_dialog",
        // options 1 and 2 each end without any action, and other identifiers are ignored.
        if (identificador.equals("alert_dialog")) {
            switch (option) {
                case 1:
                    break;
                case 2:
                    break;

            }
        }
    }
}
