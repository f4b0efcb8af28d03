// Stand-in for com.google.android.gms.maps.model.GroundOverlayOptions (Google Play services
// maps). Only what this project calls.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

	BitmapDescriptor image;
	LatLngBounds bounds;
	float anchorU = 0.5f;
	float anchorV = 0.5f;
	float transparency;

	public GroundOverlayOptions image(BitmapDescriptor image) {
		this.image = image;
		return this;
	}

	public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
		this.bounds = bounds;
		return this;
	}

	/**
	 * The anchor is kept, but GroundOverlay never reads it, while the real overlay aligns and
	 * rotates its image about this point.
	 */
	public GroundOverlayOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public GroundOverlayOptions transparency(float transparency) {
		if (transparency < 0f || transparency > 1f) {
			throw new IllegalArgumentException("Transparency must be in the range [0..1]");
		}
		this.transparency = transparency;
		return this;
	}
}
