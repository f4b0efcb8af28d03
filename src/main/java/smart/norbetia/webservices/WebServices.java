/*
 * Builds and sends the app's requests to a versioned REST backend. Each public request method
 * assembles a relative endpoint from one of the path constants plus query parameters (apikey,
 * establishment, userkey, devicekey and others), fills a JSON body with org.json, and hands both
 * to a new SocketOperator together with the shared listener and an int request code. apikey,
 * userkey and complexId are loaded by initializeParams, which each constructor calls after storing
 * the Context, so requests use those stored values until initializeParams runs again. Most methods
 * append LocationUtils.getValuesCoordinates as the last part of the query and still send the
 * request if that call throws. Methods that use the booking or param-string send variants cast the
 * listener, so the instance must be built with a listener that implements that interface.
 */
package smart.norbetia.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.communication.SocketOperator;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.lib.Class_Room_Services;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.location.LocationUtils;
import smart.norbetia.selector.Funciones_Selector;

/**
 * Keeps no connection state of its own: every request method creates a new SocketOperator, so only
 * the fields below carry over from one call to the next.
 */
public class WebServices {

    /**
     * Relative paths. Those ending in "?" take the first query pair directly, as in "apikey=...".
     * Those ending in "/" expect an id before "?apikey" is added, which updateOrder, getOrder,
     * cancelOrder and getStayEstablishment do. op_cancelBookings ends in neither, and
     * cancelBookings adds the "?" itself.
     */
    private static final String op_createVisitor = "/v1/users/visitor/create?";
    private static final String op_getComplexList = "/v1/establishments/list?";
    private static final String op_getComplex = "/v1/establishments/get?";
    /**
     * Public, so code outside this class can reach it. getcreateOrderRoomServices takes its base
     * path from a caller-supplied Url_Service and appends "apikey=" directly, so any base passed
     * there must already end in "?", as this one does.
     */
    public static final String opCreateOrder = "/v1/orders/create?";
    private static final String op_updateOrder = "/v1/orders/update/";
    private static final String op_getOrder = "/v1/orders/get/";
    private static final String op_cancelOrder = "/v1/orders/cancel/";
    private static final String op_getTurnsOndemandBookings = "/v1/bookings/ondemand/turns?";
    private static final String op_getBookings = "/v1/bookings/get?";
    /**
     * getImage appends ID, "/", the size type and "?apikey=". For example, ID "12" with type "hd"
     * gives /v1/images/get/12/hd?apikey=... followed by the coordinates.
     */
    public static final String opGetImage = "/v1/images/get/";
    public static final String opGetImages = "/v1/images/getimages?";
    private static final String op_createBookingLestPlay = "/v1/bookings/letsplay/create?";
    private static final String op_turnAvailableLestPlay = "/v1/bookings/letsplay/turns?";
    private static final String op_acceptOnDemand = "/v1/bookings/ondemand/acceptproposal?";

    private static final String op_authenticatorPMS = "/v1/pms/getauthenticator?";
    private static final String op_authenticatePMS = "/v1/pms/authenticate?";
    private static final String op_sessionPMS = "/v1/pms/getsession?";
    private static final String op_getInfoUser = "/v1/users/get?";
    private static final String op_autologin = "/v1/users/autologin?";
    private static final String op_loginRoomPsw = "/v1/users/loginclient?";
    private static final String op_logoutUser = "/v1/users/logoutclient?";
    private static final String op_userRespokeToken = "/v1/users/respoke-token?";
    private static final String op_userRespokeAllStaff = "/v1/chat/all-staff?";
    private static final String op_userRespokeLangaugeAvailable = "/v1/chat/available-staff?";
    private static final String op_userRespokeMessage = "/ext-api/messages?";
    /**
     * These two paths sit under /ext-api rather than /v1. getMessageRespoke extends
     * op_userRespokeConversation with /from/{from}/to/{to}? path segments instead of starting with
     * query pairs.
     */
    private static final String op_userRespokeConversation = "/ext-api/conversation";
    private static final String op_stayEstablishmentData = "/v1/establishments/read/";
    private static final String op_linkCongress = "/v1/users/linkcongress?";
    private static final String op_joinMeetme = "/v1/meetme/join?";
    private static final String op_getMeetmeUsers = "/v1/meetme/users?";
    private static final String op_createMeetmeChat = "/v1/meetme/createchat?";
    private static final String op_leaveMeetmeChat = "/v1/meetme/leavechat?";
    private static final String op_sendMeetmeChat = "/v1/meetme/sendtext?";
    private static final String op_getMeetmeChatMessages = "/v1/meetme/getmessages?";
    private static final String op_leaveMeetme = "/v1/meetme/leave?";
    private static final String op_blockMeetmeUser = "/v1/meetme/blockuser?";
    private static final String op_unblockMeetmeUser = "/v1/meetme/unblockuser?";
    private static final String op_getMeetmeChatsUser = "/v1/meetme/getchats?";
    private static final String op_setChatPhoto = "/v1/meetme/setchatphoto?";
    private static final String op_updateChat = "/v1/meetme/updatechat?";

    private static final String op_getVouchersForBooking = "/v1/vouchers/getforbooking?";
    private static final String op_leadsFields = "/v1/leads/fields?";

    private static final String op_bookingsFields = "/v1/bookings/fields?";

    /**
     * Has no trailing "?", because cancelBookings appends "?apikey=" itself.
     */
    private static final String op_cancelBookings = "/v1/bookings/cancel";

    private static final String op_deepLinkingLogin = "/v1/users/deep-linking-login?";

    private static final String op_setPhoto = "/v1/users/setphoto?";
    private static final String op_uploadPhoto = "/v1/images/upload?";
    private static final String op_linkWedding = "/v1/users/linkwedding?";
    private static final String op_userUpdate = "/v1/users/update?";

    private static final String op_linkSocial = "/v1/users/linksocialnetwork?";
    private static final String op_unLinkSocial = "/v1/users/unlinksocialnetwork?";

    private static final String op_establishmentcalendar = "/v1/establishments/opening-hours?";
    private static final String op_ticketing = "/v1/custom/gpr/tickets?";
    private static final String op_themeparkshows = "/v1/services/turns?";

    private static final String op_askSpeaker = "/v1/myevents/askthespeaker?";
    private static final String op_sendSurvey = "/v1/survey/responses?";

    private static final String op_stayDestinations = "/v1/establishments/destinations?";
    private static final String op_stayApp = "/v1/stayapp/suggestion?";

    private static final String op_joinActivity = "/v1/illbethere/join?";
    private static final String op_leaveActivity = "/v1/illbethere/leave?";
    private static final String op_participantsActivity = "/v1/illbethere/participants?";

    private static final String op_WTDNshows = "/v1/custom/gpr/wtdn-shows?";
    private static final String op_rememberPassword = "/v1/users/account/remember-password?";
    private static final String op_authLogin = "/v1/users/account/login?";
    private static final String op_registerAccount = "/v1/users/account/register?";
    private static final String op_termConditions = "/v1/app/terms-and-conditions?";

    private static final String op_modifyPassword = "/v1/users/account/change-password?";

    private static final String op_full_logout = "/v1/users/full-logout?";

    private static final String op_newFrontPage = "/v1/establishments/frontpage?";

    private static final String op_lobbyDeviceCheck = "/v1/devices/lobby-device/check?";
    private static final String op_lobbyDeviceLink = "/v1/devices/lobby-device/link?";
    private static final String op_lobbyDeviceConfig = "/v1/devices/lobby-device/config?";

    /**
     * An absolute URL, not a relative path. doHttpUrlConnectionAction opens it directly through
     * HttpURLConnection instead of going through SocketOperator.
     */
    public static final String test_ssl = "https://hq.example/api/v1/user";
    SharedPreferences userData;
    /**
     * apikey, complexId and userkey are read by nearly every request method when it builds its
     * query. initializeParams sets them, so a request sends the stored values from construction
     * time unless initializeParams is called again.
     */
    String apikey = "";
    String complexId = "";
    String userkey = "";
    /**
     * initializeParams needs it, and so do nearly all helper calls (device key, coordinates,
     * country). That is why every constructor assigns it before calling initializeParams.
     */
    private Context context;
    /**
     * Passed unchanged to each SocketOperator send. The booking and param-string methods cast it
     * to NetworkInterfaceBooking or NetworkInterfaceParamString, and the cast throws
     * ClassCastException if the object does not implement that interface.
     */
    NetworkInterface listener;

    /**
     * Public status constants with the values 0 to 4. They are a separate set from the request
     * codes below, even though both sets start at 0.
     */
    public static final int OK_RESPONSE = 0;
    public static final int BAD_RESPONSE = 1;
    public static final int EXCEPTION = 2;
    public static final int TASK_CANCELLED = 3;
    public static final int CONNECTION_ERROR = 4;

    /**
     * The allowed values for socket_selected, which every send call that takes a mode receives.
     * SOCKET_BACKGROUND is the value the two constructors without a socket argument store.
     */
    public static final int SOCKET_BACKGROUND = 0;
    public static final int SOCKET_THREAD = 1;

    /**
     * Package-visible size labels that fit the type path segment of getImage. They are plain
     * strings, and getImage does not check its type argument against them.
     */
    static final String IMAGESD = "sd";
    static final String IMAGEHD = "hd";
    static final String IMAGELD = "ld";
    static final String IMAGEFULLHD = "fullhd";
    static final String IMAGEORIGINAL = "original";
    static final String IMAGEAPPTHUMB = "appthumb";
    static final String IMAGEWEBTHUMB = "webthumb";

    /**
     * Starts at 0, which equals SOCKET_BACKGROUND. The field is public and not final, so it can be
     * changed after construction, and each later request reads the current value.
     */
    public int socket_selected = 0;

