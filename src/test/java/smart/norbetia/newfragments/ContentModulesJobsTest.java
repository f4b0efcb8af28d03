/*
 * Robolectric tests that open the app's content modules by number through Guest.openModule. They
 * check the texts each screen shows and the view ManagerInterno reports as current. Most tests run
 * without logging in, while the activities and concierge tests first log room 101 in. Two tests
 * run on a copy of the sample data changed through AppRun.change. This file's own waitFor, find
 * and tap helpers work on the activity's decor view: waitFor polls by wall-clock time and leaves
 * the assertion to its caller, and tap clicks the nearest clickable ancestor or the list row
 * holding the text.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static smart.norbetia.newfragments.Guest.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;

/**
 * Content modules reached from the side menu against the server stand-in: rooms and info pages,
 * restaurants, service lists, tours, night shows, activities and concierge itineraries.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentModulesJobsTest {

	@Test
	public void roomsAndInfoPagesShowTheirPagesAndItems() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 3);
			// waitFor returns the screen text, so the contains check runs on the same snapshot
			// that showed the description.
			assertTrue(waitFor(app, menu, "Sea view suites with terrace").contains("Suites"));
			// The room has an item catalogue: "view more" lists it (87); its only item opens straight away (88).
			tap(menu, "View more");
			assertTrue(waitFor(app, menu, "35 m2 with balcony").contains("Junior suite"));
			assertEquals(ManagerInterno.ROOM_VIEW_MORE_DETAILS, ManagerInterno.getCurrentView());
			// Congress, wedding and custom pages use the same screen, each with its own module's page.
			openModule(app, menu, 13);
			assertTrue(waitFor(app, menu, "Hall for 300 people").contains("Congress hall"));
			openModule(app, menu, 30);
			assertTrue(waitFor(app, menu, "Ceremony and banquet by the sea").contains("Wedding packages"));
			openModule(app, menu, 43);
			assertTrue(waitFor(app, menu, "Built in 1920 by the harbour").contains("Hotel history"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void serviceListsOpenTheDetailOfTheItemTapped() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 5);
			assertTrue(waitFor(app, menu, "Spa Zen").contains("Thermal circuit"));
			assertEquals(5, ManagerInterno.getCurrentView());
			tap(menu, "Spa Zen");
			String detail = waitFor(app, menu, "Massages and sauna");
			assertTrue(detail, detail.contains("Massages and sauna"));
			// The other service's description must be absent, showing that the detail covers only
			// the item tapped.
			assertFalse(detail.contains("Pools and steam rooms"));
			assertEquals(ManagerInterno.GENERIC_DETAIL, ManagerInterno.getCurrentView());
			openModule(app, menu, 9);
			assertTrue(waitFor(app, menu, "VIP lounge").contains("Butler service"));
			// A module with a single service skips the list and opens its detail.
			openModule(app, menu, 4);
			assertTrue(waitFor(app, menu, "Mediterranean food").contains("Restaurant Mar"));
			assertEquals(ManagerInterno.GENERIC_DETAIL, ManagerInterno.getCurrentView());
			openModule(app, menu, 49);
			assertTrue(waitFor(app, menu, "Reception requests").contains("Reception requests"));
			assertEquals(ManagerInterno.GENERIC_DETAIL, ManagerInterno.getCurrentView());
		} finally {
			app.stop();
		}
	}

	@Test
	public void tourDetailOpensTheRouteWithItsStops() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 7);
			waitFor(app, menu, "Bike tour");
			// The tour's detail is opened by its name, and its Itinerary button then opens the
			// route screen with the stops.
			tap(menu, "Bike tour");
			waitFor(app, menu, "Itinerary");
			tap(menu, "Itinerary");
			String route = waitFor(app, menu, "Harbour");
			assertEquals(ManagerInterno.TOURS_DETAIL, ManagerInterno.getCurrentView());
			assertTrue(route, route.contains("Old town") && route.contains("Start at the cathedral") && route.contains("Harbour"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void nightShowsListTheNextWeeksAndOpenTheShow() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 11);
			String list = waitFor(app, menu, "Flamenco night");
			assertTrue(list, list.contains("Flamenco night"));
			// The jazz evening is 40 days ahead, past the three weeks the list covers.
			assertFalse(list.contains("Jazz evening"));
			tap(menu, "Flamenco night");
			String show = waitFor(app, menu, "Live flamenco show");
			assertTrue(show, show.contains("Live flamenco show") && show.contains("22:00"));
			// Here the check is on the class of the shown object rather than on a view constant.
			assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentNightsEventNewDetail);
		} finally {
			app.stop();
		}
	}

	@Test
	public void activitiesProgrammeOpensTheActivity() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 10);
			// One activity category: the programme (214) opens straight away.
			assertTrue(waitFor(app, menu, "Morning yoga").contains("09:00"));
			assertEquals(214, ManagerInterno.getCurrentView());
			tap(menu, "Morning yoga");
			// The detail (101) shows the activity's session: its name, time and description.
			String shown = "";
			// Reads the detail's rows from the static lista_activity ListView, polling up to 100
			// times until the list is attached and shows the description. shown is rebuilt on
			// every round, so text from an earlier round never counts.
			for (int i = 0; i < 100 && !shown.contains("Yoga on the beach"); i++) {
				app.idle(200);
				android.widget.ListView rows = smart.norbetia.template.SR1.Views_Activities_Details.lista_activity;
				shown = "";
				if (rows != null && rows.isAttachedToWindow()) for (TextView t : views(rows, TextView.class)) shown += t.getText() + "\n";
			}
			assertTrue(shown, shown.contains("Morning yoga") && shown.contains("09:00") && shown.contains("Yoga on the beach"));
			assertEquals(ManagerInterno.ACTIVITIES_DETAIL, ManagerInterno.getCurrentView());
		} finally {
			app.stop();
		}
	}

	@Test
	public void conciergeListsTheItinerariesAndOpensTheStops() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 28);
			String list = waitFor(app, menu, "A day in the old town");
			assertTrue(list, list.contains("A day in the old town"));
			tap(menu, "A day in the old town");
			// The itinerary's detail (201) counts its two stops.
			String stops = waitFor(app, menu, "2 STOPS");
			assertTrue(stops, stops.contains("2 STOPS"));
			assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentConciergeDetail);
		} finally {
			app.stop();
		}
	}

	/** An itinerary the hotel has given no stops yet is listed too, beside the others. */
	@Test
	public void conciergeListsAnItineraryWithNoStopsYet() throws Exception {
		// Adds itinerary 2 to establishment 12, marked public with status 1 and given an English
		// name and no stops.
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json", hotel -> {
			ObjectNode walk = ((ObjectNode) hotel.get("itineraries")).putObject("2").put("id", 2).put("establishment", 12).put("public", true).put("status", 1);
			walk.putObject("translatableName").put("en", "Harbour walk");
		}));
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			openModule(app, menu, 28);
			String list = waitFor(app, menu, "Harbour walk");
			// Both itineraries must be listed, and the new one must show 0 STOPS.
			assertTrue(list, list.contains("A day in the old town") && list.contains("0 STOPS"));
		} finally {
			app.stop();
		}
	}

	/** Runs the app until the screen shows text (at most 20 s); returns the screen's texts. */
	private static String waitFor(AppRun app, Activity activity, String text) throws Exception {
		// Times out after 20000 ms of wall-clock time, however app.idle moves the app. It never
		// fails by itself: on timeout it returns the last screen text, and the caller's assertion
		// prints it.
		long end = System.currentTimeMillis() + 20000;
		String screen = AppRun.screenText(activity);
		while (!screen.contains(text) && System.currentTimeMillis() < end) {
			app.idle(200);
			screen = AppRun.screenText(activity);
		}
		return screen;
	}

	/** Taps the visible text that starts with text: the nearest clickable view or list row holding it. */
	private static void tap(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, v != null);
		// Climbs toward the root until it reaches a view with a click listener. When the parent is
		// an AdapterView, the view is clicked as that list's item at its position, with id 0.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				list.performItemClick(v, list.getPositionForView(v), 0);
				return;
			}
			v = (View) v.getParent();
		}
		// If no ancestor has a listener, v ends at the root view, and that view is clicked.
		v.performClick();
	}

	/**
	 * Searches depth first and returns the first visible TextView whose text starts with the given
	 * text. Hidden subtrees are skipped, and null means nothing matched.
	 */
	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
