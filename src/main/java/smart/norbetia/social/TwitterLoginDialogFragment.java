/*
 * Shows a transparent, dimmed, full-screen dialog that signs the user in to Twitter and, unless
 * only a login is asked for, posts one message. setInfo fills static fields from a JSON string,
 * and setContext must be called before the dialog is shown, or onCreateView dismisses it.
 * onActivityCreated checks connectivity and registers the observer's listeners. It then either
 * posts at once when already authorized, or authorizes first and posts from the callback. Post
 * results reach TwitterEventObserver, which closes the shared progress dialog and shows a success
 * or error alert; onPause and onStop unregister the listeners, and onStop also dismisses the
 * dialog.
 */
package smart.norbetia.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;
import com.nostra13.socialsharing.twitter.TwitterEvents;
import com.nostra13.socialsharing.twitter.TwitterFacade;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.tools.Funciones_aux;

public class TwitterLoginDialogFragment extends DialogFragment 
{
	private DialogFragment me = this;
	public static final int MAX_LENGTH_TWITTER = 140;
	private TwitterEventObserver twitterEventObserver;
    private TwitterFacade twitter;
    private boolean posteado = false;
    /**
     * Set just before authorize is called with its own listener, so that onStart does not start a
     * second authorization and the observer's authListener does not post a second time.
     */
    private boolean autorizando = false;
    /**
     * Static, so progressDialogClose can reach it without an instance; each progressDialogShow
     * replaces it, and only the most recent one can be closed.
     */
    static ProgressDialog mDialog;
    /**
     * These static fields outlive instances: setInfo resets only hashTag and onlyLogin, so a key
     * missing from the JSON keeps the value from an earlier call.
     */
    private static String Name = "";
	private static String Caption = "";
	private static String Description = "";
	private static String Link = "";
	private static String Picture = "";
	private static String twitterString = "";
	private static String hashTag = "";
	private static boolean onlyLogin = false;
	
	/**
	 * Each key is read in its own try, so a missing or mistyped key skips only that field; invalid
	 * JSON leaves every field unchanged except hashTag and onlyLogin, which were already reset.
	 */
	public void setInfo(String Info)
	{
		hashTag="";
		onlyLogin=false;
		
		
		   	          
	        JSONObject json_linkedin;
			try 
			{
				json_linkedin = new JSONObject(Info);
				try 
				{
					Name = json_linkedin.getString("name");
					
				} catch (Exception e) {}
				
				try 
				{
					Caption = json_linkedin.getString("caption");
				} catch (Exception e) {}
				
				try 
				{
					Description = json_linkedin.getString("description");
				}  catch (Exception e) {}
				
				try 
				{
					twitterString = json_linkedin.getString("twitterString");
				} catch (Exception e) {}
				
				// Shorten long texts so the tweet stays within the length limit
				if(twitterString!=null)
				{
					// For example, a 200-character text becomes its first 135 characters plus
					// three dots, 138 characters in all, which is below MAX_LENGTH_TWITTER.
					if(twitterString.length()>135)
					{
						twitterString=twitterString.substring(0, 135)+"...";
					}
					
				}			
				
				try 
				{
					Link = json_linkedin.getString("link");
				} catch (Exception e) {}
				
				try 
				{
					Picture = json_linkedin.getString("picture");
				} catch (Exception e) {}
				
				
				try 
				{
					hashTag = json_linkedin.getString("hashtag");
				} catch (Exception e) {}
				
				try 
				{
					onlyLogin = json_linkedin.getBoolean("onlyLogin");
				} catch (Exception e) {}
				
			} 
			catch (JSONException e) 
			{
				
				e.printStackTrace();
			}
	        
		
		Log.i("twitter", "onlyLogin "+onlyLogin);
	}
	
