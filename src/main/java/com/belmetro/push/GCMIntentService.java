/*
 * Handles an incoming push intent on the service's worker thread by collecting app details and
 * passing them to Gestion_Push.Redirigir. It looks up the launcher activity's class name, the id
 * of a drawable named notification and the app label. Each lookup sits in its own try, so a
 * failure leaves that value at "" or 0 while the rest still run. The drawable is then decoded to a
 * bitmap and sent along with the other values.
 */
package com.belmetro.push;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import smart.norbetia.lib.Logger;
import smart.norbetia.push.Gestion_Push;

public class GCMIntentService extends IntentService {
	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		String className ="";
        String packageName="";
		String Name="";
		String salida="";
		int identificador=0;

	            try {
	            	packageName = this.getPackageName();
	                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
	                // getLaunchIntentForPackage returns null when the package has no launcher
	                // activity; the exception that follows is caught and className stays empty.
	                className = launchIntent.getComponent().getClassName();
                    salida="className: "+className+" packageName: "+packageName;
                    Logger.debugSR1_Full("PUSH", salida, "");

	            } 
	            catch ( Exception e) 
	            { 
	            }
	            try 
	            {
	            	packageName = this.getPackageName();
                    identificador = getResources().getIdentifier("notification", "drawable", packageName);
                    salida="identifier: "+identificador;
                    Logger.debugSR1_Full("PUSH", salida, "");

	            }
	            catch ( Exception e) 
	            { 
	            }
	            
	            try 
	            { 
	                Name = getApplicationInfo().loadLabel(getPackageManager()).toString();
                    salida="Name: "+Name;
                    Logger.debugSR1_Full("PUSH", salida, "");

	            } 
	            catch ( Exception e) 
	            { 
	            }
	            
	            
		try 
		{
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), identificador);
            Logger.debugSR1_Full("PUSH","bitmap en GCMIntentService es: "+bitmap,"");
			Gestion_Push.Redirigir(intent,this,identificador,Name,className,bitmap);
			// Reached only if Redirigir returns normally; an exception anywhere earlier in this
			// block skips it.
			GCMBroadcastReceiver.completeWakefulIntent(intent);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
