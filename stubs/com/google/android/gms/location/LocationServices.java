// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location):
// the entry to the geofencing client. Only what this project uses.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

	public static GeofencingClient getGeofencingClient(Context context) {
		return new GeofencingClient(context);
	}
}
