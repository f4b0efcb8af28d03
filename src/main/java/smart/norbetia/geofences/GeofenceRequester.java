package smart.norbetia.geofences;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.location.Geofence;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Da de alta las geofences como alertas de proximidad de LocationManager. Cada geofence lleva su
 * PendingIntent (a GeofenceManager.GeofenceSampleReceiver, con la accion de transicion y el id en
 * la uri), para poder quitarlas una a una. El resultado se avisa con ACTION_GEOFENCES_ADDED o
 * ACTION_GEOFENCES_ERROR.
 */
public class GeofenceRequester {

	private final Context mContext;
	private boolean mInProgress = false;

	/** Ids dados de alta, para quitar toda la peticion por su PendingIntent. */
	static final LinkedHashSet<String> mIdsRegistrados = new LinkedHashSet<String>();

	public GeofenceRequester(Context context) {
		mContext = context.getApplicationContext();
	}

	public void setInProgressFlag(boolean flag) {
		mInProgress = flag;
	}

	/**
	 * Da de alta las geofences de la lista (las que vuelven a darse de alta se sustituyen).
	 *
	 * @throws UnsupportedOperationException si hay otra peticion en curso
	 */
	public void addGeofences(List<Geofence> geofences) throws UnsupportedOperationException {
		if (mInProgress) {
			throw new UnsupportedOperationException();
		}
		mInProgress = true;
		try {
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			for (Geofence geofence : geofences) {
				SimpleGeofence simple = (SimpleGeofence) geofence;
				locationManager.addProximityAlert(simple.getLatitude(), simple.getLongitude(), simple.getRadius(),
						simple.getExpirationDuration(), getGeofencePendingIntent(mContext, simple.getRequestId()));
				mIdsRegistrados.add(simple.getRequestId());
			}
			Log.i("Geofence Detection", "geofences dadas de alta: " + mIdsRegistrados);
			enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCES_ADDED, "geofences: " + mIdsRegistrados);
		} catch (SecurityException e) {
			enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCE_ERROR, e.getMessage());
		} finally {
			mInProgress = false;
		}
	}

	/** PendingIntent de la peticion: el que usa GeofenceRemover para quitar todas sus geofences. */
	public PendingIntent getRequestPendingIntent() {
		Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_TRANSITION);
		intent.setClass(mContext, GeofenceManager.GeofenceSampleReceiver.class);
		intent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
		return PendingIntent.getBroadcast(mContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** PendingIntent de la alerta de proximidad de una geofence (mutable: el sistema le anade si entra o sale). */
	static PendingIntent getGeofencePendingIntent(Context context, String id) {
		Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_TRANSITION, Uri.parse("geofence:" + Uri.encode(id)));
		intent.setClass(context, GeofenceManager.GeofenceSampleReceiver.class);
		intent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}

	static void enviaEstado(Context context, String accion, String mensaje) {
		Intent intent = new Intent(accion);
		intent.setClass(context, GeofenceManager.GeofenceSampleReceiver.class);
		intent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
		intent.putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, mensaje);
		context.sendBroadcast(intent);
	}
}
