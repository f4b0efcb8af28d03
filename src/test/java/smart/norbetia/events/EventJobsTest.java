package smart.norbetia.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static smart.norbetia.newfragments.Guest.login;
import static smart.norbetia.newfragments.Guest.openModule;
import static smart.norbetia.newfragments.Guest.signInOnLinkedIn;
import static smart.norbetia.newfragments.Guest.until;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.bonbonland.AppRun;
import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentMyEvent;
import smart.norbetia.newfragments.FragmentMyEventActividad;
import smart.norbetia.newfragments.FragmentMyEventActividadesList;
import smart.norbetia.newfragments.FragmentMyEventAttendants;
import smart.norbetia.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.norbetia.newfragments.FragmentMyEventAttendantsLists;
import smart.norbetia.newfragments.FragmentMyEventInfo;
import smart.norbetia.social.LinkedinConnections;
import smart.norbetia.social.LinkedinSyncDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

	/** Entering the congress code links the event, greets the guest and opens the event's screen. */
	@Test
	public void congressCodeOpensTheEvent() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = atTheCongress(app);
			assertTrue(current(menu) instanceof FragmentMyEventInfo);
			String screen = AppRun.screenText(menu);
			assertTrue(screen, screen.contains("Tourism Congress"));
			assertTrue(screen, screen.contains("Opening talk"));
			assertTrue(screen, screen.contains("Laura Martin"));
		} finally {
			app.stop();
		}
	}

	/** A code no event has is refused and the code screen stays. */
	@Test
	public void unknownCongressCodeIsRefused() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
			login(app, menu, "101", "1234");
			sendCode(app, menu, "NOPE");
			waitDialog(app, menu, "EVENT_NOT_FOUND");
			assertTrue(current(menu) instanceof FragmentMyEvent);
		} finally {
			app.stop();
		}
	}

	/** The event's pills open its agenda and its speakers. */
	@Test
	public void eventPillsOpenAgendaAndSpeakers() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = atTheCongress(app);
			String[][] pills = {{"activities", "FragmentMyEventActividadesList", "Opening talk"},
					{"speakers", "FragmentMyEventSpeakersList", "Laura Martin"},
					{"companies", "FragmentMyEventSponsorsList", "Travel agency"},
					{"about", "FragmentMyEventInfoDetails", "Three days on the future of travel"}};
			for (String[] pill : pills) {
				tapTag(app, menu, pill[0]);
				for (int i = 0; i < 50 && !current(menu).getClass().getSimpleName().equals(pill[1]); i++) app.idle(200);
				assertEquals(pill[1], current(menu).getClass().getSimpleName());
				String screen = waitScreen(app, menu, pill[2]);
				assertTrue(screen, screen.contains(pill[2]));
				menu.onBackPressed();
				for (int i = 0; i < 50 && !(current(menu) instanceof FragmentMyEventInfo); i++) app.idle(200);
			}
		} finally {
			app.stop();
		}
	}

	/** A question to the speaker reaches the server; an empty one is not sent. */
	@Test
	public void askTheSpeaker() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = atTheCongress(app);
			activityButton(app, menu, "ASK_QUESTION");
			waitScreen(app, menu, "WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON");
			tapText(menu, "Send");
			waitDialog(app, menu, "MUST_FILL_FIELDS");
			assertEquals(0, app.server.speakerQuestions().size());
			views(current(menu).getView(), EditText.class).get(0).setText("Will the slides be shared?");
			tapText(menu, "Send");
			waitDialog(app, menu, "USER_QUESTION_SUBMITTED_SUCCESSFULLY");
			JsonNode q = app.server.speakerQuestions().get(0);
			assertEquals("Will the slides be shared?", q.path("question").asText());
			assertEquals(321, q.path("speaker").asInt());
			assertEquals(311, q.path("activity").asInt());
		} finally {
			app.stop();
		}
	}

	/**
	 * From the agenda, the guest opens "Opening talk" (no questions), swipes to the same day's
	 * "Closing panel" and asks there: the question screen of that panel opens.
	 */
	@Test
	public void askTheSpeakerOfTheSwipedToActivity() throws Exception {
		File data = AppRun.change(AppRun.sampleDataCopy(), "events.json", events -> {
			ObjectNode opening = (ObjectNode) events.get(0).get("activities").get(0);
			opening.put("userQuestionsEnabled", false);
			ObjectNode panel = opening.deepCopy();
			panel.put("id", 312).put("userQuestionsEnabled", true).remove(java.util.Arrays.asList("surveys", "pdfAttachment"));
			((ObjectNode) panel.get("name")).put("en", "Closing panel");
			((ObjectNode) panel.get("calendarItems").get(0)).put("id", 332).put("activity", 312).put("starts", "11:00:00").put("ends", "12:00:00");
			((ArrayNode) events.get(0).get("activities")).add(panel);
		});
		AppRun app = new AppRun(data);
		try {
			MenuManager menu = atTheCongress(app);
			tapTag(app, menu, "activities");
			until(app, "the agenda", () -> current(menu) instanceof FragmentMyEventActividadesList
					&& views(current(menu).getView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Closing panel")));
			tapText(menu, "Opening talk");
			until(app, "both activities' pages", () -> current(menu) instanceof FragmentMyEventActividad
					&& !views(current(menu).getView(), ViewPager.class).isEmpty()
					&& views(current(menu).getView(), ViewPager.class).get(0).getAdapter() != null
					&& views(current(menu).getView(), ViewPager.class).get(0).getAdapter().getCount() == 2);
			ViewPager pages = views(current(menu).getView(), ViewPager.class).get(0);
			pages.setCurrentItem(1 - pages.getCurrentItem());
			String ask = Funciones_Utilidades.Obtener_String_Key(menu, "ASK_QUESTION");
			waitScreen(app, menu, ask);
			tapText(menu, ask);
			waitScreen(app, menu, "WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON");
		} finally {
			app.stop();
		}
	}

	/** The activity's survey is answered and the answers reach the server, back in the event's data. */
	@Test
	public void answerTheActivitySurvey() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = atTheCongress(app);
			activityButton(app, menu, "SURVEYS");
			waitScreen(app, menu, "What did you like most?");
			views(current(menu).getView(), EditText.class).get(0).setText("The keynote");
			tapText(menu, "NEXT");
			// Sent, the survey goes back to the activity it was opened from.
			for (int i = 0; i < 100 && !(current(menu) instanceof FragmentMyEventActividad); i++) app.idle(200);
			assertTrue("on " + current(menu), current(menu) instanceof FragmentMyEventActividad);
			JsonNode survey = smart.norbetia.newfragments.Guest.userData(app, menu)
					.path("events").get(0).path("activities").get(0).path("surveys").get(0);
			assertEquals(341, survey.path("id").asInt());
			assertTrue(survey.path("myAnswers").toString(), survey.path("myAnswers").toString().contains("The keynote"));
		} finally {
			app.stop();
		}
	}

	/** The activity's file (its PDF on the server) opens in the PDF viewer (108). */
	@Test
	public void activityFileOpensInThePdfViewer() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = atTheCongress(app);
			activityButton(app, menu, "FILE");
			List<com.joanzapata.pdfview.PDFView> pdf = new ArrayList<com.joanzapata.pdfview.PDFView>();
			for (int i = 0; i < 100 && pdf.isEmpty(); i++) {
				app.idle(200);
				pdf = views(menu.getWindow().getDecorView(), com.joanzapata.pdfview.PDFView.class);
			}
			assertEquals(1, pdf.size());
			java.io.File shown = (java.io.File) field(pdf.get(0), com.joanzapata.pdfview.PDFView.class, "file");
			assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(AppRun.sampleData(), "images/5.pdf").toPath()),
					java.nio.file.Files.readAllBytes(shown.toPath()));
		} finally {
			app.stop();
		}
	}

	/**
	 * The event's LinkedIn prompt signs the guest in on LinkedIn (the stand-in's sign-in page, which the
	 * test opens as the dialog's browser would); the attendants list then opens an attendant's screen
	 * (107), whose common connections open their list (97).
	 */
	@Test
	public void linkedinConnectionsInCommonWithAnAttendant() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			MenuManager menu = atTheCongress(app);
			linkLinkedIn(app, menu);
			tapTag(app, menu, "attendants");
			until(app, "the attendants list", () -> current(menu) instanceof FragmentMyEventAttendantsLists
					&& views(current(menu).getView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Ana Lopez")));
			tapText(menu, "Ana Lopez");
			String common = "2 " + Funciones_Utilidades.Obtener_String_Key(menu, "COMMON_CONNECTIONS");
			waitScreen(app, menu, common);
			assertTrue(current(menu) instanceof FragmentMyEventAttendants);
			tapText(menu, common);
			String screen = waitScreen(app, menu, "Carla");
			assertTrue(current(menu) instanceof FragmentMyEventAttendantsCommonLinkedinLists);
			assertTrue(screen, screen.contains("Diego"));
			assertFalse(screen, screen.contains("Marta") || screen.contains("Pablo"));
		} finally {
			app.stop();
		}
	}

	/**
	 * With LinkedIn out of reach (its connection dropped unanswered), the connections of an attendant
	 * who joined later cannot be fetched when the guest opens the event again: the app goes on.
	 */
	@Test
	public void linkedinOutOfReachLeavesTheAppRunning() throws Exception {
		File data = AppRun.sampleDataCopy();
		AppRun app = new AppRun(data);
		java.net.ServerSocket linkedin = new java.net.ServerSocket(0);
		java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
		List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			MenuManager menu = atTheCongress(app);
			linkLinkedIn(app, menu);
			joins(data, 9002, "Carla", "li-carla");
			System.setProperty("linkedin_url", "http://127.0.0.1:" + linkedin.getLocalPort() + "/linkedin");
			new Thread(() -> {
				try {
					while (true) {
						linkedin.accept().close();
						asked.set(true);
					}
				} catch (java.io.IOException e) {
				}
			}).start();
			linkEvent(app, menu, "CONF25");
			until(app, "the connections asked of LinkedIn", asked::get);
			app.idle(2000);
			assertTrue(crashes.toString(), crashes.isEmpty());
			assertTrue(current(menu) instanceof FragmentMyEventInfo);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(device);
			linkedin.close();
			app.stop();
		}
	}

	/** An attendant whose LinkedIn id LinkedIn does not find leaves the connections of the others kept. */
	@Test
	public void linkedinConnectionsKeptWhenOneAttendantIsNotFound() throws Exception {
		File data = AppRun.sampleDataCopy();
		joins(data, 9003, "Sergio", "li-sergio");
		AppRun app = new AppRun(data);
		try {
			MenuManager menu = atTheCongress(app);
			linkLinkedIn(app, menu);
			assertEquals(2, LinkedinConnections.getNum_connections_common("li-ana", menu));
		} finally {
			app.stop();
		}
	}

	/** On the server, a guest with that LinkedIn id joins the event CONF25's attendants. */
	private static void joins(File data, int uid, String name, String linkedin) throws Exception {
		AppRun.change(data, "events.json", events -> ((ArrayNode) events.get(0).get("attendants")).addObject()
				.put("id", uid).put("congress", 301).put("userId", uid).put("uid", uid).put("name", name).put("lastname", "Sample")
				.putObject("socialNetworks").putObject("4").put("user", uid).put("socialNetwork", 4).put("socialId", linkedin).put("status", 1)
				.putObject("socialNetworkData").put("id", linkedin));
	}

	/** The event's LinkedIn prompt, yes, the guest signed in on LinkedIn, OK: the app has its connections. */
	private static void linkLinkedIn(AppRun app, MenuManager menu) throws Exception {
		waitDialog(app, menu, Funciones_Utilidades.Obtener_String_Key(menu, "WANT_LINK_LINKEDIN_PROFILE"));
		tapDialog(menu, Funciones_Utilidades.Obtener_String_Key(menu, "YES"));
		WebView page = null;
		for (int i = 0; i < 100 && (page == null || shadowOf(page).getLastLoadedUrl() == null); i++) {
			app.idle(200);
			Fragment sync = menu.getSupportFragmentManager().findFragmentByTag("tag");
			if (sync instanceof LinkedinSyncDialogFragment) page = (WebView) field(sync, LinkedinSyncDialogFragment.class, "mWebView");
		}
		assertNotNull(page);
		signInOnLinkedIn(page);
		waitDialog(app, menu, Funciones_Utilidades.Obtener_String_Key(menu, "SOCIAL_INTEGRATION_OK"));
		tapDialog(menu, "OK");
		// Once the app has its LinkedIn connections the attendants list shows each one's degree.
		until(app, "the connections", () -> LinkedinConnections.getDistanciaLinkedin("li-ana", menu) == 2);
	}

	/** Starts from inicio, logs room 101 in and links the congress CONF25, whose screen then shows. */
	static MenuManager atTheCongress(AppRun app) throws Exception {
		MenuManager menu = (MenuManager) app.start(MenuManager.class, 180000);
		login(app, menu, "101", "1234");
		linkEvent(app, menu, "CONF25");
		return menu;
	}

	/** Menu 12, the code typed and sent, then OK on the welcome: the event's screen. */
	private static void linkEvent(AppRun app, MenuManager menu, String code) throws Exception {
		sendCode(app, menu, code);
		waitDialog(app, menu, "WELCOME_TO_EVENT");
		tapDialog(menu, "OK");
		waitScreen(app, menu, "ATTENDANTS");
	}

	/** Menu 12: the code typed and sent, once this screen's fill has made its Enter button work. */
	private static void sendCode(AppRun app, MenuManager menu, String code) throws Exception {
		openModule(app, menu, 12);
		until(app, "the Enter button", () -> {
			TextView enter = (TextView) field(FragmentMyEvent.class, "TextView_Entrar");
			return current(menu) instanceof FragmentMyEvent && enter != null && enter.isAttachedToWindow() && enter.hasOnClickListeners();
		});
		((TextView) field(FragmentMyEvent.class, "EditTextCode")).setText(code);
		((TextView) field(FragmentMyEvent.class, "TextView_Entrar")).performClick();
	}

	/** The event's activity "Opening talk", then its button showing the text of that key. */
	static void activityButton(AppRun app, MenuManager menu, String key) throws Exception {
		tapText(menu, "Opening talk");
		String button = Funciones_Utilidades.Obtener_String_Key(menu, key);
		waitScreen(app, menu, button);
		tapText(menu, button);
	}

	/** Taps the event screen's view tagged so (its pills' "view more"), once the screen shows it. */
	static void tapTag(AppRun app, MenuManager menu, String tag) throws Exception {
		until(app, "the view tagged " + tag, () -> {
			boolean shown = false;
			if (current(menu) == null || current(menu).getView() == null) return false;
			for (TextView t : views(current(menu).getView(), TextView.class)) {
				if (tag.equals(t.getTag())) {
					t.performClick();
					shown = true;
				}
			}
			return shown;
		});
	}

	public static void waitDialog(AppRun app, MenuManager menu, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			String d = dialogText(menu);
			if (d != null && d.contains(text)) return;
			app.idle(200);
		}
		fail("no dialog " + text + ", shown: " + dialogText(menu));
	}

	public static String waitScreen(AppRun app, MenuManager menu, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			String s = AppRun.screenText(menu);
			if (s.contains(text)) return s;
			app.idle(200);
		}
		fail("no " + text + " on " + current(menu) + ":\n" + AppRun.screenText(menu));
		return null;
	}

	/** Taps the screen's view showing that text (or the layout that takes its clicks). */
	public static void tapText(MenuManager menu, String text) {
		for (TextView t : views(menu.getWindow().getDecorView(), TextView.class)) {
			if (!t.getText().toString().equals(text)) continue;
			View v = t;
			while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
			v.performClick();
			return;
		}
		fail("no " + text + " on screen");
	}

	public static Object field(Class<?> c, String name) throws Exception {
		return field(null, c, name);
	}

	/** A field the code keeps package-private (the screens hold their views in fields). */
	public static Object field(Object target, Class<?> c, String name) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	/** The texts of the app's dialogs on screen, or null when there is none. */
	public static String dialogText(MenuManager menu) {
		StringBuilder out = null;
		for (View v : dialogViews(menu)) {
			if (out == null) out = new StringBuilder();
			for (TextView t : views(v, TextView.class)) out.append(t.getText()).append('\n');
		}
		return out == null ? null : out.toString();
	}

	private static List<View> dialogViews(MenuManager menu) {
		List<View> out = new ArrayList<View>();
		for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
			if (!(f instanceof android.support.v4.app.DialogFragment) || !f.isAdded()) continue;
			android.app.Dialog d = ((android.support.v4.app.DialogFragment) f).getDialog();
			if (d != null && d.isShowing()) out.add(d.getWindow().getDecorView());
		}
		return out;
	}

	/** Taps the button with that text of the newest dialog that has one. */
	public static void tapDialog(MenuManager menu, String text) {
		List<View> dialogs = dialogViews(menu);
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			for (TextView t : views(dialogs.get(i), TextView.class)) {
				if (!t.getText().toString().equals(text)) continue;
				View v = t;
				while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
				v.performClick();
				return;
			}
		}
		fail("no button " + text + " in " + dialogText(menu));
	}

	public static Fragment current(MenuManager menu) {
		return menu.getSupportFragmentManager().findFragmentById(R.id.FragmeLayout);
	}

	public static <T extends View> List<T> views(View v, Class<T> c) {
		List<T> out = new ArrayList<T>();
		collect(v, c, out);
		return out;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> void collect(View v, Class<T> c, List<T> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (c.isInstance(v)) out.add((T) v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
	}
}
