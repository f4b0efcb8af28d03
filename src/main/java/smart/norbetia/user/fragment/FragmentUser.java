/*
 * Builds the user screen for the establishment's template id. Template 4 creates a scrolling
 * container in loadTemplateSR1, and loadInfoSR1 then fills it with sections of rows. Template 7
 * returns an empty view while loadInfoParques swaps the top navigation entry and shows another
 * screen. Any other id yields a null view. The fragment also serves as the network callback: the
 * static net field holds the last instance whose view was created, the static cerrarSesion sends
 * the logout request through it, and onResponse handles the replies for caller ids 33 and 4. Row
 * ids are kept in fields so the refresh methods can rebuild single rows.
 */
package smart.norbetia.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.TreeMap;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.push.Gestion_Push;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.views.View_User;
import smart.norbetia.webservices.WebServices;

public class FragmentUser extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl {


    /**
     * Static and shared by all instances, it is null until the first onCreateView runs and then
     * points to the latest instance. cerrarSesion and the user sync request in onResponse both
     * pass it as their callback.
     */
    private static NetworkInterface net=null;

    /**
     * Created only by loadTemplateSR1 and filled by loadInfoSR1, so it stays unset for the other
     * templates.
     */
    private LinearLayout layoutFondo;

    /**
     * Each field holds the id given to a row built in loadInfoSR1, and -1 means no id has been
     * assigned. The refresh methods do nothing while their id is -1.
     */
    private int idFilaMyShedule = -1, idFilaInbox=-1, idFilaRequest=-1, idFilaMeetme=-1, idFilaLanguage =-1, idFilaNotifications=-1;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        // The ids are reset on every view creation, so a template that builds no rows leaves them
        // at -1 instead of keeping ids from an earlier build.
        idFilaMyShedule = -1; idFilaInbox=-1; idFilaRequest=-1; idFilaMeetme=-1; idFilaLanguage =-1; idFilaNotifications=-1;

        int idTemplate = TemplateType.getTemplateEstablishment();


        // This is null unless the template is 4 or 7.
        View view = loadTemplate(idTemplate);

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        Gestion_Nav_Bar.LoadImagenLeftNavBar();



        // The instance is stored in the static field so that the static cerrarSesion can route the
        // logout reply to this fragment.
        net = (NetworkInterface) FragmentUser.this;
        // Screen 60 is also the id passed to ManagerInterno.show after a successful response for
        // caller 4, which reopens this screen.
        ManagerInterno.setCurrentView(60);


        AnalyticsUtils.setScreenAnalytics("User Screen", getActivity(), true);

