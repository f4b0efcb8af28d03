/*
 * Screen router for the app's one fragment container: it turns an integer screen id into a new
 * fragment instance, places it in R.id.FragmeLayout by replace or add, and records it as the
 * current screen. All state is static. switchFragment stores the built fragment in currentViewV
 * and its id in currentView. It also stores the callback interfaces that fragment implements in
 * tbc, tbcf, tbcfi, tbca and tbB, and onBackPressed, OptionButtonControl,
 * OptionTabButtonActionExtends, interfaceCalendar and BimapReturn later forward to those. Popup
 * results arrive as a string identifier plus an option; a fixed set of identifiers is handled here
 * and the rest go to the current fragment. Ids set through getView, setCurrentView, showMap and
 * the resets are also written to the "currents" SharedPreferences file.
 */
package smart.norbetia.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.Date;
import java.util.TreeMap;

import smart.norbetia.Login;
import smart.norbetia.R;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.iBeacons.Funciones_Beacons;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.interfaces.CalendarInterface;
import smart.norbetia.interfaces.FragmentReturnBitmap;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesRequests;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;
import smart.norbetia.lumiplan.FragmentLumiplanDetail;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeBienvenida;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeProfileEdit;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeProfileNew;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeUserProfile;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.new_frontpage.FragmentNewFrontPage;
import smart.norbetia.new_frontpage.FragmentSearch;
import smart.norbetia.new_frontpage.NewFrontPage_Static_Establishment;
import smart.norbetia.newfragments.ActionButton;
import smart.norbetia.newfragments.FragmentActivitiesCarousel;
import smart.norbetia.newfragments.FragmentActivitiesDetailNew;
import smart.norbetia.newfragments.FragmentBookingDetail;
import smart.norbetia.newfragments.FragmentBookingForm;
import smart.norbetia.newfragments.FragmentChatAgent;
import smart.norbetia.newfragments.FragmentChatLanguageAvailable;
import smart.norbetia.newfragments.FragmentConciergeDetail;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;
import smart.norbetia.newfragments.FragmentDialog_ActivityDetail;
import smart.norbetia.newfragments.FragmentDialog_GenericDetail;
import smart.norbetia.newfragments.FragmentDialog_ShowDetail;
import smart.norbetia.newfragments.FragmentDialog_Widget_Weather;
import smart.norbetia.newfragments.FragmentEstablishmentCalendar;
import smart.norbetia.newfragments.FragmentFacilities;
import smart.norbetia.newfragments.FragmentFrontPage;
import smart.norbetia.newfragments.FragmentFunPictures;
import smart.norbetia.newfragments.FragmentFunPicturesCamera;
import smart.norbetia.newfragments.FragmentGallery;
import smart.norbetia.newfragments.FragmentGeneric;
import smart.norbetia.newfragments.FragmentGenericDetails;
import smart.norbetia.newfragments.FragmentHowToGet;
import smart.norbetia.newfragments.FragmentInboxDetails;
import smart.norbetia.newfragments.FragmentInboxGuestService;
import smart.norbetia.newfragments.FragmentInboxNew;
import smart.norbetia.newfragments.FragmentLeads;
import smart.norbetia.newfragments.FragmentLogin;
import smart.norbetia.newfragments.FragmentLumiplan;
import smart.norbetia.newfragments.FragmentMapView;
import smart.norbetia.newfragments.FragmentMenu;
import smart.norbetia.newfragments.FragmentModuloURL;
import smart.norbetia.newfragments.FragmentMyChatList;
import smart.norbetia.newfragments.FragmentMyEvent;
import smart.norbetia.newfragments.FragmentMyEventActividad;
import smart.norbetia.newfragments.FragmentMyEventActividadesList;
import smart.norbetia.newfragments.FragmentMyEventAskSpeaker;
import smart.norbetia.newfragments.FragmentMyEventAttendants;
import smart.norbetia.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.norbetia.newfragments.FragmentMyEventAttendantsLists;
import smart.norbetia.newfragments.FragmentMyEventInfo;
import smart.norbetia.newfragments.FragmentMyEventInfoDetails;
import smart.norbetia.newfragments.FragmentMyEventSpeaker;
import smart.norbetia.newfragments.FragmentMyEventSpeakersList;
import smart.norbetia.newfragments.FragmentMyEventSponsor;
import smart.norbetia.newfragments.FragmentMyEventSponsorsList;
import smart.norbetia.newfragments.FragmentMyEventSurveysActivity;
import smart.norbetia.newfragments.FragmentMyEventSurveysQuestions;
import smart.norbetia.newfragments.FragmentMyProfile;
import smart.norbetia.newfragments.FragmentMyShedule;
import smart.norbetia.newfragments.FragmentMyTickets;
import smart.norbetia.newfragments.FragmentMyTicketsLocator;
import smart.norbetia.newfragments.FragmentMyTicketsMain;
import smart.norbetia.newfragments.FragmentMyTicketsMainDetail;
import smart.norbetia.newfragments.FragmentNightsEventNew;
import smart.norbetia.newfragments.FragmentNightsEventNewDetail;
import smart.norbetia.newfragments.FragmentPDF_View;
import smart.norbetia.newfragments.FragmentPOISView;
import smart.norbetia.newfragments.FragmentProductComboDetail;
import smart.norbetia.newfragments.FragmentProductsCombosList;
import smart.norbetia.newfragments.FragmentQRCode;
import smart.norbetia.newfragments.FragmentResortCredit;
import smart.norbetia.newfragments.FragmentResortCreditDetail;
import smart.norbetia.newfragments.FragmentRoom;
import smart.norbetia.newfragments.FragmentRoomServicesBienvenida;
import smart.norbetia.newfragments.FragmentRoomServicesPedido;
import smart.norbetia.newfragments.FragmentRoomServicesProductDetail;
import smart.norbetia.newfragments.FragmentRoomServicesProductos;
import smart.norbetia.newfragments.FragmentRoomViewMore;
import smart.norbetia.newfragments.FragmentRoomViewMoreDetails;
import smart.norbetia.newfragments.FragmentShowWTDN;
import smart.norbetia.newfragments.FragmentSocialNetworks;
import smart.norbetia.newfragments.FragmentSportCarousel;
import smart.norbetia.newfragments.FragmentSurveyItem;
import smart.norbetia.newfragments.FragmentSwipeGallery;
import smart.norbetia.newfragments.FragmentThemeParkShows;
import smart.norbetia.newfragments.FragmentTours;
import smart.norbetia.newfragments.FragmentToursDetail;
import smart.norbetia.newfragments.FragmentWeather;
import smart.norbetia.newfragments.FragmentWebViewNew;
import smart.norbetia.newfragments.FragmentYoutube;
import smart.norbetia.newfragments.Fragment_Visioglobe;
import smart.norbetia.newfragments.Fragment_What_To_Do_Now;
import smart.norbetia.onlineradio.controller.OnlineRadioFragment;
import smart.norbetia.sensor_shake.Gestion_Sensor_Shake;
import smart.norbetia.stay_free.Fragment_Login_Stay;
import smart.norbetia.stay_free.Fragment_PerfilRegisterSocial_SR1;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.ticketing.UtilsTicketing;
import smart.norbetia.tools.AppRater;
import smart.norbetia.user.fragment.FragmentLanguage;
import smart.norbetia.user.fragment.FragmentUser;

public class ManagerInterno {
	/**
	 * Id 0 has no case in switchFragment; reset0 stores it, and a following getView() then leaves
	 * currentViewV null and returns null.
	 */
	public static final int PEST_CERO = 0;
	
	/**
	 * Screen ids, also used in decimal form as fragment tags. Several names share a value, for
	 * example RESTAURANTS_BOOK and SPAS are both 5 and TOURS and ROOMS_UPGRADE are both 7. Java
	 * allows one case label per value in a switch, so either name runs whichever case is listed,
	 * and a new id must not reuse a value that is already a case label in the same switch.
	 */
	public static final int ROOMS = 3;
	public static final int RESTAURANTS = 4;
	public static final int RESTAURANTS_BOOK = 5;
	/**
	 * SPAS equals RESTAURANTS_BOOK, so switchFragment(SPAS) runs the RESTAURANTS_BOOK case and
	 * builds a FragmentGeneric; setTabButtonControl uses the SPAS name for the same value 5.
	 */
	public static final int SPAS = 5;
	public static final int SPORTS = 6;
	public static final int TOURS = 7;
	public static final int ROOMS_UPGRADE = 7;
	public static final int POI = 8;
	public static final int PREMIUM = 9;
	/**
	 * SPORTS_MAIN equals PREMIUM (9): in switchFragment both reach the PREMIUM case, and in
	 * setTabButtonControl both look up the fragment tagged "9".
	 */
	public static final int SPORTS_MAIN = 9;
	public static final int ACTIVITIES = 10;
	public static final int NIGHTEVENTS = 11;
	public static final int MY_EVENTS = 12;
	public static final int MY_WEDDINGS = 14;
	public static final int SPAS_BOOK = 13;
	/**
	 * CONGRESS and SPAS_BOOK are both 13, so switchFragment builds a FragmentRoom for either name.
	 */
	public static final int CONGRESS = 13;
	public static final int PREMIUM_BOOK = 17;
	public static final int TRAVELCLUB = 17;
	public static final int ROOM_SERVICE = 18;
	public static final int GALLERY = 19;
	public static final int FRONT = 20;
	
	
	public static final int NIGHTEVENTS_MAIN = 21;
	public static final int TRAVELCLUB_MAIN = 23;
	public static final int RESORT_CREDIT = 22;
	/**
	 * SURVEYS and TRAVELCLUB_MAIN share 23 and no case handles 23, so getView(23) returns whatever
	 * fragment was built last.
	 */
	public static final int SURVEYS = 23;
	
	
	//MEETME
	public static final int MEETME = 24;
	
	/**
	 * CUSTOMPARK_1 shares 24 with MEETME, and CUSTOMPARK_5 shares 28 with CONCIERGE; only
	 * CONCIERGE has a case in switchFragment, so 28 always builds the concierge fragment and 24
	 * builds nothing.
	 */
	public static final int CUSTOMPARK_1 = 24;
	public static final int CUSTOMPARK_2 = 25;
	public static final int CUSTOMPARK_3 = 26;
	public static final int CUSTOMPARK_4 = 27;
	public static final int CUSTOMPARK_5 = 28;
	public static final int CUSTOMPARK_6 = 39;
	public static final int CUSTOMPARK_7 = 40;
	public static final int CUSTOMPARK_8 = 41;
	
