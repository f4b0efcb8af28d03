/*
 * Post-processes an already loaded bitmap on a background thread and then puts it into a view
 * chosen by the numeric view type Tipo_vista. doInBackground first stores the bitmap in
 * CacheMemoryCache under imageStr, then, depending on the type, rounds its corners or composites
 * it with one or two mask bitmaps sized to the view's layout params. onPostExecute hands the
 * result to the UI thread, where types 12, 16 and 17 go straight into the CacheImageView and every
 * other type goes through setImage. setImage casts the view to the class the type implies and sets
 * the bitmap as background or image. All settings come from the constructors and are read by both
 * phases, so each task instance carries one request and, as with any AsyncTask, can be executed
 * once.
 */
package smart.norbetia.imagescache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsImagen;
import smart.norbetia.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.norbetia.newfragments.TouchImageView;
import smart.norbetia.tools.Funciones_aux;

/**
 * The three generic types mean execute takes String arguments (never read here), progress is never
 * published, and the result handed from doInBackground to onPostExecute is the bitmap to show.
 */
public class pintaImageCache extends AsyncTask<String, Bitmap, Bitmap> {
    /**
     * When true, doInBackground lays a translucent black layer over the type 17 composite before
     * masking; only the fourth constructor can set it.
     */
    private boolean redimido = false;

    /**
     * Selects both the background processing and the view class setImage casts to; values not
     * handled in a branch or switch case skip that step.
     */
    private int Tipo_vista;
    private CacheImageView vista;
    private int scaletype;
    private int animacion;
    private String imageStr;
    private boolean remote;
    /**
     * Corner radius passed to CacheImageHelper.getRoundedCornerBitmap; 0 and -1 both mean no
     * rounding.
     */
    private int corners;
    private int width;
    private int height;
    /**
     * Picks the type 8 display mode in setImage: 1 to 5 choose a circle or bordered variant, any
     * other value shows the bitmap as is.
     */
    private int cropcircle;
    private Context context;
    /**
     * Border colour key for cropcircle modes 2, 4 and 5; it is "" unless the second constructor
     * supplies one.
     */
    private String key_color_borde;
    private Bitmap response;
    /**
     * Overlay and alpha mask for types 16 and 17; it stays null from the first two constructors,
     * so those types then fail inside their try and keep the unprocessed bitmap.
     */
    private Bitmap mask;
    /**
     * Decoration bitmap drawn across the bottom band of a type 17 composite.
     */
    private Bitmap mask2;
    /**
     * Fraction of the view height that the mask2 band covers; for example 0.3 on a 100 pixel view
     * gives a 30 pixel band.
     */
    private double tamnio_decoration;

    /**
     * Plain request with no masks and an empty border colour key, suitable for every type except
     * 16 and 17.
     */
    public pintaImageCache(Bitmap response, int Tipo_vista, CacheImageView vista,
                           int scaletype, int animacion, Context context, String imageStr,
                           boolean remote, int corners, int width, int height, int cropcircle) {
        this.response = response;
        this.Tipo_vista = Tipo_vista;
        this.vista = vista;
        this.scaletype = scaletype;
        this.animacion = animacion;
        this.context = context;
        this.imageStr = imageStr;
        this.remote = remote;
        this.corners = corners;
        this.width = width;
        this.height = height;
        this.cropcircle = cropcircle;
        this.key_color_borde = "";
        this.mask = null;
    }

    /**
     * Same as the first constructor but with a border colour key, which only matters for type 8
     * with cropcircle 2, 4 or 5.
     */
    public pintaImageCache(Bitmap response, int Tipo_vista, CacheImageView vista,
                           int scaletype, int animacion, Context context, String imageStr,
                           boolean remote, int corners, int width, int height, int cropcircle, String key_color_borde) {
        this.response = response;
        this.Tipo_vista = Tipo_vista;
        this.vista = vista;
        this.scaletype = scaletype;
        this.animacion = animacion;
        this.context = context;
        this.imageStr = imageStr;
        this.remote = remote;
        this.corners = corners;
        this.width = width;
        this.height = height;
        this.cropcircle = cropcircle;
        this.key_color_borde = key_color_borde;
        this.mask = null;
    }

