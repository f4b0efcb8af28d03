/*
 * Holds service periods as plain rows in the "periodos" database file. Rows are only appended,
 * read all at once or wiped, with no lookup by category or service.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Periodos de servicio: categoria, servicio, inicio, fin e intervalo. */
public class PeriodosDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "periodos";
	private static final String DATABASE_TABLE = "periodos";

	static final String KEY_CATEGORY = "category";
	static final String KEY_ID_SERVICE = "id_service";
	static final String KEY_INICIO = "inicio";
	static final String KEY_FIN = "fin";
	static final String KEY_INTERVALO = "intervalo";

	/**
	 * No column is marked not null or unique, so repeated periods for the same service are kept as
	 * separate rows.
	 */
	public PeriodosDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_CATEGORY + " integer, " + KEY_ID_SERVICE
				+ " integer, " + KEY_INICIO + " text, " + KEY_FIN + " text, " + KEY_INTERVALO + " integer);");
	}

	public Cursor getAllPeriods() {
		return fetch(null, null);
	}

	/**
	 * Returns false when the table was already empty.
	 */
	public boolean deleteAllPeriods() {
		return delete(null);
	}

	/**
	 * inicio and fin are stored as the given strings without any parsing. Returns the new _id, or
	 * -1 on failure.
	 */
	public long createPeriod(int category, int idService, String inicio, String fin, int intervalo) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_CATEGORY, category);
		initialValues.put(KEY_ID_SERVICE, idService);
		initialValues.put(KEY_INICIO, inicio);
		initialValues.put(KEY_FIN, fin);
		initialValues.put(KEY_INTERVALO, intervalo);
		return insert(initialValues);
	}
}
