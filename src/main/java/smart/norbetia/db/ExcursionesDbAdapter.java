/*
 * Reads excursion rows by excId from the "excursiones" database file. The create statement only
 * runs when no file exists yet, so a copied asset keeps its own schema.
 */
package smart.norbetia.db;

import android.content.Context;
import android.database.Cursor;

/** Excursiones y puntos de los itinerarios; llegan precargadas desde assets (copyDataBase). */
public class ExcursionesDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "excursiones";
	private static final String DATABASE_TABLE = "excursiones";

	static final String KEY_EXC_ID = "excId";
	static final String KEY_NOMBRE = "nombre";
	static final String KEY_TYPE = "type";
	static final String KEY_LATITUD = "latitud";
	static final String KEY_LONGITUD = "longitud";
	static final String KEY_IDS_IMAGES = "ids_images";

	public ExcursionesDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_EXC_ID + " integer not null, " + KEY_NOMBRE
				+ " text, " + KEY_TYPE + " text, " + KEY_LATITUD + " real, " + KEY_LONGITUD + " real, "
				+ KEY_IDS_IMAGES + " text);");
	}

	/**
	 * excId is bound as text, and the column's integer affinity lets "7" match 7. Several rows may
	 * share an excId; the cursor starts on the first.
	 */
	public Cursor fetchExcursion(int excId) {
		return fetch(null, KEY_EXC_ID + " = ?", String.valueOf(excId));
	}
}
