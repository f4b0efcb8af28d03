package smart.norbetia.db;

import android.content.Context;

/** Categorias premium (el codigo solo declara campos de este tipo). */
public class PremiumCatDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "premium_cat";

	public PremiumCatDbAdapter(Context ctx) {
		// No schema is given, so opening creates an empty file.
		super(ctx, DATABASE_NAME, null, null);
	}
}
