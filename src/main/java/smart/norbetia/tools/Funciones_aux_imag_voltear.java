package smart.norbetia.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

/**
 * Endereza una foto segun la orientacion que la camara guardo en su EXIF, para que se vea como
 * se hizo aunque el movil estuviera girado.
 */
public class Funciones_aux_imag_voltear {

	/**
	 * Devuelve imagen girada y/o volteada segun el EXIF de uri. Sin EXIF, sin orientacion o si no
	 * se puede leer la uri, devuelve imagen tal cual (tambien null).
	 */
	public static Bitmap rotaImagenUri(Uri uri, Context context, Bitmap imagen) {
		if (imagen == null || uri == null)
			return imagen;

		// This stays NORMAL when the uri can't be opened or its EXIF can't be read, so the image
		// comes back unchanged.
		int orientacion = ExifInterface.ORIENTATION_NORMAL;
		InputStream entrada = null;
		try {
			entrada = context.getContentResolver().openInputStream(uri);
			if (entrada != null) {
				ExifInterface exif = new ExifInterface(entrada);
				orientacion = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally so a failed EXIF read doesn't leave it open. Close
			// errors are ignored.
			if (entrada != null) {
				try {
					entrada.close();
				} catch (Exception e) {
				}
			}
		}

		Matrix matrix = new Matrix();
		switch (orientacion) {
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			matrix.setScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			matrix.setScale(1, -1);
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			matrix.setRotate(90);
			// postScale mirrors after the rotation. A second set call would reset the matrix and
			// lose the rotation.
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			matrix.setRotate(90);
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.setRotate(-90);
			break;
		default:
			return imagen;
		}
		// This makes a new bitmap. For 90 and 270 its width and height are swapped.
		return Bitmap.createBitmap(imagen, 0, 0, imagen.getWidth(), imagen.getHeight(), matrix, true);
	}
}
