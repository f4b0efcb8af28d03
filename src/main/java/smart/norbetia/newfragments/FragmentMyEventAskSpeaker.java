/*
 * Builds a form for sending a question to a speaker of one event activity: a header image, an
 * instruction text, a swipeable speaker gallery, a text box and a send button. onCreateView reads
 * the event and activity ids from the last navigation entry and starts CargandoInfoSegundoPlano,
 * which gathers that activity's speakers into arr_speakers off the UI thread. When that task ends,
 * Cargar_Info_Template_SR1 fills the empty layout from Cargar_Template_SR1 and starts
 * Pintar_Gallery to build the speaker pager. Paging the gallery updates id_speaker_seleccionado
 * through marcaSpeaker. The send button calls llamadaAsk, and onResponse shows the result and goes
 * back. Many fields are static, so they are shared by every instance of this fragment.
 */
package smart.norbetia.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.elment_interface.UtilsElementInterfaces;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.moduloUserSync.Event;
import smart.norbetia.moduloUserSync.EventActivity;
import smart.norbetia.moduloUserSync.EventSpeaker;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;



public class FragmentMyEventAskSpeaker extends Fragment implements TabButtonControl,FragmentControl, NetworkInterface{

    LinearLayout Layout_Fondo;

    /**
     * Root of the built layout; static, so a later instance sees it until onDestroy sets it to
     * null.
     */
    static View view=null;

    /**
     * Slider sizes are in pixels and are recomputed in each onCreateView from the device size.
     */
    static int altura_vista_slider=0;
    static int altura_slider=0;
    static int margen_vista_slider=0;
    static int anchura_slider_view=0;
    /**
     * Generated id given to the speaker ViewPager; onDestroy and Pintar_Gallery look the pager up
     * by this id on the activity.
     */
    static int Identificador_View_ViewPager_Speakers;

    int id_Template = 0;
    static Bitmap Bitmap_Mask=null;

    ScrollView ScrollView_General;
    RelativeLayout rel_Fondo;
    RelativeLayout rel_FondoArriba;

    /**
     * Context of the container, set in onCreateView and used by the tasks, toasts and the web
     * service.
     */
    static Context context;
    /**
     * Raw speaker entries of the activity, each a JSON string whose "id" names an event speaker.
     */
    static ArrayList<String> arrspeakersactivity;
    /**
     * Speakers of the activity in gallery order; a page position in the pager indexes this list.
     */
    private ArrayList<EventSpeaker> arr_speakers;
    static Event event;
    static EventActivity eventactivity;
    int id_event = -1;
    int idactivity = -1;
    /**
     * Id of the chosen speaker, or -1 while none is chosen; the send button refuses to submit
     * while it is -1.
     */
    int id_speaker_seleccionado=-1;
    /**
     * Listener handed to WebServices so that its reply reaches onResponse; it holds the latest
     * created instance.
     */
    static NetworkInterface net;
    static ArrayList<EventActivity> arr_activities;


    /**
     * Clears the speaker pager and the view tree so the bitmaps can be released; each step sits in
     * its own try so a missing pager does not stop the view cleanup.
     */
    public void onDestroy(){
        super.onDestroy();
        try{
            ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);
            viewPager.destroyDrawingCache();
            viewPager.removeAllViews();
        }catch (Exception e){


        }


        try{
            // The static view is released and then set to null, so a later instance starts without
            // the old tree.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            rel_Fondo = null;

            view = null;
            System.gc();
        }catch (Exception e){


        }



    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The ids and the chosen speaker are reset each time, since the fields outlive a previous
        // view of this fragment.
        super.onSaveInstanceState(savedInstanceState);


        try{
            ScrollView_General = null;
            id_event = -1;
            idactivity = -1;
            id_speaker_seleccionado=-1;
            net = this;

                // Example on a 1080 x 1920 screen: the card height is 1080*0.4*1.4 = 604, the
                // margin 1080*0.04 = 43, the slider height 1920*0.2 = 384 and the card width
                // 1080*0.4 = 432.
                altura_vista_slider = (int) (Utils.getWidthDevice(context)*0.4*1.4);
                margen_vista_slider = (int) (Utils.getWidthDevice(context)*0.4*0.1);
                altura_slider = (int) (Utils.getHeightDevice(context)*0.2);
                anchura_slider_view = (int) (Utils.getWidthDevice(context)*0.4);


            // A new id per view, so the pager lookup finds the pager of this view.
            Identificador_View_ViewPager_Speakers  = Utils.getNumberId();


            id_Template = TemplateType.getTemplateEstablishment();
            arrspeakersactivity = new ArrayList<String>();
            arr_speakers = new ArrayList<EventSpeaker>();


            // Builds only the empty skeleton; the content is added later by
            // Cargar_Info_Template_SR1 once the speakers are loaded.
            view = CargarTemplate(container, id_Template);
            context = container.getContext();

        }catch (Exception e){

        }

