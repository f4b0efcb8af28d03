/*
 * Drives a room-based guest login against a PMS service, from the first authenticator request
 * through the answer dialogs to saving the logged-in user. LlamadaPedirAuthenticator sends the
 * room and stay dates, and Gestion_PMS_Authenticator then either shows an error or opens a dialog
 * chosen by the response's authenticator type. Each dialog answer comes back through
 * Gestion_ActionExtends, which wraps the answer with the shared token into a JSON payload and
 * sends it through LlamadaAuthentication. The authenticate and session handlers route failures to
 * Gestion_Errores and successes to save_info_login, which may open a further guest-selection
 * dialog before storing the user. The static token and nodoPrecargaOData fields carry state
 * between these steps, so LlamadaPedirAuthenticator must run first for the localized text lookups
 * to use the intended node.
 */
package smart.norbetia.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.alertas.Wheel_Picker;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.login.FragmentExternalLogin;
import smart.norbetia.login.ListenerFragmentDialogLogin;
import smart.norbetia.modulos.Clase_Options_Guest_Name;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

/**
 * All members are static, so the flow's state lives in class fields shared by every caller rather
 * than in instances.
 */
public class Funciones_PMS {
    /**
     * Step token shared across the flow. It is reset and refilled from each authenticator
     * response, a list-name payload, the guest-options dialog and a blocked-room error. Every
     * payload built in Gestion_ActionExtends sends it, and LlamadaAuthentication sends nothing
     * while it is empty.
     */
    public static String token = "";
    /**
     * Error codes compared, by exact string equality, against
     * UtilsLoginAndUpdate.getError(content) in Gestion_Errores. Both spellings of the request
     * error lead to the same dialog.
     */
    public final static String ERROR_REQUEST = "pms.client.request_error";
    public final static String ERROR_REQUEST_2 = "pms_client_request_error";
    public final static String ERROR_AUTHENTICATION_FAILED = "pms.security.authentication_failed";
    public final static String ERROR_INVALID_TOKEN = "pms.security.invalid_token";
    public final static String ERROR_DB_ESTABLISMENT_NO_FOUND = "pms.db.establishment_not_found";
    public final static String ERROR_CORE_ESTABLISMENT_NO_FOUND = "pms.core.establishment_not_found";
    public final static String ERROR_CORE_USER_CREATION_FAILED = "pms.core.user_creation_failed";
    public final static String ERROR_DB_AUTHENTICATOR_NO_FOUND = "pms.db.authenticator_not_found";
    public final static String ERROR_BLOCKED_ROOM = "security.room.blocked";
    /**
     * Response kinds that the three response handlers pass to Gestion_Errores as its type
     * argument.
     */
    public static int TYPE_AUTHENTICATOR = 0;
    public static int TYPE_AUTHENTICATE = 1;
    public static int TYPE_SESSION = 2;
    /**
     * Localization node used by every Obtener_String_Key_Precarga lookup in this class. Only the
     * first LlamadaPedirAuthenticator overload assigns it, and until then it holds null.
     */
    public static JsonNode nodoPrecargaOData = null;
    /**
     * Builds the guest-name options from a login response. It reads "data" as text and parses it
     * again, then reads "options" as text and parses that as an array of {id, name} objects.
     */
    public static ArrayList<Clase_Options_Guest_Name> getInfoGuestName(String contenido) {
        ArrayList<Clase_Options_Guest_Name> ArrayListClase_Options_Guest_Name = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(contenido);
            String objeto_options_Data = object.getString("data");
            JSONObject objeto_options = new JSONObject(objeto_options_Data);
            String json_options = objeto_options.getString("options");
            // This local token shadows the static field, so every option gets data.token and the
            // shared token is left unchanged here.
            String token = objeto_options.getString("token");
            JSONArray object_options_array = new JSONArray(json_options);
            for (int i = 0; i < object_options_array.length(); i++) {
                int id;
                String name;
                id = object_options_array.getJSONObject(i).getInt("id");
                name = object_options_array.getJSONObject(i).getString("name");
                Clase_Options_Guest_Name clase_Options_Guest_Name = new Clase_Options_Guest_Name(id, name, token);
                ArrayListClase_Options_Guest_Name.add(clase_Options_Guest_Name);
            }
        }catch (Exception e){
        }
        // Any parse failure is swallowed, and the options built before it are returned. Content
        // without "data" therefore yields an empty list.
        return ArrayListClase_Options_Guest_Name;
    }

    /**
     * Returns true only when data.establishments.<id_establisment>.userType is exactly "CLIENT".
     */
    public static boolean Check_Client( String content, String id_establisment) {
        boolean check_client = false;
        JsonNode json_info = null;

        try {
            ObjectMapper mapper = new ObjectMapper();
            json_info = mapper.readTree( content );
            // path() returns a missing node rather than null at each level, so an absent
            // establishment makes textValue() null. That gives false without throwing.
            String userType  = json_info.path("data").path("establishments").path(id_establisment).path("userType").textValue();
            if ("CLIENT".equals(userType)) {
                check_client = true;
            }

        } catch (IOException e1) {
            check_client = false;
            e1.printStackTrace();
        }

        return check_client;
    }


    /**
     * Reads the authenticator response and opens the matching input dialog. The answer goes
     * through response_Alert, and Gestion_ActionExtends handles it. Text lookups use the static
     * nodoPrecargaOData rather than the nodoPrecarga argument.
     */
    public static void Gestion_Info_PMS_Authenticator( String contenido, Context context, FragmentManager fm, int Identificador_View_Picker_PMS,JsonNode nodoPrecarga, Response_Alert response_Alert) {
        Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: contenido: "+contenido, "");

        try {
            JsonNode json_info = null;
            String authenticator = "";
            // The shared token is cleared before parsing, so a response without data.token leaves
            // it empty and the later LlamadaAuthentication call takes its else branch.
            token = "";
            ArrayList<String> ArrayListName = new ArrayList<>();

            if (contenido != null) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    json_info = mapper.readTree( contenido );
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // When contenido is null or fails to parse, json_info stays null and this call throws.
            // The outer catch then shows the ERROR_CONNECTION toast instead of any dialog.
            if (json_info.has("data")){

                 if (json_info.get("data").has("authenticator")){
                     authenticator =  json_info.get("data").get("authenticator").textValue();
                 }

                if (json_info.get("data").has("token")){
                    token =  json_info.get("data").get("token").textValue();
                }

                // The names are only logged and gathered into a local list here. The list-name
                // dialog rebuilds them from the full response later.
                if (json_info.get("data").has("nameChooser")){

                    ArrayNode datasetArray =  (ArrayNode) json_info.get("data").get("nameChooser");

                    for (int i = 0; i < datasetArray.size(); i++) {

                        Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: datasetArray.get(i): "+datasetArray.get(i).textValue(), "");

                        ArrayListName.add( datasetArray.get(i).textValue());
                    }
                }
            }

            Logger.debugSR1_Full("AUTHENTICATOR", "authenticator: "+authenticator, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "token: "+token, "");
            // The comparison is exact and case-sensitive. Any other value, including the empty
            // default when "authenticator" is missing, reaches the final else, which only logs.
            if (authenticator.equals("nationalIdCard")){

                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: nationalIdCard", "");

                try {

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"CANCEL", nodoPrecargaOData));
                    parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    // Button keys are "1" for cancel and "2" for OK. Gestion_ActionExtends acts on
                    // the DNI answer only when the option equals 2.
                    dialog.init(context, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_DNI, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"INPUT_NATIONAL_ID_CARD", nodoPrecargaOData), "", 0, 18, parametros_tree, response_Alert,"");
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }

            }else if (authenticator.equals("email")){

                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: email", "");
                try {

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"CANCEL", nodoPrecargaOData));
                    parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    dialog.init(context, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"INPUT_EMAIL", nodoPrecargaOData), "", 0, 18, parametros_tree, response_Alert,"");
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }

            } else if (authenticator.equals("dateOfBirth")){
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: dateOfBirth", "");
                Logger.debugSR1_Full("AUTHENTICATOR", "response_Alert: "+response_Alert, "");
                // The picker spans from 01-01-0001 up to today's date, as given by
                // FuncionesRoomServices.getDateActual(). Its result comes back under the BIRTH
                // identifier.
                Wheel_Picker.ShowPickerInfo_PMS_Date(
                        Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_BIRTHDAY_DATE", nodoPrecargaOData), "01-01-0001", FuncionesRoomServices.getDateActual(),
                        Identificador_View_Picker_PMS, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH, context,response_Alert, nodoPrecargaOData
                );

            } else if (authenticator.equals("completeName")){

                try {

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    // This dialog has only one button. The name list itself is built later from
                    // the response passed below.
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    // The full response is passed on so the name list can be built from it later
                    dialog.init(context, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_CORRECT_NAME", nodoPrecargaOData), 0, 0, parametros_tree, response_Alert,contenido);
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }


            }else{
                // An authenticator type not handled above opens no dialog, so the flow stops here.
                Logger.debugSR1_Full("AUTHENTICATOR", "else funcion Gestion_Info_PMS_Authenticator: ", "");
            }

        }catch (Exception e){
            // Any unchecked failure in parsing or branching lands here and shows the
            // connection-error toast.
            Logger.debugSR1_Full("AUTHENTICATOR", "error en la funcion Gestion_Info_PMS_Authenticator: "+e.toString(), "");
            FuncionesUtils.createToast(context, fm,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION", nodoPrecargaOData));
        }
    }




    /**
     * Starts the flow for the room typed into EditTextHabitacion and stores the localization node
     * for all later lookups. The RoomNumber argument is not read here.
     */
    public static void LlamadaPedirAuthenticator(Context context, FragmentManager fm, String RoomNumber, EditText EditTextHabitacion, String checkin, String checkout, NetworkInterface net, String devicekey, int id_establishment, JsonNode  nodoPrecargaOData_aux ){

        nodoPrecargaOData = nodoPrecargaOData_aux;
        Logger.debugSR1_Full("AUTHENTICATOR", "LlamadaPedirAuthenticator id_establishment id_establishment id_establishment: "+id_establishment, "");

        EditTextHabitacion.getText().toString();

        // A request is sent only when NoHayConexion reports false and the room text is non-empty.
        if (!Funciones_aux.NoHayConexion(context) && !(EditTextHabitacion.getText().toString().length() <= 0)){

            WebServices webservice = new WebServices(context, net, 0);
            Logger.debugEntire("devicekey "+devicekey);

            // The response is delivered through net. Gestion_PMS_Authenticator is the handler in
            // this class for that response.
            webservice.getPMS_AuthenticatorPMS( EditTextHabitacion.getText().toString(), checkin, checkout, devicekey, id_establishment );

        }else if (!Funciones_aux.NoHayConexion(context)){
            // Reached when NoHayConexion reports false but the room text is empty.
            FuncionesGenericModule.AlertaConnection();
        }else{

            try {

                Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "2");

                AlertSR1 dialog = new AlertSR1();

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                // Reached when NoHayConexion reports true, and it shows the PMS_LOGIN_WRONG
                // message.
                dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, parametros_tree);
                dialog.show(fm, "alert_dialog");

            } catch (Exception e) {

            }


        }


    }


    /**
     * Same request as the other overload, but it takes the room as a string and leaves
     * nodoPrecargaOData untouched. The cancel path of the confirmation dialog uses it to restart
     * authentication.
     */
    public static void LlamadaPedirAuthenticator(Context context, FragmentManager fm, String RoomNumber, String checkin, String checkout, NetworkInterface net, String devicekey, int id_establishment ){

        Logger.debugSR1_Full("AUTHENTICATOR", "LlamadaPedirAuthenticator id_establishment id_establishment id_establishment: "+id_establishment, "");


        // As in the other overload, an empty RoomNumber with NoHayConexion false shows the
        // connection alert, while NoHayConexion true shows PMS_LOGIN_WRONG.
        if (!Funciones_aux.NoHayConexion(context) && !(RoomNumber.length() <= 0)){

            WebServices webservice = new WebServices(context, net, 0);
            Logger.debugEntire("devicekey "+devicekey);

            webservice.getPMS_AuthenticatorPMS( RoomNumber, checkin, checkout, devicekey, id_establishment );

        }else if (!Funciones_aux.NoHayConexion(context)){
            FuncionesGenericModule.AlertaConnection();
        }else{

            try {

                Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "3");

                AlertSR1 dialog = new AlertSR1();

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, parametros_tree);
                dialog.show(fm, "alert_dialog");

            } catch (Exception e) {

            }


        }


    }


    /**
     * Sends one authentication step, whose value is the JSON built in Gestion_ActionExtends,
     * through UtilsLoginAndUpdate.loginUpdateFunction.
     */
    public static void LlamadaAuthentication(String value, Context context, FragmentManager fm, String RoomNumber, NetworkInterface net, String checkinautologin, String checkoutautologin, Establishment establishment , boolean type_interior, JsonNode  nodoPrecarga, boolean viene_de_login_interno){
        Logger.debugSR1_Full("AUTHENTICATOR", "11111111 LlamadaAuthentication____value: "+value, "");
        // Besides the connection and room checks, a step is sent only while the shared token is
        // non-empty. An authenticator response that carried no token therefore blocks every
        // answer.
        if (!Funciones_aux.NoHayConexion(context) && !(RoomNumber.length() <= 0) && token .length() > 0){


            int redireccion = 0;

            try {
                Logger.debugSR1_Full("AUTHENTICATOR", "222222222222 LlamadaAuthentication____value: "+value, "");

                // The redirect stays 0, and 61 is passed unchanged. Exceptions from the call are
                // swallowed, so a failure here shows nothing to the user.
                UtilsLoginAndUpdate.loginUpdateFunction(
                        net, context, value , RoomNumber, checkinautologin, checkoutautologin, 61, redireccion, establishment, type_interior, Utils.getNameComplex(),nodoPrecarga, fm, viene_de_login_interno
                );

            } catch (Exception e) {
                // error
            }

        }else{
            if (!Funciones_aux.NoHayConexion(context)){
                FuncionesGenericModule.AlertaConnection();
            }else{
                try {

                    Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "4");

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, parametros_tree);
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }


            }
            // The else branch logs the room and token so a blocked step can be traced, for example
            // one with an empty token.
            Logger.debugSR1_Full("AUTHENTICATOR", "RoomNumber: "+RoomNumber+" token: "+token, "");
        }
    }

    /**
     * Dispatches a dialog answer by its identifier. option is the pressed button key, where 2 is
     * the OK button in the two-button dialogs. info carries the typed value or the selected
     * entry's JSON.
     */
    public static void Gestion_ActionExtends(Context context, FragmentManager fm, String identificador, int option, String info, TextView TextView_checkin, TextView TextView_checkout, String Identificador_Action_Picker_Date_checkIn, String  checkinautologin, String checkoutautologin, String Identificador_Action_Picker_Date_checkOut, String RoomNumber, NetworkInterface net, Establishment establishment, boolean type_interior, JsonNode nodoPrecarga, Response_Alert response_Alert, DialogFragment dialogFragment, String devicekey, boolean viene_de_login_interno){
        Logger.debugSR1_Full("AUTHENTICATOR", "Gestion_ActionExtends info: "+info+" identificador: "+identificador, "");

        if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_DNI)) {
            // Cancel (option 1) on the ID-card dialog does nothing, so the flow simply ends.
            if (option == 2){
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+option, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "info: "+info, "");
                try {

                    // The payload looks like {"token":"<shared token>","value":"<typed
                    // ID>","type":"authenticate"}. The server tells the steps apart by "type".
                    JSONObject objeto = new JSONObject();
                    objeto.put("token",token);
                    objeto.put("value",info);
                    objeto.put("type","authenticate");
                    LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                }catch (Exception e){

                }
            }

        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL)) {
            // Only the OK button sends the email. Cancel ends the flow silently.
            if (option == 2){
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+option, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "info: "+info, "");
                try {

                    JSONObject objeto = new JSONObject();
                    objeto.put("token",token);
                    objeto.put("value",info);
                    objeto.put("type", "authenticate");
                    LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                }catch (Exception e){

                }
            }

        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO)) {


            // info here is the name that the NAME branch below passed into the confirmation
            // dialog, so OK authenticates with that name as the value.
            if (option == 2){
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+option, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "info: "+info, "");
                try {

                    JSONObject objeto = new JSONObject();
                    objeto.put("token",token);
                    objeto.put("value",info);
                    objeto.put("type", "authenticate");
                    LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                }catch (Exception e){

                }

            }else{
                // Any other button restarts the flow by asking for the authenticator again, which
                // gives the user a new chance to choose.
                LlamadaPedirAuthenticator(context, fm , RoomNumber,checkinautologin, checkoutautologin, net, devicekey,  establishment.getid_Establishment());

            }

        } else  if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_NAME)) {
            // Reached after the user picks a name in the list-name dialog. It asks for
            // confirmation instead of sending the name directly.
            Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+identificador, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "identificador: "+option, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "info: "+info, "");

            String name = "";

            try{

                // If info is not JSON or lacks "name", the name stays empty and the confirmation
                // still appears, just without a name.
                JSONObject json_alert = new JSONObject(info);
                name = json_alert.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {

                // The message reads as YOU_SELECTED, a blank line, the name, a blank line, and
                // then IS_THIS_CORRECT.
                String message = Funciones_Utilidades.Obtener_String_Key_Precarga(context,"YOU_SELECTED", nodoPrecargaOData)+"\n\n" +name+ "\n\n" +Funciones_Utilidades.Obtener_String_Key_Precarga(context,"IS_THIS_CORRECT", nodoPrecargaOData);

                AlertSR1 dialog = new AlertSR1();

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"CANCEL", nodoPrecargaOData));
                parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));


                // The name is attached as the dialog payload, so the CONFIRMADO branch above
                // receives it back as info.
                dialog.init(context, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO, "", message, 0, 0, parametros_tree, response_Alert, name, 19);

                dialog.show(fm, "alert_dialog");

            } catch (Exception e) {

            }

        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH)) {
            // No option check is made here: whatever the picker returns in info is sent as the
            // birth date value.
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: "+identificador, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: "+option, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____info: "+info, "");
            try {

                JSONObject objeto = new JSONObject();
                objeto.put("token",token);
                objeto.put("value",info);
                objeto.put("type", "authenticate");
                LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

            }catch (Exception e){

            }

        } else  if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER)) {
            // Only OK sends a step. The payload carries info as the value under the shared token,
            // like the other authenticate steps.
            if (option == 2){
                try {

                    JSONObject objeto = new JSONObject();
                    objeto.put("token",token);
                    objeto.put("value",info);
                    objeto.put("type", "authenticate");
                    LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                }catch (Exception e){

                }
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO_POUP_PMS_DISBLOCKED_USER ____identificador: "+identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO_POUP_PMS_DISBLOCKED_USER ____option: "+option, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO_POUP_PMS_DISBLOCKED_USER ____info: "+info, "");
            }
        }
        else  if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_IMPUT_NAME)) {

            // The typed companion name is sent as "name" with type "session", not "authenticate",
            // because it comes from the guest-selection step after a successful authenticate.
            if (option == 2){
                try {

                    JSONObject objeto = new JSONObject();
                    objeto.put("token",token);
                    objeto.put("name",info);
                    objeto.put("type", "session");
                    LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                }catch (Exception e){

                }
            }

        } else  if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME)) {
            // info is the full authenticator response that the completeName branch passed as the
            // payload. It is parsed again here to get the token and names.
            Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: completeName", "");
            try {

                AlertSR1 dialog = new AlertSR1();

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                int pos = 0;
                JsonNode json_info = null;
                ArrayList<String> ArrayListName = new ArrayList<>();
                if (info != null) {
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        json_info = mapper.readTree( info );
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                // As in Gestion_Info_PMS_Authenticator, a null or unparsable info makes json_info
                // null and this throws. The outer catch then swallows the error, and no list is
                // shown.
                if (json_info.has("data")){


                    if (json_info.get("data").has("token")){
                        // The token is refreshed from the same response, so the name step signs
                        // with it even if the shared field changed since then.
                        token =  json_info.get("data").get("token").textValue();
                    }

                    if (json_info.get("data").has("nameChooser")){

                        ArrayNode datasetArray =  (ArrayNode) json_info.get("data").get("nameChooser");

                        for (int i = 0; i < datasetArray.size(); i++) {

                            Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: datasetArray.get(i): "+datasetArray.get(i).textValue(), "");

                            ArrayListName.add( datasetArray.get(i).textValue());
                        }
                    }
                }


                // Each name becomes an entry whose id_value, pos_array and pos_datos all equal its
                // index. For example, ["Ana","Luis"] gives id_value 0 for Ana and id_value 1 for
                // Luis.
                for (int i = 0; i < ArrayListName.size(); i++) {
                    JSONObject json_alert = null;

                    try {

                        json_alert = new JSONObject();
                        json_alert.put("tipo", "booking");
                        json_alert.put("id_value", i);
                        json_alert.put("label_value", ArrayListName.get(i));
                        json_alert.put("name", ArrayListName.get(i));
                        json_alert.put("class", "");
                        json_alert.put("pos_array", i);
                        json_alert.put("pos_datos", i);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Keys are decimal strings in a TreeMap, so they sort as text. With 11 names
                    // the order is "0","1","10","2" and so on.
                    parametros_tree.put(String.valueOf(pos), json_alert.toString());
                    pos++;
                }

                // The chosen entry's JSON comes back under the NAME identifier, which opens the
                // confirmation dialog.
                dialog.init(context, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_NAME, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_CORRECT_NAME", nodoPrecargaOData), "", 0, 4, parametros_tree, response_Alert,"");

                dialog.show(fm, "alert_dialog");

            } catch (Exception e) {

            }


        } else  if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER)) {
            // Handles the choice in the guest-selection dialog built by save_info_login, where
            // info is that entry's JSON.
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: "+identificador, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: "+option, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____info: "+info, "");

            try {

                JSONObject json_alert = new JSONObject(info);

                String value_name = json_alert.getString("label_value");
                String name = json_alert.getString("name");
                int id_value = json_alert.getInt("id_value");


                Logger.debugSR1_Full("AUTHENTICATOR", "id_value id_value : "+id_value, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "name name : "+name, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "value_name value_name : "+value_name, "");
                // An id_value of 0 is treated separately. Only non-zero ids are sent as a userId.
                if (id_value == 0){

                    // The companion entry does not log in directly. It opens a text input whose OK
                    // answer reaches the IMPUT_NAME branch.
                    if (name.equals("PMS_GUEST_COMPANION")){


                        try {
                            AlertSR1 dialog = new AlertSR1();

                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"CANCEL", nodoPrecargaOData));
                            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                            dialog.init(context, ManagerInterno.TIPO_POUP_PMS_IMPUT_NAME, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"INPUT_NAME", nodoPrecargaOData), "", 0, 18, parametros_tree, response_Alert,"");
                            dialog.show(fm, "alert_dialog");

                        } catch (Exception e) {

                        }

                    }else{
                        // With id 0 and a non-empty label, the label is sent as the session name.
                        // An empty label sends nothing.
                        if (value_name != null && value_name.length() > 0){
                            try {

                                JSONObject objeto = new JSONObject();
                                Logger.debugSR1_Full("AUTHENTICATOR", "CASO ACOMPAÑANTE", "");
                                objeto.put("token",token);
                                objeto.put("type", "session");
                                objeto.put("name",value_name);
                                LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                            }catch (Exception e){

                            }
                        }
                    }


                }else{
                    try {

                        JSONObject objeto = new JSONObject();
                        objeto.put("token",token);
                        // For example, choosing an option with id 7 sends
                        // {"token":...,"userId":7,"type":"session"}.
                        objeto.put("userId",id_value);
                        objeto.put("type", "session");
                        LlamadaAuthentication(objeto.toString(), context, fm , RoomNumber, net, checkinautologin, checkoutautologin, establishment, type_interior, nodoPrecarga,viene_de_login_interno);

                    }catch (Exception e){

                    }
                }

            } catch (JSONException e) {
                // Entry JSON missing label_value, name or id_value ends here, and no step is sent.
                e.printStackTrace();
            }


        }

    }

    /**
     * Finishes a successful login response. With pms true and a guest-name reason, it shows the
     * guest picker instead. Otherwise it stores the user, either through the login dialog path
     * when dialogFragment is set or through LoadUpdateInfoUser.
     */
    public static void save_info_login(Context context, FragmentManager fm, NetworkInterface net, String content, int id_complex, boolean pms, Response_Alert response_Alert, DialogFragment dialogFragment ){

            boolean info_login = false;

            Logger.debugSR1_Full("AUTHENTICATOR", "pms: "+pms, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "content: "+content, "");
            // Only PMS authenticate responses are checked for a guest-name reason. Session
            // responses (pms false) always go straight to storing the login.
            if (pms){
                Logger.debugSR1_Full("AUTHENTICATOR", "UtilsLoginAndUpdate.getReason_Guestname(content): "+UtilsLoginAndUpdate.getReason_Guestname(content), "");
                if (UtilsLoginAndUpdate.getReason_Guestname(content)){
                    info_login= false;

                    // The login thread marker is cleared before the picker opens, and
                    // hubo_exito_login is set to 2, not 1, so the early-return check below does
                    // not catch this path.
                    UtilsLoginAndUpdate.hubo_exito_login = 2;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                    final ArrayList<Clase_Options_Guest_Name> ArrayListClase_Options_Guest_Name = getInfoGuestName(content);
                    Logger.debugSR1_Full("AUTHENTICATOR", "Lanzando ArrayListClase_Options_Guest_Name.size(): "+ArrayListClase_Options_Guest_Name.size(), "");
                    // Runs on the UI thread because this may be called from a network callback.
                    // The cast requires context to be an Activity, and a failed cast is swallowed
                    // without showing the picker.
                    try{
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                AlertSR1 dialog = new AlertSR1();

                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                                int pos = 0;
                                for (int i = 0; i < ArrayListClase_Options_Guest_Name.size(); i++) {

                                    // The shared token is overwritten on each pass, so it ends
                                    // with the last option's token. getInfoGuestName gives all
                                    // options the same data.token, so the result is that value.
                                    token = ArrayListClase_Options_Guest_Name.get(i).getToken();

                                    Logger.debugSR1_Full("AUTHENTICATOR", "Lanzando AUTHENTICATOR: "+ArrayListClase_Options_Guest_Name.get(i).getName(), "");

                                    JSONObject json_alert = null;

                                    try {

                                        json_alert = new JSONObject();
                                        json_alert.put("tipo", "booking");
                                        json_alert.put("id_value", ArrayListClase_Options_Guest_Name.get(i).getId());
                                        json_alert.put("name", ArrayListClase_Options_Guest_Name.get(i).getName());

                                        // The companion entry's label is looked up as a
                                        // localization key, while other names are shown as sent.
                                        // The raw name is kept in "name" for the SELECT_USER
                                        // branch to match.
                                        if (ArrayListClase_Options_Guest_Name.get(i).getName().equals("PMS_GUEST_COMPANION")) {
                                            Logger.debugSR1_Full("AUTHENTICATOR", "PMS_GUEST_COMPANION PMS_GUEST_COMPANION PMS_GUEST_COMPANION PMS_GUEST_COMPANION", "");
                                            json_alert.put("label_value", Funciones_Utilidades.Obtener_String_Key_Precarga(context, ArrayListClase_Options_Guest_Name.get(i).getName(), nodoPrecargaOData));
                                        }else{
                                            json_alert.put("label_value", ArrayListClase_Options_Guest_Name.get(i).getName());
                                        }
                                        json_alert.put("class", "");
                                        json_alert.put("pos_array", i);
                                        json_alert.put("pos_datos", i);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    parametros_tree.put(String.valueOf(pos), json_alert.toString());
                                    pos++;
                                }

                                // The chosen entry returns under the SELECT_USER identifier and is
                                // handled in Gestion_ActionExtends.
                                dialog.init(context, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_USER", nodoPrecargaOData), "", 0, 4, parametros_tree, response_Alert,"");

                                dialog.show(fm, "alert_dialog");
                            }
                        });
                    }catch (Exception e){

                    }


                }else{
                    Logger.debugSR1_Full("AUTHENTICATOR", "2222 else UtilsLoginAndUpdate.getReason_Guestname(content)", "");
                    // No guest-name reason means the response already identifies the user, so it
                    // can be stored directly.
                    info_login = true;
                }
            }else{
                Logger.debugSR1_Full("AUTHENTICATOR", "else UtilsLoginAndUpdate.getReason_Guestname(content)", "");
                info_login = true;

            }

            if (info_login) { //Se puede hacer login

                Logger.debugSR1_Full("AUTHENTICATOR", "info login", "");

                if (dialogFragment != null){
                    try {

                        // Once hubo_exito_login is 1, every later call with a dialogFragment
                        // returns here without storing anything. A response that reports failure
                        // also sets it to 1 and returns.
                        if (UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(content)) {

                            UtilsLoginAndUpdate.hubo_exito_login = 1;

                            UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                            return;
                        }
                    }catch (Exception e){

                    }

                    Logger.debugSR1_Full("AUTHENTICATOR", "PASO 2__", "");

                    // Order matters here: getUserInfoNode handles the content before
                    // Obtener_Info_User reads the user. The credentials are then attached before
                    // the JSON is saved.
                    FuncionesNodes.getUserInfoNode(context, content);

                    User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

                    try {

                        // Credential failures are only printed, and the user is still saved
                        // without them.
                        String metecred = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();

                        if (metecred != null) {

                            user_info.setUserCredentials(metecred);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The user JSON is saved under "user_node_shared". hubo_exito_login then goes
                    // back to 0 and the login thread marker is removed.
                    String userinfoStr = user_info.getjson_user_original();
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
                    UtilsLoginAndUpdate.hubo_exito_login = 0;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                    // The dialog's host Activity must implement ListenerFragmentDialogLogin, or
                    // this cast throws. The callback receives the external gateway code before the
                    // dialog is dismissed.
                    ListenerFragmentDialogLogin activity = (ListenerFragmentDialogLogin)dialogFragment.getActivity();
                    activity.onFinishEditDialog("", "", "", "", false, FragmentExternalLogin.strCodeExternoPasarela);


                    dialogFragment.dismiss();

                }else{

                    // Without a login dialog, storing and refreshing the user is handed to
                    // UtilsLoginAndUpdate.LoadUpdateInfoUser.
                    UtilsLoginAndUpdate.LoadUpdateInfoUser(context, content, id_complex, net);

                }




            }

    }



    /**
     * Handles the reply to LlamadaPedirAuthenticator. Failures go to Gestion_Errores, and
     * successes go to the dialog chooser.
     */
    public static void Gestion_PMS_Authenticator( Context context, FragmentManager fm, String content, int Identificador_View_Picker_PMS, JsonNode nodoPrecarga, Response_Alert response_Alert){


        if (!UtilsLoginAndUpdate.getSuccess(content)) {
            Gestion_Errores(context, fm, content, TYPE_AUTHENTICATOR);
        }else{

            Gestion_Info_PMS_Authenticator(content, context, fm, Identificador_View_Picker_PMS, nodoPrecarga, response_Alert);

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "*******************++++++++++++++PMS_AUTHENTICATOR: "+content);
    }

    /**
     * Handles an authenticate-step reply. A success may still need a guest pick, so it goes
     * through save_info_login with pms set to true.
     */
    public static void Gestion_PMS_Authenticate( Context context, FragmentManager fm, String content, int id_complex, NetworkInterface net, Response_Alert response_Alert, DialogFragment dialogFragment ){

        Logger.debugSR1_Full("AUTHENTICATOR", "Gestion_PMS_Authenticate Gestion_PMS_Authenticate Gestion_PMS_Authenticate", "");
        if (!UtilsLoginAndUpdate.getSuccess(content)) {

            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATE *******************++++++++++++++: "+content);
            try{
                // The login thread marker is removed before the error dialog, so the failure does
                // not leave it registered.
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }catch (Exception e){

            }


            Gestion_Errores(context, fm,  content, TYPE_AUTHENTICATE);
        }else{

            save_info_login(context, fm, net, content, id_complex, true,response_Alert, dialogFragment );

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "onresponse *******************++++++++++++++PMS_AUTHENTICATE: "+content);
    }

    /**
     * Handles a session-step reply. Success is stored only when the user is a CLIENT of the given
     * establishment.
     */
    public static void Gestion_PMS_Authenticate_Session( Context context, FragmentManager fm, String content, int id_complex, NetworkInterface net, Establishment establishment, Response_Alert response_Alert, DialogFragment dialogFragment ){


        if (!UtilsLoginAndUpdate.getSuccess(content)) {

            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATE_SESSION *******************++++++++++++++: "+content);


            try{
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }catch (Exception e){

            }

            Gestion_Errores(context,  fm,  content, TYPE_SESSION);
        }else{

            int id_establisment = establishment.getid_Establishment();
            // The establishment id is turned into text because Check_Client looks it up as a JSON
            // field name.
            if (Check_Client(content, String.valueOf(id_establisment))){
                save_info_login(context, fm, net,  content, id_complex, false,response_Alert, dialogFragment );
            }else{

                // A non-client user gets no dialog: the thread marker is removed and the login
                // ends silently.
                try{
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }catch (Exception e){

                }

            }

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "onresponse *******************++++++++++++++PMS_AUTHENTICATE_SESSION: "+content);
    }

    /**
     * Same handling as Gestion_PMS_Authenticate_Session. It returns true only when the CLIENT
     * check passed and save_info_login was called, and false on any failure or non-client.
     */
    public static boolean Gestion_PMS_Authenticate_Session_Stay( Context context, FragmentManager fm, String content, int id_complex, NetworkInterface net, Establishment establishment, Response_Alert response_Alert, DialogFragment dialogFragment ){

        boolean client = false;
        if (!UtilsLoginAndUpdate.getSuccess(content)) {

            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATE_SESSION *******************++++++++++++++: "+content);


            try{
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }catch (Exception e){

            }

            Gestion_Errores(context,  fm,  content, TYPE_SESSION);
        }else{

            int id_establisment = establishment.getid_Establishment();
            if (Check_Client(content, String.valueOf(id_establisment))){
                save_info_login(context, fm, net,  content, id_complex, false,response_Alert, dialogFragment );
                client = true;
            }else{

                try{
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }catch (Exception e){

                }

            }

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "onresponse *******************++++++++++++++PMS_AUTHENTICATE_SESSION: "+content);

        return client;
    }



    /**
     * Shows the user-facing dialog for a failed PMS response by matching getError(content) against
     * the error constants. Content that reports success shows nothing.
     */
    public static void Gestion_Errores( Context context, FragmentManager fm, String content, int type ){

        String respuesta = "";

        if (!UtilsLoginAndUpdate.getSuccess(content)) {
            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATOR *******************++++++++++++++: "+UtilsLoginAndUpdate.getError(content));

            // A blocked room keeps the response's token so a later unlock step can sign with it,
            // then shows the locked-account dialog.
            if (UtilsLoginAndUpdate.getError(content).equals(ERROR_BLOCKED_ROOM)){
                try {

                    JsonNode json_info = null;

                    // The token is cleared first, so a blocked response without data.token leaves
                    // it empty.
                    token = "";

                    if (content != null) {
                        try {
                            ObjectMapper mapper = new ObjectMapper();
                            json_info = mapper.readTree( content );
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }


                    // A null json_info or a missing "data" throws here, which the catch swallows.
                    // The token stays empty, and the dialog below still appears.
                    if (json_info.get("data").has("token")){
                        token =  json_info.get("data").get("token").textValue();
                    }



                }catch (Exception e){
                }

                try {

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    // The dialog has a single OK button and uses the BLOCKED_USER identifier.
                    dialog.init(context, ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK", nodoPrecargaOData), 0, 0, parametros_tree);
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }


            } else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_DB_ESTABLISMENT_NO_FOUND)){

                ErrorGeneric(context, fm);

            }else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_DB_AUTHENTICATOR_NO_FOUND)){

                ErrorGeneric(context, fm);

            }else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_REQUEST) || UtilsLoginAndUpdate.getError(content).equals(ERROR_REQUEST_2)){

                // Request errors, in either spelling, show PMS_LOGIN_WRONG rather than the generic
                // service error.
                try {

                    Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "5");

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, parametros_tree);
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }

            }else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_INVALID_TOKEN)){
                ErrorGeneric(context, fm);
            }else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_AUTHENTICATION_FAILED)){
                ErrorGeneric(context, fm);
            }else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_CORE_USER_CREATION_FAILED)){
                ErrorGeneric(context, fm);
            }else if (UtilsLoginAndUpdate.getError(content).equals(ERROR_CORE_ESTABLISMENT_NO_FOUND)){
                ErrorGeneric(context, fm);
            }else{
                // Unknown codes are looked up as localization keys. For example, a code that has
                // its own translation is shown as that text.
                respuesta = Funciones_Utilidades.Obtener_String_Key_Precarga(context,UtilsLoginAndUpdate.getError(content), nodoPrecargaOData);

                // When the lookup gives no usable text, the raw content is reported through
                // Utils.fuerzaNonTrashCrashlytics. The message then falls back to
                // ERROR_SERVICE_PMS.
                if (!Utils.checkStr(respuesta)) {

                    Utils.fuerzaNonTrashCrashlytics("ERROR PMS: " + content, 4);
                    respuesta = Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_SERVICE_PMS", nodoPrecargaOData);
                }

                Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS ELSE: " + UtilsLoginAndUpdate.getError(content));

                try {

                    AlertSR1 dialog = new AlertSR1();

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

                    dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, "", respuesta, 0, 0, parametros_tree);
                    dialog.show(fm, "alert_dialog");

                } catch (Exception e) {

                }
            }

        }

    }

    /**
     * Shows the ERROR_SERVICE_PMS message with one OK button under the generic identifier.
     * Failures while building or showing the dialog are swallowed.
     */
    public static void ErrorGeneric(Context context, FragmentManager fm){
        try {

            AlertSR1 dialog = new AlertSR1();

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OK", nodoPrecargaOData));

            Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "GENERIC");
            dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_SERVICE_PMS", nodoPrecargaOData), 0, 0, parametros_tree);
            dialog.show(fm, "alert_dialog");

        } catch (Exception e) {
        }
    }
}
