/*
 * Downloads one server image at a path and quality chosen by the requested size, then saves the
 * bytes through ImagesOneAppDbAdapter. The database write runs under the
 * CacheUtils.Lock_images_one monitor.
 */
package smart.norbetia.communication;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import smart.norbetia.Login;
import smart.norbetia.db.ImagesOneAppDbAdapter;
import smart.norbetia.imagescache.CacheUtils;

public class ImageManagerOneApp {

	private final String PATH = "/data/data/t1pkg.org.communication.imagemanager/";

	public ImageManagerOneApp() {

	}

	/**
	 * The exact (ancho, alto) pair is matched against three Login size constants: the menu size
	 * sends only the width at quality 40, the Facebook size sends width and height at 60, and the
	 * map size at 90. Any other size adds the mode at 40, so id 7 at a non-matching 200x150 gives
	 * img/7/M:modo/W:200/H:150/Q:40. url_server_addres is concatenated directly, so it must supply
	 * any trailing slash.
	 */
	public void DownloadFromUrl(Context context, int id_image, int ancho, int alto, String modo, String url_server_addres) {
		try {

			URL url=null;

			String imageURL=null;

			// la calidad y el modo de la imagen dependen del tamaño pedido
			if(ancho==Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH&&alto==Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT)
			{
				imageURL = "img/" + String.valueOf(id_image) + "/W:" + String.valueOf(ancho) + "/Q:40";
			}
			else if(ancho==Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH&&alto==Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT)
			{
				imageURL = "img/" + String.valueOf(id_image) + "/W:" + String.valueOf(ancho) + "/H:"
						+ String.valueOf(alto) + "/Q:60";
			}
			else if(ancho==Login.IM_TIPO19_FOTO_MAPA_WIDTH&&alto==Login.IM_TIPO19_FOTO_MAPA_HEIGHT)
			{
				imageURL = "img/" + String.valueOf(id_image) + "/W:" + String.valueOf(ancho) + "/H:"
						+ String.valueOf(alto) + "/Q:90";
			}
			else
			{

			imageURL = "img/" + String.valueOf(id_image) + "/M:" + modo + "/W:" + String.valueOf(ancho) + "/H:"
					+ String.valueOf(alto) + "/Q:40";
			}

			url = new URL(url_server_addres+imageURL);

			long startTime = System.currentTimeMillis();

			URLConnection connection = url.openConnection();

			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			/* Read bytes to the Buffer until there is nothing more to read(-1). */

			ByteArrayBuffer baf = new ByteArrayBuffer(50);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			// The download finishes before the lock is taken, so network time does not hold up
			// other writers that share Lock_images_one.
			synchronized (CacheUtils.Lock_images_one) {
				 ImagesOneAppDbAdapter m_ImagesOneAppDbAdapter = null;
				 try {
					 m_ImagesOneAppDbAdapter = new ImagesOneAppDbAdapter(context);
					 m_ImagesOneAppDbAdapter.open();
					 m_ImagesOneAppDbAdapter.create_image(id_image, ancho, alto, baf.toByteArray());
					 m_ImagesOneAppDbAdapter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			baf.clear();
			bis.close();
			is.close();

		} catch (IOException e) {
			// los errores de descarga se ignoran
		}

	}

}
