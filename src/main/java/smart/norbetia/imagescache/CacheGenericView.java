/*
 * Applies images to Android views and map markers, either from an in-memory bitmap cache or by
 * starting a background CacheImageLoader task. The setImageBy* methods build a request URL from
 * the configured base URL, the image id, a size string and the API key. They look that URL up in
 * CacheMemoryCache and, on a hit, hand the bitmap to Cargar_Imagen or Cargar_Imagen_marker. On a
 * miss they cancel this instance's previous loader, register a new one in
 * CacheUtils.arrCacheImageLoaders and execute it. Cargar_Imagen picks how to apply the bitmap from
 * a numeric view-type code that must match the view's real class, because the view is cast to that
 * class.
 */
package smart.norbetia.imagescache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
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

import java.util.concurrent.RejectedExecutionException;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.lib.Funciones;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.newfragments.TouchImageView;

public class CacheGenericView {

    /**
     * Latest loader started by a setImageBy* call on this instance. Each of those calls cancels it
     * first, so reusing one instance for a new image abandons the earlier download; setURL and
     * setFILE neither cancel nor replace it.
     */
    private CacheImageLoader mCurrentTask;


    /**
     * Keeps nothing from the context; mCurrentTask is the only per-instance state.
     */
    public CacheGenericView(Context context) {
    }

    /**
     * Read from the configuration on every call, so a changed base URL applies to the next URL
     * built.
     */
    private String getURIDestination() {
        return Clase_Configuracion.get_URL_SMART_PLACES();
    }

    private String getEndpointImage()
    {
        return "/v1/images/get/";
    }

    /**
     * Ends in "?", so query parameters can be appended directly.
     */
    private String getEndpointImages()
    {
        return "/v1/images/getimages?";
    }

    /**
     * Starts a loader for an arbitrary URL with no memory-cache lookup and no cancellation of
     * mCurrentTask. It does not register the loader in CacheUtils.arrCacheImageLoaders. It differs
     * from setFILE only in passing true as the fifth constructor argument and forwarding etiqueta;
     * the stored dimensions come from the caller rather than from a size string.
     */
    public void setURL(final View vista, final String urlString, int width, int height, int corners, final boolean rawpost, final int scaletype, final int typeBBDD, String id_foto, final Context context,final int ancho_almacenado, final int alto_almacenado, final int tipo_vista, final String etiqueta, final int animacion, final int imagen_default) {
        CacheImageLoader src = new CacheImageLoader(vista,width,height,corners,true,rawpost,scaletype, typeBBDD,id_foto,context, ancho_almacenado, alto_almacenado, tipo_vista, etiqueta, animacion, imagen_default,0);
        src.execute(new String[] {urlString});
    }

    /**
     * File-path counterpart of setURL: passes false as the fifth constructor argument and an empty
     * etiqueta, then runs the task with plain execute.
     */
    public void setFILE(final View vista, final String fileString, int width, int height, int corners, final boolean rawpost, final int scaletype, final int typeBBDD, String id_foto, final Context context,final int ancho_almacenado, final int alto_almacenado, final int tipo_vista, final int animacion, final int imagen_default) {
        CacheImageLoader src = new CacheImageLoader(vista,width,height,corners,false,rawpost,scaletype, typeBBDD,id_foto,context, ancho_almacenado, alto_almacenado, tipo_vista, "", animacion, imagen_default,0);
        src.execute(new String[] {fileString});
    }

