package smart.norbetia.views;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density conversions.
 */
public class PixelUtil {

	/**
	 * Pixels for dp on this screen, e.g. 12 dp gives 36 px at density 3.
	 */
	public static float dpToPxFactor(Context context, double dp) {
		// dp is narrowed to float, and the result is not rounded to whole pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
	}
}
