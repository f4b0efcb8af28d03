/*
 * Wipes the app's locally stored data when a saved version number is below a threshold passed in,
 * then records the installed version code. Action_Update reads the saved version from a
 * preferences file and compares it with the threshold. When it is lower, it calls BorrarInfo,
 * which deletes internal files and databases, cancels scheduled alarms, clears most preference
 * files and empties the image disk cache. Every path that reaches the comparison rewrites the
 * saved version. BorrarInfoFromQR is separate: it resets login and hotel state in preferences and
 * clears in-memory images and fragments.
 */
package smart.norbetia.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;

import java.io.File;

import smart.norbetia.Login;
import smart.norbetia.imagescache.CacheMemoryCache;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesAlarmas;
import smart.norbetia.lib.FuncionesExitApp;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.FuncionesThemeParkShows;
import smart.norbetia.lib.Logger;
import smart.norbetia.notifications.AlarmReceiver;
import smart.norbetia.notifications.AlarmReceiverCheckOut;
import smart.norbetia.notifications.AlarmReceiverGeo;
import smart.norbetia.notifications.AlarmReceiverTimetable;
import smart.norbetia.notifications.AlarmReceiverTurnos;
import smart.norbetia.test.ImageCache;
import smart.norbetia.test.ImageFetcher;
import smart.norbetia.tools.Funciones_aux;

public class Clase_Version {



	/**
	 * Preferences file that holds the last recorded version; deleteShared skips it, so the record
	 * survives a wipe.
	 */
	public static String UPDATE_FILE="UPDATE_APP_FILE";
	/**
	 * The version is stored as a string; a missing key reads as "0", so a fresh install compares
	 * below any positive threshold.
	 */
	public static String UPDATE_VERSION="VERSION_APP_FILE";
	
	/**
	 * Example: stored "5" with threshold 7 gives 5 < 7, so data is wiped and the installed code is
	 * saved. Stored "7" with threshold 7 skips the wipe and only rewrites the saved value.
	 */
	public static void Action_Update(Context context,int Version_Code_Update){ 

		try {
			SharedPreferences Update = context.getSharedPreferences(UPDATE_FILE, Context.MODE_MULTI_PROCESS);
			String update_version= Update.getString(UPDATE_VERSION, "0");
			
			Logger.debugSR1_Full("ONUPGRADERECEIVER", " VERSION GUARDADA ES: "+update_version, "");
			
			// Stays 0 if the package lookup throws. Then "0" is saved, and the next call with a
			// positive threshold wipes again.
			int version_code=0;
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				 version_code = pInfo.versionCode;
				Logger.debugSR1_Full("ONUPGRADERECEIVER", " version_code: "+version_code, "");
			} catch(Exception e) {

				e.printStackTrace();
			} 
			
			
			// A non-numeric stored string makes valueOf throw; the outer catch swallows it and
			// nothing is written.
			int version_actual=Integer.valueOf(update_version);
			
			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "version_actual: "+version_actual+" Version_Code_Update: "+Version_Code_Update);


