/*
 * Drives beacon-triggered alerts with the AltBeacon library through a BeaconManager held
 * statically by MenuManager. checkToTalBeaconsBluetooth registers a Bluetooth state receiver. When
 * Bluetooth is on, it calls startAtiveBluetooth, which starts the library services, configures the
 * manager once and checks location permission. If a consumer is already bound it calls
 * Gestion_Beacons_Service, which sets the notifiers and has StartBeaconsScanner monitor one region
 * per beacon still needed by an inactive alert; otherwise it binds. Each ranging result passes
 * through gestion_beacons, getIdForBeacons and getValueProximity to getAlertForBeacons, and
 * showAlertIbeacons marks the alert active, drops regions no longer needed and shows a popup or a
 * notification. Most steps swallow their exceptions, so a failure often leaves only a log line.
 */
package smart.norbetia.iBeacons;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconIntentProcessor;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;
import smart.norbetia.lib.UtilsRefresco;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.utils.BluetoothChangeReceiver;

public class Funciones_Beacons {
	public static int test=0;
	/**
	 * The one location-permission dialog; startAtiveBluetooth only builds a new one when none is
	 * showing, and showAlertBluetooth dismisses it before asking to enable Bluetooth.
	 */
	static AlertDialog builder=null;
	/**
	 * Null means the matching library service was stopped or never started here;
	 * StartBeaconsScanner treats null as a reason to go back through checkToTalBeaconsBluetooth.
	 */
	public static Intent intentBeaconIntentProcessor=null,intentBeaconService=null;
	/**
	 * Used both as the SharedPreferences file name and as the key inside it for the ask-once flag
	 * in showAlertBluetooth.
	 */
	public static		String ALERT_BLUETOOTH_NO_ACTIVO;


	/**
	 * Shows every beacon-triggered alert for the current establishment that lists id_beacons among
	 * its trigger beacons and is not yet active. One ranged beacon can fire several alerts in one
	 * pass. Each fired alert is stored as active in showAlertIbeacons, so later ranging passes
	 * skip it.
	 */
	public static void getAlertForBeacons (Context context, int id_beacons){
		try{
			// The full alert list is reloaded on every call, so changes to alerts are seen on the
			// next ranging pass.
			ArrayList<Alert> arr_alerts= FuncionesAlertas.getArrayAlerts(context);
			ArrayList<Alert> arr_alerts_beacons= FuncionesAlertas.getAlertsTrigger(context, arr_alerts, "beacons");
			for (int i=0; i<arr_alerts_beacons.size(); i++){
				Logger.debugSR1_Full("BEACONS","arr_alerts_beacons.get(i).getName() name a buscar: "+arr_alerts_beacons.get(i).getName(), "");
				Logger.debugSR1_Full("BEACONS","arr_alerts_beacons.get(i).getName() name a buscar: "+ FuncionesAlertas.isAlertaActiva(context, String.valueOf(arr_alerts_beacons.get(i).getId())), "");
				//si la alerta no esta en activa y contiene el beacon que saltos en las beacons to trigger
				//la mostramos
				if(!FuncionesAlertas.isAlertaActiva(context, String.valueOf(arr_alerts_beacons.get(i).getId())) && arr_alerts_beacons.get(i).getBeaconsToTrigger().contains(id_beacons) && arr_alerts_beacons.get(i).getEstablishment()== MenuManager.establishment.getid_Establishment()){
					Logger.debugSR1_Full("BEACONS","******************arr_alerts_beacons.get(i).getName() encontrado: "+arr_alerts_beacons.get(i).getName());
					showAlertIbeacons(context, arr_alerts_beacons.get(i));
				}
			}
		}catch (Exception e){ 		}

	}


	//dadon el id objetenemos el idBeacons y comparamos
	public static int getIdForBeacons(Context context, List <Identifier> ListIdentifier, double distance) {
		// Stays -1 when nothing matches or the lookup throws, and the caller passes that value on
		// unchanged.
		int id_beacons=-1;
		try{
		ArrayList<Class_Sync_Alert_Ibeacons_Info> ArrayListClass_Sync_Alert_Ibeacons_Info= Funciones_Utilidades.getArrayClass_Sync_Alert_Ibeacons_InfoActive();
		// The loop does not stop at the first match, so if several active entries share uuid,
		// major and minor and pass the proximity test, the last one in the list sets the id.
		for (int i=0; i<ArrayListClass_Sync_Alert_Ibeacons_Info.size(); i++){
			// The per-entry catch skips an entry that throws, for example when the beacon carries
			// fewer than three identifiers, and checking goes on with the next entry.
			try{
				// Identifiers 0, 1 and 2 are compared as text with the stored uuid, major and
				// minor, which matches the three identifier fields declared in the parser layout
				// set in startAtiveBluetooth.
				if(ArrayListClass_Sync_Alert_Ibeacons_Info.get(i).getUuid().equals(String.valueOf(ListIdentifier.get(0))) && String.valueOf(ArrayListClass_Sync_Alert_Ibeacons_Info.get(i).getMajor()).equals(String.valueOf(ListIdentifier.get(1))) &&  String.valueOf(ArrayListClass_Sync_Alert_Ibeacons_Info.get(i).getMinor()).equals(String.valueOf(ListIdentifier.get(2)))){

					// The beacon id is only taken when the measured distance is within the entry's
					// proximity trigger, so a beacon that is recognised but too far away still
					// yields -1.
					if(getValueProximity(distance, ArrayListClass_Sync_Alert_Ibeacons_Info.get(i).getProximityTrigger())) {
						id_beacons = ArrayListClass_Sync_Alert_Ibeacons_Info.get(i).getBeaconId();

						Logger.debugSR1_Full("BEACONS","********************id_beacons: "+id_beacons);
					}
				}
			}catch (Exception e){}
		}
		}catch (Exception e){}

		return id_beacons;
	}


