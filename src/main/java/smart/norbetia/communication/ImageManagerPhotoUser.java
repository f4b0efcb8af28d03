/*
 * Turns a phone image, either read from a content Uri or passed in as a bitmap, into a resized,
 * orientation-corrected JPEG. It stores the JPEG through ImagesFacebookDbAdapter, replacing any
 * row for the same id and size. Both DownloadFromUriPhone overloads delegate to
 * DownloadFromUriPhoneBaja, which returns 1 or 0. The remaining static and instance helpers scale
 * bitmaps and compute power-of-two sample sizes for decoding.
 */
package smart.norbetia.communication;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import smart.norbetia.db.ImagesFacebookDbAdapter;
import smart.norbetia.imagescache.CacheImageHelper;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.tools.Funciones_aux_imag_voltear;

public class ImageManagerPhotoUser {

	/**
	 * Passing a bitmap means the Uri is not decoded and is used only to correct orientation.
	 */
	public int DownloadFromUriPhone(Context context, String id_imagen, Uri uri_foto, int ancho, int alto,Bitmap bitmap) {
		return DownloadFromUriPhoneBaja(context,id_imagen, uri_foto, ancho, alto,bitmap);
	}
	public int DownloadFromUriPhone(Context context, String id_imagen, Uri uri_foto, int ancho, int alto) {
		return DownloadFromUriPhoneBaja(context,id_imagen, uri_foto, ancho, alto,null);
	}


	/**
	 * Decodes or takes the bitmap, resizes it, rotates it according to the Uri, compresses it to
	 * JPEG at quality 100 and stores it with flag 1. It returns 1 on success and also when
	 * uri_foto is null, in which case nothing is stored. It returns 0 when no bitmap results or an
	 * IOException occurs.
	 */
	public int DownloadFromUriPhoneBaja(Context context, String id_imagen, Uri uri_foto, int ancho, int alto,Bitmap bitmap_param) {

		try {

			InputStream input = null;
			if(uri_foto!=null)
			{

				Bitmap imagen_a_resize=null;
				if(bitmap_param!=null)
				{
					//Si viene dado el bitmap de la imagen tenemos que usar ese y no el de la uri por que si no 
					//se le aplicaria la transformacion tb
					imagen_a_resize=bitmap_param;
				}
				else
				{
				ContentResolver cr = context.getContentResolver();
				// If the Uri cannot be opened, openInputStream throws FileNotFoundException, an
				// IOException, so the method returns 0.
				input = cr.openInputStream(uri_foto);

				}

				//aqui se lee tal cual y luego con la uri se corrige la orientacion de la imagen
				//para que el usuario vea la misma imagen que ha hecho aunque tuviera la camara
				//en un angulo raro

				BitmapFactory.Options options=null;
				if(imagen_a_resize==null)
				{
				  options = new BitmapFactory.Options();
				}
				if(imagen_a_resize==null)
				{
					imagen_a_resize = BitmapFactory.decodeStream(input,null, options);
				}

				imagen_a_resize = CacheImageHelper.getResizedBitmap(imagen_a_resize, ancho, alto);
				imagen_a_resize = Funciones_aux_imag_voltear.rotaImagenUri(uri_foto, context, imagen_a_resize);

				 // If the resize and rotate steps leave no bitmap, the method returns 0 before any
				 // database access.
				 if (imagen_a_resize==null)
				 {
					 return 0;
				 }

				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				imagen_a_resize.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] baf_nuevo = bos.toByteArray();


				// Lock_images_face serializes this lookup, delete and insert with other code that
				// holds the same lock.
				synchronized (CacheUtils.Lock_images_face) {

					ImagesFacebookDbAdapter m_ImagesFacebookDbAdapter = new ImagesFacebookDbAdapter(
							context);

					m_ImagesFacebookDbAdapter.open();

					Cursor filasImagen = null;
					filasImagen = m_ImagesFacebookDbAdapter
							.fetchImageByIdWidthHeight(id_imagen, ancho, alto);

					if (filasImagen.getCount() == 0) {
						m_ImagesFacebookDbAdapter
								.create_image(id_imagen, ancho, alto,
										baf_nuevo, 1,0);

						Logger.debugSR1_Basic("FOTOLEAD","mete "+id_imagen +" ancho: "+ancho+" alto: " + alto);

					} else {

						m_ImagesFacebookDbAdapter.delete_imageByIdImage(id_imagen);
						m_ImagesFacebookDbAdapter
								.create_image(id_imagen, ancho, alto,
										baf_nuevo, 1,0);
						Logger.debugSR1_Basic("FOTOLEAD","mete "+id_imagen +" ancho: "+ancho+" alto: " + alto);

					}

					m_ImagesFacebookDbAdapter.close();

					bos.close();

				}

			}

			System.gc();
			return 1;

		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}

	}


	/**
	 * Scales each axis on its own, so the aspect ratio is not kept: 400x200 to 100x100 uses
	 * factors 0.25 and 0.5. Filtering is off. On any exception the input bitmap is returned
	 * unchanged.
	 */
	public Bitmap resizeBitmap(Bitmap imagenBitmap, int newancho,int newalto) {

		try {

		Matrix matrix = new Matrix();
		int width_imag = imagenBitmap.getWidth();
		int height_imag = imagenBitmap.getHeight();
		float scaleWidth = 1;
		float scaleHeight = 1;
		scaleWidth = (float) newancho / width_imag;
		scaleHeight = (float) newalto / height_imag;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap result = Bitmap.createBitmap(imagenBitmap, 0, 0,
				width_imag, height_imag, matrix, false);
		return result;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return imagenBitmap;

	}

	public static int calculateInSampleSize(
		    int width, int height, int reqWidth, int reqHeight) {

		return calculateInSampleSizeBitmap(width,height,reqWidth,reqHeight);
	} 


	   /**
	    * Takes the source size from options.outWidth and outHeight, which a bounds-only decode
	    * fills in.
	    */
	   public static int calculateInSampleSize(
	            BitmapFactory.Options options, int reqWidth, int reqHeight) {
		   int height = options.outHeight;
	       int width = options.outWidth;
		    return calculateInSampleSizeBitmap(width,height,reqWidth,reqHeight);
		    }


	   /**
	    * Doubles inSampleSize while both halved dimensions, divided by it, still exceed the
	    * request. For 4000x3000 against 500x500, the halves 2000x1500 allow 2 and then 4, and stop
	    * at 8 because 1500/8 = 187 is not above 500, so the result is 4. It returns 1 when the
	    * image is no larger than the request in either dimension.
	    */
	   public static int calculateInSampleSizeBitmap(
	            int width,int height ,int reqWidth, int reqHeight) {
	        int inSampleSize = 1;

	        if (height > reqHeight || width > reqWidth) {

	            final int halfHeight = height / 2;
	            final int halfWidth = width / 2;

	            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	            // height and width larger than the requested height and width.
	            while ((halfHeight / inSampleSize) > reqHeight
	                    && (halfWidth / inSampleSize) > reqWidth) {
	                inSampleSize *= 2;
	            }
	        }

	        return inSampleSize;
	    }

}
