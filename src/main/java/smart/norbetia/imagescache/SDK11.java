package smart.norbetia.imagescache;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Runs image tasks on the shared thread pool, so several images load at the same time instead
 * of one after the other.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SDK11 {

	@SafeVarargs
	public static <P> void executeOnThreadPool(AsyncTask<P, ?, ?> task, P... params) {
		// Must be called on the main thread, and a task can be executed only once.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