    /**
     * Recibe el id de la imagen y la carga desde la API
     */
    public boolean setImageById(final View vista, final Context context, String id, final String tamanoDownload, final int width, final int height, final int corners, final boolean rawpost, final int typeBBDD, final int scaletype, final int tipo_vista, final int animacion, final int imagen_default)
    {
        // Must run before a new loader is assigned, so that at most one download per instance
        // stays active.
        if (mCurrentTask != null) { mCurrentTask.cancel(true); }
        // With id "42" and size string "s" the result is the configured base followed by
        // "/v1/images/get/42/s?apikey=" and the key. The API key is part of the URL that is also
        // the cache key, so a key change makes earlier entries miss.
        final String urlString = getURIDestination() + getEndpointImage() + id + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(context);

        // Dimensions derived from the size string are handed to the loader as the stored width and
        // height, separate from the requested width and height.
        final int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        final int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

        final Bitmap wrapper = CacheMemoryCache.get(urlString);

        // Cache hit: the bitmap is applied without any download and the method reports true.
        if(wrapper!=null)
        {
            // Grab the Activity and execute the async target on the UI thread
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacion,false);
                }
            });

            return true;
        }
        else
        {
            // Cache miss: view type, animation and fallback image travel with the task so it can
            // apply the bitmap itself once it has been fetched.
            mCurrentTask = new CacheImageLoader(vista,width,height,corners,true,rawpost,scaletype, typeBBDD,id,context, ancho_en_bbdd, alto_en_bbdd, tipo_vista, "", animacion, imagen_default,0);
            try
            {
                // Ensures the shared loader list exists before adding to it; the list is kept
                // across instances and calls.
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                // API 11 and later go through SDK11.executeOnThreadPool; older releases use the
                // task's own execute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[] { urlString });
                }
                else
                    mCurrentTask.execute(new String[] {urlString });
            }
            catch (RejectedExecutionException e)
            {
                // Task rejected by the executor; ignored
            }
            // False means "not applied from cache". It is returned both when the task started and
            // when the executor rejected it, so callers cannot tell the two apart.
            return false;
        }
    }

    /**
     * Recibe el id de la imagen y la carga desde la API
     */
    public boolean setImageById(final View vista, final Context context, String id, final String tamanoDownload, final int width, final int height, final int corners, final boolean rawpost, final int typeBBDD, final int scaletype, final int tipo_vista, final int animacion, final int imagen_default,final boolean cache_in_background)
    {
        // Same flow as the overload above, except that on a cache hit cache_in_background selects
        // whether Cargar_Imagen applies the bitmap right away or posts it to the view.
        if (mCurrentTask != null) { mCurrentTask.cancel(true); }
        final String urlString = getURIDestination() + getEndpointImage() + id + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(context);

        final int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        final int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

        final Bitmap wrapper = CacheMemoryCache.get(urlString);

        if(wrapper!=null)
        {
            // Grab the Activity and execute the async target on the UI thread
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // Runs inside runOnUiThread, so the immediate branch taken when
                    // cache_in_background is false runs on the UI thread.
                    Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacion,false,cache_in_background);
                }
            });

            return true;
        }
        else
        {
            // cache_in_background is not handed to the loader; it only affects the cache-hit path.
            mCurrentTask = new CacheImageLoader(vista,width,height,corners,true,rawpost,scaletype, typeBBDD,id,context, ancho_en_bbdd, alto_en_bbdd, tipo_vista, "", animacion, imagen_default,0);
            try
            {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[] { urlString });
                }
                else
                    mCurrentTask.execute(new String[] {urlString });
            }
            catch (RejectedExecutionException e)
            {
                // Task rejected by the executor; ignored
            }
            return false;
        }
    }

    /**
     * Recibe el id de la imagen y la carga desde la API
     */
    public boolean setImageByIdTemplate(final View vista, final Context context, String id, final String tamanoDownload, final int width, final int height, final int corners, final boolean rawpost, final int typeBBDD, final int scaletype, final int tipo_vista, final String etiqueta, final int animacion, final int imagen_default)
    {
        // Like setImageById, but etiqueta is forwarded to the loader on a miss.
        if (mCurrentTask != null) { mCurrentTask.cancel(true); }
        final String urlString = getURIDestination() + getEndpointImage() + id + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(context);

        final int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        final int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

        final Bitmap wrapper = CacheMemoryCache.get(urlString);

        if(wrapper!=null)
        {
            // Grab the Activity and execute the async target on the UI thread
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    // Copies of the captured parameters for the nested Runnable; they hold the
                    // same values.
                    final int Tipo_vista=tipo_vista;
                    final int scaletype_vista=scaletype;
                    final int animacion_vista=animacion;

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Cargar_Imagen(context, vista, Tipo_vista, wrapper, scaletype_vista, animacion_vista,false);
                        }
                    });
                }
            });

            return true;
        }
        else
        {
            // Unlike setImageById, the caller's etiqueta is passed instead of an empty string.
            mCurrentTask = new CacheImageLoader(vista,width,height,corners,true,rawpost,scaletype, typeBBDD,id,context, ancho_en_bbdd, alto_en_bbdd, tipo_vista, etiqueta, animacion, imagen_default,0);
            try
            {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[] { urlString });
                }
                else
                    mCurrentTask.execute(new String[] {urlString });
            }
            catch (RejectedExecutionException e)
            {
                // Task rejected by the executor; ignored
            }
            return false;
        }
    }

    /**
     * Recibe el id de la imagen y la carga desde la API
     */
    public boolean setImageByIdTemplate(final View vista, final Context context, String id, final String tamanoDownload, final int width, final int height, final int corners, final boolean rawpost, final int typeBBDD, final int scaletype, final int tipo_vista, final String etiqueta, final int animacion, final int imagen_default,final boolean cache_in_background)
    {
        // Combines the template variant with cache_in_background, which only matters on a cache
        // hit.
        if (mCurrentTask != null) { mCurrentTask.cancel(true); }
        final String urlString = getURIDestination() + getEndpointImage() + id + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(context);

        final int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        final int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

        final Bitmap wrapper = CacheMemoryCache.get(urlString);

        if(wrapper!=null)
        {
            // Grab the Activity and execute the async target on the UI thread
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    final int Tipo_vista=tipo_vista;
                    final int scaletype_vista=scaletype;
                    final int animacion_vista=animacion;

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            // Called on the UI thread through both runOnUiThread layers, which the
                            // non-posting branch of the 8-argument Cargar_Imagen needs.
                            Cargar_Imagen(context, vista, Tipo_vista, wrapper, scaletype_vista, animacion_vista,false,cache_in_background);
                        }
                    });
                }
            });

            return true;
        }
        else
        {
            mCurrentTask = new CacheImageLoader(vista,width,height,corners,true,rawpost,scaletype, typeBBDD,id,context, ancho_en_bbdd, alto_en_bbdd, tipo_vista, etiqueta, animacion, imagen_default,0);
            try
            {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[] { urlString });
                }
                else
                    mCurrentTask.execute(new String[] {urlString });
            }
            catch (RejectedExecutionException e)
            {
                // Task rejected by the executor; ignored
            }
            return false;
        }
    }

    /**
     * Recibe el id de la imagen y la carga desde la API
     */
    public boolean setImageByIdTemplateBlur(final View vista, final Context context, String id, final String tamanoDownload, final int width, final int height, final int corners, final boolean rawpost, final int typeBBDD, final int scaletype, final int tipo_vista, final String etiqueta, final int animacion, final int imagen_default,final boolean blur)
    {
        // Variant that forwards blur to both the cache-hit call and the loader.
        if (mCurrentTask != null) { mCurrentTask.cancel(true); }
        final String urlString = getURIDestination() + getEndpointImage() + id + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(context);

        final int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
        final int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

        final Bitmap wrapper = CacheMemoryCache.get(urlString);

        if(wrapper!=null)
        {
            // No runOnUiThread wrapper here; the 7-argument Cargar_Imagen posts every update to
            // the view itself, so this call may come from any thread.
            Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacion, blur);

            return true;
        }
        else
        {
            // Uses the loader constructor that takes blur as an extra trailing argument.
            mCurrentTask = new CacheImageLoader(vista,width,height,corners,true,rawpost,scaletype, typeBBDD,id,context, ancho_en_bbdd, alto_en_bbdd, tipo_vista, etiqueta, animacion, imagen_default,0, blur);
            try
            {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[] { urlString });
                }
                else
                    mCurrentTask.execute(new String[] {urlString });
            }
            catch (RejectedExecutionException e)
            {
                // Task rejected by the executor; ignored
            }
            return false;
        }
    }

    /**
     * Marker version. Any exception in the whole body, including a non-Activity context on a cache
     * hit, is swallowed and yields false.
     */
    public boolean setImageByIdMarker(final Marker marker, final Context context, String id, final String tamanoDownload, final int width, final int height, final int corners, final boolean rawpost, final int typeBBDD, final int scaletype, final int animacion, final int imagen_default)
    {
        try
        {
            if (mCurrentTask != null) { mCurrentTask.cancel(true); }
            final String urlString = getURIDestination() + getEndpointImage() + id + "/" + tamanoDownload + "?apikey=" + Funciones.getApiKey(context);

            final int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi(tamanoDownload);
            final int alto_en_bbdd = CacheUtils.obtieneAltoImageApi(tamanoDownload);

            final Bitmap wrapper = CacheMemoryCache.get(urlString);

            // A cached bitmap counts only if its size equals the requested size. For example, a
            // cached 64×64 entry with a request for 96×96 goes to a fresh download instead.
            if (wrapper != null && (wrapper.getWidth()==width && wrapper.getHeight()==height)) {
                // Grab the Activity and execute the async target on the UI thread
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        // The whole call is guarded, so a failure while setting the icon cannot
                        // leave this Runnable by throwing.
                        Logger.debugSR1_Full("NEW_MAPA", "marker cargando desde cache", "");
                        try {
                            Cargar_Imagen_marker(context, marker, wrapper, scaletype, animacion);
                        } catch (Exception e) {

                        }

                    }
                });

                return true;
            } else {
                // Marker constructor overload: view type is fixed at 11 and no etiqueta is passed.
                mCurrentTask = new CacheImageLoader(marker, width, height, corners, true, rawpost, scaletype, typeBBDD, id, context, ancho_en_bbdd, alto_en_bbdd, 11, animacion, imagen_default);
                try {
                    CacheUtils.iniArrayCacheImagesLoader();

                    CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        SDK11.executeOnThreadPool(mCurrentTask, new String[]{urlString});
                    } else
                        mCurrentTask.execute(new String[]{urlString});
                } catch (RejectedExecutionException e) {
                    // Task rejected by the executor; ignored
                }
                // As with the view variants, a started or rejected download both yield false.
                return false;
            }
        }
        catch (Exception e)
        {

        }

        return false;
    }

    /**
     * Replaces the marker icon with the bitmap. A null marker or null bitmap does nothing, and
     * failures from the Maps API are printed rather than thrown.
     */
    public static void Cargar_Imagen_marker(Context context, Marker marker, Bitmap image,int scaletype, int animacion) {

        if ( (marker != null) && (image != null) ) {
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(image));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Dispatches on Tipo_vista. Each branch casts vista to the class for that code, so a
     * mismatched code throws ClassCastException. Codes not listed, such as 5 or 11, change
     * nothing.
     */
    public static void Cargar_Imagen(final Context context, final View vista, final int Tipo_vista, final Bitmap image, final int scaletype, final int animacion, final boolean blur) {
        //Segun el tipo de vista la cargo
        switch (Tipo_vista) {
            // Codes 1, 2, 3, 4, 7, 15 and 19 wrap the bitmap in a new BitmapDrawable and set it as
            // the view background.
            case 1:
                final RelativeLayout relativeLayout = (RelativeLayout) vista;
                // post queues the update on the view's message queue, so even a caller already on
                // the UI thread sees it applied later, not before this method returns.
                relativeLayout.post(new Runnable() {
                    public void run() {
                        relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 2:
                final LinearLayout linearLayout = (LinearLayout) vista;
                linearLayout.post(new Runnable() {
                    public void run() {
                        linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 3:
                final FrameLayout frameLayout = (FrameLayout) vista;
                frameLayout.post(new Runnable() {
                    public void run() {
                        frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 4:
                final TextView textView = (TextView) vista;
                textView.post(new Runnable() {
                    public void run() {
                        textView.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 6:
                // Codes 6 and 8 set the bitmap as image content and then apply scaletype through
                // Utils.setScaleType; the other codes never read scaletype.
                final ImageView imageView = (ImageView) vista;
                imageView.post(new Runnable() {
                    public void run() {
                        imageView.setImageBitmap(image);
                        Utils.setScaleType(imageView, scaletype);
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 7:
                final Button button_layout = (Button) vista;
                button_layout.post(new Runnable() {
                    public void run() {
                        button_layout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 8:
                final CacheImageView cacheImageView = (CacheImageView) vista;
                cacheImageView.post(new Runnable() {
                    public void run() {
                        cacheImageView.setImageBitmap(image);
                        Utils.setScaleType(cacheImageView, scaletype);
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 9:
                // Code 9 sets the bitmap as content but, unlike 6 and 8, applies no scale type.
                final TouchImageView touchimageview = (TouchImageView) vista;
                touchimageview.post(new Runnable() {
                    public void run() {
                        touchimageview.setImageBitmap(image);
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 15:
                final ProgressBar progressBar = (ProgressBar) vista;
                progressBar.post(new Runnable() {
                    public void run() {
                        progressBar.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 19:
                final ViewPager viewpager = (ViewPager) vista;
                viewpager.post(new Runnable() {
                    public void run() {
                        viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;
            case 23:
                // Code 23 exists only in this overload: the background bitmap is repeated along
                // the horizontal axis only.
                final LinearLayout linearLayout_tilemode = (LinearLayout) vista;
                linearLayout_tilemode.post(new Runnable() {
                    public void run() {
                        BitmapDrawable v = new BitmapDrawable(image);
                        v.setTileModeX(Shader.TileMode.REPEAT);
                        linearLayout_tilemode.setBackgroundDrawable(v);
                        UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    }
                });
                break;

        }
    }

    /**
     * Same mapping as the 7-argument overload, minus code 23, which here falls through and does
     * nothing. When cache_in_background is false, the view is changed synchronously on the calling
     * thread, so the caller must already be on the UI thread.
     */
    public static void Cargar_Imagen(final Context context, final View vista, final int Tipo_vista, final Bitmap image, final int scaletype, final int animacion, final boolean blur, final boolean cache_in_background) {
        //Segun el tipo de vista la cargo
        switch (Tipo_vista) {
            case 1:
                final RelativeLayout relativeLayout = (RelativeLayout) vista;
                // Non-background path: the background is replaced before this method returns, and
                // the animation starts right after it.
                if (!cache_in_background)
                {
                    relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    // Background path: identical work deferred through post, as in the 7-argument
                    // overload.
                    relativeLayout.post(new Runnable() {
                        public void run() {
                            relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 2:
                final LinearLayout linearLayout = (LinearLayout) vista;
                if (!cache_in_background)
                {
                    linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    linearLayout.post(new Runnable() {
                        public void run() {
                            linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 3:
                final FrameLayout frameLayout = (FrameLayout) vista;
                if (!cache_in_background)
                {
                    frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    frameLayout.post(new Runnable() {
                        public void run() {
                            frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 4:
                final TextView textView = (TextView) vista;
                if (!cache_in_background)
                {
                    textView.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    textView.post(new Runnable() {
                        public void run() {
                            textView.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 6:
                final ImageView imageView = (ImageView) vista;
                // Code 6 keeps the same order on both paths: bitmap first, then scale type, then
                // animation.
                if (!cache_in_background)
                {
                    imageView.setImageBitmap(image);
                    Utils.setScaleType(imageView, scaletype);
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    imageView.post(new Runnable() {
                        public void run() {
                            imageView.setImageBitmap(image);
                            Utils.setScaleType(imageView, scaletype);
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 7:
                final Button button_layout = (Button) vista;
                if (!cache_in_background)
                {
                    button_layout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    button_layout.post(new Runnable() {
                        public void run() {
                            button_layout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 8:
                final CacheImageView cacheImageView = (CacheImageView) vista;
                // Code 8 follows the same steps as code 6, cast to CacheImageView.
                if (!cache_in_background)
                {
                    cacheImageView.setImageBitmap(image);
                    Utils.setScaleType(cacheImageView, scaletype);
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    cacheImageView.post(new Runnable() {
                        public void run() {
                            cacheImageView.setImageBitmap(image);
                            Utils.setScaleType(cacheImageView, scaletype);
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 9:
                // Code 9 again sets the bitmap without a scale type, matching the 7-argument
                // overload.
                final TouchImageView touchimageview = (TouchImageView) vista;
                if (!cache_in_background)
                {
                    touchimageview.setImageBitmap(image);
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    touchimageview.post(new Runnable() {
                        public void run() {
                            touchimageview.setImageBitmap(image);
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 15:
                final ProgressBar progressBar = (ProgressBar) vista;
                if (!cache_in_background)
                {
                    progressBar.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    progressBar.post(new Runnable() {
                        public void run() {
                            progressBar.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
            case 19:
                // Last handled code in this overload; any other value, including 23, leaves the
                // view unchanged.
                final ViewPager viewpager = (ViewPager) vista;
                if (!cache_in_background)
                {
                    viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                }
                else
                {
                    viewpager.post(new Runnable() {
                        public void run() {
                            viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                        }
                    });
                }
                break;
        }
    }
}
