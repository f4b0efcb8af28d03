package smart.norbetia.newfragments;

import static org.junit.Assert.assertTrue;
import static smart.norbetia.newfragments.Guest.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;

/** Product/combo catalogue of a service (64) and a combo's detail (65), from the front page's tiles. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

	@Test
	public void catalogueListsTheServicesProductsAndAComboTileOpensItsDetail() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The room service's tile opens its detail, whose catalogue button lists its products.
			waitFor(app, menu, "Breakfast in your room");
			// The tile is tapped through FrontPageJobsTest.tapTile, which holds the front page's
			// tile handling.
			FrontPageJobsTest.tapTile(find(menu.getWindow().getDecorView(), "Breakfast in your room"));
			// The button label is looked up by key, so the test follows the app's strings.
			String catalogue = Funciones_Utilidades.Obtener_String_Key(menu, "CATALOGUE");
			waitFor(app, menu, catalogue);
			tap(menu, catalogue);
			String screen = waitFor(app, menu, "Orange juice");
			assertTrue(screen, screen.contains("Room service") && current(menu) instanceof FragmentProductsCombosList);

			// Back on the front page, the tile of a combo (item type 4) opens the combo's detail.
			menu.onBackPressed();
			menu.onBackPressed();
			waitFor(app, menu, "Our breakfast deal");
			FrontPageJobsTest.tapTile(find(menu.getWindow().getDecorView(), "Our breakfast deal"));
			screen = waitFor(app, menu, "Juice and croissant");
			assertTrue(screen, current(menu) instanceof FragmentProductComboDetail && screen.contains("Breakfast combo"));
		} finally {
			app.stop();
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static String waitFor(AppRun app, MenuManager menu, String text) throws Exception {
		String screen = "";
		for (int i = 0; i < 100; i++) {
			app.idle(200);
			screen = AppRun.screenText(menu);
			if (screen.contains(text)) return screen;
		}
		throw new AssertionError("\"" + text + "\" not shown in:\n" + screen);
	}

}
