/*
 * Plays the YouTube video named in the "video" extra. onCreate reads the extra and sets the flash
 * flag, then youtube_llamada turns the value into a video id and builds an embed URL with fixed
 * player parameters and autoplay. That URL is either loaded in the WebView or handed to another
 * app through an ACTION_VIEW intent. The back key blanks the WebView, records the menu screen in
 * the "currentContext" preferences, and finishes.
 */
package smart.norbetia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import smart.norbetia.tools.SimpleYouTubeHelper;

public class Youtube_screen extends Activity {
	WebView webview_youtube;
	RelativeLayout rel_youtube;
	boolean flashInstalled;
	String video;
	/**
	 * Player options appended after the video id; youtube_llamada adds "&autoplay=1" after them.
	 */
	String paramsyoutube="?modestbranding=1&showsearch=1&showinfo=0&rel=0&enablejsapi=1&wmode=transparent&fs=1";
	String inicadena="http://www.youtube.com/embed/";
	/**
	 * Funcion que gestiona las pulsaciones del boton back
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// After handling back, control still falls through to super.onKeyDown, whose result is
		// returned; other keys go straight there.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			webview_youtube.loadUrl("about:blank");
			webview_youtube.clearView();
			webview_youtube.clearHistory();
			System.gc();
			pintaCurrentContext("smart.norbetia.Menu_principal");
			finish();
			overridePendingTransition(0, 0);
		}
		System.gc();
		return super.onKeyDown( keyCode, event );
	}
	/**
	 * Funcion llamada por el ciclo de vida cuando se pausa el Activity
	 * 
	 */
	public void onPause() {
		super.onPause();
		System.gc();
	}
	/**
	 * Funcion llamada por el ciclo de vida cuando se destruye el Activity
	 * 
	 */
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_screen);
		// On API levels above Froyo, the main thread's StrictMode policy is set to permitAll.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder ( ) . permitAll ( ) . build( );  
			StrictMode.setThreadPolicy ( policy );
		}
		webview_youtube= (WebView) findViewById(R.id.webview_youtube);
		final Bundle extras = getIntent().getExtras();
		// The intent must carry extras; with none, this line throws.
		video= extras.getString("video");
		flashInstalled=false;
		PackageManager pm = getPackageManager();		
		try {
			ApplicationInfo ai = pm.getApplicationInfo("com.adobe.flashplayer", 0);
			
			if (ai!=null){
				flashInstalled=true;
			}	
		} catch (PackageManager.NameNotFoundException e) {
			flashInstalled=false;
		}
			
		if (!flashInstalled){
			try {
				ApplicationInfo ai1 = pm.getApplicationInfo("com.htc.flash", 0);
				if (ai1!=null){
					flashInstalled=true;
				}	
			} catch (PackageManager.NameNotFoundException e) {
				flashInstalled=false;
			}
		}
		flashInstalled=false;//forzamos siempre a que no tenga flash
		// With the flag false at this point, youtube_llamada hides the WebView and opens the URL
		// through an external intent.
		youtube_llamada();
		
		
		
	}
	public void youtube_llamada(){
		try{
			webview_youtube.getSettings().setJavaScriptEnabled(true);
			webview_youtube.getSettings().setPluginState(WebSettings.PluginState.ON);
			webview_youtube.setWebViewClient(new HelloWebViewClient());
			Log.i("video",video+" _");
			// The helper reduces the "video" value to the id placed after the embed prefix.
			String idvideo= SimpleYouTubeHelper.aVideo(video);
			Log.i("idvideo",idvideo+" ");
			if (flashInstalled){
				webview_youtube.setVisibility(WebView.VISIBLE);	
				Log.i("con flash","flash");
				webview_youtube.loadUrl(inicadena+idvideo+paramsyoutube+"&autoplay=1");
			}else{
				Log.i("sin flash","flash");
				webview_youtube.setVisibility(WebView.INVISIBLE);
				// If no app handles the URL, the ActivityNotFoundException is caught by the outer
				// catch and logged.
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(inicadena+idvideo+paramsyoutube+"&autoplay=1")));
				
			}
				
			// Downloads started in the WebView are handed to another app by URL and MIME type; if
			// none can open them, the error is logged.
			webview_youtube.setDownloadListener(new DownloadListener() {
								
				@Override
				public void onDownloadStart(String url, String userAgent,
						String contentDisposition, String mimetype,
						long contentLength )
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.parse(url), mimetype);
					try{
						startActivity(i);	
					}catch (ActivityNotFoundException ane){
						ane.printStackTrace();
					}
				   	
				}
			});
		 }catch (ActivityNotFoundException e){
			 e.printStackTrace();
		 }catch (NullPointerException e1){
			 e1.printStackTrace();
		 }
	}

	private class HelloWebViewClient extends WebViewClient {  
		  /**
		   * Loads each requested URL in the same view and returns true, so links stay inside this
		   * WebView.
		   */
		  public boolean shouldOverrideUrlLoading(WebView view, String url) {
			  Log.i("por override","url");
		   view.loadUrl(url);
		   return true;  
		   }

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
           }  

	}  
	/**
	 * commit writes at once, before the back handler finishes the activity.
	 */
	public void pintaCurrentContext(String cadena){
		SharedPreferences currentContext= getSharedPreferences("currentContext", MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit_inicio2 = currentContext.edit();
		edit_inicio2.putString("currentContext",cadena);
		edit_inicio2.commit();
	}
}
