/*
 * Runs the main post-login menu screen as one activity whose instance and data are kept in static
 * fields, so other classes reach it through getMe() and the public statics. onCreate loads the
 * stored user, establishment and sync trees, builds the menu from that cached data, and then
 * requests a user sync and a hotel sync. Their answers come back to onResponse, which parses them
 * on worker threads. Calls still pending are tracked as string markers in a shared list together
 * with two in-flight flags, and beacon scanning and the menu update restart only after the list is
 * empty. The lifecycle callbacks also handle location updates, the connectivity receiver, the
 * background flags read on the next resume, and results from camera, gallery, Play services and
 * permission requests.
 */
package smart.norbetia.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.analytics.FuncionesAnalytics;
import smart.norbetia.camera.CameraUtils;
import smart.norbetia.communication.ImageFacebookManager;
import smart.norbetia.communication.ImageManager;
import smart.norbetia.communication.ImageManagerPhotoUser;
import smart.norbetia.dialogs.AlertDialogPhotoPickUtils;
import smart.norbetia.dialogs.AlertDialogPhotoUtils;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.geofences.GeofenceManager;
import smart.norbetia.geofences.GeofenceUtils;
import smart.norbetia.iBeacons.Funciones_Beacons;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheMemoryCache;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImageTab;
import smart.norbetia.imagescache.UtilsImagesBBDD;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesConcierge;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.FuncionesMyProfile;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesRequests;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.FuncionesWeather;
import smart.norbetia.lobby.Gestion_Lobby_Inicio;
import smart.norbetia.lib.Funciones_App_Inicio_Main;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLogin;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.lib.UtilsSchedule;
import smart.norbetia.location.LocationUtils;
import smart.norbetia.location.LocationUtilsMain;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.UtilsMeetme;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.Test;
import smart.norbetia.modulos.User_Info;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentLeads;
import smart.norbetia.push.Gestion_Push;
import smart.norbetia.sensor_shake.Gestion_Sensor_Shake;
import smart.norbetia.social.FuncionesSocial;
import smart.norbetia.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.test.ImageCache;
import smart.norbetia.test.ImageFetcher;
import smart.norbetia.ticketing.UtilsTicketing;
import smart.norbetia.tools.AppRater;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.update.UpdateData;
import smart.norbetia.utils.BluetoothChangeReceiver;
import smart.norbetia.utils.NetworkChangeReceiver;

/**
 * The class is the listener for network responses, tab images, Play services location and
 * connection callbacks and the beacon service, so one instance is passed to each of those
 * services. Most of its state is static. A newer instance therefore overwrites me, net and every
 * shared field the older one set, and code that reads them always sees the instance that wrote
 * last.
 */
@SuppressLint("NewApi")
public class MenuManager extends FragmentActivity implements NetworkInterface,NetworkInterfaceBooking,ListenerGetImageTab,LocationListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener,BeaconConsumer{
	
	/**
	 * Request code passed to the Play services error dialog that onResume shows. When a result
	 * with this code comes back, onActivityResult only logs it.
	 */
	public static final	int PLAY_SERVICES_RESOLUTION_REQUEST = 44;
    /**
     * Bundle keys used by onSaveInstanceState. The drawer state and active view id are written
     * only for the side-menu template. onRestoreInstanceState reads back the drawer state, and
     * onCreate reads the view id from the same bundle.
     */
    private static final String STATE_ACTIVE_VIEW_ID = "smart.norbetia.fragments.ManagerInterno.activeViewId";
    private static final String STATE_MENUDRAWER = "smart.norbetia.fragments.ManagerInterno.menuDrawer";
    /**
     * Holds the current instance as a NetworkInterface. It is assigned as the first step of
     * onCreate.
     */
    public static NetworkInterface net;
    /**
     * Static, so every instance shares one receiver. register_Networks creates it on first use,
     * registers it from onCreate and when coming back from background, and unregisters it when the
     * app goes to background.
     */
    static NetworkChangeReceiver networkChangeReceiver;
    /**
     * Unregistered in onDestroy inside a try, so a receiver that was never registered only causes
     * an ignored exception.
     */
    public static BluetoothChangeReceiver bluetoothChangeReceiver;
    /**
     * Unbound from this activity and set to null in onDestroy.
     */
    public static BeaconManager beaconManager; //Para iBeacons

	static RelativeLayout rel_meetme_row_globo;
	public static RelativeLayout rel_concierge_row_globo;
	public static TextView tx_concierge_numero_globo;
	static TextView text_menulateralrow;
	/**
	 * Preferences file named currentContext. Its key of the same name records which screen is in
	 * front: onResume writes the main menu value, onStop writes no_menu_manager, and
	 * CargarDetalleCategoria writes otro.
	 */
	static SharedPreferences currentContext;
	
	/**
	 * Points at the user preferences object that Utils.openShared prepares. iniDatosEnPrincipal
	 * reads the current complex id from it.
	 */
	public static SharedPreferences userData;
	public static User_Info user_info;
    public static Establishment establishment;
    /**
     * Cached user sync tree and alerts tree, loaded in iniNodos. The last-update value of the user
     * tree is sent with every user sync request, and getUserSyncData reloads the tree from
     * preferences whenever it is null.
     */
    public static JsonNode user_sync_data,user_sync_data_alerts;
    public static int id_tx_update,id_globo_update;
	
    /**
     * Each flag is set while a sync of that kind is in flight and cleared in onResponse.
     * refrescoUserSync and refrescaUserOnly start no call of that kind while its flag is set.
     */
    public static boolean en_llamada_user_sync=false,en_llamada_establishments_sync=false;
    /**
     * onCreate resets all three to false. resumeMenuManager sets all three to true just before it
     * starts a refresh.
     */
    public static boolean refresca_desde_scroll_meetme=false,refresca_desde_scroll_requests=false,refresca_desde_scroll_schedule=false;
    public static boolean paso_por_popup_settings_location=false;
    public static int tipo_retorno_login_sync=-1;
    /**
     * Set to the current instance in iniDatosEnPrincipal, finalOnCreateEnPrincipal and
     * resumeMenuManager.
     */
    public static MenuManager clase_home;
    
	/**
	 * me stays null until iniDatosEnPrincipal or onStart assigns it. Any static helper that goes
	 * through getMe(), such as getMeFragmentManager or pintaCurrentContext, therefore needs
	 * onCreate to have reached that point first. clase_menu_principal is assigned in iniServicios.
	 */
	public static  MenuManager me=null,clase_menu_principal=null; //Para que se vea desde static

	SharedPreferences TravelClub_shared;
	static String param_lead_travel="";
	static JSONObject jsonfonts=null;
	/**
	 * Defaults used until iniDatosEnPrincipal reads the real screen size. HEIGHT_DEVICE is also
	 * used to compute altura_fila.
	 */
	public static int WIDTH_DEVICE=600,HEIGHT_DEVICE=800;
	static ImageFacebookManager ImManagerFacebook=new ImageFacebookManager();
	public static boolean flag_por_create_y_update=false;
	/**
	 * Menu row height in pixels, recomputed from HEIGHT_DEVICE. resumeMenuManager and the popup
	 * task compare the side menu scroll offset with it to decide whether to move back to the first
	 * position.
	 */
	public static int altura_fila=60;
	public static int PERIODO_COLOCA_MENU_UPDATE=50;
	public static boolean flag_hilo_posicion_corriendo=false;
	public static int PERIODO_COLOCA_MENU_UPDATE2=1000;
	public static boolean flag_hilo_posicion_corriendo2=false;
	public static boolean hay_favoritos=false;
	public static int numero_favoritos=0;
	static int ultimoMapFragment=0; //Para saber el último mapfragment que ha sido pintado
	static final int num_pestanas_maximo=70; //70 es el numero máximo de pestañas que suponemos que se insertarán nunca
    /**
     * Establishment id read from user preferences in iniDatosEnPrincipal. It is sent with every
     * sync request, used as the key when loading the establishment, and compared with
     * id_alfonsoxiii in genera_json_botones to pick the alternate button order.
     */
    public static int id_complex_actual = 0;
	
	/**
	 * Read from the launch extras in onCreate and passed on through setVieneDePasarela. When it is
	 * true, CerrarApp leaves through back_exit_app instead of ending the process.
	 */
	public static boolean viene_de_pasarela = false;
	/**
	 * Cleared at the start of onCreate and then read from the extras. ini(0) uses it to choose the
	 * start screen when the navigation history is empty.
	 */
	public static boolean dentro_radio_stepper = false;
	static boolean paso_por_on_create=false;
	/**
	 * Start at -1. The user-photo ids go with camera and gallery results to pintaYSubeFoto, and
	 * the lead variant goes to pintaFotoPick.
	 */
	public static int id_photo_actualizar=-1;
	public static int id_photo_actualizar_lead=-1;

    /**
     * Complex id compared with id_complex_actual in genera_json_botones. When they match, module
     * 48 is left out and several modules get different orden values.
     */
    private static final int id_alfonsoxiii = 457;
	
	/**
	 * Reset by iniServicios and set by genera_json_botones whenever module 28 appears in the
	 * server list.
	 */
	static boolean flag_concierge=false;
	//Flip variables
	private GestureDetector gestureDetector;
	
	RadioGroup swipe_radiogroup;
	int total_nuevos;
	int vista_actual;
	private int focus=1;
	int numero_vistas_flip=0;
	boolean flag_coloca_en_0=false;
	boolean flag_por_login_sync=false;
	int PERIODO_GIRA_SYNC=1000;
	
	//Para estados del menudrawer
	public static int mActiveViewId;
    /**
     * Set to MENU_NORMAL at the start of every ini call.
     */
    public static int mMenuState;
    public static final int MENU_NORMAL = 1;
    
	CharSequence[] items_dialog;
    JSONObject json_strings_server;
    static Intent intentCategoria;
    SharedPreferences night_shared;
    static SharedPreferences sharepref_general;
    
    public Camera mCamera;
    
    public static final String checkinautologintest="2015-01-29";
    public static final String checkoutautologintest="2015-02-28";
    
    /**
     * Returns the user image view of the side menu, or null for any template without a side menu.
     */
    public static CacheImageView getImButtonFoto(){
    	return TemplateType.esMenuLateral()?Clase_Gestion_Menu_Lateral.getImagenUser():null;
    }
    
