/*
 * Static helpers for the user and profile area, grouped into four jobs. Navigation methods push a
 * Navegacion record holding a screen id and an empty parameter map onto Almacen_Navegacion, then
 * open that screen through ManagerInterno.show or Almacen_Navegacion.muestraFragmentMenu. Text and
 * service helpers build a comma-separated list of synced social networks, or send profile fields
 * to WebServices when there is connectivity and show a connection alert when there is not. Picker
 * methods pack each option as a JSON string in a TreeMap keyed by position and give it to an
 * AlertSR1 or Wheel_Picker dialog. Counter methods return badge counts as String or int, falling
 * back to 0 when the lookup throws.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Wheel_Picker;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Clase_Contries;
import smart.norbetia.modulos.Clase_TravelsWith;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FuncionesUser {

    /**
     * Adds a history entry for screen 61 before asking ManagerInterno to show the same id, tagged
     * with its decimal string "61". Because the history write comes first, a failure inside show
     * leaves the entry in Almacen_Navegacion. The catch drops the exception without any message.
     */
    public static void aIniciarSession()
    {
        try
        {
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(61, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(61,MenuManager.getMeFragmentManager(),1,0,String.valueOf(61));
        }
        catch (Exception error){}
    }

    /**
     * Same record-then-show sequence as aIniciarSession, using screen id 21 for both the history
     * entry and the fragment tag.
     */
    public static void aInbox()
    {
        try
        {
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(21, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(21,MenuManager.getMeFragmentManager(),1,0,String.valueOf(21));
        }
        catch (Exception error){}
    }

    /**
     * Same record-then-show sequence, using id 204 for the history entry, the fragment and its tag
     * "204".
     */
    public static void aRequests()
    {
        try
        {
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(204, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(204,MenuManager.getMeFragmentManager(),1,0,String.valueOf(204));
        }
        catch (Exception error){}
    }

    /**
     * The screen actually shown is whatever UtilsMeetme.redireccionMeetme returns. The history
     * entry is always recorded as 24, whatever id is shown. The lateral menu is closed first only
     * when the template uses one, and the fragment is opened through
     * Almacen_Navegacion.muestraFragmentMenu.
     */
    public static void aMeetme()
    {
        try
        {
            int fragmento_meetme = UtilsMeetme.redireccionMeetme(MenuManager.getMe());

            if (TemplateType.esMenuLateral())
            {
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
            }
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(24, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            Almacen_Navegacion.muestraFragmentMenu(fragmento_meetme,MenuManager.getMe());
        }
        catch (Exception error){}
    }

    /**
     * Identical to aMeetme up to the last step, which opens the redirected fragment through
     * ManagerInterno.show with 10 as the third argument. The other show calls in this file pass 1
     * there.
     */
    public static void aMeetme_width_back(){
        try
        {
            int fragmento_meetme = UtilsMeetme.redireccionMeetme(MenuManager.getMe());

            if (TemplateType.esMenuLateral())
            {
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
            }
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(24, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(fragmento_meetme,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento_meetme));
        }
        catch (Exception error){}
    }

    /**
     * Records and shows screen 150 through Almacen_Navegacion.muestraFragmentMenu, after closing
     * the lateral menu when the template has one.
     */
    public static void aSchedule()
    {
        try
        {
            if (TemplateType.esMenuLateral())
            {
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
            }
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(150, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            Almacen_Navegacion.muestraFragmentMenu(150,MenuManager.getMe());
        }
        catch (Exception error){}
    }

    /**
     * Same as aSchedule, except that screen 150 is opened through ManagerInterno.show with its id
     * string as the tag.
     */
    public static void aSchedule_width_back(){
        try
        {
            if (TemplateType.esMenuLateral())
            {
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
            }
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(150, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(150,MenuManager.getMeFragmentManager(),1,0,String.valueOf(150));
        }
        catch (Exception error){}
    }

    /**
     * Same record-then-show sequence, using id 96.
     */
    public static void aSocialNetworks()
    {
        try
        {
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            Navegacion navegacion = new Navegacion(96, 0 ,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(96,MenuManager.getMeFragmentManager(),1,0,String.valueOf(96));
        }
        catch (Exception error){}
    }

    /**
     * Opens a yes/no confirmation titled with the current complex name from Utils.getNameComplex.
     * Button labels go in under keys "1" and "2" as the localized YES and NO strings. The popup
     * type constant is what the dialog receives to identify this question. The dialog is
     * initialised with the given context but shown on MenuManager's fragment manager.
     */
    public static void aOtrosComplejos(Context me)
    {
        try
        {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
            dialog.init(me,ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CHANGE_COMPLEX_USER"),0,0, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception error){}
    }

    /**
     * Builds the list from the social network records stored in the user info, in list order. For
     * example, records with codes 2 then 1 give "Twitter, Facebook". Codes outside 1 to 4 add
     * nothing, and a repeated code repeats its name.
     */
    public static String getSyncSocialText_Stay(Context me)
    {
        String text_sync = "";
        try
        {
            User_Info user_info = Funciones_Utilidades.Obtener_Info_User(me);
            UserSocialNetwork social_net;

            ArrayList<UserSocialNetwork> arr_socials = user_info.getSocialNetworks(MenuManager.getMe());

            // Each record has its own try, so one bad record is skipped without losing names
            // already added. A failure before the loop, such as missing user info, leaves the text
            // empty.
            for(int i = 0; i < arr_socials.size(); i++){
                try
                {
                    social_net = arr_socials.get(i);
                    // 1 Facebook, 2 Twitter, 3 Google Plus, 4 Linkedin
                    switch(social_net.getSocialNetwork()){
                        case 1:
                            if(text_sync.length()==0)text_sync += "Facebook";
                            else text_sync += ", Facebook";
                            break;
                        case 2:
                            if(text_sync.length()==0)text_sync += "Twitter";
                            else text_sync += ", Twitter";
                            break;
                        case 3:
                            if(text_sync.length()==0)text_sync += "Google Plus";
                            else text_sync += ", Google Plus";
                            break;
                        case 4:
                            if(text_sync.length()==0)text_sync += "Linkedin";
                            else text_sync += ", Linkedin";
                            break;
                    }
                }
                catch (Exception error){}
            }
        }
        catch (Exception error){}

        // An empty result, from no records or only unknown codes, becomes the localized NOT_SYNCED
        // string.
        try
        {
            if(text_sync.length()==0) text_sync = Funciones_Utilidades.Obtener_String_Key(me,"NOT_SYNCED");
        }
        catch (Exception error){}
        return text_sync;
    }


    /**
     * Reads each network's "status" int from its own SharedPreferences file, defaulting to 0. Only
     * the value 1 counts as synced. The checks always run in the order Facebook, Twitter,
     * Linkedin, so Twitter and Linkedin both at 1 give "Twitter, Linkedin". Each read sits in its
     * own try, so one failing file does not stop the others.
     */
    public static String getSyncSocialText(Context me)
    {
        String text_sync = "";

        try
        {
            SharedPreferences p_status;
            int status_facebook;
            p_status = me.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
            status_facebook = p_status.getInt("status", 0);
            // Facebook is checked first, so the text is still empty at this point and no separator
            // is needed.
            if (status_facebook==1)
            {
                if(text_sync.length()==0) text_sync += "Facebook";
            }
        }
        catch (Exception error){}
        try
        {
            SharedPreferences p_status;
            int status_twitter;
            p_status = me.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);
            status_twitter = p_status.getInt("status", 0);
            // A comma separator is added only when an earlier network already wrote something.
            if (status_twitter==1)
            {
                if(text_sync.length()==0) text_sync += "Twitter";
                else text_sync += ", Twitter";
            }
        }
        catch (Exception error){}
        try
        {
            SharedPreferences p_status;
            int status_Linkedin;
            p_status = me.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
            status_Linkedin = p_status.getInt("status", 0);
            if (status_Linkedin==1)
            {
                if(text_sync.length()==0) text_sync += "Linkedin";
                else text_sync += ", Linkedin";
            }
        }
        catch (Exception error){}
        try
        {
            // When no network reported status 1, the localized NOT_SYNCED text is returned instead
            // of an empty string.
            if(text_sync.length()==0) text_sync = Funciones_Utilidades.Obtener_String_Key(me,"NOT_SYNCED");
        }
        catch (Exception error){}

        return  text_sync;
    }

    /**
     * Sends the fields unchanged to autologin_Edit when connectivity is present, handing the
     * context and the given NetworkInterface to WebServices. Without connectivity it only shows
     * the generic connection alert. Nothing is returned, and exceptions are swallowed.
     */
    public static void LlamadaServicioSaveDataUser(Context me, NetworkInterface network, String room, String name, String checkin, String checkout, String country, String birthday, String sexo, String vienescon)
    {
        try
        {
            if (!Funciones_aux.NoHayConexion(me))
            {
                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser room: "+room+" name: "+name+" checkin: "+checkin+" checkout: "+checkout+" country: "+country+" birthday: "+birthday+" sexo: "+sexo+" vienescon:"+vienescon, "");
                WebServices webservice = new WebServices(me,network,0);
                webservice.autologin_Edit(room, name, checkin,checkout, country, birthday,sexo,vienescon);
            }
            else FuncionesGenericModule.AlertaConnection();
        }
        catch (Exception error){}
    }

    /**
     * Uses the same connectivity check and log line as the save call, but sends sendUserUpdate
     * only name, country, sex, birthday, vienescon and checkout. The room and check-in values are
     * logged but not passed on. The remaining slots are filled with null or -1.
     */
    public static void LlamadaServicioUpdateSaveDataUser(Context me, NetworkInterface network, String room, String name, String checkin, String checkout, String country, String birthday, String sexo, String vienescon)
    {
        try
        {
            if (!Funciones_aux.NoHayConexion(me))
            {
                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser room: "+room+" name: "+name+" checkin: "+checkin+" checkout: "+checkout+" country: "+country+" birthday: "+birthday+" sexo: "+sexo+" vienescon:"+vienescon, "");
                WebServices webservice = new WebServices(me,network,0);
                // Gender arrives as text and is sent as an int. "1" becomes 1, while null, "" or
                // any non-numeric text fails the parse and keeps -1.
                int sex = -1;
                try
                {
                    sex = Integer.parseInt(sexo);
                }
                catch (Exception error){error.printStackTrace();}

                webservice.sendUserUpdate(name,country,sex, birthday,null,null,-1,null,vienescon,checkout);
            }
            else FuncionesGenericModule.AlertaConnection();
        }
        catch (Exception error){}
    }

    /**
     * A null date goes to LanchAlertBirthday, which starts the picker on a fixed default date.
     * Otherwise the picker opens on currentDate with today's date from getDateActual also passed.
     * This branch has no try, so exceptions from it reach the caller, unlike the null path.
     */
    public static void launchAlertBirthday(Context me, int identificador, String currentDate)
    {
        if(currentDate == null) LanchAlertBirthday(me,identificador);
        else
        {
            Wheel_Picker.ShowPickerInfo_PMS_Date(Funciones_Utilidades.Obtener_String_Key(me, "SELECT_DATE_OF_BIRTH"),currentDate,FuncionesRoomServices.getDateActual(),identificador,ManagerInterno.TIPO_POUP_PROFILE_BIRTH,me,null,null);
        }
    }

    public static void LanchAlertBirthday(Context me, int identificador)
    {
        try
        {
            // The picker starts on the fixed string "01-01-0001", and the popup type constant
            // marks the result as the profile birth date.
            Wheel_Picker.ShowPickerInfo_PMS_Date(Funciones_Utilidades.Obtener_String_Key(me, "SELECT_DATE_OF_BIRTH"),"01-01-0001",FuncionesRoomServices.getDateActual(),identificador,ManagerInterno.TIPO_POUP_PROFILE_BIRTH,me,null,null);
        }
        catch (Exception error){}
    }

    /**
     * Builds a two-option picker from parallel lists: index 0 pairs the localized MALE label with
     * value "0", and index 1 pairs FEMALE with "1". The label lookups run before the try, so a
     * failure there reaches the caller.
     */
    public static void LanchAlertGender(Context me, int identificador)
    {
        ArrayList<String> ArrayListGender_Name = new ArrayList<>();
        ArrayList<String> ArrayListGender_Value = new ArrayList<>();
        JSONObject json_alert;

        ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(me, "MALE"));
        ArrayListGender_Name.add(Funciones_Utilidades.Obtener_String_Key(me, "FEMALE"));

        ArrayListGender_Value.add("0");
        ArrayListGender_Value.add("1");

        try
        {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            int pos = 0;

            // Each option becomes a JSON object. id_value carries the caller's identifier, name
            // carries the stored value and label_value the visible text, and pos_array and
            // pos_datos both hold the index.
            for(int i = 0; i < ArrayListGender_Name.size(); i++)
            {
                json_alert = null;
                try
                {
                    json_alert = new JSONObject();
                    json_alert.put("tipo","booking");
                    json_alert.put("id_value",identificador);
                    json_alert.put("name",ArrayListGender_Value.get(i));
                    json_alert.put("label_value",ArrayListGender_Name.get(i));
                    json_alert.put("class","");
                    json_alert.put("pos_array",i);
                    json_alert.put("pos_datos",i);
                }
                catch (JSONException e) { e.printStackTrace(); }
                // pos advances with i, so the keys are "0" and "1". TreeMap sorts these
                // decimal-string keys as text, so with ten or more entries "10" comes before "2".
                parametros_tree.put(String.valueOf(pos), json_alert.toString());
                pos++;
            }

            // The dialog is built on MenuManager's context rather than the given one, with the
            // popup type marking the choice as a profile gender.
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_GENDER,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_GENDER"),"",0,4, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception error) {}
    }

    /**
     * Options come from Obtener_Datos_TravelsWith. Each label is the localized string for the
     * entry's key name, and each value is its id as text. A null or empty source leaves both lists
     * empty, and the dialog still opens with no options.
     */
    public static void LanchAlertTravelsWith(Context me, int identificador)
    {
        ArrayList<String> ArrayListTravelsWith_Name = new ArrayList<>();
        ArrayList<String> ArrayListTravelsWith_Value = new ArrayList<>();
        ArrayList<Clase_TravelsWith> ArrayListClase_Travels = Funciones_Utilidades.Obtener_Datos_TravelsWith(me);
        if(ArrayListClase_Travels != null && ArrayListClase_Travels.size() > 0)
        {
            try
            {
                for (int i = 0; i < ArrayListClase_Travels.size(); i++)
                {
                    ArrayListTravelsWith_Name.add(Funciones_Utilidades.Obtener_String_Key(me, ArrayListClase_Travels.get(i).getKey_name()));
                    ArrayListTravelsWith_Value.add(String.valueOf(ArrayListClase_Travels.get(i).getId()));

                }
            }
            catch (Exception error) {}
        }
        // Logs the number of options collected before the dialog is built.
        Logger.debugSR1_Basic("parques","tam travels "+ArrayListTravelsWith_Name.size());


        JSONObject json_alert;

        try
        {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            int pos = 0;

            // The JSON layout per option matches the gender picker, so the same popup type
            // handling can read name and label_value.
            for(int i = 0; i < ArrayListTravelsWith_Name.size(); i++)
            {
                json_alert = null;
                try
                {
                    json_alert = new JSONObject();
                    json_alert.put("tipo","booking");
                    json_alert.put("id_value",identificador);
                    json_alert.put("name",ArrayListTravelsWith_Value.get(i));
                    json_alert.put("label_value",ArrayListTravelsWith_Name.get(i));
                    json_alert.put("class","");
                    json_alert.put("pos_array",i);
                    json_alert.put("pos_datos",i);
                }
                catch (JSONException e) { e.printStackTrace(); }
                parametros_tree.put(String.valueOf(pos), json_alert.toString());
                pos++;
            }

            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_TRAVELS_WITH,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_TRAVELS_WITH"),"",0,4, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception error) {}
    }

    /**
     * Each country's ISO code becomes the stored value and its name the visible label. A null list
     * makes size throw inside the try, so no dialog is shown and no error appears. An exception
     * from Obtener_Datos_Countries itself is outside the try and reaches the caller.
     */
    public static void LanchAlertCountry(Context me, int identificador)
    {
        ArrayList<Clase_Contries> ArrayListClase_Contries = Funciones_Utilidades.Obtener_Datos_Countries(me);

        JSONObject json_alert;

        try
        {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String,String> parametros_tree = new TreeMap<>();
            int pos = 0;

            for(int i = 0; i < ArrayListClase_Contries.size(); i++)
            {
                json_alert = null;
                try
                {
                    json_alert = new JSONObject();
                    json_alert.put("tipo","booking");
                    json_alert.put("id_value",identificador);
                    json_alert.put("name", ArrayListClase_Contries.get(i).getIso());
                    json_alert.put("label_value", ArrayListClase_Contries.get(i).getName());
                    json_alert.put("class","");
                    json_alert.put("pos_array",i);
                    json_alert.put("pos_datos",i);
                }
                catch (JSONException e) { e.printStackTrace(); }
                parametros_tree.put(String.valueOf(pos), json_alert.toString());
                pos++;
            }

            // The popup type marks the result as the profile country, and the title is the
            // localized SELECT_COUNTRY text.
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_COUNTRY,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_COUNTRY"),"",0,4, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception error) {}
    }
    /**
     * Returns the unread alert count from FuncionesAlertas as text. For example, 3 unread alerts
     * give "3". Any failure, including a null array, yields "0".
     */
    public static String refrescaInbox(Context me)
    {

        String num = "0";
        try
        {
            JSONArray arr_alerts_noleidas = FuncionesAlertas.getAlertasNoLeidas(me);
            num = ""+arr_alerts_noleidas.length();
            num = String.valueOf(num);
        }
        catch(Exception e)
        {
            num = "0";
            e.printStackTrace();
        }
        return num;

    }

    /**
     * Returns FuncionesMeetme's unread chat count as text, or "0" if the lookup throws.
     */
    public static String refrescaMeetme()
    {
        String num = "0";
        try
        {
            num = String.valueOf(FuncionesMeetme.getNumChatsNoLeidos());
        }
        catch(Exception e)
        {
            num = "0";
            e.printStackTrace();
        }

        return num;
    }

    /**
     * Returns the number of upcoming scheduled items from UtilsSchedule as text, or "0" if the
     * lookup throws.
     */
    public static String refrescaSchedule()
    {
        String num = "0";
        try
        {
            num = String.valueOf(UtilsSchedule.getNumScheduledUpcoming());
        }
        catch(Exception e)
        {
            num = "0";
            e.printStackTrace();
        }

        return num;
    }

    /**
     * Returns FuncionesRequests' count as text, or "0" if the lookup throws.
     */
    public static String refrescaRequests(Context me)
    {
        String num = "0";
        try
        {
            num = String.valueOf(FuncionesRequests.getNumRequests());
        }
        catch(Exception e)
        {
            num = "0";
            e.printStackTrace();
        }

        return num;
    }

    /**
     * Integer form of refrescaInbox: returns the length of the unread alerts array, with 0 on any
     * exception.
     */
    public static int refrescaInbox_INT(Context me)
    {
        int num = 0;
        try
        {
            JSONArray arr_alerts_noleidas = FuncionesAlertas.getAlertasNoLeidas(me);
            num = arr_alerts_noleidas.length();
        }
        catch(Exception e)
        {
            num = 0;
            e.printStackTrace();
        }
        return num;
    }


    /**
     * Integer form of refrescaRequests, returning 0 when the count cannot be read.
     */
    public static int refrescaRequests_INT(Context me)
    {
        int num = 0;
        try
        {
            num = FuncionesRequests.getNumRequests();
        }
        catch(Exception e)
        {
            num = 0;
            e.printStackTrace();
        }

        return num;
    }

    /**
     * Integer form of refrescaMeetme, returning 0 when the chat count lookup throws.
     */
    public static int refrescaMeetme_INT()
    {
        int num = 0;
        try
        {
            num = FuncionesMeetme.getNumChatsNoLeidos();
        }
        catch(Exception e)
        {
            num = 0;
            e.printStackTrace();
        }

        return num;
    }

    /**
     * Integer form of refrescaSchedule, returning 0 when the upcoming count lookup throws.
     */
    public static int refrescaSchedule_INT()
    {
        int num = 0;
        try
        {
            num = UtilsSchedule.getNumScheduledUpcoming();
        }
        catch(Exception e)
        {
            num = 0;
            e.printStackTrace();
        }

        return num;
    }

}
