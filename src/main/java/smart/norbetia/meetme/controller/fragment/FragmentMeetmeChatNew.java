/*
 * Runs one chat conversation screen. onCreateView builds a layout for template 4 or 7, reads the
 * chat id and user list from the last navigation entry, and starts CargandoInfoSegundoPlano. That
 * task loads the participants and stored messages, then calls the template's
 * Cargar_Info_Template_* method. That method styles the input bar, draws every message as a row
 * and starts a Timer that polls the server every PERIODO_CHAT_CALL ms. Poll replies reach
 * onResponse, which stores new messages and redraws. Sending draws the message locally before
 * posting it. All state is static, so onCreateView resets it for each new screen.
 */
package smart.norbetia.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsDates;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.ChatUser;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.meetme.model.MensajeChat;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * Implements TabButtonControl for the nav bar back and next buttons and NetworkInterface so
 * WebServices can deliver replies to onResponse. Because every field is static, only the most
 * recently created instance's state is coherent.
 */
public class FragmentMeetmeChatNew extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl {

    /**
     * Taken from the container in onCreateView; every static helper here uses it instead of
     * getActivity().
     */
    static Context context;
    /**
     * Root returned by CargarTemplate; nulled in onDestroy after its drawables are released.
     */
    static View view = null;
    /**
     * 4 selects the SR1 layout and 7 the Parques layout; Obtener_Fila and Cargar_Filas_Template
     * also branch on 7 for row widths and background.
     */
    static int id_Template = 0;
    /**
     * Holds one child view per drawn message; Cargar_Filas_Template empties and refills it on
     * every redraw.
     */
    static RadioGroup Radio_Group;
    static LinearLayout Layout_Matchings;

    static RelativeLayout Relative_Superior;
    static ScrollView ScrollView_Botones;
    static RelativeLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanel,Layout_FondoPanelMargin;
    static EditText EditText_WriteMessage;
    static TextView TextView_Send;

    /**
     * Parsed from the navigation parameter "users". One entry means a one-to-one chat titled with
     * the partner's name; more than one means a group titled with the conversation name.
     */
    static JSONArray jsonarray_users_chat=null;

    /**
     * Filled by the background task from the user info and sent with every send and poll request;
     * empty until that task runs.
     */
    static String deviceKey="";

    /**
     * Callback passed to each WebServices instance, so replies to sends, polls and refrescoUser
     * all land in this fragment's onResponse.
     */
    public static NetworkInterface net = null;

    public static Chat chat_general;

    public static ChatUser chatuserUnoAUno,mychatuser;

    /**
     * Used as both the first delay and the repeat period of the poll Timer, so the first poll
     * fires 5 s after start and then every 5 s.
     */
    static int PERIODO_CHAT_CALL = 5000;

    /**
     * Created once and never reset to null here, so later screens reuse the same Timer, which
     * reads id_chat_general on each tick.
     */
    static Thread thread_fondo = null;

    /**
     * The TimerTask checks this flag on every tick; false turns each tick into a no-op without
     * cancelling the Timer.
     */
    static boolean hilo_chat_activado=false;

    /**
     * myuiduser is compared with each message's sender to decide whether a row is drawn as the
     * user's own; uiduserUnoAUno is the partner's id, used to find their MeetmeUser.
     */
    static int myuiduser=0,uiduserUnoAUno=0;
    static int id_complex_actual = 0;
    static long id_hilo = 0;


    /**
     * Only when true are avatars drawn for other senders' rows; otherwise those rows keep an empty
     * image view.
     */
    static boolean es_chat_uno_a_uno=false;
    /**
     * True from onCreateView until the first global layout pass after rows are drawn; while true,
     * scrolling to the bottom waits for that pass.
     */
    static boolean by_on_create=false;
    static int num_filas=0;
    /**
     * Layout listener registered by the first redraw; kept so quitaListener can detach it before a
     * new one is added or after it has fired.
     */
    static ViewTreeObserver.OnGlobalLayoutListener listener_scroll_inicial=null;

    /**
     * Messages currently drawn, in row order; reloaded from shared storage and appended to by
     * repintaFilaRecienEnviada.
     */
    static ArrayList <MensajeChat> array_message_chats;

    /**
     * meetmeuserUnoAUno is the partner's entry from the stored matchings; it provides the social
     * image URL and photo id for the partner's avatar.
     */
    static MeetmeUser myMeetmeuser,meetmeuserUnoAUno;

    /**
     * The first view whose avatar ends up with a drawable is kept here, so later rows copy its
     * drawable instead of loading the image again.
     */
    static CacheImageView imageViewMyUser,imageViewUserUnoAUno;

    /**
     * Set from the navigation parameter "id_chat"; keys both shared storage and every web service
     * call.
     */
    public static String id_chat_general;

    /**
     * Returns the id of the chat on screen, or null between onCreateView's reset and the
     * navigation read.
     */
    public static String getIdChat(){
        return id_chat_general;
    }

    /**
     * Lets other code supply the user's own avatar ahead of time; onCreateView clears it again.
     */
    public static void setImageViewMyUser(CacheImageView im){
        imageViewMyUser=im;
    }

