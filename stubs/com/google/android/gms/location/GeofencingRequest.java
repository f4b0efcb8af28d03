// Stand-in for com.google.android.gms.location.GeofencingRequest (Google Play services location):
// the geofences of one request. Only what this project uses.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {

	private final List<Geofence> geofences;

	private GeofencingRequest(List<Geofence> geofences) {
		this.geofences = geofences;
	}

	public List<Geofence> getGeofences() {
		return geofences;
	}

	public static final class Builder {

		private final List<Geofence> geofences = new ArrayList<Geofence>();

		public Builder addGeofences(List<Geofence> list) {
			geofences.addAll(list);
			return this;
		}

		public GeofencingRequest build() {
			// Empty requests pass here; the real build() throws.
			return new GeofencingRequest(new ArrayList<Geofence>(geofences));
		}
	}
}
