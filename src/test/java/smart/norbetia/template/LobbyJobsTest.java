/*
 * Robolectric tests of the lobby kiosk template: its front page, back handling, the weather
 * refresh alarm, the update spinner, and the staff code that clears the kiosk. Most tests start
 * through startLobby, which switches to the lobby establishment and polls until its front page
 * text shows. find, tap, until and switchEstablishment come from Guest. This file's own helpers
 * search a view tree for an EditText or for texts, and pick alarms from ShadowAlarmManager by the
 * receiver class their saved intent targets. Several checks read static state of the app
 * (TemplateType, ManagerInterno, MenuManager's sync flags), so they hold only for what the app set
 * during the same run.
 */
package smart.norbetia.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lobby.Gestion_Lobby_Inicio;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.newfragments.FragmentDialog_ActivityDetail;
import smart.norbetia.newfragments.FragmentDialog_Lobby_Logout;
import smart.norbetia.notifications.AlarmWeather;
import smart.norbetia.templates.TemplateType;

/**
 * Lobby kiosk (template 5) on the sample establishment 13: front page with its tiles and weather
 * widget, back on the root, and the weather refresh alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

	/**
	 * Starts the app from inicio (the app's establishment, 12) and switches to the lobby
	 * establishment (13) as the guest does; returns once the lobby's front page shows.
	 */
	private static MenuManager startLobby(AppRun app) throws Exception {
		MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
		// The MenuManager returned by the switch is the one all later checks use, not the one
		// start gave.
		final MenuManager lobby = switchEstablishment(app, menu, "Lobby Sample");
		until(app, "lobby front page", new Callable<Boolean>() { public Boolean call() { return AppRun.screenText(lobby).contains("Today's activities"); } });
		return lobby;
	}

	@Test
	public void lobbyFrontPageShowsItsTilesAndWeatherAndBackDoesNotOfferToLeave() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = startLobby(app);
			// These static values are read again after back: the current view must still be 20.
			assertEquals(5, TemplateType.getTemplateEstablishment());
			assertEquals(20, ManagerInterno.getCurrentView());
			String screen = AppRun.screenText(menu);
			assertTrue(screen, screen.contains("Lobby Sample") && screen.contains("Our restaurants"));
			// The weather widget: city, today's sky and the days of the forecast.
			assertTrue(screen, screen.contains("Valencia") && screen.contains("clear sky"));

			// A kiosk never asks to leave: back on the lobby's root does nothing.
			menu.onBackPressed();
			app.idle(1000);
			// After a second of idle there must be no fragment under the tag alert_dialog, and the
			// current view must be unchanged, to show back was ignored.
			assertNull(menu.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
			assertEquals(20, ManagerInterno.getCurrentView());

			// A tile opens its module on the kiosk; an activity opens its detail dialog (103).
			tap(find(menu.getWindow().getDecorView(), "Today's activities"));
			// Both conditions must hold, so the wait lasts until the activity list is drawn and
			// not only until the view number changes.
			until(app, "activities", new Callable<Boolean>() { public Boolean call() { return ManagerInterno.getCurrentView() == 10 && find(menu.getWindow().getDecorView(), "Morning yoga") != null; } });
			tap(find(menu.getWindow().getDecorView(), "Morning yoga"));
			// The detail is found under the tag "tag"; the idle that follows lets its dialog
			// window fill in before its texts are read.
			until(app, "activity detail", new Callable<Boolean>() { public Boolean call() { return menu.getSupportFragmentManager().findFragmentByTag("tag") instanceof FragmentDialog_ActivityDetail; } });
			app.idle(300);
			StringBuilder detail = new StringBuilder();
			// This file's texts takes a builder and reads invisible views as well, so the dialog's
			// whole text is collected.
			texts(((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView(), detail);
			assertTrue(detail.toString(), detail.toString().contains("Morning yoga") && detail.toString().contains("09:00 to 10:00"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void lobbyWeatherAlarmRefreshesAndRearmsItselfOnlyOnTheLobby() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = startLobby(app);
			ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));
			// The alarm is found by its target receiver class, AlarmWeather.
			ShadowAlarmManager.ScheduledAlarm alarm = weatherAlarm(alarms);
			assertNotNull("the lobby sets the weather alarm", alarm);
			long first = alarm.triggerAtTime;

			// When it fires, it refreshes and sets the next one.
			Thread.sleep(20);
			alarms.fireAlarm(alarm);
			app.idle(300);
			// weatherAlarm keeps the last matching alarm in the shadow's list, so a rescheduled
			// entry is the one compared.
			ShadowAlarmManager.ScheduledAlarm next = weatherAlarm(alarms);
			assertNotNull(next);
			// A strictly later trigger proves the fire set a new alarm rather than leaving the
			// first in place.
			assertTrue(next.triggerAtTime > first);
		} finally {
			app.stop();
		}
	}

	@Test
	public void theUpdateSpinnerStopsOnceTheRefreshOnComingBackIsDone() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = startLobby(app);
			// The start's own sync must finish first, or the foreground refresh could overlap it
			// and the spinner check would watch the wrong run.
			until(app, "the start sync", syncDone());

			// Coming back to the kiosk refreshes user and hotel; the bar's spinner (left of the
			// hotel name) turns while it runs and stops when the reply has been handled.
			AppRun.toBackground(menu);
			app.idle(300);
			AppRun.toForeground(menu);
			until(app, "the refresh", syncDone());
			app.idle(500);
			// The spinner is taken as the first child of the hotel name's parent, so a change to
			// that layout breaks this lookup.
			View spinner = ((ViewGroup) find(menu.getWindow().getDecorView(), "Lobby Sample").getParent()).getChildAt(0);
			assertEquals(View.INVISIBLE, spinner.getVisibility());
			// Both are checked because hiding the view alone would leave an animation attached to
			// it.
			assertNull(spinner.getAnimation());
		} finally {
			app.stop();
		}
	}

	@Test
	public void theWeatherAlarmIsNotSetOnAnEstablishmentThatIsNoLobby() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			until(app, "front page", new Callable<Boolean>() { public Boolean call() { return AppRun.screenText(menu).contains("Our restaurants"); } });
			// Without a switch the app stays on its own establishment, template 4, where no
			// weather alarm may be set.
			assertEquals(4, TemplateType.getTemplateEstablishment());
			ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));
			assertNull(weatherAlarm(alarms));
		} finally {
			app.stop();
		}
	}

	@Test
	public void aWrongLobbyCodeIsRefusedAndTheRightOneClearsTheKiosk() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = startLobby(app);
			// The lobby's start fetched the kiosk's configuration, with its staff code (sample data of 13).
			until(app, "kiosk code", new Callable<Boolean>() { public Boolean call() { return Gestion_Lobby_Inicio.GetKeyPrefereLobby(menu, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH).length() > 0; } });
			assertEquals("4321", Gestion_Lobby_Inicio.GetKeyPrefereLobby(menu, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH));

			// The logo of the bar opens the logout popup.
			ViewGroup bar = (ViewGroup) find(menu.getWindow().getDecorView(), "Lobby Sample").getParent().getParent();
			for (int i = 0; i < bar.getChildCount(); i++) {
				StringBuilder sb = new StringBuilder();
				texts(bar.getChildAt(i), sb);
				// Every clickable child of the bar that holds no text is clicked, and that is
				// taken as the logo; several such children would each get a click.
				if (bar.getChildAt(i).hasOnClickListeners() && sb.toString().trim().isEmpty()) bar.getChildAt(i).performClick();
			}
			until(app, "logout popup", new Callable<Boolean>() { public Boolean call() { return menu.getSupportFragmentManager().findFragmentByTag("tag") instanceof FragmentDialog_Lobby_Logout; } });
			app.idle(500);
			View popup = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
			EditText code = editText(popup);
			assertNotNull(code);
			code.setText("1234");
			tap(find(popup, "Enter"));
			app.idle(500);
			// A wrong code must leave the stored code as it was and the logout popup still open.
			assertEquals("4321", Gestion_Lobby_Inicio.GetKeyPrefereLobby(menu, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH));
			assertTrue(menu.getSupportFragmentManager().findFragmentByTag("tag") instanceof FragmentDialog_Lobby_Logout);

			// The right code clears the lobby settings and sets the app's restart; its System.exit,
			// which would end this JVM, is held back here.
			SecurityManager before = System.getSecurityManager();
			System.setSecurityManager(new SecurityManager() {
				// Every other permission is allowed so the test's own code keeps running while
				// this manager is installed.
				@Override public void checkPermission(java.security.Permission p) {}
				@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
			});
			try {
				code.setText("4321");
				tap(find(popup, "Enter"));
			} finally {
				// Restored in finally, so later code in the JVM runs without the exit check even
				// if the tap throws.
				System.setSecurityManager(before);
			}
			assertEquals("", Gestion_Lobby_Inicio.GetKeyPrefereLobby(menu, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH));
			boolean restart = false;
			for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
				Intent i = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
				// restart becomes true once any alarm targets inicio; alarms with no operation,
				// intent or component are passed over.
				restart |= i != null && i.getComponent() != null && i.getComponent().getClassName().equals(es.obnotix.bonbonland.inicio.class.getName());
			}
			assertTrue("restart alarm", restart);
		} finally {
			app.stop();
		}
	}

	/**
	 * Depth-first search that returns the first EditText, visible or not; null when the tree has
	 * none.
	 */
	private static EditText editText(View v) {
		if (v instanceof EditText) return (EditText) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			EditText r = editText(((ViewGroup) v).getChildAt(i));
			if (r != null) return r;
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------

	/** No user or hotel sync in flight, as the app's flags tell. */
	private static Callable<Boolean> syncDone() {
		// All three must be idle: both MenuManager flags and an empty list of background update
		// threads.
		return new Callable<Boolean>() { public Boolean call() { return !MenuManager.en_llamada_user_sync && !MenuManager.en_llamada_establishments_sync && Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.isEmpty(); } };
	}

	private static ShadowAlarmManager.ScheduledAlarm weatherAlarm(ShadowAlarmManager alarms) {
		ShadowAlarmManager.ScheduledAlarm found = null;
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			Intent i = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
			// Every alarm is scanned and the last match is kept, so when several weather alarms
			// exist the one latest in the list is returned.
			if (i != null && i.getComponent() != null && AlarmWeather.class.getName().equals(i.getComponent().getClassName())) found = a;
		}
		return found;
	}

	static void texts(View v, StringBuilder sb) {
		// Appends each TextView's text with a newline, in depth-first order; unlike
		// NotificationJobsTest.texts it ignores visibility.
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

}
