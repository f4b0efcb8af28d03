package smart.norbetia.config;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import smart.norbetia.R;
import smart.norbetia.imagescache.CacheUtils;

/**
 * Ajustes de la app.
 *
 * Las direcciones de los servidores no estan en el codigo: se leen de los recursos de texto
 * (R.string.url_smart_places, R.string.url_elastic_search, R.string.url_external) y una propiedad
 * de sistema con el mismo nombre las sustituye, para poder apuntar la app a otra maquina sin
 * tocar los recursos. Las direcciones van sin "/" final, porque los llamantes concatenan rutas
 * que empiezan por "/".
 */
public class Clase_Configuracion {

	//#############################################################################################
	// OPCIONES DE COMPILACION

	/** Trazas de depuracion (Logger) y avisos de error solo para desarrollo. */
	public static boolean Logger_Visble = false;

	/** Analytics: envio de pantallas y toast de depuracion con el nombre de la pantalla. */
	public static boolean SentAnalytics = true;
	public static boolean VisibleAnalytics = false;

	/** Precarga por stepper: el login solo baja las imagenes del stepper y no llama al servidor. */
	public static boolean Precarga_Steper = false;
	public static boolean Precarga_Steper_Capa_animation_images = false;

	/** Modulos que se pueden capar en esta compilacion. */
	public static boolean chatCongresosCapado = false;
	public static boolean POISnuevosCAPADOS = false;
	public static boolean requestsCapadas = false;
	public static boolean meetmeCapado = false;
	public static boolean PanelNotificacionesCadado = false;

	/** Beacons y chat con el personal. */
	public static boolean enable_beacons = true;
	public static boolean enable_respoke = true;

	//#############################################################################################
	// SERVIDORES

	public static final String URL_SMART_PLACES = "url_smart_places";
	public static final String URL_ELASTIC_SEARCH = "url_elastic_search";
	public static final String URL_EXTERNAL = "url_external";
	public static final String URL_LUMIPLAN = "lumiplan_url";
	public static final String URL_LINKEDIN = "linkedin_url";

	/** Tamanio de los marcadores del mapa y de la flecha de la posicion del usuario, en dp. */
	private static final int SIZE_MARKER_DP = 48;
	private static final int SIZE_ARROW_DP = 36;

	/**
	 * Static application context for the getters that take no Context. It is filled by
	 * guardaContexto or by the reflective lookup.
	 */
	private static Context contexto_app;

	/** Servidor de la API (/v1/...). */
	public static String get_URL_SMART_PLACES() {
		return leeDireccion(URL_SMART_PLACES, R.string.url_smart_places);
	}

	/** Servidor de busquedas (/stay/establishment/_search). */
	public static String get_URL_ELASTIC_SEARCH() {
		return leeDireccion(URL_ELASTIC_SEARCH, R.string.url_elastic_search);
	}

	/** Servidor externo de autenticacion y textos (/auth/..., /strings/). */
	public static String get_URL_EXTERNAL() {
		return leeDireccion(URL_EXTERNAL, R.string.url_external);
	}

	/** Paginas de las estaciones de esqui (lumiplan.MainActivityLumiplan): %1$d estacion, %2$d pagina. */
	public static String get_URL_LUMIPLAN() {
		return leeDireccion(URL_LUMIPLAN, R.string.lumiplan_url);
	}

	/** API de LinkedIn (social/LinkedInApiConfigurada, social/LinkedinConnections, ...). */
	public static String get_URL_LINKEDIN() {
		return leeDireccion(URL_LINKEDIN, R.string.linkedin_url);
	}

	private static String leeDireccion(String clave, int id_recurso) {
		// A non-empty system property wins over the resource. An empty property is ignored, so
		// setting it to "" falls back to the resource value.
		String valor = System.getProperty(clave);
		if (valor != null && valor.length() > 0) {
			return valor;
		}
		// If no application context could be obtained, this throws NullPointerException, because
		// getContextoApp then returns null.
		return getContextoApp().getString(id_recurso);
	}

