// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Play services maps).
// Only what this project calls.
package com.google.android.gms.maps.model;

public final class CameraPosition {

	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		if (target == null) {
			throw new NullPointerException("null camera target");
		}
		this.target = target;
		this.zoom = zoom;
		// Tilt is stored as given here, while the real class rejects a tilt outside 0 to 90 with
		// an IllegalArgumentException.
		this.tilt = tilt;
		this.bearing = ((bearing % 360f) + 360f) % 360f;
	}

	public static Builder builder(CameraPosition camera) {
		return new Builder(camera);
	}

	public static final class Builder {
		private LatLng target;
		private float zoom;
		private float tilt;
		private float bearing;

		public Builder() {
		}

		public Builder(CameraPosition previous) {
			target = previous.target;
			zoom = previous.zoom;
			tilt = previous.tilt;
			bearing = previous.bearing;
		}

		public Builder target(LatLng location) {
			target = location;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public Builder tilt(float tilt) {
			this.tilt = tilt;
			return this;
		}

		public Builder bearing(float bearing) {
			this.bearing = bearing;
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition(target, zoom, tilt, bearing);
		}
	}
}
