/*
 * Shows an itinerary as a list of numbered stops beside a Google Map with matching numbered
 * markers, and draws a driving route to a chosen stop whose step page can open in a web view.
 * onCreateView starts a task that loads server strings and colors off the UI thread. iniFragment
 * then binds the views and starts a second task that reads the stops from the database. After
 * that, fillData and pintaPuntosMapa build the list and the markers from one array, index for
 * index. A route runs Crear_Ruta, getDirectionsUrl, DownloadTask, downloadUrl and ParserTask in
 * turn. Static fields such as context, map and URL_PASOS_RUTA are shared with the static popup
 * class.
 */
package smart.norbetia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.almacendatos.Log_SR1;
import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.CustomParkDbAdapter;
import smart.norbetia.db.ExcursionesDbAdapter;
import smart.norbetia.db.ImagesDbAdapter;
import smart.norbetia.db.ImagesOneAppDbAdapter;
import smart.norbetia.db.ImagesTemplatesDbAdapter;
import smart.norbetia.tools.DirectionsJSONParser;
import smart.norbetia.tools.Funciones_aux;

/**
 * Implements the tab bar callbacks: back leaves this screen and next toggles the route step panel.
 * View fields such as fondo_Ruta, Web and text_expand are set in iniFragment, so any method that
 * reads them must run after iniFragment has finished on the UI thread.
 */
public class FragmentConciergeMain extends Fragment implements TabButtonControl   {
	/**
	 * Static so the static LongTimeConsumingOperationOK can build its dialog from it; it holds the
	 * host activity set in onCreateView, and each instance that runs onCreateView replaces it.
	 */
	static Context context;
	View view;
    /**
     * Guards pintaBackgroundOverlay so the ground overlay is added once per fragment instance.
     */
    boolean ya_pinto_background=false;
    /**
     * Static map handle, taken from the child SupportMapFragment in pintaPuntosMapa; it is shared
     * by every instance until onDestroyView clears it.
     */
    private static GoogleMap map = null;
    static ImageManager ImManager;
    JSONArray json_frontpage=null;
    int dia_hoy=0;
    boolean hoy_hay_custom=false;

    Typeface font_titulo;
    ImagesDbAdapter db10;
    ImagesTemplatesDbAdapter db23;
    ImagesOneAppDbAdapter db11;
    String nameTituloGlobal;
    SharedPreferences sharedparks;
    ExcursionesDbAdapter db_itinearios;
    ArrayList<Marker> listaMarker;
    /**
     * Child map fragment attached in onActivityCreated; pintaPuntosMapa takes the map from it.
     */
    private SupportMapFragment fragment;
    /**
     * Database name handed to CustomParkDbAdapter in iniFragment.
     */
    String nameBBDD="custompark1";

