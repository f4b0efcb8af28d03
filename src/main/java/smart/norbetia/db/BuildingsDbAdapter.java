package smart.norbetia.db;

import android.content.Context;

/** Edificios: base que solo llega precargada desde assets (copyDataBase). */
public class BuildingsDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "buildings";

	public BuildingsDbAdapter(Context ctx) {
		// No table or schema is given, so the file stays empty until copyDataBase fills it.
		super(ctx, DATABASE_NAME, null, null);
	}
}
