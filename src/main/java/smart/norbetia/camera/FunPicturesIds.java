/*
 * Keeps an ordered list of integer image ids as a JSON array string, stored under one key in a
 * shared-preferences file of the same name. Every method reopens the preferences, parses the
 * stored text and, except for the membership check, falls back to an empty array when nothing is
 * stored or the text does not parse. Appends in thumbnailsInsertando run under the Lock monitor
 * and add to the end of the list. Removal rebuilds the whole list without the given id. The other
 * readers return the last id, the whole array, or whether an id is present.
 */
package smart.norbetia.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import smart.norbetia.communication.ImageManager;

public class FunPicturesIds {

	public static final int rango_int_fun_pictures = 1000000000;
	// funpictures guarda una lista con todas las imagenes
	static SharedPreferences shared_fun_pictures;
	static ImageManager ImManager = new ImageManager();
	public static String Lock = "dblock";// sincroniza para que solo se pueda escribir en la lista de imagenes
	// funpictures de una en una por lo tanto sincronizando al añadir una
	// imagen al array ya valdria ( no se sincroniza cada paso ).
	public static String SHARED_FUNPICTURES = "funpictures";

	/**
	 * Returns the final element of the stored list, or -1 when the list is absent, unparsable,
	 * empty, or its last element cannot be read as an int; for a stored "[5,9,12]" it returns 12.
	 */
	public static int getLastImage(Context context) {

		// MODE_MULTI_PROCESS makes the preferences reload from disk, so changes written by other
		// processes are seen.
		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String str_thumbnails = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray jsonarr_list_aux;
		try {
			jsonarr_list_aux = new JSONArray(str_thumbnails);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
		}
		Log.i("lista thumbnails comprueba", jsonarr_list_aux.toString() + " ");
		int last_id = -1;
		if (jsonarr_list_aux.length() != 0) {
			try {
				last_id = jsonarr_list_aux.getInt(jsonarr_list_aux.length() - 1);
				Log.i("lista thumbnails comprueba", "last_id" + last_id);
			} catch (JSONException e) {

			}
		}
		return last_id;
	}

	/**
	 * Each call parses a new array from the stored text, so editing the returned array does not
	 * change what is stored.
	 */
	public static JSONArray getImagesFunPictures(Context context) {

		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String str_thumbnails = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray jsonarr_list_aux;
		try {
			jsonarr_list_aux = new JSONArray(str_thumbnails);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
		}
		return jsonarr_list_aux;
	}

	/**
	 * Appends every element of jsonarr_list, in order, to the end of the stored list and keeps
	 * duplicates: stored [3,4] plus [4,7] becomes [3,4,4,7]. An empty input reads and writes
	 * nothing.
	 */
	public static void thumbnailsInsertando(Context context, JSONArray jsonarr_list) {
		// Holding Lock across the read, append and write stops two inserts in this process from
		// both reading the same old list, where the later write would drop the other's additions.
		synchronized (Lock) {
			if (jsonarr_list.length() != 0) {
				shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES,
						Context.MODE_MULTI_PROCESS);
				String str_thumbnails = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
				JSONArray jsonarr_list_aux;
				try {
					jsonarr_list_aux = new JSONArray(str_thumbnails);
				} catch (JSONException e) {
					// If the stored text does not parse, the new ids start a fresh list, and the
					// old text is overwritten on commit.
					jsonarr_list_aux = new JSONArray();
					e.printStackTrace();
				}

				for (int i = 0; i < jsonarr_list.length(); i++) {
					try {
						jsonarr_list_aux.put(jsonarr_list.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				SharedPreferences.Editor edit = shared_fun_pictures.edit();
				edit.putString(SHARED_FUNPICTURES, jsonarr_list_aux.toString());
				// commit writes to disk synchronously, so the new list is saved before the lock is
				// released.
				edit.commit();
			}
		}

	}

	/**
	 * Returns true at the first element equal to id_imagen. It returns false when the stored text
	 * is absent or unparsable, and it skips elements that cannot be read as ints.
	 */
	public static boolean compruebaImagenThumb(Context context, int id_imagen) {

		boolean res = false;

		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String str_thumbnails = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray jsonarr_list_aux;
		try {
			jsonarr_list_aux = new JSONArray(str_thumbnails);
		} catch (JSONException e) {
			e.printStackTrace();
			return res;
		}
		Log.i("lista thumbnails comprueba", jsonarr_list_aux.toString() + " ");

		if (jsonarr_list_aux.length() != 0) {
			for (int i = 0; i < jsonarr_list_aux.length(); i++) {
				try {
					if (id_imagen == jsonarr_list_aux.getInt(i)) {
						res = true;
						return res;
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
		return res;
	}

	/**
	 * Rebuilds the list from every int element not equal to id_imagen, so all copies are removed:
	 * [3,4,4,7] without 4 becomes [3,7]. Elements that are not ints are dropped too. The result is
	 * always written back, so an unparsable list is saved as an empty array.
	 */
	public static void borraImagenThumb(Context context, int id_imagen) {

		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String str_thumbnails = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray jsonarr_list_aux;
		try {
			jsonarr_list_aux = new JSONArray(str_thumbnails);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
			e.printStackTrace();
		}
		Log.i("lista thumbnails a borrar " + id_imagen, jsonarr_list_aux.toString() + " ");

		JSONArray jsonarr_nueva = new JSONArray();

		if (jsonarr_list_aux.length() != 0) {
			for (int i = 0; i < jsonarr_list_aux.length(); i++) {
				try {
					int elem = jsonarr_list_aux.getInt(i);
					if (id_imagen != elem) {
						jsonarr_nueva.put(elem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		SharedPreferences.Editor edit = shared_fun_pictures.edit();
		edit.putString(SHARED_FUNPICTURES, jsonarr_nueva.toString());
		edit.commit();
	}
}
