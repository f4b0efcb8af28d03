// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps): a marker
// kept by the stand-in GoogleMap, which draws it and shows its info window. Only what this
// project calls.
package com.google.android.gms.maps.model;

public final class Marker {

	private final MapObjectHost host;
	private final String id;
	private LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private final float anchorU;
	private final float anchorV;
	private float rotation;
	private boolean visible = true;

	public Marker(MapObjectHost host, String id, MarkerOptions options) {
		if (options.position == null) {
			throw new IllegalArgumentException("no position in MarkerOptions");
		}
		this.host = host;
		this.id = id;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
		this.anchorU = options.anchorU;
		this.anchorV = options.anchorV;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	/**
	 * A null position is stored here and only triggers a redraw, while the real setPosition throws
	 * an IllegalArgumentException for null.
	 */
	public void setPosition(LatLng latlng) {
		position = latlng;
		host.objectChanged();
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		host.objectChanged();
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		host.objectChanged();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible) {
			host.hideInfoWindow(this);
		}
		host.objectChanged();
	}

	public void showInfoWindow() {
		host.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		host.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return host.isInfoWindowShown(this);
	}

	public void remove() {
		host.removeObject(this);
	}
}
