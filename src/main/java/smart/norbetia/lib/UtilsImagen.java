/*
 * Paints placeholder images into views and starts simple load animations on them. Placeholders
 * come either from bundled drawables decoded on the calling thread, or from AsyncTasks that try a
 * photo id and then a template key, first in CacheMemoryCache and then through
 * MenuManager.mImageFetcher, storing what they load back in the cache. Most paths end in
 * CargarImagenDefault or its twins, which hop to the UI thread and post to the view. They paint
 * only while the view still has no background or drawable, so an image that is already showing is
 * never replaced. The tipo_vista code picks the view class to cast to: 1 RelativeLayout, 2
 * LinearLayout, 3 FrameLayout, 4 TextView, 6 ImageView, 8 CacheImageView, 9 TouchImageView.
 */
package smart.norbetia.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.RejectedExecutionException;

import smart.norbetia.R;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageLoader;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheMemoryCache;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.SDK11;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.TouchImageView;
import smart.norbetia.test.Gestion_Imagenes_Precarga;
import smart.norbetia.tools.Funciones_aux;

public class UtilsImagen {
	
	// ESTABLECER LA IMAGEN DEFAULT
	public static final int SIN_IMAGEN_DEFAULT = 0;
	/**
	 * Placeholder codes read by the EstablecerImagenDefault switches; the switch matches by value,
	 * not declaration order. This value and SIN_IMAGEN_DEFAULT share 0, which hits no case, so
	 * nothing is painted.
	 */
	public static final int ID_IMAGEN_DEFAULT = 0;
	public static final int IMAGEN_DEFAULT_1 = 1;
	public static final int IMAGEN_DEFAULT_2 = 2;
	public static final int IMAGEN_DEFAULT_ALERTAS = 4;
	public static final int IMAGEN_DEFAULT_TEMPLATE = 3;
	public static final int IMAGEN_DEFAULT_CLOSE_CROSS = 10;
	public static final int IMAGEN_DEFAULT_USER = 5;
	public static final int IMAGEN_DEFAULT_USER_MEETME = 8;
	public static final int IMAGEN_DEFAULT_FRONT_DETAIL = 6;
	public static final int IMAGEN_DEFAULT_FRONT_DETAIL_THUMB = 7;
	public static final int IMAGEN_DEFAULT_SPINNER_LOADING = 11;
	public static final int IMAGEN_DEFAULT_LTGRAY = 9;
	public static final int IMAGEN_DEFAULT_PARK_SELECTOR = 12;
	
	// ESTABLECER LA ANIMACIÓN DE CARGA
	public static final int SIN_ANIMIACION = 0;
	/**
	 * Animation codes for EstablecerAnimacion; SIN_ANIMIACION and any unlisted value start no
	 * animation.
	 */
	public static final int ANIMACION_FADE = 1;
	public static final int ANIMACION_ZOOM = 2;
	public static final int ANIMACION_EXPAND = 3;
	public static final int ANIMACION_FADE_LONG = 4;
	
	// ESTABLECER SI ES UNA IMAGEN CROP DE CIRCULO
	public static final int CROP_CIRCLE_SIN = 0;
	/**
	 * Crop codes passed as cropcircle. Only CROP_CIRCLE_CON (1) changes painting, and only for
	 * tipo_vista 8; every other value, including the border variants, paints the bitmap uncropped.
	 */
	public static final int CROP_CIRCLE_CON = 1;
	public static final int CROP_CIRCLE_CON_COLOR_BORDER = 2;
	public static final int CROP_CIRCLE_CON_COLOR_BORDER_BACKGROUND = 3;
	public static final int CROP_CIRCLE_CON_COLOR_BORDER_BACKGROUND_CHAT = 4;
	public static final int CROP_CIRCLE_SIN_CON_COLOR_BORDER = 5;
	
