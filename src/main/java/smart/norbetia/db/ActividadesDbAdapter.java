/*
 * Adult activities are kept in the "actividades" file, separate from the child and teen files.
 */
package smart.norbetia.db;

import android.content.Context;

/** Actividades de adultos. */
public class ActividadesDbAdapter extends ActividadesBaseDbAdapter {

	private static final String DATABASE_NAME = "actividades";

	public ActividadesDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME);
	}
}
