/*
 * Builds a landscape catalogue screen for a touch lobby entirely in code, sizing every view from
 * the device width and height reported by Utils and creating views on the activity returned by
 * MenuManager.getMe(). Cargar_Template_Catalogo_Lobby_Touch prepares a root around the caller's
 * background layout, and LoadInfoCatalogo_Lobby_Touch then fills that same layout with the
 * three-column panel from Cargar_InfoCatalogo_Lobby_Touch. That panel schedules
 * LoadInfoCategory_Lobby_Touch 800 ms later. It builds one card per category and shows the first
 * category's products through LoadInfoCategoryItem_Lobby_Touch. Tapping a card reruns that product
 * fill, and tapping a product row opens a detail dialog.
 */
package smart.norbetia.template.lobby_Touch;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.animation.Animation_Custom;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Product_Categories_Item;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.newfragments.FragmentDialog_CatalogueDetail;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingImageView;

/**
 * Holds only static builders and no fields. The views they return are linked solely through the
 * layouts passed between the methods and the view ids handed to the animations.
 */
public class View_Catalogo_Lobby_Touch {

    /** Devuelve el layout raiz que contiene el LINEARLAYOUT de fondo del template */
    public static View Cargar_Template_Catalogo_Lobby_Touch(ViewGroup container, LinearLayout Layout_Fondo) {
        // The caller's Layout_Fondo becomes the single child of a new full-screen root. It must be
        // the same layout later passed to LoadInfoCatalogo_Lobby_Touch, which fills it.
        Context context = container.getContext();

        //////////////////////// Layout Root ////////////////////////////////
        RelativeLayout Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    ///////////////////////////// fin del layout root /////////////////////////////

    /////////////////////////// Layout Fondo ////////////////////////////
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // A minimum height of one device height keeps the background filling the screen even while
        // its content is shorter, for example before the delayed category load has run.
        Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(context));
        Layout_root.addView(Layout_Fondo);
    ///////////////////// fin del Layout Fondo //////////////////////////

