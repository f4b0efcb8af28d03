/*
 * Builds request payloads from the demo code stored in the "code_demo_app_preference" shared
 * preferences: a stored non-empty code yields a JSON object holding it, and anything else yields
 * "{}".
 */
package smart.norbetia.selector;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Funciones_Selector
{
	/**
	 * For a stored code "ABC" the result is {"code":"ABC"}; a missing or empty code, or any
	 * exception while reading preferences, returns "{}".
	 */
	public static String getJsonData(Context context)
	{
		String json="";
		
		try 
		{
			json="{}";
		
			SharedPreferences codeDemoApp = context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS);
			
			String code = codeDemoApp.getString("code_demo_app", "");
			
				
				if(code!=null && code.length()>0)
				{

					JSONObject jsondata = new JSONObject();

					try 
					{
						jsondata.put("code", code);
						
						
						json = jsondata.toString();

					} catch (JSONException e) 
					{
						e.printStackTrace();

					}
						
				}
		
		} catch (Exception e) 
		{
			json="{}";
		}
		
		return json;
	}
	
	
	public static String getJsonDataUser(Context context)
	{
		String json="";
		
		try 
		{
			json="{}";
		
			SharedPreferences codeDemoApp = context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS);
			int code_lobby = codeDemoApp.getInt("code_demo_app_user_lobby", 0);
			
			// The code is sent only while the user lobby value is 0; any other stored lobby value
			// returns "{}" even when a code exists.
			if(code_lobby==0)
			{
			
			String code = codeDemoApp.getString("code_demo_app", "");
			
				
				if(code!=null && code.length()>0)
				{

					JSONObject jsondata = new JSONObject();

					try 
					{
						jsondata.put("code", code);
						json = jsondata.toString();
					} catch (JSONException e) 
					{
						e.printStackTrace();

					}
						
				}
			}
			
		} catch (Exception e) 
		{
			json="{}";
		}
		
		return json;
	}
	
	
	/**
	 * True only when a non-empty code is stored; any failure reading preferences gives false.
	 */
	public static boolean FindCode(Context context)
	{
		boolean code = false;
		try 
		{
			code=false;
			SharedPreferences codeDemoApp = context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS);
			
			String code_ = codeDemoApp.getString("code_demo_app", "");
			
				
				if(code_!=null && code_.length()>0)
				{
					code=true;
				}
		
		} catch (Exception e) 
		{
			code=false;
		}
		
		return code;
	}
}
