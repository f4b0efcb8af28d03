/*
 * Robolectric tests of the park's tickets, QR codes, route alerts and alert deletion, plus one
 * hotel alert with a QR code. Data is seeded by copying the sample data and appending an alert
 * through withAlert, which fills the common fields before the test's consumer adds its own. The
 * ticket tests compare the server's recorded syncs, each a locator and e-mail joined by "|", and
 * share one listing check for the two ways a sync can start. QR codes are checked by decoding the
 * shown bitmaps with ZXing rather than by reading any model field. The inbox helpers chain in
 * order: openTheParkInbox, then tapTheAlertsAction, then for the route, the wait on FragmentTours'
 * markers.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.notifications.GeofenceJobsTest;

/**
 * My tickets (54): the guest enters the locator and e-mail of a park booking (111), the app syncs
 * it from the server (op_ticketing), opens its tickets by category (112) and a ticket's detail
 * with its QR code (113); back on 54 the booking is listed. These screens are drawn only by the
 * park template: the guest switches to the sample park (14) first.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsJobsTest {

	/**
	 * Covers a failed sync, a successful one, the ticket detail with its QR codes, and reopening
	 * the saved booking.
	 */
	@Test
	public void ticketsSyncedByLocatorAndEmailAreListedAndATicketShowsItsQrCode() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = switchEstablishment(app, (MenuManager) app.start(MenuManager.class, 180000), "Park Sample");
			openModule(app, menu, 54);
			waitFor(app, menu, FragmentMyTickets.class);
			waitText(app, menu, "TICKETS_HOME_TITLE");
			// Before any sync, the booking must not be listed yet.
			assertFalse(AppRun.screenText(menu).contains("LOCATOR 586554"));
			tap(FragmentMyTickets.botonLocator);
			waitFor(app, menu, FragmentMyTicketsLocator.class);
			waitText(app, menu, "ENTER_DATA");

			// The locator with the e-mail of another booking: the server finds none.
			FragmentMyTicketsLocator.editLocator.setText("586554");
			FragmentMyTicketsLocator.editMail.setText("luis.perez@example.invalid");
			tap(FragmentMyTicketsLocator.botonNext);
			waitDialog(app, menu);
			until(app, "the download error", () -> dialogText(menu).contains("TICKETS_DOWNLOAD_ERROR"));
			// Exactly one sync has reached the server, recorded as locator|email.
			assertEquals(Arrays.asList("586554|luis.perez@example.invalid"), app.server.ticketSyncs());
			tapIn(dialog(menu), "OK");
			app.idle(500);
			// Dismissing the error leaves the guest on the locator form to try again.
			assertTrue(current(menu) instanceof FragmentMyTicketsLocator);

			// The booking's own e-mail (the app sends it in lower case): its tickets come down.
			FragmentMyTicketsLocator.editMail.setText("Ana.Garcia@Example.invalid");
			tap(FragmentMyTicketsLocator.botonNext);
			anaGarciasTicketsAreSyncedAndListed(app, menu);
			// Index 1 is the second recorded sync; entry 0 is the failed attempt.
			assertEquals("586554|ana.garcia@example.invalid", app.server.ticketSyncs().get(1));

			// A ticket opens its detail: the tickets of its category, each with its own QR code.
			tap(menu, "Adult day pass");
			waitFor(app, menu, FragmentMyTicketsMainDetail.class);
			// 1/2 is the position within the category's two day-pass tickets.
			waitText(app, menu, "1/2");
			String screen = AppRun.screenText(menu);
			// The detail holds only the day-pass category, so the meal voucher's Lunch menu must
			// be absent.
			assertTrue(screen, screen.contains("Day pass\n") && screen.contains("90011\n") && screen.contains("90012\n") && !screen.contains("Lunch menu"));
			until(app, "the QR codes", () -> qrCodes(current(menu).getView()).size() == 2);
			// A TreeSet makes the comparison independent of the order in which the images were
			// found.
			assertEquals(new TreeSet<String>(Arrays.asList("GPR-90011", "GPR-90012")), qrCodes(current(menu).getView()));

			// Back on My tickets the booking is listed with its number of tickets, and opens again.
			menu.onBackPressed();
			waitFor(app, menu, FragmentMyTicketsMain.class);
			menu.onBackPressed();
			waitFor(app, menu, FragmentMyTickets.class);
			waitText(app, menu, "LOCATOR 586554");
			// Three tickets are the two day passes plus one meal voucher, as the shared listing
			// check counts them.
			assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains("(3 Tickets)\n"));
			tap(menu, "LOCATOR 586554");
			waitFor(app, menu, FragmentMyTicketsMain.class);
			waitText(app, menu, "Lunch menu");
		} finally {
			app.stop();
		}
	}

	/**
	 * A link to the park's tickets, as a booking e-mail sends it (its e-mail percent-encoded), opens
	 * the app (VIEW intent on inicio); in the park, My tickets syncs that booking and lists its tickets.
	 */
	@Test
	public void aTicketsLinkWithAnEncodedEmailSyncsAndListsTheBookingsTickets() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bonbonland://open?action=readticket&locator=586554&email=ana.garcia%40example.invalid&establishment=14"));
			// Here app.start receives the VIEW intent. The link's establishment parameter and the
			// switch to the park lead to My tickets without any tap.
			MenuManager menu = switchEstablishment(app, (MenuManager) app.start(link, MenuManager.class, 180000), "Park Sample");
			waitFor(app, menu, FragmentMyTickets.class);
			// Waiting for at least one sync before comparing the exact list avoids a race with the
			// background request.
			until(app, "the ticket sync", () -> !app.server.ticketSyncs().isEmpty());
			// The recorded e-mail holds no percent escape, so the link's parameter was decoded
			// before the sync was sent.
			assertEquals(Arrays.asList("586554|ana.garcia@example.invalid"), app.server.ticketSyncs());
			anaGarciasTicketsAreSyncedAndListed(app, menu);
		} finally {
			app.stop();
		}
	}

	/**
	 * The sync of Ana Garcia's booking (586554) says so; its OK, then the how-to popup's OK, open
	 * its tickets by category.
	 */
	private static void anaGarciasTicketsAreSyncedAndListed(AppRun app, MenuManager menu) throws Exception {
		// The first OK dismisses the sync notice; the how-to popup only follows after it.
		until(app, "the sync notice", () -> dialogText(menu).contains("SYNC_TICKETS_OK"));
		tapIn(dialog(menu), "OK");
		// How to enter with the tickets: its OK opens the booking's tickets.
		until(app, "the how-to popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "HOW_TO_ACCESS_WITH_YOUR_TICKETS") != null);
		Dialog howTo = ShadowDialog.getLatestDialog();
		tapIn(howTo.getWindow().getDecorView(), "OK");
		waitFor(app, menu, FragmentMyTicketsMain.class);
		waitText(app, menu, "Adult day pass");
		String screen = AppRun.screenText(menu);
		// The category headers carry their counts: two day passes and one meal voucher.
		assertTrue(screen, screen.contains("586554\n") && screen.contains("Day pass (2)") && screen.contains("Meal voucher (1)"));
		assertTrue(screen, screen.contains("Child day pass\n") && screen.contains("90012\n") && screen.contains("Lunch menu\n") && screen.contains("90021\n"));
		// Ticket 90031 must not appear among this booking's tickets.
		assertFalse(screen, screen.contains("90031"));
	}

	/**
	 * QR code screen (132): a hotel alert that carries a QR code shows it in the inbox detail; its
	 * action opens the code full screen. The alert is added to a copy of the sample data.
	 */
	@Test
	public void anAlertWithAQrCodeOpensItFullScreen() throws Exception {
		// The alert belongs to establishment 12 and carries a qrCode; the consumer adds its
		// remaining fields after withAlert's defaults.
		AppRun app = new AppRun(withAlert(304, 12, "Your spa pass", "Show this code at the spa desk", qr -> {
			qr.put("name", "Spa pass").put("qrCode", "SPA-101-0602").put("itemType", -1).put("itemId", -1).put("cmsModule", -1);
			qr.putArray("rooms").add("101");
		}));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The login is required because the alert is addressed to the logged-in guest's room.
			login(app, menu, "101", "1234");
			tapSideMenuTab(app, menu, "INBOX");
			waitText(app, menu, "Your spa pass");
			tapTheAlertsAction(app, menu, "304", "Show this code at the spa desk");
			waitFor(app, menu, FragmentQRCode.class);
			// Exactly one decodable QR code must be on the full-screen view.
			until(app, "the QR code", () -> qrCodes(current(menu).getView()).size() == 1);
			assertEquals("SPA-101-0602", qrCodes(current(menu).getView()).first());
		} finally {
			app.stop();
		}
	}

	/**
	 * Route of a park (203): a park alert on a route (module 7) opens it from its action button in
	 * the park inbox's detail (212), with its stops listed and on the map. The park's visitors get
	 * the alert; it is added to a copy of the sample data.
	 */
	@Test
	public void aParkAlertOnARouteOpensTheRouteWithItsStops() throws Exception {
		AppRun app = new AppRun(withPirateTrailAlert());
		try {
			// Park alerts flagged for visitors are seen without a login once the guest is in the
			// park.
			MenuManager menu = switchEstablishment(app, (MenuManager) app.start(MenuManager.class, 180000), "Park Sample");
			// The park inbox, from the side menu's inbox tab; the alert's detail, and its action.
			openThePirateTrail(app, menu);
			waitText(app, menu, "Pirate ship");
			waitText(app, menu, "Treasure island");
		} finally {
			app.stop();
		}
	}

	/**
	 * On the route's map the guest, with a location fix, turns on the compass mode and goes back
	 * before the map has followed the fix (one second): leaving the map does not crash the app.
	 */
	@Test
	public void leavingTheRouteRightAfterTurningOnTheCompassModeKeepsTheAppRunning() throws Exception {
		AppRun app = new AppRun(withPirateTrailAlert());
		try {
			MenuManager menu = ShowsJobsTest.startPark(app);
			// The permission is granted and a fix simulated before the route opens, so the map has
			// a location when the compass mode is turned on.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
			shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(GeofenceJobsTest.location(39.4600, -0.3545));
			openThePirateTrail(app, menu);
			View compass = null;
			// The compass is taken as the clickable parent of a CacheImageView on the route map;
			// the last such parent found is kept.
			for (CacheImageView icon : views(FragmentTours.m.getView(), CacheImageView.class)) {
				if (((View) icon.getParent()).hasOnClickListeners()) compass = (View) icon.getParent();
			}
			tap(compass);
			menu.onBackPressed();
			// Idling 2000 ms covers the one-second follow of the fix. The test fails if that
			// delayed work throws after the map is gone.
			app.idle(2000);
			assertFalse(current(menu) instanceof FragmentTours);
		} finally {
			app.stop();
		}
	}

	/** A long press on a park alert asks whether to delete it; it does not open the alert as well. */
	@Test
	public void aLongPressOnAParkAlertOnlyAsksToDeleteIt() throws Exception {
		AppRun app = new AppRun(withAlert(1402, 14, "Pirate show at noon", "On the main square", alert -> alert.put("name", "Pirate show").put("visitors", true)));
		try {
			MenuManager menu = ShowsJobsTest.startPark(app);
			openTheParkInbox(app, menu, "Pirate show at noon");
			View row = alertRow(menu, "1402");
			// A hand-built gesture: a down, an idle longer than the long-press timeout plus 300
			// ms, then an up with the same down time.
			long down = android.os.SystemClock.uptimeMillis();
			row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
			app.idle(android.view.ViewConfiguration.getLongPressTimeout() + 300);
			row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1, 1, 0));
			waitDialog(app, menu);
			// The expected text is fetched through Obtener_String_Key, so the check follows the
			// app's own string for DELETE_THE_ALERT.
			assertTrue(dialogText(menu), dialogText(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "DELETE_THE_ALERT")));
			app.idle(1000);
			// After another second the inbox is still current, so the release did not also open
			// the alert's detail.
			assertTrue(String.valueOf(current(menu)), current(menu) instanceof FragmentInboxNew);
		} finally {
			app.stop();
		}
	}

	/** Opens the park inbox from the side menu's inbox tab, once it lists the alert titled title. */
	private static void openTheParkInbox(AppRun app, MenuManager menu, String title) throws Exception {
		tapSideMenuTab(app, menu, "INBOX");
		waitFor(app, menu, FragmentInboxNew.class);
		waitText(app, menu, title);
	}

	/** The inbox's alert with this id opens its detail; once that shows the text, its action (VIEW_MORE) is tapped. */
	private static void tapTheAlertsAction(AppRun app, MenuManager menu, String id, String text) throws Exception {
		// The row is clicked directly rather than through a gesture, since only opening the detail
		// matters here.
		alertRow(menu, id).performClick();
		waitFor(app, menu, FragmentInboxDetails.class);
		waitText(app, menu, text);
		tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_MORE"));
	}

	/** From the park inbox, the pirate trail's alert (1401), its detail and its action: the route, once its map has its 2 stops. */
	private static void openThePirateTrail(AppRun app, MenuManager menu) throws Exception {
		openTheParkInbox(app, menu, "Follow the pirates");
		tapTheAlertsAction(app, menu, "1401", "Our pirate trail starts at the pier");
		waitFor(app, menu, FragmentTours.class);
		// FragmentTours.m is polled until it is attached and has exactly two markers, one per
		// stop.
		until(app, "the route's map", () -> FragmentTours.m != null && FragmentTours.m.isAdded() && FragmentTours.m.listaMarker != null && FragmentTours.m.listaMarker.size() == 2);
	}

	private static View alertRow(MenuManager menu, String id) {
		for (View v : views(menu.getWindow().getDecorView(), View.class)) {
			// Alert rows are tagged with their JSONObject. optString returns an empty string for a
			// missing id, which matches no real id.
			if (v.getTag() instanceof JSONObject && id.equals(((JSONObject) v.getTag()).optString("id"))) return v;
		}
		throw new AssertionError("no row for alert " + id);
	}

	/** A copy of the sample data with one more alert (a CRM alert sent now), whose other fields rest sets. */
	private static File withAlert(int id, int establishment, String title, String description, Consumer<ObjectNode> rest) throws Exception {
		// alerts.json is an array, and the new alert is appended to it.
		return AppRun.change(AppRun.sampleDataCopy(), "alerts.json", alerts -> {
			ObjectNode alert = ((ArrayNode) alerts).addObject();
			alert.put("id", id).put("establishment", establishment).put("type", 2).put("alertTemplate", 1).put("trigger", "crm").put("ts", "2025-06-02 10:00:00");
			alert.putObject("title").put("en", title);
			alert.putObject("description").put("en", description);
			// rest runs last, so it can add fields or replace any default set above.
			rest.accept(alert);
		});
	}

	/** A copy of the sample data with the park's alert 1401 on its route (module 7, item 701), for its visitors. */
	private static File withPirateTrailAlert() throws Exception {
		// itemType 3, itemId 701 and cmsModule 7 tie the alert to the route item in module 7;
		// visitors makes it shown to park guests.
		return withAlert(1401, 14, "Follow the pirates", "Our pirate trail starts at the pier",
				route -> route.put("name", "Pirate trail").put("itemType", 3).put("itemId", 701).put("cmsModule", 7).put("visitors", true));
	}

	/** The texts of the QR codes shown under v. */
	private static TreeSet<String> qrCodes(View v) {
		TreeSet<String> out = new TreeSet<String>();
		for (ImageView iv : views(v, ImageView.class)) {
			if (!(iv.getDrawable() instanceof BitmapDrawable)) continue;
			Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
			// Only square bitmaps at least 21 pixels wide are tried, 21 being the side of the
			// smallest QR symbol.
			if (b == null || b.getWidth() < 21 || b.getWidth() != b.getHeight()) continue;
			int[] px = new int[b.getWidth() * b.getHeight()];
			b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
			try {
				// The pixels are binarised and decoded. A bitmap that is not a QR code throws, and
				// that image is skipped.
				out.add(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
			} catch (Exception notAQrCode) {
				// another image
			}
		}
		// Duplicate codes collapse into one entry, so callers compare sizes of distinct texts.
		return out;
	}
}
