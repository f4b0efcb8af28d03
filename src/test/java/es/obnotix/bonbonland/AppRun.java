/*
 * Runs the whole app in one JVM under Robolectric for end-to-end tests. The constructor starts a
 * ServerStandIn on the data folder with port 0 and points the app's URL system properties at the
 * port it reports. start builds inicio, and follow builds, in order, each activity the app asks to
 * start into started, whose last entry is the current activity. Tests wait with idle, edit served
 * JSON with change, drive the lifecycle with toBackground and toForeground, and read screens with
 * screenText or savePng. stop shuts the server.
 */
package es.obnotix.bonbonland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import smart.norbetia.Login;
import smart.norbetia.login.RecursosGraficosLogin;
import standin.ServerStandIn;

/**
 * Runs the app under Robolectric against the server stand-in: starts the server on a data folder,
 * points the app's server setting at it, launches inicio and follows every activity it starts.
 */
public class AppRun {

	public final ServerStandIn server;
	/**
	 * Nothing is ever removed from this list, so current() is the last activity built even after
	 * it finishes.
	 */
	public final List<Activity> started = new ArrayList<Activity>();

	public AppRun(File data) throws Exception {
		if (System.getProperty("applog") != null) {
			// -Dapplog: the app's log on the standard output.
			org.robolectric.shadows.ShadowLog.stream = System.out;
			smart.norbetia.config.Clase_Configuracion.Logger_Visble = true;
		}
		server = new ServerStandIn(data, 0);
		String url = "http://127.0.0.1:" + server.getPort();
		// These are JVM-wide properties, set before start builds any activity. Each new AppRun
		// overwrites them with its own port.
		System.setProperty("url_smart_places", url);
		System.setProperty("url_elastic_search", url);
		System.setProperty("url_external", url);
		System.setProperty("linkedin_url", url + "/linkedin");
	}

	public static File sampleData() {
		// The path is resolved against user.dir, so tests must run with the project directory as
		// working directory.
		return new File(System.getProperty("user.dir"), "stubs/server/data");
	}

	/** A copy of the sample data, for a test to change. */
	public static File sampleDataCopy() throws Exception {
		// Each call makes a new temporary directory, so changes do not touch the shared sample
		// files. It is not deleted here.
		File data = java.nio.file.Files.createTempDirectory("sample").toFile();
		org.apache.commons.io.FileUtils.copyDirectory(sampleData(), data);
		return data;
	}

	/** A change a test makes to a JSON file of the data. */
	public interface Change {
		void apply(com.fasterxml.jackson.databind.JsonNode json) throws Exception;
	}

	/** Changes the JSON file (its path under the data folder) of the data. */
	public static File change(File data, String file, Change change) throws Exception {
		com.fasterxml.jackson.databind.ObjectMapper m = new com.fasterxml.jackson.databind.ObjectMapper();
		// The whole file is read, changed in place and rewritten. The Change must alter the node
		// it is given, because only that tree is written back.
		com.fasterxml.jackson.databind.JsonNode json = m.readTree(new File(data, file));
		change.apply(json);
		m.writeValue(new File(data, file), json);
		return data;
	}

	/** Launches inicio and follows the activities it starts until one of class last is running. */
	public Activity start(Class<? extends Activity> last, long timeoutMs) throws Exception {
		return start(null, last, timeoutMs);
	}

	/** Launches inicio with intent (null: the launcher's) and follows the activities it starts until one of class last is running. */
	public Activity start(Intent intent, Class<? extends Activity> last, long timeoutMs) throws Exception {
		// setup() takes the activity through create, start and resume before follow looks for what
		// it starts.
		started.add(Robolectric.buildActivity(inicio.class, intent).setup().get());
		return follow(last, timeoutMs);
	}

