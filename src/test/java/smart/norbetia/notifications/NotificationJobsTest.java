/*
 * UI tests for the inbox and for the notifications that scheduled alarms bring, plus the view
 * helpers that the other job tests import statically. Tests log in and reach a screen, then either
 * tap rows and texts or fire the app's own alarm through ShadowAlarmManager and read the posted
 * notification. The helpers work on the live view tree. views collects visible views depth first,
 * texts joins their text one per line, and tap climbs to a clickable parent. waitFor and waitText
 * poll with app.idle in 200 ms steps, up to 100 times, before asserting.
 */
package smart.norbetia.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.login;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.NotificationsMenu;
import smart.norbetia.lib.FuncionesAlarmas;
import smart.norbetia.lib.FuncionesAlertas;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentInboxDetails;
import smart.norbetia.newfragments.Guest;
import smart.norbetia.newfragments.ShowsJobsTest;

/**
 * The inbox of the hotel's alerts, the detail and its action, and the
 * alerts the scheduled alarms bring (sample data alerts.json: 302 is sent by the hotel to room
 * 101, 301 is timed for 2030-06-01 18:00 with a promo code).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

	@Test
	public void inboxShowsTheHotelAlertAndItsDetailActionOpensTheModule() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			Guest.tapSideMenuTab(app, menu, "INBOX");
			waitText(app, menu, "Dinner offer");
			// the timed alert is not in the inbox before its time
			assertFalse(AppRun.screenText(menu).contains("Happy hour"));

			row(menu, "302").performClick();
			waitFor(app, menu, FragmentInboxDetails.class);
			waitText(app, menu, "20% off tonight in our restaurants");
			// The label is looked up through the app's string keys, so the tap follows the
			// configured text; the search covers the whole window, popups excluded.
			tap(menu.getWindow().getDecorView(), Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_MORE"));
			// the alert's module (restaurants, mod 4)
			waitText(app, menu, "Restaurant Mar");
		} finally {
			app.stop();
		}
	}

	@Test
	public void timedAlertAlarmNotifiesAndBringsTheAlertWithItsPromoCode() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// firesAt asserts the trigger time before firing, so a wrong schedule fails there
			// rather than at the text check.
			Notification n = firesAt(app, menu, AlarmReceiverTimetable.class, "2030-06-01 18:00:00");
			assertEquals("Happy hour at the pool bar Two cocktails for one from 18:00. Show this code at the bar.",
					n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// the alarm is spent and the alert is in the inbox, unread
			assertEquals(0, FuncionesAlertas.getAlertasTipo(menu, FuncionesAlarmas.ALARM_SCHEDULED).length());
			assertTrue(FuncionesAlertas.isAlertaActiva(menu, "301"));

			viewNewAlert(app, menu);
			waitText(app, menu, "Happy hour at the pool bar");
			// The earlier hotel alert must still be listed beside the new one.
			assertTrue(AppRun.screenText(menu).contains("Dinner offer"));
			row(menu, "301").performClick();
			waitFor(app, menu, FragmentInboxDetails.class);
			waitText(app, menu, "Show this code at the bar");
			tap(menu.getWindow().getDecorView(), Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_MORE"));
			app.idle(500);
			// The promo code shows in a popup, found among all dialog fragments by its text.
			assertNotNull(dialog(menu, "POOL2X1"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void checkOutAlertAlarmNotifiesOnTheGuestsCheckOutDay() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			// room 101 leaves on 2030-12-31; alert 391 is for 10:00 of the check-out day
			Notification n = firesAt(app, menu, AlarmReceiverCheckOut.class, "2030-12-31 10:00:00");
			assertEquals("Check-out today Leave your key at the desk before 12:00", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			viewNewAlert(app, menu);
			waitText(app, menu, "Check-out today");
		} finally {
			app.stop();
		}
	}

	@Test
	public void showReminderAlarmNotifiesAndShowsTheReminder() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			// the guest bookmarks Saturday's 12:00 pirate show on the park's today's shows: its reminder is set 15 minutes before
			MenuManager menu = ShowsJobsTest.openTodaysShows(app);
			ShowsJobsTest.bookmarkShowOn(app, menu, "2030-06-01", "12:00");
			// The reminder is 15 minutes before the 12:00 show, so the alarm must hold 11:45 of
			// that day.
			Notification n = firesAt(app, menu, AlarmReceiverTurnos.class, "2030-06-01 11:45:00");
			assertEquals("Pirate show: will begin at 12:00!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// the guest taps it: NotificationsMenu shows the reminder on the menu
			n.contentIntent.send();
			app.follow(NotificationsMenu.class, 5000);
			app.idle(500);
			// Unlike the alert alarms, this reminder shows as a popup on the menu rather than
			// through the inbox.
			assertNotNull(dialog(menu, "Pirate show: will begin at 12:00!"));
		} finally {
			app.stop();
		}
	}

	/** The app is in front: NotificationsMenu asks "new alert, view?", and the guest views it. */
	static void viewNewAlert(AppRun app, MenuManager menu) throws Exception {
		// Waits for the app to reach MenuManager, then idles so the new-alert popup is up before
		// it is searched.
		app.follow(MenuManager.class, 5000);
		app.idle(500);
		// The popup and its button are both found by the text of their string keys, so this works
		// whatever labels the data sets.
		tap(dialog(menu, Funciones_Utilidades.Obtener_String_Key(menu, "NEW_ALERT")), Funciones_Utilidades.Obtener_String_Key(menu, "VIEW"));
	}

	/** The alarm that the app set for the receiver is due at when (yyyy-MM-dd HH:mm:ss); fired, it notifies: the notification. */
	static Notification firesAt(AppRun app, MenuManager menu, Class<?> receiver, String when) throws Exception {
		AlarmManager am = (AlarmManager) menu.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = alarm(am, receiver);
		assertNotNull(receiver.getSimpleName() + " alarm", alarm);
		// The expected time is parsed in the JVM's default time zone, and the trigger must match
		// it to the millisecond.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(when).getTime(), alarm.getTriggerAtMs());
		// Delivers the alarm's PendingIntent to its receiver; the idle then lets it post the
		// notification.
		shadowOf(am).fireAlarm(alarm);
		app.idle(500);
		// get(0) is the first notification posted, so the test needs no earlier notification in
		// this run.
		return shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
	}

	/** The alarm set for the receiver, or null. */
	public static ShadowAlarmManager.ScheduledAlarm alarm(AlarmManager am, Class<?> receiver) {
		// The first scheduled alarm whose saved intent names the receiver class is returned; every
		// scheduled alarm's intent must carry a component for this lookup.
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			Intent i = shadowOf(a.operation).getSavedIntent();
			if (receiver.getName().equals(i.getComponent().getClassName())) return a;
		}
		return null;
	}

	/** Waits (up to 20 s) until the screen on show is of that class. */
	public static void waitFor(AppRun app, MenuManager menu, Class<?> screen) throws Exception {
		// At most 100 waits of 200 ms, the 20 s stated above; the loop stops early once the
		// current fragment matches, and the assertion message names the fragment actually found.
		for (int i = 0; i < 100 && !screen.isInstance(current(menu)); i++) app.idle(200);
		assertTrue(String.valueOf(current(menu)), screen.isInstance(current(menu)));
	}

	/** The view of the popup (AlertSR1) on show, or null. */
	public static View dialog(MenuManager menu) {
		// Only a dialog fragment under the tag alert_dialog whose dialog exists counts; any other
		// fragment, or none, gives null.
		Fragment f = menu.getSupportFragmentManager().findFragmentByTag("alert_dialog");
		if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) return null;
		return ((DialogFragment) f).getDialog().getWindow().getDecorView();
	}

	/** The view of the popup on show that shows the text, or null. */
	public static View dialog(MenuManager menu, String text) {
		// Unlike dialog(menu), any tag qualifies: the first shown dialog whose visible texts
		// contain the text is returned.
		for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
				View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
				if (texts(v).contains(text)) return v;
			}
		}
		return null;
	}

	public static String texts(View root) {
		StringBuilder out = new StringBuilder();
		// A null root gives an empty string, so the result of dialog(menu) can be passed in
		// without a check.
		if (root != null) for (TextView t : views(root, TextView.class)) out.append(t.getText()).append('\n');
		return out.toString();
	}

	/** Taps what shows the text (the text or the nearest parent that takes the tap). */
	public static void tap(View root, String text) {
		assertNotNull("nothing on show to tap " + text, root);
		for (TextView t : views(root, TextView.class)) {
			// The match is on the whole text of the view, not a part of it.
			if (!text.equals(t.getText().toString())) continue;
			View v = t;
			while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
			v.performClick();
			// Only the first match in depth-first order is tapped.
			return;
		}
		// The failure lists every visible text, so the message shows what was on screen.
		throw new AssertionError("no " + text + " in\n" + texts(root));
	}

	/** Waits (up to 20 s) until the screen shows the text. */
	public static void waitText(AppRun app, MenuManager menu, String text) throws Exception {
		// Same 100 × 200 ms polling as waitFor; the assertion message is the whole screen text.
		for (int i = 0; i < 100 && !AppRun.screenText(menu).contains(text); i++) app.idle(200);
		assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains(text));
	}

	/** The tappable inbox row of an alert (its tag holds the alert id). */
	public static View row(MenuManager menu, String id) throws Exception {
		for (View v : views(menu.getWindow().getDecorView(), View.class)) {
			// Rows are recognised by a JSONObject tag; the first visible one whose id string
			// equals the given id is returned.
			if (v.getTag() instanceof JSONObject && id.equals(((JSONObject) v.getTag()).optString("id"))) return v;
		}
		throw new AssertionError("no row for alert " + id);
	}

	public static Fragment current(MenuManager menu) {
		// The current screen is whichever fragment sits in the FragmeLayout container.
		return menu.getSupportFragmentManager().findFragmentById(R.id.FragmeLayout);
	}

	public static <T extends View> List<T> views(View v, Class<T> c) {
		List<T> out = new ArrayList<T>();
		collect(v, c, out);
		return out;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> void collect(View v, Class<T> c, List<T> out) {
		// An invisible or gone view is skipped together with its whole subtree, so hidden texts
		// are never read or tapped.
		if (v.getVisibility() != View.VISIBLE) return;
		if (c.isInstance(v)) out.add((T) v);
		// Children are walked in index order, giving a depth-first order that tap and row rely on
		// for "first match".
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
	}
}
