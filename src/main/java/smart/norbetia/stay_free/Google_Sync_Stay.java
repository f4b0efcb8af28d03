/*
 * Keeps one shared static GoogleApiClient, configured for Plus with the login scope, plus the
 * sign-in flags that the caller's connection callbacks drive. start_google_api builds the client
 * on its first call and, on later calls, reconnects it when it is neither connected nor
 * connecting; stop_google_api disconnects it. The static onConnected, onConnectionSuspended and
 * onConnectionFailed methods take the Context, NetworkInterface and log tag from their caller.
 * onConnected reads the signed-in person's profile, packs it into JSON and posts it through
 * WebServices.LinkSocial_Stay. onConnectionFailed either shows the Play Services error dialog or
 * stores a resolvable result and starts its resolution with SIGN_IN_REQUEST_CODE.
 */
package smart.norbetia.stay_free;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONObject;

import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.Logger;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class Google_Sync_Stay{
	/**
	 * Shared by every static method here; it stays null until start_google_api first builds it.
	 */
	public static GoogleApiClient mGoogleApiClient;
	
	/**
	 * onConnectionFailed only stores and resolves a failure while this is false.
	 */
	public static boolean mIntentInProgress;
	private static ConnectionResult mConnectionResult;
	
	/**
	 * Starts true, so a resolvable failure before the first successful connection launches the
	 * resolution UI; onConnected sets it to false, which stops later failures from starting it.
	 */
	public static boolean mSignInClicked=true;
	
	public static final int SIGN_IN_REQUEST_CODE = 10;
	public static final int PICK_MEDIA_REQUEST_CODE = 8;
	public static final int SHARE_MEDIA_REQUEST_CODE = 9;
	public static final int ERROR_DIALOG_REQUEST_CODE = 11;
	
	
	/**
	 * If the client was never built, the NullPointerException from isConnected is swallowed by the
	 * empty catch.
	 */
	public static void stop_google_api(){
		Logger.debugSR1_Full("GOOGLEAPI","STOP");
		 		try{
		 			if (mGoogleApiClient.isConnected()) {
		 				mGoogleApiClient.disconnect();
		 			}
			 	}catch(Exception es){}
	 }
	
	public static void start_google_api(GoogleApiClient.ConnectionCallbacks callbacks,GoogleApiClient.OnConnectionFailedListener failed,Context context){
		Logger.debugSR1_Full("GOOGLEAPI","start_google_api ");
		try{
			// A client that is already connected or connecting falls through to the last branch
			// and is left as it is.
			if(mGoogleApiClient!=null && !mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()){
				Logger.debugSR1_Full("GOOGLEAPI","reconecta ");
				mGoogleApiClient.connect(); 	
			}else if (mGoogleApiClient == null) {
				Logger.debugSR1_Full("GOOGLEAPI","conecta ES NULL");
				// The freshly built client is not connected in this call; connect() runs on a
				// later call, which takes the first branch.
				mGoogleApiClient = buildGoogleAPIClient(context,callbacks,failed);
			}else{
				Logger.debugSR1_Full("GOOGLEAPI","connected "+mGoogleApiClient.isConnected() + " connecting "+mGoogleApiClient.isConnecting());
				Logger.debugSR1_Full("GOOGLEAPI","mGoogleApiClient estaba conectado");
			}
		}catch(Exception e){
			Logger.debugSR1_Full("GOOGLEAPI","exception"); 
		}
	}
	
	public static GoogleApiClient buildGoogleAPIClient(Context context,GoogleApiClient.ConnectionCallbacks callbacks,GoogleApiClient.OnConnectionFailedListener failed) {
		Logger.debugSR1_Full("GOOGLEAPI","buildGoogleAPIClient");
			// Registers both listeners and requests Plus.API with the SCOPE_PLUS_LOGIN scope; the
			// returned client is not connected yet.
			return new GoogleApiClient.Builder(context).addConnectionCallbacks(callbacks)
            .addOnConnectionFailedListener(failed) 
            .addApi(Plus.API, Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).build();		
	}
	
	
	
	 /**
	  * Needs mGoogleApiClient to be connected, since both getCurrentPerson and getAccountName read
	  * from it.
	  */
	 private static void processUserInfoAndUpdateUI(String TAG_GENERAL,Context context,NetworkInterface net) {
		 Logger.debugSR1_Full("GOOGLEAPI","processUserInfoAndUpdateUI");
	        // ¡Ya tenemos acceso a los datos públicos del usuario!
	        Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
	        
	 
	        if (currentUser != null) {
	        	

	            String id = currentUser.getId();
	            String userName = currentUser.getDisplayName();
	            String tagLine= currentUser.getTagline();
	            String aboutMe = currentUser.getAboutMe();
	            String birthday =currentUser.getBirthday();
	            String userLocation =currentUser.getCurrentLocation();
	            String userEmail = Plus.AccountApi.getAccountName(mGoogleApiClient);
	            // getGender returns an int, so it is stored as its decimal text.
	            String gender = String.valueOf(currentUser.getGender());
	            // Returns if the person has no image, which skips the JSON building and the upload
	            // below.
	            if (currentUser.getImage() == null) {
	                return;
	            }
	            String userProfilePicUrl = currentUser.getImage().getUrl();
	            String nick_name = currentUser.getNickname();
	            String language = currentUser.getLanguage();
	            
	            
	 
	            Logger.debugSR1_Full(TAG_GENERAL, "CREATE userName: " + userName,"");
	            Logger.debugSR1_Full(TAG_GENERAL, "CREATE tagLine: " + tagLine,"");
	            Logger.debugSR1_Full(TAG_GENERAL, "CREATE aboutMe: " + aboutMe,"");
	            Logger.debugSR1_Full(TAG_GENERAL, "CREATE birthday: " + birthday,"");
	            Logger.debugSR1_Full(TAG_GENERAL, "CREATE userLocation: " + userLocation,"");
	            Logger.debugSR1_Full(TAG_GENERAL, "CREATE userEmail: " + userEmail,"");
	            
	            
	            try{
	            // org.json drops a key when put receives a null value, so profile fields the
	            // person has not filled in do not appear in the JSON.
	            JSONObject json_info = new JSONObject();
	            json_info.put("userName", userName);
	            json_info.put("tagLine", tagLine);
	            json_info.put("aboutMe", aboutMe);
	            json_info.put("birthday", birthday);
	            json_info.put("userLocation", userLocation);
	            json_info.put("userEmail", userEmail);
	            json_info.put("gender", gender);
	            json_info.put("userProfilePicUrl", userProfilePicUrl);
	            json_info.put("nick_name", nick_name);
	            json_info.put("language", language);
	            
				// The upload only runs when Funciones_aux.NoHayConexion returns false; otherwise
				// the built JSON is discarded.
				if (!Funciones_aux.NoHayConexion(context)) {
					WebServices webservice = new WebServices(context,net, 0);
					try {
						webservice.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS), id, json_info,50);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	            
	            
	            
	            }catch(Exception e){}
	 
	            
	 
	        }
	 }
	 
	 
	 
	 
	 public static void onConnected(Context context,NetworkInterface net,String TAG_GENERAL) {
		 	Logger.debugSR1_Full("GOOGLEAPI","onConnected");
	        // Clears the flag so that later connection failures do not start the sign-in
	        // resolution on their own.
	        mSignInClicked = false;
	        processUserInfoAndUpdateUI(TAG_GENERAL,context,net);
	 }
	 
	 public static void onConnectionSuspended() {
		 Logger.debugSR1_Full("GOOGLEAPI","onConnectionSuspended");
	        // Trata de reconectar si se pierde la conexión.
	        mGoogleApiClient.connect();
	 }
	 
	 
	 public static void onConnectionFailed(Context context,ConnectionResult result,String TAG_GENERAL) {
		 Logger.debugSR1_Full("GOOGLEAPI","onConnectionFailed");        
			Logger.debugSR1_Full(TAG_GENERAL, "onConnectionFailed +++++++++++++++++", "");
			if (!result.hasResolution()) {
				Logger.debugSR1_Full(TAG_GENERAL, "onConnectionFailed", "");
				// The cast means context must be an Activity; any other Context throws
				// ClassCastException here.
				GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), (Activity)context, ERROR_DIALOG_REQUEST_CODE).show();
				// Mostrar mensaje de error usando el método
				// GooglePlayServicesUtil.getErrorDialog perteneciente a la clase
				// GooglePlayServicesUtil
			} else if (!mIntentInProgress) {

				Logger.debugSR1_Full(TAG_GENERAL,"onConnectionFailed +++++++++++++++++ !mIntentInProgress: " + mIntentInProgress, "");

				// Guarda el resultado y resuelve el error después.
				mConnectionResult = result;
				Logger.debugSR1_Full(TAG_GENERAL,"onConnectionFailed +++++++++++++++++ !result: " + result.toString(), "");
				Logger.debugSR1_Full(TAG_GENERAL,"onConnectionFailed +++++++++++++++++ !mSignInClicked: " + mSignInClicked, "");

				// Without a sign-in click the result is only kept in mConnectionResult.
				if (mSignInClicked) {
					processSignInError(context);
				}
			}

	 }
	 
	 /**
	  * startResolutionForResult opens the resolution UI; its outcome comes back to the Activity
	  * with SIGN_IN_REQUEST_CODE.
	  */
	 private static void processSignInError(Context context) {
		 Logger.debugSR1_Full("GOOGLEAPI","processSignInError");
	        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
	            try {
	            	
	                mConnectionResult.startResolutionForResult((Activity)context, SIGN_IN_REQUEST_CODE);
	            } catch (IntentSender.SendIntentException e) {
	                // Vuelve a empezar la conexión, la anterior ha sido cancelada.
	            	mGoogleApiClient.connect();
	            }
	        }
	    }
	 
	 
	 
	

}