	/**
	 * Lets the app run, building each activity it starts, until one of class last is running; it
	 * swipes the start slides to their last page and taps "enter" there as the guest does. The job
	 * tests give it minutes: the first start in a JVM also loads and instruments the app's and
	 * Android's classes.
	 */
	@SuppressWarnings("unchecked")
	public Activity follow(Class<? extends Activity> last, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			// Started activities are handled first, one per loop turn, so a chain of starts is all
			// built before the current activity is checked.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// getNextStartedActivity has already taken an intent without a component off the
			// queue, so it is dropped.
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				started.add(Robolectric.buildActivity(cls, next).setup().get());
				continue;
			}
			Activity current = current();
			if (current != null && last.isInstance(current)) {
				// The idle gives the activity 300 ms of app time to settle before it is returned.
				idle(300);
				return current;
			}
			// The guest swipes the start slides on to their last page and taps "enter" once it shows.
			TextView enter = RecursosGraficosLogin.TextView_Enter;
			// The root-view check makes sure the static TextView_Enter belongs to the current
			// Login window and not to an earlier one.
			if (current instanceof Login && enter != null && enter.getVisibility() == View.VISIBLE && enter.getRootView() == current.getWindow().getDecorView()) {
				enter.performClick();
			} else if (current instanceof Login) {
				ViewPager slides = slides(current.getWindow().getDecorView());
				// The pager moves one page per turn, with 100 ms of idle between, up to the last
				// page. After that, the enter branch takes over once the button shows.
				if (slides != null && slides.getCurrentItem() < slides.getAdapter().getCount() - 1) slides.setCurrentItem(slides.getCurrentItem() + 1);
			}
			idle(100);
		}
		// Not reached: what the app's threads are doing, for the failure's log.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			String trace = java.util.Arrays.toString(t.getValue());
			if (trace.contains("smart.norbetia") || trace.contains("es.obnotix")) System.out.println("start not reached, thread " + t.getKey().getName() + ": " + trace);
		}
		return current();
	}

	/** The start slides (the pager of the Login screen), or null. */
	private static ViewPager slides(View view) {
		// The search is depth-first and the first ViewPager with an adapter wins; pagers without
		// one are passed over.
		if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) return (ViewPager) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ViewPager p = slides(((ViewGroup) view).getChildAt(i));
				if (p != null) return p;
			}
		}
		return null;
	}

	public Activity current() {
		return started.isEmpty() ? null : started.get(started.size() - 1);
	}

	/** What the system does to the activity when the guest leaves the app (Home). */
	public static void toBackground(Activity activity) {
		android.app.Instrumentation system = new android.app.Instrumentation();
		// Only the lifecycle calls are made; the activity stays in started and remains current().
		system.callActivityOnPause(activity);
		system.callActivityOnStop(activity);
	}

	/** What the system does to the activity when the guest comes back to the app. */
	public static void toForeground(Activity activity) {
		android.app.Instrumentation system = new android.app.Instrumentation();
		system.callActivityOnRestart(activity);
		system.callActivityOnStart(activity);
		system.callActivityOnResume(activity);
	}

	/** Runs the main looper for the given app time, giving background threads real time too. */
	public void idle(long ms) throws InterruptedException {
		// The real 50 ms sleep lets background threads make progress. idleFor then moves the main
		// looper's clock ahead by ms and runs what is due, so idle(200) takes about 50 ms of real
		// time but 200 ms of app time.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public void stop() {
		server.stop();
	}

	/** The visible texts of a screen, one a line; buttons in brackets. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		// A view that is not VISIBLE is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				// Button extends TextView, so it is told apart inside the TextView branch. Blank
				// texts are dropped.
				out.append(view instanceof Button ? "[" + text + "]" : text.toString()).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the screen into a PNG file; false where the graphics of the host can't draw it. */
	public static boolean savePng(Activity activity, File file) {
		try {
			View root = activity.getWindow().getDecorView();
			// Math.max(1, ...) avoids a zero-size bitmap, which createBitmap rejects, for a root
			// that has not been laid out.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new android.graphics.Canvas(bitmap));
			FileOutputStream os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.close();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
