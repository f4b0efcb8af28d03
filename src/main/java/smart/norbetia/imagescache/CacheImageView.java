/*
 * Loads images from the image API or from plain URLs into this ImageView subclass or into another
 * view handed in, using a shared memory cache keyed by the full request URL. Each setImageBy*
 * method first cancels the loader this view last started, builds the URL, and then either repaints
 * a cached bitmap or starts a CacheImageLoader that is recorded in the CacheUtils lists; most of
 * them also clear the view before downloading. Painting a cached bitmap goes through
 * pintaImageCache, which ends in setImage. setImage picks the target view class from a numeric
 * Tipo_vista and a crop or border style from cropcircle. Static helpers at the end crop bitmaps to
 * circles, draw coloured rings and frames, and tint bitmaps, while the setImageDrawable override
 * tells RecyclingBitmapDrawable instances whether they are on screen.
 */
package smart.norbetia.imagescache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.RejectedExecutionException;

import smart.norbetia.R;
import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.CustomPickerAndroid;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.TouchImageView;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.test.RecyclingBitmapDrawable;
import smart.norbetia.tools.Funciones_aux;

public class CacheImageView extends ImageView {
	/**
	 * The loader most recently started for this view. Each setImageBy* method cancels it before
	 * doing anything else and replaces it on a cache miss; pintaDefaultImageDisco also writes it
	 * from onPostExecute, so the next call can cancel the loader that task built.
	 */
	private CacheImageLoader mCurrentTask;
	/**
	 * The task queued to repaint a memory-cache hit. It is cancelled together with mCurrentTask by
	 * the setImageBy* methods, except the two marker methods, which cancel only mCurrentTask.
	 * Synchronous cache paints are never stored here.
	 */
	private pintaImageCache mCurrentTaskCache;
	private ListenerGetImage listener;
	private ListenerGetImageTab listenertab;
	
