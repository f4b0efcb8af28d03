// Stand-in for com.google.android.gms.location.Geofence (Google Play services location): an area
// whose entering or leaving is reported. Only what this project uses.
package com.google.android.gms.location;

public interface Geofence {

	int GEOFENCE_TRANSITION_ENTER = 1;
	int GEOFENCE_TRANSITION_EXIT = 2;

	String getRequestId();

	double getLatitude();

	double getLongitude();

	float getRadius();

	/** GEOFENCE_TRANSITION_ENTER and/or GEOFENCE_TRANSITION_EXIT. */
	int getTransitionTypes();

	/** Makes the geofences a request takes. */
	final class Builder {

		private String requestId;
		private int transitionTypes;
		private double latitude;
		private double longitude;
		private float radius;

		public Builder setRequestId(String requestId) {
			this.requestId = requestId;
			return this;
		}

		public Builder setTransitionTypes(int transitionTypes) {
			this.transitionTypes = transitionTypes;
			return this;
		}

		public Builder setCircularRegion(double latitude, double longitude, float radius) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.radius = radius;
			return this;
		}

		/** In ms, or -1 for none; the stand-in keeps a geofence until it is removed. */
		public Builder setExpirationDuration(long durationMillis) {
			return this;
		}

		/**
		 * Unlike Play services' builder, which throws IllegalArgumentException when the request
		 * id, region, transitions or expiration is unset, this build checks nothing, so an unset
		 * id simply gives null.
		 */
		public Geofence build() {
			final String id = requestId;
			final int transitions = transitionTypes;
			final double lat = latitude;
			final double lng = longitude;
			final float r = radius;
			return new Geofence() {
				public String getRequestId() {
					return id;
				}

				public double getLatitude() {
					return lat;
				}

				public double getLongitude() {
					return lng;
				}

				public float getRadius() {
					return r;
				}

				public int getTransitionTypes() {
					return transitions;
				}
			};
		}
	}
}
