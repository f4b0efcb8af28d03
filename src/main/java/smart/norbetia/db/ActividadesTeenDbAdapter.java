/*
 * Teen activities are kept in the "actividades_teen" file, separate from the adult and child
 * files.
 */
package smart.norbetia.db;

import android.content.Context;

/** Actividades de adolescentes. */
public class ActividadesTeenDbAdapter extends ActividadesBaseDbAdapter {

	private static final String DATABASE_NAME = "actividades_teen";

	public ActividadesTeenDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME);
	}
}
