/*
 * Turns an action code and an optional string into an Android activity launch. SEND_EMAIL opens a
 * chooser for a mailto: address, and CALL_PHONE places a call with ACTION_CALL, but only when the
 * device reports telephony. Null or empty strings do nothing, as do codes with no matching case;
 * the two other overloads start nothing, and the single-argument one only logs the code.
 */
package smart.norbetia.elment_interface;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.TreeMap;

public class ActionButtonView {
	public static final int NO_ACTION = -1;
	public static final int ACTION_OPEN_PROPOUSAL = 60;
	
	public static final int  ACTION_INTERNA = 80;
	public static final int  ACTION_INTERNA_EXTEND = 81;
	
	
	
	public static final int SEND_EMAIL = 10;
    public static final int CALL_PHONE_ALERT = 22;
    public static final int CALL_PHONE = 11;
    
	
	

	public static void LoadAction (int TipoAction, TreeMap<String ,String> info){
		
	}
    


	public  static void LoadAction (int TipoAction){
		Log.d("S3", "TipoAction: "+TipoAction);

		switch (TipoAction) {
		case NO_ACTION: break;
		
		default: break;
		}
		
	}
	

	
	
	/**
	 * "static-access" is suppressed because FEATURE_TELEPHONY is read through the PackageManager
	 * instance rather than the class.
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
	public static void LoadAction (final int TipoAction, final String info, Context context){
		
		switch (TipoAction) {
		case SEND_EMAIL :
							if (info!=null && info.length()>0){
								final String email = info;
						        // ACTION_SENDTO with a mailto: URI limits the choice to apps that
						        // send email; the subject extra and chooser title are both empty.
						        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("mailto:" + email));
						        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
						        // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be
						        // an Activity.
						        context.startActivity(Intent.createChooser(emailIntent, ""));								

							}
							break;
							
		case CALL_PHONE :	  if (info!=null && info.length()>0){

									final String telefono = info; 
							        
									final PackageManager pm = context.getPackageManager();
							        // Devices without telephony skip the call silently and nothing
							        // is started.
							        if (pm.hasSystemFeature(pm.FEATURE_TELEPHONY)) 
							        { 
							        	// ACTION_CALL needs the CALL_PHONE permission, and any
							        	// exception from startActivity is only printed, so a
							        	// failed call leaves no other trace.
							        	try{ 
								            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse( "tel:"+telefono)));
								        }catch(Exception e){
								        	e.printStackTrace();
								        } 
							        } 
							}  
							break;
		

		case CALL_PHONE_ALERT :	  if (info!=null && info.length()>0){
	        
			final PackageManager pm = context.getPackageManager();
	        if (pm.hasSystemFeature(pm.FEATURE_TELEPHONY)) 
	        { 
	        } 
		}
			break;
		}
	}

}