	/**
	 * Clearing the drawable on detach goes through the setImageDrawable override below, so the
	 * drawable still shown is told it is no longer displayed before the view leaves the window.
	 */
	@Override
    protected void onDetachedFromWindow()
    {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
	
    /**
     * Overrides the superclass method. If the provided drawable is an instance of RecyclingBitmapDrawable, this
     * will notify the class that the View is being displayed or hidden.
     *
     * @see smart.norbetia.test.RecyclingBitmapDrawable#setIsDisplayed(boolean)
     */
    @Override
    public void setImageDrawable(Drawable drawable)
    {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    /**
     * Notifies the drawable that it's displayed state has changed.
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed)
    {
        // A null drawable matches neither instanceof test and is ignored, so neither notify call
        // in setImageDrawable needs a null check when the view had no image before.
        if (drawable instanceof RecyclingBitmapDrawable)
        {
            // The drawable is a RecyclingBitmapDrawable, so notify it
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        }
        else if (drawable instanceof LayerDrawable)
        {
            // The drawable is a LayerDrawable, so recurse on each layer
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Layers can themselves be LayerDrawables, so the recursion reaches every nested
            // RecyclingBitmapDrawable; a layer of any other drawable type is skipped without
            // effect.
            int z = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < z; i++)
            {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }
	
	public CacheImageView(Context context) {
		super(context);
	}

	/**
	 * Constructor used when the view is inflated from a layout. Both constructors only delegate to
	 * ImageView, so both task fields stay null until one of the setters runs.
	 */
	public CacheImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Base address of the image API, read from Clase_Configuracion on every call. Every id-based
	 * URL in this class is this base followed by getEndpointImage, the id, "/", the size and the
	 * apikey query.
	 */
	private String getURIDestination(){
		return Clase_Configuracion.get_URL_SMART_PLACES();
	}

	/**
	 * Path placed between the base address and the id. For id "42" the result is base +
	 * "/v1/images/get/42/" + size + "?apikey=" + key, and that whole string is also the
	 * memory-cache key.
	 */
	private String getEndpointImage() {
		return "/v1/images/get/";
	}
	
	private String getEndpointImages() {
		return "/v1/images/getimages?";
	}

	/**
	 * Starts a loader for url at once, with loader type 8, cropCircle 0 and the caller's stored
	 * dimensions. Unlike the setImageBy* methods it neither cancels earlier tasks nor stores the
	 * loader in mCurrentTask or the CacheUtils lists, and it calls execute directly on every API
	 * level. The loader is given "" where etiqueta would fit.
	 */
	public void setURL(String url,int width, int height, int corners, boolean repeat,int scaletype,int typeBBDD, String id_foto, Context context, int ancho_almacenado, int alto_almacenado, String etiqueta, int animacion, int imagen_default) {

	    CacheImageLoader 	task = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD, id_foto,context,ancho_almacenado,alto_almacenado,8,"",animacion,imagen_default,0);
	    task.execute(url);
	}

	/**
	 * Same as setURL, but for a file path: the fifth loader argument is false where setURL passes
	 * true. The loader is likewise not tracked, so later setImageBy* calls cannot cancel it.
	 */
	public void setFILE(String file, int width, int height, int corners, boolean repeat,int scaletype,int typeBBDD, String id_foto, Context context, int ancho_almacenado, int alto_almacenado, int animacion, int imagen_default) {
		
		CacheImageLoader 	task = new CacheImageLoader(this, width, height, corners, false, repeat, scaletype,typeBBDD, id_foto,context,ancho_almacenado,alto_almacenado,8,"", animacion, imagen_default, 0);
	    task.execute(file);
	    
	}
	
	/**
	 * Paints the API image for id at the given size using view type 12, which pintaImageCache
	 * handles itself (bitmap set directly, adjustViewBounds on) instead of routing through
	 * setImage. Returns true when the bitmap was already in CacheMemoryCache and a repaint task
	 * was queued, and false when a download was started.
	 */
	public boolean setImageByIdNoResize(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle){
		
		// Cancellation is requested for both earlier tasks of this view, so that when the view is
		// reused for another id the previous request does not keep running next to the new one.
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true); }
        // The full URL, apikey included, is both the network address and the memory-cache key. The
        // same id at two sizes, or under a different api key, therefore becomes two separate cache
        // entries.
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        // The stored width and height for this size name come from CacheUtils and are handed to
        // the loader. The width and height arguments of this method are passed on separately as
        // the display size.
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		// Hit: the cached bitmap is repainted by a queued pintaImageCache task rather than inline,
		// so this method returns true before the image is actually on screen.
		if (wrapper != null) {
			
			mCurrentTaskCache = new pintaImageCache(wrapper, 12, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			try {
				// Every add to the CacheUtils lists in this class comes right after
				// iniArrayCacheImagesLoader. Repaint tasks go into arrCacheImageCache and
				// downloads into arrCacheImageLoaders.
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				// From HONEYCOMB on, the task is handed to SDK11.executeOnThreadPool with the URL;
				// earlier releases call execute directly. A RejectedExecutionException is
				// swallowed, which leaves the task listed and stored in the field but not started,
				// while the method still returns its usual value.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			// Clearing the view before the download keeps a reused view from showing its previous
			// image while the new one loads. It also routes through setImageDrawable, so the old
			// drawable is notified that it is no longer displayed.
			setImageDrawable(null);
			
			// The loader gets the same view type 12 as the cache path, and id rather than the URL
			// as its photo id; the URL itself is the argument passed to execute.
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,12,"",animacion,imagen_default,cropCircle);
			try {

				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			// false tells the caller that nothing is painted yet and that the image arrives later
			// through the loader.
			return false;
		}
		

	}
	
	/**
	 * Same flow as setImageByIdNoResize, but with view type 17 and two mask bitmaps, the redimido
	 * flag and the decoration size, all passed to the constructors of both the repaint task and
	 * the loader that accept them. Returns true on a memory-cache hit and false when a download
	 * starts.
	 */
	public boolean setImageByIdMaskDouble(Bitmap mask_1, Bitmap mask_2,boolean redimido,double tamnio_decoration, Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle){
		
		if(mCurrentTask != null) {
			mCurrentTask.cancel(true);
		}
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
		String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
		
		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			mCurrentTaskCache = new pintaImageCache(mask_1,mask_2,redimido,tamnio_decoration,wrapper, 17, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			// The loader constructor used here takes the masks before the view; the remaining
			// arguments follow the same order as in the plain id-based methods.
			mCurrentTask = new CacheImageLoader(mask_1,mask_2,redimido,tamnio_decoration,this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,17,"",animacion,imagen_default,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {
			}
			
			return false;
		}
		
	}
	
	/**
	 * Single-mask variant with view type 16: the mask goes first to both the repaint task and the
	 * loader. A hit returns true from inside its branch, while a miss falls through to the final
	 * return false.
	 */
	public boolean setImageByIdMask(Bitmap mask,Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle){
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
		String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
		
		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			mCurrentTaskCache = new pintaImageCache(mask,wrapper, 16, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(mask,this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,16,"",animacion,imagen_default,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}

		}
	
		return false;	
	}
	
	
	
	/**
	 * View type 8 with a choice on a cache hit. When cache_in_background is false, the bitmap goes
	 * to the pintaImageCache method, which runs setImage through runOnUiThread (immediately when
	 * already on the UI thread). When it is true, a pintaImageCache task is queued and tracked
	 * instead. A miss clears the view and starts a type-8 loader.
	 */
	public boolean setImageByIdCacheHiloOpcional(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, boolean cache_in_background){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			// Only the task branch updates mCurrentTaskCache and arrCacheImageCache; the
			// synchronous branch leaves the field holding the task that was cancelled above.
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			}else{
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
				
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle);
			try {

				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			return false;
		}
		

	}
	
	/**
	 * Like setImageByIdCacheHiloOpcional on a hit. On a miss it first asks
	 * UtilsImagen.HayImagenThumb whether a thumbnail exists for id. If one does,
	 * pintaDefaultImageDisco runs with key "DEFAULT_IMAGE", scale 2 and crop 0; otherwise a type-8
	 * loader is started directly. Returns true only on a memory-cache hit.
	 */
	public boolean setImageById_Mode(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, boolean cache_in_background){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		// The logged URL leaves out the apikey query that the real request carries.
		Logger.debugSR1_Full("ADITIONAL","urlString : " +getURIDestination()+getEndpointImage()+id+"/"+size,"");
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			}else{
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
				
			return true;
		} else {
			
			setImageDrawable(null);
			// When a thumbnail for this id exists on device, it is shown first through
			// pintaDefaultImageDisco. The loader is then built there and kept in mCurrentTask. The
			// value passed in is whatever task this view held before.
			if(UtilsImagen.HayImagenThumb(id,context)){
				// animado only mirrors repeat and is passed as the repeat argument of
				// pintaDefaultImageDisco.
				boolean animado = false;
				if(repeat == true){
					animado = true;
				}
				// The task is executed with this view as its single parameter; doInBackground
				// keeps that as the view later given to CargarImagenDefaultBeforeAsytask. The
				// vista constructor argument, also this view, is the one the loader draws into.
				// The task itself is neither stored nor listed in CacheUtils.
				new pintaDefaultImageDisco(context,id,"DEFAULT_IMAGE", 2, 0,size,width,height,corners,animado,typeBBDD,scaletype, animacion, imagen_default, cropCircle,this,mCurrentTask).execute(this);
			}else{
				// With no thumbnail on the device, the download starts straight away, as in
				// setImageByIdCacheHiloOpcional.
				mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						SDK11.executeOnThreadPool(mCurrentTask, urlString);
					}else{
						mCurrentTask.execute(urlString);
					}
					
				} catch (RejectedExecutionException ex) {}
				
			}
			
		}
	
		return false;	
	
	}
	
	
	/**
	 * Cache handling is the same as in setImageById_Mode, but a miss skips the thumbnail check and
	 * always starts a loader with view type 22. The id is logged on entry.
	 */
	public boolean setImageById_Mode_Icon(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, boolean cache_in_background){
		Logger.debugSR1_Full("MY_EVENT","EL ID setImageById_Mode: "+id,"");
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			}else{
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
				
			return true;
		} else {
			
			setImageDrawable(null);
			// View type 22 is used only by the two _Icon methods; the cache path of these methods
			// still paints with type 8.
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,22,"",animacion,imagen_default,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
					
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
					
			} catch (RejectedExecutionException ex) {}
			
		}
	
		return false;	
	
	}
	
	/**
	 * Like setImageById_Mode_Icon, but without a synchronous option: a hit always queues a type-8
	 * pintaImageCache task, and a miss starts a type-22 loader.
	 */
	public boolean setImageById_Icon(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			
				
			return true;
		} else {
			
			setImageDrawable(null);
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,22,"",animacion,imagen_default,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	
	
	/**
	 * Default id-based entry point, using view type 8 throughout. A cache hit queues a repaint
	 * task. A miss shows a local thumbnail first through pintaDefaultImageDisco when
	 * HayImagenThumb reports one, and otherwise starts a loader.
	 */
	public boolean setImageById(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			if(UtilsImagen.HayImagenThumb(id,context)){
				boolean animado = false;
				if(repeat == true){
					animado = true;
				}
				new pintaDefaultImageDisco(context,id,"DEFAULT_IMAGE", 2, 0,size,width,height,corners,animado,typeBBDD,scaletype, animacion, imagen_default, cropCircle,this,mCurrentTask).execute(this);
				
			}else{
				// This loader is given 1 as its imagen_default argument in place of the caller's
				// value; the other id-based methods pass the caller's value through.
				mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,1,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						SDK11.executeOnThreadPool(mCurrentTask, urlString);
					}else{
						mCurrentTask.execute(urlString);
					}
					
				} catch (RejectedExecutionException ex) {}
				
			}
			
		}
	
		return false;	
	
	}
	
	
	/**
	 * Template variant with cropCircle fixed to 0 on both paths. A hit queues a type-8 repaint
	 * task; a miss uses the CacheImageLoader constructor whose second argument is the boolean
	 * true.
	 */
	public boolean setImageByIdTemplateById(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype,String etiqueta, int animacion, int imagen_default){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        final String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,0);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this,true,width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,0);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						SDK11.executeOnThreadPool(mCurrentTask, urlString);
					}else{
						mCurrentTask.execute(urlString);
					}
					
				} catch (RejectedExecutionException ex) {}
			
		}
	
		return false;	
	
	}
	
	
	/**
	 * Template variant with cropCircle forced to 0. On a hit with cache_in_background false, it
	 * calls the pintaImageCache overload that takes the flag and passes false, so setImage assigns
	 * the bitmap directly instead of posting it. With the flag true, a repaint task is queued. A
	 * miss clears the view and starts a type-8 loader.
	 */
	public boolean setImageByIdTemplate(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype,String etiqueta, int animacion, int imagen_default, boolean cache_in_background){
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        final String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			if(!cache_in_background){
				// Passing false selects the 14-argument setImage, whose branches set the bitmap or
				// background on the spot. Because that runs inside runOnUiThread, those direct
				// view calls happen on the UI thread.
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,0,false);
			}else{
				Logger.debugSR1_Basic("LOGIMAGE", "default coge de cache");
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,0);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}	
			}
			
			
			return true;
		} else {
			Logger.debugSR1_Basic("LOGIMAGE", "default no coge de cache");
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,0);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * Paints only from the memory cache and never starts a download. Returns true only when the
	 * bitmap was cached and cache_in_background is false. With the flag true, a hit paints nothing
	 * here and the result is false. The view is not cleared on a miss, so its current image stays.
	 */
	public boolean setImageByIdTemplateFrontOnlyCache(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype,String etiqueta, int animacion, int imagen_default, boolean cache_in_background){
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        final String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		boolean isCache = false;
		
		if (wrapper != null) {
			
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,0);
				isCache = true;
			}
			
			
		} 
	
		return isCache;	
	
	}
	
	/**
	 * For a map Marker. A hit draws the cached bitmap into cacheImageView, which need not be this
	 * view, through Cargar_Imagen_marker_Show on the UI thread. A miss starts the marker-aware
	 * CacheImageLoader with the caller's tipoview as view type. Only mCurrentTask is cancelled,
	 * and the view is not cleared before the download.
	 */
	public boolean setImageByIdMarkerShow(Marker marker,final CacheImageView cacheImageView,final Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int tipoview){
		
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		
        final String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		final Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		// context must be an Activity. The cast runs on the calling thread outside any try, so
		// another Context type throws ClassCastException to the caller, while exceptions raised by
		// the drawing inside the Runnable are swallowed.
		if (wrapper != null) {
			((Activity) context).runOnUiThread(new Runnable() {
	            public void run() {
			try{
				Cargar_Imagen_marker_Show(context,cacheImageView,marker,wrapper,scaletype,animacion);
		            } catch(Exception e) {
		            }
	                
				}
			});
		
			return true;
		} else {
			
			// This constructor takes the marker and the target view but no cropCircle or etiqueta
			// argument, and tipoview replaces the fixed view type used by the other methods.
			mCurrentTask = new CacheImageLoader(marker,cacheImageView, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,tipoview,animacion,imagen_default);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * Same as setImageByIdMarkerShow, but the target can be any View; on a hit the bitmap becomes
	 * its background through Cargar_Imagen_marker_Show_Text, which expects a TextView.
	 */
	public boolean setImageByIdMarkerShow_Text(Marker marker,final View view,final Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int tipoview){
		
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		
        final String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		final Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			((Activity) context).runOnUiThread(new Runnable() {
	            public void run() {
			try{
				Cargar_Imagen_marker_Show_Text(context,view,marker,wrapper,scaletype,animacion);
		            } catch(Exception e) {
		            }
	                
				}
			});
		
			return true;
		} else {
			
			mCurrentTask = new CacheImageLoader(marker,view, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,tipoview,animacion,imagen_default);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * Does nothing when marker is null; apart from that check the marker is not used. It sets the
	 * scale type and the bitmap directly, so it has to run on the UI thread, which its caller in
	 * this class ensures with runOnUiThread. Failures are printed and dropped.
	 */
	public static void Cargar_Imagen_marker_Show(Context context, CacheImageView cacheImageView, Marker marker, Bitmap image,final int scaletype,final int animacion) {

		if (marker != null) {
			try {
		    	 CacheImageView despues_fade = cacheImageView;
				 Utils.setScaleType(despues_fade, scaletype);
				 despues_fade.setImageBitmap(image);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * vista must be a TextView, otherwise the cast throws and the exception is only printed.
	 * Before JELLY_BEAN the deprecated setBackgroundDrawable is used with a BitmapDrawable built
	 * without Resources. From JELLY_BEAN on, the drawable takes its density from
	 * MenuManager.getMe()'s resources, so that activity must exist.
	 */
	@SuppressLint("NewApi")
	public static void Cargar_Imagen_marker_Show_Text(final Context context, final View vista, final Marker marker, final Bitmap image,final int scaletype,final int animacion) {

		if (marker != null) {
			try {
				TextView despues_fade = (TextView) vista;
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				
					despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
				
				} else {
					Drawable drawable = new BitmapDrawable(MenuManager.getMe().getResources(), image);
				    despues_fade.setBackground(drawable);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Template variant without the flag: a hit always queues a type-8 repaint task with cropCircle
	 * 0, and a miss clears the view and starts a loader. The id and the URL without the apikey are
	 * logged before the lookup and again on a hit.
	 */
	public boolean setImageByIdTemplate(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, String etiqueta, int animacion, int imagen_default){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		Logger.debugSR1_Full("CACHE_TEMPLATE", "IMAGENNNN CARGADA BITMAP  id"+id+" urlString: "+getURIDestination()+getEndpointImage()+id+"/"+size);
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			Logger.debugSR1_Full("CACHE_TEMPLATE", "CACHEEEEE IMAGENNNN CARGADA BITMAP  id"+id+" urlString: "+getURIDestination()+getEndpointImage()+id+"/"+size);
			mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,0);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,0);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}

	
	/**
	 * Builds its URL from id like the other id-based methods. from_cache false ignores any cached
	 * bitmap and always downloads, passing from_cache and key_color_borde to the loader. On a hit
	 * with from_cache true, painting uses the pintaImageCache overload that carries
	 * key_color_borde, which setImage uses for cropCircle 2, 4 and 5.
	 */
	public boolean setImageByUrlTemplateCircle(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, String key_color_borde, boolean from_cache, boolean cache_in_background){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		// Example: a cached bitmap with from_cache false fails this test, so the else branch
		// clears the view and downloads the image again.
		if (wrapper != null && from_cache) {
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle,key_color_borde);
			}else{
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle,key_color_borde);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle,key_color_borde,from_cache);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * Same as setImageByUrlTemplateCircle, but url_social is used unchanged as the network
	 * address, the cache key and the loader's id. size still selects the stored dimensions passed
	 * to the loader.
	 */
	public boolean setImageByUrlSocialTemplateCircle(Context context, String url_social,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, String key_color_borde, boolean from_cache, boolean cache_in_background){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = url_social;
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		
		if (wrapper != null && from_cache) {
			
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle,key_color_borde);
			}else{
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle,key_color_borde);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,url_social,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle,key_color_borde,from_cache);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * Plain-URL variant: the URL is the cache key and is also passed to the loader as its id. On a
	 * hit, cache_in_background chooses between the synchronous pintaImageCache method and a queued
	 * task, as in setImageByIdCacheHiloOpcional.
	 */
	public boolean setImageByUrl(Context context, String urlString,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, boolean cache_in_background){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String id = urlString;
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			if(!cache_in_background){
				pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			}else{
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
			
			return true;
		} else {
			Logger.debugSR1_Full("URL_IMAGEN", "NO ESTA EN CACHE: "+cache_in_background,"");
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * On a hit with cache_in_background false, the bitmap is handed back through
	 * listener.resultBitmap(bitmap, url) and this view is not painted, so listener must be
	 * non-null on that path. With the flag true, a repaint task paints this view instead. The
	 * listener is not given to the loader on a miss, so it is called only on that synchronous hit.
	 */
	public boolean setImageByUrl(Context context, String urlString,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, boolean cache_in_background, ListenerGetImage listener){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String id = urlString;
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			if(!cache_in_background){
				listener.resultBitmap(wrapper, id);
			}else{
				
				mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
				try {
					CacheUtils.iniArrayCacheImagesLoader();
					CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
					} else {
						mCurrentTaskCache.execute(urlString);
					}
				} catch (RejectedExecutionException ex) {
				}
			}
			
			return true;
		} else {
			Logger.debugSR1_Full("URL_IMAGEN", "NO ESTA EN CACHE: "+cache_in_background,"");
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * A hit always queues a type-8 repaint task. mixResource is passed only to the loader on a
	 * miss, through the constructor that takes it after cropCircle.
	 */
	public boolean setImageByUrl(Context context, String urlString,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, int cropCircle, int mixResource){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String id = urlString;
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			mCurrentTaskCache = new pintaImageCache(wrapper, 8, this, scaletype,animacion, context, urlString, true, corners, width, height,cropCircle);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.executeOnThreadPool(mCurrentTaskCache, urlString);
				} else {
					mCurrentTaskCache.execute(urlString);
				}
			} catch (RejectedExecutionException ex) {
			}
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,imagen_default,cropCircle,mixResource);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		}
		return false;	
	}
	
	/**
	 * Returns the image to the caller instead of painting it: a hit calls listener.resultBitmap
	 * with the bitmap and the id. A miss clears this view and starts a type-10 loader that is
	 * handed the listener, with cropCircle fixed to 0.
	 */
	public boolean setImageByOverlay(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, ListenerGetImage listener){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			listener.resultBitmap(wrapper, id);
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,10,"",animacion,imagen_default,0,listener);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * Same shape as setImageByOverlay, with loader type 13. The Log.d line prints the URL without
	 * the apikey query.
	 */
	public boolean setImageBitmapReturn(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, ListenerGetImage listener){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        Log.d("holita",getURIDestination()+getEndpointImage()+id+"/"+size);
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		
		if (wrapper != null) {
			
			listener.resultBitmap(wrapper, id);
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,13,"",animacion,imagen_default,0,listener);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}
	
	/**
	 * For tab icons. A hit calls listener.resultBitmapTab with the bitmap and the caller's
	 * TipoIconTabPosition, TipoIconTab and number_globo passed straight through. A miss starts a
	 * type-14 loader that carries the listener and the same three values.
	 */
	public boolean setImageBitmapTab(Context context, String id,String size, int width, int height, int corners, boolean repeat, int typeBBDD,int scaletype, int animacion, int imagen_default, ListenerGetImageTab listener, int TipoIconTabPosition, int TipoIconTab, int number_globo){
		
		if(mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
		if (mCurrentTaskCache != null){ mCurrentTaskCache.cancel(true);	}
        String urlString = getURIDestination()+getEndpointImage()+id+"/"+size+"?apikey="+Funciones.getApiKey(context);
        
        int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(size);
		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(size);
		Logger.debugSR1_Full("VIEW_CONCIERGE","ReturnBitmapToFragment urlString: "+getURIDestination()+getEndpointImage()+id+"/"+size,"");
		//SI EXISTE EN NUESTRA caché de memoria, CARGAMOS DIRECTAMENTE LA IMAGEN...
		Bitmap wrapper = CacheMemoryCache.get(urlString);
		Logger.debugSR1_Full("VIEW_CONCIERGE","wrapper: "+wrapper,"");
		if (wrapper != null) {
			
			listener.resultBitmapTab(wrapper, TipoIconTabPosition, TipoIconTab, number_globo);
			
			return true;
		} else {
			
			setImageDrawable(null);
			
			mCurrentTask = new CacheImageLoader(this, width, height, corners, true, repeat, scaletype,typeBBDD,id,context,ancho_en_bbdd,alto_en_bbdd,14,"",animacion,imagen_default,0,listener,TipoIconTabPosition,TipoIconTab,number_globo);
			try {
				CacheUtils.iniArrayCacheImagesLoader();
				CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					SDK11.executeOnThreadPool(mCurrentTask, urlString);
				}else{
					mCurrentTask.execute(urlString);
				}
				
			} catch (RejectedExecutionException ex) {}
			
			
		
		}
	
		return false;	
	
	}

	/**
	 * Applies an already decoded bitmap on the UI thread. Type 12 is handled here: the scale type
	 * is set at once, the bitmap is posted to the view's queue, and adjustViewBounds and the
	 * animation are applied right away, so the animation starts before the posted bitmap is
	 * assigned. Other types go to the 13-argument setImage with an empty border key. context must
	 * be an Activity.
	 */
	public void pintaImageCache(final Bitmap response,final int Tipo_vista,final CacheImageView vista,final int scaletype,final int animacion,final Context context,final String imageStr,final boolean remote,final int corners,final int width,final int height,final int cropcircle) {
    	
		 ((Activity)context).runOnUiThread(new Runnable() {
	            
				@Override
	            public void run() {
	            	try{
	            		if(Tipo_vista == 12){
	            			final CacheImageView despues_fade = vista;
	            			Utils.setScaleType(despues_fade, scaletype);
	            			despues_fade.post(new Runnable() {
		            		    @Override
		            		    public void run() {
		            		    	
		            		    	despues_fade.setImageBitmap(response);
		            		    	
		            		    			
		            		    }
		        			});
	            			despues_fade.setAdjustViewBounds(true);
	            			
	            			UtilsImagen.EstablecerAnimacion(animacion,vista,context);
	            			
	            		}else{
	            			setImage(response,imageStr,Tipo_vista,remote,animacion,context,corners,width,height,vista,scaletype,cropcircle,"");
	            		}
	            		
	                } catch(Exception e) {
	                	
	                }
	                
				}
		});
    	
    	
    	
    }
	
/**
 * Same type-12 handling as the first overload. Other types go to the 14-argument setImage, which
 * with cache_in_background false assigns the image directly inside this UI-thread Runnable instead
 * of posting it again.
 */
public void pintaImageCache(final Bitmap response,final int Tipo_vista,final CacheImageView vista,final int scaletype,final int animacion,final Context context,final String imageStr,final boolean remote,final int corners,final int width,final int height,final int cropcircle, final boolean cache_in_background) {
		 ((Activity)context).runOnUiThread(new Runnable() {
	            
				@Override
	            public void run() {
	            	try{
	            		if(Tipo_vista == 12){
	            			final CacheImageView cacheimageViewNoresize = vista;
	            			Utils.setScaleType(cacheimageViewNoresize, scaletype);
	            			cacheimageViewNoresize.post(new Runnable() {
		            		    @Override
		            		    public void run() {
		            		    	
		            		    	cacheimageViewNoresize.setImageBitmap(response);
		            		    	
		            		    			
		            		    }
		        			});
	            			cacheimageViewNoresize.setAdjustViewBounds(true);
	            			
	            			UtilsImagen.EstablecerAnimacion(animacion,vista,context);
	            			
	            		}else{
	            			setImage(response,imageStr,Tipo_vista,remote,animacion,context,corners,width,height,vista,scaletype,cropcircle,"",cache_in_background);
	            		}
	            		
	                } catch(Exception e) {
	                	
	                }
	                
				}
		});
    	
    	
    	
    }

/**
 * Passes key_color_borde on to setImage so that cropcircle styles 2, 4 and 5 can colour their
 * border; the other two overloads pass "" there.
 */
public void pintaImageCache(final Bitmap response,final int Tipo_vista,final CacheImageView vista,final int scaletype,final int animacion,final Context context,final String imageStr,final boolean remote,final int corners,final int width,final int height,final int cropcircle, final String key_color_borde) {
	 ((Activity)context).runOnUiThread(new Runnable() {
           
			@Override
           public void run() {
           	try{
           		if(Tipo_vista == 12){
           			final CacheImageView cacheimageViewNoresize = vista;
           			Utils.setScaleType(cacheimageViewNoresize, scaletype);
           			cacheimageViewNoresize.post(new Runnable() {
	            		    @Override
	            		    public void run() {
	            		    	
	            		    	cacheimageViewNoresize.setImageBitmap(response);
	            		    	
	            		    			
	            		    }
	        			});
           			cacheimageViewNoresize.setAdjustViewBounds(true);
           			
           			UtilsImagen.EstablecerAnimacion(animacion,vista,context);
           			
           		}else{
           			setImage(response,imageStr,Tipo_vista,remote,animacion,context,corners,width,height,vista,scaletype,cropcircle,key_color_borde);
           		}
           		
               } catch(Exception e) {
               	
               }
               
			}
	});
	
	
	
}
	
	/**
	 * Two-step load for an id with a local thumbnail: doInBackground finds a placeholder bitmap
	 * off the UI thread, and onPostExecute builds the download loader and passes both to
	 * UtilsImagen.CargarImagenDefaultBeforeAsytask on MenuManager's UI thread. As an inner class
	 * it can call getURIDestination and assign the outer mCurrentTask.
	 */
	public class pintaDefaultImageDisco extends AsyncTask<View, Void, Boolean> {
        /**
         * Placeholder found by doInBackground. It stays null when neither the thumbnail nor the
         * template image could be obtained, and is then passed on as null.
         */
        Bitmap default_imagen;
        Context contexto;
        String id_foto;
        String key_imagen_template;
        int scale;
        int crop;
        String tamanoDownload;
        int width;
        int height;
        int corners;
        boolean repeat;
        int typeBBDD;
        int scaletype;
        int animacion;
        int imagen_default;
        /**
         * Set from the execute parameter at the end of doInBackground; vista holds the
         * constructor's view, the one the loader draws into.
         */
        View view;
        View vista;
        int cropCircle;
        /**
         * Starts as the task the outer view held when this task was built and is replaced in
         * onPostExecute by the new loader.
         */
        CacheImageLoader mCurrentTaskk;
         
         public pintaDefaultImageDisco(Context context, String id_foto_, String key_imagen_template_, int scale_, int crop_, String tamanoDownload_, int width_, int height_, int corners_, boolean repeat_, int typeBBDD_, int scaletype_, int animacion_, int imagen_default_, int cropCircle_,View vista,CacheImageLoader mCurrentTask_) {
        	 this.contexto = context;
        	 this.id_foto = id_foto_;
             this.key_imagen_template = key_imagen_template_;
             this.scale = scale_;
             this.crop = crop_;
             this.tamanoDownload = tamanoDownload_;
             this.width = width_;
             this.height = height_;
             this.corners = corners_;
             this.repeat = repeat_;
             this.typeBBDD = typeBBDD_;
             this.scaletype = scaletype_;
             this.animacion = animacion_;
             this.imagen_default = imagen_default_;
             this.cropCircle = cropCircle_;
             this.vista = vista;
             this.mCurrentTaskk = mCurrentTask_;
         }
         @Override
         protected void onPreExecute() {
         	
         }
        
         @Override
         protected void onPostExecute(Boolean success) {
        	try{	 
        		
        		// Rebuilt with tamanoDownload using the same formula as the setImageBy* methods,
        		// so the loader targets the same URL and cache key the caller computed for this id
        		// and size.
        		final String urlString = getURIDestination()+getEndpointImage()+id_foto+"/"+tamanoDownload+"?apikey="+Funciones.getApiKey(contexto);
        		 
        		int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        		int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);
        		 
        		 // The loader gets view type 8 and 0 as imagen_default. It is not added to
        		 // arrCacheImageLoaders or executed here; it is only passed on together with the
        		 // URL.
        		 mCurrentTaskk = new CacheImageLoader(vista,width, height, corners, true, repeat, scaletype,typeBBDD,id_foto,contexto,ancho_en_bbdd,alto_en_bbdd,8,"",animacion,0,cropCircle);
        		 // Storing the loader in the outer field lets the next setImageBy* call on this
        		 // view cancel it.
        		 mCurrentTask = mCurrentTaskk;
        		 
        		 // MenuManager.getMe() must be non-null; an exception here, including a null
        		 // activity, is swallowed by the surrounding catch and nothing is shown.
        		 MenuManager.getMe().runOnUiThread(new Runnable() {
           			
           			@Override
           			public void run() {
           				
           				UtilsImagen.CargarImagenDefaultBeforeAsytask(default_imagen, view,MenuManager.getMe(), 8, 2, false,crop,false,mCurrentTaskk,urlString);
           				
           			}
           		});
           		 
        	}catch (Exception e) {
        		
			}
             
         }
 
         @Override
         protected Boolean doInBackground(View... arg0) { 
        	 try{
        		 Logger.debugSR1_Full("THUMB_IMAGE","MenuManager.mImageFetcher: "+MenuManager.mImageFetcher,"");
        		 // The thumbnail step runs only when MenuManager.mImageFetcher exists and id_foto
        		 // passes Utils.checkStr and is not "0". The memory cache is checked first under
        		 // the Gestion_Imagenes_Precarga key, and a bitmap loaded from the fetcher is
        		 // stored there with putNotSobreescribe.
        		 if(MenuManager.mImageFetcher != null){
        			 if(Utils.checkStr(id_foto) && !id_foto.equals("0")){
		            		String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto), contexto);
		        			default_imagen = CacheMemoryCache.get(urlString);
		        			Logger.debugSR1_Full("THUMB_IMAGE","pintaDefaultImageDisco 1_COGIENDO ID: "+urlString,"");
	        				if(default_imagen == null){
		        				Logger.debugSR1_Full("THUMB_IMAGE","2_NO ESTA EN LA CACHE","");
		            			default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto),contexto);
		            			
		            			CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
		        			}
		            	}
        		 }
        		 // No image of its own: fall back to the template default image
        		 if(default_imagen == null){
        			 // key_imagen_template is mapped to an image id by
        			 // Funciones_Utilidades.GetIDForKey. The template bitmap is looked up in
        			 // memory under its own key and, failing that, loaded at the stored "original"
        			 // dimensions and cached, which needs both MenuManager.getMe() and
        			 // mImageFetcher.
        			 int imagen_default = Funciones_Utilidades.GetIDForKey(key_imagen_template);
        			 
        			 String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(imagen_default), contexto);
        			 Bitmap wrapper = CacheMemoryCache.get(urlString);
        			 if (wrapper != null) {
        				 default_imagen = wrapper;
        				 Logger.debugSR1_Basic("DEFAULT_IMAGE","DE CACHE "+urlString);
        			 }else{
        				 Logger.debugSR1_Basic("DEFAULT_IMAGE","DE DISCO "+urlString);
        				 if(MenuManager.getMe() != null){
        					 
        					 if(MenuManager.mImageFetcher != null){
        						 default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(imagen_default),contexto,CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"));
        						 
        						 CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
        					 }
        					 
        				 }
        				 
        			 }
        		 }
        	 }catch (Exception e) {
        		 e.printStackTrace();
			}       	
             // view is assigned after the try, so it is set even when loading threw. The method
             // returns true in every case, and onPostExecute does not read the value.
             view = arg0[0];
             
             return true;
        }
	}
	
	/**
	 * Routes a bitmap to a view by Tipo_vista: 1 to 4 set the background of a RelativeLayout,
	 * LinearLayout, FrameLayout or TextView, 6 sets an ImageView bitmap, 8 applies the cropcircle
	 * styles to a CacheImageView, and 9 sets a TouchImageView bitmap. Other values do nothing. A
	 * null image does nothing, and a vista of the wrong class throws ClassCastException, which is
	 * swallowed.
	 */
	public void setImage(final Bitmap image,String imageStr,int Tipo_vista,boolean remote, final int animacion, final Context context, int corners, final int width, final int height,final View vista,final int scaletype,final int cropcircle, final String key_color_borde) {
		if(image != null){
		    try{
		    	switch (Tipo_vista) {
		    	// Each background branch wraps the bitmap in a new BitmapDrawable built without
		    	// Resources and, inside the same posted Runnable, starts the animation only after
		    	// the background is set.
		    	case 1: {
		            final RelativeLayout despues_fade = (RelativeLayout)vista;
		            despues_fade.post(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	
		    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
		    		    			
		    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		    		    }
		    		});
		            break;
		    	}
		    	case 2: {
		        	final LinearLayout despues_fade = (LinearLayout)vista;
		        	despues_fade.post(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	
		    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
		    		    			
		    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		    		    }
		    		});
		            break;
		    	}
		    	case 3: {
		        	final FrameLayout despues_fade = (FrameLayout)vista;
		        	despues_fade.post(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	
		    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
		    		    			
		    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		    		    }
		    		});
		            break;
		    	}
		    	case 4: {
		        	final TextView despues_fade = (TextView)vista;
		        	despues_fade.post(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	
		    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
		    		    			
		    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		    		    }
		    		});
		        	break;
		    	}
		    	case 6: {
		        	 // Unlike the background branches, the ImageView branch sets the scale type
		        	 // immediately and posts only the bitmap assignment and the animation.
		        	 final ImageView despues_fade = (ImageView)vista;
		        	 Utils.setScaleType(despues_fade, scaletype);
		        	 despues_fade.post(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	
		    		    	despues_fade.setImageBitmap(image);
		    		    	
		    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		    		    }
		    		});
		        	 break;
		    	}
		    	// The view is hidden first and shown again inside the posted Runnable once the
		    	// styled bitmap is set. cropcircle 1 crops the centred square to a circle, 2
		    	// starts a Funciones_aux circle-border task, 3 uses getCroppedBitmap, 4 uses
		    	// getImageAndCircle, 5 starts a Funciones_aux rectangle-border task, and any other
		    	// value shows the bitmap unchanged.
		    	case 8: {
		            final CacheImageView despues_fade = (CacheImageView)vista;
		            despues_fade.setVisibility(View.INVISIBLE);
		            Utils.setScaleType(despues_fade, scaletype);
		            // The cropping itself runs inside the posted Runnable, so it is done on the UI
		            // thread when the view processes its queue.
		            if(cropcircle == 1){
		            	 despues_fade.setAdjustViewBounds(true);
		            	 despues_fade.post(new Runnable() {
		     		    @Override
		     		    public void run() {
		     		    	
		     		    	despues_fade.setImageBitmap(getCroppedBitmapCircle(image,width));
		     		    	despues_fade.setVisibility(View.VISIBLE);
		     		    }
		     		});
		            }else if(cropcircle == 2){
		            	// On styles 2 and 5, this method leaves the view INVISIBLE and hands it to
		            	// the Funciones_aux task. Only when building or executing that task throws
		            	// does the fallback here set a bitmap and make the view visible.
		            	try{
		            		Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder v = new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(despues_fade,false,image,width,key_color_borde,context);
		            		v.execute();
		            	}catch (Exception e) {
		            		despues_fade.setAdjustViewBounds(true);
		            		despues_fade.post(new Runnable() {
		        		    @Override
		        		    public void run() {
		        		    	
		        		    	despues_fade.setImageBitmap(getCroppedBitmap(image,width));
		        		    	despues_fade.setVisibility(View.VISIBLE);
		        		    }
		        		});
					}
		            }else if(cropcircle == 3){
		            	 despues_fade.setAdjustViewBounds(true);
		            	 despues_fade.post(new Runnable() {
		     		    @Override
		     		    public void run() {
		     		    	
		     		    	despues_fade.setImageBitmap(getCroppedBitmap(image,width));
		     		    	despues_fade.setVisibility(View.VISIBLE);
		     		    }
		     		});
		            }else if(cropcircle == 4){
		            	// setImageViewMyUser and setVisibility below run immediately, ahead of the
		            	// posted Runnable, so the view is made visible before the bordered bitmap
		            	// is assigned. If posting throws,
		            	// Funciones_aux.getCroppedBitmapCirclePainted is applied to the view
		            	// instead.
		            	try{
		            		despues_fade.setAdjustViewBounds(true);
		            		despues_fade.post(new Runnable() {
		        		    @Override
		        		    public void run() {
		        		    	
		        		    	despues_fade.setImageBitmap(getImageAndCircle(image,width,key_color_borde,context));
		        		    	despues_fade.setVisibility(View.VISIBLE);
		        		    }
		        		});
					} catch (Exception e) {
						Funciones_aux.getCroppedBitmapCirclePainted(despues_fade);
					}        	
		            	
		            	FragmentMeetmeChatNew.setImageViewMyUser(despues_fade);
		            	despues_fade.setVisibility(View.VISIBLE);
		            }
		            else if(cropcircle == 5){
		            	try{
		            		
		            		Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder v = new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(despues_fade,false,image,width,height,key_color_borde,context);
		            		v.execute();
		            		
		            	} catch (Exception e) {
		            		e.printStackTrace();
		            		if(scaletype == 3){
				            	despues_fade.setAdjustViewBounds(true);
							}
		            		despues_fade.post(new Runnable() {
		            		    @Override
		            		    public void run() {
		            		    	despues_fade.setVisibility(View.VISIBLE);
		            		        despues_fade.setImageBitmap(image);
		            		    }
		            		});
		            		  
					}        	
		            }else{
		            	// scaletype 3 also turns on adjustViewBounds, so the view's bounds follow
		            	// the bitmap's aspect ratio; the same rule appears in the style-5
		            	// fallback.
		            	if(scaletype == 3){
			            	despues_fade.setAdjustViewBounds(true);
						}
		            	despues_fade.post(new Runnable() {
	            		    @Override
	            		    public void run() {
	            		    	despues_fade.setVisibility(View.VISIBLE);
	            		        despues_fade.setImageBitmap(image);
	            		    }
	            		});
		            		  
		            }
		            break;
		    	}
		    	case 9: {
		        	// The TouchImageView branch sets the bitmap and starts the animation in one
		        	// posted Runnable, without changing the scale type.
		        	final TouchImageView despues_fade = (TouchImageView)vista;
		        	despues_fade.post(new Runnable() {
			    		    @Override
			    		    public void run() {
			    		    	
			    		    	despues_fade.setImageBitmap(image);
			    		    			
			    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
			    		    }
			    		});
		        	break;
		    	}
		    	default:
		    		break;
		    	}
		    
		    }catch (Exception e) {
		    	
			}
		} //fin de si no es null la imagen
		
    }
	
	/**
	 * Same mapping as the 13-argument setImage. With cache_in_background false every assignment
	 * happens at once on the calling thread, which must be the UI thread; its caller in this class
	 * runs it inside runOnUiThread. With the flag true each branch posts to the view as the
	 * 13-argument version does.
	 */
	public void setImage(final Bitmap image,String imageStr,int Tipo_vista,boolean remote, final int animacion, final Context context, int corners, final int width, final int height,final View vista,final int scaletype,final int cropcircle, final String key_color_borde, boolean cache_in_background) {
		if(image != null){
		    try{
		    	switch (Tipo_vista) {
		    	case 1: {
		            final RelativeLayout despues_fade = (RelativeLayout)vista;
		            if(!cache_in_background){
		            	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
		    		    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		            }else{
		            	despues_fade.post(new Runnable() {
				    		    @Override
				    		    public void run() {
				    		    	
				    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
				    		    			
				    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				    		    }
				    		});
		            }
		            break;
		    	}
		    	case 2: {
		        	final LinearLayout despues_fade = (LinearLayout)vista;
		        	if(!cache_in_background){
		        		despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
			    		UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		        	}else{
		        		despues_fade.post(new Runnable() {
				    		    @Override
				    		    public void run() {
				    		    	
				    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
				    		    			
				    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				    		    }
				    		});
		        	}
		            break;
		    	}
		    	case 3: {
		        	final FrameLayout despues_fade = (FrameLayout)vista;
		        	if(!cache_in_background){
		        		despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
			    		UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		        	}else{
		        		despues_fade.post(new Runnable() {
				    		    @Override
				    		    public void run() {
				    		    	
				    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
				    		    			
				    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				    		    }
				    		});
		        	}
		            break;
		    	}
		    	case 4: {
		        	final TextView despues_fade = (TextView)vista;
		        	if(!cache_in_background){
		        		despues_fade.setBackgroundDrawable(new BitmapDrawable(image));	    		    			
		    		    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		        	}else{
		        		despues_fade.post(new Runnable() {
				    		    @Override
				    		    public void run() {
				    		    	
				    		    	despues_fade.setBackgroundDrawable(new BitmapDrawable(image));
				    		    			
				    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				    		    }
				    		});
		        	}
		        	break;
		    	}
		    	case 6: {
		        	final ImageView despues_fade = (ImageView)vista;
		        	Utils.setScaleType(despues_fade, scaletype);
		        	if(!cache_in_background){
		        		despues_fade.setImageBitmap(image);
		        		UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		        	}else{
		        		despues_fade.post(new Runnable() {
				    		    @Override
				    		    public void run() {
				    		    	
				    		    	despues_fade.setImageBitmap(image);
				    		    	
				    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				    		    }
				    		});
		        	}
		        	break;
		    	}
		    	// With the flag false, the view is hidden and shown again within the same call, so
		    	// it is never drawn while INVISIBLE; with the flag true it stays hidden until the
		    	// posted Runnable runs.
		    	case 8: {
		            final CacheImageView despues_fade = (CacheImageView)vista;
		            despues_fade.setVisibility(View.INVISIBLE);
		            Utils.setScaleType(despues_fade, scaletype);
		            if(cropcircle == 1){
		            	 despues_fade.setAdjustViewBounds(true);
		            	 if(!cache_in_background){
		            		 despues_fade.setImageBitmap(getCroppedBitmapCircle(image,width));
				     		 despues_fade.setVisibility(View.VISIBLE);
		            	 }else{
		            		 despues_fade.post(new Runnable() {
						     		    @Override
						     		    public void run() {
						     		    	
						     		    	despues_fade.setImageBitmap(getCroppedBitmapCircle(image,width));
						     		    	despues_fade.setVisibility(View.VISIBLE);
						     		    	
						     		    }
						     	});
		            	 }
		     		
		            }else if(cropcircle == 2){
		            	try{
		            		Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder v = new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(despues_fade,false,image,width,key_color_borde,context);
		            		v.execute();
		            	}catch (Exception e) {
		            		despues_fade.setAdjustViewBounds(true);
		            		if(!cache_in_background){
		            			despues_fade.setImageBitmap(getCroppedBitmap(image,width));
			        		    despues_fade.setVisibility(View.VISIBLE);
			        		    
		            		}else{
		            		
			            		despues_fade.post(new Runnable() {
			        		    @Override
			        		    public void run() {
			        		    	
			        		    	despues_fade.setImageBitmap(getCroppedBitmap(image,width));
			        		    	despues_fade.setVisibility(View.VISIBLE);
			        		    		
			        		    }
			        		});
		            		}
					}
		            }else if(cropcircle == 3){
		            	 despues_fade.setAdjustViewBounds(true);
		            	 if(!cache_in_background){
		            		 despues_fade.setImageBitmap(getCroppedBitmap(image,width));
				     		 despues_fade.setVisibility(View.VISIBLE);
				     		    	
		            	 }else{
		            		 despues_fade.post(new Runnable() {
						     		    @Override
						     		    public void run() {
						     		    	
						     		    	despues_fade.setImageBitmap(getCroppedBitmap(image,width));
						     		    	despues_fade.setVisibility(View.VISIBLE);
						     		    	
						     		    		
						     		    }
						     		});
		            	 }
		     		
		            }else if(cropcircle == 4){
		            	// With the flag false, the bordered bitmap is already set when
		            	// setImageViewMyUser and setVisibility run below; with the flag true they
		            	// still run first, as in the 13-argument version.
		            	try{
		            		despues_fade.setAdjustViewBounds(true);
			            	if(!cache_in_background){
			            		despues_fade.setImageBitmap(getImageAndCircle(image,width,key_color_borde,context));
				        		despues_fade.setVisibility(View.VISIBLE);
				        		    	
			            	}else{
			            		despues_fade.post(new Runnable() {
				        		    @Override
				        		    public void run() {
				        		    	
				        		    	despues_fade.setImageBitmap(getImageAndCircle(image,width,key_color_borde,context));
				        		    	despues_fade.setVisibility(View.VISIBLE);
				        		    	
				        		    		
				        		    }
				        		});
			            	}
		            		
					} catch (Exception e) {
						Funciones_aux.getCroppedBitmapCirclePainted(despues_fade);
					}        	
		            	
		            	FragmentMeetmeChatNew.setImageViewMyUser(despues_fade);
		            	despues_fade.setVisibility(View.VISIBLE);
		            }
		            
		            else if(cropcircle == 5){
		            	try{
		            		
		            		Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder v = new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(despues_fade,false,image,width,height,key_color_borde,context);
		            		v.execute();
		            		
		            	} catch (Exception e) {
		            		e.printStackTrace();
		            		if(scaletype == 3){
				            	despues_fade.setAdjustViewBounds(true);
							}
		            		
		            		if(!cache_in_background){
		            			despues_fade.setVisibility(View.VISIBLE);
			            		despues_fade.setImageBitmap(image);
			            		
		            		}else{
		            			despues_fade.post(new Runnable() {
			            		    @Override
			            		    public void run() {
			            		    	despues_fade.setVisibility(View.VISIBLE);
			            		        despues_fade.setImageBitmap(image);
			            		    	 				            		    
			            		    }
			            		});
		            		}
					}        	
		            }else{
		            	if(scaletype == 3){
			            	despues_fade.setAdjustViewBounds(true);
						}
		            	if(!cache_in_background){
		            		despues_fade.setVisibility(View.VISIBLE);
		            		despues_fade.setImageBitmap(image);
		            	}else{
		            		despues_fade.post(new Runnable() {
		            		    @Override
		            		    public void run() {
		            		    	despues_fade.setVisibility(View.VISIBLE);
		            		        despues_fade.setImageBitmap(image);
		            		    	 				            		    
		            		    }
		            		});
		            	}
		            		
		            		  
		            }
		            break;
		    	}
		    	case 9: {
		        	final TouchImageView despues_fade = (TouchImageView)vista;
		        	if(!cache_in_background){
		        		despues_fade.setImageBitmap(image);
			    		UtilsImagen.EstablecerAnimacion(animacion,vista,context);
		        	}else{
		        		despues_fade.post(new Runnable() {
				    		    @Override
				    		    public void run() {
				    		    	
				    		    	despues_fade.setImageBitmap(image);
				    		    			
				    		    	UtilsImagen.EstablecerAnimacion(animacion,vista,context);
				    		    }
				    		});
		        	}
		        	break;
		    	}
		    	default:
		    		break;
		    	}
		    
		    }catch (Exception e) {
		    	
			}
		} //fin de si no es null la imagen
		
    }
	
	/// LOS CIRCULOS...
	public static Bitmap getCroppedBitmapCircle(Bitmap sbmp,int radius){
		// Crops the centred square, then masks it to the inscribed circle. Example 300x200: x
		// offset 150-100=50, so the 200x200 square from (50,0) is used, and the circle has centre
		// (100,100) and radius 100, leaving transparent corners in the ARGB_8888 output. Any
		// exception, such as a null source, returns sbmp as given.
		Bitmap output;
        try{
        	
        	 Bitmap sbmp_;
        	 if(sbmp.getWidth()>=sbmp.getHeight()){

        	     sbmp_ = Bitmap.createBitmap(
        	    		 sbmp, 
        	            sbmp.getWidth()/2 - sbmp.getHeight()/2, 
        	            0, 
        	            sbmp.getHeight(), 
        	            sbmp.getHeight()
        	             );
        	        }else{

        	     sbmp_ = Bitmap.createBitmap(
        	    		 sbmp,
        	             0, 
        	             sbmp.getHeight()/2 - sbmp.getWidth()/2, 
        	             sbmp.getWidth(), 
        	             sbmp.getWidth()
        	             );
        	    }

	         output = Bitmap.createBitmap(sbmp_.getWidth(),
	        		  sbmp_.getHeight(), Bitmap.Config.ARGB_8888);
	        
           final Rect rect = new Rect(0, 0,output.getWidth(), output.getHeight());

           final Paint paint = new Paint();
           paint.setAntiAlias(true);
           paint.setFilterBitmap(true);
           paint.setDither(true);
           final Canvas c = new Canvas(output);

           // The circle is drawn first with the plain opaque paint; SRC_IN then keeps source
           // pixels only where the output already has alpha, that is inside the circle. Swapping
           // the two draws would give the unmasked square.
           c.drawCircle(sbmp_.getWidth()/2, sbmp_.getWidth()/2, 
        		   sbmp_.getWidth()/2, 
                    paint);

           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
           c.drawBitmap(sbmp_, rect, rect, paint);
           
        }
        catch(Exception e){
            output = sbmp;
        }

        return output;
	}
	
	/**
	 * One-argument overload with the same centred-square crop, circle mask and fallback to the
	 * source on any exception.
	 */
	public static Bitmap getCroppedBitmapCircle(Bitmap sbmp){
		Bitmap output;
        try{
        	
        	 Bitmap sbmp_;
        	 if(sbmp.getWidth()>=sbmp.getHeight()){

        	     sbmp_ = Bitmap.createBitmap(
        	    		 sbmp, 
        	            sbmp.getWidth()/2 - sbmp.getHeight()/2, 
        	            0, 
        	            sbmp.getHeight(), 
        	            sbmp.getHeight()
        	             );
        	        }else{

        	     sbmp_ = Bitmap.createBitmap(
        	    		 sbmp,
        	             0, 
        	             sbmp.getHeight()/2 - sbmp.getWidth()/2, 
        	             sbmp.getWidth(), 
        	             sbmp.getWidth()
        	             );
        	    }

	         output = Bitmap.createBitmap(sbmp_.getWidth(),
	        		  sbmp_.getHeight(), Bitmap.Config.ARGB_8888);
	        
           final Rect rect = new Rect(0, 0,output.getWidth(), output.getHeight());

           final Paint paint = new Paint();
           paint.setAntiAlias(true);
           paint.setFilterBitmap(true);
           paint.setDither(true);
           final Canvas c = new Canvas(output);

           c.drawCircle(sbmp_.getWidth()/2, sbmp_.getWidth()/2, 
        		   sbmp_.getWidth()/2, 
                    paint);

           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
           c.drawBitmap(sbmp_, rect, rect, paint);
           
        }
        catch(Exception e){
            output = sbmp;
        }

        return output;
		
	}
	
	/**
	 * Masks without cropping, using a circle centred on the bitmap with radius width/2. Example
	 * 200x300: centre (100,150), radius 100, so 50-row bands at top and bottom become transparent.
	 * Example 300x200: radius 150 exceeds half the height, so the circle is clipped by the top and
	 * bottom edges and only the corners turn transparent. The output keeps the source size.
	 */
	public static Bitmap getCroppedBitmap(Bitmap sbmp,int radius){
		Bitmap output;
        try{

	         output = Bitmap.createBitmap(sbmp.getWidth(),
	        		  sbmp.getHeight(), Bitmap.Config.ARGB_8888);
	        
         final Rect rect = new Rect(0, 0,sbmp.getWidth(), sbmp.getHeight());

          final Paint paint = new Paint();
          paint.setAntiAlias(true);
          paint.setFilterBitmap(true);
          paint.setDither(true);
          final Canvas c = new Canvas(output);

         c.drawCircle(sbmp.getWidth()/2, sbmp.getHeight()/2, 
      		   sbmp.getWidth()/2, 
                  paint);

           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
          c.drawBitmap(sbmp, rect, rect, paint);
           
        }
        catch(Exception e){
            output = sbmp;
        }

        return output;
		
		}
	
	/**
	 * Masks the image with getCroppedBitmap and, unless key_color_borde is "NO_COLOR", paints a
	 * coloured disc and a smaller disc of the picture over it, leaving a ring. Example width 200:
	 * threshold 16, centre 100, outer radius 92+8=100 and inner radius 92, giving an 8-pixel ring.
	 * The geometry follows the width argument, not the bitmap size. Any exception returns the
	 * image as it stands.
	 */
	public static Bitmap getImageAndCircle(Bitmap image, int width,String key_color_borde,Context context){
		Bitmap cropImage;
		try{
			int color = Funciones_Utilidades.ObtenerColorForKey(context, key_color_borde);
			
			try{
				cropImage = getCroppedBitmap(image,width);
				image = cropImage;
			}catch (Exception e) {
			}
			
			if(!"NO_COLOR".equals(key_color_borde)){
				int threshold =(int)(width* 0.08);
					// Canvas needs a mutable bitmap. getCroppedBitmap returns a newly created
					// ARGB_8888 bitmap; if it fell back to an immutable source instead, this
					// constructor throws and the outer catch returns the image without a ring.
					Canvas canvas = new Canvas(image);

					Paint paint = new Paint();
			        paint.setAntiAlias(true);
			        paint.setDither(true);
			        Paint paint2 = new Paint();
			        paint2.setAntiAlias(true);
			        paint2.setColor(color);
			        paint2.setDither(true);
					if(image!=null) {
						int canvasWidth = canvas.getWidth();
						int canvasHeight = canvas.getHeight();
						if (canvasHeight < canvasWidth) {
							canvasWidth = canvasHeight;
						}
						
						// The shader source is the image scaled to the canvas's shorter side with
						// CLAMP tiling, so the inner disc of radius (width-threshold)/2 redraws
						// the same picture over itself inside the coloured disc.
						Bitmap scaleBitmapImage = Bitmap.createScaledBitmap(image, canvasWidth,canvasWidth, false);
						BitmapShader shader = new BitmapShader(scaleBitmapImage, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
						paint.setShader(shader);
						
						
						int medio = (width/2);
						
						canvas.drawCircle(medio,medio,((width-threshold)/2)+(threshold/2),paint2);
						canvas.drawCircle(medio,medio,(width-threshold)/2,paint);
						
					}

			}
			
			return image;
		}catch (Exception e) {
			return image;
		}
		
	}
	
/**
 * Scales the image to a width-by-width square and, unless key_color_borde is "NO_COLOR", frames it
 * with a border 3% of width. Example width 200: threshold 6, the colour fills 0..200 and the
 * picture is redrawn over 6..194, leaving a 6-pixel frame. If scaling throws, the original bitmap
 * is used; later failures are printed and the image is returned.
 */
public static Bitmap getImageAndRectangle(Bitmap image, int width,int height,String key_color_borde,Context context){
		
		try{
			int color = Funciones_Utilidades.ObtenerColorForKey(context, key_color_borde);
			
			try{
				image = Bitmap.createScaledBitmap(image, width, width,false);
			}catch (Exception e) {
			}
					
			if(!"NO_COLOR".equals(key_color_borde)){
				int threshold =(int)(width* 0.03);
					Canvas canvas = new Canvas(image);

					Paint paint = new Paint();
			        paint.setAntiAlias(true);
			        paint.setDither(true);
			        Paint paint2 = new Paint();
			        paint2.setAntiAlias(true);
			        paint2.setColor(color);
			        paint2.setDither(true);
					if(image!=null) {
						int canvasWidth = canvas.getWidth();
						int canvasHeight = canvas.getHeight();
						if (canvasHeight < canvasWidth) {
							canvasWidth = canvasHeight;
						}
						
						Bitmap scaleBitmapImage = Bitmap.createScaledBitmap(image, canvasWidth,canvasWidth, false);
						BitmapShader shader = new BitmapShader(scaleBitmapImage, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
						paint.setShader(shader);
						
						canvas.drawRect(0, 0, width, width, paint2);
						canvas.drawRect(threshold, threshold, width-threshold, width-threshold, paint);
						
					}

			}
			
			return image;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
	/**
	 * Builds a filled rounded rectangle from R.drawable.blanco_fondo, which must be a
	 * BitmapDrawable, and MenuManager.getMe() must be non-null. The MULTIPLY filter belongs to the
	 * drawable and getBitmap returns its unfiltered pixels, so the colour reaches the result
	 * through changeBitmapColor. The bitmap is scaled to ancho by alto and rounded with radius at
	 * every corner.
	 */
	public static void pintaRectanguloConRadio(CacheImageView imagen, int color,int ancho,int alto,int radius){
	    
		Drawable drawable1 = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
		
		drawable1.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	    
		Bitmap bitmap=((BitmapDrawable)drawable1).getBitmap();
		bitmap = Bitmap.createScaledBitmap(bitmap, ancho, alto,false);
	    
		bitmap = CustomPickerAndroid.getRoundedCornerBitmap(bitmap,radius,radius,radius,radius,radius,radius,radius,radius);
	    
	    changeBitmapColor(bitmap,imagen,color);
	    
	}
	
	/**
	 * Copies the bitmap from (0,0) one pixel narrower and one pixel shorter, for example 100x40
	 * becomes 99x39. LightingColorFilter(color, 1) multiplies each RGB channel by the matching
	 * channel of color divided by 255 and adds 1, which affects only blue. The copy is set on
	 * image first and then drawn onto itself through that filter.
	 */
	private static void changeBitmapColor(Bitmap sourceBitmap,ImageView image,int color) {
        Bitmap resultBitmap = null;
        
        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(
                color, 1);
        p.setColorFilter(filter);

        image.setImageBitmap(resultBitmap);
        
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
    }
	
}
