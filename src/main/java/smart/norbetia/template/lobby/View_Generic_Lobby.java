/*
 * Builds a lobby screen for one content module. The screen is a full-screen root around a
 * background layout, and inside it a horizontal layout with a side menu on the left and an item
 * area on the right. The side menu holds a navigation bar, a photo taken from the first item, the
 * module title and, when there are two or more categories, one button per category that swaps
 * between prebuilt selected and unselected views. Picking a category filters the shared item list
 * by category id and rebuilds a two-column grid in the item area through a post to the UI thread;
 * with no categories, the whole list goes straight into one grid. Tapping a grid cell, or passing
 * an item id other than -1 on the first load, opens a detail dialog that receives module and item
 * ids as JSON, and most sizes are fractions of the device width and height read through
 * MenuManager.getMe().
 */
package smart.norbetia.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;

/**
 * Holds no instance state: every method is static, and the only static field is the shared no-op
 * click listener.
 */
public class View_Generic_Lobby {


    /**
     * Wraps the caller's Layout_Fondo in a new full-screen root and returns the root; the caller
     * fills Layout_Fondo afterwards, for example through Cargar_Info_Template_Lobby_Generic.
     * Layout_Fondo must have no parent yet, because addView throws IllegalStateException for a
     * child that already has one.
     */
    public static View Cargar_Template_Generic_Lobby(ViewGroup container, LinearLayout Layout_Fondo) {
        final Context mContext = container.getContext();
        //Referencio el Roort
        LinearLayout Layout_root = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_Layout_root =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // Attaching the shared no-op listener makes the root clickable, so taps that land on it
        // are consumed there and do nothing.
        Layout_root.setOnClickListener(onClickListener);

        // The size is given in pixels equal to the screen rather than match-parent, so the
        // background is sized from the screen and not from the root's parent; the minimum height
        // repeats the screen height for the same reason.
        LinearLayout.LayoutParams lp_Layout_Fondo =
                new LinearLayout.LayoutParams(
                        Utils.getWidthDevice(mContext),
                        Utils.getHeightDevice(mContext));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(mContext));
        Layout_root.addView(Layout_Fondo);

