// Stand-in for com.google.android.maps.MyLocationOverlay (the old Google Maps add-on, API v1).
// The project only declares a field of this type, so it holds nothing more than the class.
package com.google.android.maps;

public class MyLocationOverlay extends Overlay {
}
