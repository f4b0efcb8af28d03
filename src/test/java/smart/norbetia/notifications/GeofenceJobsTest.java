package smart.norbetia.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.notifications.NotificationJobsTest.login;
import static smart.norbetia.notifications.NotificationJobsTest.viewNewAlert;
import static smart.norbetia.notifications.NotificationJobsTest.waitText;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesAlertas;

/**
 * Geofence (location-zone) alerts, in a JVM of their own: the app keeps its geofence requester
 * for the life of its process.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceJobsTest {

	@Test
	public void enteringAGeoAlertsZoneActivatesTheAlert() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// alert 392 is for the zone of 150 m around the beach club (39.4561, -0.3545)
			LocationManager lm = (LocationManager) menu.getSystemService(Context.LOCATION_SERVICE);
			shadowOf(lm).simulateLocation(location(39.4600, -0.3545));
			app.idle(500);
			assertFalse(FuncionesAlertas.isAlertaActiva(menu, "392"));
			// the device enters it (100 m from its centre)
			shadowOf(lm).simulateLocation(location(39.4570, -0.3545));
			app.idle(500);
			assertTrue(FuncionesAlertas.isAlertaActiva(menu, "392"));
			viewNewAlert(app, menu);
			waitText(app, menu, "Welcome to the beach club");
		} finally {
			app.stop();
		}
	}

	static Location location(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}
}
