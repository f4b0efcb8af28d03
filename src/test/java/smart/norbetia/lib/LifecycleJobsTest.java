/*
 * Robolectric tests of how MenuManager behaves around the app's lifetime: pressing back on the
 * root, going to the background and returning, and the rating prompt. Each test builds an AppRun
 * on the sample data, drives it through Guest's helpers and the shadow application, and stops it
 * in finally. The local dialog and dialogText helpers read support DialogFragments directly, and
 * dialog expects the fragment tagged "alert_dialog".
 */
package smart.norbetia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.utils.NetworkChangeReceiver;

/** App lifecycle: exit from the root, background and foreground, the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleJobsTest {

	/** Back on the front page (the root) asks whether to leave; "no" keeps the app open. */
	@Test
	public void backOnRootAsksToExit() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// Lets the front page run before back is pressed on it.
			app.idle(500);
			menu.onBackPressed();
			app.idle(300);
			// The EXIT_APP key is resolved twice: the text returned by the first lookup is itself
			// used as a key.
			String exit = Funciones_Utilidades.Obtener_String_Key(menu, Funciones_Utilidades.Obtener_String_Key(menu, "EXIT_APP"));
			assertTrue(dialogText(menu), dialogText(menu).contains(exit));
			// "Yes" ends the process (MenuManager.CerrarApp -> System.exit): not tapped here.
			tapIn(dialog(menu), Funciones_Utilidades.Obtener_String_Key(menu, "NO"));
			app.idle(300);
			// Answering NO must leave the activity running and take the exit question off the
			// screen.
			assertFalse(menu.isFinishing());
			assertFalse(dialogText(menu).contains(exit));
		} finally {
			app.stop();
		}
	}

	/**
	 * The connectivity receiver is registered while the app is in front; going to the background
	 * unregisters it and flags the data for a refresh; coming back registers it again.
	 */
	@Test
	public void backgroundAndForegroundSwitchNetworkReceiver() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// Right after start, the connectivity receiver is registered and the background flag
			// is false.
			assertTrue(networkReceiverRegistered());
			assertFalse(MenuManager.getGoToBackground(menu));

			// What the system does when the guest leaves the app and comes back.
			AppRun.toBackground(menu);
			app.idle(300);
			// In the background three things must hold: the flag reads true, the refresh flag
			// holds FLAG_REFRESCO_USER_AND_HOTEL_YES, and no NetworkChangeReceiver remains
			// registered.
			assertTrue(MenuManager.getGoToBackground(menu));
			assertEquals("FLAG_REFRESCO_USER_AND_HOTEL_YES", FuncionesExitApp.getFlagRefrescoHotelUser(menu));
			assertFalse(networkReceiverRegistered());

			AppRun.toForeground(menu);
			app.idle(500);
			assertTrue(networkReceiverRegistered());
		} finally {
			app.stop();
		}
	}

	/**
	 * Rate the app: the first launch starts the wait of two days; launched again three days later (on
	 * the clock the app's rater reads, which the test moves) the front page asks for a rating; "rate
	 * now" opens the app's page in the store (its link built from the package name at the start) and,
	 * as "no thanks" would, stops the question for good.
	 */
	@Test
	@Config(instrumentedPackages = "smart.norbetia.tools.AppRater")
	public void appRaterAsksAfterTwoDaysUntilDeclined() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			String ask = Funciones_Utilidades.Obtener_String_Key(menu, "RATE_PLEASE_RATE_APP");
			app.idle(1000);
			assertFalse(dialogText(menu), dialogText(menu).contains(ask));
			// Moves the shadow system clock three days forward, which is past the two-day wait,
			// and then starts MenuManager again so the rater checks on launch.
			ShadowSystemClock.advanceBy(java.time.Duration.ofDays(3));
			menu = (MenuManager) app.start(MenuManager.class, 180000);
			for (int i = 0; i < 50 && !dialogText(menu).contains(ask); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains(ask));
			// Drains every activity intent started so far, so that the next getNextStartedActivity
			// returns the one fired by the RATE_IT tap.
			while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
			tapIn(dialog(menu), Funciones_Utilidades.Obtener_String_Key(menu, "RATE_IT"));
			app.idle(300);
			android.content.Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertNotNull("store page", store);
			assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=" + menu.getPackageName(), store.getDataString());
			// Rating must set "dontshowagain" in the APP_RATER preferences.
			assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(smart.norbetia.Login.APP_RATER, android.content.Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
		} finally {
			app.stop();
		}
	}

	private static boolean networkReceiverRegistered() {
		// Looks among the shadow application's registered receivers for a NetworkChangeReceiver
		// whose filter includes CONNECTIVITY_ACTION.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.broadcastReceiver instanceof NetworkChangeReceiver && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) return true;
		}
		return false;
	}

	static View dialog(MenuManager menu) {
		Fragment f = menu.getSupportFragmentManager().findFragmentByTag("alert_dialog");
		assertNotNull("no dialog", f);
		// Uses the dialog's decor view when the fragment has a dialog, and otherwise the
		// fragment's own view.
		return ((DialogFragment) f).getDialog() != null ? ((DialogFragment) f).getDialog().getWindow().getDecorView() : f.getView();
	}

	static String dialogText(MenuManager menu) {
		// Returns an empty string, never null, when no dialog shows, so callers can call contains
		// on the result directly. A null fragment list is also guarded against.
		StringBuilder out = new StringBuilder();
		List<Fragment> all = menu.getSupportFragmentManager().getFragments();
		if (all != null) for (Fragment f : all) {
			if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
				for (TextView t : views(((DialogFragment) f).getDialog().getWindow().getDecorView(), TextView.class)) out.append(t.getText()).append('\n');
			}
		}
		return out.toString();
	}

}
