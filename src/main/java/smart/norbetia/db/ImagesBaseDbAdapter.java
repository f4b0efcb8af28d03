/*
 * Builds the images table for several adapters from two parameters: the SQL type of id_image and a
 * suffix of extra columns. It offers lookups, updates and deletes keyed either by id alone or by
 * id plus width and height. Subclasses convert their ids to strings before calling in.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Tabla de imagenes guardadas por id de imagen y tamano (ancho x alto), con los bytes en
 * "imagen_blob"; la comparten los adaptadores Images*DbAdapter.
 */
public abstract class ImagesBaseDbAdapter extends DbAdapter {

	static final String KEY_ID_IMAGE = "id_image";
	static final String KEY_WIDTH = "width";
	static final String KEY_HEIGHT = "height";
	static final String KEY_IMAGEN_BLOB = "imagen_blob";

	private static final String DATABASE_TABLE = "images";

	private static final String WHERE_ID = KEY_ID_IMAGE + " = ?";
	/**
	 * Rows are told apart by all three values, so one image id can hold several sizes, for example
	 * id 10 at 100x100 and at 200x200.
	 */
	private static final String WHERE_ID_WIDTH_HEIGHT = KEY_ID_IMAGE + " = ? and " + KEY_WIDTH + " = ? and "
			+ KEY_HEIGHT + " = ?";

	/** idType es el tipo SQL del id de imagen; extraColumns, las columnas propias del adaptador. */
	protected ImagesBaseDbAdapter(Context ctx, String databaseName, String idType, String extraColumns) {
		// extraColumns is appended right after "blob", so it must be empty or start with a comma,
		// as in ", name text".
		super(ctx, databaseName, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ID_IMAGE + " " + idType + " not null, "
				+ KEY_WIDTH + " integer, " + KEY_HEIGHT + " integer, " + KEY_IMAGEN_BLOB + " blob" + extraColumns + ");");
	}

	protected Cursor fetchImage(String idImage, int width, int height) {
		return fetch(null, WHERE_ID_WIDTH_HEIGHT, idImage, String.valueOf(width), String.valueOf(height));
	}

	/**
	 * Matches any size, so with several sizes stored the cursor starts on whichever row the query
	 * returns first.
	 */
	protected Cursor fetchImage(String idImage) {
		return fetch(null, WHERE_ID, idImage);
	}

	protected ContentValues imageValues(String idImage, int width, int height, byte[] imagen) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID_IMAGE, idImage);
		initialValues.put(KEY_WIDTH, width);
		initialValues.put(KEY_HEIGHT, height);
		initialValues.put(KEY_IMAGEN_BLOB, imagen);
		return initialValues;
	}

	/**
	 * The where arguments are read from the values themselves, so the row with the same id and
	 * size is overwritten in place. Returns false if no such row exists, and nothing is inserted
	 * in that case.
	 */
	protected boolean updateImage(ContentValues values) {
		return update(values, WHERE_ID_WIDTH_HEIGHT, values.getAsString(KEY_ID_IMAGE),
				values.getAsString(KEY_WIDTH), values.getAsString(KEY_HEIGHT));
	}

	/**
	 * Removes every size stored for that id.
	 */
	protected boolean deleteImage(String idImage) {
		return delete(WHERE_ID, idImage);
	}
}
