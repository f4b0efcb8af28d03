/*
 * Shows one itinerary item as a map with a stop list, loading the item off the UI thread and
 * choosing the layout by template number (4 or 7). For template 4, a map container fills the
 * screen and a panel above it can be dragged by its header. Once the header is measured, the panel
 * is filled with one row per stop, and a ClaseMaps entry is collected per stop for the map.
 * ReturnBitmapToFragment then places a MapFragment built from those entries into Layout_Mapa, and
 * tapping a row moves the camera to its marker. All state lives in static fields shared with the
 * static builders; onCreateView resets them and onDestroy clears the views.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import smart.norbetia.R;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImageTab;
import smart.norbetia.interfaces.FragmentReturnBitmap;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Itinerary;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Overlay;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.View_Parques_Route;

public class FragmentTours extends Fragment implements TabButtonControl, FragmentControl, FragmentReturnBitmap {
    
    /**
     * Taken from the container in onCreateView and used by every static builder; it is cast to
     * Activity, FragmentActivity and ListenerGetImageTab, so the host activity must be all three.
     */
    static Context context;
    /**
     * Root view produced by CargarTemplate; onDestroy walks it to release drawables and then sets
     * it to null.
     */
    static View view = null;
    /**
     * Set in onCreateView from TemplateType; only 4 and 7 build anything in CargarTemplate and
     * onPostExecute.
     */
    static int id_Template = 1;
    /**
     * Read from the "module" navigation parameter; stays -1 until a navigation entry is present.
     */
    static int id_modulo = -1;
    /**
     * Read from the "item" navigation parameter; with id_modulo it selects which item the
     * background task loads.
     */
    static int id_item = -1;
    static String name = "";

    //Parametros de elemento
    static Modulo_Generico modulo_Generico = null;

    //Elementos
    static RelativeLayout Layout_Fondo;
    /**
     * Root container for template 7, created in CargarTemplate and filled by View_Parques_Route
     * once data has loaded.
     */
    static LinearLayout Layout_Fondo_Linear;
    /**
     * Receives a generated id so ReturnBitmapToFragment can replace its content with the
     * MapFragment; it must exist before that callback runs.
     */
    static LinearLayout Layout_Mapa;
    /**
     * Full-size parent of Layout_Mapa inside Layout_Fondo for template 4; it is added first, so
     * the stop panel is drawn on top of it.
     */
    static LinearLayout Layout_Map_FM;
    static Overlay overlay = null;

    /**
     * Null until ReturnBitmapToFragment runs, and reset to null on each onCreateView; row clicks
     * and drag padding check it first.
     */
    public static MapFragment m;
    /**
     * One entry per stop in itinerary order; it is rebuilt when the stop list is built and becomes
     * the JSON handed to the map.
     */
    public static ArrayList<ClaseMaps> ArrayListClaseMaps;

    // Asignamos el LayoutParams
    static LinearLayout.LayoutParams lp_Layout_Mapa;

    /**
     * Raw screen Y from the last finger-down on the panel header; the move handler only logs the
     * distance from it.
     */
    static int old_value;

    public FragmentTours() {
    }

    /**
     * Clears static view references so they do not keep the destroyed layout alive; any failure is
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drawables are released while view still points at the tree; once view is null below,
            // they can no longer be reached.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            Layout_Fondo_Linear = null;
            view = null;
            System.gc();
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reached on every creation; the statics below are reset because a previous instance may
        // have left views from another layout in them.
        super.onSaveInstanceState(savedInstanceState);

        id_Template = TemplateType.getTemplateEstablishment();
        ArrayListClaseMaps = new ArrayList<ClaseMaps>();

        //Reset de variables globales
        modulo_Generico = null;
        Layout_Fondo_Linear = null;
        Layout_Fondo = null;
        Layout_Mapa = null;
        Layout_Map_FM = null;

        //Reseteamos las referencias de todos los reset
        lp_Layout_Mapa = null;

        // context must be set before CargarTemplate, since both template builders read the static
        // field.
        context = container.getContext();
        // This local shadows the static field, but CargarTemplate assigns the same object to the
        // static view, so onDestroy later releases that tree.
        View view = CargarTemplate(container, id_Template);
        Gestion_Nav_Bar.HideALLOnlyLeft();

        NavegacionMenuManager.setBackTabNuevoManager();
        // Any map from an earlier instance is dropped; until ReturnBitmapToFragment creates a new
        // one, listeners that need a map do nothing.
        m = null;

        try {
            // With no navigation entry, no data task starts and only the empty template is shown.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // A missing or non-numeric "module" or "item" makes Integer.valueOf throw; the
                // outer catch then skips starting the task.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                try {
                    name = nav.Obtener_Parametro("name");
                    Gestion_Nav_Bar.ChangeTextNavBar(name);
                } catch (Exception ex) {
                    // If reading "name" or setting the bar text throws, the nav bar shows the app
                    // logo instead of a title.
                    Gestion_Nav_Bar.LoadLogoApp();
                }
                // Parameters are passed as (module, item), and doInBackground reads them as
                // params[0] and params[1] in that order.
                new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Loads the item on a worker thread, reports the screen to analytics, then builds the layout
     * that depends on the loaded data.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the Runnable at
            // once; the success flag is not consulted.
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            switch (id_Template) {
                                case 4:
                                    // Builds the map container and draggable panel; the stop rows
                                    // themselves are built later, on the first layout pass.
                                    Cargar_Info_Template_SR1();
                                    break;
                                case 7:
                                    Gestion_Nav_Bar.ChangeTextNavBar(modulo_Generico.gettitulo());
                                    // Template 7 gets a fresh map container with a new id, which
                                    // View_Parques_Route fills together with Layout_Fondo_Linear.
                                    Layout_Mapa = new LinearLayout(context);
                                    Layout_Mapa.setId(Utils.getNumberId());

                                    View_Parques_Route.LoadInfo_Route(Layout_Fondo_Linear, Layout_Mapa, modulo_Generico, context);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            } catch (Exception ex) {
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Stored in the static field so onPostExecute and the layout listeners can read
                // it; a failure here leaves it null, and true is still returned.
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);
                String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(params[0], context);
                // When the module has no usable name, "Itinerary" is used, so the analytics screen
                // name is never just the item title.
                if (!Utils.checkStr(name_modulo)) {
                    name_modulo = "Itinerary";
                }
                String name_item = modulo_Generico.getTitulo_analytics();
                // The item title is appended only when present; for example module "Tours" and
                // title "Old Town" give "Tours - Old Town", and an empty title gives "Tours".
                if (Utils.checkStr(name_item)) {
                    name_item = " - " + name_item;
                }
                AnalyticsUtils.setScreenAnalytics(name_modulo + name_item,context,true);
            } catch (Exception ex) {
            }
            return true;
        }
    }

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

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    /**
     * Builds the skeleton for the given template and stores it in the static view; any other
     * template number returns whatever view already holds, which is null after onDestroy.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception ex) {
                }
                break;
            case 7:
                try {
                    Logger.debugSR1_Full("ITINERARIOS", "Load TemplateType.PARQUES", "");
                    Layout_Fondo_Linear = new LinearLayout(context);
                    // Template 7 uses a non-scrolling panel that is the full device width and 90%
                    // of its height, for example 1800 px on a 2000 px screen.
                    view = View_Parques_Route.LoadBackgroundGenericPanel_Sin_Scroll(context, Layout_Fondo_Linear, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Returns a full-size root holding Layout_Fondo, a RelativeLayout, so later children stack on
     * top of one another in the order they are added.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        Layout_Fondo = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout_Fondo);

        // An empty click listener makes the root clickable, so taps on it are consumed here.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Absorbemos el click al mapa
            }
        });

        return Layout_root;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void Cargar_Info_Template_SR1() {

        Layout_Map_FM = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Map_FM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
        // Added before the stop panel, so the map sits underneath it in the RelativeLayout.
        Layout_Fondo.addView(Layout_Map_FM);


        Layout_Mapa = new LinearLayout(context);
        lp_Layout_Mapa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
        Layout_Mapa.setId(Utils.getNumberId());
        Layout_Map_FM.addView(Layout_Mapa);

        final LinearLayout Layout_Stop_Fondo_Map = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Stop_Fondo_Map = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Stop_Fondo_Map.setLayoutParams(lp_Layout_Stop_Fondo_Map);
        Layout_Fondo.addView(Layout_Stop_Fondo_Map);

        final RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
        final LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The panel starts with its top 25% of the screen height down, for example 500 px on a
        // 2000 px screen, leaving the map visible above it.
        lp_Layout_Stop_Fondo.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.25), 0, 0);
        Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
        Layout_Stop_Fondo_Map.addView(Layout_Stop_Fondo);

        // Empty listener so taps on the panel are consumed instead of reaching the map below.
        Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Absorbemos el click al mapa
            }
        });

        final CacheImageView ImageView_Stop_Title = new CacheImageView(context);
        final RelativeLayout.LayoutParams lp_ImageView_Stop_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);
        lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ImageView_Stop_Title.setImageResource(smart.norbetia.R.drawable.routedata_background);
        ImageView_Stop_Title.setAdjustViewBounds(true);
        ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);
        Layout_Stop_Fondo.addView(ImageView_Stop_Title);

        // Dragging the header moves the panel. Its top margin and the map's bottom padding change
        // together, so the map's visible centre stays above the panel.
        ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event2){
                // Masking the action lets ACTION_POINTER_DOWN from a second finger be matched too;
                // both down events record the starting Y.
                switch ( event2.getAction() & MotionEvent.ACTION_MASK ){
                    case MotionEvent.ACTION_POINTER_DOWN:
                        old_value = (int) event2.getRawY();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        old_value = (int) event2.getRawY();
                        break;
                    case  MotionEvent.ACTION_MOVE :
                        // Above 45% of the screen height the panel snaps open: top margin 25% and
                        // map padding 65%. With a 2000 px screen, any finger Y up to 900 gives
                        // margin 500 and padding 1300.
                        if((int) event2.getRawY() <= (int)(Utils.getHeightDevice(context) * 0.45)){

                            lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.25), 0, 0);
                            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                            // m is only assigned in ReturnBitmapToFragment, and the map inside it
                            // is set up asynchronously, so the padding is only set once the map
                            // exists.
                            if (m != null && m.map != null) m.map.setPadding(0,0,0,(int) (Utils.getHeightDevice(context) * 0.65));
                        }else if((int) event2.getRawY() >= ((int)(Utils.getHeightDevice(context) * 1.10) - ImageView_Stop_Title.getHeight())){
                            lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.9 - ImageView_Stop_Title.getHeight()), 0, 0);
                            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                            if (m != null && m.map != null) m.map.setPadding(0,0,0,ImageView_Stop_Title.getHeight());
                        }else if( ((int) event2.getRawY() >= (int)(Utils.getHeightDevice(context) * 0.45)) && ((int) event2.getRawY() <= ((int)(Utils.getHeightDevice(context) * 1.10) - ImageView_Stop_Title.getHeight()))){
                            lp_Layout_Stop_Fondo.setMargins(0, (int) event2.getRawY() - (int)(Utils.getHeightDevice(context) * 0.2), 0, 0);
                            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                            if (m != null && m.map != null) m.map.setPadding(0,0,0,(int) (Utils.getHeightDevice(context) * 1.10 - (int) event2.getRawY()));
                            Log.d("MAPS", "old_value: " + old_value);
                            int move = (int) event2.getRawY() - old_value;
                            Log.d("MAPS", "move: " + move );


                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch on the header, so the drag events keep
                // arriving here.
                return true;
            }
        });

        //Construimos la lista de paradas cuando ya se conoce el tamaño de la cabecera
        ViewTreeObserver vto = ImageView_Stop_Title.getViewTreeObserver();
        // Built inside the listener because the sizes below come from the header image's measured
        // height and width, which are zero before layout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                LinearLayout Layout_StepF = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_StepF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                Layout_StepF.setLayoutParams(lp_Layout_StepF);
                Layout_Stop_Fondo.addView(Layout_StepF);

                // Moves the header above the list container that was just added, so the list
                // slides beneath it.
                ImageView_Stop_Title.bringToFront();

                final LinearLayout Layout_Step_Fondo_Item = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Step_Fondo_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The list starts at 79% of the header height, for example 237 px for a 300 px
                // header, so its top part overlaps the header image.
                lp_Layout_Step_Fondo_Item.setMargins(0, (int)(ImageView_Stop_Title.getHeight() * 0.79), 0, 0);
                Layout_Step_Fondo_Item.setLayoutParams(lp_Layout_Step_Fondo_Item);
                Layout_Step_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                Layout_StepF.addView(Layout_Step_Fondo_Item);

                final ScrollView ScrollView_General = new ScrollView(context);
                FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ScrollView_General.setLayoutParams(lp_ScrollView_General);
                ScrollView_General.setVerticalScrollBarEnabled(false);

                Layout_Step_Fondo_Item.addView(ScrollView_General);

                // Returning false lets the ScrollView handle every touch normally; the listener
                // adds no behaviour.
                ScrollView_General.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("NewApi")
                    public boolean onTouch(View v, MotionEvent event2){
                        int scrollY = v.getScrollY();
                        if(scrollY == 0){
                        }
                        return false;
                    }
                });

                final LinearLayout Layout_Fondo_Contendio_Cabecera = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Fondo_Contendio_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(ImageView_Stop_Title.getHeight() * 0.79));
                Layout_Fondo_Contendio_Cabecera.setLayoutParams(lp_Layout_Fondo_Contendio_Cabecera);
                Layout_Stop_Fondo.addView(Layout_Fondo_Contendio_Cabecera);

                final CacheImageView ImageView_Icon_Map_Cabecera = new CacheImageView(context);
                LinearLayout.LayoutParams lp_ImageView_Icon_Map_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (ImageView_Stop_Title.getHeight() * 0.29));
                lp_ImageView_Icon_Map_Cabecera.setMargins((int) (Utils.getWidthDevice(context) * 0.03), (int) (ImageView_Stop_Title.getHeight() * 0.25), 0, 0);
                ImageView_Icon_Map_Cabecera.setLayoutParams(lp_ImageView_Icon_Map_Cabecera);
                ImageView_Icon_Map_Cabecera.setImageResource(smart.norbetia.R.drawable.routedata_background);
                ImageView_Icon_Map_Cabecera.setAdjustViewBounds(true);
                ImageView_Icon_Map_Cabecera.setScaleType(ImageView.ScaleType.FIT_XY);
                Layout_Fondo_Contendio_Cabecera.addView(ImageView_Icon_Map_Cabecera);

                ImageView_Icon_Map_Cabecera.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "NAVIGATION_MAP"), Utils.getTamanoMedianoImage(context), ImageView_Stop_Title.getHeight(), ImageView_Stop_Title.getHeight(), 0, true, 6, 4, 0, 0, 0);
                final TextView Texto_Number_Stop = new TextView(context);
                LinearLayout.LayoutParams lp_Texto_Number_Stop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                Texto_Number_Stop.setLayoutParams(lp_Texto_Number_Stop);
                Layout_Fondo_Contendio_Cabecera.addView(Texto_Number_Stop);
                // Only counts above one use the "STOPS" string, so 0 and 1 stops both use the
                // "STOP" string.
                if (modulo_Generico.getItinerarios().size() > 1) {
                    Texto_Number_Stop.setText(String.valueOf(modulo_Generico.getItinerarios().size() + " " + Funciones_Utilidades.Obtener_String_Key(context, "STOPS")));
                } else {
                    Texto_Number_Stop.setText(String.valueOf(modulo_Generico.getItinerarios().size() + " " + Funciones_Utilidades.Obtener_String_Key(context, "STOP")));
                }

                Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", Texto_Number_Stop, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
                LinearLayout Layout_Step_Fondo_Scroll = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Step_Fondo_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Layout_Step_Fondo_Scroll.setLayoutParams(lp_Layout_Step_Fondo_Scroll);
                Layout_Step_Fondo_Scroll.setBackgroundColor(Color.parseColor("#F6F6F6"));
                Layout_Step_Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);
                ScrollView_General.addView(Layout_Step_Fondo_Scroll);

                //Colgamos las paradas del itinerario en el scrollView_General
                ArrayListClaseMaps = new ArrayList<ClaseMaps>();
                for (int i = 0 ; i < modulo_Generico.getItinerarios().size(); i++){
                    // The left column of each row is 16% of the header width, for example 100 px
                    // for a 625 px header.
                    View view = getItemStep(modulo_Generico.getItinerarios().get(i), (int) (ImageView_Stop_Title.getWidth() * 0.16));
                    Layout_Step_Fondo_Scroll.addView(view);


                    //Pintamos la interaccion de marker para que se pueda ver el punto en el mapa
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row tag is the stop's point order minus one, so point order 1
                            // selects marker index 0.
                            int pos = Integer.parseInt(v.getTag().toString());
                            if (m == null) return;

                            // m.listaMarker is indexed by that position, so its order has to
                            // follow the stops' point order.
                            Marker mark = m.listaMarker.get(pos);
                            if (mark != null){
                                // All info windows are closed first, so only the selected marker's
                                // window stays open.
                                for (int i = 0 ; i < m.listaMarker.size() ; i++ ){
                                    Marker mark_aux = m.listaMarker.get(i);
                                    mark_aux.hideInfoWindow();
                                }
                                mark.showInfoWindow();
                                LatLng latlong = mark.getPosition();

                                CameraPosition position = new CameraPosition.Builder()
                                        .target(latlong)
                                        .zoom(15.5f)
                                        .bearing(0.0f)
                                        .tilt(25)
                                        .build();
                                m.map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                                // The chosen position is kept on the map fragment as well.
                                m.LatLng_ = latlong;
                            }
                        }
                    });

                    //Creamos el JSON necesario para ponerlo en el mapa
                    ClaseMaps maps = new ClaseMaps(modulo_Generico.getItinerarios().get(i).getItemID(),
                            modulo_Generico.getItinerarios().get(i).getLongitud(),
                            modulo_Generico.getItinerarios().get(i).getLatitud(),
                            modulo_Generico.getItinerarios().get(i).getName(),
                            modulo_Generico.getItinerarios().get(i).getDescription(),
                            modulo_Generico.getItinerarios().get(i).getServiceID(),
                            8,
                            modulo_Generico.getItinerarios().get(i).getPointOrder(),
                            0,
                            1,
                            -1);
                    ArrayListClaseMaps.add(maps);

                }

                //Creamos un CacheImageView para salvar como ImageView in Bitmap y poder darselo al Fragment del mapa
                CacheImageView map = new CacheImageView(context);
                // The context is cast to ListenerGetImageTab, so the host activity receives this
                // image request. ReturnBitmapToFragment builds the map JSON from
                // ArrayListClaseMaps, so the list has to be complete before that runs.
                map.setImageBitmapTab(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_GENERIC_ICON"),Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), 200, 200, 0, true, 2, 0, 1, 0, (ListenerGetImageTab) context, 2, 2, 1);


                // Removed at the end, because the views added above cause more layout passes; each
                // of them would otherwise add the whole list again.
                ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });


    }

    /**
     * Returns a full-width divider bar inset by the template margin on both sides. Its height is
     * 0.2% of the screen height, for example 4 px on a 2000 px screen.
     */
    public static View CargarBarraSeparatoria(Context context) {
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.002));
        int margen = Utils.getTamanioMargenTemplate(context);
        lp_Layout_Barra.setMargins(margen, 0, margen, 0);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Barra, 2);
        return Layout_Barra;
    }
    /**
     * Builds one stop row: a left column with the point-order number over a circle icon, a
     * coloured vertical line with a drawn dot, and a balloon with the stop's content. All sizes
     * scale with value_left; for example, 100 gives a 60 px circle, a 7 px line and a 30 px dot.
     */
    public static    View getItemStep(Itinerary itinerary, int value_left){
        Log.d("Itinerary", "Description: " + itinerary.getDescription());
        Log.d("Itinerary", "Name: " + itinerary.getName());
        Log.d("Itinerary", "Latitud: " + itinerary.getLatitud());
        Log.d("Itinerary", "Longitud: " + itinerary.getLongitud());
        Log.d("Itinerary", "PointOrder: " +  itinerary.getPointOrder());
        Log.d("Itinerary", "**********************************");


        LinearLayout Layout_Item_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Item_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The zero-based tag is read back by the row click handler to find this stop's marker.
        Layout_Item_Fondo.setTag(itinerary.getPointOrder() -1);
        Layout_Item_Fondo.setLayoutParams(lp_Layout_Item_Fondo);
        Layout_Item_Fondo.setOrientation(LinearLayout.HORIZONTAL);

        // A RelativeLayout lets the circle image and the number text occupy the same cell, one
        // drawn over the other.
        RelativeLayout Layout_Left_circle_fondo = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Left_circle_fondo = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Left_circle_fondo.setLayoutParams(lp_Layout_Left_circle_fondo);
        Layout_Item_Fondo.addView(Layout_Left_circle_fondo);

        LinearLayout Layout_Left_circle = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Left_circle = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Left_circle.setLayoutParams(lp_Layout_Left_circle);
        Layout_Left_circle_fondo.addView(Layout_Left_circle);

        CacheImageView ImageView_Stop_Circle = new CacheImageView(context);
        LinearLayout.LayoutParams lp_ImageView_Stop_Title = new LinearLayout.LayoutParams((int) (value_left * 0.6), (int) (value_left * 0.6));
        ImageView_Stop_Circle.setLayoutParams(lp_ImageView_Stop_Title);
        // The text below uses the same size and margins, so the number sits centred over the
        // circle.
        lp_ImageView_Stop_Title.setMargins((int) (value_left * 0.20), (int) (Utils.getHeightDevice(context) * 0.10), 0 , 0);
        ImageView_Stop_Circle.setAdjustViewBounds(true);
        ImageView_Stop_Circle.setScaleType(ImageView.ScaleType.FIT_XY);
        Layout_Left_circle.addView(ImageView_Stop_Circle);

        final int id_imagen_circle = Utils.getNumberId();
        ImageView_Stop_Circle.setId(id_imagen_circle);
        ImageView_Stop_Circle.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_GENERIC_ICON"), Utils.getTamanoMedianoImage(context), (int) (value_left * 0.6), (int) (value_left * 0.6), 0, true, 3, 2, 0, 0, 0);

        LinearLayout Layout_Left_circle_text = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Left_circle_text = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Left_circle_text.setLayoutParams(lp_Layout_Left_circle_text);
        Layout_Left_circle_fondo.addView(Layout_Left_circle_text);

        TextView Texto_Circle = new TextView(context);
        LinearLayout.LayoutParams lp_Texto_Circle = new LinearLayout.LayoutParams((int) (value_left * 0.6), (int) (value_left * 0.6));
        Texto_Circle.setLayoutParams(lp_Texto_Circle);
        lp_Texto_Circle.setMargins((int) (value_left * 0.20), (int) (Utils.getHeightDevice(context) * 0.10), 0 , 0);
        Layout_Left_circle_text.addView(Texto_Circle);
        Texto_Circle.setText(String.valueOf(itinerary.getPointOrder()));
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Texto_Circle, 4,
                Gravity.CENTER, 0, 0, 0, 0);

        //Layout linea
        RelativeLayout Layout_Linea_vertical = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Linea_vertical = new LinearLayout.LayoutParams((int) (value_left * 0.62), LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Linea_vertical.setLayoutParams(lp_Layout_Linea_vertical);
        Layout_Item_Fondo.addView(Layout_Linea_vertical);

        LinearLayout Layout_Linea_gris = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Linea_gris = new RelativeLayout.LayoutParams((int) (value_left * 0.07), LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_Linea_gris.addRule(RelativeLayout.CENTER_IN_PARENT);
        Layout_Linea_gris.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"));
        Layout_Linea_gris.setLayoutParams(lp_Layout_Linea_gris);
        Layout_Linea_vertical.addView(Layout_Linea_gris);

        LinearLayout Layout_Linear_Point_Stop = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Linear_Point_Stop = new LinearLayout.LayoutParams((int) (value_left * 0.62), LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Linear_Point_Stop.setLayoutParams(lp_Layout_Linear_Point_Stop);
        Layout_Linea_vertical.addView(Layout_Linear_Point_Stop);

        CacheImageView ImageView_Stop_Point = new CacheImageView(context);
        LinearLayout.LayoutParams lp_ImageView_Stop_Point = new LinearLayout.LayoutParams((int) (value_left * 0.3), LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView_Stop_Point.setLayoutParams(lp_ImageView_Stop_Point);
        lp_ImageView_Stop_Point.setMargins((int) (value_left * 0.16), (int) (Utils.getHeightDevice(context) * 0.10) + (int) (value_left * 0.15) , 0 , 0);
        ImageView_Stop_Point.setAdjustViewBounds(true);
        ImageView_Stop_Point.setScaleType(ImageView.ScaleType.FIT_XY);
        Layout_Linear_Point_Stop.addView(ImageView_Stop_Point);

        Bitmap bitmap;
        int bitmapWidth = ((int) (value_left * 0.3));
        int bitmapHeight = ((int) (value_left * 0.3));
        try {
            // If drawing the dot fails, the row is still returned, just without the dot.
            bitmap = getBitmapStop(bitmapWidth, bitmapHeight, context);
            ImageView_Stop_Point.setImageBitmap(bitmap);
        } catch (Exception ex) {}

        RelativeLayout RelativeLayout_Ballon = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_RelativeLayout_Ballon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout_Ballon.setLayoutParams(lp_RelativeLayout_Ballon);
        Layout_Item_Fondo.addView(RelativeLayout_Ballon);

        LinearLayout Layout_Ballon = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Ballon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Ballon.setLayoutParams(lp_Layout_Ballon);
        RelativeLayout_Ballon.addView(Layout_Ballon);

        LinearLayout Layout_Ballon_Imagen = new LinearLayout(context);
        // The balloon background is two left columns narrower than the screen; its height is set
        // again once the content has been measured.
        LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - value_left * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Ballon_Imagen.setMargins((int) (value_left * 0.20), (int) (Utils.getHeightDevice(context) * 0.06), 0 , 0);

        Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);
        Layout_Ballon_Imagen.setBackgroundResource(smart.norbetia.R.drawable.ballon_route);
        Layout_Ballon.addView(Layout_Ballon_Imagen);

        LinearLayout Layout_Ballon_C = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Ballon_C = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Ballon_C.setLayoutParams(lp_Layout_Ballon_C);
        RelativeLayout_Ballon.addView(Layout_Ballon_C);

        final int margen_foto = (int) (value_left * 0.1);

        LinearLayout Layout_Ballon_Contenido = new LinearLayout(context);
        // The content box is 2.7 left-column widths narrower than the screen, for example 1080 -
        // 270 = 810 px when value_left is 100.
        LinearLayout.LayoutParams lp_Layout_Ballon_Contenido = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) - (value_left * 2.7)), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_Ballon_Contenido.setMargins((int) (value_left * 0.62), (int) (Utils.getHeightDevice(context) * 0.06) + (int) (margen_foto * 1.2), (int) (value_left * 0.23), margen_foto);
        Layout_Ballon_Contenido.setLayoutParams(lp_Layout_Ballon_Contenido);
        Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);
        Layout_Ballon_C.addView(Layout_Ballon_Contenido);

        // A stop with images shows its first image and its name. A stop without images shows its
        // name and its description instead.
        if (itinerary.getImagenes_ids().size() > 0){
            // The image keeps a 0.4 height-to-width ratio, for example 905 px wide and 362 px high
            // on a 1080 px screen when value_left is 100.
            int tamanio_ancho = (int) (Utils.getWidthDevice(context) - (value_left * 1.75));
            int tamanio_alto = (int) (tamanio_ancho * 0.4);
            CacheImageView ImageView_Item = new CacheImageView(context);
            LinearLayout.LayoutParams lp_ImageView_Item = new LinearLayout.LayoutParams(tamanio_ancho, tamanio_alto);
            lp_ImageView_Item.setMargins(0, margen_foto, 0, margen_foto);
            ImageView_Item.setLayoutParams(lp_ImageView_Item);
            ImageView_Item.setAdjustViewBounds(true);
            Layout_Ballon_Contenido.addView(ImageView_Item);
            ImageView_Item.setImageById(context, String.valueOf(itinerary.getImagenes_ids().get(0)), Utils.getTamanoMedianoImage(context), tamanio_ancho, tamanio_alto, 0, true, 3, 2, 0, 1, 0);
            TextView Texto_Titulo = new TextView(context);
            LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
            Layout_Ballon_Contenido.addView(Texto_Titulo);
            Texto_Titulo.setText(String.valueOf(itinerary.getName()));
            Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Texto_Titulo, 4,
                    Gravity.LEFT, 0, 0, 0, 0);
        }else {


            TextView Texto_Titulo = new TextView(context);
            LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Texto_Titulo.setMargins(margen_foto, margen_foto, margen_foto, margen_foto);
            Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
            Layout_Ballon_Contenido.addView(Texto_Titulo);
            Texto_Titulo.setText(String.valueOf(itinerary.getName()));
            Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Texto_Titulo, 4,
                    Gravity.LEFT, 0, 0, 0, 0);

            TextView Texto_Descripcion = new TextView(context);
            LinearLayout.LayoutParams lp_Texto_Descripcion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Texto_Descripcion.setMargins(margen_foto, margen_foto, margen_foto, margen_foto);
            Texto_Descripcion.setLayoutParams(lp_Texto_Descripcion);
            Layout_Ballon_Contenido.addView(Texto_Descripcion);
            Texto_Descripcion.setText(String.valueOf(itinerary.getDescription()));
            Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Texto_Descripcion, 4,
                    Gravity.LEFT, 0, 0, 0, 0);

        }

        ViewTreeObserver vto = Layout_Ballon_Contenido.getViewTreeObserver();
        // The balloon background can only be fitted to the content after the content is measured,
        // so it is resized here to the content height plus four photo margins. The listener removes
        // itself: the new layout params start another layout pass, which would call it again.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, content 400 px high with a 10 px photo margin gives a balloon 440
                // px high.
                LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - value_left * 2, Layout_Ballon_Contenido.getHeight() + margen_foto * 4);
                lp_Layout_Ballon_Imagen.setMargins((int)(value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.06), 0 , 0);
                Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);
                Layout_Ballon_Contenido.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        return Layout_Item_Fondo;
    }

    /**
     * Draws a dot marker: a full-size circle in the secondary colour with a circle of half that
     * radius in the primary colour on top. With 30x30, integer division gives centre 15 and radii
     * 15 and 7.
     */
    public static Bitmap getBitmapStop(int ancho, int alto, Context context) {
        Bitmap stop = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(stop);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"));
        Paint paint_centro = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_centro.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "PRIMARY_COLOR"));
        newCanvas.drawCircle(ancho / 2, alto / 2, ancho / 2, paint);
        newCanvas.drawCircle(ancho / 2, alto / 2, ancho / 4, paint_centro);
        return stop;
    }

    @Override
    public void ReturnBitmapToFragment(Bitmap bitmap, int id, int number_globo) {
        Logger.debugSR1_Basic("MAPS", "ReturnBitmapToFragment");
        // This is the only place m is assigned, so row clicks and the drag padding only take
        // effect after this callback.
        m = new MapFragment();
        m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
        m.tempBMP = bitmap;
        FragmentTransaction t = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        t.replace(Layout_Mapa.getId(), m);
        t.commit();
    }
}