    /**
     * When the stored conversation has more messages than are drawn, for example 12 stored while
     * 10 are shown after a pause, the list is reloaded and redrawn. Polling is then restarted.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("onresume", "onresume meetmechat");

        try{
            // Any exception, such as a null context before creation finishes, is swallowed, so
            // resume still reaches hilo_chat_refresco.
            if(array_message_chats!=null&&array_message_chats.size()<FuncionesMeetme.getChatsFromIdShared(id_chat_general, context).size()){
                array_message_chats=FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);
                Cargar_Filas_Template(false);}
        }catch(Exception ex){

        }
        // Has effect only if onPause cleared hilo_chat_activado; otherwise the call is ignored.
        hilo_chat_refresco();
        System.gc();
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.i("on pause","meetmechat");
        // Clearing hilo_chat_activado is what stops the poll requests while the screen is hidden,
        // since each Timer tick checks that flag.
        destruye_hilo_refresco();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases drawables from the whole view tree and drops static view references so the
        // destroyed layout is not held by the static fields.
        try{
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo=null;
            view=null;
            System.gc();
        }catch(Exception ex){

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The nav bar is set up and all static state is reset here because static fields outlive
        // the previous fragment instance. Without the reset, a new chat would show the old
        // partner, avatars and chat id.
        super.onSaveInstanceState(savedInstanceState);

        // Template id comes from the establishment configuration; CargarTemplate returns null or
        // the previous view for any id other than 4 or 7.
        id_Template = TemplateType.getTemplateEstablishment();

        // Built before context is assigned; the builders take their context from the container
        // directly.
        View view = CargarTemplate(container, id_Template);

        context = container.getContext();
        net=this;
        hilo_chat_activado=false;
        imageViewUserUnoAUno=null;
        by_on_create=true;
        num_filas=0;
        imageViewMyUser=null;
        uiduserUnoAUno=0;
        myuiduser=0;

        id_chat_general=null;
        chat_general=null;
        chatuserUnoAUno=null;
        meetmeuserUnoAUno=null;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar_Key("","NAME_USER_NAVBAR_MEETME_CHAT_FONT");
        NavegacionMenuManager.setBackTabNuevoManager();

        try {

            // The last navigation entry carries the chat parameters "id_chat", "myuiduser" and
            // "users". Without an entry, no data is loaded and the screen stays as the empty
            // layout.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                Navegacion current_nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
                id_chat_general = current_nav.Obtener_Parametro("id_chat").toString();
                ManagerInterno.setCurrentIdChatShared(context);
                try {
                    // A missing or non-numeric value leaves myuiduser at 0; the background task
                    // later replaces it with the id kept in shared preferences when that parses.
                    myuiduser = Integer.parseInt(current_nav.Obtener_Parametro("myuiduser").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "users" must be a JSON array string; if parsing fails, the exception skips the
                // background task, so no messages are drawn.
                jsonarray_users_chat = new JSONArray(current_nav.Obtener_Parametro("users").toString());
                Log.i("meetme", "params chat, id: " + id_chat_general + " users: " + jsonarray_users_chat.toString() + " myuiduserattendant:"+myuiduser);
                Gestion_Nav_Bar.ChangeTextNavBar("");
                // Data loading runs off the UI thread; onPostExecute finishes the layout and draws
                // rows.
                new CargandoInfoSegundoPlano().execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsUtils.setScreenAnalytics("Chat", context, true);
        return view;
    }

    @Override
    public void backTabButtonAction() {
        // Pops the navigation stack; failures are ignored so the button never crashes the screen.
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {
        }
    }

    @Override
    public void nextTabButtonAction() {
        // Pushes a navigation entry with id 77 and no parameters, then shows that screen through
        // ManagerInterno with the same id.
        try {
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            Navegacion navegacion = new Navegacion(77, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(77, MenuManager.getMeFragmentManager(), 10, 0,"" + 77);
        } catch (Exception e) {
        }
    }

    @Override
    public void optionTabButtonAction(String identificador,int option) {
    }

	/* ********************************************** **************************************
     * 					TEMPLATES
     * ********************************************** **************************************/

    /* ********************************************** *
	 *  Funcion que carga el template según el tipo
	 *  de template establecido por el cliente
	 * ********************************************** */
    public static View  CargarTemplate(ViewGroup container,int id_Template) {

        // Picks the layout builder by template id and stores its result in the static view.
        // Unknown ids, or a builder exception, return whatever view already held.
        switch (id_Template) {
            case 4:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception ex) {
                }
                break;

            case 7:
                try {
                    view = Cargar_Template_Parques(container);
                } catch (Exception ex) {
                }
                break;

            default:
                break;
        }

