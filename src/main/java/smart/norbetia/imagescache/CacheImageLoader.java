/*
 * Loads one bitmap off the UI thread and delivers it to a view, a map marker or a listener.
 * doInBackground tries the in-memory CacheMemoryCache first, then a store-specific fetcher or
 * database lookup chosen by typeBBDD, then a network download, and sends every non-null result
 * through getScale to resize, composite masks and cache it. onPostExecute routes the result by
 * Tipo_vista to a listener, a marker, an info window or setImage, and setImage picks a setter by
 * the view's concrete class and a crop mode. Every setting is fixed by a constructor before
 * execute, and the image address is passed as the first execute argument; onPreExecute shows a
 * placeholder before the work starts.
 */
package smart.norbetia.imagescache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import smart.norbetia.Login;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.login.BlurImages;
import smart.norbetia.login.UtilsMainExterno;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.TouchImageView;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.tools.Funciones_aux;

/**
 * AsyncTask taking the image address as its String parameter and returning the final Bitmap to
 * onPostExecute; the Bitmap progress type is never published, since no code here calls
 * publishProgress.
 */
@SuppressLint("NewApi")
public class CacheImageLoader extends AsyncTask<String, Bitmap, Bitmap> {

	/**
	 * Set only by the three Marker constructors; read in onPostExecute for Tipo_vista 11, 20 and
	 * 21.
	 */
	private Marker marker;
	/**
	 * Set only by the Marker plus CacheImageView constructor; it is the view that receives the
	 * bitmap for Tipo_vista 20.
	 */
	private CacheImageView cacheimageview;
	/**
	 * Copied from the first execute argument and used both as the download URL and as the
	 * memory-cache key; after an offline hit for types 3, 4, 5 and 6 it is replaced by a URL
	 * looked up from id_foto, so the cache key can differ from the requested address.
	 */
	private String imageStr;
	/**
	 * Target view; its runtime class must match what the chosen Tipo_vista case casts it to in
	 * setImage or onPostExecute, and the Marker-only constructor leaves it null.
	 */
	private View vista;
	/**
	 * Border colour key; set only by the from_cache constructor and forwarded to the painted crops
	 * for cropcircle 2, 4 and 5.
	 */
	private String key_color_borde;
	/**
	 * width and height size the resized local file, the Tipo_vista 13 rescale and the circle and
	 * rectangle crops; corners is passed only to CacheImageHelper.loadResizedBitmap for local
	 * files.
	 */
	private int width, height, corners;
	/**
	 * True selects the typed lookup-then-download path; false decodes imageStr as a local path
	 * through CacheImageHelper.loadResizedBitmap.
	 */
	private boolean remote;
	/**
	 * False downloads with a plain URLConnection; true sends a POST with an empty JSON body, or
	 * for type 7 a GET to id_foto.
	 */
	private boolean rawPost;
	/**
	 * Passed to Utils.setScaleType; the value 3 also turns on adjustViewBounds in setImage.
	 */
	private int scaletype;
	/**
	 * Selects which fetcher or database is tried before downloading and where a downloaded bitmap
	 * is stored afterwards.
	 */
	private int typeBBDD;
	/**
	 * Must pass Utils.checkStr and differ from the text "(null)", otherwise nothing is loaded; it
	 * keys every id-based lookup.
	 */
	private String id_foto;
	/**
	 * Read timeout in milliseconds (10 s), applied to both the URLConnection GET and the POST
	 * client.
	 */
	public static final int READ_TIMEOUT = 10000;
	/**
	 * Connect timeout in milliseconds (2 s), applied together with READ_TIMEOUT.
	 */
	public static final int CONNECTION_TIMEOUT = 2000;
	/**
	 * Cast to Activity in onPostExecute, so it must be an Activity instance.
	 */
	private Context context;
	/**
	 * Target size passed to every fetcher and database lookup in doInBackground.
	 */
	private int width_almacenado, height_almacenado;
	/**
	 * Chooses the scaling and caching rules in getScale, the routing in onPostExecute and the view
	 * setter in setImage.
	 */
	private int Tipo_vista;
	private String etiquetaTemplate;
	/**
	 * Passed to UtilsImagen.EstablecerAnimacion after a bitmap has been set.
	 */
	private int animacion;
	/**
	 * Default resource; 0 means none, and in onPostExecute a null result only shows a default when
	 * this is non-zero.
	 */
	private int imagen_default;
	/**
	 * Crop mode read by the shared CacheImageView section of setImage, reached from cases 8 and
	 * 22.
	 */
	private int cropcircle;
	private boolean templateById;
	private int mixresource=-1;
	/**
	 * When false, a memory-cache hit is ignored and the image is reloaded, and the first caching
	 * block in getScale is skipped; only the mix_resource constructor and the from_cache
	 * constructor change it.
	 */
	private boolean from_cache=true;
	/**
	 * tipo_icon, TipoIconTab and number_globo are forwarded unchanged to
	 * ListenerGetImageTab.resultBitmapTab for Tipo_vista 14.
	 */
	private int tipo_icon;
	private int TipoIconTab;
	private int number_globo;
	/**
	 * For Tipo_vista 17, true lays a translucent black layer over the photo before the mask is
	 * applied.
	 */
	private boolean redimido=false;
	/**
	 * Fraction of the view height taken by the mask2 band in Tipo_vista 17; with height 200 and
	 * 0.25 the band runs from y 150 to 200.
	 */
	private double tamnio_decoration;
	/**
	 * Alpha mask for Tipo_vista 16 and 17, scaled to the view's layout size.
	 */
	private Bitmap mask;
	/**
	 * Decoration drawn over the bottom band in Tipo_vista 17.
	 */
	private Bitmap mask2;
	/**
	 * Receives the result with id_foto for Tipo_vista 10 and 13.
	 */
	private ListenerGetImage listener;
	/**
	 * Receives the result for Tipo_vista 14, the tab-icon route.
	 */
	private ListenerGetImageTab listenerImageTab;
	/**
	 * When set, a POST-downloaded bitmap is blurred unless Clase_Configuracion.Precarga_Steper is
	 * true; it is also forwarded to the type 9 stepper loader.
	 */
	private boolean blur;

	/**
	 * Constructor for the masked Tipo_vista 17 composite, supplying both masks, the darkening flag
	 * and the decoration fraction; blur keeps its default false.
	 */
	public CacheImageLoader(Bitmap mask, Bitmap mask2,boolean redimido, double tamnio_decoration_, View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.from_cache=true;
		this.mask=mask;
		this.mask2=mask2;
		this.tamnio_decoration= tamnio_decoration_;
		this.redimido=redimido;
		this.templateById=false;

	}
	
	/**
	 * Single-mask constructor for Tipo_vista 16; mask2 stays null, redimido false and
	 * tamnio_decoration 0, which suits 16 because only 17 reads those.
	 */
	public CacheImageLoader(Bitmap mask, View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.from_cache=true;
		this.mask=mask;
		this.templateById=false;

		
	}

