package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static smart.norbetia.newfragments.Guest.*;

import android.view.MotionEvent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;

@RunWith(RobolectricTestRunner.class)
public class OnDemandJobsTest {

	/**
	 * On-demand booking: the hotel answered the guest's request (22:30, ondemand.json) with other
	 * times. From the schedule (150) the guest opens it; the detail (69) lists the proposals; the
	 * guest picks 14:00 and says yes (op_acceptOnDemand): the server moves the booking there as
	 * accepted by the client, and once the app updates (the guest pulls the side menu down) the
	 * schedule and the detail show it at 14:00 with no proposals left.
	 */
	@Test
	public void guestAcceptsTheHotelsProposalFromTheBookingDetail() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "102", "5678");
			openSchedule(app, menu);
			waitText(app, menu, "BOOKING_PROPOSAL_RECEIVED");
			tap(menu, "Restaurant Mar");
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING");
			String detail = AppRun.screenText(menu);
			// Each piece ends in "\n" so that it matches the end of a shown line and not text in
			// the middle of a line.
			assertTrue(detail, detail.contains("BOOKING_NEW_PROPOSAL_BY_MANAGER\n") && detail.contains("22:30\n")
					&& detail.contains("The terrace is full at 22:30; we can offer you\n"));
			// Both proposals must be listed. The 14:00 row is kept because it is the one tapped.
			TextView row = proposal(menu, ", 21:00h");
			assertNotNull(detail, row);
			row = proposal(menu, ", 14:00h");
			assertNotNull(detail, row);

			tap(row);
			waitDialog(app, menu);
			// The question quotes the tapped row's text exactly.
			assertTrue(dialogText(menu), dialogText(menu).contains("WANT_TO_ACCEPT_PROPOUSAL " + row.getText() + "\n"));
			tapIn(dialog(menu), "Yes");
			for (int i = 0; i < 100 && !dialogText(menu).contains("YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION\n"); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains("YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION\n"));

			// The server holds it at the chosen proposal, accepted by the client (5), none pending.
			JsonNode booking = null;
			// If no booking has id 9001, the booking stays null and the check below fails. If
			// several do, the last one wins.
			for (JsonNode b : userData(app, menu).path("bookings")) if (b.path("id").asInt() == 9001) booking = b;
			assertNotNull(booking);
			assertEquals(booking.toString(), 5, booking.path("status").asInt());
			assertEquals("14:00:00", booking.path("bookingHour").asText());
			assertEquals(2, booking.path("turn").asInt());
			// An accepted proposal leaves no proposals on the booking.
			assertFalse(booking.has("proposals"));

			tapIn(dialog(menu), "OK");
			waitFor(app, menu, FragmentMyShedule.class);
			// The guest pulls the side menu down to update: the schedule comes back with the change.
			Clase_Gestion_Menu_Lateral.msv.scrollTo(0, 0);
			Clase_Gestion_Menu_Lateral.msv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			waitText(app, menu, "BOOKING_PROPOSAL_SENT");
			String schedule = AppRun.screenText(menu);
			assertTrue(schedule, schedule.contains("14:00\n") && !schedule.contains("22:30\n") && !schedule.contains("BOOKING_PROPOSAL_RECEIVED"));
			tap(menu, "Restaurant Mar");
			waitFor(app, menu, FragmentBookingDetail.class);
			waitText(app, menu, "BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT");
			detail = AppRun.screenText(menu);
			// Every proposal row ends in "h", so a null result means no tappable proposal is left.
			assertTrue(detail, detail.contains("14:00\n") && !detail.contains("SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING") && proposal(menu, "h") == null);
		} finally {
			app.stop();
		}
	}

	/** The proposal row of the booking detail whose text ends so, or null. */
	private static TextView proposal(MenuManager menu, String end) {
		// The text must end as given and its parent must take taps. Text that ends the same but is
		// not a proposal row is skipped.
		for (TextView t : views(menu.getWindow().getDecorView(), TextView.class)) {
			if (t.getText().toString().endsWith(end) && t.getParent() instanceof android.view.View
					&& ((android.view.View) t.getParent()).hasOnClickListeners()) return t;
		}
		return null;
	}
}
