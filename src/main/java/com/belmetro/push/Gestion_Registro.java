/*
 * Registers the device for push messages and records the outcome in shared preferences.
 * realizar_Registro must be called first, because it sets the static context and SENDER_ID that
 * SaveIconId and the background task read. It saves the notification drawable id and checks Play
 * services. When they are available it runs TareaRegistroGCM, which calls gcm.register off the
 * main thread and stores the id through setRegistrationId. A failed availability check is stored
 * through setRegistrationErrorCode instead.
 */
package com.belmetro.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import smart.norbetia.lib.Logger;

public class Gestion_Registro  {
	static String SENDER_ID = "";
	public static GoogleCloudMessaging gcm;


	public static String regid;
	public static Context context;
	
	public Gestion_Registro()
	{}
	
	public static void realizar_Registro(Context context_, String id)
	{
		context = context_;
		SENDER_ID = id;

		try
		{
			SaveIconId();
		}
		catch(Exception e)
		{

		}
		if (checkPlayServices(context))
		{
			gcm = GoogleCloudMessaging.getInstance(context);
			regid = getRegistrationId(context);
			// getRegistrationId returns "", so each call that passes checkPlayServices starts a
			// new registration task.
			if (regid.equals("")) {
				TareaRegistroGCM tarea = new TareaRegistroGCM();
				tarea.execute();
			}
		}
	}
	
	public static void SaveIconId()
	{
		try
		{
			// MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process
			// has changed it, so other processes can read this id.
			SharedPreferences Almacen = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = Almacen.edit();
			String packageName = context.getPackageName();
			// getIdentifier returns 0 when no drawable named notification exists, so 0 is stored
			// in that case.
			int identifier= context.getResources().getIdentifier("notification", "drawable", packageName);
			editor.putInt("int_notification_logo", identifier);
			editor.commit();

			int salida = Almacen.getInt("int_notification_logo",0);
            Logger.debugSR1_Full("PUSH","CONTENIDO GUARDADO ICON: "+salida,"");
		}
		catch(Exception e)
		{

		}
	}
	
	public static boolean checkPlayServices(Context context) 
	{
        int resultCode = 1;
        // Stays false if the availability call throws, so callers treat an exception the same as
        // missing services.
        boolean salida = false;
        try
        {
        	resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

	
			if (resultCode == ConnectionResult.SUCCESS) 
			{
			    salida = true;
			}
			else 
			{
			   // Stores the numeric result code as text with an empty id; REGISTERED_PUSH is set
			   // to "true" on this path too.
			   setRegistrationErrorCode(context,"",String.valueOf(resultCode));
        	}
        }
        catch(Exception e)
        {
        
        }

        return salida;
    }
	
	
	
	// No stored registration is reused; registration is always requested again
	private static String getRegistrationId(Context context) 
	{
        return "";
    }

	private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Error al obtener version: " + e);
        }
    }
	private static void setRegistrationId(Context context, String regId) 
	{
		SharedPreferences Almacen = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
    	SharedPreferences.Editor editor = Almacen.edit();
    	editor.putString("APID_PUSH", regId);
    	// Clears any error code left by an earlier failed availability check.
    	editor.putString("APID_ERROR_CODE", "");	
    	editor.putString("REGISTERED_PUSH", "true");
    	editor.commit();
	}
	
	private static void setRegistrationErrorCode(Context context, String regId,String error_code ) 
	{
		SharedPreferences Almacen = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
    	SharedPreferences.Editor editor = Almacen.edit();
    	editor.putString("APID_PUSH", regId);
    	editor.putString("APID_ERROR_CODE", error_code);
    	editor.putString("REGISTERED_PUSH", "true");
    	editor.commit();
	}
	
	public static class TareaRegistroGCM extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String msg;
			try {
				// gcm is created here if the task runs without realizar_Registro having set it,
				// though context must already be set.
				if (gcm == null)
					gcm = GoogleCloudMessaging.getInstance(context);

				regid = gcm.register(SENDER_ID);
				
				// msg only reflects whether an id came back; setRegistrationId runs below in both
				// cases, so an empty id is stored as a registration.
				if(regid!=null&&regid.length()>0)
					msg = "REGISTRO GUARDADO CORRECTAMENTE: ";
				else
					msg = "ERROR AL GUARDAR EL REGISTRANDO GCM: ";

				
				Logger.debugSR1_Full("PUSH", "Registrado en GCM: registration_id=" + regid,"");

				setRegistrationId(context, regid);

			} catch (IOException ex) {
				// On IOException only the log and msg change; the stored registration values stay
				// as they were.
				Logger.debugSR1_Full("PUSH", "Error registro en GCM:" + ex.getMessage(),"");
				msg = "ERROR REGISTRANDO GCM: " + ex.getMessage();
			}
			
			return msg;
		}
		  
		
		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
		}
	}
	
	
	public static void MostrarAlerta(String mensaje, Context contexto) 
	{
		try
		{
			 if(mensaje!=null&&mensaje.length()>0)
			 {
		       
		         // The dialog is built on the static context from realizar_Registro, so that
		         // method must have been called first.
		         AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		         builder1.setMessage(mensaje);
		         builder1.setCancelable(true);
		         builder1.setPositiveButton("OK",
		                 new DialogInterface.OnClickListener() {
		             public void onClick(DialogInterface dialog, int id) 
		             {
		                  dialog.cancel();
		             }
		         });
		         
	
		         AlertDialog alert11 = builder1.create();
		         alert11.show();
	     		
			 }
		}
		catch(Exception e)
		{
			
		}
	}
}
