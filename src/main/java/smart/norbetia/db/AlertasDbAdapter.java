/*
 * Stores received alerts in the "alertas" database file and looks them up by the id column, not by
 * the autoincrement _id. New alerts start with the flag at 0, and the only update here sets it
 * back to 0.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Bandeja de alertas recibidas; "leido" es 0 mientras la alerta no se ha leido. */
public class AlertasDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "alertas";
	private static final String DATABASE_TABLE = "alertas";

	static final String KEY_ID = "id";
	static final String KEY_TITLE = "title";
	static final String KEY_BODY = "body";
	static final String KEY_LOGO = "logo";
	static final String KEY_IDS_IMAGES = "ids_images";
	static final String KEY_LAT = "lat";
	static final String KEY_LON = "lon";
	static final String KEY_HORA = "hora";
	static final String KEY_TS = "ts";
	static final String KEY_LEIDO = "leido";

	/**
	 * Fetch and update both select rows through this one placeholder. The int id is passed as its
	 * decimal string, for example 42 becomes "42".
	 */
	private static final String WHERE_ID = KEY_ID + " = ?";

	public AlertasDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ID + " integer not null, " + KEY_TITLE
				+ " text, " + KEY_BODY + " text, " + KEY_LOGO + " integer, " + KEY_IDS_IMAGES + " text, " + KEY_LAT
				+ " real, " + KEY_LON + " real, " + KEY_HORA + " text, " + KEY_TS + " text, " + KEY_LEIDO
				+ " integer);");
	}

	/**
	 * The id column is not unique, so several alerts can match. The cursor starts on the first
	 * match and is empty (getCount 0) when nothing matches.
	 */
	public Cursor fetchAlertById(int id) {
		return fetch(null, WHERE_ID, String.valueOf(id));
	}

	/** La alerta se crea sin leer. */
	public long createAlert(String title, String body, int id, int logo, String idsImages, double lat, double lon,
			String hora, String ts) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_BODY, body);
		initialValues.put(KEY_LOGO, logo);
		initialValues.put(KEY_IDS_IMAGES, idsImages);
		initialValues.put(KEY_LAT, lat);
		initialValues.put(KEY_LON, lon);
		initialValues.put(KEY_HORA, hora);
		initialValues.put(KEY_TS, ts);
		initialValues.put(KEY_LEIDO, 0);
		return insert(initialValues);
	}

	/**
	 * Returns false when no row has that id. When several rows share the id, all of them are set
	 * back to 0.
	 */
	public boolean updateAlertToUnReadById(int id) {
		ContentValues args = new ContentValues();
		args.put(KEY_LEIDO, 0);
		return update(args, WHERE_ID, String.valueOf(id));
	}

	/**
	 * Empties the table, and returns false if it was already empty.
	 */
	public boolean deleteAllAlerts() {
		return delete(null);
	}
}
