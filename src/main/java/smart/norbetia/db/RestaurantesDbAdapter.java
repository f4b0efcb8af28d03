package smart.norbetia.db;

import android.content.Context;

/** Restaurantes: base que solo llega precargada desde assets (copyDataBase). */
public class RestaurantesDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "restaurantes";

	public RestaurantesDbAdapter(Context ctx) {
		// With a null table and no create SQL, this adapter creates no schema.
		super(ctx, DATABASE_NAME, null, null);
	}
}
