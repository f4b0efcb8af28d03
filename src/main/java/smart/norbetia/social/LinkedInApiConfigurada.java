package smart.norbetia.social;

import org.scribe.builder.api.LinkedInApi;
import org.scribe.model.Token;

import smart.norbetia.config.Clase_Configuracion;

/**
 * El OAuth de LinkedIn (scribe) en la direccion del ajuste linkedin_url
 * (Clase_Configuracion.get_URL_LINKEDIN), la misma que usan las llamadas a su API.
 */
public class LinkedInApiConfigurada extends LinkedInApi {

	/**
	 * Every occurrence of this prefix in an endpoint is replaced; endpoints without it are left
	 * unchanged.
	 */
	private static final String DIRECCION_LINKEDIN = "https://api.linkedin.com";

	private static String enDireccion(String url) {
		return url.replace(DIRECCION_LINKEDIN, Clase_Configuracion.get_URL_LINKEDIN());
	}

	@Override
	public String getRequestTokenEndpoint() {
		return enDireccion(super.getRequestTokenEndpoint());
	}

	@Override
	public String getAccessTokenEndpoint() {
		return enDireccion(super.getAccessTokenEndpoint());
	}

	/**
	 * The authorization page moves to the same configured address as the token endpoints.
	 */
	@Override
	public String getAuthorizationUrl(Token requestToken) {
		return enDireccion(super.getAuthorizationUrl(requestToken));
	}
}
