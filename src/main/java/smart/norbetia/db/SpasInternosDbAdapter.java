package smart.norbetia.db;

import android.content.Context;

/** Spas internos: base que solo llega precargada desde assets (copyDataBase). */
public class SpasInternosDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "spas_internos";

	public SpasInternosDbAdapter(Context ctx) {
		// A null table and a null create statement mean this adapter declares no schema.
		super(ctx, DATABASE_NAME, null, null);
	}
}