    /**
     * Adds the single mask that type 16 compositing needs; mask2 stays null, so type 17 cannot
     * complete from this constructor.
     */
    public pintaImageCache(Bitmap mask, Bitmap response, int Tipo_vista, CacheImageView vista,
                           int scaletype, int animacion, Context context, String imageStr,
                           boolean remote, int corners, int width, int height, int cropcircle) {
        this.response = response;
        this.Tipo_vista = Tipo_vista;
        this.vista = vista;
        this.scaletype = scaletype;
        this.animacion = animacion;
        this.context = context;
        this.imageStr = imageStr;
        this.remote = remote;
        this.corners = corners;
        this.width = width;
        this.height = height;
        this.cropcircle = cropcircle;
        this.key_color_borde = "";
        this.mask = mask;
    }

    /**
     * Full form for type 17, supplying both masks, the darkening flag and the decoration band
     * fraction.
     */
    public pintaImageCache(Bitmap mask, Bitmap mask2, boolean redimido, double tamnio_decoration,
                           Bitmap response, int Tipo_vista, CacheImageView vista,
                           int scaletype, int animacion, Context context, String imageStr,
                           boolean remote, int corners, int width, int height, int cropcircle) {
        this.response = response;
        this.Tipo_vista = Tipo_vista;
        this.vista = vista;
        this.scaletype = scaletype;
        this.animacion = animacion;
        this.context = context;
        this.imageStr = imageStr;
        this.remote = remote;
        this.corners = corners;
        this.width = width;
        this.height = height;
        this.cropcircle = cropcircle;
        this.key_color_borde = "";
        this.mask = mask;
        this.mask2 = mask2;
        this.tamnio_decoration = tamnio_decoration;
        this.redimido = redimido;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Type 12 and a null bitmap skip all processing, so the input is returned as is.
        if (Tipo_vista != 12 && response != null) {
            // Caching happens before any rounding or compositing, so the cache receives the bitmap
            // as it arrived rather than the processed result.
            CacheMemoryCache.putNotSobreescribe(imageStr, this.response);

            if (remote) {
                if (Tipo_vista == 8 || Tipo_vista == 6) {
                    // Rounding applies only to remote images shown as type 8 or 6; those two types
                    // end in an image view in setImage.
                    if (corners != 0 && corners != -1) {
                        if (response != null) {
                            //Solo funciona con ImageView no con TextView.
                            response = CacheImageHelper.getRoundedCornerBitmap(
                                    response, corners);
                        }
                    }
                }
            }

            if (Tipo_vista == 17) {//LoadImagenCornerDecoration
                try {
                    // Output size comes from the layout params, so the view needs explicit pixel
                    // sizes; a non-positive value makes createBitmap throw and the catch leaves
                    // response as it was.
                    int width_original = vista.getLayoutParams().width;
                    int height_original = vista.getLayoutParams().height;

                    Bitmap result = Bitmap.createBitmap(width_original,
                            height_original, Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(result);

                    // Separate layer that, when redimido is set, holds the translucent darkening
                    // drawn over the composite later.
                    Bitmap result_t = Bitmap.createBitmap(width_original,
                            height_original, Bitmap.Config.ARGB_8888);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // DST_IN keeps the destination only where the mask is opaque and scales its
                    // alpha by the mask's alpha, which cuts the composite to the mask's shape.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                    if (redimido) {
                        Canvas canvas = new Canvas(result_t);
                        Paint paint_ = new Paint();
                        Rect rect = new Rect(0, 0, width_original, height_original);
                        RectF rectF = new RectF(rect);
                        paint_.setAntiAlias(true);
                        // Fills the layer with black at alpha 110 of 255, so it darkens rather
                        // than hides whatever lies beneath it.
                        canvas.drawARGB(110, 0, 0, 0);
                        canvas.drawBitmap(result_t, rect, rect, paint_);
                    }

                    float xScale = ((float) width_original) / response.getWidth();
                    float yScale = ((float) height_original) / response.getHeight();
                    // Taking the larger ratio makes the image cover the whole view, like a centre
                    // crop. For example, a 200x100 view and a 100x100 image give ratios 2 and 1,
                    // so scale 2 and a 200x200 image.
                    float scale = Math.max(xScale, yScale);
                    float scaledWidth = scale * response.getWidth();
                    float scaledHeight = scale * response.getHeight();
                    // Centres the scaled image so the overflow is split evenly; in the example
                    // above, left is 0 and top is (100 - 200) / 2 = -50, so rows -50 to 0 and 100
                    // to 150 fall outside the canvas.
                    float left = (width_original - scaledWidth) / 2;
                    float top = (height_original - scaledHeight) / 2;
                    Rect rect_dest = new Rect((int) left, (int) top, ((int) left) + ((int) scaledWidth), ((int) top) + ((int) scaledHeight));
                    Rect rect_org = new Rect(0, 0, response.getWidth(), response.getHeight());
                    Rect mask_org = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                    Rect mask_dest = new Rect(0, 0, width_original, height_original);
                    Rect mask2_org = new Rect(0, 0, mask2.getWidth(), mask2.getHeight());
                    // The band starts tamnio_decoration of the height above the bottom; a 100
                    // pixel view with 0.3 gives top_ 70, so mask2 fills rows 70 to 100.
                    int top_ = height_original - ((int) (height_original * tamnio_decoration));
                    Rect mask_2_dest = new Rect(0, top_, width_original, height_original);

                    // Draw order matters: photo first, decoration band over it, optional darkening
                    // next, and the DST_IN mask last so it trims all earlier layers together.
                    mCanvas.drawBitmap(response, rect_org, rect_dest, null);
                    mCanvas.drawBitmap(mask2, mask2_org, mask_2_dest, null);

                    if (redimido) {
                        mCanvas.drawBitmap(result_t, mask_dest, mask_dest, null);
                    }

                    // The mask is stretched to the full view size whatever its own pixel size,
                    // since mask_dest always spans the whole output.
                    mCanvas.drawBitmap(mask, mask_org, mask_dest, paint);

                    paint.setXfermode(null);
                    // The composite replaces response, so the return at the end of the method
                    // hands back the masked image instead of the source.
                    response = result;
                } catch (Exception e) {
                }
            }
            // Type 16 frames the image inside the mask: the mask is drawn plain, the photo on top,
            // then the mask again in MULTIPLY mode so its shading tints the photo.
            if (Tipo_vista == 16) {
                try {
                    int width_original = vista.getLayoutParams().width;
                    int height_original = vista.getLayoutParams().height;
                    Bitmap result = Bitmap.createBitmap(width_original,
                            height_original, Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(result);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    float xScale = ((float) width_original) / response.getWidth();
                    float yScale = ((float) height_original) / response.getHeight();
                    float scale = Math.max(xScale, yScale);
                    float scaledWidth = scale * response.getWidth();
                    float scaledHeight = scale * response.getHeight();
                    float left = (width_original - scaledWidth) / 2;
                    // Vertical centring is measured against 70 percent of the view height, placing
                    // the photo in the upper part; with height 100 and scaled height 50, top is
                    // (70 - 50) / 2 = 10.
                    float top = ((float) (height_original * 0.70) - scaledHeight) / 2;

                    // The bottom edge is top + scaledHeight, keeping the scaled height.
                    // Example: 10 + 50 = 60, so the image spans rows 10 to 60.
                    Rect rect_dest = new Rect((int) left, (int) top, ((int) left) + ((int) scaledWidth), ((int) top) + ((int) scaledHeight));
                    Rect rect_org = new Rect(0, 0, response.getWidth(), response.getHeight());
                    Rect mask_org = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                    Rect mask_dest = new Rect(0, 0, width_original, height_original);

                    mCanvas.drawBitmap(mask, mask_org, mask_dest, null);
                    mCanvas.drawBitmap(response, rect_org, rect_dest, null);
                    // MULTIPLY multiplies each channel of the mask with the pixels already drawn,
                    // so white areas of the mask leave the photo unchanged and darker areas darken
                    // it.
                    mCanvas.drawBitmap(mask, mask_org, mask_dest, paint);
                    // Clearing both fields drops this task's references to the source and mask
                    // once the composite exists; the early return skips the common return below.
                    mask = null;
                    response = null;
                    return result;
                } catch (Exception e) {
                }
            }

        }
        // Reached for type 12, null input, types without extra processing, a processed type 17
        // result, or a type 16 or 17 attempt that threw.
        return response;
    }

    /**
     * Draws src over an outer glow in a new bitmap enlarged by margen in each dimension; width and
     * height here are parameters and shadow the fields of the same name.
     */
    public Bitmap highlightImage(Bitmap src, int margen, int width, int height) {
        // crea un mapa de bits vacío con el margen añadido
        Bitmap bmOut = Bitmap.createBitmap(width + margen, height + margen, Bitmap.Config.ARGB_8888);

        // crear un lienzo sobre el mapa de bits vacío
        Canvas canvas = new Canvas(bmOut);
        // Colour 0x000000 has zero alpha, and DST_OUT with a transparent source leaves the new,
        // already transparent, bitmap transparent.
        canvas.drawColor(0x000000, PorterDuff.Mode.DST_OUT);

        Paint ptBlur = new Paint();
        // OUTER blur with radius 15 produces a halo only outside the opaque shape, leaving its
        // interior empty.
        ptBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER));
        int[] offsetXY = new int[2];

