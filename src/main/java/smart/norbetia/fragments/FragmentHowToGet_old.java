/*
 * Shows driving directions from the device's last known network location to a location stored in
 * the "user" preferences, inside an embedded WebView. onCreateView loads server-provided strings,
 * reads both end points and calls refresca_pantalla, which builds a Google Maps URL and hands it
 * to carrito_webview_llamada. The next-tab action flips vista_mapa between an embedded and a plain
 * map URL and rebuilds the page, while the back-tab action blanks the WebView. Start and end
 * coordinates live in instance fields, where 0.0 means "no point".
 */
package smart.norbetia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.CustomParkDbAdapter;
import smart.norbetia.db.ImagesDbAdapter;
import smart.norbetia.tools.Funciones_aux;

public class FragmentHowToGet_old extends Fragment implements TabButtonControl {
	RadioGroup radiogroup_scroll_parques ;						 
	JSONArray json_frontpage = null;
	static RelativeLayout rel_scroll_inside = null;
	int dia_hoy = 0;
	boolean hoy_hay_custom = false;
	JSONObject json_strings_server;
	ImageView im_noresults;
	LinearLayout relative_noresults;
	/**
	 * Static, so it holds the context of the view most recently created by any instance and is
	 * shared with getContext.
	 */
	static Context context;
	View view;
	int altura_fila = 50;
	static CustomParkDbAdapter db2;
	int height_device = 800;
	int width_device = 480;
	String str_fromserver_spas ;
	static String str_fromserver_pleasewait ;
	ImagesDbAdapter db10;	
	JSONObject jsonfonts = null;
	String str_fromserver_noconnection ;
	
	String str_fromserver_no_connection = "";
	String str_fromserver_noconn_notable;
	String str_fromserver_no_available = "";
	String str_fromserver_noresults ;
	static String str_fromserver_select_category ;
	static String str_fromserver_howtoget = "";
	JSONArray jsonarr_categorias_ids;
	JSONArray jsonarr_categorias;
	
	int int_fromservercolor_cell_background_sel = 99999999;
	int int_fromservercolor_cell_background = 99999999;
	int int_fromservercolor_text_over_nav_bar = 99999999;
	int int_fromservercolor_text_over_background = 99999999;
	int int_fromservercolor_unread_cell = 99999999;
	int int_fromservercolor_text_over_default = 99999999;
	int int_fromservercolor_default_color = 99999999;
	int int_fromservercolor_navigation_bar_color = 99999999;
	int int_fromservercolor_loading_popup_spinner = 99999999;
	int int_fromservercolor_text_over_chat_bubble = 99999999;
	Typeface font_titulo;
	JSONArray jsonarr_atractions_ids;
	SharedPreferences sharedparks;
	RadioGroup radiogroup_scroll;
	static RelativeLayout rel_scroll_categorias;
	boolean flashInstalled ;
	static TextView text_title_desc;
	static String name_global_mapa = "";
	String nameBBDD = "";
	static int categoria_global = 0;
	static String nameTituloGlobal = "";
	static boolean no_categorias = false;
	

	String nombre_inicio = "";
	String descripcion_inicio = "";
	/**
	 * Together with lon_inicio, 0.0 means no device position, which makes refresca_pantalla build
	 * a destination-only URL.
	 */
	Double lat_inicio = 0.0;
	Double lon_inicio = 0.0;
	
	String nombre_fin = "";
	String descripcion_fin = "";
	Double lat_fin = 0.0;
	Double lon_fin = 0.0;
	
	ArrayList<Long> arraytimestamps;
	JSONArray jsonarr_ids_timest;
	JSONArray jsonarray_hoy;
	WebView webview_carrito;
	private ProgressDialog progressBar;
	ImageManager ImManager;
	TextView texto_noresults;
	SharedPreferences userData;
	
	LocationManager locationManager;
	int posicion_night = 0;
	LocationListener locationListener = null;
	String bestProvider = "";
	boolean hay_gps = false;
	boolean vista_mapa = true;
	
	String complex_name_app_hotel;	
	
	
	TextView text_title;
	
	SharedPreferences night_shared;
	/**
	 * When non-empty, this text replaces the "lat,lon" start built from lat_inicio/lon_inicio, but
	 * only in the URL branch that has both points.
	 */
	String nueva_pos_inicio = "";
	
	@Override
	public void onResume ()
	{
		super.onResume();
		// Only refreshes lat_inicio/lon_inicio; the page shown is rebuilt only when
		// refresca_pantalla runs again.
		getPointsIni();
	}
	
