/*
 * Callback delivering a bitmap with its category id, tab and position.
 */
package smart.norbetia.imagescache;

import android.graphics.Bitmap;

public interface ListenerGetImageTab {
	
	void resultBitmapTab(Bitmap imagen, int id_categorie, int tab, int position);

}
