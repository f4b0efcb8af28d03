// Stand-in for com.google.android.gms.maps.model.LatLngBounds (Google Play services maps).
// Only what this project calls.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		// Unlike the real class, null corners or a south above the north are not rejected here.
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/** Centre of the box; when it crosses the antimeridian the longitude wraps. */
	public LatLng getCenter() {
		double lat = (southwest.latitude + northeast.latitude) / 2.0;
		double west = southwest.longitude;
		double east = northeast.longitude;
		double lng = west <= east ? (west + east) / 2.0 : (west + 360.0 + east) / 2.0;
		return new LatLng(lat, lng);
	}

	public static final class Builder {
		private double south = Double.POSITIVE_INFINITY;
		private double north = Double.NEGATIVE_INFINITY;
		private double west = Double.NaN;
		private double east = Double.NaN;

		public Builder include(LatLng point) {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			double lng = point.longitude;
			if (Double.isNaN(west)) {
				west = lng;
				east = lng;
			} else if (!contains(lng)) {
				// Grow the box on the side that needs the smaller step, as the real builder does.
				if (((west - lng + 360.0) % 360.0) < ((lng - east + 360.0) % 360.0)) {
					west = lng;
				} else {
					east = lng;
				}
			}
			return this;
		}

		private boolean contains(double lng) {
			if (west <= east) {
				return west <= lng && lng <= east;
			}
			return west <= lng || lng <= east;
		}

		public LatLngBounds build() {
			if (Double.isNaN(west)) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
