package es.obnotix.bonbonland;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.norbetia.fragments.MenuManager;

/**
 * The launcher (not a test; the test command leaves it out): starts the server stand-in on the
 * sample data, runs the app from inicio to the front page and prints each screen it passes.
 * Run it with: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		AppRun app = new AppRun(AppRun.sampleData());
		try {
			app.start(MenuManager.class, 180000);
			File dir = new File("target/screens");
			dir.mkdirs();
			int n = 0;
			// The app records the activities it passed in the order they started, so n numbers the
			// screens from 1 in that order and prefixes each PNG name with it.
			for (Activity activity : app.started) {
				n++;
				System.out.println("=== " + n + ". " + activity.getClass().getName());
				System.out.print(AppRun.screenText(activity));
				File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
				// savePng can return false, and then only the screen's text is printed for that
				// step.
				if (AppRun.savePng(activity, png)) {
					System.out.println("(screen saved in " + png + ")");
				}
			}
		} finally {
			app.stop();
		}
	}
}
