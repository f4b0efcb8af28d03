/*
 * Builds the screen where the user types an event code and links their account to that event.
 * onCreateView picks a layout builder by template id (4 or 7) and stores the result in the static
 * view. If the navigation store has a last element, it then runs an AsyncTask whose UI step styles
 * the widgets and wires the Enter button. Enter checks the connection and the text, then a thread
 * sends the code through WebServices with this fragment as the callback. onResponse handles
 * whoIsCalling 5 by reading the congress id and chaining a user-sync call, and whoIsCalling 4 by
 * applying the sync and showing a welcome popup whose option 1 opens the linked event. Widgets,
 * sizes and the context are static fields shared by the static builders and listeners, so they
 * always hold the most recently built screen.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FragmentMyEvent extends Fragment implements TabButtonControl, NetworkInterface,FragmentControl {
    /**
     * Inner vertical container inside the scroll view; the SR1 template paints the background
     * image onto it at its current width and height, and onDestroy sets it back to null.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Static so the static builders, the touch listener and the click listeners can all reach the
     * widgets without holding a fragment instance.
     */
    static TextView TextViewCode, TextView_Entrar, TextView_texto;
    static EditText EditTextCode;
    /**
     * Root returned by onCreateView; it keeps its previous value, or stays null, when the template
     * id is neither 4 nor 7 or when the builder throws.
     */
    static View view = null;
    /**
     * Assigned from the container in onCreateView; used for sizes, images, texts and toasts, and
     * cast to FragmentActivity in alEventoNuevo.
     */
    static Context context;
    /**
     * Sizes are recomputed by each builder from the device size: m_w is 3% of the width, m_h_big
     * 4% and m_h 1% of the height, altura_boton 10% of the height, and ancho_boton is the width
     * minus 2*m_w. For 1080x1920 this gives m_w=32, m_h_big=76, m_h=19, altura_boton=192 and
     * ancho_boton=1016.
     */
    static int m_w, m_h_big, m_h, altura_boton, ancho_boton,altura_texto, id_Template = 0;

    /**
     * -1 means no event has been linked yet; onResponse sets it from getCongress, and
     * alEventoNuevo sends it as the "item" parameter.
     */
    static int id_congress_recien_linkado = -1;
    /**
     * This fragment, used as the callback handed to WebServices and the user-sync call, so that
     * their results arrive in onResponse.
     */
    public static NetworkInterface net = null;

    /**
     * Releases drawables and clears the static view references before the fragment goes away; any
     * exception is swallowed so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch(Exception e){

        }
        super.onDestroy();
    }


    /**
     * Builds the view for the current template, registers this instance as the network callback,
     * and starts the deferred styling step.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        try {

            // The template id is read again on every creation, and the AsyncTask later switches on
            // the same static value.
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate(container, id_Template);
            context = container.getContext();
            net = this;

            // Resets the linked id so that a value from an earlier visit is not reused by
            // alEventoNuevo.
            id_congress_recien_linkado = -1;

        } catch (Exception e) {
        }


        try {
            // Styling and the Enter click listener are set up only when the navigation store has a
            // last element; otherwise the widgets stay bare and Enter does nothing.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                new CargandoInfoSegundoPlano().execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports the screen to analytics under module id 12.
        AnalyticsUtils.setAnalyticScreenByIdModulo(context, 12, "Event Code");

        // Returns the static root, which is null when no template matched.
        return FragmentMyEvent.view;
    }

    /**
     * Back goes through the shared navigation store, and exceptions are ignored.
     */
    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){

        }

    }

    /**
     * There is no next action on this screen.
     */
    @Override
    public void nextTabButtonAction() {


    }

    /**
     * Switches on the template id: 4 builds the SR1 layout and 7 builds the Parques layout. Any
     * other id, or an exception thrown by a builder, leaves view as it was. Returns the static
     * view in every case.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){

        switch (id_Template) {
            case 4:

                try{
                    view = Cargar_Template_SR1(container);
                }catch(Exception e){}
                break;
            case 7:
                try{
                    view = Cargar_Template_Parques(container);
                }catch(Exception e){}

                break;

        }
        return view;

    }

    /**
     * Builds the tree root LinearLayout > ScrollView > Layout_Fondo > Linear_Superior, which holds
     * the title, the code field, the Enter button and the explanation text in that order. No text
     * or images are set here; Cargar_Info_Template_SR1 fills them in later.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        // Calculo medidadas en demanda
        altura_boton = (int)(Utils.getHeightDevice(context)*0.1);
        altura_texto = (int)(Utils.getHeightDevice(context)*0.04);
        m_w = (int)(Utils.getWidthDevice(context)*0.03);
        m_h_big = (int)(Utils.getHeightDevice(context)*0.04);
        m_h = (int)(Utils.getHeightDevice(context)*0.01);
        ancho_boton = Utils.getWidthDevice(context) - (m_w*2);
        Logger.debugSR1_Full("EVENT", "sizes " + m_w+ " "+ m_h_big+ " "+ m_h, "");
        // This local variable shadows the static field for the rest of the method, so every view
        // here is built from the container's context.
        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty listener still makes the root clickable, so taps on its empty areas are taken
        // by the root instead of passing through.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);

        Layout_Fondo = new LinearLayout(context);
        // Fixed at the device width, with a minimum height of 90% of the device height (1728 for a
        // 1920-pixel screen), so the background fills the screen even when the content is short.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // (1) Linearlayout principal donde se situa todo lo que hay dentro.
        LinearLayout Linear_Superior = new LinearLayout(context);
        Linear_Superior.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Places the whole block m_h_big below the top of the scroll view.
        lp_Relative_Superior.setMargins(0, m_h_big, 0, 0);
        Linear_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Linear_Superior);
        // Parametros texto
        LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The title uses m_w side margins and a large top gap, with no bottom gap so that it sits
        // right above the field.
        paramstext.setMargins(m_w,  m_h_big,  m_w, 0);
        // Parametros campo editable
        LinearLayout.LayoutParams paramsedit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
        // The code field is altura_boton tall, with m_h above and below it.
        paramsedit.setMargins(m_w, m_h, m_w, m_h);
        // Parametros boton
        LinearLayout.LayoutParams paramsbutton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
        // The Enter button has the same height as the field but a larger top gap to separate it
        // from the field.
        paramsbutton.setMargins(m_w,  m_h_big,  m_w, m_h);

        TextViewCode = new TextView(context);
        TextViewCode.setLayoutParams(paramstext);
        Linear_Superior.addView(TextViewCode);

        EditTextCode = new EditText(context);
        EditTextCode.setLayoutParams(paramsedit);
        Linear_Superior.addView(EditTextCode);

        // Enter is a plain TextView acting as a button; its background, label, touch and click
        // handling are added in the Cargar_Info_Template methods.
        TextView_Entrar = new TextView(context);
        TextView_Entrar.setLayoutParams(paramsbutton);
        Linear_Superior.addView(TextView_Entrar);

        LinearLayout.LayoutParams paramstexto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The explanation text gets m_h_big both above and below.
        paramstexto.setMargins(m_w,  m_h_big,  m_w,  m_h_big);

        TextView_texto = new TextView(context);
        TextView_texto.setLayoutParams(paramstexto);
        Linear_Superior.addView(TextView_texto);

        ScrollView_General.addView(Layout_Fondo);
        // Only the SR1 layout gets a gray scroll background; the Parques layout leaves it unset
        // and paints its image across the screen later.
        ScrollView_General.setBackgroundColor(Color.GRAY);


        Layout_root.addView(ScrollView_General);


        return Layout_root;
    }

    /**
     * Builds the same view tree and sizes as Cargar_Template_SR1, except that the scroll view
     * keeps its default background.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        // Calculo medidadas en demanda
        altura_boton = (int)(Utils.getHeightDevice(context)*0.1);
        altura_texto = (int)(Utils.getHeightDevice(context)*0.04);
        m_w = (int)(Utils.getWidthDevice(context)*0.03);
        m_h_big = (int)(Utils.getHeightDevice(context)*0.04);
        m_h = (int)(Utils.getHeightDevice(context)*0.01);
        ancho_boton = Utils.getWidthDevice(context) - (m_w*2);
        Logger.debugSR1_Full("EVENT", "sizes " + m_w+ " "+ m_h_big+ " "+ m_h, "");
        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // (1) Linearlayout principal donde se situa todo lo que hay dentro.
        LinearLayout Linear_Superior = new LinearLayout(context);
        Linear_Superior.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Relative_Superior.setMargins(0, m_h_big, 0, 0);
        Linear_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Linear_Superior);
        // Parametros texto
        LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramstext.setMargins(m_w,  m_h_big,  m_w, 0);
        // Parametros campo editable
        LinearLayout.LayoutParams paramsedit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
        paramsedit.setMargins(m_w, m_h, m_w, m_h);
        // Parametros boton
        LinearLayout.LayoutParams paramsbutton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
        paramsbutton.setMargins(m_w,  m_h_big,  m_w, m_h);

        TextViewCode = new TextView(context);
        TextViewCode.setLayoutParams(paramstext);
        Linear_Superior.addView(TextViewCode);

        EditTextCode = new EditText(context);
        EditTextCode.setLayoutParams(paramsedit);
        Linear_Superior.addView(EditTextCode);

        TextView_Entrar = new TextView(context);
        TextView_Entrar.setLayoutParams(paramsbutton);
        Linear_Superior.addView(TextView_Entrar);

        LinearLayout.LayoutParams paramstexto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramstexto.setMargins(m_w,  m_h_big,  m_w,  m_h_big);

        TextView_texto = new TextView(context);
        TextView_texto.setLayoutParams(paramstexto);
        Linear_Superior.addView(TextView_texto);

        ScrollView_General.addView(Layout_Fondo);


        Layout_root.addView(ScrollView_General);


        return Layout_root;
    }

    /**
     * Fills the widgets built by Cargar_Template_SR1 with template images, fonts and localized
     * texts, then wires the Enter button. It depends on the static widgets, so a builder must run
     * first. The background image is sized from Layout_Fondo's current width and height, which
     * Android reports as 0 until the view has been laid out.
     */
    public static void Cargar_Info_Template_SR1(){

        // APPLICATION BACKGROUND____________________________________________________________
        Funciones_Utilidades.Obtener_Image_Template(context,
                Layout_Fondo,
                2,
                "BACKGROUND_MY_EVENTS_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0);

        // TEXT TYPED CODE___________________________________________________________________
        Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_TYPED_CODE_MY_EVENTS_FONT", EditTextCode,
                5,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0 );
        // FIELD ENTER CODE__________________________________________________________________
        Funciones_Utilidades.Obtener_Image_Template(context,
                EditTextCode,
                5,
                "FIELD_ENTER_CODE_MY_EVENTS_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_boton,altura_boton,0,0);
        // BACKGROUND ENTER BUTTON___________________________________________________________
        Funciones_Utilidades.Obtener_Image_Template(context,
                TextView_Entrar,
                4,
                "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_boton,altura_boton,0,0);

        // TEXT ENTER BUTTON_________________________________________________________________
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER"),
                context,
                "TEXT_ENTER_BUTTON_MY_EVENTS_FONT",TextView_Entrar,
                4,
                Gravity.CENTER, 0, 0, 0,0);

        // Together with the single-line setting, the keyboard shows a Done action instead of
        // inserting a new line.
        EditTextCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditTextCode.setSingleLine();

        // TITLE___________________________________________________________________
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CODE"),
                context,
                "TITLE_CODE_TEXT_MY_EVENTS_FONT", TextViewCode,
                4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_EVENT_ENTER_CODE_EXPLANATION"),
                context,
                "EXPLANATION_TEXT_MY_EVENTS_FONT", TextView_texto,
                4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        // Sets the code field to plain text input.
        EditTextCode.setInputType(InputType.TYPE_CLASS_TEXT);

        // The touch listener returns false, so the click listener below still receives the tap.
        ontouchTextView(TextView_Entrar);
        TextView_Entrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The connection is checked before the field, so the no-connection toast takes
                // priority over the empty-field toast.
                if (Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                } else {
                    // Any non-empty text is accepted, including text made only of spaces; the same
                    // length test appears twice.
                    if (EditTextCode.getText().length() > 0 && EditTextCode.getText().length() > 0) {
                        llamadaLinkCongress();
                    } else {
                        /*(si pulsamos y falta por completar el codigo se lanza un aviso)*/
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                    }
                }
            }
        });
    }

    /**
     * Does the same work as Cargar_Info_Template_SR1, except that the background image is painted
     * across the whole screen through the side-menu helper and not onto Layout_Fondo. This means
     * it does not depend on Layout_Fondo's size.
     */
    public static void Cargar_Info_Template_Parques(){

        // APPLICATION BACKGROUND____________________________________________________________
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_MY_EVENTS_IMAGE"
                );

        // TEXT TYPED CODE___________________________________________________________________
        Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_TYPED_CODE_MY_EVENTS_FONT", EditTextCode,
                5,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0 );
        // FIELD ENTER CODE__________________________________________________________________
        Funciones_Utilidades.Obtener_Image_Template(context,
                EditTextCode,
                5,
                "FIELD_ENTER_CODE_MY_EVENTS_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_boton,altura_boton,0,0);
        // BACKGROUND ENTER BUTTON___________________________________________________________
        Funciones_Utilidades.Obtener_Image_Template(context,
                TextView_Entrar,
                4,
                "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE",
                Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_boton,altura_boton,0,0);

        // TEXT ENTER BUTTON_________________________________________________________________
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER"),
                context,
                "TEXT_ENTER_BUTTON_MY_EVENTS_FONT",TextView_Entrar,
                4,
                Gravity.CENTER, 0, 0, 0,0);

        EditTextCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditTextCode.setSingleLine();

        // TITLE___________________________________________________________________
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CODE"),
                context,
                "TITLE_CODE_TEXT_MY_EVENTS_FONT", TextViewCode,
                4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_EVENT_ENTER_CODE_EXPLANATION"),
                context,
                "EXPLANATION_TEXT_MY_EVENTS_FONT", TextView_texto,
                4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        EditTextCode.setInputType(InputType.TYPE_CLASS_TEXT);

        ontouchTextView(TextView_Entrar);
        TextView_Entrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                } else {
                    if (EditTextCode.getText().length() > 0 && EditTextCode.getText().length() > 0) {
                        llamadaLinkCongress();
                    } else {
                        /*(si pulsamos y falta por completar el codigo se lanza un aviso)*/
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                    }
                }
            }
        });
    }

    /**
     * Reloads the Enter background with the same key on press and on release or cancel. The image
     * always goes to the static TextView_Entrar, whatever TextView is passed in as textview.
     */
    public static void ontouchTextView(final TextView textview){

        textview.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    Funciones_Utilidades.Obtener_Image_Template(context,
                            TextView_Entrar,
                            4,
                            "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE",
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_boton,altura_boton,0,0);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {

                    Funciones_Utilidades.Obtener_Image_Template(context,
                            TextView_Entrar,
                            4,
                            "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE",
                            Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,context),ancho_boton,altura_boton,0,0);
                }
                // Returning false leaves the event unconsumed, so the view's click handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Sends the typed code on a new background thread. The connection is checked again because
     * time may have passed since the click; with no connection it shows a toast, otherwise it
     * creates WebServices with net and call type 1 and calls linkCongress with the field's text.
     */
    public  static void llamadaLinkCongress(){

        Thread loginThread = new Thread() {

            public void run() {

                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    int tcall = 1;
                    WebServices webservice = new WebServices(MenuManager.getMe(), net, tcall);
                    webservice.linkCongress(EditTextCode.getText().toString());

                } else {

                            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                }

            }

        };
        loginThread.start();
    }

    /**
     * Handles every network result for this screen and branches on whoIsCalling. Branch 5 handles
     * the link result and chains a user sync. Branch 4 applies that sync, refreshes the side menu
     * and welcomes the user. Other codes are ignored once success is 0.
     */
    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

        Logger.debugSR1_Full("EVENT", "onresponse fragment my event "+ whoIsCalling+ ":" + content, "");
        // Drops a trailing literal "null" from the response: "{...}null" becomes "{...}". Only
        // content longer than 4 characters is checked, so a response that is exactly "null" is
        // kept as it is.
        if (content != null && content.length() > 4) {
            if (content.substring(content.length() - 4, content.length()).equals("null")) {
                content = content.substring(0, content.length() - 4);

            }
        }

        // Read before branching; the establishment id is passed on to both the user-sync request
        // and respuestaUserSync.
        int id_complex = MenuManager.establishment.getid_Establishment();

        // A non-zero success value means the call failed, and the same error toast is shown
        // whatever whoIsCalling is.
        if (success != 0) {

            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));

        } else {

                if (whoIsCalling == 5) {
                    // Al linkar congress, llamamos en cadena a userdata
                    if (!UtilsLoginAndUpdate.getSuccess(content)) {

                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EVENT_NOT_FOUND"));

                    } else {

                        // getCongress returns -1 on a parse failure, but the flow still goes on to
                        // the user sync with that value stored.
                        id_congress_recien_linkado = getCongress(content);

                        // The connection is checked again before chaining the second request.
                        if (Funciones_aux.NoHayConexion(context)) {

                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                        } else {
                            refrescoUser(id_complex);
                        }

                    }

                } else if (whoIsCalling == 4) {
                    // The "HILO_USERSYNC" entry is removed and the side menu is refreshed on both
                    // the failure and the success path, once no background updates remain and the
                    // template uses a side menu.
                    if (!UtilsLoginAndUpdate.getSuccess(content)) {

                        try {
                                Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                                if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0 && TemplateType.esMenuLateral()) {
                                    Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                                }                    
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Applies the sync data. The refreshes that follow (menu flag, meetme,
                        // schedule texts, requests) happen only for side-menu templates.
                        boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false,false);
                        if (TemplateType.esMenuLateral()) {
                            Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
                            UtilsRefresco.refrescoMeetmeOnResponse(content, context, true);
                            UtilsRefresco.refrescaTextosSchedule(true, content);
                            UtilsRefresco.refrescaTextosRequests(true);
                        }
                        try {
                                Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                                if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0 && TemplateType.esMenuLateral()) {
                                    Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                                }                    
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The welcome popup appears only after a successful user sync, so the
                        // congress id is already stored when the user answers it.
                        popupWelcome();
                    }

                }

        }
    }

    /**
     * Expects a body like {"data":{"congress":42}} and returns 42. The "data" value is turned back
     * into a string and parsed again. Bad JSON or a missing key throws JSONException, which is
     * printed, and -1 is returned.
     */
    public static int getCongress(String content){
        int congress = -1;
        try {
            JSONObject jsoncont = new JSONObject(content);
            JSONObject jsonuser = new JSONObject(jsoncont.get("data").toString());
            congress = jsonuser.getInt("congress");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return congress;
    }

    /**
     * Requests only the user-sync changes made since the stored last-update time, which is sent as
     * a string. net is passed so that the reply arrives in onResponse as whoIsCalling 4.
     */
    public static void refrescoUser(int id_complex_actual){
        long lastupdateusersync = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
        Logger.debugSR1_Full("EVENT", "lastupdate para llamar a userdata :" + lastupdateusersync, "");
        UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex_actual, MenuManager.user_info, String.valueOf(lastupdateusersync),false);

    }

    /**
     * Receives the choice made in a popup. Only the welcome-event popup is handled here, and only
     * option 1 (its single OK button) opens the new event.
     */
    @Override
    public void optionTabButtonAction(String identificador, int option){
        Logger.debugSR1_Full("EVENT", "optionuser: " + identificador+ " OPTION: " + option, "");
        if (identificador.equals(ManagerInterno.TIPO_POUP_WELCOME_EVENT)){
            if (option == 1) alEventoNuevo();
        }
    }

    /**
     * Clears the whole navigation store, then pushes a single entry for module 85 with map=1 and
     * item set to the linked congress id, and shows that module. It needs context to be a
     * FragmentActivity for the cast to succeed.
     */
    public static void alEventoNuevo(){

        // Borramos todo lo que hay en el almacen de navegacion
        Almacen_Navegacion.Limpiar_Array();

        TreeMap<String,String> parametros_tree_catalogo = new TreeMap<String,String>();
        parametros_tree_catalogo.put("map",String.valueOf(1));
        parametros_tree_catalogo.put("item",String.valueOf(id_congress_recien_linkado));

        // The module id is used both for the navigation entry and for the show call and its tag.
        int id_modulo_congress = 85;
        Navegacion navegacion_catalogo = new Navegacion(id_modulo_congress,0,parametros_tree_catalogo);
        Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);
        ManagerInterno.show(id_modulo_congress, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_congress));

    }

    /**
     * Shows an alert with one button keyed "1" labeled with the localized OK text. Its identifier
     * is the one optionTabButtonAction checks, so pressing OK reaches alEventoNuevo. Any exception
     * is swallowed, and then no popup is shown.
     */
    public static void popupWelcome() {
        try {
            final AlertSR1 dialog = new AlertSR1();
            TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
            parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
            dialog.init(context,ManagerInterno.TIPO_POUP_WELCOME_EVENT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_TO_EVENT") , 0,0,parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception d) {

        }
    }

    /**
     * The background step does no work and returns true. The real work is in onPostExecute, which
     * runs on the UI thread, ignores the result, and styles the screen for id_Template 4 or 7.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean success) {


            // Switch de templates. Cada template tendra su conjunto de posibilidades y personalizaciones.
            switch (id_Template) {

                case 4:
                    try {
                        // onPostExecute already runs on the UI thread, so runOnUiThread runs the
                        // block at once instead of queuing it.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {

                                //Actualizamos el logo
                                Gestion_Nav_Bar.HideALLOnlyLeft();
                                Gestion_Nav_Bar.LoadLogoApp();
                                NavegacionMenuManager.setBackTabNuevoManager();

                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception e) {

                    }
                    break;
                // Template 7 does the same navigation-bar setup as template 4, then fills the
                // Parques widgets.
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {

                                //Actualizamos el logo
                                Gestion_Nav_Bar.HideALLOnlyLeft();
                                Gestion_Nav_Bar.LoadLogoApp();
                                NavegacionMenuManager.setBackTabNuevoManager();

                                Cargar_Info_Template_Parques();
                            }
                        });
                    } catch (Exception e) {

                    }
                    break;

            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Always returns true; nothing in this task depends on the value.
            return true;
        }
    }
}
