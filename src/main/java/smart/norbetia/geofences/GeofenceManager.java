package smart.norbetia.geofences;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.lib.Utils;
import smart.norbetia.moduloUserSync.Alert;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.notifications.AlarmReceiverGeo;

/**
 * Holds all geofencing state in static fields shared across callers. createGeofenceManager must
 * run first, because the store, requester and remover stay null until it does.
 */
public class GeofenceManager {
	
  /*
   * Expiration times for a geofence. After this amount
   * of time Location Services stops tracking the geofence.
   */
  private static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
  private static final long GEOFENCE_EXPIRATION_IN_YEARS = 2;

  private static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS = 62899200000L;
  // Store the current request
  public static GeofenceUtils.REQUEST_TYPE mRequestType;
  // Store the current type of removal
  public static GeofenceUtils.REMOVE_TYPE mRemoveType;
  // Persistent storage for geofences
  public static SimpleGeofenceStore mPrefs;  
  // The list of geofences used in geofence requests
  public static List<Geofence> mCurrentGeofences;
  // The list of IDs of geofences removed
  public static List<String> mGeofenceIdsToRemove;
  public static GeofenceRemover mGeofenceRemover;
  public static GeofenceRequester mGeofenceRequester;
    public static GeofenceSampleReceiver mBroadcastReceiver;
    public static IntentFilter mIntentFilter;
	/**
	 * Each call rebuilds the receiver, the filter and the store. The requester and remover are
	 * created only on the first call and reused after that.
	 */
	public static void createGeofenceManager(MenuManager context){
		// Create a new broadcast receiver to receive updates from the listeners and service
        mBroadcastReceiver = new GeofenceSampleReceiver();
        // Create an intent filter for the broadcast receiver
        mIntentFilter = new IntentFilter();
        // Action for broadcast Intents that report successful addition of geofences
        mIntentFilter.addAction("smart.norbetia.geofences.ACTION_GEOFENCES_ADDED");
        // Action for broadcast Intents that report successful removal of geofences
        mIntentFilter.addAction("smart.norbetia.geofences.ACTION_GEOFENCES_DELETED");
        // Action for broadcast Intents containing various types of geofencing errors
        mIntentFilter.addAction("smart.norbetia.geofences.ACTION_GEOFENCES_ERROR");
        // Broadcasts carrying this category still match the filter. Broadcasts with no category at
        // all match too.
        mIntentFilter.addCategory("smart.norbetia.geofences.CATEGORY_LOCATION_SERVICES");
		
        mPrefs = new SimpleGeofenceStore(context);
		// On the first call the in-memory list starts empty. On later calls it is rebuilt from the
		// stored alerts instead of being kept, so geofences that were added in memory but have no
		// alert entry are dropped.
		if (mCurrentGeofences != null){
			Log.i("Geofence Detection","tamano de mCurrentGeofences en oncreate: " + mCurrentGeofences.size());
			List<Geofence> mCurrentGeofencesPrevia = new ArrayList<Geofence>();
			mCurrentGeofences = loadGeofences(context);
			
		}else{
			Log.i("Geofence Detection","tamano de mCurrentGeofences en oncreate: es 0");
			mCurrentGeofences = new ArrayList<Geofence>();
		}	
		if (mGeofenceRequester == null){
			Log.i("Geofence Detection","mGeofenceRequester esta a null");			
			mGeofenceRequester = new GeofenceRequester(context);
		}
		if (mGeofenceRemover == null){
			mGeofenceRemover = new GeofenceRemover(context);
		}
	}
	
