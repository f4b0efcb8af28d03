// Stand-in for com.google.android.gms.maps.model.Polyline (Google Play services maps): a line
// kept and drawn by the stand-in GoogleMap. Only what this project calls.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

	private final MapObjectHost host;
	private final List<LatLng> points;
	private final int color;
	private final float width;

	public Polyline(MapObjectHost host, PolylineOptions options) {
		this.host = host;
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.width = options.width;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(points);
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	public void remove() {
		host.removeObject(this);
	}
}
