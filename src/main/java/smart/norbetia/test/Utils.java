package smart.norbetia.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers shared by the image cache and the image fetcher of this package. Code in this package
 * that wants the app utilities has to name smart.norbetia.lib.Utils in full.
 */
public class Utils 
{
	/**
	 * File name for a cache key: the MD5 of the key in hex, so any URL or id gives a safe name.
	 */
	public static String hashKeyForDisk(String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(key.getBytes());
			byte[] bytes = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++)
			{
				String hex = Integer.toHexString(0xFF & bytes[i]);
				if (hex.length() == 1)
				{
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			return String.valueOf(key.hashCode());
		}
	}

	/**
	 * Bytes held by a bitmap, used to size the memory cache entries.
	 */
	public static int getBitmapSize(Bitmap bitmap)
	{
		return bitmap.getAllocationByteCount();
	}

	/**
	 * Largest power of two that keeps the decoded image at least reqWidth x reqHeight. A request
	 * of 0 or less on either side decodes at full size.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		if (reqWidth <= 0 || reqHeight <= 0)
		{
			return inSampleSize;
		}
		final int height = options.outHeight;
		final int width = options.outWidth;
		if (height > reqHeight || width > reqWidth)
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth)
			{
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Decodes image bytes scaled down towards reqWidth x reqHeight; null when the bytes are not an
	 * image.
	 */
	public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight)
	{
		if (data == null || data.length == 0)
		{
			return null;
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