        return view;
    }

    /* ********************************************** *
	 *  Funcion que carga el Layout SR1
	 * ********************************************** */
    public static View Cargar_Template_SR1(ViewGroup container) {

        // Builds the SR1 tree: root, then Layout_Fondo, then Relative_Superior, which holds the
        // ScrollView, Layout_Matchings and Radio_Group for rows. Relative_Inferior is pinned to
        // the bottom with the message box and send control. The scroll area's bottom margin equals
        // the input bar height. Example: a device height of 1920 gives altura_abajo 192, so the
        // list ends 192 px above the bottom where the bar sits.
        Context context=container.getContext();

        LinearLayout Layout_root=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // here instead of reaching views beneath the fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        Layout_Fondo=new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int margen=Utils.getTamanioMargenTemplate(context);

        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_root.addView(Layout_Fondo);

        int tamanio_margenes=Utils.getTamanioMargenTemplate(context);

        int i1 = (int) (Utils.getHeightDevice(context)*0.80);
        int altura_abajo = (int) (Utils.getHeightDevice(context)*0.10);

        int i2 = (int) (Utils.getHeightDevice(context)*0.50);

        // MATCHINGS
        Relative_Superior=new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin reserves room for Relative_Inferior so the last message row is not
        // hidden under the input bar.
        lp_Relative_Superior.setMargins(0, 0, 0, altura_abajo);
        Relative_Superior.setLayoutParams(lp_Relative_Superior);

        Layout_Fondo.addView(Relative_Superior);

        ScrollView_Botones=new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
        // The list scrolls programmatically through scrollToBottom; the scroll bar is hidden.
        ScrollView_Botones.setVerticalScrollBarEnabled(false);
        Relative_Superior.addView(ScrollView_Botones);

        Layout_Matchings=new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Matchings.setOrientation(LinearLayout.VERTICAL);
        lp_Layout_Botones.setMargins(margen, 0, margen, 0);

        Layout_Matchings.setLayoutParams(lp_Layout_Botones);

        ScrollView_Botones.addView(Layout_Matchings);

        Radio_Group=new RadioGroup(context);
        RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_radioGroup);

        Layout_Matchings.addView(Radio_Group);

        RelativeLayout Relative_Inferior=new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, altura_abajo);
        lp_Relative_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);

        Layout_Fondo.addView(Relative_Inferior);

        LinearLayout Layout_Enviar=new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Titulo_Subtitulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Enviar.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Enviar.setLayoutParams(lp_Layout_Titulo_Subtitulo);

        Relative_Inferior.addView(Layout_Enviar);

        EditText_WriteMessage  = new EditText(context);
        // The input box takes 80% of the device width and the send control the remaining 20%.
        RelativeLayout.LayoutParams lp_TextView_Titulo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.8), altura_abajo);
        EditText_WriteMessage.setLayoutParams(lp_TextView_Titulo);

        Layout_Enviar.addView(EditText_WriteMessage );
        // Kept invisible until Cargar_Info_Template_SR1 has applied the template images and fonts.
        EditText_WriteMessage.setVisibility(View.INVISIBLE);

        TextView_Send  = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_SubTitulo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.2), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_TextView_SubTitulo.setMargins(0, 0, 0, 0);
        TextView_Send .setLayoutParams(lp_TextView_SubTitulo);

        Layout_Enviar.addView(TextView_Send);

        Relative_Inferior.setScrollContainer(false);

        return Layout_root;

    }


    /* ********************************************** *
	 *  Funcion que carga la información del chat
	 *  en el template SR1
	 * ********************************************** */
    public static void Cargar_Info_Template_SR1() {

        // background = TYPE 2 (IMAGEN), KEY = "BACKGROUND_MEETME_CHAT_IMAGE"
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2, "BACKGROUND_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.90),0,0);

        //EditText_WriteMessage
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,EditText_WriteMessage,5, "BACKGROUND_BOX_WRITE_HERE_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),EditText_WriteMessage.getWidth(),EditText_WriteMessage.getHeight(),0,0,3);
        // Called from onPostExecute after data has loaded. After the background and input box
        // images above, it applies the hint font, wires touch and click handlers, draws all rows
        // and starts polling. Those last two steps come last because rows need array_message_chats
        // and the participants loaded by the task.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Hint("",context,"TEXT_WRITE_HERE_MEETME_CHAT_FONT", "TEXT_WRITE_HERE_MEETME_CHAT_FONT",EditText_WriteMessage, 5, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

        EditText_WriteMessage.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WRITE_MESSAGE"));
        EditText_WriteMessage.setSingleLine(false);
        // Multi-line input with no Enter action, so the Enter key adds a new line instead of
        // submitting; sending happens only through the send control.
        EditText_WriteMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        EditText_WriteMessage.setVisibility(View.VISIBLE);

        // <---- EVENT CLICK EDITTEXTMESSAGE ---->
        EditText_WriteMessage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Scrolls the list to the newest message when the box is touched; returning false
                // lets the EditText still take focus and open the keyboard.
                scrollToBottom();

                return false;

            }
        });

        // TextView_Send
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Send,4, "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0,3);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SEND"),context,"TEXT_SEND_MEETME_CHAT_FONT", TextView_Send,4, Gravity.CENTER, 0,0,0,0);

        // <---- EVENT TOUCH SEND ---->
        TextView_Send.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Shows gray while pressed and restores the template image on release or cancel;
                // returning false leaves the click to the OnClickListener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.GRAY);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Send,4, "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0,3);

                }

                return false;
            }
        });

        // <---- EVENT CLICK SEND ---->
        TextView_Send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no connection, a toast is shown and the typed text stays in the box.
                if (!Funciones_aux.NoHayConexion(context)) {

                    scrollToBottom();

                    // Trimmed text that is empty, such as only spaces, sends nothing.
                    String text_sending=EditText_WriteMessage.getText().toString().trim();

                    if(text_sending!=null&&text_sending.length()>0){

                        // Order matters: the box is cleared and the row is drawn locally first, so
                        // the message appears at once. The network send runs afterwards on its own
                        // thread. A failed send leaves the local row in place.
                        EditText_WriteMessage.setText("");
                        repintaFilaRecienEnviada(text_sending);
                        llamadaSendMessage(text_sending);

                    }

                }
                else {
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        });

        Cargar_Filas_Template(false);

        hilo_chat_refresco();

    }

    /**
     * Posts a message on a new thread because network calls cannot run on the UI thread; the reply
     * arrives in onResponse through net.
     */
    public static void llamadaSendMessage(final String text_envio) {

        Thread loginThread = new Thread() {
            @Override
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    WebServices webservice = new WebServices(MenuManager.getMe(), net,1);
                    webservice.sendMeetmeChat(id_chat_general, text_envio, deviceKey);
                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        };
        loginThread.start();
    }

    /**
     * One poll for the chat's messages, run on a new thread; onResponse handles the reply under
     * caller code 23.
     */
    public static void llamadaRefrescoChatMessages() {

        Thread loginThread = new Thread() {
            @Override
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    WebServices webservice = new WebServices(MenuManager.getMe(), net,1);
                    webservice.getMeetmeChatMessages(id_chat_general, deviceKey);
                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        };
        loginThread.start();
    }

    /* ********************************************** *
     *  Método que se llama al llamado a la API
     * ********************************************** */
    @Override
    public void onResponse(
            final int success, String content,final int whoIsCalling) {

        // Central reply handler for all web calls from this screen. A nonzero success means
        // failure. Code 22 replies only report failure. Code 23 replies are poll results that may
        // add messages. It can run on a background thread, which is why Cargar_Filas_Template
        // posts its work to the UI thread.
        Logger.debugSR1_Full("MEETME","onResponse chatt: "+content,"");

        Logger.debugEntire("onresponse fragment user " + whoIsCalling + " :" + content);

        // Strips a literal trailing "null" from the body, for example "{...}null" becomes "{...}";
        // bodies of 4 characters or fewer are left untouched.
        if(content.length()>4){
            if(content.substring(content.length()-4,content.length()).equals("null")){
                content=content.substring(0,content.length()-4);
            }
        }

        MenuManager.establishment
                .getid_Establishment();

        if (success != 0) {

            // 23: refresco de mensajes del chat
            if (whoIsCalling != 23) {
                if(Clase_Configuracion.Logger_Visble){
                    FuncionesUtils.createToast(
                            context,
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades
                                    .Obtener_String_Key(
                                            context,
                                            "ERROR_SOCIAL_CONNECTION_SERVER"));
                }
            }

        } else if (whoIsCalling == 22) {
            if (!UtilsLoginAndUpdate.getSuccess(content)) {

                FuncionesUtils.createToast(
                        context,
                        MenuManager.getMeFragmentManager(),
                        Utils.getNameComplex(),
                        Funciones_Utilidades
                                .Obtener_String_Key(
                                        context,
                                        "ERROR_SOCIAL_CONNECTION_SERVER"));
            }
        } else if(whoIsCalling==23){

            // A poll reply is processed when it is a non-empty string or reports success;
            // otherwise an error toast appears only when Logger_Visble is set.
            if(Utils.checkStr(content) || UtilsLoginAndUpdate.getSuccess(content)){


                // With new messages, the reply is merged into shared storage, the list is reloaded
                // from storage and all rows are redrawn.
                if(FuncionesMeetme.checkNewMessagesChatById(content,id_chat_general,context, false, MenuManager.getMe())){
                    Logger.debugSR1_Full("MEETME","lista, hay mensaje nuevo","");
                    Log.i("refresca", "lista, hay mensaje nuevo");
                    FuncionesMeetme.updateChatsToSharedReceived(content, id_chat_general, context);
                    array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);
                    Cargar_Filas_Template(false);
                }else{
                    try{
                        // Without new messages in the reply, rows are still redrawn if storage
                        // already holds more than is drawn, for example 12 stored against 10
                        // shown.
                        if(array_message_chats.size()<FuncionesMeetme.getChatsFromIdShared(id_chat_general, context).size()){
                            Logger.debugSR1_Full("MEETME","HAY MENSAJES POR ACTUALIZAR: "+content,"");
                            array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);
                            Cargar_Filas_Template(false);
                        }
                    }catch (Exception ex){}
                }

            }else{

                if (Clase_Configuracion.Logger_Visble) {
                    FuncionesUtils.createToast(
                            context,
                            MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            "hubo un error al salvar los datos");
                }

            }

        }
    }

    public static void refrescoUser(){

        // Requests user-sync data starting from the last stored update time, passed as a string;
        // the reply goes to onResponse through net.
        long lastupdateusersync= FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
        Logger.debugEntire("lastupdate para llamar a userdata :" + lastupdateusersync);
        UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex_actual, MenuManager.user_info, String.valueOf(lastupdateusersync), false);

    }

    /**
     * Rebuilds every row from array_message_chats on the UI thread, because callers include
     * network threads. enviado_estatico is true only for the local echo of a sent message. That
     * case skips marking messages read and refreshing unread counters. Each redraw builds all rows
     * again, so the cost grows with the message count.
     */
    public static void Cargar_Filas_Template(final boolean enviado_estatico) {

        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try{
                    // Emptied first so a redraw never duplicates rows; an exception here, as when
                    // the layout was never built, is ignored.
                    Radio_Group.removeAllViews();
                }catch(Exception ex){}

                try{

                    // Template 7 takes its background from the panel in
                    // Cargar_Info_Template_Parques, so only other templates repaint Layout_Fondo
                    // here.
                    if(7!=id_Template){
                        // background = TYPE 2 (IMAGEN), KEY = "BACKGROUND_MEETME_CHAT_IMAGE"
                        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2, "BACKGROUND_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.9),1,0);
                    }

                    // An empty or null list leaves Radio_Group empty and skips scrolling and read
                    // marking.
                    if(array_message_chats!=null&&array_message_chats.size()>0){

                        int tamano=array_message_chats.size();

                        num_filas=tamano;

                        for(int i=0;i<tamano;i++){

                            View vistafila=Obtener_Fila(context,i,0);

                            // Obtener_Fila returns null when building a row fails; that message is
                            // skipped instead of stopping the redraw.
                            if(vistafila!=null){
                                Radio_Group.addView(vistafila);
                            }

                        }

                        int altura_fila= TemplateType.getTamanioFilasListados(context);

                        Log.i("meetme","meetme alto radiogroup :"+altura_fila+" "+tamano);

                        // On the first redraw the ScrollView has no height yet, so scrolling waits
                        // for the next global layout pass. The listener then scrolls, clears
                        // by_on_create and removes itself, so it fires only once. Later redraws
                        // scroll at once.
                        if(by_on_create){

                            // Any listener left from an earlier redraw is removed first, so only
                            // one is ever registered.
                            quitaListener();
                            ViewTreeObserver vto_2 = Radio_Group.getViewTreeObserver();

                            listener_scroll_inicial=new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {

                                    Log.i("meetme","meetme alto radiogroup2 : en treeobserver "+ScrollView_Botones.getBottom());
                                    scrollToBottom();

                                    by_on_create=false;
                                    quitaListener();
                                }
                            };
                            vto_2.addOnGlobalLayoutListener(listener_scroll_inicial);
                        }
                        else{
                            scrollToBottom();
                        }

                        // Marks the drawn messages read and refreshes unread counters and texts;
                        // the local echo of a just-sent message skips this.
                        if(!enviado_estatico){
                            chatsALeidos();
                            FuncionesMeetme.refreshNumChatsNoLeidos(MenuManager.getMe());
                            UtilsRefresco.refrescaTextosMeetme(false);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one row for the message at item_id. A vertical LinearLayout holds a horizontal
     * content row and a separator line. The user's own messages are laid out as date, text,
     * avatar; others as avatar, text, date. Any exception returns null, which the caller skips.
     */
    public static View Obtener_Fila(Context context,int item_id,int Tipo){

        // variables
        int altura_fila= TemplateType.getTamanioFilasListados(context);
        int ancho_fila= Utils.getWidthDevice(context);

        double factor_ancho_textos=0.65;
        double factor_ancho_mark_der=0.15;

        // Left margin of the date column is 10% of the row height, for example 10 px for a 100 px
        // row.
        int margen_fecha_mark_izq=(int)(altura_fila*0.1);

        // Template 7 rows span the map panel width instead of the device width, with a narrower
        // text column (57%) and wider date column (18%).
        if(id_Template==7){
            ancho_fila= Utils.getWidthPanelMap(context);
            factor_ancho_textos=0.57;
            factor_ancho_mark_der=0.18;
        }

        LinearLayout Layout_fila=null;

        try{

            Layout_fila=new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(lp_Layout_fila);

            LinearLayout Layout_fila_margen=new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);

            // The minimum height excludes the separator so content plus separator equals one row
            // height, for example 98 + 2 = 100 px.
            Layout_fila_margen.setMinimumHeight(altura_fila-Utils.getTamanioSeparador(context));

            Layout_fila.addView(Layout_fila_margen);

            LinearLayout separador=new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_separador = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.getTamanioSeparador(context));
            separador.setLayoutParams(lp_Layout_separador);

            Layout_fila.addView(separador);

            // background = TYPE 2 (IMAGEN), KEY = "SEPARATION_LINE_CHATS_MEETME_CHAT_IMAGE"
            Funciones_Utilidades.Obtener_Image_Template_Plus(context,separador,2, "SEPARATION_LINE_CHATS_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),separador.getWidth(),Utils.getTamanioSeparador(context),0,0,3);

            // item_id must be a valid index into array_message_chats; an out-of-range index ends
            // in the catch and a null row.
            MensajeChat mensajechat=array_message_chats.get(item_id);

            String mensaje=mensajechat.getmessage();
            int mensajeFrom=mensajechat.getmessageFrom();
            long mensajeTs=mensajechat.gettimestamp();

            boolean soy_yo=false;
            ChatUser chatuser_fila=null;
            MeetmeUser meetmeuser_fila=null;

            Log.i("meemte","from: "+mensajeFrom+" id user mio"+myuiduser);

            // A message is "mine" only when its sender id equals myuiduser. Every other sender is
            // drawn as the one-to-one partner, or looked up among the chat users when there is none.
            if(mensajeFrom==myuiduser){
                soy_yo=true;
                // es mio;
                chatuser_fila=mychatuser;
            }else{
                // es de la otra persona
                chatuser_fila=chatuserUnoAUno;
                meetmeuser_fila=meetmeuserUnoAUno;
                // When no one-to-one partner is known, the sender is looked up among the chat's
                // users; if none matches, chatuser_fila stays null and the name lookup below
                // fails, dropping the row.
                if(chatuser_fila==null&&chat_general!=null){
                    for(ChatUser chatuser_aux:chat_general.getUsers()){
                        if(chatuser_aux.getId()==mensajeFrom){
                            chatuser_fila=chatuser_aux;
                            break;
                        }
                    }
                }
            }

            // In template 7, other senders' rows have no left margin before the date column.
            if(id_Template==7&&!soy_yo){
                margen_fecha_mark_izq=0;
            }

            Layout_fila_margen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }});

            CacheImageView imageView_item=new CacheImageView(context);
            // The avatar is a square 80% of the row height with 10% margins, for example 80 px
            // inside a 100 px row.
            LinearLayout.LayoutParams lp_imageView_item = new LinearLayout.LayoutParams((int)(altura_fila*0.8), (int)(altura_fila*0.8));
            lp_imageView_item.setMargins((int)(altura_fila*0.1), (int)(altura_fila*0.1), 0, (int)(altura_fila*0.1));
            imageView_item.setLayoutParams(lp_imageView_item);

            String url_image_social=null;

            // Only the partner's MeetmeUser is known, so a social image URL is looked up for
            // partner rows only.
            if(meetmeuser_fila!=null){

                try{
                    url_image_social=FuncionesMeetme.getImageUrlFromSocial(meetmeuser_fila, null, context);
                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }

            // Own avatar: copy the drawable cached in imageViewMyUser when present; otherwise draw
            // it and cache this view if a drawable is already set.
            if(soy_yo){

                if(imageViewMyUser!=null){
                    Logger.debugSR1_Full("MEETME","--------------------------------YA ESTA EN STATIC:","");
                    imageView_item.setImageDrawable(imageViewMyUser.getDrawable());
                    Logger.debugSR1_Full("MEETME","--------------------------------usa imagen de antes mi:","");

                }else{
                    Logger.debugSR1_Full("MEETME","****************************NO ESTA PINTADA:","");

                    UtilsPhotoUserFb.pintaImButtonUser(imageView_item, CacheUtils.obtieneAnchoImageApi("appthumb"),CacheUtils.obtieneAltoImageApi("appthumb"), 1);

                    if(soy_yo){

                        if(imageViewMyUser==null&&imageView_item.getDrawable()!=null){
                            imageViewMyUser=imageView_item;
                            Logger.debugSR1_Full("MEETME","soy yo mete mi imagen en cache:","");
                        }
                        else{
                            Logger.debugSR1_Full("MEETME","soy yo no mete mi imagen en cache","");
                        }
                    }

                    Logger.debugSR1_Full("MEETME","usa imagen nueva mia","");
                }

            }
            else{

                // Other senders get an avatar only in a one-to-one chat. The sources are tried in
                // this order: the cached partner view, the social image URL, the stored photo id
                // when it is not -1, then the default image.
                if(es_chat_uno_a_uno){

                    if(imageViewUserUnoAUno!=null){
                        Logger.debugSR1_Full("MEETME","--------------------------------YA ESTA EN STATIC imageViewUserUnoAUno:","");
                        imageView_item.setImageDrawable(imageViewUserUnoAUno.getDrawable());
                    }
                    else{
                        if((meetmeuser_fila!=null&&meetmeuser_fila.getPhoto()!=-1)||Utils.checkStr(url_image_social)){

                            if(Utils.checkStr(url_image_social)){
                                Logger.debugSR1_Full("MEETME","imagen social "+url_image_social,"");
                                // Loads the social image into a thumb-sized view of altura_fila
                                // square; the view is cached only if the drawable is already set
                                // when the call returns.
                                imageView_item.setImageByUrl(context, url_image_social, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),altura_fila,altura_fila,0,true, 7, 2, 1,8, 1,false);

                                if(!soy_yo){

                                    if(imageViewUserUnoAUno==null&&imageView_item.getDrawable()!=null){
                                        imageViewUserUnoAUno=imageView_item;
                                        Logger.debugSR1_Full("MEETME","es el  mete mi imagen en cache:","");
                                    }
                                    else{
                                        Logger.debugSR1_Full("MEETME","es el no mete mi imagen en cache","");
                                    }
                                }

                            }

                            else if(meetmeuser_fila.getPhoto()!=-1){

                                imageView_item.setImageById_Mode(context,String.valueOf(meetmeuser_fila.getPhoto()), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_THUMB,context),altura_fila,altura_fila,0,true, 3, 2, 1,8, 1,false);
                                Logger.debugSR1_Full("MEETME", "meetmeuser_fila.getPhoto() != -1********************: " + meetmeuser_fila.getPhoto(), "");

                                if(!soy_yo){

                                    if(imageViewUserUnoAUno==null&&imageView_item.getDrawable()!=null){
                                        imageViewUserUnoAUno=imageView_item;
                                        Logger.debugSR1_Full("MEETME","es el  mete mi imagen en cache:","");
                                    }
                                    else{
                                        Logger.debugSR1_Full("MEETME","es el no mete mi imagen en cache","");
                                    }
                                }

                            }

                            else{
                                Logger.debugSR1_Full("MEETME", "EstablecerImagenDefault 1 ", "");
                                // Default image used when the partner has a MeetmeUser with photo
                                // -1 and no social URL.
                                UtilsImagen.EstablecerImagenDefault(8,imageView_item, context,8, 2, 5, String.valueOf(0));

                                if(!soy_yo){

                                    if(imageViewUserUnoAUno==null&&imageView_item.getDrawable()!=null){
                                        imageViewUserUnoAUno=imageView_item;
                                        Logger.debugSR1_Full("MEETME","es el  mete mi imagen en cache:","");
                                    }
                                    else{
                                        Logger.debugSR1_Full("MEETME","es el no mete mi imagen en cache","");
                                    }
                                }

                            }
                        }else{
                            Logger.debugSR1_Full("MEETME", "EstablecerImagenDefault 2 ", "");
                            // Default image used when there is neither a MeetmeUser with a photo
                            // nor a social URL.
                            UtilsImagen.EstablecerImagenDefault(8,imageView_item, context,8, 2, 5, String.valueOf(0));

                            if(!soy_yo){

                                if(imageViewUserUnoAUno==null&&imageView_item.getDrawable()!=null){
                                    imageViewUserUnoAUno=imageView_item;
                                    Logger.debugSR1_Full("MEETME","es el  mete mi imagen en cache:","");
                                }
                                else{
                                    Logger.debugSR1_Full("MEETME","es el no mete mi imagen en cache","");
                                }
                            }

                        }
                    }
                }

            }

            // nombre del usuario
            TextView textView_item = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(altura_fila*0.5));
            textView_item.setLayoutParams(lp_textView_item);

            TextView textView_item_desc = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_desc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView_item_desc.setLayoutParams(lp_textView_item_desc);

            //layout de los textos superior inferior

            LinearLayout linear_textos = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams((int)(ancho_fila*factor_ancho_textos), LinearLayout.LayoutParams.WRAP_CONTENT);

            linear_textos.setOrientation(LinearLayout.VERTICAL);

            linear_textos.setLayoutParams(lp_Layout_textos);

            linear_textos.addView(textView_item);
            linear_textos.addView(textView_item_desc);

            // Name and message text share a column of factor_ancho_textos times the row width; the
            // name occupies half the row height on a single line.
            Funciones_Utilidades.Pon_Atributos_texto_Full("" + chatuser_fila.getName(), context,"NAME_USER_MEETME_CHAT_FONT", textView_item,4, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

            textView_item.setSingleLine();

            Funciones_Utilidades.Pon_Atributos_texto_Full(mensaje, context, "MESSAGE_MEETME_CHAT_FONT", textView_item_desc,4, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

            // The timestamp is in seconds; appending "000" makes it milliseconds for the date
            // helper, for example 1234 becomes "1234000".
            String fecha= FuncionesAlertas.getStrDate(String.valueOf(mensajeTs)+"000");

            TextView textView_fecha = new TextView(context);
            // The date text is 15% of the row width (18% in template 7) and half the row height.
            LinearLayout.LayoutParams lp_textView_fecha = new LinearLayout.LayoutParams((int)(ancho_fila*factor_ancho_mark_der), (int)(altura_fila*0.5));
            textView_fecha.setLayoutParams(lp_textView_fecha);

            RelativeLayout espaciolayout = new RelativeLayout(context);
            // Empty square of 30% of the row height, placed under the date in the date column.
            RelativeLayout.LayoutParams lp_imageView_mark = new RelativeLayout.LayoutParams((int)(altura_fila*0.3), (int)(altura_fila*0.3));
            lp_imageView_mark.setMargins((int)(altura_fila*0.1), (int)(altura_fila*0.1), (int)(altura_fila*0.1), (int)(altura_fila*0.1));
            espaciolayout.setLayoutParams(lp_imageView_mark);

            Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context,"HOUR_MEETME_CHAT_FONT", textView_fecha,4, Gravity.CENTER, 0, 0, 0, 0);

            textView_fecha.setSingleLine();

            LinearLayout linear_fecha_mark = new LinearLayout(context);
            // The date column is 80% of the row height wide; its left margin is
            // margen_fecha_mark_izq and its top margin 10% of the row height.
            LinearLayout.LayoutParams lp_Layout_fecha_mark = new LinearLayout.LayoutParams((int)(altura_fila*0.8), LinearLayout.LayoutParams.MATCH_PARENT);
            lp_Layout_fecha_mark.setMargins(margen_fecha_mark_izq, (int)(altura_fila*0.1), 0, 0);
            linear_fecha_mark.setOrientation(LinearLayout.VERTICAL);
            linear_fecha_mark.setGravity(Gravity.CENTER);
            linear_fecha_mark.setLayoutParams(lp_Layout_fecha_mark);

            linear_fecha_mark.addView(textView_fecha);
            linear_fecha_mark.addView(espaciolayout);

            // The user's own rows put the avatar last. Its margins move to the right side so it
            // sits against the right edge.
            if(soy_yo){

                Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context,"HOUR_MEETME_CHAT_FONT", textView_fecha,4, Gravity.CENTER, 0, 0, 0, 0);

                Layout_fila_margen.addView(linear_fecha_mark);

                Layout_fila_margen.addView(linear_textos);

                lp_imageView_item.setMargins(0, (int)(altura_fila*0.1), (int)(altura_fila*0.1), (int)(altura_fila*0.1));

                if(soy_yo){

                    if(imageViewMyUser==null&&imageView_item.getDrawable()!=null){
                        imageViewMyUser=imageView_item;
                        Logger.debugSR1_Full("MEETME","---------------+++++++++++++soy yo mete mi imagen en cache ","");
                    }
                    else{
                        Logger.debugSR1_Full("MEETME","---------------+++++++++++++soy yo no mete mi imagen en cache ","");
                    }

                }

                imageView_item.setLayoutParams(lp_imageView_item);

                Layout_fila_margen.addView(imageView_item);
            }
            else{

                // Other senders' rows put the avatar first, then text, then date.
                if(!soy_yo){

                    if(imageViewUserUnoAUno==null&&imageView_item.getDrawable()!=null){
                        imageViewUserUnoAUno=imageView_item;
                        Logger.debugSR1_Full("MEETME","---------------+++++++++++++es el mete mi imagen en cache ","");
                    }
                    else{
                        Logger.debugSR1_Full("MEETME","---------------+++++++++++++es el no mete mi imagen en cache ","");
                    }
                }

                Layout_fila_margen.addView(imageView_item);

                Layout_fila_margen.addView(linear_textos);

                Layout_fila_margen.addView(linear_fecha_mark);
            }

        }catch(Exception ex){
            ex.printStackTrace();
            Layout_fila=null;
        }

        return Layout_fila;
    }

    /**
     * Starts polling at most once per activation. A call while hilo_chat_activado is true does
     * nothing. The first call ever creates thread_fondo, whose run() schedules a Timer with delay
     * and period PERIODO_CHAT_CALL. Later calls find the thread already created and do not
     * schedule another Timer. Setting the flag true again is what makes the existing Timer's ticks
     * send polls once more.
     */
    public static void hilo_chat_refresco(){

        Log.i("meetme","hilo1: "+hilo_chat_activado);

        if(!hilo_chat_activado){

            if(thread_fondo!=null){
                Log.i("meetme","hilo2: "+thread_fondo.isInterrupted()+" "+thread_fondo.isAlive());
            }

            hilo_chat_activado=true;

            if(thread_fondo==null){
                thread_fondo = new Thread(){
                    @Override
                    public void run() {

                        final Timer timer_fondo = new Timer();

                        final TimerTask refresco_url = new TimerTask() {
                            public void run() {

                                if(hilo_chat_activado){
                                    Log.i("refresca", "conversacion");

                                    // Each tick checks connectivity before polling;
                                    // llamadaRefrescoChatMessages checks again inside its own
                                    // thread.
                                    if (!Funciones_aux.NoHayConexion(context)) {
                                        llamadaRefrescoChatMessages();
                                    }

                                }
                            }
                        };
                        timer_fondo.schedule(refresco_url, PERIODO_CHAT_CALL,PERIODO_CHAT_CALL);

                    }
                };

                thread_fondo.start();
            }
            else{

                try{
                    thread_fondo.notifyAll();
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                }

                try{
                    thread_fondo.start();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }

            }

        }

    }

    /**
     * Called from onPause; the flag is what stops further poll requests, since each Timer tick
     * checks it.
     */
    public void destruye_hilo_refresco(){

        hilo_chat_activado=false;
        if (thread_fondo != null) {
            thread_fondo.interrupt();
        }

    }

    /**
     * Loads everything the rows need off the UI thread. doInBackground fills the ids,
     * participants, partner and message list. onPostExecute runs on the UI thread, sets the nav
     * bar title and calls the template's info method, which draws rows and starts polling.
     */
    private class CargandoInfoSegundoPlano extends
            AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
            super();

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {

            try{
                // deviceKey and id_complex_actual are read here and later sent with web calls.
                deviceKey = MenuManager.user_info.getdeviceKey();
                id_complex_actual = MenuManager.establishment.getid_Establishment();
                try {


                    // The Meetme user id kept in shared preferences replaces the navigation value;
                    // if it does not parse, the navigation value remains.
                    int userid_aux=Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(context));

                    myuiduser=userid_aux;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Chats are refreshed into storage before the current chat is read from it.
                FuncionesMeetme.refreshChats(context);

                chat_general=FuncionesMeetme.getChatFromId(id_chat_general,context);

                // Set true before the user-count check, so it is also true when the chat has
                // several users.
                es_chat_uno_a_uno=true;

                // Only a single-entry user list names a partner. The chat user with that id
                // becomes chatuserUnoAUno. Every other chat user is assigned to mychatuser, so the
                // last one in list order wins. Example: users 5 and 9 with partner 5 leave
                // mychatuser as user 9.
                if(jsonarray_users_chat!=null&&jsonarray_users_chat.length()==1){
                    try {
                        es_chat_uno_a_uno=true;
                        int uiduser=jsonarray_users_chat.getInt(0);

                        if(chat_general!=null){

                            ArrayList <ChatUser> userlist=chat_general.getUsers();

                            for(int i=0;i<userlist.size();i++){

                                ChatUser chatuser=userlist.get(i);

                                if(uiduser==chatuser.getId()){
                                    // es el usuario con el que chateo (uno a uno)
                                    chatuserUnoAUno=chatuser;
                                    uiduserUnoAUno=uiduser;
                                }else if(chatuser.getId()==myuiduser){
                                    // soy yo
                                    mychatuser=chatuser;
                                }else{
                                    mychatuser=chatuser;
                                }

                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Matchings are read from shared preferences as a string and parsed into
                // MeetmeUsers, to find the partner's profile data.
                String matchings=Funciones_aux.getVariosElementosShared(context, "meetme_shared_new_manager", "meetme_matchings", "");

                //comprueba los amigos
                ArrayList <MeetmeUser> arr_meetme_users =FuncionesMeetme.getMeetmeUsers(matchings);

                if(arr_meetme_users!=null){

                    for(int i=0;i<arr_meetme_users.size();i++){

                        MeetmeUser meetmeuser_aux=arr_meetme_users.get(i);

                        // uid is parsed as an integer; a non-numeric uid throws, jumps to the
                        // outer catch and leaves the message list empty. With no partner,
                        // uiduserUnoAUno is 0 and a match needs uid 0.
                        if(Integer.parseInt(meetmeuser_aux.getuid())==uiduserUnoAUno){
                            meetmeuserUnoAUno=meetmeuser_aux;
                            break;
                        }

                    }

                }

                // Messages come from shared storage, not from the network; polling adds newer ones
                // later.
                array_message_chats = FuncionesMeetme.getChatsFromIdShared(id_chat_general, context);

            }catch(Exception ex){
                // Any failure still leaves a non-null empty list, so later size checks and
                // repintaFilaRecienEnviada do not hit a null list.
                array_message_chats=new ArrayList<MensajeChat>();
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // These log lines are each wrapped in their own try so a null user array or partner
            // does not stop the title and layout steps below.
            try{
                Log.i("pushes", "en post del chat1: "+jsonarray_users_chat.toString());
            }catch(Exception ex){
                Log.i("pushes", "fallo en post del chat1");
                ex.printStackTrace();
            }

            try{

                try{
                    Log.i("pushes", "en post del chat2: "+chatuserUnoAUno.getId());
                }catch(Exception ex){
                    Log.i("pushes", "fallo en post del chat2");
                    ex.printStackTrace();
                }

                try{
                    Log.i("pushes", "en post del chat3: "+chatuserUnoAUno.getName());
                }catch(Exception ex){
                    Log.i("pushes", "fallo en post del chat3");
                    ex.printStackTrace();
                }

                // Title rules: a single user shows the partner's name, or the app logo if no
                // partner was found. Several users show the conversation name. No user array shows
                // the logo.
                if(jsonarray_users_chat!=null&&jsonarray_users_chat.length()==1){

                    if(chatuserUnoAUno!=null){
                        Log.i("meetme", "titulo " + chatuserUnoAUno.getId() + " " + chatuserUnoAUno.getName());
                        Gestion_Nav_Bar.ChangeTextNavBar_Key(chatuserUnoAUno.getName(), "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
                    }else{
                        Gestion_Nav_Bar.LoadLogoApp();
                    }

                }
                else if(jsonarray_users_chat!=null&&jsonarray_users_chat.length()>1){

                    Gestion_Nav_Bar.ChangeTextNavBar_Key(""+chat_general.getConversationName(),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
                }else{
                    Gestion_Nav_Bar.LoadLogoApp();
                }

                // Dispatches by template id; an exception inside either info method is swallowed,
                // so the screen may stay partly unstyled.
                switch (id_Template) {

                    case 4:
                        try {
                            Cargar_Info_Template_SR1();
                        } catch (Exception ex) {
                        }
                        break;

                    case 7:
                        try {
                            Cargar_Info_Template_Parques();
                        } catch (Exception ex) {
                        }
                        break;

                    default:
                        break;

                }

            }catch(Exception ex){
                ex.printStackTrace();
            }

        }

    }

    /**
     * Writes the drawn messages back to storage under the current chat id, marking them read.
     */
    public static void chatsALeidos(){
        // <---- MARCAR COMO LEIDOS ------>
        FuncionesMeetme.updateChatsToSharedListChats(array_message_chats,id_chat_general,context);

    }

    /**
     * Paints the user's avatar based on the preference "user_photo_or_facebook". "0" uses the
     * Facebook photo, "1" the stored user photo; any other value, including the default "no hay
     * aun", uses the template avatar. The first two also start a circular crop task. The view is
     * hidden first and returned for chaining.
     */
    public static CacheImageView imagenUsuario(CacheImageView ImageView_User){

        String foto_or_face=Funciones_aux.getVariosElementosShared(MenuManager.getMe(), "share_pref_global", "user_photo_or_facebook","no hay aun");

        ImageView_User.setVisibility(View.INVISIBLE);

        Log.i("testin app4","imagen foto desde fuera "+foto_or_face+" ");

        if(foto_or_face.equals("0")){
            //saco imagen store facebook
            Log.i("testin app4","pinta foto face en modifica menu");

            UtilsPhotoUserFb.paint_face_photo(MenuManager.getMe(),ImageView_User);
            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(ImageView_User,true).execute();

        }else if(foto_or_face.equals("1")){//saco imagen store

            UtilsPhotoUserFb.TratamientoDeFotosUser("photo_user",CacheUtils.obtieneAnchoImageApi("webthumb"),CacheUtils.obtieneAltoImageApi("webthumb"),ImageView_User,MenuManager.getMe());
            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(ImageView_User,true).execute();

        }else{
            //saco imagen default else

            Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(),ImageView_User,8, "AVATAR_USER_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"), 0, 5, 1, 4,  "NO_COLOR", 5, false);

        }

        return ImageView_User;
    }

    public static void repintaFilaRecienEnviada(String message){

        // Builds the local copy of a sent message with the user's id and the current time in
        // seconds, matching stored timestamps. array_message_chats must already be non-null.
        MensajeChat mensaje=new MensajeChat(message,myuiduser, "1", "text", (UtilsDates.getCurrentTimestamp()/1000), true, id_chat_general);
        array_message_chats.add(mensaje);

        // true skips marking read and refreshing counters, since the message has only been drawn
        // locally.
        Cargar_Filas_Template(true);

    }

    public static void scrollToBottom(){
        // Asks for a very large y offset so the ScrollView stops at its maximum scroll, showing
        // the newest row.
        ScrollView_Botones.smoothScrollTo(0, 999999999);
    }

    public static void scrollToBottom(int altura){
        ScrollView_Botones.smoothScrollTo(0, altura);
    }

    public static void quitaListener(){

        // Detaches the first-layout scroll listener if it is still registered and forgets it, so
        // it never fires twice.
        ViewTreeObserver vto_2 = Radio_Group.getViewTreeObserver();

        if(listener_scroll_inicial!=null){
            vto_2.removeGlobalOnLayoutListener(listener_scroll_inicial);
            listener_scroll_inicial=null;
        }
    }

    /**
     * Establece el tamaño del scrollview
     */

    public static void setAlturaScroll(){

        // altura_test is fixed at 60% of the device height, so heightDiff is always 40% of it. It
        // exceeds 100 only for heights above 250 px. Example: 1920 gives altura_actual 1152,
        // heightDiff 768, so setSmallScroll(1152 − 384) sets the list area to 768 px.
        int altura_tabs= (int) (Utils.getHeightDevice(context)*0.2);

        int altura_test= (int) (Utils.getHeightDevice(context)*0.6);

        double altura_actual=altura_test;
        int heightDiff = (int) (Utils.getHeightDevice(context)- altura_actual);

        Log.i("testin app",altura_actual+" _ "+Utils.getHeightDevice(context)+" _ "+heightDiff);

        if(heightDiff>100){
            // small

            setSmallScroll((int) altura_actual-altura_tabs);
        }else{
            // lo grande

            setBigScroll();
        }

    }


    /**
     * Sets the list area to 80% of the device height with no bottom margin.
     */
    public static void setBigScroll(){

        Log.i("meetme","big1");

        int altura_arriba= (int) (Utils.getHeightDevice(context)*0.80);

        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,altura_arriba);
        Relative_Superior.setLayoutParams(lp_Relative_Superior);

        Log.i("meetme","big2");

    }

    /**
     * Replaces the list area's layout params with the given height; a missing Relative_Superior is
     * caught and logged.
     */
    public static void setSmallScroll(int altura_arriba){

        Log.i("meetme","small1 "+altura_arriba);

        try{
            RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,altura_arriba);
            Relative_Superior.setLayoutParams(lp_Relative_Superior);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        Log.i("meetme","small2");
    }

    /**
     * Builds the same tree as the SR1 layout, wrapped in two panel LinearLayouts. The outer one
     * has panel margins, the inner one inner panel margins with a doubled bottom. The input box
     * and send control size from the map panel width (80% and 15%) instead of the device width. It
     * also paints the full-screen background.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context context=container.getContext();

        LinearLayout Layout_root=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
        int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
        int height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_FondoPanel=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context),Utils.getTamanioMargenHeightParksPanel(context),Utils.getTamanioMargenWidthParksPanel(context),Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        Layout_FondoPanelMargin=new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel,height_park_margen_panel,width_park_margen_panel,height_park_margen_panel_down);

        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));

        Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo=new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int margen=Utils.getTamanioMargenTemplate(context);

        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_FondoPanelMargin.addView(Layout_Fondo);

        Layout_FondoPanel.addView(Layout_FondoPanelMargin);

        Layout_root.addView(Layout_FondoPanel);

        int tamanio_margenes=Utils.getTamanioMargenTemplate(context);

        int i1 = (int) (Utils.getHeightDevice(context)*0.80);
        int altura_abajo = (int) (Utils.getHeightDevice(context)*0.10);

        int i2 = (int) (Utils.getHeightDevice(context)*0.50);

        // MATCHINGS
        Relative_Superior=new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_Relative_Superior.setMargins(0, 0, 0, altura_abajo);
        Relative_Superior.setLayoutParams(lp_Relative_Superior);

        Layout_Fondo.addView(Relative_Superior);

        ScrollView_Botones=new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
        ScrollView_Botones.setVerticalScrollBarEnabled(false);
        Relative_Superior.addView(ScrollView_Botones);

        Layout_Matchings=new LinearLayout(context);

        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Matchings.setOrientation(LinearLayout.VERTICAL);
        lp_Layout_Botones.setMargins(margen, 0, margen, 0);

        Layout_Matchings.setLayoutParams(lp_Layout_Botones);

        ScrollView_Botones.addView(Layout_Matchings);

        Radio_Group=new RadioGroup(context);
        RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_radioGroup);

        Layout_Matchings.addView(Radio_Group);

        RelativeLayout Relative_Inferior=new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, altura_abajo);
        lp_Relative_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);

        Layout_Fondo.addView(Relative_Inferior);

        LinearLayout Layout_Enviar=new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Titulo_Subtitulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Enviar.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Enviar.setLayoutParams(lp_Layout_Titulo_Subtitulo);

        Relative_Inferior.addView(Layout_Enviar);

        // Example: a panel width of 1000 px gives an 800 px input box and a 150 px send control.
        int ancho_fila=Utils.getWidthPanelMap(context);

        EditText_WriteMessage  = new EditText(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo = new RelativeLayout.LayoutParams((int) (ancho_fila*0.8), altura_abajo);
        EditText_WriteMessage.setLayoutParams(lp_TextView_Titulo);

        Layout_Enviar.addView(EditText_WriteMessage );
        EditText_WriteMessage.setVisibility(View.INVISIBLE);

        TextView_Send  = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_SubTitulo = new RelativeLayout.LayoutParams((int) (ancho_fila*0.15), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_TextView_SubTitulo.setMargins(0, 0, 0, 0);
        TextView_Send .setLayoutParams(lp_TextView_SubTitulo);

        Layout_Enviar.addView(TextView_Send);

        Relative_Inferior.setScrollContainer(false);

        // The full-screen background is painted here because Cargar_Filas_Template does not
        // repaint Layout_Fondo for template 7.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MEETME_PROFILE_IMAGE");

        return Layout_root;

    }

    public static void Cargar_Info_Template_Parques() {

        // Parques counterpart of Cargar_Info_Template_SR1, called from onPostExecute for template
        // 7. It paints the panel background at the map panel size, then applies the same input
        // styling, handlers, row drawing and polling start.
        int ancho_panel= Utils.getWidthPanelMap(context);
        int alto_panel=Utils.getHeightPanelMap(context);

        // background = TYPE 2 (IMAGEN), KEY = "MEETME_PANEL_BACKGROUND_IMAGE"
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MEETME_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), ancho_panel, alto_panel, 0, 0);

        //EditText_WriteMessage
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,EditText_WriteMessage,5, "BACKGROUND_BOX_WRITE_HERE_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),EditText_WriteMessage.getWidth(),EditText_WriteMessage.getHeight(),0,0,3);
        Funciones_Utilidades.Pon_Atributos_texto_Full_Hint("",context,"TEXT_WRITE_HERE_MEETME_CHAT_FONT", "TEXT_WRITE_HERE_MEETME_CHAT_FONT",EditText_WriteMessage, 5, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

        EditText_WriteMessage.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WRITE_MESSAGE"));
        EditText_WriteMessage.setSingleLine(false);
        EditText_WriteMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        EditText_WriteMessage.setVisibility(View.VISIBLE);

        // <---- EVENT CLICK EDITTEXTMESSAGE ---->
        EditText_WriteMessage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Scrolls to the newest message on touch; returning false keeps normal focus and
                // keyboard behavior.
                scrollToBottom();

                return false;

            }
        });

        // TextView_Send
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Send,4, "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),TextView_Send.getWidth(),TextView_Send.getHeight(),0,0,3);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SEND"),context,"TEXT_SEND_MEETME_CHAT_FONT", TextView_Send,4, Gravity.CENTER, 0,0,0,0);

        // <---- EVENT TOUCH SEND ---->
        TextView_Send.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Gray while pressed; on release or cancel the template image is applied again at
                // device size. Returning false lets the click handler run.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.GRAY);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Send,4, "BACKGROUND_BOX_SEND_MEETME_CHAT_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0,3);

                }

                return false;
            }
        });

        // <---- EVENT CLICK SEND ---->
        TextView_Send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same send flow as the SR1 handler: it checks the connection, ignores empty text,
                // clears the box and draws the row locally, then sends in the background.
                if (!Funciones_aux.NoHayConexion(context)) {

                    scrollToBottom();

                    String text_sending=EditText_WriteMessage.getText().toString().trim();

                    if(text_sending!=null&&text_sending.length()>0){

                        EditText_WriteMessage.setText("");
                        repintaFilaRecienEnviada(text_sending);
                        llamadaSendMessage(text_sending);

                    }

                }
                else {
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        });

        // Rows are drawn before polling starts, so the first poll compares against what is already
        // shown.
        Cargar_Filas_Template(false);

        hilo_chat_refresco();

    }

}