        return Layout_root;
    }


    /**
     * Adds exactly one built view to Layout_Fondo. Module id 10 goes to View_Actividades_Lobby's
     * builder, which receives neither the context nor id_item_lobby; every other id goes to
     * Cargar_InfoModuloGenerico, with the module name looked up from the id as the title.
     */
    public static  void Cargar_Info_Template_Lobby_Generic(final Context context,LinearLayout Layout_Fondo,int ID_Modulo,int id_item_lobby,ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,ArrayList<Categories_Modulo> Obtener_Categorias_Modulo){


        if(ID_Modulo==10){

            Layout_Fondo.addView(View_Actividades_Lobby.Cargar_InfoModuloActividades_Lobby(Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo));
        }else {

            Layout_Fondo.addView(View_Generic_Lobby.Cargar_InfoModuloGenerico(context,Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo, Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context),id_item_lobby));
        }


    }



    /**
     * Builds and returns the horizontal lobby layout, and the category list decides the right-hand
     * content: two or more categories give one button each with the first selected, exactly one
     * loads that category's items at once, and null or empty shows every item. Views are created
     * on MenuManager.getMe(); contexto only reaches the adapter of the no-category grid.
     */
    public static View Cargar_InfoModuloGenerico(final Context contexto,final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo,String Titulo,final int id_item_lobby){



                LinearLayout Layout_Container =new LinearLayout(MenuManager.getMe());
                LinearLayout.LayoutParams lp_Layout_Container =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Container.setLayoutParams(lp_Layout_Container);

                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Container,2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0,0);

                // The side menu is 18.22% of the screen width, so 1280 px gives (int)233.2 = 233.
                // The five-argument LoadInfoItemCategoryModulo recomputes this formula to size its
                // grid, so both must change together.
                int tamanio_ancho_menu_lateral= (int)(Utils.getWidthDevice(MenuManager.getMe())* 0.1822);

                LinearLayout Layout_Menu_Lateral =new LinearLayout(MenuManager.getMe());
                LinearLayout.LayoutParams lp_Layout_Menu_Lateral =
                        new LinearLayout.LayoutParams(
                                tamanio_ancho_menu_lateral,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
                Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
                Layout_Menu_Lateral.setLayoutParams(lp_Layout_Menu_Lateral);
                Layout_Container.addView(Layout_Menu_Lateral);



                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Lateral,2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()), tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0,0);

                // The navigation bar is as wide as the menu and 10% of the screen height tall.
                Layout_Menu_Lateral.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(tamanio_ancho_menu_lateral,
                        (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1)));


                // The photo depends only on the first item. With an empty item list get(0) throws,
                // the exception is swallowed and the menu is built without a photo.
                try {
                    if (Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {

                        // A square of 60% of the menu width with a 20% margin; a 233 px menu gives
                        // 139 px and 46 px after truncation.
                        Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby((int) (tamanio_ancho_menu_lateral * 0.6),
                                (int) (tamanio_ancho_menu_lateral * 0.6),
                                (int) (tamanio_ancho_menu_lateral * 0.2),
                                String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0))));

                    } else {
                        Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby((int) (tamanio_ancho_menu_lateral * 0.6),
                                (int) (tamanio_ancho_menu_lateral * 0.6),
                                (int) (tamanio_ancho_menu_lateral * 0.2),
                                Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")));

                    }
                }catch (Exception e){


                }

                // The title spans 80% of the menu width with 10% on each side, so it fills the
                // menu up to rounding: 233 gives 186 plus two margins of 23.
                int  margen_titulo =(int)(tamanio_ancho_menu_lateral*0.10);
                int  ancho_tamanio_titulo =(int)(tamanio_ancho_menu_lateral*0.80);
            // A failure building the title is only logged, and the rest of the layout still
            // builds.
            try {


                int margen_alto_Description = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.010);
                Layout_Menu_Lateral.addView(Funciones_Lobby.getViewTituloSectionMargen_Lobby(
                        ancho_tamanio_titulo,
                        margen_titulo,
                        0,
                        margen_titulo,
                        margen_alto_Description,
                        "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Titulo));
            }catch (Exception e){
                Logger.debugSR1_Full("LOBBY","Error titulo","");

            }



                // The right-hand area is the screen width minus both side margins and the menu,
                // and the screen height minus one top margin, with the margin taken as 4.16% of
                // the width. On 1280x800: margin 53, width 1280-(106+233) = 941, height 800-53 =
                // 747.
                int margen=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.0416);
                int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe())-(margen*2+tamanio_ancho_menu_lateral);
                int tamanio_alto_container = Utils.getHeightDevice(MenuManager.getMe())-(margen);

                // Category buttons use the same 80% and 10% proportions as the title; their
                // vertical spacing is 1% of the screen height.
                int ancho_buttom_category=(int)(tamanio_ancho_menu_lateral*0.80);
                int margen_buttom_category=(int)(tamanio_ancho_menu_lateral*0.10);

                int marge_alto_buttom_category= (int)(Utils.getHeightDevice(MenuManager.getMe())*0.010);


                        // Layout_Info_Generic is the one area that every category load clears and
                        // refills. It is passed to each LoadInfoItemCategoryModulo call and
                        // captured by the button listeners, and it has margins on the left, top
                        // and right only.
                        LinearLayout Layout_Info_Generic =new LinearLayout(MenuManager.getMe());
                        LinearLayout.LayoutParams lp_Layout_Info_Generic =
                                new LinearLayout.LayoutParams(
                                        tamanio_ancho_container,
                                        tamanio_alto_container);
                        lp_Layout_Info_Generic.setMargins(margen,margen,margen,0);
                        Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
                        Layout_Info_Generic.setLayoutParams(lp_Layout_Info_Generic);

                        Layout_Container.addView(Layout_Info_Generic);


                if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {

                    // These lists are shared by all button listeners of one build. View_true,
                    // View_false and LinearLayout_button are filled in category order, so index j
                    // in each refers to the same category, while identificadores_true collects the
                    // ids of buttons that have been selected.
                    final ArrayList<Integer> identificadores = new ArrayList<>();
                    final ArrayList<View> View_true = new ArrayList<>();
                    final ArrayList<View> View_false = new ArrayList<>();
                    final ArrayList<LinearLayout> LinearLayout_button = new ArrayList<>();
                    final ArrayList<Integer> identificadores_true = new ArrayList<>();

                    if (Obtener_Categorias_Modulo.size() > 1) {

                        //Creamos el Layout Por Secion


                        for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {


                            // The generated id lets a listener find a button again through getId
                            // when it resets earlier selections.
                            int identificador = Utils.getNumberId();
                            identificadores.add(identificador);

                            LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
                            LinearLayout.LayoutParams lp_Layout_Button =
                                    new LinearLayout.LayoutParams(ancho_buttom_category,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            Layout_Button.setGravity(Gravity.CENTER);
                            Layout_Button.setId(identificador);
                            Layout_Button.setOrientation(LinearLayout.VERTICAL);
                            Layout_Button.setLayoutParams(lp_Layout_Button);
                            Layout_Menu_Lateral.addView(Layout_Button);

                            LinearLayout_button.add(Layout_Button);

                            // Every button has two prebuilt views, selected (true) and unselected
                            // (false), at the same index as its button. A click swaps between them
                            // instead of building new ones. The cms module and item id are read
                            // from the item list at the category's index, or from its last entry
                            // when there are fewer items than categories.
                            final int pos_item = Math.min(i, Obtener_Todos_Item_Modulo.size() - 1);
                            View_true.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(ancho_buttom_category,
                                    marge_alto_buttom_category,
                                    margen_buttom_category,
                                    Obtener_Categorias_Modulo.get(i).getName_category(),
                                    Layout_Info_Generic,
                                    Obtener_Categorias_Modulo.get(i).getid_categoria(),
                                    Obtener_Todos_Item_Modulo,
                                    Obtener_Todos_Item_Modulo.get(pos_item).getcmsModule(),
                                    Obtener_Todos_Item_Modulo.get(pos_item).getid_Item(), true, Layout_Button));

                            View_false.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(ancho_buttom_category,
                                    marge_alto_buttom_category,
                                    margen_buttom_category,
                                    Obtener_Categorias_Modulo.get(i).getName_category(),
                                    Layout_Info_Generic,
                                    Obtener_Categorias_Modulo.get(i).getid_categoria(),
                                    Obtener_Todos_Item_Modulo,
                                    Obtener_Todos_Item_Modulo.get(pos_item).getcmsModule(),
                                    Obtener_Todos_Item_Modulo.get(pos_item).getid_Item(), false, Layout_Button));

                            final int pos = i;

                            // Each listener captures pos and pos_item from its own loop pass, so
                            // each button loads its own category.
                            Layout_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    //Va a recorrerd el de true y ver si tiene algun elemento
                                    for (int i = 0; i < identificadores_true.size(); i++) {

                                        for (int j = 0; j < LinearLayout_button.size(); j++) {


                                            // Matching the stored id to a button gives its index
                                            // j, which is also the index of that button's
                                            // unselected view.
                                            if (LinearLayout_button.get(j).getId() == identificadores_true.get(i)) {

                                                // A view can have only one parent, so the old child
                                                // is removed before the prebuilt view is added.
                                                // removeAllViewsInLayout skips the immediate layout
                                                // request, and the addView that follows triggers
                                                // one.
                                                LinearLayout_button.get(j).removeAllViewsInLayout();
                                                LinearLayout_button.get(j).addView(View_false.get(j));
                                            }

                                        }

                                    }

                                    // Shows the clicked button's selected view and records its id,
                                    // so the next click resets it.
                                    Layout_Button.removeAllViewsInLayout();
                                    Layout_Button.addView(View_true.get(pos));
                                    identificadores_true.add(Layout_Button.getId());


                                    // Passes -1 as id_item_lobby, so a click only rebuilds the
                                    // grid and never opens a detail dialog.
                                    View_Generic_Lobby.LoadInfoItemCategoryModulo(Layout_Info_Generic, Obtener_Categorias_Modulo.get(pos).getid_categoria(),
                                            Obtener_Todos_Item_Modulo,
                                            Obtener_Todos_Item_Modulo.get(pos_item).getcmsModule(),
                                            Obtener_Todos_Item_Modulo.get(pos_item).getid_Item(), -1);

                                }
                            });

                            // The first category starts selected and is the only load that
                            // receives id_item_lobby, so a requested item's dialog opens once, at
                            // build time. It reads item 0 directly, and for i = 0 pos_item is also
                            // 0 whenever the list is not empty.
                            if (i == 0) {

                                Layout_Button.addView(View_true.get(i));
                                identificadores_true.add(Layout_Button.getId());

                                View_Generic_Lobby.LoadInfoItemCategoryModulo(Layout_Info_Generic, Obtener_Categorias_Modulo.get(i).getid_categoria(), Obtener_Todos_Item_Modulo,
                                        Obtener_Todos_Item_Modulo.get(0).getcmsModule(),
                                        Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_item_lobby);
                            } else {

                                Layout_Button.addView(View_false.get(i));
                            }


                        }
                    }else {

                        // With a single category no buttons are made and its items load directly.
                        // Any exception, such as from an empty item list, is swallowed and the
                        // area stays empty.
                        try {
                            LoadInfoItemCategoryModulo(Layout_Info_Generic, Obtener_Categorias_Modulo.get(0).getid_categoria(), Obtener_Todos_Item_Modulo,
                                    Obtener_Todos_Item_Modulo.get(0).getcmsModule(),
                                    Obtener_Todos_Item_Modulo.get(0).getid_Item(),
                                    id_item_lobby);
                        }catch (Exception e){


                        }

                    }



                }else {


                    // With no categories, all items go into one grid in the right-hand area; an
                    // empty list adds nothing.
                    try {
                        if (Obtener_Todos_Item_Modulo.size() > 0) {


                            final int margen_gridview_exterior = (Utils.getTamanioMargenTemplate(MenuManager.getMe()) / 2);
                            final int margen_grid_interior = (Utils.getTamanioMargenTemplate(MenuManager.getMe()) / 4);
                            final double margenTotal = margen_gridview_exterior * 4;
                            final int ancho_grid = (int) (Utils.getWidthDevice(MenuManager.getMe()) - margenTotal);


                            GridView Grid_Imagenes = new GridView(MenuManager.getMe());
                            LinearLayout.LayoutParams lp_Grid_Imagenes =
                                    new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
                            Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
                            Grid_Imagenes.setNumColumns(2);
                            Grid_Imagenes.setFadingEdgeLength(0);

                            // Cells are 33.61% of the screen height tall. The column width splits
                            // the container, less two line spacings, in half: a 941 px container
                            // with a spacing of (int)(1280*0.004166) = 5 gives (941-10)/2 = 465.
                            int alto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.3361);
                            int ancho_item_grid = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.3635);
                            int margen_linea = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.004166);
                            int tamanio_columna = (tamanio_ancho_container - (margen_linea * 2)) / 2;
                            Grid_Imagenes.setColumnWidth(tamanio_columna);

                            Grid_Imagenes.setVerticalSpacing(margen_linea);
                            Grid_Imagenes.setHorizontalSpacing(margen_linea);
                            // A transparent selector means a tapped cell draws no highlight.
                            Grid_Imagenes.setSelector(R.drawable.transparente);
                            Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);


                            // All four adapter margins are passed as zero.
                            int margen_ = 0;

                            Grid_Imagenes.setAdapter(new StandarItemdapter_Lobby(contexto,
                                    Obtener_Todos_Item_Modulo,
                                    tamanio_columna, alto,
                                    margen_,
                                    margen_,
                                    margen_,
                                    margen_));

                            Layout_Info_Generic.addView(Grid_Imagenes);

                            // Each tapped cell opens a detail dialog for the item at that
                            // position, with module and item both put as strings. A JSONException
                            // is only printed, and the dialog still opens with whatever keys were
                            // put.
                            Grid_Imagenes.setOnItemClickListener(new GridView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, final View v,
                                                        int position, long id) {

                                    FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
                                    JSONObject json_dialog = new JSONObject();
                                    try {
                                        json_dialog.put("module", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getcmsModule()));
                                        json_dialog.put("item", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid_Item()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    mGenericFragment.setContext(MenuManager.getMe());
                                    mGenericFragment.setInfo(json_dialog.toString());

                                    mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                }
                            });

                        }

                    }catch (Exception e){



                    }

                }


        return Layout_Container;


    }

    /**
     * Starts a thread whose only action is to post work to the UI thread. The grid is therefore
     * built on the UI thread after this call returns, and posts run in the order they arrive.
     * Exceptions thrown while posting are swallowed.
     */
    public static void LoadInfoItemCategoryModulo(final LinearLayout Layout_Info_Generic,final int id_category,final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final int modulo,final int item, final int id_item_lobby){

        final Thread PintaFilasThread_ = new Thread() {
            @Override
            public void run() {
                try {


                    MenuManager.getMe().runOnUiThread( new Runnable() {
                        public void run() {
                            // Clearing first means each post replaces whatever the area held, so
                            // when clicks come quickly the grid from the last post remains. If no
                            // item matches the category, the area is left empty.
                            Layout_Info_Generic.removeAllViewsInLayout();
                            // Keeps only items whose category id equals id_category, in their
                            // original order; items with categories 3, 5 and 3 and id_category 3
                            // give a list of two.
                            ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_aux= new ArrayList<>();

                            if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0){

                                for(int j=0;j<Obtener_Todos_Item_Modulo.size();j++){

                                    if(Obtener_Todos_Item_Modulo.get(j).getid_Categoria()==id_category){

                                        Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
                                    }


                                }

                            }

                            if(Obtener_Todos_Item_Modulo_aux.size()>0) {
                                View_Generic_Lobby.LoadInfoItemCategoryModulo(Layout_Info_Generic, Obtener_Todos_Item_Modulo_aux, modulo, item,id_item_lobby);
                            }

                        }
                    });


                }catch (Exception e){

                }

            }
        };
        PintaFilasThread_.start();
    }


    /**
     * Builds a two-column grid for a list that has already been filtered and adds it to
     * Layout_Info_Generic. It does not clear the area itself; the category overload does that
     * before calling it, on the UI thread.
     */
    public static void LoadInfoItemCategoryModulo(final LinearLayout Layout_Info_Generic,final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final int modulo,final int item, final int id_item_lobby){

        // Recomputes the side-menu width and margin from Cargar_InfoModuloGenerico to get the same
        // container width, since only the layout is passed in.
        int tamanio_ancho_menu_lateral= (int)(Utils.getWidthDevice(MenuManager.getMe())* 0.1822);

        int margen=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.0416);
        int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe())-(margen*2+tamanio_ancho_menu_lateral);

        GridView Grid_Imagenes = new GridView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_Grid_Imagenes =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
        Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
        Grid_Imagenes.setNumColumns(2);
        Grid_Imagenes.setFadingEdgeLength(0);

        int alto = (int)(Utils.getHeightDevice(MenuManager.getMe())*0.3361);
        int margen_linea =(int)(Utils.getWidthDevice(MenuManager.getMe())*0.004166);
        // Same column formula as the no-category grid: (941-10)/2 = 465 on a 1280 px screen.
        int tamanio_columna =(tamanio_ancho_container-(margen_linea*2))/2;
        Grid_Imagenes.setColumnWidth(tamanio_columna);

        Grid_Imagenes.setVerticalSpacing(margen_linea);
        Grid_Imagenes.setHorizontalSpacing(margen_linea);
        Grid_Imagenes.setSelector(R.drawable.transparente);
        Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);


        int margen_=0;

        Grid_Imagenes.setAdapter(new StandarItemdapter_Lobby(MenuManager.getMe(),
                Obtener_Todos_Item_Modulo,
                tamanio_columna,alto,
                margen_,
                margen_,
                margen_,
                margen_));




        Layout_Info_Generic.addView(Grid_Imagenes);

        // Here every cell's dialog gets the modulo argument as its module string, while item is
        // the tapped item's id put without conversion.
        Grid_Imagenes.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v,
                                    int position, long id) {

                FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
                JSONObject json_dialog=new JSONObject();
                try {
                    json_dialog.put("module",String.valueOf(modulo));
                    json_dialog.put("item",Obtener_Todos_Item_Modulo.get(position).getid_Item());
                }catch (JSONException e){
                    e.printStackTrace();
                }

                mGenericFragment.setContext(MenuManager.getMe());
                mGenericFragment.setInfo(json_dialog.toString());



                mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
            }
        });

        try {
            // -1 means no item was requested. Any other value opens its detail dialog as soon as
            // the grid is added. Category button clicks pass -1, so it opens only on the first
            // load.
            if (id_item_lobby != -1) {


                // The dialog's module is the modulo argument; on the first load from the category
                // buttons that is item 0's module.
                FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();
                JSONObject json_dialog = new JSONObject();
                try {

                    json_dialog.put("module", String.valueOf(modulo));
                    json_dialog.put("item", id_item_lobby);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mGenericFragment.setContext(MenuManager.getMe());
                mGenericFragment.setInfo(json_dialog.toString());


                mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");


            }
        }catch (Exception e){

        }

    }




