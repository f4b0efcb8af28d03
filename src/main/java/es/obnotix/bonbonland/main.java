package es.obnotix.bonbonland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belmetro.push.Gestion_Registro;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.norbetia.Download_puente_process_home_app;
import smart.norbetia.Login;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.modulos.Establishment;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.selector.Clase_Interface_Selector;
import smart.norbetia.selector.Listener_Complex_Selector;
import smart.norbetia.webservices.WebServices;

/**
 * Second step of the start: reads the launch parameters that inicio packs into the extra "bundle",
 * fetches the list of establishments that Login looks its establishment up in (after a change of
 * establishment was asked for, the guest chooses one on the selector), and hands the parameters on,
 * with the app's own settings (res/values/settings.xml, Clase_Configuracion), as the "bundle app"
 * that Login reads, through Download_puente_process_home_app.
 */
public class main extends Activity implements NetworkInterface {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the push token Login then reads (APID_PUSH) and sends with the user
		Gestion_Registro.realizar_Registro(this, getString(R.string.gcm_sender_id));
		// The answer comes back in onResponse.
		new WebServices(this, this).getComplexList();
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Without an answer Login goes on with the list stored before.
		if (success == 0 && whoIsCalling == WebServices.GETCOMPLEXLIST) {
			FuncionesNodes.saveSharedUnique(this, Login.COMPLEJOS_HOTELEROS_SHARE, content);
		}
		// A change of establishment asked for (FuncionesExitApp, or a link's Clase_Version.BorrarInfoFromQR) takes the
		// link's establishment, else shows the selector of the list.
		FuncionesNodes.getComplexListNode(this, FuncionesNodes.loadSharedUnique(this, Login.COMPLEJOS_HOTELEROS_SHARE));
		// "1" marks a pending change of establishment. elige resets it to "0", so the choice is
		// asked for only once.
		boolean cambia = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "").equals("1");
		String id_enlace = parametros().optString("ID_HOTEL");
		if (cambia && id_enlace.length() > 0) {
			elige(id_enlace);
			return;
		}
		if (cambia && Funciones_Utilidades.complex_size_mayor_1(this)) {
			JSONArray array_complejos = new JSONArray();
			for (Establishment e : Funciones_Utilidades.Obtener_Datos_Complex(this)) array_complejos.put(e);
			setContentView(Clase_Interface_Selector.LoadViewSelectorComplex(this, array_complejos, FuncionesNodes.loadLastNodeEstablishment(this), new Listener_Complex_Selector() {
				@Override
				public void onResponseComplex(int actionsMenu, Establishment dt_E) {
					// Any action other than picking an establishment ends the start here, without
					// Login.
					if (actionsMenu != ACTION_ESTABLISMENT) {
						finish();
						return;
					}
					elige(String.valueOf(dt_E.getid_Establishment()));
				}
			}));
			return;
		}
		sigue(null);
	}

	/** The change of establishment is answered: the chosen one is the last hotel, and the start goes on with it. */
	private void elige(String id) {
		getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).edit().putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0")
				.putString(Login.ULTIMO_HOTEL_SHARE, id).commit();
		sigue(id);
	}

	/** The launch parameters that inicio packs into the extra "bundle". */
	private JSONObject parametros() {
		try {
			// A missing or malformed extra gives an empty object, so every opt call below falls
			// back to its default.
			return new JSONObject(getIntent().getStringExtra("bundle"));
		} catch (Exception e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/** Hands the parameters on to Login, for the chosen establishment (null: inicio's ID_HOTEL, else the last hotel elige stored unless "0", else the app's own). */
	private void sigue(String id_elegido) {
		JSONObject params = parametros();
		String id_hotel = id_elegido != null ? id_elegido : params.optString("ID_HOTEL");
		String ultimo = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getString(Login.ULTIMO_HOTEL_SHARE, "0");
		// Order of precedence: the chosen id, then inicio's ID_HOTEL, then the stored last hotel
		// unless it is "0", then the app's own id.
		if (id_hotel.length() == 0 && !ultimo.equals("0")) id_hotel = ultimo;

		Bundle app = new Bundle();
		app.putString("AUTHENTICATION_SERVER_ADDRESS", Clase_Configuracion.get_URL_SMART_PLACES() + "/");
		app.putString("DB_PATH", getDatabasePath(getString(R.string.app_name)).getParent());
		app.putString("FILES_PATH", getFilesDir().getAbsolutePath() + "/");
		// A non-empty id must be a decimal integer, or parseInt throws NumberFormatException.
		app.putInt("ID_COMPLEX_APP", id_hotel.length() > 0 ? Integer.parseInt(id_hotel) : getResources().getInteger(R.integer.id_complex_app));
		app.putString("NAME_APP", getString(R.string.app_name));
		app.putString("TIMEZONE", getString(R.string.timezone));
		app.putInt("NOMBRE_NOTIFICATION_LOGO", params.optInt("logo_app"));
		app.putString("CLAVE_FACEBOOK", params.optString("clave_facebook"));
		app.putBoolean("viene_de_pasarela", params.optBoolean("viene_de_pasarela"));
		app.putString("APP_PACKAGE", params.optString("name_package"));
		app.putString("LINK_APP", "https://play.google.com/store/apps/details?id=" + params.optString("name_package"));
		app.putString("LAUNCH_CLASS_NAME", params.optString("class_name"));
		app.putString("authentication_check_in", params.optString("checkinautologin"));
		app.putString("authentication_check_out", params.optString("checkoutautologin"));

		Intent intent = new Intent(this, Download_puente_process_home_app.class);
		intent.putExtra("bundle app", app);
		intent.putExtra("cliente_o_no", "si");
		startActivity(intent);
		// Finished so that Back does not return to this step.
		finish();
	}
}
