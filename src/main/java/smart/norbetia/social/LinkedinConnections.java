/*
 * Fetches, for a list of LinkedIn member ids, how each one relates to the signed-in user, and
 * caches the replies in shared preferences for later lookups. iniConnectionsLinkedin stores the
 * ids and a context in static fields, then runs iniServices on an AsyncTask. If an access token
 * and secret are stored, iniServices calls getConnectionsWithTokens, which requests the profiles,
 * converts the XML reply to JSON and passes it to saveConnections. saveConnections merges each
 * person into one JSON object keyed by id under KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS. The getters
 * read that object by id to return a connection count, shared connections, distance, related
 * people or the stored ids, and each returns a default when the entry is absent.
 */
package smart.norbetia.social;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.LinkedInApi;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.tools.Funciones_aux;

public class LinkedinConnections {
	   private static OAuthService mService;
	   private static Token mRequestToken;
	   /**
	    * Set by iniConnectionsLinkedin and read by iniServices, getConnectionsWithTokens and
	    * saveConnections, so that call must come first or these methods see a null context.
	    */
	   static Context context;
	   private static boolean posteado = false;
	   private static ProgressDialog pd;
	   private static WebView mWebView;
	   /**
	    * Ids to request; each iniConnectionsLinkedin call replaces them, and
	    * getConnectionsWithTokens reads them later on the background thread.
	    */
	   private static  ArrayList<String> arrlist_ids ;

	   
	   
