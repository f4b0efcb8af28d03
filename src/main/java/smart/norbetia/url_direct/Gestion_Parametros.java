/*
 * Turns the parameters of an incoming link into stored preferences, taking them from a JSON object
 * or from the query part of a Uri. The "action" value picks what is saved. The Uri overload of
 * SaveInfoParam falls back to parseaUri when the JSON is empty, saves through Funciones_aux or
 * FuncionesNodes, and returns a key for the caller: the establishment id or an email.
 * GetInfoParamTickets later reads the ticket values back as one JSON object, gated by an update
 * flag. checkEstablishmentTicket compares an establishment id with id_complex_app from the "user"
 * preferences, and the static hace_login flag is shared by both SaveInfoParam overloads.
 */
package smart.norbetia.url_direct;

import android.content.Context;
import android.net.Uri;

import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.update.Clase_Version;

public class Gestion_Parametros {

	/**
	 * Preference key under which FuncionesNodes.saveSharedUnique keeps the email from a
	 * changePassword action.
	 */
	public static final String PARAMS_CHANGE_PASSWORD = "PARAMS_CHANGE_PASSWORD";

	/**
	 * Preference file name and keys for the deep-link values, each stored with the establishment
	 * id as the last argument.
	 */
	public static final String PARAMS_DEEPLINKING = "PARAMS_DEEPLINKING";
	public static final String PARAMS_DEEPLINKING_ID = "PARAMS_DEEPLINKING_ID";
	public static final String PARAMS_DEEPLINKING_ESTABLISHMENT = "PARAMS_DEEPLINKING_ESTABLISHMENT";
	
	/**
	 * Value of the "action" parameter that selects the ticket branch, whose values go under
	 * PARAMS_TICKETS_BRANCH.
	 */
	public static final String TICKET_PARQUES="readticket";

	/**
	 * Preference file and keys for ticket values. UPDATE holds "1" once a full set is saved, and
	 * GetInfoParamTickets reads it with default "0".
	 */
	public static final String PARAMS_TICKETS_BRANCH = "PARAMS_TICKETS_BRANCH";
	public static final String PARAMS_TICKETS_BRANCH_LOCATOR = "PARAMS_TICKETS_BRANCH_LOCATOR";
	public static final String PARAMS_TICKETS_BRANCH_EMAIL= "PARAMS_TICKETS_BRANCH_EMAIL";
	public static final String PARAMS_TICKETS_BRANCH_ESTABLISHMENT = "PARAMS_TICKETS_BRANCH_ESTABLISHMENT";
	public static final String PARAMS_TICKETS_BRANCH_UPDATE = "PARAMS_TICKETS_BRANCH_UPDATE";

	/**
	 * Values of the "action" parameter, each selecting one branch of SaveInfoParam.
	 */
	public static final String TIPO_USER = "loginuser";

	public static final String TIPO_DEEPLINKINGLOGIN = "deeplinkinglogin";

	public static final String TIPO_CHANGEPASSWORD = "changePassword";
	public static final String TICKET_SYNCESTABLISHMENT = "syncestablishment";

	// Texto del json para el log, sin el password en claro
	private static String ocultaPassword(JSONObject json) {
		// Masks a copy so the caller's object keeps the real password. Returns "" if the copy
		// cannot be parsed.
		if (!json.has("pass"))
			return json.toString();
		try {
			JSONObject copia = new JSONObject(json.toString());
			copia.put("pass", "***");
			return copia.toString();
		} catch (JSONException e) {
			return "";
		}
	}

