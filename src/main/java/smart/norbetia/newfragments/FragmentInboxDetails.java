/*
 * Shows the detail screen for one inbox alert. onCreateView builds an empty layout for the current
 * template id and reads the alert and notification ids from the top navigation entry. It also
 * dismisses the matching system notification and starts a background task. That task finds the
 * alert in the synced alert list, then on the UI thread fills the prebuilt views, resolves any
 * linked catalogue object and adds action buttons, or sends one kind of alert to a redirect
 * instead. Views, ids, the context, the margin and the loaded alert all live in static fields, so
 * a template builder must run before its matching filler, and values carry over between instances.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.iBeacons.Funciones_Beacons;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsTextView;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.Booking;
import smart.norbetia.moduloUserSync.Campaign;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.Voucher;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Combos_Items;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

public class FragmentInboxDetails extends Fragment implements TabButtonControl, FragmentControl {
    /**
     * Static, so it is shared by every instance; onCreateView sets it through CargarTemplate and
     * onDestroy clears it.
     */
    static View view = null;
    /**
     * Read once in onCreateView and read again in onPostExecute to choose the matching filler, so
     * both steps always use the same template.
     */
    static int id_Template = 0;
    static int Hay_mapa = 0;

    static int id_modulo = 0;
    static int id_item = 0;
    static int id_voucher = 0;

    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Inferior_Botones;
    static CacheImageView ImageView_Principal_Destacada;

    static LinearLayout Layout_Button_Menu;
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;

    static TextView TextView_Titulo_Item;
    static TextView TextView_Descripcion_Item;
    static TextView TextView_Name_Item;

    static CacheImageView ImageView_Play_Youtube;

    /**
     * The alert list and the chosen alert are written by the background task and read on the UI
     * thread after it finishes.
     */
    static ArrayList<Alert> arr_alerts;
    static Alert alerta;
    static Campaign campaign;
    static Voucher voucher;
    /**
     * Linked object resolved by getObjectFromAlert and handed to the action-button builders; it is
     * reassigned only when the alert's type is not 1, otherwise it keeps any earlier value.
     */
    static Object objeto;
    /**
     * Parsed as an int when no usable notification id is present, so a non-numeric value skips the
     * dismissal step.
     */
    static String id_alert = "";
    static String id_notification = "";
    /**
     * Taken from the container in onCreateView and used by every static filler and lookup, so
     * those must not run before a view has been created.
     */
    static Context context;


    /**
     * Set in onPostExecute just before a filler runs; the fillers use it for the title and
     * description paddings.
     */
    static int margen = 0;
    static String symbol = "";

    /**
     * Unbinds the drawables of the whole view tree and drops the static root so the screen's
     * bitmaps can be collected; any failure here, such as a null view, is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            /** **** LIBERAMOS MEMORIA ******* **/
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            // Only the root and the background layout are cleared; the other static view fields
            // keep their references until the next build replaces them.
            Layout_Fondo = null;
            view = null;
            System.gc();
            /** *** LIBERAMOS MEMORIA ******* **/
        } catch (Exception ex) {
        }
    }

    /**
     * Order matters here: the layout is built first so the filler fields exist before the
     * background task finishes, and the current view id is recorded before the navigation
     * parameters are read.
     */
    @Override
    public View onCreateView(LayoutInflater ly, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The template id decides both which layout is built now and which filler runs later in
        // onPostExecute.
        id_Template = TemplateType.getTemplateEstablishment();
        // For template ids other than 4 and 7, CargarTemplate returns whatever the static view
        // already holds.
        view = CargarTemplate(viewGroup, id_Template);
        // Stored statically so the background task and the static fillers can reach it without
        // holding the fragment.
        context = viewGroup.getContext();

        /**
         * Indicamos la vista actual
         */
        ManagerInterno.setCurrentView(212);

        try {
            // Without a navigation entry no task is started and id_alert and id_notification keep
            // their previous static values. With an entry, the task is launched with id_modulo and
            // id_item, but doInBackground reads only id_alert.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                //Obtener_Parametros del modulo de origen
                id_alert = nav.Obtener_Parametro("id_alert");

                //obtenemos id_notification para quitarla de center notifications por si entro por una notificacion
                try {
                    // A missing notification parameter is only logged, so an alert opened from the
                    // list still loads.
                    id_notification = nav.Obtener_Parametro("id_notification");
                } catch (Exception ex) {
                    Logger.debugSR1_Basic("ERR_ALERT", "0");
                    ex.printStackTrace();
                }

                /** CARGAMOS LOS DATOS DE LA ALERTA en segundo plano */
                new CargandoInfoSegundoPlano().execute(
                        id_modulo,
                        id_item
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debugSR1_Basic("ERR_ALERT", "1");
        }

        try {
            // A usable notification id other than "-1" is cancelled directly. Otherwise the alert
            // id itself is used as the notification id. Any parse failure ends up in the outer
            // catch, which logs "2".
            if (Utils.checkStr(id_notification) && !id_notification.equals("-1")) {
                //si entra por notificacion la borramos
                try {
                    // Integer.valueOf throws for ids such as "3-17"; the catch below then handles
                    // the hyphenated form.
                    Funciones_Beacons.cancelNotification(context, Integer.valueOf(id_notification));
                } catch (Exception ex1) {
                    //el id viene con guion: nos quedamos con la segunda parte
                    try {
                        // Keeps the part after the first hyphen, so "3-17" becomes "17" and
                        // notification 17 is cancelled. With no hyphen, index 1 throws and the
                        // dismissal is silently skipped.
                        String[] id_notif_split = id_notification.split("-");
                        id_notification = id_notif_split[1];
                        Funciones_Beacons.cancelNotification(context, Integer.valueOf(id_notification));
                    } catch (Exception ex2) {

                    }
                }
            } else {
                /**
                 * Cerramos la notificacion de la alerta en el sistema.
                 */
                Funciones_Beacons.cancelNotification(context, Integer.valueOf(id_alert));
            }
        } catch (Exception ex) {
            Logger.debugSR1_Basic("ERR_ALERT", "2");
        }

        return view;
    }

    /**
     * Pops the navigation stack to return to the previous screen; failures are ignored so the back
     * button never crashes this screen.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {
        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Options 1 and 2 of "alert_dialog" are accepted but run no code; a null identifier throws
     * here because equals is called on it.
     */
    @Override
    public void optionTabButtonAction(String identificador, int option_clicked) {
        if (identificador.equals("alert_dialog")) {
            if (option_clicked == 1) {

            } else if (option_clicked == 2) {

            }
        }
    }

    /**
     * CARGAMOS EL TEMPLATE REQUERIDO
     */
    public static View CargarTemplate(ViewGroup viewGroup, int id_Template) {
        // Id 4 builds the SR1 layout and id 7 the parks layout. Any other id, or an exception
        // while building, leaves the static view as it was.
        switch (id_Template) {
            case 4:
                try {
                    view = Cargar_Template_SR1(viewGroup);
                } catch (Exception ex) {
                }
                break;

            case 7:
                try {
                    view = Cargar_Template_Parques(viewGroup);
                } catch (Exception ex) {
                }
                break;
        }

        return view;
    }

    /**
     * TEMPLATE SR1
     */
    public static View Cargar_Template_SR1(ViewGroup viewGroup) {
        // Builds the SR1 tree: a root with a bottom button bar and, above it, a scroll view
        // holding the header image, title, play icon and text areas. The fields assigned here are
        // the targets Cargar_Info_Template_SR1 fills later.
        Context context = viewGroup.getContext();

        //Layout General
        RelativeLayout Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // here instead of reaching views underneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // The content is kept at least 90% of the device height, so a short alert still fills the
        // scroll area; at a height of 2000 px this is 1800 px.
        Layout_Fondo.setMinimumHeight((int) ((Utils.getHeightDevice(context)) * 0.90));

        RelativeLayout Relative_Superior = new RelativeLayout(context);
        // The header takes 35% of the device height, 700 px at 2000 px, and the image fills it
        // completely.
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((Utils.getHeightDevice(context)) * 0.35));
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        // The play container spans the header minus the generic bottom strip height, so the
        // centred icon sits above the title strip; at 700 px with a 150 px strip it is 550 px
        // tall.
        int tamanio_contenedor_alto_play = (int) ((Utils.getHeightDevice(context)) * 0.35) - Utils.getTamanioFaldonGeneric();

        LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);
        lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
        Layout_Contenedor_Play.setGravity(Gravity.CENTER);
        Relative_Superior.addView(Layout_Contenedor_Play);


        ImageView_Play_Youtube = new CacheImageView(context);
        // Square icon at 20% of the device width, 216 px on a 1080 px screen. It stays invisible
        // until the filler finds a video URL.
        LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.2), (int) (Utils.getWidthDevice(context) * 0.2));
        ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
        ImageView_Play_Youtube.setAdjustViewBounds(true);
        ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
        Layout_Contenedor_Play.addView(ImageView_Play_Youtube);


        TextView_Titulo_Item = new TextView(context);
        // Title strip 10% of device height, pinned to the bottom of the header so it overlays the
        // lower part of the image.
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((Utils.getHeightDevice(context)) * 0.10));
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);


        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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

        TextView_Name_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_NameVoucher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Name_Item.setLayoutParams(lp_TextView_NameVoucher);
        Layout_Inferior.addView(TextView_Name_Item);

        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);

        // The scroll view takes a single child, so all content goes through Layout_Fondo.
        ScrollView_General.addView(Layout_Fondo);

        //Botonera inferior
        RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The id must be set before the scroll wrapper's ABOVE rule reads it; without it the
        // wrapper could not be positioned relative to the buttons.
        Layout_Fondo_Botones.setId(Utils.getNumberId());
        lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
        Layout_root.addView(Layout_Fondo_Botones);
        Layout_Fondo_Botones.setBackgroundColor(Color.CYAN);

        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
        Layout_Fondo_Botones.addView(Layout_Inferior_Botones);

        LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placing the scroll wrapper above the pinned button bar keeps the buttons visible while
        // the content scrolls.
        lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE, Layout_Fondo_Botones.getId());
        Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
        Layout_root.addView(Layout_Fondo_ScrollView_General);
        Layout_Fondo_ScrollView_General.addView(ScrollView_General);


        return Layout_root;
    }

    /**
     * CARGAMOS LAS CONFIGURACIONES CORRESPONDIENTES DE ESTE TEMPLATE
     */
    public static void Cargar_Info_Template_SR1() {
        //Textos y colores
        int margen_double = Utils.getTamanioMargenTemplatePorcent(context);
        // Fills the SR1 views from the loaded alert and needs the layout built and alerta set
        // first. Title text gets only a left padding of margen, while the description styles use
        // the template-percent margin on the sides.
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, 0, 0);
        // This view only receives a style here; the builders in onPostExecute later use it as the
        // anchor for the action buttons.
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, margen_double, margen, margen_double, margen);


        //Images
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);
        // The background image is requested at full device size for the content layout.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        // Only the first image id of the alert is shown; an alert with no images leaves the header
        // empty.
        if (alerta.getimages() != null && alerta.getimages().size() > 0) {
            //Obtenemos imagen de la galería de la APP
            ImageView_Principal_Destacada.setImageById(context, String.valueOf(alerta.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
        }

        // The alert's description text is written into the name view, not into the description
        // view styled above.
        Funciones_Utilidades.Pon_Atributos_texto_Full(alerta.getDescription(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Name_Item, 4, Gravity.TOP | Gravity.LEFT, margen_double, margen, margen_double, margen);
        int type = alerta.getType();
        int serviceId = alerta.getServiceId(), module = alerta.getCmsModule();
        int itemid = alerta.getItemId(), itemtype = alerta.getItemType();
        Log.i("testin app4", "datos alerta: " + itemtype + " _ " + itemid + " _" + module + "_" + serviceId);
        // Types other than 1 resolve a linked object for the action buttons; exceptions from the
        // lookup reach the caller's catch in onPostExecute.
        if (type != 1) {
            //tiene boton (action button)
            Log.i("testin app4", "con boton " + type);
            objeto = getObjectFromAlert(itemtype, itemid, module, serviceId);
        } else {
            Log.i("testin app4", "sin boton " + type);
        }

        TextView_Titulo_Item.setText(alerta.getTitle());
        /**
         * Play del video
         */

        ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
        String videoUrl = alerta.getAlertVideoUrl();
        // The icon is hidden first and shown again only for a non-empty URL, so a reused static
        // icon does not stay visible for an alert without video.
        if (videoUrl != null && videoUrl.length() > 0) {
            ImageView_Play_Youtube.setVisibility(View.VISIBLE);
            ImageView_Play_Youtube.setClickable(true);

            //cargamos en el Play un tamaño determinado
            FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube, videoUrl);
        }


        // Tapping the header opens destination 62 at position 0 with the alert's image list as
        // JSON, pushing a navigation entry first so that screen can read its parameters.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("position", String.valueOf(0));
                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(alerta.getimagesString()));
                parametros_tree.put("bbdd", String.valueOf(0));
                // The entry is added before show is called so the opened screen finds its
                // parameters on top of the navigation stack.
                Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

            }
        });
    }
    /**
     * Resolves the catalogue object an alert points to, chosen by item type. The local objeto
     * shadows the static field; the caller stores the returned value.
     */
    static Object getObjectFromAlert(int itemtype, int itemid, int module, int serviceId) {
        ArrayList<Products_Item> arr_productos;
        ArrayList<Product_Categories_Item> arr_categorias;
        ArrayList<Combos_Items> arr_combos;
        // Stays null for item types 1, 2 and any type not listed, and when no entry matches
        // itemid.
        Object objeto = null;
        //funcion para coger el objeto que corresponda a la alerta
        switch (itemtype) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // Type 3 looks the item up directly by module and item id without scanning.
                objeto = Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, context, null, null);
                break;
            case 4:
                // Types 4 to 6 load the whole list for the module and service and take the first
                // entry whose id equals itemid; for example itemid 9 in a list with ids 3, 9, 9
                // returns the second entry.
                arr_combos = Funciones_Utilidades.Obtener_Combos_Items(module, serviceId, context);
                for (int i = 0; i < arr_combos.size(); i++) {
                    if (itemid == arr_combos.get(i).getid()) {
                        objeto = arr_combos.get(i);
                        break;
                    }
                }
                break;
            case 5:
                // A null list throws here and the exception goes to the caller.
                arr_productos = Funciones_Utilidades.Obtener_Products_Item(module, serviceId, context);
                for (int i = 0; i < arr_productos.size(); i++) {
                    if (itemid == arr_productos.get(i).getid()) {
                        Log.i("name productitem", arr_productos.get(i).getName() + " _");
                        objeto = arr_productos.get(i);
                        return objeto;
                    }
                }
                Log.i("name productitem", "no lo pilla");
                break;
            case 6:
                // Categories come from the module and service, like products, and are matched by
                // id in list order.
                arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(module, serviceId, context);
                for (int i = 0; i < arr_categorias.size(); i++) {
                    if (itemid == arr_categorias.get(i).getid()) {
                        objeto = arr_categorias.get(i);
                        return objeto;
                    }
                }
                break;
        }
        // Combo matches reach here through the loop's break; unmatched product and category
        // searches also fall through to return null.
        return objeto;
    }


    /**
     * TEMPLATE PARKS
     */
    public static View Cargar_Template_Parques(ViewGroup viewGroup) {
        // Builds the parks layout: a margined panel holding a scroll view whose content also
        // contains the button bar, so in this template the buttons scroll with the text. No play
        // icon is added to the play container here.
        Context context = viewGroup.getContext();

        //Layout General
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOrientation(LinearLayout.VERTICAL);

        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Layout_FondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Side and top margins only; the bottom margin is 0 so the panel runs to the bottom of the
        // screen.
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

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Minimum content height here is 78% of the device height, 1560 px at 2000 px.
        Layout_Fondo.setMinimumHeight((int) ((Utils.getHeightDevice(context) )* 0.78));

        RelativeLayout Relative_Superior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((Utils.getHeightDevice(context)) * 0.35));
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The header image is inset by the same inner margin on all four sides.
        lp_ImageView.setMargins(Utils.getMargenWidthParksPanelInside(context),Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context),Utils.getMargenWidthParksPanelInside(context));
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        // Same calculation as in SR1: the header height minus the generic strip height.
        int tamanio_contenedor_alto_play = (int) ((Utils.getHeightDevice(context)) * 0.35) - Utils.getTamanioFaldonGeneric();

        LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);
        lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
        Layout_Contenedor_Play.setGravity(Gravity.CENTER);
        Relative_Superior.addView(Layout_Contenedor_Play);


        TextView_Titulo_Item = new TextView(context);
        // The title's width is 90% of the panel map width rather than the full width, and its
        // height is 15% of the device height.
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams((int) ((Utils.getWidthPanelMap(context)) * 0.9), (int) ((Utils.getHeightDevice(context)) * 0.15));
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);


        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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

        TextView_Name_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_NameVoucher = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Name_Item.setLayoutParams(lp_TextView_NameVoucher);
        Layout_Inferior.addView(TextView_Name_Item);

        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);

        ScrollView_General.addView(Layout_Fondo);

        //Botonera inferior
        RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Botones.setId(Utils.getNumberId());
        lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
        // The button bar is the last child of the content layout, below the texts inside the
        // scroll view, instead of being pinned to the root as in SR1.
        Layout_Fondo.addView(Layout_Fondo_Botones);

        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
        Layout_Fondo_Botones.addView(Layout_Inferior_Botones);

        //capa de fondo transparente
        LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
        Layout_root.addView(Layout_Fondo_ScrollView_General);


        // Nesting order: root, wrapper, panel, margin layout, scroll view, content.
        Layout_FondoPanelMargin.addView(ScrollView_General);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        Layout_Fondo_ScrollView_General.addView(Layout_FondoPanel);

        return Layout_root;
    }

    /**
     * CARGAMOS LAS CONFIGURACIONES CORRESPONDIENTES DE ESTE TEMPLATE
     */
    public static void Cargar_Info_Template_Parques() {
        //PANEL
        int ancho_panel = Utils.getWidthPanelMap(context);
        // Fills the parks views. The panel background is sized to the map panel dimensions, and
        // the full-screen background is set through the side-menu helper.
        int alto_panel = Utils.getHeightPanelMap(context);

        // The panel image goes on the content layout, so it scrolls with the content.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "INBOX_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_panel, alto_panel, 0, 0);
        //Imagen de fondo
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_INBOX_IMAGE");


        //Textos y colores
        int margen_double = Utils.getTamanioMargenTemplatePorcent(context);
        // Unlike SR1, the title gets the same margin on both sides.
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, margen, 0);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, margen_double, margen, margen_double, margen);


        //Images
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);


        if (alerta.getimages() != null && alerta.getimages().size() > 0) {
            //Obtenemos imagen de la galería de la APP
            ImageView_Principal_Destacada.setImageById(context, String.valueOf(alerta.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
        }

        // As in SR1, the description text goes into the name view.
        Funciones_Utilidades.Pon_Atributos_texto_Full(alerta.getDescription(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Name_Item, 4, Gravity.TOP | Gravity.LEFT, margen_double, margen, margen_double, margen);

        int type = alerta.getType();
        int serviceId = alerta.getServiceId(), module = alerta.getCmsModule();
        int itemid = alerta.getItemId(), itemtype = alerta.getItemType();
        Log.i("testin app4", "datos alerta: " + itemtype + " _ " + itemid + " _" + module + "_" + serviceId);
        // Same rule as in SR1: only types other than 1 resolve a linked object.
        if (type != 1) {
            //tiene boton (action button)
            Log.i("testin app4", "con boton " + type);
            objeto = getObjectFromAlert(itemtype, itemid, module, serviceId);
        } else {
            Log.i("testin app4", "sin boton " + type);
        }
        TextView_Titulo_Item.setText(alerta.getTitle());
        // Runs after setText with the same title, so the parks-specific formatting is the one that
        // remains.
        UtilsTextView.setTextParques(TextView_Titulo_Item, alerta.getTitle(), true, context, true);

        // Same destination as in SR1, but wrapped so a failure while opening the gallery is
        // ignored.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("position", String.valueOf(0));
                    parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(alerta.getimagesString()));
                    parametros_tree.put("bbdd", String.valueOf(0));
                    Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
                } catch (Exception ex) {
                }
            }
        });
    }
    /**
     * A non-static inner class: it reads and writes the outer static fields, loading the alert in
     * doInBackground and filling the UI in onPostExecute.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Carries the result from doInBackground to onPostExecute, because doInBackground always
         * returns true.
         */
        boolean error = false;
        public CargandoInfoSegundoPlano() {
        }

        // can use UI thread here
        @Override
        protected void onPreExecute() {
        }

        /**
         * id_modulo = integer[0]
         * id_item = integer[1]
         */
        @Override
        protected Boolean doInBackground(Integer... params) {

            try {

                //Obtenemos las alertas y la alerta seleccionada
                try {
                    // If getAlerts or getAlertById throws, alerta keeps any value from an earlier
                    // run.
                    arr_alerts = FuncionesUserSync.getAlerts(MenuManager.user_sync_data_alerts,context);
                    alerta = FuncionesUserSync.getAlertById(context, arr_alerts, id_alert);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //si no hay alerta marcamos error
                try {
                    // Calling a method on the alert is the existence check: a null alerta throws,
                    // which sets error and sends the user to the menu.
                    alerta.getId();
                } catch (Exception ex) {
                    error = true;
                    ex.printStackTrace();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The returned value is not used by onPostExecute, which decides only on error.
            return true;
        }

        // can use UI thread here
        @Override
        protected void onPostExecute(final Boolean success) {

            // Runs on the UI thread, so touching the static views here is allowed.
            if (!error) {

                // Must match the template chosen in onCreateView, since each filler expects its
                // own layout's fields.
                switch (id_Template) {
                    case 4:
                        try{
                            // If the margin cannot be computed, break leaves the switch and
                            // nothing is filled or redirected.
                            margen=  Utils.getTamanioMargenTemplatePorcent(context);
                        }catch (Exception ex){
                            break;
                        }
                        //si no se redirige a la encuesta mostramos el detalle de la alerta
                        boolean mostrar_detalle = true;
                        try{
                            int module = alerta.getCmsModule(), itemtype = alerta.getItemType();
                            // Module 23 together with item type 8 leaves this screen and redirects
                            // instead of showing the detail; any other combination falls through
                            // to the detail.
                            if(module==23 && itemtype==8){
                                int serviceId = alerta.getServiceId(),
                                        type = alerta.getType(), itemid = alerta.getItemId();
                                //aqui cmsmodule+itemtype definían explicitamente un itemtype de satisfaction
                                Logger.debugSR1_Basic("testin app4","datos alerta: "+itemtype+" _ "+itemid+" _"+module+"_"+serviceId+" _ "+type);
                                // The photo id starts at -1 and is replaced by the alert's first
                                // image when one exists; it is passed on as text.
                                int photo_survey = -1;
                                String name_survey = alerta.getTitle();
                                if(alerta.getimages()!=null && alerta.getimages().size()>0){
                                    photo_survey = alerta.getimages().get(0);
                                }
                                int itemIdAssociated = alerta.getItemIdAssociated(), itemTypeAssociated = alerta.getItemTypeAssociated();

                                //removemos de memoria el objeto ultimo (la alerta)
                                try{
                                    // The alert's navigation entry is removed before the redirect,
                                    // so returning does not land back on this alert.
                                    Almacen_Navegacion.Eliminar_Ultimo_Elemento();
                                }catch (Exception ex){
                                    //no ha eliminado
                                }
                                //en checkout usamos la imagen del establishment; si no, obtenemos el item del booking asociado
                                String trigger = "";

                                try{
                                    trigger = alerta.getTrigger();
                                    Logger.debugSR1_Basic("testin app4","trigger "+trigger);
                                }
                                catch(Exception ex){
                                    //no hay trigger
                                }
                                Modulo_Generico modulo_associated_booking = null;
                                // With the "checkout" trigger the establishment's first image
                                // replaces the photo and no booking is looked up; any other
                                // trigger uses the associated booking.
                                if(Utils.checkStrTrim(trigger) && trigger.equals("checkout")){
                                    if(MenuManager.establishment!=null && MenuManager.establishment.getimages()!=null && MenuManager.establishment.getimages().size()>0){
                                        photo_survey = MenuManager.establishment.getimages().get(0);
                                    }
                                }
                                else{
                                    try{
                                        //pillamos el booking.
                                        Booking booking = FuncionesShedule.getBookingsFor_id(MenuManager.getUserSyncData(),context,itemIdAssociated);
                                        // The booking's module and service locate the module
                                        // object; if either step throws, it stays null and the
                                        // redirect still goes ahead.
                                        modulo_associated_booking = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                                    }
                                    catch(Exception ex){
                                        //no hay booking
                                    }

                                }

                                Logger.debugSR1_Basic("testin app4","datos alerta: "+itemtype+" _ "+photo_survey+" _"+itemIdAssociated+"_"+itemTypeAssociated);
                                //redirigimos a la encuesta
                                ItemTypeRedireccionamiento.redirige_action_mas_params(itemtype,23,modulo_associated_booking,context,String.valueOf(photo_survey), String.valueOf(name_survey),itemIdAssociated,itemTypeAssociated,itemid);
                                // Set only after the redirect call returns; an exception anywhere
                                // earlier in this block leaves it true and the detail is shown
                                // instead.
                                mostrar_detalle = false;
                            }
                        }
                        catch(Exception ex2){
                        }

                        // Hides the nav bar except its left side, shows the logo and sets the back
                        // tab before filling, so the header is ready when the content appears.
                        if(mostrar_detalle){
                            try{
                                Gestion_Nav_Bar.HideALLOnlyLeft();
                                Gestion_Nav_Bar.LoadLogoApp();
                                NavegacionMenuManager.setBackTabNuevoManager();
                                Cargar_Info_Template_SR1();
                                try{
                                    // Buttons are skipped only for a type-1 alert with no website,
                                    // promo code and QR code; for example type 1 with a website
                                    // still gets buttons.
                                    if(!(alerta.getType()==1 && alerta.getWebsite()==null && alerta.getPromoCode()==null && alerta.getQrCode()==null)) {
                                        // Buttons are added only when the alert's establishment
                                        // matches the current one; a null establishment throws and
                                        // is caught, so no buttons appear.
                                        if(MenuManager.establishment.getid_Establishment()==alerta.getEstablishment()){
                                            View view_boton = View_ActionButton_Inbox.CargarBotonesAcciones(TextView_Descripcion_Item, context, objeto, alerta);
                                            Layout_Inferior_Botones.addView(view_boton);
                                        }
                                    }
                                }
                                catch(Exception ex){
                                    //no tiene por qué tener botón
                                }
                            }
                            catch(Exception ex){
                            }
                        }
                        break;

                    case 7:
                        try {
                            Gestion_Nav_Bar.HideALLOnlyLeft();
                            Gestion_Nav_Bar.LoadLogoApp();
                            NavegacionMenuManager.setBackTabNuevoManager();
                            margen=  Utils.getTamanioMargenTemplatePorcent(context);

                            Cargar_Info_Template_Parques();
                            try{
                                // Compared with SR1, a video URL also counts as an action. A null
                                // trigger throws inside this try, so no buttons are shown.
                                if(!(alerta.getType()==1 && alerta.getWebsite()==null && alerta.getAlertVideoUrl()==null && alerta.getPromoCode()==null && alerta.getQrCode()==null)) {
                                    if(MenuManager.establishment.getid_Establishment()==alerta.getEstablishment()) {
                                        // For "crm" alerts the buttons need one of website, video,
                                        // promo code or QR code to be set, or a CMS module or item
                                        // type other than -1.
                                        if(alerta.getTrigger().equals("crm")){
                                            // Example: a crm alert with every link null and module
                                            // and item type both -1 gets no buttons.
                                            if(!(alerta.getWebsite()==null && alerta.getAlertVideoUrl()==null && alerta.getPromoCode()==null && alerta.getQrCode()==null && alerta.getCmsModule()==-1 && alerta.getItemType()==-1)){
                                                View view_boton = View_ActionButton_Inbox.CargarBotonesAccionesParques(TextView_Descripcion_Item, context, objeto, alerta);
                                                Layout_Inferior_Botones.addView(view_boton);
                                            }
                                        }
                                        else{
                                            View view_boton = View_ActionButton_Inbox.CargarBotonesAccionesParques(TextView_Descripcion_Item, context, objeto, alerta);
                                            Layout_Inferior_Botones.addView(view_boton);
                                        }
                                    }

                                }
                            }
                            catch(Exception ex){
                            }



                        } catch (Exception ex) {
                        }
                        break;
                }
            } else {
                // If the alert could not be found, the menu fragment is shown instead of an empty
                // detail screen.
                Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
            }

        }

    }
}
