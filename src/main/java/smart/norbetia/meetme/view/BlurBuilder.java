package smart.norbetia.meetme.view;

import android.content.Context;
import android.graphics.Bitmap;

import smart.norbetia.login.BlurImages;

/**
 * Blurs the header picture of a user profile: the image is scaled down first so the blur is
 * cheap and wide, then blurred.
 */
public class BlurBuilder {

	private static final float BITMAP_SCALE = 0.4f;
	private static final int BLUR_RADIUS = 8;

	public static Bitmap blur(Context context, Bitmap image) {
		// Math.max(1, ...) keeps each side at least 1 px, since createScaledBitmap rejects 0. At
		// 0.4, a 1 px side rounds to 0 and a 2 px side rounds to 1.
		int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
		int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
		Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
		return BlurImages.fastblur(inputBitmap, BLUR_RADIUS);
	}
}
