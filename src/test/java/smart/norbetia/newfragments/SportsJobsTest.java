package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static smart.norbetia.newfragments.Guest.*;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.elment_interface.FragmentSportCalendar;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Class_Calendar_Range_Date;

@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest {

	/**
	 * Let's Play: a logged-in guest opens the padel court (sports, module 6), taps "Book"; the
	 * court calendar (81) shows today's turns at once, the guest picks tomorrow, taps the free
	 * 10:30 turn and confirms; the booking summary (69) opens and the booking is in the guest's
	 * data on the server.
	 */
	@Test
	public void guestBooksAFreeCourtTurn() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 6);
			waitFor(app, menu, FragmentGeneric.class);
			waitText(app, menu, "Tennis courts");
			tapRow(menu, "Padel court");
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "Book");
			tap(menu, "Book");
			waitFor(app, menu, FragmentSportCarousel.class);
			// The first day (today) loads its turns without any tap.
			Class_Calendar_Range_Date today = FragmentSportCarousel.Array_Class_Calendar_Range_Date.get(0);
			waitRow(app, menu, today.getFecha_Call(), "09:00");
			Class_Calendar_Range_Date tomorrow = FragmentSportCarousel.Array_Class_Calendar_Range_Date.get(1);
			// The day is tapped by its displayed text, while its page is found by its call date
			// against the "Fecha" argument.
			tap(menu, tomorrow.getFecha_Format());
			View day = waitRow(app, menu, tomorrow.getFecha_Call(), "10:30");
			String turns = AppRun.screenText(menu);
			// The screen text puts each turn's state on the line after its hour, so this pins FREE
			// to those two hours.
			assertTrue(turns, turns.contains("09:00\nSPORTS_FREE\n") && turns.contains("18:00\nSPORTS_FREE\n"));
			tapIn(day, "10:30");
			waitDialog(app, menu);
			// The confirm dialog repeats the chosen hour in parentheses.
			assertTrue(dialogText(menu), dialogText(menu).contains("(10:30)"));
			tapIn(dialog(menu), "Yes");
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "BOOKING_CONFIRMED");
			String summary = AppRun.screenText(menu);
			assertTrue(summary, summary.contains("Padel court\n") && summary.contains("10:30\n"));

			JsonNode booked = null;
			// If the user data holds several bookings of service 805, the last one is checked.
			for (JsonNode b : userData(app, menu).path("bookings")) if (b.path("service").asInt() == 805) booked = b;
			assertNotNull("no court booking on the server", booked);
			assertEquals(tomorrow.getFecha_Call(), booked.path("bookingDate").asText());
			assertEquals(2, booked.path("turn").asInt());
			assertEquals(1, booked.path("status").asInt());
		} finally {
			app.stop();
		}
	}

	/** Waits until the calendar page of the date shows the turn; answers the page's view. */
	private static View waitRow(AppRun app, MenuManager menu, String date, String hour) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
				// Matching on the page's Fecha argument keeps a neighbouring day's page showing
				// the same hour from being returned.
				if (f instanceof FragmentSportCalendar && date.equals(f.getArguments().getString("Fecha")) && find(f.getView(), hour) != null) return f.getView();
			}
			app.idle(200);
		}
		// fail throws, so the return below is never reached.
		fail("no turn " + hour + " on " + date + " in\n" + AppRun.screenText(menu));
		return null;
	}

	/** Taps the list row showing the text (the list's header shows the first item's name too). */
	private static void tapRow(MenuManager menu, String text) {
		View row = null;
		// The last matching text is tapped, which skips the header's copy of the first item's
		// name.
		for (TextView t : views(menu.getWindow().getDecorView(), TextView.class)) if (text.equals(t.getText().toString())) row = t;
		tap(row);
	}
}