	public static Context getContext() {
        return context;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		// view and context must be set before iniFragment, which calls findViewById on view and
		// reads preferences through context.
		view = inflater.inflate(R.layout.fragment_web_view, container, false);
		context = (MenuManager) view.getContext();
		Log.i("custompark", "1");
		iniFragment();		
		userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);		
		complex_name_app_hotel = userData.getString("complex_name_hotel",getResources().getString(R.string.app_name));
		((MenuManager) context).setTitle((nameTituloGlobal.toUpperCase() + " "));	
		// pinta fondo
		LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.fondo_main);
		pinta_fondo_frag(view);
		SharedPreferences device_caracteristicas = context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
		height_device = device_caracteristicas.getInt("alto", 800);
		width_device = device_caracteristicas.getInt("ancho", 800);
		
		
		name_global_mapa = nameTituloGlobal;
		
		
		
		// Both end points must be loaded before refresca_pantalla, which builds the URL from them.
		getPointsIni();
		getPointsFin();
		
		refresca_pantalla();
		vista_mapa =  true;
		RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.relative_night);
		return view;
	}
	
	
	
	public void iniFragment() {
		font_titulo = Funciones_aux.getTypeFace(context);
		jsonfonts = Funciones_aux.get_fonts(context);
		// Strings are loaded before the title is taken from str_fromserver_howtoget, or the title
		// would still be its previous value.
		obtiene_strings();
		nameTituloGlobal = str_fromserver_howtoget;
		LinearLayout fondo_logo_melia_main = (LinearLayout) view.findViewById(R.id.fondo_logo_melia_main);
		// Zero width and height hide this layout.
		LinearLayout.LayoutParams params_maximo_interno_zero = new RadioGroup.LayoutParams(0,0);
		fondo_logo_melia_main.setLayoutParams(params_maximo_interno_zero);		
		webview_carrito = (WebView) view.findViewById(R.id.webview_carrito);
		
	}


	public void backTabButtonAction()
	{
		// Loading about:blank and clearing history leaves no map page to go back to.
		webview_carrito.loadUrl("about:blank");
		webview_carrito.clearView();
		webview_carrito.clearHistory();
	}
	
	public void nextTabButtonAction()
	{
		if (!Funciones_aux.NoHayConexion(context)) 
		{
			// Toggles between the embedded map (&output=embed) and the plain map URL, then
			// reloads; with no connection the mode is left unchanged.
			if (vista_mapa)
				vista_mapa = false;
			else
				vista_mapa = true;		
			refresca_pantalla();
			
		} 
		else
			Toast.makeText(context, str_fromserver_no_connection, Toast.LENGTH_LONG)
		.show();
	}
	
	
	public void refresca_pantalla()
	{
		String cad_ini = "https://maps.google.com/maps?saddr=";
		String cad_ini_0_0 = "https://maps.google.com/maps?";
		Log.i("params mapa", lat_inicio+" "+lon_inicio +" : "+lat_fin +" "+lon_fin);
		String pos_inicio = lat_inicio+","+lon_inicio;
		if ((nueva_pos_inicio != null) && (nueva_pos_inicio.length()>0) && (!nueva_pos_inicio.equals("")))
			pos_inicio = nueva_pos_inicio;
		String url_recibida = "";
		String pinta_satelite = "&t=h";
		if (Funciones_aux.comprueba_paquete_moviepark(context))
			pinta_satelite = "";
		
		// Both points known gives saddr and daddr, for example start 40.4,-3.7 and end 39.5,2.6
		// with vista_mapa true and the satellite part kept gives
		// ...maps?saddr=40.4,-3.7&daddr=39.5,2.6&t=h&output=embed&z=4.
		if (lat_inicio!=0 && lon_inicio !=0 && lat_fin!=0 && lon_fin !=0)
		{
			if (vista_mapa)
				url_recibida=cad_ini+pos_inicio+"&daddr="+lat_fin +","+lon_fin+pinta_satelite+"&output=embed"+"&z=4";
			else
				url_recibida=cad_ini+pos_inicio+"&daddr="+lat_fin +","+lon_fin+pinta_satelite+"&z=4";
		}
		else if (lat_inicio==0 && lon_inicio ==0)
		{
			if (vista_mapa)
				url_recibida=cad_ini_0_0+"daddr="+lat_fin +","+lon_fin+pinta_satelite+"&output=embed"+"&z=4";
			else
				url_recibida=cad_ini_0_0+"daddr="+lat_fin +","+lon_fin+pinta_satelite+"&z=4";
		}
		else
			url_recibida = "";
		
		// flashInstalled becomes true when either of the two packages is found; it is only logged
		// later.
		flashInstalled = false;
		PackageManager pm = context.getPackageManager();
		try 
		{
		    ApplicationInfo ai = pm.getApplicationInfo("com.adobe.flashplayer", 0);
		    if (ai != null) 
		    {
		        flashInstalled = true;
		    }
		}
		catch (PackageManager.NameNotFoundException e) 
		{
		    flashInstalled = false;
		}		
		if (!flashInstalled)
		{
			try 
			{
			    ApplicationInfo ai = pm.getApplicationInfo("com.htc.flash", 0);
			    if (ai != null) 
			    {
			        flashInstalled = true;
			    }
			}
			catch (PackageManager.NameNotFoundException e) 
			{
			    flashInstalled = false;
			}
		}		
		Log.i("1", "1");
		// Only a non-empty URL with a network connection is loaded; otherwise the WebView is
		// hidden and a toast explains why.
		if (url_recibida != null && !url_recibida.equals("") && !url_recibida.equals("")) 
		{
			if (!Funciones_aux.NoHayConexion(context)) 
			{
				webview_carrito.setVisibility(View.VISIBLE);					
				Log.i("url_recibida", url_recibida + " ");
				carrito_webview_llamada(url_recibida);
			} else {
				webview_carrito.setVisibility(View.INVISIBLE);
				Toast.makeText(context, str_fromserver_no_connection,Toast.LENGTH_LONG).show();
			}
			
		}else {
			webview_carrito.setVisibility(View.INVISIBLE);
			Toast.makeText(context, str_fromserver_no_available,Toast.LENGTH_LONG).show();
		}
	}
	
		





	public void obtiene_strings() {
		SharedPreferences strins = context.getSharedPreferences(
				"strings_complejo", Context.MODE_MULTI_PROCESS);
		String stringdestrings = strins.getString("strings_complejo", "-");
		try {
			// The "-" default is not valid JSON, so with no stored strings every field keeps its
			// initial value (null or ""). A missing key also throws, leaving that key and those
			// after it unset.
			json_strings_server = new JSONObject(stringdestrings);
			str_fromserver_noconnection = json_strings_server
					.getString("NO_CONNECTION");
			str_fromserver_noconn_notable = json_strings_server
					.getString("SPORT_NOCONNECTIONNOTABLE");
			str_fromserver_pleasewait = json_strings_server
					.getString("PLEASE_WAIT");
			str_fromserver_spas = json_strings_server
					.getString("SERVICES_SPA");
			str_fromserver_select_category = json_strings_server
					.getString("SELECT_CATEGORY");
			str_fromserver_noresults = json_strings_server
					.getString("INFO_NO_RESULTS");	
			str_fromserver_howtoget = json_strings_server
					.getString("HOW_TO_GET_HERE");	
			str_fromserver_no_connection = json_strings_server
					.getString("NO_CONNECTION");	
			str_fromserver_no_available = json_strings_server
					.getString("NOT_AVAILABLE");
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
	}



	public void obtiene_hoy() {
		Calendar calendar_dia = Calendar.getInstance();
		// Takes yesterday's weekday and shifts DAY_OF_WEEK from 1..7 to 0..6, for example
		// yesterday Sunday gives 1 - 1 = 0.
		calendar_dia.add(Calendar.DAY_OF_YEAR, -1);
		dia_hoy = calendar_dia.get(Calendar.DAY_OF_WEEK);
		dia_hoy = dia_hoy - 1;
	}

	public void obtiene_colors() {
		// Funciones_aux.obtiene_colors must run first, since the values copied below are its
		// static fields.
		Funciones_aux.obtiene_colors(context);
		int_fromservercolor_cell_background_sel = Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background = Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background = Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell = Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default = Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color = Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color = Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
		int_fromservercolor_loading_popup_spinner = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
	}

	
	public void adapta_tam_texto_tablet(TextView tex1, Context context) {
		// Only large screen layouts are changed; the increase from Funciones_aux is added to the
		// view's current text size.
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) 
		{
			float aumento;
			aumento = Funciones_aux.calcula_tamano_letra(context, height_device);
			float tam1 = tex1.getTextSize();
			float tam1aux = tam1 + aumento;
			tex1.setTextSize(tam1aux);
		}
	}

	
	public void pinta_fondo_frag(View view) {
		RelativeLayout layout_fondo = (RelativeLayout) view.findViewById(R.id.relative_layout_tabla);
		// A click listener makes the layout clickable, so taps on the background are consumed here
		// instead of reaching views beneath it.
		layout_fondo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		layout_fondo.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the normal touch handling, and with it the click listener,
				// run.
				return false;
			}

		});
	}

	public void carrito_webview_llamada(String url) {

		try {
			Log.i("flash instalado", flashInstalled+" ");
			// Blanks the previous page and history before the new URL is loaded.
			webview_carrito.loadUrl("about:blank");
			webview_carrito.clearView();
			webview_carrito.clearHistory();
			webview_carrito.getSettings().setJavaScriptEnabled(true);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			{
				android.webkit.WebSettings webSettings = webview_carrito
						.getSettings();
				webSettings
						.setPluginState(android.webkit.WebSettings.PluginState.ON);
			} else {
				webview_carrito.getSettings().setPluginState(
						android.webkit.WebSettings.PluginState.ON);
			}

			// The dialog is dismissed by HelloWebViewClient.onPageFinished, so the client must be
			// set before the URL loads.
			progressBar = ProgressDialog.show(context, complex_name_app_hotel,str_fromserver_pleasewait);

			webview_carrito.setWebViewClient(new HelloWebViewClient());
			webview_carrito.startAnimation(AnimationUtils.loadAnimation(
					context, R.anim.push_up_in));
			webview_carrito.setVisibility(View.VISIBLE);
			Log.i("ini", "webview");
			try {
				webview_carrito.loadUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
				// If the WebView load throws, the URL is opened by another app through an
				// ACTION_VIEW intent; an ActivityNotFoundException from that is caught below.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			Log.i("ya", "webview");
		} catch (android.content.ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		} catch (NullPointerException anfe) {
			anfe.printStackTrace();
		}
	}
	
	
	public void getPointsFin()
	{		
		SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		try 
		{
			// Expects JSON with "lat" and "long" as strings; the empty default fails to parse and
			// leaves lat_fin/lon_fin at their previous values.
			String complexlocation = sharedPreferences.getString("complex_location", "");
			JSONObject json_location_hotel = new JSONObject(complexlocation);		
			lat_fin =  Double.parseDouble(json_location_hotel.getString("lat"));
			lon_fin =  Double.parseDouble(json_location_hotel.getString("long"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void getPointsIni()
	{
		List<String> providers;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);	
		hay_gps = false;
		providers = locationManager.getAllProviders();
		// hay_gps is set only when a provider named "gps" exists; it feeds the logs and the branch
		// below.
		for (String provider : providers) 
		{
			Log.i("providers existentes:", provider+ " ");
			if (provider.equals("gps"))
				hay_gps = true;
		}
		
		Criteria criteria = new Criteria();
		bestProvider = locationManager.getBestProvider(criteria, false);
		Log.i("best provider", "bestProvider: "+ bestProvider);
		 
		int k = 0;
		if (hay_gps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			bestProvider = LocationManager.GPS_PROVIDER;
			try
			{	 
				if (hay_gps)
				{
					bestProvider = "network";
				}
				if (k == 0)
					bestProvider = "network";
			}
			catch (Exception e)
			{ 
				e.printStackTrace();
				bestProvider = "network";
			}
		}
		else
		{
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				bestProvider = LocationManager.NETWORK_PROVIDER;
			else
				bestProvider = LocationManager.PASSIVE_PROVIDER;
		} 
		
		try
		{			
			Log.i("network enabled", locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)+ " ");
			Log.i("no gps1", locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " "+
			bestProvider + " _");
			
			if (hay_gps)
				Log.i("gps enabled", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)+ " ");
					
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}
		
		Log.i("bestProvider on resume", bestProvider+" ");
		
		Double latitud1;
		Double longitud1;
		// Whatever provider was picked above, the position lookup below uses the network provider.
		bestProvider = LocationManager.NETWORK_PROVIDER;	
		Location lastlocation = locationManager.getLastKnownLocation(bestProvider);
		// A fix at exactly 0,0 is treated as no fix.
		if (lastlocation == null || ((lastlocation.getLatitude() == 0 && lastlocation.getLongitude() == 0)))
			lastlocation = null;
		if (lastlocation != null)
		{
			latitud1 = 0.0;
			longitud1=0.0;
			lat_inicio = lastlocation.getLatitude();
			lon_inicio = lastlocation.getLongitude();
		}
		else
		{
			// With no usable fix, the network provider is queried once more; if it still returns
			// null, lat_inicio/lon_inicio keep their earlier values.
			bestProvider = LocationManager.NETWORK_PROVIDER;
			lastlocation = locationManager.getLastKnownLocation(bestProvider);
			if (lastlocation != null)
			{
				latitud1 = 0.0;
				longitud1=0.0;
				lat_inicio = lastlocation.getLatitude();
				lon_inicio = lastlocation.getLongitude();
			}	
		} 
	}		
   
    /**
     * Keeps link navigation inside the WebView and closes the progress dialog once a page has
     * loaded.
     */
    private class HelloWebViewClient extends WebViewClient 
    {		
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	Log.i("por override", "url");
            // Loading the URL here and returning true keeps clicked links inside this WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
        
    	@Override
		public void onPageFinished(WebView view, String url) 
        {
			if(progressBar.isShowing()) {
				progressBar.dismiss(); 
			}
		}
    	@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {        	
        }
    }	
}
