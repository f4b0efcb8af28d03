package smart.norbetia.social;

/**
 * Constantes de las redes sociales: ids de red del servidor, nombres de las preferencias donde se
 * guarda cada red, identificadores de los avisos de sincronizacion y claves de las apps de
 * LinkedIn y Twitter.
 */
public class ConstantesSocial {

	// Ids de red social del servidor (socialNetwork)
	public static final int ID_SOCIAL_NETWORKS_FACEBOOK = 1;
	/**
	 * These must equal the server's socialNetwork values, or stored and received networks stop
	 * matching.
	 */
	public static final int ID_SOCIAL_NETWORKS_TWITTER = 2;
	public static final int ID_SOCIAL_NETWORKS_GOOGLE_PLUS = 3;
	public static final int ID_SOCIAL_NETWORKS_LINKEDIN = 4;

	// Posicion de cada red en la pantalla de redes sociales (Facebook, Twitter, LinkedIn)
	public static final int ID_ORDEN_SOCIAL_PANTALLA_FACE = 0;
	/**
	 * Contiguous indexes 0..2 into the social screen's list.
	 */
	public static final int ID_ORDEN_SOCIAL_PANTALLA_TWITTER = 1;
	public static final int ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN = 2;

	// Preferencias de cada red (status, tokens, info)
	public static final String KEY_PREF_SOCIAL_FACEBOOK = "KEY_PREF_SOCIAL_FACEBOOK";
	/**
	 * Preference names; renaming one leaves the data stored under the old name unread.
	 */
	public static final String KEY_PREF_SOCIAL_TWITTER = "KEY_PREF_SOCIAL_TWITTER";
	public static final String KEY_PREF_SOCIAL_GOOGLE_PLUS = "KEY_PREF_SOCIAL_GOOGLE_PLUS";
	public static final String KEY_PREF_SOCIAL_LINKEDIN = "KEY_PREF_SOCIAL_LINKEDIN";

	// Eventos en los que ya se vio la red (LinkedIn) o se metio el nombre de perfil
	public static final String KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED = "KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED";
	public static final String KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED = "KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED";

	// Preferencia de la foto del usuario: la suya (KEY_PREF_USER_PHOTO) o la de una red
	public static final String KEY_PREF_USER_PREFERENCIA = "KEY_PREF_USER_PREFERENCIA";
	public static final String KEY_PREF_USER_PHOTO = "KEY_PREF_USER_PHOTO";

	// Datos de acceso de LinkedIn en su preferencia
	public static final String KEY_PREF_LINKEDIN_ACCESS_TOKEN = "access_token";
	public static final String KEY_PREF_LINKEDIN_ACCESS_SECRET = "access_secret";
	// Each network's preference keeps its link state under "status" (read by getInt("status", 0)).
	public static final String KEY_PREF_LINKEDIN_ACCESS_STATUS = "status";
	public static final String KEY_PREF_LINKEDIN_ACCESS_INFO = "KEY_PREF_LINKEDIN_ACCESS_INFO";
	public static final String KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS = "KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS";

	// Identificadores de los avisos de sincronizacion (OptionTabButtonActionExtends)
	public static final String FACEBOOK_SYNC_INFO = "FACEBOOK_SYNC_INFO";
	/**
	 * Passed to OptionTabButtonActionExtends to tell which network answered; option 0 means
	 * cancelled.
	 */
	public static final String TWITTER_SYNC_INFO = "TWITTER_SYNC_INFO";
	public static final String LINKEDIN_SYNC_INFO = "LINKEDIN_SYNC_INFO";

	// Claves de las apps (se ponen las de la app al compilar, como la de Facebook en inicio)
	public static final String API_KEY_LINKEDIN = "YOUR_LINKEDIN_API_KEY";
	public static final String API_SECRET_LINKEDIN = "YOUR_LINKEDIN_API_SECRET";
	public static final String CONSUMER_KEY_TWITTER = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String SECRET_KEY_TWITTER = "YOUR_TWITTER_SECRET_KEY";
}