    /**
     * Request codes, passed as the int argument of each SocketOperator send. Every value in this
     * block is distinct. GETSUGGEST (70) is declared after USERUPDATE (71), so a new code must be
     * checked against the whole block, not just against the last line.
     */
    public static final int GETCOMPLEXLIST = 0;
    public static final int GETCOMPLEX = 1;
    public static final int CREATEVISITOR = 2;
    public static final int LOGINROOMPASSWORD = 3;
    public static final int GETINFOUSER = 4;
    public static final int LINKCONGRESS = 5;
    public static final int LINKWEDDING = 6;
    public static final int SETPHOTO = 7;
    public static final int LEADSFIELDS = 8;
    public static final int BOOKINGSFIELDS = 9;
    public static final int ONDEMANDTURNSBOOKINGS = 10;
    public static final int GETBOOKINGS = 11;
    public static final int GETIMAGE = 12;
    public static final int GETIMAGES = 13;
    public static final int CREATEORDER = 14;
    public static final int UPDATEORDER = 15;
    public static final int GETORDER = 16;
    public static final int CANCELORDER = 17;
    public static final int JOINMEETME = 18;
    public static final int GETMEETMEUSERS = 19;
    public static final int CREATEMEETMECHAT = 20;
    public static final int LEAVEMEETMECHAT = 21;
    public static final int SENDMEETMECHAT = 22;
    public static final int GETMEETMECHATMESSAGES = 23;
    public static final int BLOCKMEETMEUSER = 24;
    public static final int UNBLOCKMEETMEUSER = 25;
    public static final int GETMEETMECHATSUSER = 26;
    public static final int GETVOUCHERSFORBOOKING = 27;
    public static final int AUTOLOGIN = 28;
    public static final int GETIMAGESONE = 29;
    public static final int GETIMAGESNORMAL = 30;
    public static final int GETIMAGESTEMPLATE = 31;
    public static final int GETIMAGESUSER = 32;
    public static final int LOGOUTUSER = 33;
    public static final int SEATINGTURNSBOOKINGS = 34;
    public static final int SEATINGCREATEBOOKINGS = 35;
    public static final int SETCHATPHOTO = 36;
    public static final int UPDATECHAT = 37;
    public static final int SIGNOUTMEETME = 38;
    public static final int SAVEDATAMEETME = 39;
    public static final int CANCELBOOKINGS = 40;
    public static final int TURNAVAILABLELESTPLAY = 41;
    public static final int CREATELESTPLAY = 42;
    public static final int ONDEMANDACCEPT = 43;
    public static final int CREATELEADS = 44;
    /**
     * Unlink and link codes come in pairs, one pair per network. UnLinkSocial, UnLinkSocial_Stay,
     * LinkSocial and LinkSocial_Stay take their request code from the socket_id argument, so the
     * caller chooses which of these codes goes with the request.
     */
    public static final int UNLINKSOCIAL_FACEBOOK = 45;
    public static final int LINKSOCIAL_FACEBOOK = 46;
    public static final int UNLINKSOCIAL_TWITTER = 47;
    public static final int LINKSOCIAL_TWITTER = 48;
    public static final int UNLINKSOCIAL_GOOGLE_PLUS = 49;
    public static final int LINKSOCIAL_GOOGLE_PLUS = 50;
    public static final int UNLINKSOCIAL_LINKEDIN = 51;
    public static final int LINKSOCIAL_LINKEDIN = 52;

    public static final int PMS_AUTHENTICATOR = 53;
    public static final int PMS_AUTHENTICATE = 54;
    public static final int AUTOLOGIN_EDIT = 55;
    public static final int PMS_AUTHENTICATE_SESSION = 56;
    public static final int ESTABLIHMENENTS_CALENDAR = 57;
    public static final int THEME_PARK_SHOWS = 58;
    public static final int THEME_PARK_SHOWS_MANAGER = 59;
    public static final int TICKETS_SYNC = 60;
    public static final int GETIMAGESMENULATERAL = 61;
    public static final int GETIMAGESSTEPPER = 62;
    public static final int GETIMAGESAUTOLOGIN = 63;
    public static final int GETIMAGES_COMPLEX_SELECTOR = 64;
    public static final int DEEPLINKINGLOGIN = 65;
    public static final int UPLOAD_PHOTO = 66;

    public static final int ASKSPEAKER = 67;
    public static final int SENDSURVEY = 68;

    /**
     * These two are declared in reverse numeric order. Only the values reach SocketOperator, so
     * the order of declaration has no effect.
     */
    public static final int USERUPDATE = 71;
    public static final int GETSUGGEST = 70;
    public static final int FULL_LOGOUT = 72;

    public static final int RESPOKE_TOKEN = 73;
    public static final int RESPOKE_MESSAGE = 74;
    public static final int AVAILABLE_STAFF = 75;
    public static final int ALL_STAFF = 76;

    public static final int STAY_DESTINATIONS = 77;
    public static final int STAY_ESTABLISHMENT_DATA = 78;

    public static final int LOBBY_CHECK_DEVICE = 79;
    public static final int LOBBY_LINK_DEVICE = 80;
    public static final int LOBBY_CONFIG_DEVICE = 81;
    /**
     * createVisitor(int tipo) forwards any code it is given, such as this one, in place of
     * CREATEVISITOR.
     */
    public static final int CREATEVISITOR_STAY_ESTABLISMENT = 82;

    public static final int JOIN_ACTIVITY = 83;
    public static final int LEAVE_ACTIVITY = 84;
    public static final int PARTICIPANTS_ACTIVITY = 85;
    public static final int WTDN_SHOWS = 86;
    public static final int REMEMBER_PASSWORDS = 87;
    public static final int AUTH_LOGIN = 88;
    public static final int REGISTER_ACCOUNT  = 89;
    public static final int TERM_CONDITIONS  = 90;
    public static final int MODIFY_PASSWORD  = 91;
    public static final int NEW_FRONTPAGE  = 92;


    /**
     * setPhoto, setUploadPhoto and setChatPhoto put this string into the body as both key and
     * value, next to the name_file entry.
     */
    public static final String UPLOADPHOTOWEBSERVICE = "UPLOADPHOTOWEBSERVICE";

    /**
     * Uses the default socket mode. The order of the assignments matters: initializeParams reads
     * context, so context must be set first.
     */
    public WebServices(Context cont,
                       NetworkInterface listener_aux) {
        this.socket_selected = SOCKET_BACKGROUND;
        context = cont;
        listener = listener_aux;
        initializeParams();
    }

    /**
     * Same as the two-argument form, but the caller picks socket_selected, either
     * SOCKET_BACKGROUND or SOCKET_THREAD.
     */
    public WebServices(Context cont,
                       NetworkInterface listener_aux,
                       int socket_selected_) {
        this.socket_selected = socket_selected_;
        context = cont;
        listener = listener_aux;
        initializeParams();
    }

    /**
     * Takes an explicit establishment id. initializeParams(String) stores it only if it passes the
     * checks there. Unlike the constructors without an id, this one never falls back to
     * Funciones.getEstablecimientoActual, so a rejected id leaves complexId unset.
     */
    public WebServices(Context cont,
                       NetworkInterface listener_aux,
                       String complexIdAux) {
        this.socket_selected = SOCKET_BACKGROUND;
        context = cont;
        listener = listener_aux;
        initializeParams(complexIdAux);
    }

    /**
     * Combines the explicit establishment id of the previous constructor with an explicit socket
     * mode.
     */
    public WebServices(Context cont,
                       NetworkInterface listener_aux,
                       String complexIdAux,
                       int socket_selected_) {
        this.socket_selected = socket_selected_;
        context = cont;
        listener = listener_aux;
        initializeParams(complexIdAux);
    }