	public static final int CONCIERGE = 28;
	public static final int CUSTOMPARK_MAIN = 29;
	public static final int WEDDING = 30;
	public static final int WEDDING_MAIN = 153;
	
	public static final int CALENDAR_PRICES = 31;
	
	//AUGMENTED REALITY
	public static final int AUGMENTED_REALITY = 35;
	public static final int MEETME_MAIN = 35;
	public static final int MEETME_MAIN_ESTANDAR = 36;
	
	
	public static final int ROUTES = 32;
	public static final int CAR_FINDER = 32;
	public static final int ROUTES_MAIN = 33;
	public static final int PEOPLE_FINDER = 33;
	
	public static final int FUN_PICTURES = 34;
	
	public static final int TICKETS = 54;
	
	//login
	public static final int LOGIN_SYNC = 38;
	public static final int LOGIN = 37;
	
	public static final int AROUNDS_BOOK = 16;
	/**
	 * INBOX is 21, the same value as NIGHTEVENTS_MAIN, so the INBOX case in switchFragment handles
	 * both names.
	 */
	public static final int INBOX = 21;
	public static final int AROUNDS_MAIN = 15;
	/**
	 * LOGIN_RESERVA and LUMIPLAN_METEO are both 56, so switchFragment(LOGIN_RESERVA) builds a
	 * FragmentLumiplan.
	 */
	public static final int LOGIN_RESERVA = 56;
	public static final int LUMIPLAN_WEB = 55;
	public static final int LUMIPLAN_METEO = 56;
	
	public static final int MODULO_URL = 42;
	public static final int HOW_TO_GET = 47;
	public static final int MAP = 48;
	public static final int PERSONALIZADOS = 43;
	public static final int CUSTOMSERVICE3 = 46;
	/**
	 * CUSTOMSERVICE4 equals HOW_TO_GET (47) and therefore opens FragmentHowToGet through
	 * switchFragment.
	 */
	public static final int CUSTOMSERVICE4 = 47;
	public static final int CUSTOMSERVICE_MAIN = 49;
	
	public static final int VISIOBLOBE = 45;
	public static final int TRACK_TL = 44;
	public static final int LUMIPLAN_LIFTS = 57;
	public static final int LUMIPLAN_SKIMAP = 58;
	
	public static final int GENERIC_DETAIL = 59;
	
	public static final int USER_N = 60;
	public static final int LOGIN_N = 61;
	
	public static final int SWIPE_GALLERY = 62;
	
	public static final int ROOM_SERVICES_BIENVENIDA = 63;
	public static final int CATALOGO = 64;
	public static final int CATALOGO_DETALLE = 65;
	public static final int ROOM_SERVICES_PRODUCTOS = 66;
	public static final int ONLINE_RADIO = 67;
	public static final int BOOKING_FORM = 68;
	public static final int BOOKING_DETAIL = 69;
	public static final int WEATHER = 70;
	
	public static final int MODULE_WTDN_SHOWS = 71;
	
	public static final int INBOX_PROPOSAL = 154;
	public static final int MAPA_ACTIVIDAD = 99;
	public static final int ACTIVITIES_DETAIL = 101;
	
	//menu lateral
	public static final int LOBBY_MENU = 102;
	public static final int LOBBY_DETAIL_ACTIVITY= 103;
	public static final int LOBBY_DETAIL_SHOW= 104;
	public static final int LOBBY_DETAIL_GENERIC= 105;
	public static final int FUN_PICTURES_CAMERA = 106;
	
	public static final int MEETME_BIENVENIDA = 76;
	public static final int MEETME_PROFILE_EDIT = 77;
	public static final int MEETME_PROFILE_NEW = 78;
	public static final int MEETME_MATCHINGS = 79;
	public static final int MEETME_CHAT = 80;
	
	public static final int SPORT_CAROUSEL = 81;
	
	public static final int SHOW_DETAILS = 82;
	public static final int CONGRESS_MAIN = 51;
	/**
	 * MODULE_THEME_PARK_SHOWS and CONGRESS_MAIN share 51, which switchFragment builds as a
	 * FragmentGeneric list; the shows detail screen uses the separate id 200.
	 */
	public static final int MODULE_THEME_PARK_SHOWS = 51;
	public static final int MODULE_THEME_PARK_SHOWS_DETAILS = 200;
	public static final int LEADS = 83;
	public static final int ROOM_VIEW_MORE = 87;
	public static final int ROOM_VIEW_MORE_DETAILS = 88;
	/**
	 * MODULE_GUEST_SERVICE equals CUSTOMSERVICE_MAIN (49), so it opens the FragmentGeneric built
	 * for that case.
	 */
	public static final int MODULE_GUEST_SERVICE = 49;
	
	//*************MY EVENT********************
	public static final int MY_EVENT_INFO = 85;
	public static final int MY_EVENT_INFO_DETAILS = 86;
	
	//ATTENDANTS
	public static final int MY_EVENT_ATTENDANTS = 107;
	public static final int MY_EVENT_ATTENDANTS_LIST = 89;
	public static final int MY_EVENT_COMMON_LINKEDIN_LIST = 97;
	
	public static final int MY_EVENT_SPEAKER = 91;
	public static final int MY_EVENT_SPEAKERS_LIST = 90;
	
	//ACTIVIDADES
    public static final int MY_EVENT_ACTIVIDAD = 93;
    public static final int MY_EVENT_ACTIVIDADES_LIST = 92;
    
    public static final int SOCIAL_NETWORKS = 96;
    public static final int YOUTUBE = 98;
    //SPONSOR
    public static final int MY_EVENT_SPONSOR = 95;
    public static final int MY_EVENT_SPONSORS_LIST = 94;
    public static final int FRONT_SEARCH = 215;
    //-------------------LUMIPLAN-----------------------
    public static final int LUMIPLAN_MAIN = 119;
    public static final int LUMIPLAN_DETAIL = 121;
    
    //PDF MANAGER
    public static final int MY_PDF_VIEW = 108;
    
    //WHAT TO DO NOW
    public static final int WHAT_TO_DO_NOW = 109;
    public static final int MY_PROFILE = 110;
    public static final int LANGUAGE_SELECT = 133;
    public static final int QR_CODE = 132;
    
    //TICKETS
    public static final int MY_TICKETS_LOCATOR = 111;
    public static final int MY_TICKETS_MAIN = 112;
    public static final int MY_TICKETS_MAIN_DETAIL = 113;
    public static final int RESORT_CREDIT_DETAILS = 210;
    public static final int INBOX_DETAIL = 212;

    public static final int MY_EVENT_ASK_SPEAKERS = 114;
    public static final int MY_EVENT_SURVEYS_ACTIVITY = 115;
    public static final int MY_EVENT_SURVEYS_QUESTIONS = 116;
    public static final int SURVEYS_SERVICE = 117;
    public static final int LOBBY_WIDGET_WEATHER= 118;
    public static final int WEB_VIEW= 213;
    
    /**
     * 120 has no case in switchFragment; setCurrentView builds a FragmentConciergeMain for it, and
     * setTabButtonControl rebinds an already added one tagged "120".
     */
    public static final int CONCIERGE_MAIN = 120;
    public static final int ACTIVITIES_CAROUSEL = 214;
    
    public static final int MODULE_ESTABLISHMENT_CALENDAR = 52;
    
    public static final int SHOW_WTDN = 122;
    public static final int MEETME_PROFILE_USER = 130;
    
    public static final int SCHEDULE = 150;
    public static final int SCHEDULE_MAIN = 155;
    public static final int MAP_VIEW = 156;
    
    public static final int CONCIERGE_DETAIL = 201;
    public static final int TOURS_DETAIL = 202;
    public static final int TOURS_DETAIL_PARQUES = 203;
    public static final int INBOX_GUESTSERVICE = 204;
    public static final int POI_FAVOURITES = 205;
    public static final int CHAT_AGENT = 206;
    public static final int MY_CHAT_LIST = 207;
    public static final int CHAT_LANGUAGE_AVAILABLE = 208;
    public static final int ROOM_SERVICES_PEDIDO = 209;
    public static final int ROOM_SERVICES_PRODUCTOS_DETAIL = 211;
    //*****************************************************
    private static Fragment currentViewV = null;
    
    /**
     * Callback views of the current fragment, each the same object as currentViewV seen through
     * another interface: tbc takes tab and back actions, tbcf plain popup results, tbcfi popup
     * results with info, tbca calendar picks and tbB returned bitmaps. switchFragment clears tbcf
     * and tbcfi before each build but reassigns tbca and tbB only in the cases that set them, so
     * those two can still refer to an earlier fragment.
     */
    private static TabButtonControl tbc =  null;
    private static FragmentControl tbcf =  null;
    private static FragmentReturnBitmap tbB =  null;
    private static FragmentControlExtends tbcfi =  null;
    private static CalendarInterface tbca = null;
    /**
     * Id of the screen last built or set; it starts as FRONT, so getView() with no earlier call
     * builds the front page.
     */
    private static int currentView = FRONT;
    /**
     * Enter and exit animation resource ids filled in by animationSet and read right after by
     * setCustomAnimations; 0 means no animation on that side.
     */
    private static int animationInCurrent = 0;
    private static int animationOutCurrent = 0;
    /**
     * Cached handle to the "currents" preferences file; iniCurrentShared creates it lazily and
     * each getter that takes a Context replaces it.
     */
    public static SharedPreferences currents_shared;
    
