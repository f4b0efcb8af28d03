/*
 * Shared schema and operations for the activity tables. Each subclass passes only its own database
 * file name, so adult, child and teen activities get identically shaped "actividades" tables in
 * separate files. Rows are added one at a time with createActividad and are read or cleared as a
 * whole; there is no lookup by id.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Tabla de actividades: una fila por actividad, dia de la semana y hora. La comparten las
 * actividades de adultos, ninos y adolescentes, cada una en su base.
 */
public abstract class ActividadesBaseDbAdapter extends DbAdapter {

	static final String KEY_ACT_ID = "actId";
	static final String KEY_NOMBRE = "nombre";
	static final String KEY_WEEKDAY = "weekday";
	static final String KEY_HORA = "hora";
	static final String KEY_LATITUD = "latitud";
	static final String KEY_LONGITUD = "longitud";
	static final String KEY_DESCRIPCION = "descripcion";

	private static final String DATABASE_TABLE = "actividades";

	/**
	 * The create statement runs only when the file is new. An existing file keeps its schema,
	 * because the version stays at 1 and onUpgrade does nothing.
	 */
	protected ActividadesBaseDbAdapter(Context ctx, String databaseName) {
		super(ctx, databaseName, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ACT_ID + " integer not null, " + KEY_NOMBRE
				+ " text, " + KEY_WEEKDAY + " integer, " + KEY_HORA + " text, " + KEY_LATITUD + " real, "
				+ KEY_LONGITUD + " real, " + KEY_DESCRIPCION + " text);");
	}

	public Cursor getAllActivities() {
		return fetch(null, null);
	}

	/**
	 * Removes every row, and returns false when the table was already empty, because success means
	 * at least one row was deleted.
	 */
	public boolean deleteAllActivities() {
		return delete(null);
	}

	/**
	 * Returns the new _id, or -1 if SQLite rejects the insert. Repeated actId values are allowed,
	 * since the column has no unique constraint.
	 */
	public long createActividad(int actId, String nombre, int weekday, String hora, double latitud,
			double longitud, String descripcion) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ACT_ID, actId);
		initialValues.put(KEY_NOMBRE, nombre);
		initialValues.put(KEY_WEEKDAY, weekday);
		initialValues.put(KEY_HORA, hora);
		initialValues.put(KEY_LATITUD, latitud);
		initialValues.put(KEY_LONGITUD, longitud);
		initialValues.put(KEY_DESCRIPCION, descripcion);
		return insert(initialValues);
	}
}
