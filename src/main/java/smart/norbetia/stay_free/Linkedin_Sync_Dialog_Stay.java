/*
 * Shows a full-screen DialogFragment that links a LinkedIn account through Scribe OAuth 1.0a and
 * reports the profile to ManagerInterno. setContext must run before the dialog is created, because
 * the view and the preferences both read the static context. onActivityCreated uses a token pair
 * saved in shared preferences when one exists and fetches the profile on a worker thread.
 * Otherwise LinkedInAuthTask gets a request token and loads the authorization page into the
 * WebView, whose client catches the "oauth" callback, exchanges the verifier, saves the tokens and
 * then fetches the profile. getProfileWithTokens turns the XML reply into JSON, renames its fields
 * with toCamelCase, reports it under LINKEDIN_SYNC_INFO and dismisses the dialog.
 */
package smart.norbetia.stay_free;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.LinkedInApi;
import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;
import org.w3c.dom.Element;

import smart.norbetia.social.LinkedInApiConfigurada;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.social.XMLParser;
import smart.norbetia.tools.Funciones_aux;

public class Linkedin_Sync_Dialog_Stay extends DialogFragment {
    private WebView mWebView;
    private OAuthService mService;
    private Token mRequestToken;
    private ProgressDialog pd;
    /**
     * Static so that the static progressDialogClose can reach the dialog that progressDialogShow
     * created.
     */
    static ProgressDialog mDialog;
    /**
     * Static, so a value set through any instance is seen by all of them; it backs the view and
     * both preference reads.
     */
    static Context context;
    /**
     * Lets the anonymous Runnable, Thread and WebViewClient reach this fragment.
     */
    private DialogFragment me = this;
    
    private boolean posteado=false;
    

    
    
    @Override
    public void show(FragmentManager manager, String tag)
    {
        // Flushing before the lookup makes sure a dialog with this tag that was just added can be
        // found; the second flush completes its removal before super.show adds the new one, so at
        // most one dialog with the tag is left.
        manager.executePendingTransactions();
        if (!TextUtils.isEmpty(tag))
        {
            Fragment dialog = manager.findFragmentByTag(tag);
            if (dialog != null)
            {
                manager.beginTransaction().remove(dialog).commit();
                manager.executePendingTransactions();
            }
        }
        super.show(manager, tag);
    }
    
    public void setContext(Context context_){
    	this.context=context_;
    }
    
    @SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		View view=null;
		
