/*
 * Posts a share built from the JSON given to setInfo to a LinkedIn account, inside a full-screen
 * dialog that holds a WebView. Callers must call setContext before showing the dialog, because the
 * static context is the gate for building the view and starting work. When the dialog's activity
 * is created and a connection exists, stored access tokens lead straight to a signed XML POST.
 * Without stored tokens, an AsyncTask gets a request token and the WebView loads the authorization
 * page. The WebView client then catches the "oauth" callback, exchanges the verifier for an access
 * token on a new thread, saves the token and posts. The response is parsed, and a success or error
 * alert is shown on the UI thread after this dialog is dismissed.
 */
package smart.norbetia.social;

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
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.LinkedInApi;
import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.xml.StringEscapeUtils;

/**
 * The Class LinkedinLoginDialogFragment.
 */
public class LinkedinLoginDialogFragment extends DialogFragment {

	// WEBVIEW PARA LA LOGIN
	/** The m web view. */
	private WebView mWebView;

	/** The pd. */
	private ProgressDialog pd;

	/** The context. */
	static Context context;

	/** The m dialog. */
	static ProgressDialog mDialog;

	/** The posteado. */
	private boolean posteado = false;

	/** The me. */
	private DialogFragment me = this;

	/** The Constant urlDefecto. */
	public static final String urlDefecto = "http://www.resort-app.example";

	/** The Name. */
	private static String Name="";

	/** The Caption. */
	private static String Caption="";

	/** The Description. */
	private static String Description="";

	/** The Link. */
	private static String Link="";

	/** The Picture. */
	private static String Picture="";

	// ***************************************************

	/**
	 * Show.
	 *
	 * @param manager the manager
	 * @param tag the tag
	 */
	public void show(FragmentManager manager, String tag) {
		// Flushes pending transactions so that a fragment added under the same tag by an earlier
		// commit can be found here.
		manager.executePendingTransactions();

		// With an empty tag no lookup is done, and super.show runs directly.
		if (!TextUtils.isEmpty(tag)) {
			Fragment fragment = manager.findFragmentByTag(tag);

			if (fragment != null) {
				// Removes the old fragment and flushes again, so the earlier dialog is gone before
				// a new one is added under the same tag.
				manager.beginTransaction().remove(fragment).commit();

				manager.executePendingTransactions();
			}
		}

		super.show(manager, tag);
	}

	/**
	 * Sets the context.
	 *
	 * @param ctx the new context
	 */
	public void setContext(Context ctx) {
		// The field is static, so the last context set is shared by every instance. onCreateView
		// and onActivityCreated do no work while it is null.
		context = ctx;
	}

