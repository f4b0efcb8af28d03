/*
 * Static helpers for the image cache. Tables map each image type string to a target width and
 * height, and JSON builders tag image ids with a type. Animations are loaded once and shared.
 * Lookups read an imagen_blob from one of four local database adapters and decode it to a Bitmap.
 * The lookups share one pattern: an id of "0" skips the database, otherwise a cursor is queried
 * and the blob decoded at full resolution, and any exception turns into a null result. Two static
 * lists track image tasks so that deleteArrayCacheImagesLoader can cancel them together.
 */
package smart.norbetia.imagescache;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.R;
import smart.norbetia.db.ImagesDbAdapter;
import smart.norbetia.db.ImagesFacebookDbAdapter;
import smart.norbetia.db.ImagesOneAppDbAdapter;
import smart.norbetia.db.ImagesTemplatesDbAdapter;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Overlay;

public class CacheUtils {

	/**
	 * Each type string pairs with a _WIDTH and _HEIGHT constant, translated by
	 * obtieneAnchoImageApi and obtieneAltoImageApi.
	 */
	public final static String IMAGESD="sd";
	public final static int IMAGESD_WIDTH=540;
	public final static int IMAGESD_HEIGHT=960;
	
	
	public final static String IMAGELD="ld";
	public final static int IMAGELD_WIDTH=360;
	public final static int IMAGELD_HEIGHT=640;
	
	
	public final static String IMAGEFULLHD="fullhd";
	public final static int IMAGEFULLHD_WIDTH=1080;
	public final static int IMAGEFULLHD_HEIGHT=1920;
	
	public final static String IMAGEHD="hd";
	public final static int IMAGEHD_WIDTH=720;
	public final static int IMAGEHD_HEIGHT=1280;
	
	public static final String IMAGEAPPTHUMB = "appthumb";
	public static final int IMAGEAPPTHUMB_WIDTH = 180;
	public static final int IMAGEAPPTHUMB_HEIGHT = 320;
	
	public static final String IMAGEWEBTHUMB = "webthumb";
	public static final int IMAGEWEBTHUMB_WIDTH = 180;
	public static final int IMAGEWEBTHUMB_HEIGHT = 320;
	
	public final static String IMAGEORIGINAL="original";
	public final static int IMAGEORIGINAL_WIDTH=1000;
	public final static int IMAGEORIGINAL_HEIGHT=1000;
	
	public static final String endpointImages="/v1/images/get/";
	
    /**
     * Mode codes with distinct values; no method in this class reads them.
     */
    public final static int ONLYCACHE = 0;
	
	public static final int CACHEANDIMAGES = 3; // cache y guardar en bbdd
	
	public static final int CACHEANIMAGESONE = 2; // cache y guardar en bbdd
	public static final int CACHEANIMAGESONE_FUN = 8;
	public static final int CACHEANDIMAGESSUSER = 4;
	public static final int CACHEANDIMAGESTEMPLATES = 5; // cache y guardar en bbdd templates
	public static final int CACHEFRONTDETAIL = 6;
	public static final int CACHEONLYCACHE_GET = 7;
    public static final int CACHESTEPPER_OUT = 9; 
    public static final int CACHEAUTOLOGIN = 10;
    public static final int CACHECOMPLEXSELECTORIMAGES = 11;
    public static final int CACHESTAY = 12;
	
	/**
	 * declaracion de una referencia para poder hacer lock and synctronized de las variables db***.
	 */
	
	public static String Lock_images_one = "dblock_images_one";
	/**
	 * Monitors for synchronized blocks. isInBBDDOne and isInBBDDOneFun both lock Lock_images_one,
	 * and isInBBDDImagesUser locks Lock_images_face, so calls under one lock never overlap their
	 * open, query and close on the shared adapter field. Other code using the same adapter field
	 * must lock the same object.
	 */
	public static String Lock_images_templates = "dblock_images_templates";
	public static String Lock_images_face = "dblock_images_face";

