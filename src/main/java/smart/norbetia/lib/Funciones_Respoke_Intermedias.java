/*
 * Groups static entry points for chat sessions, chat push notifications, chat list and agent
 * views, and unread counters, all called without an instance. Every method body is empty or
 * returns a fixed value. Void methods return at once, view builders and the user getters return
 * null, is_connect_Chat returns false, counters return 0, and the list getter returns a new empty
 * list. The class holds no fields and keeps no state between calls, so the order of calls has no
 * effect on any result.
 */
package smart.norbetia.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.modulos.MyChatsItem;

public class Funciones_Respoke_Intermedias {

    public Funciones_Respoke_Intermedias() {
    }

    public static void CerrarSessionRespoke(){}

    public static void Check_Message_Action_Chat(long lastupdateestablishmentsync,long lastupdateusersync){}

    public static void gestion_push_respoke(Context cont,Intent intent,int recurso_icon, PendingIntent contentIntent, NotificationManager manager){}

    public static void disconnect_respoke(){}

    public static void update_View_My_chat_List_Onresumen(Context cont){}

    public static void Cargar_Info_My_Chat_List_View_1(final Context cont, LinearLayout lin_fondo){}

    /**
     * Returns null rather than a built view, so a caller that adds the result to a container has
     * to check for null first.
     */
    public static View Cargar_Template_My_Chat_List_View_1(ViewGroup container, final LinearLayout lin_fondo){return null;}

    public static void nextTabButtonAction(){}

    public static void loadIconNorman(){}

    /**
     * Always reports the chat as not connected, so callers that branch on it take their
     * disconnected path.
     */
    public static boolean is_connect_Chat(){
        return false;
    }

    public static void GetToken(){}

    public static void Load_Fragment_Chat(Context cont){}

    public static void disconnectBackground(){}

    public static void back_background_mode(){}

    public static void GetTokenNoFalse(){}

    public static void WebServices_Gestion_Respoke(int what, String result, int action){}

    public static void WebServices_GestionAllStaff(Context cont, String result, int action, int what){}

    public static void Gestion_Load_Connection_Chat(){}

    public static void Load_No_Connection_Chat(){}

    public static void resend_message_from_popup(String chat_user_texto){}

    public static void Load_Fragment_Chat_Staff(String extra1){}

    public static void Cargar_Info_Chat_Language_Available_View_1(final NetworkInterface NI,final Context cont, final LinearLayout LayoutFondo, final int id_text_laguange_Selected){}

    public static View Cargar_Template_Chat_Language_Available_View_1(ViewGroup container, final LinearLayout lin_fondo){
        return null;
    }

    public static void GestionLanguageAvailable(final Context cont, String result, int action, int what) {}

    public static void cancelNotification(Context cont, String CHAT_USER_ID) {   }

    public static void Chat_Agent_GestionMessages(final Context cont, String result, int action, int what) {}

    public static void Chat_Agent_enabled_Component(boolean primer_enable, boolean segundo_enable) { }

    public static void Cargar_Info_Chat_Agent_View_1(final NetworkInterface NI,final Context cont, final LinearLayout LayoutFondo, final int id_view_icon_camera,  final int id_view_button_send, final int id_view_content_message, final int id_view_status_message_and_agent, final int id_view_relative_inferior, final int id_view_relative_superior,final String CHAT_USER_ID,final String CHAT_USER_TYPE,final String CHAT_USER_NAME) { }
    /**
     * Like the other template builder, this hands back null for every container passed in.
     */
    public static View Cargar_Template_Chat_Agent_View_1(ViewGroup container, final LinearLayout lin_fondo){  return null; }



    /**
     * The three user getters return null even after Load_Fragment_Chat_Staff or
     * Cargar_Info_Chat_Agent_View_1 has been called, because neither stores anything.
     */
    public static String get_CHAT_USER_ID() { return null;}

    public static String get_CHAT_USER_TYPE() { return null;}

    public static String get_CHAT_USER_NAME() { return null;}

    public static void Delete_All_Info_Save_Chat_Saff_App(Context cont){}

    public static String get_CHAT_EXTERNAL_PENDING_POPUP() { return null;}

    public static void Load_Fragment_Chat_Staff(Context cont, String extra1, String type_chat, String name_user){
    }

    /**
     * Builds a fresh ArrayList on every call, so a caller can add items to the returned list
     * without changing what later calls return; the Context is not read.
     */
    public static ArrayList<MyChatsItem> getArrayClase_List_Chat(Context cont){
        ArrayList<MyChatsItem> texto=new ArrayList<MyChatsItem>();
        return texto;
    }

    /**
     * Unread counts are fixed at zero for every context and for any pair of ids, including null
     * ones.
     */
    public static int getNumberChatMenuLateralNoRead(Context cont){
        return 0;
    }

    public static int getNumberMessageNoRead(Context cont, String respokeId,String  ComplexId){
        return  0;
    }

}
