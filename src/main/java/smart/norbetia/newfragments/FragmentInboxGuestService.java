/*
 * Shows the guest's service requests as a list of ticket-style cards that the user can pull down
 * to refresh. onCreateView builds the view tree in code and stores its parts in static fields,
 * sets the refresh colours and the pull listener, and starts CargandoInfoSegundoPlano. That task
 * reads the requests from the cached user sync data and hands them to Actualizar_Radio_Group,
 * which clears the list and either shows a no-results view or starts
 * CargandoInfoContenedorRequests to build one card per request with getViewItem. A pull calls
 * LlamadaUserInfo, which asks for fresh sync data with this fragment as the callback. onResponse
 * then stores the data and runs the background load again. All views and the context are static,
 * so the most recently built screen owns them, and the template must be built before
 * Cargar_Info_Template_SR1 runs.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesShedule;
import smart.norbetia.lib.FuncionesView;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.RequestLead;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.modulos.Products_Item;
import smart.norbetia.modulos.Products_Item_Type;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

/**
 * Modulo:Mensajes
 */
public class FragmentInboxGuestService extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface {

    static LinearLayout linearLayout_No_info;

    /**
     * Holds the request cards. CargandoInfoContenedorRequests appends to it and
     * Actualizar_Radio_Group empties it. A RadioGroup is a vertical LinearLayout by default, so
     * the cards stack from top to bottom in list order.
     */
    static RadioGroup Radio_Group;
    /**
     * Set in onCreateView from the container and read by the static helpers, the background tasks
     * and onResponse. CargandoInfoContenedorRequests casts it to an Activity, so it must come from
     * an Activity for cards to be attached.
     */
    static Context context = null;
    static ScrollView ScrollView_General;
    /**
     * Layout_Fondo is the outer vertical panel under the root. Its background image is set by
     * Cargar_Info_Template_SR1, and in the empty case by Actualizar_Radio_Group.
     */
    static LinearLayout Layout_Fondo,Layout_FondoPanel,Layout_FondoPanelMargin;
    /**
     * The first child is always Layout_Info, which holds the swipe layout. Any later children are
     * no-results overlays, and Actualizar_Radio_Group removes those from index 1 onward.
     */
    static RelativeLayout Relative_Fondo;
    static LinearLayout Layout_root;

    /**
     * Replaced each time a template is built. Cargar_Info_Template_SR1, LlamadaUserInfo, the
     * background load and onResponse all drive the same instance.
     */
    static CustomSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The root returned by CargarTemplate and by onCreateView. onDestroy releases its drawables
     * and clears the reference.
     */
    static View view = null;
    /**
     * id_Template keeps the template id read in onCreateView. CargarTemplate builds the same SR1
     * layout whatever its value.
     */
    static int id_Template = 0,id_modulo = 0,id_item = 0,TipoCategoria = 1,TipoSinCategoria = 0;

    static String id_deleting = "", ts_deleting = "";
    /**
     * Set to the fragment in onCreateView so that the static LlamadaUserInfo can pass a callback.
     * The results arrive in onResponse.
     */
    public static NetworkInterface net = null;
    /**
     * Created by progressDialogShow and dismissed by progressDialogClose. Until the first show it
     * is null.
     */
    static ProgressDialog mDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Frees the drawables of the whole tree, then drops the static references so the views
            // and the Context they hold can be collected. Any exception here is ignored.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;
            view = null;

