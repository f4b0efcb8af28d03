package smart.norbetia.db;

import android.content.Context;

/** Mensajes de chat guardados en local; al salir de la app se borran todos. */
public class ChatDbAdapter extends DbAdapter {

	private static final String DATABASE_NAME = "chat";
	private static final String DATABASE_TABLE = "chats";

	public ChatDbAdapter(Context ctx) {
		// Only the _id column exists, so rows hold nothing but their key.
		super(ctx, DATABASE_NAME, DATABASE_TABLE, "create table " + DATABASE_TABLE
				+ " (_id integer primary key autoincrement);");
	}

	public boolean deleteAllChats() {
		return delete(null);
	}
}
