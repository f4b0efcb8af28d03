/*
 * Boots the app on sample data under Robolectric and drives it as a guest: the front page, the
 * back stack and its exit question, the side menu, the language screen, and the new front page of
 * a second establishment with its search. Each test builds its own AppRun, starts MenuManager,
 * waits on conditions with until rather than fixed pauses, and stops the app in finally.
 * Assertions work on flat text: text and texts turn a view tree into newline-separated strings.
 * tapTile taps a tile from its title, and list finds the language list only once its screen is
 * built.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static smart.norbetia.newfragments.Guest.*;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.new_frontpage.FragmentNewFrontPage;
import smart.norbetia.new_frontpage.FragmentSearch;
import smart.norbetia.new_frontpage.View_Search;
import smart.norbetia.user.fragment.FragmentLanguage;

/** Front page (mod 20), side menu, back stack and language choice (mod 133), from the start. */
@RunWith(RobolectricTestRunner.class)
public class FrontPageJobsTest {

	@Test
	public void frontPageTileOpensItsModuleAndBackWalksTheStackToTheExitQuestion() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			until(app, "front page", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Our restaurants"); } });
			// The class comment gives module 20 as the front page, so this confirms where the app
			// lands after start.
			assertEquals(20, ManagerInterno.getCurrentView());
			assertTrue(text(menu).contains("Welcome to Hotel Sample"));

			// The tile of module 4 opens the restaurants; its only restaurant shows.
			tapTile(find(menu.getWindow().getDecorView(), "Our restaurants"));
			until(app, "restaurant", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Restaurant Mar"); } });
			// The navigation store holds one entry per open screen: the front page plus the
			// restaurants make two, and back drops it to one.
			assertEquals(2, Almacen_Navegacion.Array_Navegacion.size());

			// Back returns to the front page; back on the front page asks before leaving.
			menu.onBackPressed();
			until(app, "front page again", new Callable<Boolean>() { public Boolean call() { return ManagerInterno.getCurrentView() == 20 && text(menu).contains("Our restaurants"); } });
			assertEquals(1, Almacen_Navegacion.Array_Navegacion.size());
			menu.onBackPressed();
			// The exit question is a DialogFragment tagged "alert_dialog", so its presence in the
			// fragment manager marks it as shown.
			until(app, "exit question", new Callable<Boolean>() { public Boolean call() { return menu.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null; } });
			DialogFragment exit = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("alert_dialog");
			// The dialog's window must exist before its decor view can be read, so the app idles
			// before reading the popup's text.
			app.idle(300);
			String popup = texts(exit.getDialog().getWindow().getDecorView());
			assertTrue(popup, popup.contains("Do you want to leave the app?"));
			// Back on the front page only asks the question, so the activity must not be finishing
			// yet.
			assertFalse(menu.isFinishing());
		} finally {
			app.stop();
		}
	}