	private static Context getContextoApp() {
		// The context is looked up once and cached in the static field. Later calls reuse it.
		if (contexto_app == null) {
			try {
				// Contexto de la aplicacion, para leer los recursos desde los metodos sin Context.
				contexto_app = (Context) Class.forName("android.app.ActivityThread")
						.getMethod("currentApplication").invoke(null);
			} catch (Exception e) {
				// On failure the field stays null, so the lookup runs again on the next call.
				e.printStackTrace();
			}
		}
		return contexto_app;
	}

	private static void guardaContexto(Context context) {
		// Only the first non-null context is kept, and only as its application context, so the
		// static field never holds an Activity.
		if (contexto_app == null && context != null) {
			contexto_app = context.getApplicationContext();
		}
	}

	//#############################################################################################
	// DISPOSITIVO

	/** true si el identificador del dispositivo es un UUID aleatorio y no el del hardware. */
	public static boolean isAleatorioDeviceUUidApp(Context context) {
		// Each Context-taking getter saves the context, so the URL getters can read resources
		// without one later.
		guardaContexto(context);
		return context.getResources().getBoolean(R.bool.device_uuid_aleatorio);
	}

	/** true si la app se ejecuta en horizontal (lobby). */
	public static boolean isLandscapeApp(Context context) {
		guardaContexto(context);
		return context.getResources().getBoolean(R.bool.app_landscape);
	}

	/**
	 * Actividad de inicio de la app (la del launcher). Con relativa, el nombre va sin el paquete
	 * (".inicio") para concatenarlo al paquete guardado; "" si no hay actividad de inicio.
	 */
	public static String getIniActivity(Context context, boolean relativa) {
		guardaContexto(context);
		String clase = "";
		String paquete = context.getPackageName();
		Intent lanzador = context.getPackageManager().getLaunchIntentForPackage(paquete);
		// With no launch intent, or one without a component, the result stays "".
		if (lanzador != null && lanzador.getComponent() != null) {
			clase = lanzador.getComponent().getClassName();
			// Only a class under the package is stripped. For package "a.b", class "a.b.Inicio"
			// gives ".Inicio"; a class in another package is returned whole.
			if (relativa && clase.startsWith(paquete)) {
				clase = clase.substring(paquete.length());
			}
		}
		return clase;
	}

	//#############################################################################################
	// IMAGENES

	public static int getSizeMarker(Context context) {
		guardaContexto(context);
		return dpToPx(context, SIZE_MARKER_DP);
	}

	public static int getSizeArrow(Context context) {
		guardaContexto(context);
		return dpToPx(context, SIZE_ARROW_DP);
	}

	private static int dpToPx(Context context, int dp) {
		// The result is rounded to the nearest pixel. At density 2.0, 48 dp gives 96 px; at
		// density 1.5, 36 dp gives 54 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Tamanio de imagen de la API ("ld", "sd", "hd", "fullhd") que cubre el ancho de la pantalla. */
	public static String get_type_Image(Context context) {
		guardaContexto(context);
		return tipoImagenPantalla(context);
	}

	/** Tamanio de imagen de la API para las imagenes que se pintan desde codigo. */
	public static String Get_Type_ImageCode(Context context) {
		guardaContexto(context);
		return tipoImagenPantalla(context);
	}

	/** Tamanio de imagen de la API para las imagenes del template. */
	public static String get_type_Image_Template(Context context) {
		guardaContexto(context);
		return tipoImagenPantalla(context);
	}

	private static String tipoImagenPantalla(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// El lado corto de la pantalla, para que horizontal y vertical pidan lo mismo.
		int ancho = Math.min(metrics.widthPixels, metrics.heightPixels);
		// The thresholds are exclusive, so a width equal to a threshold gets the next smaller
		// size. A 1080x1920 screen is judged by 1080.
		if (ancho > CacheUtils.IMAGEHD_WIDTH)
			return CacheUtils.IMAGEFULLHD;
		else if (ancho > CacheUtils.IMAGESD_WIDTH)
			return CacheUtils.IMAGEHD;
		else if (ancho > CacheUtils.IMAGELD_WIDTH)
			return CacheUtils.IMAGESD;
		return CacheUtils.IMAGELD;
	}
}
