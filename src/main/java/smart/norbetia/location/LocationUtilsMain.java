/*
 * Keeps one lazily created LocationClientManager in a static field. That manager registers a
 * single LocationListener on the enabled providers and passes each fix to
 * LocationUtils.guardaLocation and to MenuManager. The start, stop and one-time methods set the
 * static flags and add or remove that listener. getLocation and getLocationWithOptions take the
 * newest known fix and turn it into one of three strings for an in-radius check.
 */
package smart.norbetia.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesUtil;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.tools.Funciones_aux;

/**
 * Posicion del movil para MenuManager, con android.location.LocationManager.
 *
 * mLocationClient hace de cliente de posicion de MenuManager: connect() le avisa con
 * onConnected, las posiciones que llegan van a su onLocationChanged y disconnect() le avisa con
 * onDisconnected.
 */
public class LocationUtilsMain {

	/** Peticion periodica activa / peticion de una sola posicion (MenuManager la corta). */
	public static boolean mUpdatesRequested = false;
	public static boolean mUpdatesRequestedOneTime = false;

	/**
	 * Created lazily by cliente(); iniGeoLocation replaces it with a manager bound to the given
	 * activity.
	 */
	public static LocationClientManager mLocationClient;

	/** Intervalo de las actualizaciones periodicas. */
	private static final long UPDATE_INTERVAL = 5000;
	/**
	 * Request code handed to the Play services error dialog, which returns it to the activity with
	 * its result.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

	/** Resultados de getLocation y getLocationWithOptions. */
	private static final String DENTRO = "true";
	private static final String FUERA = "false";
	private static final String SIN_SERVICIO = "noservice";

	public static class LocationClientManager {

		private MenuManager activity;
		private boolean conectado = false;
		private Location ultima;
		private LocationListener listener;

		LocationClientManager(MenuManager activity) {
			this.activity = activity;
		}

		public void connect() {
			conectado = true;
			// No system call happens here: the flag is set and MenuManager is called back at once
			// with a null Bundle.
			activity.onConnected(null);
		}

		public boolean isConnected() {
			return conectado;
		}

		public void disconnect() {
			// The listener is unregistered before the flag is cleared and before MenuManager is
			// told of the disconnect.
			quitaActualizaciones();
			conectado = false;
			activity.onDisconnected();
		}

		void pideActualizaciones() {
			// One listener serves both periodic and one-time requests. While it exists, later
			// calls register nothing more, and quitaActualizaciones removes it for both.
			if (listener != null) {
				return;
			}
			listener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					ultima = location;
					LocationUtils.guardaLocation(activity, location);
					activity.onLocationChanged(location);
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
			LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			for (String proveedor : locationManager.getProviders(true)) {
				if (!proveedor.equals(LocationManager.PASSIVE_PROVIDER)) {
					// Every provider enabled at this moment except the passive one gets the
					// listener, with a 5000 ms minimum interval and no minimum distance; callbacks
					// run on the main looper.
					locationManager.requestLocationUpdates(proveedor, UPDATE_INTERVAL, 0, listener, Looper.getMainLooper());
				}
			}
		}

		void quitaActualizaciones() {
			if (listener != null) {
				LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
				locationManager.removeUpdates(listener);
				listener = null;
			}
		}

		Location getLastLocation() {
			Location conocida = LocationUtils.getLastKnownLocation(activity);
			// The newer of the two fixes wins: ultima at time 1000 and a known fix at 2000 give
			// the known fix. With no newer known fix ultima is kept, and when both are null the
			// result is null.
			if (ultima == null || (conocida != null && conocida.getTime() > ultima.getTime())) {
				return conocida;
			}
			return ultima;
		}
	}

	public static void iniGeoLocation(MenuManager activity) {
		mLocationClient = new LocationClientManager(activity);
	}

	public static void updateLocationOneTime(MenuManager activity) {
		mUpdatesRequestedOneTime = true;
		cliente(activity).pideActualizaciones();
	}

	public static void startPeriodicUpdates(MenuManager activity) {
		mUpdatesRequested = true;
		cliente(activity).pideActualizaciones();
	}

	public static void stopPeriodicUpdates(MenuManager activity) {
		mUpdatesRequested = false;
		cliente(activity).quitaActualizaciones();
	}

	public static void showErrorDialog(int errorCode, MenuManager activity) {
		GooglePlayServicesUtil.getErrorDialog(errorCode, activity, CONNECTION_FAILURE_RESOLUTION_REQUEST).show();
	}

	/** Posicion actual del cliente (o la ultima conocida); null si no hay. */
	public static Location getLocationByClient(MenuManager activity) {
		return cliente(activity).getLastLocation();
	}

	/** "true" si la posicion esta dentro del radio del complejo, "false" si no, "noservice" sin posicion. */
	public static String getLocation(MenuManager activity) {
		Location location = getLocationByClient(activity);
		if (location == null) {
			return SIN_SERVICIO;
		}
		return Funciones_aux.obtener_posicionRadius(activity, location) ? DENTRO : FUERA;
	}

	/** Igual que getLocation, con el radio (metros) y el centro dados. */
	public static String getLocationWithOptions(MenuManager activity, double radio, double latitud, double longitud) {
		Location location = getLocationByClient(activity);
		if (location == null) {
			return SIN_SERVICIO;
		}
		Location centro = new Location("");
		centro.setLatitude(latitud);
		centro.setLongitude(longitud);
		// distanceTo is in metres: with radio 100, a fix 80 m from the centre gives "true" and one
		// 150 m away gives "false".
		return location.distanceTo(centro) <= radio ? DENTRO : FUERA;
	}

	private static LocationClientManager cliente(MenuManager activity) {
		if (mLocationClient == null) {
			iniGeoLocation(activity);
		}
		return mLocationClient;
	}
}
