package smart.norbetia.newfragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.onlineradio.controller.OnlineRadioFragment;
import smart.norbetia.onlineradio.service.ListenService;

/** Media: photo gallery with its full-screen swipe, online radio, a venue's video. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

	/** The gallery (19) lists the gallery's photos (not its video); a tap opens 62 at that photo. */
	@Test
	public void galleryOpensSwipeAtTappedPhoto() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 19);
			waitFor(app, menu, FragmentGallery.class);
			GridView grid = null;
			// The grid is created after the fragment is shown, so it is polled for.
			for (int i = 0; i < 100 && (grid = first(menu.getWindow().getDecorView(), GridView.class)) == null; i++) app.idle(200);
			assertNotNull("photo grid", grid);
			// Photos 2 and 3; the video (4) is not in the photo grid.
			List<String> ids = smart.norbetia.modulos.Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery();
			assertEquals("[2, 3]", ids.toString());
			assertEquals(2, grid.getAdapter().getCount());
			// Position 1 is the second photo, so the swipe screen has to open at item 1 and not at
			// the start.
			grid.performItemClick(null, 1, 1);
			waitFor(app, menu, FragmentSwipeGallery.class);
			ViewPager pager = null;
			// The pager can appear before its adapter is set. Counting pages needs both.
			for (int i = 0; i < 100 && ((pager = first(menu.getWindow().getDecorView(), ViewPager.class)) == null || pager.getAdapter() == null); i++) app.idle(200);
			assertNotNull("swipe pager", pager);
			assertEquals(2, pager.getAdapter().getCount());
			assertEquals(1, pager.getCurrentItem());
		} finally {
			app.stop();
		}
	}

	/**
	 * The radio (67) starts ListenService (Robolectric records the start; the test runs it); the play
	 * button then hands the module's stream address to the service's MediaPlayer.
	 */
	@Test
	public void onlineRadioStartsServiceAndPlaysStream() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			// The side menu's radio row starts it too: only the start the screen asks for counts.
			while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
			openModule(app, menu, 67);
			waitFor(app, menu, OnlineRadioFragment.class);
			Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertNotNull("ListenService started", start);
			assertEquals(ListenService.class.getName(), start.getComponent().getClassName());
			// Robolectric only records the service start. The test builds the service from that
			// same intent and runs its command, with flags 0 and startId 1.
			Robolectric.buildService(ListenService.class, start).create().startCommand(0, 1);
			app.idle(300);
			assertNotNull(ListenService.listenService);
			// The stand-in player knows the stream of the sample data (one second long).
			org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
					org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse("http://radio.example.invalid/live.mp3")),
					new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
			// The source is registered before this tap because play hands the stream address to
			// the player. The shadow player has to know a source before it can prepare it.
			tap((View) field(current(menu), "imageViewPlayPause"));
			for (int i = 0; i < 50 && !ListenService.playing; i++) app.idle(200);
			assertTrue("playing", ListenService.playing);
		} finally {
			app.stop();
		}
	}

	/**
	 * A venue's video: a venue without one (Restaurant Mar) shows no play button and no video
	 * option; the play button of one with a video (Thermal circuit) opens mod 98, whose player
	 * needs the YouTube app. Without it (a device here lacks it) the video's address goes to
	 * Youtube_screen, which opens the video's page; with the app installed, back on the venue, the
	 * player loads and plays it.
	 */
	@Test
	public void videoButtonPlaysYoutubeVideo() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			openModule(app, menu, 4);
			waitFor(app, menu, FragmentGenericDetails.class);
			waitText(app, menu, "Mediterranean food");
			// Restaurant Mar has no video: the play button must not be visible and no right-bar
			// option may be the YouTube one.
			assertNotEquals(View.VISIBLE, FragmentGenericDetails.ImageView_Play_Youtube.getVisibility());
			for (smart.norbetia.lib.ClassRightNavBarOptionElem o : FragmentGenericDetails.rightOptions)
				assertNotEquals(smart.norbetia.lib.UtilsRightNavBarOptions.TYPE_YOUTUBE_OPTION, o.getType());
			openModule(app, menu, 5);
			waitFor(app, menu, FragmentGeneric.class);
			// The list's row shows the name last (the view above it with the name takes no tap).
			List<android.widget.TextView> named = new java.util.ArrayList<android.widget.TextView>();
			for (android.widget.TextView t : views(menu.getWindow().getDecorView(), android.widget.TextView.class))
				if ("Thermal circuit".equals(t.getText().toString())) named.add(t);
			// Only the last matching TextView is tapped, because the earlier ones with the same
			// name do not respond.
			tap(named.get(named.size() - 1));
			waitText(app, menu, "Pools and steam rooms");
			assertEquals(View.VISIBLE, FragmentGenericDetails.ImageView_Play_Youtube.getVisibility());
			// Earlier starts are drained, so the next recorded start is the one the play button
			// causes.
			while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
			FragmentGenericDetails.ImageView_Play_Youtube.performClick();
			waitFor(app, menu, FragmentYoutube.class);
			Intent screen = null;
			for (int i = 0; i < 50 && (screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) app.idle(200);
			assertNotNull("Youtube_screen started", screen);
			assertEquals(smart.norbetia.Youtube_screen.class.getName(), screen.getComponent().getClassName());
			assertEquals("https://www.youtube.com/watch?v=sample0001", screen.getStringExtra("video"));
			// Running Youtube_screen with the recorded intent makes it start the video page, which
			// is checked next.
			Robolectric.buildActivity(smart.norbetia.Youtube_screen.class, screen).setup();
			Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertNotNull("video page", page);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertTrue(page.getDataString(), page.getDataString().startsWith("http://www.youtube.com/embed/sample0001?"));

			android.content.pm.PackageInfo youtube = new android.content.pm.PackageInfo();
			youtube.packageName = "com.google.android.youtube";
			// With the YouTube package installed, the next play takes the in-app player path
			// instead of Youtube_screen.
			shadowOf(menu.getPackageManager()).installPackage(youtube);
			menu.onBackPressed();
			waitText(app, menu, "Pools and steam rooms");
			FragmentGenericDetails.ImageView_Play_Youtube.performClick();
			waitFor(app, menu, FragmentYoutube.class);
			for (int i = 0; i < 50 && !(FragmentYoutube.player_static != null && Boolean.TRUE.equals(field(FragmentYoutube.player_static, "playing"))); i++) app.idle(200);
			assertNotNull("player", FragmentYoutube.player_static);
			assertEquals("sample0001", field(FragmentYoutube.player_static, "videoId"));
			assertEquals(Boolean.TRUE, field(FragmentYoutube.player_static, "playing"));
		} finally {
			app.stop();
		}
	}

	/**
	 * Reads only fields declared on the object's own class. A field of a superclass throws
	 * NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T first(View v, Class<T> c) {
		if (c.isInstance(v)) return (T) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			T t = first(((ViewGroup) v).getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}
}
