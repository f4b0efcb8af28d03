/*
 * Wipes app-private data when an update crosses a version threshold, and resets hotel-specific
 * state when a hotel is entered by QR. Action_Update reads the last recorded versionCode from a
 * preference file and compares it with the threshold it is given. If the recorded value is lower,
 * BorrarInfo empties the files and databases folders (keeping WebView databases), cancels
 * old-scheme and new-scheme alarms, clears most preference files and drops the image disk and
 * memory caches. Each branch then records the installed versionCode. The preference file holding
 * that record is excluded from clearing, so it survives the wipe. BorrarInfoFromQR is a separate,
 * lighter reset that leaves files and databases alone.
 */
package smart.norbetia.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Clase_Version_Stay {


    /**
     * Name of the preference file holding the recorded version; deleteShared skips it so the
     * record outlives a wipe.
     */
    public static String UPDATE_FILE="UPDATE_APP_FILE";
    /**
     * Key for the recorded versionCode, stored as a string; a missing key reads as "0", which is
     * below any positive threshold, so a first run wipes.
     */
    public static String UPDATE_VERSION="VERSION_APP_FILE";



	
	/**
	 * Version_Code_Update is a threshold, not the installed version: stored "12" with threshold 15
	 * wipes, while stored "15" with threshold 15 does not. Every exception, including a
	 * NumberFormatException from a non-numeric stored value, is swallowed by the outer catch, and
	 * then nothing is recorded.
	 */
	public static void Action_Update(Context context,int Version_Code_Update){
        try{

        SharedPreferences Update=context.getSharedPreferences(UPDATE_FILE, Context.MODE_MULTI_PROCESS);
        String update_version =  Update.getString(UPDATE_VERSION, "0");
        Logger.debugSR1_Full("ONUPGRADERECEIVER"," VERSION GUARDADA ES: " +update_version,"");
        // If the package lookup below fails, 0 is recorded, so the next call compares 0 with the
        // threshold and wipes again.
        int version_code=0;
        try{
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version_code = pInfo.versionCode;
            Logger.debugSR1_Full("ONUPGRADERECEIVER"," version_code: " +version_code,"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        int version_actual= Integer.valueOf(update_version);
        Logger.debugSR1_Basic("ONUPGRADERECEIVER","version_actual: "+version_actual+" Version_Code_Update: "+Version_Code_Update);
        // BorrarInfo's result only changes the log line; both branches record the same value.
        if(version_actual<Version_Code_Update){ //hay que borrar las librerias por si se cambian versiones

            boolean CompletoBorrado=BorrarInfo(context);
            if(CompletoBorrado){
                Logger.debugSR1_Full("ONUPGRADERECEIVER","SE HA BORRADO TODO BIEN","");
                SharedPreferences.Editor edit=Update.edit();
                // The installed versionCode is recorded, not the threshold: with installed 20 and
                // threshold 15, later calls with any threshold up to 20 skip the wipe.
                edit.putString(UPDATE_VERSION, String.valueOf(version_code));
                edit.commit();
            }else{
                Logger.debugSR1_Full("ONUPGRADERECEIVER","HA FALLADO AL BORRAR ALGUNA LIBRERIA (PUEDE SER TEMA DE PERMISOS)","");
                SharedPreferences.Editor edit=Update.edit();
                edit.putString(UPDATE_VERSION, String.valueOf(version_code));
                edit.commit();
            }


        }else{
            Logger.debugSR1_Full("ONUPGRADERECEIVER","NO ES version_actual<=Version_Code_Update","");
            SharedPreferences.Editor edit=Update.edit();
            edit.putString(UPDATE_VERSION, String.valueOf(version_code));
            edit.commit();
        }


        }catch(Exception e){}


	}//action update

	/**
	 * Returns true only when both the files folder and the databases folder were themselves
	 * removed. Results of alarm, preference and cache clearing are ignored.
	 */
	public static boolean BorrarInfo(Context ctx){
        boolean result=false;

        String namepackage = ctx.getPackageName();

        // Paths are built by hand from the package name under /data/data rather than taken from
        // Context directories.
        String DB_PATH = "/data/data/" + namepackage + "/databases/";
        String FILES_PATH = "/data/data/"+ namepackage + "/files/";
        String SHARED_PATH = "/data/data/"+ namepackage + "/shared_prefs/";

        boolean delfiles=deleteFiles(ctx,FILES_PATH);
        Logger.debugSR1_Full("ONUPGRADERECEIVER"," delfiles" +delfiles+" ","");
        boolean deldb=deleteDatabases(ctx,DB_PATH);
        Logger.debugSR1_Full("ONUPGRADERECEIVER"," databases" +deldb+" ","");

        borraAlarmasManagerViejo(ctx);
        borraAlarmasSRNuevo(ctx);
        Logger.debugSR1_Full("ONUPGRADERECEIVER"," alarms y alarms managerviejo","");

        deleteShared(ctx,SHARED_PATH);

        deleteDiskCache(ctx);
        deleteCacheImages();

        if((delfiles==true) && (deldb==true)){
            result=true;
        }
        return result;
	}
	
	/**
	 * mkdirs first makes the folder exist, so the isDirectory branch runs even on a fresh install.
	 * Each child is removed by name through Context.deleteFile, which resolves names against the
	 * app's own files folder; a subfolder that still has content cannot be removed that way.
	 */
	public static boolean deleteFiles(Context cont,String dire){
        boolean ret=false;
		try{

        File dir = new File(dire);
        dir.mkdirs();
        Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteFiles: "+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");
        if (dir != null &&  dir.isDirectory()) {
        Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteFiles: files 1","");
            String[] children = dir.list();


            for (int i = 0; i < children.length; i++) {
                boolean filebol=cont.deleteFile(children[i]);
                Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteFiles: "+children[i]+" "+filebol,"");
            }
        }else{
            Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteFiles: files 2","");
        }
        // Removing the folder itself only succeeds once every child is gone, and this result is
        // what BorrarInfo treats as success.
        ret=dir.delete();
		}catch(Exception e){e.printStackTrace();}
        return ret;

	}

    /**
     * Context.deleteDatabase removes each database along with its companion journal files. The
     * per-entry try lets one failure, such as a database still open, leave the rest to be
     * processed.
     */
    public static boolean deleteDatabases(Context cont,String dire){
        boolean ret=false;
        try{

            File dir = new File(dire);
            dir.mkdirs();
            Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: dir database"+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");
            if (dir != null && dir.isDirectory()) {
                Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: database 1","");
                String[] children = dir.list();


                for (int i = 0; i < children.length; i++) {
                    try {
                        // These four exact names are kept so WebView storage is retained. When any
                        // of them exists, the folder cannot be emptied, and the delete at the end
                        // of this method returns false.
                        if (children[i].equals("webview") || children[i].equals("webview.db") || children[i].equals("webview.db-journal") || children[i].equals("webviewCookiesChromium.db")) {
                            Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: database x salta"+i+" "+children[i]+" ","");
                        } else {
                            boolean dbase = cont.deleteDatabase(children[i]);
                            Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: database x" + i + " " + children[i] + " " + dbase, "");
                        }
                    }catch(Exception e){
                        e.printStackTrace();

                        Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: database x"+i+" "+children[i]+" hubo error, posiblemente estuviera la bbdd abierta","");

                    }

                }
            }else{
                Logger.debugSR1_Full("ONUPGRADERECEIVER","deleteDatabases: database 2","");
            }
            ret=dir.delete();
        }catch(Exception e){e.printStackTrace();}
        return ret;

    }

    /**
     * Always returns true, whatever happens inside.
     */
    public static boolean deleteShared(Context cont,String dire){

        boolean ret=true;
        try{
            File dir = new File(dire);
            dir.mkdirs();
            Logger.debugSR1_Full("ONUPGRADERECEIVER","dir shared"+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");
            if (dir != null && dir.isDirectory()) {
                Logger.debugSR1_Full("ONUPGRADERECEIVER","shared 1","");
                String[] children = dir.list();
        Logger.debugSR1_Full("ONUPGRADERECEIVER","children.length" +children.length,"");

                for (int i = 0; i < children.length; i++) {

                    String name_share=children[i];
                    // Turns a file name into a preference name by cutting its last four
                    // characters, e.g. "user.xml" becomes "user".
                    if (name_share.contains(".xml")) {
                        name_share = name_share.subSequence(0, name_share.length() - 4).toString();
                    }

                    // Four preference files are kept: the two keys from Funciones, the tickets
                    // branch file and this class's update record.
                    if(
                            (!name_share.equals(Funciones.SHARED_UTILS_UNIQUE_APIKEY)) &&
                                    (!name_share.equals("PARAMS_TICKETS_BRANCH"))&&
                                    (!name_share.equals(UPDATE_FILE)) &&
                                    (!name_share.equals(Funciones.SHARED_UTILS_UNIQUE_KEYS)))
                    {


                        // Clearing through the SharedPreferences API rather than deleting the file
                        // also empties any instance already loaded in this process; the XML file
                        // itself stays on disk.
                        SharedPreferences preferences=cont.getSharedPreferences(name_share, Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor edit=preferences.edit();
                        edit.clear();
                        edit.commit();
                    }

                }

            }else{
                Logger.debugSR1_Full("ONUPGRADERECEIVER"," shared 2","");
            }
        }catch(Exception e){e.printStackTrace();}
        return ret;
    }

    /**
     * Always returns true. If any of the first three typed cancellations throws, the method
     * returns at once and the shift and notification clean-up below is skipped.
     */
    public static boolean borraAlarmasSRNuevo(Context context){

        try {
            FuncionesAlarmas.borraAlarmasTipo(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
            FuncionesAlarmas.borraAlarmasTipo(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
            FuncionesAlarmas.borraAlarmasTipo(context, "alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);

        }catch(Exception e){e.printStackTrace();return true;}

        try {
            // Each later step has its own try, so a failure in one does not stop the next.
            FuncionesThemeParkShows.BorraTodosLosTurnos(context);
        }catch (Exception e){}
        try {
            FuncionesAlarmas.borraAlarmasTipo(context, "alarm_notifications", "alarm_notifications_activas", AlarmReceiverTurnos.class);
        }catch (Exception e){}
        return true;
    }


    ///borra las notificaciones antiguas de la mayoría de versiones antiguas
    public static boolean borraAlarmasManagerViejo(Context context){
        // Cancels alarms for request codes 0 to 39 only. AlarmManager.cancel matches by request
        // code and the Intent's component, ignoring extras, so any alarm with this receiver and
        // code is removed whatever extras it carried.
        try {

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Class<?> claseReceiver = AlarmReceiver.class;

            int turnos_activos = 40;
            for (int j = 0; j < turnos_activos; j++) {

                Intent intent2 = new Intent(context, claseReceiver);
                PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
                am.cancel(sender);
            }


        }catch(Exception e){
            e.printStackTrace();
        }


        // Same sweep for the shifts receiver, in its own try so a failure above does not prevent
        // it.
        try {


            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Class<?> claseReceiver = AlarmReceiverTurnos.class;

            int turnos_activos = 40;
            for (int j = 0; j < turnos_activos; j++) {
                Intent intent2 = new Intent(context, claseReceiver);
                PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
                am.cancel(sender);
            }


        }catch(Exception e){
            e.printStackTrace();
        }






    ///fin borra alarmas
        return true;

    }

    /**
     * Opens the image cache through a new fetcher, then clears, flushes and closes it in that
     * order. Any failure is only logged, so the update path continues.
     */
    public static void deleteDiskCache(Context context){
        try {
            ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, "images");
            cacheParams.setMemCacheSizePercent(0.25f);
            ImageFetcher mImageFetcher;
            mImageFetcher = new ImageFetcher(context, 2000);
            mImageFetcher.setImageFadeIn(true);
            mImageFetcher.initCache();
            mImageFetcher.clearCache();
            mImageFetcher.flushCache();
            mImageFetcher.closeCache();
            Logger.debugSR1_Basic("ONUPGRADERECEIVER","DELETE DISK OK");
        }catch(Exception e){
            Logger.debugSR1_Basic("ONUPGRADERECEIVER","DELETE DISK ERR");
            e.printStackTrace();
        }
    }

    //CUANDO QUEREMOS BORRAR LA INFO DEL HOTEL CUANDO SE ENTRA POR QR
    public static void BorrarInfoFromQR(Context context) {
        // A failure at any step skips the remaining steps, which leaves the reset partly done.
        try {
            // limpiamos el objeto de knowledge
            FuncionesNodes.setStringHotel(null);
        // Clearing the hotel object and recycling cached bitmaps come first, so data from the
        // previous hotel is no longer in memory.
        Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
            // liberar cache de imagenes ////////////
            CacheMemoryCache.recycleImageBitmaps();

            // Each step from here resets one piece of stored state for the old hotel, so screens
            // opened next load the new one.
            Funciones_aux.insertaElementoShared(context, "client_already_yes_no", "0");

            Login.flag_offline = true;

            // se marca en el shared que ha cambiado el hotel
            SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit_complex = ultimo_hotel.edit();
            // Flags that the hotel has changed; the same file also gets the
            // "needtoupdate_cambio_complex" marker just below.
            edit_complex.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
            edit_complex.commit();

            SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            // getSharedPreferences returns the same instance for the same name within a process,
            // so this refers to the same file edited just above.
            SharedPreferences ultimo_hotelshared = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            userData.edit();
            SharedPreferences.Editor e2_complex = ultimo_hotelshared.edit();
            e2_complex.putString(Login.ULTIMO_HOTEL_SHARE, "0");
            e2_complex.putInt("needtoupdate_cambio_complex", 1);
            e2_complex.commit();

            // Null values with 0 reset the stored login results so no earlier authentication
            // carries over to the new hotel.
            Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "return_login_user", null, 0);
            Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "validator_tipo1", null, 0);
            Funciones_aux.insertaElementoShared(context, "user_info_login", "");

            SharedPreferences currentContextShared = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editcont = currentContextShared.edit();
            // Sets the current context to "enresorts" before the fragments are cleared.
            editcont.putString("currentContext", "enresorts");
            editcont.commit();

            // para que no se acumulen fragmentos se limpian todos
            FuncionesExitApp.limpia_fragmentos();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only frees in-memory bitmaps; BorrarInfo calls it after deleteDiskCache so both cache levels
     * are dropped.
     */
    public static void deleteCacheImages(){
        try{
            CacheMemoryCache.recycleImageBitmaps();
        }catch(Exception e){e.printStackTrace();}
    }









}//fin clase
