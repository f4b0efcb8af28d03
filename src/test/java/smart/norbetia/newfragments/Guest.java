/*
 * Drives the app under Robolectric the way a guest would, and reads back what the screens show.
 * Most helpers find a view by its displayed text, climb to the nearest ancestor with a click
 * listener and click it. They then call app.idle in 200 ms steps until a condition holds, and fail
 * with an assertion when the limit runs out. Higher steps are built from lower ones: openModule
 * and tapSideMenuTab go through tapSideMenu, which opens the drawer first, and login goes through
 * openLogin, which goes through userArea. The helpers hold no state of their own; they read and
 * write the app's static views and state, and post talks to the local server over HTTP.
 */
package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowAlertDialog;
import es.obnotix.bonbonland.AppRun;
import es.obnotix.bonbonland.main;
import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Funciones;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.moduloUserSync.MenuItem;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.user.fragment.FragmentUser;

/** What the guest does on the app's screens, and what they show, for the job tests. */
public class Guest {

	/** Opens a module as the guest does: its row in the side menu, which shows the label the app gives the module's menu item. */
	public static void openModule(AppRun app, MenuManager menu, int id) throws Exception {
		String label = null;
		// Every first-level item is checked, so when several carry the module id the last one's
		// label is used; with none, label stays null and the next assertion fails.
		for (MenuItem m : MenuManager.consigue_MenuItemsPrimerNivel()) if (m.getCmsModule() == id) label = m.getLabel();
		assertNotNull("no side-menu row of module " + id, label);
		tapSideMenu(app, menu, Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, label);
	}

	/**
	 * Taps, in the side menu (opened from the nav bar's menu button), the view under part showing the text: part is
	 * its rows (Contendor_Filas_Menu) or its header (Zona_User: the user row, the inbox and requests tabs).
	 */
	public static void tapSideMenu(AppRun app, MenuManager menu, View part, String text) throws Exception {
		// The drawer is opened first, then the view is polled for up to 20 s; find runs again for
		// the tap because the wait only reports a boolean.
		openSideMenu();
		until(app, text + " in the side menu", () -> find(part, text) != null);
		tap(find(part, text));
		// The full second of idling lets the screen the row opens settle before the caller looks
		// at it.
		app.idle(1000);
	}

	/** Opens the side menu from the nav bar's menu button, unless it is open. */
	private static void openSideMenu() {
		// The button is clicked only when the drawer state is 0, so a drawer that is already open
		// is not clicked again.
		if (Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 0) Gestion_Nav_Bar.Button_Left.performClick();
	}

	/** Taps the side menu's tab (in its header) showing the app's text for the key: INBOX, MY_REQUESTS, MY_SCHEDULE. */
	public static void tapSideMenuTab(AppRun app, MenuManager menu, String key) throws Exception {
		// The text to match is looked up from the key through Obtener_String_Key, so the tab is
		// found by the same string the app puts on it.
		tapSideMenu(app, menu, Clase_Gestion_Menu_Lateral.Zona_User, Funciones_Utilidades.Obtener_String_Key(menu, key));
	}

	/** The schedule (150) as the guest opens it: its tab on the side menu. */
	public static void openSchedule(AppRun app, MenuManager menu) throws Exception {
		tapSideMenuTab(app, menu, "MY_SCHEDULE");
		// Only the type of the fragment in the main container is checked, not what it shows.
		waitFor(app, menu, FragmentMyShedule.class);
	}

	/** The user area (60) as the guest opens it: the side menu's user row (the guest's name, or the prompt to log in). */
	public static void userArea(AppRun app, MenuManager menu) throws Exception {
		openSideMenu();
		// The row is a static view of the side menu; waiting until it is attached to a window
		// means the drawer's header is in place before the tap.
		until(app, "the side menu's user row", () -> Clase_Gestion_Menu_Lateral.TexTView_Name_User.isAttachedToWindow());
		tap(Clase_Gestion_Menu_Lateral.TexTView_Name_User);
		waitFor(app, menu, FragmentUser.class);
	}

