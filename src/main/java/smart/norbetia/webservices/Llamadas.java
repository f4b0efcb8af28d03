/*
 * Fetches external correspondences from a backend, caches the JSON response in shared preferences
 * and answers reverse lookups from that cache. updateExternalCorrespondences writes the cache and
 * getIdCorrespondence later reads it, both through the same preferences file and key. A lookup
 * made before any successful update finds nothing and yields "0".
 */
package smart.norbetia.webservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import smart.norbetia.lib.Logger;

public class Llamadas
{
	public static final String STR_EXTERNAL_CORRESPONDENCES_TICKETING = "external_correspondences_ticketing";
	
	public static void llamadaCorrespondencias(Context context, boolean fuerza_refresco)
	{
		
	}
	
	public static void updateExternalCorrespondences(final Context context, final OnExternalCorrespondencesUpdate listener)
	{
    	List<NameValuePair> formData = new ArrayList<NameValuePair>();
    	
	    // This is the only form field sent, so the request carries no complex or user data.
	    formData.add(new BasicNameValuePair("id_app", "8"));
	    Logger.debugSR1_Basic("testin app", "updateExternalCorrespondences");
	    
	    HttpFactory.postHttp("http://manager.backend.example/api/complex/get_external_correspondences.php", formData, new HttpResultListener()
	    {
			
			@Override
			public void onHttpResult(HttpResultCode resultCode, String html)
			{
				JSONObject json;
				boolean ok = false;
				
				try 
				{
					json  = new JSONObject(html);
					
					Logger.debugSR1_Basic("testin app", "res llamada: "+json.toString());

					// The preferences file and the key inside it share one name, and the writer
					// and the reader both open it with MODE_MULTI_PROCESS.
					SharedPreferences correspondences_json = context.getSharedPreferences(STR_EXTERNAL_CORRESPONDENCES_TICKETING, Context.MODE_MULTI_PROCESS);
					SharedPreferences.Editor editor_shared = correspondences_json.edit();
					editor_shared.putString(STR_EXTERNAL_CORRESPONDENCES_TICKETING, json.toString());
				    editor_shared.putBoolean("external_correspondences_calling",true);
					// commit writes synchronously, so the cache is stored before the listener is
					// told ok. A body that is not JSON skips the write and reports false.
					editor_shared.commit();
					ok = true;
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				// The listener is optional and is called on both success and failure.
				if (listener != null)
					listener.OnExternalCorrespondencesUpdated(ok);
			    
			}
		});
	}
	
	/**
	 * Reverse lookup that returns the key whose string value equals id_complex. With the cache
	 * {"17":"5"} and id_complex "5" the result is "17". If several keys match, the first one met
	 * in the JSONObject's key order wins.
	 */
	public static String getIdCorrespondence(Context context,String id_complex)
	{
		String res = context.getSharedPreferences(Llamadas.STR_EXTERNAL_CORRESPONDENCES_TICKETING, Context.MODE_MULTI_PROCESS).
				getString(Llamadas.STR_EXTERNAL_CORRESPONDENCES_TICKETING, "");
		
		Logger.debugSR1_Basic("testin app", "res "+res);
		
		try
		{
			JSONObject jsonob = new JSONObject(res);
			
			Iterator i = jsonob.keys();
			
			while(i.hasNext())
			{
				// A key whose value cannot be read as a string is skipped instead of ending the
				// search.
				try
				{
					String s = i.next().toString();
					String valor = jsonob.getString(s);
					
					if(valor.equals(id_complex))
						return s;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Returned when nothing matches, when the cache is empty, or when it is not valid JSON.
		return "0";
	}
	
	private static class LlamadaSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{	
		Context context;
		
		public LlamadaSegundoPlano(Context context_aux)
		{
			this.context = context_aux;
		}

		@Override 
		protected void onPreExecute() 
		{
			
		}
		
		@Override
		protected void onPostExecute(Boolean res) 
		{
			
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) 
		{
			Llamadas.updateExternalCorrespondences(context,new OnExternalCorrespondencesUpdate()
			{
				
				@Override
				public void OnExternalCorrespondencesUpdated(boolean res)
				{
					
				}
			});
			
			// Returns true whatever the request outcome, and the listener discards the result it
			// receives.
			return true;
		}
		
	}
}
