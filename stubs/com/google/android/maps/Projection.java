// Stand-in for com.google.android.maps.Projection (the old Google Maps add-on, API v1): turns a
// GeoPoint into pixels of its MapView, in Web Mercator.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {

	Point toPixels(GeoPoint in, Point out);
}
