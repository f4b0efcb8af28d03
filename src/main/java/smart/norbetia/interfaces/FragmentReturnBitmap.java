package smart.norbetia.interfaces;

import android.graphics.Bitmap;

/**
 * Callback that passes a loaded image back to a fragment, along with a counter and an activity id.
 */
public interface FragmentReturnBitmap {
	/**
	 * Este método me carga la imagen de un fragment
	 * @param Bitmap_Image
	 * @param contador
	 * @param actividad_id
	 */
	public void ReturnBitmapToFragment(Bitmap Bitmap_Image, int contador,int actividad_id);

}
