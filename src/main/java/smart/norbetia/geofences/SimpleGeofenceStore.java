/*
 * Persists geofences in the app's private preferences file, with one key per field built by clave
 * from the id. setGeofence writes all five fields and commits them; getGeofence rebuilds a
 * SimpleGeofence from those keys. Doubles are stored as raw long bits, since SharedPreferences has
 * no double type.
 */
package smart.norbetia.geofences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Guarda las geofences en SharedPreferences, una clave por campo y por id.
 */
public class SimpleGeofenceStore {

	private static final String SHARED_PREFERENCES = "SharedPreferences_geofences";
	private static final String KEY_PREFIX = "smart.norbetia.geofences.KEY_";
	private static final String KEY_LATITUDE = "LATITUDE";
	private static final String KEY_LONGITUDE = "LONGITUDE";
	private static final String KEY_RADIUS = "RADIUS";
	private static final String KEY_EXPIRATION_DURATION = "EXPIRATION_DURATION";
	private static final String KEY_TRANSITION_TYPE = "TRANSITION_TYPE";

	private final SharedPreferences mPrefs;

	public SimpleGeofenceStore(Context context) {
		mPrefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
	}

	/** La geofence guardada con ese id, o null si no hay. */
	public SimpleGeofence getGeofence(String id) {
		// The latitude key alone decides whether the id is stored; any other missing field falls
		// back to its default below (-1 for expiration, 0 otherwise).
		if (!mPrefs.contains(clave(id, KEY_LATITUDE))) {
			return null;
		}
		// Reverses doubleToRawLongBits from setGeofence, so the stored coordinate comes back bit
		// for bit.
		double lat = Double.longBitsToDouble(mPrefs.getLong(clave(id, KEY_LATITUDE), 0));
		double lng = Double.longBitsToDouble(mPrefs.getLong(clave(id, KEY_LONGITUDE), 0));
		float radius = mPrefs.getFloat(clave(id, KEY_RADIUS), 0);
		long expirationDuration = mPrefs.getLong(clave(id, KEY_EXPIRATION_DURATION), -1L);
		int transitionType = mPrefs.getInt(clave(id, KEY_TRANSITION_TYPE), 0);
		return new SimpleGeofence(id, lat, lng, radius, expirationDuration, transitionType);
	}

	public void setGeofence(String id, SimpleGeofence geofence) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putLong(clave(id, KEY_LATITUDE), Double.doubleToRawLongBits(geofence.getLatitude()));
		editor.putLong(clave(id, KEY_LONGITUDE), Double.doubleToRawLongBits(geofence.getLongitude()));
		editor.putFloat(clave(id, KEY_RADIUS), geofence.getRadius());
		editor.putLong(clave(id, KEY_EXPIRATION_DURATION), geofence.getExpirationDuration());
		editor.putInt(clave(id, KEY_TRANSITION_TYPE), geofence.getTransitionType());
		// commit writes synchronously and returns only when the write finishes.
		editor.commit();
	}

	private static String clave(String id, String campo) {
		// For id "7" and LATITUDE this gives "smart.norbetia.geofences.KEY_7_LATITUDE".
		return KEY_PREFIX + id + "_" + campo;
	}
}
