/*
 * Runs a LinkedIn OAuth 1.0a sign-in inside a full-screen dialog and hands the user's profile to
 * ManagerInterno as JSON. When the activity is created, a stored access token and secret lead
 * straight to getProfileWithTokens on a worker thread. Without them, LinkedInAuthTask fetches a
 * request token in the background and loads the authorization page into the WebView. When the
 * WebView is sent to the oauth callback, a thread trades the verifier for an access token, saves
 * it and fetches the profile. The static context must be set through setContext before the dialog
 * is shown; without it the dialog builds no view and dismisses itself.
 */
package smart.norbetia.social;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class LinkedinSyncDialogFragment extends DialogFragment {

	/**
	 * Self reference used inside the anonymous runnables, threads and the WebViewClient, where a
	 * bare this would mean the inner object.
	 */
	private DialogFragment me = this;
	private WebView mWebView;
	private boolean posteado = false;
	/**
	 * Loading dialog shown while the request token is fetched and the authorization page loads;
	 * onPageFinished or the failure branch of onPostExecute dismiss it.
	 */
	private ProgressDialog pd;
	private OAuthService mService;
	/**
	 * Written by LinkedInAuthTask on its background thread and read later by the callback thread,
	 * so the callback can only succeed after that task has finished.
	 */
	private Token mRequestToken;
	/**
	 * Static, so progressDialogClose can reach it without an instance; it is null until
	 * progressDialogShow runs.
	 */
	static ProgressDialog mDialog = null;
	/**
	 * Static and shared by every instance; onCreateView and onActivityCreated both do nothing
	 * useful when it is null.
	 */
	static Context context;

	/**
	 * Running pending transactions first makes a fragment that was added under the same tag but
	 * not yet committed findable, so at most one dialog stays under that tag; a null or empty tag
	 * skips the removal.
	 */
	@Override
	public void show(FragmentManager fragmentManager, String tag) {
		/* quitamos cualquier fragment previo con el mismo tag antes de mostrar este */
		fragmentManager.executePendingTransactions();
		if (!TextUtils.isEmpty(tag)) {
			Fragment frag = fragmentManager.findFragmentByTag(tag);
			if (frag != null) {
				fragmentManager.beginTransaction().remove(frag)
						.commit();
				fragmentManager.executePendingTransactions();
			}
		}
		super.show(fragmentManager, tag);
	}
	
	/** context usado para crear las vistas y acceder a las preferencias */
	public void setContext(Context contex_) {
		LinkedinSyncDialogFragment.context = contex_;
	}

	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vv = null;
		// Null context: the method returns a null view and the dialog dismisses itself.
		if (!(context == null)) {
		
		LinearLayout ll = new LinearLayout(context);
		mWebView = new WebView(context);
		ll.addView(mWebView);
		vv = ll; 

			/* dialog a pantalla completa, fondo transparente y atenuado */
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Window setup stays in this method because the no-title feature must be requested
			// before the dialog's content is set; the params below dim the screen behind the
			// dialog to 60 percent.
			me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			me.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.dimAmount = 0.6f;
			me.getDialog().getWindow().setAttributes(params);
			me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		} else {
			try {
				me.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return vv;

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		posteado = false;

	}

	/**
	 * Signs a GET for the user's profile with an existing token pair and sends the result as JSON.
	 * It blocks on the network, so both onActivityCreated and the login path run it on a worker
	 * thread.
	 */
	public void getProfileWithTokens(String myToken, String myResourceToken) {
		// Only request signing is needed here, so the service is built without a callback, unlike
		// the login service.
		Token accessToken = new Token(myToken, myResourceToken);
		OAuthService service = new ServiceBuilder().provider(LinkedInApi.class)
				.apiKey(ConstantesSocial.API_KEY_LINKEDIN).apiSecret(ConstantesSocial.API_SECRET_LINKEDIN)
				.scope("r_basicprofile,r_emailaddress").build();
		String url = Clase_Configuracion.get_URL_LINKEDIN() + "/v1/people/~:(id,first-name,last-name,headline,picture-url,primary-twitter-account,positions,public-profile-url,email-address)";
		OAuthRequest req = new OAuthRequest(Verb.GET, url);
		service.signRequest(accessToken, req);
		Response response = req.send();

		JSONObject jsonObj = null;
		
		try {
			// XML.toJSONObject wraps the root element, so the profile lands under the "person" key
			// that toCamelCase reads.
			jsonObj = XML.toJSONObject(response.getBody());

		} catch (Exception e) {
			e.printStackTrace();
			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
			
		}

		jsonObj = toCamelCase(jsonObj);

	
		Log.i("linkedin", "str login2: " + jsonObj.toString());
		// Success sends the LinkedIn network id with the JSON text; failure paths elsewhere in the
		// class send id 0 with an empty string.
		ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN, jsonObj.toString());

		exit();
	}
	
	
	 /**
	  * Copies selected hyphenated profile fields into camel-case keys. Each field has its own try,
	  * so a missing one is skipped without losing the rest. For example,
	  * {"person":{"first-name":"Ana","email-address":"a@b"}} becomes
	  * {"person":{"firstName":"Ana","email":"a@b"}}. When "person" is absent, the result is
	  * {"person":""}.
	  */
	 public static JSONObject toCamelCase(JSONObject json2) {
		 JSONObject jsonnuevo=new JSONObject();
		 JSONObject jsonret=new JSONObject();
		 JSONObject json;
		try {
			 // get throws when "person" is absent, which lands in the outer catch.
			 json = new JSONObject(json2.get("person").toString());
			 
				try {
					   String profile=json.getString("public-profile-url"); 
					   jsonnuevo.put("publicProfileUrl", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("last-name"); 
					   jsonnuevo.put("lastName", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("first-name"); 
					   jsonnuevo.put("firstName", profile);
				}catch (Exception e)  {}
				try {
					   // The picture URL is stored under both pictureUrl and picture.
					   String profile=json.getString("picture-url"); 
					   jsonnuevo.put("pictureUrl", profile);
					   jsonnuevo.put("picture", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("last-name"); 
					   jsonnuevo.put("lastName", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("id"); 
					   jsonnuevo.put("id", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("headline"); 
					   jsonnuevo.put("headline", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("email-address");
						jsonnuevo.put("email", profile);
				}catch (Exception e)  {}
				try {
					   String profile=json.getString("positions");
						jsonnuevo.put("positions", profile);
				}catch (Exception e)  {}
					
				jsonret.put("person", jsonnuevo);
		} catch (Exception e) {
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
	 * Treats a response as a successful share when its first "update" element can be read for an
	 * "update-key". Any exception during parsing or lookup shows the error alert instead.
	 */
	public void ParsearInfo(String response) {

		try {
			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(response); // getting DOM element
			NodeList nl_updates = doc.getElementsByTagName("update");
			Element e_update = (Element) nl_updates.item(0);
			// printing values in logcat
			Log.d("LINKEDIN", "LA KEY ES: " + parser.getValue(e_update, "update-key"));
			ShowMessageOK();
		} catch (Exception e) {
			ShowMessageKO();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (context == null) {
			return;
		}

		// A true result means no connection, which leads to the offline branch at the end.
		if (!Funciones_aux.NoHayConexion(me.getActivity())) {
			SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);

			String access_token = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
			String access_secret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
			Log.d("LINKEDIN", "prefs access_token present: " + (access_token.length() > 0));
			Log.d("LINKEDIN", "prefs access_secret present: " + (access_secret.length() > 0));
			// Both stored values must be non-empty; otherwise the full browser login runs.
			if (access_token.length() > 0 && access_secret.length() > 0) {
				// The profile fetch blocks on the network, so it runs off the UI thread; any
				// exception reports failure and closes the dialog.
				new Thread() {
					public void run() {
						try {
							getProfileWithTokens(access_token, access_secret);
						} catch (Exception e) {
							e.printStackTrace();
							ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
							exit();
						}
					}
				}.start();
			} else {
				pd = new ProgressDialog(me.getActivity());
				pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
				pd.setCanceledOnTouchOutside(false);
				mService = new ServiceBuilder().provider(LinkedInApiConfigurada.class).apiKey(ConstantesSocial.API_KEY_LINKEDIN)
						.apiSecret(ConstantesSocial.API_SECRET_LINKEDIN).callback("oauth://linkedin")
						.scope("r_basicprofile,r_emailaddress").build();

				pd.show();
				new LinkedInAuthTask().execute();
			}
		} else {
			try {
				// Offline: the dialog is closed and a "no connection" toast is shown.
				dismiss();
			} catch (Exception e) {
			}
			;
			AlertaConnection();
		}

	}

	/**
	 * Posted to the UI thread so worker threads can call it. The dialog is closed first, then an
	 * alert with the SHARED_WALL_ERROR text and one OK button under key "1" is shown. Exceptions
	 * are swallowed.
	 */
	public void ShowMessageKO() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					dismiss();

				} catch (Exception e) {
				}
				;
				AlertSR1 dialog = new AlertSR1();
				try {

					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"), 0, 0,
							parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
				}

				;
			}
		});

	}

	/**
	 * Same sequence as ShowMessageKO but with the SHARED_WALL_OK text.
	 */
	public void ShowMessageOK() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					dismiss();

				} catch (Exception e) {
				}
				;

				try {

					AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"), 0, 0,
							parametros_tree);

					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
				}

				;
			}
		});

	}

	/**
	 * Lets worker threads close the dialog by posting dismiss to the UI thread; it needs
	 * getActivity to be non-null when called.
	 */
	public void exit() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					dismiss();

				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * Fetches the request token and builds the authorization URL off the UI thread, because both
	 * calls go over the network.
	 */
	private class LinkedInAuthTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			String authURL = null;
			try {
				mRequestToken = mService.getRequestToken();

				authURL = mService.getAuthorizationUrl(mRequestToken);

			} catch (OAuthException e) {
				e.printStackTrace();
			}
			// This is null when getting the request token fails, and onPostExecute then reports
			// the failure and closes the dialog.
			return authURL;
		}

		@Override
		protected void onPostExecute(String authURL) {
			// A null URL means getting the request token failed, so the loading dialog closes,
			// failure is reported and the dialog exits.
			if (authURL == null) {
				pd.dismiss();
				ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
				exit();
				return;
			}
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, final String url) {

					super.shouldOverrideUrlLoading(view, url);

					if (url.startsWith("oauth")) {

						/* Ocultamos webview del Dialog con login, hasta que no traigamos los datos le cortinilla y el webview del dialog ocultos */
						mWebView.setVisibility(View.GONE);

						Thread t1 = new Thread() {

							public void run() {
								
								try {	
								
									// getAccessToken uses the network, so the exchange runs on
									// this thread and not in the WebView callback.
									if (!Funciones_aux.NoHayConexion(me.getActivity())) {
										
										String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
										Verifier v = new Verifier(verifier);

										Token accessToken = mService.getAccessToken(mRequestToken, v);

										Intent token = new Intent();

										token.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN,
												accessToken.getToken());
										token.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET,
												accessToken.getSecret());

										SharedPreferences prefs = context
												.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);

										// Saving the pair lets the next opening skip the browser
										// login through the stored-token branch in
										// onActivityCreated.
										SharedPreferences.Editor editor = prefs.edit();
										editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN,
												accessToken.getToken());
										editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET,
												accessToken.getSecret());
										editor.commit();

										Log.d("LINKEDIN", "tokens received");

										getProfileWithTokens(accessToken.getToken(), accessToken.getSecret());
										
										
									} else {
										try {
											dismiss();
										} catch (Exception e) {
										}
										AlertaConnection();
									}

								} catch (Exception e) {
									e.printStackTrace();
									ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
								}
							}

						
						};
						
						t1.start();

					}
					// Returning false leaves loading to the WebView for every URL, the callback
					// included.
					return false;
				}

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					// Runs after each finished page, so the loading dialog closes once the
					// authorization page appears; later pages call dismiss again.
					pd.dismiss();

				}
			});
			mWebView.loadUrl(authURL);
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

		// Indeterminate spinner styled with DialogTransparenteHolo; the static field holds it for
		// progressDialogClose.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();

	}

	public static void progressDialogClose() {

		/* cerraramos el dialog */
		try {
			// Throws when progressDialogShow never ran and mDialog is still null; the catch below
			// absorbs it.
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void AlertaConnection() {

		try

		{

			// Static, so it builds the toast through MenuManager's activity and fragment manager,
			// not through this fragment; errors are swallowed.
			AlertSR1 dialog = new AlertSR1();

			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, ""

			, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);

			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

		}

		catch (Exception e)

		{

		}

	}

}
