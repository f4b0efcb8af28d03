// Stand-in for com.google.android.maps.GeoPoint (the old Google Maps add-on, API v1, which is no
// package of any registry): a point in microdegrees.
package com.google.android.maps;

public class GeoPoint {

	final int latitudeE6;
	final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
