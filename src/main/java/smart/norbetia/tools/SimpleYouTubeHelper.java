/*
 * Builds YouTube strings from video links: a thumbnail URL taken from the "v" query parameter, the
 * oEmbed JSON fetched over the network, and the bare video id. getTitleQuietly first reduces the
 * link to an id with aVideo, then places that id between inicio and fin to form the request.
 * Parsing and network errors are printed and turned into a null result rather than thrown.
 */
package smart.norbetia.tools;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleYouTubeHelper {

	/**
	 * The request URL is always inicio, then the id, then fin, which asks for the oEmbed response
	 * in JSON format.
	 */
	public static String inicio = "http://www.youtube.com/oembed?url=http://www.youtube.com/watch?v=";
	public static String fin = "&format=json";
	
	/**
	 * @param youtubeUrl
	 *            eg: "http://www.youtube.com/watch?v=zh0h6jowgKg"
	 * @return null if the url is null, otherwise the URL of a YouTube video
	 *         thumbnail built from the "v" query parameter
	 */
	public static String getImageUrlQuietly(String youtubeUrl) {
		
		String toret =null;
		
		// Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs;
		// that exception is caught here, so the result stays null.
		try {
			if(youtubeUrl!=null){
				Uri youtubeUri = Uri.parse(youtubeUrl);
				toret=String.format("http://img.youtube.com/vi/%s/0.jpg",youtubeUri.getQueryParameter("v"));
			}
			
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		}
		return toret;
	}

	/**
	 * @param youtubeUrl
	 *            eg: "http://www.youtube.com/watch?v=zh0h6jowgKg"
	 * @return OR null (for any reason [including if not on YouTube/malformed])
	 *         OR the oEmbed JSON of a YouTube video
	 */
	public static String getTitleQuietly(String youtubeUrl) {
		
		// The value returned is the whole oEmbed JSON text as serialised by JSONObject, not one
		// title field.
		String titulo = null;
		JSONObject jsonob;
		URL embededURL=null;
		String idvideo = null;
		
		try {
			if(youtubeUrl!=null){
				idvideo = aVideo(youtubeUrl);
				embededURL = new URL(inicio+idvideo+fin);

				// IOUtils.toString is called twice on the URL, once for this log line and once for
				// parsing, so each call makes two network requests.
				Log.i("YOUTUBE", IOUtils.toString(embededURL).toString() + " :embededURL");
				jsonob = new JSONObject(
						IOUtils.toString(embededURL));
				titulo = jsonob.toString();
				

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
			
		return titulo;
	}
	
	/**
	 * Removes the first matching prefix, checked in this order. The embed, short-link and watch?v=
	 * forms come before the bare host forms, which would otherwise also match and leave "watch?v="
	 * in the id. Input matching no prefix returns an empty string. A null argument throws
	 * NullPointerException at the first contains call.
	 */
	public static String aVideo(String video) {

		String idvideo = "";
		Log.i("videooo", video+" ");

		if (video.contains("https://www.youtube.com/embed/")) {		
			idvideo = video.replace("https://www.youtube.com/embed/", "");
			Log.i("1", "1");
		}

		else if (video.contains("http://www.youtube.com/embed/")) {
			
			idvideo = video.replace("http://www.youtube.com/embed/", "");
			Log.i("1", "2");
		}
		else if (video.contains("https://www.youtu.be/")) {
			idvideo = video.replace("https://www.youtu.be/", "");
			Log.i("1", "4");
		}
		else if (video.contains("http://www.youtu.be/")) {
			idvideo = video.replace("http://www.youtu.be/", "");
			Log.i("1", "4");
		}
		else if (video.contains("https://youtu.be/")) {
			idvideo = video.replace("https://youtu.be/", "");
			Log.i("1", "3");
		} else if (video.contains("http://youtu.be/")) {
			idvideo = video.replace("http://youtu.be/", "");
			Log.i("1", "4");
		} 
		
		
		else if (video.contains("https://www.youtube.com/watch?v=")) {
			idvideo = video.replace("https://www.youtube.com/watch?v=", "");
			Log.i("1", "5");
		}

		else if (video.contains("http://www.youtube.com/watch?v=")) {
			
			idvideo = video.replace("http://www.youtube.com/watch?v=", "");
			Log.i("1", "6");
		}else if (video.contains("https://www.youtube.com")) {
			idvideo = video.replace("https://www.youtube.com/", "");
			Log.i("1", "7");
		}

		else if (video.contains("http://www.youtube.com")) {

			idvideo = video.replace("http://www.youtube.com/", "");
			Log.i("1", "8");

		} else if (video.contains("https://youtube.com/")) {
			idvideo = video.replace("https://youtube.com/", "");
			Log.i("1", "9");

		} else if (video.contains("http://youtube.com/")) {

			idvideo = video.replace("http://youtube.com/", "");
			Log.i("1", "10");

		}

		Log.i("id_video", idvideo+"_");

		// trim strips only leading and trailing whitespace; spaces inside the id are kept.
		if (idvideo.contains(" ")) {
			Log.i("tiene espacio", "true");
			idvideo = idvideo.trim();
		} else {
			Log.i("tiene espacio", "false");
		}
		// Cuts the id at the first question mark, for example "abc?t=10" becomes "abc".
		if (idvideo.contains("?")) {
			int offset = idvideo.indexOf("?");
			Log.i("offset", offset+" ");

			idvideo = idvideo.substring(0, offset);

		}

		return idvideo;
		
	}	

	
}