	/**
	 * Base constructor with no masks, listener or border key; from_cache true, so a memory hit is
	 * used directly.
	 */
	public CacheImageLoader(View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.from_cache=true;
		this.blur=false;
		this.templateById=false;

		
	}
	
	/**
	 * Sets from_cache to false, so this instance always reloads even when the memory cache already
	 * holds imageStr.
	 */
	public CacheImageLoader(View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle, int mix_resource) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.mixresource= mix_resource;
		this.from_cache=false;
		this.blur=false;
		this.templateById=false;

		
	}
	
	/**
	 * Lets the caller supply the border colour used by cropcircle 2, 4 and 5 and decide whether a
	 * memory hit may be reused.
	 */
	public CacheImageLoader(View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle, String key_borde, boolean from_cache) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.key_color_borde=key_borde;
		this.from_cache=from_cache;
		this.blur=false;
		this.templateById=false;

		
	}
	
	/**
	 * Listener constructor; onPostExecute hands the result to this listener only for Tipo_vista 10
	 * and 13.
	 */
	public CacheImageLoader(View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle, ListenerGetImage listener) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.listener=listener;
		this.from_cache=true;
		this.blur=false;
		this.templateById=false;

		
	}

	//para iconos de tab
	public CacheImageLoader(View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle,ListenerGetImageTab listener,int TipoIconTabPosition,int TipoIconTab,int number_globo) {

		// Tab-icon variant: TipoIconTabPosition is stored as tipo_icon and all three icon values
		// go back to the tab listener unchanged.
		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.tipo_icon=TipoIconTabPosition;
		this.TipoIconTab=TipoIconTab;
		this.number_globo=number_globo;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.listenerImageTab=listener;
		this.from_cache=true;
		this.blur=false;
		this.mask=null;
		this.templateById=false;

		
	}
	
	/**
	 * Variant that enables blur, used by the POST download path and the type 9 stepper loader.
	 */
	public CacheImageLoader(View v, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle, boolean blur) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.from_cache=true;
		this.blur=blur;
		this.mask=null;
		this.templateById=false;

		
	}
	
	
	/**
	 * Only variant that can set templateById; the view and all other settings match the base
	 * constructor.
	 */
	public CacheImageLoader(View v, boolean templateById,int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,String etiquetaTemplate,
			int animacion,int imagen_default,int cropcircle) {

		this.vista = v;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.etiquetaTemplate=etiquetaTemplate;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.cropcircle= cropcircle;
		this.from_cache=true;
		this.blur=false;
		this.templateById=templateById;

		
	}
	
	/**
	 * Marker constructor with no view; vista stays null, so it fits routes that touch only the
	 * marker, such as Tipo_vista 11, which sets the marker icon.
	 */
	public CacheImageLoader(Marker marker, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,
			int animacion,int imagen_default) {

		this.marker = marker;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.from_cache=true;
		this.blur=false;
		this.mask=null;
		this.templateById=false;

		
	}
	
	/**
	 * Marker plus view constructor; Tipo_vista 21 casts that view to TextView and sets the bitmap
	 * as its background while the info window is shown.
	 */
	public CacheImageLoader(Marker marker, View view, int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,
			int animacion,int imagen_default) {

		this.marker = marker;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.from_cache=true;
		this.blur=false;
		this.mask=null;
		this.templateById=false;
		this.vista=view;
	}
	
	/**
	 * Marker plus CacheImageView constructor; Tipo_vista 20 puts the bitmap into that view and
	 * re-shows the marker's info window.
	 */
	public CacheImageLoader(Marker marker, CacheImageView cacheimageview,int width_, int height_, int corners,
			boolean remote, boolean haspost, int scaletype, int typeBBDD, String id_foto,Context context,int width_almacenado,int height_almacenado,int Tipo_vista,
			int animacion,int imagen_default) {

		this.marker = marker;
		this.width = width_;
		this.height = height_;
		this.corners = corners;
		this.remote = remote;
		this.rawPost = haspost;
		this.scaletype = scaletype;
		this.typeBBDD = typeBBDD;
		this.id_foto = id_foto;
		this.context = context;
		this.width_almacenado = width_almacenado;
		this.height_almacenado = height_almacenado;
		this.Tipo_vista=Tipo_vista;
		this.animacion=animacion;
		this.imagen_default=imagen_default;
		this.from_cache=true;
		this.blur=false;
		this.mask=null;
		this.templateById=false;
		this.cacheimageview=cacheimageview;
	}

	/**
	 * Runs on a worker thread. A valid id is looked up in memory first, then, for remote images,
	 * in the store chosen by typeBBDD, returning early on any hit; on a miss it downloads, may
	 * store the download and falls through to getScale. Offline misses, cancellations, non-200
	 * replies and FileNotFoundException return null directly, bypassing getScale.
	 */
	@Override
	protected Bitmap doInBackground(String... params) { 
		String id_foto_local = id_foto;
		Bitmap src = null;
		Logger.debugSR1_Basic("image", "cacheimageloader " + id_foto +" "+typeBBDD+" "+remote+ " ancho "+ width_almacenado + " alto "+ height_almacenado+" width:" + width +" height:" + height);
		// Requires at least one execute argument; this address is used as the URL and the cache
		// key from here on.
		imageStr = params[0];
		if (Utils.checkStr(id_foto_local) && !id_foto_local.equals("(null)")) {
			
			// The lookup happens even when from_cache is false, but the hit is then discarded and
			// the image is reloaded.
			Bitmap b = CacheMemoryCache.get(imageStr);
			if (b != null && from_cache) { 
				Logger.debugSR1_Full("URL_IMAGEN", "b != null && from_cache==true: ", "");
				// A memory hit still reaches getScale below, so it is rescaled or re-composited
				// for its Tipo_vista each time.
				src = b; 
			} else  {
				Logger.debugSR1_Full("URL_IMAGEN", "no encuentra en cache: "+id_foto+" "+typeBBDD+" "+imageStr, "");
				if(remote){
					Bitmap bitmapBBDD = null;
					// Type 11 tries only UtilsMainExterno's fetcher by URL; a miss falls through
					// to the download.
					if(typeBBDD==11) {
						
						
						if(UtilsMainExterno.mImageFetcher!=null){
							bitmapBBDD = UtilsMainExterno.mImageFetcher.loadImage_Normal_Complex(imageStr,context,width_almacenado,height_almacenado);
						}
						if (bitmapBBDD != null) { 
							src = getScale(bitmapBBDD, true);
							return src;
						}
					}
					else if (typeBBDD == 2) {
						if(!Utils.isNoConnectionApp(context)){
								// Fetches the template by id only while a MenuManager instance and
								// its fetcher exist; otherwise bitmapBBDD stays null and the
								// download follows.
								if (MenuManager.getMe() != null && MenuManager.mImageFetcher!=null) {
									
									bitmapBBDD = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_foto),context,width_almacenado,height_almacenado);
								}
						}else{
							if (MenuManager.getMe() != null && MenuManager.mImageFetcher!=null) {
								
								bitmapBBDD = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_foto),context,width_almacenado,height_almacenado);
							}
						}
						if (bitmapBBDD != null) {
							src = getScale(bitmapBBDD, true);
							return src;
						}
					
					}
					else if(typeBBDD==8) {
						// Type 8 has only this database lookup; the download below is skipped for
						// type 8, so a miss ends as a null src passed to getScale.
						bitmapBBDD = CacheUtils.isInBBDDOneFun(id_foto,width_almacenado,height_almacenado,context);
						if (bitmapBBDD != null) { 
							src = getScale(bitmapBBDD, true);
							return src;
						}
					}else if(typeBBDD==9){

						if(!Utils.isNoConnectionApp(context)&&templateById==false){
							if(Login.mImageFetcher!=null){
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER", "typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: "+id_foto, "");
								bitmapBBDD = Login.mImageFetcher.loadImage_Stepper_Out(String.valueOf(id_foto),context,width_almacenado,height_almacenado,blur);
							}else{
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER", "typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: mImageFetcher es null "+id_foto, "");
							}
						}else{
							if(Login.mImageFetcher!=null){
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER", "typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: "+id_foto, "");
								bitmapBBDD = Login.mImageFetcher.loadImage_Stepper_Out(String.valueOf(id_foto),context,width_almacenado,height_almacenado,blur);
							}else{
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER", "typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: mImageFetcher es null "+id_foto, "");
							}
						}
						if (bitmapBBDD != null) { 
							src = getScale(bitmapBBDD, true);
							return src;
						}
					}
					else if(typeBBDD==10){
						
						if(!Utils.isNoConnectionApp(context)&&templateById==false){
							if(UtilsMainExterno.mImageFetcher!=null){
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN", "typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: "+id_foto, "");
								bitmapBBDD = UtilsMainExterno.mImageFetcher.loadImage_Autologin_Out(String.valueOf(id_foto),context,width_almacenado,height_almacenado);
							}else{
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN", "typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: mImageFetcher es null "+id_foto, "");
							}
						}else{
							if(UtilsMainExterno.mImageFetcher!=null){
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN", "typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: "+id_foto, "");
								bitmapBBDD = UtilsMainExterno.mImageFetcher.loadImage_Autologin_Out(String.valueOf(id_foto),context,width_almacenado,height_almacenado);
							}else{
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN", "typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: mImageFetcher es null "+id_foto, "");
							}
						}
						if (bitmapBBDD != null) { 
							src = getScale(bitmapBBDD, true);
							return src;
						}}
					else if (typeBBDD == 4) {

						try {
							if(MenuManager.mImageFetcher!=null){

								// Type 4 first asks the fetcher by URL, and only when that misses
								// and there is no connection does it look up the same image by id.
								bitmapBBDD = MenuManager.mImageFetcher.loadImage_Normal(
										imageStr,context,width_almacenado,height_almacenado);
								if(bitmapBBDD==null&&Utils.NoHayConexion(context)){
									bitmapBBDD = MenuManager.mImageFetcher.loadImage_NormalForId(
											String.valueOf(id_foto),context,width_almacenado,height_almacenado);

									if (bitmapBBDD != null) { 
										// After an id hit the URL is recovered from id_foto and
										// getScale is called with add_cache false, so this bitmap
										// is not put in the memory cache.
										imageStr=Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),context);
										Logger.debugSR1_Basic("URL_IMAGEN", "encontro en cache "+id_foto);
										src = getScale(bitmapBBDD, false);
										return src;
									}

								}
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
						
						if(bitmapBBDD==null){
							
							// Last local fallback for type 4 is the user-images database; a miss
							// here continues to the connectivity check and download.
							bitmapBBDD = CacheUtils.isInBBDDImagesUser(id_foto, width_almacenado, height_almacenado, context);
							Logger.debugSR1_Basic("FOTOLEAD", "intenta pillar "+id_foto+" ancho: "+width_almacenado+" alto: "+height_almacenado);
							if(bitmapBBDD!=null){
								Logger.debugSR1_Basic("FOTOLEAD", "encontro foto user "+id_foto);
								src = getScale(bitmapBBDD, true);
								return src;
							}else{
								Logger.debugSR1_Basic("FOTOLEAD", "bitmapBBDD es null de "+id_foto);
							}
							
						}
						
					} 
					else if (typeBBDD == 3) {
						
						Logger.debugSR1_Full("THUMB_IMAGE", "**********inicio typeBBDD==CacheUtils.CACHEANDIMAGES: "+id_foto, "");
						if(MenuManager.mImageFetcher!=null){
							bitmapBBDD = MenuManager.mImageFetcher.loadImage_Normal(
									imageStr,context,width_almacenado,height_almacenado);
						}
						// Same offline-by-id pattern as type 4: the id lookup runs only when the
						// URL lookup missed and the device has no connection.
						if(bitmapBBDD==null&&Utils.NoHayConexion(context)&&MenuManager.mImageFetcher!=null){
							bitmapBBDD = MenuManager.mImageFetcher.loadImage_NormalForId(
									String.valueOf(id_foto),context,width_almacenado,height_almacenado);

							if (bitmapBBDD != null) { 
								imageStr=Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),context);
								
								
								src = getScale(bitmapBBDD, false);
								
								return src;
							}

						}
						
						Logger.debugSR1_Full("MY_EVENT", "CACHEANDIMAGES CACHEANDIMAGES 2 "+id_foto+" imageStr: "+imageStr, "");
						// Reached when the URL lookup hit while online; this result is cached by
						// getScale, unlike the offline id hit above.
						if (bitmapBBDD != null) { 
							Logger.debugSR1_Basic("image", "coge de bbdd "+id_foto);
							src = getScale(bitmapBBDD, true);
							return src;
						}else{
							Logger.debugSR1_Basic("image", "no coge de bbdd "+id_foto);
						}
						Logger.debugSR1_Full("THUMB_IMAGE", "**********fin typeBBDD==CacheUtils.CACHEANDIMAGES: "+id_foto+" bitmapBBDD: "+bitmapBBDD, "");
					} else if (typeBBDD == 5) {

						
					
						if(!Utils.isNoConnectionApp(context)&&templateById==false){
							if (MenuManager.getMe() != null&&MenuManager.mImageFetcher!=null) {
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "typeBBDD==CacheUtils.CACHEANDIMAGESTEMPLATES ....: "+id_foto, "");
								bitmapBBDD = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_foto),context,width_almacenado,height_almacenado);
							}
						}else{
							if (MenuManager.getMe() != null&&MenuManager.mImageFetcher!=null) {
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "typeBBDD==CacheUtils.CACHEANDIMAGESTEMPLATES 1...: "+id_foto, "");
								bitmapBBDD = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_foto),context,width_almacenado,height_almacenado);
							}
						}

						if (bitmapBBDD != null) {
							// The template URL for id_foto replaces imageStr before getScale, so
							// the memory cache stores this bitmap under that URL.
							imageStr=Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(id_foto),context);
							src = getScale(bitmapBBDD, true);
							return src;
						}
					}
					else if (typeBBDD == 6) {

						
						Logger.debugSR1_Full("THUMB_IMAGE", "**********inicio typeBBDD==CacheUtils.CACHEFRONTDETAIL: "+id_foto, "");
						if(MenuManager.mImageFetcher!=null){
							bitmapBBDD = MenuManager.mImageFetcher.loadImage_Normal(
									imageStr,context,width_almacenado,height_almacenado);
						}
						// Type 6 repeats type 3: URL lookup, then an id lookup only when offline,
						// with the id hit kept out of the memory cache.
						if(bitmapBBDD==null&&Utils.NoHayConexion(context)&&MenuManager.mImageFetcher!=null){
							Logger.debugSR1_Basic("URL_IMAGEN", "CACHEFRONTDETAIL sin conexion");
							bitmapBBDD = MenuManager.mImageFetcher.loadImage_NormalForId(
									String.valueOf(id_foto),context,width_almacenado,height_almacenado);

							if (bitmapBBDD != null) { 
								imageStr=Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),context);
								src = getScale(bitmapBBDD, false);
								return src;
							}

						}else{
							Logger.debugSR1_Basic("URL_IMAGEN", "CACHEFRONTDETAIL con conexion o pillo de disco");
						}
						
						if (bitmapBBDD != null) {
							src = getScale(bitmapBBDD, true);
							return src;
						}
						Logger.debugSR1_Full("THUMB_IMAGE", "**********fin typeBBDD==CacheUtils.CACHEFRONTDETAIL: "+id_foto+" bitmapBBDD: "+bitmapBBDD, "");
					}
					else if (typeBBDD == 7) {
						
					}
					
					// No connection means no download; returning here skips getScale, so any
					// default image is left to onPostExecute.
					if (Funciones_aux.NoHayConexion(context)) {
						return null;
					}
					
					Logger.debugSR1_Full("THUMB_IMAGE", "**********INTENTANDO BAJAR LA IMAGE: "+id_foto, "");
					
					try { 

						// Type 8 never downloads; src stays null and the method continues to
						// getScale below.
						if (typeBBDD != 8) {
							if (!rawPost) {

								// Checked before opening the connection and again before decoding,
								// so a cancel during setup does no network read.
								if (isCancelled()) {
									return null;
								}
								
								URLConnection connection = new URL(imageStr).openConnection();
								connection.setConnectTimeout(CONNECTION_TIMEOUT);
								connection.setReadTimeout(READ_TIMEOUT);
								
								// Lets a response cache installed for HttpURLConnection serve the
								// download.
								connection.setUseCaches(true);
								
								if (isCancelled()) {
									return null;
								}
								// decodeStream returns null when the content cannot be decoded,
								// and that null continues to getScale.
								src = BitmapFactory.decodeStream((InputStream) connection.getContent());
								
							} else {
								
								if (isCancelled()) {
									return null;
								}
								
								
								if(typeBBDD!=7){
									
									Logger.debugSR1_Full("THUMB_IMAGE", "*****************!=CacheUtils.CACHEONLYCACHE_GET: ", "");
									HttpPost httpPost = new HttpPost(imageStr);
									
									// The POST carries the literal body "{}" as application/json
									// in UTF-8, with the same timeouts as the GET path.
									StringEntity entity_ = new StringEntity("{}","UTF-8");
									entity_.setContentType("application/json");
									httpPost.setEntity(entity_);

									// Stored in a field so onCancelled can shut its connection
									// manager down while the request is in flight.
									client = new DefaultHttpClient();
									HttpParams httpParameters = client.getParams();
									HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
									HttpConnectionParams.setSoTimeout(httpParameters, READ_TIMEOUT);
									
									
									HttpResponse response = client.execute(httpPost);
									int statusCode = response.getStatusLine().getStatusCode();
									// Any status other than 200 returns null without decoding the
									// body.
									if (statusCode != 200) {
										client = null;
										return null;
									}
									
									byte[] bytes = EntityUtils.toByteArray(response.getEntity());
									src = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
									client = null;
								}
								else{
					
									try {
										
										// For type 7 with rawPost the address is id_foto, not
										// imageStr; connection and inputStream are fields, and an
										// exception only logs and leaves src null.
										connection = (HttpURLConnection) new URL(id_foto).openConnection();
										connection.setUseCaches(true);
										connection.setRequestMethod("GET");
										inputStream = (InputStream) connection.getContent();
										src = BitmapFactory.decodeStream(inputStream);
					
									} catch (Exception e) {
										e.printStackTrace();
										
									}
					
								}
								Logger.debugSR1_Full("THUMB_IMAGE", "*****************antes connection.setConnectTimeout(CONNECTION_TIMEOUT: "+id_foto, "");
								
								Logger.debugSR1_Full("THUMB_IMAGE", "*****************despues connection.setConnectTimeout(CONNECTION_TIMEOUT: "+id_foto, "");
								
								try{
									if (isCancelled()) {
										Logger.debugSR1_Basic("image", "-------------------CANCEL: "+id_foto+" en 1");
										return null;
									}
								}catch(Exception exe){exe.printStackTrace();Logger.debugSR1_Basic("image", "-------------------"+"ERROR 2 AL BAJAR "+ id_foto_local+" -------------------------------------");return null;}

								// A cancel that arrives after the download discards the decoded
								// bitmap and returns null.
								if (isCancelled()) {
									src = null;
									Logger.debugSR1_Basic("image", "---------------------CANCEL:----------- "+id_foto+" en 2");
									return null;
								}
								
								// From here to the end of this branch runs only for rawPost; a
								// plain GET download is neither blurred nor written to a fetcher
								// store, only to the memory cache through getScale.
								if(Clase_Configuracion.Precarga_Steper==false&&blur){
									Logger.debugSR1_Basic("BLUR", "BLUR EN LOADER");
									src = BlurImages.fastblur(src, 1);
								}
								
								// Stores the download per type: 2, 3, 6 and 11 by URL, 5 and 10 as
								// templates by id; type 4 stores nothing here.
								if(typeBBDD==2){
									
									Gestion_Imagenes_Precarga.mImageFetcher.addNewImageBitmapByURL(src, imageStr,context);
									
								}
								else if (typeBBDD == 4) {
									

								}
								else if (typeBBDD == 3
										||typeBBDD == 6) {
									Logger.debugSR1_Full("MY_EVENT", "CACHEANDIMAGES CACHEANDIMAGES "+id_foto+" imageStr: "+imageStr, "");
									
									// Types 3 and 6 store only a non-null, non-cancelled bitmap;
									// otherwise the method returns null.
									if(isCancelled()||src==null){
										try{
											src.recycle();
										}catch(Exception exex){}
										return null;
									}
									
									Gestion_Imagenes_Precarga.mImageFetcher.addNewImageBitmapByURL(src, imageStr,context);
									
									Logger.debugSR1_Basic("image", "metio en bbdd o paso del lock "+id_foto);

								}
								else if(typeBBDD==5){
									if(isCancelled()||src==null){
										try{
											src.recycle();
										}catch(Exception exex){}
										return null;
									}
									
								
									// Type 5 stores the template under id_foto, matching the
									// id-based loadImage_Template lookup above.
									Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplateBitmap(src, id_foto,context);
								
								}
								else if(typeBBDD==11){
									
									UtilsMainExterno.mImageFetcher.addNewImageBitmapByURL(src, imageStr,context);
								}
								else if(typeBBDD==10){
									
									
									UtilsMainExterno.mImageFetcher.addNewImageTemplateBitmap(src, id_foto,context);
								}
							}
						}
					} catch (FileNotFoundException e) { 
						
						e.printStackTrace();
						return null;
					} catch (Throwable ex) {
						ex.printStackTrace();
						if (ex instanceof OutOfMemoryError) {
							CacheMemoryCache.clear();
						}
					}
				}else{
					// Non-remote images are decoded from the local path and resized to width and
					// height with corners.
					src =CacheImageHelper.loadResizedBitmap(imageStr,width,height,corners,true);
				}

			}
			
			src = getScale(src, true);
		} else {
			// An id that is empty or "(null)" yields null without any lookup, and onPostExecute
			// then decides about the default image.
			src = null;
		}
		
		return src;
	}
	
	
	
	/**
	 * connection, inputStream and client are fields because they are assigned in doInBackground
	 * and client is also read by onCancelled on another thread.
	 */
	HttpURLConnection connection=null;
	Thread th1=null;
	InputStream inputStream = null;
	HttpClient client = null;

	/**
	 * Runs on the UI thread after cancel. It shuts down the POST client so a blocked execute
	 * returns early; when no POST is in progress client is null, and the resulting exception is
	 * caught and logged.
	 */
	@Override
	protected void onCancelled() {
		
		
		Logger.debugSR1_Full("THUMB_IMAGE", "*****************onCancelled: ", "");
		try{
			client.getConnectionManager().shutdown();
			client=null;
			
			Logger.debugSR1_Full("THUMB_IMAGE", "*****************onCancelled: client.getConnectionManager().shutdown() "+id_foto, "");
		}catch(Exception exxe){
			
			try{
				Logger.debugSR1_Full("THUMB_IMAGE", "*****************error client.getConnectionManager().shutdown() "+exxe.toString()+" +id_foto: "+id_foto, "   ");
			}catch(Exception ex){
				
			}
			
		}
		try{
			cancel(true);
		}catch(Exception exxe){
			
			
		}
	}

	
	
	
	
	/**
	 * Post-processes a loaded bitmap for its Tipo_vista and, when add_cache is true, stores it in
	 * CacheMemoryCache under imageStr. Any exception is logged and the bitmap as it stands at that
	 * point is returned; only Tipo_vista 16 returns a new composite directly.
	 */
	private Bitmap getScale(Bitmap src,boolean add_cache){
		
		
		try{

			
			// Tipo_vista 10, 11, 14, 20, 21 and 22 are excluded here because their own blocks
			// below do the caching.
			if(from_cache&&Tipo_vista!=10&&Tipo_vista!=14&&
					Tipo_vista!=22&&Tipo_vista!=11&&Tipo_vista!=20&&Tipo_vista!=21){
				if(src==null){
					// A null bitmap triggers the default image here, on the worker thread, before
					// onPostExecute runs.
					UtilsImagen.EstablecerImagenDefault(imagen_default,vista,context,Tipo_vista,2,3,"");
				}else{
					if(Tipo_vista==13){
						// Tipo_vista 13 is stretched to exactly width by height, ignoring aspect;
						// for example 400x300 with 100x100 gives 100x100.
						src = Bitmap.createScaledBitmap(src, width, height, true);
					}
					//guardar en cache la imagen
					if(add_cache){
						Logger.debugSR1_Basic("DEFAULT_IMAGE", "___DE CACHE "+imageStr);
						CacheMemoryCache.putNotSobreescribe(imageStr, src);
					}
				}
			}
			if(src!=null&&(Tipo_vista==14||Tipo_vista==11||Tipo_vista==22)){
				Logger.debugSR1_Full("MAPS", "CARGANDO VISTA MAPAAAAAA","");
				// Map images become a square of the configured marker size, or the arrow size for
				// the user-location image.
				int ancho=Clase_Configuracion.getSizeMarker(context);
				
				try {
					// Matches the address pattern "/get/<id>/original?" built from the
					// MAP_USER_LOCATION_MARKER_IMAGE key; if the lookup throws, the marker size is
					// kept.
					String url_compare="/get/" + Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_MARKER_IMAGE") + "/original?";
					
					if(imageStr.contains(url_compare)){
						Logger.debugSR1_Full("MAPS", "contiene la url: "+imageStr, "");
						ancho=Clase_Configuracion.getSizeArrow(context);
					}
					
				} catch (Exception e2) {
				}
				
				src = Bitmap.createScaledBitmap(src, ancho, ancho , true);
				//guardar en cache la imagen
				if(add_cache){
					Logger.debugSR1_Full("MAPS", "METIENDO EN CACHE CARGANDO VISTA MAPAAAAAA: "+imageStr,"");
					CacheMemoryCache.putNotSobreescribe(imageStr, src);
				}
				
			}
			if(Tipo_vista==20||Tipo_vista==21){
				// Tipo_vista 20 and 21 are cached as loaded, with no resizing.
				if(add_cache)CacheMemoryCache.putNotSobreescribe(imageStr, src);
			}
			if(src!=null&&Tipo_vista==17 ){
			
				// The unmasked photo is cached before compositing, so a later memory hit goes
				// through this composite again.
				if(add_cache)CacheMemoryCache.putNotSobreescribe(imageStr, src);
				
				try{
							
							
					// Layout params must hold exact positive sizes; a MATCH_PARENT or WRAP_CONTENT
					// value makes createBitmap throw, the exception is caught, and the unmasked
					// src is returned.
					int width_original=vista.getLayoutParams().width;
					int height_original=vista.getLayoutParams().height;
					
					Bitmap result = Bitmap.createBitmap(width_original, height_original, Bitmap.Config.ARGB_8888);
					Canvas mCanvas = new Canvas(result);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

					Bitmap result_t = Bitmap.createBitmap(width_original, height_original,Bitmap.Config.ARGB_8888);
					
					if(redimido){
						
						Canvas canvas_ = new Canvas(result_t);
						Paint paint_ = new Paint();
						final Rect rect_ = new Rect(0, 0, width_original, height_original);
						final RectF rectF_ = new RectF(rect_);
						paint_.setAntiAlias(true);
						
						
						// Fills result_t with black at alpha 110 of 255; it is laid over the photo
						// only when redimido is set.
						canvas_.drawARGB(110, 0, 0, 0); //negro semitransparente
		
						canvas_.drawBitmap(result_t, rect_, rect_, paint_);
					}
					
					// Center-crop scaling: the larger ratio fills the view and the overflow is
					// split on both sides. For a 300x200 view and a 600x300 photo, xScale 0.5,
					// yScale about 0.667, scale 0.667, scaled size 400x200, left -50 and top 0, so
					// 50 px are cut from each side.
					float xScale = (float) width_original / src.getWidth();  
					float yScale = (float) height_original / src.getHeight();  
					float scale = Math.max(xScale, yScale);  
					float scaledWidth = scale * src.getWidth();  
					float scaledHeight = scale * src.getHeight();  
					// Centre the bitmap  
					float left = (width_original - scaledWidth) / 2; 
					float top = (height_original - scaledHeight) / 2; 
					
					Rect rect_dest=new Rect((int)left, (int)top, (int)left + (int)scaledWidth, (int)top + (int)scaledHeight);
					Rect rect_org=new Rect(0, 0, src.getWidth(), src.getHeight());
					
					Rect mask_org=new Rect(0, 0, mask.getWidth(), mask.getHeight());
					Rect mask_dest=new Rect(0,0,width_original,height_original);
					
					Rect mask2_org =new Rect(0, 0, mask2.getWidth(), mask2.getHeight());
					// Bottom band start; for height 200 and tamnio_decoration 0.25, top_ is 200 -
					// 50 = 150.
					int top_=height_original-(int)(height_original*tamnio_decoration);
					Rect mask_2_dest=new Rect(0,top_,width_original,height_original);
					
					// Draw order matters: photo, then bottom decoration, then the optional dark
					// layer, and last the mask with DST_IN, which keeps earlier pixels only where
					// the mask is opaque.
					mCanvas.drawBitmap(src, rect_org, rect_dest, null);
					mCanvas.drawBitmap(mask2, mask2_org, mask_2_dest,null);
					if(redimido)mCanvas.drawBitmap(result_t, mask_dest, mask_dest,null);
					mCanvas.drawBitmap(mask, mask_org,mask_dest, paint);
					paint.setXfermode(null);
					
					src=result;
				
				}catch(Exception exe){}
				
				
			}
			
			if(src!=null&&Tipo_vista==16){
				
				// As with 17, the raw photo is cached and the composite is rebuilt on each memory
				// hit.
				if(add_cache)CacheMemoryCache.putNotSobreescribe(imageStr, src);
				
				try{
					
					int width_original=vista.getLayoutParams().width;
					int height_original=vista.getLayoutParams().height;
					
					 
					Bitmap result = Bitmap.createBitmap(width_original, height_original, Bitmap.Config.ARGB_8888);
					Canvas mCanvas = new Canvas(result);  
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)); 

					float xScale = (float) width_original / src.getWidth();  
					float yScale = (float) height_original / src.getHeight();  
					float scale = Math.max(xScale, yScale);  
					float scaledWidth = scale * src.getWidth();  
					float scaledHeight = scale * src.getHeight();  
					// Centre the bitmap  
					float left = (width_original - scaledWidth) / 2; 
					// Centres the photo vertically within the top 70% of the view rather than the
					// whole height; for height 300 and a 100 px scaled photo, top is (210 - 100) /
					// 2 = 55.
					float top = (float) ((height_original * 0.7) - scaledHeight) / 2; 
					
					// The bottom edge uses top + scaledHeight. With the numbers above that gives
					// 60, a 50 px high destination for a 50 px scaled photo.
					Rect rect_dest=new Rect((int)left, (int)top, (int)left + (int)scaledWidth, (int)top + (int)scaledHeight);
					Rect rect_org=new Rect(0, 0, src.getWidth(), src.getHeight());
					
					Rect mask_org=new Rect(0, 0, mask.getWidth(), mask.getHeight());
					Rect mask_dest=new Rect(0,0,width_original,height_original);
					
					// The mask is drawn plain, then the photo over it, then the mask again with
					// MULTIPLY, which darkens the photo by the mask's colours.
					mCanvas.drawBitmap(mask, mask_org,mask_dest, null);
					mCanvas.drawBitmap(src, rect_org, rect_dest, null);
					mCanvas.drawBitmap(mask, mask_org,mask_dest, paint);
					paint.setXfermode(null);
					// The composite is returned here, bypassing the final return, and the mask
					// field is cleared afterwards.
					src=null;
					mask=null;
					return result;
				}catch(Exception e){}
				
				
			}
		}catch(Exception exee){
			Logger.debugSR1_Full("EVENT_NEW", "ERRRORRRR  SRC: ++++++"+src);
		}
		return src;
		
	}


	/**
	 * Runs on the UI thread, so runOnUiThread executes each nested Runnable at once, inside the
	 * surrounding try. A null result with a non-zero imagen_default shows that default; otherwise
	 * the result, which can still be null, is routed by Tipo_vista, and any exception is
	 * swallowed.
	 */
	@Override
	protected void onPostExecute(final Bitmap response) {
		super.onPostExecute(response);
		
		((Activity)context).runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					if (response == null&&imagen_default!=0) {
						

						((Activity)context).runOnUiThread(new Runnable() {

							@Override
							public void run() {

								
								UtilsImagen.EstablecerImagenDefault(imagen_default,vista,context,Tipo_vista,scaletype,typeBBDD,id_foto);
							}});

					} else {
						// Tipo_vista 10 and 13 skip every view branch and go to
						// listener.resultBitmap at the end of this block.
						if(Tipo_vista!=10&&Tipo_vista!=13){
							if(Tipo_vista==14){
								listenerImageTab.resultBitmapTab(response, tipo_icon, TipoIconTab,number_globo);
							}else if(Tipo_vista==11){
								
								try {
									
									((Activity)context).runOnUiThread(new Runnable() {

										@Override
										public void run() {
											
											// The marker icon changes only when both the marker
											// and the bitmap exist, so a null result leaves the
											// previous icon.
											if(marker!=null&&response!=null){
												
												marker.setIcon(BitmapDescriptorFactory.fromBitmap(response));
												
												
											}
										}});
									
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							else if(Tipo_vista==20){
								
								try {
									((Activity)context).runOnUiThread(new Runnable() {

										@Override
										public void run() {
											
											
											// The bitmap is applied only while this marker's info
											// window is open, and showInfoWindow is called again
											// because Google Maps draws the info window as a
											// snapshot that does not follow later view changes.
											if(response!=null&&marker!=null&&marker.isInfoWindowShown()){
												Utils.setScaleType(cacheimageview, scaletype);
												cacheimageview.setImageBitmap(response);
												
												marker.showInfoWindow();
											}
										}});
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							else if(Tipo_vista==21){
								
								try {
									((Activity)context).runOnUiThread(new Runnable() {

										@Override
										public void run() {
											
											
											if(response!=null&&marker!=null&&marker.isInfoWindowShown()){
												
												TextView textView = (TextView) vista;
												
												// Before Jelly Bean only the deprecated
												// setBackgroundDrawable exists.
												if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
													textView.setBackgroundDrawable(new BitmapDrawable(response));
												}else {
													// Builds the drawable with MenuManager's resources,
													// so this path needs a MenuManager instance.
													Drawable drawable = new BitmapDrawable(MenuManager.getMe().getResources(), response);
													textView.setBackground(drawable);
												}
												
												marker.showInfoWindow();
											}
										}});
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							else if(Tipo_vista==12){
								((Activity)context).runOnUiThread(new Runnable() {

									@Override
									public void run() {

										// Tipo_vista 12 sets the bitmap on a CacheImageView with
										// no crop mode, posting it after the scale type.
										final CacheImageView cacheimageViewNoresize = (CacheImageView) vista;
										Utils.setScaleType(cacheimageViewNoresize, scaletype);
										cacheimageViewNoresize.post(new Runnable() {
											@Override
											public void run() {

												cacheimageViewNoresize.setImageBitmap(response);
												UtilsImagen.EstablecerAnimacion(animacion,vista,context);
											}
										});}
								});
								

							}else if(Tipo_vista!=16&&Tipo_vista!=17){
								((Activity)context).runOnUiThread(new Runnable() {

									@Override
									public void run() {

										if(response==null){
											if(imagen_default!=0){
												
											}
										}else{


											// setImage ignores null, so without a default image a
											// failed load leaves these views unchanged.
											setImage(response);
										}
									}});
							}
							else{
								
								// Tipo_vista 16 and 17 take the composite from getScale as it is,
								// with no scale type or crop.
								final CacheImageView imageView = (CacheImageView) vista;
								imageView.setLayoutParams(vista.getLayoutParams());
								((Activity)context).runOnUiThread(new Runnable() {

									@Override
									public void run() {

										
										imageView.post(new Runnable() {
											@Override
											public void run() {
												imageView.setImageBitmap(response);
											}
										});}
								});
							}

						}else{
							
							// Also reached with a null response when imagen_default is 0, so the
							// listener must accept null.
							listener.resultBitmap(response, String.valueOf(id_foto));
							
						}

					}
				} catch (Exception e) {
				}

			}
		});


	}

	/**
	 * Runs on the UI thread before doInBackground, showing the previous or default image through
	 * UtilsImagen; any failure is ignored so the load still runs.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		try{
			
			UtilsImagen.EstablecerImagenDefaultAnterior(imagen_default,vista,context,Tipo_vista,scaletype,typeBBDD,id_foto);
			
		}catch(Exception ex){}
		
	}
	
	/**
	 * Applies a non-null bitmap according to Tipo_vista; each case posts the work to the target
	 * view so the bitmap is applied in its own queued turn. Most cases return after posting; cases
	 * 8 and 22 break into the shared crop section, and any unlisted type returns without applying
	 * anything.
	 */
	@SuppressLint("NewApi")
	public void setImage(final Bitmap image) { 
		if (image != null) {
			
			switch (Tipo_vista) {

			case 1: {
				final RelativeLayout relativeLayout = (RelativeLayout) vista;
				relativeLayout.post(new Runnable() {

					@Override
					public void run() {


							 @SuppressWarnings("deprecation")
							 Drawable imagen_drawable = new BitmapDrawable(context.getResources(), image);
							 // Before Jelly Bean only the deprecated setBackgroundDrawable exists,
							 // so the call is chosen by SDK level.
							 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								 relativeLayout.setBackgroundDrawable(imagen_drawable);
							 }else {
								 relativeLayout.setBackground(imagen_drawable);
							 }
							
							
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});

				return;
			}
			case 2: {
				final LinearLayout linearLayout = (LinearLayout) vista;
				linearLayout.post(new Runnable() {

					@Override
					public void run() {
						// This BitmapDrawable constructor takes no Resources, so the bitmap is not
						// scaled for screen density.
						linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
						
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});

				return;
			}
			case 3: {
				final FrameLayout frameLayout = (FrameLayout) vista;
				frameLayout.post(new Runnable() {

					@Override
					public void run() {
						frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				return;
			}
			case 4: {
				final TextView textView = (TextView) vista;
				textView.post(new Runnable() {

					@Override
					public void run() {
						textView.setBackgroundDrawable(new BitmapDrawable(image));
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				return;
			}
			case 6: {
			 
				
				final ImageView imageView = (ImageView) vista;
				
				// The scale type is set immediately, while the bitmap follows in the posted
				// Runnable.
				Utils.setScaleType(imageView, scaletype);
				
				imageView.post(new Runnable() {

					@Override
					public void run() {
						imageView.setImageBitmap(image);
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				
				return;
			}
			case 7: {

				final Button buttonLayout = (Button) vista;
				buttonLayout.post(new Runnable() {

					@Override
					public void run() {
						
						
						 @SuppressWarnings("deprecation")
						 Drawable imagen_drawable = new BitmapDrawable(context.getResources(), image);
						 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							 buttonLayout.setBackgroundDrawable(imagen_drawable);
						 }else {
							 buttonLayout.setBackground(imagen_drawable);
						 }
						
						 UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				return;
			}
			case 8:{
				
				// Case 8 does nothing in the switch and relies entirely on the shared section
				// below.
				break;
			}
			case 9: {
				final TouchImageView touchimageview = (TouchImageView) vista;
				touchimageview.post(new Runnable() {

					@Override
					public void run() {
						touchimageview.setImageBitmap(image);
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				return;
			}
			case 15: {
				final ProgressBar progressBar = (ProgressBar) vista;
				progressBar.post(new Runnable() {

					@Override
					public void run() {
						progressBar.setBackgroundDrawable(new BitmapDrawable(image));
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				return;
			}
			case 19: {
				final ViewPager viewpager = (ViewPager) vista;
				viewpager.post(new Runnable() {

					@Override
					public void run() {
						viewpager.setBackgroundDrawable(new BitmapDrawable(image)); 
						UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
					}});
				return;
			}
			case 22: {
				final CacheImageView cacheImageView_icon = (CacheImageView) vista;
				Utils.setScaleType(cacheImageView_icon, scaletype);
				
				// Scale type 3 enables adjustViewBounds, letting the view resize to the bitmap's
				// aspect ratio.
				if(scaletype==3){
					cacheImageView_icon.setAdjustViewBounds(true);
				}
				
				cacheImageView_icon.post(new Runnable() {
						
						@Override
						public void run() {
							cacheImageView_icon.setImageBitmap(image);
							cacheImageView_icon.setVisibility(View.VISIBLE);
							
						}
					});
				
				// This runs right after posting, before the posted Runnable has set the bitmap.
				UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				
				break;
			}
			case 23: {
				final LinearLayout linearLayout_tilemode = (LinearLayout) vista;
				linearLayout_tilemode.post(new Runnable() {

					

					@Override
					public void run() {
						
						
						 @SuppressWarnings("deprecation")
						BitmapDrawable v = new BitmapDrawable(image);  
						 // Repeats the image horizontally only; vertically it is stretched as a
						 // normal background.
						 v.setTileModeX(Shader.TileMode.REPEAT);  
							
						 linearLayout_tilemode.setBackgroundDrawable(v);
							
							
							UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
						}
					});

				return;
			}
			default: {
				return;
			}

			}
			
			// Los tipos 8 y 22 continúan aquí tratando la vista como CacheImageView
			final CacheImageView cacheImageView = (CacheImageView) vista;
			
			Utils.setScaleType(cacheImageView, scaletype);
			
			Logger.debugSR1_Full("URL_IMAGEN", "TipoView.CACHEIMAGEVIEW2: "+cropcircle, "");
			// cropcircle selects the shape: 1 circle, 2 circle with a painted border, 3 painted
			// background, 4 image inside a coloured circle, 5 bordered rectangle, and any other
			// value shows the bitmap as is.
			if(cropcircle==1){

				cacheImageView.setAdjustViewBounds(true);
				cacheImageView.post(new Runnable() {
					
					@Override
					public void run() {
						// The circle is cut to the width field, so width must be positive.
						cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image, width));
						cacheImageView.setVisibility(View.VISIBLE);
						
					}
				});
			}else if (cropcircle==2){
				
				
				try {
					// Border painting runs as its own task; if creating or starting it throws, the
					// image falls back to CacheImageView.getCroppedBitmap at width.
					new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(cacheImageView, false, image, width, key_color_borde,context).execute();
				} catch (Exception e) {
					
					cacheImageView.setAdjustViewBounds(true);
					cacheImageView.post(new Runnable() {
						
						@Override
						public void run() {
							cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmap(image, width));
							cacheImageView.setVisibility(View.VISIBLE);
							
						}
					});
				}
				
				
			}else if(cropcircle==3){
				
				// Unlike the other modes, this task is given only the view, not the loaded bitmap.
				new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
			}
			else if (cropcircle==4){
				
				try {
					cacheImageView.setAdjustViewBounds(true);
					cacheImageView.post(new Runnable() {
						
						@Override
						public void run() {
							// The circle is built inside the posted Runnable, so its exceptions
							// are not caught by the surrounding try.
							cacheImageView.setImageBitmap(CacheImageView.getImageAndCircle(image, width, key_color_borde, context));
							
						}
					});
				} catch (Exception e) {
					Funciones_aux.getCroppedBitmapCirclePainted(cacheImageView);
				}
				
				// Mode 4 also registers this view with FragmentMeetmeChatNew and makes it visible
				// at once.
				FragmentMeetmeChatNew.setImageViewMyUser(cacheImageView);
				
				cacheImageView.setVisibility(View.VISIBLE);
			}
			else if (cropcircle==5){
				
		
				try {
					// Draws a bordered rectangle of width by height in its own task; if that
					// throws, the plain bitmap is shown instead.
					new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(cacheImageView, false, image, width,height,key_color_borde,context).execute();
					
					
				} catch (Exception e) {
					e.printStackTrace();
					if(scaletype==3){
						cacheImageView.setAdjustViewBounds(true);
					}
					
					cacheImageView.post(new Runnable() {
						
						@Override
						public void run() {
							cacheImageView.setImageBitmap(image);
							cacheImageView.setVisibility(View.VISIBLE);
							
						}
					});
					
				}
				
			}
			else{
				
				if(scaletype==3){
					cacheImageView.setAdjustViewBounds(true);
				}
				cacheImageView.post(new Runnable() {
					
					@Override
					public void run() {
						cacheImageView.setImageBitmap(image);
						
					}
				});
				
			}

			// Runs once for every crop mode, after the image work has been posted.
			UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
		}

	}

	@SuppressWarnings("unused")
	private String getHostname() {
		return Clase_Configuracion.get_URL_SMART_PLACES();
	}

	/**
	 * Reads a whole text stream through a 20 KB buffer, joining lines without their line breaks,
	 * so "a\nb" becomes "ab". An IOException keeps what was read so far, a RuntimeException
	 * returns "", an empty stream returns null, and the reader is always closed.
	 */
	public static String cadenaInputStream(InputStream is){
		StringBuffer buf = new StringBuffer();
		BufferedReader in = new BufferedReader(new InputStreamReader(is),20*1024);

		try {    
			String line = null;
			while ((line = in.readLine()) != null) {
				buf.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return "";
		}
		finally {
			try {
				if(in != null) 
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {    
			// Empty content maps to null, not "", so callers can test for null.
			return buf.toString().length()==0?null:buf.toString();
		}	catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}
	
	
	
	/**
	 * Draws a drawable resource onto the bitmap currently shown by image, in place, then posts
	 * that bitmap back to the view. The view must hold a BitmapDrawable with a mutable bitmap,
	 * since Canvas rejects an immutable one; any failure is swallowed and the view is left
	 * unchanged.
	 */
	public static void mixWithResource(final CacheImageView image, int resource) {
		final Bitmap bitmap = ((BitmapDrawable)image.getDrawable()).getBitmap(); 
		
		try {
			Canvas c = new Canvas(bitmap);
			Bitmap b = null;

			// Decodes through MenuManager's resources, so a MenuManager instance must exist.
			Resources res = MenuManager.getMe().getResources();
			b = BitmapFactory.decodeResource(res, resource);

			Drawable bDrawable = new BitmapDrawable(b);

			// The overlay bounds come from the resource's own size, not the target's. For a 100x80
			// resource, x is 70 and y is 80 - 30 = 50, so it covers (70, 50) to (100, 80) of the
			// target.
			int y = (int) (b.getHeight() - (b.getWidth()*0.3));
			int x = (int) (b.getWidth() - (b.getWidth()*0.3));
			
			bDrawable.setBounds(x, y, b.getWidth(), b.getHeight());
			bDrawable.draw(c);
			
			
			image.post(new Runnable() {
				
				@Override
				public void run() {
					// setImageBitmap is called again with the same bitmap so the view redraws the
					// in-place change.
					image.setImageBitmap(bitmap);
					
				}
			});
		} catch (Exception e) {}
	}

}