	/**
	 * Uses json_info when it has entries, otherwise the parsed uridata. Returns the establishment
	 * id for syncestablishment, loginuser and deeplinkinglogin, the email for changePassword, and
	 * null for readticket, an unknown action or any exception. For example,
	 * "?action=loginuser&user=u1&pass=p1&establishment=7" stores three login values and returns
	 * "7".
	 */
	public static String SaveInfoParam(JSONObject json_info,Context context,Uri uridata) {
		String establishment=null;
		
		if (json_info!=null && json_info.length()>0){
			Logger.debugSR1_Full("BRANCH_TEST","coge json");
		}
		else if (uridata!=null){
			Logger.debugSR1_Full("BRANCH_TEST","coge uri");
			json_info=parseaUri(uridata);
		}
		else{
			// json_info stays null or empty, so the first read inside the try throws and the
			// method returns null.
			Logger.debugSR1_Full("BRANCH_TEST","jsoninfo y uridata estan vacios");
		}
		
		
		try {
			Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------El contenido del json es: " + ocultaPassword(json_info),"");
			
			// Proceso en funcion del tipo de peticion
			String tipo;
			
				// A missing "action" throws JSONException, which the catch below absorbs, so
				// nothing is stored.
				tipo = json_info.getString("action");
			Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------action tipo: " + tipo);
				 
			
			if (tipo.equals(TICKET_SYNCESTABLISHMENT)) {
				
			
				// getInt accepts a number or a numeric string. A non-numeric value throws before
				// BorrarInfoFromQR runs.
				String establishmentState = String.valueOf(json_info.getInt("establishment"));
				
				if (Utils.checkStr(establishmentState)) {
					
					Logger.debugSR1_Basic("testin app2", "BorrarInfoFromQR");
					
					Clase_Version.BorrarInfoFromQR(context);		
					establishment=establishmentState;
				}
				
			}
			
			else if (tipo.equals(TIPO_USER)) {

				if (Utils.checkStr(json_info.getString("user")) && Utils.checkStr(json_info.getString("pass"))) {
					
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------GUARDANDO PARAMETROS", "");
					
					hace_login = true;
					
							// parseInt runs before any write, so a non-numeric establishment saves
							// no login value, even though hace_login is already true.
							int id_establishment =Integer.parseInt(json_info.getString("establishment"));
							
							
							// Guardo el tipo de proceso de login
							Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", "1",0,id_establishment);
							
							// Guardo el nombre
							Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_name", json_info.getString("user"),0,id_establishment);
							
							// Guardo el password
							Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", json_info.getString("pass"),0, id_establishment);
							
							establishment=String.valueOf(id_establishment);
							
				}

			}
		
			
			else if (tipo.equals(TICKET_PARQUES)) {

				// This branch never assigns establishment, so a ticket link returns null.
				if (Utils.checkStr(json_info.getString("locator")) && Utils.checkStr(json_info.getString("email"))) {
					
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------guardando parametros tickets");
								
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_LOCATOR, json_info.getString("locator"),0,0);
							
							
							// Guardo el email
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_EMAIL, json_info.getString("email"),0,0);
							
							
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_ESTABLISHMENT, json_info.getString("establishment"),0, 0);
							
							// The flag is written last. If the establishment key is missing, the
							// read above throws after locator and email are stored but before the
							// flag, so GetInfoParamTickets still returns null.
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_UPDATE,"1",0,0);
							
							
							Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------guardados parametros tickets");

				}

			}

			
			else if (tipo.equals(TIPO_DEEPLINKINGLOGIN)) {

				if (Utils.checkStr(json_info.getString("establishmentId")) && Utils.checkStr(json_info.getString("link"))) {
					
					String establishmentState = json_info.getString("establishmentId");
					
					if (Utils.checkStr(establishmentState)) {
						
						Logger.debugSR1_Basic("testin app2", "BorrarInfoFromQR");
						
						// Runs before the parseInt calls below. A non-numeric establishmentId
						// clears the QR info, then throws without storing the link, and the method
						// returns null.
						Clase_Version.BorrarInfoFromQR(context);	
						
						// Guardo el id
						Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ID,json_info.getString("link"),0,Integer.parseInt(establishmentState));
						// Link and establishment id are stored under the same establishment index.
						Funciones_aux.insertaVariosElementosShared(context, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ESTABLISHMENT, json_info.getString("establishmentId"),0,Integer.parseInt(establishmentState));
						
						establishment=establishmentState;
					}
					
					

				}

			}
			
			
			else if (tipo.equals(TIPO_CHANGEPASSWORD)) {
				
				//compruebo el email
				String email = json_info.getString("email");

				if (Utils.checkStr(email)) {
					
					
					
					if (Utils.checkStr(email)) {
						
						
						Logger.debugSR1_Basic("testin app2", "TIPO_CHANGEPASSWORD");
						
						Logger.debugSR1_Basic("PARQUESPARK", "BRANCH TIPO_CHANGEPASSWORD " + email);
						// The email is stored alone and returned in place of an establishment id.
						FuncionesNodes.saveSharedUnique(context, PARAMS_CHANGE_PASSWORD, email);
						establishment=email;
					}
					
					

				}

			}
			
			
			
			
		}

		catch (Exception e) {
			// Every exception ends here, including a missing key, a bad number or a null
			// json_info. establishment stays null because each branch assigns it as its last step.
			Logger.debugSR1_Full("BRANCH_TEST","no tiene action");
		}
		
		
		return establishment;

	}
	
	
	/**
	 * Builds the JSON only while the update flag is "1" and returns null otherwise. Missing
	 * entries come back as "".
	 */
	public static JSONObject GetInfoParamTickets(Context context) {
		
		
		JSONObject jsonob  = null;
		
		String upda = Funciones_aux.getVariosElementosShared(context,PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_UPDATE, "0",0);
		Logger.debugSR1_Full("BRANCH_TEST","GetInfoParamTickets update " + upda);
		if (upda.equals("1")){
			jsonob = new JSONObject();
			try {
				jsonob.put("locator", Funciones_aux.getVariosElementosShared(context,PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_LOCATOR, "",0));
				jsonob.put("email", Funciones_aux.getVariosElementosShared(context,PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_EMAIL, "",0));
				jsonob.put("establishment", Funciones_aux.getVariosElementosShared(context,PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_ESTABLISHMENT, "",0));
				
			} catch (Exception e) {
				jsonob = null;
				e.printStackTrace();
			}
			
		}
		return jsonob;
	}
	
	
	/**
	 * Set true by both SaveInfoParam overloads when a loginuser action carries user and pass. It
	 * is static, so the value persists across calls.
	 */
	static boolean hace_login = false;
	/**
	 * True only when a non-empty id equals id_complex_app. For example, "12" against a stored 12
	 * gives true. With nothing stored the default 0 makes "0" match, and any exception gives
	 * false.
	 */
	public static boolean checkEstablishmentTicket(String establishmentTicket,Context context){
		
		boolean coincids = false;
		try{
			
			Logger.debugSR1_Full("BRANCH_TEST","checkEstablishmentTicket1 " + establishmentTicket+"_");
			if (establishmentTicket!=null && establishmentTicket.length()>0){
				// Read in MODE_MULTI_PROCESS so values written by another process are seen.
				int complexidapp=context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
				
				Logger.debugSR1_Full("BRANCH_TEST","checkEstablishmentTicket3 " + establishmentTicket +"_"+complexidapp);
				if (establishmentTicket.equals(String.valueOf(complexidapp))){
					
					coincids = true;
				}
			}
			
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return coincids;
	}
	public static JSONObject parseaUri(Uri uridata){
		
		JSONObject jsonob = new JSONObject();
		
		String str=uridata.toString();
		int iniindex=str.indexOf("?");
		// With no '?', indexOf gives -1, so the whole string is tokenized.
		String subsequence = str.substring(iniindex + 1, str.length());
		StringTokenizer st2 = new StringTokenizer(subsequence, "&");
		JSONArray jsonarr = new JSONArray();
		while (st2.hasMoreElements()) {
			jsonarr.put(st2.nextElement());

		}
		
		String str_aux2="";
		int init_integer=0;
		String primero="";
		String segundo="";
		
		for (int i = 0; i < jsonarr.length(); i++) {
			
			
			
			try {
				 str_aux2 = (String) jsonarr.get(i);
				
				int iterador = 0;
				StringTokenizer st3 = new StringTokenizer(str_aux2,
						"=");
				
				
				// The first token is the key and each later token overwrites segundo after
				// Uri.decode, so "a=b=c" stores a:"c". A pair without '=' keeps segundo from the
				// previous pair, since both variables live outside the loop.
				while (st3.hasMoreElements()) {
					if (iterador == 0) {

						primero = (String) st3.nextElement();
					} else {

						segundo = Uri.decode((String) st3.nextElement());
					}

					iterador++;

				}
				
				// A pass value is masked in both log lines but stored unmasked in the JSON.
				boolean esPassword = primero.equals("pass");
				
				Logger.debugSR1_Full("BRANCH_TEST","despiece str " + (esPassword ? primero + "=***" : str_aux2)+"");
				
				Logger.debugSR1_Full("BRANCH_TEST","despiece " + primero + ":"+ (esPassword ? "***" : segundo) + ":"+ init_integer+"");
				
				//insertar en el json
				jsonob.put(primero, segundo);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		
		return jsonob;
	}

	/**
	 * Handles only loginuser and readticket, with no Uri fallback and no return value. Exceptions
	 * are swallowed without logging. Here the readticket checks are part of the else-if, so an
	 * empty locator or email stores nothing.
	 */
	public static void SaveInfoParam(JSONObject json_info,Context context) {
		Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------El contenido del json es: " + ocultaPassword(json_info),"");
		try {

			// Proceso en funcion del tipo de peticion
			String tipo;
			tipo = json_info.getString("action");

			 if (tipo.equals(TIPO_USER)) {

				if (Utils.checkStr(json_info.getString("user")) && Utils.checkStr(json_info.getString("pass"))) {
					
					
					Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------GUARDANDO PARAMETROS", "");
					
					hace_login = true;
					
							// As in the Uri overload, a non-numeric establishment throws before
							// any login value is written.
							int id_establishment =Integer.parseInt(json_info.getString("establishment"));
							
							
							// Guardo el tipo de proceso de login
							Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", "1",0,id_establishment);
							
							// Guardo el nombre
							Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_name", json_info.getString("user"),0,id_establishment);
							
							// Guardo el password
							Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", json_info.getString("pass"),0, id_establishment);
							
					
				}

			} else if (tipo.equals(TICKET_PARQUES) && Utils.checkStr(json_info.getString("locator")) && Utils.checkStr(json_info.getString("email"))) {
					
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_LOCATOR, json_info.getString("locator"),0,0);
							
							
							// Guardo el email
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_EMAIL, json_info.getString("email"),0,0);
							
							
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_ESTABLISHMENT, json_info.getString("establishment"),0, 0);
							
							// The flag is written last, so a missing establishment leaves it unset
							// and GetInfoParamTickets keeps returning null.
							Funciones_aux.insertaVariosElementosShared(context, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_UPDATE,"1",0,0);

			} 
			
			
		}

		  catch (Exception e) {
				
			}

	

	}

}
