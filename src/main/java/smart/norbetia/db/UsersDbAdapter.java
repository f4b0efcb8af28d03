package smart.norbetia.db;

import android.content.Context;
import android.database.Cursor;

/**
 * Usuarios logados guardados en local, con el complejo al que pertenecen. Creado con un id de
 * complejo, fetchAllUsers solo devuelve los de ese complejo.
 */
public class UsersDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "users";
	private static final String DATABASE_TABLE = "users";

	static final String KEY_ID_COMPLEX = "id_complex";

	private final Integer mIdComplex;

	public UsersDbAdapter(Context ctx) {
		// With no complex id, fetchAllUsers returns the users of every complex.
		this(ctx, null);
	}

	public UsersDbAdapter(Context ctx, int idComplex) {
		// The id is boxed so that null can mean "no complex filter".
		this(ctx, Integer.valueOf(idComplex));
	}

	private UsersDbAdapter(Context ctx, Integer idComplex) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ID_COMPLEX + " integer);");
		mIdComplex = idComplex;
	}

	public Cursor fetchAllUsers() {
		if (mIdComplex == null) {
			return fetch(null, null);
		}
		return fetch(null, KEY_ID_COMPLEX + " = ?", String.valueOf(mIdComplex));
	}

	public boolean deleteAllUsers() {
		// Every row is deleted, whatever complex this adapter was created with.
		return delete(null);
	}
}
