/*
 * Keeps restaurant menus in one table, with the dishes as a single text value; create and update
 * both build the full row through values, and fetch and update select rows by the server id.
 */
package smart.norbetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Menus de los restaurantes; los platos van como array JSON en "dishes". */
public class RestaurantMenusDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "restaurant_menus";
	private static final String DATABASE_TABLE = "menus";

	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	static final String KEY_ID_RESTAURANT = "id_restaurant";
	static final String KEY_DISHES = "dishes";

	private static final String WHERE_ID = KEY_ID + " = ?";

	public RestaurantMenusDbAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement, " + KEY_ID + " integer not null, " + KEY_NAME
				+ " text, " + KEY_ID_RESTAURANT + " integer, " + KEY_DISHES + " text);");
	}

	public Cursor fetchMenu(int id) {
		return fetch(null, WHERE_ID, String.valueOf(id));
	}

	/**
	 * There is no check for an existing row: since id has no unique constraint, repeating an id
	 * adds a second row.
	 */
	public long createMenu(int id, String name, int idRestaurant, String dishes) {
		return insert(values(id, name, idRestaurant, dishes));
	}

	public boolean updateMenu(int id, String name, int idRestaurant, String dishes) {
		return update(values(id, name, idRestaurant, dishes), WHERE_ID, String.valueOf(id));
	}

	/**
	 * Every column is put, so an update overwrites all four, and a null name or dishes is written
	 * as NULL.
	 */
	private ContentValues values(int id, String name, int idRestaurant, String dishes) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, id);
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_ID_RESTAURANT, idRestaurant);
		initialValues.put(KEY_DISHES, dishes);
		return initialValues;
	}
}