	//si el beacon que salto cae en la condicion nos dara true si no false
	public static boolean getValueProximity(double distance, int proximity_value) {
		Logger.debugSR1_Full("BEACONS","getValueProximity proximity_value: "+proximity_value,"");
		boolean proximity=false;
		int value_proximty_real=0;

		//asignamos un valor dependiendo al alejamiento
		if (distance < 0.5) {
			value_proximty_real=1;
		}
		else if (distance < 3) {
			value_proximty_real=2;
		}
		else {
			value_proximty_real=3;
		}

		try{
			// The trigger value is the widest band allowed. For example, distance 1.2 gives band
			// 2, which passes for a trigger of 2 or 3 and fails for a trigger of 1.
			if(value_proximty_real<=proximity_value){
				proximity=true;
			}
			Logger.debugSR1_Full("BEACONS","getValueProximity value_proximty_real: "+value_proximty_real,"");
		}catch (Exception e ){

		}
		return proximity;
	}

	//consulta el beacon en la base de datos; siempre devuelve true
	public static boolean beaconsIsActive(String id_ibeacons) {
		try{
			// The looked-up value is not used, and any exception from the lookup is ignored before
			// the fixed result is returned.
			Class_Sync_Alert_Ibeacons_Info class_Sync_Alert_Ibeacons_Info=Funciones_Utilidades.getClass_Sync_Alert_Ibeacons_InfoActive(id_ibeacons) ;
		}catch (Exception e){}
		return true;
	}

	//gestion beacons
	public static void gestion_beacons(Context context,
									   Collection<Beacon> beacons) {
		try{
			// Beacons are handled one at a time, each in its own try, so one failing beacon does
			// not stop the rest of the ranging batch.
			for (Beacon beacon : beacons) {

				try{

					Logger.debugSR1_Full("BEACONS","gestion_beacons, antes de getAlertForBeacons ","");
					// The distance is the library's estimate for this ranging cycle, so the same
					// beacon can pass the proximity test on one call and fail it on the next.
					getAlertForBeacons(context, getIdForBeacons(MenuManager.getMe(), beacon.getIdentifiers(), beacon.getDistance()));
					Logger.debugSR1_Full("BEACONS","beacon.getDistance(): "+beacon.getDistance(),"");
					Logger.debugSR1_Full("BEACONS","beacon.getIdentifiers(): "+beacon.getIdentifiers(),"");

				}catch (Exception e ){

					Logger.debugSR1_Full("BEACONS","ERROR GESTION BEACONS 2: "+e.toString(),"");

				}

			}

		}catch (Exception e ){
		}

	}