        return Layout_root;
    }


    /** Carga la informacion en el lobby */
    public static void LoadInfoCatalogo_Lobby_Touch(final Context context, LinearLayout Layout_Fondo, ArrayList<Product_Categories_Item> arr_categorias,
                                                    ArrayList<Products_Item> arr_productos, int id_modulo, int id_item, int currency, String symbol,
                                                    Modulo_Generico modulo_Generico){

        ////////////////////  // Imagen de fondo  //////////////////////////////////////////////////////////////////
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "LOBBY_CATALOGUE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
                                                                    Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        String id_imagen_seccion;
        // The module's first image id is used for the side panel photo. A null or empty list falls
        // back to the id stored under DEFAULT_IMAGE.
        if (modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0) {
            id_imagen_seccion = modulo_Generico.getimagesString().get(0);
        } else {
            id_imagen_seccion = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE");
        }

        // The whole three-column panel is built synchronously here, but its category and product
        // contents arrive later from the delayed task scheduled inside it.
        Layout_Fondo.addView(Cargar_InfoCatalogo_Lobby_Touch(arr_categorias, arr_productos, currency, symbol, modulo_Generico.gettitulo(), modulo_Generico.getsubtitulo(), id_imagen_seccion, id_modulo, id_item));
    }

    /** informacion del catalogo */
    public static View Cargar_InfoCatalogo_Lobby_Touch(final ArrayList<Product_Categories_Item> arr_categorias, final ArrayList<Products_Item> arr_productos,
                                                       int currency, String symbol, String name, String Description, String id_imagen, final int id_modulo, final int id_item){


        //////////////////////// Layout Container ////////////////////////////////
        LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
        // The container is horizontal, so children added in order form the columns left to right:
        // side menu, category list, separator line, then product content.
        LinearLayout.LayoutParams lp_Layout_Container = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container.setLayoutParams(lp_Layout_Container);
        // The container background is requested at full device width and height, separately from
        // the outer background set in LoadInfoCatalogo_Lobby_Touch.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
                Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
        ///////////////////// fin del Layout Container //////////////////////////

        ///// - Tamaño del menu lateral - ////////////////////////////////////////////
        int tamanio_ancho_menu_lateral = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        ///////////Fin del Tamaño del menu lateral - /////////////////////////////////////////

        //////////////////////// Layout Menu Lateral ////////////////////////////////
        LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        // The side menu is fixed at 18.22% of the device width, computed just above. On a
        // 1920-pixel wide screen that is (int) 349.8 = 349 pixels, and the same value sizes its
        // background, photo and text below.
        LinearLayout.LayoutParams lp_Layout_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
        Layout_Container.addView(Layout_Menu_Lateral);

        // The side menu background is requested at exactly the column width and the full device
        // height, so the image matches the column box.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
                tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
        ///////////////////// fin del Layout Menu Lateral //////////////////////////


        ////// - Barra de navegacion - //////////////////////////////////////////////////////////////////////////////////////////
        Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral, (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));


        ////////////// - Seccion de imagen - //////////////////////////////////////////////////

        try {

            // A fresh id ties the photo view to the animation started below; the animation is
            // given the id rather than the view itself.
            int id_elemento = Utils.getNumberId();

            // On a 349-pixel menu the photo gets 209 by 209 pixels (60% for both sides, so a
            // square area) and 69 pixels (20%) as its last size argument.
            Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch(
                    (int) ((double) tamanio_ancho_menu_lateral * 0.6), (int) ((double) tamanio_ancho_menu_lateral * 0.6),
                    (int) ((double) tamanio_ancho_menu_lateral * 0.2), id_imagen, id_elemento));

            Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_elemento, 0, 300, tamanio_ancho_menu_lateral);
        }catch (Exception e){
            // Any failure building or animating the photo is only logged, so the title and
            // description are still added after it.
            Logger.debugSR1_Full("LOBBY", "Error imagen","");
        }


        ////////////// - Fin de la seccion de imagen - //////////////////////////////////////////////////


        ///////////////////////// - Titulo del catalogo - /////////////////////////////////

        int margen_titulo = (int) (tamanio_ancho_menu_lateral * 0.1);
        // Title and description share the same geometry: 80% of the menu width with a 10% margin,
        // for example 279 and 34 pixels on a 349-pixel menu, leaving roughly 10% on each side.
        int ancho_tamanio_titulo = (int) (tamanio_ancho_menu_lateral * 0.8);

        try {
            Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSection_Lobby_Touch(
                    ancho_tamanio_titulo, margen_titulo, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", name));


        } catch (Exception e) {
            // A failed title is only logged and the rest of the panel continues to build.
            Logger.debugSR1_Full("LOBBY", "Error titulo","");
        }

        /////////////////////////Fin del Titulo del catalogo  /////////////////////////////////


        ///////////////////////// - Descripcion del catalogo - /////////////////////////////////

        int margen_Description = (int) (tamanio_ancho_menu_lateral * 0.1);
        int ancho_tamanio_Description = (int) (tamanio_ancho_menu_lateral * 0.8);

        try {

            // A vertical gap of 1% of the device height, 10 pixels on a 1080-pixel screen, is
            // passed in addition to the side margin.
            int margen_alto_Description = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.01);

            // Errors here are swallowed without logging, so a failed description leaves the menu
            // with just the photo and title.
            Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewDescriptionSection_Lobby_Touch(ancho_tamanio_Description, margen_Description, margen_alto_Description,
                    "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT", Description));
        } catch (Exception e) {
        }

        /////////////////////////Fin de la Descripcion del catalogo  /////////////////////////////////



        /////// - caluclo para el contenido - //////////////////////////////////////////////////////
        // Categorias
        int margen = (int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.0226);
        // The category column reuses the 18.22% width of the side menu, so both side columns are
        // equally wide.
        int tamanio_ancho_menu_week = (int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.1822);
        // Product content width is what remains after both side columns, a margin on each side and
        // a further 0.28% of the width. On 1920x1080, margen is 43 and 1920 - (86 + 349 + 349 + 5)
        // = 1131 pixels.
        int tamanio_ancho_container = (Utils.getWidthDevice(MenuManager.getMe()) - ((margen * 2) + tamanio_ancho_menu_lateral + tamanio_ancho_menu_week + (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.0028)));
        // Content height subtracts one margin to account for the top margin applied to the content
        // column, for example 1080 - 43 = 1037.
        int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe()) - margen;
        /////// - fin de los caluclo para el contenido - ///////////////////////////////////////




        /////////////// - menus de la categoria- /////////////////////////////////////////
        //////// - scroll view- /////////////////////////////////////////
        ScrollView ScrollView_Info_Category= new ScrollView(MenuManager.getMe());
        // The category ScrollView has the column width and wraps its content, while its minimum
        // height keeps it at least the content height even with few categories.
        FrameLayout.LayoutParams lp_ScrollView_Info_Category = new FrameLayout.LayoutParams(tamanio_ancho_menu_week,ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_Info_Category.setLayoutParams(lp_ScrollView_Info_Category);
        ScrollView_Info_Category.setVerticalScrollBarEnabled(false);
        ScrollView_Info_Category.setMinimumHeight(tamanio_alto_container);
        Layout_Container.addView(ScrollView_Info_Category);
        //////// - fin del scroollview- ////////////////////////////////

        //////////////////////// Layout Menu Week ////////////////////////////////
        final LinearLayout Layout_Menu_Category = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Menu_Category = new LinearLayout.LayoutParams(tamanio_ancho_menu_week, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Menu_Category.setOrientation(LinearLayout.VERTICAL);
        // The inner category list is at least one full device height tall. Its background image,
        // requested at that height, therefore covers the column whatever the number of categories.
        Layout_Menu_Category.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
        Layout_Menu_Category.setLayoutParams(lp_Layout_Menu_Category);
        // Layout_Menu_Category is the layout later cleared and refilled by
        // LoadInfoCategory_Lobby_Touch.
        ScrollView_Info_Category.addView(Layout_Menu_Category);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Category, 2, "LOBBY_CATALOGUE_LIST_CATEGORY_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
                tamanio_ancho_menu_week, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
        ///////////////////// fin del Layout Menu Week //////////////////////////
        /////////////// - Fin de los menus de la categoria- /////////////////////////////////////////

        ///////////////// - Linea divisoria entre categorias y información general- ///////////////////////////////////////
        Layout_Container.addView(Funciones_Lobby_Touch.getViewVerticalLineSeparationCategory_Lobby_Touch());
        ////////////// - Fin de Linea divisoria entre categorias y información general- /////////////////////////////


        //////////////////////// Layout Content Scroll ////////////////////////////////
        final LinearLayout Layout_Content_Scroll = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Content_Scroll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // No bottom margin is set, so the content column runs to the bottom edge; its minimum
        // height subtracts only the top margin.
        lp_Layout_Content_Scroll.setMargins(margen, margen, margen, 0);
        Layout_Content_Scroll.setOrientation(LinearLayout.VERTICAL);
        int min_Height = Utils.getHeightDevice(MenuManager.getMe()) - margen;
        Layout_Content_Scroll.setMinimumHeight(min_Height);
        Layout_Content_Scroll.setLayoutParams(lp_Layout_Content_Scroll);
        Layout_Container.addView(Layout_Content_Scroll);
        ///////////////////// fin del Layout Content Scroll //////////////////////////


        ////////// Vista de informciacion de catalogo segun categoria - ////////////////////////////
        //////// - scroll view - /////////////////////////////////////////
        ScrollView ScrollView_Info_Generic= new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams lp_ScrollView_Info_Generic = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_Info_Generic.setLayoutParams(lp_ScrollView_Info_Generic);
        ScrollView_Info_Generic.setVerticalScrollBarEnabled(false);
        ScrollView_Info_Generic.setMinimumHeight(tamanio_alto_container);
        Layout_Content_Scroll.addView(ScrollView_Info_Generic);
        //////// - fin del scroll view - ////////////////////////////////

        //////////////////////// Layout Info generic ////////////////////////////////
        final LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
        // The product list gets the computed content width rather than MATCH_PARENT, and the same
        // value is passed on as the row width for every product.
        LinearLayout.LayoutParams lp_Layout_Info_Generic = new LinearLayout.LayoutParams(tamanio_ancho_container, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_Layout_Info_Generic.setMargins(0, margen, 0, 0);
        Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);
        // Layout_Info_Generic is the layout that LoadInfoCategoryItem_Lobby_Touch clears and
        // refills whenever a category is chosen.
        ScrollView_Info_Generic.addView(Layout_Info_Generic);
        ///////////////////// fin del Layout Info generic //////////////////////////
        ////////// Vista de informciacion de catalogo segun categoria - ////////////////////////////

        Handler h = new Handler();
        // The no-argument Handler uses the calling thread's Looper, so this method needs a thread
        // that has one, normally the UI thread. Category and product views are built on that
        // thread 800 ms after the empty panel is returned.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception while filling the lists is swallowed, leaving the columns
                    // empty but the panel still on screen.
                    LoadInfoCategory_Lobby_Touch(Layout_Menu_Category, tamanio_ancho_container, Layout_Info_Generic, arr_categorias, arr_productos, currency, symbol, id_modulo, id_item);
                } catch (Exception e) {
                }
            }
        }, 800);

        // Returned before the delayed task runs, so callers see empty category and product columns
        // until then.
        return Layout_Container;
    }

    /** Carga la informacion de las categorias */
    public static void LoadInfoCategory_Lobby_Touch(LinearLayout Layout_Menu_Category, int tamanio_ancho_container, final LinearLayout Layout_Info_Generic, final ArrayList<Product_Categories_Item> arr_categorias,
                                                    final ArrayList<Products_Item> arr_productos, int currency, String symbol, final int id_modulo, final int id_item) {
        // Both lists are cleared first, so calling this again rebuilds them instead of appending
        // duplicates.
        Layout_Menu_Category.removeAllViewsInLayout();
        Layout_Menu_Category.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Info_Generic.removeAllViewsInLayout();
        for (int i = 0; i < arr_categorias.size(); i++) {
            // pos copies the loop index because the click listener below can only capture an
            // effectively final variable. Each card therefore keeps its own category.
            final int pos = i;

            int ancho_total = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
            // Card size from a 1920-pixel width: ancho_total = 349, ancho_boton = (int)(1920 x
            // 0.1822 x 0.8) = 279, and alto_boton = (int)(279 x 0.85) = 237.
            int ancho_boton = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.1822 * 0.8);
            int alto_boton = (int) ((double) ancho_boton * 0.85);

            Logger.debugSR1_Full("LOBBY", "LoadInfoCategory_Lobby_Touch ANCHO: " + ancho_boton, "");
            Logger.debugSR1_Full("LOBBY", "LoadInfoCategory_Lobby_Touch ALTO: " + alto_boton, "");
            int margen_alto_categoria = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.003);

            String id_imagen_seccion;
            // Same fallback as for the module: the category's first image id, otherwise the
            // DEFAULT_IMAGE id.
            if (arr_categorias.get(i).getimagesString() != null && arr_categorias.get(i).getimagesString().size() > 0) {
                id_imagen_seccion = arr_categorias.get(i).getimagesString().get(0);
            } else {
                id_imagen_seccion = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE");
            }

            int margen_inferior = 0;
            try {

                // Only the last card gets a bottom margin, 10% of the column width (34 pixels for
                // 349), so it does not touch the bottom of the scrolled list. Every card gets the
                // same 10% as its top margin.
                if (i == arr_categorias.size() - 1)
                    margen_inferior = (int) ((double) ancho_total * 0.1);
            } catch (Exception e) {
            }

            // A new id per card is set on the card's outer layout and handed to its entrance
            // animation.
            int id_element = Utils.getNumberId();

            View view = getViewContainerItemCategoryCatalogue_Lobby_Touch(ancho_boton, alto_boton,((int) (((double) ancho_total) * 0.1)), margen_inferior, arr_categorias.get(i).getcategory_name(), id_imagen_seccion, id_element);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The card builder pushes the card down by one device height under the same
                // Lollipop check. Each card starts 50 ms after the previous one, for example the
                // third (i = 2) after 100 ms. Below Lollipop, neither the offset nor the animation
                // is applied.
                Animation_Custom.StartAnimationTranslationElementY(MenuManager.getMe(), id_element, 200, i * 50, 0);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clicking a card replaces the product list with the products of the category
                    // at pos, reusing this call's width, currency and symbol.
                    LoadInfoCategoryItem_Lobby_Touch(Layout_Info_Generic, tamanio_ancho_container, arr_categorias.get(pos), arr_productos, currency, symbol, id_modulo, id_item);
                }
            });

            // Cards are appended in list order, so the category order on screen follows
            // arr_categorias.
            Layout_Menu_Category.addView(view);
        }


        try {
            // The first category is shown by default. With no categories, the product list stays
            // empty.
            if (arr_categorias != null && arr_categorias.size() > 0)
                LoadInfoCategoryItem_Lobby_Touch(Layout_Info_Generic, tamanio_ancho_container, arr_categorias.get(0), arr_productos, currency, symbol, id_modulo, id_item);
        } catch (Exception e) {
        }

    }


    /**
     * Rebuilds the product list for one category by scanning every product and keeping those whose
     * id_category equals the category id. With no match, the list is left empty.
     */
    public static void LoadInfoCategoryItem_Lobby_Touch(LinearLayout Layout_Info_Generic, int ancho, Product_Categories_Item categoria, ArrayList<Products_Item> arr_productos, int currency, String symbol, final int id_modulo, final int id_item) {
        int id_categoria = categoria.getid();
        Layout_Info_Generic.removeAllViews();
        // Each row is 11.11% of the device height and its spacer is 10% of that: 119 and 11 pixels
        // on a 1080-pixel screen.
        int alto = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
        int margen_alto_item = ((int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.002));
        for (int j = 0; j < arr_productos.size(); j++) {
            Products_Item producto = arr_productos.get(j);
            if (id_categoria == producto.getid_category()) {
                // menu item
                int id_container = Utils.getNumberId();
                // Each matching product gets its own id, so the fade below targets that row only.
                Layout_Info_Generic.addView(getViewContainerItemCatalogue_Lobby_Touch(ancho, alto, producto.getName(), producto, id_modulo, id_item, symbol, id_container));

                // An empty layout 10% of a row tall separates consecutive rows. It is added after
                // every row, including the last.
                LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
                LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, ((int) (((double) alto) * 0.1)));
                Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
                Layout_Info_Generic.addView(Layout_Container_SeparationLine);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The delay uses j, the position in the full product list, not the count of
                    // matches: products at j = 0 and j = 7 fade in at 0 and 350 ms. The row
                    // builder made the row transparent under the same Lollipop check.
                    Animation_Custom.StartAnimationItemFade(MenuManager.getMe(), id_container, 200, j * 50);
                }

            }
        }
    }


    /**
     * Builds one category card as two nested layouts: an outer shadow layer and a slightly smaller
     * inner face. The face holds the image on top (68% of its height) and the name below (32%).
     * The outer layout carries id_element and is the view that is animated and clicked.
     */
    public static View getViewContainerItemCategoryCatalogue_Lobby_Touch(int ancho_total, int alto_total, int margen_superior, int margen_inferior, String Name, String id, int id_element) {

        ////////////////////////// LAYOUT DE LA SOMBRA ///////////////////////////////////////
        LinearLayout Layout_Container_Fondo_Item_Shadow = new LinearLayout(MenuManager.getMe());
        Layout_Container_Fondo_Item_Shadow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item_Shadow = new LinearLayout.LayoutParams(ancho_total, alto_total);
        lp_Layout_Container_Fondo_Item_Shadow.setMargins(0, margen_superior, 0, margen_inferior);
        Layout_Container_Fondo_Item_Shadow.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Shadow.setId(id_element);
        Layout_Container_Fondo_Item_Shadow.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_Shadow.setLayoutParams(lp_Layout_Container_Fondo_Item_Shadow);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, the card starts one device height below its place,
                // waiting for the entrance animation started by LoadInfoCategory_Lobby_Touch.
                Layout_Container_Fondo_Item_Shadow.setTranslationY(Utils.getHeightDevice(MenuManager.getMe()));
            }
        }catch (Exception e){

        }
        // Shadow and face each fetch their background at their own size, so each image matches its
        // box.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Item_Shadow, 2, "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_SHADOW_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho_total, alto_total, 0, 0, 5);

        /////////////////////fin del LAYOUT DE LA SOMBRA ///////////////////////////////////////


        /////////////////////////LAYOUT DEL FONDO ///////////////////////////////////////
        int alto = alto_total -((int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.002));
        // The face is 0.2% of the device width smaller in both directions, so with centred gravity
        // a thin edge of the shadow shows around it. A 279 x 237 card gets a 276 x 234 face on a
        // 1920-pixel screen.
        int ancho = ancho_total -((int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.002));

        LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_Item = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item.setLayoutParams(lp_Layout_Container_Fondo_Item);
        Layout_Container_Fondo_Item_Shadow.addView(Layout_Container_Fondo_Item);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Fondo_Item, 2, "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), ancho, alto, 0, 0, 5);
        /////////////////////fin del LAYOUT DEL FONDO ///////////////////////////////////////


        //////// - LA IMAGEN DEL ITEM - //////////////////////////////////////////////////////////////////////
        RecyclingImageView Imagen_Item = new RecyclingImageView(MenuManager.getMe());
        // Image height is 68% of the face, for example (int)(234 x 0.68) = 159 pixels. CENTER_CROP
        // fills the full face width.
        LinearLayout.LayoutParams lp_Imagen_Item = new LinearLayout.LayoutParams(ancho, (int) (((double) alto) * 0.68));
        Imagen_Item.setLayoutParams(lp_Imagen_Item);
        Imagen_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_Item.addView(Imagen_Item);
        // The category image id is turned into a URL and loaded into the view through the image
        // fetcher held by MenuManager.
        String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id), MenuManager.getMe());
        MenuManager.mImageFetcher.loadImage(urlString, Imagen_Item);
        Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //////// - FIN DE LA IMAGEN DEL ITEM - //////////////////////////////////////////////////////////////


        //////// - El TITULO - //////////////////////////////////////////////////////////////////////
        final TextView TextView_Name = new TextView(MenuManager.getMe());
        // The name box is 90% of the face width with 5% margins on both sides and takes 32% of the
        // height: 248 x 74 with 13-pixel margins for a 276 x 234 face.
        LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams((int) (((double) ancho) * 0.9), (int) (((double) alto) * 0.32));
        lp_TextView_Name.setMargins((int) (((double) ancho) * 0.05), 0, (int) (((double) ancho) * 0.05), 0);
        TextView_Name.setLayoutParams(lp_TextView_Name);
        Layout_Container_Fondo_Item.addView(TextView_Name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER, 0, 0, 0, 0);
        // Long category names are limited to two lines ending in an ellipsis.
        TextView_Name.setMaxLines(2);
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
        //////// - FIn del TITULO - //////////////////////////////////////////////////////////////////////////////

        return Layout_Container_Fondo_Item_Shadow;
    }


    /**
     * Builds one product row: a background image that takes the taps, overlaid by a horizontal
     * text strip. The strip holds the name and, when a non-zero minimum price exists, a
     * right-aligned price column. The returned RelativeLayout carries id_container for the fade
     * animation.
     */
    public static View getViewContainerItemCatalogue_Lobby_Touch(final int ancho, final int alto, final String Name, final Products_Item products_Item, final int id_modulo, final int id_item, String symbol, int id_container) {


        //////////// - EL LAYOUT DE FONDO - //////////////////////////////
        RelativeLayout Layout_Container_Fondo_ContainerCatalogue = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Layout_Container_Fondo_ContainerCatalogue = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_ContainerCatalogue.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_ContainerCatalogue.setLayoutParams(lp_Layout_Container_Fondo_ContainerCatalogue);
        Layout_Container_Fondo_ContainerCatalogue.setId(id_container);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Rows start fully transparent on Lollipop and later, matching the fade started
                // with the same id in LoadInfoCategoryItem_Lobby_Touch.
                Layout_Container_Fondo_ContainerCatalogue.setAlpha(0);
            }
        } catch (Exception e) {

        }

            //////////// - LA IMAGEN DE FONDO - //////////////////////////////
            final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Imagen_Fondo_Button = new LinearLayout.LayoutParams(ancho, alto);
            Imagen_Fondo_Button.setLayoutParams(lp_Imagen_Fondo_Button);
            // The background image is the first child of the RelativeLayout, so the text strip
            // added later is drawn above it.
            Layout_Container_Fondo_ContainerCatalogue.addView(Imagen_Fondo_Button);
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
                    ancho, alto, 0, 0);
            //////////// - fin de la Imagen de fondo - //////////////////////////////
            Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap creates a new detail dialog and hands it the product data as a JSON
                    // string.
                    FragmentDialog_CatalogueDetail mCatalogueFragment = new FragmentDialog_CatalogueDetail();

                    JSONObject json_dialog = new JSONObject();
                    try {

                        // Module and item ids are stored as strings, not numbers, as is product_id
                        // below.
                        json_dialog.put("module",String.valueOf(id_modulo));
                        json_dialog.put("item",String.valueOf(id_item));
                        try {
                            // id_imagen is the product's first image id, or "-1" when there are
                            // none or reading the list throws.
                            if (products_Item.getimagesString() != null && products_Item.getimagesString().size() > 0) {
                                json_dialog.put("id_imagen", products_Item.getimagesString().get(0));
                            } else {
                                json_dialog.put("id_imagen", "-1");
                            }
                        }catch (Exception e){
                            json_dialog.put("id_imagen", "-1");
                        }

                        json_dialog.put("product_id",String.valueOf(products_Item.getid()));
                        json_dialog.put("name",products_Item.getName());
                        json_dialog.put("description",products_Item.getDescription());

                    } catch (JSONException e) {
                        // A JSONException only prints a stack trace. The dialog is still shown
                        // with whatever keys were put before it.
                        e.printStackTrace();
                    }

                    mCatalogueFragment.setContext(MenuManager.getMe());
                    mCatalogueFragment.setInfo(json_dialog.toString());
                    // The dialog is shown through the fragment manager from MenuManager under the
                    // tag "tag".
                    mCatalogueFragment.show(MenuManager.getMeFragmentManager(), "tag");
                }
            });

            ///////////////////////// - LAYOUT DELEL TEXTO - /////////////////////////////////////////////////////////////
            LinearLayout Layout_Container_Fondo_Text = new LinearLayout(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Layout_Container_Fondo_Text = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Layout_Container_Fondo_Text.setLayoutParams(lp_Layout_Container_Fondo_Text);
            Layout_Container_Fondo_Text.setOrientation(LinearLayout.HORIZONTAL);
            // The text strip matches the row size and lays out the name and price left to right.
            Layout_Container_Fondo_ContainerCatalogue.addView(Layout_Container_Fondo_Text);
            ///////////////////////// - fin del LAYOUT DELEL TEXTO - /////////////////////////////////////////////////////////////

            ArrayList<Products_Item_Type> products_item_type = null;
            try {
                // The product's variants are looked up by module, item and product id. A failure
                // leaves the list null.
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, products_Item.getid(), MenuManager.getMe());
            } catch (Exception e) {
            }

            // The text margin is 1.676% of the device width, 32 pixels on 1920. The name first
            // gets the row width minus both margins, for example 1131 - 64 = 1067.
            int margen_left = ((int) ((double) Utils.getWidthDevice(MenuManager.getMe()) * 0.01676));
            int ancho_text_name = ancho - (margen_left*2);
            double precio = 0;
            int ancho_text_price = 0;
            try {

                // precio is the minimum price across the variants. If the lookup throws before
                // assigning it, it stays 0 and no price column is built.
                precio = Funciones_Utilidades.getminPriceFromProductType(products_item_type);

                if (products_item_type.size() > 0 && precio != 0) {
                    // With at least one variant and a non-zero price, the name shrinks to 75% of
                    // its width to leave room on the right; for example, 1067 becomes 800.
                    ancho_text_name = (int) (((double) ancho_text_name) * 0.75);
                    ancho_text_price = (int) (((double) ancho_text_name) * 0.25);
                }
            } catch (Exception e) {
            }

            //////////////// - EL NOMBRE - //////////////////////////////////
            final TextView TextView_Name = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(ancho_text_name, ViewGroup.LayoutParams.MATCH_PARENT);
            lp_TextView_Name.setMargins(margen_left, 0, margen_left, 0);
            TextView_Name.setLayoutParams(lp_TextView_Name);
            Layout_Container_Fondo_Text.addView(TextView_Name);
            // The name is vertically centred and left aligned in the normal name font. The touch
            // listener below swaps this font while the row is pressed.
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
            TextView_Name.setMaxLines(2);
            TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

            /////////////// - fin del NOMBRE - ///////////////////////////////////////////////


            if (precio != 0) {
                ////////////////// - EL PRECIO - ///////////////////////////////////////////////
                LinearLayout Layout_Container_Fondo_Text_Price = new LinearLayout(MenuManager.getMe());
                // The price column fills the remaining width of the strip and stacks its texts
                // right-aligned and vertically centred.
                LinearLayout.LayoutParams lp_Layout_Container_Fondo_Text_Price = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Layout_Container_Fondo_Text_Price.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                Layout_Container_Fondo_Text_Price.setLayoutParams(lp_Layout_Container_Fondo_Text_Price);
                Layout_Container_Fondo_Text_Price.setOrientation(LinearLayout.VERTICAL);
                Layout_Container_Fondo_Text.addView(Layout_Container_Fondo_Text_Price);

                // The FROM label, read from the string key FROM, appears only with two or more
                // variants, since the price shown is then the lowest of several.
                if (products_item_type != null && products_item_type.size() > 1) {
                    final TextView TextView_From = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_TextView_From = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView_From.setLayoutParams(lp_TextView_From);
                    Layout_Container_Fondo_Text_Price.addView(TextView_From);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FROM"), MenuManager.getMe(), "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_FROM_FONT", TextView_From, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 2, 0);
                    TextView_From.setSingleLine();
                    TextView_From.setEllipsize(TextUtils.TruncateAt.END);
                }


                if (products_item_type != null && products_item_type.size() > 0) {
                    // The price is the double's string form followed by the symbol. For example,
                    // 12.5 with € gives "12.5€", and 10 gives "10.0€".
                    String price = String.valueOf(precio) + symbol;
                    Logger.debugSR1_Full("LOBBY","EL PRECIO DEL CATALOGO ES: "+price,"");
                    final TextView TextView_Price = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp_TextView_Price = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView_Price.setLayoutParams(lp_TextView_Price);
                    Layout_Container_Fondo_Text_Price.addView(TextView_Price);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(price, MenuManager.getMe(), "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_PRICE_FONT", TextView_Price, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 2, 0);
                    TextView_Price.setSingleLine();
                    TextView_Price.setEllipsize(TextUtils.TruncateAt.END);
                }


            }
            ////////////////// - fin de EL PRECIO - ///////////////////////////////////////////////

        Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Pressing swaps in the selected background image and the selected name font;
                // releasing or cancelling restores both.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
                            ancho, alto, 0, 0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()),
                            ancho, alto, 0, 0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives the tap and opens the dialog.
                return false;
            }
        });

        // On Lollipop and later, the row is returned still transparent; it becomes visible only
        // through the fade started by the caller.
        return Layout_Container_Fondo_ContainerCatalogue;
    }

}
