/*
 * Shows the tickets of one locator and category as a horizontal swipeable carousel with a page
 * counter such as "3/5". onCreateView builds the empty screen and reads locator, position,
 * categoryId and categoryName from the newest navigation entry, falling back to the values last
 * stored through FuncionesTicketing. It then sets the nav bar title and starts
 * CargandoInfoSegundoPlano. That task fills the static arr_tickets in the background, and its
 * onPostExecute, for template 7 only, shows the sync text and starts LoadingDialog, which builds
 * the carousel in its background step and adds it to Layout_Fondo. Most state is static, so the
 * context, views, selection fields and ticket list are shared by every instance and keep their
 * values until overwritten or cleared in onDestroy.
 */
package smart.norbetia.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.CustomParkDbAdapter;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.ticketing.FuncionesTicketing;
import smart.norbetia.ticketing.MyTicketsData;
import smart.norbetia.ticketing.TicketCategoriaExtend;
import smart.norbetia.ticketing.TicketItem;

/**
 * Implements TabButtonControl so the shared nav bar can reach backTabButtonAction; only the back
 * action does anything.
 */
public class FragmentMyTicketsMainDetail extends Fragment implements TabButtonControl, FragmentControl {


    /**
     * Set from the container in onCreateView. The static builders and both tasks create their
     * views with it, so it always holds the context of the most recently created view.
     */
    static Context context ;

    static Animation rotation ;


    /******************************************************************************************************/
    /********* IMPORTANTE: NO INFLAR VISTAS DESDE FUERA  (solo con context, no con container) *************/
    /******************************************************************************************************/

    MyTicketsData myTicket ;

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Returns the context of the latest onCreateView call, or null before any has run.
     */
    public static Context getContext(){
        return context;
    }


	/* ************************************* */
    /* 			VARIABLES LAYOUTS            */
    /* ************************************* */

    //Layout con toda la pantalla

    static LinearLayout Layout_Fondo ;
    /**
     * Layout_Fondo_background and Layout_Fondo both fill Rel_Layout_Fondo. The carousel is added
     * to Layout_Fondo, which is stacked above the background and the loading text.
     */
    static LinearLayout Layout_Fondo_background ;
    static RelativeLayout Rel_Layout_Fondo ;

    static RelativeLayout rel_scroll_categorias ;
    static RelativeLayout rel_scroll_inside ;

    static LinearLayout Layout_Botones ;
    static ScrollView ScrollView_Botones ;

    ImageView im_noresults ;

    TextView texto_noresults ;

    static ProgressDialog mDialog;

    static Button botonNext;
    static EditText editLocator;
    static EditText editMail;
    static TextView textLocator;
    static TextView textMail;
    static TextView text_title_desc;

    RadioGroup radiogroup_scroll;
    RadioGroup radiogroup_scroll_parques;
    LinearLayout rel_calendario;
    LinearLayout relative_noresults;
    LinearLayout relative_webview;
    RadioGroup viewCal;
    WebView webview_carrito;
    TextView tx_close;
    TextView tx_closed;
    TextView tx_closed_hour;
    TextView tx_open;
    TextView tx_open_hour;

    /* ************************************* */
    /*      TIMESTAMPS				    */
    /* ************************************* */

    long timestamp_hoy ;
    TimeZone tz ;
    ArrayList<Long> arraytimestamps ;
    Calendar cal_escogido;
    String dia_escogido;
    int dia_hoy = 0;
    boolean hoy_hay_custom = false;


    /* ************************************* */
    /* 			VARIABLES GENERALES            */
    /* ************************************* */

    boolean pulsa_boton_buy = false ;

    Button btn_cal_ok ;

    JSONArray jsonarray_hoy ;
    JSONArray json_frontpage = null;
    JSONArray jsonarr_atractions_ids;
    JSONArray jsonarr_categorias;
    JSONArray jsonarr_categorias_ids;
    JSONArray jsonarr_ids_timest;
    JSONArray jsonarr_lista_precios;
    JSONArray jsonarr_lista_turnos;
    JSONObject jsonfonts = null;

    static int height_device = 800 ;
    static int width_device =  480 ;

    SharedPreferences night_shared ;
    int posicion_night = 0 ;
    SharedPreferences sharedparks;
    SharedPreferences userData;

