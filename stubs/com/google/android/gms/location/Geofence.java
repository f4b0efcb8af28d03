// Stand-in for com.google.android.gms.location.Geofence (Google Play services location): an area
// whose entering or leaving is reported. Only what this project uses.
package com.google.android.gms.location;

public interface Geofence {

	int GEOFENCE_TRANSITION_ENTER = 1;
	int GEOFENCE_TRANSITION_EXIT = 2;

	String getRequestId();

	double getLatitude();

	double getLongitude();

	float getRadius();

	/** GEOFENCE_TRANSITION_ENTER and/or GEOFENCE_TRANSITION_EXIT. */
	int getTransitionTypes();
}
