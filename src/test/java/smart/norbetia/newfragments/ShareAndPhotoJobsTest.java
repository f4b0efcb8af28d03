package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.content.Intent;
import android.webkit.WebView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.social.LinkedinLoginDialogFragment;

/** Sharing an item, calling and e-mailing from a detail; usage analytics; fun pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPhotoJobsTest {

	/**
	 * The share button of a shareable detail opens the multi share popup (Facebook, Twitter,
	 * LinkedIn); Facebook hands the item's name and web page to the device's share chooser.
	 */
	@Test
	public void shareItemThroughFacebookOpensChooser() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 4);
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "Restaurant Mar");
			// Earlier starts are drained, so the chooser checked below is the one the share
			// starts.
			while (nextStarted() != null) { }
			tap(menu, "SOCIAL_SHARE");
			waitDialog(app, menu);
			// The exact order counts: the item's text first, then the three networks.
			assertEquals("Mediterranean food\nFACEBOOK\nTWITTER\nLINKEDIN\n", dialogOptions(menu));
			tapIn(dialog(menu), "FACEBOOK");
			app.idle(500);
			Intent chooser = nextStarted();
			assertNotNull("share chooser", chooser);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the actual send intent in EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("Restaurant Mar", share.getStringExtra(Intent.EXTRA_SUBJECT));
			// The text is the item's name, a space, then its web page.
			assertEquals("Restaurant Mar https://www.example.com/mar", share.getStringExtra(Intent.EXTRA_TEXT));
			share(app, menu, "TWITTER");
			waitDialog(app, menu);
			// Not signed in to Twitter here: the app says it could not post.
			assertTrue(dialogText(menu), dialogText(menu).contains("SHARED_WALL_ERROR"));
		} finally {
			app.stop();
		}
	}

	/**
	 * LinkedIn in the share popup: the first share signs the guest in (the stand-in's sign-in page,
	 * opened as the dialog's browser would) and posts; a second item's share posts with the tokens
	 * kept, with no sign-in page.
	 */
	@Test
	public void shareThroughLinkedInSignsInOnce() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 4);
			waitText(app, menu, "Restaurant Mar");
			share(app, menu, "LINKEDIN");
			until(app, "the sign-in dialog", () -> menu.getSupportFragmentManager().findFragmentByTag("tag") != null);
			// The WebView is read from a private field declared on LinkedinLoginDialogFragment,
			// the class the helper is given.
			WebView page = (WebView) smart.norbetia.events.EventJobsTest.field(menu.getSupportFragmentManager().findFragmentByTag("tag"), LinkedinLoginDialogFragment.class, "mWebView");
			until(app, "the sign-in page", () -> shadowOf(page).getLastLoadedUrl() != null);
			signInOnLinkedIn(page);
			until(app, "the share", () -> dialogText(menu).contains("SHARED_WALL_OK"));
			// One share is recorded after the first post. The second post must raise it to 2.
			assertEquals("{li-luis=1}", app.server.linkedIn.shares());
			tapIn(dialog(menu), "OK");
			openModule(app, menu, 6);
			waitText(app, menu, "Tennis courts");
			tap(menu, "Tennis courts");
			waitText(app, menu, "Two clay courts");
			share(app, menu, "LINKEDIN");
			until(app, "the second share", () -> dialogText(menu).contains("SHARED_WALL_OK"));
			assertEquals("{li-luis=2}", app.server.linkedIn.shares());
			// No fragment with the sign-in tag means the kept tokens were used and no sign-in page
			// was opened.
			assertNull("a sign-in page", menu.getSupportFragmentManager().findFragmentByTag("tag"));
		} finally {
			app.stop();
		}
	}

	/** The detail's e-mail row opens the mail chooser; its phone row asks first, then calls. */
	@Test
	public void emailAndCallTheVenue() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 4);
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "mar@hotel.invalid");
			while (nextStarted() != null) { }
			tap(menu, "mar@hotel.invalid");
			app.idle(300);
			Intent chooser = nextStarted();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto:mar@hotel.invalid", mail.getData().toString());
			// No telephony: the app says so and calls nobody.
			android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			shadowOf(pm).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, false);
			tap(menu, "+34000000000");
			waitDialog(app, menu);
			assertTrue(dialogText(menu), dialogText(menu).contains("NO_DEVICE_TELEPHONE"));
			tapIn(dialog(menu), option(menu, 1));
			// The dialog has to close before the check that nothing was started. Otherwise a late
			// start could be missed.
			for (int i = 0; i < 50 && dialog(menu) != null; i++) app.idle(200);
			assertNull(nextStarted());
			// With telephony it asks first; "Yes" calls the number.
			shadowOf(pm).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
			tap(menu, "+34000000000");
			waitDialog(app, menu);
			assertTrue(dialogText(menu), dialogText(menu).contains("DO_YOU_WANT_CALL +34000000000"));
			tapIn(dialog(menu), "Yes");
			app.idle(300);
			Intent call = nextStarted();
			assertNotNull("call", call);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:+34000000000", call.getData().toString());
		} finally {
			app.stop();
		}
	}

	/** Usage analytics: opening a screen sends a hit with the screen's name. */
	@Test
	public void screenLoadRecordsAnalyticsHit() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			com.google.android.gms.analytics.GoogleAnalytics ga = com.google.android.gms.analytics.GoogleAnalytics.getInstance(menu);
			// Hits build up from earlier screens, so only those after this count are new.
			int before = ga.getLocalHits().size();
			openModule(app, menu, 4);
			waitFor(app, menu, FragmentGenericDetails.class);
			// The detail sends its hit from its loading thread.
			for (int i = 0; i < 100 && ga.getLocalHits().size() == before; i++) app.idle(200);
			java.util.List<java.util.Map<String, String>> hits = ga.getLocalHits();
			assertTrue("no hit", hits.size() > before);
			// The newest hit is the detail's own: &t is the hit type, &cd the screen name and &tid
			// the property.
			java.util.Map<String, String> hit = hits.get(hits.size() - 1);
			assertEquals("screenview", hit.get("&t"));
			assertEquals("Restaurants - Restaurant Mar @ Hotel Sample", hit.get("&cd"));
			// The property id of the app's setting, with which the start began the tracker.
			assertEquals(menu.getString(smart.norbetia.R.string.analytics_property_id), hit.get("&tid"));
		} finally {
			app.stop();
		}
	}

	/** Fun pictures: with no photo taken yet, the side menu's fun pictures row (34) opens the camera screen with the frames. */
	@Test
	public void funPicturesOpensCameraWithFrames() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 34);
			assertTrue(String.valueOf(current(menu)), current(menu) instanceof FragmentFunPicturesCamera);
			android.support.v4.view.ViewPager frames = null;
			for (int i = 0; i < 100 && frames == null; i++) {
				app.idle(200);
				for (android.support.v4.view.ViewPager p : views(menu.getWindow().getDecorView(), android.support.v4.view.ViewPager.class))
					if (p.getAdapter() instanceof RecursosGraficos.FunPicturesTemplateAdapter) frames = p;
			}
			assertNotNull("frame pager", frames);
			// FUN_PICTURES_OVERLAY1 and 2 of the template: two frames to swipe through.
			assertEquals(2, frames.getAdapter().getCount());
		} finally {
			app.stop();
		}
	}

	/** The share button, then the network on the share popup. */
	private static void share(AppRun app, MenuManager menu, String network) throws Exception {
		// Waits for the popup, then taps the network and idles so the share can start.
		tap(menu, "SOCIAL_SHARE");
		waitDialog(app, menu);
		tapIn(dialog(menu), network);
		app.idle(500);
	}

	/**
	 * Takes the next recorded activity start off the list, or returns null when there is none.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
