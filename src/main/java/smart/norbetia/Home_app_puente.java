/*
 * Shows a cover screen and then moves on to MenuManager. onCreate shows the cover image stored in
 * preferences unless the intent says it comes from the pasarela. It then loads the font settings,
 * seeds the complex strings from assets on first run, and reads the please-wait text. Ten
 * milliseconds later it runs LongTimeConsumingOperation, which prepares a dialog and starts
 * MenuManager with the same flag. The static clase_inicio2 reference lets destruye_home_puente
 * finish this screen from elsewhere.
 */
package smart.norbetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;

public class Home_app_puente extends Activity {

	JSONObject json_strings_server;
	String str_fromserver_pleasewait="";
	JSONObject jsonfonts=null;
	Typeface font_titulo;
	SharedPreferences userData;
	/**
	 * Set in onCreate and cleared by destruye_ini, so destruye_home_puente can reach the running
	 * instance.
	 */
	public static Home_app_puente clase_inicio2;
	private RotateAnimation rotation;
	boolean viene_de_pasarela=false;
	public void onResume(){
		super.onResume();
		Log.i("onresume","onresume");
	}

	public void onDestroy(){
		super.onDestroy();
		Log.i("on destroy inicio13","cerramos inicio");

		Log.i("on destroy inicio23","cerramos inicio");
		this.finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clase_inicio2=this;
		Bundle bundle = getIntent().getExtras();
		try{
			// Without extras, bundle is null; the exception is caught, the flag stays false, and
			// the cover layout is shown.
			viene_de_pasarela= bundle.getBoolean("viene_de_pasarela");
		}catch(Exception e){e.printStackTrace();}

		userData= getSharedPreferences("user", MODE_MULTI_PROCESS);
		if(!viene_de_pasarela){
			setContentView(R.layout.home_screen_puente);
			// Drawable resource id stored in the "user" preferences; it defaults to 0 when nothing
			// was saved.
			int intportada=userData.getInt("int_portada", 0);
			ImageView im_fondo_splash=(ImageView)findViewById(R.id.fondo_splash);
			pinta_imagenes_online1(im_fondo_splash,intportada);
		}

		Log.i("home app puente","home app puente");
		font_titulo=Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_titulos));
		get_fonts();
		SharedPreferences settings_strings_complejos = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
		String complejo= settings_strings_complejos.getString("strings_complejo","-");
		// "-" marks that no strings were saved yet; seeding must run before obtiene_strings reads
		// the same key.
		if (complejo.equals("-")){
			inserta_string_desde_assets();	
		}

		obtiene_strings();
		Handler handler = new Handler();
		// Posting the task with a 10 ms delay lets onCreate return before MenuManager is started.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new LongTimeConsumingOperation().execute();
			}
		}, 10);
	}

	public boolean isNetworkConnected() {
		ConnectivityManager conManager;
		boolean connected = false;
		try {
			conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo ni = conManager.getActiveNetworkInfo();
			// With no active network, getActiveNetworkInfo returns null; the resulting NPE is
			// caught and false is returned.
			connected=ni.isConnected();
		} catch (NullPointerException e) { 
		}    	
		return connected;
	}

	private class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean> {
		Dialog dialog;
		public LongTimeConsumingOperation() {
			this.dialog = new Dialog(Home_app_puente.this, R.style.Dialog);
			dialog.setContentView(R.layout.custom_dialog); 
		}

		@Override
		protected void onPreExecute() {
			Log.i("on pre","execute");
			SharedPreferences userData= getSharedPreferences("user", MODE_MULTI_PROCESS);
			String complex_name_app_resort= userData.getString("complex_name_app",getResources().getString(R.string.app_name));
			TextView title = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			title.setText(complex_name_app_resort);
			TextView text = (TextView) dialog.findViewById(R.id.textcustomdialog);
			text.setText(str_fromserver_pleasewait);
			pinta_atributos_font("SPLASH_ALERT_TITLE",title,Typeface.NORMAL);
			pinta_atributos_font("SPLASH_ALERT",text,Typeface.NORMAL);
			ImageView rel_dialog=(ImageView)dialog.findViewById(R.id.relcustomdialog);
			pinta_custom_dialog_online(rel_dialog,"GENERAL_SYNC_POPUP");
			ImageView image_dialog=(ImageView)dialog.findViewById(R.id.imagecustomdialog);
			pinta_custom_dialog_online(image_dialog,"GENERAL_POPUP_INFO");
			dialog.setCancelable(false);
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			Log.i("on post","execute");
			try{
				// Dismisses the dialog only if it is showing; an IllegalArgumentException from the
				// dismiss call is caught and logged.
				if (dialog.isShowing()) {
					dialog.dismiss();		    	
				} 
			}catch(IllegalArgumentException iae){
				iae.printStackTrace();
			}
		}

		@Override
		protected Boolean doInBackground(String... args) {
			Log.i("PLease","wait");  
			Intent i1= new Intent();
			i1.setClass(Home_app_puente.this, MenuManager.class);
			i1.putExtra("viene_de_pasarela",viene_de_pasarela);
			startActivity(i1);
			overridePendingTransition(0, 0);
			return true;
		}
	}

	public static void destruye_home_puente(Home_app_puente home1){
		if(home1!=null){
			home1.destruye_ini();
		}
	}

	public void pinta_imagenes_online1(ImageView im1,int int_portada){
		im1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		im1.setImageResource(int_portada); 
	}

	public void destruye_ini(){
		clase_inicio2=null;
		finish();
	}

	/**
	 * Maps a key to a drawable resource id kept in the "user" preferences. The wheel and info keys
	 * read the same entry, and any other key leaves the image unchanged.
	 */
	public void pinta_custom_dialog_online(ImageView im1,String str){
		if(str.equals("GENERAL_SYNC_POPUP")){
			im1.setImageResource(userData.getInt("draw_sync_fondo", 0)); 
		}else if(str.equals("GENERAL_SYNC_POPUP_WHEEL")){
			im1.setImageResource(userData.getInt("draw_syncgiro", 0)); 
		}else if(str.equals("GENERAL_POPUP_INFO")){
			im1.setImageResource(userData.getInt("draw_syncgiro", 0)); 
		}
	}

	public void get_fonts(){
		SharedPreferences settings_fonts = getSharedPreferences("fonts_strings", MODE_MULTI_PROCESS);
		String ret_fonts=settings_fonts.getString("fonts_strings", "");
		// An empty stored value leaves jsonfonts null; pinta_atributos_font then catches the NPE
		// and uses font_titulo.
		if(ret_fonts.length()>0){
			try {
				jsonfonts = new JSONObject(ret_fonts);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}			
		}
	}

	/**
	 * The entry for tipo is itself a JSON string holding font_size, color and font_type. Each is
	 * applied on its own, so a bad size still lets color and face apply. A missing entry or font
	 * set falls back to font_titulo with the given style.
	 */
	public void pinta_atributos_font(String tipo,TextView tv,int bold){
		JSONObject json_font;
		try {
			json_font = new JSONObject(jsonfonts.getString(tipo));
			try{
				String size= json_font.getString("font_size");
				tv.setTextSize(Integer.parseInt(size));
			}catch(JSONException | NumberFormatException je){
				je.printStackTrace();
			}
			try{
				String color= json_font.getString("color");
				// Stored colors have no leading '#', so "FF0000" is read as "#FF0000".
				tv.setTextColor(Color.parseColor("#"+color));
			}catch(JSONException je){
				je.printStackTrace();
			}
			try{
				Typeface typefont;
				String type= json_font.getString("font_type");
				// Each known family name maps to an asset path held in string resources; any other
				// name falls back to the default face resource.
				if(type.equals("GillSans-Light")){
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSansLight));					
				}else if(type.equals("HelveticaNeue")){		
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeue));
				}else if(type.equals("HelveticaNeueLt")){		
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeueLt));
				}else if(type.equals("Georgia")){		
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_Georgia));
				}else if(type.equals("HelveticaRounded LT BoldCn")){		
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelvRound));
				}else{
					typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSans));
				}
				tv.setTypeface(typefont,bold);
			}catch(JSONException je){		
				tv.setTypeface(font_titulo,bold);
				je.printStackTrace();
			}
		} catch (JSONException e) {
			tv.setTypeface(font_titulo,bold);
			e.printStackTrace();
		}catch (NullPointerException e1) {
			tv.setTypeface(font_titulo,bold);
			e1.printStackTrace();
		}
	}

	public void rotacion_animacion(){
		// One full turn about the center every 1200 ms at constant speed, repeated without end;
		// this only builds the animation into the field.
		rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setRepeatCount(Animation.INFINITE); 
	}

	public void obtiene_strings(){

		SharedPreferences settings_strings_complejos = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
		String stringdestrings= settings_strings_complejos.getString("strings_complejo","-");

		try {
			Log.i("Strings homeapp",stringdestrings+" ");
			// The first-run default "-" is not JSON, so parsing throws and json_strings_server
			// stays null; the NPE catch below then leaves the please-wait text empty.
			json_strings_server = new JSONObject(stringdestrings);
		} catch (JSONException e5) {
			e5.printStackTrace();
		}

		try{
			str_fromserver_pleasewait =json_strings_server.getString("PLEASE_WAIT");
		} catch (JSONException je) {
			je.printStackTrace();
		}catch (NullPointerException ne) {
			ne.printStackTrace();
		}

	}
	public void  inserta_string_desde_assets(){
		InputStream inpois;
		try {
			inpois = getAssets().open("strings_complejo.json");
			BufferedInputStream bis = new BufferedInputStream(inpois);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current =0;
			// Reads one byte at a time into a buffer that starts at 50 bytes and grows; the bytes
			// are decoded with the platform default charset.
			while ((current = bis.read()) != -1){ 
				baf.append((byte)current);
			}
			String servicios = new String(baf.toByteArray());
			if(inpois!=null || !servicios.equals("-no hay-")){
				SharedPreferences share_strings= getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
				SharedPreferences.Editor edit_strings = share_strings.edit();
				edit_strings.putString("strings_complejo",servicios);
				// commit writes at once, so obtiene_strings, called next in onCreate, sees the new
				// value.
				edit_strings.commit();
			}
			inpois.close();
			Log.i("inserto desde assets","assets");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
