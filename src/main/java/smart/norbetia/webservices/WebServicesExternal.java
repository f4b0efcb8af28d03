/*
 * Builds query-string endpoints for login, password reset and string lookup calls, and sends each
 * as a GET through a new SocketOperator. Each send passes the shared context, the listener, an
 * operation id and the chosen socket mode. Constructors store the context and listener and, except
 * the one taking only a socket mode, load the complex id, API key and user key through Funciones.
 * Each call returns whatever sendHttpRequestRawGet returns, or null when UTF-8 encoding fails.
 */
package smart.norbetia.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import smart.norbetia.communication.SocketOperator;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;

public class WebServicesExternal {

	private Context context;
	NetworkInterface listener;
	
	String apikey="";
	String complexId="";
	String userkey="";
	
	/**
	 * Paths end in '?' so each method can append its query parameters directly.
	 */
	private static final String opAuthLogin="/auth/login?";
	private static final String opRememberMail="/auth/reset-password?";
	private static final String opStrings="/strings/?";
    
    public static final int OK_RESPONSE = 0;
	public static final int BAD_RESPONSE = 1;
	public static final int EXCEPTION = 2;
	public static final int TASK_CANCELLED = 3;

	/**
	 * Operation ids passed to sendHttpRequestRawGet together with the listener on each request.
	 */
	public static final int GETIMAGE = 12;
	public static final int GETIMAGES = 13;
	public static final int GETIMAGESUSER=32;
	public static final int AUTHLOGIN=150;
	public static final int STRINGS=151;
	public static final int REMEMBERMAIL=152;
	
	public static final String UPLOADPHOTOWEBSERVICE = "UPLOADPHOTOWEBSERVICE";
	
	SharedPreferences userData;
	
	
	public WebServicesExternal(Context cont, NetworkInterface listener_aux){
		socket_selected=SOCKET_BACKGROUND;
		this.context = cont;
		this.listener = listener_aux;
		
		initializeParams();
	}
	
	/**
	 * Unlike the other constructors, this one does not call initializeParams, so complexId, apikey
	 * and userkey stay empty strings until it is called.
	 */
	public WebServicesExternal(Context cont, NetworkInterface listener_aux, int socket_selecteda){
		socket_selected=socket_selecteda;
		this.context = cont;
		this.listener = listener_aux;
	}
	public WebServicesExternal(Context cont, NetworkInterface listener_aux, String complexIda){
		socket_selected=SOCKET_BACKGROUND;
		this.context = cont;
		this.listener = listener_aux;
		
		initializeParams(complexIda);
	}
	
	public WebServicesExternal(Context cont, NetworkInterface listener_aux, String complexIda, int socket_selecteda){
		socket_selected=socket_selecteda;
		this.context = cont;
		this.listener = listener_aux;
		
		initializeParams(complexIda);
	}
	
	public void initializeParams(){
		this.complexId = String.valueOf(Funciones.getEstablecimientoActual(this.context));
		this.apikey = Funciones.getApiKey(this.context);
		this.userkey = Funciones.getUserKey(this.context);			
	}
	
	public void initializeParams(String complexIda){
		this.complexId = complexIda;
		this.apikey = Funciones.getApiKey(this.context);
		this.userkey = Funciones.getUserKey(this.context);			
	}
	
	public String getLastUpdate(){
		return 	Funciones.getLastUpdate(this.context);
	}
	
	/**
	 * Its initializer runs before any constructor body, so the value a constructor sets is the one
	 * kept; it is passed as the mode of every request.
	 */
	public int socket_selected = 0;
	public static final int SOCKET_BACKGROUND = 0;//Por el background
	public static final int SOCKET_THREAD = 1; //plano por thread

	public String getDeviceUUIDD(){
		String uuid="";
		
		// A configuration flag from Clase_Configuracion picks which Funciones UUID getter supplies
		// the id.
		if(Clase_Configuracion.isAleatorioDeviceUUidApp(this.context))
			uuid = Funciones.getUUIDDeviceKeyAleatoria(this.context);
		else
			uuid=Funciones.getUUIDDeviceKey(this.context);
		
		return uuid;
	}
	
	public String loginAuth(String user,String passMD5)
	{		
		// resultado is null when encoding fails; otherwise it is the operator's response.
		String resultado;
		
		try{
			// Only the user is URL-encoded, so a user 'a b' becomes 'a+b'; the password hash is
			// appended as given.
			String endpoint=opAuthLogin+"user="+URLEncoder.encode(user, "UTF-8")+"&password="+passMD5+"&camelCase=true";
			// The logged text stops after the user, so the password hash is not written to the
			// log.
			Logger.debugEntire("endpoint de authlogin: "+opAuthLogin+"user="+URLEncoder.encode(user, "UTF-8"));
			SocketOperator socketOperator = new SocketOperator(endpoint);
			String data="{}";
			resultado = socketOperator.sendHttpRequestRawGet(data, context, listener, AUTHLOGIN, socket_selected);
		}catch(UnsupportedEncodingException e){ e.printStackTrace(); resultado=null;}
		
				
		return resultado;
	}
	public String resetPassword(String user)
	{		
		String resultado;
		
		try{
			// Unlike login, the full endpoint is logged, since it holds only the encoded user.
			String endpoint=opRememberMail+"user="+URLEncoder.encode(user, "UTF-8");
			Logger.debugEntire("endpoint de remember: "+endpoint);
			SocketOperator socketOperator = new SocketOperator(endpoint);
			String data="{}";
			resultado = socketOperator.sendHttpRequestRawGet(data, context, listener, REMEMBERMAIL, socket_selected);
		}catch(UnsupportedEncodingException e){ e.printStackTrace(); resultado=null;}
		
				
		return resultado;
	}
	
	public String getStrings(int idStrings,boolean foreignMode,String selectedLang){	
		String foreign="";
		if(foreignMode)foreign=selectedLang;
		// selectedLang is appended with no separator, so it must carry its own '&name=' prefix;
		// for example, id 5 with '&lang=en' gives '/strings/?establishment_id=5&lang=en'. When
		// foreignMode is false, only the id is sent.
		String endpoint=opStrings+"establishment_id="+idStrings+foreign;
		Logger.debugEntire("endpoint de strings: "+endpoint);
		SocketOperator socketOperator = new SocketOperator(endpoint);
		String data="{}";
		return socketOperator.sendHttpRequestRawGet(data, context, listener, STRINGS, socket_selected);
	}
	
}
