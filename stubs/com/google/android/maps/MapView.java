// Stand-in for com.google.android.maps.MapView (the old Google Maps add-on, API v1): a view
// without tiles that draws its overlays around a centre and zoom level (1 to 21; the centre
// starts at 0,0 and the zoom at 1). Only what this project calls.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoomLevel = 1;

	/**
	 * The API key goes unused in this stub; the real view needs it to load map tiles.
	 */
	public MapView(Context context, String apiKey) {
		super(context);
		setWillNotDraw(false);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		final double worldSize = 256.0 * Math.pow(2.0, zoomLevel - 1) * getResources().getDisplayMetrics().density;
		final double centerX = worldX(center.longitudeE6);
		final double centerY = worldY(center.latitudeE6);
		return new Projection() {
			@Override
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null) {
					out = new Point();
				}
				out.x = (int) Math.round(getWidth() / 2.0 + (worldX(in.longitudeE6) - centerX) * worldSize);
				out.y = (int) Math.round(getHeight() / 2.0 + (worldY(in.latitudeE6) - centerY) * worldSize);
				return out;
			}
		};
	}

	private static double worldX(int longitudeE6) {
		return (longitudeE6 / 1e6 + 180.0) / 360.0;
	}

	private static double worldY(int latitudeE6) {
		double sin = Math.sin(Math.toRadians(latitudeE6 / 1e6));
		sin = Math.max(-0.9999, Math.min(0.9999, sin));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long when = getDrawingTime();
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, true, when);
		}
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false, when);
		}
	}
}
