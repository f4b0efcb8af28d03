/*
 * Downloads image bytes over a URLConnection and saves them through ImagesFacebookDbAdapter,
 * replacing any row found for the same id and size. The first method takes a full URL and stores
 * the bytes under the image id with both trailing arguments 0. The second builds a relative image
 * path, prefixes it with the server address saved in the "user" preferences, and stores the bytes
 * under the user id with 1 and the server image id. An IOException is logged and nothing is
 * stored.
 */
package smart.norbetia.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import smart.norbetia.db.ImagesFacebookDbAdapter;

public class ImageFacebookManager {

	/**
	 * The response is read one byte at a time into an in-memory buffer that starts at 50 bytes and
	 * grows as needed. ancho and alto are used only to key the stored row; they play no part in
	 * the request.
	 */
	public void DownloadFromUrl(Context context, String id_imagen, String url_foto, int ancho, int alto) {
		try {

			URL url = new URL(url_foto);

			long startTime = System.currentTimeMillis();

			URLConnection connection = url.openConnection();
			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			// se guarda la imagen descargada, sustituyendo la existente con el mismo tamaño
			ImagesFacebookDbAdapter m_ImagesFacebookDbAdapter = new ImagesFacebookDbAdapter(context);
			m_ImagesFacebookDbAdapter.open();
			Cursor filasImagen = null;
			filasImagen = m_ImagesFacebookDbAdapter.fetchImageByIdWidthHeight(id_imagen, ancho, alto);
			// The lookup matches id and size, but the delete that follows before re-inserting is
			// keyed by id alone.
			if (filasImagen.getCount() == 0) {
				m_ImagesFacebookDbAdapter.create_image(id_imagen, ancho, alto, baf.toByteArray(), 0, 0);

			} else {
				m_ImagesFacebookDbAdapter.delete_imageByIdImage(id_imagen);
				m_ImagesFacebookDbAdapter.create_image(id_imagen, ancho, alto, baf.toByteArray(), 0, 0);

			}
			filasImagen.close();
			m_ImagesFacebookDbAdapter.close();
			System.gc();

			// Elapsed time is divided by 1000 in integer arithmetic, so 1500 ms logs as 1 sec and
			// anything under a second logs as 0.
			Log.i("ImageManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");

		} catch (IOException e) {
			Log.d("ImageManager", "Error: " + e);
		}

	}

	/**
	 * For id 42, mode "x" and size 100x80, the path is img/42/M:x/W:100/H:80/Q:100, appended
	 * directly to the stored server address.
	 */
	public void DownloadPhotoUserFromUrl(Context context, int id_image, int ancho, int alto, String modo,
			String id_user) {
		try {
			String imageURL = "img/" + String.valueOf(id_image) + "/M:" + modo + "/W:" + String.valueOf(ancho) + "/H:"
					+ String.valueOf(alto) + "/Q:100";
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			// If no address is stored, the URL is just the relative path, and new URL throws
			// MalformedURLException, an IOException that the catch below logs.
			String ServerAdressApp = userData.getString("authentication_server_address", "");
			URL url = new URL(ServerAdressApp+imageURL);

			long startTime = System.currentTimeMillis();

			URLConnection connection = url.openConnection();
			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			// la foto del usuario se guarda con su id de usuario
			ImagesFacebookDbAdapter m_ImagesFacebookDbAdapter = new ImagesFacebookDbAdapter(context);
			m_ImagesFacebookDbAdapter.open();
			Cursor filasImagen = null;
			filasImagen = m_ImagesFacebookDbAdapter.fetchImageByIdWidthHeight(id_user, ancho, alto);
			if (filasImagen.getCount() == 0) {
				m_ImagesFacebookDbAdapter.create_image(id_user, ancho, alto, baf.toByteArray(), 1, id_image);
			} else {
				m_ImagesFacebookDbAdapter.delete_imageByIdImage(id_user);
				m_ImagesFacebookDbAdapter.create_image(id_user, ancho, alto, baf.toByteArray(), 1, id_image);
			}
			filasImagen.close();
			m_ImagesFacebookDbAdapter.close();
			System.gc();

			Log.d("ImageManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");

		} catch (IOException e) {
			Log.d("ImageManager", "Error: " + e);
		}

	}

}