    /**
     * Ends the slide-down started in nextTabButtonAction. The animation has fillAfter false, so
     * the panel would snap back into place when it ends; it is hidden here instead.
     */
    private Animation.AnimationListener mAnimationListener_abajo = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            fondo_Ruta.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // map is static, and pintaPuntosMapa only calls getMap when map is null. Clearing it here
        // makes the next view fetch the map of its own new fragment.
        map=null;
        view=null;
        System.gc();
    }

    /**
     * Static because the static popup class and muestraPopupNoRuta read them. They start empty and
     * are filled by obtiene_strings, so any label set before that runs shows blank text.
     */
    static String str_fromserver_concierge_stops="",str_fromserver_ok="",str_fromserver_concierge="",str_fromserver_parque_modulo1="",str_fromserver_parque_modulo2="",str_fromserver_parque_modulo3="",str_fromserver_parque_modulo4= "";
    static String str_fromserver_parque_modulo5="",str_fromserver_parque_modulo6="",str_fromserver_parque_modulo7= "", str_fromserver_parque_modulo8="",str_fromserver_parque_modulo9="",str_fromserver_parque_modulo10= "";
    static String str_fromserver_want_app_notify_turns="",str_fromserver_turns_scheduled="",str_fromserver_turns_unscheduled= "",str_fromserver_routes= "", str_fromserver_min="",str_fromserver_expand="",str_fromserver_reduce= "",str_fromserver_read_more="",str_fromserver_read_less= "";
    /**
     * Message shown by muestraPopupNoRuta; it stays null if obtiene_strings stops before reaching
     * its key.
     */
    static String str_fromserver_unable_to_calculate_route;
    /**
     * Inflates the layout, reads the screen size and user preferences, and starts
     * LongTimeConsumingOperationFragment, which completes setup through iniFragment once strings
     * and colors are loaded; the view returned here is not yet bound to any data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_concierge_main, container, false);
        // The cast requires the host activity to be a MenuManager, whose setTitle iniFragment
        // calls later.
        context = (MenuManager) view.getContext();
        userData =context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences device_caracteristicas = context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
        // Screen size comes from preferences, 800 by 800 when absent; every size, margin and
        // padding in this class is derived from these two values.
        height_device = device_caracteristicas.getInt("alto", 800);
        width_device = device_caracteristicas.getInt("ancho", 800);
        // Reset on each new view because the instance fields survive when only the view is
        // recreated.
        panel_extendido=false;
        scroll_extendido=false;

        LinearLayout fondo_abajo= (LinearLayout) view.findViewById(R.id.fondo_abajo);
        // The empty listeners make these backgrounds clickable, so taps on them are consumed
        // instead of reaching the views underneath.
        fondo_abajo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        LinearLayout layout_fondo=(LinearLayout) view.findViewById(R.id.layout_fondo);
        layout_fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Loads strings and colors in the background; its onPostExecute calls iniFragment on the
        // UI thread.
        new LongTimeConsumingOperationFragment().execute();

        return view;
    }

    @Override
    public void backTabButtonAction() {
        Log_SR1.MostrarLog(1,"backTabButtonAction concierg manager");

        ManagerInterno.setCurrentView(120);
        ManagerInterno.removeCurrent(((FragmentActivity) context).getSupportFragmentManager(), 3, String.valueOf(120), 0);
        ManagerInterno.setCurrentView(28);
    }

    @Override
    public void nextTabButtonAction() {

        if(fondo_Ruta.getVisibility()==View.VISIBLE){
            // Moves from y 0 to y height_device, 800 px down on an 800 px screen, which takes the
            // panel fully off screen.
            TranslateAnimation slide = new TranslateAnimation(0, 0, 0, height_device);
            slide.setDuration(1000);
            slide.setFillAfter(false);
            slide.setAnimationListener(mAnimationListener_abajo);
            fondo_Ruta.startAnimation(slide);
            fondo_Ruta.setEnabled(false);
        }else{
            // URL_PASOS_RUTA is empty until a route is requested, and it is cleared again when the
            // map is reduced or no route is found.
            if(URL_PASOS_RUTA.length() >0){
                fondo_Ruta.setVisibility(View.VISIBLE);
                Web.loadUrl(URL_PASOS_RUTA);
                // Initial scale 1 together with overview mode and a wide viewport opens the page
                // zoomed out to its full width.
                Web.setInitialScale(1);
                Web.getSettings().setLoadWithOverviewMode(true);
                Web.getSettings().setUseWideViewPort(true);
                Web.getSettings().setJavaScriptEnabled(true);
                TranslateAnimation slide = new TranslateAnimation(0, 0, height_device,0);
                slide.setDuration(1000);
                slide.setFillAfter(false);
                fondo_Ruta.startAnimation(slide);
                fondo_Ruta.setEnabled(false);
            }else{
                muestraPopupNoRuta(context);
            }
        }

    }

    /**
     * Filled from the fragment arguments in iniFragment; puntos is shown in front of the stops
     * label, and list_arounds_s is the comma-separated id list parsed by ObtieneDatosPuntos.
     */
    String  id_2, name,opciones_global,description,id_employee,id_client;
    int id_global, id_logo_global;
    SharedPreferences userData;
    CharSequence[] items_dialog;
    /**
     * Static so nextTabButtonAction and the animation listener reach the panel and web view of the
     * latest view.
     */
    static LinearLayout fondo_Ruta;
    static WebView Web;
    String puntos,list_arounds_s;
    ProgressDialog progressBarWait;
    int posicion_rest_actual=0;
    LinearLayout Boton_Aceptar_Ruta;
    RelativeLayout Fondo_EditText_Origen;
    ImageView Imagen_Close_EditText_Origen;
    /**
     * Runs on the UI thread after strings and colors are loaded, because the labels and colors it
     * applies come from them. It reads the arguments, sizes and styles the views, wires the
     * buttons and the route panel, creates the database adapters, reads the hotel position and
     * finally starts the task that loads the stops.
     */
    public void iniFragment () {

        Bundle extras=getArguments();
        // Any exception while reading stops the remaining reads; fields read before it keep their
        // new values, and posicion_rest_actual is reset either way.
        try {
            id_2 = extras.getString("id");
            name = extras.getString("name");
            description = extras.getString("description");
            id_employee = extras.getString("id_employee");
            id_client = extras.getString("id_client");
            list_arounds_s = extras.getString("list_arounds_s");
            puntos = extras.getString("puntos");
            posicion_rest_actual=0;
            viene_de_front=extras.getInt("viene_de_front");

        }catch (Exception e){
            e.printStackTrace();
            posicion_rest_actual=0;
        }
        sharedparks =context.getSharedPreferences("routes_park", Context.MODE_MULTI_PROCESS);
        nameTituloGlobal=name;
        ((MenuManager) context).setTitle(nameTituloGlobal.toUpperCase());



        Text_desc=(TextView) view.findViewById(R.id.Text_desc);
        Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", Text_desc, 0, context);
        Text_desc.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 23));
        Text_desc.setText(description);

        Boton_Aceptar_Ruta=(LinearLayout) view.findViewById(R.id.Boton_Aceptar_Ruta);

        LinearLayout.LayoutParams lp_Boton_Aceptar_Ruta = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins scale with screen height: on an 800 px screen they are 31 px top, 26 px right
        // and 13 px bottom.
        lp_Boton_Aceptar_Ruta.setMargins(0, (int)(height_device / 25.6), height_device/30, height_device/60);
        Boton_Aceptar_Ruta.setBackgroundColor(int_fromservercolor_default_color);
        Boton_Aceptar_Ruta.setLayoutParams(lp_Boton_Aceptar_Ruta);

        // Tints the button on press and restores the plain color on release or cancel; returning
        // false lets the click listener set in the route dialog still receive the tap.
        Boton_Aceptar_Ruta.setOnTouchListener(new RelativeLayout.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    ColorFilter filter = new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    // LightingColorFilter multiplies by white, which leaves colors as they are,
                    // and adds 0xAA0000, shifting the pressed background toward red.
                    v.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
                }else if(event.getAction()==MotionEvent.ACTION_UP ||  event.getAction()==MotionEvent.ACTION_CANCEL){
                    // Setting a fresh background color replaces the drawable, which drops the
                    // filter added on press.
                    v.setBackgroundColor(int_fromservercolor_default_color);
                }
                return false;
            }
        });

        fondo_Ruta=(LinearLayout) view.findViewById(R.id.fondo_Ruta);
        Web=(WebView) view.findViewById(R.id.Web);

        // JavaScript and DOM storage are enabled for the route step page loaded into this view.
        Web.getSettings().setJavaScriptEnabled(true);
        Web.getSettings().setBuiltInZoomControls(true);
        Web.getSettings().setDomStorageEnabled(true);

        Web.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress) {
            }
        });

        Web.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        // While a page loads, a cancelable progress dialog is shown and then dismissed when
        // loading finishes. It is kept in mDialog, the same field Crear_Ruta and ParserTask use.
        Web.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(true);
                mDialog.show();
            }

            public void onPageFinished(WebView view, String url) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        Text_OK_Ruta=(TextView) view.findViewById(R.id.Text_OK_Ruta);
        Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT", Text_OK_Ruta, 0, context);
        Text_OK_Ruta.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 24));
        Text_OK_Ruta.setText(str_fromserver_ok);


        buscador_mapa=(LinearLayout) view.findViewById(R.id.buscador_mapa);
        // The search bar spans the width and one eighth of the height (100 px on an 800 px
        // screen), pinned to the top of the map panel.
        RelativeLayout.LayoutParams lp_buscador_mapa = new RelativeLayout.LayoutParams(width_device, height_device / 8);
        lp_buscador_mapa.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buscador_mapa.setLayoutParams(lp_buscador_mapa);

        Fondo_EditText_Origen =(RelativeLayout) view.findViewById(R.id.Fondo_EditText_Origen);
        // Zero height with weight 60 lets the parent LinearLayout share its height among children
        // by weight.
        LinearLayout.LayoutParams lp_Fondo_EditText_Origen = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,60);
        lp_Fondo_EditText_Origen.setMargins(height_device/30,0, height_device/30,height_device/60);
        Fondo_EditText_Origen.setLayoutParams(lp_Fondo_EditText_Origen);

        Imagen_Close_EditText_Origen =(ImageView) view.findViewById(R.id.Imagen_Close_EditText_Origen);
        Imagen_Close_EditText_Origen.setPadding(width_device/85,width_device/85,width_device/85,width_device/85);
        // Clears the typed origin, so the accept button falls back to the current location.
        Imagen_Close_EditText_Origen.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                EditText_Origen.setText("");
            }

        });

        EditText_Origen =(EditText) view.findViewById(R.id.EditText_Origen);
        EditText_Origen.setPadding(width_device/30,0,width_device/30,0);
        // Hint and title come from the server strings loaded before this method runs.
        EditText_Origen.setHint(str_fromserver_user_location);
        EditText_Origen.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 24));

        Text_Titulo_Buscador=(TextView) view.findViewById(R.id.Text_Titulo_Buscador);
        Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT", Text_Titulo_Buscador, 0, context);
        Text_Titulo_Buscador.setText(str_fromserver_direction_from);
        Text_Titulo_Buscador.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 26));
        Text_Titulo_Buscador.setPadding(width_device/20,0,0,0);


        btn_expande=(RelativeLayout) view.findViewById(R.id.btn_expande);
        btn_expande.setBackgroundColor(int_fromservercolor_default_color);
        // Same press tint as the accept button; returning false keeps the click listener set in
        // pintaBotones working.
        btn_expande.setOnTouchListener(new RelativeLayout.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    ColorFilter filter = new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    btn_expande.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
                }else if(event.getAction()==MotionEvent.ACTION_UP ||  event.getAction()==MotionEvent.ACTION_CANCEL){
                    v.setBackgroundColor(int_fromservercolor_default_color);
                }
                return false;
            }
        });
        // The button is a third of the width and an eleventh of the height (160 by 72 px on a 480
        // by 800 screen), in the bottom-right corner of the map panel.
        RelativeLayout.LayoutParams lp_btn_expande = new RelativeLayout.LayoutParams(width_device/3, height_device/11);
        lp_btn_expande.setMargins(0,0,height_device/55,height_device/55);
        lp_btn_expande.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_btn_expande.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn_expande.setLayoutParams(lp_btn_expande);


        text_expand=(TextView) view.findViewById(R.id.text_expand);
        Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT", text_expand, 0, context);
        text_expand.setPadding(height_device/40,0,height_device/40,0);
        text_expand.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 30));

        Text_paradas=(TextView) view.findViewById(R.id.Text_paradas);
        Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", Text_paradas, 0, context);
        Text_paradas.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 23));
        // Shows the stop count from the arguments followed by the server label for stops.
        Text_paradas.setText(puntos+" "+str_fromserver_concierge_stops);
        Text_paradas.setPadding(0, height_device / 40, 0, 0);

        // Adapters are created here but opened only where used; db_itinearios is opened and closed
        // inside ObtieneDatosPuntos.
        db_itinearios = new ExcursionesDbAdapter (context);
        font_titulo= Funciones_aux.getTypeFace(context);
        jsonfonts=Funciones_aux.get_fonts (context);
        db10 = new ImagesDbAdapter(context);
        db23 = new ImagesTemplatesDbAdapter (context);

        db = new CustomParkDbAdapter(context, nameBBDD);

        radiogroup_scroll_itinerarios=(RadioGroup) view.findViewById(R.id.opciones_menu);
        radiogroup_scroll_itinerarios.setPadding(0,width_device / 50,0,0);

        panel_mapa=(RelativeLayout) view.findViewById(R.id.panel_mapa);
        panel_abajo=(LinearLayout) view.findViewById(R.id.panel_abajo);
        lin_expande_scroll=(LinearLayout) view.findViewById(R.id.relative_abajo);
        // Must run before pintaPuntosMapa, whose camera bounds are centered on HOTEL.
        centerHotel();
        ImManager = new ImageManager();
        jsonarr_data=new JSONArray();
        // Relies on text_expand, btn_expande and the panel fields found just above.
        pintaBotones();

        // Loads the stops off the UI thread; its onPostExecute builds the list and then the
        // markers.
        new LongTimeConsumingOperationFragment_2().execute();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
        if (status == ConnectionResult.SUCCESS) {
            FragmentManager fm = getChildFragmentManager();
            fragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
            if (fragment == null) {
                fragment = SupportMapFragment.newInstance();
                fm.beginTransaction().replace(R.id.map, fragment).commit();
            }
        }
    }

    JSONObject json_strings_server=null;
    String str_fromserver_direction_from;
    String str_fromserver_user_location;
    EditText EditText_Origen;
    TextView Text_paradas,Text_desc,Text_Titulo_Buscador,Text_OK_Ruta;
    String str_fromserver_select_item_ruta,str_fromserver_select_item_detail,str_fromserver_select_option_titulo_concierge;
    String str_fromserver_pleasewait,str_fromserver_noconnection,str_fromserver_faltanparametros;
    String str_fromserver_no="",str_fromserver_yes="",str_fromserver_selecciona_comensales_antes="",str_fromserver_selecciona_dia_antes="",str_fromserver_selecciona_horas_antes="";
    String str_fromserver_preclient="",str_fromserver_hour="",str_fromserver_day="",str_fromserver_reserva_exito="",str_fromserver_nohouravailable="",str_fromserver_normal="";
    String str_fromserver_restnoavailable="",str_fromserver_reserva="",str_fromserver_check_schedule="",str_fromserver_selecciona_dia_duracion_antes="",str_fromserver_spanoavailable="";
    String str_fromserver_duration="",str_fromserver_no_connection="",str_fromserver_share="",str_fromserver_cancel="",str_fromserver_share_via="",str_fromserver_assist_to="";
    String str_fromserver_share_send="",str_fromserver_noempty="",str_fromserver_anadir_schedule="",str_fromserver_quitar_schedule="";
    /**
     * Runs on a background thread and fills static and instance strings from the JSON stored under
     * strings_complejo. getString throws on the first missing key, so keys before it are set and
     * keys after it keep their old values. When nothing is stored, the default "-" is not valid
     * JSON and no string changes, so the order of these reads decides which strings survive a
     * partial set.
     */
    public void obtiene_strings(){
        String stringdestrings = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS).getString("strings_complejo", "-");
        try {
            json_strings_server = new JSONObject(stringdestrings);
            str_fromserver_concierge_stops=json_strings_server.getString("STOPS");
            str_fromserver_unable_to_calculate_route = json_strings_server.getString("UNABLE_TO_CALCULATE_ROUTE");
            str_fromserver_direction_from=json_strings_server.getString("SHOW_DIRECTIONS_FROM");
            str_fromserver_user_location=json_strings_server.getString("USER_LOCATION");
            str_fromserver_select_option_titulo_concierge=json_strings_server.getString("SELECT_OPTION");
            str_fromserver_select_item_ruta=json_strings_server.getString("HOW_TO_GET");
            str_fromserver_select_item_detail=json_strings_server.getString("VIEW_DETAIL");
            str_fromserver_concierge=json_strings_server.getString("SERVICES_CONCIERGE");
            str_fromserver_pleasewait=json_strings_server.getString("PLEASE_WAIT");
            str_fromserver_ok=json_strings_server.getString("OK");
            str_fromserver_noconnection=json_strings_server.getString("NO_CONNECTION");
            str_fromserver_no=json_strings_server.getString("NO");
            str_fromserver_yes=json_strings_server.getString("YES");
            str_fromserver_selecciona_comensales_antes=json_strings_server.getString("PLEASE_SELECT_GUESTS");
            str_fromserver_selecciona_dia_antes=json_strings_server.getString("SPA_SELECT_DAY");
            str_fromserver_selecciona_horas_antes=json_strings_server.getString("SPA_SELECT_DAY_DURATION_HOUR");
            // Joins two server strings into one sentence with a period and a space.
            str_fromserver_preclient =json_strings_server.getString("FUNCTION_ONLY_CLIENTS")+". "+json_strings_server.getString("WANT_TO_LOG_IN");
            str_fromserver_hour =json_strings_server.getString("HOUR");
            str_fromserver_day =json_strings_server.getString("DAY");
            str_fromserver_reserva_exito=json_strings_server.getString("SPA_BOOKING_OK");
            str_fromserver_faltanparametros=json_strings_server.getString("MUST_FILL_ALL");
            str_fromserver_nohouravailable=json_strings_server.getString("SPA_BOOKINGS_NOT_AVAILABLE");
            str_fromserver_normal=json_strings_server.getString("NORMAL");
            str_fromserver_restnoavailable=json_strings_server.getString("BOOKING_UNAVAILABLE");
            str_fromserver_reserva= json_strings_server.getString("BOOK_ACTION");
            str_fromserver_check_schedule= json_strings_server.getString("CHECK_BOOKING_SCHEDULE");
            str_fromserver_selecciona_dia_duracion_antes=json_strings_server.getString("SPA_SELECT_DAY_DURATION");
            str_fromserver_spanoavailable=json_strings_server.getString("SPA_BOOKINGS_NOT_AVAILABLE");
            str_fromserver_duration=json_strings_server.getString("DURATION");
            str_fromserver_no_connection=json_strings_server.getString("NO_CONNECTION");
            str_fromserver_share=json_strings_server.getString("SOCIAL_SHARE");
            str_fromserver_cancel=json_strings_server.getString("CANCEL");
            str_fromserver_share_via=json_strings_server.getString("SHARE_VIA");
            str_fromserver_assist_to=json_strings_server.getString("IM_GOING_TO_ASSIST");
            str_fromserver_share_send=json_strings_server.getString("DO_YOU_WANT_SHARE_THIS_CONTENT_VIA");
            str_fromserver_noempty=json_strings_server.getString("CANNOT_BE_EMPTY");
            str_fromserver_anadir_schedule=json_strings_server.getString("BOOKMARK_ADDED");
            str_fromserver_quitar_schedule=json_strings_server.getString("BOOKMARK_REMOVED");
            str_fromserver_want_app_notify_turns=json_strings_server.getString("WANT_APP_NOTIFY_TURNS");
            str_fromserver_turns_scheduled=json_strings_server.getString("TURNS_NOTIFICATIONS_SCHEDULED");
            str_fromserver_turns_unscheduled=json_strings_server.getString("TURNS_NOTIFICATIONS_UNSCHEDULED");
            str_fromserver_min=json_strings_server.getString("MIN_ABREVIATION");
            str_fromserver_routes=json_strings_server.getString("ROUTES");
            str_fromserver_expand=json_strings_server.getString("EXPAND_MAP");
            str_fromserver_reduce=json_strings_server.getString("REDUCE_MAP");
            str_fromserver_read_more=json_strings_server.getString("READ_MORE");
            str_fromserver_read_less=json_strings_server.getString("READ_LESS");
            str_fromserver_parque_modulo1=json_strings_server.getString("CUSTOM_PARK_MODULE1");
            str_fromserver_parque_modulo2=json_strings_server.getString("CUSTOM_PARK_MODULE2");
            str_fromserver_parque_modulo3=json_strings_server.getString("CUSTOM_PARK_MODULE3");
            str_fromserver_parque_modulo4=json_strings_server.getString("CUSTOM_PARK_MODULE4");
            str_fromserver_parque_modulo5=json_strings_server.getString("CUSTOM_PARK_MODULE5");
            str_fromserver_parque_modulo6=json_strings_server.getString("CUSTOM_PARK_MODULE6");
            str_fromserver_parque_modulo7=json_strings_server.getString("CUSTOM_PARK_MODULE7");
            str_fromserver_parque_modulo8=json_strings_server.getString("CUSTOM_PARK_MODULE8");
            str_fromserver_parque_modulo9=json_strings_server.getString("CUSTOM_PARK_MODULE9");
            str_fromserver_parque_modulo10=json_strings_server.getString("CUSTOM_PARK_MODULE10");

        }catch (JSONException e1) {
            e1.printStackTrace();
        }catch (NullPointerException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Hotel position used as the center of the marker camera bounds; it stays at 0,0 until
     * centerHotel succeeds.
     */
    static LatLng HOTEL = new LatLng(0, 0);
    /**
     * Reads complex_location, a JSON object holding lat and long as strings, and parses them into
     * HOTEL. An empty or invalid value throws JSONException, which is caught and leaves HOTEL as
     * it was.
     */
    public void centerHotel(){

        try {
            String complexlocation =userData.getString("complex_location", "");
            JSONObject json_location_hotel = new JSONObject(complexlocation);
            Double lat_inicio=Double.parseDouble(json_location_hotel.getString("lat"));
            Double lon_inicio=Double.parseDouble(json_location_hotel.getString("long"));
            HOTEL=new LatLng(lat_inicio, lon_inicio);
        }catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 99999999 marks a color that has not been loaded. obtiene_colors replaces these values, and
     * fillData tests against 99999999 before applying a color.
     */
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

    /**
     * Asks Funciones_aux to load the colors into its static fields, then copies them here, so the
     * copy must follow the load call. It runs in the background before iniFragment applies
     * default_color to the buttons.
     */
    public void obtiene_colors() {
        Funciones_aux.obtiene_colors (context);
        int_fromservercolor_cell_background_sel=Funciones_aux.int_fromservercolor_cell_background_sel_aux;
        int_fromservercolor_cell_background=Funciones_aux.int_fromservercolor_cell_background_aux;
        int_fromservercolor_text_over_nav_bar=Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
        int_fromservercolor_text_over_background=Funciones_aux.int_fromservercolor_text_over_background_aux;
        int_fromservercolor_unread_cell=Funciones_aux.int_fromservercolor_unread_cell_aux;
        int_fromservercolor_text_over_default=Funciones_aux.int_fromservercolor_text_over_default_aux;
        int_fromservercolor_default_color=Funciones_aux.int_fromservercolor_default_color_aux;
        int_fromservercolor_navigation_bar_color=Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
        int_fromservercolor_loading_popup_spinner=Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
        int_fromservercolor_text_over_chat_bubble=Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
        int_fromservercolor_headlines_color=Funciones_aux.int_fromservercolor_headlines_color;
        int_fromservercolor_inbox_unread_title_color=Funciones_aux.int_fromservercolor_inbox_unread_title_color;
        int_fromservercolor_subheadlines_color=Funciones_aux.int_fromservercolor_subheadlines_color;
        int_fromservercolor_color1=Funciones_aux.int_fromservercolor_color1;
        int_fromservercolor_color2=Funciones_aux.int_fromservercolor_color2;
        int_fromservercolor_color3=Funciones_aux.int_fromservercolor_color3;
        int_fromservercolor_color4=Funciones_aux.int_fromservercolor_color4;
        int_fromservercolor_map_icon_list_background_color=Funciones_aux.int_fromservercolor_map_icon_list_background_color;
        int_fromservercolor_pin_map_text_color=Funciones_aux.int_fromservercolor_pin_map_text_color;
    }

    /**
     * panel_extendido is true while the map fills the screen; both the expand button and the route
     * dialog set it.
     */
    boolean panel_extendido=false,ya_pinto=false;

    LinearLayout panel_abajo,lin_expande_scroll;
    RadioGroup radiogroup_scroll_itinerarios;
    RelativeLayout btn_expande,panel_mapa;
    LinearLayout buscador_mapa;
    TextView text_expand;
    /**
     * Wires the expand button. Expanding makes the map panel fill its parent. Reducing also drops
     * the current route: it clears URL_PASOS_RUTA, removes the polyline, shows the markers
     * ParserTask hid and recenters on the one left visible. It then hides the search bar and sets
     * the map back to 47% of the screen height.
     */
    public void pintaBotones() {

        text_expand.setText(str_fromserver_expand.toUpperCase()+" ");
        btn_expande.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(panel_extendido==false){
                    panel_extendido=true;

                    LinearLayout.LayoutParams params_rel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    panel_mapa.setLayoutParams(params_rel);
                    text_expand.setText(str_fromserver_reduce.toUpperCase()+" ");

                    if (map != null) map.getUiSettings().setZoomControlsEnabled(false);


                }else{
                    panel_extendido=false;
                    URL_PASOS_RUTA="";

                    // Markers are hidden only when a route is drawn, so they only need restoring
                    // when a polyline exists.
                    if(polyline!=null){
                        polyline.remove();
                        polyline=null;

                        // ParserTask hid each marker whose info window was closed, so a marker
                        // still visible is the route target. Its window reopens and the camera
                        // moves to it at zoom height_device/9 (88 on an 800 px screen), then
                        // animates to zoom 16 over 1000 ms. Hidden markers are shown again.
                        for(int i=0;i<listaMarker.size();i++){
                            if(listaMarker.get(i).isVisible()==true){
                                Marker mark=listaMarker.get(i);
                                mark.showInfoWindow();
                                LatLng latlong= mark.getPosition();
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlong, height_device / 9));
                                map.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);
                            }else{
                                listaMarker.get(i).setVisible(true);
                            }
                        }

                   }
                    buscador_mapa.setVisibility(View.INVISIBLE);
                    // 47% of the height, 376 px on an 800 px screen.
                    int altura_fragment=(int)(height_device*0.47);
                    LinearLayout.LayoutParams params_rel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_fragment);
                    panel_mapa.setLayoutParams(params_rel);
                    if (map != null) map.getUiSettings().setZoomControlsEnabled(false);

                    // The stop list slides up again over 500 ms.
                    Animation anim1=AnimationUtils.loadAnimation(context, R.anim.push_up_in_short);
                    anim1.setDuration(500);
                    panel_abajo.setAnimation(anim1);
                    text_expand.setText(str_fromserver_expand.toUpperCase()+" ");
                    // Clears the typed origin before the next route.
                    EditText_Origen.setText("");

                }
            }
        });

        int altura_boton=(int)(height_device*0.2);
        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it fits the declared type;
        // the list gets a 10 px margin on each side.
        LinearLayout.LayoutParams params_rel2 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_rel2.setMargins(10, 10, 10, 10);
        lin_expande_scroll.setLayoutParams(params_rel2);


    }

    LinearLayout  seg_interno;
    int altura_fila=50;


    CustomParkDbAdapter db;

    JSONArray jsonarr_data;
    int height_device=800,width_device=480;
    SharedPreferences night_shared;
    int posicion_night=0;
    JSONObject jsonfonts=null;

    /**
     * Empties the stop list before fillData adds its rows again. Each child is cast to ViewGroup
     * and emptied, then children are removed from the last down to index 1, and removeAllViews
     * drops what remains; a null list is skipped.
     */
    public void borrar_anterior_inside(){
        if(radiogroup_scroll_itinerarios!=null){
            for(int j=0;j<radiogroup_scroll_itinerarios.getChildCount();j++){
                Log.i("j",j+" ");
                ((ViewGroup)radiogroup_scroll_itinerarios.getChildAt(j)).removeAllViews();
            }

            for(int j=radiogroup_scroll_itinerarios.getChildCount()-1;j>0;j--){
                Log.i("j2",j+" ");
                radiogroup_scroll_itinerarios.removeViewAt(j);
            }

            radiogroup_scroll_itinerarios.removeAllViews();
        }

    }

    /**
     * On large screens only, sets the row height to height_device times Login.factor_fila_tablet.
     * The masked size is compared for equality, so small, normal and xlarge layouts keep their
     * height.
     */
    public void adapta_fila_tablet(LinearLayout view){
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int altura_fila = (int) (height_device * Login.factor_fila_tablet);
            RelativeLayout.LayoutParams paramsrelative3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_fila);
            view.setLayoutParams(paramsrelative3);
        }
    }

    JSONArray jsonarr_ids_timest;
    ArrayList<Long> arraytimestamps=null;
    String name_category="";
    /**
     * One JSON object per stop in the order of the ids; fillData and pintaPuntosMapa both index
     * into it, so a row and its marker share an index.
     */
    JSONArray jsonarr_info_routes_rellenado;

    /**
     * Turns the comma-separated excursion ids into jsonarr_info_routes_rellenado, reading each row
     * from the excursions table between db_itinearios open and close. A point whose id does not
     * parse or whose row cannot be read is logged and skipped, so the array can be shorter than
     * the list: for "12,7,30" with 7 unreadable, it holds 12 then 30. An empty string splits into
     * one empty id and gives an empty array.
     */
    public void ObtieneDatosPuntos(String puntos_itinerarios) {
        Log_SR1.MostrarLog(1,"Oteniendo puntos(string): "+puntos_itinerarios);
        String sin_corchetes = puntos_itinerarios;
        String Array_Puntos[] = sin_corchetes.split(",");
        db_itinearios.open();
        jsonarr_info_routes_rellenado=new JSONArray();
        for (int i = 0; i < Array_Puntos.length ; i ++){
            JSONObject json_ruta=new JSONObject();
            try {
                Cursor exc = db_itinearios.fetchExcursion(Integer.valueOf(Array_Puntos[i]));
                Double lat_mapa = exc.getDouble(exc.getColumnIndex("latitud"));
                Double lon_mapa = exc.getDouble(exc.getColumnIndex("longitud"));
                String titulo =exc.getString(exc.getColumnIndex("nombre"));
                String id =exc.getString(exc.getColumnIndex("excId"));
                String tipo =exc.getString(exc.getColumnIndex("type"));


                // ids_images is a JSON array whose first element is itself a JSON string holding
                // an id. That id becomes id_logo, which stays 0 when the array is empty or is not
                // valid JSON.
                String arrayimages = exc.getString(exc.getColumnIndex("ids_images"));
                int logo = 0;
                JSONArray array_images=null;
                try {
                    array_images =new JSONArray(arrayimages);

                    // The first image is used as the logo
                    if(array_images.length()!=0){
                        JSONObject jsonau =new JSONObject(array_images.getString(0));
                        logo= Integer.parseInt(jsonau.getString("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // id and tipo are stored as the column strings; pintaPuntosMapa reads them with
                // getInt, which converts numeric strings.
                json_ruta.put("time","");
                json_ruta.put("id_parada","");
                json_ruta.put("lat",lat_mapa);
                json_ruta.put("lon",lon_mapa);
                json_ruta.put("id_logo",logo);
                json_ruta.put("name",titulo);
                json_ruta.put("id",id);
                json_ruta.put("tipo",tipo);
                json_ruta.put("id_build","");
                jsonarr_info_routes_rellenado.put(json_ruta);
            }catch (Exception e){
                Log_SR1.MostrarLog(1,"Oteniendo puntos: "+e.toString());
            }
        }
        db_itinearios.close();
    }
    /**
     * Second setup task: reads the stops in the background, then on the UI thread builds the list
     * before the markers from the same array.
     */
    private class LongTimeConsumingOperationFragment_2 extends AsyncTask<String, Void, Boolean>{
        public LongTimeConsumingOperationFragment_2() { }
        protected void onPreExecute () {
        }
        protected void onPostExecute(Boolean success) {
            fillData();
            pintaPuntosMapa();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            ObtieneDatosPuntos(list_arounds_s);

            return true;
        }
    }

    /**
     * Rebuilds the stop list from jsonarr_info_routes_rellenado: one inflated row per stop,
     * labelled with its 1-based number and name. Row height is height_device times
     * Login.factor3_fila_tablet times 0.8, with a 10 px bottom margin. Each row keeps its index as
     * a tag, and a tap opens the marker at that index in listaMarker, so pintaPuntosMapa must add
     * markers in the same order.
     */
    public void fillData(){
        int altura_fila = (int) (height_device * Login.factor3_fila_tablet * 0.8);
        LinearLayout.LayoutParams params_maximo_interno_activ = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_fila);
        params_maximo_interno_activ.setMargins(0, 0, 0, 10);

        borrar_anterior_inside();
        LayoutInflater inflater_interno = LayoutInflater.from(context);


        if(jsonarr_info_routes_rellenado != null && jsonarr_info_routes_rellenado.length() >0) {
            for (int j = 0; j < jsonarr_info_routes_rellenado.length(); j++) {
                String name="";
                int id_logo=0;
                try {
                    // A stop whose JSON cannot be read still gets a row, with an empty name and
                    // id_logo 0, so rows stay aligned with the array.
                    JSONObject jsonob = new JSONObject(jsonarr_info_routes_rellenado.get(j).toString());
                    name= jsonob.getString("name");
                    String time= jsonob.getString("time");
                    id_logo= Integer.valueOf(jsonob.getString("id_logo"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                boolean existe_atraccion=true;
                if(existe_atraccion==true) {
                    seg_interno = (LinearLayout) inflater_interno.inflate(R.layout.rowfrag_imag_1text_concierge_main, radiogroup_scroll_itinerarios, false);
                    seg_interno.setLayoutParams(params_maximo_interno_activ);
                    final ImageView view1 = (ImageView) seg_interno.findViewById(R.id.icon_tipo1);
                    final TextView nombre_text = (TextView) seg_interno.findViewById(R.id.text_tipo1);
                    final int cont=j+1;

                   Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_text, 0, context);
                    nombre_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
                    nombre_text.setMaxLines(1);
                    Funciones_aux.adapta_tam_texto_tablet (nombre_text, context, height_device);

                    // Index 0 reads "1.- " plus the name, the same number drawn on its marker.
                    nombre_text.setText(cont+".- "+ name);
                    nombre_text.setFocusable(false);


                    Log.i("id_logo room", id_logo + " ");
                    if (int_fromservercolor_cell_background != 99999999) {
                        seg_interno.setBackgroundColor(int_fromservercolor_cell_background);
                    }

                    // The tag carries the array index, which the click handler parses back to pick
                    // the marker.
                    seg_interno.setTag(j);
                    seg_interno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes every info window first so only the tapped stop's window is
                            // open, then centers on it at zoom height_device/9 and animates to
                            // zoom 16, as the collapse handler does.
                            if (map != null) {
                                int pos = Integer.parseInt(view.getTag().toString());

                                Marker mark = listaMarker.get(pos);
                                if (mark != null) {
                                    for (int i = 0; i < listaMarker.size(); i++) {
                                        Marker mark_aux = listaMarker.get(i);
                                        mark_aux.hideInfoWindow();
                                    }

                                    mark.showInfoWindow();
                                    LatLng latlong = mark.getPosition();
                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlong, height_device / 9));
                                    map.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);

                                }
                            }


                        }
                    });

                    // Highlights the row on press with the selected cell color and subtitle font,
                    // or with light gray when colors are unset, and restores it on release or
                    // cancel; returning false lets the click handler run too.
                    seg_interno.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (int_fromservercolor_cell_background_sel != 99999999) {
                                    v.setBackgroundColor(int_fromservercolor_cell_background_sel);
                                    Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", nombre_text, 0, context);

                                    nombre_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));


                                } else {
                                    v.setBackgroundColor(Color.LTGRAY);
                                }
                            }
                            else if (event.getAction() == MotionEvent.ACTION_UP ||  event.getAction()==MotionEvent.ACTION_CANCEL) {
                                if (int_fromservercolor_cell_background != 99999999) {
                                    v.setBackgroundColor(int_fromservercolor_cell_background);
                                    Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_text, 0, context);

                                    nombre_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));

                                } else {
                                    v.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }

                            return false;
                        }
                    });
                    adapta_fila_tablet(seg_interno);

                    // Added with params_maximo_interno_activ, which become the row's layout
                    // params.
                    radiogroup_scroll_itinerarios.addView(seg_interno, params_maximo_interno_activ);

                }
            }
        }

    }

    JSONArray jsonarray_hoy;
    int dia_aux_progress;
    String availability_progress;
    String duracion_aux_progress;
    boolean flag_err_progress;
    /**
     * Shared progress dialog: Crear_Ruta shows it, ParserTask dismisses it, and the web view
     * client replaces it during page loads.
     */
    ProgressDialog mDialog;

    /**
     * First setup task: strings and colors load in the background, then iniFragment runs on the UI
     * thread, where views may be touched.
     */
    private class LongTimeConsumingOperationFragment extends AsyncTask<String, Void, Boolean>{
        public LongTimeConsumingOperationFragment() { }
        protected void onPreExecute () {
        }
        protected void onPostExecute(Boolean success) {
            iniFragment();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            obtiene_strings();
            obtiene_colors();
            return true;
        }
    }

    SharedPreferences info_facebook;
    boolean marcado_favorito=false;
    long timestamp_actual=0;

    int viene_de_front=0;
    String info_routes_s="";
    JSONArray jsonarr_info_routes_s=null;

    boolean scroll_extendido=false;
    Drawable draw_background = null;

    /**
     * Runs on the UI thread after fillData. When Play Services are available, it takes the map
     * from the child fragment if none is held and installs the info window and click handlers. It
     * then adds the offline overlay once, adds one numbered marker per stop, and animates the
     * camera to fit the hotel and the farthest stop so far.
     */
    public void pintaPuntosMapa(){
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
        if (status == ConnectionResult.SUCCESS) {
            if (map == null) {
                try {
                    // Initializes the Maps API before getMap is used; a failure is only logged.
                    MapsInitializer.initialize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map = fragment.getMap();
            }

            // Each info window shows the stop name parsed from the marker's snippet JSON; a
            // snippet that fails to parse leaves the title empty.
            map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    View v;
                    int id_logo=0;
                    String name_logo="";
                    JSONObject jsonob;
                   try {
                       jsonob = new JSONObject (marker.getSnippet().toString());
                       id_logo =jsonob.getInt("id_logo");
                       name_logo =jsonob.getString ("name");

                   }catch (JSONException e1) {
                       e1.printStackTrace();

                   }


                    if(id_logo==0){
                        v = inflater.inflate(R.layout.balloon_map_overlay_srunno_concierge, null);
                    }else{
                        v = inflater.inflate(R.layout.balloon_map_overlay_srunno_concierge, null);
                    }


                    TextView title = (TextView) v.findViewById(R.id.balloon_item_title);
                    Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT", title, 0, context);
                    title.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context,23));
                    title.setText(name_logo);

                    marker.getTitle();
                    marker.getSnippet();
                    marker.getId();

                    // Returning the view containing InfoWindow contents
                    return v;

                }

                // The Maps API asks for contents only when getInfoWindow returns null, and
                // getInfoWindow above returns a view in each case.
                @Override
                public View getInfoContents(Marker marker) {

                    return null;
                }
            });

            // Tapping an info window offers two actions built from the stop data in its snippet:
            // open the detail view or draw a route to the stop.
            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(final Marker marker) {
                    items_dialog = new CharSequence[2];
                    items_dialog[0] = str_fromserver_select_item_detail;
                    items_dialog[1] = str_fromserver_select_item_ruta;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(str_fromserver_select_option_titulo_concierge);

                    JSONObject jsonob;

                    int id_json=0;
                    int tipo_json=0;
                    Double lat_json=0.0;
                    Double lon_json=0.0;


                    // If the snippet fails to parse, id, tipo and the coordinates stay 0, and a
                    // route would target 0,0.
                    try {
                        jsonob = new JSONObject (marker.getSnippet().toString());
                        id_json =jsonob.getInt("id");
                        tipo_json =jsonob.getInt("tipo");
                        lat_json =jsonob.getDouble ("lat");
                        lon_json =jsonob.getDouble ("lon");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    final int id=id_json;
                    final int tipo=tipo_json;
                    final Double lat=lat_json;
                    final Double lon=lon_json;

                    builder.setItems(items_dialog, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            switch (item) {
                                case 0:
                                    // Bundle for the detail view: the stop's id and type, the
                                    // section title in upper case, and the fixed values shown for
                                    // posicion, nombre and viene_de_concierge, handed to
                                    // ManagerInterno with this fragment's manager.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("posicion", -1);
                                    bundle.putInt("tipo_id", tipo);
                                    bundle.putInt("id", id);
                                    bundle.putString("nombre", "222");
                                    bundle.putInt("viene_de_concierge",1);
                                    bundle.putString("nombre_seccion", nameTituloGlobal .toUpperCase());
                                    ManagerInterno.show(15, FragmentConciergeMain.this.getFragmentManager(), 8,  1, String.valueOf(15), bundle);


                                    break;
                                case 1:
                                    // Route option: shows the origin search bar and expands the
                                    // map if it is not already, giving the route the full screen.
                                    buscador_mapa.setVisibility(View.VISIBLE);

                                    if(panel_extendido==false){
                                        LinearLayout.LayoutParams params_rel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        panel_mapa.setLayoutParams(params_rel);
                                        text_expand.setText(str_fromserver_reduce.toUpperCase()+" ");

                                        if (map != null) map.getUiSettings().setZoomControlsEnabled(false);
                                        panel_extendido = true;
                                    }

                                    // getMyLocation relies on the location layer enabled when the
                                    // markers were added and is null until a fix is known; in that
                                    // case the no-route popup is shown.
                                    Location posicion_actual = map.getMyLocation();
                                    if (posicion_actual != null) {
                                        Crear_Ruta(new LatLng(posicion_actual.getLatitude(), posicion_actual.getLongitude()), null, new LatLng(lat, lon));
                                    } else {
                                        muestraPopupNoRuta(context);
                                    }



                                    // Replaced on every route choice, so the accept button routes
                                    // to the last stop picked. A typed origin wins over the
                                    // current location; with neither, the no-route popup appears.
                                    // The keyboard is hidden afterward.
                                    Boton_Aceptar_Ruta.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {

                                            Location posicion_origen = map.getMyLocation();
                                            // inicio may be null here; getDirectionsUrl reads it
                                            // only when no typed origin is given.
                                            LatLng inicio = posicion_origen != null ? new LatLng(posicion_origen.getLatitude(), posicion_origen.getLongitude()) : null;
                                            if(EditText_Origen.getText().toString().length()>0){
                                                Crear_Ruta(inicio, EditText_Origen.getText().toString(), new LatLng(lat, lon));
                                            }else if(inicio != null){
                                                Crear_Ruta(inicio, null, new LatLng(lat, lon));
                                            }else{
                                                muestraPopupNoRuta(context);
                                            }

                                            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                        }
                                    });
                                    break;
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            if(ya_pinto_background==false){
                pintaBackgroundOverlay();
                Log.i("acaba", "background");
                ya_pinto_background=true;
            }


            if(map!=null){
                // draw_background is the base image drawTextToBitmap copies for each marker icon;
                // it is set here and released after the marker loop.
                draw_background=pinta_drawable_online_backgroundRoute(draw_background);
                if(jsonarr_info_routes_rellenado!=null){
                    // Reset so getBounds tracks its largest distance afresh for this set of
                    // markers.
                    distanciaMaxima=0;
                    distanciaMaximaGuardada=0;

                    map.setMyLocationEnabled(true);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    // Hybrid map with rotation, tilt, compass and zoom buttons turned off; the
                    // location layer is on so getMyLocation can supply a route origin.
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setRotateGesturesEnabled(false);
                    map.getUiSettings().setTiltGesturesEnabled(false);


                    listaMarker=new ArrayList<Marker>();
                    for(int i=0;i<jsonarr_info_routes_rellenado.length();i++){
                        try {
                            JSONObject jsonob = new JSONObject (jsonarr_info_routes_rellenado.get(i).toString());
                            String name= jsonob.getString("name");
                            Double lat=jsonob.getDouble("lat");
                            Double lon=jsonob.getDouble("lon");
                            int num=i+1;
                            Bitmap bitmap_pintado = null;

                            // The icon is the base image with the 1-based stop number drawn in its
                            // center, matching the list row label.
                            bitmap_pintado= drawTextToBitmap(context,String.valueOf(num));
                            LatLng posicion= new LatLng (lat, lon);
                            int id=jsonob.getInt("id");
                            int tipo=jsonob.getInt("tipo");
                            int id_logo =jsonob.getInt("id_logo");

                            // The snippet stores the stop data as JSON so the info window and its
                            // click handler can read it back from the marker.
                            JSONObject json_snippet = new JSONObject();
                            json_snippet.put("id",id);
                            json_snippet.put("tipo",tipo);
                            json_snippet.put("id_logo",id_logo);
                            json_snippet.put("name",name);
                            json_snippet.put("lat",lat);
                            json_snippet.put("lon",lon);

                            Marker marker= map.addMarker(new MarkerOptions().position(posicion).title(name).snippet(json_snippet.toString()).icon(BitmapDescriptorFactory.fromBitmap(bitmap_pintado)));
                            listaMarker.add(marker);
                            // Animated once per marker. getBounds keeps the largest distance seen,
                            // so the last animation frames the hotel and the farthest stop, with
                            // height_device/9 px padding.
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(HOTEL.latitude,HOTEL.longitude,lat,lon), height_device/9), 1000, null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The base image is dropped once every icon has been copied from it.
                    draw_background=null;
                    System.gc();
                }
            }
        }
    }


    /**
     * At most one route line is held: ParserTask removes the old one before adding a new one, and
     * the collapse handler removes it and sets this field to null.
     */
    Polyline polyline=null;
    /**
     * Returns null; the argument is not read.
     */
    public Drawable pinta_drawable_online_backgroundRoute(Drawable draw_background) {
        return null;
    }

    /**
     * Copies the bitmap of draw_background into a mutable bitmap and draws gText on it in white,
     * with a text size of 10 times the display density (20 px at density 2). The text is centered,
     * then shifted 1 dp left and down. For a 60 by 80 bitmap and 12 by 14 text at density 2, x =
     * 48/2 - 2 = 22 and baseline y = 94/2 + 2 = 49. draw_background must hold a BitmapDrawable
     * when this is called.
     */
    public Bitmap drawTextToBitmap(Context gContext,String gText) {

        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = ((BitmapDrawable)draw_background).getBitmap();

        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable, 
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // new anti-aliased Paint
        paint.setColor(Color.rgb(255,255,255));

        paint.setTextSize((int) (10 * scale));

        Log.i("escala",scale+" ");

        // draw text to the Canvas center

        Rect bounds = new Rect();

        paint.getTextBounds(gText, 0, gText.length(), bounds);

        int x = (int) ((bitmap.getWidth() - bounds.width())/2 - (1*scale));
        int y = (int) ((bitmap.getHeight() + bounds.height())/2 + (1*scale));

        canvas.drawText(gText, x, y, paint);

        return bitmap;

    }
    /**
     * Adds the offline map image as a ground overlay, but only when
     * Funciones_aux.comprueba_paquete_moviepark is true and a nonzero int_mapa_offline id is
     * stored. Corners come from the coordenadas_mapa_offline JSON: lat2 and lon2 as north-east,
     * lat3 and lon3 as south-west, each 0.0 when missing. Any exception is caught by the outer
     * handler and no overlay is added; this includes LatLngBounds rejecting a south-west latitude
     * above the north-east one.
     */
    public void pintaBackgroundOverlay(){

        boolean comprueba_paquete_moviepark= false;
        comprueba_paquete_moviepark = Funciones_aux.comprueba_paquete_moviepark(context);

        try {
            if (comprueba_paquete_moviepark == true) {

                int mapaofflineint = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("int_mapa_offline", 0);


                if(mapaofflineint!=0){

                    BitmapDescriptor imagebackground=getBitmapOverlay(mapaofflineint);

                    String coordenadasoffline="";
                    JSONObject coord_offline = null;
                    try {
                        coordenadasoffline = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("coordenadas_mapa_offline", "");
                        coord_offline = new JSONObject(coordenadasoffline.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Double lat1_off=0.0;
                    Double lon1_off=0.0;
                    Double lat4_off=0.0;
                    Double lon4_off=0.0;
                    try {
                        lat1_off = coord_offline.getDouble("lat2");
                        lon1_off = coord_offline.getDouble("lon2");
                        lat4_off = coord_offline.getDouble("lat3");
                        lon4_off = coord_offline.getDouble("lon3");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LatLng northeast = new LatLng(lat1_off, lon1_off); // Northeast
                    LatLng southwest = new LatLng(lat4_off, lon4_off); // Southwest
                    LatLngBounds bounds = new LatLngBounds(southwest, northeast);

                    Log.i("datos background", bounds.southwest + " " + bounds.northeast);


                    // Transparency 0 draws the image fully opaque, stretched over the bounds.
                    map.addGroundOverlay(new GroundOverlayOptions().image(imagebackground).positionFromBounds(bounds).anchor(0, 1).transparency(0));

                    Log.i("2","2");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the offline map image with the given id, at size Login.IM_TIPO19_FOTO_MAPA_WIDTH by
     * Login.IM_TIPO19_FOTO_MAPA_HEIGHT, from the images database and decodes it at full resolution
     * (inSampleSize 1). Returns null when no row exists, the blob is null, or decoding runs out of
     * memory or meets a null. Cursor and database are closed before returning the descriptor and
     * before the null fall-through.
     */
    public BitmapDescriptor getBitmapOverlay(int mapaofflineint) {
        try{
            db11 = new ImagesOneAppDbAdapter (context);
            db11.open();

            Cursor exc3 = db11.fetchImageByIdWidthHeight (mapaofflineint, Login.IM_TIPO19_FOTO_MAPA_WIDTH, Login.IM_TIPO19_FOTO_MAPA_HEIGHT);
            if(exc3.getCount()!=0){

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;

                // inPurgeable and inInputShareable let older Android versions reclaim the decoded
                // pixels and keep a reference to the blob instead of copying it.
                options.inPurgeable = true;
                options.inInputShareable = true;

                byte[] imagen_blob=exc3.getBlob(exc3.getColumnIndex("imagen_blob"));

                if(imagen_blob!=null){
                    exc3.close();
                    db11.close();



                    return  BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeByteArray( imagen_blob, 0, imagen_blob.length, options));
                }
            }
            exc3.close();
            db11.close();
        }catch(OutOfMemoryError err){
            err.printStackTrace();
        }catch(NullPointerException err2){
            err2.printStackTrace();
        }
        return null;
    }



    static public void backFunctions(){

    }

    /**
     * Only sets view 120 as current through ManagerInterno.
     */
    static public void btn_back_pinta () {
        ManagerInterno.setCurrentView(120);
    }

    /**
     * Second half of a route: parses the Directions JSON in the background and draws it on the UI
     * thread. A null result comes from a parse error, including the empty string downloadUrl
     * returns on failure, and shows the no-connection toast. An empty route list shows the
     * no-route popup and clears URL_PASOS_RUTA. The progress dialog is dismissed at the end.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>> > {

    	@Override
    	protected List<List<HashMap<String, String>> > doInBackground(String... jsonData) {

    		JSONObject jObject;
    		List<List<HashMap<String, String>> > routes = null;

    		try{
    			jObject = new JSONObject(jsonData[0]);
    			DirectionsJSONParser parser = new DirectionsJSONParser();

    			// DirectionsJSONParser returns one list per route, each a list of points with lat
    			// and lng as strings.
    			routes = parser.parse(jObject);
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		return routes;
    	}

    	@Override
    	protected void onPostExecute(List<List<HashMap<String, String>> > result) {
    		ArrayList<LatLng> points = null;
    		PolylineOptions lineOptions = null;
    		double point_latitud_inicio=-1,point_longitud_inicio=-1,point_latitud_final=-1,point_longitud_final=-1;

            if(result!=null){
                if(result.size()>0){
                    // lineOptions and the start and end points are overwritten for each route, so
                    // only the last route's line and end points remain after the loop.
                    for(int i=0;i<result.size();i++){
                        points = new ArrayList<LatLng>();
                        lineOptions = new PolylineOptions();

                        List<HashMap<String, String>> path = result.get(i);

                        for(int j=0;j<path.size();j++){
                            HashMap<String,String> point = path.get(j);

                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));
                            // The first and last points of the path set the camera bounds; -1
                            // marks a corner not yet set.
                            if(j==0){
                                point_latitud_inicio=lat;
                                point_longitud_inicio=lng;
                            }
                            if(j==path.size()-1){
                                point_latitud_final=lat;
                                point_longitud_final=lng;
                            }
                            LatLng position = new LatLng(lat, lng);

                            points.add(position);
                        }
                        lineOptions.color(Color.BLUE);

                        lineOptions.addAll(points);
                        lineOptions.width(width_device / 50);
                    }

                // Removes the previous route line so only one route is shown.
                if(polyline!=null){
                        polyline.remove();
                    }
                    try{
                        polyline=map.addPolyline(lineOptions);

                    }catch (Exception e){
                    }
                    // Frames the route's two end points with height_device/7 px padding, 114 px on
                    // an 800 px screen.
                    if(point_latitud_inicio!=-1 && point_longitud_inicio !=-1 && point_latitud_final!=-1 && point_longitud_final!=-1){
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(new LatLng(point_latitud_inicio, point_longitud_inicio));
                        builder.include(new LatLng(point_latitud_final, point_longitud_final));
                        LatLngBounds bounds = builder.build();

                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, height_device / 7));
                    }


                    // Hides each marker whose info window is closed. The target stop's window was
                    // open when the route was picked, so that marker stays visible; the collapse
                    // handler later shows the others again.
                    for(int i=0;i<listaMarker.size();i++){
                        if(listaMarker.get(i).isInfoWindowShown()==false){

                            listaMarker.get(i).setVisible(false);
                        }
                    }
                }else{
                    Log_SR1.MostrarLog(1,"no se ha encontrado ninguna ruta");
                    muestraPopupNoRuta(context);
                    URL_PASOS_RUTA="";
                }
            }else{
                // Reached when ParserTask.doInBackground fails, which includes an empty download.
                Toast.makeText(context, str_fromserver_noconnection, Toast.LENGTH_SHORT).show();
            }

            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }

    	}
    }

    /**
     * Google Maps page for the current route, opened by nextTabButtonAction; an empty string means
     * there is no route.
     */
    static String URL_PASOS_RUTA="";

    /**
     * Builds the Directions API request and, as a side effect, URL_PASOS_RUTA. A typed origen is
     * URL-encoded for the request; otherwise the coordinates of origin are used, so origin may be
     * null only when origen has text. For origin 40.4,-3.7 and dest 40.5,-3.6 the parameters are
     * origin=40.4,-3.7&destination=40.5,-3.6&sensor=false&mode=driving&language=es.
     */
    private String getDirectionsUrl(LatLng origin, String origen, LatLng dest){
        String str_origin, str_origin_ruta;

        // Origin of route
        if(origen==null || origen.length()==0) {
            str_origin = "origin=" + origin.latitude + "," + origin.longitude;

            str_origin_ruta = origin.latitude + "," + origin.longitude;
        }else{
            str_origin_ruta = origen;
            try {
                str_origin = "origin="+URLEncoder.encode(origen, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                str_origin = "origin="+origen;
            }

        }

    	// Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String str_dest_ruta = dest.latitude + "," + dest.longitude;

    	String sensor = "sensor=false";

    	String modoRuta = "driving";

    	// Building the parameters to the web service
    	String parameters = str_origin+"&"+str_dest+"&"+sensor+"&mode="+modoRuta+"&language=es";

    	// Output format
    	String output = "json";

    	// Building the url to the web service
    	String url = "https://maps.googleapis.com/maps/api/directions/"+output+"?"+parameters;

    	// The page URL uses the typed origin as typed, so spaces are replaced with %20 below while
    	// other characters are left unchanged.
    	URL_PASOS_RUTA="https://maps.google.com/maps?saddr="+str_origin_ruta+"&daddr="+str_dest_ruta;

    	URL_PASOS_RUTA=URL_PASOS_RUTA.replace(" ", "%20");

    	Log_SR1.MostrarLog(1, "La url es: "+url);

    	return url;
    }

    /**
     * Fetches the URL with a GET and returns the body with its line breaks removed, which JSON
     * parsing tolerates. An error while reading is swallowed and "" is returned, because data is
     * assigned only after the whole body has been read.
     */
    private String downloadUrl(String strUrl) throws IOException {
		String data 			= "";
		InputStream iStream 	= null;
		HttpURLConnection urlConnection 	= null;
		try{
			URL url = new URL(strUrl);

			// Creating an http connection to communicate with url
			urlConnection = (HttpURLConnection) url.openConnection();
			// Connecting to url
			urlConnection.connect();

			// Reading data from url
			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

			StringBuffer sb  = new StringBuffer();

			String line = "";
			while( ( line = br.readLine())  != null){
				sb.append(line);
			}

			data = sb.toString();

			br.close();

		}catch(Exception e){

		}finally{
			iStream.close();
			urlConnection.disconnect();

		}
		return data;
	}

    /**
     * First half of a route: downloads the Directions JSON off the UI thread, then starts
     * ParserTask with the text even when it is empty.
     */
    private class DownloadTask extends AsyncTask<String, Void, String>{

		// Downloading data in non-ui thread
		@Override
		protected String doInBackground(String... url) {

			// For storing data from web service
			String data = "";

			try{
				// Fetching the data from web service
				data = downloadUrl(url[0]);
			}catch(Exception e){
				Log.d("Background Task",e.toString());
			}
			return data;
		}

		// Executes in UI thread, after the execution of
		// doInBackground()
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ParserTask parserTask = new ParserTask();

			// Invokes the thread for parsing the JSON data
			parserTask.execute(result);

		}
	}

    /**
     * Starts a route to destino from inicio or from the typed origen. It shows a non-cancelable
     * progress dialog, builds the request URL (which also sets URL_PASOS_RUTA) and starts
     * DownloadTask; ParserTask dismisses the dialog once the route is drawn or has failed.
     */
    public void Crear_Ruta(LatLng inicio, String origen,LatLng destino) {

        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
        mDialog.show();

    	// Getting URL to the Google Directions API
    	String url = getDirectionsUrl(inicio, origen,destino);

    	DownloadTask downloadTask = new DownloadTask();

    	// Start downloading json data from Google Directions API
    	downloadTask.execute(url);
    }

    /**
     * distanciaMaximaGuardada keeps the largest stop distance so far, times 1.5, in meters;
     * getBounds stores it in distanciaMaxima converted to radians. pintaPuntosMapa resets both
     * before adding markers.
     */
    double distanciaMaxima=0;
    double distanciaMaximaGuardada=0;
    // Square bounds around (lat1, lng1), sized by the largest distance seen so far
    public LatLngBounds getBounds(double lat1, double lng1, double lat2, double lng2) {
        // Measures the distance between the two points, multiplies it by 1.5 and keeps the largest
        // value seen. That value is turned into an angle by dividing by the Earth radius of
        // 6371000 m. For a stop 1000 m away this gives 1500 m, about 0.000235 rad, so the corners
        // lie about 1060 m north and east, and south and west, of (lat1, lng1). A later stop 400 m
        // away gives 600 m, which is smaller, so the bounds stay the same.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        double dist=results[0];
        dist=1.5*dist;
        if(dist>distanciaMaximaGuardada){
            distanciaMaximaGuardada=dist;
        }
        distanciaMaxima=distanciaMaximaGuardada;
        long R = 6371000;
        distanciaMaxima=distanciaMaxima/R;
        dist=distanciaMaxima;

        double toRadians = Math.toRadians(lat1);
        double toRadians1 = Math.toRadians(lng1);

        double brng=Math.toRadians(45);
        // Great-circle destination formula: latitude from the start latitude, the angular distance
        // and the bearing, and longitude from atan2 of the east and north components. Bearings 45
        // and 225 degrees give the north-east and south-west corners.
        double resultLat1 = Math.asin(Math.sin(toRadians) * Math.cos(dist) + Math.cos(toRadians) * Math.sin(dist) * Math.cos(brng));
        double resultLng1 = toRadians1 + Math.atan2(Math.sin(brng) * Math.sin(dist) * Math.cos(toRadians), Math.cos(dist) - Math.sin(toRadians) * Math.sin(resultLat1));

        resultLat1 = Math.toDegrees(resultLat1);
        resultLng1 = Math.toDegrees(resultLng1);

        LatLng northEast=new LatLng(resultLat1, resultLng1);

        brng=Math.toRadians(225);
        double resultLat2 = Math.asin(Math.sin(toRadians) * Math.cos(dist) + Math.cos(toRadians) * Math.sin(dist) * Math.cos(brng));
        double resultLng2 = toRadians1 + Math.atan2(Math.sin(brng) * Math.sin(dist) * Math.cos(toRadians), Math.cos(dist) - Math.sin(toRadians) * Math.sin(resultLat2));
        resultLat2 = Math.toDegrees(resultLat2);
        resultLng2 = Math.toDegrees(resultLng2);
        LatLng southWest=new LatLng(resultLat2, resultLng2);

        LatLngBounds bounds=new LatLngBounds(southWest, northEast);

        return bounds;
    }


    /**
     * Shows the popup with str_fromserver_unable_to_calculate_route, read at the time of the call.
     */
    public static void muestraPopupNoRuta(Context context) {
        new LongTimeConsumingOperationOK(str_fromserver_unable_to_calculate_route).execute();
    }
    /**
     * Shows a one-button message dialog. The dialog is built in the constructor from the static
     * context and shown in onPreExecute, which runs when execute is called. doInBackground does
     * nothing, so the task exists only to run that step, and it must be created on the UI thread
     * after onCreateView has set context.
     */
    public static class LongTimeConsumingOperationOK extends AsyncTask<String, Void, Boolean>
    {
        private String titu="";
        private Dialog dialog;
        private int tipo_ok=0;
        public LongTimeConsumingOperationOK(String titulo) {
            dialog = new Dialog(context, R.style.DialogDark);
            dialog.setContentView(R.layout.custom_dialog_ok_zero);
            titu=titulo;
        }
        protected void onPreExecute () {
            final Button image_dialog;
            // The title is the app name from the user preferences, "Resort" when unset.
            String complex_name_app_resort =context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("complex_name_app", "Resort");
            TextView title = (TextView) dialog.findViewById(R.id.titlecustomdialog);
            title.setText(complex_name_app_resort);
            TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);
            text.setText(titu);
            Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", title, 0, context);
            Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", text, 0, context);


            ImageView view = (ImageView) dialog.findViewById(R.id.relcustomdialog);
            image_dialog = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);
            image_dialog.setText(str_fromserver_ok);
            Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", image_dialog, 0, context);
            image_dialog.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
            title.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
            text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 20));

            dialog.setCancelable (false);
            dialog.show();

            // The dialog is not cancelable, so this button is the only way to close it.
            image_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.gc();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        protected void onPostExecute(Boolean success) {

        }
        protected Boolean doInBackground(String... args)
        {
            return true;
        }
    }


}