        // Both ids come from the last navigation entry as strings; a missing or non-numeric value
        // throws, the task is not started and the form stays empty.
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
                idactivity = Integer.valueOf(nav.Obtener_Parametro("idactivity"));
                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        return view;
    }

    @Override
    public void backTabButtonAction() {
        try{
            // Returns to the previous screen on the navigation stack.
            Almacen_Navegacion.Back_Navegation_View();

        }catch (Exception e){



        }
    }
    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }



    /**
     * Only templates 4 and 7 build a layout, in the same way; for any other id nothing is built
     * and the method returns whatever the static view field already holds.
     */
    public View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                try{
                    // Sets the nav bar for this screen: only the left (back) control shown, the
                    // congress background and an empty title.
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                }catch (Exception e){

                }
                break;
            case 7:
                try{
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                }catch (Exception e){


                }
                break;



        }
        return view;

    }




    /**
     * Builds a root LinearLayout holding a ScrollView, inside it rel_Fondo at 90% of the screen
     * height. rel_Fondo holds rel_FondoArriba, 30% high for the header image, and Layout_Fondo, a
     * vertical column centered horizontally that later receives the form rows.
     */
    public View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty click listener makes the root clickable, so taps on empty areas are consumed by
        // this layout.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // Example: on a 1920 px tall screen the scrolled content is 1728 px high.
        int alto_todo = (int) (Utils.getHeightDevice(context)*0.9);
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_root.addView(ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        rel_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, alto_todo);
        rel_Fondo.setLayoutParams(lp_Layout_Fondo);
        ScrollView_General.addView(rel_Fondo);

        rel_FondoArriba = new RelativeLayout(context);
        int altoimagen= (int) (Utils.getHeightDevice(context) * 0.3);
        RelativeLayout.LayoutParams lp_Layout_Fondo_arriba = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, altoimagen);
        rel_FondoArriba.setLayoutParams(lp_Layout_Fondo_arriba);
        rel_Fondo.addView(rel_FondoArriba);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoLin = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_FondoLin);
        rel_Fondo.addView(Layout_Fondo);

        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        return Layout_root;

    }



    /**
     * Fills Layout_Fondo from top to bottom: the instruction title, the speaker strip, a spacer,
     * the question box, another spacer and the send button. Row heights are shares of the screen
     * height: 20% for the title, the speakers and the box, 10% for the button and 5% for each
     * spacer. Text rows are 80% of the screen width. It must run on the UI thread after
     * arr_speakers is filled, since it passes that list to the gallery and picks its first entry.
     */
    public void Cargar_Info_Template_SR1() {
        // Loads the main background image into rel_Fondo, sized to the full screen.
        Funciones_Utilidades.Obtener_Image_Template(context, rel_Fondo, 1, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        try {
            Gestion_Nav_Bar.LoadLogoApp();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        int altoimagen= (int) (Utils.getHeightDevice(context) * 0.3);
        int altoboton=  (int) (Utils.getHeightDevice(context) * 0.1);
        int altoframe=  (int) (Utils.getHeightDevice(context) * 0.05);
        int ancho_texto=(int)(Utils.getWidthDevice(context)*0.8);
        int altoedit=  (int) (Utils.getHeightDevice(context) * 0.2);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba, 1, "SURVEY_HEADER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), Utils.getWidthDevice(context), altoimagen, 0, 0, 3);

        int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);




        int altotexto= (int) (Utils.getHeightDevice(context) * 0.2);
        int altospeakers= (int) (Utils.getHeightDevice(context) * 0.2);

        TextView TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ancho_texto, altotexto);
        TextView_Titulo_Item.setGravity(Gravity.CENTER);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Layout_Fondo.addView(TextView_Titulo_Item);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON"), context, "SURVEY_ASK_TITLE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, margen_textos);
        // The title is cut to three lines with an ellipsis so it keeps inside its fixed height.
        TextView_Titulo_Item.setMaxLines(3);
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout contenedorspeakers = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_TextView_edit = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), altospeakers);
        contenedorspeakers.setLayoutParams(lp_TextView_edit);
        Layout_Fondo.addView(contenedorspeakers);
        int posicionmedia=0;
        // The gallery is built in the background and added to contenedorspeakers when ready; the
        // rest of the form is laid out without waiting for it.
        new Pintar_Gallery(contenedorspeakers).execute(arr_speakers);


        FrameLayout fm2 = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm2 = new RelativeLayout.LayoutParams(ancho_texto, altoframe);
        fm2.setLayoutParams(lp_TextView_fm2);
        Layout_Fondo.addView(fm2);

        // Final so that the click listener can read the typed question.
        final EditText TextView_edit = new EditText(context);
        LinearLayout.LayoutParams lp_TextView_edit2 = new LinearLayout.LayoutParams(ancho_texto, altoedit);
        TextView_edit.setGravity(Gravity.CENTER);
        TextView_edit.setLayoutParams(lp_TextView_edit2);
        Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "SURVEY_WRITE_TEXT_FONT", TextView_edit, 5, Gravity.TOP | Gravity.LEFT, margen_textos, margen_textos, margen_textos, margen_textos);
        TextView_edit.setBackgroundResource(R.drawable.fondo_edittext);
        Layout_Fondo.addView(TextView_edit);


        FrameLayout fm = new FrameLayout(context);
        RelativeLayout.LayoutParams lp_TextView_fm = new RelativeLayout.LayoutParams(ancho_texto, altoframe);
        fm.setLayoutParams(lp_TextView_fm);
        Layout_Fondo.addView(fm);

        final TextView TextView_boton = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_BOTON = new RelativeLayout.LayoutParams(ancho_texto, altoboton);
        TextView_boton.setLayoutParams(lp_TextView_BOTON);
        Layout_Fondo.addView(TextView_boton);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SEND"), context, "SURVEY_QUESTION_SUBMIT_BUTTON_FONT", TextView_boton, 4, Gravity.CENTER, margen_textos, margen_textos, margen_textos, margen_textos);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), TextView_boton, 4, "SURVEY_QUESTION_SUBMIT_BUTTON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()), ancho_texto, altoboton, 0, 0, 3);


        // Preselects the speaker at position 0, matching the page the pager shows first; with no
        // speakers the id stays -1.
        id_speaker_seleccionado=-1;
        marcaSpeaker(posicionmedia);

        TextView_boton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               // The checks run in order: the text must pass checkStrNoEspacios, then a speaker
               // must be chosen, then a connection must exist; each failing check shows its own
               // toast and nothing is sent.
               String texto= TextView_edit.getText().toString();
                if (Utils.checkStrNoEspacios(texto)) {
                    if(id_speaker_seleccionado!=-1){
                        if (!Funciones_aux.NoHayConexion(context)) {
                            llamadaAsk(id_event,idactivity,texto,id_speaker_seleccionado);
                        } else {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                        }
                    }else{
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_SELECT_SPEAKER"));
                    }


                }else{
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));

                }
            }

            });
    }


    /**
     * Sends the question with the event, activity and speaker ids through WebServices; the reply
     * arrives at onResponse through net. Errors while sending are only printed.
     */
    public void llamadaAsk(int MyEvent, int activity, String question, int speaker) {
        try {



            WebServices webservice = new WebServices(context, net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
            webservice.askSpeakerEvent(MyEvent,activity,question,speaker);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a vertical, centered container of the given size and margins and loads the template
     * image named by key into it as a separator line.
     */
    public static View getLineSeparation(int ancho, int alto, int margen_lateral, int margen_vertical, String key) {
        LinearLayout Layout_Container_SeparationLine = new LinearLayout(MenuManager.getMe());
        LayoutParams lp_Layout_Container_SeparationLine = new LayoutParams(ancho, alto);
        // The side margin is used for left and right, the vertical margin for top and bottom.
        lp_Layout_Container_SeparationLine.setMargins(margen_lateral, margen_vertical, margen_lateral, margen_vertical);
        Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
        Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2, key, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA,MenuManager.getMe()), ancho, alto,0,0 );

        return Layout_Container_SeparationLine;


    }


    /**
     * A success value other than 0 is shown as a connection error. Otherwise only caller code 67
     * is handled: getSuccess decides between an error toast and a confirmation toast followed by
     * going back one screen. Any other caller code is ignored.
     */
    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        Logger.debugSR1_Full("EVENT","onresponse askspeaker " +whoIsCalling+" :"+content,"");

        // Strip a trailing "null" from the response body
        if (content.length() > 4) {
            // Example: "{...}null" becomes "{...}"; a body of exactly "null" has length 4 and is
            // kept.
            if (content.substring((content.length() - 4), content.length()).equals("null")) {
                content = content.substring(0, (content.length() - 4));
            }
        }



        if(success!=0){
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CONNECTION"));
        }else{
            switch (whoIsCalling) {

                case 67:
                    boolean status=UtilsLoginAndUpdate.getSuccess(content);
                    if (!status) {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CONNECTION"));
                    } else {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_QUESTION_SUBMITTED_SUCCESSFULLY"));
                        try {
                            // Going back closes the form once the question is accepted, so it
                            // cannot be sent twice from the same screen.
                            Almacen_Navegacion.Back_Navegation_View();

                        } catch (Exception e) {
                        }

                    }
                    break;

            }
        }

    }




    /**
     * Maps a pager position to a speaker id through arr_speakers. With an empty or null list the
     * id is left as it was; a position out of range throws, which is caught, and the previous id
     * is kept.
     */
    public void marcaSpeaker(int posicion){
        try {

            if(arr_speakers!=null && arr_speakers.size()>0){
                id_speaker_seleccionado = arr_speakers.get(posicion).getId();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("SPEAKER", "posicion " + posicion + " id_speaker_seleccionado " + id_speaker_seleccionado);



    }


    /**
     * Builds the speaker pager in doInBackground from the list passed to execute, then adds it to
     * the given container and listens for page changes.
     */
    private class Pintar_Gallery extends AsyncTask<ArrayList< EventSpeaker>, Void, View> {
        LinearLayout contenedorspeakers;
        public Pintar_Gallery(LinearLayout contenedorspeakers_aux) {
            contenedorspeakers=contenedorspeakers_aux;

        }

        @Override
        protected void onPreExecute() {


        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(final View view) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void run() {
                    // The pager must be in the window before findViewById can find it by
                    // Identificador_View_ViewPager_Speakers.
                    contenedorspeakers.addView(view);

                    try {
                        ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);

                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                Logger.debugSR1_Basic("SPEAKER", "posicion " + position);

                                try {
                                    // The gallery view's tag holds JSON that the repaint helper
                                    // uses to highlight the selected speaker's card; if the tag is
                                    // missing or not JSON, the exception skips both the selection
                                    // and the repaint.
                                    JSONObject jsonRelacionesIds = new JSONObject(view.getTag().toString());
                                    // Page positions follow arr_speakers order, since the gallery
                                    // was built from that list.
                                    marcaSpeaker(position);
                                    UtilsElementInterfaces.repinta_fondo_speaker_seleccionado(position, jsonRelacionesIds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });


                    } catch (Exception e) {

                    }


                }
            });

        }

        @Override
        protected View doInBackground(ArrayList<EventSpeaker>... array) {
            // Builds the pager view with the shared slider height and margin, the full screen
            // width and the generated pager id.
            View view = UtilsElementInterfaces.ViewGallerySpeakers(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider, array[0], margen_vista_slider, Identificador_View_ViewPager_Speakers);
            return view;
        }

    }



    /**
     * Loads the event and its activity and filters the event speakers down to those listed for the
     * activity, then calls Cargar_Info_Template_SR1 for templates 4 and 7.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean variab) {
            // For template ids other than 4 and 7 the form content is never filled.
            switch (id_Template) {
                case 4:
                    try {
                        // The filtering runnables were queued on the UI thread before this result
                        // was delivered, so arr_speakers is filled when this runs.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });

                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });

                    } catch (Exception e) {
                    }
                    break;

            }

        }

        @Override
        protected Boolean doInBackground(Integer... time) {
            try {
                // The event comes from the synced user data by id; a missing event or activity
                // throws here, which is caught below, leaving arr_speakers empty.
                event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
                eventactivity=event.getActivityById(idactivity);
                Logger.debugSR1_Basic("SPEAKER","NAMEACTIV "+eventactivity.getname());
                 arrspeakersactivity=eventactivity.getSpeakers();
                final ArrayList< EventSpeaker> arr_speakers_total=event.getSpeakers();

                final JSONArray jsonarr_ids_speakers = new JSONArray();
                for(int i=0;i<arrspeakersactivity.size();i++){
                    try {
                        // Example: the entry {"id":"12"} adds "12" to the list of ids; an entry
                        // that fails to parse is skipped and the rest are still read.
                        JSONObject arrEventsActivity = new JSONObject(arrspeakersactivity.get(i));
                        String id_speaker = arrEventsActivity.getString("id");
                        jsonarr_ids_speakers.put(id_speaker);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                // Keep only the event speakers that belong to this activity; the list is filled on the UI thread
                for(int i=0;i<arr_speakers_total.size();i++){
                    // Copied to a final local so the runnable can read the loop index.
                    final int pos=i;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            for(int p=0;p<jsonarr_ids_speakers.length();p++){
                                try{
                                    // Ids are compared as strings, so speaker 12 matches "12"; if
                                    // an id appears twice in the activity list, the speaker is
                                    // added twice.
                                    if(  jsonarr_ids_speakers.get(p).equals(String.valueOf(arr_speakers_total.get(pos).getId()))){
                                        arr_speakers.add(arr_speakers_total.get(pos));
                                    }

                                }catch (Exception e){

                                }

                            }

                        }
                    });


                }



            } catch (Exception e) {

            }

            // Returns true even after an error, so the form is always built, with whatever
            // speakers were gathered.
            return true;



        }
    }

}