    /**
     * Builds Geofence objects for the alerts of type "alerts_preactivas_geo_geofence" by looking
     * up each alert id in mPrefs. Entries with no "id" or no stored geofence are logged and
     * skipped, so the result can be shorter than the alert array. It is never null.
     */
    public static ArrayList<Geofence> loadGeofences(Context context){
		JSONArray jsonarr_preactivas_geofences =  FuncionesAlertas.getAlertasTipo(context,"alerts_preactivas_geo_geofence");
        if (mPrefs == null){
			Log.i("alert geo","en load, mPrefs es null");
        }else{
			Log.i("alert geo","en load, mPrefs no es null " + jsonarr_preactivas_geofences.toString());
        }
		ArrayList<Geofence> GeofencesListPrevia = new ArrayList<Geofence>();
		for (int i =0;i<jsonarr_preactivas_geofences.length();i++){
            JSONObject jsonob;
            try {
                // Each element is re-parsed from its string form, so both JSONObject elements and
                // JSON text elements are accepted.
                jsonob = new JSONObject(jsonarr_preactivas_geofences.get(i).toString());
                SimpleGeofence mUIGeofence1 =  mPrefs.getGeofence(jsonob.getString("id"));		
                GeofencesListPrevia.add(mUIGeofence1.toGeofence());
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
		}
		Log.i("alert geo","GeofencesListPrevia " + GeofencesListPrevia.size());
		return GeofencesListPrevia;
    }

    /*
     * Determine if Google Play services is available
     * @return true if it is available
     */
    private static boolean servicesConnected(Context context) {
        // Check that Google Play services is available
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            return true;
        // Google Play services was not available for some reason
        } else {
            Log.d("Geofence Detection",resultCode + " error en servicesconnected");
            return false;
        }
    }
    /**
     * Invoked when the "Remove by Intent" button is clicked
     */
    public  void onUnregisterByPendingIntentClicked(View v,Context context) {
        // Record the type of removal (by Intent) for retrieval in the callback
    	mRemoveType = GeofenceUtils.REMOVE_TYPE.INTENT;
        // Try to remove the geofences
        if (servicesConnected(context)){
            try {
                // Get the PendingIntent for the request
                PendingIntent pend = mGeofenceRequester.getRequestPendingIntent();
                // Pass the PendingIntent to Location Services to remove the geofences tied to it
                if (pend != null){
                    mGeofenceRemover.removeGeofencesByIntent(pend);
                }
            } catch (UnsupportedOperationException e){
                // Previous requests must finish before a new request can be issued
            }
        }
    }
    
