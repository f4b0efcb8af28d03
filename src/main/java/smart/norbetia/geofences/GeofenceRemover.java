package smart.norbetia.geofences;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Quita las geofences que dio de alta GeofenceRequester: todas las de la peticion
 * (por su PendingIntent) o las de una lista de ids. El resultado se avisa con
 * ACTION_GEOFENCES_DELETED o ACTION_GEOFENCES_ERROR.
 */
public class GeofenceRemover {

	private final Context mContext;
	private boolean mInProgress = false;

	public GeofenceRemover(Context context) {
		mContext = context.getApplicationContext();
	}

	public void setInProgressFlag(boolean flag) {
		mInProgress = flag;
	}

	/**
	 * Quita todas las geofences de la peticion de requestIntent.
	 *
	 * @throws UnsupportedOperationException si hay otra peticion en curso
	 */
	public void removeGeofencesByIntent(PendingIntent requestIntent) throws UnsupportedOperationException {
		List<String> ids = new ArrayList<String>(GeofenceRequester.mIdsRegistrados);
		quita(ids, requestIntent);
	}

	/**
	 * Quita las geofences de la lista de ids.
	 *
	 * @throws IllegalArgumentException si la lista es null o vacia
	 * @throws UnsupportedOperationException si hay otra peticion en curso
	 */
	public void removeGeofencesById(List<String> geofenceIds)
			throws IllegalArgumentException, UnsupportedOperationException {
		if (geofenceIds == null || geofenceIds.size() == 0) {
			throw new IllegalArgumentException();
		}
		quita(geofenceIds, null);
	}

	private void quita(List<String> ids, PendingIntent requestIntent) {
		if (mInProgress) {
			throw new UnsupportedOperationException();
		}
		mInProgress = true;
		try {
			GeofencingClient cliente = LocationServices.getGeofencingClient(mContext);
			(requestIntent != null ? cliente.removeGeofences(requestIntent) : cliente.removeGeofences(ids))
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (!task.isSuccessful()) {
								Exception e = task.getException();
								GeofenceRequester.enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCE_ERROR,
										e != null ? e.getMessage() : null);
								return;
							}
							GeofenceRequester.mIdsRegistrados.removeAll(ids);
							Log.i("Geofence Detection", "geofences quitadas: " + ids);
							GeofenceRequester.enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCES_REMOVED, "geofences: " + ids);
						}
					});
		} catch (SecurityException e) {
			GeofenceRequester.enviaEstado(mContext, GeofenceUtils.ACTION_GEOFENCE_ERROR, e.getMessage());
		} finally {
			mInProgress = false;
		}
	}
}
