package smart.resortuno;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import java.util.ArrayList;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

@TargetApi(13)
public class Login extends FragmentActivity implements NetworkInterface, FragmentControl {
    public static int ID_COMPLEX_APP;
    public static User_Info user_info;
    public static String KEY_ERROR_LOGIN;//variable para analizar por que se ha producido el error de conexion.
    public static String KEY_ERROR_LOGIN_DESC;//variable para mensaje para analizar por que se ha producido el error de conexion.
    ArrayList<String> arrlist_hilos_background;
    public static Context context;
    static boolean errorCredenciales =false;
    public static  String last_timestamp_before_err_conexion = "";
    public static  String last_timestamp_templates_before_err_conexion = "";
    public static  String last_timestamp_userinfo_before_err_conexion = "";

 // idQuestion identifica la llamada al servicio web que ha respondido
 @Override
    public void onResponse(int success, String content, int idQuestion) {

     // Logging only: the complex response (1) is logged by length because it can be large. Login
     // responses (3, 28, 65) are logged in full. Calls 61 and 4 are logged with their success
     // code, and other ids are not logged here.
     if (idQuestion != 28 && idQuestion != 3 && idQuestion != 65)
         if (idQuestion != 1) {
             if (idQuestion == 61) {
                 Logger.debugEntire("onresponse content de getimagesmenulateral: " + idQuestion + " sucess:" + success + " " + content);
             } else if (idQuestion == 4) {
                 Logger.debugEntire("onresponse content de getinfouser: " + idQuestion + " sucess:" + success + " " + content);
             }
         } else {
             Logger.debugEntire("onresponse getcomplex: " + idQuestion + ":" + content.length());
         }
     else Logger.debugEntire("onresponse " + idQuestion + ":" + content + " ");
        // A body ending in the literal text "null" is treated as a success: the four characters
        // are cut off and success is forced to 1. For example, "{...}null" becomes "{...}" with
        // success 1. This happens before the connection check, so a global connection error still
        // overrides it.
        if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            content = content.substring(0, content.length() - 4);
            success = 1;
        }
        // The id is copied into a final local so the download threads below use the value from
        // when the response arrived, even if ID_COMPLEX_APP changes later.
        final int id_complex = ID_COMPLEX_APP;

        // A global connection error rewrites any result as 4. Below, code 4 keeps KEY_ERROR_LOGIN
        // unchanged, so the error left by an earlier failure is preserved rather than overwritten
        // with this call's label.
        if(UtilsLogin.checkErrorConexion())
        { success=4;
        }

        // Every failure branch removes the thread tag for its call from arrlist_hilos_background,
        // so whatever waits on that list does not wait forever. Most branches also set
        // error_conexion_importante. The overlays branch (29) does not, so a failed overlay
        // download does not stop the login.
        if (success!=0) {
            Logger.debugEntire("LLEGA ERROR DE " + idQuestion + " success:" + success);

            if (idQuestion == 1) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "complex code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 3 || idQuestion == 28 || idQuestion == 65) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "login code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
                errorCredenciales = true;
            }
            else
            if (idQuestion == 61) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "templates code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 31) {

                    if(success!=4)
                { KEY_ERROR_LOGIN = "templates code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");

