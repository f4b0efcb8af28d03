// Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services maps, old getMap()
// API). A working map without tiles: it keeps its camera, markers, ground overlays and lines,
// draws them on a plain background, shows info windows through the InfoWindowAdapter, answers
// taps on markers, info windows and the my-location button, and takes "my location" from the
// device's LocationManager. Camera animations finish on the main thread's next turn.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjectHost;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap implements MapObjectHost {

	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	static final float MIN_ZOOM = 2f;
	static final float MAX_ZOOM = 21f;

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	private final Context context;
	private final float density;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MapSurface surface;
	private final UiSettings uiSettings = new UiSettings(this);

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<GroundOverlay> groundOverlays = new ArrayList<GroundOverlay>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private int nextMarkerId;

	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
	private int cameraGeneration;
	private CancelableCallback pendingCallback;
	private int mapType = MAP_TYPE_NORMAL;
	private int paddingLeft, paddingTop, paddingRight, paddingBottom;

	private boolean myLocationEnabled;
	private Location myLocation;
	private boolean listeningLocation;

	private Marker infoWindowMarker;
	private View infoWindowView;

	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener onCameraChangeListener;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnMarkerClickListener onMarkerClickListener;
	private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
	private OnMyLocationChangeListener onMyLocationChangeListener;

	private final android.location.LocationListener locationListener = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			setMyLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	GoogleMap(Context context) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
		this.surface = new MapSurface(context);
	}

	/** The view that shows this map (put in place by SupportMapFragment). */
	View getView() {
		return surface;
	}

	// ---- camera ----

	public final CameraPosition getCameraPosition() {
		return camera;
	}

	public final Projection getProjection() {
		return new Projection(camera, centerX(), centerY(), density);
	}

	public final void moveCamera(CameraUpdate update) {
		CameraPosition next = update.apply(camera, innerWidth(), innerHeight(), density);
		cancelPendingAnimation();
		setCamera(next);
	}

	public final void animateCamera(CameraUpdate update) {
		animateCamera(update, null);
	}

	public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
		startAnimation(update, callback);
	}

	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		if (durationMs <= 0) {
			throw new IllegalArgumentException("durationMs must be positive");
		}
		startAnimation(update, callback);
	}

	private void startAnimation(CameraUpdate update, final CancelableCallback callback) {
		final CameraPosition next = update.apply(camera, innerWidth(), innerHeight(), density);
		cancelPendingAnimation();
		pendingCallback = callback;
		final int generation = ++cameraGeneration;
		// Unlike the real map, which moves the camera through intermediate positions over the
		// animation's duration, this stub shows no frames in between, and any durationMs counts
		// only for the check in animateCamera.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (generation != cameraGeneration) {
					return;
				}
				pendingCallback = null;
				setCamera(next);
				if (callback != null) {
					callback.onFinish();
				}
			}
		});
	}

	private void cancelPendingAnimation() {
		cameraGeneration++;
		CancelableCallback cancelled = pendingCallback;
		pendingCallback = null;
		if (cancelled != null) {
			cancelled.onCancel();
		}
	}

	private void setCamera(CameraPosition next) {
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
		camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
		surface.requestLayout();
		surface.invalidate();
		if (onCameraChangeListener != null) {
			onCameraChangeListener.onCameraChange(camera);
		}
	}

	public final void setPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		surface.requestLayout();
		surface.invalidate();
	}

	private int innerWidth() {
		return surface.getWidth() - paddingLeft - paddingRight;
	}

	private int innerHeight() {
		return surface.getHeight() - paddingTop - paddingBottom;
	}

	private float centerX() {
		return paddingLeft + innerWidth() / 2f;
	}

	private float centerY() {
		return paddingTop + innerHeight() / 2f;
	}

	// ---- map type and settings ----

	public final void setMapType(int type) {
		mapType = type;
		surface.invalidate();
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	// ---- markers, overlays, lines ----

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, "m" + (nextMarkerId++), options);
		markers.add(marker);
		surface.invalidate();
		return marker;
	}

	public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
		GroundOverlay overlay = new GroundOverlay(options);
		groundOverlays.add(overlay);
		surface.invalidate();
		return overlay;
	}

	public final Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(this, options);
		polylines.add(polyline);
		surface.invalidate();
		return polyline;
	}

	public final void clear() {
		hideInfoWindow(infoWindowMarker);
		markers.clear();
		groundOverlays.clear();
		polylines.clear();
		surface.invalidate();
	}

	@Override
	public void removeObject(Object object) {
		if (object == infoWindowMarker) {
			hideInfoWindow(infoWindowMarker);
		}
		markers.remove(object);
		groundOverlays.remove(object);
		polylines.remove(object);
		surface.invalidate();
	}

	@Override
	public void objectChanged() {
		surface.requestLayout();
		surface.invalidate();
	}

	// ---- info windows ----

	public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	@Override
	public void showInfoWindow(Marker marker) {
		if (!markers.contains(marker) || !marker.isVisible()) {
			return;
		}
		View view = null;
		if (infoWindowAdapter != null) {
			view = infoWindowAdapter.getInfoWindow(marker);
			if (view == null) {
				View contents = infoWindowAdapter.getInfoContents(marker);
				if (contents != null) {
					view = frame(contents);
				}
			}
		}
		if (view == null && marker.getTitle() != null) {
			view = defaultInfoContents(marker);
		}
		hideInfoWindow(infoWindowMarker);
		if (view == null) {
			return;
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		infoWindowMarker = marker;
		infoWindowView = view;
		surface.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void hideInfoWindow(Marker marker) {
		if (marker == null || marker != infoWindowMarker) {
			return;
		}
		surface.removeView(infoWindowView);
		infoWindowMarker = null;
		infoWindowView = null;
	}

	@Override
	public boolean isInfoWindowShown(Marker marker) {
		return marker != null && marker == infoWindowMarker;
	}

	/**
	 * A plain white box with 8 dp padding; the real map's default info window is a bubble with a
	 * pointer toward its marker.
	 */
	private View frame(View contents) {
		LinearLayout frame = new LinearLayout(context);
		int pad = (int) (8 * density);
		frame.setPadding(pad, pad, pad, pad);
		frame.setBackgroundColor(Color.WHITE);
		frame.addView(contents);
		return frame;
	}

	private View defaultInfoContents(Marker marker) {
		LinearLayout contents = new LinearLayout(context);
		contents.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(marker.getTitle());
		contents.addView(title);
		if (marker.getSnippet() != null) {
			TextView snippet = new TextView(context);
			snippet.setText(marker.getSnippet());
			contents.addView(snippet);
		}
		return frame(contents);
	}

	// ---- listeners ----

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
		onMyLocationButtonClickListener = listener;
	}

	public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		onMyLocationChangeListener = listener;
		updateLocationUpdates();
	}

	// ---- my location ----

	public final void setMyLocationEnabled(boolean enabled) {
		// The real map throws SecurityException here when neither location permission is granted;
		// this stub accepts the call and never starts listening, so getMyLocation gives null.
		myLocationEnabled = enabled;
		updateLocationUpdates();
		surface.invalidate();
	}

	/** The newest fix the device has, while the my-location layer is on; else null. */
	public final Location getMyLocation() {
		if (!myLocationEnabled || !locationAllowed()) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = myLocation;
		if (manager != null) {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (newest == null || last.getTime() > newest.getTime())) {
					newest = last;
				}
			}
		}
		return newest;
	}

	private boolean locationAllowed() {
		return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	private void setMyLocation(Location location) {
		myLocation = location;
		surface.invalidate();
		if (onMyLocationChangeListener != null) {
			onMyLocationChangeListener.onMyLocationChange(location);
		}
	}

	/** Listens to the device's providers while the layer is on; stops otherwise. */
	private void updateLocationUpdates() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		boolean wanted = myLocationEnabled && surface.isAttachedToWindow() && locationAllowed();
		if (wanted && !listeningLocation) {
			for (String provider : manager.getProviders(true)) {
				manager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
			}
			listeningLocation = true;
		} else if (!wanted && listeningLocation) {
			manager.removeUpdates(locationListener);
			listeningLocation = false;
		}
	}

	// ---- taps ----

	private void onTap(float x, float y) {
		if (infoWindowView != null && x >= infoWindowView.getLeft() + infoWindowView.getTranslationX()
				&& x < infoWindowView.getRight() + infoWindowView.getTranslationX()
				&& y >= infoWindowView.getTop() + infoWindowView.getTranslationY()
				&& y < infoWindowView.getBottom() + infoWindowView.getTranslationY()) {
			if (onInfoWindowClickListener != null) {
				onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
			}
			return;
		}
		if (myLocationEnabled && uiSettings.isMyLocationButtonEnabled() && surface.myLocationButton().contains(x, y)) {
			if (onMyLocationButtonClickListener == null || !onMyLocationButtonClickListener.onMyLocationButtonClick()) {
				Location location = getMyLocation();
				if (location != null) {
					animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
				}
			}
			return;
		}
		Projection projection = getProjection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			if (marker.isVisible() && surface.markerRect(marker, projection).contains(x, y)) {
				if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
					animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
					marker.showInfoWindow();
				}
				return;
			}
		}
		hideInfoWindow(infoWindowMarker);
	}

	/** The view of the map: draws what the map holds and turns taps into the map's callbacks. */
	private final class MapSurface extends FrameLayout {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int touchSlop;
		private float downX, downY;

		MapSurface(Context context) {
			super(context);
			setWillNotDraw(false);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Like the real map view it takes all the room its parent offers, whatever it holds.
			int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
			int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
			super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			updateLocationUpdates();
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			updateLocationUpdates();
		}

		RectF markerRect(Marker marker, Projection projection) {
			Point p = projection.toScreenLocation(marker.getPosition());
			float w, h;
			if (marker.getIcon() != null) {
				w = marker.getIcon().getBitmap().getWidth();
				h = marker.getIcon().getBitmap().getHeight();
			} else {
				w = 24 * density;
				h = 36 * density;
			}
			float left = p.x - w * marker.getAnchorU();
			float top = p.y - h * marker.getAnchorV();
			return new RectF(left, top, left + w, top + h);
		}

		RectF myLocationButton() {
			float size = 40 * density;
			float margin = 12 * density;
			float right = getWidth() - paddingRight - margin;
			float top = paddingTop + margin;
			return new RectF(right - size, top, right, top + size);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			if (infoWindowView != null && infoWindowMarker != null) {
				RectF rect = markerRect(infoWindowMarker, getProjection());
				infoWindowView.setTranslationX(rect.centerX() - infoWindowView.getLeft() - infoWindowView.getWidth() / 2f);
				infoWindowView.setTranslationY(rect.top - infoWindowView.getTop() - infoWindowView.getHeight());
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Terrain draws the same as normal, and satellite, hybrid and any type value not
			// listed here share one dark fill, where the real map shows a different kind of tiles
			// for each type.
			canvas.drawColor(mapType == MAP_TYPE_NONE ? Color.WHITE
					: mapType == MAP_TYPE_NORMAL || mapType == MAP_TYPE_TERRAIN ? Color.rgb(236, 232, 222) : Color.rgb(60, 70, 60));
			Projection projection = getProjection();
			paint.setStyle(Paint.Style.FILL);
			for (GroundOverlay overlay : groundOverlays) {
				Point sw = projection.toScreenLocation(overlay.getBounds().southwest);
				Point ne = projection.toScreenLocation(overlay.getBounds().northeast);
				paint.setAlpha((int) (255 * (1f - overlay.getTransparency())));
				canvas.drawBitmap(overlay.getImage().getBitmap(), null, new RectF(sw.x, ne.y, ne.x, sw.y), paint);
			}
			paint.setAlpha(255);
			paint.setStyle(Paint.Style.STROKE);
			for (Polyline polyline : polylines) {
				Path path = new Path();
				boolean first = true;
				for (LatLng point : polyline.getPoints()) {
					Point p = projection.toScreenLocation(point);
					if (first) {
						path.moveTo(p.x, p.y);
						first = false;
					} else {
						path.lineTo(p.x, p.y);
					}
				}
				paint.setColor(polyline.getColor());
				paint.setStrokeWidth(polyline.getWidth());
				canvas.drawPath(path, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			for (Marker marker : markers) {
				if (!marker.isVisible()) {
					continue;
				}
				RectF rect = markerRect(marker, projection);
				canvas.save();
				canvas.rotate(marker.getRotation(), rect.centerX(), rect.centerY());
				if (marker.getIcon() != null) {
					Bitmap icon = marker.getIcon().getBitmap();
					canvas.drawBitmap(icon, rect.left, rect.top, paint);
				} else {
					// With no icon the stub draws a filled red oval, not the real default pin, and
					// the tap area stays the 24 by 36 dp box from markerRect.
					paint.setColor(Color.rgb(234, 67, 53));
					canvas.drawOval(rect, paint);
				}
				canvas.restore();
			}
			if (myLocationEnabled) {
				Location location = getMyLocation();
				if (location != null) {
					Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
					paint.setColor(Color.rgb(66, 133, 244));
					canvas.drawCircle(p.x, p.y, 7 * density, paint);
				}
				if (uiSettings.isMyLocationButtonEnabled()) {
					paint.setColor(Color.WHITE);
					// A bare white square with no icon, unlike the real map's my-location button.
					canvas.drawRect(myLocationButton(), paint);
				}
			}
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			// Like the real map, an info window is one picture: its inner views get no touches.
			return true;
		}

		/**
		 * Only taps are handled here: drags and pinches neither pan nor zoom, unlike the real map,
		 * which moves its camera with these gestures unless they are turned off.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					return true;
				case MotionEvent.ACTION_UP:
					if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
						onTap(event.getX(), event.getY());
					}
					return true;
				default:
					return true;
			}
		}
	}
}
