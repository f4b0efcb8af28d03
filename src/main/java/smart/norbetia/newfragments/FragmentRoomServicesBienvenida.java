/*
 * Builds the room service welcome screen in code and fills it after a background load.
 * onCreateView first builds the static view tree with CargarTemplate, records the container's
 * context, resets the navigation bar and reads a voucher id from the latest navigation entry. If
 * such an entry exists, it starts CargandoInfoSegundoPlano, which loads module items off the UI
 * thread and keeps the first one. Back on the UI thread, Cargar_Info_Template_SR1 places the
 * images, the welcome text and one ObtenerBoton button per turn into the views built earlier, so
 * it needs CargarTemplate to have run and context to be set. Tapping a turn button pushes a
 * navigation entry with id 66 that carries the voucher, turn and name.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesRoomServices;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.TurnosItem;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;

/**
 * Room service welcome screen with one button per turn of the first room service module item.
 * Views, context and loaded data are static, so they are shared by every instance. Views and
 * context are released at destruction; loaded data is kept.
 */
public class FragmentRoomServicesBienvenida extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Root of the most recently built template. CargarTemplate returns this field, so when no
     * template case matches it returns whatever root is still stored here, which may be null.
     */
    static View view = null;
    static Context context;
    /**
     * Selects the layout in CargarTemplate and the filling step in the task. Only 0 is handled;
     * any other value builds and fills nothing.
     */
    static int id_Template = 0;

    /**
     * First item of the last non-empty load. An empty or failed load keeps the previous item, so a
     * new screen can show data loaded earlier.
     */
    static Modulo_Generico modulo_Generico = null;
    static ArrayList<Modulo_Generico> array_modulo_room_services = new ArrayList<>();


    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo;

    static LinearLayout Layout_Inferior_Botones;
    static CacheImageView ImageView_Principal_Destacada;
    static TextView TextView_Titulo;
    static ScrollView ScrollView_Botones;
    static LinearLayout Layout_Botones;
    static TextView TextView_SubTitulo;

    /**
     * -1 means no voucher was parsed from the navigation entry. It is reset on each onCreateView
     * and read when a turn button is tapped.
     */
    static int id_voucher = -1;

    public FragmentRoomServicesBienvenida() {

    }

    /**
     * Unbinds drawables before nulling the shared view fields and context. If the cleanup throws,
     * the remaining fields keep their values because the catch skips the rest.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            ScrollView_General = null;
            Layout_Inferior_Botones = null;
            ImageView_Principal_Destacada = null;
            TextView_Titulo = null;
            ScrollView_Botones = null;
            Layout_Botones = null;
            TextView_SubTitulo = null;
            context = null;
            System.gc();
        } catch (Exception e) {

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // This local shadows the static field; CargarTemplate also stores the same root in the
        // static field.
        View view = CargarTemplate(container, id_Template);

        // Must be set before the task runs, because doInBackground, Cargar_Info_Template_SR1 and
        // ObtenerBoton all read this static context.
        context = container.getContext();
        FuncionesRoomServices.VaciarArray();

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        NavegacionMenuManager.setBackTabNuevoManager();


        id_voucher = -1;
        try {

            // The task is started only when a navigation entry exists; without one the screen
            // keeps its empty button area.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    // A missing or non-numeric "voucher" parameter throws inside this inner try,
                    // which leaves id_voucher at -1 and still lets the task start.
                    id_voucher = Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
                } catch (Exception e){

                }

                // An inner (non-static) AsyncTask instance; execute runs onPreExecute here on the
                // UI thread and onPostExecute later on it.
                CargandoInfoSegundoPlano task_cargando_turnos = new FragmentRoomServicesBienvenida.CargandoInfoSegundoPlano();
                task_cargando_turnos.execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Pops back through the shared navigation store; any exception is ignored.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int id_reporte) {

    }


    /////////////////   Cargar Templates /////////////


    public static View CargarTemplate(ViewGroup container,int id_Template) {

        // Only case 0 builds a layout; a build exception is swallowed, and the stored view is then
        // returned.
        switch(id_Template) {
            case 0:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {

                }
                break;
        }

        return view;
    }


    ///////////// Cargar Template 1 (Inicial) ///////////////////////

    public static View Cargar_Template_SR1(ViewGroup container) {

        //---- Obtenemos el contexto

        Context context = container.getContext();

        //---- Declaramos el fondo del template

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty click listener makes the root clickable, so taps on blank areas are consumed by
        // it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_root.addView(ScrollView_General);

        // Vertical background column inside the scroll view; its minimum height keeps it at least
        // 90% of the screen, for example 1728 px on a 1920 px screen.
        Layout_Fondo = new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int margen = Utils.getTamanioMargenTemplate(context);

        lp_Layout_Fondo.setMargins(margen, margen, margen, margen);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * .90));
        ScrollView_General.addView(Layout_Fondo);

        //---- Creamos la imagen y establecemos los parametros

        int tamanio_margen = Utils.getTamanioMargenTemplate(context);

        // The header block takes 40% of the screen height (768 px at 1920); the featured image
        // fills it, and the title block of 17% (326 px) is pinned to its bottom.
        RelativeLayout Relative_Superior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * .40));

        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        LinearLayout Layout_Titulo_Subtitulo = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Titulo_Subtitulo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * .17));

        lp_Layout_Titulo_Subtitulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Titulo_Subtitulo.setOrientation(LinearLayout.VERTICAL);
        Layout_Titulo_Subtitulo.setLayoutParams(lp_Layout_Titulo_Subtitulo);

        Relative_Superior.addView(Layout_Titulo_Subtitulo);

        // Kept in a static field so that Cargar_Info_Template_SR1 can later set its decoration
        // image and welcome text.
        TextView_Titulo = new TextView(context);

        RelativeLayout.LayoutParams lp_TextView_Titulo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * .17));

        TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
        Layout_Titulo_Subtitulo.addView(TextView_Titulo);


        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );


        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        // Holds the turn buttons. Its minimum height is half the screen, and it is added directly
        // to Layout_Fondo, after the lower relative block.
        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp_Layout_Botones.setMargins(0, 0, 0, Utils.getTamanioMargenTemplate(context));

        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setMinimumHeight((int) (Utils.getHeightDevice(context) * .50));
        Layout_Botones.setLayoutParams(lp_Layout_Botones);


        Layout_Fondo.addView(Layout_Botones);

        return Layout_root;
    }

    /**
     * Runs on the UI thread after the load and writes into the static views built by
     * Cargar_Template_SR1, so calling it before a template exists fails on null views.
     */
    public static void Cargar_Info_Template_SR1() {

        //---- Obtenemos las imagenes del background, el texto y de la imagen

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);

        // Uses the title's current width and height, so the requested image size depends on layout
        // having run before the task finished.
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo, 4, "MAIN_DECORATION_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_Titulo.getWidth(), TextView_Titulo.getHeight(), 0, 0);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO_ROOM_SERVICE"), context, "WELCOME_TEXT_ROOM_SERVICE_FONT", TextView_Titulo, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);



        //---- Se coloca la imagen principal destacada de ROOM SERVICES

        if (modulo_Generico != null && modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {
            // Uses the first image id of the loaded item; with no item or no images, a default
            // image is placed instead.
            ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true, 3, 2, 0, 6, 0);
        } else {
            UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
        }



    /*Obtenemos los turnos*/

        if (modulo_Generico != null) {
            try {

                ArrayList<TurnosItem> arr_turnos_items = modulo_Generico.getTurns();
                if (arr_turnos_items != null) {
                    // Adds one button per turn in list order. A null list adds none, and an
                    // exception stops the loop but keeps the buttons already added.
                    for (int j = 0; j < arr_turnos_items.size(); j++) {

                        Layout_Botones.addView(ObtenerBoton(TemplateType.getTamanioFilasListados(context), Utils.getTamanioMargenTemplate(context), arr_turnos_items.get(j)));

                    }
                }
            } catch (Exception e){
                        e.printStackTrace();
                    }
            }

    }


    /**
     * Builds one turn row: an outer wrapper holding a fixed-height button with a template
     * background and a label. Its click opens the turn screen, and its touch handling swaps the
     * selected look.
     */
    public static View ObtenerBoton(int tamanio_boton, int tamanio_margen, final TurnosItem turno) {


        //---- Creamos el layout principal sobre el que se asienta el botón

        RelativeLayout Layout_Fondo = new RelativeLayout(context);

        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Fondo.addRule(RelativeLayout.ALIGN_BOTTOM);

        lp_Layout_Fondo.setMargins(0, 0, 0, 0);

        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);


        //---- Creamos el layout que es el botón propiamente dicho

        RelativeLayout Layout_Fondo_Boton = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_boton);


        // Side and top margins only, so consecutive rows are spaced by the top margin alone.
        lp_Layout_Fondo_Boton.setMargins(tamanio_margen, tamanio_margen, tamanio_margen, 0);

        //---- Creamos el fondo del botón

        int ancho_boton = Utils.getWidthDevice(context) - (Utils.getTamanioMargenTemplate(context) * 2);
        // The background width is the screen width minus both template margins, for example 1080 -
        // 2 × 40 = 1000 px.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Boton, 1, "BACKGROUND_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_boton, tamanio_boton, 0, 0);

        Layout_Fondo_Boton.setLayoutParams(lp_Layout_Fondo_Boton);

        //---- Establecemos el método al introducir en el botón

        Layout_Fondo.addView(Layout_Fondo_Boton);

        Layout_Fondo_Boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Log.d("PRUEBA_JSON", "onclick sobre el boton");
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                // Only a voucher of exactly 0 is left out; the default -1 is sent as "-1".
                if (id_voucher != 0) {
                    parametros_tree.put("voucher", String.valueOf(id_voucher));
                }
                parametros_tree.put("turn", String.valueOf(turno.getId()));
                parametros_tree.put("name", turno.getTurnName().toUpperCase());

                // The entry is pushed before ManagerInterno.show, so the shown screen can read
                // turn, name and voucher from the last navigation element.
                Navegacion navegacion = new Navegacion(66, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);

                ManagerInterno.show(66, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(66));
            }
        });

        TextView TextView_Boton = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_TextView_Boton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp_TextView_Boton.setMargins(0, 0, 0, 0);
        TextView_Boton.setLayoutParams(lp_TextView_Boton);

        //---- Obtenemos las horas y lo construimos a modo de texto

        String starts = Utils.getHourMinutes(turno.getStarts());
        String ends = Utils.getHourMinutes(turno.getEnds());


        // The label is the upper-cased turn name followed by the start and end hours formatted by
        // Utils.getHourMinutes, each with an "H" suffix.
        Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName().toUpperCase() + " (" + starts + "H - " + ends + "H)", context, "TEXT_TURNS_LIST_ROOM_SERVICE_FONT", TextView_Boton, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        Layout_Fondo_Boton.addView(TextView_Boton);

        Layout_Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN switches to the selected background and font; ACTION_UP or
                // ACTION_CANCEL restores the normal ones, so a drag that cancels the press does
                // not leave the row highlighted.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {


                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Boton, 1, "BACKGROUND_SELECTED_TURN_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_boton, tamanio_boton, 0, 0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName().toUpperCase() + " (" + starts + "H - " + ends + "H)", context, "TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT", TextView_Boton, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {


                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Boton, 1, "BACKGROUND_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), ancho_boton, tamanio_boton, 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName().toUpperCase() + " (" + starts + "H - " + ends + "H)", context, "TEXT_TURNS_LIST_ROOM_SERVICE_FONT", TextView_Boton, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }
                }
                // Returning false lets the view's own touch handling continue, which is what still
                // fires the click listener.
                return false;
            }
        });
        return Layout_Fondo;
    }


    /**
     * Inner class, so it reads the static fields directly; its result flag is always true and is
     * not used.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean success) {

            // Fills the template matching id_Template; any exception while filling is swallowed,
            // leaving whatever was already placed.
            switch (id_Template) {
                case 0:
                    try {
                        Cargar_Info_Template_SR1();
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;

            }


        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            try {
                //---- Obtenemos la información del módulo (18: room service)

                array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(18, context, null, null);

                // Only a non-empty result replaces modulo_Generico; an exception keeps both the
                // previous list and the previous item.
                if (array_modulo_room_services != null && array_modulo_room_services.size() > 0) {

                    modulo_Generico = array_modulo_room_services.get(0);


                }

            } catch (Exception e) {

            }

            return true;
        }
    }

}
