package smart.norbetia.geofences;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Da de alta las geofences en Play services (GeofencingClient), que avisa de sus transiciones con
 * el PendingIntent de la peticion (a GeofenceManager.GeofenceSampleReceiver, con la accion de
 * transicion). El resultado se avisa con ACTION_GEOFENCES_ADDED o ACTION_GEOFENCES_ERROR.
 */
public class GeofenceRequester {

	private final Context mContext;
	private boolean mInProgress = false;

	/** Ids dados de alta en este proceso. */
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
			LocationServices.getGeofencingClient(mContext).addGeofences(
					new GeofencingRequest.Builder().addGeofences(geofences).build(), getRequestPendingIntent())
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (!task.isSuccessful()) {
								Exception e = task.getException();
								enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCE_ERROR,
										e != null ? e.getMessage() : null);
								return;
							}
							for (Geofence geofence : geofences) {
								mIdsRegistrados.add(geofence.getRequestId());
							}
							Log.i("Geofence Detection", "geofences dadas de alta: " + mIdsRegistrados);
							enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCES_ADDED, "geofences: " + mIdsRegistrados);
						}
					});
		} catch (SecurityException e) {
			enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCE_ERROR, e.getMessage());
		} finally {
			mInProgress = false;
		}
	}

	/**
	 * PendingIntent de la peticion, por el que llegan sus transiciones (mutable: Play services le
	 * anade la transicion y las geofences); el que usa GeofenceRemover para quitarlas todas.
	 */
	public PendingIntent getRequestPendingIntent() {
		Intent intent = new Intent(GeofenceUtils.ACTION_GEOFENCE_TRANSITION);
		intent.setClass(mContext, GeofenceManager.GeofenceSampleReceiver.class);
		intent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
		return PendingIntent.getBroadcast(mContext, 0, intent,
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