            // Only a hint to the runtime. The collection is not guaranteed to run at this point.
            System.gc();
        } catch (Exception e) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The template is built first so that swipeRefreshLayout exists.
        // context and net are set before Cargar_Info_Template_SR1 and the first refresh use them.
        // Each stage has its own try, so a failure in one still lets the later stages run and a
        // view be returned.
        super.onSaveInstanceState(savedInstanceState);

        try {
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate(container, id_Template);
            // Cargar_Template_SR1 takes its own Context from the container. Only the helpers that
            // run after this line depend on the static field.
            context = container.getContext();
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            NavegacionMenuManager.setBackTabNuevoManager();
            ManagerInterno.setCurrentView(204);
            // From here on, user sync results started by a pull on this screen are delivered to
            // onResponse.
            net = this;
        } catch (Exception e) { }

        try {
            Cargar_Info_Template_SR1();
        } catch (Exception e) { }

        try {
            // The first fill of the list. The task shows the spinner, reads the cached requests
            // off the UI thread, then rebuilds the cards.
            new CargandoInfoSegundoPlano().execute();
        } catch (Exception e) { }
        AnalyticsUtils.setScreenAnalytics("Inbox Guest Service", context, true);

        return view;
    }

    @Override
    public void backTabButtonAction() {
        try {
            // Returns to the previous screen recorded in Almacen_Navegacion. Errors are swallowed,
            // so a failed back leaves the user on this screen.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) { }
    }

    /**
     * The next and option buttons take no action on this screen.
     */
    @Override
    public void nextTabButtonAction() {

    }


    @Override
    public void optionTabButtonAction(String module, int i) {

    }

    /**
     * Calls UtilsRefresco.actualiza_requests with the home class and 1. This is the same call the
     * background load makes in onPostExecute before it rebuilds the list.
     */
    public static void ActualizarContenido() {
        try {
            UtilsRefresco.actualiza_requests(MenuManager.clase_home, 1);
        } catch (Exception e) {
        }

    }

    public static View CargarTemplate(ViewGroup container, int id_template) {
        // Both branches build the SR1 layout, so every template id gives the same screen. The
        // result is also kept in the static view field.
        switch (id_template) {
            case 0:
                view = Cargar_Template_SR1(container);
                break;
            default:
                view = Cargar_Template_SR1(container);
                break;
        }
        return view;
    }

    /**
     * Builds Layout_root, then Layout_Fondo, Relative_Fondo, Layout_Info, swipeRefreshLayout,
     * Layout_Info_Swipe, ScrollView_General and finally Radio_Group, each inside the one before.
     * The static fields are reassigned, so an earlier screen's references are replaced.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // listener vacío para que la raíz consuma los clics
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Keeps the panel at least 90% of the screen height even when there are few cards. On a
        // 1920 px tall device that is 1728 px.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));


        Relative_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Relative_Fondo.setLayoutParams(lp_Relative_Inferior);

        Layout_Fondo.addView(Relative_Fondo);


        LinearLayout Layout_Info = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Info.setLayoutParams(lp_Layout_Info);
        Relative_Fondo.addView(Layout_Info);

        swipeRefreshLayout = new CustomSwipeRefreshLayout(context);
        // The swipe area gets a fixed height of 90% of the device height, the same 1728 px on a
        // 1920 px device. The list scrolls inside it rather than growing the page.
        LinearLayout.LayoutParams lp_swipeRefreshLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.9));
        swipeRefreshLayout.setLayoutParams(lp_swipeRefreshLayout);
        Layout_Info.addView(swipeRefreshLayout);

        LinearLayout Layout_Info_Swipe = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_Swipe = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Info_Swipe.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Swipe.setLayoutParams(lp_Layout_Info_Swipe);
        swipeRefreshLayout.addView(Layout_Info_Swipe);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_Info_Swipe.addView(ScrollView_General);

        // Gives the custom swipe layout the scroll view it checks in canChildScrollUp. Without
        // this call, the first pull gesture would dereference a null scroll view.
        swipeRefreshLayout.setView(ScrollView_General);

        Radio_Group = new RadioGroup(context);
        LinearLayout.LayoutParams lp_radioGroup = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(lp_radioGroup);


        Utils.getTamanioMargenTemplate(context);


        // The cards go into Radio_Group inside the scroll view, so a long list scrolls while the
        // pull-to-refresh stays at the top.
        ScrollView_General.addView(Radio_Group);

        Layout_root.addView(Layout_Fondo);


        return Layout_root;
    }

    public static void LlamadaUserInfo() {
        try {
            // Guard flag shared through MenuManager so that a second pull while a user sync is in
            // flight starts no new request. It is cleared in onResponse when the call ends, and
            // below when no call is sent.
            if (!MenuManager.en_llamada_user_sync) {

                MenuManager.en_llamada_user_sync = true;
                // Starts a fresh background-thread list in UtilsLogin before the request is sent.
                UtilsLogin.arrlist_hilos_background = UtilsLogin.nuevaListaHilos();
                // The time of the last sync stored in the cached data. It is passed as a string to
                // llamadaGetUserSync.
                long lastupdateusersync = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
                Logger.debugEntire( "lastupdate para llamar a userdata :" + lastupdateusersync);
                // With no connection nothing is sent, so the in-flight flag is cleared and the
                // spinner stopped.
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe()))  {
                    // Records the user-sync thread in the side menu's update list before the call
                    // starts.
                    Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
                    // Passes net, which is this fragment, as the callback. The flag and the
                    // spinner stay set until onResponse clears them.
                    UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, MenuManager.id_complex_actual, MenuManager.user_info, String.valueOf(lastupdateusersync), true);

                } else {
                    MenuManager.en_llamada_user_sync = false;
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            // Errors are only logged. The spinner is not stopped in this path.
            Logger.debugSR1_Full("INBOX", "el error en LlamadaUserInfo es: " + e.toString());
        }

    }

    /**
     * Written by CargandoInfoSegundoPlano on a worker thread and read on the UI thread in its
     * onPostExecute. Obtener_FilaSR1 also indexes into it, so its order decides the row positions.
     */
    static ArrayList<RequestLead> arrayListRequests;

    public static void Actualizar_Radio_Group() {
        try {

            // Old rows are removed first; without this each refresh would append a second copy of
            // every request. So is an earlier "no results" view (every child of Relative_Fondo
            // after Layout_Info).
            Radio_Group.removeAllViews();
            // Example: with Layout_Info plus one earlier no-results view, the count is 2, so
            // removeViews(1, 1) drops the overlay. With only Layout_Info the count is 1 and
            // nothing is removed.
            Relative_Fondo.removeViews(1, Relative_Fondo.getChildCount() - 1);
            // A null list, for example after a failed read, takes the same path as an empty one
            // and shows the no-results view.
            if (arrayListRequests != null && arrayListRequests.size() > 0) {
                // Cards are built off the UI thread and attached in order once all are ready.
                // isdetalle is false for this list.
                new CargandoInfoContenedorRequests(arrayListRequests, false).execute();
            } else {
                //Mensaje de no hay información en pantalla

                int ancho_panel = Utils.getWidthPanelMap(context);
                int alto_panel = Utils.getHeightPanelMap(context);
                // In the empty case only, Layout_Fondo gets the inbox panel background at panel
                // size, in place of the main background set at start-up.
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "INBOX_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_panel, alto_panel, 0, 0);

                // The no-result view goes on top of Layout_Info in Relative_Fondo; the next
                // refresh removes it.
                Relative_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
                        (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.9),
                        "ICON_NO_MESSAGES_INBOX_IMAGE", "TEXT_NO_MESSAGES_INBOX_FONT",
                        "MY_REQUESTS_NO_RESULTS"));
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: " + e.toString());
        }
    }

    /**
     * Needs swipeRefreshLayout and the static context to be set, so it must run after
     * CargarTemplate and after the assignment in onCreateView. It sets the full-screen background
     * and the refresh colours, then wires the pull gesture.
     */
    public static void Cargar_Info_Template_SR1() {

        // The main background is sized to the whole device, using its width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_INBOX_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        int Color1 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR1_INBOX_COLOR");
        int Color2 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR2_INBOX_COLOR");
        int Color3 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR3_INBOX_COLOR");
        int Color4 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR4_INBOX_COLOR");

        try {
            // The spinner cycles through four colours read from the theme keys. A failure here is
            // printed, and the listener below is still set.
            swipeRefreshLayout.setColorSchemeColors(Color1,
                    Color2,
                    Color3,
                    Color4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A pull only starts a sync request. The spinner keeps turning until onResponse, the
        // no-connection branch or the reload's onPostExecute stops it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                try {
                    LlamadaUserInfo();
                } catch (Exception e) {
                    Logger.debugSR1_Full("INBOX", "el error en onRefresh es: " + e.toString());
                }
            }
        });
    }

    /**
     * Reads the requests from the cached user sync data on a worker thread, then rebuilds the list
     * on the UI thread. It is started in onCreateView and again after each successful sync.
     */
    private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

            try {
                // Starts the spinner before the read, so both the first load and the reload after
                // a sync show progress.
                swipeRefreshLayout.setRefreshing(true);
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                // The refresh helper runs first, then the spinner stops, then the cards are
                // rebuilt from the list that doInBackground just stored.
                UtilsRefresco.actualiza_requests(MenuManager.clase_home, 1);
                swipeRefreshLayout.setRefreshing(false);
                Actualizar_Radio_Group();
            } catch (Exception e) {
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {


            // Replaces the shared list on the worker thread. Actualizar_Radio_Group reads it only
            // after this method returns.
            arrayListRequests = FuncionesShedule.getRequests(MenuManager.getUserSyncData(),context);

            try {
            // If the list is null, size() throws and the catch ignores it, so the null list goes
            // on to the no-results branch.
            Logger.debugSR1_Full("GUEST_SERVICE","tamanio requests: "+arrayListRequests.size(),"");

            }catch(Exception e){}

            // The result is always true, and onPostExecute does not read it.
            return true;
        }
    }


    /**
     * Builds one inbox row for the request at item_id in arrayListRequests, with an icon, a text
     * column and a date and mark column over a separator line. Any exception, such as an index
     * past the end of the list, makes it return null instead of a half-built row.
     */
    public static View Obtener_FilaSR1(Context context, int item_id, int Tipo) {
        LinearLayout Layout_fila = null;
        try {
            int altura_fila = TemplateType.getTamanioFilasListados(context);

            Layout_fila = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(lp_Layout_fila);

            LinearLayout Layout_fila_margen = new LinearLayout(context);
            // The content part takes the row height minus the separator. Example: a 150 px row
            // with a 2 px separator leaves 148 px.
            LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila - Utils.getTamanioSeparador(context));
            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
            Layout_fila.addView(Layout_fila_margen);

            LinearLayout separador = new LinearLayout(context);
            // The separator is inset by the double template margin on each side. Example: 1080 px
            // width minus 2 times 40 px gives 1000 px.
            final int ancho = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context) * 2);
            LinearLayout.LayoutParams lp_Layout_separador = new LinearLayout.LayoutParams(ancho, Utils.getTamanioSeparador(context));
            lp_Layout_separador.setMargins(Utils.getTamanioMargenDoubleTemplate(context), 0, Utils.getTamanioMargenDoubleTemplate(context), 0);
            separador.setLayoutParams(lp_Layout_separador);
            Layout_fila.addView(separador);
            Funciones_Utilidades.Obtener_Image_Template(context, separador, 2, "SEPARATION_LINE_INBOX_LIST_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho, altura_fila - Utils.getTamanioSeparador(context), 0, 0);


            // Shows the selected background while the finger is down and clears it on release or
            // cancel. It returns false so the click and long-click listeners still receive the
            // event.
            Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_MESSAGE_SELECTED_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0, 0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        Layout_fila_margen.setBackgroundResource(0);
                    }
                    return false;
                }
            });
            String ts = "";
            String no_visto = "1";

            RequestLead request = arrayListRequests.get(item_id);

                // The tag carries the request id, name and ts as JSON. The click handler parses
                // the tag's string form back to read the id.
                JSONObject jsonparams = new JSONObject();
                try {
                    jsonparams.put("id", String.valueOf(request.getId()));
                    jsonparams.put("name", String.valueOf(request.getName()));
                    jsonparams.put("ts", String.valueOf(ts));
                    Layout_fila_margen.setTag(jsonparams);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


                Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(v.getTag().toString());
                            String id = jsonObject.get("id").toString();
                            // The id read from the tag becomes id_alert for the detail screen.
                            Open_Detail_Inbox(id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });



                Layout_fila_margen.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) { // borrar request: no implementado
                        // Returning false leaves the long press unconsumed, so the touch sequence
                        // goes on as usual.
                        return false;
                    }
                });
                // The space left after the margins and a square icon slot. Example: 1080 minus (2
                // times 40 plus 150) gives 850 px. The text column gets 80% of that (680 px) and
                // the date column 20% (170 px).
                int ancho_fila_restante = Utils.getWidthDevice(context) - ((Utils.getTamanioMargenDoubleTemplate(context) * 2) + altura_fila);
                CacheImageView imageView_item = new CacheImageView(context);

                // The icon is 80% of the row height, with 10% margins above and below. For a 150
                // px row that is 120 plus 15 plus 15, which fills the row exactly.
                LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams((int) (altura_fila * 0.8), (int) (altura_fila * 0.8));
                lp_imageView_item.setMargins(Utils.getTamanioMargenDoubleTemplate(context), (int) (altura_fila * 0.1), (int) (altura_fila * 0.1), (int) (altura_fila * 0.1));
                imageView_item.setLayoutParams(lp_imageView_item);
                UtilsImagen.EstablecerImagenDefault(1, imageView_item, context, 8, 2, 3, String.valueOf(0));
                Layout_fila_margen.addView(imageView_item);

                TextView textView_item = new TextView(context);
                LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textView_item.setLayoutParams(lp_textView_item);
                textView_item.setSingleLine();
                // The title and the subtitle come from the request name and use different font
                // keys. The subtitle also gets a right margin.
                Funciones_Utilidades.Pon_Atributos_texto_Full("" + request.getName(), context, "TITLE_MESSAGE_LIST_INBOX_FONT", textView_item, 4, android.view.Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


                TextView textView_item_desc = new TextView(context);
                LinearLayout.LayoutParams lp_textView_item_desc = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textView_item_desc.setLayoutParams(lp_textView_item_desc);
                textView_item_desc.setSingleLine();
                Funciones_Utilidades.Pon_Atributos_texto_Full(request.getName(), context, "SUBTITLE_MESSAGE_LIST_INBOX_FONT", textView_item_desc, 4, android.view.Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);


                LinearLayout linear_textos = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams((int) (ancho_fila_restante * 0.8), LayoutParams.MATCH_PARENT);
                linear_textos.setOrientation(LinearLayout.VERTICAL);
                linear_textos.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                linear_textos.setLayoutParams(lp_Layout_textos);
                linear_textos.addView(textView_item); //añado los textos de título y subtítulo al linear de textos
                linear_textos.addView(textView_item_desc);




                String fecha = FuncionesAlertas.getStrDate(ts);
                TextView textView_fecha = new TextView(context);
                LinearLayout.LayoutParams lp_textView_fecha = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textView_fecha.setLayoutParams(lp_textView_fecha);
                textView_fecha.setSingleLine();
                Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context, "HOUR_RECEIVED_MESSAGE_FONT", textView_fecha, 4, android.view.Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


                CacheImageView imageView_mark = new CacheImageView(context);
                // The mark icon is 30% of the row height, 45 px for a 150 px row, and sits 10%
                // from the top and left.
                LinearLayout.LayoutParams lp_imageView_mark = new LinearLayout.LayoutParams((int) (altura_fila * 0.3), (int) (altura_fila * 0.3));
                lp_imageView_mark.setMargins((int) (altura_fila * 0.1), (int) (altura_fila * 0.1), 0, 0);
                imageView_mark.setLayoutParams(lp_imageView_mark);

                if (no_visto.equals("1")) {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageView_mark, 8, "ICON_MESSAGE_NOT_READ_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (altura_fila * 0.3), (int) (altura_fila * 0.3), 0, 0, 3);
                } else {
                    imageView_mark.setImageResource(0);
                }


                LinearLayout linear_fecha_mark = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_fecha_mark = new LinearLayout.LayoutParams((int) (ancho_fila_restante * 0.2), LayoutParams.MATCH_PARENT);
                linear_fecha_mark.setOrientation(LinearLayout.VERTICAL);
                linear_fecha_mark.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                linear_fecha_mark.setLayoutParams(lp_Layout_fecha_mark);
                linear_fecha_mark.addView(textView_fecha); //añado la fecha al primer linear
                linear_fecha_mark.addView(imageView_mark); //añado la imagen del mark al segundo linear
                // Order sets the left-to-right layout: the icon was added first, then the text
                // column, then the date and mark column.
                Layout_fila_margen.addView(linear_textos); //añado el linear con los título y descripcion en primer lugar
                Layout_fila_margen.addView(linear_fecha_mark); //añado el linear con el mark y la fecha en segundo lugar



        } catch (Exception e1) {
            e1.printStackTrace();
            // A null result lets the caller skip the row instead of adding a partly built view.
            Layout_fila = null;

        }

        return Layout_fila;
    }


    public void progressDialogShow() {
        // Uses the static context, so onCreateView must have run first. Each call replaces the
        // dialog reference with a new dialog.
        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public static void progressDialogClose() {
        try {

            // If the dialog was never shown, mDialog is null. The resulting exception is caught
            // and printed, so the call is harmless.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Records a navigation entry with the alert id in Almacen_Navegacion, then shows screen 212
     * through ManagerInterno. getViewItem opens its detail screen with the same pair of calls.
     */
    public static void Open_Detail_Inbox(String id_alert) {


        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("id_alert", String.valueOf(id_alert));
        Navegacion navegacion = new Navegacion(212, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(212, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(212));
    }

    /**
     * Builds every card in doInBackground and keeps them in ArrayListVistas. They are attached
     * only in onPostExecute, so the visible list changes in one step on the UI thread.
     */
    public static class CargandoInfoContenedorRequests extends AsyncTask<Integer, Void, Boolean> {
        ProgressBar mDialog;
        ArrayList<RequestLead> arrayListRequests_aux;

        String identificador = "", id_imagen = "";

        /**
         * A new list for each task instance, so cards from an earlier run are never added twice by
         * this task.
         */
        ArrayList<View> ArrayListVistas = new ArrayList<View>();
        /**
         * Passed unchanged to getViewItem for every card.
         */
        boolean isdetalle;

        public CargandoInfoContenedorRequests(ArrayList<RequestLead> arrayListRequests2, boolean detalle) {
            this.arrayListRequests_aux = arrayListRequests2;
            this.isdetalle = detalle;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            ((android.app.Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    if (ArrayListVistas != null) {
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            // Cards are added in request order. Requests that failed to build are
                            // simply missing.
                            Radio_Group.addView(ArrayListVistas.get(i));
                        }
                    }
                }
            });
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            for (int j = 0; j < arrayListRequests_aux.size(); j++) {
                RequestLead rq = arrayListRequests_aux.get(j);
                try {

                    int productId = rq.getCustomData_productId();

                    int productType = rq.getCustomData_productType();
                    Products_Item productItem = Funciones_Utilidades.Obtener_Products(String.valueOf(rq.getCmsModule()), String.valueOf(rq.getService()), String.valueOf(productId), context);
                    Products_Item_Type producttype = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(rq.getCmsModule()), String.valueOf(rq.getService()), String.valueOf(productId), String.valueOf(productType), context);
                    // Module item 49 for the request's service gives the fallback image when the
                    // product has none.
                    Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(49, rq.getService(), context, null, null);



                    // The card title joins the product name and the type description. A product
                    // named A with type B gives "A - B".
                    String Name = productItem.getName()+" - "+producttype.getDescription();
                    String id_imagen = "0";
                    // Image choice: the product's first image, else the module item's first image,
                    // else "0". Example: a product with no images and a module item whose first
                    // image is 7 gives "7".
                    if (productItem.getimages() != null && productItem.getimages().size() > 0) {
                        id_imagen = String.valueOf(productItem.getimages().get(0));
                    }
                    if (!Utils.checkStr(id_imagen) || id_imagen.equals("0")) {
                        if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0) {
                            id_imagen = String.valueOf(modulo_generico_order.getimages().get(0));
                        }
                    }

                    String json_info = "";
                    try {
                        json_info = rq.getInfo_json();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String id = "";
                    try {
                        id = String.valueOf(rq.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String hora = "";
                    try {
                        // The creation datetime is split on a space. "D T" gives hora T and Fecha
                        // D. With no space, index 1 throws, the error is printed, and hora stays
                        // empty.
                        hora = rq.getCreationDatetime().split(" ")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String Fecha = "";
                    try {
                        Fecha = rq.getCreationDatetime().split(" ")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String Module = "";
                    try {
                        Module = String.valueOf(rq.getCmsModule());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The status and the module are parsed with Integer.valueOf inside
                    // getViewItem. A non-numeric value throws, and the loop's catch skips that
                    // card.
                    final View view = getViewItem(context, identificador, json_info, String.valueOf(rq.getStatus()), String.valueOf(FuncionesShedule.TIPO_REQUEST), Name, id_imagen, id, hora, Fecha, Module, isdetalle);


                    ArrayListVistas.add(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;


        }
    }

    @Override
    public void onResponse(int success, String response_, int whoIsCalling) {
        // Only a result of 0 is processed. Any other value goes to the else branch, which clears
        // the flag and stops the spinner.
        if (success == 0) {
            try {

                String response = response_;

                // Strips a trailing "null" from the body. Example: "{...}null" becomes "{...}".
                // The length check keeps a body that is exactly "null" unchanged.
                if (response != null && response.length() > 4 && response.substring(response.length() - 4, response.length()).equals("null")) {
                    response = response.substring(0, response.length() - 4);
                }
                switch (whoIsCalling) {

                    // The user sync result. Other caller codes are ignored here.
                    case 4: {


                        if (UtilsLoginAndUpdate.getSuccess(response)) {
                            Log.i("pushes", "on response getinfouser  en menumanager");
                            int id_complex = MenuManager.establishment.getid_Establishment();

                            // Stores the new sync data for the current establishment. The returned
                            // flag tells the side menu whether it needs updating.
                            boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, response, id_complex, 0,/*progress*/false, false/*closeSession*/);

                            Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
                            UtilsRefresco.refrescoMeetmeOnResponse(response, context, false);
                            UtilsRefresco.refrescaTextosSchedule(false, response);
                            UtilsRefresco.refrescaTextosRequests(true);


                            // Cleared before the menu update and the reload, so a new pull can
                            // start while the list is being rebuilt.
                            MenuManager.en_llamada_user_sync=false;
                            try {
                                Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reloads the list from the updated sync data. Its onPostExecute stops
                            // the spinner, so it is not stopped here.
                            new CargandoInfoSegundoPlano().execute();

                        } else {
                            // A response without success still ends the call and stops the
                            // spinner, so the next pull can run.
                            MenuManager.en_llamada_user_sync = false;
                            swipeRefreshLayout.setRefreshing(false);
                        }


                    }
                    break;

                    default:
                        break;
                }

            } catch (Exception e) {

            }
        } else {
            try {
                // On any non-zero result the spinner is stopped here.
                MenuManager.en_llamada_user_sync = false;
                swipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
            }
        }
    }


    /**
     * A layout variant with park-style panel margins. It has the same chain as
     * Cargar_Template_SR1, plus Layout_FondoPanelMargin between Layout_Fondo and Relative_Fondo.
     * The swipe area fills its parent instead of taking 90% of the height, and it reassigns the
     * same static fields.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // listener vacío para que la raíz consuma los clics
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
        int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);

        int height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp_Layout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);


        Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The inner panel is inset by the park margins, with a separate bottom margin. The swipe
        // content and the scroll view repeat the same top and bottom insets.
        lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel, width_park_margen_panel, height_park_margen_panel_down);
        Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
        int i1 = Utils.getWidthPanelMap(context) - (width_park_margen_panel * 2);


        Relative_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Fondo.setLayoutParams(lp_Relative_Inferior);

        Layout_FondoPanelMargin.addView(Relative_Fondo);

        Layout_Fondo.addView(Layout_FondoPanelMargin);


        LinearLayout Layout_Info = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Info.setLayoutParams(lp_Layout_Info);
        Relative_Fondo.addView(Layout_Info);

        swipeRefreshLayout = new CustomSwipeRefreshLayout(context);
        LinearLayout.LayoutParams lp_swipeRefreshLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setLayoutParams(lp_swipeRefreshLayout);
        Layout_Info.addView(swipeRefreshLayout);

        LinearLayout Layout_Info_Swipe = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_Swipe = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp_Layout_Info_Swipe.setMargins(0, height_park_margen_panel, 0, height_park_margen_panel_down);
        Layout_Info_Swipe.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Swipe.setLayoutParams(lp_Layout_Info_Swipe);
        swipeRefreshLayout.addView(Layout_Info_Swipe);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp_ScrollView_General.setMargins(0, height_park_margen_panel, 0, height_park_margen_panel_down);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_Info_Swipe.addView(ScrollView_General);

        swipeRefreshLayout.setView(ScrollView_General);

        Radio_Group = new RadioGroup(context);
        LinearLayout.LayoutParams lp_radioGroup = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(lp_radioGroup);
        Radio_Group.setGravity(Gravity.CENTER_HORIZONTAL);

        Utils.getTamanioMargenTemplate(context);


        ScrollView_General.addView(Radio_Group);

        Layout_root.addView(Layout_Fondo);

        // Here the background covers the whole screen through the side menu class instead of going
        // on Layout_Fondo.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_INBOX_IMAGE");


        return Layout_root;
    }

    /**
     * Like Cargar_Info_Template_SR1 but without a background image, which the park template
     * already sets. Its onRefresh calls LlamadaUserInfo without a try.
     */
    public static void Cargar_Info_Template_Parques() {

        int Color1 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR1_INBOX_COLOR");
        int Color2 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR2_INBOX_COLOR");
        int Color3 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR3_INBOX_COLOR");
        int Color4 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR4_INBOX_COLOR");

        try {
            swipeRefreshLayout.setColorSchemeColors(Color1,
                    Color2,
                    Color3,
                    Color4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
               LlamadaUserInfo();

            }
        });
    }


    /**
     * Builds a ticket card. The photo area is 35% of the device width high, with the item image,
     * the ticket-top overlay and a status icon stacked in it. The body holds the title, date, time
     * and status, and a spacer 5% of the device height ends the card. Example: on a 1080 px wide
     * device the photo area is 378 px and the icon 162 px.
     */
    public static View getViewItem(Context context, String caller, String json_info_, String Tipo_estatus, String Tipo_value, String Name, String Id_imagen, String id, String hora, String Fecha, String Item_Modulo, boolean isDetalle) {
        // hora is reassigned below, so the click listener cannot capture it. This copy keeps the
        // full time for the detail screen while the card shows only hours and minutes.
        final String horafinal = hora;
        LinearLayout Layout_Item = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.WRAP_CONTENT);
        Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Item.setGravity(Gravity.CENTER);
        Layout_Item.setOrientation(LinearLayout.VERTICAL);

        int tamanio_alto_foto = (int) (Utils.getWidthDevice(context) * 0.35);

        RelativeLayout Layout_Foto = new RelativeLayout(context);
        Layout_Foto.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto));
        Layout_Foto.setGravity(Gravity.CENTER);
        Layout_Item.addView(Layout_Foto);

        int identificador = Utils.getNumberId();

        CacheImageView ImageView_Item = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);
        ImageView_Item.setId(identificador);
        Layout_Foto.addView(ImageView_Item);

        // The item image fills the whole photo area and is loaded by id from the cache.
        ImageView_Item.setImageById(context, Id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), tamanio_alto_foto, 0, true, 3, 2, 0, 1, 0);


        CacheImageView ImageView_Ticket_Top = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView_Ticket_Top = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_alto_foto);
        lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Ticket_Top.setLayoutParams(lp_ImageView_Ticket_Top);
        ImageView_Ticket_Top.setId(identificador);
        Layout_Foto.addView(ImageView_Ticket_Top);


        // The ticket-top image is laid over the photo at the same size and alignment.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Top, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), tamanio_alto_foto, 0, 0, 5);

        int tamanio_icon = (int) (Utils.getWidthDevice(context) * 0.15);
        CacheImageView ImageView_Icon_Status = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView_Icon_Status = new RelativeLayout.LayoutParams(tamanio_icon, tamanio_icon);
        lp_ImageView_Icon_Status.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_ImageView_Icon_Status.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView_Icon_Status.setLayoutParams(lp_ImageView_Icon_Status);
        ImageView_Icon_Status.setId(identificador);
        Layout_Foto.addView(ImageView_Icon_Status);


        // The icon key depends on both the status and the module. Both strings must be numeric or
        // Integer.valueOf throws.
        String id_imagen_icon = FuncionesShedule.getIdIconStatus(Integer.valueOf(Tipo_estatus), Integer.valueOf(Item_Modulo));

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Status, 8, id_imagen_icon, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), tamanio_icon, tamanio_icon, 0, 0, 3);

        LinearLayout Layout_Ticket_Body = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Ticket_Body = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LayoutParams.WRAP_CONTENT);
        Layout_Ticket_Body.setLayoutParams(lp_Layout_Ticket_Body);
        Layout_Ticket_Body.setGravity(Gravity.CENTER);
        Layout_Ticket_Body.setOrientation(LinearLayout.VERTICAL);
        Layout_Item.addView(Layout_Ticket_Body);


        // The body background is requested as a square of the device width.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Ticket_Body, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getWidthDevice(context), 0, 0);


        TextView TextView_Item_Titulo = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Item_Titulo = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_TextView_Item_Titulo.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.02), 0, 0);
        TextView_Item_Titulo.setLayoutParams(lp_TextView_Item_Titulo);
        Layout_Ticket_Body.addView(TextView_Item_Titulo);
        
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", TextView_Item_Titulo, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);
        
        
        TextView TextView_Date = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Date = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp_TextView_Date.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
        TextView_Date.setLayoutParams(lp_TextView_Date);
        Layout_Ticket_Body.addView(TextView_Date);
        
        Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, context), context, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Date, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);
        
        
        TextView TextView_Time = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Time = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp_TextView_Time.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
        TextView_Time.setLayoutParams(lp_TextView_Time);
        Layout_Ticket_Body.addView(TextView_Time);
        
        // quiero obtener la hora y los minutos en ese orden
        try {
            // Example: "14:30:00" becomes "14:30". A value with no colon throws, the catch ignores
            // it, and hora is shown unchanged.
            hora = hora.split(":")[0] + ":" + hora.split(":")[1];
        } catch (Exception e) {
        }
        Funciones_Utilidades.Pon_Atributos_texto_Full(hora, context, "HOUR_EVENT_MY_SCHEDULE", TextView_Time, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);
        
        
        LinearLayout Layout_Status_Texts = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Layout_Status = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Layout_Status_Texts.setLayoutParams(lp_Layout_Layout_Status);
        Layout_Status_Texts.setGravity(Gravity.CENTER);
        Layout_Status_Texts.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Ticket_Body.addView(Layout_Status_Texts);
        
        TextView TextView_Status_Text = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Status_text = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_TextView_Status_text.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
        TextView_Status_Text.setLayoutParams(lp_TextView_Status_text);
        Layout_Status_Texts.addView(TextView_Status_Text);


        // The "STATUS" label plus a space, followed in the same row by the status value, which
        // uses a font chosen from the status and module.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "STATUS") + " ", context, "STATUS_TEXT_MY_REQUEST_FONT", TextView_Status_Text, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);
        TextView TextView_Status = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Status = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_TextView_Status.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
        TextView_Status.setLayoutParams(lp_TextView_Status);
        Layout_Status_Texts.addView(TextView_Status);


        String key_font_status = FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(Tipo_estatus), Integer.valueOf(Item_Modulo));

        // Logs the same status text that the next call displays.
        Log.d("MY_SHUDULE", "getStryExtraLayout: " + FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(Tipo_estatus), context));

        Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(Tipo_estatus), context), context, key_font_status, TextView_Status, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);

        FrameLayout espacio = new FrameLayout(context);
        LinearLayout.LayoutParams lp_ImageView_Ticket_Bottom = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.05));
        espacio.setLayoutParams(lp_ImageView_Ticket_Bottom);
        Layout_Item.addView(espacio);

        // Opens detail screen 69 with the card's name, JSON info, id, module, date and full time.
        // The navigation entry is recorded before the screen is shown.
        Layout_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("doble_back", String.valueOf(0));

                    parametros_tree.put("name", Name);

                    parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "REQUEST_SUMMARY"));
                    parametros_tree.put("info_json", json_info_);
                    parametros_tree.put("id", id);
                    parametros_tree.put("module", Item_Modulo);
                    parametros_tree.put("Fecha", Fecha);
                    parametros_tree.put("hora", horafinal);
                    parametros_tree.put("tipo_detalle", String.valueOf(5));
                    Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
            }
        });


        return Layout_Item;
    }

    /**
     * Lets a pull start a refresh only when the list is scrolled to the top. Otherwise the gesture
     * scrolls the list up.
     */
    public static class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
        private ScrollView scrollview;

        public CustomSwipeRefreshLayout(Context context) {
            super(context);
        }

        public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Must be called before the first touch, because canChildScrollUp reads this field with no
         * null check.
         */
        public void setView(ScrollView view) {
            this.scrollview = view;
        }

        @Override
        public boolean canChildScrollUp() {
            // Returns true while the scroll view is below its top, so the swipe layout gives the
            // gesture to the list. At scrollY 0 it returns false and a pull refreshes.
            return scrollview.getScrollY() > 0;
        }
    }

}