			if( version_actual <Version_Code_Update){
				// Both branches save the same version, so a partial deletion failure is not
				// retried on the next call.
				if (BorrarInfo(context)){
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "SE HA BORRADO TODO BIEN", "");
					//GuardaVersion en shared
					Editor edit= Update.edit();
					edit.putString(UPDATE_VERSION, String.valueOf(version_code));
					edit.commit();

				}else{
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "HA FALLADO AL BORRAR ALGUNA LIBRERIA (PUEDE SER TEMA DE PERMISOS)", "");
					//GuardaVersion en shared
					Editor edit= Update.edit();
					edit.putString(UPDATE_VERSION, String.valueOf(version_code));
					edit.commit();
				}
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "NO ES version_actual<=Version_Code_Update", "");
				
				//GuardaVersion en shared
				Editor edit= Update.edit();
				edit.putString(UPDATE_VERSION, String.valueOf(version_code));
				edit.commit();
			}



		} catch (Exception e) {
		}


	}
	
	/**
	 * Returns true only when both the files folder and the databases folder were removed. The
	 * outcomes of alarm cancelling, preference clearing and cache clearing never affect the
	 * result.
	 */
	public static boolean BorrarInfo(Context context){
		boolean result=false;


		String namepackage=context.getPackageName();
		String inicio="/data/data/";
		String DB_PATH= inicio+namepackage+"/databases/";
		String FILES_PATH= inicio+namepackage+"/files/";
		String SHARED_PATH= inicio+namepackage+"/shared_prefs/";





		boolean delfiles=deleteFiles(context, FILES_PATH);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " delfiles"+delfiles+" ", "");
		boolean deldb=deleteDatabases(context, DB_PATH);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " databases"+deldb+" ", "");


		borraAlarmasManagerViejo(context);
		borraAlarmasSRNuevo(context);


		Logger.debugSR1_Full("ONUPGRADERECEIVER", " alarms y alarms managerviejo", "");

		deleteShared(context, SHARED_PATH);

		deleteDiskCache(context);

				if(delfiles && deldb){
					result=true;
				}

		return result;	
	}





	/**
	 * Each child name is deleted through Context.deleteFile, which resolves names against the
	 * Context's own files directory, not against dire. The result is dir.delete(), which is false
	 * while anything remains inside. For example, a non-empty subfolder survives and makes the
	 * method return false.
	 */
	public static boolean deleteFiles(Context cont, String dire) {
		boolean ret=false;


		try {


			File dir = new File(dire);


			// Creating the folder first means a missing folder gives an empty listing, so the loop
			// runs zero times instead of failing.
			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteFiles: "+dir+" _" +dir.isDirectory()+" "+dir.isAbsolute(), "");


			if (dir!=null && dir.isDirectory()) { 

				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 1", "");

				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {


					boolean filebol=cont.deleteFile(children[i]);

					Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+children[i]+" "+filebol, "");
				}
			}else{

				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 2", "");
			}



			ret =dir.delete();
		} catch (Exception e) {

			e.printStackTrace();
		}





		return ret;
	}


	/**
	 * Same pattern as deleteFiles, using Context.deleteDatabase. The WebView database names are
	 * kept, so if any of them exists the folder is not empty and dir.delete() returns false.
	 */
	public static boolean deleteDatabases(Context cont, String dire) {
		boolean ret=false;


		try {



			File dir = new File(dire);
			
			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: dir database"+dir+" _" +dir.isDirectory()+" "+dir.isAbsolute(), "");


			if (dir!=null && dir.isDirectory()) { 

				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 1", "");

				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {

					//children[i] es el nombre del fichero
					try{

						//las bases de datos de los webview no se borran
						if(children[i].equals("webview") || children[i].equals("webview.db") ||children[i].equals("webview.db-journal") || children[i].equals("webviewCookiesChromium.db") ){
							Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x salta"+i+" "+children[i]+" ", "");
						}else{

							boolean dbase=cont.deleteDatabase(children[i]);
							Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+children[i]+" "+dbase, "");
						}
					}catch (Exception e) {
						e.printStackTrace();
						Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+children[i]+" hubo error, posiblemente estuviera la bbdd abierta", "");
					}

				}


			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 2", "");
			}

			ret =dir.delete();
		} catch (Exception e) {

			e.printStackTrace();
		}


		return ret;
	}
	/**
	 * ret starts true and is never changed, so this always returns true. Files are emptied in
	 * place rather than deleted.
	 */
	public static boolean deleteShared(Context cont, String dire) {
		boolean ret=true;

		try {


			File dir = new File(dire);


			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER","dir shared"+dir+" _" +dir.isDirectory()+" "+dir.isAbsolute(), "");


			if (dir!=null && dir.isDirectory()) { 

				Logger.debugSR1_Full("ONUPGRADERECEIVER", "shared 1", "");

				String[] children = dir.list();
				
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "children.length"+children.length, "");
				
				for (int i = 0; i < children.length; i++) {
					//children[i] es el nombre del fichero
					String name_share=children[i]; 
					// Strips the last four characters to get the preference name. For example,
					// "user.xml" has length 8, so it becomes "user".
					if(name_share.contains(".xml")){

						name_share=name_share.subSequence(0, name_share.length()-4).toString();

					}

						// The API-key file, PARAMS_TICKETS_BRANCH and the version file are kept
						// intact; every other file is cleared.
						if(	name_share.equals(Funciones.SHARED_UTILS_UNIQUE_APIKEY) || 
								name_share.equals("PARAMS_TICKETS_BRANCH") || name_share.equals(UPDATE_FILE)){
						}
						else
						{
							SharedPreferences preferences = cont.getSharedPreferences(name_share,Context.MODE_MULTI_PROCESS);
							Editor edit = preferences.edit();
							edit.clear();
							edit.commit();
						}
				}


			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", " shared 2", "");
			}

		} catch (Exception e) {

			e.printStackTrace();
		}





		return ret;
	}

	/**
	 * The three alarm types share one try. If any of them throws, the shows and notification-alarm
	 * steps below are skipped and true is returned. Every path returns true.
	 */
	public static boolean borraAlarmasSRNuevo(Context context){


		try {
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		
		
		
		
		//BORRAR TODOS LOS TURNOS DE TODOS LOS PARQUES
		try {
			// Failures here are ignored so that the notification alarms below are still cancelled.
			FuncionesThemeParkShows.BorraTodosLosTurnos(context);
		} catch (Exception e) {
			
		}
		
		
		//BORRAR LAS ALARMAS DE NOTIFICACION DE TURNOS
		try {
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_notifications", "alarm_notifications_activas", AlarmReceiverTurnos.class);
		} catch (Exception e) {

		}	
		
		
		return true;

	}


	//borrar antiguo
	public static boolean borraAlarmasManagerViejo(Context context){

		// Cancels broadcasts for request codes 0 to 39 on two receivers. An alarm is cancelled
		// only if it was set with one of those codes and an Intent to the same receiver class;
		// codes of 40 or more are left scheduled.
		int turnos_activos = 40;

		try {
			AlarmManager am=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Class<?> claseReceiver=AlarmReceiver.class;
			for(int j=0;j<turnos_activos;j++){
				Intent intent2 = new Intent(context, claseReceiver);
				PendingIntent sender = PendingIntent.getBroadcast(context, j,intent2, PendingIntent.FLAG_CANCEL_CURRENT); 
				am.cancel(sender);	
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}



		// The second loop has its own try, so a failure in the first does not prevent these
		// cancellations.
		try {

			AlarmManager am=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Class<?> claseReceiver=AlarmReceiverTurnos.class;
			for(int j=0;j<turnos_activos;j++){
				Intent intent2 = new Intent(context, claseReceiver);
				PendingIntent sender = PendingIntent.getBroadcast(context, j,intent2, PendingIntent.FLAG_CANCEL_CURRENT); 
				am.cancel(sender);	
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	
	/**
	 * Opens the image fetcher's cache, then clears, flushes and closes it, all in this call. Any
	 * exception is logged and swallowed, so a wipe continues regardless.
	 */
	public static void deleteDiskCache(Context context){
		
		  try {
				new ImageCache.ImageCacheParams(
				         context, "images" ).setMemCacheSizePercent(0.25f);
			  
			   ImageFetcher mImageFetcher=new ImageFetcher(context, 2000);
				  mImageFetcher.setImageFadeIn(true);
				  
				  mImageFetcher.initCache();
				  mImageFetcher.clearCache();
				  mImageFetcher.flushCache();
				  mImageFetcher.closeCache();

					Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK OK");
			   
		  } catch (Exception e) {
			  
			  Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK ERR");
			 
			  
			e.printStackTrace();
		}    
		
		  	
	}



	/**
	 * Resets session state: hotel selection, stored login user and validator, user info and
	 * current context. No files are deleted. Each commit happens right away, so an exception
	 * partway leaves the earlier writes in place.
	 */
	public static void BorrarInfoFromQR(Context context) {

		try {
			
			
			FuncionesNodes.setStringHotel(null);
			Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
			CacheMemoryCache.recycleImageBitmaps();
			Funciones_aux.insertaElementoShared(context, "client_already_yes_no", "0");
			Login.flag_offline=true;

			SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
			Editor edit_complex = ultimo_hotel.edit();
			edit_complex.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
			edit_complex.commit(); 



			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			
			SharedPreferences ultimo_hotelshared = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);

			 userData.edit();

			 // Writes to the same preferences file as the commit above, adding key
			 // ULTIMO_HOTEL_SHARE set to "0" and the needtoupdate_cambio_complex flag set to 1.
			 Editor edit16 = ultimo_hotelshared.edit();
			 edit16.putString(Login.ULTIMO_HOTEL_SHARE, "0");
			 edit16.putInt("needtoupdate_cambio_complex", 1);
			 edit16.commit();

			//Borrar user y validator guardados
			 Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "return_login_user", null, 0);
				Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "validator_tipo1", null, 0);
				
				//Resetea user_info_login
				Funciones_aux.insertaElementoShared(context, "user_info_login", "");
			
			
			
				SharedPreferences currentContext = context.getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS);
				Editor edit_currentContext= currentContext.edit();
				edit_currentContext.putString("currentContext", "enresorts");
				edit_currentContext.commit();

			
			// Runs last, so it is skipped if any earlier step throws.
			FuncionesExitApp.limpia_fragmentos();
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}






}