	@Test
	public void sideMenuShowsTheServerMenuAndOpensAModule() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			until(app, "menu rows", new Callable<Boolean>() { public Boolean call() { return find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Activities") != null; } });
			Gestion_Nav_Bar.Button_Left.performClick();
			app.idle(500);
			assertEquals(8, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
			String rows = texts(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu);
			// The rows keep the order the server gives. The >= 0 check matters: if "Restaurants"
			// were missing, indexOf would return -1, and -1 < indexOf("Activities") would still
			// pass.
			assertTrue(rows, rows.indexOf("Restaurants") >= 0 && rows.indexOf("Restaurants") < rows.indexOf("Activities"));

			tap(find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Activities"));
			until(app, "activities", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Morning yoga"); } });
			assertEquals(0, Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState());
		} finally {
			app.stop();
		}
	}

	@Test
	public void choosingALanguageIsStoredAndTheAppSpeaksIt() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			until(app, "front page", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Our restaurants"); } });
			// The user row of the side menu, then "Language" in the user area.
			userArea(app, menu);
			until(app, "user area", new Callable<Boolean>() { public Boolean call() { return ManagerInterno.getCurrentView() == 60 && find(menu.getWindow().getDecorView(), "Language") != null; } });
			tap(find(menu.getWindow().getDecorView(), "Language"));
			// Three children means the header plus one row each for en and es, which is what the
			// lines below index into.
			until(app, "languages", new Callable<Boolean>() { public Boolean call() { return ManagerInterno.getCurrentView() == 133 && list(menu) != null && list(menu).getChildCount() == 3; } });

			// The establishment's languages, after the list's header: en, es.
			ListView list = list(menu);
			// The establishment's language list starts at index 0, while the ListView's rows are
			// shifted by one for the header. So language 1 (es) is row 2, "Español".
			assertEquals("es", FuncionesLanguages.getLanguagesForCurrentEstablishment().get(1).getLanguageCode());
			assertEquals("English", texts(list.getChildAt(1)).trim());
			assertEquals("Español", texts(list.getChildAt(2)).trim());
			// Tapping a row both stores the choice and returns to the user area (view 60), so the
			// stored code is checked only after that return.
			list.getChildAt(2).performClick();
			until(app, "back to the user area", new Callable<Boolean>() { public Boolean call() { return ManagerInterno.getCurrentView() == 60; } });
			assertEquals("es", FuncionesLanguages.getSelectedLanguage(menu));

			// The side menu's rows speak it too.
			until(app, "menu rows in Spanish", new Callable<Boolean>() { public Boolean call() { return find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Actividades") != null; } });
			// The Spanish row replaces the English one rather than being added next to it.
			assertNull(find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, "Activities"));

			// So does the front page, back from the user area.
			menu.onBackPressed();
			until(app, "front page in Spanish", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Nuestros restaurantes"); } });
		} finally {
			// The choice lives in static state, which outlives the test: back to English.
			FuncionesLanguages.setSelectedLanguage(app.current(), "en");
			app.stop();
		}
	}

	/**
	 * New front page: the guest switches to the resort (754, one of the establishments that take
	 * the new front page); its globes and bottom buttons come from the server (op_newFrontPage); a
	 * globe opens its module (excursions, 7); the search globe opens the search (215), a word finds
	 * an excursion and a tap opens its detail (59).
	 */
	@Test
	public void newFrontPageOpensItsModulesAndSearchFindsAnItem() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			// switchEstablishment hands back the MenuManager to drive from then on, and later
			// steps use only that one.
			final MenuManager menu = switchEstablishment(app, (MenuManager) app.start(MenuManager.class, 180000), "Resort Sample");
			waitFor(app, menu, FragmentNewFrontPage.class);
			waitText(app, menu, "Outings");
			String page = text(menu);
			// Each title is matched with its trailing newline, so only a whole TextView's text
			// counts, not a longer text that contains it.
			assertTrue(page, page.contains("Search\n") && page.contains("Wellness\n") && page.contains("Tours\n"));
			tap(menu, "Outings");
			waitFor(app, menu, FragmentGeneric.class);
			waitText(app, menu, "Lagoon kayak");
			assertTrue(text(menu).contains("Boat trip\n"));

			menu.onBackPressed();
			waitFor(app, menu, FragmentNewFrontPage.class);
			waitText(app, menu, "Search");
			tap(menu, "Search");
			waitFor(app, menu, FragmentSearch.class);
			// Before any word is typed, the search lists every item; waiting for "Boat trip" makes
			// sure the filtering checked next comes from the typed word.
			until(app, "everything listed", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Boat trip\n"); } });
			views(menu.getWindow().getDecorView(), EditText.class).get(0).setText("kayak");
			until(app, "the kayak alone", new Callable<Boolean>() { public Boolean call() { return text(menu).contains("Lagoon kayak\n") && !text(menu).contains("Boat trip\n"); } });
			ListView found = View_Search.list_search;
			// Clicking child 0 with its adapter id acts as a tap on the first result, which after
			// the filter is the kayak.
			found.performItemClick(found.getChildAt(0), 0, found.getItemIdAtPosition(0));
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "Lagoon kayak");
		} finally {
			app.stop();
		}
	}

	/** A new front page configured without an icon colour still shows its globes. */
	@Test
	public void newFrontPageWithoutAnIconColourShowsItsGlobes() throws Exception {
		// Before the app starts, the resort's newFrontPage loses its iconColor key, so the page
		// has to build its globes with no colour set.
		final AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/754.json",
				resort -> ((ObjectNode) resort.get("newFrontPage")).remove("iconColor")));
		try {
			final MenuManager menu = switchEstablishment(app, (MenuManager) app.start(MenuManager.class, 180000), "Resort Sample");
			waitFor(app, menu, FragmentNewFrontPage.class);
			waitText(app, menu, "Tours");
			String page = text(menu);
			assertTrue(page, page.contains("Search\n") && page.contains("Outings\n") && page.contains("Wellness\n"));
		} finally {
			app.stop();
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static ListView list(MenuManager menu) {
		// This returns null until the main container holds a FragmentLanguage whose view exists,
		// so until can call it safely while the screen is still loading.
		android.support.v4.app.Fragment f = menu.getSupportFragmentManager().findFragmentById(smart.norbetia.R.id.FragmeLayout);
		if (!(f instanceof FragmentLanguage) || f.getView() == null) return null;
		// The language ListView is expected to be the first child of the fragment's root layout.
		return (ListView) ((ViewGroup) f.getView()).getChildAt(0);
	}

	static String text(MenuManager menu) {
		return AppRun.screenText(menu);
	}

	/**
	 * Walks depth-first in child order and writes each TextView's text followed by '\n'. For
	 * example, a row holding "English" gives "English\n", which the language checks trim.
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		texts(v, sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		// A view that is both a TextView and a ViewGroup would add its own text first and then its
		// children's texts.
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Taps a tile by its title: the tile's image, a sibling of the title's box, takes the tap. */
	static void tapTile(View v) {
		// Climbs from the title towards the root. At each level the first child in order that has
		// a click listener is clicked, and that child may be the branch just climbed from. If no
		// ancestor level has one, the walk ends at the root and nothing is tapped.
		for (View p = v; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
			ViewGroup g = (ViewGroup) p.getParent();
			for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).hasOnClickListeners()) { g.getChildAt(i).performClick(); return; }
		}
	}

}
