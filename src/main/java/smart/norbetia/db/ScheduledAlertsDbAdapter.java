/*
 * Keeps scheduled alerts in one table, with the timestamp stored as text; create and update build
 * the whole row through values, fetch, update and delete pick rows by the server id, and
 * fetchAllAlerts passes no filter.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Alertas programadas del servidor: id, titulo, cuerpo, imagenes (array JSON) y ts_alert. */
public class ScheduledAlertsDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "scheduled_alerts";
	private static final String DATABASE_TABLE = "scheduled_alerts";

	static final String KEY_ID = "id";
	static final String KEY_TITLE = "title";
	static final String KEY_BODY = "body";
	static final String KEY_IDS_IMAGES = "ids_images";
	static final String KEY_TS_ALERT = "ts_alert";

	/**
	 * Matches on the server id, not on _id; as id has no unique constraint, update and delete act
	 * on every row that carries it.
	 */
	private static final String WHERE_ID = KEY_ID + " = ?";

	public ScheduledAlertsDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ID + " integer not null, " + KEY_TITLE
				+ " text, " + KEY_BODY + " text, " + KEY_IDS_IMAGES + " text, " + KEY_TS_ALERT + " text);");
	}

	public Cursor fetchAlertById(int id) {
		return fetch(null, WHERE_ID, String.valueOf(id));
	}

	public Cursor fetchAllAlerts() {
		return fetch(null, null);
	}

	/**
	 * The id comes third here though it is the first column; there is no existing-row check, so a
	 * repeated id adds another row.
	 */
	public long createAlert(String title, String body, int id, String idsImages, String tsAlert) {
		return insert(values(title, body, id, idsImages, tsAlert));
	}

	public boolean updateAlert(String title, String body, int id, String idsImages, String tsAlert) {
		return update(values(title, body, id, idsImages, tsAlert), WHERE_ID, String.valueOf(id));
	}

	public boolean deleteAlertById(int id) {
		return delete(WHERE_ID, String.valueOf(id));
	}

	/**
	 * Writes all five columns, so an update also replaces any field passed as null.
	 */
	private ContentValues values(String title, String body, int id, String idsImages, String tsAlert) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_BODY, body);
		initialValues.put(KEY_IDS_IMAGES, idsImages);
		initialValues.put(KEY_TS_ALERT, tsAlert);
		return initialValues;
	}
}
