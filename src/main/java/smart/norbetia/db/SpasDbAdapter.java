package smart.norbetia.db;

import android.content.Context;

/** Spas: base que solo llega precargada desde assets (copyDataBase). */
public class SpasDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "spas";

	public SpasDbAdapter(Context ctx) {
		// No table or create SQL is given, so no schema is built here.
		super(ctx, DATABASE_NAME, null, null);
	}
}
