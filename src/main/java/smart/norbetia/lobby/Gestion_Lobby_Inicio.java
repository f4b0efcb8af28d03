package smart.norbetia.lobby;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.webservices.WebServices;

/**
 * Keeps the settings of a lobby (kiosk) installation in its own preferences file, among them the
 * code that lets staff log the kiosk out. The lobby's start asks the server for the kiosk's
 * configuration and keeps its code.
 */
public class Gestion_Lobby_Inicio implements NetworkInterface {

	private static final String PREFERENCES_LOBBY = "lobby_inicio";

	public static final String CODE_LOBBY_TOUCH = "CODE_LOBBY_TOUCH";

	private final Context context;

	private Gestion_Lobby_Inicio(Context context) {
		this.context = context;
	}

	/**
	 * The lobby's start: asks for the kiosk's configuration (op_lobbyDeviceConfig); its answer
	 * ("data": {"code"}) is kept under CODE_LOBBY_TOUCH.
	 */
	public static void Inicio(Context context) {
		new WebServices(context, new Gestion_Lobby_Inicio(context)).getLobbyDeviceConfig();
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		try {
			// Only a successful answer to the device config call is stored. Answers with any other
			// success value or whoIsCalling leave the stored code as it is.
			if (success == 0 && whoIsCalling == WebServices.LOBBY_CONFIG_DEVICE) {
				// path() does not throw on a missing node, so an answer without "data" or "code"
				// stores "" instead of failing.
				String code = new ObjectMapper().readTree(content).path("data").path("code").asText("");
				// This is the same file and mode that GetKeyPrefereLobby and SetCleanInfo use, so
				// they see this value.
				context.getSharedPreferences(PREFERENCES_LOBBY, Context.MODE_MULTI_PROCESS).edit().putString(CODE_LOBBY_TOUCH, code).commit();
			}
		} catch (Exception e) {
			// A malformed answer is only logged, and the previous code stays stored.
			e.printStackTrace();
		}
	}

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