    public static void BorrarAlmacen_Navegacion(){
    	Almacen_Navegacion.Limpiar_Array();
    }    
    /**
     * Closes the camera on every pause, and onResume reopens it only when view 106 is current. Any
     * exception, including one from super.onPause, is swallowed, so pausing never fails here.
     */
    @Override
	public void onPause()
    {
        try
        {
        	super.onPause();
        	Logger.debugSR1_Full("RESPOKE", "SE ENTRA EN EL METODO DE ONPAUSE", "");
        	Logger.debugSR1_Full("on pause","on pause menu manager","");
        	CameraUtils.cierraCamara();
        }
        catch(Exception e){}
    }
    /**
     * Teardown order: the session close first, then bluetooth handling, the weather alarm, the
     * beacon binding and the bluetooth receiver, and super.onDestroy last. Each step after the
     * session close has its own try, so one failure does not skip the steps after it.
     */
    @Override
	public void onDestroy(){
		Funciones_Respoke_Intermedias.CerrarSessionRespoke();
		Logger.debugSR1_Full("RESPOKE", "SE ENTRA EN EL METODO DE ONDESTROY", "");
		try
		{
			Funciones_Beacons.stopAtiveBluetooth();
		}
		catch(Exception e){}		
		try
		{
			FuncionesWeather.cancelarAlarma(me);
		}
		catch(Exception e){}		
		try
		{
			beaconManager.unbind(this);		
			beaconManager=null;
		}
		catch(Exception e){}		
		try
		{
			unregisterReceiver(MenuManager.bluetoothChangeReceiver);
		}
		catch(Exception e){}
		super.onDestroy();
	}
    /**
     * Runs on every return to the front. It restores the selected language, clears the background
     * flag, shows the pending push error dialog, refreshes the side menu and the stored position,
     * replays any refresh or popup flagged while away, and reopens the camera for its view.
     */
    @Override
	public void onResume()
    {
		super.onResume();
		FuncionesLanguages.getLanguageSelectedFromShared(getMe());
		Logger.debugSR1_Full("RESPOKE", "SE ENTRA EN EL METODO DE ONRESUMEN", "");
		UtilsLogin.LogNameUser(MenuManager.this,"onresumemenumanager");
		Logger.debugSR1_Basic("BRANCH_TEST","onresume mytickets");
		Logger.debugSR1_Full("INICIO","ENTRANDO EN ONRESUME MENU_MANAGER....","");
	    try 
    	{
			FuncionesExitApp.setFlagBackground(getMe(),"");
			Logger.debugSR1_Full("NotificationsMenu","en onresume set in background metio flag false en shared","");
		} 
    	catch (Exception e) 
    	{
			e.printStackTrace();
		}    	

    	Logger.debugSR1_Full("pushes", "on resume", "");
		// Marks the main menu as the current context so code reading currentContext sees this
		// screen in front. onStop later overwrites the value.
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", "smart.norbetia.Menu_principal");
		edit.commit();
		logsalerts();
		Logger.debugSR1_Full("PUSH_TOKEN","MENU MANAGER ONRESUMENNN *********Utils.getPushTokenError(MenuManager.getMe()): "+Utils.getPushTokenError(MenuManager.getMe()),"");
		// The stored push token error is a numeric Play Services error code; the dialog is shown
		// at most once per activity instance because ACTIVAR_ALERTA_PUSH is cleared.
		if(Utils.getPushTokenError(MenuManager.getMe()).length()>0&&ACTIVAR_ALERTA_PUSH)
		{
			GooglePlayServicesUtil.getErrorDialog(Integer.valueOf(Utils.getPushTokenError(MenuManager.getMe())), MenuManager.this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			ACTIVAR_ALERTA_PUSH=false;
		}
		// This read is used only for the log line that follows.
		SharedPreferences preferences_currentContext = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
		String current_context = preferences_currentContext.getString("currentContext", "otro");
		Logger.debugSR1_Full("PUSH", "MENU MANAGER ONRESUMENNN *********current_context: "+current_context,"");
		if(Gestion_Sensor_Shake.comprueba_camara(MenuManager.this)){
		} 

		flag_por_create_y_update=true;
		// With the side menu, the scroll is positioned again and the schedule, inbox and chat
		// counters are checked for updates.
		if(TemplateType.esMenuLateral())
		{
			Clase_Gestion_Menu_Lateral.colocaScroll();	
			UtilsRefresco.checkUpdateScheduleInboxMeetme(getMe());
		}
		edit = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).edit();
        edit.putString("currentContext", "smart.norbetia.Menu_principal");
        edit.commit();
		String current_context_= getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).getString("currentContext", "otro");
		Logger.debugSR1_Full("PUSH", "MENU MANAGER ONRESUMENNN *********current_context: "+current_context_,"");
		// On every resume the current position is requested and written to shared preferences.
		Funciones_aux.obtener_posicionGoogle(MenuManager.getMe(),Funciones_aux.TIPO_ESCRIBE_A_SHARED);
        Logger.debugSR1_Full("geoalertas","onresume "+paso_por_popup_settings_location,"");
		// Set when the user was sent to location settings; geo alerts are refreshed only if both
		// GPS and network providers are now on, and the flag is cleared either way.
		if(paso_por_popup_settings_location)
		{
			LocationManager locationManager = (LocationManager)getSystemService( Context.LOCATION_SERVICE );
			if(locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )&&locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				FuncionesAlertas.refrescaGeoAlVolverDesdeSettings(getMe());
			}		
			paso_por_popup_settings_location=false;
		}
		
		// Chat messages are refreshed only when a connection exists, so resuming offline makes no
		// call.
		if(!Funciones_aux.NoHayConexion(getMe()))
		{
			UtilsMeetme.llamadaRefrescoChatMessages(null,MenuManager.this);
		}

		Logger.debugSR1_Basic("INICIO","paso_por_on_create "+paso_por_on_create+" : "+FuncionesExitApp.getFlagRefresco(getMe())+" : "+FuncionesExitApp.getFlagRefrescoHotelUser(getMe()));
		// A refresh flagged while in background runs only on a plain resume; after onCreate
		// refrescoUserSync has already run, so it is skipped. The user-and-hotel flag wins over
		// the user-only flag, and both are cleared afterwards.
		if(paso_por_on_create==false&&
				(FuncionesExitApp.getFlagRefresco(getMe()).equals("FLAG_REFRESCO_USER_YES")||FuncionesExitApp.getFlagRefrescoHotelUser(getMe()).equals("FLAG_REFRESCO_USER_AND_HOTEL_YES"))){
			if(FuncionesExitApp.getFlagRefrescoHotelUser(getMe()).equals("FLAG_REFRESCO_USER_AND_HOTEL_YES")){
				refrescoUserSync();
			}
			else{
				refrescaUserOnly();
			}
			FuncionesExitApp.setFlagRefresco(getMe(), "");
			FuncionesExitApp.setFlagRefrescoHotelUser(getMe(), "");
		}
		// Reset here so that only the first onResume after onCreate is treated as part of
		// creation.
		paso_por_on_create=false;
		// A popup scheduled while the app was away is shown once with type 21 and its flag is
		// cleared, so it does not come back on the next resume.
		if(FuncionesExitApp.getPopupScheduled(getMe()).equals("FLAG_SCHEDULED_POPUP_YES")){
			UtilsRefresco.popupPush(21, getMe(), "");
			Logger.debugSR1_Full("NotificationsMenu","intenta sacar popup scheduled","");
			FuncionesExitApp.setPopupScheduled(getMe(), "");
		}
		else{
			Logger.debugSR1_Full("NotificationsMenu","no saca popup scheduled","");
		}

		Logger.debugSR1_Full("INICIO","SALIENDO ONRESUME MENU_MANAGER....","");
		// View 106 holds the camera, which onPause closed; it is reopened on resume.
		if(ManagerInterno.getCurrentView()==106){
			CameraUtils.abreCamaraResume();
		}
		// Pending show turns and new itineraries are checked last, each in its own try, so a
		// failure in either cannot break the resume.
		try{
			FuncionesThemeParkShows.CheckTurn_Peding(getMe());
		}
		catch(Exception e){}
		try{
			FuncionesConcierge.check_new_itinerarios(getMe());
		}
		catch(Exception e){}
	}
	/**
	 * Returns the static instance, or null before iniDatosEnPrincipal or onStart has set it.
	 */
	public static MenuManager getMe(){
		return me;
	}
	/**
	 * Needs getMe() to be set. The image fetcher setup and the no-connection toasts reach the
	 * support fragment manager through it.
	 */
	public static FragmentManager getMeFragmentManager()
	{
		return MenuManager.getMe().getSupportFragmentManager();
	}
	/**
	 * Created in iniDatosEnPrincipal.
	 */
	static ImageManager ImManager;
	/**
	 * Creation sequence: flags and extras first, then stored data, the side menu or fragment
	 * container, the first sync and geofences. The image fetcher, the network receiver and the
	 * screen flag follow outside the main try, so they still run when an earlier step throws.
	 */
	@Override
	public void onCreate(Bundle inState) {
        super.onCreate(inState);
		net = this;
		Logger.debugSR1_Full("PUSH", "************package name..."+this.getPackageName()+"."+this.getClass().getSimpleName(), "");
     // Identifying the activity for notification.
		Gestion_Push.setActivity(this.getPackageName()+"."+this.getClass().getSimpleName());
		Logger.debugSR1_Basic("BRANCH_TEST","oncreate menumanager");
		Logger.debugSR1_Full("INICIO","onCreate MENUMANAGER...","");
		Logger.debugSR1_Basic("PARQUES","onCreate MENUMANAGER...");
		UtilsLogin.LogNameUser(MenuManager.this,"oncreatemenumanager");
		paso_por_on_create=true;
		dentro_radio_stepper=false;
		try 
		{
			// Allows network and disk access on the main thread from here on, which the
			// synchronous calls in this activity rely on.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			Bundle extras = getIntent().getExtras();
			// getExtras may be null when the activity starts without extras; each read is wrapped
			// so a missing bundle leaves the previous static value untouched.
			try{
				viene_de_pasarela=extras.getBoolean("viene_de_pasarela");

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			try{
				dentro_radio_stepper=extras.getBoolean("dentro_radio_stepper");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}		
			Logger.debugSR1_Full("pasarela", "oncreate "+viene_de_pasarela, "");
			// On recreation the active view id comes from the saved state. On a fresh start the
			// static keeps whatever value it already had in this process.
			if (inState != null) {
				mActiveViewId = inState.getInt(STATE_ACTIVE_VIEW_ID);
			}
			// Static flags survive from an earlier instance in the same process, so the scroll
			// refresh flags and the user sync flag are reset before any sync can be requested.
			refresca_desde_scroll_meetme=false;
			refresca_desde_scroll_requests=false;
			refresca_desde_scroll_schedule=false;
			en_llamada_user_sync=false;
			Logger.debugSR1_Full("INICIO","iniDatosEnPrincipal MENUMANAGER...","");
			// Order matters: iniDatosEnPrincipal sets me, device size and id_complex_actual, which
			// iniDatos and everything after it read through getMe().
			iniDatosEnPrincipal();
			Logger.debugSR1_Full("INICIO","iniDatos MENUMANAGER...");
			iniDatos();
			Logger.debugSR1_Full("INICIO","refreshNumChatsNoLeidos MENUMANAGER...","");
			FuncionesMeetme.refreshNumChatsNoLeidos(getMe());
			Logger.debugSR1_Full("INICIO","refreshNumRequests MENUMANAGER...","");
			FuncionesRequests.refreshNumRequests(getMe());
			Logger.debugSR1_Full("INICIO","finalOnCreateEnPrincipal MENUMANAGER...","");
			// The menu is built before the first sync is requested, so it starts from cached data
			// and is updated when responses arrive.
			finalOnCreateEnPrincipal();
			Logger.debugSR1_Full("INICIO","refrescoUserSync MENUMANAGER...","");
			refrescoUserSync();
			Logger.debugSR1_Full("INICIO","GeofenceManager MENUMANAGER...","");
			// Geofences are created last inside the try, so any exception earlier in the block
			// skips them.
			GeofenceManager.createGeofenceManager(getMe());
			Logger.debugSR1_Full("PUSH","ONCREATE APP NO ESTA EN BACKGROUND","");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs outside the try above so the image fetcher is set up even if initialisation failed;
		// it needs getMe() to be set already.
		mImageFetcherInicia(getMe());

		Logger.debugSR1_Full("INICIO","FIN DE ONCREATE MENU_MANAGER....","");
		
		register_Networks(true);
		
		try
		{
			// Template 5 keeps the screen on for as long as this activity is shown.
			if(TemplateType.getTemplateEstablishment()==5)
			{
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
		catch(Exception e){}
	}
    
    /**
     * Builds the shared image fetcher on a cache named images, attached to the support fragment
     * manager, with fade-in on. It calls getMeFragmentManager, so getMe() must already be set.
     * Each call replaces the fetcher held in mImageFetcher.
     */
    public static void mImageFetcherInicia(Context contexto)
    {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(contexto, "images");
		// The memory cache takes a quarter of the app's available memory.
		cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
		mImageFetcher = new ImageFetcher(contexto, 2000);
		mImageFetcher.addImageCache(getMeFragmentManager(), cacheParams);
		mImageFetcher.setImageFadeIn(true);
    }
    
    /**
     * Null until onCreate reaches mImageFetcherInicia. After that it points at the most recent
     * fetcher built.
     */
    public static ImageFetcher mImageFetcher;
    /**
     * Chooses the first screen. History flagged for deletion is cleared first. With an empty
     * history and tipo 0: new brunch tickets open view 54. Otherwise, inside the stepper radius,
     * parks apps go to 20 and other apps to 110 with hasSkip, and outside the radius the app goes
     * to 20. With an existing history, new tickets still force view 54 after reset0. Without new
     * tickets, the last screen stays and only its module is logged. An empty history with a tipo
     * other than 0 does nothing.
     */
    public void ini(int tipo)
    {
    	mMenuState = MENU_NORMAL;
		if(Funciones_App_Inicio_Main.CheckDeleteNavegacion(MenuManager.this))
		{
			Almacen_Navegacion.Limpiar_Array();
			// Clearing the delete flag right after wiping the history means one request clears the
			// history only once.
			Funciones_App_Inicio_Main.SetNODeleteNavegacion(MenuManager.this);
		}
    	if(Almacen_Navegacion.Obtener_Ultimo_Elemento()==null)
    	{
	    	if(tipo==0)
	    	{
				ManagerInterno.reset0();
				/*Si tenemos nuevos tickets del último brunch mostramos la vista de mis tickets*/
				if(UtilsTicketing.checkHasNewTicketsBrunch(getMe()))
				{
					Almacen_Navegacion.muestraFragmentMenu(54,getMe());
				}
				else if(dentro_radio_stepper)
	    		{
	    			FuncionesUtils.funcion_dentro_no_show_popup(true,MenuManager.getMe());
		    		if(Utils.isParquesReunidos(getMe()))
		    		{
		    			Almacen_Navegacion.muestraFragmentMenu(20,getMe());
		    		}
		    		else
		    		{
			    		try
			    		{
			    			Almacen_Navegacion.Limpiar_Array();
			    			// The history is emptied first so that view 110, stored with hasSkip
			    			// as both key and value, becomes its only entry before it is shown.
			    			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			    			parametros_tree.put("hasSkip",String.valueOf("hasSkip"));
	    					Navegacion navegacion=new Navegacion(110,0,parametros_tree);
	    					Almacen_Navegacion.Aniadir_Elemento(navegacion);
	    					ManagerInterno.show(110,MenuManager.getMeFragmentManager(),10,0,String.valueOf(110));
	    				}
			    		catch(Exception e)
			    		{
			    			Logger.debugSR1_Full("keymenu","ini error: "+e.toString() ,"");
			    		}
		    		}
	    		}
	    		else
	    		{
	    			Logger.debugSR1_Full("keymenu","ini CASO FRONT","");
	    			Almacen_Navegacion.muestraFragmentMenu(20,getMe());
	    		}	    		
	    	}
    	}
    	else
    	{
    		Logger.debugSR1_Full("keymenu", "ini array no vacio", "");
    		if(UtilsTicketing.checkHasNewTicketsBrunch(getMe()))
    		{
    			ManagerInterno.reset0();
    			Almacen_Navegacion.muestraFragmentMenu(54,getMe());	
    			Logger.debugSR1_Full("keymenu", "a tickets", "");
    		}
    		else
    		{
    			Logger.debugSR1_Full("keymenu", "no va a tickets", "");
    			if(tipo==0)
    			{
    				Logger.debugSR1_Full("keymenu", "no va a tickets tipo 0", "");
    				try
    				{
    	    			Navegacion nav2=Almacen_Navegacion.Obtener_Ultimo_Elemento();
    	    			int modulonav2=nav2.Modulo();
    	    			Logger.debugSR1_Full("keymenu", "no va a tickets tipo 0 modulo "+modulonav2, "");
    				}
    				catch(Exception e)
    				{
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    }
	public void setFocus(int option) {
		focus = option;
	}
	/**
	 * Parses the stored operative modules string into a JSON array. It returns null when that
	 * string is not valid JSON, and coloca_relatives then skips the button step.
	 */
	public static JSONArray consigue_servicios(Context context)
	{
		JSONArray array_servicios=null;
		try {
			array_servicios = new JSONArray(Funciones_Utilidades.Obtener_Modulos_Operativos(MenuManager.getMe()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array_servicios;
	}
	/**
	 * Builds the first-level menu items from the cached user sync tree, so user_sync_data must
	 * already be loaded.
	 */
	public static ArrayList<MenuItem> consigue_MenuItemsPrimerNivel()
	{
		return FuncionesUserSync.getMenusPrimerNivel(MenuManager.user_sync_data,MenuManager.getMe());
	}
    /**
     * Resets flag_concierge and records this instance as clase_menu_principal. tipo 1 rebuilds the
     * menu rows. tipo 0 runs the home setup, refreshes schedule updates and stores no under
     * actualizaSchedule. Any other tipo does only the common setup.
     */
    public void iniServicios(int tipo)
    {
    	flag_concierge=false;
    	clase_menu_principal=this;
    	currentContext = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
		if(TemplateType.esMenuLateral()&&viene_de_pasarela)
		{ 
			
		}
		if(tipo==1)
		{
			coloca_relatives(MenuManager.this);
		}
		if(tipo==0)
		{
			funcion_ini_home();
			UtilsSchedule.refreshScheduleUpdates(getMe());
			// The schedule marker is written after refreshScheduleUpdates has been called, in the
			// same preferences file and key.
			SharedPreferences actualizaSchedule=getSharedPreferences("actualizaSchedule",Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit_act = actualizaSchedule.edit();			
			edit_act.putString("actualizaSchedule","no");
			edit_act.commit();
		}
    }
	/**
	 * Posts coloca_relatives to the UI thread of the current instance, because it changes views.
	 * Exceptions inside the runnable are printed and dropped.
	 */
	public static void coloca_relativesOnMainThread(final Context context){
		MenuManager.getMe().runOnUiThread(new Runnable(){

			@Override
			public void run() {
				try{
					MenuManager.coloca_relatives(MenuManager.getMe());
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			
		});
	}
	/**
	 * Regenerates the module buttons from the stored list and, when the app uses analytics,
	 * applies the default analytics items. For the side menu it then reinitialises the menu,
	 * replaces every row with views built from the first-level items and restores the scroll. It
	 * changes views, so it must run on the UI thread.
	 */
	public static void coloca_relatives(Context context){
		JSONArray jsonarr_servicios = consigue_servicios(context);
		if(jsonarr_servicios!=null)
		{
			genera_json_botones(jsonarr_servicios,context);
		}
		if(AnalyticsUtils.isAnalyticsApp(context)){
			FuncionesAnalytics.consigue_MenuItemsPrimerNivelAnalyticsDefault();
		}
		ArrayList<MenuItem> array_list_menu_items = consigue_MenuItemsPrimerNivel();
		if(TemplateType.esMenuLateral())
		{
			Clase_Gestion_Menu_Lateral.Inicializa_Menu_Lateral(jsonarr_servicios,context);
			Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.removeAllViewsInLayout();
			Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.addView(Clase_Gestion_Menu_Lateral.fillDataFilasMenu(array_list_menu_items,TemplateType.getTemplateEstablishment()));
			Clase_Gestion_Menu_Lateral.colocaScroll();
		}
	}
	/**
	 * Linear search for id_aux. Each Integer from the list is unboxed when compared with the int,
	 * so ids compare by value. An empty list returns false.
	 */
	public static boolean busca_en_ya_metidos(ArrayList<Integer> arr_ya_metidos,int id_aux)
	{
		for(int i=0;i<arr_ya_metidos.size();i++)
		{
			if((arr_ya_metidos.get(i))==id_aux)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Turns the server module list into button objects with orden, id, image key and text; modules
	 * 5 and 19 also get an intent name. Each recognised id is added once, and entries that fail to
	 * parse are skipped. After the loop, schedule (orden 0), front page (orden 1) and inbox (orden
	 * 6, or 2 for the alternate complex) are appended. The result is unsorted;
	 * ordena_json_array_botones puts it in order.
	 */
	public static JSONArray genera_json_botones(JSONArray arr,Context context)
	{	
		int id_aux=-1;
		String texto_modulo="";
		ArrayList<Integer> arr_ya_metidos=new ArrayList<Integer>();
		JSONArray jsonarr=new JSONArray();
		JSONObject json_aux;
		// Each entry is parsed again from its string form, so elements given as JSONObject or as a
		// JSON string are both accepted.
		for(int i=0;i<arr.length();i++)
		{
			try {
				json_aux = new JSONObject(arr.get(i).toString());
				id_aux = json_aux.getInt("id");
				texto_modulo = json_aux.getString("texto");
			} catch (JSONException e1) {
				// An entry without an int "id" or string "texto" is skipped rather than aborting
				// the whole list.
				e1.printStackTrace();
				continue;
			}
			
			JSONObject json_foto_texto = new JSONObject();
			// Each module id is emitted at most once; a later duplicate from the server list is
			// skipped, and ids with no branch below are ignored entirely.
			if(!busca_en_ya_metidos(arr_ya_metidos,id_aux)){
				if(id_aux==48){
					try {
						// For the complex id_alfonsoxiii the map entry is left out, and several
						// other modules get a different orden to rearrange the menu for that
						// complex.
						if(id_complex_actual!=id_alfonsoxiii){
					json_foto_texto.put("orden", 4);
					json_foto_texto.put("id", id_aux);
					json_foto_texto.put("image", "MENU_ICON_MAP");
					json_foto_texto.put("texto", texto_modulo);
					jsonarr.put(json_foto_texto);
					arr_ya_metidos.add(id_aux);
						}
					}
					catch(JSONException e){
		    			e.printStackTrace();
		    		}
				}else if(id_aux==3){
	    			try {
	    				if(id_complex_actual==id_alfonsoxiii){
	    			json_foto_texto.put("orden", 6);
	    				}else{
	    	    			json_foto_texto.put("orden", 3);
	    				}
	    			json_foto_texto.put("id", id_aux);
					json_foto_texto.put("image", "MENU_ICON_ROOMS");
					json_foto_texto.put("texto", texto_modulo);
					jsonarr.put(json_foto_texto);
					arr_ya_metidos.add(id_aux);
	    		} catch(JSONException e){
	    			e.printStackTrace();
	    		}
	    		}else if(id_aux==4){
        			try {
        				if(id_complex_actual==id_alfonsoxiii){
        			json_foto_texto.put("orden", 5);
        				}else{
        	    			json_foto_texto.put("orden", 4);
        				}
        			json_foto_texto.put("id", id_aux);
    				json_foto_texto.put("image", "MENU_ICON_RESTAURANTS");
    				json_foto_texto.put("texto", texto_modulo);
    				jsonarr.put(json_foto_texto);
        			arr_ya_metidos.add(id_aux);
	    		} catch(JSONException e){
	    			e.printStackTrace();
	    		}
	    		}else if(id_aux==5){
        			try {
        			json_foto_texto.put("orden", 5);
        			json_foto_texto.put("id", id_aux);
    				json_foto_texto.put("image", "MENU_ICON_SPA");
    				json_foto_texto.put("texto", texto_modulo);
    				json_foto_texto.put("intent", "Menu_mispa");	    				
    				jsonarr.put(json_foto_texto);
        			arr_ya_metidos.add(id_aux);
	    		} catch(JSONException e){
	    			e.printStackTrace();
	    		}
	    		}else if(id_aux==6){
        			try {
	            	json_foto_texto.put("orden", 9);
	            	json_foto_texto.put("id", id_aux);
					json_foto_texto.put("image", "MENU_ICON_SPORTS");
					json_foto_texto.put("texto", texto_modulo);
					jsonarr.put(json_foto_texto);
        			arr_ya_metidos.add(id_aux);
	    		} catch(JSONException e){
	    			e.printStackTrace();
	    		}
	    		}else if(id_aux==7){
        			try {
        			json_foto_texto.put("orden", 10);
        			json_foto_texto.put("id", id_aux);
    				json_foto_texto.put("image", "TOURS");
    				json_foto_texto.put("texto", texto_modulo);
    				jsonarr.put(json_foto_texto);
        			arr_ya_metidos.add(id_aux);
	    		} catch(JSONException e){
	    			e.printStackTrace();
	    		}
	    		}else if(id_aux==8){
        			// Orden values can repeat: outside the alternate complex, module 10 and the
        			// inbox both get 6. Because the sort keeps input order and the inbox is
        			// appended after the loop, module 10 comes before the inbox.
        			try {
        				if(id_complex_actual==id_alfonsoxiii){
            	    			json_foto_texto.put("orden", 3);
            			}else{
            				json_foto_texto.put("orden", 8);
            			}
	            	json_foto_texto.put("id", id_aux);
	            	json_foto_texto.put("image", "MENU_ICON_AROUNDS");
	            	json_foto_texto.put("texto", texto_modulo);
					jsonarr.put(json_foto_texto);
        			arr_ya_metidos.add(id_aux);
	    		} catch(JSONException e){
	    			e.printStackTrace();
	    		}
	    		}else if(id_aux==9){
	        			try {
	        			json_foto_texto.put("orden", 17);
	        			
	        			json_foto_texto.put("id", id_aux);
	    				json_foto_texto.put("image", "MENU_ICON_PREMIUMSERVICES");
	    				json_foto_texto.put("texto", texto_modulo);
	    				jsonarr.put(json_foto_texto);
	        			arr_ya_metidos.add(id_aux);
		    		} catch(JSONException e){
		    			e.printStackTrace();
		    		}
	    		}else if(id_aux==10){
	        			try {
	        			json_foto_texto.put("orden", 6);
	        			json_foto_texto.put("id", id_aux);
	    				json_foto_texto.put("image", "MENU_ICON_ACTIVITIES");
	    				json_foto_texto.put("texto", texto_modulo);
	    				jsonarr.put(json_foto_texto);
	        			arr_ya_metidos.add(id_aux);
		    		} catch(JSONException e){
		    			e.printStackTrace();
		    		}
		    		}else if(id_aux==11){
			    			try {
			    			json_foto_texto.put("orden", 13);
			    			json_foto_texto.put("id", id_aux);
			    				json_foto_texto.put("image", "MENU_ICON_NIGHTEVENTS");
			    				json_foto_texto.put("texto", texto_modulo);
			    				jsonarr.put(json_foto_texto);
			    			arr_ya_metidos.add(id_aux);
				    		} catch(JSONException e){
				    			e.printStackTrace();
				    		}
			    		}else if(id_aux==13){
			    			try {
			    				if(id_complex_actual==id_alfonsoxiii){
			    					json_foto_texto.put("orden", 9);
			    				}else{
			    					json_foto_texto.put("orden", 11);
			    				}
			    			
			    			json_foto_texto.put("id", id_aux);
		    				json_foto_texto.put("image", "MENU_ICON_CONGRESS");
		    				json_foto_texto.put("texto", texto_modulo);
		    				jsonarr.put(json_foto_texto);
			    			arr_ya_metidos.add(id_aux);
				    		} catch(JSONException e){
				    			e.printStackTrace();
				    		}
				    		}else if(id_aux==30){
				    			try {
				    			json_foto_texto.put("orden", 12);
				    			
				    			json_foto_texto.put("id", id_aux);
			    				json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
			    				json_foto_texto.put("texto", texto_modulo);
			    				jsonarr.put(json_foto_texto);
				    			arr_ya_metidos.add(id_aux);
					    		} catch(JSONException e){
					    			e.printStackTrace();
					    		}
					    		}else if(id_aux==17){
					    			try {
					    			json_foto_texto.put("orden", 7);
					    			json_foto_texto.put("id", id_aux);
				    				json_foto_texto.put("image", "MENU_ICON_TRAVELCLUB");
				    				json_foto_texto.put("texto", texto_modulo);
				    				jsonarr.put(json_foto_texto);
				    			arr_ya_metidos.add(id_aux);
					    		} catch(JSONException e){
					    			e.printStackTrace();
					    			Logger.debugSR1_Full("no hay permisos", "para travelclub");
					    		}
					    		}else if(id_aux==18){
				    			try {
				    			json_foto_texto.put("orden", 14);
				    			json_foto_texto.put("id", id_aux);
			    				json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
			    				json_foto_texto.put("texto", texto_modulo);
			    				jsonarr.put(json_foto_texto);
				    			arr_ya_metidos.add(id_aux);
					    		} catch(JSONException e){
					    			e.printStackTrace();
					    		}
					    		}else if(id_aux==19){
					    			try {
					    				if(id_complex_actual==id_alfonsoxiii){
					    					json_foto_texto.put("orden", 10);
					    				}else{
					    					json_foto_texto.put("orden", 7);
					    				}
				
					    			json_foto_texto.put("id", id_aux);
				    				json_foto_texto.put("image", "MENU_ICON_GALLERY");
				    				json_foto_texto.put("texto", texto_modulo);
				    				json_foto_texto.put("intent", "Menu_migallery");
				    				jsonarr.put(json_foto_texto);
					    			arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==22){
				    			try {
				    			json_foto_texto.put("orden", 15);
				    			json_foto_texto.put("id", id_aux);
			    				json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
			    				json_foto_texto.put("texto", texto_modulo);
			    				jsonarr.put(json_foto_texto);
				    			arr_ya_metidos.add(id_aux);
					    		} catch(JSONException e){
					    			e.printStackTrace();
					    		}
					    		}else if(id_aux==23){
					    			try {
					    			json_foto_texto.put("orden", 16);
					    			json_foto_texto.put("id", id_aux);
				    				json_foto_texto.put("image", "MENU_ICON_WEDDINGS");
				    				json_foto_texto.put("texto", texto_modulo);
				    				jsonarr.put(json_foto_texto);
					    			arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==28){
					    			try {
					    				flag_concierge=true;
					    				if(id_complex_actual==id_alfonsoxiii){
					    					json_foto_texto.put("orden", 4);
					    				}else{
					    					json_foto_texto.put("orden", 34);
					    				}			    			
					    				json_foto_texto.put("id", id_aux);
				    					json_foto_texto.put("image", "MENU_ICON_MEETME");
				    					json_foto_texto.put("texto", texto_modulo);
				    					jsonarr.put(json_foto_texto);
					    				arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==24){
					    			try {
					    				json_foto_texto.put("orden", 18);
					    				json_foto_texto.put("id", id_aux);
				    					json_foto_texto.put("image", "MENU_ICON_MEETME");
				    					json_foto_texto.put("texto", texto_modulo);
				    					jsonarr.put(json_foto_texto);
					    				arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==32){
					    			try {
					    				json_foto_texto.put("orden", 19);
					    				json_foto_texto.put("id", id_aux);
				    					json_foto_texto.put("image", "MENU_ICON_MEETME");
				    					json_foto_texto.put("texto", texto_modulo);
				    					jsonarr.put(json_foto_texto);
					    				arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==33){
					    			try {
					    				json_foto_texto.put("orden", 20);
					    				json_foto_texto.put("id", id_aux);
				    					json_foto_texto.put("image", "MENU_ICON_MEETME");
				    					json_foto_texto.put("texto", texto_modulo);
				    					jsonarr.put(json_foto_texto);
					    				arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==34){
					    			try {
					    				json_foto_texto.put("orden", 21);
					    				json_foto_texto.put("id", id_aux);
				    					json_foto_texto.put("image", "MENU_ICON_MEETME");
				    					json_foto_texto.put("texto", texto_modulo);
				    					jsonarr.put(json_foto_texto);
					    				arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}else if(id_aux==35){
					    			try {
					    				json_foto_texto.put("orden", 22);
					    				json_foto_texto.put("id", id_aux);
				    					json_foto_texto.put("image", "MENU_ICON_MEETME");
				    					json_foto_texto.put("texto", texto_modulo);
				    					jsonarr.put(json_foto_texto);
					    				arr_ya_metidos.add(id_aux);
						    		} catch(JSONException e){
						    			e.printStackTrace();
						    		}
						    	}				
			}
		}
		// The inbox, schedule and front-page buttons are added whatever the server list holds,
		// with their text looked up by key in the current strings.
		try
		{
			JSONObject json_foto_texto = new JSONObject();
			if(id_complex_actual==id_alfonsoxiii){
				json_foto_texto.put("orden", 2);
			}else{
				json_foto_texto.put("orden", 6);
			}
			json_foto_texto.put("id", 21);
			json_foto_texto.put("image", "MENU_ICON_INBOX");
			json_foto_texto.put("texto", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INBOX"));
			jsonarr.put(json_foto_texto);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		Logger.debugSR1_Full("bton schedule intenta",hay_favoritos+" ");
		try
		{
			JSONObject json_foto_texto = new JSONObject();
			json_foto_texto.put("orden", 0);
			json_foto_texto.put("id", 150);
			json_foto_texto.put("image", "MENU_ICON_SCHEDULE");
			json_foto_texto.put("texto", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SCHEDULE"));
			jsonarr.put(json_foto_texto);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			JSONObject json_foto_texto = new JSONObject();
			json_foto_texto.put("orden", 1);
			json_foto_texto.put("id", 20);
			json_foto_texto.put("image", "MENU_ICON_HOME");
			json_foto_texto.put("texto", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MODULE_FRONTPAGE"));
			jsonarr.put(json_foto_texto);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return jsonarr;
	}
	public static JSONArray ordena_json_array_botones(JSONArray json_array_botones_aux)
	{
		JSONArray json_ordenado=new JSONArray();
		// Selection by "orden": each value from 0 to 69 is scanned in turn, so buttons come out
		// sorted by orden, equal values keep input order, and any orden below 0 or at least
		// num_pestanas_maximo is dropped. Cost is 70 passes over the array.
		for(int i=0;i<num_pestanas_maximo;i++)
		{
			for(int j=0;j<json_array_botones_aux.length();j++)
			{
				JSONObject json_aux_orden=null;
				int orden_sacado=-1;
				try
				{
					// An entry whose orden is missing or not an int throws in getInt, which is
					// logged and skipped on every pass. For example, orden values 6, 0, 6, 1 come
					// out as 0, 1, 6, 6, with the two 6 entries in their original order.
					json_aux_orden=(JSONObject)json_array_botones_aux.get(j);
					orden_sacado=json_aux_orden.getInt("orden");
					if(orden_sacado==i)
					{
						json_ordenado.put(json_aux_orden);
					}
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
		return json_ordenado;
	}
	/**
	 * Shows the app rating prompt with the stored app link, unless the user came through the
	 * pasarela flow or the template is 5.
	 */
	public void funcion_ini_home()
	{
		if(!Funciones_aux.getVieneDePasarela(MenuManager.this)&&TemplateType.getTemplateEstablishment()!=5)
		{
			SharedPreferences userData = getMe().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		        // Trigger prompts.
			AppRater.app_launched(this,  userData.getString(Login.LINK_APP, ""));
		}
		comprueba_facebook_panel_por_autologin();
	}
	public static void funcion_resume_home()
	{
		resumeMenuManager();
	}
	/**
	 * Records the instance and, for the side menu, moves back to the first position when the menu
	 * is scrolled less than one row. With a connection it marks all three lists to refresh from
	 * scroll and starts a sync. Offline, it only changes the side menu's update indicator.
	 */
	public static void resumeMenuManager(){
		clase_home=getMe();
		if(TemplateType.esMenuLateral())
		{
			// Only when the menu is scrolled less than one row height is it moved back to the
			// first position.
			if(Clase_Gestion_Menu_Lateral.msv.getScrollY()<altura_fila)
			{
				Logger.debugSR1_Full("intenta","moverposicion circulo");
				Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition3();
			}
		}
		if(!Funciones_aux.NoHayConexion(getMe())){
				refresca_desde_scroll_meetme=true;
				refresca_desde_scroll_requests=true;
				refresca_desde_scroll_schedule=true;
				refrescoUserSync();
		}
		else if(TemplateType.esMenuLateral()){
			Clase_Gestion_Menu_Lateral.cambia_updating(0,4);
		}
	}
	/**
	 * Starts the hotel and user sync calls, each guarded by its own flag. Both guards use the
	 * marker count read once at the top, so the hotel marker added here does not block the user
	 * sync in the same call. Example: with an empty list and both flags clear, the hotel marker is
	 * added, the user sync still sees the saved count 0, and it adds its own marker, leaving two.
	 * Nothing happens without a connection.
	 */
	public static void refrescoUserSync(){	
		if(!Funciones_aux.NoHayConexion(getMe())){
			long lastupdateusersync,lastupdatestablishmentsync;
			// The list is created here if it is still null, so the size check below never reads a
			// null list.
			if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update==null){
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update=new ArrayList<String>();
			}
			int tamano_hilos_esperando_respuesta=Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size();
			Logger.debugSR1_Basic("INICIO","params refresco: enllamadasync: "+en_llamada_establishments_sync+" hilosesperando: "+tamano_hilos_esperando_respuesta);
			// The hotel refresh starts only when nothing is pending; the "HILO_HOTEL" marker added
			// below is removed again in onResponse, which is what lets the next refresh through.
			if(!en_llamada_establishments_sync&&tamano_hilos_esperando_respuesta==0)
			{
				en_llamada_establishments_sync = true;
				try{
					Gestion_View_Lobby.StartSpinnerUpdate();
				}
				catch(Exception e){}
				// The last-update value of the stored establishment node is sent as a string with
				// the hotel request.
				lastupdatestablishmentsync=FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,getMe());
				Logger.debugEntire("lastupdate para llamar a establishment :"+lastupdatestablishmentsync);
				if(!Funciones_aux.NoHayConexion(getMe()))
				{
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_HOTEL");
					UtilsLoginAndUpdate.llamadaGetComplex(getMe(),getMe(),id_complex_actual,MenuManager.user_info, String.valueOf(lastupdatestablishmentsync));
				}
			}
			// User sync may still start when one marker is pending (typically the hotel call just
			// queued above), so both calls can be in flight together, but never a second user sync
			// while en_llamada_user_sync is set.
			if(!en_llamada_user_sync&&(tamano_hilos_esperando_respuesta==0||tamano_hilos_esperando_respuesta==1))
			{
				en_llamada_user_sync = true;	
				// Replaces the login thread list outright, so any "HILO_THUMBS", "HILO_TEMPLATES"
				// or "HILO_OVERLAYS" entries still awaited by onResponse are dropped.
				UtilsLogin.arrlist_hilos_background=UtilsLogin.nuevaListaHilos();
				lastupdateusersync=FuncionesUserSync.getLastUpdate(user_sync_data,getMe());
				Logger.debugEntire("lastupdate para llamar a userdata :"+lastupdateusersync);
				if(!Funciones_aux.NoHayConexion(getMe()))
				{
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
					UtilsLoginAndUpdate.llamadaGetUserSync(getMe(),getMe(), id_complex_actual, MenuManager.user_info,String.valueOf(lastupdateusersync),true);
				}else{
					en_llamada_user_sync = false;
				}
			}
		}
	}
	
	/**
	 * Needs getMe() to be set, not a connection, before it reserves the flag. The connection is
	 * checked afterwards, and the flag is released when offline.
	 */
	public static void refrescaUserOnly(){	
		/*
		 * Refresco sólo del user sync, sin el del establecimiento*/
		long lastupdateusersync;
		if(MenuManager.getMe()!=null){
			if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update==null){
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update=new ArrayList<String>();
			}
			int tamano_hilos_esperando_respuesta=Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size();
			Logger.debugSR1_Basic("INICIO","refrescauseronly "+en_llamada_user_sync+" "+tamano_hilos_esperando_respuesta);
			// Stricter than refrescoUserSync: user-only refresh waits until no background thread
			// at all is pending, including a running hotel refresh.
			if(!en_llamada_user_sync&&tamano_hilos_esperando_respuesta==0){
				en_llamada_user_sync = true;	
				UtilsLogin.arrlist_hilos_background=UtilsLogin.nuevaListaHilos();
				lastupdateusersync=FuncionesUserSync.getLastUpdate(user_sync_data,getMe());
				Logger.debugEntire("lastupdate para llamar a userdata :"+lastupdateusersync);
				if(!Funciones_aux.NoHayConexion(getMe())){
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
					UtilsLoginAndUpdate.llamadaGetUserSync(getMe(),getMe(),MenuManager.id_complex_actual,MenuManager.user_info,String.valueOf(lastupdateusersync),true);
				}else{
					en_llamada_user_sync = false;
				}
			}
		}
	}
	/**
	 * Marks the create-and-update flag and refreshes the side menu through modifica_menu(0), which
	 * leaves services and the first screen untouched.
	 */
	public void ini_home(){
		flag_por_create_y_update=true;
		modifica_menu(0);
	}
	
	/**
	 * tipo 1 also rebuilds the menu rows and runs ini(1). With an empty history ini(1) does
	 * nothing; with a history it only jumps to tickets when new ones exist.
	 */
	public void modifica_menu(int tipo)
	{
		/*Actualiza las vistas del menu principal*/
		if(TemplateType.esMenuLateral())
		{
			Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
		}
		if(tipo==1)
		{
			
			iniServicios(1);
			ini(1);
		}
	}
	public void comprueba_facebook_panel_por_autologin()
	{
	}
	/**
	 * Stores 1 under the meetme_sign_in_already key in the preferences file of the same name.
	 */
	public void already_face_en_share(){
		SharedPreferences sign_meetme_already=getSharedPreferences("meetme_sign_in_already",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sign_meetme_already.edit();
		  edit.putString("meetme_sign_in_already", "1");
		  edit.commit();
	}
	/**
	 * Writes the given screen name into the shared currentContext key; CerrarApp stores fuera
	 * through it before exiting. It needs getMe() to be set.
	 */
	public static void pintaCurrentContext(String cadena)
	{
		Logger.debugSR1_Full("PUSH","MENU MANAGER************************************************pintaCurrentContext:  cadena: "+cadena,"");
		SharedPreferences currentContext = MenuManager.getMe().getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", cadena);
		edit.commit();
	}
	public void habilitaEscondeUsuario()
	{
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,RadioGroup.LayoutParams.MATCH_PARENT);
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,0);
		// Row height scales with the device height, e.g. 800 px with a factor of 0.075 gives 60.
		altura_fila=(int)(HEIGHT_DEVICE*Login.factor5_fila_tablet);
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,altura_fila);
	}
	/**
	 * Starts a background wait of time milliseconds, after which the side menu's update indicator
	 * is reset. Each call creates its own task, so overlapping calls each reset the indicator when
	 * they finish.
	 */
	public void actualizandoSecs(int time)
	{
		new LongTimeConsumingOperationActualizandoPopup(time).execute();
	}
	public static void muestraPopup(Context context)
	{
	}
	/**
	 * For each reservation not found in the inbox, stamps the current time and timestamp on it and
	 * inserts it. The lookup result only decides found or not found, and a lookup that throws
	 * counts as not found. A reservation missing id, status, hour or day throws in getString and
	 * is skipped whole.
	 */
	public static void rellena_horas(JSONArray jsonarr_reservas)
	{
		Logger.debugSR1_Full("RELLENA","HORASSSSSS","");
		String hora=Funciones_aux.obtiene_ahora();
		// Parsed once before the loop, so every reservation inserted in this pass gets the same
		// arrival timestamp.
		long ts=Long.parseLong(Funciones_aux.obtiene_ts(getMe()));
		for(int i=0;i<jsonarr_reservas.length();i++)
		{
			try
			{
				JSONObject jsonob=new JSONObject(jsonarr_reservas.get(i).toString());
				String id_reserva=jsonob.getString("id");
				String status=jsonob.getString("status");
				String hour=jsonob.getString("hour");
				String day_ts=jsonob.getString("day");
				JSONObject jsonresult;
				try
				{
					jsonresult=new JSONObject(Funciones_aux.estaEnInboxHoras(status,hour,day_ts,id_reserva,getMe()).toString());
				}
				catch(Exception e)
				{
					jsonresult=null;
					e.printStackTrace();
				}
				/*Si no está en el inbox y no tiene hora de llegada, se la ponemos y lo insertamos*/
				if(jsonresult==null)
				{
					try
					{
						// Used as a presence test: getString throws when "hora_llegada" is absent,
						// and only then are the arrival time and timestamp set and the reservation
						// inserted into the inbox.
						jsonob.getString("hora_llegada").length();
					}
					catch(JSONException e)
					{
						jsonob.put("hora_llegada",hora);
						jsonob.put("ts_llegada",ts);
						Funciones_aux.insertaEnInbox(status,hour,day_ts,id_reserva,getMe(),hora,ts);
						Logger.debugSR1_Full("inserta","inbox","");
						e.printStackTrace();
					}
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Formats the current time in the establishment time zone as hour and two-digit minutes.
	 * Because of the 12-hour field, 12:30 comes out as 0:30.
	 */
	public static String obtiene_hora()
	{
		Calendar calendar_dia=Calendar.getInstance(Funciones_aux.getTimezone(getMe()));
		// Calendar.HOUR is the 12-hour field, so 13:05 is returned as "1:05"; minutes are
		// zero-padded, e.g. 7 becomes "07".
		int hour=calendar_dia.get(Calendar.HOUR);
		int minute=calendar_dia.get(Calendar.MINUTE);
		String minutes_str;
		if(minute<10)
		{
			minutes_str="0"+String.valueOf(minute);
		}
		else
		{
			minutes_str=String.valueOf(minute);
		}
		return hour+":"+minutes_str;
	}
	/**
	 * Returns epoch milliseconds, which do not depend on the Calendar's time zone.
	 */
	public static long obtiene_ts()
	{
		Calendar calendar_dia=Calendar.getInstance(Funciones_aux.getTimezone(getMe()));
		return calendar_dia.getTimeInMillis();
	}
	
    /**
     * Loads the establishment from preferences only when none is cached, keyed by the current
     * complex id. A failed load leaves null, which is returned.
     */
    public static Establishment getEstblecimiento()
    {
    	try
    	{
    		if(establishment==null)
    		{
    			establishment = FuncionesNodes.loadEstablishmentFromShared(me,String.valueOf(MenuManager.id_complex_actual));
    		}
    	}
    	catch(Exception e){}      
		return establishment;
    }
	/**
	 * Loads everything the menu reads: the language, user info, the establishment for the current
	 * complex and its languages, the user sync tree and the alerts tree. Each tree is handed to
	 * its helper right after it is loaded. The current complex id is then stored as the last hotel
	 * loaded.
	 */
	public void iniNodos()
	{
		FuncionesLanguages.getLanguageSelectedFromShared(getMe());
		Logger.debugSR1_Full("INICIO","ENTRANDO EN iniNodos...","");
		user_info=FuncionesNodes.loadUserInfoFromShared(me);
    	Logger.debugSR1_Full("alert","inicio nodos","");
		Logger.debugSR1_Full("INICIO","EMPEZANDO A CARGAR ESTABLECIMIENTO iniNodos...","");
		// The establishment comes from the stepper loader here, while getEstblecimiento falls back
		// to the preferences loader.
		establishment = FuncionesNodes.loadEstablishmentFromStepper(me,String.valueOf(MenuManager.id_complex_actual));
		TemplateType.getTemplateEstablishment();
    	Logger.debugSR1_Full("INICIO","FINAL DE CARGAR ESTABLECIMIENTO iniNodos...","");
		try
		{
			if(establishment!=null)
			{
				Logger.debugSR1_Full("languages","ini getLanguagesFromEstablishment en menumanager","");
				FuncionesLanguages.getLanguagesFromEstablishment(establishment,null,true);
				Logger.debugSR1_Full("languages","acaba getLanguagesFromEstablishment en menumanager","");
			}
			else{
				Logger.debugSR1_Full("INICIO","establishment es NULLLLLLLL","");
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		Logger.debugSR1_Full("INICIO","INICIO loadUserSyncNode iniNodos...","");
		user_sync_data = FuncionesUserSync.loadUserSyncNode(me);
		// loadUserSyncNode must return a non-null node here; toString is called on it directly.
		Logger.debugSR1_Full(" infousersync ININODOS ", user_sync_data.toString(),"");
		// The helper's copy of the tree is cleared before the new tree is handed to it.
		FuncionesUserSync.clearUserSyncNode();
		FuncionesUserSync.getUserSyncNode(user_sync_data);
		Logger.debugSR1_Full("INICIO","INICIO loadUserSyncNode iniNodos...","");
		user_sync_data_alerts = FuncionesAlertas.loadUserSyncNode(me);
		FuncionesAlertas.getUserSyncNodeAlerts(user_sync_data_alerts);

		
		Logger.debugSR1_Full("INICIO","FINAL iniNodos...","");
		/*Guardamos el último hotel al que se ha cargado*/
		SharedPreferences ultimo_hotelload = me.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		// The editor returned here is discarded; only the last-loaded hotel id is written below.
		userData.edit();
		SharedPreferences.Editor editload = ultimo_hotelload.edit();
		editload.putString(Login.ULTIMO_HOTEL_LOAD,String.valueOf(MenuManager.id_complex_actual));
		editload.commit();
	}
	/**
	 * Returns the cached tree, loading it from preferences on first use. Later calls keep
	 * returning the cached tree until setUserSyncData replaces it.
	 */
	public static JsonNode getUserSyncData(){
		if(user_sync_data!=null){}
		else{
			user_sync_data=FuncionesUserSync.loadUserSyncNode(getMe());
		}
		return user_sync_data;
	}
	public static void setUserSyncData(JsonNode nodo)
	{
		user_sync_data=nodo;
	}
	public static void setUserSyncDataAlerts(JsonNode nodo)
	{
		user_sync_data_alerts=nodo;
	}
	public static void setUserInfoMenuManager(User_Info userinfo)
	{
		user_info=userinfo;
		UtilsLogin.LogNameUser(getMe(),"setuserinfo");
	}
	/**
	 * Hands the establishment to the stepper helper and also caches it in the static field that
	 * getEstblecimiento and onResponse read.
	 */
	public static void setEstablishmentMenuManager(Establishment establishment_local)
	{
		FuncionesNodes.setEstablishmentStepper(establishment_local);
		establishment=establishment_local;
	}
	public void iniDatos()
	{
		iniNodos();
	}

	/**
	 * Builds the menu inside a UI-thread runnable. Because onCreate already runs on the UI thread,
	 * runOnUiThread executes the block at once, before refrescoUserSync is called. With the side
	 * menu it initialises the menu, services, the animation, the first screen and the home.
	 * Without it, it sets up a plain fragment container, services and the first screen.
	 */
	public void finalOnCreateEnPrincipal()
	{
		clase_home=this;
		MenuManager.getMe().runOnUiThread(new Runnable()
		{
			public void run() 
			{
				if(TemplateType.esMenuLateral())
				{
					Clase_Gestion_Menu_Lateral.InicializarMenuLateral();
					iniServicios(0);
					Clase_Gestion_Menu_Lateral.ActivarAnimationMenu();
					ini(0);
					if(TemplateType.esMenuLateral()){
						ini_home();	
					}
				}
				else
				{
					Clase_Gestion_Menu_Lateral.InicializarFragmentSinMenuLateral();
					iniServicios(0);
					ini(0);
				}
				try{
					Funciones_Respoke_Intermedias.GetTokenNoFalse();
				}
				catch(Exception e){}
			}
		});
	}
	
	/**
	 * Sets the static handles and device measures that everything after it reads, opens the shared
	 * preferences and prepares a one-time location fix. When no position is stored, location
	 * starts here; otherwise onStart decides whether to ask again.
	 */
	public void iniDatosEnPrincipal()
	{
		Funciones_aux.setVieneDePasarela(viene_de_pasarela,MenuManager.this);
		me=MenuManager.this;
		clase_home=me;
		Utils.openShared(me,"3");
		HEIGHT_DEVICE=Utils.getHeightDevice(me);
        WIDTH_DEVICE=Utils.getWidthDevice(me);

        userData=Utils.shared_pref_user_preferences;
        // The complex id defaults to 0 when none is stored.
        id_complex_actual = userData.getInt("id_complex_app", 0);
        altura_fila=(int)(HEIGHT_DEVICE*Login.factor5_fila_tablet);
        currentContext = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
        ImManager=new ImageManager();
		// Login.day_session is set to the day of the year at creation.
		Login.day_session = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		LocationUtilsMain.mUpdatesRequestedOneTime = true;
		/*Si no se tiene posición Shared pedimos la posición a google una vez*/
		if(!Funciones_aux.obtener_posicionShared(MenuManager.this))
		{
			LocationUtilsMain.iniGeoLocation(MenuManager.this);
		}
		/*Iniciar el cache memory cache*/
		CacheMemoryCache.initOnlyLimit();
	}
	/**
	 * Leaves through the exit helper with the pasarela flag, the same call CerrarApp makes in the
	 * pasarela case.
	 */
	public static void cambiaComplex(){
		FuncionesExitApp.back_exit_app(MenuManager.getMe(), viene_de_pasarela,true);
	}
	@Override
	public void resultBitmapTab(Bitmap bitmap,int TipoIconTabPosition,int TipoIconTab,int number_globo)
	{
		Logger.debugSR1_Full("CIRCLE","EL TIPO DE ICON DEL CIRCULO ES MENUMANAGER: "+TipoIconTab,"");
		switch (TipoIconTab)
		{
		// Only tab icon type 2 is handled; other types are ignored.
		case 2:ManagerInterno.BimapReturn(bitmap,TipoIconTabPosition,number_globo);break;
		default:break;
		}
	}	
	/**
	 * Assigns me again, requests a position when needed, leaves background mode, and for template
	 * 5 sets the weather alarm (when that module is active) and starts the lobby. If super.onStart
	 * throws, only the template 5 step and the location service step still run.
	 */
	@Override
	public void onStart()
	{
		boolean arrancado=true;
		try
		{
			super.onStart();
			me=MenuManager.this;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Logger.debugSR1_Basic("BUG_BACK_MAP","onStart MenuManager err");
			arrancado=false;
		}
		if(arrancado)
		{
			try
			{
				/*Si no está obtenida la posición, volvemos a pedirla*/
				Logger.debugSR1_Full("posiciones","on start","");
				boolean esparques=false,isUser = false;
				try
				{
					esparques=TemplateType.esParquesTemplate();
				}
				catch(Exception e){}
				try
				{
					// A failing client check leaves isUser false. On a parks template that forces
					// a new position request even when a position is stored.
					isUser=user_info.checkUserIsClientInComplex(getMe());
				}
				catch(Exception e){}
				Logger.debugSR1_Full("posiciones","on start "+esparques+" "+isUser," ");
				Logger.debugSR1_Basic("PARQUES","onstart "+esparques+" "+isUser);
				// The position is requested again unless one is stored and the user is either a
				// client of the complex or the template is not a parks template.
				if(Funciones_aux.obtener_posicionShared(MenuManager.this)&&(isUser||!esparques))
				{
					Logger.debugSR1_Full("posiciones","on start posicion a true ","");
				}
				else
				{
					// The location client is created on demand, then connected; onConnected
					// continues the position request.
					if(LocationUtilsMain.mLocationClient==null)
					{
						LocationUtilsMain.iniGeoLocation(MenuManager.this);
					}
					Logger.debugSR1_Full("posiciones","on start posicion a false ","");
					LocationUtilsMain.mLocationClient.connect();
				}
			}
			catch(Exception e){}
			
			try
			{
				applicationWillEnterForeground();
			}
			catch(Exception e){}
		}
		try{
			/*Iniciar la alarma*/
			Logger.debugSR1_Full("ALARMA_WEATHER","inicio de configuracion","");
			int id_Template = TemplateType.getTemplateEstablishment();
			Logger.debugSR1_Full("ALARMA_WEATHER","id_Template: "+id_Template,"");
			Logger.debugSR1_Full("ALARMA_WEATHER","FuncionesWeather.isActiveModuleWeather(me): "+FuncionesWeather.isActiveModuleWeather(me),"");
			if(id_Template==5&&FuncionesWeather.isActiveModuleWeather(MenuManager.this)){
				FuncionesWeather.establecerAlarma(me);
			}
			if(id_Template==5){
				Gestion_Lobby_Inicio.Inicio(me);
			}
		}
		catch(Exception e){
				Logger.debugSR1_Full("ALARMA_WEATHER","error establecerAlarma","");
		}
		try{
			Logger.debugSR1_Full("LOCATION_SERVICE","antes de llamar ActivateServiceSendInfoLocation","");
			// The location sending service is activated on every start, and its errors are
			// ignored.
			LocationUtils.ActivateServiceSendInfoLocation(MenuManager.this);
		}
		catch(Exception e){}
	}
	/**
	 * Runs once the location client connects. It stores the latest position, asks for a single
	 * update if a one-time fix is pending, and starts periodic updates if they were requested. The
	 * one-time flag is cleared in onLocationChanged, not here.
	 */
	@Override
	public void onConnected(Bundle dataBundle) {
		try{
			Logger.debugSR1_Full("posiciones","conectado","");
			try{
				Funciones_aux.obtener_posicionGoogle(MenuManager.getMe(),Funciones_aux.TIPO_ESCRIBE_A_SHARED);
			}
			catch (Exception e) {}
			if (LocationUtilsMain.mUpdatesRequestedOneTime)
			{
				LocationUtilsMain.updateLocationOneTime(MenuManager.this);
			}
			if (LocationUtilsMain.mUpdatesRequested)
			{
				LocationUtilsMain.startPeriodicUpdates(MenuManager.this);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onDisconnected() {
	}
    /**
     * Request code 9001 sent here comes back to onActivityResult, which only logs whether the
     * resolution succeeded.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        /*
         * Google Play services can resolve some errors it detects.
         * If the error has a resolution, try sending an Intent to
         * start a Google Play services activity that can resolve
         * error.
         */
        if (connectionResult.hasResolution())
        {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        this,
                        9001);
                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */
            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        }
        else
        {
            /*
             * If no resolution is available, display a dialog to the
             * user with the error.
             */
        	LocationUtilsMain.showErrorDialog(connectionResult.getErrorCode(),MenuManager.this);
        }
    }	
	/**
	 * When obtener_posicionGoogle returns true, the fix is checked against the radius, and inside
	 * it on a parks template a parks auto-login is tried. Otherwise the radius result is passed to
	 * funcion_dentro.
	 */
	@Override
	public void onLocationChanged(Location location) {
		Logger.debugSR1_Basic("PARQUES","onLocationChanged ");
		Logger.debugSR1_Full("posiciones","on location changed","");
        if(Funciones_aux.obtener_posicionGoogle(MenuManager.getMe(),Funciones_aux.TIPO_ESCRIBE_A_SHARED))
        {
        	boolean retposicion = Funciones_aux.obtener_posicionRadius(MenuManager.getMe(),location);
        	Logger.debugSR1_Basic("PARQUES","onLocationChanged por 1 "+retposicion);
        	if(retposicion&&TemplateType.esParquesTemplate())
			{
				try
				{
					UtilsLogin.AutoLoginParques();
				}
				catch(Exception e){}
			}
        }
        else
        {
        	boolean retposicion = Funciones_aux.obtener_posicionRadius(MenuManager.getMe(),location);
        	Logger.debugSR1_Basic("PARQUES","onLocationChanged por 2 "+retposicion);
			FuncionesUtils.funcion_dentro(retposicion,MenuManager.this);
        }
        // A one-shot request stops periodic updates after the first fix and clears the flag, so
        // later fixes are not treated as one-shot.
        if (LocationUtilsMain.mUpdatesRequestedOneTime)
        {
            try {
            	if(LocationUtilsMain.mLocationClient.isConnected())
            	{
            		LocationUtilsMain.stopPeriodicUpdates(MenuManager.getMe());
            	}
			} catch (Exception e) {
				e.printStackTrace();
			}
            LocationUtilsMain.mUpdatesRequestedOneTime = false;
        }
	}
    /**
     * Closes the side menu, marks the current context as otro, clears the pending category intent
     * and shows the fragment for posicion.
     */
    public static void CargarDetalleCategoria(View v, int posicion)
    {
    	Clase_Gestion_Menu_Lateral.cierra_menu(v);
    	SharedPreferences.Editor edit = currentContext.edit();
        edit.putString("currentContext", "otro");
        edit.commit();
        intentCategoria=null;
		Almacen_Navegacion.muestraFragmentMenu(posicion,getMe());
    }

    /**
     * Restores the drawer state saved under STATE_MENUDRAWER. The active view id was already read
     * in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle inState) {
    	super.onRestoreInstanceState(inState);
    	Logger.debugSR1_Full("LAYOUT","onRestoreInstanceState onRestoreInstanceState onRestoreInstanceState","");
		if(TemplateType.esMenuLateral())
		{
			Clase_Gestion_Menu_Lateral.mMenuDrawer.onRestoreDrawerState(inState.getParcelable(STATE_MENUDRAWER));	
		}
    }
	/**
	 * Without the side menu nothing beyond the default state is saved, so mActiveViewId then
	 * survives only as a static.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(TemplateType.esMenuLateral())
        {
	        Logger.debugSR1_Full("LAYOUT","onSaveInstanceState onSaveInstanceState onSaveInstanceState","");
	        outState.putParcelable(STATE_MENUDRAWER, Clase_Gestion_Menu_Lateral.mMenuDrawer.onSaveDrawerState());
	        outState.putInt(STATE_ACTIVE_VIEW_ID, mActiveViewId);
        }
    }
	/**
	 * When the drawer is closed, Back is passed to ManagerInterno. Any exception is printed and
	 * Back then does nothing.
	 */
	@Override
    public void onBackPressed() 
    {
    	try
    	{
	    	int drawerState = 0;
			// Drawer states 8 and 4 mean open or opening; Back then only closes the menu instead
			// of navigating.
			if(TemplateType.esMenuLateral())
			{	
		    	try
		    	{
		    		drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
		    		// Menú abierto o abriéndose
		    		if (drawerState == 8 || drawerState == 4) 
			          {
			    		  Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
			              return;
			          }
				}
			    catch(Exception e)
			    {
			      e.printStackTrace();
			    }
			}
	    	ManagerInterno.onBackPressed();	    	
    	}
       	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * Finishes the static instance, so me must be set.
     */
    public static void CerrarActivity()
	{
		me.finish();
	}
	public static void CerrarApp()
	{
		Logger.debugSR1_Full("pasarela","cierra app "+viene_de_pasarela,"");
		if(!viene_de_pasarela){
			pintaCurrentContext("fuera");
			// Outside the pasarela flow the process exits outright after marking the context as
			// "fuera".
			System.exit(0);
		}
		else{
			FuncionesExitApp.back_exit_app(MenuManager.getMe(), viene_de_pasarela,true);
		}
	}
	/**
	 * Dispatches by request code. Play services resolution is only logged, 64206 goes to the
	 * fragments, and 64207 goes to the social helper. The remaining codes cover sharing a captured
	 * photo, geofence retries, and user or lead photos from the camera or gallery. The superclass
	 * call comes first, and its failures are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) 
	{
		Logger.debugSR1_Basic("onActivityResult", "on activity result "+requestCode+" "+resultCode);
		Logger.debugSR1_Basic("FACEBOOK", "onactivityresult on activity result "+requestCode+" "+resultCode);
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) 
		{
	        try
	        {
	        	Logger.debugSR1_Full("PUSH","PLAY_SERVICES_RESOLUTION_REQUEST PLAY_SERVICES_RESOLUTION_REQUEST","");
	        }
	        catch(Exception e){}
	    }
		// This request code is forwarded to every live fragment of the support fragment manager;
		// an empty or null fragment list ends handling here.
		if(requestCode == 64206)
		{
			try
		    {
		        final FragmentManager childFragmentManager = this.getSupportFragmentManager();
		        if ( childFragmentManager != null )
		        {
		            final List<Fragment> nestedFragments = childFragmentManager.getFragments();
		            if ( nestedFragments == null || nestedFragments.size() == 0 )
		            {
		                return;
		            }
		            for (final Fragment childFragment: nestedFragments)
		            {
		                if ( childFragment != null && !childFragment.isDetached() && !childFragment.isRemoving() )
		                {
		                    childFragment.onActivityResult( requestCode, resultCode, data );
		                }
		            }
		        }		        
		    }
			catch(Exception e){}
		}
		// 64207 is handed to the social helper; the else-if chain that follows is skipped for it,
		// but 64206 above falls through into that chain.
		if(requestCode == 64207)
		{
			try
			{
				FuncionesSocial.respuestaActivityResultFacebook(requestCode,resultCode,data);
			}
			catch(Exception e){}
		}
		else if(requestCode == UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            // Uses the URI stored in Gestion_Sensor_Shake and resets its camera state. Offline, a
            // no-connection toast is shown instead of loading and sharing the image.
            if (resultCode == RESULT_OK)
            {
        		//Sacamos el path
        		Gestion_Sensor_Shake.intenta_funcion_camera=0;
        		Uri uriImage = Gestion_Sensor_Shake.uriShaked;
        		Logger.debugSR1_Full("uriImage",uriImage+" ","");	
              if(Funciones_aux.NoHayConexion(this))
              {
            	  FuncionesUtils.createToast(me,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
              }
              else
              {
				ImageManagerPhotoUser ImManagerPhoto = new ImageManagerPhotoUser();
				Logger.debugSR1_Full("uriimage",uriImage+" ","");
				ImManagerPhoto.DownloadFromUriPhone(this,"photo_shaked",uriImage,Login.IM_TIPO19_FOTO_MAPA_WIDTH,Login.IM_TIPO19_FOTO_MAPA_HEIGHT);
				// re is fixed at 1 here, so the shaked photo is always shared.
				int re = 1;
				if(re==0){
					FuncionesUtils.createToast(me, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "Image Size too big");
				}
				else
				{
	            	FuncionesSocial.comparteSocialShaked(getMe(), uriImage,null);
				}
	      	}
        }
     }
      else if (requestCode == 9001)
      {
          switch (resultCode)
          {
          case RESULT_OK :
              Logger.debugSR1_Full("ACTIVITY_RESULT","conectado en activity result","");
          	break;
          default :
              Logger.debugSR1_Full("ACTIVITY_RESULT","desconectado en activity result","");
              break;

          }
      }
      else if (requestCode == 9000)
      {
          // On success, the add or remove request stored in GeofenceManager is run again after its
          // in-progress flag is cleared. Any other result code does nothing.
          switch (resultCode)
          {
	          case RESULT_OK :
	          try
	          {
	            // Restart the process of adding or removing geofences  
	            if (GeofenceUtils.REQUEST_TYPE.ADD == GeofenceManager.mRequestType)
	            {
	            	GeofenceManager.mGeofenceRequester.setInProgressFlag(false);
	            	GeofenceManager.mGeofenceRequester.addGeofences(GeofenceManager.mCurrentGeofences);
	            } 
	            else if (GeofenceUtils.REQUEST_TYPE.REMOVE == GeofenceManager.mRequestType)
	            {
	                GeofenceManager.mGeofenceRemover.setInProgressFlag(false);
	                if (GeofenceUtils.REMOVE_TYPE.INTENT == GeofenceManager.mRemoveType)
	                {
	                	GeofenceManager.mGeofenceRemover.removeGeofencesByIntent(GeofenceManager.mGeofenceRequester.getRequestPendingIntent());
	                } 
	                else
	                {
	                	GeofenceManager.mGeofenceRemover.removeGeofencesById(GeofenceManager.mGeofenceIdsToRemove);
	                }
	            }
	          } 
	          catch (Exception e)
	          {
	        	  e.printStackTrace();
	          }
	          break;
	          default:
	        	  break;
          }
      }
      else if(requestCode==UtilsPhotoUserFb.CAMERA_PIC_REQUEST)
      {
    	  // The value returned by DownloadFromUriPhone goes to pintaYSubeFoto, together with the
    	  // side menu user image and id_photo_actualizar.
    	  if(resultCode==RESULT_OK)
          {
         	if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
         	{
         		ImageManagerPhotoUser ImManagerPhoto = new ImageManagerPhotoUser();
         		// The camera returns a thumbnail bitmap in the "data" extra, which is passed
         		// together with the stored camera URI.
         		Bitmap photo = (Bitmap) data.getExtras().get("data"); 
				int re = ImManagerPhoto.DownloadFromUriPhone(this,"photo_user",AlertDialogPhotoUtils.getUriFotoByCamera(),Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT,photo);
         		UtilsPhotoUserFb.pintaYSubeFoto(Clase_Gestion_Menu_Lateral.getImagenUser(),re,id_photo_actualizar);
         	}
         	else
         	{
         		FuncionesUtils.createToast(me,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
         	}
          }
      }
      else if(requestCode == UtilsPhotoUserFb.SELECT_IMAGE)
      {
    	// The picked URI is kept in Login.selectedImage. The two gallery authorities checked are
    	// rewritten to the single authority in the replacement string before the image is read,
    	// and a null URI is passed on unchanged.
    	if(resultCode == RESULT_OK)
        {
       	if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
       	{
       		Login.selectedImage = data.getData();
			ImageManagerPhotoUser ImManagerPhoto = new ImageManagerPhotoUser();
			if(Login.selectedImage!=null)
			{
				// Normaliza el provider de la galería
				if (Login.selectedImage.toString().startsWith("content://com.android.gallery3d.provider")) 
				{
				   Login.selectedImage = Uri.parse(Login.selectedImage.toString()
						        .replace("com.android.gallery3d", "com.google.android.gallery3d"));
				}
				if (Login.selectedImage.toString().startsWith("content://com.sec.android.gallery3d.provider")) 
				{
				   Login.selectedImage = Uri.parse(Login.selectedImage.toString()
						        .replace("com.sec.android.gallery3d", "com.google.android.gallery3d"));
				}
			}
			int re = ImManagerPhoto.DownloadFromUriPhone(this,"photo_user",Login.selectedImage,Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT);
            UtilsPhotoUserFb.pintaYSubeFoto(Clase_Gestion_Menu_Lateral.getImagenUser(),re,id_photo_actualizar);
       	}
       	else
       	{
       		FuncionesUtils.createToast(me,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
       	}
        }
      }
      else if(requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD)
      {
    	  // Lead photos use the appthumb width and height and go to pintaFotoPick with
    	  // id_photo_actualizar_lead instead of the side menu image.
    	  if(resultCode==RESULT_OK)
          {
         	if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
         	{
         		ImageManagerPhotoUser ImManagerPhoto = new ImageManagerPhotoUser();
         		Bitmap photo = (Bitmap) data.getExtras().get("data"); 
				int re = ImManagerPhoto.DownloadFromUriPhone(this,"photo_lead",AlertDialogPhotoPickUtils.getUriFotoByCamera(),CacheUtils.obtieneAnchoImageApi("appthumb"),CacheUtils.obtieneAltoImageApi("appthumb"),photo);
				AlertDialogPhotoPickUtils.pintaFotoPick(null,re,id_photo_actualizar_lead,0);
         	}
         	else
         	{
         		FuncionesUtils.createToast(me,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
         	}
          }
      }
      else if(requestCode == UtilsPhotoUserFb.SELECT_IMAGE_LEAD)
      {
    	// Same normalisation as the user gallery pick, but the URI stays local instead of being
    	// stored in Login, and the image is sized for appthumb.
    	if(resultCode == RESULT_OK)
        {
       	if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
       	{
       		Uri imagen_seleccionada = data.getData();
			ImageManagerPhotoUser ImManagerPhoto = new ImageManagerPhotoUser();
			if(imagen_seleccionada!=null)
			{
				// Normaliza el provider de la galería
				if (imagen_seleccionada.toString().startsWith("content://com.android.gallery3d.provider")) 
				{
					imagen_seleccionada = Uri.parse(imagen_seleccionada.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
				}
				if (imagen_seleccionada.toString().startsWith("content://com.sec.android.gallery3d.provider")) 
				{
					imagen_seleccionada = Uri.parse(imagen_seleccionada.toString().replace("com.sec.android.gallery3d", "com.google.android.gallery3d"));
				}
			}
			int re = ImManagerPhoto.DownloadFromUriPhone(this,"photo_lead",imagen_seleccionada,CacheUtils.obtieneAnchoImageApi("appthumb"),CacheUtils.obtieneAltoImageApi("appthumb"));
			AlertDialogPhotoPickUtils.pintaFotoPick(null,re,id_photo_actualizar_lead,0);
       	}
       	else
       	{
       		FuncionesUtils.createToast(me,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
       	}
        }
      }
	}
	/**
	 * Example: turning to portrait on view 98 shows the bar, and landscape on view 98 hides it. On
	 * view 62 the bar is shown in any orientation when the template is not vertical, and hidden
	 * when it is.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		Logger.debugSR1_Full("LAYOUT","onConfigurationChanged onConfigurationChanged","");
		// Views 62 and 98 show or hide the top bar depending on orientation and on whether the
		// template is vertical.
		if(ManagerInterno.getCurrentView()==62||ManagerInterno.getCurrentView()==98){
		if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT&&ManagerInterno.getCurrentView()==98){
			Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
		}
		else{
			boolean is_orientation_portrait=TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment());
			if(!is_orientation_portrait&&ManagerInterno.getCurrentView()==62){
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
			}
			else{
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
			}
		}
		}
		super.onConfigurationChanged(newConfig);
    }
	/**
	 * Entry point for responses to the NetworkInterface calls; whoIsCalling selects the handler.
	 * The user sync (4) and hotel sync (1) answers are parsed on new threads that also change the
	 * marker list and the in-flight flags.
	 */
	@Override
    public void onResponse(final int success, String content_aux, final int whoIsCalling){
		if(whoIsCalling==4)
		{
			Logger.debugSR1_Full("LOGTAG","ONRESPONSE****************************: "+whoIsCalling+" "+success+" :"+content_aux,"");
		}
		if(whoIsCalling==1)
		{
			Logger.debugSR1_Full("LOGTAG","ONRESPONSE****************************: "+whoIsCalling+" "+success+" :"+content_aux,"");
		}
		final Context context=me;
		final String content;
		// Server payloads can arrive with a literal "null" appended; only a trailing
		// four-character "null" is stripped, so "abcnull" becomes "abc" while a bare "null"
		// (length 4, not greater than 4) is passed through unchanged.
		if(content_aux!=null&&content_aux.length()>4&&(content_aux.substring(content_aux.length()-4,content_aux.length())).equals("null"))
		{ 
			content=content_aux.substring(0,content_aux.length()-4);
		}
		else
		{
			content=content_aux;
		}
		// Reads the complex id from the static establishment before any branch, falling back to
		// id_complex_actual when the establishment is not loaded.
		final int id_complex=MenuManager.establishment!=null?MenuManager.establishment.getid_Establishment():id_complex_actual;
		// Any non-zero success code is treated as a failed call: only the in-flight flag and
		// pending-thread marker for user sync (4) or hotel sync (1) are released, and no other
		// caller code is handled on failure.
		if(success!=0){
			if(whoIsCalling==4){
				en_llamada_user_sync=false;
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
			}
			else if(whoIsCalling==1){
				en_llamada_establishments_sync=false;
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
			}
		}
		else if(whoIsCalling==66){
			// A returned photo id of 0 counts as no photo. Any other id is passed to the leads
			// screen.
			int id_photo=Funciones_Utilidades.ObtenerIdUploadedPhoto(context, content);
			Logger.debugSR1_Basic("ONRESPONSE","idphoto "+id_photo);
			if(id_photo!=0){
				try{
					FragmentLeads.setPhotoParams(id_photo);
				}
				catch(Exception e){}
			}
		}
		else if(whoIsCalling==7){
			// Parses the response as auxiliary user info and copies only its photo into the
			// current user_info, with the modifying flag set around the change. The stored user
			// node is then rewritten and loaded again, which replaces user_info.
			FuncionesNodes.getUserInfoNodeAuxiliar(getMe(), content);
			User_Info user_info_photo_recibido = Funciones_Utilidades.Obtener_Info_User_Param(getMe(), Funciones_Utilidades.node_login_auxiliar);
			int photo=user_info_photo_recibido.getphoto();
			user_info.setModificandoUserInfo(true);
			user_info.setphoto(photo);
			user_info.setModificandoUserInfo(false);
			String userinfoStr=MenuManager.user_info.getjson_user_original();
			Test.pintaUserInfo(MenuManager.user_info,getMe());
			FuncionesNodes.saveSharedUnique(getMe(),"user_node_shared", userinfoStr);
			setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(getMe()));
		}
		else if(whoIsCalling==4)
		{
			// Beacon scanning is stopped while the sync response is processed and is restarted
			// only once every pending sync thread has finished.
			Funciones_Beacons.StopAllBeaconsScanner();
			// Parsing the sync response runs off the UI thread; the flag reset and marker removal
			// still happen even when getSuccess is false, so a failed payload does not block later
			// refreshes.
			Thread loginThread=new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						if(UtilsLoginAndUpdate.getSuccess(content))
						{
							// The flag returned by respuestaUserSync decides whether the side menu
							// is told to update.
							boolean flagupdatemenu=UtilsLoginAndUpdate.respuestaUserSync(context,content,id_complex,1,false,false);
							if(TemplateType.esMenuLateral())
							{
								Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
							}
							if(TemplateType.esMenuLateral())
							{
								UtilsRefresco.refrescoMeetmeOnResponse(content,context,false);
								UtilsRefresco.refrescaTextosSchedule(false,content);
								UtilsRefresco.refrescaTextosRequests(true);
							}
						}
						MenuManager.en_llamada_user_sync=false;
						try
						{
							Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
							/*Sólo cuando no quedan hilos pendientes*/
							if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()!=0)
							{
								return;
							}
							Funciones_Beacons.StartBeaconsScanner(MenuManager.me);
							if(TemplateType.esMenuLateral())
							{
								Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
							}
							else if(TemplateType.getTemplateEstablishment()==5)
							{
								try
								{
									Gestion_View_Lobby.StopSpinnerUpdate();
								}
								catch(Exception e){}
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
							return;
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						MenuManager.en_llamada_user_sync=false;
						Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
						return;
					}
					try
					{
						// Reached only when neither try above returned, which means this response
						// removed the last pending marker. The two last-update values are then
						// passed to the chat check.
						long lastupdatestablishmentsync=FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context);
						long lastupdateusersync=FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,context);
						Funciones_Respoke_Intermedias.Check_Message_Action_Chat(lastupdatestablishmentsync,lastupdateusersync);
					}
					catch(Exception e){}
				}
			};
			loginThread.start();
		}
		else if(whoIsCalling==1)
		{
			Funciones_Beacons.StopAllBeaconsScanner();
			Thread loginThread=new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						if(UtilsLoginAndUpdate.getSuccess(content))
						{
							UtilsLoginAndUpdate.respuestaGetComplex(context,content,id_complex,1);
							UpdateData.UpdateInfo(content,context,true);
							UtilsLoginAndUpdate.checkeaModificaServicios();
						}
						MenuManager.en_llamada_establishments_sync=false;
						TemplateType.getTemplateEstablishment();
						try
						{
							Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
							/*Sólo cuando no quedan hilos pendientes*/
							if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()!=0)
							{
								return;
							}
							Funciones_Beacons.StartBeaconsScanner(MenuManager.me);
							if(TemplateType.esMenuLateral())
							{
								Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
							}
							else if(TemplateType.getTemplateEstablishment()==5)
							{
								try
								{
									Gestion_View_Lobby.StopSpinnerUpdate();
								}
								catch(Exception e){}
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
							return;
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						return;
					}
					try
					{
						long lastupdatestablishmentsync=FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context);
						long lastupdateusersync=FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,context);
						Funciones_Respoke_Intermedias.Check_Message_Action_Chat(lastupdatestablishmentsync,lastupdateusersync);
					}
					catch(Exception e){}
				}
			};
			loginThread.start();
		}
		else if(whoIsCalling==30)
		{
			if(!UtilsLoginAndUpdate.getSuccess(content))
			{
				// The thumbnails marker is removed whether or not the call succeeded, so login
				// waiting on it is not blocked.
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}
			else
			{
				UtilsImagesBBDD.insertImagesNormal(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}
		}
		else if(whoIsCalling==31)
		{
			// Template images follow the same pattern as thumbnails: they are stored on success,
			// and the HILO_TEMPLATES marker is removed in either case.
			if(!UtilsLoginAndUpdate.getSuccess(content))
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}
			else
			{
				UtilsImagesBBDD.insertImagesTemplate(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}
		}
		else if(whoIsCalling==29) //En este caso Overlays
		{
			if(!UtilsLoginAndUpdate.getSuccess(content))
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else
			{
				UtilsImagesBBDD.insertImagesOne(content,context);	
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
		}
		else if(whoIsCalling==55)
		{
			// Profile edit answers are handled only on success, after which the side menu updates
			// at once. Exceptions are ignored.
			try
			{
				if(UtilsLoginAndUpdate.getSuccess(content))
				{
					FuncionesMyProfile.GestionRespuestaLoginEdit(context,success,content,whoIsCalling);
					if(TemplateType.esMenuLateral())
					{
						Clase_Gestion_Menu_Lateral.actualizaMenuLateralNow();	
					}
				}
			}
			catch(Exception e){}			
		}
		else if(whoIsCalling==23)
		{
			// New chat messages update the unread count and may bring up a redirect popup built
			// from the same payload.
			if(Utils.checkStr(content)&&FuncionesMeetme.checkNewMessagesChatById(content,"",context,true,me)){
				boolean ret_bool=FuncionesMeetme.updateChatsToSharedReceivedWithoudIdChat(content,context);
				FuncionesMeetme.refreshNumChatsNoLeidos(MenuManager.getMe());
				UtilsRefresco.refrescaTextosMeetme(false);
				Logger.debugSR1_Basic("MEETME","response menumanager messages: "+ret_bool);
				ObjectMapper mapper2 = new ObjectMapper();
				JsonNode nodeupdate;
				try {
					nodeupdate = mapper2.readTree(content);
					UtilsRefresco.sacaPopupChatRedireccion(nodeupdate, context, "chats",0);
				} catch (JsonProcessingException e1) {
					
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
			}
		}
		else if(whoIsCalling==73)
		{
			// Passed straight to the session helper together with the raw success code.
			Funciones_Respoke_Intermedias.WebServices_Gestion_Respoke(success,content,whoIsCalling);
		}
		else if(whoIsCalling==76)
		{
			// The staff answer is also passed to the session helper without changes.
			Funciones_Respoke_Intermedias.WebServices_GestionAllStaff(context, content, whoIsCalling, success);
		}
	}
	/**
	 * Undoes applicationdidenterbackground only once per background trip, guarded by
	 * isAppWentToBg.
	 */
	private void applicationWillEnterForeground() {
        if(isAppWentToBg) 
        {
            isAppWentToBg=false;
            Logger.debugSR1_Full("PUSH", "APP NO ESTA EN BACKGROUND","");
            try
            {
            	Funciones_Respoke_Intermedias.back_background_mode();
            }
            catch(Exception e){}
            register_Networks(true);
        }
    }
	
	/**
	 * Called from onStop. It sets isAppWentToBg, which applicationWillEnterForeground checks,
	 * stores the background flag that getGoToBackground reads, disconnects the session and
	 * unregisters the network receiver.
	 */
	public void applicationdidenterbackground()
	{
		Logger.debugSR1_Full("PUSH", "applicationdidenterbackground____isWindowFocused: "+isWindowFocused,"");
		Logger.debugSR1_Full("PUSH", "applicationdidenterbackground_____isAppWentToBg: "+isAppWentToBg,"");
		isAppWentToBg=true;
		try
		{		
			FuncionesExitApp.setFlagBackground(getMe(),"FLAG_BACKGROUND_APP_YES");
			Logger.debugSR1_Full("NotificationsMenu","set in background metio flag true en shared","");
			Logger.debugSR1_Full("EVENT","map ","");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		Logger.debugSR1_Full("NotificationsMenu","set in background "+isAppWentToBg,"");
		// Marks that both user and hotel data must be refreshed on the next resume.
		FuncionesExitApp.setFlagRefrescoHotelUser(MenuManager.this, "FLAG_REFRESCO_USER_AND_HOTEL_YES");
		try
		{
			Funciones_Respoke_Intermedias.disconnectBackground();
		}
		catch(Exception e){}
		register_Networks(false);
		Logger.debugSR1_Full("PUSH", "APP ESTA EN BACKGROUND","");
	}
	
	/**
	 * Creates the receiver on first use. true registers it for connectivity changes, and false
	 * removes it.
	 */
	public void register_Networks(boolean register)
	{
		if(networkChangeReceiver==null)
		{
			networkChangeReceiver = new NetworkChangeReceiver();
		}
	    if(register)
	    {
	    	// Unregistering first makes the call idempotent, so repeated register calls from
	    	// onCreate and onStart never register the receiver twice.
	    	try
	    	{
	    		unregisterReceiver(networkChangeReceiver);
	    	}
	    	catch(Exception e){}
	    	registerReceiver(networkChangeReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
	    }
	    else
	    {
	    	// Not guarded: calling with false when the receiver is not registered throws
	    	// IllegalArgumentException.
	    	unregisterReceiver(networkChangeReceiver);
	    }
	}
	
	/**
	 * Reads the background flag from preferences, so any Context is enough and the activity
	 * instance is not needed.
	 */
	public static boolean getGoToBackground(Context context)
	{
		Logger.debugSR1_Full("PUSH", "getGoToBackground: "+FuncionesExitApp.getFlagBackground(context).equals("FLAG_BACKGROUND_APP_YES"),"");
		return FuncionesExitApp.getFlagBackground(context).equals("FLAG_BACKGROUND_APP_YES");
	}
	
	boolean popup_exit_visible=false;
	
    String str_fromserver_fb_published="";
    /**
     * Stops and disconnects the location client and then treats the stop as going to background.
     * The background step has its own try, so it runs even when the location teardown fails.
     */
    @Override
    public void onStop()
    {
    	super.onStop();    
        Logger.debugSR1_Full("PUSH", "ESTADO    onStop onStop onStop onStop :","");
        // Marks this activity as no longer current so push handling that reads "currentContext"
        // treats it as not in front.
        SharedPreferences.Editor edit = currentContext.edit();
		edit.putString("currentContext", "no_menu_manager");
		edit.commit();
    	try
    	{
    		if(LocationUtilsMain.mLocationClient.isConnected())
        	{
        		LocationUtilsMain.stopPeriodicUpdates(MenuManager.getMe());
        	}
            LocationUtilsMain.mLocationClient.disconnect();            
    	}
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        try
        {
        	applicationdidenterbackground();
        }
        catch(Exception e){}
	}
		
	boolean ACTIVAR_ALERTA_PUSH=true;
	
	/**
	 * Waits off the UI thread; onPostExecute runs on the UI thread, where the indicator change and
	 * the scroll check are done.
	 */
	private class LongTimeConsumingOperationActualizandoPopup extends AsyncTask<String, Void, Boolean> {
		int time;
		public LongTimeConsumingOperationActualizandoPopup(int time_aux){
			this.time=time_aux;
		}
		@Override
		protected Boolean doInBackground(String... arg0) 
		{
			try 
			{
				// Waits the given milliseconds off the UI thread before the update indicator is
				// reset in onPostExecute.
				Thread.sleep(time);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			return true;
		}
		
        /**
         * Same scroll check as resumeMenuManager: the menu moves back to the first position only
         * when it is scrolled less than one row.
         */
        @Override
        protected void onPostExecute(Boolean success) 
        {
        	if(TemplateType.esMenuLateral())
        	{
        		Clase_Gestion_Menu_Lateral.cambia_updating(0,3);
        		if(Clase_Gestion_Menu_Lateral.msv.getScrollY()<altura_fila)
				{
					Logger.debugSR1_Full("intenta","moverposicion circulo","");
					Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition3();
				}
        	}
        }
	}
	/**
	 * Stores the focus state in preferences and in isWindowFocused so background checks can read
	 * it.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if(hasFocus)
		{
			FuncionesExitApp.setFlagBackgroundFocus(getMe(), "FLAG_BACKGROUND_APP_FOCUS_YES");
		}
		else
		{
			FuncionesExitApp.setFlagBackgroundFocus(getMe(), "");
		}
		Logger.debugSR1_Full("PUSH", "onWindowFocusChanged________isWindowFocused: "+isAppWentToBg+" hasFocus: "+hasFocus+" isBackPresseD: "+isBackPressed,"");		
		isWindowFocused = hasFocus;
    	// Focus lost because of Back is not counted as leaving the window; the flag is consumed
    	// here.
    	if (isBackPressed && !hasFocus) 
    	{
    		Logger.debugSR1_Full("PUSH", "onWindowFocusChanged________isBackPressed && !hasFocus","");
    		isBackPressed = false;
    		isWindowFocused = true;
    	}    	
    	super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * Static, so they outlast any one instance. isAppWentToBg is set on stop and cleared on the
	 * next start; isWindowFocused and isBackPressed are kept in onWindowFocusChanged.
	 */
	public static boolean isAppWentToBg = false;
	public static boolean isWindowFocused = false;
	public static boolean isBackPressed = false;
	
	public void logsalerts()
	{
		
	}
	/**
	 * Only caller 59 is handled: the success code, content and both positions are passed to the
	 * show handler. Other callers are ignored.
	 */
	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling,int pos_array,int pos_data) 
	{
		if(whoIsCalling==59)
		{
			FuncionesThemeParkShows.Gestion_respuesta_server_popup(success,content,pos_array,pos_data);			
		}
	}
	/**
	 * Called once the beacon service is bound to this consumer. The setup is handed to
	 * Funciones_Beacons with the static instance.
	 */
	@Override
	public void onBeaconServiceConnect() {
		Logger.debugSR1_Full("BEACONS","onBeaconServiceConnect onBeaconServiceConnect",""); 
		Funciones_Beacons.Gestion_Beacons_Service(me);
	}
    
    /**
     * Only request code 1 is handled. A grant restarts bluetooth handling. A denial or a cancelled
     * request shows a dialog with a localised title and text and an OK button.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
    		String permissions[], int[] grantResults) {
    	switch (requestCode) {
    	case 1: {
    		// If request is cancelled, the result arrays are empty.
    		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    			Log.d("BEACONS", "coarse location permission granted");
    			try
    			{
    				// Bluetooth handling is stopped and restarted so it runs with the permission
    				// just granted.
    				Funciones_Beacons.stopAtiveBluetooth();
    			}
    			catch(Exception e){}		
    			Log.d("BEACONS", "onRequestPermissionsResult startAtiveBluetooth");
    			try
    			{
    				Funciones_Beacons.startAtiveBluetooth();
    			}
    			catch(Exception e){}
    		} else {
    			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    			builder.setTitle(Funciones_Utilidades.Obtener_String_Key(MenuManager.this,"BEACONS_FUNCTION_LIMITED_TITLE"));
    			builder.setMessage(Funciones_Utilidades.Obtener_String_Key(MenuManager.this,"BEACONS_FUNCTION_LIMITED_DESCRIPTION"));
    			builder.setPositiveButton(android.R.string.ok, null);
    			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

    				@Override
    				public void onDismiss(DialogInterface dialog) {
    				}

    			});
    			builder.show();
    		}
    		break;
    	}
    	default:
    		break;
    	}
    }
}
