// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Play services maps): a change of
// the camera, worked out against the map it is applied to. Made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

	CameraUpdate() {
	}

	/**
	 * The camera after this update, from the current one and the size in pixels of the part of
	 * the map inside its padding.
	 */
	abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
