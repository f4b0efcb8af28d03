/*
 * One Matrix holds the whole image transform. fitImage rebuilds it from scratch whenever the image
 * or view size changes, the scale listener multiplies it around the pinch focus, and drags add
 * translations. After each gesture step, fixTranslation corrects the offset before setImageMatrix
 * applies the matrix. mFitScale is both the zoom floor and the threshold above which panning and
 * the parent-interception block take effect.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for full screen photos: the image starts fitted and centred, two fingers zoom it (up
 * to MAX_SCALE times) and one finger pans it while it is larger than the view.
 */
public class TouchImageView extends ImageView 
{
	/**
	 * The limit is relative to the fit scale, not to bitmap pixels: with a fit scale of 0.5 the
	 * matrix scale can reach 2.0.
	 */
	private static final float MAX_SCALE = 4f;

	private final Matrix mMatrix = new Matrix();
	/**
	 * Scratch buffer for Matrix.getValues, reused so touch handling does not allocate.
	 */
	private final float[] mValues = new float[9];
	private ScaleGestureDetector mScaleDetector;
	/**
	 * Stays at 1 until fitImage has run with a drawable and a non-zero view size.
	 */
	private float mFitScale = 1f;
	private float mLastX, mLastY;
	/**
	 * The panning finger is tracked by id because pointer indices shift as fingers go down or up.
	 */
	private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

	public TouchImageView(Context context)
	{
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		// setImageMatrix only affects drawing while the scale type is MATRIX.
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() 
		{
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				float current = getCurrentScale();
				float factor = detector.getScaleFactor();
				// Example: fit 0.5, current 1.8 and gesture factor 1.5 give 2.7, which is capped
				// at 0.5 × 4 = 2.0. The factor applied then becomes 2.0 / 1.8 ≈ 1.11.
				float target = Math.max(mFitScale, Math.min(current * factor, mFitScale * MAX_SCALE));
				factor = target / current;
				// Scaling about the focus keeps the point between the fingers still on screen.
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				setImageMatrix(mMatrix);
				return true;
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bm)
	{
		super.setImageBitmap(bm);
		// Every new image resets zoom and offset to the fitted state.
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// A size change also drops any zoom, because the fit scale depends on the view size.
		fitImage();
	}

	/**
	 * Scales the whole image into the view and centres it.
	 */
	private void fitImage()
	{
		Drawable drawable = getDrawable();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// mMatrix can still be null when ImageView's constructor calls setImageDrawable before
		// this class's field initialisers have run.
		if (drawable == null || mMatrix == null || viewWidth == 0 || viewHeight == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
		{
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		// Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54, so the
		// width fills the view.
		mFitScale = Math.min((float) viewWidth / dw, (float) viewHeight / dh);
		mMatrix.reset();
		mMatrix.postScale(mFitScale, mFitScale);
		// Continuing the example, the height becomes 540, so the image shifts (1920 − 540) / 2 =
		// 690 down and 0 across.
		mMatrix.postTranslate((viewWidth - dw * mFitScale) / 2f, (viewHeight - dh * mFitScale) / 2f);
		setImageMatrix(mMatrix);
	}

	private float getCurrentScale()
	{
		mMatrix.getValues(mValues);
		// Reading only X is valid because every scale applied to the matrix is uniform.
		return mValues[Matrix.MSCALE_X];
	}

	/**
	 * Keeps the image centred on an axis where it is smaller than the view, and its edges on the
	 * view's edges where it is larger.
	 */
	private void fixTranslation()
	{
		Drawable drawable = getDrawable();
		if (drawable == null)
		{
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// Maps the drawable bounds through the matrix to get the image's rectangle in view
		// coordinates.
		mMatrix.mapRect(rect);
		float dx = 0, dy = 0;
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if (rect.width() <= viewWidth)
		{
			dx = (viewWidth - rect.width()) / 2f - rect.left;
		}
		else if (rect.left > 0)
		{
			// A gap at the left or right edge is pulled back so no empty border shows while
			// zoomed.
			dx = -rect.left;
		}
		else if (rect.right < viewWidth)
		{
			dx = viewWidth - rect.right;
		}
		if (rect.height() <= viewHeight)
		{
			dy = (viewHeight - rect.height()) / 2f - rect.top;
		}
		else if (rect.top > 0)
		{
			dy = -rect.top;
		}
		else if (rect.bottom < viewHeight)
		{
			dy = viewHeight - rect.bottom;
		}
		mMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (getDrawable() == null)
		{
			return super.onTouchEvent(event);
		}
		// The detector sees every event first, so its pinch state stays current.
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = event.getPointerId(0);
				mLastX = event.getX();
				mLastY = event.getY();
				// While zoomed in, the pager or list around must not take the drag.
				if (getCurrentScale() > mFitScale && getParent() != null)
				{
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
			{
				int index = event.findPointerIndex(mActivePointerId);
				if (index < 0)
				{
					break;
				}
				float x = event.getX(index);
				float y = event.getY(index);
				// No panning during a pinch or at fit scale.
				if (!mScaleDetector.isInProgress() && getCurrentScale() > mFitScale)
				{
					mMatrix.postTranslate(x - mLastX, y - mLastY);
					fixTranslation();
					setImageMatrix(mMatrix);
				}
				// The last position is updated even when nothing moved, so the next pan step does
				// not jump.
				mLastX = x;
				mLastY = y;
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
			{
				// When the finger that pans is lifted, another one takes over.
				int index = event.getActionIndex();
				if (event.getPointerId(index) == mActivePointerId)
				{
					// The new finger is index 1 if the lifted one was index 0, otherwise index 0.
					int newIndex = index == 0 ? 1 : 0;
					mActivePointerId = event.getPointerId(newIndex);
					mLastX = event.getX(newIndex);
					mLastY = event.getY(newIndex);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mActivePointerId = MotionEvent.INVALID_POINTER_ID;
				if (getParent() != null)
				{
					// Lets the parent intercept touches again once the gesture ends.
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		// The event is consumed so the rest of the gesture keeps arriving here.
		return true;
	}
}
