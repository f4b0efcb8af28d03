/*
 * Runs the login and logout flows end to end on a fresh AppRun over the sample data, started at
 * MenuManager, and always stops the app in finally. The Guest helpers do the navigation, but this
 * class's own login, waitFor and current hide the statically imported Guest methods of those
 * names. The local login only fills and submits a form that is already open, so openLogin must
 * come first. It asserts nothing, so it serves both accepted and refused passwords, and popups
 * reads the text of every AlertSR1 popup so messages can be checked while they show.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Funciones;
import smart.norbetia.user.fragment.FragmentUser;

/**
 * Guest login by room and password (mod 61, reached from the user area's "log in") and logout
 * from the user area (mod 60), against the stays of the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@Test
	public void guestLogsInWithRoomAndPasswordAndTheUserAreaShowsTheStay() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			// start waits up to 180 s for the MenuManager activity.
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openLogin(app, menu);
			String screen = AppRun.screenText(menu);
			assertTrue(screen, screen.contains("Welcome to Hotel Sample. Enter your room and password"));
			assertTrue(screen, screen.contains("Room number") && screen.contains("Password"));

			login(app, menu, "101", "1234");
			assertTrue("the guest is a client of the hotel", MenuManager.user_info.checkUserIsClientInComplex(menu));
			// The local login returns as soon as the guest is a client, before the notice goes
			// away, so its message can still be read.
			assertTrue(popups(), popups().contains("You are logged in"));

			userArea(app, menu);
			String user = waitFor(app, menu, "Log out");
			assertTrue(user, user.contains("Ana") && user.contains("101"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheLoginError() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openLogin(app, menu);
			// The local login returns on success, on the error popup, or after 20 s, without
			// asserting; the refusal is checked here.
			login(app, menu, "101", "5678");
			for (int i = 0; i < 100 && !popups().contains("Wrong room or password"); i++) app.idle(200);
			assertTrue(popups(), popups().contains("Wrong room or password"));
			assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
		} finally {
			app.stop();
		}
	}

	@Test
	public void guestLogsOutFromTheUserAreaAfterConfirming() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openLogin(app, menu);
			login(app, menu, "102", "5678");
			assertTrue(MenuManager.user_info.checkUserIsClientInComplex(menu));
			userArea(app, menu);
			waitFor(app, menu, "Log out");

			// The button is found by its exact trimmed text anywhere in the activity's window.
			tap(find(menu.getWindow().getDecorView(), "Log out"));
			app.idle(300);
			assertTrue(popups(), popups().contains("Do you want to log out?"));
			AlertSR1 confirm = null;
			// The confirmation is the AlertSR1 whose view shows the question; if several do, the
			// last one in the list is tapped.
			for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
				if (f instanceof AlertSR1 && f.getView() != null && find(f.getView(), "Do you want to log out?") != null) confirm = (AlertSR1) f;
			}
			tap(find(confirm.getView(), "Yes"));
			// The client state is polled for up to 20 s after Yes.
			for (int i = 0; i < 100 && MenuManager.user_info.checkUserIsClientInComplex(menu); i++) app.idle(200);
			assertFalse("the guest is no longer a client", MenuManager.user_info.checkUserIsClientInComplex(menu));
		} finally {
			app.stop();
		}
	}

	/**
	 * Inside the hotel (the device is at its place) the app offers to log in, and the login asks for
	 * the name and room and the stay dates, and logs in by op_autologin. The check-in picker offers
	 * the last year: Ana's stay begins today here.
	 */
	@Test
	public void insideTheHotelTheGuestLogsInWithNameRoomAndStayDates() throws Exception {
		// The data are changed so the first stay's checkIn is today's date, which the check-in
		// picker below then selects.
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "stays.json", stays -> ((ObjectNode) stays.get(0)).put("checkIn", LocalDate.now().toString())));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(39.47);
			here.setLongitude(-0.376);
			here.setTime(System.currentTimeMillis());
			// The simulated fix is at the coordinates MapsAndInfoJobsTest uses for the hotel's
			// marker, stamped with the current time.
			shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
			String offer = smart.norbetia.modulos.Funciones_Utilidades.Obtener_String_Key(menu, "WANT_TO_LOG_IN");
			// The offer is matched by the app's text for WANT_TO_LOG_IN inside whichever popup is
			// showing.
			until(app, "the offer to log in", () -> dialogText(menu).contains(offer));
			tapIn(dialog(menu), "Yes");
			// Up to 10 s for the login form; current here is the last visible fragment that is not
			// a popup.
			for (int i = 0; i < 50 && !(current() instanceof FragmentLogin && FragmentLogin.EditTextHabitacion != null); i++) app.idle(200);
			pickDate(app, FragmentLogin.TextView_checkin, LocalDate.now());
			pickDate(app, FragmentLogin.TextView_checkout, LocalDate.of(2030, 12, 31));
			// In this form the two fields take the guest's name and the room number, in that
			// order.
			login(app, menu, "Ana Garcia", "101");
			assertTrue("the guest is a client of the hotel", MenuManager.user_info.checkUserIsClientInComplex(menu));
			userArea(app, menu);
			String user = waitFor(app, menu, "Log out");
			assertTrue(user, user.contains("Ana") && user.contains("101"));
		} finally {
			app.stop();
		}
	}

	/**
	 * A deep link to the hotel opens the app (VIEW intent on inicio) and logs the guest of that stay
	 * in at the start (op_deepLinkingLogin); the app's later calls carry that user's key.
	 */
	@Test
	public void deepLinkParametersLogTheGuestInAtTheStart() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			// The deep link is passed to start as the intent that launches the app.
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bonbonland://open?action=deeplinkinglogin&establishmentId=12&link=5002"));
			MenuManager menu = (MenuManager) app.start(link, MenuManager.class, 180000);
			assertTrue(MenuManager.user_info.checkUserIsClientInComplex(menu));
			// The server's record for the user key the app now holds must carry the linked guest's
			// name.
			assertEquals("John", app.server.userRecord(Funciones.getUserKey(menu)).path("name").asText());
			userArea(app, menu);
			String user = waitFor(app, menu, "Log out");
			assertTrue(user, user.contains("John") && user.contains("102"));
		} finally {
			app.stop();
		}
	}

	private static void login(AppRun app, MenuManager menu, String room, String password) throws Exception {
		FragmentLogin.EditTextHabitacion.setText(room);
		FragmentLogin.EditTextPassword.setText(password);
		((FragmentLogin) current()).TextView_Entrar.performClick();
		// The wait is up to 100 × 200 ms (20 s); it ends early when the guest becomes a client or
		// the refusal popup appears.
		for (int i = 0; i < 100 && !MenuManager.user_info.checkUserIsClientInComplex(menu) && !popups().contains("Wrong room or password"); i++) app.idle(200);
		// Then up to 5 s more while a Loading popup still shows.
		for (int i = 0; i < 25 && popups().contains("Loading..."); i++) app.idle(200);
	}

	private static String waitFor(AppRun app, MenuManager menu, String text) throws Exception {
		// Waits up to 20 s for the user fragment to be current with the text on screen; the screen
		// text is returned so the caller can check more in it.
		for (int i = 0; i < 100 && !(current() instanceof FragmentUser && AppRun.screenText(menu).contains(text)); i++) app.idle(200);
		String screen = AppRun.screenText(menu);
		assertTrue(screen, screen.contains(text));
		return screen;
	}

	private static Fragment current() {
		Fragment last = null;
		// The fragment list may hold null entries, and popups are skipped; the last visible
		// fragment in list order counts as the screen.
		for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
			if (f != null && !(f instanceof AlertSR1) && f.isVisible()) last = f;
		}
		return last;
	}

	/** The texts of the popups on screen. */
	private static String popups() {
		StringBuilder s = new StringBuilder();
		for (Fragment f : MenuManager.getMeFragmentManager().getFragments()) {
			// The texts of every AlertSR1 that has a view are collected one per line, hidden views
			// included.
			if (f instanceof AlertSR1 && f.getView() != null) texts(f.getView(), s);
		}
		return s.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

}
