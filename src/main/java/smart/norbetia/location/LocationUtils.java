package smart.norbetia.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Coordenadas del movil para las llamadas al servidor: cada llamada de WebServices les anade
 * "&latitude=..&longitude=..". Se usa la ultima posicion conocida de LocationManager y, si no
 * hay, la ultima guardada (la que apuntan los mapas o el servicio de posicion).
 */
public class LocationUtils {

	private static final String SHARED_LOCATION = "LOCATION_UTILS";
	private static final String KEY_LATITUDE = "latitude";
	private static final String KEY_LONGITUDE = "longitude";

	/** Cada cuanto guarda la posicion el servicio: 60 s o 50 m. */
	private static final long TIEMPO_SERVICIO = 60000;
	private static final float DISTANCIA_SERVICIO = 50;

	private static LocationListener listenerServicio;

	/**
	 * The return value is ready to append to a query string, for example
	 * "&latitude=40.4&longitude=-3.7". It is "" when either coordinate has never been saved.
	 */
	public static String getValuesCoordinates(Context context) {
		Location location = getLastKnownLocation(context);
		if (location != null) {
			// A fresh fix overwrites the saved one. Without a fix, the last saved pair is sent.
			guardaLocation(context, location);
		}
		SharedPreferences prefs = context.getSharedPreferences(SHARED_LOCATION, Context.MODE_PRIVATE);
		String latitude = prefs.getString(KEY_LATITUDE, "");
		String longitude = prefs.getString(KEY_LONGITUDE, "");
		if (latitude.length() == 0 || longitude.length() == 0) {
			return "";
		}
		return "&" + KEY_LATITUDE + "=" + latitude + "&" + KEY_LONGITUDE + "=" + longitude;
	}

	public static void setlatitude(Context context, String latitude) {
		SharedPreferences.Editor edit = context.getSharedPreferences(SHARED_LOCATION, Context.MODE_PRIVATE).edit();
		edit.putString(KEY_LATITUDE, latitude);
		edit.commit();
	}

	public static void setlongitude(Context context, String longitude) {
		SharedPreferences.Editor edit = context.getSharedPreferences(SHARED_LOCATION, Context.MODE_PRIVATE).edit();
		edit.putString(KEY_LONGITUDE, longitude);
		edit.commit();
	}

	/**
	 * Mantiene al dia la posicion que se manda con las llamadas: escucha el proveedor pasivo (las
	 * posiciones que piden otras apps o los mapas) y la guarda. Se registra una sola vez.
	 */
	public static void ActivateServiceSendInfoLocation(Context context) {
		if (listenerServicio != null) {
			return;
		}
		// The listener is kept in a static field, so it holds the application context rather than
		// the caller's.
		final Context contexto = context.getApplicationContext();
		LocationManager locationManager = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
		LocationListener listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				guardaLocation(contexto, location);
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
		// The passive provider receives fixes that other requests produce and starts no
		// positioning of its own. Callbacks run on the main thread whatever thread registered
		// them.
		locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, TIEMPO_SERVICIO, DISTANCIA_SERVICIO,
				listener, Looper.getMainLooper());
		// The field is set only after registration succeeds, so a call that threw can be retried.
		listenerServicio = listener;
	}

	static void guardaLocation(Context context, Location location) {
		// Coordinates are stored as strings through String.valueOf, for example 40.4168 becomes
		// "40.4168".
		setlatitude(context, String.valueOf(location.getLatitude()));
		setlongitude(context, String.valueOf(location.getLongitude()));
	}

	/**
	 * La posicion mas reciente de los proveedores gps, network y passive; las de 0,0 no cuentan.
	 * null si no hay ninguna.
	 */
	static Location getLastKnownLocation(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location mejor = null;
		String[] proveedores = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		for (String proveedor : proveedores) {
			Location location;
			try {
				location = locationManager.getLastKnownLocation(proveedor);
			} catch (IllegalArgumentException e) {
				// proveedor que no existe en este dispositivo
				continue;
			}
			// A fix of exactly 0,0 is treated as no fix.
			if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
				continue;
			}
			// The newest fix by getTime wins. On a tie, the earlier provider in gps, network,
			// passive order is kept.
			if (mejor == null || location.getTime() > mejor.getTime()) {
				mejor = location;
			}
		}
		return mejor;
	}
}
