package es.obnotix.bonbonland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.norbetia.Login;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.login.RecursosGraficosLogin;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.Guest;

/**
 * The start: inicio -> main -> Download_puente -> Login (slides and first sync) -> MenuManager's
 * front page, against the server stand-in on the sample data (establishment 12).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The slides show the establishment's step-by-step strings, the front page its templates. */
	@Test
	public void startShowsSlidesThenFrontPageOfTheEstablishment() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			Login login = (Login) app.start(Login.class, 90000);
			for (int i = 0; i < 100 && !enterShown(); i++) app.idle(200);
			assertTrue("the enter button of the slides shows", enterShown());
			String slides = AppRun.screenText(login);
			assertTrue(slides, slides.contains("Welcome") && slides.contains("Your hotel in your pocket"));
			assertTrue(slides, slides.contains("Restaurants and activities") && slides.contains("Enter"));

			Activity menu = app.follow(MenuManager.class, 180000);
			assertTrue("reaches the front page, not " + menu, menu instanceof MenuManager);
			String front = "";
			for (int i = 0; i < 100 && !front.contains("Today's activities"); i++) {
				app.idle(200);
				front = AppRun.screenText(menu);
			}
			assertTrue(front, front.contains("Today's highlights"));
			assertTrue(front, front.contains("Welcome to Hotel Sample") && front.contains("Enjoy your stay"));
			assertTrue(front, front.contains("Our restaurants") && front.contains("Today's activities"));
		} finally {
			app.stop();
		}
	}

	/**
	 * When the server does not answer on a later start, the entry is refused: the app stays on
	 * Login and shows its connection error, with what failed.
	 */
	@Test
	public void serverNotAnsweringKeepsTheAppOnLoginWithTheConnectionError() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			assertTrue(app.start(MenuManager.class, 180000) instanceof MenuManager);
			app.server.stop();

			Activity again = app.start(MenuManager.class, 15000);
			assertTrue("stays on Login, not " + again, again instanceof Login);
			String popup = "";
			for (Fragment f : ((Login) again).getSupportFragmentManager().getFragments()) {
				if (f instanceof AlertSR1 && f.getView() != null) popup += texts(f.getView());
			}
			assertTrue(popup, popup.contains("The hotel could not be reached, please try again"));
		} finally {
			app.stop();
		}
	}

	/**
	 * Back from the background the app asks the server for what changed in the hotel and the
	 * user (MenuManager.onStop/onResume -> refrescoUserSync): the front page shown again then shows the new one.
	 */
	@Test
	public void backFromTheBackgroundTheFrontPageShowsTheHotelsChanges() throws Exception {
		frontPageShowsTheHotelsChangesBackFromTheBackground(AppRun.sampleDataCopy(), hotel -> {});
	}

	/**
	 * A hotel whose first weather comes in a change back from the background: the app makes room
	 * for the weather and keeps the change's other sections, the front page shows the new one.
	 */
	@Test
	public void backFromTheBackgroundTheHotelsFirstWeatherKeepsItsOtherChanges() throws Exception {
		File data = AppRun.sampleDataCopy();
		com.fasterxml.jackson.databind.JsonNode weather = new com.fasterxml.jackson.databind.ObjectMapper().readTree(new File(data, "establishments/12.json")).get("weather");
		AppRun.change(data, "establishments/12.json", hotel -> ((com.fasterxml.jackson.databind.node.ObjectNode) hotel).remove("weather"));
		frontPageShowsTheHotelsChangesBackFromTheBackground(data, hotel -> ((com.fasterxml.jackson.databind.node.ObjectNode) hotel).set("weather", weather));
	}

	/**
	 * A change that only deletes a category of the surroundings (8), back from the background: the
	 * surroundings no longer list the category.
	 */
	@Test
	public void backFromTheBackgroundACategoryTheHotelDeletedIsGone() throws Exception {
		com.fasterxml.jackson.databind.ObjectMapper m = new com.fasterxml.jackson.databind.ObjectMapper();
		File data = AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json", hotel -> {
			com.fasterxml.jackson.databind.node.ObjectNode surroundings = (com.fasterxml.jackson.databind.node.ObjectNode) hotel.at("/modulesData/8");
			((com.fasterxml.jackson.databind.node.ObjectNode) surroundings.get("categories")).set("2", m.readTree("{\"id\": 2, \"translatableName\": {\"en\": \"Parks\"}, \"categoryOrder\": 2}"));
			((com.fasterxml.jackson.databind.node.ObjectNode) surroundings.get("items")).set("902", m.readTree("{\"info\": {\"id\": 902, \"translatableName\": {\"en\": \"Turia gardens\"}, "
					+ "\"category\": 2, \"status\": 1, \"latitude\": 39.47, \"longitude\": -0.37, \"images\": [2], \"ts\": \"2025-01-01 00:00:00\"}}"));
		});
		AppRun app = new AppRun(data);
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			Guest.openModule(app, menu, 8);
			Guest.waitText(app, menu, "Parks");
			menu.onBackPressed();
			AppRun.change(data, "establishments/12.json", hotel -> {
				((com.fasterxml.jackson.databind.node.ObjectNode) hotel.path("frontpage").path("templates").get(0).path("translatableName")).put("en", "Pool party tonight");
				((com.fasterxml.jackson.databind.node.ObjectNode) hotel.get("modulesData")).set("8", m.readTree("{\"deletedCategories\": [2]}"));
				((com.fasterxml.jackson.databind.node.ObjectNode) hotel).put("lastUpdate", hotel.path("lastUpdate").asLong() + 60);
			});

			AppRun.toBackground(menu);
			AppRun.toForeground(menu);
			for (int i = 0; i < 100 && !"Pool party tonight".equals(Funciones_Utilidades.Obtener_Info_FrontPage(menu).get(0).getTitulo()); i++) app.idle(200);
			Guest.openModule(app, menu, 8);
			Guest.waitText(app, menu, "Beaches");
			String surroundings = AppRun.screenText(menu);
			assertTrue(surroundings, surroundings.contains("City beach\n") && !surroundings.contains("Parks\n"));
		} finally {
			app.stop();
		}
	}

	/**
	 * After the start the server's hotel gets a new front-page title (and what change adds) in a
	 * newer version; back from the background the front page, left and shown again, shows the title.
	 */
	private static void frontPageShowsTheHotelsChangesBackFromTheBackground(File data, AppRun.Change change) throws Exception {
		AppRun app = new AppRun(data);
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			AppRun.change(data, "establishments/12.json", hotel -> {
				((com.fasterxml.jackson.databind.node.ObjectNode) hotel.path("frontpage").path("templates").get(0).path("translatableName")).put("en", "Pool party tonight");
				((com.fasterxml.jackson.databind.node.ObjectNode) hotel).put("lastUpdate", hotel.path("lastUpdate").asLong() + 60);
				change.apply(hotel);
			});

			AppRun.toBackground(menu);
			AppRun.toForeground(menu);
			for (int i = 0; i < 100 && !"Pool party tonight".equals(Funciones_Utilidades.Obtener_Info_FrontPage(menu).get(0).getTitulo()); i++) app.idle(200);
			// The front page on show keeps what it drew; the guest leaves it (Restaurants, from the side menu) and goes back.
			Guest.openModule(app, menu, 4);
			Guest.waitText(app, menu, "Restaurant Mar");
			menu.onBackPressed();
			String front = "";
			for (int i = 0; i < 100 && !front.contains("Pool party tonight"); i++) {
				app.idle(200);
				front = AppRun.screenText(menu);
			}
			assertTrue(front, front.contains("Pool party tonight") && front.contains("Our restaurants"));
		} finally {
			app.stop();
		}
	}

	/**
	 * A new version's first start wipes what an older version left (update/Clase_Version from
	 * inicio). The device holds what an older install left: the version it recorded (0; this one
	 * is 1) and an image in the image disk cache. After the start the image is gone and this
	 * version is recorded. (The wipe's files, databases and preferences go by paths under
	 * /data/data/ of the package, which is not where Robolectric keeps them.)
	 */
	@Test
	public void aNewVersionsStartWipesWhatTheOlderOneLeft() throws Exception {
		android.content.Context device = org.robolectric.RuntimeEnvironment.getApplication();
		android.content.SharedPreferences version = device.getSharedPreferences(smart.norbetia.update.Clase_Version.UPDATE_FILE, android.content.Context.MODE_PRIVATE);
		version.edit().putString(smart.norbetia.update.Clase_Version.UPDATE_VERSION, "0").commit();
		File image = new File(device.getCacheDir(), "images/older-version-image");
		image.getParentFile().mkdirs();
		java.nio.file.Files.write(image.toPath(), new byte[] {1, 2, 3});
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			Activity menu = app.start(MenuManager.class, 180000);
			assertTrue("reaches the front page, not " + menu, menu instanceof MenuManager);
			assertFalse("the older version's image is gone", image.exists());
			assertEquals("1", version.getString(smart.norbetia.update.Clase_Version.UPDATE_VERSION, ""));
		} finally {
			app.stop();
		}
	}

	private static boolean enterShown() {
		TextView enter = RecursosGraficosLogin.TextView_Enter;
		return enter != null && enter.getVisibility() == View.VISIBLE;
	}

	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}
}
