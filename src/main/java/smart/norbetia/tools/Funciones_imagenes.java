/*
 * Loads template images, stored by name as blobs in a local database, and applies them to views.
 * The ImageView method also sets a scale type and sets the bitmap as the view's content; the
 * Button and RelativeLayout methods set it as the background. Each of these three methods holds
 * CacheUtils.Lock_images_templates for the whole lookup: it opens the adapter, fetches a cursor by
 * name, decodes the "imagen_blob" column, then closes the cursor and the adapter. A separate
 * method instead asks MenuManager's image fetcher for a bitmap, keyed by an id derived from the
 * name.
 */
package smart.norbetia.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import smart.norbetia.communication.ImageManager;
import smart.norbetia.db.ImagesTemplatesDbAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class Funciones_imagenes {


    private static ImagesTemplatesDbAdapter db23;
	public static String MyLock = "Lock";
	static ImageManager ImManager;
	
	/**
	 * The scale type comes from tipo and is set before any image, even on the fallback path: 0
	 * gives CENTER, 1 FIT_CENTER, 2 FIT_XY and 6 CENTER_CROP. Any other value, for example 3 or 5,
	 * gives CENTER_INSIDE.
	 */
	public static void TratamientoDeImagenesTemplate(Context context, String name_imagen, ImageView imag, int tipo) {

		SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		// Every method here that opens the images database synchronizes on this one shared lock,
		// so no two of them query or close it at the same time.
		synchronized (CacheUtils.Lock_images_templates) {

			ImagesTemplatesDbAdapter db23 = new ImagesTemplatesDbAdapter(context);

			if (tipo == 0) {
				imag.setScaleType(ImageView.ScaleType.CENTER);
			} else if (tipo == 1) {
				imag.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else if (tipo == 2) {
				imag.setScaleType(ImageView.ScaleType.FIT_XY);
			} else if (tipo == 6) {
				imag.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {// default
				imag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}

			// A null or empty name skips the database entirely, so the adapter is opened only
			// inside this branch and closed at its end.
			if (name_imagen != null && name_imagen.length() != 0) {

				db23.open();
				Cursor exc3 = db23.fetchImageByName(name_imagen);

				// A non-empty cursor is read at its current row, and the blob column is looked up
				// by name. An empty result, a null blob or a missing name sets the drawable id
				// stored under "draw_fondo_tabla" in the "user" preferences, which is 0 if that
				// key is absent.
				if (exc3.getCount() != 0) {
					byte[] imagen_blob = exc3.getBlob(exc3
							.getColumnIndex("imagen_blob"));
					if (imagen_blob != null) {

						BitmapFactory.Options options = new BitmapFactory.Options();
						// inSampleSize 1 decodes at full resolution. The purgeable and
						// input-shareable flags let older Android versions reclaim the pixel
						// memory and re-decode it from the blob; newer versions ignore them.
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;

						// weak referencing cleans itself when gc comes.
						WeakReference<Bitmap> imagen_selected = new WeakReference<Bitmap>(
								BitmapFactory.decodeByteArray(imagen_blob, 0,
										imagen_blob.length, options));

						if (imagen_selected != null) {
							imag.setImageBitmap(imagen_selected.get());

						} else {
							imag.setImageResource(userData.getInt(
									"draw_fondo_tabla", 0));

						}
						// This only requests a collection after the decoded blob is no longer
						// needed; the runtime may ignore it.
						System.gc();

					} else {
						imag.setImageResource(userData.getInt(
								"draw_fondo_tabla", 0));

					}

				} else {
					imag.setImageResource(userData.getInt(
							"draw_fondo_tabla", 0));

				}
				// The cursor is closed before its adapter so the query result is released while
				// the database is still open.
				exc3.close();
				db23.close();
			} else {

				imag.setImageResource(userData.getInt(
						"draw_fondo_tabla", 0));

			}
		}
	}
	
	/**
	 * This methods asign the image of the button
	 */
	public static void TratamientoDeImagenesTemplateBackgroundButton(Context context, String name_imagen, Button imag) {

		
		synchronized (CacheUtils.Lock_images_templates) {
			context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		
			ImagesTemplatesDbAdapter db23 = new ImagesTemplatesDbAdapter(context);

			if (name_imagen != null && name_imagen.length() != 0) {

				db23.open();
				Cursor exc3 = db23.fetchImageByName(name_imagen);

				if (exc3.getCount() != 0) {
					byte[] imagen_blob = exc3.getBlob(exc3
							.getColumnIndex("imagen_blob"));
					if (imagen_blob != null) {

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;

						// weak referencing cleans itself when gc comes.
						WeakReference<Bitmap> imagen_selected = new WeakReference<Bitmap>(
								BitmapFactory.decodeByteArray(imagen_blob, 0,
										imagen_blob.length, options));

						if (imagen_selected != null) {
							// Wrapping the bitmap with the context's resources gives the drawable
							// the display density, so it is scaled like other resources.
							imag.setBackgroundDrawable(new BitmapDrawable(context.getResources(),imagen_selected.get()));

						} else {
							imag.setBackgroundColor(Color.WHITE);

						}
						System.gc();

					} else {
						imag.setBackgroundColor(Color.WHITE);

					}

				} else {
					imag.setBackgroundColor(Color.WHITE);

				}
				exc3.close();
				db23.close();
			} else {

				imag.setBackgroundColor(Color.WHITE);

			}
		}
	}

	/**
	 * This methods asign the image of the background of a relative view
	 */
	public static void TratamientoDeImagenesTemplateBackgroundRelative(Context context, String name_imagen, RelativeLayout imag) {

		synchronized (CacheUtils.Lock_images_templates) {
			context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

			ImagesTemplatesDbAdapter db23 = new ImagesTemplatesDbAdapter(context);

			if (name_imagen != null && name_imagen.length() != 0) {

				db23.open();
				Cursor exc3 = db23.fetchImageByName(name_imagen);

				if (exc3.getCount() != 0) {
					byte[] imagen_blob = exc3.getBlob(exc3
							.getColumnIndex("imagen_blob"));
					if (imagen_blob != null) {

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
						options.inInputShareable = true;

						// weak referencing cleans itself when gc comes.
						WeakReference<Bitmap> imagen_selected = new WeakReference<Bitmap>(
								BitmapFactory.decodeByteArray(imagen_blob, 0,
										imagen_blob.length, options));

						if (imagen_selected != null) {
							imag.setBackgroundDrawable(new BitmapDrawable(context.getResources(),imagen_selected.get()));

						} else {
							imag.setBackgroundColor(Color.WHITE);

						}
						System.gc();

					} else {
						imag.setBackgroundColor(Color.WHITE);

					}

				} else {
					imag.setBackgroundColor(Color.WHITE);

				}
				exc3.close();
				db23.close();
			} else {

				imag.setBackgroundColor(Color.WHITE);

			}
		}
	}

	/**
	 * Returns null unless both the MenuManager instance and its image fetcher exist. The name is
	 * turned into an id with GetIDForKey, and that id is passed as a string key together with
	 * sizes read from the device through Utils.
	 */
	public static Bitmap TratamientoDeImagenesTemplateImageFetcher(Context context, String name_imagen) {

		Bitmap imagen_selected = null;
		// Tratamiento de imagen por IMAGEFETCHER

		int id_foto = Funciones_Utilidades.GetIDForKey(name_imagen);

		if (MenuManager.getMe() != null && MenuManager.mImageFetcher != null) {

			// guarda dimensiones iniciales, para usarlo en la descarga
			// posterior
			int width_almacenado = Utils.getWidthDevice(context);
			int height_almacenado = Utils.getWidthDevice(context);

			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK"	,"typeBBDD==CacheUtils.CACHEANDIMAGESTEMPLATES ....: "+ String.valueOf(id_foto),"");

			imagen_selected = MenuManager.mImageFetcher.loadImage_Template(
					String.valueOf(id_foto), context, width_almacenado,
					height_almacenado);

		}

		return imagen_selected;

	}
	
	
}
