package smart.norbetia.lib;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static smart.norbetia.newfragments.Guest.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.newfragments.FragmentLogin;
import smart.norbetia.user.fragment.FragmentUser;

/**
 * PMS identity check at login (hotel with loginType 3): room and stay dates on the login screen
 * (mod 61), then the e-mail the PMS asks for and the choice of guest (Funciones_PMS popups), against
 * the stays of the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class PmsJobsTest {

	/**
	 * The PMS login that succeeds: room and arrival match a stay, the e-mail matches it, and the
	 * guest picks itself.
	 */
	@Test
	public void theGuestProvesTheStayWithItsEmailAndChoosesItselfAndIsLoggedIn() throws Exception {
		AppRun app = new AppRun(pmsData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			askForTheStay(app, menu, "101", ARRIVAL);
			AlertSR1 ask = waitForPopup(app, "Your e-mail");
			((TextView) edit(ask.getView())).setText("ana@example.invalid");
			tap(find(ask.getView(), "OK"));

			AlertSR1 choose = waitForPopup(app, "Who are you?");
			tap(find(choose.getView(), "Ana Garcia"));
			// Polls until user_info reports the guest as a client of the hotel.
			for (int i = 0; i < 100 && !MenuManager.user_info.checkUserIsClientInComplex(menu); i++) app.idle(200);
			assertTrue("the guest is a client of the hotel", MenuManager.user_info.checkUserIsClientInComplex(menu));
			assertEquals("Ana", MenuManager.user_info.getname());
			// Back in the user area, with no question to leave the app.
			for (int i = 0; i < 50 && !(current() instanceof FragmentUser && popup("Loading...") == null); i++) app.idle(200);
			app.idle(1000);
			assertTrue("the user area shows, not " + current(), current() instanceof FragmentUser);
			assertNull(popup("Do you want to leave the app?"));
		} finally {
			app.stop();
		}
	}

	/** A stay the PMS does not know, and an e-mail that is not the stay's, are refused with their errors. */
	@Test
	public void anUnknownStayAndAWrongEmailAreRefused() throws Exception {
		AppRun app = new AppRun(pmsData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// One day after the stay's check-in, so no stay matches and the e-mail step never
			// opens.
			askForTheStay(app, menu, "101", ARRIVAL.plusDays(1));
			waitForPopup(app, "No stay found for that room and dates");
			assertNull(popup("Your e-mail"));

			// Still on the login screen, so askForTheStay skips the side menu this time.
			askForTheStay(app, menu, "101", ARRIVAL);
			AlertSR1 ask = waitForPopup(app, "Your e-mail");
			((TextView) edit(ask.getView())).setText("john@example.invalid");
			tap(find(ask.getView(), "OK"));
			waitForPopup(app, "Your stay could not be verified");
			assertNull(popup("Who are you?"));
			assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
		} finally {
			app.stop();
		}
	}

	/** From the user area of the side menu, "Guest login" (unless on the login screen already), then the room and the dates picked. */
	private static void askForTheStay(AppRun app, MenuManager menu, String room, LocalDate checkIn) throws Exception {
		if (!(current() instanceof FragmentLogin)) {
			userArea(app, menu);
			tap(menu, "Guest login");
		}
		// EditTextHabitacion is static and read with no instance; it is set once FragmentLogin has
		// built its views.
		for (int i = 0; i < 50 && !(current() instanceof FragmentLogin && field(null, "EditTextHabitacion") != null); i++) app.idle(200);
		FragmentLogin f = (FragmentLogin) current();
		String screen = AppRun.screenText(menu);
		assertTrue(screen, screen.contains("Enter your room and stay dates") && screen.contains("Arrival") && screen.contains("Departure"));
		pickDate(app, (View) field(null, "TextView_checkin"), checkIn);
		// The departure is the same in every attempt, so only the arrival decides whether a stay
		// matches.
		pickDate(app, (View) field(null, "TextView_checkout"), LocalDate.of(2030, 12, 31));
		((TextView) field(null, "EditTextHabitacion")).setText(room);
		((TextView) field(f, "TextView_Entrar")).performClick();
	}

	private static AlertSR1 waitForPopup(AppRun app, String text) throws Exception {
		for (int i = 0; i < 100 && popup(text) == null; i++) app.idle(200);
		AlertSR1 found = popup(text);
		assertNotNull("popup \"" + text + "\"", found);
		return found;
	}

	/** The check-in of room 101's stay: three days ago, which the arrival date picker (the last year up to today) offers. */
	private static final LocalDate ARRIVAL = LocalDate.now().minusDays(3);

	/** The sample data with the hotel's login by PMS (loginType 3), room 101's stay since ARRIVAL. */
	private static File pmsData() throws Exception {
		// Edits a copy: loginType 3 in establishmentData turns on the PMS check at login.
		File dir = AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json", hotel -> ((ObjectNode) hotel.get("establishmentData")).put("loginType", 3));
		// The first stay's check-in becomes ARRIVAL, written as an ISO date.
		return AppRun.change(dir, "stays.json", stays -> ((ObjectNode) stays.get(0)).put("checkIn", ARRIVAL.toString()));
	}

	/**
	 * Only fields declared in FragmentLogin; a null target reads a static one.
	 */
	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = FragmentLogin.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Of several popups showing the text, the last one in the fragment list is returned.
	 */
	private static AlertSR1 popup(String text) {
		AlertSR1 found = null;
		for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
			if (f instanceof AlertSR1 && f.getView() != null && find(f.getView(), text) != null) found = (AlertSR1) f;
		}
		return found;
	}

	/**
	 * The first EditText found depth-first, or null when there is none.
	 */
	private static View edit(View view) {
		if (view instanceof android.widget.EditText) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v = edit(((ViewGroup) view).getChildAt(i));
				if (v != null) return v;
			}
		}
		return null;
	}

	/**
	 * The last visible fragment that is not an AlertSR1, so an open popup never counts as the
	 * current screen.
	 */
	private static Fragment current() {
		Fragment last = null;
		for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
			if (f != null && !(f instanceof AlertSR1) && f.isVisible()) last = f;
		}
		return last;
	}
}