		// With no context, no view is built: the dialog is dismissed and null is returned.
		if(context!=null){
        
        LinearLayout l=new LinearLayout(context);
        mWebView=new WebView(context);
        l.addView(mWebView);
        view=l;
        
        // requestFeature must run before the window content is set, which DialogFragment does only
        // after onCreateView returns.
        me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        me.getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
    	// Together with FLAG_DIM_BEHIND this darkens whatever is behind the dialog to 60%.
    	lp.dimAmount=0.6f;
    	me.getDialog().getWindow().setAttributes(lp);
    	me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        
        }else{
        	try{
        	me.dismiss();
        	}catch(Exception e){e.printStackTrace();}
        }
        
        
        return view;
	}
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posteado=false;
    }
      
    /**
     * Runs network I/O synchronously. Both onActivityCreated and the OAuth callback call it from a
     * worker thread.
     */
    public void getProfileWithTokens(String getAccessToken, String getAccessTokenSecret){
    	
    
		Token newAccessToken = new Token(getAccessToken, getAccessTokenSecret);
		// This service has no callback because it only signs the profile request with an access
		// token that already exists.
		OAuthService service = new ServiceBuilder()
		.provider(LinkedInApi.class)
		.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
		.apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
		.scope("r_basicprofile,r_emailaddress")
		.build();
		// The field selector asks for exactly the fields that toCamelCase later reads.
		String url = Clase_Configuracion.get_URL_LINKEDIN() + "/v1/people/~:(id,first-name,last-name,headline,picture-url,primary-twitter-account,positions,public-profile-url,email-address)";
		OAuthRequest request = new OAuthRequest(Verb.GET, url);
		service.signRequest(newAccessToken, request);
		Response response = request.send();
		JSONObject jsonObj=null;
		try {
			// The XML root element <person> becomes the top-level "person" key that toCamelCase
			// expects.
			jsonObj = XML.toJSONObject(response.getBody());
		}catch(Exception e){
			e.printStackTrace();
			// On a parse failure, a zero-id result is reported and the method returns, so
			// the success report and exit below are not reached.
			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
			return;
		}
		
		JSONObject jsonCamelCase = toCamelCase(jsonObj);
				
		// A non-zero network id marks success, as opposed to the 0 sent on failure.
		ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN, jsonCamelCase.toString());
		exit();
     }
    
    
    
    /**
     * Copies only the known hyphenated fields into camelCase keys and wraps them as {"person":
     * {...}}. Each field has its own try, so a missing field is just left out. If "person" is
     * absent or not an object, the result is {"person": ""}. For example,
     * {"person":{"first-name":"A","picture-url":"u"}} gives
     * {"person":{"firstName":"A","pictureUrl":"u","picture":"u"}}.
     */
    public static JSONObject toCamelCase(JSONObject json2) {
    	
    	JSONObject jsonnuevo=new JSONObject();
    	JSONObject jsonret=new JSONObject();
		String str=null;
		Log.i("linkedin","str login2---------------------: " + json2.toString());
		try{
			// Re-parsing the text of "person" throws when the value is not a JSON object, which
			// sends control to the outer catch.
			JSONObject json=new JSONObject(json2.get("person").toString());
		    try{
		    	str=json.getString("public-profile-url");
		    	jsonnuevo.put("publicProfileUrl", str);
		    }catch(Exception e){}
		    
		    try{
		    	str=json.getString("last-name");
		    	jsonnuevo.put("lastName", str);
		    }catch(Exception e){}
		    
		    try{
		    	str=json.getString("first-name");
		    	jsonnuevo.put("firstName", str);
		    }catch(Exception e){}
		    
		    try{
		    	str=json.getString("picture-url");
		    	jsonnuevo.put("pictureUrl", str);
		    	jsonnuevo.put("picture", str);
		    }catch(Exception e){}
			
		    try{
		    	str=json.getString("last-name");
		    	jsonnuevo.put("lastName", str);
		    }catch(Exception e){}
		    
		    try{
		    	str=json.getString("id");
		    	jsonnuevo.put("id", str);
		    }catch(Exception e){}
		    
		    try{
		    	str=json.getString("headline");
		    	jsonnuevo.put("headline", str);
		    }catch(Exception e){}
		    
		    try{
		    	str=json.getString("email-address");
		    	// The key is renamed to "email", not the camelCase of "email-address".
		    	jsonnuevo.put("email", str);
		    }catch(Exception e){}
		    
		    try{
		    	// getString stores positions as text, not as a nested object.
		    	str=json.getString("positions");
		    	jsonnuevo.put("positions", str);
		    }catch(Exception e){}
		    

			
			jsonret.put("person", jsonnuevo);
			
			
		
			
			

		}catch(Exception e){
			try {
				jsonret.put("person", "");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		
		
		return jsonret;
				
	}
    
   

    /**
     * Reads the "update-key" of the first <update> element; any failure, including a missing
     * element, goes to ShowMessageKO.
     */
    public void ParsearInfo(String response) {
        try {
            XMLParser parser = new XMLParser();
            Element e_update = (Element)parser.getDomElement(response).getElementsByTagName("update").item(0);
            Log.d("LINKEDIN", "LA KEY ES: " + parser.getValue(e_update, "update-key"));
            ShowMessageOK();
        }
        catch (Exception e) {
           ShowMessageKO();
        }
    }
    
    public void ShowMessageKO(){
    	
    }
    
    public void ShowMessageOK(){
    	
    }
    
    /**
     * getProfileWithTokens calls this from a worker thread, so the dismissal is posted to the UI
     * thread.
     */
    public void exit(){
    	me.getActivity().runOnUiThread(new Runnable() {
     	    @Override
     	    public void run() {
     	    	try{
     	    	me.dismiss();
     	    	}catch(Exception e){}
     	    }
     	});
    }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    // Without a connection the dialog is closed and the no-connection alert is shown, and no OAuth
    // work starts.
    if(!Funciones_aux.NoHayConexion(me.getActivity())){
	    SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
	    final String access_token = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN,"");
	    final String access_secret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET,"");
	    
	    
	    // Both values default to "", so a missing key on either one leads to the full
	    // authorization flow.
	    if(access_token.length()>0&&access_secret.length()>0){
	    	
	      // The profile request is blocking network I/O, which Android does not allow on the main
	      // thread.
	      new Thread() {
	          public void run() {
	              try{
	                  getProfileWithTokens(access_token,access_secret);
	              }catch(Exception e){e.printStackTrace();}
	          }
	      }.start();
	
	    }else{
	        pd = new ProgressDialog(me.getActivity());
	   	     pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context,"LOADING"));
	   	     pd.setCanceledOnTouchOutside(false);
		    
		        mService = new ServiceBuilder()
		        .provider(LinkedInApiConfigurada.class)
		        .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
		        .apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
		        .callback("oauth://linkedin")
		        .scope("r_basicprofile,r_emailaddress")
		        .build();
		        // pd is dismissed in onPageFinished once the WebView has loaded a page.
		        pd.show();
		        new LinkedInAuthTask().execute();
	    }
    }else{
    	try{
    	me.dismiss();
    	}catch(Exception e){}    
    	
    	AlertaConnection();
    }
  }
  
  
  
  
 
  
  
	@Override
	public void onStart() {
		super.onStart();
	}

	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
	public void progressDialogShow() {
		// The indeterminate dialog stays up until progressDialogClose is called.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	public static void progressDialogClose() {
		// The catch also covers mDialog still being null when progressDialogShow never ran.
		try{
			if(mDialog.isShowing()){
				mDialog.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses MenuManager's instance and fragment manager instead of this fragment, so it still works
	 * after the dialog has been dismissed; any failure is ignored.
	 */
	public static void AlertaConnection() {
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,2,parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {}
	}
  
	
	
  private class LinkedInAuthTask extends AsyncTask<Void, Void, String> {
    @Override
    protected String doInBackground(Void... arg0) {
    	
	
      String authURL = null;
  	try{
	    // Kept in the field because the callback needs the same request token to exchange the
	    // verifier.
	    mRequestToken = mService.getRequestToken();
	    authURL = mService.getAuthorizationUrl(mRequestToken);
	    }catch(OAuthException e){e.printStackTrace();}
	    
    	
    	
    	
    	
      return authURL;
    }

    @Override
    protected void onPostExecute(String authURL) {
      // Here's a WebViewClient that intercepts the OAuth callback
      mWebView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          super.shouldOverrideUrlLoading(view, url);
          // Only the OAuth callback starts the token exchange; every other URL of the
          // authorization flow loads normally.
          if (url.startsWith("oauth")) {
           
            // Hides the page while the exchange and profile fetch run on the worker thread.
            mWebView.setVisibility(View.GONE);
            Thread t1 = new Thread() {
                public void run() {
                	Token accessToken;
                	try{
                		if(Funciones_aux.NoHayConexion(me.getActivity())){
                			try{
                    	     	me.dismiss();
                    	     	}catch(Exception e){}    
                        	
                			AlertaConnection();
                			return;
                		}
                		
	                	String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
	                    Verifier v = new Verifier(verifier);
	                    // Blocking network call, which is why the whole exchange runs inside t1.
	                    accessToken = mService.getAccessToken(mRequestToken, v);
	                    
	                    Intent intent = new Intent();
	                    intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN,accessToken.getToken());
	                    intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET,accessToken.getSecret());
	                    
	                    
	                    
	                    // Saving the pair lets the next onActivityCreated skip authorization and
	                    // go straight to getProfileWithTokens.
	                    SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
	                    SharedPreferences.Editor editor = prefs.edit();
	                    editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN,accessToken.getToken());
	                    editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET,accessToken.getSecret());
	                    editor.commit();
	                    
	                     Log.d("LINKEDIN","tokens stored");
	                     
                	}catch(Exception e){
                		e.printStackTrace();
                		// Reports failure with network id 0 and an empty payload, the same signal
                		// used in getProfileWithTokens.
                		ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
                		return;
                	}
                	
                	try{
                		
                		// Runs only when the exchange succeeded; any error it throws is ignored
                		// here.
                		getProfileWithTokens(accessToken.getToken(),accessToken.getSecret());
                	}catch(Exception e){}
                }
            };
            t1.start();
           
          }
          // Returning false lets the WebView itself load every URL, including the callback.
          return false;

        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
        	
        	 // Runs for every finished page, not just the first one.
        	 pd.dismiss();
        }
      });
      // Carga página de autorización
      mWebView.loadUrl(authURL);
    }
  }


 

  
}