    /**
     * Popup identifiers. A dialog result comes back as one of these strings with an option number;
     * OptionButtonControl and OptionTabButtonActionExtends compare them with equals, and
     * identifiers they do not handle are forwarded to the current fragment's tbcf or tbcfi.
     */
    public static String TIPO_POUP_EXIT = "TIPO_POUP_EXIT";
    public static String TIPO_POUP_NEED_LOGIN_BOOKING = "TIPO_POUP_NEED_LOGIN_BOOKING";
    public static String TIPO_POUP_NEED_LOGIN_GENERIC = "TIPO_POUP_NEED_LOGIN_GENERIC";
    public static String TIPO_POUP_NEED_LOGIN_MEETME = "TIPO_POUP_NEED_LOGIN_MEETME";
    public static String TIPO_POUP_NEED_LOGIN_GEO = "TIPO_POUP_NEED_LOGIN_GEO";
    public static String TIPO_POUP_OK_GENERIC = "TIPO_POUP_OK_GENERIC";
    public static String TIPO_POUP_ERROR_CONNECTION= "TIPO_POUP_ERROR_CONNECTION";
    public static String TIPO_POUP_OPTION_LEVEL= "TIPO_POUP_OPTION_LEVEL";
    public static String TIPO_POUP_CHANGE_COMPLEX_VIEW_USER = "TIPO_POUP_CHANGE_COMPLEX_VIEW_USER";
    public static String TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER = "TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER";
    public static String TIPO_POUP_APP_RATER = "TIPO_POUP_APP_RATER";
    public static String TIPO_POUP_RETRY_LOGIN_LOGIN = "TIPO_POUP_RETRY_LOGIN_LOGIN";
    public static String TIPO_POUP_TOAST_GENERIC = "TIPO_POUP_TOAST_GENERIC";
    public static String TIPO_POUP_PUBLISH_FB= "TIPO_POUP_PUBLISH_FB";
    public static String TIPO_POUP_LAUNCH_CAMERA= "TIPO_POUP_LAUNCH_CAMERA";
    public static String TIPO_POUP_DELETE_ALERT= "TIPO_POUP_DELETE_ALERT";
    public static String TIPO_POUP_CLOSE_SESSION= "TIPO_POUP_CLOSE_SESSION";
    public static String TIPO_POUP_CANCEL_ORDER= "TIPO_POUP_CANCEL_ORDER";
    public static String TIPO_POUP_CANCEL_ORDER_OK= "TIPO_POUP_CANCEL_ORDER_OK";
    public static String TIPO_POUP_CANCEL_ORDER_KO= "TIPO_POUP_CANCEL_ORDER_KO";
    public static String TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS= "TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS";
    public static String TIPO_POUP_DELETE_BOOKMARK= "TIPO_POUP_DELETE_BOOKMARK";
    public static String TIPO_POUP_DELETE_BOOKMARK_EVENT= "TIPO_POUP_DELETE_BOOKMARK_EVENT";
    public static String TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS= "TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS";
    public static String TIPO_POUP_SURE_BOOKING_COURT= "TIPO_POUP_SURE_BOOKING_COURT";
    public static String TIPO_POUP_PROPOUSAL= "TIPO_POUP_PROPOUSAL";
    public static String TIPO_POUP_PROPOUSAL_SEND= "TIPO_POUP_PROPOUSAL_SEND";
    public static String TIPO_POUP_SOCIAL_LINK_FACEBOOK = "TIPO_POUP_SOCIAL_LINK_FACEBOOK";
    public static String TIPO_POUP_SOCIAL_UNLINK_FACEBOOK = "TIPO_POUP_SOCIAL_UNLINK_FACEBOOK";
    public static String TIPO_POUP_SOCIAL_LINK_TWITTER = "TIPO_POUP_SOCIAL_LINK_TWITTER";
    public static String TIPO_POUP_SOCIAL_UNLINK_TWITTER = "TIPO_POUP_SOCIAL_UNLINK_TWITTER";
    public static String TIPO_POUP_SOCIAL_LINK_LINKEDIN = "TIPO_POUP_SOCIAL_LINK_LINKEDIN";
    public static String TIPO_POUP_SOCIAL_UNLINK_LINKEDIN = "TIPO_POUP_SOCIAL_UNLINK_LINKEDIN";
    public static String TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS = "TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS";
    public static String TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS = "TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS";
    public static String TIPO_POUP_OPTIONS_COMMONS_LINKEDIN = "TIPO_POUP_OPTIONS_COMMONS_LINKEDIN";
    public static String TIPO_POUP_WELCOME_EVENT = "TIPO_POUP_WELCOME_EVENT";
    public static String TIPO_TELEHPONE_CALL_ALERT = "TIPO_TELEHPONE_CALL_ALERT";    
    public static String TIPO_POUP_SURVEY_OK = "TIPO_POUP_SURVEY_OK";
    public static String TIPO_POUP_EVENT_NAME_USER_PROFILE = "TIPO_POUP_EVENT_NAME_USER_PROFILE";
    public static String TIPO_POUP_OK_GENERIC_MEETME_IN = "TIPO_POUP_OK_GENERIC_MEETME_IN";
    
    public static String TIPO_POUP_LOGIN_EXTERNO = "TIPO_POUP_LOGIN_EXTERNO";
    public static String TIPO_POUP_LOGIN_EXTERNO_PARQUES = "TIPO_POUP_LOGIN_EXTERNO_PARQUES";
    public static String TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW = "TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW";
    public static String TIPO_POUP_ALARMA_TURNOS_ACTIVAR = "TIPO_POUP_ALARMA_TURNOS_ACTIVAR";
    public static String TIPO_POUP_NEW_ALERT= "TIPO_POUP_NEW_ALERT";
    public static String TIPO_POUP_NEW_ALERT_REQUEST= "TIPO_POUP_NEW_ALERT_REQUEST";
    public static String TIPO_POUP_NEW_ITINERARY = "TIPO_POUP_NEW_ITINERARY";
    public static String TIPO_POUP_TURN_WAKE_UP = "TIPO_POUP_TURN_WAKE_UP";
    public static String TIPO_POUP_NEW_CHAT_ATTENDANT= "TIPO_POUP_NEW_CHAT_ATTENDANT";
    public static String TIPO_POUP_NEW_CHAT= "TIPO_POUP_NEW_CHAT";
    public static String TIPO_POUP_NEW_INFO_BOOKINGS= "TIPO_POUP_NEW_INFO_BOOKINGS";
    public static String TIPO_POUP_NEW_INFO_ORDERS= "TIPO_POUP_NEW_INFO_ORDERS";
    
    //STAY
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_DNI= "TIPO_POUP_PMS_AUTHENTIFICATOR_DNI";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL = "TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_NAME = "TIPO_POUP_PMS_AUTHENTIFICATOR_NAME";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO = "TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH = "TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH";
    public static String TIPO_POUP_PROFILE_BIRTH= "TIPO_POUP_PROFILE_BIRTH";
    public static String TIPO_POUP_PROFILE_COUNTRY = "TIPO_POUP_PROFILE_COUNTRY";
    public static String TIPO_POUP_PROFILE_GENDER = "TIPO_POUP_PROFILE_GENDER";
    public static String TIPO_POUP_PROFILE_TRAVELS_WITH = "TIPO_POUP_PROFILE_TRAVELS_WITH";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER = "TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER";
    public static String TIPO_POUP_PMS_BLOCKED_USER= "TIPO_POUP_PMS_BLOCKED_USER";
    public static String TIPO_POUP_PMS_DISBLOCKED_USER= "TIPO_POUP_PMS_DISBLOCKED_USER";
    public static String TIPO_POUP_PMS_IMPUT_NAME= "TIPO_POUP_PMS_IMPUT_NAME";
    public static String TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME= "TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME";
    
    
    public static String TIPO_POUP_SELECTOR_SURVEY_PUNTUATION= "TIPO_POUP_SELECTOR_SURVEY_PUNTUATION";
    public static String TIPO_POUP_SYNC_TICKETS_SUCCESS= "TIPO_POUP_SYNC_TICKETS_SUCCESS";
    
    public static String TIPO_POUP_AGENT_LANGUAGE_AVAILABLE= "TIPO_POUP_AGENT_LANGUAGE_AVAILABLE";
    public static String TIPO_POUP_AGENT_MESSAGE= "TIPO_POUP_AGENT_MESSAGE";
    public static String TIPO_POUP_NEW_ALERT_BEACONS= "TIPO_POUP_NEW_ALERT_BEACONS";
    
    public static String TIPO_POUP_RESEND_MESSAGE_CHAT = "TIPO_POUP_RESEND_MESSAGE_CHAT";
    public static String TIPO_POUP_ADD_TURN_WTDN_SHOW = "TIPO_POUP_ADD_TURN_WTDN_SHOW";
    
    //parameter back action
    public static int PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK = 1;
    public static int PARAMETER_VALUE_NAV_LOGIN_BOOKING_KO = 0;
    public static int PARAMETER_VALUE_NAV_LOGIN_MEETME_OK = 1;
    public static int PARAMETER_VALUE_NAV_LOGIN_MEETME_KO = 0;
    
    
    /**
     * Keys of the parameter map attached to the Navegacion entry that is pushed before the login
     * screen is shown from a need-login popup.
     */
    public static String PARAMETER_NAV_LOGIN_BOOKING = "BACK_ACTION_NAV_LOGIN_BOOKING";
    public static String PARAMETER_NAV_LOGIN_MEETME = "BACK_ACTION_NAV_LOGIN_MEETME";
   
    
    /**
     * functions search the fragment 
     * @param whichView id of the view to load
     * **/
    public static Fragment getView(int whichView){
    	 
        // Builds a new instance for any id that has a case. The id is persisted after the switch,
        // so the stored value matches currentView, including when the id has no case and
        // currentView keeps its earlier value.
        switchFragment(whichView);
        // On first use this opens the preferences from the MenuManager activity, so
        // MenuManager.getMe() must be available by then.
        setCurrentViewShared();
        return currentViewV;
    }
     
    public static Fragment getViewNoRefresh(){
    	
        // Returns the fragment from the last build without making a new one; it is null before any
        // build, after reset or reset0, or after setTabButtonControl found no fragment with the
        // tag.
        return currentViewV;
    }
    public static Fragment getViewWithoutRefresh(){
    	
        // Same result as getViewNoRefresh.
        return currentViewV;
    }
    
    public static Fragment getView(){
    	
        // Rebuilds the current screen as a fresh instance and replaces currentViewV and the
        // callback fields, so no state held by the earlier instance carries over.
        switchFragment(currentView);
        setCurrentViewShared();
        return currentViewV;
    }
    
    public static int getCurrentView(){
    	
        return currentView;
    }