///////////Adpter para el Gridview////////////

public static class StandarItemdapter_Lobby extends BaseAdapter {

    /**
     * The list is held by reference, so the count and cells follow later changes to it once the
     * grid redraws.
     */
    private Context context;
    private ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo;
    private int width;
    private int height ;
    private int margen_left ;
    private int margen_top;
    private int margen_right ;
    private int margen_botton ;

    LayoutInflater inflater;
    public StandarItemdapter_Lobby(Context context,ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,int width,int height,int margen_left,int margen_top, int margen_right,int margen_botton ){
        this.context=context;

        this.Obtener_Todos_Item_Modulo=Obtener_Todos_Item_Modulo;
        this.width=width;
        this.height=height;
        this.margen_left = margen_left;
        this.margen_top = margen_top;
        this.margen_right= margen_right;
        this.margen_botton= margen_botton;


    }

    @Override
    public int getCount() {
        return Obtener_Todos_Item_Modulo.size();
    }

    /**
     * Returns the item's id rather than the Modulo_Generico itself.
     */
    @Override
    public Object getItem(int position) {
        return Obtener_Todos_Item_Modulo.get(position).getid_Item();
    }

    /**
     * Every position reports id 0, so the id given to onItemClick is always 0, and the listeners
     * in this file use the position instead.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a cell as an outer layout holding an inner layout with the image above the name, and
     * rebinds backgrounds, image and text on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {





        // The inner container is this much shorter than the cell and sits at the top, which leaves
        // a strip at the bottom where the outer layout's background shows. With an 800 px screen:
        // margin 2, cell 268, inner 266.
        int margen = (int)(Utils.getHeightDevice(MenuManager.getMe())*0.003);

        int ancho_sin_shadow=width;
        int alto_sin_shadow = height-margen;


        ViewHolder holder;
        // New views are made only when there is nothing to recycle. The holder is kept as the
        // view's tag, so a recycled cell returns its children without lookups, and content is
        // rebound below in both cases.
        if (convertView == null) {
            holder = new ViewHolder();
            holder.Layout_Container_Fondo_Item = new LinearLayout(context);
            holder.Layout_Container_Fondo_ItemContainer = new LinearLayout(context);
            holder.Imagen_Item = new CacheImageView(context);
            holder.TextView_Name = new TextView(context);


            holder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP| Gravity.LEFT);
            holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
            holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(width, height));


            holder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP| Gravity.LEFT);
            holder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
            holder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new GridView.LayoutParams(ancho_sin_shadow, alto_sin_shadow));

            holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Fondo_ItemContainer);


            // The image takes 68% and the name 32% of the cell height: 268 gives 182 and 85.
            holder.Imagen_Item.setLayoutParams(new GridView.LayoutParams(width, (int)(height * 0.68)));
            holder.Imagen_Item.setAdjustViewBounds(true);
            holder.Layout_Container_Fondo_ItemContainer.addView(holder.Imagen_Item);

            holder.TextView_Name.setLayoutParams(new GridView.LayoutParams(width, (int)(height*0.32)));
            holder.Layout_Container_Fondo_ItemContainer.addView(holder.TextView_Name);

            // Names longer than two lines end with an ellipsis.
            holder.TextView_Name.setMaxLines(2);
            holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

            convertView = holder.Layout_Container_Fondo_Item;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }




        // Both backgrounds are requested on every call, recycled cells included: the outer one at
        // full cell size and the inner one at the reduced size.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
                holder.Layout_Container_Fondo_Item,
                2,
                "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()), width, height, 0,0,5);


        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),
                holder.Layout_Container_Fondo_ItemContainer,
                2,
                "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),
                ancho_sin_shadow, alto_sin_shadow, 0,0);

        // Uses the first entry of getimagesString, a different list from the getimages used for
        // the side-menu photo.
        if(Obtener_Todos_Item_Modulo.get(position).getimagesString()!=null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size()>0){

            holder.Imagen_Item.setImageById(MenuManager.getMe(),
                    Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0),
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()),
                    width,
                    (int)(height*0.68), 0, true, 6, 2, 0, 1, 0);
        } else {
            // Clearing the image keeps a recycled cell from showing the previous item's picture
            // when this item has none.
            holder.Imagen_Item.setImageDrawable(null);
        }


        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).gettitulo(),
                MenuManager.getMe(),
                "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT",
                holder.TextView_Name,
                4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT,
                1,
                0,
                0, 0);


        return convertView;
    }

    /**
     * Caches one cell's four views so a recycled cell can be rebound without creating or finding
     * children.
     */
    static class ViewHolder {

        LinearLayout Layout_Container_Fondo_Item ;
        LinearLayout Layout_Container_Fondo_ItemContainer ;
        CacheImageView Imagen_Item ;
        TextView TextView_Name ;
    }
}
///////////////////////////////////////////////////////



    private static View.OnClickListener onClickListener = new View.OnClickListener() {
        // Shared by every root that Cargar_Template_Generic_Lobby creates; its only effect is to
        // make that root clickable.
        @Override
        public void onClick(View v) {


            //Never Do anything
        }
    };


}
