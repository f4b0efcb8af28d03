package smart.norbetia.lobby;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the settings of a lobby (kiosk) installation in its own preferences file, among them the
 * code that lets staff log the kiosk out.
 */
public class Gestion_Lobby_Inicio {

	private static final String PREFERENCES_LOBBY = "lobby_inicio";

	public static final String CODE_LOBBY_TOUCH = "CODE_LOBBY_TOUCH";

	/**
	 * Value stored under key, or "" when there is none.
	 */
	public static String GetKeyPrefereLobby(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_LOBBY, Context.MODE_MULTI_PROCESS);
		return prefs.getString(key, "");
	}

	/**
	 * Removes every lobby setting, so the next start configures the kiosk from scratch.
	 */
	public static void SetCleanInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_LOBBY, Context.MODE_MULTI_PROCESS);
		prefs.edit().clear().commit();
	}
}
