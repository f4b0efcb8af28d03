/*
 * Checks that a geofence alert notifies only once the device is inside its zone, and that tapping
 * the notification leads to the alert in the inbox. Fixes are fed through Robolectric's shadow
 * LocationManager: first a point outside the zone while the app is in front, then a point inside
 * after the app goes to the background. The notification is read from the shadow
 * NotificationManager, and location builds the fixes both steps use.
 */
package smart.norbetia.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.login;
import static smart.norbetia.notifications.NotificationJobsTest.row;
import static smart.norbetia.notifications.NotificationJobsTest.viewNewAlert;
import static smart.norbetia.notifications.NotificationJobsTest.waitText;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.FuncionesAlertas;

/**
 * Geofence (location-zone) alerts, in a JVM of their own: the app keeps its geofence requester
 * for the life of its process.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceJobsTest {

	@Test
	public void enteringAGeoAlertsZoneNotifiesAndItsTapOpensTheInbox() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// alert 392 is for the zone of 150 m around the beach club (39.4561, -0.3545)
			LocationManager lm = (LocationManager) menu.getSystemService(Context.LOCATION_SERVICE);
			// This point is 0.0039 degrees of latitude north of the centre, roughly 430 m, well
			// outside the 150 m radius, so alert 392 must stay inactive.
			shadowOf(lm).simulateLocation(location(39.4600, -0.3545));
			app.idle(500);
			assertFalse(FuncionesAlertas.isAlertaActiva(menu, "392"));
			// the guest leaves the app, and the device enters the zone (100 m from its centre)
			AppRun.toBackground(menu);
			shadowOf(lm).simulateLocation(location(39.4570, -0.3545));
			app.idle(500);
			// get(0) takes the first posted notification, so nothing may have been posted before
			// the device entered the zone.
			Notification n = shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
			assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Welcome to the beach club"));
			// the guest taps it: the app comes back and shows the alert in the inbox
			n.contentIntent.send();
			// Lets the app handle the tap in NotificationsMenu before it is brought to the front
			// and its new-alert popup is accepted.
			app.follow(NotificationsMenu.class, 5000);
			AppRun.toForeground(menu);
			viewNewAlert(app, menu);
			waitText(app, menu, "Welcome to the beach club");
			// row throws when no inbox row is tagged with id 392, so this call is itself the
			// assertion that the alert is listed.
			row(menu, "392");
		} finally {
			app.stop();
		}
	}

	/**
	 * Stamps the fix with both the wall clock and the elapsed-realtime clock so it is current
	 * under either, and gives it 5 m accuracy, small beside the 150 m zone.
	 */
	public static Location location(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}
}
