package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static smart.norbetia.newfragments.Guest.*;

import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

	/**
	 * Booking form: a logged-in guest taps "Book" on the restaurant, fills the form (the times
	 * come from the server for the date and people chosen), books; the summary (69) opens and the
	 * booking comes back in the user's data: the schedule (150) shows it. From there the guest
	 * opens it and cancels it: the server drops it from the schedule.
	 */
	@Test
	public void bookFromDetailShowsInScheduleAndCancels() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 4);
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "Book");
			tap(menu, "Book");
			waitFor(app, menu, FragmentBookingForm.class);
			waitText(app, menu, "Time");
			tap(menu, "Date");
			waitDialog(app, menu);
			String day = option(menu, 2);
			tapIn(dialog(menu), day);
			app.idle(300);
			pick(app, menu, "People", "2");
			tap(menu, "Time");
			waitDialog(app, menu);
			assertEquals("13:00\n14:00\n21:00\n23:45\n", dialogOptions(menu));
			tapIn(dialog(menu), "14:00");
			app.idle(300);
			tap(menu, "Book");
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "BOOKING_CONFIRMED");
			String summary = AppRun.screenText(menu);
			assertTrue(summary, summary.contains("Restaurant Mar\n") && summary.contains("14:00\n") && summary.contains("BOOKING_CONFIRMED"));

			openSchedule(app, menu);
			waitText(app, menu, "Restaurant Mar");
			tap(menu, "Restaurant Mar");
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "CANCEL_BOOKING");
			cancel(app, menu);
			openSchedule(app, menu);
			// No upcoming booking left; it shows as cancelled.
			waitText(app, menu, "BOOKING_CANCELLED");
			String schedule = AppRun.screenText(menu);
			assertTrue(schedule, schedule.contains("MY_SCHEDULE_NO_RESULTS") && !schedule.contains("BOOKING_CONFIRMED"));
		} finally {
			app.stop();
		}
	}

	/**
	 * What to do now (109): a logged-in guest taps the front page's button; the restaurant and the
	 * padel court show today's next turns with the price for two (turns.json and letsplay.json:
	 * 25 and 8 a person), with no "no results" panel, and "Book" on the restaurant opens the
	 * booking form (68). Each has a turn at 23:45, inside every window the screen takes (from now,
	 * or from 22:30 after 23:15, to 23:59), so the hour of the run does not matter.
	 */
	@Test
	public void whatToDoNowListsTurnsWithPriceAndBooks() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openWhatToDoNow(app, menu);
			waitText(app, menu, "PRICE: 50.0");
			waitText(app, menu, "PRICE: 16.0");
			// A row: its texts (next turn, name, price) and its Book button.
			View restaurant = (View) find(menu.getWindow().getDecorView(), "Restaurant Mar").getParent().getParent();
			String row = texts(restaurant);
			assertTrue(row, row.startsWith("AVAILABLE: ") && row.contains("PRICE: 50.0\n") && row.contains("Book\n"));
			String padel = texts((View) find(menu.getWindow().getDecorView(), "Padel court").getParent().getParent());
			assertTrue(padel, padel.startsWith("AVAILABLE: ") && padel.contains("PRICE: 16.0\n") && padel.contains("Book\n"));
			assertFalse(AppRun.screenText(menu), AppRun.screenText(menu).contains("WTDN_NO_RESULTS"));
			tapIn(restaurant, "Book");
			waitFor(app, menu, FragmentBookingForm.class);
			waitText(app, menu, "Time");
		} finally {
			app.stop();
		}
	}

	/** A restaurant open all day (00:00 to 23:59) is listed in what to do now too, with its next turn's price. */
	@Test
	public void whatToDoNowListsARestaurantOpenAllDay() throws Exception {
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json", hotel -> ((ObjectNode) hotel.at("/modulesData/4/items/101/info/currentSeason"))
				.put("opensAt", "00:00:00").put("closesAt", "23:59:00")));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openWhatToDoNow(app, menu);
			waitText(app, menu, "PRICE: 50.0");
		} finally {
			app.stop();
		}
	}

	/** Goes back from the user area to the front page and taps its what-to-do-now button. */
	private static void openWhatToDoNow(AppRun app, MenuManager menu) throws Exception {
		menu.onBackPressed();
		waitText(app, menu, "WHAT_TO_DO_NOW");
		tap(menu, "WHAT_TO_DO_NOW");
		waitFor(app, menu, Fragment_What_To_Do_Now.class);
	}

	/**
	 * Cancels the booking or order on show: yes, then OK on the popup saying it is cancelled. The
	 * notice of a new booking that a user sync may bring up in front is answered "No" first.
	 */
	private static void cancel(AppRun app, MenuManager menu) throws Exception {
		tap(menu, "CANCEL_BOOKING");
		waitDialog(app, menu);
		if (dialogText(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "NEW_BOOKINGS_INFO") + "\n")) {
			tapIn(dialog(menu), Funciones_Utilidades.Obtener_String_Key(menu, "NO"));
			app.idle(300);
		}
		tapIn(dialog(menu), "Yes");
		final String cancelled = Funciones_Utilidades.Obtener_String_Key(menu, "CANCEL_OK");
		until(app, "the popup saying " + cancelled, () -> dialogText(menu).contains(cancelled + "\n"));
		tapIn(dialog(menu), "OK");
		app.idle(500);
	}

	private static String texts(View v) {
		StringBuilder out = new StringBuilder();
		for (TextView t : views(v, TextView.class)) out.append(t.getText()).append('\n');
		return out.toString();
	}

	/**
	 * Room service order: menu 18, the guest picks the turn, adds a product (66), opens the cart
	 * (209), confirms and picks the delivery day and time; the server takes the order and the
	 * summary (69) shows it pending with the server's total. The guest cancels it from there: the
	 * schedule (150) then shows it cancelled.
	 */
	@Test
	public void roomServiceOrderReachesServer() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 18);
			waitFor(app, menu, FragmentRoomServicesBienvenida.class);
			waitText(app, menu, "ALL DAY (00:00H - 23:59H)");
			tap(menu, "ALL DAY (00:00H - 23:59H)");
			waitFor(app, menu, FragmentRoomServicesProductos.class);
			waitText(app, menu, "Orange juice");
			tap(menu, "+");
			app.idle(300);
			// The cart icon on the top bar.
			// On this first visit the guest confirms before the screen has loaded the module (its
			// loading held back): nothing happens; once it has loaded, the order goes on.
			PausedExecutorService held = holdBackgroundTasks();
			tap(Gestion_Nav_Bar.Button_Right);
			waitFor(app, menu, FragmentRoomServicesPedido.class);
			waitText(app, menu, "CONFIRM_MY_REQUEST");
			tap(menu, "CONFIRM_MY_REQUEST");
			release(app, held);
			tap(menu, "CONFIRM_MY_REQUEST");
			// Delivery day, then delivery time.
			for (int k = 0; k < 2; k++) {
				android.app.AlertDialog picker = null;
				for (int i = 0; i < 50 && (picker == null || !picker.isShowing()); i++) {
					app.idle(200);
					picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
				}
				assertTrue("no picker", picker != null && picker.isShowing());
				picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			}
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "ORDER_PENDING");
			String summary = AppRun.screenText(menu);
			assertTrue(summary, summary.contains("Room service\n") && summary.contains("TOTAL_PRICE\n350\n"));
			cancel(app, menu);
			openSchedule(app, menu);
			waitText(app, menu, "ORDER_CANCELLED");
			String schedule = AppRun.screenText(menu);
			assertTrue(schedule, !schedule.contains("ORDER_PENDING"));
		} finally {
			app.stop();
		}
	}

	/**
	 * The guest opens a booking from the schedule (150) and goes back before its detail (69) has
	 * loaded (its loading held back till then): the app stays on the schedule.
	 */
	@Test
	public void leavingTheBookingDetailBeforeItLoads() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "102", "5678");
			openSchedule(app, menu);
			waitText(app, menu, "Restaurant Mar");
			PausedExecutorService held = holdBackgroundTasks();
			tap(menu, "Restaurant Mar");
			waitFor(app, menu, FragmentBookingDetail.class);
			menu.onBackPressed();
			waitFor(app, menu, FragmentMyShedule.class);
			release(app, held);
			waitText(app, menu, "Restaurant Mar");
			assertTrue(current(menu) instanceof FragmentMyShedule);
		} finally {
			app.stop();
		}
	}

	/** From here the app's background tasks wait, as on a slow device, until release. */
	private static PausedExecutorService holdBackgroundTasks() {
		PausedExecutorService held = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(held);
		return held;
	}

	/** Runs the held background tasks, and lets those to come run as they start. */
	private static void release(AppRun app, PausedExecutorService held) throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(null);
		held.runAll();
		app.idle(500);
	}

	/**
	 * A guest-service request (module 49) goes with a product of its catalogue; from the module's
	 * own form, with none chosen, the app refuses it with its error and sends nothing.
	 */
	@Test
	public void guestServiceRequestNeedsCatalogueProduct() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			requestAtGuestDesk(app, menu, false, "Two more towels please");
			waitDialog(app, menu);
			assertTrue(dialogText(menu), dialogText(menu).contains("ERROR_CONNECTION"));
			assertTrue(current(menu) instanceof FragmentLeads);
		} finally {
			app.stop();
		}
	}

	/**
	 * Lead form (83): "REQUEST" on the butler service's detail opens it; the guest picks how many
	 * people from its list and types a comment; "Send" takes both to the server with the request.
	 */
	@Test
	public void leadFormSendsCommentAndChosenOption() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 9);
			waitText(app, menu, "Butler service");
			// Its row in the list (the first "Butler service" is the module's featured title).
			View row = null;
			for (TextView t : views(menu.getWindow().getDecorView(), TextView.class)) if (t.getText().toString().equals("Butler service")) row = t;
			tap(row);
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "REQUEST");
			tap(menu, "REQUEST");
			waitFor(app, menu, FragmentLeads.class);
			waitText(app, menu, "Send");
			pick(app, menu, "People", "3");
			views(menu.getWindow().getDecorView(), android.widget.EditText.class).get(0).setText("Dinner for three at nine");
			tap(menu, "Send");
			com.fasterxml.jackson.databind.JsonNode[] sent = new com.fasterxml.jackson.databind.JsonNode[1];
			until(app, "the request at the server", () -> (sent[0] = userData(app, menu).path("requests").path(0)).has("id"));
			assertEquals(806, sent[0].path("service").asInt());
			assertEquals("Dinner for three at nine", sent[0].path("comment").asText());
			assertEquals("3", sent[0].path("customData").path("pax").asText());
		} finally {
			app.stop();
		}
	}

	/**
	 * The guest's request at the guest desk (module 49): REQUEST on its item, then, where the item offers its
	 * catalogue, the towels' bath towel; on the lead form (83) two people, the comment, Send.
	 */
	static void requestAtGuestDesk(AppRun app, MenuManager menu, boolean catalogue, String comment) throws Exception {
		openModule(app, menu, 49);
		waitFor(app, menu, FragmentGenericDetails.class);
		waitText(app, menu, "REQUEST");
		tap(menu, "REQUEST");
		if (catalogue) {
			waitText(app, menu, "Towels");
			tap(menu, "Towels");
			waitDialog(app, menu);
			tapIn(dialog(menu), "REQUEST");
		}
		waitFor(app, menu, FragmentLeads.class);
		waitText(app, menu, "Send");
		pick(app, menu, "People", "2");
		views(menu.getWindow().getDecorView(), android.widget.EditText.class).get(0).setText(comment);
		tap(menu, "Send");
	}
}
