package smart.norbetia.db;

import android.content.Context;

/** Base de un parque personalizado; el nombre de la base lo da quien la crea (p.ej. "custompark1"). */
public class CustomParkDbAdapter extends DbAdapter {

	public CustomParkDbAdapter(Context ctx, String databaseName) {
		// Each name gets its own file; adapters built with the same name share one base.
		super(ctx, databaseName, null, null);
	}
}