	//MUESTRA LA ALERTA EN EL MOVMIENTO DE LOS BEACONS (MOSTAR POPUP)
	public static void showAlertIbeacons(Context context, Alert alert) {
		try{
			Logger.debugSR1_Full("PUSH","showAlertIbeacons showAlertIbeacons showAlertIbeacons showAlertIbeacons: "+alert.getTrigger(),"");

			//la insertamos en la base de datos local
			FuncionesAlertas.insertaAlertaActiva(context, String.valueOf(alert.getId()), String.valueOf(FuncionesAlertas.getCurrentTimestamp()), alert.getTrigger(), "alerts_activas", "alerts_no_vistas", "", false, false);

			//del la regione por el envento
			del_region_beacons(alert);
			UtilsRefresco.refrescoTextosInboxFuncion();
			//Si la aplicacion esta en primer plano, la mostramos como popup
			if (!FuncionesExitApp.getFlagBackground(context).equals("FLAG_BACKGROUND_APP_YES") && MenuManager.getMe()!=null) {
				show_Alert_Notification(String.valueOf(alert.getId()));
			}
			else{
				//Si no, mostramos como notificación
				try {
					NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("package_app", "");

					// Tapping the notification opens NotificationsMenu with the alert id and a
					// beacons marker, so the alert can be handled there.
					Intent notificationIntent = new Intent();
					notificationIntent.setClass(context, NotificationsMenu.class);
					notificationIntent.putExtra("beacons", "beacons");
					notificationIntent.putExtra("id_alert",  String.valueOf(alert.getId()));
					// The request code comes from the alert id, so each alert gets its own
					// PendingIntent, and its extras are kept up to date.
					PendingIntent contentIntent = PendingIntent.getActivity(context, String.valueOf(alert.getId()).hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					int logo_notification = 0;
					NotificationCompat.Builder mBuilder;
					if (logo_notification == 0) {
						try {
							SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
							// The small icon resource comes from the user preferences, with the
							// platform default app icon as a fallback when nothing is stored.
							logo_notification = userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
						} catch (Exception e) {
							Logger.debugSR1_Full("PUSH","ERROR logo_notification","");
						}
					}
					// Below Lollipop no accent colour is set; from Lollipop on the notification is
					// tinted black.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						mBuilder =
								new NotificationCompat.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(Utils.getNameComplex())
										.setSmallIcon(Utils.getNotificationIcon(context, logo_notification))
										.setContentText(alert.getName())
										.setContentIntent(contentIntent);
					} else {
						mBuilder =
								new NotificationCompat.Builder(context)
										.setAutoCancel(true)
										.setContentTitle(Utils.getNameComplex())
										.setColor(Color.BLACK)
										.setSmallIcon(Utils.getNotificationIcon(context, logo_notification))
										.setContentText(alert.getName())
										.setContentIntent(contentIntent);
					}
					// BigTextStyle lets the full alert name show when the notification is
					// expanded, not only the single-line content text.
					NotificationCompat.BigTextStyle bigText2 = new NotificationCompat.BigTextStyle();
					bigText2.bigText(alert.getName());
					mBuilder.setStyle(bigText2);

					try {
						// The alert id is used as the notification id, so a repeat post for the
						// same alert replaces the earlier one.
						mNM.notify(Integer.valueOf(alert.getId()), mBuilder.build());
					} catch (Exception e) {
						try {
							// If the first attempt throws, for example when the alert id cannot be
							// turned into an integer, the alert's own notification id is used
							// instead.
							mNM.notify(alert.getNotificationId(), mBuilder.build());
						} catch (Exception e2) {
						}
					}
				}catch (Exception e){
					Logger.debugSR1_Full("PUSH","ERROR SHOW ALERT NOTIFICATION","");
				}
			}


		}catch (Exception e){
			Logger.debugSR1_Full("PUSH","ERROR SHOW ALERT","");
		}
	}

	//caen en el inbox
	public static void action_resquest_popup(Context context, String alert_id) {
		try {

			ArrayList<Alert> arr_alerts= FuncionesAlertas.getArrayAlerts(context);
			ArrayList<Alert> arr_alerts_beacons= FuncionesAlertas.getAlertsTrigger(context, arr_alerts, "beacons");




			// Only a beacon-triggered alert whose id equals alert_id is handled; if none matches,
			// nothing happens.
			for (int j=0; j<arr_alerts_beacons.size(); j++){
				try{
					Logger.debugSR1_Full("BEACONS","EL ESTADO DE LA ALERTA A alert_id ES: "+alert_id,"");
					//esta alerta
					if(arr_alerts_beacons.get(j).getId().equals(alert_id)){

						ArrayList<Alert> arr_alerts_beacons_activas = new ArrayList<>();
						arr_alerts_beacons_activas.add(arr_alerts_beacons.get(j));
						String id = String.valueOf(arr_alerts_beacons.get(j).getId());
						String ts_m3 =String.valueOf(arr_alerts_beacons.get(j).getts_m3());
						// The seen record is written with the timestamp of the active entry, so
						// the seen and unseen tables refer to the same occurrence.
						FuncionesAlertas.insertaAlertaTipo(context, id, FuncionesAlertas.getTsAlertaActiva(context, id), "alerts_vistas");
						// The timestamp is read again after the insert; it still comes from the
						// active entry, which the insert does not touch.
						FuncionesAlertas.borraAlertaTipo(context, id, FuncionesAlertas.getTsAlertaActiva(context, id), "alerts_no_vistas");
						// The inbox counters are refreshed before the detail opens, so the seen
						// state is already shown.
						UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

						UtilsRedirecciones.Open_Detail_Inbox(id, arr_alerts_beacons.get(j).getNotificationId());

					}
				}catch (Exception e){
					Logger.debugSR1_Full("BEACONS","error action_resquest_popup: "+e.toString(),"");
				}
			}
		}
		catch (Exception e)
		{

		}

	}




