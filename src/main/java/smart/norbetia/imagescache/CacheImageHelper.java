/*
 * Decodes local image files at roughly their display size and post-processes the bitmaps.
 * loadResizedBitmap decodes the same file twice: a bounds-only pass to read dimensions, then a
 * real decode using the power-of-two factor from calculateInSampleSize. The result may then go
 * through getResizedBitmap and getRoundedCornerBitmap, in that order, and each of them returns a
 * new bitmap rather than changing its input.
 */
package smart.norbetia.imagescache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers of the image cache: loading a local file at about the size it is shown,
 * resizing and rounding corners.
 */
public class CacheImageHelper {

	/**
	 * Decodes the image file at path, sampled down to no less than width x height. With exacto
	 * the result is then scaled to exactly width x height. A corners value other than 0 or -1
	 * rounds the corners with that radius. Returns null if the file cannot be decoded.
	 */
	public static Bitmap loadResizedBitmap(String path, int width, int height, int corners, boolean exacto) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass allocates no pixels and only fills outWidth and outHeight, which
		// stay -1 for an unreadable file; the sample size then comes out as 1 and the second
		// decode returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// An exact resize ignores aspect ratio; a non-positive width or height skips it and keeps
		// the sampled size.
		if (exacto && width > 0 && height > 0) {
			bitmap = getResizedBitmap(bitmap, width, height);
		}
		// Corners are rounded after any exact resize, so the radius applies to the final pixel
		// size.
		if (corners != 0 && corners != -1) {
			bitmap = getRoundedCornerBitmap(bitmap, corners);
		}
		return bitmap;
	}

	private static int calculateInSampleSize(int rawWidth, int rawHeight, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// A non-positive requested size means no downsampling: the full image is decoded.
		if (reqWidth <= 0 || reqHeight <= 0) {
			return inSampleSize;
		}
		// The factor doubles while the next halving still stays at or above both requested sides;
		// e.g. 4000x3000 for 500x400 goes 1, 2, 4 and stops before 8, because 3000/8 = 375 is
		// below 400, giving 1000x750.
		while ((rawHeight / (inSampleSize * 2)) >= reqHeight && (rawWidth / (inSampleSize * 2)) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * Copy of bitmap scaled to newWidth x newHeight.
	 */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		if (bitmap == null || newWidth <= 0 || newHeight <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	/**
	 * Copy of bitmap whose corners are cut to the given radius; outside pixels are transparent.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The output starts fully transparent, so everything outside the rounded rectangle stays
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		// SRC_IN keeps the source bitmap's pixels only where the rounded rectangle was drawn, so
		// only the paint's alpha, not its colour, shapes the result.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
