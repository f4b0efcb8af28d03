// Stand-in for com.google.android.gms.maps.model.GroundOverlay (Google Play services maps): an
// image laid over a box of the map, kept and drawn by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

	private final BitmapDescriptor image;
	private final LatLngBounds bounds;
	private final float transparency;

	public GroundOverlay(GroundOverlayOptions options) {
		if (options.image == null || options.bounds == null) {
			throw new IllegalArgumentException("a ground overlay needs an image and a position");
		}
		this.image = options.image;
		this.bounds = options.bounds;
		this.transparency = options.transparency;
	}

	public BitmapDescriptor getImage() {
		return image;
	}

	public LatLngBounds getBounds() {
		return bounds;
	}

	public float getTransparency() {
		return transparency;
	}
}