	/** The login screen (61) as the guest opens it: "log in" in the user area. */
	public static void openLogin(AppRun app, MenuManager menu) throws Exception {
		userArea(app, menu);
		// The login entry is looked up by its exact text anywhere in the activity's window, not
		// only in the user area.
		tap(menu, Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
		// The wait is up to 50 rounds of 200 ms (10 s). The screen counts as ready only once its
		// static room field exists and is attached, because login writes into it straight after.
		// The assertion below checks just the fragment type.
		for (int i = 0; i < 50 && !(current(menu) instanceof FragmentLogin && FragmentLogin.EditTextHabitacion != null
				&& FragmentLogin.EditTextHabitacion.isAttachedToWindow()); i++) app.idle(200);
		assertTrue("the login screen shows, not " + current(menu), current(menu) instanceof FragmentLogin);
	}

	/**
	 * Polls the main container up to 100 × 200 ms (20 s) for an instance of screen and asserts it.
	 * It then idles 300 ms more so the new screen can finish its first layout before the caller
	 * reads it.
	 */
	public static void waitFor(AppRun app, MenuManager menu, Class<?> screen) throws Exception {
		for (int i = 0; i < 100 && !screen.isInstance(current(menu)); i++) app.idle(200);
		assertTrue("expected " + screen.getSimpleName() + ", on " + current(menu), screen.isInstance(current(menu)));
		app.idle(300);
	}

	/**
	 * The text must end a line of screenText: waiting for Pool accepts the line Main Pool but not
	 * the line Pools; on timeout the whole screen text is the message.
	 */
	public static void waitText(AppRun app, MenuManager menu, String text) throws Exception {
		for (int i = 0; i < 100 && !AppRun.screenText(menu).contains(text + "\n"); i++) app.idle(200);
		assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains(text + "\n"));
	}

	public static void waitDialog(AppRun app, MenuManager menu) throws Exception {
		// Waits up to 20 s for any DialogFragment of the activity to have a dialog that is
		// showing.
		for (int i = 0; i < 100 && dialog(menu) == null; i++) app.idle(200);
		assertNotNull("no popup", dialog(menu));
	}

