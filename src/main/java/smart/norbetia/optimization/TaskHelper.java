package smart.norbetia.optimization;

import android.os.AsyncTask;

/**
 * Lanza los AsyncTask en el pool de hilos, para que las cargas de las pantallas no esperen unas a
 * otras en la cola serie de AsyncTask. Una tarea que ya se lanzo (los llamantes pasan a menudo el
 * resultado de task.execute()) se deja como esta.
 */
public class TaskHelper {

	public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
		// Only a PENDING task can be started. Running or finished tasks would throw
		// IllegalStateException, so they are skipped.
		if (task.getStatus() == AsyncTask.Status.PENDING) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
	}
}
