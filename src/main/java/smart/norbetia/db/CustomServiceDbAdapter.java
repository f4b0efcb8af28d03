package smart.norbetia.db;

import android.content.Context;

/** Servicios personalizados (el codigo solo declara campos de este tipo). */
public class CustomServiceDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "customservice";

	public CustomServiceDbAdapter(Context ctx) {
		// No schema is given, so opening creates an empty file.
		super(ctx, DATABASE_NAME, null, null);
	}
}
