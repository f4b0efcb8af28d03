/*
 * Robolectric tests that drive the park template's show screens as a guest would. Each test builds
 * its own AppRun on the sample data or on an edited copy, starts MenuManager, switches to the park
 * and opens a module. It then polls the rendered screen text until an expected string appears.
 * startPark is the base step for the other helpers: openTodaysShows and openTheShowTimes build on
 * it, and TicketsJobsTest calls it too. pickDay and bookmarkButtonOfRow locate views by their tags
 * or their position in the view tree. Every test stops its AppRun in a finally block, so a failed
 * assertion still shuts the app down.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.norbetia.newfragments.Guest.*;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.notifications.NotificationJobsTest;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.notifications.AlarmReceiverTurnos;
import smart.norbetia.template.SR1.View_ShowWTDN;

/**
 * Park screens: opening-hours calendar (52), theme-park show times with turn alarms
 * (51 -> 200) and today's shows (71). These screens are drawn only by the park template, so each
 * test switches to the sample park (14) first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsJobsTest {

	/**
	 * Checks the opening-hours calendar (module 52) twice: for the day it first shows, and for a
	 * day the data marks as closed.
	 */
	@Test
	public void openingHoursOfTheDayComeFromTheServerAndAClosedDayShowsClosed() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		// The try must directly follow construction, so that stop runs even when a wait or an
		// assertion throws.
		try {
			MenuManager menu = startPark(app);
			openModule(app, menu, 52);
			// Waiting for 20:00 means the server's hours have been drawn before the other hour
			// texts are checked; waitFor throws if the text never appears.
			String screen = waitFor(app, menu, "20:00");
			assertTrue(screen, screen.contains("We open") && screen.contains("10:00") && screen.contains("We close"));

			// The calendar button (the screen's image that takes taps) beside the day shown; 2030-12-25 is closed in the data.
			View calendar = null;
			// If several clickable CacheImageViews exist, the last one in traversal order is kept.
			for (View button : views(current(menu).getView(), CacheImageView.class)) if (button.hasOnClickListeners()) calendar = button;
			pickDay(app, menu, calendar, "2030-12-25");
			screen = waitFor(app, menu, "Closed");
			// Once Closed is shown, the day number must be present and the 10:00 opening hour must
			// be gone, so the previous day's hours were cleared.
			assertTrue(screen, screen.contains("25") && !screen.contains("10:00"));
		} finally {
			app.stop();
		}
	}

	/**
	 * Bookmarks a turn in the show-times screen and reads the alarm it schedules.
	 */
	@Test
	public void showTimesOfAShowListTodaysTurnsAndABookmarkedTurnSetsItsAlarm() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = startPark(app);
			String screen = openTheShowTimes(app, menu);
			assertTrue(screen, current(menu) instanceof FragmentThemeParkShows);
			assertTrue(screen, screen.contains("12:00") && screen.contains("Time 1") && screen.contains("10:00"));

			// Bookmarking the 23:59 turn schedules its reminder 15 minutes before.
			bookmarkButtonOfRow(menu, "23:59").performClick();
			// Idling lets the click's work run before the alarm manager is inspected.
			app.idle(300);
			ShadowAlarmManager.ScheduledAlarm alarm = turnAlarm(menu);
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.triggerAtTime);
			// 23:59 minus 15 minutes is 23:44, so the hour must be 23 and the minute 44; the date
			// of the alarm is not checked.
			assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
			assertEquals(44, at.get(Calendar.MINUTE));
		} finally {
			app.stop();
		}
	}

	/** A show with no pictures is in the guest's schedule too once a turn of it is bookmarked. */
	@Test
	public void aBookmarkedTurnOfAShowWithNoPicturesIsInTheSchedule() throws Exception {
		// Before the app starts, the edit removes the images node from the info of show item 5101
		// in the park's data.
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/14.json", park -> ((ObjectNode) park.at("/modulesData/51/items/5101/info")).remove("images")));
		try {
			MenuManager menu = startPark(app);
			openTheShowTimes(app, menu);
			bookmarkButtonOfRow(menu, "23:59").performClick();
			app.idle(300);
			openSchedule(app, menu);
			// waitFor throws an AssertionError with the screen text when the show never appears,
			// so this line is the test's assertion.
			waitFor(app, menu, "Pirate show");
		} finally {
			app.stop();
		}
	}

	@Test
	public void todaysShowsListTheShowTimesOfTheDayAsked() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = openTodaysShows(app);
			String screen = AppRun.screenText(menu);
			// Today's list must hold both the noon turn and the last turn of the day.
			assertTrue(screen, screen.contains("12:00") && screen.contains("23:59"));

			// A show time given for weekends only is listed on a Saturday and not on a Monday (adding a turn to
			// the schedule: NotificationJobsTest's show reminder).
			screen = showsOn(app, menu, "2030-06-01", "12:00");
			assertTrue(screen, screen.contains("10:30"));

			// The hour waited for is 12:00, which is listed on both days, so the new day's list
			// has been drawn before 10:30 is checked as absent.
			screen = showsOn(app, menu, "2030-06-03", "12:00");
			assertTrue(screen, screen.contains("12:00") && !screen.contains("10:30"));
		} finally {
			app.stop();
		}
	}

	// ---------------------------------------------------------------------------------------------

	/** Starts from inicio and switches to the sample park (14) as the guest does. */
	static MenuManager startPark(AppRun app) throws Exception {
		// 180000 is the start timeout passed to AppRun; the guest starts at MenuManager and is
		// then moved to the park.
		return switchEstablishment(app, (MenuManager) app.start(MenuManager.class, 180000), "Park Sample");
	}

	/** Starts from inicio, switches to the park and opens its today's shows (71). */
	public static MenuManager openTodaysShows(AppRun app) throws Exception {
		MenuManager menu = startPark(app);
		openModule(app, menu, 71);
		// Waiting for the show name ensures the list has loaded before callers read or tap it.
		waitFor(app, menu, "Pirate show");
		return menu;
	}

	/** Opens the park's show times (51) and the show's timetable: the turns screen once it shows its 23:59 turn. */
	private static String openTheShowTimes(AppRun app, MenuManager menu) throws Exception {
		openModule(app, menu, 51);
		waitFor(app, menu, "Pirate show");
		// The park's one show opens straight away; the last of its buttons, the timetable, opens its turns screen.
		View timetable = null;
		// The last clickable view tagged with an Integer wins, which the existing comment calls
		// the timetable.
		for (View button : views(current(menu).getView(), View.class)) if (button.hasOnClickListeners() && button.getTag() instanceof Integer) timetable = button;
		tap(timetable);
		return waitFor(app, menu, "23:59");
	}

	/** On today's shows, picks the day (yyyy-MM-dd): the day's screen once it shows its turn at the hour. */
	private static String showsOn(AppRun app, MenuManager menu, String day, String hour) throws Exception {
		pickDay(app, menu, View_ShowWTDN.imageView_calendar, day);
		// %td/%<tm/%<tY rewrites yyyy-MM-dd as dd/MM/yyyy. Seeing that header confirms the screen
		// has switched days before the hour is looked for.
		waitFor(app, menu, String.format("%td/%<tm/%<tY", java.sql.Date.valueOf(day)));
		return waitFor(app, menu, hour);
	}

	/** On today's shows, picks the day (yyyy-MM-dd) and bookmarks its show at the hour. */
	public static void bookmarkShowOn(AppRun app, MenuManager menu, String day, String hour) throws Exception {
		showsOn(app, menu, day, hour);
		bookmarkButtonOfRow(menu, hour).performClick();
		// Idling gives the bookmark click time to save the turn and set its alarm before the
		// caller goes on.
		app.idle(300);
	}

	/** Picks the day (yyyy-MM-dd) on the calendar the button opens: ">" on to its month, then the day. */
	private static void pickDay(AppRun app, MenuManager menu, View button, String day) throws Exception {
		tap(button);
		waitDialog(app, menu);
		View cell = null;
		// Each pass scans the dialog for a TextView tagged with a Date whose %tF form equals day.
		// If none matches, it taps ">" to go forward one month, for at most 120 months. If the day
		// is never found, cell stays null.
		for (int i = 0; i < 120 && cell == null; i++) {
			for (TextView t : views(dialog(menu), TextView.class)) if (t.getTag() instanceof Date && day.equals(String.format("%tF", t.getTag()))) cell = t;
			if (cell == null) tapIn(dialog(menu), ">");
		}
		tap(cell);
	}

	/**
	 * Polls up to 100 times, 200 ms of idle each (about 20 s), and returns the whole screen text
	 * as soon as it contains text. Otherwise it fails with the last text it read.
	 */
	private static String waitFor(AppRun app, MenuManager menu, String text) throws Exception {
		String screen = "";
		for (int i = 0; i < 100; i++) {
			app.idle(200);
			screen = AppRun.screenText(menu);
			if (screen.contains(text)) return screen;
		}
		throw new AssertionError("\"" + text + "\" not shown in:\n" + screen);
	}

	/** The alarm set for a show turn (AlarmReceiverTurnos). */
	private static ShadowAlarmManager.ScheduledAlarm turnAlarm(MenuManager menu) {
		// Picks the scheduled alarm whose receiver is AlarmReceiverTurnos. The assertion turns a
		// missing alarm into a readable failure instead of a NullPointerException.
		ShadowAlarmManager.ScheduledAlarm alarm = NotificationJobsTest.alarm((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE), AlarmReceiverTurnos.class);
		assertTrue("no turn alarm", alarm != null);
		return alarm;
	}

	/** The bookmark button beside the turn row that shows the hour. */
	private static View bookmarkButtonOfRow(MenuManager menu, String hour) {
		// The first TextView in depth-first order whose whole text equals the hour is used, so the
		// hour must be unique on screen.
		TextView t = find(menu.getWindow().getDecorView(), hour);
		ViewGroup row = (ViewGroup) t.getParent();
		// The bookmark button is taken to be the child right after the time text. If the text is
		// the row's last child, getChildAt returns null.
		return row.getChildAt(row.indexOfChild(t) + 1);
	}

	/**
	 * Depth-first search that requires an exact text match, not a substring; it returns null when
	 * no TextView matches.
	 */
	private static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}
}
