/*
 * Callback that delivers a loaded bitmap together with its image id.
 */
package smart.norbetia.imagescache;

import android.graphics.Bitmap;

public interface ListenerGetImage {
	
	void resultBitmap(Bitmap imagen, String idimagen);

}
