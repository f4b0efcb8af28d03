package smart.norbetia.test;

/**
 * The package's own AsyncTask. It runs exactly as the platform one (execute, executeOnExecutor,
 * doInBackground, onPostExecute, cancel); code in this package and the screens that import it
 * name this class, so their tasks can be told apart from the platform ones.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> 
{
}
