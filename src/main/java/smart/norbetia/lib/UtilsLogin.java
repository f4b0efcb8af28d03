/*
 * Starts the login work for a hotel and lets callers wait for it to finish. iniLlamadas stores the
 * credentials in static fields and adds a tag to one shared synchronized list for each job it
 * starts. It then runs each job (complex data, login by type, user info) on its own thread, and
 * each job ends in a WebServices request. esperaHilos, esperaHilosProgress and esperaHilosImageBar
 * poll that list on the caller's thread until it is empty or holds a single null; the progress
 * variants advance shared static counters on the UI thread as they go. iniLlamadas must run before
 * any wait, because it creates the list. The remaining helpers build per-complex credential JSON,
 * run the park auto-login, write a one-line diagnostic string and pick a display name.
 */
package smart.norbetia.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataFacebook;
import smart.norbetia.meetme.model.UserSocialNetworkDataGoogle;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.modulos.Clase_TravelsWith;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Establishments;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class UtilsLogin
{
    /**
     * Login type codes, compared in LoginNewManager with the integer parsed from its type string.
     * TYPE_LOGIN_PASSWORD (2) has no branch of its own, so it reaches the final room/password
     * branch together with every other unmatched number.
     */
    public static final int TYPE_LOGIN_AUTOLOGIN     = 1;
    public static final int TYPE_LOGIN_PASSWORD      = 2;
    public static final int TYPE_LOGIN_PMS           = 3;
    public static final int TYPE_LOGIN_DEEPLINKING   = 4;

    /**
     * Tags kept in arrlist_hilos_background while a job runs. iniLlamadas adds HILO_HOTEL,
     * HILO_LOGIN and HILO_USERSYNC, and the progress waits look for HILO_HOTEL to decide how fast
     * the bar moves.
     */
    public static final String HILO_LOGIN      = "HILO_LOGIN";
    public static final String HILO_HOTEL      = "HILO_HOTEL";
    public static final String HILO_IMAGEUSER  = "HILO_IMAGEUSER";
    public static final String HILO_TEMPLATES  = "HILO_TEMPLATES";
    public static final String HILO_IMAGENES_MENU = "HILO_IMAGENES_MENU";
    public static final String HILO_THUMBS = "HILO_THUMBS";
    public static final String HILO_OVERLAYS = "HILO_OVERLAYS";
    public static final String HILO_USERSYNC = "HILO_USERSYNC";

    // Worker threads add and remove their tags at the same time: the list is synchronized.
    public static java.util.List<String> arrlist_hilos_background;

    /** A new, empty list of background tags, safe for the worker threads that share it. */
    public static java.util.List<String> nuevaListaHilos() {
        return java.util.Collections.synchronizedList(new ArrayList<String>());
    }
    /**
     * Set when a job finds no connection, either before it starts or inside its thread.
     * iniLlamadas resets it to false, and esperaHilos stops waiting as soon as it reads true.
     */
    public static boolean error_conexion_importante = false;


    /**
     * Copied from the iniLlamadas arguments and read later by LoginNewManager on the login thread.
     * A second iniLlamadas call made before that thread reads them replaces the values the first
     * login sends.
     */
    public static String name_user_param="";
    public static String room_pass="";
    public static String checkin_pass="";
    public static String checkout_pass="";


    /**
     * Poll interval in milliseconds for esperaHilos.
     */
    static final int SLEEP_TIME_HILOS = 500;
    /**
     * Percentage shown by esperaHilosProgress and tracked by esperaHilosImageBar. The loop thread
     * resets it and runnables on the UI thread raise it, and it can pass 100. progreso_restante is
     * the share left when the hotel job ends.
     */
    static int progreso=0;
    static int progreso_restante=0;

    User_Info userinfo;

    /*PROGRESSBAR*/
    static ProgressBar progress;
    /**
     * Kept in static fields so that the UI-thread runnables posted by esperaHilosProgress can
     * reach the label and its text.
     */
    static String str_loading;
    static TextView TextView_Cargando;
    /**
     * Tick interval of the progress loops and the pause after they end, both in milliseconds.
     */
    static final int SLEEP_TIME_HILOS_PROGRESS = 150;
    static final int SLEEP_TIME_HILOS_PROGRESS_FIN = 200;
    /**
     * hotel_bajando records whether HILO_HOTEL was in the list on the current tick, and
     * hotel_bajando_anterior records the previous tick. A change from true to false marks the tick
     * on which the hotel job finished.
     */
    static boolean hotel_bajando=false;
    static boolean hotel_bajando_anterior=false;

    /**
     * Reset to 0 at the start and end of each progress wait. While another caller holds it above
     * zero, every tick adds fraccion_progreso_imagenes + 1 to progreso.
     */
    public static int numero_imagenes=0;
    static int fraccion_progreso_imagenes=0;

    /**
     * Runs up to three jobs, chosen by hace_hotel, hace_login and hace_user, each on a new thread.
     * The connection is checked once here and again inside each thread, and either failure sets
     * error_conexion_importante. The call returns as soon as the threads are started, without
     * waiting for them.
     */
    public static void iniLlamadas(final NetworkInterface net, final Context cont, final int id_hotel, final int threads_o_background, final String name_user_param_aux,
                                   final String room_pass_aux, boolean hace_hotel, boolean hace_login, final String checkin_pass_aux, final String checkout_pass_aux,
                                   final String type_login, final String lastUpdate, boolean hace_user)
    {
        // A new list is created on every call, so a wait that follows sees only the tags of this
        // call's jobs.
        arrlist_hilos_background = nuevaListaHilos();

        error_conexion_importante = false;

        name_user_param = name_user_param_aux;
        room_pass = room_pass_aux;
        checkin_pass = checkin_pass_aux;
        checkout_pass= checkout_pass_aux;


        // When Funciones_aux.NoHayConexion reports no connection, no thread starts and only the
        // error flag is set. esperaHilos called next then returns on its first check.
        if(!Funciones_aux.NoHayConexion(cont))
        {
            if(hace_hotel) {
                // The tag is added on the calling thread before start(), so a wait begun right
                // after this call cannot find the list empty before the job registers.
                arrlist_hilos_background.add(HILO_HOTEL);
                Thread loginThread = new Thread() {
                    @Override
                    public void run() {
                        // The connection can drop between the outer check and the moment this
                        // thread runs. In that case the job removes its own tag and sets the error
                        // flag instead of calling the service.
                        if (!Funciones_aux.NoHayConexion(cont)) {
                            getHotelNewManager(net, cont, id_hotel, threads_o_background, lastUpdate);
                        } else {
                            // Hilos que comprueban en su condicion de salida, si ha habido error
                            arrlist_hilos_background.remove(HILO_HOTEL);
                            error_conexion_importante = true;
                        }
                    }
                };
                loginThread.start();        // Lanzamos las llamadas al ws del hotel
            }

            if(hace_login) {
                arrlist_hilos_background.add(HILO_LOGIN);
                Thread loginThread2 = new Thread() {
                    @Override
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(cont)) {
                            // type_login must be a decimal string such as "3", because
                            // LoginNewManager parses it with Integer.parseInt.
                            LoginNewManager(net, cont, id_hotel, threads_o_background, type_login);
                        } else {
                            // Hilos que comprueban en su condicion de salida, si ha habido error
                            arrlist_hilos_background.remove(HILO_LOGIN);
                            error_conexion_importante = true;
                        }
                    }
                };
                loginThread2.start();        // Lanzamos las llamadas al ws de login
            }

            if(hace_user) {
                arrlist_hilos_background.add(HILO_USERSYNC);
                Thread loginThread2 = new Thread()
                {
                    @Override
                    public void run()
                    {
                        if (!Funciones_aux.NoHayConexion(cont))
                        {
                            refrescoUserSyncLoginFirstTime(net, cont, id_hotel, threads_o_background, type_login);
                        }
                        else {
                            // Hilos que comprueban en su condicion de salida, si ha habido error
                            arrlist_hilos_background.remove(HILO_USERSYNC);
                            error_conexion_importante = true;
                        }
                    }
                };
                loginThread2.start();        // Lanzamos las llamadas al ws de usuario
            }
        } else error_conexion_importante = true;
    }

    // Funcion devuelve TRUE si ha habido un error de conexion en los hilos que compruebas en su condicion de salida de bucle (pe hoteles y login)
    public static boolean checkErrorConexion() {
        return error_conexion_importante;
    }





    // Estos metodos preparan el set de parametros deseados y terminan haciendo las llamadas al
    //  metodo genérico existente en la clase WebServices

    public static void getHotelNewManager(final NetworkInterface net, Context cont, int id_hotel, int threads_o_background, String lastUpdate)
    {

        // Chooses the callback target: net when non-null, otherwise the context itself. With a
        // null net, cont must implement NetworkInterface or the cast throws ClassCastException.
        NetworkInterface fragm;
        if (net != null)
            fragm = net;
        else fragm = (NetworkInterface) cont;


        // Here the hotel id goes to the WebServices constructor as a string, and getComplex
        // receives only lastUpdate.
        WebServices webservice = new WebServices(cont, fragm, String.valueOf(id_hotel), threads_o_background);
        webservice.getComplex(lastUpdate);

    }

    public static void LoginNewManager(final NetworkInterface net, Context cont, int id_hotel, int threads_o_background, String type_authentication_actual)
    {

        NetworkInterface fragm;
        if (net != null)
            fragm = net;
        else fragm = (NetworkInterface) cont;

        // A non-numeric type makes parseInt throw NumberFormatException before any request is
        // made.
        int type_authentication_actual_int = Integer.parseInt(type_authentication_actual);


        Logger.debugSR1_Full("AUTHENTICATOR","PMS_TYPE (UtilsLogin): "+type_authentication_actual_int,"");
        Logger.debugSR1_Full("AUTHENTICATOR","type_authentication_actual_int type_authentication_actual_int type_authentication_actual_int ;"+type_authentication_actual_int,"");


        // Autologin needs both stored dates to pass Utils.checkStr. For example, type 1 with an
        // empty checkout fails the next two tests (3 and 4) and ends in the final
        // loginRoomPassword branch.
        if(type_authentication_actual_int == TYPE_LOGIN_AUTOLOGIN && Utils.checkStr(checkin_pass) && Utils.checkStr(checkout_pass)){

            WebServices webservice = new WebServices(cont, fragm, String.valueOf(id_hotel), threads_o_background);
            webservice.autologin(UtilsLogin.room_pass, UtilsLogin.name_user_param, UtilsLogin.checkin_pass, UtilsLogin.checkout_pass);
        }
        else if(type_authentication_actual_int == TYPE_LOGIN_PMS){
            try {
                JSONObject objeto = new JSONObject(name_user_param);

                // comprueba si es una session
                if(objeto.getString("type").equals("session")) {
                    Logger.debugSR1_Full("AUTHENTICATOR","TIPO SESSION: ","");


                    // "name" and "userId" are optional. When they are missing, their inner catches
                    // leave the defaults "" and -1 in place and the session request still goes
                    // out.
                    String completeName = "";
                    int userId = -1;
                    try {
                        completeName = objeto.getString("name");
                    } catch(Exception e){
                    }
                    try {
                        userId = objeto.getInt("userId");
                    } catch(Exception e){
                    }

                    // This WebServices constructor takes no hotel id string, so id_hotel is passed
                    // to the request call itself.
                    WebServices webservice = new WebServices(cont, net, threads_o_background);

                    String devicekey = Funciones.getDeviceKeyFunction(cont);

                    webservice.getPMS_SessionPMS(
                            UtilsLogin.room_pass, UtilsLogin.checkin_pass, UtilsLogin.checkout_pass,
                            devicekey, objeto.getString("token"),
                            completeName, userId, id_hotel);
                } else {

                    Logger.debugSR1_Full("AUTHENTICATOR","TIPO NORMAL___: ","");


                    //CASO NORMAL
                    WebServices webservice = new WebServices(cont, net, threads_o_background);

                    String devicekey = Funciones.getDeviceKeyFunction(cont);
                    Logger.debugEntire("devicekey " + devicekey);

                    webservice.getPMS_AuthenticatePMS(
                            UtilsLogin.room_pass, UtilsLogin.checkin_pass, UtilsLogin.checkout_pass,
                            devicekey, objeto.getString("token"), objeto.getString("value"), id_hotel);
                }
            } catch (Exception e) { }
        }
        else if(type_authentication_actual_int == TYPE_LOGIN_DEEPLINKING)
        {
            WebServices webservice = new WebServices(cont, fragm, String.valueOf(id_hotel), threads_o_background);
            String devicekey = Funciones.getDeviceKeyFunction(cont);
            // The deep-link id and establishment are read from shared storage under this hotel id.
            // A request is sent only when both are non-empty, and a non-numeric establishment is
            // caught below, so no request is sent then either.
            String linkId = Funciones_aux.getVariosElementosShared(cont, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ID", "", id_hotel);
            String establishmentid = Funciones_aux.getVariosElementosShared(cont, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", id_hotel);
            Logger.debugSR1_Basic("login", "llamada deeplinkin " + linkId + " - " + establishmentid + " - " + id_hotel + " devicekey:" + devicekey);
            try
            {
                if(Utils.checkStr(linkId) && Utils.checkStr(establishmentid))
                {
                    int establishment = Integer.parseInt(establishmentid);
                    webservice.deepLinkingLogin(linkId, devicekey, establishment);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else
            {
            // Reached by TYPE_LOGIN_PASSWORD, by any unmatched number, and by autologin without
            // both dates. It sends name_user_param and room_pass as they are stored.
            WebServices webservice = new WebServices(cont, fragm, String.valueOf(id_hotel), threads_o_background);
            webservice.loginRoomPassword(UtilsLogin.name_user_param, UtilsLogin.room_pass);
        }




    }


    public static void refrescoUserSyncLoginFirstTime(final NetworkInterface net, Context cont, int id_hotel, int threads_o_background, String type_authentication_actual)
    {

        NetworkInterface fragm;
        if (net != null)
            fragm = net;
        else fragm = (NetworkInterface) cont;


        // User info is read from shared storage, and its device key is sent with "0" as the first
        // argument of getInfoUser.
        User_Info user_info = FuncionesNodes.loadUserInfoFromShared(cont);

        WebServices webservice = new WebServices(cont, fragm, String.valueOf(id_hotel), threads_o_background);
        webservice.getInfoUser("0", user_info.getdeviceKey());

    }


    /**
     * Sends an image request: the imagenes JSON and tipobbdd go unchanged to
     * WebServices.getImages, using the same callback choice as the other request helpers.
     */
    public static void getImagenes(final NetworkInterface net, Context cont, int id_hotel, JSONObject imagenes, int tipobbdd, int threads_o_background)
    {

        NetworkInterface fragm;
        if (net != null)
            fragm = net;
        else fragm = (NetworkInterface) cont;


        WebServices webservice = new WebServices(cont, fragm, String.valueOf(id_hotel), threads_o_background);
        webservice.getImages(imagenes, tipobbdd);
    }















    //////// PARQUES ///////////////////////
    public static JSONObject meteCredenciales(Context context, int id_complex, User_Info userinfo)
    {

        JSONObject jsoncredentials;
        // The stored authentication type defaults to "0" when absent, and the stored name and
        // password default to empty strings.
        String type_authentication_actual= Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", "0");

        String room_authentic= Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "authentication_name", "");
        String pass_authentic= Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", "");

        try {
            // Parsing the toString() text creates a new object, so userinfo's credentials object
            // is not the one modified. If that step throws, for example because getCredentials()
            // is null, the method continues with an empty object.
            jsoncredentials = new JSONObject(userinfo.getCredentials().toString());
        }


        catch (Exception e) {
            try {
                jsoncredentials = new JSONObject();
                e.printStackTrace();
            } catch(Exception ex){
                ex.printStackTrace();
                return null;
            }
        }


        try {
            JSONObject json_aux = new JSONObject();
            // Builds the entry for this complex under its id as a string key. For example, id 12
            // gives {"12":{"id":12,"type":"2","room":…,"name_pass":…}}. Entries for other ids are
            // kept, and an earlier entry for 12 is replaced.
            json_aux.put("id", id_complex);
            json_aux.put("type", type_authentication_actual);
            json_aux.put("room", room_authentic);
            json_aux.put("name_pass", pass_authentic);
            jsoncredentials.put(String.valueOf(id_complex), json_aux);

            Logger.debugSR1_Basic("login", "meteCredenciales " + id_complex);
            // After the credentials for this complex are saved, its stored deep-link id and
            // establishment are overwritten with empty strings.
            borraDeepLinkingLoginCredentials(context, id_complex);
            return jsoncredentials;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same copy-or-empty start as meteCredenciales, then puts an empty object under the
     * id instead of removing the key. Id 12 thus becomes "12":{} while other entries stay as they
     * are.
     */
    public static JSONObject borraCredenciales(Context context, int id_complex, User_Info userinfo)
    {
        JSONObject jsoncredentials;
        try {
            jsoncredentials = new JSONObject(userinfo.getCredentials().toString());
        }
        catch (Exception e) {
            try {
                jsoncredentials = new JSONObject();
                e.printStackTrace();
            } catch(Exception ex){
                ex.printStackTrace();
                return null;
            }
        }


        try {
            JSONObject json_aux = new JSONObject();
            jsoncredentials.put(String.valueOf(id_complex), json_aux);
            return jsoncredentials;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void borraDeepLinkingLoginCredentials(Context context, int idcomplex)
    {
        Logger.debugSR1_Basic("login","borraDeepLinkingLoginCredentials "+idcomplex);
        // Both deep-link values for idcomplex are written as "", using the same store and keys
        // that LoginNewManager reads in its deep-link branch.
        Funciones_aux.insertaVariosElementosShared(context, "PARAMS_DEEPLINKING","PARAMS_DEEPLINKING_ID","",0,idcomplex);
        Funciones_aux.insertaVariosElementosShared(context, "PARAMS_DEEPLINKING","PARAMS_DEEPLINKING_ESTABLISHMENT","",0,idcomplex);
    }


    //////// PARQUES ///////////////////////


    public static void esperaHilos()
    {

        try
        {
            while (UtilsLogin.arrlist_hilos_background!=null)
            {

                //Intento recoger el error de conexion, para dejar de esperar al resto de WS que me interesan
                if (UtilsLogin.checkErrorConexion()) break;

                Log.i("arrlist_hilos_background bucle", "arr_list " + UtilsLogin.arrlist_hilos_background.toString());


                // A list holding one null entry counts as finished, the same condition
                // compruebaHilos uses.
                if((UtilsLogin.arrlist_hilos_background!=null && UtilsLogin.arrlist_hilos_background.size()==0) ||
                        (UtilsLogin.arrlist_hilos_background!=null && UtilsLogin.arrlist_hilos_background.size()==1 && UtilsLogin.arrlist_hilos_background.get(0)==null)){
                    break;
                }

                try {
                    Thread.sleep(SLEEP_TIME_HILOS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }


    }






    /**
     * Like esperaHilos, but it resets the shared progress state and then ticks every 150 ms. Each
     * tick posts a runnable that raises the bar and label on the UI thread. Unlike esperaHilos, it
     * does not read the connection-error flag, so it ends only when the list is null, empty or a
     * single null, or on interruption.
     */
    public static void esperaHilosProgress(ProgressBar progressbar, Handler mHandler, final Activity activity, String str_loading_aux, TextView TextView_Cargando_aux)
    {

        str_loading= str_loading_aux;
        TextView_Cargando = TextView_Cargando_aux;

        progress= progressbar;
        progreso=0;
        hotel_bajando=false;
        hotel_bajando_anterior=false;
        numero_imagenes= 0;

        Log.i("progreso", "progreso inicial: "+progreso);
        java.util.List<String> arrlist_hilos_background;

        arrlist_hilos_background = UtilsLogin.arrlist_hilos_background;

        try {


            while (UtilsLogin.arrlist_hilos_background!=null)
            {
                Log.i("arrlist_hilos_background", "arr_list iteracion " + UtilsLogin.arrlist_hilos_background.toString());

                hotel_bajando_anterior = hotel_bajando;
                // Computed on the loop thread and read by the runnable later on the UI thread,
                // which uses whatever values these fields hold when it runs.
                hotel_bajando = UtilsLogin.checkInArray(UtilsLogin.arrlist_hilos_background, HILO_HOTEL);


                // When the jobs are done, the bar and label are set to 100 on the UI thread before
                // the loop exits, whatever progreso had reached.
                if((UtilsLogin.arrlist_hilos_background!=null && UtilsLogin.arrlist_hilos_background.size()==0) ||
                        (UtilsLogin.arrlist_hilos_background!=null && UtilsLogin.arrlist_hilos_background.size()==1 && UtilsLogin.arrlist_hilos_background.get(0)==null)){


                    activity.runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run() {
                            try {
                                progress.setProgress(100);
                                UtilsLogin.intentaPintarCargandoText(TextView_Cargando, str_loading, 100);
                            } catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                }


                activity.runOnUiThread(new Runnable()
                {

                    @Override
                    public void run() {
                        Log.i("arrlist_hilos_background", "en handler: "+hotel_bajando+" "+hotel_bajando_anterior+ " numero_imagenes:"+numero_imagenes+" progreso_restante:"+progreso_restante+" fraccion_progreso_imagenes:"+fraccion_progreso_imagenes);
                        // While the hotel job runs, each tick adds 2. For example, at 40 the bar
                        // shows 42 after one tick, then 44.
                        if(hotel_bajando){
                            progreso+=2;
                            progress.setProgress(progreso);
                            UtilsLogin.intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);

                        }
                        else if(!hotel_bajando && hotel_bajando_anterior) {
                            progreso+=2;
                            progress.setProgress(progreso);
                            UtilsLogin.intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);

                            if (progreso < 100) {
                                progreso_restante = 100 - progreso;
                            } else {
                                // At or above 100 the remaining share is 1, so the step set below
                                // stays 1 for any positive image count.
                                progreso_restante = 1;
                            }

                            Log.i("arrlist_hilos_background", "en handler, acabo hotel: " + hotel_bajando + " " + hotel_bajando_anterior + " numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" + fraccion_progreso_imagenes);
                            if (numero_imagenes != 0) {
                                if (progreso_restante == 0) {
                                    fraccion_progreso_imagenes = 1;
                                } else if (numero_imagenes > progreso_restante) {
                                    // Aun cuando cargara pocas imagenes del total, se refleja
                                    //  bien el % en el progressbar añadiendole mas
                                    fraccion_progreso_imagenes = 1;
                                } else {
                                    fraccion_progreso_imagenes = progreso_restante / numero_imagenes;
                                }
                            } else fraccion_progreso_imagenes = 1;

                        }
                        else {
                            // Reached when the hotel job is not running on this tick or the last
                            // one. It adds 2 and recomputes the remaining share, but keeps the
                            // image step from before.
                            progreso+=2;
                            progress.setProgress(progreso);
                            UtilsLogin.intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);

                            if(progreso<100){
                                progreso_restante= 100-progreso;
                            } else progreso_restante=1;

                        }


                        // On top of the branch's +2, each tick with images adds step + 1. In the
                        // example, 42 rises by 2 + 5 + 1 = 8 per tick. ProgressBar.setProgress
                        // clamps values above the maximum, and the label caps its number at 100.
                        if(numero_imagenes!=0){
                            progreso=progreso+fraccion_progreso_imagenes+1;
                            progress.setProgress(progreso);
                            UtilsLogin.intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);


                        }

                        Log.i("arrlist_hilos_background", "progreso: "+progreso);
                    }
                });

                mHandler.post(new Runnable()
                {

                    @Override
                    public void run() {
                    }
                });


                try {
                    Thread.sleep(SLEEP_TIME_HILOS_PROGRESS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // numero_imagenes is cleared so the next wait starts without image steps, and the caller
        // resumes only after a further 200 ms pause.
        numero_imagenes=0;
        try {
            Thread.sleep(SLEEP_TIME_HILOS_PROGRESS_FIN);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    /**
     * The number shown never exceeds 100: progress 108 with text "Cargando" shows "Cargando 100%".
     * Any exception, for example from a null view, is printed and ignored.
     */
    public static void intentaPintarCargandoText(TextView TextView_Cargando, String str_loading, int progress) {
        try{
            TextView_Cargando.setText(str_loading+" "+(progress >100?100:progress)+"%");
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same loop as esperaHilosProgress, but the runnables change only progreso and touch no
     * widget, and there is no final jump to 100. Finishing the hotel job adds 10 instead of 2.
     * Because there is no else branch, ticks after that add only step + 1: at 30 with 20 images,
     * progreso becomes 40, the step is 60/20 = 3, and then 4 is added per tick.
     */
    public static void esperaHilosImageBar(Handler mHandler, final Activity activity)
    {



        progreso=0;
        hotel_bajando=false;
        hotel_bajando_anterior=false;
        numero_imagenes= 0;

        Log.i("progreso", "progreso inicial: "+progreso);

        try {

            // The starting list is logged once. An exception from toString() is caught here so
            // that it cannot stop the wait.
            if(arrlist_hilos_background!=null) {
                try {
                    Log.i("arrlist_hilos_background", "array inicial" + arrlist_hilos_background.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            while (arrlist_hilos_background!=null)
            {
                Log.i("arrlist_hilos_background", "arr_list iteracion " + arrlist_hilos_background.toString());

                hotel_bajando_anterior = hotel_bajando;
                hotel_bajando = UtilsLogin.checkInArray(arrlist_hilos_background, HILO_HOTEL);


                if((arrlist_hilos_background!=null && arrlist_hilos_background.size()==0) ||
                        (arrlist_hilos_background!=null && arrlist_hilos_background.size()==1 && arrlist_hilos_background.get(0)==null)){
                    break;
                }


                activity.runOnUiThread(new Runnable()
                {

                    @Override
                    public void run() {
                        Log.i("arrlist_hilos_background", "en handler: "+hotel_bajando+" "+hotel_bajando_anterior+ " numero_imagenes:"+numero_imagenes+" progreso_restante:"+progreso_restante+" fraccion_progreso_imagenes:"+fraccion_progreso_imagenes);
                        if(hotel_bajando){
                            progreso+=2;
                        }
                        else if(!hotel_bajando && hotel_bajando_anterior) {
                            progreso+=10;
                            if (progreso < 100) {
                                progreso_restante = 100 - progreso;
                            } else {
                                progreso_restante = 1;
                            }

                            Log.i("arrlist_hilos_background", "en handler, acabo hotel: " + hotel_bajando + " " + hotel_bajando_anterior + " numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" + fraccion_progreso_imagenes);
                            if (numero_imagenes != 0) {
                                if (progreso_restante == 0) {
                                    fraccion_progreso_imagenes = 1;
                                } else if (numero_imagenes > progreso_restante) {
                                    // Aun cuando cargara pocas imagenes del total, se refleja
                                    //  bien el % en el progressbar añadiendole mas
                                    fraccion_progreso_imagenes = 1;
                                } else {
                                    fraccion_progreso_imagenes = progreso_restante / numero_imagenes;
                                }
                            } else fraccion_progreso_imagenes = 1;

                        }


                        if(numero_imagenes!=0){
                            progreso=progreso+fraccion_progreso_imagenes+1;
                        }

                        Log.i("arrlist_hilos_background", "progreso: "+progreso);
                    }
                });

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                    }
                });


                try {
                    Thread.sleep(SLEEP_TIME_HILOS_PROGRESS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        numero_imagenes=0;
        try {
            Thread.sleep(SLEEP_TIME_HILOS_PROGRESS_FIN);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public static void setProgressOnMainRun(final ProgressBar progress, final int num, final Context context, Handler handler)
    {
    }

    /**
     * Compares entries in order with equals, skipping null entries. Returns false for a null list.
     */
    public static boolean checkInArray(java.util.List<String> arrlist, String str)
    {
        if(arrlist!=null) {
            for (int i = 0; i < arrlist.size(); i++) {
                if (arrlist.get(i) != null && arrlist.get(i).equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }









    /**
     * Non-blocking form of the waits' exit test. Returns true for a null list, an empty list, or a
     * list whose single entry is null.
     */
    public static boolean compruebaHilos(){
        return arrlist_hilos_background==null || (arrlist_hilos_background!=null && arrlist_hilos_background.size()==0)
                || (arrlist_hilos_background!=null && arrlist_hilos_background.size()==1 && arrlist_hilos_background.get(0)==null);
    }





    /**
     * Gathers from MenuManager.user_info and the current establishment a room number, the
     * travels-with value, a name, a birth date, stay dates and a country, and passes them to
     * FuncionesUser.LlamadaServicioSaveDataUser. Any exception ends the method silently without
     * sending.
     */
    public static void AutoLoginParques() {
        try {
            int id_establishment = Funciones.getEstablecimientoActual(MenuManager.getMe());
            User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
            String room_number = null;
            if (user_Establishments != null && user_Establishments.getUser_Room() != null) {
                room_number = user_Establishments.getUser_Room();
            }

            String Vienescon = "";
            String Vienescon_value = "";
            String travelswith = MenuManager.user_info.getUser_travelswith(id_establishment);

            if (Utils.checkStr(travelswith)) {
                // The stored travels-with id is matched against the ids in the list.
                // Vienescon_value stays "" when none matches, and a non-numeric id is caught just
                // below.
                int id_travels = Integer.parseInt(travelswith);
                try {
                    ArrayList<Clase_TravelsWith>ArrayListClase_Travels = Funciones_Utilidades.Obtener_Datos_TravelsWith(MenuManager.getMe());
                    if (ArrayListClase_Travels != null && ArrayListClase_Travels.size() > 0) {
                        for (int i = 0; i< ArrayListClase_Travels.size(); i++) {
                            int id_interno = ArrayListClase_Travels.get(i).getId();
                            String str_vienes = ArrayListClase_Travels.get(i).getKey_name();
                            if (id_interno == id_travels) {
                                Vienescon = str_vienes;
                                Vienescon_value = travelswith;
                                break;
                            }
                        }

                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Vienescon);
                    }
                } catch (Exception e) { }
            }

            String Name = "";
            String date = "";
            // In the first branch the name falls back in order: the user's name, then
            // getNameSocial, then the "ANNONYMOUS" string. A missing birth date takes the value of
            // UtilsDates.getStrDateActualMenos20Years. In the other branch both fallbacks are
            // always used.
            if (Utils.isParquesReunidos(MenuManager.getMe())) {
                try {
                    Name = MenuManager.user_info.getname();
                } catch(Exception e){
                    e.printStackTrace();
                }
                if (!Utils.checkStr(Name)) {
                    Name = getNameSocial(MenuManager.getMe(), MenuManager.user_info);
                }
                if (!Utils.checkStr(Name)) {
                    Name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANNONYMOUS");
                }
                try {
                    date = MenuManager.user_info.getbirthdate();
                } catch(Exception e){
                    e.printStackTrace();
                }
                if (!Utils.checkStr(date)) {
                    date = UtilsDates.getStrDateActualMenos20Years();
                }
            } else {
                Name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANNONYMOUS");
                date = UtilsDates.getStrDateActualMenos20Years();
            }

            String checkin = MenuManager.user_info.getUser_checkin(id_establishment);
            String checkout = MenuManager.user_info.getUser_checkout(id_establishment);

            String country = MenuManager.user_info.getcountry();

            if (!Utils.checkStr(country)) {
                country = Utils.getCountry(MenuManager.getMe());
            }

            String checkinhoy = UtilsDates.getStrDateActual();
            // Both branches assign the same value, so check-in always ends as the string from
            // UtilsDates.getStrDateActual, and check-out below as the string from
            // getStrDateActualTomorrow, whatever was stored.
            if (!Utils.checkStr(checkin)) {
                checkin = checkinhoy;
            } else if (!checkin.equals(checkinhoy)) {
                checkin = checkinhoy;
            }
            String checkinmanana = UtilsDates.getStrDateActualTomorrow();
            if (!Utils.checkStr(checkout)) {
                checkout = checkinmanana;
            } else if (!checkout.equals(checkinmanana)) {
                checkout = checkinmanana;
            }

            Logger.debugSR1_Basic("PARQUES", "autologinparques checkin " + checkin + " checkout " + checkout);


            // Without a room from the establishment data, the user's UID as a string is used. If
            // that also fails, the room stays null when sent.
            if (!Utils.checkStr(room_number)) {
                try {
                    room_number = String.valueOf(MenuManager.user_info.getUID());
                } catch(Exception e){
                    e.printStackTrace();
                }
            }

            FuncionesUser.LlamadaServicioSaveDataUser(MenuManager.getMe(), MenuManager.getMe(), room_number, Name, checkin, checkout, country, date, "0", Vienescon_value);

        } catch(Exception e){
        }
    }


    /**
     * Collects the login arguments plus API key, user key, app version, device key, locale, model,
     * device UUID and push token into one line.
     */
    public static String construye_params_log_crashlytics(Context context, String name_user_param, String room_pass,
                                                          boolean hace_hotel, boolean hace_login, boolean hace_user, String lastupdate, int ID_COMPLEX_APP, String tipologinhotel, String checkin, String checkout)
    {

        Logger.debugSR1_Basic("LOGTAG", "construyendo params crash");
        String apikey_param = Funciones.getApiKey(context);
        String userkey_param = Funciones.getUserKey(context);

        int version_code = Funciones.getAppVersion(context);
        String devicekey = "";

        // With version code 0, no device key is fetched and the field stays empty.
        if (version_code != 0) {
            devicekey = Funciones.getDeviceKeyFunction(context);
        }

        String country = Utils.getCountry(context);
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);

        String deviceUid;
        // Which UUID function runs depends on the Clase_Configuracion setting for a random device
        // UUID.
        if (Clase_Configuracion.isAleatorioDeviceUUidApp(context)) {
            deviceUid = Funciones.getUUIDDeviceKeyAleatoria(context);
        } else {
            deviceUid = Funciones.getUUIDDeviceKey(context);
        }

        String pushToken = Utils.getPushToken(context);

        // This builds a single line with key:value pairs for a crash report. For room_pass it
        // records only whether a value is present; the device identifiers go in as given.
        String KEY_ERROR_LOGIN_PARAMS =
            "name:"+name_user_param+" room:"+(Utils.checkStr(room_pass)?"set":"empty")+" hacehotel:"+hace_hotel+" hace_login:"+hace_login+" haceuser: "+hace_user+" tipologin:"+tipologinhotel+" " +
                    "lastupdate:"+lastupdate+" idhotel: "+ID_COMPLEX_APP+" apik:"+apikey_param+" userk:"+userkey_param+" version_code:"+version_code+" " +
                    "devicek:"+devicekey+" country:"+country+" version:"+version+" model:"+model+" language:"+language+" deviceUid:"+deviceUid+" pushToken:"+pushToken;

        Logger.debugSR1_Basic("LOGTAG","acaba params crash");
        return KEY_ERROR_LOGIN_PARAMS;
    }


    /**
     * Returns the user's own name when Utils.checkStr accepts it. Otherwise it walks the linked
     * social networks in list order and takes the first usable value: a FACEBOOK display name, a
     * LINKEDIN first name, or a GOOGLE_PLUS nick name and then user name. For example, LinkedIn
     * with an empty first name followed by Google with nick "" and user name "x" returns "x". Any
     * exception returns the value found so far, "" at first.
     */
    public static String getNameSocial(Context context, User_Info user_info){
        String name="";
        try {
            if (!Utils.checkStr(user_info.getname())) {
                ArrayList<UserSocialNetwork> array = user_info.getSocialNetworks(context);
                if (array != null && array.size() > 0) {
                    // Bucle que recorre toda la lista de networks logeadas
                    for (int i = 0; i < array.size(); i++) {
                        int socialnetwork = array.get(i).getSocialNetwork();

                        if (socialnetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK) {
                            UserSocialNetworkDataFacebook userface = array.get(i).getSocialNetworkDataFacebook(context);
                            String nameface = userface.getNameSocialData();
                            if (Utils.checkStr(nameface)) {
                                name = nameface;
                                break;
                            }
                        } else if (socialnetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
                            UserSocialNetworkDataLinkedIn userlinkedin = array.get(i).getSocialNetworkDataLinkedin(context);
                            String namelinkedin = userlinkedin.getFirstName();
                            if (Utils.checkStr(namelinkedin)) {
                                name = namelinkedin;
                                break;
                            }
                        } else if (socialnetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS) {
                            UserSocialNetworkDataGoogle usergoogle = array.get(i).getSocialGooglePlusData(context);
                            String namegoogle = usergoogle.getNick_name();
                            if (Utils.checkStr(namegoogle)) {
                                name = namegoogle;
                                break;
                            }
                            namegoogle = usergoogle.getUserName();
                            if (Utils.checkStr(namegoogle)) {
                                name = namegoogle;
                                break;
                            }

                        }

                    }
                }
            } else name= user_info.getname();

        } catch(Exception e){

        }
        return name;
    }





    /**
     * Writes only log output: the user's name with the vienede tag, or a no-name message, plus the
     * "user_node_shared" value loaded from shared storage. Any exception is ignored.
     */
    public static void LogNameUser(Context context,String vienede){

        try {
            if (MenuManager.user_info!=null) {
                String Name = MenuManager.user_info.getname();
                if (Utils.checkStr(Name)) {
                    Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NOMBRE " + Name + " :" + vienede);
                    String str = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
                    Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "PILLO EL NOMBRE DEL NODO: " + " :" + str);
                } else {
                    Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE 1 :" + vienede);
                    String str = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
                    Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE pinta nodo: " + " :" + str);
                }
            } else {
                Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE 2 :" + vienede);
                String str = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
                Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE pinta nodo: " + " :" + str);
            }
        } catch(Exception e){
        }

    }









}
