/*
 * Forwards at once to MenuManager and finishes. On creation it reads optional launch extras,
 * prepares a title typeface, stored font styles, an image database adapter and an image
 * downloader, and passes on the viene_de_pasarela flag. The other methods are helpers around
 * shared preferences that hold JSON strings. They read night-event and front-page data keyed by
 * the stored complex id, download images missing from the local image database at fixed sizes,
 * clear cached online screen images, load server texts and style text views. Fields set in
 * onCreate (db10, ImManager, userData, font_titulo, jsonfonts) must exist before the helpers that
 * use them run.
 */
package smart.norbetia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.communication.ImageTemplateApp;
import smart.norbetia.db.ImagesDbAdapter;
import smart.norbetia.db.ImagesTemplatesDbAdapter;
import smart.norbetia.fragments.MenuManager;

public class Donwload_activity extends Activity {
	/**
	 * Front-page array filled by llamada_portal; it becomes an empty array when reading or parsing
	 * fails.
	 */
	JSONArray json_frontpage = null;
	SharedPreferences night_shared;
	Typeface font_titulo;
	private RotateAnimation rotation;
	JSONObject json_strings_server;
	/**
	 * Default texts that obtiene_strings replaces only when the stored server strings contain the
	 * matching keys.
	 */
	String str_fromserver_downloading = "Please wait a moment";
	String str_fromserver_pleasewait = "Please wait a moment";	
	int asa=0;
	ImageManager ImManager;

	ImageTemplateApp ImTemplateApp;
	ArrayList<String> arr_list_images;
	ArrayList<String> arr_list_images_thumb_custom = new ArrayList<String>();
	/**
	 * Drawable resource id taken from the INT_PORTADA extra, or 0 when that key is absent;
	 * pinta_splash shows it.
	 */
	int INT_PORTADA = 0;
	/**
	 * Font styles keyed by text type, parsed by get_fonts; while this is null,
	 * pinta_atributos_font falls back to font_titulo.
	 */
	JSONObject jsonfonts = null;
	//para ir al menu
	Intent i;
	ImagesDbAdapter db10;
	ImagesTemplatesDbAdapter db11;
	/**
	 * Set from the needtoupdate extras in onCreate and then only logged there.
	 */
	String needtoupdate_images_online = "";
	boolean viene_de_pasarela = false; //true cuando viene de pasarela true, y cuando pasamos a home o online sera false y no irá a pasarela
	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ts_mark", "download activity create");
		// A thread policy that permits everything stops StrictMode from flagging network and disk
		// calls made on the main thread, on API levels above Froyo.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		db10 = new ImagesDbAdapter(this);
		ImManager = new ImageManager();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Every exit path of onCreate goes to this intent, with no transition animation.
		i = new Intent(this, MenuManager.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Fallback typeface that pinta_atributos_font uses whenever a font entry cannot be read.
		font_titulo = Typeface.createFromAsset(getAssets(),getResources().getString(R.string.fuente_textos_titulos));	
		get_fonts();
		userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

		viene_de_pasarela = false;
		// getExtras returns null when the launching intent carried no extras; the
		// NullPointerException on the next line is then caught and no layout is set.
		Bundle extras = getIntent().getExtras();
		try {
			viene_de_pasarela = extras.getBoolean("viene_de_pasarela");
			// A missing key also reads as false, so the login layout is shown unless the flag was
			// passed as true.
			if (viene_de_pasarela==false){
				setContentView(R.layout.login_new);
			}
		} catch(NullPointerException exc) {
			exc.printStackTrace();
		}
		// Whether or not extras exist, this block ends by starting MenuManager with the flag and
		// finishing; the catch handles null extras the same way.
		try {
			INT_PORTADA = extras.getInt("INT_PORTADA", 0);
			rotacion_animacion();
			needtoupdate_images_online = "1";
			String needtoupdategeneral = extras.getString("needtoupdate");
			// Each assignment overwrites the one before, so the value kept is the
			// needtoupdate_images_online extra, or null when that key is absent.
			needtoupdate_images_online = needtoupdategeneral;

			try{
				needtoupdate_images_online = extras.getString("needtoupdate_images_online");
			}catch(NullPointerException exc){
				exc.printStackTrace();
			}

			Log.i("needts to update", needtoupdategeneral+" "+ needtoupdate_images_online);

			i.putExtra("viene_de_pasarela", viene_de_pasarela);
			startActivity(i);
			finish();

		} catch(NullPointerException exc) {
			i.putExtra("viene_de_pasarela", viene_de_pasarela);
			startActivity(i);
			finish();
			exc.printStackTrace();
		}
	}



