package smart.norbetia.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import smart.norbetia.lib.Logger;

public class PushManager {

	/*
	 * String to transfer notification ID from manager service to receiver
	 */
	public static String EXTRA_NOTIFICATION_ID = "notification_id";
	public static String EXTRA_ALERT = "message";

	
	
	/**
	 * Once set, this cached bitmap is returned by every later call, whatever icon argument is
	 * passed.
	 */
	public static Bitmap notificationBitmap;

	
	public static Bitmap generaIcon(Context context, int recurso_icon){
	if(notificationBitmap!=null){
		return notificationBitmap;
	}
	else{
	/*
	 * ********* N OT I F I C A C I O N E S  ****************
	 */
	
	int recurso_icon_aux=0;
	
	// The icon comes from the stored preference "int_notification_logo". The recurso_icon
	// parameter is used when that preference has not been stored.
	SharedPreferences user_cuenta = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
	
	recurso_icon_aux = user_cuenta.getInt("int_notification_logo", recurso_icon);
	
	 
	if(recurso_icon_aux != 0)
	{
		
		try 
		{
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),recurso_icon_aux);
			
			Logger.debugSR1_Full("PUSH", "CREAR EL BITMAP bitmap es: "+bitmap, "");
	
			//----------- OBTENER LA IMAGEN DEL ICONO DE LA NOTIFICACION DE MANERA CORRECTA-----------------//
			
			final Resources res = context.getResources();
		    int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
		    int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
			try 
			{
			      // The bitmap is scaled to the platform's large-icon size. If scaling throws, the
			      // unscaled bitmap is kept instead.
			      notificationBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
			  
			} catch (Exception e) 
			{
				Logger.debugSR1_Full("PUSH", "ERROR AL CREAR EL BITMAP", "");
				notificationBitmap = bitmap;
			}
			
			return notificationBitmap;
			
		} catch (Exception e) 
		{
			e.printStackTrace();
			try {
				
				// This is a second attempt after decoding fails, taking the bitmap from the
				// drawable. It only works when the resource is a BitmapDrawable.
				BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(recurso_icon_aux);
				notificationBitmap = bitmapDrawable.getBitmap();
				return notificationBitmap;
				
			} catch (Exception e2) {
			}
			
		}
		
		
	}
	

	
	// This path is reached when recurso_icon_aux is 0 (the stored preference is 0, or it is unset
	// and recurso_icon is 0), or when both attempts above failed. Both cases decode
	// recurso_icon_aux again.
	try 
	{
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),recurso_icon_aux);
	
			//----------- OBTENER LA IMAGEN DEL ICONO DE LA NOTIFICACION DE MANERA CORRECTA-----------------//
			
			final Resources res = context.getResources();
		    int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
		    int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
			try 
			{
			      notificationBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
			  
			} catch (Exception e) 
			{
				Logger.debugSR1_Full("PUSH", "ERROR AL CREAR EL BITMAP", "");
				notificationBitmap = bitmap;
			}
			
		return notificationBitmap;
		
	} catch (Exception e) 
	{
		e.printStackTrace();
		// The cache is cleared first, so that a failed retry returns null rather than a stale
		// bitmap.
		notificationBitmap = null;
		try {
			notificationBitmap = BitmapFactory.decodeResource(context.getResources(),recurso_icon_aux);
			
			return notificationBitmap;
		} catch (Exception e2) {
			return notificationBitmap;
		}
		
	}
	
		}
		     
	
}
	
}
