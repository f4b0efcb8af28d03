package smart.norbetia.newfragments;

import static org.junit.Assert.assertTrue;
import static smart.norbetia.newfragments.Guest.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesGenericModule;
import smart.norbetia.modulos.Funciones_Utilidades;

/** Product/combo catalogue of a service (64) and a combo's detail (65). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

	@Test
	public void catalogueListsTheServicesProductsAndACombosAlertOpensItsDetail() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The catalogue button of the room service.
			FuncionesGenericModule.va_a_listaProductos(Funciones_Utilidades.Obtener_Item_Modulo(18, 201, menu, null, null));
			String screen = waitFor(app, menu, "Orange juice");
			assertTrue(screen, screen.contains("Room service") && current(menu) instanceof FragmentProductsCombosList);

			// An alert or voucher on a combo (item type 4, catalogue action) opens the combo's detail.
			ItemTypeRedireccionamiento.itemid = 501;
			ItemTypeRedireccionamiento.redirige_action(4, 0, Funciones_Utilidades.Obtener_Item_Modulo(18, 201, menu, null, null), menu, "", "");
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