	public static final int TAMANIO_IMAGE_ORIGINAL = 1;
	public static final int TAMANIO_IMAGE_GRANDE = 2;
	public static final int TAMANIO_IMAGE_MEDIANA = 3;
	public static final int TAMANIO_IMAGE_THUMB = 4;
	

	/**
	 * Each lookup assigns a fresh adapter to its field before use, so the value held here reflects
	 * only the latest call. isInBBDDImage uses a local variable instead.
	 */
	static ImagesOneAppDbAdapter db11;
	static ImagesFacebookDbAdapter db11_face;
	static ImagesDbAdapter db11_images;
	static ImagesTemplatesDbAdapter db11_templates;
	
	/**
	 * Null until iniArrayCacheImagesLoader runs; getSizeArrCacheImagesLoaders reports that as 0.
	 */
	public static ArrayList<CacheImageLoader> arrCacheImageLoaders; // array que gestiona todos los imageloaders
    /**
     * Null until iniArrayCacheImagesCache runs; deleteArrayCacheImagesLoader cancels its entries
     * but leaves them in the list.
     */
    public static ArrayList<pintaImageCache> arrCacheImageCache;
    
	
	/**
	 * Each animation loads on first request and the same instance goes to every later caller. The
	 * Context passed to later calls is ignored.
	 */
	static Animation fade_in_short = null;
	
	static Animation fade_in_long = null;
	
	static Animation zoom = null;
	
	static Animation expand = null;
	
	public static Animation getAnimationfade(Context ctx){
		if (fade_in_long != null){
			return fade_in_long;
		}
		else{
			// getAnimationfade and getAnimationLongfade share fade_in_long, so whichever runs
			// first loads it for both.
			fade_in_long = AnimationUtils.loadAnimation(ctx,
					R.anim.fade_in_long);
			
			return fade_in_long;
		}
	}
	
	public static Animation getAnimationZoom(Context ctx){
		if (zoom != null){
			return zoom;
		}
		else{
			zoom = AnimationUtils.loadAnimation(ctx,
					R.anim.zoom_out);
			
			return zoom;
		}
	}
	
	public static Animation getAnimationExpand(Context ctx){
		if (expand != null){
			return expand;
		}
		else{
			expand = AnimationUtils.loadAnimation(ctx,
					R.animator.expand);
			
			return expand;
		}
	}
	
	public static Animation getAnimationLongfade(Context ctx) {
		if (fade_in_long != null) {
			return fade_in_long;
		} else {
			fade_in_long = AnimationUtils
					.loadAnimation(ctx, R.anim.fade_in_long);

			return fade_in_long;
		}
	}
	
	public static int obtieneAnchoImageApi(String tipo_image){
		
		// Unmatched strings fall through to 1 instead of throwing, while a null type throws
		// NullPointerException. "hd" gives 720 and "xl" gives 1.
		int width=1;
		if(tipo_image.equals(IMAGEFULLHD))
			width=IMAGEFULLHD_WIDTH;
		else if(tipo_image.equals(IMAGEHD))
			width=IMAGEHD_WIDTH;
		else if(tipo_image.equals(IMAGESD))
			width=IMAGESD_WIDTH;
		else if(tipo_image.equals(IMAGELD))
			width=IMAGELD_WIDTH;
		
		else if(tipo_image.equals(IMAGEWEBTHUMB))
			width=IMAGEWEBTHUMB_WIDTH;
		else if(tipo_image.equals(IMAGEAPPTHUMB))
			width=IMAGEAPPTHUMB_WIDTH;
		
		
		else if(tipo_image.equals(IMAGEORIGINAL))
			width=IMAGEORIGINAL_WIDTH;
		
		
		
		return width;
	}
	
