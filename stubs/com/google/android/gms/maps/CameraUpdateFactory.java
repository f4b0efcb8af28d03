// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Play services maps).
// Only what this project calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate zoomTo(final float zoom) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, int width, int height, float density) {
				return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
			}
		};
	}

	public static CameraUpdate newLatLng(final LatLng latLng) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, int width, int height, float density) {
				return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
			}
		};
	}

	public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, int width, int height, float density) {
				return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
			}
		};
	}

	public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, int width, int height, float density) {
				return cameraPosition;
			}
		};
	}

	/**
	 * The largest zoom at which the bounds fit in the map less {@code padding} pixels on each
	 * side, centred on the bounds, with bearing and tilt 0. Like the real one, it needs a map
	 * that has been laid out.
	 */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, int width, int height, float density) {
				if (width <= 0 || height <= 0) {
					throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.");
				}
				int w = Math.max(1, width - 2 * padding);
				int h = Math.max(1, height - 2 * padding);
				double west = Projection.worldX(bounds.southwest.longitude);
				double east = Projection.worldX(bounds.northeast.longitude);
				if (east < west) {
					east += 1.0;
				}
				double north = Projection.worldY(bounds.northeast.latitude);
				double south = Projection.worldY(bounds.southwest.latitude);
				double spanX = east - west;
				double spanY = south - north;
				double zoomX = spanX > 0 ? log2(w / (spanX * 256.0 * density)) : GoogleMap.MAX_ZOOM;
				double zoomY = spanY > 0 ? log2(h / (spanY * 256.0 * density)) : GoogleMap.MAX_ZOOM;
				float zoom = (float) Math.min(zoomX, zoomY);
				LatLng center = new LatLng(Projection.latitude((north + south) / 2.0),
						Projection.longitude((west + east) / 2.0));
				return new CameraPosition(center, zoom, 0f, 0f);
			}
		};
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2.0);
	}
}
