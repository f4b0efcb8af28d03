/*
 * Launch activity that gathers start-up settings and hands them to main. onCreate first runs
 * Clase_Version.Action_Update with the current app version, then records the establishment named
 * by the link that opened the app. Each onStart calls loadMain, which fills the fields in
 * iniParams, packs them with parametros into a JSON string stored as the "bundle" extra, and
 * starts main. onCreate must run before iniParams, since id_hotel is derived from
 * establecimiento_enlace.
 */
package es.obnotix.bonbonland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.analytics.AnalyticsUtils;
import smart.norbetia.update.Clase_Version;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;
import smart.norbetia.url_direct.Gestion_Parametros;

public class inicio extends Activity {
   public String checkinautologin;
	public String checkoutautologin;
	public boolean viene_de_pasarela;
	public String id_hotel;
	// The establishment that the link which opened the app names (Gestion_Parametros), or null.
	public String establecimiento_enlace;
    public String complejos_json;
    public String paso_por_popup;
    public String claveFacebookSR;
    public int icono_app;

    @Override
    public void onResume() {
	    super.onResume();  // Always call the superclass method first
	        Log.i("onresume", "onresume");
    }


    @Override
    public void onDestroy()
    {
      super.onDestroy();
        finish();
    }

	@Override
    public void onCreate(Bundle savedInstanceState) 
	 {
	   super.onCreate(savedInstanceState);
	   // Una version nueva borra los datos que guardo la anterior, antes de guardar los de un enlace
	   Clase_Version.Action_Update(inicio.this, Funciones.getAppVersion(inicio.this));
	   // getData() is null when the app was opened without a link; whatever SaveInfoParam returns
	   // is kept for iniParams.
	   establecimiento_enlace = Gestion_Parametros.SaveInfoParam(null, this, getIntent().getData());
	}
	
	public void iniParams()
	{
        claveFacebookSR ="YOUR_FACEBOOK_APP_ID";
		
		icono_app = R.drawable.icon_app;
		
		Funciones.setApiKeyApp(inicio.this, getResources().getString(R.string.api_key_app));
		AnalyticsUtils.iniTrackerAnalytics(inicio.this, getResources().getString(R.string.analytics_property_id));
	   
		checkinautologin= ""+2015+"-"+"01"+"-"+"29";
        checkoutautologin= ""+2015+"-"+"02"+"-"+"28";
	   
	   viene_de_pasarela= false;
	   
	   // Only an all-digit value is used: "123" gives "123", while "12a", "" or null give the
	   // empty string.
	   id_hotel= establecimiento_enlace != null && establecimiento_enlace.matches("\\d+") ? establecimiento_enlace : "";
	   
       complejos_json= "";
       
       paso_por_popup="";
	}
	
	public Intent parametros (Intent myIntent,Context context)
	{
		String classname;
		String nameclass;
		Intent salida;
		try 
		{
			nameclass = context.getPackageName();
        	JSONObject bundle = new JSONObject();

        	Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(nameclass);
        	// Only JSONException is caught below; a null launch intent throws NullPointerException
        	// up to onStart, whose catch prints it, and main is not started.
        	classname = launchIntent.getComponent().getClassName();
		
    		bundle.put("viene_de_pasarela", viene_de_pasarela);
    		Log.i("testin app","classname "+classname);
        	bundle.put("class_name", classname);
        	bundle.put("name_package", nameclass);
        	bundle.put("logo_app", icono_app);
        	bundle.put("clave_facebook", claveFacebookSR);
        	
        	bundle.put("checkinautologin",checkinautologin);
    		bundle.put("checkoutautologin",checkoutautologin);
            bundle.put("complejos_json",complejos_json);
    		bundle.put("ID_HOTEL",id_hotel);
    		
    		bundle.put("paso_por_popup",paso_por_popup);

            bundle.put("api_key",getResources().getString(R.string.api_key_app));



    		// All values travel as one JSON string under the key "bundle", so main has to parse it
    		// back.
    		myIntent.putExtra("bundle",bundle.toString());
			salida = myIntent;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			
			// On a JSON error loadMain still starts main, but with an intent that carries no
			// bundle extra.
			salida = new Intent();
		}
		
		return salida;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		try
		{
			// onStart runs each time the activity becomes visible, so returning here rebuilds the
			// parameters and starts main again.
			loadMain();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    @Override
    public void onStop() 
    {
        super.onStop();
		   Logger.debugSR1_Full("BRANCH_TEST", "******************onStop onStop onStop ","");

    }

	public void loadMain()
	{
		Intent intent = new Intent();
			iniParams();
		
			intent = parametros(intent,inicio.this);
			intent.setClass(this, main.class);
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
	}

}
