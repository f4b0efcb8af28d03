/*
 * Geofence value object that implements the Play services Geofence interface itself and can also
 * build a platform Geofence through toGeofence. The centre and radius are final; expiration and
 * transition type are set only in the constructor, since no setters exist. Objects of this class
 * are handed to GeofenceRequester, and printGeofence only logs their fields.
 */
package smart.norbetia.geofences;

import android.util.Log;

import com.google.android.gms.location.Geofence;

/**
 * Una geofence plana (id, centro, radio en metros, caducidad en ms o -1 sin caducidad y tipo de
 * transicion) que se guarda en SimpleGeofenceStore y se pasa a GeofenceRequester.
 */
public class SimpleGeofence implements Geofence {

	private final String mId;
	private final double mLatitude;
	private final double mLongitude;
	private final float mRadius;
	private long mExpirationDuration;
	private int mTransitionType;

	public SimpleGeofence(String geofenceId, double latitude, double longitude, float radius, long expiration,
			int transition) {
		this.mId = geofenceId;
		this.mLatitude = latitude;
		this.mLongitude = longitude;
		this.mRadius = radius;
		// The expiration is stored unchanged; -1 is the value of Geofence.NEVER_EXPIRE, so it
		// reaches the builder as no expiration.
		this.mExpirationDuration = expiration;
		this.mTransitionType = transition;
	}

	public String getRequestId() {
		return mId;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public float getRadius() {
		return mRadius;
	}

	public long getExpirationDuration() {
		return mExpirationDuration;
	}

	public int getTransitionType() {
		return mTransitionType;
	}

	/**
	 * Returns the same field as getTransitionType; the value is the bitmask given to
	 * setTransitionTypes, e.g. enter and exit combined with bitwise OR.
	 */
	public int getTransitionTypes() {
		return mTransitionType;
	}

	/** La geofence para la peticion de GeofenceRequester. */
	public Geofence toGeofence() {
		// Geofence.Builder.build rejects missing or invalid values with IllegalArgumentException,
		// so a bad id, radius or transition surfaces here rather than at construction.
		return new Geofence.Builder().setRequestId(mId).setTransitionTypes(mTransitionType)
				.setCircularRegion(mLatitude, mLongitude, mRadius).setExpirationDuration(mExpirationDuration).build();
	}

	public void printGeofence() {
		Log.i("Geofence Detection", "id " + mId + " lat " + mLatitude + " lng " + mLongitude + " radio " + mRadius
				+ " caducidad " + mExpirationDuration + " transicion " + mTransitionType);
	}
}