        return view;
    }


    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();


    }

    @Override
    public void nextTabButtonAction() {

    }



    /**
     * Each case builds the container first and fills it afterwards, because loadInfoSR1 appends
     * into the layoutFondo that loadTemplateSR1 creates. Case 2 and unknown ids return null.
     */
    private View loadTemplate(int idTemplate){
        View view = null;

        switch (idTemplate){
            case 4:
                view  = this.loadTemplateSR1();
                this.loadInfoSR1();
                break;
            case 7:
                view = this.loadTemplateParques();
                this.loadInfoParques();
                break;
            case 2:

                break;
            default:
                break;
        }



        return view;
    }






    /**
     * The hierarchy is root LinearLayout, then a ScrollView, then the vertical layoutFondo, which
     * holds the rows so that a long list can scroll.
     */
    private View loadTemplateSR1(){



        Context context = getActivity();



        LinearLayout layoutRoot = new LinearLayout(context);
        LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutRoot.setLayoutParams(paramsRoot);

        // consume clicks so they don't reach the views underneath
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        ScrollView scrollViewGeneral = new ScrollView(context);
        FrameLayout.LayoutParams paramsScrollView = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollViewGeneral.setLayoutParams(paramsScrollView);


        layoutFondo = new LinearLayout(context);
        LinearLayout.LayoutParams paramsFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);


        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        // The minimum height is 90% of the device height, truncated: a 1920 px tall device gives
        // 1728 px. This matches the height requested for the background image below.
        layoutFondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));
        layoutFondo.setLayoutParams(paramsFondo);



		// The user page background image is requested into layoutFondo, sized to the device width
		// by the same 90% height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),
				layoutFondo, 2,
				"MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,MenuManager.getMe()),
				Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9),
				0,0);




        scrollViewGeneral.addView(layoutFondo);
        layoutRoot.addView(scrollViewGeneral);

        return layoutRoot;
    }



    /**
     * The root stays empty and only absorbs clicks, because the content of this template is shown
     * by loadInfoParques as a separate screen.
     */
    private View loadTemplateParques(){

        Context context = getActivity();

        LinearLayout layoutRoot = new LinearLayout(context);
        LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutRoot.setLayoutParams(paramsRoot);

        // consume clicks so they don't reach the views underneath
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });



        return layoutRoot;
    }

    /**
     * The last navigation entry is dropped, or the store is cleared when it holds a single entry.
     * A Navegacion with empty parameters is then pushed and screen 110 is shown, so the new entry
     * takes the place of the last one instead of stacking on top. Any exception is printed and
     * swallowed, which leaves only the empty root on screen.
     */
    private void loadInfoParques(){


        try{

            if(Almacen_Navegacion.tieneSoloUnElemento())
                Almacen_Navegacion.Limpiar_Array();
            else
                Almacen_Navegacion.Eliminar_Ultimo_Elemento();

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

            Navegacion navegacion = new Navegacion(156,0,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);

            ManagerInterno.show(110,
                    MenuManager.getMeFragmentManager(),
                    10,
                    0, String.valueOf(110)
            );

        }catch(Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Every height is derived from the device width. At 1080 px the header is 308, section headers
     * 135, body rows 144 and the button 270. Rows are appended in a fixed order: the activity
     * section, the profile and social networks sections for clients, the settings section, the
     * notifications toggle, and the action button.
     */
    private void loadInfoSR1(){

        int altoViewCabecera =  (int) (Utils.getWidthDevice(getActivity())/3.5);
        int altoViewSeccionCabecera = Utils.getWidthDevice(getActivity())/8;
        int altoViewSeccionBody = (int) (Utils.getWidthDevice(getActivity())/7.5);
        int altoViewButton = Utils.getWidthDevice(getActivity())/4;



        // Ids are drawn for all eight rows up front, whether or not a row is added later. Ids for
        // profile and networks stay local, because no refresh method targets them.
        idFilaMyShedule = Utils.getNumberId();
        idFilaInbox=Utils.getNumberId();
        idFilaRequest=Utils.getNumberId();
        idFilaMeetme=Utils.getNumberId();
        idFilaLanguage =Utils.getNumberId();
        idFilaNotifications=Utils.getNumberId();
        int idFilaProfile=Utils.getNumberId();
        int idFilaNetworks=Utils.getNumberId();


        layoutFondo.addView(View_User.getView_Cabecera_Photo_User(getActivity(), altoViewCabecera, true));




        layoutFondo.addView(View_User.getView_Cabecera_Seccion(getActivity(), altoViewSeccionCabecera,
                Funciones_Utilidades.Obtener_String_Key(getActivity(), "USER_ACTIVITY")));

        // Schedule (kind 0) and inbox (kind 1) are always shown. The rows that follow depend on
        // whether modules 49 and 24 are active.
        layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 0,
                true, idFilaMyShedule, false, true));

        layoutFondo.addView(View_User.getView_File_Seccion_Activity( getActivity(), altoViewSeccionBody, 1,
                true, idFilaInbox, false, true));



        if(Funciones_Utilidades.GetActiveModule(49, MenuManager.getMe()))
            layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 6,
                    true,idFilaRequest, false, true));



        if(Funciones_Utilidades.GetActiveModule(24, MenuManager.getMe())){
            layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 2,
                    false, idFilaMeetme, false, true));
        }


        // The profile section, and inside it the social networks section when module 53 is active,
        // is added only when the user is a client of this complex.
        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

        if(isUser){
            layoutFondo.addView(View_User.getView_Cabecera_Seccion(getActivity(), altoViewSeccionCabecera,
                    Funciones_Utilidades.Obtener_String_Key(getActivity(), "MY_PROFILE")));

            layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 3,
                    false, idFilaProfile, false, true));




            if (Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())){
            layoutFondo.addView(View_User.getView_Cabecera_Seccion(getActivity(), altoViewSeccionCabecera,
                    Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_NETWORKS")));

            layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 4,
                    false, idFilaNetworks, false, true));
            }
        }

        layoutFondo.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), altoViewSeccionCabecera,Funciones_Utilidades.Obtener_String_Key(getActivity(), "SETTINGS")));

        // The language row (kind 7) is the only row built with its last flag set to false.
        layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 7,
                true, idFilaLanguage, false, false));


        // The checkbox starts from the stored notifications setting, and its listener writes each
        // change straight back through Gestion_Push.
        if (!Clase_Configuracion.PanelNotificacionesCadado) {

            layoutFondo.addView(View_User.getViewWithCheckbox(getActivity(),
                    Funciones_Utilidades.Obtener_String_Key(getActivity(), "RECEIVE_NOTIFICATIONS"),
                    altoViewSeccionBody,
                    true,Gestion_Push.getShowNotifications(getActivity()),
                    new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            Gestion_Push.setShowNotifications(getActivity(),isChecked);

                        }
                    }));
        }


        layoutFondo.addView(View_User.getView_Button_Acction(getActivity(), altoViewButton));

    }


    @Override
    public void onResponse(int response, String strResponse, int whoIsCalling) {
        Logger.debugSR1_Full("LOGTAG","ONRESPONSE****************************: "+whoIsCalling+" "+response+" :"+strResponse,"");
        Logger.debugSR1_Basic("testin app","response 0");
        // A trailing "null" is stripped from the response: "{...}null" becomes "{...}". The length
        // must exceed 4, so a response that is exactly "null" is left as is.
        if (null != strResponse && strResponse.length() > 4 && strResponse.substring(strResponse.length() - 4, strResponse.length()).equals("null"))
            strResponse = strResponse.substring(0, strResponse.length() - 4);



        final int id_complex = MenuManager.establishment.getid_Establishment();
        User_Info userInfo;



        // A non-zero response code always ends in the connection error message, whatever the
        // caller. Callers other than 33 and 4 are ignored.
        if(0!=response){
            Logger.debugSR1_Basic("testin app","response 1");
            FuncionesUtils.createToast(getActivity(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
        }else if(whoIsCalling == 33){

            // On success, the user node is parsed and the credentials are rewritten. The user JSON
            // is then saved under "user_node_shared" and reloaded into MenuManager. Finally the
            // user sync data is cleared from memory and from storage before a fresh user sync is
            // requested.
            if (!UtilsLoginAndUpdate.getSuccess(strResponse)){
                Logger.debugSR1_Basic("testin app","response 2");
                FuncionesUtils.createToast(getActivity(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
            }else{
                FuncionesNodes.getUserInfoNode(getActivity(),strResponse);
                userInfo = Funciones_Utilidades.Obtener_Info_User(getActivity());
                // Any exception while rewriting the credentials is printed, and the user info
                // keeps its previous credentials.
                try {
                    String metecred = UtilsLogin.borraCredenciales(getActivity(), id_complex, userInfo).toString();
                    if (metecred != null){
                        userInfo.setUserCredentials(metecred);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String userinfoStr = userInfo.getjson_user_original();
                FuncionesNodes.saveSharedUnique(getActivity(), "user_node_shared", userinfoStr);
                MenuManager.setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(MenuManager.getMe()));
                if(TemplateType.esMenuLateral())
                    Clase_Gestion_Menu_Lateral.UpdateMenuLateral();


                FuncionesUserSync.clearUserSyncNode(); //borramos el usersync node
                FuncionesNodes.deleteSharedUnique(MenuManager.getMe(), "user_sync_node_shared");

                // The static net is passed as the callback, so the sync reply goes to the most
                // recently created FragmentUser.
                UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(),net,id_complex,userInfo,String.valueOf(0),false);
            }
        }else if(whoIsCalling == 4){
            // On success, the sync data is applied and the disconnection alerts are cleared. The
            // LOGGED_OUT_OK message is shown, respoke is disconnected, and the schedule and menu
            // texts are refreshed before screen 60 is shown with an empty bundle. Any exception
            // shows the connection error message instead.
            try {




                if (!UtilsLoginAndUpdate.getSuccess(strResponse)){
                    FuncionesUtils.createToast(getActivity(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
                }else{
                    UtilsLoginAndUpdate.respuestaUserSync(getActivity(),strResponse,id_complex,1,false,true);
                    FuncionesAlertas.borraAlertasDesconexion(getActivity());
                    FuncionesUtils.createToast(getActivity(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGGED_OUT_OK"));
                    Funciones_Respoke_Intermedias.disconnect_respoke();

                    UtilsSchedule.refreshScheduleUpdates(getActivity());
                    UtilsRefresco.actualizaTextosMenuLateralOnUiThread();
                    Bundle bundle = new Bundle();
                    ManagerInterno.show(60,
                            getActivity().getSupportFragmentManager(),
                            1,
                            0,
                            String.valueOf(60),
                            bundle);

                }
            } catch (Exception e) {
                e.printStackTrace();
                FuncionesUtils.createToast(getActivity(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"));
            }

        }
    }


    @Override
    public void optionTabButtonAction(String tipoPup, int idOpcion) {

        // The only action is for the change-complex popup, where option 1 switches complex. Every
        // other popup and option is ignored.
        if(tipoPup.equals(ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_VIEW_USER)){
            switch(idOpcion){
                case 1:
                    MenuManager.cambiaComplex();
                    break;
                default:
                    break;
            }
        }

    }




    /**
     * Rebuilds the request row in place by calling the same builder with its refresh flag (sixth
     * argument) set to true, the stored id and the same body height as loadInfoSR1. The returned
     * view is not used. Exceptions are printed and swallowed.
     */
    public void refrescaTextRequestUser(){
        try {
            int altoViewSeccionBody =  (int) (Utils.getWidthDevice(getActivity())/7.5);
            if(idFilaRequest != -1){
                View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 6,
                        true, idFilaRequest, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like refrescaTextRequestUser but for the inbox row (kind 1). It does nothing until
     * loadInfoSR1 has assigned idFilaInbox.
     */
    public void refrescaTextInboxUser(){
        try {
            int altoViewSeccionBody =  (int) (Utils.getWidthDevice(getActivity())/7.5);
            if(idFilaInbox != -1){
                View_User.getView_File_Seccion_Activity(getActivity(), altoViewSeccionBody, 1,
                        true, idFilaInbox, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a logout for the device key to the current establishment, with net as the callback.
     * net is null if no FragmentUser view has been created yet.
     */
    public static void cerrarSesion(){

        WebServices webservice = new WebServices(MenuManager.getMe(),net,String.valueOf(MenuManager.establishment.getid_Establishment()),1);
        webservice.logoutUser(MenuManager.user_info.getdeviceKey());

    }

}
