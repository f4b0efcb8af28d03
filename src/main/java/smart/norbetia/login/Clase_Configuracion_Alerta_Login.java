package smart.norbetia.login;

import android.content.Context;

import java.util.TreeMap;

import smart.norbetia.alertas.Clase_Configuracion_Alertas;

/**
 * Configuracion de las alertas del login externo: la misma que Clase_Configuracion_Alertas (de la
 * que toma tamanios, fuentes e imagenes), salvo la animacion, que es la que pide cada alerta.
 */
public class Clase_Configuracion_Alerta_Login extends Clase_Configuracion_Alertas {

	/**
	 * This is static, so the value from the last init applies to every login alert.
	 */
	private static int Tipo_Animacion_Login;

	/** Solo se usan los miembros estaticos; no se crean instancias. */
	private Clase_Configuracion_Alerta_Login() {
		super(0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
				0, 0, 0, null, 0, 0, 0, 0, false, false, null);
	}

	public static void init(Context context_, TreeMap<String, String> Botones_, int Tipo_Animacion_) {
		// The base configuration is loaded first, then the login animation is kept.
		init(context_, Botones_);
		Tipo_Animacion_Login = Tipo_Animacion_;
	}

	/**
	 * The context is not used. This returns the value from the last init, or 0 before any.
	 */
	public static int getTipoAnimacion(Context context_) {
		return Tipo_Animacion_Login;
	}
}
