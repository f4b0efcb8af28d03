package smart.norbetia.test;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that counts how many views show it and whether the memory cache still holds
 * it. When neither is true any more, its bitmap is recycled.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable 
{
	private int mCacheRefCount = 0;
	private int mDisplayRefCount = 0;
	private boolean mHasBeenDisplayed;

	public RecyclingBitmapDrawable(Resources res, Bitmap bitmap)
	{
		super(res, bitmap);
	}

	/**
	 * Called by the views that show this drawable (RecyclingImageView, CacheImageView) when it is
	 * set on them (true) and when it is replaced or the view is detached (false).
	 */
	public void setIsDisplayed(boolean isDisplayed)
	{
		synchronized (this)
		{
			if (isDisplayed)
			{
				mDisplayRefCount++;
				mHasBeenDisplayed = true;
			}
			else
			{
				mDisplayRefCount--;
			}
		}
		checkState();
	}

	/**
	 * Called by the memory cache when it adds this drawable (true) and when it evicts it (false).
	 */
	public void setIsCached(boolean isCached)
	{
		synchronized (this)
		{
			if (isCached)
			{
				mCacheRefCount++;
			}
			else
			{
				mCacheRefCount--;
			}
		}
		checkState();
	}

	private synchronized void checkState()
	{
		// A drawable that was never shown is kept even when evicted: a task may be about to set
		// it on its view.
		if (mCacheRefCount <= 0 && mDisplayRefCount <= 0 && mHasBeenDisplayed && hasValidBitmap())
		{
			getBitmap().recycle();
		}
	}

	private synchronized boolean hasValidBitmap()
	{
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}
}
