// Part of the stand-in for Google Play services maps (no real counterpart): the link from the
// markers, overlays and lines back to the stand-in GoogleMap that holds and draws them.
package com.google.android.gms.maps.model;

public interface MapObjectHost {

	void removeObject(Object object);

	void showInfoWindow(Marker marker);

	void hideInfoWindow(Marker marker);

	boolean isInfoWindowShown(Marker marker);

	/** Something that is drawn has changed: redraw. */
	void objectChanged();
}