	/**
	 * Each listed type posts the start to the MenuManager activity's UI thread, so this can be
	 * called from a worker thread. A fresh Animation is fetched from CacheUtils on each call. If
	 * getMe() returns null the exception is swallowed and the view just doesn't animate.
	 */
	public static void EstablecerAnimacion(int tipo_animacion, final View view, final Context context){
		
		switch (tipo_animacion) {
		case ANIMACION_FADE:
			try {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						view.startAnimation(CacheUtils.getAnimationfade(context));
					}
				});
			}
			catch(Exception e1) {
				
			}
			break;

		case ANIMACION_ZOOM:
			try {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						view.startAnimation(CacheUtils.getAnimationZoom(context));
					}
				});
			}
			catch(Exception e1) {
				
			}
			break;
			
			case ANIMACION_EXPAND:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							view.startAnimation(CacheUtils.getAnimationExpand(context));
						}
					});
				}
				catch(Exception e1) {
					
				}
				break;
				
			case ANIMACION_FADE_LONG:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							view.startAnimation(CacheUtils.getAnimationLongfade(context));
						}
					});
				}
				catch(Exception e1) {
					
				}
				break;
		}
		
	}
	
	public static void EstablecerAnimacion(int tipo_animacion, View view, Context context, int typeBDD){
	}
	
	/**
	 * Establece la imagen por defecto según tipo_imagen_default
	 * @param tipo_imagen_default
	 * @param view
	 * @param context
	 * @param typeBBDD
	 * @param id_foto
	 */
	public static void EstablecerImagenDefault(int tipo_imagen_default, View view, Context context, int tipo_vista, int scaletype, int typeBBDD, String id_foto){
		
		// Cases split two ways: bundled drawables decoded synchronously and painted at once
		// (ALERTAS, USER, LTGRAY, CLOSE_CROSS, SPINNER_LOADING), or an AsyncTask that loads from
		// cache or the fetcher and paints in onPostExecute. IMAGEN_DEFAULT_2, TEMPLATE and unknown
		// codes do nothing.
		switch (tipo_imagen_default) {
		case IMAGEN_DEFAULT_1:
			
			// Keeps 9 (TouchImageView) and forces everything else to 8. For example, tipo_vista 6
			// becomes 8, so the view must really be a CacheImageView or the cast fails silently.
			// The empty id makes the task skip the photo step and load the DEFAULT_IMAGE template
			// directly.
			int tipo_vista_new = (tipo_vista == 9) ? tipo_vista : 8;
			
			//ASYNTACK QUE LUEGO LO PINTA DEFAULT
			new pintaDefaultImageDisco(context, "", "DEFAULT_IMAGE", scaletype, 0, tipo_vista_new).execute(view);
			
			break;
			
		case IMAGEN_DEFAULT_2:
			break;
			
		case IMAGEN_DEFAULT_ALERTAS:
			
			// Because coge_escala is false, the scaletype argument is not applied here. An
			// ImageView (6) gets scale type 4 and a CacheImageView (8) gets 2; layouts and
			// TextView take the bitmap as a background.
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.white_bg), view, context, tipo_vista, scaletype, false, 0, false);
			
			break;
			
		case IMAGEN_DEFAULT_TEMPLATE:
			break;
			
		case IMAGEN_DEFAULT_USER:
			
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_silueta_masc), view, context, tipo_vista, scaletype, false, 0, false);

			break;
			
		// id_foto must be non-null because equals is called on it. The task is fixed to scale 3,
		// crop 1 (circle) and view type 8, whatever tipo_vista was passed, and falls back to the
		// AVATAR_USER_IMAGE template when the photo can't be loaded.
		case IMAGEN_DEFAULT_USER_MEETME:

			// un id igual al tipo MEETME se trata como sin foto
			id_foto = id_foto.equals(String.valueOf(IMAGEN_DEFAULT_USER_MEETME)) ? "" : id_foto;

			//ASYNTACK QUE LUEGO LO PINTA DEFAULT
			new pintaDefaultImageDisco(context, id_foto, "AVATAR_USER_IMAGE", 3, 1, 8).execute(view);

			break;
			
		case IMAGEN_DEFAULT_LTGRAY:
			
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.grey_bg), view, context, tipo_vista, scaletype, false, 0, false);
			
			break;
			
		case IMAGEN_DEFAULT_FRONT_DETAIL:
			
			// Tries the photo id first and then DEFAULT_IMAGE, painting into a CacheImageView (8)
			// uncropped. The thumb case below runs the same call.
			new pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, 8).execute(view);
			
			break;
			
		case IMAGEN_DEFAULT_FRONT_DETAIL_THUMB:
			
			new pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, 8).execute(view);
			
			break;
			
		case IMAGEN_DEFAULT_CLOSE_CROSS:
			
			// coge_escala true with a hard-coded 1 means scale type 1 replaces the caller's
			// scaletype for views 6 and 8.
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.close_big), view, context, tipo_vista, 1, true, 0, false);
			
			break;
			
		case IMAGEN_DEFAULT_SPINNER_LOADING:

			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.spinner_loading), view, context, tipo_vista, 1, true, 0, false);
			
			break;

		default:
			break;

		}
		
	}
	
	/**
	 * Establece la imagen por defecto según tipo_imagen_default
	 * @param tipo_imagen_default
	 * @param view
	 * @param context
	 * @param typeBBDD
	 * @param id_foto
	 */
	public static void EstablecerImagenDefaultAnterior(int tipo_imagen_default, View view, Context context, int tipo_vista, int scaletype, int typeBBDD, String id_foto){
		
		switch (tipo_imagen_default) {
		// The only difference from EstablecerImagenDefault: the caller's id_foto and tipo_vista
		// reach the task unchanged, with scale fixed to 2. So a real photo is tried before the
		// DEFAULT_IMAGE template, and view types other than 8 or 9 stay as given.
		case IMAGEN_DEFAULT_1:
			
			//ASYNTACK QUE LUEGO LO PINTA DEFAULT
			new pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, tipo_vista).execute(view);
			
			break;
			
		case IMAGEN_DEFAULT_2:
			break;
			
		case IMAGEN_DEFAULT_ALERTAS:
			
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.white_bg), view, context, tipo_vista, scaletype, false, 0, false);
			
			break;
			
		case IMAGEN_DEFAULT_TEMPLATE:
			break;
			
		case IMAGEN_DEFAULT_USER:
			
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_silueta_masc), view, context, tipo_vista, scaletype, false, 0, false);

			break;
			
		case IMAGEN_DEFAULT_USER_MEETME:

			// un id igual al tipo MEETME se trata como sin foto
			id_foto = id_foto.equals(String.valueOf(IMAGEN_DEFAULT_USER_MEETME)) ? "" : id_foto;

			//ASYNTACK QUE LUEGO LO PINTA DEFAULT
			new pintaDefaultImageDisco(context, id_foto, "AVATAR_USER_IMAGE", 3, 1, 8).execute(view);

			break;
			
		case IMAGEN_DEFAULT_LTGRAY:
			
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.grey_bg), view, context, tipo_vista, scaletype, false, 0, false);
			
			break;
			
		case IMAGEN_DEFAULT_FRONT_DETAIL:
			
			new pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, 8).execute(view);
			
			break;
			
		case IMAGEN_DEFAULT_FRONT_DETAIL_THUMB:
			
			new pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, 8).execute(view);
			
			break;
			
		case IMAGEN_DEFAULT_CLOSE_CROSS:
			
			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.close_big), view, context, tipo_vista, 1, true, 0, false);
			
			break;
			
		case IMAGEN_DEFAULT_SPINNER_LOADING:

			CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.spinner_loading), view, context, tipo_vista, 1, true, 0, false);
			
			break;

		default:
			break;

		}
		
	}
	
	/**
	 * Establece la imagen por defecto de avatar en segundo plano
	 * @param tipo_imagen_default
	 * @param view
	 * @param context
	 * @param typeBBDD
	 * @param id_foto
	 */
	public static void EstablecerImagenDefaultCropInBackground(int tipo_imagen_default, final View view, final Context context, int tipo_vista, int scaletype, int typeBBDD, String id_foto){
		
		// Only the MEETME avatar code is handled; every other code leaves the view untouched.
		switch (tipo_imagen_default) {
		
		case IMAGEN_DEFAULT_USER_MEETME:
			
			// The view is hidden straight away. It becomes visible again only when
			// CargarImagenDefault paints through its non-background circle-crop branch, which this
			// task reaches with crop 1. If the post below fails, the view stays invisible.
			view.setVisibility(View.INVISIBLE);
			
			try {
				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The AsyncTask is created and executed inside runOnUiThread because
						// AsyncTask must be started from the UI thread. The empty id sends it
						// straight to the AVATAR_USER_IMAGE template, and context is cast to
						// Activity, so a non-Activity context ends in the swallowed catch.
						new pintaDefaultImageDisco(MenuManager.getMe(), "", "AVATAR_USER_IMAGE", 3, 1, 8).execute(view);
					}
				});
			}
			catch (Exception e) {
				
			}

			break;
			
		}
	}
	
	/**
	 * Pinta la imagen por defecto en la vista y después lanza la descarga con cacheImageLoader
	 * @param image
	 * @param vista
	 * @param context
	 * @param tipo_vista
	 * @param scaletype
	 * @param cacheImageLoader
	 * @param urlString
	 */
	public static void CargarImagenDefaultBeforeAsytask(final Bitmap image, final View vista, 
			final Context context, final int tipo_vista, 
			final int scaletype, final boolean coge_escala, 
			final int cropcircle, final boolean crop_in_background,
			final CacheImageLoader cacheImageLoader, final String urlString){
		
		// Works like CargarImagenDefault, but for a CacheImageView (8) it also registers
		// cacheImageLoader in CacheUtils.arrCacheImageLoaders and starts it on urlString. That
		// happens only after the placeholder has been set inside the same UI runnable. If the view
		// already holds a drawable, the loader is never started.
		try {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {	
						
						// A tipo_vista that doesn't match the view's real class throws
						// ClassCastException, which the catch below swallows, so nothing is
						// painted. Codes 5, 7 and anything unlisted fall to default and do
						// nothing.
						switch (tipo_vista) {
							
						case 1:

							final RelativeLayout relativeLayout = (RelativeLayout)vista;
							
							relativeLayout.post(new Runnable() {
								
								@Override
								public void run() {
									// The null check runs when the posted runnable executes, not
									// when it was posted. A background set in between keeps
									// priority over the placeholder.
									if (relativeLayout.getBackground() == null){
										relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});

							break;
							
						case 2:

							final LinearLayout linearLayout = (LinearLayout)vista;
							
							linearLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (linearLayout.getBackground() == null){
										linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 3:
							
							final FrameLayout frameLayout = (FrameLayout)vista;
							
							frameLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (frameLayout.getBackground() == null){
										frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 4:
							
							final TextView textView = (TextView)vista;
							
							textView.post(new Runnable() {
								
								@Override
								public void run() {
									if (textView.getBackground() == null){
										textView.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 6:
						
							final ImageView imageView = (ImageView)vista;
							
							// Checked twice. The outer test avoids posting at all, and the inner
							// one re-tests when the runnable runs, because another load may have
							// filled the view in the meantime.
							if (imageView.getDrawable() == null){
								imageView.post(new Runnable() {
									@Override
									public void run() {
										if (imageView.getDrawable() == null){
											imageView.setImageBitmap(image);
											// Without coge_escala the ImageView always gets scale
											// type 4; with it, the caller's scaletype is used.
											if (!coge_escala){
												Utils.setScaleType(imageView, 4);
											}
											else {
												Utils.setScaleType(imageView, scaletype);
											}
										}
									}
								});
							}
							
							break;
							
						case 8:
							
							final CacheImageView cacheImageView = (CacheImageView)vista;

							if (cacheImageView.getDrawable() == null){

								// The non-crop and crop branches exclude each other: any
								// cropcircle other than 1 takes this path and shows the bitmap as
								// is.
								if (cropcircle != CROP_CIRCLE_CON) {

									cacheImageView.post(new Runnable() {
										@Override
										public void run() {
											if (cacheImageView.getDrawable() == null){
												if (!coge_escala){
													Logger.debugSR1_Full("DEFAULT", "coge_escala == false", "");
													Utils.setScaleType(cacheImageView, 2);
												}
												else {
													Utils.setScaleType(cacheImageView, scaletype);
												}
												cacheImageView.setImageBitmap(image);

												try {
													
													// The loader is added to the shared list before it
													// runs. On HONEYCOMB and later it goes to a thread
													// pool through SDK11, otherwise it runs through the
													// default execute. A RejectedExecutionException
													// leaves it in the list but not running.
													CacheUtils.iniArrayCacheImagesLoader();
													
													CacheUtils.arrCacheImageLoaders.add(cacheImageLoader);
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
														SDK11.executeOnThreadPool(cacheImageLoader,
																urlString);
													}
													else {
														cacheImageLoader.execute(urlString);
													}
												}
												catch(RejectedExecutionException e){

												}
											}
											else {
												Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
											}
										}
									});

								}

								if (cropcircle == CROP_CIRCLE_CON){
									
									// In this branch the view is handed to the Funciones_aux task;
									// the passed bitmap and cacheImageLoader are not used, and no
									// loader is started.
									if (crop_in_background) {
										new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
									}
									else {
										// Adjust-view-bounds is set before the cropped circle is
										// posted, so the view can size itself to the square crop.
										cacheImageView.setAdjustViewBounds(true);

										cacheImageView.post(new Runnable() {
											
											@Override
											public void run() {
												if (cacheImageView.getDrawable() == null){
													// The circle crop is computed inside the posted
													// runnable, after the re-check, so no crop is made
													// when the view has already been filled.
													cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image));

													try {
														
														CacheUtils.iniArrayCacheImagesLoader();
														
														CacheUtils.arrCacheImageLoaders.add(cacheImageLoader);
														if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
															SDK11.executeOnThreadPool(cacheImageLoader,
																	urlString);
														}
														else {
															cacheImageLoader.execute(urlString);
														}
													}
													catch(RejectedExecutionException e){

													}
												}
											}
										});
									}
								}
							}

							break;

						case 9:
							
							final TouchImageView touchimageview = (TouchImageView)vista;
							
							if (touchimageview.getImageMatrix() == null){
								touchimageview.post(new Runnable() {
									@Override
									public void run() {
										if (touchimageview.getDrawable() == null){
											touchimageview.setImageBitmap(image);
										}
									}
								});
							}
							
							break;

						default:
							break;
						}
						
					}
					catch (Exception e) {
					}
				}
			});
		}
		catch(Exception e1){
			
		}
	}
	
	/**
	 * Pinta la imagen por defecto en la vista según tipo_vista
	 * @param image
	 * @param vista
	 * @param context
	 * @param tipo_vista
	 * @param scaletype
	 */
	public static void CargarImagenDefault(final Bitmap image, final View vista, 
			final Context context, final int tipo_vista, 
			final int scaletype, final boolean coge_escala, 
			final int cropcircle, final boolean crop_in_background){
		
		// Hops to the MenuManager activity's UI thread and then posts to the view itself, so the
		// paint happens after any pending layout. A null getMe() is caught by the outer catch, and
		// a class mismatch is caught by the inner one; in both cases nothing is painted.
		try {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {	
						
						switch (tipo_vista) {
							
						case 1:

							final RelativeLayout relativeLayout = (RelativeLayout)vista;
							
							relativeLayout.post(new Runnable() {
								
								@Override
								public void run() {
									// Uses the Bitmap-based BitmapDrawable constructor and
									// setBackgroundDrawable, and only fills an empty background.
									if (relativeLayout.getBackground() == null){
										relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});

							break;
							
						case 2:

							final LinearLayout linearLayout = (LinearLayout)vista;
							
							linearLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (linearLayout.getBackground() == null){
										linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});

							break;
							
						case 3:
							
							final FrameLayout frameLayout = (FrameLayout)vista;
							
							frameLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (frameLayout.getBackground() == null){
										frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 4:
							
							final TextView textView = (TextView)vista;
							
							textView.post(new Runnable() {
								
								@Override
								public void run() {
									if (textView.getBackground() == null){
										textView.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 6:
						
							final ImageView imageView = (ImageView)vista;
							
							if (imageView.getDrawable() == null){
								imageView.post(new Runnable() {
									@Override
									public void run() {
										if (imageView.getDrawable() == null){
											imageView.setImageBitmap(image);
											if (!coge_escala){
												// Same scale rule as above: a fixed 4 unless
												// coge_escala is true.
												Utils.setScaleType(imageView, 4);
											}
											else {
												Utils.setScaleType(imageView, scaletype);
											}
										}
									}
								});
							}
							
							break;
							
						case 8:
							
							final CacheImageView cacheImageView = (CacheImageView)vista;
							
							if (cacheImageView.getDrawable() == null){
								
								if (cropcircle != CROP_CIRCLE_CON) {
									
									cacheImageView.post(new Runnable() {
										@Override
										public void run() {
											if (cacheImageView.getDrawable() == null){
												if (!coge_escala){
													Logger.debugSR1_Full("DEFAULT", "coge_escala == false", "");
													// For CacheImageView the scale type is set before
													// the bitmap, so the first draw already uses it.
													// Fixed 2 unless coge_escala is true.
													Utils.setScaleType(cacheImageView, 2);
												}
												else {
													Utils.setScaleType(cacheImageView, scaletype);
												}
												cacheImageView.setImageBitmap(image);
											}
											else {
												Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
											}
										}
									});
									
								}
								
								if (cropcircle == CROP_CIRCLE_CON){
									
									if (crop_in_background) {
										// Background cropping is delegated entirely to the
										// Funciones_aux task; the image argument is not used here.
										new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
									}
									else {
										cacheImageView.setAdjustViewBounds(true);

										cacheImageView.post(new Runnable() {
											
											@Override
											public void run() {
												if (cacheImageView.getDrawable() == null){
													cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image));
													// This is the only place in this class that makes a
													// view visible again, undoing the hide done by
													// EstablecerImagenDefaultCropInBackground.
													cacheImageView.setVisibility(View.VISIBLE);
												}
											}
										});
									}
								}
							}

							break;

						case 9:
							
							final TouchImageView touchimageview = (TouchImageView)vista;
							
							// For TouchImageView the drawable is checked before posting and again
							// inside the runnable, as for the ImageView case.
							if (touchimageview.getDrawable() == null){
								touchimageview.post(new Runnable() {
									@Override
									public void run() {
										if (touchimageview.getDrawable() == null){
											touchimageview.setImageBitmap(image);
										}
									}
								});
							}
							
							break;

						default:
							break;
						}
						
					}
					catch (Exception e) {
					}
				}
			});
		}
		catch(Exception e1){
			
		}
	}
	
	public static void CargarImagenDefaultByContext(final Bitmap image, final View vista, 
			final Context context, final int tipo_vista, 
			final int scaletype, final boolean coge_escala, 
			final int cropcircle, final boolean crop_in_background){
		
		// Same as CargarImagenDefault, but the hop uses the given context cast to Activity; a
		// non-Activity context throws into the outer catch. For view 8 the bitmap is set before
		// the scale type, and the circle-crop branch does not restore visibility.
		try {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {	
						
						switch (tipo_vista) {
							
						case 1:

							final RelativeLayout relativeLayout = (RelativeLayout)vista;
							
							relativeLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (relativeLayout.getBackground() == null){
										relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});

							break;
							
						case 2:

							final LinearLayout linearLayout = (LinearLayout)vista;
							
							linearLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (linearLayout.getBackground() == null){
										linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});

							break;
							
						case 3:
							
							final FrameLayout frameLayout = (FrameLayout)vista;
							
							frameLayout.post(new Runnable() {
								
								@Override
								public void run() {
									if (frameLayout.getBackground() == null){
										frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 4:
							
							final TextView textView = (TextView)vista;
							
							textView.post(new Runnable() {
								
								@Override
								public void run() {
									if (textView.getBackground() == null){
										textView.setBackgroundDrawable(new BitmapDrawable(image));
									}
								}
							});
							
							break;
							
						case 6:
						
							final ImageView imageView = (ImageView)vista;
							
							if (imageView.getDrawable() == null){
								imageView.post(new Runnable() {
									@Override
									public void run() {
										if (imageView.getDrawable() == null){
											imageView.setImageBitmap(image);
											if (!coge_escala){
												Utils.setScaleType(imageView, 4);
											}
											else {
												Utils.setScaleType(imageView, scaletype);
											}
										}
									}
								});
							}
							
							break;
							
						case 8:
							
							final CacheImageView cacheImageView = (CacheImageView)vista;
							
							if (cacheImageView.getDrawable() == null){
								
								if (cropcircle != CROP_CIRCLE_CON) {
									
									cacheImageView.post(new Runnable() {
										@Override
										public void run() {
											if (cacheImageView.getDrawable() == null){
												// Unlike CargarImagenDefault, the bitmap goes in
												// first and the scale type after it.
												cacheImageView.setImageBitmap(image);
												if (!coge_escala){
													Utils.setScaleType(cacheImageView, 2);
												}
												else {
													Utils.setScaleType(cacheImageView, scaletype);
												}
											}
											else {
												Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
											}
										}
									});
									
								}
								
								if (cropcircle == CROP_CIRCLE_CON) {
									if (crop_in_background) {
										new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
									}
									else {
										cacheImageView.setAdjustViewBounds(true);
										
										cacheImageView.post(new Runnable() {
											
											@Override
											public void run() {
												if (cacheImageView.getDrawable() == null){
													cacheImageView.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image));
												}
											}
										});
									}
								}
							}

							break;

						case 9:
							
							final TouchImageView touchimageview = (TouchImageView)vista;
							
							if (touchimageview.getImageMatrix() == null){
								touchimageview.post(new Runnable() {
									@Override
									public void run() {
										if (touchimageview.getDrawable() == null){
											touchimageview.setImageBitmap(image);
										}
									}
								});
							}
							
							break;

						default:
							break;
						}
						
					}
					catch (Exception e) {
					}
				}
			});
		}
		catch(Exception e1){
			
		}
	}
	
	/**
	 * mImageFetcher is dereferenced without a null check, so it must be set when an id passes the
	 * first test. For example, id "0" returns false without building a URL, while a valid id
	 * returns whatever the fetcher's haskey reports for the photo URL.
	 */
	public static boolean HayImagenThumb(String id_foto, Context context){
		
		boolean haskey = false;
		
		if (Utils.checkStr(id_foto) && !id_foto.equals("0")){
			String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto), context);

			haskey = MenuManager.mImageFetcher.haskey(urlString);
		}
		
		return haskey;
	}
	
	/**
	 * Carga la imagen DEFAULT_IMAGE de caché o de disco y la pinta en la vista
	 */
	public static void pintaDefaultImageDisco(View view, Context context, int tipo_vista){
		// Synchronous version of the task's template step. It reads DEFAULT_IMAGE from the memory
		// cache, else loads it at "original" size through the fetcher. It then paints with scale 2
		// and no crop into the given tipo_vista. Unlike the task, it does not put the loaded
		// bitmap back into the cache, and it paints nothing if both lookups fail.
		try {
			int imagen_default =
					Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
			String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(imagen_default), context);
			Bitmap image_template_cache = CacheMemoryCache.get(urlString);

			if (image_template_cache != null) {
				Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE CACHE " + urlString);
			} else {
				Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE DISCO " + urlString);
				if (MenuManager.getMe() != null && MenuManager.mImageFetcher != null) {
					// The fetcher is only used while both the MenuManager activity and
					// mImageFetcher exist; otherwise the bitmap stays null and nothing is painted.
					image_template_cache = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(imagen_default), context, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"));
				}
			}

			if (image_template_cache != null) {
				CargarImagenDefault(image_template_cache, view, MenuManager.getMe(), tipo_vista, 2, false, 0, false);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * AsyncTask carga imagenes default de disco a todas
	 */
	public static class pintaDefaultImageDisco extends AsyncTask<View, Void, Boolean> 
	{
	    /**
	     * default_imagen is written in doInBackground and read in onPostExecute; AsyncTask makes
	     * writes from the background step visible to the UI step. view is filled from the execute
	     * argument.
	     */
	    Context contexto;
	    View view;
	    Bitmap default_imagen;
	    String id_foto; int scale; int tipo_imagen; int crop; String key_imagen_template;
	    
	    /**
	     * Argument order: context, photo id, template key, scale, crop, and last the view type
	     * code. Callers pass it as, for example, (ctx, "", "DEFAULT_IMAGE", 2, 0, 8).
	     */
	    public pintaDefaultImageDisco(Context context, String id_foto_, String key_imagen_template_, int scale_, int crop_, int tipo_imagen_) {
	    	contexto = context;
	    	id_foto = id_foto_;
	    	key_imagen_template = key_imagen_template_;
	    	scale = scale_;
	    	crop = crop_;
	    	tipo_imagen = tipo_imagen_;
	    }
	 
	    protected void onPreExecute() {

	    }
	    
	    /**
	     * onPostExecute already runs on the UI thread; runOnUiThread from there runs the paint at
	     * once. Because coge_escala is passed false, scale only matters for view types that ignore
	     * it, while views 6 and 8 get the fixed types 4 and 2. crop reaches CargarImagenDefault
	     * unchanged, and painting happens even when loading produced no bitmap.
	     */
	    protected void onPostExecute(Boolean success) {
	    	try {
	    		MenuManager.getMe().runOnUiThread(new Runnable() {
	    			@Override
	    			public void run() {
	    				CargarImagenDefault(default_imagen, view, MenuManager.getMe(), tipo_imagen, scale, false, crop, false);
	    			}
	    		});
	    	}
	    	catch (Exception e) {
	    		
	    	}
	    }
	 
	    /**
	     * Two-stage lookup. First, a usable photo id is turned into a URL and read from the memory
	     * cache, else loaded unresized through the fetcher and cached. If that yields nothing, the
	     * template key is mapped to an id and its template is read from cache or loaded at
	     * "original" size. An empty or "0" id goes straight to the template stage.
	     */
	    protected Boolean doInBackground(final View... arg0) {
	    	try {
				if (MenuManager.mImageFetcher != null && Utils.checkStr(id_foto) && !id_foto.equals("0")){

					String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto), contexto);
					default_imagen = CacheMemoryCache.get(urlString);
					
					if (default_imagen == null) {
						default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto), contexto);

						// Storing under the URL lets the next task for the same photo hit the
						// cache get above.
						CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);

					}
				}

				// SINO CARGAR EL DEFAULT IMAGE
				if (default_imagen == null){
					int imagen_default =
							Funciones_Utilidades.GetIDForKey(key_imagen_template);
					String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(imagen_default), contexto);
					Bitmap image_template_cache = CacheMemoryCache.get(urlString);

					if (image_template_cache != null) {
						default_imagen = image_template_cache;
						Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE CACHE " + urlString);
					} else {
						Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE DISCO " + urlString);
						if (MenuManager.getMe() != null && MenuManager.mImageFetcher != null) {
							default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(imagen_default), contexto, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"));
							CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
						}
					}
				}
			}
	    	catch (Exception e) {
	    		e.printStackTrace();
	    	}

	    	// Assigned after the try block, so the view is set even when loading threw; only the
	    	// first execute argument is used.
	    	view = arg0[0];
	    	
	        return true;
	    }
	}
	
	/**
	 * AsyncTask carga imagenes default de disco a todas
	 */
	public static class pintaDefaultImageDiscoByContext extends AsyncTask<View, Void, Boolean> 
	{
	    /**
	     * Same fields and constructor order as pintaDefaultImageDisco; only the photo check and
	     * the UI hop differ.
	     */
	    Context contexto;
	    View view;
	    Bitmap default_imagen;
	    String id_foto; int scale; int tipo_imagen; int crop; String key_imagen_template;
	    
	    public pintaDefaultImageDiscoByContext(Context context, String id_foto_, String key_imagen_template_, int scale_, int crop_, int tipo_imagen_) {
	    	contexto = context;
	    	id_foto = id_foto_;
	    	key_imagen_template = key_imagen_template_;
	    	scale = scale_;
	    	crop = crop_;
	    	tipo_imagen = tipo_imagen_;
	    }
	 
	    protected void onPreExecute() {

	    }
	    
	    /**
	     * The hop uses contexto cast to Activity, but the final paint goes through
	     * CargarImagenDefaultByContext with MenuManager.getMe() as context, so the inner post runs
	     * on the MenuManager activity.
	     */
	    protected void onPostExecute(Boolean success) {
	    	try {
	    		((Activity)contexto).runOnUiThread(new Runnable() {
	    			@Override
	    			public void run() {
	    				CargarImagenDefaultByContext(default_imagen, view, MenuManager.getMe(), tipo_imagen, scale, false, crop, false);
	    			}
	    		});
	    	}
	    	catch (Exception e) {
	    		
	    	}
	    }
	 
	    protected Boolean doInBackground(final View... arg0) {
	    	try {
				Logger.debugSR1_Full("THUMB_IMAGE", "MenuManager.mImageFetcher: " + MenuManager.mImageFetcher, "");

	    		// HayImagenThumb runs first, so the photo is used only when the fetcher already
	    		// has its URL key; otherwise the task falls through to the template. An exception
	    		// here skips to the catch, and the view is still assigned below.
	    		if (UtilsImagen.HayImagenThumb(id_foto, contexto) && MenuManager.mImageFetcher != null && Utils.checkStr(id_foto) && !id_foto.equals("0")){
	    			String urlString = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto), contexto);
	    			default_imagen = CacheMemoryCache.get(urlString);

					Logger.debugSR1_Full("THUMB_IMAGE", "pintaDefaultImageDiscoByContext 1_COGIENDO ID: " + urlString, "");
	    			
	    			if (default_imagen == null){
						Logger.debugSR1_Full("THUMB_IMAGE", "2_NO ESTA EN LA CACHE", "");
	    				default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto), contexto);

	    				CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
	    			}
	    		}
	    		
	    		if (default_imagen == null) {
					int imagen_default =
							Funciones_Utilidades.GetIDForKey(key_imagen_template);
					String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(imagen_default), contexto);
					Bitmap image_template_cache = CacheMemoryCache.get(urlString);

					if (image_template_cache != null) {
						default_imagen = image_template_cache;
						Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE CACHE " + urlString);
					} else {
						Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE DISCO " + urlString);
						if (MenuManager.getMe() != null && MenuManager.mImageFetcher != null) {
							default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(imagen_default), contexto, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"));
							CacheMemoryCache.putNotSobreescribe(urlString, default_imagen);
						}
					}
	    		}
	    	}
	    	catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	
	    	view = arg0[0];
	    	
	        return true;
	    }
	}
	
	/**
	 * doInBackground only captures the view. All the work happens in onPostExecute on the UI
	 * thread, where the view is cast to CacheImageView and given the DEFAULT_IMAGE template id, a
	 * medium download size and "original" dimensions through setImageByIdTemplate. A cast failure
	 * is swallowed.
	 */
	public static class CargandoImageBackgroundDefault extends AsyncTask<View, Void, Boolean> 
	{
	    Context contexto;
	    View view;
	    Bitmap default_imagen;
	    
	    public CargandoImageBackgroundDefault(Context context) {
	    	contexto = context;
	    }
	 
	    protected void onPreExecute() {

	    }
	    
	    protected void onPostExecute(Boolean success) {
	    	try {
	    		((CacheImageView)view).setImageByIdTemplate(contexto, String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_MEDIANA, MenuManager.getMe()), CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 0, true, 5, 2, "DEFAULT_IMAGE", 0, 0, true);
	    	}
	    	catch (Exception e) {
	    		
	    	}
	    }
	    
	    protected Boolean doInBackground(final View... arg0) {
	    	view = arg0[0];

	    	return true;
	    }
	}
	
	/**
	 * Defers a pintaDefaultImageDisco for id_foto until onPostExecute. The chained task is thus
	 * started on the UI thread, as AsyncTask.execute requires, and paints into a CacheImageView
	 * with scale 2 and no crop.
	 */
	public static class CargandoImageBackgroundDefault_Anterior extends AsyncTask<View, Void, Boolean> 
	{
	    Context contexto;
	    View view;
	    Bitmap default_imagen;
	    String id_foto;
	    
	    public CargandoImageBackgroundDefault_Anterior(Context context, String id_foto_) {
	    	contexto = context;
	    	id_foto = id_foto_;
	    }
	 
	    protected void onPreExecute() {

	    }
	    
	    protected void onPostExecute(Boolean success) {
	    	try {
	    		new pintaDefaultImageDisco(contexto, id_foto, "DEFAULT_IMAGE", 2, 0, 8).execute(view);
	    	}
	    	catch (Exception e) {
	    		
	    	}
	    }
	    
	    /**
	     * Only the first execute argument is kept; it becomes the target of the chained task.
	     */
	    protected Boolean doInBackground(final View... arg0) {
	    	view = arg0[0];

	    	return true;
	    }
	}
	
}
