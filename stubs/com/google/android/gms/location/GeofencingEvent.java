// Stand-in for com.google.android.gms.location.GeofencingEvent (Google Play services location):
// the geofences a geofence PendingIntent was sent with (GeofencingClient).
// Only what this project uses.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {

	private final List<Geofence> triggering = new ArrayList<Geofence>();

	private GeofencingEvent(Intent intent) {
		List<String> ids = intent.getStringArrayListExtra(GeofencingClient.EXTRA_GEOFENCE_LIST);
		if (ids != null) {
			synchronized (GeofencingClient.geofences) {
				for (String id : ids) {
					Geofence g = GeofencingClient.geofences.get(id);
					if (g != null) triggering.add(g);
				}
			}
		}
	}

	public static GeofencingEvent fromIntent(Intent intent) {
		return new GeofencingEvent(intent);
	}

	public List<Geofence> getTriggeringGeofences() {
		return triggering;
	}
}