    /**
     * Invoked by the "Remove Geofence 1" button. Calling removeGeofencesById and
     * onRemoveGeofences sets the remove type to "List" and the removal list to "1".
     */
    public static void onUnregisterGeofence1Clicked(View v,Context context){
        // Create a List of 1 Geofence with ID "1" and store it in the global list
        mGeofenceIdsToRemove = Collections.singletonList("1");
        mRemoveType = GeofenceUtils.REMOVE_TYPE.LIST;
        if (servicesConnected(context)){
            try {
                mGeofenceRemover.removeGeofencesById(mGeofenceIdsToRemove);
            } catch (IllegalArgumentException iae){
                iae.printStackTrace();
            } catch (UnsupportedOperationException e) {
                // Previous request hasn't finished.
            }
        }
    }
    /**
     * Static form of onUnregisterByPendingIntentClicked, for callers that have no View.
     */
    public static void onUnregisterByPendingIntent(Context context){
        // Record the type of removal (by Intent) for retrieval in the callback
    	mRemoveType = GeofenceUtils.REMOVE_TYPE.INTENT;
        // Try to remove the geofences
        if (servicesConnected(context)){
            try {
                // Get the PendingIntent for the request
                PendingIntent pend = mGeofenceRequester.getRequestPendingIntent();
                // Pass the PendingIntent to Location Services to remove the geofences tied to it
                if (pend != null){
                    mGeofenceRemover.removeGeofencesByIntent(pend);
                }
            } catch (UnsupportedOperationException e){
                // Previous requests must finish before a new request can be issued
            }
        }    	
    }
    /**
     * Removes one geofence by its alert id. The remove type is set before the call so the callback
     * can read it. Every exception is printed and swallowed, so the caller never learns whether
     * removal was attempted.
     */
    public static void onUnregisterGeofence(Context context, String idgeo){
    	mGeofenceIdsToRemove = Collections.singletonList(idgeo);
        mRemoveType = GeofenceUtils.REMOVE_TYPE.LIST;
        if (servicesConnected(context)){
            try {
                mGeofenceRemover.removeGeofencesById(mGeofenceIdsToRemove);
            } catch (IllegalArgumentException iae){
                iae.printStackTrace();
            } catch (UnsupportedOperationException e) {
                // Previous request hasn't finished.
            }catch(Exception e){
            	e.printStackTrace();
            }
        }    	
    }
    /**
     * Invoked by the "Remove Geofence 2" button. Calling removeGeofencesById and
     * onRemoveGeofences sets the remove type to "List" and the removal list to "2".
     */
    public static void onUnregisterGeofence2Clicked(View v,Context context){
        // Record the removal type (by List), for retrieval in the callback method
        mRemoveType = GeofenceUtils.REMOVE_TYPE.LIST;
        // Store the list containing geofence "2"
        mGeofenceIdsToRemove = Collections.singletonList("2");
        // Try to remove the geofence
        if (servicesConnected(context)){
            try {
                mGeofenceRemover.removeGeofencesById(mGeofenceIdsToRemove);
            } catch (IllegalArgumentException iae){
                // No geofence has this ID
                iae.printStackTrace();
            } catch (UnsupportedOperationException e) {
                // Previous request hasn't finished.
            }
        }
    }
    /**
     * The request type is recorded before the services check, so it is set even when nothing is
     * sent. Out-of-range coordinates or radius are ignored without any message.
     */
    public static  void onRegisterClicked(double lat1,double lng1, float rd1,String idalert, Context context,String evento){
    	// Record the type of request so it can be re-started automatically if necessary
        mRequestType = GeofenceUtils.REQUEST_TYPE.ADD;
        // Check for Google Play services
        if (servicesConnected(context)) {
            /*
             * Check input fields. If the input values are valid, create a new
             * geofence containing the
             * Latitude, longitude, and radius
             */
            if (checkInputFields(lat1,lng1,rd1)){
                int geofence_transition = geofenceTransitionEvento(evento);
                // -1 means the geofence never expires
                SimpleGeofence mUIGeofence1 = new SimpleGeofence(
                	idalert,
                	lat1,
                	lng1,
                	rd1,
                	-1L,
                    geofence_transition
                );

                // Store this flat version
                mPrefs.setGeofence(idalert, mUIGeofence1);
                // The whole accumulated list is re-sent, not just the new geofence. Reusing an
                // idalert overwrites the stored entry but leaves two entries with that id in this
                // list.
                mCurrentGeofences.add(mUIGeofence1.toGeofence());
                // Send a request to add the current geofences
                Log.i("Geofence Detection","insertando estos simplegeofences");
                mUIGeofence1.printGeofence();
                try {
                    mGeofenceRequester.addGeofences(mCurrentGeofences);
                } catch (UnsupportedOperationException e){
                    // Adding a geofence is already in progress
                }
            }
        }    	
    }
    /**
     * Maps an alert event name to a transition type. "afterentering" behaves like "enter" and
     * "afterleaving" like "leave". Any other name returns 0, which selects no transition. A null
     * evento throws NullPointerException.
     */
    public static int geofenceTransitionEvento(String evento){
    	int ret = 0;
    	if (evento.equals("afterentering")){
    		ret = Geofence.GEOFENCE_TRANSITION_ENTER;
    	}else if (evento.equals("enter")){
    		ret =  Geofence.GEOFENCE_TRANSITION_ENTER;
    	}else if (evento.equals("leave")){
    		ret = Geofence.GEOFENCE_TRANSITION_EXIT;
    	}else if (evento.equals("afterleaving")){
    		ret = Geofence.GEOFENCE_TRANSITION_EXIT;
    	}
    	return ret;
    }
    /**
     * Checks the geofence input fields, which consist of latitude, longitude, and
     * radius values. The values must be in a particular range.
     *
     * @return true if the input value is OK; otherwise false
     */
    private static boolean checkInputFields(double lat, double lng, float rd){
        // Start with the input OK
        boolean inputOK = true;
        // Only check if the input is OK
        if (inputOK) {
            // Check latitude
            if (lat > 90.0 || lat < -90.0) {
                inputOK = false;
            }
            // Check longitude
            if (lng > 180.0 || lng < -180.0) {
                inputOK = false;
            }
            // Check radius
            if (rd < 1.0F) {
                inputOK = false;
            }
        }
        return inputOK;
    }    
	
    // Define a DialogFragment to display an error dialog.
    public static class ErrorDialogFragment extends DialogFragment {
    	
        // Global field to contain the error dialog
        private Dialog mDialog;
        
        /**
         * Default constructor. Sets the dialog field to null
         */
        public ErrorDialogFragment() {
            super();
            mDialog = null;
        }
        
