package smart.norbetia.onlineradio.source;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.Locale;

public abstract class RadioSource {

    private final String url;

    private String translatedUrl;

    protected RadioSource(final String url) {
        this.url = url;
    }

    /**
     * Translate source radio url to stream radio url
     *
     * @param callback callback for url translation
     */
    public void getRadioUrl(final RadioSourceCallback callback) {
        // A cached result is delivered synchronously on the caller's thread. A fresh translation
        // is delivered later, in onPostExecute.
        if (this.translatedUrl != null && this.translatedUrl.length() > 0) {
            callback.onRadioSourceUrlTranslated(this.translatedUrl);
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            private Exception ex;

            @Override
            protected Void doInBackground(final Void... params) {
                try {
                    // This runs on the background thread. The field is written here and read again
                    // in onPostExecute, which the AsyncTask orders after this step.
                    translatedUrl = translateUrl(url);
                } catch (final Exception ex) {
                    this.ex = ex;
                }

                return null;
            }

            @Override
            protected void onPostExecute(final Void aVoid) {
                if (this.ex != null) {
                    callback.onError(ex);
                } else if (translatedUrl != null && translatedUrl.length() > 0) {
                    callback.onRadioSourceUrlTranslated(translatedUrl);
                } else {
                    callback.onError(new RuntimeException("Something weird happened while translating the url"));
                }
            }
        }.execute();
    }

    /**
     * Translate source radio url to stream radio url. This may involve communicating with server and must not be run on main thread
     *
     * @param url the url to translate
     * @return the translated url
     */
    protected abstract String translateUrl(final String url) throws IOException;

    public static RadioSource generateRadioSource(final String url) {
        // The match is case-insensitive, so ".PLS" also goes through the playlist parser. Any
        // other URL is treated as a direct stream and returned unchanged.
        if (url.toLowerCase(Locale.getDefault()).endsWith(".pls")) {
            return new PlsRadioSource(url);
        } else {
            return new RadioSource(url) {
                @Override
                protected String translateUrl(final String url) throws IOException {
                    return url;
                }
            };
        }
    }

    public interface RadioSourceCallback {
        void onRadioSourceUrlTranslated(final String url);

        void onError(final Exception ex);
    }
}
