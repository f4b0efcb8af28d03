/*
 * Downloads the response of an HTTP POST to a local file. It sends an empty JSON object as the
 * body and copies the response stream to the given File in chunks of up to one megabyte. It
 * returns true on success and false when the URL, the connection or the file write throws.
 */
package smart.norbetia.pdf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import smart.norbetia.lib.Logger;

public class FileDownloader {
private static final int  MEGABYTE = 1048576;


public static boolean downloadFile(String fileUrl, File directory){
try {
	Logger.debugSR1_Full("PDF", "LA URL A DESCARGAR EL FICHERO ES: "+fileUrl, "");
	URL url = new URL(fileUrl);
	HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
	// Output must be enabled before getOutputStream is called, since the request body is written
	// before the response is read.
	urlConnection.setDoOutput(true);
	urlConnection.setRequestProperty("Content-Type", "application/json");
	urlConnection.setRequestMethod("POST");
	urlConnection.setConnectTimeout(10000);
     String parametros = "{}";
     PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
     out.println(parametros);
     out.close();
     InputStream inputStream = urlConnection.getInputStream();
	
     FileOutputStream fileOutputStream = new FileOutputStream(directory);
	
    // The status code is only logged; the boolean result depends solely on whether an exception is
    // thrown.
    int  statusCode = urlConnection.getResponseCode();
    Logger.debugEntire("PDF", "String.valueOf(statusCode): "+String.valueOf(statusCode), "");
    byte[] buffer = new byte[MEGABYTE];
    int bufferLength = 0;
    // read returns -1 at end of stream, which ends the loop, and each write copies only the bytes
    // actually read into the buffer.
    while((bufferLength = inputStream.read(buffer))>0 ) {
        fileOutputStream.write(buffer, 0, bufferLength);
    }
    fileOutputStream.close();

} catch (FileNotFoundException e) {
	// File could not be created
	Logger.debugSR1_Full("PDF", "FileNotFoundException: "+e.toString(), "");
	
	e.printStackTrace();
	
	return false;
} catch (MalformedURLException e) {
	// URL is invalid
	e.printStackTrace();
	Logger.debugSR1_Full("PDF", "MalformedURLException: "+e.toString(), "");
	return false;
} catch (IOException e) {
	// IO 	Error
	e.printStackTrace();
	Logger.debugSR1_Full("PDF", "IOException: "+e.toString(), "");
	return false;
}


return true;
}
}
