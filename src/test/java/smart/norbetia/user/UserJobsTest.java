package smart.norbetia.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.nostra13.socialsharing.twitter.TwitterFacade;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesUser;
import smart.norbetia.newfragments.FragmentMyProfile;

/** Stay and account: user area, edit profile, profile photo (a CLIENT: room 101 / 1234). */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	/** The user area shows the guest's stay; logging out makes the guest a visitor again. */
	@Test
	public void userAreaShowsStayAndLogsOut() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			userArea(app, menu);
			String screen = AppRun.screenText(menu);
			// The name and the room number are shown on consecutive lines.
			assertTrue(screen, screen.contains("Ana\n101\n"));
			assertTrue(screen, screen.contains(k("MY_DATA")));

			tap(menu, k("LOGOUT"));
			app.idle(300);
			tapIn(dialogView(menu), k("YES"));
			// The user key is kept so the server's record of this user can be read after logout.
			String key = MenuManager.user_info.getuserkey();
			for (int i = 0; i < 100 && !dialogText(menu).contains(k("LOGGED_OUT_OK")); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains(k("LOGGED_OUT_OK")));
			// On the server, the user's type for establishment 12 goes back to VISITOR.
			assertEquals("VISITOR", app.server.userRecord(key).path("establishments").path("12").path("userType").asText());
			assertFalse(MenuManager.user_info.checkUserIsClientInComplex(menu));
			// The user area is built again, without the client's profile rows.
			app.idle(500);
			assertFalse(AppRun.screenText(menu).contains(k("MY_DATA")));
		} finally {
			app.stop();
		}
	}

	/**
	 * Edit profile: the name field shows the complete name, which is what saving sends; without a
	 * country nothing is sent and the guest is asked to fill the fields. Choosing only the country
	 * sends it to op_userUpdate and the surname stays.
	 */
	@Test
	public void editProfileSavesToServerAndKeepsTheSurname() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			String key = MenuManager.user_info.getuserkey();
			userArea(app, menu);
			tap(menu, k("MY_DATA"));
			waitFor(app, menu, FragmentMyProfile.class);

			// The first visible EditText on the profile is the name field.
			EditText name = views(menu.getWindow().getDecorView(), EditText.class).get(0);
			assertEquals("Ana Garcia", name.getText().toString());
			// A string snapshot of the server record, compared afterwards to show nothing was
			// sent.
			String before = app.server.userRecord(key).toString();
			tap(menu, k("SAVE_DATA"));
			app.idle(500);
			// The guest has no country yet: nothing is sent.
			assertTrue(dialogText(menu), dialogText(menu).contains(k("MUST_FILL_FIELDS")));
			assertEquals(before, app.server.userRecord(key).toString());
			// Closing the popups keeps their text out of the later dialogText checks.
			closeDialogs(app, menu);

			List<TextView> rows = views(menu.getWindow().getDecorView(), TextView.class);
			for (int i = 0; i < rows.size(); i++) {
				if (rows.get(i).getText().toString().equals(k("MALE"))) {
					// The visible TextView just before the MALE label belongs to the row that
					// opens the country list. The loop clicks for every MALE match.
					View v = rows.get(i - 1);
					while (!v.hasOnClickListeners()) v = (View) v.getParent();
					v.performClick();
				}
			}
			app.idle(300);
			tapIn(dialogView(menu), "Spain");
			app.idle(300);
			assertTrue(AppRun.screenText(menu), AppRun.screenText(menu).contains("Spain"));
			tap(menu, k("SAVE_DATA"));
			for (int i = 0; i < 100 && !dialogText(menu).contains(k("DATA_SAVED_SUCCESSFULLY")); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains(k("DATA_SAVED_SUCCESSFULLY")));
			JsonNode u = app.server.userRecord(key);
			// The screen shows "Spain", but the server stores the code "ES".
			assertEquals("ES", u.path("country").asText());
			assertEquals("Ana", u.path("name").asText());
			// Saving only the country leaves the surname as it was.
			assertEquals("Garcia", u.path("lastname").asText());
		} finally {
			app.stop();
		}
	}

	/** Profile photo from the gallery: the picture goes up with op_setPhoto and the user gets it. */
	@Test
	public void profilePhotoFromGalleryIsUploaded() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			String key = MenuManager.user_info.getuserkey();
			userArea(app, menu);
			tap(menu, k("MY_DATA"));
			waitFor(app, menu, FragmentMyProfile.class);
			tap(menu, k("PROFILE_PHOTO"));
			app.idle(300);
			AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertNotNull(choose);
			shadowOf(choose).clickOnItem(1); // USER_PICTURE_SELECT: the gallery
			app.idle(300);
			// The pick intent is recorded, not resolved. receiveResult then answers that very
			// request.
			Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, pick.getAction());

			File photo = new File(menu.getCacheDir(), "picked.png");
			Files.copy(new File(AppRun.sampleData(), "images/2.png").toPath(), photo.toPath());
			shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
			// asInt() is 0 while the record has no photo, so the loop waits up to 20 s for the
			// upload.
			for (int i = 0; i < 100 && app.server.userRecord(key).path("photo").asInt() == 0; i++) app.idle(200);
			int id = app.server.userRecord(key).path("photo").asInt();
			assertTrue("photo id on the server", id != 0);
			// The local user info is updated after the server; the test waits up to 10 s more.
			for (int i = 0; i < 50 && MenuManager.user_info.getphoto() != id; i++) app.idle(200);
			assertEquals(id, MenuManager.user_info.getphoto());
		} finally {
			app.stop();
		}
	}

	/**
	 * Link/unlink a social network (mod 96) on a hotel with the social networks module (53) on, whose
	 * row the user area then shows. Twitter is an outside service: the test signs the guest in to it
	 * (its stand-in), then the guest taps the Twitter button and "yes": the link reaches op_linkSocial
	 * with the Twitter user's id; the button and "yes" again unlink it.
	 */
	@Test
	public void socialNetworkLinksAndUnlinks() throws Exception {
		// Adds the module {id 53, key SOCIAL_NETWORKS} to hotel 12's enabledModules, so the user
		// area shows the social row.
		AppRun app = new AppRun(AppRun.change(AppRun.sampleDataCopy(), "establishments/12.json",
				hotel -> ((ArrayNode) hotel.get("enabledModules")).addObject().put("id", 53).put("key", "SOCIAL_NETWORKS")));
		// The Twitter sign-in must exist before the guest taps the button. The finally signs out
		// so no other test sees it.
		TwitterFacade.signIn("tw-77", "ana");
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			String key = MenuManager.user_info.getuserkey();
			userArea(app, menu);
			tap(menu, k("CONNECT_SOCIAL_NETWORKS"));
			waitFor(app, menu, smart.norbetia.newfragments.FragmentSocialNetworks.class);

			tap(twitterButton(menu));
			app.idle(300);
			tapIn(dialogView(menu), k("YES"));
			for (int i = 0; i < 100 && !dialogText(menu).contains(k("SOCIAL_INTEGRATION_OK")); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains(k("SOCIAL_INTEGRATION_OK")));
			JsonNode redes = app.server.userRecord(key).path("socialNetworks");
			assertEquals(1, redes.size());
			// Per this test, the server stores Twitter as social network 2 with the Twitter user's
			// id.
			assertEquals(2, redes.get(0).path("socialNetwork").asInt());
			assertEquals("tw-77", redes.get(0).path("socialId").asText());
			assertEquals("Twitter", FuncionesUser.getSyncSocialText(menu));
			closeDialogs(app, menu);

			tap(twitterButton(menu));
			app.idle(300);
			tapIn(dialogView(menu), k("YES"));
			for (int i = 0; i < 100 && !dialogText(menu).contains(k("DATA_REMOVED_SUCCESSFULLY")); i++) app.idle(200);
			assertTrue(dialogText(menu), dialogText(menu).contains(k("DATA_REMOVED_SUCCESSFULLY")));
			assertEquals(0, app.server.userRecord(key).path("socialNetworks").size());
			assertEquals(k("NOT_SYNCED"), FuncionesUser.getSyncSocialText(menu));
		} finally {
			TwitterFacade.signOut();
			app.stop();
		}
	}

	/** The social networks screen's Twitter button: the middle one of Facebook, Twitter, LinkedIn. */
	static View twitterButton(MenuManager menu) {
		for (LinearLayout l : views(current(menu).getView(), LinearLayout.class)) {
			// The Twitter button is child 2, the middle one of a horizontal row of five.
			if (l.getOrientation() == LinearLayout.HORIZONTAL && l.getChildCount() == 5 && l.getChildAt(2).hasOnClickListeners()) return l.getChildAt(2);
		}
		// fail() throws, so the return below only satisfies the compiler.
		fail("no Twitter button");
		return null;
	}

	// ---------------------------------------------------------------------------------------

	/** The app's text for a string key. */
	static String k(String key) {
		// Reads through MenuManager.getMe(), so it needs the running activity.
		return smart.norbetia.modulos.Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key);
	}

	static View dialogView(MenuManager menu) {
		Fragment f = menu.getSupportFragmentManager().findFragmentByTag("alert_dialog");
		assertNotNull("no dialog", f);
		// Falls back to the fragment's own view when it has no dialog.
		return ((DialogFragment) f).getDialog() != null ? ((DialogFragment) f).getDialog().getWindow().getDecorView() : f.getView();
	}

	/** The texts of the open app dialogs (AlertSR1 popups and toasts). */
	static String dialogText(MenuManager menu) {
		StringBuilder out = new StringBuilder();
		List<Fragment> all = menu.getSupportFragmentManager().getFragments();
		// getFragments() may give null, so that case is guarded.
		if (all != null) for (Fragment f : all) {
			// isAdded() skips fragments that are still listed but already removed.
			if (f instanceof DialogFragment && f.isAdded()) {
				View v = ((DialogFragment) f).getDialog() != null ? ((DialogFragment) f).getDialog().getWindow().getDecorView() : f.getView();
				if (v != null) for (TextView t : views(v, TextView.class)) out.append(t.getText()).append('\n');
			}
		}
		return out.toString();
	}

	static void closeDialogs(AppRun app, MenuManager menu) throws Exception {
		List<Fragment> all = menu.getSupportFragmentManager().getFragments();
		// Iterates over a copy, because dismissing changes the fragment list.
		// dismissAllowingStateLoss also works after the state has been saved.
		if (all != null) for (Fragment f : new ArrayList<Fragment>(all)) if (f instanceof DialogFragment && f.isAdded()) ((DialogFragment) f).dismissAllowingStateLoss();
		app.idle(200);
	}

}
