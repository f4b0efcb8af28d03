package smart.norbetia.tools;

import android.content.SharedPreferences;

import smart.norbetia.communication.ImageManager;

/**
 * Holds the lock string and ImageManager instance for thumbnail images handled by the
 * ImageManager.
 */
public class Funciones_imagenes_thumbnail {
	
	static SharedPreferences shared_thumbnails;
	// para el bloqueo de Images manejadas por el ImageManager
	public static String Lock = "dblock";

	static ImageManager ImManager = new  ImageManager();

}