                Logger.debugSR1_Basic("str_connection","fallo al coger templates");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 29) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "overlays code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                Logger.debugSR1_Basic("str_connection","fallo al coger imagesone");
            } else if (idQuestion == 30) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "images code";}
                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "removiendo hilo thumbs: ","");
                Logger.debugSR1_Basic("str_connection","fallo al coger imagesnormal");
                UtilsLogin.error_conexion_importante = true;
            } else if (idQuestion == 4) {
                if(success!=4)
                { KEY_ERROR_LOGIN = "infouser code";
                Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGININFOUSER:"+KEY_ERROR_LOGIN);
                }


                Logger.debugSR1_Basic("str_connection","fallo al coger infouser");
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                UtilsLogin.error_conexion_importante = true;

            }

        }else {

            if(UtilsLogin.checkErrorConexion())
            {
                Log.i("testin app3","error de conexion "+idQuestion);
            }else
            if(idQuestion==1)
            {
                // An earlier important error makes the complex response count as a failure even
                // when its own success flag is true, so a half-loaded complex is never stored.
                if(!UtilsLogin.error_conexion_importante&&UtilsLoginAndUpdate.getSuccess(content))
                {
                    FuncionesNodes.getHotelNode(context, content, null);
                    ArrayList<String> arrOverlays    = new ArrayList<>();
                    ArrayList<String> arrTemplates   = new ArrayList<>();
                    arrOverlays  =  Funciones_Utilidades.Obtener_Ids_Images_Overlays(context, Funciones_Utilidades.node);
                    arrTemplates =  Funciones_Utilidades.getImages_Template(context, Funciones_Utilidades.node);
                    Logger.debugEntire("ids templates a bajar antes de iconos: "+arrTemplates.toString());
                    ArrayList<String> images_icon =  Funciones_Utilidades.getImages_Icon(context, Funciones_Utilidades.node);
                    // Icon ids are added to the templates list, so they are downloaded with
                    // templates type 5 and share the HILO_TEMPLATES tag.
                    for (int i = 0; i < images_icon.size(); i++) {
                        arrTemplates.add(images_icon.get(i));
                    }

                    ArrayList<String> array_thumbs = null;
                    array_thumbs = Funciones_Utilidades.getAll_Imagenes(context, Funciones_Utilidades.node);

                        Logger.debugEntire( "ids overlays a bajar: "+ arrOverlays.toString());
                        Logger.debugEntire( "ids templates a bajar: "+ arrTemplates.toString());
                        // array_thumbs is dereferenced here before the null check below, so
                        // getAll_Imagenes must not return null.
                        Logger.debugEntire( "ids thumbs a bajar: "+ array_thumbs.toString());


                    if(array_thumbs!=null&&array_thumbs.size()>0)
                    {
                        final JSONObject strThumbs = CacheUtils.getJSONImages(array_thumbs, Clase_Configuracion.get_type_Image(context));
                        // numero_imagenes collects the expected image total across all download
                        // kinds. Each overlay counts four times. For example, 3 overlays add 12.
                        UtilsLogin.numero_imagenes = UtilsLogin.numero_imagenes + strThumbs.length();
                        Logger.debugSR1_Full( "IMAGENES_DOWNLOAD", "strThumbs: " + strThumbs, "");
                        if (strThumbs.length() > 0){
                            if (!Funciones_aux.NoHayConexion(context)) {
                                // The tag is added on this thread before the worker starts, so the
                                // list is never seen empty between scheduling and running. The
                                // worker checks connectivity again because the connection may drop
                                // in between.
                                UtilsLogin.arrlist_hilos_background.add("HILO_THUMBS");

                                new Thread() { public void run() {
                                        if (!Funciones_aux.NoHayConexion(context)){

                                            Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "UtilsLogin.getImagenes: ","");
                                            UtilsLogin.getImagenes(null, context, id_complex, strThumbs, 3, 1);
                                        } else {
                                            UtilsLogin.error_conexion_importante= true;
                                            UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                                        }
                               }
                    }.start(); }
                            else
                                UtilsLogin.error_conexion_importante= true;
                        }

                    }
                    if(arrOverlays!=null&&arrOverlays.size()>0){
                        final JSONObject strOverlays = CacheUtils.getJSONImages(arrOverlays, "original");
                        UtilsLogin.numero_imagenes = UtilsLogin.numero_imagenes + strOverlays.length()*4;
                        if (strOverlays.length() > 0){
                            if (!Funciones_aux.NoHayConexion(context)){
                                UtilsLogin.arrlist_hilos_background.add("HILO_OVERLAYS");
                                new Thread() { public void run() {
                                        if (!Funciones_aux.NoHayConexion(context)) {
                                            UtilsLogin.getImagenes(null, context, id_complex, strOverlays, 2, 1);
                                        } else
                                            UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                                                       }
                                               }
                                .start(); }
                        }
                    }

                    //imagenes de templates e iconos
                    if(arrTemplates!=null&&arrTemplates.size()>0){
                        final JSONObject strTemplates = CacheUtils.getJSONImages(arrTemplates, "original");
                        UtilsLogin.numero_imagenes = UtilsLogin.numero_imagenes + strTemplates.length();
                        if (strTemplates.length() > 0){
                            if (!Funciones_aux.NoHayConexion(context)) {

                                UtilsLogin.arrlist_hilos_background.add("HILO_TEMPLATES");
                                new Thread() { public void run() {
                                    if (!Funciones_aux.NoHayConexion(context)) {
                                        UtilsLogin.getImagenes(null, context, id_complex, strTemplates, 5, 1);

                                    } else
                                    {
                                        UtilsLogin.error_conexion_importante= true;
                                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                                    }

                                }
                            }.start(); }
                        }else UtilsLogin.error_conexion_importante= true;
                    }

                    Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
                    FuncionesNodes.setEstablishmentStepper(establishmentUpdate);

                    long ts_establishment = establishmentUpdate.getts_m();
                    Log.i("ts marca", "ts establishment nuevo " + ts_establishment);

                    // The establishment timestamp is kept in memory so that the templates (31) and
                    // user info (4) handlers can record it as their own last-update key.
                    last_timestamp_before_err_conexion =String.valueOf( ts_establishment);
                    Funciones.setLastUpdate(Login.this, String.valueOf(ts_establishment));

                    //guardamos el complex en shared preferences
                    FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", content, String.valueOf(id_complex));
                    FuncionesNodes.setStringHotel(content);
                    // HILO_HOTEL is removed only after the complex is saved, so waiters see a
                    // stored hotel when the tag disappears.
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                }else
                {UtilsLogin.error_conexion_importante= true;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                    if(!UtilsLoginAndUpdate.getSuccess(content))
                    {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                    KEY_ERROR_LOGIN = "complex code";
                        Logger.debugSR1_Basic("LOGTAG","KEY_ERROR_LOGIN3:"+KEY_ERROR_LOGIN);

                    }
                }
            }
            else
                if(idQuestion==30)
            {
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "images code";
                }
                Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "****************whoIsCalling == WebServices.GETIMAGESNORMAL", "");
                Logger.debugEntire("onresponse insertando thumbs");
                final String contentfinal=content;
                // Thumbnail rows are inserted off the calling thread. HILO_THUMBS is removed only
                // after the insert finishes, so the login wait also covers the database write.
                new Thread() { public void run() {
                        Log.i("arrlist_hilos_background2", "onresponse insertando thumbs2");
                        UtilsImagesBBDD.insertImagesNormal(contentfinal, context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                        Logger.debugEntire("onresponse elimina hilo thumbs");
                        Log.i("arrlist_hilos_background2", "onresponse elimina hilo thumbs");
                       }
                }.start();
              }
            else
                    if(idQuestion==61)
            {
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "images code";
                }
                final String contentfinal=content;

                new Thread() { public void run() {

                        UtilsImagesBBDD.insertImagesNormal(contentfinal, context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                }
                }.start();
            }
            else
                    if(idQuestion==31)
            {
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "templates code";
                }
                final String contentfinal=content;
                new Thread() { public void run() {
                        Logger.debugEntire("onresponse insertando templates");
                        Log.i("arrlist_hilos_background2", "onresponse insertando templates2");
                        UtilsImagesBBDD.insertImagesTemplate(contentfinal, context);
                        // This copies the establishment timestamp from the complex response, not a
                        // templates timestamp. If templates finish before the complex response,
                        // the value is still empty.
                        last_timestamp_templates_before_err_conexion=String.valueOf(last_timestamp_before_err_conexion);
                        Funciones.setLastKeyUpdate(Login.this,String.valueOf(last_timestamp_before_err_conexion) ,"last_template_login");
                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                        Log.i("arrlist_hilos_background2", "onresponse elimina hilo templates");
                }
                }  .start();
            }
            else
                        if(idQuestion==29)
            {
                if(!UtilsLoginAndUpdate.getSuccess(content))
                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                        KEY_ERROR_LOGIN = "overlays code";
                }
                String contentfinal=content;
                // Unlike the other image kinds, overlays are inserted on the calling thread before
                // their tag is removed.
                UtilsImagesBBDD.insertImagesOne(contentfinal, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            }

                        else
                            if(idQuestion==62)
            {
                Gestion_Imagenes_Precarga.SaveInfoFile(content, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME, context );
            }
                            else
                                if(idQuestion==63)
                {
                    Gestion_Imagenes_Precarga.SaveInfoFile(content, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME, context );
                }
                                else
                                    if(idQuestion==64)

                {
                    Gestion_Imagenes_Precarga.SaveInfoFile(content, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME, context );
                }

            else
            if(idQuestion==4||idQuestion==3||idQuestion==28||idQuestion==65)
            {
                if(idQuestion==4)
                {
                    Logger.debugSR1_Full("PRUEBA_JSON", "recibio llamada getinfouser en login.java", "");
                    Logger.debugSR1_Full("pushes","on response getinfouser en login.java","");

                    if(!UtilsLoginAndUpdate.getSuccess(content))
                    { KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                        KEY_ERROR_LOGIN = "infouser code";
                        Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGIN5:"+KEY_ERROR_LOGIN);}
                    try {
                        final ArrayList<String> arrayImageInfoUser = Funciones_Utilidades.getAll_ImagenesUserInfo(context, content);
                        final JSONObject strImageInfoUser = CacheUtils.getJSONImages(arrayImageInfoUser, Clase_Configuracion.get_type_Image(context));

                        Logger.debugSR1_Full( "PRECARGA_IMAGEN_DISK", "strImageInfoUser.toString(): " + strImageInfoUser.toString(),"");
                        new Thread() {
                            public void run() {
                                // In this branch HILO_IMAGENES_MENU is added inside the worker
                                // itself, so for a short time the wait list may not contain it
                                // yet.
                                UtilsLogin.arrlist_hilos_background.add("HILO_IMAGENES_MENU");
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.getImagenes(null, context, id_complex, strImageInfoUser, 61, 1);
                                } else {
                                    UtilsLogin.error_conexion_importante = true;
                                    UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                                }
                            }
                        }.start();
                    }catch(Exception e) {
                    }

                    // sincronizacion de usuario
                    UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false, false);

                    if(UtilsLoginAndUpdate.getSuccess(content)) {
                        String str_aux_conexion = last_timestamp_before_err_conexion;
                        // When no establishment timestamp has been stored (empty or "0"), the
                        // marker "usercreadoya" is saved instead, so the user-info key is never
                        // left empty.
                        if (!Utils.checkStr(last_timestamp_before_err_conexion) || last_timestamp_before_err_conexion.equals("0")) {
                            str_aux_conexion = "usercreadoya";
                        }
                        last_timestamp_userinfo_before_err_conexion = String.valueOf(str_aux_conexion);
                        Funciones.setLastKeyUpdate(Login.this, last_timestamp_userinfo_before_err_conexion, "last_userinfo_login");
                    }
                    Logger.debugSR1_Full("testin app","GETINFOUSER fin en login");

                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");

                }
                else {
                    if(!UtilsLogin.error_conexion_importante&&UtilsLoginAndUpdate.getSuccess(content))
                    {
                        FuncionesNodes.getUserInfoNode(context,content);
                        user_info = Funciones_Utilidades.Obtener_Info_User(context);

                        String userinfoStr = null;
                        try {
                            // toString() is called before the null check, so a null from
                            // meteCredenciales ends in the catch and the credentials are left
                            // unchanged.
                            String metecred = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();
                            if(metecred!=null) {
                                user_info.setUserCredentials(metecred);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        userinfoStr = user_info.getjson_user_original();


                        Logger.debugSR1_Full( "PRUEBA_JSON", "user al recibir de autologin o loginpassword","");
                        Test.pintaUserInfo(user_info,this);

                        //guardamos el usuario en shared preferences
                        FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
                        FuncionesNodes.loadUserInfoFromShared(this);

                        UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                    }
                    else
                    {
                        if (idQuestion == 65 && !UtilsLoginAndUpdate.getSuccess(content)) {
                            String error_tx = UtilsLoginAndUpdate.getError(content);
                            // ANOTHER_USER_ALREADY_SIGNED_IN on call 65 is not treated as an
                            // important error. Only the stored deep-link credentials are cleared,
                            // and the login is not marked as failed.
                            if (error_tx.equals("ANOTHER_USER_ALREADY_SIGNED_IN")) {
                                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                                UtilsLogin.borraDeepLinkingLoginCredentials(context,ID_COMPLEX_APP);
                            } else {
                                UtilsLogin.error_conexion_importante=true;
                                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                                if(!UtilsLoginAndUpdate.getSuccess(content))
                                {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                                KEY_ERROR_LOGIN = "login code";
                                }
                                errorCredenciales = true;
                            }
                        } else {//otro error que no sea el de ANOTHER_USER_ALREADY_SIGNED_IN
                        UtilsLogin.error_conexion_importante= true;
                        UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                        if(!UtilsLoginAndUpdate.getSuccess(content))
                        {KEY_ERROR_LOGIN_DESC=""+UtilsLoginAndUpdate.getError(content);
                        KEY_ERROR_LOGIN = "login code";
                        }
                        errorCredenciales = true;
                        }
                    }
                }
            }
        }
    }

}