    /**
     * switch list of fragments for call the exactly fragment
     * @param element element to search
     * */
    public static void switchFragment(int element){
        // Cleared first so that a fragment implementing neither FragmentControl nor
        // FragmentControlExtends leaves no handler from the previous screen; tbc is reassigned
        // only in cases that build a fragment.
        tbcf = null;
        tbcfi = null;
        
        // Logged before the switch, so an id with no case still appears in the debug log.
        Logger.debugSR1_Full("key", "element switch "+element, "");
        
        // Each case builds a new fragment, casts it to each interface the handlers use, and
        // records the id. A cast throws ClassCastException if the class lacks that interface, so a
        // new case must cast only to interfaces its fragment implements. An id with no case leaves
        // currentViewV, currentView and tbc as they were, and getView then returns the previous
        // instance.
        switch(element) {
            case ROOMS:
            	// ROOMS, CONGRESS, WEDDING and PERSONALIZADOS all build FragmentRoom and differ
            	// only in the id left in currentView.
            	currentViewV =  new FragmentRoom();
            	tbc = (TabButtonControl) currentViewV;
            	currentView = ROOMS;
            	break;
            case RESTAURANTS:
                // RESTAURANTS, RESTAURANTS_BOOK, SPORTS, TOURS, PREMIUM, ACTIVITIES,
                // CUSTOMSERVICE_MAIN and MODULE_THEME_PARK_SHOWS all build FragmentGeneric; only
                // the value left in currentView tells these screens apart.
                currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = RESTAURANTS;
                break;
            case RESTAURANTS_BOOK:
            	currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = RESTAURANTS_BOOK;
                break;
            case SPORTS:
            	currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = SPORTS;
                break;
            case TOURS:
            	currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = TOURS;
                break;
            case POI:
            	// Clase_Configuracion.POISnuevosCAPADOS picks the class: false gives
            	// FragmentPOISView and true gives FragmentGeneric; either way the recorded id is
            	// POI.
            	if(!Clase_Configuracion.POISnuevosCAPADOS)
            		currentViewV = new FragmentPOISView();
            	else
            		currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = POI;
                break;
            case PREMIUM:
            	currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = PREMIUM;
                break;
            case ACTIVITIES:
            	currentViewV = new FragmentGeneric();
                tbc = (TabButtonControl) currentViewV;
                currentView = ACTIVITIES;
                break;
            case NIGHTEVENTS:
            	currentViewV = new FragmentNightsEventNew();
                tbc = (TabButtonControl) currentViewV;
                currentView = NIGHTEVENTS;
                break;
            case MY_EVENTS:
            	 currentViewV = new FragmentMyEvent();
                 tbc = (TabButtonControl) currentViewV;
                 tbcf  = (FragmentControl) currentViewV;
                 currentView = MY_EVENTS;
                 break;
            case CONGRESS:
            	currentViewV = new FragmentRoom();
            	tbc = (TabButtonControl) currentViewV;
            	currentView = CONGRESS;
            	break; 
            case ROOM_SERVICE:
	            currentViewV = new FragmentRoomServicesBienvenida();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = ROOM_SERVICE; 
	            break;
            case GALLERY:
	            currentViewV = new FragmentGallery();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = GALLERY; 
	            break;  
            case FRONT:
            	// NewFrontPage_Static_Establishment decides at build time which front page class
            	// to use. Both must implement TabButtonControl, and neither takes popup results
            	// because tbcf stays null.
            	if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage())
            	currentViewV = new FragmentNewFrontPage();
            	else
            	currentViewV = new FragmentFrontPage();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = FRONT; 
	            break;
	            
	        case INBOX:
	            currentViewV = new FragmentInboxNew();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf  = (FragmentControl) currentViewV;
	            currentView = INBOX; 
	            break;
	        case RESORT_CREDIT:
	            currentViewV = new FragmentResortCredit();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf  = (FragmentControl) currentViewV;
	            currentView = RESORT_CREDIT; 
                break;
	            
	        case CONCIERGE:
	            // Takes both plain and extended popup results, so it is cast to all three handler
	            // interfaces.
	            currentViewV = new smart.norbetia.newfragments.FragmentConcierge();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            tbcfi = (FragmentControlExtends) currentViewV;
	            currentView = CONCIERGE; 
	            break;
	            
	        case WEDDING:
	        	currentViewV = new FragmentRoom();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = WEDDING; 
	            break;
	            
	        case FUN_PICTURES:
	            currentViewV = new FragmentFunPictures();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = FUN_PICTURES; 
	            break;
	            
	        case HOW_TO_GET:
	            currentViewV = new FragmentHowToGet();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = HOW_TO_GET; 
	            break;
	            
	        case MAP:
	            // MAP builds FragmentFacilities; showMap also forces currentView to MAP when it
	            // reuses a fragment found by tag.
	            currentViewV = new FragmentFacilities();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = MAP; 
	            break;
	            
	        case MODULO_URL:
	            currentViewV = new FragmentModuloURL();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf  = (FragmentControl) currentViewV;
	            currentView = MODULO_URL; 
	            break;
	
	        case CUSTOMSERVICE_MAIN:
	            currentViewV = new FragmentGeneric();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = CUSTOMSERVICE_MAIN; 
	            break;    
	            
	        case VISIOBLOBE:
	            currentViewV = new Fragment_Visioglobe();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            tbcfi = (FragmentControlExtends) currentViewV;
	            currentView = VISIOBLOBE; 
	            break;    
	
	        case PERSONALIZADOS:
	            currentViewV = new FragmentRoom();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = PERSONALIZADOS; 
	            break;
	            
	        case MODULE_THEME_PARK_SHOWS:
	            currentViewV = new FragmentGeneric();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = MODULE_THEME_PARK_SHOWS; 
	            break;
	            
	        case MODULE_ESTABLISHMENT_CALENDAR:
	            // One of two cases that set tbca, so interfaceCalendar reaches this fragment;
	            // MODULE_WTDN_SHOWS is the other.
	            currentViewV = new FragmentEstablishmentCalendar();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            tbcfi = (FragmentControlExtends) currentViewV;
	            tbca =(CalendarInterface) currentViewV;
	            currentView = MODULE_ESTABLISHMENT_CALENDAR; 
	            break;
	            
	        case TICKETS:
	            currentViewV = new FragmentMyTickets();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = TICKETS; 
	            break;
	            
	        case LUMIPLAN_WEB: 
	            // LUMIPLAN_WEB, LUMIPLAN_METEO, LUMIPLAN_LIFTS and LUMIPLAN_SKIMAP all build
	            // FragmentLumiplan and differ only in the id left in currentView.
	            currentViewV = new FragmentLumiplan();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = LUMIPLAN_WEB; 
	            break;     
	            
	        case LUMIPLAN_METEO: 
	            currentViewV = new FragmentLumiplan();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = LUMIPLAN_METEO; 
	            break;
	            
	        case LUMIPLAN_LIFTS: 
	            currentViewV = new FragmentLumiplan();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = LUMIPLAN_LIFTS; 
	            break; 
	            
	        case LUMIPLAN_SKIMAP: 
	            currentViewV = new FragmentLumiplan();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = LUMIPLAN_SKIMAP; 
	            break;  
	            
	        case GENERIC_DETAIL: 
	            currentViewV = new FragmentGenericDetails();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            currentView = GENERIC_DETAIL; 
	            break;  
	            
	        case USER_N: 
                currentViewV = new FragmentUser();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = USER_N; 
                break;
                
	        case LOGIN_N: 
	        	// Utils.isStayFree on the MenuManager activity chooses the login class; both
	        	// choices are cast to all three handler interfaces, so both must implement them.
	        	if(Utils.isStayFree(MenuManager.getMe()))
	        		currentViewV = new Fragment_Login_Stay();
	        	else
	        		currentViewV = new FragmentLogin();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = LOGIN_N; 
                break;   
                
	        case SWIPE_GALLERY: 
                currentViewV = new FragmentSwipeGallery();
                tbc = (TabButtonControl) currentViewV;
                currentView = SWIPE_GALLERY; 
                break;
                
	        case CATALOGO: 
                currentViewV = new FragmentProductsCombosList();
                tbc = (TabButtonControl) currentViewV;
                currentView = CATALOGO; 
                break;      
                
	        case CATALOGO_DETALLE: 
                currentViewV = new FragmentProductComboDetail();
                tbc = (TabButtonControl) currentViewV;
                currentView = CATALOGO_DETALLE; 
                break;
                
	        case ROOM_SERVICES_PRODUCTOS: 
                currentViewV = new FragmentRoomServicesProductos();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = ROOM_SERVICES_PRODUCTOS; 
                break;
                
	        case ONLINE_RADIO: 
                // Only tbc is set for the radio screen, so a popup result routed to the current
                // fragment finds a null tbcf and is dropped.
                currentViewV = new OnlineRadioFragment();
                tbc = (TabButtonControl) currentViewV;
                currentView = ONLINE_RADIO; 
                break;
                
	        case BOOKING_FORM: 
                currentViewV = new FragmentBookingForm();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = BOOKING_FORM; 
                break;
	        case BOOKING_DETAIL: 
                currentViewV = new FragmentBookingDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = BOOKING_DETAIL; 
                break;
	        case WEATHER: 
                currentViewV = new FragmentWeather();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = WEATHER; 
                break;
                
	        case MODULE_WTDN_SHOWS: 
                // Second case that sets tbca, alongside MODULE_ESTABLISHMENT_CALENDAR.
                currentViewV = new FragmentShowWTDN();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                tbca =(CalendarInterface) currentViewV;
                currentView = MODULE_WTDN_SHOWS; 
                break;
	            
	        case MEETME_BIENVENIDA:
	            currentViewV = new FragmentMeetmeBienvenida();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = MEETME_BIENVENIDA; 
	            break;
	        case MEETME_PROFILE_EDIT:
	            currentViewV = new FragmentMeetmeProfileEdit();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            tbcfi = (FragmentControlExtends) currentViewV;
	            currentView = MEETME_PROFILE_EDIT; 
	            break; 
	        case MEETME_PROFILE_NEW:
	            currentViewV = new FragmentMeetmeProfileNew();
	            tbc = (TabButtonControl) currentViewV;
	            tbcf = (FragmentControl) currentViewV;
	            tbcfi = (FragmentControlExtends) currentViewV;
	            currentView = MEETME_PROFILE_NEW; 
	            break; 
	        case MEETME_MATCHINGS:
	            currentViewV = new FragmentMeetmeMatchings();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = MEETME_MATCHINGS; 
	            break;
	        case MEETME_CHAT:
	            currentViewV = new FragmentMeetmeChatNew();
	            tbc = (TabButtonControl) currentViewV;
	            currentView = MEETME_CHAT; 
	            break;
	            
	        case SPORT_CAROUSEL:
	        	currentViewV = new FragmentSportCarousel();
	        	tbc = (TabButtonControl) currentViewV;
	        	tbcf = (FragmentControl) currentViewV;
	        	currentView = SPORT_CAROUSEL; 
	        	break;
	        	
	        case SHOW_DETAILS:
	        	currentViewV = new FragmentNightsEventNewDetail();
	        	tbc = (TabButtonControl) currentViewV;
	        	tbcf = (FragmentControl) currentViewV;
	        	currentView = SHOW_DETAILS; 
	        	break;
                
    		case LEADS:
    			currentViewV = new FragmentLeads();
    			tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = LEADS;
                break;
    			
            case MY_EVENT_INFO:
                currentViewV = new FragmentMyEventInfo();
                tbc = (TabButtonControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_INFO; 
                break;
            case MY_EVENT_INFO_DETAILS:
                currentViewV = new FragmentMyEventInfoDetails();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_INFO_DETAILS; 
                break;
            case ROOM_VIEW_MORE:
                currentViewV = new FragmentRoomViewMore();
                tbc = (TabButtonControl) currentViewV;
                currentView = ROOM_VIEW_MORE; 
                break;
                
            case ROOM_VIEW_MORE_DETAILS:
                currentViewV = new FragmentRoomViewMoreDetails();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = ROOM_VIEW_MORE_DETAILS; 
                break;
                
            case MY_EVENT_ATTENDANTS:
            	currentViewV = new FragmentMyEventAttendants();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ATTENDANTS; 
                break;
                
            case MY_EVENT_ATTENDANTS_LIST:
                currentViewV = new FragmentMyEventAttendantsLists();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ATTENDANTS_LIST; 
                break;
                
            case MY_EVENT_COMMON_LINKEDIN_LIST:
                currentViewV = new FragmentMyEventAttendantsCommonLinkedinLists();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_COMMON_LINKEDIN_LIST; 
                break;    
                
            case MY_EVENT_SPEAKERS_LIST:
                currentViewV = new FragmentMyEventSpeakersList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPEAKERS_LIST; 
                break;
                
            case MY_EVENT_SPEAKER:
                currentViewV = new FragmentMyEventSpeaker();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPEAKER; 
                break;
                
            case MY_EVENT_ACTIVIDADES_LIST:
                currentViewV = new FragmentMyEventActividadesList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ACTIVIDADES_LIST; 
                break;
                
            case MY_EVENT_ACTIVIDAD:
                currentViewV = new FragmentMyEventActividad();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ACTIVIDAD; 
                break;
                
            case MY_EVENT_SPONSORS_LIST:
                currentViewV = new FragmentMyEventSponsorsList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPONSORS_LIST; 
                break;
                
            case MY_EVENT_SPONSOR:
                currentViewV = new FragmentMyEventSponsor();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPONSOR; 
                break;
                
            case SOCIAL_NETWORKS:
            	// As with LOGIN_N, the stay-free check picks the class, and both choices must
            	// implement all three handler interfaces.
            	if(Utils.isStayFree(MenuManager.getMe()))
            		currentViewV = new Fragment_PerfilRegisterSocial_SR1();
            	else
            		currentViewV = new FragmentSocialNetworks();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = SOCIAL_NETWORKS; 
                break;

            case YOUTUBE:
                currentViewV = new FragmentYoutube();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = YOUTUBE; 
                break;
                
            case ACTIVITIES_DETAIL:
            	// With establishment template 5 nothing is built. currentViewV, currentView and
            	// tbc keep their earlier values while tbcf and tbcfi are already null, so
            	// getView(ACTIVITIES_DETAIL) returns the previous fragment.
            	if(TemplateType.getTemplateEstablishment() != 5){
	                currentViewV = new FragmentActivitiesDetailNew();
	                tbc = (TabButtonControl) currentViewV;
	                tbcf = (FragmentControl) currentViewV;
	                currentView = ACTIVITIES_DETAIL;
            	}
                break;
                
            case LOBBY_MENU:
            	currentViewV = new FragmentMenu();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LOBBY_MENU; 
                break;
                
            case LOBBY_DETAIL_ACTIVITY:
            	currentViewV = new FragmentDialog_ActivityDetail();
            	tbc = (TabButtonControl) currentViewV;
            	tbcf = (FragmentControl) currentViewV;
            	currentView = LOBBY_DETAIL_ACTIVITY; 
            	break;
            	
            case LOBBY_DETAIL_SHOW:
            	currentViewV = new FragmentDialog_ShowDetail();
            	tbc = (TabButtonControl) currentViewV;
            	tbcf = (FragmentControl) currentViewV;
            	currentView = LOBBY_DETAIL_SHOW; 
            	break;
            
            case LOBBY_DETAIL_GENERIC:
            	currentViewV = new FragmentDialog_GenericDetail();
            	tbc = (TabButtonControl) currentViewV;
            	tbcf = (FragmentControl) currentViewV;
            	currentView = LOBBY_DETAIL_GENERIC; 
            	break;
            	
            case FUN_PICTURES_CAMERA: 
                currentViewV = new FragmentFunPicturesCamera();
                tbc = (TabButtonControl) currentViewV;
                currentView = FUN_PICTURES_CAMERA; 
                break;
            case MY_PDF_VIEW: 
                currentViewV = new FragmentPDF_View();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_PDF_VIEW; 
                break;	
                
            case WHAT_TO_DO_NOW: 
                currentViewV = new Fragment_What_To_Do_Now();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = WHAT_TO_DO_NOW; 
                break;	
                
            case MY_PROFILE: 
                currentViewV = new FragmentMyProfile();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MY_PROFILE; 
                break;
                
            case LANGUAGE_SELECT: 
                currentViewV = new FragmentLanguage();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LANGUAGE_SELECT; 
                break;
                
            case QR_CODE: 
                currentViewV = new FragmentQRCode();
                currentView = QR_CODE;
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                break; 
                
            case MEETME_PROFILE_USER:
                currentViewV = new FragmentMeetmeUserProfile();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_USER; 
                break;
                
            case MY_TICKETS_LOCATOR:
                currentViewV = new FragmentMyTicketsLocator();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_LOCATOR; 
                break;
                
            case MY_TICKETS_MAIN:
                currentViewV = new FragmentMyTicketsMain();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_LOCATOR; 
                break;
                
            case MY_TICKETS_MAIN_DETAIL:
                currentViewV = new FragmentMyTicketsMainDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_MAIN_DETAIL; 
                break;
                
            case MY_EVENT_ASK_SPEAKERS:
                currentViewV = new FragmentMyEventAskSpeaker();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ASK_SPEAKERS; 
                break;
                
            case MY_EVENT_SURVEYS_ACTIVITY:
                currentViewV = new FragmentMyEventSurveysActivity();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SURVEYS_ACTIVITY; 
                break;	 
                
            case MY_EVENT_SURVEYS_QUESTIONS:
                currentViewV = new FragmentMyEventSurveysQuestions();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SURVEYS_QUESTIONS; 
                break;
                
            case SURVEYS_SERVICE:
                currentViewV = new FragmentSurveyItem();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = SURVEYS_SERVICE; 
                break;
                
            case LOBBY_WIDGET_WEATHER:
            	currentViewV = new FragmentDialog_Widget_Weather();
            	tbc = (TabButtonControl) currentViewV;
            	tbcf = (FragmentControl) currentViewV;
            	currentView = LOBBY_DETAIL_GENERIC; 
            	break;
                
            case MODULE_THEME_PARK_SHOWS_DETAILS:
            	// Detail screen for theme park shows, under its own id 200, separate from the list
            	// id 51.
            	currentViewV = new FragmentThemeParkShows();
            	tbc = (TabButtonControl) currentViewV;
            	tbcf = (FragmentControl) currentViewV;
            	tbcfi = (FragmentControlExtends) currentViewV;
            	currentView = MODULE_THEME_PARK_SHOWS_DETAILS; 
            	break;
                
            case LUMIPLAN_DETAIL:
                currentViewV = new FragmentLumiplanDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_DETAIL; 
                break;
                
            case SCHEDULE:
                currentViewV = new FragmentMyShedule();
                tbc = (TabButtonControl) currentViewV;
                currentView = SCHEDULE; 
                break;
                
            case MAP_VIEW:
                currentViewV = new FragmentMapView();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MAP_VIEW; 
                break;
                
            case CONCIERGE_DETAIL:
                currentViewV = new FragmentConciergeDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = CONCIERGE_DETAIL; 
                break;
                
            case TOURS_DETAIL:
                currentViewV = new FragmentToursDetail();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = TOURS_DETAIL; 
                break;
                
            case TOURS_DETAIL_PARQUES:
                currentViewV = new FragmentTours();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                // The only case that sets tbB, so BimapReturn can reach a fragment only after this
                // screen has been built once.
                tbB = (FragmentReturnBitmap) currentViewV;
                currentView = TOURS_DETAIL_PARQUES; 
                break;
                
            case INBOX_GUESTSERVICE:
                currentViewV = new FragmentInboxGuestService();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = INBOX_GUESTSERVICE; 
                break;
                
            case POI_FAVOURITES:
            	// When POISnuevosCAPADOS is true nothing is built and the previous fragment stays
            	// current, as in the template-5 branch of ACTIVITIES_DETAIL.
            	if(!Clase_Configuracion.POISnuevosCAPADOS){
	                currentViewV = new FragmentPOISView();
	                tbc = (TabButtonControl) currentViewV;
	                currentView = POI_FAVOURITES;
            	} 
                break;
                
            case CHAT_AGENT:
                currentViewV = new FragmentChatAgent();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = CHAT_AGENT; 
                break;
                
            case MY_CHAT_LIST:
            	currentViewV = new FragmentMyChatList();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                currentView = MY_CHAT_LIST; 
                break;
                
            case CHAT_LANGUAGE_AVAILABLE:
                currentViewV = new FragmentChatLanguageAvailable();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = CHAT_LANGUAGE_AVAILABLE; 
                break;
                
           case ROOM_SERVICES_PEDIDO: 
                currentViewV = new FragmentRoomServicesPedido();
                tbc = (TabButtonControl) currentViewV;
                tbcf = (FragmentControl) currentViewV;
                tbcfi = (FragmentControlExtends) currentViewV;
                currentView = ROOM_SERVICES_PEDIDO; 
                break;
		        
           case RESORT_CREDIT_DETAILS:
               currentViewV = new FragmentResortCreditDetail();
               tbc = (TabButtonControl) currentViewV;
               tbcf = (FragmentControl) currentViewV;
               currentView = RESORT_CREDIT_DETAILS; 
               break;
               
           case ROOM_SERVICES_PRODUCTOS_DETAIL:
               currentViewV = new FragmentRoomServicesProductDetail();
               tbc = (TabButtonControl) currentViewV;
               tbcf = (FragmentControl) currentViewV;
               currentView = ROOM_SERVICES_PRODUCTOS_DETAIL; 
               break;
               
           case INBOX_DETAIL: 
               currentViewV = new FragmentInboxDetails();
               tbc = (TabButtonControl) currentViewV;
               tbcf = (FragmentControl) currentViewV;
               currentView = INBOX_DETAIL; 
               break;
               
           case WEB_VIEW: 
               currentViewV = new FragmentWebViewNew();
               tbc = (TabButtonControl) currentViewV;
               tbcf = (FragmentControl) currentViewV;
               currentView = WEB_VIEW; 
               break;
               
           case ACTIVITIES_CAROUSEL: 
               currentViewV = new FragmentActivitiesCarousel();
               tbc = (TabButtonControl) currentViewV;
               currentView = ACTIVITIES_CAROUSEL; 
               break;
               
           case FRONT_SEARCH: 
               // FRONT_SEARCH is the last case; any other id falls out of the switch with the
               // earlier state kept.
               currentViewV = new FragmentSearch();
               tbc = (TabButtonControl) currentViewV;
               tbcf = (FragmentControl) currentViewV;
               currentView = FRONT_SEARCH; 
               break;
        } 
    } 
 
