/*
 * Stores map images by an integer id in the "mapa_offline" database file, one insert per call.
 * Lookups and deletes match the id column, not _id.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Imagen del mapa offline, guardada por id. */
public class MapaOfflineDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "mapa_offline";
	private static final String DATABASE_TABLE = "mapas";

	static final String KEY_ID = "id";
	static final String KEY_IMAGEN_BLOB = "imagen_blob";

	private static final String WHERE_ID = KEY_ID + " = ?";

	public MapaOfflineDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ID + " integer not null, " + KEY_IMAGEN_BLOB
				+ " blob);");
	}

	/**
	 * The cursor starts on the first matching row. Several rows may share an id, because the
	 * column is not unique.
	 */
	public Cursor fetchMapLoginById(int id) {
		return fetch(null, WHERE_ID, String.valueOf(id));
	}

	public long create_image(int id, byte[] imagen) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_IMAGEN_BLOB, imagen);
		return insert(initialValues);
	}

	/**
	 * Takes the id already as a string and binds it as given, unlike the int used by create_image.
	 * Returns false when nothing was deleted.
	 */
	public boolean delete_imageById(String id) {
		return delete(WHERE_ID, id);
	}
}
