package smart.norbetia.onlineradio.source;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class PlsRadioSource extends RadioSource {

    public PlsRadioSource(final String url) {
        super(url);
    }

    /**
     * Parses the contents of the *.pls file and return a url to the online mp3 stream
     * {@inheritDoc}
     */
    @Override
    protected String translateUrl(final String url) throws IOException {
        // Rejecting empty input here keeps the failure as an IOException, so the caller gets it
        // through the same onError path as a network failure.
        if (url == null || url.length() == 0) {
            throw new IOException("parameter url in translateUrl must not be null or empty");
        }

        final URLConnection connection = new URL(url).openConnection();

        final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String parsedLine;

        // Lines are read until the first one that contains "http". The remainder of that line,
        // starting at "http", is the result, so section headers and Title lines are skipped.
        do {
            final String line = reader.readLine();
            if (line == null) {
                throw new IOException(String.format("Specified url %s does not contain any valid lines", url));
            }

            parsedLine = parseLine(line);

        } while (parsedLine == null);

        return parsedLine;
    }

    /**
     * Parse line to get url from *.pls
     *
     * @param line the line to parse
     * @return url or null if the line does not contain url text parameter
     */
    private String parseLine(final String line) {
        String url = null;

        if (line != null && line.length() != 0) {
            final String trimmed = line.trim();

            if (trimmed.contains("http")) {
                url = trimmed.substring(trimmed.indexOf("http"));
            }

        }

        return url;
    }
}
