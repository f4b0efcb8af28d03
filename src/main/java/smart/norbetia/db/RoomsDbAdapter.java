package smart.norbetia.db;

import android.content.Context;

/** Habitaciones: base que solo llega precargada desde assets (copyDataBase). */
public class RoomsDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "rooms";

	public RoomsDbAdapter(Context ctx) {
		// A null table and no create SQL mean no schema is declared here.
		super(ctx, DATABASE_NAME, null, null);
	}
}