	@Override
	protected Dialog onCreateDialog(int id) {
		// Every id, including 0 and 1, returns null, so no managed dialog is created.
		Dialog dialog = null;

		switch(id) {
		case 0:
			break;
		case 1:
			
			break;
		}
		return dialog;
	}


	public void pinta_splash() {
		// findViewById returns null when the current layout has no fondo_splash view, so this
		// needs a layout containing it.
		ImageView im_splash = (ImageView) findViewById(R.id.fondo_splash); 
		im_splash.setScaleType(ImageView.ScaleType.CENTER_CROP); 
		im_splash.setImageResource(INT_PORTADA);
	}

	public boolean isNetworkConnected() {
		boolean stat = false;
		try {
			ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active; the
			// NullPointerException that follows is swallowed and false is returned.
			NetworkInfo info = conManager.getActiveNetworkInfo();
			stat = info.isConnected();
		}catch(NullPointerException exc) {

		}
		return stat;
	}

    /**
     * Shared "user" preferences opened in onCreate; pinta_custom_dialog_online reads drawable ids
     * from them.
     */
    SharedPreferences userData;

	//LEE DEL SHARED LA INFO DE NIGHT EVENTS DEL COMPLEJO
	public void hilo_getinfo_nightevents() {
		// Offline, nothing is read.
		if (isNetworkConnected()) {

			night_shared = getSharedPreferences(Login.NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS);
			SharedPreferences userData;
			userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			// Defaults to 0 when no complex is stored, so the lookup below then uses the key "0".
			int id_complex = userData.getInt("id_complex_app", 0);
			// The stored value is a JSON object keyed by complex id whose entries are themselves
			// JSON strings. For id 7, the text under "7" is parsed again below.
			String str_night_aux_coge = night_shared.getString(Login.NIGHT_EVENTS_SHARE, "");
			JSONObject json_night_aux_coge = new JSONObject();
			String str_night_aux = "";
			try {
				json_night_aux_coge = new JSONObject(str_night_aux_coge);
				str_night_aux = json_night_aux_coge.getString(String.valueOf(id_complex));
			} catch (JSONException exc) {
				exc.printStackTrace();
			}
			// Stays 0 when any parse or lookup fails, so only a stored imagenes_night of 1 reaches
			// the log below.
			int hay_imagenes = 0;
			try {
				JSONObject json_complex_night = new JSONObject(str_night_aux);
				hay_imagenes = json_complex_night.getInt("imagenes_night");
				// The result is discarded, and a missing key throws only after hay_imagenes is
				// assigned, so this does not change the outcome.
				json_complex_night.getString(Login.NIGHT_EVENTS_SHARE);
			}catch(JSONException exc) {
				exc.printStackTrace();
			}
			Log.i("hay_imagenes", hay_imagenes + " ");
			if(hay_imagenes==1) {
				Log.i("insertando", "por hilos");
			}
		}
	}


	//inserta imagenes night events
		public void hilo_inserta_imagenes_night(final String str_json_complex) {
			// This local adapter and the local downloader below shadow the fields, so the method
			// does not depend on onCreate having set them.
			ImagesDbAdapter db10 = new ImagesDbAdapter(this);
			db10.open();
			try{
				ArrayList<String> arrayimagesnight = new ArrayList<String>();
				try {
					// Expects an object whose values are objects carrying id_image. A JSON error
					// stops collecting, but ids already gathered are still processed.
					JSONObject night_json = new JSONObject(str_json_complex);
					Iterator<String> it = night_json.keys();
					// The loop counts up to length and takes each key from the iterator, so every
					// key is visited once.
					for(int i =0;i<night_json.length();i++) {
						JSONObject jsonint = new JSONObject();
						String aux10 = it.next();
						jsonint = new JSONObject(night_json.get(aux10).toString());
						String id_image = jsonint.getString("id_image");
						arrayimagesnight.add(id_image);
					}
				}catch(JSONException exc) {
					exc.printStackTrace();
				}

				//inserta imagenes
				ImageManager ImManager = new ImageManager();
				for(int j=0;j<arrayimagesnight.size();j++) {
					try {
				    	// Only ids with no stored image at the night-event width and height are
				    	// downloaded, so repeated calls skip images already saved.
				    	int im_night = Integer.parseInt(arrayimagesnight.get(j).toString());
						Cursor exc6 = db10.fetchImageByIdWidthHeight(im_night, Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH, Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT);
						if(exc6.getCount()==0){
					    	ImManager.DownloadFromUrl(Donwload_activity.this,im_night, Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH, Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT, "R");
						}
						exc6.close();
					}catch(NullPointerException excio) {
						excio.printStackTrace();
					}
				}
			}catch(NullPointerException exc) {
				exc.printStackTrace();
			}
			System.gc();
			db10.close();
		}