	//DEL BEACONS
	//del la regione por el envento
	public static void  del_region_beacons(Alert alert){
		Logger.debugSR1_Full("BEACONS","del_region_beacons del_region_beacons del_region_beacons del_region_beacons: ","");
		try{
			// Beacons still needed by other alerts that are not yet active keep their region.
			ArrayList<Class_Sync_Alert_Ibeacons_Info> pendingBeacons = getArrayBeaconsForAlert(MenuManager.getMe());
			for (int l=0; l<alert.getBeaconsToTrigger().size(); l++){
				Class_Sync_Alert_Ibeacons_Info class_Sync_Alert_Ibeacons_Info=Funciones_Utilidades.getClass_Sync_Alert_Ibeacons_InfoActive(String.valueOf((alert.getBeaconsToTrigger().get(l))));
				boolean stillNeeded = false;
				for (Class_Sync_Alert_Ibeacons_Info pending : pendingBeacons) {
					// A beacon shared with a pending alert keeps its region. For example, if the
					// fired alert uses beacons 3 and 5 and another pending alert uses 5, only the
					// region for 3 is stopped.
					if (pending.getBeaconId() == alert.getBeaconsToTrigger().get(l)) {
						stillNeeded = true;
					}
				}
				if (stillNeeded) {
					continue;
				}
				// The region is built with the same id and identifiers as in StartBeaconsScanner,
				// so it names the region that was started there.
				Region region = new Region(getRegion(class_Sync_Alert_Ibeacons_Info.getUuid(), class_Sync_Alert_Ibeacons_Info.getMajor(), class_Sync_Alert_Ibeacons_Info.getMinor()), Identifier.parse(class_Sync_Alert_Ibeacons_Info.getUuid()), Identifier.parse(String.valueOf(class_Sync_Alert_Ibeacons_Info.getMajor())), Identifier.parse(String.valueOf(class_Sync_Alert_Ibeacons_Info.getMinor())));
				// Ranging and monitoring are stopped in separate tries, so a failure to stop
				// ranging does not stop monitoring from being stopped too.
				try {
					MenuManager.beaconManager.stopRangingBeaconsInRegion(region);
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
				try {
					MenuManager.beaconManager.stopMonitoringBeaconsInRegion(region);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}catch (Exception e){

		}
	}

	//start beacons
	public static void Gestion_Beacons_Service(Context context){
		Logger.debugSR1_Full("BEACONS","onBeaconServiceConnect onBeaconServiceConnect: ","");
		try{

			// Ranging runs only while the device is inside a monitored region: entering a region
			// starts ranging and leaving it stops ranging.
			MenuManager.beaconManager.setMonitorNotifier(new MonitorNotifier() {
				@Override
				public void didEnterRegion(Region region) {
					try {
						Logger.debugSR1_Full("BEACONS","didEnterRegion region.getId2(): "+region.getId2()+" "+region.getId3(), "");
						MenuManager.beaconManager.startRangingBeaconsInRegion(region);
					} catch (RemoteException e) {
						Logger.debugSR1_Full("BEACONS","didEnterRegion Gestion_Beacons_Service ERROR BEACONS: "+e.toString(), "");

						e.printStackTrace();
					}
				}

				@Override
				public void didExitRegion(Region region) {
					try {
						Logger.debugSR1_Full("BEACONS","didExitRegion region.getId2(): "+region.getId2()+" "+region.getId3(), "");
						MenuManager.beaconManager.stopRangingBeaconsInRegion(region);
					} catch (RemoteException  e) {
						Logger.debugSR1_Full("BEACONS","didExitRegion Gestion_Beacons_Service ERROR BEACONS: "+e.toString(), "");

						e.printStackTrace();
					}
				}

				@Override
				public void didDetermineStateForRegion(int state, Region region) {
				}
			});

			MenuManager.beaconManager.setRangeNotifier(new RangeNotifier() {
				@Override
				public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
					try{
						Logger.debugSR1_Full("BEACONS", "Number of beacons----region 2" + region.getId2() + " region.getId3()" + region.getId3() + ": %d", beacons.size(), "");
						gestion_beacons(MenuManager.getMe(),beacons);
					}catch (Exception e){
						Logger.debugSR1_Full("BEACONS","setRangeNotifier Gestion_Beacons_Service ERROR BEACONS: "+e.toString(), "");
					}
				}
			});

			// Notifiers are set before monitoring starts, so the first region entry is already
			// handled.
			StartBeaconsScanner(context);
		}
		catch (Exception e ){
			Logger.debugSR1_Full("BEACONS","Gestion_Beacons_Service ERROR BEACONS: "+e.toString(), "");
		}
	}

	//match region beacons
	public static  String getRegion(String uuid,	int major,		int minor) {
		Logger.debugSR1_Full("BEACONS","major: "+major+" minor: "+ minor +" uuid:"+ uuid, "");
		String region=uuid+"-"+String.valueOf(major)+"-"+String.valueOf(minor);
		Logger.debugSR1_Full("BEACONS","region:"+ region, "");
		return region;
	}

	public static  void StartBeaconsScanner(Context context) {

		try{

			// If either library service lacks an intent or is not running, scanning is not set up
			// here. The whole start sequence is run again through checkToTalBeaconsBluetooth
			// instead, and this call returns.
			if(intentBeaconService==null || !isMyServiceRunning(BeaconService.class) || intentBeaconIntentProcessor==null || !isMyServiceRunning(BeaconIntentProcessor.class) ) {
				checkToTalBeaconsBluetooth();

				return;
			}

			Logger.debugSR1_Full("BEACONS","StartBeaconsScanner StartBeaconsScanner: "+ MenuManager.beaconManager.getMonitoredRegions(), "");


			// Only beacons of alerts that have not fired yet are monitored; with an empty list no
			// region is started.
			ArrayList<Class_Sync_Alert_Ibeacons_Info> ArrayListClass_Sync_Alert_Ibeacons_Info= getArrayBeaconsForAlert(context);
			Logger.debugSR1_Full("BEACONS","ArrayListClass_Sync_Alert_Ibeacons_Info.size(): "+ArrayListClass_Sync_Alert_Ibeacons_Info.size(), "");

			for (int h=0; h<ArrayListClass_Sync_Alert_Ibeacons_Info.size(); h++){
				try{
					Logger.debugSR1_Full("BEACONS","------------------------", "");
					Logger.debugSR1_Full("BEACONS","ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getUuid(): "+ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getUuid(), "");
					Logger.debugSR1_Full("BEACONS","ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMajor(): "+ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMajor(), "");
					Logger.debugSR1_Full("BEACONS","ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMinor(): "+ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMinor(), "");

					Region region = new Region(getRegion(ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getUuid(), ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMajor(), ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMinor()), Identifier.parse(ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getUuid()), Identifier.parse(String.valueOf(ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMajor())), Identifier.parse(String.valueOf(ArrayListClass_Sync_Alert_Ibeacons_Info.get(h).getMinor())));

					// detect beacons in the region
					try {
						// Stopping first, with its failure ignored, lets this method be called
						// again and restart monitoring for each region.
						MenuManager.beaconManager.stopMonitoringBeaconsInRegion(region);
					}catch (Exception e){

					}
						MenuManager.beaconManager.startMonitoringBeaconsInRegion(region);

				}catch (Exception e){
					Logger.debugSR1_Full("BEACONS", "RemoteException ERROR: " + e.toString(), "");

					// A failing region start is treated as a sign that the library services may be
					// down, and any that are not running are started again.
					try {
						if(!isMyServiceRunning(BeaconService.class) || !isMyServiceRunning(BeaconIntentProcessor.class)) {
							if(!isMyServiceRunning(BeaconService.class)){
								intentBeaconService = new Intent(MenuManager.getMe(), BeaconService.class);
								MenuManager.getMe().startService(intentBeaconService);
							}
							if(!isMyServiceRunning(BeaconIntentProcessor.class)) {
								intentBeaconIntentProcessor = new Intent(MenuManager.getMe(), BeaconIntentProcessor.class);
								MenuManager.getMe().startService(intentBeaconIntentProcessor);
							}


							Logger.debugSR1_Full("BEACONS","ACTIVANDO DE NUEVOE EL SERVICIO: "+e.toString(), "");
						}else{
							Logger.debugSR1_Full("BEACONS","SERVICIO ACTIVO: "+e.toString(), "");
							Log.d("BEACONS","StartBeaconsScanner startAtiveBluetooth");
						}
					}catch (Exception ee){

					}

					e.printStackTrace();
				}
			}


			Logger.debugSR1_Full("BEACONS","checkAvailability: "+MenuManager.beaconManager.checkAvailability(), "");
			Logger.debugSR1_Full("BEACONS","isAnyConsumerBound: "+MenuManager.beaconManager.isAnyConsumerBound(), "");
			Logger.debugSR1_Full("BEACONS","getBeaconParsers: "+MenuManager.beaconManager.getBeaconParsers(), "");
			Logger.debugSR1_Full("BEACONS","intentBeaconService: "+intentBeaconService,"");
			Logger.debugSR1_Full("BEACONS","intentBeaconIntentProcessor: "+intentBeaconIntentProcessor,"");
			Logger.debugSR1_Full("BEACONS","isMyServiceRunning(BeaconService.class): "+isMyServiceRunning(BeaconService.class),"");
			Logger.debugSR1_Full("BEACONS","StartBeaconsScanner: "+ MenuManager.beaconManager.getMonitoredRegions(), "");
		}catch (Exception e){
			Logger.debugSR1_Full("BEACONS","StartBeaconsScanner error  "+e.toString(), "");
		}
	}

	//Stop Beacons
	public static  void StopAllBeaconsScanner(){
		// Does nothing when beacons are disabled in the configuration or the device has no
		// Bluetooth adapter.
		if(!Clase_Configuracion.enable_beacons || !checkBluetoothHardware()) {
			return;
		}


		try{
			// Monitoring is stopped before ranging, so no region entry can start new ranging while
			// ranging is being torn down.
			for(Region r : MenuManager.beaconManager.getMonitoredRegions()){
				MenuManager.beaconManager.stopMonitoringBeaconsInRegion(r);
			}
			for(Region r : MenuManager.beaconManager.getRangedRegions()){
				MenuManager.beaconManager.stopRangingBeaconsInRegion(r);
			}

		}catch (Exception e){
			Logger.debugSR1_Full("BEACONS","ERROR StopAllBeaconsScanner"+e.toString(),"");
			// On failure the method returns early, so the closing log line is skipped.
			return;
		}

		try{
			Logger.debugSR1_Full("BEACONS","FINNNN StopAllBeaconsScanner StopAllBeaconsScanner: "+ MenuManager.beaconManager.getMonitoredRegions(), "");
		}catch (Exception e){

		}
	}


	/**
	 * Collects each distinct beacon id used by beacon-triggered alerts that are not yet active,
	 * keeping the order they are first seen, and returns their active beacon records. For example,
	 * inactive alerts with beacons [3,5] and [5,7] plus an active alert with [9] give records for
	 * 3, 5 and 7. Ids without an active record are left out, and an empty list is returned on
	 * error.
	 */
	public static  ArrayList<Class_Sync_Alert_Ibeacons_Info> getArrayBeaconsForAlert(Context context){
		ArrayList<Class_Sync_Alert_Ibeacons_Info> ArrayListClass_Sync_Alert_Ibeacons_Info= new ArrayList<Class_Sync_Alert_Ibeacons_Info>();
			try{
				ArrayList<Alert> arr_alerts= FuncionesAlertas.getArrayAlerts(context);
				ArrayList<Alert> arr_alerts_beacons= FuncionesAlertas.getAlertsTrigger(context, arr_alerts, "beacons");
				ArrayList<Integer> beacons_load=new ArrayList<Integer>();

				Logger.debugSR1_Full("BEACONS","getArrayBeaconsForAlert arr_alerts_beacons.size(): "+arr_alerts_beacons.size(),"");

				for (int i=0; i<arr_alerts_beacons.size(); i++){
					if(!FuncionesAlertas.isAlertaActiva(context, String.valueOf(arr_alerts_beacons.get(i).getId()))){
						ArrayList<Integer> ArrayListBeacons= arr_alerts_beacons.get(i).getBeaconsToTrigger();
						for (int j=0; j<ArrayListBeacons.size(); j++){
							try{

								// The contains check keeps a beacon shared by several alerts from
								// being monitored twice.
								if(!beacons_load.contains(ArrayListBeacons.get(j))){
									beacons_load.add(ArrayListBeacons.get(j));
								}
							}catch (Exception e){
								Logger.debugSR1_Full("BEACONS","ERRORR getArrayBeaconsForAlert FOR: "+e.toString(),"");

							}
						}
					}
					else{
						Logger.debugSR1_Full("BEACONS","la alerta: "+arr_alerts_beacons.get(i).getId()+" esta: "+FuncionesAlertas.isAlertaActiva(context, String.valueOf(arr_alerts_beacons.get(i).getId())),"");
					}
				}
				for (int h=0; h<beacons_load.size(); h++){
					Class_Sync_Alert_Ibeacons_Info class_Sync_Alert_Ibeacons_Info=Funciones_Utilidades.getClass_Sync_Alert_Ibeacons_InfoActive(String.valueOf((beacons_load.get(h))));
					if(class_Sync_Alert_Ibeacons_Info != null)
						ArrayListClass_Sync_Alert_Ibeacons_Info.add(class_Sync_Alert_Ibeacons_Info);
				}

			}catch (Exception e){
				Logger.debugSR1_Full("BEACONS","ERROR getArrayBeaconsForAlert"+e.toString(),"");
			}

			return ArrayListClass_Sync_Alert_Ibeacons_Info;
	}

    //Enable service bluetooth
    public static void startAtiveBluetooth(){
		try{

			if(getArrayBeaconsForAlert(MenuManager.getMe()).size()>0){
				// Each service is started only when it has no intent or is not found running, so
				// repeated calls do not start it twice.
				if(intentBeaconService==null || !isMyServiceRunning(BeaconService.class) ) {
					intentBeaconService = new Intent(MenuManager.getMe(), BeaconService.class);
					MenuManager.getMe().startService(intentBeaconService);
				}
				if(intentBeaconIntentProcessor==null || !isMyServiceRunning(BeaconIntentProcessor.class) ) {
					intentBeaconIntentProcessor = new Intent(MenuManager.getMe(), BeaconIntentProcessor.class);
					MenuManager.getMe().startService(intentBeaconIntentProcessor);

				}

				// Manager setup runs only when there is no manager, which includes after the
				// permission dialog has cleared it.
				if(MenuManager.beaconManager==null) {

					Logger.debugSR1_Full("BEACONS","MenuManager.beaconManager==null","");
					MenuManager.beaconManager = BeaconManager.getInstanceForApplication(MenuManager.getMe());
					try {
						// Unbinding straight after getting the instance drops any earlier binding
						// to the main activity, so the bind below starts fresh.
						MenuManager.beaconManager.unbind(MenuManager.getMe());
					}catch (Exception e){
						Logger.debugSR1_Full("BEACONS","error unbind: ","");
					}

					BeaconManager.setDebug(true);

					// Parsers are cleared before the single custom layout is added, so only
					// beacons matching that layout are detected.
					MenuManager.beaconManager.getBeaconParsers().clear();


					BeaconManager.setAndroidLScanningDisabled(true);
					// The layout declares three identifier fields, which getIdForBeacons reads as
					// uuid, major and minor, plus a power field.
					MenuManager.beaconManager.getBeaconParsers().add(new BeaconParser().
							setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

					// Foreground scans are separated by 4000 ms.
					MenuManager.beaconManager.setForegroundBetweenScanPeriod(4000);

				}
				Logger.debugSR1_Full("BEACONS","ANTES DE CREAR LA INSTANCIA","");

				//ifcompatibility
				if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
					if(MenuManager.getMe().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){

							// A new dialog is built only when none exists or the current one is
							// not showing. The dismiss call sits in its own try, so a missing
							// dialog is simply skipped.
							if(builder==null || !builder.isShowing()) {
								try{
									builder.dismiss();
								}catch (Exception e ){}
								// Dialog building and showing run on the UI thread, because this
								// method can be called from other threads.
								MenuManager.getMe().runOnUiThread(new Runnable() {
									@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
									@Override
									public void run() {
										builder = new AlertDialog.Builder(MenuManager.getMe()).create();
										builder.setTitle(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS"));

										builder.setMessage(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS"));

										builder.setButton(DialogInterface.BUTTON_NEUTRAL, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										// Dismissing the dialog, by button or otherwise, stops the
										// services, unbinds and clears the manager before asking
										// for permission. The next startAtiveBluetooth call
										// therefore rebuilds the manager from scratch.
										builder.setOnDismissListener(new  android.content.DialogInterface.OnDismissListener() {
											@SuppressLint("NewApi")
											public void onDismiss(DialogInterface dialog) {
												try {
													stopAtiveBluetooth();
												} catch (Exception e) {
												}

												try {
													MenuManager.beaconManager.unbind(MenuManager.getMe());
												} catch (Exception e) {
													Logger.debugSR1_Full("BEACONS", "error unbind: ", "");
												}
												try {
													MenuManager.beaconManager =null;
												} catch (Exception e) {
												}
												try {
													Logger.debugSR1_Full("BEACONS", "startAtiveBluetooth setOnDismissListener BEACONS: ", "");
												} catch (Exception e) {
												}
												// Permission request code 1; whatever handles the
												// result decides what happens after the user
												// answers.
												MenuManager.getMe().requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

											}
										});
										builder.show();
									}
								});
							}

					}else{
						Logger.debugSR1_Full("BEACONS","startAtiveBluetooth bind else  BEACONS: ","");
						// Binding here when no consumer is bound; when one already is, the
						// notifiers and region monitoring are set up directly.
						if(!MenuManager.beaconManager.isAnyConsumerBound()) {
							Logger.debugSR1_Full("BEACONS","no esta enlazado: ","");
							MenuManager.beaconManager.bind(MenuManager.getMe());
						}
						else {
							Gestion_Beacons_Service(MenuManager.getMe());
						}
					}
				}else {
					Logger.debugSR1_Full("BEACONS","startAtiveBluetooth bind else 2  BEACONS: ","");
					if(!MenuManager.beaconManager.isAnyConsumerBound()) {
						Logger.debugSR1_Full("BEACONS","no esta enlazado 2: ","");
						MenuManager.beaconManager.bind(MenuManager.getMe());
					}
					else {
						Gestion_Beacons_Service(MenuManager.getMe());
					}
				}

			}
			else{
				Logger.debugSR1_Full("BEACONS","startAtiveBluetooth NO HAY ALERTAS ASOCIADAS","");
			}

		}catch (Exception e){
			Logger.debugSR1_Full("BEACONS","startAtiveBluetooth ERRROR 3  BEACONS: "+e.toString(),"");
		}
	}

	//Stop Bluetooth
	public static  void stopAtiveBluetooth(){
		try{
			StopAllBeaconsScanner();
		}catch (Exception e ){

		}
		// stopService needs an intent naming the service, so one is made when none is held.
		if(intentBeaconService==null) {
			intentBeaconService = new Intent(MenuManager.getMe(), BeaconService.class);
		}
		if(intentBeaconIntentProcessor==null) {
			intentBeaconIntentProcessor = new Intent(MenuManager.getMe(), BeaconIntentProcessor.class);
		}
		try{
			MenuManager.getMe().stopService(intentBeaconService);
			// The intent is cleared only if stopService did not throw, so StartBeaconsScanner then
			// sees the service as stopped.
			intentBeaconService=null;
		}catch (Exception e){

		}
		try{
			MenuManager.getMe().stopService(intentBeaconIntentProcessor);
			intentBeaconIntentProcessor=null;
		}catch (Exception e){

		}
	}

	//Check bluetooth hardware
	public static  boolean checkBluetoothHardware(){
		// True when the device has a Bluetooth adapter, whether or not it is turned on.
		try{
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter != null) {
				return true;
			}
		}catch (Exception e){

		}
		return false;
	} 

	//Check bluetooth enabled
	public static  boolean checkBluetoothIsEnabled(){
		try{
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter != null) {
				if (mBluetoothAdapter.isEnabled()) {
					return true;
				}
			}
		}catch (Exception e){

		}
		return false;
	}

	//Total bluetooth hardware
	public static  void checkToTalBeaconsBluetooth(){
		// Beacons disabled in the configuration, or no adapter, means no receiver is registered
		// and nothing starts.
		if(!checkBluetoothHardware() || Clase_Configuracion.enable_beacons==false){
			return;
		}

		try{

			// Any earlier receiver is unregistered before a new one is registered, so repeated
			// calls leave just one Bluetooth state receiver.
			if(MenuManager.bluetoothChangeReceiver!=null){
				try{
					MenuManager.getMe().unregisterReceiver(MenuManager.bluetoothChangeReceiver);
				}catch (Exception e){

				}
				MenuManager.bluetoothChangeReceiver=null;
			}
			MenuManager.bluetoothChangeReceiver = new BluetoothChangeReceiver ();
			IntentFilter filter =  new IntentFilter (BluetoothAdapter.ACTION_STATE_CHANGED);
			MenuManager.getMe().registerReceiver(MenuManager.bluetoothChangeReceiver, filter);



			// With Bluetooth on, detection starts at once; with it off, the user is asked to
			// enable it only if some alert still needs a beacon.
			if(checkBluetoothIsEnabled()){
				Log.d("BEACONS","checkToTalBeaconsBluetooth startAtiveBluetooth");
				startAtiveBluetooth();
			}
			else{
				if(getArrayBeaconsForAlert(MenuManager.getMe()).size()>0){
					try{
						showAlertBluetooth(MenuManager.getMe());
					}catch (Exception e){

					}
				}

			}
		}
		catch (Exception e ){
			Logger.debugSR1_Full("INICIO","NO HAY BLUETOOH HARDWARE o NO ESTA ACTIVADO EL SERVICIO","");
		}

	}


    //NOTIFICACION DE ALERTA EN LAS ALERTAS
    public static void show_Alert_Notification(final String id_alert){
        try{


            // The dialog is built and shown on the UI thread, because ranging callbacks can arrive
            // on other threads.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
					try{
						Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread","");
						AlertSR1 dialog = new AlertSR1();
						// TreeMap keeps the button labels ordered by key, so "1" (view) comes
						// before "2" (no).
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
						parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
						// The alert id goes into the dialog, so accepting it can lead to
						// action_resquest_popup for the same alert.
						dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEW_ALERT_BEACONS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"),0,0, parametros_tree, true, id_alert);


						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN","");
					}catch (Exception e ){
						Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: "+e.toString(),"");
						e.printStackTrace();
					}
                }
            });



        }catch (Exception e){

        }
    }

