package smart.norbetia.db;

import android.content.Context;

/** Servicios premium (el codigo solo declara campos de este tipo). */
public class PremiumServAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "premium_serv";

	public PremiumServAdapter(Context ctx) {
		// No table name or create statement is passed, so nothing is declared here.
		super(ctx, DATABASE_NAME, null, null);
	}
}
