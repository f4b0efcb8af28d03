// Stand-in for com.google.android.gms.maps.Projection (Google Play services maps): turns map
// coordinates into screen pixels and back for the stand-in GoogleMap, in Web Mercator with
// 256 dp tiles. Tilt and bearing are not applied. Only what this project calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

	private final CameraPosition camera;
	private final float centerX;
	private final float centerY;
	private final double worldSize;

	Projection(CameraPosition camera, float centerX, float centerY, float density) {
		this.camera = camera;
		this.centerX = centerX;
		this.centerY = centerY;
		this.worldSize = worldSize(camera.zoom, density);
	}

	public Point toScreenLocation(LatLng location) {
		double dx = (worldX(location.longitude) - worldX(camera.target.longitude)) * worldSize;
		double dy = (worldY(location.latitude) - worldY(camera.target.latitude)) * worldSize;
		return new Point((int) Math.round(centerX + dx), (int) Math.round(centerY + dy));
	}

	public LatLng fromScreenLocation(Point point) {
		double wx = worldX(camera.target.longitude) + (point.x - centerX) / worldSize;
		double wy = worldY(camera.target.latitude) + (point.y - centerY) / worldSize;
		return new LatLng(latitude(wy), longitude(wx));
	}

	static double worldSize(float zoom, float density) {
		return 256.0 * density * Math.pow(2.0, zoom);
	}

	/** Longitude as a fraction of the world's width, 0 at -180. */
	static double worldX(double longitude) {
		return (longitude + 180.0) / 360.0;
	}

	/** Latitude as a fraction of the world's height, 0 at the top. */
	static double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		sin = Math.max(-0.9999, Math.min(0.9999, sin));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static double longitude(double worldX) {
		return worldX * 360.0 - 180.0;
	}

	static double latitude(double worldY) {
		return 90.0 - 360.0 * Math.atan(Math.exp((worldY - 0.5) * 2 * Math.PI)) / Math.PI;
	}
}