	public void llamada_portal() {
		try {
			// obtener_front already returns an empty array on JSON errors; this catch gives the
			// same fallback for any other exception.
			json_frontpage = obtener_front();
		} catch(Exception exc) {
			exc.printStackTrace();
			json_frontpage = new JSONArray();
		}
	}

	/**
	 * VACIA LAS IMAGENES DE PANTALLA ONLINE GUARDADAS
	 */
	public void hace_todo() {
		SharedPreferences share_screen_online = getSharedPreferences("screen_images_online", Context.MODE_MULTI_PROCESS);
		String screen_images_online = share_screen_online.getString("screen_images_online", "");
		SharedPreferences.Editor edit_images = share_screen_online.edit();
		// Writing an empty string gives readers the same value they get when the key was never
		// stored; commit blocks until the write is done.
		edit_images.putString("screen_images_online",  "");
		edit_images.commit();
	}


	public void obtiene_strings() {
		SharedPreferences share_strings_complex = getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
	    // The default "-" is not valid JSON, so with no stored strings the parse fails,
	    // json_strings_server becomes an empty object, and the second try keeps the default
	    // texts.
	    String stringdestrings = share_strings_complex.getString("strings_complejo", "-");
		try {
			json_strings_server = new JSONObject(stringdestrings);
		} catch (JSONException exc1) {
			json_strings_server = new JSONObject();
			exc1.printStackTrace();
		}

		 // Keys are read in order: a missing DOWNLOADING_IMAGES keeps both defaults, while a
		 // missing PLEASE_WAIT keeps only the second one.
		 try {
			   str_fromserver_downloading = json_strings_server.getString("DOWNLOADING_IMAGES");
			   str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");
		 } catch (JSONException exc1) {
			   exc1.printStackTrace();
		 }
	 }

	/*
	 * CREA LA ANIMACION DE GIRO
	 */
	public void rotacion_animacion() {
		// Turns a full circle around the view's centre (0.5 of its width and height) every 1200 ms
		// at constant speed, restarting forever.
		rotation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setRepeatCount(Animation.INFINITE);
	}

  	public void pinta_custom_dialog_online(ImageView im1, String str) {
	     // Drawable ids come from the user preferences, and a missing entry yields 0; any other
	     // str value leaves the image unchanged.
	     if(str.equals("GENERAL_SYNC_POPUP")) {
		   im1.setImageResource(userData.getInt("draw_sync_fondo", 0));
	     }else if(str.equals("GENERAL_SYNC_POPUP_WHEEL")) {
		   im1.setImageResource(userData.getInt("draw_syncgiro", 0));
	     }
   }



	 public void get_fonts() {
		 SharedPreferences userData;
		 userData = getSharedPreferences("fonts_strings", Context.MODE_MULTI_PROCESS);
		 String ret_fonts =  userData.getString("fonts_strings", "");
		 try {
			    // Empty or invalid stored text leaves jsonfonts as it was, which is null unless it
			    // was set earlier.
			    if(ret_fonts.length()>0) jsonfonts = new JSONObject(ret_fonts);
		 } catch (JSONException exc) {
			 exc.printStackTrace();
		 }
	 }


