/*
 * Shows the detail screen for one activity: a map filling the screen, with a draggable panel over
 * it holding the times, the name, the description and a button that adds the activity to the
 * schedule or removes it. onCreateView builds an empty root through CargarTemplate and reads
 * module, item, Name, objeto, Fecha, Hora and Hora_Final from the latest Almacen_Navegacion entry.
 * It then starts CargandoInfoSegundoPlano, which loads the item's map points and module data in
 * the background and afterwards calls Cargar_Info_Template_SR1 to build the map and the panel.
 * Nearly all state is held in static fields, so these methods share views, parameters and loaded
 * data, and the values outlive any one instance. onDestroy nulls Layout_Fondo, so a load that
 * finishes late returns without building anything. Schedule changes go through
 * FuncionesActividades with this fragment as the NetworkInterface, and the replies arrive in
 * onResponseParamString.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.elment_interface.MapFragment;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.lib.FuncionesActividades;
import smart.norbetia.lib.FuncionesMaps;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.ClaseMaps;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Item_Map;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.templates.TemplateType;

@SuppressLint("ClickableViewAccessibility")
public class FragmentActivitiesDetail extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceParamString {

    /**
     * Root view returned to the framework. It is static and is set by CargarTemplate, so every
     * instance of this fragment shares it, and onDestroy clears it.
     */
    static View view = null;
    static LinearLayout Layout_Mapa;
    static LinearLayout.LayoutParams lp_Layout_Mapa;

    /**
     * Map fragment created at the end of Cargar_Info_Template_SR1. The drag handler on the photo
     * bar reads its map and LatLng_ to move the camera, so it must be set before the user drags.
     */
    static MapFragment m;

    static int id_Template = 0;
    /**
     * Both ids start at -1. onCreateView does not reset them, so if a parameter fails to parse,
     * the value from the previous screen stays.
     */
    static int id_modulo = -1;
    static int id_item = -1;

    static String name = "";
    static String objeto = "";
    /**
     * Raw Y of the last down or pointer-down event on the photo bar. It is used only to log how
     * far a move has travelled.
     */
    static int old_value;


    static LinearLayout Layout_Map_FM;
    static RelativeLayout Layout_Fondo;

    static ArrayList<ClaseMaps> ArrayListClaseMaps;
    static ArrayList<Item_Map> Obtener_Todos_Item_Map;

    static Context context;

    /**
     * Module data loaded in doInBackground. The panel reads its getsubtitulo for the description
     * once the layout is built.
     */
    static Modulo_Generico modulo_Generico = null;


    /**
     * Set to this fragment in onCreateView. It is passed to the favorite add and delete calls and
     * to action_response_server_favorite as the object that receives network callbacks.
     */
    static NetworkInterface net = null;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the drawables of the whole static view tree before the references are dropped,
        // because the static fields would otherwise keep the views and their images reachable.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        // Nulling Layout_Fondo makes Cargar_Info_Template_SR1 return at its first check, so a
        // background load that finishes after destruction builds nothing.
        Layout_Fondo = null;

        view = null;
        System.gc();
    }

    public FragmentActivitiesDetail() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // With id_Template at its initial 0 this builds the SR1 skeleton and stores it in the
        // static view as well.
        view = CargarTemplate(container, id_Template);
        context = container.getContext();
        net = this;
        // Registers the back action in the menu manager. backTabButtonAction below handles it by
        // stepping back in Almacen_Navegacion.
        NavegacionMenuManager.setBackTabNuevoManager(); // PONEMOS BACK EN MENU MANAGER
        Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
        ArrayListClaseMaps = new ArrayList<ClaseMaps>();

        // Only name and objeto are reset for each new screen; id_modulo and id_item keep their old
        // values unless parsing succeeds.
        name = "";
        objeto = "";

        try {
            //RECOGEMOS EL ELEMENTO DE LA NAVEGACIÓN ACTUAL CON INFORMACIÓN LLAMADA SOBRE EL ITEM ACTUAL
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    // Each parameter has its own try, so one missing or malformed value does not
                    // stop the others from being read.
                    id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                } catch (Exception e) {
                }
                try {
                    id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                } catch (Exception e) {
                }
                try {
                    name = nav.Obtener_Parametro("Name");
                } catch (Exception e) {
                }

                try {
                    objeto = nav.Obtener_Parametro("objeto");
                } catch (Exception e) {
                }
                try {
                    // The background load starts only if both Fecha and Hora are read without an
                    // exception. If either read throws, the task never runs and the panel and map
                    // are never built.
                    Fecha = nav.Obtener_Parametro("Fecha");
                    Hora = nav.Obtener_Parametro("Hora");
                    // onPostExecute runs later on the main thread, after this method returns, so
                    // Hora_Final, assigned just below, is already set when the panel reads it.
                    new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
                } catch (Exception e) {
                }
                try {
                    Hora_Final = nav.Obtener_Parametro("Hora_Final");
                } catch (Exception e) {
                }

                String titulo_analytics_param = "";
                try {
                    titulo_analytics_param = nav.Obtener_Parametro("titulo_analytics").toString();
                } catch (Exception e) {
                }

                String titulo_analytics = "";
                // The analytics title prefers titulo_analytics and falls back to name. For
                // example, a titulo_analytics of "Tour" reports "Activity Detail - Tour", and if
                // both checks fail the screen is reported as just "Activity Detail".
                if (Utils.checkStr(titulo_analytics_param)) {
                    titulo_analytics = " - " + titulo_analytics_param;
                } else if (Utils.checkStr(name)) {
                    titulo_analytics = " - " + name;
                }

                AnalyticsUtils.setScreenAnalytics("Activity Detail" + titulo_analytics, context, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }

    /**
     * Builds the view for the given template id. Only 0 is handled; any other id leaves the static
     * view unchanged and returns it, which may be null or the previous screen's view.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 0:
                view = Cargar_Template_SR1(container);
                break;

            default:
                break;
        }
        return view;
    }

    /**
     * Builds only the outer structure: a full-size root holding Layout_Fondo. The map and the
     * panel are added into Layout_Fondo later, by Cargar_Info_Template_SR1, once the data has
     * loaded.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        final Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        //AÑADIR EL DSPLAYING LAYOUT ----------------------------------------
        Layout_Fondo = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout_Fondo);


        // Setting a click listener, even an empty one, makes the root clickable, so taps on it are
        // consumed here.
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        return Layout_root;
    }


    @SuppressLint("ClickableViewAccessibility")
    public static void Cargar_Info_Template_SR1() {
        if (Layout_Fondo == null) {
            return;
        }
        //--------------CAPA CONTENEDORA DEL MAPA
        Layout_Map_FM = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Map_FM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
        Layout_Fondo.addView(Layout_Map_FM);

        //--------------CAPA DONDE VA EL MAPA
        Layout_Mapa = new LinearLayout(context);
        lp_Layout_Mapa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
        // The map fragment is later placed by this id through FragmentTransaction.replace, so the
        // container needs a unique id from Utils.getNumberId.
        Layout_Mapa.setId(Utils.getNumberId());

        Layout_Map_FM.addView(Layout_Mapa);

        //--------------CAPA ENCIMA DEL MAPA
        final LinearLayout Layout_Stop_Fondo_Map = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Stop_Fondo_Map = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Stop_Fondo_Map.setLayoutParams(lp_Layout_Stop_Fondo_Map);

        // Added after Layout_Map_FM, so in this RelativeLayout the panel layer is drawn above the
        // map.
        Layout_Fondo.addView(Layout_Stop_Fondo_Map);


        final RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The panel starts with its top at 0.25 of the device height from Utils.getHeightDevice,
        // the same position the drag handler uses when the bar is dragged high.
        lp_Layout_Stop_Fondo.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.25), 0, 0);
        Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
        Layout_Stop_Fondo_Map.addView(Layout_Stop_Fondo);


        // The empty listener makes the panel clickable, so touches landing on it are consumed and
        // not passed to the map below.
        Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        //----------------BARRA FOTO
        final CacheImageView ImageView_Stop_Title = new CacheImageView(context);
        // The photo bar is as wide as the device and 0.20 of that width tall. For example, a width
        // of 1000 gives a bar 200 high.
        RelativeLayout.LayoutParams lp_ImageView_Stop_Title = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.20));
        ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);

        lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ImageView_Stop_Title.setAdjustViewBounds(true);
        ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);
        Layout_Stop_Fondo.addView(ImageView_Stop_Title);


        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Stop_Title, 8, "MAIN_DECORATION_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.20),
                0, 0, 5);

        // Arrastrar la barra de foto mueve el panel de detalle sobre el mapa
        ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Masking drops the pointer index bits, so events from a second finger still match
                // ACTION_POINTER_DOWN.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        old_value = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        old_value = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With H as the device height and T as the bar's height, the drag is split
                        // into three bands. Take H = 2000 and T = 200. A rawY of 900 (0.45H) or
                        // less snaps the panel to a margin of 500 and sets the map's bottom
                        // padding to 1300. A rawY of 2000 (1.1H minus T) or more snaps the margin
                        // to 1600 and the padding to 200. Anything between follows the finger.
                        if (((int) event.getRawY()) <= ((int) (Utils.getHeightDevice(context) * 0.45))) {

                            lp_Layout_Stop_Fondo.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.25), 0, 0);
                            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                            // The bottom padding shrinks the visible map area to the part above
                            // the panel, so the camera recentres on m.LatLng_ within what can
                            // still be seen.
                            m.map.setPadding(0, 0, 0, (int) (Utils.getHeightDevice(context) * 0.65));
                            try {
                                // Any exception while building or animating the camera is ignored,
                                // so the panel still moves when the camera cannot.
                                CameraPosition cameraPosition = new CameraPosition.Builder().target(m.LatLng_).zoom(15.5f).bearing(0).tilt(25).build();
                                m.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                            } catch (Exception e) {
                            }

                        } else if (((int) event.getRawY()) >= (((int) (Utils.getHeightDevice(context) * 1.1)) - ImageView_Stop_Title.getHeight())) {
                            lp_Layout_Stop_Fondo.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.9 - ImageView_Stop_Title.getHeight()), 0, 0);
                            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                            m.map.setPadding(0, 0, 0, ImageView_Stop_Title.getHeight());
                            try {
                                CameraPosition cameraPosition = new CameraPosition.Builder().target(m.LatLng_).zoom(15.5f).bearing(0).tilt(25).build();
                                m.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                            } catch (Exception e) {
                            }
                        } else if ((((int) event.getRawY()) >= ((int) (Utils.getHeightDevice(context) * 0.45))) && (((int) event.getRawY()) <= (((int) (Utils.getHeightDevice(context) * 1.1)) - ImageView_Stop_Title.getHeight()))) {

                            // The margin keeps the panel 0.20H above the finger, and the padding
                            // is 0.90H minus rawY. For example, with H = 2000 and rawY = 1200, the
                            // margin is 800 and the padding is 600.
                            lp_Layout_Stop_Fondo.setMargins(0, ((int) event.getRawY()) - ((int) (Utils.getHeightDevice(context) * 0.20)), 0, 0);
                            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                            m.map.setPadding(0, 0, 0, (int) ((Utils.getHeightDevice(context) * 0.90) - ((int) event.getRawY())));


                            Log.d("MAPS", "old_value: " + old_value);
                            int move = ((int) event.getRawY()) - old_value;
                            Log.d("MAPS", "move: " + move);

                            try {
                                CameraPosition cameraPosition = new CameraPosition.Builder().target(m.LatLng_).zoom(15.5f).bearing(0).tilt(25).build();
                                m.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                            } catch (Exception e) {
                            }

                        }
                        break;
                }

                // Returning true consumes the whole gesture, so the bar receives the MOVE events
                // that follow a DOWN.
                return true;
            }
        });

        // The panel content depends on the bar's measured height, so it is built in a global
        // layout callback rather than right away. The callback removes itself once the content
        // exists, so it is built only once.
        ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //CAPA DE FONDO BLANCO
                LinearLayout Layout_StepF = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_StepF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                Layout_StepF.setLayoutParams(lp_Layout_StepF);
                Layout_Stop_Fondo.addView(Layout_StepF);


                // Keeps the photo bar above the white layer that was just added, since later
                // children of a RelativeLayout are drawn on top.
                ImageView_Stop_Title.bringToFront();

                final LinearLayout Layout_Step_Fondo_Item = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Step_Fondo_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The white layer starts at 79% of the bar's height, so the bottom of the bar
                // overlaps it. With a bar 200 high the margin is 158.
                lp_Layout_Step_Fondo_Item.setMargins(0, (int) (ImageView_Stop_Title.getHeight() * 0.79), 0, 0);
                Layout_Step_Fondo_Item.setLayoutParams(lp_Layout_Step_Fondo_Item);
                Layout_Step_Fondo_Item.setBackgroundColor(Color.WHITE);
                Layout_Step_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                Layout_StepF.addView(Layout_Step_Fondo_Item);
                //LAYOUT SCROLL GENERAL DE DENTRO DE LA CAPA BLANCA
                ScrollView ScrollView_General = new ScrollView(context);
                FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ScrollView_General.setLayoutParams(lp_ScrollView_General);
                ScrollView_General.setVerticalScrollBarEnabled(false);
                Layout_Step_Fondo_Item.addView(ScrollView_General);


                ScrollView_General.setOnTouchListener(new View.OnTouchListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.getScrollY() == 0) {
                        }

                        // Returning false leaves touch handling to the ScrollView, so scrolling
                        // works normally.
                        return false;
                    }
                });


                //----------LAYOUT CABECERA DE FECHA Y HORAS-NOMBRE, ETC//-------------------------------------------
                LinearLayout Layout_Fondo_Contendio_Cabecera = new LinearLayout(context);
                // The header row is 0.16 of the device width tall. It is added to
                // Layout_Stop_Fondo after bringToFront, so it is drawn over the photo bar.
                LinearLayout.LayoutParams lp_Layout_Fondo_Contendio_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(context) * 0.16));
                Layout_Fondo_Contendio_Cabecera.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Fondo_Contendio_Cabecera.setLayoutParams(lp_Layout_Fondo_Contendio_Cabecera);
                Layout_Stop_Fondo.addView(Layout_Fondo_Contendio_Cabecera);
                //----------HORA INICIAL--------------------------------------------------
                if ((Hora_Final != null) && (Hora_Final.length() > 0)) {
                    LinearLayout Layout_Fondo_Contendio_Horas = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Fondo_Contendio_Horas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Fondo_Contendio_Horas.setOrientation(LinearLayout.VERTICAL);
                    Layout_Fondo_Contendio_Horas.setGravity(Gravity.CENTER_VERTICAL);
                    Layout_Fondo_Contendio_Horas.setLayoutParams(lp_Layout_Fondo_Contendio_Horas);
                    Layout_Fondo_Contendio_Cabecera.addView(Layout_Fondo_Contendio_Horas);

                    TextView TextView_Hora = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Hora.setLayoutParams(lp_TextView_Hora);
                    Layout_Fondo_Contendio_Horas.addView(TextView_Hora);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT", TextView_Hora, 4, Gravity.CENTER | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);


                    TextView TextView_Hora_Final = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Hora_Final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Hora_Final.setLayoutParams(lp_TextView_Hora_Final);
                    Layout_Fondo_Contendio_Horas.addView(TextView_Hora_Final);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(Hora_Final, context, "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT", TextView_Hora_Final, 4, Gravity.CENTER | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);


                } else {


                    TextView TextView_Hora = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView_Hora.setLayoutParams(lp_TextView_Hora);
                    Layout_Fondo_Contendio_Cabecera.addView(TextView_Hora);


                    Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT", TextView_Hora, 4, Gravity.CENTER | Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);

                }


                //----------NOMBRE--------------------------------------------------
                TextView TextView_Name = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView_Name.setLayoutParams(lp_TextView_Name);
                Layout_Fondo_Contendio_Cabecera.addView(TextView_Name);

                // The name uses the single-width template margin, while the hour texts use the
                // double one.
                Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "NAME_ACTIVITY_OVER_MAIN_DECORATION_FONT", TextView_Name, 4, Gravity.CENTER | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


                LinearLayout Layout_Fondo_Scroll = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Layout_Fondo_Scroll.setLayoutParams(lp_Layout_Fondo_Scroll);
                Layout_Fondo_Scroll.setOrientation(LinearLayout.VERTICAL);
                ScrollView_General.addView(Layout_Fondo_Scroll);




                //LAYOUT DESCRIPCION------------------------------------
                TextView TextView_Description = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_TextView_Description.setMargins(0, (int) (Utils.getWidthDevice(context) * 0.08), 0, 0);
                TextView_Description.setLayoutParams(lp_TextView_Description);
                Layout_Fondo_Scroll.addView(TextView_Description);



                //----------BOTON PROGRAMAR
                LinearLayout Layout_Boton_Shedule = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Boton_Shedule = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesGeneric(context));

                int margen_double = Utils.getTamanioMargenDoubleTemplate(context);
                lp_Layout_Boton_Shedule.setMargins(margen_double, margen_double, margen_double, margen_double);
                Layout_Boton_Shedule.setLayoutParams(lp_Layout_Boton_Shedule);
                Layout_Fondo_Scroll.addView(Layout_Boton_Shedule);

                //Boton de Programar
                TextView TextView_Boton_Shedule = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Boton_Shedule = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView_Boton_Shedule.setLayoutParams(lp_TextView_Boton_Shedule);
                Layout_Boton_Shedule.addView(TextView_Boton_Shedule);

                // Favorites are keyed by item, Fecha and Hora, so the same activity at another
                // date or time is a separate entry. Item 42 with Fecha "F" and Hora "H" gives
                // "42_F_H".
                boolean valor = FuncionesActividades.checkItemAddFavorite((id_item + "_" + Fecha + "_" + Hora), context);
                LoadTemplateButtonShedule(Layout_Boton_Shedule, TextView_Boton_Shedule, valor);
                // This listener returns false for every action, so the click listener below still
                // receives the tap.
                Layout_Boton_Shedule.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {


                        } else if (event.getAction() == MotionEvent.ACTION_UP) {


                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {


                        }

                        return false;
                    }

                });

                Layout_Boton_Shedule.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        // Each tap checks the stored state again before acting, so the button
                        // toggles: a stored key is deleted, a missing one is added. In both cases
                        // the schedule is refreshed, the button is redrawn for the new state and a
                        // toast confirms the change.
                        if (FuncionesActividades.checkItemAddFavorite((id_item + "_" + Fecha + "_" + Hora), context) == true) {
                            FuncionesActividades.DeleteItemFavorite((id_item+"_"+Fecha+"_"+Hora), context, net);

                            //--------------refrescamos el Shedule Update
                            UtilsSchedule.refreshScheduleUpdates(context);
                            LoadTemplateButtonShedule(Layout_Boton_Shedule, TextView_Boton_Shedule, false);

                            FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_REMOVED_FROM_SCHEDULE"));
                        } else {
                            // Unlike the delete call, the add call also passes objeto, the value
                            // read from the navigation parameters.
                            FuncionesActividades.AddItemFavorite((id_item + "_" + Fecha + "_" + Hora), objeto, context, net);



                            UtilsSchedule.refreshScheduleUpdates(context);
                            LoadTemplateButtonShedule(Layout_Boton_Shedule, TextView_Boton_Shedule, true);

                            FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));
                        }

                    }

                });


                // modulo_Generico was assigned in doInBackground, which finished before this
                // layout pass.
                Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "ACTIVITY_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, Utils.getTamanioMargenTemplateDoublePorcent(context), 0);

                // Removes this listener so that later layout passes do not add a second copy of
                // the panel content.
                ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                try {
                    Layout_Step_Fondo_Item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @SuppressLint("NewApi") @Override
                        public void onGlobalLayout() {
                            // Waits until the white layer has a positive height before loading its
                            // background, which is sized to the device width by 0.70 of the
                            // height. The listener is removed on its first useful call.
                            if (Layout_Step_Fondo_Item.getHeight() > 0) {

                                // removeOnGlobalLayoutListener exists only from Jelly Bean on, so
                                // older versions use the deprecated removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    Layout_Step_Fondo_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    Layout_Step_Fondo_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }


                                //detecta cuando se termina de iniciar el layout
                                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Step_Fondo_Item, 2, "BACKGROUND_DETAIL_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.70), 0, 0);

                            }
                        }

                    });
                } catch (Exception e) {
                }
            }
        });


        try {
            // This runs straight away, not in the layout callback. Each Item_Map becomes a
            // ClaseMaps marker using its first image id, or -1 if it has none, and the current
            // Hora, id_item and id_modulo. If an exception occurs it is logged, and the markers
            // added before it are kept.
            if ((Obtener_Todos_Item_Map != null) && (Obtener_Todos_Item_Map.size() > 0)) {

                for (int i = 0; i < Obtener_Todos_Item_Map.size(); i++) {//NO ESTA FILTRADO POR FECHA
                    int id_imagen = -1;
                    if ((Obtener_Todos_Item_Map.get(i).getimages() != null) && (Obtener_Todos_Item_Map.get(i).getimages().size() > 0)) {

                        id_imagen = Obtener_Todos_Item_Map.get(i).getimages().get(0);
                    }


                    ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(i).getid_Item(), Obtener_Todos_Item_Map.get(i).getlongitud(), Obtener_Todos_Item_Map.get(i).getlatitud(), Obtener_Todos_Item_Map.get(i).gettitulo(), Hora, id_item, id_modulo, 0, Obtener_Todos_Item_Map.get(i).getid_icon(), 0, id_imagen);
                    ArrayListClaseMaps.add(maps);

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full("MAPA_ACTIVITY", "Obtener_Todos_Item_Map carga de mapa: " + e.toString(), "");
        }

        try {
            m = new MapFragment();
            // The markers reach the map as JSON built from ArrayListClaseMaps, so the list must be
            // filled before this line runs.
            m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
            // tipo is static on MapFragment, so this setting applies to that class as a whole, not
            // only to the instance m.
            MapFragment.tipo = MapFragment.TIPO_PADDING;

            // context comes from the container in onCreateView and is cast to FragmentActivity. If
            // the cast or the transaction throws, the exception is swallowed and no map is shown.
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.replace(Layout_Mapa.getId(), m);
            t.commit();
        } catch (Exception e) {
        }

    }

    /**
     * Read from the navigation parameters in onCreateView. Hora labels the header and the markers,
     * Hora_Final decides the header layout, and Fecha with Hora forms the favorite key.
     */
    static String Fecha = "";
    static String Hora = "";
    static String Hora_Final = "";

    /**
     * Inner task that loads data in the background. doInBackground fetches the item map points and
     * the module for the ids passed at execute, and onPostExecute builds the template on the main
     * thread using the static fields it filled.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
            super();
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result1) {
            // Uses the same template dispatch as CargarTemplate, so only template 0 has content to
            // fill.
            switch (id_Template) {
                case 0:
                    Cargar_Info_Template_SR1();
                    break;

                default:
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // params[0] is id_modulo and params[1] is id_item, in the order given to execute in
            // onCreateView.
            Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[0]: " + params[0], "");
            Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[1]: " + params[1], "");
            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, params[0], params[1], false);
            modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);

            return true;
        }
    }

    /**
     * Styles the schedule button for its state. tipo true means the activity is already scheduled,
     * so it uses the unbookmark background, font and "ILL_NOT_BE_THERE" text. false uses the
     * bookmark set and "ILL_BE_THERE".
     */
    public static void LoadTemplateButtonShedule(LinearLayout Layout_Background, TextView Texto_Button, boolean tipo) {


        int margen_double = Utils.getTamanioMargenDoubleTemplate(context);

        String key_fondo = "BACKGROUND_BUTTON_BOOKMARK_IMAGE";
        String Key_font = "TEXT_BOOKMARK_FONT";
        String texto = Funciones_Utilidades.Obtener_String_Key(context, "ILL_BE_THERE");

        if (tipo) {
            key_fondo = "BACKGROUND_BUTTON_UNBOOKMARK_IMAGE";
            Key_font = "TEXT_UNBOOKMARK_FONT";
            texto = Funciones_Utilidades.Obtener_String_Key(context, "ILL_NOT_BE_THERE");
        }

        // The background width is the device width minus two double margins, matching the left and
        // right margins given to the button's container. For example, a width of 1000 with a
        // double margin of 40 gives 920.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Background, 2, key_fondo, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context) - margen_double * 2, TemplateType.getTamanioBotonesGeneric(context), 0, 0);


        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, Key_font, Texto_Button, 4, Gravity.CENTER, 0, 0, 0, 0);

    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        // Plain responses are only logged.
        Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponse content: " + content, "");
    }

    @Override
    public void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String, String> param) {
        Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponseParamString content: " + content, "");
        // Results that carry parameters go to FuncionesActividades together with the content,
        // status, caller code, parameters and net.
        FuncionesActividades.action_response_server_favorite(content, success, whoIsCalling, param, net);
    }
}
