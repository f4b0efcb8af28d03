/*
 * Handles incoming push intents for the app. Redirigir clears a set of static flags and ids, runs
 * the comprueba_* classifiers over the intent's extras to set them, and uses the result to post,
 * suppress or replace a status-bar notification and to choose the NotificationsMenu extras its tap
 * intent carries. The static fields hold the state of one call and are overwritten by the next, so
 * handling is meant to run one intent at a time. After posting, actualizaSharedAndRefresh notifies
 * the registered Interface_Push listener, writes a refresh marker to SharedPreferences and may
 * start NotificationsMenu. Small helpers store the notification-display preference and the refresh
 * markers in multi-process SharedPreferences.
 */
package smart.norbetia.push;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import smart.norbetia.Login;
import smart.norbetia.almacendatos.Log_SR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.Funciones_Respoke_Intermedias;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.tools.Funciones_aux;

/**
 * Declares only static fields. All routing state lives in them, and every call to Redirigir resets
 * them before it classifies a new push.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Gestion_Push {
	private static final String logTag = "IntentReceiver";
	private static final String PREFERENCIES_NOTIFICATIONS = "notifications";	
	/**
	 * Context of the push being handled. Redirigir sets it, and actualizaSharedAndRefresh reads it
	 * to reach the activity manager and start NotificationsMenu, so that method depends on
	 * Redirigir having run first.
	 */
	static Context cont;
	/**
	 * Listener that actualizaSharedAndRefresh gives the notification id and extras. It may stay
	 * null, in which case the call is skipped.
	 */
	static Interface_Push interface_Push;
	/**
	 * True when logPushExtras finds the value "0" on the push's first extra. In tap routing it is
	 * checked after the premium case.
	 */
	static boolean flag_sport = false;
	/**
	 * These flags are set by the comprueba_* methods. Each method that recognises a specialised
	 * push also clears flag_alerta_normal, so the general-alert flag survives only when none of
	 * them matched.
	 */
	static boolean flag_reserva_ondemand = false;
	static boolean flag_order_ondemand = false;
	static boolean flag_request_normal = false;
	static boolean flag_alerta_normal = false;
	static boolean creo_alerta = false;
	static boolean flag_concierge_service = false;
	static boolean flag_concierge_reserva = false;
	static boolean flag_chat_normal = false;
	
	/**
	 * Set by comprueba_chat_norman for moduleId 63. Such pushes are handed to
	 * Funciones_Respoke_Intermedias instead of being posted here.
	 */
	static boolean flag_chat_norman = false;
	
	/**
	 * Set by comprueba_pushInvisible when content-available is "1". While it is true, Redirigir
	 * posts nothing.
	 */
	static boolean flag_push_invisible = false;
	
	/**
	 * True when isErrorGoogle sees CMD set to RST_FULL. Redirigir then skips classification and
	 * the notification entirely.
	 */
	static boolean flag_error_google = false;
	
	static String str_new_alert = "";
	static String id_complex_alert = "0";
	
	static boolean flag_premium_service = false;
	static String id_service_premium = "";
	/**
	 * Written from the type_push extra by comprueba_premium and comprueba_anarquicas. Redirigir
	 * only logs it.
	 */
	static String tipo_push = "";
	/**
	 * These ids are copied from the push extras and passed to UtilsRedirecciones.marcaRedireccion.
	 * bookingIdOnDemand, orderIdOnDemand, id_request_recibido and id_service_premium are assigned
	 * straight from Bundle.getString, so they can end up null. The other ids are only overwritten
	 * with non-null values.
	 */
	static String id_alerta_recibida = "";
	static String moduleId_recibido = "";
	static String id_chat_recibido = "";
	static String bookingIdOnDemand = "";
	static String orderIdOnDemand="";
	static String id_request_recibido="";
	static String establishmentId_recibido="";
	static String mensaje_empleado_premium="";
	
	static String activity=null;
	
	public static String getActivity() {
		return activity;
	}
	public static void setActivity(String name_activity) {
		 activity = name_activity;
	}
	public static void setListenerPush(Interface_Push _interface_Push) {
		interface_Push = _interface_Push;
	}
	/**
	 * Stores the application's visible label, read through the package manager, under key
	 * int_notification_logo in the "user" preferences. commit() writes synchronously.
	 */
	public static void SaveIconId(Context context, int recurso) {
		SharedPreferences settingsIcon = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = settingsIcon.edit();
		String Name = context.getApplicationInfo().
			    loadLabel(context.getPackageManager()).toString();
		edit.putString("int_notification_logo", Name);    
	    edit.commit();
	}
	
	/**
	 * Persists the user's choice in a preference file and key that are both named "notifications".
	 * Redirigir checks it through getShowNotifications before doing any notification work.
	 */
	public static void setShowNotifications(Context context,
			boolean showNotifications) {
		SharedPreferences preferences = context.getApplicationContext()
				.getSharedPreferences(PREFERENCIES_NOTIFICATIONS,
						Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(PREFERENCIES_NOTIFICATIONS, showNotifications);
		editor.commit();
	}

	/**
	 * Returns true when the value was never written, so notifications are on by default.
	 */
	public static boolean getShowNotifications(Context context) {
		return context.getApplicationContext()
				.getSharedPreferences(PREFERENCIES_NOTIFICATIONS,
						Context.MODE_MULTI_PROCESS)
				.getBoolean(PREFERENCIES_NOTIFICATIONS, true);
	}

	/**
	 * Entry point for a received push intent. recurso_icon becomes the small icon and name_app the
	 * title, with fallbacks below. class_app_launcher is the activity name compared with the top
	 * activity to detect the external-app case. Any exception thrown inside is caught at the end
	 * and printed, so a malformed push ends handling without propagating to the caller.
	 */
	public static void Redirigir(Intent intent,
			Context context,int recurso_icon, String name_app, String class_app_launcher, Bitmap bitmap_icon) {
		try {
			Bundle incoming = intent.getExtras();
			 
			// Precondition: the intent carries extras, because keySet() is read here without a
			// null check. Every extra is logged before anything else.
			Set<String> keys = incoming.keySet();
			Iterator<String> keysit = keys.iterator();
		 
			while (keysit.hasNext()) {
			        String key = keysit.next();
			        Logger.debugSR1_Basic("EXTRAS PUSH",String.format("%s => %s", key, incoming.get(key).toString())); 
			}
		
			 // Clears every flag and id left from the previous push. These static fields otherwise
			 // keep their last values and would steer the routing of this one.
			 flag_sport = false;
			 flag_reserva_ondemand = false;
			 flag_order_ondemand = false;
			 flag_request_normal = false;
			 flag_alerta_normal = false;
			 creo_alerta = false;
			 flag_concierge_service = false;	
			 flag_concierge_reserva = false;
			 flag_chat_normal = false;
			 flag_push_invisible = false;
			 
			  str_new_alert="";	
			  id_complex_alert="0";	
			  flag_premium_service = false;
			  flag_error_google = false;
			  flag_chat_norman = false;
				 id_service_premium = "";
				 tipo_push  = "";
				 id_alerta_recibida = "";
				 id_request_recibido = "";
				 moduleId_recibido = "";
				 id_chat_recibido = "";
				 bookingIdOnDemand = "";
				 orderIdOnDemand="";
				 establishmentId_recibido="";
				 cont=null;
				 mensaje_empleado_premium="";
			 
			
			Bundle extras = intent.getExtras();
			
			Logger.debugSR1_Full("PUSH", "---------------ONRECEIVE NEW---------------","");
			Logger.debugSR1_Full("PUSH", "intent.toString(): "+intent.toString(),"");
			Logger.debugSR1_Full("PUSH", "extras.toString(): "+extras.toString(),"");
			Logger.debugSR1_Full("PUSH", "NAME APP: "+name_app,"");
			int SDK_INT = android.os.Build.VERSION.SDK_INT;
			 
			// Above API 8 (FROYO), replaces the calling thread's StrictMode policy with one that
			// permits everything. Disk or network work done later on this thread then raises no
			// StrictMode penalty.
			if (SDK_INT>Build.VERSION_CODES.FROYO) 
			{
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			} 
			
			id_chat_recibido = "";
			// Must be set before actualizaSharedAndRefresh runs, because that method uses cont
			// rather than its own context argument for the activity manager and startActivity.
			cont = context;
			
			String action = intent.getAction();
			Logger.debugSR1_Full("PUSH", "action: "+action,"");
			
			// Screen state stored by other code, defaulting to "otro" when absent. Here it is only
			// logged; actualizaSharedAndRefresh reads it again to decide how to refresh.
			SharedPreferences currentContext = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
			String current_context = currentContext.getString("currentContext", "otro");
			
			Logger.debugSR1_Full("PUSH", "current_context: "+current_context,"");
			
			NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			// Only RECEIVE intents are handled. REGISTRATION is logged, and any other action does
			// nothing.
			if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {

				// The id comes from the notification-id extra when present. When it is 0, the
				// numeric alertId is used instead: alertId "1234" gives id 1234, while a missing
				// or non-numeric alertId leaves 0 and the exception is ignored. This id both posts
				// and cancels notifications below.
				int id = intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, 0);
				
				if(id==0){
					try{
						id = Integer.valueOf(intent.getExtras().getString("alertId"));
					}catch(Exception e){
						
					}
				}
				
			
				Logger.debugSR1_Full("PUSH", "EXTRA_NOTIFICATION_ID: "+id,"");
				
				
				// Second reset of the routing flags just before classification. id_service_premium
				// starts at "0" here rather than "", and comprueba_premium overwrites it when the
				// push has extras.
				flag_sport = false;
				flag_reserva_ondemand = false;
				flag_order_ondemand = false;
				flag_request_normal = false;
				flag_premium_service = false;
				flag_concierge_service = false;
				flag_alerta_normal = false; 
				flag_chat_norman = false; 
				creo_alerta = false;
				
				id_service_premium = "0";
				
				Log.i("por logpush", "extras");
				
				// logPushExtras decides flag_sport before the comprueba_* calls, and none of those
				// calls clear it.
				flag_sport = logPushExtras(intent);
				
				mensaje_empleado_premium="";
				// A CMD=RST_FULL push stops here: nothing is classified, posted or refreshed.
				flag_error_google = isErrorGoogle(intent);
				if(flag_error_google){
					Logger.debugSR1_Full("ERROR_GOOGLE", "flag_error_google: "+flag_error_google,"");
				}	
				else
				{
					// Each classifier runs in its own try, so one that fails on a missing key
					// doesn't stop the rest. Order matters: comprueba_alertas sets
					// flag_alerta_normal whenever alert text exists, and every later classifier
					// that recognises its own kind clears it again.
					try{
						getEstablishmentId(intent.getExtras(),intent);
					}catch(Exception e){
						
					}
					
					try{
						comprueba_alertas(intent.getExtras(),intent);
					}catch(Exception e){
						
					}
					
					try{
						comprueba_ondemand(intent.getExtras());
					}catch(Exception e){
						
					}
					try{
						comprueba_order_ondemand(intent.getExtras());
					}catch(Exception e){
						
					}
					try{
						comprueba_request(intent.getExtras());
					}catch(Exception e){
						
					}
					
					try{
						comprueba_premium(intent.getExtras(),intent);
					}catch(Exception e){
						
					}
					
					try{
						comprueba_concierge(intent.getExtras());
					}catch(Exception e){
						
					}	
					
					try{
						comprueba_chat(intent.getExtras());
					}catch(Exception e){
						
					}	
					
					try{
						comprueba_chat_norman(intent.getExtras(),intent);
					}catch(Exception e){
						
					}	
					
					try{
						comprueba_concierge_reserva(intent.getExtras());
					}catch(Exception e){
						
					}
					
					try{
						comprueba_pushInvisible(intent.getExtras());
					}catch(Exception e){
						
					}
										
					// When the user has turned notifications off, the push is classified but
					// nothing is posted, cancelled or refreshed.
					if (getShowNotifications(context)) {
						
						if(flag_push_invisible){
							Logger.debugSR1_Full("PUSH", "flag_push_invisible: "+flag_push_invisible+" cerramos el gestion_push","");
						}else{
							// A concierge booking push (service_type "6") marks the schedule for
							// refresh and updates the home screen text, independently of the
							// notification. A failure of that update is ignored.
							if(flag_concierge_reserva){
								pintaActualizaShared("yes", context, "actualizaSchedule");
								try{
									UtilsRefresco.actualizaTextoSchedule(MenuManager.clase_home);	
								}catch(Exception e){
									
								}
							}
								
							
							Logger.debugSR1_Full("PUSH", "es order: "+flag_order_ondemand,"");
							Logger.debugSR1_Full("PUSH", "es request: "+flag_request_normal,"");
							Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: "+flag_reserva_ondemand,"");
							Logger.debugSR1_Full("PUSH", "flag_premium_service: "+flag_premium_service,"");
							Logger.debugSR1_Full("PUSH", "flag_alerta_normal: "+flag_alerta_normal,"");
							Logger.debugSR1_Full("PUSH", "flag_concierge_service: "+flag_concierge_service,"");
							Logger.debugSR1_Full("PUSH", "flag_push_invisible: "+flag_push_invisible,"");
							Logger.debugSR1_Full("PUSH", "flag_chat_norman: "+flag_chat_norman,"");
							
							
							Logger.debugSR1_Full("PUSH", "Received push notification. Alert: "
									+ intent.getStringExtra(PushManager.EXTRA_ALERT)  +   ". NotificationID=" + id+" 1:"+intent.getExtras().toString(),"");
							
							
							// Only logs; no alert fetching happens in this branch.
							if(flag_alerta_normal && !Funciones_aux.NoHayConexion(cont)){
								
								Logger.debugSR1_Full("PUSH", "obtiene alertas hay connection","");
								
								Logger.debugSR1_Full("PUSH", "Funcion en segundo plano flag_alerta_normal","");
							}
							
							
							Logger.debugSR1_Full("PUSH", "actividad actual: "+current_context,"");
							
							
							
							// View number and chat id saved by ManagerInterno. The view is
							// compared below with 80 for the chat case and with 69 when deciding
							// whether to refresh.
							int currentView = ManagerInterno.getCurrentViewShared(context);
							
						
							//devuelve el id actual del chat en meetme, solo se activa si esta en view "Chat"
							String currentIdChat = ManagerInterno.getCurrentIdChatShared(context);
							
							//comprobamos solo si es chat para ver si estamos en activity meetme y con el mismo idchat. si estamos dentro del fragment chat que sea el mismo id
							Logger.debugSR1_Full("PUSH", "comprueba chat: "+flag_chat_normal+" _ "+currentView+"=80 , "+id_chat_recibido+" "+currentIdChat,"");
							Logger.debugSR1_Full("PUSH", "MenuManager.getMe(): "+MenuManager.getMe(),"");
							
							
							// Top activity name, compared with the launcher class. When
							// Utils.isStayFree is true, a fixed class name replaces the caller's
							// launcher class before the comparison.
							String topActivityName1 = Utils.getTopActivity(context);
							
							if(Utils.isStayFree(context)){
								class_app_launcher = "es.obnotix.stay_free.Activity_Principal";
							}
							
							Logger.debugSR1_Full("PUSH", "class_app_launcher:"+class_app_launcher+" actual:"+topActivityName1,"");
							boolean is_external_app=false;
							// When the foreground activity is the launcher class passed in, the
							// push is treated like one for another establishment: it is routed to
							// the otrocomplex target and titled differently.
							if(topActivityName1.equals(class_app_launcher)){
								is_external_app=true;
								Logger.debugSR1_Full("PUSH", "ESTAMOS EN EL CASO DE LA CLASE PRINCIPAL DE LA APP","");
							} 
							
							//si es flag_push_invisible no se metera por aki, sino por funcionPushInvisible
							if(flag_push_invisible){
								
								funcionPushInvisible();
								
								
							}else{
								//chat abierto con el mismo id en primer plano: no se muestra la notificacion
								if(!flag_sport && !flag_reserva_ondemand && !flag_order_ondemand 
										&& !flag_request_normal && !flag_premium_service && flag_chat_normal && 
										!flag_concierge_service && currentView==80 && 
										id_chat_recibido.equals(currentIdChat) && !FuncionesExitApp.getAppBackground(context) && (topActivityName1.equals("smart.norbetia.fragments.MenuManager") || topActivityName1.equals("smart.norbetia.fragments.NotificationsMenu") ) )
								{
									
									// Reached when every condition holds: the push is a plain chat
									// with no other kind flagged, ManagerInterno reports view 80
									// with the same chat id, the app is not in the background, and
									// MenuManager or NotificationsMenu is on top. The notification
									// with this id is then cancelled instead of posted, and no
									// refresh follows.
									Logger.debugSR1_Full("PUSH", "MEETME comprueba chat: se mete por chat","");
									
									Logger.debugSR1_Full("PUSH", "recibio chat, pero estaba en fragm chat con id: "+id_chat_recibido,"");
									
									id_chat_recibido = "";
									mNM.cancel(id);
									
								} 
								else 
								{
									Logger.debugSR1_Full("PUSH", "MEETME comprueba chat: no se mete por chat","");					
									// Name of the establishment the push belongs to. If the lookup
									// throws, the error is logged and the name stays "".
									String nombre_other_complex = "";
									try{
										nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(context,establishmentId_recibido,is_external_app);
									}catch(Exception e){
										Logger.debugSR1_Full("RESPOKE", "nombre_other_complex error: "+e.toString(),"");	
									}
									
									//busca cual es el complexname por el codigo, devuelve "" si es el mismo complex
									
									Logger.debugSR1_Full("PUSH", " nombre_other_complex: "+nombre_other_complex+" is_external_app: "+is_external_app,"");
									
									
									// True when checkEstablishmentById returned a non-empty name
									// or the external-app case applies. It outranks every other
									// flag when the tap target is chosen.
									boolean estaenotrocomplex=false;
									if(Utils.checkStr(nombre_other_complex)){
										estaenotrocomplex=true;
									}
									
									if(is_external_app){
										estaenotrocomplex=true;
									}
									
									Logger.debugSR1_Full("PUSH", "en otro complex: "+estaenotrocomplex,"");
									
									
									// Runs for every push that isn't suppressed, before the tap
									// intent is built.
									UtilsRedirecciones.marcaRedireccion(flag_reserva_ondemand, flag_alerta_normal, flag_chat_normal, bookingIdOnDemand, id_alerta_recibida, id_chat_recibido, context, flag_order_ondemand, orderIdOnDemand, flag_request_normal, id_request_recibido, establishmentId_recibido);
									
									// Counts shown pushes and keeps only the latest one: the
									// previously posted notification is cancelled by its stored
									// id, and this push's id takes its place. For example, pushes
									// with ids 5 then 7 leave only 7 visible.
									Login.int_pushes_acumulados_notification++;
									
									mNM.cancel(Login.int_id_last_notification_urbanairship);
									
									Login.int_id_last_notification_urbanairship = id;
									
									Logger.debugSR1_Full("PUSH","pinta banner: "+Login.int_pushes_acumulados_notification,"");
									
									
									Intent notificationIntent = new Intent();
									
									Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: "+flag_reserva_ondemand,"");
									Logger.debugSR1_Full("PUSH", "flag_premium_service: "+flag_premium_service,"");
									
									// Tap target priority, first match wins: other establishment,
									// on-demand booking, on-demand order, request, premium, sport,
									// concierge, concierge booking, chat, norman chat, then inbox
									// as the default. Each branch opens NotificationsMenu with
									// pulsado, so a push flagged as both booking and chat opens
									// the schedule.
									if(estaenotrocomplex){
										Logger.debugSR1_Full("PUSH", " estaenotrocomplex","");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("otrocomplex", "otrocomplex");
										notificationIntent.putExtra("pulsado", "pulsado");
									}else if(flag_reserva_ondemand){
										Logger.debugSR1_Full("PUSH", " if(flag_reserva_ondemand ==true){","");
										notificationIntent.setClass(context, NotificationsMenu.class);
									    notificationIntent.putExtra("schedule", "schedule");
									    notificationIntent.putExtra("pulsado", "pulsado");
									
									}else if(flag_order_ondemand){
											Logger.debugSR1_Full("PUSH", " if(flag_order_ondemand ==true){","");
											notificationIntent.setClass(context, NotificationsMenu.class);
											notificationIntent.putExtra("schedule", "orders");
											notificationIntent.putExtra("pulsado", "pulsado");
												
									
									}else if(flag_request_normal){
										Logger.debugSR1_Full("PUSH", " if(flag_request_normal ==true){","");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("inbox", "request");
										notificationIntent.putExtra("pulsado", "pulsado");
									
									}else if(flag_premium_service){
										Logger.debugSR1_Full("PUSH", " if(flag_premium_service ==true){","");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("inbox", "inbox");
										notificationIntent.putExtra("pulsado", "pulsado");
									
									}else if(flag_sport){
										Logger.debugSR1_Full("PUSH", " if(flag_sport ==true){","");
										notificationIntent.setClass(context, NotificationsMenu.class);
									    notificationIntent.putExtra("schedule", "schedule");
									    notificationIntent.putExtra("pulsado", "pulsado");
									
									}else if(flag_concierge_service){
										
										 // The concierge tap forwards moduleId, itineraryId,
										 // establishment and message from the push as modulo, id,
										 // establishment and name.
										 notificationIntent.setClass(context, NotificationsMenu.class);
										    notificationIntent.putExtra("concierge", "concierge"); 
										    notificationIntent.putExtra("modulo", intent.getExtras().getString("moduleId") );
										    
										    notificationIntent.putExtra("id", intent.getExtras().getString("itineraryId"));
										    
										    notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
										    	notificationIntent.putExtra("name", intent.getExtras().getString("message"));
										    notificationIntent.putExtra("pulsado", "pulsado");
									
									}else if(flag_concierge_reserva){
										Logger.debugSR1_Full("PUSH", " if(flag_concierge_reserva ==true){","");
										notificationIntent.setClass(context, NotificationsMenu.class);
									    notificationIntent.putExtra("schedule", "schedule");
									    notificationIntent.putExtra("pulsado", "pulsado");
									    Log_SR1.MostrarLog(1, "else if(flag_concierge_service==true){");
									
									}else if(flag_chat_normal){
										Logger.debugSR1_Full("PUSH", " if(flag_chat_normal ==true){","");
									    notificationIntent.setClass(context,NotificationsMenu.class);  				    
									    notificationIntent.putExtra("meetme", "meetme");
									    notificationIntent.putExtra("pulsado", "pulsado");
									
									 }
									else if(flag_chat_norman){
									    // The norman chat tap forwards message, messageType,
									    // establishment, fromStaff, stamp and establishmentName.
									    // Its PendingIntent goes to Funciones_Respoke_Intermedias
									    // rather than to the builder below.
									    notificationIntent.setClass(context, NotificationsMenu.class);
									    notificationIntent.putExtra("norman", "norman"); 
									    
									    notificationIntent.putExtra("text", intent.getExtras().getString("message"));
									    notificationIntent.putExtra("messageType", intent.getExtras().getString("messageType"));
									    
									    notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
									    notificationIntent.putExtra("fromStaff", intent.getExtras().getString("fromStaff"));
									    notificationIntent.putExtra("stamp", intent.getExtras().getString("stamp"));
									   notificationIntent.putExtra("establishmentName", intent.getExtras().getString("establishmentName"));
									    
									    notificationIntent.putExtra("pulsado", "pulsado");
									}
									else{
										Logger.debugSR1_Full("PUSH", " if(else inbox){","");
										notificationIntent.setClass(context,NotificationsMenu.class);
									    notificationIntent.putExtra("inbox", "inbox");
									    notificationIntent.putExtra("pulsado", "pulsado");
									    
									}
									
									 
									
									// A unique action per push makes the intent differ under
									// Intent.filterEquals. PendingIntent.getActivity with request
									// code 0 then creates a new PendingIntent with this push's
									// extras instead of matching an earlier one.
									notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
									
									PendingIntent contentIntent = PendingIntent.getActivity(context,0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
									
									
									NotificationCompat.Builder mBuilder;

									
									Logger.debugSR1_Full("PUSH", " flag_premium_servicessss: "+flag_premium_service+" "+tipo_push,"");
									
									Logger.debugSR1_Full("PUSH", "if(flag_alerta_normal==true){","");
									
									
									String str_preview;
									
									Logger.debugSR1_Basic("PUSH", "  NAME APP QUE VIENE "+name_app);
									//evitar nombres vacios o "false"/"true"
									if(!Utils.checkStr(name_app) || name_app.equals("false") || name_app.equals("true")){
										
										 // Fallback title when name_app is blank or the literal
										 // "true" or "false". It starts as a single space, is
										 // replaced by complex_name_app from the user preferences
										 // if that is set, and finally by the other
										 // establishment's name if one was found.
										 name_app=" ";
										 SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
										 String nameapp_shared  = settings.getString("complex_name_app","");
										 if(Utils.checkStr(nameapp_shared)){
											 name_app=nameapp_shared;
										 }
										 if(Utils.checkStr(nombre_other_complex)){
											 name_app=nombre_other_complex;
										 }
										 
									}
									Logger.debugSR1_Basic("PUSH", "  NAME APP COJIDO "+name_app);
									
									// For another establishment, the body becomes that
									// establishment's name. In the external-app case the title is
									// also replaced by the alert text, so title and body swap
									// roles. Otherwise both branches show the alert text.
									if(estaenotrocomplex){
										if(is_external_app){
											Logger.debugSR1_Basic("PUSH", "mensaje otro complex "+nombre_other_complex+" : "+intent.getStringExtra(PushManager.EXTRA_ALERT)+" "+establishmentId_recibido+" "+name_app+" clase:"+class_app_launcher);
											
											str_preview = intent.getStringExtra(PushManager.EXTRA_ALERT);
											name_app=str_preview;
											Logger.debugSR1_Basic("PUSH", "  NAME APP SE CAMBIA EN EXTERNAL APP "+name_app);
										}
										str_preview = nombre_other_complex;
									}else {
										if(flag_alerta_normal){
											Logger.debugSR1_Full("PUSH", "notification 3","");
											
												str_preview = intent.getStringExtra(PushManager.EXTRA_ALERT);
										}else{
											Logger.debugSR1_Full("PUSH", "notification 4","");
											str_preview = intent.getStringExtra(PushManager.EXTRA_ALERT);
										}
									}
									
									
									
									Logger.debugSR1_Full("PUSH", "EL RECURSO A PINTAR ES: "+recurso_icon,"");
									
							      
									// Both bitmap branches build the same notification; only the
									// API level matters. From Lollipop a black accent color is
									// set, below it none is. Auto-cancel removes the notification
									// when it is tapped.
									if(bitmap_icon!=null)
									{
										Logger.debugSR1_Full("PUSH", "EL BITMAP NO ES NULL","");
							      
							      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
							      {
							    		mBuilder = 
									            new NotificationCompat.Builder(context)
									            .setAutoCancel(true)	               
									           .setContentTitle(name_app).setSmallIcon(recurso_icon)
									           .setContentText(str_preview)
									           .setContentIntent(contentIntent);				    		
							      }else{
							    		 					    		
							    		  mBuilder = 
									            new NotificationCompat.Builder(context)
									            .setAutoCancel(true)	               
									           .setContentTitle(name_app).setColor(Color.BLACK).setSmallIcon(recurso_icon)
									           .setContentText(str_preview)
									           .setContentIntent(contentIntent);
							      }
									
								   
								
									}
									else
									{
										Logger.debugSR1_Full("PUSH", "EL BITMAP ES NULL","");
										
										 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
									      {
									    		mBuilder = 
											            new NotificationCompat.Builder(context)
											            .setAutoCancel(true)	               
											           .setContentTitle(name_app).setSmallIcon(recurso_icon)
											           .setContentText(str_preview)
											           .setContentIntent(contentIntent);				    		
									      }else{
									    		 					    		
									    		  mBuilder = 
											            new NotificationCompat.Builder(context)
											            .setAutoCancel(true)	               
											           .setContentTitle(name_app).setColor(Color.BLACK).setSmallIcon(recurso_icon)
											           .setContentText(str_preview)
											           .setContentIntent(contentIntent);
									      }
										 
									}
									    
									    // The big-text style lets long alert text expand beyond
									    // one line.
									    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
									    bigText.bigText(str_preview);
									    mBuilder.setStyle(bigText);
									    
									    // Norman chat pushes are posted by
									    // Funciones_Respoke_Intermedias with the same icon, tap
									    // intent and manager, and mBuilder is not posted.
									    if(flag_chat_norman)
									    {
									    	Funciones_Respoke_Intermedias.gestion_push_respoke(context, intent, recurso_icon, contentIntent, mNM);
									    }
									    else
									    {									    	
									    	 mNM.notify(id, mBuilder.build());
									    }
									    
										Logger.debugSR1_Full("PUSH", "ANTES DE ABRIR NOTIFICATION NMMM isexternal: "+is_external_app,"");
										id_chat_recibido = "";
									// After posting, a refresh runs only when the push isn't in
									// the external-app case. Norman chats stop here. Chats refresh
									// unless view 80 is showing, and bookings, orders and requests
									// unless view 69 is. Concierge bookings were already marked
									// earlier. Every other kind (alerts, premium, sport,
									// concierge) refreshes the inbox.
									if(is_external_app){
										Logger.debugSR1_Full("PUSH", "isexternal");
									
									} else {
										

										if (flag_chat_norman) {
											Logger.debugSR1_Full("PUSH","flag_chat_norman");
											Logger.debugSR1_Full("PUSH", "current_context current_context: "+ current_context, "");
												
										} else {
									if(flag_chat_normal){
										 Logger.debugSR1_Full("PUSH", "flag_chat_normal");
											
											 if(currentView!=80){
												 actualizaSharedAndRefresh(context,"actualizaMeetme", "meetme_refresh",intent.getExtras(),id);
											 }
									
									}else if(flag_reserva_ondemand || flag_order_ondemand){
										Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand==true || flag_order_ondemand==true");
										 if(currentView!=69){
											 actualizaSharedAndRefresh(context,"actualizaSchedule", "schedule_refresh",intent.getExtras(),id);
										 }
									
									}else if(flag_request_normal){
										Logger.debugSR1_Full("PUSH", "flag_request_normal");
										 if(currentView!=69){
											 actualizaSharedAndRefresh(context,"actualizaRequest", "request_refresh",intent.getExtras(),id);
										 }
									
									}else if(flag_concierge_reserva){
										Logger.debugSR1_Full("PUSH", "flag_concierge_reserva");
										
									}else{
										Logger.debugSR1_Full("PUSH", "----------------------NINGUNA DE LAS ANTERIORES------------------------------");
										actualizaSharedAndRefresh(context,"actualizaInbox", "alerta_refresh",intent.getExtras(),id);
									}
										
									}
								}
								}
						}
					} 
						
				}
			} 
			}
			else if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {
				// Registration intents are only logged; no token handling happens here.
				Logger.debugSR1_Full("PUSH", "com.google.android.c2dm.intent.REGISTRATION","");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refresh step after a push is posted. val names the preference file and key set to "yes",
	 * type is passed to NotificationsMenu as alerta_intent, and b goes to the listener together
	 * with notification_id. It reads the static cont, so Redirigir must have set it.
	 */
	public static void actualizaSharedAndRefresh(Context context,String val,String type,Bundle b,int notification_id) {
		
		
		Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh context: "+context,"");
		 
		SharedPreferences currentContext = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS); 
		String current_context = currentContext.getString("currentContext", "otro");
		
		try{
			 // Listener failures are swallowed, so they cannot stop the refresh.
			 if(interface_Push!=null)  interface_Push.onResponsePush(notification_id, b);
		}catch(Exception e){
			
		}
		
		// In these two screen states only the marker is written, leaving the refresh for the
		// screen to pick up. Otherwise NotificationsMenu is started on a new task (no animation,
		// single top, no history) with the refresh type, and the marker is written too.
		if(current_context.equals("enresorts") || current_context.equals("no_menu_manager")){
			 
			pintaActualizaShared("yes", context, val);
	    	Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh IF alerta_intent ACTUALIZA refrescara en onresume: "+current_context,"");
	    }else{
	    	
	    	 // The running-task list feeds only the log line that follows.
	    	 List<ActivityManager.RunningTaskInfo> taskInfo = ((ActivityManager) cont.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(3);
	    	 Logger.debugSR1_Full("PUSH", "taskInfo: "+taskInfo.get(0).numActivities,"");
	    		 Intent intent_notification = new Intent().setClass(cont.getApplicationContext(), NotificationsMenu.class);
	    		 intent_notification.putExtra("alerta_intent", type);
	    		 intent_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		 intent_notification.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    		 intent_notification.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    		 intent_notification.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    		 cont.getApplicationContext().startActivity(intent_notification);	    
	    		 Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh ELSE alerta_intent ACTUALIZA refrescara en onresume","");
	    		pintaActualizaShared("yes", context, val);
	 	}
		
		
		// When MenuManager has a live instance, user data is re-synced right away. Errors there
		// are ignored.
		if(MenuManager.getMe() != null){
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh ACTUALIZANDO INFO FROM NOTIFICATION: "+val,"");
			try{
				UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
			}catch(Exception e){
				
			}
			
		}else{
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh pilla menumanager a null","");	
		}
		
	}

	// solo se mira el primer extra: true si su valor es "0"
	private static boolean logPushExtras(Intent intent) {
		// Logs the key and its string value. getStringExtra returns null for non-string values, so
		// a non-string first extra gives false. An exception on a key is printed and the loop
		// moves on to the next key.
		try {
			Set<String> keys = intent.getExtras().keySet();
			for (String key : keys) {
				try {
					Logger.debugSR1_Full("PUSH", "Push Notification Extra: ["
							+ key + " : "
							+ intent.getStringExtra(key) + "]","");
				
					if (intent != null) {
						
						if (intent.getStringExtra(key) != null) {
							String userId_push = intent.getStringExtra(key);
							
							return (userId_push.equals("0"));
						}
					}
					return false;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	
	/**
	 * Returns after inspecting the first key from keySet(): true only if that key is CMD with the
	 * value RST_FULL, otherwise false. There is no surrounding try here, so an exception from
	 * getExtras() reaches Redirigir's outer catch.
	 */
	private static boolean isErrorGoogle(Intent intent) {
		
		Set<String> keys = intent.getExtras().keySet();
		for (String key : keys) {
			try {
				Logger.debugSR1_Full("PUSH", "Push Notification Extra: ["
						+ key + " : "
						+ intent.getStringExtra(key) + "]","");
			
				if (intent != null) {
					
					if (intent.getStringExtra(key) != null) {
						
						if(key.equals("CMD")){
							if(intent.getStringExtra(key).equals("RST_FULL")){
								return true;
							}
						}
						
					}
				}
				return false;
			} catch (Exception e) {
				e.printStackTrace();
			}

			
		}

		return false;
	}


	/**
	 * Marks an on-demand booking when cmsModule is "38". bookingId is read after that comparison,
	 * so a push without cmsModule throws at equals, the catch prints it and bookingIdOnDemand
	 * keeps "". When cmsModule is present, bookingId is copied even for other module values,
	 * possibly as null.
	 */
	public static void comprueba_ondemand(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					if(extras.getString("cmsModule").equals("38")){
						flag_reserva_ondemand = true;
						flag_alerta_normal = false ;
					}
					bookingIdOnDemand = extras.getString("bookingId");
					
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern with moduleId "18" and orderId. A missing moduleId throws before
	 * orderIdOnDemand is assigned.
	 */
	public static void comprueba_order_ondemand(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					if(extras.getString("moduleId").equals("18")){
						flag_order_ondemand = true;
						flag_alerta_normal = false ;
					}
					orderIdOnDemand = extras.getString("orderId");
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern with moduleId "49" and requestId. A missing moduleId throws before
	 * id_request_recibido is assigned.
	 */
	public static void comprueba_request(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					if(extras.getString("moduleId").equals("49")){
						flag_request_normal = true;
						flag_alerta_normal = false ;
					}
					id_request_recibido = extras.getString("requestId");
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * An instance method, unlike the other classifiers, so calling it needs a Gestion_Push object.
	 * tipo_push is set first. service_type "56" then marks an on-demand booking, and a missing
	 * service_type ends in the caught exception.
	 */
	public  void comprueba_anarquicas(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					
					String clavetype = "type_push";
					tipo_push = extras.getString(clavetype);
					Logger.debugSR1_Full("PUSH", "tipo_push anarquico: "+tipo_push,"");
					String service_type = extras.getString("service_type");
					Logger.debugSR1_Full("PUSH", "service_type: "+service_type,"");
					if(service_type.equals("56")){
						
						flag_reserva_ondemand = true;
						flag_alerta_normal = false ;
					}	
					
											
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stores type_push, message_employee and id_service before looking at service_type, so these
	 * fields are filled even when the push isn't premium. service_type "60" marks premium. A
	 * missing service_type throws at equals after the fields are set, and the exception is caught.
	 */
	public static void comprueba_premium(Bundle extras,Intent intentPremium) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					
					String clavetype = "type_push";
					tipo_push = extras.getString(clavetype);
					Logger.debugSR1_Full("PUSH", "tipo_push premium: "+tipo_push,"");
					
					try{
						mensaje_empleado_premium = extras.getString("message_employee");
					}catch(Exception e){
						e.printStackTrace();
					}
					
					
					String clave = "id_service";
					id_service_premium = extras.getString(clave);
				        
					Logger.debugSR1_Full("PUSH", "id_service : "+id_service_premium,"");
					String service_type = extras.getString("service_type");
					Logger.debugSR1_Full("PUSH", "service_type  : "+service_type,"");
					if(service_type.equals("60")){
						
						flag_premium_service = true;
						flag_alerta_normal = false ;
					}	
					
											
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the establishment extra only for pushes with alert text. For those, a missing
	 * establishment leaves "", which checkEstablishmentById then receives. Without alert text, the
	 * field keeps its reset value "".
	 */
	public static void getEstablishmentId(Bundle extras,Intent intent) {
		String str_preview_alert_for_other_complex = intent.getStringExtra(PushManager.EXTRA_ALERT);
							
		
		if(str_preview_alert_for_other_complex!=null){
			establishmentId_recibido="";
			try {
				String establishment = extras.getString("establishment");
				Logger.debugSR1_Full("PUSH", "tipo_push alert establishment:_ " + establishment,"");
				
				if(establishment!= null){
					establishmentId_recibido = establishment;				
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Logger.debugSR1_Full("PUSH", "noes alerta","");	
		}
	}
	
	/**
	 * Any push with alert text starts as a general alert, and later classifiers in Redirigir clear
	 * the flag for their own kinds. alertId and moduleId are copied only when present; otherwise
	 * the reset "" values remain.
	 */
	public static void comprueba_alertas (Bundle extras,Intent intent) {
						
		String str_preview_alert = intent.getStringExtra(PushManager.EXTRA_ALERT);
							
		
		if(str_preview_alert!=null){
			
			
			flag_alerta_normal = true;
			try {
				String idalert = extras.getString("alertId");
				Logger.debugSR1_Full("PUSH", "tipo_push alert idalert: " + idalert,"");
				
				if(idalert!= null){
					id_alerta_recibida = idalert;				
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				String moduleId = extras.getString("moduleId");
				Logger.debugSR1_Full("PUSH", "tipo_push alert moduleId: " + moduleId,"");
				
				if(moduleId!= null){
					moduleId_recibido = moduleId;				
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Logger.debugSR1_Full("PUSH", "NO ES ALERTA","");	
		}
	}
	
	/**
	 * moduleId is parsed as an int, so both "63" and "063" match. A missing or non-numeric value
	 * is logged and leaves the flag false.
	 */
	public static void comprueba_chat_norman(Bundle extras,Intent intent) {
		
		
		Logger.debugSR1_Full("PUSH", "comprueba_chat_respoke comprueba_chat_respoke: "+extras.toString(),"");
		if (extras != null) {				
			try {
				if(extras.size() != 0){
								
					try {
						String sMod = extras.getString("moduleId");
						int iMod = Integer.valueOf(sMod);
						Logger.debugSR1_Full("PUSH", "comprueba_chat_norman moduleId push es: "+iMod,"");
						
						
						if(iMod == 63){
							Logger.debugSR1_Full("PUSH", "comprueba_chat_norman comprueba_modulo_chat, moduleId push es: "+iMod,"");		
							flag_chat_norman = true ;
							flag_alerta_normal = false ;
						}	
					}catch(Exception e){
						Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: "+e.toString(),"");	
					}	
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A chatId extra alone marks a chat push, whatever the module. Its id is stored for the
	 * foreground-chat comparison in Redirigir.
	 */
	public static void comprueba_chat(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					
					String clave = "chatId";
					String id_chat = extras.getString(clave);
					Logger.debugSR1_Full("PUSH", "tipo_push chat: "+id_chat,"");
					if(id_chat != null){
						id_chat_recibido = id_chat;	
						flag_chat_normal = true ;
						flag_alerta_normal = false ;
					}											
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * There is no null check on extras. Null extras or a missing moduleId end in a caught
	 * NullPointerException. The string "28" is compared exactly.
	 */
	public static void comprueba_concierge(Bundle extras) {
		try {			
				String moduleId = extras.getString("moduleId");
				Logger.debugSR1_Full("PUSH", "moduleId push es: "+moduleId,"");
				
				if(moduleId.equals("28")){
					Logger.debugSR1_Full("PUSH", "comprueba_concierge, moduleId push es: "+moduleId,"");
					
					flag_concierge_service = true;
					flag_alerta_normal = false ;
					
				}			
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * service_type "6" marks a concierge booking. The match is an exact string comparison, so "06"
	 * does not match.
	 */
	public static void comprueba_concierge_reserva(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					String service_type = extras.getString("service_type");
					Logger.debugSR1_Full("PUSH", "service_type push es: "+service_type,"");
					if(service_type.equals("6")){
						Logger.debugSR1_Full("PUSH", "comprueba_concierge, service_type push es: "+service_type,"");	
						flag_alerta_normal = false ;
						flag_concierge_reserva = true;						
					}						
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * content-available equal to "1" marks an invisible push, which Redirigir then neither posts
	 * nor refreshes.
	 */
	public static void comprueba_pushInvisible(Bundle extras) {
		try {
			if (extras != null) {
				if(extras.size() != 0){
					String service_type = extras.getString("content-available");
					Logger.debugSR1_Full("PUSH", "content-available push es: "+service_type,"");
					if(service_type.equals("1")){
						Logger.debugSR1_Full("PUSH", "comprueba_concierge, service_type push es: "+service_type,"");	
						flag_alerta_normal = false ;
						flag_push_invisible = true;						
					}						
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses type as both the preference file name and the key. For example, ("yes", ctx,
	 * "actualizaSchedule") writes actualizaSchedule=yes into the file actualizaSchedule. commit()
	 * writes synchronously.
	 */
	public static void pintaActualizaShared(String val,Context context,String type){
		SharedPreferences settings = context.getSharedPreferences(type, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = settings.edit();		
		edit.putString(type, val);		      
		edit.commit();
	}
	
	/**
	 * Returns the current time in the zone saved under timezone in the user preferences; an
	 * unrecognised zone ID gives GMT. Calendar.HOUR is 12-hour, so 14:05 becomes "2:05" and 12:30
	 * becomes "0:30". Minutes below 10 get a leading zero.
	 */
	public String obtiene_hora(Context context) {
		String timezone_share = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("timezone", "");
		TimeZone tz = TimeZone.getTimeZone(timezone_share);
		Calendar calendar_dia = Calendar.getInstance(tz);
		int hour = calendar_dia.get(Calendar.HOUR);
		int minute = calendar_dia.get(Calendar.MINUTE);
		String minutes_str;
		if(minute < 10){
			minutes_str = "0" + String.valueOf(minute);
		}else{
			minutes_str = String.valueOf(minute);
		}
		return hour + ":" + minutes_str;
	}
	
	public static void funcionPushInvisible(){
		
		// los pushes invisibles (content-available) no muestran notificacion
		
	}

}
