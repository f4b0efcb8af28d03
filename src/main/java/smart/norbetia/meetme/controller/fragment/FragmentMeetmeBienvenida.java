/*
 * Builds the Meet Me welcome screen in code, picking one of two layouts from the establishment's
 * template id, and shows how many matching users were found. onCreateView reads the template id
 * and calls loadTemplate, which first builds the view tree into the fields and then fills it with
 * images, fonts and localized texts. The SR1 layout also starts a network request on a new thread.
 * Its response is stored in shared preferences, read back by a task that counts the users, and
 * that task fades the count panel in. Both layouts end with a start button that either asks a
 * non-client to log in or opens the Meet Me fragment.
 */
package smart.norbetia.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.test.AsyncTask;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FragmentMeetmeBienvenida extends Fragment implements TabButtonControl, FragmentControl{
	/**
	 * Button container that both template builders create. The matching info method then adds the
	 * start button to it, so the builder must run first.
	 */
	private LinearLayout layoutBotones;
	/**
	 * Main image of both templates. The SR1 info method also reads its width and height to size
	 * the background download.
	 */
	private CacheImageView cacheImageViewPrincipal;
    /**
     * Full-screen background image, created only by the SR1 builder.
     */
    private CacheImageView cacheImageViewBackground;
	private View view = null;
    /**
     * Template id copied from TemplateType in onCreateView. loadTemplate switches on it: 4 gives
     * SR1, 7 gives parks, and 2 or any other value gives no view.
     */
    private int idTemplate = 0;

    /**
     * textViewUsersHotel gets the user count from the async task, and textViewDescriptionHotel
     * gets its label. Only the SR1 builder creates the hotel and city views.
     */
    private TextView textViewTitulo, textViewUsersCity, textViewDescriptionCity, textViewUsersHotel, textViewDescriptionHotel;
    /**
     * Outer panel of the parks template. loadTemplateInfoParques draws the panel background image
     * into it.
     */
    private LinearLayout layoutFondoPanel;
    private LinearLayout layoutFondo;


	public FragmentMeetmeBienvenida(){
	}

    /**
     * Builds a fresh task each time it is called. onResponse calls it after saving the server
     * response, so the task always reads the latest saved value.
     */
    private AsyncTask<Void, Void, Void> generateTaskUsers(){
        return new AsyncTask<Void, Void, Void>(){
            String users;
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Reads back the raw response that onResponse saved under this preference file
                    // and key. The default is empty when nothing has been stored.
                    String matchings = Funciones_aux.getVariosElementosShared(FragmentMeetmeBienvenida.this.getActivity(), "meetme_shared_new_manager", "meetme_matchings", "");
                    ArrayList<MeetmeUser> usersArray = FuncionesMeetme.getMeetmeUsers(matchings);
                    // The count is kept as a string so it can go straight into the text view. If
                    // parsing throws, the catch leaves users null and onPostExecute shows nothing.
                    users = String.valueOf(usersArray.size());
                }
                catch (Exception e){}

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Acts only when the count was computed, so a failed parse leaves the hotel panel
                // at alpha 0.
                if(users!=null){
                    Funciones_Utilidades.Pon_Atributos_texto_Full(users, FragmentMeetmeBienvenida.this.getActivity(), "NUMBER_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT", textViewUsersHotel, 4, Gravity.CENTER, 3, 0, 3, 0);
                    // The parent is layoutUsersHotel, which the SR1 builder set to alpha 0. Fading
                    // the parent reveals the count and its label together.
                    final View parent = ((View) textViewUsersHotel.getParent());
                    Animation animationHierarchy = new Animation() {

                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // interpolatedTime runs from 0 to 1, so alpha goes from fully
                            // transparent to opaque. With the 1000 ms duration, the alpha is 0.5
                            // after about half a second.
                            parent.setAlpha(interpolatedTime);
                        }
                    };
                    animationHierarchy.setDuration(1000);
                    parent.startAnimation(animationHierarchy);
                }
            }
        };
    }

    /**
     * The request runs on a new Thread rather than the caller's thread. net is handed to
     * WebServices as the callback interface together with the value 1.
     */
    private void llamadaGetMeetmeUsers(final String deviceKey, final NetworkInterface net) {
        Thread login_thread = new Thread() {
            @Override
            public void run() {
                boolean hayConexion = Funciones_aux.NoHayConexion(MenuManager.getMe()); //Metodo para comprobar si hay conexion

                // The request is sent only when NoHayConexion returns false. Otherwise a
                // NO_CONNECTION toast is shown and no request is made.
                if(!hayConexion){
                    WebServices webservice = new WebServices(MenuManager.getMe(), net, 1);
                    webservice.getMeetmeUsers(deviceKey);
                } else{
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        };
        login_thread.start();
    }

    /**
     * Handles the getMeetmeUsers response. Success is judged by UtilsLoginAndUpdate.getSuccess on
     * the response body.
     */
    private NetworkInterface net = new NetworkInterface() {

        @Override
        public void onResponse(int success, String serverResponse, int whoIsCalling) {
            if (!UtilsLoginAndUpdate.getSuccess(serverResponse)) {
                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
            } else {
                // The response must be written before the task runs, because the task reads it
                // from this same preference key rather than receiving it as an argument.
                Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), "meetme_shared_new_manager", "meetme_matchings", serverResponse, 0);
                generateTaskUsers().execute();
            }
        }
    };



	@Override
	 public void onDestroy() {
	 super.onDestroy();
		// Releases the drawables of the whole built view tree, then asks the VM for a garbage
		// collection. view is the tree that loadTemplate returned in onCreateView.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		System.gc();
	 }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // idTemplate must be set before loadTemplate, which switches on it.
        idTemplate = TemplateType.getTemplateEstablishment();
        view = loadTemplate(container);
        // After the view is built, the nav bar is reduced to its left control, titled with the
        // localized MEET_ME string, and its back button is set up.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"));
        NavegacionMenuManager.setBackTabNuevoManager();
        return view;
    }

    @Override
    public void backTabButtonAction() {
        // The back tab returns to the previous view recorded in Almacen_Navegacion.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {}
    @Override
    public void optionTabButtonAction(String identificador, int option) {}

    /**
     * For each supported id, the view is built before its info method runs, since the info methods
     * fill the fields that the builder just created. Id 2 and unlisted ids skip both steps and
     * return null.
     */
    public View loadTemplate(ViewGroup container) {
        View view = null;
        switch (idTemplate) {
            case 4:
                view = loadTemplateSR1(container);
                loadTemplateInfoSR1();
                break;
            case 7:
                view = loadTemplateParques(container);
                loadTemplateInfoParques();
                break;
            case 2:
                view = null;
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Builds the SR1 layout as a full-screen FrameLayout with three children. The background image
     * is at the back, the vertical content column is in front of it, and the button strip is
     * anchored to the bottom.
     */
    public View loadTemplateSR1(ViewGroup container){

        int width100 = Utils.getWidthDevice(getActivity());
        int height100 = Utils.getHeightDevice(getActivity());
        Context context = container.getContext();
        //Layout_root
        FrameLayout layoutRoot = new FrameLayout(context);
        LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutRoot.setLayoutParams(paramsRoot);
        layoutRoot.setBackgroundColor(Color.WHITE);

        //background
        cacheImageViewBackground = new CacheImageView(context);
        FrameLayout.LayoutParams paramsBackground = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cacheImageViewBackground.setLayoutParams(paramsBackground);
        layoutRoot.addView(cacheImageViewBackground);

        //Layout_Fondo
        layoutFondo = new LinearLayout(context);
        FrameLayout.LayoutParams paramsFondo = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(paramsFondo);
        layoutRoot.addView(layoutFondo);

        LinearLayout layoutTituloSubtitulo = new LinearLayout(context);
        LinearLayout.LayoutParams paramsTituloSubtitulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutTituloSubtitulo.setOrientation(LinearLayout.VERTICAL);
        layoutTituloSubtitulo.setLayoutParams(paramsTituloSubtitulo);
        layoutFondo.addView(layoutTituloSubtitulo);


        cacheImageViewPrincipal = new CacheImageView(context);
        // The logo is 60% of the device width and 30% of its height. On a 1080x1920 screen that is
        // 648x576 px, centred horizontally.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int)(width100*0.6), (int)(height100*0.3));
        paramsImage.gravity = Gravity.CENTER_HORIZONTAL;
        cacheImageViewPrincipal.setLayoutParams(paramsImage);
        layoutTituloSubtitulo.addView(cacheImageViewPrincipal);

        //texto titulo
        textViewTitulo = new TextView(context);
        RelativeLayout.LayoutParams paramsTitulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewTitulo.setLayoutParams(paramsTitulo);
        layoutTituloSubtitulo.addView(textViewTitulo);

        LinearLayout layoutUsersCity = createTransparentBlackView();
        // The city panel keeps its slot in the column but is never shown, because INVISIBLE still
        // takes up layout space.
        layoutUsersCity.setVisibility(View.INVISIBLE);

        textViewUsersCity = new TextView(context);
        textViewDescriptionCity = new TextView(context);
        LinearLayout.LayoutParams paramsDescriptionCity = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textViewDescriptionCity.setLayoutParams(paramsDescriptionCity);
        layoutUsersCity.addView(textViewUsersCity);
        layoutUsersCity.addView(textViewDescriptionCity);


        LinearLayout layoutUsersHotel = createTransparentBlackView();

        textViewUsersHotel = new TextView(context);
        textViewDescriptionHotel = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textViewDescriptionHotel.setLayoutParams(params);
        // The hotel panel starts fully transparent, and the user-count task fades it in once the
        // count is known.
        layoutUsersHotel.setAlpha(0f);
        layoutUsersHotel.addView(textViewUsersHotel);
        layoutUsersHotel.addView(textViewDescriptionHotel);

        layoutTituloSubtitulo.addView(layoutUsersCity);
        layoutTituloSubtitulo.addView(layoutUsersHotel);




        // The button strip is 10% of the device height, for example 192 px on a 1920 px tall
        // screen. Gravity BOTTOM places it over the lower edge of the frame.
        int heightLayoutBotones = (int) (Utils.getHeightDevice(context)*0.1);

        layoutBotones = new LinearLayout(context);
        FrameLayout.LayoutParams paramsLayoutBotones = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightLayoutBotones);
        paramsLayoutBotones.gravity = Gravity.BOTTOM;
        layoutBotones.setOrientation(LinearLayout.VERTICAL);
        layoutBotones.setLayoutParams(paramsLayoutBotones);
        layoutBotones.setGravity(Gravity.CENTER);
        layoutRoot.addView(layoutBotones);

        return layoutRoot;
    }


    /**
     * Creates a horizontal, vertically centred panel with a semi-transparent black fill.
     * 0x99000000 is ARGB with alpha 0x99, about 60% opacity.
     */
    private LinearLayout createTransparentBlackView() {
        Context context = getActivity();
            int width100 = Utils.getWidthDevice(context);
            int height100 = Utils.getHeightDevice(context);
            LinearLayout ll = new LinearLayout(context);
            ll.setGravity(Gravity.CENTER_VERTICAL);

            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setBackgroundColor(0x99000000);
            // The panel is 70% of the device width by 12% of its height, with 2.5% of the height
            // as top and bottom margin. On 1080x1920 that gives 756x230 px with 48 px margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(width100*0.7), (int)(height100*0.12));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int)(height100*0.025);
            params.bottomMargin = (int)(height100*0.025);
            ll.setLayoutParams(params);
            return ll;
    }

    /**
     * Fills the SR1 views with the background image, the logo, the title text and the hotel label.
     * It then starts the user request and finally adds the start button.
     */
    public void loadTemplateInfoSR1(){
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), cacheImageViewBackground, 8, "BACKGROUND_MEETMEV2_INTRO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), cacheImageViewPrincipal.getWidth(), cacheImageViewPrincipal.getHeight(), 0, 0, 2);
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), cacheImageViewPrincipal, 8, "LOGO_MEETMEV2_INTRO_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), cacheImageViewPrincipal.getWidth(), cacheImageViewPrincipal.getHeight(), 0, 0, 3);

        int marginDescription = 10;
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DESCRIPTION_MEETMEV2_INTRO_TEXT"), getActivity(), "DESCRIPTION_MEETMEV2_INTRO_FONT", textViewTitulo, 4, Gravity.CENTER, marginDescription, 0, marginDescription, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED_USERS_IN_HOTEL"), getActivity(), "USERS_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT", textViewDescriptionHotel, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 3, 0);

		// The request's response ends in the task that writes textViewUsersHotel, so this call
		// must come after the SR1 builder has created that view.
		llamadaGetMeetmeUsers(MenuManager.user_info.getdeviceKey(), net);

        // -1 equals LayoutParams.MATCH_PARENT, so the button fills the full height of the 10%
        // strip.
        layoutBotones.addView(getButton(-1));
    }

    /**
     * buttonSize is used as a LayoutParams height: SR1 passes -1 (MATCH_PARENT) and parks passes a
     * pixel value. The same value is also passed as the height for the button's background image.
     */
    public View getButton(int buttonSize){

        TextView textViewButton = new TextView(getActivity());
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,buttonSize);
        textViewButton.setLayoutParams(paramsButton);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "START_BUTTON_MEETMEV2_INTRO_TEXT"), getActivity(), "START_BUTTON_MEETMEV2_INTRO_FONT", textViewButton, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), textViewButton, 4, "BACKGROUND_ENTER_BUTTON_MEETME_WELCOME_PAGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), LinearLayout.LayoutParams.MATCH_PARENT, buttonSize, 0, 0, 3);

        textViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The client check runs at click time rather than when the button is built, so a
                // login made after the screen opened is taken into account.
                boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

                //Si no esta logeado devolvemos el login si no mostramos fragment meetme
                if(!isUser){
                    try{
                        AlertSR1 dialog = new AlertSR1();

                        // A TreeMap keeps the keys sorted, so the options stay in the order "1"
                        // (YES) then "2" (NO).
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                        // The dialog message is two localized strings joined by a single space.
                        String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                        dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_MEETME, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }
                    catch (Exception e) {}
                }else{
                    int fragmento_meetme = 78;
                    // Clients go straight to menu fragment 78 through Almacen_Navegacion.
                    Almacen_Navegacion.muestraFragmentMenu(fragmento_meetme, MenuManager.getMe());
                }
            }
        });

        return textViewButton;
    }

    /**
     * Builds the parks layout as nested vertical panels. The outer panel gets the template
     * margins, an inner panel adds the panel-inside margins with its own bottom value, and
     * layoutFondo holds the centred column.
     */
    public View loadTemplateParques(ViewGroup container) {
        Context context = container.getContext();

        // Layout principal
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // Setting a listener makes the root clickable, so taps on its empty areas are consumed
        // here and do nothing.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        int width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
        int height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
        int height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        //Layout_Fondo_panel
        this.layoutFondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        this.layoutFondoPanel.setLayoutParams(lp_Layout_FondoPanel);
        this.layoutFondoPanel.setOrientation(LinearLayout.VERTICAL);


        //Layout_Fondo_panel margenes
        LinearLayout layoutFondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The inner margins use the width value on both sides and the height value on top. The
        // bottom uses the separate value from getMargenHeightDoubleBottomParksPanelInside.
        lp_Layout_FondoPanelMargins.setMargins(width_park_margen_panel, height_park_margen_panel, width_park_margen_panel, height_park_margen_panel_down);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));

        layoutFondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        layoutFondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        //LinearLayout LayoutFondo
        this.layoutFondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.layoutFondo.setOrientation(LinearLayout.VERTICAL);
        this.layoutFondo.setLayoutParams(lp_Layout_Fondo);
        layoutFondoPanelMargin.addView(this.layoutFondo);

        this.layoutFondoPanel.addView(layoutFondoPanelMargin);

        Layout_root.addView(this.layoutFondoPanel);

        int margenes = Utils.getTamanioMargenTemplate(context);
        // The button strip height is the template margin plus one list-row height from
        // TemplateType.
        int layout_botones = margenes + TemplateType.getTamanioFilasListados(context);

        LinearLayout layoutTituloSubtitulo = new LinearLayout(context);
        LinearLayout.LayoutParams paramsTituloSubtitulo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutTituloSubtitulo.setOrientation(LinearLayout.VERTICAL);
        layoutTituloSubtitulo.setLayoutParams(paramsTituloSubtitulo);

        this.layoutFondo.addView(layoutTituloSubtitulo);
        layoutTituloSubtitulo.setGravity(Gravity.CENTER);

        //Imagen principal
        int ancho_imagen = Utils.getWidthPanelMap(context) - (width_park_margen_panel * 2);

        this.cacheImageViewPrincipal = new CacheImageView(context);
        LinearLayout.LayoutParams lp_Layout_Image = new LinearLayout.LayoutParams(ancho_imagen, (int)(Utils.getHeightDevice(context)*0.3));
        this.cacheImageViewPrincipal.setLayoutParams(lp_Layout_Image);
        layoutTituloSubtitulo.addView(this.cacheImageViewPrincipal);

        this.textViewTitulo = new TextView(context);
        // The title gets a fixed 15% of the device height instead of wrapping its text as in SR1.
        RelativeLayout.LayoutParams lp_TextView_Titulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.15));
        this.textViewTitulo.setLayoutParams(lp_TextView_Titulo);
        layoutTituloSubtitulo.addView(this.textViewTitulo);

        layoutBotones = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayoutBotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layout_botones);
        layoutBotones.setOrientation(LinearLayout.VERTICAL);
        layoutBotones.setLayoutParams(paramsLayoutBotones);
        layoutTituloSubtitulo.addView(layoutBotones);

        // The welcome background image is drawn across the whole screen by the side-menu manager,
        // not inside this fragment's view.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MEET_ME_WELCOME_PAGE_IMAGE");

        return Layout_root;
    }

    /**
     * Fills the parks views: a panel background sized to the map panel dimensions, then the main
     * image, the title text and the start button.
     */
    public void loadTemplateInfoParques(){

        int ancho_panel = Utils.getWidthPanelMap(getActivity());
        int alto_panel = Utils.getHeightPanelMap(getActivity());
        Funciones_Utilidades.Obtener_Image_Template(getActivity(), layoutFondoPanel, 2, "MEETME_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), ancho_panel, alto_panel, 0, 0);

        // The percentage-based template margin is used as the title's left and right text margin.
        int margen = Utils.getTamanioMargenTemplatePorcent(getActivity());

        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), cacheImageViewPrincipal, 8, "IMAGE_MEETME_WELCOME_PAGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), cacheImageViewPrincipal.getWidth(), cacheImageViewPrincipal.getHeight(), 0, 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PRIMARY_MESSAGE_MEETME_INTRO"), getActivity(), "PRIMARY_MESSAGE_MEETME_WELCOME_PAGE_FONT", textViewTitulo, 4, Gravity.CENTER, margen, 0, margen, 0);

        // The button is 10% of the device height, for example 192 px on a 1920 px tall screen.
        // This value is passed to getButton as both its layout height and its image height.
        int alto_boton = (int) (Utils.getHeightDevice(getActivity())*0.1);
        layoutBotones.addView(getButton(alto_boton));
    }
}
