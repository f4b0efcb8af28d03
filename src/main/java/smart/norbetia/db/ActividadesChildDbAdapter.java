/*
 * Child activities are kept in the "actividades_child" file, separate from the adult and teen
 * files.
 */
package smart.norbetia.db;

import android.content.Context;

/** Actividades de ninos. */
public class ActividadesChildDbAdapter extends ActividadesBaseDbAdapter {

	private static final String DATABASE_NAME = "actividades_child";

	public ActividadesChildDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME);
	}
}