        /**
         * Set the dialog to display
         *
         * @param dialog An error dialog
         */
        public void setDialog(Dialog dialog) {
            mDialog = dialog;
        }
        
        /*
         * This method must return a Dialog to the DialogFragment.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return mDialog;
        }
    }  
    // Broadcast receiver for receiving status updates from the IntentService
    public static class GeofenceSampleReceiver extends BroadcastReceiver
    {
        /*
         * Define the required method for broadcast receivers
         * This method is invoked when a broadcast Intent triggers the receiver
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check the action code and determine what to do
            String action = intent.getAction();
            // Intent contains information about errors in adding or removing geofences
            if (TextUtils.equals(action, "smart.norbetia.geofences.ACTION_GEOFENCES_ERROR")) {
                handleGeofenceError(context, intent);
            // Intent contains information about successful addition or removal of geofences
            } else if (
                    TextUtils.equals(action, "smart.norbetia.geofences.ACTION_GEOFENCES_ADDED")
                    ||
                    TextUtils.equals(action, "smart.norbetia.geofences.ACTION_GEOFENCES_DELETED")) {
                handleGeofenceStatus(context, intent);
            // Intent contains information about a geofence transition
            } else if (TextUtils.equals(action, "smart.norbetia.geofences.ACTION_GEOFENCE_TRANSITION")) {
                handleGeofenceTransition(context, intent);
            // The Intent contained an invalid action
            } else {
                Toast.makeText(context, R.string.invalid_action, Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Logs the addition or removal of geofences.
         *
         * @param context A Context for this component
         * @param intent The received broadcast Intent
         */
        private void handleGeofenceStatus(Context context, Intent intent) {
        	Log.i("alert","inserto o borro geofence");
    		Log.i("Geofence Detection","inserto o borro geofence");
        }
        /**
         * The device entered (or left) the zone of geo alerts: each alert becomes active and
         * notifies with its title and description (AlarmReceiverGeo.recibeNotificationGeoInstantanea,
         * whose tap opens the inbox), and its zone is no longer watched.
         * @param context A Context for this component
         * @param intent The Intent containing the transition
         */
        private void handleGeofenceTransition(Context context, Intent intent) {
            for (Geofence geofence : GeofencingEvent.fromIntent(intent).getTriggeringGeofences()) {
                FuncionesAlertas.borraAlertaTipo(context, geofence.getRequestId(), "", "alerts_preactivas_geo_geofence");
                Alert alert = FuncionesUserSync.getAlertById(context, FuncionesAlertas.getArrayAlerts(context), geofence.getRequestId());
                // A zone whose alert is gone notifies nothing, as FuncionesAlarmas sets no alarm for such an alert.
                if (alert != null) {
                    Intent alerta = new Intent(context, AlarmReceiverGeo.class);
                    alerta.putExtra("id_schedule_alert", geofence.getRequestId());
                    alerta.putExtra("ts", String.valueOf(System.currentTimeMillis()));
                    alerta.putExtra("titulo", alert.getTitle());
                    alerta.putExtra("desc", alert.getDescription());
                    alerta.putExtra("id_complex", String.valueOf(Funciones.getEstablecimientoActual(context)));
                    alerta.putExtra("NOMBRE_NOTIFICATION_LOGO", context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
                            .getInt("int_notification_logo", android.R.drawable.sym_def_app_icon));
                    alerta.putExtra("NAME_APP", Utils.getNameComplex());
                    AlarmReceiverGeo.recibeNotificationGeoInstantanea(context, alerta);
                }
                if (mCurrentGeofences != null) {
                    for (int i = mCurrentGeofences.size() - 1; i >= 0; i--) {
                        if (mCurrentGeofences.get(i).getRequestId().equals(geofence.getRequestId())) {
                            mCurrentGeofences.remove(i);
                        }
                    }
                }
                onUnregisterGeofence(context, geofence.getRequestId());
            }
        }
        /**
         * Report addition or removal errors to the UI, using a Toast
         *
         * @param intent A broadcast Intent reporting the error
         */
        private void handleGeofenceError(Context context, Intent intent) {
            // The error text comes from this extra. If the extra is missing, msg is null.
            String msg = intent.getStringExtra("smart.norbetia.geofences.EXTRA_GEOFENCE_STATUS");
            Log.e("Geofence Detection",msg);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

}
