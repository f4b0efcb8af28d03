/*
 * Every operation here addresses rows through info_id. That column is not unique, so updates and
 * deletes by id affect every row that shares it. Creation and update share one builder, so both
 * always write all three columns.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Informacion del complejo (nombre y valor) por id. */
public class InfoDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "info";
	private static final String DATABASE_TABLE = "info";

	static final String KEY_INFO_ID = "info_id";
	static final String KEY_NAME = "name";
	static final String KEY_VALUE = "value";

	private static final String WHERE_ID = KEY_INFO_ID + " = ?";

	public InfoDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_INFO_ID + " integer not null, " + KEY_NAME
				+ " text, " + KEY_VALUE + " text);");
	}

	public Cursor fetchAllInfo() {
		return fetch(null, null);
	}

	public Cursor fetchInfoById(int infoId) {
		return fetch(null, WHERE_ID, String.valueOf(infoId));
	}

	/** Solo los ids, en la columna "exc_id". */
	public Cursor fetchAllIdsServices() {
		// The alias renames info_id, so readers of this cursor must use that column name rather
		// than info_id.
		return fetch(new String[] { KEY_INFO_ID + " AS exc_id" }, null);
	}

	public long createInfo(int infoId, String name, String value) {
		return insert(values(infoId, name, value));
	}

	/**
	 * Writes info_id again with the same value, along with name and value. Returns false if no row
	 * has that id, and does not insert one.
	 */
	public boolean updateInfo(int infoId, String name, String value) {
		return update(values(infoId, name, value), WHERE_ID, String.valueOf(infoId));
	}

	/**
	 * Removes every row with that id, and returns false when none existed.
	 */
	public boolean deleteInfo(int infoId) {
		return delete(WHERE_ID, String.valueOf(infoId));
	}

	/**
	 * Returns false if the table was already empty.
	 */
	public boolean deleteAllInfo() {
		return delete(null);
	}

	private ContentValues values(int infoId, String name, String value) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_INFO_ID, infoId);
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_VALUE, value);
		return initialValues;
	}
}
