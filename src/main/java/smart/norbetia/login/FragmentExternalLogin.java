/*
 * Shows an establishment's external-login dialog in one of three layouts, chosen by the alert type
 * given to init: a room and password form, a full-screen web view, or a park card with Enter and
 * Skip. init must run before the dialog is shown, because onCreateView reads the context, fragment
 * manager, button map and alert type it stores, and the dialog dismisses itself at once when the
 * context is still null. The Enter click handler checks the form input and then calls
 * UtilsLoginAndUpdate or Funciones_PMS with this object as the network callback. Replies come back
 * to onResponse, which stores the user info and closes the dialog through cierraFragmento. Form
 * views, picked dates, the accepted-terms flag, the context and the activity are static, so every
 * instance shares them and the latest init overwrites them.
 */
package smart.norbetia.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Clase_Configuracion_Alertas;
import smart.norbetia.alertas.Clase_Configuracion_Alertas_Options;
import smart.norbetia.alertas.Tipos_Animaciones_Dialog;
import smart.norbetia.alertas.Wheel_Picker;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Funciones_PMS;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.modulos.Categories_Modulo;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Modulo_Generico;
import smart.norbetia.modulos.Test;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Implements several callback interfaces so that one instance gets every kind of reply: picker
 * selections arrive in optionTabButtonActionExtends, network replies in onResponse, booking
 * replies in onResponseBooking, tab actions in optionTabButtonAction and alert answers in
 * onResponse_alert. The fields net and response_Alert_pms both point back to this instance once
 * init and onCreateView have run.
 */
public class FragmentExternalLogin extends DialogFragment implements FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, FragmentControl, Response_Alert {
    static CacheImageView ImageView_Principal_Destacada;
    /**
     * CHECKIN_TYPE is compared with type_authentication_actual_int to pick the name-and-dates
     * form; the value 3 picks the room-only form whose request goes through Funciones_PMS.
     */
    public static final int CHECKIN_TYPE = 1;
    public static final int CHECKOUT_TYPE = 2;
    static int ID_Modulo;
    /**
     * Shared by every instance. It is reset to false when the terms row is built and set straight
     * to true when no terms row is shown, and the Enter handler refuses to log in while it is
     * false.
     */
    static boolean terminos_aceptados = false;
    /**
     * Assigned as this.context in init although it is static, so the most recent init on any
     * instance sets the context that all instances use, including the terms web-view dialog this
     * class opens from itself.
     */
    private static Context context;
    /**
     * Row under the form that receives the check-in and check-out buttons from selectoresFechas or
     * selectoresFechasPMS. The park layout declares a local view with the same name, so this field
     * keeps the row from the last login form that was built.
     */
    static LinearLayout Relative_Intermedio;
    /**
     * Created with height 0 in CargarAlertaLogin, so it takes no space until terminosYCondiciones
     * gives it one button height and fills it with the checkbox and the agreement text.
     */
    static LinearLayout Relative_Terms;
    /**
     * Button height, 10% of the device height, for example 192 px on a 1920 px tall screen. Each
     * layout builder, both date-row builders and terminosYCondiciones compute it again, and always
     * get the same value.
     */
    static int altura_boton;
    CacheImageView imageView_Logo_big_parque_geo;
    CacheImageView imageView_Logo_small_parque_geo;
    FragmentManager fm;
    /**
     * Margins derived from the device size by the layout builders: m_w is 3% of the width, m_h is
     * 1% of the height, and m_h_big is 4% (login form) or 5% (park card) of the height. For a
     * 1080x1920 screen the login form gets m_w=32, m_h=19 and m_h_big=76.
     */
    static int m_w, m_h_big, m_h;
    /**
     * Room typed in the type 3 form. It is cleared whenever the login layout is inflated, and it
     * is passed to Funciones_PMS with every date pick or alert answer.
     */
    static String RoomNumber;
    /**
     * Form fields built by CargarAlertaLogin. onResponse and llamadaLoginFragmentExternal read
     * their text after the network reply, so they must still hold what the user submitted when
     * that reply arrives.
     */
    static EditText EditTextPassword, EditTextHabitacion;
    static TextView TextViewPassword;
    static TextView TextViewHabitacion;
    /**
     * Spacer one button tall between the date row and the Enter button. terminosYCondiciones
     * collapses it to 0 so that the terms row takes its place.
     */
    static FrameLayout Relative_Separacion;
    /**
     * Vertical container for the whole login form or the park panel.
     * Cargar_Info_Template_SR1_Login puts the template background image on it, and the park
     * builder paints it white.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Date buttons added by the date-row builders. optionTabButtonActionExtends writes the picked
     * date into them on the UI thread.
     */
    static TextView TextView_checkin, TextView_checkout;
    static int Identificador_View_Picker_Date_checkIn;
    static int Identificador_View_Picker_Date_checkOut;
    /**
     * Action identifiers that the date picker hands back to optionTabButtonActionExtends, which
     * compares them with equals to tell a check-in pick from a check-out pick.
     */
    static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
    static String Identificador_Action_Picker_Date_checkOut = "Login_Identificador_Action_Picker_DateCheckOut";
    /**
     * Evaluated once, when the class is loaded, so every instance passes the same picker view id
     * to Funciones_PMS.
     */
    static int Identificador_View_Picker_PMS = Utils.getNumberId();
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<>();
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<>();
    static int id_Template = 0;
    static int TipoCategoria = 1;
    static int TipoSinCategoria = 0;
    static boolean Estoy_EnCategoria_ITEMS = false;
    /**
     * Static activity used to post UI work from network and picker callbacks. init sets it, and it
     * is read without a null check in those callbacks.
     */
    private static Activity actividad = null;
    /**
     * Dates picked in the form, stored in the format that UtilsDates.vueltaALaDate returns. They
     * stay null until a date is picked, and the Enter handler sets them to empty strings for forms
     * other than check-in.
     */
    static String checkinautologin;
    static String checkoutautologin;
    private String identificador = "";
    private int Tipo_Vista;
    private String name_establishment = "";
    /**
     * Selects the form variant: 1 (CHECKIN_TYPE) asks for a name, a room and stay dates; 3 asks
     * for a room and dates and sends them through Funciones_PMS; any other value asks for a room
     * and a password.
     */
    private int type_authentication_actual_int = 0;
    /**
     * Reference to this dialog for use inside anonymous listeners, where this would name the
     * listener. It is also cast to FragmentControlExtends so that the date picker reports back
     * here.
     */
    private DialogFragment me = this;
    private String message;
    private Response_Alert response_Alert = null;
    /**
     * Set to this instance in onCreateView and passed to Funciones_PMS and AlertSR1, so that their
     * answers reach onResponse_alert.
     */
    private Response_Alert response_Alert_pms = null;
    /**
     * Used by CargarAlertaYESoNO_OK when response_Alert is null: true sends the choice with
     * info_response to ManagerInterno.OptionTabButtonActionExtends, and false sends only the
     * option to ManagerInterno.OptionButtonControl.
     */
    private boolean tipo_info_manager_interno = false;
    /**
     * Extra text sent with every YES or NO choice in CargarAlertaYESoNO_OK; it starts empty.
     */
    private String info_response = "";
    /**
     * Template node taken from the establishment in init. It supplies the fonts and images of the
     * login form through the AutologinTemplate and Stepper helpers.
     */
    public JsonNode nodoAutologinTemplate;
    /**
     * Node used to look up localized strings. init stores the caller's node, and
     * refrescaNodoPrecarga then swaps in the last saved establishment node when one exists.
     */
    public JsonNode nodoPrecarga;
    View view;
    private String app_name;
    private int Tipo_Alerta;
    /**
     * Button labels keyed by position. The alert builders read the keys "1" and "2", while the
     * login builders receive only the map size.
     */
    TreeMap<String, String> Botones;
    private int Tipo_Share;
    /**
     * Establishment chosen by the caller. Its id, images, logotype and template node are read
     * directly, so init requires it to be non-null.
     */
    public Establishment establishmentExternalLogin;
    /**
     * Static code that cierraFragmento hands back to the hosting activity. Each init overwrites it
     * for all instances.
     */
    public static String strCodeExternoPasarela;
    public static final int Tipo_Alerta_LOGIN = 0;
    public static final int Tipo_Alerta_LOGIN_WEBVIEW = 1;
    public static final int Tipo_Alerta_LOGIN_PARQUES = 2;
    /**
     * Keys of the button map, sorted numerically in init by MyComparator.
     */
    String[] Array_Valores_Botones;
    String url = "";
    /**
     * Static web view built by CargarAlertaWebView and configured by iniWebView and postWebView.
     * UrlWebViewClient also reads this field rather than the view it is given.
     */
    static WebView webview_carrito;
    int back_Action = -1;
    int back_Redirection = -1;
    int altura_texto, ancho_boton;
    LinearLayout Layout_Barra;
    LinearLayout Layout_Fondo_Logo = null;
    /**
     * Enter button. It is a TextView whose template background image is swapped on touch and whose
     * click listener runs all the checks before login.
     */
    TextView TextView_Entrar;
    TextView TextView_Introduccion;
    /**
     * Static scroll view that wraps the login form, so that the fields can still be reached when
     * the keyboard covers part of the screen.
     */
    static ScrollView ScrollView_General;
    TextView TextView_Skip;
    LinearLayout Button_Left;
    /**
     * Callback passed to every network helper. init sets it to this instance, so replies reach
     * onResponse.
     */
    public NetworkInterface net = null;