	   //Recibe los tokens, y obtiene lo de LinkedIn.
	   public static void getConnectionsWithTokens(String getAccessToken,
			String getAccessTokenSecret) {
		// Rebuilds the access token from the stored strings, so the request can be signed without
		// a new OAuth login.
		Token newAccessToken = new Token(getAccessToken, getAccessTokenSecret);
		
		final OAuthService service = new ServiceBuilder()
				.provider(LinkedInApi.class)
				.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
				.apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
				.scope("r_fullprofile") 
				.build();
		// With no ids nothing is requested and the cache is left as it was.
		if(arrlist_ids!=null&&arrlist_ids.size()>0){
			String urlMultipleInicio = Clase_Configuracion.get_URL_LINKEDIN() + "/v1/people::";	

			String urlInicio = Clase_Configuracion.get_URL_LINKEDIN() + "/v1/people/";				
			
			String inicioMultiple = "";
			
			String idUserMultiples = "";		

			boolean hay_users = false;
			if (arrlist_ids != null) {
			
		
			// One id uses the single-person path, e.g. id abc gives people/abc:(...). Several ids
			// use the batch form, e.g. ids a and b give people::(a,b):(...).
			if (arrlist_ids.size() == 1) {
				hay_users = true;
				inicioMultiple = urlInicio;
					
				idUserMultiples = arrlist_ids.get(0);
									
				
			} else if (arrlist_ids.size() > 1) {
				hay_users = true;
				inicioMultiple = urlMultipleInicio;
				
				
				idUserMultiples = getListStrings(arrlist_ids);				
			
			}

		
			if (hay_users && !Funciones_aux.NoHayConexion(context)) {
				// Field selector asking for exactly what saveConnections keeps and the getters
				// read: id, relation-to-viewer with related-connections and distance, and
				// num-connections.
				String paramsRelation = ":(id,relation-to-viewer:(related-connections:(first-name,last-name,headline,picture-url),distance),num-connections)";
				
				String url3 = inicioMultiple + idUserMultiples + paramsRelation;
				OAuthRequest request2 = new OAuthRequest(Verb.GET, url3);
				// Signing must happen before send, using the same API key and secret the stored
				// token was issued for.
				service.signRequest(newAccessToken, request2);
				JSONObject jsonObj2 = null;
				try {
					// send is a blocking network call; in the shown flow it runs on the background
					// thread of CargandoInfoSegundoPlano.
					Response response2 = request2.send();
					// The API answers in XML; XML.toJSONObject turns it into JSON so
					// saveConnections can read "people"/"person" keys. A send that fails or times
					// out, or a body that cannot be converted, leaves jsonObj2 null, and nothing
					// is saved.
					jsonObj2 = XML.toJSONObject(response2.getBody());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (jsonObj2 != null) {
					Log.i("linkedin", "str connections: " + jsonObj2.toString());
					saveConnections(jsonObj2.toString());
				}
			
			} 
			}
		}
		
		
	}
	   //Pasar un Array de string a un string tipo (1,2,3)
	   public static String getListStrings (ArrayList<String> arrStrings){
		   // Example: [a, b, c] gives "(a,b,c)" and [a] gives "(a)"; an empty list gives "()". Ids
		   // are joined as they are, without escaping.
		   String ret = "(";
		   for(int i =0; i<arrStrings.size();i++){
			   String straux = arrStrings.get(i);   
			   if (i ==0){
				   ret += straux;				 
			   }else{
				   ret += (","+straux);
			   }
			   
		   }
		   return ret + ")";
		   
	   }
	   
		public static void iniConnectionsLinkedin(ArrayList<String> array_ids_linkedin) {
			// Both statics are set before the task starts, because the background code reads them.
			context = MenuManager.getMe();
			arrlist_ids = array_ids_linkedin;										
			CargandoInfoSegundoPlano tarea_segundo_plano;
			tarea_segundo_plano = new CargandoInfoSegundoPlano();
			// execute returns at once and the results reach shared preferences later, so a getter
			// called right after this may still return older data.
			tarea_segundo_plano.execute();
	}
	   
	   
	// TAREA ASINCRONA PARA INICIAR LOS SERVICIOS DE LINKEDIN EN SEGUNDO PLANO

		private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

			public CargandoInfoSegundoPlano() {
			}

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Boolean doInBackground(Integer... params) {
				// The login-needed result of iniServices is not passed on; this task always
				// returns true and onPostExecute does nothing with it.
				iniServices();
			
				return true;
			}

			@Override
			protected void onPostExecute(final Boolean result) {
				
			}
		}
	   
		
		//Devuelve true si no hay tokens guardados y hay que iniciar sesión.
		public static boolean iniServices() {
			boolean requiereLogin= false;
			// When NoHayConexion reports true, neither tokens nor login are checked and false is
			// returned.
			if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
			
			 SharedPreferences prefs = context.getSharedPreferences(
						ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);			
				String access_token = prefs.getString(
						ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");

				String access_secret = prefs.getString(
						ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
				Log.d("LINKEDIN", "prefs access_token present: " + (access_token.length() > 0));
				Log.d("LINKEDIN", "prefs access_secret present: " + (access_secret.length() > 0));
				// Both the token and the secret must be non-empty. If either is missing, a service
				// for a fresh OAuth login is built and true is returned.
				if (access_token.length() > 0 && access_secret.length() > 0) {
					
					getConnectionsWithTokens(access_token, access_secret);
				}	else{
					 mService = new ServiceBuilder().provider(LinkedInApi.class)
							.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
							.apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
							.callback("oauth://linkedin").scope("r_fullprofile").scope("rw_nus").build();										
					requiereLogin = true;
				}
			}
			 return requiereLogin;
		}	   	   	   
	   
		//Guarda en un json, indexado por id, cada una de las conexiones.
	    public static void saveConnections(String json) {
			SharedPreferences prefs = context.getSharedPreferences(
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);			
			Logger.debugSR1_Full("LINKEDIN",
					"saveConnections str: " + json);
		
			String connections = prefs.getString(
					ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
			JSONObject jsonarroriginal = new JSONObject();
			// An empty or unparseable stored string makes new JSONObject throw JSONException, so
			// the merge then starts from an empty object.
			try {
				jsonarroriginal = new JSONObject(connections);
			} catch (JSONException e1) {
				jsonarroriginal = new JSONObject();
				e1.printStackTrace();
			}
			SharedPreferences.Editor editor = prefs.edit();

			
			Logger.debugSR1_Full("LINKEDIN", "saveConnections 2");

			JSONObject jsonob;
			try {
				jsonob = new JSONObject(json);
				// Batch replies wrap their results in people; a single-person request puts person
				// at the top level, which the else branch handles.
				if (jsonob.has("people")) {
					// Si el json tiene el campo people, puede haber uno o
					// mas resultados.
					Logger.debugSR1_Full("LINKEDIN",
							"saveConnections 2");
					String people = jsonob.getString("people");
					JSONObject jsonobpeople = new JSONObject(people);

					// With several people the converted XML holds "person" as an array; with a
					// single one under "people" (only one of the ids asked was found) it holds
					// that person's object, which is read as a list of one.
					Object person = jsonobpeople.get("person");
					JSONArray jsonarr = person instanceof JSONArray ? (JSONArray) person : new JSONArray().put(person);

					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject jsonperson = new JSONObject(jsonarr
								.get(i).toString());
						Logger.debugSR1_Full("LINKEDIN",
								"saveConnections 5" + jsonperson);

						// Entries are keyed by id, so a person already stored is replaced and
						// entries from earlier calls are kept. A person with no id throws, which
						// ends the loop before putString, so nothing from this reply is saved.
						jsonarroriginal.put(jsonperson.getString("id"),
								jsonperson);
					}
					editor.putString(
							ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS,
							jsonarroriginal.toString());
					Logger.debugSR1_Full("LINKEDIN",
							"GUARDANDO EL SIGUIENTE CONTENIDO: "
									+ jsonarroriginal.toString());
					// commit writes synchronously; in the shown flow this runs on the AsyncTask's
					// background thread.
					editor.commit();
				} else if (jsonob.has("person")) {
					Logger.debugSR1_Full("LINKEDIN",
							"saveConnections 3");

					JSONObject jsonob_person = new JSONObject(jsonob
							.get("person").toString());

					// Same merge as the batch case, for the single person a one-id request
					// returns.
					jsonarroriginal.put(jsonob_person.getString("id"),
							jsonob_person);
					editor.putString(
							ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS,
							jsonarroriginal.toString());
					editor.commit();
				}
			} catch (JSONException e) {
				Logger.debugSR1_Full("LINKEDIN",
						"ERRORRRRRR GUARDANDO EL SIGUIENTE CONTENIDO: "
								+ e.toString());
				e.printStackTrace();
			}

		}
	    
	    public static int getNum_connections(String id_linkedin_user_match, Context context) {
	    	// -1 means no count: nothing is stored, the id has no entry, or num-connections is
	    	// missing or not numeric.
	    	int ret = -1;
			SharedPreferences prefs = context.getSharedPreferences(
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
					
			String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
			JSONObject jsonarroriginal;
			try {
				jsonarroriginal = new JSONObject(connections);
				JSONObject jsonelement = new JSONObject(jsonarroriginal.get(id_linkedin_user_match).toString());
				ret = jsonelement.getInt("num-connections");
			} catch (JSONException e) {
				jsonarroriginal = new JSONObject();
				e.printStackTrace();
			}
			return ret;
	    	
	    }
	    
	    //Saca el número de conexiones comunes con otro usuario.
	    //Esto nos lo da el campo related-connections, no el de num-connections que nos da
	    //el número de todas tus conexiones.
	    public static int getNum_connections_common(String id_linkedin_user_match, Context context) {
	    	// Stays 0 when the id has no entry and no related-connections data is found for it.
	    	int ret = 0;
	    	Logger.debugSR1_Full("SOCIAL",  "getDistanciaLinkedin: ",  "");
			SharedPreferences prefs = context.getSharedPreferences(
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
					
			String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
			try{
				Logger.debugSR1_Full("SOCIAL",  "getDistanciaLinkedin connections***************************: " + connections,  "");
			}catch(Exception e){}
			JSONObject jsonarroriginal;
			try {
				jsonarroriginal = new JSONObject(connections);
			} catch (JSONException e1) {
				jsonarroriginal = new JSONObject();
				e1.printStackTrace();
			}
			
				try{
					Logger.debugSR1_Full("SOCIAL",  "EL JSON DE LA DISTANCIA ES: " + jsonarroriginal.toString(),  "");
				}catch(Exception e){}
					
				JSONObject jsonelement;
				try {
					jsonelement = new JSONObject(jsonarroriginal.get(id_linkedin_user_match).toString());
					JSONObject jsonrelation = new JSONObject(jsonelement.get("relation-to-viewer").toString()); 					
					// Reads relation-to-viewer, then related-connections, then total; e.g. a
					// stored total of 3 returns 3.
					ret = new JSONObject(jsonrelation.get("related-connections").toString()).getInt("total");
				} catch (Exception e) {
					// If total cannot be read, a first-name key directly inside relation-to-viewer
					// counts as one shared connection; otherwise ret stays 0.
					try{
					jsonelement = new JSONObject(jsonarroriginal.get(id_linkedin_user_match).toString());
					JSONObject jsonrelation = new JSONObject(jsonelement.get("relation-to-viewer").toString());
					if(jsonrelation.has("first-name")){
					ret = 1;
					}
					}catch(Exception e2){}
					e.printStackTrace();
				}
			
			
			Logger.debugSR1_Full("SOCIAL",  "getDistanciaLinkedin La distancia es: ***************************: " + ret,  "");
			return ret;
	    	
	    }
	    
	    
	    public static int getDistanciaLinkedin(String id_linkedin_user_match,
				Context context) {
		Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin: ",
				"");
		// Stays -1 when the id has no stored entry or relation-to-viewer has no numeric distance.
		int ret = -1;
		SharedPreferences prefs = context.getSharedPreferences(
				ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
				Context.MODE_MULTI_PROCESS);

		String connections = prefs.getString(
				ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
		try {
			Logger.debugSR1_Full("SOCIAL",
					"getDistanciaLinkedin connections***************************: "
							+ connections, "");
		} catch (Exception e) {
		}
		JSONObject jsonarroriginal;
		try {
			jsonarroriginal = new JSONObject(connections);
		} catch (JSONException e1) {
			jsonarroriginal = new JSONObject();
			e1.printStackTrace();
		}

		try {
			Logger.debugSR1_Full("SOCIAL", "EL JSON DE LA DISTANCIA ES: "
					+ jsonarroriginal.toString(), "");
		} catch (Exception e) {
		}

		JSONObject jsonelement;
		try {
			jsonelement = new JSONObject(jsonarroriginal.get(
					id_linkedin_user_match).toString());
			ret = new JSONObject(jsonelement.get("relation-to-viewer")
					.toString()).getInt("distance");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugSR1_Full("SOCIAL",
				"getDistanciaLinkedin La distancia es: ***************************: "
						+ ret, "");
		return ret;

	}
	    
	    
	    
	    public static String getRelatedConnectionsLinkedin(String id_linkedin_user_match, Context context) {
			SharedPreferences prefs = context.getSharedPreferences(
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
					Context.MODE_MULTI_PROCESS);
			
			String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
			JSONObject jsonarroriginal;
			try {
				jsonarroriginal = new JSONObject(connections);
			} catch (JSONException e1) {
				jsonarroriginal = new JSONObject();
				e1.printStackTrace();
			}
			
			// Stays null when the id, relation-to-viewer, related-connections or its person key is
			// missing.
			String jsonrelatedstr = null;
			
					JSONObject jsonelement;
					try {
						Log.i("linkedin", "json commons: " + jsonarroriginal);
						jsonelement = new JSONObject(jsonarroriginal.get(id_linkedin_user_match).toString());
						JSONObject jsonrelation = new JSONObject(jsonelement.get("relation-to-viewer").toString()); 
						// Returns the person value as text, not parsed. After the XML conversion
						// it is an array when there are several related connections and an object
						// when there is one.
						jsonrelatedstr = new JSONObject(jsonrelation.get("related-connections").toString()).getString("person") ;
					} catch (JSONException e) {
						e.printStackTrace();  
					}						
			return jsonrelatedstr;
	    	
	    }
	    
	    public static ArrayList<String> getArrayIdsLinkedinFromShared(Context context)
	    {
	    	SharedPreferences prefs = context.getSharedPreferences(
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
					Context.MODE_MULTI_PROCESS);
			
			String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
			JSONObject jsonarroriginal;
			try {
				jsonarroriginal = new JSONObject(connections);
			} catch (Exception e1) {
				jsonarroriginal = new JSONObject();
				e1.printStackTrace();
			}
			
			ArrayList<String> arr_list = new ArrayList<String>();
			String id_link = "";
			// An empty or unreadable store skips the loop and returns an empty list.
			if( jsonarroriginal.length()!=0){
						
			Iterator<String> it = jsonarroriginal.keys();
			// Loops by the key count and advances the key iterator once per pass, so every stored
			// id is added exactly once.
			for (int j = 0; j < jsonarroriginal.length(); j++) {
				id_link = it.next();
				arr_list.add(id_link);
			}
			}
			return arr_list;
	    	
	    }
	    
}