        // extrae el canal alfa de la imagen con desenfoque exterior
        Bitmap bmAlpha = src.extractAlpha(ptBlur, offsetXY);

        Paint ptAlphaColor = new Paint();
        // Opaque red in ARGB; drawing an alpha-only bitmap with this paint colours the halo red.
        ptAlphaColor.setColor(0xFFFF0000);

        // extractAlpha filled offsetXY with the position at which the blurred alpha must be drawn
        // so the halo lines up with src drawn at 0, 0.
        canvas.drawBitmap(bmAlpha, offsetXY[0], offsetXY[1], ptAlphaColor);

        // The alpha bitmap is no longer needed once drawn, so its pixel memory is released right
        // away.
        bmAlpha.recycle();

        // dibuja la imagen original
        canvas.drawBitmap(src, 0, 0, null);

        return bmOut;
    }

    @Override
    protected void onPostExecute(final Bitmap response) {
        super.onPostExecute(response);

        try {
            // The context must be an Activity for runOnUiThread; any other context throws
            // ClassCastException, which the catch below swallows, so nothing is displayed.
            if (Tipo_vista == 12) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        final CacheImageView cacheimageViewNoresize = vista;
                        // Scale type is set before the bitmap is posted, so the first layout with
                        // the new image already uses it.
                        Utils.setScaleType(cacheimageViewNoresize, scaletype);
                        cacheimageViewNoresize.post(new Runnable() {
                            public void run() {
                                cacheimageViewNoresize.setImageBitmap(response);
                                cacheimageViewNoresize.setAdjustViewBounds(true);
                                UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                            }
                        });
                    }
                });
            } else if (Tipo_vista == 16 || Tipo_vista == 17) {
                final CacheImageView cacheImageView = vista;
                // Types 16 and 17 set only the composite, without scale type or animation, because
                // the bitmap was already built at the view's layout size.
                cacheImageView.setLayoutParams(vista.getLayoutParams());
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        cacheImageView.post(new Runnable() {
                            public void run() {
                                cacheImageView.setImageBitmap(response);
                            }
                        });
                    }
                });
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // All remaining types use the fields captured at construction, including
                        // the border colour key that only setImage's crop modes read.
                        setImage(response, imageStr, Tipo_vista, remote, animacion, context,
                                corners, width, height, vista, scaletype, cropcircle, key_color_borde);
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Dispatches on Tipo_vista, casting vista to the matching view class; a view of another class
     * makes the cast throw, and when called from onPostExecute that is swallowed there.
     */
    @SuppressWarnings("static-access")
    public void setImage(final Bitmap image, String imageStr, int Tipo_vista, boolean remote,
                         int animacion, Context context, int corners, final int width, final int height,
                         final View vista, final int scaletype, int cropcircle, String key_color_borde) {
        // A null bitmap leaves the view unchanged for every type.
        if (image != null) {
            switch (Tipo_vista) {
                // Types 1 to 4 set the bitmap as a background drawable; only 3 and 4 also run the
                // animation.
                case 1:
                    final RelativeLayout relativeLayout = (RelativeLayout) vista;
                    relativeLayout.post(new Runnable() {
                        public void run() {
                            relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        }
                    });

                    break;
                case 2:
                    final LinearLayout linearLayout = (LinearLayout) vista;
                    linearLayout.post(new Runnable() {
                        public void run() {
                            linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        }
                    });
                    break;
                case 3:
                    final FrameLayout frameLayout = (FrameLayout) vista;
                    frameLayout.post(new Runnable() {
                        public void run() {
                            frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                    break;
                case 4:
                    final TextView textView = (TextView) vista;
                    textView.post(new Runnable() {
                        public void run() {
                            textView.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                    break;
                // Type 6 shows the bitmap in a plain ImageView, already corner-rounded in
                // doInBackground when the image was remote and corners was set.
                case 6:
                    final ImageView imageView = (ImageView) vista;
                    Utils.setScaleType(imageView, scaletype);
                    imageView.post(new Runnable() {
                        public void run() {
                            imageView.setImageBitmap(image);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                    break;
                case 9:
                    final TouchImageView touchimageview = (TouchImageView) vista;
                    touchimageview.post(new Runnable() {
                        public void run() {
                            touchimageview.setImageBitmap(image);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });

                    break;
                // Type 8 is the only type with display modes, chosen by cropcircle below.
                case 8:
                    final CacheImageView cacheImageView = (CacheImageView) vista;
                    // Reassigning the view's own layout params makes it request a new layout
                    // before the image changes.
                    cacheImageView.setLayoutParams(vista.getLayoutParams());
                    Utils.setScaleType(cacheImageView, scaletype);

                    if (cropcircle == 1) {
                        //si necesitamos cargar la imagen
                        if (image != null) {
                            try {
                                cacheImageView.setAdjustViewBounds(true);
                                cacheImageView.post(new Runnable() {
                                    public void run() {
                                        // The circle crop runs inside the posted runnable, using
                                        // width as the crop size.
                                        cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image, width));
                                        cacheImageView.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (Exception ex) {

                            }
                        }
                    } else if (cropcircle == 2) {
                        try {
                            // Mode 2 delegates the circular crop with a coloured border to an
                            // asynchronous task that receives the view, bitmap, size and colour
                            // key.
                            new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(cacheImageView, false, image, width, key_color_borde, context).execute();
                        } catch (Exception ex) {
                            // If creating or starting the task throws, falls back to
                            // getCroppedBitmapCirclePainted and shows the view; a failure there is
                            // only logged.
                            try {
                                Funciones_aux.getCroppedBitmapCirclePainted(cacheImageView);
                                cacheImageView.setVisibility(View.VISIBLE);
                            } catch (Exception ex1) {
                                Logger.debugSR1_Full("ERROR_CROP_CIRCLE", " *********CROP_CIRCLE_CON_COLOR_BORDER 3: " + ex1.toString(), "");
                            }
                        }
                    } else if (cropcircle == 3) {
                        // Mode 3 hands the view alone to a task, so the decoded bitmap is not
                        // passed to it.
                        new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
                    } else if (cropcircle == 4) {


                        // Mode 4 builds a circular image with a border from the colour key, then
                        // registers the view with FragmentMeetmeChatNew.
                        try {
                            cacheImageView.setAdjustViewBounds(true);
                            cacheImageView.post(new Runnable() {
                                public void run() {
                                    cacheImageView.setImageBitmap(CacheImageView.getImageAndCircle(image, width, key_color_borde, context));
                                }
                            });
                        } catch (Exception ex) {
                            Funciones_aux.getCroppedBitmapCirclePainted(cacheImageView);
                        }
                        try {
                            // Registration and visibility sit in their own try, so a failure here
                            // does not undo the image already posted above.
                            FragmentMeetmeChatNew.setImageViewMyUser(cacheImageView);
                            cacheImageView.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {

                        }
                    } else if (cropcircle == 5) {
                        // Mode 5 is the rectangular counterpart of mode 2 and also passes height;
                        // if starting the task throws, the plain bitmap is posted instead.
                        try {
                            new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(cacheImageView, false, image, width, height, key_color_borde, context).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (scaletype == 3) {
                                cacheImageView.setAdjustViewBounds(true);
                            }

                            cacheImageView.post(new Runnable() {
                                public void run() {
                                    cacheImageView.setImageBitmap(image);
                                    cacheImageView.setVisibility(View.VISIBLE);

                                }
                            });
                        }

                    } else {
                        // Scale type value 3 is the only one that turns on adjustViewBounds before
                        // the plain bitmap is shown.
                        if (scaletype == 3) {
                            cacheImageView.setAdjustViewBounds(true);
                        }

                        cacheImageView.post(new Runnable() {
                            public void run() {
                                cacheImageView.setImageBitmap(image);
                                cacheImageView.setVisibility(View.VISIBLE);
                            }
                        });


                    }

                    // Called synchronously for every type 8 mode, before the runnables posted
                    // above have run.
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    break;

                // Types 5, 7, 10 and any other value not listed here leave the view untouched.
                default:
                    break;
            }
        }
    }

}
