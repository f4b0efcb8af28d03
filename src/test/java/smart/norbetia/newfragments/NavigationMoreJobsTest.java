package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obnotix.bonbonland.AppRun;
import es.obnotix.bonbonland.main;
import smart.norbetia.Login;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.modulos.Funciones_Utilidades;

/** Switching establishment from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMoreJobsTest {

	/**
	 * The side menu of 12 offers the other establishments; "yes" on the question wipes the stay and
	 * goes back to the launcher (inicio), which the establishment selector opens on the chosen one (13).
	 */
	@Test
	public void guestSwitchesFromTwelveToThirteen() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			final MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			final String other = Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_RESORTS");
			Guest.until(app, "other establishments row", new Callable<Boolean>() { public Boolean call() {
				return Guest.find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, other) != null; } });
			Guest.tap(Guest.find(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, other));
			Guest.waitDialog(app, menu);
			assertTrue(Guest.dialogText(menu), Guest.dialogText(menu).contains(Funciones_Utilidades.Obtener_String_Key(menu, "CHANGE_COMPLEX_USER")));
			ManagerInterno.OptionButtonControl(ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, 1);
			Guest.until(app, "back to the launcher", new Callable<Boolean>() { public Boolean call() { return menu.isFinishing(); } });
			Intent next = org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity();
			assertEquals("es.obnotix.bonbonland.inicio", next.getComponent().getClassName());
			assertEquals("0", menu.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getString(Login.ULTIMO_HOTEL_SHARE, ""));

			Intent intent = new Intent(RuntimeEnvironment.getApplication(), main.class);
			intent.putExtra("bundle", new JSONObject().put("ID_HOTEL", "13").toString());
			app.started.add(Robolectric.buildActivity(main.class, intent).setup().get());
			final MenuManager menu13 = (MenuManager) app.follow(MenuManager.class, 180000);
			Guest.until(app, "13's front page", new Callable<Boolean>() { public Boolean call() {
				return Login.ID_COMPLEX_APP == 13 && AppRun.screenText(menu13).contains("Lobby Sample"); } });
		} finally {
			app.stop();
		}
	}
}
