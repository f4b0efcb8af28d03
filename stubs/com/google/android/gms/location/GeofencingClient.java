// Stand-in for com.google.android.gms.location.GeofencingClient (Google Play services location):
// keeps the geofences added (process-wide, as Play services keeps them for the app), follows the
// device's location (Android's LocationManager, GPS provider) and, when a location enters or
// leaves a geofence whose transition was asked for, sends the geofence's PendingIntent with the
// geofence (read back with GeofencingEvent.fromIntent). The Task of an add or remove call is
// complete when it returns.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {

	static final String EXTRA_GEOFENCE_LIST = "com.google.android.location.intent.extra.geofence_list";

	/** Geofences by request id, the PendingIntent each was added with, and which hold the device. */
	static final Map<String, Geofence> geofences = new LinkedHashMap<String, Geofence>();
	private static final Map<String, PendingIntent> intents = new LinkedHashMap<String, PendingIntent>();
	private static final Map<String, Boolean> inside = new LinkedHashMap<String, Boolean>();
	private static LocationManager following;

	private final Context context;

	GeofencingClient(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Adds (or replaces, by request id) the request's geofences; they report to pendingIntent. */
	public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		synchronized (geofences) {
			if (following != lm) {
				// another device (a new run of the app): the geofences of the last one are gone
				geofences.clear();
				intents.clear();
				inside.clear();
			}
			for (Geofence g : request.getGeofences()) {
				geofences.put(g.getRequestId(), g);
				intents.put(g.getRequestId(), pendingIntent);
				inside.put(g.getRequestId(), false);
			}
		}
		if (following != lm) {
			following = lm;
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					check(location);
				}
			}, Looper.getMainLooper());
		}
		return done();
	}

	public Task<Void> removeGeofences(List<String> geofenceRequestIds) {
		synchronized (geofences) {
			for (String id : geofenceRequestIds) {
				geofences.remove(id);
				intents.remove(id);
				inside.remove(id);
			}
		}
		return done();
	}

	/** Removes every geofence added with pendingIntent. */
	public Task<Void> removeGeofences(PendingIntent pendingIntent) {
		List<String> ids = new ArrayList<String>();
		synchronized (geofences) {
			for (Map.Entry<String, PendingIntent> e : intents.entrySet()) {
				if (e.getValue().equals(pendingIntent)) ids.add(e.getKey());
			}
		}
		return removeGeofences(ids);
	}

	/** A task that has succeeded: it tells each listener at once. */
	private static Task<Void> done() {
		return new Task<Void>() {
			@Override
			public boolean isSuccessful() {
				return true;
			}

			@Override
			public Exception getException() {
				return null;
			}

			@Override
			public Task<Void> addOnCompleteListener(OnCompleteListener<Void> listener) {
				listener.onComplete(this);
				return this;
			}
		};
	}

	/** The device's new location: each geofence it entered or left reports, if that transition was asked for. */
	private void check(Location location) {
		Map<Intent, PendingIntent> toSend = new LinkedHashMap<Intent, PendingIntent>();
		synchronized (geofences) {
			for (Geofence g : geofences.values()) {
				float[] distance = new float[1];
				Location.distanceBetween(location.getLatitude(), location.getLongitude(), g.getLatitude(), g.getLongitude(), distance);
				boolean now = distance[0] <= g.getRadius();
				if (now == inside.get(g.getRequestId())) continue;
				inside.put(g.getRequestId(), now);
				int transition = now ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
				if ((g.getTransitionTypes() & transition) == 0) continue;
				Intent fill = new Intent();
				ArrayList<String> ids = new ArrayList<String>();
				ids.add(g.getRequestId());
				fill.putStringArrayListExtra(EXTRA_GEOFENCE_LIST, ids);
				toSend.put(fill, intents.get(g.getRequestId()));
			}
		}
		for (Map.Entry<Intent, PendingIntent> e : toSend.entrySet()) {
			try {
				e.getValue().send(context, 0, e.getKey());
			} catch (PendingIntent.CanceledException ex) {
				ex.printStackTrace();
			}
		}
	}
}