	/**
	 * show fragment
	 * @param whichView integer of fragment
	 * @param fm reference of manager of fragment
	 * @param typeAnimation not used here
	 * @param addView
	 *        0 REPLACE
	 *        otherwise ADD with the given tag
	 ***/
    public static Fragment show(final int whichView, FragmentManager fm, int typeAnimation, final int addView, final String name) {
        // Builds the fragment on the calling thread through getView, so currentView and the stored
        // preference are updated before any UI work; the transaction is then filled and committed
        // on the UI thread. When called from another thread, the fragment is returned before it is
        // attached.
        Logger.debugSR1_Full("LOBBY", "MOSTRANDO UN FRAGMENTO: ", "");
        Almacen_Navegacion.intentaCerrarCamera();
    	final Fragment newFragment = getView(whichView);
        // Created on the calling thread and captured by the Runnables below, which fill and commit
        // it later on the UI thread.
        final FragmentTransaction ft = fm.beginTransaction();
        Logger.debugSR1_Full("ANIMATION", "ANIMACION MENUUUUUU------addView: "+addView, "");
        // addView 0 replaces what the container holds; 1 and any other value add on top with tag
        // name. For example show(MAP, fm, 0, 1, "48") adds a FragmentFacilities tagged "48", which
        // getFragment(48) or removeCurrent with tag "48" can find later.
        if(addView == 0){
        	// On the UI thread runOnUiThread runs each Runnable at once, in call order; from
        	// another thread they are queued on the main thread in the same order.
        	MenuManager.getMe().runOnUiThread(new Runnable() {
    			@Override
    			@SuppressLint("NewApi") public void run() {
    				try{
                        Logger.debugSR1_Full("ANIMATION", "ANIMACION MENUUUUUU", "");
                        Logger.debugSR1_Full("MEMORY_LOBBY", "SUSTITUYENDO UN FRAGMENTO", "");
        	            // Before a replace, the image loader cache array and the tracked async
        	            // tasks are cleared through CacheUtils and Utils; the add paths skip this
        	            // step.
        	            CacheUtils.deleteArrayCacheImagesLoader();
        	            Utils.deleteArrayAsyntac();
        	            // No transition or back stack entry is set on this path, so popping the
        	            // back stack does not bring the replaced fragment back.
        	            ft.replace(R.id.FragmeLayout, newFragment);
    		        } catch(Exception e) {
    		            // If anything above throws, the cleanup and replace run again, and this
    		            // path also sets an open transition and puts the transaction on the back
    		            // stack, which the normal path does not; a second exception leaves the
    		            // Runnable on the UI thread.
    		            Logger.debugSR1_Full("ANIMATION", "ERRROOORRR   ANIMACION MENUUUUUU\u00e7: "+e.toString(), "");
                        CacheUtils.deleteArrayCacheImagesLoader();
        	            Utils.deleteArrayAsyntac();
        	            ft.replace(R.id.FragmeLayout, newFragment);
        	            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.addToBackStack(null);
    		        }
    			}
    		});
	        
        } else if(addView == 1){
        	MenuManager.getMe().runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    	            Logger.debugSR1_Full("MEMORY_LOBBY", "A\u00d1ADIENDO UN FRAGMENTO", "");
    	            // The add path leaves the previous fragment in the container underneath the
    	            // new one.
    	            ft.add(R.id.FragmeLayout, newFragment, name);
    	        }
    		});
        } else {
        	MenuManager.getMe().runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				Logger.debugSR1_Full("MEMORY_LOBBY", "ELSE A\u00d1ADIENDO UN FRAGMENTO", "");
    	            ft.add(R.id.FragmeLayout, newFragment, name);
    	        }
    		});
        	
        }
        
        // Committed on the UI thread too, after the change posted above, so a call from a
        // background thread does not commit before the change is in the transaction.
        MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ft.commit();
			}
		});
        // The returned fragment is the same object held in currentViewV.
        return newFragment;
        
    }
     
    public static void setTabButtonControl(){
        // Rebinds currentViewV and tbc to a fragment already in the fragment manager, for ids
        // shown under their numeric tag; for example currentView 13 (CONGRESS) looks up tag "13".
        // If no fragment has that tag both become null, and onBackPressed then returns false.
        // GENERIC_DETAIL builds a new detail fragment instead, and other ids change nothing.
        switch(currentView) {
		case SPAS:
			currentViewV = getFragment(SPAS);
			// Casting a null lookup result gives a null tbc without an exception.
			tbc = (TabButtonControl) currentViewV;
			break;
		case PREMIUM:
			currentViewV = getFragment(PREMIUM);	
			tbc = (TabButtonControl) currentViewV;
        break;  
		case CONGRESS:
			currentViewV = getFragment(CONGRESS);
			tbc = (TabButtonControl) currentViewV;
        break;
		case AROUNDS_MAIN:
			// AROUNDS_MAIN (15) has no case in switchFragment, so this tag lookup is the only
			// place this class binds that screen.
			currentViewV = getFragment(AROUNDS_MAIN);
			tbc = (TabButtonControl) currentViewV;
        break;
        // Unlike switchFragment's GENERIC_DETAIL case, this leaves tbcf holding whatever was set
        // before.
        case GENERIC_DETAIL: 
            currentViewV = new FragmentGenericDetails();
            tbc = (TabButtonControl) currentViewV;
            break;  
		case CONCIERGE_MAIN:
			// The instance already added under tag "120" is reused here, whereas setCurrentView
			// builds a new FragmentConciergeMain.
			currentViewV = getFragment(CONCIERGE_MAIN);
			tbc = (TabButtonControl) currentViewV;
        break;
        default:
        	break;
    	}
    }
    public static Fragment getFragment(int id) {
    	// Tags are the decimal id, the same form as String.valueOf(fragmento) in the need-login
    	// path of OptionButtonControl; a fragment added under any other tag is not found, and null
    	// is returned.
    	Fragment current = MenuManager.getMeFragmentManager().findFragmentByTag(String.valueOf(id));
		return current;
	}
     
    public static Fragment show(int whichView, FragmentManager fm, int typeAnimation, int addView, String name, Bundle bund) {
    	// Same outcome as the five-argument show, but the transaction is built and committed on
    	// the calling thread with no cache cleanup, and the Bundle becomes the fragment's
    	// arguments before it is added.
    	final Fragment newFragment = getView(whichView);
    	try{
    		newFragment.setArguments(bund);
			FragmentTransaction ft = fm.beginTransaction();
			
	        if(addView == 0){
	            ft.replace(R.id.FragmeLayout, newFragment);
	            
	        } else if(addView == 1){
	            ft.add(R.id.FragmeLayout, newFragment,name);
	        } else {
	            ft.add(R.id.FragmeLayout,newFragment,name);
	        }
	
	        ft.commit();
	        return newFragment;
    	} catch(Exception e) {
        		
    	}
    	// Reached only after an exception from setArguments, beginTransaction or commit, which is
    	// swallowed; the fragment is still returned and currentView still names it, even if
    	// nothing was committed.
    	return newFragment;
    }
    
    public static Fragment showMap(int whichView, FragmentManager fm, int typeAnimation, int addView, String name) {
		// Reuses a fragment already registered under name instead of building a new one, so a map
		// screen keeps its state across visits; only when the lookup returns null is a new
		// fragment built through getView.
		Fragment newFragment = fm.findFragmentByTag(name);
		if (newFragment == null) {
			Log.i("showmap", "1");
		    newFragment = getView(whichView);
		} else {
			// On reuse, tbc is taken from currentViewV, the fragment from the last switchFragment
			// build, not from the found fragment, and the id is set to MAP (48) and persisted.
			tbc = (TabButtonControl) currentViewV;
			currentView = MAP; //mapa
			setCurrentViewShared();
			Log.i("showmap", "2");
		}
		FragmentTransaction ft = fm.beginTransaction();
        // The same in and out pair is also passed as the pop enter and pop exit animations, so
        // popping the transaction plays the same resources.
        animationSet(typeAnimation);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent,animationInCurrent,animationOutCurrent);
        
        if(addView == 0){
            ft.replace(R.id.FragmeLayout, newFragment);
        } else if(addView == 1){
            ft.add(R.id.FragmeLayout, newFragment,name);
        } else {
            ft.add(R.id.FragmeLayout,newFragment,name);
        }

        ft.commit();
        return newFragment;
    }

    public static Fragment hideFragment(FragmentManager fm, String name){
    	// getView() builds a fresh instance of the current screen, replacing currentViewV and the
    	// callback fields, and that new instance is the one passed to hide. An exception from hide
    	// is printed, and the transaction is committed anyway.
    	Fragment newFragment = getView();
		FragmentTransaction ft = fm.beginTransaction();
		try{
			ft.hide(newFragment);
		} catch (Exception e){e.printStackTrace();}
		ft.commit();
		return newFragment;
	}
	public static Fragment removeFragment(FragmentManager fm, String name){
    	// Also rebuilds the current screen through getView first, so currentViewV and the handler
    	// fields point to a new, unattached instance. popBackStack is asynchronous and queued by
    	// the fragment manager itself; the transaction made here carries only a close transition
    	// when it is committed.
    	Fragment newFragment = getView();
		FragmentTransaction ft = fm.beginTransaction();
		Logger.debugSR1_Full("ANIMATION", "removeFragment", "");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		try{
        fm.popBackStack();
		} catch (Exception e){e.printStackTrace();}
		ft.commit();
		return newFragment;
	}
	

    public static Fragment showShow(int whichView, FragmentManager fm, int typeAnimation, int addView, String name) {
    	// Builds a new fragment; unlike the other show methods, addView 1 calls show on that new
    	// instance instead of adding it, 0 replaces, and any other value adds under name.
    	Fragment newFragment = getView(whichView);
		FragmentTransaction ft = fm.beginTransaction();
        animationSet(typeAnimation);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent,animationInCurrent,animationOutCurrent);
        
        if(addView == 0){
            ft.replace(R.id.FragmeLayout, newFragment);
        } else if(addView == 1){
            ft.show(newFragment);
        } else {
            ft.add(R.id.FragmeLayout,newFragment, name);
        }

        ft.commit();
        return newFragment;
    }
    
    public static Fragment showCurrent(FragmentManager fm, int typeAnimation, int addView, String name) {
    	// Rebuilds the screen recorded in currentView. Any non-zero addView adds it under the
    	// fixed tag FragmentABorrar, so removeCurrent with that tag can take it out again.
    	final Fragment newFragment = getView();
    	
		FragmentTransaction ft = fm.beginTransaction();
        animationSet(typeAnimation);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent,animationInCurrent,animationOutCurrent);
        
        if(addView == 0){
            ft.replace(R.id.FragmeLayout, newFragment);
        } else {
            ft.add(R.id.FragmeLayout,newFragment,"FragmentABorrar");
        }

        ft.commit();
        return newFragment;
    }
    
    public static void removeCurrent(FragmentManager fm, int typeAnimation, String tag, int animacion_back_categoria) {
        try{
	    	FragmentTransaction ft = fm.beginTransaction();
	    	// animacion_back_categoria 0 uses the caller's animation type; any other value uses
	    	// type 9, the slide_left_in and slide_right_out pair.
	    	if(animacion_back_categoria==0){
        		animationSet(typeAnimation);
	    	}
	    	else{
	    		animationSet(9);
	    	}
	        ft.setCustomAnimations(animationInCurrent, animationOutCurrent,animationInCurrent,animationOutCurrent);
	        try{
	        	// Looks up the tag once to test presence; if no fragment has it, the commit below
	        	// runs on an empty transaction.
	        	Fragment fr = fm.findFragmentByTag(tag);
	        	if(fr != null){
					// With a non-zero animacion_back_categoria a visible fragment is hidden before
					// removal, both in the same transaction.
					if(animacion_back_categoria!=0 && !fm.findFragmentByTag(tag).isHidden()){
		            	ft.hide(fm.findFragmentByTag(tag));
		            }
		            ft.remove(fm.findFragmentByTag(tag));
		            Log.i("borra", "fragment "+tag);
	        	}	            
	        } catch(Exception e) {
	        	Log.i("no borra", "fragment "+tag);
	        	e.printStackTrace();
	        }
	        // Committed even when nothing was found or the inner block failed part way, so
	        // operations queued before the failure, such as the hide, still apply.
	        ft.commit();
        } catch(NullPointerException e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Delivers a bitmap to the fragment last built for TOURS_DETAIL_PARQUES. switchFragment never
     * clears tbB, so this can reach that fragment after another screen has been shown; nothing
     * happens if no such screen has been built.
     */
    public static void BimapReturn(Bitmap bmp, int type, int inter){
    	if(tbB!=null){
    		tbB.ReturnBitmapToFragment(bmp, type, inter);
    	}
    }
    
    
    public static void nextTabButtonAction() {
        // Forwards to the current fragment's tab action; nothing happens after reset, reset0 or
        // noTBC.
        if(tbc != null){
        	tbc.nextTabButtonAction();
        }
    }
    
    public interface BackButtonControl{
    	public boolean onBackPressed();
    }
    
    public static boolean onBackPressed(){
        Log.i("on back interno",currentView+" ");
        // Returns true whenever a tab handler is set, whatever backTabButtonAction does, so the
        // caller treats the press as handled; false means there is no current handler.
        boolean result = false;
    	if(tbc != null){
        	tbc.backTabButtonAction();
        	result = true;
        }
    	return result;
    }
    
    public static void reset(){
    	// Resets only currentViewV, currentView and tbc; tbcf, tbcfi, tbca and tbB keep pointing
    	// at earlier fragments until switchFragment replaces them. FRONT is persisted, so
    	// getCurrentViewShared returns 20 afterwards.
    	currentViewV = null;
        currentView = FRONT;
        setCurrentViewShared();
        tbc =  null;
    }
    
    public static void reset0(){
    	currentViewV = null;
        // Same as reset but with id 0, which has no case in switchFragment; a following getView()
        // leaves currentViewV null and returns null.
        currentView = PEST_CERO;
        setCurrentViewShared();
        tbc =  null;
    }
    
    public static void interfaceCalendar(Date dia, String horario){
        // Calendar results reach only a fragment built for MODULE_ESTABLISHMENT_CALENDAR or
        // MODULE_WTDN_SHOWS; otherwise they are dropped.
        if(tbca != null){
        	tbca.onResponseDate(dia, horario);
        }
    }
    public static void OptionTabButtonActionExtends(String identificador, int option, String info){
    	// Identifiers with info that are handled here come first, and each returns, so they never
    	// reach the current fragment; identificador must be non-null because equals is called on
    	// it.
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "IDENTIFICADOR en managerinterno de extends: "+identificador+" OPTION: "+option+" INFO:"+info);
    	if(identificador.equals(TIPO_TELEHPONE_CALL_ALERT)){
            // In these branches only option 1 acts, and any other option has no effect here; the
            // info string is passed on unchanged to ActionButton.LoadAction.
            if(option==1){
	            // *************** Alerta para llamar al telefono **********
            	ActionButton.LoadAction(18, info);
    		}
            return;
    	}
    	if(identificador.equals(TIPO_POUP_ALARMA_TURNOS_ACTIVAR)){
	    	if(option==1){
	    		FuncionesThemeParkShows.Load_Alla_Notification_Turn(info);
			}
	    	
	    	return;
    	}
    	if(identificador.equals(TIPO_POUP_TURN_WAKE_UP)){
	    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "IDENTIFICADOR en managerinterno de extends: "+identificador+" OPTION: "+option+" INFO:"+info);
    		if(option==1){
	    		FuncionesThemeParkShows.RedirigirPantallaDetalle(info);
			}
	    	
	    	return;
    	}
    	if(identificador.equals(TIPO_POUP_AGENT_MESSAGE)){
	    	if(option==1){
	    		// Errors loading the staff chat are swallowed, so a failed load leaves the current
	    		// screen as it is.
	    		try{
	    			Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(info);
	    		}catch(Exception e){
	    			
	    		}
			}
	    	
	    	return;
    	}
    	if(identificador.equals(TIPO_POUP_NEW_ITINERARY)){
	    	if(option==1){
	    		// Options 1 and 0 both clear FuncionesAlertas.popup_push_showing, and any other
	    		// option leaves the flag as it is. On confirm the side menu is hidden first when
	    		// the template uses one, then the concierge detail for info is loaded; a failure
	    		// in either step is ignored.
	    		FuncionesAlertas.popup_push_showing = false;
	    		try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
			        }
	    		}catch(Exception e){e.printStackTrace();}
	    		try{Almacen_Navegacion.loadConcierge(CONCIERGE_DETAIL, MenuManager.getMe(), info);} catch(Exception e) {
	    			
	    		}
	    		
			} else if(option==0) {
				FuncionesAlertas.popup_push_showing = false;
			}
	    	
	    	return;
    	}
    	// Resend and beacon popups act only on option 1 and pass info unchanged to their owning
    	// classes.
    	if(identificador.equals(TIPO_POUP_RESEND_MESSAGE_CHAT)){
	    	if(option==1){
	    		Funciones_Respoke_Intermedias.resend_message_from_popup(info);
			}
	    	
	    	return;
    	}
    	if(identificador.equals(TIPO_POUP_NEW_ALERT_BEACONS)){
	    	if(option==1){
	    		Funciones_Beacons.action_resquest_popup(MenuManager.getMe(), info);
			}
	    	
	    	return;
    	}
        
    	// Identifiers not handled above go to the current fragment's extended handler, or are
    	// dropped when that fragment does not implement FragmentControlExtends.
    	if(tbcfi != null)
    		tbcfi.optionTabButtonActionExtends(identificador, option, info);
    }
    
    
    
    public static void OptionButtonControl(String identificador, int option){
    	// Popup results without extra info. Identifiers handled here are checked first, and each
    	// returns; only unmatched ones reach tbcf at the end.
    	if(identificador.equals(TIPO_POUP_EXIT)){
	    	if(option==1){
				// Only option 1 closes the app through MenuManager; other options have no effect
				// here.
				MenuManager.CerrarApp();
			}
	    	
	    	return;
    	}
    	if(identificador.equals(TIPO_POUP_SELECTOR_SURVEY_PUNTUATION)){
    		// For the score selector the option is not a yes or no answer: it is passed unchanged
    		// to FragmentMyEventSurveysQuestions as the selection.
    		FragmentMyEventSurveysQuestions.selectPuntuation(option);
	    	return;
    	}
    	if(identificador.equals(TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER)){
	    	if(option==1){
	    		MenuManager.cambiaComplex();
			}
	    	
	    	return;
    	}
    	
    	if(identificador.equals(TIPO_POUP_RETRY_LOGIN_LOGIN)){
    		// The retry, MeetMe and app rater dialogs pass both identifier and option unchanged to
    		// their owning classes.
    		Login.opcionesButtonsDialogRetry(identificador, option);
	    	return;
    	}
    	
    	if(identificador.equals(TIPO_POUP_OK_GENERIC_MEETME_IN)){
    		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(identificador, option);
	    	return;
    	}

    	if(identificador.equals(TIPO_POUP_APP_RATER)){
	    	AppRater.opcionesAppRater(identificador, option);
	    	return;
    	}
    	
    	
    	// Consumed with no action, so this identifier never reaches tbcf.
    	if(identificador.equals(TIPO_POUP_PUBLISH_FB)){
	    	//aqui no se necesita programar nada para el dialog
	    	return;
    	}
    	
	    if(identificador.equals(TIPO_POUP_DELETE_ALERT)){
	    	if(option==1){
	    		// A static call that does not depend on tbcf, so it runs whichever fragment is
	    		// current.
	    		FragmentInboxNew.deletingAlert();
	    	}
	    	
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_NEW_ALERT)){
	    	if(option==1){
	    		// Options 1 and 0 clear the alert flag; option 1 also hides the side menu when the
	    		// template has one and then redirects to the inbox.
	    		FuncionesAlertas.popup_push_showing = false;
	    		try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		            }
	    		}catch (Exception e){e.printStackTrace();}
		        UtilsRedirecciones.redireccionInbox();
			} else if(option==0) {
				FuncionesAlertas.popup_push_showing = false;
			}
	    	
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_NEW_ALERT_REQUEST)){
	    	if(option==1){
	    		// Same pattern as the alert branch, but it clears the FuncionesRequests flag and
	    		// redirects to requests.
	    		FuncionesRequests.popup_push_showing = false;
	    		try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		            }
	    		}catch (Exception e){e.printStackTrace();}
	    		UtilsRedirecciones.redireccionRequests();
	    		
			} else if(option==0) {
				FuncionesRequests.popup_push_showing = false;
			}
	    	
	    	return;
    	}
    	
	    if(identificador.equals(TIPO_POUP_NEW_CHAT)){
	    	if(option==1){
		        try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		            }
	    		}catch (Exception e){e.printStackTrace();}
		        UtilsRedirecciones.redireccionMeetmeChatMessage();
			}
	    	// The accumulated push counter is reset for any option, including a dismiss, whereas
	    	// the alert branches clear their flag only for options 1 and 0.
	    	Login.int_pushes_acumulados_notification = 0;
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_NEW_CHAT_ATTENDANT)){
	    	if(option==1){
		        try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		            }
	    		}catch (Exception e){e.printStackTrace();}
		        UtilsRedirecciones.redireccionAttendantChatMessage();
			}
	    	Login.int_pushes_acumulados_notification = 0;
	    	return;
    	}

	    
	    if(identificador.equals(TIPO_POUP_NEW_INFO_BOOKINGS)){
	    	if(option==1){
		        try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		            }
	    		}catch (Exception e){e.printStackTrace();}
		        // Redirection errors are printed and ignored, so a failed jump to the booking
		        // detail leaves the current screen in place.
		        try{UtilsRedirecciones.goToBookingDetailFromPush();}catch(Exception e){e.printStackTrace();}
			}
	    	Login.int_pushes_acumulados_notification = 0;
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_NEW_INFO_ORDERS)){
	    	if(option==1){
		        try{
		            if(TemplateType.esMenuLateral()){
		            	Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		            }
	    		}catch (Exception e){e.printStackTrace();}
		        try{UtilsRedirecciones.goToOrderDetailFromPush();}catch(Exception e){e.printStackTrace();}
			}
	    	Login.int_pushes_acumulados_notification = 0;
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_LAUNCH_CAMERA)){
	    	if(option==1){
	    		// Confirm opens the camera; any other option sets
	    		// Gestion_Sensor_Shake.bloquea_camara back to false.
	    		Gestion_Sensor_Shake.funcionCameraDesdePopup();
	    	}
	    	else
	    		Gestion_Sensor_Shake.bloquea_camara=false;
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_CLOSE_SESSION)){
	    	if(option==1){
	    		// A static call on FragmentUser, independent of which fragment is current.
	    		FragmentUser.cerrarSesion();
	    	}
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS)){
	    	if(option==1){
	    		// The location and permission settings are opened only on confirm.
	    		FuncionesAlertas.vaASettingsLocation();
	    	}
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS)){
	    	if(option==1){
	    		FuncionesAlertas.vaAPermisosMarshmallow();
	    	}
	    	return;
    	}
	    
	    if(identificador.equals(TIPO_POUP_SYNC_TICKETS_SUCCESS)){
	    	if(option==1){
	    		UtilsTicketing.showPopupExplicacionSyncTickets();
	    	}
	    	return;
    	}
		
		
		// All need-login popups share one path. On confirm a map is built with the booking flag
		// always set to "1" and, for the MeetMe variant, the MeetMe flag as well:
		// TIPO_POUP_NEED_LOGIN_MEETME gives {BACK_ACTION_NAV_LOGIN_BOOKING=1,
		// BACK_ACTION_NAV_LOGIN_MEETME=1}. The login id comes from the template, and any failure
		// is swallowed.
		if(identificador.equals(TIPO_POUP_NEED_LOGIN_BOOKING) || identificador.equals(TIPO_POUP_NEED_LOGIN_BOOKING) || identificador.equals(TIPO_POUP_NEED_LOGIN_GENERIC) || identificador.equals(TIPO_POUP_NEED_LOGIN_MEETME) || identificador.equals(TIPO_POUP_NEED_LOGIN_GEO)){
            if(option==1){
	            try{
	                TreeMap<String, String> parametros_tree = new TreeMap<String, String>(); 
	                parametros_tree.put(PARAMETER_NAV_LOGIN_BOOKING, String.valueOf(PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK));
	                if(identificador.equals(TIPO_POUP_NEED_LOGIN_MEETME))
	                	parametros_tree.put(PARAMETER_NAV_LOGIN_MEETME, String.valueOf(PARAMETER_VALUE_NAV_LOGIN_MEETME_OK));
	                
	                // The Navegacion entry is pushed before show, so it exists by the time the
	                // login fragment is built; the tag String.valueOf(fragmento) lets getFragment
	                // find the screen later.
	                int fragmento = TemplateType.redireccionTemplateLogin();
		            Navegacion navegacion = new Navegacion(fragmento, 0, parametros_tree);
		            Almacen_Navegacion.Aniadir_Elemento(navegacion);
		            show(fragmento, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(fragmento));
	    		}catch (Exception err){}
	    	}
    		return;
    	}
    	
    	
        // Remaining identifiers go to the current fragment's plain handler; nothing happens if
        // that fragment does not implement FragmentControl.
        if(tbcf != null)
        	tbcf.optionTabButtonAction(identificador, option);
    }
    
    
    
    
    public static int setCurrentView(int currentContext) {
    	// Sets and persists the id without building a fragment, except for CONCIERGE_MAIN, which
    	// has no case in switchFragment and gets a new FragmentConciergeMain here. For other ids
    	// currentViewV and tbc stay as before, so they may not match currentView.
    	currentView = currentContext;
    	setCurrentViewShared();
        switch(currentView) {
        case CONCIERGE_MAIN:
        	currentViewV = new FragmentConciergeMain();
        	tbc = (TabButtonControl) currentViewV;
            break; 
        default:
        	break;
    	} 
        // Returns the id it was given.
        return currentView;
    }
    
    
    public static void noTBC(){
        // After this, onBackPressed returns false and nextTabButtonAction does nothing until the
        // next switchFragment build or setTabButtonControl.
        tbc =  null;
    }
    
    public static void animationSet(int typeAnimation){
    	// Both values are zeroed first, so an unlisted type gets no animation and case 10 gets no
    	// exit animation; for example type 10 gives in = fade_in_short_from_0 and out = 0.
    	animationInCurrent = 0;
    	animationOutCurrent = 0;
    	switch(typeAnimation) {
            // Types 0 and 7 give no animation, 3 and 6 a fade out only, and 8 and 9 the same slide
            // pair; removeCurrent uses 9 for its back animation.
            case 0:
            	animationInCurrent = 0;
            	animationOutCurrent = 0;
                break;
            case 1:
            	animationInCurrent = R.anim.push_left_in;
            	animationOutCurrent = R.anim.push_left_out;
                break;
            case 4:
            	animationInCurrent = R.anim.push_right_in;
            	animationOutCurrent = 0;
                break;    
            case 7:
            	animationInCurrent = 0;
            	animationOutCurrent = 0;
                break;
            case 5:
            	animationInCurrent = R.anim.push_down_in_short;
            	animationOutCurrent = 0;
                break;
            case 2:
            	animationInCurrent = R.anim.push_up_in_short;
            	animationOutCurrent = 0;
            	break;
            case 3:
            	animationInCurrent = 0;
            	animationOutCurrent = R.anim.fade_out_veryshort;
                break;
	        case 6:
	        	animationInCurrent = 0;
	        	animationOutCurrent = R.anim.fade_out_veryshort;
	            break;
	        case 8:
	        	animationInCurrent = R.anim.slide_left_in;
                animationOutCurrent = R.anim.slide_right_out;
	            break;
	        case 9:
	        	animationInCurrent = R.anim.slide_left_in;
                animationOutCurrent = R.anim.slide_right_out;
	            break;
	        case 10:
	        	animationInCurrent = R.anim.fade_in_short_from_0;
	        	break;
    	}
    }
    
    
    
    public static void setCurrentViewShared(){
    	// Opens the preferences lazily from the MenuManager activity on first use.
    	if(currents_shared==null) iniCurrentShared();
		SharedPreferences.Editor edit = currents_shared.edit();
	    // commit writes synchronously, so the id is stored before the method returns; getView,
	    // setCurrentView, showMap and both resets call this.
	    edit.putInt("currentViewShared", getCurrentView());
	    edit.commit();
	}
    
    public static void setCurrentIdChatShared(Context cont){
    	if(currents_shared==null)iniCurrentShared();
		SharedPreferences.Editor edit = currents_shared.edit();
	    // Stores the chat id from FragmentMeetmeChatNew under currentIdChatShared with a
	    // synchronous commit.
	    edit.putString("currentIdChatShared", FragmentMeetmeChatNew.getIdChat());
	    edit.commit();
	}
    
    public static void iniCurrentShared(){
    	// MODE_MULTI_PROCESS asks the framework to reload the file if another process changed it;
    	// the getters below fetch it again on each call with the same flag, so each read can pick
    	// up such writes.
    	currents_shared = MenuManager.getMe().getSharedPreferences("currents", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
	}
    
    public static int getCurrentViewShared(Context cont){
    	// Replaces the cached handle with one from the given Context; returns FRONT (20) when no
    	// id has been stored yet.
    	currents_shared = cont.getSharedPreferences("currents", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        return currents_shared.getInt("currentViewShared", FRONT);
    }
    
    public static String getCurrentIdChatShared(Context cont){
    	// Returns "0" when no chat id has been stored.
    	currents_shared = cont.getSharedPreferences("currents", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        return currents_shared.getString("currentIdChatShared", "0");
    }

}