    /**
     * Prints and then swallows whatever doHttpUrlConnectionAction throws, so no failure from this
     * check ever reaches the caller.
     */
    public static void cargar_test_ssl() {
        try {
            doHttpUrlConnectionAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a blocking GET on test_ssl, reads the whole response line by line into one string,
     * and logs it. Any failure is printed and rethrown to cargar_test_ssl.
     */
    private static void doHttpUrlConnectionAction() throws Exception {
        URL url = null;
        try {
            url = new URL(test_ssl);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        BufferedReader rd = null;
        try {

            HttpURLConnection c = null;
            // The cast holds for both http and https URLs, because the HttpsURLConnection that
            // openConnection returns for https extends HttpURLConnection.
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            // 15000 ms limits how long each read of the response may block.
            c.setReadTimeout(15000);
            c.connect();

            // response handling.

            rd = new BufferedReader(new InputStreamReader(c.getInputStream()));
            String line;
            StringBuilder stringBuilder = new StringBuilder();

            while ((line = rd.readLine()) != null) {
                // readLine strips line terminators, so "\n" is appended to restore the line
                // breaks. A body without a final newline gains one at its end.
                stringBuilder.append(line + "\n");
            }

            Logger.debugSR1_Full("TEST_SSL", "EL RESULTADO ES stringBuilder.toString(): " + stringBuilder.toString(), "");


        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {

            // rd is still null if the failure happens before the input stream opens, and the guard
            // prevents a NullPointerException in finally. A failure while closing is only printed
            // and never replaces the exception being rethrown.
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    public void initializeParams() {
        // String.valueOf turns the stored current establishment into the text used by the
        // establishment= query pair.
        complexId = String.valueOf(Funciones.getEstablecimientoActual(context));
        apikey = Funciones.getApiKey(context);
        userkey = Funciones.getUserKey(context);
    }

    public void initializeParams(String complexIdAux) {
        // Rejects "0" and "-1" as well as anything Utils.checkStr refuses, and in that case
        // complexId keeps its earlier value. For example, "25" is stored, while "-1" leaves
        // complexId as it was. apikey and userkey are reloaded whichever branch is taken.
        if(Utils.checkStr(complexIdAux) && !complexIdAux.equals("0") && !complexIdAux.equals("-1"))
            complexId = complexIdAux;
        apikey = Funciones.getApiKey(context);
        userkey = Funciones.getUserKey(context);
    }

    public String getLastUpdate() {
        return Funciones.getLastUpdate(context);
    }

    public String getDeviceUUIDD() {
        // Picks one of two stored device UUIDs using a configuration flag: the random one when
        // Clase_Configuracion.isAleatorioDeviceUUidApp is true, the fixed one otherwise. The
        // result becomes the deviceUid field of the visitor, login and logout bodies.
        return Clase_Configuracion.isAleatorioDeviceUUidApp(context) ?
                Funciones.getUUIDDeviceKeyAleatoria(context) :
                Funciones.getUUIDDeviceKey(context) ;
    }


    //#################################################################################################
    //FUNCIONES DE COMUNICACION CON EL WEBSERVICE

    public String getComplexList() {
        // The query grows in a chain: a userkey allows appversion, and a non-zero app version
        // allows devicekey. With a userkey but a version_code of 0, the endpoint stops after
        // &userkey=..., with neither appversion nor devicekey.
        String endpoint = op_getComplexList + "apikey=" + apikey;

        Logger.debugSR1_Full("COMPLEX","LA URL DE OBTENER COMPLEJOS ES userkey: "+userkey,"");
        if (Utils.checkStr(userkey)) {
            endpoint += "&userkey=" + userkey;
            int version_code=Funciones.getAppVersion(context);
            Logger.debugSR1_Full("COMPLEX","LA URL DE OBTENER COMPLEJOS ES version_code: "+version_code,"");
            // A version code of 0 skips both the appversion pair and the devicekey pair, because
            // devicekey is only added inside this branch.
            if(version_code!=0){
                endpoint += "&appversion=" +version_code;
                String devicekey = Funciones.getDeviceKeyFunction(context);
                if (Utils.checkStr(devicekey)) {
                    endpoint += "&devicekey=" + devicekey;
                }
            }

        }

        // Coordinates are appended after every other query pair. If getValuesCoordinates throws,
        // the empty catch keeps the endpoint built so far and the request still goes out.
        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        // The SocketOperator is built only after the coordinates step, because it takes the
        // finished string. Since Java strings are immutable, any later change to endpoint would
        // never reach it.
        SocketOperator socketOperator = new SocketOperator(endpoint);


        // The body is not built here. It comes from Funciones_Selector.getJsonData, so that helper
        // decides what this request sends.
        String data = Funciones_Selector.getJsonData(context);

        Logger.debugSR1_Basic("COMPLEX","LA URL DE OBTENER COMPLEJOS ES: "+Clase_Configuracion.get_URL_SMART_PLACES()+endpoint);

        // Returns whatever sendHttpRequestRawPost returns. socket_selected carries the mode chosen
        // at construction or set later.
        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETCOMPLEXLIST, socket_selected);
    }

    public String sendUserUpdate(String completeName, String pais_selected, int sexo, String ano_selected, String language_selected, String email_val, int edad, String nationalIdNumber, String vienescon,String checkin_selected_str_aux) {
        // Unlike getComplexList, this query always carries establishment and userkey, and
        // devicekey does not depend on the app version.
        String endpoint = op_userUpdate + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }
        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }
        SocketOperator socketOperator = new SocketOperator(endpoint);

        // The push token is read before the body is built. It is sent as pushToken only when
        // present, as in the visitor and login bodies.
        String push_token = Utils.getPushToken(context);

        String data = "{}";
        JSONObject jsondata = new JSONObject();
        try {
            // Optional fields are put only when they carry a value. email, birthdate,
            // nationalIdNumber and checkOut need non-null, non-empty text. age skips -1 and 0,
            // while gender skips only -1, so a gender of 0 is sent. completeName is always put,
            // and per org.json a null value simply leaves its key out.
            if (email_val != null && email_val.length() > 0)
                jsondata.put("email", email_val);
            jsondata.put("completeName", completeName);
            if (edad != -1 && edad != 0)
                jsondata.put("age", edad);
            if (ano_selected != null && ano_selected.length() > 0)
                jsondata.put("birthdate", ano_selected);
            if (sexo != -1)
                jsondata.put("gender", sexo);

            if (Utils.checkStr(pais_selected))
                jsondata.put("country", pais_selected);
            if (nationalIdNumber != null && nationalIdNumber.length() > 0)
                jsondata.put("nationalIdNumber", nationalIdNumber);
            if (Utils.checkStr(language_selected))
                jsondata.put("language", language_selected);

            // travelsWith is sent as a number, so "2" becomes 2. Text such as "two" makes
            // Integer.parseInt throw NumberFormatException, which the JSONException handler below
            // does not catch, so it propagates out of sendUserUpdate.
            if (vienescon != null && vienescon.length() > 0)
                jsondata.put("travelsWith", Integer.parseInt(vienescon));

            // The checkin_selected_str_aux argument is sent under the key checkOut.
            if (checkin_selected_str_aux != null && checkin_selected_str_aux.length() > 0)
                jsondata.put("checkOut", checkin_selected_str_aux);

            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            // data is replaced only after every put succeeds. A JSONException part-way through
            // leaves data at "{}", and the request is still sent with that empty object.
            data = jsondata.toString();


        } catch (JSONException e) {
            e.printStackTrace();

        }


        return socketOperator.sendHttpRequestRawPost(data, context, listener, USERUPDATE, socket_selected);

    }

    public String getopfull_logout() {
        // Full logout sends the same device description as createVisitor: country, os, version,
        // model, language, deviceUid and an optional pushToken, with userkey in the query.
        String endpoint = op_full_logout + "apikey=" + apikey + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        String pais_selected_str = "";
        try {
            // Any exception from Utils.getCountry is dropped here, so a failed lookup cannot stop
            // the logout request.
            pais_selected_str = Utils.getCountry(context);
        } catch (Exception e) {

        }

        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);

        String data = "{}";
        JSONObject jsondata = new JSONObject();
        try {
            // The country falls back to "ES" whenever Utils.checkStr rejects the looked-up value.
            if (Utils.checkStr(pais_selected_str)) {
                Logger.debugSR1_Full("COUNTRY","EL COUNTRY OBTENIDO ES______: "+pais_selected_str,"");
                jsondata.put("country", pais_selected_str);
            }
            else{
                jsondata.put("country", "ES");
            }
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }


        SocketOperator socketOperator = new SocketOperator(endpoint);



        return socketOperator.sendHttpRequestRawPost(data, context, listener, FULL_LOGOUT, socket_selected);

    }

    public String getSuggestInfo(String hotelName_Str, String city_Str, String country_Str, String website_Str) {
        // The suggestion query has no establishment pair. userkey is always appended and devicekey
        // only when available.
        String endpoint = op_stayApp + "apikey=" + apikey + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }


        String data = "{}";
        JSONObject jsondata = new JSONObject();
        try {
            if (Utils.checkStr(website_Str)) {
                jsondata.put("website", website_Str);
            }
            // city, hotelName and country are put unconditionally. Per org.json, a null argument
            // drops that key instead of sending null, while website is added only when it passes
            // Utils.checkStr.
            jsondata.put("city", city_Str);
            jsondata.put("hotelName", hotelName_Str);
            jsondata.put("country", country_Str);

            data = jsondata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugSR1_Basic("SUGGEST","LA URL DE OBTENER SUGGEST ES: "+Clase_Configuracion.get_URL_SMART_PLACES()+endpoint);
        SocketOperator socketOperator = new SocketOperator(endpoint);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETSUGGEST, socket_selected);
    }

    public String getComplex(String lastupdate) {
        // Uses the same userkey, appversion, devicekey chain as getComplexList, but always carries
        // establishment. lastupdate is added when supplied, so "42" adds &lastupdate=42 before the
        // coordinates.
        String endpoint = op_getComplex + "apikey=" + apikey + "&establishment=" + complexId;

        if (Utils.checkStr(userkey)) {
            endpoint += "&userkey=" + userkey;

            int version_code=Funciones.getAppVersion(context);

            if(version_code!=0){
                endpoint += "&appversion=" +version_code;
                String devicekey = Funciones.getDeviceKeyFunction(context);
                if (Utils.checkStr(devicekey)) {
                    endpoint += "&devicekey=" + devicekey;
                }
            }


        }

        if (Utils.checkStr(lastupdate))
            endpoint += "&lastupdate=" + lastupdate;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }
        SocketOperator socketOperator = new SocketOperator(endpoint);

        // Uses the same Funciones_Selector.getJsonData body as getComplexList, so both requests
        // send whatever that helper produces.
        String data = Funciones_Selector.getJsonData(context);

        Logger.debugEntire("endpoint de getcomplex: " + Clase_Configuracion.get_URL_SMART_PLACES()+endpoint);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETCOMPLEX, socket_selected);
    }

    public String createVisitor() {
        // Registers the device as a visitor. The body describes the device, and establishment and
        // userkey join the query only when Utils.checkStr accepts them, so the call works whether
        // or not either one has been set.
        String pais_selected_str = null;
        try {
            pais_selected_str = Utils.getCountry(context);
        } catch (Exception e) {

        }
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);
        Logger.debugSR1_Full("PUSH", "createVisitor pushToken: " + push_token, "");

        String endpoint = op_createVisitor + "apikey=" + apikey;

        // complexId can be unset when a constructor received a rejected complexIdAux. This check
        // keeps establishment= out of the query in that case.
        if (Utils.checkStr(complexId)) {
            endpoint += "&establishment=" + complexId;
        }
        if (Utils.checkStr(userkey)) {
            endpoint += "&userkey=" + userkey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        // Logs only whether apikey passes Utils.checkStr, never the key itself.
        Logger.debugSR1_Basic("api_key", "apikey call :" + Utils.checkStr(apikey));
        JSONObject jsondata = new JSONObject();
        try {
            if (Utils.checkStr(pais_selected_str)) {
                Logger.debugSR1_Full("COUNTRY","EL COUNTRY OBTENIDO ES______: "+pais_selected_str,"");
                jsondata.put("country", pais_selected_str);
            }
            else{
                jsondata.put("country", "ES");
            }
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            // pushToken is added only when the token passes Utils.checkStr. The other device
            // fields are put unconditionally.
            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("onInitFinished endpoint de createvisitor: " + endpoint);
        Logger.debugEntire("onInitFinished data de createvisitor: " + data);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEVISITOR, socket_selected);
    }

    /**
     * Builds the same body as createVisitor() with two differences. It also adds devicekey, inside
     * its own try so that a failing Funciones.getDeviceKeyFunction only drops that pair. It also
     * completes with the caller's tipo instead of CREATEVISITOR.
     */
    public String createVisitor(int tipo) {
        String pais_selected_str = null;
        try {
            pais_selected_str = Utils.getCountry(context);
        } catch (Exception e) {

        }
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);
        Logger.debugSR1_Full("PUSH", "createVisitor pushToken: " + push_token, "");

        String endpoint = op_createVisitor + "apikey=" + apikey;

        if (Utils.checkStr(complexId)) {
            endpoint += "&establishment=" + complexId;
        }
        if (Utils.checkStr(userkey)) {
            endpoint += "&userkey=" + userkey;
        }

        try {
            String devicekey = Funciones.getDeviceKeyFunction(context);
            if (Utils.checkStr(devicekey)) {
                endpoint += "&devicekey=" + devicekey;
            }
        } catch (Exception e) {

        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        Logger.debugSR1_Basic("api_key", "apikey call :" + Utils.checkStr(apikey));
        JSONObject jsondata = new JSONObject();
        try {
            if (Utils.checkStr(pais_selected_str)) {
                Logger.debugSR1_Full("COUNTRY","EL COUNTRY OBTENIDO ES______: "+pais_selected_str,"");
                jsondata.put("country", pais_selected_str);
            }
            else{
                jsondata.put("country", "ES");
            }
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("onInitFinished endpoint de createvisitor: " + endpoint);
        Logger.debugEntire("onInitFinished data de createvisitor: " + data);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, tipo, socket_selected);
    }

    public String getEstablisment_Calendar(String servicio,String fecha_Selected) {
        // The query carries the fecha_Selected argument as devicekey. The body carries servicio as
        // date only when servicio is non-empty, so an empty servicio sends "{}".
        String endpoint = op_establishmentcalendar + "apikey=" + apikey + "&establishment=" + complexId+ "&devicekey=" + fecha_Selected+ "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            if (servicio != null && servicio.length() > 0)
                jsondata.put("date", servicio);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TURN_CALENDAR", "getEstablisment_Calendar data: " + data.toString(), "");

        return socketOperator.sendHttpRequestRawPost(data, context, listener, ESTABLIHMENENTS_CALENDAR, socket_selected);
    }

    public String getEstablisment_Calendar_with_id(String servicio,String fecha_Selected, int key,int position) {
        // Builds the same request as getEstablisment_Calendar, but routes it through
        // sendHttpRequestRawPostBooking with key and position. That requires listener to implement
        // NetworkInterfaceBooking.
        String endpoint = op_establishmentcalendar + "apikey=" + apikey + "&establishment=" + complexId+ "&devicekey=" + fecha_Selected+ "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            if (servicio != null && servicio.length() > 0)
                jsondata.put("date", servicio);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TURN_CALENDAR", "getEstablisment_Calendar data: " + data.toString(), "");

        return socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, ESTABLIHMENENTS_CALENDAR, socket_selected, key, position);
    }

    public String getThemeParkShows(int service,String fecha_Selected) {
        // service is always put as a number, so this body is never "{}" unless the put fails.
        // fecha_Selected goes into the devicekey query pair, as in the calendar calls.
        String endpoint = op_themeparkshows + "apikey=" + apikey + "&establishment=" + complexId+ "&devicekey=" + fecha_Selected+ "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("service", service);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: " + data.toString()+" endpoint: "+endpoint, "");

        return socketOperator.sendHttpRequestRawPost(data, context, listener, THEME_PARK_SHOWS, socket_selected);
    }

    public String getThemeParkShows_with_id(int service,String fecha_Selected, int key,int position) {
        // Sends the same request as getThemeParkShows through the booking variant, so key and
        // position travel with it to the NetworkInterfaceBooking listener.
        String endpoint = op_themeparkshows + "apikey=" + apikey + "&establishment=" + complexId+ "&devicekey=" + fecha_Selected+ "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("service", service);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: " + data.toString()+" endpoint: "+endpoint, "");

        return socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, THEME_PARK_SHOWS, socket_selected, key, position);
    }

    public String getThemeParkShows_with_id_Manager(int service,String fecha_Selected, int key,int position) {
        // Differs from getThemeParkShows_with_id only in its request code,
        // THEME_PARK_SHOWS_MANAGER, so the two flows can be told apart by code.
        String endpoint = op_themeparkshows + "apikey=" + apikey + "&establishment=" + complexId+ "&devicekey=" + fecha_Selected+ "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("service", service);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: " + data.toString()+" endpoint: "+endpoint, "");

        return socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, THEME_PARK_SHOWS_MANAGER, socket_selected, key, position);
    }

    public String syncTickets(String ticketLocator_Str,String email_user_str) {
        // Sends a ticket locator and email for the current establishment and userkey. devicekey is
        // not part of this query.
        String endpoint = op_ticketing + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {

            // Lowercasing uses Locale.getDefault(), so the result follows the case rules of the
            // device language. An email that Utils.checkStr rejects is put exactly as given.
            if(Utils.checkStr(email_user_str))
                email_user_str=email_user_str.toLowerCase(Locale.getDefault());

            jsondata.put("locator", ticketLocator_Str);
            jsondata.put("email", email_user_str);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("TURN_TICKETS", "getThemeParkShows data: " + data.toString()+" endpoint: "+endpoint, "");

        return socketOperator.sendHttpRequestRawPost(data, context, listener, TICKETS_SYNC, socket_selected);
    }

    public String getPMS_AuthenticatorPMS(String habitacion_str, String lestfecha_str,String checkin_selected_str_aux,String token, int id_establecimiento) {
        // The establishment comes from id_establecimiento, not from complexId, and the token
        // argument fills devicekey. The body holds roomNumber, checkin (lestfecha_str), checkout
        // (checkin_selected_str_aux) and the device country.
        String endpoint = op_authenticatorPMS + "apikey=" + apikey + "&establishment=" + id_establecimiento+"&devicekey=" + token+ "&userkey=" + userkey;
        Logger.debugEntire("endpoint de loginroompass: " + endpoint);

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("roomNumber", habitacion_str);

            jsondata.put("checkin", lestfecha_str);
            jsondata.put("checkout", checkin_selected_str_aux);
            // Utils.getCountry is not wrapped in its own try here, as it is in createVisitor. Only
            // a JSONException is caught around this block.
            jsondata.put("country", Utils.getCountry(context));


            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, PMS_AUTHENTICATOR, socket_selected);
    }

    public String getPMS_AuthenticatePMS(String habitacion_str, String lestfecha_str,String checkin_selected_str_aux,String devicekey,String token,String value, int id_establecimiento) {
        // devicekey comes from its own argument. The body adds token and value to the room number
        // and the two dates, and no country is sent.
        String endpoint = op_authenticatePMS + "apikey=" + apikey + "&establishment=" + id_establecimiento+"&devicekey=" + devicekey+ "&userkey=" + userkey;
        Logger.debugEntire("endpoint de loginroompass: " + endpoint);

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("roomNumber", habitacion_str);
            jsondata.put("token", token);
            jsondata.put("value", value);

            jsondata.put("checkin", lestfecha_str);
            jsondata.put("checkout", checkin_selected_str_aux);


            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("AUTHENTICATOR","PMS_AUTHENTICATE endpoint: "+endpoint,"");
        Logger.debugSR1_Full("AUTHENTICATOR","PMS_AUTHENTICATE data: "+ data.toString(),"");
        return socketOperator.sendHttpRequestRawPost(data, context, listener, PMS_AUTHENTICATE, socket_selected);
    }

    public String getTokenRespoke() {
        // Sends an empty JSON object, so all request data is in the query: apikey, establishment,
        // userkey, an optional devicekey and the coordinates.
        String endpoint = op_userRespokeToken + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        Logger.debugSR1_Full("RESPOKE","endpoint"+endpoint,"");
        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, RESPOKE_TOKEN, socket_selected);
    }

    public String getAll_Staff() {
        // Builds the same query as getTokenRespoke on its own path and completes with ALL_STAFF.
        String endpoint = op_userRespokeAllStaff + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        Logger.debugSR1_Full("RESPOKE","endpoint getLanguageAvailable"+endpoint,"");
        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, ALL_STAFF, socket_selected);
    }


    public String getLanguageAvailable() {
        // Identical to getAll_Staff apart from the path and the AVAILABLE_STAFF code.
        String endpoint = op_userRespokeLangaugeAvailable + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugSR1_Full("RESPOKE","endpoint getLanguageAvailable"+endpoint,"");
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, AVAILABLE_STAFF, socket_selected);
    }

    public String getMessageRespoke(String from,String after,String to) {
        // from and to become path segments, so from "a" and to "b" give
        // /ext-api/conversation/from/a/to/b?. The values are inserted as they are.
        String endpoint = op_userRespokeConversation+"/from/"+from+"/to/"+to+"?";


        // Without after, no query pair is added at all, not even apikey. With after "5", the query
        // becomes ?&after=5&apikey=...&establishment=...&userkey=..., followed by an optional
        // devicekey.
        if (after != null && after.length() > 0) {
            endpoint += "&after=" + after + "&apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

            String devicekey = Funciones.getDeviceKeyFunction(context);
            if (Utils.checkStr(devicekey)) {
                endpoint += "&devicekey=" + devicekey;
            }
        }


        // No coordinates are appended here, unlike the other requests in this class.
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "";

        Logger.debugSR1_Full("RESPOKE","endpoint getLanguageAvailable"+endpoint+", data: "+data,"");
        // Uses the chat GET variant, which takes no socket_selected mode. Its data argument is the
        // empty string, not "{}".
        return socketOperator.sendHttpRequestRawGetChat(data, context, listener, RESPOKE_MESSAGE);
    }

    public String getPMS_SessionPMS(String habitacion_str, String lestfecha_str,String checkin_selected_str_aux,String devicekey,String token, String completeName_Str, int userId, int id_establecimiento) {
        // The body always has room, token and dates. name is added only when non-empty, and userId
        // unless it is -1, so a userId of 0 is still sent. The establishment comes from
        // id_establecimiento.
        String endpoint = op_sessionPMS + "apikey=" + apikey + "&establishment=" + id_establecimiento + "&devicekey=" + devicekey+ "&userkey=" + userkey;


        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugSR1_Full("AUTHENTICATOR","PMS_Session endpoint: "+endpoint,"");
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("roomNumber", habitacion_str);
            jsondata.put("token", token);
            jsondata.put("checkin", lestfecha_str);
            jsondata.put("checkout", checkin_selected_str_aux);
            if (completeName_Str != null && completeName_Str.length() > 0)
                jsondata.put("name", completeName_Str);
            if (userId != -1)
                jsondata.put("userId", userId);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Full("AUTHENTICATOR","PMS_Session data: "+ data.toString(),"");
        return socketOperator.sendHttpRequestRawPost(data, context, listener, PMS_AUTHENTICATE_SESSION, socket_selected);
    }


    public String loginRoomPassword(String room, String password) {
        // The country is sent exactly as Utils.getCountry returns it, with no "ES" fallback and no
        // try around the lookup.
        String pais_selected_str = Utils.getCountry(context);
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);
        Logger.debugSR1_Full("PUSH", "loginRoomPassword pushToken: " + push_token, "");


        String endpoint = op_loginRoomPsw + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;


        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugEntire("endpoint de loginroompass: " + endpoint);

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";
        // Only the result of Utils.toMd5 goes into the body, under passwordHash. The password
        // argument itself is never put into jsondata.
        String passwordHash = Utils.toMd5(password);

        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("room", room);
            jsondata.put("passwordHash", passwordHash);

            jsondata.put("country", pais_selected_str);
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LOGINROOMPASSWORD, socket_selected);
    }

    public String autologin_Edit(String room, String completeName_Str, String fecha_Inicio, String fecha_Fin, String pais_selected_str_aux, String ano_selected, String sexo_APP_str, String vienescon) {
        // Extends autologin with optional birthdate, gender and travelsWith. It takes the country
        // from its pais_selected_str_aux argument instead of looking it up, and sends gender as
        // text, unlike the int gender of sendUserUpdate.
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);
        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "autologin_Edit pushToken: " + push_token, "");

        String endpoint = op_autologin + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugEntire("endpoint de autologin: " + endpoint);
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("room", room);
            jsondata.put("completeName", completeName_Str);
            jsondata.put("checkOut", fecha_Fin);
            jsondata.put("checkIn", fecha_Inicio);

            if (ano_selected != null && ano_selected.length() > 0)
                jsondata.put("birthdate", ano_selected);
            if (sexo_APP_str != null && sexo_APP_str.length() > 0)
                jsondata.put("gender", sexo_APP_str);

            // As in sendUserUpdate, a non-numeric vienescon throws NumberFormatException past the
            // JSONException catch and out of the method.
            if (vienescon != null && vienescon.length() > 0)
                jsondata.put("travelsWith", Integer.parseInt(vienescon));


            jsondata.put("country", pais_selected_str_aux);
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data de autologin: " + data);
        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "DATA: " + data.toString(), "");
        return socketOperator.sendHttpRequestRawPost(data, context, listener, AUTOLOGIN_EDIT, socket_selected);
    }

    public String autologin(String room, String completeName_Str, String fecha_Inicio, String fecha_Fin) {
        // room, completeName, checkIn and checkOut are always put. Per org.json, a null argument
        // leaves that key out of the body.
        String pais_selected_str = Utils.getCountry(context);
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);
        Logger.debugSR1_Full("PUSH", "autologin pushToken: " + push_token, "");

        String endpoint = op_autologin + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugEntire("endpoint de autologin: " + endpoint);
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("room", room);
            jsondata.put("completeName", completeName_Str);
            jsondata.put("checkOut", fecha_Fin);
            jsondata.put("checkIn", fecha_Inicio);
            jsondata.put("country", pais_selected_str);
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data de autologin: " + data);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, AUTOLOGIN, socket_selected);
    }

    public String logoutUser(String LoggedToken_str) {
        // LoggedToken_str goes straight into devicekey without a presence check. Java string
        // concatenation turns a null argument into the text "null" in the query.
        String endpoint = op_logoutUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey+"&devicekey=" + LoggedToken_str;
        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugEntire("endpoint de logout: " + endpoint);
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LOGOUTUSER, socket_selected);
    }

    public String getInfoUser(String lastupdate, String LoggedToken_str) {
        String endpoint = op_getInfoUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + LoggedToken_str;

        // A missing lastupdate becomes 0 here, whereas getComplex and getBookings leave the pair
        // out entirely.
        if (Utils.checkStr(lastupdate))
            endpoint += "&lastupdate=" + lastupdate;
        else
            endpoint += "&lastupdate=" + 0;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        Logger.debugEntire("endpoint de getinfouser: " + Clase_Configuracion.get_URL_SMART_PLACES()+endpoint);
        SocketOperator socketOperator = new SocketOperator(endpoint);

        // The body comes from Funciones_Selector.getJsonDataUser rather than being built here.
        String data = Funciones_Selector.getJsonDataUser(context);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETINFOUSER, socket_selected);
    }

    public String linkCongress(String congressCode) {
        // The request still goes out without a congress code, with "{}" as its body.
        String endpoint = op_linkCongress + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(congressCode)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("congressCode", congressCode);

                data = jsondata.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LINKCONGRESS, socket_selected);
    }

    /**
     * Follows the same pattern as linkCongress, with weddingCode as the only body field.
     */
    public String linkWedding(String weddingCode_str) {
        String endpoint = op_linkWedding + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(weddingCode_str)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("weddingCode", weddingCode_str);

                data = jsondata.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socketOperator.sendHttpRequestRawPost(data, context, listener, LINKWEDDING, socket_selected);
    }

    public String setPhoto(String imagepath_str) {

        // openShared is called before the static Utils.shared_pref_user_preferences is read on the
        // next line. If files_path is absent, getString returns "" and name_file is just
        // imagepath_str.
        Utils.openShared(context, "3");
        String files_pathDb = Utils.shared_pref_user_preferences.getString("files_path", "");
        String endpoint = op_setPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {
            // The marker entry travels beside name_file, which is the stored prefix joined to
            // imagepath_str. For example, "/files/" and "a.jpg" give "/files/a.jpg". No separator
            // is inserted, so the prefix must end with one.
            jsondata.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            jsondata.put("name_file", files_pathDb + imagepath_str);

            data = jsondata.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugEntire("endpoint photo: " + endpoint + " :");


        return socketOperator.sendHttpRequestRawPost(data, context, listener, SETPHOTO, socket_selected);
    }

    public String setUploadPhoto(String imagepath_str) {

        Utils.openShared(context, "3");
        String files_pathDb = Utils.shared_pref_user_preferences.getString("files_path", "");
        String endpoint = op_uploadPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            jsondata.put("name_file", files_pathDb + imagepath_str);

            data = jsondata.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugEntire("endpoint photo: " + endpoint + " :");


        return socketOperator.sendHttpRequestRawPost(data, context, listener, UPLOAD_PHOTO, socket_selected);
    }

    public String getFieldsLeads(String typeId) {
        // The query carries neither userkey nor devicekey. Because the catch below takes any
        // Exception, a non-numeric typeId such as "x" sends "{}" instead of throwing.
        String endpoint = op_leadsFields + "apikey=" + apikey + "&establishment=" + complexId;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(typeId));

                data = jsondata.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LEADSFIELDS, socket_selected);
    }


    public String getcreateOrderRoomServices(String typeId,int data_time,String data_turno,String LoggedToken_str,  ArrayList<Class_Room_Services> ArrayOrder, String Url_Service,String voucherCodeForm,String notastr) {
        // The path comes from Url_Service and is followed directly by "apikey=", so the base must
        // already end in "?". If typeId fails Utils.checkStr, the body is skipped entirely and
        // "{}" is sent.
        String endpoint = Url_Service + "apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + LoggedToken_str + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {

                // Integer.parseInt throws NumberFormatException, which is outside the
                // JSONException catch, so a non-numeric typeId propagates to the caller.
                jsondata.put("service", Integer.parseInt(typeId));
                jsondata.put("turn", data_time);
                jsondata.put("deliveryDatetime", data_turno);
                // comment is added only when Utils.checkStrTrim accepts notastr. This is a
                // separate check from the Utils.checkStr used for the other fields.
                if (Utils.checkStrTrim(notastr))
                    jsondata.put("comment", notastr);
                JSONObject objecto_p = new JSONObject();
                JSONArray objecto_combo_Array = new JSONArray();
                JSONArray objecto_product_Array = new JSONArray();
                boolean hay_combos=false, hay_productos=false;
                // Any item whose combo id is not -1 counts as a combo. For example, combo 7 with
                // quantity 1 and product 3 of type 2 with quantity 2 give combos
                // [{"combo":7,"quantity":1}] and products [{"product":3,"type":2,"quantity":2}].
                for (int i = 0; i < ArrayOrder.size(); i++) {
                    if (ArrayOrder.get(i).getCombo_Id() != -1) {
                        JSONObject objecto_combo = new JSONObject();
                        objecto_combo.put("combo", ArrayOrder.get(i).getCombo_Id());
                        objecto_combo.put("quantity", ArrayOrder.get(i).getQuantity());
                        objecto_combo_Array.put(objecto_combo);
                        hay_combos=true;
                    } else {
                        JSONObject objecto_product = new JSONObject();
                        objecto_product.put("product", ArrayOrder.get(i).getProduct_Id());
                        objecto_product.put("type", ArrayOrder.get(i).getProduct_Type_Id());
                        objecto_product.put("quantity", ArrayOrder.get(i).getQuantity());
                        objecto_product_Array.put(objecto_product);
                        hay_productos=true;
                    }
                }

                // Empty groups are left out rather than sent as empty arrays. An empty ArrayOrder
                // therefore sends orderData as {}.
                if(hay_productos)
                    objecto_p.put("products", objecto_product_Array);
                if(hay_combos)
                    objecto_p.put("combos", objecto_combo_Array);

                jsondata.put("orderData", objecto_p);

                // voucherCode is sent as text here, whereas getFieldsBooking first tries to send
                // it as a number.
                if (Utils.checkStr(voucherCodeForm)) {
                    Logger.debugSR1_Basic("key","voucherCode: "+ voucherCodeForm);
                    jsondata.put("voucherCode", voucherCodeForm);
                }

                data = jsondata.toString();
                Logger.debugSR1_Basic("key","String JSON PEDIDO ES: "+ data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETORDER, socket_selected);
    }

    public String getcreateLeads(String typeId, String LoggedToken_str, String keyserv, TreeMap<String, Object> valores) {
        // keyserv is a path without "?", since "?apikey=" is appended to it. In contrast, the base
        // passed to getcreateOrderRoomServices carries its own "?".
        String endpoint = keyserv + "?apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + LoggedToken_str + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {

                jsondata.put("service", Integer.parseInt(typeId));

                for(int i=0;i<valores.size();i++){

                    // The key array is rebuilt on each pass from the sorted key set of the
                    // TreeMap, so index i names the i-th key in ascending order. Keys "b" and "a"
                    // are visited as a, then b.
                    String[] keys  = valores.keySet().toArray(new String[valores.size()]);

                    String key_temp=keys[i];
                    Object values_temp=valores.get(key_temp);

                    // Integer values go in as numbers. Any other value is cast to String, so a
                    // value of another type, such as Long, raises a ClassCastException that
                    // nothing here catches.
                    if(values_temp instanceof Integer){
                        jsondata.put(key_temp,(int) values_temp);
                    }else{
                        String tmp = (String) values_temp;

                        // A string that parses as a JSON object is nested as an object, so
                        // "{\"x\":1}" becomes {"x":1}. Any other text, including "5" or array text
                        // like "[1]", is kept as a string.
                        try {
                            JSONObject json = new JSONObject(tmp); // convert to json object
                            jsondata.put(key_temp,json);
                        }catch (Exception e){
                            jsondata.put(key_temp,tmp);
                        }
                    }
                }

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATELEADS, socket_selected);
    }

    public String getcreateBooking(String typeId, String LoggedToken_str, String keyserv, TreeMap<String, Object> valores,String voucherCodeForm) {
        // Converts the map to the body in the same way as getcreateLeads and completes with
        // SEATINGCREATEBOOKINGS.
        String endpoint = keyserv + "?apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + LoggedToken_str + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {

                jsondata.put("service", Integer.parseInt(typeId));

                for(int i=0;i<valores.size();i++){

                    String[] keys  = valores.keySet().toArray(new String[valores.size()]);

                    String key_temp=keys[i];
                    Object values_temp=valores.get(key_temp);

                    if(values_temp instanceof Integer){
                        jsondata.put(key_temp,(int) values_temp);
                    }else{
                        String tmp = (String) values_temp;

                        try {
                            JSONObject json = new JSONObject(tmp); // convert to json object
                            jsondata.put(key_temp,json);
                        }catch (Exception e){
                            jsondata.put(key_temp,tmp);
                        }
                    }
                }

                // voucherCode is put after the map entries, so it replaces any map entry that uses
                // the same key.
                if (Utils.checkStr(voucherCodeForm)) {
                    Logger.debugSR1_Basic("key","voucherCode: "+ voucherCodeForm);
                    jsondata.put("voucherCode", voucherCodeForm);
                }

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, SEATINGCREATEBOOKINGS, socket_selected);
    }

    public String getsettingFieldsBooking(String typeId, String LoggedToken_str, String keyserv, TreeMap<String, Object> valores,String voucherCodeForm,int key,int position) {
        // Builds the same body as getcreateBooking but sends it through the booking variant with
        // key and position. It reports SEATINGTURNSBOOKINGS and needs a NetworkInterfaceBooking
        // listener.
        String endpoint = keyserv + "?apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + LoggedToken_str + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {

                jsondata.put("service", Integer.parseInt(typeId));

                for(int i=0;i<valores.size();i++){

                    String[] keys  = valores.keySet().toArray(new String[valores.size()]);

                    String key_temp=keys[i];
                    Object values_temp=valores.get(key_temp);

                    if(values_temp instanceof Integer){
                        jsondata.put(key_temp,(int) values_temp);
                    }else{
                        String tmp = (String) values_temp;

                        try {
                            JSONObject json = new JSONObject(tmp); // convert to json object
                            jsondata.put(key_temp,json);
                        }catch (Exception e){
                            jsondata.put(key_temp,tmp);
                        }
                    }
                }

                if (Utils.checkStr(voucherCodeForm)) {
                    jsondata.put("voucherCode", voucherCodeForm);
                }

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, SEATINGTURNSBOOKINGS, socket_selected,key,position);
    }

    public String getFieldsBooking(String typeId, String LoggedToken_str, String bono_codeStr) {
        // devicekey comes from the LoggedToken_str argument and is appended without a check. The
        // body is built only when typeId passes Utils.checkStr.
        String endpoint = op_bookingsFields + "apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + LoggedToken_str + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {

                jsondata.put("service", Integer.parseInt(typeId));
                if (Utils.checkStr(bono_codeStr)) {
                    // The voucher code is sent as a number when possible and as text otherwise, so
                    // "123" becomes 123 while "AB12" stays "AB12".
                    try {
                        jsondata.put("voucherCode", Integer.parseInt(bono_codeStr));
                    } catch (NumberFormatException e) {
                        jsondata.put("voucherCode", bono_codeStr);
                    }
                }
                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, BOOKINGSFIELDS, socket_selected);
    }


    public String getTurnsOndemandBookings(String typeId,
                                           String date,
                                           String pasajerosString) {
        // The query has no userkey. pax is parsed from pasajerosString, and because the catch
        // takes any Exception, a non-numeric pax or typeId sends "{}".
        String endpoint = op_getTurnsOndemandBookings + "apikey=" + apikey + "&establishment=" + complexId;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }
        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(typeId)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(typeId));
                jsondata.put("bookingDate", date);
                jsondata.put("pax", Integer.parseInt(pasajerosString));

                data = jsondata.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, ONDEMANDTURNSBOOKINGS, socket_selected);
    }

    public String getBookings(String lastupdate) {
        // lastupdate is added only when supplied. Otherwise the pair is left out rather than
        // defaulted as in getInfoUser.
        String endpoint = op_getBookings + "apikey=" + apikey + "&establishment=" + complexId+"&userkey="+userkey;

        if(Utils.checkStr(lastupdate)){
            endpoint+="&lastupdate="+lastupdate;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETBOOKINGS, socket_selected);
    }

    public String getImage(String ID, String type, int tipoRetorno) {
        // Sends no establishment or userkey. The image id and size label form the path, and the
        // body is always "{}".
        String endpoint = opGetImage + ID + "/" + type + "?apikey=" + apikey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        // A tipoRetorno of 0 selects GETIMAGE, and any other value is used as the request code
        // itself. For example, 63 reports GETIMAGESAUTOLOGIN.
        int tipoImage = GETIMAGE;
        if (tipoRetorno != 0)
            tipoImage = tipoRetorno;


        Logger.debugSR1_Basic("LOGIMAGE", "LOGIMAGE " + endpoint);
        return socketOperator.sendHttpRequestRawPost(data, context, listener, tipoImage, socket_selected);
    }

    public String getImages(JSONObject jsonImages, int tipoBBDD) {
        // Also carries no establishment or userkey. The images object is wrapped as {"images":
        // ...} only when it is non-null and its text passes Utils.checkStr.
        String endpoint = opGetImages + "apikey=" + apikey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (jsonImages != null) {

            if (Utils.checkStr(jsonImages.toString())) {

                JSONObject jsondata = new JSONObject();
                try {

                    jsondata.put("images", jsonImages);

                    data = jsondata.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        int tipo_retorno;
        // Maps tipoBBDD to a request code: 2 to GETIMAGESONE, 4 to GETIMAGESUSER, 3 to
        // GETIMAGESNORMAL, 5 to GETIMAGESTEMPLATE, 61 to GETIMAGESMENULATERAL, 9 to
        // GETIMAGESSTEPPER, 10 to GETIMAGESAUTOLOGIN and 11 to GETIMAGES_COMPLEX_SELECTOR. Any
        // other value, such as 0 or 1, falls through to GETIMAGES.
        if (tipoBBDD == 2)
            tipo_retorno = GETIMAGESONE;
        else if (tipoBBDD == 4)
            tipo_retorno = GETIMAGESUSER;
        else if (tipoBBDD == 3)
        {
            Logger.debugSR1_Full("IMAGENES_DOWNLOAD","typeBBDD==CacheUtils.CACHEANDIMAGE tipo imagenes normal " ,"");
            tipo_retorno = GETIMAGESNORMAL;
        } else if (tipoBBDD == 5)
            tipo_retorno = GETIMAGESTEMPLATE;
        else if (tipoBBDD == 61)
            tipo_retorno = GETIMAGESMENULATERAL;
        else if (tipoBBDD == 9)
            tipo_retorno = GETIMAGESSTEPPER;
        else if (tipoBBDD == 10)
            tipo_retorno = GETIMAGESAUTOLOGIN;
        else if (tipoBBDD == 11)
            tipo_retorno = GETIMAGES_COMPLEX_SELECTOR;
        else
            tipo_retorno = GETIMAGES;


        return socketOperator.sendHttpRequestRawPost(data, context, listener, tipo_retorno, socket_selected);
    }

    public String getTurnAvailableDate(String order_Id, String fecha_actual_str) {
        // Sends the service number parsed from order_Id and the booking date. A blank order_Id
        // sends "{}".
        String endpoint = op_turnAvailableLestPlay + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(order_Id)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(order_Id));
                jsondata.put("bookingDate", fecha_actual_str);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, TURNAVAILABLELESTPLAY, socket_selected);
    }

    public String getTurnAvailableDate_Param(String order_Id, String fecha_actual_str,int Booking_id,int key) {
        // Builds the same request as getTurnAvailableDate but sends it through the booking
        // variant.
        String endpoint = op_turnAvailableLestPlay + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(order_Id)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(order_Id));
                jsondata.put("bookingDate", fecha_actual_str);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Booking_id fills the slot that the other booking calls fill with key, and key fills the
        // slot of position.
        return socketOperator.sendHttpRequestRawPostBooking(data, context, (NetworkInterfaceBooking) listener, TURNAVAILABLELESTPLAY, socket_selected,Booking_id,key);
    }

    public String getAcceptOnDemand(String order_Id, int booking_Id, String BookingDate, int Turn_Time) {
        // Integer.valueOf throws NumberFormatException for text like "abc", and that exception
        // escapes the JSONException catch.
        String endpoint = op_acceptOnDemand + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(order_Id)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.valueOf(order_Id));
                jsondata.put("bookingDate", BookingDate);
                jsondata.put("bookingId", booking_Id);
                jsondata.put("turn", Turn_Time);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socketOperator.sendHttpRequestRawPost(data, context, listener, ONDEMANDACCEPT, socket_selected);
    }

    public String getCreateBookingLestPlay(String order_Id, String bookingDate_str, int pistaselected, boolean com_part, int turnoSelected, String LoggedToken_str) {
        // devicekey comes from LoggedToken_str. shared is sent as a JSON boolean, while court and
        // turn are numbers.
        String endpoint = op_createBookingLestPlay + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey+"&devicekey=" + LoggedToken_str;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(order_Id)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(order_Id));
                jsondata.put("bookingDate", bookingDate_str);
                jsondata.put("court", pistaselected);
                jsondata.put("shared", com_part);
                jsondata.put("turn", turnoSelected);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATELESTPLAY, socket_selected);
    }

    public String createOrder(String service,
                              String datetime,
                              String combosString,
                              String productsString) {
        // Unlike getcreateOrderRoomServices, orderData here is a string: jsonorderdata.toString()
        // is put, so the body holds escaped JSON text rather than a nested object. combos and
        // products are strings inside it as well.
        String endpoint = opCreateOrder + "apikey=" + apikey + "&establishment=" + complexId+"&userkey="+userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(service)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(service));
                JSONObject jsonorderdata = new JSONObject();
                // A failing inner put is only printed, and orderData is then sent with whatever
                // entries were already added.
                try {
                    jsonorderdata.put("combos", combosString);
                    jsonorderdata.put("products", productsString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsondata.put("orderData", jsonorderdata.toString());
                jsondata.put("deliveryDatetime", datetime);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEORDER, socket_selected);
    }

    public String updateOrder(String orderId,
                              String service,
                              String datetime,
                              String combosString,
                              String productsString) {
        // orderId goes into the path before "?apikey=". The body is built exactly as in
        // createOrder.
        String endpoint = op_updateOrder + orderId + "?apikey=" + apikey + "&establishment=" + complexId+"&userkey="+userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(service)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(service));
                JSONObject jsonorderdata = new JSONObject();
                try {
                    jsonorderdata.put("combos", combosString);
                    jsonorderdata.put("products", productsString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsondata.put("orderData", jsonorderdata.toString());
                jsondata.put("deliveryDatetime", datetime);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, UPDATEORDER, socket_selected);
    }

    public String getOrder(String id, String service) {
        // The order id is in the path and the body carries only the service number. Completes with
        // the CREATEORDER request code.
        String endpoint = op_getOrder + id + "?apikey=" + apikey + "&establishment=" + complexId+"&userkey="+userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(service)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(service));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEORDER, socket_selected);
    }

    public String UnLinkSocial(String UnlinkSocialNum, int socket_id) {
        // Sends the network number as socialNetwork, parsed from UnlinkSocialNum. A non-numeric
        // value throws NumberFormatException past the JSONException catch.
        String endpoint = op_unLinkSocial + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if(Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(UnlinkSocialNum)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("socialNetwork", Integer.parseInt(UnlinkSocialNum));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // socket_id is the caller's request code and is used in place of a fixed constant.
        return socketOperator.sendHttpRequestRawPost(data, context, listener, socket_id, socket_selected);
    }

    public String UnLinkSocial_Stay(String UnlinkSocialNum, int socket_id) {
        // Sends the same request as UnLinkSocial without establishment= in the query.
        String endpoint = op_unLinkSocial + "apikey=" + apikey+ "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(UnlinkSocialNum)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("socialNetwork", Integer.parseInt(UnlinkSocialNum));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, socket_id, socket_selected);
    }

    public String LinkSocial(String linkTypeSocial_str, String userId_Fb_str, JSONObject info_str, int socket_id) {
        String endpoint = op_linkSocial + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(linkTypeSocial_str)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("socialNetwork", Integer.parseInt(linkTypeSocial_str));
                jsondata.put("socialId", userId_Fb_str);
                // socialNetworkData nests info_str as an object. Per org.json, a null info_str
                // leaves that key out.
                jsondata.put("socialNetworkData", info_str);

                data = jsondata.toString();
                Logger.debugSR1_Basic("linkedin","LA INFO JSON DATA ES: "+ jsondata);
                Logger.debugSR1_Basic("linkedin","LA INFO  DATA ES: "+ data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.debugSR1_Basic("FACEBOOK","envia social "+ data.toString());
        return socketOperator.sendHttpRequestRawPost(data, context, listener, socket_id, socket_selected);
    }

    public String LinkSocial_Stay(String linkTypeSocial_str, String userId_Fb_str, JSONObject info_str, int socket_id) {
        // Sends the same body as LinkSocial, but the query has no establishment pair.
        String endpoint = op_linkSocial + "apikey=" + apikey+ "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(linkTypeSocial_str)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("socialNetwork", Integer.parseInt(linkTypeSocial_str));
                jsondata.put("socialId", userId_Fb_str);
                jsondata.put("socialNetworkData", info_str);

                data = jsondata.toString();
                Logger.debugSR1_Basic("linkedin","LA INFO JSON DATA ES: "+ jsondata);
                Logger.debugSR1_Basic("linkedin","LA INFO  DATA ES: "+ data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.debugSR1_Basic("LOGTAG","envia social stay"+ data.toString());
        return socketOperator.sendHttpRequestRawPost(data, context, listener, socket_id, socket_selected);
    }

    public String cancelOrder(String orderId, String orderService) {
        // orderId is placed in the path and orderService in the body. A blank orderService sends
        // "{}".
        String endpoint = op_cancelOrder + orderId + "?apikey=" + apikey + "&establishment=" + complexId+"&userkey="+userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(orderService)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("service", Integer.parseInt(orderService));
                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CANCELORDER, socket_selected);
    }

    public String cancelBookings(String orderId, String orderService) {
        // The body depends on orderService passing Utils.checkStr. orderId is then parsed as well,
        // and a non-numeric orderId throws NumberFormatException out of the method.
        String endpoint = op_cancelBookings + "?apikey=" + apikey + "&establishment=" + complexId+"&userkey="+userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(orderService)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("bookingId", Integer.parseInt(orderId));
                jsondata.put("service", Integer.parseInt(orderService));
                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return socketOperator.sendHttpRequestRawPost(data, context, listener, CANCELBOOKINGS, socket_selected);
    }

    public String joinMeetme() {
        // Empty body: all request data is in the query.
        String endpoint = op_joinMeetme + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, JOINMEETME, socket_selected);
    }

    public String getMeetmeUsers(String devicekey) {
        // devicekey is passed in rather than read from Funciones, and it is appended without a
        // check.
        String endpoint = op_getMeetmeUsers + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey+"&devicekey=" + devicekey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETMEETMEUSERS, socket_selected);
    }

    public String createMeetmeEventChat(String usersId, int itemType, int itemId) {
        String endpoint = op_createMeetmeChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(usersId)) {
            JSONObject jsondata = new JSONObject();
            try {
                // usersId must be JSON array text such as "[3,8]". Anything else throws a
                // JSONException, which is caught below, and the request goes out with "{}".
                JSONArray jsonarrayIds = new JSONArray(usersId);
                jsondata.put("users", jsonarrayIds);
                // -1 means "not given" for both itemType and itemId, so those keys are left out. A
                // value of 0 is still sent.
                if (itemType != -1)
                    jsondata.put("itemType", itemType);
                if (itemId != -1)
                    jsondata.put("itemId", itemId);

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEMEETMECHAT, socket_selected);
    }

    public String leaveMeetmeChat(String chatId, String LoggedToken_str) {
        // chatId is parsed to a number, and non-numeric text throws NumberFormatException past the
        // JSONException catch.
        String endpoint = op_leaveMeetmeChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey+"&devicekey=" + LoggedToken_str;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(chatId)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("chatId", Integer.parseInt(chatId));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LEAVEMEETMECHAT, socket_selected);
    }

    public String leaveMeetmeService() {
        // Reads the device key itself and appends it without the presence check that most other
        // methods apply.
        String LoggedToken_str = Funciones.getDeviceKeyFunction(context);
        String endpoint = op_leaveMeetme + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey+"&devicekey=" + LoggedToken_str;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, SIGNOUTMEETME, socket_selected);
    }

    public String sendMeetmeChat(String chatId, String text, String LoggedToken_str) {
        // devicekey is optional here and comes from the argument, not from Funciones.
        String endpoint = op_sendMeetmeChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        if(Utils.checkStr(LoggedToken_str)) {
            endpoint += "&devicekey=" + LoggedToken_str;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        // Both chatId and text must pass Utils.checkStr. If either fails, "{}" is sent.
        if (Utils.checkStr(chatId) && Utils.checkStr(text)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("chatId", Integer.parseInt(chatId));
                jsondata.put("message", text);
                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, SENDMEETMECHAT, socket_selected);
    }

    public String getMeetmeChatMessages(String arrayIds, String LoggedToken_str) {
        // arrayIds is parsed as a single integer chatId, so "17" gives {"chatId":17}.
        String endpoint = op_getMeetmeChatMessages + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey+"&devicekey=" + LoggedToken_str;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(arrayIds)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("chatId", Integer.parseInt(arrayIds));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETMEETMECHATMESSAGES, socket_selected);
    }

    public String blockMeetmeUser(String userId_block) {
        // Block and unblock both send the target under the key blocked. Only the path and request
        // code differ.
        String endpoint = op_blockMeetmeUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(userId_block)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("blocked", Integer.parseInt(userId_block));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, BLOCKMEETMEUSER, socket_selected);
    }

    public String unblockMeetmeUser(String userId_unblock) {
        // Same body shape as blockMeetmeUser, sent on the unblock path with UNBLOCKMEETMEUSER.
        String endpoint = op_unblockMeetmeUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(userId_unblock)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("blocked", Integer.parseInt(userId_unblock));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, UNBLOCKMEETMEUSER, socket_selected);
    }

    public String getMeetChatsUser() {
        String endpoint = op_getMeetmeChatsUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETMEETMECHATSUSER, socket_selected);
    }

    public String setChatPhoto(String arrayIds, String pathImage) {
        // chatId travels in the query, not in the body. The body uses the same marker and
        // files_path rule as setPhoto.
        String endpoint = op_setChatPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&chatId=" + arrayIds;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";
        // The shared preferences are opened after the SocketOperator is created but before the
        // files_path read that depends on them.
        Utils.openShared(context, "3");
        String files_pathDb = Utils.shared_pref_user_preferences.getString("files_path", "");

        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            jsondata.put("name_file", files_pathDb + pathImage);

            data = jsondata.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debugEntire("endpoint photo: " + endpoint + " :");

        return socketOperator.sendHttpRequestRawPost(data, context, listener, SETCHATPHOTO, socket_selected);
    }

    public String updateChat(String arrayIds, String text, ArrayList<Integer> arrayUsers) {
        String endpoint = op_updateChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        if (Utils.checkStr(arrayIds)) {
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("chatId", Integer.parseInt(arrayIds));
                jsondata.put("conversationName", text);
                // users is built with new JSONArray(Collection), so a list of 4 and 9 becomes
                // [4,9].
                jsondata.put("users", new JSONArray(arrayUsers));

                data = jsondata.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, UPDATECHAT, socket_selected);
    }

    public String getVouchersForBooking(String order_Id, String fecha_actual_str, String turno, String cantidad,String id_Product,String id_Combo) {
        // service and pax are parsed as numbers, while turn is sent as text.
        String endpoint = op_getVouchersForBooking + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            // Because the catch below takes any Exception, a non-numeric service or pax leaves
            // data at "{}".
            jsondata.put("service", Integer.parseInt(order_Id));
            jsondata.put("date", fecha_actual_str);
            jsondata.put("turn", turno);
            jsondata.put("pax", Integer.parseInt(cantidad));
            // product takes precedence over combo when both are present. Neither is sent when both
            // fail Utils.checkStr.
            if(Utils.checkStr(id_Product))
                jsondata.put("product", Integer.parseInt(id_Product));
            else if(Utils.checkStr(id_Combo))
                jsondata.put("combo", Integer.parseInt(id_Combo));

            data = jsondata.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return socketOperator.sendHttpRequestRawPost(data, context, listener, GETVOUCHERSFORBOOKING, socket_selected);
    }

    public String deepLinkingLogin(String userKeyEncoded, String LoggedToken_str, int id_estab) {
        // The establishment comes from id_estab rather than complexId, and devicekey comes from
        // LoggedToken_str.
        String endpoint = op_deepLinkingLogin + "apikey=" + apikey + "&establishment=" + id_estab +"&devicekey=" + LoggedToken_str+"&userkey=" + userkey;


        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            // userKeyEncoded must be decimal digits because it is parsed into linkId. A
            // NumberFormatException is not caught here.
            jsondata.put("linkId", Integer.parseInt(userKeyEncoded));

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("endpoint de logindeeplinking: " + Clase_Configuracion.get_URL_SMART_PLACES()+endpoint);


        return socketOperator.sendHttpRequestRawPost(data, context, listener, DEEPLINKINGLOGIN, socket_selected);
    }


    public String askSpeakerEvent(int activityType,int activityId,String token,int userKeySpeaker) {
        // The token argument is sent as the question text, and activityType goes under myEvent.
        String endpoint = op_askSpeaker + "apikey=" + apikey + "&establishment=" + complexId+"&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("myEvent", activityType);
            jsondata.put("activity", activityId);
            jsondata.put("question", token);
            jsondata.put("speaker", userKeySpeaker);

            data = jsondata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, ASKSPEAKER, socket_selected);

    }

    public String sendSurvey(int id_survey,JSONArray jsonsurvey_response) {
        // Sends the survey id with the answers array as given.
        String endpoint = op_sendSurvey + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("survey", id_survey);
            jsondata.put("answers", jsonsurvey_response);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data: " + data.toString());

        return socketOperator.sendHttpRequestRawPost(data, context, listener, SENDSURVEY, socket_selected);

    }


    public String sendSurveyService(int id_survey,JSONArray jsonsurvey_response,String value_str,String fecha_day_str_Aux,String fecha_hour_str_Aux,int id_item, int item_type,int id_book_conf) {
        // Adds item context to the body that sendSurvey builds. itemId and itemType are always
        // sent and bookingId unless it is -1. date, hour and comment are sent only when they pass
        // Utils.checkStr.
        String endpoint = op_sendSurvey + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("survey", id_survey);
            jsondata.put("itemId", id_item);
            jsondata.put("itemType", item_type);

            if (id_book_conf != -1)
                jsondata.put("bookingId", id_book_conf);
            if (Utils.checkStr(fecha_day_str_Aux))
                jsondata.put("date", fecha_day_str_Aux);
            if (Utils.checkStr(fecha_hour_str_Aux))
                jsondata.put("hour", fecha_hour_str_Aux);
            if (Utils.checkStr(value_str))
                jsondata.put("comment", value_str);
            jsondata.put("answers", jsonsurvey_response);

            data = jsondata.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data: " + data.toString());

        return socketOperator.sendHttpRequestRawPost(data, context, listener, SENDSURVEY, socket_selected);

    }

    public String getStayDestinations() {
        // Has no establishment pair. userkey and devicekey are each optional, so the call can be
        // made before either is stored.
        String endpoint = op_stayDestinations + "apikey=" + apikey ;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, STAY_DESTINATIONS, socket_selected);
    }


    public String getStayEstablishment(int id_estb) {
        // The establishment id is a path segment rather than an establishment= pair, so 7 gives
        // /v1/establishments/read/7?apikey=....
        String endpoint = op_stayEstablishmentData + id_estb + "?apikey=" + apikey;

        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, STAY_ESTABLISHMENT_DATA, socket_selected);
    }

    public String getLobbyDeviceCheck(String lobbykey_generado) {
        // Check and link send the same {"deviceKey": ...} body on different paths. The generated
        // lobby key goes in the body, while the stored device key goes in the query.
        String endpoint = op_lobbyDeviceCheck + "apikey=" + apikey ;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            // A failing put is ignored silently, leaving "{}" as the body.
            jsondata.put("deviceKey", lobbykey_generado);
            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LOBBY_CHECK_DEVICE, socket_selected);
    }

    public String getLobbyDeviceLink(String lobbykey_generado) {
        String endpoint = op_lobbyDeviceLink + "apikey=" + apikey ;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("deviceKey", lobbykey_generado);
            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LOBBY_LINK_DEVICE, socket_selected);
    }

    public String getLobbyDeviceConfig() {
        // Empty body, with the same optional userkey and devicekey query pairs as the other lobby
        // calls.
        String endpoint = op_lobbyDeviceConfig + "apikey=" + apikey ;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        return socketOperator.sendHttpRequestRawPost(data, context, listener, LOBBY_CONFIG_DEVICE, socket_selected);
    }

    public String createVisitorLobby() {
        // Performs the same visitor registration as createVisitor(), but adds isLobbyDevice to the
        // body, leaves devicekey out of the query and completes with CREATEVISITOR.
        String pais_selected_str = null;
        try {
            pais_selected_str = Utils.getCountry(context);
        } catch (Exception e) {

        }
        String version = Utils.getVersionAndroid(context);
        String model = Utils.getModelDevice(context);
        String language = Utils.getLanguagePhone(context);
        String deviceUid = getDeviceUUIDD();


        String push_token = Utils.getPushToken(context);

        String endpoint = op_createVisitor + "apikey=" + apikey;

        if (Utils.checkStr(complexId)) {
            endpoint += "&establishment=" + complexId;
        }
        if (Utils.checkStr(userkey)) {
            endpoint += "&userkey=" + userkey;
        }



        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        Logger.debugSR1_Basic("api_key", "apikey call LOBBY:" + Utils.checkStr(apikey));
        JSONObject jsondata = new JSONObject();
        try {
            if (Utils.checkStr(pais_selected_str)) {
                Logger.debugSR1_Full("COUNTRY","EL COUNTRY OBTENIDO LOBBY ES______: "+pais_selected_str,"");
                jsondata.put("country", pais_selected_str);
            }
            else{
                jsondata.put("country", "ES");
            }
            jsondata.put("os", "android");
            jsondata.put("version", version);
            jsondata.put("model", model);
            jsondata.put("language", language);
            jsondata.put("deviceUid", deviceUid);

            // The only field that sets this body apart from the ordinary visitor body.
            jsondata.put("isLobbyDevice", true);


            if (Utils.checkStr(push_token))
                jsondata.put("pushToken", push_token);

            data = jsondata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("onInitFinished endpoint de createvisitorLobby: " + endpoint);
        Logger.debugEntire("onInitFinished data de createvisitorLobby: " + data);

        return socketOperator.sendHttpRequestRawPost(data, context, listener, CREATEVISITOR, socket_selected);
    }

    public String getJoinActivity(String fecha_Selected,String servicio,String fecha_hour,TreeMap<String, String> parametros_tree) {
        // Join, leave and participants share this body of day, service and hour. They send through
        // the param-string variant, which needs a NetworkInterfaceParamString listener, passes
        // parametros_tree through and takes no socket_selected.
        String endpoint = op_joinActivity + "apikey=" + apikey + "&establishment=" + complexId+"&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("day", fecha_Selected);
            // Integer.valueOf failures are caught by the broad catch, so a non-numeric servicio
            // sends "{}".
            jsondata.put("service", Integer.valueOf(servicio));
            jsondata.put("hour", fecha_hour);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, JOIN_ACTIVITY, parametros_tree);

    }

    public String getLeaveActivity(String fecha_Selected,String servicio,String fecha_hour,TreeMap<String, String> parametros_tree) {
        // Identical to getJoinActivity except for the path and the LEAVE_ACTIVITY code.
        String endpoint = op_leaveActivity + "apikey=" + apikey + "&establishment=" + complexId+"&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("day", fecha_Selected);
            jsondata.put("service", Integer.valueOf(servicio));
            jsondata.put("hour", fecha_hour);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, LEAVE_ACTIVITY, parametros_tree);

    }

    public String getParticipantsActivity(String fecha_Selected,String servicio,String fecha_hour,TreeMap<String, String> parametros_tree) {
        // Identical to getJoinActivity except for the path and the PARTICIPANTS_ACTIVITY code.
        String endpoint = op_participantsActivity + "apikey=" + apikey + "&establishment=" + complexId+"&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("day", fecha_Selected);
            jsondata.put("service", Integer.valueOf(servicio));
            jsondata.put("hour", fecha_hour);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, PARTICIPANTS_ACTIVITY, parametros_tree);

    }

    public String getShowWTDN(String fecha_Selected,TreeMap<String, String> parametros_tree) {
        // Only date goes in the body, and it is sent through the param-string variant like the
        // activity calls.
        String endpoint = op_WTDNshows + "apikey=" + apikey + "&establishment=" + complexId+"&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("date", fecha_Selected);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPostParamString(data, context, (NetworkInterfaceParamString) listener, WTDN_SHOWS, parametros_tree);

    }

    public String getRememberPassword(String email) {
        // The query has no establishment, and userkey and devicekey are each optional.
        String endpoint = op_rememberPassword + "apikey=" + apikey;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("email", email);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        // Uses the four-argument sendHttpRequestRawPost without socket_selected, as getAuthLogin
        // and getRegisterAccount also do.
        return socketOperator.sendHttpRequestRawPost(data, context, listener, REMEMBER_PASSWORDS);

    }

    public String getAuthLogin(String username, String password) {
        // userkey is always appended here, unlike the optional userkey of getRememberPassword.
        String endpoint = op_authLogin + "apikey=" + apikey + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("email", username);

            // The password is put as given. Utils.toMd5 is not applied here, unlike in
            // loginRoomPassword.
            jsondata.put("password", password);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, AUTH_LOGIN);

    }

    public String getRegisterAccount(String username, String name, String password, String birthdate, String gender) {
        // Sends email, name, password and birthdate as given. country and gender are added in
        // their own try blocks below.
        String endpoint = op_registerAccount + "apikey=" + apikey + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";


        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("email", username);
            jsondata.put("name", name);
            jsondata.put("password", password);
            jsondata.put("birthdate", birthdate);

            // A failing country lookup drops only the country key, and the rest of the body is
            // still sent.
            try {
                String pais_selected_str = Utils.getCountry(context);
                jsondata.put("country", pais_selected_str);
            } catch (Exception e) {

            }

            try {
                // gender must be numeric text, so "1" becomes 1. Anything else is dropped by this
                // inner catch without losing the other fields.
                jsondata.put("gender", Integer.valueOf(gender));
            } catch (Exception e) {

            }

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, REGISTER_ACCOUNT);

    }

    public String getTermConditions() {
        // Has no establishment pair, and userkey and devicekey are optional.
        String endpoint = op_termConditions + "apikey=" + apikey ;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {
            // jsondata is never filled, so this always yields "{}".
            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, TERM_CONDITIONS, socket_selected);
    }


    public String modifyPassword(String username, String password) {
        // The body carries email and password as given. userkey and devicekey are optional in the
        // query.
        String endpoint = op_modifyPassword + "apikey=" + apikey ;
        if(Utils.checkStr(userkey)){
            endpoint+="&userkey="+userkey;
        }
        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";

        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("email", username);
            jsondata.put("password", password);

            data = jsondata.toString();
        } catch (Exception e) {

        }

        return socketOperator.sendHttpRequestRawPost(data, context, listener, MODIFY_PASSWORD, socket_selected);
    }


    public String getNewFrontPageInfo() {
        // Empty body. establishment and userkey are always present, and devicekey is optional.
        String endpoint = op_newFrontPage + "apikey=" + apikey+ "&establishment=" + complexId+ "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(context);
        if (Utils.checkStr(devicekey)) {
            endpoint += "&devicekey=" + devicekey;
        }

        try {
            endpoint = endpoint.concat(LocationUtils.getValuesCoordinates(context));
        } catch (Exception e) {

        }

        SocketOperator socketOperator = new SocketOperator(endpoint);

        String data = "{}";
        return socketOperator.sendHttpRequestRawPost(data, context, listener, NEW_FRONTPAGE, socket_selected);
    }


}