	public void setContext(Context ctx)
	{
		context=ctx;
	}
	Context context;
	/**
	 * Without a context set through setContext, the dialog dismisses itself and returns a null
	 * view. In that case twitter and twitterEventObserver stay null, and onActivityCreated returns
	 * early without using them.
	 */
	@SuppressLint("NewApi") public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View retorno = null;
		if(context!=null)
		{       
	       retorno = new LinearLayout(context);
	       // requestFeature runs here, before the dialog's content is set, as Android requires;
	       // the window is then made transparent and full size, with everything behind it dimmed
	       // to 60 percent.
	       me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	       me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	       me.getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
	       WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
	       lp.dimAmount=0.60f;
	       me.getDialog().getWindow().setAttributes(lp);
	       me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	       // Built only on this path, so twitter stays null when no context was given.
	       twitter = new TwitterFacade(getActivity(), ConstantesSocial.CONSUMER_KEY_TWITTER, ConstantesSocial.SECRET_KEY_TWITTER);
		   twitterEventObserver = new TwitterEventObserver();
		   
		}
		else
		{
			try 
			{
				me.dismiss();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		return retorno;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	    // Null when onCreateView had no context and already dismissed the dialog.
	    if(twitterEventObserver==null){return;}
	    // Proceeds only when Funciones_aux.NoHayConexion returns false; otherwise the dialog is
	    // dismissed and a no-connection alert is shown.
	    if(!Funciones_aux.NoHayConexion(me.getActivity()))
	    {
	    	twitterEventObserver.registerListeners(getActivity());
	    	
	    	if(twitter.isAuthorized())
			{
				// With onlyLogin set and a session already present, nothing is posted: the user
				// info is sent back and the dialog closes.
				if(onlyLogin)
				{
					Log.d("TWITTER", "onlylogin ya autorizado,no hacemos nada");
					enviaTwitterSyncInfo();
					try
					{
						me.dismiss();
					}catch(Exception e){}
				}
				else 
				{
					progressDialogShow();
					
					// The tweet text is twitterString when it is non-empty, otherwise Description;
					// with an empty twitterString, Description is posted.
					String contenido = Description;
					if(twitterString!=null)
					{
						if(twitterString.length()>0)
						{contenido= twitterString;}
					}
					// A hashtag that passes Utils.checkStr is sent through postMessage; otherwise
					// publishMessage posts the text alone.
					if(Utils.checkStr(hashTag))
					{twitter.postMessage(contenido,hashTag);	}
					else
					{twitter.publishMessage(contenido);}
					
				}
			}
			else 
			{
				
				// Set before authorize so that the observer's authListener and onStart, both
				// seeing it true, leave authorization and posting to the listener below.
				autorizando = true;
				 twitter.authorize(
							new AuthListener() 
							{
								@Override
								public void onAuthSucceed()
								{
									if(onlyLogin)
									{
										Log.d("TWITTER", "onlylogin ya autorizado");
										enviaTwitterSyncInfo();
										try
										{
											me.dismiss();
										}catch(Exception e){}
									}
									else
									{
										progressDialogShow();
										
										String contenido = Description;
										if(twitterString!=null)
										{
											if(twitterString.length()>0)
											{contenido= twitterString;}
										}
										
										if(Utils.checkStr(hashTag))
										{twitter.postMessage(contenido,hashTag);	}
										else
										{twitter.publishMessage(contenido);}
										
									}
									
								}
	
								
								@Override
								public void onAuthFail(String error) 
								{
									// Dismisses this dialog and shows the shared-wall error alert.
									ShowMessageKO();
									
								}
							});
			}
	    }
	    else
	    {
	    	try
			{
				this.dismiss();
			}catch(Exception e){}
	    	
	    	AlertaConnection();
	    }
	}
	
	/**
	 * Answers an onlyLogin request: the signed-in Twitter user (id and screen name) goes to the
	 * screen that asked, which links it on the server.
	 */
	private void enviaTwitterSyncInfo()
	{
		try
		{
			JSONObject info = new JSONObject();
			info.put("id", twitter.getUserId());
			info.put("screen_name", twitter.getScreenName());
			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.TWITTER_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER, info.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void ShowMessageKO()
	{
		// Posted to the UI thread so it can be called from any thread; the dialog is dismissed
		// first, then a one-button alert is built from string keys on MenuManager's activity, and
		// any failure is swallowed.
		me.getActivity().runOnUiThread(new Runnable()
		 {
			public void run()
			{
				try
				{
					me.dismiss();
					AlertSR1 dialog = new AlertSR1();
					TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
					dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"), 0, 0, parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					
				}
				catch(Exception e)
				{}
			}
		  });
	}
	
	/**
	 * Same steps as ShowMessageKO but with the SHARED_WALL_OK text; reached once a post succeeds.
	 */
	public void ShowMessageOK()
	{
		me.getActivity().runOnUiThread(new Runnable()
		 {
			public void run()
			{
				try
				{
					me.dismiss();
					AlertSR1 dialog = new AlertSR1();
					TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
					dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"), 0, 0, parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					
				}
				catch(Exception e)
				{}
			}
		  });
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		Log.d("TWITTER", "onStart onStart onStart ");
		// Removes any earlier registration before the listeners are added again with the current
		// activity.
		try
		 {
			 twitterEventObserver.unregisterListeners();
		 }
		 catch(Exception e){}
		
		// Any exception here, such as a null observer or facade when onCreateView had no context,
		// is ignored.
		try 
		{			
			twitterEventObserver.registerListeners(me.getActivity());
			// Starts an authorization without a listener only when the session is not authorized
			// and autorizando is still false; its result reaches the observer's authListener.
			if (!twitter.isAuthorized() && !autorizando)
			{twitter.authorize();}
		} 
		catch (Exception e) 
		{
		}
		
	}

	
	@Override
	public void onPause() 
	{
		super.onPause();
		Log.d("TWITTER", "1 ONPAUSE");
		 try
		 {
			 twitterEventObserver.unregisterListeners();
		 }
		 catch(Exception e){}
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		
		 try
		 {
			 twitterEventObserver.unregisterListeners();
		 }
		 catch(Exception e){}
		 Log.d("TWITTER", "1 onStop onStop onStop ");
		 // Leaving the screen ends the flow: the dialog is dismissed rather than kept for a later
		 // resume.
		 this.dismiss();
		 Log.d("TWITTER", "2 onStop onStop onStop ");
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		Log.d("TWITTER", "DESTRUYENDO EL FRAGMENTO ");
	}

	/**
	 * Holds the three library listeners and a weak reference to the activity; registerListeners
	 * and unregisterListeners attach and detach all three together.
	 */
	public class TwitterEventObserver {
		private AuthListener authListener = new AuthListener() {
			
			@Override
			public void onAuthSucceed() 
			{
				
				// Acts only for a post started by onStart's authorize call; it is skipped for
				// onlyLogin and when onActivityCreated's own listener handles the result. This
				// path posts without the hashtag.
				if(!onlyLogin && !autorizando)
				{

					Log.d("TWITTER", "onAuthSucceed onAuthSucceed onAuthSucceed ");
					progressDialogShow();
					
					String contenido = Description;
					if(twitterString!=null)
					{
						if(twitterString.length()>0)
						{contenido= twitterString;}
					}
					
					twitter.publishMessage(contenido);
					
				}
			}

			@Override
			public void onAuthFail(String error) 
			{
			}
		};
		
		
		
		private PostListener postListener = new PostListener() {
			
			
			public void onPostPublishingFailed() 
			{
				
				// ShowMessageKO dismisses the dialog and shows the error alert, and the progress
				// dialog is closed after it.
				me.getActivity().runOnUiThread(new Runnable()
				 {
					public void run()
					{
						ShowMessageKO();
						progressDialogClose();
					}
				  });
				
			}

			@Override
			public void onPostPublished() 
			{
				me.getActivity().runOnUiThread(new Runnable()
				 {
					public void run()
					{
						ShowMessageOK();
						progressDialogClose();
					}
				  });
			}
		};
		
		private LogoutListener logoutListener = new LogoutListener() {
			@Override
			public void onLogoutComplete() {
				String textRes=("d");
				showToastOnUIThread(textRes);
				progressDialogClose();
			}
		};
		
		/**
		 * Starts empty, so a toast requested before registerListeners is dropped; because the
		 * reference is weak, it does not keep the activity alive.
		 */
		private Reference<Activity> context = new WeakReference<Activity>(null);
		
		private TwitterEventObserver() {}
		
		public TwitterEventObserver newInstance() 
		{
			return new TwitterEventObserver();
		}
		
		private void showToastOnUIThread(String textRes) {
			final Activity curActivity = context.get();
			if (curActivity != null) {
				curActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(curActivity, textRes, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		
		public void registerListeners(Activity context) {
			this.context = new WeakReference<Activity>(context);
			TwitterEvents.addAuthListener(authListener);
			TwitterEvents.addPostListener(postListener);
			TwitterEvents.addLogoutListener(logoutListener);
		}

		public void unregisterListeners() {
			// Clearing the reference makes later toasts do nothing until the next
			// registerListeners call.
			context.clear();
			TwitterEvents.removeAuthListener(authListener);
			TwitterEvents.removePostListener(postListener);
			TwitterEvents.removeLogoutListener(logoutListener);
		}
	}
	
	
	public void progressDialogShow() 
	{
		 mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
		 mDialog.setIndeterminate(true);
		 mDialog.show();
	}
	
	public static void progressDialogClose() 
	{
		try
		{
			// A null mDialog, when nothing was shown yet, throws here and is only logged.
			if(mDialog.isShowing()){ mDialog.dismiss();}
		}
		catch(Exception e){e.printStackTrace();}
	}
	/**
	 * Static and tied to MenuManager's activity, so it still works after this dialog is dismissed;
	 * shows a toast-type alert with the NO_CONNECTION text.
	 */
	public static void AlertaConnection()
	{
		try
		{
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"), 0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch(Exception e)
		{}
	}
	
}
