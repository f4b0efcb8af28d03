package smart.norbetia.db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base comun de los adaptadores de BBDD local: cada adaptador tiene su propio fichero de base de
 * datos (con una tabla como mucho) dentro de la ruta guardada en "db_path" de las preferencias
 * "user"; sin esa ruta se usa el directorio de bases de datos de la app.
 */
public abstract class DbAdapter {

	/**
	 * onUpgrade does nothing, so raising this version keeps the existing tables and data
	 * unchanged.
	 */
	private static final int DATABASE_VERSION = 1;

	protected final Context mCtx;
	private final String mDatabaseName;
	private final String mTable;
	private final String mCreateTable;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private final String mCreateTable;

		DatabaseHelper(Context context, String name, String createTable) {
			super(context, name, null, DATABASE_VERSION);
			mCreateTable = createTable;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Preloaded bases pass null here and get no table from onCreate.
			if (mCreateTable != null) {
				db.execSQL(mCreateTable);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/** table y createTable son null en las bases que solo llegan precargadas (copyDataBase). */
	protected DbAdapter(Context ctx, String databaseName, String table, String createTable) {
		mCtx = ctx;
		mDatabaseName = databaseName;
		mTable = table;
		mCreateTable = createTable;
	}

	public void open() {
		open(mCtx);
	}

	protected void open(Context ctx) {
		mDbHelper = new DatabaseHelper(ctx, databasePath(ctx), mCreateTable);
		// The first call creates the file and runs onCreate.
		mDb = mDbHelper.getWritableDatabase();
	}

	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	private String databasePath(Context ctx) {
		// MODE_MULTI_PROCESS rereads the preferences file, so a path written by another process is
		// seen.
		String dbPath = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("db_path", "");
		if (dbPath == null || dbPath.length() == 0) {
			// A bare name puts the file in the app's databases directory. With db_path "/x" and
			// name "images", the file is "/x/images".
			return mDatabaseName;
		}
		return new File(dbPath, mDatabaseName).getPath();
	}

	/**
	 * Sustituye el fichero de la base por el de assets con el mismo nombre y la deja abierta. Si
	 * no hay tal asset lanza FileNotFoundException sin tocar la base actual.
	 */
	public void copyDataBase(Context ctx) throws IOException {
		// The asset is opened first, so a missing asset throws before the current base is closed
		// or deleted.
		InputStream myInput = ctx.getAssets().open(mDatabaseName);
		try {
			close();
			File dbFile = ctx.getDatabasePath(databasePath(ctx));
			// deleteDatabase also removes the journal and other side files, so none of them are
			// applied to the copied file.
			SQLiteDatabase.deleteDatabase(dbFile);
			OutputStream myOutput = new FileOutputStream(dbFile);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
		// This is reached only after a full copy. An exception leaves the adapter closed.
		open(ctx);
	}

	/** Un adaptador sin abrir o ya cerrado lanza IllegalStateException, como SQLiteDatabase. */
	private SQLiteDatabase db() {
		if (mDb == null) {
			throw new IllegalStateException("database " + mDatabaseName + " not open");
		}
		return mDb;
	}

	/** Devuelve las filas de la tabla que cumplen selection, con el cursor en la primera. */
	protected Cursor fetch(String[] columns, String selection, String... selectionArgs) {
		Cursor mCursor = db().query(mTable, columns, selection, selectionArgs, null, null, null);
		if (mCursor != null) {
			// Callers read without moving the cursor. On an empty result moveToFirst returns
			// false, so check getCount() first.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	protected long insert(ContentValues values) {
		// Returns the new row id, or -1 if the insert failed.
		return db().insert(mTable, null, values);
	}

	protected boolean update(ContentValues values, String whereClause, String... whereArgs) {
		// Returns true when at least one row changed. With no matching row nothing is inserted and
		// false is returned.
		return db().update(mTable, values, whereClause, whereArgs) > 0;
	}

	protected boolean delete(String whereClause, String... whereArgs) {
		// A null where clause deletes all rows. Returns false on an already empty table.
		return db().delete(mTable, whereClause, whereArgs) > 0;
	}
}