    ImageManager ImManager;
    int altura_fila = 50;
    String complex_name_app_hotel;
    String tickets_shared_str;
    String lista_precios;
    String nameBBDD = "";
    String open_global = "";
    String close_global = "";
    String lista_turnos = "";
    String url_buy_tickets = null;


    /* ************************************* */
    /* 			VARIABLES STRING            */
    /* ************************************* */

    static String str_fromserver_sync_tickets = "" ;
    static String name_global_mapa = "" ;
    static int categoria_global = 0 ;
    static String nameTituloGlobal = "" ;
    static boolean no_categorias = false ;
    static String str_fromserver_noconnection;

    String str_fromserver_noresults;
    String str_fromserver_pleasewait;
    String str1_fromserver_ok = "";
    String str_fromserver_my_tickets = "";
    String str_fromserver_dont_have_tickets_yet = "";
    String str_fromserver_have_qr = "";
    String str_fromserver_have_locator = "";
    String str_fromserver_qr_error = "";
    String str_fromserver_entry_data = "";
    String str_fromserver_mail = "";
    String str_fromserver_next = "";
    String str_fromserver_must_fill = "";

    int int_fromservercolor_cell_background_sel = 99999999;
    int int_fromservercolor_cell_background = 99999999;
    int int_fromservercolor_text_over_nav_bar = 99999999;
    int int_fromservercolor_text_over_background = 99999999;
    int int_fromservercolor_unread_cell = 99999999;
    int int_fromservercolor_text_over_default = 99999999;
    int int_fromservercolor_default_color = 99999999;
    int int_fromservercolor_navigation_bar_color = 99999999;
    int int_fromservercolor_loading_popup_spinner = 99999999;
    int int_fromservercolor_text_over_chat_bubble = 99999999;
    int int_fromservercolor_headlines_color = 99999999;
    int int_fromservercolor_inbox_unread_title_color = 99999999;
    int int_fromservercolor_subheadlines_color = 99999999;
    int int_fromservercolor_color1 = 99999999;
    int int_fromservercolor_color2 = 99999999;
    int int_fromservercolor_color3 = 99999999;
    int int_fromservercolor_color4 = 99999999;
    int int_fromservercolor_map_icon_list_background_color = 99999999;
    int int_fromservercolor_pin_map_text_color = 99999999;
    int int_fromservercolor_calendar_buy_tickets_background = 99999999;

    /* ************************************* */
    /*    VARIABLES PARA CREACION AUTOM      */
    /* ************************************* */


    static View view = null;

    static RelativeLayout Relative_Inferior ;
    static LinearLayout Layout_Inferior_Botones ;


    /**
     * Chosen in onCreateView. Only the value 7 builds a layout in CargarTemplate and loads tickets
     * in CargandoInfoSegundoPlano.onPostExecute.
     */
    static int id_Template = 0 ;
    /**
     * locator, position, categoryId and categoryName describe the selected ticket. Being static, a
     * value the navigation entry fails to supply can remain from an earlier screen. position is a
     * zero-based page index kept as a string.
     */
    static String locator = "";
    static String position = "";
    static String categoryId = "";
    static String categoryName = "";

    /**
     * Sync message centered over the whole screen. Cargar_Info_Template_Parques and LoadingDialog
     * make it visible, and only cierraProgrees hides it.
     */
    static TextView tx_loading;


    static TextView TextView_Titulo;
    static TextView TextView_SubTitulo;
    RelativeLayout lin_pastilla;
    static CustomParkDbAdapter db2;
    Typeface font_titulo;
    TextView text_title;
    JSONObject json_strings_server;
    TextView tx_dia ;


    static LinearLayout Layout_Tickets;

