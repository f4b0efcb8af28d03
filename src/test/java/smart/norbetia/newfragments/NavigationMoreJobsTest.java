package smart.norbetia.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.Login;
import smart.norbetia.fragments.MenuManager;

/** Switching establishment from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMoreJobsTest {

	/**
	 * The side menu of 12 offers the other establishments; "yes" on the question wipes the stay and
	 * restarts the app from the launcher (inicio), whose start shows the establishment selector; the
	 * guest chooses 13 and its front page opens; opened again from the launcher, the app opens 13.
	 */
	@Test
	public void guestSwitchesFromTwelveToThirteen() throws Exception {
		final AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			final MenuManager menu13 = Guest.switchEstablishment(app, menu, "Lobby Sample");
			// Both must hold: the app's establishment id is 13 and 13's name is on screen.
			Guest.until(app, "13's front page", new Callable<Boolean>() { public Boolean call() {
				return Login.ID_COMPLEX_APP == 13 && AppRun.screenText(menu13).contains("Lobby Sample"); } });
			// Opened again from the launcher (no link), the app loads 13 again: the lobby kiosk keeps the screen on.
			MenuManager again = (MenuManager) app.start(MenuManager.class, 180000);
			assertEquals(13, MenuManager.id_complex_actual);
			// The bit is masked because the window's flags hold many other bits.
			assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		} finally {
			app.stop();
		}
	}
}
