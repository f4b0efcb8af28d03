/*
 * Runs a ticket list screen whose layout is built in code. onCreateView builds the widget tree,
 * for template 7 only, and keeps the widgets in static fields. It then starts
 * CargandoInfoSegundoPlano, which loads the stored tickets and the locator, email and
 * establishment parameters in the background. On the UI thread, its onPostExecute fills the texts,
 * images and click listeners and draws one row per ticket. If a locator and an email survived the
 * establishment check and the device is online, it starts a ticket sync with this fragment as the
 * NetworkInterface callback. Because state lives in static fields, the static methods
 * (actualizaFragmento, accionFromQR, pintaFilasTickets, precargaTicketsAssets) act on whatever the
 * last onCreateView built and need context and net to be set first.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.camera.FuncionesCamera;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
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
import smart.norbetia.ticketing.ScannerActivityTicketing;
import smart.norbetia.ticketing.UtilsTicketing;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.url_direct.Gestion_Parametros;
import smart.norbetia.webservices.Llamadas;

/**
 * Acts as a tab-button handler: the back action pops the navigation store, and the next and option
 * actions do nothing. As a NetworkInterface it receives the answers of the sync and QR calls in
 * onResponse.
 */
public class FragmentMyTickets extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    static RelativeLayout rel_scroll_categorias, rel_scroll_inside;
    static String nameTituloGlobal = "";
    String nameBBDD = "";
    /**
     * Root of the built layout, shared by the static methods. CargarTemplate sets it, onCreateView
     * returns it and onDestroy clears it.
     */
    static View view = null;
    static LinearLayout Layout_Fondo, Linear_Inferior, Layout_Inferior_Botones, Layout_Botones;
    /**
     * Template id read in onCreateView. Only the value 7 builds the layout in CargarTemplate and
     * fills it in onPostExecute; any other value leaves both steps empty.
     */
    static int id_Template = 0;
    LinearLayout relative_webview;
    SharedPreferences sharedparks;
    TextView text_title;
    static ScrollView ScrollView_Botones;
    static RadioGroup Radio_Tickets;
    static TextView TextView_Titulo, TextView_SubTitulo;

    /**
     * Set from the container in onCreateView. It is null until then, and every static method that
     * reads it depends on that first call.
     */
    static Context context;
    /**
     * This fragment, stored statically so the static QR handler and the sync call can pass it as
     * the response callback.
     */
    static NetworkInterface net;
    static Button botonQR, botonLocator;
    /**
     * Stored tickets, loaded in doInBackground and again in actualizaFragmento. pintaFilasTickets
     * and Obtener_Fila read it by index.
     */
    static ArrayList<MyTicketsData> arraylist_mytickets;
    JSONArray jsonarr_atractions_ids, jsonarr_categorias, jsonarr_categorias_ids;

    /**
     * Taken from the ticket parameters in doInBackground. They are emptied when the parameters are
     * unreadable or the establishment check fails. The sync starts only when both are non-empty.
     */
    static String locator = "";
    static String email = "";

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Gives other code the static context captured in onCreateView; it returns null before the
     * first onCreateView.
     */
    public static Context getContext(){
        return context;
    }


    @Override
    public void nextTabButtonAction() {
    }

    /**
     * Releases the drawables of the static root view and drops the static references to it, so the
     * view tree is not held after the fragment ends. Exceptions are ignored, for example when view
     * is already null.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();

        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch(Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Basic("BRANCH_TEST","oncreate mytickets");
        try {
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate(container, id_Template);
            context = container.getContext();
            net = this;

            Gestion_Nav_Bar.HideALLOnlyLeft();

            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_TICKETS"));

            NavegacionMenuManager.setBackTabNuevoManager();

            // Loading runs off the UI thread. onPostExecute fills the widgets built above, so the
            // build must come first.
            CargandoInfoSegundoPlano async_scheduler = new CargandoInfoSegundoPlano();
            async_scheduler.execute();
        }catch(Exception e){}

        AnalyticsUtils.setScreenAnalytics("Tickets", context, true);

        return view;
    }


    /**
     * Reloads the ticket list on the calling thread, then on the UI thread redraws the rows and
     * opens screen 112 for the given locator. That step stores the locator as the last selected
     * one and pushes a navigation entry with it, the same steps as a row click in Obtener_Fila.
     */
    public static void actualizaFragmento(final String locator_aux)
    {
        try {
            Logger.debugSR1_Basic("testin app","actualizaFragmento");
            arraylist_mytickets = FuncionesTicketing.getArrayMyTicketsData(context);

            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        pintaFilasTickets();

                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                        parametros_tree.put("locator", locator_aux);

                        FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator_aux, context);

                        Navegacion navegacion = new Navegacion(112, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);

                        ManagerInterno.show(112, MenuManager.getMeFragmentManager(), 10,
                                0, String.valueOf(112));
                    }catch(Exception e){}
                }

            });

        }catch(Exception e)
        {e.printStackTrace();}

    }
    /**
     * Passes a scanned code to UtilsTicketing on the UI thread, with net as the callback, so net
     * must already be set by onCreateView.
     */
    public static void accionFromQR(final String codigoQR)
    {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR");
                    UtilsTicketing.gestionCapturaQR(codigoQR, MenuManager.getMe(), net);
                }

            });

        }catch(Exception e)
        {e.printStackTrace();}

    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){}
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }


    /**
     * Only template 7 builds a new tree. For any other id, or when the build throws, the static
     * view is returned unchanged, either the previous tree or null.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){


        switch (id_Template) {
            case 7:
                try {
                    view = Cargar_Template_Parques(container);
                }catch(Exception e){}
                break;
            default:
                break;
        }

        return view;
    }


    /**
     * Builds root > Layout_Fondo > a title block holding the title text and a column with the QR
     * and locator buttons, plus Linear_Inferior holding a ScrollView with Radio_Tickets. The
     * buttons get no text or images here; Cargar_Info_Template_Parques adds them after the
     * background load. The static fields are assigned so the later static methods can reach these
     * widgets.
     */
    public static View Cargar_Template_Parques(ViewGroup container)
    {

        Context context = container.getContext();

        //LINEAR LAYOUT BASE DE TODO
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // Consume clicks so they don't reach the views underneath
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //LINEAR LAYOUT FONDO
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int margen = Utils.getTamanioMargenTemplate(context);
        int altura_fila = TemplateType.getTamanioFilasListados(context);
        // Room for two rows and two margins, matching the QR button's bottom margin and the
        // locator button's top margin. With rows of 100 and a margin of 10: 100+10+10+100 = 220.
        int tam_botones = altura_fila*2 + margen*2;
        // A quarter of the screen height at first, e.g. 480 on a 1920 screen. pintaFilasTickets
        // later resets it to 65% or 35%.
        int alto_abajo = (int)(Utils.getHeightDevice(context)*0.25);


        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout_Fondo);






        LinearLayout Layout_Titulo_Subtitulo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Titulo_Subtitulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Titulo_Subtitulo.setOrientation(LinearLayout.VERTICAL);
        Layout_Titulo_Subtitulo.setLayoutParams(lp_Layout_Titulo_Subtitulo);
        Layout_Fondo.addView(Layout_Titulo_Subtitulo);
        Layout_Titulo_Subtitulo.setGravity(Gravity.TOP | Gravity.CENTER);


        // TITULO
        TextView_Titulo = new TextView(context);
        // The title starts at 40% of the screen height. pintaFilasTickets sets it to 0 when there
        // are tickets and to 30% when there are none.
        LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(Utils.getHeightDevice(context)*0.4));
        TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
        Layout_Titulo_Subtitulo.addView(TextView_Titulo);



        //FILA BOTONES QR
        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tam_botones);
        lp_Layout_Botones.setMargins(margen, margen, margen, margen);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setLayoutParams(lp_Layout_Botones);
        Layout_Titulo_Subtitulo.addView(Layout_Botones);
        Layout_Botones.setGravity(Gravity.TOP | Gravity.CENTER);

        //BOTON QR
        botonQR = new Button(context);
        LinearLayout.LayoutParams lp_Layout_botonQR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
        lp_Layout_botonQR.setMargins(0, 0, 0, margen);
        botonQR.setLayoutParams(lp_Layout_botonQR);
        botonQR.setBackgroundColor(Color.TRANSPARENT);
        Layout_Botones.addView(botonQR);

        //BOTON LOCATOR
        botonLocator = new Button(context);
        LinearLayout.LayoutParams lp_Layout_botonLocator = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
        lp_Layout_botonLocator.setMargins(0, margen, 0, 0);
        botonLocator.setBackgroundColor(Color.TRANSPARENT);
        botonLocator.setLayoutParams(lp_Layout_botonLocator);
        botonLocator.setGravity(Gravity.CENTER);


        Layout_Botones.addView(botonLocator);

        Linear_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_abajo);
        lp_Relative_Inferior.setMargins(margen, margen, margen, margen);
        Linear_Inferior.setOrientation(LinearLayout.VERTICAL);
        Linear_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Linear_Inferior);

        //CREAMOS LA BARRA DE DESLIZ VERTICAL
        ScrollView ScrollView_Botones = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
        Linear_Inferior.addView( ScrollView_Botones);

        //METEMOS LOS TICKETS EN UN LINEAR QUE DESLIZA
        Radio_Tickets = new RadioGroup(context);
        LinearLayout.LayoutParams lp_Layout_Tickets = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Radio_Tickets.setOrientation(RadioGroup.VERTICAL);
        Radio_Tickets.setLayoutParams(lp_Layout_Tickets);
        ScrollView_Botones.addView(Radio_Tickets);


        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");

        return Layout_root;
    }

    /**
     * Inner, non-static task, so onPostExecute can call the instance method
     * Cargar_Info_Template_Parques, which in turn uses startActivity.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() { }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean success){
            // Mirrors the switch in CargarTemplate: only template 7 has widgets to fill.
            switch (id_Template) {
                case 7:
                    try {
                        Cargar_Info_Template_Parques();
                    }catch(Exception e){}
                    break;
                default:
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer...params) {
            try {
                JSONObject jsonob_tickets = null;
                String establishment_ticket = "";
                // The list is loaded here, off the UI thread, so it is ready before onPostExecute
                // draws the rows.
                arraylist_mytickets = FuncionesTicketing.getArrayMyTicketsData(context);

                jsonob_tickets= Gestion_Parametros.GetInfoParamTickets(context);

                // When the parameters are null, establishment_ticket stays empty and locator and
                // email keep their earlier static values until the establishment check below
                // decides.
                if(jsonob_tickets!=null) {
                    try {
                        locator = jsonob_tickets.getString("locator");
                        email = jsonob_tickets.getString("email");
                        establishment_ticket = jsonob_tickets.getString("establishment");
                    } catch (Exception e) {
                        locator = "";
                        email = "";
                        establishment_ticket = "";
                        e.printStackTrace();
                    }
                }
                Logger.debugSR1_Basic("BRANCH_TEST","en mytickets1 "+locator+":"+email+":"+establishment_ticket);

                if(Gestion_Parametros.checkEstablishmentTicket(establishment_ticket, context)) {
                    if (locator != null && locator.length() > 0) {
                        for(int i=0;i<arraylist_mytickets.size();i++)
                        {
                            if(String.valueOf(arraylist_mytickets.get(i).getLocator()).equals(locator))
                            {
                                break;
                            }
                        }
                    }
                }else{
                    // A failed establishment check empties locator and email, which stops the sync
                    // in Cargar_Info_Template_Parques.
                    locator = "";
                    email = "";
                }
                Logger.debugSR1_Basic("BRANCH_TEST","en mytickets2 "+locator+":"+email+":"+establishment_ticket);

            }catch(Exception e){}




            // Always true, including after a caught exception; onPostExecute does not read the
            // value.
            return true;
        }
    }


    /**
     * Reads a ticket node from assets through FuncionesNodes and inserts it under the fixed
     * locator string shown. It uses the static context, so onCreateView must have run first.
     */
    public static void precargaTicketsAssets()
    {
        String nodoTickets = FuncionesNodes.precargaTicketAssets(context);

        FuncionesTicketing.insertaTicketsLocalizador(context, nodoTickets, "586554");
        FuncionesTicketing.getTicketsEstablishmentLog(context);
    }


    /**
     * Runs on the UI thread after the background load. It sets the title, the button images and
     * texts, and the click listeners. It then draws the rows and, when allowed, starts the sync.
     */
    public void Cargar_Info_Template_Parques()
    {
        int margenes = Utils.getTamanioMargenTemplate(context);
        int altura_fila = TemplateType.getTamanioFilasListados(context);
        // Size passed for the button background images: a row plus a margin in height, and the
        // screen width minus both side margins. With margin 10, row 100 and width 1080, that gives
        // 110 by 1060.
        int altoboton = (margenes + altura_fila);
        int anchoboton = Utils.getWidthDevice(context)-margenes*2;




        // Logs the button's measured size, which can still be 0 when layout has not run yet.
        Logger.debugSR1_Basic("parques","tamanos "+botonQR.getWidth()+" "+botonQR.getHeight());


        //TEXTO TITULO
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_TITLE"), context, "TICKETS_HOME_TITLE_FONT",
                TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

        TextView_Titulo.setShadowLayer(2, 1, 1, Color.GRAY);

        //IMAGEN FONDO TK
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonQR , 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), anchoboton, altoboton, 0, 0, 3);

        //TEXTO QR
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_QR_BUTTON_TITLE"), context, "TICKETS_HOME_QR_TEXT_FONT",
                botonQR, 7, Gravity.CENTER, 0, 0, 0, 0);


        //IMAGEN FONDO TICKET LOCATOR
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonLocator , 7, "TICKETS_HOME_LOCATOR_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), anchoboton, altoboton, 0, 0, 3);

        //TEXTO LOCATOR
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_LOCATOR_BUTTON_TITLE"), context, "TICKETS_HOME_LOCATOR_TEXT_FONT",
                botonLocator, 7, Gravity.CENTER, 0, 0, 0, 0);



        //LISTENER BOTONES
        botonQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean tiene_camara = FuncionesCamera.tieneCamaras();
                if (tiene_camara) {
                    Intent i = new Intent();
                    i.setClass(MenuManager.getMe(), ScannerActivityTicketing.class);
                    i.putExtra("exito", Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_OK"));
                    i.putExtra("error", Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_ERR"));
                    i.putExtra("noconexion", Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));

                    i.putExtra("point_text", Funciones_Utilidades.Obtener_String_Key(context, "POINT_CAMERA_QR_CODE"));
                    i.putExtra("scan_text", Funciones_Utilidades.Obtener_String_Key(context, "SCAN"));
                    i.putExtra("cancel_text", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));

                    try {
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS"));
                }

            }
        });

        // Pushes a navigation entry for screen 111 with an empty parameter map and shows it.
        botonLocator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                Navegacion navegacion = new Navegacion(111, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);

                ManagerInterno.show(111, MenuManager.getMeFragmentManager(), 10,
                        0, String.valueOf(111));
            }
        });


        //SACAMOS LOS TICKETS SI HUBIERA
        pintaFilasTickets();


        //LLAMADA A MISTICKETS PARA SINGLE
        if (locator != null && email != null && locator.length() > 0 && email.length() > 0 && !Funciones_aux.NoHayConexion(context)) {
            Llamadas.llamadaCorrespondencias(context, false);
            UtilsTicketing.llamadaSyncTicketing(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNCHRONIZING_TICKETS"), 2,
                    Utils.getHeightDevice(context), locator, email, net);
        }
    }

    /**
     * Must run on the UI thread because it changes views. With tickets, the title height becomes 0
     * and the list area takes 65% of the height with 5% side margins; on a 1080x1920 screen that
     * is 1248 high with sides of 54. Without tickets, the title gets 30% (576) and the list area
     * 35% (672).
     */
    public static void pintaFilasTickets()
    {
        Radio_Tickets.removeAllViews();

        //PONEMOS LOS TICKETS
        if(UtilsTicketing.hasTickets(arraylist_mytickets)){
            LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            TextView_Titulo.setLayoutParams(lp_TextView_Titulo);



            int margen = Utils.getTamanioMargenTemplate(context);
            int margen_srviejo = (int)(Utils.getWidthDevice(context)*0.05);
            int alto_abajo = (int)(Utils.getHeightDevice(context)*0.65);
            LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_abajo);
            lp_Relative_Inferior.setMargins(margen_srviejo, margen, margen_srviejo, margen);
            Linear_Inferior.setLayoutParams(lp_Relative_Inferior);



            Logger.debugSR1_Basic("testin app","tamano "+arraylist_mytickets.size());
            for (int i = 0; i < arraylist_mytickets.size(); i++) {
                try {
                    Logger.debugSR1_Basic("testin app","name "+arraylist_mytickets.get(i).getCompleteName());
                    // When a row build fails, Obtener_Fila returns null and addView throws. The
                    // exception is caught, so that ticket is skipped and the rest are still added.
                    Radio_Tickets.addView(Obtener_Fila(context, i, 0));
                }catch(Exception e)
                {e.printStackTrace();}
            }
        }else{
            LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(Utils.getHeightDevice(context)*0.3));
            TextView_Titulo.setLayoutParams(lp_TextView_Titulo);

            int alto_abajo = (int)(Utils.getHeightDevice(context)*0.35);
            int margen = Utils.getTamanioMargenTemplate(context);
            LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_abajo);
            lp_Relative_Inferior.setMargins(margen, margen, margen, margen);
            Linear_Inferior.setLayoutParams(lp_Relative_Inferior);
        }
    }

    /**
     * Builds a vertical row holding a clickable strip, shorter than a list row by the separator
     * height, and the separator below it, so the pair fills one row height. For example, 98 + 2 =
     * 100.
     */
    public static View Obtener_Fila(final Context context,final int item_id, int Tipo)
    {
        LinearLayout Layout_fila = null;

        try{



            int altura_fila = TemplateType.getTamanioFilasListados(context);


            Layout_fila = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(lp_Layout_fila);




            LinearLayout Layout_fila_margen = new LinearLayout(context);

            LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_fila-Utils.getTamanioSeparador(context));

            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
            Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
            Layout_fila.addView(Layout_fila_margen);



            //ANIADIMOS SEPARADOR
            LinearLayout separador = new LinearLayout(context);
            // The separator width plus its two side margins fills the screen: with width 1080 and
            // a double margin of 20, 1040 + 20 + 20 = 1080.
            int ancho = Utils.getWidthDevice(context)-Utils.getTamanioMargenDoubleTemplate(context)*2;
            LinearLayout.LayoutParams lp_Layout_separador = new LinearLayout.LayoutParams(ancho, Utils.getTamanioSeparador(context));

            lp_Layout_separador.setMargins(Utils.getTamanioMargenDoubleTemplate(context), 0, Utils.getTamanioMargenDoubleTemplate(context), 0);
            separador.setLayoutParams(lp_Layout_separador);
            Layout_fila.addView(separador);





            // Reads the ticket at item_id from the static list, which pintaFilasTickets iterates
            // in the same order.
            MyTicketsData ticketData = arraylist_mytickets.get(item_id);





            JSONObject jsonparams = new JSONObject();
            try {

                // Each strip carries its locator in its tag, so the click handler does not rely on
                // item_id or on the list, which may be reloaded later.
                jsonparams.put("locator", String.valueOf(ticketData.getLocator()));




                Layout_fila_margen.setTag(jsonparams);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Rebuilds the JSON from the tag's text and reads the locator back from
                        // it.
                        final JSONObject jsonparams = new JSONObject(v.getTag().toString());
                        final String locator = jsonparams.get("locator").toString();


                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                        parametros_tree.put("locator", locator);

                        FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator,  context);

                        // Pushes screen 112 with the locator and shows it, matching
                        // actualizaFragmento.
                        Navegacion navegacion = new Navegacion(112, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);

                        ManagerInterno.show(112, MenuManager.getMeFragmentManager(), 10,
                                0, String.valueOf(112));

                    }catch(JSONException e)
                    {e.printStackTrace();}

                }
            });


            // Space left after three double margins. The name gets 60%, the count 30% and their
            // container 90%; with width 1080 and a margin of 20 that is 1020, giving 612, 306 and
            // 918.
            int ancho_fila_restante = Utils.getWidthDevice(context)-Utils.getTamanioMargenDoubleTemplate(context)*3;

            TextView textView_item = new TextView(context);

            LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams((int)(ancho_fila_restante*0.6),  LinearLayout.LayoutParams.MATCH_PARENT);
            textView_item.setLayoutParams(lp_textView_item);
            textView_item.setSingleLine();



            TextView textView_item_desc = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_desc = new LinearLayout.LayoutParams( (int)(ancho_fila_restante*0.3), LinearLayout.LayoutParams.MATCH_PARENT);
            textView_item_desc.setLayoutParams(lp_textView_item_desc);

            textView_item_desc.setSingleLine();

            LinearLayout linear_textos = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams( (int)(ancho_fila_restante*0.9), LinearLayout.LayoutParams.MATCH_PARENT);
            linear_textos.setOrientation(LinearLayout.HORIZONTAL);
            linear_textos.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            linear_textos.setLayoutParams(lp_Layout_textos);

            linear_textos.addView(textView_item);
            linear_textos.addView(textView_item_desc);
            Layout_fila_margen.addView(linear_textos);


            //BACKGROUND FILA
            int ancho_fila = Utils.getWidthPanelMap(context);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_fila_margen , 2, "TICKET_LIST_PARKS_BACKGROUND_IMAGE",
                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_fila, altura_fila, 0, 0, 3);


            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"LOCATOR")+" "+ticketData.getLocator(), context, "TICKETS_HOME_LIST_PARKS_LOCATOR_FONT",
                    textView_item, 4, Gravity.CENTER|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);



            int num_tickets = ticketData.getNum_tickets();
            String texto_desc = "";

            // The singular key is used only when the count is exactly 1; zero or any other count
            // uses the plural key, e.g. "(0 " plus the TICKETS text.
            if(num_tickets == 1)
                texto_desc = "("+num_tickets+" "+Funciones_Utilidades.Obtener_String_Key(context, "TICKET")+")";
            else
                texto_desc = "("+num_tickets+" "+Funciones_Utilidades.Obtener_String_Key(context, "TICKETS")+")";

            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_desc, context, "TICKET_HOME_LIST_PARKS_NUMBER_FONT",
                    textView_item_desc, 4, Gravity.CENTER|Gravity.RIGHT, 0, 0, 0, 0);

        }catch(Exception e){
            // Any failure makes the row null; pintaFilasTickets copes with that by catching the
            // failed addView.
            e.printStackTrace();
            Layout_fila = null;
        }
        return Layout_fila;
    }

    @Override
    public void onResponse(int success, String content_aux, int whoIsCalling) {

        Logger.debugSR1_Full("ONRESPONSE", "ONRESPONSE MYTICKETS****************************: "+whoIsCalling+" "+success+" :"+content_aux,"");
        // Strips a trailing "null" only when the content is longer than four characters. For
        // example, "{...}null" becomes "{...}", while "null" alone is kept.
        final String content = (content_aux.length()>4 && content_aux.substring(content_aux.length()-4,content_aux.length()).equals("null"))?content_aux.substring(0,content_aux.length()-4):content_aux;


        // Only caller id 60 is handled, on the UI thread, using the locator and procede values
        // held in UtilsTicketing; answers from other callers are only logged.
        if(whoIsCalling == 60)
        {
            try {
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UtilsTicketing.respuestaLlamada(context, content, UtilsTicketing.locator, UtilsTicketing.procede);
                        }catch(Exception e){e.printStackTrace();}
                    }

                });
            }catch(Exception e)
            {e.printStackTrace();}

        }


    }
}