    /**
     * Strips drawables from the static root view and clears both it and Layout_Fondo, so a
     * LoadingDialog finishing afterwards skips adding its view. Any failure here is swallowed.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();

        try{
            //Forzamos liberar memoria, borrandolo mejor a mano
            FuncionesMemory.nullViewDrawablesRecursive(FragmentMyTicketsMainDetail.view);
            FuncionesMemory.unbindDrawables(FragmentMyTicketsMainDetail.view);

            Layout_Fondo = null;

            FragmentMyTicketsMainDetail.view = null;


            // Requests a collection right after the view references are dropped; the VM is free to
            // ignore it.
            System.gc();

        }catch (Exception e){
        }



    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);


        id_Template = TemplateType.getTemplateEstablishment() ;


        // Stored statically first because CargarTemplate and both tasks read the field. A null
        // container throws here.
        context = container.getContext() ;

        // For a template other than 7, this returns the static view unchanged.
        View view  = CargarTemplate(container, id_Template);


        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();

        // Cleared so the carousel cannot show the previous screen's tickets if loading fails;
        // CargandoInfoSegundoPlano refills it.
        arr_tickets = null ;



        // Each parameter is read in its own try, so one failed read does not stop the others. On
        // failure locator and categoryName become empty, while position and categoryId keep
        // whatever static value they already held.
        if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){

            Navegacion nav;

            nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

            if(nav!=null){
                try{
                    locator = nav.Obtener_Parametro("locator");

                    // Saved so a later opening without a locator parameter can fall back to it
                    // below.
                    FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);
                    Logger.debugSR1_Basic("locator", "en 1 "+locator);


                }catch(Exception e){
                    e.printStackTrace();
                    locator = "";



                }

                try{
                    position = nav.Obtener_Parametro("position");
                    FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED, position, context);

                }catch(Exception e){
                    e.printStackTrace();
                }


                try{
                    categoryId = nav.Obtener_Parametro("categoryId");
                    FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED, categoryId, context);


                }catch(Exception e){
                    e.printStackTrace();
                }

                try{
                    categoryName = nav.Obtener_Parametro("categoryName");

                }catch(Exception e){
                    categoryName = "";
                    e.printStackTrace();
                }


            }else{
                // With no entry, only locator is cleared; the other selection fields keep their
                // static values.
                locator = "";

            }

        }else{
            locator = "";
        }

        Logger.debugSR1_Basic("locator", "en 3 "+locator);


        // Any value failing Utils.checkStr is replaced by the one saved on an earlier visit. For
        // example, an entry lacking locator reuses the locator stored last time. categoryName has
        // no saved copy and is handled by the title choice instead.
        if(!Utils.checkStr(locator)){

            locator =  FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED);
            Logger.debugSR1_Basic("locator", "en 4 "+locator);
        }
        if(!Utils.checkStr(categoryId)){

            categoryId =  FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED);

        }

        if(!Utils.checkStr(position)){

            position =  FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED);

        }

        // The category name is used as a string key for the title; without one, the MY_TICKETS
        // text is shown.
        if(Utils.checkStr(categoryName)){
            nameTituloGlobal = Funciones_Utilidades.Obtener_String_Key(context, categoryName);

        }else{

            nameTituloGlobal = Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS");

        }
        Gestion_Nav_Bar.ChangeTextNavBar(nameTituloGlobal);

        //TRABAJO EN SEGUNDO PLANO DE CARGA//
        new CargandoInfoSegundoPlano().execute();

        // Returned before any ticket is loaded; LoadingDialog.onPostExecute adds the carousel
        // later.
        return view;

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }

    /**
     * Pops the navigation stack. An exception is ignored, and the back press then has no effect.
     */
    @Override
    public void backTabButtonAction() {

        Log.i("por back",	"action ticketsmain detail "+ ManagerInterno.getCurrentView());

        try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){

        }




    }

    @Override
    public void nextTabButtonAction() {

    }

    static TextView titlePage;



    /**
     * Builds the template 7 root into the static view. Any other id, or an exception while
     * building, leaves view as it was, so the caller may get null or an older view.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        //Cargamos el layout según el template seleccionado

        switch(id_Template){


            case 7:
                try{ view = Cargar_Template_Parques(container);}catch(Exception e){};
                break;


            default:
                break;
        }

        return view;

    }




    /**
     * Builds the empty layered screen in code. Layout_root holds Rel_Layout_Fondo, whose children
     * are added as background, loading text and Layout_Fondo, so each later child draws over the
     * earlier ones. Only these containers exist until the carousel arrives.
     */
    public static View Cargar_Template_Parques(ViewGroup container){
        //CREACION DE VISTAS EN DURO


        Context context = container.getContext() ;

        //Layout_root

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);


        // The empty click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        Layout_root.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });



        Rel_Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Rel_Layout_Fondo.setLayoutParams(lp_Layout_Fondo_rel);


        tx_loading =  new TextView(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_tx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tx_loading.setLayoutParams(lp_Layout_Fondo_tx);


        Layout_Fondo_background = new LinearLayout(context);
        // One params object is shared by Layout_Fondo_background and Layout_Fondo, so changing it
        // resizes both.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_background.setLayoutParams(lp_Layout_Fondo);


        Layout_Fondo = new LinearLayout(context);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Rel_Layout_Fondo.addView(Layout_Fondo_background);
        Rel_Layout_Fondo.addView(tx_loading);

        Rel_Layout_Fondo.addView(Layout_Fondo);
        Layout_root.addView(Rel_Layout_Fondo);



        //Pinta el background de la pantalla que toca.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");

        return Layout_root;

    }








    /**
     * Runs on the UI thread from CargandoInfoSegundoPlano.onPostExecute, after arr_tickets is
     * loaded. It shows the SYNCHRONIZING_TICKETS text with "..." appended, then builds the
     * carousel through LoadingDialog.
     */
    public void Cargar_Info_Template_Parques(){

        str_fromserver_sync_tickets =Funciones_Utilidades.Obtener_String_Key(context, "SYNCHRONIZING_TICKETS");

        String titulooo = str_fromserver_sync_tickets+"...";

        Funciones_Utilidades.Pon_Atributos_texto_Full(titulooo, context, "TICKETS_SYNC_TITLE_FONT", tx_loading,4,Gravity.CENTER,0,0,0,0);
        tx_loading.setVisibility(LinearLayout.VISIBLE);



        // The empty click listener makes Layout_Fondo clickable. The touch listener returns false,
        // so each touch still reaches that click handling.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
            });

            Layout_Fondo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });



        new LoadingDialog().execute();


    }

    /**
     * Static so it can be called without a fragment reference. It posts to the UI thread of
     * MenuManager's activity because it touches a view, and the catch covers tx_loading being
     * null.
     */
    public static void cierraProgrees(){
        MenuManager.getMe().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                Logger.debugSR1_Full("testin app","cierraProgrees");

                try {

                    tx_loading.setVisibility(LinearLayout.INVISIBLE);

                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        });
    }








    /**
     * Builds the carousel view in doInBackground and attaches it in onPostExecute. vista_pantalla
     * carries the view between the two steps, and AsyncTask makes the background write visible on
     * the UI thread.
     */
    private class LoadingDialog extends AsyncTask<Integer, Void, Boolean> {


        public LoadingDialog() {
        }

        @Override
        protected void onPreExecute() {
            mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
            mDialog.setIndeterminate(true);
            mDialog.setCancelable(true);

            vista_pantalla = null;
            // Shows the sync text again for the time the carousel takes to build.
            tx_loading.setVisibility(LinearLayout.VISIBLE);

        }

        View vista_pantalla;

        @Override
        protected void onPostExecute(Boolean success) {



            // pintaPantalla always returns a layout, even with no tickets. That is an empty
            // RelativeLayout holding only the ViewPager, so the vista_pantalla check only guards
            // against a future change. Layout_Fondo is null once onDestroy has run.
            if(vista_pantalla!=null && Layout_Fondo!=null){
                Layout_Fondo.addView(vista_pantalla);
            }


        }

        /**
         * Always returns true; onPostExecute decides only from vista_pantalla and Layout_Fondo.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {

            vista_pantalla = pintaPantalla();

            return true;

        }


    }



    /**
     * Passes the full device height as the carousel height.
     */
    public View pintaPantalla() {




        View vista = CargarFilaHorizontal(Utils.getHeightDevice(context));




        return vista;
    }



    /**
     * Builds a device-wide RelativeLayout of height alto holding a ViewPager of the same size.
     * When arr_tickets is null or empty, it returns just this empty pager.
     */
    public static View CargarFilaHorizontal(int alto) {
        //Metodo usado para crear una horizontal movil

        final RelativeLayout Layout_item = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_item =  new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto);
        Layout_item.setGravity(Gravity.CENTER);
        Layout_item.setLayoutParams(lp_Layout_item);



        final ViewPager viewPager = new ViewPager(context);
        LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams( Utils.getWidthDevice(context), alto);
        viewPager.setLayoutParams(lp_viewPager);


        Layout_item.addView(viewPager);

        if(viewPager!=null) {
            try {
                if(arr_tickets!=null && arr_tickets.size()>0){
                    // The adapter receives the tickets, the selection fields and four labels
                    // resolved through Funciones_Utilidades.Obtener_String_Key.
                    RecursosGraficos.ShowCarruselTicketsHorizontal adapter = new RecursosGraficos.ShowCarruselTicketsHorizontal(context, arr_tickets, position,locator,position,categoryId,categoryName,Funciones_Utilidades.Obtener_String_Key(context, "VALID_SINCE"), Funciones_Utilidades.Obtener_String_Key(context, "VALID_UNTIL"), Funciones_Utilidades.Obtener_String_Key(context, "TICKET_NUMBER"), Funciones_Utilidades.Obtener_String_Key(context, "CONDITIONS"));
                    viewPager.setAdapter(adapter);
                    // Opens on the chosen ticket. A position that is not a number throws here, and
                    // the catch then leaves the pager with its adapter set but no counter.
                    viewPager.setCurrentItem(Integer.valueOf(position));

                    // The counter sits below a spacer frame 83% as tall as the pager. For alto
                    // 1000, the frame is 830 px high and the counter starts at 830.
                    int alto_texto = (int) (alto * .83);

                    //Vamos a intentar añadir frame layout

                    FrameLayout fmlayout = new FrameLayout(context);
                    LinearLayout.LayoutParams lp_Layout_frame = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, alto_texto);
                    fmlayout.setLayoutParams(lp_Layout_frame);
                    // The frame needs an id so the counter's BELOW rule can refer to it.
                    fmlayout.setId(Utils.getNumberId());


                    Layout_item.addView(fmlayout);


                    titlePage = new TextView(context);
                    RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    lp_Layout_circles.addRule(RelativeLayout.BELOW, fmlayout.getId());

                    titlePage.setLayoutParams(lp_Layout_circles);
                    titlePage.setGravity(Gravity.CENTER_HORIZONTAL);

                    final int numTickets = arr_tickets.size();
                    // position is zero-based and the counter one-based: position "2" with five
                    // tickets shows "3/5".
                    int posicionIni = Integer.parseInt(position);

                    posicionIni++;

                    Logger.debugSR1_Basic("testin app",posicionIni+"/"+ numTickets);


                    Funciones_Utilidades.Pon_Atributos_texto_Full(posicionIni+"/"+ numTickets, context, "TICKETS_DETAIL_NUMBER_PAGES_FONT", titlePage, 4, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);


                    Layout_item.addView(titlePage);


                    //Añadimos el listener de si cambia animado

                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                                                          @Override
                                                          public void onPageSelected(int i) {

                                                              int posicion = i+1;


                                                              titlePage.setText(posicion + "/" + numTickets);

                                                          }

                                                          @Override
                                                          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                          }

                                                          @Override
                                                          public void onPageScrollStateChanged(int state) {
                                                          }
                                                      }
                    );



                }
            } catch (Exception e1) {
                // Any failure leaves whatever was already added to Layout_item and still returns
                // it.
                e1.printStackTrace();
            }
        }






        return Layout_item;
    }



    static ArrayList<TicketCategoriaExtend> arr_categoria_extend ;

    /**
     * Tickets of the current category. It is null until CargandoInfoSegundoPlano loads them, and
     * stays null if that load fails.
     */
    static ArrayList<TicketItem> arr_tickets;



    /**
     * Loads the tickets in the background, then on the UI thread hands over to
     * Cargar_Info_Template_Parques for template 7.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {




        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {


        }


        @Override
        protected void onPostExecute(Boolean success) {

            // Ignores success. For any template other than 7, no carousel is built and the screen
            // stays empty.
            switch(id_Template){


                case 7:
                    try{Cargar_Info_Template_Parques();}catch(Exception e){};
                    break;

            }


        }

        @Override
        protected Boolean doInBackground(Integer... params) {


            try{

                // Called with the locator before the category list is read; its return value is
                // not used here.
                FuncionesTicketing.getTicketsLocalizador(context, locator);

                // An exception in either call leaves arr_tickets null, so the carousel is shown
                // without pages.
                arr_tickets = FuncionesTicketing.getTicketsNodoActualByIdCategory(context, categoryId);

            }catch (Exception e){}



            return true;
        }


    }


}