	 /**
	  * bold is a Typeface style constant passed through to setTypeface.
	  */
	 public void pinta_atributos_font(String tipo, TextView tv, int bold) {
		 try {			 
			 // Each entry under tipo is itself a JSON string. A missing entry or a null jsonfonts
			 // sends the view to font_titulo through the outer catches.
			 JSONObject json_font = new JSONObject(jsonfonts.getString(tipo));
			 //tamanho letra
			 try {
				 String size = json_font.getString("font_size");
				 // The integer is applied in scaled pixels, so "14" sets 14sp. A non-numeric size
				 // is skipped and the other attributes still apply.
				 tv.setTextSize(Integer.parseInt(size));
			 } catch(JSONException | NumberFormatException exc) {
				 exc.printStackTrace();
			 }
			 //color
			 try {
				 String color = json_font.getString("color");
				 // The stored colour has no leading #, so "FF0000" becomes "#FF0000".
				 tv.setTextColor(Color.parseColor("#"+color));
			 } catch(JSONException exc) {
				 exc.printStackTrace();
			 }
			 //font
			 try {
				 Typeface typefont;
				 String type = json_font.getString("font_type");
				 if(type.equals("GillSans-Light"))  {
					 typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSansLight));
				 } else if(type.equals("HelveticaNeue"))  {
					 typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeue));
				 } else if(type.equals("HelveticaNeueLt")) {
					 typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelveticaNeueLt));
				 } else if(type.equals("Georgia"))  {
					 typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_Georgia));
				 } else if(type.equals("HelveticaRounded LT BoldCn"))  {
					 typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_HelvRound));
				 } else {
					 typefont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fuente_textos_GillSans));
				 }
				 tv.setTypeface(typefont, bold);
			 } catch(JSONException exc) {
				 tv.setTypeface(font_titulo, bold);
				 exc.printStackTrace();
			 }
		 } catch(JSONException exc) {
			 tv.setTypeface(font_titulo, bold);
			 exc.printStackTrace();
		 } catch(NullPointerException exc) {
			 tv.setTypeface(font_titulo, bold);
			 exc.printStackTrace();
		 }
	 }


	 /**
	  * DESCARGA LAS IMAGENES DE LA GALLERY QUE NO ESTAN EN BBDD
	  */
	 public void inserta_gallery_photos() {
		 JSONObject json_complex_night = new JSONObject();
		 SharedPreferences gallery_shared = getSharedPreferences(Login.GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
		 // The empty default fails to parse, so with no stored gallery nothing is downloaded.
		 String gallery_str = gallery_shared.getString(Login.GALLERY_SHARE, "");
		 try {
			 JSONObject night_json = new JSONObject(gallery_str);
			 ImagesDbAdapter db10 = new ImagesDbAdapter(this);
			 ImageManager ImManager = new ImageManager();
			 db10.open();
			 Iterator<String> it = night_json.keys();
			 // Keys "" and " " are skipped but still counted against length, so each key is
			 // visited once.
			 for(int i =0;i<night_json.length();i++) {
					JSONObject jsonint = new JSONObject();
					JSONArray jsonimages;
					String aux10 = it.next();					
					
					//para que no coja el ""
					if(aux10.equals("") || aux10.equals(" ")) continue;
					
					jsonint = new JSONObject(night_json.get(aux10).toString());
					// Spa, Restaurants, Rooms and every other category run the same loop: each
					// listed id with no stored 480x353 image is downloaded at that size.
					if(jsonint.getString("text").equals("Spa")) {
						 jsonimages = new JSONArray(jsonint.getString("list_images"));
						 for(int j=0;j<jsonimages.length();j++) {
							   int im_interna = jsonimages.getInt(j);
							   try {
								    Cursor exc3 = db10.fetchImageByIdWidthHeight(im_interna, 480, 353);
									if(exc3.getCount()==0){
								    	ImManager.DownloadFromUrl(Donwload_activity.this,im_interna, 480, 353, "R");
									}
								    exc3.close();
								}catch(NullPointerException excio) {
									excio.printStackTrace();
								}
						   }
					}else if(jsonint.getString("text").equals("Restaurants")) {
						 jsonimages = new JSONArray(jsonint.getString("list_images"));
						 for(int j=0;j<jsonimages.length();j++) {
							   int im_interna = jsonimages.getInt(j);
							   try {
								    Cursor exc3 = db10.fetchImageByIdWidthHeight(im_interna, 480, 353);
									if(exc3.getCount()==0){
								    	ImManager.DownloadFromUrl(Donwload_activity.this,im_interna, 480, 353, "R");
									}
								    exc3.close();
								}catch(NullPointerException excio) {
									excio.printStackTrace();
								}
						   }
					} else if(jsonint.getString("text").equals("Rooms")) {
						 jsonimages = new JSONArray(jsonint.getString("list_images"));
						 for(int j=0;j<jsonimages.length();j++) {
							   int im_interna = jsonimages.getInt(j);
							   try {
								    Cursor exc3 = db10.fetchImageByIdWidthHeight(im_interna, 480, 353);
									if(exc3.getCount()==0){
								    	ImManager.DownloadFromUrl(Donwload_activity.this,im_interna, 480, 353, "R");
									}
								    exc3.close();
								}catch(NullPointerException excio) {
									excio.printStackTrace();
								}
						   }
					} else {
						 jsonimages = new JSONArray(jsonint.getString("list_images"));
						 for(int j=0;j<jsonimages.length();j++) {
							   int im_interna = jsonimages.getInt(j);
							   try {
								    Cursor exc3 = db10.fetchImageByIdWidthHeight(im_interna, 480, 353);
									if(exc3.getCount()==0){
								    	ImManager.DownloadFromUrl(Donwload_activity.this,im_interna, 480, 353, "R");
									}
								    exc3.close();
								}catch(NullPointerException excio) {
									excio.printStackTrace();
								}
						   }
					}
				 }
			 db10.close();
		 }catch(JSONException exc) {
			exc.printStackTrace(); 
		}
	 }

	 
	
	
	//devuelve el json con los datos del portal
	public JSONArray obtener_front() {
		 SharedPreferences Frontpage_shared = getSharedPreferences(Login.FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);
		 JSONArray array_excurs = new JSONArray();
		 try {
			     SharedPreferences userData;
			     userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			     int id_complex = userData.getInt("id_complex_app", 0);
			     String str_night_aux_coge = Frontpage_shared.getString(Login.FRONTPAGE_SHARE, "");
			     Log.i("info del share del front", str_night_aux_coge + " ");
			    JSONObject json_night_aux_coge = new JSONObject();
			    String str_night_aux = "";
				try {
					json_night_aux_coge = new JSONObject(str_night_aux_coge);
					// Looked up by complex id, which is 0 when none is stored.
					str_night_aux = json_night_aux_coge.getString(String.valueOf(id_complex));
				} catch (JSONException exc) {
					exc.printStackTrace();
				}
		    	String json_night = "";
				try {
					JSONObject json_complex_night = new JSONObject(str_night_aux);
					json_night = json_complex_night.getString(Login.FRONTPAGE_SHARE);
					Log.i("info front", json_night.toString() + " ");
				}catch(JSONException exc) {
					exc.printStackTrace();
				}
				// After any earlier failure json_night stays "", which does not parse, so the
				// outer catch leaves the empty array created above as the result.
				array_excurs = new JSONArray(json_night);
		} catch(JSONException exc) {
			 exc.printStackTrace();
		}
		 return array_excurs;
  }



	 
		// CUANDO HAY QUE LLAMAR PARA INSERTAR LA IMAGEN EN BBDD
		public void bajaImagenThreadCustomImages(final int id_image, final int ancho, final int alto, final String modo, final int id_a_borrar_aux) {
			// Runs on a new thread using the ImManager and db10 fields set in onCreate; the method
			// returns before the download finishes.
			Thread loginThread = new Thread() {
				@Override
				public void run() {
					ImManager.DownloadFromUrlThumbnail(Donwload_activity.this, id_image, ancho, alto, modo, 1,db10);
					// The list is changed from the worker thread, so concurrent calls touch it
					// without synchronisation.
					arr_list_images_thumb_custom.remove(String.valueOf(id_image));
				}
			};
			loginThread.start();
		}


		/**
		 * AsyncTask whose only work is running hace_todo on a background thread. It always returns
		 * true, and its pre and post hooks do nothing.
		 */
		private class LongTimeConsumingOperationHaceTodo extends AsyncTask<String, Void, Boolean>{
			private String cad = "";
			public LongTimeConsumingOperationHaceTodo() {

			}

			@Override
			protected void onPreExecute() {


			}

			@Override
			protected void onPostExecute(Boolean success ) {

			}

			@Override
			protected Boolean doInBackground(String... arg0) {
				hace_todo();
				return true;
			}}



}
