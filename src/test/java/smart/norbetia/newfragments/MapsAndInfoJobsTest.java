/*
 * Drives the app through its map and information modules the way a guest would, and checks what
 * each screen shows. Each test starts its own app on sample data and opens a module. It then polls
 * the screen text, the map or a web view until the expected content appears, and stops the app in
 * a finally block. The private helpers search the view tree depth first for a text, the map's
 * view, a web view or the clickable ancestor of a label, and they send raw touch events to the
 * map. Shared state is read from the static FragmentMapView.map and the internal manager's current
 * view; the station-page tests also set a system property that is cleared in finally.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lumiplan.MainActivityLumiplan;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;

/**
 * Maps and information: surroundings and their favourites (8, 205), the resort
 * map (48) and the single-point map (156), how to get there (47), weather (70), the web module
 * (42), the in-app browser (213) and the ski resort info (55-58).
 */
@RunWith(RobolectricTestRunner.class)
public class MapsAndInfoJobsTest {

	@Test
	public void surroundingsListThePointsAndABookmarkedOneShowsInTheFavourites() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 8);
			String screen = waitFor(app, menu, "City beach");
			assertTrue(screen, screen.contains("Surroundings") && screen.contains("Beaches"));

			// With no favourite yet the favourites button stays on the list.
			Gestion_Nav_Bar.Button_Right.performClick();
			app.idle(500);
			assertTrue(current(menu) instanceof FragmentPOISView);
			// The internal manager still reports module 8, so the right-hand button did not switch
			// to the favourites view (205).
			assertEquals(8, ManagerInterno_currentView());

			// Taps the star under City beach, so the favourites list is no longer empty and the
			// same button now leads to view 205.
			bookmarkButton(menu, "City beach").performClick();
			app.idle(300);
			Gestion_Nav_Bar.Button_Right.performClick();
			screen = waitFor(app, menu, "Bookmarks");
			assertEquals(205, ManagerInterno_currentView());
			assertTrue(screen, screen.contains("City beach"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void resortMapListsItsCategoriesAndACategoryOpensItsPointsOnTheMap() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 48);
			waitFor(app, menu, "Pools");
			// The label itself may carry no click listener, so the tap goes to its nearest
			// ancestor that has one, the category row.
			clickable(find(menu.getWindow().getDecorView(), "Pools")).performClick();
			GoogleMap map = waitForMap(app, menu);
			View surface = mapView(menu.getWindow().getDecorView());
			Point p = map.getProjection().toScreenLocation(new LatLng(39.4702, -0.3762));
			// Tapping 10 px above the projected point hits the marker drawn above its anchor; the
			// screen should then name Main pool.
			tap(surface, p.x, p.y - 10);
			String screen = waitFor(app, menu, "Main pool");
			assertTrue(screen, current(menu) instanceof FragmentMapView);
		} finally {
			app.stop();
		}
	}

	@Test
	public void howToGetThereOpensTheMapsAppWithDirectionsToTheHotel() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 47);
			GoogleMap map = waitForMap(app, menu);
			View surface = mapView(menu.getWindow().getDecorView());
			// The guest taps the hotel's marker, then its balloon.
			Point p = map.getProjection().toScreenLocation(new LatLng(39.47, -0.376));
			tap(surface, p.x, p.y - 10);
			app.idle(300);
			// The balloon names the hotel.
			assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains("Hotel Sample"));
			// Tapping 80 px above the same point lands on the balloon shown over the marker, which
			// starts the directions activity.
			tap(surface, p.x, p.y - 80);
			app.idle(300);
			Intent maps = null;
			// Drains the queue of started activities and keeps the last one; if nothing started,
			// maps stays null and the next line fails with an exception.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) maps = i;
			assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
			assertTrue(maps.getDataString(), maps.getDataString().contains("daddr=39.47,-0.376"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void weatherShowsTheEstablishmentsCurrentWeather() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 70);
			// 295.15 K minus 273.15 gives 22 ºC, the number checked below.
			String screen = waitFor(app, menu, "clear sky");
			// 295.15 K in the data.
			assertTrue(screen, screen.contains("Valencia") && screen.contains("22"));
		} finally {
			app.stop();
		}
	}

	/** The front page's weather widget shows Fahrenheit once the guest taps ºF: 295.15 K is 72 ºF. */
	@Test
	public void frontPageWeatherSwitchesToFahrenheit() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The widget starts in Celsius, so its switch reads " | ºF"; after the tap it reads "
			// ºC |".
			waitFor(app, menu, " | ºF");
			Guest.tap(menu, " | ºF");
			String screen = waitFor(app, menu, " ºC |");
			// 22 ºC is 22 × 9 / 5 + 32 = 71.6, shown as 72; the newline keeps a longer number that
			// merely contains these digits from matching.
			assertTrue(screen, screen.contains("72\n") && !screen.contains("22\n"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void webModuleAndInAppBrowserLoadTheirAddress() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 42);
			assertEquals("https://www.example.com/blog", waitForUrl(app, menu, "blog"));

			// An alert's website goes to the in-app browser: room 104's alert, from the side menu's inbox.
			login(app, menu, "104", "3456");
			Guest.tapSideMenuTab(app, menu, "INBOX");
			waitFor(app, menu, "Offers on our website");
			Guest.tap(menu, "Offers on our website");
			waitFor(app, menu, "Book online and save 10%");
			// The label is looked up through the app's localised strings, so the tap finds the
			// button in whatever language the app is using.
			Guest.tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_MORE"));
			assertEquals("https://www.example.com/offers", waitForUrl(app, menu, "offers"));
			assertTrue(current(menu) instanceof FragmentWebViewNew);
		} finally {
			app.stop();
		}
	}

	@Test
	public void skiResortInfoIsNotAvailableForAnEstablishmentWithoutAStation() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 56);
			waitFor(app, menu, "Lifts");
			clickable(find(menu.getWindow().getDecorView(), "Lifts")).performClick();
			app.idle(500);
			// Only the ski stations the app knows have Lumiplan pages: no page opens here.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			// The alert lives in its own dialog window, outside the activity's decor view, so its
			// texts are appended separately on the next line.
			android.support.v4.app.DialogFragment alert = (android.support.v4.app.DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("alert_dialog");
			String shown = AppRun.screenText(menu) + texts(alert.getDialog().getWindow().getDecorView());
			assertTrue(shown, shown.contains("Not available"));
		} finally {
			app.stop();
		}
	}

	@Test
	public void skiStationPageOpensTheStationsAddress() throws Exception {
		// The establishment is the station 34.
		liftsOpenStationPage(AppRun.sampleData(), "Ski Sample", 34);
	}

	/** The Valmorel establishment (362) opens the pages of the Valmorel station, 37. */
	@Test
	public void valmorelOpensTheValmorelStationsPages() throws Exception {
		// The server also has the Valmorel establishment, set up as the sample ski one.
		java.io.File data = AppRun.sampleDataCopy();
		// Establishment 362 starts as an exact copy of 24, the sample ski establishment.
		java.nio.file.Files.copy(new java.io.File(data, "establishments/24.json").toPath(), new java.io.File(data, "establishments/362.json").toPath());
		// putObject replaces the whole name object, leaving only the English name; the id and name
		// are the only fields that differ from 24, so the expected station 37 instead of 34 must
		// follow from them.
		AppRun.change(data, "establishments/362.json", est -> ((com.fasterxml.jackson.databind.node.ObjectNode) est.get("establishmentData"))
				.put("id", 362).putObject("name").put("en", "Valmorel Sample"));
		liftsOpenStationPage(data, "Valmorel Sample", 37);
	}

	/**
	 * From inicio, the guest switches to the ski establishment and opens its ski station's lifts:
	 * the page opened is the station's page 4.
	 */
	private static void liftsOpenStationPage(java.io.File data, String establishment, int station) throws Exception {
		AppRun app = new AppRun(data);
		String pages = "http://127.0.0.1:" + app.server.getPort() + "/lumiplan/%1$d/%2$d";
		// Set before the app starts so the station pages point at the test server; it is cleared
		// in finally so later tests do not inherit it.
		System.setProperty("lumiplan_url", pages);
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The switch yields a new MenuManager; from here on the search for Lifts uses it, not
			// the first one.
			final MenuManager ski = switchEstablishment(app, menu, establishment);
			// The side menu's row container is static and is rebuilt after the switch, so the test
			// waits for the row before clicking it.
			until(app, "the ski station's menu row", () -> find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Ski station") != null);
			clickable(find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Ski station")).performClick();
			waitFor(app, ski, "Lifts");
			clickable(find(ski.getWindow().getDecorView(), "Lifts")).performClick();
			Activity page = app.follow(MainActivityLumiplan.class, 20000);
			assertTrue(page + " finishing", page instanceof MainActivityLumiplan && !page.isFinishing());
			assertEquals(String.format(pages, station, 4), shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
		} finally {
			System.clearProperty("lumiplan_url");
			app.stop();
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static int ManagerInterno_currentView() {
		return smart.norbetia.fragments.ManagerInterno.getCurrentView();
	}

	private static String waitFor(AppRun app, MenuManager menu, String text) throws Exception {
		String screen = "";
		for (int i = 0; i < 100; i++) {
			app.idle(200);
			screen = AppRun.screenText(menu);
			if (screen.contains(text)) return screen;
		}
		throw new AssertionError("\"" + text + "\" not shown in:\n" + screen);
	}

	private static GoogleMap waitForMap(AppRun app, MenuManager menu) throws Exception {
		for (int i = 0; i < 100 && !(current(menu) instanceof FragmentMapView && FragmentMapView.map != null
				&& FragmentMapView.map.getCameraPosition().target.latitude != 0); i++) app.idle(200);
		app.idle(500);
		return FragmentMapView.map;
	}

	private static String waitForUrl(AppRun app, MenuManager menu, String part) throws Exception {
		String url = null;
		for (int i = 0; i < 100; i++) {
			app.idle(200);
			WebView web = webView(menu.getWindow().getDecorView());
			// Robolectric's shadow records the last URL the web view was asked to load; the page
			// itself is not fetched.
			url = web == null ? null : shadowOf(web).getLastLoadedUrl();
			if (url != null && url.contains(part)) return url;
		}
		// If no URL ever contained part, the last one seen (or null) is returned, so the caller's
		// assertEquals shows what was loaded instead.
		return url;
	}

	private static WebView webView(View v) {
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = webView(((ViewGroup) v).getChildAt(i));
				if (w != null) return w;
			}
		}
		return null;
	}

	/** The view the map draws on. */
	private static View mapView(View v) {
		// Matches any view whose class name begins with GoogleMap's fully qualified name; the
		// search is depth first and returns the first match.
		if (v.getClass().getName().startsWith(GoogleMap.class.getName())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View m = mapView(((ViewGroup) v).getChildAt(i));
				if (m != null) return m;
			}
		}
		return null;
	}

	/** The star of a list item: the last view of the bar under the item's name. */
	private static View bookmarkButton(MenuManager menu, String name) {
		TextView t = find(menu.getWindow().getDecorView(), name);
		ViewGroup item = (ViewGroup) t.getParent();
		// Relies on the layout: the bar directly follows the name in the same parent, and the star
		// is the bar's last child.
		ViewGroup bar = (ViewGroup) item.getChildAt(item.indexOfChild(t) + 1);
		return bar.getChildAt(bar.getChildCount() - 1);
	}

	private static TextView find(View v, String text) {
		// Only an exact match of the whole text counts; the first matching TextView in depth-first
		// order is returned.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}

	private static String texts(View v) {
		StringBuilder out = new StringBuilder();
		// Each TextView's text is followed by a newline, in depth-first order.
		if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	private static View clickable(View v) {
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		return v;
	}

	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The events go straight to the view, so x and y are in that view's own coordinates, as
		// the map projection gives them; the up event comes 50 ms after the down.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