	public static void cancelNotification(Context ctx, int id_notification) {
		try{
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
			nMgr.cancel(id_notification);
		}catch (Exception e){
			Logger.debugSR1_Full("BEACONS","cancelNotification ERROR cancelNotification: "+e.toString(),"");
		}
	}


	/**
	 * Looks for a running service whose class name equals the given class's name. It returns false
	 * when none matches or when the lookup throws, for example when the main activity instance is
	 * missing.
	 */
	public static boolean isMyServiceRunning(Class<?> serviceClass) {
		try{
			ActivityManager manager = (ActivityManager) MenuManager.getMe().getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (serviceClass.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
		}catch (Exception e){
			Logger.debugSR1_Full("BEACONS","isMyServiceRunning isMyServiceRunning: "+e.toString(),"");
		}
		return false;
	}

	//Show alert bluetooth
	public static void showAlertBluetooth(Context context){
		// Asks the system to turn Bluetooth on at most once: the stored flag starts at 0, is set
		// to 1 after the request, and any later call does nothing.
		try{
			SharedPreferences userData = context.getSharedPreferences(ALERT_BLUETOOTH_NO_ACTIVO, Context.MODE_MULTI_PROCESS);
			int only_one = userData.getInt(ALERT_BLUETOOTH_NO_ACTIVO, 0);

			if(only_one==0) {
				try{
					builder.dismiss();
				}catch (Exception e){

				}
				Intent activateBTIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// NO_HISTORY keeps the enable-Bluetooth screen off the back stack once the user
				// leaves it.
				activateBTIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				context.startActivity(activateBTIntent);

				SharedPreferences.Editor edit = userData.edit();
				edit.putInt(ALERT_BLUETOOTH_NO_ACTIVO, 1);
				// commit writes the flag at once, so the request is not shown again even if the
				// app stops straight after.
				edit.commit();
			}
		}catch (Exception e){

		}
	}



}