	/** Logs in as the guest does, from the user area (openLogin), to which the app then goes back. */
	public static void login(AppRun app, MenuManager menu, String room, String password) throws Exception {
		openLogin(app, menu);
		// The room and password go straight into FragmentLogin's static fields, which openLogin
		// has just waited for.
		FragmentLogin.EditTextHabitacion.setText(room);
		FragmentLogin.EditTextPassword.setText(password);
		((FragmentLogin) current(menu)).TextView_Entrar.performClick();
		// The wait is up to 150 × 200 ms (30 s). It goes on while the login screen is still
		// current or the user is not yet a client, so both the move away and the login state must
		// happen.
		for (int i = 0; i < 150 && (current(menu) instanceof FragmentLogin || !MenuManager.user_info.checkUserIsClientInComplex(menu)); i++) app.idle(200);
		assertTrue("login failed", MenuManager.user_info.checkUserIsClientInComplex(menu));
		app.idle(500);
		// The "logged in" notice (a popup with no button) goes away by itself.
		for (int i = 0; i < 50 && dialog(menu) != null; i++) app.idle(200);
		for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
			// dismissAllowingStateLoss does not throw if the activity has already saved its state,
			// which a plain dismiss would.
			if (f instanceof android.support.v4.app.DialogFragment) ((android.support.v4.app.DialogFragment) f).dismissAllowingStateLoss();
		}
		app.idle(300);
	}

	/** Switches establishment as the guest does: the side menu's row for other establishments, yes, then the named one on the selector. */
	public static MenuManager switchEstablishment(final AppRun app, final MenuManager menu, String name) throws Exception {
		// The row's label and the YES button are looked up from the app's keys, so the steps
		// follow the app's own texts.
		final String other = Funciones_Utilidades.Obtener_String_Key(menu, "VIEW_RESORTS");
		tapSideMenu(app, menu, Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu, other);
		waitDialog(app, menu);
		tapIn(dialog(menu), Funciones_Utilidades.Obtener_String_Key(menu, "YES"));
		// Confirming restarts the app: the old MenuManager must finish within 20 s before the
		// start activity, main, is followed for up to 180 s.
		until(app, "the restart", menu::isFinishing);
		final Activity start = app.follow(main.class, 180000);
		// The selector is the first visible ViewPager in main's window.
		until(app, "the selector", () -> !views(start.getWindow().getDecorView(), ViewPager.class).isEmpty());
		ViewPager pager = views(start.getWindow().getDecorView(), ViewPager.class).get(0);
		// The guest swipes the carousel to the establishment's page and taps it.
		View page = null;
		// Each page is made current without animation, and pages are tried in order until one
		// shows the name; with no match page stays null and the assertion fails.
		for (int i = 0; page == null && i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			app.idle(300);
			for (int c = 0; c < pager.getChildCount(); c++) {
				// A child counts as the page on screen when its left edge equals the pager's
				// scroll offset. For example, with pages as wide as a 1080 px pager, item 2 is the
				// child at left 2160 once scrollX is 2160.
				if (pager.getChildAt(c).getLeft() == pager.getScrollX() && find(pager.getChildAt(c), name) != null) page = pager.getChildAt(c);
			}
		}
		assertNotNull("no page showing " + name + " on the selector", page);
		// Every visible view on the page with a click listener is clicked, not only the first.
		for (View v : views(page, View.class)) if (v.hasOnClickListeners()) v.performClick();
		// The app then opens MenuManager again; the new instance must differ from the old one, and
		// callers have to carry on with the returned activity.
		MenuManager next = (MenuManager) app.follow(MenuManager.class, 180000);
		assertNotSame("still on the establishment left", menu, next);
		return next;
	}

	/**
	 * Signs in on the LinkedIn stand-in's page that the dialog's WebView loaded: Robolectric's WebView has no engine, so the
	 * page is opened as the browser would and its redirect to the app's callback handed to the dialog's WebViewClient.
	 */
	public static void signInOnLinkedIn(android.webkit.WebView page) throws Exception {
		// The last URL the WebView was told to load is fetched directly over HTTP.
		HttpURLConnection signIn = (HttpURLConnection) new URL(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the 302 and its Location header stay readable.
		signIn.setInstanceFollowRedirects(false);
		assertEquals(302, signIn.getResponseCode());
		// The Location URL goes to the dialog's WebViewClient as if the WebView were navigating to
		// it.
		org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, signIn.getHeaderField("Location"));
	}

	/** Taps the date button and sets the date on its picker, then OK. */
	public static void pickDate(AppRun app, View button, LocalDate date) throws Exception {
		tap(button);
		app.idle(300);
		// The picker is taken to be the newest dialog Robolectric recorded, so nothing else may
		// open a dialog between the tap and this line.
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// DatePicker months count from 0 and LocalDate's from 1: 31 December gives
		// updateDate(year, 11, 31).
		views(picker.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.idle(300);
	}

	/** Taps the view showing the text (or the nearest parent that takes the tap). */
	public static void tap(MenuManager menu, String text) {
		tapIn(menu.getWindow().getDecorView(), text);
	}

	/**
	 * Text is compared exactly, without the trim that find applies, and only over visible
	 * TextViews, since views skips hidden subtrees.
	 */
	public static void tapIn(View root, String text) {
		for (TextView t : views(root, TextView.class)) {
			if (!text.equals(t.getText().toString())) continue;
			// From each match the walk climbs to the nearest ancestor with a click listener; a
			// match without one is passed over and the next match is tried.
			for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (v.hasOnClickListeners()) {
					v.performClick();
					return;
				}
			}
		}
		// On failure every visible text under root is listed, to show what was on screen.
		StringBuilder seen = new StringBuilder();
		for (TextView t : views(root, TextView.class)) seen.append(t.getText()).append('\n');
		fail("nothing to tap showing " + text + " in\n" + seen);
	}

	/** Taps the view, or the nearest parent that takes the tap. */
	public static void tap(View v) {
		assertNotNull(v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
	}

	/** The first view under v showing the text (trimmed), or null. */
	public static View find(View v, String text) {
		// A null root gives null, so callers can pass a static view that is not set yet.
		if (v == null) return null;
		// The search is depth-first, parent before children, and the first match wins. The
		// displayed text is trimmed before the exact comparison, and hidden views are searched
		// too.
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View r = find(((ViewGroup) v).getChildAt(i), text);
			if (r != null) return r;
		}
		return null;
	}

	/** Taps the form's row showing label and picks the option from its list. */
	public static void pick(AppRun app, MenuManager menu, String label, String option) throws Exception {
		tap(menu, label);
		waitDialog(app, menu);
		tapIn(dialog(menu), option);
		app.idle(300);
	}

	/** Runs the app until done (at most 20 s). */
	public static void until(AppRun app, String what, Callable<Boolean> done) throws Exception {
		// The 20 s limit is wall-clock time; the condition is checked before any idling, so one
		// that is already true returns at once.
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			app.idle(200);
		}
	}

	/** The view of the popup (AlertSR1) on show, or null. */
	public static View dialog(MenuManager menu) {
		View last = null;
		// When several dialogs are showing, the one last in the fragment manager's list wins.
		for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
			// read once: the app may dismiss the popup from another thread in between
			android.app.Dialog d = f instanceof android.support.v4.app.DialogFragment ? ((android.support.v4.app.DialogFragment) f).getDialog() : null;
			if (d != null && d.isShowing()) last = d.getWindow().getDecorView();
		}
		return last;
	}

	/** The text of option i (from 0) of the popup on show. */
	public static String option(MenuManager menu, int i) {
		List<String> out = new ArrayList<String>();
		for (TextView t : views(dialog(menu), TextView.class)) if (t.getText().length() > 0) out.add(t.getText().toString());
		// Only non-empty texts are kept and the first is skipped: the texts title, A, B give
		// option 0 = A and option 1 = B. An index past the end throws IndexOutOfBoundsException.
		return out.get(i + 1);
	}

	public static String dialogOptions(MenuManager menu) {
		StringBuilder out = new StringBuilder();
		List<TextView> all = views(dialog(menu), TextView.class);
		// Unlike option, this skips the first TextView even when it is empty, then drops empty
		// texts and writes one per line.
		for (int i = 1; i < all.size(); i++) if (all.get(i).getText().length() > 0) out.append(all.get(i).getText()).append('\n');
		return out.toString();
	}

	public static String dialogText(MenuManager menu) {
		StringBuilder out = new StringBuilder();
		View d = dialog(menu);
		// Each text that takes taps gets a trailing asterisk; with no popup the result is empty.
		if (d != null) for (TextView t : views(d, TextView.class)) out.append(t.getText()).append(t.hasOnClickListeners() ? " *" : "").append('\n');
		return out.toString();
	}

	public static Fragment current(MenuManager menu) {
		// The screen is the fragment inside R.id.FragmeLayout, so popups and other fragments are
		// ignored.
		return menu.getSupportFragmentManager().findFragmentById(R.id.FragmeLayout);
	}

	public static <T extends View> List<T> views(View v, Class<T> c) {
		List<T> out = new ArrayList<T>();
		collect(v, c, out);
		return out;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> void collect(View v, Class<T> c, List<T> out) {
		// A view that is INVISIBLE or GONE ends the walk for its whole subtree, so hidden views
		// are never returned; the root itself is included when it matches.
		if (v.getVisibility() != View.VISIBLE) return;
		if (c.isInstance(v)) out.add((T) v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
	}

	/** The server stand-in's answer to a POST of body (JSON) to path. */
	public static JsonNode post(AppRun app, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + app.server.getPort() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		OutputStream os = c.getOutputStream();
		os.write(body.getBytes(StandardCharsets.UTF_8));
		os.close();
		// For an error status, getInputStream throws IOException instead of returning a body.
		InputStream in = c.getInputStream();
		JsonNode n = new ObjectMapper().readTree(in);
		in.close();
		return n;
	}

	/** The user's data (op_getInfoUser) as the server gives it now. */
	public static JsonNode userData(AppRun app, MenuManager menu) throws Exception {
		// path returns a missing node rather than null when the reply has no data field; the user
		// key in the query comes from menu.
		return post(app, "/v1/users/get?establishment=12&userkey=" + Funciones.getUserKey(menu), "{}").path("data");
	}
}