	/**
	 * Sets the info.
	 *
	 * @param Info the new info
	 */
	public void setInfo(String Info) {
		// Each key is read in its own try, so a missing key leaves only that field unchanged. The
		// fields are static, so such a field keeps the value from an earlier call, or "" on the
		// first call. For example, {"name":"Spa","link":"x"} updates Name and Link, while Caption,
		// Description and Picture keep their old values. Text that is not JSON changes nothing and
		// only prints a stack trace.
		JSONObject json_linkedin;
		try {
			json_linkedin = new JSONObject(Info);
			try {
				Name=json_linkedin.getString("name");
			}
			catch(Exception e){}
			try {
				Caption=json_linkedin.getString("caption");
			}
			catch(Exception e){}
			try {
				Description=json_linkedin.getString("description");
			}
			catch(Exception e){}
			try {
				Link=json_linkedin.getString("link");
			}
			catch(Exception e){}
			try {
				Picture=json_linkedin.getString("picture");
			}
			catch(Exception e){}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// ***************************************************

	/**
	 * On create view.
	 *
	 * @param inflater the inflater
	 * @param container the container
	 * @param savedInstanceState the saved instance state
	 * @return the view
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Stays null when no context was set, in which case the dialog is dismissed instead of
		// being given a view.
		View view = null;

		if(context!=null)
		{

			// The layout is built in code, and its only child is the WebView that later shows the
			// authorization page.
			LinearLayout layout = new LinearLayout(context);

			//DISEÑANDO LOS ELEMENTOS DE LA PANTALLA

			mWebView = new WebView(context);

			layout.addView(mWebView);

			view = layout;

			// This works here because DialogFragment attaches the returned view to the dialog only
			// after onCreateView, and requestFeature must come before content is set.
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			me.getDialog().getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			// Makes the window fill the screen and dims what lies behind it to 0.6.
			me.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
			lp.dimAmount = 0.6f;
			me.getDialog().getWindow().setAttributes(lp);
			me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		else
		{
			try
			{
				me.dismiss();
			}
			catch(Exception e)
			{ 
				e.printStackTrace();}
		}

		return view;
	}
	//***************************************************

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	//***************************************************

	/**
	 * Publica el contenido configurado en LinkedIn usando los token de acceso indicados.
	 *
	 * @param getAccessToken the get access token
	 * @param getAccessTokenSecret the get access token secret
	 */
	public void getProfileWithTokens(String getAccessToken,String getAccessTokenSecret ) {

		// May run on the main thread, from onActivityCreated, or on the callback thread. Every UI
		// change it makes goes through runOnUiThread.
		progressDialogShow();

		try
		{
			Token newAccessToken = new Token(getAccessToken,getAccessTokenSecret);

			final OAuthService service = new ServiceBuilder()
			.provider(LinkedInApi.class)
			.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
			.apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
			.build();

			// The shares endpoint is appended to the base URL supplied by the configuration class.
			String SendMessage = Clase_Configuracion.get_URL_LINKEDIN() + "/v1/people/~/shares";

			OAuthRequest post = new OAuthRequest(Verb.POST, SendMessage);

			// Despite its name, this variable holds the XML request body, not a URL.
			String url = "<share>";
			
			String caption_escaped=StringEscapeUtils.escapeXml(Caption);
			String title_escaped=StringEscapeUtils.escapeXml(Name);
			String description_escaped=StringEscapeUtils.escapeXml(Description);
			String link_escaped=StringEscapeUtils.escapeXml(Link);
			StringEscapeUtils.escapeXml(Picture);
			
			// The comment element is written only when the escaped caption is non-empty. Title and
			// description follow the same rule.
			if(caption_escaped!=null && caption_escaped.length()>0)
			{
				url = url.concat("<comment>"+caption_escaped+"</comment>") ;
			}
			
			url = url.concat("<content>") ;
			if(title_escaped!=null && title_escaped.length()>0)
			{
				url = url.concat("<title>"+title_escaped+"</title>") ;
			}
			if(description_escaped!=null && description_escaped.length()>0)
			{
				url = url.concat("<description>"+description_escaped+"</description>") ;
			}
			if(link_escaped!=null && link_escaped.length()>0)
			{
				url = url.concat("<submitted-url>"+link_escaped+"</submitted-url>") ;
			}
			else
			{
				url = url.concat("<submitted-url>"+urlDefecto+"</submitted-url>") ;
			}
			url = url.concat("</content> <visibility> <code>anyone</code> </visibility></share>") ;

			Log.d("LINKEDIN","envio linkedin: "+url);

			post.addPayload(url);

			post.addHeader("Content-Type", "text/xml;charset=UTF-8");

			// Signing happens after the body and header are set, just before the blocking send.
			service.signRequest(newAccessToken, post);

			try {
				// Blocking network call. ParsearInfo decides between the success and error alerts,
				// and the progress dialog is closed on both the normal and the exception path.
				Response response = post.send();

				ParsearInfo(response.getBody());

				Log.d("LINKEDIN","EL RESULTADO DE LA PETICION LINKEDIN ES: "+response.getBody());

				progressDialogClose();

			} catch (Exception e) {
				e.printStackTrace();
				progressDialogClose();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			progressDialogClose();
		}
	}
	// ***************************************************

	/**
	 * Parsear info.
	 *
	 * @param response the response
	 */
	public void ParsearInfo(String response) {

		try 
		{
			// Success only means that parsing the body and reading the first "update" element's
			// "update-key" threw no exception. Any exception along the way shows the error alert
			// instead.
			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(response); 

			NodeList nl = doc.getElementsByTagName("update");

			Element e_update = (Element) nl.item(0);

			Log.d("LINKEDIN","LA KEY ES: "+parser.getValue(e_update, "update-key"));

			ShowMessageOK();
		}
		catch(Exception e)
		{
			ShowMessageKO();
		}
	}

	//***************************************************

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	//***************************************************

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A null context means onCreateView has already tried to dismiss the dialog, so nothing
		// starts.
		if(context==null) return;


		if(!Funciones_aux.NoHayConexion(me.getActivity()))
		{
			// Tokens are read under the literal keys "access_token" and "access_secret". Both must
			// be non-empty to skip the OAuth flow.
			SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
					Context.MODE_MULTI_PROCESS);

			String access_token = prefs.getString("access_token", "");
			String access_secret = prefs.getString("access_secret", "");

			Log.d("LINKEDIN","prefs access_token presente: "+(access_token.length()>0));
			Log.d("LINKEDIN","prefs access_secret presente: "+(access_secret.length()>0));

			if(access_token.length()>0 && access_secret.length()>0)
			{
				getProfileWithTokens(access_token,access_secret);
			}
			else
			{
				pd = new ProgressDialog(me.getActivity());

				pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context,"LOADING"));

				pd.setCanceledOnTouchOutside(false);

				mService = new ServiceBuilder()
				.provider(LinkedInApiConfigurada.class)	
				.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
				.apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
				.callback("oauth://linkedin").scope("r_basicprofile").scope("w_share")
				.build();
				// pd stays visible until the first page finishes loading, or until the request
				// token fails in onPostExecute.
				pd.show();
				// The request token needs network access, so it is fetched off the main thread.
				new LinkedInAuthTask().execute();	
			}

		}
		else 
		{
			// Without a connection the dialog closes and only the NO_CONNECTION alert is shown.
			try{dismiss();}catch(Exception e){}

			AlertaConnection();
		}
	}

	public void ShowMessageKO()
	{
		// Dismisses this dialog first and then shows an alert with the SHARED_WALL_ERROR text and
		// a single OK button stored under key "1". Any exception is swallowed.
		me.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				try {
					dismiss();
					Log.d("TWITTER","TwitterLoginDialogFragment posteado: "+posteado);

					AlertSR1 dialog = new AlertSR1();
					TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));

					dialog.init(MenuManager.getMe(), 
							ManagerInterno.TIPO_POUP_OK_GENERIC, 
							Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SHARED_WALL_ERROR"),
							0,0,parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
				}
			}
		});
	}

	public void ShowMessageOK()
	{
		// Same flow as ShowMessageKO, but with the SHARED_WALL_OK text.
		me.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				try {
					dismiss();

					AlertSR1 dialog = new AlertSR1();
					TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));

					dialog.init(MenuManager.getMe(), 
							ManagerInterno.TIPO_POUP_OK_GENERIC, 
							Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SHARED_WALL_OK"),
							0,0,parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

				} catch (Exception e) {
				}
			}
		});
	}
	//***************************************************

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	//***************************************************

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
	}
	//***************************************************

	/**
	 * Progress dialog show.
	 */
	public void progressDialogShow(){


		// Each call creates a new dialog in the static mDialog, so only the dialog from the most
		// recent call can be closed.
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() 
			{
				mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
				mDialog.setIndeterminate(true);
				mDialog.show();
			}
		});
	}

	//***************************************************

	/**
	 * Progress dialog close.
	 */
	public void progressDialogClose(){

		// Posted to the UI thread. An exception, such as mDialog still being null, is printed and
		// otherwise ignored.
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() 
			{
				try{
					if(mDialog.isShowing()){
						mDialog.dismiss();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Static, so it can be called from any thread path. It shows a toast-type popup with an empty
	 * title, the NO_CONNECTION text and no buttons.
	 */
	public static void AlertaConnection()
	{
		try
		{
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
			dialog.init(MenuManager.getMe(), 
					ManagerInterno.TIPO_POUP_TOAST_GENERIC, 
					"",
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),
					0,2,parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch(Exception e){}
	}

	//SOLICITAR TOKEN PARA OBTENER LA URL

	/** The m request token. */
	private Token mRequestToken;

	/** The m service. */
	private OAuthService mService;

	/**
	 * The Class LinkedInAuthTask.
	 */
	private class LinkedInAuthTask extends AsyncTask<Void, Void, String> {

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(Void... arg0) {
			// Only an OAuthException is turned into a null result, which onPostExecute reports as
			// an error.
			try {
				mRequestToken = mService.getRequestToken();
				String authURL = mService.getAuthorizationUrl(mRequestToken);
				return authURL;
			} catch (OAuthException e) {
				e.printStackTrace();
				return null;
			}
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(final String authURL) {

			// Without an authorization URL there is nothing to load, so the loading dialog closes
			// and the error alert is shown.
			if (authURL == null) {
				pd.dismiss();
				ShowMessageKO();
				return;
			}

			mWebView.setWebViewClient(new WebViewClient() 
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, final String url) 
				{
					super.shouldOverrideUrlLoading(view, url);
					if (url.startsWith("oauth")) 
					{
						mWebView.setVisibility(View.GONE);

						// The token exchange does network I/O, so it runs on a new thread rather
						// than on the WebView callback thread.
						Thread t1 = new Thread()
						{
							public void run()
							{
								if(!Funciones_aux.NoHayConexion(me.getActivity()))
								{
									try {
									String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
									Verifier v = new Verifier(verifier);
									// Uses the request token from the same flow together with the
									// verifier.
									Token accessToken = mService.getAccessToken(mRequestToken, v);
									Intent intent = new Intent();
									intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
									intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());

									SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
											Context.MODE_MULTI_PROCESS); 
									SharedPreferences.Editor editor;
									editor = prefs.edit();
									editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
									editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET,accessToken.getSecret());
									// commit writes the tokens synchronously, so later openings
									// read them and skip the login page.
									editor.commit(); 
									// Posts the share from this background thread using the new
									// token pair.
									getProfileWithTokens(accessToken.getToken(),accessToken.getSecret());
									} catch (Exception e) {
										e.printStackTrace();
										ShowMessageKO();
									}

								}
								else 
								{
									try
									{
										dismiss();
									}
									catch(Exception e){}
									AlertaConnection();
								}
							}
						};
						t1.start();
					}
					// Returning false lets the WebView load every URL itself, including the
					// callback.
					return false;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Runs on every finished page, not only the first one.
					pd.dismiss();
				}
			});
			// Loads the authorization page. From here the flow continues in
			// shouldOverrideUrlLoading.
			mWebView.loadUrl(authURL);
		}
	}
}