	public static int obtieneAltoImageApi(String tipo_image){
		
		// Height counterpart of obtieneAnchoImageApi: "hd" gives 1280, unmatched strings give 1.
		int height=1;
		if(tipo_image.equals(IMAGEFULLHD))
			height=IMAGEFULLHD_HEIGHT;
		else if(tipo_image.equals(IMAGEHD))
			height=IMAGEHD_HEIGHT;
		else if(tipo_image.equals(IMAGESD))
			height=IMAGESD_HEIGHT;
		else if(tipo_image.equals(IMAGELD))
			height=IMAGELD_HEIGHT;
		
		else if(tipo_image.equals(IMAGEWEBTHUMB))
			height=IMAGEWEBTHUMB_HEIGHT;
		else if(tipo_image.equals(IMAGEAPPTHUMB))
			height=IMAGEAPPTHUMB_HEIGHT;
		
		else if(tipo_image.equals(IMAGEORIGINAL))
			height=IMAGEORIGINAL_HEIGHT;
		return height;
	}
	
	public static JSONObject getJSONImages(ArrayList<String> arrlist, String tipo_image) {
		// Builds {id: type}. For example, ["12","7"] with "hd" gives {"12":"hd","7":"hd"}.
		// Repeated ids collapse to one key, and a null list yields an empty object.
		JSONObject jsonret = new JSONObject();
		if (arrlist != null) {
			for (int k = 0; k < arrlist.size(); k++) {
				try {
					jsonret.put(arrlist.get(k), tipo_image);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return jsonret;
	}
	
	public static String getJSONImagesOverlays(ArrayList<Overlay> arrlist, String tipo_image) {
		// Same as getJSONImages, but each key is String.valueOf of the overlay's getimage(), and
		// the result comes back serialized.
		JSONObject jsonret = new JSONObject();
		if (arrlist != null) {
			for (int k = 0; k < arrlist.size(); k++) {
				try {
					jsonret.put(String.valueOf(arrlist.get(k).getimage()), tipo_image);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return jsonret.toString();
	}
	
	
	public static ArrayList<String> getImagenesNuevas(ArrayList<String> arrCompleto,String tipo_image,int typeCache){
		// The lookups do not affect the result: the method returns a new empty list whatever
		// arrCompleto and typeCache hold, and a null tipo_image throws.
		ArrayList<String> arrReturn = new ArrayList<String>();
		obtieneAnchoImageApi(tipo_image);
		obtieneAltoImageApi(tipo_image);
		return arrReturn;
		
	}
	
	public static Bitmap isInBBDDOne(String id_logo, int width, int height, Context ctx) {
		Bitmap imagen = null;
		WeakReference<Bitmap> imagen_selected = null;
		try {
		synchronized (Lock_images_one) {

			db11 = new ImagesOneAppDbAdapter(ctx);
			// An id that is not "0" must parse as an int, or the NumberFormatException ends in the
			// catch and the method returns null.
			if (!id_logo.equals("0")) {
				db11.open();
				// Matches id, width and height together, so an image stored only at another size
				// is a miss.
				Cursor cImages = db11.fetchImageByIdWidthHeight(Integer.parseInt(id_logo),width,height);

				if (cImages.getCount() != 0) {
					byte[] data = cImages.getBlob(cImages
							.getColumnIndex("imagen_blob"));
					if (data != null) {
						// Decode bitmap
						BitmapFactory.Options options = new BitmapFactory.Options();
						// inSampleSize 1 keeps full resolution. inPurgeable and inInputShareable
						// let the decoder drop pixels under memory pressure and reuse the input
						// bytes.
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						imagen_selected = new WeakReference<Bitmap>(BitmapFactory
								.decodeByteArray(data, 0, data.length, options));
					} else {

						imagen_selected = null;

					}
				} else {

					imagen_selected = null;

				}

				cImages.close();
				db11.close();
			}
			
			if(imagen_selected != null){
				imagen = imagen_selected.get();
			}
		}
		} catch (Exception e) {
			imagen = null;
		}

		return imagen;
	}
	
	public static Bitmap isInBBDDOneFun(String id_logo, int width, int height, Context ctx) {
		Bitmap imagen = null;
		WeakReference<Bitmap> imagen_selected = null;
		try {
		synchronized (Lock_images_one) {

			db11 = new ImagesOneAppDbAdapter(ctx);
			if (!id_logo.equals("0")) {
				db11.open();
				// Looks up by id only, so width and height are accepted but not used.
				Cursor cImages = db11.fetchImageByIdNew(Integer.parseInt(id_logo));

				if (cImages.getCount() != 0) {
					byte[] data = cImages.getBlob(cImages.getColumnIndex("imagen_blob"));
					if (data != null) {
						// Decode bitmap
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						imagen_selected = new WeakReference<Bitmap>(BitmapFactory.decodeByteArray(data, 0, data.length, options));
					} else {

						imagen_selected = null;

					}
				} else {
					

					Log.d("funpictures", "no encuentra en bbdd is in bbddone" + id_logo);
					imagen_selected = null;


				}

				cImages.close();
				db11.close();
			}

			if(imagen_selected != null){
				imagen = imagen_selected.get();
			}
		}
		} catch (Exception e) {
			imagen = null;
		}

		return imagen;
	}
	
	public static Bitmap isInBBDDImagesUser(String id_logo, int width, int height, Context ctx) {
		Bitmap imagen = null;
		WeakReference<Bitmap> imagen_selected = null;
		try {
		synchronized (Lock_images_face) {

			db11_face = new ImagesFacebookDbAdapter(ctx);
			// The id reaches the adapter as a string without parsing, so non-numeric ids are
			// accepted here.
			if (!id_logo.equals("0")) {
				db11_face.open();
				Cursor cImages = db11_face.fetchImageByIdWidthHeight(id_logo,width,height);

				if (cImages.getCount() != 0) {
					byte[] data = cImages.getBlob(cImages
							.getColumnIndex("imagen_blob"));
					if (data != null) {
						// Decode bitmap
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						imagen_selected = new WeakReference<Bitmap>(BitmapFactory
								.decodeByteArray(data, 0, data.length, options));
					} else {

						imagen_selected = null;

					}
				} else {

					imagen_selected = null;

				}

				cImages.close();
				db11_face.close();
			}
			
			if(imagen_selected != null){
				imagen = imagen_selected.get();
			}
		}
		} catch (Exception e) {
			imagen = null;
		}

		return imagen;
	}
	
	public static Bitmap isInBBDDImage(String id_logo, int width, int height, Context ctx) {
		Bitmap imagen = null;
			WeakReference<Bitmap> imagen_selected = null;
			try {  	
			Logger.debugSR1_Basic("image","isInBBDDImage comprobando " + id_logo);

			// A local adapter shadows the static db11_images, so this lookup neither locks nor
			// changes the shared field.
			ImagesDbAdapter db11_images = new ImagesDbAdapter(ctx);
			if (!id_logo.equals("0")) {
				db11_images.open();
				Cursor cImages = db11_images.fetchImageByIdWidthHeight(Integer.parseInt(id_logo),width,height);

				if (cImages.getCount() != 0) {
					
					byte[] data = cImages.getBlob(cImages
							.getColumnIndex("imagen_blob"));
					if (data != null) {
						// Decode bitmap
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;
						imagen_selected = new WeakReference<Bitmap>(BitmapFactory
								.decodeByteArray(data, 0, data.length, options));
					} else {

						imagen_selected = null;

					}
				} else {

					imagen_selected = null;

				}

				cImages.close();
				db11_images.close();
				} 
				if(imagen_selected !=null) { 
				imagen = imagen_selected.get(); }
				} catch (Exception e) {
					}

		return imagen;
	}
	
	/**
	 * Returns the WeakReference itself, so callers must handle both a null reference and a cleared
	 * one. The adapter is never opened here; fetchImageById_Mod receives the Context instead.
	 * Width and height are unused.
	 */
	public static WeakReference<Bitmap> isInBBDDImageById_test(String id_logo, int width, int height, Context ctx) {
		WeakReference<Bitmap> imagen = null;
		try{
		Logger.debugSR1_Basic("image","isInBBDDImageById comprobando " + id_logo);
		db11_images = new ImagesDbAdapter(ctx);
		if (!id_logo.equals("0")) {
			Cursor cImages = db11_images.fetchImageById_Mod(Integer.parseInt(id_logo), ctx);
			if (cImages.getCount() != 0) {	
				byte[] data = cImages.getBlob(cImages
						.getColumnIndex("imagen_blob"));
				if (data != null) {
					// Decode bitmap
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inPurgeable = true;
					imagen = new WeakReference<Bitmap>(BitmapFactory
							.decodeByteArray(data, 0, data.length, options));
				} else {
					 imagen = null;
				}
			} else {
				 imagen = null;
			}			
			cImages.close();
		}	
		if(imagen != null){
			
		}else{
			imagen = null;
		}
		} catch (Exception e) {
			Logger.debugSR1_Basic("IMAGENES_DOWNLOAD","ERROR AL CARGAR LA IMAGEN " + id_logo + e.toString());
			imagen = null;
		}
		return imagen;
	}
	
	/**
	 * Looks up by id only and ignores width and height. Failures are logged with the id and return
	 * null.
	 */
	public static Bitmap isInBBDDImageById(String id_logo, int width, int height, Context ctx) {
		Bitmap imagen = null;
		WeakReference<Bitmap> imagen_selected = null;
		
		try{
		Logger.debugSR1_Basic("image","isInBBDDImageById comprobando " + id_logo);
		db11_images = new ImagesDbAdapter(ctx);
		if (!id_logo.equals("0")) {
			db11_images.open();
			Cursor cImages = db11_images.fetchImageById(Integer.parseInt(id_logo));
			if (cImages.getCount() != 0) {	
				byte[] data = cImages.getBlob(cImages
						.getColumnIndex("imagen_blob"));
				if (data != null) {
					// Decode bitmap
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inPurgeable = true;
					options.inInputShareable = true;
					imagen_selected = new WeakReference<Bitmap>(BitmapFactory
							.decodeByteArray(data, 0, data.length, options));
				} else {
					 imagen_selected = null;
				}
			} else {
				 imagen_selected = null;
			}			
			cImages.close();
			db11_images.close();
		}	
		if(imagen_selected != null){
			imagen = imagen_selected.get();
		}
		} catch (Exception e) {
			Logger.debugSR1_Basic("IMAGENES_DOWNLOAD","ERROR AL CARGAR LA IMAGEN " + id_logo + e.toString());
			imagen = null;
		}
		return imagen;
	}
	
	
	public static Bitmap isInBBDDImageTemplates(String id_logo, int width, int height, Context ctx) {
		Bitmap imagen = null;
		WeakReference<Bitmap> imagen_selected = null;
		try{
		db11_templates = new ImagesTemplatesDbAdapter(ctx);
		if (!id_logo.equals("0")) {
			db11_templates.open();
			Cursor cImages = db11_templates.fetchImageByIdWidthHeight(Integer.parseInt(id_logo),width,height);

			if (cImages.getCount() != 0) {
				
				byte[] data = cImages.getBlob(cImages
						.getColumnIndex("imagen_blob"));
				if (data != null) {
					// Decode bitmap
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inPurgeable = true;
					options.inInputShareable = true;
					// A decode exception is swallowed here, so the cursor and adapter still close
					// and null is returned.
					try{
					imagen_selected = new WeakReference<Bitmap>(BitmapFactory
							.decodeByteArray(data, 0, data.length, options));
					}catch(Exception e){
						
					}
				} else {

					imagen_selected = null;

				}
			} else {

				imagen_selected = null;

			}

			cImages.close();
			db11_templates.close();
			}	
			if(imagen_selected !=null) 
			imagen = imagen_selected.get(); 
			
		} catch (Exception e) {		
		}
		return imagen;
	}	
	
	public static Bitmap isInBBDDImageTemplatesById(String id_logo, int width, int height, Context mContext) {
		Bitmap imagen = null;
		WeakReference<Bitmap> imagen_selected = null;
		try{
		db11_templates = new ImagesTemplatesDbAdapter(mContext);
		if (!id_logo.equals("0")) {
			db11_templates.open();
			// Looks up by id only, so width and height are ignored.
			Cursor cImages = db11_templates.fetchImageByIdNew(Integer.parseInt(id_logo));
			if (cImages.getCount() != 0) {	
				byte[] data = cImages.getBlob(cImages
						.getColumnIndex("imagen_blob"));
				if (data != null) {
					// Decode bitmap
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inPurgeable = true;
					options.inInputShareable = true;
					imagen_selected = new WeakReference<Bitmap>(BitmapFactory
							.decodeByteArray(data, 0, data.length, options));
				} else {
					 imagen_selected = null;
				}
			} else {
				 imagen_selected = null;
			}			
			cImages.close();
			db11_templates.close();
		}	
		if(imagen_selected != null){
			imagen = imagen_selected.get();
		}
		} catch (Exception e) {
			imagen = null;
		}
		return imagen;
	}

	
	public static byte[] decodeBase64ByteArray(String input) {
		// Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException to the caller.
		byte[] bytesDecoded = Base64.decode(input, 0);
		return bytesDecoded;
	}

	public static Bitmap decodeBase64Bitmap(String input) {
		// Returns null when the bytes are not an image BitmapFactory can read.
		byte[] bytesDecoded = Base64.decode(input, 0);
		return BitmapFactory.decodeByteArray(bytesDecoded, 0,
				bytesDecoded.length);
	}
	
	public static void iniArrayCacheImagesLoader(){
		if(arrCacheImageLoaders==null)
			arrCacheImageLoaders =new ArrayList<CacheImageLoader>();
	}
	
	/**
	 * Cancels every tracked task. Each loader gets onCancelled called directly and then
	 * cancel(true), but only loaders whose status already reads FINISHED are removed; the rest
	 * stay in the list. pintaImageCache entries are cancelled but never removed.
	 */
	public static void deleteArrayCacheImagesLoader(){		
		try{
			iniArrayCacheImagesLoader();
		}catch(Exception e){
		}
		
		
		try{
		for(int i=0;i<arrCacheImageLoaders.size();i++){
			try{
				Logger.debugSR1_Basic("THUMB_IMAGE","BORRANDO CACHE IMAGE LOADER: " + arrCacheImageLoaders.get(i).getStatus() + " Numero: " + i);
				// Failures are caught per loader, so one bad entry does not stop the others.
				arrCacheImageLoaders.get(i).onCancelled();
				arrCacheImageLoaders.get(i).cancel(true);
				// With statuses FINISHED, RUNNING, FINISHED: index 0 is removed, RUNNING shifts to
				// 0 and is kept, and the last entry is removed, leaving one loader.
				if(arrCacheImageLoaders.get(i).getStatus() == AsyncTask.Status.FINISHED){
					Logger.debugSR1_Basic("THUMB_IMAGE","REMOVE BORRANDO CACHE IMAGE LOADER: " + arrCacheImageLoaders.get(i).getStatus() + " Numero: " + i);
					arrCacheImageLoaders.remove(i);
					// the next loader has shifted into position i
					i--;
				}
		  }
		  catch(Exception e){
			   e.printStackTrace();
		  }
		}
		// This second pass only logs what remains.
		for(int i=0;i<arrCacheImageLoaders.size();i++){
			try{
				Logger.debugSR1_Basic("THUMB_IMAGE","2 PASADA BORRANDO CACHE IMAGE LOADER: " + arrCacheImageLoaders.get(i).getStatus() + " Numero: " + i);
		  }
		  catch(Exception e){
			   e.printStackTrace();
		  }
		}
		}catch(Exception ee){
			
		}
		
		
		// Ensures the list exists so the loop below never reads null.
		iniArrayCacheImagesCache();
		for(int i=0;i<arrCacheImageCache.size();i++){
			try{
			arrCacheImageCache.get(i).cancel(true);
			}catch(Exception e2){
				e2.printStackTrace();
			}
		}
		
	}
	
	public static int getSizeArrCacheImagesLoaders(){
		int numeretoImagesCache = 0;
		if(arrCacheImageLoaders!=null)
			numeretoImagesCache=arrCacheImageLoaders.size();
		
		return numeretoImagesCache;
	}
	
	public static void iniArrayCacheImagesCache(){
		if(arrCacheImageCache==null)
			arrCacheImageCache=new ArrayList<pintaImageCache>();
	}
	
	
}
