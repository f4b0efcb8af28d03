/*
 * Hands one ranged beacon straight to the app's beacon handler for a logged-in guest and checks
 * that it switches on alert 303 and that the alert's dialog leads to the inbox detail with the
 * alert's text. It runs in its own class and JVM, apart from the other notification jobs.
 */
package smart.norbetia.notifications;

import static org.junit.Assert.assertTrue;
import static smart.norbetia.notifications.NotificationJobsTest.dialog;
import static smart.norbetia.notifications.NotificationJobsTest.tap;
import static smart.norbetia.notifications.NotificationJobsTest.waitFor;
import static smart.norbetia.notifications.NotificationJobsTest.waitText;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.iBeacons.Funciones_Beacons;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentInboxDetails;

/** Beacon proximity alerts (in a JVM of their own, apart from the other notification jobs). */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobsTest {

	@Test
	public void rangedBeaconShowsItsAlert() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The guest logs in as room 101 of the sample data before any beacon is handed over.
			smart.norbetia.newfragments.Guest.login(app, menu, "101", "1234");
			// no Bluetooth here: the ranging callback gets the hotel's beacon 7 (12.json) as the
			// beacon library hands it over
			Beacon beacon = new Beacon.Builder().setId1("e2c56db5-dffb-48d2-b060-d0f5a71096e0").setId2("1").setId3("2")
					.setTxPower(-59).setRssi(-60).build();
			List<Beacon> ranged = new ArrayList<Beacon>();
			ranged.add(beacon);
			// The handler is called directly with the same list the library's ranging callback
			// would pass, and app.idle then gives the app half a second before the alert is
			// checked.
			Funciones_Beacons.gestion_beacons(menu, ranged);
			app.idle(500);
			assertTrue(FuncionesAlertas.isAlertaActiva(menu, "303"));
			String view = Funciones_Utilidades.Obtener_String_Key(menu, "VIEW");
			// The dialog is found by its NEW_ALERT title and its VIEW button is tapped. Both texts
			// are looked up by key, as the app shows them, so the test does not depend on the
			// language.
			tap(dialog(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NEW_ALERT")), view);
			waitFor(app, menu, FragmentInboxDetails.class);
			waitText(app, menu, "Ask at the desk for today's free sauna slot");
		} finally {
			// Stopping in finally shuts the app down even when an assertion fails.
			app.stop();
		}
	}
}