    /**
     * Lets the hosting activity react when the dialog closes, but only if it implements
     * DialogInterface.OnDismissListener; otherwise only the default dismissal runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        /*
         * Call the Parent Activity so that they can perform action wherever
		 * they need
		 */
        final Activity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses are consumed by returning true, so the dialog's default cancel does
                // not run. The close goes through cierraFragmento on the event that is not
                // ACTION_DOWN, so one press closes the dialog once. Other keys return false and
                // keep their normal handling.
                boolean bRespose = true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        // true asks the hosting activity to close only the popup, with empty
                        // fields and dates.
                        cierraFragmento("", "", "", "", true);
                    }
                } else {
                    bRespose = false;
                }
                return (bRespose);
            }
        });
    }

    /**
     * Must be called before show, because it stores everything that onCreateView needs. Botones
     * and establishment must be non-null, since their keySet and getAutologinTemplate are read
     * directly. The button keys must parse as numbers, or the numeric sort throws
     * NumberFormatException out of this method. Passing -1 as animacion picks
     * ANIMATION_TIPO_EXPAND_COLAPSE.
     */
    public void init(Context context, String identificador, String app_name, String message, int Tipo_Vista, int Tipo_Alerta,
                     TreeMap<String, String> Botones, String name_establishment, int type_authentication_actual_int, Activity actividad, FragmentManager fm, String url,
                     int animacion, JsonNode nodoPrecarga, Establishment establishment, String strcodeExterno) {
        // context, actividad and strCodeExternoPasarela are static, so these assignments apply to
        // every instance of this class.
        this.context = context;
        this.app_name = app_name;
        this.actividad = actividad;
        this.fm = fm;
        this.url = url;
        this.nodoPrecarga = nodoPrecarga;
        this.strCodeExternoPasarela = strcodeExterno;
        this.nodoAutologinTemplate = establishment.getAutologinTemplate();
        this.establishmentExternalLogin = establishment;
        this.name_establishment = name_establishment;
        this.type_authentication_actual_int = type_authentication_actual_int;

        this.message = message;
        this.Tipo_Vista = Tipo_Vista;
        this.Tipo_Alerta = Tipo_Alerta;
        this.Botones = Botones;
        // Replies from the network helpers started by this dialog go to this instance's
        // onResponse.
        this.net = this;

        android.util.Log.i("type_authentication", "init( establishment.getid_logotipe(): " + type_authentication_actual_int);


        // Copies the map keys in TreeMap order, which is string order; the later Arrays.sort with
        // MyComparator puts them in numeric order, so "10" and "2" become 2, 10.
        Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        for (int i = 0; i < Array_Valores_Botones.length; i++) {
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }

        // Runs after nodoPrecarga has been assigned, so the saved establishment node, when one is
        // present, takes precedence over the caller's node.
        refrescaNodoPrecarga();

        // Cargar Tipo de Animacion que debe de tener la alerta
        if (animacion == -1) {
            animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_EXPAND_COLAPSE;
        }

        // Ordenar array
        java.util.Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;
        // Configures both alert configuration classes with the button map before any view is
        // built. The login configuration also receives the animation, which inflateMe reads back
        // through getTipoAnimacion.
        Clase_Configuracion_Alerta_Login.init(context, Botones, animacion);
        Clase_Configuracion_Alertas.init(context, Botones);
        // Calls setStyle here, before show creates the dialog, because the style only takes effect
        // when it is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
    }

    /**
     * Replaces nodoPrecarga with the last establishment node that FuncionesNodes saved. A null
     * result keeps the current node, so a node passed to init is never replaced by null.
     */
    public void refrescaNodoPrecarga() {
        JsonNode nodoAux = FuncionesNodes.loadLastNodeEstablishment(context);
        if (nodoAux != null) {
            nodoPrecarga = nodoAux;
        }
    }

    /**
     * Builds the content for the chosen alert type, then makes the dialog window untitled,
     * transparent and full size, with the background dimmed by half. Any exception is swallowed,
     * and the method returns whatever view was built, which can be null.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup mContainer, Bundle savedInstanceState) {
        View view = null;
        try {
            // A null static context means init was never called, so the dialog dismisses itself
            // and returns no view.
            if (context != null) {
                if (fm != null) {
                    // Prepares the image cache before inflating, because the builders start
                    // loading template images at once.
                    UtilsMainExterno.iniciarlizarImageCache(context, fm);
                }
                // The title feature is requested after inflating but still before the dialog
                // receives its content view, which is the latest point at which Android accepts
                // requestFeature.
                view = inflateMe(context);
                // Set background and dim
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                // 0.5 together with FLAG_DIM_BEHIND dims whatever is behind the dialog to half
                // brightness. The transparent background lets that dim show through wherever the
                // content leaves space.
                params.dimAmount = 0.5f;
                getDialog().getWindow().setAttributes(params);
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Registers this instance as the receiver of PMS alerts only after a view has been
                // built.
                response_Alert_pms = this;
            } else {
                try {
                    me.dismiss();
                    view = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        try {
            super.onActivityCreated(arg0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the layout builder from Tipo_Alerta. After building, each branch copies the
     * animation from the login alert configuration into the window and fills in the template
     * content. Any other Tipo_Alerta returns null.
     */
    private View inflateMe(Context context) {
        View view = null;

        switch (Tipo_Alerta) {
            case Tipo_Alerta_LOGIN:
               // Cleared each time the form is built, so a room left from an earlier instance is
               // not sent with the next date pick.
               RoomNumber = "";
                view = CargarAlertaLogin(1, Botones.size());
                try {
                    // Asignar Tipo de Transicion
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alerta_Login.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after CargarAlertaLogin because it styles and wires the static views that
                // method created.
                Cargar_Info_Template_SR1_Login();
                break;

            case Tipo_Alerta_LOGIN_WEBVIEW:
                view = CargarAlertaWebView(1, Botones.size());
                try {
                    // Asignar Tipo de Transicion
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alerta_Login.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts loading url into the web view that CargarAlertaWebView has just built.
                Cargar_Info_Template_SR1_WebView();
                break;

            case Tipo_Alerta_LOGIN_PARQUES:
                // A failure while building the park layout is caught here and leaves view null, so
                // onCreateView goes on with the window settings and returns no content.
                try {
                    Logger.debugSR1_Basic("parques", "geo1");
                    view = CargarAlertaLoginParques(1, Botones.size());
                    Logger.debugSR1_Basic("parques", "geo2");

                    try {

                        // Asignar Tipo de Transicion
                        getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alerta_Login.getTipoAnimacion(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.debugSR1_Basic("parques", "geo3");
                } catch (Exception e) {
                    Logger.debugSR1_Basic("parques", "geo4 err");
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

        return view;
    }

    /**
     * Builds the form inside a scroll view: a navbar with slots for the close button and the logo,
     * intro text, room and password fields, a terms row of height 0, the date row, a spacer and
     * the Enter button. Sizes are fractions of the device size, and the two parameters are not
     * read. Template styling and listeners are added afterwards by Cargar_Info_Template_SR1_Login.
     */
    private View CargarAlertaLogin(int tipo_vista, int tipo_botones) {

        // For a 1080x1920 screen this gives 192 px buttons, 76 px labels and an Enter background
        // width of 1080 - 2*32 = 1016 px, which the template image loads use later.
        altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);
        altura_texto = (int) (Utils.getHeightDevice(context) * 0.04);
        m_w = (int) (Utils.getWidthDevice(context) * 0.03);
        m_h_big = (int) (Utils.getHeightDevice(context) * 0.04);
        m_h =(int) (Utils.getHeightDevice(context) * 0.01);
        ancho_boton = Utils.getWidthDevice(context) - (m_w * 2);

        Log.i("testin app4", "sizes " + m_w + " " + m_h_big + " " + m_h);

        // LinearLayout root
        LinearLayout Layout_root = new LinearLayout(context);
        LayoutParams lp_Layout_root = new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_root.setLayoutParams(lp_Layout_root);

        // ScrollView General
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);

        // Layout_Fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // A minimum height equal to the screen height makes the background fill the whole screen
        // when the form is shorter, while the scroll view still scrolls taller content.
        Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(context));

        // navbar
        Layout_Barra = new LinearLayout(context);

        Layout_Barra.setOrientation(LinearLayout.HORIZONTAL);

        // The navbar is 10% of the screen height, the same height later used to load its
        // background image.
        LayoutParams lp_Relative_Navbar = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10));
        lp_Relative_Navbar.setMargins(0, 0, 0, 0);

        Layout_Barra.setLayoutParams(lp_Relative_Navbar);

        Layout_Fondo.addView(Layout_Barra);

        // Button_Left
        Button_Left = new LinearLayout(context);

        // Button_Left is added empty; its size, icon and close listener come from
        // Cargar_Info_Template_SR1_Login.
        Layout_Barra.addView(Button_Left);

        // LinearLayout Layout_Fondo_Logo
        Layout_Fondo_Logo = new LinearLayout(context);

        // The logo slot is 60% of the width and 8% of the height. Together with the 8% close
        // button, its two 5% margins and the 20% frame, the navbar slots add up to 98% of the
        // width.
        LayoutParams lp_Layout_Fondo_Logo = new LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), (int) (Utils.getHeightDevice(context) * 0.08));

        Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);

        Layout_Fondo_Logo.setGravity(Gravity.CENTER);

        Layout_Barra.addView(Layout_Fondo_Logo);

        final RelativeLayout Frame_1 = new RelativeLayout(context);

        RelativeLayout.LayoutParams lp_Frame_1 = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.2), (int) (Utils.getHeightDevice(context) * 0.1));

        Frame_1.setLayoutParams(lp_Frame_1);

        Layout_Barra.addView(Frame_1);

        LinearLayout Linear_Superior = new LinearLayout(context);
        Linear_Superior.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp_Relative_Superior.setMargins(0, m_h_big, 0, 0);
        Linear_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Linear_Superior);

        // paramstext and paramsedit are each shared by the room and password views, so a later
        // change to one of these objects would resize both views.
        LayoutParams paramstext = new LayoutParams(LayoutParams.MATCH_PARENT, altura_texto);
        paramstext.setMargins(m_w, m_h_big, m_w, 0);
        LayoutParams paramsedit = new LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        paramsedit.setMargins(m_w, m_h, m_w, m_h);
        // For type 3 the gap above the Enter button grows to one field plus two labels, for
        // example 192 + 2*76 = 344 px, filling the space that the hidden password label and field
        // would take. Only paramsbutton, created after this, uses the larger value.
        if (type_authentication_actual_int == 3) {
            m_h_big = altura_boton + altura_texto * 2;
        }
        LayoutParams paramsbutton = new LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        paramsbutton.setMargins(m_w, m_h_big, m_w, m_h);

        TextView_Introduccion = new TextView(getActivity());
        LinearLayout.LayoutParams lp_TextView_Introduccion = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView_Introduccion.setLayoutParams(lp_TextView_Introduccion);
        Linear_Superior.addView(TextView_Introduccion);

        TextViewHabitacion = new TextView(context);
        TextViewHabitacion.setLayoutParams(paramstext);
        Linear_Superior.addView(TextViewHabitacion);
        EditTextHabitacion = new EditText(context);
        EditTextHabitacion.setLayoutParams(paramsedit);
        Linear_Superior.addView(EditTextHabitacion);

        TextViewPassword = new TextView(context);
        TextViewPassword.setLayoutParams(paramstext);
        Linear_Superior.addView(TextViewPassword);
        EditTextPassword = new EditText(context);
        EditTextPassword.setLayoutParams(paramsedit);
        Linear_Superior.addView(EditTextPassword);




        Relative_Terms = new LinearLayout(context);
        Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);

        // Height 0 hides the terms row without removing it, so terminosYCondiciones can later give
        // it a real height.
        LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp_Relative_Terms.setMargins(m_w, 0, m_w, m_h);
        Relative_Terms.setLayoutParams(lp_Relative_Terms);
        Relative_Terms.setGravity(Gravity.CENTER_VERTICAL);

        Layout_Fondo.addView(Relative_Terms);

        Relative_Intermedio = new LinearLayout(context);
        Relative_Intermedio.setOrientation(LinearLayout.HORIZONTAL);

        // The date row is one button tall in every variant; it stays empty unless a date-row
        // builder adds buttons to it.
        LinearLayout.LayoutParams lp_Relative_Intermedio = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        lp_Relative_Intermedio.setMargins(m_w, 0, m_w, 0);
        Relative_Intermedio.setLayoutParams(lp_Relative_Intermedio);

        Relative_Intermedio.setGravity(Gravity.CENTER_VERTICAL);

        Layout_Fondo.addView(Relative_Intermedio);

        // frame separacion entre y abajo
        Relative_Separacion = new FrameLayout(context);
        LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        Relative_Separacion.setLayoutParams(lp_Relative_Separacion);

        Layout_Fondo.addView(Relative_Separacion);

        LinearLayout Relative_Inferior = new LinearLayout(context);
        Relative_Inferior.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        TextView_Entrar = new TextView(context);
        TextView_Entrar.setLayoutParams(paramsbutton);

        Relative_Inferior.addView(TextView_Entrar);

        LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        paramsExample.setMargins(m_w, 0, m_w, m_h);
        LinearLayout.LayoutParams paramsExample2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        paramsExample2.setMargins(m_w, 0, m_w, m_h);
        LinearLayout.LayoutParams paramsExample3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        paramsExample3.setMargins(m_w, m_h_big, m_w, m_h);
        // Type 3 shows only the room field: the keyboard offers Done, and the password label and
        // field shrink to 0 by 0 so they take no space.
        if (type_authentication_actual_int == 3) {
            EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_DONE);
            EditTextHabitacion.setSingleLine();
            EditTextPassword.setLayoutParams(new LayoutParams(0, 0));
            TextViewPassword.setLayoutParams(new LayoutParams(0, 0));
        } else {
            EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            EditTextHabitacion.setSingleLine();
        }


        // A ScrollView accepts only one child, so Layout_Fondo holds everything that has to
        // scroll.
        ScrollView_General.addView(Layout_Fondo);


        Layout_root.addView(ScrollView_General);

        return Layout_root;
    }

    /**
     * Builds a root filled by the static web view, with the general template background image
     * loaded behind it; the two parameters are not read.
     */
    private View CargarAlertaWebView(int tipo_vista, int tipo_botones) {
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // A listener that does nothing still makes the root clickable, so taps that land on the
        // root are consumed there.
        Layout_root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        webview_carrito = new WebView(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_webview = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webview_carrito.setLayoutParams(lp_Layout_Fondo_webview);

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "GENERAL_BACKGROUND", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        Layout_root.addView(webview_carrito);

        return Layout_root;
    }

    /**
     * Builds a stacked card: a 10% empty band, a panel 80% of the screen height, and a Skip text
     * 10% tall. Inside the panel the intro text takes 20%, the image area 40%, and the Enter row
     * 20% (a 10% button with 5% margins above and below), which adds up to the panel's 80%. Texts
     * and images are filled in at the end by Cargar_Info_Template_SR1_Geo_Parques.
     */
    private View CargarAlertaLoginParques(int tipo_vista, int tipo_botones) {
        altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);
        // These sizes overwrite the static values set by the login form, so the layout built last
        // decides them for all instances.
        altura_texto = (int) (Utils.getHeightDevice(context) * 0.20);
        int altura_contenedor_imagen = (int) (Utils.getHeightDevice(context) * 0.40);
        m_w = (int) (Utils.getWidthDevice(context) * 0.03);
        m_h_big = (int) (Utils.getHeightDevice(context) * 0.05);
        m_h =(int) (Utils.getHeightDevice(context) * 0.01);
        ancho_boton = Utils.getWidthDevice(context) - (m_w * 2);


        Log.i("testin app4", "sizes " + m_w + " " + m_h_big + " " + m_h);

        // LinearLayout root
        LinearLayout Layout_root = new LinearLayout(context);
        LayoutParams lp_Layout_root = new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setBackgroundColor(Color.TRANSPARENT);

        // As in the web-view layout, the empty listener makes the transparent root consume taps.
        Layout_root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }

        });


        // espacio vacio
        LinearLayout lin_espacio = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_espacio = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10));
        lin_espacio.setLayoutParams(lp_Layout_espacio);
        // fin espacio vacio

        // dentro
        int ancho_dentro = (int) (Utils.getWidthDevice(context) * 0.80);
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(ancho_dentro, (int) (Utils.getHeightDevice(context) * 0.80));

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // skip
       TextView_Skip = new TextView(getActivity());

        LinearLayout.LayoutParams lp_TextView_Skip = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.10));
        TextView_Skip.setLayoutParams(lp_TextView_Skip);
        // fin skip

        // Texto cabecera
        TextView_Introduccion = new TextView(getActivity());

        LinearLayout.LayoutParams lp_TextView_Introduccion = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton * 2);
        TextView_Introduccion.setLayoutParams(lp_TextView_Introduccion);

        Layout_Fondo.addView(TextView_Introduccion);
        // fin texto cabecera

        RelativeLayout Relative_Intermedio = new RelativeLayout(context);
        Relative_Intermedio.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams lp_Relative_Intermedio = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_contenedor_imagen);
        lp_Relative_Intermedio.setMargins(m_w, 0, m_w, 0);
        Relative_Intermedio.setLayoutParams(lp_Relative_Intermedio);
        Relative_Intermedio.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.addView(Relative_Intermedio);


        // Both images are aligned to the bottom of the 40% container, and the big one keeps a 5%
        // bottom margin. On a 1920 px screen the container is 768 px, the big image spans 0 to
        // 672, and the small image spans 576 to 768. The small image is added later, so it is
        // drawn over the lowest 96 px of the big one.
        int alto_imagen_big = (int) (Utils.getHeightDevice(context) * 0.35);
        int alto_imagen_small = (int) (Utils.getHeightDevice(context) * 0.10);
        int ancho_imagenes = (int) (Utils.getWidthDevice(context) * 0.50);
        int margen_alto_big = (int) (Utils.getHeightDevice(context) * 0.05);


        // imagen superior big
        imageView_Logo_big_parque_geo = new CacheImageView(context);
        imageView_Logo_big_parque_geo.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams lp_imageView_Logo_big = new RelativeLayout.LayoutParams(ancho_imagenes, alto_imagen_big);
        lp_imageView_Logo_big.setMargins(0, 0, 0, margen_alto_big);
        lp_imageView_Logo_big.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        imageView_Logo_big_parque_geo.setLayoutParams(lp_imageView_Logo_big);
        Relative_Intermedio.addView(imageView_Logo_big_parque_geo);
        // fin

        // imagen inferior small
        imageView_Logo_small_parque_geo = new CacheImageView(context);

        RelativeLayout.LayoutParams lp_imageView_Logo_small = new RelativeLayout.LayoutParams(ancho_imagenes, alto_imagen_small);
        lp_imageView_Logo_small.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageView_Logo_small_parque_geo.setLayoutParams(lp_imageView_Logo_small);

        Relative_Intermedio.addView(imageView_Logo_small_parque_geo);

        // The Enter button is 70% of the width, the same width
        // Cargar_Info_Template_SR1_Geo_Parques uses when it loads the button's background image.
        int ancho_dentro_boton = (int) (Utils.getWidthDevice(context) * 0.70);
        LayoutParams paramsbutton = new LayoutParams(ancho_dentro_boton, altura_boton);
        paramsbutton.setMargins(m_w, m_h_big, m_w, m_h_big);

        LinearLayout Relative_Inferior = new LinearLayout(context);
        Relative_Inferior.setOrientation(LinearLayout.VERTICAL);
        Relative_Inferior.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        TextView_Entrar = new TextView(context);
        TextView_Entrar.setLayoutParams(paramsbutton);

        Relative_Inferior.addView(TextView_Entrar);
        // fin dentro

        Layout_root.addView(lin_espacio);
        Layout_root.addView(Layout_Fondo);
        Layout_root.addView(TextView_Skip);

        // Filled here, inside the builder, whereas the other two layouts are filled from
        // inflateMe.
        Cargar_Info_Template_SR1_Geo_Parques();

        return Layout_root;
    }


    /**
     * Builds a centred alert sized by Clase_Configuracion_Alerta_Login, with upper and lower logo
     * bands, a title showing app_name and an editable message on a grey background. tipo_botones
     * then adds buttons: 1 gives one centred OK, 2 gives YES on the left and NO on the right, and
     * any other value adds none. The choice goes to ManagerInterno.OptionButtonControl and the
     * dialog closes.
     */
    private View CargarAlertaEditYesNo2(int tipo_vista, int tipo_botones) {

        // Root View
        RelativeLayout Fondo_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        // Trapasparente
        RelativeLayout Fondo_Visible = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), Clase_Configuracion_Alerta_Login.getAlto_Fondo_Background());
        Fondo_Visible.setLayoutParams(params_Fondo_Visible);

        // Logo Superior
        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Superior());
        params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Visible.addView(Fondo_Logo_Superior);

        // Tapping either logo band closes the dialog without reporting a choice.
        Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                me.dismiss();

            }

        });

        // Obtener_Imagen_Superior
        CacheImageView imageView_Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Superior());
        imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
        Fondo_Logo_Superior.addView(imageView_Logo_Superior);

        Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        // Logo_Inferior
        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Inferior());
        params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
        Fondo_Visible.addView(Fondo_Logo_Inferior);

        Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                me.dismiss();

            }

        });


        RelativeLayout Fondo_alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), Clase_Configuracion_Alerta_Login.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        // The rule is added after setLayoutParams but still applies, because the view keeps this
        // same params object.
        params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_alerta.setPadding((int) Clase_Configuracion_Alerta_Login.getMargen_Borde(), (int) Clase_Configuracion_Alerta_Login.getMargen_Borde(), (int) Clase_Configuracion_Alerta_Login.getMargen_Borde(),
                (int) Clase_Configuracion_Alerta_Login.getMargen_Borde());

        Fondo_Visible.addView(Fondo_alerta);

        // Obtener Imagen de fondo
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alerta_Login.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(),
                Clase_Configuracion_Alerta_Login.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        // The logo bands were added before the alert body and would be drawn under it; the
        // configuration decides which logos are raised on top.
        if (Clase_Configuracion_Alerta_Login.getLogo_Superior_Front()) {
            Fondo_Logo_Superior.bringToFront();
        }

        if (Clase_Configuracion_Alerta_Login.getLogo_Inferior_Front()) {
            Fondo_Logo_Inferior.bringToFront();
        }

        // Titulo
        LinearLayout Fondo_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Titulo());
        lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
        // The fixed id lets the message area be placed BELOW the title. Both alert builders use
        // 111, each within its own view tree.
        Fondo_Titulo.setId(111);

        TextView textView_Titulo = new TextView(context);
        LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        textView_Titulo.setLayoutParams(lp_textView_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

        textView_Titulo.setText(app_name);
        Fondo_Titulo.addView(textView_Titulo);
        Fondo_alerta.addView(Fondo_Titulo);

        // Mensaje
        LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
        lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
        Fondo_alerta.addView(Fondo_Layout_Mensaje);

        ScrollView ScrollView_Mensaje = new ScrollView(context);

        FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
        ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
        Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

        LinearLayout Fondo_Message = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
        lp_Fondo_Message.setMargins(0, 0, 0, (int) Clase_Configuracion_Alerta_Login.getAlto_Margen_Mensaje_Botones());
        lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Message.setLayoutParams(lp_Fondo_Message);

        final EditText textView_Message = new EditText(context);
        LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Fondo_Message.setMinimumHeight((int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(lp_textView_Message);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);

        textView_Message.setBackgroundColor(Color.LTGRAY);
        textView_Message.setText(message);

        Fondo_Message.addView(textView_Message);
        ScrollView_Mensaje.addView(Fondo_Message);

        switch (tipo_botones) {
            case 1:

                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                        (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones());
                lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                lp_Fondo_Boton_OK.setMargins((int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                        (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_OK = new TextView(context);
                LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);

                // Button labels come from the map keys "1" and "2" and are translated through
                // Obtener_String_Key.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                // Swaps to the pressed font and image on ACTION_DOWN, and back on ACTION_UP or
                // ACTION_CANCEL. Returning false leaves the event unconsumed, so the click
                // listener still fires.
                Fondo_Boton_OK.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);

                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_foco_OK(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_OK(), textView_boton_OK, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);

                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_OK(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                Fondo_Boton_OK.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // OK and YES both report option 1, and NO reports option 2, so the
                        // receiver cannot tell the one-button layout from the YES choice.
                        ManagerInterno.OptionButtonControl(identificador, 1);
                        me.dismiss();
                    }

                });

                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_alerta.addView(Fondo_Boton_OK);

                break;
            case 2:

                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                        (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones());
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp_Fondo_Boton_Yes.setMargins((int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                        (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_Yes = new TextView(context);
                LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_Yes.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_foco_YES(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_YES(), textView_boton_Yes, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);

                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_YES(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                Fondo_Boton_Yes.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ManagerInterno.OptionButtonControl(identificador, 1);
                        me.dismiss();
                    }

                });

                Fondo_Boton_Yes.addView(textView_boton_Yes);
                Fondo_alerta.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                        (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones());
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_Fondo_Boton_No.setMargins(0, 0, (int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                        (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_No = new TextView(context);
                LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(lp_textView_boton_No);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));


                Fondo_Boton_No.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_NO_Foco(), textView_boton_No, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_foco_NO(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alerta_Login.getKey_Font_Button_NO(), textView_boton_No, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_NO(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }


                });

                Fondo_Boton_No.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ManagerInterno.OptionButtonControl(identificador, 2);
                        me.dismiss();
                    }

                });

                Fondo_Boton_No.addView(textView_boton_No);
                Fondo_alerta.addView(Fondo_Boton_No);

                break;
            default:
                break;
        }


        Fondo_root.addView(Fondo_Visible);
        return Fondo_root;
    }

    /**
     * Builds the same layout as CargarAlertaEditYesNo2, but sized by Clase_Configuracion_Alertas,
     * with the fixed header "title" and a read-only message. A choice goes to response_Alert when
     * it is set; otherwise to ManagerInterno.OptionTabButtonActionExtends when
     * tipo_info_manager_interno is true, and to ManagerInterno.OptionButtonControl when it is
     * false.
     */
    private View CargarAlertaYESoNO_OK(int tipo_vista, int tipo_botones) {

        // Root View
        RelativeLayout Fondo_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_root = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_root.setLayoutParams(params_Fondo_root);
        Fondo_root.setGravity(Gravity.CENTER);

        // Trapasparente
        RelativeLayout Fondo_Visible = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Visible = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        Fondo_Visible.setLayoutParams(params_Fondo_Visible);

        // Logo Superior
        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        // The band takes its height from Clase_Configuracion_Alertas_Options, while the image
        // inside it takes its height from Clase_Configuracion_Alertas.
        RelativeLayout.LayoutParams params_Fondo_Logo_Superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        params_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(params_Fondo_Logo_Superior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Visible.addView(Fondo_Logo_Superior);
        Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                me.dismiss();

            }

        });

        // Obtener_Imagen_Superior
        CacheImageView imageView_Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams lp_imageView_Logo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
        imageView_Logo_Superior.setLayoutParams(lp_imageView_Logo_Superior);
        Fondo_Logo_Superior.addView(imageView_Logo_Superior);

        Funciones_Utilidades.Obtener_Image_Template(context, imageView_Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        // Logo_Inferior
        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Fondo_Logo_Inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        params_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(params_Fondo_Logo_Inferior);
        Fondo_Visible.addView(Fondo_Logo_Inferior);

        Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                me.dismiss();

            }

        });


        RelativeLayout Fondo_alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Fondo_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_alerta.setLayoutParams(params_Fondo_alerta);
        // As in the other builder, CENTER_IN_PARENT still applies after setLayoutParams because
        // the view holds this same params object.
        params_Fondo_alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_alerta.setPadding((int) Clase_Configuracion_Alertas.getMargen_Borde(), (int) Clase_Configuracion_Alertas.getMargen_Borde(), (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde());

        Fondo_Visible.addView(Fondo_alerta);

        // Obtener Imagen de fondo
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_alerta, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        if (Clase_Configuracion_Alertas.getLogo_Superior_Front()) {
            Fondo_Logo_Superior.bringToFront();
        }

        if (Clase_Configuracion_Alertas.getLogo_Inferior_Front()) {
            Fondo_Logo_Inferior.bringToFront();
        }

        // Titulo
        LinearLayout Fondo_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Titulo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        lp_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(lp_Fondo_Titulo);
        Fondo_Titulo.setId(111);

        TextView textView_Titulo = new TextView(context);
        LinearLayout.LayoutParams lp_textView_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        textView_Titulo.setLayoutParams(lp_textView_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(), textView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

        textView_Titulo.setText("title");
        Fondo_Titulo.addView(textView_Titulo);
        Fondo_alerta.addView(Fondo_Titulo);


        // Mensaje
        LinearLayout Fondo_Layout_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Layout_Mensaje = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        lp_Fondo_Layout_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Layout_Mensaje.setLayoutParams(lp_Fondo_Layout_Mensaje);
        Fondo_alerta.addView(Fondo_Layout_Mensaje);

        ScrollView ScrollView_Mensaje = new ScrollView(context);

        FrameLayout.LayoutParams lp_ScrollView_Mensaje = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        ScrollView_Mensaje.setLayoutParams(lp_ScrollView_Mensaje);
        Fondo_Layout_Mensaje.addView(ScrollView_Mensaje);

        LinearLayout Fondo_Message = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Fondo_Message = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        lp_Fondo_Message.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        lp_Fondo_Message.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Message.setLayoutParams(lp_Fondo_Message);

        TextView textView_Message = new TextView(context);
        LinearLayout.LayoutParams lp_textView_Message = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Fondo_Message.setMinimumHeight((int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(lp_textView_Message);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);

        textView_Message.setText(message);

        Fondo_Message.addView(textView_Message);
        ScrollView_Mensaje.addView(Fondo_Message);

        switch (tipo_botones) {
            case 1:

                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_OK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                lp_Fondo_Boton_OK.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(lp_Fondo_Boton_OK);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_OK = new TextView(context);
                LinearLayout.LayoutParams lp_textView_boton_OK = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(lp_textView_boton_OK);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_alerta.addView(Fondo_Boton_OK);

                Fondo_Boton_OK.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);

                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);

                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                Fondo_Boton_OK.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // The OK choice is delivered directly on the click thread, while YES and
                        // NO post theirs through runOnUiThread.
                        if (response_Alert != null) {
                            response_Alert.onResponse_alert(identificador, 1, info_response);
                            me.dismiss();
                        } else {
                            ManagerInterno.OptionButtonControl(identificador, 1);
                            me.dismiss();
                        }

                    }

                });

                break;
            case 2:

                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_Yes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp_Fondo_Boton_Yes.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(lp_Fondo_Boton_Yes);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_Yes = new TextView(context);
                LinearLayout.LayoutParams lp_textView_boton_Yes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(lp_textView_boton_Yes);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
                Fondo_Boton_Yes.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);

                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                Fondo_Boton_Yes.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (response_Alert != null) {
                            // me.getActivity() must be non-null when the button is clicked. The
                            // answer and the dismissal run together in one posted Runnable, so the
                            // dialog closes only after the choice has been delivered.
                            me.getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    response_Alert.onResponse_alert(identificador, 1, info_response);
                                    me.dismiss();
                                }
                            });

                        } else {
                            if (tipo_info_manager_interno) {
                                me.getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1, info_response);
                                        me.dismiss();
                                    }
                                });
                            } else {
                                me.getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        ManagerInterno.OptionButtonControl(identificador, 1);
                                        me.dismiss();
                                    }
                                });
                            }
                        }

                    }

                });

                Fondo_Boton_Yes.addView(textView_boton_Yes);
                Fondo_alerta.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams lp_Fondo_Boton_No = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp_Fondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_Fondo_Boton_No.setMargins(0, 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(lp_Fondo_Boton_No);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

                final TextView textView_boton_No = new TextView(context);
                LinearLayout.LayoutParams lp_textView_boton_No = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(lp_textView_boton_No);

                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);

                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));


                Fondo_Boton_No.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4,
                                    Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                                    Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }


                });

                Fondo_Boton_No.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        if (response_Alert != null) {
                            // NO follows the same routing as YES, but reports option 2 to
                            // whichever receiver is chosen.
                            me.getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    response_Alert.onResponse_alert(identificador, 2, info_response);
                                    me.dismiss();
                                }
                            });

                        } else {
                            if (tipo_info_manager_interno) {
                                me.getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        ManagerInterno.OptionTabButtonActionExtends(identificador, 2, info_response);
                                        me.dismiss();
                                    }
                                });
                            } else {
                                me.getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        ManagerInterno.OptionButtonControl(identificador, 2);
                                        me.dismiss();
                                    }
                                });
                            }
                        }

                    }

                });

                Fondo_Boton_No.addView(textView_boton_No);
                Fondo_alerta.addView(Fondo_Boton_No);
                break;
            default:
                break;
        }


        Fondo_root.addView(Fondo_Visible);
        return Fondo_root;
    }

    /**
     * Styles the park card with strings and fonts from nodoPrecarga, wires Skip and Enter, and
     * starts loading two images: the establishment's first image and its logotype.
     */
    public void Cargar_Info_Template_SR1_Geo_Parques() {

        Layout_Fondo.setBackgroundColor(Color.WHITE);


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, Funciones_Utilidades
                .Obtener_String_Key_Precarga(context, "SKIP", nodoPrecarga), context, "SKIP_POP_UP_LOCATED_INSIDE_FONT", TextView_Skip, 4, Gravity.CENTER, 0, 0, 0, 0);

        TextView_Skip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skip always closes only the popup, with no field values.
                cierraFragmento("", "", "", "", true);

            }
        });

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WE_HAVE_LOCATED_YOU_IN", nodoPrecarga), context,
                "TITLE_POP_UP_LOCATED_INSIDE_FONT", TextView_Introduccion, 4, Gravity.CENTER, 0, 0, 0, 0);


        int ancho_dentro_boton = (int) (Utils.getWidthDevice(context) * 0.70);
        int altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ENTER", nodoPrecarga), context,
                "TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT", TextView_Entrar, 4, Gravity.CENTER, 0, 0, 0, 0);


        // Loads the Enter background at the same 70% by 10% size the builder gave the button.
        Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga, context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_dentro_boton, altura_boton, 0, 0, 3, false);

        TextView_Entrar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Enter closes with cierra_popup_only false only when there is a connection;
                // otherwise a toast says there is none and the card stays open.
                if (!Funciones_aux.NoHayConexion(context)) {
                    cierraFragmento("", "", "", "", false);
                } else {
                    FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                }
            }
        });


        int alto_imagen_big = (int) (Utils.getHeightDevice(context) * 0.35);
        int alto_imagen_small = (int) (Utils.getHeightDevice(context) * 0.10);
        int ancho_imagenes = (int) (Utils.getWidthDevice(context) * 0.50);


        int id_logotype = establishmentExternalLogin.getid_logotipe();
        // -1 means there is no image and is used when the image list is null or empty. Both -1 and
        // 0 skip the load, so an image list of [0] leaves the big image empty.
        int id_image = -1;


        if (establishmentExternalLogin.getimages() != null && establishmentExternalLogin.getimages().size() > 0) {
            id_image = establishmentExternalLogin.getimages().get(0);
        }

        // Logo_Image_detaile_1
        if (id_image != 0 && id_image != -1) {
            // Loads the big image from the cache by id at 50% of the width and 35% of the height,
            // matching the size the builder gave its view.
            imageView_Logo_big_parque_geo.setImageByIdCacheHiloOpcional(context, String.valueOf(id_image), Utils.getTamanoOriginalImage(context), ancho_imagenes, alto_imagen_big,
                    0, true, 11, 1, 0, 0, 1, false);
        }

        // Logo_Image_detaile_2
        if (id_logotype != -1 && id_logotype != 0) {
            // The logotype follows the same rule: -1 or 0 skips the load, and any other id fills
            // the small 10% image.
            imageView_Logo_small_parque_geo.setImageByIdCacheHiloOpcional(context, String.valueOf(id_logotype), Utils.getTamanoOriginalImage(context), ancho_imagenes, alto_imagen_small,
                    0, true, 11, 1, 0, 0, 0, false);
        }

    }


    /**
     * Applies the autologin template to the form, chooses the labels, welcome text and extra rows
     * from type_authentication_actual_int, builds the navbar close button and logo, and installs
     * the Enter handler that checks the input before it starts the login or PMS request.
     */
    public void Cargar_Info_Template_SR1_Login() {


        Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, Layout_Fondo, 2, "MAIN_BACKGROUND_LOGIN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context), Layout_Fondo.getWidth(),
                Layout_Fondo.getHeight(), 0, 0, false);


        // Both fields use the font for typed values and get the same left margin from
        // Utils.getTamanioMargenTemplatePorcent.
        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, "", context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextHabitacion, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, "", context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextPassword, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, EditTextHabitacion, 5, "BACKGROUND_FIELD_LOGIN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                ancho_boton, altura_boton, 0, 0, false);

        Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, EditTextPassword, 5, "BACKGROUND_FIELD_LOGIN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                ancho_boton, altura_boton, 0, 0, false);

        // The Enter background is loaded at the full form width minus the two side margins, 1016
        // by 192 px on a 1080x1920 screen.
        Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                ancho_boton, altura_boton, 0, 0, false);

        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ENTER", nodoPrecarga), context,
                "TEXT_ENTER_BUTTON_LOGIN_FONT", TextView_Entrar, 4, Gravity.CENTER, 0, 0, 0, 0);

        // These keyboard settings apply to every form type and replace the ones chosen while the
        // view was built, so in the type 3 form the room field also offers Next.
        EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        EditTextHabitacion.setSingleLine();
        EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditTextPassword.setSingleLine();

        // When this Utils check is true, the terms row is shown and must be ticked; otherwise the
        // terms count as accepted at once.
        if (Utils.isClubMed(context)) {
            terminosYCondiciones();
        } else {
            terminos_aceptados = true;
        }

        String keyStrlogin;
        // keyStrlogin picks the instruction sentence that is appended to the welcome text for each
        // form variant.
        if ((type_authentication_actual_int == CHECKIN_TYPE)) {
            keyStrlogin = "MAIN_WE_NEED_THIS_DATA";
            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate,
                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MAIN_NAME_AS_PROVIDED", nodoPrecarga), context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate,
                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_ROOM_NUMBER", nodoPrecarga), context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            // The check-in form labels its two fields as name and room and adds the row of stay
            // date buttons.
            selectoresFechas();
        } else if ((type_authentication_actual_int == 3)) {
            keyStrlogin = "LOGIN_PMS_ROOM";
            // Type 3 reads this label with Obtener_String_Key instead of the preload node, and
            // hides the password field, which already has a size of 0 by 0.
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_ROOM_NUMBER"), context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion,
                    4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            EditTextPassword.setVisibility(View.INVISIBLE);
            // The type 3 date row feeds its picks into Funciones_PMS through
            // optionTabButtonActionExtends.
            selectoresFechasPMS();
        } else {
            keyStrlogin = "LOGIN_REQUEST_PASS";
            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate,
                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_ROOM_NUMBER", nodoPrecarga), context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate,
                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_PASSWORD", nodoPrecarga), context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            // Only the room-and-password variant masks the text typed in the second field.
            EditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // For example, with WELCOME_TO "Welcome to" and the name "Sea Park", the intro reads
        // "Welcome to Sea Park. " followed by the sentence chosen by keyStrlogin.
        String welcome = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_TO", nodoPrecarga) + " " + name_establishment + ". "
                + Funciones_Utilidades.Obtener_String_Key_Precarga(context, keyStrlogin, nodoPrecarga);

        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, welcome, context, "WELCOME_TEXT_LOGIN_FONT", TextView_Introduccion, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
        // Installs the press feedback on the Enter button; the same template key is passed for the
        // normal and the pressed state.
        ontouchTextView(TextView_Entrar, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE");
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setScrollContainer(false);
        // Button_Left

        Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, Layout_Barra, 2, "NAVIGATION_BAR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context),
                Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.10), 0, 0, false);

        // The close button slot is 8% of the width, with 5% margins on both sides, which matches
        // the width share counted when the navbar was built.
        LinearLayout.LayoutParams lp_Button_Left = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.08), (int) (Utils.getHeightDevice(context) * 0.10));

        int margin_center = (int) (Utils.getWidthDevice(context) * 0.05);
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
        lp_Button_Left.setMargins(margin_lateral, 0, margin_center, 0);


        Button_Left.setGravity(Gravity.CENTER_VERTICAL);
        Button_Left.setLayoutParams(lp_Button_Left);

        Button_Left.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Boton_Izquierdo_Atras
        CacheImageView ImagenBoton_Left = new CacheImageView(context);

        LayoutParams lp_Imagen_Left = new LayoutParams((int) (Utils.getWidthDevice(context) * 0.08), (int) (Utils.getHeightDevice(context) * 0.10));
        ImagenBoton_Left.setLayoutParams(lp_Imagen_Left);
        ImagenBoton_Left.setAdjustViewBounds(true);
        // The close icon is loaded from the template at 8% of the width by 8% of the height.
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, ImagenBoton_Left, 8, "CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), (int) (Utils.getWidthDevice(context) * 0.08), (int) (Utils.getHeightDevice(context) * 0.08), 0, 10, 3, false);

        Button_Left.addView(ImagenBoton_Left);

        Button_Left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button ends the dialog the same way as Back, closing only the popup.
                cierraFragmento("", "", "", "", true);
            }
        });

        try {
            // Removes any logo view left from an earlier call before the new one is added; an
            // exception here is ignored so the rest of the setup still runs.
            Layout_Fondo_Logo.removeAllViews();
        } catch (Exception e1) {
        }
        CacheImageView Imagen_Logo = new CacheImageView(context);

        LayoutParams lp_Imagen_Logo = new LayoutParams((int) (Utils.getWidthDevice(context) * 0.60), (int) (Utils.getHeightDevice(context) * 0.08));
        Imagen_Logo.setLayoutParams(lp_Imagen_Logo);
        Imagen_Logo.setAdjustViewBounds(true);
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, Imagen_Logo, 8, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), (int) (Utils.getWidthDevice(context) * 0.60), (int) (Utils.getHeightDevice(context) * 0.08), 0, 0, 3, false);

        Layout_Fondo_Logo.addView(Imagen_Logo);

        // The checks run in a fixed order, and each failure shows one toast and stops. For type 3
        // the order is terms, connection, room text, then date order, before Funciones_PMS is
        // asked for an authenticator. For other types it is dates (type 1 only), connection, both
        // fields, terms, and then either visitor creation or the login call.
        TextView_Entrar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                if (type_authentication_actual_int == 3) {
                    if (!terminos_aceptados) {
                        FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_ACCEPT_TERMS", nodoPrecarga));
                    } else {
                        // This branch is only reached once the terms are ticked, so a missing
                        // connection is reported after the terms.
                        if (Funciones_aux.NoHayConexion(context)) {
                            FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                        } else {
                            RoomNumber = EditTextHabitacion.getText().toString();
                            // Utils.checkStr decides whether the typed room counts as filled in.
                            if (!Utils.checkStr(RoomNumber)) {
                                FuncionesUtils.createToast(context, fm, name_establishment,
                                        Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga));
                            } else if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin)) {
                                // A true result from UtilsDates.getShortDateResortCredit for the
                                // two dates shows CHECKOUT_AFTER_CHECKIN and blocks the request.
                                FuncionesUtils.createToast(context, fm, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "CHECKOUT_AFTER_CHECKIN", nodoPrecarga));
                            } else {
                                // net is this instance, so the reply to the authenticator request
                                // comes back to onResponse.
                                Funciones_PMS.LlamadaPedirAuthenticator(context, fm, RoomNumber, EditTextHabitacion, checkinautologin, checkoutautologin, net,
                                        Funciones.getDeviceKeyFunction(context), establishmentExternalLogin.getid_Establishment(), nodoPrecarga);
                            }

                        }
                    }
                } else {
                    // Type 1 needs both dates picked and accepted by
                    // UtilsDates.getShortDateResortCredit. The return ends the click before any
                    // network check.
                    if (type_authentication_actual_int == 1) {
                        if (!Utils.checkStr(checkinautologin) || !Utils.checkStr(checkoutautologin)) {
                            FuncionesUtils.createToast(context, fm, name_establishment,
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga));
                            return;
                        } else if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin)) {
                            FuncionesUtils.createToast(context, fm, name_establishment,
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "CHECKOUT_AFTER_CHECKIN", nodoPrecarga));
                            return;
                        }
                    } else {
                        // Other types log in without dates, so any date left in the static fields
                        // from an earlier form is cleared.
                        checkinautologin = "";
                        checkoutautologin = "";
                    }
                    if (Funciones_aux.NoHayConexion(context)) {
                        FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                    } else {
                        // Both fields must contain at least one character; an empty one shows
                        // MUST_FILL_FIELDS before the terms are checked.
                        if ((EditTextHabitacion.getText().length() > 0) && (EditTextPassword.getText().length() > 0)) {
                            if (!terminos_aceptados) {
                                FuncionesUtils.createToast(context, fm, name_establishment,
                                        Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_ACCEPT_TERMS", nodoPrecarga));
                            } else {
                                boolean flag_cifras_error = false;
                                if (flag_cifras_error) {
                                    FuncionesUtils.createToast(context, fm, name_establishment,
                                            Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_WRONG", nodoPrecarga));
                                } else {
                                    // When callsVisitorFirstTime starts visitor creation it
                                    // returns true, and the login waits. onResponse handles the
                                    // visitor reply, marks the visitor as created and then calls
                                    // llamadaLoginFragmentExternal with the same field values.
                                    if (!callsVisitorFirstTime()) {
                                        int redireccion = 0;
                                        // The arguments 61 and redireccion 0 are passed unchanged
                                        // to UtilsLoginAndUpdate, and the reply comes back to
                                        // onResponse through net.
                                        UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),
                                                checkinautologin, checkoutautologin, 61, redireccion, establishmentExternalLogin, false, name_establishment,nodoPrecarga, fm,false);
                                    }
                                }
                            }
                        } else {
                            FuncionesUtils.createToast(context, fm, name_establishment,
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga));
                        }
                    }
                }
            }
        });
    }

    /**
     * Configures the web view first, so that the client and settings apply to the first real page
     * load.
     */
    public void Cargar_Info_Template_SR1_WebView() {
        iniWebView();
        postWebView();
    }

    /**
     * Replaces the view's layout params with full width and the given height. It creates
     * LinearLayout parameters, so the view must sit in a LinearLayout.
     */
    public void heightTextView(TextView textview, int altura) {
        LinearLayout.LayoutParams paramsExample2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura);
        textview.setLayoutParams(paramsExample2);
    }

    /**
     * Installs a touch listener that reloads the Enter button background from the template on
     * press, and on release or cancel. It acts on TextView_Entrar whatever view it is attached to,
     * and returns false so that the click listener still runs.
     */
    public void ontouchTextView(TextView textview, String key_background, String key_background_foco) {

        textview.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Obtener_Imagen_Fondo
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Loads at the form button size, 1016 by 192 px on a 1080x1920 screen, the
                    // same size used when the form was styled.
                    Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, TextView_Entrar, 4, key_background_foco, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                            ancho_boton, altura_boton, 0, 0, false);


                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, TextView_Entrar, 4, key_background_foco, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, context),
                            ancho_boton, altura_boton, 0, 0, false);

                }
                return false;
            }
        });
    }


    /**
     * Adds two date buttons side by side to the date row, each (width - 3*m_w)/2 wide with m_w
     * between them; on a 1080 px screen that is (1080-96)/2 = 492 px each. Labels and backgrounds
     * come from the template, long text is shortened in the middle, and a tap opens the check-in
     * or check-out picker through pulsa_fecha.
     */
    public void selectoresFechas() {


        // This local width hides the field of the same name, so the Enter button width used by the
        // touch feedback does not change.
        int ancho_boton = (Utils.getWidthDevice(context) - (m_w * 3)) / 2;

        altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);

        LinearLayout.LayoutParams paramsbuttonizq = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
        paramsbuttonizq.setMargins(0, 0, m_w, 0);

        LinearLayout.LayoutParams paramsbuttonder = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
        paramsbuttonder.setMargins(0, 0, 0, 0);


        TextView_checkin = new TextView(context);
        TextView_checkin.setLayoutParams(paramsbuttonizq);

        // Appends to whatever the static date row already holds, so the row must be freshly built
        // before this runs, or the buttons are added a second time.
        Relative_Intermedio.addView(TextView_checkin);

        TextView_checkout = new TextView(context);
        TextView_checkout.setLayoutParams(paramsbuttonder);

        Relative_Intermedio.addView(TextView_checkout);


        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4, Gravity.CENTER, 0, 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4, Gravity.CENTER, 0, 0, 0, 0);


        // Obtener button check in
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, TextView_checkin, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkin.getWidth(), TextView_checkin.getHeight(), 0, 9, 3, false);


        // Obtener button check out
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, TextView_checkout, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkout.getWidth(), TextView_checkout.getHeight(), 0, 9, 3, false);

        // The label is the prompt followed by the picked date, and a middle ellipsis keeps both
        // its start and its end visible when it does not fit.
        TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);


        TextView_checkin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The check-in button opens the picker with type 1; the check-out button below
                // uses type 2.
                pulsa_fecha(1);

            }
        });
        TextView_checkout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pulsa_fecha(2);
            }
        });

    }

    /**
     * Opens the wheel date picker for check-in (type 1) or check-out (type 2); other values
     * compute bounds but open nothing. The pick later arrives in optionTabButtonActionExtends with
     * the matching action identifier.
     */
    public void pulsa_fecha(int type) {
        String min = "";
        String info = "";

        // Check-in takes its lower bound from UtilsDates.getStrDateShortNowLastYear, and check-out
        // takes the current date; both pass the current date as info.
        if (type == 1) {
            min = UtilsDates.getStrDateShortNowLastYear();
            info = UtilsDates.getStrDateShortNow();
        } else {
            min = UtilsDates.getStrDateShortNow();
            info = UtilsDates.getStrDateShortNow();
            // An empty lower bound for check-out shows MUST_FILL_FIELDS and opens no picker.
            if (!Utils.checkStr(min)) {
                FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga));
                return;
            }
        }
        Log.i("PRUEBA_JSON", "checkinautologin anterior " + checkinautologin);

        Log.i("PRUEBA_JSON", "min " + min + " info:" + info);

        if (type == 1) {
            // me is cast to FragmentControlExtends so the picker reports back to this dialog. The
            // last flag is false for check-in and true for check-out.
            Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(
                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga), min, info, Identificador_View_Picker_Date_checkIn,
                    Identificador_Action_Picker_Date_checkIn, context, (FragmentControlExtends) me, nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "OK", nodoPrecarga), false);

        } else if (type == 2) {
            Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(
                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga), min, info, Identificador_View_Picker_Date_checkOut,
                    Identificador_Action_Picker_Date_checkOut, context, (FragmentControlExtends) me, nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "OK", nodoPrecarga),
                    true);
        }

    }

    /**
     * Receives a picked date. It converts the date with UtilsDates.vueltaALaDate and stores it in
     * the static date field, and it shows the raw picked text on the matching button. Then it
     * passes every action, date or not, to Funciones_PMS.Gestion_ActionExtends with the current
     * dates and room.
     */
    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

        String aGuardar = UtilsDates.vueltaALaDate(info);
        if (identificador.equals(Identificador_Action_Picker_Date_checkIn)) {
            checkinautologin = aGuardar;
            // Label updates are posted to the activity's UI thread. An exception, for example when
            // no date row was built, is only printed.
            actividad.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        FragmentExternalLogin.TextView_checkin.setText(
                                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga) + " " + info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (identificador.equals(Identificador_Action_Picker_Date_checkOut)) {
            // Check-out follows the same path as check-in, storing the converted value and showing
            // the raw one.
            checkoutautologin = aGuardar;
            actividad.runOnUiThread(new Runnable() {
                public void run() {

                    try {
                        FragmentExternalLogin.TextView_checkout.setText(
                                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga) + " " + info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


        }
        // Runs after the static date field has been updated, so Funciones_PMS receives the newly
        // picked value.
        Funciones_PMS.Gestion_ActionExtends(context, fm, identificador, option, info, TextView_checkin, TextView_checkout, Identificador_Action_Picker_Date_checkIn, checkinautologin,
                checkoutautologin, Identificador_Action_Picker_Date_checkOut, RoomNumber, net, establishmentExternalLogin, false, nodoPrecarga, response_Alert_pms, me,
                Funciones.getDeviceKeyFunction(context), false);


    }

    /**
     * Address of the terms page that the web-view dialog opened from the agreement text loads.
     */
    String urlclubmed = "https://static.resortapp.example/legal/EN_Terms_Application_ANDROID.htm";

    /**
     * Turns the hidden terms row into a checkbox image plus agreement text, collapses the spacer
     * so the form keeps roughly the same height, and resets terminos_aceptados to false. The part
     * of the text that matches TERMS_CONDITIONS is underlined; tapping the text opens the terms
     * page, and tapping the checkbox toggles the flag and its image.
     */
    public void terminosYCondiciones() {

        Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);

        // The row becomes one button tall (192 px on a 1920 px screen), while the spacer below
        // drops from 192 px to 0.
        LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_boton);
        lp_Relative_Terms.setMargins(m_w, 0, m_w, m_h);
        Relative_Terms.setLayoutParams(lp_Relative_Terms);
        Relative_Terms.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        Relative_Separacion.setLayoutParams(lp_Relative_Separacion);

        altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);
        // The checkbox and the text are three quarters of a button tall, for example 144 px, and
        // the checkbox is 20% of the width.
        int altura_terminos = (int) (altura_boton * 0.75);


        LayoutParams paramsAgree = new LayoutParams(LayoutParams.MATCH_PARENT, altura_terminos);
        paramsAgree.setMargins(0, 0, 0, 0);

        LinearLayout layouthoriz = new LinearLayout(context);
        layouthoriz.setOrientation(LinearLayout.HORIZONTAL);
        layouthoriz.setLayoutParams(paramsAgree);
        Relative_Terms.addView(layouthoriz);

        int ancho_check = (int) (Utils.getWidthDevice(context) * 0.20);
        final CacheImageView ImageView_check = new CacheImageView(context);
        LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(ancho_check, altura_terminos);
        ImageView_check.setLayoutParams(lp_ImageView_Logo);
        ImageView_check.setScaleType(ScaleType.FIT_XY);
        ImageView_check.setAdjustViewBounds(true);
        layouthoriz.addView(ImageView_check);


        TextView TextView_agree = new TextView(context);
        int margen = (int) (Utils.getWidthDevice(context) * 0.01);
        LayoutParams paramsAgreeText = new LayoutParams(LayoutParams.WRAP_CONTENT, altura_terminos);
        paramsAgreeText.setMargins(margen, 0, 0, 0);
        TextView_agree.setLayoutParams(paramsAgreeText);

        layouthoriz.addView(TextView_agree);

        // Loads the unticked image first, to match the flag value set just after it.
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, ImageView_check, 8, "CHECK_NO_OK",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_check, altura_terminos, 0, 0, 3, false);


        // Starts unticked each time the row is built, so a tick from an earlier instance does not
        // carry over.
        terminos_aceptados = false;
        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "I_AGREE_TERMS_CONDITIONS", nodoPrecarga),
                context, "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT", TextView_agree, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);

        String str_largo = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "I_AGREE_TERMS_CONDITIONS", nodoPrecarga);
        String str_corto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "TERMS_CONDITIONS", nodoPrecarga);

        // By default the whole agreement text is underlined; the split below narrows this to the
        // terms part.
        int inicio_subrayado = 0;
        int fin_subrayado = str_largo.length();


        // Underline only the terms part of the agreement text
        try {
            // split treats str_corto as a regular expression. An invalid pattern, or any other
            // exception, leaves the whole text underlined.
            String[] separated = str_largo.split(str_corto);
            String s0 = separated[0];


            // For "Accept Terms now" with the term "Terms" the pieces are "Accept " and " now", so
            // the underline starts at 7. For "Terms apply" the text starts with the term and the
            // start stays 0.
            if (!str_largo.startsWith(str_corto)) {
                inicio_subrayado = s0.length();
            }


            if (separated.length == 1) {
                if (!str_largo.startsWith(str_corto)) {
                    fin_subrayado = str_largo.length();
                } else {
                    fin_subrayado = str_corto.length();
                }

            } else if (separated.length == 2) {
                // Two pieces put the end just after the term: 7 + 5 = 12 for "Accept Terms now",
                // and 0 + 5 = 5 for "Terms apply". With more pieces the end stays at the text
                // length.
                fin_subrayado = s0.length() + str_corto.length();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        SpannableString content = new SpannableString(str_largo);
        content.setSpan(new UnderlineSpan(), inicio_subrayado, fin_subrayado, 0);
        // The span flags are 0 and the text is set once, so the underline only has to cover the
        // fixed string.
        TextView_agree.setText(content);


        TextView_agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the terms page needs a connection; without one only the NO_CONNECTION
                // toast appears.
                if (Funciones_aux.NoHayConexion(context)) {
                    FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));

                } else {

                    // Opens a second instance of this class as a web-view dialog (alert type 1)
                    // with an empty button map. Its init overwrites the shared static context,
                    // activity and code with the values this instance already holds.
                    FragmentExternalLogin dialog = new FragmentExternalLogin();
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                    dialog.init(context, ManagerInterno.TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW, Utils.getNameComplex(), "YES",
                            0, 1, parametros_tree, name_establishment, type_authentication_actual_int, actividad, fm, urlclubmed, Tipos_Animaciones_Dialog.ANIMATION_TIPO_FADE_SHORT, nodoPrecarga, establishmentExternalLogin, strCodeExternoPasarela);
                    dialog.show(fm, "alert_dialog");

                }
            }
        });


        // Each tap flips terminos_aceptados and loads the matching CHECK_OK or CHECK_NO_OK image.
        ImageView_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!terminos_aceptados) {//check_ok
                    Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, ImageView_check, 8, "CHECK_OK",
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_check, altura_terminos, 0, 0, 3, false);
                    terminos_aceptados=true;
                } else {//check_no_ok

                    Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, ImageView_check, 8, "CHECK_NO_OK",
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_check, altura_terminos, 0, 0, 3, false);
                    terminos_aceptados=false;
                }
            }
        });

    }


    /**
     * Resets the web view to a blank page and clears its history, so nothing from an earlier load
     * remains reachable. It enables JavaScript and DOM storage, sets the wide viewport, overview
     * mode and an initial scale of 1 so pages open zoomed out to their full width, and installs
     * the client that keeps navigation inside the view.
     */
    public void iniWebView() {

        webview_carrito.loadUrl("about:blank");
        webview_carrito.clearHistory();
        webview_carrito.getSettings().setJavaScriptEnabled(true);
        webview_carrito.getSettings().setBuiltInZoomControls(false);
        webview_carrito.getSettings().setDomStorageEnabled(true);
        webview_carrito.getSettings().setUseWideViewPort(true);
        webview_carrito.getSettings().setLoadWithOverviewMode(true);


        try {
            // These setters do not start activities, so the catches only print exceptions if a
            // call does throw.
            webview_carrito.setWebViewClient(new UrlWebViewClient());
            webview_carrito.setVisibility(View.VISIBLE);
            webview_carrito.setInitialScale(1);
            webview_carrito.getSettings().setLoadWithOverviewMode(true);
            webview_carrito.getSettings().setUseWideViewPort(true);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads url in the embedded view. If that throws, the page is handed to another app through an
     * ACTION_VIEW intent, which throws ActivityNotFoundException when no app can open it.
     */
    public void postWebView() {

        try {
            webview_carrito.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }

    private class UrlWebViewClient extends WebViewClient {
        /**
         * Loads every link in the same view; returning false also lets the view carry on with the
         * load itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            try {

                if (webview_carrito.canGoBack()) {


                }


                if (webview_carrito.canGoForward()) {

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Load errors are ignored, so a failed page simply stays as the view shows it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        /**
         * Any certificate error cancels the load, so a page with an invalid certificate is not
         * shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();

        }


    }


    /**
     * Reports the field values, the dates, the close mode and the shared code to the hosting
     * activity, then dismisses. If the activity does not implement ListenerFragmentDialogLogin,
     * the cast fails, the exception is swallowed and the dialog still closes. cierra_popup_only is
     * true for Back, close and Skip, and false after a completed login or Enter on the park card.
     */
    public void cierraFragmento(String edit1, String edit2, String checkin, String checkout, boolean cierra_popup_only) {
        try {
            ListenerFragmentDialogLogin activity = (ListenerFragmentDialogLogin) getActivity();
            activity.onFinishEditDialog(edit1, edit2, checkin, checkout, cierra_popup_only, strCodeExternoPasarela);
        } catch (Exception e) {

        }

        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles replies to every request started with net. It logs the reply and strips a trailing
     * "null". On failure (success != 0) it clears the matching background marker and, for most
     * codes, raises UtilsLogin.error_conexion_importante. On success it completes the login (codes
     * 28 and 3), finishes visitor creation (2) or passes PMS replies (53, 54, 56) to
     * Funciones_PMS.
     */
    @Override
    public void onResponse(int success, String content_aux, int whoIsCalling) {
        // The logging depends on the code: 28, 3 and 4 print the whole reply, and the other codes
        // print only its length.
        if (whoIsCalling == 28 || whoIsCalling == 3) {
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " " + content_aux);
        } else if (whoIsCalling == 32) {
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content_aux.length() + "_");
        } else if (whoIsCalling == 1) {
            Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login " + whoIsCalling + " :" + content_aux.length());
        } else if (whoIsCalling == 30 || whoIsCalling == 29 || whoIsCalling == 31) {
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content_aux.length());
        }  else if (whoIsCalling == 4) {
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + content_aux);
        } else {
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + ":" + content_aux.length());
        }

        // Strip a trailing "null" appended to the response
        String content;
        // Needs more than four characters: "abcdnull" becomes "abcd", while "null" on its own is
        // kept unchanged.
        if (content_aux != null && content_aux.length() > 4) {
            if (content_aux.substring(content_aux.length() - 4, content_aux.length()).equals("null")) {
                content = content_aux.substring(0, content_aux.length() - 4);
            } else {
                content = content_aux;
            }
        } else {
            content = content_aux;
        }


        // The establishment passed to init must be non-null; its id is read once here and used by
        // the PMS steps below.
        int id_complex = establishmentExternalLogin.getid_Establishment();

        // On failure, codes 29 and 54 only remove their marker, code 53 shows a connection toast,
        // the other listed codes also raise the shared error flag, and unlisted codes do nothing.
        if (success != 0) {

            if (whoIsCalling == 54) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            } else if (whoIsCalling == 28 || whoIsCalling == 3) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 1) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 30) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 29) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            } else if (whoIsCalling == 31) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 4) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 53) {
                FuncionesUtils.createToast(context, fm, Utils.getNameComplex(),
                        Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", nodoPrecarga));
            }

        } else {

            if (UtilsLogin.checkErrorConexion()) {
                Logger.debugEntire("return por err conexion " + whoIsCalling);
            }


            if (whoIsCalling == 28 || whoIsCalling == 3) {
                // A raised error_conexion_importante sends even a successful reply down the
                // failure branch, so one earlier connection failure blocks login for as long as
                // the flag stays set.
                if ((!UtilsLogin.error_conexion_importante) && (UtilsLoginAndUpdate.getSuccess(content))) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                    // Parses the reply as the user node before the user object is read back
                    // through Obtener_Info_User.
                    FuncionesNodes.getUserInfoNode(context, content);

                    User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

                    try {
                        // Credentials are added to the user before it is saved. Any exception,
                        // such as a null result from meteCredenciales, is printed and the user is
                        // saved without them.
                        String metecred = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();
                        if (metecred != null) {
                            user_info.setUserCredentials(metecred);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    String userinfoStr = user_info.getjson_user_original();
                    Log.d("PRUEBA_JSON", "user al recibir de autologin o loginpassword");

                    Test.pintaUserInfo(user_info, context);


                    // Saves the user JSON under user_node_shared and reloads it, so that later
                    // code reads the same user this login produced.
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
                    FuncionesNodes.loadUserInfoFromShared(context);
                    // Closes with the submitted values and dates and with cierra_popup_only false,
                    // so the activity handles a completed login.
                    cierraFragmento(EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(), checkinautologin, checkoutautologin, false);


                } else {
                    UtilsLogin.error_conexion_importante = true;
                    // The toast is posted through the static activity, because this reply may
                    // arrive off the UI thread.
                    actividad.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                FuncionesUtils.createToast(context, fm, name_establishment,
                                        Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_WRONG", nodoPrecarga));
                            } catch (Exception e) {
                            }

                        }
                    });
                    // The marker is removed after the toast is posted, so the login counts as
                    // finished even though it failed.
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                }

            } else if (whoIsCalling == 2) {
                // The visitor has been created: the reply is stored as the user node, the visitor
                // is marked as created so that callsVisitorFirstTime will not create another, and
                // then the login deferred by the Enter handler runs.
                FuncionesNodes.getUserInfoNode(context, content);
                Funciones_Utilidades.Obtener_Info_User(context);
                FuncionesNodes.saveSharedUnique(context, "user_node_shared", content);
                setAlreadyVisitor();
                Log.i("testin app4",
                        "en on response de crea visitor");


                llamadaLoginFragmentExternal();


            } else if (whoIsCalling == 53) {
                // The PMS replies are passed on with the picker id and this instance's PMS alert
                // receiver; success codes 54 and 56 also receive the establishment id and this
                // dialog.
                Funciones_PMS.Gestion_PMS_Authenticator(context, fm, content, Identificador_View_Picker_PMS, nodoPrecarga, response_Alert_pms);
            } else if (whoIsCalling == 54) {
                Funciones_PMS.Gestion_PMS_Authenticate(context, fm, content, id_complex, net, response_Alert_pms, me);
            } else if (whoIsCalling == 56) {
                Funciones_PMS.Gestion_PMS_Authenticate_Session(context, fm, content, id_complex, net, establishmentExternalLogin, response_Alert_pms, me);
            }

        }

    }


    /**
     * Returns true only when the stored visitor flag is not yet set, after starting
     * WebServices.createVisitor with this instance as the callback. The caller then skips the
     * login, which onResponse starts when the visitor reply arrives.
     */
    public boolean callsVisitorFirstTime() {

        boolean returna = false;

        if (!(checkFirtTimeCallComplexList())) {
            WebServices webservice = new WebServices(context, net, "");
            Logger.debugEntire("createvisitor firsttime");
            returna = true;
            webservice.createVisitor();
        }
        return returna;
    }


    /**
     * Any stored value other than "0", the default when nothing has been saved, counts as a
     * visitor that already exists.
     */
    public boolean checkFirtTimeCallComplexList() {
        SharedPreferences assetsInside = context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
        String content = assetsInside.getString("visitor_already_shared", "0");

        return content != null && !content.equals("0");
    }

    /**
     * Stores "1" with commit, which writes synchronously, so the flag is saved before
     * llamadaLoginFragmentExternal starts the login.
     */
    public void setAlreadyVisitor() {
        SharedPreferences assetsInside = context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit_images = assetsInside.edit();
        edit_images.putString("visitor_already_shared", "1");
        edit_images.commit();
    }

    /**
     * Repeats the Enter handler's login call on the UI thread, because it reads the form fields
     * and may show a toast. It checks the connection again, since the visitor reply may come well
     * after the click.
     */
    public void llamadaLoginFragmentExternal() {


        actividad.runOnUiThread(new Runnable() {

            public void run() {

                if (!Funciones_aux.NoHayConexion(context)) {

                    int redireccion = 0;


                    // Uses the same arguments as the direct login in the Enter handler, so both
                    // paths send the same request.
                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),
                            checkinautologin, checkoutautologin, 61, redireccion, establishmentExternalLogin, false, name_establishment,nodoPrecarga, fm,false);


                } else {
                    try {
                        FuncionesUtils.createToast(context, fm, name_establishment,
                                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });


    }


    /**
     * Builds the same date row as selectoresFechas for the type 3 form; its picks go through
     * pulsa_fecha and optionTabButtonActionExtends to Funciones_PMS.
     */
    public void selectoresFechasPMS() {

        int ancho_boton = (Utils.getWidthDevice(context) - (m_w * 3)) / 2;

        altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);

        LinearLayout.LayoutParams paramsbuttonizq = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
        paramsbuttonizq.setMargins(0, 0, m_w, 0);

        LinearLayout.LayoutParams paramsbuttonder = new LinearLayout.LayoutParams(ancho_boton, altura_boton);
        paramsbuttonder.setMargins(0, 0, 0, 0);


        TextView_checkin = new TextView(context);
        TextView_checkin.setLayoutParams(paramsbuttonizq);

        Relative_Intermedio.addView(TextView_checkin);

        TextView_checkout = new TextView(context);
        TextView_checkout.setLayoutParams(paramsbuttonder);

        Relative_Intermedio.addView(TextView_checkout);


        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4, Gravity.CENTER, 0, 0, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4, Gravity.CENTER, 0, 0, 0, 0);


        // Obtener button check in
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, TextView_checkin, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkin.getWidth(), TextView_checkin.getHeight(), 0, 9, 3, false);


        // Obtener button check out
        Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, TextView_checkout, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), TextView_checkout.getWidth(), TextView_checkout.getHeight(), 0, 9, 3, false);


        TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);


        TextView_checkin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pulsa_fecha(1);

            }
        });
        TextView_checkout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pulsa_fecha(2);
            }
        });

    }


    /**
     * Booking replies are ignored by this dialog.
     */
    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {

    }

    /**
     * Only the blocked-user identifier is handled. It opens an AlertSR1 that asks for the unlock
     * word, with CANCEL as button 1 and OK as button 2, and its answer returns to onResponse_alert
     * through response_Alert_pms. A failure to show it is ignored.
     */
    @Override
    public void optionTabButtonAction(String identificador, int option) {
        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonAction identificador: " + identificador, "");

        if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)) {
            try {
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
                parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                dialog.init(context, ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"), "", 0, 18, parametros_tree, response_Alert_pms,
                        "");
                dialog.show(fm, "alert_dialog");
            } catch (Exception e) {
            }
        }


    }

    /**
     * Forwards every alert answer, including the answer from the unlock dialog, to
     * Funciones_PMS.Gestion_ActionExtends with the current room and dates.
     */
    @Override
    public void onResponse_alert(String identificador, int option, String info) {

        Logger.debugSR1_Full("PMS_EXTERIOR", "onResponse_alert, la info es: " + info + " identificador: " + identificador, "");

        Funciones_PMS.Gestion_ActionExtends(context, fm, identificador, option, info, TextView_checkin, TextView_checkout, Identificador_Action_Picker_Date_checkIn, checkinautologin,
                checkoutautologin, Identificador_Action_Picker_Date_checkOut, RoomNumber, net, establishmentExternalLogin, false, nodoPrecarga, response_Alert_pms, me,
                Funciones.getDeviceKeyFunction(context), false);
    }

    /**
     * Orders the keys numerically: "10" and "2" sort as 2, 10 instead of the string order 10, 2,
     * and "1.5" falls between 1 and 2. A key that does not parse throws NumberFormatException.
     */
    class MyComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return (Float.valueOf(lhs.toString())).compareTo(Float.valueOf(rhs.toString()));
        }

    }

}
