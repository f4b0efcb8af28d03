package smart.norbetia.geofences;

/**
 * Tipos de peticion de geofences y las acciones/extras de los avisos que manda GeofenceRequester y
 * GeofenceRemover a GeofenceManager.GeofenceSampleReceiver.
 */
public class GeofenceUtils {

	// Peticion en curso: anadir o quitar geofences
	public enum REQUEST_TYPE {
		ADD, REMOVE
	}

	// Forma de quitar: por el PendingIntent de la peticion o por lista de ids
	public enum REMOVE_TYPE {
		INTENT, LIST
	}

	/**
	 * Senders and GeofenceSampleReceiver must use these exact strings, so changing a value changes
	 * which intents match.
	 */
	static final String ACTION_GEOFENCES_ADDED = "smart.norbetia.geofences.ACTION_GEOFENCES_ADDED";
	static final String ACTION_GEOFENCES_REMOVED = "smart.norbetia.geofences.ACTION_GEOFENCES_DELETED";
	static final String ACTION_GEOFENCE_ERROR = "smart.norbetia.geofences.ACTION_GEOFENCES_ERROR";
	static final String ACTION_GEOFENCE_TRANSITION = "smart.norbetia.geofences.ACTION_GEOFENCE_TRANSITION";
	static final String CATEGORY_LOCATION_SERVICES = "smart.norbetia.geofences.CATEGORY_LOCATION_SERVICES";
	static final String EXTRA_GEOFENCE_STATUS = "smart.norbetia.geofences.EXTRA_GEOFENCE_STATUS";
}
